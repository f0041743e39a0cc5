/*
 * Builds and shows the app's modal dialogs: a centered loading tip, a user name and password
 * prompt that writes the entered credentials back into a Device, a folder dialog for saving
 * favorites, and the app update prompt. The favorites dialog first reloads every favorite and its
 * channels from AppDatabase, attaches the matching SubChannel of each known device, and replaces
 * DeviceManager's favorite list and name map before the user picks a name. The static mDialog
 * field is shared by the favorites and update dialogs, and each dismiss listener clears it only
 * while it still holds the dismissed dialog. The update path runs showUpdateDialog, then
 * dialogShowView, then initDialogView, and the mode decides which buttons appear.
 */
package com.taltalia.eye.publico.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.taltalia.core.R;
import com.taltalia.core.databinding.DialogCollectViewBinding;
import com.taltalia.core.databinding.DialogUpdateForceBinding;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.database.AppDatabase;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.Favorites;
import com.taltalia.eye.publico.entity.FavoritesChannel;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.listener.CallBackListener;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.version.AppVersionManager;
import com.taltalia.eye.publico.widget.dialog.ModifyUserAndPwdDialog;
import com.taltalia.qvlib.util.QvToastUtil;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.List;

public class DialogUtils {
    /**
     * Holds the latest favorites or update dialog; dialogShowView builds a new update dialog only
     * while this is null, otherwise it calls show on whatever dialog is held.
     */
    public static Dialog mDialog;
    /**
     * Set when the user taps Cancel on the update dialog; while true, showUpdateDialog returns
     * before doing anything.
     */
    public static boolean dimissUpdateDialog;

