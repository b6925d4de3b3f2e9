/*
 * Fills one row per exam calendar entry with the subject name and four schedule fields, turning
 * each pipe-separated field into stacked lines.
 */
package com.valdevik.umajor.main.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.zk.Umajor.R
import com.valdevik.umajor.ViewIds
import com.valdevik.umajor.bean.CalendarBean

class ExamCalendarAdapter :
    BaseQuickAdapter<CalendarBean.Calendar, BaseViewHolder>(R.layout.item_exam_calendar, null) {
    override fun convert(helper: BaseViewHolder, item: CalendarBean.Calendar) {
        helper.itemView.findViewById<TextView>(ViewIds.tv_title).also {
            it.text = item.subjectCName
        }
        helper.itemView.findViewById<TextView>(ViewIds.tv_kszq).also {
            // Each pipe becomes a line break, so a value such as a|b shows as two lines; the same
            // rule applies to the three fields below.
            it.text = (item.examround).replace("|", "\n")
        }
        helper.itemView.findViewById<TextView>(ViewIds.tv_bmzq).also {
            it.text = (item.signupRound).replace("|", "\n")
        }
        helper.itemView.findViewById<TextView>(ViewIds.tv_ksrq).also {
            it.text = (item.nowExamdate).replace("|", "\n")
        }
        helper.itemView.findViewById<TextView>(ViewIds.tv_bmrq).also {
            it.text = (item.nowSginupdate).replace("|", "\n")
        }
    }

}
