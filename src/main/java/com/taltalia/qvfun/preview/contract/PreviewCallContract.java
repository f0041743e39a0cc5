/*
 * Declares the MVP contract for a preview screen that also handles incoming calls, unlocking and
 * alarm messages. The View receives results as show*, hide* and setActivityTitle calls, the
 * Presenter takes user actions, mostly without a window argument, and the Model works per
 * PlayerItem and answers through LoadListener, SimpleLoadListener or an RxJava Observable.
 * Model.setDevice and setDeviceCallback attach player-core listeners to a window.
 * Presenter.setCurrentFocus is the declared way to choose the selected window, which argument-free
 * calls such as snapshot, recordSwitch and stop have no other way to be told about.
 */
package com.taltalia.qvfun.preview.contract;

import com.eapil.lib.EapilSingleFishPlayerType;
import com.velvelix.mvpart.mvp.IModel;
import com.velvelix.mvpart.mvp.IPresenter;
import com.velvelix.mvpart.mvp.IView;
import com.taltalia.core.QvBasePlayCore;
import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.publico.entity.Channel;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.PTZPresetBean;
import com.taltalia.eye.publico.entity.PlayerItem;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.entity.subDevices.SubDevice;
import com.taltalia.eye.push.entity.AlarmMessageInfo;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvDeviceOsdInfo;
import com.taltalia.qvweb.Alarm.bean.request.AlarmSetRecordStateReqContent;
import com.taltalia.qvweb.device.entity.QvDeviceVoiceInfo;
import com.taltalia.qvweb.openapitdk.bean.QvDeviceVersionReleaseNotesInfo;

import io.reactivex.Observable;

import java.io.File;
import java.util.List;

/**
 * Nested interfaces of an interface are implicitly public and static, so implementations refer to
 * them as PreviewCallContract.View, PreviewCallContract.Model and PreviewCallContract.Presenter.
 */
public interface PreviewCallContract {
    /**
     * Every method here returns void except getWindowNum, so through this interface the presenter
     * can read no view state other than the window count.
     */
    interface View extends IView{
        /**
         * Takes the finished title text; only a String is passed, so any lookup of device or
         * channel names happens before the call.
         */
        void setActivityTitle(String title);
        /**
         * 启动录像动画
         * @param timeStr 视频名称
         */
        void showRecordView(String timeStr);

        /**
         * 显示录像状态
         * @param playerItem 窗体
         * @param isOn 是否录像中
         */
        void showRecordState(PlayerItem playerItem, boolean isOn);

        /**
         * 显示预览状态
         * @param isOn 是否预览中
         */
        void showPreviewState(boolean isOn);
        /**
         * 启动抓拍动画
         */
        void showSnapShotView();
        /**
         * 控制按钮
         * @param isOn
         */
        void showControlLightSuccess(boolean isOn);
        /**
         * 显示鱼眼
         * @param playerType
         * @param fixType
         */
        void showFishEye(EapilSingleFishPlayerType playerType , int fixType);
        /**
         * 隐藏鱼眼界面
         */
        void hideFishEye();
        /**
         * 设备接收电话，接听
         */
        void showAccept();
        /**
         * 设备接收电话，挂断
         */
        void showRefuseFinish();
        /**
         * 挂断成功
         */
        void showRefuse();
        /**
         * 设备已接听
         */
        void showDeviceReceived();
        /**
         * 显示当前帧率，并启动定时，定时关闭
         * @param fps 当前帧率FPS
         */
        void showFpsState(int fps);
        /**
         *  当前播放为主码流或者子码流
         * @param stream 码流，主码流或者子码流
         */
        void showStreamView(int stream);
        /**
         *  当前播放为主码流或者子码流
         * @param streamType 码流，主码流或者子码流
         */
        void showStreamNewView(int streamType);
        /**
         *  当前跟踪状态： 关闭、跟踪
         * @param isOn 关闭、跟踪
         */
        void showTrackState(boolean isOn);
        /**
         *  当前版本是否更新
         * @param isNew 是否为新版本
         */
        void showVersionState(boolean isNew);

        /**
         *  当前获取可播放列表的数量
         * @param playerItems 可播放列表的列表
         * @param num 设备的通道数
         */
        void showPlayAbleDevice(List<Channel> playerItems,int num);

        /**
         * 之前选择没有设备进行预览
         */
        void showSelectNoDevice();

