/*
 * Lists the exam paper sets related to one course and opens PrepareExamAntivity with the tapped
 * row's examid. newInstance is how the fragment gets its courseId. loadData ignores refresh and
 * calls loadExams, which passes courseId and currentPage straight to relevantPapersAsync.
 * loadExams then reports the outcome to BaseListFragment through loadFinished.
 */
package com.valdevik.umajor.main.fragment

import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.valdevik.umajor.DialogCallback
import com.valdevik.umajor.api.VideoApi
import com.valdevik.umajor.bean.RelevantPapersBean
import com.valdevik.umajor.core.RetrofitClient
import com.valdevik.umajor.core.base.BaseListFragment
import com.valdevik.umajor.core.exception.RequestException
import com.valdevik.umajor.core.extension.launchNet
import com.valdevik.umajor.main.activity.exam.PrepareExamAntivity
import com.valdevik.umajor.main.adapter.RelevantPapersAdapter

/**
 * 相关套卷
 */
class RelevantPapersFragment : BaseListFragment() {

    companion object Factory{
        /**
         * Stores courseId in the arguments bundle, where the lazy courseId below reads it back; a
         * fragment built without this factory reads an empty string.
         */
        fun newInstance(courseId: String):RelevantPapersFragment{
            return RelevantPapersFragment().apply {
                arguments = bundleOf("courseId" to courseId)
            }
        }
    }

    private val courseId : String by lazy {
        arguments?.getString("courseId") ?: ""
    }
    private val api by lazy { RetrofitClient.instance.create(VideoApi::class.java) }

    override val mAdapter: RelevantPapersAdapter = RelevantPapersAdapter()

    override var openLoading: Boolean = false
    override var openRefresh: Boolean = false

    override fun initViewAfterView() {
        super.initViewAfterView()
    }

    override fun setListener() {
        mAdapter.setOnItemClickListener { adapter, view, position ->
           PrepareExamAntivity.start(mContext, mAdapter.data[position].examid)
        }
    }

    override fun layoutManager(): LinearLayoutManager {
        return LinearLayoutManager(mContext)
    }

    override fun loadData(refresh: Boolean) {
        loadExams()
    }

    /**
     * 加载套卷信息
     */
    private fun loadExams() {
            launchNet(api.relevantPapersAsync(courseId = courseId,page = currentPage), object :
                DialogCallback<com.valdevik.umajor.bean.RelevantPapersBean>(false) {
                override fun onSuccess(result: com.valdevik.umajor.bean.RelevantPapersBean) {
                    // Rows are only ever appended, on every page including the first; an empty
                    // examList adds nothing but still counts as a successful load.
                    if (result.examList.isNotEmpty()) {
                        mAdapter.addData(result.examList)
                    }
                    loadFinished(true)
                }

                override fun onError(e: RequestException) {
                    super.onError(e)
                    // Errors go through the callback's default handling first, and then
                    // loadFinished(false) tells the base class that the request ended.
                    loadFinished(false)
                }
            }, scope)
    }

}
