/*
 * Mutable request body carrying a type, a code and a friend UUID.
 */
package com.taltalia.qvweb.userauth.bean.json.request

import com.google.gson.annotations.SerializedName

import kotlin.jvm.JvmField

class TransferenceDeviceListBeanContent {
    @JvmField
    var type: Int = 0
    @JvmField
    var code: String? = null
    /**
     * Serialized under the key "friend-uuid"; defaults to 0.
     */
    @SerializedName("friend-uuid")
    @JvmField
    var friendUuid: Int = 0
}
