/*
 * Gathers the app's device operations behind one lazily built singleton: naming snapshot and
 * recording files, parsing bind and share QR codes, binding devices to the cloud with retries,
 * syncing device info, battery and sub-device visibility, tracking online state, keeping each
 * account's device sort order, and picking icons and messages. Network work goes through QvOpenSDK
 * and QvDeviceSDK callbacks, and results return through SimpleLoadListener or LoadListener, often
 * after local rows are saved and DeviceManager is updated. A bind runs bindDevice, then
 * saveDevice, a device-list reload and initDeviceAttachmentInfo, while bindDeviceBackground
 * repeats bindDevice until it succeeds, runs out of attempts or is cancelled. Lazily created sets
 * of device numbers or ids mark work in flight so that duplicate requests are dropped. Several
 * status lookups sleep on the calling thread, and most UI callbacks hold activities through
 * WeakReference and check that they are still attached.
 */
package com.taltalia.eye.publico.helper;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.velvelix.mvpart.mvp.BasePresenter;
import com.taltalia.core.QvCore;
import com.taltalia.core.R;
import com.taltalia.core.export.RouterServiceVdp;
import com.taltalia.eye.device.add.entity.DeviceAddInfo;
import com.taltalia.eye.device.add.entity.DeviceQrCodeV2;
import com.taltalia.eye.device.manage.entity.card.DeviceCard;
import com.taltalia.eye.publico.base.BaseActivity;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.AppConst;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.database.AppDatabase;
import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.entity.AppInfo;
import com.taltalia.eye.publico.entity.Channel;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.DeviceBatterInfo;
import com.taltalia.eye.publico.entity.DeviceConfigInfo;
import com.taltalia.eye.publico.entity.DeviceList;
import com.taltalia.eye.publico.entity.DeviceQueryInfo;
import com.taltalia.eye.publico.entity.SortDevIdResult;
import com.taltalia.eye.publico.entity.subDevices.DeviceAttachmentInfo;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.entity.subDevices.SubDevice;
import com.taltalia.eye.publico.event.MessageDeviceBatterChange;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.DeviceTypeUtil;
import com.taltalia.eye.publico.util.QvBiometricUtil;
import com.taltalia.eye.publico.util.RxJavaUtils;
import com.taltalia.eye.publico.util.SystemUtil;
import com.taltalia.eye.publico.util.objectPool.MyObjectFactory;
import com.taltalia.eye.publico.util.objectPool.ObjectPool;
import com.taltalia.eye.publico.widget.MyUnlockDialog;
import com.taltalia.eye.publico.widget.dialog.MyDialog2;
import com.taltalia.eye.sdk.core.helper.SdkDeviceCoreHelper;
import com.taltalia.eye.sdk.qv.base.QvBasePresenter;
import com.taltalia.eye.share.entity.DeviceShareInfo;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.openapi.QvVariates;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvDeviceAddParam;
import com.taltalia.publico.entity.QvDeviceBindInfo;
import com.taltalia.publico.entity.QvDeviceOnlineStatus;
import com.taltalia.publico.entity.QvDeviceOsdInfo;
import com.taltalia.publico.entity.QvObservable;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.publico.utils.QvDeviceHelper;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvBase64x;
import com.taltalia.qvlib.util.QvDataUtil;
import com.taltalia.qvlib.util.QvEncrypt;
import com.taltalia.qvlib.util.QvEncryptKeyStoreUtil;
import com.taltalia.qvlib.util.QvRegexUtils;
import com.taltalia.qvlib.util.QvRxJavaUtils;
import com.taltalia.qvlib.util.QvTextUtil;
import com.taltalia.qvlib.util.QvTimeUtils;
import com.taltalia.qvnet.device.QvOnlineDeviceHelper;
import com.taltalia.qvweb.device.entity.QvDeviceAllInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;
import com.taltalia.qvweb.device.entity.QvDeviceHardwareInfo;
import com.taltalia.qvweb.publico.common.QvSimpleObserver;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * Per-device state lives in instance fields of the single instance returned by getInstance(),
 * while the two filter handles and the password dialog are static fields shared by every caller.
 */
@SuppressWarnings({"JavaDoc", "WeakerAccess", "unused", "GrazieInspection"})
public class DeviceHelper {
    public static final int FUNCTION_CLOSE_QUICK_UNLOCK = 1;

    // Keys that stand in for an account name when the device sort order is stored: DEV_LOCAL_USER
    // in no-login mode, DEV_NO_ACCOUNT_USER when logged in without an account name; see
    // getSortListAccount.
    public static final String DEV_LOCAL_USER = "&,&_local_user";
    public static final String DEV_NO_ACCOUNT_USER = "&,&_no_account_user";

    // Bit flags for dealQrCodeInfo's supportQrCodeType; SUPPORT_QR_TYPE_ALL has both low bits set,
    // so it enables bind parsing and share parsing together.
    public static final int SUPPORT_QR_TYPE_DEVICE_BIND = 1;
    public static final int SUPPORT_QR_TYPE_DEVICE_SHARE = 2;
    public static final int SUPPORT_QR_TYPE_ALL = 0xffff;

    // Negative codes passed to QrCodeInfoCallBack.onFail; modifySortDevId also reuses two of them
    // as listener results.
    public static final int QRCODE_ERR_NO_FOUND = -1;
    public static final int QRCODE_ERR_NO_SUPPORT = -2;
    public static final int QRCODE_ERR_DEVICE_EXIST = -3;
    public static final int QRCODE_ERR_SHARE_DEVICE_EXIST = -4;

    // getDeviceStatus(uid, count, listener) translates raw statuses into these values (raw 3 or 4
    // becomes DEVICE_STATUS_ONLINE_P2P), while checkLanOnline and checkP2POnline compare raw
    // statuses against the same numbers directly.
    public static final int DEVICE_STATUS_OFFLINE = 0;
    public static final int DEVICE_STATUS_ONLINE_P2P = 1;
    public static final int DEVICE_STATUS_ONLINE_LAN = 2;
    public static final int DEVICE_STATUS_UNKNOWN_P2P = 3;

    // Static so that dismissDialog can close the password prompt opened by checkBindState; each
    // checkBindState call replaces it with a new dialog.
    public static MyDialog2 myDialogEnterNewPassword;

    // Modes for updateDevIdListSort: a drag passes the from and to positions, a delete passes one
    // position.
    public static final int MODE_DRAG = 1;
    public static final int MODE_DELETE = 2;

    // Model-name tables filled in the constructor; isVsuDevice looks up listVSU by exact,
    // case-sensitive key.
    private Map<String, Integer> listVSU = new HashMap<String, Integer>();
    private Map<String, Integer> listIOT = new HashMap<String, Integer>();

    // Holder class: the JVM initialises it, and so builds the one DeviceHelper, on the first
    // getInstance() call.
    private static class SingletonInstance {
        private static final DeviceHelper INSTANCE = new DeviceHelper();
    }

    public static DeviceHelper getInstance() {
        return SingletonInstance.INSTANCE;
    }

    // Handles for the jobs currently running in filterDevice and filterFoldDevice; a new filter
    // call stops the previous job before starting its own.
    public static QvObservable mDeviceFilterObservable;
    public static QvObservable mDeviceFilterObservableFold;
    // Numbers (Device.getNo()) of devices with a background bind in progress. An entry both blocks
    // a second loop for the same device and is checked before every retry, so removing it cancels
    // the loop.
    private volatile Set<Long> backgroundBindSet;
    // Numbers of devices whose background bind must be undone by unbindDevice once it succeeds;
    // deleteBindDeviceBackground adds them and bindDeviceOnLan clears them for a device that is
    // added again.
    private Set<Long> backgroundBindDeleteSet;
    private CompositeDisposable disposableBackgroundBind;
    // Uids with a checkLanConnectAble request pending; this set and the others here are created on
    // first use.
    private Set<String> lanConnectCheckSet;
    // Cids with a hardware-info request pending from checkBatterInfo; getBatterInfo removes the
    // cid when its result arrives.
    private Set<String> batterQuerySet;
    // Pools of QvObservable handles for the two filter methods; each pool is rebuilt when it is
    // null or getPoolSize() reports 0.
    ObjectPool<QvObservable> objectPool = null;
    ObjectPool<QvObservable> objectPoolFold = null;

    // Fills the model-name tables. The values are category numbers, and they match the checks in
    // parseToDeviceBindQrCodeInfo: for example "NVR" maps to 11, a category that method treats as
    // VSU.
    private DeviceHelper() {
        listVSU.put("V-BULLET", 6); // 子弹机
        listVSU.put("TUBE", 7); // 枪机
        listVSU.put("HEMISPHERE", 8); // 半球机
        listVSU.put("CONCH", 9); // 海螺机
        listVSU.put("FLYSAUCER", 10); // 飞碟机
        listVSU.put("UVR", 5);  // UVR
        listVSU.put("NVR", 11); // NVR
        listVSU.put("XVR", 14); // 多合一
        listVSU.put("IPC", 15);

        listIOT.put("PT", 0); // 云台机
        listIOT.put("CARD", 1); // 卡片机
        listIOT.put("BULLET", 3);
        listIOT.put("VR", 4); // 全景机
        listIOT.put("IOT", 0);
    }

    // Produces cid_code_ followed by a yyyyMMddHHmmssSSS stamp and .jpg; for example, cid "A" and
    // code "7" give "A_7_", then the 17-digit local time, then ".jpg".
    public static String GetSavePictureFileName(long timeTick, String cid, String code) {
        String fileName  = getFileName(timeTick, cid, code) + ".jpg";
        LogUtil.i("file name: " + fileName);
        return fileName;
    }

    public static String GetSaveVideoFileName(long timeTick, String cid, String code) {
        String fileName = getFileName(timeTick, cid, code) + ".mp4";
        LogUtil.i("file name: " + fileName);
        return fileName;
    }

    // Shared stem for the cid and code overloads. The stamp has millisecond precision, so two
    // captures in the same millisecond for the same cid and code get the same name.
    private static String getFileName(long timeTick, String cid, String code) {
        return cid + "_" + code + "_" + QvTimeUtils.date2String(new Date(timeTick), "yyyyMMddHHmmssSSS");
    }

    // Convenience overloads that take the cid and code from the sub-device.
    public static String GetSavePictureFileName(long timeTick, SubDevice subDevice) {
        return GetSavePictureFileName(timeTick, subDevice.getCid(), subDevice.getCode());
    }

    public static String GetSaveVideoFileName(long timeTick, SubDevice subDevice) {
        return GetSaveVideoFileName(timeTick, subDevice.getCid(), subDevice.getCode());
    }

    // Same stem with an "orCode_" prefix, so this picture never collides with the plain capture
    // name.
    public static String GetSavePictureFileOrCodeName(long timeTick, String cid, String code) {
        String fileName = "orCode_" + getFileName(timeTick, cid, code) + ".jpg";
        LogUtil.i("file name: " + fileName);
        return fileName;
    }

    // Produces timeTick_cid<MD5>, then _OSD or _FOSD with the Base64 OSD data (FOSD when the OSD
    // device type is 1, nothing when osdInfo is null), then _name with the AES-encoded device
    // name. GetDeviceOsdInfoFromFileName splits on underscores, reads the first token as the time
    // and the token holding OSD as the data, so both methods must keep this layout.
    private static String getFileName(long timeTick, QvDeviceOsdInfo osdInfo, Device device) {
        String fileName = timeTick + "_cid" + QvEncrypt.getCompressMD5(device.getCid());

        if (osdInfo != null) {
            if (osdInfo.getDeviceType() == 1) {
                fileName += "_FOSD" + QvBase64x.encode(osdInfo.getData());
            } else {
                fileName += "_OSD" + QvBase64x.encode(osdInfo.getData());
            }
        }
        fileName += "_name" + QvEncryptKeyStoreUtil.encodeWithAes(device.getDeviceName());

        return fileName;
    }

    public static String GetSavePictureFileName(long timeTick, QvDeviceOsdInfo osdInfo, Device device) {
        String fileName = getFileName(timeTick, osdInfo, device) + ".jpg";
        LogUtil.i("file name: " + fileName);
        return fileName;
    }

    public static String GetSaveVideoFileName(long timeTick, QvDeviceOsdInfo osdInfo, Device device) {
        String fileName = getFileName(timeTick, osdInfo, device) + ".mp4";
        LogUtil.i("file name: " + fileName);
        return fileName;
    }

    // The thumbnail name is the SHA-256 of cid_channelNo plus ".jpg", so a device and channel
    // always map to the same file; a null channel yields an empty name.
    public String getSnapThumbnailName(Channel channel) {
        if (channel != null) {
            return QvEncrypt.sha256(channel.getDevice().getCid() + "_" + channel.getChannelNo()) + ".jpg";
        } else {
            return "";
        }
    }

    // Same hash as the Channel overload, so both name one thumbnail for a given cid and channel
    // number.
    public String getSnapThumbnailName(String cid, int channelNo) {
        return QvEncrypt.sha256(cid + "_" + channelNo) + ".jpg";
    }

    // Hashes the cid with the sub-device id instead of a channel number; a null sub-device yields
    // an empty name.
    public String getSnapThumbnailName(SubDevice subDevice) {
        if (subDevice != null) {
            return QvEncrypt.sha256(subDevice.getDevice().getCid() + "_" + subDevice.getId()) + ".jpg";
        } else {
            return "";
        }
    }

    // Chooses how the F1 password is obtained. With biometric unlock, a successful scan reuses the
    // stored unlock password, and the text link or a lockout fall back to the manual dialog. In
    // no-password mode the stored password is used directly; otherwise the dialog is shown. Only a
    // manually entered password is saved after success.
    public void setF1State(BaseActivity activity, Device device, QvBiometricUtil mQvBiometricUtil) {
        WeakReference<BaseActivity> weakReference = new WeakReference<>(activity);

        if (device.isDeviceSwitchStateBiologicalUnlock()) {
            // The activity is held weakly because the biometric callback can arrive after the
            // activity is gone.
            SystemUtil.requestBiologicalVerify(mQvBiometricUtil, true, new SystemUtil.BiometricVerifyCallBack() {
                @Override
                public void onSuccess() {
                    setF1State(weakReference, device, device.getUnlockPassword(), false);
                }

                @Override
                public void onFail(String errorMsg) {
                    if (weakReferenceCheck(weakReference)) {
                        return;
                    }
                    weakReference.get().showMessage(errorMsg);
                }

                @Override
                public void onTextClick() {
                    showEnterF1Password(weakReference, device);
                }

                @Override
                public void onLockout(int error) {
                    showEnterF1Password(weakReference, device);
                }
            });
        } else if (device.isDeviceSwitchStateNoPasswordUnlock()) {
            setF1State(weakReference, device, device.getUnlockPassword(), false);
        } else {
            showEnterF1Password(weakReference, device);
        }
    }

    // Adapter that takes the name, auth code and type from the add info.
    private Device saveDevice(QvDevice device, DeviceAddInfo deviceAddInfo) {
        return saveDevice(device, deviceAddInfo.getName(), deviceAddInfo.getAuthCode(), deviceAddInfo.getType());
    }

    // Upserts the local record for a device just added through the SDK and registers it with
    // DeviceManager. An existing LAN-added record is deleted and saved again as new, since its add
    // type changes to the current auth mode. Any other existing record is updated in place after
    // its ability and permission caches are reset.
    public Device saveDevice(QvDevice qvDevice, String name, String authCode, String type) {
        // In no-login mode the first successful add adopts the SDK user's id as the app account id
        // when none is stored.
        if (AppVariate.isNoLoginMode() && TextUtils.isEmpty(AppInfo.getInstance().getAccountId()) && QvVariates.getUser() != null) {
            AppInfo.getInstance().setAccountId(QvVariates.getUser().getId());
            AppInfo.getInstance().update();
        }

        boolean needSave;
        Device device = DeviceManager.getDevice(qvDevice.getUmid());

        if (device == null) {
            device = new Device();
            needSave = true;
        } else {
            device.resetAbilityInfo();
            device.resetDevicePermissionInfo();

            if (device.getAddType() == Device.DEVICE_ADD_TYPE_LAN_ADD) { // 本地
                needSave = true;
                device.delete();
            } else { // 已存在于DB
                needSave = false;
            }
        }

        device.setCid(qvDevice.getUmid());
        device.setDeviceName(name);
        device.setAuthCode(authCode);
        device.setType(type);
        // Permission goes back to "init" on every save, replacing the stored value, and the record
        // is marked bound to the server.
        device.setPermission("init");
        device.setAddType(AppVariate.getAuthMode());

        device.setBingToSever(true);

        device.setTransparentBaseData(qvDevice.getTransparentBasedata());
        device.setIsDefaultOutAuthCode(qvDevice.getIsDefaultOutAuthcode());
        device.setDefaultOutAuthCode(qvDevice.getDefaultOutAuthcode());

        // A model of 0 from the SDK keeps the stored model.
        if (qvDevice.getDeviceModel() != 0) {
            device.setDeviceModel(qvDevice.getDeviceModel());
        }

        // VDP devices get their config initialised and are put into the device map under their cid
        // before the save.
        if (device.isVdpDevice()) {
            DeviceList.initDeviceConfig(device);
            DeviceManager.getDeviceMap().put(device.getCid(), device);
        }

        if (needSave) {
            device.save();
        } else {
            device.update();
        }
        DeviceManager.addDevice(device);
        return device;
    }