    /**
     * Inflates the loading layout with the given tip and shows it at once; the caller keeps the
     * returned dialog and passes it to closeDialog. isCanRest only controls cancelling with the
     * back key, since touches outside never cancel it.
     */
    public static Dialog showWaitDialog(Context context, String tip, boolean isCanRest) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.publico_loading_tip_dialog, null);
        TextView loadingTv = v.findViewById(R.id.public_tv_loading_tip);
        loadingTv.setText(tip);

        Dialog loadingDialog = new Dialog(context, R.style.CustomDialogTheme);
        loadingDialog.setContentView(v);
        loadingDialog.setCancelable(isCanRest);
        loadingDialog.setCanceledOnTouchOutside(false);
        Window dialogWindow = loadingDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Wrap-content sizing with center gravity keeps the tip box small in the middle of the
        // screen rather than full width.
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(lp);
        loadingDialog.show();
        return loadingDialog;
    }

    /**
     * Accepts null and dialogs that are already hidden, so it can be called more than once for the
     * same dialog.
     */
    public static void closeDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Returns the dialog without showing it, so the caller must call show(). It is prefilled with
     * the device's IP and user name, and it closes only through its buttons, not by back key or
     * outside touch.
     */
    public static Dialog showModifyPwdDialog(Context context, Device device, CallBackListener<Device> listener) {
        ModifyUserAndPwdDialog modifyUserAndPwdDialog = new ModifyUserAndPwdDialog(context);
        modifyUserAndPwdDialog.setTitle(R.string.K8981_EnterPasswordTips);
        modifyUserAndPwdDialog.setDefaultIP(device.getIp());
        modifyUserAndPwdDialog.setDefaultUsername(device.getDevUserName());
        modifyUserAndPwdDialog.setNegativeClickListener(modifyUserAndPwdDialog::dismiss);
        modifyUserAndPwdDialog.setPositiveClickListener(() -> {
            String username = modifyUserAndPwdDialog.getEditUserNameText();
            // An empty user name keeps the dialog open with a toast; the password is not checked
            // and may be empty.
            if (TextUtils.isEmpty(username)) {
                QvToastUtil.showS(context.getString(R.string.taltalia_key_usernameempty));
                return;
            }
            String password = modifyUserAndPwdDialog.getEditPasswordText();
            // The device is changed in place, with its port switched to the stream port, before
            // the listener gets the same object.
            device.setPort(device.getStreamPort());
            device.setDevUserName(username);
            device.setDevPassword(password);
            listener.onResult(device);
            modifyUserAndPwdDialog.dismiss();
        });
        modifyUserAndPwdDialog.setCancelable(false);
        modifyUserAndPwdDialog.setCanceledOnTouchOutside(false);
        return modifyUserAndPwdDialog;
    }

    /**
     * Both listeners receive the raw text of the name field: listener only after the new-folder
     * checks pass, and favoriteListener from the add-to-existing button without any checks.
     */
    public static Dialog showCollectDialog(WeakReference<Activity> ref
            , CallBackListener<String> listener
            , CallBackListener<String> favoriteListener) {
        Dialog mDialog = new Dialog(ref.get(), R.style.public_dialog_normal);
        // Stored in the static field so other code can reach the open dialog; the dismiss listener
        // compares identity, so a later dialog stored in the field is not cleared when this one is
        // dismissed.
        DialogUtils.mDialog = mDialog;
        mDialog.setOnDismissListener(d -> {
            if (DialogUtils.mDialog == d) DialogUtils.mDialog = null;
        });
        DialogCollectViewBinding binding = DialogCollectViewBinding.inflate(ref.get().getLayoutInflater());
        List<Favorites> dbFavList = AppDatabase.getAllFavorites();
        // Channels are added to each favorite even when their device is missing from
        // DeviceManager, and then they carry no SubChannel; a match needs the SubChannel id to
        // equal the stored channel number.
        for (Favorites favorites : dbFavList) {
            List<FavoritesChannel> dbFavChannelList = AppDatabase.getAllFavoritesChannelByFavoriteId(favorites.getId());
            for (FavoritesChannel channel : dbFavChannelList) {
                String uid = channel.getUid();
                Device device = DeviceManager.getDeviceMap().get(uid);
                if (device != null) {
                    for (SubChannel subChannel : device.getSubChannelList()) {
                        if (subChannel.getId() == channel.getChannelNo()) {
                            channel.setChannel(subChannel);
                            break;
                        }
                    }
                }
                favorites.getFavoriteChannelList().add(channel);
            }
        }
        // The shared list is cleared and refilled in place, so anyone holding the same list object
        // sees the reloaded favorites; the name map is then rebuilt from it.
        DeviceManager.getFavoriteList().clear();
        DeviceManager.getFavoriteList().addAll(dbFavList);
        correctCurrentFavorite(DeviceManager.getFavoriteList());
        // With no favorites saved there is nothing to add to, so the add-to-existing button is
        // hidden.
        if (DeviceManager.getFavoriteList().isEmpty()) {
            binding.tvAddExist.setVisibility(View.GONE);
        }

        binding.tvAddExist.setOnClickListener(v -> {
            String flodername = binding.etConfigProtectPwdConfirm.getText().toString();
            favoriteListener.onResult(flodername);
            mDialog.dismiss();
        });
        binding.tvSure.setOnClickListener(view -> {
            String flodername = binding.etConfigProtectPwdConfirm.getText().toString();
            String trim = binding.etConfigProtectPwdConfirm.getText().toString().trim();

            int oldLen = flodername.length();
            int newLen = trim.length();

            // Checks run in this order and stop at the first failure: blank name, name already
            // used as a folder key, 32 folders already present, then surrounding spaces. For
            // example "cam " has length 4 but trims to 3, so it gets the space tip and is not
            // passed on.
            if(flodername.trim().isEmpty()){
                ToastUtils.showS(R.string.taltalia_key_flodernameempty);
                return;
            }
            if(flodername.isEmpty()){
                ToastUtils.showS(R.string.taltalia_key_flodernameempty);
                return;
            }
            // The lookup uses the untrimmed text, in the same form as the keys that
            // correctCurrentFavorite puts into the map.
            if (DeviceManager.getFavoriteMap().get(flodername) != null) {
                ToastUtils.showS(R.string.taltalia_key_floderexisted);
                return;
            }
            if(DeviceManager.getFavoriteList().size() == 32){
                ToastUtils.showS(R.string.key_device_collect_max);
                return;
            }
            if (oldLen > newLen) {
                ToastUtils.showS(R.string.key_space_tip);
                return;
            }
            listener.onResult(flodername);
            mDialog.dismiss();
        });
        binding.tvCancel.setOnClickListener(v -> mDialog.dismiss());

        binding.etConfigProtectPwdConfirm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Keep the folder name within 64 UTF-8 bytes
                String text = editable.toString();
                // Measured in UTF-8 bytes: a name of 22 three-byte characters is 66 bytes and
                // loses its last character, leaving 63. Deleting from the Editable runs the
                // watchers again, so text pasted far over the limit keeps losing its final
                // character until it fits. The removed character is always the end of the text,
                // not the one just typed.
                byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
                int length = bytes.length;
                if (length > 64) {
                    editable.delete(editable.toString().length() - 1, editable.toString().length());
                }
            }
        });

        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setContentView(binding.layoutDialogRoot);
        Window mWindow = mDialog.getWindow();
        mWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams mParams = mWindow.getAttributes();
        // The dialog is three quarters of the screen width, e.g. 810 pixels on a screen 1080
        // pixels wide, and as tall as its content.
        mParams.width = ScreenUtils.getScreenWidth(ref.get()) * 3 / 4;
        mParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mWindow.setAttributes(mParams);
        mDialog.show();
        // This second watcher is added after show: any leading space makes the whole text get
        // trimmed at both ends, e.g. " ab " becomes "ab", and the cursor moves to the end. setText
        // fires the watchers again on the trimmed text.
        binding.etConfigProtectPwdConfirm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = binding.etConfigProtectPwdConfirm.getText().toString();
                if (text.startsWith(" ")) {
                    binding.etConfigProtectPwdConfirm.setText(text.trim());
                    binding.etConfigProtectPwdConfirm.setSelection(binding.etConfigProtectPwdConfirm.getText().length());
                }
            }
        });
        return mDialog;
    }

    /**
     * Rebuilds the name-to-favorite map from the list; if two favorites share a name, the later
     * one in the list wins.
     */
    private static void correctCurrentFavorite(List<Favorites> favoritesList) {
        DeviceManager.getFavoriteMap().clear();
        for (Favorites favorites : favoritesList) {
            DeviceManager.getFavoriteMap().put(favorites.getFavoritesName(), favorites);
        }
    }

    /**
     * Returns at once for a version string containing a dot, after the user has cancelled an
     * update dialog, or for mode 0. Otherwise the URL, or an empty string for null, is saved in
     * SpUtil. Mode 1 always shows, mode 2 shows only after login, and modes 3 and 4 compare
     * against the "mode,version" string stored by the never-prompt button.
     */
    public static void showUpdateDialog(Activity activity, int mode_type, String tip, String url, String version) {
        if (version.contains(".") || dimissUpdateDialog || mode_type == 0) {
            return;
        }
        if (url != null) {
            SpUtil.getInstance().setHaveVersionUrl(url);
        } else {
            SpUtil.getInstance().setHaveVersionUrl("");
        }

        if (mode_type == 1) {
            dialogShowView(activity, mode_type, tip, url, version);
            return;
        }

        if (mode_type == 2) {
            if (AppVariate.isLoginSuccess()) {
                dialogShowView(activity, mode_type, tip, url, version);
            }
            return;
        }

        if (mode_type == 3 || mode_type == 4) {
            // The stored value is read as "mode,version" split on a comma. If its mode is 0 and
            // its version differs, the dialog shows; separately, if it is not exactly this mode
            // and version and the user is logged in, dialogShowView runs again and re-shows the
            // dialog already held. E.g. stored "3,120" with mode 3 and version "120" shows
            // nothing.
            String appUpdateVersion = SpUtil.getInstance().getAppUpdateVersion();
            if (appUpdateVersion.split(",")[0].equals("0")) {
                if (!appUpdateVersion.split(",")[1].equals(version)) {
                    dialogShowView(activity, mode_type, tip, url, version);
                }
            }
            if (!appUpdateVersion.equals(mode_type + "," + version)) {
                if (AppVariate.isLoginSuccess()) {
                    dialogShowView(activity, mode_type, tip, url, version);
                }
            }
        }
    }

    /**
     * A new update dialog is inflated and set up only while mDialog is null; its dismiss listener
     * clears the field only if it still holds this dialog, so the next call can build a fresh one.
     */
    private static void dialogShowView(Activity activity, int mode_type, String tip, String url, String version) {
        if (mDialog == null) {
            DialogUpdateForceBinding binding = DialogUpdateForceBinding.inflate(LayoutInflater.from(activity));
            mDialog = new Dialog(activity, R.style.CustomDialogTheme);
            mDialog.setOnDismissListener(d -> {
                if (mDialog == d) mDialog = null;
            });
            initDialogView(activity, binding, mode_type, tip, url, version);
            mDialog.setContentView(binding.getRoot());
            mDialog.setCancelable(false);
            mDialog.setCanceledOnTouchOutside(false);
        }
        mDialog.show();
    }

    private static void initDialogView(Activity activity, DialogUpdateForceBinding binding, int mode_type, String tip, String url, String version) {
        // Modes 1 to 3 fall back to the remind text followed by the version, e.g. the remind text
        // plus "120"; mode 4 falls back to the internal testing text; any other mode shows empty
        // text even when a tip is given. Mode 1 hides Cancel, never-prompt and both dividers,
        // leaving only OK, and mode 2 hides never-prompt.
        String name = activity.getString(R.string.key_update_remind_content);
        switch (mode_type) {
            case 3:
                if (TextUtils.isEmpty(tip)) {
                    name += version;
                    tip = name;
                }
                break;
            case 2:
                binding.tvNeverPrompt.setVisibility(View.GONE);
                binding.view3.setVisibility(View.GONE);
                if (TextUtils.isEmpty(tip)) {
                    name += version;
                    tip = name;
                }
                break;
            case 1:
                binding.tvCancel.setVisibility(View.GONE);
                binding.tvNeverPrompt.setVisibility(View.GONE);
                binding.view2.setVisibility(View.GONE);
                binding.view3.setVisibility(View.GONE);
                if (TextUtils.isEmpty(tip)) {
                    name += version;
                    tip = name;
                }
                break;
            case 4:
                if (TextUtils.isEmpty(tip)) {
                    tip = activity.getString(R.string.key_update_internal_testing_content);
                }
                break;
            default:
                tip = "";
                break;
        }
        binding.tvVersion.setText(tip);
        binding.tvOk.setOnClickListener(v -> {
            // The handlers dismiss through the static mDialog as it is at click time, not through
            // a local reference.
            AppVersionManager.getInstance().upgradeWithPlay(activity, url, mode_type);
            mDialog.dismiss();
        });

        binding.tvCancel.setOnClickListener(v -> {
            // Sets the process-wide flag checked first in showUpdateDialog, so no further update
            // dialog appears while it stays true.
            dimissUpdateDialog = true;
            mDialog.dismiss();
        });
        binding.tvNeverPrompt.setOnClickListener(v -> {
            // Stores the same "mode,version" form that showUpdateDialog compares, so the same mode
            // and version are not offered again by the logged-in check.
            SpUtil.getInstance().setAppUpdateVersion(mode_type + "," + version);
            mDialog.dismiss();
        });

    }

}
