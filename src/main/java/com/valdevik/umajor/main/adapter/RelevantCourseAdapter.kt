/*
 * Binds each related course's name, a "type" label filled with a fixed video-course text, and a
 * rounded image loaded from the course image address.
 */
package com.valdevik.umajor.main.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.zk.Umajor.R
import com.valdevik.umajor.ViewIds
import com.valdevik.umajor.bean.VideoDetailBean
import com.valdevik.umajor.core.extension.getStringRes
import com.valdevik.umajor.getImgUrl
import com.valdevik.umajor.loadRound

class RelevantCourseAdapter : BaseQuickAdapter<VideoDetailBean.VideoCourse, BaseViewHolder>(R.layout.item_relevant_course) {
    override fun convert(helper: BaseViewHolder, item: VideoDetailBean.VideoCourse) {
        helper.itemView.findViewById<TextView>(ViewIds.tv_title).text = item.courseName
        // The type label comes from the type string resource, with the fixed video-course text
        // inserted into it.
        helper.itemView.findViewById<TextView>(ViewIds.tv_type).text =
            String.format(R.string.type.getStringRes(), "视频课程")
        // courseImage is passed through getImgUrl before loading.
        helper.itemView.findViewById<ImageView>(ViewIds.img_course).loadRound(getImgUrl(item.courseImage))
    }
}
