/*
 * Checks that the manifest's application class is AppContext and that MainActivity's bottom bar
 * holds four RadioButtons labelled, in order, with the home, test center, learning progress and me
 * strings. It then clicks tabs in a fixed order that jumps across several tabs and returns to the
 * first. After each click it waits until the matching fragment is resumed and shows a known text,
 * and checks that the pager sits on the clicked index.
 */
package com.valdevik.umajor

import android.widget.RadioButton
import com.example.zk.Umajor.R
import com.valdevik.umajor.main.MainActivity
import com.valdevik.umajor.main.fragment.HomeFragment
import com.valdevik.umajor.main.fragment.LearningProgressFragment
import com.valdevik.umajor.main.fragment.MineFragment
import com.valdevik.umajor.main.fragment.TestCenterFragment
import com.valdevik.umajor.widget.BottomView
import com.valdevik.umajor.widget.NoScrollViewPager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StartTest {

    /** The manifest's AppContext runs, MainActivity shows four tabs; each tab, also on coming back, shows its page. */
    @Test
    fun startsWithFourTabs() {
        assertTrue(RuntimeEnvironment.getApplication() is AppContext)
        val activity = AppRun.launch(MainActivity::class.java)
        val tabs = activity.findViewById<BottomView>(ViewIds.mBottomView)
        assertEquals(listOf(R.string.home, R.string.test_center, R.string.learning_progress, R.string.me).map { activity.getString(it) },
            (0 until tabs.childCount).map { (tabs.getChildAt(it) as RadioButton).text.toString() })
        // pages[i] pairs the fragment class behind button i with a text that page shows.
        val pages = listOf(HomeFragment::class.java to "四级阅读技巧", TestCenterFragment::class.java to "热门试卷",
            LearningProgressFragment::class.java to activity.getString(R.string.learning_progress), MineFragment::class.java to "意见反馈")
        // far tabs and back again: 首页 → 我的 → 首页 → 测试中心 → 学习进度 → 首页
        for (i in listOf(0, 3, 0, 1, 2, 0)) {
            (tabs.getChildAt(i) as RadioButton).performClick()
            val (cls, text) = pages[i]
            // A lambda, so each poll of waitUntil looks the fragment up again.
            val page = { activity.supportFragmentManager.fragments.first { cls.isInstance(it) } }
            assertTrue(cls.simpleName, AppRun.waitUntil { page().isResumed && text in AppRun.texts(page().requireView()) })
            // The pager index must equal the button index, so bar order and page order stay the
            // same.
            assertEquals(i, activity.findViewById<NoScrollViewPager>(R.id.mViewPager).currentItem)
        }
    }
}
