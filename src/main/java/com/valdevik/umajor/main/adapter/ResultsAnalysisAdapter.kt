/*
 * Binds each ResultsAnalysisBean into an item_results_analysis row, showing the exam name and the
 * answer date.
 */
package com.valdevik.umajor.main.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.zk.Umajor.R
import com.valdevik.umajor.bean.ResultsAnalysisBean
import com.valdevik.umajor.core.extension.getStringRes
import kotlinx.android.synthetic.main.item_results_analysis.view.*

/**
 * 做题解析列表
 */
class ResultsAnalysisAdapter :BaseQuickAdapter<ResultsAnalysisBean,BaseViewHolder>(R.layout.item_results_analysis){
    override fun convert(helper: BaseViewHolder, item: ResultsAnalysisBean) {
        helper.itemView.tv_title.text=item.examName
        // testDate is cut at the first space, so "day time" shows as "day", and the result is
        // placed into the answer_date resource format.
        helper.itemView.tv_time.text=String.format(R.string.answer_date.getStringRes(), item.testDate.split(" ")[0])

    }
}
