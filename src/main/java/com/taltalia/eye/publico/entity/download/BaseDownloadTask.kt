/*
 * Base download task that keeps all of its state in one DownloadTaskBean. Start, stop and prepare
 * set a status code and then call update, while save, update and delete pass through to the bean's
 * own methods. Subclasses supply the actual transfer and the interface members left abstract here,
 * such as getFilePath, progress and listeners.
 */
package com.taltalia.eye.publico.entity.download

import com.taltalia.common.base.logI
import com.taltalia.eye.publico.entity.subDevices.SubDevice
import com.taltalia.qvplayer.publico.entity.QvDateTime
import java.io.File

abstract class BaseDownloadTask : IDownloadTask {

    /**
     * Replaced wholesale by restore, so other references to the previous bean keep pointing at the
     * old object.
     */
    var dataBean = DownloadTaskBean()

    open override fun init() {}

    open override fun init(time: QvDateTime) {}

    override open fun delete() {
        dataBean.delete()
        // A completed file stays on disk, and only files from tasks not marked successful are
        // removed after the record is deleted.
        if (!isDownloadSuccess()) {
            //file is not downloaded successfully, delete local file
            val localFile = File(getFilePath())
            if (localFile.exists()) {
                localFile.delete()
                logI("delete local file: ${getFilePath()}")
            }
        }
    }

    /**
     * The add type lives in the generic intArg5 slot, which setDevice fills.
     */
    override open fun getDeviceAddType(): Int {
        return dataBean.intArg5
    }

    override open fun getDownloadStatus(): Int {
        return dataBean.downloadStatus
    }

    override open fun getInfo(): String {
        // Null fields are reported as the literal text null, not as an empty string.
        return dataBean.fileName ?: "null"
    }

    override open fun getPriority(): Int {
        return dataBean.priority
    }

    override open fun getSubCode(): String {
        return dataBean.subCode ?: "null"
    }

    override open fun getUid(): String {
        return dataBean.uid ?: "null"
    }

    fun isDownloadSuccess(): Boolean {
        return getDownloadStatus() == IDownloadTask.DOWNLOAD_STATUS_SUCCESS
    }

    open override fun pause() {}

    override open fun prepare() {
        dataBean.downloadStatus = IDownloadTask.DOWNLOAD_STATUS_WAIT
        update()
    }

    override open fun restore(bean: DownloadTaskBean) {
        dataBean = bean
    }

    open override fun resume() {}

    override open fun save() {
        dataBean.save()
    }

    override open fun setDevice(subDevice: SubDevice) {
        dataBean.uid = subDevice.cid
        dataBean.subCode = subDevice.code
        dataBean.intArg5 = subDevice.device.addType
    }

    override open fun setFilePath(path: String) {
        dataBean.path = path
    }

    override open fun setPriority(priority: Int) {
        dataBean.priority = priority
    }

    override open fun start() {
        dataBean.downloadStatus = IDownloadTask.DOWNLOAD_STATUS_DOWNLOADING
        update()
    }

    override open fun stop() {
        dataBean.downloadStatus = IDownloadTask.DOWNLOAD_STATUS_STOP
        update()
    }

    override open fun update() {
        dataBean.update()
    }
}
