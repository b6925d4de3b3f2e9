package com.valdevik.umajor.main.activity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.valdevik.umajor.DialogCallback
import com.valdevik.umajor.ViewIds
import com.valdevik.umajor.core.base.BaseListActivity
import com.valdevik.umajor.core.exception.RequestException
import com.valdevik.umajor.core.widget.ViewStatusManager

/**
 * Fills a list screen from one page: page 1 replaces the rows, later pages append. An empty list
 * shows the empty status.
 */
class ListCallback<T>(
    private val screen: BaseListActivity,
    private val adapter: BaseQuickAdapter<T, *>
) : DialogCallback<List<T>>() {

    override fun onSuccess(result: List<T>) {
        if (screen.currentPage == 1) adapter.setList(result) else adapter.addData(result)
        screen.findViewById<ViewStatusManager>(ViewIds.mViewStatusManager).setStatus(
            if (adapter.data.isEmpty()) ViewStatusManager.ViewStatus.empty else ViewStatusManager.ViewStatus.success
        )
        screen.loadFinished(true)
    }

    override fun onError(e: RequestException) {
        super.onError(e)
        screen.loadFinished(false)
    }
}
