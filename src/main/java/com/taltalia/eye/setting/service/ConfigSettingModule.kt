/*
 * Koin module with four viewModel definitions for the SMS, reminder-time, record and Telegram-bot
 * screens, each built with its no-argument constructor. SettingApplication adds it through
 * VmHelper at app create.
 */
package com.taltalia.eye.setting.service

import com.taltalia.eye.setting.ui.sms.alarm.DeviceSmsViewModel
import com.taltalia.eye.setting.ui.sms.record.RecordViewModel
import com.taltalia.eye.setting.ui.sms.timeSetting.ReminderTimeViewModel
import com.taltalia.eye.setting.ui.telegram.telegramBot.DeviceTelegramBotViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val configSettingModule = module {
    viewModel {
        DeviceSmsViewModel()
    }
    viewModel {
        ReminderTimeViewModel()
    }
    viewModel {
        RecordViewModel()
    }
    viewModel {
        DeviceTelegramBotViewModel()
    }
}
