/*
 * Builds the home screen: a header with an image banner, one large recommended course, a
 * horizontal list of up to three more and four shortcut entries, above a vertical list of course
 * rows ending in one teacher row. initView sets up the header and the list and shows the loading
 * status. initData starts the recommendation and course requests, and both pull-to-refresh and the
 * status view's reload call initData again. The teacher request starts only after the course rows
 * are placed, so its row lands after them. Only the course request switches the status view and
 * ends the refresh.
 */
package com.valdevik.umajor.main.fragment

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.example.zk.Umajor.R
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.youth.banner.Banner
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.util.BannerUtils
import com.valdevik.umajor.DialogCallback
import com.valdevik.umajor.getImgUrl
import com.valdevik.umajor.loadScale
import com.valdevik.umajor.api.HomeApi
import com.valdevik.umajor.bean.HomeBean
import com.valdevik.umajor.bean.HomeCourseBean
import com.valdevik.umajor.bean.HomeHotRecommendBean
import com.valdevik.umajor.bean.HomeTeacherBean
import com.valdevik.umajor.core.RetrofitClient
import com.valdevik.umajor.core.base.BaseFragment
import com.valdevik.umajor.core.exception.RequestException
import com.valdevik.umajor.core.extension.launchNet
import com.valdevik.umajor.core.extension.uiThread
import com.valdevik.umajor.core.glide.GlideRoundTransform
import com.valdevik.umajor.core.widget.ViewStatusManager
import com.valdevik.umajor.main.activity.DataRetrievalActivity
import com.valdevik.umajor.main.activity.HomeClassicActivity
import com.valdevik.umajor.main.activity.ResultsAnalysisActivity
import com.valdevik.umajor.main.activity.StudyPlanActivity
import com.valdevik.umajor.main.activity.VideoActivity
import com.valdevik.umajor.main.adapter.HomeAdapter
import com.valdevik.umajor.main.adapter.HomeBannerAdapter
import com.valdevik.umajor.main.adapter.HomeRecommendAdapter

import kotlinx.android.synthetic.main.fragment_home.*
import kotlinx.android.synthetic.main.head_home.view.*

import org.jetbrains.anko.startActivity

class HomeFragment : BaseFragment(), View.OnClickListener {

    private val homeApi by lazy { RetrofitClient.instance.create(HomeApi::class.java) }
    /**
     * Inflated once with no parent and reused across every refresh; all header lookups, listeners
     * and banner calls go through this one view.
     */
    private val headView by lazy { View.inflate(mContext, R.layout.head_home, null) }
    private val homeAdapter by lazy { HomeAdapter() }
    private val recommendAdapter by lazy { HomeRecommendAdapter() }

    /**
     * Local course images, picked by the course's position in the response.
     */
    private val courseImages = arrayOf(
            R.mipmap.ve01,
            R.mipmap.ve02,
            R.mipmap.ve03,
            R.mipmap.ve04,
            R.mipmap.ve05,
            R.mipmap.ve06,
            R.mipmap.ve07,
            R.mipmap.ve08,
            R.mipmap.ve09,
            R.mipmap.ve10,
            R.mipmap.ve11,
            R.mipmap.ve12
    )

    private val bannerImages = arrayListOf(
            R.mipmap.banner01,
            R.mipmap.banner02,
            R.mipmap.banner03,
            R.mipmap.banner04,
            R.mipmap.banner05
    )

    override fun getLayoutId() = R.layout.fragment_home

    override fun hasToolbar() = true

