/*
 * Carries a user's chat binding details and device count; every field may be null.
 */
package com.taltalia.qvtelegram.entity.reponse

data class QvTelegramUserBindInfoResp(
    var userId: String?,
    var chatId: String?,
    var appId: String?,
    var firstName: String?,
    var lastName: String?,
    var deviceCount: Int?,
    var createTime: Long?,
    var updateTime: Long?
)
