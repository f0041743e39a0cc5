/*
 * Builds a request from either a chat id alone or an app id with a binding code; whichever fields
 * that constructor does not set stay null.
 */
package com.taltalia.qvtelegram.entity.request

class QvBindAccountInfoReq {
    var chatId: String? = null
    var appId: String? = null
    var bindingCode: String? = null

    constructor(chatId: String?) {
        this.chatId = chatId
    }

    constructor(appId: String?, bindingCode: String?) {
        this.appId = appId
        this.bindingCode = bindingCode
    }
}
