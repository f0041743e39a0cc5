/*
 * Builds the landscape control bar of a live-preview screen: fixed buttons, a configurable grid of
 * menu items and an overflow row of icons. After inflation it binds its views and lays out the
 * grid from the saved icon order. Every tap then goes to the presenter of the fragment given to
 * attachFragment, which must be set before any click or callback. The presenter reports back
 * through the listener from getOperationListener, which only restyles this bar or rebuilds its
 * item list. PTZ, stream, window-count and light pop-ups are inflated anew on each showPopupWindow
 * and closed together by dismissPopView.
 */
package com.taltalia.eye.play.publico.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.play.R;
import com.taltalia.eye.play.common.PlayIconManager;
import com.taltalia.eye.play.entity.ChildItemBean;
import com.taltalia.eye.play.helper.MenuHelper;
import com.taltalia.eye.play.listener.impl.SimpleOperationListener;
import com.taltalia.eye.play.ui.adapter.ChildViewHAdapter;
import com.taltalia.eye.play.ui.contract.SecondMenuContract;
import com.taltalia.eye.play.ui.presenter.PreviewPresenterQv;
import com.taltalia.eye.play.ui.view.fragment.PreviewFragmentQv;
import com.taltalia.eye.play.ui.view.viewstub.PreviewUnlockController;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.common.Constants;
import com.taltalia.eye.publico.dialog.BaseBottomPopupWindow;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.DeviceAbility;
import com.taltalia.eye.publico.entity.subDevices.DeviceAttachmentInfo;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.enumerate.ChoiceMode;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.QvBiometricUtil;
import com.taltalia.eye.publico.util.ScreenUtils;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.eye.publico.util.SystemUtil;
import com.taltalia.eye.publico.util.ToastUtils;
import com.taltalia.eye.publico.widget.UnlockLayout;
import com.taltalia.eye.publico.widget.dialog.MyDialog2;
import com.taltalia.eye.publico.widget.picker.PresetNumberPicker;
import com.taltalia.eye.sdk.qv.api.QvPlayerCoreApi;
import com.taltalia.eye.sdk.qv.common.QvSdkStatus;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.ClickFilter;
import com.taltalia.qvlib.util.QvClickFilter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One object serves as the click listener for the bar buttons, the pop-up buttons and the overflow
 * icons, as the touch listener for the add/reduce lens buttons, and as the scroll listener of the
 * preset picker. Handlers therefore tell their sources apart by view id or by a ChildItemBean tag.
 */
public class VerticalMenuLayout extends LinearLayout implements SecondMenuContract.View,View.OnClickListener, View.OnTouchListener, PresetNumberPicker.OnScrollListener {
    /**
     * Picks which lens command the add/reduce buttons in the PTZ pop-up send. The focal, aperture
     * and near-focus tap handlers each set exactly one flag to true. Focal is the default, so a
     * press before any mode tap drives the focal commands.
     */
    private Boolean isfarfocus = false, isfocal = true, isaperture = false;//标记焦距、远焦、光圈
    private ChildViewHAdapter adapter;
    /**
     * Sets both the grid column count used at start-up and the most items the grid holds.
     * setRefreshSupportMenuView and the VSU/VDP rebuilds move any item past this count into the
     * overflow row and show the more button.
     */
    public static final int DEFAULT_MENU_SIZE = 5;

    /**
     * 播放状态
     */
    public static final int PLAY_STATE_PREVIEW = 0;
    /**
     * 暂停状态
     */
    public static final int PAUSE_STATE_PREVIEW = PLAY_STATE_PREVIEW + 1;
    /**
     * 停止状态
     */
    public static final int IDLE_STATE_PREVIEW = PLAY_STATE_PREVIEW - 1;

    private LinearLayout llVerticalControl;
    private LinearLayout mLlContentLayout, mLlContentLayoutH;
    private ImageView ivMenuScreenRotate;
    private ImageView ivMenuPause;
    private ImageView ivMenuSound;
    private ImageView ivMenuStream;
    private ImageView ivMenuSwitchWindow;
    private ImageView ivMenuCollect;
    private TextView tvPlayBack;

    private RecyclerView mRvChildView;
    /**
     * Holds the PTZ pop-up, which is a plain PopupWindow shown at the left of the decor view.
     * Every other pop-up lives in mPopWindow, so isShowPopWindow and dismissPopView must check
     * both fields.
     */
    private PopupWindow mPtzPopWindow;

    private ImageView ivMenuClose;
    private ImageView ivFillLightMode;
    private ImageView ivRedBlueLight;
    private ImageView ivAlarmVoice;

    private boolean isOpenFillLight;
    private boolean isOpenLight;
    private boolean isOpenAlarmVoice;

    private RadioGroup rgWindowGroup;
    private RadioButton rbPreset;
    private RadioButton rbMenuCapture;
    private RadioButton rbMenuRecord;
    private RadioButton rbMenuTalk;
    private RadioButton rbMenuUnlock;
    private RadioButton rbMenuMore;
    /**
     * Public, so other classes can reach the right-hand layout without going through findViewById.
     */
    public RelativeLayout rlRightLayout;
    private LinearLayout mLlMoreView;
    private PresetPicker presetPicker;
    /**
     * Toggle flags for the PTZ, stream and window pop-ups. A tap flips the flag and then opens or
     * closes the pop-up to match it. dismissPopView clears all three so the next tap opens again.
     */
    private boolean isShowPtzView;
    private boolean isShowStreamView;
    private boolean isShowWindowView;

    private TextView tvStreamHight;
    private TextView tvStreamMiddle;
    private TextView tvStreamLow;
    private Button btnPresetDele, btnPresetGoto, btnPresetSet;
    private TextView tvTextPtzReSet;

    private MyPtzControllerView mpcView;
    private TextView tvClose;

    private TextView tvSelectNumberOne;
    private TextView tvSelectNumberFour;
    private TextView tvSelectNumberNine;
    private TextView tvSelectNumberAll;

    /**
     * Holds the current non-PTZ pop-up. initPopupWindow dismisses the old instance before it
     * builds a new one, so only one of these windows is live at a time.
     */
    private BaseBottomPopupWindow mPopWindow;
    private MyDialog2 streamDialog;
    private MyDialog2 ptzReSetDialog;
    /**
     * Owns the landscape unlock panel, which is inflated from a ViewStub. Its visibility is driven
     * by the unlock button, resetVdpControl and dismissPopView.
     */
    private PreviewUnlockController hUnlockController;

    /**
     * Null until attachFragment runs. Almost every handler and listener callback reads the
     * presenter through this field.
     */
    private PreviewFragmentQv parent;

    /**
     * Content view of the most recent pop-up, replaced by each initPopupWindow call.
     * showPopupWindow then changes its background alpha for some layouts.
     */
    View popView;
    /**
     * Set only when a focal-length, near-focus or aperture layout is inflated, and never cleared.
     * Values from an earlier pop-up therefore remain in place for later initPopupWindow calls.
     */
    private ImageView ivAdd, ivReduce;

    /**
     * Stays at -1 until the presenter first reports a stream type through operateStreamType.
     */
    private int currentShowStreamType = -1;
    private SimpleOperationListener operationListener;

    public VerticalMenuLayout(Context context) {
        super(context);
    }

    public VerticalMenuLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Must run before any user interaction or listener callback; without it those paths would
     * dereference a null parent.
     */
    public void attachFragment(PreviewFragmentQv fragment) {
        parent = fragment;
    }

    /**
     * Views can be looked up only after inflation is finished. initView must run before init,
     * because init attaches listeners to the fields that initView fills.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initView();
        init();
    }

    /**
     * Binds the fixed bar views by id. It also wraps the unlock ViewStub in a controller set to
     * the landscape screen mode, so the panel is inflated only when it is first shown.
     */
    private void initView() {
        ivMenuScreenRotate = findViewById(R.id.menu_screen_rotate);
        ivMenuPause = findViewById(R.id.menu_pause);
        ivMenuSound = findViewById(R.id.menu_sound);
        ivMenuStream = findViewById(R.id.menu_stream);
        ivMenuSwitchWindow = findViewById(R.id.menu_switch_window);
        ivMenuCollect = findViewById(R.id.menu_collect);

        tvPlayBack = findViewById(R.id.tv_playback);

        mRvChildView = findViewById(R.id.rv_content);
        mLlContentLayout = findViewById(R.id.ll_content);
        mLlContentLayoutH = findViewById(R.id.bottom_menu_h);
        rlRightLayout = findViewById(R.id.rl_right_layout);
        llVerticalControl = findViewById(R.id.ll_vertical_control);

        rgWindowGroup = findViewById(R.id.window_group);
        rbMenuCapture = findViewById(R.id.menu_capture);
        rbMenuRecord = findViewById(R.id.menu_record);
        rbMenuTalk = findViewById(R.id.menu_talk);
        rbMenuUnlock = findViewById(R.id.menu_unlock);
        rbMenuMore = findViewById(R.id.menu_more);
        mLlMoreView = findViewById(R.id.ll_more_view);

        ViewStub vsHUnlock = findViewById(R.id.vs_h_unlock);
        hUnlockController = new PreviewUnlockController(vsHUnlock);
        hUnlockController.setScreenMode(true);
    }

