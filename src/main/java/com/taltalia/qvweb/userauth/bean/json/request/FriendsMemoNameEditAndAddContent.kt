/*
 * Requires a non-null Int uuid, account and memo, so none can be left out at construction.
 */
package com.taltalia.qvweb.userauth.bean.json.request

data class FriendsMemoNameEditAndAddContent(
    val uuid: Int,
    val account: String,
    val memo: String
)
