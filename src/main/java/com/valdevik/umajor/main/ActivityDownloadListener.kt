/*
 * Connects download callbacks to a BrowserFileActivity: when a download starts it shows the
 * activity's progress dialog, on completion it passes the saved path to loadFile, and on error it
 * shows a toast and finishes the activity.
 */
package com.valdevik.umajor.main

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.liulishuo.filedownloader.BaseDownloadTask
import com.valdevik.umajor.DownloadCompletedListener

class ActivityDownloadListener(private val activity: BrowserFileActivity) : DownloadCompletedListener() {
    override fun onTaskCompleted(task: BaseDownloadTask) {
        activity.loadFile(task.targetFilePath)
        LogUtils.d("下载完成")
    }

    override fun error(task: BaseDownloadTask, e: Throwable) {
        ToastUtils.showShort("文件加载错误")
        activity.finish()
        LogUtils.d("error taskId:${task.id},e:${e.localizedMessage}")
    }

    override fun started(task: BaseDownloadTask) {
        LogUtils.d("${task.id}开始下载")
        // Exceptions from showing the dialog are caught and printed, so the start callback does
        // not throw them.
        try {
            if (!activity.mDialog.isShowing) {
                activity.mDialog.show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
