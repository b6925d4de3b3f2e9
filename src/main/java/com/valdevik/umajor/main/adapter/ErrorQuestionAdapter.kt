/*
 * Binds each error-question record to a list row that shows the question as rich text and a
 * trimmed save time; the adapter registers itself as its own row click listener when it is
 * constructed.
 */
package com.valdevik.umajor.main.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.zk.Umajor.R
import com.valdevik.umajor.ViewIds
import com.valdevik.umajor.bean.ErrorQuestionBean
import com.valdevik.umajor.getRichString
import com.valdevik.umajor.widget.QuestionTextView

class ErrorQuestionAdapter :
    BaseQuickAdapter<ErrorQuestionBean.Data, BaseViewHolder>(R.layout.item_error_questions, null),
    OnItemClickListener {
    init {
        setOnItemClickListener(this)
    }

    override fun convert(helper: BaseViewHolder, item: ErrorQuestionBean.Data) {
        helper.itemView.findViewById<QuestionTextView>(ViewIds.tv_title).also {
            // A missing picture is passed as an empty string, so getRichString always receives a
            // non-null value.
            it.text = getRichString(item.quesContent, item.primPic ?: "")
        }
        helper.itemView.findViewById<TextView>(ViewIds.tv_time).also {
            // Keeps only the text before the first dot, so 10:15:30.000 shows as 10:15:30; a value
            // with no dot is shown whole.
            it.text = item.saveDate.split(".")[0]
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

    }


}
