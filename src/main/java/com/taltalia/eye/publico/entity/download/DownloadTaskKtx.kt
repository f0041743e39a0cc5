package com.taltalia.eye.publico.entity.download

/*
 * The download tasks' values in the property form that their Kotlin users read and write.
 */

val IDownloadTask.uid: String get() = getUid()

val IDownloadTask.downloadStatus: Int get() = getDownloadStatus()

val IDownloadTask.deviceAddType: Int get() = getDeviceAddType()

val IDownloadTask.failCode: Int get() = getFailCode()

val IDownloadTask.info: String get() = getInfo()

val IDownloadTask.progress: Int get() = getProgress()

val IDownloadTask.maxProgress: Int get() = getMaxProgress()

var IDownloadTask.priority: Int
    get() = getPriority()
    set(value) = setPriority(value)

var IDownloadTask.filePath: String
    get() = getFilePath()
    set(value) = setFilePath(value)

val BaseDownloadTask.isDownloadSuccess: Boolean get() = isDownloadSuccess()
