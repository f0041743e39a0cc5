/*
 * Lists the users a device is shared with and starts the flows to add, edit or cancel those
 * shares. The presenter loads the list for uid and returns it through showShareList, which refills
 * mUserList in place for the adapter. Add and edit screens are opened for a result, and any
 * RESULT_OK reloads the list. Cloud devices (isHsCloudDevice) use a remark-or-cancel menu. Other
 * devices are routed to config or channel screens by AppConfig flags, device type and each user's
 * share mode. The presenter can also ask for MFA through showMFADialog, which offers verification
 * or logout.
 */
package com.taltalia.eye.device.manage.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.taltalia.common.helper.RouterCenter;
import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.device.manage.common.BaseDeviceActivity;
import com.taltalia.eye.device.manage.databinding.DmActivityDeviceShareManageBinding;
import com.taltalia.eye.device.manage.entity.card.DeviceCard;
import com.taltalia.eye.device.manage.ui.adapter.SharedUserListAdapter;
import com.taltalia.eye.device.manage.ui.contract.DeviceShareManageContract;
import com.taltalia.eye.device.manage.ui.ktx.modifychannel.ModifyShareChannelActivity;
import com.taltalia.eye.device.manage.ui.ktx.selectchannel.SelectShareChannelActivity;
import com.taltalia.eye.device.manage.ui.model.DeviceShareManageModel;
import com.taltalia.eye.device.manage.ui.presenter.DeviceShareManagePresenter;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.AppInfo;
import com.taltalia.eye.publico.entity.User;
import com.taltalia.eye.publico.helper.UserHelper;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.widget.dialog.ItemsDialog;
import com.taltalia.eye.publico.widget.dialog.MyDialog2;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvlib.util.ClickFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:设备分享管理界面
 */
public class DeviceShareManageActivity extends BaseDeviceActivity<DmActivityDeviceShareManageBinding, DeviceShareManageContract.Presenter> implements DeviceShareManageContract.View {

    /**
     * onActivityResult does not tell the two request codes apart. A RESULT_OK from either one
     * reloads the share list.
     */
    private static final int REQUEST_CODE_ADD_SHARE = 0x00;//添加分享请求
    private static final int REQUEST_CODE_MODIFY_SHARE = 0x01;//修改分享请求

    private SharedUserListAdapter adapter;
    /**
     * Kept as a field so showGoogleVerityDialog can see that a dialog is already showing and avoid
     * opening a second one.
     */
    MyDialog2 googleVerity;
    private DeviceCard mDeviceCard;
    /**
     * The adapter is given this exact list instance, so showShareList changes it in place instead
     * of assigning a new list.
     */
    private List<User> mUserList = new ArrayList<>();

    @Override
    public DeviceShareManagePresenter createPresenter() {
        return new DeviceShareManagePresenter(new DeviceShareManageModel(), this);
    }

    @Override
    protected DmActivityDeviceShareManageBinding getViewBinding() {
        return DmActivityDeviceShareManageBinding.inflate(getInflater());
    }

    /**
     * Picks the add-share screen. With the old process flag or a cloud device, and also for
     * IPC/IoT/fisheye-without-attach devices, it opens the friend search in "whole" mode. Without
     * sub-share support it opens the config screen in "whole" mode. Otherwise it uses "subdev"
     * mode. For example, a single-channel device that is not multi-IoT goes to
     * DeviceShareConfigActivity with editMode 0 and shareMode "subdev". A multi-channel device
     * goes to SelectShareChannelActivity.
     */
    private void dealStartAddShare() {
        if (AppConfig.IS_USE_OLD_ADD_SHARE_PROCESS || getDevice().isHsCloudDevice()) {
            startActivityForResult(
                    FriendsDeviceShareSearchActivity.class, REQUEST_CODE_ADD_SHARE,
                    intent -> intent.putExtra("shareMode", "whole")
            );
        } else {
            if (device.isIpcOrIotOrFishEyeNoAttachDevice()) {
                startActivityForResult(
                        FriendsDeviceShareSearchActivity.class, REQUEST_CODE_ADD_SHARE,
                        intent -> intent.putExtra("shareMode", "whole")
                );
            } else if (!AppConfig.IS_SUPPORT_SUB_SHARE) {
                startActivityForResult(
                        DeviceShareConfigActivity.class, REQUEST_CODE_ADD_SHARE,
                        intent -> {
                            // In this class editMode 0 is used for adding a share and editMode 2
                            // for changing an existing one.
                            intent.putExtra("editMode", 0);
                            intent.putExtra("shareMode", "whole");
                        }
                );
            } else {
                if (device.isSingleChannelDevice() && !device.isMultiIotForCategory()) {
                    startActivityForResult(
                            DeviceShareConfigActivity.class, REQUEST_CODE_ADD_SHARE,
                            intent -> {
                                intent.putExtra("editMode", 0);
                                intent.putExtra("shareMode", "subdev");
                            }
                    );
                } else {
                    startActivityForResult(
                            SelectShareChannelActivity.class, REQUEST_CODE_ADD_SHARE,
                            intent -> intent.putExtra("shareMode", "subdev")
                    );
                }
            }
        }
    }

