// Stand-in for GSYVideoPlayer's player callback (com.shuyu.gsyvideoplayer.listener); no real playback.
package com.shuyu.gsyvideoplayer.listener

interface VideoAllCallBack {
    /** The source [url] is ready and playing has begun. */
    fun onPrepared(url: String?, vararg objects: Any?)
}
