/*
 * Lists created exam papers in the same row layout as the collected-exam list, always with the
 * ic_juan icon. A click opens ExamActivity with the row's examID and the fixed argument 2.
 */
package com.valdevik.umajor.main.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.zk.Umajor.R
import com.valdevik.umajor.ViewIds
import com.valdevik.umajor.bean.CreatExamBean
import com.valdevik.umajor.core.extension.getStringRes
import com.valdevik.umajor.main.activity.exam.ExamActivity

class CreatHistoryAdapter : BaseQuickAdapter<CreatExamBean.Data, BaseViewHolder>(R.layout.item_exam_list), OnItemClickListener {
    init {
        setOnItemClickListener(this)
    }

    override fun convert(holder: BaseViewHolder, item: CreatExamBean.Data) {
        holder.itemView.findViewById<TextView>(ViewIds.tv_exam_title).text = item.examName
        holder.itemView.findViewById<TextView>(ViewIds.tv_time).text =
            R.string.updated_date.getStringRes().format(item.examDate.split(" ")[0])
        holder.itemView.findViewById<ImageView>(ViewIds.img_type).setImageResource(R.mipmap.ic_juan)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        ExamActivity.start(context, data[position].examID, 2)
    }
}
