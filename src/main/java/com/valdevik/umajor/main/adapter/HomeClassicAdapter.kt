/*
 * Shows course types grouped under image headers, where a section can start as a single
 * placeholder entry that expands into its full list when tapped. The full lists live in
 * `sections`, filled by the host through addSection, and a placeholder's orderNum indexes that
 * list. So every section must be added before its placeholder can be tapped. Tapping a real entry
 * opens ClassicListActivity, or, after enableSelectMode, saves the choice into UserPreferences and
 * finishes HomeClassicActivity.
 */
package com.valdevik.umajor.main.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.zk.Umajor.R
import com.valdevik.umajor.UserPreferences
import com.valdevik.umajor.ViewIds
import com.valdevik.umajor.bean.HomeClassicBean
import com.valdevik.umajor.bean.XSectionBean
import com.valdevik.umajor.main.activity.ClassicListActivity
import com.valdevik.umajor.main.activity.HomeClassicActivity

class HomeClassicAdapter : BaseSectionQuickAdapter<XSectionBean<HomeClassicBean.CourseTypeBean>, BaseViewHolder>
(R.layout.item_home_classic_head, R.layout.item_home_classic_course
) {

    /**
     * Starts false, and only enableSelectMode changes it; nothing here sets it back.
     */
    private var selectMode = false

    /**
     * One entry per section, in the order addSection was called, so a placeholder's orderNum must
     * equal its section's index here.
     */
    private var sections: MutableList<List<XSectionBean<HomeClassicBean.CourseTypeBean>>> = ArrayList()

    override fun convert(holder: BaseViewHolder, item: XSectionBean<HomeClassicBean.CourseTypeBean>) {
        val bean = item.entity

        var typeName = bean.typeName
        var typeCode = bean.typeCode
        // An entry missing either field is a placeholder; the click handler below tests the same
        // pair.
        if (typeName == null || typeCode == null) {
            // Collapsed placeholder entry: show an expand arrow instead of a name
            holder.setText(R.id.tv_home_classic_course, SpanUtils().appendImage(R.drawable.ic_keyboard_arrow_down_black_24dp).create())
        } else {
            holder.setText(R.id.tv_home_classic_course, typeName)
        }
    }

    override fun convertHeader(helper: BaseViewHolder, item: XSectionBean<HomeClassicBean.CourseTypeBean>) {
        val header = item.header
        helper.itemView.findViewById<TextView>(ViewIds.tv_course_name).text = header
        // headerImg is used as a drawable resource id.
        helper.itemView.findViewById<ImageView>(ViewIds.iv_home_classic_head).setImageResource(item.headerImg)
    }

    fun enableSelectMode() {
        this.selectMode = true
    }

    init {
        setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

                val sectionItem = getItem(position)
                // Header rows ignore taps.
                if (sectionItem.isHeader) {
                    return
                }

                val bean = sectionItem.entity
                if (bean.typeName != null && bean.typeCode != null) {
                    if (selectMode) {
                        UserPreferences.TYPE_CODE = bean.grandTypeCode
                        UserPreferences.TYPE_CLASS_CODE = bean.typeCode
                        UserPreferences.TYPE_TEXT = bean.typeName
                        ActivityUtils.finishActivity(HomeClassicActivity::class.java)
                    } else {
                        ClassicListActivity.start(context, bean.typeCode, bean.typeName)
                    }
                } else {
                    // Expand the collapsed section in place of the placeholder entry
                    remove(position)
                    // For example, a placeholder at position 5 with orderNum 2 is removed, then
                    // all of sections[2] is inserted from position 5 on. An orderNum outside the
                    // list throws.
                    addData(position, sections[bean.orderNum])
                }
            }
        })
        this.sections = ArrayList()
    }

    fun addSection(data: List<XSectionBean<HomeClassicBean.CourseTypeBean>>) {
        this.sections.add(data)
    }

    /**
     * Returns the adapter's own list as a read-only view, so later addSection calls show through
     * it.
     */
    fun getSections() : List<List<XSectionBean<HomeClassicBean.CourseTypeBean>>> {
        return this.sections
    }


}
