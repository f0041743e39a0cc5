/*
 * Declares the three Telegram bot requests the screen's view model must serve.
 */
package com.taltalia.eye.setting.ui.telegram.telegramBot

interface DeviceTelegramBotContract {
    interface ViewModel {
        fun requestBotChatList()
        fun bindingBotChat(bindingCode: String)
        fun requestBotUrl()
    }

}
