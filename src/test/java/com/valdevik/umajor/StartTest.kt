package com.valdevik.umajor

import android.widget.RadioButton
import com.example.zk.Umajor.R
import com.valdevik.umajor.main.MainActivity
import com.valdevik.umajor.main.fragment.HomeFragment
import com.valdevik.umajor.main.fragment.LearningProgressFragment
import com.valdevik.umajor.main.fragment.MineFragment
import com.valdevik.umajor.main.fragment.TestCenterFragment
import com.valdevik.umajor.widget.BottomView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StartTest {

    /** J1: the manifest's AppContext runs, MainActivity shows four tabs, each tab attaches its fragment. */
    @Test
    fun startsWithFourTabs() {
        assertTrue(RuntimeEnvironment.getApplication() is AppContext)
        val activity = AppRun.launch(MainActivity::class.java)
        val tabs = activity.findViewById<BottomView>(ViewIds.mBottomView)
        assertEquals(listOf(R.string.home, R.string.test_center, R.string.learning_progress, R.string.me).map { activity.getString(it) },
            (0 until tabs.childCount).map { (tabs.getChildAt(it) as RadioButton).text.toString() })
        val expected = listOf(HomeFragment::class.java, TestCenterFragment::class.java,
            LearningProgressFragment::class.java, MineFragment::class.java)
        expected.forEachIndexed { i, cls ->
            (tabs.getChildAt(i) as RadioButton).performClick()
            AppRun.settle()
            assertTrue(cls.simpleName, activity.supportFragmentManager.fragments.any { cls.isInstance(it) && it.isResumed })
        }
    }
}
