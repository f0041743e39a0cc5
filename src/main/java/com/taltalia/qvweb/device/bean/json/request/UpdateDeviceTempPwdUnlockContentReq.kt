/*
 * Wraps a list of name, pwd and pwdid entries, where pwd alone can be reassigned after
 * construction.
 */
package com.taltalia.qvweb.device.bean.json.request

data class UpdateDeviceTempPwdUnlockContentReq(
    val pwds: List<Pwd>
) {
    data class Pwd(
        val name: String,
        var pwd: String,
        val pwdid: String
    )
}
