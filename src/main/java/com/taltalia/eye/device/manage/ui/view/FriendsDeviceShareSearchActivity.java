/*
 * Lets the user look up another account by email or phone and share the current device with it. On
 * start it reads the device uid, share mode and share config from the intent, and closes at once
 * when the uid maps to no known device. It restores the channel group from a GroupViewModel, or
 * else from AppVariate. Entering an account and tapping the end icon asks the presenter to query
 * it; the presenter answers through showUserFind or showUserNotFind, which set currentUser. The
 * share button then picks, by device type and share mode, one of the presenter's add calls or
 * DeviceShareConfigActivity, and success on either path sets RESULT_OK and finishes.
 */
package com.taltalia.eye.device.manage.ui.view;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.taltalia.common.helper.RouterCenter;
import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.device.manage.databinding.DmActivitySearchSharedUserBinding;
import com.taltalia.eye.device.manage.entity.card.DeviceCard;
import com.taltalia.eye.device.manage.ui.contract.FriendsDeviceShareSearchContract;
import com.taltalia.eye.device.manage.ui.model.FriendsDeviceShareSearchModel;
import com.taltalia.eye.device.manage.ui.model.GroupViewModel;
import com.taltalia.eye.device.manage.ui.presenter.FriendsDeviceShareSearchPresenter;
import com.taltalia.eye.publico.base.TitlebarBaseActivity;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.common.InputCheckHelper;
import com.taltalia.eye.publico.entity.AppInfo;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.Group;
import com.taltalia.eye.publico.entity.User;
import com.taltalia.eye.publico.helper.UserHelper;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.widget.dialog.MyDialog2;
import com.taltalia.eye.share.entity.DeviceShareInfo;
import com.taltalia.eye.share.entity.ShareConfigParam;
import com.taltalia.qvlib.util.QvTextUtil;

