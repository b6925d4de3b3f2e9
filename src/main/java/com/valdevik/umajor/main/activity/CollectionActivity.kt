/*
 * Shows the user's saved items in four tabs (课程, 真题, 模拟, 试题) above a pie chart of the four counts.
 * The counts come in as a serialized NumsBean extra that start attaches. start first sends the
 * user to LoginActivity when UserPreferences.agreed is false, and opens nothing when the bean is
 * null. initView reads the bean lazily. When all four counts are zero it only switches the status
 * view to empty. Otherwise it fills the pager and draws the chart from the same bean.
 */
package com.valdevik.umajor.main.activity

import android.content.Context
import android.content.Intent
import androidx.viewpager.widget.ViewPager
import com.androidkun.xtablayout.XTabLayout
import com.example.zk.Umajor.R
import com.valdevik.umajor.UserPreferences
import com.valdevik.umajor.ViewIds
import com.valdevik.umajor.bean.NumsBean
import com.valdevik.umajor.core.base.BaseActivity
import com.valdevik.umajor.core.base.CommonPagerAdapter
import com.valdevik.umajor.core.widget.ViewStatusManager
import com.valdevik.umajor.main.fragment.CollectionCourseFragment
import com.valdevik.umajor.main.fragment.CollectionExamFragment
import com.valdevik.umajor.main.fragment.CollectionQuestionsFragment
import com.valdevik.umajor.widget.AAInfographicsLib.AAChartConfiger.AAChartModel
import com.valdevik.umajor.widget.AAInfographicsLib.AAChartConfiger.AAChartType
import com.valdevik.umajor.widget.AAInfographicsLib.AAChartConfiger.AAChartView
import com.valdevik.umajor.widget.AAInfographicsLib.AAChartConfiger.AASeriesElement

/**
 * 我的收藏
 */
class CollectionActivity : BaseActivity() {
    private val mAdapter: CommonPagerAdapter by lazy {
        CommonPagerAdapter(supportFragmentManager)
    }
    /**
     * The unchecked cast fails when the "data" extra is missing, so this activity must be opened
     * with that extra, as start does.
     */
    private val data: NumsBean by lazy {
        intent.getSerializableExtra("data") as NumsBean
    }

    companion object {
        /**
         * bean: 收藏`课程`个数等信息
         */
        fun start(context: Context, bean: NumsBean?) {
            if (!UserPreferences.agreed) {
                context.startActivity(Intent(context, LoginActivity::class.java))
                return
            }
            // This null check runs after the login check, so a user who has not agreed still goes
            // to login even when the bean is null.
            bean ?: return
            val intent = Intent(context, CollectionActivity::class.java)
            intent.putExtra("data", bean)
            context.startActivity(intent)
        }
    }

    override fun hasToolbar(): Boolean {
        return true
    }

    override fun initView() {
        super.initView()
        setToolbar(getString(R.string.my_collection), true)
        // For example, counts 0, 0, 0, 0 sum to 0 and give the empty page with no pager or chart.
        // One saved course gives a sum of 1 and shows both.
        if (data.trueExam + data.simulationExam + data.Course + data.Question == 0) {
            findViewById<ViewStatusManager>(ViewIds.mViewStatusManager).setStatus(ViewStatusManager.ViewStatus.empty)
        }else {
            setupViewPager()
            drawPieChart()
        }

    }

    /**
     * 加载viewPager
     */
    private fun setupViewPager() {
        findViewById<ViewPager>(ViewIds.mViewPager).adapter = mAdapter
        // The tab order matches the order of the pie slices. The two exam tabs share one fragment
        // class and differ only in the int passed to newInstance.
        mAdapter
            .addData(CollectionCourseFragment(), "课程")//收藏课程列表
            .addData(CollectionExamFragment.newInstance(5), "真题")
            .addData(CollectionExamFragment.newInstance(4), "模拟")
            .addData(CollectionQuestionsFragment(), "试题")
            .notifyDataSetChanged()

        // The tab layout is linked only after the adapter has been set and filled, so there is a
        // tab for each of the four pages.
        findViewById<XTabLayout>(ViewIds.xTabLayout).setupWithViewPager(findViewById<ViewPager>(ViewIds.mViewPager))
    }

    /**
     * 画统计图
     */
    private fun drawPieChart() {
        findViewById<AAChartView>(ViewIds.pieChart).aa_drawChartWithChartModel(
            AAChartModel()
                .chartType(AAChartType.Pie)
                .backgroundColor("#ffffff")
                .title("")
                .subtitle("")
                .colorsTheme(arrayOf("#27c18b", "#f4442a", "#faca4a", "#00B7FF"))
                .dataLabelsEnabled(true)
                .series(arrayOf(
                    AASeriesElement()
                        .name("数量")
                        .data(
                            arrayOf(
                                arrayOf("课程", data.Course),
                                arrayOf("真题", data.trueExam),
                                arrayOf("模拟", data.simulationExam),
                                arrayOf("试题", data.Question)
                            )
                        )
                ))
        )
    }

    override fun getContentView(): Int {
        return R.layout.activity_collection
    }
}
