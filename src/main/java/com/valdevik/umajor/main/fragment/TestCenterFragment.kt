/*
 * Shows the test-center screen: a list whose header holds an image banner and shortcut tiles, with
 * hot-exam entries from the network added below it. initView builds the list and header, initData
 * fetches rows into the shared adapter, setListener sends clicks to onClick, and onResume
 * refreshes the toolbar title from stored preferences. Clicks first require a stored exam type;
 * without one they open the type selector.
 */
package com.valdevik.umajor.main.fragment

import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.xzwzz.raisebook.core.utils.StatusBarUtil
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator
import com.example.zk.Umajor.R
import com.valdevik.umajor.UserPreferences
import com.valdevik.umajor.divider
import com.valdevik.umajor.api.TestCenterApi
import com.valdevik.umajor.bean.HotExamBean
import com.valdevik.umajor.DialogCallback
import com.valdevik.umajor.core.RetrofitClient
import com.valdevik.umajor.core.base.BaseFragment
import com.valdevik.umajor.core.extension.launchNet
import com.valdevik.umajor.main.activity.ErrorExamActivity
import com.valdevik.umajor.main.activity.ErrorQuestionActivity
import com.valdevik.umajor.main.activity.HomeClassicActivity
import com.valdevik.umajor.main.activity.RandomExamActivity
import com.valdevik.umajor.main.activity.SelfTestActivity
import com.valdevik.umajor.main.activity.SpecialPracticeActivity
import com.valdevik.umajor.main.adapter.HomeBannerAdapter
import com.valdevik.umajor.main.adapter.TestCenterAdapter

import kotlinx.android.synthetic.main.fragment_test_center.*
import kotlinx.android.synthetic.main.head_test_center.view.*

import org.jetbrains.anko.startActivity

/**
 * 描述：测试中心
 */
class TestCenterFragment : BaseFragment(), View.OnClickListener {


    /**
     * Created on first use, so the Retrofit service is built once per fragment instance.
     */
    private val api by lazy { RetrofitClient.instance.create(TestCenterApi::class.java) }

    /**
     * Inflated once and reused, so initView, setListener and onClick all work on the same header
     * views.
     */
    private val headView by lazy { View.inflate(context, R.layout.head_test_center, null) }

    private val bannerImages = arrayListOf(R.mipmap.test_center_banner_1, R.mipmap.test_center_banner_2, R.mipmap.test_center_banner_3)

    private val mAdapter by lazy { TestCenterAdapter() }


    override fun initView() {
        StatusBarUtil.setPaddingSmart(mContext, toolbar)
        mRecyclerView.layoutManager = LinearLayoutManager(context)
        mRecyclerView.adapter = mAdapter
        // Added before any data arrives, so the hot-exam rows always appear under the banner and
        // tiles.
        mAdapter.addHeaderView(headView)
        mRecyclerView.divider(mContext, 1f)
        (headView.banner as Banner<Int, HomeBannerAdapter>).setAdapter(HomeBannerAdapter(bannerImages,-1))
        headView.banner.setIndicator(CircleIndicator(mContext))
    }

    override fun initData() {
        launchNet(
            this,
            api.hotExamAsync(),
            object : DialogCallback<List<HotExamBean.Data>>() {
                override fun onSuccess(result: List<HotExamBean.Data>) {
                    // Appends rather than replaces, so each initData call adds its rows after
                    // those already shown.
                    mAdapter.addData(result)
                }
            },
            scope
        )
    }

    override fun getLayoutId() = R.layout.fragment_test_center

    override fun onClick(v: View) {
        // While TYPE_CODE is empty, every click, tiles included, opens the type selector; the when
        // below runs only once a type is stored.
        if (TextUtils.isEmpty(UserPreferences.TYPE_CODE)) {//先选择考试类型
            HomeClassicActivity.start(mContext, "select_course_type")
            return
        }
        when (v.id) {
            toolbar_title.id -> {
                HomeClassicActivity.start(mContext, "select_course_type")
            }
            headView.ll_zclx.id -> {
                requireActivity().startActivity<SelfTestActivity>()
            }
            headView.ll_ctjl.id -> {
                ErrorQuestionActivity.start(mContext,"1")
            }
            headView.ll_ctzj.id -> {
                requireActivity().startActivity<ErrorExamActivity>()
            }
            headView.ll_zxlx.id -> {
                requireActivity().startActivity<SpecialPracticeActivity>()
            }
            headView.ll_sjzj.id -> {
                requireActivity().startActivity<RandomExamActivity>()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Shows only the text before the first hyphen, e.g. "A-B" becomes "A"; text with no hyphen
        // is shown whole. Read again on each resume, so a type chosen in the selector appears on
        // return.
        toolbar_title.text=UserPreferences.TYPE_TEXT.split("-")[0]
    }

    /**
     * Each view wired here has a matching branch in onClick.
     */
    override fun setListener() {
        toolbar_title.setOnClickListener(this)
        headView.ll_zclx.setOnClickListener(this)
        headView.ll_ctjl.setOnClickListener(this)
        headView.ll_ctzj.setOnClickListener(this)
        headView.ll_zxlx.setOnClickListener(this)
        headView.ll_sjzj.setOnClickListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
