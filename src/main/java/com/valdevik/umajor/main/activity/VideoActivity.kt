/*
 * Shows one course's video page: on start it posts token, account, school and course id as JSON to
 * load the course detail, fills the header and favourite icon, then asks for a document address by
 * the course's type code. Four tabs are built, and the catalog tab posts chosen items on the bus;
 * each item sets the title, `videoCode` and player URL, and autoplays when its type is 1. When the
 * player reports ready, `playVideo` sends a start-play request, so a catalog item must have
 * arrived before `onReady` runs.
 */
package com.valdevik.umajor.main.activity

import android.content.Context
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.text.TextUtils
import androidx.core.os.bundleOf
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.example.zk.Umajor.R
import com.google.gson.Gson
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.xzwzz.raisebook.core.utils.StatusBarUtil
import com.valdevik.umajor.DialogCallback
import com.valdevik.umajor.UserPreferences
import com.valdevik.umajor.api.VideoApi
import com.valdevik.umajor.bean.CourseCatalogBean
import com.valdevik.umajor.bean.DocBean
import com.valdevik.umajor.bean.VideoDetailBean
import com.valdevik.umajor.bean.VideoPlayBean
import com.valdevik.umajor.core.RetrofitClient
import com.valdevik.umajor.core.base.CommonPagerAdapter
import com.valdevik.umajor.core.exception.RequestException
import com.valdevik.umajor.core.extension.launchNet
import com.valdevik.umajor.core.widget.ViewStatusManager
import com.valdevik.umajor.getImgUrl
import com.valdevik.umajor.getVideoUrl
import com.valdevik.umajor.main.BrowserFileActivity
import com.valdevik.umajor.main.fragment.CourseCatalogFragment
import com.valdevik.umajor.main.fragment.RelevantCourseFragment
import com.valdevik.umajor.main.fragment.RelevantPapersFragment
import com.valdevik.umajor.main.fragment.TeacherIntroductionFragment
import kotlinx.android.synthetic.main.activity_video.*
import kotlinx.coroutines.ExperimentalCoroutinesApi

class VideoActivity : VideoDetailBaseActivity<StandardGSYVideoPlayer>() {
    /**
     * Built on first use, then shared by every request in this screen.
     */
    private val apiLazy = lazy { RetrofitClient.instance.create(VideoApi::class.java) }

    /**
     * Null until the detail request succeeds, and the favourite click is ignored while it is null.
     */
    private var videoDetail: VideoDetailBean? = null
    /**
     * Falls back to "" when the extra is absent, which makes `initView` and `loadVideoDetail`
     * return early.
     */
    private val courseIdLazy = lazy { intent.getStringExtra("courseId") ?: "" }
    private val videoImgLazy = lazy { intent.getStringExtra("videoImg") }
    /**
     * Null when opened through `start`, and handed as-is to the catalog fragment.
     */
    private val playCodeLazy = lazy { intent.getStringExtra("playCode") }

    private var filePathName: String? = null
    /**
     * Stays empty until `loadDoc` succeeds, and the document click does nothing while it is empty.
     */
    private var docUrl = ""

    /**
     * Assigned only in the bus handler in `initView`, and read by `playVideo`.
     */
    private lateinit var videoCode: String

    private val animationDrawableLazy = lazy { img_playing.drawable as AnimationDrawable }
    private val adapterLazy = lazy { CommonPagerAdapter(supportFragmentManager) }

    private fun getCourseId() = courseIdLazy.value
    private fun getVideoImg() = videoImgLazy.value
    private fun getPlayCode() = playCodeLazy.value
    private fun getAnimationDrawable() = animationDrawableLazy.value
    private fun getApi() = apiLazy.value
    private fun getPagerAdapter() = adapterLazy.value

    override fun getContentView() = R.layout.activity_video

    override fun setListener() {
        img_collect.setOnClickListener {
            // Toggles on the last known state: `IsCollect` 0 adds a favourite, and any other value
            // removes it.
            if (videoDetail == null) return@setOnClickListener
            if (videoDetail?.IsCollect == 0) {
                requestCollect()
            } else {
                requestCancelCollect()
            }
        }
        tv_look_pdf.setOnClickListener {
            if (!TextUtils.isEmpty(docUrl)) {
                BrowserFileActivity.start(activity, "", docUrl)
            }
        }
    }

