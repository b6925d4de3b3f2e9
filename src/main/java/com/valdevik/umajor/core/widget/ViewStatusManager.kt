/*
 * A FrameLayout whose children are shown or hidden against one full-size status text by setStatus.
 * The current state decides whether a tap on that text does anything, and reload() goes to the
 * listener given through setStatusChangeListener.
 */
package com.valdevik.umajor.core.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import com.example.zk.Umajor.R

/**
 * Wraps the content views of a screen. On success they show; otherwise a status text stands in
 * their place, and on error a click on it reloads through the StatusChangeListener.
 */
class ViewStatusManager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    enum class ViewStatus { loading, success, error, empty }

    interface StatusChangeListener {
        fun reload()
    }

    /**
     * Starts as success, so a tap on the status text is ignored until another state is set.
     */
    private var current = ViewStatus.success
    private var listener: StatusChangeListener? = null

    /**
     * Created and added as the last child on the first setStatus call, even one with success.
     */
    private val statusView by lazy {
        TextView(context).apply {
            gravity = Gravity.CENTER
            setOnClickListener {
                // Only an error tap reloads. Switching to loading first means a second tap does
                // not fire reload again.
                if (current == ViewStatus.error) {
                    setStatus(ViewStatus.loading)
                    listener?.reload()
                }
            }
            this@ViewStatusManager.addView(this, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }
    }

    fun setStatusChangeListener(l: StatusChangeListener) {
        listener = l
    }

    fun setStatus(status: ViewStatus) {
        current = status
        val textRes = when (status) {
            ViewStatus.loading -> R.string.core_loading
            ViewStatus.empty -> R.string.core_empty
            ViewStatus.error -> R.string.core_error
            ViewStatus.success -> null
        }
        statusView.text = textRes?.let { context.getString(it) }
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // A child shows when "is the status view" equals "a text is needed". On success every
            // content child shows and the status view hides; otherwise only the status view shows.
            child.visibility = if ((child == statusView) == (textRes != null)) VISIBLE else GONE
        }
    }
}
