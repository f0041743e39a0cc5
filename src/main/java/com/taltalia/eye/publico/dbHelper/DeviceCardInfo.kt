/*
 * Mutable record of one device's login, stream and port settings. The no-arg constructor keeps
 * every declared default, while the second sets thirteen fields and leaves id, loginUserName and
 * both HTTP ports at their defaults.
 */
package com.taltalia.eye.publico.dbHelper

class DeviceCardInfo {
    /**
     * Neither constructor sets id, so it stays null until assigned directly.
     */
    var id: Int? = null
    var devName: String? = null
    var cloudType: Int? = null
    var uId: String? = null
    var username: String? = null
    var password: String = ""
    var previewStream: Int = 2
    var playbackStream: Int = 1
    var outAuthCode: String? = null
    var deviceCategory: Int = 6
    var streamPort = 34500
    var addType: Int? = null
    var channelNum = 1

    var deviceBindStatus = 3

    var loginUserName = ""

    var httpPort = 80

    var httpsPort = 443

    /**
     * Leaves every field at its declared default, such as streamPort 34500 and channelNum 1.
     */
    constructor()

    constructor(
        devName: String?,
        cloudType: Int?,
        uId: String?,
        username: String?,
        password: String,
        previewStream: Int,
        playbackStream: Int,
        outAuthCode: String?,
        deviceCategory: Int,
        streamPort: Int,
        addType: Int?,
        channelNum: Int,
        deviceBindStatus: Int
    ) {
        this.devName = devName
        this.cloudType = cloudType
        this.uId = uId
        this.username = username
        this.password = password
        this.previewStream = previewStream
        this.playbackStream = playbackStream
        this.outAuthCode = outAuthCode
        this.deviceCategory = deviceCategory
        this.streamPort = streamPort
        this.addType = addType
        this.channelNum = channelNum
        this.deviceBindStatus = deviceBindStatus
    }

}
