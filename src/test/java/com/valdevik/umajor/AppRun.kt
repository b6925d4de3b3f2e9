package com.valdevik.umajor

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.widget.TextView
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.blankj.utilcode.util.Utils
import com.valdevik.umajor.api.UserApi
import com.valdevik.umajor.core.RetrofitClient
import kotlinx.coroutines.runBlocking
import stubserver.StubServer

/** Shared by the tests and the start example: the server replacement, launching screens, waiting for replies. */
object AppRun {
    init {
        StubServer.start()
    }

    /**
     * Runs the main looper until [done] holds (network replies arrive on other threads), up to 10 s. The looper's
     * clock moves on with real time, so delayed posts (uiThread(delayMillis = ..)) run as on a device.
     */
    fun waitUntil(done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return true
            Thread.sleep(20)
        }
        return false
    }

    /** Lets pending calls answer: idles the main looper for [ms]. */
    fun settle(ms: Long = 300) {
        val end = System.currentTimeMillis() + ms
        waitUntil { System.currentTimeMillis() > end }
    }

    fun <T : Activity> launch(cls: Class<T>, intent: Intent? = null): T {
        // On a device utilcode's manifest provider runs this before the app starts; Robolectric makes providers lazily
        Utils.init(RuntimeEnvironment.getApplication())
        val controller = if (intent == null) Robolectric.buildActivity(cls)
        else Robolectric.buildActivity(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls))
        val activity = controller.setup().visible().get()
        settle()
        return activity
    }

    /** Logs the seeded account in through the server, as LoginActivity stores it. */
    fun login() {
        val user = runBlocking {
            RetrofitClient.instance.create(UserApi::class.java).loginAsync(StubServer.ACCOUNT, StubServer.PASSWORD).await()
        }.data!!
        UserPreferences.TOKEN = user.token
        UserPreferences.ACCOUNT = StubServer.ACCOUNT
        UserPreferences.agreed = true
    }

    /** Every text shown under [root], in order; with [inWindow], only those inside the window. */
    fun texts(root: View, inWindow: Boolean = false): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE || inWindow && !v.getGlobalVisibleRect(Rect())) return
            if (v is TextView && v.text.isNotBlank()) out += v.text.toString()
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }
}
