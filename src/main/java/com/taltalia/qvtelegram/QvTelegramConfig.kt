/*
 * Collects the relative paths of the Telegram bot open API: service info, chat binding and
 * unbinding, and reading or saving per-device, per-channel and alarm-type push settings.
 */
package com.taltalia.qvtelegram

/**
 * 配置文件
 */
object QvTelegramConfig {

    /**
     * Every public path is this prefix plus an endpoint name, so QUERY_SERVICE_INFO is
     * "/openapi-tdk/telegram/getBotInfo"; the paths carry no host part and stay compile-time
     * constants.
     */
    private const val COMMON_BASE_TELEGRAM_URL = "/openapi-tdk/telegram/"
    /**
     * 查询服务信息
     */
    const val QUERY_SERVICE_INFO =  COMMON_BASE_TELEGRAM_URL + "getBotInfo"

    /**
     * 查询绑定信息
     */
    const val QUERY_USER_BIND_INFO =  COMMON_BASE_TELEGRAM_URL + "findBotChatList"

    /**
     * 添加Telegram绑定配置
     */
    const val BIND_ACCOUNT_CONFIG =  COMMON_BASE_TELEGRAM_URL + "bindingBotChat"

    /**
     * 添加Telegram解绑配置
     */
    const val UNBIND_ACCOUNT_CONFIG =  COMMON_BASE_TELEGRAM_URL + "unbindingBotChat"

    /**
     * 查询设备信息配置
     */
    const val QUERY_DEVICE_CONFIG =  COMMON_BASE_TELEGRAM_URL + "findChatDevice"

    /**
     * 更新设备信息配置
     */
    const val UPDATE_DEVICE_CONFIG =  COMMON_BASE_TELEGRAM_URL + "saveChatDevice"

    /**
     * 查询设备通道信息配置
     */
    const val QUERY_DEVICE_CHANNEL_CONFIG =  COMMON_BASE_TELEGRAM_URL + "findChatDeviceChannel"

    /**
     * 更新设备通道信息配置
     */
    const val UPDATE_DEVICE_CHANNEL_CONFIG =  COMMON_BASE_TELEGRAM_URL + "saveChatDeviceChannel"

    /**
     * 查询报警类型配置
     */
    const val QUERY_DEVICE_ALARM_TYPE_CONFIG =  COMMON_BASE_TELEGRAM_URL + "findChatDeviceAlarmType"

    /**
     * 更新报警类型配置
     */
    const val UPDATE_DEVICE_ALARM_TYPE_CONFIG =  COMMON_BASE_TELEGRAM_URL + "saveChatDeviceAlarm"

}