    /**
     * If either the intent or device is null, mDeviceCard stays null. The activity then finishes
     * and returns false so that initView stops early.
     */
    private boolean initDeviceData() {
        if (getIntent() != null && device != null) {
            mDeviceCard = new DeviceCard(device);
        }

        if (mDeviceCard == null) {
            finish();
            return false;
        } else {
            return true;
        }
    }

    /**
     * The dialog cannot be dismissed by back or by touching outside, so the user must pick verify
     * or exit. Verify navigates to the verification route with the stored account and password.
     * The mode argument is 2 when visitor upgrade is supported and 0 otherwise.
     */
    private void showGoogleVerityDialog() {
        if (googleVerity != null && googleVerity.isShowing()) {
            return;
        }
        googleVerity = new MyDialog2(mContext);
        googleVerity.setMessage(getString(R.string.K9473_MFA_GoogleVerifytip));
        googleVerity.setPositiveClickListener(R.string.key_ok, () -> {
            RouterCenter.INSTANCE.navigationGoogleVerityActivity(this,
                    "/account/googleVerity",
                    AppInfo.getInstance().getAccount(), AppInfo.getInstance().getPassword(),
                    AppConfig.IS_SUPPORT_VISITOR_UPGRADE_ACCOUNT ? 2 : 0, 3
            );
            googleVerity.dismiss();
        });
        // Exit logs out while a loading indicator shows. A non-zero result is reported and the
        // user stays on this screen. A result of 0 returns to main and, in merged visitor mode,
        // starts the logged-out init and ignores its callback.
        googleVerity.setNegativeClickListener(R.string.K9474_MFA_Exit, () -> {
            showLoading();
            if (AppConfig.IS_SUPPORT_MERGE_VISITORMODE) {
                AppVariate.IS_SUPPORT_LOGIN_AGAIN = true;
            }
            UserHelper.getInstance().logout(result -> {
                hideLoading();
                if (result != 0) {
                    showResult(result);
                } else {
                    backToMain();
                    if (AppConfig.IS_SUPPORT_MERGE_VISITORMODE) {
                        UserHelper.getInstance().noLoginInit(false, result1 -> {
                        });
                    }
                }
            });
            // The dialog closes at once, before the asynchronous logout has finished.
            googleVerity.dismiss();
        });
        googleVerity.setCancelable(false);
        googleVerity.setCanceledOnTouchOutside(false);
        googleVerity.show();
    }

    /**
     * Alias editor for non-cloud devices. A null user is logged and ignored. Emoji are blocked,
     * input is capped at 60 bytes, and the pattern "[<>]" is set as the input filter.
     */
    private void showNameModify(User user) {
        if (user == null) {
            LogUtil.e("user is null");
            return;
        }
        MyDialog2 dialog = new MyDialog2(mContext);
        dialog.setLimitEmoji(true);
        dialog.setTitle(R.string.share_modify_remark_name);
        dialog.setEditHintText(R.string.share_remark_name);
        dialog.setEtMessage(user.getMemoName());
        dialog.setEtInputMaxBytes(60);
        dialog.setEtInputFilterRegex("[<>]");
        dialog.setPositiveClickListener(R.string.key_confirm, () -> {
            // Input that is blank after trimming shows a message and leaves the dialog open.
            // Otherwise the text is sent untrimmed.
            if (TextUtils.isEmpty(dialog.getEditText().trim())) {
                showMessage(R.string.key_input_empty);
                return;
            }
            dialog.dismiss();
            getP().setAlias(user, dialog.getEditText());
        });
        dialog.setNegativeClickListener(R.string.key_cancel, dialog::dismiss);
        dialog.show();
    }

