/*
 * Shows the user's collected exams of one type as a paged vertical list. It follows the same cycle
 * as the course and question fragments, except that a type code travels with each request. The
 * type is set through newInstance, stored in the fragment arguments and read lazily on the first
 * load. Results replace the list on refresh and are appended otherwise, and loadFinished tells the
 * base list whether the page succeeded.
 */
package com.valdevik.umajor.main.fragment

import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.valdevik.umajor.ViewIds
import com.valdevik.umajor.divider
import com.valdevik.umajor.api.MineApi
import com.valdevik.umajor.bean.CollectionExamBean
import com.valdevik.umajor.DialogCallback
import com.valdevik.umajor.core.base.BaseListFragment
import com.valdevik.umajor.core.RetrofitClient
import com.valdevik.umajor.core.exception.RequestException
import com.valdevik.umajor.core.extension.launchNet
import com.valdevik.umajor.core.widget.ViewStatusManager
import com.valdevik.umajor.main.adapter.CollectionExamAdapter

class CollectionExamFragment : BaseListFragment() {
    /**
     * Falls back to 0 when the fragment was created without arguments or without a "type" entry,
     * and the value stays fixed after the first read.
     */
    private val mType by lazy {
        arguments?.getInt("type", 0) ?: 0
    }

    private val api by lazy {
        RetrofitClient.instance.create(MineApi::class.java)
    }

    private val adapter = CollectionExamAdapter()

    override fun initViewAfterView() {
        super.initViewAfterView()
        recyclerView.divider(mContext, 1F)
    }

    override val mAdapter: CollectionExamAdapter
        get() = adapter

    override fun layoutManager(): LinearLayoutManager {
        return LinearLayoutManager(context)
    }

    override var openLoading: Boolean = false

    override fun loadData(isRefresh: Boolean) {
        launchNet(api.getCollectionExams(page = currentPage, type = mType), object : DialogCallback<List<CollectionExamBean.Data>>() {
            override fun onSuccess(result: List<CollectionExamBean.Data>) {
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

    companion object {
        /**
         * The type is kept in the arguments rather than a constructor parameter because the
         * platform recreates fragments through the empty constructor and restores their arguments.
         */
        fun newInstance(type: Int): CollectionExamFragment {
            val fragment = CollectionExamFragment()
            fragment.arguments = bundleOf("type" to type)
            return fragment
        }
    }
}
