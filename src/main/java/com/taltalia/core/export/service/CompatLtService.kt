/*
 * Declares a compatibility layer for devices, covering initialization, preview launch,
 * connectability checks and device description lookup.
 */
package com.taltalia.core.export.service

import android.app.Application
import android.content.Context
import android.content.Intent

import com.alibaba.android.arouter.facade.template.IProvider
import com.taltalia.eye.publico.entity.Device
import com.taltalia.publico.common.SimpleLoadListener
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo

/**
 * Resolved by RouterServiceVdp at "/compatLt/Function", either directly or through a callback.
 */
interface CompatLtService : IProvider {

    fun startPreviewActivity(context: Context, intent: Intent)

    /**
     * Application-level setup. initPush is declared separately, so a caller that needs push must
     * also call it.
     */
    fun init(context: Application)

    /**
     * Takes an existing Device entity from the eye module.
     */
    fun initDevice(eyeDevice: Device)

    fun initPush(context: Application)

    /**
     * 查询设备是否可以被兼容连接
     * @param type String 设备类型
     * @param deviceId String 设备ID
     * @param listener SimpleLoadListener 连接状态回调
     */
    fun checkConnectAble(
        type: String,
        deviceId: String,
        listener: SimpleLoadListener
    )


    /**
     * 获取设备描述信息
     *
     * @param modelType String
     * @return QvDeviceAttachmentInfo
     */
    fun getAttachmentInfo(modelType: String,isGosOs: Boolean,isNvr: Boolean): QvDeviceAttachmentInfo
}
