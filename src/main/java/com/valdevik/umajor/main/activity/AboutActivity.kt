/*
 * Shows the about screen. Back closes the screen, and the underlined service link opens
 * UserAgreementActivity.
 */
package com.valdevik.umajor.main.activity

import android.graphics.Paint
import com.example.zk.Umajor.R
import com.xzwzz.raisebook.core.utils.StatusBarUtil
import com.valdevik.umajor.core.base.BaseActivity
import kotlinx.android.synthetic.main.activity_about_us.*
import org.jetbrains.anko.startActivity

class AboutActivity : BaseActivity() {


    override fun getContentView(): Int = R.layout.activity_about_us

    override fun initView() {
        StatusBarUtil.setPaddingSmart(this, root)
    }

    override fun setListener() {
        iv_back.setOnClickListener { finish() }
        tv_service.setOnClickListener { startActivity<UserAgreementActivity>() }
        // Assigning flags replaces every paint flag, including anti-aliasing, so the next line has
        // to switch anti-aliasing back on.
        tv_service.paint.flags = Paint.UNDERLINE_TEXT_FLAG //下划线
        tv_service.paint.isAntiAlias = true
    }
}
