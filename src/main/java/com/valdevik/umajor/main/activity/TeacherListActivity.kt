/*
 * Loads a paged list of teachers from the home API and shows it in the list that BaseListActivity
 * sets up. Each load builds a map of token, account, current page, a page size of 20 and an empty
 * teacherCase, sends it as one JSON string, and hands the result to the adapter. The first page
 * replaces the rows and later pages append to them. Both success and error end with loadFinished
 * and a status on the ViewStatusManager.
 */
package com.valdevik.umajor.main.activity

import androidx.recyclerview.widget.LinearLayoutManager
import com.example.zk.Umajor.R
import com.google.gson.Gson
import com.valdevik.umajor.DialogCallback
import com.valdevik.umajor.UserPreferences
import com.valdevik.umajor.divider
import com.valdevik.umajor.api.HomeApi
import com.valdevik.umajor.bean.TeacherListBean
import com.valdevik.umajor.core.RetrofitClient
import com.valdevik.umajor.core.base.BaseListActivity
import com.valdevik.umajor.core.exception.RequestException
import com.valdevik.umajor.core.extension.launchNet
import com.valdevik.umajor.core.widget.ViewStatusManager
import com.valdevik.umajor.main.adapter.TeacherListAdapter

class TeacherListActivity : BaseListActivity() {
    /**
     * Nothing is built until api is first read, and then one Retrofit service is made and kept for
     * later loads.
     */
    private val apiLazy = lazy { RetrofitClient.instance.create(HomeApi::class.java) }
    private val adapter = TeacherListAdapter()

    override fun initViewAfterView() {
        super.initViewAfterView()
        //设置toolbar标题
        setToolbar(getString(R.string.more_teachers), true)
        //设置recycler
        recyclerView.divider( activity, 1f)
    }

    /**
     * The refresh flag is not read here; which page is loaded depends only on currentPage.
     */
    override fun loadData(refresh: Boolean) {
        loadTeachers()
    }

    override fun getAdapter(): TeacherListAdapter {
        return adapter
    }

    override fun layoutManager(): LinearLayoutManager {
        return LinearLayoutManager(activity)
    }

    override fun hasToolbar(): Boolean {
        return true
    }

    private val api by apiLazy

    private fun loadTeachers() {
        val map = HashMap<String, String>()
        map["token"] = UserPreferences.TOKEN
        map["account"] = UserPreferences.ACCOUNT
        map["page"] = currentPage.toString()
        map["limit"] = "20"
        map["teacherCase"] = ""

        // Every value in the map is a String, so the page number and limit go out as quoted JSON
        // strings, such as "1" and "20".
        val jsonStr = Gson().toJson(map)

        launchNet(api.moreTeachersAsync(jsonStr), object :
            DialogCallback<List<TeacherListBean.Lecture>>() {
            override fun onSuccess(teachers: List<TeacherListBean.Lecture>) {
                // On the first page, existing rows are cleared, so an empty first page empties
                // the list too.
                if (currentPage == 1) {
                    adapter.setList(null)
                }
                adapter.addData(teachers)
                // The empty state is shown only when page 1 comes back with no rows. An empty
                // later page, such as page 3, keeps the success state so the rows already loaded
                // stay visible.
                findViewById<ViewStatusManager>(R.id.mViewStatusManager).setStatus(if (currentPage == 1 && teachers.isEmpty()) ViewStatusManager.ViewStatus.empty else ViewStatusManager.ViewStatus.success)
                loadFinished(true)
            }

            override fun onError(e: RequestException) {
                super.onError(e)
                // A failed request still sets the success status, so the current rows stay on
                // screen rather than an error view.
                loadFinished(false)
                findViewById<ViewStatusManager>(R.id.mViewStatusManager).setStatus(ViewStatusManager.ViewStatus.success)
            }
        }, scope)
    }
}
