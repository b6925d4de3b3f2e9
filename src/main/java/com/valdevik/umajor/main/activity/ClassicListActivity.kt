/*
 * Lists classic courses or exams for one typeCode in a paged list with a search header.
 * Launcher.start packs typeCode, title and type into the intent, and the lazy fields and
 * initViewAfterView read them back. loadData sends each page to the video or the exam loader
 * according to type. The video loader can switch type to "exam" when the server reports another
 * resource type, so later pages and the search screen follow the exam path.
 */
package com.valdevik.umajor.main.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.zk.Umajor.R
import com.google.gson.Gson
import com.valdevik.umajor.DialogCallback
import com.valdevik.umajor.ViewIds
import com.valdevik.umajor.UserPreferences
import com.valdevik.umajor.divider
import com.valdevik.umajor.api.HomeApi
import com.valdevik.umajor.bean.ClassicListBean
import com.valdevik.umajor.bean.CourseListBean
import com.valdevik.umajor.bean.ExamSubjectListBean
import com.valdevik.umajor.core.RetrofitClient
import com.valdevik.umajor.core.base.BaseListActivity
import com.valdevik.umajor.core.exception.RequestException
import com.valdevik.umajor.core.extension.launchNet
import com.valdevik.umajor.core.widget.ViewStatusManager
import com.valdevik.umajor.main.adapter.ClassicListAdapter
import kotlinx.android.synthetic.main.head_search.view.*

class ClassicListActivity : BaseListActivity() {
    override fun initViewAfterView() {
        super.initViewAfterView()
        // A missing "type" extra falls back to "video", so loadData starts with the video request.
        this.type = intent.getStringExtra("type") ?: "video"
        setToolbar(title ?: getString(R.string.more_courses), true)
        // Without a typeCode the method returns before the divider and the search header are
        // added.
        typeCode ?: return
        recyclerView.divider(activity, 1f)
        adapter.addHeaderView(headView)
    }

    override fun loadData(refresh: Boolean) {
        if (type == "exam") {
            loadExam(refresh)
        } else {
            loadVideos(refresh)
        }
    }

    override fun setListener() {
        /**
         * 搜索
         */
        headView.ll_search.setOnClickListener {
            // Passes the current type, which may already have been switched to "exam" by
            // loadVideos.
            SearchActivity.start(activity, type)
        }
    }

    private val api by lazy {
        RetrofitClient.instance.create(HomeApi::class.java)
    }
    private val headView by lazy { View.inflate(activity, R.layout.head_search, null) }
    override fun getAdapter(): ClassicListAdapter = adapter

    override fun layoutManager(): LinearLayoutManager = LinearLayoutManager(activity)
    private val typeCode by lazy { intent.getStringExtra("typeCode") }
    private val title by lazy { intent.getStringExtra("title") }
    private var type = "video"


    companion object Launcher {
        fun start(
            context: Context,
            typeCode: String,
            title: String,
            type: String = "video"
        ) {
            val intent = Intent(context, ClassicListActivity::class.java)
            intent.putExtra("typeCode", typeCode)
            intent.putExtra("title", title)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }

    // Created when the object is constructed, so it exists before initViewAfterView adds the
    // header to it.
    private val adapter = ClassicListAdapter()
    /**
     * 资源类型。8，9表示视频，其余按考试加载
     */
    private fun loadVideos(refresh: Boolean) {
        // The filters are put into a map, turned into one JSON string by Gson and sent as a single
        // argument. The page comes from currentPage with a limit of 20, and the other filters are
        // fixed at "9" and "0".
        val params = HashMap<String, String>()
        params["token"] = UserPreferences.TOKEN
        params["account"] = UserPreferences.ACCOUNT
        params["collegeName"] = UserPreferences.SCHOOL
        params["page"] = currentPage.toString()
        params["limit"] = "20"
        params["typeCode"] = typeCode!!
        params["resourceType"] = "9"
        params["courriculumType"] = "0"
        params["classHourS"] = "0"
        params["classHourE"] = "0"
        params["yearPublishedS"] = "0"
        params["yearPublishedE"] = "0"
        val json: String = Gson().toJson(params)
        val deferred = api.moreClassciCoursesAsync(json)
        launchNet(
            deferred,
            object : DialogCallback<CourseListBean>() {
                // The error path also sets the status view to success, as the success path does,
                // after ending the load with false.
                override fun onError(e: RequestException) {
                    super.onError(e)
                    loadFinished(false)
                    findViewById<ViewStatusManager>(ViewIds.mViewStatusManager).setStatus(ViewStatusManager.ViewStatus.success)
                }

                override fun onSuccess(result: CourseListBean) {
                    // A refresh clears the list first, so the exam fallback below starts from an
                    // empty list as well.
                    if (refresh) {
                        adapter.setList(null)
                    }
                    // For example, resourceType 3 changes type to "exam" and reloads the same page
                    // with loadExam, and the video items of this response are not added.
                    if (result.resourceType != 8 && result.resourceType != 9) {
                        type = "exam"
                        loadExam(refresh)
                        return
                    }
                    type = "video"
                    for (data in result.list) {
                        val bean = ClassicListBean(result.resourceType, data)
                        adapter.addData(bean)
                    }
                    findViewById<ViewStatusManager>(ViewIds.mViewStatusManager).setStatus(ViewStatusManager.ViewStatus.success)
                    loadFinished(true)
                }
            },
            scope
        )
    }

    private fun loadExam(refresh: Boolean) {
        val deferred = api.getExamByTypeAsync(
            page = currentPage,
            examTypecode = typeCode!!
        )
        launchNet(
            deferred,
            object : DialogCallback<ExamSubjectListBean>() {
                override fun onError(e: RequestException) {
                    super.onError(e)
                    loadFinished(false)
                    findViewById<ViewStatusManager>(ViewIds.mViewStatusManager).setStatus(ViewStatusManager.ViewStatus.success)
                }

                override fun onSuccess(result: ExamSubjectListBean) {
                    if (refresh) {
                        adapter.setList(null)
                    }
                    // Each exam subject is wrapped with a fixed first argument of 1 and placed in
                    // the fourth slot, and the two slots in between are left null.
                    for (bean in result.exam) {
                        adapter.addData(ClassicListBean(1, null, null, bean))
                    }
                    loadFinished(true)
                    findViewById<ViewStatusManager>(ViewIds.mViewStatusManager).setStatus(ViewStatusManager.ViewStatus.success)
                }
            },
            scope
        )
    }

    override fun hasToolbar() = true
}
