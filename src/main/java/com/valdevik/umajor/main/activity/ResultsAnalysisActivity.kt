/*
 * Pages the user's results from HomeApi.resultsAnalysisAsync into a ResultsAnalysisAdapter. The
 * shared ListCallback handles the rows, the status and the end of each load.
 */
package com.valdevik.umajor.main.activity

import androidx.recyclerview.widget.LinearLayoutManager
import com.valdevik.umajor.api.HomeApi
import com.valdevik.umajor.core.RetrofitClient
import com.valdevik.umajor.core.base.BaseListActivity
import com.valdevik.umajor.core.extension.launchNet
import com.valdevik.umajor.divider
import com.valdevik.umajor.main.adapter.ResultsAnalysisAdapter

/**
 * The user's graded papers, 20 a page.
 */
class ResultsAnalysisActivity : BaseListActivity() {

    private val api by lazy { RetrofitClient.instance.create(HomeApi::class.java) }
    private val adapter = ResultsAnalysisAdapter()

    override fun hasToolbar(): Boolean = true

    override fun initViewAfterView() {
        super.initViewAfterView()
        setToolbar("成绩分析", true)
        recyclerView.divider(activity, 1f)
    }

    override fun loadData(refresh: Boolean) {
        // currentPage is sent on every load, so page 1 replaces the rows and later pages are
        // appended by ListCallback.
        launchNet(this, api.resultsAnalysisAsync(page = currentPage), ListCallback(this, adapter), scope)
    }

    override fun getAdapter(): ResultsAnalysisAdapter = adapter

    override fun layoutManager(): LinearLayoutManager = LinearLayoutManager(activity)
}
