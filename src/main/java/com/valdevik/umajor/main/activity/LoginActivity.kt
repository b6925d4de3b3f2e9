/*
 * Shows the login form and routes its buttons to login, forgot-password and registration screens.
 * attemptLogin checks both fields, then sends them through UserApi inside launchNet with a loading
 * dialog. On success it stores the token and user details in UserPreferences, opens MainActivity
 * and closes itself, so Back does not return to the form.
 */
package com.valdevik.umajor.main.activity

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.example.zk.Umajor.R
import com.valdevik.umajor.DialogCallback
import com.valdevik.umajor.UserPreferences
import com.valdevik.umajor.ViewIds
import com.valdevik.umajor.api.UserApi
import com.valdevik.umajor.bean.UserBean
import com.valdevik.umajor.core.RetrofitClient
import com.valdevik.umajor.core.base.BaseActivity
import com.valdevik.umajor.core.extension.access
import com.valdevik.umajor.core.extension.launchNet
import com.valdevik.umajor.main.MainActivity
import org.jetbrains.anko.startActivity

class LoginActivity : BaseActivity() {

    private val api by lazy {
        RetrofitClient.instance.create(UserApi::class.java)
    }

    override fun getContentView(): Int = R.layout.activity_login

    /**
     * The activity is the click listener for all three views, and onClick dispatches them by id.
     */
    override fun setListener() {
        findViewById<TextView>(ViewIds.tvRegister).setOnClickListener(this)
        findViewById<TextView>(ViewIds.tvForgotPwd).setOnClickListener(this)
        findViewById<Button>(ViewIds.tvLogin).setOnClickListener(this)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.tvLogin -> {
                attemptLogin()
            }
            R.id.tvForgotPwd -> startActivity(Intent(this, ForgotPwdActivity::class.java))
            R.id.tvRegister -> startActivity(Intent(this, RegisterActivity::class.java))
        }
    }

    private fun attemptLogin() {
        // If access yields null for either field, the method returns before any network request is
        // made.
        val usName = findViewById<EditText>(ViewIds.etAccount).text.toString().access(getString(R.string.hint_input_account))
            ?: return
        val pwd = findViewById<EditText>(ViewIds.etPwd).text.toString().access(getString(R.string.hint_input_pwd))// 密码
            ?: return

        launchNet(
            this,
            api.loginAsync(findViewById<EditText>(ViewIds.etAccount).text.toString(),findViewById<EditText>(ViewIds.etPwd).text.toString()),
            object : DialogCallback<UserBean>(tipDialog = dialog(getString(R.string.dialog_login_loading))) {
                override fun onSuccess(result: UserBean) {
                    ToastUtils.showShort(getString(R.string.tips_login_success))
                    // The token is stored along with the account, phone and college name. The
                    // agreed flag is also set to true.
                    UserPreferences.TOKEN = result.token
                    UserPreferences.ACCOUNT = result.user.account
                    UserPreferences.PHONE = result.user.phone
                    UserPreferences.SCHOOL = result.user.collegename
                    UserPreferences.agreed = true
                    // finish() after starting MainActivity removes the login screen from the back
                    // stack.
                    startActivity<MainActivity>()
                    finish()
                }
            }
        )
    }

}
