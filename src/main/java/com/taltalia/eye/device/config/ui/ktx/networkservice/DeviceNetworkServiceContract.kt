/*
 * Defines the contract between a device network-service screen and its view model as two nested
 * interfaces. The view model mostly pairs a getter and a setter for email, MQTT, P2P, SIP,
 * access-control and HTTPS settings. Getters take no arguments and return Unit, so results must
 * reach callers some other way. No call order is enforced here.
 */
package com.taltalia.eye.device.config.ui.ktx.networkservice

import com.taltalia.publico.entity.QvNetworkConfigInfo
import com.taltalia.qvweb.device.bean.requset.SetNetWorkAccessControlInfoContent
import com.taltalia.qvweb.device.bean.requset.SetNetWorkHttpsInfoContent
import com.taltalia.qvweb.device.bean.requset.SetNetworkCloudContent
import com.taltalia.qvweb.device.bean.requset.SetNetworkSipContent
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkEmailInfoResp
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkMqttInfoResp

class DeviceNetworkServiceContract {

    /**
     * Declares no members, so any class can implement it.
     */
    interface View

    interface ViewModel {
        fun getDeviceNetworkEmailInfo()
        fun setDeviceNetworkEmailInfo(setting: DeviceNetworkEmailInfoResp.Network)
        fun getDeviceNetworkMqttInfo()
        fun setDeviceNetworkMqttInfo(info: DeviceNetworkMqttInfoResp.Network)
        fun getDeviceNetworkP2PInfo()
        fun setDeviceNetworkP2PInfo(content: SetNetworkCloudContent)
        fun getDeviceNetworkSipInfo()
        fun setDeviceNetworkSipInfo(info: SetNetworkSipContent)
        fun getDeviceNetworkAccessControlInfo()
        fun setDeviceNetworkAccessControlInfo(info: SetNetWorkAccessControlInfoContent)
        fun getDeviceNetworkHttpsEnable()
        fun setDeviceNetworkHttpsEnable(info: SetNetWorkHttpsInfoContent)
        /**
         * Receives the address both as a String and as a network-config object, whose parameter
         * names differ only in letter case.
         */
        fun setDeviceNetworkSetting(type: Int, baseIp: String, baseip: QvNetworkConfigInfo)
        fun getDeviceAbilityInfo(deviceType: String)
        /**
         * Reports an operation's outcome as an Int code.
         */
        fun showNetWorkResult(code: Int)
    }
}