    /**
     * Uses the same limits as showNameModify but sets no emoji limit, and saves through
     * modifyRemark with the device uid.
     */
    private void showRemarkModifyDialog(User user) {
        MyDialog2 dialog = new MyDialog2(mContext);
        dialog.setTitle(R.string.share_modify_remark_name);
        dialog.setEditHintText(R.string.share_remark_name);
        dialog.setEtMessage(user.getMemoName());
        dialog.setEtInputMaxBytes(60);
        dialog.setEtInputFilterRegex("[<>]");
        dialog.setPositiveClickListener(R.string.key_confirm, () -> {
            if (TextUtils.isEmpty(dialog.getEditText().trim())) {
                showMessage(R.string.key_input_empty);
                return;
            }
            dialog.dismiss();
            getP().modifyRemark(uid, user, dialog.getEditText());
        });
        dialog.setNegativeClickListener(R.string.key_cancel, dialog::dismiss);
        dialog.show();
    }

    @Override
    public void initView(Bundle state) {
        // If device data is missing the activity is already finishing, so no title or button is
        // set.
        if (!initDeviceData()) {
            return;
        }
        setTitlebar(String.format(getString(R.string.share_device_x), mDeviceCard.getDevName()));
        // The default share config button only appears for non-cloud devices that are not
        // IPC/IoT/fisheye-without-attach, and only when sub-share is supported.
        if (!device.isHsCloudDevice() && AppConfig.IS_SUPPORT_SUB_SHARE && !device.isIpcOrIotOrFishEyeNoAttachDevice()) {
            setRightBtn(R.drawable.dm_selector_share_config, view -> {
                // A true result from ClickFilter.filter means a repeated tap, which is ignored.
                if (ClickFilter.filter(view.getId())) return;

                jumpToSetDefaultShareConfig();
            });
        }
    }

