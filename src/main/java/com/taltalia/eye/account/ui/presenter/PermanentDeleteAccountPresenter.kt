/*
 * Passes the two account-deletion steps to the model and turns each callback's error code into a
 * view action: zero moves the flow forward, and any other value shows a failure toast.
 */
package com.taltalia.eye.account.ui.presenter

import com.velvelix.mvpart.mvp.BasePresenter
import com.taltalia.eye.account.R
import com.taltalia.eye.account.ui.contract.PermanentDeleteAccountContract
import com.taltalia.eye.publico.util.ToastUtils

class PermanentDeleteAccountPresenter(
    model: PermanentDeleteAccountContract.Model,
    view: PermanentDeleteAccountContract.View
): BasePresenter<PermanentDeleteAccountContract.Model, PermanentDeleteAccountContract.View>(model, view),
    PermanentDeleteAccountContract.Presenter {
    override fun requestSendVerifyCode(isPhone: Boolean) {
        m.requestSendVerifyCode(isPhone) { error ->
            v.hideLoading()
            if (error == 0) v.showSendVerifyCodeSucceedView()
            else ToastUtils.showS(R.string.key_account_info_delete_failed)
        }
    }

    override fun unRegisterUser(vertifyNum: String) {
        m.unRegisterUser(vertifyNum){ error ->
            if (error == 0 ){
                // On success the code dialog closes before the view logs out and navigates away.
                v.hideVertifyCodeDialog()
                v.jumpPreview()
            }else ToastUtils.showS(R.string.key_account_info_delete_code_failed)
        }
    }
}
