/*
 * Holds the app context and server base URL, and init must set both before either is read.
 */
package com.valdevik.umajor.core

import android.app.Application
import android.content.Context

object Initial {
    lateinit var mContext: Context
    lateinit var baseUrl: String

    fun init(app: Application, baseUrl: String) {
        mContext = app
        this.baseUrl = baseUrl
    }
}
