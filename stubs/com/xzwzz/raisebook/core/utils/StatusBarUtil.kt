// Replacement for StatusBarUtil (com.xzwzz.raisebook.core.utils): makes room for the status bar above a view.
package com.xzwzz.raisebook.core.utils

import android.content.Context
import android.view.View

object StatusBarUtil {
    /** Adds the status bar height to the view's top padding. */
    fun setPadding(context: Context, view: View) {
        view.setPadding(view.paddingLeft, view.paddingTop + statusBarHeight(context), view.paddingRight, view.paddingBottom)
    }

    /** As [setPadding]; a view of fixed height also grows by the status bar height. */
    fun setPaddingSmart(context: Context, view: View) {
        view.layoutParams?.let { if (it.height > 0) it.height += statusBarHeight(context) }
        setPadding(context, view)
    }

    private fun statusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return context.resources.getDimensionPixelSize(id)
    }
}
