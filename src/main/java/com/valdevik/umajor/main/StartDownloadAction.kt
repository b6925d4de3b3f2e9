/*
 * Starts the download with an ActivityDownloadListener bound to the activity and stores the
 * returned task id on it, so onDestroy can pause it.
 */
package com.valdevik.umajor.main

import com.valdevik.umajor.DownloadManager
import java.io.File

class StartDownloadAction(
    private val activity: BrowserFileActivity,
    private val url: String,
    private val saveFile: File
) : () -> Unit {
    override fun invoke() {
        val taskID = DownloadManager.getInstance().startDownload(url, saveFile.absolutePath, ActivityDownloadListener(activity))
        activity.setDownloadTaskId(taskID)
    }
}
