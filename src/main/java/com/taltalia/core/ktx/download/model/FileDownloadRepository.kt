package com.taltalia.core.ktx.download.model

import com.taltalia.eye.publico.entity.download.*
import com.taltalia.core.ktx.download.DownloadManager
import com.taltalia.eye.publico.entity.download.IDownloadTask

/**
 * The download list's data: the tasks that DownloadManager keeps, and starting, stopping and
 * deleting them through it.
 */
class FileDownloadRepository {

    val downloadingList: List<IDownloadTask> get() = DownloadManager.downloadingList

    val downloadedList: List<IDownloadTask> get() = DownloadManager.downloadedList

    fun startDownload(task: IDownloadTask) {
        DownloadManager.taskStart(task)
    }

    fun stopDownload(task: IDownloadTask) {
        DownloadManager.taskStop(task)
    }

    fun deleteDownload(task: IDownloadTask) {
        DownloadManager.taskDelete(task)
    }
}
