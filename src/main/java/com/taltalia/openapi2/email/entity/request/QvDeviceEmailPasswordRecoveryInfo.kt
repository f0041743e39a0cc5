/*
 * Carries the fields of a device password-recovery email request as mutable properties. Each field
 * defaults to an empty string, except deviceId, which defaults to null. The no-argument
 * constructor keeps every default so callers can fill fields one at a time. The other two
 * constructors differ only in whether they set deviceId.
 */
package com.taltalia.openapi2.email.entity.request

class QvDeviceEmailPasswordRecoveryInfo {

    var platform: String = ""
    var type: String = ""
    var receiver: String = ""
    var code: String = ""
    var clientId: String = ""
    var oemId: String = ""
    var appId: String = ""
    var language: String = ""
    var timestamp: String = ""
    var sign: String = ""
    var deviceId: String? = null

    constructor()

    constructor(platform: String, type: String, receiver: String, code: String, clientId: String,
        oemId: String, appId: String, language: String, timestamp: String, sign: String) {
        this.platform = platform
        this.type = type
        this.receiver = receiver
        this.code = code
        this.clientId = clientId
        this.oemId = oemId
        this.appId = appId
        this.language = language
        this.timestamp = timestamp
        this.sign = sign
    }

    /**
     * Takes deviceId as the sixth argument, between clientId and oemId, so positional calls must
     * follow that order.
     */
    constructor(platform: String, type: String, receiver: String, code: String,
        clientId: String, deviceId: String, oemId: String, appId: String,
        language: String, timestamp: String, sign: String) {
        this.platform = platform
        this.type = type
        this.receiver = receiver
        this.code = code
        this.clientId = clientId
        this.deviceId = deviceId
        this.oemId = oemId
        this.appId = appId
        this.language = language
        this.timestamp = timestamp
        this.sign = sign
    }
}