    override fun initView() {
        StatusBarUtil.setPaddingSmart(this, black_view)
        // With no course id, the tabs, animation, cover and bus subscription are all skipped.
        if (TextUtils.isEmpty(getCourseId())) {
            return
        } else {
            LogUtils.e("课程ID：${getCourseId()}")
        }
        setupTabs()
        getAnimationDrawable().start()
        loadCover(getImgUrl(getVideoImg()))
        // 获取章节数据解析，接收CourseCatalogFragment传递过来的值
        mViewStatusManager.setStatus(ViewStatusManager.ViewStatus.loading)
        val subscription = Bus.observe<CourseCatalogBean.Data>().subscribe {
            LogUtils.e("收到CourseCatlogFragment传递的数据，数据类型：${it.type}")
            tv_playing_title.text = it.videoName
            videoCode = it.videoCode
            LogUtils.e("videoCode：$videoCode")
            setVideoUrl(getVideoUrl(it.parentCode, it.videoCode))
            // Type 1 starts playback by simulating a tap on the start button, while other types
            // only load the URL.
            if (it.type == 1) {
                detailPlayer.startButton.performClick()
            }
        }
        // Ties the subscription to this activity instead of leaving it unmanaged.
        subscription.registerInBus(this)
    }

    override fun initData() {
        loadVideoDetail()
    }


    // 根据课程类型获取文档地址
    private fun loadDoc(typeCode: String) {
        launchNet(this, getApi().studentGuideAsync(typeCode = typeCode), object : DialogCallback<DocBean>() {
            override fun onSuccess(result: DocBean) {
                filePathName = result.filePathName
                // Every "swf" in the returned name becomes "doc", so "a/b.swf" yields
                // ".../course/a/b.doc".
                docUrl = String.format("http://pic.courses.example/course/%s", result.filePathName.replace("swf", "doc"))
            }
        }, scope)
    }

    override fun getVideoPlayer() = detailPlayer

    private fun requestCollect() {
        val map = HashMap<String, String>()
        // Missing detail fields are sent as empty strings, so the request still goes out even if a
        // field is null.
        map["CourseName"] = videoDetail?.CourseName ?: ""
        map["CourseType"] = videoDetail?.CourseType ?: ""
        map["CourseId"] = getCourseId()
        map["VideoLength"] = videoDetail?.videoLength ?: ""
        // `ClassTime` is filled from `videoCount`.
        map["ClassTime"] = videoDetail?.videoCount ?: ""
        map["fullName"] = ""
        val json = Gson().toJson(map)

        launchNet(this,
            getApi().addCCollectAsync(data = json), object : DialogCallback<String>(tipDialog = dialog("收藏中")) {
                override fun onSuccess(result: String) {
                    // Updating the cached flag makes the next click on the icon take the cancel
                    // branch.
                    videoDetail?.IsCollect = 1
                    img_collect.setImageResource(R.mipmap.ic_collect_red)
                    ToastUtils.showShort("收藏成功")
                }
            }, scope)
    }

    private fun requestCancelCollect() {
        launchNet(this,
            getApi().deleteCCollectAsync(courseId = getCourseId()),
            object : DialogCallback<String>(tipDialog = dialog("取消收藏")) {
                override fun onSuccess(result: String) {
                    // Resetting to 0 makes the next click add the favourite again.
                    videoDetail?.IsCollect = 0
                    img_collect.setImageResource(R.mipmap.ic_collect_gray)
                    ToastUtils.showShort("取消成功")
                }
            }, scope)
    }

    private fun setupTabs() {
        mViewPager.adapter = getPagerAdapter()
        // Tab order is catalog, papers, related courses, teacher, and each entry pairs a fragment
        // with its title.
        getPagerAdapter().addData(
            CourseCatalogFragment.Factory.create(getCourseId(), getPlayCode()),
            getString(R.string.course_catalog)
        ).addData(RelevantPapersFragment.Factory.newInstance(getCourseId()), getString(R.string.zclx))
            .addData(RelevantCourseFragment().apply { arguments = bundleOf("courseId" to getCourseId()) }, getString(R.string.relevant_course))
            .addData(TeacherIntroductionFragment().apply { arguments = bundleOf("courseId" to getCourseId()) },
                getString(R.string.teacher_introduction))
            .notifyDataSetChanged()
        // Runs after `notifyDataSetChanged`, so the tab layout reads the four titles already in
        // the adapter.
        xTabLayout.setupWithViewPager(mViewPager)
    }

