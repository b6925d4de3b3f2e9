/*
 * Lists exam types from HomeApi.getByGrandTypeCodeAsync for a type code taken from the extras, or
 * from UserPreferences when no extra is set. One unpaged request fills the list through
 * ListCallback.
 */
package com.valdevik.umajor.main.activity.exam

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.valdevik.umajor.UserPreferences
import com.valdevik.umajor.api.HomeApi
import com.valdevik.umajor.core.RetrofitClient
import com.valdevik.umajor.core.base.BaseListActivity
import com.valdevik.umajor.core.extension.launchNet
import com.valdevik.umajor.divider
import com.valdevik.umajor.main.activity.ListCallback
import com.valdevik.umajor.main.adapter.ExamTypeListAdapter

/**
 * The exam types under one type code; a row opens its list. Without the extras (as
 * SpecialPracticeActivity) it shows those of the type chosen in the test center.
 */
open class ExamTypeListActivity : BaseListActivity() {

    companion object {
        /**
         * Always targets ExamTypeListActivity itself, even when called from a subclass.
         */
        fun start(context: Context, typeName: String, typeCode: String) {
            context.startActivity(
                Intent(context, ExamTypeListActivity::class.java)
                    .putExtra("typeName", typeName)
                    .putExtra("typeCode", typeCode)
            )
        }
    }

    private val api by lazy { RetrofitClient.instance.create(HomeApi::class.java) }
    private val adapter = ExamTypeListAdapter()
    /**
     * One request returns all the types, so load-more is off.
     */
    override var openloadMore = false

    override fun hasToolbar(): Boolean = true

    override fun initViewAfterView() {
        super.initViewAfterView()
        // The title and the code fall back separately. A typeName extra without a typeCode would
        // show the passed title over the list for the stored code.
        setToolbar(intent.getStringExtra("typeName") ?: UserPreferences.TYPE_TEXT, true)
        recyclerView.divider(activity, 1f)
    }

    override fun loadData(refresh: Boolean) {
        // Read on every load, so when no extra is set, a TYPE_CODE changed in preferences is
        // picked up on the next refresh.
        val typeCode = intent.getStringExtra("typeCode") ?: UserPreferences.TYPE_CODE
        launchNet(this, api.getByGrandTypeCodeAsync(typeCode = typeCode), ListCallback(this, adapter), scope)
    }

    override fun getAdapter(): ExamTypeListAdapter = adapter

    override fun layoutManager(): LinearLayoutManager = LinearLayoutManager(activity)
}
