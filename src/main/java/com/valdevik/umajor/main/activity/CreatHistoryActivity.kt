/*
 * Lists one of two history records, chosen by the int "type" extra that start puts on the intent.
 * loadData asks TestCenterApi for optimalHistoryAsync when type is 2 and for
 * selfSelectedHistoryAsync for any other value, always for currentPage. Rows are appended to
 * CreatHistoryAdapter, and the list is cleared first when refresh is true. Both the success and
 * error paths set the status view to success, so an empty first page shows an empty list rather
 * than an empty-state page.
 */
package com.valdevik.umajor.main.activity

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.valdevik.umajor.DialogCallback
import com.valdevik.umajor.ViewIds
import com.valdevik.umajor.divider
import com.valdevik.umajor.api.TestCenterApi
import com.valdevik.umajor.bean.CreatExamBean
import com.valdevik.umajor.core.RetrofitClient
import com.valdevik.umajor.core.base.BaseListActivity
import com.valdevik.umajor.core.exception.RequestException
import com.valdevik.umajor.core.extension.launchNet
import com.valdevik.umajor.core.widget.ViewStatusManager
import com.valdevik.umajor.main.adapter.CreatHistoryAdapter

class CreatHistoryActivity : BaseListActivity() {
    private val api: TestCenterApi by lazy {
        RetrofitClient.instance.create(TestCenterApi::class.java)
    }
    private val type: Int by lazy {
        // Without the extra the type defaults to 2, so a bare intent loads the optimalHistoryAsync
        // list.
        intent.getIntExtra("type", 2)
    }
    private val adapter: CreatHistoryAdapter = CreatHistoryAdapter()

    companion object {
        fun start(context: Context, type: Int) {
            val intent = Intent(context, CreatHistoryActivity::class.java)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }

    override fun hasToolbar(): Boolean {
        return true
    }

    override fun initViewAfterView() {
        super.initViewAfterView()
        recyclerView.divider(this, 1f)
        setToolbar("历史记录", true)
    }

    override fun loadData(refresh: Boolean) {
        // type 2 loads one history list, any other value the other one
        launchNet(
            this, (
                    if (type == 2) api.optimalHistoryAsync(page = currentPage)
                    else api.selfSelectedHistoryAsync(page = currentPage)
                    ),
            object : DialogCallback<List<CreatExamBean.Data>>() {
                override fun onError(e: RequestException) {
                    super.onError(e)
                    // The failed load is reported to the base list with false before the status
                    // view is updated.
                    loadFinished(false)
                    findViewById<ViewStatusManager>(ViewIds.mViewStatusManager).setStatus(ViewStatusManager.ViewStatus.success)
                }

                override fun onSuccess(result: List<CreatExamBean.Data>) {
                    // Clearing before adding makes a refresh replace the rows. Without it, page 1
                    // would be appended after the rows already shown.
                    if (refresh){
                        adapter.setList(null)
                    }
                    adapter.addData(result)
                    findViewById<ViewStatusManager>(ViewIds.mViewStatusManager).setStatus(ViewStatusManager.ViewStatus.success)
                    // loadFinished(true) comes after the rows are added, so the base list is told
                    // only once the new page is in the adapter.
                    loadFinished(true)
                }
            }, scope
        )

    }

    override fun getAdapter(): CreatHistoryAdapter {
        return adapter
    }

    override fun layoutManager(): LinearLayoutManager {
        return LinearLayoutManager(this)
    }
}
