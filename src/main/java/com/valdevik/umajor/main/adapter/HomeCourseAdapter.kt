/*
 * Binds video courses into cards that alternate row by row between a plain RelativeLayout card and
 * an elevated CardView, both held in one item layout. convert picks the card by position parity
 * and hides the other one. bindCourseCard then sizes the chosen card, its title and its image to
 * half the usable screen width and fills in the texts.
 */
package com.valdevik.umajor.main.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.zk.Umajor.R
import com.valdevik.umajor.ViewIds
import com.valdevik.umajor.bean.HomeCourseBean
import com.valdevik.umajor.getImgUrl
import com.valdevik.umajor.loadScale
import org.jetbrains.anko.backgroundColor

class HomeCourseAdapter
protected constructor() : BaseQuickAdapter<HomeCourseBean.VideoCourse, BaseViewHolder>(R.layout.sub_item_home_course) {

    override fun convert(helper: BaseViewHolder, item: HomeCourseBean.VideoCourse) {
        // Set on every bind, even on even rows where this card is hidden.
        helper.getView<CardView>(R.id.layout_course2).cardElevation = 4F
        // Exactly one of the two card layouts shows per row. The other is set to GONE so a
        // recycled view never shows both. Rows alternate between the two by their position.
        if (helper.layoutPosition % 2 == 0) {
            helper.itemView.findViewById<RelativeLayout>(ViewIds.layout_course1).visibility = View.VISIBLE
            helper.itemView.findViewById<CardView>(ViewIds.layout_course2).visibility = View.GONE
            // Even positions (0, 2, 4…) use the first card, and odd positions use the CardView.
            bindCourseCard(item,
                helper.itemView.findViewById<ImageView>(ViewIds.img_course),
                helper.itemView.findViewById<RelativeLayout>(ViewIds.layout_course1),
                helper.itemView.findViewById<TextView>(ViewIds.tv_course_title),
                helper.itemView.findViewById<TextView>(ViewIds.tv_course_class)
            )
        } else {
            helper.itemView.findViewById<RelativeLayout>(ViewIds.layout_course1).visibility = View.GONE
            helper.itemView.findViewById<CardView>(ViewIds.layout_course2).visibility = View.VISIBLE
            bindCourseCard(item,
                helper.itemView.findViewById<ImageView>(ViewIds.img_course2),
                helper.itemView.findViewById<CardView>(ViewIds.layout_course2),
                helper.itemView.findViewById<TextView>(ViewIds.tv_course_title2),
                helper.itemView.findViewById<TextView>(ViewIds.tv_course_class2)
            )
        }

    }

    // Works on either card, because both are passed in as a ViewGroup with their own image and
    // text views.
    private fun bindCourseCard(
        course: HomeCourseBean.VideoCourse,
        imageView: ImageView,
        card: ViewGroup,
        title: TextView,
        typeLabel: TextView
    ) {
        // Each card takes half of the screen width minus the margins
        val width = (ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(30f)) * 0.5

        // Worked example: a 1080px screen with dp2px(30f) = 90 gives (1080 - 90) * 0.5 = 495.0,
        // and toInt truncates any fraction. The same truncated width is used for the image, the
        // card and the title.
        imageView.loadScale(getImgUrl(course.courseImage), width.toInt())
        val params = card.layoutParams
        params.width = width.toInt()
        // Assigning layoutParams back makes the new width take effect on the recycled view.
        card.layoutParams = params
        title.width = width.toInt()
        // Both card variants get the same label colour.
        typeLabel.backgroundColor = ContextCompat.getColor(context, R.color.home_course_layout1)
        title.text = course.courseName
        typeLabel.text = course.courseTypeName
    }
}
