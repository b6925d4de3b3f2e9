// Replacement for othershe CalendarView (com.othershe.calendarview.weiget): a drawn month grid marking the noted days.
package com.othershe.calendarview.weiget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.othershe.calendarview.bean.DateBean
import com.othershe.calendarview.utils.CalendarUtil
import java.util.Calendar
import kotlin.math.abs
import kotlin.math.min

/** Shows one month as 7 columns (Sunday first) by 6 rows; a tap chooses a day, a horizontal fling turns the month. */
class CalendarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    /** The noted days, as "y.m.d". */
    val notes = HashSet<String>()

    /** The chosen day, today until another is chosen. */
    var singleDate = DateBean(CalendarUtil.getCurrentDate())
        private set

    /** The shown month as year * 12 + month - 1, and its allowed range. */
    private var month = index(singleDate.solar)
    private var range = Int.MIN_VALUE..Int.MAX_VALUE

    private var pagerChangeListener: ((IntArray) -> Unit)? = null
    private var singleChooseListener: ((View, DateBean) -> Unit)? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private val density = resources.displayMetrics.density

    private val gestures = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent) = true
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            val day = ((e.y / height * 6).toInt() * 7 + (e.x / width * 7).toInt()) - firstWeekday() + 1
            if (day in 1..monthCalendar().getActualMaximum(Calendar.DATE)) {
                singleDate = DateBean(intArrayOf(month / 12, month % 12 + 1, day))
                invalidate()
                singleChooseListener?.invoke(this@CalendarView, singleDate)
            }
            return performClick()
        }

        /** A leftward fling shows the next month, a rightward one the previous, within the range. */
        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            val step = if (velocityX < 0) 1 else -1
            if (abs(velocityX) <= abs(velocityY) || month + step !in range) return false
            month += step
            invalidate()
            pagerChangeListener?.invoke(intArrayOf(month / 12, month % 12 + 1, 1))
            return true
        }
    })

    /** Limits the months "y.m" to [start]..[end]; null leaves that side open. */
    fun setStartEndDate(start: String?, end: String?): CalendarView = apply {
        range = (start?.let { index(parse(it)) } ?: Int.MIN_VALUE)..(end?.let { index(parse(it)) } ?: Int.MAX_VALUE)
    }

    /** Shows and chooses the day "y.m.d". */
    fun setInitDate(date: String): CalendarView = apply {
        singleDate = DateBean(parse(date))
        month = index(singleDate.solar)
    }

    fun setDateNote(dates: List<String>): CalendarView = apply { notes.addAll(dates); invalidate() }

    /** Draws the month of the chosen day. */
    fun init() { month = index(singleDate.solar); invalidate() }

    fun setOnPagerChangeListener(listener: (IntArray) -> Unit) { pagerChangeListener = listener }

    fun setOnSingleChooseListener(listener: (View, DateBean) -> Unit) { singleChooseListener = listener }

    /** Notes the chosen day. */
    fun addNote() { notes.add(singleDate.solarString); invalidate() }

    /** Removes the chosen day's note. */
    fun removeNote() { notes.remove(singleDate.solarString); invalidate() }

    override fun onTouchEvent(event: MotionEvent) = gestures.onTouchEvent(event) || super.onTouchEvent(event)

    /** Rows of width / 7, at most 56dp, six of them. */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        setMeasuredDimension(width, resolveSize(6 * min(width / 7, (56 * density).toInt()), heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val cellW = width / 7f
        val cellH = height / 6f
        val size = min(cellW, cellH)
        val today = CalendarUtil.getCurrentDate()
        val first = firstWeekday()
        paint.textSize = size * 0.4f
        for (day in 1..monthCalendar().getActualMaximum(Calendar.DATE)) {
            val cell = first + day - 1
            val x = (cell % 7 + 0.5f) * cellW
            val y = (cell / 7 + 0.5f) * cellH
            val date = intArrayOf(month / 12, month % 12 + 1, day)
            val chosen = date.contentEquals(singleDate.solar)
            // Chosen: white on a blue circle; today: red; a noted day: an orange dot under the number.
            if (chosen) canvas.drawCircle(x, y, size * 0.42f, paint.apply { color = 0xFF3F51B5.toInt() })
            paint.color = if (chosen) Color.WHITE else if (date.contentEquals(today)) 0xFFD32F2F.toInt() else Color.DKGRAY
            canvas.drawText("$day", x, y - (paint.ascent() + paint.descent()) / 2, paint)
            if (CalendarUtil.timeToString(date) in notes) {
                canvas.drawCircle(x, y + size * 0.28f, 2.5f * density, paint.apply { color = 0xFFFF9800.toInt() })
            }
        }
    }

    private fun monthCalendar() = Calendar.getInstance().apply { clear(); set(month / 12, month % 12, 1) }

    /** Column of the shown month's first day, 0 = Sunday. */
    private fun firstWeekday() = monthCalendar().get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY

    private fun parse(date: String) = date.split(".").map { it.toInt() }.toIntArray()

    private fun index(date: IntArray) = date[0] * 12 + date[1] - 1
}
