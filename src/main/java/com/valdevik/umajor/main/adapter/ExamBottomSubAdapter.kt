/*
 * Binds a list of strings to small numbered rows, where every row's number text is set to 10
 * whatever its item is.
 */
package com.valdevik.umajor.main.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.zk.Umajor.R
import com.valdevik.umajor.ViewIds

class ExamBottomSubAdapter :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_exam_bottomsheet_sub, null) {


    override fun convert(holder: BaseViewHolder, item: String) {
        holder.itemView.findViewById<TextView>(ViewIds.tv_num).also {
            it.text = "10"
        }
    }


}
