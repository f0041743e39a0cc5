package com.taltalia.qvweb.userauth.bean.json.request

import com.google.gson.annotations.SerializedName

/**
 *@   describe: 谷歌动态口令激活的json
 **/
data class SetGoogleMfaInfoContent(
    var uuid: Int?,
    var account: String,
    @SerializedName("mfa-totp-code")
    var mfaTotpCode: String,
    @SerializedName("mfa-totp-validity-time")
    var mfaTotpValidityTime: Int,
    @SerializedName("only-verify")
    var onlyVerfy: Int = 0
)
