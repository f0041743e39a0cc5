/*
 * Shows a shareable link for one device as a QR code, with a validity hint beneath it.
 * processLogic needs a non-empty device id extra, or the screen closes. The id, an optional URL
 * and an optional DeviceShareInfo go to setShareInfo, and the presenter replies through
 * showQRCode, showTextUrl and the two hint methods. The title depends on the isInviteRegister
 * extra.
 */
package com.taltalia.eye.device.manage.ui.view

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.taltalia.eye.device.manage.R
import com.taltalia.eye.device.manage.databinding.DmActivityShareMoreBinding
import com.taltalia.qvfun.common.activity.ui.contract.ShareMoreContract
import com.taltalia.eye.device.manage.ui.model.ShareMoreModel
import com.taltalia.eye.device.manage.ui.presenter.ShareMorePresenter
import com.taltalia.eye.publico.base.TitlebarBaseActivity
import com.taltalia.eye.publico.util.ConvertUtils
import com.taltalia.eye.publico.util.ImageUtil
import com.taltalia.eye.share.entity.DeviceShareInfo
import com.taltalia.qvlib.util.QvTextUtil

class ShareMoreActivity :
    TitlebarBaseActivity<DmActivityShareMoreBinding, ShareMoreContract.Presenter>(),
    ShareMoreContract.View {

    /**
     * Holds the link last passed to showTextUrl. Nothing in this class displays it; it is only
     * stored.
     */
    var mUrl: String? = null
    /**
     * Device id from the dev_uId extra. TextUtils.isEmpty treats both a null and a zero-length id
     * as missing.
     */
    private var cid: String? = null

    override fun getViewBinding(): DmActivityShareMoreBinding {
        return DmActivityShareMoreBinding.inflate(layoutInflater)
    }

    override fun createPresenter(): ShareMoreContract.Presenter? {
        return ShareMorePresenter(ShareMoreModel(), this)
    }

    override fun initView(savedInstanceState: Bundle?) {
        val keyShareMore =
            if (intent.getBooleanExtra("isInviteRegister", false))
                R.string.share_invite_register
            else
                R.string.key_share_more
        setTitlebar(getString(keyShareMore))
        with(binding) {
            // The hint is the scan-QR template with the app name substituted. The same string is
            // then passed again to setClickText, with a click block on the app-name portion.
            tvShareHint.text =
                String.format(getString(R.string.key_share_scan_qr_code), getString(R.string.app_name))
            QvTextUtil.setClickText(
                tvShareHint, String.format(
                    getString(R.string.key_share_scan_qr_code),
                    getString(R.string.app_name)
                ),
                QvTextUtil.ClickBlock(getString(R.string.app_name), false, R.color.public_link, null)
            )
        }
    }

    override fun processLogic() {
        cid = intent.getStringExtra("dev_uId")
        if (TextUtils.isEmpty(cid)) {
            finish()
            return
        }
        // The URL and share-info extras may be absent, in which case they are passed on as null.
        p.setShareInfo(
            cid,
            intent.getStringExtra("intent_url"),
            intent.getParcelableExtra<DeviceShareInfo?>("device_share_info")
        )
    }

    override fun setListener() {
        with(binding) {
            btShareLink.setOnClickListener(ShareMoreClickListener(btShareLink, 800, this@ShareMoreActivity))
        }
    }

    override fun showQRCode(url: String) {
        // Width and height are both converted from 180 dp, so the generated QR bitmap is square.
        binding.ivQrCode.setImageBitmap(
            ImageUtil.createQRImage(
                url, ConvertUtils.dp2px(applicationContext, 180f), ConvertUtils.dp2px(
                    applicationContext, 180f
                )
            )
        )
    }

    override fun showTextUrl(url: String) {
        mUrl = url
    }

    /**
     * Shares tvCodeDesc with showTimeoutHint, so whichever runs last decides the text and
     * visibility. A false flag hides the line entirely.
     */
    override fun showTimeHint(isForver: Boolean, time: String) {
        with(binding) {
            if (isForver) {
                tvCodeDesc.text = String.format(getString(R.string.key_available_before), time)
                tvCodeDesc.visibility = View.VISIBLE
            } else {
                tvCodeDesc.visibility = View.GONE
            }
        }
    }

    override fun showTimeoutHint(isForever: Boolean, timeout: String) {
        with(binding) {
            if (isForever) {
                tvCodeDesc.text =
                    String.format(getString(R.string.share_link_validity_hint), timeout)
                tvCodeDesc.visibility = View.VISIBLE
            } else {
                tvCodeDesc.visibility = View.GONE
            }
        }
    }

}