    // True means the caller must stop, because the activity has been collected or its view is
    // detached.
    private boolean weakReferenceCheck(WeakReference<BaseActivity> weakReference) {
        return (weakReference.get() == null || !weakReference.get().isViewAttached());
    }

    // Sends the F1 request with loading shown, and hides loading in the callback only if the
    // activity is still attached. -10029 reports busy, and -10028 reopens the password dialog
    // (getSdkResult maps it to the password error). 0 reports success and stores the password when
    // savePassword is set; other codes go to showResult.
    private void setF1State(WeakReference<BaseActivity> weakReference,
                            Device device,
                            String password,
                            boolean savePassword) {
        if (weakReferenceCheck(weakReference)) {
            return;
        }

        weakReference.get().showLoading();
        QvDeviceSDK.getInstance()
                .setF1State(device.getCid(), password, retCode -> {
                    LogUtil.i("f1 state ret: " + retCode);
                    if (weakReferenceCheck(weakReference)) {
                        return;
                    }

                    BaseActivity activity = weakReference.get();
                    activity.hideLoading();

                    switch (retCode) {
                        case -10029:
                            activity.showMessage(R.string.key_device_busy_hint);
                            break;
                        case -10028:
                            showEnterF1Password(weakReference, device);
                            break;
                        case 0:
                            if (savePassword) {
                                device.setUnlockPassword(password);
                                device.update();
                            }
                            activity.showMessage(R.string.key_ret_success);
                            break;
                        default:
                            activity.showResult(retCode);
                            break;
                    }
                });
    }

    // Each confirmed entry retries setF1State with savePassword true, so a wrong password comes
    // back here through -10028 until the user succeeds or leaves.
    private void showEnterF1Password(WeakReference<BaseActivity> weakReference, Device device) {
        if (weakReferenceCheck(weakReference)) {
            return;
        }
        MyUnlockDialog dialog = new MyUnlockDialog(weakReference.get());
        dialog.setOnUnlockListener(value ->
                setF1State(weakReference, device, value, true));
        dialog.show();
    }

    // Maps the F1 state to its button icon: 0 disabled, 1 normal, 2 active; null and unknown
    // values use the normal icon.
    public static int getF1StateIcon(Integer state) {
        if (state == null) {
            return R.drawable.btn_main_f1;
        }
        switch(state) {
            case 0:
                return R.drawable.btn_main_f1_disable;
            case 1:
                return R.drawable.btn_main_f1;
            case 2:
                return R.drawable.btn_main_f1_active;
            default:
                return R.drawable.btn_main_f1;
        }
    }

    // Moves one id within the stored order. For example, [a, b, c, d] with from 0 and to 2 removes
    // a, giving [b, c, d], then inserts it at 2, giving [b, c, a, d]. Positions at or past the
    // size leave the order as it is, but it is still written back; a missing or empty list writes
    // nothing.
    private void sortListByDrag(int formPosition, int toPosition) {
        String account = getSortListAccount();
        List<String> devIdList = AppDatabase.getSortDevIdList(account);

        if(devIdList != null && devIdList.size() > 0){
            int length = devIdList.size();
            if (formPosition < length && toPosition < length) {
                String id = devIdList.get(formPosition);
                devIdList.remove(formPosition);
                devIdList.add(toPosition, id);
            }

            AppDatabase.setSortDevIdList(account, devIdList);
        }
    }

    // MODE_DRAG reads two positions and MODE_DELETE reads one, so passing fewer values than the
    // mode needs throws. Any other mode does nothing.
    public void updateDevIdListSort(int mode, int... position) {
        switch (mode) {
            case DeviceHelper.MODE_DRAG:
                sortListByDrag(position[0], position[1]);
                break;
            case DeviceHelper.MODE_DELETE:
                sortListByDelete(position[0]);
                break;
            default:
                break;
        }
    }

