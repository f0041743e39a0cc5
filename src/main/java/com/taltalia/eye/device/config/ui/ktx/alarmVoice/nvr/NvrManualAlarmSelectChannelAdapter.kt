/*
 * Binds each Channel to a list row labelled with its name and number, so chanName "Front" with
 * channelNo 3 shows "Front:3". Tapping the row opens DeviceManualAlarmVoiceControlActivity and
 * passes the channel's cid, number, alarm-voice support and upload-siren flag as intent extras.
 */
package com.taltalia.eye.device.config.ui.ktx.alarmVoice.nvr

import android.content.Intent
import android.view.View
import android.widget.LinearLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.ui.ktx.alarmVoice.manual.DeviceManualAlarmVoiceControlActivity
import com.taltalia.eye.publico.entity.Channel

class NvrManualAlarmSelectChannelAdapter : BaseQuickAdapter<Channel, BaseViewHolder>(R.layout.dc_item_nvr_select_channel_new) {
    override fun convert(baseViewHolder: BaseViewHolder, channel: Channel) {
        baseViewHolder.setText(R.id.tv_item_device, channel.chanName + ":" + channel.channelNo)
        baseViewHolder.getView<LinearLayout>(R.id.ll_main).setOnClickListener { v: View ->
            val intent = Intent(v.context, DeviceManualAlarmVoiceControlActivity::class.java)
            // The extra keys are string literals, so renaming one means changing every place that
            // reads these extras.
            intent.putExtra("intent_device_uid", channel.cid)
            intent.putExtra("DevChNo", channel.channelNo)
            intent.putExtra("manual_alarm_audio_support", channel.isSupportAlarmVoice)
            intent.putExtra("manual_alarm_audio_upload", channel.isUploadSiren)
            v.context.startActivity(intent)
        }
    }
}