    override fun initView() {
        setToolbar(getString(R.string.home))
        setupHeadView()
        // The loading status stays up until the course request reports success or error; the
        // recommendation request never changes it.
        mViewStatusManager.setStatus(ViewStatusManager.ViewStatus.loading)
        // 设置RecyView配置和数据
        configureRecyclerView(mRecyclerView, LinearLayoutManager(context))
        mRecyclerView.apply {
            adapter = homeAdapter
        }
        // The header is added to the adapter rather than to its data, so the course and teacher
        // rows are placed below it.
        homeAdapter.addHeaderView(headView)
        // RefreshLayout Setting
        mSmartRefreshLayout.setEnableLoadMore(false)
        mSmartRefreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                initData()
            }
        })
        // 重新加载数据
        mViewStatusManager.setStatusChangeListener(object : ViewStatusManager.StatusChangeListener {
            override fun reload() {
                initData()
            }
        })
    }

    /**
     * The two requests run independently, so their results can arrive in either order;
     * recommendations only touch the header.
     */
    override fun initData() {
        loadHotRecommend()
        loadCourseData()
    }

    /**
     * Ids are matched against the header's shortcut views, which setListener registers with this
     * fragment.
     */
    override fun onClick(v: View) {
        when (v.id) {
            headView.ll_results_analysis.id -> requireActivity().startActivity<ResultsAnalysisActivity>()
            headView.ll_study_plan.id -> requireActivity().startActivity<StudyPlanActivity>()
            headView.ll_classification.id -> requireActivity().startActivity<HomeClassicActivity>()
            headView.ll_data_retrieval.id -> requireActivity().startActivity<DataRetrievalActivity>()
        }
    }

    /**
     * The banner plays only while the fragment is started and is stopped again in onStop.
     */
    override fun onStart() {
        super.onStart()
        headView.banner.start()
    }

    override fun onStop() {
        super.onStop()
        headView.banner.stop()
    }

    override fun setListener() {
        headView.ll_results_analysis.setOnClickListener(this)
        headView.ll_classification.setOnClickListener(this)
        headView.ll_data_retrieval.setOnClickListener(this)
        headView.ll_study_plan.setOnClickListener(this)
    }

    private fun setupHeadView() {
        (headView.banner as Banner<Int, HomeBannerAdapter>).setAdapter(HomeBannerAdapter(bannerImages, 4))
        headView.banner.setOrientation(Banner.HORIZONTAL)
                .setIndicator(CircleIndicator(activity))
                .setIndicatorSelectedColorRes(R.color.white)
                .setIndicatorMargins(IndicatorConfig.Margins(BannerUtils.dp2px(10f).toInt()))
                .setBannerGalleryEffect(25, 40, 0.14f)
        headView.rv_recommend.apply {
            // A horizontal, non-reversed list that holds the recommendations after the first.
            layoutManager = LinearLayoutManager(this@HomeFragment.context, RecyclerView.HORIZONTAL, false)
            adapter = recommendAdapter
        }
    }

    /**
     * 请求推荐数据
     */
    private fun loadHotRecommend() {
        // Only onSuccess is overridden, so a failure here goes to DialogCallback's default
        // handling and leaves the status and the refresh untouched.
        launchNet(homeApi.homeHotRecommendAsync(),
                callback = object : DialogCallback<List<HomeHotRecommendBean>>() {
                    override fun onSuccess(data: List<HomeHotRecommendBean>) {
                        displayRecommend(data)
                    }
                }, scope = this.scope)
    }


    /**
     * 请求课程数据
     */
    private fun loadCourseData() {
        launchNet(homeApi.homeCourseAsync(), object : DialogCallback<List<HomeCourseBean>>() {
            override fun onSuccess(data: List<HomeCourseBean>) {
                // Clearing the rows first keeps a refresh from stacking new rows on top of the old
                // ones.
                homeAdapter.setList(null)
                for ((i, itemData: HomeCourseBean) in data.withIndex()) {
                    // Each course takes the local image at its own position; courseImages holds 12
                    // entries, so a row past the twelfth has no image.
                    itemData.imageUrls = courseImages.getOrElse(i) { 0 }
                    homeAdapter.addData(HomeBean(2, null, null, itemData))
                }
                // The teacher row follows the course rows, so it is replaced with them.
                loadTeacher()
                // Success is shown after a 100 ms delay. The safe call matters because the view
                // may already be gone when the callback runs.
                uiThread(this, 100L) {
                    // 请求成功，展示视图
                    mViewStatusManager?.setStatus(ViewStatusManager.ViewStatus.success)
                }
            }

            // Only a failed course request shows the error status, and its reload runs initData
            // again.
            override fun onError(exception: RequestException) {
                super.onError(exception)
                // 加载数据失败
                mViewStatusManager?.setStatus(ViewStatusManager.ViewStatus.error)
            }

            // The refresh animation is ended with a 200 ms delay, whatever the course request's
            // outcome.
            override fun onComplete() {
                super.onComplete()
                // 加载完成，解除刷新状态
                mSmartRefreshLayout?.finishRefresh(200)
            }
        }, scope = this.scope)
    }

    /**
     * 请求讲师数据
     */
    private fun loadTeacher() {
        launchNet(homeApi.homeTeacherAsync(), object : DialogCallback<List<HomeTeacherBean>>() {
            override fun onSuccess(data: List<HomeTeacherBean>) {
                // All teachers go into one row appended after the course rows. A failure here adds
                // no row and does not change the status.
                homeAdapter.addData(HomeBean(3, teacher = data))
            }
        }, scope = this.scope)
    }

    /**
     * Shows the hot recommendations in the head view
     */
    private fun displayRecommend(data: List<HomeHotRecommendBean>) {
        // With an empty list the header keeps whatever it showed before, including a big image
        // left over from an earlier load.
        if (data.isEmpty()) {
            LogUtils.e("首页-推荐-数据NULL")
            return
        }
        // Item 0 shows as the big image, full width less 20dp
        headView.img_recommend_big.visibility = View.VISIBLE
        // Target width is the screen width minus 20dp; for example, a 1080 px screen at density 3
        // gives 1080 − 60 = 1020 px.
        headView.img_recommend_big.loadScale(getImgUrl(data[0].courseImage), ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(20f), transformation = GlideRoundTransform(4))
        // Items 1 to 3 go to the horizontal list
        val recommendList = mutableListOf<HomeHotRecommendBean>()
        // Indexes past the end throw, which stops the loop. With 2 items only item 1 is added;
        // with 10 items, items 1 to 3 are added and the rest are ignored.
        for (i in 1..3) {
            try {
                recommendList.add(data[i])
            } catch (e: Exception) {
                LogUtils.e("首页-热门推荐数据超出数组下标")
                break
            }
        }
        // The list is cleared and then refilled, so a refresh replaces the entries instead of
        // adding to them.
        recommendAdapter.setList(null)
        recommendAdapter.addData(recommendList)
        // RecommendList Listener
        recommendAdapter.setOnItemClickListener { _, _, position ->
            activity?.also {
                // The listener is replaced on each load and captures this load's recommendList, so
                // position indexes the list it was set with.
                VideoActivity.start(it, recommendList[position].courseId, recommendList[position].courseImage)
            }
        }
        // Big proportion view listener
        headView.img_recommend_big.setOnClickListener {
            activity?.also {
                // The click handler captures this load's data, so after a refresh it opens the
                // newest first recommendation.
                VideoActivity.start(it, data[0].courseId, data[0].courseImage)
            }
        }
    }

    /**
     * ConfigureRecyView
     */
    private fun configureRecyclerView(mRecyclerView: RecyclerView, layoutManager: LinearLayoutManager) {
        // The parameter shadows the synthetic mRecyclerView, so only the list that is passed in is
        // configured.
        mRecyclerView.apply {
            setHasFixedSize(true)
            // Keeps up to 12 off-screen item views before they are recycled.
            setItemViewCacheSize(12)
            drawingCacheQuality = View.DRAWING_CACHE_QUALITY_HIGH
            isDrawingCacheEnabled = true
            // Nested scrolling is turned off on the list.
            isNestedScrollingEnabled = false
            this.layoutManager = layoutManager
        }
    }

    /**
     * Only delegates to the base class; the lazily built header, adapters and API stay held by the
     * fragment instance.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
