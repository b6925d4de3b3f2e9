/*
 * Takes free-text feedback, checks it with access and posts it through UserApi.feedbackAsync under
 * a 提交中 dialog. On success it thanks the user and closes.
 */
package com.valdevik.umajor.main.activity

import com.blankj.utilcode.util.ToastUtils
import com.example.zk.Umajor.R
import com.valdevik.umajor.DialogCallback
import com.valdevik.umajor.api.UserApi
import com.valdevik.umajor.core.RetrofitClient
import com.valdevik.umajor.core.base.BaseActivity
import com.valdevik.umajor.core.extension.access
import com.valdevik.umajor.core.extension.launchNet
import kotlinx.android.synthetic.main.activity_feedback.*

class FeedbackActivity : BaseActivity() {

    private val api by lazy { RetrofitClient.instance.create(UserApi::class.java) }

    override fun getContentView(): Int = R.layout.activity_feedback

    override fun hasToolbar(): Boolean = true

    override fun initView() {
        setToolbar("意见反馈", true)
    }

    override fun setListener() {
        btConfirm.setOnClickListener {
            // When access returns null, the click ends here and nothing is sent.
            val content = et_feedback.text.toString().access(getString(R.string.hint_feedback))
                ?: return@setOnClickListener
            // Each tap that passes the check starts its own request.
            launchNet(this, api.feedbackAsync(content = content), object : DialogCallback<String>(tipDialog = dialog("提交中")) {
                override fun onSuccess(result: String) {
                    ToastUtils.showShort("感谢您的反馈")
                    // onSuccess is the only place in this code that closes the screen, so the
                    // typed text stays if the request does not succeed.
                    finish()
                }
            }, scope)
        }
    }
}
