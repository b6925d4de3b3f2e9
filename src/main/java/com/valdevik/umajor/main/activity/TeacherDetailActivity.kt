/*
 * Shows a teacher's profile in a list header, with that teacher's courses listed below it page by
 * page. The base class calls loadData, which calls loadCourses. loadCourses packs token, account,
 * page, a limit of 20 and speakerCode into a JSON string and sends it to teacherDetailAsync. A
 * successful reply replaces the list on page 1 and appends to it on later pages, then fills the
 * header with the lecturer's data. Both success and error report back to the base class through
 * loadFinished.
 */
package com.valdevik.umajor.main.activity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.LinearLayoutManager
import com.valdevik.umajor.main.adapter.CourseListAdapter
import com.example.zk.Umajor.R
import com.google.gson.Gson
import com.valdevik.umajor.DialogCallback
import com.valdevik.umajor.UserPreferences
import com.valdevik.umajor.ViewIds
import com.valdevik.umajor.api.HomeApi
import com.valdevik.umajor.bean.TeacherDetailBean
import com.valdevik.umajor.core.RetrofitClient
import com.valdevik.umajor.core.base.BaseListActivity
import com.valdevik.umajor.core.exception.RequestException
import com.valdevik.umajor.core.extension.launchNet
import com.valdevik.umajor.core.widget.ViewStatusManager
import com.valdevik.umajor.getTeacherImgUrl
import com.valdevik.umajor.loadAvatar

/**
 * 名师简介
 */
class TeacherDetailActivity : BaseListActivity() {
    private val api: HomeApi by lazy {
        RetrofitClient.instance.create(HomeApi::class.java)
    }
    /**
     * A single adapter instance is handed to the base class through getAdapter, and the header is
     * attached to it.
     */
    private val adapter = CourseListAdapter()
    /**
     * The header is inflated once and added in initViewAfterView, then bindLecture fills it in
     * after each successful load.
     */
    private val headView by lazy { View.inflate(activity, R.layout.head_teacher_detail, null) }
    /**
     * This holds the value passed to start, and it is null if the activity was opened without that
     * extra.
     */
    private val speakerCode by lazy { intent.getStringExtra("speakerCode") }

    /**
     * Toolbar elevation only exists from Lollipop on.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun initViewAfterView() {
        super.initViewAfterView()
        setToolbar("名师简介", true)
        //去掉阴影
        toolbar.elevation = 0F
        adapter.addHeaderView(headView)
    }

    override fun loadData(refresh: Boolean) {
        loadCourses()
    }

    private fun loadCourses() {
        //参数集合
        val map = HashMap<String,String?>()
        map["token"] = UserPreferences.TOKEN
        map["account"] = UserPreferences.ACCOUNT
        // currentPage is managed by the base list class. The limit is fixed at 20 items per
        // request.
        map["page"] = currentPage.toString()
        map["limit"] = "20"
        map["speakerCode"] = speakerCode
        //封装参数
        val json = Gson().toJson(map)

        launchNet(
            context = this,
            block = api.teacherDetailAsync(json),
            callback = object : DialogCallback<TeacherDetailBean>() {
                // Even on error, the status view is set to success, the same as in onSuccess. The
                // list keeps whatever it already held.
                override fun onError(e: RequestException) {
                    super.onError(e)
                    loadFinished(false)
                    //加载完成
                    val viewStatusManager =
                        findViewById<ViewStatusManager>(ViewIds.mViewStatusManager)
                    viewStatusManager.setStatus(ViewStatusManager.ViewStatus.success)
                }

                override fun onSuccess(data: TeacherDetailBean) {
                    //清除添加前
                    if (currentPage == 1)
                        adapter.setList(null)
                    adapter.addData(data.CourseList)
                    val viewStatusManager =
                        findViewById<ViewStatusManager>(ViewIds.mViewStatusManager)
                    viewStatusManager.setStatus(ViewStatusManager.ViewStatus.success)
                    loadFinished(true)
                    //绑定讲师信息
                    bindLecture(data.LectureOne)
                }
            },
            scope = scope
        )

    }

    companion object {
        /**
         * This is the one shown way to open the screen with a speakerCode.
         */
        fun start(context: Context, speakerCode: String) {
            val intent = Intent(context, TeacherDetailActivity::class.java)
            intent.putExtra("speakerCode", speakerCode)
            context.startActivity(intent)
        }
    }

    override fun getAdapter(): CourseListAdapter {
        return adapter
    }

    override fun layoutManager(): LinearLayoutManager {
        return LinearLayoutManager(activity)
    }

    private fun bindLecture(lecture: TeacherDetailBean.Lecture) {
        val img_avatar = headView.findViewById<ImageView>(ViewIds.img_avatar)
        img_avatar.loadAvatar(path = getTeacherImgUrl(
            url = lecture.speakerIntroduFirstPhoto
        ))
        val tvName = headView.findViewById<TextView>(ViewIds.tv_name)
        tvName.text = lecture.speakerName
        val tvDesc = headView.findViewById<TextView>(ViewIds.tv_desc)
        val desc = getString(R.string.introduction)
        // The introduction string resource serves as a format pattern, and the lecturer's
        // introduction text is inserted into it.
        tvDesc.text = String.format(desc, lecture.speakerIntroduFirst)
    }

    /**
     * This tells the base class to set up the toolbar that setToolbar fills in.
     */
    override fun hasToolbar(): Boolean {
        return true
    }

}
