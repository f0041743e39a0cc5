/*
 * Adapts preview-screen requests to a device's player core and the device SDK, one PlayerItem at a
 * time. Most methods pass the item through checkItemFail, then forward to the item's QvPlayerCore
 * or to QvDeviceSDK keyed by the device cid, returning results through listener callbacks or
 * RxJava Observables. setDevice is the one place here that creates a core for an item that has
 * none; until then checkItemFail turns away the core calls. PTZ preset photos live under
 * AppVariate.presetPath with names derived from cid and preset id, so listing, adding and snapping
 * presets all meet at the same files.
 */
package com.taltalia.qvfun.preview.model;

import com.eapil.lib.EapilSingleFishPlayerType;
import com.velvelix.mvpart.mvp.BaseModel;
import com.taltalia.core.QvBasePlayCore;
import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.database.AppDatabase;
import com.taltalia.eye.publico.entity.Channel;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.DeviceAbility;
import com.taltalia.eye.publico.entity.FishEyeConfigInfo;
import com.taltalia.eye.publico.entity.PTZPresetBean;
import com.taltalia.eye.publico.entity.PlayerItem;
import com.taltalia.eye.publico.entity.subDevices.SubDevice;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.sdk.qv.api.QvAlarmCoreApi;
import com.taltalia.eye.sdk.qv.api.QvPlayerCoreApi;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.openapi.QvOpenApiTdkSDK;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvPTZPresetInfo;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvfun.preview.contract.PreviewCallContract;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvEncrypt;
import com.taltalia.qvlib.util.QvFileUtils;
import com.taltalia.qvweb.Alarm.bean.request.AlarmSetRecordStateReqContent;
import com.taltalia.qvweb.device.entity.QvDeviceVoiceInfo;
import com.taltalia.qvweb.device.entity.QvSmartLightInfo;
import com.taltalia.qvweb.openapitdk.bean.QvDeviceVersionReleaseNotesInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PreviewCallModel extends BaseModel implements PreviewCallContract.Model {

    /**
     * Guards most item-based methods: true, and logged, when the item, its device or its player
     * core is null. The channel is not checked, so callers that read item.getChannel() still
     * assume it is set.
     */
    private boolean checkItemFail(PlayerItem item) {
        boolean isFail = item == null || item.getDevice() == null || item.getPlayerCore() == null;
        if (isFail) LogUtil.i("checkItemFail");
        return isFail;
    }

    private String getPresetFileName(String cid, String id) {
        // Hashing cid and id together gives one fixed name per device and preset, e.g. cid "A1"
        // and id "3" give "preset_" + sha256("A1_3") + ".jpg"; getPresetList, addPreset and
        // getPresetPhoto each rebuild this same name.
        return "preset_" + QvEncrypt.sha256(cid + "_" + id) + ".jpg";
    }

    private String getPresetFilePath(String cid, String id) {
        return AppVariate.presetPath + getPresetFileName(cid, id);
    }

    @Override
    public void getPresetList(PlayerItem item, LoadListener<List<PTZPresetBean>> listener) {
        // An invalid item is reported as code -1 without calling the SDK.
        if (checkItemFail(item)) {
            listener.onResult(new QvResult<>(-1));
            return;
        }
        String cid = item.getDevice().getCid();
        QvDeviceSDK.getInstance().getPTZPreset(cid, result -> {
            // A non-zero SDK code is passed through unchanged and no list is built.
            if (result.getCode() != 0) {
                listener.onResult(new QvResult<>(result.getCode()));
                return;
            }
            List<PTZPresetBean> list = new ArrayList<>();
            for (QvPTZPresetInfo ptzPresetInfo : result.getResult()) {
                // Each bean gets the local photo path for its preset; whether that file exists is
                // not checked here.
                list.add(new PTZPresetBean(cid, ptzPresetInfo.getName(), ptzPresetInfo.getId(), getPresetFilePath(cid, ptzPresetInfo.getId())));
            }
            listener.onResult(new QvResult<>(list));
        });
    }

    @Override
    public void deletePreset(PlayerItem item, List<PTZPresetBean> items, SimpleLoadListener listener) {
        if (checkItemFail(item)) {
            listener.onResult(-1);
            return;
        }
        String cid = item.getDevice().getCid();
        List<String> presets = new ArrayList<>(items.size());
        // Only preset ids are sent, and the listener goes straight to the SDK, so it receives the
        // SDK's delete result.
        for (PTZPresetBean ptzPresetBean : items) presets.add(ptzPresetBean.getPresetId());
        QvDeviceSDK.getInstance().deletePTZPreset(cid, presets, listener);
    }

    @Override
    public void setPreset(PlayerItem item, PTZPresetBean bean, SimpleLoadListener listener) {
        if (checkItemFail(item)) {
            listener.onResult(-1);
            return;
        }
        String cid = item.getDevice().getCid();
        // Only the bean's preset id is used; its name and photo are ignored.
        QvDeviceSDK.getInstance().setPTZPreset(cid, bean.getPresetId(), listener);
    }

    @Override
    public void addPreset(PlayerItem item, PTZPresetBean bean, SimpleLoadListener listener) {
        if (checkItemFail(item)) {
            listener.onResult(-1);
            return;
        }
        String cid = item.getDevice().getCid();
        // Only the name is sent; the id used for the photo file comes back in result.getResult().
        QvDeviceSDK.getInstance().addPTZPresetEx(cid, bean.getPresetName(), result -> {
            if (result.retSuccess()) {
                // On success the photo at bean.getPhotoPath() is moved to the id-based preset path
                // so that getPresetList finds it later; on failure it is deleted. Either way the
                // listener gets the SDK code.
                QvFileUtils.renameFile(bean.getPhotoPath(), getPresetFilePath(item.getDevice().getCid(), result.getResult()));
            } else QvFileUtils.deleteFile(bean.getPhotoPath());
            listener.onResult(result.getCode());
        });
    }

    @Override
    public void setSteam(PlayerItem item, int stream) {
        if (checkItemFail(item)) return;
        LogUtil.i("setSteam: " + stream);
        // The stream is set on the live core and also stored on the channel, so the two agree.
        item.getPlayerCore().setStream(stream);
        item.getChannel().setPreviewSteam(stream);
    }

    @Override
    public void saveThumbnail(PlayerItem item) {
        if (checkItemFail(item)) return;
        LogUtil.i("Item: " + item.getTag());
        item.getPlayerCore().snapThumbnail(DeviceHelper.getInstance().getSnapThumbnailName(item.getChannel()));
    }

    @Override
    public void setWindowMode(PlayerItem item, int value) {
        if (checkItemFail(item)) return;
        Channel channel = item.getChannel();
        // Any value other than 1 clears the ratio flag. The channel is saved with update(), and
        // the core is then set from the stored flag as 1 or 0.
        channel.setRatioSize(value == 1);
        channel.update();
        item.getPlayerCore().setWindowShownMode(channel.isRationSize() ? 1 : 0);
    }

    @Override
    public void setFps(PlayerItem item, int fps) {
        if (checkItemFail(item)) return;
        item.getPlayerCore().setFps(fps);
    }

    @Override
    public void setPreviewStrategy(PlayerItem item, int value) {
        if (checkItemFail(item)) return;
        item.getPlayerCore().setPreviewStrategy(value);
    }

    @Override
    public int getPreviewStrategy(PlayerItem item) {
        // -1 marks an invalid item for both this getter and getPlayerStatus.
        if (checkItemFail(item)) return -1;
        return item.getPlayerCore().getPreviewStrategy();
    }

    @Override
    public int getPlayerStatus(PlayerItem item) {
        if (checkItemFail(item)) return -1;
        return item.getPlayerCore().getPlayerState();
    }

    @Override
    public void setDevice(PlayerItem item,
                          QvPlayerCore.PlayStatusListener callback,
                          QvBasePlayCore.TalkStatusListener talkStatusListener,
                          QvPlayerCore.DeviceInfoChangeListener deviceInfoChangeListener,
                          QvPlayerCore.DevicePortResetListener devicePortResetListener,
                          QvPlayerCore.DeviceConnectTypeListener connectTypeChangedListener) {
        // Unlike most methods, this one does not call checkItemFail, so item and its device must
        // be non-null. A null core is created here for the device cid and stored on the item,
        // which later calls rely on.
        QvPlayerCore playerCore = item.getPlayerCore();
        if (playerCore == null) {
            playerCore = QvOpenSDK.getInstance().createPlayCore(item.getDevice().getCid());
            playerCore.setConnectInner(false);// 外部模式
            item.setPlayerCore(playerCore);
        }
        DeviceAbility ability = item.getDevice().getDeviceAbility();
        // The second argument is 1 for fish-eye capable devices and 0 otherwise.
        playerCore.setPlayView(item.getSurfaceView(), ability.isSupportFishEyes() ? 1 : 0);
        if (ability.isSupportFishEyes()) {
            // The fish-eye config is loaded from the database for the channel and cached on the
            // item before its player type and fix type are applied; setFishEyeFixType and
            // setFishEyesPlayerType later update this same cached object.
            item.setFishEyeConfigInfo(AppDatabase.getFishEyeConfigInfo(item.getChannel()));
            playerCore.setFishEyesPlayerType(item.getFishEyeConfigInfo().getPreviewEapilSingleFishPlayerType());
            playerCore.setFishEyesFixType(item.getFishEyeConfigInfo().getPreviewFixType());
        }
        playerCore.setPlayStatusListener(callback, false);
        playerCore.setDeviceInfoChangeListener(deviceInfoChangeListener);
        playerCore.setDevicePortResetListener(devicePortResetListener);
        playerCore.setWindowShownMode(item.getChannel().isRationSize() ? 1 : 0);
        playerCore.setDeviceConnectTypeListener(connectTypeChangedListener);
        // XVR设备不开启预先对讲连接
        playerCore.setPreConnectTalkConnect(!item.getDevice().isXvrDevice());
        playerCore.setTalkStatusListener(talkStatusListener);
        // The call-preview flag is used once: it is cleared here, and the core is told it needs
        // the password.
        if (item.isCallPreview()) {
            item.setCallPreview(false);
            playerCore.setNeedGetPwd(true);
        }
    }

    @Override
    public void setFishEyeFixType(PlayerItem item, int type) {
        if (checkItemFail(item)) return;
        FishEyeConfigInfo info = item.getFishEyeConfigInfo();
        // The setting is persisted only when setDevice loaded a fish-eye config; the core is
        // updated either way.
        if (info != null) {
            info.setPreviewFixType(type);
            info.update();
        }
        item.getPlayerCore().setFishEyesFixType(type);
    }

    @Override
    public void setFishEyesPlayerType(PlayerItem item, EapilSingleFishPlayerType type) {
        if (checkItemFail(item)) return;
        FishEyeConfigInfo info = item.getFishEyeConfigInfo();
        // Same rule as setFishEyeFixType: persist if a config exists, and always apply the type to
        // the core.
        if (info != null) {
            info.setPreviewEapilSingleFishPlayerType(type);
            info.update();
        }
        item.getPlayerCore().setFishEyesPlayerType(type);
    }

    @Override
    public void setDeviceCallback(PlayerItem item, QvPlayerCore.DeviceCallBackImp callBack) {
        if (checkItemFail(item)) return;
        item.getPlayerCore().setDeviceCallBack(callBack);
    }

    @Override
    public int play(PlayerItem item) {
        // -3 marks an invalid item; otherwise the value comes from startPlay.
        if (checkItemFail(item)) return -3;
        QvPlayerCore playerCore = item.getPlayerCore();
        // The channel number is set on the core before startPlay is called.
        playerCore.setChannelNo(item.getChannel().getChannelNo());
        // isQueryingStatus stays true until release clears it.
        item.isQueryingStatus = true;
        return playerCore.startPlay();
    }

    @Override
    public void stop(PlayerItem item) {
        if (checkItemFail(item)) return;
        item.getPlayerCore().stop();
    }

    @Override
    public void stopStatusAll() {

    }

    @Override
    public void release(PlayerItem item) {
        if (checkItemFail(item)) return;
        LogUtil.i("release: " + item.getTag() + " " + item.getDevice().getCid());
        // The core is released but stays attached to the item, so checkItemFail still passes on
        // later calls.
        item.getPlayerCore().release();
        item.isQueryingStatus = false;
    }

    @Override
    public void recordSwitch(PlayerItem item, boolean isOpen, SimpleLoadListener listener) {
        // The listener is called with startRecordVideo's or stopRecordVideo's result. An invalid
        // item never calls it.
        if (checkItemFail(item)) return;
        if (isOpen) {
            String name = QvPlayerCoreApi.getVideoFileName(item.getDevice().getCid(), false);
            // Recordings go to AppVariate.getVideoPath() under a name built from the device cid.
            listener.onResult(item.getPlayerCore().startRecordVideo(AppVariate.getVideoPath(), name));
        } else listener.onResult(item.getPlayerCore().stopRecordVideo());
    }

    @Override
    public void snapshot(PlayerItem item) {
        if (checkItemFail(item)) return;
        // Snapshots go to the album path, under a name built from the device cid.
        item.getPlayerCore().snapShot(AppVariate.getAlbumPath(), QvPlayerCoreApi.getImageFileName(item.getDevice().getCid()));
    }

    @Override
    public File getPresetPhoto(PlayerItem item, String presetId) {
        if (checkItemFail(item)) return null;
        String fileName = getPresetFileName(item.getDevice().getCid(), presetId);
        LogUtil.i("path = " + AppVariate.presetPath + " : " + fileName);
        // The snapshot is written to the preset folder under the hashed preset name, the same path
        // getPresetList reports. The method returns null when no file exists there right after
        // this call.
        item.getPlayerCore().snapShot(AppVariate.presetPath, fileName);
        File file = new File(AppVariate.presetPath + fileName);
        if (!file.exists()) {
            LogUtil.i("file not exist");
            return null;
        }
        return file;
    }

    @Override
    public void ptzControl(PlayerItem item, int command) {
        if (checkItemFail(item)) return;
        item.getPlayerCore().ptzControl(command);
    }

    @Override
    public boolean callDeviceFunction(PlayerItem item, int command, int type, int speed) {
        // Returns false only for an invalid item; commands or types that match no branch below
        // send nothing but still return true.
        if (checkItemFail(item)) return false;
        // type 2 overrides the command; otherwise command picks the PTZ group and type the direction
        if (type == 2) item.getPlayerCore().ptzControl(4);
        else {
            switch (command) {
                case 1: {
                    // For commands 1, 2 and 3, type 0 picks the first code of the pair and any
                    // other type picks the second; e.g. command 2 with type 1 sends
                    // ptzControl(15).
                    item.getPlayerCore().ptzControl(type == 0 ? 12 : 13);
                    break;
                }
                case 2: {
                    item.getPlayerCore().ptzControl(type == 0 ? 14 : 15);
                    break;
                }
                case 3: {
                    item.getPlayerCore().ptzControl(type == 0 ? 16 : 17);
                    break;
                }
                case 4: {
                    // Only command 4 passes speed. Types 3, 4 and 5 map to codes 9, 11 and 10, and
                    // any other type sends nothing.
                    if (type == 3) item.getPlayerCore().ptzControl(9, speed);
                    else if (type == 4) item.getPlayerCore().ptzControl(11, speed);
                    else if (type == 5) item.getPlayerCore().ptzControl(10, speed);
                    break;
                }
            }
        }
        return true;
    }

    @Override
    public void ptzReSet(Device device, int type, SimpleLoadListener listener) {
        // Takes the Device directly and has no item check; the SDK calls the listener.
        QvDeviceSDK.getInstance().ptzReSet(device.getCid(), type, listener);
    }

    @Override
    public void voiceSwitch(PlayerItem item, boolean isOpen) {
        if (checkItemFail(item)) return;
        if (isOpen) item.getPlayerCore().startListen();
        else item.getPlayerCore().stopListen();
    }

    @Override
    public void talkStart(PlayerItem item, SimpleLoadListener listener) {
        if (checkItemFail(item)) return;
        // As with most methods here, an invalid item returns without ever calling the listener.
        item.getPlayerCore().startSendTalkData(listener);
    }

    @Override
    public void talkStop(PlayerItem item) {
        if (checkItemFail(item)) return;
        item.getPlayerCore().stopSendTalkData();
    }

    @Override
    public void queryDeviceVersionReleaseNotes(PlayerItem item, LoadListener<QvDeviceVersionReleaseNotesInfo> listener) {
        if (checkItemFail(item)) return;
        Device device = item.getDevice();
        // The notes are looked up by the device's latest version and its release time, not by cid.
        QvOpenApiTdkSDK.INSTANCE.getDeviceVersionReleaseNotes(device.getLatestVersion(), device.getLatestVersionReleaseTime(), listener);
    }

    @Override
    public Observable<Integer> readAllAlarmMsg(int state, List<AlarmSetRecordStateReqContent.Record> recordList) {
        AlarmSetRecordStateReqContent msg = new AlarmSetRecordStateReqContent();
        msg.setRecordList(recordList);
        msg.setState(state);
        // Every request built here is marked answered with 1, whatever state is passed.
        msg.setAnswered(1);
        return QvAlarmCoreApi.getInstance().setQvAlarmRecordRead(msg);
    }

    @Override
    public Observable<Integer> queryChannelType(PlayerItem item, int channelNo) {
        // The query runs on the io scheduler only once subscribed. Item and core are not checked
        // first, so an exception thrown inside create reaches subscribers as onError.
        return Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
            emitter.onNext(item.getPlayerCore().queryChannelType(channelNo));
            emitter.onComplete();
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public void checkPassword(PlayerItem item, String password, LoadListener<Boolean> listener) {
        if (checkItemFail(item)) return;
        // Only verifies the password with the SDK; unlocking is done by unlock or deviceUnlock.
        QvDeviceSDK.getInstance().checkUnlockPassword(item.getDevice().getCid(), password, listener);
    }

    @Override
    public void unlock(PlayerItem item, int unlock, int unlockModel, String password) {
        if (checkItemFail(item)) return;
        item.getPlayerCore().unlock(unlockModel, unlock, password);
    }

    @Override
    public void deviceUnlock(String cid, int unlockModel, int unlock, String password, SimpleLoadListener listener) {
        // Goes to the SDK by cid alone, with no player core involved, so no PlayerItem is needed.
        QvDeviceSDK.getInstance().deviceUnlock(cid, unlockModel, unlock, password, listener);
    }

    @Override
    public void setSmartLightStatus(PlayerItem item, SubDevice subDevice, boolean isOpen, SimpleLoadListener listener) {
        if (checkItemFail(item)) return;
        // A single light entry is sent, carrying the sub-device code and the on/off state, with
        // its two other fields left null.
        QvSmartLightInfo lightInfo = new QvSmartLightInfo(subDevice.getCode(), isOpen, null, null);
        QvDeviceSDK.getInstance().setSmartLightInfo(item.getDevice().getCid(), Collections.singletonList(lightInfo), listener);
    }

    @Override
    public void getSoundMessage(PlayerItem item, LoadListener<QvDeviceVoiceInfo> listener) {
        if (checkItemFail(item)) return;
        QvDeviceSDK.getInstance().getVoiceInfo(item.getDevice().getCid(), listener);
    }

    @Override
    public void playSoundMessage(PlayerItem item, QvDeviceVoiceInfo.File voiceFile, SimpleLoadListener listener) {
        if (checkItemFail(item)) return;
        // Only the voice file's id is sent, preceded by the fixed value 1.
        QvDeviceSDK.getInstance().setVoiceInfo(item.getDevice().getCid(), 1, voiceFile.getId(), listener);
    }

    @Override
    public void directSwitchChannel(PlayerItem item, int channelNo) {
        if (checkItemFail(item)) return;
        item.getPlayerCore().directSwitchChannel(channelNo);
    }

    @Override
    public void xvrTalkSwitchStart(PlayerItem item, int isOpen, int directChannel, SimpleLoadListener listener) {
        if (checkItemFail(item)) return;
        // directSwitch is true only when opening (isOpen 1) with directChannel 2; e.g. isOpen 0
        // with directChannel 2 gives false.
        boolean directSwitch = directChannel == 2 && isOpen == 1;
        item.getPlayerCore().vsuTalkStart(isOpen, directSwitch, listener);
    }

    @Override
    public void xvrTalkSwitchStop(PlayerItem item) {
        if (checkItemFail(item)) return;
        item.getPlayerCore().vsuTalkStop();
    }
}
