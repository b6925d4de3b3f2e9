/*
 * Lists a course's videos and marks one row as playing by comparing each row's adapter position
 * with playingPosition.
 */
package com.valdevik.umajor.main.adapter

import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.zk.Umajor.R
import com.valdevik.umajor.ViewIds
import com.valdevik.umajor.bean.CourseCatalogBean

class CourseCatalogAdapter : BaseQuickAdapter<CourseCatalogBean.Data, BaseViewHolder>(R.layout.item_course_catalog) {

    /**
     * Starts at 0, so the first row shows the yellow icon until setPlayingPosition is called.
     */
    private var playingPosition = 0

    override fun convert(helper: BaseViewHolder, item: CourseCatalogBean.Data) {
        helper.itemView.findViewById<TextView>(ViewIds.tv_title).text = item.videoName
        // Any exception while reading or splitting updateTime is swallowed, leaving the time view
        // unchanged so the title and icon still bind.
        try {
            helper.itemView.findViewById<TextView>(ViewIds.tv_time).text =
                item.updateTime.split(" ")[0]
        } catch (e: Exception) {
        }
        if (helper.adapterPosition == playingPosition) {
            helper.itemView.findViewById<ImageView>(ViewIds.img_play_position).setImageResource(R.mipmap.ic_play_yellow)
        } else {
            helper.itemView.findViewById<ImageView>(ViewIds.img_play_position).setImageResource(R.mipmap.ic_play_gray)
        }
    }

    fun setPlayingPosition(position: Int) {
        this.playingPosition = position
        // Every row is rebound so the previously marked row also turns back to the gray icon.
        notifyDataSetChanged()
    }
}
