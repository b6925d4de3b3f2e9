// Replacement for SmartRefreshLayout v1's view (com.scwang.smartrefresh.layout), handing on to the served androidx
// SwipeRefreshLayout for pull to refresh; it asks for more when its scrolled content reaches the end.
package com.scwang.smartrefresh.layout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
// aliased: inside this class the bare name is SwipeRefreshLayout.OnRefreshListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener as V1OnRefreshListener

class SmartRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SwipeRefreshLayout(context, attrs), RefreshLayout {

    private var refreshListener: V1OnRefreshListener? = null
    private var loadMoreListener: OnLoadMoreListener? = null
    private var enableRefresh = true
    private var enableLoadMore = true
    private var loadingMore = false

    init {
        super.setOnRefreshListener(OnRefreshListener { refreshListener?.onRefresh(this) })
    }

    override fun setOnRefreshListener(listener: V1OnRefreshListener): RefreshLayout {
        refreshListener = listener
        return this
    }

    override fun setOnLoadMoreListener(listener: OnLoadMoreListener): RefreshLayout {
        loadMoreListener = listener
        return this
    }

    override fun setEnableRefresh(enabled: Boolean): RefreshLayout {
        enableRefresh = enabled
        return this
    }

    /** With refresh off the content counts as scrollable upwards, so no pull starts. */
    override fun canChildScrollUp() = !enableRefresh || super.canChildScrollUp()

    override fun setEnableLoadMore(enabled: Boolean): RefreshLayout {
        enableLoadMore = enabled
        return this
    }

    override fun finishRefresh(success: Boolean): RefreshLayout {
        isRefreshing = false
        return this
    }

    /** Hides the refresh indicator after [delayed] milliseconds. */
    override fun finishRefresh(delayed: Int): RefreshLayout {
        postDelayed({ isRefreshing = false }, delayed.toLong())
        return this
    }

    override fun finishLoadMore(success: Boolean): RefreshLayout {
        loadingMore = false
        return this
    }

    override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int, consumed: IntArray) {
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed)
        // At the end of the content one load is asked for, until finishLoadMore.
        if (!target.canScrollVertically(1) && enableLoadMore && !loadingMore) {
            loadingMore = true
            loadMoreListener?.onLoadMore(this)
        }
    }
}