    /**
     * Wires the bar buttons to this view, sets up the grid and first item list, and hooks up the
     * unlock panel. It then builds the presenter-facing listener, whose callbacks capture this
     * instance and touch its views directly.
     */
    private void init() {
        ivMenuScreenRotate.setOnClickListener(this);
        ivMenuPause.setOnClickListener(this);
        ivMenuSound.setOnClickListener(this);
        ivMenuStream.setOnClickListener(this);
        ivMenuSwitchWindow.setOnClickListener(this);
        ivMenuCollect.setOnClickListener(this);
        tvPlayBack.setOnClickListener(this);
        // The grid starts with DEFAULT_MENU_SIZE columns. setChildViewLayout later replaces this
        // manager with one whose span equals the number of items actually shown.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), DEFAULT_MENU_SIZE);
        mRvChildView.setLayoutManager(layoutManager);
        rbMenuCapture.setOnClickListener(this);
        rbMenuRecord.setOnClickListener(this);
        rbMenuTalk.setOnClickListener(this);
        rbMenuUnlock.setOnClickListener(this);
        rbMenuMore.setOnClickListener(this);
        // Requires the grid and the overflow row to be bound already. It fills temp and the
        // adapter before any presenter callback arrives.
        setRefreshMenuView();
        updateLockInfo();
        // A tap on the landscape unlock panel asks the fragment to toggle its own controls through
        // showOrHide. updateLockInfo registers the same action again as the panel's click
        // listener.
        UnlockLayout.OnViewClickListener clickListener = v -> onHViewClick();
        hUnlockController.setOnViewClickListener(clickListener);

        // Each callback only restyles this bar, forwards a window change to the presenter, or
        // rebuilds the item list. The index read from the fixed order list selects which grid item
        // or overflow icon is touched, so that list's order must not change.
        operationListener = new SimpleOperationListener() {
            @Override
            public void operateMic(boolean isOpen) {
                if (isOpen) {
                    rbMenuTalk.setBackgroundResource(R.drawable.live_btn_talk_pre);
                } else {
                    rbMenuTalk.setBackgroundResource(R.drawable.play_selector_playback_btn_talk);
                }
            }

            @Override
            public void enableivMic(boolean enable) {
                rbMenuTalk.setEnabled(enable);
            }

            @Override
            public void operateRecord(boolean isOpen) {
                if (isOpen) {
                    rbMenuRecord.setBackgroundResource(R.drawable.live_btn_record_pre);
                } else {
                    rbMenuRecord.setBackgroundResource(R.drawable.play_selector_playback_btn_record);
                }
            }

            @Override
            public void operateSound(boolean isOpen) {
                if (isOpen) {
                    ivMenuSound.setImageResource(R.drawable.live_btn_listen_pre);
                } else {
                    ivMenuSound.setImageResource(R.drawable.play_selector_bottom_sound);
                }
            }

            // Records the type, then maps 1, 2 and 3 to their icons; other values leave the icon
            // unchanged. refreshWndNum then re-applies the icon for the window count. For example,
            // type 2 with a four-window layout first sets the sub-stream icon, then
            // updateStreamIcon(false) replaces it with the disabled icon of the current player's
            // stream and makes it unclickable.
            @Override
            public void operateStreamType(int type) {
                currentShowStreamType = type;
                switch (type) {
                    case 1:
                        ivMenuStream.setImageResource(R.drawable.play_selector_playback_btn_stream);
                        break;
                    case 2:
                        ivMenuStream.setImageResource(R.drawable.play_selector_playback_btn_sub_stream);
                        break;
                    case 3:
                        ivMenuStream.setImageResource(R.drawable.play_selector_playback_btn_third_stream);
                        break;
                }
                refreshWndNum(parent.getP().getPlayWindow().getWindowNum());
            }

            @Override
            public void enableFluent(boolean enable) {
                // Posted 100 ms later on the rotate button's message queue, so the enable state of
                // item 10 is applied after any pending layout work. This is the item whose tap
                // calls switchPlaybackMode.
                ivMenuScreenRotate.postDelayed(() -> checkViewSupport(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(10), enable), 100);
            }

            // A value of 1 selects one window, keeps clickManyWindow false and makes the stream
            // icon clickable. Values 4, 9 and 16 select a multi-window layout, disable the stream
            // icon and restore the window switch menu. Any other value does nothing.
            @Override
            public void operateWhichCheck(int windowSelect) {
                switch (windowSelect) {
                    case 1:
                        parent.getP().windowNumChangeSwitch(1);
                        parent.getP().clickManyWindow = false;
                        updateStreamIcon(true);
                        break;
                    case 4:
                        parent.getP().windowNumChangeSwitch(4);
                        parent.getP().clickManyWindow = true;
                        updateStreamIcon(false);
                        parent.getP().restoreWindowNumSwitchMenu();
                        break;
                    case 9:
                        parent.getP().windowNumChangeSwitch(9);
                        parent.getP().clickManyWindow = true;
                        updateStreamIcon(false);
                        parent.getP().restoreWindowNumSwitchMenu();
                        break;
                    case 16:
                        parent.getP().windowNumChangeSwitch(16);
                        parent.getP().clickManyWindow = true;
                        updateStreamIcon(false);
                        parent.getP().restoreWindowNumSwitchMenu();
                        break;
                }
            }

            @Override
            public void operateCorridorMode(boolean isEnable) {
                refreshViewState(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(9), isEnable);
            }

            // Deduplicates updates through lastPauseState. For example, with lastPauseState at -1,
            // a call with true stores 1 and sets item 5 to state 1; a second call with true finds
            // 1 already stored and does nothing. onClickItem resets the field to -1 so the
            // callback that follows a user tap always reaches the item.
            @Override
            public void operateCloseOrPlay(boolean isPlay) {
                if (lastPauseState != (isPlay ? PAUSE_STATE_PREVIEW : PLAY_STATE_PREVIEW)) {
                    lastPauseState = (isPlay ? PAUSE_STATE_PREVIEW : PLAY_STATE_PREVIEW);
                    refreshViewState(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(5), isPlay);
                }
            }

            // Stores the mode in smertLight, which initPopupWindow reads to highlight a button
            // when the smart-light pop-up is built. It also updates item 12 in the grid and in the
            // overflow row. Values other than 0, 1 and 2 are still stored in the tag, but the
            // overflow icon keeps its old image.
            @Override
            public void operateLight(int lightStatus) {
                smertLight = lightStatus;
                List<ChildItemBean> data = adapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    ChildItemBean child = data.get(i);
                    if (PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(12).equals(child.name)) {
                        child.state = lightStatus;
                        adapter.notifyItemChanged(i);
                    }
                }

                for (int i = 0; i < mLlMoreView.getChildCount(); i++) {
                    ImageView ivChild = (ImageView) mLlMoreView.getChildAt(i);
                    ChildItemBean tag = (ChildItemBean) ivChild.getTag();
                    if (PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(12).equals(tag.name)) {
                        // The tag is the same object that is mutated just below, so storing it
                        // before the change still leaves the view holding the new state.
                        ivChild.setTag(tag);
                        tag.state = lightStatus;
                        switch (lightStatus) {
                            case 0://关闭
                                ivChild.setImageResource(R.drawable.play_selector_bottom_light_close);
                                break;
                            case 1://手动
                                ivChild.setImageResource(R.drawable.play_selector_bottom_light_manual);
                                break;
                            case 2://自动
                                ivChild.setImageResource(R.drawable.play_selector_bottom_light_auto);
                                break;
                        }
                    }
                }
            }

            @Override
            public void enableHumanTrack(boolean enable) {
                refreshViewState(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(14), enable);
            }

            @Override
            public void showArmingView(boolean isShow) {

            }

            @Override
            public void enableAlarmOut(boolean enable) {
                checkViewSupport(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(11), enable);
            }

            @Override
            public void enableSmartLight(boolean enable) {
                checkViewSupport(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(12), enable);
            }

            @Override
            public void enableSmartLight(boolean enable, boolean[] lightStatus) {
                // Keeps the three flags so the next smart-light pop-up enables its auto, open and
                // close buttons to match.
                lightState = lightStatus;
                checkViewSupport(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(12), enable);
            }

            @Override
            public void enablePrivacyMode(boolean enable) {
                refreshViewState(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(13), enable);
            }

            @Override
            public void enablePtz(boolean enable) {
                checkViewSupport(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(4), enable);
            }

            @Override
            public void showIpsBroadcastEnable(boolean enable) {

            }

            @Override
            public void operateCloudMode(boolean isOpen) {
                refreshViewState(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(4), isOpen);
            }

            // Adds item 14 only when it is to be shown and is not already listed. On hide it
            // always calls setRefreshSupportMenuView with false, which skips the rebuild when that
            // flag is already stored for the item.
            @Override
            public void showHumanTrack(boolean isShow) {
                boolean contains = tempList.contains(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(14));
                if (isShow && !contains) {
                    setRefreshSupportMenuView(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(14), true);
                } else {
                    if (!isShow) {
                        setRefreshSupportMenuView(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(14), false);
                    }
                }
            }

            // Both directions are guarded by membership in tempList, so a rebuild happens only
            // when item 7 actually has to appear or disappear.
            @Override
            public void enableLightAndVoice(boolean enable) {
                boolean contains = tempList.contains(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(7));

                if (enable && !contains) {
                    setRefreshSupportMenuView(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(7), true);
                } else {
                    if (!enable && contains) {
                        setRefreshSupportMenuView(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(7), false);
                    }
                }
            }

            // When enabled, shows the unlock button and hides the more button and overflow row.
            // When disabled, hides unlock and brings back more only if temp holds over five names.
            // After that, for a VDP device in the selected window, unlock is enabled only when the
            // device supports unlocking and its shown channel has an enabled lock. Other devices
            // keep their current enabled state.
            @Override
            public void enableUnLockSwitch(boolean enable) {
                if (enable) {
                    rbMenuUnlock.setVisibility(VISIBLE);
                    rbMenuMore.setVisibility(GONE);
                    mLlMoreView.setVisibility(GONE);
                } else {
                    rbMenuUnlock.setVisibility(GONE);
                    if (temp.size() > 5) {
                        rbMenuMore.setVisibility(VISIBLE);
                    }
                }
                // The position of the selected window is the key into the player's channel map. An
                // empty window has no SubChannel, so the device checks below are skipped.
                int windowNum = parent.getP().getPlayWindow().getCurrentPosition();
                SubChannel subChannel = parent.getP().getVideoPlayer().getChannelMap().get(windowNum);
                if (null != subChannel) {
                    Device device = DeviceManager.getDevice(subChannel.getCid());
                    if (device != null && device.isVdpDevice()) {
                        DeviceAbility deviceAbility = device.getDeviceAbility();
                        SubChannel channel = DeviceManager.getSubChannel(device.getCid(), device.getCurrentShowChannel());
                        boolean shouldEnable = deviceAbility.isSupportUnlock() && channel != null && channel.isHaveEnableLock();
                        rbMenuUnlock.setEnabled(shouldEnable);
                    }
                }
            }

            @Override
            public void switchArmingState(boolean enable, boolean outputEnable) {

            }

            @Override
            public void setUnLockState(int unlockNo) {
                hUnlockController.setUnlockState(unlockNo);
            }

            @Override
            public void setHDirectUnlockMode(boolean isShowDirect) {
                hUnlockController.setHDirectUnlockMode(isShowDirect);
            }

            @Override
            public void showPrivacyMode(boolean enable) {
                boolean contains = tempList.contains(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(13));
                if (enable && !contains) {
                    setRefreshSupportMenuView(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(13), true);
                } else {
                    if (!enable) {
                        setRefreshSupportMenuView(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(13), false);
                    }
                }
            }

            @Override
            public void setLockNum(int lockNum, Device device) {
                hUnlockController.setLockNum(lockNum, device);
                hUnlockController.clearData();
            }

            // The isVdp argument is replaced by the device lookup whenever the selected window has
            // a channel. currentCid and currentChannelNo cache what the menu was last built for,
            // so it is rebuilt only on change. For example, moving from VSU device A to B triggers
            // refreshViewStateIsVsu; returning to B's window again skips it. An empty window
            // stores "-1" so that its rebuild runs only once.
            @Override
            public void showVdpMenuType(boolean isVdp) {
                int windowNum = parent.getP().getPlayWindow().getCurrentPosition();
                SubChannel subChannel = parent.getP().getVideoPlayer().getChannelMap().get(windowNum);
                if (null != subChannel) {
                    Device device = DeviceManager.getDevice(subChannel.getCid());
                    isVdp = device != null && device.isVdpDevice();
                }
                if (isVdp) {
                    rbMenuMore.setVisibility(GONE);
                    mLlMoreView.setVisibility(GONE);
                    rbMenuUnlock.setVisibility(VISIBLE);
                    currentState = VDP_STATE;
                } else {
                    currentState = VSU_STATE;
                    rbMenuUnlock.setVisibility(GONE);
                }

                if (subChannel == null) {
                    currentState = IDLE_STATE;
                    rbMenuUnlock.setVisibility(GONE);
                    rbMenuMore.setVisibility(VISIBLE);
                    if (!TextUtils.equals("-1", currentCid)) {
                        tvPlayBack.setVisibility(VISIBLE);
                        refreshViewStateIsVsu();
                        currentCid = "-1";
                    }
                } else {
                    switch (currentState) {
                        case VDP_STATE: {
                            Device device = DeviceManager.getDevice(subChannel.getCid());
                            // The break here leaves the switch, skipping the rebuild when the same
                            // device is selected and, if known, its shown channel has not changed.
                            if (TextUtils.equals(currentCid, subChannel.getCid()) && (device == null || (currentChannelNo == device.getCurrentShowChannel()))) {
                                break;
                            }
                            refreshViewStateIsVdp();
                            currentCid = subChannel.getCid();
                            if (device != null) {
                                currentChannelNo = device.getCurrentShowChannel();
                                DeviceAbility deviceAbility = device.getDeviceAbility();
                                boolean supportPlayback = deviceAbility.isSupportPlayback();
                                // INVISIBLE rather than GONE keeps the playback label's space, so
                                // the bar layout does not shift between devices.
                                tvPlayBack.setVisibility(supportPlayback ? VISIBLE : INVISIBLE);
                                SubChannel channel = DeviceManager.getSubChannel(device.getCid(), device.getCurrentShowChannel());
                                boolean shouldEnable = deviceAbility.isSupportUnlock() && channel != null && channel.isHaveEnableLock();
                                rbMenuUnlock.setEnabled(shouldEnable);
                            } else {
                                tvPlayBack.setVisibility(VISIBLE);
                            }
                        }
                        break;
                        case VSU_STATE: {
                            tvPlayBack.setVisibility(VISIBLE);
                            if (!TextUtils.equals(currentCid, subChannel.getCid())) {
                                refreshViewStateIsVsu();
                                currentCid = subChannel.getCid();
                            }
                        }
                        break;
                    }
                }
            }
        };
    }

    /**
     * Static, so the last support flag for each menu name is shared by every instance of this bar
     * and outlives a rebuilt view until the VSU list is rebuilt, which clears it.
     * setRefreshSupportMenuView ignores any call whose flag matches the stored one.
     */
    private static volatile ConcurrentHashMap<String, Boolean> supportMenuState = new ConcurrentHashMap<>();

    /**
     * Mirrors whether the unlock panel is open. The unlock button toggles it, and resetVdpControl
     * clears it whenever another control is used.
     */
    private Boolean isShowLockLayout = false;
    public static final int VDP_STATE = 1;
    public static final int VSU_STATE = 2;
    /**
     * Starts as IDLE_STATE; showVdpMenuType switches it between VDP_STATE and VSU_STATE, or back
     * to IDLE_STATE for an empty window.
     */
    public int currentState = IDLE_STATE;
    public String currentCid = "";
    public int currentChannelNo = 0;

    /**
     * Beans shown in the grid, passed to the adapter. The rebuild methods clear and refill this
     * list in place before setChildViewLayout hands it to the adapter.
     */
    private List<ChildItemBean> childItemBeans = new ArrayList<>();
    /**
     * Snapshot of item beans taken after each layout. getOldChildState reads it so that a rebuild
     * keeps each item's state and enable flag.
     */
    private List<ChildItemBean> oldChildItemBeans = new ArrayList<>();
    /**
     * Overflow icons kept from earlier builds. getImageView reuses one by item name instead of
     * creating a new ImageView.
     */
    private List<ImageView> oldImageChildItems = new ArrayList<>();

    private QvBiometricUtil biometricUtil;
    /**
     * Click filter with a 500 ms window; the biometric path resets its last click time before it
     * opens the prompt.
     */
    private QvClickFilter filterPause = new QvClickFilter(500);
    /**
     * The password path hands the entry straight to the presenter. The biometric path first checks
     * that the selected window's device can be previewed, then runs the system prompt. The text
     * button or a lockout falls back to the fragment's password entry, and success unlocks with an
     * empty password and the protect flag set to true.
     */
    UnlockLayout.OnItemClickListener unlockListener = new UnlockLayout.OnItemClickListener() {
        @Override
        public void onUnlockClick(String pwd, int action, boolean isProtect) {
            getParentP().unlock(action, pwd, isProtect);
        }

        private void biometricUnlock(int action, QvPlayerCore qvPc) {
            // Created on first use, against the fragment's activity, and kept for later prompts.
            if (biometricUtil == null) {
                biometricUtil = new QvBiometricUtil(parent.getActivity());
            }
            Device device = DeviceManager.getDevice(qvPc.getCid());
            // Without a known device there is no prompt and no password fallback.
            if (device == null) {
                return;
            }
            filterPause.resetLastClickTime();
            SystemUtil.requestBiologicalVerify(biometricUtil, true, new SystemUtil.BiometricVerifyCallBack() {
                @Override
                public void onTextClick() {
                    parent.showEnterPassword(action, device.isDeviceSwitchStateNoPasswordUnlock());
                }

                @Override
                public void onLockout(int errorCode) {
                    parent.showEnterPassword(action, device.isDeviceSwitchStateNoPasswordUnlock());
                }

                @Override
                public void onSuccess() {
                    getParentP().unlock(action, "", true);
                }

                @Override
                public void onFail(String msg) {
                    ToastUtils.showS(msg);
                }
            });
        }

        @Override
        public void onBiologicalUnlock(int action, boolean isProtect) {
            int windowNo = getParentP().getPlayWindow().getCurrentPosition();
            QvPlayerCore qvPc = getParentP().getVideoPlayer().getQvPc(windowNo);
            if (!getParentP().checkDevicePreview(qvPc)) return;
            biometricUnlock(action, qvPc);
        }
    };

    /**
     * Enable flags for the auto, open and close light buttons, in that order. All three start
     * false, so those buttons stay disabled until a light callback supplies real values.
     */
    private boolean[] lightState = new boolean[]{false, false, false};
    /**
     * Last smart-light mode reported by operateLight: 0 close, 1 manual, 2 auto, as the switch
     * cases label them.
     */
    private int smertLight = 0;

    /**
     * Dereferences parent, so it requires attachFragment to have been called.
     */
    private PreviewPresenterQv getParentP() {
        return parent.getP();
    }

    /**
     * Sends taps on the unlock items to unlockListener. Taps on the panel itself toggle the
     * fragment's controls, and the ul_unlock id is added to the controller's click ids.
     */
    private void updateLockInfo() {
        hUnlockController.setUnlockItemClickListener(unlockListener);
        hUnlockController.setClickListener(v -> onHViewClick());
        hUnlockController.addClickId(R.id.ul_unlock);
    }

    private void onHViewClick() {
        parent.showOrHide();
    }


    public static final int IDLE_STATE = 0;

    /**
     * The configured item names with the fixed bar entries (indices 0, 1, 2, 3 and 8 of the fixed
     * order list) removed. tempList is derived from it for each device type.
     */
    private List<String> temp = new ArrayList<>();
    /**
     * Starts at -1, which matches neither the play nor the pause value. The first
     * operateCloseOrPlay call therefore always updates item 5.
     */
    private int lastPauseState = -1;

    /**
     * Shorthand that always marks the item as online.
     */
    private void refreshViewState(String itemName, boolean state) {
        refreshViewState(itemName, state, true);
    }

    /**
     * Maps the flag to state 1 or 0 and updates every grid bean with this name, notifying the
     * adapter only when a value really changes. Matching overflow icons get their tag updated and
     * their image re-resolved through MenuHelper from name, state and online flag.
     */
    private void refreshViewState(String itemName, boolean state, boolean isShowOnLine) {
        List<ChildItemBean> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            ChildItemBean child = data.get(i);
            if (itemName.equals(child.name)) {
                if (child.state != (state ? 1 : 0)) {
                    child.state = (state ? 1 : 0);
                    adapter.notifyItemChanged(i);
                }
                if (child.isShowOnLine != isShowOnLine) {
                    child.isShowOnLine = isShowOnLine;
                    adapter.notifyItemChanged(i);
                }
            }
        }

        for (int i = 0; i < mLlMoreView.getChildCount(); i++) {
            ImageView ivChild = (ImageView) mLlMoreView.getChildAt(i);
            ChildItemBean tag = (ChildItemBean) ivChild.getTag();
            if (itemName.equals(tag.name)) {
                if (tag.state != (state ? 1 : 0)) {
                    tag.state = (state ? 1 : 0);
                    ivChild.setTag(tag);
                    ivChild.setImageResource(MenuHelper.Companion.getHorizontalImageRes(itemName, tag.state, tag.isShowOnLine));
                }
                if (tag.isShowOnLine != isShowOnLine) {
                    tag.isShowOnLine = isShowOnLine;
                    ivChild.setTag(tag);
                    ivChild.setImageResource(MenuHelper.Companion.getHorizontalImageRes(itemName, tag.state, tag.isShowOnLine));
                }
            }
        }
    }

    /**
     * Changes only the enable flag. Grid beans notify the adapter, and onClickItem ignores
     * disabled beans. Overflow icons are also disabled as views, so they stop receiving clicks.
     */
    private void checkViewSupport(String itemName, boolean state) {
        List<ChildItemBean> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            ChildItemBean child = data.get(i);
            if (itemName.equals(child.name)) {
                if (child.enable != state) {
                    child.enable = state;
                    adapter.notifyItemChanged(i);
                }
            }
        }

        for (int i = 0; i < mLlMoreView.getChildCount(); i++) {
            ImageView ivChild = (ImageView) mLlMoreView.getChildAt(i);
            ChildItemBean tag = (ChildItemBean) ivChild.getTag();
            if (itemName.equals(tag.name)) {
                if (tag.enable != state) {
                    tag.enable = state;
                    ivChild.setEnabled(state);
                    ivChild.setImageResource(MenuHelper.Companion.getHorizontalImageRes(itemName, tag.state, tag.isShowOnLine));
                }
            }
        }
    }

    /**
     * The flag controls both clickability and whether the normal or disabled icon is shown. Stream
     * 1, 2 and 3 choose their icons, and any other value leaves the image unchanged. With no
     * current player the sub-stream icon is used.
     */
    private void updateStreamIcon(boolean isClick) {
        ivMenuStream.setClickable(isClick);
        if (getParentP().getCurrentPc() != null) {
            int streamType = getParentP().getCurrentPc().getStream();
            switch (streamType) {
                case 1:
                    ivMenuStream.setImageResource(isClick ? R.drawable.play_selector_playback_btn_stream : R.drawable.live_btn_main_stream_disable);
                    break;
                case 2:
                    ivMenuStream.setImageResource(isClick ? R.drawable.play_selector_playback_btn_sub_stream : R.drawable.live_btn_sub_stream_disable);
                    break;
                case 3:
                    ivMenuStream.setImageResource(isClick ? R.drawable.play_selector_playback_btn_third_stream : R.drawable.play_selector_playback_btn_third_stream_unpress);
                    break;
            }
        } else {
            ivMenuStream.setImageResource(isClick ? R.drawable.play_selector_playback_btn_sub_stream : R.drawable.live_btn_sub_stream_disable);
        }

    }

    /**
     * Ignores null or disabled items and closes the unlock panel first. Item 5 stops all windows
     * when its state is 1 and plays them otherwise, then resets lastPauseState so the presenter's
     * next report updates the item. Every other item goes through onClickItemUpdate.
     */
    private void onClickItem(ChildItemBean childBean, int position) {
        if (childBean == null || !childBean.enable) {
            return;
        }
        resetVdpControl();
        if (PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(5).equals(childBean.name)) {
            if (childBean.state == 1) {
                getParentP().allStopSwitch(true, false);
            } else {
                getParentP().allPlaySwitch();
            }
            lastPauseState = -1;
        } else {
            onClickItemUpdate(childBean.name);
        }
    }

    private void onClickItemUpdate(String name) {
        // Tapping any item other than PTZ leaves PTZ mode first, so PTZ control and the other
        // functions are never active together.
        if (!PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(4).equals(name)) {
            if (getParentP().isPtzMode()) {
                getParentP().ptzModeSwitch();
            }
        }
        if (PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(4).equals(name)) {
            // The flag flips before the checks, and each refusal path sets it back to false. A
            // refused open therefore does not leave the bar believing the PTZ pop-up is showing.
            isShowPtzView = !isShowPtzView;

            parent.getLlPreviewLayout().disposableTimeout();

            int windowNum = getParentP().getPlayWindow().getCurrentPosition();
            SubChannel subChannel = getParentP().getVideoPlayer().getChannelMap().get(windowNum);
            if (isShowPtzView) {//如果云台为没有显示，则显示
                if (subChannel != null) {
                    QvPlayerCore qvPc = getParentP().getCurrentPc();
                    // Only a window that is playing can open PTZ; otherwise the tap is undone and
                    // nothing is shown.
                    if (qvPc.getPlayerState() != QvSdkStatus.PLAYER_STATE_PLAYING) {
                        isShowPtzView = false;
                        return;
                    }
                    Device device = DeviceManager.getDevice(subChannel.getCid());
                    // The enable list is keyed by cid and channel id. For a VSU device with no
                    // list, PTZ opens anyway; otherwise element 2 must equal 1. For example,
                    // [0,0,1] switches to a single window if needed and opens the pop-up, [0,0,0]
                    // shows the unsupported toast, and [0,1] is too short and also shows the
                    // toast.
                    String key = subChannel.getCid() + ":" + subChannel.getId();
                    List<Integer> enablePtzStatusList = DeviceManager.getInstance().getDeviceEnablePtzStateMap().get(key);
                    if (device != null) {
                        if (device.isVsuDevice()) {
                            // These fragment flags choose the tab the PTZ pop-up opens on: VSU
                            // devices start on the more tab, IoT devices on the pan tab.
                            parent.plan = false;
                            parent.preset = false;
                            parent.more = true;
                            if (enablePtzStatusList == null) {
                                showPopupWindow(R.layout.play_ptz_view);
                                getParentP().ptzModeSwitch();
                            } else if (enablePtzStatusList.size() > 2) {
                                int status = enablePtzStatusList.get(2);
                                if (status == 1) {
                                    if (parent.getPlayWindow().getWindowNum() != 1) {
                                        getParentP().windowNumChangeSwitch(1);
                                    }
                                    showPopupWindow(R.layout.play_ptz_view);
                                    getParentP().ptzModeSwitch();
                                } else {
                                    ToastUtils.showS(R.string.key_unsupport_ptz);
                                    isShowPtzView = false;
                                }
                            } else {
                                ToastUtils.showS(R.string.key_unsupport_ptz);
                                isShowPtzView = false;
                            }
                        } else if (device.isIotDevice() && device.getDeviceAbility().isSupportPtz()) {
                            // Multi-category IoT devices need element 2 of their enable list to
                            // equal 1, and a missing or short list refuses. Single IoT devices
                            // with PTZ ability open without any list check.
                            if (device.isMultiIotForCategory()) {
                                boolean canPtz;
                                if (enablePtzStatusList == null) {
                                    canPtz = false;
                                } else if (enablePtzStatusList.size() > 2) {
                                    int control = enablePtzStatusList.get(2);
                                    canPtz = control == 1;
                                } else {
                                    canPtz = false;
                                }
                                if (!canPtz) {
                                    ToastUtils.showS(R.string.key_unsupport_ptz);
                                    isShowPtzView = false;
                                    return;
                                }
                            }
                            parent.plan = true;
                            parent.preset = false;
                            parent.more = false;
                            showPopupWindow(R.layout.play_ptz_view);
                            getParentP().ptzModeSwitch();
                        } else {
                            ToastUtils.showS(R.string.key_unsupport_ptz);
                            isShowPtzView = false;
                        }
                    } else {
                        isShowPtzView = false;
                    }
                } else {
                    isShowPtzView = false;
                }
            } else {
                // Closing clears all pop-up flags through dismissPopView. PTZ mode on the device
                // is ended only when a channel is present and playing.
                dismissPopView();
                if (subChannel != null) {
                    QvPlayerCore qvPc = getParentP().getCurrentPc();
                    if (qvPc.getPlayerState() != QvSdkStatus.PLAYER_STATE_PLAYING) {
                        return;
                    }
                    getParentP().closePtzModeSwitch();
                }
            }
        } else if (PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(6).equals(name)) {
            parent.jumpToSelectChannelView(ChoiceMode.SINGLE);
        } else if (PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(7).equals(name)) {
            // The light pop-up opens only when the selected window has a player whose device
            // passes the presenter's preview check.
            int windowNum = getParentP().getPlayWindow().getCurrentPosition();
            QvPlayerCore qvPc = getParentP().getVideoPlayer().getQvPc(windowNum);
            if (qvPc == null || !getParentP().checkDevicePreview(qvPc)) {
                return;
            }
            showPopupWindow(R.layout.play_preview_view_red_blue_light_menu_h);
        } else if (PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(9).equals(name)) {
            // The switch for item 9 is sent only while the current player is playing.
            if (parent.getCurrentPc() == null || parent.getCurrentPc().getPlayerState() != QvSdkStatus.PLAYER_STATE_PLAYING) {
                return;
            }
            getParentP().corridorModeSwitch();
        } else if (PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(10).equals(name)) {
            // Playback mode is switched for the player stored under the selected window position,
            // but only when that window has a channel.
            int index = getParentP().getPlayWindow().getCurrentPosition();
            SubChannel subChannel = getParentP().getVideoPlayer().getChannel(index);
            if (subChannel != null) {
                QvPlayerCore pc = getParentP().getVideoPlayer().getQvPcMap().get(index);
                getParentP().switchPlaybackMode(pc);
            }
        } else if (PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(11).equals(name)) {
            getParentP().alarmOutputSwitch();
        } else if (PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(12).equals(name)) {
            getParentP().smartLightMenuSwitch();
        } else if (PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(13).equals(name)) {
            getParentP().privacyModeSwitch();
        } else if (PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(14).equals(name)) {
            getParentP().humanTrackSwitch();
        } else if (PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(15).equals(name)) {
            getParentP().queryIpsBroadcastInfo();
        }
    }

    /**
     * ClickFilter drops quick repeat taps by view id, and each accepted tap restarts the
     * fragment's hide delay. Views tagged with a ChildItemBean, which are the overflow icons, run
     * the same item logic as grid taps. Every id-based branch below then handles the fixed buttons
     * and pop-up controls.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (ClickFilter.filter(v.getId())) {
            return;
        }
        parent.refreshDelay();
        ChildItemBean childItemBean = (ChildItemBean) v.getTag();
        if (childItemBean != null) {
            resetVdpControl();
            if (PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(5).equals(childItemBean.name)) {
                if (childItemBean.state == 1) {
                    getParentP().allStopSwitch(true, false);
                } else {
                    getParentP().allPlaySwitch();
                }
                lastPauseState = -1;
            } else {
                onClickItemUpdate(childItemBean.name);
            }
        }
        // Any tap except the unlock button closes the unlock panel; the unlock branch toggles the
        // panel itself.
        if (viewId != R.id.menu_unlock) {
            resetVdpControl();
        }
        // The three preset commands use the number last read from the picker, and a success
        // message is shown right after each command is sent.
        if (v.getId() == R.id.btn_presetDete) {//删除预置点
            getParentP().execPtzPresetCmd((byte) 10, presetPos);
            parent.showMessage(R.string.taltalia_key_deletesuccess);
        } else if (v.getId() == R.id.btn_presetSet) {//设置预置点
            getParentP().execPtzPresetCmd((byte) 9, presetPos);
            parent.showMessage(R.string.general_setup_succeed);
        } else if (v.getId() == R.id.btn_presetGoto) {//跳转到预置点
            getParentP().execPtzPresetCmd((byte) 11, presetPos);
            parent.showMessage(R.string.key_successful_operation);
        } else if (v.getId() == R.id.iv_fill_light_mode) {
            // The flag flips and the inverse goes out with light type 4. For example, when the
            // flag goes from false to true the call is setLightAlarmState(4, 0).
            isOpenFillLight = !isOpenFillLight;
            getParentP().getCurrentPc().setLightAlarmState(4, !isOpenFillLight ? 1 : 0);
        } else if (v.getId() == R.id.iv_red_blue_light) {
            int index = getParentP().getPlayWindow().getCurrentPosition();
            SubChannel subChannel = getParentP().getVideoPlayer().getChannel(index);
            if (null != subChannel) {
                // Only the light whose state is not 3 is switched, while the other must be 3. For
                // example, red/blue state 1 with fill mode 3 on open sends (2, 0); the reverse
                // pair sends (4, 0). When both or neither are 3, no command is sent.
                isOpenLight = !isOpenLight;
                if (isOpenLight) {
                    if (subChannel.getRedAndBuleLightState() != 3 && subChannel.getFillLightMode() == 3) {
                        getParentP().getCurrentPc().setLightAlarmState(2, 0);
                    } else if (subChannel.getFillLightMode() != 3 && subChannel.getRedAndBuleLightState() == 3) {
                        getParentP().getCurrentPc().setLightAlarmState(4, 0);
                    }
                } else {

                    if (subChannel.getRedAndBuleLightState() != 3 && subChannel.getFillLightMode() == 3) {
                        getParentP().getCurrentPc().setLightAlarmState(2, 1);
                    } else if (subChannel.getFillLightMode() != 3 && subChannel.getRedAndBuleLightState() == 3) {
                        getParentP().getCurrentPc().setLightAlarmState(4, 1);
                    }
                }
            }
        } else if (v.getId() == R.id.iv_alarm_voice) {
            // Ignored while the current player is talking or missing. Otherwise the siren flag
            // flips, and type 3 is sent with 0 when opening and 1 when closing.
            if (getParent() == null || getParentP() == null || getParentP().getCurrentPc() == null || getParentP().getCurrentPc().isTalking()) {
                return;
            }
            isOpenAlarmVoice = !isOpenAlarmVoice;
            if (isOpenAlarmVoice) {
                getParentP().getCurrentPc().setLightAlarmState(3, 0);
            } else {
                getParentP().getCurrentPc().setLightAlarmState(3, 1);
            }
        } else if (v.getId() == R.id.menu_capture) {
            int index = getParentP().getPlayWindow().getCurrentPosition();
            SubChannel subChannel = getParentP().getVideoPlayer().getChannel(index);
            if (subChannel != null) {
                // The snapshot is requested with an empty callback, so this bar shows no result of
                // its own.
                getParentP().snapshotSwitch(subChannel.getCid(), s -> {

                });
            }
        } else if (v.getId() == R.id.menu_record) {
            int index = getParentP().getPlayWindow().getCurrentPosition();
            SubChannel subChannel = getParentP().getVideoPlayer().getChannel(index);
            if (null != subChannel) {
                QvPlayerCore qvPlayerCore = getParentP().getVideoPlayer().getQvPcMap().get(index);
                // AVI players refuse recording with a toast before the presenter is called.
                if (qvPlayerCore != null && qvPlayerCore.isAvi()) {
                    ToastUtils.showS(getContext().getString(R.string.key_device_video_not_support));
                    return;
                }
                getParentP().recordSwitch(subChannel.getCid());
            }
        } else if (v.getId() == R.id.menu_talk) {
            getParentP().talkSwitch();
        } else if (v.getId() == R.id.menu_unlock) {
            // The device must allow unlocking and pass the preview check. Its attachment info is
            // created if absent and given the current channel list, and the fragment gets the lock
            // info for the shown channel. Only then is unlock ability checked, and the panel and
            // button background are toggled together.
            int index = getParentP().getPlayWindow().getCurrentPosition();
            QvPlayerCore qvPc = getParentP().getVideoPlayer().getQvPc(index);
            if (qvPc != null) {
                Device device = DeviceManager.getDevice(qvPc.getCid());
                if (device != null) {
                    if (device.getDevicePermissionInfo().allowUnlock()) {
                        if (!getParentP().checkDevicePreview(qvPc)) {
                            return;
                        }
                        DeviceAbility deviceAbility = device.getDeviceAbility();
                        SubChannel subChannel = DeviceManager.getSubChannel(device.getCid(), device.getCurrentShowChannel());
                        if (device.getDeviceAttachmentInfo() == null) {
                            device.setDeviceAttachmentInfo(new DeviceAttachmentInfo());
                        }
                        device.getDeviceAttachmentInfo().setChannelList(device.getSubChannelList());
                        if (null != subChannel) {
                            parent.updateVdpLockInfo(subChannel.getId(), device);
                        }
                        if (!deviceAbility.isSupportUnlock()) {
                            parent.showMessage(R.string.common_no_support);
                            return;
                        }
                        if (isShowLockLayout) {
                            isShowLockLayout = false;
                            hUnlockController.setVisibility(GONE);
                            rbMenuUnlock.setBackgroundResource(R.drawable.play_selector_lock);
                        } else {
                            isShowLockLayout = true;
                            hUnlockController.setVisibility(VISIBLE);
                            rbMenuUnlock.setBackgroundResource(R.drawable.icon_lock_press);
                        }
                    } else {
                        parent.showMessage(R.string.key_download_nopermission);
                    }
                }
            }
        } else if (v.getId() == R.id.menu_more) {
            // Toggles only the overflow row; its content is rebuilt elsewhere.
            if (mLlMoreView.getVisibility() == View.GONE) {
                mLlMoreView.setVisibility(View.VISIBLE);
            } else {
                mLlMoreView.setVisibility(View.GONE);
            }

        } else if (v.getId() == R.id.menu_screen_rotate) { //切换为竖屏视图
            showPortraitView();
        } else if (v.getId() == R.id.menu_pause) { //监控暂停或播放
            // Requires a channel, a known device and at least one window that is not stopped
            // before asking the presenter to pause or resume.
            int windowNum = getParentP().getPlayWindow().getCurrentPosition();
            SubChannel subChannel = getParentP().getVideoPlayer().getChannelMap().get(windowNum);
            if (subChannel != null) {
                Device device = DeviceManager.getDevice(subChannel.getCid());
                if (device == null) {
                    return;
                }
                if (getParentP().getPlayWindow().isAllStop()) {
                    return;
                }
                getParentP().pauseOrResumePlay(false);
            }
        } else if (v.getId() == R.id.menu_sound) {//监控音频开关
            getParentP().audioSwitch();
        } else if (v.getId() == R.id.menu_stream) {
            // Closes the other pop-up and leaves PTZ mode before toggling. The pop-up opens only
            // when the current player allows stream switching and its device, if known, is online.
            // The current preview stream is then highlighted, with 1 used when the window has no
            // channel.
            if (mPopWindow != null) {
                mPopWindow.dismiss();
            }
            if (getParentP().isPtzMode()) {
                getParentP().ptzModeSwitch();
            }
            isShowStreamView = !isShowStreamView;
            if (isShowStreamView) {
                parent.getLlPreviewLayout().disposableTimeout();
                QvPlayerCore qvPlayerCore = getParentP().getCurrentPc();
                if (QvPlayerCoreApi.isEnableStreamSwitch(qvPlayerCore)) {
                    Device device = DeviceManager.getDevice(qvPlayerCore.getCid());
                    if (device != null && !device.isShowOnline()) return;
                    showPopupWindow(R.layout.stream_pop_horizonal_view);
                    int index = getParentP().getPlayWindow().getCurrentPosition();
                    SubChannel subChannel = getParentP().getVideoPlayer().getChannelMap().get(index);
                    int streamType = 1;
                    if (subChannel != null) {
                        streamType = subChannel.getPreviewStream();
                        modifyStreamTextColor(streamType, tvStreamHight, tvStreamMiddle, tvStreamLow);
                    } else {
                        modifyStreamTextColor(streamType, tvStreamHight, tvStreamMiddle, tvStreamLow);
                    }
                }
            } else {
                dismissPopView();
            }
        } else if (v.getId() == R.id.menu_switch_window) {
            // Opening the window pop-up clears the stream toggle and highlights the current window
            // count, which also updates the bar icon through refreshWndNum.
            isShowStreamView = false;//切换分屏的时候就取消显示码流
            if (mPopWindow != null) {
                mPopWindow.dismiss();
            }
            if (getParentP().isPtzMode()) {
                getParentP().ptzModeSwitch();
            }
            showPopupWindow(R.layout.switch_window_pop_view);
            int windowNum = parent.getP().getPlayWindow().getWindowNum();
            modifyTextColor(windowNum, tvSelectNumberOne, tvSelectNumberFour, tvSelectNumberNine, tvSelectNumberAll);
        } else if (v.getId() == R.id.select_number_one) {
            // The four choices differ only in count and flag: one window keeps clickManyWindow
            // false, and four, nine or sixteen set it to true.
            getParentP().windowNumChangeSwitch(1);
            getParentP().clickManyWindow = false;
            dismissPopView();
            modifyTextColor(1, tvSelectNumberOne, tvSelectNumberFour, tvSelectNumberNine, tvSelectNumberAll);
        } else if (v.getId() == R.id.select_number_four) {
            getParentP().windowNumChangeSwitch(4);
            getParentP().clickManyWindow = true;
            dismissPopView();
            modifyTextColor(4, tvSelectNumberOne, tvSelectNumberFour, tvSelectNumberNine, tvSelectNumberAll);
        } else if (v.getId() == R.id.select_number_nine) {
            getParentP().windowNumChangeSwitch(9);
            getParentP().clickManyWindow = true;
            dismissPopView();
            modifyTextColor(9, tvSelectNumberOne, tvSelectNumberFour, tvSelectNumberNine, tvSelectNumberAll);
        } else if (v.getId() == R.id.select_number_all) {
            getParentP().windowNumChangeSwitch(16);
            getParentP().clickManyWindow = true;
            dismissPopView();
            modifyTextColor(16, tvSelectNumberOne, tvSelectNumberFour, tvSelectNumberNine, tvSelectNumberAll);
        } else if (v.getId() == R.id.menu_collect) {
            getParentP().collectSwitch();
        } else if (v.getId() == R.id.stream_hight) {
            // The first switch to the top stream asks for confirmation. Both buttons clear the
            // first-time setting so the dialog appears only once, and Cancel does not switch.
            // Later taps, and taps on the other two streams, switch directly.
            if (SpUtil.getInstance().isFirstChangeStream()) {
                streamDialog = new MyDialog2(getContext());
                streamDialog.setMessage(R.string.key_switching_stream_tips);
                streamDialog.setNegativeClickListener(R.string.key_cancel, new MyDialog2.onNegativeClickListener() {
                    @Override
                    public void onClick() {
                        SpUtil.getInstance().setIsFirstChangeStream(false);
                        streamDialog.dismiss();
                    }
                });
                streamDialog.setPositiveClickListener(com.taltalia.core.R.string.key_confirm, new MyDialog2.onPositiveClickListener() {
                    @Override
                    public void onClick() {
                        modifyStreamTextColor(1, tvStreamHight, tvStreamMiddle, tvStreamLow);
                        getParentP().streamSwitch(1);
                        SpUtil.getInstance().setIsFirstChangeStream(false);
                        streamDialog.dismiss();
                        dismissPopView();
                    }
                });
                streamDialog.show();
            } else {
                modifyStreamTextColor(1, tvStreamHight, tvStreamMiddle, tvStreamLow);
                getParentP().streamSwitch(1);
                dismissPopView();
            }
        } else if (v.getId() == R.id.stream_middle) {
            modifyStreamTextColor(2, tvStreamHight, tvStreamMiddle, tvStreamLow);
            getParentP().streamSwitch(2);
            dismissPopView();
        } else if (v.getId() == R.id.stream_low) {
            modifyStreamTextColor(3, tvStreamHight, tvStreamMiddle, tvStreamLow);
            getParentP().streamSwitch(3);
            dismissPopView();
        } else if (v.getId() == R.id.tv_playback) {
            getParentP().previewJumpPlaybackSwitchChannel();
        }
    }

    /**
     * Closes the landscape controls and pop-ups before forcing portrait. Constants.clickRotate and
     * the fragment's refresh flag are set so the fragment can tell that the rotation came from
     * this button.
     */
    void showPortraitView() {
        Constants.clickRotate = true;
        parent.hideHorizontalView();
        dismissPopView();
        ScreenUtils.setPortrait(parent.requireActivity());
        parent.setRefreshScreen(true);
    }

    /**
     * Closes the unlock panel and restores the lock icon. Called from most taps so the panel does
     * not stay open over other controls.
     */
    public void resetVdpControl() {
        isShowLockLayout = false;
        hUnlockController.setVisibility(GONE);
        rbMenuUnlock.setBackgroundResource(R.drawable.play_selector_lock);
    }

    /**
     * Does nothing until the light pop-up has been inflated and its icon bound.
     */
    private void setRedBlueLightEnableShow(boolean enable) {
        if (ivRedBlueLight != null) {
            if (enable) {
                ivRedBlueLight.setImageResource(R.drawable.play_red_blue_h_pre);
            } else {
                ivRedBlueLight.setImageResource(R.drawable.play_red_blue_h_n);
            }
        }
    }

    /**
     * While there is no player or it is talking, the unpressed icon is shown whatever the flag is,
     * matching the alarm voice tap, which is ignored in that case.
     */
    private void setAlarmVoiceEnableShow(boolean enable) {
        if (ivAlarmVoice != null) {
            if (enable) {
                if (parent == null || parent.getP() == null || parent.getP().getCurrentPc() == null || parent.getP().getCurrentPc().isTalking()) {
                    ivAlarmVoice.setImageResource(R.drawable.play_voice_h_unpress);
                } else {
                    ivAlarmVoice.setImageResource(R.drawable.play_voice_h_pre);
                }
            } else {
                if (parent == null || parent.getP() == null || parent.getP().getCurrentPc() == null || parent.getP().getCurrentPc().isTalking()) {
                    ivAlarmVoice.setImageResource(R.drawable.play_voice_h_unpress);
                } else {
                    ivAlarmVoice.setImageResource(R.drawable.play_voice_h_n);
                }
            }
        }
    }

    /**
     * Keys follow initPopupWindow's map: 2 is the red/blue light, 3 the siren, 4 the fill-light
     * mode. A value of 3 hides a control and 0 means open. For example, {2:0, 3:1, 4:3} shows the
     * red/blue icon pressed and the siren visible but closed. A null map makes both controls
     * invisible.
     */
    public void enableRedBlueLight(HashMap<Integer, Integer> redBlueLightStatus) {
        if (ivAlarmVoice == null || ivRedBlueLight == null) return;
        if (redBlueLightStatus == null) {
            ivAlarmVoice.setVisibility(INVISIBLE);
            ivRedBlueLight.setVisibility(INVISIBLE);
            return;
        }
        if (redBlueLightStatus.containsKey(2) && redBlueLightStatus.get(2) != null
                && redBlueLightStatus.get(4) != null && redBlueLightStatus.get(4) == 3) {
            isOpenLight = redBlueLightStatus.get(2) == 0;
            setRedBlueLightEnableShow(isOpenLight);
            if (redBlueLightStatus.get(2) == 3) {
                ivRedBlueLight.setVisibility(GONE);
            } else {
                ivRedBlueLight.setVisibility(VISIBLE);
            }
        } else if (redBlueLightStatus.containsKey(4) && redBlueLightStatus.get(4) != null
                && redBlueLightStatus.get(2) != null && redBlueLightStatus.get(2) == 3) {
            isOpenLight = redBlueLightStatus.get(4) == 0;
            setRedBlueLightEnableShow(isOpenLight);
            if (redBlueLightStatus.get(4) == 3) {
                ivRedBlueLight.setVisibility(GONE);
            } else {
                ivRedBlueLight.setVisibility(VISIBLE);
            }
        } else {
            ivRedBlueLight.setVisibility(INVISIBLE);
        }

        if (redBlueLightStatus.containsKey(3) && redBlueLightStatus.get(3) != null) {
            isOpenAlarmVoice = redBlueLightStatus.get(3) == 0;
            setAlarmVoiceEnableShow(isOpenAlarmVoice);
            if (redBlueLightStatus.get(3) == 3) {
                ivAlarmVoice.setVisibility(GONE);
            } else {
                ivAlarmVoice.setVisibility(VISIBLE);
            }
        } else {
            ivAlarmVoice.setVisibility(INVISIBLE);
        }
    }

    private RadioGroup rgLightGroup;
    private RadioButton rbCloseLight;
    private RadioButton rbAutoLight;
    private RadioButton rbOpenLight;
    /**
     * Mirrors the light and siren click branches for a radio group. The red/blue branch sends
     * commands from the current isOpenLight without flipping it, while the branch for checked id
     * preview_rb_sub_stream flips and sends the siren flag.
     */
    public RadioGroup.OnCheckedChangeListener AlarmVoiceLightChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (checkedId == R.id.iv_red_blue_light) {
                int index = getParentP().getPlayWindow().getCurrentPosition();
                SubChannel subChannel = getParentP().getVideoPlayer().getChannel(index);
                if (null != subChannel) {
                    if (isOpenLight) {
                        if (subChannel.getRedAndBuleLightState() != 3 && subChannel.getFillLightMode() == 3) {
                            getParentP().getCurrentPc().setLightAlarmState(2, 0);
                        } else if (subChannel.getFillLightMode() != 3 && subChannel.getRedAndBuleLightState() == 3) {
                            getParentP().getCurrentPc().setLightAlarmState(4, 0);
                        }
                    } else {

                        if (subChannel.getRedAndBuleLightState() != 3 && subChannel.getFillLightMode() == 3) {
                            getParentP().getCurrentPc().setLightAlarmState(2, 1);
                        } else if (subChannel.getFillLightMode() != 3 && subChannel.getRedAndBuleLightState() == 3) {
                            getParentP().getCurrentPc().setLightAlarmState(4, 1);
                        }
                    }
                }
            } else if (checkedId == R.id.preview_rb_sub_stream) {
                if (getParent() == null || getParentP() == null || getParentP().getCurrentPc() == null || getParentP().getCurrentPc().isTalking()) {
                    return;
                }
                isOpenAlarmVoice = !isOpenAlarmVoice;
                if (isOpenAlarmVoice) {
                    getParentP().getCurrentPc().setLightAlarmState(3, 0);
                } else {
                    getParentP().getCurrentPc().setLightAlarmState(3, 1);
                }
            }
        }
    };


    /**
     * Maps the three radio buttons to smart-light modes 0 close, 1 open and 2 auto, and closes the
     * pop-up after sending.
     */
    public RadioGroup.OnCheckedChangeListener lightChangeListener = (group, checkedId) -> {
        if (checkedId == R.id.preview_rb_close_light) {
            getParentP().smartLightSwitch(0);
            dismissPopView();
        } else if (checkedId == R.id.preview_rb_open_light) {
            getParentP().smartLightSwitch(1);
            dismissPopView();
        } else if (checkedId == R.id.preview_rb_auto_light) {
            getParentP().smartLightSwitch(2);
            dismissPopView();
        }
    };

    /**
     * Stores the flags for later pop-ups and, if the light pop-up exists, enables auto, open and
     * close in array order. The group listener is detached around the update and then restored.
     */
    @Override
    public void refreshSecondMenuLight(int smartLightEnableState, boolean[] lightState) {
        this.lightState = lightState;
        if (rgLightGroup != null) {
            rgLightGroup.setOnCheckedChangeListener(null);
            rbAutoLight.setEnabled(lightState[0]);
            rbOpenLight.setEnabled(lightState[1]);
            rbCloseLight.setEnabled(lightState[2]);
            rgLightGroup.setOnCheckedChangeListener(lightChangeListener);
        }
    }

    @Override
    public void refreshSecondMenuStream(int stream) {

    }

    /**
     * Returns true only when both windows have been created and at least one of them is showing.
     */
    public boolean isShowPopWindow() {
        return mPopWindow != null && mPtzPopWindow != null && (mPopWindow.isShowing() || mPtzPopWindow.isShowing());
    }

    /**
     * Clears every pop-up toggle, hides the unlock panel and sets the presenter's second-menu type
     * to 0 before dismissing both windows and any PTZ controller dialog. Later taps start from a
     * closed state.
     */
    public void dismissPopView() {
        isShowPtzView = false;
        isShowStreamView = false;
        isShowWindowView = false;
        hUnlockController.setVisibility(GONE);
        getParentP().setSecondMenuType(0);
        if (mPopWindow != null && mPopWindow.isShowing()) {
            mPopWindow.dismiss();
        }
        if (mPtzPopWindow != null && mPtzPopWindow.isShowing()) {
            mPtzPopWindow.dismiss();
        }
        if (mpcView != null) {
            mpcView.dismissDialog();
        }
    }

    private View presetView, nearfocusView;
    private RadioButton rbPan;
    private RadioButton rbMore;
    /**
     * Static and public, so the value is shared by every instance and can be read or set from
     * outside.
     */
    public static int lastWndNum = 4;

    // 云台弹窗中方向 / 预置点 / 更多 三个页签的切换
    private final RadioGroup.OnCheckedChangeListener checkedChangeListener = (group, checkedId) -> {
        if (checkedId == R.id.rb_pan) {
            parent.plan = true;
            parent.preset = false;
            parent.more = false;
            rbPan.setTextColor(getResources().getColor(R.color.public_text));
            rbPan.setBackgroundColor(getResources().getColor(R.color.main_menu_bg_unselected));
            rbPreset.setBackgroundColor(getResources().getColor(R.color.public_text_hint_white));
            rbMore.setBackgroundColor(getResources().getColor(R.color.public_text_hint_white));
            rbPreset.setTextColor(getResources().getColor(R.color.grey));
            rbMore.setTextColor(getResources().getColor(R.color.grey));
            if (rbPreset.isEnabled()) {
                rbPreset.setTextColor(getResources().getColor(R.color.public_text_dark));
            }
            if (rbMore.isEnabled()) {
                rbMore.setTextColor(getResources().getColor(R.color.public_text_dark));
            }
            mpcView.setVisibility(VISIBLE);
            presetView.setVisibility(GONE);
            nearfocusView.setVisibility(GONE);
            parent.switchPtzModeView(true);
            int windowNum = getParentP().getPlayWindow().getCurrentPosition();
            QvPlayerCore qvPc = getParentP().getVideoPlayer().getQvPc(windowNum);
            if (qvPc != null) {
                Device device = DeviceManager.getDevice(qvPc.getCid());
                if (device != null) {
                    getParentP().removeDeviceReset(device.getCid());
                }
            }
        } else if (checkedId == R.id.rb_preset) {
            parent.plan = false;
            parent.preset = true;
            parent.more = false;
            rbPreset.setTextColor(getResources().getColor(R.color.public_text));
            rbPan.setBackgroundColor(getResources().getColor(R.color.public_text_hint_white));
            rbPreset.setBackgroundColor(getResources().getColor(R.color.main_menu_bg_unselected));
            rbMore.setBackgroundColor(getResources().getColor(R.color.public_text_hint_white));
            rbPan.setTextColor(getResources().getColor(R.color.grey));
            rbMore.setTextColor(getResources().getColor(R.color.grey));
            if (rbMore.isEnabled()) {
                rbMore.setTextColor(getResources().getColor(R.color.public_text_dark));
            }
            if (rbPan.isEnabled()) {
                rbPan.setTextColor(getResources().getColor(R.color.public_text_dark));
            }
            mpcView.setVisibility(GONE);
            int windowNum = getParentP().getPlayWindow().getCurrentPosition();
            QvPlayerCore qvPc = getParentP().getVideoPlayer().getQvPc(windowNum);
            Device device = null;
            if (qvPc != null) {
                device = DeviceManager.getDevice(qvPc.getCid());
            }
            if (device != null && device.isIotDevice()) {
                mpcView.setVisibility(VISIBLE);
                parent.switchPtzModeView(false);
            } else {
                presetView.setVisibility(VISIBLE);
            }
            nearfocusView.setVisibility(GONE);
        } else if (checkedId == R.id.rb_more) {
            parent.plan = false;
            parent.preset = false;
            parent.more = true;
            rbPan.setBackgroundColor(getResources().getColor(R.color.public_text_hint_white));
            rbPreset.setBackgroundColor(getResources().getColor(R.color.public_text_hint_white));
            rbMore.setBackgroundColor(getResources().getColor(R.color.main_menu_bg_unselected));
            rbPan.setTextColor(getResources().getColor(R.color.grey));
            rbPreset.setTextColor(getResources().getColor(R.color.grey));
            if (rbPreset.isEnabled()) {
                rbPreset.setTextColor(getResources().getColor(R.color.public_text_dark));
            }
            if (rbPan.isEnabled()) {
                rbPan.setTextColor(getResources().getColor(R.color.public_text_dark));
            }
            rbMore.setTextColor(getResources().getColor(R.color.public_text));
            presetView.setVisibility(GONE);
            mpcView.setVisibility(GONE);
            nearfocusView.setVisibility(VISIBLE);
        }
    };

    public void resetPtzButtonState() {

    }

    /**
     * Inflates the layout afresh, binds the views that layout owns and attaches listeners. It then
     * replaces the window: PTZ gets a PopupWindow of 3/8 screen width and screen height minus
     * twice the bar height, for example 900 × 840 on a 2400 × 1080 screen with a 120 px bar. Other
     * layouts get a bottom pop-up of that width and full height.
     */
    private void initPopupWindow(@LayoutRes int layoutId) {
        popView = LayoutInflater.from(parent.getActivity()).inflate(layoutId, null);
        if (layoutId == R.layout.play_pop_focus_length) {
            ivAdd = popView.findViewById(R.id.add_focal_length);
            ivReduce = popView.findViewById(R.id.reduce_focal_length);
        } else if (layoutId == R.layout.play_pop_nearfocus) {
            ivAdd = popView.findViewById(R.id.add);
            ivReduce = popView.findViewById(R.id.reduce);
        } else if (layoutId == R.layout.play_pop_aperture) {
            ivAdd = popView.findViewById(R.id.add_aperture);
            ivReduce = popView.findViewById(R.id.reduce_aperture);
        } else if (layoutId == R.layout.play_pop_preset) {
            presetPicker = popView.findViewById(R.id.presetPicker);
            btnPresetDele = popView.findViewById(R.id.btn_presetDete);
            btnPresetSet = popView.findViewById(R.id.btn_presetSet);
            btnPresetGoto = popView.findViewById(R.id.btn_presetGoto);
        } else if (layoutId == R.layout.play_preview_view_red_blue_light_menu_h) {
            ivMenuClose = popView.findViewById(R.id.menu_close);
            ivFillLightMode = popView.findViewById(R.id.iv_fill_light_mode);
            ivRedBlueLight = popView.findViewById(R.id.iv_red_blue_light);
            ivAlarmVoice = popView.findViewById(R.id.iv_alarm_voice);
            // Builds the light map only when the selected window has both a player and a channel,
            // and hands it to the fragment, which stores the status for the red/blue controls.
            HashMap<Integer, Integer> alarmLightStatus = new HashMap<>();
            QvPlayerCore qvPc = parent.getVideoPlayer().getQvPcMap().get(parent.getPlayWindow().getCurrentPosition());
            SubChannel subChannel = parent.getVideoPlayer().getChannelMap().get(parent.getPlayWindow().getCurrentPosition());
            if (qvPc != null && subChannel != null) {
                alarmLightStatus.put(2, subChannel.getRedAndBuleLightState());
                alarmLightStatus.put(3, subChannel.getSirenState());
                alarmLightStatus.put(4, subChannel.getFillLightMode());
                parent.setRedBlueLightStatus(alarmLightStatus);
            }
            ivFillLightMode.setOnClickListener(this);
            ivRedBlueLight.setOnClickListener(this);
            ivAlarmVoice.setOnClickListener(this);
            ivMenuClose.setOnClickListener(view -> dismissPopView());
            ivMenuClose.setVisibility(VISIBLE);
        } else if (layoutId == R.layout.stream_pop_horizonal_view) {
            tvClose = popView.findViewById(R.id.tv_close);
            tvStreamHight = popView.findViewById(R.id.stream_hight);
            tvStreamMiddle = popView.findViewById(R.id.stream_middle);
            tvStreamLow = popView.findViewById(R.id.stream_low);
            tvClose.setOnClickListener(view -> dismissPopView());

            // VDP devices label their three streams by quality level; other devices use main, sub
            // and third stream labels. An empty window keeps the layout's default text.
            int index = getParentP().getPlayWindow().getCurrentPosition();
            SubChannel subChannel = getParentP().getVideoPlayer().getChannelMap().get(index);
            if (subChannel != null) {
                Device device = DeviceManager.getDevice(subChannel.getCid());
                if (device != null && device.isVdpDevice()) {
                    tvStreamHight.setText(R.string.key_hight_code_stream);
                    tvStreamMiddle.setText(R.string.key_middle_code_stream);
                    tvStreamLow.setText(R.string.key_low_code_stream);
                } else {
                    tvStreamHight.setText(R.string.key_main_code_stream);
                    tvStreamMiddle.setText(R.string.key_video_encode_substream);
                    tvStreamLow.setText(R.string.key_video_encode_thirdstream);
                }
            }

            tvStreamHight.setOnClickListener(this);
            tvStreamMiddle.setOnClickListener(this);
            tvStreamLow.setOnClickListener(this);

        } else if (layoutId == R.layout.play_ptz_view) {
            presetPicker = popView.findViewById(R.id.presetPicker);
            tvTextPtzReSet = popView.findViewById(R.id.tv_text_ptz_reSet);
            btnPresetDele = popView.findViewById(R.id.btn_presetDete);
            btnPresetSet = popView.findViewById(R.id.btn_presetSet);
            btnPresetGoto = popView.findViewById(R.id.btn_presetGoto);
            popView.findViewById(R.id.ln_ptz).setVisibility(GONE);
            ivMenuClose = popView.findViewById(R.id.menu_close);
            mpcView = popView.findViewById(R.id.mpc_view);

            parent.initPtzController(mpcView);
            rbPreset = popView.findViewById(R.id.rb_preset);
            rbPan = popView.findViewById(R.id.rb_pan);
            rbMore = popView.findViewById(R.id.rb_more);
            presetView = popView.findViewById(R.id.preset_view);
            nearfocusView = popView.findViewById(R.id.nearfocus_view);

            ImageView ivReduce = nearfocusView.findViewById(R.id.reduce);
            ImageView ivAdd = nearfocusView.findViewById(R.id.add);
            ImageView iv_focall_length = nearfocusView.findViewById(R.id.iv_focall_length);
            ImageView ivPerture = nearfocusView.findViewById(R.id.iv_perture);
            ImageView iv_nearfocus = nearfocusView.findViewById(R.id.iv_nearfocus);
            TextView tvTitle = nearfocusView.findViewById(R.id.text);

            // This enable-list key uses the player's channel number, while the PTZ tap check
            // builds its key from the channel id.
            int windowNum = getParentP().getPlayWindow().getCurrentPosition();
            QvPlayerCore qvPc = getParentP().getVideoPlayer().getQvPc(windowNum);
            Device device = null;
            String key = "";
            if (qvPc != null) {
                key = qvPc.getCid() + ":" + qvPc.getChannelNo();
                device = DeviceManager.getDevice(qvPc.getCid());
            }
            List<Integer> enablePtzStatusList = DeviceManager.getInstance().getDeviceEnablePtzStateMap().get(key);
            rbMore.setEnabled(true);
            if (device != null) {
                if (device.isVsuDevice() && enablePtzStatusList != null) {
                    rbMore.setVisibility(VISIBLE);
                    tvTextPtzReSet.setVisibility(GONE);
                    mpcView.setHaveMiddleBtn(false);
                    // Elements 3 to 7 gate aperture, focal length, near focus, the pan tab and the
                    // preset tab; a value of 1 or a list too short disables each control. For
                    // example, [0,0,0,0,1] enables aperture, disables focal length because element
                    // 4 is 1, and disables near focus, pan and preset because the list has only
                    // five elements.
                    if (enablePtzStatusList.size() > 3 && enablePtzStatusList.get(3) != 1) {
                        //光圈
                        ivPerture.setEnabled(true);
                        ivPerture.setBackgroundColor(getResources().getColor(R.color.public_text_hint_white));
                    } else {
                        ivPerture.setEnabled(false);
                        ivPerture.setImageResource(R.drawable.live_btn_largaperture_disable);
                        ivPerture.setBackgroundColor(getResources().getColor(R.color.transparent_gray));
                    }
                    if (enablePtzStatusList.size() > 4 && enablePtzStatusList.get(4) != 1) {
                        //调焦
                        iv_focall_length.setEnabled(true);
                        iv_focall_length.setBackground(getResources().getDrawable(R.drawable.pop_window_btn_left_unpress_radius));
                    } else {
                        iv_focall_length.setEnabled(false);
                        iv_focall_length.setImageResource(R.drawable.live_btn_largefocallength_disable);
                        iv_focall_length.setBackground(getResources().getDrawable(R.drawable.pop_window_btn_left_radius));
                    }
                    if (enablePtzStatusList.size() > 5 && enablePtzStatusList.get(5) != 1) {
                        //远焦/近焦
                        iv_nearfocus.setEnabled(true);
                        iv_nearfocus.setBackground(getResources().getDrawable(R.drawable.pop_window_btn_right_unpress_radius));
                    } else {
                        iv_nearfocus.setEnabled(false);
                        iv_nearfocus.setImageResource(R.drawable.live_btn_farfocus_disable);
                        iv_nearfocus.setBackground(getResources().getDrawable(R.drawable.pop_window_btn_right_radius));
                    }

                    if (enablePtzStatusList.size() > 7 && enablePtzStatusList.get(7) != 1) {
                        rbPreset.setEnabled(true);
                    } else {
                        rbPreset.setEnabled(false);
                        rbPreset.setTextColor(getResources().getColor(R.color.grey));
                    }

                    if (enablePtzStatusList.size() > 6 && enablePtzStatusList.get(6) != 1) {
                        rbPan.setEnabled(true);
                    } else {
                        rbPan.setEnabled(false);
                        rbPan.setTextColor(getResources().getColor(R.color.grey));
                    }

                    rbMore.setText(getResources().getText(R.string.key_ptz_more));
                } else {
                    // For IoT devices with PTZ ability the more tab is hidden and the reset text
                    // is shown, enabled only when reset is supported. A multi-category device
                    // disables preset only when element 7 of its list equals 1, and a missing list
                    // keeps preset enabled.
                    if (device.isIotDevice() && device.getDeviceAbility().isSupportPtz()) {
                        if (device.isMultiIotForCategory()) {
                            boolean canPreset = true;
                            if (enablePtzStatusList != null && enablePtzStatusList.size() > 7 && enablePtzStatusList.get(7) == 1) {
                                canPreset = false;
                            }
                            if (!canPreset) {
                                rbPreset.setTextColor(getResources().getColor(R.color.grey));
                                rbPreset.setEnabled(false);
                            } else {
                                rbPreset.setTextColor(getResources().getColor(R.color.black));
                                rbPreset.setEnabled(true);
                            }
                        }
                        rbMore.setVisibility(GONE);
                        tvTextPtzReSet.setVisibility(VISIBLE);
                        if (!device.getDeviceAbility().isSupportPtzReSet()) {
                            tvTextPtzReSet.setEnabled(false);
                            tvTextPtzReSet.setTextColor(getResources().getColor(R.color.grey));
                        } else {
                            tvTextPtzReSet.setEnabled(true);
                        }
                        mpcView.setHaveMiddleBtn(true);
                    } else {
                        rbMore.setVisibility(VISIBLE);
                        tvTextPtzReSet.setVisibility(GONE);
                    }
                }
            }

            // Re-reads the current device on each tap and asks for confirmation before the
            // presenter resets PTZ for the current channel; pan is unchecked when the dialog
            // opens.
            tvTextPtzReSet.setOnClickListener(view -> {
                Device currentDevice = DeviceManager.getDevice(getParentP().getCurrentPc().getCid());
                if (currentDevice != null && currentDevice.isIotDevice() && currentDevice.getDeviceAbility().isSupportPtzReSet()) {
                    rbPan.setChecked(false);
                    ptzReSetDialog = new MyDialog2(getContext());
                    ptzReSetDialog.setMessage(R.string.K9156_PTCalibration);
                    ptzReSetDialog.setNegativeClickListener(R.string.key_cancel, () -> ptzReSetDialog.dismiss());
                    ptzReSetDialog.setPositiveClickListener(com.taltalia.core.R.string.key_confirm, () -> {
                        getParentP().ptzReSet(currentDevice, getParentP().getCurrentPc().getChannelNo());
                        ptzReSetDialog.dismiss();
                    });
                    ptzReSetDialog.show();
                }
            });
            // The close icon goes through the same path as tapping the PTZ item, so the toggle
            // flips back, the pop-up closes and PTZ mode ends.
            ivMenuClose.setOnClickListener(view -> onClickItemUpdate(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(4)));

            iv_focall_length.setOnClickListener(new FocalLengthClickListener(this, iv_focall_length, ivReduce,
                    ivAdd, tvTitle, enablePtzStatusList, ivPerture, iv_nearfocus));

            // Selects aperture mode and relabels the add/reduce buttons. The other two buttons are
            // then re-enabled or disabled from elements 4 and 5 of the enable list; with no list
            // both stay enabled. For example, a list of size 4 disables both focal length and near
            // focus.
            ivPerture.setOnClickListener(view -> {
                ivPerture.setImageResource(R.drawable.live_btn_largaperture_pre);
                ivPerture.setBackgroundColor(getResources().getColor(R.color.public_text_hint_white));
                isfocal = isfarfocus = false;
                isaperture = true;
                ivReduce.setImageResource(R.drawable.play_aperture_small);
                ivAdd.setImageResource(R.drawable.play_aperture_large);
                tvTitle.setText(R.string.key_aperture);
                if (enablePtzStatusList != null && (enablePtzStatusList.size() <= 4 || enablePtzStatusList.get(4) == 1)) {
                    iv_focall_length.setBackground(getResources().getDrawable(R.drawable.pop_window_btn_left_radius));
                    iv_focall_length.setEnabled(false);
                    iv_focall_length.setImageResource(R.drawable.live_btn_largefocallength_disable);
                } else {
                    iv_focall_length.setBackground(getResources().getDrawable(R.drawable.pop_window_btn_left_unpress_radius));
                    iv_focall_length.setEnabled(true);
                    iv_focall_length.setImageResource(R.drawable.play_focal_length_bottom);
                }
                if (enablePtzStatusList != null && (enablePtzStatusList.size() <= 5 || enablePtzStatusList.get(5) == 1)) {
                    iv_nearfocus.setBackground(getResources().getDrawable(R.drawable.pop_window_btn_right_radius));
                    iv_nearfocus.setEnabled(false);
                    iv_nearfocus.setImageResource(R.drawable.live_btn_farfocus_disable);
                } else {
                    iv_nearfocus.setBackground(getResources().getDrawable(R.drawable.pop_window_btn_right_unpress_radius));
                    iv_nearfocus.setEnabled(true);
                    iv_nearfocus.setImageResource(R.drawable.play_farfocus_large);
                }
            });

            // Selects near-focus mode, relabels the add/reduce buttons, and re-derives the
            // aperture and focal buttons from elements 3 and 4 of the enable list, using the same
            // rule as the aperture tap.
            iv_nearfocus.setOnClickListener(view -> {
                iv_nearfocus.setImageResource(R.drawable.live_btn_farfocus_pre);
                iv_nearfocus.setBackground(getResources().getDrawable(R.drawable.pop_window_btn_right_unpress_radius));

                isfarfocus = true;
                isaperture = isfocal = false;
                ivReduce.setImageResource(R.drawable.play_farfocus_small);
                ivAdd.setImageResource(R.drawable.play_farfocus_large);
                tvTitle.setText(R.string.key_near_focus);

                if (enablePtzStatusList != null && (enablePtzStatusList.size() <= 3 || enablePtzStatusList.get(3) == 1)) {
                    ivPerture.setBackgroundColor(getResources().getColor(R.color.transparent_gray));
                    ivPerture.setEnabled(false);
                    ivPerture.setImageResource(R.drawable.live_btn_largaperture_disable);
                } else {
                    ivPerture.setBackgroundColor(getResources().getColor(R.color.public_text_hint_white));
                    ivPerture.setEnabled(true);
                    ivPerture.setImageResource(R.drawable.play_aperture_large);
                }

                if (enablePtzStatusList != null && (enablePtzStatusList.size() <= 4 || enablePtzStatusList.get(4) == 1)) {
                    iv_focall_length.setBackground(getResources().getDrawable(R.drawable.pop_window_btn_left_radius));
                    iv_focall_length.setEnabled(false);
                    iv_focall_length.setImageResource(R.drawable.live_btn_largefocallength_disable);
                } else {
                    iv_focall_length.setBackground(getResources().getDrawable(R.drawable.pop_window_btn_left_unpress_radius));
                    iv_focall_length.setEnabled(true);
                    iv_focall_length.setImageResource(R.drawable.play_focal_length_bottom);
                }

            });

            // A press sends the zoom-in, focus or aperture command for the selected mode, and
            // release or cancel sends command 4 for every mode. Other actions return false, so the
            // touch is not consumed.
            ivAdd.setOnTouchListener((v, event) -> {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        ivAdd.setPressed(true);
                        if (isfarfocus) {
                            getParentP().executeCloudCommand((byte) 14);
                        }
                        if (isfocal) {
                            getParentP().executeCloudCommand((byte) 12);
                        }
                        if (isaperture) {
                            getParentP().executeCloudCommand((byte) 16);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        ivAdd.setPressed(false);
                        if (isfarfocus) {
                            getParentP().executeCloudCommand((byte) 4);
                        }
                        if (isfocal) {
                            getParentP().executeCloudCommand((byte) 4);
                        }
                        if (isaperture) {
                            getParentP().executeCloudCommand((byte) 4);
                        }
                        break;
                    default:
                        return false;
                }
                return true;
            });

            // Mirror of the add button, with each mode's reduce command on press and the same
            // command 4 on release or cancel.
            ivReduce.setOnTouchListener((v, event) -> {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        ivReduce.setPressed(true);
                        if (isfarfocus) {
                            getParentP().executeCloudCommand((byte) 15);
                        }
                        if (isfocal) {
                            getParentP().executeCloudCommand((byte) 13);
                        }
                        if (isaperture) {
                            getParentP().executeCloudCommand((byte) 17);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        ivReduce.setPressed(false);
                        if (isfarfocus) {
                            getParentP().executeCloudCommand((byte) 4);
                        }
                        if (isfocal) {
                            getParentP().executeCloudCommand((byte) 4);
                        }
                        if (isaperture) {
                            getParentP().executeCloudCommand((byte) 4);
                        }
                        break;
                    default:
                        return false;
                }
                return true;
            });

            RadioGroup group = popView.findViewById(R.id.rg_view);
            group.setOnCheckedChangeListener(checkedChangeListener);

            // Backgrounds are cleared before the saved tab flags apply their colours, so a tab
            // from an earlier pop-up cannot stay highlighted.
            rbMore.setTextColor(getResources().getColor(R.color.public_text_hint_white));
            rbPan.setBackground(null);
            rbPreset.setBackground(null);
            rbMore.setBackground(null);


            popView.findViewById(R.id.presetPicker).setOnClickListener(this);
            popView.findViewById(R.id.btn_presetSet).setOnClickListener(this);
            popView.findViewById(R.id.btn_presetDete).setOnClickListener(this);
            popView.findViewById(R.id.btn_presetGoto).setOnClickListener(this);
            // More than one fragment flag may be true; each block runs in order, so the last true
            // flag decides what is visible.
            if (parent.plan) {
                rbPan.setTextColor(getResources().getColor(R.color.public_text_hint_white));
                if (rbPreset.isEnabled()) {
                    rbPreset.setTextColor(getResources().getColor(R.color.public_text_dark));
                }
                rbMore.setTextColor(getResources().getColor(R.color.public_text_dark));
                rbPan.setBackgroundColor(getResources().getColor(R.color.main_menu_bg_unselected));
                rbPreset.setBackgroundColor(getResources().getColor(R.color.public_text_hint_white));
                rbMore.setBackgroundColor(getResources().getColor(R.color.public_text_hint_white));
                mpcView.setVisibility(VISIBLE);
                presetView.setVisibility(GONE);
                nearfocusView.setVisibility(GONE);
            }
            if (parent.preset) {
                rbPreset.setTextColor(getResources().getColor(R.color.public_text_hint_white));
                if (rbMore.isEnabled()) {
                    rbMore.setTextColor(getResources().getColor(R.color.public_text_dark));
                }
                rbPan.setBackgroundColor(getResources().getColor(R.color.public_text_hint_white));
                rbPreset.setBackgroundColor(getResources().getColor(R.color.main_menu_bg_unselected));
                rbMore.setBackgroundColor(getResources().getColor(R.color.public_text_hint_white));
                rbPan.setTextColor(getResources().getColor(R.color.public_text_dark));
                mpcView.setVisibility(GONE);
                presetView.setVisibility(VISIBLE);
                nearfocusView.setVisibility(GONE);
            }
            if (parent.more) {
                rbPan.setBackgroundColor(getResources().getColor(R.color.public_text_hint_white));
                rbPreset.setBackgroundColor(getResources().getColor(R.color.public_text_hint_white));
                rbMore.setBackgroundColor(getResources().getColor(R.color.main_menu_bg_unselected));
                rbMore.setTextColor(getResources().getColor(R.color.public_text_hint_white));
                if (rbPreset.isEnabled()) {
                    rbPreset.setTextColor(getResources().getColor(R.color.public_text_dark));
                }
                if (rbPan.isEnabled()) {
                    rbPan.setTextColor(getResources().getColor(R.color.public_text_dark));
                }
                mpcView.setVisibility(GONE);
                presetView.setVisibility(GONE);
                nearfocusView.setVisibility(VISIBLE);

            }

            // IoT devices override the tab views: pan also switches the controller to direction
            // mode and clears the stored preset. Preset shows the controller with the presenter's
            // stored preset list, or switches it to preset mode when none is stored.
            if (device != null && device.isIotDevice() && device.getDeviceAbility().isSupportPtz()) {
                if (parent.plan) {
                    rbPan.setTextColor(getResources().getColor(R.color.public_text_hint_white));
                    if (rbPreset.isEnabled()) {
                        rbPreset.setTextColor(getResources().getColor(R.color.public_text_dark));
                    }
                    if (rbMore.isEnabled()) {
                        rbMore.setTextColor(getResources().getColor(R.color.public_text_dark));
                    }
                    mpcView.setVisibility(VISIBLE);
                    parent.switchPtzModeView(true);
                    presetView.setVisibility(GONE);
                    nearfocusView.setVisibility(GONE);
                    getParentP().removeDeviceReset(device.getCid());
                }
                if (parent.preset) {//预置点
                    rbPreset.setTextColor(getResources().getColor(R.color.public_text_hint_white));
                    if (rbMore.isEnabled()) {
                        rbMore.setTextColor(getResources().getColor(R.color.public_text_dark));
                    }
                    if (rbPan.isEnabled()) {
                        rbPan.setTextColor(getResources().getColor(R.color.public_text_dark));
                    }
                    mpcView.setVisibility(VISIBLE);
                    if (getParentP().getDeviceReset(device.getCid()) != null) {
                        parent.refreshPresetList(getParentP().getDeviceReset(device.getCid()));
                    } else {
                        parent.switchPtzModeView(false);
                    }
                    presetView.setVisibility(GONE);
                    nearfocusView.setVisibility(GONE);
                }
            }
        } else if (layoutId == R.layout.play_preview_menu_second_smart_light_h) {
            ivMenuClose = popView.findViewById(R.id.menu_close);
            rgLightGroup = popView.findViewById(R.id.preview_rg_smart_light_group);
            rbAutoLight = popView.findViewById(R.id.preview_rb_auto_light);
            rbOpenLight = popView.findViewById(R.id.preview_rb_open_light);
            rbCloseLight = popView.findViewById(R.id.preview_rb_close_light);
            ivMenuClose.setOnClickListener(view -> dismissPopView());
            rgLightGroup.setOnCheckedChangeListener(lightChangeListener);

            // Only the current mode's button gets its pressed drawable. Values outside 0 to 2
            // highlight none of them.
            switch (smertLight) {
                case 0://关闭
                    rbCloseLight.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(getContext(), R.drawable.live_btn_light_close_pre), null, null);
                    break;
                case 1://手动
                    rbOpenLight.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(getContext(), R.drawable.live_btn_light_open_pre), null, null);
                    break;
                case 2://自动
                    rbAutoLight.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(getContext(), R.drawable.live_btn_light_auto_pre), null, null);
                    break;
            }

            rbAutoLight.setEnabled(lightState[0]);
            rbOpenLight.setEnabled(lightState[1]);
            rbCloseLight.setEnabled(lightState[2]);
            rgLightGroup.setOnCheckedChangeListener(lightChangeListener);
        } else if (layoutId == R.layout.switch_window_pop_view) {
            tvClose = popView.findViewById(R.id.tv_close);
            tvSelectNumberOne = popView.findViewById(R.id.select_number_one);
            tvSelectNumberFour = popView.findViewById(R.id.select_number_four);
            tvSelectNumberNine = popView.findViewById(R.id.select_number_nine);
            tvSelectNumberAll = popView.findViewById(R.id.select_number_all);
            tvClose.setOnClickListener(view -> dismissPopView());
            tvSelectNumberOne.setOnClickListener(this);
            tvSelectNumberFour.setOnClickListener(this);
            tvSelectNumberNine.setOnClickListener(this);
            tvSelectNumberAll.setOnClickListener(this);
        }

        // Only layouts that bound ivAdd and ivReduce get press-and-release handling here. onTouch
        // forwards those events to the fragment as start and stop commands.
        if (ivAdd != null && ivReduce != null) {
            ivAdd.setOnTouchListener(this);
            ivReduce.setOnTouchListener(this);
        }

        // Each new preset pop-up starts the picker at "000". Scrolling updates presetPos only
        // after the picker reports that the scroll is complete.
        if (presetPicker != null && btnPresetDele != null && btnPresetGoto != null && btnPresetSet != null) {
            presetPicker.setOnScrollListener(this);
            presetPicker.setNumber("000");
            btnPresetSet.setOnClickListener(this);
            btnPresetDele.setOnClickListener(this);
            btnPresetGoto.setOnClickListener(this);
        }

        // The old bottom pop-up must close before its reference is replaced; once lost, it could
        // not be dismissed.
        if (mPopWindow != null) {
            mPopWindow.dismiss();
        }

        int popViewWidth = (int) ((3 / 8.0f) * (AppVariate.getScreenWidth()));
        int popViewHeight = AppVariate.getScreenHeight() - (mLlContentLayoutH.getMeasuredHeight() * 2);
        if (layoutId == R.layout.play_ptz_view) {
            mPtzPopWindow = new PopupWindow(popView, popViewWidth, popViewHeight);
        } else {
            mPopWindow = new BaseBottomPopupWindow(getContext(), popViewWidth, ViewGroup.LayoutParams.MATCH_PARENT) {
                @Override
                public View onCreateContentView() {
                    return popView;
                }
            };
        }
    }

    /**
     * Null until onFinishInflate has run init.
     */
    public SimpleOperationListener getOperationListener() {
        return operationListener;
    }

    /**
     * Static helper that selects focal mode on the given bar: it sets the lens flags, relabels the
     * add/reduce buttons, and enables aperture and near focus from elements 3 and 5 of the enable
     * list. A null list leaves both enabled.
     */
    public static void applyFocalLengthState(VerticalMenuLayout verticalMenuLayout, ImageView iv_focall_length, ImageView ivReduce, ImageView ivAdd, TextView tvTitle, List enablePtzStatusList, ImageView ivPerture, ImageView iv_nearfocus, View v) {
        iv_focall_length.setImageResource(R.drawable.live_btn_largefocallength_pre);
        iv_focall_length.setBackground(verticalMenuLayout.getResources().getDrawable(R.drawable.pop_window_btn_left_unpress_radius));
        verticalMenuLayout.isfarfocus = false;
        verticalMenuLayout.isfocal = true;
        verticalMenuLayout.isaperture = false;
        ivReduce.setImageResource(R.drawable.play_focal_length);
        ivAdd.setImageResource(R.drawable.play_focal_length_bottom);
        tvTitle.setText(R.string.taltalia_key_ptz_zoom);
        if (enablePtzStatusList != null && (enablePtzStatusList.size() <= 3 || (Integer) enablePtzStatusList.get(3) == 1)) {
            ivPerture.setBackgroundColor(verticalMenuLayout.getResources().getColor(R.color.transparent_gray));
            ivPerture.setEnabled(false);
            ivPerture.setImageResource(R.drawable.live_btn_largaperture_disable);
        } else {
            ivPerture.setEnabled(true);
            ivPerture.setImageResource(R.drawable.play_aperture_large);
            ivPerture.setBackgroundColor(verticalMenuLayout.getResources().getColor(R.color.public_text_hint_white));
        }

        if (enablePtzStatusList != null && (enablePtzStatusList.size() <= 5 || (Integer) enablePtzStatusList.get(5) == 1)) {
            iv_nearfocus.setBackground(verticalMenuLayout.getResources().getDrawable(R.drawable.pop_window_btn_right_radius));
            iv_nearfocus.setEnabled(false);
            iv_nearfocus.setImageResource(R.drawable.live_btn_farfocus_disable);
        } else {
            iv_nearfocus.setEnabled(true);
            iv_nearfocus.setImageResource(R.drawable.play_farfocus_large);
            iv_nearfocus.setBackground(verticalMenuLayout.getResources().getDrawable(R.drawable.pop_window_btn_right_unpress_radius));
        }
    }

    /**
     * Splits the saved order on '&'. With no separator it falls back to the fixed order list, and
     * either way indices 0, 1, 2, 3 and 8 are removed. Beans start in the play state, the adapter
     * is created once and then reused, and the item click listener is reinstalled on every call.
     */
    public void setRefreshMenuView() {
        String join = SpUtil.getInstance().getPreviewIconOrder();
        String[] split = join.split("&");
        temp.clear();
        mLlMoreView.removeAllViews();
        if (split.length == 1) {
            for (String string : PlayIconManager.INSTANCE.getFinalMenuFixedOrderList()) {
                if (!TextUtils.equals(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(0), string) &&
                        !TextUtils.equals(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(1), string) &&
                        !TextUtils.equals(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(2), string) &&
                        !TextUtils.equals(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(3), string) &&
                        !TextUtils.equals(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(8), string)) {
                    temp.add(string);
                }
            }
        } else {
            for (String string : split) {
                if (!TextUtils.equals(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(0), string) &&
                        !TextUtils.equals(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(1), string) &&
                        !TextUtils.equals(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(2), string) &&
                        !TextUtils.equals(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(3), string) &&
                        !TextUtils.equals(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(8), string)) {
                    temp.add(string);
                }
            }
        }
        childItemBeans.clear();
        for (int i = 0; i < temp.size(); i++) {
            String fixMenu = temp.get(i);
            //UNDEF的应用图标过滤掉，不显示
            if (!fixMenu.contains("UNDEF")) {
                childItemBeans.add(new ChildItemBean(fixMenu, PLAY_STATE_PREVIEW));
            }
        }
        if (adapter == null) {
            adapter = new ChildViewHAdapter(childItemBeans);
            mRvChildView.setAdapter(adapter);
        } else {
            adapter.setNewData(childItemBeans);
        }
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (ClickFilter.filter(view.getId())) {
                return;
            }
            onClickItem((ChildItemBean) adapter.getData().get(position), position);
        });
    }

    /**
     * Records each current overflow icon and its tag so the next rebuild can reuse both.
     */
    private void addOldImageView() {
        for (int i = 0; i < mLlMoreView.getChildCount(); i++) {
            ImageView ivChild = (ImageView) mLlMoreView.getChildAt(i);
            ChildItemBean tag = (ChildItemBean) ivChild.getTag();
            oldImageChildItems.add(ivChild);
            if (tag != null) {
                oldChildItemBeans.add(tag);
            }
        }
    }

    /**
     * Clears the snapshots, gives the grid a layout weight and column count equal to the number of
     * items, and hands the beans to the adapter. It then snapshots the beans and overflow icons
     * for the next rebuild. For example, three items give weight 3 and three columns.
     */
    private void setChildViewLayout(int size) {
        oldChildItemBeans.clear();
        oldImageChildItems.clear();
        LinearLayout.LayoutParams param = (LayoutParams) mLlContentLayout.getLayoutParams();
        //执行权重
        param.weight = size;
        mLlContentLayout.setLayoutParams(param);

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), size);
        mRvChildView.setLayoutManager(layoutManager);
        adapter.setNewData(childItemBeans);
        oldChildItemBeans.addAll(childItemBeans);
        addOldImageView();
    }

    /**
     * 根据子项名获取imageView
     *
     * @param str 子项名
     * @return ImageView
     */
    @NonNull
    private ImageView getImageView(String str) {
        // Prefers an icon from an earlier build so it keeps its tag and listener, and creates a
        // new one only when no match exists. Every saved icon must carry a ChildItemBean tag.
        for (ImageView temp : oldImageChildItems) {
            if (str.equals(((ChildItemBean) temp.getTag()).name)) {
                return temp;
            }
        }
        return createImageView(str);
    }

    /**
     * A name not seen in the last build gets a fresh bean with state 0.
     */
    private ChildItemBean getOldChildState(String str) {
        for (ChildItemBean temp : oldChildItemBeans) {
            if (Objects.equals(temp.name, str)) {
                return temp;
            }
        }
        return new ChildItemBean(str, 0);
    }

    /**
     * The icon comes from the earlier bean's state and online flag. It takes an equal share of the
     * overflow row through weight 1 with 10 px side margins and reports clicks to onClick.
     */
    @NonNull
    private ImageView createImageView(String str) {
        ImageView imageView = new ImageView(getContext());
        imageView.measure(0, 0);
        ChildItemBean bean = getOldChildState(str);
        imageView.setImageResource(MenuHelper.Companion.getHorizontalImageRes(bean.name, bean.state, bean.isShowOnLine));
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.weight = 1.0f;
        layoutParams.setMargins(10, 0, 10, 0);
        imageView.setLayoutParams(layoutParams);
        imageView.setTag(bean);
        imageView.setOnClickListener(this);
        return imageView;
    }

    /**
     * Skips the rebuild when this name already has the same stored flag, then adds or removes it
     * in tempList. The first five names fill the grid and the rest go to the overflow row. For
     * example, seven names give five grid items, two overflow icons and a visible more button,
     * while four names give a four-column grid with more hidden.
     */
    public void setRefreshSupportMenuView(String s, boolean supportCollect) {
        Boolean preFlag = supportMenuState.get(s);
        if (preFlag != null && preFlag.equals(supportCollect)) {
            return;
        }
        supportMenuState.put(s, supportCollect);
        if (supportCollect) {
            if (!tempList.contains(s)) {
                tempList.add(s);
            }
        } else {
            tempList.remove(s);
        }
        mLlMoreView.removeAllViews();
        childItemBeans.clear();
        if (tempList.size() < DEFAULT_MENU_SIZE) {
            rbMenuMore.setVisibility(GONE);
            for (int i = 0; i < tempList.size(); i++) {
                ChildItemBean child = getOldChildState(tempList.get(i));
                childItemBeans.add(child);

            }
            setChildViewLayout(tempList.size());
        } else {
            rbMenuMore.setVisibility(VISIBLE);
            for (int i = 0; i < DEFAULT_MENU_SIZE; i++) {
                ChildItemBean child = getOldChildState(tempList.get(i));
                childItemBeans.add(child);
            }
            for (int i = DEFAULT_MENU_SIZE; i < tempList.size(); i++) {
                ImageView imageView = getImageView(tempList.get(i));
                mLlMoreView.addView(imageView);
                oldImageChildItems.add(imageView);
            }
            setChildViewLayout(DEFAULT_MENU_SIZE);
        }
    }

    /**
     * Names currently shown, grid first and then overflow. The support callbacks test membership
     * in it before calling setRefreshSupportMenuView.
     */
    ArrayList<String> tempList = new ArrayList<>();

    /**
     * Rebuilds temp with the same exclusions as setRefreshMenuView, but without names containing
     * UNDEF, then lays out the VDP list when the flag is true and the VSU list otherwise.
     */
    public void setNewDataMenuView(boolean unLockFlag) {
        String join = SpUtil.getInstance().getPreviewIconOrder();
        String[] split = join.split("&");
        temp.clear();
        if (split.length == 1) {
            for (String string : PlayIconManager.INSTANCE.getFinalMenuFixedOrderList()) {
                if (!TextUtils.equals(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(0), string) &&
                        !TextUtils.equals(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(1), string) &&
                        !TextUtils.equals(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(2), string) &&
                        !TextUtils.equals(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(8), string) &&
                        !TextUtils.equals(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(3), string)) {
                    temp.add(string);
                }
            }
        } else {
            for (String string : split) {
                if (!TextUtils.equals(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(0), string) &&
                        !TextUtils.equals(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(1), string) &&
                        !TextUtils.equals(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(2), string) &&
                        !TextUtils.equals(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(8), string) &&
                        !TextUtils.equals(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(3), string)) {
                    temp.add(string);
                }
            }
        }
        if (unLockFlag) {
            refreshViewStateIsVdp();
        } else {
            refreshViewStateIsVsu();
        }
    }

    /**
     * Clearing the static map lets every later support callback apply again. Items 7, 13 and 14
     * start hidden, since enableLightAndVoice, showPrivacyMode and showHumanTrack add them only
     * when the device supports them.
     */
    private void refreshViewStateIsVsu() {
        tempList.clear();
        supportMenuState.clear();
        refreshSupportNormalList();
        mLlMoreView.removeAllViews();
        childItemBeans.clear();
        if (tempList.size() < DEFAULT_MENU_SIZE) {
            rbMenuMore.setVisibility(GONE);
            for (int i = 0; i < tempList.size(); i++) {
                ChildItemBean child = getOldChildState(tempList.get(i));
                childItemBeans.add(child);
            }
            setChildViewLayout(tempList.size());
        } else {
            rbMenuMore.setVisibility(VISIBLE);
            for (int i = 0; i < DEFAULT_MENU_SIZE; i++) {
                ChildItemBean child = getOldChildState(tempList.get(i));
                childItemBeans.add(child);
            }
            for (int i = DEFAULT_MENU_SIZE; i < tempList.size(); i++) {
                ImageView imageView = getImageView(tempList.get(i));
                mLlMoreView.addView(imageView);
                oldImageChildItems.add(imageView);
            }
            setChildViewLayout(DEFAULT_MENU_SIZE);
        }
    }

    /**
     * VDP devices drop indices 4, 6, 7, 8, 11, 12, 13 and 14. Unlike the VSU path, this one keeps
     * the static support map, and new overflow icons are tracked only through setChildViewLayout's
     * snapshot.
     */
    private void refreshViewStateIsVdp() {
        tempList.clear();
        mLlMoreView.removeAllViews();
        childItemBeans.clear();
        for (String str : temp) {
            if (!PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(4).equals(str) &&
                    !PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(6).equals(str)
                    && !PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(7).equals(str) &&
                    !PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(8).equals(str)
                    && !PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(11).equals(str) &&
                    !PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(12).equals(str)
                    && !PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(13).equals(str) &&
                    !PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(14).equals(str)) {
                tempList.add(str);
            }
        }
        if (tempList.size() < DEFAULT_MENU_SIZE) {
            rbMenuMore.setVisibility(GONE);
            for (int i = 0; i < tempList.size(); i++) {
                ChildItemBean child = getOldChildState(tempList.get(i));
                childItemBeans.add(child);
            }
            setChildViewLayout(tempList.size());
        } else {
            rbMenuMore.setVisibility(VISIBLE);
            for (int i = 0; i < DEFAULT_MENU_SIZE; i++) {
                ChildItemBean child = getOldChildState(tempList.get(i));
                childItemBeans.add(child);
            }
            for (int i = DEFAULT_MENU_SIZE; i < tempList.size(); i++) {
                ImageView imageView = getImageView(tempList.get(i));
                mLlMoreView.addView(imageView);
            }
            setChildViewLayout(DEFAULT_MENU_SIZE);
        }
    }

    /**
     * Appends to tempList without clearing it, so callers must clear it first.
     */
    private void refreshSupportNormalList() {
        for (String str : temp) {
            if (!PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(7).equals(str) &&
                    !PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(13).equals(str) &&
                    !PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(14).equals(str)) {
                tempList.add(str);
            }
        }
    }

    /**
     * Rebuilds tempList from temp, keeping every name when the flag is true and every name except
     * s when it is false. It also appends without clearing.
     */
    private void refreshSupportList(String s, boolean supportCollect) {
        for (int i = 0; i < temp.size(); i++) {
            String str = temp.get(i);
            if (supportCollect) {
                tempList.add(str);
            } else {
                if (!s.equals(str)) {
                    tempList.add(str);
                }
            }
        }
    }

    /**
     * Preset number sent by the preset buttons. It stays 0 until the picker finishes its first
     * scroll and is not reset when a new pop-up opens.
     */
    private int presetPos = 0;

    @Override
    public void onScrollCompleted() {
        // Parses the picker's zero-padded text, so "012" becomes 12.
        presetPos = Integer.valueOf(presetPicker.getNumber());
    }

    @Override
    public void onScrollStateChange(PresetNumberPicker view, int scrollState) {

    }

    /**
     * Press sends a start command and release or cancel sends a stop command for the touched view.
     * Each touch also restarts the hide delay, and every event is consumed.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        parent.refreshDelay();
        int actionMasked = motionEvent.getAction();
        switch (actionMasked) {
            case MotionEvent.ACTION_DOWN:
                parent.executeCommand(view, false);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                parent.executeCommand(view, true);
                break;
        }
        return true;
    }

    /**
     * Shows the pause icon when the presenter reports success, and the play icon otherwise.
     */
    public void operatePauseOrResume(boolean success) {
        if (success) {
            ivMenuPause.setImageResource(R.drawable.playback_selector_btn_pause);
        } else {
            ivMenuPause.setImageResource(R.drawable.playback_selector_btn_play);
        }
    }

    /**
     * Any count other than 4, 9 or 16 is treated as a single window, which is the only case where
     * the stream icon stays clickable.
     */
    public void refreshWndNum(int windowNum) {
        switch (windowNum) {
            default:
                updateStreamIcon(true);
                ivMenuSwitchWindow.setImageResource(R.drawable.play_selector_bottom_window_one);
                break;
            case 4:
                updateStreamIcon(false);
                ivMenuSwitchWindow.setImageResource(R.drawable.play_selector_bottom_window_four);
                break;
            case 9:
                updateStreamIcon(false);
                ivMenuSwitchWindow.setImageResource(R.drawable.play_selector_bottom_window_nine);
                break;
            case 16:
                updateStreamIcon(false);
                ivMenuSwitchWindow.setImageResource(R.drawable.play_selector_bottom_window_sixteen);
                break;
        }
    }

    /**
     * Highlights the chosen count and clears the other three, then syncs the bar icon through
     * refreshWndNum. For other values no highlight changes, but the bar still takes the
     * single-window icon.
     */
    private void modifyTextColor(int index, TextView tvOne, TextView tvFour, TextView tvNine, TextView tvAll) {
        switch (index) {
            case 1: {
                tvOne.setTextColor(getResources().getColor(R.color.colorPrimary));
                tvFour.setTextColor(Color.WHITE);
                tvNine.setTextColor(Color.WHITE);
                tvAll.setTextColor(Color.WHITE);
                tvOne.setBackgroundResource(R.drawable.corner_line_gray_d1);
                tvFour.setBackground(null);
                tvNine.setBackground(null);
                tvAll.setBackground(null);
            }
            break;
            case 4: {
                tvOne.setTextColor(Color.WHITE);
                tvFour.setTextColor(getResources().getColor(R.color.colorPrimary));
                tvNine.setTextColor(Color.WHITE);
                tvAll.setTextColor(Color.WHITE);
                tvFour.setBackgroundResource(R.drawable.corner_line_gray_d1);
                tvOne.setBackground(null);
                tvNine.setBackground(null);
                tvAll.setBackground(null);
            }
            break;
            case 9: {
                tvOne.setTextColor(Color.WHITE);
                tvFour.setTextColor(Color.WHITE);
                tvNine.setTextColor(getResources().getColor(R.color.colorPrimary));
                tvAll.setTextColor(Color.WHITE);
                tvNine.setBackgroundResource(R.drawable.corner_line_gray_d1);
                tvFour.setBackground(null);
                tvOne.setBackground(null);
                tvAll.setBackground(null);
            }
            break;
            case 16: {
                tvOne.setTextColor(Color.WHITE);
                tvFour.setTextColor(Color.WHITE);
                tvNine.setTextColor(Color.WHITE);
                tvAll.setTextColor(getResources().getColor(R.color.colorPrimary));
                tvAll.setBackgroundResource(R.drawable.corner_line_gray_d1);
                tvFour.setBackground(null);
                tvOne.setBackground(null);
                tvNine.setBackground(null);
            }
            break;
        }

        refreshWndNum(index);
    }

    /**
     * Highlights one of the three stream choices and resets the other two; values other than 1, 2
     * and 3 leave the labels unchanged.
     */
    public void modifyStreamTextColor(int index, TextView tvHigh, TextView tvMiddle, TextView tvLow) {
        switch (index) {
            case 1: {
                tvHigh.setTextColor(getResources().getColor(R.color.colorPrimary));
                tvMiddle.setTextColor(Color.WHITE);
                tvLow.setTextColor(Color.WHITE);
                tvHigh.setBackgroundResource(R.drawable.corner_line_gray_d1);
                tvMiddle.setBackground(null);
                tvLow.setBackground(null);
            }
            break;
            case 2: {
                tvHigh.setTextColor(Color.WHITE);
                tvMiddle.setTextColor(getResources().getColor(R.color.colorPrimary));
                tvLow.setTextColor(Color.WHITE);
                tvHigh.setBackground(null);
                tvMiddle.setBackgroundResource(R.drawable.corner_line_gray_d1);
                tvLow.setBackground(null);
            }
            break;
            case 3: {
                tvHigh.setTextColor(Color.WHITE);
                tvMiddle.setTextColor(Color.WHITE);
                tvLow.setTextColor(getResources().getColor(R.color.colorPrimary));
                tvHigh.setBackground(null);
                tvMiddle.setBackground(null);
                tvLow.setBackgroundResource(R.drawable.corner_line_gray_d1);
            }
            break;
        }
    }

    /**
     * Only second-menu type 3 is handled here; it opens the smart-light pop-up.
     */
    @Override
    public void showSecondMenuView(int which) {
        if (which == 3) {
            showPopupWindow(R.layout.play_preview_menu_second_smart_light_h);
        }
    }

    /**
     * Builds the window first. PTZ is shown at the left edge of the activity's decor view. Other
     * layouts set gravity, and for the stream, window and light pop-ups also block outside
     * dismissal, before showing. The preset layout and the fallback case halve the background
     * alpha to 100 of 255.
     */
    public void showPopupWindow(@LayoutRes int layoutId) {
        initPopupWindow(layoutId);
        if (layoutId == R.layout.play_ptz_view) {
            mPtzPopWindow.showAtLocation(parent.getActivity().getWindow().getDecorView(), Gravity.LEFT, 0, 0);
        } else {
            if (isShowPopWindow()) {
                mPopWindow.dismiss();
            }
            if (layoutId == R.layout.play_pop_preset) {
                popView.getBackground().setAlpha(100);
                mPopWindow.setPopupGravity(Gravity.TOP);
            } else if (layoutId == R.layout.stream_pop_horizonal_view || layoutId == R.layout.switch_window_pop_view) {
                mPopWindow.setPopupGravity(Gravity.RIGHT);
                mPopWindow.setOutSideDismiss(false);
                mPopWindow.setOutSideTouchable(false);
            } else if (layoutId == R.layout.play_preview_menu_second_smart_light_h || layoutId == R.layout.play_preview_view_red_blue_light_menu_h) {
                mPopWindow.setPopupGravity(Gravity.LEFT);
                mPopWindow.setOutSideDismiss(false);
                mPopWindow.setOutSideTouchable(false);
            } else {
                popView.getBackground().setAlpha(100);
                mPopWindow.setPopupGravity(Gravity.TOP);
            }
            mPopWindow.show();
        }
    }

    /**
     * Marks PTZ as shown at once, but opens the pop-up a second later and only if the app is still
     * in landscape, so a rotation back to portrait in that time shows nothing.
     */
    public void showPtzView() {
        isShowPtzView = true;
        ivMenuScreenRotate.postDelayed(() -> {
            if (ScreenUtils.isLandscape(QvBaseApp.getInstance())) {
                showPopupWindow(R.layout.play_ptz_view);
            }
        }, 1000L);
    }

    /**
     * Closes the PTZ reset confirmation only if it exists and is showing.
     */
    public void dismissReSetPopView() {
        if (ptzReSetDialog != null && ptzReSetDialog.isShowing()) {
            ptzReSetDialog.dismiss();
        }
    }
    
    /**
     * isShowPopWindow is false until both windows have been created, and in that case nothing is
     * dismissed.
     */
    public void dismissPopupWindow() {
        if (isShowPopWindow()) {
            dismissPopView();
        }
    }
}
