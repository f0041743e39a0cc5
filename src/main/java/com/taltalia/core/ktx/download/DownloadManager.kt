/*
 * Keeps in-memory lists of remote video download tasks and schedules them so that checkTask starts
 * at most one task per device uid, and only while that uid has no entry in downloadingMap. A new
 * task goes through addTask, which checks it and saves it. taskStart then gives it a priority, and
 * checkTask picks the waiting task with the lowest priority number for each idle device. Each
 * task's result listener frees its device slot, moves a successful task to the downloaded list and
 * calls checkTask again, so the queue moves forward. init must run first: it registers for device
 * change events and loads the saved tasks.
 */
package com.taltalia.core.ktx.download

import androidx.lifecycle.MutableLiveData
import com.taltalia.common.base.logI
import com.taltalia.common.base.retSuccess
import com.taltalia.core.R
import com.taltalia.eye.publico.database.AppDatabase
import com.taltalia.eye.publico.entity.download.*
import com.taltalia.eye.publico.entity.download.RemoteVideoDownloadTask
import com.taltalia.eye.publico.entity.subDevices.SubDevice
import com.taltalia.eye.publico.event.MessageDeviceChangeEvent
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.qvlib.util.QvToastUtil
import com.taltalia.qvplayer.publico.entity.QvDateTime
import com.taltalia.qvplayer.publico.entity.QvSearchParam
import com.taltalia.qvweb.publico.utils.RxJavaUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

object DownloadManager {
    /**
     * Copy-on-write lists let the loops here iterate over a snapshot while result listeners on
     * other threads add or remove tasks.
     */
    val downloadingList = CopyOnWriteArrayList<IDownloadTask>()
    val downloadedList = CopyOnWriteArrayList<IDownloadTask>()

    /**
     * Maps a device uid to the task checkTask last started for it. While a key is present, no
     * other task of that uid is started. Every access is made under synchronized(DownloadManager).
     */
    private val downloadingMap = HashMap<String, IDownloadTask>()
    val downloadingCount = MutableLiveData<Int>()

    /**
     * Both change signals always carry 0, so observers react to the emission itself, not to the
     * value.
     */
    val downloadingCountChange = MutableLiveData<Int>()
    val downloadedCountChange = MutableLiveData<Int>()

    fun addTask(
        subDevice: SubDevice,
        path: String,
        searchParam: QvSearchParam,
    ): Boolean {
        logI("add task, uid: ${subDevice.cid} ,code: ${subDevice.code} ,path: $path ,param: $searchParam")
        // The limit counts every entry still in downloadingList, including failed tasks that were
        // never moved out.
        if (downloadingList.size >= 99) {
            QvToastUtil.showS(R.string.key_download_number_upper_limit)
            return false
        }
        val task = RemoteVideoDownloadTask()
        task.searchParam = searchParam
        task.setDevice(subDevice)
        task.filePath = path
        task.init()

        // A task is rejected if its path already exists on disk or matches a queued or finished
        // task. This check uses filePath as it stands after init.
        if (File(task.filePath).exists()) {
            QvToastUtil.showS(R.string.key_download_file_exist_hint)
            return false
        }
        for (item in downloadingList) {
            if (item.filePath == task.filePath) {
                QvToastUtil.showS(R.string.key_download_file_exist_hint)
                return false
            }
        }
        for (item in downloadedList) {
            if (item.filePath == task.filePath) {
                QvToastUtil.showS(R.string.key_download_file_exist_hint)
                return false
            }
        }

        // The task is saved before taskStart, which calls update on it. The listener is set before
        // taskStart because checkTask may start the task on a background thread.
        task.save()
        downloadingList.add(task)
        notificationCountChange(true)
        setListener(task)
        taskStart(task)
        QvToastUtil.showS(R.string.taltalia_key_adddevicesuccess)
        return true

    }

