/*
 * Shows the user's collected courses as a paged vertical list with one-unit dividers.
 * BaseListFragment drives loading by calling loadData, and this class fetches the page numbered
 * currentPage through MineApi inside the fragment's scope. It then reports back with loadFinished.
 * On a refresh the adapter is emptied before the new page is added, while later pages are appended
 * to the rows already shown.
 */
package com.valdevik.umajor.main.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import com.valdevik.umajor.ViewIds
import com.valdevik.umajor.divider
import com.valdevik.umajor.api.MineApi
import com.valdevik.umajor.bean.CollectionCourseBean
import com.valdevik.umajor.DialogCallback
import com.valdevik.umajor.core.base.BaseListFragment
import com.valdevik.umajor.core.RetrofitClient
import com.valdevik.umajor.core.exception.RequestException
import com.valdevik.umajor.core.extension.launchNet
import com.valdevik.umajor.core.widget.ViewStatusManager
import com.valdevik.umajor.main.adapter.CollectionCourseAdapter

class CollectionCourseFragment : BaseListFragment() {
    /**
     * Built on first access, which happens inside loadData, and reused for every later page.
     */
    private val api by lazy {
        RetrofitClient.instance.create(MineApi::class.java)
    }

    private val adapter = CollectionCourseAdapter()

    override fun initViewAfterView() {
        super.initViewAfterView()
        recyclerView.divider(mContext, 1F)
    }

    override val mAdapter: CollectionCourseAdapter
        get() = adapter

    override fun layoutManager(): LinearLayoutManager {
        return LinearLayoutManager(context)
    }

    override var openLoading: Boolean = false


    override fun loadData(isRefresh: Boolean) {
        // currentPage is read when the request is built, so it must already point at the wanted
        // page before this call.
        launchNet(api.getCollectionCourses(page = currentPage), object : DialogCallback<List<CollectionCourseBean.Data>>() {
            override fun onSuccess(result: List<CollectionCourseBean.Data>) {
                if (isRefresh) {
                    mAdapter.setList(null)
                }
                mAdapter.addData(result)
                requireView().findViewById<ViewStatusManager>(ViewIds.mViewStatusManager).setStatus(ViewStatusManager.ViewStatus.success)
                loadFinished(true)


            }

            override fun onError(e: RequestException) {
                super.onError(e)
                loadFinished(false)
                requireView().findViewById<ViewStatusManager>(ViewIds.mViewStatusManager).setStatus(
                    ViewStatusManager.ViewStatus.success)
            }
        }, scope)
    }
}
