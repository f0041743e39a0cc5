package com.taltalia.eye.device.config.service

import com.taltalia.eye.device.config.model.repository.DeviceConfigRepository
import com.taltalia.eye.device.config.ui.ktx.ala.DeviceAlarmGuardPlanVViewModel
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.DeviceAlarmConfigVViewModel
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmDetail.DeviceAlarmConfigDetailVViewModel
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmGuardPlan.model.DeviceAlarmGuardConfigVRepository
import com.taltalia.eye.device.config.ui.ktx.alarmVoice.DeviceAlarmVoiceControlViewModel
import com.taltalia.eye.device.config.ui.ktx.control.DeviceControlVViewModel
import com.taltalia.eye.device.config.ui.ktx.device.DeviceDetailVViewModel
import com.taltalia.eye.device.config.ui.ktx.device.model.DeviceConfigVRepository
import com.taltalia.eye.device.config.ui.ktx.lightSetting.DeviceLightSettingViewModel
import com.taltalia.eye.device.config.ui.ktx.soundLight.DeviceSoundLightControlViewModel
import com.taltalia.eye.device.config.ui.ktx.storage.detail.DeviceStorageDetailViewModel
import com.taltalia.eye.device.config.ui.ktx.storage.list.DeviceStorageListViewModel
import com.taltalia.eye.device.config.ui.ktx.videoConfiguration.DeviceVideoViewModel
import com.taltalia.eye.device.config.ui.ktx.videoConfiguration.model.DeviceAudioRepository
import com.taltalia.eye.device.config.ui.ktx.videoConfiguration.model.DeviceVideoRepository
import com.taltalia.eye.device.config.ui.ktx.videoProgram.plan.DeviceVideoPlanVViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Types below can be injected only after this module is loaded into the Koin application. Each
 * definition is keyed by its class, so registering the same class twice would clash rather than
 * add a second binding.
 */
val deviceConfigModule = module {
    // viewModel definitions give each ViewModelStoreOwner its own instance. It is kept across
    // configuration changes and cleared with that owner. Every constructor here takes no
    // arguments, so nothing is resolved from the container when one is built.
    viewModel { DeviceStorageDetailViewModel() }
    viewModel { DeviceStorageListViewModel() }

    viewModel { DeviceAlarmConfigDetailVViewModel() }
    viewModel { DeviceAlarmConfigVViewModel() }

    viewModel { DeviceAlarmGuardPlanVViewModel() }
    viewModel { DeviceControlVViewModel() }
    viewModel { DeviceDetailVViewModel() }
    viewModel { com.taltalia.eye.device.config.ui.ktx.time.DeviceTimeConfigVViewModel() }
    viewModel { DeviceVideoPlanVViewModel() }
    viewModel { DeviceVideoViewModel() }
    viewModel { DeviceSoundLightControlViewModel() }

    viewModel { DeviceAlarmVoiceControlViewModel() }
    viewModel { DeviceLightSettingViewModel() }

    viewModel { com.taltalia.eye.device.config.ui.ktx.alarmVoice.detail.DeviceSoundMessageConfigViewModel() }
    viewModel { com.taltalia.eye.device.config.ui.ktx.audioCodeConfiguration.DeviceAudioViewModel() }
    viewModel { com.taltalia.eye.device.config.ui.ktx.alarmDisarm.DeviceAlarmDisarmVViewModel() }
    viewModel { com.taltalia.eye.device.config.ui.ktx.alarmVoice.nvr.DeviceManualAlarmVoiceNvrViewModel() }
    viewModel { com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmOut.DeviceAlarmOutVViewModel() }
    viewModel { com.taltalia.eye.device.config.ui.ktx.userManager.UserManagementViewModel() }
    viewModel { com.taltalia.eye.device.config.ui.ktx.networksetting.DeviceNetworkSettingViewModel() }
    viewModel { com.taltalia.eye.device.config.ui.ktx.networkservice.DeviceNetworkServiceViewModel() }
    viewModel { com.taltalia.eye.device.config.ui.ktx.aiConfig.areaIntrusion.DeviceAlarmAreaIntrusionViewModel() }
    viewModel { com.taltalia.eye.device.config.ui.ktx.alarmSetting.regionSetting.DeviceAlarmRegionViewModel() }
    viewModel { com.taltalia.eye.device.config.ui.ktx.alarmSetting.areaSetting.DeviceAlarmAreaSettingViewModel() }
    viewModel { com.taltalia.eye.device.config.ui.ktx.aiConfig.areaRegionEntrance.DeviceAlarmAreaRegionEntranceViewModel() }
    viewModel { com.taltalia.eye.device.config.ui.ktx.aiConfig.areaRegionExiting.DeviceAlarmAreaRegionExitViewModel() }
    viewModel { com.taltalia.eye.device.config.ui.ktx.aiConfig.smd.DeviceAlarmSmartMotionDetectionViewModel() }
    viewModel { com.taltalia.eye.device.config.ui.ktx.aiConfig.actions.DeviceAlarmActionsViewModel() }
    viewModel { com.taltalia.eye.device.config.ui.ktx.aiConfig.areaLineCrossing.DeviceAlarmAreaLineCrossingViewModel() }
    // A separate class from the line-crossing view model above, despite sharing its package, so it
    // needs its own definition.
    viewModel { com.taltalia.eye.device.config.ui.ktx.aiConfig.areaLineCrossing.DeviceAlarmAreaSettingLinecrossingViewModel() }
    viewModel { com.taltalia.eye.device.config.ui.ktx.modifyChannel.DeviceModifyChannelNameViewModel() }
    viewModel { com.taltalia.eye.device.config.ui.ktx.broadcastSet.DeviceBroadcastSettingViewModel() }
    viewModel { com.taltalia.eye.device.config.ui.ktx.linkedManagement.DeviceLinkViewModel() }
    viewModel { com.taltalia.eye.device.config.ui.ktx.broadcastSet.DeviceBroadCastAudioRecordViewModel() }

    // Singletons: one instance per Koin container, shared by every view model and screen that
    // injects it. Any state these repositories hold outlives individual screens and is seen by all
    // callers.
    single { DeviceConfigVRepository() }
    single { DeviceConfigRepository() }
    single { DeviceVideoRepository() }
    single { DeviceAlarmGuardConfigVRepository() }
    single { DeviceAudioRepository() }
}
