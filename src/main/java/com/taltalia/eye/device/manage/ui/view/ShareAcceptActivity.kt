/*
 * Shows an incoming device share for the user to accept. The DeviceShareInfo from the launching
 * intent goes to setShareInfo, and the presenter built in createPresenter calls back into the view
 * methods here. Those callbacks switch the screen between two layouts, open a dialog for a share
 * that was accepted before, or report success and close the screen. The accept button's listener
 * receives both the activity and the binding.
 */
package com.taltalia.eye.device.manage.ui.view

import android.os.Bundle
import android.view.View

import com.taltalia.eye.device.manage.R
import com.taltalia.eye.device.manage.databinding.DmActivityShareAcceptBinding
import com.taltalia.qvfun.common.activity.ui.contract.ShareAcceptContract
import com.taltalia.qvfun.common.activity.ui.model.ShareAcceptModel
import com.taltalia.qvfun.common.activity.ui.presenter.ShareAcceptPresenter
import com.taltalia.eye.publico.base.TitlebarBaseActivity
import com.taltalia.eye.publico.widget.dialog.TipDialog
import com.taltalia.eye.share.entity.DeviceShareInfo
import com.taltalia.qvlib.util.LogUtil

class ShareAcceptActivity :
    TitlebarBaseActivity<DmActivityShareAcceptBinding, ShareAcceptContract.Presenter>(),
    ShareAcceptContract.View {

    override fun createPresenter(): ShareAcceptContract.Presenter? {
        return ShareAcceptPresenter(ShareAcceptModel(), this)
    }

    override fun getViewBinding(): DmActivityShareAcceptBinding {
        return DmActivityShareAcceptBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.key_share_receive_sharing))
    }

    /**
     * Owner-id variant: shows the account rows and hides the share-code rows and the editable
     * name. The two overloads therefore leave opposite sets of views visible.
     */
    override fun showBindInfo(uid: String, ownerId: String) {
        with(binding) {
            tvCodeHint.visibility = View.GONE
            tvCode.visibility = View.GONE
            tvAccountIdHint.visibility = View.VISIBLE
            tvAccountId.visibility = View.VISIBLE
            tvDeviceName.visibility = View.GONE
            etName.visibility = View.GONE
            tvUid.text = uid
            tvAccountId.text = ownerId
        }
    }

    /**
     * Mirror of the overload above: the share code and an editable name prefilled with name become
     * visible while the account rows are hidden. tvUid is filled in both overloads.
     */
    override fun showBindInfo(uid: String, shareCode: String, name: String) {
        with(binding) {
            tvCodeHint.visibility = View.VISIBLE
            tvCode.visibility = View.VISIBLE
            tvAccountIdHint.visibility = View.GONE
            tvAccountId.visibility = View.GONE
            tvDeviceName.visibility = View.VISIBLE
            etName.visibility = View.VISIBLE
            tvUid.text = uid
            tvCode.text = shareCode
            etName.setText(name)
        }
    }

    override fun setListener() {
        with(binding) {
            btAccept.setOnClickListener(ShareAcceptClickListener(btAccept, 800, this@ShareAcceptActivity, this))
        }
    }

    override fun processLogic() {
        // A missing extra closes the screen at once, so setShareInfo is never reached without
        // data.
        val shareInfo = intent.getParcelableExtra<DeviceShareInfo?>("device_share_info")
        if (null == shareInfo) {
            LogUtil.e("info is null!")
            finish()
            return
        }
        p.setShareInfo(shareInfo)
    }

    override fun showReAcceptInfo(s: Int) {
        val res = resources
        // The passed resource text comes first, with the fixed re-accept hint on a new line below
        // it. The dialog's confirm button only dismisses it.
        val msg = res.getString(s) + "\n" + getString(R.string.key_share_re_accept_hint)
        val tipDialog = TipDialog(this)
        tipDialog.setMessage(msg)
        tipDialog.setPositiveClickListener(R.string.key_confirm) { tipDialog.dismiss() }
        tipDialog.show();
    }

    override fun showBindSuccess() {
        showMessage(R.string.key_share_accept_success)
        finish()
    }
}
