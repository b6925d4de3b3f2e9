// Stand-in for YCWebView's FileReaderView (com.ycbjie.webviewlib): shows the opened file's name and size, not its pages.
package com.ycbjie.webviewlib

import android.content.Context
import android.text.format.Formatter
import android.util.AttributeSet
import android.widget.TextView
import java.io.File

class FileReaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TextView(context, attrs) {

    fun show(filePath: String) {
        val file = File(filePath)
        text = "${file.name}\n${Formatter.formatFileSize(context, file.length())}"
    }

    /** Nothing is held open. */
    fun stop() {}
}
