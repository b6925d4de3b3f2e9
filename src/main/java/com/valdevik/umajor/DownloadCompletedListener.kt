/*
 * Reduces the download sample listener to one completion hook: completed logs the task id and
 * hands the task to onTaskCompleted, while pending, progress, paused, warn and blockComplete do
 * nothing.
 */
package com.valdevik.umajor

import com.blankj.utilcode.util.LogUtils
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadSampleListener

abstract class DownloadCompletedListener : FileDownloadSampleListener() {
    /**
     * Final, so a subclass cannot drop the log line and reacts only through onTaskCompleted.
     */
    final override fun completed(task: BaseDownloadTask) {
        LogUtils.e("devuser", "${task.id}下载完成")
        onTaskCompleted(task)
    }

    protected abstract fun onTaskCompleted(task: BaseDownloadTask)

    override fun pending(
        task: BaseDownloadTask,
        soFarBytes: Int,
        totalBytes: Int
    ) {
    }

    override fun progress(
        task: BaseDownloadTask,
        soFarBytes: Int,
        totalBytes: Int
    ) {
    }

    override fun paused(
        task: BaseDownloadTask,
        soFarBytes: Int,
        totalBytes: Int
    ) {
    }


    override fun warn(task: BaseDownloadTask) {
    }

    override fun blockComplete(task: BaseDownloadTask) {
    }
}
