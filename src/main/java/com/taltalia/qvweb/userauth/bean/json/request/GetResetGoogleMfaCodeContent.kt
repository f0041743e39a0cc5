/*
 * Holds a mutable account and applyWay; Gson reads and writes applyWay under the hyphenated key
 * apply-way.
 */
package com.taltalia.qvweb.userauth.bean.json.request

import com.google.gson.annotations.SerializedName

data class GetResetGoogleMfaCodeContent (
    var account: String,
    @SerializedName("apply-way")
    var applyWay: String
)
