/*
 * Request body that lists temporary passwords to delete, each one identified only by its pwdid.
 */
package com.taltalia.qvweb.device.bean.json.request

data class DeleteDeviceTempPwdUnlockContentReq(val pwds: List<Pwd>) {
    data class Pwd(val pwdid: String)
}
