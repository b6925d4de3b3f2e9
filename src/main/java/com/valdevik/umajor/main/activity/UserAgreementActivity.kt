/*
 * Shows the user agreement page in a WebView under a toolbar with a back action. The WebView uses
 * a chrome client that passes progress and title events to the default handling and turns down
 * requests to show a custom full-screen view.
 */
package com.valdevik.umajor.main.activity

import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.example.zk.Umajor.R
import com.valdevik.umajor.core.base.BaseActivity
import kotlinx.android.synthetic.main.activity_user_agreement.*

class UserAgreementActivity : BaseActivity() {

    override fun initView() {
        setToolbar("用户协议", true)
        webView.webChromeClient = AgreementChromeClient()
        //加载协议地址
        webView.requestFocus(View.FOCUS_DOWN)
        webView.loadUrl("http://www.exam-portal.example/umajor.html")
    }


    override fun getContentView(): Int {
        return R.layout.activity_user_agreement
    }


    override fun hasToolbar(): Boolean {
        return true
    }





    // onShowCustomView calls onCustomViewHidden at once, so a page asking to go full screen, as
    // video may, gets its view dismissed straight away. onHideCustomView therefore has nothing to
    // undo.
    class AgreementChromeClient :WebChromeClient(){
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
        }
        override fun onReceivedTitle(view: WebView, title: String) {
            super.onReceivedTitle(view, title)
        }
        override fun onShowCustomView(view: View, callback: WebChromeClient.CustomViewCallback) {
            callback.onCustomViewHidden()
        }
        override fun onHideCustomView() {

        }

    }
}
