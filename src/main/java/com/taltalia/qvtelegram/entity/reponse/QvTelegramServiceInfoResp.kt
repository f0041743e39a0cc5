/*
 * Carries a bot's service details from a response; every field is nullable and mutable.
 */
package com.taltalia.qvtelegram.entity.reponse

data class QvTelegramServiceInfoResp(

	var appId: String?,
	var botUsername: String?,
	var botNickname: String?,
	var botAvatar: String?,
	var languageCode: String?,
	var botUrl: String?,
	var createTime: Long?,
	var updateTime: Long?
)
