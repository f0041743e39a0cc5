/*
 * Handles clicks on the smart motion detection detail screen by matching the clicked view against
 * views in the binding. Toggle clicks change the activity's areaIntrusionInfoContent in memory and
 * update the matching icon. This listener sends nothing to the device itself. Other clicks hand
 * off to the activity's rule, target-validity and copy-to views. The schedule row opens the
 * guard-plan screen through the activity's launcher.
 */
package com.taltalia.eye.device.config.ui.ktx.aiConfig.smd

import android.content.Intent
import android.view.View

import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DeviceActivityAlarmSmartMotionDetailBinding
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmGuardPlan.DeviceAlarmGuardPlanVActivity

/**
 * Implements the plain (View) -> Unit function type, so one instance can be set as the click
 * handler on every listed view.
 */
internal class DeviceAlarmSmartMotionDetectionClickListener constructor(
    private val binding: DeviceActivityAlarmSmartMotionDetailBinding,
    private val activity: DeviceAlarmSmartMotionDetectionDetailActivity
) : (View) -> Unit {


    override fun invoke(view: View) {
        // Each branch compares by equality with a binding field. A view not listed here is ignored
        // without error.
        when (view) {
            binding.llEnable -> {//开关
                // If the configuration has not been loaded yet, the content is null and the click
                // changes nothing, including the icon.
                activity.areaIntrusionInfoContent?.let {
                    it.isEnabled = !(it.isEnabled)
                    if (it.isEnabled)
                        binding.ivEnableState.setImageResource(R.drawable.alarmmangement_btn_on)
                    else binding.ivEnableState.setImageResource(R.drawable.alarmmangement_btn_off)
                }
            }

            binding.tvRuleNum -> {//规则设置
                activity.showRuleView()
            }

            binding.tvTargetValidityValue -> {//目标有效值
                activity.showTargetValidityView()
            }

            binding.ivVehcenableState -> {// 车辆状态
                activity.areaIntrusionInfoContent?.let {
                    // Turning a class off is allowed only when activity.switchEnable returns false
                    // for its key. Otherwise a hint is shown and the value stays 1. Any value
                    // other than 1, such as 0, becomes 1. Example: vehcenable 1 with
                    // switchEnable("vehcsmd") true stays 1; with false it becomes 0.
                    if (it.vehcenable == 1){
                        if (activity.switchEnable("vehcsmd")){
                            activity.showMessage(activity.getString(R.string.K9504_SwitchEnableHit))
                        }else it.vehcenable = 0
                    } else it.vehcenable = 1
                    // The icon is set from the final value, so a refused turn-off keeps the on
                    // icon.
                    if (it.vehcenable == 1)
                        binding.ivVehcenableState.setImageResource(R.drawable.icon_vehcenable_state_on)
                    else binding.ivVehcenableState.setImageResource(R.drawable.icon_vehcenable_state_off)
                }
            }

            binding.ivPedsenableState -> { // 行人状态
                activity.areaIntrusionInfoContent?.let {
                    // Same rule as the vehicle toggle, using the key "pedssmd" and the pedsEnable
                    // field.
                    if (it.pedsEnable == 1){
                        if (activity.switchEnable("pedssmd")){
                            activity.showMessage(activity.getString(R.string.K9504_SwitchEnableHit))
                        }else it.pedsEnable = 0
                    } else it.pedsEnable = 1
                    if (it.pedsEnable == 1)
                        binding.ivPedsenableState.setImageResource(R.drawable.icon_human_state_on)
                    else binding.ivPedsenableState.setImageResource(R.drawable.icon_human_state_off)
                }
            }

            binding.ivBycyenableState -> {// 非机动车状态
                activity.areaIntrusionInfoContent?.let {
                    // Same rule as the vehicle toggle, using the key "bycysmd" and the bycyenable
                    // field.
                    if (it.bycyenable == 1){
                        if (activity.switchEnable("bycysmd")){
                            activity.showMessage(activity.getString(R.string.K9504_SwitchEnableHit))
                        }else it.bycyenable = 0
                    } else it.bycyenable = 1
                    if (it.bycyenable == 1)
                        binding.ivBycyenableState.setImageResource(R.drawable.icon_bycyenable_state_on)
                    else binding.ivBycyenableState.setImageResource(R.drawable.icon_bycyenable_state_off)
                }
            }

            binding.llAlarmTimeSchedule -> {// 布防时间
                // Launches through the activity's registered launcher, so the guard-plan screen's
                // result comes back to the activity and not to this listener.
                val launcher = activity.myActivityLauncher
                val intent = Intent(activity, DeviceAlarmGuardPlanVActivity::class.java)
                intent.putExtra(
                    "intent_device_uid",
                    activity.uId
                )
                intent.putExtra("push_channel_id", activity.channelId)
                intent.putExtra("intent_alarm_type", activity.alarmType)
                intent.putExtra(
                    "device_channel_list",
                    activity.deviceChannelSize
                )
                // The position type is passed as the fixed value 4.
                intent.putExtra(
                    "intent_position_type",
                    4
                )
                launcher.launch(intent)
            }

            binding.llCopyTo -> {//复制至
                activity.showPopView()
            }
        }
    }
}
