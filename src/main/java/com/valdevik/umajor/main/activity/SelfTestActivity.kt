/*
 * Shows a paged list of self-test exams for the exam type code stored in UserPreferences, with a
 * search bar as the list header. initViewAfterView adds the header and sets the adapter's list
 * type before any rows arrive. setListener sends taps on the header to SearchActivity with
 * subjectType. BaseListActivity drives loadData, which always fetches through loadExam. loadExam
 * wraps each exam in a ClassicListBean and reports the outcome through loadFinished and the status
 * view.
 */
package com.valdevik.umajor.main.activity

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.zk.Umajor.R
import com.valdevik.umajor.DialogCallback
import com.valdevik.umajor.UserPreferences
import com.valdevik.umajor.ViewIds
import com.valdevik.umajor.divider
import com.valdevik.umajor.api.HomeApi
import com.valdevik.umajor.bean.ClassicListBean
import com.valdevik.umajor.bean.ExamSubjectListBean
import com.valdevik.umajor.core.RetrofitClient
import com.valdevik.umajor.core.base.BaseListActivity
import com.valdevik.umajor.core.exception.RequestException
import com.valdevik.umajor.core.extension.launchNet
import com.valdevik.umajor.core.widget.ViewStatusManager
import com.valdevik.umajor.main.adapter.ClassicListAdapter

class SelfTestActivity : BaseListActivity() {

    private val api: HomeApi by lazy { RetrofitClient.instance.create(HomeApi::class.java) }
    /**
     * Because it is lazy, whichever of initViewAfterView or setListener touches it first inflates
     * it, and both then use that same instance.
     */
    private val headView: View by lazy { View.inflate(activity, R.layout.head_search, null) }
    /**
     * Nothing in this class reassigns it, so the search screen is always opened with "exam".
     */
    private var subjectType: String = "exam"
    private val adapter = ClassicListAdapter()

    override fun hasToolbar(): Boolean = true

    override fun initViewAfterView() {
        super.initViewAfterView()
        setToolbar(UserPreferences.TYPE_TEXT, true)
        recyclerView.divider(activity, 1f)
        adapter.addHeaderView(headView)
        adapter.setListType("exam")
    }

    override fun loadData(refresh: Boolean) {
        loadExam(refresh)
    }

    override fun setListener() {
        headView.findViewById<LinearLayout>(ViewIds.ll_search).setOnClickListener {
            SearchActivity.start(activity, subjectType)
        }
    }

    override fun getAdapter(): ClassicListAdapter = adapter

    override fun layoutManager(): LinearLayoutManager = LinearLayoutManager(activity)


    /**
     * 加载专业自测
     */
    private fun loadExam(refresh: Boolean) {
        launchNet(this, api
          .getExamByTypeAsync(page = currentPage, examTypecode = UserPreferences.TYPE_CLASS_CODE),
          object : DialogCallback<ExamSubjectListBean>() {
              override fun onSuccess(result: ExamSubjectListBean) {
                  // Clearing waits for the reply, so a refresh replaces the old rows with the new
                  // page in one step.
                  if (refresh) {
                      adapter.setList(null)
                  }
                  // An empty page gets no special case here: no rows are added and the status is
                  // still set to success.
                  for(exam in result.exam) {
                      // Each exam is wrapped with first argument 1 and passed as examListBean.
                      val data = ClassicListBean(1, examListBean = exam)
                      adapter.addData(data)
                  }
                  loadFinished(true)
                  findViewById<ViewStatusManager>(ViewIds.mViewStatusManager).setStatus(ViewStatusManager.ViewStatus.success)
              }

              override fun onError(e: RequestException) {
                  super.onError(e)
                  // loadFinished(false) marks the page load as failed after DialogCallback's own
                  // error handling in super.onError.
                  loadFinished(false)
                  findViewById<ViewStatusManager>(ViewIds.mViewStatusManager).setStatus(ViewStatusManager.ViewStatus.success)
              }

          }, scope)
    }
}