    /**
     * Differs from the other overload only in passing time to task.init.
     */
    fun addTask(
        subDevice: SubDevice,
        path: String,
        searchParam: QvSearchParam,
        time: QvDateTime,
    ): Boolean {
        logI("add task, uid: ${subDevice.cid} ,code: ${subDevice.code} ,path: $path ,param: $searchParam")
        if (downloadingList.size >= 99) {
            QvToastUtil.showS(R.string.key_download_number_upper_limit)
            return false
        }
        val task = RemoteVideoDownloadTask()
        task.searchParam = searchParam
        task.setDevice(subDevice)
        task.filePath = path
        task.init(time)

        if (File(task.filePath).exists()) {
            QvToastUtil.showS(R.string.key_download_file_exist_hint)
            return false
        }
        for (item in downloadingList) {
            if (item.filePath == task.filePath) {
                QvToastUtil.showS(R.string.key_download_file_exist_hint)
                return false
            }
        }
        for (item in downloadedList) {
            if (item.filePath == task.filePath) {
                QvToastUtil.showS(R.string.key_download_file_exist_hint)
                return false
            }
        }

        task.save()
        downloadingList.add(task)
        notificationCountChange(true)
        setListener(task)
        taskStart(task)
        QvToastUtil.showS(R.string.taltalia_key_adddevicesuccess)
        return true

    }

    /**
     * Runs on a background thread under the object lock, so a start decision and its
     * downloadingMap entry happen together. Only tasks with status 0 are considered.
     */
    private fun checkTask() {
        RxJavaUtils.RunOnSubThread {
            synchronized(DownloadManager) {
                logI("check task, count: ${downloadingList.size}")
                // one waiting task per device that is not already downloading
                val priorityTaskMap = HashMap<String, IDownloadTask>()
                for (task in downloadingList) {
                    if (task.downloadStatus != 0) continue
                    if (downloadingMap.containsKey(task.uid)) continue
                    val priorityTask = priorityTaskMap[task.uid]
                    if (priorityTask != null) {
                        // On equal priority the task found earlier in downloadingList is kept.
                        priorityTaskMap[task.uid] =
                            if (priorityTask.priority <= task.priority) priorityTask else task
                    } else {
                        priorityTaskMap[task.uid] = task
                    }
                }
                for ((key, task) in priorityTaskMap) {
                    logI("start download task ${key} ,priority: ${task.uid}")
                    downloadingMap[key] = task
                    task.start()
                }
            }
        }
    }

    /**
     * Statuses 0 and 1 are rewritten to 2, and only type 0 records are rebuilt. The local lists
     * shadow the fields and are appended to them in one addAll each.
     */
    fun init() {
        RxJavaUtils.RunOnSubThread {
            EventBus.getDefault().register(this)
            val list = AppDatabase.getAllDownloadTask()
            val downloadingList = ArrayList<IDownloadTask>()
            val downloadedList = ArrayList<IDownloadTask>()
            for (bean in list) {
                // tasks interrupted by the previous run are marked as failed
                if (bean.downloadStatus == 0 || bean.downloadStatus == 1) {
                    bean.downloadStatus = 2
                }
                when (bean.type) {
                    0 -> {
                        val task = RemoteVideoDownloadTask()
                        task.restore(bean)
                        setListener(task)
                        if (task.isDownloadSuccess) downloadedList.add(task) else downloadingList.add(task)
                    }
                }
            }
            logI("download task, downloading: ${downloadingList.size} ,downloaded: ${downloadedList.size}")
            this.downloadingList.addAll(downloadingList)
            this.downloadedList.addAll(downloadedList)
            notificationCountChange(true)
        }
    }

    /**
     * With sync true, setValue is used, which LiveData allows only on the main thread. Every
     * caller here uses the default false, so postValue is used.
     */
    private fun notificationCountChange(isDownloading: Boolean, sync: Boolean = false) {
        if (isDownloading) {
            if (sync) {
                downloadingCount.value = downloadingList.size
                downloadingCountChange.value = 0
            } else {
                downloadingCount.postValue(downloadingList.size)
                downloadingCountChange.postValue(0)
            }
        } else {
            if (sync) {
                downloadedCountChange.value = 0
            } else {
                downloadedCountChange.postValue(0)
            }
        }
    }