public class FriendsDeviceShareSearchActivity
        extends TitlebarBaseActivity<DmActivitySearchSharedUserBinding, FriendsDeviceShareSearchContract.Presenter>
        implements FriendsDeviceShareSearchContract.View {

    /**
     * Request code for DeviceShareConfigActivity, used by dealAddShare and jumpHSShareConfig;
     * onActivityResult reacts only to this code.
     */
    private static final int REQUEST_CODE_ADD_SHARE = 1;

    /**
     * Device uid from the intent; it is used for the DeviceManager lookup and passed to every
     * presenter share call.
     */
    private String uId;

    /**
     * Holds null until a lookup finds an account; dealAddShare passes it on unchanged.
     */
    private User currentUser;
    /**
     * Only the exact value "whole" selects whole-device sharing; any other value, including a
     * missing extra (null), takes the sub-device path.
     */
    private String shareMode;

    /**
     * Kept as a field so showGoogleVerityDialog can skip building a second dialog while this one
     * is showing.
     */
    MyDialog2 googleVerity;

    /**
     * Channel group used for sub-device sharing and show-more requests; it is set in initView.
     */
    private Group mShareChannelGroup;

    private DeviceCard mDeviceCard;

    private ShareConfigParam mShareConfigParam;

    private GroupViewModel viewModel;


    @Override
    public FriendsDeviceShareSearchContract.Presenter createPresenter() {
        return new FriendsDeviceShareSearchPresenter(new FriendsDeviceShareSearchModel(), this);
    }

    @Override
    protected DmActivitySearchSharedUserBinding getViewBinding() {
        return DmActivitySearchSharedUserBinding.inflate(getInflater());
    }

    /**
     * Rejects empty input and the signed-in user's own account, each with a message, before asking
     * the presenter to query the account.
     */
    private void checkInput() {
        if (TextUtils.isEmpty(binding.cevAccount.getInputText())) {
            showMessage(R.string.input_email_phone);
        } else if (binding.cevAccount.getInputText().equals(AppVariate.getUser().getAccount())) {
            showMessage(R.string.key_share_device_failed_hint1);
        } else {
            getP().queryUser(binding.cevAccount.getInputText());
        }
    }

    /**
     * Checks HS cloud devices first, then IPC, IoT or fisheye devices without attachments, and
     * sends every other device through the AppConfig flag below.
     */
    private void dealAddShare() {
        if (mDeviceCard.isHsCloudDevice()) {
            getP().addHsDeviceShare(uId,currentUser);
        } else if (mDeviceCard.isIpcOrIotOrFishEyeNoAttachDevice()) {
            getP().addNewDeviceShare(uId,currentUser);
        } else {
            // The old flow always opens the config screen in "whole" mode, whatever shareMode
            // holds; its outcome comes back through onActivityResult.
            if (AppConfig.IS_USE_OLD_ADD_SHARE_PROCESS) {
                Intent intent = new Intent(FriendsDeviceShareSearchActivity.this, DeviceShareConfigActivity.class);
                intent.putExtra("intent_device_uid", uId);
                intent.putExtra("editMode", 0);
                intent.putExtra("shareMode", "whole");
                intent.putExtra("user", currentUser);
                startActivityForResult(intent, REQUEST_CODE_ADD_SHARE);
            } else {
                // The new flow shares the whole device with the config from the intent, or shares
                // only the channel group.
                if ("whole".equals(shareMode)) {
                    if (mDeviceCard.isHsCloudDevice()) {
                        getP().addHsDeviceShare(uId,currentUser);
                    } else {
                        getP().addDeviceShare(uId, currentUser, mShareConfigParam);
                    }
                } else {
                    getP().addSubDeviceShare(uId, currentUser, mShareChannelGroup);
                }
            }
        }
    }

    /**
     * Clears both result panels so that only the panel for the latest lookup ends up visible.
     */
    private void hideAllResult() {
        binding.clUserInfo.setVisibility(View.GONE);
        binding.clUserNotFind.setVisibility(View.GONE);
    }

    /**
     * Returns false after reporting result code -4 and finishing when no DeviceCard could be
     * built: intent absent, empty uid, or DeviceManager has no such device.
     */
    private boolean initIntent() {
        boolean isHaveDevice;
        Device device;
        if (getIntent() != null) {
            uId = getIntent().getStringExtra("intent_device_uid");
            if (!TextUtils.isEmpty(uId)) {
                device = DeviceManager.getDevice(uId);
                if (device != null) {
                    mDeviceCard = new DeviceCard(device);
                }
            }
            shareMode = getIntent().getStringExtra("shareMode");
            // getParcelableExtra yields null when the caller sent no config, and that null is
            // passed on to the presenter.
            mShareConfigParam = getIntent().getParcelableExtra("shareConfigParam");
        }
        isHaveDevice = mDeviceCard != null;
        if (!isHaveDevice) {
            showResult(-4);
            finish();
            return false;
        }
        return true;
    }

    /**
     * Builds a non-cancellable dialog with two exits: OK opens the verification route with the
     * stored account and password, and Exit logs out.
     */
    private void showGoogleVerityDialog() {
        if (googleVerity != null && googleVerity.isShowing()) {
            return;
        }
        googleVerity = new MyDialog2(mContext);
        googleVerity.setMessage(getString(R.string.K9473_MFA_GoogleVerifytip));
        googleVerity.setPositiveClickListener(R.string.key_ok, () -> {
            RouterCenter.INSTANCE.navigationGoogleVerityActivity(FriendsDeviceShareSearchActivity.this, "/account/googleVerity", AppInfo.getInstance().getAccount(), AppInfo.getInstance().getPassword(), AppConfig.IS_SUPPORT_VISITOR_UPGRADE_ACCOUNT?2:0,3);
            googleVerity.dismiss();
        });
        googleVerity.setNegativeClickListener(R.string.K9474_MFA_Exit, () -> {
            // On logout a nonzero code is reported and the screen stays; a zero code returns to
            // main and, in merge visitor mode, also runs the not-logged-in setup.
            showLoading();
            if (AppConfig.IS_SUPPORT_MERGE_VISITORMODE)
                AppVariate.IS_SUPPORT_LOGIN_AGAIN = true;
            UserHelper.getInstance().logout(code -> {
                hideLoading();
                if (code != 0) showResult(code);
                else {
                    backToMain();
                    if (AppConfig.IS_SUPPORT_MERGE_VISITORMODE)
                        UserHelper.getInstance().noLoginInit(false, data -> {});
                }
            });
            googleVerity.dismiss();
        });
        // With both set to false, back and outside taps are ignored, so the user has to choose one
        // of the two buttons.
        googleVerity.setCancelable(false);
        googleVerity.setCanceledOnTouchOutside(false);
        googleVerity.show();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Stops when initIntent has already finished the activity, so mDeviceCard is never read
        // below while null.
        if (!initIntent()) {
            return;
        }

        setTitlebar(String.format(getString(R.string.share_device_x), mDeviceCard.getDevName()));
        // Underlines the "more share" link text.
        binding.tvMoreShare.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        binding.tvMoreShare.getPaint().setAntiAlias(true);

        // The ViewModel outlives configuration changes, so a group stored earlier is reused; only
        // the first creation falls back to AppVariate, and writing it back keeps it for later
        // recreations.
        viewModel = new ViewModelProvider(this).get(GroupViewModel.class);
        Group group = viewModel.getData();
        if (group == null) {
            group = AppVariate.getShareChannelGroup();
        }
        mShareChannelGroup = group;
        viewModel.setData(group);
    }

    @Override
    public void jumpHSShareConfig(String deviceUid, User user, ShareConfigParam shareConfigParam) {
        Intent intent = new Intent(FriendsDeviceShareSearchActivity.this, DeviceShareConfigActivity.class);
        intent.putExtra("intent_device_uid", deviceUid);
        intent.putExtra("editMode", 0);
        intent.putExtra("shareMode", "whole");
        intent.putExtra("user", user);
        intent.putExtra("shareConfigParam", shareConfigParam);
        startActivityForResult(intent, REQUEST_CODE_ADD_SHARE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancel or other request codes leave the user on the search screen.
        if (requestCode == REQUEST_CODE_ADD_SHARE && resultCode == RESULT_OK) {
            // Add Share edit ，added successfully
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void processLogic() {
        // Puts focus in the account field when the screen opens.
        binding.cevAccount.getEtInput().requestFocus();
    }

    @Override
    public void setListener() {
        binding.cevAccount.setEndClickListener(view -> checkInput());
        InputCheckHelper.setAccountInputFilter(binding.cevAccount);
        InputCheckHelper.setNotEmptyCheck(binding.cevAccount,R.string.input_email);

        binding.shareIvShare.setOnClickListener(v -> dealAddShare());

        // Both links ask the presenter for share options and differ in the invite flag (false
        // here, true below); the presenter replies through showShareMode.
        binding.tvMoreShare.setOnClickListener(view -> {
            if ("whole".equals(shareMode)) {
                getP().deviceShowMore(uId, false, mShareConfigParam);
            } else {
                getP().subDeviceShowMore(uId, mShareChannelGroup, uId, false);
            }
        });

        binding.btInvite.setOnClickListener(view -> {
            // In whole mode the invite request does not pass mShareConfigParam, unlike the link
            // above.
            if ("whole".equals(shareMode)) {
                getP().deviceShowMore(uId, true);
            }else {
                getP().subDeviceShowMore(uId, mShareChannelGroup, uId, true);
            }
        });

        // Tapping the background hides the keyboard.
        binding.clBackground.setOnClickListener(view -> hideSoftInput());
    }

    @Override
    public void showAddShareSuccess() {
        showMessage(R.string.key_filemanage_sharesuccess);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showMFADialog() {
        showGoogleVerityDialog();
    }

    @Override
    public void showShareMode(DeviceShareInfo shareInfo, boolean isInviteRegister) {
        // Started without a result, so this search screen stays open beneath it.
        Intent intent = new Intent(this,ShareMoreActivity.class);
        intent.putExtra("dev_uId",uId);
        intent.putExtra("device_share_info",shareInfo);
        intent.putExtra("isInviteRegister",isInviteRegister);
        startActivity(intent);
    }

    @Override
    public void showUserFind(User user) {
        hideSoftInput();
        currentUser = user;
        hideAllResult();
        binding.clUserInfo.setVisibility(View.VISIBLE);
        // 1:show user account、2:show remark
        binding.tvAccount.setText(user.getAccount());
        binding.tvRemark.setText(user.getMemoName());
    }

    @Override
    public void showUserNotFind(String account) {
        hideSoftInput();
        // Cleared so that a later share tap cannot reuse an account from an earlier successful
        // search.
        currentUser = null;
        hideAllResult();
        binding.clUserNotFind.setVisibility(View.VISIBLE);
        // rich text, highlight matching keywords
        QvTextUtil.setClickText2(binding.tvNotFindHint,
                getString(R.string.taltalia_key_search_fail_tips),
                new QvTextUtil.ClickBlock(account, false, R.color.public_link, null));
    }
}
