package com.valdevik.umajor.main.activity.exam

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import com.valdevik.umajor.AudioPlayManager
import com.valdevik.umajor.core.utils.CommonUtils

/**
 * A play/pause button, a seek bar and the "position/length" time of one audio URL, played through
 * AudioPlayManager. The manager reports to the last view that pressed play only, so that view
 * shows the others as paused.
 */
class AudioPlayView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs),
    AudioPlayManager.AudioPlayerListener {

    companion object {
        // The views by the position (in their list) of the question they play.
        val playViews = mutableMapOf<Int, AudioPlayView>()
    }

    private var url = ""
    private var playing = false
    private var tracking = false
    private val button = ImageView(context)
    private val seekBar = SeekBar(context)
    private val timeText = TextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(button)
        addView(seekBar, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(timeText)
        showPaused()
        onDuration(0, 0)
        button.setOnClickListener {
            if (playing) AudioPlayManager.pause() else AudioPlayManager.play(url, seekBar.progress, this)
        }
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                tracking = true
            }

            // While paused the new position is kept for the next play.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                tracking = false
                if (playing) AudioPlayManager.seekTo(seekBar.progress)
            }
        })
    }

    /**
     * Binds the view to url for the question at position. A new url pauses what this view was
     * playing and shows it from 0.
     */
    fun setAudio(url: String, position: Int) {
        playViews.values.remove(this)
        playViews[position] = this
        if (url != this.url) {
            if (playing) AudioPlayManager.pause()
            this.url = url
            showPaused()
            onDuration(0, 0)
        }
    }

    private fun showPaused() {
        playing = false
        button.setImageResource(android.R.drawable.ic_media_play)
    }

    override fun onPlay() {
        playViews.values.filter { it !== this }.forEach { it.showPaused() }
        playing = true
        button.setImageResource(android.R.drawable.ic_media_pause)
    }

    override fun onPause() {
        showPaused()
    }

    override fun onDuration(position: Int, totalDuration: Int) {
        seekBar.max = totalDuration
        if (!tracking) seekBar.progress = position
        timeText.text = "${CommonUtils.stringForTime(position.toLong())}/${CommonUtils.stringForTime(totalDuration.toLong())}"
    }

    override fun onCompleted() {
        showPaused()
        onDuration(0, seekBar.max)
    }
}
