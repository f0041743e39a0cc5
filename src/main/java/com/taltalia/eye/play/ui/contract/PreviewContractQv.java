/*
 * Declares the preview screen's contract as three nested interfaces, Model, Presenter and View,
 * each extending its counterpart in PlayWindowBaseContractQv. The Model methods mostly take a
 * QvPlayerCore, a Device or a SubChannel, and return their results in one of three ways: directly
 * as an int or File, through a LoadListener or SimpleLoadListener, or through an RxJava
 * Observable. Presenter methods take fewer arguments than their Model namesakes. The View side is
 * made up of show, refresh and jump methods, several of which take the same value shapes the Model
 * produces.
 */
package com.taltalia.eye.play.ui.contract;

import android.content.Context;
import android.util.Pair;
import android.widget.ImageView;

import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.play.entity.ChannelRecordInfo;
import com.taltalia.eye.play.entity.PreviewMenuEnable;
import com.taltalia.eye.play.ui.view.fragment.BottomMenuPanel;
import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.PTZPresetBean;
import com.taltalia.eye.publico.entity.PlayerItem;
import com.taltalia.eye.publico.entity.PtzControlBean;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.enumerate.ChoiceMode;
import com.taltalia.eye.publico.event.MessageDeviceChangeEvent;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvDeviceOsdInfo;
import com.taltalia.qvnet.device.entity.QvAlarmOut;
import com.taltalia.qvweb.device.bean.respond.DeviceFishEyeSettingResp;
import com.taltalia.qvweb.device.bean.respond.GetIsSupportSmartLightResp;
import com.taltalia.qvweb.device.entity.NewAlarmOutInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVoiceInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAlarmVoiceInfo;

