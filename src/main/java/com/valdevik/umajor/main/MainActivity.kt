/*
 * Builds the main screen. initView first initializes Bugly crash reporting, then creates a
 * four-tab BottomView for home, test center, learning progress and me. Each tab pairs a label, two
 * icons and its fragment, and the bar is bound to a NoScrollViewPager through the support fragment
 * manager.
 */
package com.valdevik.umajor.main

import com.example.zk.Umajor.R
import com.tencent.bugly.Bugly
import com.valdevik.umajor.ViewIds
import com.valdevik.umajor.core.base.BaseActivity
import com.valdevik.umajor.main.fragment.HomeFragment
import com.valdevik.umajor.main.fragment.LearningProgressFragment
import com.valdevik.umajor.main.fragment.MineFragment
import com.valdevik.umajor.main.fragment.TestCenterFragment
import com.valdevik.umajor.widget.BottomView
import com.valdevik.umajor.widget.NoScrollViewPager

class MainActivity : BaseActivity() {

    private fun initTabs() {

        // Each addRadioButton call returns the BottomView, so the calls chain and run yields the
        // configured bar.
        val tabView = findViewById<BottomView>(ViewIds.mBottomView).run {
            addRadioButton(
                getString(R.string.home),
                R.mipmap.top_1_1,
                R.mipmap.top_1,
                HomeFragment()
            ).addRadioButton(
                getString(R.string.test_center),
                R.mipmap.top_2_2,
                R.mipmap.top_2,
                TestCenterFragment()
            ).addRadioButton(
                getString(R.string.learning_progress),
                R.mipmap.top_3_3,
                R.mipmap.top_3,
                LearningProgressFragment()
            ).addRadioButton(
                getString(R.string.me),
                R.mipmap.top_4_4,
                R.mipmap.top_4,
                MineFragment()
            )
        }

        // Binding is done after all four tabs are added, so the pager is set up with every
        // fragment.
        tabView.setupWithViewPager(findViewById<NoScrollViewPager>(ViewIds.mViewPager), supportFragmentManager)
    }


    override fun initView() {
        // Bugly is initialized before any tab fragment is created.
        Bugly.init(applicationContext, "YOUR_BUGLY_APP_ID", true)
        initTabs()
    }

    override fun getContentView(): Int = R.layout.activity_main

}
