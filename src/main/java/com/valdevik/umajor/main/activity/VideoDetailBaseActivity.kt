package com.valdevik.umajor.main.activity

import android.widget.ImageView
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.valdevik.umajor.core.base.BaseActivity
import com.valdevik.umajor.load

/**
 * A page around one video player: it sets the player's cover and source, and hears from the player
 * through [onReady] once a source is prepared.
 */
abstract class VideoDetailBaseActivity<T : StandardGSYVideoPlayer> : BaseActivity(), VideoAllCallBack {

    abstract fun getVideoPlayer(): T

    fun loadCover(url: String) {
        getVideoPlayer().setThumbImageView(ImageView(this).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            load(url)
        })
    }

    /** Sets the source the start button plays; readiness then reaches [onReady]. */
    fun setVideoUrl(url: String) {
        getVideoPlayer().setUp(url)
        getVideoPlayer().setVideoAllCallBack(this)
    }

    override fun onPrepared(url: String?, vararg objects: Any?) = onReady(url, *objects)

    open fun onReady(url: String?, vararg objects: Any?) {}
}
