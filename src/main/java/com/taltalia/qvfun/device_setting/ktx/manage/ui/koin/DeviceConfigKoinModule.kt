/*
 * Declares a Koin module that registers five ViewModel factories, each built with one constructor
 * dependency resolved by Koin when requested.
 */
package com.taltalia.qvfun.device_setting.ktx.manage.ui.koin

import com.taltalia.qvfun.device_setting.ktx.manage.ui.alarm.region.DeviceAlarmRegionViewModel
import com.taltalia.qvfun.device_setting.ktx.manage.ui.locktime.DeviceLockTimeViewModel
import com.taltalia.qvfun.device_setting.ktx.manage.ui.shortcuts.DeviceAddUnlockShortcutsViewModel
import com.taltalia.qvfun.device_setting.ktx.manage.ui.shortcuts.DeviceUnlockViewModel
import com.taltalia.qvfun.device_setting.manage.search.DeviceBindAsChannelLanSearchViewModel

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Each get() resolves its dependency by the inferred parameter type, so a missing definition fails
 * only when that ViewModel is first created.
 */
val deviceConfigVdpModule = module {
    viewModel {
        DeviceLockTimeViewModel(get())
    }

    viewModel {
        DeviceAlarmRegionViewModel(get())
    }

    viewModel {
        DeviceAddUnlockShortcutsViewModel(get())
    }

    viewModel {
        DeviceUnlockViewModel(get())
    }
    // search_bind_as_ch
    viewModel {
        // Like the others, it is created per ViewModel owner rather than as a singleton.
        DeviceBindAsChannelLanSearchViewModel(get())
    }
}
