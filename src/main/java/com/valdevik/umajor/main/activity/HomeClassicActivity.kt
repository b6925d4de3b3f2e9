/*
 * Shows the subject categories as a three-column grid, with a full-width header per category
 * followed by its course types. BaseListActivity calls loadData, which fetches the categories
 * through HomeApi, flattens them into one section list and hands it to HomeClassicAdapter.
 * Categories with more than six course types show only the first five plus a placeholder cell; the
 * rest are stored in the adapter with addSection. A non-empty "type" extra switches the adapter
 * into select mode before any data arrives.
 */
package com.valdevik.umajor.main.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.entity.SectionEntity
import com.example.zk.Umajor.R
import com.valdevik.umajor.DialogCallback
import com.valdevik.umajor.api.HomeApi
import com.valdevik.umajor.bean.HomeClassicBean
import com.valdevik.umajor.bean.XSectionBean
import com.valdevik.umajor.core.RetrofitClient
import com.valdevik.umajor.core.base.BaseListActivity
import com.valdevik.umajor.core.extension.launchNet
import com.valdevik.umajor.main.adapter.HomeClassicAdapter

class HomeClassicActivity : BaseListActivity() {
    /**
     * Pull-to-refresh and paging are both off, so loadData runs only for the initial load.
     */
    override var openRefresh: Boolean = false
    override var openloadMore: Boolean = false
    private val homeApi: HomeApi by lazy {
        RetrofitClient.instance.create(HomeApi::class.java)
    }

    /**
     * Header cover images are matched to categories by position in the response: the first
     * category gets the first image, and so on.
     */
    private val coverImageIds = arrayListOf(
        R.mipmap.subject_ve01,
        R.mipmap.subject_ve02,
        R.mipmap.subject_ve03,
        R.mipmap.subject_ve04,
        R.mipmap.subject_ve05,
        R.mipmap.subject_ve06,
        R.mipmap.subject_ve07,
        R.mipmap.subject_ve08,
        R.mipmap.subject_ve09,
        R.mipmap.subject_ve10,
        R.mipmap.subject_ve11,
        R.mipmap.subject_ve12
    )

    private val mLayoutManager: GridLayoutManager by lazy {
        GridLayoutManager(this, 3).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Only headers span all three columns. Every other cell, the placeholder
                    // included, takes one column.
                    val type = mAdapter.getItemViewType(position)
                    // section headers take the whole row
                    return if (type == SectionEntity.HEADER_TYPE) 3 else 1
                }
            }
        }
    }

    private val mAdapter by lazy { HomeClassicAdapter() }

    override fun getAdapter(): HomeClassicAdapter = mAdapter

    override fun layoutManager(): RecyclerView.LayoutManager = mLayoutManager

    /**
     * An empty string stands for a missing extra, so the isEmpty check below only has to handle
     * one case.
     */
    private val type by lazy {
        intent.getStringExtra("type") ?: ""
    }

    override fun hasToolbar(): Boolean = true

    override fun initViewAfterView() {
        super.initViewAfterView()
        setToolbar(getString(R.string.all_the_subjects), false)

        addToolbarButton(
            Gravity.RIGHT,
            SpanUtils().append(getString(R.string.close))
                .setForegroundColor(Color.WHITE)
                .create(),
            null,
            View.OnClickListener {
                finish()
            })
        recyclerView.setBackgroundColor(Color.parseColor("#F2F2F7"))
        val padding = SizeUtils.dp2px(8f)
        val extraLeft = SizeUtils.dp2px(1f)
        // The left padding gets one extra dp, for 9dp on the left against 8dp on the right.
        recyclerView.setPadding(padding + extraLeft, 0, padding, 0)
        if (!TextUtils.isEmpty(type)) {
            LogUtils.e("选择课程类型")
            mAdapter.enableSelectMode()
        }
    }

    override fun loadData(refresh: Boolean) {

        launchNet(
            this,
            homeApi.classficationAsync(),
            object : DialogCallback<List<HomeClassicBean>>() {
                override fun onSuccess(result: List<HomeClassicBean>) {
                    val list = ArrayList<XSectionBean<HomeClassicBean.CourseTypeBean>>()
                    for ((index,data) in result.withIndex()) {
                        // Categories past the twelfth have no cover image and get 0 instead.
                        list.add(XSectionBean(true,data.typeName,coverImageIds.getOrElse(index) { 0 }))
                        // For example, 8 course types gives cells 0–4 here, items 5–7 in a stored
                        // section, and one placeholder, for six cells in two full rows. Exactly
                        // six types are all shown.
                        if (data.courseTypeList.size > 6) {
                            for (i in 0..4){
                                list.add(XSectionBean(data.courseTypeList[i]))
                            }
                            // The overflow items are kept in the adapter and are not part of the
                            // displayed list.
                            mAdapter.addSection(data.courseTypeList.subList(5, data.courseTypeList.size).map {
                                XSectionBean(it)
                            })
                            val placeholder = HomeClassicBean.CourseTypeBean()
                            // Set right after addSection, this is the index of the last entry in
                            // getSections(). That ties the placeholder to the overflow just
                            // stored.
                            placeholder.orderNum = mAdapter.getSections().size -1
                            list.add(XSectionBean(placeholder))
                        } else {
                            for (courseTypeBean in data.courseTypeList) {
                                list.add(XSectionBean(courseTypeBean))
                            }
                        }
                    }
                    // The list is built completely before it is handed over, so the grid is
                    // replaced in one step.
                    mAdapter.setNewInstance(list)
                    loadFinished()
                }
            },
            scope
        )


    }

    companion object {
        /**
         * The type passed here is read back by the lazy type field. Any non-empty value turns on
         * select mode.
         */
        fun start(context: Context, type: String) {
            Intent(context, HomeClassicActivity::class.java).apply {
                putExtra("type", type)
            }.run { context.startActivity(this) }
        }
    }
}
