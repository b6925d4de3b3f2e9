package com.valdevik.umajor.core.base

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.zk.Umajor.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.valdevik.umajor.ViewIds

/**
 * A paged list in core_list. The first page loads on start; pull to refresh reloads page 1 and
 * load more asks for the next page. loadData's callbacks end each load with loadFinished.
 */
abstract class BaseListActivity : BaseActivity(), OnRefreshListener, OnLoadMoreListener {

    open var openRefresh = true
    open var openloadMore = true

    var currentPage = 1

    val recyclerView: RecyclerView by lazy { findViewById<RecyclerView>(ViewIds.recyclerView) }

    private val refreshLayout by lazy { findViewById<SmartRefreshLayout>(ViewIds.mSmartRefreshLayout) }

    abstract fun loadData(refresh: Boolean)

    abstract fun layoutManager(): RecyclerView.LayoutManager

    abstract fun getAdapter(): BaseQuickAdapter<*, *>

    open fun initViewAfterView() {}

    override fun getContentView(): Any? = R.layout.core_list

    override fun initView() {
        recyclerView.layoutManager = layoutManager()
        recyclerView.adapter = getAdapter()
        refreshLayout.setEnableRefresh(openRefresh)
        refreshLayout.setEnableLoadMore(openloadMore)
        refreshLayout.setOnRefreshListener(this)
        refreshLayout.setOnLoadMoreListener(this)
        initViewAfterView()
    }

    override fun initData() = loadData(true)

    override fun onRefresh(refreshLayout: RefreshLayout) {
        currentPage = 1
        loadData(true)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        currentPage++
        loadData(false)
    }

    /** Ends the refresh or load more; a failed page is asked for again by the next load more. */
    fun loadFinished(success: Boolean = true) {
        if (!success && currentPage > 1) currentPage--
        refreshLayout.finishRefresh(success)
        refreshLayout.finishLoadMore(success)
    }
}
