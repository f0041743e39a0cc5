/*
 * Holds a mutable Int state that Gson reads and writes under the key enable-mfa-totp.
 */
package com.taltalia.qvweb.userauth.bean.json.request

import com.google.gson.annotations.SerializedName

data class GoogleMfaStateReqContent (
    @SerializedName("enable-mfa-totp")
    var state: Int
)