        /**
         *  当前通话按钮显示状态，显示、隐藏
         * @param state 是否显示通话按钮
         */
        void showTalkButtonState(boolean state);

        /**
         * 显示对讲状态
         * @param isOn 是否对讲中
         */
        void showTalkState(boolean isOn);
        /**
         *  当前播放视频的码率
         * @param kilobytes 视频码率
         */
        void showPreviewSpeed(PlayerItem playerItem , int kilobytes);

        /**
         *  当前解锁状态
         * @param state 解锁状态
         */
        void showUnlockState(int state);

        /**
         * 显示设备的OSD信息
         */
        void showOsdInfo(PlayerItem playerItem, QvDeviceOsdInfo osdInfo);
        /**
         * 显示设备的OSD时间
         * @param osdTime
         */
        void showOsdTime(PlayerItem playerItem, long osdTime);

        /**
         * 隐藏设备的OSD信息
         */
        void hideOSD(PlayerItem playerItem);
        /**
         * 显示当前视图预览状态
         * @param playerItem 窗体
         * @param playerState  预览状态
         */
        void showWindowStatus(PlayerItem playerItem , int playerState);
        /**
         * 解锁输入密码
         */
        void showEnterPassword(int unlockType,boolean modifyPassword);

        /**
         * 是否显示云台控制的加载框
         * @param isShow
         */
        void showPTZControlLoading(boolean isShow);

        /**
         * 显示预置位列表
         * @param playerItem
         * @param presets
         */
        void showPresetList(PlayerItem playerItem, List<PTZPresetBean> presets);

        /**
         * 显示预置位删除
         * @param playerItem
         * @param presets
         */
        void showPresetDelete(PlayerItem playerItem, List<PTZPresetBean> presets);

        /**
         * 预置位数据变化
         */
        void showPresetDataChange();

        /**
         * 显示通道信息
         * @param state  连接状况
         * @param device 设备信息
         */
        void showChannelState(int state, Device device);

        /**
         * 视图信息
         *
         * @param playerItem 视图实例信息
         * @param connectType 连接模式
         */
        void showPreviewInfo(PlayerItem playerItem, int connectType);
        /**
         * 显示连接模式
         *
         * @param connectType 连接模式
         */
        void showConnectType(int connectType);

        /**
         * 显示设备是否为新版本
         */
        void showNewDeviceVersion(PlayerItem playerItem, QvDeviceVersionReleaseNotesInfo releaseNotesInfo);

        /**
         * 显示语音留言列表
         */
        void showSoundMessageList(List<QvDeviceVoiceInfo.File> fileList);

        /**
         * 语音留言播放成功
         */
        void showSoundMessagePlaySuccess();

        /**
         * 显示电池信息
         * @param playerItem
         * @param charging
         */
        void showBatterInfo(PlayerItem playerItem, boolean charging);

        /**
         * 显示休眠提示
         */
        void showBatterTimeout(PlayerItem playerItem);

        /**
         * 显示休眠屏蔽
         */
        void showBatterTimeoutCancel();

        /**
         * 显示推流直接解锁的状态
         * @param state
         */
        void showDirectUnlockState(int state);

        /**
         * 获取当前窗口的个数
         */
        int getWindowNum();

        /**
         * 显示无网络提示
         */
        void showNetworkTip();

        /**
         * Receives the strategy as a plain int, the same type that Model.getPreviewStrategy
         * returns and Model.setPreviewStrategy takes for a PlayerItem.
         */
        void showPreviewStrategy(int strategy);

        /**
         * Receives the window mode as an int, the same type Presenter.setWindowMode takes and
         * Presenter.getWindowMode returns.
         */
        void showWindowMode(int windowMode);

        /**
         * 显示请求强制修改密码对话框
         * @param device 设备
         */
        void showAuthCodeForceModifyDialog(Device device);

        /**
         * A single flag with no PlayerItem, so this call cannot single out one window by itself.
         */
        void showDefaultBackground(boolean isShow);

        /**
         * Two independent flags, so all four combinations of isDoorTalk and connected can arrive
         * and the view has to handle each.
         */
        void showTalkInfo(boolean isDoorTalk, boolean connected);

        /**
         * Takes the online flag itself rather than a visibility flag, so the mapping from online
         * state to shown or hidden unlock controls lives in the view.
         */
        void showOrHideUnlock(boolean isOnLine);

