/*
 * Mutable request body carrying only a list mode.
 */
package com.taltalia.qvweb.userauth.bean.json.request

import com.google.gson.annotations.SerializedName

import kotlin.jvm.JvmField

class TransferenceUserListBeanContent {
    /**
     * Serialized as "list-mode"; defaults to 0.
     */
    @SerializedName("list-mode")
    @JvmField
    var mode: Int = 0
}
