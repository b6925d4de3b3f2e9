/*
 * Offers a password-change entry and a logout that clears the stored session values before
 * closing.
 */
package com.valdevik.umajor.main.activity

import com.example.zk.Umajor.R
import com.valdevik.umajor.UserPreferences
import com.valdevik.umajor.core.base.BaseActivity
import kotlinx.android.synthetic.main.activity_setting.*
import org.jetbrains.anko.startActivity

class SettingActivity : BaseActivity() {

    override fun getContentView(): Int = R.layout.activity_setting

    override fun hasToolbar(): Boolean = true

    override fun initView() {
        setToolbar("设置", true)
    }

    override fun setListener() {
        ll_change_pwd.setOnClickListener { startActivity<ChangePwdActivity>() }
        bt_log_out.setOnClickListener { logOut() }
    }

    /**
     * Forgets the stored session and goes back to the Me tab, whose entries then ask for a login.
     */
    private fun logOut() {
        // Every value is overwritten before finish, so the screen returned to already reads the
        // cleared values.
        UserPreferences.TOKEN = ""
        UserPreferences.ACCOUNT = ""
        UserPreferences.PHONE = ""
        UserPreferences.SCHOOL = ""
        UserPreferences.agreed = false
        finish()
    }
}
