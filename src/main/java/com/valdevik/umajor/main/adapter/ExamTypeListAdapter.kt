/*
 * Lists exam types by name and, acting as its own click listener, opens ClassicListActivity for
 * the tapped type.
 */
package com.valdevik.umajor.main.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.zk.Umajor.R
import com.valdevik.umajor.bean.ExamTypeListBean
import com.valdevik.umajor.main.activity.ClassicListActivity

class ExamTypeListAdapter :
    BaseQuickAdapter<ExamTypeListBean, BaseViewHolder>(R.layout.item_exam_type_list, null),
    OnItemClickListener {
    init {
        setOnItemClickListener(this)
    }

    override fun convert(helper: BaseViewHolder, item: ExamTypeListBean) {
        helper.setText(R.id.tv_title, item.typeName)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The activity gets the row's typeCode and typeName plus the fixed mode string exam, all
        // read from data at the tapped position.
        ClassicListActivity.start(context, data[position].typeCode, data[position].typeName, "exam")
    }
}
