/*
 * Binds a home screen list of three row kinds (a recommendation block, a course block and a
 * teacher block), each with its own layout registered under type codes 1, 2 and 3. convert reads
 * the holder's view type and hands the HomeBean to one bind method. Course rows use a video fill
 * or an exam fill, depending on whether the course holds at least four video courses.
 * Recommendation and teacher rows build a nested horizontal RecyclerView once per holder and skip
 * the build when an adapter is already attached. Card taps go through two small listener classes
 * that capture the slot index and the course bean, and read the adapter's context only when
 * clicked.
 */
package com.valdevik.umajor.main.adapter

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.zk.Umajor.R
import com.valdevik.umajor.ViewIds
import com.valdevik.umajor.getExamImgUrl
import com.valdevik.umajor.getImgUrl
import com.valdevik.umajor.load
import com.valdevik.umajor.loadScale
import com.valdevik.umajor.bean.HomeBean
import com.valdevik.umajor.bean.HomeCourseBean
import com.valdevik.umajor.bean.HomeHotRecommendBean
import com.valdevik.umajor.core.Initial
import com.valdevik.umajor.core.glide.GlideRoundTransform
import com.valdevik.umajor.main.activity.ClassicListActivity
import com.valdevik.umajor.main.activity.TeacherListActivity
import com.valdevik.umajor.main.activity.VideoActivity
import com.valdevik.umajor.main.activity.exam.ExamTypeListActivity
import com.valdevik.umajor.main.activity.exam.PrepareExamAntivity

class HomeAdapter : BaseMultiItemQuickAdapter<HomeBean, BaseViewHolder>() {

    /**
     * These codes must match the item type each HomeBean reports, because the base adapter picks
     * the layout by that value. A bean reporting any other value has no layout registered here.
     */
    private val recommendType = 1
    private val courseType = 2
    private val teacherType = 3

    /**
     * Registration runs in the constructor, before any holder is created, so each type code
     * already maps to its layout when the list first lays out.
     */
    init {
        addItemType(recommendType, R.layout.item_home_recommend)
        addItemType(courseType, R.layout.item_home_course)
        addItemType(teacherType, R.layout.item_home_teacher)
    }


    /**
     * A course row with a null course is only logged, so its views stay as inflated, or as last
     * bound if the holder was recycled.
     */
    override fun convert(helper: BaseViewHolder, item: HomeBean) {
        when (helper.itemViewType) {
            recommendType -> {
                bindRecommend(helper, item)
            }
            courseType -> {
                if (item.course == null) {
                    LogUtils.e("首页-课程-数据为空")
                } else {
                    // Four or more video courses choose the video fill. Fewer, including an empty
                    // list, go to the exam fill, which reads the first four exam entries. For
                    // example, a course with 3 video courses and 4 exams is shown as exams.
                    if (item.course!!.videoCourse.size >= 4){
                        bindVideoCourses(helper, item.course!!)
                    }else{
                        bindExamCourses(helper, item.course!!)
                    }

                }
            }
            teacherType -> {
                bindTeacher(helper, item)
            }
        }
    }

    /**
     * Index 0 of recommend feeds the large image and indices 1 to 3 feed the nested horizontal
     * list.
     */
    private fun bindRecommend(helper: BaseViewHolder, item: HomeBean) {
        if (item.recommend.isNullOrEmpty()) {
            LogUtils.e("热门推荐，数据null")
            return
        }
        val big = helper.itemView.findViewById<ImageView>(ViewIds.img_recommend_big)
        // The first recommendation is drawn full width less 20dp. For example, on a 1080px screen
        // at density 3 that is 1080 - 60 = 1020px. A null or empty list returns above.
        big.loadScale(
            getImgUrl(item.recommend!![0].courseImage),
            ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(20f),
            transformation = GlideRoundTransform(4)
        )
        val recommend = helper.itemView.findViewById<RecyclerView>(ViewIds.rv_recommend)
        // A nested list that already has an adapter keeps the items from its first bind. Later
        // binds only reload the large image and never push new recommend data into that list.
        if (recommend.adapter != null) return
        recommend.layoutManager = LinearLayoutManager(Initial.mContext, RecyclerView.HORIZONTAL, false)
        val recommendAdapter = HomeRecommendAdapter()
        recommend.adapter = recommendAdapter
        recommend.setHasFixedSize(true)
        val data: MutableList<HomeHotRecommendBean> = ArrayList()
        // Reading stops at index 3 or at the first index past the end, whichever comes first. With
        // 3 entries, indices 1 and 2 are added, reading index 3 throws, the catch logs it and the
        // list shows 2 items. With 1 entry the list stays empty.
        var i = 1
        try {
            while (i < 4) {
                data.add(item.recommend!![i])
                i++
            }
        }catch (e:Exception){
            LogUtils.e("首页-热门推荐数据超出数组下标")
        }
        LogUtils.e("热门推荐数量：${data.size}")
        recommendAdapter.addData(data)

    }

