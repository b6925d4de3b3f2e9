/*
 * Shows collected questions as rows with a rich-text title and a collection time. Like the other
 * adapters here, it listens to its own item clicks, and a click opens QuestionDetailActivity with
 * the row's examID and questionCode.
 */
package com.valdevik.umajor.main.adapter

import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.zk.Umajor.R
import com.valdevik.umajor.ViewIds
import com.valdevik.umajor.bean.CollectionQuestionBean
import com.valdevik.umajor.getRichString
import com.valdevik.umajor.main.activity.QuestionDetailActivity
import com.valdevik.umajor.widget.QuestionTextView

class CollectionQuestionAdapter : BaseQuickAdapter<CollectionQuestionBean.Data, BaseViewHolder>(R.layout.item_collection_questions), OnItemClickListener {

    init {
        setOnItemClickListener(this)
    }

    override fun convert(helper: BaseViewHolder, item: CollectionQuestionBean.Data) {
        // The title falls back in order: primQuestion if non-empty, else subPrimQuestion if
        // non-empty, else a fixed label; a null primPic is passed on as an empty string.
        helper.itemView.findViewById<QuestionTextView>(ViewIds.tv_title).text =
            getRichString(
                (if (item.primQuestion.isNullOrEmpty()) if (item.subPrimQuestion.isNullOrEmpty()) "听力" else item.subPrimQuestion else item.primQuestion),
                item.primPic ?: ""
            )
        // Text before the first '.' is kept, so "10:05:00.0" becomes "10:05:00".
        helper.itemView.findViewById<TextView>(ViewIds.tv_time).text =
            item.collectDate.split(".")[0]
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        QuestionDetailActivity.start(context, data[position].examID, data[position].questionCode)
    }
}
