/*
 * Connects UI code to MusicService through local broadcasts. start registers the shared receiver
 * and launches the service, and play, seekTo and pause send command intents. Status broadcasts for
 * the four registered actions return through MusicReceiver to the listener from the latest play
 * call. appContext works as the started flag: while it is null, broadcast drops commands without
 * sending them, so start must run before any command.
 */
package com.valdevik.umajor

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.valdevik.umajor.main.activity.exam.AudioPlayView
import com.valdevik.umajor.service.MusicService

object AudioPlayManager {
    private var appContext: Context? = null

    interface AudioPlayerListener {
        fun onPlay()
        fun onPause()
        fun onDuration(position: Int, totalDuration: Int)
        fun onCompleted()
    }

    fun start(context: Context) {
        appContext = context
        val intent = Intent(appContext, MusicService::class.java)
        val intentFilter = IntentFilter()
        intentFilter.addAction("ACTION_STATUS_MUSIC_PLAY")
        intentFilter.addAction("ACTION_STATUS_MUSIC_PAUSE")
        intentFilter.addAction("ACTION_STATUS_MUSIC_DURATION")
        intentFilter.addAction("ACTION_STATUS_MUSIC_COMPLETE")

        // The receiver is registered before the service is started, so it is already in place for
        // any status broadcast that follows.
        LocalBroadcastManager.getInstance(context)
            .registerReceiver(getMusicReceiver(), intentFilter)
        appContext?.startService(intent)
    }

    fun stop(context: Context) {
        appContext = null
        // Uses the passed context rather than appContext, which was already cleared above.
        val intent = Intent(context, MusicService::class.java)
        LocalBroadcastManager.getInstance(context).unregisterReceiver(getMusicReceiver())
        AudioPlayView.playViews.clear()
        context.stopService(intent)
    }

    fun play(url: String, progress: Int, audioPlayerListener: AudioPlayerListener) {
        // Replaces any earlier listener, so only the caller of the most recent play gets status
        // callbacks.
        getMusicReceiver().setAudioPlayerListener(audioPlayerListener)
        val intent = Intent("ACTION_OPT_MUSIC_PLAY")
        intent.run {
            putExtra("datasource", url)
            putExtra("progress", progress)
        }
        broadcast(intent)
    }

    fun seekTo(position: Int) {
        val intent = Intent("ACTION_OPT_MUSIC_SEEK_TO")
        intent.putExtra("PARAM_MUSIC_SEEK_TO", position)
        broadcast(intent)
    }

    fun pause() {
        val intent = Intent("ACTION_OPT_MUSIC_PAUSE")
        broadcast(intent)
    }

    private fun broadcast(intent: Intent) {
        appContext?.let {
            LocalBroadcastManager.getInstance(it).sendBroadcast(intent)
        }
    }

    /**
     * One receiver instance for the object's lifetime, so registration in start, unregistration in
     * stop and the listener set by play all refer to the same object.
     */
    private val musicReceiver: MusicReceiver by lazy {
        MusicReceiver()
    }

    @JvmName("obtainMusicReceiver")
    private fun getMusicReceiver(): MusicReceiver {
        return musicReceiver
    }

    class MusicReceiver: BroadcastReceiver() {
        private var listener: AudioPlayerListener? = null
        fun setAudioPlayerListener(listener: AudioPlayerListener?) {
            this.listener = listener
        }
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "ACTION_STATUS_MUSIC_PLAY" -> listener?.onPlay()
                "ACTION_STATUS_MUSIC_PAUSE" -> listener?.onPause()
                "ACTION_STATUS_MUSIC_DURATION" -> {
                    // Missing extras default to 0, so a duration broadcast without values reports
                    // position 0 of total 0.
                    val position = intent.getIntExtra("PARAM_MUSIC_DURATION", 0)
                    val totalDuration = intent.getIntExtra("PARAM_MUSIC_TOTAL_DURATION", 0)
                    listener?.onDuration(position, totalDuration)
                }
                "ACTION_STATUS_MUSIC_COMPLETE" -> {
                    intent.getBooleanExtra("PARAM_MUSIC_IS_OVER", true)
                    listener?.onCompleted()
                }
            }
        }

    }
}
