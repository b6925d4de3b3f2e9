// Stand-in for YCWebView's X5WebUtils (com.ycbjie.webviewlib): there is no X5 core to load; pages use android.webkit.
package com.ycbjie.webviewlib

import android.content.Context

object X5WebUtils {
    fun init(context: Context) {}
}
