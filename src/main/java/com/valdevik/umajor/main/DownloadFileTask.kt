/*
 * Runs inside doAsync. If DownloadManager reports the url already saved at the target path, the
 * file is loaded directly; otherwise StartDownloadAction runs on the UI thread to begin the
 * download.
 */
package com.valdevik.umajor.main

import com.valdevik.umajor.DownloadManager
import com.valdevik.umajor.core.extension.uiThread
import org.jetbrains.anko.AnkoAsyncContext
import java.io.File

class DownloadFileTask(
    private val activity: BrowserFileActivity,
    private val url: String,
    private val saveFile: File
) : (AnkoAsyncContext<BrowserFileActivity>) -> Unit {

    override fun invoke(context: AnkoAsyncContext<BrowserFileActivity>) {
        if (DownloadManager.getInstance().isDownloaded(url, saveFile.absolutePath)) {
            activity.loadFile(saveFile.absolutePath)
        } else {
            context.uiThread { StartDownloadAction(activity, url, saveFile)() }
        }
    }
}
