// Stand-in for GSYVideoPlayer's PlayerFactory and IjkPlayerManager, the two player settings the app makes at start.
// Nothing decodes here, so the settings are only kept.
package com.shuyu.gsyvideoplayer.player

/** The IJK player manager; [setLogLevel] sets its log level. */
object IjkPlayerManager {
    var logLevel = 0
        private set

    fun setLogLevel(level: Int) {
        logLevel = level
    }
}

/** The player factory; [setPlayManager] sets the player manager class. */
object PlayerFactory {
    var playManager: Class<*>? = null
        private set

    fun setPlayManager(manager: Class<*>) {
        playManager = manager
    }
}
