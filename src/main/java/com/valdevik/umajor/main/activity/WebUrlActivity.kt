/*
 * Opens the address passed in the "url" intent extra in a WebView with a custom client. Padding is
 * applied to the view and the back button, and the back button closes the screen.
 */
package com.valdevik.umajor.main.activity

import com.example.zk.Umajor.R
import com.xzwzz.raisebook.core.utils.StatusBarUtil
import com.valdevik.umajor.core.base.BaseActivity
import kotlinx.android.synthetic.main.activity_web_url.*

class WebUrlActivity : BaseActivity() {
    companion object
    // A missing extra becomes an empty string, which is then loaded as is. The extra is read
    // lazily, on its first use in initView.
    private val url by lazy { intent.getStringExtra("url").orEmpty() }


    private fun setupWebViewClient() {
        //自定义WebViewClient
        webView.webViewClient = UrlWebViewClient()
    }


    override fun initView() {
        setupWebViewClient()
        //view 撑开
        StatusBarUtil.setPaddingSmart(this,view)
        StatusBarUtil.setPaddingSmart(this,back)
        // The client is set before loading, so it handles this first page too.
        webView.loadUrl(url)
        back.setOnClickListener {
            finish()
        }
    }

    override fun getContentView(): Int {
        return R.layout.activity_web_url
    }


}