    /**
     * A null teacher list only logs and returns before the more link gets a listener.
     */
    private fun bindTeacher(helper: BaseViewHolder, item: HomeBean) {
        if (item.teacher == null) {
            LogUtils.e("讲师，数据null")
            return
        }
        val teacher = helper.itemView.findViewById<RecyclerView>(ViewIds.rv_teacher)
        // The strip is built only once per RecyclerView. Nested scrolling is turned off so the
        // strip does not dispatch nested scroll events to the outer list.
        if (teacher.adapter == null) {
            teacher.layoutManager = LinearLayoutManager(Initial.mContext, RecyclerView.HORIZONTAL, false)
            teacher.isNestedScrollingEnabled = false
            val teacherAdapter = HomeTeacherAdapter()
            teacher.adapter = teacherAdapter
            teacherAdapter.addData(item.teacher!!)
        }
        val moreTeacher = helper.itemView.findViewById<LinearLayout>(ViewIds.ll_more_teacher)
        // The listener is set again on every bind, replacing the previous one, and uses no row
        // data.
        moreTeacher.setOnClickListener {
            context.startActivity(
                Intent(
                    context,
                    TeacherListActivity::class.java
                )
            )
        }
    }

    /**
     * Fills four fixed card slots from the first four entries of videoCourse; any further entries
     * are not shown. convert calls this only with at least four entries, so indices 0 to 3 exist.
     * data.imageUrls goes to setImageResource, so it holds a drawable resource id, not a URL.
     */
    private fun bindVideoCourses(helper: BaseViewHolder, data: HomeCourseBean) {
        val title = helper.itemView.findViewById<ImageView>(ViewIds.img_course_name)
        title.setImageResource(data.imageUrls)

        val cardView1 = helper.itemView.findViewById<CardView>(ViewIds.cardView1)
        val cardView2 = helper.itemView.findViewById<CardView>(ViewIds.cardView2)
        val cardView3 = helper.itemView.findViewById<CardView>(ViewIds.cardView3)
        val cardView4 = helper.itemView.findViewById<CardView>(ViewIds.cardView4)
        val cardViews = listOf(cardView1, cardView2, cardView3, cardView4)

        val courseImage1 = helper.itemView.findViewById<ImageView>(ViewIds.img_course1)
        val courseImage2 = helper.itemView.findViewById<ImageView>(ViewIds.img_course2)
        val courseImage3 = helper.itemView.findViewById<ImageView>(ViewIds.img_course3)
        val courseImage4 = helper.itemView.findViewById<ImageView>(ViewIds.img_course4)
        val courseIV = listOf(courseImage1, courseImage2, courseImage3, courseImage4)

        val imgTitle1 = helper.itemView.findViewById<TextView>(ViewIds.tv_course_img_title1)
        val imgTitle2 = helper.itemView.findViewById<TextView>(ViewIds.tv_course_img_title2)
        val imgTitle3 = helper.itemView.findViewById<TextView>(ViewIds.tv_course_img_title3)
        val imgTitle4 = helper.itemView.findViewById<TextView>(ViewIds.tv_course_img_title4)
        val courseImgTitleTv = listOf(imgTitle1, imgTitle2, imgTitle3, imgTitle4)

        val title1 = helper.itemView.findViewById<TextView>(ViewIds.tv_course_title1)
        val title2 = helper.itemView.findViewById<TextView>(ViewIds.tv_course_title2)
        val title3 = helper.itemView.findViewById<TextView>(ViewIds.tv_course_title3)
        val title4 = helper.itemView.findViewById<TextView>(ViewIds.tv_course_title4)
        val titleTvs = listOf(title1, title2, title3, title4)

        val num1 = helper.itemView.findViewById<TextView>(ViewIds.tv_course_class1)
        val num2 = helper.itemView.findViewById<TextView>(ViewIds.tv_course_class2)
        val num3 = helper.itemView.findViewById<TextView>(ViewIds.tv_course_class3)
        val num4 = helper.itemView.findViewById<TextView>(ViewIds.tv_course_class4)
        val numTvs = listOf(num1, num2, num3, num4)

        // 加载图片
        courseIV.forEachIndexed { index, iv ->
            iv.load(getImgUrl(data.videoCourse[index].courseImage))
        }

        // 赋值标题
        courseImgTitleTv.forEachIndexed { index, tv ->
            tv.text = data.videoCourse[index].courseName
        }
        // Both title sets get the same name, and the parity check below decides which set is
        // visible.
        titleTvs.forEachIndexed { index, tv ->
            tv.text = data.videoCourse[index].courseName
        }
        // Rows alternate style by position. Even positions show titles over the images on flat
        // cards, and odd positions show titles below on cards with elevation 1. For example,
        // position 2 uses the overlay titles and position 3 the lower ones. Both branches set
        // every view, so a recycled holder never keeps the other style.
        if (helper.adapterPosition % 2 == 0) {
            courseImgTitleTv.forEach { it.visibility = View.VISIBLE }
            titleTvs.forEach { it.visibility = View.GONE }
            cardViews.forEach { it.cardElevation = 0f }
        } else {
            titleTvs.forEach { it.visibility = View.VISIBLE }
            courseImgTitleTv.forEach { it.visibility = View.GONE }
            cardViews.forEach { it.cardElevation = 1f }
        }
        // cardViews is zero-based, so cardView1 opens videoCourse[0] and cardView4 opens
        // videoCourse[3].
        cardViews.forEachIndexed { cardIndex, cardView ->
            cardView.setOnClickListener(VideoCourseClickListener(cardIndex, this, data))
        }

        val more = helper.itemView.findViewById<LinearLayout>(ViewIds.ll_more)
        // The listener is replaced on every bind, so it always carries this row's typeCode and
        // typeName.
        more.setOnClickListener { ClassicListActivity.start(context,data.typeCode,data.typeName) }

    }


