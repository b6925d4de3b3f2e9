// Replacement for XTabLayout (com.androidkun.xtablayout): the served material TabLayout, used through setupWithViewPager.
package com.androidkun.xtablayout

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.tabs.TabLayout

class XTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TabLayout(context, attrs)