        /**
         * Same online-flag pattern for the talk controls; no PlayerItem is passed, so the flag
         * alone decides.
         */
        void showOrHideTalkFunction(boolean isOnLine);

        /**
         * Same online-flag pattern, applied to the Vsu function controls.
         */
        void showOrHideVsuFunction(boolean isOnLine);

        /**
         * Same online-flag pattern for the preset controls, whose contents come through
         * showPresetList and showPresetDelete.
         */
        void showOrHidePreset(boolean isOnLine);

        /**
         * The parameter is spelled isOnline while its neighbours use isOnLine; this has no effect
         * on callers, since Java matches interface methods by parameter types only.
         */
        void showOrHidePtzReSet(boolean isOnline);
    }

    /**
     * 获得Model的实体
     */
    interface Model extends IModel{

        /**
         * 功能：设置窗体参数
         */
        void setDevice(PlayerItem playerItem,
                       QvPlayerCore.PlayStatusListener playerStatusListener,
                       QvBasePlayCore.TalkStatusListener talkStatusListener,
                       QvPlayerCore.DeviceInfoChangeListener devDeviceInfoChangeListener,
                       QvPlayerCore.DevicePortResetListener devicePortResetListener,
                       QvPlayerCore.DeviceConnectTypeListener connectTypeListener);
        /**
         * Registers one DeviceCallBackImp for the given window, separate from the five listeners
         * passed to setDevice, so a caller that needs both kinds of events makes both calls.
         */
        void setDeviceCallback(PlayerItem playerItem, QvPlayerCore.DeviceCallBackImp callBack);

        /**
         * 功能：获取窗体设备状态
         * @return PlayerCore.PlayStatus 设备状态
         */
        int getPlayerStatus(PlayerItem playerItem);

        /**
         * 功能：开始预览
         * @return 预览结果
         */
        int play(PlayerItem playerItem);

        /**
         * 功能：播放停止
         */
        void stop(PlayerItem playerItem);

        /**
         * 释放Player中所有PlayStatus 为 NORMAL 的设备
         */
        void stopStatusAll();
        /**
         * 设备码流切换
         * @param stream 原码流
         */
        void setSteam(PlayerItem playerItem, int stream);

        /**
         * 校验密码
         * @param playerItem 播放窗体
         * @param password 密码
         */
        void checkPassword(PlayerItem playerItem, String password, LoadListener<Boolean> listener);

        /**
         * 播放语音留言
         * @param  playerItem 窗体
         */
        void playSoundMessage(PlayerItem playerItem, QvDeviceVoiceInfo.File file, SimpleLoadListener listener);

        /**
         * The result arrives as a whole QvDeviceVoiceInfo, while View.showSoundMessageList takes a
         * List of QvDeviceVoiceInfo.File, so the presenter has to pull the files out between the
         * two calls.
         */
        void getSoundMessage(PlayerItem playerItem, LoadListener<QvDeviceVoiceInfo> listener);
        /**
         * 声音开关
         */
        void voiceSwitch(PlayerItem playerItem, boolean isOn);

        /**
         * 按钮推流控制
         * @param playerItem 窗体
         */
        boolean callDeviceFunction(PlayerItem playerItem, int controlNum, int data, int lenght);

        /**
         * 修改智能灯状态
         * @param subDevice
         * @param playerItem
         */
        void setSmartLightStatus(PlayerItem playerItem, SubDevice subDevice, boolean openOrClose, SimpleLoadListener listener);

        /**
         * 对讲开始
         * @param playerItem 窗体
         */
        void talkStart(PlayerItem playerItem, SimpleLoadListener listener);

        /**
         * 对讲停止
         * @param playerItem 窗体
         */
        void talkStop(PlayerItem playerItem);

        /**
         * 解锁控制
         */
        void unlock(PlayerItem playerItem, int scene, int inease, String deviceId);

        /**
         * 录像控制
         */
        void recordSwitch(PlayerItem playerItem, boolean autoCancel, SimpleLoadListener listener);

        /**
         * 对讲开始
         * @param playerItem 窗体
         */
        void xvrTalkSwitchStart(PlayerItem playerItem, int position, int busNo, SimpleLoadListener listener);

        /**
         * 对讲停止
         */
        void xvrTalkSwitchStop(PlayerItem playerItem);


