/*
 * Shows a paged list of wrong questions; each one can be added to the collection, deleted, or
 * opened in QuestionDetailActivity. BaseListActivity drives paging: it calls loadData with a
 * refresh flag and currentPage, and the callbacks report back through loadFinished. The type extra
 * passed to start picks which list request is used. AudioPlayManager is started once the views are
 * set up and stopped in onDestroy, so it runs only while this screen exists.
 */
package com.valdevik.umajor.main.activity

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.example.zk.Umajor.R
import com.valdevik.umajor.AudioPlayManager
import com.valdevik.umajor.DialogCallback
import com.valdevik.umajor.UserPreferences
import com.valdevik.umajor.ViewIds
import com.valdevik.umajor.divider
import com.valdevik.umajor.api.MineApi
import com.valdevik.umajor.bean.ErrorQuestionBean
import com.valdevik.umajor.core.RetrofitClient
import com.valdevik.umajor.core.base.BaseListActivity
import com.valdevik.umajor.core.exception.RequestException
import com.valdevik.umajor.core.extension.launchNet
import com.valdevik.umajor.core.widget.ViewStatusManager
import com.valdevik.umajor.main.adapter.ErrorQuestionAdapter

class ErrorQuestionActivity : BaseListActivity() {

    private val api by lazy {
        RetrofitClient.instance.create(MineApi::class.java)
    }

    /**
     * Defaults to "2" when the extra is missing, which takes the general branch in loadData.
     */
    private val type by lazy {
        intent.getStringExtra("type") ?: "2"
    }

    override fun hasToolbar(): Boolean {
        return true
    }

    /**
     * After the base class sets up its views, this adds a 1-unit divider and the toolbar, then
     * starts AudioPlayManager for this activity.
     */
    override fun initViewAfterView() {
        super.initViewAfterView()

        recyclerView.divider(activity, 1.0f)

        setToolbar(getString(R.string.wrong_record), true)

        AudioPlayManager.start(this)
    }

    override fun loadData(refresh: Boolean) {

        // Type "1" loads the current user's errors by user code. Both branches page through
        // currentPage.
        if (type == "1")
            launchNet(this, api.getUserErrorQuestions(inputUser = UserPreferences.ACCOUNT, pageIndex = currentPage), object : DialogCallback<List<ErrorQuestionBean.Data>>() {
                // A failed request still sets the status view to success, and loadFinished(false)
                // reports the failure to the list base class.
                override fun onError(e: RequestException) {
                    super.onError(e)
                    loadFinished(false)
                    findViewById<ViewStatusManager>(ViewIds.mViewStatusManager).setStatus(ViewStatusManager.ViewStatus.success)
                }

                override fun onSuccess(result: List<ErrorQuestionBean.Data>) {
                    // On refresh the adapter is cleared before the page is added. Otherwise
                    // results are appended after what is already shown, so each later page extends
                    // the list.
                    if (refresh)
                        adapter.setList(null)
                    adapter.addData(result)
                    findViewById<ViewStatusManager>(ViewIds.mViewStatusManager).setStatus(ViewStatusManager.ViewStatus.success)
                    loadFinished(true)
                }
            }, scope = scope)
        else
            launchNet(this, api.getErrorQuestions(pageIndex = currentPage), object : DialogCallback<List<ErrorQuestionBean.Data>>() {
                override fun onError(e: RequestException) {
                    super.onError(e)
                    loadFinished(false)
                    findViewById<ViewStatusManager>(ViewIds.mViewStatusManager).setStatus(ViewStatusManager.ViewStatus.success)
                }

                override fun onSuccess(result: List<ErrorQuestionBean.Data>) {
                    if (refresh)
                        adapter.setList(null)
                    adapter.addData(result)
                    findViewById<ViewStatusManager>(ViewIds.mViewStatusManager).setStatus(ViewStatusManager.ViewStatus.success)
                    loadFinished(true)
                }
            }, scope = scope)

    }

    /**
     * Stops audio before the base teardown, pairing with the start call in initViewAfterView.
     */
    override fun onDestroy() {
        AudioPlayManager.stop(this)
        super.onDestroy()
    }

    override fun setListener() {
        adapter.run {
            // Only these three child views report clicks, and position indexes the adapter's
            // current data.
            addChildClickViewIds(R.id.rl_collection, R.id.rl_show_answer, R.id.rl_del)
            setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    R.id.rl_collection -> collectQuestion(data[position].examTypeCode, data[position].questionCode,
                            data[position].quesContent, data[position].primPic)
                    R.id.rl_del -> deleteQuestion(position, data[position].questionCode)
                    R.id.rl_show_answer -> QuestionDetailActivity.start(activity,data[position].examId,data[position].questionCode)
                }
            }
        }
    }

    override fun layoutManager(): LinearLayoutManager {
        return LinearLayoutManager(activity)
    }

    /**
     * Created eagerly, not lazily, so getAdapter returns the same instance that setListener and
     * the load callbacks use.
     */
    private val adapter = ErrorQuestionAdapter()
    override fun getAdapter(): ErrorQuestionAdapter = adapter


    /**
     * Sends the question's type code, code, content and picture to the collection endpoint behind
     * a "收藏中" dialog; the list itself is left unchanged.
     */
    private fun collectQuestion(examTypeCode: String, questionCode: String, questionContent: String, questionImage: String) {
        launchNet(this, api.addCollection(examTypeCode = examTypeCode, questionCode = questionCode, questionContent = questionContent, questionImage = questionImage),
                object : DialogCallback<String>(tipDialog = dialog("收藏中")) {
                    override fun onSuccess(result: String) {
                        ToastUtils.showShort("收藏成功")
                    }
                }, scope = scope)
    }

    private fun deleteQuestion(position: Int, questionCode: String) {
        launchNet(this, api.deleteErrorQuestion(questionCode = questionCode),
                object : DialogCallback<String>(tipDialog = dialog("删除中")) {
                    override fun onSuccess(result: String) {
                        ToastUtils.showShort("删除成功")
                        // Removes the row at the position captured when delete was tapped, then
                        // redraws the whole list.
                        adapter.data.removeAt(position)
                        adapter.notifyDataSetChanged()
                    }
                }, scope = scope)
    }

    companion object {

        /**
         * Passing type "1" selects the per-account list in loadData; any other value uses the
         * general one.
         */
        fun start(context: Context,type:String) {
            val intent = Intent(context, ErrorQuestionActivity::class.java)
            intent.putExtra("type",type)
            context.startActivity(intent)
        }

    }
}
