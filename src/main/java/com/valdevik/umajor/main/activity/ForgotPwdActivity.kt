/*
 * Reuses RegisterActivity's layout, field checks and api. Only the labels change, along with the
 * request made once the form passes.
 */
package com.valdevik.umajor.main.activity

import com.blankj.utilcode.util.ToastUtils
import com.example.zk.Umajor.R
import com.valdevik.umajor.DialogCallback
import com.valdevik.umajor.core.extension.launchNet
import kotlinx.android.synthetic.main.activity_register.*

/**
 * The register form, sent to set a new password for the account.
 */
class ForgotPwdActivity : RegisterActivity() {

    // This replaces the whole of initView, so the register title is never set and both the toolbar
    // and the button read the reset label.
    override fun initView() {
        setToolbar(getString(R.string.reset_pwd), true)
        btRegister.setText(R.string.reset_pwd)
    }

    // Called by the inherited onConfirm only after every field passes access, the password has at
    // least 6 characters and both copies match.
    override fun submit(account: String, phone: String, code: String, pwd: String) {
        launchNet(this, api.forgotPwdAsync(account, phone, code, pwd),
            object : DialogCallback<String>(tipDialog = dialog(getString(R.string.dialog_reset_loading))) {
                override fun onSuccess(result: String) {
                    ToastUtils.showShort(getString(R.string.change_success))
                    finish()
                }
            }, scope)
    }
}
