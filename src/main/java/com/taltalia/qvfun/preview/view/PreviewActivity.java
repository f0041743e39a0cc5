package com.taltalia.qvfun.preview.view;

import static android.view.WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON;
import static android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN;
import static android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
import static android.view.WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED;
import static android.view.WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eapil.lib.EapilSingleFishPlayerType;
import com.taltalia.core.export.RouterService;
import com.taltalia.core.export.RouterServiceVdp;
import com.taltalia.eye.publico.base.SimpleObserver;
import com.taltalia.eye.publico.base.TitlebarBaseActivity;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.common.VideoConst;
import com.taltalia.eye.publico.common.VideoVariates;
import com.taltalia.eye.publico.entity.Channel;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.DeviceAbility;
import com.taltalia.eye.publico.entity.DeviceList;
import com.taltalia.eye.publico.entity.DevicePermissionInfo;
import com.taltalia.eye.publico.entity.PTZPresetBean;
import com.taltalia.eye.publico.entity.PlayerItem;
import com.taltalia.eye.publico.entity.subDevices.DeviceAttachmentInfo;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.event.MessageDeviceBatterChange;
import com.taltalia.eye.publico.event.MessageDeviceChangeEvent;
import com.taltalia.eye.publico.event.MessageNetworkChange;
import com.taltalia.eye.publico.helper.AlarmHelper;
import com.taltalia.eye.publico.listener.impl.OrientationEventListenerImpl;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.NetUtil;
import com.taltalia.eye.publico.util.QvBiometricUtil;
import com.taltalia.eye.publico.util.SystemUtil;
import com.taltalia.eye.publico.util.ToastUtils;
import com.taltalia.eye.publico.widget.SensitivitySeekBarListener.CircleWheelView;
import com.taltalia.eye.publico.widget.FishEyeController;
import com.taltalia.eye.publico.widget.MyHPtzControllerView;
import com.taltalia.eye.publico.widget.MyImageCardView;
import com.taltalia.eye.publico.widget.MyPtzControllerViewVdp;
import com.taltalia.eye.publico.widget.MyUnlockDialog;
import com.taltalia.eye.publico.widget.UnlockLayout;
import com.taltalia.eye.publico.widget.dialog.MyDialog2;
import com.taltalia.eye.push.entity.AlarmMessageInfo;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.publico.entity.QvChannelAbility;
import com.taltalia.publico.entity.QvDeviceOsdInfo;
import com.taltalia.qvfun.preview.R;
import com.taltalia.qvfun.preview.adapter.PlayAdapter;
import com.taltalia.qvfun.preview.adapter.PreviewDeviceAdapter;
import com.taltalia.qvfun.preview.bean.PlayerCell;
import com.taltalia.qvfun.preview.contract.PreviewContract;
import com.taltalia.qvfun.preview.databinding.ActivityPreviewBinding;
import com.taltalia.qvfun.preview.presenter.PreviewPresenter;
import com.taltalia.qvfun.preview.view.viewstub.FishEyeStubController;
import com.taltalia.qvfun.preview.view.viewstub.PreviewChannelController;
import com.taltalia.qvfun.preview.view.viewstub.PreviewDeviceListController;
import com.taltalia.qvfun.preview.view.viewstub.PreviewHPtzController;
import com.taltalia.qvfun.preview.view.viewstub.PreviewHTalkController;
import com.taltalia.qvfun.preview.view.viewstub.PreviewLightController;
import com.taltalia.qvfun.preview.view.viewstub.PreviewMessageController;
import com.taltalia.qvfun.preview.view.viewstub.PreviewPtzController;
import com.taltalia.qvfun.preview.view.viewstub.PreviewTalkController;
import com.taltalia.qvfun.preview.view.viewstub.PreviewUnlockController;
import com.taltalia.qvfun.preview.widget.VideoSelectPopupWindow;
import com.taltalia.qvfun.preview.widget.playwindow.OnPageChangedListener;
import com.taltalia.qvfun.preview.widget.playwindow.PagedDragDropGrid;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvClickFilter;
import com.taltalia.qvlib.util.QvNetUtil;
import com.taltalia.qvlib.util.QvPermissionUtils;
import com.taltalia.qvlib.util.QvSystemUtil;
import com.taltalia.qvlib.util.QvTelephoneManager;
import com.taltalia.qvlib.util.ScreenUtil;
import com.taltalia.qvplayer.view.MyGLSurfaceView;
import com.taltalia.qvweb.device.entity.QvDeviceVoiceInfo;
import com.taltalia.qvweb.openapitdk.bean.QvDeviceVersionReleaseNotesInfo;
import com.wuhenzhizao.titlebar.utils.ScreenUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PreviewActivity extends TitlebarBaseActivity<ActivityPreviewBinding, PreviewContract.Presenter> implements PreviewContract.View {

    private int screenWidth;//屏幕宽
    private int screenHigh;//屏幕高
    /**
     * Portrait grid height in pixels, computed once in processLogic by getWindowsHigh and reused
     * whenever the layout returns to portrait.
     */
    private int windowsHigh;// 窗口高度
    /**
     * Side length in pixels of each bottom function card, set to 35dp in initView before
     * initDynamicButton applies it to the cards.
     */
    private int bottomCardSize;//底部卡片大小
    /**
     * Grid adapter, created in setListener; setDevice checks it for null before announcing a new
     * item, so items can be bound before the adapter exists.
     */
    private PlayAdapter mPlayAdapter;
    /**
     * All bound window items in binding order; the same list instance is passed to the presenter
     * in createPresenter, and setDevice and removePlayItem keep it in step with playerItemMap.
     */
    private ArrayList<PlayerItem> mPlayerlist = new ArrayList<>();
    /**
     * Window tag to bound item; an absent key means an empty window, and findNextEmptyWindow scans
     * these keys from zero for the first gap.
     */
    private Map<Integer, PlayerItem> playerItemMap = new HashMap<>();
    /**
     * Talk mode of the focused device: 1 makes the talk button toggle on release, any other value
     * means press and hold; updateForceWindowData picks the hint text with 0 as push-to-talk.
     */
    private int talkMode;//对讲模式
    /**
     * Time of the last press-and-hold release; the talk touch listener ignores every event for 500
     * ms after it.
     */
    private long talkTime = 0;
    /**
     * True while a PTZ direction is held; onPause sends action 4 so the camera does not keep
     * moving after the screen goes away.
     */
    private boolean isPtzing = false;
    /**
     * Window index that holds focus, -1 until the first setForcePlayerItem; it can name an empty
     * window, in which case forcePlayerItem is null.
     */
    private int forcePosition = -1;
    /**
     * Built once on the first new-version report and reused afterwards.
     */
    private MyDialog2 myShowNewDeviceVersionDialog;
    /**
     * Portrait card views chosen by updateControlView from the focused device's abilities and
     * handed to mspControl.
     */
    private List<View> controlList = new ArrayList<>();
    /**
     * Landscape tool views chosen by updateControlView and handed to mspHControl;
     * showOrHideFullScreenView also passes it after the grid is laid out.
     */
    private List<View> controlHList = new ArrayList<>();
    /**
     * Last MotionEvent action seen by the talk touch listener; a repeat of the same action is
     * dropped, and the audio permission callback checks it to see whether the finger is still
     * down.
     */
    private int lastTalkTouchState = -1;
    /**
     * True while a MySimpleRequestPermission request is open; it blocks talk touches and makes
     * pause return without stopping playback.
     */
    private boolean isPermissionChecking = false;
    /**
     * Item bound to the focused window, or null when that window is empty; most button handlers
     * act on it.
     */
    private PlayerItem forcePlayerItem;
    /**
     * Connect mode read from the intent; 1 is local mode for isLocalMode, and the value is
     * forwarded in every intent this screen builds.
     */
    private int deviceConnectMode;
    private PreviewDeviceAdapter mDeviceAdapter;
    /**
     * Created on the first biometric unlock and cancelled by showPreviewState when preview stops.
     */
    private QvBiometricUtil biometricUtil;
    /**
     * Whether the landscape overlay tools are shown; the overlay touch listener flips it.
     */
    private boolean isShowTools = false;
    /**
     * Pending five-second auto-hide timer for the landscape tools; disposed and replaced each time
     * the tools are shown again.
     */
    private Disposable disposableHToolsTimeout;
    /**
     * Battery-timeout popup per item, created on first use; each popup removes its own entry when
     * dismissed.
     */
    private Map<PlayerItem, DeviceBatterTimeoutPopupWindow> batterTimeoutPopupWindowMap;
    /**
     * Inner or outer talk choice shown by showTalkInnerStatus and sent to the presenter on change.
     */
    private boolean isTalkInner;
    /**
     * Set by alarm launches and consumed by the very next setDevice, which marks only that one
     * item as a call preview.
     */
    private boolean isCallPreview;
    /**
     * Tracks portrait or landscape, requests rotation, and can be told to ignore rotation while
     * talk is held.
     */
    private OrientationEventListenerImpl orientationEventListener;
    private VideoSelectPopupWindow videoSelectPopupWindow;
    private QvTelephoneManager qvTelephoneManager;
    /**
     * The five filters below each hold a time window in milliseconds; a check such as pause
     * returns early when filter() reports a recent call, other code calls filter() only to arm it
     * so the next pause or resume is skipped, and resetLastClickTime clears it.
     */
    private QvClickFilter filterResume = new QvClickFilter(500);
    private QvClickFilter filterPause = new QvClickFilter(500);
    private QvClickFilter filterBackPress = new QvClickFilter(800);
    private QvClickFilter filterLock = new QvClickFilter(500);
    private QvClickFilter filterHClick = new QvClickFilter(500);
    /**
     * Cleared while press-and-hold talk is active so neither back nor the title bar can leave
     * mid-talk.
     */
    private boolean exitAble = true;
    /**
     * Windows per page, one of 1, 4, 9 or 16; page p shows window tags p*windowNum to
     * p*windowNum+windowNum-1.
     */
    private int windowNum = 1;//当前窗口数
    /**
     * Last multi-window count, restored by a double tap from single-window view; windowNumSwitch
     * never stores 1 here.
     */
    private int windowNumOld = 1;//上一个窗口数

    /**
     * Panel type codes shared by showFunctionType (portrait bottom panel) and showHFunctionType
     * (landscape panel); NONE means closed.
     */
    private static final int SHOW_TYPE_NONE = 0;
    private static final int SHOW_TYPE_UNLOCK = 1;
    private static final int SHOW_TYPE_TALK = 2;
    private static final int SHOW_TYPE_PTZ = 3;
    private static final int SHOW_TYPE_CHANNEL = 4;
    private static final int SHOW_TYPE_LIGHT = 5;
    private static final int SHOW_TYPE_SOUND_MESSAGE = 6;
    private static final int SHOW_TYPE_STREAM_SWITCH = 7;

    /**
     * Portrait panel open flag and type; hideFunctionView(true) keeps both so resumeFunctionView
     * can reopen the panel after landscape.
     */
    private boolean isShowFunctionView = false;
    private boolean isShowHFunctionView = false;
    private int showFunctionType = SHOW_TYPE_NONE;
    private int showHFunctionType = SHOW_TYPE_NONE;

    /**
     * Each controller wraps a ViewStub from the binding and is built once in initView; the
     * h-prefixed ones live in the landscape overlay.
     */
    private PreviewDeviceListController deviceListController;
    private PreviewTalkController talkController;
    private PreviewUnlockController unlockController;
    private PreviewUnlockController hUnlockController;
    private PreviewPtzController ptzController;
    private PreviewHPtzController hPtzController;
    private PreviewChannelController channelController;
    private PreviewLightController lightController;
    private PreviewMessageController messageController;
    private PreviewHTalkController hTalkController;
    private FishEyeStubController fishEyeController;

    //region dynamic view
    MyImageCardView ivPlayBack;
    /**
     * These card and landscape image views are created in code by initDynamicButton rather than
     * inflated; their ids are the same R.id values that onViewClicked dispatches on.
     */
    MyImageCardView ivTalk;
    MyImageCardView ivUnlock;
    MyImageCardView ivPtz;
    MyImageCardView ivChannel;
    MyImageCardView ivLight;
    MyImageCardView ivSoundMessage;
    ImageView ivHVoice;
    ImageView ivHSnapshot;
    ImageView ivHRecord;
    ImageView ivHWindow;
    ImageView ivHTalk;
    ImageView ivHWindowMode;
    ImageView ivHUnlock;
    ImageView ivHRotate;
    ImageView ivHPtz;
    ImageView ivHFps;
    ImageView ivHSteam;
    ImageView ivHPreviewStrategy;
    //endregion

    public RadioGroup.OnCheckedChangeListener streamChangeListener = new RadioGroup.OnCheckedChangeListener() {
        // Maps the checked radio to a stream number (main 1, sub 2, third 3) and asks the
        // presenter to switch; the ability index checked is the stream number minus one, so sub
        // stream checks index 1, and a channel with no ability data switches unchecked.
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
            // The radio group is made visible only by the stream-switch panel, which requires a
            // focused item with a channel; showStreamNewView detaches this listener while it sets
            // the checked radio in code.
            QvChannelAbility chanAbility = forcePlayerItem.getChannel().getChannelAbility();
            if (checkedId == R.id.preview_rb_sub_stream) {
                if (chanAbility == null) {
                    getP().steamSwitchNew(forcePlayerItem, 2);
                } else {
                    if (chanAbility.getSupportStatus(1)) {
                        getP().steamSwitchNew(forcePlayerItem, 2);
                    } else {
                        showMessage(R.string.common_no_support);
                    }
                }
            } else if (checkedId == R.id.preview_rb_main_stream) {
                if (chanAbility == null) {
                    getP().steamSwitchNew(forcePlayerItem, 1);
                } else {
                    if (chanAbility.getSupportStatus(0)) {
                        getP().steamSwitchNew(forcePlayerItem, 1);
                    } else {
                        showMessage(R.string.common_no_support);
                    }
                }
            } else if (checkedId == R.id.preview_rb_third_stream) {
                if (chanAbility == null) {
                    getP().steamSwitchNew(forcePlayerItem, 3);
                } else {
                    if (chanAbility.getSupportStatus(2)) {
                        getP().steamSwitchNew(forcePlayerItem, 3);
                    } else {
                        showMessage(R.string.common_no_support);
                    }
                }
            }
        }
    };
    /**
     * Kept so showStreamNewView can swap streamChangeListener out and back in.
     */
    private RadioGroup rgStreamGroup;
    /**
     * Holds the pending checkWindowState timer; cleared before dialogs, in stop and in onDestroy
     * so no delayed resume or pause pass runs afterwards.
     */
    private CompositeDisposable disposableWindow = new CompositeDisposable();
    /**
     * Set by showFishEye and hideFishEye; the fish-eye panel is shown only when this is true and
     * one window fills the page.
     */
    private boolean needShowFishEye = false;
    /**
     * True between stop and the next full resume; checkWindowState only logs it.
     */
    private boolean isAllStop = false;

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Only a regained network matters, and only a screen that is already playing is restarted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageReceive(MessageNetworkChange event) {
        LogUtil.i("onMessageReceive network: " + event.isEnable());
        if (!event.isEnable()) {
            return;
        }
        if (getP().isPlaying()) {
            getP().rePreview();
        }
    }

    @Override
    public void showMessage(int res) {
        ToastUtils.showS(res);
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showS(message);
    }

    /**
     * Delegates with a retry allowed, so a window whose cell is not laid out yet is tried once
     * more 100 ms later.
     */
    @Override
    public void showPreviewInfo(PlayerItem item, int status) {
        showPreviewInfo(item, status, true);
    }

    /**
     * Same single-retry delegation as showPreviewInfo, for the window play/add/loading overlay.
     */
    @Override
    public void showWindowStatus(PlayerItem item, int status) {
        showWindowStatus(item, status, true);
    }

    /**
     * The presenter gets mPlayerlist itself, so both sides work on one list instance.
     */
    @Override
    public PreviewPresenter createPresenter() {
        return new PreviewPresenter(this, this, mPlayerlist);
    }

    @Override
    protected ActivityPreviewBinding getViewBinding() {
        return ActivityPreviewBinding.inflate(getLayoutInflater());
    }

    /**
     * Builds every ViewStub controller once and wires their clicks to onViewClicked; the
     * controllers are only wrappers here, so their views appear when their visibility is first
     * set.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        // Keeps the title bar drawn above the grid and overlays that share its parent.
        mTitlebar.bringToFront();
        orientationEventListener = new OrientationEventListenerImpl(this);
        // Rotation follows the device sensor unless the listener is told to filter it.
        orientationEventListener.setAutoRotateEnable(true);
        //底部卡片大小
        bottomCardSize = ScreenUtil.dip2px(35);
        channelController = new PreviewChannelController(binding.vsChannel);
        talkController = new PreviewTalkController(binding.vsTalk);
        // Inner and outer talk buttons inside the stub are routed through onViewClicked like the
        // other buttons.
        talkController.addClickId(R.id.iv_talk_inner, R.id.iv_talk_outer);
        talkController.setClickListener(this::onViewClicked);
        ptzController = new PreviewPtzController(binding.vsPtz);
        unlockController = new PreviewUnlockController(binding.vsUnlock);

        fishEyeController = new FishEyeStubController(binding.vsFishEye);

        deviceListController = new PreviewDeviceListController(binding.vsDeviceList);

        lightController = new PreviewLightController(binding.vsLight);
        lightController.addClickId(R.id.iv_light_1);
        lightController.setClickListener(this::onViewClicked);

        messageController = new PreviewMessageController(binding.vsSoundMessage);
        // A chosen sound message file goes straight to the presenter for playback on the device.
        messageController.setListener(file -> getP().playSoundMessage(file));

        //横屏功能菜单
        hPtzController = new PreviewHPtzController(binding.full.vsHPtz);
        hUnlockController = new PreviewUnlockController(binding.full.vsHUnlock);

        // Landscape talk panel; its tag is read later as a boolean meaning the user wants it open.
        hTalkController = new PreviewHTalkController(binding.full.vsHTalk);
        hTalkController.addClickId(R.id.iv_h_talk_inner, R.id.iv_h_talk_outer);
        hTalkController.setClickListener(this::onViewClicked);
        // Seeds the tag with false because showOrHideTools casts it to boolean, which would fail
        // on a null tag.
        hTalkController.setTag(false);


        // Must come after bottomCardSize is set, since the card views take their size from it.
        initDynamicButton();
        //初始化
        if (!ScreenUtil.checkNavigationBarShow(this, getWindow())) {
            ScreenUtil.VIRTUAL_NAVIGATION_BAR_STATE = 1;
        }
        View decorView = getWindow().getDecorView();
        // Paging math assumes page 0 is leftmost, so the grid stays left-to-right even in
        // right-to-left locales.
        binding.grid.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        decorView.setOnSystemUiVisibilityChangeListener(visibility -> {
            LogUtil.i("setOnSystemUiVisibilityChangeListener");
            ScreenUtil.VIRTUAL_NAVIGATION_BAR_STATE = visibility;
        });

        rgStreamGroup = binding.previewRgStreamGroup;
    }

    /**
     * Clears both filters so a pause or resume armed just before rotation cannot swallow a real
     * one, then rebuilds the layout for the new orientation.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtil.i("newConfig:" + newConfig.orientation);
        filterPause.resetLastClickTime();
        filterResume.resetLastClickTime();
        boolean isHPlayer = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        showOrHideFullScreenView(isHPlayer);
    }

    /**
     * Back presses within 800 ms of each other are consumed; otherwise landscape first returns to
     * portrait and only portrait leaves the screen, and the event is always consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (filterBackPress.filter()) {
                return true;
            }
            if (!orientationEventListener.isPortrait()) {
                orientationEventListener.setPortrait(true);
                return true;
            } else {
                exitActivity();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * A new launch without an alarm message rebinds everything through onNewIntentData; with one,
     * the alarm device is shown in single-window view on top of the windows already bound.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtil.i("onNewIntent");
        Device device = null;
        AlarmMessageInfo alarmMessageInfo = intent.getParcelableExtra("alarm_message_info");
        if (alarmMessageInfo == null) {
            onNewIntentData(intent);
        } else {
            String uid = alarmMessageInfo.getDevUid();
            device = DeviceManager.getDevice(uid);
            // The alarm device must be known locally, otherwise the intent is dropped and the
            // current windows stay as they are.
            if (device == null) {
                LogUtil.e("device not found: " + uid);
                return;
            }
            isCallPreview = true;
            // Lets an alarm launch show over the lock screen; stop clears these flags again.
            getWindow().addFlags(FLAG_SHOW_WHEN_LOCKED | FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);

            //设置已存在的窗口为当前焦点
            int windowIndex = -1;
            // Reuses the first window already showing the alarm device, pointing its channel at
            // the alarm's channel and restarting its preview.
            for (PlayerItem item : mPlayerlist) {
                if (item.getDevice().getCid().equals(uid)) {
                    windowIndex = item.getTag();
                    item.getChannel().setChannelNo(AlarmHelper.getInstance().getChannelNum(device, alarmMessageInfo.getSource(), alarmMessageInfo.getChannel()));
                    getP().previewSwitch(item, true);
                    setForcePlayerItem(item.getTag());
                    break;
                }
            }
            // No window had the device, so it is bound to the lowest free window and that window
            // becomes the focus.
            if (windowIndex < 0) {
                int emptyWindowTag = setDevice(device, AlarmHelper.getInstance().getChannelNum(device, alarmMessageInfo.getSource(), alarmMessageInfo.getChannel()));
                windowIndex = emptyWindowTag;
            }
            // With one window per page the page index equals the window tag, so restoring page
            // windowIndex shows exactly that window, e.g. tag 5 is page 5.
            windowNum = 1;
            setWindowNumView(true);
            showWindowNum();
            showOrHideFishEye();
            binding.grid.restoreCurrentPage(windowIndex);
        }
    }

    /**
     * Unbinds every window first, then resolves the device and rebinds exactly as processLogic
     * does, ending with one adapter refresh for the new window count.
     */
    public void onNewIntentData(Intent intent) {
        LogUtil.i("onNewIntentData");
        removePlayItems();
        deviceConnectMode = intent.getIntExtra("intent_device_connect_mode", 0);
        int channelNum = intent.getIntExtra("intent_device_channel_num", 0);
        Device device;
        // Local mode takes the LAN device, disables paging and hides the window-count button
        // because only one device can be shown.
        if (isLocalMode()) {
            device = AppVariate.lanDevice;
            setGridScrollable(false);
            binding.ivWindow.setVisibility(View.GONE);
        } else {
            String uid = intent.getStringExtra("intent_device_uid");
            device = !TextUtils.isEmpty(uid) ? DeviceManager.getDevice(uid) : null;
        }
        // An unknown device leaves the screen with all windows unbound.
        if (device == null) {
            return;
        }
        setTitleName(device.getDeviceName());
        windowNum = 1;
        // With no channel requested the count is the smallest square at least the channel count,
        // capped at 16: for 5 channels i=1 gives 1, i=2 gives 4, i=3 gives 9 and stops; 20
        // channels stop at 16 through the loop condition; 0 channels stay at 1.
        if (channelNum == 0) {
            //按通道数计算窗口数，最多16个
            int i = 1;
            while (windowNum < 16) {
                windowNum = i * i;
                if (windowNum >= device.getChannelList().size()) {
                    break;
                }
                i++;
            }
            windowNumOld = windowNum;
            showWindowNum();
            setDeviceList(device.getChannelList());
        } else {
            setDevice(device, channelNum);
        }
        // Tells the adapter the window count last, after every item is bound.
        mPlayAdapter.notifyDataChanged(windowNum);
    }

    /**
     * Drops the keep-screen-on flags, releases any held PTZ direction, then pauses unless a filter
     * or a permission request says to keep playing.
     */
    @Override
    protected void onPause() {
        super.onPause();
        LogUtil.e("PreviewActivity", "onPause");
        getWindow().clearFlags(FLAG_TURN_SCREEN_ON | FLAG_KEEP_SCREEN_ON);
        if (isPtzing) {
            // Action 4 is the release code the direction wheel sends on finger up.
            setPtz(4);
        }
        pause();
    }

    /**
     * Keeps the screen on while visible; resume may still decline to start playback if the screen
     * is locked or resume was armed to skip.
     */
    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.i("onResume");
        getWindow().addFlags(FLAG_TURN_SCREEN_ON | FLAG_KEEP_SCREEN_ON);
        resume();
    }

    /**
     * Telephone monitoring and Bluetooth use, keyed by this class's simple name, run between
     * onStart and onStop.
     */
    @Override
    protected void onStart() {
        super.onStart();
        qvTelephoneManager.start(this);
        QvOpenSDK.getInstance().setBluetoothEnable(PreviewActivity.class.getSimpleName(), true);
    }

    /**
     * Stops playback whenever the screen is no longer visible, subject only to filterLock.
     */
    @Override
    protected void onStop() {
        super.onStop();
        LogUtil.e("PreviewActivity", "onStop");
        stop();
        qvTelephoneManager.end(this);
        QvOpenSDK.getInstance().setBluetoothEnable(PreviewActivity.class.getSimpleName(), false);
    }

    /**
     * Focus loss, such as a system dialog, pauses and regained focus resumes; both go through the
     * same filters as the lifecycle calls.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        LogUtil.i("onWindowFocusChanged: " + hasFocus);
        if (getP() == null) {
            return;
        }
        if (hasFocus && !getP().isPlaying()) {
            resume();
        }
        if (!hasFocus && getP().isPlaying()) {
            pause();
        }
    }

    /**
     * Single dispatch for every button, portrait and landscape; matching ids share a branch so
     * both orientations behave the same.
     */
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_play) {
            getP().previewSwitch(forcePlayerItem);
        } else if (id == R.id.iv_voice || id == R.id.iv_h_voice) {
            getP().trackSwitch();
        } else if (id == R.id.iv_snapshot || id == R.id.iv_h_snapshot) {
            //权限判断
            QvPermissionUtils.externalStorage(mContext, () -> {
                //授权操作
                getP().snapshot();
            });
        } else if (id == R.id.iv_record || id == R.id.iv_h_record) {
            //权限判断
            QvPermissionUtils.externalStorage(mContext, () -> {
                //授权操作
                getP().recordSwitch();
            });
        } else if (id == R.id.iv_fullscreen || id == R.id.iv_rotate) {
            orientationEventListener.setPortrait(false);
        } else if (id == R.id.iv_full_back || id == R.id.iv_h_rotate) {
            orientationEventListener.setPortrait(true);
        } else if (id == R.id.iv_stream || id == R.id.iv_h_steam) {
            showFunctionView(SHOW_TYPE_STREAM_SWITCH);
        } else if (id == R.id.iv_playback) {
            String uid = getIntent().getStringExtra("intent_device_uid");
            Device device;
            if (!TextUtils.isEmpty(uid)) {
                device = DeviceList.getDevice(uid);
            } else {
                // An alarm launch has no uid, so the device comes from the alarm message and a
                // single-channel device gets the alarm's channel number.
                getWindow().addFlags(FLAG_SHOW_WHEN_LOCKED | FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
                AlarmMessageInfo alarmMessageInfo = getIntent().getParcelableExtra("alarm_message_info");
                if (alarmMessageInfo == null) {
                    device = null;
                } else {
                    device = DeviceManager.getDevice(alarmMessageInfo.getDevUid());
                    isCallPreview = true;
                    if (device != null && !device.isHaveMultiChannel()) {
                        Channel channel = device.getOnlyChannel();
                        channel.setChannelNo(AlarmHelper.getInstance().getChannelNum(device, alarmMessageInfo.getSource(), alarmMessageInfo.getChannel()));
                    }
                }
            }
            if (device == null) {
                return;
            }
            DeviceAbility ability = device.getDeviceAbility();
            DevicePermissionInfo permission = device.getDevicePermissionInfo();
            // Permission is checked before ability so a user without rights gets a message, while
            // an unsupported device is ignored silently.
            if (!permission.allowPlayback()) {
                showMessage(R.string.key_download_nopermission);
                return;
            }

            if (permission.allowPlayback() && ability.isSupportPlayback()) {
                Intent startIntent = getStartIntent();
                if (startIntent != null) {
                    RouterServiceVdp.INSTANCE.mPlayback(service -> service.startPlaybackActivity(mContext, startIntent));
                }
            }
        } else if (id == R.id.iv_ptz) {
            // PTZ panel opens only when the presenter confirms the focused window can be operated.
            if (getP().checkDevicePreview(forcePlayerItem)) {
                showFunctionView(SHOW_TYPE_PTZ);
            }
        } else if (id == R.id.iv_talk || id == R.id.iv_h_talk || id == R.id.iv_menu_mic) {
            if (forcePlayerItem == null) {
                return;
            }
            DevicePermissionInfo permission = forcePlayerItem.getDevice().getDevicePermissionInfo();
            if (permission.allowTalk()) {
                getP().getTalkStatus();
            } else {
                showMessage(R.string.key_download_nopermission);
            }
        } else if (id == R.id.iv_unlock) {
            if (forcePlayerItem == null) {
                return;
            }
            DevicePermissionInfo permission = forcePlayerItem.getDevice().getDevicePermissionInfo();
            if (permission.allowUnlock()) {
                if (getP().checkDevicePreview(forcePlayerItem)) {
                    showFunctionView(SHOW_TYPE_UNLOCK);
                }
            } else {
                showMessage(R.string.key_download_nopermission);
            }
        } else if (id == R.id.iv_h_unlock) {
            if (showHFunctionType == SHOW_TYPE_UNLOCK) {
                hideHFunctionView();
            } else {
                DevicePermissionInfo permission = forcePlayerItem.getDevice().getDevicePermissionInfo();
                if (permission.allowUnlock()) {
                    if (getP().checkDevicePreview(forcePlayerItem)) {
                        showHFunctionView(SHOW_TYPE_UNLOCK);
                    }
                } else {
                    showMessage(R.string.key_download_nopermission);
                }
            }
        } else if (id == R.id.iv_h_ptz) {
            if (showHFunctionType == SHOW_TYPE_PTZ) {
                hideHFunctionView();
            } else {
                showHFunctionView(SHOW_TYPE_PTZ);
            }
        } else if (id == R.id.iv_channel) {
            showFunctionView(SHOW_TYPE_CHANNEL);
        } else if (id == R.id.cl_root) {
            deviceListController.setVisibility(View.GONE);
        } else if (id == R.id.iv_fps) {
            if (getP().checkDevicePreview(forcePlayerItem)) {
                showFpsPopWindow(binding.ivFps);
            }
        } else if (id == R.id.iv_h_fps) {
            if (!getP().checkDevicePreview(forcePlayerItem)) {
                return;
            }
            hideHFunctionView();
            showFpsPopWindow(ivHFps);
        } else if (id == R.id.iv_window_mode || id == R.id.iv_h_window_mode) {
            int windowMode = getP().getWindowMode();
            if (windowMode == 0) {
                getP().setWindowMode(1);
            } else if (windowMode == 1) {
                getP().setWindowMode(0);
            }
        } else if (id == R.id.iv_talk_inner || id == R.id.iv_h_talk_inner) {
            //设置内部喊话
            if (!isTalkInner) {
                isTalkInner = true;
                getP().setTalkInner(isTalkInner);
                showTalkInnerStatus();
            }

        } else if (id == R.id.iv_talk_outer || id == R.id.iv_h_talk_outer) {
            if (isTalkInner) {
                isTalkInner = false;
                getP().setTalkInner(isTalkInner);
                showTalkInnerStatus();
            }
        } else if (id == R.id.iv_light) {
            showFunctionView(SHOW_TYPE_LIGHT);
        } else if (id == R.id.iv_light_1) {
            getP().switchSmartLightStatus(1);
        } else if (id == R.id.iv_preview_strategy || id == R.id.iv_h_preview_strategy) {
            getP().switchPreviewStrategy(forcePlayerItem);
        } else if (id == R.id.iv_sound_message) {
            if (showFunctionType == SHOW_TYPE_SOUND_MESSAGE) {
                hideFunctionView();
            } else {
                getP().getSoundMessageList();
            }
        }
    }

    /**
     * Creates the code-built buttons, gives them icons and ids, and sets how many fit per row: 6
     * cards in portrait and 10 tools in landscape.
     */
    private void initDynamicButton() {

        // Landscape tool clicks first restart the five-second auto-hide timer, then dispatch like
        // any other click.
        binding.full.mspHControl.setOnViewClickListener(view -> {
            onHViewClick();
            onViewClicked(view);
        });

        binding.mspControl.setOnViewClickListener(this::onViewClicked);


        // One instance per button for the whole screen life; updateControlView only adds and
        // removes these same views.
        ivPlayBack = new MyImageCardView(this);
        ivTalk = new MyImageCardView(this);
        ivUnlock = new MyImageCardView(this);
        ivPtz = new MyImageCardView(this);
        ivChannel = new MyImageCardView(this);
        ivLight = new MyImageCardView(this);
        ivSoundMessage = new MyImageCardView(this);

        ivHVoice = new ImageView(this);
        ivHSnapshot = new ImageView(this);
        ivHRecord = new ImageView(this);
        ivHWindow = new ImageView(this);
        ivHTalk = new ImageView(this);
        ivHWindowMode = new ImageView(this);
        ivHUnlock = new ImageView(this);
        ivHRotate = new ImageView(this);

        ivHPtz = new ImageView(this);
        ivHFps = new ImageView(this);
        ivHSteam = new ImageView(this);
        ivHPreviewStrategy = new ImageView(this);

        initDynamicButton(ivPlayBack, R.drawable.btn_playback_normal, R.drawable.btn_playback_focus, R.id.iv_playback);
        initDynamicButton(ivTalk, R.drawable.btn_talk_normal, R.drawable.btn_talk_focus, R.id.iv_talk);
        initDynamicButton(ivUnlock, R.drawable.btn_unlock_normal, R.drawable.btn_unlock_focus, R.id.iv_unlock);
        initDynamicButton(ivPtz, R.drawable.btn_ptz_normal, R.drawable.btn_ptz_focus, R.id.iv_ptz);
        initDynamicButton(ivChannel, R.drawable.btn_channel_normal, R.drawable.btn_channel_focus, R.id.iv_channel);
        initDynamicButton(ivLight, R.drawable.preview_function_light, R.drawable.preview_function_light_press, R.id.iv_light);
        initDynamicButton(ivSoundMessage, R.drawable.preview_function_message, R.drawable.preview_function_message_press, R.id.iv_sound_message);

        // Only the landscape tools below get an id here; the others keep no id of their own.
        initDynamicButton(ivHVoice, R.drawable.selector_playback_btn_sound_close, R.id.iv_h_voice);
        initDynamicButton(ivHSnapshot, R.drawable.selector_bottom_capture, R.id.iv_h_snapshot);
        initDynamicButton(ivHRecord, R.drawable.play_selector_playback_btn_record, R.id.iv_h_record);
        initDynamicButton(ivHPreviewStrategy, R.drawable.preview_selector_btn_preview_strategy_actual, R.id.iv_h_preview_strategy);
        initDynamicButton(ivHWindowMode, R.drawable.selector_window_ratio, R.id.iv_h_window_mode);
        initDynamicButton(ivHTalk, R.drawable.play_selector_playback_btn_talk, R.id.iv_h_talk);
        initDynamicButton(ivHUnlock, R.drawable.selector_btn_h_unlock, R.id.iv_h_unlock);
        initDynamicButton(ivHRotate, R.drawable.play_selector_bottom_rotate, R.id.iv_h_rotate);


        // Margin mode spreads the six portrait cards across the row.
        binding.mspControl.setShowNum(6);
        binding.mspControl.setMarginMode(true);

        binding.full.mspHControl.setShowNum(10);

        // Runs with forcePlayerItem still null, so only the empty-state controls appear until a
        // window gets focus.
        updateControlView();
    }

    /**
     * A resId of 0 leaves the image and selected state untouched and only assigns the id.
     */
    private void initDynamicButton(ImageView imageView, int resId, int id) {
        if (resId != 0) {
            imageView.setImageResource(resId);
            imageView.setSelected(true);
        }
        imageView.setId(id);
    }

    /**
     * Cards take a normal and a second icon plus the square size from bottomCardSize.
     */
    private void initDynamicButton(MyImageCardView imageView, int resId1, int resId2, int id) {
        imageView.setIcon(resId1);
        imageView.setSecondIcon(resId2);
        imageView.setSize(bottomCardSize, bottomCardSize);
        imageView.setId(id);
    }

    /**
     * A changed device refreshes the focused window's title, talk mode and panels if it is that
     * device, then only the first window bound to that device gets updated info from the
     * presenter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceChangeMessage(MessageDeviceChangeEvent event) {
        LogUtil.i("onDeviceChangeMessage: " + event.getUid());
        if (forcePlayerItem != null && forcePlayerItem.getDevice() != null && forcePlayerItem.getDevice().getCid().equals(event.getUid())) {
            updateForceWindowData();
        }
        for (PlayerItem playerItem : mPlayerlist) {
            if (playerItem.getDevice() != null && playerItem.getDevice().getCid().equals(event.getUid())) {
                getP().updateDeviceInfo(playerItem);
                break;
            }
        }
    }

    /**
     * Battery changes are forwarded by uid; the presenter decides which windows are affected.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageReceive(MessageDeviceBatterChange event) {
        LogUtil.i("onMessageReceive MessageDeviceBatterChange: " + event.getUid());
        getP().onBatterInfoChange(event.getUid());
    }


    /**
     * Resolves the device from the launch intent, binds its channels to windows, then sizes the
     * grid; a missing device leaves the screen before any layout work.
     */
    @Override
    public void processLogic() {
        super.processLogic();
        deviceConnectMode = getIntent().getIntExtra("intent_device_connect_mode", 0);
        int channelNum = getIntent().getIntExtra("intent_device_channel_num", 0);
        // Screen size must be known before setWindowsHigh, which derives the grid height from
        // screenHigh.
        setWindowsSize();//设置屏幕参数
        setWindowsHigh();
        Device device;
        // Local mode takes the LAN device and locks paging, matching onNewIntentData.
        if (isLocalMode()) {
            device = AppVariate.lanDevice;
            setGridScrollable(false);
            binding.ivWindow.setVisibility(View.GONE);
        } else {
            String uid = getIntent().getStringExtra("intent_device_uid");
            if (!TextUtils.isEmpty(uid)) {
                device = DeviceList.getDevice(uid);
            } else {
                // No uid means an alarm launch, which may be shown over the lock screen.
                getWindow().addFlags(FLAG_SHOW_WHEN_LOCKED | FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
                AlarmMessageInfo alarmMessageInfo = getIntent().getParcelableExtra("alarm_message_info");
                if (alarmMessageInfo == null) {
                    device = null;
                } else {
                    device = DeviceList.getDevice(alarmMessageInfo.getDevUid());
                    isCallPreview = true;
                    if (device != null) {
                        if (!device.isHaveMultiChannel()) {
                            Channel channel = device.getOnlyChannel();
                            // A single-channel device takes the alarm's channel number on its only
                            // channel, so the window opens on that channel.
                            if (channel != null)
                                channel.setChannelNo(AlarmHelper.getInstance().getChannelNum(device, alarmMessageInfo.getSource(), alarmMessageInfo.getChannel()));
                        }
                    }

                }
            }
        }


        // Neither a uid nor an alarm gave a known device, so the screen leaves immediately.
        if (device == null) {
            //当设备未取到，则直接退出
            exitActivity();
            return;
        }
        // Landscape width equals the portrait screen height, so the landscape tool bar is sized to
        // screenHigh ahead of time.
        binding.full.mspHControl.setCustomWidth(screenHigh);
        setTitlebar(device.getDeviceName(), R.drawable.publico_selector_btn_back, view -> exitActivity());

        // Same square window count as onNewIntentData, e.g. 3 channels give 4 windows; a requested
        // channel binds only that one channel.
        if (channelNum == 0) {
            //按通道数计算窗口数，最多16个
            int i = 1;
            while (windowNum < 16) {
                windowNum = i * i;
                if (windowNum >= device.getChannelList().size()) {
                    break;
                }
                i++;
            }
            windowNumOld = windowNum;
            showWindowNum();
            setDeviceList(device.getChannelList());
        } else {
            //指定通道时，只绑定需要的通道
            setDevice(device, channelNum);
        }

        // Grid cells get the portrait grid height and the full screen width before the adapter
        // lays out windowNum cells.
        mPlayAdapter.setGridParams(windowsHigh, screenWidth);
        mPlayAdapter.notifyDataChanged(windowNum);
        // Pins the grid below the title bar at the computed portrait height.
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, windowsHigh);
        layoutParams.topToBottom = R.id.publico_titlebar;
        binding.grid.setLayoutParams(layoutParams);

        // Posted so the grid refreshes after the new layout params take effect.
        binding.grid.post(() -> binding.grid.notifyDataSetChanged());

        // Created here, after the device is resolved; the callback's flag goes to the presenter as
        // the telephone status.
        qvTelephoneManager = new QvTelephoneManager();
        qvTelephoneManager.setCallBack(recording -> getP().setTelephoneStatus(recording));
    }

    @Override
    public void setActivityTitle(String title) {
        setTitlebar(title);
    }

    /**
     * Wires every static button to onViewClicked, then sets up paging, talk touch handling,
     * unlock, PTZ, fish-eye and adapter callbacks.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void setListener() {
        super.setListener();
        binding.ivPlay.setOnClickListener(this::onViewClicked);
        binding.ivVoice.setOnClickListener(this::onViewClicked);
        binding.ivSnapshot.setOnClickListener(this::onViewClicked);
        binding.ivRecord.setOnClickListener(this::onViewClicked);
        binding.ivWindow.setOnClickListener(this::onViewClicked);
        binding.ivFullscreen.setOnClickListener(this::onViewClicked);
        binding.full.ivFullBack.setOnClickListener(this::onViewClicked);
        binding.clRoot.setOnClickListener(this::onViewClicked);
        binding.ivStream.setOnClickListener(this::onViewClicked);
        binding.ivFps.setOnClickListener(this::onViewClicked);
        binding.ivPreviewStrategy.setOnClickListener(this::onViewClicked);
        binding.ivWindowMode.setOnClickListener(this::onViewClicked);
        binding.ivPlayback.setOnClickListener(this::onViewClicked);
        binding.ivMenuMic.setOnClickListener(this::onViewClicked);
        binding.ivUnlock.setOnClickListener(this::onViewClicked);
        binding.ivChannel.setOnClickListener(this::onViewClicked);
        binding.ivRotate.setOnClickListener(this::onViewClicked);

        {
            binding.viewBottom.ivVoice.setOnClickListener(this::onViewClicked);
            binding.viewBottom.ivSnapshot.setOnClickListener(this::onViewClicked);
            binding.viewBottom.ivRecord.setOnClickListener(this::onViewClicked);
            binding.viewBottom.ivStream.setOnClickListener(this::onViewClicked);
            binding.viewBottom.ivPreviewStrategy.setOnClickListener(this::onViewClicked);
            binding.viewBottom.ivWindowMode.setOnClickListener(this::onViewClicked);
        }

        // On a page change focus stays if it is on the new page, otherwise it moves to the first
        // window of that page: with 4 windows, page 2 covers 8 to 11, so a focus at 3 moves to 8.
        binding.grid.setOnPageChangedListener(new OnPageChangedListener() {
            @Override
            public void onPageChanged(PagedDragDropGrid grid, int newPage) {
                int start = newPage * windowNum;
                int end = start + windowNum - 1;
                LogUtil.i("onPageChanged: " + newPage + " start = " + start + " end = " + end);
                setForcePlayerItem(forcePosition >= start && forcePosition <= end ? forcePosition : windowNum * newPage);
            }

            @Override
            public void onPageChangedBefore(int oldPage) {
                LogUtil.i("onPageChangedBefore: " + oldPage);
            }
        });

        // Shared talk touch handler for portrait and landscape; it always consumes the event so
        // the button never sees a plain click.
        View.OnTouchListener listener = (v, event) -> {
            //连点限制，防止频繁申请权限
            if (System.currentTimeMillis() - talkTime < 500) {
                return true;
            }
            // Every action repeated back to back, such as successive moves, is dropped here before
            // the mode logic runs.
            int action = event.getAction();
            if (action == lastTalkTouchState) {
                return true;

            }
            lastTalkTouchState = action;
            LogUtil.i("talk OnTouchListener: " + action);

            boolean startTalk = true;
            // Click mode acts on release only and toggles sending: it starts when the presenter
            // reports no talk data being sent and stops otherwise.
            if (talkMode == 1) {
                //点击对讲
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    startTalk = !getP().getTalkSendState();
                } else {
                    return true;
                }
            } else {
                //长按对讲
                if (action == MotionEvent.ACTION_DOWN) {
                    // Hold mode locks rotation and exit on press; release or cancel unlocks them,
                    // stops sending and starts the 500 ms quiet period.
                    orientationEventListener.setFilter(true);
                    exitAble = false;
                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    orientationEventListener.setFilter(false);
                    exitAble = true;
                    startTalk = false;
                    talkTime = System.currentTimeMillis();
                } else {
                    return true;
                }
            }

            //如果正在申请权限中则拒绝操作
            if (isPermissionChecking) {
                // No talk change while a permission dialog is open, so a touch cannot start a
                // second request.
                return true;
            }

            if (startTalk) {
                //权限判断
                QvPermissionUtils.recordAudio(mContext, () -> {
                    // Runs after audio permission is granted; in hold mode it starts only if the
                    // last action is still a press, so a release during the permission dialog does
                    // not begin sending.
                    if (talkMode == 1) {
                        getP().talkDataSend(true);
                    } else {
                        if (lastTalkTouchState == MotionEvent.ACTION_DOWN) {
                            getP().talkDataSend(true);
                        }
                    }
                });
            } else {
                // Stopping needs no permission, so it goes straight to the presenter.
                getP().talkDataSend(false);
            }
            return true;
        };
        talkController.setTalkingListener(listener);
        hTalkController.setOnTouchListener(listener);

        // A press on the landscape overlay toggles the tools unless one came within 500 ms;
        // returning false lets the touch reach the grid underneath.
        binding.full.clHorizontalOperateLayout.setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                if (!filterHClick.filter()) {
                    showOrHideTools(!isShowTools);
                }
            }
            return false;
        });

        //设置解锁监听
        UnlockLayout.OnItemClickListener onItemClickListener = new UnlockLayout.OnItemClickListener() {

            // Biometric success unlocks with an empty password; lockout or the fallback text opens
            // the password dialog, and other failures only show their message.
            private void biometricUnlock(int lockNum) {
                if (biometricUtil == null) {
                    biometricUtil = new QvBiometricUtil(PreviewActivity.this);
                }
                filterPause.resetLastClickTime();
                // The helper is created once and kept in biometricUtil so showPreviewState can
                // cancel an open prompt.
                SystemUtil.requestBiologicalVerify(biometricUtil, true, new SystemUtil.BiometricVerifyCallBack() {
                    @Override
                    public void onSuccess() {
                        getP().unlock(lockNum, "", true);
                    }

                    @Override
                    public void onLockout(int failNum) {
                        showEnterPassword(lockNum);

                    }

                    @Override
                    public void onFail(String msg) {
                        ToastUtils.showS(msg);
                    }

                    @Override
                    public void onTextClick() {
                        showEnterPassword(lockNum);
                    }
                });

            }

            // The portrait and landscape unlock layouts share this listener, so both go through
            // the same preview check and presenter calls.
            @Override
            public void onBiologicalUnlock(int lockNum, boolean isFromPower) {
                if (!getP().checkDevicePreview(forcePlayerItem)) {
                    return;
                }
                biometricUnlock(lockNum);
            }

            @Override
            public void onUnlockClick(String psw, int lockNum, boolean isFromPower) {
                getP().unlock(lockNum, psw, isFromPower);
            }


        };
        unlockController.setUnlockItemClickListener(onItemClickListener);
        hUnlockController.setUnlockItemClickListener(onItemClickListener);

        // Taps on the landscape unlock layout restart the tools timeout so the overlay does not
        // vanish mid-unlock.
        hUnlockController.setClickListener(view -> onHViewClick());
        hUnlockController.addClickId(R.id.ul_unlock);
        hUnlockController.setOnViewClickListener(new UnlockLayout.OnViewClickListener() {
            @Override
            public void onViewClick(View view) {
                onHViewClick();
            }
        });

        //设置控制方向监听
        CircleWheelView.CircleClickListener circleClickListener = new CircleWheelView.CircleClickListener() {
            // Direction codes 0 to 3 are up, down, left, right and 4 is release; both the portrait
            // and landscape PTZ controllers share this listener.
            @Override
            public void onUpClick() {
                setPtz(0);
            }

            @Override
            public void onDownClick() {
                setPtz(1);
            }

            @Override
            public void onLeftClick() {
                setPtz(2);
            }

            @Override
            public void onRightClick() {
                setPtz(3);
            }

            @Override
            public void onActionUp() {
                setPtz(4);
            }
        };

        hPtzController.setCircleClickListener(circleClickListener);
        hPtzController.setOnItemClickListener(new MyHPtzControllerView.OnItemClickListener() {
            @Override
            public void onViewClick() {
                onHViewClick();
            }

            @Override
            public void onViewTouch(boolean isActionDown) {
                PreviewActivity.this.onHViewTouch(isActionDown);
            }

            @Override
            public void onCallFunction(int type, int p1, int p2) {
                callDeviceFunction(type, p1, p2);
            }
        });

        ptzController.setCircleClickListener(circleClickListener);

        //设置ptz切换
        ptzController.setPtzOnItemClickListener(new MyPtzControllerViewVdp.OnItemClickListener() {


            /**
             * 模式被切换
             */
            @Override
            public void onModeChange(boolean isPtzMode) {
                LogUtil.i("onModeChange is ptz mode: " + isPtzMode);
                // Leaving PTZ mode for preset mode loads the focused window's preset list;
                // showPresetList drops the answer if focus moved meanwhile.
                if (!isPtzMode) {
                    getP().getPresetList(forcePlayerItem);
                }
            }

            @Override
            public void onPresetSelect(PTZPresetBean ptzPreset) {
                getP().setPreset(forcePlayerItem, ptzPreset);
            }

            @Override
            public void onPresetAdd(PTZPresetBean ptzPresetBean) {
                // The keyboard is hidden before the preset is sent so it does not stay over the
                // panel.
                hideSoftInput();
                getP().addPreset(forcePlayerItem, ptzPresetBean);
            }

            @Override
            public File onPresentAddRequired() {
                // The controller asks for the picture to attach to a new preset from the focused
                // window.
                return getP().getPresetPhoto(forcePlayerItem);
            }

            @Override
            public void onPresentDelete(List<PTZPresetBean> ptzPresetBeans) {
                getP().deletePreset(forcePlayerItem, ptzPresetBeans);
            }

            @Override
            public void onThumbnailUpdate(PTZPresetBean ptzPresetBean) {
                getP().updatePresetThumbnail(forcePlayerItem, ptzPresetBean);
            }

            @Override
            public void onCallFunction(int type, int p1, int p2) {
                callDeviceFunction(type, p1, p2);
            }

            @Override
            public void onShowDialog() {
                //显示对话框时不暂停画面
                filterPause.filter();
            }

            @Override
            public void onPtzCalibration() {

            }


        });

        // Fish-eye view changes apply only to a focused window.
        fishEyeController.setOnTypeChangeListener(new FishEyeController.OnTypeChangeListener() {
            @Override
            public void onFishEyesPlayerTypeChange(EapilSingleFishPlayerType type) {
                if (forcePlayerItem != null) {
                    //设置生效
                    getP().setFishEyesPlayerType(forcePlayerItem, type);
                }
            }

            @Override
            public void onFishEyeFixTypeChange(int fixType) {
                if (forcePlayerItem != null) {
                    //设置生效
                    getP().setFishEyeFixType(forcePlayerItem, fixType);
                }
            }

            @Override
            public void onShowOrHideDetail(boolean isShow) {
                // While fish-eye detail is open the grid stops paging and the focused surface
                // takes touches, so drags adjust the view instead of turning pages.
                setGridScrollable(!isShow);
                setForcePlayerItemTouchAble(isShow);
            }
        });

        // The adapter reads mPlayerlist directly; windows without an item show the add button.
        mPlayAdapter = new PlayAdapter(this, windowNum, mPlayerlist);
        binding.grid.setAdapter(mPlayAdapter);
        mPlayAdapter.setOnItemClickListener(new PlayAdapter.AdapterItemClickListener() {
            // Add asks the presenter for playable channels; showPlayAbleDevice then gets this same
            // position to bind into.
            @Override
            public void onAdd(int position) {
                getP().getPlayAbleList(position);
            }

            // Play and refresh both force a preview start on the window's item.
            @Override
            public void onPlay(int position) {
                PlayerItem playerItem = findPlayerItem(position);
                getP().previewSwitch(playerItem, true);
            }

            @Override
            public void onTouch(int position) {
                deviceListController.setVisibility(View.GONE);
            }

            // Double tap on a cell toggles single-window view, the same as a double tap on a video
            // surface.
            @Override
            public void onDoubleTap(int position) {
                //窗口切换
                windowNumSwitch(true);
            }

            // Unbinds the window's item just as removePlayItem does, then resets the cell to the
            // add state even when no item was bound.
            @Override
            public void onRemove(int position) {
                LogUtil.i("position = " + position);
                PlayerItem playerItem = findPlayerItem(position);
                if (playerItem != null) {
                    getP().removeDevice(playerItem);//移除通道绑定
                    playerItem.setDeviceOsdInfo(null);
                    playerItemMap.remove(position);
                    mPlayerlist.remove(playerItem);
                    // Dropping the focused item clears focus and refreshes the title and panels to
                    // the empty-window state.
                    if (playerItem == forcePlayerItem) {
                        forcePlayerItem = null;
                        updateForceWindowData();
                    }
                }
                mPlayAdapter.onPlayerItemDelete(position);
                PlayerCell holder = getVideoViewHolder(position);
                if (holder == null) {
                    return;
                }

                holder.getPbLoading().setVisibility(View.GONE);
                holder.getIvPlay().setVisibility(View.GONE);
                holder.getIvAdd().setVisibility(View.VISIBLE);
                holder.getIvRefresh().setVisibility(View.GONE);
                holder.getTvStatus().setVisibility(View.GONE);
                if (holder.getTvChannel() != null) {
                    holder.getTvChannel().setVisibility(View.GONE);
                }
                if (holder.getTvTime() != null) {
                    holder.getTvTime().setVisibility(View.GONE);
                }
            }

            @Override
            public void onRefresh(int position) {
                PlayerItem playerItem = findPlayerItem(position);
                getP().previewSwitch(playerItem, true);
            }

            // Adapter focus changes, such as taps on a cell, go through setForcePlayerItem like
            // page changes do.
            @Override
            public void onFocusedPositionChanged(int oldPosition, int newPosition) {
                setForcePlayerItem(newPosition);
            }
        });


        // Channel picks from the channel panel switch the focused window's channel through the
        // presenter.
        channelController.setChannelCustomViewListener(channel -> getP().channelSwitch(channel));
        rgStreamGroup.setOnCheckedChangeListener(streamChangeListener);
    }

