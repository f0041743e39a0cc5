/*
 * Registers the device configuration ViewModels and their repositories with Koin, so callers
 * obtain them by type instead of constructing them. Each ViewModel entry builds its instance in
 * one of two ways: by invoking a freshly constructed factory with the current Scope and
 * ParametersHolder, or by handing a definition object straight to Koin. The repositories at the
 * end are registered as singletons, so ViewModels that resolve the same repository share one
 * instance. Koin runs definitions only when something requests them, so ViewModels can be listed
 * before the repositories they depend on.
 */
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

val deviceConfigModule = module {
    // viewModel definitions give each ViewModelStoreOwner its own instance. It is kept across
    // configuration changes and cleared with that owner. Each is built by its definition object
    // in this package, which resolves the repository it needs from the container.
    viewModel { DeviceStorageDetailViewModelFactory()(this, it) }
    // In the lambda form, this is the Koin Scope and it is the ParametersHolder supplied by
    // whoever requests the ViewModel. A new factory object is created on every resolution and then
    // invoked with both values, so nothing held by a factory carries over from one ViewModel
    // instance to the next.
    viewModel { DeviceStorageListViewModelFactory()(this, it) }

    // Passing an object as definition skips the wrapper lambda. Koin calls the object itself as
    // Scope.(ParametersHolder) -> T, so the object must already have that function type, and it is
    // shared across every resolution.
    viewModel(definition = DeviceAlarmConfigDetailVViewModelDefinition)
    viewModel(definition = DeviceAlarmConfigVViewModelFactory)

    viewModel(definition = DeviceAlarmGuardPlanVViewModelFactory)
    viewModel(definition = DeviceControlVViewModelFactory)
    viewModel(definition = DeviceDetailVViewModelFactory)
    viewModel(definition = DeviceTimeConfigVViewModelFactory)
    viewModel(definition = DeviceVideoPlanVViewModelFactory)
    viewModel { DeviceVideoViewModelFactory()(this, it) }
    viewModel { DeviceSoundLightControlViewModelFactory()(this, it) }

    viewModel { DeviceAlarmVoiceControlViewModelFactory()(this, it) }
    viewModel { DeviceLightSettingViewModelFactory()(this, it) }

    viewModel { DeviceSoundMessageConfigViewModelFactory()(this, it) }
    // Any parameters passed at the call site reach the factory through it. If a factory reads more
    // parameters than the caller supplied, Koin fails when the ViewModel is requested rather than
    // when this module loads.
    viewModel { DeviceAudioViewModelFactory()(this, it) }
    viewModel { DeviceAlarmDisarmVViewModelFactory()(this, it) }
    viewModel { DeviceManualAlarmVoiceNvrViewModelFactory()(this, it) }
    viewModel { DeviceAlarmOutVViewModelFactory()(this, it) }
    viewModel { UserManagementViewModelFactory()(this, it) }
    viewModel { DeviceNetworkSettingViewModelFactory()(this, it) }
    viewModel { DeviceNetworkServiceViewModelFactory()(this, it) }
    viewModel { DeviceAlarmAreaIntrusionViewModelFactory()(this, it) }
    viewModel { DeviceAlarmRegionViewModelFactory()(this, it) }
    viewModel(definition = DeviceAlarmAreaSettingViewModelDefinition)
    viewModel(definition = DeviceAlarmAreaRegionEntranceViewModelDefinition)
    viewModel(definition = DeviceAlarmAreaRegionExitViewModelDefinition)
    viewModel(definition = DeviceAlarmSmartMotionDetectionViewModelDefinition)
    viewModel(definition = DeviceAlarmActionsViewModelDefinition)
    viewModel(definition = DeviceAlarmAreaLineCrossingViewModelDefinition)
    viewModel(definition = DeviceAlarmAreaSettingLinecrossingViewModelDefinition)
    viewModel(definition = DeviceModifyChannelNameViewModelDefinition)
    viewModel(definition = DeviceBroadcastSettingViewModelDefinition)
    viewModel(definition = DeviceLinkViewModelDefinition)
    viewModel(definition = DeviceBroadCastAudioRecordViewModelDefinition)

    // Each single keeps one instance for the whole container, created the first time anything
    // resolves it, so every ViewModel above that asks for the same repository type receives that
    // same object.
    single(definition = DeviceConfigVRepositoryDefinition)
    single(definition = DeviceConfigRepositoryDefinition)
    single(definition = DeviceVideoRepositoryDefinition)
    single(definition = DeviceAlarmGuardConfigVRepositoryDefinition)
    single(definition = DeviceAudioRepositoryFactory)
}
