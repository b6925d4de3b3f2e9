/*
 * Sets up process-wide state at startup: it stores itself in the companion's context, then
 * initializes the image grid loader, the core module, downloads, the web view and the video player
 * libraries, in that order.
 */
package com.valdevik.umajor

import android.app.Application

import com.shuyu.gsyvideoplayer.player.IjkPlayerManager
import com.shuyu.gsyvideoplayer.player.PlayerFactory
import com.ycbjie.webviewlib.X5WebUtils
import com.valdevik.umajor.core.Initial
import com.valdevik.umajor.widget.assninegridview.ImageLoader
import com.valdevik.umajor.widget.assninegridview.NineGridView

class AppContext : Application() {

    companion object {
        /**
         * Set only in onCreate, so reading it earlier throws UninitializedPropertyAccessException;
         * the Glide helpers in ImageExtensions read it.
         */
        lateinit var context: AppContext
            private set
    }

    override fun onCreate() {
        super.onCreate()
        context = this
        NineGridView.setImageLoader(ImageLoader())
        Initial.init(this, "http://www.courses.example")
        // reads the stored token once at startup
        UserPreferences.TOKEN.length
        DownloadManager.getInstance().init(this)
        X5WebUtils.init(this)
        PlayerFactory.setPlayManager(IjkPlayerManager::class.java)
        IjkPlayerManager.setLogLevel(8)
    }

}
