/*
 * Routes a biometric check's outcome for channel num: success unlocks it through owner.parentP
 * with an empty string and true, the text option or a lockout opens password entry through
 * owner.parent, and a failure is shown as a toast.
 */
package com.taltalia.eye.play.ui.view.fragment

import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.util.SystemUtil
import com.taltalia.eye.publico.util.ToastUtils

class BiometricUnlockCallback(
    private val owner: BottomMenuPanel,
    private val num: Int,
    private val device: Device
) : SystemUtil.BiometricVerifyCallBack {

    override fun onTextClick() {
        owner.parent?.showEnterPassword(num, device.isDeviceSwitchStateNoPasswordUnlock())
    }

    /**
     * coolingTime is not used, so a lockout behaves exactly like onTextClick.
     */
    override fun onLockout(coolingTime: Int) {
        owner.parent?.showEnterPassword(num, device.isDeviceSwitchStateNoPasswordUnlock())
    }

    override fun onFail(errMsg: String) {
        ToastUtils.showS(errMsg)
    }

    override fun onSuccess() {
        owner.parentP?.unlock(num, "", true)
    }
}