        /**
         * 功能抓拍截图
         */
        void snapshot(PlayerItem playerItem);
        /**
         * 释放播放设备资源
         * @param playerItem 窗体
         */
        void release(PlayerItem playerItem);
        /**
         * ptzControl
         * @param playerItem 窗体
         * @param PtzControl 控制类型
         */
        void ptzControl(final PlayerItem playerItem, final int PtzControl) ;

        /**
         * 预置位查看
         * @param playerItem
         */
        void getPresetList(PlayerItem playerItem, LoadListener<List<PTZPresetBean>> loadListener);

        /**
         * Takes a whole list of presets, so one request covers a batch delete; completion comes
         * back on the SimpleLoadListener.
         */
        void deletePreset(PlayerItem playerItem, List<PTZPresetBean> presets, SimpleLoadListener loadListener);

        /**
         * The final modifiers on these interface parameters do not bind implementations, which may
         * declare the same parameters with or without final.
         */
        void addPreset(final PlayerItem playerItem, final PTZPresetBean preset, final SimpleLoadListener loadListener);

        /**
         * Same shape as addPreset: one preset and a listener, with the PlayerItem naming the
         * window whose device the preset belongs to.
         */
        void setPreset(final PlayerItem playerItem, final PTZPresetBean preset, final SimpleLoadListener loadListener);

        /**
         * Unlike the other preset calls it takes a Device and an explicit channel number instead
         * of a PlayerItem, so the caller needs no window object for the target.
         */
        void ptzReSet(Device device, int channel, SimpleLoadListener loadListener) ;

        /**
         * 获取预置位图片
         * @param playerItem
         */
        File getPresetPhoto(PlayerItem playerItem, String fileName);
        /**
         * 保存缩略图
         * @param playerItem
         */
        void saveThumbnail(PlayerItem playerItem);
        /**
         * 设置帧率
         * @param fps 目标帧率
         */
        void setFps(final PlayerItem playerItem, final int fps);
        /**
         * 设置鱼眼播放类型
         */
        void setFishEyesPlayerType(PlayerItem playerItem, EapilSingleFishPlayerType eapilSingleFishPlayerType);
        /**
         * 设置鱼眼安装类型
         */
        void setFishEyeFixType(PlayerItem playerItem, int fixType);
        /**
         * 设置窗口模式
         */
        void setWindowMode(PlayerItem playerItem, int windowMode);
        /**
         * 直接切换通道
         */
        void directSwitchChannel(PlayerItem currentPlayerItem, int channel);

        /**
         * @description 查看固件版本发布说明
         * @param loadListener  loadListener
         */
        void queryDeviceVersionReleaseNotes(PlayerItem playerItem, LoadListener<QvDeviceVersionReleaseNotesInfo> loadListener);

        int getPreviewStrategy(PlayerItem playerItem);

        void setPreviewStrategy(PlayerItem playerItem, int strategy);

        /**
         * 解锁
         * @param streamId
         * @param unlockType
         * @param configType
         * @param oldPass
         */
        void deviceUnlock(String streamId, int unlockType, int configType, String oldPass, SimpleLoadListener listener);

        //根据通道获取设备类型
        Observable<Integer> queryChannelType(PlayerItem currentPlayerItem, int channel);
        /**
         * Returns an RxJava Observable<Integer> instead of taking a listener, so the caller sets
         * threads and error handling when subscribing; its type and record list match the
         * parameters of Presenter.setReadAllMessage.
         */
        Observable<Integer> readAllAlarmMsg(int type ,List<AlarmSetRecordStateReqContent.Record> records);
    }

    /**
     * Calls come from the view; seven methods return a value directly (getPreviewTimeout,
     * checkDevicePreview, getWindowMode, getPresetPhoto, getTalkSendState, getIsFirstPreview and
     * isPlaying), and the rest return void, including getPresetList, getPlayAbleList,
     * getSoundMessageList and getTalkStatus despite their get prefix.
     */
    interface  Presenter extends IPresenter {

