/*
 * Exposes download state to the list screen and relays its commands. The count LiveData comes from
 * DownloadManager, while the lists and start, stop and delete go to the injected repository.
 * Delete also removes the downloaded file from disk.
 */
package com.taltalia.core.ktx.download.ui.list

import com.taltalia.eye.publico.entity.download.*
import androidx.lifecycle.LiveData
import com.taltalia.core.ktx.download.DownloadManager
import com.taltalia.core.ktx.download.model.FileDownloadRepository
import com.taltalia.eye.publico.entity.download.IDownloadTask
import com.taltalia.eye.publico.ktx.mvvm.BaseViewModel
import java.io.File

class FileDownloadViewModel(private val repository: FileDownloadRepository) : BaseViewModel() {

    val downloadingCountChange: LiveData<Int> get() = DownloadManager.downloadingCountChange
    val downloadedCountChange: LiveData<Int> get() = DownloadManager.downloadedCountChange

    val downloadingList get() = repository.downloadingList
    val downloadedList get() = repository.downloadedList

    fun startDownload(task: IDownloadTask) {
        repository.startDownload(task)
    }

    fun stopDownload(task: IDownloadTask) {
        repository.stopDownload(task)
    }

    fun deleteDownload(task: IDownloadTask) {
        repository.deleteDownload(task)
        // Runs after the repository deletion. A file that is already gone is skipped, and the
        // result of delete is ignored.
        File(task.filePath).takeIf { it.exists() }?.delete()
    }
}
