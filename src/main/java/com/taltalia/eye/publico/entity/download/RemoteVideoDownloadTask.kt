/*
 * Downloads one recorded video segment from a remote device through the file-transfer SDK, then
 * moves it from a shared cache folder to the task's own path. Either init or restore fills one
 * side from the other (dataBean from searchParam, or searchParam from dataBean), and each ends in
 * initData, which creates the downloader and wires its callbacks. Until initData has run, start
 * and stop do nothing. Transfer events update progress, failCode and dataBean.downloadStatus,
 * persist through update(), and are then forwarded to the transfer listener and the result
 * listener. Both listeners are plain fields, so only events that arrive after they are set reach
 * them.
 */
package com.taltalia.eye.publico.entity.download

import com.taltalia.common.base.logE
import com.taltalia.common.base.logI
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.helper.DeviceHelper
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.file.trans.api.IQvFileTransfer
import com.taltalia.file.trans.api.QvFileTransListener
import com.taltalia.openapi.QvFileTransferSDK
import com.taltalia.publico.common.SimpleLoadListener
import com.taltalia.qvlib.util.QvDateUtil
import com.taltalia.qvlib.util.QvFileUtils
import com.taltalia.qvplayer.publico.entity.QvDateTime
import com.taltalia.qvplayer.publico.entity.QvSearchParam
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.File
import java.util.Date

class RemoteVideoDownloadTask : BaseDownloadTask() {
    private var progress = 0
    private var maxProgress = 100
    /**
     * Stays -1 until the SDK reports onFail, so a copy that fails after a clean transfer reports
     * -1 to both listeners.
     */
    private var failCode = -1

    private var fileTransfer: IQvFileTransfer? = null
    private var fileTransListener: IDownloadTask.TransListener? = null

    private var downloadResultListener: SimpleLoadListener? = null

    /**
     * Must be set before init(). If it is null, init fills no bean fields and initData creates no
     * downloader, so fileTransfer stays null and "fileTransfer is null!" is logged.
     */
    var searchParam: QvSearchParam? = null

    override fun init() {
        super.init()

        dataBean.type = 0

        searchParam?.let {
            // A bean that already has a file name keeps its name, fileTime and display name, and
            // only the search fields below are refreshed.
            if (dataBean.fileName.isNullOrEmpty()) {
                val fileTime = it.startTime.parseTime()

                val fileName = DeviceHelper.GetSaveVideoFileName(fileTime, dataBean.uid, dataBean.subCode)

                dataBean.fileName = fileName
                dataBean.fileTime = fileTime

                val device = DeviceManager.getDevice(dataBean.uid)
                // The display name is the device name or the sub-device name followed by the
                // formatted time in parentheses. When neither lookup finds a device, the name is
                // the bare time.
                if (device != null && device.isVdpDevice) {
                    dataBean.name = device.deviceName + " (" +
                            QvDateUtil.date2Str(Date(fileTime), "yyyy-MM-dd HH:mm:ss") + ")"
                } else {
                    val subDev = DeviceManager.getSubDevice(dataBean.uid,dataBean.subCode)
                    dataBean.name = if (null != subDev) {
                        subDev.name + " (" +
                                QvDateUtil.date2Str(Date(fileTime), "yyyy-MM-dd HH:mm:ss") + ")"
                    }else{
                        QvDateUtil.date2Str(Date(fileTime), "yyyy-MM-dd HH:mm:ss")
                    }
                }

            }
            // These fields copy the search into generic bean slots so that restore can rebuild it
            // later. The start and end times are stored as XML strings, which restore parses back
            // with QvDateTime.
            dataBean.intArg1 = it.mediaType
            dataBean.intArg2 = it.recordType
            dataBean.intArg3 = it.streamType
            dataBean.intArg4 = it.chNo
            dataBean.stringArg1 = it.startTime.parseXml()
            dataBean.stringArg2 = it.endTime.parseXml()
        }
        initData()
    }


    /**
     * Works like init() except that the file time and name come from the given time. The stored
     * search range still uses searchParam's own start and end.
     */
    override fun init(time: QvDateTime) {
        super.init()

        dataBean.type = 0

        searchParam?.let {
            if (dataBean.fileName.isNullOrEmpty()) {
                val fileTime = time.parseTime()

                val fileName = DeviceHelper.GetSaveVideoFileName(fileTime, dataBean.uid, dataBean.subCode)

                dataBean.fileName = fileName
                dataBean.fileTime = fileTime

                val device = DeviceManager.getDevice(dataBean.uid)
                if (device != null && device.isVdpDevice) {
                    dataBean.name = device.deviceName + " (" +
                            QvDateUtil.date2Str(Date(fileTime), "yyyy-MM-dd HH:mm:ss") + ")"
                } else {
                    val subDev = DeviceManager.getSubDevice(dataBean.uid,dataBean.subCode)
                    dataBean.name = if (null != subDev) {
                        subDev.name + " (" +
                                QvDateUtil.date2Str(Date(fileTime), "yyyy-MM-dd HH:mm:ss") + ")"
                    }else{
                        QvDateUtil.date2Str(Date(fileTime), "yyyy-MM-dd HH:mm:ss")
                    }
                }

            }
            dataBean.intArg1 = it.mediaType
            dataBean.intArg2 = it.recordType
            dataBean.intArg3 = it.streamType
            dataBean.intArg4 = it.chNo
            dataBean.stringArg1 = it.startTime.parseXml()
            dataBean.stringArg2 = it.endTime.parseXml()
        }
        initData()
    }

