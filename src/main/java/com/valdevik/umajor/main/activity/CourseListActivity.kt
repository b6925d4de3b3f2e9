/*
 * Pages through a course list for one typeCode taken from the launching intent. loadData builds a
 * string map from the UserPreferences token, account and school plus the page number, a limit of
 * 20 and the typeCode. It serializes that map to JSON and sends it through moreCourseAsync.
 * Results go into CourseListAdapter, which is cleared first on a refresh, and loadFinished reports
 * the outcome to BaseListActivity.
 */
package com.valdevik.umajor.main.activity

import androidx.recyclerview.widget.LinearLayoutManager
import com.example.zk.Umajor.R
import com.google.gson.Gson
import com.valdevik.umajor.DialogCallback
import com.valdevik.umajor.UserPreferences
import com.valdevik.umajor.ViewIds
import com.valdevik.umajor.divider
import com.valdevik.umajor.api.HomeApi
import com.valdevik.umajor.bean.CourseListBean
import com.valdevik.umajor.core.RetrofitClient
import com.valdevik.umajor.core.base.BaseListActivity
import com.valdevik.umajor.core.exception.RequestException
import com.valdevik.umajor.core.extension.launchNet
import com.valdevik.umajor.core.widget.ViewStatusManager
import com.valdevik.umajor.main.adapter.CourseListAdapter

class CourseListActivity : BaseListActivity() {
    private val api: HomeApi by lazy {
        RetrofitClient.instance.create(HomeApi::class.java)
    }

    private val typeCode: String by lazy {
        // The !! fails if the intent has no "typeCode" string extra.
        intent.getStringExtra("typeCode")!!
    }

    private val adapter = CourseListAdapter()

    companion object {}

    override fun initViewAfterView() {
        super.initViewAfterView()
        setToolbar(getString(R.string.more_courses), true)
        recyclerView.divider(activity, 1f)
    }

    override fun loadData(refresh: Boolean) {
        val map = HashMap<String, String>()
        with(UserPreferences) {
            map["token"] = TOKEN
            map["account"] = ACCOUNT
            map["collegeName"] = SCHOOL
        }
        map["page"] = currentPage.toString()
        map["limit"] = "20"
        map["typeCode"] = typeCode
        // The whole map is sent as a single JSON string argument, not as separate parameters.
        val req = Gson().toJson(map)
        launchNet(this, api.moreCourseAsync(req), object : DialogCallback<CourseListBean>() {
            override fun onError(e: RequestException) {
                super.onError(e)
                loadFinished(false)
                // On error the status stays success, not empty, so rows that are already loaded
                // stay visible.
                findViewById<ViewStatusManager>(ViewIds.mViewStatusManager).setStatus(ViewStatusManager.ViewStatus.success)
            }

            override fun onSuccess(result: CourseListBean) {
                // The display mode is reset from each response before its rows are added.
                adapter.setDisplayMode(result.resourceType)
                if (refresh) adapter.setList(null)
                adapter.addData(result.list)
                // The empty state only appears when page 1 returns no rows. An empty page 3, for
                // example, keeps the earlier rows showing with status success.
                findViewById<ViewStatusManager>(ViewIds.mViewStatusManager).setStatus(if (currentPage == 1 && result.list.isEmpty()) ViewStatusManager.ViewStatus.empty else ViewStatusManager.ViewStatus.success)
                loadFinished(true)
            }
        }, scope)

    }

    override fun hasToolbar(): Boolean {
        return true
    }

    override fun getAdapter(): CourseListAdapter {
        return adapter
    }

    override fun layoutManager(): LinearLayoutManager {
        return LinearLayoutManager(activity)
    }
}