        /**
         * 移除窗口设备
         */
        void removeDevice(PlayerItem selectPlayerItem);
        /**
         * 设置窗口设备
         */
        void setDevice(PlayerItem currentPlayerItem);
        /**
         * 启动播放视频
         */
        void previewSwitch(final PlayerItem currentPlayerItem);
        /**
         * 启动播放视频
         */
        void previewSwitch(PlayerItem currentPlayerItem, boolean fromResume);
        /**
         * 获取预览超时时间
         */
        int getPreviewTimeout();
        /**
         * 恢复预览
         */
        void previewResume(PlayerItem currentPlayerItem);
        /**
         * 暂停预览
         */
        void previewPause(PlayerItem currentPlayerItem);
        /**
         * 全部预览开关
         */
        void previewAllSwitch(boolean isClick);

        /**
         * 重新预览，如果预览类型不同
         */
        void rePreview();
        /**
         * 鱼眼类型判断处理
         */
        void checkNeedChangeStream(PlayerItem playerItem);

        /**
         * 停止播放
         */
        void stop();


        /**
         * 录像控制
         */
        void recordSwitch();

        /**
         * 跟踪控制 隐藏
         */
        void trackSwitch();

        /**
         * 码流切换 主/子切换
         * @param playerItem 选中窗体
         */
        void steamSwitch(PlayerItem playerItem);

        /**
         * 码流切换 主/子/省流量 切换
         * @param playerItem 选中窗体
         * @param streamType
         */
        void steamSwitchNew(PlayerItem playerItem, int streamType);

        /**
         * Its arguments run password, way, isStream, while unlock below takes unlockType first and
         * password second, so moving a call from one method to the other needs the arguments
         * reordered.
         */
        void checkUnlockPassword(String password, int way, boolean isStream);

        /**
         * 电池信息变化
         */
        void onBatterInfoChange(String batteryInfo);

        /**
         * 休眠超时
         */
        void batterTimeout(PlayerItem playerItem);

        /**
         * 继续预览
         */
        void batterContinue(PlayerItem playerItem);

        /**
         * 是否该窗体可预览
         * @param playerItem
         * @return
         */
        boolean checkDevicePreview(PlayerItem playerItem);

        /**
         * 码设置帧率
         * @param fps 帧率
         */
        void setFps(int fps);

        /**
         * Presenter-level setter with no PlayerItem, while Model.setWindowMode takes one, so the
         * presenter has to decide which window or windows the mode reaches.
         */
        void setWindowMode(int windowMode);

        /**
         * Reads the mode back as an int, the same type the View's showWindowMode receives.
         */
        int getWindowMode();
        /**
         * 设置窗口比例
         */
        void setWindowScale(PlayerItem PlayerItem, String windowScale);
        /**
         * 设置当前处于对讲状态
         */
        void setTalkInner(boolean isInner);
        /**
         * 对讲发送数据  true /false
         */
        void talkDataSend(boolean isSend);
        /**
         * 设置当前选中窗体
         * @param currentPlayerItem 选中窗体
         */
        void setCurrentFocus(PlayerItem currentPlayerItem);

        /**
         * 功能抓拍截图
         */
        void snapshot();

        /**
         * 按钮推流控制
         * @param playerItem 窗体
         */
        void callDeviceFunction(PlayerItem playerItem,  int callIndex, int status, int windowNum);

        /**设备网络切换
         *
         */
        void onNetWorkConnState();

        /**
         * ptzControl
         * @param playerItem 窗体
         * @param PtzControl 控制类型
         */
        void ptzControl(PlayerItem playerItem, final int PtzControl);

        /**
         * Returns void despite the get prefix; the fetched list has no way back here other than
         * the View's showPresetList(PlayerItem, List).
         */
        void getPresetList(PlayerItem playerItem);

        /**
         * Has no listener parameter, so the outcome can reach the screen only through View calls
         * such as showPresetDelete or showPresetDataChange.
         */
        void deletePreset(PlayerItem playerItem, List<PTZPresetBean> presets);

        /**
         * Unlike Model.addPreset there is no listener here, so completion is handled inside the
         * presenter.
         */
        void addPreset(PlayerItem playerItem, PTZPresetBean preset);

        /**
         * Mirrors Model.ptzReSet by taking a Device and a channel instead of a PlayerItem.
         */
        void ptzReSet(final Device device, final int channel);

        /**
         * Applies one preset to a window; success or failure has no return path in this signature.
         */
        void setPreset(PlayerItem playerItem, PTZPresetBean preset);

