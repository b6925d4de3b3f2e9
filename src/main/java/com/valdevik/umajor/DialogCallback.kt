/*
 * Wraps request callbacks so that subclasses only implement onSuccess, which receives every value
 * from onNext. It also dismisses the optional tip dialog in onComplete and turns RequestException
 * codes into toasts, opening LoginActivity for code 9.
 */
package com.valdevik.umajor

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import com.valdevik.umajor.core.exception.RequestException
import com.valdevik.umajor.core.extension.BaseCallback
import com.valdevik.umajor.main.activity.LoginActivity
import org.jetbrains.anko.startActivity

abstract class DialogCallback<T>(
    private val showErrorToast: Boolean = true,
    private val tipDialog: QMUITipDialog? = null
) : BaseCallback<T>() {
    override fun onComplete() {
        tipDialog?.dismiss()
    }

    override fun onNext(value: T) = onSuccess(value)
    abstract fun onSuccess(value: T)

    override fun onError(e: RequestException) {
        // Code -100 always toasts and returns, ignoring showErrorToast. Code 9 falls through to
        // the check below, so with showErrorToast true it shows the relogin toast and then the
        // error message.
        when (e.code) {
            -100 -> {
                ToastUtils.showShort(e.message)
                return
            }
            // Session is no longer valid: send the user back to the login screen
            9 -> {
                ToastUtils.showShort("登录账号异常，请重新登录！")
                ActivityUtils.getTopActivity().startActivity<LoginActivity>()
            }

        }
        if (showErrorToast) {
            ToastUtils.showShort(e.message)
        }
    }
}
