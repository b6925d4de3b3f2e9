/*
 * Multi-type list adapter for ClassicListBean rows of four kinds: course, video, subject and exam.
 * Each kind has its own layout, except course and video, which share one. convert picks the nested
 * bean that fits the row's type and binds it. onItemClick uses the same type to choose which
 * screen to open. A row whose matching nested bean is null is left unbound and ignores taps.
 */
package com.valdevik.umajor.main.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.zk.Umajor.R
import com.valdevik.umajor.UserPreferences
import com.valdevik.umajor.ViewIds
import com.valdevik.umajor.bean.ClassicListBean
import com.valdevik.umajor.bean.CourseListBean
import com.valdevik.umajor.bean.ExamSubjectListBean
import com.valdevik.umajor.core.extension.getStringRes
import com.valdevik.umajor.getImgUrl
import com.valdevik.umajor.loadScale
import com.valdevik.umajor.main.activity.ClassicListActivity
import com.valdevik.umajor.main.activity.VideoActivity
import com.valdevik.umajor.main.activity.exam.PrepareExamAntivity

class ClassicListAdapter : BaseMultiItemQuickAdapter<ClassicListBean, BaseViewHolder>(null),
    OnItemClickListener {
    /**
     * These values must equal the itemType carried by each ClassicListBean; a type not registered
     * here has no layout.
     */
    private val courseType: Int = 8
    private val videoType: Int = 9
    private val subjectType: Int = 0
    private val examType: Int = 1

    init {
        // The adapter is its own click listener, so every row tap goes to onItemClick below.
        setOnItemClickListener(this)
        // Course and video share one layout; bindCourseItem checks the type again to choose which
        // fields fill it.
        addItemType(courseType, R.layout.item_course_list)
        addItemType(videoType, R.layout.item_course_list)
        addItemType(subjectType, R.layout.item_exam_sub)
        addItemType(examType, R.layout.item_exam_list)
    }

    override fun convert(helper: BaseViewHolder, item: ClassicListBean) {
        // If the nested bean for the type is null, nothing is written and the row keeps whatever
        // its views already showed.
        when (helper.itemViewType) {
            courseType -> {
                item.courseListBean?.let { bindCourseItem(helper, it) }
            }
            videoType -> {
                item.courseListBean?.let { bindCourseItem(helper, it) }
            }
            subjectType -> {
                item.subjectListBean?.let { bindSubjectItem(helper, it) }
            }
            examType -> {
                item.examListBean?.let { bindExamItem(helper, it) }
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The position indexes data directly, so the type is read from the tapped item itself.
        val viewType = data[position].itemType
        when {
            viewType == courseType -> {
                data[position].courseListBean?.run {
                    // A course row opens VideoActivity with the course id and its image.
                    VideoActivity.start(context, courseId, courseImage)
                }
            }
            viewType == videoType -> {
                data[position].courseListBean?.run {
                    // A video row opens VideoActivity at a specific video code.
                    VideoActivity.startWithVideo(context, parentCode, parentCode, videoCode)
                }
            }
            viewType == subjectType -> {
                data[position].subjectListBean?.run {
                    // A subject row opens another ClassicListActivity for that type code and name,
                    // passing the "exam" marker along.
                    ClassicListActivity.start(context, typeCode, typeName, "exam")
                }
            }
            viewType == examType -> {
                data[position].examListBean?.run {
                    PrepareExamAntivity.start(context, examid)
                }
            }
        }
    }

    private fun bindCourseItem(holder: BaseViewHolder, data: CourseListBean.Data) {
        // The type is read again from adapterPosition, so one method serves both row kinds; any
        // other type binds nothing.
        if (getItemViewType(holder.adapterPosition) == courseType) {
            holder.run {
                itemView.findViewById<TextView>(ViewIds.tv_title).text = data.courseName
                // A course row shows its type name through a format string resource.
                itemView.findViewById<TextView>(ViewIds.tv_type).text = String.format(
                    R.string.type.getStringRes(),
                    data.courseTypeName
                )
                itemView.findViewById<ImageView>(ViewIds.img_course).run {
                    loadScale(getImgUrl(data.courseImage), layoutParams.width)
                }
            }
        } else if (getItemViewType(holder.adapterPosition) == videoType) {
            holder.run {
                itemView.findViewById<TextView>(ViewIds.tv_title).text = data.videoName
                // Only the text before the first space of updateTime is shown; with no space, the
                // whole string is shown.
                itemView.findViewById<TextView>(ViewIds.tv_type).text = String.format(
                    R.string.updated_date.getStringRes(),
                    data.updateTime.split(" ")[0]
                )
                itemView.findViewById<TextView>(ViewIds.tv_length).text = String.format(
                    R.string.course_time.getStringRes(),
                    data.videoLength
                )
                itemView.findViewById<ImageView>(ViewIds.img_course).run {
                    // The video thumbnail URL is built from parentCode, not from a video field.
                    loadScale(getImgUrl(data.parentCode), layoutParams.width)
                }
            }
        }
    }

    private fun bindSubjectItem(holder: BaseViewHolder, subject: ExamSubjectListBean.Subject) {
        holder.itemView.findViewById<TextView>(ViewIds.tv_title).text = subject.typeName
    }

    /**
     * Exam rows show name, date and an icon that depends on the exam style.
     */
    private fun bindExamItem(holder: BaseViewHolder, bean: ExamSubjectListBean.ExamBean) {
        holder.run {
            itemView.findViewById<TextView>(ViewIds.tv_exam_title).text = bean.examname
            itemView.findViewById<TextView>(ViewIds.tv_time).text = String.format(
                R.string.updated_date.getStringRes(),
                bean.examdate
            )
            // UserPreferences.getTypeIcon maps examstyle to a drawable resource id.
            itemView.findViewById<ImageView>(ViewIds.img_type).setImageResource(
                UserPreferences.getTypeIcon(bean.examstyle)
            )
        }
    }

    fun setListType(type: String) {
    }
}
