/*
 * Lists wrong-question categories by typeName with their count; a click opens ErrorExamNumActivity
 * for that row's typeCode.
 */
package com.valdevik.umajor.main.adapter

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.zk.Umajor.R
import com.valdevik.umajor.bean.ErrorExamBean
import com.valdevik.umajor.main.activity.ErrorExamNumActivity

class ErrorExamAdapter : BaseQuickAdapter<ErrorExamBean.Data, BaseViewHolder>(R.layout.item_error_exam), OnItemClickListener {

    init {
        setOnItemClickListener(this)
    }

    override fun convert(helper: BaseViewHolder, item: ErrorExamBean.Data) {
        helper.setText(R.id.tv_title, item.typeName)
            .setText(R.id.tv_num, "试题数量：%s".format(item.num))
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        ErrorExamNumActivity.start(context, data[position].typeCode)
    }
}
