package com.valdevik.umajor.service

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.MediaPlayer
import android.os.Handler
import android.os.IBinder
import android.os.Looper

import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * Plays one audio URL at a time for AudioPlayManager. Commands come as the local broadcasts
 * ACTION_OPT_MUSIC_PLAY / SEEK_TO / PAUSE; the state goes back as ACTION_STATUS_MUSIC_PLAY /
 * PAUSE / COMPLETE, and ACTION_STATUS_MUSIC_DURATION (position and length in ms) every second
 * while playing and after each seek.
 */
class MusicService : Service() {
    private val player = MediaPlayer()
    private var dataSource: String? = null
    private var prepared = false
    // Where playback starts once the current data source is prepared.
    private var startPosition = 0
    private val handler = Handler(Looper.getMainLooper())

    private val progressTask = object : Runnable {
        override fun run() {
            sendDuration()
            handler.postDelayed(this, 1000)
        }
    }

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "ACTION_OPT_MUSIC_PLAY" -> play(intent.getStringExtra("datasource")!!, intent.getIntExtra("progress", 0))
                "ACTION_OPT_MUSIC_SEEK_TO" -> if (prepared) {
                    player.seekTo(intent.getIntExtra("PARAM_MUSIC_SEEK_TO", 0))
                    sendDuration()
                }
                "ACTION_OPT_MUSIC_PAUSE" -> if (prepared) {
                    player.pause()
                    handler.removeCallbacks(progressTask)
                    send(Intent("ACTION_STATUS_MUSIC_PAUSE"))
                }
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        player.setOnPreparedListener {
            prepared = true
            start(startPosition)
        }
        // Also called after a playback error, as no error listener is set; either way the next
        // play loads the source again.
        player.setOnCompletionListener {
            prepared = false
            handler.removeCallbacks(progressTask)
            send(Intent("ACTION_STATUS_MUSIC_COMPLETE").putExtra("PARAM_MUSIC_IS_OVER", true))
        }
        val intentFilter = IntentFilter()
        intentFilter.addAction("ACTION_OPT_MUSIC_PLAY")
        intentFilter.addAction("ACTION_OPT_MUSIC_SEEK_TO")
        intentFilter.addAction("ACTION_OPT_MUSIC_PAUSE")
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, intentFilter)
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onDestroy() {
        handler.removeCallbacks(progressTask)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
        player.release()
        super.onDestroy()
    }

    /**
     * The prepared source resumes from position; another source is loaded first.
     */
    private fun play(source: String, position: Int) {
        if (source == dataSource && prepared) {
            start(position)
            return
        }
        dataSource = source
        prepared = false
        startPosition = position
        player.reset()
        player.setDataSource(source)
        player.prepareAsync()
    }

    private fun start(position: Int) {
        player.seekTo(position)
        player.start()
        send(Intent("ACTION_STATUS_MUSIC_PLAY"))
        handler.removeCallbacks(progressTask)
        handler.post(progressTask)
    }

    private fun sendDuration() {
        send(
            Intent("ACTION_STATUS_MUSIC_DURATION")
                .putExtra("PARAM_MUSIC_DURATION", player.currentPosition)
                .putExtra("PARAM_MUSIC_TOTAL_DURATION", player.duration)
        )
    }

    private fun send(intent: Intent) {
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }
}
