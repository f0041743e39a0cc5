/*
 * Declares the contract between the device network settings screen and its view model. The view
 * model side has a get and set pair for DDNS, 802.1x and the full network configuration, plus an
 * ability query keyed by device uid. The view side has one callback, which takes a DDNS info
 * response.
 */
package com.taltalia.eye.device.config.ui.ktx.networksetting

import com.taltalia.qvweb.device.bean.json.respond.DeviceNetworkDot1xContent
import com.taltalia.qvweb.device.bean.requset.SetDDNSInfoContent
import com.taltalia.qvweb.device.bean.respond.DeviceDDNSInfoResp
import com.taltalia.qvweb.device.entity.QvNetworkConfigurationInfo

class DeviceNetworkSettingsContract {

    interface ViewModel {
        fun getDeviceAbilityInfo(uId: String)
        fun getDeviceDDNSInfo()
        fun setDeviceDDNSInfo(info: SetDDNSInfoContent)
        fun getDeviceNetworkDot1xInfo()
        fun setDeviceNetworkDot1xInfo(info:DeviceNetworkDot1xContent)
        fun getVsuNetworkAllConfigInfo()
        fun setVsuNetworkAllConfigInfo(info: QvNetworkConfigurationInfo)
    }

    interface View {
        fun showUserManagementConfigView(info: DeviceDDNSInfoResp)
    }
}
