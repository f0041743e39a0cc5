/*
 * Drives one device stream for live preview, remote playback or local file playback, and layers
 * snapshots, recording, listening, two-way talk and device orders on top of the native player
 * handle held in mAddr. A start request runs startPlay(dateTime) → playInner (delayed 500 ms when
 * the last stop was recent) → playFormOnline, playFormIpConnect or playFormLan. Each of these
 * resolves ports, credentials and the encode key on background threads and then calls the private
 * startPlay, which builds a quii URL and stores the new handle. isStop, isPlaying and mAddr are
 * the shared state: stop() resets them under the same lock (object1) that guards opening, and many
 * methods return -10016 or do nothing while mAddr is 0. Device orders go out through
 * transparentEx, and their replies come back through onDeviceCallBack, which either wakes a
 * waiting callDeviceOrderFunc or parses the reply for deviceCallBack.
 */
package com.taltalia.core;

import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;

import com.eapil.lib.EapilRender;
import com.eapil.lib.EapilSingleFishPlayerType;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.openapi.QvVariates;
import com.taltalia.openapi.api.QvDeviceInterface;
import com.taltalia.openapi.base.CheckCallBack;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.db.entity.QvDeviceBean_Table;
import com.taltalia.publico.entity.QvChannelAbility;
import com.taltalia.publico.entity.QvDateUtil;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvDeviceAbility;
import com.taltalia.publico.entity.QvDeviceCache;
import com.taltalia.publico.entity.QvDeviceChannelsInfo;
import com.taltalia.publico.entity.QvDeviceOnlineStatus;
import com.taltalia.publico.entity.QvDeviceOsdInfo;
import com.taltalia.publico.entity.QvDeviceRecordInfo;
import com.taltalia.publico.entity.QvObservable;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.publico.utils.NetworkPortUtil;
import com.taltalia.publico.utils.QvDeviceHelper;
import com.taltalia.publico.utils.QvDevicePreConnectHelper;
import com.taltalia.publico.utils.QvEncrypt;
import com.taltalia.publico.utils.ThreadPoolExecutorUtil;
import com.taltalia.qvnet.device.DeviceOrderHelper;
import com.taltalia.qvnet.device.QvOnlineDeviceHelper;
import com.taltalia.qvplayer.audio.AudioPlayerManager;
import com.taltalia.qvplayer.jni.QvJniApi;
import com.taltalia.qvplayer.jni.QvJniFunc;
import com.taltalia.qvplayer.publico.data.QvPlayParams;
import com.taltalia.qvplayer.publico.entity.QvDateTime;
import com.taltalia.qvplayer.publico.entity.QvMediaFile;
import com.taltalia.qvplayer.publico.entity.QvPlayRender;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;
import com.taltalia.qvplayer.view.GLFrameRenderer;
import com.taltalia.qvplayer.view.MyGLSurfaceView;
import com.taltalia.qvweb.device.bean.respond.GetDeviceAttachmentResp;
import com.taltalia.qvweb.device.entity.QvDeviceAllInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;
import com.taltalia.qvweb.device.entity.QvDeviceTimeTitleInfo;
import com.taltalia.qvweb.publico.common.QvSimpleObserver;
import com.taltalia.qvweb.publico.utils.DataUtil;
import com.taltalia.qvweb.publico.utils.QvCacheSpUtil;
import com.taltalia.qvweb.publico.utils.RxJavaUtils;
import com.taltalia.qvweb.userauth.bean.json.response.GetSubDeviceListResp;
import com.taltalia.shadow.mqtt.entity.QvShadowLockState;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.simpleframework.xml.core.Persister;

/**
 * Extends QvBasePlayCore, which supplies fields such as playMode, compositeDisposable, the
 * listener fields and the no-argument startPlay used by rePlay and the restart paths.
 */
public class QvPlayerCore extends QvBasePlayCore {
    /**
     * Direction last sent by setPlaybackSpeed or by the step methods. The private startPlay
     * re-applies it together with currentPlaybackSpeed after a remote playback opens.
     */
    private int currentPlaybackMode;
    /**
     * Speed last sent to the native player. 0 means no speed was set since the last stop(), so a
     * restarted playback keeps the native default. rePlay saves this value across stop() and
     * restores it.
     */
    private int currentPlaybackSpeed;
    /**
     * Holds the talk-state polling subscription from startSendTalkData. It is created on first use
     * and cleared by stopSendTalkData and vsuTalkStop, which ends a poll that is still running.
     */
    private CompositeDisposable disposableTalk;
    /**
     * Sent once through sendIndoorCallName when the state poll first sees state 19 or 4 on an
     * inner connection, then set to null so later ticks do not send it again.
     */
    private String indoorName;
    /**
     * Last record format reported through onDeviceRecordFormatChangeCallBack; true only for
     * RECORD_FORMAT_AVI.
     */
    private boolean isAvi;
    /**
     * When true, the preview URL never carries &newcn=1, whatever the ability set says.
     */
    private boolean isIpAdd;
    /**
     * Set by the auth-code initPlayParam. It picks &ap=2 for preview and talk URLs and makes
     * ipAddVsuDeviceToStartPlay fetch an encode key first. It is cleared when that fetch fails, so
     * the retry goes straight to toStartPlay.
     */
    private boolean isIpAddVsuDevice;
    /**
     * Ability set of the current device, filled by getDeviceData and cleared by setCid when the id
     * changes. checkFishEye reads support status 26, and the preview URL reads support status 84.
     */
    private QvDeviceAbility mAbility;
    /**
     * Last position read by getCurrentPlayTime or getCurrentPlayTimeWithMS. resetPlaybackList may
     * move it onto the new stream's files, and rePlay restarts remote playback from it.
     */
    private QvDateTime mCurrentPlaybackTime;
    private QvDeviceCtrlCore mDeviceCtrlCore;
    /**
     * Volatile because setFishOsdInfo and setLocalVideoFishOsdInfo read its width on io threads.
     * The fish-eye paths dereference it without a null check, so setPlayView must come first.
     */
    private volatile GLSurfaceView mGLSurfaceView;
    /**
     * Remote playback file list. setPlaybackList sets it, and the private startPlay rewrites the
     * connection data of every file before opening.
     */
    private QvSearchMedia mQvSearchMedia;
    /**
     * Render wrapper created by setPlayView. It opens, stops, snapshots and clears native streams.
     * The preview branch skips opening while it is null.
     */
    private QvPlayRender mRender;
    /**
     * One-shot flag. When set and the native player reports -2, getPlayerState clears it, stops,
     * and restarts with a fresh dynamic password.
     */
    private boolean needGetPwd;
    /**
     * Appended to the talk URL as &uhid= when it is not empty.
     */
    private String userHouseId;
    /**
     * Default stream port. Port lookups overwrite it. A value of 0 makes buildTalkConnection
     * return without building anything.
     */
    private int mStreamPort = 34567;
    /**
     * 0 until setCgiPort or a lookup sets it. A value of 443 makes getCgiPort complete without an
     * item, which skips the fish-eye OSD fetch.
     */
    private int mCgiPort = 0;
    /**
     * Native player handle; 0 means no open stream. It is read and written through getAddr and
     * setAddr under the lock object, and stop() sets it back to 0 before stopping the native
     * stream.
     */
    public volatile long mAddr = 0L;
    private String mCid = "";
    /**
     * Default user name. playFormOnline uses "adminapp" for every cloud type except 2, and that
     * case uses this field.
     */
    private String mUserName = "adminapp";
    private String mPassword = "";
    private String mIp = "127.0.0.1";
    private String mDataEncodeKey = "";
    private String mPasswordExpiredTime = "";
    /**
     * Stream type: 1 main, 2 sub, 3 third. Preview on channel 0 forces main. setPlaybackList takes
     * it from the first file, and a DeviceConnectTypeListener may replace it before the URL is
     * built.
     */
    private int mStream = 2;
    /**
     * quii talk URL built by buildTalkConnection. The same string identifies the talk session in
     * getTalkState, startTalk and breakTalkConnection, and it keeps its last value after a break.
     */
    private String talkUrl = "";
    /**
     * Channel number sent as idc= in preview URLs. setChannelNo documents numbering from 1, and 0
     * switches preview to the main stream.
     */
    private int mChannelNo = 1;
    /**
     * filer URL built by setLocalPlayPath and opened by startPlayLocalVideo or the local branch of
     * startPlay.
     */
    private String localVideoUrl = "";
    /**
     * Start time passed to startPlay(dateTime). When null, remote playback opens without a start
     * time.
     */
    private QvDateTime mDatePlaybackStart = null;
    /**
     * True while no play is requested. startPlay sets it false and stop() sets it true. The
     * blocking loops (ports, domain IP) poll it to give up.
     */
    private volatile boolean isStop = true;
    /**
     * Set inside object1 by whichever route reaches the private startPlay first. Later routes,
     * such as LAN racing online, see it and return without opening a second stream.
     */
    private volatile boolean isPlaying = false;
    /**
     * Set when the LAN and online routes are started together. The first setPlayFail only clears
     * it, so one failing route does not end a play the other route may still open.
     */
    private boolean isDoubleRequest = false;
    private boolean isListening = false;
    private volatile boolean isTalking = false;
    /**
     * Pairs startRecordVideo with stopRecordVideo: a second start returns -10016, and so does a
     * stop without a start.
     */
    private boolean isRecording = false;
    private boolean isPausing = false;
    /**
     * True between buildTalkConnection and breakTalkConnection. It makes a second build a no-op
     * and gates the talk-state check in the 500 ms poll.
     */
    private boolean isBuildTalkConnect = false;
    /**
     * When true, a preview builds the talk connection right after opening, so talking later starts
     * without waiting for the connection.
     */
    private boolean isPreConnectTalkConnect = true;
    /**
     * Full path of the file being recorded. stopRecordVideo measures its size.
     */
    private String recordUrl = null;
    /**
     * null means the layout listener for width changes has not been added yet. After that it holds
     * the last width the listener handled.
     */
    private Integer lastGLWidth = null;
    /**
     * Fish-eye time title entries. They come from the OSD cache or from setLocalVideoFOSD, and
     * null makes checkFishEye fetch them from the device.
     */
    private List<QvDeviceTimeTitleInfo> fishOsdList = null;
    /**
     * Defaults to PTZ_PROTOCOL_COMMUNAL, which sends PTZ commands straight through
     * QvJniFunc.ptzControl.
     */
    private int mPtzProtocol = 2;
    /**
     * Set by setCgiPort or setSteamPort. playInner then goes straight to playFormOnline with the
     * stored password, expiry and key, skipping IP mode and device data.
     */
    private boolean isSetPort = false;
    /**
     * Selects playFormIpConnect in playInner and keeps getPlayerState from deleting the cached
     * port on -34 or -2.
     */
    private boolean isIpConnectMode = false;
    /**
     * Preview strategy stored even without a handle. It is re-applied after every preview open.
     */
    private int previewStrategy = 0;
    /**
     * Subscriptions of the start chain (delay timer, route lookups, encode key, OSD fetch). stop()
     * clears it, which cancels routes still pending.
     */
    private final CompositeDisposable disposablePlay = new CompositeDisposable();
    /**
     * Time state 19 was first seen in a run; 0 when the player is not in that state.
     */
    private long lastBufferingTime = 0L;

    /**
     * 当前等待设备回复的指令
     */
    private volatile int currDevOrder = -1;
    /**
     * Reply bytes for the order stored in currDevOrder. callDeviceOrderFunc nulls it before
     * sending, and onDeviceCallBack fills it and signals devOrderCondition. null after the wait
     * means no matching reply arrived in time.
     */
    private volatile byte[] currDevOrderData = null;

    /**
     * 设备指令锁
     */
    private final Lock devOrderLock = new ReentrantLock();

    /**
     * devOrderCondition
     */
    private final Condition devOrderCondition = devOrderLock.newCondition();

    /**
     * Channel used in the talk URL. 65535 is the default that breakTalkConnection restores.
     */
    private int mTalkChannelNo = 65535;
    /**
     * Talk-listen mode chosen at build time. It decides whether listening switches to talk audio
     * and what stopSendTalkData restores.
     */
    private boolean mIsTalkListen = false;
    /**
     * Adds &inner=1 to preview and talk URLs and enables sending indoorName from the state poll.
     */
    private boolean mIsConnectInner = false;
    /**
     * In IP connect mode, true takes the auth-code route (user adminapp2, cached or fetched key).
     * False takes ipAddVsuDeviceToStartPlay with the stored user name and password.
     */
    private boolean mIsEncryptData = true;
    /**
     * Lock for mAddr reads and writes only.
     */
    private final Object object = new Object();
    /**
     * Lock shared by the private startPlay and stop(), so opening and stopping never interleave.
     */
    private final Object object1 = new Object();
    /**
     * 1 by default. A value of 2 changes the user name, the ap parameter, the talk channel, the
     * smart-light route and the talk success rule, and skips the password expiry check. A value of
     * 1 saves a pre-connect record.
     */
    private int cloudType = 1;
    /**
     * When true, a stopped player reports state 2 instead of 5. Every start and stop resets it.
     */
    private boolean isWaitToPlay = false;
    /**
     * Time of the last real stop. startPlay delays reopening by 500 ms when less than that has
     * passed.
     */
    private long lastStopPlayTimestamp = 0L;
    /**
     * Last native state seen by getPlayerState. Its side effects (port delete, parameter check,
     * PTZ query) run only when the state changes, and stop() resets it to 0.
     */
    private int lastPlayState = 0;
    /**
     * Code from the last setPlayFail. It replaces a native state of -1 and is reset to 0 by each
     * start.
     */
    private int customFailCode = 0;
    /**
     * Set by the markDirectConnect callbacks when a LAN or IP route wins, and cleared by stop().
     */
    private boolean directConnectType = false;

    /**
     * Wrap the timeout variants of the port lookups so asyncGetDevStreamPort and
     * asyncGetDevCgiPort can hand them to the thread pool.
     */
    private final Runnable mStreamPortRunnable = this::getDevStreamPort;
    private final Runnable mCgiPortRunnable = this::getDevCgiPort;

    /**
     * Device password encoded by QvEncrypt.EncodeDevicePassword. It is used as the password of
     * user adminapp2 on the IP and LAN routes.
     */
    private String mAuthCode;

    /**
     * Values passed to DeviceConnectTypeListener.onConnect. The markDirectConnect callbacks always
     * pass CONNECT_TYPE_DIRECT, and other routes pass QvJniApi.getDevConnMode.
     */
    public static final int CONNECT_TYPE_P2P = 1;//上层连接类型 p2p
    public static final int CONNECT_TYPE_FORWARD = 2;//上层连接类型 转发
    public static final int CONNECT_TYPE_DIRECT = 3;//上层连接类型 局域网连接

    public static final int PLAY_TYPE_OF_COMMON = 0;
    public static final int PLAY_TYPE_OF_FISH_EYES = 1;

    public static final int PLAY_FIX_TYPE_OF_WALL_INSTALL = 0;
    public static final int PLAY_FIX_TYPE_OF_UPSIDE_DOWN_INSTALL = 1;
    public static final int PLAY_FIX_TYPE_OF_POSITIVE_INSTALL = 2;

    public static final int MODE_WINDOW_FULL = 0;
    public static final int MODE_WINDOW_RATION = 1;

    /**
     * Direction argument of QvJniFunc.setPlaybackSpeed. The step methods force REWIND or FORWARD
     * at PLAYBACK_SPEED_NORMAL.
     */
    public static final int PLAYBACK_MODE_FORWARD = 1;
    public static final int PLAYBACK_MODE_REWIND = -1;

    public static final int PLAYBACK_SPEED_NORMAL = 1;
    public static final int PLAYBACK_SPEED_FAST_2 = 2;
    public static final int PLAYBACK_SPEED_FAST_4 = 4;
    public static final int PLAYBACK_SPEED_FAST_8 = 8;
    public static final int PLAYBACK_SPEED_FAST_16 = 16;

    /**
     * Values of mStream. setFishOsdInfo matches an OSD entry whose streamType equals mStream - 1,
     * so STREAM_SUB pairs with streamType 1.
     */
    public static final int STREAM_ALL = -1;
    public static final int STREAM_MAIN = 1;
    public static final int STREAM_SUB = 2;
    public static final int STREAM_THIRD = 3;

    /**
     * Passed to QvJniFunc.setPreviewStrategy by setPreviewStrategy.
     */
    public static final int PREVIEW_STRATEGY_LIVE = 0;
    public static final int PREVIEW_STRATEGY_PLAY = 1;
    public static final int PREVIEW_STRATEGY_DELAY = 2;

    /**
     * 对讲连接状态
     */
    public static final int TALK_CONNECT_OPEN_SUCCESS = 4;

    public static final int HANG_UP_TYPE_ACTIVE_DISCONNECT = 0;
    public static final int HANG_UP_TYPE_PREVIEW_BATTERY = 1000;
    public static final int HANG_UP_TYPE_LOCK = 1001;
    public static final int HANG_UP_TYPE_CHANNEL_BUSY = 1;
    public static final int HANG_UP_TYPE_CHANNEL_OFFLINE = 2;
    public static final int HANG_UP_TYPE_STEAM_NOT_SUPPORT = 4;
    public static final int HANG_UP_TYPE_CONNECT_NUM_MAX = 3;
    public static final int HANG_UP_TYPE_VIDEO_ENCODE_OFF = 5;
    public static final int HANG_UP_TYPE_PREVIEW_TIMEOUT = 6;
    public static final int HANG_UP_TYPE_NO_PERMISSION = 7;
    public static final int HANG_UP_TYPE_NOT_IN_SHARE_TIME = 8;
    public static final int HANG_UP_TYPE_ZERO_STATUS_ERROR = 9;
    public static final int HANG_UP_TYPE_INTERRUPT_BY_OTHER_CLIENT_TALKING = 0x10;
    public static final int HANG_UP_TYPE_VIDEO_OFF = 0x0B;

    public static final int TALK_DEV_TYPE_IPC = 0;
    public static final int TALK_DEV_TYPE_XVR = 1;

    /**
     * control device value
     * <p>
     * 控制设备值
     */
    public static final int STATE_SWITCH_LIGHT = 0;
    /**
     * control device value
     * <p>
     * 控制设备值
     */
    public static final int STATE_SWITCH_ALARM = 1;

    public static final int SMART_LIGHT_OFF = 0;
    public static final int SMART_LIGHT_MANUAL_OPEN = 1;
    public static final int SMART_LIGHT_AUTO = 2;

    /**
     * device frame rate param
     * <p>
     * 设备帧率参数
     */
    public static final int FPS_MODE_HIGH = 0;
    public static final int FPS_MODE_MIDDLE = 1;
    public static final int FPS_MODE_LOW = 2;

    /**
     * onDeviceRecordFormatChangeCallBack compares against RECORD_FORMAT_AVI only, so any other
     * value counts as not AVI.
     */
    public static final int RECORD_FORMAT_MP4 = 0;
    public static final int RECORD_FORMAT_AVI = 1;

    /**
     * play mode param
     * <p>
     * 播放模式参数
     */
    public static final int PLAY_MODE_PREVIEW = 0X00;
    /**
     * Values of playMode. startPlay picks its branch from them, setPlaybackList selects remote
     * playback and setLocalPlayPath selects local playback.
     */
    public static final int PLAY_MODE_REMOTE_PLAYBACK = 0X01;
    public static final int PLAY_MODE_LOCAL_PLAYBACK = 0X02;