    private fun initData() {
        searchParam?.let {
            // The downloader writes into the shared cache folder under dataBean.fileName, not into
            // dataBean.path.
            fileTransfer = QvFileTransferSDK.getInstance().createDeviceFileDownloader(
                    dataBean.uid,
                    AppVariate.remoteVideoDownloadCachePath,
                    dataBean.fileName,
                    it
            )
        }
        fileTransfer?.setFileTransListener(object : QvFileTransListener {
            override fun onFail(errorCode: Int) {
                failCode = errorCode
                dataBean.downloadStatus = 4
                update()

                fileTransListener?.onFail(errorCode)
                downloadResultListener?.onResult(errorCode)
            }

            // Progress is kept only in memory; update() is not called here.
            override fun onProgress(current: Int, count: Int) {
                progress = current
                maxProgress = count

                fileTransListener?.onProgress(current, count)
            }

            override fun onStart() {
                fileTransListener?.onStart()
            }

            override fun onStop() {
                fileTransListener?.onStop()
            }

            override fun onSuccess() {
                // Status 3 is persisted before the file move runs. If the copy then fails, the
                // status is reset to 4.
                dataBean.downloadStatus = 3
                update()
                // Move the downloaded file from the cache folder to its target path
                GlobalScope.launch(Dispatchers.IO) {
                    QvFileUtils.mkdir(dataBean.path)
                    val copied = QvFileUtils.copyFile(
                        AppVariate.remoteVideoDownloadCachePath + dataBean.fileName,
                        dataBean.path + dataBean.fileName
                    )
                    // The cache file is deleted only after a successful copy, so a failed copy
                    // leaves it in the cache folder.
                    if (copied) {
                        QvFileUtils.deleteFile(AppVariate.remoteVideoDownloadCachePath + dataBean.fileName)
                    }
                    GlobalScope.launch(Dispatchers.Main) {
                        if (copied) {
                            fileTransListener?.onSuccess()
                            downloadResultListener?.onResult(0)
                        } else {
                            dataBean.downloadStatus = 4
                            update()
                            fileTransListener?.onFail(failCode)
                            downloadResultListener?.onResult(failCode)
                        }
                    }
                }
            }

            override fun onTransBitrate(bitrate: Int) {
                fileTransListener?.onTransBitrate(bitrate)
            }
        }) ?: logE("fileTransfer is null!")
    }

    /**
     * Rebuilds searchParam from the bean slots that init filled, mirroring that mapping, and adds
     * subCode. It does not call init, so the stored name and file name are kept.
     */
    override fun restore(bean: DownloadTaskBean) {
        super.restore(bean)
        searchParam = QvSearchParam().apply {
            mediaType = dataBean.intArg1
            recordType = dataBean.intArg2
            streamType = dataBean.intArg3
            chNo = dataBean.intArg4
            startTime = QvDateTime(dataBean.stringArg1)
            endTime = QvDateTime(dataBean.stringArg2)
            subCode = dataBean.subCode
        }
        initData()
    }

    override fun setFileTransListener(fileTransListener: IDownloadTask.TransListener?) {
        this.fileTransListener = fileTransListener
    }

    override fun setDownloadResultListener(downloadResultListener: SimpleLoadListener?) {
        this.downloadResultListener = downloadResultListener
    }

    override fun start() {
        super.start()
        fileTransfer?.start()
    }

    override fun stop() {
        super.stop()
        fileTransfer?.stop()
    }

    override fun getInfo(): String {
        return dataBean.name
    }

    override fun getProgress(): Int {
        return progress
    }

    override fun getMaxProgress(): Int {
        return maxProgress
    }

    override fun getFailCode(): Int {
        return failCode
    }

    /**
     * Points at the target location. Before onSuccess finishes its copy, the file only exists
     * under the cache path.
     */
    override fun getFilePath(): String {
        return dataBean.path + dataBean.fileName
    }

    override fun prepare() {
        super.prepare()
        // onStart is sent to the listener here, and the SDK's own onStart forwards it again.
        fileTransListener?.onStart()
    }

    override fun delete() {
        super.delete()

        // Only the cached copy is removed, and only when the download did not succeed. A finished
        // file at the target path is left in place.
        if (!isDownloadSuccess) {
            val file = File(AppVariate.remoteVideoDownloadCachePath + dataBean.fileName)
            if (file.exists()) {
                file.delete()
                logI("delete local file: ${getFilePath()}")
            }
        }
        // Detaches the SDK callbacks so later events no longer update this task's bean or reach
        // its listeners.
        fileTransfer?.setFileTransListener(null)
    }
}
