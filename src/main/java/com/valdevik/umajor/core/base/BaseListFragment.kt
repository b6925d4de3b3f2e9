/*
 * Adds paging to BaseFragment. initView wires the RecyclerView and SmartRefreshLayout to the
 * subclass's layout manager and adapter. initData asks for page 1, and each gesture moves
 * currentPage before calling loadData. The subclass must call loadFinished when a load ends, or
 * the refresh layout keeps animating.
 */
package com.valdevik.umajor.core.base

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.zk.Umajor.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.valdevik.umajor.ViewIds
import com.valdevik.umajor.core.widget.ViewStatusManager

/**
 * A paged list in core_list, as BaseListActivity; with openLoading the status shows loading until
 * loadData's callbacks set it.
 */
abstract class BaseListFragment : BaseFragment(), OnRefreshListener, OnLoadMoreListener {

    /**
     * These flags are read only in initView, so an override must hold its value by then, and
     * changing them later has no effect.
     */
    open var openLoading = true
    open var openRefresh = true
    open var openloadMore = true

    /**
     * Counts from 1 and is already moved when loadData runs, so loadData reads the page it should
     * fetch.
     */
    var currentPage = 1

    abstract val mAdapter: BaseQuickAdapter<*, *>

    /**
     * Looked up through requireView on every read, so it throws before onCreateView or after
     * onDestroyView.
     */
    val recyclerView: RecyclerView get() = requireView().findViewById(ViewIds.recyclerView)

    val smartRefreshView: RefreshLayout get() = requireView().findViewById<SmartRefreshLayout>(ViewIds.mSmartRefreshLayout)

    abstract fun loadData(isRefresh: Boolean)

    abstract fun layoutManager(): RecyclerView.LayoutManager

    open fun initViewAfterView() {}

    override fun getLayoutId() = R.layout.core_list

    override fun initView() {
        // The layout manager is set before the adapter, and initViewAfterView runs last, so a
        // subclass sees a fully wired list.
        recyclerView.layoutManager = layoutManager()
        recyclerView.adapter = mAdapter
        smartRefreshView.setEnableRefresh(openRefresh)
        smartRefreshView.setEnableLoadMore(openloadMore)
        smartRefreshView.setOnRefreshListener(this)
        smartRefreshView.setOnLoadMoreListener(this)
        if (openLoading) {
            // Loading is set only once here, and every later status change is left to the
            // subclass's load callbacks.
            requireView().findViewById<ViewStatusManager>(ViewIds.mViewStatusManager).setStatus(ViewStatusManager.ViewStatus.loading)
        }
        initViewAfterView()
    }

    override fun initData() = loadData(true)

    override fun onRefresh(refreshLayout: RefreshLayout) {
        currentPage = 1
        loadData(true)
    }

    /**
     * Increments first, so from page 2 the next loadData(false) fetches page 3.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        currentPage++
        loadData(false)
    }

    /** Ends the refresh or load more; a failed page is asked for again by the next load more. */
    fun loadFinished(success: Boolean = true) {
        // If page 3 fails, currentPage goes back to 2 and the next load more asks for 3 again,
        // while a failed refresh at page 1 stays at 1.
        if (!success && currentPage > 1) currentPage--
        smartRefreshView.finishRefresh(success)
        // Both finish calls are made because nothing records which gesture started the load.
        smartRefreshView.finishLoadMore(success)
    }
}