//endregion

    //region private method

    private boolean isLocalMode() {
        // Local mode is connect mode 1; any other value is treated as remote.
        return deviceConnectMode == 1;
    }

    /**
     * 返回启动所需的Intent
     */
    private Intent getStartIntent() {
        // Carries the same three extras that processLogic reads, so the started screen opens on
        // the focused device and channel.
        if (forcePlayerItem == null || forcePlayerItem.getDevice() == null) {
            return null;
        }
        Intent intent = new Intent();
        intent.putExtra("intent_device_uid", forcePlayerItem.getDevice().getCid());
        intent.putExtra("intent_device_channel_num", forcePlayerItem.getChannel().getChannelNo());
        intent.putExtra("intent_device_connect_mode", deviceConnectMode);
        return intent;
    }

    /**
     * 返回当前的绑定窗口
     */
    private PlayerItem findPlayerItem(int tag) {
        // Keyed by window tag; null means the window is empty.
        LogUtil.i("findPlayerItem: " + tag);
        return playerItemMap.get(tag);
    }

    private int findPlayerItemPosition(PlayerItem playerItem) {
        // A null item maps to window 0, so callers passing null address the first cell.
        return playerItem != null ? playerItem.getTag() : 0;
    }

    //返回对应的绑定位
    private PlayerCell getVideoViewHolder(int position) {
        // May return null when the cell for that position has not been created, which callers
        // treat as not laid out.
        return mPlayAdapter.getPlayerCell(position);
    }

    private void onHViewClick() {
        showOrHideTools(true);
    }

    private void onHViewTouch(boolean isActionDown) {
        showOrHideTools(true, !isActionDown);
    }

    //语音对讲显示切换
    private void showTalkInnerStatus() {
        // Both talk controllers get matching images from isTalkInner, so portrait and landscape
        // never show different choices.
        talkController.setIvTalkInnerImageResource(isTalkInner ? R.drawable.preview_talk_inner : R.drawable.preview_talk_inner_press);
        talkController.setIvTalkOuterImageResource(isTalkInner ? R.drawable.preview_talk_outer_press : R.drawable.preview_talk_outer);

        hTalkController.setIvTalkInnerImageResource(isTalkInner ? R.drawable.preview_h_talk_inner : R.drawable.preview_h_talk_inner_press);
        hTalkController.setIvTalkOuterImageResource(isTalkInner ? R.drawable.preview_h_talk_outer_press : R.drawable.preview_h_talk_outer);
    }

    //鱼眼透视
    private void showOrHideFishEye() {
        // Fish-eye controls need one window per page; while its buttons are shown the grid stops
        // paging and the surface takes touches.
        if (needShowFishEye && windowNum == 1) {
            fishEyeController.setVisibility(View.VISIBLE);
            setGridScrollable(!fishEyeController.isShowButton());
            fishEyeController.bringToFront();
            setForcePlayerItemTouchAble(fishEyeController.isShowButton());
        } else {
            fishEyeController.setVisibility(View.GONE);
            setGridScrollable(true);
        }
    }

    /**
     * The window-count button shows the layout in use: one, four, nine or sixteen windows.
     */
    private void showWindowNum() {
        // Any count other than 4, 9 or 16, including 1, shows the single-window icon.
        int icon;
        switch (windowNum) {
            case 4:
                icon = R.drawable.play_selector_bottom_window_four;
                break;
            case 9:
                icon = R.drawable.play_selector_bottom_window_nine;
                break;
            case 16:
                icon = R.drawable.play_selector_bottom_window_sixteen;
                break;
            default:
                icon = R.drawable.play_selector_bottom_window_one;
                break;
        }
        binding.ivWindow.setImageResource(icon);
    }

    /**
     * Changes the windows per page; local mode and a detached view ignore it, and the work is
     * posted so it runs after pending layout.
     */
    public void windowNumSwitch(boolean isDoubleClick) {
        if (!isViewAttached()) {
            return;
        }
        if (isLocalMode()) {
            return;
        }
        //大小窗口切换
        binding.grid.post(() -> {
            // Double tap toggles between 1 and the remembered count; otherwise counts cycle 1, 4,
            // 9, 16 and back to 1, e.g. from 9 a double tap gives 1 and a second gives 9 again.
            if (isDoubleClick) {
                windowNum = windowNum == 1 ? windowNumOld : 1;
            } else {
                switch (windowNum) {
                    case 4:
                        windowNum = 9;
                        break;
                    case 9:
                        windowNum = 16;
                        break;
                    case 16:
                    default:
                        windowNum = 1;
                        break;
                    case 1:
                        windowNum = 4;
                        break;
                }
            }
            // Only multi-window counts are remembered, so returning from single view restores the
            // last grid.
            windowNumOld = windowNum == 1 ? windowNumOld : windowNum;
            checkPreviewStream();
            setWindowNumView(true);
            showWindowNum();
            showOrHideFishEye();
        });
    }

    /**
     * Refreshes the controls for the new count, then in single view shows the focused channel's
     * stream icon, while in multi view each item whose device supports data-rate change is
     * re-checked by the presenter.
     */
    private void checkPreviewStream() {
        updateControlView();
        if (windowNum <= 1) {
            if (forcePlayerItem != null && forcePlayerItem.getChannel() != null) {
                showStreamView(forcePlayerItem.getChannel().getPreviewSteam());
            }
        } else {
            int len = mPlayerlist.size();
            for (int i = 0; i < len; i++) {
                PlayerItem item = mPlayerlist.get(i);
                if (item != null && item.getDevice().getDeviceAbility().isSupportDataRate()) {
                    //切换码流
                    getP().checkNeedChangeStream(item);
                }
            }
        }
    }

    /**
     * Reapplies the grid size and count, optionally jumps to the focused window's page, and
     * enables zoom and touch on surfaces only in single view.
     */
    public void setWindowNumView(boolean isNeedCurrentPage) {
        mPlayAdapter.setGridParams(binding.grid.getHeight(), binding.grid.getWidth());
        mPlayAdapter.notifyDataChanged(windowNum);
        binding.grid.notifyDataSetChanged();
        if (isNeedCurrentPage) {
            // A focus outside the current cell count falls back to page 0; otherwise page is
            // forcePosition / windowNum, e.g. 6 / 4 is page 1, and -1 / 4 is 0 by truncation.
            if (forcePosition >= mPlayAdapter.getLastCount()) {
                binding.grid.restoreCurrentPage(0);
            } else {
                int page = forcePosition / windowNum;
                binding.grid.restoreCurrentPage(page);
                // Only a restore to the focus page schedules the play and pause pass for the now
                // visible windows.
                checkWindowState();
            }
        }

        int len = mPlayerlist.size();
        for (int i = 0; i < len; i++) {
            PlayerItem item = mPlayerlist.get(i);
            if (item != null) {
                MyGLSurfaceView mgsv = item.getSurfaceView();
                if (windowNum == 1) {
                    mgsv.setZoomEnabled(true);
                    mgsv.setTouchAble(true);
                } else {
                    mgsv.setZoomEnabled(false);
                    mgsv.setTouchAble(false);
                }
            }
        }

        // Fish-eye mode overrides the focused surface's touch setting made in the loop above.
        if (needShowFishEye) {
            setForcePlayerItemTouchAble(fishEyeController.isShowButton());
        }
    }

    /**
     * 检查窗口播放状态
     */
    private void checkWindowState() {
        // The visible range is captured now and applied 500 ms later: items on the current page
        // resume, the rest pause; clearing first means only the latest request runs.
        int start = getShowWindowStart();
        int end = getShowWindowEnd();
        LogUtil.i("checkWindowState start = " + start + " end = " + end);
        disposableWindow.clear();
        Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposableWindow.add(d);
            }

            @Override
            public void onNext(Long aLong) {
                if (isAllStop) {
                    LogUtil.i("is all stop");
                }
                for (PlayerItem playerItem : mPlayerlist) {
                    if (playerItem.getTag() >= start && playerItem.getTag() <= end) {
                        getP().previewResume(playerItem);
                    } else {
                        getP().previewPause(playerItem);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void setPtz(final int action) {
        // Any action other than 4 counts as a held direction for onPause.
        LogUtil.i("setPtz: " + action);
        isPtzing = action != 4;
        getP().ptzControl(forcePlayerItem, action);
    }

    //计算窗口高度
    private int getWindowsHigh() {
        // Grid height is 20/50 of the screen height minus 50dp; multiplying before dividing keeps
        // integer precision, e.g. a 2000 px screen at 3x density gives (2000-150)*20/50 = 740.
        return (screenHigh - ScreenUtils.dp2PxInt(this, 50)) * 20 / 50;
    }

    private void callDeviceFunction(int type, int p1) {
        // Function calls that need one parameter pass 0 as the second.
        callDeviceFunction(type, p1, 0);
    }

    private void callDeviceFunction(int type, int p1, int p2) {
        // Device functions need a focused item; with none the call is ignored.
        if (forcePlayerItem == null) {
            return;
        }
        LogUtil.i("type= " + type + " p1= " + p1 + " p2= " + p2);
        getP().callDeviceFunction(forcePlayerItem, type, p1, p2);
    }

    /**
     * Pushes the new focus to the presenter and resets every focus-dependent view: talk mode,
     * title, talk and PTZ panels, and in landscape the tools.
     */
    private void updateForceWindowData() {
        if (getP() == null) {
            LogUtil.e("getP is null");
            return;
        }
        getP().setCurrentFocus(forcePlayerItem);
        if (forcePlayerItem != null && forcePlayerItem.getDevice() != null) {
            talkMode = forcePlayerItem.getDevice().getTalkMode();
            talkController.setTvTalkHintText((talkMode == 0 ? R.string.key_push_to_talk : R.string.key_click_to_talk));
            LogUtil.i("talk mode = " + talkMode);
        }

        if (forcePlayerItem == null) {
            // An empty focused window is titled by its 1-based number, e.g. forcePosition 2 shows
            // the window label followed by 3.
            setActivityTitle(getString(R.string.key_window) + " " + (forcePosition + 1));
        } else {
            Device device = forcePlayerItem.getChannel().getDevice();
            //设置标题
            if (device.isHaveMultiChannel()) {
                // Multi-channel devices show the channel name, single-channel devices the device
                // name.
                setActivityTitle(forcePlayerItem.getChannel().getChanName());
            } else {
                setActivityTitle(device.getDeviceName());
            }
        }

        // Closing the landscape talk panel here also resets its tag, so it does not reopen for the
        // new focus.
        showOrHideHTalking(false);//关闭横屏对讲控制
        ptzController.setPtzMode(true);//关闭预置点设置
        hideFunctionView();
        hideHFunctionView();

        if (!orientationEventListener.isPortrait()) {
            showOrHideTools(true);
        }
    }

    private void removePlayItems() {
        // 遍历副本，避免移除时修改正在遍历的集合
        for (Integer key : new ArrayList<>(playerItemMap.keySet())) {
            removePlayItem(key);
        }
    }

    //移除PlayItem（用于改变设备）释放资源
    private void removePlayItem(int position) {
        // Unbinds one window from the presenter and both stores, clears focus if it was the
        // focused item, then returns the cell to the add state.
        LogUtil.i("removePlayItem position = " + position);
        PlayerItem playerItem = findPlayerItem(position);
        if (playerItem != null) {
            getP().removeDevice(playerItem);//移除通道绑定
            playerItem.setDeviceOsdInfo(null);
            playerItemMap.remove(position);
            mPlayerlist.remove(playerItem);
            if (playerItem == forcePlayerItem) {
                forcePlayerItem = null;
                updateForceWindowData();
            }
        }
        //移除图像
        mPlayAdapter.onPlayerItemDelete(position);
        PlayerCell holder = getVideoViewHolder(position);
        if (holder == null) {
            return;
        }
        holder.getPbLoading().setVisibility(View.GONE);
        holder.getIvPlay().setVisibility(View.GONE);
        holder.getIvAdd().setVisibility(View.VISIBLE);
        holder.getIvRefresh().setVisibility(View.GONE);
        holder.getTvStatus().setVisibility(View.GONE);
        if (holder.getTvChannel() != null) {
            holder.getTvChannel().setVisibility(View.GONE);
        }
        if (holder.getTvTime() != null) {
            holder.getTvTime().setVisibility(View.GONE);
        }
    }

    private void hideFunctionView() {
        hideFunctionView(false);
    }

    /**
     * isHidden true only hides the views and keeps the panel type and open flag, so
     * resumeFunctionView can reopen the same panel later.
     */
    private void hideFunctionView(boolean isHidden) {
        if (!isHidden) {
            isShowFunctionView = false;
            showFunctionType = SHOW_TYPE_NONE;
        }
        binding.ivMenuMic.setImageResource(R.drawable.play_selector_playback_btn_talk);
        binding.ivUnlock.setImageResource(R.drawable.play_selector_lock);
        binding.ivChannel.setImageResource(R.drawable.play_selector_bottom_add_channel);
        binding.clBottomView.setVisibility(View.GONE);
        hideStreamView();
        ptzController.resetStatus();
        clearBottomCardState();
    }

    private void hideHFunctionView() {
        hideHFunctionView(false);
    }

    /**
     * isKeepTag true hides both landscape panels without clearing their state; showHFunctionView
     * relies on this before setting the new type.
     */
    private void hideHFunctionView(boolean isKeepTag) {
        if (!isKeepTag) {
            isShowHFunctionView = false;
            showHFunctionType = SHOW_TYPE_NONE;
        }
        hUnlockController.setVisibility(View.GONE);
        hPtzController.setVisibility(View.GONE);
        ivHUnlock.setImageResource(R.drawable.play_selector_lock);
        ivHPtz.setImageResource(R.drawable.preview_selector_btn_ptz);
    }

    private void showOrHideHTalking(boolean isShow) {
        showOrHideHTalking(isShow, true);
    }

    /**
     * isChangeTag false only changes visibility, so the tools auto-hide can close the panel while
     * its tag still says to reopen it.
     */
    private void showOrHideHTalking(boolean isShow, boolean isChangeTag) {
        hTalkController.setVisibility(isShow ? View.VISIBLE : View.GONE);
        ivHTalk.setImageResource(isShow ? R.drawable.live_btn_talk_pre : R.drawable.play_selector_playback_btn_talk);
        if (isChangeTag) {
            hTalkController.setTag(isShow);
        }
    }

    /**
     * Reopens the remembered panel with isClickIcon false, so it cannot toggle closed.
     */
    private void showFunctionView() {
        showFunctionView(showFunctionType, false);
    }

    /**
     * Passes the landscape panel type to the portrait showFunctionView.
     */
    private void showHFunctionView() {
        showFunctionView(showHFunctionType);
    }

    /**
     * Hides both landscape panels keeping state, then opens the one for type; any type other than
     * unlock or PTZ leaves both closed and the open flag false.
     */
    private void showHFunctionView(int type) {
        LogUtil.i("showHFunctionView: " + type);
        hideHFunctionView(true);
        isShowHFunctionView = true;
        showHFunctionType = type;
        switch (type) {
            case SHOW_TYPE_UNLOCK:
                hUnlockController.setVisibility(View.VISIBLE);
                ivHUnlock.setImageResource(R.drawable.icon_lock_press);
                break;
            case SHOW_TYPE_PTZ:
                hPtzController.setVisibility(View.VISIBLE);
                ivHPtz.setImageResource(R.drawable.preview_btn_ptz_focus);
                break;
            default:
                isShowHFunctionView = false;
                break;
        }
    }

    private void showFunctionView(int type) {
        showFunctionView(type, true);
    }

    /**
     * A click on the icon of the open panel closes it; any other call closes every panel, clears
     * card highlights and opens the one for type.
     */
    private void showFunctionView(int type, boolean isClickIcon) {
        LogUtil.i("showFunctionView: " + type);
        // Set before the toggle test; the hideFunctionView in that branch clears it again.
        isShowFunctionView = true;
        if (isClickIcon && showFunctionType == type) {
            hideFunctionView();
            return;
        }
        showFunctionType = type;
        clearBottomCardState();
        talkController.setVisibility(View.GONE);
        unlockController.setVisibility(View.GONE);
        ptzController.setVisibility(View.GONE);
        channelController.setVisibility(View.GONE);
        lightController.setVisibility(View.GONE);
        messageController.setVisibility(View.GONE);

        binding.previewRgStreamGroup.setVisibility(View.GONE);

        switch (type) {
            case SHOW_TYPE_TALK:
                ivTalk.setSecondBackgroundMode(true);
                binding.ivMenuMic.setImageResource(R.drawable.live_btn_talk_pre);
                binding.ivUnlock.setImageResource(R.drawable.play_selector_lock);
                binding.ivChannel.setImageResource(R.drawable.play_selector_bottom_add_channel);
                talkController.setVisibility(View.VISIBLE);
                hideStreamView();
                break;
            case SHOW_TYPE_PTZ:
                ivPtz.setSecondBackgroundMode(true);
                binding.ivMenuMic.setImageResource(R.drawable.play_selector_playback_btn_talk);
                binding.ivUnlock.setImageResource(R.drawable.play_selector_lock);
                binding.ivChannel.setImageResource(R.drawable.play_selector_bottom_add_channel);
                ptzController.setVisibility(View.VISIBLE);
                hideStreamView();
                break;
            case SHOW_TYPE_UNLOCK:
                ivUnlock.setSecondBackgroundMode(true);
                binding.ivMenuMic.setImageResource(R.drawable.play_selector_playback_btn_talk);
                binding.ivUnlock.setImageResource(R.drawable.icon_lock_press);
                binding.ivChannel.setImageResource(R.drawable.play_selector_bottom_add_channel);
                unlockController.setVisibility(View.VISIBLE);
                hideStreamView();
                break;
            case SHOW_TYPE_CHANNEL:
                ivChannel.setSecondBackgroundMode(true);
                binding.ivMenuMic.setImageResource(R.drawable.play_selector_playback_btn_talk);
                binding.ivChannel.setImageResource(R.drawable.play_bt_add_channel_pre);
                binding.ivUnlock.setImageResource(R.drawable.play_selector_lock);
                channelController.setVisibility(View.VISIBLE);
                hideStreamView();
                break;
            case SHOW_TYPE_LIGHT:
                ivLight.setSecondBackgroundMode(true);
                binding.ivMenuMic.setImageResource(R.drawable.play_selector_playback_btn_talk);
                binding.ivUnlock.setImageResource(R.drawable.play_selector_lock);
                binding.ivChannel.setImageResource(R.drawable.play_selector_bottom_add_channel);
                lightController.setVisibility(View.VISIBLE);
                hideStreamView();
                break;
            case SHOW_TYPE_SOUND_MESSAGE:
                ivSoundMessage.setSecondBackgroundMode(true);
                binding.ivMenuMic.setImageResource(R.drawable.play_selector_playback_btn_talk);
                binding.ivUnlock.setImageResource(R.drawable.play_selector_lock);
                binding.ivChannel.setImageResource(R.drawable.play_selector_bottom_add_channel);
                messageController.setVisibility(View.VISIBLE);
                hideStreamView();
                break;
            // The stream radio group is shown only with a focused channel, so streamChangeListener
            // always has forcePlayerItem to read.
            case SHOW_TYPE_STREAM_SWITCH:
                binding.ivMenuMic.setImageResource(R.drawable.play_selector_playback_btn_talk);
                binding.ivUnlock.setImageResource(R.drawable.play_selector_lock);
                binding.ivChannel.setImageResource(R.drawable.play_selector_bottom_add_channel);
                if (forcePlayerItem != null && forcePlayerItem.getChannel() != null) {
                    binding.previewRgStreamGroup.setVisibility(View.VISIBLE);
                    showStreamNewView(forcePlayerItem.getChannel().getPreviewSteam());
                }
                break;
            // NONE still shows the bottom view below, but with no panel inside and the open flag
            // cleared.
            case SHOW_TYPE_NONE:
            default:
                isShowFunctionView = false;
                binding.ivMenuMic.setImageResource(R.drawable.play_selector_playback_btn_talk);
                binding.ivUnlock.setImageResource(R.drawable.play_selector_lock);
                binding.ivChannel.setImageResource(R.drawable.play_selector_bottom_add_channel);
                hideStreamView();
                break;
        }
        binding.clBottomView.setVisibility(View.VISIBLE);
    }

    private void hideStreamView() {
        // Hiding the selector also resets the stream icon to the focused channel's current stream.
        binding.previewRgStreamGroup.setVisibility(View.GONE);
        if (forcePlayerItem != null && forcePlayerItem.getChannel() != null) {
            showStreamView(forcePlayerItem.getChannel().getPreviewSteam());
        }
    }

    private void clearBottomCardState() {
        // Drops the highlight from every card before one is marked, so at most one card looks
        // selected.
        ivUnlock.setSecondBackgroundMode(false);
        ivTalk.setSecondBackgroundMode(false);
        ivPtz.setSecondBackgroundMode(false);
        ivChannel.setSecondBackgroundMode(false);
        ivLight.setSecondBackgroundMode(false);
        ivSoundMessage.setSecondBackgroundMode(false);
    }

    /**
     * Blocked during press-and-hold talk; as the task root it hands off to the main screen with
     * the call-page extra instead of leaving an empty task, otherwise it finishes.
     */
    private void exitActivity() {
        if (!exitAble) {
            LogUtil.i("filter");
            return;
        }
        //退出销毁操作
        if (isTaskRoot()) {
            Intent intent = createIntent();
            intent.putExtra("intent_call_page", true);
            RouterService.Main(service -> service.backMain(mContext, intent));
        } else {
            finish();
        }
    }

    /**
     * 设置屏幕宽高
     */
    private void setWindowsSize() {
        // Reads the app-wide screen size; a detached view keeps the previous values.
        if (!isViewAttached()) {
            return;
        }
        screenHigh = AppVariate.getScreenHeight();
        screenWidth = AppVariate.getScreenWidth();
        LogUtil.i("screenHigh = " + screenHigh + " screenWidth = " + screenWidth);
    }

    private void setWindowsHigh() {
        // Depends on screenHigh, so setWindowsSize must run first.
        windowsHigh = getWindowsHigh();
        LogUtil.i("setWindowsHigh: " + windowsHigh);
    }

    /**
     * Reopens a panel closed by going landscape only if the open flag survived.
     */
    private void resumeFunctionView() {
        if (!isShowFunctionView) {
            return;
        }
        showFunctionView();
    }

    /**
     * A recently armed pause filter or an open permission request keeps video playing; otherwise
     * playback stops.
     */
    private void pause() {
        LogUtil.i("pause");
        if (filterPause.filter()) {
            LogUtil.i("filter");
            return;
        }
        if (isPermissionChecking) {
            return;
        }
        stop();
    }

    /**
     * Skipped when filterLock was armed, which resume does on a locked screen; otherwise clears
     * the lock-screen flags, stops rotation tracking, cancels the pending window check and stops
     * all previews.
     */
    private void stop() {
        LogUtil.i("stop");
        if (filterLock.filter()) {
            return;
        }
        getWindow().clearFlags(FLAG_SHOW_WHEN_LOCKED | FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
        //清除全部旋屏状态
        orientationEventListener.disable();
        //暂停所有正在播放的设备
        isAllStop = true;
        disposableWindow.clear();
        getP().previewAllSwitch(false);
    }

    /**
     * The three icons are in fps state order 0 high, 1 low, 2 picture, matching showFpsState, and
     * the device's current fps marks the selected one.
     */
    private void showFpsPopWindow(View location) {
        dismissFpsPopWindow();
        if (forcePlayerItem == null || forcePlayerItem.getDevice() == null) {
            return;
        }
        int fps = forcePlayerItem.getDevice().getFps();
        videoSelectPopupWindow = new VideoSelectPopupWindow(getApplicationContext(), "", new int[]{R.drawable.selector_btn_fps_high, R.drawable.selector_btn_fps_low, R.drawable.selector_btn_fps_picture}, fps);

        videoSelectPopupWindow.setCustomViewlistener(selected -> getP().setFps(selected));
        // Not focusable, so the popup does not take touches or keys from the screen behind it.
        videoSelectPopupWindow.setFocusable(false);
        videoSelectPopupWindow.showViewUp(location);
    }

    private void dismissFpsPopWindow() {
        if (videoSelectPopupWindow != null && videoSelectPopupWindow.isShowing()) {
            videoSelectPopupWindow.dismiss();
        }
    }

    /**
     * On a locked screen nothing starts and both stop filters are armed; otherwise it forces
     * portrait, re-enables rotation, starts every preview and lets checkWindowState pause off-page
     * windows after 500 ms.
     */
    private void resume() {
        LogUtil.i("resume");
        if (QvSystemUtil.IsScreenLock()) {
            setRightBtnVisibility(false);
            filterLock.filter();
            filterPause.filter();
            LogUtil.i("锁屏情况下不允许自动预览");
            orientationEventListener.enable();
            return;
        }

        if (filterResume.filter()) {
            LogUtil.i("filter");
            return;
        }
        // Resume always returns to portrait before starting playback.
        if (!ScreenUtil.isPortrait()) {
            com.taltalia.eye.publico.util.ScreenUtils.setPortrait(this);
        }
        orientationEventListener.enable();
        // The lock state is read again after the orientation change, with the same outcome as the
        // first check.
        if (QvSystemUtil.IsScreenLock()) {
            setRightBtnVisibility(false);
            filterLock.filter();
            filterPause.filter();
            LogUtil.i("锁屏情况下不允许自动预览");
            return;
        }
        setRightBtnVisibility(true);
        isAllStop = false;
        getP().previewAllSwitch(true);

        checkWindowState();

    }

    private void setGridScrollable(boolean isScrollable) {
        // Local mode never pages, whatever the caller asks.
        binding.grid.setScrollable(isScrollable && !isLocalMode());
    }

    @Override
    protected void showFullScreenLoading() {
        // A loading dialog must not arm the pause filter, so it is cleared before the dialog
        // appears.
        filterPause.resetLastClickTime();
        super.showFullScreenLoading();
    }

    /**
     * 开启等待加载提示框
     */
    @Override
    public void showLoading() {
        // In landscape the full-screen variant is used so the indicator covers the video.
        filterPause.resetLastClickTime();
        if (!orientationEventListener.isPortrait()) {
            showFullScreenLoading();
            return;
        }
        super.showLoading();
    }

    private int getShowWindowStart() {
        // First visible window tag, e.g. page 1 with 4 windows starts at 4.
        return binding.grid.currentPage() * windowNum;
    }

    private int getShowWindowEnd() {
        // Last visible window tag, inclusive, e.g. page 1 with 4 windows ends at 7.
        return windowNum * (binding.grid.currentPage() + 1) - 1;
    }

    private void setForcePlayerItemTouchAble(boolean isTouchAble) {
        // Only the focused surface changes; the others keep whatever setWindowNumView gave them.
        if (forcePlayerItem != null && forcePlayerItem.getSurfaceView() != null) {
            forcePlayerItem.getSurfaceView().setTouchAble(isTouchAble);
        }
    }

    private void setDevice(int windowPosition, Channel channel) {
        // Binding by window always starts preview.
        setDevice(windowPosition, channel, true);
    }

    private int setDevice(Device device, int channelNum) {
        // Binds the requested channel to the lowest empty window and focuses that window; in a
        // multi-channel device with no matching channel number nothing is bound, but focus still
        // moves there.
        int windowPosition = findNextEmptyWindow();
        if (device.isHaveMultiChannel()) {
            for (Channel channel : device.getChannelList()) {
                if (channel.getChannelNo() == channelNum) {
                    setDevice(windowPosition, channel);
                    break;
                }
            }
        } else {
            Channel channel = device.getOnlyChannel();
            //单通道设备需要通过该方式更新通道号
            channel.setChannelNo(channelNum);
            // The single channel takes the requested number before binding, so preview opens on
            // that channel.
            setDevice(windowPosition, channel);
        }
        setDeviceComplete(windowPosition);
        return windowPosition;
    }

    //设置绑定设备
    private void setDevice(int windowPosition, Channel channel, boolean isPlay) {
        // Creates a surface and item for the window, registers it in both stores, tells the
        // adapter and presenter, and starts preview only when asked.
        LogUtil.i("setDevice position = " + windowPosition + " uid = " + channel.getDevice().getCid() + " channel = " + channel.getChannelNo() + " needPlay = " + isPlay);
        MyGLSurfaceView surfaceView = new MyGLSurfaceView(mContext);
        PlayerItem playerItem = new PlayerItem(windowPosition, channel, surfaceView);
        // The call-preview flag goes to this one item and is cleared, so later bindings are
        // normal.
        if (isCallPreview) {
            LogUtil.i(" is call preview");
            isCallPreview = false;
            playerItem.setCallPreview(true);
        }
        playerItemMap.put(windowPosition, playerItem);
        mPlayerlist.add(playerItem);
        surfaceView.setOnViewSizeChangeListener((width, height) -> LogUtil.i("onChange: " + width + " : " + height));
        surfaceView.setOnSurfaceTouchEvent(new MyGLSurfaceView.OnSurfaceTouchEvent() {
            @Override
            public void onDown() {
            }

            @Override
            public void onDoubleTap() {
                //双击的话立即切换窗口数量
                LogUtil.i("onDoubleTap");
                // A double tap on the video toggles single-window view.
                windowNumSwitch(true);
            }
        });
        if (mPlayAdapter != null) {
            mPlayAdapter.onPlayerItemAdd(playerItem);
        }
        // Refreshes the grid without changing page, since binding must not move the user's view.
        setWindowNumView(false);
        getP().setDevice(playerItem);
        if (isPlay) {
            getP().previewSwitch(playerItem, true);
        }
    }

    /**
     * Always re-reads the item for position, but when the position is unchanged it returns before
     * moving the highlight or refreshing the focus views.
     */
    private void setForcePlayerItem(int position) {
        LogUtil.i("setForcePlayerItem: " + position);
        forcePlayerItem = findPlayerItem(position);

        if (forcePosition == position) {
            return;
        }
        // The old and new cells swap the highlighted and normal backgrounds.
        View oldView = binding.grid.getChildAtPos(forcePosition);
        View newView = binding.grid.getChildAtPos(position);

        if (oldView != null) {
            oldView.setBackgroundResource(R.drawable.preview_shape_item_bg_normal);
        }
        if (newView != null) {
            newView.setBackgroundResource(R.drawable.preview_shape_item_bg);
        }
        this.forcePosition = position;
        if (mPlayAdapter != null) {
            mPlayAdapter.setFocusPosition(position);
        }
        if (forcePlayerItem != null) {
            View view = forcePlayerItem.getSurfaceView();
            if (view != null && view.getParent() != null) {
                // A surface left wider than its cell, for example after zoom, is reset to its
                // parent's size when it gains focus.
                if (view.getWidth() > ((ViewGroup) view.getParent()).getWidth()) {
                    LogUtil.i("reset view size");
                    forcePlayerItem.getSurfaceView().setParentParams();
                }
            }
        }
        updateForceWindowData();
        // Focus changes can change the page shown, so play and pause are re-checked.
        checkWindowState();
    }

    private void setDeviceComplete(int position) {
        //把焦点设置到第一个绑定的设备中
        setForcePlayerItem(position);
        // Needed when the position was already focused, because setForcePlayerItem then returns
        // before refreshing the title and panels.
        updateForceWindowData();
    }

    /**
     * Binds the channels to consecutive empty windows and starts preview only for those on the
     * current page, e.g. 6 channels, 4 windows, page 0: windows 0 to 3 play and 4 and 5 stay bound
     * but idle; focus goes to the first one.
     */
    private void setDeviceList(List<Channel> channels) {
        int firstPosition = findNextEmptyWindow();
        int start = getShowWindowStart();
        int end = getShowWindowEnd();
        int position = firstPosition;
        for (Channel channel : channels) {
            boolean isPlay = position >= start && position <= end;
            setDevice(position, channel, isPlay);
            position = findNextEmptyWindow();
        }
        setDeviceComplete(firstPosition);
    }

    private int findNextEmptyWindow() {
        // Lowest unused tag, e.g. with 0, 1 and 3 taken it returns 2; it is not limited by the
        // window count.
        int findWindowPosition = 0;
        while (playerItemMap.get(findWindowPosition) != null) {
            findWindowPosition++;
        }
        return findWindowPosition;
    }

    private int findCurrentForcePosition() {
        // Tag of the focused item, or 0 with no focus.
        return findPlayerItemPosition(forcePlayerItem);
    }

    @Override
    protected void onDestroy() {
        // Cleared before super.onDestroy so no pending window check runs against a destroyed
        // screen.
        disposableWindow.clear();
        super.onDestroy();
        LogUtil.e("PreviewActivity", "onDestroy");
        if (qvTelephoneManager != null) {
            qvTelephoneManager.release();
        }
    }

    private void showOrHideTools(boolean isShow) {
        showOrHideTools(isShow, true);
    }

    /**
     * Every call cancels the previous timer; showing with isDelay starts a new five-second hide,
     * and the state is stored even when the view is detached.
     */
    private void showOrHideTools(boolean isShow, boolean isDelay) {
        if (disposableHToolsTimeout != null && !disposableHToolsTimeout.isDisposed()) {
            disposableHToolsTimeout.dispose();
        }
        if (isShow && isDelay) {
            //如果是显示状态，则默认5秒后隐藏
            Observable.timer(5, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleObserver<Long>() {
                @Override
                public void onSubscribe(@NonNull Disposable d) {
                    super.onSubscribe(d);
                    disposableHToolsTimeout = d;
                }

                @Override
                public void onNext(@NonNull Long aLong) {
                    showOrHideTools(false);
                }
            });
        }
        isShowTools = isShow;
        if (!isViewAttached()) {
            return;
        }
        binding.full.flHFunction.setVisibility(isShow ? View.VISIBLE : View.GONE);
        binding.full.mspHControl.setVisibility(isShow ? View.VISIBLE : View.GONE);
        binding.full.ivFullBack.setVisibility(isShow ? View.VISIBLE : View.GONE);
        // Showing the tools reopens the talk panel only if its tag says it was open; hiding closes
        // it without touching the tag.
        if (isShow) {
            //如果对应的TAG存在，则显示对讲窗口
            if ((boolean) hTalkController.getTag()) {
                showOrHideHTalking(true, false);
            }
        } else {
            showOrHideHTalking(false, false);
        }

        // The fps popup never outlives a tools change.
        dismissFpsPopWindow();
    }

    /**
     * Switches the whole layout between portrait and landscape: window flags, title bar, grid
     * size, overlays, fish-eye margins and unlock layout mode, then refreshes controls after the
     * grid is laid out.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void showOrHideFullScreenView(boolean isFullScreen) {
        LogUtil.i("showOrHideFullScreenView: " + isFullScreen);

        deviceListController.setVisibility(View.GONE);
        binding.mspControl.setVisibility(View.GONE);
        dismissFpsPopWindow();
        if (isFullScreen) {
            hideNavigationBar(null);
        } else {
            showNavigationBar(null);
        }
        if (isFullScreen) {
            getWindow().addFlags(FLAG_FULLSCREEN);
            VideoVariates.curOrientation = 0;
            mTitlebar.setVisibility(View.GONE);
            binding.grid.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT));
            // Non-PTZ panels keep their state so resumeFunctionView reopens them on return; a PTZ
            // panel is closed outright.
            hideFunctionView(showFunctionType != SHOW_TYPE_PTZ);
            binding.full.clHorizontalOperateLayout.setVisibility(View.VISIBLE);
            binding.viewBottom.getRoot().setVisibility(View.INVISIBLE);
            // In landscape the fish-eye panel sits 55dp up so it clears the tool bar.
            fishEyeController.setMargins(0, 0, 0, ScreenUtils.dp2PxInt(mContext, 55));
            unlockController.setScreenMode(true);
            hUnlockController.setScreenMode(true);
        } else {
            getWindow().clearFlags(FLAG_FULLSCREEN);
            mTitlebar.setVisibility(View.VISIBLE);
            VideoVariates.curOrientation = Configuration.ORIENTATION_PORTRAIT;
            resumeFunctionView();
            // Returning to portrait restores the fixed grid height below the title bar.
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, windowsHigh);
            layoutParams.topToBottom = R.id.publico_titlebar;
            binding.grid.setLayoutParams(layoutParams);
            binding.full.clHorizontalOperateLayout.setVisibility(View.GONE);
            binding.viewBottom.getRoot().setVisibility(View.VISIBLE);
            fishEyeController.setMargins(0, 0, 0, 0);
            unlockController.setScreenMode(false);
            hUnlockController.setScreenMode(false);
        }

        // Posted so the grid already has its new size when setWindowNumView and the tool bar read
        // it.
        binding.grid.post(() -> {
            if (isFullScreen) {
                if (isViewAttached()) {
                    binding.full.mspHControl.setCustomWidth(binding.grid.getWidth());
                    binding.full.mspHControl.setItems(controlHList);
                }
            }
            setWindowNumView(true);
            updateControlView();
            mPlayAdapter.setPortrait(!isFullScreen);
        });

        // The portrait cards are reattached after layout so the bar measures them at the new
        // width.
        if (!isFullScreen) {
            binding.mspControl.post(() -> {
                if (isViewAttached()) {
                    binding.mspControl.setItems(controlList, true);
                }
            });
        }
    }

    /**
     * Rebuilds controls from the focused device; with no focus, portrait shows no cards and
     * landscape shows voice, snapshot, record and, outside local mode, the window tool.
     */
    private void updateControlView() {
        LogUtil.i("updateControlView");
        if (forcePlayerItem == null) {
            if (orientationEventListener.isPortrait()) {

                binding.ivFps.setVisibility(View.GONE);
                binding.ivStream.setVisibility(View.GONE);
                binding.ivSnapshot.setVisibility(View.GONE);
                binding.ivRecord.setVisibility(View.GONE);
                binding.ivPreviewStrategy.setVisibility(View.GONE);
                binding.ivWindowMode.setVisibility(View.GONE);

                binding.ivPlay.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                binding.ivWindow.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

                controlList.clear();
                binding.mspControl.setItems(controlList);

            } else {
                controlHList.clear();
                controlHList.add(ivHVoice);
                controlHList.add(ivHSnapshot);
                controlHList.add(ivHRecord);

                if (!isLocalMode()) {
                    controlHList.add(ivHWindow);
                }
                binding.full.mspHControl.setItems(controlHList);
            }
            return;
        }

        Device device = forcePlayerItem.getDevice();
        DeviceAbility ability = device.getDeviceAbility();
        DevicePermissionInfo devicePermissionInfo = device.getDevicePermissionInfo();
        DeviceAttachmentInfo attachmentInfo = forcePlayerItem.getDevice().getUseDeviceAttachmentInfo();
        // Attachment data for the focused channel number decides talk, lock, light, multi-channel
        // and video; without it talk comes from the device ability alone and the others are off.
        SubChannel subChannel = attachmentInfo != null ? attachmentInfo.getChannel(forcePlayerItem.getChannel().getChannelNo()) : null;
        boolean isSupportMulChan;
        boolean isSupportTalk;
        boolean isSupportLock;
        boolean isSupportLight;
        boolean isSupportMessage;
        boolean isWindowPreviewStatus;
        if (subChannel != null) {
            isSupportTalk = ability.isSupportAudioIn() && subChannel.isTalkEnable();
            isSupportLock = ability.isSupportUnlock() && subChannel.isHaveEnableLock();
            isSupportMulChan = attachmentInfo.getTotalChannelNum() > 1;
            isSupportLight = subChannel.getSubSmartLightList() != null && subChannel.getSubSmartLightList().size() > 0;
            isWindowPreviewStatus = subChannel.isVideoEnable();
        } else {
            isSupportTalk = ability.isSupportAudioIn();
            isSupportMulChan = false;
            isSupportLock = false;
            isSupportLight = false;
            isWindowPreviewStatus = true;
        }

        // PTZ and sound messages come from the device ability, whatever the attachment data says.
        boolean isSupportPtz = ability.isSupportPtz();
        isSupportMessage = ability.isSupportSoundMessage();

        if (!isSupportMulChan) {
            binding.ivChannel.setVisibility(View.GONE);
        } else {
            binding.ivChannel.setVisibility(View.VISIBLE);
        }

        //检查对应状态下是否需要更改
        //检查功能栏状态
        boolean needHideFunction;
        // A panel left open for a feature the new focus lacks is closed; the same test follows for
        // the landscape panel.
        switch (showFunctionType) {
            case SHOW_TYPE_UNLOCK:
                needHideFunction = !isSupportLock;
                break;
            case SHOW_TYPE_TALK:
                needHideFunction = !isSupportTalk;
                break;
            case SHOW_TYPE_PTZ:
                needHideFunction = !isSupportPtz;
                break;
            case SHOW_TYPE_CHANNEL:
                needHideFunction = !isSupportMulChan;
                break;
            case SHOW_TYPE_LIGHT:
                needHideFunction = !isSupportLight;
                break;
            default:
                needHideFunction = false;
                break;
        }
        if (needHideFunction) {
            hideFunctionView();
        }

        boolean needHideHFunction;
        switch (showHFunctionType) {
            case SHOW_TYPE_UNLOCK:
                needHideHFunction = !isSupportLock;
                break;
            case SHOW_TYPE_TALK:
                needHideHFunction = !isSupportTalk;
                break;
            case SHOW_TYPE_PTZ:
                needHideHFunction = !isSupportPtz;
                break;
            case SHOW_TYPE_CHANNEL:
                needHideHFunction = !isSupportMulChan;
                break;
            case SHOW_TYPE_LIGHT:
                needHideHFunction = !isSupportLight;
                break;
            default:
                needHideHFunction = false;
                break;
        }
        if (needHideHFunction) {
            hideHFunctionView();
        }

        //检查对讲窗口是否存在
        if (!isSupportTalk && hTalkController.getVisibility() == View.VISIBLE) {
            showOrHideHTalking(false);
            binding.ivMenuMic.setEnabled(false);
        }

        if (isSupportTalk) {
            binding.ivMenuMic.setEnabled(true);
        } else {
            binding.ivMenuMic.setEnabled(false);
        }

        if (isSupportLock) {
            binding.ivUnlock.setEnabled(true);
        } else {
            binding.ivUnlock.setEnabled(false);
        }

        //卡片设置
        if (ability.isSupportPlayback()) {
            // Playback is enabled only on devices that support it; the click handler still checks
            // permission.
            binding.ivPlayback.setEnabled(true);
        } else {
            binding.ivPlayback.setEnabled(false);
        }

        // Portrait cards are added in a fixed order: playback, talk, unlock, PTZ, channel, light,
        // sound message.
        if (orientationEventListener.isPortrait()) {
            binding.ivFps.setVisibility(isWindowPreviewStatus && ability.isSupportFpsModify() ? View.GONE : View.GONE);
            binding.ivStream.setVisibility(windowNum > 1 || !isWindowPreviewStatus || !ability.isSupportDataRate() ? View.GONE : View.GONE);
            binding.ivSnapshot.setVisibility(View.GONE);
            binding.ivRecord.setVisibility(View.GONE);
            binding.ivPreviewStrategy.setVisibility(View.GONE);
            binding.ivWindowMode.setVisibility(View.GONE);

            binding.ivPlay.setScaleType(isWindowPreviewStatus ? ImageView.ScaleType.CENTER_INSIDE : ImageView.ScaleType.FIT_END);
            binding.ivWindow.setScaleType(isWindowPreviewStatus ? ImageView.ScaleType.CENTER_INSIDE : ImageView.ScaleType.FIT_START);

            controlList.clear();

            if (ability.isSupportPlayback()) {
                controlList.add(ivPlayBack);
            }
            if (isSupportTalk) {
                controlList.add(ivTalk);
            }
            if (isSupportLock) {
                controlList.add(ivUnlock);
            }
            if (isSupportPtz) {
                controlList.add(ivPtz);
            }
            if (isSupportMulChan) {
                controlList.add(ivChannel);
            }
            if (isSupportLight) {
                controlList.add(ivLight);
            }
            if (isSupportMessage) {
                controlList.add(ivSoundMessage);
            }
            // Posted so the bar receives its items after pending layout.
            binding.mspControl.post(() -> binding.mspControl.setItems(controlList));
        } else {
            controlHList.clear();
            // Landscape always has voice, strategy and rotate; snapshot, record and window mode
            // need video enabled, and talk, unlock and PTZ need support.
            controlHList.add(ivHVoice);

            if (isWindowPreviewStatus) {
                controlHList.add(ivHSnapshot);
                controlHList.add(ivHRecord);
            }
            controlHList.add(ivHPreviewStrategy);

            if (isWindowPreviewStatus) {
                controlHList.add(ivHWindowMode);
            }

            if (isSupportTalk) {
                controlHList.add(ivHTalk);
            }
            if (isSupportLock) {
                controlHList.add(ivHUnlock);
            }
            if (isSupportPtz) {
                controlHList.add(ivHPtz);
            }

            controlHList.add(ivHRotate);
            binding.full.mspHControl.setItems(controlHList);
        }
    }
//endregion

    //region self method

    @Override
    public void showFishEye(EapilSingleFishPlayerType type, int fixType) {
        // The presenter supplies the fish-eye type and fix type; the panel appears only if one
        // window fills the page.
        needShowFishEye = true;
        fishEyeController.setStatus(type, fixType);
        showOrHideFishEye();
    }

    @Override
    public void hideFishEye() {
        // Showing falls back to the normal grid paging state.
        needShowFishEye = false;
        showOrHideFishEye();
    }

    /**
     * 显示帧率控制
     */
    @Override
    public void showFpsState(int fpsState) {
        // States 0, 1 and 2 match the popup icon order; any other value leaves the icons as they
        // are.
        switch (fpsState) {
            case 0:
                binding.ivFps.setImageResource(R.drawable.selector_btn_fps_high);
                ivHFps.setImageResource(R.drawable.selector_btn_fps_high);
                break;
            case 1:
                binding.ivFps.setImageResource(R.drawable.selector_btn_fps_low);
                ivHFps.setImageResource(R.drawable.selector_btn_fps_low);
                break;
            case 2:
                binding.ivFps.setImageResource(R.drawable.selector_btn_fps_picture);
                ivHFps.setImageResource(R.drawable.selector_btn_fps_picture);
                break;
            default:
                break;
        }
    }

    /**
     * Marks a permission request as open from construction until a success or failure callback, so
     * talk touches and pause wait for it.
     */
    class MySimpleRequestPermission extends QvPermissionUtils.SimpleRequestPermission {

        MySimpleRequestPermission(Context context) {
            super(context);
            isPermissionChecking = true;
        }

        @Override
        public void onRequestPermissionSuccess() {
            isPermissionChecking = false;
        }

        @Override
        public void onRequestPermissionFailureWithNeverAskAgain(List<String> permissions) {
            super.onRequestPermissionFailureWithNeverAskAgain(permissions);
            isPermissionChecking = false;
        }

        @Override
        public void onRequestPermissionFailure(List<String> permissions) {
            super.onRequestPermissionFailure(permissions);
            isPermissionChecking = false;
        }
    }


    @Override
    public void showRecordView(String path) {
        // The path reported for the recording is shown as a short message.
        ToastUtils.showS(path);
    }

    @Override
    public void showSnapShotView() {
        ToastUtils.showS(R.string.key_picture_save_hint);
    }

    @Override
    public void showAuthCodeForceModifyDialog(final Device device) {
        // Confirm opens the verification-code modify screen for the device with modify type 3 and
        // the from-preview flag; cancelling leaves this screen.
        LogUtil.e("showAuthCodeForceModifyDialog");
        MyDialog2 myShowNewDevicePasswordDialog = new MyDialog2(this);
        myShowNewDevicePasswordDialog.setMessage(getString(R.string.K2697_default_password_warning));
        myShowNewDevicePasswordDialog.setPositiveClickListener(getString(R.string.key_confirm), () -> {
            myShowNewDevicePasswordDialog.dismiss();
            Intent intent = new Intent();
            intent.putExtra("intent_device_uid", device.getCid());
            intent.putExtra("intent_modify_type", 3);
            intent.putExtra("intent_device_connect_mode", deviceConnectMode);
            intent.putExtra("intent_from_preview", true);
            RouterServiceVdp.INSTANCE.mDeviceSetting(service -> service.startDeviceVerificationCodeModifyActivity(mContext, intent));
        });
        myShowNewDevicePasswordDialog.setCanceledOnTouchOutside(false);
        myShowNewDevicePasswordDialog.setOnCancelListener(dialog -> exitActivity());
        // Dismissal arms filterResume so the resume when returning from the dialog's effect is
        // skipped once.
        myShowNewDevicePasswordDialog.setOnDismissListener(dialog -> filterResume.filter());
        // Cancels any pending window check so no play or pause pass runs under the dialog.
        disposableWindow.clear();
        myShowNewDevicePasswordDialog.show();
    }

    @Override
    public void showNewDeviceVersion(final PlayerItem playerItem, final QvDeviceVersionReleaseNotesInfo info) {
        // The dialog and its listeners are built on the first call only, so they keep that call's
        // item and info; later calls only show it again.
        LogUtil.e("showNewDeviceVersion");
        if (info == null) {
            return;
        }
        if (myShowNewDeviceVersionDialog == null) {
            myShowNewDeviceVersionDialog = new MyDialog2(this);
            // A forced upgrade, value 1, leaves the screen on cancel; otherwise the item is marked
            // so its version is not checked again.
            myShowNewDeviceVersionDialog.setNegativeClickListener(R.string.key_cancel, () -> {
                myShowNewDeviceVersionDialog.dismiss();
                //如果需要强制升级，则需要直接退出
                if (info.getUpgradeForced() == 1) {
                    filterResume.filter();
                    exitActivity();
                } else {
                    playerItem.isFilterDeviceVersionCheck = true;
                }
            });
            // Confirm arms filterResume, then opens the device update screen for the focused
            // window.
            myShowNewDeviceVersionDialog.setPositiveClickListener(R.string.key_confirm, () -> {
                filterResume.filter();
                myShowNewDeviceVersionDialog.dismiss();
                Intent startIntent = getStartIntent();
                if (startIntent != null) {
                    RouterService.DeviceConfig(service -> service.update(mContext, startIntent));
                }
            });
            myShowNewDeviceVersionDialog.setTitle(R.string.key_new_device_version_title);
            myShowNewDeviceVersionDialog.setMessage(TextUtils.isEmpty(info.getContent()) ? getString(R.string.K2704_device_version_too_low) : info.getContent());
            myShowNewDeviceVersionDialog.setCanceledOnTouchOutside(false);
            myShowNewDeviceVersionDialog.setCancelable(false);
        }
        // A dialog already shown is not shown twice; otherwise pending window checks are cancelled
        // first.
        if (myShowNewDeviceVersionDialog.isShowing()) {
            LogUtil.i("showNewDeviceVersion is showing");
        } else {
            //在这个地方需要清理一下窗口操作
            disposableWindow.clear();
            myShowNewDeviceVersionDialog.show();
        }

    }

    @Override
    public void showSelectNoDevice() {
        // Resets every focus-dependent indicator to idle and rebuilds the controls for no focus.
        showPreviewState(false);
        showTrackState(false);
        showRecordState(null, false);
        showVersionState(false);
        hideFishEye();
        updateControlView();
    }

    /**
     * Writes the play status text on a window; a pending retry is cancelled first, a missing cell
     * gets one retry after 100 ms, and a status equal to the last one is ignored.
     */
    private void showPreviewInfo(PlayerItem playerItem, int lastStatus, boolean isRetry) {
        PlayerCell holder = getVideoViewHolder(findPlayerItemPosition(playerItem));
        if (playerItem.playStateAction != null) {
            binding.grid.removeCallbacks(playerItem.playStateAction);
            playerItem.playStateAction = null;
        }
        if (holder == null) {
            if (isRetry && isViewAttached()) {
                LogUtil.i("view holder is null, retry");
                playerItem.playStateAction = () -> showPreviewInfo(playerItem, lastStatus, false);
                binding.grid.postDelayed(playerItem.playStateAction, 100);
            }
            //找不到窗口，没法继续重试
            return;
        }

        // The status is stored before the hidden-info check below, so a repeat is ignored even if
        // the first one was not drawn.
        if (playerItem.lastPlayStatus == lastStatus) {
            return;
        } else {
            playerItem.lastPlayStatus = lastStatus;
        }
        String showStatus;
        // The label is only for the log line below.
        switch (lastStatus) {
            case VideoConst.PLAY_STATE_NOT_SUPPORT_STEAM:
                showStatus = "not support third steam";
                break;
            case VideoConst.PLAY_STATE_CAMERA_CLOSE:
                showStatus = "video close";
                break;
            case VideoConst.PLAY_STATE_PASSWORD_ERROR:
                showStatus = "password error";
                break;
            case VideoConst.PLAY_STATE_INIT:
                showStatus = "init";
                break;
            case VideoConst.PLAY_STATE_BUFFER:
                showStatus = "buffer...";
                break;
            case 108:
                showStatus = "not in share time";
                break;
            case VideoConst.PLAY_STATE_CONNECTING:
                showStatus = "connecting...";
                break;
            case VideoConst.PLAY_STATE_CONNECT_FAIL:
                showStatus = "connect fail";
                break;
            case VideoConst.PLAY_STATE_PLAYING:
                showStatus = "playing...";
                break;
            case VideoConst.PLAY_STATE_STOP:
                showStatus = "stop";
                break;
            case VideoConst.PLAY_STATE_PAUSE:
                showStatus = "pause";
                break;
            default:
                showStatus = String.valueOf(lastStatus);
                break;
        }
        LogUtil.i("Tag: " + playerItem.getTag() + " status: " + showStatus);
        // A cell switched to hidden info ignores connecting, buffering and playing, so normal
        // progress text stays off.
        if (holder.getShowStatus() == VideoConst.PLAY_STATE_INFO_HIDE) {
            if (lastStatus == VideoConst.PLAY_STATE_CONNECTING || lastStatus == VideoConst.PLAY_STATE_BUFFER || lastStatus == VideoConst.PLAY_STATE_PLAYING) {
                return;
            }
        }

        //移除电池超时窗口
        if (batterTimeoutPopupWindowMap != null) {
            // Any new status cancels the battery timeout popup for this item.
            DeviceBatterTimeoutPopupWindow deviceBatterTimeoutPopupWindow = batterTimeoutPopupWindowMap.get(playerItem);
            if (deviceBatterTimeoutPopupWindow != null) {
                deviceBatterTimeoutPopupWindow.cancel();
            }
        }
        // Shown first; playing and hidden info then hide it, and stop and pause keep the previous
        // text.
        holder.getTvStatus().setVisibility(View.VISIBLE);
        switch (lastStatus) {
            case VideoConst.PLAY_STATE_INFO_SHOW:
                holder.getTvStatus().setVisibility(View.VISIBLE);
                holder.getTvStatus().setText("");
                holder.setShowStatus(lastStatus);
                break;
            case VideoConst.PLAY_STATE_INFO_HIDE:
                holder.getTvStatus().setVisibility(View.GONE);
                holder.getTvStatus().setText("");
                holder.setShowStatus(lastStatus);
                break;
            case VideoConst.PLAY_STATE_CAMERA_CLOSE:
                holder.getTvStatus().setText(R.string.key_preview_status_camera_close);
                break;
            case VideoConst.PLAY_STATE_BUFFER:
                holder.getTvStatus().setText(R.string.key_buffering);
                break;
            case VideoConst.PLAY_STATE_CONNECTING:
                holder.getTvStatus().setText(R.string.key_connecting);
                break;
            case VideoConst.PLAY_STATE_CONNECT_FAIL:
                holder.getTvStatus().setText(R.string.key_connect_fail);
                break;
            case VideoConst.PLAY_STATE_PLAYING:
                holder.getTvStatus().setVisibility(View.GONE);
                break;
            case VideoConst.PLAY_STATE_STOP:
            case VideoConst.PLAY_STATE_PAUSE:
                break;
            case VideoConst.PLAY_STATE_DEVICE_BUSY:
            case VideoConst.PLAY_STATE_CONNECT_NUM_MAX:
                holder.getTvStatus().setText(R.string.key_device_busy_hint);
                break;
            case VideoConst.PLAY_STATE_DEVICE_LOW_POWER:
                holder.getTvStatus().setText(R.string.key_low_power);
                break;
            case VideoConst.PLAY_STATE_HANG_UP:
                holder.getTvStatus().setText(R.string.key_device_interrupt);
                break;
            case VideoConst.PLAY_STATE_DEVICE_OFFLINE:
                holder.getTvStatus().setText(R.string.key_device_offline);
                break;
            case VideoConst.PLAY_STATE_CHANNEL_OFFLINE:
                holder.getTvStatus().setText(R.string.key_channel_offline);
                break;
            case VideoConst.PLAY_STATE_CHANNEL_BUSY:
                holder.getTvStatus().setText(R.string.key_device_busy);
                break;
            case VideoConst.PLAY_STATE_PREVIEW_TIMEOUT:
                String timeoutStr = getString(R.string.key_preview_timeout);
                holder.getTvStatus().setText(timeoutStr);
                break;
            case VideoConst.PLAY_STATE_NO_ABILITY:
                holder.getTvStatus().setText(R.string.key_device_feature_not_support);
                break;
            case VideoConst.PLAY_STATE_NO_PERMISSION:
                holder.getTvStatus().setText(R.string.key_ret_auth_unauthorized);
                break;
            case 108:
                LogUtil.i("set text view");
                holder.getTvStatus().setText(R.string.sdk_err_share_no_period);
                break;
            // Codes without a message show the connect-fail text followed by the number.
            default:
                String errStr = getString(R.string.key_connect_fail) + ": " + lastStatus;
                holder.getTvStatus().setText(errStr);
                break;
        }
    }

    @Override
    public void showWindowMode(int windowMode) {

        // Mode 1 shows the ratio icon; every other mode shows the full icon.
        switch (windowMode) {
            case 1:
                binding.viewBottom.ivWindowMode.setImageResource(R.drawable.selector_window_ratio);
                ivHWindowMode.setImageResource(R.drawable.selector_window_ratio);
                break;
            default:
                binding.viewBottom.ivWindowMode.setImageResource(R.drawable.selector_window_full);
                ivHWindowMode.setImageResource(R.drawable.selector_window_full);
                break;
        }
    }

    @Override
    public void showControlLightSuccess(boolean status) {
        ToastUtils.showS(status ? R.string.key_shortcut_light_on : R.string.key_shortcut_light_off);
    }

    @Override
    public void showSoundMessageList(List<QvDeviceVoiceInfo.File> files) {
        messageController.setData(files);
        // The panel opens once the list arrives; clicking the card again closes it.
        showFunctionView(SHOW_TYPE_SOUND_MESSAGE);
    }

    @Override
    public void showSoundMessagePlaySuccess() {
        ToastUtils.showS(R.string.key_ret_success);
    }

    /**
     * Sets the add, play, refresh and loading overlay for a window, with the same single 100 ms
     * retry as showPreviewInfo, skipping repeats and cells that hold no item.
     */
    private void showWindowStatus(PlayerItem playerItem, int status, boolean isRetry) {
        PlayerCell holder = getVideoViewHolder(findPlayerItemPosition(playerItem));
        if (playerItem.windowStateAction != null) {
            binding.grid.removeCallbacks(playerItem.windowStateAction);
            playerItem.windowStateAction = null;
        }

        if (holder == null) {
            if (isRetry && isViewAttached()) {
                LogUtil.i("view holder is null, retry:" + status);
                playerItem.windowStateAction = () -> showWindowStatus(playerItem, status, false);
                binding.grid.postDelayed(playerItem.windowStateAction, 100);
            }
            //找不到窗口，没法继续重试
            return;
        }
        if (holder.getPlayerItem() == null) {
            return;
        }
        if (playerItem.lastPlayState == status) {
            return;
        } else {
            playerItem.lastPlayState = status;
        }
        LogUtil.i("showWindowStatus: " + playerItem.getTag() + " : " + status);
        // A cell in state 4 ignores a 0, so the loading indicator stays up.
        if (holder.getPreviewStatus() == 4 && status == 0) {
            return;
        }
        boolean isForce = forcePlayerItem == playerItem;
        holder.setPreviewStatus(status);
        // 1 shows refresh, 2 shows play, 3 and 4 show loading, 0 and 5 hide all; for the focused
        // window 1 and 2 set the main button to play and the others to stop.
        switch (status) {
            case 1:
                holder.getIvAdd().setVisibility(View.GONE);
                holder.getIvPlay().setVisibility(View.GONE);
                holder.getIvRefresh().setVisibility(View.VISIBLE);
                holder.getPbLoading().setVisibility(View.GONE);
                if (isForce)
                    showPreviewState(false);
                break;
            case 2:
                holder.getIvAdd().setVisibility(View.GONE);
                holder.getIvPlay().setVisibility(View.VISIBLE);
                holder.getIvRefresh().setVisibility(View.GONE);
                holder.getPbLoading().setVisibility(View.GONE);
                if (isForce)
                    showPreviewState(false);
                break;
            case 3:
            case 4:
                holder.getIvAdd().setVisibility(View.GONE);
                holder.getIvPlay().setVisibility(View.GONE);
                holder.getIvRefresh().setVisibility(View.GONE);
                holder.getPbLoading().setVisibility(View.VISIBLE);
                if (isForce)
                    showPreviewState(true);
                break;
            case 5:
            case 0:
                holder.getIvAdd().setVisibility(View.GONE);
                holder.getIvPlay().setVisibility(View.GONE);
                holder.getIvRefresh().setVisibility(View.GONE);
                holder.getPbLoading().setVisibility(View.GONE);
                if (isForce)
                    showPreviewState(true);
                break;
            default:
                break;
        }
    }
    //endregion

    //region CommonDevice

    @Override
    public void showPreviewSpeed(PlayerItem playerItem, int speed) {

    }

    @Override
    public void showPTZControlLoading(boolean isShow) {
        // Shows or hides loading on the portrait PTZ controller only.
        ptzController.setLoading(isShow);
    }

    /**
     * The battery icon is found in the cell on first use and kept in the holder.
     */
    @Override
    public void showBatterInfo(PlayerItem playerItem, boolean isShow) {
        LogUtil.i("showBatterInfo: " + playerItem.getTag() + " , is show: " + isShow);
        PlayerCell holder = getVideoViewHolder(findPlayerItemPosition(playerItem));
        if (holder == null) {
            return;
        }
        if (holder.getIvBatter() == null) {
            holder.setIvBatter(holder.getFlBackground().findViewById(R.id.iv_batter));
            holder.getIvBatter().bringToFront();
        }
        holder.getIvBatter().setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showBatterTimeoutCancel() {
        // Cancels every open battery popup; each removes its own map entry through its dismiss
        // callback.
        if (batterTimeoutPopupWindowMap != null) {
            for (PlayerItem playerItem : batterTimeoutPopupWindowMap.keySet()) {
                DeviceBatterTimeoutPopupWindow deviceBatterTimeoutPopupWindow = batterTimeoutPopupWindowMap.get(playerItem);
                if (deviceBatterTimeoutPopupWindow != null) {
                    deviceBatterTimeoutPopupWindow.cancel();
                }
            }
        }
    }

    /**
     * A stop icon while playing; when preview stops, an open biometric prompt is cancelled and the
     * sound message panel closes.
     */
    @Override
    public void showPreviewState(final boolean state) {
        binding.ivPlay.setImageResource(state ? R.drawable.preview_selector_btn_stop : R.drawable.preview_selector_btn_play);
        if (!state) {
            if (biometricUtil != null) {
                biometricUtil.cancel();
            }
            if (showFunctionType == SHOW_TYPE_SOUND_MESSAGE) {
                hideFunctionView();
            }
        }
    }

    @Override
    public void showPreviewStrategy(int state) {

        // 0 shows the actual-picture strategy icon; any other value shows fluent.
        int img = state == 0 ? R.drawable.preview_selector_btn_preview_strategy_actual : R.drawable.preview_selector_btn_preview_strategy_fluent;

        binding.viewBottom.ivPreviewStrategy.setImageResource(img);
        ivHPreviewStrategy.setImageResource(img);

    }

    @Override
    public void showTrackState(final boolean state) {
        // Portrait and landscape voice icons always change together.
        binding.viewBottom.ivVoice.setImageResource(state ? R.drawable.selector_playback_btn_sound : R.drawable.selector_playback_btn_sound_close);
        ivHVoice.setImageResource(state ? R.drawable.selector_playback_btn_sound : R.drawable.selector_playback_btn_sound_close);
    }

    /**
     * Record icons change only for the focused item, which includes null when nothing is focused;
     * the timer needs a real item with a laid-out cell.
     */
    @Override
    public void showRecordState(PlayerItem playerItem, final boolean isRecording) {
        if (playerItem == forcePlayerItem) {
            binding.viewBottom.ivRecord.setImageResource(isRecording ? R.drawable.live_btn_record_pre : R.drawable.live_btn_record_n);
            ivHRecord.setImageResource(isRecording ? R.drawable.live_btn_record_pre : R.drawable.live_btn_record_n);
        }
        if (playerItem == null) {
            return;
        }
        PlayerCell holder = getVideoViewHolder(findPlayerItemPosition(playerItem));
        if (holder == null) {
            return;
        }
        // The record timer restarts from zero on each call and is shown only while recording.
        binding.chRecord.setBase(SystemClock.elapsedRealtime());
        binding.chRecord.start();
        binding.llRecordingTime.setVisibility(isRecording ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void showUnlockState(final int state) {
        // Both unlock layouts get the same state so switching orientation shows it unchanged.
        unlockController.setUnlockState(state);
        hUnlockController.setUnlockState(state);
    }

    @Override
    public void showChannelState(int channel, Device device) {
        // Both unlock layouts and the channel panel are refreshed for the device, and the
        // landscape lock button's tag records whether quick unlock is on.
        hUnlockController.setHDirectUnlockMode(device.isQuickUnlock());
        hUnlockController.setLockNum(channel, device);
        unlockController.setLockNum(channel, device);
        ivHUnlock.setTag(device.isQuickUnlock());
        channelController.setCllChannelInfo(device);
        channelController.cllUpdate();
        updateControlView();
    }

    @Override
    public void showOrHideUnlock(boolean isActive) {
        // An inactive unlock closes both panels before the controls are rebuilt.
        if (!isActive) {
            hideFunctionView();
            hideHFunctionView();
        }
        updateControlView();
    }

    @Override
    public void showOrHideTalkFunction(boolean isShow) {
        // Landscape talk panel and portrait talk panel follow the same flag.
        showOrHideHTalking(isShow);
        if (isShow) {
            showFunctionView(SHOW_TYPE_TALK);
        } else {
            hideFunctionView();
        }
    }

    @Override
    public void showOrHideVsuFunction(boolean isShow) {
        // Both PTZ controllers show or hide the same extra functions.
        ptzController.setShowVsuFunction(isShow);
        hPtzController.setShowVsuFunction(isShow);
    }

    /**
     * Inner and outer choices show only when able; portrait then opens the talk panel, while
     * landscape toggles its panel from the tag, where null or false means open it.
     */
    @Override
    public void showTalkInfo(boolean isAble, boolean isInTalk) {
        int visibility = isAble ? View.VISIBLE : View.GONE;
        talkController.setIvTalkInnerVisibility(visibility);
        talkController.setIvTalkOuterVisibility(visibility);

        hTalkController.setIvTalkInnerVisibility(visibility);
        hTalkController.setIvTalkOuterVisibility(visibility);

        if (isAble) {
            isTalkInner = isInTalk;
            showTalkInnerStatus();
        } else {
            isTalkInner = false;
        }

        if (orientationEventListener.isPortrait()) {
            showFunctionView(SHOW_TYPE_TALK);
        } else {
            showOrHideHTalking(hTalkController.getTag() == null || !(boolean) hTalkController.getTag());
        }

    }

    @Override
    public void showDirectUnlockState(int state) {
        // State 1 shows loading and any other state hides it; 2 to 5 also show a result message.
        if (state == 1) {
            showLoading();
        } else {
            hideLoading();
        }
        switch (state) {
            case 2:
                ToastUtils.showS(R.string.key_unlock_success);
                break;
            case 3:
                ToastUtils.showS(R.string.key_unlock_fail);
                break;
            case 4:
                ToastUtils.showS(R.string.key_unlock_timeout);
                break;
            case 5:
                ToastUtils.showS(R.string.key_device_busy_hint);
                break;
            default:
                break;
        }
    }

    @Override
    public void showEnterPassword(final int lockNum) {
        MyUnlockDialog myUnlockDialog = new MyUnlockDialog(mContext);
        // The entered password goes to the presenter for checking against this lock number.
        myUnlockDialog.setOnUnlockListener(psw -> getP().checkUnlockPassword(psw, lockNum));
        //弹窗时不暂停画面
        filterPause.filter();
        // The pause filter was armed just before, so video keeps playing under the dialog.
        myUnlockDialog.show();
    }

    @Override
    public void showConnectType(final int connectionType) {
        // The connection type number is shown as raw debug text.
        binding.tvConnectType.setVisibility(View.VISIBLE);
        binding.tvConnectType.setText("Connect type: " + connectionType);
    }

    @Override
    public int getWindowNum() {
        // Read by the presenter to know how many windows share the screen.
        return windowNum;
    }

    @Override
    public void showStreamView(int videoSteam) {
        // Stream 1, 2 and 3 show the HD, SD and LD icons, the same numbering streamChangeListener
        // sends.
        switch (videoSteam) {
            case 1:
                binding.viewBottom.ivStream.setImageResource(R.drawable.preview_selector_btn_hd);
                ivHSteam.setImageResource(R.drawable.preview_selector_btn_hd);

                break;
            case 2:
                binding.viewBottom.ivStream.setImageResource(R.drawable.preview_selector_btn_sd);
                ivHSteam.setImageResource(R.drawable.preview_selector_btn_sd);
                break;
            case 3:
                binding.viewBottom.ivStream.setImageResource(R.drawable.preview_selector_btn_ld);
                ivHSteam.setImageResource(R.drawable.preview_selector_btn_ld);
                break;
            default:
                break;
        }
    }

    @Override
    public void showStreamNewView(int videoSteam) {
        //避免影响
        rgStreamGroup.setOnCheckedChangeListener(null);
        // The listener is off while the radio is checked in code, otherwise setChecked would ask
        // the presenter to switch again.
        switch (videoSteam) {
            case 1:
                binding.viewBottom.ivStream.setImageResource(R.drawable.preview_btn_hd_focus);
                binding.previewRbMainStream.setChecked(true);
                binding.previewRbMainStream.setPressed(true);
                binding.previewRbMainStream.setSelected(true);
                binding.previewRbThirdStream.setSelected(false);
                binding.previewRbSubStream.setSelected(false);
                break;
            case 2:
                binding.viewBottom.ivStream.setImageResource(R.drawable.preview_btn_sd_focus);
                binding.previewRbSubStream.setChecked(true);
                binding.previewRbSubStream.setPressed(true);
                binding.previewRbSubStream.setSelected(true);
                binding.previewRbThirdStream.setSelected(false);
                binding.previewRbMainStream.setSelected(false);
                break;
            case 3:
                binding.viewBottom.ivStream.setImageResource(R.drawable.preview_btn_ld_focus);
                binding.previewRbThirdStream.setChecked(true);
                binding.previewRbThirdStream.setPressed(true);
                binding.previewRbThirdStream.setSelected(true);
                binding.previewRbSubStream.setSelected(false);
                binding.previewRbMainStream.setSelected(false);
                break;
            default:
                break;
        }
        rgStreamGroup.setOnCheckedChangeListener(streamChangeListener);
    }
    //endregion

    //region ptz operate
    @Override
    public void showPresetList(PlayerItem playerItem, List<PTZPresetBean> beans) {
        // Presets for a window that lost focus are dropped.
        if (playerItem != forcePlayerItem) {
            return;
        }
        ptzController.setPresetBeanList(beans);
    }

    @Override
    public void showPresetDataChange() {
        // Asks the PTZ controller to redraw its current preset data.
        ptzController.dataChange();
    }

    @Override
    public void showPresetDelete(PlayerItem playerItem, List<PTZPresetBean> beans) {
        // Deletions for a window that lost focus are dropped.
        if (playerItem != forcePlayerItem) {
            return;
        }
        ptzController.setPresetDeleteBeanList(beans);
    }

    @Override
    public void showOrHidePreset(boolean isActive) {
        ptzController.setPresetIsShow(isActive);
    }
    //endregion

    //region Vds
    @Override
    public void showNetworkTip() {
        // The network type is only logged; the helper decides whether the mobile data hint
        // appears.
        LogUtil.i("NetUtil.getNetworkType(this):" + QvNetUtil.getNetworkType(this));
        NetUtil.isShowMobileNetworkTip(mContext);
    }

    @Override
    public void showVersionState(final boolean newVersion) {
    }

    /**
     * In landscape the tools stay up while talk is active and the timer restarts when it ends;
     * hold mode also swaps the button images and hint.
     */
    @Override
    public void showTalkButtonState(final boolean talking) {
        if (!orientationEventListener.isPortrait()) {
            showOrHideTools(true, !talking);
        }

        if (talkMode != 1) {
            talkController.setTvTalkHintVisibility(talking ? View.INVISIBLE : View.VISIBLE);
            talkController.setIvTalkingImageResource(talking ? R.drawable.preview_talk_focus : R.drawable.preview_talk_normal);

            hTalkController.setIvTalkingImageResource(talking ? R.drawable.btn_push_to_talk_big_pre : R.drawable.btn_push_to_talk_big);
        }
    }

    @Override
    public void showTalkState(final boolean talking) {
        // Click mode redraws the talk buttons here; every call resets the talk timer, which runs
        // only while talking.
        if (talkMode == 1) {
            talkController.setIvTalkingImageResource(talking ? R.drawable.preview_talk_focus : R.drawable.preview_talk_normal);
            talkController.setTvTalkHintVisibility(talking ? View.INVISIBLE : View.VISIBLE);

            hTalkController.setIvTalkingImageResource(talking ? R.drawable.btn_push_to_talk_big_pre : R.drawable.btn_push_to_talk_big);
        }
        binding.llTalkTime.setVisibility(talking ? View.VISIBLE : View.GONE);
        binding.chTalk.setBase(SystemClock.elapsedRealtime());
        if (talking) {
            binding.chTalk.start();
            binding.llTalkTime.bringToFront();
        } else {
            binding.chTalk.stop();
        }
    }
    //endregion

    //region osd

    @Override
    public void showOsdInfo(PlayerItem playerItem, @NonNull QvDeviceOsdInfo osdInfo) {
        // Attaches the OSD views on first use, skips info equal to what the cell already has, and
        // draws channel and time scaled to the grid.
        PlayerCell holder = getVideoViewHolder(findPlayerItemPosition(playerItem));
        if (holder == null) {
            return;
        }
        if (holder.getTvTime() == null) {
            holder.setTvTime(holder.getFlBackground().findViewById(R.id.tv_time));
        }
        if (holder.getTvChannel() == null) {
            holder.setTvChannel(holder.getFlBackground().findViewById(R.id.tv_channel));
        }
        holder.getTvChannel().init();
        if (holder.getDeviceOsdInfo() != null && holder.getDeviceOsdInfo().equals(osdInfo)) {
            LogUtil.i("equal");
            return;
        } else {
            LogUtil.i("osd info: " + osdInfo.toString());
            holder.setDeviceOsdInfo(osdInfo);
        }
        // The formatter uses UTC so the supplied milliseconds are printed without the phone's time
        // zone offset.
        holder.setSimpleDateFormat(new SimpleDateFormat(osdInfo.getTimeFormat(), Locale.ENGLISH));
        holder.getSimpleDateFormat().setTimeZone(TimeZone.getTimeZone("UTC"));
        // The scale is one over the row count, e.g. 3 rows gives about 0.333.
        osdInfo.setBase(1.0 / mPlayAdapter.getRowCount());
        osdInfo.applyChannel(holder.getTvChannel());
        osdInfo.applyTime(holder.getTvTime());
        holder.getTvChannel().bringToFront();
        holder.getTvTime().bringToFront();
        // A time that arrived before the OSD info is drawn now.
        if (holder.getDate() != null) {
            holder.getTvTime().init();
            holder.getTvTime().setText(holder.getSimpleDateFormat().format(holder.getDate()));
        }
    }

    @Override
    public void hideOSD(PlayerItem playerItem) {
        // Only hides views already attached; a cell that never had OSD stays as it is.
        PlayerCell holder = getVideoViewHolder(findPlayerItemPosition(playerItem));
        if (holder == null) {
            return;
        }
        if (holder.getTvChannel() != null) {
            holder.getTvChannel().setVisibility(View.GONE);
        }
        if (holder.getTvTime() != null) {
            holder.getTvTime().setVisibility(View.GONE);
        }
    }

    @Override
    public void showOsdTime(PlayerItem playerItem, long time) {
        PlayerCell holder = getVideoViewHolder(findPlayerItemPosition(playerItem));
        if (holder == null) {
            return;
        }
        if (holder.getDeviceOsdInfo() == null) {
            if (holder.getDate() == null) {
                holder.setDate(new Date());
            }
            holder.getDate().setTime(time);
        } else {
            if (holder.getDeviceOsdInfo() != null && holder.getTvTime() != null) {
                if (holder.getDate() == null) {
                    holder.setDate(new Date());
                }
                holder.getTvTime().init();
                holder.getDate().setTime(time);
                holder.getTvTime().setText(holder.getSimpleDateFormat().format(holder.getDate()));
            }
        }
    }
    //endregion

    //region list

    @Override
    public void showBatterTimeout(PlayerItem playerItem) {
        // One popup per item; its timeout and continue choices go to the presenter, and dismissing
        // it removes its own entry.
        DeviceBatterTimeoutPopupWindow deviceBatterTimeoutPopupWindow = new DeviceBatterTimeoutPopupWindow(mContext);
        deviceBatterTimeoutPopupWindow.setFunctionListener(new DeviceBatterTimeoutPopupWindow.FunctionListener() {
            @Override
            public void onDismiss(DeviceBatterTimeoutPopupWindow window) {
                if (batterTimeoutPopupWindowMap != null) {
                    batterTimeoutPopupWindowMap.remove(playerItem);
                }
            }

            @Override
            public void onTimeout() {
                getP().batterTimeout(playerItem);
            }

            @Override
            public void onContinue() {
                getP().batterContinue(playerItem);
            }
        });
        if (batterTimeoutPopupWindowMap == null) {
            batterTimeoutPopupWindowMap = new HashMap<>();
        }
        batterTimeoutPopupWindowMap.put(playerItem, deviceBatterTimeoutPopupWindow);
        //弹窗时不暂停画面
        filterPause.filter();
        // The pause filter is armed, so the popup does not stop the video it sits over.
        deviceBatterTimeoutPopupWindow.start(binding.grid);

    }

    /**
     * Fills and opens the channel picker for an empty window; an empty list is ignored, and the
     * adapter is created once and refilled afterwards.
     */
    @Override
    public void showPlayAbleDevice(List<Channel> channelList, int position) {
        LogUtil.i("showPlayAbleDevice: " + channelList.size());
        if (channelList.size() <= 0) {
            return;
        }
        if (mDeviceAdapter == null) {
            mDeviceAdapter = new PreviewDeviceAdapter(this, channelList);
            deviceListController.setAdapter(mDeviceAdapter);
        } else {
            mDeviceAdapter.setData(channelList);
        }

        // A single-channel device binds on a group tap and consumes it; a multi-channel group
        // returns false so the list expands to show its channels.
        deviceListController.setOnGroupClickListener((ExpandableListView parent, View v, int groupPosition, long id) -> {
            if (!mDeviceAdapter.getDeviceList().get(groupPosition).getChannelList().get(0).getDevice().isHaveMultiChannel()) {
                Channel channel = mDeviceAdapter.getDeviceList().get(groupPosition).getChannelList().get(0);
                deviceListController.setVisibility(View.GONE);
                //自动添加播放项
                setDevice(position, channel);
                setDeviceComplete(position);
                return true;
            }
            return false;
        });

        // Child taps bind the chosen channel to the window that asked; both listeners are replaced
        // on each call so they use the latest position.
        deviceListController.setOnChildClickListener((ExpandableListView parent, View v, int groupPosition, int childPosition, long id) -> {
            Channel channel = mDeviceAdapter.getDeviceList().get(groupPosition).getChannelList().get(childPosition);
            deviceListController.setVisibility(View.GONE);
            //自动添加播放项
            setDevice(position, channel);
            setDeviceComplete(position);
            LogUtil.i("Children" + childPosition);
            return false;
        });

        // Portrait shows the picker 240dp tall along the bottom, landscape 300dp wide along the
        // end edge.
        ConstraintLayout.LayoutParams layoutParams = null;
        if (orientationEventListener.isPortrait()) {
            layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ScreenUtil.dip2px(mContext, 240));
            layoutParams.bottomToBottom = R.id.cl_root;
        } else {
            layoutParams = new ConstraintLayout.LayoutParams(ScreenUtil.dip2px(mContext, 300), ConstraintLayout.LayoutParams.MATCH_PARENT);
            layoutParams.endToEnd = R.id.cl_root;
        }
        deviceListController.setLayoutParams(layoutParams);
        deviceListController.setVisibility(View.VISIBLE);
        deviceListController.bringToFront();

    }
    //endregion

}
