// Stand-in for GSYVideoPlayer's player settings under the obfuscated names the app calls (com.shuyu.gsyvideoplayer.o.d / e).
// Nothing decodes here, so the settings are only kept.
package com.shuyu.gsyvideoplayer.o

/** The player manager; [a] sets the log level. */
object d {
    var logLevel = 0
        private set

    fun a(level: Int) {
        logLevel = level
    }
}

/** The player factory; [a] sets the player manager class. */
object e {
    var playManager: Class<*>? = null
        private set

    fun a(manager: Class<*>) {
        playManager = manager
    }
}
