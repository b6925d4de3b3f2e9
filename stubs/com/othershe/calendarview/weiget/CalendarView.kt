// Replacement for othershe CalendarView (com.othershe.calendarview.weiget): android.widget.CalendarView plus the noted days.
package com.othershe.calendarview.weiget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.othershe.calendarview.bean.DateBean
import com.othershe.calendarview.utils.CalendarUtil
import java.util.Calendar

class CalendarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    android.widget.CalendarView(context, attrs) {

    /** The noted days, as "y.m.d". */
    val notes = HashSet<String>()

    /** The chosen day, today until another is chosen. */
    var singleDate = DateBean(CalendarUtil.getCurrentDate())
        private set

    private var pagerChangeListener: ((IntArray) -> Unit)? = null
    private var singleChooseListener: ((View, DateBean) -> Unit)? = null

    /** Limits the days to the months "y.m" from [start] to [end]; null leaves that side open. */
    fun setStartEndDate(start: String?, end: String?): CalendarView {
        start?.let { minDate = toMillis("$it.1") }
        // Day 0 of the next month is the last day of the end month.
        end?.let { val (y, m) = it.split("."); maxDate = toMillis("$y.${m.toInt() + 1}.0") }
        return this
    }

    /** Shows and chooses the day "y.m.d". */
    fun setInitDate(date: String): CalendarView {
        singleDate = DateBean(date.split(".").map { it.toInt() }.toIntArray())
        setDate(toMillis(date))
        return this
    }

    fun setDateNote(dates: List<String>): CalendarView {
        notes.addAll(dates)
        return this
    }

    /** Starts reporting chosen days and month changes. */
    fun init() {
        setOnDateChangeListener { view, year, month, dayOfMonth ->
            val old = singleDate.solar
            singleDate = DateBean(intArrayOf(year, month + 1, dayOfMonth))
            if (old[0] != year || old[1] != month + 1) pagerChangeListener?.invoke(singleDate.solar)
            singleChooseListener?.invoke(view, singleDate)
        }
    }

    fun setOnPagerChangeListener(listener: (IntArray) -> Unit) {
        pagerChangeListener = listener
    }

    fun setOnSingleChooseListener(listener: (View, DateBean) -> Unit) {
        singleChooseListener = listener
    }

    /** Notes the chosen day. */
    fun addNote() {
        notes.add(singleDate.solarString)
    }

    /** Removes the chosen day's note. */
    fun removeNote() {
        notes.remove(singleDate.solarString)
    }

    private fun toMillis(date: String): Long {
        val (y, m, d) = date.split(".").map { it.toInt() }
        return Calendar.getInstance().apply { set(y, m - 1, d) }.timeInMillis
    }
}
