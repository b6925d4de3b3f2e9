/*
 * Formats a millisecond duration as clock text.
 */
package com.valdevik.umajor.core.utils

import java.util.Locale

object CommonUtils {
    /**
     * "mm:ss", or "HH:mm:ss" from one hour on.
     */
    fun stringForTime(ms: Long): String {
        val seconds = ms / 1000
        val hours = seconds / 3600
        // For example, 3,725,000 ms is 3725 s, which is 1 hour, 62 % 60 = 2 minutes and 5 seconds,
        // giving "01:02:05".
        return if (hours > 0) String.format(Locale.US, "%02d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60)
        else String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60)
    }
}
