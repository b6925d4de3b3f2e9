/*
 * Lists HotExamBean.Data exams with name, date, click count and a style icon, and opens
 * PrepareExamAntivity with the tapped exam's examId. The adapter registers itself as its click
 * listener when it is built, so taps need no outside setup.
 */
package com.valdevik.umajor.main.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.zk.Umajor.R
import com.valdevik.umajor.bean.HotExamBean
import com.valdevik.umajor.main.activity.exam.PrepareExamAntivity
import kotlinx.android.synthetic.main.item_test_center.view.*

/**
 * 考试列表
 */
class TestCenterAdapter :BaseQuickAdapter<HotExamBean.Data,BaseViewHolder>(R.layout.item_test_center),OnItemClickListener {
    init {
        setOnItemClickListener(this)
    }
    override fun convert(helper: BaseViewHolder, item: HotExamBean.Data) {
        helper.itemView.tv_title.text=item.examName
        // Only the part before the first space is shown, so "day time" reads "day".
        helper.itemView.tv_time.text=item.examDate.split(" ")[0]
        helper.itemView.tv_hot_num.text=item.clickCount.toString()
        // Uses the same mapping as the search exam rows: 3, 4 and 5 get their own icons, and any
        // other examStyle gets ic_hexinkaodian.
        when(item.examStyle){
            3-> helper.itemView.img_type.setImageResource(R.mipmap.ic_zang)
            4-> helper.itemView.img_type.setImageResource(R.mipmap.ic_mo)
            5-> helper.itemView.img_type.setImageResource(R.mipmap.ic_zhen)
            else->helper.itemView.img_type.setImageResource(R.mipmap.ic_hexinkaodian)
        }

    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        PrepareExamAntivity.start(context,data[position].examId)
    }
}
