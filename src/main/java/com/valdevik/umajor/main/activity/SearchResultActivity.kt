/*
 * Runs a paged keyword search for either exercises or videos and lists the hits. The Launcher's
 * start puts type, key, fields and matching into the Intent extras, and the lazy properties read
 * them back once the activity exists. BaseListActivity calls loadData with a refresh flag and
 * supplies currentPage. loadData picks loadExam or loadVideo by type. Each packs the page and
 * search terms into one JSON string, sends it through launchNet on the activity scope, wraps every
 * hit in a SearchBean for the shared adapter, and reports the outcome through loadFinished and the
 * status view.
 */
package com.valdevik.umajor.main.activity

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.valdevik.umajor.DialogCallback
import com.valdevik.umajor.UserPreferences
import com.valdevik.umajor.ViewIds
import com.valdevik.umajor.divider
import com.valdevik.umajor.api.SearchApi
import com.valdevik.umajor.bean.CourseListBean
import com.valdevik.umajor.bean.SearchBean
import com.valdevik.umajor.bean.SearchExamBean
import com.valdevik.umajor.core.RetrofitClient
import com.valdevik.umajor.core.base.BaseListActivity
import com.valdevik.umajor.core.exception.RequestException
import com.valdevik.umajor.core.extension.launchNet
import com.valdevik.umajor.core.widget.ViewStatusManager
import com.valdevik.umajor.main.adapter.SearchResultAdapter

class SearchResultActivity : BaseListActivity() {

    private val api: SearchApi by lazy { RetrofitClient.instance.create(SearchApi::class.java) }
    /**
     * The extras are read lazily because intent is not available while the activity is being
     * constructed; each is null if the extra was not put.
     */
    private val type by lazy { intent.getStringExtra("type") }
    private val fields by lazy { intent.getStringExtra("fields") }
    private val key by lazy { intent.getStringExtra("key") }
    private val matching by lazy { intent.getStringExtra("matching") }
    private val adapter = SearchResultAdapter()

    companion object Launcher {
        // matching defaults to "like" when the caller passes none; initViewAfterView still guards
        // against a missing fields extra.
        fun start(context: Context, type: String, key: String, fields: String, matching: String = "like") {
            val intent = Intent(context, SearchResultActivity::class.java)
            intent.putExtra("type", type)
            intent.putExtra("key", key)
            intent.putExtra("fields", fields)
            intent.putExtra("matching", matching)
            context.startActivity(intent)
        }

    }

    override fun hasToolbar(): Boolean = true

    override fun initViewAfterView() {
        super.initViewAfterView()
        setToolbar("检索结果", true)
        recyclerView.divider(activity, 1f)
        // Without a fields extra the screen shows a short toast and closes itself.
        if (fields == null) {
            ToastUtils.showShort("数据异常")
            finish()
        }
    }

    override fun getAdapter(): SearchResultAdapter = adapter

    override fun layoutManager(): LinearLayoutManager = LinearLayoutManager(this)

    override fun loadData(refresh: Boolean) {
        // Any other type sends no request, so the list stays as it was.
        if (type == "exam") {
            loadExam(refresh)
        } else if (type == "video") {
            loadVideo(refresh)
        }
    }

    /**
     * 加载练习
     */
    private fun loadExam(refresh: Boolean) {
        val map = HashMap<String, String?>()
        // The map holds only strings, so page and limit are converted before Gson turns the whole
        // map into the single data parameter.
        map["page"] = currentPage.toString()
        map["limit"] = "20"
        map["fields"] = fields
        map["keyword"] = key
        map["matching"] = matching
        val data = Gson().toJson(map)
        LogUtils.e("参数：" + data)

        launchNet(this, api.examSearchAsync(data = data), object : DialogCallback<List<SearchExamBean.Data>>() {
            override fun onSuccess(result: List<SearchExamBean.Data>) {
                // The old rows are cleared only when the reply arrives, so during a refresh the
                // previous hits stay on screen and are swapped for the new ones in one step.
                if (refresh) {
                    adapter.setList(null)
                }
                // Only an empty first page counts as no results. An empty later page falls into
                // the else branch, adds nothing, keeps the earlier pages and sets success.
                if (currentPage == 1 && result.isEmpty()) {
                    loadFinished(true)
                    findViewById<ViewStatusManager>(ViewIds.mViewStatusManager).setStatus(ViewStatusManager.ViewStatus.empty)
                } else {
                    for (exam in result) {
                        // Every exam hit is wrapped with the fixed first argument 1, while video
                        // hits take resourceType from the reply.
                        adapter.addData(SearchBean(1, exam))
                    }
                    loadFinished(true)
                    findViewById<ViewStatusManager>(ViewIds.mViewStatusManager).setStatus(ViewStatusManager.ViewStatus.success)
                }
            }

            override fun onError(e: RequestException) {
                super.onError(e)
                // loadFinished(false) reports the failure to the base list after DialogCallback's
                // own error handling has run in super.onError.
                loadFinished(false)
                findViewById<ViewStatusManager>(ViewIds.mViewStatusManager).setStatus(ViewStatusManager.ViewStatus.success)
            }

        }, scope)
    }

    /**
     * 加载视频
     */
    private fun loadVideo(refresh: Boolean) {
        val map = HashMap<String, String?>()
        // Unlike the exam search, this request also sends the stored token, account and school,
        // and names the search column searchField rather than fields.
        map["token"] = UserPreferences.TOKEN
        map["account"] = UserPreferences.ACCOUNT
        map["page"] = currentPage.toString()
        map["limit"] = "20"
        map["collegeName"] = UserPreferences.SCHOOL
        map["searchField"] = fields
        map["keyword"] = key
        map["matching"] = matching
        val data = Gson().toJson(map)
        // the token is left out of the log
        LogUtils.e("参数：" + Gson().toJson(map - "token"))

        launchNet(this, api.videoSearchAsync(data), object : DialogCallback<CourseListBean>() {
            override fun onSuccess(result: CourseListBean) {
                if (refresh) {
                    adapter.setList(null)
                }
                // Here the hits arrive inside result.list, and the same empty-first-page rule
                // applies.
                if (currentPage == 1 && result.list.isEmpty()) {
                    loadFinished(true)
                    findViewById<ViewStatusManager>(ViewIds.mViewStatusManager).setStatus(ViewStatusManager.ViewStatus.empty)
                } else {
                    for (item in result.list) {
                        adapter.addData(SearchBean(result.resourceType, video = item))
                    }
                    loadFinished(true)
                    findViewById<ViewStatusManager>(ViewIds.mViewStatusManager).setStatus(ViewStatusManager.ViewStatus.success)
                }
            }

            override fun onError(e: RequestException) {
                super.onError(e)
                loadFinished(false)
                findViewById<ViewStatusManager>(ViewIds.mViewStatusManager).setStatus(ViewStatusManager.ViewStatus.success)
            }

        }, scope)

    }
}
