/*
 * Declares the view-model call that saves a device's linked device ids.
 */
package com.taltalia.eye.device.config.ui.ktx.linkedManagement

interface IDeviceLinkContract {

    interface ViewModel {
        /**
         * 设置联动子设备
         */
        fun setLinkDevice(ids: List<String>)
    }

}