    // 开始播放
    private fun playVideo() {
        // An empty code shows a toast and sends no start-play request.
        if (videoCode.isEmpty()) {
            ToastUtils.showShort("暂无视频资源")
            return
        }
        val map = HashMap<String, String>()
        map["token"] = UserPreferences.TOKEN
        map["account"] = UserPreferences.ACCOUNT
        map["videoCode"] = videoCode
        val json = Gson().toJson(map)
        // The response is only logged by `PlayCallback`.
        launchNet(this, getApi().startPlayAsync(json), PlayCallback(), scope)
    }

    // 加载视频详情
    private fun loadVideoDetail() {
        // Shows a toast; `initView` has already skipped setup in this case.
        if (TextUtils.isEmpty(getCourseId())) {
            ToastUtils.showShort("视频不存在")
            return
        }
        val map = HashMap<String, String>()
        map["token"] = UserPreferences.TOKEN
        map["account"] = UserPreferences.ACCOUNT
        map["collegeName"] = UserPreferences.SCHOOL
        map["courseId"] = getCourseId()
        val json = Gson().toJson(map)
        launchNet(this, getApi().videoDetailAsync(json), object : DialogCallback<VideoDetailBean>() {
            override fun onError(e: RequestException) {
                super.onError(e)
                // Replaces the loading state set in `initView` with the error view.
                mViewStatusManager.setStatus(ViewStatusManager.ViewStatus.error)
            }

            override fun onSuccess(result: VideoDetailBean) {
                renderDetail(result)
                mViewStatusManager.setStatus(ViewStatusManager.ViewStatus.success)
                // Icon follows the server flag: gray for 0, red otherwise.
                if (result.IsCollect == 0) {
                    img_collect.setImageResource(R.mipmap.ic_collect_gray)
                } else {
                    img_collect.setImageResource(R.mipmap.ic_collect_red)
                }
                // Cached for the favourite toggle and its request body.
                videoDetail = result //收藏用的
                // 扩展信息
                loadDoc(result.TypeCode)
            }
        }, scope)
    }

    private fun renderDetail(detail: VideoDetailBean) {
        tv_title.text = detail.CourseName
        tv_desc.text = detail.CourseIntro
        // Each header line fills a string resource template with one detail field.
        tv_course_type.text = String.format(getString(R.string.course_type), detail.CourseType)
        tv_course_num.text = String.format(getString(R.string.course_num), detail.videoCount)
        tv_course_time.text = String.format(getString(R.string.course_times), detail.videoLength)
    }

    override fun onReady(url: String?, vararg objects: Any?) {
        // Lets the base class handle readiness first, then requests playback for the current
        // `videoCode`.
        super.onReady(url, *objects)
        playVideo()
    }


    @ExperimentalCoroutinesApi
    override fun onDestroy() {
        super.onDestroy()
        // Stops the playing-indicator animation and clears its callback so the drawable no longer
        // refers to the view.
        getAnimationDrawable().stop()
        getAnimationDrawable().callback = null
    }


    companion object Navigator {

        /**
         * Opens the course without a `playCode`, so the catalog fragment gets null for it.
         */
        fun start(context: Context, courseId: String, videoImg: String) {
            val intent = Intent(context, VideoActivity::class.java)
            intent.putExtra("courseId", courseId)
            intent.putExtra("videoImg", videoImg)
            context.startActivity(intent)
        }

        /**
         * @param videoImg 封面
         * @param videoId 具体播放视频的ID
         */
        fun startWithVideo(context: Context, parentId: String, videoImg: String, videoId: String) {
            val intent = Intent(context, VideoActivity::class.java)
            intent.putExtra("courseId", parentId)
            intent.putExtra("videoImg", videoImg)
            intent.putExtra("playCode", videoId)
            context.startActivity(intent)
        }
    }

    /**
     * Nested (not inner), so it holds no reference to the activity; success only writes a log
     * line.
     */
    class PlayCallback : DialogCallback<List<VideoPlayBean>>() {
        override fun onSuccess(result: List<VideoPlayBean>) {
            LogUtils.e("开始播放")
        }
    }
}
