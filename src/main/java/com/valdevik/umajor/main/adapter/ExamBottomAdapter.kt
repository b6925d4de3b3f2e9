/*
 * Builds an answer-sheet grid where header rows name a question type and each content row shows a
 * question number colored by its answer state. Tapping a content row posts an EventExamBean with
 * that question's number on the RxBus, so a subscriber elsewhere can act on it. The color depends
 * on whether the question was answered and whether results are shown. For choice questions it also
 * depends on whether the sorted chosen letters equal the reference answer.
 */
package com.valdevik.umajor.main.adapter

import android.text.TextUtils
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.eightbitlab.rxbus.Bus
import com.example.zk.Umajor.R
import com.valdevik.umajor.ViewIds
import com.valdevik.umajor.bean.EventExamBean
import com.valdevik.umajor.bean.ExamBean
import com.valdevik.umajor.bean.XSectionBean
import org.jetbrains.anko.textColor

class ExamBottomAdapter :
    BaseSectionQuickAdapter<XSectionBean<ExamBean.Children>, BaseViewHolder>(
        R.layout.item_exam_sheet_type,
        R.layout.item_exam_sheet_content, null
    ) {
    init {

        // Taps on header rows return early, so only content rows send an event.
        setOnItemClickListener { _, _, position ->
            if (getItem(position).isHeader) {
                return@setOnItemClickListener
            }
            val data = getItem(position).entity
            Bus.send(EventExamBean(data.number))
        }
    }

    override fun convert(holder: BaseViewHolder, item: XSectionBean<ExamBean.Children>) {
        // A row counts as unanswered only when there is no typed text and no chosen option, so
        // either kind of input marks it answered.
        if (TextUtils.isEmpty(item.entity.inputContent) && (item.entity.choosePositionList == null || item.entity.choosePositionList.isEmpty())) {
            //未选择
            holder.itemView.findViewById<TextView>(ViewIds.tv_num).also {

                it.background = ContextCompat.getDrawable(context, R.drawable.shape_90_history)
                it.textColor = ContextCompat.getColor(context, R.color.black)
            }
        } else {
            // 已经作答
            if (item.entity.showAnswer == 1) {
                // 显示对错
                if (item.entity.choosePositionList.size > 0) {
                    //  选择题
                    var chosenLetters = ""
                    // Choices are joined in ascending order, e.g. [2, 0] gives "AC".
                    for (chooseIndex in item.entity.choosePositionList.sorted()) {
                        chosenLetters += optionLetter(chooseIndex)
                    }
                    // Full-width and ASCII commas are removed, so "A，C" and "A,C" both match "AC".
                    // A null reference answer becomes "" and never matches.
                    if (chosenLetters == (item.entity.refAnswer ?: "").replace("，", ",").replace(",", "")) {
                        // 回答正确
                        holder.itemView.findViewById<TextView>(ViewIds.tv_num).also {
                            it.background =
                                ContextCompat.getDrawable(context, R.drawable.corners_90_green)
                            it.textColor = ContextCompat.getColor(context, R.color.white)
                        }
                    } else {
                        // 回答错误
                        holder.itemView.findViewById<TextView>(ViewIds.tv_num).also {
                            it.background =
                                ContextCompat.getDrawable(context, R.drawable.corners_90_red)
                            it.textColor = ContextCompat.getColor(context, R.color.white)
                        }
                    }
                } else {
                    // 问答题
                    holder.itemView.findViewById<TextView>(ViewIds.tv_num).also {
                        it.background = ContextCompat.getDrawable(context, R.drawable.corners_90_red)
                        it.textColor = ContextCompat.getColor(context, R.color.white)
                    }
                }
            } else {
                // 不显示对错
                holder.itemView.findViewById<TextView>(ViewIds.tv_num).also {
                    it.background = ContextCompat.getDrawable(context, R.drawable.corners_90_blue)
                    it.textColor = ContextCompat.getColor(context, R.color.white)
                }
            }
        }
        // 公共部分
        holder.itemView.findViewById<TextView>(ViewIds.tv_num).also {
            // number is zero-based, so question 0 is labelled 1; this runs after every branch
            // above.
            it.text = (item.entity.number + 1).toString()
        }
    }

    /**
     * Header rows show only the section title held in item.header.
     */
    override fun convertHeader(helper: BaseViewHolder, item: XSectionBean<ExamBean.Children>) {
        helper.itemView.findViewById<TextView>(ViewIds.tv_type).also {
            it.text = item.header
        }
    }


    /**
     * Maps an option index to its letter: indexes 0 to 3 give A to D, and any other index,
     * including a negative one, gives E.
     */
    private fun optionLetter(index: Int): String {
        return when (index) {
            0 -> "A"
            1 -> "B"
            2 -> "C"
            3 -> "D"
            else -> "E"
        }
    }


}
