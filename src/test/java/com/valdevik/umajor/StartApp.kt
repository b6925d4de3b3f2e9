package com.valdevik.umajor

import android.graphics.Bitmap
import android.graphics.Canvas
import com.valdevik.umajor.main.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (README): launches the app as its host does, against the server replacement, prints the
 * texts on the screen and writes target/screens/main.png. Not part of the normal test run (not named *Test).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    @Test
    fun start() {
        AppRun.login()
        val activity = AppRun.launch(MainActivity::class.java)
        AppRun.settle(2000)
        val root = activity.window.decorView
        // the pager keeps the other tabs' pages beside the shown one
        println(AppRun.texts(root, inWindow = true).joinToString("\n", "--- screen ---\n"))
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val out = File("target/screens/main.png").apply { parentFile.mkdirs() }
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${out.absolutePath}")
    }
}
