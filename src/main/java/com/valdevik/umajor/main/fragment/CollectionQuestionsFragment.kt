/*
 * Shows the user's collected questions as a paged vertical list, following the same load cycle as
 * the other collection fragments. BaseListFragment calls loadData, the page numbered currentPage
 * is fetched through MineApi in the fragment's scope, and the adapter is filled on success.
 */
package com.valdevik.umajor.main.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import com.valdevik.umajor.ViewIds
import com.valdevik.umajor.divider
import com.valdevik.umajor.api.MineApi
import com.valdevik.umajor.bean.CollectionQuestionBean
import com.valdevik.umajor.DialogCallback
import com.valdevik.umajor.core.base.BaseListFragment
import com.valdevik.umajor.core.RetrofitClient
import com.valdevik.umajor.core.exception.RequestException
import com.valdevik.umajor.core.extension.launchNet
import com.valdevik.umajor.core.widget.ViewStatusManager
import com.valdevik.umajor.main.adapter.CollectionQuestionAdapter

class CollectionQuestionsFragment : BaseListFragment() {
    private val api by lazy {
        RetrofitClient.instance.create(MineApi::class.java)
    }

    private val adapter = CollectionQuestionAdapter()

    override fun initViewAfterView() {
        super.initViewAfterView()
        recyclerView.divider(mContext, 1F)
    }

    override val mAdapter: CollectionQuestionAdapter
        get() = adapter

    override fun layoutManager(): LinearLayoutManager {
        return LinearLayoutManager(context)
    }

    override var openLoading: Boolean = false

    override fun loadData(isRefresh: Boolean) {
        launchNet(api.getCollectionQuestions(page = currentPage), object : DialogCallback<List<CollectionQuestionBean.Data>>() {
            override fun onSuccess(result: List<CollectionQuestionBean.Data>) {
                // setList(null) empties the adapter so that a refresh starts over from the fetched
                // page instead of appending it after the rows already shown.
                if (isRefresh) {
                    mAdapter.setList(null)
                }
                mAdapter.addData(result)
                requireView().findViewById<ViewStatusManager>(ViewIds.mViewStatusManager).setStatus(ViewStatusManager.ViewStatus.success)
                loadFinished(true)
            }

            override fun onError(e: RequestException) {
                super.onError(e)
                // Both callbacks call loadFinished, and passing false here lets the base list tell
                // a failed page from a loaded one.
                loadFinished(false)
                requireView().findViewById<ViewStatusManager>(ViewIds.mViewStatusManager).setStatus(
                    ViewStatusManager.ViewStatus.success)
            }
        }, scope)
    }
}
