/*
 * Binds exam records into rows of the shared exam list layout: convert fills the title, a date
 * taken from examDate and an icon chosen by examStyle, and a click opens PrepareExamAntivity for
 * that row's examID. The adapter registers itself as its own item-click listener in init, so
 * callers only supply data.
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
import com.valdevik.umajor.bean.CollectionExamBean
import com.valdevik.umajor.core.extension.getStringRes
import com.valdevik.umajor.main.activity.exam.PrepareExamAntivity

class CollectionExamAdapter : BaseQuickAdapter<CollectionExamBean.Data, BaseViewHolder>(R.layout.item_exam_list), OnItemClickListener {

    init {
        setOnItemClickListener(this)
    }

    override fun convert(holder: BaseViewHolder, item: CollectionExamBean.Data) {
        holder.itemView.findViewById<TextView>(ViewIds.tv_exam_title).text = item.examName
        // Only the text before the first space of examDate is kept (a value with no space is shown
        // whole), then inserted into the updated_date format string.
        holder.itemView.findViewById<TextView>(ViewIds.tv_time).text =
            R.string.updated_date.getStringRes().format(item.examDate.split(" ")[0])
        // Styles 3, 4 and 5 each get their own icon; every other value, unknown ones included,
        // falls through to the last branch.
        if (item.examStyle == 3) {
            holder.itemView.findViewById<ImageView>(ViewIds.img_type).setImageResource(R.mipmap.ic_zang)

        } else if (item.examStyle == 4) {
            holder.itemView.findViewById<ImageView>(ViewIds.img_type).setImageResource(R.mipmap.ic_mo)
        } else if (item.examStyle == 5) {
            holder.itemView.findViewById<ImageView>(ViewIds.img_type).setImageResource(R.mipmap.ic_zhen)
        } else {
            holder.itemView.findViewById<ImageView>(ViewIds.img_type).setImageResource(R.mipmap.ic_hexinkaodian)

        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        PrepareExamAntivity.start(context, data[position].examID)
    }

}