import io.reactivex.Observable;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public interface PreviewContractQv {
    interface Model extends PlayWindowBaseContractQv.Model {
        /**
         * Returns its int result directly rather than through an Observable or listener, unlike
         * most of the other Model calls.
         */
        int play(QvPlayerCore corePlayer, int channelId);

        void stop(QvPlayerCore corePlayer, int windowIndex);

        /**
         * The result is delivered as an Integer on the returned Observable, so nothing arrives
         * unless a caller subscribes to it.
         */
        Observable<Integer> modifyStream(QvPlayerCore corePlayer, int streamType);

        void directSwitchChannel(QvPlayerCore corePlayer, int channel);

        void ptzControl(QvPlayerCore corePlayer, int command);

        void release(QvPlayerCore corePlayer);

        void setPreviewStrategy(QvPlayerCore corePlayer, int previewStrategy);

        /**
         * The query delivers a typed QvDeviceAlarmVoiceInfo through LoadListener, while the
         * matching setter below reports through SimpleLoadListener, which carries no type
         * parameter.
         */
        void queryIpsBroadcastInfo(Device device, LoadListener<QvDeviceAlarmVoiceInfo> listener);

        void setIpsBroadcast(QvAlarmVoiceInfo qvAlarmVoiceInfo, Device device, SimpleLoadListener listener);

        /**
         * Needs the player core, the sub-channel and its Device together, and emits the channel
         * type as an Integer.
         */
        Observable<Integer> queryChannelType(QvPlayerCore corePlayer, SubChannel subChannel, Device device);

        void setPrivacyModeSwitch(SubChannel subChannel, SimpleLoadListener listener);

        /**
         * Presets come back as a List of PTZPresetBean through the listener; the add, delete and
         * set calls below report only completion through SimpleLoadListener.
         */
        void getPresetList(QvPlayerCore corePlayer, LoadListener<List<PTZPresetBean>> listener);

        /**
         * Returns a File directly, looked up by the name argument; the Presenter form of this
         * method takes no name.
         */
        File getPresetPhoto(QvPlayerCore corePlayer, String name);

        void addPreset(QvPlayerCore corePlayer, PTZPresetBean ptzPresetBean, SimpleLoadListener listener);

        /**
         * Takes a whole List, so one call can remove several presets; the View's showPresetDelete
         * receives the same player core and list shape.
         */
        void deletePreset(QvPlayerCore corePlayer, List<PTZPresetBean> deleteList, SimpleLoadListener listener);

        void setPreset(QvPlayerCore corePlayer, PTZPresetBean ptzPresetBean, SimpleLoadListener listener);

        Observable<Integer> modifySmartLightMode(QvPlayerCore corePlayer, int channel, int lightMode);

        /**
         * Takes the smart light enable state as an int input and emits an Integer, just like
         * modifySmartLightMode above.
         */
        Observable<Integer> querySmartLightEnable(QvPlayerCore corePlayer, int channel, int smartLightEnableState);

        /**
         * Emits an Integer paired with a boolean array, which is the same pair of values the
         * View's two-argument showSmartLightSwitchView accepts.
         */
        Observable<Pair<Integer, boolean[]>> querySmartLightMode(QvPlayerCore corePlayer, int channel);

        void recordSwitch(final PlayerItem playerItem, boolean isRecording, final SimpleLoadListener simpleLoadListener);

        /**
         * isIpsDev lets the same call serve both talk kinds, which the Presenter splits into
         * openTalk and openIpsTalk.
         */
        void openTalkSwitch(QvPlayerCore corePlayer, final int talkType, boolean isIpsDev, final SimpleLoadListener simpleLoadListener);

        void ptzReSet(Device device, int channel, SimpleLoadListener listener);

        void closeTalkSwitch(QvPlayerCore corePlayer);

        /**
         * Works on the whole map of player cores, keyed by Integer, at once rather than on a
         * single core.
         */
        void updatePlayViewMode(ConcurrentHashMap<Integer, QvPlayerCore> preViewPlayerCoreJobMap, int layoutNum);

        /**
         * Unlike the Presenter's unlock, this form takes the player core, a seconds value, the
         * channel and the password, but no unlock count or direct flag.
         */
        void unlock(QvPlayerCore corePlayer, int second, int channel, String password);

        /**
         * Addresses the device by its did string rather than by a Device object; the config is
         * returned as a List of QvAlarmOut.
         */
        void getAlarmOutConfig(String did, int channel, LoadListener<List<QvAlarmOut>> listener);

        void setAlarmOutConfig(String did, int alarmOutIndex, QvAlarmOut qvAlarmOut, SimpleLoadListener listener);

        /**
         * Has the same signature and emitted type as queryDeviceFisheyeState below; the two differ
         * only in name.
         */
        Observable<DeviceFishEyeSettingResp.Body.Content.Channel> queryDeviceFisheyeStateNew(String did);

        Observable<DeviceFishEyeSettingResp.Body.Content.Channel> queryDeviceFisheyeState(String did);

        /**
         * setMode plus two free-form string parameters; the Presenter's change and set methods
         * pass an action string and a param string in the same slots.
         */
        Observable<Integer> setDeviceFisheyeState(String did, int setMode, String param1, String param2);

        /**
         * Emits the device list wrapped in AppComResult.
         */
        Observable<AppComResult<List<Device>>> queryDeviceList();

        void getIsSupportSmartLight(SubChannel subChannel, LoadListener<GetIsSupportSmartLightResp> listener);

        void getNewAlarmOutConfig(SubChannel subChannel, LoadListener<NewAlarmOutInfo> listener);

        /**
         * Identifies the output by did, channelNo and outNo, and also takes a doublePulse int and
         * a linkmode string.
         */
        void setNewAlarmOutConfig(String did, int channelNo, int outNo, int doublePulse, String linkmode, SimpleLoadListener listener);

        void setDeviceShareStatus(String did, boolean isShare, SimpleLoadListener listener);

        void snapThumbnail(SubChannel subChannel, QvPlayerCore corePlayer);

        void modifyDevicePwd(Device device, LoadListener<Device> listener);

        void switchDeviceArmingMode(Device device, SimpleLoadListener listener);

        void updateModifyDeviceInfo(Device device, LoadListener<Device> loadListener);
    }

    /**
     * Most methods return void; the few that return values are talkSwitch, getSecondMenuType,
     * getPresetList's photo counterpart, switchPlaybackMode, allPlaySwitch and
     * getBottomMenuEnableState.
     */
    interface Presenter extends PlayWindowBaseContractQv.Presenter {
        void swapWindow(int fromPosition, int toPosition);

        void stopAllChannel();

        void channelSwitch(SubChannel subChannel);

        void previewSwitch(QvPlayerCore corePlayer, boolean isStart, int currentChannelIndex);

        void windowNumChangeSwitch();

        /**
         * Overload of the no-argument form that takes the target window count explicitly.
         */
        void windowNumChangeSwitch(int windowNum);

        void saveLastPreviewChannel();

        void restoreLastPreviewStateMessage();

        void restoreWindowNumSwitchMenu();

        int getSecondMenuType();

        void preConnect();

        void setSecondMenuType(int type);

        void correctSubMenuState(boolean setCustomWindowSize);

        /**
         * Returns boxed Boolean, so null is a possible value and unboxing a null result would
         * throw NullPointerException.
         */
        Boolean talkSwitch();

        /**
         * Overloads openTalk(int) further down; this form also takes an isTee flag and a forced
         * type.
         */
        void openTalk(boolean isTee, int forceType);

        void streamSwitch(int modifyStreamType);

        void streamMenuSwitch();

        void smartLightMenuSwitch();

        void smartLightSwitch(int smartLightMode);

        void alarmOutputSwitch();

        void alarmVoiceLightSwitch();

        void setAlarmOutConfig(QvAlarmOut qvAlarmOut);

        void setNewAlarmOutConfig(NewAlarmOutInfo.Channel channel);

        void setNewNvrAlarmOutConfig(NewAlarmOutInfo.LocalChannel localChannel);

        void startPlay();

        /**
         * onlyStopSelectWindow narrows the stop to the selected window, and needClearStopInfo is a
         * separate flag.
         */
        void allStopSwitch(boolean onlyStopSelectWindow, boolean needClearStopInfo);

        /**
         * The two-flag form and the three-flag form below differ only by talkHangUpInPreviewModule.
         */
        void stopAllPlay(boolean sleepReplay, boolean releaseAllPlayer);

        /**
         * Binds a window position to a player core and sub-channel; isInitPlayParam is an extra
         * flag that startReConnectThread below does not take.
         */
        void setPlayParams(int position, QvPlayerCore corePlayer, SubChannel subChannel, boolean isInitPlayParam);

        void startReConnectThread(int position, QvPlayerCore corePlayer, SubChannel subChannel);

        void ptzControl(QvPlayerCore corePlayer, int command);

        void ptzModeSwitch();

        void closePtzModeSwitch();

        void ptzReSet(Device device, int channel);

        void corridorModeSwitch();

        void faceMenuSwitch();

        void humanTrackSwitch();

        void previewJumpPlaybackSwitch();

        void previewJumpPlaybackSwitchChannel();

        void privacyModeSwitch();

        void correctSmartLightBackground();

        void getPresetList(QvPlayerCore corePlayer);

        /**
         * Takes no name, unlike the Model's getPresetPhoto(corePlayer, name).
         */
        File getPresetPhoto(QvPlayerCore corePlayer);

        void addPreset(QvPlayerCore corePlayer, PTZPresetBean ptzPresetBean);

        void deletePreset(QvPlayerCore corePlayer, List<PTZPresetBean> deleteList);

        void setPreset(QvPlayerCore corePlayer, PTZPresetBean ptzPresetBean);

        void collectSwitch();

        /**
         * Returns a boolean, while the View's switchPlaybackMode takes a boolean show flag and
         * returns nothing.
         */
        boolean switchPlaybackMode(QvPlayerCore corePlayer);

        void updateDevRecordState(ChannelRecordInfo channelRecordInfo);

        void queryDeviceList();

        /**
         * isDelete and changeScreen are independent flags, separate from both allStopSwitch and
         * stopAllPlay.
         */
        void stopAll(boolean isDelete, boolean changeScreen);

        void deleteWindow(int windowPosition);

        void deleteVdpChannel();

        void changeDeviceFisheyeState(String did, int setFishActionId, String action, String param);

        void queryDeviceFisheyeState(String did);

        void queryDeviceFisheyeStateIpAdd(String ip);

        void setDeviceFisheyeState(String did, int setFishActionId, String action, String param);

        void setDeviceShareStatus(String did, boolean isShare);

        void shareCancel(String did);

        void refreshDevListAndCheckNewShare();

        void clearAllView();

        /**
         * The type and isDirect arguments have the same shape as the View's
         * showEnterPassword(alFileType, isDirect).
         */
        void checkUnlockPassword(String password, int type, boolean isDirect);

        void unlock(int unlockNum, String password, boolean isUnlockDirect);

        void openTalk(int type);

        void openIpsTalk(int type);

        /**
         * Takes three positions for one click: the page index, the item index within the page, and
         * the global position.
         */
        void clickPlayWindow(int pageIndex, int itemIndex, int globalPos);

        void setIpsBroadcast(QvAlarmVoiceInfo info, Device device);

        boolean allPlaySwitch();

        void preparePcList(int windowNumSelected);

        PreviewMenuEnable getBottomMenuEnableState();

        void pauseOrResumePlay(boolean isUserPause);

        /**
         * Adds talkHangUpInPreviewModule to the two-flag stopAllPlay above.
         */
        void stopAllPlay(boolean sleepReplay, boolean releaseAllPlayer, boolean talkHangUpInPreviewModule);

        void queryIpsBroadcastInfo();

        void modifyDevicePwd(Device device);

        void updateDeviceInfo(MessageDeviceChangeEvent event);

        void switchDeviceArming();

        void updatePresetThumbnail(QvPlayerCore corePlayer, PTZPresetBean ptzPresetBean);
    }

    /**
     * Every method returns void except setPlayViewLayout, getBottomMenu and getTitle, so this side
     * mostly receives state and does not report back.
     */
    interface View extends PlayWindowBaseContractQv.View {
        /**
         * Returns an ImageView for the chosen window count rather than void.
         */
        ImageView setPlayViewLayout(int windowNum);

        void changeWindowNum(int windowNum);

        void hideAllDialog();

        void backToLastWindowNum();

        void showRecordView(String title);

        void setRedBlueLightStatus(HashMap<Integer, Integer> status);

        void switchPlaybackMode(boolean show);

        void showPTZControlLoading(boolean isLoading);

        BottomMenuPanel getBottomMenu();

        void showSelectedDeviceBgView(int windowPosition);

        void changeTopDevBgColor(SubChannel subChannel);

        void showRecordState(PlayerItem playerItem, boolean isPlaybackMode);

        void showChannelState(int position, Device device);

        void refreshPreview();

        /**
         * The refresh overloads take either no argument, a current device id, or (for
         * refreshModifyPreview) a device id.
         */
        void refreshPreview(String currentDevId);

        void refreshModifyPreview(String devId);

        void refreshMenuWindowNum(int winNum);

        void setCurrentCid();

        void showZoomSizeView(String zoomSize, boolean showPtz);

        void changePreviewViewSwitchView();

        void showWindowMenuView(boolean isAllShow);

        void showAllStopSwitchView(boolean isAllShow);

        void showPtzModeSwitchView(boolean isAllShow);

        void showPlaySwitchView(boolean isAllShow);

        void showTalkSwitchView(boolean isAllShow);

        void showTalkDevTypeSelectPopView();

        void showTalkDevTypeSelectIpsPopView();

        void showStreamSwitchView(int streamMode);

        void showZoomSwitchView(int position, boolean isOn);

        void showSmartLightSwitchView(int smartLightMode);

        /**
         * Adds the per-option enable flags to the single-argument form, matching the pair emitted
         * by the Model's querySmartLightMode.
         */
        void showSmartLightSwitchView(int smartLightMode, boolean[] smartLightEnable);

        void showalarmVoiceLightSwitchView();

        void showSecondMenuView(int menuType, boolean isPortrait);

        void showTalkTimeSwitchView(boolean visibility);

        void showFrameRateView(int speed);

        /**
         * Deprecated. New callers should use the single-argument showFrameRateView, which does not
         * take the frame speed.
         */
        @Deprecated
        void showFrameRateView(int byteSpeed, int frameSpeed);

        void switchPtzModeView(boolean visibility);

        void showFishEyeView(DeviceFishEyeSettingResp.Body.Content.Channel channel);

        void showAlarmOutConfigDialog(List<QvAlarmOut> alarmOuts);

        void showNewAlarmOutConfigDialog(NewAlarmOutInfo newAlarmOutInfo);

        void showPageIndicatorView(int pageCount, int pageIndex);

        void showOrHidePreset(boolean showOrHide);

        void showPresetList(QvPlayerCore corePlayer,List<PTZPresetBean> ptzPresetBeans);

        void showPresetDelete(QvPlayerCore corePlayer,List<PTZPresetBean> deleteList);

        void showPresetDataChange();

        void refreshPresetList(PtzControlBean ptzControlBean);

        void showCorridorModeSwitchView(boolean isAllShow);

        @Override
        void showAudioSwitchView(boolean isAllShow);

        void showWindowStatus(QvPlayerCore corePlayer, int windowStatus);

        void showUnlockState(int unlockState);

        void showDirectUnlockState(int directState);

        void jumpToSelectFaceDatabaseView(int winNum);

        void jumpToFaceDatabaseListView();

        void jumpToSelectFavoriteChannelView();

        void showFaceMenuPopView();

        /**
         * Like the other visibility setters that follow, this one takes a boxed Boolean, so a null
         * argument is possible at the type level.
         */
        void showLightAndVoice(Boolean visibility);

        void showUnlockEnable(Boolean visibility);

        void showIpsBroadcastEnable(Boolean visibility);

        void showFishEyeEnable(Boolean visibility);

        void showVdpMenuType(Boolean visibility);

        void showTopDeviceListLoading();

        void showGetTopDeviceListSucceed(List<Device> allTopDevice);

        void showGetTopDeviceListFailed();

        void showIpsVoiceView(List<QvDeviceAlarmVoiceInfo.File> files, Device device);

        void jumpToSelectChannelView(ChoiceMode mode);

        String getTitle();

        void showNoSupportZeroChannelView();

        void showJumpPlayback(SubChannel subChannel, boolean isFullScreen);

        void showWaitAcceptShareDialog(Context context, Device device);

        void showPrivacyModeMenuView(Boolean visibility);

        void enableSmartLightView(boolean isEnabled);

        void showEnterPassword(int alFileType, boolean isDirect);

        /**
         * Takes the player core along with the OSD data, so each update is tied to a specific
         * window's core.
         */
        void showOsdInfo(QvPlayerCore corePlayer, QvDeviceOsdInfo qvDeviceOsdInfo);

        void showOsdTime(QvPlayerCore corePlayer, long time);

        void showHumanTrackMenuView(Boolean visibility);

        void setRealtimeOrFluentStatus(boolean isFluent);

        void showDeviceArmingMenuView(Boolean visibility);

        void showTitle(String title);

        void showBottomMenuEnableState(PreviewMenuEnable enableState);

        /**
         * Takes no argument, unlike showBottomMenuEnableState, which receives a PreviewMenuEnable.
         */
        void showBottomMenuEnableStateOpen();
    }
}
