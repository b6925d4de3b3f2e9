/*
 * A FragmentPagerAdapter filled by chained addData calls, which keeps fragments and titles
 * index-aligned. Only the current page is resumed.
 */
package com.valdevik.umajor.core.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Pages of fragments, each with the tab title added beside it.
 */
class CommonPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private val fragments = ArrayList<Fragment>()
    private val titles = ArrayList<String>()

    /**
     * Returns the adapter so that calls can be chained, and it is the only writer of both lists,
     * so index i always pairs a fragment with its title.
     */
    fun addData(fragment: Fragment, title: String) = apply {
        fragments.add(fragment)
        titles.add(title)
    }

    override fun getItem(position: Int) = fragments[position]

    override fun getCount() = fragments.size

    override fun getPageTitle(position: Int) = titles[position]
}
