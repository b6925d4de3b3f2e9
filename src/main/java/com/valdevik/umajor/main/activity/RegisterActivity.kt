/*
 * Runs the shared account form. tvGetCode asks UserApi to send a code to the phone, and btRegister
 * checks every field before handing the values to submit, which a subclass overrides to choose the
 * request.
 */
package com.valdevik.umajor.main.activity

import com.blankj.utilcode.util.ToastUtils
import com.example.zk.Umajor.R
import com.valdevik.umajor.DialogCallback
import com.valdevik.umajor.api.UserApi
import com.valdevik.umajor.bean.RegisterBean
import com.valdevik.umajor.core.RetrofitClient
import com.valdevik.umajor.core.base.BaseActivity
import com.valdevik.umajor.core.extension.access
import com.valdevik.umajor.core.extension.launchNet
import kotlinx.android.synthetic.main.activity_register.*

/**
 * Account, phone, the code sent to it and a password typed twice. ForgotPwdActivity sends the
 * same form to reset the password.
 */
open class RegisterActivity : BaseActivity() {

    // Protected so that ForgotPwdActivity sends its reset through the same client.
    protected val api by lazy { RetrofitClient.instance.create(UserApi::class.java) }

    override fun getContentView(): Int = R.layout.activity_register

    override fun hasToolbar(): Boolean = true

    override fun initView() {
        setToolbar(getString(R.string.register), true)
    }

    override fun setListener() {
        tvGetCode.setOnClickListener { sendCode() }
        btRegister.setOnClickListener { onConfirm() }
    }

    // Only the phone field is checked, so a code can be requested before the rest is filled, and
    // each tap sends a new request.
    private fun sendCode() {
        val phone = etPhone.text.toString().access(getString(R.string.hint_phone)) ?: return
        launchNet(this, api.getPhoneCodeAsync(phone), object : DialogCallback<String>() {
            override fun onSuccess(result: String) {
                ToastUtils.showShort("验证码已发送")
            }
        }, scope)
    }

    private fun onConfirm() {
        // The checks run top to bottom and stop at the first null from access, so later fields are
        // not looked at on that tap.
        val account = etAccount.text.toString().access(getString(R.string.hint_input_account)) ?: return
        val phone = etPhone.text.toString().access(getString(R.string.hint_phone)) ?: return
        val code = etCode.text.toString().access(getString(R.string.hint_code)) ?: return
        val pwd = etPwd.text.toString().access(getString(R.string.hint_input_pwd)) ?: return
        // Length is counted in chars, so "12345" is refused and "123456" passes.
        if (pwd.length < 6) {
            ToastUtils.showShort(getString(R.string.tips_pwd_min_6))
            return
        }
        // The repeat field is compared as typed, without access, so an empty or different copy
        // fails here with the mismatch toast.
        if (pwd != etPwd2.text.toString()) {
            ToastUtils.showShort(getString(R.string.tips_two_pwd_diff))
            return
        }
        submit(account, phone, code, pwd)
    }

    // Open so that ForgotPwdActivity can swap the request while keeping the checks in onConfirm.
    // Here the RegisterBean.Data result is used only to trigger the toast and finish.
    open fun submit(account: String, phone: String, code: String, pwd: String) {
        launchNet(this, api.registerAsync(account, phone, code, pwd),
            object : DialogCallback<RegisterBean.Data>(tipDialog = dialog("注册中")) {
                override fun onSuccess(result: RegisterBean.Data) {
                    ToastUtils.showShort("注册成功")
                    finish()
                }
            }, scope)
    }
}
