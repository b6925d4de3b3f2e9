/*
 * Shows a plan's title and body straight from the Intent extras, with no network call.
 */
package com.valdevik.umajor.main.activity

import android.content.Context
import android.content.Intent
import com.example.zk.Umajor.R
import com.valdevik.umajor.core.base.BaseActivity
import kotlinx.android.synthetic.main.activity_plan_detail.*

/**
 * Shows one study plan's title and body.
 */
class PlanDetailActivity : BaseActivity() {

    companion object {
        /**
         * Both values may be null, in which case the matching text view is left empty.
         */
        fun start(context: Context, title: String?, body: String?) {
            context.startActivity(
                Intent(context, PlanDetailActivity::class.java)
                    .putExtra("title", title)
                    .putExtra("body", body)
            )
        }
    }

    override fun getContentView(): Int = R.layout.activity_plan_detail

    override fun hasToolbar(): Boolean = true

    override fun initView() {
        setToolbar("计划详情", true)
        tv_title.text = intent.getStringExtra("title")
        tv_content.text = intent.getStringExtra("body")
    }
}
