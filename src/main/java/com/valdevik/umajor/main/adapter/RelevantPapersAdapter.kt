/*
 * Binds each RelevantPapersBean.Exam into an item_relevant_papers row, filling in the exam name, a
 * formatted paper-type line and a formatted update date.
 */
package com.valdevik.umajor.main.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.zk.Umajor.R
import com.valdevik.umajor.bean.RelevantPapersBean
import com.valdevik.umajor.core.extension.getStringRes
import kotlinx.android.synthetic.main.item_relevant_papers.view.*

/**
 * 相关试卷
 */
class RelevantPapersAdapter :BaseQuickAdapter<RelevantPapersBean.Exam,BaseViewHolder>(R.layout.item_relevant_papers){
    override fun convert(helper: BaseViewHolder, item: RelevantPapersBean.Exam) {
        helper.itemView.tv_test_paper_title.text=item.examname
        helper.itemView.tv_test_paper_type.text=String.format(R.string.paper_type.getStringRes(), item.examstyleStr)
        // Only the text before the first space of examdate is shown, so "day time" becomes "day";
        // a value with no space is kept whole.
        helper.itemView.tv_update_time.text=String.format(R.string.updated_date.getStringRes(), item.examdate.split(" ")[0])
    }
}
