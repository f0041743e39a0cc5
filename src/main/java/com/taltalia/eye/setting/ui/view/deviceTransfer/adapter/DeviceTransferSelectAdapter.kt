/*
 * Binds each device entry of a transfer-list response into one row of the item layout, showing the
 * device name, its duid and a type icon that also reflects whether the device is online.
 */
package com.taltalia.eye.setting.ui.view.deviceTransfer.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.taltalia.eye.publico.helper.DeviceHelper
import com.taltalia.eye.setting.R
import com.taltalia.qvweb.userauth.bean.json.response.TransferenceListBeanResp

class DeviceTransferSelectAdapter :
    BaseQuickAdapter<TransferenceListBeanResp.ContentBean.TransferenceList.DevInfoArray, BaseViewHolder>(
        R.layout.setting_item_device_transfer
    ) {

    override fun convert(
        baseViewHolder: BaseViewHolder,
        deviceInfo: TransferenceListBeanResp.ContentBean.TransferenceList.DevInfoArray
    ) {
        baseViewHolder.setText(R.id.tv_item_device, deviceInfo.name)
        baseViewHolder.setText(R.id.tv_item_uid, deviceInfo.duid)
        // The online flag is true for any status other than 0 and -1, so a status of 1 picks the
        // online variant of the icon and -1 picks the offline one.
        baseViewHolder.setImageResource(
            R.id.iv_dev_type, DeviceHelper.getInstance()
                .getDeviceTypeImageRes(deviceInfo.devType, deviceInfo.onlineStatus != 0 && deviceInfo.onlineStatus != -1)
        )
    }

}