    /**
     * Branches of ptzControl: transparent sends one raw byte, communal uses the native PTZ call,
     * and old private uses the SDK or the control core.
     */
    public static final int PTZ_PROTOCOL_TRANSPARENT = 1;
    public static final int PTZ_PROTOCOL_COMMUNAL = 2;
    public static final int PTZ_PROTOCOL_OLD_PRIVATE = 3;

    /**
     * The transparent protocol accepts only commands 0 to 4 (up to stop) and drops higher ones.
     */
    public static final int PTZ_CMD_UP = 0;
    public static final int PTZ_CMD_DOWN = 1;
    public static final int PTZ_CMD_LEFT = 2;
    public static final int PTZ_CMD_RIGHT = 3;
    public static final int PTZ_CMD_STOP = 4;
    public static final int PTZ_CMD_LEFT_UP = 5;
    public static final int PTZ_CMD_LEFT_DOWN = 6;
    public static final int PTZ_CMD_RIGHT_UP = 7;
    public static final int PTZ_CMD_RIGHT_DOWN = 8;
    public static final int PTZ_CMD_SET_PRESET = 9;
    public static final int PTZ_CMD_DELETE_PRESET = 10;
    public static final int PTZ_CMD_GOTO_PRESET = 11;
    public static final int PTZ_CMD_ZOOM_IN = 12;
    public static final int PTZ_CMD_ZOOM_OUT = 13;
    public static final int PTZ_CMD_FOCUS_NEAR = 14;
    public static final int PTZ_CMD_FOCUS_FAR = 15;
    public static final int PTZ_CMD_IRIS_OPEN = 0x10;
    public static final int PTZ_CMD_IRIS_CLOSE = 0x11;

    public QvPlayerCore() {
    }

    /**
     * init play param
     *
     * @param cid           cid
     * @param userName      userName
     * @param password      password
     * @param ip            ip
     * @param dataEncodeKey dataEncodeKey
     */
    public QvPlayerCore(String cid, String userName, String password, String ip, String dataEncodeKey) {
        this.mCid = cid;
        this.mUserName = userName;
        this.mPassword = password;
        this.mIp = ip;
        this.mDataEncodeKey = dataEncodeKey;
    }

    /**
     * init play param by ip
     *
     * @param cid      cid
     * @param ip       ip
     * @param userName userName
     * @param password password
     */
    public QvPlayerCore(String cid, String ip, String userName, String password, int streamPort, int cgiPort, int channelNo) {
        // Delegates to the user-name form of initPlayParam with IP mode on. Stream -1 keeps the
        // default sub stream, and encrypted data is turned off, so play goes through
        // ipAddVsuDeviceToStartPlay.
        initPlayParam(true, cid, ip, userName, password, streamPort, cgiPort, channelNo, -1);
    }

    /**
     * init play param by ip with auth code
     *
     * @param cid      cid
     * @param ip       ip
     * @param password device auth password
     */
    public QvPlayerCore(String cid, String ip, String password, int streamPort, int cgiPort, int channelNo) {
        // Delegates to the auth-code form of initPlayParam, which encodes the password, marks the
        // device as IP-added VSU and turns encrypted data on.
        initPlayParam(true, cid, ip, password, streamPort, cgiPort, channelNo, -1);
    }

    /**
     * init play param
     *
     * @param cid           cid
     * @param password      password
     * @param dataEncodeKey dataEncodeKey
     * @param channelNo     channel number
     */
    public QvPlayerCore(String cid, String password, String dataEncodeKey, int channelNo) {
        this.mCid = cid;
        this.mPassword = password;
        this.mDataEncodeKey = dataEncodeKey;
        this.mChannelNo = channelNo;
    }

    /**
     * init play param
     *
     * @param cid           cid
     * @param password      password
     * @param dataEncodeKey dataEncodeKey
     */
    public QvPlayerCore(String cid, String password, String dataEncodeKey) {
        this.mCid = cid;
        this.mPassword = password;
        this.mDataEncodeKey = dataEncodeKey;
    }

    public QvPlayerCore(String cid) {
        this.mCid = cid;
    }

    public QvPlayerCore(String cid, int channelNo) {
        this.mCid = cid;
        this.mChannelNo = channelNo;
    }

    /**
     * IP-only form with no id. mIsEncryptData keeps its default true, so dealPlayFormParsedIp
     * takes the auth-code route.
     */
    public QvPlayerCore(String ip, String password, int streamPort, int cgiPort, int channelNo) {
        isIpConnectMode = true;
        this.mChannelNo = channelNo;
        mAuthCode = QvEncrypt.EncodeDevicePassword(password);
        this.mStreamPort = streamPort;
        this.mCgiPort = cgiPort;
        this.mIp = ip;
    }

    /**
     * Uses the fixed ports 34567 and 443. With 443, getCgiPort completes without a lookup.
     */
    public QvPlayerCore(String ip, String password) {
        isIpConnectMode = true;
        mAuthCode = QvEncrypt.EncodeDevicePassword(password);
        mStreamPort = 34567;
        mCgiPort = 443;
        this.mIp = ip;
    }

    public String getCid() {
        // Gives "" for a null id so string callers need no null check.
        return mCid == null ? "" : mCid;
    }

    @Override
    public boolean isStop() {
        return isStop;
    }

    /**
     * init play param by ip with auth code
     *
     * @param cid      cid
     * @param ip       ip
     * @param password device auth password
     */
    public void initPlayParam(boolean isIpConnectMode, String cid, String ip, String password, int streamPort, int cgiPort, int channelNo, int stream) {
        // Auth-code setup. A stream <= 0 keeps the current mStream, and the VSU and encrypted-data
        // flags are both switched on.
        this.isIpConnectMode = isIpConnectMode;
        this.mCid = cid;
        this.mIp = ip;
        mAuthCode = QvEncrypt.EncodeDevicePassword(password);
        this.mStreamPort = streamPort;
        this.mCgiPort = cgiPort;
        this.mChannelNo = channelNo;
        if (stream > 0) {
            this.mStream = stream;
        }
        isIpAddVsuDevice = true;
        mIsEncryptData = true;
    }

    /**
     * initPlayParam
     * init play param
     *
     * @param cid      cid
     * @param userName userName
     * @param password password
     * @param ip       ip
     */
    public void initPlayParam(boolean isIpConnectMode, String cid, String ip, String userName, String password, int streamPort, int cgiPort, int channelNo, int stream) {
        // User-name setup. Unlike the auth-code form, it stores the raw password, leaves
        // isIpAddVsuDevice unchanged and turns encrypted data off.
        this.isIpConnectMode = isIpConnectMode;
        this.mCid = cid;
        this.mIp = ip;
        this.mUserName = userName;
        this.mPassword = password;
        this.mStreamPort = streamPort;
        this.mCgiPort = cgiPort;
        this.mChannelNo = channelNo;
        if (stream > 0) {
            this.mStream = stream;
        }
        mIsEncryptData = false;
    }

    /**
     * init play param
     *
     * @param cid           cid
     * @param password      password
     * @param dataEncodeKey dataEncodeKey
     * @param channelNo     channel number
     */
    public void initPlayParam(String cid, String password, String dataEncodeKey, int channelNo, int stream) {
        // Unlike the IP forms, this sets the stream without checking it is positive.
        this.mCid = cid;
        this.mPassword = password;
        this.mDataEncodeKey = dataEncodeKey;
        this.mChannelNo = channelNo;
        this.mStream = stream;
    }

    /**
     * setcgiPort 设置http端口
     *
     * @param port port
     */
    public void setCgiPort(int port) {
        // Marks the port as given, so playInner uses playFormOnline without device data.
        isSetPort = true;
        this.mCgiPort = port;
    }

    public void setSteamPort(int port) {
        isSetPort = true;
        this.mStreamPort = port;
    }

    /**
     * getAddr
     *
     * @return addr
     */
    public long getAddr() {
        // Synchronized on object so the handle is read consistently while stop() may be zeroing
        // it.
        synchronized (object) {
            return mAddr;
        }
    }

    /**
     * setAddr
     *
     * @param addr addr
     */
    private void setAddr(long addr) {
        synchronized (object) {
            this.mAddr = addr;
        }
    }

    /**
     * set device ip
     *
     * @param ip ip
     */
    public void setIp(String ip) {
        this.mIp = ip;
    }

    /**
     * setChannelNo
     * set channel No start by 1
     *
     * @param channelNo channelNo
     */
    public void setChannelNo(int channelNo) {
        this.mChannelNo = channelNo;
    }

    /**
     * setCloudType 设置云类型
     *
     * @param cloudType type
     */
    public void setCloudType(int cloudType) {
        this.cloudType = cloudType;
    }

    /**
     * setStream
     *
     * @param stream stream
     */
    public int setStream(int stream) {
        // Returns -5 with no handle, but the new stream is still stored for the next start. In
        // remote playback a real change swaps the file list and restarts, unless the state is 5
        // (stopped) or 3. Example: 2→1 while playing calls resetPlaybackList and then rePlay.
        // Preview switches natively through QvJniFunc.switchStream.
        int ret = 0;
        boolean isStreamChange = mStream != stream;
        mStream = stream;
        if (isStreamChange) {
            resetPlaybackList();
        }
        if (getAddr() != 0) {
            if (playMode == PLAY_MODE_REMOTE_PLAYBACK) {
                if (isStreamChange && getPlayerState() != 5 && getPlayerState() != 3) {
                    ret = rePlay();
                }
            } else {
                ret = QvJniFunc.switchStream(getAddr(), mStream);
            }
        } else {
            ret = -5;
        }
        return ret;
    }

    public int getStream() {
        return mStream;
    }

    /**
     * setUserName
     * set device username
     *
     * @param userName userName
     */
    public void setUserName(String userName) {
        this.mUserName = userName;
    }

    /**
     * set device user password
     *
     * @param password password
     */
    public void setPassword(String password) {
        this.mPassword = password;
    }

    /**
     * setDataEncodeKey
     *
     * @param dataEncodeKey dataEncodeKey
     */
    public void setDataEncodeKey(String dataEncodeKey) {
        this.mDataEncodeKey = dataEncodeKey;
    }

    /**
     * set device ip login
     *
     * @param isIpConnectMode isIpConnectMode
     */
    public void setIsIpConnectMode(boolean isIpConnectMode) {
        this.isIpConnectMode = isIpConnectMode;
    }

    public boolean isIpConnectMode() {
        return isIpConnectMode;
    }

    public void setAuthCode(String authCode) {
        mAuthCode = authCode;
    }

    /**
     * Set dual code stream
     *
     * @param channelNo the channel number
     * @param listener  the callback
     */
    public void setOnStreamChangedListener(int channelNo, QvPlayRender.OnStreamChangedListener listener) {
        // Does nothing until setPlayView has created mRender.
        if (mRender != null) {
            mRender.setOnStreamChangedListener(listener);
        }
    }

    /**
     * Set the fish eye stream change listener
     *
     * @param listener the callback
     */
    private void setFishEyeOnStreamChangedListener(QvPlayRender.OnStreamChangedListener listener) {
        // Used by checkFishEye so a stream change re-applies the fish-eye time title.
        if (mRender != null) {
            mRender.setOnFishEyeStreamChangedListener(listener);
        }
    }

    /**
     * Set whether the device is manually added by ip
     *
     * @param addDevice Whether to manually add the device
     */
    public void setIpAdd(boolean addDevice) {
        this.isIpAdd = addDevice;
    }

    public boolean isIpAdd() {
        return isIpAdd;
    }

    public boolean isIpAddVsuDevice() {
        return isIpAddVsuDevice;
    }

    public void setIpAddVsuDevice(boolean ipAddVsuDevice) {
    }

    public boolean isEncryptData() {
        return mIsEncryptData;
    }

    public void setIsEncryptData(boolean isEncryptData) {
        mIsEncryptData = isEncryptData;
    }

    public void setCid(String cid) {
        // A different non-null id clears mAbility so the next getDeviceData reads the new device's
        // abilities. A null id is stored without clearing.
        if (cid != null && !cid.equals(mCid)) {
            resetDeviceInfo();
        }
        this.mCid = cid;
    }

    public void setConnectInner(boolean isConnectInner) {
        this.mIsConnectInner = isConnectInner;
    }

    public boolean isConnectInner() {
        return mIsConnectInner;
    }

    /**
     * Whether a device is still available immediately after a dynamic password is fetched
     * 用于判断是否是获取到动态密码后再播放的设备还是本地已有的密码能播放的设备
     */
    public void setNeedGetPwd(boolean needGetPwd) {
        this.needGetPwd = needGetPwd;
    }

    public boolean isNeedGetPwd() {
        return needGetPwd;
    }

    /**
     * setPreviewStrategy
     *
     * @param previewStrategy {@link #PREVIEW_STRATEGY_LIVE},{@link #PREVIEW_STRATEGY_PLAY},{@link #PREVIEW_STRATEGY_DELAY}
     * @return result
     */
    public int setPreviewStrategy(int previewStrategy) {
        // The value is kept even when there is no handle, and the private startPlay applies it
        // after each preview opens. With a handle, the native result is returned at once.
        this.previewStrategy = previewStrategy;
        if (getAddr() != 0) {
            int result = QvJniFunc.setPreviewStrategy(getAddr(), previewStrategy);
            LogUtil.i("preview strategy: " + previewStrategy + " ,ret: " + result);
            return result;
        }
        return 0;
    }

    /**
     * {@link #previewStrategy}
     *
     * @return previewStrategy
     */
    public int getPreviewStrategy() {
        return previewStrategy;
    }

    /**
     * setDeviceCtrlCore
     *
     * @param deviceCtrlCore deviceCtrlCore
     */
    public void setDeviceCtrlCore(QvDeviceCtrlCore deviceCtrlCore) {
        mDeviceCtrlCore = deviceCtrlCore;
    }

    /**
     * setListener
     *
     * @param listener listener
     */
    @Override
    public void setDeviceCallBack(DeviceCallBackImp listener) {
        deviceCallBack = listener;
    }

