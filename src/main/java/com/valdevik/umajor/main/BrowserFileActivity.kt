/*
 * Shows a remote document inside the app. It reads a url, an optional file name and a title from
 * the launching URI's query parameters or from intent extras, checks the format and the target
 * path, then runs DownloadFileTask off the main thread. Every successful path ends in loadFile,
 * which inflates a FileReaderView into the root frame and dismisses the progress dialog. The id
 * stored by setDownloadTaskId lets onDestroy pause an unfinished download after the reader is
 * released.
 */
package com.valdevik.umajor.main

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.blankj.utilcode.util.ToastUtils
import com.example.zk.Umajor.R
import com.ycbjie.webviewlib.FileReaderView
import com.valdevik.umajor.DownloadManager
import com.valdevik.umajor.core.base.BaseActivity
import com.valdevik.umajor.core.extension.uiThread
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.matchParent
import java.io.File

class BrowserFileActivity : BaseActivity() {
    /**
     * Stays 0 until StartDownloadAction reports an id, and onDestroy pauses whatever id is stored.
     */
    private var downloadTaskId: Int = 0
    private val rootView by lazy {
        FrameLayout(this).apply {
            layoutParams = ViewGroup.LayoutParams(matchParent, matchParent)
        }
    }

    /**
     * Cancelling the dialog, for example with back, finishes the activity, while touches outside
     * it are ignored.
     */
    internal val mDialog by lazy {
        ProgressDialog(this@BrowserFileActivity).apply {
            setMessage("加载中,请稍候...")
            setCanceledOnTouchOutside(false)
            setCancelable(true)
            setOnCancelListener { finish() }
        }
    }

    companion object {
        fun start(context: Context, title: String, url: String) {
            val starter = Intent(context, BrowserFileActivity::class.java)
            starter.putExtra("title", title)
            starter.putExtra("url", url)
            context.startActivity(starter)
        }
    }

    override fun getContentView(): Any? {
        return rootView
    }

    override fun initData() {
        var url = ""
        var fileName = ""
        // When the intent carries a URI, only its query parameters are read, and extras are used
        // only when there is no data.
        if (intent.data != null) {
            url = intent.data?.getQueryParameter("url") ?: ""
            fileName = intent.data?.getQueryParameter("fileName") ?: ""
        } else {
            url = intent.getStringExtra("url") ?: ""
            fileName = intent.getStringExtra("fileName") ?: ""
        }

        if (url.isEmpty()) {
            ToastUtils.showShort("加载出错")
            finish()
            return
        }

        if (!isSupportedFormat(url)) {
            ToastUtils.showShort("暂不支持该格式")
            finish()
            return
        }

        // Without a name, the last segment after "/" is used, so "x/y/report.pdf" saves as
        // "report.pdf".
        if (fileName.isEmpty()) {
            fileName = url.split("/").let {
                it[it.size - 1]
            }
        }
        val saveDir = this.getExternalFilesDir("pdf")!!
        val file = File(saveDir.absolutePath + "/$fileName")
        // Rejects names that resolve outside saveDir, such as "../other.pdf", because the name may
        // come from the URI.
        if (!isInsideDir(saveDir, file)) {
            ToastUtils.showShort("加载出错")
            finish()
            return
        }
        // DownloadFileTask runs on a background thread and receives the async context, so it can
        // post work back to the UI thread.
        doAsync {
            DownloadFileTask(this@BrowserFileActivity, url, file)(this)
        }
    }

    override fun hasToolbar(): Boolean {
        return true
    }

    override fun initView() {
        if (intent.data != null) {
            setToolbar(intent.data?.getQueryParameter("title") ?: "查看文档", true)
        } else {
            setToolbar(intent.getStringExtra("title") ?: "查看文档", true)
        }
    }

    /**
     * Stops the reader and clears the frame, then pauses the stored task id, which is 0 if no
     * download was started.
     */
    override fun onDestroy() {
        releaseReader()
        DownloadManager.getInstance().pause(downloadTaskId)
        super.onDestroy()
    }

    private fun releaseReader() {
        rootView.findViewById<FileReaderView>(R.id.documentReaderView)?.stop()
        rootView.removeAllViews()
    }

    /**
     * Appending the separator keeps a sibling such as "pdf2" from matching base "pdf", and the
     * directory itself does not pass.
     */
    private fun isInsideDir(dir: File, file: File): Boolean {
        val basePath = dir.canonicalPath
        return file.canonicalPath.startsWith(basePath + File.separator)
    }

    /**
     * Compares only the literal, case-sensitive ending of the whole url string.
     */
    private fun isSupportedFormat(url: String?): Boolean {
        url ?: return false
        return url.endsWith("xlsx")
                || url.endsWith("xls")
                || url.endsWith("doc")
                || url.endsWith("docx")
                || url.endsWith("ppt")
                || url.endsWith("pptx")
                || url.endsWith("txt")
                || url.endsWith("attach")
                || url.endsWith("pdf")
    }

    /**
     * Called from the background task or from the download listener, so all view work is posted
     * through uiThread.
     */
    internal fun loadFile(path: String) {
        val pdfFile = File(path)
        // 加载本地文件
        uiThread {
            val contentView = View.inflate(this, R.layout.pdf_tencent_tbs, null)
            val readerView = contentView.findViewById<FileReaderView>(R.id.documentReaderView)
            rootView.addView(contentView)
            readerView.show(pdfFile.absolutePath)
            if (mDialog.isShowing) {
                mDialog.dismiss()
            }
        }
    }

    fun setDownloadTaskId(taskID: Int) {
        downloadTaskId = taskID
    }
}