    private fun setListener(task: IDownloadTask) {
        // Every result frees the device slot, but only a successful code moves the task to
        // downloadedList. A failed task stays in downloadingList, and checkTask runs either way.
        task.setDownloadResultListener { code ->
            synchronized(DownloadManager) { downloadingMap.remove(task.uid) }
            if (retSuccess(code)) {
                downloadingList.remove(task)
                downloadedList.add(task)
                notificationCountChange(true)
                notificationCountChange(false)
            }
            checkTask()
        }
    }

    /**
     * Stops every task of the uid but leaves them in downloadingList.
     */
    private fun stopDeviceTask(uid: String) {
        for (task in downloadingList) {
            if (task.uid == uid) {
                taskStop(task)
            }
        }
    }

    /**
     * If DeviceManager no longer knows the uid, all its tasks are stopped. For a share device,
     * only the first task with status 1 is restarted, directly and without going through
     * checkTask.
     */
    fun notifyDeviceInfoChange(uid: String?) {
        if (uid.isNullOrEmpty()) return
        val device = DeviceManager.getDevice(uid)
        if(device == null) {
            stopDeviceTask(uid)
            return
        }
        if (device.isShareDevice) {
            for (task in downloadingList) {
                if (task.uid == uid && task.downloadStatus == 1) {
                    logI("restart: ${task.getInfo()}")
                    task.stop()
                    task.start()
                    break
                }
            }
        }
    }

    /**
     * Tasks with deviceAddType 5 are kept. Every other task is stopped and deleted, and then the
     * list is rebuilt from the kept ones.
     */
    fun onAccountChange() {
        if (downloadingList.isNotEmpty()) {
            val list = ArrayList<IDownloadTask>()
            for (task in downloadingList) {
                if (task.deviceAddType == 5) {
                    list.add(task)
                    continue
                }
                taskStop(task)
                task.delete()
            }
            val totalCount = downloadingList.size
            downloadingList.clear()
            downloadingList.addAll(list)
            logI("delete task,sum count: $totalCount ,ip count: ${list.size} ,delete count: ${totalCount - list.size}")
            checkTask()
            notificationCountChange(true)
        }
    }

    @Subscribe
    fun onDeviceInfoUpdateEvent(event: MessageDeviceChangeEvent?) {
        notifyDeviceInfoChange(event?.uid)
    }

    /**
     * Status 3 is treated as a finished task, which only needs removing from downloadedList. Any
     * other status is stopped first so its device slot can be freed.
     */
    fun taskDelete(task: IDownloadTask) {
        if (task.downloadStatus == 3) {
            downloadedList.remove(task)
            notificationCountChange(false)
        } else {
            downloadingList.remove(task)
            taskStop(task)
            notificationCountChange(true)
        }
        task.delete()
    }

    fun taskStart(task: IDownloadTask) {
        // The new priority is one above the highest among the uid's tasks in downloadingList,
        // including this task itself. Example: tasks of the uid with priorities 1 and 2 give this
        // task 3. checkTask prefers lower numbers, so a task started again here goes to the back
        // of its device's queue.
        var maxPriority = 0
        for (item in downloadingList) {
            if (item.uid != task.uid) continue
            maxPriority = maxPriority.coerceAtLeast(item.priority)
        }
        task.priority = maxPriority + 1
        task.update()
        logI("set priority ${task.uid} : ${task.priority}")
        task.prepare()
        checkTask()
    }

    fun taskStop(task: IDownloadTask) {
        logI("task stop: ${task.uid}")
        task.stop()
        // The entry is removed only if it points to this very task. Stopping a waiting task
        // therefore does not free the slot held by another running task of the same device.
        synchronized(DownloadManager) {
            val deviceTask = downloadingMap[task.uid]
            if (deviceTask != null && deviceTask == task) {
                downloadingMap.remove(task.uid)
            }
        }
        checkTask()
    }
}
