/*
 * Shows the teachers of one course in a plain list and opens TeacherDetailActivity with the tapped
 * teacher's speakerCode. Unlike the paged lists, it extends BaseFragment and wires the
 * RecyclerView from the fragment_course_catalog layout itself in initView. It makes a single
 * teacherInfoAsync request from initData.
 */
package com.valdevik.umajor.main.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import com.example.zk.Umajor.R
import com.valdevik.umajor.DialogCallback
import com.valdevik.umajor.divider
import com.valdevik.umajor.api.VideoApi
import com.valdevik.umajor.bean.TeacherBean
import com.valdevik.umajor.core.RetrofitClient
import com.valdevik.umajor.core.base.BaseFragment
import com.valdevik.umajor.core.extension.launchNet
import com.valdevik.umajor.main.activity.TeacherDetailActivity
import com.valdevik.umajor.main.adapter.TeacherIntroductionAdapter
import kotlinx.android.synthetic.main.fragment_course_catalog.*

/**
 * 教师介绍
 */
class TeacherIntroductionFragment : BaseFragment() {

    private val courseId: String by lazy { arguments?.getString("courseId") ?: "" }
    private val mAdapter: TeacherIntroductionAdapter by lazy { TeacherIntroductionAdapter() }
    private val api: VideoApi by lazy { RetrofitClient.instance.create(VideoApi::class.java) }

    override fun setListener() {
        mAdapter.setOnItemClickListener { _, _, position ->
            TeacherDetailActivity.start(mContext, mAdapter.data[position].speakerCode)
        }
    }


    override fun initView() {
        // mRecyclerView is resolved through the synthetic import of the layout that getLayoutId
        // returns.
        mRecyclerView.layoutManager = LinearLayoutManager(context)
        mRecyclerView.adapter = mAdapter

        mRecyclerView.divider(mContext, 1f)
    }

    override fun initData() {
        loadTeachers()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_course_catalog
    }

    /**
     * 加载教师信息
     */
    private fun loadTeachers() {
            launchNet(api.teacherInfoAsync(courseId = courseId), object :
                DialogCallback<List<TeacherBean>>() {
                // The whole list arrives in one response with no paging; onError is not
                // overridden, so failures get only DialogCallback's default handling.
                override fun onSuccess(result: List<TeacherBean>) {
                    mAdapter.addData(result)
                }
            }, scope)
    }

}
