// Replacement for othershe CalendarView's DateBean (com.othershe.calendarview.bean): one calendar day.
package com.othershe.calendarview.bean

import com.othershe.calendarview.utils.CalendarUtil

class DateBean(val solar: IntArray) {
    /** The day as "y.m.d", e.g. 2020.3.7. */
    val solarString: String
        get() = CalendarUtil.timeToString(solar)
}
