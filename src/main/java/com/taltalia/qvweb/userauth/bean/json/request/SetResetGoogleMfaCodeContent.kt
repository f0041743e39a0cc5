package com.taltalia.qvweb.userauth.bean.json.request

import com.google.gson.annotations.SerializedName

/**
 *@   describe: 谷歌动态口令重新激活获取验证码的json
 **/
data class SetResetGoogleMfaCodeContent(
    var account: String,
    @SerializedName("auth-code")
    var authCode: String
)
