// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer: a view that holds the URL and reports play state; it decodes nothing.
package com.shuyu.gsyvideoplayer.video

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack

open class StandardGSYVideoPlayer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    var url: String? = null
        private set
    var isPlaying = false
        private set
    private var callBack: VideoAllCallBack? = null
    private var thumbImageView: View? = null

    /** Starts playing the set URL. */
    val startButton: View = ImageView(context).apply {
        setImageResource(android.R.drawable.ic_media_play)
        setOnClickListener { startPlayLogic() }
    }

    init {
        addView(startButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    /** Sets the source; playing stops until it is started again. */
    fun setUp(url: String) {
        this.url = url
        isPlaying = false
    }

    fun setVideoAllCallBack(callBack: VideoAllCallBack) {
        this.callBack = callBack
    }

    /** Shows [view] as the cover, beneath the start button. */
    fun setThumbImageView(view: View) {
        removeView(thumbImageView)
        thumbImageView = view
        addView(view, 0, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /** Without a URL nothing plays; otherwise the source counts as prepared and playing. */
    private fun startPlayLogic() {
        val source = url ?: return
        isPlaying = true
        callBack?.onPrepared(source)
    }
}
