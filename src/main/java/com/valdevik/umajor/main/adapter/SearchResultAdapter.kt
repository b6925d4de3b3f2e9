/*
 * Shows course, video and exam search results in one list, and opens the matching screen when a
 * row is tapped. Each SearchBean carries an itemType that selects a layout registered in init.
 * convert uses that type to call bindCourseItem or bindExamItem, and onItemClick uses the same
 * type to start VideoActivity or PrepareExamAntivity. Course and video rows share item_course_list
 * and read courseListBean, while exam rows read searchExamBean. The adapter registers itself as
 * its own click listener when it is built.
 */
package com.valdevik.umajor.main.adapter

import android.view.View
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.zk.Umajor.R
import com.valdevik.umajor.bean.CourseListBean
import com.valdevik.umajor.bean.SearchBean
import com.valdevik.umajor.bean.SearchExamBean
import com.valdevik.umajor.core.extension.getStringRes
import com.valdevik.umajor.getImgUrl
import com.valdevik.umajor.loadScale
import com.valdevik.umajor.main.activity.VideoActivity
import com.valdevik.umajor.main.activity.exam.PrepareExamAntivity
import kotlinx.android.synthetic.main.item_course_list.view.img_course
import kotlinx.android.synthetic.main.item_course_list.view.tv_length
import kotlinx.android.synthetic.main.item_course_list.view.tv_title
import kotlinx.android.synthetic.main.item_course_list.view.tv_type
import kotlinx.android.synthetic.main.item_exam_list.view.img_type
import kotlinx.android.synthetic.main.item_exam_list.view.tv_exam_title
import kotlinx.android.synthetic.main.item_exam_list.view.tv_time

class SearchResultAdapter : BaseMultiItemQuickAdapter<SearchBean, BaseViewHolder>(null),
    OnItemClickListener {
    /**
     * These values must match the itemType carried by each SearchBean; a bean with any other type
     * matches no branch in convert or onItemClick.
     */
    private val courseType = 8
    private val videoType = 9
    private val examType = 1

    init {
        setOnItemClickListener(this)
        addItemType(courseType, R.layout.item_course_list)
        // Course and video rows reuse one layout, and bindCourseItem tells them apart by view
        // type.
        addItemType(videoType, R.layout.item_course_list)
        addItemType(examType, R.layout.item_exam_list)

    }

    override fun convert(holder: BaseViewHolder, item: SearchBean) {
        if (holder.itemViewType == courseType) {
            // A null courseListBean leaves the row unbound rather than failing.
            item.courseListBean?.let {
                bindCourseItem(holder, it)
            }
        } else if (holder.itemViewType == videoType) {
            item.courseListBean?.let {
                bindCourseItem(holder, it)
            }
        } else if (holder.itemViewType == examType) {
            item.searchExamBean?.let {
                bindExamItem(holder, it)
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Taps are routed by the item's own itemType, and a missing bean makes the tap do nothing.
        if (data[position].itemType == courseType) {
            data[position].courseListBean?.let {
                VideoActivity.start(context, it.courseId, it.courseImage)
            }
        } else if (data[position].itemType == videoType) {
            data[position].courseListBean?.let {
                VideoActivity.startWithVideo(context, it.parentCode, it.parentCode, it.videoCode)
            }

        } else if (data[position].itemType == examType) {
            data[position].searchExamBean?.let {
                PrepareExamAntivity.start(context, it.examid)
            }

        }
    }

    private fun bindCourseItem(holder: BaseViewHolder, data: CourseListBean.Data) {
        // The view type is checked again here because convert sends both course and video rows to
        // this method.
        if (getItemViewType(holder.adapterPosition) == courseType) {
            holder.itemView.tv_title.text = data.courseName
            holder.itemView.tv_type.text = String.format(R.string.type.getStringRes(),data.courseTypeName)
            // The course image URL comes from courseImage, while video rows below build theirs
            // from parentCode.
            holder.itemView.img_course.run { loadScale(getImgUrl(data.courseImage), layoutParams.width) }
        } else if (getItemViewType(holder.adapterPosition) == videoType) {
            holder.itemView.tv_title.text = data.videoName
            holder.itemView.tv_type.text = String.format(
                R.string.updated_date.getStringRes(),
                data.updateTime.split(" ")[0]
            )
            holder.itemView.tv_length.text = String.format(R.string.course_time.getStringRes(),data.videoLength)
            holder.itemView.img_course.run { loadScale(getImgUrl(data.parentCode), layoutParams.width) }
        }
    }

    private fun bindExamItem(holder: BaseViewHolder, data: SearchExamBean.Data) {
        holder.itemView.tv_exam_title.text = data.examname
        holder.itemView.tv_time.text =String.format(R.string.updated_date.getStringRes(),data.examdate)
        // examstyle values 3, 4 and 5 each get their own icon, and any other value falls back to
        // ic_hexinkaodian, so every exam row sets an icon and none is left over from a recycled
        // view.
        if (data.examstyle == 3) {
            holder.itemView.img_type.setImageResource(R.mipmap.ic_zang)
        } else if (data.examstyle == 4) {
            holder.itemView.img_type.setImageResource(R.mipmap.ic_mo)
        } else if (data.examstyle == 5) {
            holder.itemView.img_type.setImageResource(R.mipmap.ic_zhen)
        }else{
            holder.itemView.img_type.setImageResource(R.mipmap.ic_hexinkaodian)
        }
    }
}
