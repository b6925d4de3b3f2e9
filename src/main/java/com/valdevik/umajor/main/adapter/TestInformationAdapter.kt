/*
 * Renders a foldable list with sticky section headers using QMUI's section adapter. Each header
 * bean supplies a title row with an arrow, and each item bean supplies one content row. The base
 * adapter creates and binds views through the four overrides, inflating a header layout or a
 * content layout depending on the view type. Tapping a title calls toggleFold, so the base adapter
 * expands or collapses that section and rebinds the header, whose arrow angle follows isFold.
 */
package com.valdevik.umajor.main.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.example.zk.Umajor.R
import com.qmuiteam.qmui.widget.section.QMUIDefaultStickySectionAdapter
import com.qmuiteam.qmui.widget.section.QMUISection
import com.qmuiteam.qmui.widget.section.QMUIStickySectionAdapter
import com.valdevik.umajor.bean.TestInformationHeadBean
import com.valdevik.umajor.bean.TestInformationSectionBean

class TestInformationAdapter :
    QMUIDefaultStickySectionAdapter<TestInformationHeadBean, TestInformationSectionBean>() {

    /**
     * Holds only the most recently inflated header view, because each new view holder replaces it.
     */
    private lateinit var headView: View
    private lateinit var contentView: View

    override fun onCreateSectionHeaderViewHolder(viewGroup: ViewGroup): QMUIStickySectionAdapter.ViewHolder {
        headView = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_test_infomation_head, viewGroup, false)
        return ViewHolder(headView)
    }

    override fun onCreateSectionItemViewHolder(viewGroup: ViewGroup): QMUIStickySectionAdapter.ViewHolder {
        contentView = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_test_infomation_content, viewGroup, false)
        return ViewHolder(contentView)
    }

    override fun onBindSectionHeader(
        holder: ViewHolder,
        position: Int,
        section: QMUISection<TestInformationHeadBean, TestInformationSectionBean>
    ) {
        val tvTitle = holder.itemView.findViewById<TextView>(R.id.tv_title)

        val mArrowView = holder.itemView.findViewById<ImageView>(R.id.mArrowView)

        tvTitle.text = section.header.title

        // An arrow at 0 degrees marks a folded section, and 90 degrees marks an expanded one.
        if (section.isFold) {
            mArrowView.rotation = 0F
        } else {
            mArrowView.rotation = 90F
        }

        tvTitle.setOnClickListener {
            // The floating sticky header is a separate holder from the list rows, so it uses the
            // bound position instead of its own adapterPosition to find its section.
            val index = if (holder.isForStickyHeader) {
                position
            } else {
                holder.adapterPosition
            }
            toggleFold(index, false)

        }
    }

    override fun onBindSectionItem(
        holder: ViewHolder,
        position: Int,
        section: QMUISection<TestInformationHeadBean, TestInformationSectionBean>,
        itemIndex: Int
    ) {
        val tvContent = holder.itemView.findViewById<TextView>(R.id.tv_content)
        tvContent.text = section.getItemAt(itemIndex).content
    }
}
