package com.valdevik.umajor.main.activity

import android.webkit.WebViewClient

/**
 * Set on a WebView, it keeps the links of the page in that WebView instead of a browser.
 */
class UrlWebViewClient : WebViewClient()
