package com.valdevik.umajor.widget

import android.content.Context
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Bottom tab bar: one radio button per added tab, each bound to the pager page of its fragment.
 */
class BottomView(context: Context, attrs: AttributeSet?) : RadioGroup(context, attrs) {
    private val fragments = mutableListOf<Fragment>()

    init {
        orientation = HORIZONTAL
    }

    /**
     * Adds a tab showing checkedIconRes while checked and uncheckedIconRes otherwise, above the title.
     */
    fun addRadioButton(title: String, checkedIconRes: Int, uncheckedIconRes: Int, fragment: Fragment): BottomView {
        val icon = StateListDrawable()
        icon.addState(intArrayOf(android.R.attr.state_checked), ContextCompat.getDrawable(context, checkedIconRes))
        icon.addState(intArrayOf(), ContextCompat.getDrawable(context, uncheckedIconRes))
        val button = RadioButton(context)
        button.id = View.generateViewId()
        button.setButtonDrawable(null)
        button.gravity = Gravity.CENTER
        button.text = title
        button.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null)
        addView(button, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        fragments.add(fragment)
        return this
    }

    /**
     * Gives the pager the added fragments in tab order; checking a tab jumps to its page without
     * smooth scroll. The first tab starts checked. Every page stays alive, since each fragment
     * builds its views once.
     */
    fun setupWithViewPager(viewPager: NoScrollViewPager, fragmentManager: FragmentManager) {
        viewPager.offscreenPageLimit = fragments.size
        viewPager.adapter = object : FragmentPagerAdapter(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getItem(position: Int): Fragment = fragments[position]

            override fun getCount(): Int = fragments.size
        }
        setOnCheckedChangeListener { _, checkedId ->
            viewPager.setCurrentItem(indexOfChild(findViewById(checkedId)), false)
        }
        check(getChildAt(0).id)
    }
}