    @Override
    public void jumpToSetDefaultShareConfig() {
        // This is a plain startActivity, not for result, so returning from it does not reload the
        // list.
        startActivity(DeviceShareConfigActivity.class, intent -> intent.putExtra("ISDSC", true));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Any successful add or modify reloads the list for the DeviceCard's uid, whatever the
            // request code.
            getP().getShareList(mDeviceCard.getuId());
        }
    }

    @Override
    public void processLogic() {
        getP().getShareList(uid);
    }

    @Override
    public void setListener() {
        // The adapter is only created here. showShareList and showShareInfo call
        // notifyDataSetChanged on it, so they need setListener to have run first.
        binding.shareBtAdd.setOnClickListener(v -> dealStartAddShare());
        adapter = new SharedUserListAdapter(this, mUserList);
        binding.shareRvSharedUserList.setLayoutManager(new LinearLayoutManager(this));
        binding.shareRvSharedUserList.setAdapter(adapter);
        // Pull-to-refresh reloads the list, and the presenter turns the spinner on and off through
        // showRefresh.
        binding.shareSrlMain.setOnRefreshListener(() -> getP().getShareList(uid));
        adapter.setListener(new SharedUserListAdapter.OnClickListener() {
            @Override
            public void onItemEdit(User user) {
                if (ClickFilter.filter()) return;
                // Cloud devices save through modifyRemark, other devices through setAlias.
                if (device.isHsCloudDevice()) {
                    showRemarkModifyDialog(user);
                } else {
                    showNameModify(user);
                }
            }

            @Override
            public void onItemDelete(User user) {

            }

            @Override
            public void onClick(User user) {
                if (ClickFilter.filter()) {
                    return;
                }
                // Cloud devices get the remark-or-cancel menu. With sub-share support and a
                // non-VDP device, the screen depends on the user's share mode. Otherwise the
                // whole-device config is opened for editing.
                if (device.isHsCloudDevice()) {
                    showOperateSharedDeviceDialog(user);
                } else if (AppConfig.IS_SUPPORT_SUB_SHARE && !device.isVdpDevice()) {
                    switch (user.getShareMode()) {
                        case "channel":
                        case "subdev": {
                            // For example, a "channel" user on a multi-channel device opens
                            // ModifyShareChannelActivity with the share mode and user. On a
                            // single-channel, non-multi-IoT device the same user opens
                            // DeviceShareConfigActivity with editMode 2.
                            if (device.isSingleChannelDevice() && !device.isMultiIotForCategory()) {
                                // The user's channel group for this device is stored in AppVariate
                                // before the config screen is started.
                                AppVariate.setShareChannelGroup(DeviceManager.getShareChannelGroup(device, user));
                                startActivityForResult(
                                        DeviceShareConfigActivity.class, REQUEST_CODE_MODIFY_SHARE,
                                        intent -> {
                                            intent.putExtra("editMode", 2);
                                            intent.putExtra("shareMode", user.getShareMode());
                                            intent.putExtra("user", user);
                                            intent.putExtra("selectType", 2);
                                            intent.putExtra("position", 0);
                                        }
                                );
                            } else {
                                startActivityForResult(
                                        ModifyShareChannelActivity.class, REQUEST_CODE_MODIFY_SHARE,
                                        intent -> {
                                            intent.putExtra("shareMode", user.getShareMode());
                                            intent.putExtra("user", user);
                                        }
                                );
                            }
                            break;
                        }
                        case "whole": {
                            startActivityForResult(
                                    DeviceShareConfigActivity.class, REQUEST_CODE_MODIFY_SHARE,
                                    intent -> {
                                        intent.putExtra("editMode", 2);
                                        intent.putExtra("shareMode", "whole");
                                        intent.putExtra("user", user);
                                    }
                            );
                            break;
                        }
                        // A share mode other than channel, subdev or whole opens nothing.
                        default:
                            break;
                    }
                } else {
                    startActivityForResult(
                            DeviceShareConfigActivity.class, REQUEST_CODE_MODIFY_SHARE,
                            intent -> {
                                intent.putExtra("editMode", 2);
                                intent.putExtra("shareMode", "whole");
                                intent.putExtra("user", user);
                            }
                    );
                }
            }
        });
    }

    @Override
    public void showMFADialog() {
        showGoogleVerityDialog();
    }

    @Override
    public void showModifyAliasSuccess() {
        showMessage(R.string.key_modify_success);
        // Unlike showRemarkModifySuccess, this also sets RESULT_OK for whatever screen opened this
        // one.
        setResult(RESULT_OK);
    }

    /**
     * 操作设备分享的提示框
     */
    public void showOperateSharedDeviceDialog(User user) {
        String[] menuArray = new String[]{getString(R.string.share_modify_remark_name),
                getString(R.string.taltalia_key_share_cancel_share)};
        ItemsDialog dialog = new ItemsDialog(mContext, menuArray);
        // Position 0 edits the remark and position 1 cancels the share through the presenter. The
        // menu closes after any choice.
        dialog.setListener(position -> {
            switch (position) {
                case 0:
                    // 修改分享用户的备注名
                    showRemarkModifyDialog(user);
                    break;
                case 1:
                    // 取消分享
                    getP().removeDeviceShare(uid, user);
                    break;
                default:
                    break;
            }
            dialog.dismiss();
        });
        dialog.show();
    }

    @Override
    public void showRefresh(Boolean refresh) {
        binding.shareSrlMain.setRefreshing(refresh);
    }

    @Override
    public void showRemarkModifySuccess() {
        showMessage(R.string.key_modify_success);
    }

    @Override
    public void showShareInfo(User user) {
        // The user argument is not read. The whole list is redrawn from mUserList.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showShareList(List<User> userList) {
        // The list is replaced in place, so an empty userList clears the screen.
        mUserList.clear();
        mUserList.addAll(userList);
        adapter.notifyDataSetChanged();
    }
}
