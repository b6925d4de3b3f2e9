/*
 * Single-layout adapter that lists collected courses. Each row shows the title, the collection
 * date, the video length and an image, and a tap opens the course in VideoActivity.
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
import com.valdevik.umajor.bean.CollectionCourseBean
import com.valdevik.umajor.core.extension.getStringRes
import com.valdevik.umajor.getImgUrl
import com.valdevik.umajor.loadScale
import com.valdevik.umajor.main.activity.VideoActivity

class CollectionCourseAdapter : BaseQuickAdapter<CollectionCourseBean.Data, BaseViewHolder>(R.layout.item_course_list), OnItemClickListener {
    init {
        // Registers itself so onItemClick handles taps on every row.
        setOnItemClickListener(this)
    }

    override fun convert(helper: BaseViewHolder, item: CollectionCourseBean.Data) {
        helper.itemView.findViewById<TextView>(ViewIds.tv_title).text = item.courseName
        // Shows only the text before the first space of collectDate.
        helper.itemView.findViewById<TextView>(ViewIds.tv_type).text = String.format(R.string.updated_date.getStringRes(), item.collectDate.split(" ")[0])
        helper.itemView.findViewById<TextView>(ViewIds.tv_length).text = String.format(R.string.course_time.getStringRes(), item.videoLength)
        // The image URL is built from courseId.
        helper.itemView.findViewById<ImageView>(ViewIds.img_course).run { loadScale(getImgUrl(item.courseId), layoutParams.width) }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        data[position].let {
            // courseId is passed as both arguments to VideoActivity.start.
            VideoActivity.start(context, it.courseId, it.courseId)
        }
    }
}
