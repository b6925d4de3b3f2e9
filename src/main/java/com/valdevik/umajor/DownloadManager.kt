package com.valdevik.umajor

import android.app.Application

import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader

import java.io.File

/**
 * Wraps FileDownloader for the document viewer. FileDownloader writes into a temporary file and
 * renames it to path only when the download completes, so a file at path is a finished download.
 */
class DownloadManager private constructor() {

    companion object {
        private val instance = DownloadManager()

        fun getInstance(): DownloadManager = instance
    }

    fun init(context: Application) {
        FileDownloader.setup(context)
    }

    fun isDownloaded(url: String, path: String): Boolean = File(path).exists()

    // Returns the task id, which pause takes.
    fun startDownload(url: String, path: String, listener: FileDownloadListener): Int =
        FileDownloader.getImpl().create(url).setPath(path).setListener(listener).start()

    fun pause(taskId: Int) {
        FileDownloader.getImpl().pause(taskId)
    }
}
