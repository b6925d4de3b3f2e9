// Replacement for SmartRefreshLayout v1's listeners (com.scwang.smartrefresh.layout.listener), called with the v1 layout.
package com.scwang.smartrefresh.layout.listener

import com.scwang.smartrefresh.layout.api.RefreshLayout

interface OnRefreshListener {
    fun onRefresh(refreshLayout: RefreshLayout)
}

interface OnLoadMoreListener {
    fun onLoadMore(refreshLayout: RefreshLayout)
}