        /**
         * Takes the EapilSingleFishPlayerType from the eapil library; the View's showFishEye
         * receives the same type together with an int fix type.
         */
        void setFishEyesPlayerType(PlayerItem playerItem, EapilSingleFishPlayerType eapilSingleFishPlayerType);

        /**
         * The fix type is a plain int, matching the int that Model.setFishEyeFixType and
         * View.showFishEye take.
         */
        void setFishEyeFixType(PlayerItem playerItem, int fixType);

        /**
         * Takes unlockType, password and isStream in that order; Model.deviceUnlock also needs a
         * stream id, a config type and an old password, which are not among these arguments.
         */
        void unlock(int unlockType, String password, boolean isStream);


        /**
         * 电话监听
         * @param stateCallOn 打开关闭电话
         */
        void setTelephoneStatus(boolean stateCallOn);

        /**
         * Returns nothing; playable channels reach the view through
         * showPlayAbleDevice(List<Channel>, int), whose int need not equal the windowNum passed
         * here.
         */
        void getPlayAbleList(int windowNum);

        /**
         * Takes a SubChannel object, while Model.directSwitchChannel takes a PlayerItem and an int
         * channel, so a SubChannel has to be turned into an int channel if that Model call is
         * used.
         */
        void channelSwitch(SubChannel subChannel);

        /**
         * 获取预置位图片
         * @param playerItem
         */
        File getPresetPhoto(PlayerItem playerItem);

        /**
         * Returns void, so refreshed device data can show only through later View calls such as
         * showPreviewInfo or showChannelState.
         */
        void updateDeviceInfo(PlayerItem playerItem);

        /**
         * Takes only the window and no channel number, so which channel counts as next is decided
         * inside the presenter.
         */
        void channelSwitchNextChannel(PlayerItem playerItem);

        /**
         * Void despite the get prefix and takes no window; the files come back through the View's
         * showSoundMessageList.
         */
        void getSoundMessageList();

        /**
         * Takes one File entry of the kind showSoundMessageList displays and no PlayerItem; the
         * View's showSoundMessagePlaySuccess is the matching success call.
         */
        void playSoundMessage(QvDeviceVoiceInfo.File file);
        /**
         * 切换智能灯状态
         * @param status 状态
         */
        void switchSmartLightStatus(int status);
        /**
         * 获取对讲状态
         */
        void getTalkStatus();
        /**
         * 获取对讲标志
         */
        boolean getTalkSendState();
        /**
         * 初始化推送数据
         */
        void initPushData(boolean hasDevice);
        /**
         * 关闭XVR对讲
         */
        void closeXvrTalk();
        /**
         * 接收报警消息
         */
        void receiveMessage(AlarmMessageInfo alarmMessageInfo, boolean isShowAlarmNotice);
        /**
         * 铃声开始
         */
        void ringStart();
        /**
         * 接听电话
         */
        void openInnerCall();
        /**
         * 挂断电话
         */
        void refuse();
        /**
         * 停止铃声和震动
         */
        void stopRing();
        /**
         * 设置默认预览方式
         * @param isFirst
         */
        void isFirstPreview(boolean isFirst);

        /**
         * Pairs with isFirstPreview(boolean), which despite its name is the void setter, while
         * this getter carries the get prefix.
         */
        boolean getIsFirstPreview();


        /**
         * 获取当前窗口播放状态
         *
         * @return true:播放中 false:窗口都没有播放
         */
        boolean isPlaying();

        /**
         * Takes only the window, not a strategy value, so the caller does not choose the target
         * strategy; Model.getPreviewStrategy and setPreviewStrategy read and write the per-window
         * int.
         */
        void switchPreviewStrategy(PlayerItem playerItem);

        /**
         * 设置消息已读
         * @param type
         */
        void setReadAllMessage(int type, List<AlarmSetRecordStateReqContent.Record> records);

        /**
         * Takes one PTZPresetBean for one window; Model.saveThumbnail and getPresetPhoto are the
         * per-window thumbnail calls available to an implementation.
         */
        void updatePresetThumbnail(PlayerItem playerItem, PTZPresetBean presetNameNo);

    }
    /**
     * Has a single abstract method, so it can be supplied as a lambda.
     */
    interface OnControlListener {
        /**
         * The argument is a boxed Boolean, so null can be passed, and unboxing a null into boolean
         * throws NullPointerException.
         */
        void onControl(Boolean isPlay);

    }
}
