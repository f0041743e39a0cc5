/*
 * Mutable request body with a list mode and two index values.
 */
package com.taltalia.qvweb.userauth.bean.json.request

import com.google.gson.annotations.SerializedName

import kotlin.jvm.JvmField

class TransferenceListBeanContent {
    /**
     * The hyphenated key "list-mode" differs from the property name, so Gson needs this mapping.
     */
    @SerializedName("list-mode")
    @JvmField
    var mode: Int = 0
    /**
     * Both indexes default to 0.
     */
    @SerializedName("transfer-index")
    @JvmField
    var transferIndex: Int = 0
    @SerializedName("reception-index")
    @JvmField
    var receptionIndex: Int = 0
}
