/*
 * Shows learning progress as two sticky sections, one of video entries and one of exam entries,
 * all from a single network call. initView wires the sticky layout to its layout manager and
 * adapter, turns off load-more, shows the loading status and makes the status view's reload call
 * initData. setListener makes pull-to-refresh call initData too. Each load either marks the screen
 * as error or empty, or rebuilds the shared sections list with buildSection and gives it and the
 * raw result to the adapter. The refresh indicator is then closed in every case.
 */
package com.valdevik.umajor.main.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import com.example.zk.Umajor.R
import com.qmuiteam.qmui.widget.section.QMUISection
import com.qmuiteam.qmui.widget.section.QMUIStickySectionLayout
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.valdevik.umajor.DialogCallback
import com.valdevik.umajor.ViewIds
import com.valdevik.umajor.api.LearningProgressApi
import com.valdevik.umajor.bean.LearningProgressBean
import com.valdevik.umajor.bean.LearningProgressSectionBean
import com.valdevik.umajor.bean.TestInformationHeadBean
import com.valdevik.umajor.core.RetrofitClient
import com.valdevik.umajor.core.base.BaseFragment
import com.valdevik.umajor.core.exception.RequestException
import com.valdevik.umajor.core.extension.launchNet
import com.valdevik.umajor.core.widget.ViewStatusManager
import com.valdevik.umajor.main.adapter.LearningProgressAdapter

class LearningProgressFragment : BaseFragment() {
    /**
     * Created lazily, so the Retrofit service is first built when initData runs.
     */
    private val api by lazy {
        RetrofitClient.instance.create(LearningProgressApi::class.java)
    }
    private val mLayoutManager by lazy { LinearLayoutManager(mContext) }
    private val mAdapter by lazy { LearningProgressAdapter(mContext) }

    /**
     * Reused by every load; onSuccess clears it before refilling, so a refresh replaces the two
     * sections instead of adding two more.
     */
    val sections: ArrayList<QMUISection<TestInformationHeadBean, LearningProgressSectionBean>> = ArrayList()

    override fun getLayoutId(): Int = R.layout.fragment_test_information

    override fun hasToolbar(): Boolean = true

    override fun initView() {
        val title = getString(R.string.learning_progress)
        setToolbar(title)

        requireView().findViewById<QMUIStickySectionLayout>(ViewIds.mSectionLayout).also {
            it.setLayoutManager(mLayoutManager)
            it.setAdapter(mAdapter, true)
        }
        requireView().findViewById<SmartRefreshLayout>(ViewIds.mSmartRefreshLayout).also {
            it.setEnableLoadMore(false)
        }

        // The screen starts in loading; the listener below lets the status view's reload retry the
        // same request after an error or empty result.
        requireView().findViewById<ViewStatusManager>(ViewIds.mViewStatusManager).also {
            it.setStatus(ViewStatusManager.ViewStatus.loading)
        }
        requireView().findViewById<ViewStatusManager>(ViewIds.mViewStatusManager).also {
            it.setStatusChangeListener(object : ViewStatusManager.StatusChangeListener {
                override fun reload() {
                    initData()
                }
            })
        }
    }


    override fun initData() {
        launchNet(
            this,
            api.learningProgressAsync(),
            object : DialogCallback<LearningProgressBean.Data>() {
                override fun onError(e: RequestException) {
                    super.onError(e)
                    requireView().findViewById<ViewStatusManager>(ViewIds.mViewStatusManager).also {
                        it.setStatus(ViewStatusManager.ViewStatus.error)
                    }
                }

                override fun onSuccess(result: LearningProgressBean.Data) {


                    // Empty is decided by the two counts, not by the list sizes; with VEExamCount
                    // 0 and VEVideoCount 0 the adapter is not updated here, so content from an
                    // earlier load is not replaced.
                    if (result.VEExamCount + result.VEVideoCount == 0) {
                        requireView().findViewById<ViewStatusManager>(ViewIds.mViewStatusManager).also {
                            it.setStatus(ViewStatusManager.ViewStatus.empty)
                        }
                        return
                    }


                    requireView().findViewById<ViewStatusManager>(ViewIds.mViewStatusManager).also {
                        it.setStatus(ViewStatusManager.ViewStatus.success)
                    }
                    // The status is set to success before the lists are rebuilt; sections is
                    // emptied so the section order stays video first, exam second.
                    sections.clear()
                    sections.add(
                        buildSection(
                            1,
                            getString(R.string.video_course_learning_notes),
                            false,
                            result
                        )
                    )
                    sections.add(
                        buildSection(
                            2,
                            getString(R.string.record_of_self_test),
                            false,
                            result
                        )
                    )
                    // The adapter gets the section structure and also the full result object, so
                    // it can read progress values beyond the per-item lists.
                    mAdapter.setData(sections, false)
                    mAdapter.setProgressData(result)
                }

                override fun onComplete() {
                    super.onComplete()
                    // Runs after both success and error, so a pull-to-refresh spinner always
                    // stops, here with a 200 ms delay.
                    requireView().findViewById<SmartRefreshLayout>(ViewIds.mSmartRefreshLayout)
                        .finishRefresh(200)
                }
            },
            scope
        )
    }

    override fun setListener() {
        requireView().findViewById<SmartRefreshLayout>(ViewIds.mSmartRefreshLayout)
            .setOnRefreshListener(object : OnRefreshListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    // A refresh reruns the same request without setting the status back to
                    // loading.
                    initData()
                }
            })
    }

    // Type 1 lists the videos, type 2 the exams
    private fun buildSection(
        type: Int,
        head: String,
        isFold: Boolean,
        data: LearningProgressBean.Data
    ): QMUISection<TestInformationHeadBean, LearningProgressSectionBean> {
        val testInfo = TestInformationHeadBean(head)
        val items = ArrayList<LearningProgressSectionBean>()


        // Each item carries its type and exactly one of exam or video, the other being null; a
        // type other than 1 or 2 yields a section with no items.
        if (type == 1) {
            val umVideoList = data.UMVideo
            for (umVideo in umVideoList) {
                items.add(LearningProgressSectionBean(type, null, umVideo))
            }
        } else if (type == 2) {
            val umExamList = data.UMExam
            for (umExam in umExamList) {
                items.add(LearningProgressSectionBean(type, umExam, null))
            }
        }

        // Both callers pass false for isFold, so the two sections start unfolded.
        return QMUISection(testInfo, items, isFold)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