    /**
     * Uses the same four slots as the video fill but reads from examBean. convert does not check
     * examBean's size, so this relies on it holding at least four entries. Images come from
     * getExamImgUrl keyed by each exam's type code, not from a stored image path.
     */
    private fun bindExamCourses(helper: BaseViewHolder, data: HomeCourseBean) {
        val title = helper.itemView.findViewById<ImageView>(ViewIds.img_course_name)
        title.setImageResource(data.imageUrls)

        val cardView1 = helper.itemView.findViewById<CardView>(ViewIds.cardView1)
        val cardView2 = helper.itemView.findViewById<CardView>(ViewIds.cardView2)
        val cardView3 = helper.itemView.findViewById<CardView>(ViewIds.cardView3)
        val cardView4 = helper.itemView.findViewById<CardView>(ViewIds.cardView4)
        val cardViews = listOf(cardView1, cardView2, cardView3, cardView4)

        val courseImage1 = helper.itemView.findViewById<ImageView>(ViewIds.img_course1)
        val courseImage2 = helper.itemView.findViewById<ImageView>(ViewIds.img_course2)
        val courseImage3 = helper.itemView.findViewById<ImageView>(ViewIds.img_course3)
        val courseImage4 = helper.itemView.findViewById<ImageView>(ViewIds.img_course4)
        val courseIV = listOf(courseImage1, courseImage2, courseImage3, courseImage4)

        val imgTitle1 = helper.itemView.findViewById<TextView>(ViewIds.tv_course_img_title1)
        val imgTitle2 = helper.itemView.findViewById<TextView>(ViewIds.tv_course_img_title2)
        val imgTitle3 = helper.itemView.findViewById<TextView>(ViewIds.tv_course_img_title3)
        val imgTitle4 = helper.itemView.findViewById<TextView>(ViewIds.tv_course_img_title4)
        val courseImgTitleTv = listOf(imgTitle1, imgTitle2, imgTitle3, imgTitle4)

        val title1 = helper.itemView.findViewById<TextView>(ViewIds.tv_course_title1)
        val title2 = helper.itemView.findViewById<TextView>(ViewIds.tv_course_title2)
        val title3 = helper.itemView.findViewById<TextView>(ViewIds.tv_course_title3)
        val title4 = helper.itemView.findViewById<TextView>(ViewIds.tv_course_title4)
        val titleTvs = listOf(title1, title2, title3, title4)

        val num1 = helper.itemView.findViewById<TextView>(ViewIds.tv_course_class1)
        val num2 = helper.itemView.findViewById<TextView>(ViewIds.tv_course_class2)
        val num3 = helper.itemView.findViewById<TextView>(ViewIds.tv_course_class3)
        val num4 = helper.itemView.findViewById<TextView>(ViewIds.tv_course_class4)
        val numTvs = listOf(num1, num2, num3, num4)

        // 加载图片
        courseIV.forEachIndexed { index, iv ->
            iv.load(getExamImgUrl(data.examBean[index].examtypecode))
        }
        // 赋值标题

        courseImgTitleTv.forEachIndexed { index, tv ->
            tv.text = data.examBean[index].examName
        }

        titleTvs.forEachIndexed { index, tv ->
            tv.text = data.examBean[index].examName
        }
        // Uses the same parity rule as the video fill, so course rows alternate style whichever
        // fill they use.
        if (helper.adapterPosition % 2 == 0) {
            courseImgTitleTv.forEach { it.visibility = View.VISIBLE }
            titleTvs.forEach { it.visibility = View.GONE }
            cardViews.forEach { it.cardElevation = 0f }
        } else {
            titleTvs.forEach { it.visibility = View.VISIBLE }
            courseImgTitleTv.forEach { it.visibility = View.GONE }
            cardViews.forEach { it.cardElevation = 1f }
        }
        // Slot k reads examBean[k] when tapped, using the course bean captured at this bind.
        cardViews.forEachIndexed ({cardIndex ,cardView ->
            cardView.setOnClickListener(ExamCourseClickListener(cardIndex, this, data))
        })

        val more = helper.itemView.findViewById<LinearLayout>(ViewIds.ll_more)
        // Passes typeName before typeCode, the reverse of the argument order used by the video
        // row's more link.
        more.setOnClickListener {ExamTypeListActivity.start(context,data.typeName,data.typeCode) }
    }

    /**
     * Holds the adapter only to reach its context at click time. It reads the video entry from the
     * course bean captured when the card was last bound, since each bind installs a new listener.
     */
    private class VideoCourseClickListener(private val index: Int, private val adapter: HomeAdapter, private val course: HomeCourseBean) : View.OnClickListener{
        override fun onClick(v: View?) {
            adapter.apply {
                VideoActivity.start(context,course.videoCourse[index].courseId,course.videoCourse[index].courseImage)
            }
        }

    }

    /**
     * Opens the exam screen with the examID at the slot's index in examBean, looked up when the
     * card is tapped.
     */
    private class ExamCourseClickListener(private val index: Int, private val adapter: HomeAdapter, private val course: HomeCourseBean) : View.OnClickListener{
        override fun onClick(v: View?) {
            adapter.apply {
                PrepareExamAntivity.start(context , course.examBean[index].examID)
            }
        }

    }
}
