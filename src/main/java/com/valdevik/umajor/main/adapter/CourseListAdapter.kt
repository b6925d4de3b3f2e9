/*
 * Shows either a list of courses (mode 8) or the videos of one course (mode 9) in one layout.
 * convert and onItemClick both switch on the same displayMode, so a row's fields and its click
 * target come from the same branch. Mode 8 opens VideoActivity for a course; mode 9 opens it at a
 * given video.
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
import com.valdevik.umajor.bean.CourseListBean
import com.valdevik.umajor.core.extension.getStringRes
import com.valdevik.umajor.getImgUrl
import com.valdevik.umajor.loadRound
import com.valdevik.umajor.main.activity.VideoActivity

class CourseListAdapter : BaseQuickAdapter<CourseListBean.Data, BaseViewHolder>(R.layout.item_course_list), OnItemClickListener {

    // 8: 课程列表，9: 课程下的视频列表
    private var displayMode: Int = 0

    init {
        setOnItemClickListener(this)
        // Overrides the field's initial 0, so a new adapter starts in course-list mode.
        displayMode = 8
    }

    override fun convert(helper: BaseViewHolder, item: CourseListBean.Data) {

        when (displayMode) {
            8 -> {
                helper.itemView.findViewById<TextView>(ViewIds.tv_title).text = item.courseName
                helper.itemView.findViewById<TextView>(ViewIds.tv_type).text =
                    R.string.type.getStringRes().format(item.courseTypeName)
                helper.itemView.findViewById<ImageView>(ViewIds.img_course).loadRound(
                    getImgUrl(item.courseImage)
                )
            }
            9 -> {
                helper.itemView.findViewById<TextView>(ViewIds.tv_title).text = item.videoName
                helper.itemView.findViewById<TextView>(ViewIds.tv_type).text =
                    R.string.updated_date.getStringRes().format(item.updateTime.split(" ")[0])
                helper.itemView.findViewById<TextView>(ViewIds.tv_length).text =
                    R.string.course_time.getStringRes().format(item.videoLength)
                helper.itemView.findViewById<ImageView>(ViewIds.img_course).loadRound(
                    getImgUrl(item.parentCode)
                )
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = data[position]
        when (displayMode) {
            8 -> {
                VideoActivity.start(context, item.courseId, item.courseImage)
            }
            9 -> {
                VideoActivity.startWithVideo(context, item.parentCode, item.parentCode, item.videoCode)
            }
        }
    }

    fun setDisplayMode(mode: Int) {
        // Does not refresh bound rows, so set the mode before supplying data, or rows already on
        // screen keep the old mode's content until rebound.
        this.displayMode = mode
    }
}
