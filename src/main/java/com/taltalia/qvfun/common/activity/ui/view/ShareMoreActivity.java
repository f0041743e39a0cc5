/*
 * Screen that shares a device by QR code or by a plain-text link. processLogic passes the device
 * uid, URL and optional share info from the intent to ShareMorePresenter, which calls back
 * showQRCode, showTextUrl and one of the two hint methods. showTextUrl only stores the link in
 * mUrl. The share-link button later sends that stored value through an ACTION_SEND text intent, so
 * its text extra is null until the presenter has called showTextUrl.
 */
package com.taltalia.qvfun.common.activity.ui.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.taltalia.eye.publico.base.TitlebarBaseActivity;
import com.taltalia.eye.publico.share.ShareUtil;
import com.taltalia.eye.publico.util.ImageUtil;
import com.taltalia.qvfun.common.activity.R;
import com.taltalia.qvfun.common.activity.databinding.MaActivityShareMoreBinding;
import com.taltalia.qvfun.common.activity.ui.contract.ShareMoreContract;
import com.taltalia.qvfun.common.activity.ui.presenter.ShareMorePresenter;
import com.taltalia.qvlib.util.QvTextUtil;
import com.taltalia.qvlib.util.ScreenUtil;

public class ShareMoreActivity extends TitlebarBaseActivity<MaActivityShareMoreBinding, ShareMorePresenter> implements ShareMoreContract.View {
    private String cid;
    private String mUrl;

    @Override
    public void initView(Bundle savedInstanceState) {
        // The same screen doubles as an invite-to-sign-up page, and only the title changes with
        // this flag.
        boolean isInvited = getIntent().getBooleanExtra("intent_is_invite_sign_up", false);
        setTitlebar(getString(isInvited ? R.string.key_register_invite : R.string.key_share_more));

        // Highlight the app name in the hint text
        QvTextUtil.ClickBlock clickBlock = new QvTextUtil.ClickBlock(getString(R.string.app_name), false,
                R.color.link, null);
        QvTextUtil.setClickText2(binding.tvShareHint, getString(R.string.key_share_scan_qr_code), new QvTextUtil.ClickBlock[]{clickBlock});
    }

    @Override
    public void processLogic() {
        // The uid is required; with none the screen closes before the presenter builds any share
        // content.
        cid = getIntent().getStringExtra("intent_device_uid");
        if (TextUtils.isEmpty(cid)) {
            finish();
            return;
        }

        // The URL and share info are passed on exactly as read from the intent and may be null;
        // the presenter decides what to display from them.
        getP().setShareInfo(cid, getIntent().getStringExtra("intent_url"), getIntent().getParcelableExtra("intent_device_share_info"));
    }

    @Override
    public void setListener() {
        super.setListener();

        binding.btShareLink.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, mUrl);
            ShareUtil.getInstance().shareFile(intent, this);
        });
    }

    @Override
    protected MaActivityShareMoreBinding getViewBinding() {
        return MaActivityShareMoreBinding.inflate(getLayoutInflater());
    }

    @Override
    public ShareMorePresenter createPresenter() {
        return new ShareMorePresenter(this);
    }

    @Override
    public void showQRCode(String qrCodeContent) {
        // The same ScreenUtil.dip2px(180.0F) result is used for both width and height, so the QR
        // image is square.
        int internal = ScreenUtil.dip2px(180.0F);
        Bitmap qrCode = ImageUtil.createQRImage(qrCodeContent, internal, internal);
        binding.ivQrCode.setImageBitmap(qrCode);
    }


    @Override
    public void showTextUrl(String url) {
        mUrl = url;
    }

    @Override
    public void showTimeHint(boolean isValidTime, String time) {
        if (isValidTime) {
            String desc = String.format(getString(R.string.key_available_before), time);
            binding.tvCodeDesc.setText(desc);
            binding.tvCodeDesc.setVisibility(View.VISIBLE);
        }else {
            binding.tvCodeDesc.setVisibility(View.GONE);
        }
    }

    @Override
    public void showTimeoutHint(boolean isLimitedTimeValidity, String time) {
        // It follows the same pattern as showTimeHint, but with the link-validity wording.
        if (isLimitedTimeValidity) {
            String desc = String.format(getString(R.string.key_share_link_validity), time);
            binding.tvCodeDesc.setText(desc);
            binding.tvCodeDesc.setVisibility(View.VISIBLE);
        }else {
            binding.tvCodeDesc.setVisibility(View.GONE);
        }
    }
}