    /**
     * deviceOpen
     *
     * @param callback callback
     */
    public void deviceOpen(SimpleLoadListener callback) {
        // Returns -10007 without a handle. When not logged in, it logs in on an io thread and
        // delivers the login code on the main thread. When already logged in, it reports 0 at
        // once.
        if (getAddr() == 0) {
            if (callback != null) {
                callback.onResult(-10007);
            }
            return;
        }
        if (!getDeviceCtrlCore().isLoginDevice()) {
            Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
                // Picks openDeviceIpAddQv when the stored uid value for this id is the string
                // "true"; otherwise it uses openDevice.
                int retInt = QvDeviceBean_Table.getUid(mCid) != null && "true".equals(QvDeviceBean_Table.getUid(mCid)) ?
                        getDeviceCtrlCore().openDeviceIpAddQv(mUserName, mPassword, mIp, mStreamPort, cloudType, mDataEncodeKey) : getDeviceCtrlCore().openDevice(mUserName, mPassword, mIp, mStreamPort, cloudType);
                emitter.onNext(retInt);
                emitter.onComplete();
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new QvSimpleObserver<Integer>() {
                        @Override
                        public void onNext(@NonNull Integer result) {
                            if (callback != null) {
                                callback.onResult(result);
                            }
                        }

                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            compositeDisposable.add(d);
                        }
                    });
        } else {
            if (callback != null) {
                callback.onResult(0);
            }
        }
    }

    /**
     * deviceClose
     */
    public void deviceClose() {
        getDeviceCtrlCore().closeDevice();
    }

    /**
     * getDeviceInfo
     *
     * @return device
     */
    public QvDevice getDeviceInfo() {
        // Builds a new QvDevice from the current connection values; checkFishEye passes it to
        // getDeviceTimeTitle.
        QvDevice deviceCache = new QvDevice();
        deviceCache.setUsername(mUserName);
        deviceCache.setPassword(mPassword);
        deviceCache.setIp(mIp);
        deviceCache.setPort(mStreamPort);
        deviceCache.setCgiPort(mCgiPort);
        deviceCache.setUmid(mCid);
        return deviceCache;
    }

    /**
     * queryHttpsEnable
     *
     * @return enable
     */
    public int queryHttpsEnable() {
        // Blocks on login when needed and returns the login code when it fails. Otherwise it
        // returns the control core's answer.
        if (!getDeviceCtrlCore().isLoginDevice()) {
            int openRet = IpAddOpenDevice();
            if (openRet != 0) {
                return openRet;
            }
        }

        return getDeviceCtrlCore().queryHttpsEnable();
    }

    /**
     * Same login choice as deviceOpen, run synchronously on the caller's thread.
     */
    private int IpAddOpenDevice() {
        return QvDeviceBean_Table.getUid(mCid) != null && "true".equals(QvDeviceBean_Table.getUid(mCid)) ?
                getDeviceCtrlCore().openDeviceIpAddQv(mUserName, mPassword, mIp, mStreamPort, cloudType, mDataEncodeKey) : getDeviceCtrlCore().openDevice(mUserName, mPassword, mIp, mStreamPort, cloudType);
    }

    /**
     * querySmartLightMode
     *
     * @param channelNo channelNo
     * @return Pair
     */
    public Pair<Integer, boolean[]> querySmartLightMode(int channelNo) {

        // Cloud type 2 asks the control core, filling a three-element array. Other devices send a
        // smart-light get order and block in callDeviceOrderFunc for the reply.
        int ret;
        boolean[] configGet = new boolean[3];
        if (cloudType == 2) {
            if (!getDeviceCtrlCore().isLoginDevice()) {
                int openRet = IpAddOpenDevice();
                if (openRet != 0) {
                    return new Pair<>(openRet, configGet);
                }
            }
            ret = getDeviceCtrlCore().querySmartLightCfg(channelNo, configGet);
            return new Pair<>(ret, configGet);
        }

        QvDevice deviceInfo = QvVariates.getDirectDevice(getCid());
        byte[] orderData = DataUtil.short2bytesSmartLight((short) channelNo);
        // High-channel devices get the channel encoded as short bytes by DataUtil; others pass the
        // int channel to the helper.
        if (deviceInfo != null && deviceInfo.getQvDeviceAbility().isHighChannelDevice()) {

            byte[] bytes = callDeviceOrderFunc(DeviceOrderHelper.VIDEO_CHANNEL_ORDER_GET_SMART_LIGHT, DeviceOrderHelper.SendSmartLightGetData(orderData));

            return DeviceOrderHelper.ReceiveSmartLightGetDataHighDevice(channelNo, bytes);

        }
        byte[] bytes = callDeviceOrderFunc(DeviceOrderHelper.VIDEO_CHANNEL_ORDER_GET_SMART_LIGHT, DeviceOrderHelper.SendSmartLightGetData(channelNo));

        return DeviceOrderHelper.ReceiveSmartLightGetData(channelNo, bytes);

    }

    /**
     * setSmartLightMode
     *
     * @param channelNo      channelNo
     * @param smartLightMode smartLightMode
     * @return setRet
     */
    public int setSmartLightMode(int channelNo, int smartLightMode) {

        // Works as a read-modify-write. For non-cloud-2 devices it first reads the current config,
        // returns a negative read code unchanged, and then builds the set order from the bytes
        // just read.
        int ret;

        if (cloudType == 2) {
            if (!getDeviceCtrlCore().isLoginDevice()) {
                int openRet = IpAddOpenDevice();
                if (openRet != 0) {
                    return openRet;
                }
            }
            ret = getDeviceCtrlCore().setSmartLightCfg(channelNo, smartLightMode);
            return ret;
        }

        QvDevice deviceInfo = QvVariates.getDirectDevice(getCid());

        byte[] orderData = DataUtil.short2bytesSmartLight((short) channelNo);
        byte[] recContent;
        if (deviceInfo != null && deviceInfo.getQvDeviceAbility().isHighChannelDevice()) {
            recContent = callDeviceOrderFunc(DeviceOrderHelper.VIDEO_CHANNEL_ORDER_GET_SMART_LIGHT, DeviceOrderHelper.SendSmartLightGetData(orderData));
        } else {
            recContent = callDeviceOrderFunc(DeviceOrderHelper.VIDEO_CHANNEL_ORDER_GET_SMART_LIGHT, DeviceOrderHelper.SendSmartLightGetData(channelNo));
        }
        Pair<Integer, boolean[]> pair = DeviceOrderHelper.ReceiveSmartLightGetData(channelNo, recContent);
        // A read that times out or fails stops here, so no set order is sent.
        if (pair.first < 0) {
            return pair.first;
        }
        if (deviceInfo != null && deviceInfo.getQvDeviceAbility().isHighChannelDevice()) {
            byte[] bytes = callDeviceOrderFunc(DeviceOrderHelper.VIDEO_CHANNEL_ORDER_SET_SMART_LIGHT,
                    DeviceOrderHelper.SendSmartLightSetData(recContent, channelNo, smartLightMode, orderData));
            return DeviceOrderHelper.ReceiveSmartLightSetData(channelNo, bytes);
        }
        byte[] bytes = callDeviceOrderFunc(DeviceOrderHelper.VIDEO_CHANNEL_ORDER_SET_SMART_LIGHT,
                DeviceOrderHelper.SendSmartLightSetData(recContent, channelNo, smartLightMode));
        return DeviceOrderHelper.ReceiveSmartLightSetDataHighDevice(channelNo, bytes);
    }

    /**
     * setPtzProtocol
     *
     * @param ptzProtocol ptzProtocol
     */
    public void setPtzProtocol(int ptzProtocol) {
        mPtzProtocol = ptzProtocol;
        LogUtil.i("setPtzProtocol: " + ptzProtocol);
    }

    public int getPtzProtocol() {
        return mPtzProtocol;
    }

    /**
     * ptzControl
     *
     * @param ptzCmd ptzCmd
     */
    public void ptzControl(int ptzCmd) {
        // Sends the command with value 3.
        ptzControl(ptzCmd, 3);
    }

    /**
     * ptzControl
     *
     * @param ptzCmd ptzCmd
     * @param value  value
     */
    public void ptzControl(int ptzCmd, int value) {
        // The value is sent as one byte in the communal protocol and as the preset or value
        // argument in the old private protocol.
        LogUtil.i("przcmd:" + ptzCmd + " ptz protocol:" + mPtzProtocol);
        if (mPtzProtocol == PTZ_PROTOCOL_TRANSPARENT) {
            if (ptzCmd > 4) {
                return;
            }
            transparent(0, new byte[]{(byte) ptzCmd});
        } else if (mPtzProtocol == PTZ_PROTOCOL_COMMUNAL) {
            // Speed 0 for PTZ_CMD_STOP and 1 for every other command; nothing is sent without a
            // handle.
            if (getAddr() != 0) {
                // 停止指令为0，其余为1
                int speed = 1;
                if (ptzCmd == PTZ_CMD_STOP) {
                    speed = 0;
                }
                QvJniFunc.ptzControl(getAddr(), ptzCmd, new byte[]{(byte) value}, speed);
            }
        } else if (mPtzProtocol == PTZ_PROTOCOL_OLD_PRIVATE) {
            // 原有私有
            if (getAddr() == 0) {
                return;
            }
            // Preset add and delete go through QvDeviceSDK using this instance's id and channel,
            // and results are only logged.
            if (ptzCmd == PTZ_CMD_SET_PRESET) {
                QvDeviceSDK.getInstance().addPreset(mCid, mChannelNo, value, ret -> LogUtil.d("ptz cmd = " + ptzCmd + ", ret = " + ret));
            } else if (ptzCmd == PTZ_CMD_DELETE_PRESET) {
                QvDeviceSDK.getInstance().deletePreset(mCid, mChannelNo, value, ret -> LogUtil.d("ptz cmd = " + ptzCmd + ", ret = " + ret));
            } else {
                // When not logged in, login and command run on an io thread, and the result is
                // only logged on the main thread.
                if (!getDeviceCtrlCore().isLoginDevice()) {
                    Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
                        int retInt = 0;
                        // Login is checked again on the io thread because another call may have
                        // logged in meanwhile.
                        if (!getDeviceCtrlCore().isLoginDevice()) {
                            retInt = IpAddOpenDevice();
                        }
                        Integer retObj = retInt == 0 ? getDeviceCtrlCore().ptzControl(mChannelNo, ptzCmd, value) : retInt;
                        emitter.onNext(retObj);
                        emitter.onComplete();
                    }).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<Integer>() {
                                @Override
                                public void onSubscribe(@NonNull Disposable d) {
                                    compositeDisposable.add(d);
                                }

                                @Override
                                public void onNext(@NonNull Integer result) {
                                    LogUtil.d("ptz cmd = " + ptzCmd + ", ret = " + result);
                                }

                                @Override
                                public void onError(@NonNull Throwable e) {
                                }

                                @Override
                                public void onComplete() {
                                }
                            });
                } else {
                    getDeviceCtrlCore().ptzControl(mChannelNo, ptzCmd, value);
                }

            }

        }

    }

    /**
     * {@link #PLAY_TYPE_OF_COMMON},{@link #PLAY_TYPE_OF_FISH_EYES}
     *
     * @param playView playView
     */
    public void setPlayView(GLSurfaceView playView) {
        setPlayView(playView, PLAY_TYPE_OF_COMMON);
    }

    /**
     * setPlayView
     *
     * @param playView playView
     * @param type     {@link QvPlayParams#PLAYTYPEOFCOMMON} show common video
     *                 {@link QvPlayParams#PLAYTYPEOFFISHEYES} show fish eye video
     */
    public void setPlayView(GLSurfaceView playView, int type) {
        // A null view is ignored. setEGLContextClientVersion and setEGLContextFactory have to
        // precede setRenderer, which GLSurfaceView accepts only once per view, so one view cannot
        // be passed here twice.
        if (playView == null) {
            return;
        }
        mGLSurfaceView = playView;
        // Create an OpenGL ES 2.0 context.
        playView.setEGLContextClientVersion(2);
        // Common video redraws only when a frame is pushed (RENDERMODE_WHEN_DIRTY).
        if (type == QvPlayParams.PLAYTYPEOFCOMMON) {
            GLFrameRenderer renderer = new GLFrameRenderer(playView);
            playView.setRenderer(renderer);
            playView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
            mRender = new QvPlayRender(renderer, QvPlayParams.PLAYTYPEOFCOMMON);
        } else if (type == QvPlayParams.PLAYTYPEOFFISHEYES) {
            // Fish-eye video uses an EapilRender with its own context factory and renderer,
            // starting in wall-install fix type and ball player mode.
            EapilRender render = new EapilRender(playView.getContext().getApplicationContext());
            render.initRender();
            if (playView instanceof MyGLSurfaceView) {
                ((MyGLSurfaceView) playView).setFishEyesRender(render);
            }
            mRender = new QvPlayRender(render, QvPlayParams.PLAYTYPEOFFISHEYES);
            playView.setEGLContextFactory(render.new EapilGLContextFactory());
            playView.setRenderer(render.new EapilGLSurfaceRender());
            render.setVideoType("1111111111", "768 768 768 1536 1536 T: 7");
            render.renderSetSingleFishFixType(QvPlayParams.PLAYFIXTYPEOFWALLINSTALL);
            render.renderSetSingleFishPlayerType(EapilSingleFishPlayerType.SINGLEFISH_BALL_MODE);
        } else {
            // Any other type falls back to the common renderer with render type 0.
            GLFrameRenderer renderer = new GLFrameRenderer(playView);
            playView.setRenderer(renderer);
            playView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
            mRender = new QvPlayRender(renderer, 0);
        }
        if (playView instanceof MyGLSurfaceView) {
            mRender.setSurfaceView((MyGLSurfaceView) playView);
        }
    }

    /**
     * setWindowShownMode
     *
     * @param mode mode
     */
    @Override
    public void setWindowShownMode(int mode) {
        // Only MyGLSurfaceView supports show modes; other views ignore the call.
        if (mGLSurfaceView != null) {
            if (mGLSurfaceView instanceof MyGLSurfaceView) {
                MyGLSurfaceView surfaceview = (MyGLSurfaceView) mGLSurfaceView;
                surfaceview.setShowMode(mode);
            }
        }
    }

    /**
     * setFishEyesPlayerType
     *
     * @param mEapilSingleFishPlayerType mEapilSingleFishPlayerType
     */
    @Override
    public void setFishEyesPlayerType(EapilSingleFishPlayerType mEapilSingleFishPlayerType) {
        if (mRender == null) {
            return;
        }
        mRender.setFishEyesPlayerTye(mEapilSingleFishPlayerType);
    }

    /**
     * {@link EapilSingleFishPlayerType#SINGLEFISH_BOWL_MODE},{@link EapilSingleFishPlayerType#SINGLEFISH_BALL_MODE},...
     *
     * @return mode
     */
    @Override
    public EapilSingleFishPlayerType getFishEyesPlayerType() {
        // Without a render, bowl mode is reported.
        if (mRender == null) {
            return EapilSingleFishPlayerType.SINGLEFISH_BOWL_MODE;
        }
        return mRender.getFishEyesPlayerTye();
    }

    /**
     * Set a fisheye fix type, vertical, inverted, horizontal
     *
     * @param fixType fixType
     */
    @Override
    public void setFishEyesFixType(int fixType) {
        if (mRender == null) {
            return;
        }
        mRender.setFishEyesFixTye(fixType);
    }

    @Override
    public int getFishEyesFixType() {
        if (mRender == null) {
            // Without a render, fix type 0 is reported.
            return 0;
        }
        return mRender.getFishFixType();
    }

    /**
     * Set the time azimuth in fish eyes mode
     *
     * @param beginX     begin location x
     * @param beginY     begin location y
     * @param textSize   size 大小
     * @param clipBeginX x
     * @param clipBeginY y
     * @param clipEndX   x
     * @param clipEndY   y
     */
    @Override
    public void setFishEyesTimeTitle(float beginX, float beginY, float textSize, float clipBeginX, float clipBeginY, float clipEndX, float clipEndY) {

        // Clip coordinates select the title area in the source frame; begin and size place it on
        // screen.
        if (mRender == null) {
            LogUtil.i("mRender is null");
            return;
        }
        LogUtil.i("start set fish eyes time title");
        mRender.setFishEyesTimeTitle(beginX, beginY, textSize, clipBeginX, clipBeginY, clipEndX, clipEndY);
    }

    /**
     * resetPort
     *
     * @return boolean
     */
    public boolean resetPort() {
        return NetworkPortUtil.resetPort(mCid);
    }

    /**
     * snapShot
     *
     * @return 0 success,negative number is fail
     */
    @Override
    public int snapShot(String fileName) {
        // Returns -9 when no album path is configured.
        if (TextUtils.isEmpty(SDKVariates.ALBUM_PATH)) {
            LogUtil.e("snapShot Fail,album path = null!");
            return -9;
        } else {
            return snapShot(SDKVariates.ALBUM_PATH, fileName);
        }
    }

    /**
     * SnapShot
     *
     * @param fileName name: xx.jpg
     * @param filePath file path
     *                 <p>
     *                 return 0 success,negative number is fail
     */
    @Override
    public int snapShot(String filePath, String fileName) {
        // One trailing separator is removed, because the render takes folder and name separately;
        // for example "/a/b/" becomes "/a/b". Returns -10016 without a handle.
        if (getAddr() != 0) {
            if (filePath.endsWith(File.separator)) {
                filePath = filePath.substring(0, filePath.length() - 1);
            }
            return mRender.snapShot(getAddr(), filePath, fileName);
        } else {
            return -10016;
        }
    }

    /**
     * snapThumbnail
     *
     * @param fileName fileName
     * @return 0 success,negative number is fail
     */
    @Override
    public int snapThumbnail(String fileName) {
        // Returns -9 when no thumbnail path is configured.
        if (TextUtils.isEmpty(SDKVariates.THUMBNAIL_PATH)) {
            LogUtil.e("snapThumbnail Fail,thumbnail path = null!");
            return -9;
        } else {
            return snapShot(SDKVariates.THUMBNAIL_PATH, fileName);
        }
    }

    /**
     * start record video
     *
     * @param fileName xxx.xx
     * @return 0 success,negative number is fail
     */
    @Override
    public int startRecordVideo(String fileName) {
        // Returns -9 when no video path is configured.
        if (TextUtils.isEmpty(SDKVariates.VIDEO_PATH)) {
            LogUtil.e("record Video Fail,video path = null!");
            return -9;
        } else {
            return startRecordVideo(SDKVariates.VIDEO_PATH, fileName);
        }
    }

    /**
     * start record video
     *
     * @param filePath file path
     * @param fileName xx.mp4
     * @return 0 success,negative number is fail
     */
    @Override
    public int startRecordVideo(String filePath, String fileName) {
        // Returns -10016 without a handle or while already recording. A separator is appended when
        // missing, so "/v" with "x.mp4" records to "/v/x.mp4", the path stopRecordVideo later
        // measures.
        if (getAddr() != 0) {
            if (isRecording) {
                return -10016;
            }
            LogUtil.i("start...");
            if (!filePath.endsWith(File.separator)) {
                filePath += File.separator;
            }
            isRecording = true;
            int res = QvJniFunc.startRecordVideo(getAddr(), filePath, fileName);
            LogUtil.i("startRecordVideo ret = " + res);
            recordUrl = filePath + fileName;
            return res;
        } else {
            return -10016;
        }
    }

    @Override
    public int stopRecordVideo() {
        return stopRecordVideo(1);
    }

    /**
     * stop record video
     *
     * @param minSaveTime minimum file size in KB, smaller files are deleted
     * @return 0 success,negative number is fail
     */
    @Override
    public int stopRecordVideo(int minSaveTime) {
        // The threshold is in KB. With minSaveTime 1, a file under 1024 bytes is deleted and -1000
        // returned. A native stop error is returned before the size check.
        if (getAddr() != 0) {
            if (!isRecording) {
                return -10016;
            }
            isRecording = false;

            int res = QvJniFunc.stopRecordVideo(getAddr());
            LogUtil.i("stopRecordVideo ret = " + res);
            if (0 != res) {
                return res;
            }

            File file = new File(recordUrl);
            long size = file.length();
            if (size < minSaveTime * (1024L)) {
                file.delete();
                LogUtil.e("recording time is too short");
                return -1000;
            }
            return 0;
        }
        return -10016;
    }

    /**
     * start preview play
     *
     * @return 0 success,negative number is fail
     */
    public int startPreviewPlay() {
        // Switches to preview mode before starting.
        playMode = PLAY_MODE_PREVIEW;
        return startPlay();
    }

    /**
     * start playback video
     *
     * @param list list
     */
    @Deprecated
    public void startPlaybackVideo(QvSearchMedia list) {
        // Selects remote playback through setPlaybackList and starts from the list's beginning.
        setPlaybackList(list);
        startPlay();
    }

    @Override
    public void setPlaybackList(QvSearchMedia list) {
        // The stream is taken from the first file. An empty or null file list leaves mStream as it
        // was.
        mQvSearchMedia = list;
        playMode = PLAY_MODE_REMOTE_PLAYBACK;
        if (mQvSearchMedia.getFileList() != null && mQvSearchMedia.getFileList().size() >= 1) {
            QvMediaFile mediaFile = mQvSearchMedia.getFileList().get(0);
            mStream = mediaFile.getStreamType();
            LogUtil.i("stream=" + mStream);
        } else {
            LogUtil.i("list is null ");
        }

    }

    @Override
    public int startPlay(QvDateTime dateTime) {
        // Public entry without forcing a dynamic-password refresh.
        return startPlay(dateTime, false);
    }

    /**
     * start play
     *
     * @param dateTime dateTime
     * @return 0 success,negative number is fail
     */
    private int startPlay(QvDateTime dateTime, boolean needReGetDynaPwd) {
        // Returns -10016 when a play is already requested. It returns 0 once the request is
        // queued, and a failure shows up later through getPlayerState. Clearing
        // compositeDisposable ends a previous state poll before a new one may start.
        if (!isStop) {
            return -10016;
        }
        LogUtil.i("mode: " + playMode);
        mDatePlaybackStart = dateTime;
        customFailCode = 0;
        compositeDisposable.clear();

        if (mIsWatchPlayState) {
            startGetPlayState();
        }
        if (deviceInfoChangeListener != null) {
            QvDeviceHelper.getInstance().addDeviceInfoChangeListener(this);
        }
        isStop = false;
        isPausing = false;
        isWaitToPlay = false;
        if (playMode == PLAY_MODE_PREVIEW || playMode == PLAY_MODE_REMOTE_PLAYBACK) {
            // Example: a stop at t=1000 ms and a start at t=1300 ms give 300 ≤ 500, so opening
            // waits 500 ms; at t=1600 it starts at once. Local playback opens synchronously
            // instead.
            long currentTimestamp = System.currentTimeMillis();
            // 距上次停止不足500毫秒时延迟开流
            if (currentTimestamp - lastStopPlayTimestamp > 0 && currentTimestamp - lastStopPlayTimestamp <= 500) {
                playInner(500, needReGetDynaPwd);
            } else {
                playInner(0, needReGetDynaPwd);
            }

        } else if (playMode == PLAY_MODE_LOCAL_PLAYBACK) {
            setAddr(mRender.startPlayLocalVideoRecord(localVideoUrl));
        }
        return 0;
    }

    /**
     * Shared end point of every route. Under object1, the first caller while not stopped sets
     * isPlaying and opens. Later callers and calls after stop() return at once.
     */
    private void startPlay(String userName, String password, String ip, int streamPort, String dataEncodeKey, ConnectTypeCallback callback) {
        QvOnlineDeviceHelper.getInstance().removeLanPreviewListener(mCid);
        // Holds the same lock as stop(), so a stop cannot run while the stream is being opened,
        // and two paths finishing together cannot both pass the checks.
        synchronized (object1) {
            if (isStop) {
                return;
            }
            if (isPlaying) {
                return;
            }
            isPlaying = true;
            // The callback runs before the URL is built, so a stream returned by
            // DeviceConnectTypeListener is already in mStream.
            if (callback != null) {
                callback.onCallback();
            }
            mUserName = userName;
            mPassword = password;
            mIp = ip;
            mStreamPort = streamPort;
            mDataEncodeKey = dataEncodeKey;
            LogUtil.i("start play: " + userName + " " + ip + " " + streamPort);
            // Runs before opening so the fish-eye width listener and OSD fetch are set up for the
            // new stream.
            checkFishEye();
            if (playMode == PLAY_MODE_PREVIEW) {
                // Channel 0 is previewed on the main stream.
                if (mChannelNo == 0) {
                    mStream = STREAM_MAIN;
                }
                boolean isNewChannel = false;
                if (!isIpAdd) {
                    isNewChannel = mAbility != null && mAbility.getSupportStatus(84);
                }
                // IP-added VSU devices use ap=2, cloud type 2 uses ap=1, and everything else ap=2.
                String apParam = "&ap=2";
                if (isIpAddVsuDevice) {
                    apParam = "&ap=2";
                } else if (cloudType == 2) {
                    apParam = "&ap=1";
                }
                String url = "quii://" + userName + (TextUtils.isEmpty(password) ? "" : ":") + QvDeviceCtrlCore.getCorrectPassword(password) + "@" + ip + ":" + streamPort
                        + "/mode=real&idc=" + mChannelNo + "&ids=" + mStream
                        + (mIsConnectInner ? "&inner=1" : "")
                        + (isNewChannel ? "&newcn=1" : "")
                        + apParam;
                if (mRender != null) {
                    setAddr(mRender.startPlay(url, dataEncodeKey, this));
                    setPreviewStrategy(previewStrategy);
                }
            } else if (playMode == PLAY_MODE_REMOTE_PLAYBACK) {
                // Each file is pointed at the route that won, so playback uses the same address
                // and credentials as this start.
                for (QvMediaFile file : mQvSearchMedia.getFileList()) {
                    file.resetConnectInfo(userName, password, ip, streamPort);
                }
                LogUtil.i("start playback");
                setAddr(mDatePlaybackStart != null
                        ? mRender.startPlaybackVideo(mQvSearchMedia, dataEncodeKey, mDatePlaybackStart, this)
                        : mRender.startPlaybackVideo(mQvSearchMedia, dataEncodeKey, this));
                // Speed 0 means none was set since the last stop, so the native default is kept.
                if (currentPlaybackSpeed > 0) {
                    setPlaybackSpeed(currentPlaybackMode, currentPlaybackSpeed);
                }
            }
            // The talk connection is built only for preview and only when pre-connect is enabled.
            if (playMode == PLAY_MODE_PREVIEW && isPreConnectTalkConnect) {
                buildTalkConnection();
            }
        }
    }

    private void resetDeviceInfo() {
        // Forces the next getDeviceData to rebuild the ability set.
        mAbility = null;
    }

    private void playInner(long delay) {
        playInner(delay, false);
    }

    /**
     * Runs on an io thread after the delay. Route order: stored ports first, then IP connect mode,
     * then device data. Missing device data fails at once.
     */
    private void playInner(long delay, boolean needReGetDynaPwd) {
        LogUtil.i("start play delay: " + delay + " needReGetPwd:" + needReGetDynaPwd);
        Observable
                .timer(delay, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposablePlay.add(d);
                    }

                    @Override
                    public void onNext(@NonNull Long number) {
                        if (isSetPort) {
                            playFormOnline(mPassword, mPasswordExpiredTime, mDataEncodeKey, 0);
                        } else if (isIpConnectMode) {
                            playFormIpConnect();
                        } else {
                            QvDevice deviceData = getDeviceData();
                            if (deviceData == null) {
                                LogUtil.e("device is null");
                                setPlayFail();
                                return;
                            }

                            // With LAN auto-connect on, the LAN route is tried when the device is
                            // seen on the LAN in direct mode with an auth code and is not shared.
                            if (SDKConfig.SUPPORT_AUTO_LAN_CONNECT) {
                                QvDeviceOnlineStatus status = QvOnlineDeviceHelper.getInstance().getOnlineStatus(mCid);
                                // Is true when the device is on the same LAN, the stream-opening function is enabled, the password is not empty and it is not a sharing device
                                // 为true时局域网在同一局域网内并且已开启开流功能，密码不为空，并且不是分享设备
                                if (status != null
                                        && status.isLanOnline()
                                        && status.getDirectMode() > 0
                                        && !TextUtils.isEmpty(deviceData.getAuthCode())
                                        && !deviceData.isShareDevice()
                                ) {
                                    // Both routes race. The online route waits 2 seconds, giving
                                    // LAN a head start, and isPlaying lets only the first reach
                                    // the stream.
                                    isDoubleRequest = true;
                                    playFormLan(status, QvEncrypt.EncodeDevicePassword(deviceData.getAuthCode()));
                                    // needReGetDynaPwd replaces the cached expiry with "", so the
                                    // cached expiry is not used for this start.
                                    playFormOnline(deviceData.getSubDevicePassword(mChannelNo), !needReGetDynaPwd ? deviceData.getPwdExpiredTime() : "", deviceData.getDataEncodeKey(), 2);
                                    return;
                                }
                                // When LAN is not yet usable, a listener retries LAN once the
                                // device shows up. The online route starts at the same time below.
                                QvOnlineDeviceHelper.getInstance()
                                        .addLanPreviewListener(mCid, () -> {
                                            LogUtil.i("lan preview listener callback");
                                            QvOnlineDeviceHelper.getInstance().removeLanPreviewListener(mCid);
                                            // The listener removes itself first and then ignores
                                            // the event if a route already opened or play was
                                            // stopped.
                                            if (isPlaying) {
                                                LogUtil.i("is already playing... filter");
                                                return;
                                            }
                                            if (isStop) {
                                                LogUtil.i("is already stop... filter");
                                                return;
                                            }
                                            QvDeviceOnlineStatus onlineStatus = QvOnlineDeviceHelper.getInstance().getOnlineStatus(mCid);
                                            // Is true when the device is on the same LAN, the stream-opening function is enabled, the password is not empty and it is not a sharing device
                                            // 为true时局域网在同一局域网内并且已开启开流功能，密码不为空，并且不是分享设备
                                            if (onlineStatus != null
                                                    && onlineStatus.isLanOnline()
                                                    && onlineStatus.getDirectMode() > 0
                                                    && !TextUtils.isEmpty(deviceData.getAuthCode())
                                                    && !deviceData.isShareDevice()
                                            ) {
                                                isDoubleRequest = true;
                                                playFormLan(onlineStatus, QvEncrypt.EncodeDevicePassword(deviceData.getAuthCode()));
                                            }
                                        });
                            }

                            playFormOnline(deviceData.getSubDevicePassword(mChannelNo), !needReGetDynaPwd ? deviceData.getPwdExpiredTime() : "", deviceData.getDataEncodeKey(), 0);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        LogUtil.printStackTrace(e);
                        setPlayFail();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Mark the play as failed
     * <p>
     * 标记播放失败
     */
    private void setPlayFail() {
        setPlayFail(0);
    }

    /**
     * Stores the code for getPlayerState. With a double request pending, it only clears the flag.
     * Otherwise it calls startPlay with the fixed values below, so a native handle exists and
     * getPlayerState reports its state, replacing -1 with this code when non-zero.
     */
    private void setPlayFail(int customFailCode) {
        LogUtil.i("setPlayFail: " + customFailCode);
        this.customFailCode = customFailCode;
        if (isDoubleRequest) {
            isDoubleRequest = false;
            LogUtil.i("double request");
            return;
        }
        startPlay("null", "null", "127.0.0.1", 1, "null", null);
    }

    private void showConnectType() {
        // Asks the native layer for the connection mode of this id.
        showConnectType(QvJniApi.getDevConnMode(mCid));
    }

    private void showConnectType(int connectType) {
        // The listener may return a new stream, which the private startPlay then uses in the URL;
        // null keeps mStream.
        if (deviceConnectTypeListener != null) {
            Integer newStream = deviceConnectTypeListener.onConnect(connectType);
            if (newStream != null) {
                mStream = newStream;
            }
        }
    }

    /**
     * Resolves the device address on an io thread, blocking until an IP arrives or play stops.
     * Stopping completes without a code. An empty result becomes -34, which dealPlayFormParsedIp
     * passes to setPlayFail.
     */
    private void playFormIpConnect() {
        LogUtil.i("playFormIpConnect mIsEncryptData = " + mIsEncryptData);
        Observable
                .create((ObservableOnSubscribe<Integer>) e -> {
                    String ip = queryDomainParsedIp();
                    if (e.isDisposed() || isStop) {
                        e.onComplete();
                        return;
                    }
                    int code = -34;
                    if (!TextUtils.isEmpty(ip)) {
                        mIp = ip;
                        code = 0;
                    }
                    e.onNext(code);
                    e.onComplete();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposablePlay.add(d);
                    }

                    @Override
                    public void onNext(@NonNull Integer code) {
                        dealPlayFormParsedIp(code);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        LogUtil.printStackTrace(e);
                        setPlayFail();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Fetches the encode key from the LAN address and the status's local port, using user
     * adminapp2, and opens on stream port 34567. A key failure passes its code to setPlayFail.
     */
    private void playFormLan(QvDeviceOnlineStatus status, String authCode) {
        LogUtil.i("playFormLan");
        QvObservable observable = new QvObservable();
        observable.attachCompositeDisposable(disposablePlay);
        String lanIp = status.getLocalIp();
        getEncodeKey(lanIp, "adminapp2", authCode, status.getLocalPort(), result -> {
            // The result is dropped when observable.isStop() reports true, so a key that arrives
            // after play ends opens nothing.
            if (observable.isStop()) {
                LogUtil.i("playFormLan is stop");
                return;
            }
            LogUtil.i("start playFormLan");
            if (result.retSuccess()) {
                startPlay("adminapp2", authCode, lanIp, 34567, result.getResult(), this::markDirectConnectFromLan);
            } else {
                setPlayFail(result.getCode());
            }
        });
    }

    /**
     * Waits delayTime seconds, looks up the stream port, checks password expiry and emits a code.
     * Code 0 opens with the given password, 1 opens with a freshly fetched dynamic password, and
     * any other code goes to setPlayFail.
     */
    private void playFormOnline(String password, String pwdExpiredTime, String dataEncodeKey, int delayTime) {
        LogUtil.i("playFormOnline");
        if (cloudType == 1) {
            QvDevicePreConnectHelper.getInstance().saveConnectRecord(mCid);
        }
        Observable
                .timer(delayTime, TimeUnit.SECONDS)
                .flatMap(tick -> Observable.<Integer>create(emitter -> {
                    // 播放中
                    if (isPlaying) {
                        LogUtil.i("is already playing... filter");
                        emitter.onComplete();
                        return;
                    }
                    // Blocks until a port is found or play stops; the result lands in mStreamPort.
                    getDevStreamPort(false, mChannelNo);
                    if (emitter.isDisposed()) {
                        LogUtil.i("disposed");
                        return;
                    }
                    // A stop during the port wait emits -1, which reaches setPlayFail.
                    if (isStop) {
                        emitter.onNext(-1);
                        emitter.onComplete();
                        return;
                    }
                    // The stored port value is checked with parseGetPortRet. A failing value
                    // becomes the code passed on.
                    NetworkPortUtil.PortInfo portInfo = NetworkPortUtil.parseGetPortRet(mStreamPort);
                    if (!portInfo.isSuccess()) {
                        emitter.onNext(portInfo.getCode());
                        emitter.onComplete();
                        return;
                    }
                    // Expiry is checked except for cloud type 2 and device model 3. Example: an
                    // expiry 10 s ahead gives interval > 0 and code 0; a past expiry fetches a new
                    // dynamic password.
                    if (cloudType != 2 && (getDeviceData() == null || getDeviceData().getDeviceModel() != 3)) {
                        // 是否更新密码
                        long interval = QvDateUtil.getStringToUtcDate(pwdExpiredTime) - System.currentTimeMillis();
                        if (interval > 0) {
                            emitter.onNext(0);
                            emitter.onComplete();
                            return;
                        }
                        LogUtil.e("password is expired, expired time: " + interval);
                        //to get dynPwd
                        QvOpenSDK.getInstance().getDeviceDynamicPwd(mCid, statusCode -> {
                            emitter.onNext(1);
                            emitter.onComplete();
                        });
                        return;
                    }
                    emitter.onNext(0);
                    emitter.onComplete();
                }))
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposablePlay.add(d);
                    }

                    @Override
                    public void onNext(@NonNull Integer code) {
                        switch (code) {
                            case 0: {// 密码没过期
                                String userName = cloudType == 2 ? mUserName : "adminapp";
                                startPlay(userName, password, "127.0.0.1", mStreamPort, dataEncodeKey, () -> showConnectType());
                            }
                            break;
                            case 1: {// 密码超时重新获取
                                QvDevice deviceInfo = getDeviceData();
                                if (deviceInfo == null) {
                                    setPlayFail();
                                    return;
                                }
                                startPlay("adminapp", deviceInfo.getSubDevicePassword(mChannelNo), "127.0.0.1", mStreamPort, deviceInfo.getDataEncodeKey(), () -> showConnectType());
                            }
                            break;
                            default:
                                setPlayFail(code);
                                break;
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        LogUtil.printStackTrace(e);
                        setPlayFail();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * get device data from the direct device or the device cache
     *
     * @return device data
     */
    private QvDevice getDeviceData() {
        // Prefers the direct device, refreshing mAbility from it each time. Otherwise it copies
        // password, key, expiry and auth code from the device cache into a new QvDevice and parses
        // abilities only when none are set. Returns null when neither exists.
        QvDevice deviceCache = QvVariates.getDirectDevice(mCid);
        if (deviceCache != null) {
            mAbility = deviceCache.getQvDeviceAbility();
        } else {
            QvDeviceCache directDeviceCache = QvVariates.getDeviceCache(mCid);
            if (directDeviceCache != null) {
                deviceCache = new QvDevice();
                deviceCache.setPassword(directDeviceCache.getPassword());
                deviceCache.setDataEncodeKey(directDeviceCache.getDataEncodeKey());
                deviceCache.setPwdExpiredTime(directDeviceCache.getPasswordExpired());
                deviceCache.setAuthCode(directDeviceCache.getAuthCode());
                if (mAbility == null) {
                    // 解析数据能力集
                    mAbility = new QvDeviceAbility(mCid, directDeviceCache.getAbilityInfo());
                }
            }
        }
        return deviceCache;
    }

    /**
     * Delivers a QvResult carrying the key on success or a code on failure. VSU devices go through
     * QvDeviceSDK.checkDevice and also store the key on the device. Others request the device
     * secret with a temporary QvDevice; an error message "401" gives code 401 and any other error
     * -1.
     */
    private void getEncodeKey(String ip, String userName, String password, int cgiPort, LoadListener<String> listener) {
        QvDevice vsuDevice = QvVariates.getDevice(mCid);
        if (vsuDevice != null && vsuDevice.isVsuDevice()) {
            QvDeviceSDK.getInstance().checkDevice(mCid, listener, new CheckCallBack() {
                @Override
                public void onCheck(QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
                    deviceInterface.checkDeviceConnectableWithInfo(device, result -> {
                        if (result.retSuccess()) {
                            String dataEncodeKey = result.getResult().getDataEncodeKey();
                            vsuDevice.setDataEncodeKey(dataEncodeKey);
                            listener.onResult(new QvResult<>(dataEncodeKey));
                        } else {
                            listener.onResult(new QvResult<>(result.getCode()));
                        }
                    });
                }
            });
        } else {
            QvDevice device = new QvDevice();
            device.setIp(ip);
            device.setUsername(userName);
            device.setPassword(password);
            device.setCgiPort(cgiPort);
            QvDeviceCore.getInstance().getDeviceSecret(device).subscribe(new Observer<QvDevice>() {
                @Override
                public void onSubscribe(@NonNull Disposable d) {
                    disposablePlay.add(d);
                }

                @Override
                public void onNext(@NonNull QvDevice qvDevice) {
                    String dataEncodeKey = qvDevice.getDataEncodeKey();
                    listener.onResult(new QvResult<>(dataEncodeKey));
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    if ("401".equals(e.getMessage())) {
                        LogUtil.i("auth code error");
                        listener.onResult(new QvResult<>(401));
                        return;
                    }
                    LogUtil.printStackTrace(e);
                    listener.onResult(new QvResult<>(-1));
                }

                @Override
                public void onComplete() {
                }
            });
        }
    }

    /**
     * Runs only for devices with support status 26. The first call registers a stream-change
     * listener and a width listener, both re-applying the time title. With no cached entries it
     * fetches them once the CGI port is known.
     */
    private void checkFishEye() {
        if (mAbility != null && mAbility.getSupportStatus(26)) {
            LogUtil.i("start check fish eye support");
            // lastGLWidth null marks that the listeners were never added; setting it to 0 first
            // keeps them from being added twice.
            if (lastGLWidth == null) {
                lastGLWidth = 0;
                setFishEyeOnStreamChangedListener(() -> setFishOsdInfo());
                mGLSurfaceView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
                    if (mGLSurfaceView.getWidth() != lastGLWidth) {
                        LogUtil.i("mGLSurfaceView's width has been changed");
                        setFishOsdInfo();
                        lastGLWidth = mGLSurfaceView.getWidth();
                    }
                });
            }
            if (fishOsdList == null) {
                LogUtil.i("start get fish eye osd info ");
                getCgiPort()
                        .flatMap(port -> {
                            LogUtil.i("get cgiPort success then start get fish osd info");
                            return QvDeviceCore.getInstance().getDeviceTimeTitle(getDeviceInfo());
                        })
                        .subscribe(new Observer<List<QvDeviceTimeTitleInfo>>() {
                            @Override
                            public void onSubscribe(@NonNull Disposable d) {
                                disposablePlay.add(d);
                            }

                            @Override
                            public void onNext(@NonNull List<QvDeviceTimeTitleInfo> list) {
                                LogUtil.i("get fish eye osd info success");
                                // Fetched entries go to the cache keyed by id, and setFishOsdInfo
                                // then loads them from there because fishOsdList is still null.
                                QvCacheSpUtil.getInstance().setFishEyeOsd(mCid, list);
                                setFishOsdInfo();
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                LogUtil.e("get fish eye osd info failed");
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
                return;
            }
            setFishOsdInfo();
        }
    }

    private Observable<Integer> getCgiPort() {
        // With port 443 the observable completes without an item, so a flatMap after it never
        // runs. Otherwise it blocks on the lookup without a timeout and emits 0 unless disposed.
        return Observable.<Integer>create(emitter -> {
            if (mCgiPort == 443) {
                emitter.onComplete();
                return;
            }
            getDevCgiPort(false);
            if (emitter.isDisposed()) {
                return;
            }
            emitter.onNext(0);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io());
    }

    /**
     * On an io thread, finds the entry for the current stream, reports it through onGetOsdInfo and
     * places the title at the top right. Example: width 1080 on the main stream gives text size
     * 0.8. A title width of 200 gives beginX = 1080 − 160 − 20 = 900.
     */
    private void setFishOsdInfo() {
        LogUtil.i("start set fish eyes time title");
        Observable.<Integer>create(emitter -> {
            int width = mGLSurfaceView.getWidth();
            float textSize = width * (mStream == STREAM_MAIN ? 0.8F : 1.6F) / 1080.0F;
            LogUtil.i("mGLSurfaceView's width :" + width);
            if (fishOsdList == null) {
                fishOsdList = QvCacheSpUtil.getInstance().getFishEyeOsd(mCid);
            }
            List<QvDeviceTimeTitleInfo> osdList = fishOsdList;
            if (osdList != null && osdList.size() >= 1) {
                QvDeviceTimeTitleInfo timeTitle = null;
                for (QvDeviceTimeTitleInfo info : fishOsdList) {
                    // The OSD stream type is zero-based while mStream starts at 1, so sub stream 2
                    // matches stream type 1.
                    if (info != null && info.getStreamType() == mStream - 1) {
                        LogUtil.i("get fish eye time titlemStream=" + mStream);
                        timeTitle = info;
                        break;
                    }
                }
                if (timeTitle != null) {
                    QvDeviceOsdInfo osdInfo = new QvDeviceOsdInfo();
                    osdInfo.setData(timeTitle.intoBytes());
                    osdInfo.setDeviceType(1);
                    deviceCallBack.onGetOsdInfo(osdInfo);
                    int titleWidth = timeTitle.getTitleWidth();
                    float beginX = width - titleWidth * textSize - 20.0F;
                    setFishEyesTimeTitle(beginX, 10.0F, textSize, timeTitle.getLocationX(), timeTitle.getLocationY(),
                            timeTitle.getLocationX() + titleWidth, timeTitle.getLocationY() + timeTitle.getTitleHeight());
                    LogUtil.i("set fish eyes time title:" + beginX + ",10," + textSize + "," + timeTitle.getLocationX() + ","
                            + timeTitle.getLocationY() + "," + (timeTitle.getLocationX() + titleWidth) + ","
                            + (timeTitle.getLocationY() + timeTitle.getTitleHeight()));
                }
                emitter.onComplete();
                return;
            }
            LogUtil.i("fish osd is null");
        }).subscribeOn(Schedulers.io())
                .subscribe(new QvSimpleObserver<Integer>() {
                    @Override
                    public void onNext(@NonNull Integer integer) {
                        LogUtil.d("onComplete");
                    }
                });
    }

    /**
     * Local files carry a single OSD entry from setLocalVideoFOSD. The text size follows that
     * entry's own stream type, so this works without a live stream.
     */
    private void setLocalVideoFishOsdInfo() {
        LogUtil.i("start set local video fish eyes time title");
        Observable.<Integer>create(emitter -> {
            int width = mGLSurfaceView.getWidth();
            List<QvDeviceTimeTitleInfo> osdList = fishOsdList;
            // Only a single-entry list is used; anything else places no title.
            if (osdList != null && osdList.size() == 1) {
                QvDeviceTimeTitleInfo timeTitle = fishOsdList.get(0);
                if (timeTitle == null) {
                    return;
                }
                float textSize = width * (timeTitle.getStreamType() + 1 == STREAM_MAIN ? 0.8F : 1.6F) / 1080.0F;
                int titleWidth = timeTitle.getTitleWidth();
                float beginX = width - titleWidth * textSize - 20.0F;
                setFishEyesTimeTitle(beginX, 10.0F, textSize, timeTitle.getLocationX(), timeTitle.getLocationY(),
                        timeTitle.getLocationX() + titleWidth, timeTitle.getLocationY() + timeTitle.getTitleHeight());
                LogUtil.i("set local video fish eyes time title:" + beginX + ",10," + textSize + "," + timeTitle.getLocationX() + ","
                        + timeTitle.getLocationY() + "," + (timeTitle.getLocationX() + titleWidth) + ","
                        + (timeTitle.getLocationY() + timeTitle.getTitleHeight()));
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .subscribe(new QvSimpleObserver<Integer>() {
                    @Override
                    public void onNext(@NonNull Integer integer) {
                    }
                });
    }

    /**
     * Ticks every 500 ms and handles each tick on the main thread, reporting talk state changes
     * and player state. isFilterDuplicateValues decides whether every tick or only changes reach
     * playStatusListener.
     */
    private void startGetPlayState() {
        Observable.interval(500, TimeUnit.MILLISECONDS)
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(@NonNull Long tick) {
                        if (isBuildTalkConnect) {
                            int currentTalkState = getTalkState();
                            if (currentTalkState != talkState) {
                                LogUtil.i("talk state: " + currentTalkState);
                                talkState = currentTalkState;
                                if (talkStatusListener != null) {
                                    talkStatusListener.onQuery(currentTalkState);
                                }
                            }
                        }
                        // getPlayerState can itself restart the play on a -2 password error, so
                        // this poll drives that recovery.
                        int playerState = getPlayerState();
                        if (playStatusListener != null && !isFilterDuplicateValues) {
                            playStatusListener.onQuery(playerState);
                        }
                        if (playerState == previewState) {
                            return;
                        }
                        if (playStatusListener != null && isFilterDuplicateValues) {
                            playStatusListener.onQuery(playerState);
                        }
                        previewState = playerState;
                        // States 19 and 4 both trigger the one-time indoor name send on inner
                        // connections.
                        if (playerState == 19 || playerState == 4) {
                            LogUtil.i("preview state:" + previewState);
                            if (!TextUtils.isEmpty(indoorName) && mIsConnectInner) {
                                sendIndoorCallName(indoorName);
                                indoorName = null;
                            }
                        }
                        // Runs each time the state becomes 4, starting the version → channels →
                        // FPS order chain.
                        if (previewState == 4) {
                            onPlayComplete();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void onPlayComplete() {
        LogUtil.i("onPlayComplete");
        // The reply chain continues in onDeviceCallBack.
        sendDeviceOrder(DeviceOrderHelper.VIDEO_CHANNEL_ORDER_VERSION_GET, DeviceOrderHelper.SendVersionGetData());
    }

    /**
     * getPassword
     *
     * @return password
     */
    public String getPassword() {
        return mPassword;
    }

    /**
     * get ip
     *
     * @return ip
     */
    public String getIp() {
        return mIp;
    }

    /**
     * getUserName
     *
     * @return username
     */
    public String getUserName() {
        return mUserName;
    }

    /**
     * getDataEncodeKey
     *
     * @return key
     */
    public String getDataEncodeKey() {
        return mDataEncodeKey;
    }

    /**
     * get device channel
     *
     * @return device channel
     */
    public int getChannelNo() {
        return mChannelNo;
    }

    /**
     * Get the GLSurfaceView
     *
     * @return GLSurfaceView  播放图层
     */
    public GLSurfaceView getPlayView() {
        return mGLSurfaceView;
    }

    /**
     * Set the playback direction and speed
     *
     * @param currentPlaybackMode  see {@link #PLAYBACK_MODE_FORWARD}
     * @param currentPlaybackSpeed {@link #PLAYBACK_SPEED_NORMAL}
     *                             {@link #PLAYBACK_SPEED_FAST_2}
     *                             {@link #PLAYBACK_SPEED_FAST_4}
     *                             {@link #PLAYBACK_SPEED_FAST_8}
     *                             {@link #PLAYBACK_SPEED_FAST_16}
     * @return 0 代表设置成功 xxx 失败
     */
    public int setPlaybackSpeed(int currentPlaybackMode, int currentPlaybackSpeed) {
        // Returns -10016 without a handle and stores nothing. Otherwise the values are kept so a
        // restart can re-apply them.
        if (getAddr() != 0) {
            LogUtil.d("setPlaybackSpeed play mode: " + currentPlaybackMode + " ,speed: " + currentPlaybackSpeed);
            this.currentPlaybackMode = currentPlaybackMode;
            this.currentPlaybackSpeed = currentPlaybackSpeed;
            return QvJniFunc.setPlaybackSpeed(getAddr(), currentPlaybackMode, currentPlaybackSpeed);
        }
        return -10016;
    }

    @Override
    public int pausePlaybackVideo() {
        // Returns -10016 without a handle. isPausing is set even when the native call returns
        // non-zero; that code is returned and logged.
        if (getAddr() != 0) {
            int ret = QvJniFunc.pausePlayRecord(getAddr());
            if (ret != 0) {
                LogUtil.i("pausePlaybackVideo ret: " + ret);
            }
            isPausing = true;
            return ret;
        }
        return -10016;
    }

    @Override
    public int resumePlaybackVideo() {
        // Clears isPausing regardless of the native result, which is returned.
        if (getAddr() != 0) {
            int ret = QvJniFunc.resumePlayRecord(getAddr());
            if (ret != 0) {
                LogUtil.i("resumePlaybackVideo ret: " + ret);
            }
            isPausing = false;
            return ret;
        }
        return -10016;
    }

    @Override
    public QvDateTime getCurrentPlayTime() {
        // Returns null without a handle. The value is also kept in mCurrentPlaybackTime for stream
        // switches and rePlay.
        if (getAddr() != 0) {
            mCurrentPlaybackTime = QvJniFunc.getPlaybackTime(getAddr());
            return mCurrentPlaybackTime;
        }
        return null;
    }

    @Override
    public QvDateTime getCurrentPlayTimeWithMS() {
        if (getAddr() != 0) {
            mCurrentPlaybackTime = QvJniFunc.getPlaybackTimeWithMS(getAddr());
            return mCurrentPlaybackTime;
        }
        return null;
    }

    @Override
    public void seekPlayTime(QvDateTime time) {
        // Clears isPausing and passes the current handle to the native seek without checking it.
        isPausing = false;
        QvJniFunc.seekTimePlay(getAddr(), time);
    }

    @Override
    public long getLocalVideoStartTime() {
        // Returns 0 without a handle; otherwise the render reads the start from the file at
        // localVideoUrl.
        if (getAddr() != 0) {
            return mRender.getLocalFileStartTime(localVideoUrl);
        }
        return 0;
    }

    @Override
    public int getLocalVideoTotalTime() {
        if (getAddr() != 0) {
            return mRender.getLocalFileTotalTime(localVideoUrl);
        }
        return 0;
    }

    public QvDateTime getCurrentPlaybackTime() {
        return mCurrentPlaybackTime;
    }

    /**
     * setLightAlarmState
     * 0 shut
     * 1 open
     *
     * @param type  Type of alarm lamp
     * @param state State,
     */
    public void setLightAlarmState(int type, int state) {
        // Sends the order and returns at once; the device reply arrives as SET_ALARM_LIGHT_STATE
        // in onDeviceCallBack. High-channel devices use their own encoding.
        QvDevice deviceInfo = QvVariates.getDirectDevice(getCid());
        if (deviceInfo != null && deviceInfo.getQvDeviceAbility().isHighChannelDevice()) {
            sendDeviceOrder(DeviceOrderHelper.VIDEO_CHANNEL_ORDER_SET_ALARM_LIGHT_STATE,
                    DeviceOrderHelper.sendSetAlarmLightStateHighDevice(
                            mChannelNo, type, 1, state));
        } else {
            sendDeviceOrder(DeviceOrderHelper.VIDEO_CHANNEL_ORDER_SET_ALARM_LIGHT_STATE,
                    DeviceOrderHelper.sendSetAlarmLightState(mChannelNo, type, 1, state));
        }

    }

    /**
     * getPlayerStreamBitRate
     *
     * @return getPlayerStreamBitRate
     */
    @Override
    public long getPlayerStreamBitRate() {
        // Returns 0 without a handle.
        if (getAddr() != 0) {
            return QvJniFunc.getPlayerStreamBitRate(getAddr());
        }
        return 0;
    }

    /**
     * Get current play state
     *
     * @return 状态码
     */
    @Override
    public int getPlayerState() {
        // Stopped players report 5, or 2 while waiting to play, and no handle reports 2. The
        // native state is then adjusted: long buffering, port cleanup, one-time parameter check,
        // PTZ query, password-error restart and custom fail codes.
        if (isStop) {
            lastBufferingTime = 0;
            return isWaitToPlay ? 2 : 5;
        }
        if (getAddr() == 0) {
            lastBufferingTime = 0;
            return 2;
        }
        int state = getAddr() != 0 ? QvJniFunc.getPlayerState(getAddr()) : 0;

        // 持续缓冲超过15秒返回-47
        if (state == 19) {
            // Example: state 19 first seen at t=0 reports 19 until 15 s have passed, then -47
            // while it lasts. Any other state resets the timer.
            if (lastBufferingTime == 0) {
                lastBufferingTime = System.currentTimeMillis();
            }

            if (System.currentTimeMillis() - lastBufferingTime > 15000) {
                return -47;
            }

        } else {
            lastBufferingTime = 0;
        }

        // The blocks below run only when the state changes, so they do not repeat every poll.
        if (lastPlayState != state) {
            lastPlayState = state;
            // Outside IP mode, -34 and -2 delete the cached port for this id so the next start
            // looks it up again.
            if (!isIpConnectMode && (state == -34 || state == -2)) {
                LogUtil.i("delete port state:" + state + "  lastPlayState:" + lastPlayState);
                NetworkPortUtil.deletePort(mCid);
            }
            // The first time a cloud-type-2 device reaches state 4, its id is added to the checked
            // list and device parameters are corrected. Later plays of the same id skip this.
            if (state == 4 && cloudType == 2 && !SDKVariates.getCheckedDevUidList().contains(mCid)) {
                SDKVariates.getCheckedDevUidList().add(mCid);
                QvDevice deviceInfo = getDeviceData();
                if (deviceInfo != null) {
                    QvDeviceHelper.getInstance().correctDeviceParam(deviceInfo, ret -> LogUtil.d("QvPlayerCore correctDeviceParam ret = " + ret.getCode()));
                }
            }

            // A preview reaching state 4 on a device whose model is not 1 asks for the PTZ enable
            // state.
            if (playMode == PLAY_MODE_PREVIEW && state == 4 && getDeviceData() != null && getDeviceData().getDeviceModel() != 1) {
                queryDevicePtzState(getChannelNo());
            }
        }
        //Normally connected but reply with password error-2, need to fetch a fresh password, and open the stream again
        //正常连接上但回复密码错误-2，需要重新获取新密码，并重新打开开流
        if (state == -2 && needGetPwd) {
            // The flag is cleared before restarting, so a second -2 is not retried. stop() then
            // the private startPlay with a fresh password fetch; 2 is reported meanwhile.
            LogUtil.i("start reGet dynamic pwd  replay");
            needGetPwd = false;
            stop();
            startPlay(null, true);
            return 2;
        } else if (state == -1 && customFailCode != 0) { // The custom failure code replaces the play failure code
            return customFailCode;
        }
        return state;
    }

    /**
     * getPlaybackList
     *
     * @return playback list
     */
    public QvSearchMedia getPlaybackList() {
        return mQvSearchMedia;
    }

    /**
     * start listen
     */
    @Override
    public void startListen() {
        // Nothing happens without a handle or while already listening. Talk audio is used only
        // while talking in talk-listen mode.
        if (getAddr() != 0) {
            if (isListening) {
                return;
            }
            isListening = true;

            boolean bUseTalkAudio = false;
            if (isTalking && mIsTalkListen) {
                bUseTalkAudio = true;
            }
            LogUtil.i("startListen bUseTalkAudio = " + bUseTalkAudio);
            AudioPlayerManager.getInstance().startListeningEx(getAddr(), bUseTalkAudio);
        }
    }

    /**
     * stop listen
     */
    @Override
    public void stopListen() {
        // Nothing happens without a handle or while not listening.
        if (getAddr() != 0) {
            if (!isListening) {
                return;
            }

            isListening = false;
            LogUtil.i("stop");
            AudioPlayerManager.getInstance().stopListeningEx(getAddr(), mIsTalkListen);

        }
    }

    /**
     * is listening
     *
     * @return boolean
     */
    @Override
    public boolean isListening() {
        return isListening;
    }

    /**
     * Playback Start Listen
     */
    public void startPlaybackListen() {
        // Playback listening has no already-listening guard; it only needs a handle.
        if (getAddr() != 0) {
            isListening = true;
            AudioPlayerManager.getInstance().startListeningForPlayBackEx(getAddr());
        }
    }

    /**
     * Playback Stop listen
     */
    public void stopPlaybackListen() {
        if (getAddr() != 0) {
            isListening = false;
            AudioPlayerManager.getInstance().stopListeningForPlayBackEx(getAddr());
        }
    }

    /**
     * buildTalkConnection Start talking service
     */
    public void buildTalkConnection() {
        // Builds for channel 65535 without talk-listen.
        buildTalkConnection(65535, false);
    }

    /**
     * buildTalkConnection Start talking service
     *
     * @param talkChannelNo 需要对讲的设备号
     * @param isTalkListen  是否开启宽带对讲 true是，反之则否
     */
    public void buildTalkConnection(int talkChannelNo, boolean isTalkListen) {
        buildTalkConnection(mDataEncodeKey, talkChannelNo, isTalkListen);
    }


    /**
     * buildTalkConnection Start talking service
     *
     * @param dataEncryptKey dataEncryptKey
     */
    public void buildTalkConnection(String dataEncryptKey) {
        buildTalkConnection(dataEncryptKey, 65535, false);
    }

    /**
     * buildTalkConnection Start talking service
     *
     * @param dataEncryptKey dataEncryptKey
     */
    public void buildTalkConnection(String dataEncryptKey, int talkChannelNo, boolean isTalkListen) {

        if (isBuildTalkConnect || mStreamPort == 0) {
            return;
        }
        LogUtil.i("talk: buildTalkConnection " + mCid + " : " + mChannelNo);
        isBuildTalkConnect = true;
        // Cloud type 2 without VSU maps the default channel 65535 to 0.
        if (cloudType == 2 && talkChannelNo == 65535 && !isIpAddVsuDevice) {
            mTalkChannelNo = 0;
        } else {
            mTalkChannelNo = talkChannelNo;
        }
        mIsTalkListen = isTalkListen;
        talkUrl = "quii://" + mUserName + (TextUtils.isEmpty(mPassword) ? "" : ":") + QvDeviceCtrlCore.getCorrectPassword(mPassword) + "@" + mIp + ":" + mStreamPort
                + "/talk" + "/idc=" + mTalkChannelNo
                + (mIsConnectInner ? "&inner=1" : "")
                + (cloudType == 2 && !isIpAddVsuDevice ? "&ap=1" : "&ap=2")
                + (!TextUtils.isEmpty(userHouseId) ? "&uhid=" + userHouseId : "");

        LogUtil.i("talk connect: " + mIp + ":" + mStreamPort + " idc=" + mTalkChannelNo);
        AudioPlayerManager.getInstance().startTalking(talkUrl, dataEncryptKey);
    }

    /**
     * breakTalkConnection close talking service
     * <p>
     * breakTalkConnection 关闭对讲连接
     */
    public void breakTalkConnection() {
        // Returns at once when nothing was built. Resetting talkState to -1 makes the next poll
        // report the new state as a change.
        if (!isBuildTalkConnect) {
            // 防止重复调用
            return;
        }
        LogUtil.i("talk: breakTalkConnection " + mCid + " : " + mChannelNo);
        isBuildTalkConnect = false;
        talkState = -1;
        mTalkChannelNo = 65535;
        mIsTalkListen = false;
        AudioPlayerManager.getInstance().stopTalking(talkUrl);
    }

    /**
     * stopSendTalkData Stop sending audio
     */
    public void stopSendTalkData() {
        stopSendTalkData(true);
    }

    /**
     * getTalkState 获取对讲连接状态
     */
    public int getTalkState() {
        return AudioPlayerManager.getInstance().getTalkStatus(talkUrl);
    }

    public boolean isTalkConnected() {
        return getTalkState() == TALK_CONNECT_OPEN_SUCCESS;
    }

    public int getTalkChannelNo() {
        return mTalkChannelNo;
    }

    public boolean isTalkListen() {
        return mIsTalkListen;
    }

    public boolean isTalking() {
        return isTalking;
    }

    /**
     * startSendTalkData Start sending audio
     */
    public void startSendTalkData(SimpleLoadListener listener) {

        startSendTalkData(65535, false, listener);

    }

    /**
     * Guards with isTalking, which stays true after a failure until stopSendTalkData. When the
     * talk connection is open it starts sending at once. Otherwise it rebuilds when needed and
     * polls every 500 ms. listener must not be null.
     */
    public void startSendTalkData(int talkChannelNo, boolean isTalkListen, SimpleLoadListener listener) {
        /*
         * 1. 判断当前连接状态
         *  1.1 未连接 Or 已连接且非已开启状态
         *      关闭当前连接
         *      构建连接
         *      异步轮询连接状态
         *      开启语音发送并关闭上一次语音监听
         *      开启语音接收
         *  1.2 已连接且为开启状态
         *      开启语音发送并关闭上一次语音监听
         *      开启语音接收
         *
         * 2. 开启语音发送
         * */
        if (isTalking) {
            listener.onResult(-10016);
            return;
        }
        isTalking = true;

        // State 4 is an open talk connection and 2 one still being set up. Any other state
        // rebuilds from scratch.
        int state = getTalkState();
        LogUtil.i("start send: " + state);
        if (state == TALK_CONNECT_OPEN_SUCCESS) {
            startTalk();
            listener.onResult(0);
        } else {
            // 状态2时连接正在建立，不重新构建
            if (state != 2) {
                breakTalkConnection();
                buildTalkConnection(talkChannelNo, isTalkListen);
            }

            // Runs on an io thread, sleeping 500 ms before each check. An interrupted sleep ends
            // it without a result.
            Observable.create(new ObservableOnSubscribe<Integer>() {
                @Override
                public void subscribe(@NonNull ObservableEmitter<Integer> emitter) throws Exception {

                    int state;
                    int no = 0;
                    boolean isSuccess;
                    while (true) {
                        try {
                            Thread.sleep(500);
                        } catch (Exception e) {
                            LogUtil.e(e.toString());
                            return;
                        }
                        state = getTalkState();
                        isSuccess = state == TALK_CONNECT_OPEN_SUCCESS;
                        // Cloud type 2 without VSU counts as connected after the first wait,
                        // whatever the state.
                        if (cloudType == 2 && !isIpAddVsuDevice) {
                            isSuccess = true;
                        }
                        // Example: TALK_CONNECT_TIMEOUT of 10 allows 20 polls, about 10 s. States
                        // -27, -125 and -1 stop the poll early and are returned.
                        int times = SDKConfig.TALK_CONNECT_TIMEOUT * 2;
                        LogUtil.i("talk state: " + state + " no: " + no);
                        if (emitter.isDisposed()) {
                            LogUtil.i("talk disposable isDisposed");
                            // A disposed poll still reports -1, posted to the main thread.
                            new Handler(Looper.getMainLooper()).post(() -> listener.onResult(-1));
                            return;
                        }

                        if (!isSuccess && no < times && state != -27 &&
                                state != -125 &&
                                state != -1
                        ) {
                            no++;
                        } else {
                            break;
                        }
                    }

                    emitter.onNext(isSuccess ? 0 : state);
                    emitter.onComplete();
                }
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Integer>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            if (disposableTalk == null) {
                                disposableTalk = new CompositeDisposable();
                            }
                            disposableTalk.add(d);
                        }

                        @Override
                        public void onNext(@NonNull Integer result) {
                            if (result == 0) {
                                startTalk();
                            }
                            listener.onResult(result);
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            LogUtil.e(e.toString());
                            listener.onResult(-1);
                        }

                        @Override
                        public void onComplete() {
                        }

                    });
        }
    }

    /**
     * While listening, listening restarts in the current talk-listen mode; the old listen is
     * stopped first when talk-listen is off. Voice sending then starts on talkUrl.
     */
    private void startTalk() {
        if (getAddr() != 0) {
            if (isListening) {
                if (!mIsTalkListen) {
                    AudioPlayerManager.getInstance().stopListeningEx(getAddr(), false);
                }
                AudioPlayerManager.getInstance().startListeningEx(getAddr(), mIsTalkListen);
            }
        }
        AudioPlayerManager.getInstance().startSendVoice(talkUrl, mIsTalkListen, cloudType == 2 && !isIpAddVsuDevice);
    }

    /**
     * stopSendTalkData Stop sending audio
     *
     * @param isNeedStartListenEx Should the listening audio service be opened again after sending?
     */
    public void stopSendTalkData(boolean isNeedStartListenEx) {
        // Returns at once when not talking. It ends the connect poll and stops voice. When
        // talk-listen was used while listening, it either restarts normal listening or stops
        // listening, as the argument says.
        if (!isTalking) {
            return;
        }
        isTalking = false;
        LogUtil.i("stop send");

        if (disposableTalk != null) {
            disposableTalk.clear();
        }
        AudioPlayerManager.getInstance().stopSendVoice();
        if (getAddr() != 0 && mIsTalkListen && isListening) {
            if (isNeedStartListenEx) {
                AudioPlayerManager.getInstance().startListeningEx(getAddr(), false);
            } else {
                stopListen();
            }
        }
    }

    public void vsuTalkStart(int devType, boolean isTalkListen, SimpleLoadListener listener) {
        vsuTalkStart(devType, isTalkListen, true, listener);
    }

    /**
     * vsuTalkStart
     *
     * @param devType             {@link #TALK_DEV_TYPE_IPC},{@link #TALK_DEV_TYPE_XVR}
     * @param isTalkListen        isTalkListen
     * @param isNeedStartListenEx restart listening after a failed talk
     * @param listener            listener
     */
    public void vsuTalkStart(int devType, boolean isTalkListen, boolean isNeedStartListenEx, SimpleLoadListener listener) {
        // XVR devices talk on channel 65535 and IPC devices on this channel. An open connection is
        // broken first so it is rebuilt with the new channel. A failure stops sending and breaks
        // the connection before reporting the code.
        int talkChannelNo = devType == TALK_DEV_TYPE_XVR ? 65535 : mChannelNo;
        LogUtil.i("talkChannelNo = " + talkChannelNo + " , isTalkListen = " + isTalkListen);
        if (isTalkConnected()) {
            breakTalkConnection();
        }
        startSendTalkData(talkChannelNo, isTalkListen, ret -> {
            if (ret != 0) {
                stopSendTalkData(isNeedStartListenEx);
                breakTalkConnection();
            }
            listener.onResult(ret);
        });
    }

    public void vsuTalkStop() {
        vsuTalkStop(true);
    }

    public void vsuTalkStop(boolean isNeedStartListenEx) {
        // Ends any pending connect poll, stops sending, then breaks the connection.
        if (disposableTalk != null) {
            disposableTalk.clear();
        }
        stopSendTalkData(isNeedStartListenEx);
        breakTalkConnection();
    }

    /**
     * query the ip resolved from the device domain
     *
     * @return ip, null when stopped
     */
    public String queryDomainParsedIp() {

        // Blocks, retrying every 300 ms until an address resolves or play stops. Returns null when
        // stopped, including when already stopped on entry.
        String ip = null;
        while (!isStop) {
            ip = NetworkPortUtil.queryDomainParsedIp(mIp, false, true);
            if (ip != null) {
                break;
            }
            try {
                Thread.sleep(300);
            } catch (Exception e) {
                LogUtil.e(e.toString());
            }
        }
        return ip;
    }

    /**
     * get cgi port with timeout
     *
     * @return cgi port
     */
    public int getDevCgiPort() {
        return getDevCgiPort(true);
    }

    /**
     * get cgi port
     *
     * @param needTimeout Is timeout required
     * @return cgi port
     */
    public int getDevCgiPort(boolean needTimeout) {
        // The timeout variant tries 3 × CONNECT_DEVICE_TIMEOUT times, 300 ms apart; for example 10
        // gives 30 tries, about 9 s. The other variant tries until a port is found or play stops.
        // A miss or an interrupt keeps the current mCgiPort.
        Integer port = null;
        if (needTimeout) {
            int no = 3 * SDKConfig.CONNECT_DEVICE_TIMEOUT;
            while (no > 0) {
                no--;
                port = NetworkPortUtil.getDevCgiPort(mCid, true);
                if (port != null) {
                    break;
                }

                try {
                    Thread.sleep(300);
                } catch (Exception e) {
                    LogUtil.e(e.toString());
                    return mCgiPort;
                }
            }
        } else {
            while (!isStop) {
                port = NetworkPortUtil.getDevCgiPort(mCid, true);
                if (port != null) {
                    break;
                }

                try {
                    Thread.sleep(300);
                } catch (Exception e) {
                    LogUtil.e(e.toString());
                    return mCgiPort;
                }
            }
        }

        if (port != null) {
            mCgiPort = port;
        }
        LogUtil.i("getDevCgiPort: " + mCid + " = " + mCgiPort);
        return mCgiPort;
    }

    /**
     * asyncGetDevCgiPort
     */
    public void asyncGetDevCgiPort() {
        // Runs the timeout lookup on the shared thread pool; the result is only stored in
        // mCgiPort.
        ThreadPoolExecutorUtil.getInstance().referThread(mCgiPortRunnable);
    }

    /**
     * get device stream port with timeout
     *
     * @return stream port
     */
    public int getDevStreamPort() {
        return getDevStreamPort(true);
    }

    /**
     * get device stream port
     *
     * @param needTimeout Is timeout required
     * @return stream port
     */
    public int getDevStreamPort(boolean needTimeout) {
        // Channel -1 is passed when no sub-device is given.
        return getDevStreamPort(needTimeout, -1);
    }

    /**
     * get device stream port
     *
     * @param needTimeout Is timeout required
     * @param channelNo   Sub-device number
     * @return stream port
     */
    public int getDevStreamPort(boolean needTimeout, int channelNo) {
        // Same retry rules as getDevCgiPort. The two variants pass different flags to
        // NetworkPortUtil.getDevicePort. A miss or interrupt keeps the current mStreamPort.
        Integer port = null;
        if (needTimeout) {
            int no = 3 * SDKConfig.CONNECT_DEVICE_TIMEOUT;
            while (no > 0) {
                no--;
                port = NetworkPortUtil.getDevicePort(mCid, channelNo, true, false);
                if (port != null) {
                    break;
                }

                try {
                    Thread.sleep(300);
                } catch (Exception e) {
                    LogUtil.e(e.toString());
                    return mStreamPort;
                }
            }
        } else {
            while (!isStop) {
                port = NetworkPortUtil.getDevicePort(mCid, channelNo, false, true);
                if (port != null) {
                    break;
                }

                try {
                    // 睡眠一会再次查询直至查询到有port
                    Thread.sleep(300);
                } catch (Exception e) {
                    LogUtil.e(e.toString());
                    return mStreamPort;
                }
            }
        }

        if (port != null) {
            mStreamPort = port;
        }
        return mStreamPort;
    }

    /**
     * asyncGetDevStreamPort
     */
    public void asyncGetDevStreamPort() {
        // Runs the timeout lookup on the shared thread pool; the result is only stored in
        // mStreamPort.
        ThreadPoolExecutorUtil.getInstance().referThread(mStreamPortRunnable);
    }

    @Override
    public void unlock(int type, int unlockNo, String password) {
        // The password is encoded before sending; the device result arrives as
        // VIDEO_CHANNEL_ORDER_UNLOCK and goes to onUnlockRet.
        sendDeviceOrder(DeviceOrderHelper.VIDEO_CHANNEL_ORDER_UNLOCK, DeviceOrderHelper.SendUnlockData(unlockNo, type, true, QvEncrypt.EncodeDevicePassword(password)));
    }


    /**
     * holdOpenUnlock
     *
     * @param type     type
     * @param unlockNo value
     * @param password password
     * @param openTime openTime
     */
    public void holdOpenUnlock(int type, int unlockNo, String password, int openTime) {
        // The reply arrives as VIDEO_CHANNEL_ORDER_HOLD_OPEN and goes to onHoldOpenUnlockRet as
        // code and result.
        sendDeviceOrder(DeviceOrderHelper.VIDEO_CHANNEL_ORDER_HOLD_OPEN, DeviceOrderHelper.SendHoldOpenUnlockData(unlockNo, type, true, QvEncrypt.EncodeDevicePassword(password), openTime));
    }

    /**
     * Handle data reported by the device
     *
     * @param cmd  command
     * @param data data
     */
    public void onDeviceCallBack(int cmd, byte[] data) {
        // OSD timestamps are not logged, and attachment replies are logged without their payload.
        if (cmd != DeviceOrderHelper.VIDEO_CHANNEL_OSD_TIMESTAMP) {
            if (cmd != DeviceOrderHelper.VIDEO_CHANNEL_ORDER_GET_ATTACHMENT_INFO && cmd != DeviceOrderHelper.VIDEO_CHANNEL_ORDER_GET_ATTACHMENT_INFO_JSON) {
                LogUtil.i("Transparent Receive: cmd: " + cmd + " data: " + Arrays.toString(data));
            } else {
                LogUtil.i("Transparent Receive: cmd: " + cmd);
            }
        }

        // Hands a reply to a waiting callDeviceOrderFunc. That method holds devOrderLock until its
        // await parks, so this lock call blocks until the waiter is ready. The reply is still
        // dispatched below as well.
        if (currDevOrder != -1 && currDevOrder == cmd) {
            LogUtil.d("deviceOrder onDeviceCallBack currDevOrder = " + currDevOrder + ",data = " + Arrays.toString(data));
            devOrderLock.lock();
            currDevOrder = -1;
            currDevOrderData = data;
            devOrderCondition.signal();
            devOrderLock.unlock();
        }


        // Without a callback nothing is parsed, though a waiter was still woken above.
        if (deviceCallBack == null) {
            return;
        }
        // XML attachment reply: parsed on an io thread with Simple XML, resolved through
        // QvDeviceHelper, and given this id when its uid is empty. An FPS request follows at once.
        if (cmd == DeviceOrderHelper.VIDEO_CHANNEL_ORDER_GET_ATTACHMENT_INFO) {
            Observable.create(new ObservableOnSubscribe<GetDeviceAttachmentResp>() {
                        @Override
                        public void subscribe(@NonNull ObservableEmitter<GetDeviceAttachmentResp> emitter) throws Exception {
                            Persister persister = new Persister();
                            String info = new String(data, StandardCharsets.UTF_8);
                            LogUtil.i("info: " + info);
                            GetDeviceAttachmentResp resp = persister.read(GetDeviceAttachmentResp.class, info);
                            emitter.onNext(resp);
                            emitter.onComplete();
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .flatMap(new Function<GetDeviceAttachmentResp, ObservableSource<QvDeviceAttachmentInfo>>() {
                        @Override
                        public ObservableSource<QvDeviceAttachmentInfo> apply(@NonNull GetDeviceAttachmentResp resp) throws Exception {
                            return QvDeviceHelper.getInstance().getDeviceAttachmentInfo(resp);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<QvDeviceAttachmentInfo>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            compositeDisposable.add(d);
                        }

                        @Override
                        public void onNext(@NonNull QvDeviceAttachmentInfo info) {
                            if (deviceCallBack == null) {

                                return;
                            }
                            if (TextUtils.isEmpty(info.getUid())) {
                                LogUtil.i("uid is null set uid:" + mCid);
                                info.setUid(mCid);
                            }
                            deviceCallBack.onGetAttachmentInfo(info);
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            LogUtil.printStackTrace(e);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });

            sendDeviceOrder(DeviceOrderHelper.VIDEO_CHANNEL_ORDER_FPS_GET, DeviceOrderHelper.SendFpsGetData());
            return;
        } else if (cmd == DeviceOrderHelper.VIDEO_CHANNEL_ORDER_GET_ATTACHMENT_INFO_JSON) {
            // JSON attachment reply: bytes 0 and 1 must be 0 and 1, and the UTF-8 JSON starts at
            // byte 2. Example: {0, 1, '{', …}. A parse failure ends in onError and nothing is
            // reported.
            if (data.length >= 2 && data[0] == 0 && data[1] == 1) {
                Observable.create(new ObservableOnSubscribe<QvDeviceAttachmentInfo>() {
                            @Override
                            public void subscribe(@NonNull ObservableEmitter<QvDeviceAttachmentInfo> emitter) throws Exception {

                                String jsonStr = new String(data, 2, data.length - 2, StandardCharsets.UTF_8);
                                Gson gson = new Gson();
                                GetSubDeviceListResp.ContentBean contentBean = null;
                                try {
                                    contentBean = gson.fromJson(jsonStr, GetSubDeviceListResp.ContentBean.class);
                                } catch (Exception e) {
                                    LogUtil.e(emitter.toString());
                                }

                                LogUtil.d("data content: " + jsonStr.replace("\n", "").replace("\t", ""));
                                if (contentBean != null) {
                                    QvDeviceAttachmentInfo subDeviceAttachmentInfo = QvDeviceHelper.getInstance().getAttachmentInfo(contentBean, false);
                                    if (TextUtils.isEmpty(subDeviceAttachmentInfo.getUid())) {
                                        LogUtil.i("uid is null set uid:" + mCid);
                                        subDeviceAttachmentInfo.setUid(mCid);
                                    }
                                    emitter.onNext(subDeviceAttachmentInfo);
                                    emitter.onComplete();
                                } else {
                                    EmitterUtils.onError(emitter, -1);
                                }
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<QvDeviceAttachmentInfo>() {
                            @Override
                            public void onSubscribe(@NonNull Disposable d) {
                                compositeDisposable.add(d);
                            }

                            @Override
                            public void onNext(@NonNull QvDeviceAttachmentInfo info) {
                                if (deviceCallBack == null) {
                                    return;
                                }
                                deviceCallBack.onGetAttachmentInfo(info);
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                LogUtil.e(e.toString());

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            } else {
                LogUtil.i("data info error, bit[0] = " + data[0] + " ,bit[1] = " + data[1]);
            }
            // The FPS request is sent whether or not the payload was valid.
            sendDeviceOrder(DeviceOrderHelper.VIDEO_CHANNEL_ORDER_FPS_GET, DeviceOrderHelper.SendFpsGetData());
            return;
        } else if (cmd == DeviceOrderHelper.VIDEO_CHANNEL_ORDER_HOLD_OPEN_LOCK_STATE) {
            // Lock-state reply: byte 0 must be 1 and the JSON list starts at byte 1. A parse
            // failure is only logged.
            if (data.length >= 2 && data[0] == 1) {
                Observable.create(new ObservableOnSubscribe<List<QvShadowLockState>>() {
                            @Override
                            public void subscribe(@NonNull ObservableEmitter<List<QvShadowLockState>> emitter) throws Exception {

                                String jsonStr = new String(data, 1, data.length - 1, StandardCharsets.UTF_8);
                                Gson gson = new Gson();
                                List<QvShadowLockState> lockList = null;
                                try {
                                    lockList = gson.fromJson(jsonStr, new TypeToken<List<QvShadowLockState>>(){}.getType());
                                } catch (Exception e) {
                                    LogUtil.e(emitter.toString());

                                }

                                LogUtil.i("data content: " + jsonStr.replace("\n", "").replace("\t", ""));
                                if (lockList != null) {
                                    emitter.onNext(lockList);
                                    emitter.onComplete();
                                } else {
                                    EmitterUtils.onError(emitter, -1);
                                }
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<List<QvShadowLockState>>() {
                            @Override
                            public void onSubscribe(@NonNull Disposable d) {
                                compositeDisposable.add(d);
                            }

                            @Override
                            public void onNext(@NonNull List<QvShadowLockState> list) {
                                if (deviceCallBack == null) {
                                    return;
                                }
                                deviceCallBack.onHoldOpenDeviceLockState(list);
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                LogUtil.e(e.toString());

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            } else {
                LogUtil.i("data info error, bit[0] = " + data[0]);
            }
            return;
        }
        // Remaining orders are handled later through RxJavaUtils.Wait, checking deviceCallBack
        // again because it may have been cleared.
        RxJavaUtils.Wait(0, () -> {
            if (deviceCallBack == null) {
                return;
            }
            QvDevice deviceInfo = QvVariates.getDirectDevice(getCid());
            switch (cmd) {
                case DeviceOrderHelper.VIDEO_CHANNEL_ORDER_HANG_UP: {
                    // Negative hang-up statuses are not reported.
                    int status = DeviceOrderHelper.ReceiveHangUpData(data);
                    if (status >= 0) {
                        deviceCallBack.onDeviceHangUp(status);
                    }
                    break;
                }
                case DeviceOrderHelper.VIDEO_CHANNEL_ORDER_FPS_GET: {
                    int fps = DeviceOrderHelper.ReceiveFpsGetData(data);
                    if (fps >= 0) {
                        deviceCallBack.onGetFps(fps);
                    }
                    break;
                }
                case DeviceOrderHelper.VIDEO_CHANNEL_ORDER_FPS_SET:
                    break;
                case DeviceOrderHelper.VIDEO_CHANNEL_ORDER_UNLOCK: {
                    int unlockResult = DeviceOrderHelper.ReceiveUnlockData(data);
                    deviceCallBack.onUnlockRet(unlockResult);
                    break;
                }
                // A version reply asks for channel info next, even when the version could not be
                // read.
                case DeviceOrderHelper.VIDEO_CHANNEL_ORDER_VERSION_GET: {
                    int version = DeviceOrderHelper.ReceiveVersionGetData(data);
                    if (version >= 0) {
                        deviceCallBack.onGetVersion(version);
                    }
                    sendDeviceOrder(DeviceOrderHelper.VIDEO_CHANNEL_ORDER_CHANNELS_GET, DeviceOrderHelper.SendChannelsGetData());
                    break;
                }
                case DeviceOrderHelper.VIDEO_CHANNEL_ORDER_CHANNELS_GET:
                    // Replies of at least 4 bytes are reported in the old or new form according to
                    // SDKConfig.OLD_CHANNEL_INFO_PROTOCOL. The FPS request then closes the chain.
                    if (data != null && data.length >= 4) {
                        QvDeviceChannelsInfo deviceChannelsInfoList = new QvDeviceChannelsInfo(data);
                        deviceChannelsInfoList.setUid(getCid());
                        if (SDKConfig.OLD_CHANNEL_INFO_PROTOCOL) {
                            deviceCallBack.onGetChannelsInfo(deviceChannelsInfoList);
                        } else {
                            deviceCallBack.onGetAttachmentInfo(deviceChannelsInfoList.toQvDeviceAttachmentInfo());
                        }
                    }
                    sendDeviceOrder(DeviceOrderHelper.VIDEO_CHANNEL_ORDER_FPS_GET, DeviceOrderHelper.SendFpsGetData());
                    break;
                case DeviceOrderHelper.VIDEO_CHANNEL_OSD_INFO: {
                    QvDeviceOsdInfo deviceOsdInfo = new QvDeviceOsdInfo(data);
                    if (deviceOsdInfo.isExist()) {
                        deviceCallBack.onGetOsdInfo(deviceOsdInfo);
                    }
                    break;
                }
                case DeviceOrderHelper.VIDEO_CHANNEL_OSD_TIMESTAMP:
                    if (data.length >= 4) {
                        // The first four bytes are read by DataUtil.longFrom4Bytes and scaled by
                        // 1000 before reporting.
                        deviceCallBack.onGetOsdTimestamp(DataUtil.longFrom4Bytes(data, 0, false) * 1000L);
                    }
                    break;
                case DeviceOrderHelper.VIDEO_CHANNEL_SWITCH_CHANNEL:
                    if (data.length >= 4) {
                        // Byte 0 equal to 0 is the report flag, byte 2 the stream, byte 1 the
                        // channel, and byte 3 equal to 1 the talking flag.
                        deviceCallBack.onDirectSwitchChannel(data[0] == 0x00, data[2], data[1], data[3] == (byte) 0x01);
                    }
                    break;
                case DeviceOrderHelper.VIDEO_CHANNEL_ORDER_GET_RECORD_STATE: {
                    QvDeviceRecordInfo deviceRecordInfo = new QvDeviceRecordInfo(data, getAddr());
                    // For high-channel devices the channel number is replaced from the reply bytes
                    // given below.
                    if (deviceInfo != null && deviceInfo.getQvDeviceAbility().isHighChannelDevice()) {
                        // 高通道设备的报警录像通道号在第3、4字节
                        deviceRecordInfo.setChannelNo(
                                DataUtil.bytes2short(new byte[]{data[3], data[4]}));
                    }
                    if (deviceRecordInfo.isValid()) {
                        deviceCallBack.onGetRecordInfo(deviceRecordInfo);
                    }
                    break;
                }
                case DeviceOrderHelper.VIDEO_CHANNEL_ORDER_GET_CHANNEL_TYPE:
                    if (data != null && data.length >= 2) {
                        int channelType = DeviceOrderHelper.ReceiveChannelTypeData(data);
                        deviceCallBack.onGetChannelType(channelType);
                    }
                    break;
                case DeviceOrderHelper.VIDEO_CHANNEL_ORDER_GET_CHANNEL_ABILITY:
                    // Byte 0 must be 0. The ability is byte 2 and the keyboard ability byte 3,
                    // reported only when the channel matches this instance.
                    if (data.length >= 3 && data[0] == 0) {
                        // High-channel replies need 6 bytes and carry the channel as a short in
                        // bytes 4 and 5. Other replies carry it in byte 1.
                        if (deviceInfo != null && deviceInfo.getQvDeviceAbility().isHighChannelDevice()
                                && data.length >= 6) {
                            short channel = DataUtil.bytes2short(new byte[]{data[4], data[5]});
                            if (channel == mChannelNo) {
                                deviceCallBack.onGetChannelAbility(
                                        new QvChannelAbility(Arrays.copyOfRange(data, 2, 3)));
                                deviceCallBack.onGetKeyboardAbility(data[3]);
                                break;
                            }
                            LogUtil.i("channel num not match");
                            break;
                        }
                        if (data[1] == mChannelNo) {
                            deviceCallBack.onGetChannelAbility(
                                    new QvChannelAbility(Arrays.copyOfRange(data, 2, 3)));
                            if (data.length >= 4) {
                                deviceCallBack.onGetKeyboardAbility(data[3]);
                            }
                            break;
                        }
                        LogUtil.i("channel num not match");
                    }
                    break;
                case DeviceOrderHelper.VIDEO_CHANNEL_NO_OSD:
                    deviceCallBack.onGetNotNeedOSd(data[0]);
                    break;
                case DeviceOrderHelper.VIDEO_CHANNEL_ORDER_GET_ALARM_LIGHT_STATE:
                    // High-channel replies need 6 bytes with the channel in bytes 4 and 5. Others
                    // need 4 bytes with the channel in byte 0. Bytes 1 to 3 are the three states.
                    if (deviceInfo != null && deviceInfo.getQvDeviceAbility().isHighChannelDevice()) {
                        if (data.length >= 6) {
                            short channel = DataUtil.bytes2short(
                                    new byte[]{data[4], data[5]});
                            if (channel == mChannelNo) {
                                deviceCallBack.onGetLightAlarmState(channel, data[1], data[2], data[3]);
                            } else {
                                LogUtil.i("channel num not match");
                            }
                        }
                        break;
                    }
                    if (data.length >= 4) {
                        if (data[0] == mChannelNo) {
                            deviceCallBack.onGetLightAlarmState(data[0], data[1], data[2], data[3]);
                        } else {
                            LogUtil.i("channel num not match");
                        }
                    }
                    break;
                case DeviceOrderHelper.VIDEO_CHANNEL_ORDER_SET_ALARM_LIGHT_STATE:
                    // Both overloads are called: the full reply bytes first, then byte 0 alone.
                    deviceCallBack.onSetLightAlarmStateResult(data);
                    deviceCallBack.onSetLightAlarmStateResult(data[0]);
                    break;
                case DeviceOrderHelper.VIDEO_CHANNEL_ORDER_ON_OTHER_DOORBELL_CALL: {
                    // Byte 0 is the call type and the rest is the caller name in UTF-8.
                    String callName = new String(data, 1, data.length - 1, StandardCharsets.UTF_8);
                    deviceCallBack.onOtherDoorBellCall(data[0], callName);
                    break;
                }
                case DeviceOrderHelper.VIDEO_CHANNEL_ORDER_GET_DEVICE_PTZ_ENABLE_STATE:
                    if (deviceInfo != null && deviceInfo.getQvDeviceAbility().isHighChannelDevice()) {
                        // Byte 0 must be 0. The list is padded with zeros and each reply byte is
                        // inserted at its own index. High-channel devices take the count from
                        // bytes 8 and 9, and others from byte 1.
                        if (data != null && data[0] == 0) {
                            List<Integer> ptzSwitch = new ArrayList<>(12);
                            for (int no = 0; no < 12; no++) {
                                ptzSwitch.add(0);
                            }
                            for (int no = 0; no < data.length; no++) {
                                ptzSwitch.add(no, (int) data[no]);
                            }
                            byte[] countBuf = {data[8], data[9]};
                            deviceCallBack.onGetDevicePtzEnableState(DataUtil.bytes2short(countBuf), ptzSwitch);
                        }
                        break;
                    }
                    if (data != null && data[0] == 0) {
                        List<Integer> ptzSwitch = new ArrayList<>(10);
                        for (int no = 0; no < 10; no++) {
                            ptzSwitch.add(0);
                        }
                        for (int no = 0; no < data.length; no++) {
                            ptzSwitch.add(no, (int) data[no]);
                        }
                        deviceCallBack.onGetDevicePtzEnableState(data[1], ptzSwitch);
                    }
                    break;
                case DeviceOrderHelper.VIDEO_CHANNEL_ORDER_SYNCHRONIZATION_TIME:
                    if (data != null) {
                        deviceCallBack.onDeviceSynchronizationTime(data[0]);
                    }
                    break;
                case DeviceOrderHelper.VIDEO_CHANNEL_ORDER_HOLD_OPEN: {
                    QvResult<Integer> result = DeviceOrderHelper.ReceiveHoldOpenUnlockData(data);
                    deviceCallBack.onHoldOpenUnlockRet(result.getCode(), result.getResult());
                    break;
                }
                default:
                    // Any order not handled above reaches onCustomFunction with the raw bytes.
                    deviceCallBack.onCustomFunction(cmd, data);
                    break;
            }
        });
    }

    public void onDevicePortReset() {
        // A registered port-reset listener takes the event alone. Otherwise it is handled as a
        // device info change.
        if (devicePortResetListener != null) {
            LogUtil.i("onDevicePortReset");
            devicePortResetListener.onPortReset();
            return;
        }
        LogUtil.i("updateDeviceInfo port reset");
        if (deviceInfoChangeListener != null) {
            deviceInfoChangeListener.onChange();
        }
    }

    public void onDeviceRecordFormatChangeCallBack(int format) {
        // Any format other than RECORD_FORMAT_AVI counts as not AVI.
        boolean isAviFormat = format == RECORD_FORMAT_AVI;
        isAvi = isAviFormat;
        if (deviceCallBack != null) {
            deviceCallBack.onDeviceAviChange(isAviFormat);
        }
        LogUtil.i("onDeviceRecordFormatChangeCallBack is avi:" + isAvi);
    }

    public boolean isAvi() {
        return isAvi;
    }

    public void updateDeviceInfo() {
        LogUtil.i("updateDeviceInfo");
        if (deviceInfoChangeListener != null) {
            deviceInfoChangeListener.onChange();
        }
    }

    /**
     * setFps
     *
     * @param fps fps
     */
    @Override
    public void setFps(int fps) {
        // The device's FPS_SET reply is ignored by onDeviceCallBack.
        sendDeviceOrder(DeviceOrderHelper.VIDEO_CHANNEL_ORDER_FPS_SET, DeviceOrderHelper.SendFpsSetData(fps));
    }

    /**
     * Fire and forget; the answer comes back as GET_DEVICE_PTZ_ENABLE_STATE and is handled in
     * onDeviceCallBack.
     */
    public void queryDevicePtzState(int channelNo) {
        LogUtil.i("channelNo:" + channelNo);
        QvDevice deviceInfo = QvVariates.getDirectDevice(getCid());
        // 高通道设备使用新协议
        if (deviceInfo != null && deviceInfo.getQvDeviceAbility().isHighChannelDevice()) {
            sendDeviceOrder(DeviceOrderHelper.VIDEO_CHANNEL_ORDER_GET_DEVICE_PTZ_ENABLE_STATE,
                    DeviceOrderHelper.SendChannelTypeDataHigh(channelNo));
        } else {
            sendDeviceOrder(DeviceOrderHelper.VIDEO_CHANNEL_ORDER_GET_DEVICE_PTZ_ENABLE_STATE,
                    DeviceOrderHelper.SendChannelTypeData(channelNo));
        }
    }

    /**
     * Blocks for up to the order timeout. A missing reply reaches the receive helper as null.
     */
    public int queryChannelType(int channelNo) {
        QvDevice deviceInfo = QvVariates.getDirectDevice(getCid());
        // 高通道设备使用新协议
        if (deviceInfo != null && deviceInfo.getQvDeviceAbility().isHighChannelDevice()) {
            return DeviceOrderHelper.ReceiveChannelTypeDataHighDevice(channelNo, callDeviceOrderFunc(DeviceOrderHelper.VIDEO_CHANNEL_ORDER_GET_CHANNEL_TYPE,
                    DeviceOrderHelper.SendChannelTypeDataHigh(channelNo)));

        }
        return DeviceOrderHelper.ReceiveChannelTypeData(channelNo, callDeviceOrderFunc(DeviceOrderHelper.VIDEO_CHANNEL_ORDER_GET_CHANNEL_TYPE,
                DeviceOrderHelper.SendChannelTypeData(channelNo)));
    }

    /**
     * 查询当前通道能力
     */
    public void getChannelAbilityInfo() {
        // The reply is matched against mChannelNo when it arrives.
        sendDeviceOrder(DeviceOrderHelper.VIDEO_CHANNEL_ORDER_GET_CHANNEL_ABILITY,
                DeviceOrderHelper.SendChannelAbilityGetData(mChannelNo));
    }

    /**
     * directSwitchChannel 设备通道切换
     *
     * @param channel channel
     */
    public void directSwitchChannel(int channel) {
        // The current talking flag is sent along with the channel.
        sendDeviceOrder(DeviceOrderHelper.VIDEO_CHANNEL_SWITCH_CHANNEL,
                DeviceOrderHelper.SendChannelsSwitchChannel(channel, isTalking));
    }

    public void sendIndoorCallName(String name) {
        // The name is sent as UTF-8 bytes without any terminator.
        sendDeviceOrder(DeviceOrderHelper.VIDEO_CHANNEL_ORDER_SET_INDOOR_CALL_NAME, name.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * callDeviceOrderFunc 发送指令并等待设备回复
     *
     * @param cmd  指令
     * @param data 指令内容
     * @return 设备返回数据
     */
    public synchronized byte[] callDeviceOrderFunc(int cmd, byte[] data) {
        // synchronized keeps one outstanding order per instance. Returns null without a handle or
        // when no reply arrives within VIDEO_CHANNEL_ORDER_TIMEOUT seconds. It blocks the caller
        // that long, so run it off the main thread.
        LogUtil.i("callDeviceOrderFunc Send: cmd: " + cmd + " data: " + Arrays.toString(data));
        if (getAddr() == 0) {
            return null;
        }
        // The lock is taken before sending, so a fast reply cannot be signalled before the await
        // starts. await releases the lock while waiting.
        devOrderLock.lock();
        currDevOrder = cmd;
        currDevOrderData = null;
        transparentEx(cmd, data);
        try {
            try {
                LogUtil.d("deviceOrder condition await before cmd = " + cmd);
                devOrderCondition.await(SDKConfig.VIDEO_CHANNEL_ORDER_TIMEOUT, TimeUnit.SECONDS);
                LogUtil.d("deviceOrder condition await after cmd = " + cmd);
            } catch (InterruptedException e) {
                LogUtil.printStackTrace(e);
            }
            return currDevOrderData;
        } finally {
            devOrderLock.unlock();
        }
    }

    /**
     * transparent 发送指令
     *
     * @param cmd  指令
     * @param data 指令内容
     */
    public void transparent(int cmd, byte[] data) {
        // Requires non-null data because its length is passed along; nothing is sent without a
        // handle.
        if (getAddr() == 0) {
            LogUtil.i(" addr is null");
            return;
        }
        QvJniFunc.transparent(getAddr(), cmd, data, data.length);
    }

    /**
     * transparentEx 发送指令
     *
     * @param cmd  指令
     * @param data 指令内容
     */
    public void transparentEx(int cmd, byte[] data) {
        // Order channel used by sendDeviceOrder and callDeviceOrderFunc; nothing is sent without a
        // handle.
        if (getAddr() == 0) {
            return;
        }
        QvJniFunc.transparentEx(getAddr(), cmd, data, data.length);
    }

    /**
     * sendDeviceOrder 发送指令
     *
     * @param cmd  指令
     * @param data 指令内容
     */
    public void sendDeviceOrder(int cmd, byte[] data) {
        // Does not wait; any reply comes back through onDeviceCallBack.
        LogUtil.i("Transparent Send: cmd: " + cmd + " data: " + Arrays.toString(data));
        transparentEx(cmd, data);
    }

    public void transparentKeyboardValues(int channelNO, char keyboardValues) {
        LogUtil.i("channelNo:" + channelNO + "    keyboardValues" + keyboardValues);
        sendDeviceOrder(DeviceOrderHelper.VIDEO_CHANNEL_ORDER_TRANSPARENT_KEYBOARD_VALUES,
                DeviceOrderHelper.SendTransparentKeyboardValuesData(channelNO, keyboardValues));
    }

    public boolean isDirectConnectType() {
        return directConnectType;
    }

    private void resetPlaybackList() {
        // Applies only to remote playback with a list. It picks the list for the new stream and
        // moves mCurrentPlaybackTime when that time falls between files.
        if (playMode != PLAY_MODE_REMOTE_PLAYBACK || mQvSearchMedia == null) {
            return;
        }

        if (mStream == STREAM_SUB) {
            mQvSearchMedia.setFileList(mQvSearchMedia.getSubStreamFileList());
        } else {
            mQvSearchMedia.setFileList(mQvSearchMedia.getMainStreamFileList());
        }
        List<QvMediaFile> fileList = mQvSearchMedia.getFileList();
        // isMain and isSub compare list identity and only choose the log line.
        boolean isMain = fileList == mQvSearchMedia.getMainStreamFileList();
        boolean isSub = mQvSearchMedia.getFileList() == mQvSearchMedia.getSubStreamFileList();
        if (isMain) {
            LogUtil.i("current play back stream: main");
        } else if (isSub) {
            LogUtil.i("current play back stream: sub");
        } else {
            LogUtil.i("current play back stream: unknown");
        }
        if (mCurrentPlaybackTime == null) {
            return;
        }
        // The current time is still inside a file of the new list
        for (QvMediaFile file : mQvSearchMedia.getFileList()) {
            // A file whose start ≤ time ≤ end still holds the position, so the time is kept.
            if (file.getStartTime().compare(mCurrentPlaybackTime) <= 0 && file.getEndTime().compare(mCurrentPlaybackTime) >= 0) {
                return;
            }
        }
        if (mQvSearchMedia.getFileList().size() > 0) {
            QvDateTime setTime = null;
            // Use the start of the next file after the current time
            for (QvMediaFile file : mQvSearchMedia.getFileList()) {
                if (file.getStartTime().compare(mCurrentPlaybackTime) >= 0) {
                    setTime = file.getStartTime();
                    break;
                }
            }
            if (setTime == null) {
                setTime = mQvSearchMedia.getFileList().get(mQvSearchMedia.getFileList().size() - 1).getEndTime();
            }
            LogUtil.i("change time: " + setTime.parseXml());
            mCurrentPlaybackTime = setTime;
        }

    }

    public void setPreConnectTalkConnect(boolean preConnectTalkConnect) {
        isPreConnectTalkConnect = preConnectTalkConnect;
    }

    @Override
    public void release() {
        // Remove the compositeDisposable
        // 将compositeDisposable移除
        compositeDisposable.clear();
        // Remove the deviceInfoChangeListener
        // 移除deviceInfoChangeListener
        if (deviceInfoChangeListener != null) {
            QvDeviceHelper.getInstance().removeDeviceInfoChangeListener(this);
        }
    }

    @Override
    public void destroy() {
    }

    /**
     * Restart the current play, keeping the playback speed
     * <p>
     * 重新播放当前的流
     */
    public int rePlay() {
        // stop() zeroes the playback speed, so it is saved and restored for the restart. Remote
        // playback resumes from the last read position; other modes use the no-argument startPlay.
        int playbackSpeed = currentPlaybackSpeed;
        stop();
        currentPlaybackSpeed = playbackSpeed;
        if (playMode == PLAY_MODE_REMOTE_PLAYBACK) {
            return startPlay(mCurrentPlaybackTime);
        }
        return startPlay();
    }

    @Override
    public void stop() {
        QvOnlineDeviceHelper.getInstance().removeLanPreviewListener(mCid);
        disposablePlay.clear();
        if (isStop) {
            dealClearScreen();
            return;
        }
        LogUtil.i("stop");
        // Runs under object1 so a route cannot open a stream half-way through teardown. The
        // timestamp feeds the 500 ms restart delay.
        synchronized (object1) {
            LogUtil.i("start stop");
            isStop = true;
            isPausing = false;
            isPlaying = false;
            isWaitToPlay = false;
            lastStopPlayTimestamp = System.currentTimeMillis();
            lastPlayState = 0;
            currentPlaybackSpeed = 0;
            lastBufferingTime = 0;
            directConnectType = false;
            stopSendTalkData(false);
            breakTalkConnection();
            deviceClose();
            // The handle is zeroed before the native stop, so other threads see 0 and skip native
            // calls on a handle being freed.
            long addr = getAddr();
            if (addr != 0) {
                LogUtil.i("stop addr:" + addr);
                setAddr(0);
                mRender.stopPlay(addr);
                dealClearScreen();
            }
        }
    }

    private void dealClearScreen() {
        // isCleanLastView is one-shot and is cleared before clearing, so one request clears one
        // stop.
        if (isCleanLastView) {
            isCleanLastView = false;
            clearScreen();
        }
    }

    @Override
    public void clearScreen() {
        if (mRender != null) {
            mRender.clearScreen();
        }
    }

    /**
     * is watch device play state
     *
     * @param watchPlayState watchPlayState
     */
    public void setIsWatchPlayState(boolean watchPlayState) {
        mIsWatchPlayState = watchPlayState;
    }

    public QvDeviceCtrlCore getDeviceCtrlCore() {
        // Created on first use when none was injected through setDeviceCtrlCore.
        if (mDeviceCtrlCore == null) {
            mDeviceCtrlCore = new QvDeviceCtrlCore();
        }
        return mDeviceCtrlCore;
    }

    /**
     * startPlayLocalVideo
     *
     * @param localFilePath localFilePath
     */
    @Override
    public void startPlayLocalVideo(String localFilePath) {
        // Sets local mode and path, starts the state poll when watching, and opens the file. It
        // does not check isStop. Fish-eye renders also get the width listener and the local time
        // title.
        setLocalPlayPath(localFilePath);
        if (mIsWatchPlayState) {
            startGetPlayState();
        }
        isStop = false;
        isPausing = false;
        if (mRender.getRenderType() == QvPlayParams.PLAYTYPEOFFISHEYES) {
            if (lastGLWidth == null) {
                lastGLWidth = 0;
                mGLSurfaceView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
                    if (mGLSurfaceView.getWidth() != lastGLWidth) {
                        LogUtil.i("mGLSurfaceView width has been changed");
                        setLocalVideoFishOsdInfo();
                        lastGLWidth = mGLSurfaceView.getWidth();
                    }
                });
            }
            setLocalVideoFishOsdInfo();
        }
        setAddr(mRender.startPlayLocalVideoRecord(localVideoUrl));
    }

    @Override
    public void setLocalPlayPath(String file) {
        playMode = PLAY_MODE_LOCAL_PLAYBACK;
        if (file.endsWith(".mp4")) {
            localVideoUrl = "filer://local/type=rec&format=mp4&filename=" + file;
        } else if (file.endsWith(".avi")) {
            localVideoUrl = "filer://local/type=rec&format=avi&filename=" + file;
        } else {
            localVideoUrl = "filer://local/type=rec&format=mp4&filename=" + file;
        }
    }

    public void setLocalVideoFOSD(QvDeviceOsdInfo osd) {
        // Only OSD data of device type 1 is used. It replaces fishOsdList with a single entry,
        // which setLocalVideoFishOsdInfo requires.
        if (osd != null && osd.getData() != null && osd.getDeviceType() == 1) {
            QvDeviceTimeTitleInfo fishOsd = new QvDeviceTimeTitleInfo(osd.getData());
            fishOsdList = new ArrayList<>();
            fishOsdList.add(fishOsd);
        }
    }

    /**
     * Switches the native player to normal-speed rewind first when it is in any other mode, then
     * steps back; nothing happens without a handle.
     */
    public void playerStepBackI() {
        if (getAddr() != 0) {
            LogUtil.d("setPlaybackStep play mode: " + playMode);
            if (currentPlaybackMode != PLAYBACK_MODE_REWIND || currentPlaybackSpeed != PLAYBACK_SPEED_NORMAL) {
                currentPlaybackMode = PLAYBACK_MODE_REWIND;
                currentPlaybackSpeed = PLAYBACK_SPEED_NORMAL;
                QvJniFunc.setPlaybackSpeed(getAddr(), currentPlaybackMode, currentPlaybackSpeed);
            }
            QvJniFunc.playerStepBackI(getAddr());
        }
    }

    /**
     * Switches to normal-speed forward when needed, then steps with playerStepI.
     */
    public void playerStepI() {
        if (getAddr() != 0) {
            LogUtil.d("setPlaybackStep play mode: " + playMode);
            if (currentPlaybackMode != PLAYBACK_MODE_FORWARD || currentPlaybackSpeed != PLAYBACK_SPEED_NORMAL) {
                currentPlaybackMode = PLAYBACK_MODE_FORWARD;
                currentPlaybackSpeed = PLAYBACK_SPEED_NORMAL;
                QvJniFunc.setPlaybackSpeed(getAddr(), currentPlaybackMode, currentPlaybackSpeed);
            }
            QvJniFunc.playerStepI(getAddr());
        }
    }

    /**
     * Switches to normal-speed forward when needed, then calls playerStep.
     */
    public void playerStep() {
        if (getAddr() != 0) {
            LogUtil.d("setPlaybackStep play mode: " + playMode);
            if (currentPlaybackMode != PLAYBACK_MODE_FORWARD || currentPlaybackSpeed != PLAYBACK_SPEED_NORMAL) {
                currentPlaybackMode = PLAYBACK_MODE_FORWARD;
                currentPlaybackSpeed = PLAYBACK_SPEED_NORMAL;
                QvJniFunc.setPlaybackSpeed(getAddr(), currentPlaybackMode, currentPlaybackSpeed);
            }
            QvJniFunc.playerStep(getAddr());
        }
    }

    /**
     * Code 0 with encrypted data opens at once from the cached or the provided key, then fetches a
     * fresh key. If no key was provided, it caches the fresh key and tries to open. If the
     * provided key differs, it caches the fresh key and restarts a running play. Non-zero codes
     * fail the play.
     */
    private void dealPlayFormParsedIp(int code) {
        if (code == 0) {
            if (mIsEncryptData) {
                QvDevice deviceInfo = getDeviceData();
                if (deviceInfo != null) {
                    // The auth code is refreshed from device data when available; otherwise the
                    // one from the constructor or initPlayParam is kept.
                    mAuthCode = QvEncrypt.EncodeDevicePassword(deviceInfo.getAuthCode());
                } else {
                    LogUtil.i("not found device, cid:" + mCid + " ,ip: " + mIp);
                }

                // 缓存中有按缓存走
                String dataEncodeKeyCache = QvCacheSpUtil.getInstance().getAppDeviceIpDataCache(mIp, mAuthCode);
                if (!TextUtils.isEmpty(dataEncodeKeyCache)) {
                    startPlay("adminapp2", mAuthCode, mIp, mStreamPort, dataEncodeKeyCache, QvPlayerCore.this::markDirectConnectAppCache);
                } else if (!TextUtils.isEmpty(mDataEncodeKey)) {
                    // 缓存中没有但有按外部提供的使用
                    startPlay("adminapp2", mAuthCode, mIp, mStreamPort, mDataEncodeKey, QvPlayerCore.this::markDirectConnectEncodeKey);
                }
                // 再去获取动态串更新缓存
                getEncodeKey(mIp, "adminapp2", mAuthCode, mCgiPort, result -> {
                    // A second startPlay after the cache start is filtered by isPlaying, so only
                    // the first opens.
                    if (result.getCode() == 0) {
                        String dataEncodeKey = result.getResult();
                        if (TextUtils.isEmpty(mDataEncodeKey)) {
                            QvCacheSpUtil.getInstance().setAppDeviceIpDataCache(mIp, mAuthCode, dataEncodeKey);
                            startPlay("adminapp2", mAuthCode, mIp, mStreamPort, dataEncodeKey, QvPlayerCore.this::markDirectConnectCacheUpdate);
                        } else if (!mDataEncodeKey.equals(dataEncodeKey)) {
                            LogUtil.i("encode key change");
                            QvCacheSpUtil.getInstance().setAppDeviceIpDataCache(mIp, mAuthCode, dataEncodeKey);
                            // A changed key restarts only while play is still requested.
                            if (!isStop) {
                                stop();
                                startPlay();
                            }
                        }
                    } else if (result.getCode() == 401) {
                        LogUtil.i("auth code error");
                        // 401 fails the play with that code and also reports -29 to
                        // playStatusListener.
                        setPlayFail(401);
                        if (playStatusListener != null) {
                            RxJavaUtils.Wait(0, () -> playStatusListener.onQuery(-29));
                        }

                    } else {
                        setPlayFail();
                    }
                });
            } else {
                ipAddVsuDeviceToStartPlay();
            }
        } else {
            setPlayFail(code);
        }
    }

    private void ipAddVsuDeviceToStartPlay() {
        // VSU devices fetch a key first. A failed fetch clears the VSU flag, which also switches
        // the ap parameter, and opens with the stored key.
        if (isIpAddVsuDevice) {
            getEncodeKey(mIp, mUserName, mPassword, mCgiPort, result -> {
                if (result.getCode() == 0) {
                    mDataEncodeKey = result.getResult();
                    toStartPlay();
                } else {
                    getEncodeKeyErrToStartPlay();
                }
            });
        } else {
            toStartPlay();
        }
    }

    private void toStartPlay() {
        // Opens with the stored credentials and key and marks the connection as direct.
        startPlay(mUserName, mPassword, mIp, mStreamPort, mDataEncodeKey, QvPlayerCore.this::markDirectConnectToStart);
    }

    private void getEncodeKeyErrToStartPlay() {
        isIpAddVsuDevice = false;
        toStartPlay();
    }

    @Override
    public boolean isPausing() {
        return isPausing;
    }

    @Override
    public boolean isRecording() {
        return isRecording;
    }

    public void setWaitToPlay(boolean isPlay) {
        // Only changes the state a stopped player reports: 2 when true, 5 when false.
        isWaitToPlay = isPlay;
    }

    public String getIndoorName() {
        return indoorName;
    }

    public void setIndoorName(String indoorName) {
        this.indoorName = indoorName;
    }

    public String getUserHouseId() {
        return userHouseId;
    }

    public void setUserHouseId(String userHouseId) {
        this.userHouseId = userHouseId;
    }

    public int getCloudType() {
        return cloudType;
    }

    /**
     * Get stop play timestamp
     *
     * 获取结束播放的时间戳
     */
    public long getLastStopPlayTimestamp() {
        // Used with the 500 ms restart delay in startPlay.
        return lastStopPlayTimestamp;
    }

    /**
     * Each markDirectConnect callback runs inside the private startPlay's lock before the URL is
     * built, recording a direct route. The listener may still swap the stream.
     */
    private void markDirectConnectAppCache() {
        directConnectType = true;
        showConnectType(CONNECT_TYPE_DIRECT);
    }

    private void markDirectConnectEncodeKey() {
        directConnectType = true;
        showConnectType(CONNECT_TYPE_DIRECT);
    }

    private void markDirectConnectCacheUpdate() {
        directConnectType = true;
        showConnectType(CONNECT_TYPE_DIRECT);
    }

    private void markDirectConnectFromLan() {
        directConnectType = true;
        showConnectType(CONNECT_TYPE_DIRECT);
    }

    private void markDirectConnectToStart() {
        directConnectType = true;
        showConnectType(CONNECT_TYPE_DIRECT);
    }

    /**
     * Called once, under object1, by the route that wins the race to open.
     */
    private interface ConnectTypeCallback {
        /**
         * Connection type
         */
        void onCallback();
    }

    /**
     * Called by updateDeviceInfo and by onDevicePortReset when no port-reset listener is set.
     */
    public interface DeviceInfoChangeListener {
        void onChange();
    }

    /**
     * Empty implementation of every DeviceCallBack method, so a listener overrides only the events
     * it needs.
     */
    public static class DeviceCallBackImp implements DeviceCallBack {
        @Override
        public void onSetLightAlarmStateResult(int result) {
        }

        @Override
        public void onSetLightAlarmStateResult(byte[] data) {
        }

        @Override
        public void onCustomFunction(int cmd, byte[] data) {
        }

        @Override
        public void onDeviceAviChange(boolean isAvi) {
        }

        @Override
        public void onDeviceHangUp(int type) {
        }

        @Override
        public void onDeviceSynchronizationTime(int state) {
        }

        @Override
        public void onDirectSwitchChannel(boolean isReport, int stream, int channel, boolean isTalking) {
        }

        @Override
        public void onGetAttachmentInfo(QvDeviceAttachmentInfo info) {
        }

        @Override
        public void onGetChannelAbility(QvChannelAbility ability) {
        }

        @Override
        public void onGetChannelType(int type) {
        }

        @Override
        public void onGetChannelsInfo(QvDeviceChannelsInfo info) {
        }

        public void onGetDeviceAllInfo(QvDeviceAllInfo info) {
        }

        @Override
        public void onGetDevicePtzEnableState(int channelNo, List<Integer> list) {
        }

        @Override
        public void onGetFps(int fps) {
        }

        @Override
        public void onGetKeyboardAbility(int ability) {
        }

        @Override
        public void onGetLightAlarmState(int channelNo, int state1, int state2, int state3) {
        }

        @Override
        public void onGetNotNeedOSd(int state) {
        }

        @Override
        public void onGetOsdInfo(QvDeviceOsdInfo info) {
        }

        @Override
        public void onGetOsdTimestamp(long timestamp) {
        }

        @Override
        public void onGetRecordInfo(QvDeviceRecordInfo info) {
        }

        @Override
        public void onGetVersion(int version) {
        }

        @Override
        public void onHoldOpenDeviceLockState(List<QvShadowLockState> list) {
        }

        @Override
        public void onHoldOpenUnlockRet(int code, Integer result) {
        }

        @Override
        public void onOtherDoorBellCall(int type, String name) {
        }

        @Override
        public void onUnlockRet(int result) {
        }
    }

    public interface DevicePortResetListener {
        void onPortReset();
    }

    /**
     * Returns a stream to use in place of mStream, or null to keep it.
     */
    public interface DeviceConnectTypeListener {
        Integer onConnect(int connectType);
    }

    /**
     * Receives getPlayerState values, which include 2, 5, -47 and custom fail codes, plus -29 for
     * an auth-code error.
     */
    public interface PlayStatusListener {
        void onQuery(int state);
    }

    /**
     * Events parsed by onDeviceCallBack from device replies; several are reported only when the
     * reply's channel matches this instance.
     */
    public interface DeviceCallBack {
        void onCustomFunction(int cmd, byte[] data);

        void onDeviceAviChange(boolean isAvi);

        void onDeviceHangUp(int type);

        void onDeviceSynchronizationTime(int state);

        void onDirectSwitchChannel(boolean isReport, int stream, int channel, boolean isTalking);

        void onGetAttachmentInfo(QvDeviceAttachmentInfo info);

        void onGetChannelAbility(QvChannelAbility ability);

        void onGetChannelType(int type);

        void onGetChannelsInfo(QvDeviceChannelsInfo info);

        void onGetDevicePtzEnableState(int channelNo, List<Integer> list);

        void onGetFps(int fps);

        void onGetKeyboardAbility(int ability);

        void onGetLightAlarmState(int channelNo, int state1, int state2, int state3);

        void onGetNotNeedOSd(int state);

        void onGetOsdInfo(QvDeviceOsdInfo info);

        void onGetOsdTimestamp(long timestamp);

        void onGetRecordInfo(QvDeviceRecordInfo info);

        void onGetVersion(int version);

        void onHoldOpenDeviceLockState(List<QvShadowLockState> list);

        void onHoldOpenUnlockRet(int code, Integer result);

        void onOtherDoorBellCall(int type, String name);

        void onSetLightAlarmStateResult(int result);

        void onSetLightAlarmStateResult(byte[] data);

        void onUnlockRet(int result);
    }
}
