// Server replacement (stand-in for the app's remote server): an in-process HTTP server on the JDK's
// com.sun.net.httpserver that the app reaches through the JVM's standard proxy properties. It answers the API host
// from Store and, on the media hosts, only the addresses in Store.media, from the files in stubs/server/data.
package stubserver

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.Executors

object StubServer {
    const val ACCOUNT = "student"
    const val PASSWORD = "123456"
    const val PHONE = "13800000000"
    const val API_HOST = "www.courses.example"

    val dir = File("stubs/server/data")

    /** The content type of each data file. */
    private val types = mapOf(
        "cover.png" to "image/png", "guide.doc" to "application/msword", "sound.mp3" to "audio/mpeg",
        "umajor.html" to "text/html; charset=UTF-8"
    )

    private var port = 0

    /**
     * Starts the server once on a free loopback port and points the JVM's http proxy at it; returns the port.
     */
    @Synchronized
    fun start(): Int {
        if (port != 0) return port
        val loopback = InetAddress.getLoopbackAddress()
        val server = HttpServer.create(InetSocketAddress(loopback, 0), 0)
        server.createContext("/") { ex -> try { handle(ex) } finally { ex.close() } }
        server.executor = Executors.newCachedThreadPool { Thread(it).apply { isDaemon = true } }
        // Started from a daemon thread so that its dispatcher thread is a daemon too and never keeps the JVM alive.
        Thread { server.start() }.apply { isDaemon = true; start(); join() }
        port = server.address.port
        System.setProperty("http.proxyHost", loopback.hostAddress)
        System.setProperty("http.proxyPort", port.toString())
        return port
    }

    /** The last phone code sent to [phone], or null. */
    fun codeFor(phone: String): String? = Store.code(phone)

    private fun handle(ex: HttpExchange) {
        // Through a proxy the request line carries the absolute URI; the Host header names the host either way.
        val host = (ex.requestHeaders.getFirst("Host") ?: ex.requestURI.host ?: "").substringBefore(':')
        val path = ex.requestURI.path ?: "/"
        if (host == API_HOST) {
            val body = ex.requestBody.readBytes().toString(Charsets.UTF_8)
            reply(ex, 200, Store.call(path.trimStart('/'), form(body)).toByteArray(), "application/json; charset=UTF-8")
        } else {
            val name = Store.media[host + path] ?: return reply(ex, 404, ByteArray(0), "text/plain")
            reply(ex, 200, File(dir, name).readBytes(), types.getValue(name))
        }
    }

    private fun form(body: String): Map<String, String> = body.split('&').filter { '=' in it }.associate {
        URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
    }

    private fun reply(ex: HttpExchange, status: Int, bytes: ByteArray, type: String) {
        ex.responseHeaders.set("Content-Type", type)
        ex.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) ex.responseBody.write(bytes)
    }
}
