/*
 * Loads the subjects of wrong questions once through TestCenterApi into an ErrorExamAdapter. The
 * shared ListCallback fills the rows and sets the status.
 */
package com.valdevik.umajor.main.activity

import androidx.recyclerview.widget.LinearLayoutManager
import com.valdevik.umajor.api.TestCenterApi
import com.valdevik.umajor.core.RetrofitClient
import com.valdevik.umajor.core.base.BaseListActivity
import com.valdevik.umajor.core.extension.launchNet
import com.valdevik.umajor.divider
import com.valdevik.umajor.main.adapter.ErrorExamAdapter

/**
 * The subjects with wrong questions; a row opens ErrorExamNumActivity to build a paper from them.
 */
class ErrorExamActivity : BaseListActivity() {

    private val api by lazy { RetrofitClient.instance.create(TestCenterApi::class.java) }
    private val adapter = ErrorExamAdapter()
    /**
     * The request takes no page, so load-more is off.
     */
    override var openloadMore = false

    override fun hasToolbar(): Boolean = true

    override fun initViewAfterView() {
        super.initViewAfterView()
        setToolbar("错题组卷", true)
        recyclerView.divider(activity, 1f)
    }

    override fun loadData(refresh: Boolean) {
        // Neither refresh nor currentPage is sent, so every load, a pull-to-refresh included, asks
        // for the same full list.
        launchNet(this, api.getErrorSubjects(), ListCallback(this, adapter), scope)
    }

    override fun getAdapter(): ErrorExamAdapter = adapter

    override fun layoutManager(): LinearLayoutManager = LinearLayoutManager(activity)
}
