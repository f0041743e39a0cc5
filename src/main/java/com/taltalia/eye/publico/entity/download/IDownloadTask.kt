/*
 * Contract for a persistable download task, covering status codes, lifecycle calls, device and
 * file setup, and listeners for transfer progress and final result.
 */
package com.taltalia.eye.publico.entity.download

import com.taltalia.eye.publico.entity.subDevices.SubDevice
import com.taltalia.publico.common.SimpleLoadListener
import com.taltalia.qvplayer.publico.entity.QvDateTime

interface IDownloadTask {

    interface TransListener {
        fun onFail(errCode: Int)

        /**
         * Each progress callback also carries the current bitrate.
         */
        fun onProgress(progress: Int, bitrate: Int)

        fun onStart()

        fun onStop()

        fun onSuccess()

        fun onTransBitrate(bitrate: Int)
    }

    companion object {
        /**
         * Status values run WAIT 0, DOWNLOADING 1, STOP 2, SUCCESS 3 and FAIL 4. BaseDownloadTask
         * writes 0, 1 and 2 and compares against 3.
         */
        const val DOWNLOAD_STATUS_FAIL = 4

        const val DOWNLOAD_STATUS_DOWNLOADING = 1
        const val DOWNLOAD_STATUS_STOP = 2
        const val DOWNLOAD_STATUS_SUCCESS = 3
        const val DOWNLOAD_STATUS_WAIT = 0
        const val TYPE_REMOTE_PLAYBACK_VIDEO = 0
    }

    fun delete()

    fun getDeviceAddType(): Int

    fun getDownloadStatus(): Int

    fun getFailCode(): Int

    fun getFilePath(): String

    fun getInfo(): String

    fun getMaxProgress(): Int

    fun getPriority(): Int

    fun getProgress(): Int

    fun getSubCode(): String

    fun getUid(): String

    fun init()

    fun init(time: QvDateTime)

    fun pause()

    fun prepare()

    /**
     * Used to load a previously saved bean into a task, in place of initialising it afresh.
     */
    fun restore(bean: DownloadTaskBean)

    fun resume()

    fun save()

    fun setDevice(subDevice: SubDevice)

    /**
     * Both listener setters accept null.
     */
    fun setDownloadResultListener(listener: SimpleLoadListener?)

    fun setFilePath(path: String)

    fun setFileTransListener(listener: TransListener?)

    fun setPriority(priority: Int)

    fun start()

    fun stop()

    fun update()

}
