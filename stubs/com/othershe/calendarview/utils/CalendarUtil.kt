// Replacement for othershe CalendarView's CalendarUtil (com.othershe.calendarview.utils): dates as [year, month, day].
package com.othershe.calendarview.utils

import java.util.Calendar

object CalendarUtil {
    /** Today as [year, month (1-12), day]. */
    fun getCurrentDate(): IntArray {
        val calendar = Calendar.getInstance()
        return intArrayOf(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE))
    }

    /** [year, month, day] as "y.m.d", without zero padding. */
    fun timeToString(date: IntArray) = date.joinToString(".")
}
