/*
 * Takes one keyword and hands it, with the search type, to SearchResultActivity, where the search
 * itself happens.
 */
package com.valdevik.umajor.main.activity

import android.content.Context
import android.content.Intent
import com.example.zk.Umajor.R
import com.valdevik.umajor.core.base.BaseActivity
import com.valdevik.umajor.core.extension.access
import kotlinx.android.synthetic.main.activity_search.*

/**
 * A keyword search of type "exam" (by paper name) or "video" (by course name).
 */
class SearchActivity : BaseActivity() {

    companion object {
        fun start(context: Context, type: String) {
            context.startActivity(Intent(context, SearchActivity::class.java).putExtra("type", type))
        }
    }

    // A missing type extra falls back to video.
    private val type by lazy { intent.getStringExtra("type") ?: "video" }

    override fun getContentView(): Int = R.layout.activity_search

    override fun hasToolbar(): Boolean = true

    override fun initView() {
        setToolbar("搜索", true)
    }

    override fun setListener() {
        btSearch.setOnClickListener {
            val key = etSearch.text.toString().access(getString(R.string.hint_keyword))
                ?: return@setOnClickListener
            // The fourth argument is "1" for exam searches and "kcmc" for any other type, unknown
            // values included.
            SearchResultActivity.start(activity, type, key, if (type == "exam") "1" else "kcmc")
        }
    }
}
