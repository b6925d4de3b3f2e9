/*
 * Shows a course's lessons as a paged list and sends the lesson to play over the Rx bus. The
 * factory stores courseId and an optional playCode as arguments. Each loadData call posts a JSON
 * body with the user's token, account, school, course and page, and appends the returned rows to
 * the adapter. While a playCode is pending, pages keep loading until a row with that videoCode is
 * found; that row is highlighted and sent. Without a playCode, the first row of page one is sent.
 */
package com.valdevik.umajor.main.fragment

import android.text.TextUtils
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.LogUtils
import com.eightbitlab.rxbus.Bus
import com.google.gson.Gson
import com.valdevik.umajor.DialogCallback
import com.valdevik.umajor.UserPreferences
import com.valdevik.umajor.divider
import com.valdevik.umajor.api.VideoApi
import com.valdevik.umajor.bean.CourseCatalogBean
import com.valdevik.umajor.core.RetrofitClient
import com.valdevik.umajor.core.base.BaseListFragment
import com.valdevik.umajor.core.exception.RequestException
import com.valdevik.umajor.core.extension.launchNet
import com.valdevik.umajor.main.adapter.CourseCatalogAdapter

/**
 * 课程目录
 */
@Suppress("unused")
class CourseCatalogFragment : BaseListFragment() {

    //课程CODE
    private val courseId: String by lazy { arguments?.getString("courseId") ?: "" }

    //准备播放这节课程CODE
    private lateinit var playCode: String

    override var openLoading: Boolean = false
    override var openRefresh: Boolean = false

    private val api:VideoApi by lazy {
        RetrofitClient.instance.create(VideoApi::class.java)
    }

    override fun layoutManager(): LinearLayoutManager = LinearLayoutManager(context)

    override val mAdapter: CourseCatalogAdapter = CourseCatalogAdapter()

    override fun initView() {
        super.initView()
        // A missing or null "playCode" argument becomes an empty string, and an empty playCode
        // turns off the search branch in loadCatalog.
        playCode = arguments?.getString("playCode") ?: ""
        recyclerView.divider(mContext, 1f)
    }

    override fun setListener() {
        mAdapter.setOnItemClickListener { adapter, _, position ->
            run {
                // A click marks the row as playing and sends it with type 1. Automatic selections
                // in loadCatalog send type 0.
                mAdapter.setPlayingPosition(position)
                mAdapter.data[position].type = 1
                Bus.send(mAdapter.data[position])
            }
        }
    }

    override fun loadData(refresh: Boolean) {
        loadCatalog()
    }

    private fun loadCatalog() {
        val pageParames = HashMap<String, String>()
        pageParames["token"] = UserPreferences.TOKEN
        pageParames["account"] = UserPreferences.ACCOUNT
        pageParames["collegeName"] = UserPreferences.SCHOOL
        pageParames["courseId"] = courseId
        // Pages hold 20 rows, and currentPage is kept by the base list fragment.
        pageParames["page"] = "$currentPage"
        pageParames["limit"] = "20"
        val jsonParames = Gson().toJson(pageParames)
        launchNet(api.courseCatalogAsync(jsonParames), object : DialogCallback<CourseCatalogBean>(false) {
            override fun onSuccess(result: CourseCatalogBean) {
                if (!TextUtils.isEmpty(playCode)) {
                    // In search mode, an empty page means the catalog ended before the code was
                    // found, so paging stops here.
                    if ( result.list.isEmpty()){
                        loadFinished(true)
                        return
                    }
                    mAdapter.addData(result.list)
                    var hasTargetVideoCode = false
                    // Scans every loaded row, not only the new page. return@forEachIndexed ends
                    // only the current lambda call, but later rows cannot match because playCode
                    // has just been cleared.
                    mAdapter.data.forEachIndexed { index, data ->
                        if (playCode == data.videoCode) {
                            recyclerView.scrollToPosition(index)
                            hasTargetVideoCode = true
                            mAdapter.setPlayingPosition(index)
                            mAdapter.notifyDataSetChanged()
                            mAdapter.data[index].type = 0
                            Bus.send(mAdapter.data[index])
                            playCode = ""
                            return@forEachIndexed
                        }
                    }
                    // If the code is still not found, another page is requested, and this repeats
                    // until the code is found or an empty page arrives.
                    if (hasTargetVideoCode == false) {
                        this@CourseCatalogFragment.onLoadMore(smartRefreshView)
                    }
                } else {
                    mAdapter.addData(result.list)
                    // Only page one triggers a default selection, so loading more pages later does
                    // not switch the lesson.
                    if (currentPage == 1 && result.list.isNotEmpty()) {
                        LogUtils.e("通知VideoActivity")
                        result.list[0].type = 0
                        Bus.send(result.list[0])
                    }
                }
                loadFinished(true)
            }

            override fun onError(e: RequestException) {
                super.onError(e)
                // Failed requests still end the loading state, passing false.
                loadFinished(false)
            }
        }, scope)
    }

    companion object Factory {
        /**
         * playCode may be null, and initView reads a null value back as an empty string.
         */
        fun create(courseId: String, playCode: String?): CourseCatalogFragment =
                CourseCatalogFragment().apply {
                    arguments = bundleOf("courseId" to courseId, "playCode" to playCode)
                }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
