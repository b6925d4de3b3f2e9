/*
 * Collects the old password, the new password and its confirmation, and checks them on the device.
 * It then sends the change request through UserApi while a loading dialog shows, and on success it
 * shows a toast and closes the screen.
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
import kotlinx.android.synthetic.main.activity_change_pwd.*

class ChangePwdActivity : BaseActivity() {
    override fun getContentView(): Int = R.layout.activity_change_pwd


    // Built lazily, so the Retrofit service is created on the first confirm rather than when the
    // screen opens.
    private val api by lazy { RetrofitClient.instance.create(UserApi::class.java) }
    override fun setListener() {
        imgClose.setOnClickListener { finish() }
        btConfirm.setOnClickListener { onConfirm() }
    }

    private fun onConfirm() {
        // Each field goes through access with its own prompt, and a null result ends the method
        // before any later check runs.
        et_old_pwd.text.toString().access("请输入原密码") ?: return
        et_new_pwd.text.toString().access("请输入新密码") ?: return
        et_new2_pwd.text.toString().access("请再次输入新密码") ?: return
        // Only the new password is checked for length, and five characters such as "abc12" are
        // rejected.
        if (et_new_pwd.text.toString().length < 6){
            ToastUtils.showShort(getString(R.string.tips_pwd_min_6))
            return
        }
        // The confirmation is compared only here; the request sends just the old and the new
        // password.
        if (et_new_pwd.text.toString() != et_new2_pwd.text.toString()){
            ToastUtils.showShort(getString(R.string.tips_two_pwd_diff))
            return
        }
        val deferred = api.changePwdAsync(password = et_old_pwd.text.toString(), newpassword = et_new_pwd.text.toString())
        val dialog = dialog(getString(R.string.dialog_reset_loading))
        // Only onSuccess is overridden, so failures are left to DialogCallback, which also gets
        // the loading dialog.
        launchNet(deferred, object : DialogCallback<String>(tipDialog = dialog) {
            override fun onSuccess(result: String) {
                ToastUtils.showShort(getString(R.string.change_success))
                finish()
            }
        })
    }
}
