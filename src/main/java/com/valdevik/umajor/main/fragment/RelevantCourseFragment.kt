/*
 * Shows the courses related to one course in a paged list built on BaseListFragment, and opens
 * VideoActivity for the tapped course. loadData ignores its refresh flag and always runs
 * loadCourses. That method packs the stored user values, the courseId from the arguments and
 * currentPage into one JSON string for videoDetailAsync. It then hands the outcome back to the
 * base class through loadFinished.
 */
package com.valdevik.umajor.main.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.valdevik.umajor.DialogCallback
import com.valdevik.umajor.UserPreferences
import com.valdevik.umajor.divider
import com.valdevik.umajor.api.VideoApi
import com.valdevik.umajor.bean.VideoDetailBean
import com.valdevik.umajor.core.RetrofitClient
import com.valdevik.umajor.core.base.BaseListFragment
import com.valdevik.umajor.core.exception.RequestException
import com.valdevik.umajor.core.extension.launchNet
import com.valdevik.umajor.main.activity.VideoActivity
import com.valdevik.umajor.main.adapter.RelevantCourseAdapter

/**
 * 有关课程
 */
class RelevantCourseFragment : BaseListFragment() {

    // In the arguments, so the fragment can be recreated by the system
    private val courseId: String by lazy { arguments?.getString("courseId") ?: "" }

    private val api by lazy { RetrofitClient.instance.create(VideoApi::class.java) }
    /**
     * Overrides the base class adapter, so BaseListFragment works with this typed
     * RelevantCourseAdapter.
     */
    override val mAdapter: RelevantCourseAdapter = RelevantCourseAdapter()

    override var openLoading: Boolean = false
    override var openRefresh: Boolean = false
    override var openloadMore: Boolean = false

    override fun initView() {
        super.initView()
        recyclerView.divider(mContext, 1f)
    }

    override fun setListener() {
        mAdapter.setOnItemClickListener { _, _, position ->
            VideoActivity.start(mContext, mAdapter.data[position].courseId,
                mAdapter.data[position].courseImage
            )
        }
    }

    override fun loadData(refresh: Boolean) {
        loadCourses()
    }

    override fun layoutManager(): LinearLayoutManager {
        return LinearLayoutManager(context)
    }

    /**
     * 加载课程信息
     */
    private fun loadCourses() {
        // The params are serialized with Gson into a single JSON string instead of being sent as
        // separate fields, and the page size is fixed at 20 per request.
        val params = HashMap<String, String>()
        params["token"] = UserPreferences.TOKEN
        params["account"] = UserPreferences.ACCOUNT
        params["collegeName"] = UserPreferences.SCHOOL
        params["courseId"] = courseId
        params["types"] = "xgsp"
        params["page"] = currentPage.toString()
        params["limit"] = "20"
        val str = Gson().toJson(params)

        launchNet(api.videoDetailAsync(str), object : DialogCallback<com.valdevik.umajor.bean.VideoDetailBean>() {
            override fun onSuccess(result: com.valdevik.umajor.bean.VideoDetailBean) {
                // Page 1 replaces the old rows, so a reload does not duplicate them; later pages
                // are appended after the rows already shown.
                if (currentPage == 1) {
                    mAdapter.data.clear()
                }
                mAdapter.addData(result.videoCourseList)
                loadFinished(true)
            }

            override fun onError(e: RequestException) {
                super.onError(e)
                // loadFinished(false) runs after the callback's own error handling, so the base
                // class still learns that the load ended.
                loadFinished(false)
            }
        }, scope)
    }

}