    // Rewrites a device id inside every stored sort result on an io thread and reports on the main
    // thread: 0 when done, QRCODE_ERR_NO_FOUND if the work throws. An empty source or target
    // reports QRCODE_ERR_SHARE_DEVICE_EXIST without touching storage. The rewrite is a plain text
    // replace on the JSON string, so every occurrence of the source text changes. A null listener
    // is allowed.
    public void modifySortDevId(String sourceDevId, String targetDevId, SimpleLoadListener listener) {
        if (TextUtils.isEmpty(sourceDevId) || TextUtils.isEmpty(targetDevId)) {
            if (listener != null) {
                listener.onResult(QRCODE_ERR_SHARE_DEVICE_EXIST);
            }
            return;
        }

        Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
                    List<SortDevIdResult> result = AppDatabase.getSortDevIdResultList();
                    for (SortDevIdResult sortDevIdResult : result) {
                        String jsonStr = sortDevIdResult.getSortJsonResult();
                        if (!TextUtils.isEmpty(jsonStr) && jsonStr.contains(sourceDevId)) {
                            sortDevIdResult.setSortJsonResult(jsonStr.replace(sourceDevId, targetDevId));
                            sortDevIdResult.save();
                        }
                    }
                    emitter.onNext(0);
                    emitter.onComplete();
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }
                    @Override
                    public void onNext(@NonNull Integer result) {
                        if (listener != null) {
                            listener.onResult(result);
                        }
                    }
                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (listener != null) {
                            listener.onResult(QRCODE_ERR_NO_FOUND);
                        }
                    }
                    @Override
                    public void onComplete() {
                    }
                });
    }

    // Pass-throughs to QvCore's list of online-status queries.
    public void addQuery(String deviceId) {
        QvCore.getInstance().addQuery(deviceId);
    }

    public void removeQuery(String deviceId) {
        QvCore.getInstance().removeQuery(deviceId);
    }

    // Drops the id at deletePosition from the stored order; for example, [a, b, c] with 1 gives
    // [a, c]. An out-of-range position leaves the order unchanged, though it is still written
    // back.
    private void sortListByDelete(int deletePosition) {
        String account = getSortListAccount();
        List<String> devIdList = AppDatabase.getSortDevIdList(account);

        if(devIdList != null && devIdList.size() > 0){
            int length = devIdList.size();
            if (deletePosition >= 0 && deletePosition < length) {
                devIdList.remove(deletePosition);
            }

            AppDatabase.setSortDevIdList(account, devIdList);
        }
    }

    // Orders devices by the account's stored id order. With no stored order, the input list is
    // returned as it is and its ids become the stored order. A null or empty input returns a new
    // empty list and stores nothing.
    public List<Device> sortDeviceList(List<Device> deviceList) {
        String account = getSortListAccount();
        List<Device> newList;
        if (deviceList != null && deviceList.size() > 0) {
            List<String> sourceIdList = parseDevIdFromDeviceList(deviceList);
            List<String> localIdList = AppDatabase.getSortDevIdList(account);
            if (localIdList != null && localIdList.size() > 0) {
                newList = sortDeviceListByLocal(localIdList, sourceIdList, deviceList, account);
            } else {
                newList = deviceList;
                AppDatabase.setSortDevIdList(account, sourceIdList);
            }
        } else{
            newList = new ArrayList<>();
        }

        return newList;
    }

    // First keeps the stored ids that still have a device, in stored order, then appends new
    // devices in their incoming order, and finally stores the merged id list. Example: stored [b,
    // a, x] and incoming [a, b, c] give devices [b, a, c] and stored ids [b, a, c]; x is dropped
    // because no device has that key.
    private List<Device> sortDeviceListByLocal(List<String> devIdList, List<String> sourceDevIdList, List<Device> sourceDeviceList, String account){
        List<String> newSortDevIdList = new ArrayList<>();
        List<Device> newDevList = new ArrayList<>();
        for (String sortDevId : devIdList) {
            if (sortDevId != null) {
                if (sourceDevIdList.contains(sortDevId)) {
                    // indexOf takes the first match, so when the incoming list holds duplicate
                    // keys, only the first device with that key is placed.
                    int position = sourceDevIdList.indexOf(sortDevId);

                    newSortDevIdList.add(sortDevId);
                    newDevList.add(sourceDeviceList.get(position));
                }
            }
        }

        // The second pass runs only when some incoming ids were missing from the stored order.
        if (newSortDevIdList.size() < sourceDevIdList.size()) {
            for (String sourceDevId : sourceDevIdList) {
                if (sourceDevId != null ) {
                    if (!newSortDevIdList.contains(sourceDevId)) {
                        int position = sourceDevIdList.indexOf(sourceDevId);

                        newSortDevIdList.add(sourceDevId);
                        newDevList.add(sourceDeviceList.get(position));
                    }
                }
            }
        }

        AppDatabase.setSortDevIdList(account, newSortDevIdList);

        return newDevList;
    }

    // Keys come from Device.getKey(), and null devices are skipped; a null list gives an empty key
    // list.
    private List<String> parseDevIdFromDeviceList(List<Device> deviceList){
        List<String> devIdList = new ArrayList<>();

        if (deviceList == null) {
            return devIdList;
        }

        if (deviceList.size() > 0) {
            for (Device device: deviceList) {
                if(device != null){
                    devIdList.add(device.getKey());
                }
            }
        }

        return devIdList;
    }

    // Picks the key under which the sort order is stored: DEV_LOCAL_USER in no-login mode even
    // when an account is stored, DEV_NO_ACCOUNT_USER when logged in without an account name, and
    // otherwise the account.
    private String getSortListAccount(){
        String account = AppInfo.getInstance().getAccount();
        if (AppVariate.isNoLoginMode()) {
            account = DEV_LOCAL_USER;
        }else if (TextUtils.isEmpty(account)) {
            account = DEV_NO_ACCOUNT_USER;
        }

        return account;
    }

    // Parses the whitespace-separated bind format. One token starting with "um" gives add type 0
    // with the whole text, and two tokens not starting with "um" give type 3 from both. Three
    // tokens, or any other one- or two-token text, give null. Four or more tokens give type 1:
    // token 0 is the ap name, token 1 is both ap password and uid, token 2 is the auth code and
    // token 3 is the type; extra tokens are ignored.
    private DeviceAddInfo parseToDeviceBindQrCodeInfo(String qrCodeMsg) {
        if (TextUtils.isEmpty(qrCodeMsg)) {
            return null;
        }
        String content = qrCodeMsg;
        String[] ss = content.split("\\s+");
        if (ss.length < 4) {
            if (ss.length == 1 && content.startsWith("um")) {
                return new DeviceAddInfo(0, content);
            } else if (ss.length == 2 && !content.startsWith("um")) {
                return new DeviceAddInfo(3, ss[0], ss[1]);
            }
            return null;
        }

        String type = ss[3];

        DeviceAddInfo deviceAddInfo = new DeviceAddInfo(1);
        deviceAddInfo.setApName(ss[0]);
        deviceAddInfo.setApPassword(ss[1]);
        deviceAddInfo.setUid(ss[1]);
        deviceAddInfo.setAuthCode(ss[2]);
        deviceAddInfo.setType(type);

        // The server-configured model info decides the flags: categories 6, 5 and 11 match the
        // listVSU values for V-BULLET, UVR and NVR, and 0, 1, 3 and 4 match the listIOT values.
        DeviceConfigInfo deviceConfigInfo = DeviceTypeUtil.getInstance().getDeviceConfigInfo(type);
        if (null != deviceConfigInfo) {
            deviceAddInfo.setVsuDevice(
                    deviceConfigInfo.getCategory() == 6 ||
                            deviceConfigInfo.getCategory() == 5 ||
                            deviceConfigInfo.getCategory() == 11);
            deviceAddInfo.setIotDevice(
                    deviceConfigInfo.getCategory() == 0 ||
                            deviceConfigInfo.getCategory() == 1 ||
                            deviceConfigInfo.getCategory() == 3 ||
                            deviceConfigInfo.getCategory() == 4);

        } else {
            // For a model the server does not know, the name is tested by substring. A name such
            // as "NVR-8" counts as VSU and gets a fixed VSU config, IoT-like names get the PT
            // config with localized type strings, and anything else gets a config built from fixed
            // fallback values.
            LogUtil.e("服务器未配置该设备型号 devModel = " + type);
            if (getIsVsuDevByDevModel(type)) {
                deviceAddInfo.setVsuDevice(true);
                deviceConfigInfo = new DeviceConfigInfo(3, 5, type, type, "", 20);

            } else if (getIsIotDevByDevModel(type)) {
                deviceAddInfo.setIotDevice(true);
                deviceConfigInfo = new DeviceConfigInfo(2, 0,
                        QvBaseApp.getInstance().getString(R.string.key_device_type_pt),
                        QvBaseApp.getInstance().getString(R.string.key_device_type_pt), "",
                        2);
            } else {
                deviceConfigInfo = new DeviceConfigInfo(0, -1,
                        "", "", "", 0);
            }
        }
        deviceAddInfo.setDeviceConfigInfo(deviceConfigInfo);

        return deviceAddInfo;
    }

    // Each dealQrCodeInfo run calls exactly one of these three methods.
    public interface QrCodeInfoCallBack {
        void onFail(int retFail);

        void findDeviceBindInfo(DeviceAddInfo deviceAddInfo);

        void findDeviceShareInfo(DeviceShareInfo deviceShareInfo);
    }

    // When the bind bit is set, tries the JSON V2 format and then the whitespace format. Only if
    // neither matches, and the share bit is set, tries a share link. A share for a device already
    // in DeviceManager is rejected with QRCODE_ERR_DEVICE_EXIST unless that record is a sub-share
    // device. Empty text fails with QRCODE_ERR_NO_FOUND.
    public void dealQrCodeInfo(@NonNull String qrCodeMsg,
                               int supportQrCodeType,
                               @NonNull QrCodeInfoCallBack qrCodeInfoCallBack) {
        if (TextUtils.isEmpty(qrCodeMsg)) {
            qrCodeInfoCallBack.onFail(QRCODE_ERR_NO_FOUND);
            return;
        }
        DeviceAddInfo deviceAddInfo = null;
        if ((supportQrCodeType & SUPPORT_QR_TYPE_DEVICE_BIND) > 0) {
            deviceAddInfo = getDeviceQrCodeInfoV2(qrCodeMsg);
            if (deviceAddInfo == null) {
                deviceAddInfo = parseToDeviceBindQrCodeInfo(qrCodeMsg);
            }
        }
            if (deviceAddInfo != null) {
                qrCodeInfoCallBack.findDeviceBindInfo(deviceAddInfo);
            } else if ((supportQrCodeType & SUPPORT_QR_TYPE_DEVICE_SHARE) > 0) {
                DeviceShareInfo shareInfo = getShareInfo(qrCodeMsg);
                if (shareInfo != null) {
                    Device device = DeviceManager.getDevice(shareInfo.getUid());
                    if (device != null && !device.isSubShareDevice()) {
                        qrCodeInfoCallBack.onFail(QRCODE_ERR_DEVICE_EXIST);
                    } else {
                        qrCodeInfoCallBack.findDeviceShareInfo(shareInfo);
                    }
                } else {
                    qrCodeInfoCallBack.onFail(QRCODE_ERR_NO_FOUND);
                }
            } else {
                qrCodeInfoCallBack.onFail(QRCODE_ERR_NO_FOUND);
            }
    }

    // Parses a share link only when the text mentions both DeviceId and OemId. Type is 1 when
    // "invite_nologin" appears anywhere. The parameters are the text after the first "?" (the
    // whole text when there is none), split on "&", and at least two are required. Each value is
    // what follows the first "=", so "DeviceId=abc" sets uid abc. Links whose OEM id
    // QvDeviceHelper filters out return null.
    public static DeviceShareInfo getShareInfo(String result) {

        LogUtil.i("getShareInfo: " + result);

        if (result != null && result.contains("DeviceId") && result.contains("OemId")) {

            int type = 0;
            if (result.contains("invite_nologin")) {
                type = 1;
            }

            String url = result.substring(result.indexOf("?") + 1);
            String[] paramsArray = url.split("&");

            if (paramsArray.length < 2) {
                return null;
            }

            DeviceShareInfo shareInfo = new DeviceShareInfo();
            shareInfo.setType(type);

            try {
                // Keys are matched with contains, not equality, so one parameter whose text holds
                // several key names sets several fields. A later parameter with the same key
                // overwrites the earlier value.
                for (String temp : paramsArray) {
                    if (temp.contains("InviteCode")) {
                        shareInfo.setShareCode(temp.substring(temp.indexOf("=") + 1));
                    }

                    if (temp.contains("OwnerId")) {
                        shareInfo.setOwnerId(temp.substring(temp.indexOf("=") + 1));
                    }

                    if (temp.contains("OemId")) {
                        shareInfo.setOemId(temp.substring(temp.indexOf("=") + 1));
                    }

                    if (temp.contains("AppVersion")) {
                        shareInfo.setAppVersion(temp.substring(temp.indexOf("=") + 1));
                    }

                    if (temp.contains("DeviceId")) {
                        shareInfo.setUid(temp.substring(temp.indexOf("=") + 1));
                    }

                    if (temp.contains("From")) {
                        shareInfo.setFrom(temp.substring(temp.indexOf("=") + 1));
                    }

                    if (temp.contains("ShareMode")) {
                        shareInfo.setShareMode(temp.substring(temp.indexOf("=") + 1));
                    }
                }
            } catch (Exception e) {
                LogUtil.printStackTrace(e);
                return null;
            }

            if (QvDeviceHelper.getInstance().isFilterDevice(shareInfo.getOemId())) {
                LogUtil.i("oem id error");
                return null;
            }

            return shareInfo;

        } else {
            return null;
        }
    }

    // Reads the JSON QR format. Anything that fails to parse, parses to null or has an empty U
    // field returns null, so the caller can fall back to the whitespace format. U serves as both
    // uid and ap password, C as auth code, M as type and A as ap name.
    private static DeviceAddInfo getDeviceQrCodeInfoV2(String qrCodeMsg) {
        if (TextUtils.isEmpty(qrCodeMsg)) {
            return null;
        }

        // 获取新的V2版本二维码信息：
        DeviceAddInfo deviceAddInfo = null;
        DeviceQrCodeV2 deviceQrCodeV2 = null;

        Gson gson = new Gson();
        try {
            deviceQrCodeV2 = gson.fromJson(qrCodeMsg, DeviceQrCodeV2.class);
            LogUtil.i("v2 info: " + deviceQrCodeV2.toString());

            if (TextUtils.isEmpty(deviceQrCodeV2.getU())) {
                // "U"字段没有值
                deviceQrCodeV2 = null;
            }
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
            deviceQrCodeV2 = null;
        }

        if (deviceQrCodeV2 == null) {
            return null;
        }

        // 下面合适版本的二维码存储到deviceAddInfo对象中进行传递
        try {
            deviceAddInfo = new DeviceAddInfo(2);
            deviceAddInfo.setUid(deviceQrCodeV2.getU());
            deviceAddInfo.setAuthCode(deviceQrCodeV2.getC());
            deviceAddInfo.setType(deviceQrCodeV2.getM());
            deviceAddInfo.setApName(deviceQrCodeV2.getA());
            deviceAddInfo.setApPassword(deviceQrCodeV2.getU());
            deviceAddInfo.setVsuDevice(deviceQrCodeV2.isVsuDevice());
            deviceAddInfo.setIotDevice(deviceQrCodeV2.isIotDevice());

            // Without a server config, the D string is read by position with findTargetString.
            // Index 0 picks model and category. If index 1 is "0", configDefault is fixed at 20
            // and the rest is skipped; otherwise index 2 gives configDefault ("0"→2, "1"→1,
            // anything else→0), and indexes 3 and 4 turn on PTZ and talk support when they are
            // "0". Example D="e100": model 3, category 5, configDefault 2, PTZ on, talk off
            // because index 4 is missing.
            DeviceConfigInfo deviceConfigInfo = DeviceTypeUtil.getInstance().getDeviceConfigInfo(deviceQrCodeV2.getM());
            if (deviceConfigInfo == null) {
                deviceConfigInfo = new DeviceConfigInfo();
                // 下标0：设备类别
                switch (findTargetString(deviceQrCodeV2.getD(), 0)) {
                    case "b":
                        deviceConfigInfo.setModel(1);
                        deviceConfigInfo.setCategory(2);
                        break;
                    case "c":
                        deviceConfigInfo.setModel(1);
                        deviceConfigInfo.setCategory(13);
                        break;
                    case "d":
                        deviceConfigInfo.setModel(3);
                        deviceConfigInfo.setCategory(6);
                        break;
                    case "e":
                        deviceConfigInfo.setModel(3);
                        deviceConfigInfo.setCategory(5);
                        break;
                    case "f":
                        deviceConfigInfo.setModel(1);
                        deviceConfigInfo.setCategory(12);
                        break;
                    case "a":
                    default:
                        deviceConfigInfo.setModel(2);
                        deviceConfigInfo.setCategory(0);
                        break;
                }
                deviceConfigInfo.setType(deviceQrCodeV2.getM());
                deviceConfigInfo.setAlias(deviceQrCodeV2.getM());
                // Types starting with "IPS" replace the category chosen from index 0 with 16. A
                // missing M makes getType() null, the exception handler catches the failure and
                // the method returns null.
                if (deviceConfigInfo.getType().startsWith("IPS")) {
                    deviceConfigInfo.setCategory(16);
                }

                String qrCodeStr = deviceQrCodeV2.getD();

                if ("0".equals(findTargetString(qrCodeStr, 1))) {
                    deviceConfigInfo.setConfigDefault(20);
                } else {
                    // 下标2：配置默认值
                    switch (findTargetString(qrCodeStr, 2)) {
                        case "0":
                            deviceConfigInfo.setConfigDefault(2);
                            break;
                        case "1":
                            deviceConfigInfo.setConfigDefault(1);
                            break;
                        default:
                            deviceConfigInfo.setConfigDefault(0);
                            break;
                    }

                    // 下标3：0-支持，其它-不支持
                    boolean isPTZ = "0".equals(findTargetString(qrCodeStr, 3));
                    // 下标4：0-支持，其它-不支持
                    boolean isAudioTalk = "0".equals(findTargetString(qrCodeStr, 4));

                    deviceConfigInfo.setSupport(2, isPTZ);
                    deviceConfigInfo.setSupport(1, isAudioTalk);
                }
            }
            deviceAddInfo.setDeviceConfigInfo(deviceConfigInfo);
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
            deviceAddInfo = null;
        }

        LogUtil.i("device add info: " + (deviceAddInfo != null ? deviceAddInfo.toString() : "null"));
        return deviceAddInfo;
    }

    // Returns the single character at the index, or an empty string when src is null or too short,
    // so the callers' switches fall to their default branch.
    private static String findTargetString(String src, int subLength) {
        if (src != null && subLength < src.length()) {
            return src.substring(subLength, subLength + 1);
        }
        return "";
    }

    // Picks a bar icon by the absolute signal value: up to 40 gives 4 bars (good), 41–60 gives 3
    // bars (medium), 61–70 gives 2 bars (medium), and anything above gives 1 bar (poor). The text
    // keeps the signed value; for example, -55 gives 3 bars and "-55dB(" + medium label + ")". A
    // null TextView only sets the icon.
    public void showDeviceSign(int leave, ImageView signImage, TextView signTextView) {
        int absLeave = Math.abs(leave);
        String signText = "";
        if (absLeave <= 40) {
            signImage.setImageResource(R.drawable.wifi_4);
            if (signTextView != null) {
                signText = leave + "dB(" + signTextView.getContext().getString(R.string.key_wifi_state_good) + ")";
            }
        } else if (absLeave <= 60) {
            signImage.setImageResource(R.drawable.wifi_3);
            if (signTextView != null) {
                signText = leave + "dB(" + signTextView.getContext().getString(R.string.key_wifi_state_medium) + ")";
            }
        } else if (absLeave <= 70) {
            signImage.setImageResource(R.drawable.wifi_2);
            if (signTextView != null) {
                signText = leave + "dB(" + signTextView.getContext().getString(R.string.key_wifi_state_medium) + ")";
            }
        } else {
            signImage.setImageResource(R.drawable.wifi_1);
            if (signTextView != null) {
                signText = leave + "dB(" + signTextView.getContext().getString(R.string.key_wifi_state_poor) + ")";
            }
        }
        if (signTextView != null) {
            signTextView.setText(signText);
        }
    }

    public void showDeviceSign(int leave, ImageView signImage) {
        showDeviceSign(leave, signImage, null);
    }

    // Case-insensitive substring test, so any model containing NVR, UVR or IPC counts, for example
    // "ipc-x1"; an empty model is false.
    private boolean getIsVsuDevByDevModel(String devModel) {
        if (TextUtils.isEmpty(devModel)) {
            return false;
        }
        boolean result = false;
        devModel = devModel.toUpperCase();
        if (devModel.contains("NVR")
                || devModel.contains("UVR")
                || devModel.contains("IPC")) {
            result = true;
        }
        return result;
    }

    // Same test, for models containing IOT or HIC.
    private boolean getIsIotDevByDevModel(String devModel) {
        if (TextUtils.isEmpty(devModel)) {
            return false;
        }
        boolean result = false;
        devModel = devModel.toUpperCase();
        if (devModel.contains("IOT")
                || devModel.contains("HIC")) {
            result = true;
        }

        return result;
    }

    // Compares only the last four characters of the two ids, and only when both are longer than
    // four. For example, a prefix ending in A1B2 matches a uid ending in A1B2; a null prefix or
    // shorter input returns false.
    public boolean isMyDevice(@NonNull String realUid, String deviceUidPrefix) {
        boolean isMine = false;
        if (deviceUidPrefix != null && deviceUidPrefix.length() > 4 && realUid.length() > 4) {
            String check = deviceUidPrefix.substring(deviceUidPrefix.length() - 4, deviceUidPrefix.length());
            String realStr = realUid.substring(realUid.length() - 4, realUid.length());
            LogUtil.i("current = " + check + "  target: " + realStr);
            isMine = check.equals(realStr);
        }
        return isMine;
    }

    // Saves a LAN-added record right away, registers it and starts a background cloud bind with 18
    // attempts. It then fetches full device info, whose result is only logged. The name falls back
    // from the type to the config alias to the uid.
    public void bindDeviceOnLan(DeviceAddInfo deviceAddInfo) {
        Device device = new Device();
        device.setAddType(Device.DEVICE_ADD_TYPE_LAN_ADD);
        device.setAuthCode(deviceAddInfo.getAuthCode());
        device.setUserId(AppInfo.getInstance().getAccountId());
        device.setCid(deviceAddInfo.getUid());
        device.setDeviceType(deviceAddInfo.getType());

        if (!TextUtils.isEmpty(deviceAddInfo.getType())) {
            device.setDeviceName(deviceAddInfo.getType());
        } else if (!TextUtils.isEmpty(deviceAddInfo.getDeviceConfigInfo().getAlias())) {
            device.setDeviceName(deviceAddInfo.getDeviceConfigInfo().getAlias());
        } else {
            device.setDeviceName(deviceAddInfo.getUid());
        }
        device.save();

        // getNo() is read after save(), and any delete mark is cleared so that a leftover mark
        // cannot unbind this fresh add when the background bind succeeds.
        if (backgroundBindDeleteSet != null) {
            backgroundBindDeleteSet.remove(device.getNo());
        }
        DeviceManager.addDevice(device);
        bindDeviceBackground(device, 18);

        getDeviceAllInfo(device, (SimpleLoadListener) retCode -> LogUtil.i("get all info ret = " + retCode));
    }

    // Same steps as the overload above, but the listener receives the code of the first background
    // bind attempt.
    public void bindDeviceOnLan(DeviceAddInfo deviceAddInfo, SimpleLoadListener listener) {
        Device device = new Device();
        device.setAddType(Device.DEVICE_ADD_TYPE_LAN_ADD);
        device.setAuthCode(deviceAddInfo.getAuthCode());
        device.setUserId(AppInfo.getInstance().getAccountId());
        device.setCid(deviceAddInfo.getUid());
        device.setDeviceType(deviceAddInfo.getType());

        if (!TextUtils.isEmpty(deviceAddInfo.getType())) {
            device.setDeviceName(deviceAddInfo.getType());
        } else if (!TextUtils.isEmpty(deviceAddInfo.getDeviceConfigInfo().getAlias())) {
            device.setDeviceName(deviceAddInfo.getDeviceConfigInfo().getAlias());
        } else {
            device.setDeviceName(deviceAddInfo.getUid());
        }
        device.save();

        if (backgroundBindDeleteSet != null) {
            backgroundBindDeleteSet.remove(device.getNo());
        }
        DeviceManager.addDevice(device);
        bindDeviceBackground(device, 18, listener);

        getDeviceAllInfo(device, (SimpleLoadListener) retCode -> LogUtil.i("get all info ret = " + retCode));

    }

    // Removing the number stops the next scheduled retry of bindDeviceBackground; an attempt
    // already sent still completes.
    public void cancelBindDeviceBackground(Device result) {
        backgroundBindSet.remove(result.getNo());
    }

    // Marks the device so that a background bind that later succeeds unbinds it again.
    public void deleteBindDeviceBackground(Device result) {
        if (backgroundBindDeleteSet == null) {
            backgroundBindDeleteSet = new HashSet<>();
        }
        backgroundBindDeleteSet.add(result.getNo());
    }

    // Closes the prompt from checkBindState if it is still on screen.
    public void dismissDialog() {
        if (myDialogEnterNewPassword != null && myDialogEnterNewPassword.isShowing()) {
            myDialogEnterNewPassword.dismiss();
        }
    }

    public interface OnAuthBindCallBack {
        void onDeviceBind();
    }

    // Presenter overload: unwraps the view's activity, which must be a BaseActivity.
    public void checkBindState(BasePresenter<?, ?> presenter, Device device, OnAuthBindCallBack onAuthBindInterface) {
        checkBindState((BaseActivity) presenter.getV().getActivity(), device, onAuthBindInterface);
    }

    // Runs the callback at once for devices added by IP or already bound to the server, and does
    // nothing for shared devices. Otherwise it asks for a password (at most 16 characters, with <
    // and > filtered) and binds without retry. Empty input keeps the dialog open; the callback
    // fires only when the bind succeeds, and a failure shows the SDK result.
    public void checkBindState(BaseActivity activity, Device device, OnAuthBindCallBack onAuthBindInterface) {
        if (device == null) {
            LogUtil.i(" device is null");
            return;
        }

        if (device.isIpOrBindToServer()) {
            onAuthBindInterface.onDeviceBind();
            return;
        }

        if (device.isShareDevice()) {
            LogUtil.i("is share device");
            return;
        }

        WeakReference<BaseActivity> weakReference = new WeakReference<>(activity);
        myDialogEnterNewPassword = new MyDialog2(weakReference.get());
        myDialogEnterNewPassword.setTitle(R.string.key_enter_password);
        myDialogEnterNewPassword.setEtInputLimit(16, "[<>]");
        myDialogEnterNewPassword.setShowOrHideEdit(true);
        myDialogEnterNewPassword.setEditHintText(R.string.key_password_length_hint);
        myDialogEnterNewPassword.setPositiveClickListener(R.string.key_confirm, () -> {
            String password = myDialogEnterNewPassword.getEditText();

            if (TextUtils.isEmpty(password)) {
                return;
            }

            DeviceAddInfo deviceAddInfo = new DeviceAddInfo(device.getCid(), password, device.getDeviceName());

            if (weakReference.get() == null) {
                return;
            }

            myDialogEnterNewPassword.dismiss();
            weakReference.get().showLoading();
            // bindDevice also saves the device and reloads the device list before it reports
            // success.
            bindDevice(deviceAddInfo, false, result -> {
                if (weakReference.get() == null) {
                    return;
                }

                weakReference.get().hideLoading();

                if (result.retSuccess()) {
                    onAuthBindInterface.onDeviceBind();
                } else {
                    weakReference.get().showResult(result.getCode());
                }

            });
        });
        myDialogEnterNewPassword.show();
    }

    // For devices that support unlock, sharing starts only after checkUnlockPasswordDefault finds
    // a non-default password; a default one opens the change-password prompt instead. An unknown
    // uid does nothing.
    public void shareDevice(BaseActivity activity, String uid) {
        Device device = DeviceList.getDevice(uid);
        if (device == null) {
            return;
        }

        if (device.getDeviceAbility().isSupportUnlock()) {
            WeakReference<BaseActivity> weakReference = new WeakReference<>(activity);
            checkUnlockPasswordDefault(weakReference, device, true, retCode -> {
                if (weakReference.get() != null && weakReference.get().isViewAttached()) {
                    startShareDevice(weakReference.get(), uid);
                }
            });
        } else {
            startShareDevice(activity, uid);
        }
    }

    // Same gate, but reports 0 to the listener instead of opening the share screen.
    public void shareDevice(BaseActivity activity, String uid, SimpleLoadListener listener) {
        Device device = DeviceList.getDevice(uid);
        if (device == null) {
            return;
        }

        if (device.getDeviceAbility().isSupportUnlock()) {
            WeakReference<BaseActivity> weakReference = new WeakReference<>(activity);
            checkUnlockPasswordDefault(weakReference, device, true, retCode -> {
                if (weakReference.get() != null && weakReference.get().isViewAttached()) {
                    listener.onResult(0);
                }
            });
        } else {
            listener.onResult(0);
        }
    }

    // Defaults share to false.
    public void checkUnlockPasswordDefault(BaseActivity activity, Device device, SimpleLoadListener listener) {
        checkUnlockPasswordDefault(activity, device, false, listener);
    }

    public void checkUnlockPasswordDefault(BaseActivity activity, Device device, boolean share, SimpleLoadListener listener) {
        checkUnlockPasswordDefault(new WeakReference<>(activity), device, share, listener);
    }

    // Turns the boolean check into an action: true (password still default) shows the
    // change-password prompt, false reports 0, and a failed check reports nothing.
    public void checkUnlockPasswordDefault(WeakReference<BaseActivity> weakReference,
                                           Device device,
                                           boolean share,
                                           SimpleLoadListener listener) {
        checkUnlockPasswordDefault(weakReference, device, result -> {
            if (!result.retSuccess()) {
                return;
            }

            if (result.getResult()) {
                showChangeUnlockPassword(weakReference, device, share);
            } else {
                listener.onResult(0);
            }
        });

    }

    public void checkUnlockPasswordDefault(BaseActivity activity, Device device, LoadListener<Boolean> listener) {
        checkUnlockPasswordDefault(new WeakReference<>(activity), device, listener);
    }

    // Result true means the device still uses a default password. The password compared is the
    // unlock password for no-login-share devices and the auth code otherwise, both encoded. With a
    // known default password, the current one counts as default when equal. Without one, it counts
    // as non-default when empty or when QvTextUtil.checkNumber accepts it. Devices without
    // no-login share stop there; the others confirm with the device.
    public void checkUnlockPasswordDefault(WeakReference<BaseActivity> weakReference,
                                           Device device,
                                           LoadListener<Boolean> listener) {
        if (device == null) {
            return;
        }

        boolean isNoLoginShare = device.getDeviceAbility().isSupportNoLoginShare();
        String currentPassword = QvEncrypt
                .EncodeDevicePassword(isNoLoginShare ?
                        device.getUnlockPassword() : device.getAuthCode());
        String defaultPassword = QvEncrypt.EncodeDevicePassword(device.getDefaultOutAuthCode());

        LogUtil.i("check unlock password default: " + device.getCid());

        boolean different;
        if (!TextUtils.isEmpty(defaultPassword)) {
            different = !defaultPassword.equals(currentPassword);
        } else {
            different = TextUtils.isEmpty(currentPassword) || QvTextUtil.checkNumber(currentPassword);
        }
        if (different) {
            listener.onResult(new QvResult<>(false));
            return;
        }
        if (!isNoLoginShare) {
            listener.onResult(new QvResult<>(true));
        } else {
            weakReference.get().showLoading();
            QvDeviceSDK.getInstance()
                    .checkUnlockPassword(device.getCid(), currentPassword, result -> {
                        if (weakReference.get() == null || !weakReference.get().isViewAttached()) {
                            return;
                        }

                        weakReference.get().hideLoading();

                        if (!result.retSuccess()) {
                            weakReference.get().showResult(result.getCode());
                            return;
                        }
                        // When the device rejects the stored unlock password, the password is
                        // cleared locally and reported as not default.
                        if (!result.getResult()) {
                            device.setUnlockPassword("");
                            device.update();
                            listener.onResult(new QvResult<>(false));
                        } else {
                            listener.onResult(new QvResult<>(true));
                        }
                    });
        }
    }

    // Opens the device verification-code screen through the router, passing the uid, modify type 1
    // for no-login-share devices (else 0) and the share flag. The negative button does nothing.
    private void showChangeUnlockPassword(WeakReference<BaseActivity> weakReference, Device device, boolean share) {
        if (weakReference.get() == null || !weakReference.get().isViewAttached()) {
            return;
        }

        MyDialog2.Builder
                .GenerateCommonDialog(weakReference.get(),
                        R.string.key_init_pwd_hint,
                        () -> RouterServiceVdp.INSTANCE.mDeviceSetting(service -> {
                            Intent intent = new Intent();
                            intent.putExtra("intent_device_uid", device.getCid());
                            intent.putExtra("intent_modify_type",
                                    device.getDeviceAbility().isSupportNoLoginShare() ? 1 : 0);
                            intent.putExtra("intent_is_share_device", share);
                            service.startDeviceVerificationCodeModifyActivityForResult(weakReference.get(), intent);
                        }),
                        () -> {
                        }).show();
    }

    // Goes through the blocking status lookup, so the call can wait about a second when no status
    // is cached.
    public boolean checkLanOnline(String uid) {
        QvDeviceOnlineStatus status = getInstance().getDirectDeviceStatus(uid);
        return checkLanOnline(status);
    }

    // Unless flag is DEVICE_STATUS_UNKNOWN_P2P, this requires direct mode above 0 and a local IP
    // that is neither empty nor 0.0.0.0. It then accepts raw status 1, 2 or 4. With that flag only
    // the status is checked.
    public boolean checkLanOnline(QvDeviceOnlineStatus onlineStatus, int flag) {
        if (onlineStatus == null) {
            return false;
        }

        if (flag != DEVICE_STATUS_UNKNOWN_P2P) {
            // 直连
            if (onlineStatus.getDirectMode() <= 0) {
                return false;
            }

            if (TextUtils.isEmpty(onlineStatus.getLocalIp())
                    || onlineStatus.getLocalIp().equals("0.0.0.0")) {
                return false;
            }
        }

        return onlineStatus.getStatus() == DEVICE_STATUS_ONLINE_P2P
                || onlineStatus.getStatus() == DEVICE_STATUS_ONLINE_LAN
                || onlineStatus.getStatus() == 4;
    }

    // Always applies the direct-mode and local-IP checks before the status test; a null status is
    // false.
    public boolean checkLanOnline(QvDeviceOnlineStatus onlineStatus) {
        if (onlineStatus == null) {
            return false;
        }

        if (onlineStatus.getDirectMode() <= 0) {
            return false;
        }

        return !TextUtils.isEmpty(onlineStatus.getLocalIp())
                && !onlineStatus.getLocalIp().equals("0.0.0.0")
                && (onlineStatus.getStatus() == DEVICE_STATUS_ONLINE_P2P
                || onlineStatus.getStatus() == DEVICE_STATUS_ONLINE_LAN
                || onlineStatus.getStatus() == 4);
    }

    // Raw status 3 or 4 counts as reachable over P2P.
    public boolean checkP2POnline(int status) {
        return status == DEVICE_STATUS_UNKNOWN_P2P
                || status == 4;
    }

    public QvDeviceOnlineStatus getDirectDeviceStatus(String uid, int retryCount) {
        return getDirectDeviceStatus(uid, retryCount, true);
    }

    // Returns the cached status. On a miss, it queues a query with retryCount, blocks for 500 ms
    // and looks once more; a second miss queues again without sleeping. The result is then a
    // placeholder with status -1, so callers never receive null.
    private QvDeviceOnlineStatus getDirectDeviceStatus(String uid, int retryCount, boolean again) {
        QvDeviceOnlineStatus qvDeviceOnlineStatus = QvOnlineDeviceHelper.getInstance().getOnlineStatus(uid);
        if (qvDeviceOnlineStatus != null) {
            LogUtil.i("getDirectDeviceStatus: " + uid + " = " + qvDeviceOnlineStatus.getStatus());
        } else {
            LogUtil.i("getDirectDeviceStatus: no find uid");
            QvCore.getInstance().addQuery(uid, retryCount);
            if (again) {
                try {
                    Thread.sleep(500);
                } catch (Exception e) {
                    LogUtil.e(e.toString());
                }
                return getDirectDeviceStatus(uid, retryCount, false);
            }
        }

        if (qvDeviceOnlineStatus == null) {
            qvDeviceOnlineStatus = new QvDeviceOnlineStatus(uid, -1);
        }
        return qvDeviceOnlineStatus;
    }

    public QvDeviceOnlineStatus getDirectDeviceStatus(String uid) {
        return getDirectDeviceStatus(uid, true);
    }

    // Reads the throwable's message as a numeric SDK code; a non-numeric or missing message gives
    // null, not a fallback text.
    public String getSdkResult(Throwable throwable) {
        String result = null;
        if (throwable != null && throwable.getMessage() != null) {
            Integer code = null;
            try {
                code = Integer.parseInt(throwable.getMessage());
            } catch (Exception ignored) {
                //
            }
            if (code != null) {
                result = getSdkResult(code.intValue());
            }
        }
        return result;
    }

    public String getSdkResult(int code) {
        return getSdkResult(code, true);
    }

    // Maps SDK and server codes to localized text, with several codes sharing one message: -10028,
    // -10010, 401, 100100003 and 100152003 all give the password error. A code not listed gives
    // the generic failure text followed by " : " and the code, for example "… : -42".
    public String getSdkResult(int code, boolean showSuccess) {
        Integer resId;
        switch (code) {
            case -10044:
                resId = R.string.key_low_power;
                break;
            case -10037:
                resId = R.string.key_set_zone_alarm_failed_hint;
                break;
            case -10036:
                resId = R.string.key_record_file_generating;
                break;
            case -10032:
                resId = R.string.key_pay_fail_wx;
                break;
            case -10031:
                resId = R.string.key_payment_cancelled;
                break;
            case -10030:
                resId = R.string.key_no_sd_card;
                break;
            case -10029:
                resId = R.string.key_device_busy_hint;
                break;
            case -10028:
            case -10010:
            case 401:
            case 100100003:
            case 100152003:
                resId = R.string.taltalia_key_sdk_password_error;
                break;
            case -10024:
            case -10008:
                resId = R.string.key_ret_device_offline;
                break;
            case -10012:
            case -10011:
                resId = R.string.key_connect_timeout;
                break;
            case -10009:
            case 100100002:
                resId = R.string.sdk_account_no_exist;
                break;
            case -10007:
                resId = R.string.key_ret_connect_device_fail;
                break;
            case -10006:
                resId = R.string.key_ret_no_device;
                break;
            case -10005:
                resId = R.string.key_ret_no_login;
                break;
            case -10004:
                resId = R.string.key_ret_illegal_input;
                break;
            case -999:
                resId = R.string.key_ret_connect_service_fail;
                break;
            case -1:
                resId = R.string.key_ret_fail;
                break;
            case 0:
                resId = showSuccess ? R.string.key_ret_success : null;
                break;
            case 100000000:
                resId = R.string.key_ret_auth_invalid_username;
                break;
            case 100000001:
                resId = R.string.key_ret_auth_invalid_email;
                break;
            case 100000002:
                resId = R.string.key_ret_auth_invalid_mobile;
                break;
            case 100000003:
                resId = R.string.key_ret_auth_invalid_password;
                break;
            case 100000004:
                resId = R.string.key_ret_auth_invalid_nickname;
                break;
            case 100000005:
                resId = R.string.key_ret_auth_invalid_address;
                break;
            case 100101001:
                resId = R.string.key_ret_auth_account_not_active;
                break;
            case 100101002:
                resId = R.string.key_sdk_account_locking;
                break;
            case 100101100:
                resId = R.string.key_ret_auth_conflict_username;
                break;
            case 100101101:
                resId = R.string.key_sdk_email_be_used;
                break;
            case 100101102:
                resId = R.string.key_ret_auth_conflict_mobile;
                break;
            case 100101112:
            case 100101116:
                resId = R.string.key_ret_auth_verify_code_incorrect;
                break;
            case 100101113:
                resId = R.string.key_sdk_auth_code_unlikeness_phone_number_error;
                break;
            case 100101119:
                resId = R.string.key_ret_auth_unauthorized;
                break;
            case 100101120:
                resId = R.string.key_sdk_auth_send_sms_frequently;
                break;
            case 100108000:
                resId = R.string.key_sdk_third_error;
                break;
            case 100151007:
                resId = R.string.key_share_accept_fail_hint;
                break;
            case 100152002:
                resId = R.string.key_ret_auth_device_already_bind;
                break;
            case 100152004:
                resId = R.string.key_sdk_device_no_exist;
                break;
            case 100152005:
                resId = R.string.key_device_never_online;
                break;
            case 100152007:
                resId = R.string.key_share_accept_used_hint;
                break;
            default:
                resId = null;
                break;
        }
        return resId != null ? QvBaseApp.getInstance().getString(resId.intValue())
                : QvBaseApp.getInstance().getString(R.string.key_ret_fail) + " : " + code;
    }

    // retry true allows 4 extra attempts, 5 in total.
    public void bindDevice(DeviceAddInfo deviceAddInfo, boolean retry, LoadListener<BindRet> listener) {
        bindDevice(deviceAddInfo, retry ? 4 : 0, listener);
    }

    // Adds the device to the cloud account, first filling a missing name from the type, then the
    // uid. On code 0 the device is saved locally, the device list is reloaded and attachment info
    // is fetched before success with BindRet(true) is reported; a reload error reports -1. While
    // retryCount is above 0, codes 100152003 and 100152005 are retried after
    // QvRxJavaUtils.Wait(5). Other failures report their code.
    public void bindDevice(DeviceAddInfo deviceAddInfo, int retryCount, LoadListener<BindRet> listener) {
        LogUtil.i("bindDevice: " + deviceAddInfo.toString());

        if (TextUtils.isEmpty(deviceAddInfo.getName())) {
            deviceAddInfo.setName(!TextUtils.isEmpty(deviceAddInfo.getType()) ? deviceAddInfo.getType() : deviceAddInfo.getUid());
            LogUtil.i("set device name: " + deviceAddInfo.getName());
        }
        QvOpenSDK.getInstance()
                .addDevice(new QvDeviceAddParam.Cloud(deviceAddInfo.getUid(),
                                deviceAddInfo.getName(),
                                deviceAddInfo.getAuthCode(),
                                deviceAddInfo.getResetCode(),
                                AppConfig.AUTO_CLOSE_QV_DEVICE_PUSH),
                        addResult -> {
                            if (addResult.getCode() == 0) {
                                // Checked before the save, so initDeviceAttachmentInfo can tell
                                // whether the device was already known locally.
                                boolean isHaveDevice = DeviceManager.getDevice(deviceAddInfo.getUid()) != null;
                                Device device = saveDevice(addResult.getResult(), deviceAddInfo);
                                saveDevice(addResult.getResult(), deviceAddInfo);
                                SdkDeviceCoreHelper.getInstance().queryDeviceList(false, true)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Observer<AppComResult<List<Device>>>() {
                                            @Override
                                            public void onSubscribe(Disposable d) {

                                            }

                                            @Override
                                            public void onNext(AppComResult<List<Device>> result) {

                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                listener.onResult(new QvResult<>(-1));
                                            }

                                            @Override
                                            public void onComplete() {
                                                // Success is reported whatever the attachment step
                                                // returns; its code is only logged.
                                                initDeviceAttachmentInfo(device, isHaveDevice, retCode -> {
                                                    LogUtil.i("initDeviceAttachmentInfo ret: " + retCode);
                                                    BindRet ret = new BindRet(true);
                                                    listener.onResult(new QvResult<>(ret));
                                                });
                                            }
                                        });
                            } else {
                                if (retryCount > 0 && (addResult.getCode() == 100152003 ||
                                        addResult.getCode() == 100152005)) {
                                    QvRxJavaUtils.Wait(5, () -> bindDevice(deviceAddInfo, retryCount - 1, listener));
                                } else {
                                    listener.onResult(new QvResult<>(addResult.getCode()));
                                }
                            }
                        });
    }

    // Fetches sub-devices for one device, stores the first attachment record and decides which
    // sub-devices are visible. Two cases report 0 without fetching: a device whose ability data is
    // present but lacks attachment support, and, in no-login mode, a device that was already
    // known. A failed call reports its code, and an empty result reports -1.
    @SuppressWarnings("HardCodedStringLiteral")
    public void initDeviceAttachmentInfo(Device device, boolean isHaveDevice, SimpleLoadListener simpleLoadListener) {
        if (!TextUtils.isEmpty(device.getTransparentBaseData())) {
            if (!device.getDeviceAbility().isSupportAttachmentInfo()) {
                // 不支持附加信息
                LogUtil.i("not support attachment");
                simpleLoadListener.onResult(0);
                return;
            }
        }

        if (AppVariate.isNoLoginMode() && isHaveDevice) {
            // 当前是免登录模式，并且设备已经添加过，就不需要执行以下过程了
            LogUtil.i("device added");
            simpleLoadListener.onResult(0);
            return;
        }

        List<String> umidList = new ArrayList<>(1);
        umidList.add(device.getCid());

        QvOpenSDK.getInstance()
                .getSubDeviceList(umidList, subDeviceResult -> {
                    if (!subDeviceResult.retSuccess()) {
                        simpleLoadListener.onResult(subDeviceResult.getCode());
                        return;
                    }

                    if (subDeviceResult.getResult().size() == 0) {
                        LogUtil.e("not found info");
                        simpleLoadListener.onResult(-1);
                        return;
                    }

                    // 下面获取结果并存储到数据库...
                    DeviceAttachmentInfo deviceAttachmentInfo = new DeviceAttachmentInfo(subDeviceResult.getResult().get(0));
                    deviceAttachmentInfo.save();

                    // For channels (type 0), only the first enabled channel of each sub-type is
                    // shown, tracked by bit subType+1 in visibleChannelFlag; all other sub-devices
                    // are always shown. Example: enabled channels with sub-types 0, 0, 1 make the
                    // first and third visible.
                    int visibleChannelFlag = 0;
                    Set<String> subDeviceCodeSet = new HashSet<>();
                    List<SubDevice> subDeviceList = deviceAttachmentInfo.getAllSubDeviceList();
                    SubDevice subDevice;
                    for (int i = 0; i < subDeviceList.size(); i++) {
                        subDevice = subDeviceList.get(i);
                        if (subDevice.getType() == 0) {
                            // 通道：每种子类型只取第一个可用的通道，各占一个状态位
                            if (subDevice.isEnable()) {
                                int index = subDevice.getSubType();
                                if (!QvDataUtil.getIntState(visibleChannelFlag, index + 1)) {
                                    visibleChannelFlag = QvDataUtil.setIntState(visibleChannelFlag, index + 1, true);
                                    subDeviceCodeSet.add(subDevice.getCode());
                                }
                            }
                        } else {
                            subDeviceCodeSet.add(subDevice.getCode());
                        }
                    }

                    // 标记好需要显示哪些通道，然后传递给sdk
                    setSubDeviceVisibility(device, subDeviceList, subDeviceCodeSet, simpleLoadListener);
                });
    }

    // Applies the set of visible codes; an empty list reports 0. In no-login mode only local rows
    // are updated. Otherwise the SDK is told first and local rows change only after it returns 0.
    // The SDK code is passed on.
    public void setSubDeviceVisibility(Device device, List<SubDevice> subDeviceList,
                                       Set<String> subDeviceCodeSet, SimpleLoadListener simpleLoadListener) {
        if (subDeviceList.size() < 1) {
            LogUtil.i("no sub device");
            simpleLoadListener.onResult(0);
            return;
        }

        if (AppVariate.isNoLoginMode()) {
            SubDevice subDevice;
            for (int i = 0; i < subDeviceList.size(); i++) {
                subDevice = subDeviceList.get(i);
                subDevice.setVisibility(subDeviceCodeSet.contains(subDevice.getCode()));
                subDevice.update();
            }
            simpleLoadListener.onResult(0);

        } else {
            List<QvDeviceAttachmentInfo.SubDevice> qvSubDeviceList = new ArrayList<>(subDeviceList.size());

            SubDevice subDevice;
            QvDeviceAttachmentInfo.SubDevice qvSubDevice;
            for (int i = 0; i < subDeviceList.size(); i++) {
                subDevice = subDeviceList.get(i);
                qvSubDevice = subDevice.toQvSubDevice();
                qvSubDevice.setVisibility(subDeviceCodeSet.contains(subDevice.getCode()));
                qvSubDeviceList.add(qvSubDevice);
            }

            QvOpenSDK.getInstance()
                    .setSubDeviceVisibility(device.getCid(), qvSubDeviceList, result -> {
                        if (result == 0) {
                            // 更新本地数据库
                            SubDevice savedSubDevice;
                            for (int i = 0; i < subDeviceList.size(); i++) {
                                savedSubDevice = subDeviceList.get(i);
                                savedSubDevice.setVisibility(subDeviceCodeSet.contains(savedSubDevice.getCode()));
                                savedSubDevice.update();
                            }
                        }

                        simpleLoadListener.onResult(result);
                    });
        }
    }

    // Registers the device's local IP with the SDK from a blocking status lookup, then starts the
    // retry loop unless one already runs for the same number, in which case it returns at once.
    public void bindDeviceBackground(Device device, int retryCount) {
        LogUtil.i("bindDeviceBackground: " + device.getCid() + " " + retryCount);

        setLanConnectDevice(device, getDirectDeviceStatus(device.getCid()));
        if (backgroundBindSet == null) {
            backgroundBindSet = new HashSet<>();
        }
        if (backgroundBindSet.contains(device.getNo())) {
            return;
        }
        backgroundBindSet.add(device.getNo());

        bindDeviceBackground(device.getNo(), device, retryCount);
    }

    // Listener variant; a duplicate call returns without ever calling the listener.
    public void bindDeviceBackground(Device device, int retryCount, SimpleLoadListener listener) {
        LogUtil.i("bindDeviceBackground: " + device.getCid() + " " + retryCount);

        setLanConnectDevice(device, getDirectDeviceStatus(device.getCid()));
        if (backgroundBindSet == null) {
            backgroundBindSet = new HashSet<>();
        }
        if (backgroundBindSet.contains(device.getNo())) {
            return;
        }
        backgroundBindSet.add(device.getNo());

        bindDeviceBackground(device.getNo(), device, retryCount, listener);
    }

    // A null status is logged and skipped; otherwise the local IP and the auth code go to the SDK.
    public void setLanConnectDevice(Device device, QvDeviceOnlineStatus deviceOnlineStatus) {
        if (deviceOnlineStatus == null) {
            LogUtil.e("status is null!");
            return;
        }
        LogUtil.i("setLanConnectDevice: " + device.getCid() + " " + deviceOnlineStatus.getLocalIp());
        QvOpenSDK.getInstance().setLocalDevice(device.getCid(), deviceOnlineStatus.getLocalIp(), device.getAuthCode());
    }

    // Each round stops if the number was removed (cancelled) or no attempts remain, otherwise
    // binds without inner retries. On success the loop either unbinds a device marked for delete
    // or ends. On failure it waits via QvRxJavaUtils.Wait(5) and recurses with one attempt fewer,
    // using the newest DeviceManager record. Starting from 18, as bindDeviceOnLan does, allows at
    // most 18 binds.
    private void bindDeviceBackground(Long no, Device device, int retryCount) {
        if (!backgroundBindSet.contains(no)) {
            // 取消
            LogUtil.i("cancel");
            return;
        }

        if (retryCount <= 0) {
            LogUtil.i("time out");
            backgroundBindSet.remove(no);
            return;
        }

        LogUtil.i("background bind start");

        DeviceAddInfo deviceAddInfo = new DeviceAddInfo();
        deviceAddInfo.setUid(device.getCid());
        deviceAddInfo.setAuthCode(device.getAuthCode());
        deviceAddInfo.setType(device.getType());
        deviceAddInfo.setName(device.getDeviceName());

        bindDevice(deviceAddInfo, false, result -> {
            if (result.retSuccess()) {
                if (backgroundBindDeleteSet != null && backgroundBindDeleteSet.contains(no)) {
                    // 需要删除
                    LogUtil.i("device unbind");

                    // Prefers the current DeviceManager record, whose server-bound flag saveDevice
                    // has just set, so unbindDevice takes the server path.
                    Device dbDevice = DeviceManager.getDevice(device.getCid());
                    unbindDevice((dbDevice != null ? dbDevice : device),
                            retCode -> LogUtil.i("delete ret = " + retCode));
                } else {
                    // 成功
                    backgroundBindSet.remove(no);
                    LogUtil.i("background bind success");
                }
            } else {
                // 等会重连
                QvRxJavaUtils.Wait(5, () -> {
                    Device dbDevice = DeviceManager.getDevice(device.getCid());
                    bindDeviceBackground(no, (dbDevice != null ? dbDevice : device), retryCount - 1);
                });
            }
        });
    }

    // Only the first attempt carries the listener; retries call the overload without one, so later
    // outcomes are not reported.
    private void bindDeviceBackground(Long no, Device device, int retryCount, SimpleLoadListener listener) {
        if (!backgroundBindSet.contains(no)) {
            // 取消
            LogUtil.i("cancel");
            return;
        }

        if (retryCount <= 0) {
            LogUtil.i("time out");
            backgroundBindSet.remove(no);
            return;
        }

        LogUtil.i("background bind start");

        DeviceAddInfo deviceAddInfo = new DeviceAddInfo();
        deviceAddInfo.setUid(device.getCid());
        deviceAddInfo.setAuthCode(device.getAuthCode());
        deviceAddInfo.setType(device.getType());
        deviceAddInfo.setName(device.getDeviceName());

        bindDevice(deviceAddInfo, false, result -> {
            // 只通知第一次绑定的结果
            listener.onResult(result.getCode());
            if (result.retSuccess()) {
                if (backgroundBindDeleteSet != null && backgroundBindDeleteSet.contains(no)) {
                    // 需要删除
                    LogUtil.i("device unbind");

                    Device dbDevice = DeviceManager.getDevice(device.getCid());
                    unbindDevice((dbDevice != null ? dbDevice : device),
                            retCode -> LogUtil.i("delete ret = " + retCode));
                } else {
                    // 成功
                    backgroundBindSet.remove(no);
                    LogUtil.i("background bind success");
                }
            } else {
                // 等会重连
                QvRxJavaUtils.Wait(5, () -> {
                    Device dbDevice = DeviceManager.getDevice(device.getCid());
                    bindDeviceBackground(no, (dbDevice != null ? dbDevice : device), retryCount - 1);
                });
            }
        });
    }

    // Adapts a code-only listener to the full-result overload.
    public void getDeviceAllInfo(Device device, SimpleLoadListener simpleLoadListener) {
        getDeviceAllInfo(device, (LoadListener<QvDeviceAllInfo>) result -> simpleLoadListener.onResult(result.getCode()));
    }

    // Copies the SDK's full info snapshot onto the device and saves it with update(), then
    // refreshes battery info for battery devices. The listener, which may be null, gets the SDK
    // error code on failure, the battery error code if that step fails, and otherwise the original
    // result.
    public void getDeviceAllInfo(Device device, LoadListener<QvDeviceAllInfo> listener) {
        QvDeviceSDK.getInstance().getDeviceAllInfo(device.getCid(), result -> {
            if (result.getCode() != 0) {
                if (listener != null) {
                    listener.onResult(new QvResult<>(result.getCode()));
                }
                return;
            }

            QvDeviceAllInfo qvDeviceAllInfo = result.getResult();

            if (qvDeviceAllInfo.getAudiocodec() != null) {
                device.setAudiocodec(qvDeviceAllInfo.getAudiocodec());
            }

            if (qvDeviceAllInfo.getNetworkmode() != null) {
                device.setNetworkmode(
                        new Device.Networkmode(
                                qvDeviceAllInfo.getNetworkmode().getSupportmode(),
                                qvDeviceAllInfo.getNetworkmode().getCurrentmode()));
            }

            device.setMotionAlarmConfig(qvDeviceAllInfo.getMotionAlarmConfig());
            device.setHumanDetectionAlarmConfig(qvDeviceAllInfo.getHumanDetectionAlarmConfig());
            // 设备翻转
            device.setScreenFlip(qvDeviceAllInfo.getScreenFilpState() == 1);

            // 视频
            device.setVideoSwitch(qvDeviceAllInfo.getVideoSwitchState() == 1);

            // 移动侦测
            device.setMotionDetection(qvDeviceAllInfo.isMotionDetectionEnabled());
            // 移动侦测灵敏度
            device.setMotionDetectionSensitivity(qvDeviceAllInfo.getMotionDetectionSensitivity());
            // 移动侦测范围
            device.setMotionDetectionRange(qvDeviceAllInfo.getMotionDetectionRange());

            // 移动监测
            device.setMoveDetection(qvDeviceAllInfo.isMoveDetection());
            // 哭声检测
            device.setCryDetection(qvDeviceAllInfo.isCryingDetection());
            // 哭声检测灵敏度
            device.setCrySensitivity(qvDeviceAllInfo.getCryDetectionSensitivity());

            // 人形识别
            device.setHumanDetection(qvDeviceAllInfo.isHumanDetection());
            // 人形轨迹
            device.setHumanTrace(qvDeviceAllInfo.isHumanTraceInfo());

            // led灯
            device.setLedLightEnable(qvDeviceAllInfo.isLedStatus());

            // set mac
            device.setMac(qvDeviceAllInfo.getMac());

            device.setCurrentVersion(qvDeviceAllInfo.getVersion());
            device.setCurrentVersionReleaseTime(qvDeviceAllInfo.getReleaseDate());
            //是否支持夏令时
            device.setSummerTimeConfig(qvDeviceAllInfo.isSummerTimeConfig());
            // 设置设备型号
            if(!TextUtils.isEmpty(qvDeviceAllInfo.getModel())) {
                device.setDeviceType(qvDeviceAllInfo.getModel());
            }

            device.setTimeZone(qvDeviceAllInfo.getTimeZone());
            try{
                // A non-numeric upgrade status is logged and leaves the stored value unchanged.
                device.setUpgradeStatus(Integer.valueOf(qvDeviceAllInfo.getUpgradeStatus()));
            }catch (Exception e){
                LogUtil.e(e.toString());
            }

            device.setLatestVersion(qvDeviceAllInfo.getLatestVersion());
            //设备能力
            if (!TextUtils.isEmpty(qvDeviceAllInfo.getDevAbility())) {
                // New ability data replaces the stored data, and the parsed ability cache is reset
                // so it is rebuilt from the new data.
                device.setTransparentBaseData(qvDeviceAllInfo.getDevAbility());
                device.resetAbilityInfo();
            }

            int program = qvDeviceAllInfo.getVideoProgram();
            device.setVideoProgram(program);
            // Program 2 also stores the per-stream encoding parameters.
            if (program == 2) {
                // 同步存储视频编码参数
                device.setVideoProgramInfo(qvDeviceAllInfo.getVideoProgramInfos());
            }

            // Only the exact string "on" enables summer time.
            device.setSummerTime("on".equals(qvDeviceAllInfo.getSummerTime()));

            // While the card is being formatted, the state text says so instead of reading card
            // info.
            if (qvDeviceAllInfo.isFormatting()) {
                device.setSdCardState(QvBaseApp.getInstance().getString(R.string.key_device_manager_format_sd_formatting));
            } else {
                String sdState = getSdState(qvDeviceAllInfo.getTfCardInfoList(), device);
                device.setSdCardState(sdState);
            }

            //wifi
            device.setNetworkConfigInfo(qvDeviceAllInfo.getNetworkConfigInfo());
            device.setSsid(qvDeviceAllInfo.getSsid());
            device.setRssi(qvDeviceAllInfo.getRssi());
            device.setCurrentNetworkWired(qvDeviceAllInfo.isCurrentNetworkWired());
            device.setInfraredLightMode(qvDeviceAllInfo.getInfraredLightMode());

            // 设置配置标记位，某些功能是否支持
            device.setConfigState(20, true);
            // Config bits 20 to 34, except 33, record which settings this device reports. Bit 20,
            // set just above, is always on after a fetch, and bits 21, 22, 23 and 27 are set when
            // the matching value is not negative.
            device.setConfigState(21, qvDeviceAllInfo.getTotalSum() >= 0);
            device.setConfigState(22, qvDeviceAllInfo.getVideoSwitchState() >= 0);
            device.setConfigState(23, qvDeviceAllInfo.getScreenFilpState() >= 0);
            device.setConfigState(24, qvDeviceAllInfo.isSupportVolumeConfig());
            device.setConfigState(25, qvDeviceAllInfo.isSupportCallConfig());
            device.setConfigState(26, qvDeviceAllInfo.isSupportLockTime());
            device.setConfigState(27, qvDeviceAllInfo.getVideoProgram() >= 0);
            device.setConfigState(28, qvDeviceAllInfo.isSupportSmdPeds());
            device.setConfigState(29, qvDeviceAllInfo.isSupportSmdVehc());
            device.setConfigState(30, qvDeviceAllInfo.isSupportIotCall());
            device.setConfigState(31, qvDeviceAllInfo.isSupportPrivacyMode());
            device.setConfigState(32, qvDeviceAllInfo.isSupportHdr());
            device.setConfigState(34, qvDeviceAllInfo.isSupportNightVision());
            // IOT呼叫状态
            device.setDeviceCallEnable(qvDeviceAllInfo.isIotCallStatus());

            // The update runs before the battery step, so the snapshot is kept even when that step
            // fails.
            device.update();

            // 获取电池信息
            if (!device.isBatterDevice()) {
                if (listener != null) {
                    listener.onResult(result);
                }
            } else {
                getBatterInfo(device, retCode -> {
                    if (listener == null) {
                        return;
                    }

                    if (retCode != 0) {
                        listener.onResult(new QvResult<>(retCode));
                    } else {
                        listener.onResult(result);
                    }
                });
            }
        });
    }

    // Only the first card counts. A null or empty list, or an absent card, gives the no-card text.
    // For a present card the id is stored on the device; status 1 means not formatted, 4 gives a
    // used/total text, and anything else is an error.
    private String getSdState(List<QvDeviceAllInfo.Info> tfCardInfoList, Device device) {
        if (tfCardInfoList == null) {
            return QvBaseApp.getInstance().getString(R.string.key_no_sd_card);
        }

        QvDeviceAllInfo.Info info;
        if (tfCardInfoList.size() > 0) {
            info = tfCardInfoList.get(0);
            if (!info.isExist()) {
                return QvBaseApp.getInstance().getString(R.string.key_no_sd_card);
            }

            device.setTfCardId(info.getId());
            if (info.getStatus() == 1) {
                return QvBaseApp.getInstance().getString(R.string.key_device_manager_format_sd_not_format);
            } else if (info.getStatus() != 4) {
                return QvBaseApp.getInstance().getString(R.string.key_device_manager_format_sd_card_error);
            } else {
                return getStorageSpaceSize(info.getFree(), info.getTotal());
            }
        } else {
            return QvBaseApp.getInstance().getString(R.string.key_no_sd_card);
        }
    }

    // Moves an IP-added device to just after the last IP-added device in the stored order, or to
    // the front if there is none. Keys are addType_cid, and lookups strip the first two
    // characters, which matches a single-digit add type. For other devices storage is left as it
    // was.
    public void sortDeviceList(Device device) {
        String account = getSortListAccount();
        List<String> devIdList = AppDatabase.getSortDevIdList(account);

        if (devIdList != null && !devIdList.isEmpty()) {
            devIdList.remove(device.getAddType() + "_" + device.getCid());
            if (device.isIpAdd()) {
                // Example: stored [x, y, z] where x and y are IP-added gives position 1, so the
                // key is inserted at 2: [x, y, key, z].
                int position = -1;
                Device dbDevice;
                for (String cid : devIdList) {
                    dbDevice = DeviceManager.getDevice(cid.substring(2));
                    if (dbDevice != null && dbDevice.isIpAdd()) {
                        position = devIdList.indexOf(cid);
                    }
                }
                devIdList.add(position + 1, device.getAddType() + "_" + device.getCid());

                AppDatabase.setSortDevIdList(account, devIdList);
            }
        }
    }

    // Same rule for a card. A card not added by IP is reinserted just before the first non-IP
    // device in the order; if there is none, nothing is stored.
    public void sortDeviceList(DeviceCard deviceCard) {
        String account = getSortListAccount();
        List<String> devIdList = AppDatabase.getSortDevIdList(account);

        if (devIdList != null && !devIdList.isEmpty()) {
            devIdList.remove(deviceCard.getAddType() + "_" + deviceCard.getQvDeviceCid());
            if (deviceCard.isIpAdd()) {
                int position = -1;
                Device dbDevice;
                for (String cid : devIdList) {
                    dbDevice = DeviceManager.getDevice(cid.substring(2));
                    if (dbDevice != null && dbDevice.isIpAdd()) {
                        position = devIdList.indexOf(cid);
                    }
                }
                devIdList.add(position + 1, deviceCard.getAddType() + "_" + deviceCard.getQvDeviceCid());

                AppDatabase.setSortDevIdList(account, devIdList);
            } else {
                Device dbDevice;
                for (String cid : devIdList) {
                    dbDevice = DeviceManager.getDevice(cid.substring(2));
                    if (dbDevice != null && !dbDevice.isIpAdd()) {
                        // The method returns right after inserting, so the loop never continues
                        // over the changed list.
                        devIdList.add(devIdList.indexOf(cid),
                                deviceCard.getAddType() + "_" + deviceCard.getQvDeviceCid());
                        AppDatabase.setSortDevIdList(account, devIdList);
                        return;
                    }
                }
            }
        }
    }

    // A device bound to the server is unbound there first, and its local copies in QvVariates and
    // DeviceManager are deleted only on code 0. A local-only device is deleted at once and reports
    // 0.
    public void unbindDevice(Device device, SimpleLoadListener simpleLoadListener) {
        if (device.isBingToSever()) {
            QvOpenSDK.getInstance()
                    .unbindDevice(device.getCid(), result -> {
                        if (result == 0) {
                            QvVariates.deleteDevice(device.getCid());
                            DeviceManager.deleteDevice(device.getCid());
                        }
                        simpleLoadListener.onResult(result);
                    });
        } else {
            QvVariates.deleteDevice(device.getCid());
            DeviceManager.deleteDevice(device.getCid());
            simpleLoadListener.onResult(0);
        }
    }

    // Reverses the OSD file name built by getFileName. It drops the extension after the last dot,
    // keeps the last path segment, splits on underscores, and decodes the text after "OSD" in the
    // first segment containing it, so FOSD segments match too. The first segment is read as the
    // time. Returns null without OSD data or when the decoded info has no data; a non-numeric time
    // is logged and left unset.
    public static QvDeviceOsdInfo GetDeviceOsdInfoFromFileName(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return null;
        }
        // 去掉后缀
        if (fileName.contains(".")) {
            fileName = fileName.substring(0, fileName.lastIndexOf("."));
        }
        // 只获取文件名
        String[] settingList;
        String[] temp = fileName.split(File.separator);
        if (temp.length > 1) {
            settingList = temp[temp.length - 1].split("_");
        } else {
            settingList = fileName.split("_");
        }
        // 获取OSD
        byte[] osdData = null;
        for (String setting : settingList) {
            int index;
            if (setting.contains("OSD")) {
                try {
                    index = setting.indexOf("OSD");
                    osdData = QvBase64x.decode(setting.substring(index + "OSD".length()));
                    break;
                } catch (Exception ignored) {
                }
            }
        }
        // 构建osd对象
        QvDeviceOsdInfo qvDeviceOsdInfo;
        if (osdData != null) {
            qvDeviceOsdInfo = new QvDeviceOsdInfo(osdData);
            if (qvDeviceOsdInfo.getData() == null) {
                return null;
            }
        } else {
            return null;
        }
        // 获取时间
        try {
            LogUtil.i("Time=" + settingList[0]);
            qvDeviceOsdInfo.setTime(Long.parseLong(settingList[0]));
        } catch (Exception e) {
            LogUtil.e(e.toString());
        }
        return qvDeviceOsdInfo;
    }

    // Parses the second underscore-separated segment with the pattern yyyy-MM-dd-HH-mm-ss in the
    // English locale. Fewer than two segments, or a parse failure, fall back to the current time.
    public static long GetRemoteFileDate(String fileName) {
        String[] list = fileName.split("_");

        Date start = null;

        if (list.length >= 2) {
            DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.ENGLISH);
            String time = list[1];

            try {
                start = formatter.parse(time);
            } catch (Exception e) {
                LogUtil.e(e.toString());
            }
        }
        long fileDate;

        if (start != null) {
            fileDate = start.getTime();
        } else {
            fileDate = System.currentTimeMillis();
        }
        return fileDate;
    }

    // Runs the bind-state and online-state queries together through zip and merges them; bind is
    // taken from isUpperLimit. P2P online is true, false or null for unknown. LAN online leaves
    // P2P null, unknown P2P leaves it null with LAN false, and offline sets both false.
    public Observable<DeviceQueryInfo> queryDeviceState(DeviceAddInfo deviceAddInfo) {
        return Observable.zip(
                queryDeviceBindState(deviceAddInfo),
                getDeviceStatus(deviceAddInfo.getUid(), deviceAddInfo.getAuthCode()),
                (qvDeviceBindInfo, onlineState) -> {
                    DeviceQueryInfo deviceQueryInfo = new DeviceQueryInfo();
                    deviceQueryInfo.setBind(qvDeviceBindInfo.isUpperLimit());
                    deviceQueryInfo.setSupportWeakBind(qvDeviceBindInfo.getSupportWeakBind());
                    deviceQueryInfo.setBindingAccountName(qvDeviceBindInfo.getBindingAccount());

                    // This lookup can block about a second when no status is cached; it runs on
                    // the thread that delivers the later of the two results.
                    QvDeviceOnlineStatus info = DeviceHelper.getInstance().getDirectDeviceStatus(deviceAddInfo.getUid());
                    if (info != null) {
                        deviceQueryInfo.setLanIp(info.getLocalIp());
                    }

                    switch (onlineState) {
                        case DeviceHelper.DEVICE_STATUS_ONLINE_P2P:
                            deviceQueryInfo.setP2pOnline(true);
                            deviceQueryInfo.setLanOnline(false);
                            break;
                        case DeviceHelper.DEVICE_STATUS_ONLINE_LAN:
                            deviceQueryInfo.setP2pOnline(null);
                            deviceQueryInfo.setLanOnline(true);
                            break;
                        // default sits before the last case, which does not change matching in a
                        // Java switch.
                        default:
                            deviceQueryInfo.setP2pOnline(false);
                            deviceQueryInfo.setLanOnline(false);
                            break;
                        case DeviceHelper.DEVICE_STATUS_UNKNOWN_P2P:
                            deviceQueryInfo.setP2pOnline(null);
                            deviceQueryInfo.setLanOnline(false);
                            break;
                    }

                    return deviceQueryInfo;
                }
        );
    }

    // Polls once per RxJavaUtils.Wait(1) for up to count further rounds. Raw 3 or 4 reports
    // DEVICE_STATUS_ONLINE_P2P at once. Raw -1 or 1 keeps polling and ends as UNKNOWN_P2P, and any
    // other status keeps polling and ends as OFFLINE. With count 3 there are up to four checks,
    // each of which can block in getDirectDeviceStatus.
    public void getDeviceStatus(String uid, int count, SimpleLoadListener listener) {
        int status = getDirectDeviceStatus(uid).getStatus();
        if (status == -1 || status == 1) {
            // 继续查询
            if (count > 0) {
                RxJavaUtils.Wait(1, () -> getDeviceStatus(uid, count - 1, listener));
            } else {
                listener.onResult(DEVICE_STATUS_UNKNOWN_P2P);
            }
        } else if (status == 3 || status == 4) {
            listener.onResult(DEVICE_STATUS_ONLINE_P2P);
        } else {
            if (count > 0) {
                RxJavaUtils.Wait(1, () -> getDeviceStatus(uid, count - 1, listener));
            } else {
                listener.onResult(DEVICE_STATUS_OFFLINE);
            }
        }
    }

    // Clears the LAN device cache and sets the LAN search time to 5, then waits one second on an
    // io thread, polls with count 3 and emits a single value.
    public Observable<Integer> getDeviceStatus(String uid, String dca) {
        QvOnlineDeviceHelper.getInstance().clearLocalDevice();
        QvOnlineDeviceHelper.getInstance().setLanSearchTime(5);
        return Observable.timer(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .flatMap(aLong -> Observable.<Integer>create(emitter -> {
                    DeviceHelper.this.getDeviceStatus(uid, 3, retCode -> {
                        emitter.onNext(retCode);
                        emitter.onComplete();
                    });
                }));
    }

    public Observable<QvDeviceBindInfo> queryDeviceBindState(DeviceAddInfo deviceAddInfo) {
        return queryDeviceBindState(deviceAddInfo.getUid(), deviceAddInfo.isHsDevice(), false);
    }

    // In no-login mode, or when isNoLogin is set, emits a fixed unbound result without a call.
    // Otherwise it asks the SDK and turns a failure code into an error through EmitterUtils.
    // Subscribes on io.
    public Observable<QvDeviceBindInfo> queryDeviceBindState(String deviceId, boolean isHsDevice, boolean isNoLogin) {
        return Observable.create((ObservableOnSubscribe<QvDeviceBindInfo>) emitter -> {
                    if (isNoLogin || AppVariate.isNoLoginMode()) {
                        emitter.onNext(new QvDeviceBindInfo(false, -1, -1, false));
                        emitter.onComplete();
                    } else {
                        QvOpenSDK.getInstance()
                                .getDeviceBindStatusEx(deviceId, isHsDevice, result -> {
                                    if (result.retSuccess()) {
                                        emitter.onNext(result.getResult());
                                        emitter.onComplete();
                                    } else {
                                        EmitterUtils.onError(emitter, result.getCode());
                                    }
                                });
                    }
                })
                .subscribeOn(Schedulers.io());
    }

    // The guide-net test is true when devModel is a suffix of the literal, the full literal
    // included. Such models get configDefault 1 and PTZ support off; others get 2 and on. Talk
    // support is always on. Slots 2 and 1 are the PTZ and talk slots that the V2 QR parsing also
    // uses.
    public DeviceConfigInfo initAddLtDeviceInfo(String devModel) {
        boolean isGuideNet =
                "WelcomeEye Connect".endsWith(devModel);
        DeviceConfigInfo deviceConfigInfo = new DeviceConfigInfo(1, 2,
                devModel, devModel, "",
                isGuideNet ? 1 : 2);
        deviceConfigInfo.setSupport(2, !isGuideNet);
        deviceConfigInfo.setSupport(1, true);
        return deviceConfigInfo;
    }

    // Own devices always allow playback. Whole-device shares follow the device permission.
    // Sub-device shares allow playback when any sub channel allows it, and are false for an empty
    // channel list. Other share modes allow it.
    public static boolean checkHasChanelAllowPlayback(@NonNull Device device) {
        if (device.isShareDevice()) {
            String shareMode = device.getShareMode();
            if ("whole".equals(shareMode) &&
                    !device.getDevicePermissionInfo().allowPlayback()) {
                // 整设备分享，则以设备为准
                return false;
            }

            if ("subdev".equals(shareMode)) {
                boolean has = false;
                for (SubChannel subChannel : device.getSubChannelList()) {
                    if (subChannel.getSubDevicePermissionInfo().allowPlayback()) {
                        has = true;
                        break;
                    }
                }
                return has;
            }
        }
        return true;
    }

    // Wraps the device in a DeviceCard for the core helper and delivers the result on the main
    // thread.
    public static Observable<AppComResult> deleteDevice(Device device) {
        return SdkDeviceCoreHelper.getInstance().deleteDevice(new DeviceCard(device))
                .observeOn(AndroidSchedulers.mainThread());
    }

    // Sets each device's online state from its cached status, then queues lookups for devices
    // without one. IP-added devices with an internal address go to the IP query list, other
    // devices with an address go to the P2P query list, and IP-added devices with an external
    // address are set online at once. Devices with an empty IP are not queued. Each list is sent
    // in one batch at the end.
    public void getDeviceListOnlineStatus(List<Device> devices) {
        List<String> queryList = new ArrayList<>();
        List<String> ipQueryList = new ArrayList<>();

        QvDeviceOnlineStatus deviceOnlineStatus;
        for (Device device : devices) {
            deviceOnlineStatus = QvOnlineDeviceHelper.getInstance().getOnlineStatus(device.getCid());
            getInstance().setOnlineStatus(device, deviceOnlineStatus);
            String ipStr = device.getIp();
            // When NETWORK_OPEN_DEVICE is on, IP-added devices take their state from the IP online
            // helper, overriding what setOnlineStatus set above.
            if (AppConfig.NETWORK_OPEN_DEVICE) {
                if (device.isIpAdd()) {
                    boolean onLineState = IpAddDeviceListOnLineHelper.getSingleton().getQvDeviceListOnLineState(device.getCid());
                    device.setDevOnlineState(onLineState ? 1 : 0);
                }
            }
            if (deviceOnlineStatus == null) {
                if (!TextUtils.isEmpty(ipStr)) {
                    if (device.isIpAdd()) {
                        if (isOuterIpOrDomain(ipStr)) {
                            // 外网IP，直接设置在线
                            device.setDevOnlineState(1);
                        } else {
                            ipQueryList.add(device.getCid());
                        }
                    } else {
                        queryList.add(device.getCid());
                    }
                }
            }
        }

        if (queryList.size() > 0) {
            QvCore.getInstance().addQueryList(queryList);
        }

        if (ipQueryList.size() > 0) {
            QvOnlineDeviceHelper.getInstance().addIpQueryList(ipQueryList);
        }
    }

    // An IP-added device with an external IP or a domain is online without a query. Otherwise a
    // null status changes nothing, non-IP devices follow the P2P flag, and IP-added devices with
    // an internal address keep their state.
    public void setOnlineStatus(Device device, QvDeviceOnlineStatus deviceOnlineStatus) {
        String ipStr = device.getIp();
        if (device.isIpAdd() && !TextUtils.isEmpty(ipStr) && isOuterIpOrDomain(ipStr)) {
            device.setDevOnlineState(1);
            return;
        }
        if (deviceOnlineStatus == null) {
            return;
        }

        if (!device.isIpAdd()) {
            device.setDevOnlineState(deviceOnlineStatus.isP2pOnline() ? 1 : 0);
        }
    }

    // A literal IP counts only when it is an outer unicast address; anything else counts when it
    // looks like a domain name.
    private boolean isOuterIpOrDomain(String ip) {
        return QvRegexUtils.isIP(ip) ? QvRegexUtils.isOuterUnicastIP(ip) : QvRegexUtils.isDomainName(ip);
    }

    // Finds the next enabled channel after channelId, wrapping around and stopping on return to
    // the start, so the current channel is never returned. Example: channels 1 (on), 2 (off), 3
    // (on) give 1 for current 3 and 3 for current 1. Returns null with no attachment info, an
    // absent id or no other enabled channel.
    public static SubChannel getNextChannel(Device device, int channelId) {
        if (device.getUseDeviceAttachmentInfo() == null ||
                device.getUseDeviceAttachmentInfo().getChannelList() == null) {
            return null;
        }

        List<SubChannel> channelList = device.getUseDeviceAttachmentInfo().getChannelList();
        SubChannel subChannel;
        for (int i = 0; i < channelList.size(); i++) {
            subChannel = channelList.get(i);
            if (subChannel.getId() == channelId) {
                int expectPos = i + 1;
                if (expectPos >= channelList.size()) {
                    expectPos = 0;
                }
                // 从下一个位置循环查找可用通道，回到当前位置时结束
                while (expectPos != i) {
                    subChannel = channelList.get(expectPos);
                    if (subChannel.isEnable()) {
                        return subChannel;
                    }
                    expectPos++;
                    if (expectPos >= channelList.size()) {
                        expectPos = 0;
                    }
                }
                return null;
            }
        }

        return null;
    }

    // Goes through Double.toString so the decimal matches the printed value, then rounds half up
    // to two places; for example, 2.005 gives 2.01.
    private String format(double value) {
        BigDecimal bigDecimal = new BigDecimal(Double.toString(value));
        bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);

        return bigDecimal.toString();
    }

    // Divides both values by 1024 and prints used/total; for example, free 1024 and total 4096
    // give "3.00GB/4.00GB".
    public String getStorageSpaceSize(long free, long total) {
        return format((total - free) / 1024.0) + "GB" + "/" + format(total / 1024.0) + "GB";
    }

    // Builds url?InviteCode=…&OwnerId=…&OemId=…&DeviceId=…&From=…&AppId=…&ShareMode=…, skipping
    // empty fields except AppId, which is always appended. getShareInfo reads the same keys back.
    public String generateShareUrl(DeviceShareInfo shareInfo, String shareFrom) {
        LogUtil.i("generateShareUrl: " + shareInfo.toString());

        StringBuilder sb = new StringBuilder();
        sb.append(shareInfo.getUrl());
        sb.append("?");

        if (!TextUtils.isEmpty(shareInfo.getShareCode())) {
            sb.append("InviteCode=");
            sb.append(shareInfo.getShareCode());
            sb.append("&");
        }

        if (!TextUtils.isEmpty(shareInfo.getOwnerId())) {
            sb.append("OwnerId=");
            sb.append(shareInfo.getOwnerId());
            sb.append("&");
        }

        if (!TextUtils.isEmpty(shareInfo.getOemId())) {
            sb.append("OemId=");
            sb.append(shareInfo.getOemId());
            sb.append("&");
        }

        if (!TextUtils.isEmpty(shareInfo.getUid())) {
            sb.append("DeviceId=");
            sb.append(shareInfo.getUid());
            sb.append("&");
        }

        if (!TextUtils.isEmpty(shareFrom)) {
            sb.append("From=");
            sb.append(shareFrom);
        }

        sb.append("&AppId=");
        sb.append(AppConfig.QV_APP_ID);
        sb.append("&");

        if (!TextUtils.isEmpty(shareInfo.getShareMode())) {
            sb.append("ShareMode=");
            sb.append(shareInfo.getShareMode());
        }

        LogUtil.i("share url = " + sb.toString());
        return sb.toString();
    }

    // On a miss, queues a query and sleeps 500 ms. With hasQuery it looks once more, and a second
    // miss sleeps again, so a device with no status blocks about one second before the -1
    // placeholder returns. An interrupt during the first sleep skips the second look.
    public QvDeviceOnlineStatus getDirectDeviceStatus(String uid, boolean hasQuery) {
        QvDeviceOnlineStatus qvDeviceOnlineStatus = QvOnlineDeviceHelper.getInstance().getOnlineStatus(uid);
        if (qvDeviceOnlineStatus != null) {
            LogUtil.i("getDirectDeviceStatus: " + uid + " = " + qvDeviceOnlineStatus.getStatus());
        } else {
            LogUtil.i("getDirectDeviceStatus: no find uid");
            QvCore.getInstance().addQuery(uid);
            try {
                Thread.sleep(500);
                if (hasQuery) {
                    return getDirectDeviceStatus(uid, false);
                }
            } catch (Exception e) {
                LogUtil.e(e.toString());
            }
        }

        if (qvDeviceOnlineStatus == null) {
            qvDeviceOnlineStatus = new QvDeviceOnlineStatus(uid, -1);
        }
        return qvDeviceOnlineStatus;
    }

    // A uid starting with any configured compat prefix gives cloud type 3; every other uid gives
    // 1.
    public int getDeviceCloudType(String uid) {
        for (String index : AppConfig.APP_COMPAT_LT_DEVICE_UID_START) {
            if (uid.startsWith(index)) {
                return 3;
            }
        }
        return 1;
    }

    // An exact key in listVSU counts, and case matters, so "nvr" does not. The key "UNDEF" falls
    // back to the substring test on devModel2; an empty devModel is false.
    public boolean isVsuDevice(String devModel, String devModel2) {
        if (TextUtils.isEmpty(devModel)) {
            return false;
        }
        Integer value = listVSU.get(devModel);
        if (value == null) {
            if (devModel.equals("UNDEF") && getIsVsuDevByDevModel(devModel2)) {
                return true;
            }

            return false;
        }
        return true;
    }

    // Strips the last underscore segment: "a_b" gives "a", "a_b_c" gives "a_b", and text without
    // an underscore is unchanged. With more than two segments, replace removes every occurrence of
    // "_" plus the last segment.
    public String parseIpFromCid(@NonNull String cid) {
        String devLocalIps = "";
        try {
            String[] mUserID = cid.split("_");
            if (mUserID.length == 2) {
                cid = mUserID[0];
            } else if (mUserID.length > 2) {

                StringBuilder sb = new StringBuilder();
                sb.append("_");
                sb.append(mUserID[mUserID.length - 1]);

                String ext = sb.toString();
                cid = cid.replace(ext, "");
            }
            devLocalIps = cid;
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
        }

        return devLocalIps;
    }

    // Compares the encoded forms; empty input on either side is false.
    public boolean compareDevicePassword(String oldPwd, String newPwd) {
        if (TextUtils.isEmpty(oldPwd) || TextUtils.isEmpty(newPwd)) {
            LogUtil.i("input is null");
            return false;
        }

        return com.taltalia.publico.utils.QvEncrypt.EncodeDevicePassword(oldPwd)
                .equals(com.taltalia.publico.utils.QvEncrypt.EncodeDevicePassword(newPwd));
    }

    // Fetches hardware info and updates the stored battery record only when availability, charge
    // status, charge source or power changed; a change in voltmeter temperature alone does not
    // count. The first record is saved and the device's battery cache reset, later ones are
    // updated, and a MessageDeviceBatterChange is posted. Reports the SDK code on failure, else 0.
    public void getBatterInfo(Device device, SimpleLoadListener deviceListener) {
        LogUtil.i("getBatterInfo: " + device.getCid());

        QvDeviceSDK.getInstance().getHardwareInfo(device.getCid(), result -> {
            // Cleared before the success check, so a failed query does not block the next
            // checkBatterInfo.
            if (batterQuerySet != null) {
                batterQuerySet.remove(device.getCid());
            }
            if (!result.retSuccess()) {
                deviceListener.onResult(result.getCode());
                return;
            }

            DeviceBatterInfo batterInfo = device.getBatterInfo();
            QvDeviceHardwareInfo info = result.getResult();

            if ((!batterInfo.isAvailable()) ||
                    batterInfo.getChargeStatus() != info.getChargeStatus() ||
                    batterInfo.getChargeSource() != info.getChargeSource() ||
                    batterInfo.getPower() != info.getBatQuality()) {
                batterInfo.setPower(info.getBatQuality());
                batterInfo.setChargeSource(info.getChargeSource());
                batterInfo.setChargeStatus(info.getChargeStatus());
                batterInfo.setVoltmeterTemp(info.getVoltmeterTemp());

                if (!batterInfo.isAvailable()) {
                    batterInfo.save();
                    device.resetBatterInfo();
                } else {
                    batterInfo.update();
                }

                EventBus.getDefault().post(new MessageDeviceBatterChange(device.getCid()));
            }

            deviceListener.onResult(0);
        });
    }

    // Returns null when there is no battery data. Charging (status 1) uses the charge set, except
    // source 3, which uses the solar-panel set; otherwise the plain set is used. Levels: above 94
    // → 7, 82–94 → 6, 62–81 → 5, 42–61 → 4, 22–41 → 3, 11–21 → 2, else 1. For example, power 50
    // while not charging gives icon_device_batter_4.
    public Integer getBatterIconRes(Device device) {
        DeviceBatterInfo batterInfo = device.getBatterInfo();
        if (!batterInfo.isAvailable()) {
            return null;
        }

        int power = batterInfo.getPower();
        if (batterInfo.getChargeStatus() == 1) {
            if (batterInfo.getChargeSource() != 3) {
                // 充电中
                if (power > 94) {
                    return R.drawable.icon_device_batter_charge_7;
                } else if (power > 81) {
                    return R.drawable.icon_device_batter_charge_6;
                } else if (power > 61) {
                    return R.drawable.icon_device_batter_charge_5;
                } else if (power > 41) {
                    return R.drawable.icon_device_batter_charge_4;
                } else if (power > 21) {
                    return R.drawable.icon_device_batter_charge_3;
                } else if (power > 10) {
                    return R.drawable.icon_device_batter_charge_2;
                } else {
                    return R.drawable.icon_device_batter_charge_1;
                }
            }

            // 太阳能板充电
            if (power > 94) {
                return R.drawable.icon_device_batter_solar_panel_7;
            } else if (power > 81) {
                return R.drawable.icon_device_batter_solar_panel_6;
            } else if (power > 61) {
                return R.drawable.icon_device_batter_solar_panel_5;
            } else if (power > 41) {
                return R.drawable.icon_device_batter_solar_panel_4;
            } else if (power > 21) {
                return R.drawable.icon_device_batter_solar_panel_3;
            } else if (power > 10) {
                return R.drawable.icon_device_batter_solar_panel_2;
            } else {
                return R.drawable.icon_device_batter_solar_panel_1;
            }
        }

        if (power > 94) {
            return R.drawable.icon_device_batter_7;
        } else if (power > 81) {
            return R.drawable.icon_device_batter_6;
        } else if (power > 61) {
            return R.drawable.icon_device_batter_5;
        } else if (power > 41) {
            return R.drawable.icon_device_batter_4;
        } else if (power > 21) {
            return R.drawable.icon_device_batter_3;
        } else if (power > 10) {
            return R.drawable.icon_device_batter_2;
        } else {
            return R.drawable.icon_device_batter_1;
        }
    }

    // Uses the device's own online and share flags; a null device gets the online DVR icon.
    @DrawableRes
    public int getCategoryImageRes(Device device) {
        if (device == null) {
            return R.drawable.devicelist_icon_devicdvr_on;
        }

        return getCategoryImageRes(device,device.isShowOnline(), device.isShareDevice());
    }

    // Same, but the online flag comes from device.getCategoryImageResNotYrtQuery().
    @DrawableRes
    public int getCategoryImageResNotYrtQuery(Device device) {
        return getCategoryImageRes(device, device.getCategoryImageResNotYrtQuery(), device.isShareDevice());
    }

    // HS cloud devices get the HS icon unless they are IPS devices with a category. Otherwise the
    // category picks the icon family. Unknown or null categories fall to the device model: 1 gives
    // IoT; 3 gives DVR for more than one channel, else IPC; other models give the multi-IoT icon
    // when isMultiIotForCategory holds, else IoT. Each family has share and online variants.
    @DrawableRes
    public int getCategoryImageRes(Device device, boolean online, boolean share) {
        if (device == null) {
            return R.drawable.devicelist_icon_devicdvr_on;
        }

        if (device.isHsCloudDevice() && (device.getDeviceCategory() == null || !device.isIpsDevice())) {
            if (share) {
                return online ? R.drawable.devicelist_icon_hs_share_on : R.drawable.devicelist_icon_hs_share;
            } else {
                return online ? R.drawable.devicelist_icon_hs_on : R.drawable.devicelist_icon_hs;
            }
        } else if (device.getDeviceCategory() != null) {
            switch (device.getDeviceCategory()) {
                case 5:
                case 11:
                    if (share) {
                        return online ? R.drawable.devicelist_icon_devicdvr_share_on :
                                R.drawable.devicelist_icon_devicdvr_share;
                    } else {
                        return online ? R.drawable.devicelist_icon_devicdvr_on :
                                R.drawable.devicelist_icon_devicdvr;
                    }
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                    if (share) {
                        return online ? R.drawable.devicelist_icon_device_ipc_share_on :
                                R.drawable.devicelist_icon_device_ipc_share_off;
                    } else {
                        return online ? R.drawable.devicelist_icon_device_ipc_on :
                                R.drawable.devicelist_icon_device_ipc_off;
                    }
                case 1:
                case 3:
                    if (share) {
                        return online ? R.drawable.devicelist_icon_device_iot_share_on :
                                R.drawable.devicelist_icon_device_iot_share_off;
                    } else {
                        return online ? R.drawable.devicelist_icon_device_iot_on :
                                R.drawable.devicelist_icon_device_iot_off;
                    }
                case 0:
                case 4:
                    if (share) {
                        return online ? R.drawable.devicelist_icon_device_iot_share_on :
                                R.drawable.devicelist_icon_device_iot_share_off;
                    } else {
                        return online ? R.drawable.devicelist_icon_device_iot_on :
                                R.drawable.devicelist_icon_device_iot_off;
                    }
                case 2:
                case 12:
                    if (share) {
                        return online ? R.drawable.device_icon_ids_share : R.drawable.device_icon_ids_share_offline;
                    } else {
                        return online ? R.drawable.device_icon_ids_on : R.drawable.device_icon_ids;
                    }
                case 13:
                    if (share) {
                        return online ? R.drawable.device_icon_ods_share : R.drawable.device_icon_ods_share_offline;
                    } else {
                        return online ? R.drawable.device_icon_ods_on : R.drawable.device_icon_ods;
                    }
                case 16: {
                    if (share) {
                        return online ? R.drawable.devicelist_icon_device_ips_share_on :
                                R.drawable.devicelist_icon_device_ips_share_off;
                    } else {
                        return online ? R.drawable.devicelist_icon_device_ips_on :
                                R.drawable.devicelist_icon_device_ips_off;
                    }
                }
                case 14: {
                    if (share) {
                        return online ? R.drawable.devicelist_icon_device_mulit_ipc_share_on :
                                R.drawable.devicelist_icon_device_mulit_ipc_share_off;
                    } else {
                        return online ? R.drawable.devicelist_icon_device_mulit_ipc_on :
                                R.drawable.devicelist_icon_device_mulit_ipc_off;
                    }
                }
                case 15: {
                    if (share) {
                        return online ? R.drawable.devicelist_icon_device_mulit_iot_share_on :
                                R.drawable.devicelist_icon_device_mulit_iot_share_off;
                    } else {
                        return online ? R.drawable.devicelist_icon_device_mulit_iot_on :
                                R.drawable.devicelist_icon_device_mulit_iot_off;
                    }
                }
                default:
                    break;
            }
        } else {
            LogUtil.i("device category is null");
        }

        switch (device.getDeviceModel()) {
            case 1: {
                if (share) {
                    return online ? R.drawable.devicelist_icon_device_iot_share_on :
                            R.drawable.devicelist_icon_device_iot_share_off;
                } else {
                    return online ? R.drawable.devicelist_icon_device_iot_on :
                            R.drawable.devicelist_icon_device_iot_off;
                }
            }
            case 3: {
                if (device.getChannelNum() > 1) {
                    if (share) {
                        return online ? R.drawable.devicelist_icon_devicdvr_share_on :
                                R.drawable.devicelist_icon_devicdvr_share;
                    } else {
                        return online ? R.drawable.devicelist_icon_devicdvr_on :
                                R.drawable.devicelist_icon_devicdvr;
                    }
                } else {
                    if (share) {
                        return online ? R.drawable.devicelist_icon_device_ipc_share_on :
                                R.drawable.devicelist_icon_device_ipc_share_off;
                    } else {
                        return online ? R.drawable.devicelist_icon_device_ipc_on :
                                R.drawable.devicelist_icon_device_ipc_off;
                    }
                }
            }
            default: {
                if (device.isMultiIotForCategory()) {
                    if (share) {
                        return online ? R.drawable.devicelist_icon_device_mulit_iot_share_on :
                                R.drawable.devicelist_icon_device_mulit_iot_share_off;
                    } else {
                        return online ? R.drawable.devicelist_icon_device_mulit_iot_on :
                                R.drawable.devicelist_icon_device_mulit_iot_off;
                    }
                }

                if (share) {
                    return online ? R.drawable.devicelist_icon_device_iot_share_on :
                            R.drawable.devicelist_icon_device_iot_share_off;
                } else {
                    return online ? R.drawable.devicelist_icon_device_iot_on :
                            R.drawable.devicelist_icon_device_iot_off;
                }
            }
        }
    }

    // Tries the category icon first, then the model icon, and falls back to the IDS icon, which
    // null devices also get.
    @DrawableRes
    public int getCategoryImageRes3(Device device) {
        if (device == null) {
            return R.drawable.device_icon_type_ids;
        }

        Integer icon = getDeviceIcon(device);
        if (icon != null) {
            return icon;
        }

        Integer icon2 = getDeviceIcon2(device);
        if (icon2 != null) {
            return icon2;
        }

        return R.drawable.device_icon_type_ids;
    }

    // 按设备类别获取图标
    private Integer getDeviceIcon(Device device) {
        // Category -100 shares the ODS icon with 13; unmapped categories return null so that the
        // caller falls back to the model.
        if (device.getDeviceCategory() == null) {
            LogUtil.i("device category is null");
            return null;
        }

        switch (device.getDeviceCategory()) {
            case 0:
            case 1:
            case 3:
            case 4:
                return R.drawable.device_icon_type_iot;
            case 2:
                return R.drawable.device_icon_type_ids;
            case 5:
            case 11:
                return R.drawable.device_icon_type_xvr;
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
                return R.drawable.device_icon_type_ipc;
            case 12:
                return R.drawable.device_icon_type_box;
            case -100:
            case 13:
                return R.drawable.device_icon_type_ods;
            default:
                return null;
        }
    }

    // 按设备模型获取图标
    private Integer getDeviceIcon2(Device device) {
        // Only the VDP, IoT and VSU models map to an icon; others return null.
        switch (device.getDeviceModel()) {
            case Device.DEVICE_MODEL_VDP:
                return R.drawable.device_icon_type_ids;
            case Device.DEVICE_MODEL_IOT:
                return R.drawable.device_icon_type_iot;
            case Device.DEVICE_MODEL_VSU:
                return R.drawable.device_icon_type_xvr;
            default:
                return null;
        }
    }

    // Case-insensitive match on the type string; an empty type gives the DVR icon and an unmatched
    // type the IoT icon.
    @DrawableRes
    public int getDeviceTypeImageRes(String type, boolean online) {
        if (TextUtils.isEmpty(type)) {
            return online ? R.drawable.devicelist_icon_devicdvr_on : R.drawable.devicelist_icon_devicdvr;
        }

        if ("IPC".equalsIgnoreCase(type) || "IPD".equalsIgnoreCase(type)) {
            return online ? R.drawable.devicelist_icon_device_ipc_on : R.drawable.devicelist_icon_device_ipc_off;
        } else if ("NVR".equalsIgnoreCase(type) || "UVR".equalsIgnoreCase(type) || "XVR".equalsIgnoreCase(type)) {
            return online ? R.drawable.devicelist_icon_devicdvr_on : R.drawable.devicelist_icon_devicdvr;
        } else if ("IOT".equalsIgnoreCase(type)) {
            return online ? R.drawable.devicelist_icon_device_iot_on : R.drawable.devicelist_icon_device_iot_off;
        } else if ("IDS".equalsIgnoreCase(type)) {
            return online ? R.drawable.device_icon_ids_on : R.drawable.device_icon_ids;
        } else if ("IPC-M".equalsIgnoreCase(type)) {
            return online ? R.drawable.devicelist_icon_device_mulit_ipc_on :
                    R.drawable.devicelist_icon_device_mulit_ipc_off;
        } else if ("IOT_M".equalsIgnoreCase(type)) {
            return online ? R.drawable.devicelist_icon_device_mulit_iot_on :
                    R.drawable.devicelist_icon_device_mulit_iot_off;
        } else if ("IPS".equalsIgnoreCase(type)) {
            return online ? R.drawable.devicelist_icon_device_ips_on : R.drawable.devicelist_icon_device_ips_off;
        } else {
            return online ? R.drawable.devicelist_icon_device_iot_on : R.drawable.devicelist_icon_device_iot_off;
        }
    }

    // Result carried by bindDevice, which sets needConfig true on every success.
    public static class BindRet {
        private boolean needConfig;

        public BindRet(boolean needConfig) {
            this.needConfig = needConfig;
        }

        public boolean isNeedConfig() {
            return needConfig;
        }
    }

    // Skips null and non-battery devices, and cids that already have a query pending;
    // getBatterInfo clears the pending mark when its result arrives. The result is only logged.
    public void checkBatterInfo(Device device) {
        if (device == null || !device.isBatterDevice()) {
            return;
        }

        if (batterQuerySet == null) {
            batterQuerySet = new HashSet<>();
        }
        if (batterQuerySet.contains(device.getCid())) {
            LogUtil.i("batter info querying... " + device.getCid());
            return;
        }
        batterQuerySet.add(device.getCid());
        getBatterInfo(device, i -> LogUtil.i("update batter info ret: " + i));
    }

    // Defaults fromSet to false, so no error is shown first.
    public void checkConnectRet(QvBasePresenter<?, ?> presenter, Device device, int retCode,
                                SimpleLoadListener simpleLoadListener) {
        checkConnectRet(presenter, device, retCode, simpleLoadListener, false);
    }

    // With fromSet, a non-zero code is shown before anything else, and shared devices that are not
    // LT stop there. Only 401 acts, through a password dialog that checks LAN connectability with
    // the new password. A failed check calls back with fromSet true, which shows the error and
    // opens a new dialog. A passed check sends a copy of the QvDevice with the new password
    // through updateHsDevice and sets the auth code on 0. Other codes never call the listener.
    public void checkConnectRet(QvBasePresenter<?, ?> presenter, Device device, int retCode,
                                SimpleLoadListener simpleLoadListener, boolean fromSet) {

        if (retCode != 0 && fromSet) {
            presenter.getV().showResult(retCode);
        }

        if (!device.isLtDevice() &&
                device.isShareDevice()) {
            return;
        }

        switch (retCode) {
            case 401: {
                MyDialog2 dialog = new MyDialog2(presenter.getContext());
                dialog.setTitle(R.string.key_enter_password);
                dialog.setEtInputLimit(AppConst.PASSWORD_MAX_LENGTH, "[<>]");
                dialog.setShowOrHideEdit(true);
                dialog.setEditHintText(R.string.key_password_length_hint);
                dialog.setPositiveClickListener(R.string.key_confirm, () -> {
                    String newPassword = dialog.getEditText();
                    if (TextUtils.isEmpty(newPassword)) {
                        return;
                    }
                    if (!presenter.isViewAttached()) {
                        return;
                    }

                    dialog.dismiss();

                    presenter.getV().showLoading();
                    RouterServiceVdp.INSTANCE.mCompatLt(service -> {
                        service.checkConnectAble(device.getCid(), newPassword, lanRet -> {
                            if (!presenter.isViewAttached()) {
                                return;
                            }
                            presenter.getV().hideLoading();

                            if (lanRet != 0) {
                                checkConnectRet(presenter, device, retCode, simpleLoadListener,
                                        true);
                                return;
                            }

                            QvDevice qvDevice = QvVariates.getDirectDevice(device.getCid());
                            if (qvDevice == null) {
                                LogUtil.i("updateHsDevice qv device is null");
                                qvDevice = device.parseQvDevice();
                            }
                            // Changes a new instance rather than the QvDevice held by QvVariates.
                            qvDevice = qvDevice.getNewInstance();
                            qvDevice.setPassword(newPassword);

                            QvOpenSDK.getInstance().updateHsDevice(qvDevice, new SimpleLoadListener() {
                                @Override
                                public void onResult(int retCode) {
                                    if (retCode == 0) {
                                        device.setAuthCode(newPassword);
                                    }

                                    simpleLoadListener.onResult(retCode);
                                }
                            });
                        });
                    });
                });
                dialog.show();
                break;
            }
            default: {
                break;
            }
        }
    }

    public void timeSync(Device device) {
        timeSync(device, null);
    }

    /**
     * 时间同步
     */
    public void timeSync(Device device, @Nullable SimpleLoadListener listener) {
        // A null device reports -10004, which getSdkResult shows as illegal input. Direct mode is
        // used unless the device is in local mode or was added by LAN. On 0 the need-sync flag is
        // cleared and saved, but only if it was set.
        if (device == null) {
            if (listener != null) {
                listener.onResult(-10004);
            }
            return;
        }

        LogUtil.i("timeSync: " + device.getCid());
        boolean isDirect = !device.isLocalMode() && device.getAddType() != Device.DEVICE_ADD_TYPE_LAN_ADD;
        QvDeviceSDK.getInstance().timeSync(device.getCid(), isDirect, result -> {
            if (result == 0) {
                if (device.isNeedTimeSync()) {
                    device.setNeedTimeSync(false);
                    device.update();
                }
            }
            if (listener != null) {
                listener.onResult(result);
            }
        });
    }

    // Sets the flag in memory only; it is saved when a later timeSync succeeds and calls update().
    public void initTimeSync(String uid) {
        LogUtil.i("init time sync: " + uid);
        Device device = DeviceManager.getDevice(uid);
        if (device == null) {
            return;
        }
        device.setNeedTimeSync(true);
    }

    // Allows one check per uid at a time: a second call while one is pending reports -10020 at
    // once. The check uses port 443, and the uid is released before the listener runs.
    public void checkLanConnectAble(String uid, String password, SimpleLoadListener listener) {
        LogUtil.i("checkLanConnectAble: " + uid);

        if (lanConnectCheckSet == null) {
            lanConnectCheckSet = new HashSet<>();
        }
        if (lanConnectCheckSet.contains(uid)) {
            LogUtil.e("query...");
            listener.onResult(-10020);
            return;
        }

        lanConnectCheckSet.add(uid);

        QvDeviceSDK.getInstance().checkDeviceConnectable(uid, 443, password, ret -> {
            LogUtil.i("ret = " + ret);
            lanConnectCheckSet.remove(uid);
            listener.onResult(ret);
        });
    }

    // No-login mode opens the share management screen, otherwise the friends share screen; both
    // receive the uid.
    public void startShareDevice(BaseActivity activity, String uid) {
        if (AppVariate.isNoLoginMode()) {
            // 免登陆模式
            RouterServiceVdp.INSTANCE.mNoLoginShare(service ->
                    service.startShareManageActivity(activity, intent -> {
                        intent.putExtra("intent_device_uid", uid);
                        return null;
                    }));
        } else {
            RouterServiceVdp.INSTANCE.mLoginShare(service ->
                    service.startFriendsDeviceShareActivity(activity, intent -> {
                        intent.putExtra("intent_device_uid", uid);
                        return null;
                    }));
        }
    }

    // A null channel uses the normal text color; otherwise the channel's device decides.
    public int getChannelNameColor(SubChannel subChannel) {
        if (subChannel == null) {
            return QvBaseApp.getInstance().getResources().getColor(R.color.public_text);
        }

        return getDeviceNameColor(subChannel.getDevice());
    }

    // Devices that are neither added by IP nor bound to the server are shown in the light text
    // color.
    public int getDeviceNameColor(Device device) {
        if (device == null) {
            return QvBaseApp.getInstance().getResources().getColor(R.color.public_text);
        }

        return QvBaseApp.getInstance().getResources()
                .getColor(device.isIpOrBindToServer() ? R.color.public_text : R.color.public_text_light);
    }

    // Starts a name filter after a 500 ms delay on an io thread and delivers the result on the
    // main thread. Each call stops the previous job first, so with quick typing only the last one
    // completes. An empty key returns the input list. Matching is a case-insensitive subsequence
    // test: "cm" matches "Camera" (c at 0, m at 2), but "mc" does not.
    public <T> QvObservable filterDevice(final List<T> phoneList, final String filterKey, final FilterCallback<T> callback) {
        LogUtil.i("filter: " + filterKey);

        if (objectPool == null || objectPool.getPoolSize() == 0) {
            objectPool = new ObjectPool<>(10, new MyObjectFactory<>(QvObservable.class));
        }
        if (mDeviceFilterObservable != null) {
            mDeviceFilterObservable.stop();
            objectPool.releaseObject(mDeviceFilterObservable);
        }

        mDeviceFilterObservable = objectPool.getObject();

        Observable.timer(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(aLong -> {
                            LogUtil.i("start filter: " + filterKey);
                            if (TextUtils.isEmpty(filterKey)) {
                                return phoneList;
                            }
                            long startTime = System.currentTimeMillis();
                            List<T> filterList = new ArrayList<>();

                            char[] filter = filterKey.toLowerCase(Locale.getDefault()).toCharArray();
                            char[] contact;
                            int position;
                            for (T temp : phoneList) {
                                contact = callback.getDevice(temp).getDeviceName().toLowerCase(Locale.getDefault()).toCharArray();
                                position = 0;
                                int match = 0;
                                // position carries over between filter characters, so each
                                // character must appear after the previous match.
                                for (char c : filter) {
                                    for (; position < contact.length; position++) {
                                        if (c == contact[position]) {
                                            position++;
                                            match++;
                                            break;
                                        }
                                    }
                                }

                                if (match >= filter.length) {
                                    filterList.add(temp);
                                }
                            }

                            LogUtil.i("end filter: " + filterKey + " ,use " + (System.currentTimeMillis() - startTime) + "ms");
                            return filterList;
                        }
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new QvSimpleObserver<List<T>>() {
                    @Override
                    public void onNext(@NonNull List<T> Ts) {
                        callback.onFilterComplete(Ts);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Returns the handle to the pool once the job completes.
                        objectPool.releaseObject(mDeviceFilterObservable);
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mDeviceFilterObservable.setDisposable(d);
                    }
                });

        return mDeviceFilterObservable;
    }

    // Same as filterDevice but with its own pool and handle, so both filters can run at the same
    // time.
    public <T> QvObservable filterFoldDevice(final List<T> phoneList, final String filterKey, final FilterCallback<T> callback) {
        LogUtil.i("filter: " + filterKey);

        if (objectPoolFold == null || objectPoolFold.getPoolSize() == 0) {
            objectPoolFold = new ObjectPool<>(10, new MyObjectFactory<>(QvObservable.class));
        }
        if (mDeviceFilterObservableFold != null) {
            mDeviceFilterObservableFold.stop();
            objectPoolFold.releaseObject(mDeviceFilterObservableFold);
        }

        mDeviceFilterObservableFold = objectPoolFold.getObject();

        Observable.timer(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(aLong -> {
                            LogUtil.i("start filter: " + filterKey);
                            if (TextUtils.isEmpty(filterKey)) {
                                return phoneList;
                            }
                            long startTime = System.currentTimeMillis();
                            List<T> filterList = new ArrayList<>();

                            char[] filter = filterKey.toLowerCase(Locale.getDefault()).toCharArray();
                            char[] contact;
                            int position;
                            for (T temp : phoneList) {
                                contact = callback.getDevice(temp).getDeviceName().toLowerCase(Locale.getDefault()).toCharArray();
                                position = 0;
                                int match = 0;
                                for (char c : filter) {
                                    for (; position < contact.length; position++) {
                                        if (c == contact[position]) {
                                            position++;
                                            match++;
                                            break;
                                        }
                                    }
                                }

                                if (match >= filter.length) {
                                    filterList.add(temp);
                                }
                            }

                            LogUtil.i("end filter: " + filterKey + " ,use " + (System.currentTimeMillis() - startTime) + "ms");
                            return filterList;
                        }
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new QvSimpleObserver<List<T>>() {
                    @Override
                    public void onNext(@NonNull List<T> Ts) {
                        callback.onFilterComplete(Ts);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        objectPoolFold.releaseObject(mDeviceFilterObservableFold);
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mDeviceFilterObservableFold.setDisposable(d);
                    }
                });

        return mDeviceFilterObservableFold;
    }

    // getDevice maps each entity to the Device whose name is matched; onFilterComplete runs on the
    // main thread.
    public interface FilterCallback<T> {
        void onFilterComplete(List<T> filterList);

        Device getDevice(T entity);
    }

    // Stops the current filter and destroys the pool; filterDevice builds a new pool if this one
    // then reports size 0.
    public void stopFilterClearPool() {
        if (mDeviceFilterObservable != null) {
            mDeviceFilterObservable.stop();
            mDeviceFilterObservable = null;
        }

        if (objectPool != null) {
            objectPool.destroy();
        }
    }

    // Same teardown for the fold filter's handle and pool.
    public void stopFilterClearPoolFold() {
        if (mDeviceFilterObservableFold != null) {
            mDeviceFilterObservableFold.stop();
            mDeviceFilterObservableFold = null;
        }

        if (objectPoolFold != null) {
            objectPoolFold.destroy();
        }
    }

}
