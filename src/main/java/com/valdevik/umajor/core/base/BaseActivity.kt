package com.valdevik.umajor.core.base

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.eightbitlab.rxbus.Bus
import com.example.zk.Umajor.R
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import com.valdevik.umajor.ViewIds
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

/**
 * A screen in core_base: a toolbar, shown when hasToolbar(), above the content from
 * getContentView() (a layout id or a View). onCreate then runs initView, initData and setListener.
 */
abstract class BaseActivity : AppCompatActivity(), View.OnClickListener {

    val activity: BaseActivity get() = this

    /** Cancelled in onDestroy, so requests end with the screen. */
    val scope = MainScope()

    val toolbar: Toolbar by lazy { findViewById<Toolbar>(ViewIds.toolbar) }

    abstract fun getContentView(): Any?

    open fun initView() {}

    open fun initData() {}

    open fun setListener() {}

    open fun hasToolbar(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.core_base)
        toolbar.visibility = if (hasToolbar()) View.VISIBLE else View.GONE
        val container = findViewById<ViewGroup>(ViewIds.container)
        when (val content = getContentView()) {
            is Int -> layoutInflater.inflate(content, container)
            is View -> container.addView(content)
        }
        initView()
        initData()
        setListener()
    }

    /** [back] adds a back arrow that finishes the screen. */
    fun setToolbar(title: String, back: Boolean) {
        toolbar.title = title
        if (back) {
            toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material)
            toolbar.setNavigationOnClickListener { finish() }
        }
    }

    /** Adds a text button, with an optional icon, at the toolbar's right (Gravity.RIGHT) or left. */
    fun addToolbarButton(gravity: Int, text: CharSequence, icon: Int?, listener: View.OnClickListener) {
        val button = TextView(this).apply {
            this.text = text
            this.gravity = Gravity.CENTER
            setPadding(24, 0, 24, 0)
            if (icon != null) setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0)
            setOnClickListener(listener)
        }
        findViewById<ViewGroup>(if (gravity == Gravity.RIGHT) ViewIds.mRightToolbar else ViewIds.mLeftToolbar)
            .addView(button, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onClick(v: View) {}

    /** A shown loading dialog with [msg]. */
    fun dialog(msg: String): QMUITipDialog = QMUITipDialog.Builder(this)
        .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
        .setTipWord(msg)
        .create()
        .apply { show() }

    fun invisible(vararg views: View) = views.forEach { it.visibility = View.INVISIBLE }

    fun View.visible() {
        visibility = View.VISIBLE
    }

    override fun onDestroy() {
        scope.cancel()
        Bus.unregister(this)
        super.onDestroy()
    }
}
