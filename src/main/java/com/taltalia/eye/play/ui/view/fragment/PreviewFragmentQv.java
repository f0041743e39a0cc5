/*
 * Drives the live-preview screen: a paged grid of video windows, each keyed by a global window
 * position that indexes two shared maps in the video player, one from position to SubChannel and
 * one from position to QvPlayerCore. Window taps, page swipes, PTZ drag gestures, menu buttons and
 * popup choices become calls on the presenter from getP(), while the contract's View methods
 * implemented here update the bottom menu (portrait), the vertical menu (landscape) and the grid.
 * onResume rebuilds the channel map from the device cache or the fragment arguments and then runs
 * doLogical. Each page starts playback after a delay that depends on the layout, and pages
 * scrolled away release their player cores. EventBus subscribers keep the windows in step with
 * login, device, sharing, talk and network events.
 */
package com.taltalia.eye.play.ui.view.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.play.R;
import com.taltalia.eye.play.databinding.DmPopwindowIpspeakBroadcastBinding;
import com.taltalia.eye.play.databinding.DmPopwindowIpspeakVoiceBinding;
import com.taltalia.eye.play.databinding.PlayFragmentPreviewQvBinding;
import com.taltalia.eye.play.entity.PlayTalkItemBean;
import com.taltalia.eye.play.listener.impl.SimpleOperationListener;
import com.taltalia.eye.play.publico.widget.MyPtzControllerView;
import com.taltalia.eye.play.publico.widget.PTZView;
import com.taltalia.eye.play.publico.widget.PreviewLayout;
import com.taltalia.eye.play.publico.widget.VerticalMenuLayout;
import com.taltalia.eye.play.publico.widget.WindowMenuLayout;
import com.taltalia.eye.play.ui.adapter.FavoriteAdapter;
import com.taltalia.eye.play.ui.adapter.HorizontalDeviceListAdapter;
import com.taltalia.eye.play.ui.adapter.PreviewDeviceTalNvrAdapter;
import com.taltalia.eye.play.ui.adapter.linkDeviceBroadcastAdapter;
import com.taltalia.eye.play.ui.contract.PreviewContractQv;
import com.taltalia.eye.play.ui.model.PreviewModelQv;
import com.taltalia.eye.play.ui.presenter.PreviewPresenterQv;
import com.taltalia.eye.play.ui.view.viewstub.PreviewPtzController;
import com.taltalia.eye.publico.dialog.BaseBottomPopupWindow;
import com.taltalia.eye.publico.dialog.item.BottomItemPopupWindow;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.Favorites;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.event.MessageLoginChangeEvent;
import com.taltalia.eye.publico.event.MessageLoginOutEvent;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.NetworkUtils;
import com.taltalia.eye.publico.widget.CircleFlowIndicator;
import com.taltalia.eye.publico.widget.HorizontalListView;
import com.taltalia.eye.publico.widget.MyUnlockDialog;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvClickFilter;
import com.taltalia.qvlib.util.QvPermissionUtils;
import com.taltalia.qvweb.device.entity.QvAlarmVoiceInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAlarmVoiceInfo;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.text.TextUtils;
import android.widget.AdapterView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.common.Constants;
import com.taltalia.eye.publico.database.AppDatabase;
import com.taltalia.eye.publico.entity.FavoritesChannel;
import com.taltalia.eye.publico.enumerate.ChoiceMode;
import com.taltalia.eye.publico.helper.FavoritesHelper;
import com.taltalia.eye.publico.util.SharePermissionUtil;
import com.taltalia.eye.sdk.qv.api.QvPlayerCoreApi;
import com.alibaba.android.arouter.launcher.ARouter;
import java.util.Map;
import kotlin.Unit;
import android.app.Activity;
import android.os.Bundle;
import android.widget.RelativeLayout;
import com.taltalia.common.helper.RouterCenter;
import com.taltalia.eye.play.publico.widget.playwindow.PlayCellLayout;
import com.taltalia.eye.play.ui.adapter.AlarmOutputAdapter;
import com.taltalia.eye.play.ui.adapter.NewAlarmOutAdapter;
import com.taltalia.eye.play.ui.adapter.NewNvrAlarmOutAdapter;
import com.taltalia.eye.publico.util.ConvertUtils;
import com.taltalia.eye.publico.util.ScreenUtils;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.eye.publico.util.ToastUtils;
import com.taltalia.qvlib.util.QvNetUtil;
import com.taltalia.qvnet.device.entity.QvAlarmOut;
import com.taltalia.qvweb.device.entity.NewAlarmOutInfo;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import java.util.Arrays;
import java.util.Set;
import android.content.Intent;
import android.os.Parcelable;
import android.util.TypedValue;
import android.view.WindowManager;
import androidx.fragment.app.FragmentTransaction;
import com.taltalia.eye.play.common.PlayVariate;
import com.taltalia.eye.play.publico.widget.CircleWheelView;
import com.taltalia.eye.play.ui.view.SelectChannelActivity;
import com.taltalia.eye.play.ui.view.SelectFavoriteChannelActivity;
import com.taltalia.eye.publico.entity.PTZPresetBean;
import com.taltalia.eye.publico.entity.subDevices.SubDevice;
import com.taltalia.eye.publico.event.DeviceShareCancelEvent;
import com.taltalia.eye.publico.event.GoogleVerityHideTipEvent;
import com.taltalia.eye.publico.event.GoogleVerityTipEvent;
import com.taltalia.eye.publico.event.MessageDeviceChangeEvent;
import com.taltalia.eye.publico.event.MessageDeviceInitChangeEvent;
import com.taltalia.eye.publico.event.MessageDeviceShadowArmingChangeEvent;
import com.taltalia.eye.publico.event.MessageDeviceTalkChangeEvent;
import com.taltalia.eye.publico.event.MessageFoldingScreen;
import com.taltalia.eye.publico.event.MessageNetworkChange;
import com.taltalia.eye.publico.util.BarUtils;
import com.taltalia.qvlib.util.QvToastUtil;
import java.io.File;
import android.graphics.Color;
import android.view.Surface;
import com.taltalia.eye.eventbus.RefuseEvent;
import com.taltalia.eye.play.common.PlayIconManager;
import com.taltalia.eye.publico.base.CustomObserver;
import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.entity.Mode;
import com.taltalia.eye.publico.entity.PtzControlBean;
import com.taltalia.eye.publico.event.MessageDeviceShadowChangeEvent;
import com.taltalia.eye.publico.event.NotifyBottomMenuEvent;
import com.taltalia.eye.publico.util.NotchUtil;
import com.taltalia.eye.sdk.core.helper.SdkDeviceCoreHelper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import com.taltalia.eye.play.entity.PreviewMenuEnable;
import com.taltalia.eye.play.helper.PlayWindowHelper;
import com.taltalia.eye.play.publico.widget.playwindow.DragDropGrid;
import com.taltalia.eye.play.publico.widget.playwindow.OnPageChangedListener;
import com.taltalia.eye.play.publico.widget.playwindow.OnScrollLeftOrRightListener;
import com.taltalia.eye.play.thread.RemovePlayerCoreRunnable;
import com.taltalia.eye.play.ui.adapter.PlayAdapter;
import com.taltalia.eye.publico.task.ThreadPool;
import com.taltalia.qvlib.util.ScreenUtil;
import com.taltalia.qvplayer.view.MyGLSurfaceView;
import java.util.HashMap;
import androidx.cardview.widget.CardView;
import com.taltalia.eye.device.manage.entity.card.ChannelCard;
import com.taltalia.eye.play.ui.adapter.NewAlarmOutDelayAdapter;
import com.taltalia.eye.publico.entity.PlayerItem;
import com.taltalia.eye.publico.entity.SearchParam;
import com.taltalia.eye.publico.listener.CallBackListener1;
import com.taltalia.eye.sdk.qv.common.QvSdkStatus;
import com.taltalia.publico.entity.QvDeviceOsdInfo;
import com.taltalia.qvlib.util.ClickFilter;
import com.taltalia.qvweb.device.bean.respond.DeviceFishEyeSettingResp;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import android.content.Context;
import android.os.SystemClock;
import android.widget.Button;
import android.widget.CheckBox;

@Route(path = "/play/preview")
public class PreviewFragmentQv extends PlayWindowBaseFragmentQv<PlayFragmentPreviewQvBinding, PreviewPresenterQv>implements PreviewContractQv.View {

    public static final int SCROLL_CONTROL_CLOUD_FLAG = 10;

    /** Adds the fragment to the container, tagged with its class's simple name (the tag a restore looks it up by). */
    private void showFragment(int containerId, androidx.fragment.app.Fragment fragment) {
        // commitAllowingStateLoss lets the add go through even after the host has saved its state,
        // where commit() would throw; initView relies on the simple-name tag to find and remove a
        // restored panel before adding a new one.
        getChildFragmentManager().beginTransaction()
                .add(containerId, fragment, fragment.getClass().getSimpleName())
                .commitAllowingStateLoss();
    }

    public static final float DEGREE_ORIGIN = 0.0F;

    /**
     * Same value as the 0.404f ratio that handlePtzOperation uses to tell straight drags from
     * diagonal ones; the gesture code writes the literal rather than reading this field.
     */
    public static final float DEGREE_HALF = 0.404F;

    public static final float DEGREE_FINAL = 1.0F;

    MyPtzControllerView mpcPtz;

    TextView tvSpeed;

    WindowMenuLayout llWindowMenu;

    View bottomMenuLayout;

    private PTZView ptzView;

    ImageView ivRefreshDev;

    ProgressBar progressDev;

    PreviewLayout llPreviewLayout;

    VerticalMenuLayout mVerticalMenu;

    HorizontalListView hlvDevListView;

    CircleFlowIndicator indicator;

    View layoutDevList;

    /**
     * Last straight PTZ direction sent (0 to 3), or 4 after a finger-up; straight moves are only
     * re-sent when they differ from it, and starting at 4 means the first straight drag always
     * sends its command.
     */
    private byte mCurrPtzCmd = 4;

    /**
     * Starts false, is set true by processLogic and by doLogical, and is cleared by
     * onActivityResult and onDestroyView; a doLogical call that finds it false only sets it, one
     * that finds it true re-applies the window layout.
     */
    private boolean isRestart = false;//是否重新进来该界面

    public QvPlayerCore ipsQvPlayCore;

    private GestureDetector gestureScanner;

    private BaseBottomPopupWindow alarmDialog; //报警输出对话框

    private Dialog alertDialog;

    private BaseBottomPopupWindow pwIpSpeak;

    private BottomItemPopupWindow mFaceComparePopWindow;

    private  BaseBottomPopupWindow mSelectDelayWindow;

    /**
     * Set on each PTZ drag that passes onScroll's checks; the next finger-up, seen either by the
     * touch listener or by the grid's up callback, sends 4, resets mCurrPtzCmd, hides ptzView and
     * clears this flag, so one drag is followed by exactly one 4 command.
     */
    private boolean isPtzCommandExecute = false;//标记当前PTZ指令是否被执行过

    public boolean plan = false;

    public boolean preset = false;

    public boolean more = false;

    //--------------------  对讲  --------------------//
    private BaseBottomPopupWindow mTalkTypePopWindow;

    private MyUnlockDialog unlockDialog;

    private BaseBottomPopupWindow pwIpSpeakBroadcast;

    /**
     * Child-fragment panel created in initView and added under menu_layout_container; many methods
     * here use it without a null check, so it must exist before onResume, onPause or the menu
     * callbacks run.
     */
    private BottomMenuPanel bottomMenu;

    private BaseBottomPopupWindow newAlarmOutDialog; //新报警输出对话框

    private PreviewPtzController ptzController;

    Chronometer chTalk;

    private FrameLayout flTalkTimer;

    private FavoriteAdapter favoritesAdapter;

    private List<Favorites> favoritesList;

    private HorizontalDeviceListAdapter horizonDevListAdapter = null;

    /**
     * List handed to horizonDevListAdapter in setListener; showGetTopDeviceListSucceed refills it
     * in place from DeviceManager, and the horizontal list click and changeTopDevBgColor index
     * into it by position.
     */
    private List<Device> mAllDeviceList = new ArrayList<>();

    /**
     * Click filter built with 500; filter() is called when the unlock dialog opens and when the
     * PTZ controller reports its dialog being shown.
     */
    private QvClickFilter filterPause = new QvClickFilter(500);

    /**
     * Set by the logout event and consumed once by onResume, which then posts message 1299 to tear
     * down every window and resets the title and the left title-bar button.
     */
    private boolean isLogOut = false;

    /**
     * Set through setRefreshScreen and only cleared by refreshPagedGridAfterFullScreen once the
     * grid has been remeasured.
     */
    private boolean isRefreshScreen = false;//屏幕旋转标志

    private SimpleOperationListener mWindowOperationListener;

    /**
     * Last value from MessageNetworkChange, read by the presenter through getNetWorkState; it
     * starts true so checks made before any event arrives pass.
     */
    private boolean isNetState = true;

    /**
     * Limits the fisheye-mode tip in updateChannelMapAndPcMap to one toast per resume: it is
     * cleared when the tip shows and set back to true at the end of onResume.
     */
    private boolean isCollectShowTip = true;

    /**
     * Created with the no-argument Handler constructor, so it runs on the looper of the thread
     * that builds the fragment; it also carries the delayed startPlay, the double-tap reset and
     * the page-release posts, and onDestroyView removes all its callbacks and messages so none of
     * them touch views after destruction.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 1299 is posted by onResume after a logout; besides stopping everything, it
            // resets the indicator to a single page and empties the channel map so the next load
            // starts with no windows.
            if (msg.what == 1299) {
                // stop and clear every preview window
                getP().clearAllView();
                getP().stopAllChannel();
                getP().stopAll(false, false);
                showPageIndicatorView(1, getPlayWindow().getCurrentPage());
                getVideoPlayer().getChannelMap().clear();
            } else if (msg.what == 1638) {
                // sync the PTZ mode to both menus
                operationListener.operateCloudMode(getPlayWindow().isPtzMode());
                mVerticalOperationListener.operateCloudMode(getPlayWindow().isPtzMode());
            }
        }
    };

    @Override
    public void showSmartLightSwitchView(int position) {
        showSmartLightSwitchView(position, getP().getSupportArr());
    }

    /**
     * Keeps portrait and landscape menus in step: both operation listeners get the selected light
     * position and both second-level menus redraw with supportArr, so switching orientation shows
     * the same selection.
     */
    @Override
    public void showSmartLightSwitchView(int position, boolean[] supportArr) {
        getBottomMenuOperateListener().operateLight(position);
        getVerticalMenuOperateListener().operateLight(position);
        getBottomMenu().refreshSecondMenuLight(position, supportArr);
        getVerticalMenu().refreshSecondMenuLight(position, supportArr);
    }

    @Override
    public PreviewPresenterQv createPresenter() {
        return new PreviewPresenterQv(new PreviewModelQv(), this);
    }

    @Override
    protected PlayFragmentPreviewQvBinding getViewBinding(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return PlayFragmentPreviewQvBinding.inflate(inflater, container, false);
    }

    /**
     * On logout the current window's state bar is set with -1 and 5, isLogOut makes the next
     * onResume reset the preview, and the cached current device is dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageAccountChangeEvent(MessageLoginOutEvent event) {
        showPlayWindowStateBar(getCurrentPcGlobalPos(), -1, 5);
        isLogOut = true;
        DeviceManager.mCurrentDevice = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageAccountChangeEvent(MessageLoginChangeEvent event) {
    }

    /**
     * Rebuilds the windows from the current core's device: the channel map is emptied, then each
     * sub-channel whose isFishEyeEnable is true goes to positions 0, 1, 2 in list order, refreshed
     * from DeviceManager's stored copy when one exists. Positions without a core get a new one and
     * existing cores are kept. Example: sub-channels [A fisheye, B not, C fisheye] give {0: A, 1:
     * C}. doLogical runs once per kept channel. The stream call needs API 24.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void refreshPreview() {
        SubChannel ipcChannel;
        Device device = DeviceManager.getDevice(getCurrentPc().getCid());
        PreviewFragmentQv.this.getVideoPlayer().getChannelMap().clear();
        if (device != null) {
            List<SubChannel> subChannels = device.getSubChannelList().stream()
                    .filter(subChannel -> isFishEyeEnabled(subChannel))
                    .collect(Collectors.toList());
            for (int i = 0; i < subChannels.size(); i++) {
                // Only the first kept channel's cid is written to the bottom menu's cId.
                if (i == 0) {
                    ipcChannel = subChannels.get(0);
                    if (ipcChannel != null) {
                        getBottomMenu().cId = ipcChannel.getCid();
                    }
                }
                ipcChannel = subChannels.get(i);
                SubChannel subChannel = DeviceManager.getSubChannel(device.getCid(), ipcChannel.getId());
                ipcChannel.setStop(false);
                PreviewFragmentQv.this.getVideoPlayer().getChannelMap().put(i, ipcChannel);
                if (subChannel != null) {
                    ipcChannel.refreshServerParamInfo(subChannel);
                }
                QvPlayerCore qvPlayerCore = PreviewFragmentQv.this.getVideoPlayer().getQvPcMap().get(i);
                if (qvPlayerCore == null) {
                    PreviewFragmentQv.this.getVideoPlayer().getQvPcMap().put(i, new QvPlayerCore());
                }
                doLogical();
            }
        }
    }

    @Deprecated
    @Override
    public void showFrameRateView(int byteSpeed, int frameSpeed) {
        // Skips the update when the fragment is detached or hidden, and only sets text that
        // differs from what is shown, so frequent rate callbacks do not reset identical text.
        if (isAdded() && !isHidden() && tvSpeed != null) {
            String text = getString(R.string.speed, byteSpeed, frameSpeed);
            if (!tvSpeed.getText().toString().equals(text)) {
                tvSpeed.setText(text);
            }
        }
    }

    /**
     * doLogical and refreshSpeed call this with 0 to reset the label when nothing is playing.
     */
    @Override
    public void showFrameRateView(int speed) {
        if (isAdded() && !isHidden() && tvSpeed != null) {
            String text = getString(R.string.preview_stream_bit_rate, speed);
            if (!tvSpeed.getText().toString().equals(text)) {
                tvSpeed.setText(text);
            }
        }
    }

    /**
     * A null or empty list shows nothing; otherwise a bottom popup lists the voice files and
     * picking one sends a broadcast request for it. The popup is kept in pwIpSpeak so its cancel
     * button can close it.
     */
    @Override
    public void showIpsVoiceView(List<QvDeviceAlarmVoiceInfo.File> mNameList, Device device) {
        if (null == mNameList || mNameList.isEmpty()) {
            return;
        }
        pwIpSpeak = new BaseBottomPopupWindow(mContext) {
            @Override
            public View onCreateContentView() {
                return createIpSpeakDeviceVoiceView(mNameList, device);
            }
        };
        pwIpSpeak.show();
    }

    /**
     * Single-file form: the popup shows one broadcast button for that file and is kept in
     * pwIpSpeakBroadcast; a null file shows nothing.
     */
    public void showIpsVoiceView(QvDeviceAlarmVoiceInfo.File file, Device device) {
        if (file == null) {
            return;
        }
        pwIpSpeakBroadcast = new BaseBottomPopupWindow(mContext) {
            @Override
            public View onCreateContentView() {
                return createIpSpeakDeviceOpenVoiceView(file, device);
            }
        };
        pwIpSpeakBroadcast.show();
    }

    /**
     * The adapter callback builds a QvAlarmVoiceInfo with id 1, ctrl 0 and the chosen file's name
     * and hands it to the presenter with the device; without network it only shows a message. It
     * returns null to satisfy a value-returning callback, and nothing in it closes the popup, so
     * several files can be sent in a row.
     */
    private View createIpSpeakDeviceVoiceView(List<QvDeviceAlarmVoiceInfo.File> mNameList, Device device) {
        DmPopwindowIpspeakBroadcastBinding binding = DmPopwindowIpspeakBroadcastBinding.inflate(LayoutInflater.from(mContext), null, false);
        binding.tvTitle.setText(mContext.getString(R.string.K9097_Broadcast));
        binding.btSave.setText(mContext.getString(R.string.key_cancel));
        binding.btSave.setOnClickListener(view -> onIpSpeakCancelClick(view));
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // 创建 linkDeviceBroadcastAdapter 并传入回调方法
        linkDeviceBroadcastAdapter broadcastAdapter = new linkDeviceBroadcastAdapter(mNameList, "",
                file -> {
                    if (!NetworkUtils.isNetworkAvailable(mContext)) {
                        showMessage(mContext.getString(R.string.key_general_network_unavailable));
                        return null;
                    }
                    QvAlarmVoiceInfo alarmVoiceInfo = new QvAlarmVoiceInfo();
                    alarmVoiceInfo.setId(1);
                    alarmVoiceInfo.setCtrl(0);
                    alarmVoiceInfo.setName(file.getName());
                    getP().setIpsBroadcast(alarmVoiceInfo, device);
                    return null;
                }
        );
        binding.rvMain.setLayoutManager(layoutManager);
        binding.rvMain.setAdapter(broadcastAdapter);
        return binding.getRoot();
    }

    /**
     * Same request as the list popup, sent from the broadcast image; the cancel button only
     * dismisses.
     */
    private View createIpSpeakDeviceOpenVoiceView(QvDeviceAlarmVoiceInfo.File name, Device device) {
        DmPopwindowIpspeakVoiceBinding binding = DmPopwindowIpspeakVoiceBinding.inflate(LayoutInflater.from(mContext), null, false);
        binding.tvTitle.setText(mContext.getString(R.string.K9097_Broadcast));
        binding.btSave.setText(mContext.getString(R.string.key_cancel));
        binding.btSave.setOnClickListener(view -> onIpSpeakBroadcastCancelClick(view));
        binding.ivBroadcast.setOnClickListener(view -> onIpSpeakBroadcastConfirmClick(name, device, view));

        return binding.getRoot();
    }

    /**
     * Replaces the windows of one device. First the first window whose channel has this cid is
     * emptied (add button shown, background removed, recording and player stopped) and its entry
     * removed; the loop breaks after that match, so one window is cleared per call. Then each
     * fisheye-enabled sub-channel is stored at its list index, or at the next free key above it
     * when that index is taken; the core map is probed the same way on its own, and a new core is
     * stored each time.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void refreshPreview(String cId) {
        Device device = DeviceManager.getDevice(cId);
        Iterator<Integer> iterator = PreviewFragmentQv.this.getVideoPlayer().getChannelMap().keySet().iterator();
        while (iterator.hasNext()) {
            Integer next = iterator.next();
            SubChannel subChannel = PreviewFragmentQv.this.getVideoPlayer().getChannelMap().get(next);
            if (subChannel != null && cId.equals(subChannel.getCid())) {
                QvPlayerCore qvPlayerCore = PreviewFragmentQv.this.getVideoPlayer().getQvPcMap().get(next);
                if (qvPlayerCore != null) {
                    showPlayWindowAddBtnView(next);
                    removeWindowBgcView(next);
                    getP().stopRecord(next, qvPlayerCore);
                    getP().stopPlayerCore(qvPlayerCore, true);
                }
                iterator.remove();
                break;
            }
        }
        if (device != null) {
            List<SubChannel> subChannels = device.getSubChannelList().stream()
                    .filter(subChannel -> hasFishEyeEnabled(subChannel))
                    .collect(Collectors.toList());
            ConcurrentHashMap<Integer, SubChannel> channelMap = PreviewFragmentQv.this.getVideoPlayer().getChannelMap();
            ConcurrentHashMap<Integer, QvPlayerCore> qvPcMap = PreviewFragmentQv.this.getVideoPlayer().getQvPcMap();
            for (SubChannel channel : subChannels) {
                int index = subChannels.indexOf(channel);
                // Example: with channel-map keys {0, 1, 3}, a channel at index 1 goes to 2, the
                // first free key above it; one at index 3 would go to 4.
                if (channelMap.containsKey(index)) {
                    int freeIndex = index + 1;
                    while (channelMap.containsKey(freeIndex)) {
                        freeIndex++;
                    }
                    channelMap.put(freeIndex, channel);
                } else {
                    channelMap.put(index, channel);
                }
                if (qvPcMap.containsKey(index)) {
                    int freeIndex = index + 1;
                    while (qvPcMap.containsKey(freeIndex)) {
                        freeIndex++;
                    }
                    qvPcMap.put(freeIndex, new QvPlayerCore());
                } else {
                    qvPcMap.put(index, new QvPlayerCore());
                }
                // Only the channel at list index 0 sets the bottom menu's cId.
                if (index == 0) {
                    getBottomMenu().cId = channel.getCid();
                }
                SubChannel ipcSubChannel = DeviceManager.getSubChannel(device.getCid(), channel.getId());
                channel.setStop(false);
                if (ipcSubChannel != null) {
                    channel.refreshServerParamInfo(ipcSubChannel);
                }
                doLogical();
            }

        }
    }

    /**
     * When Bluetooth permission is granted the SDK's Bluetooth is enabled under the context
     * class's simple name; onStop disables it under the host activity's simple name. A denial only
     * logs.
     */
    private void checkBluetoothPermission() {
        QvPermissionUtils.bluetooth(getActivity(), new QvPermissionUtils.RequestPermission() {
            @Override
            public void onRequestPermissionFailure(List<String> permissionsDenied) {
                LogUtil.e("setBluetoothEnable=====failure===1623");
            }

            @Override
            public void onRequestPermissionFailureWithNeverAskAgain(List<String> permissionsDenied) {

            }

            @Override
            public void onRequestPermissionSuccess() {
                LogUtil.e("setBluetoothEnable=====success===1623");
                QvOpenSDK.getInstance().setBluetoothEnable(mContext.getClass().getSimpleName(), true);
            }
        });
    }

    /**
     * Landscape talk picker: entries are a type 1 item when the device supports device intercom, a
     * type 0 item when it does not support passageway intercom, then one type -1 item per linked
     * device found in DeviceManager; links with no cached device are skipped. For non-IPS devices
     * the chosen type goes to the presenter's openTalk.
     */
    @NonNull
    private View createHTalkLayout(Device device) {
        int currentPosition = getPlayWindow().getCurrentPosition();
        getVideoPlayer().getChannel(currentPosition);
        View mLocalPlaybackView = getLayoutInflater().inflate(R.layout.play_popwindow_talk_h, null);
        RecyclerView rvMain = mLocalPlaybackView.findViewById(R.id.rv_main);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        TextView tvItem3 = mLocalPlaybackView.findViewById(R.id.tv_item_3);
        tvItem3.setOnClickListener(view1 -> onHTalkLayoutCancelClick(view1));

        List<PlayTalkItemBean> list = new ArrayList<>();
        if (device.getDeviceAbility().isSupportDeviceIntercom()) {
            list.add(new PlayTalkItemBean(getString(R.string.preview_xvr), device.getCid(), 1));
        }
        if (!device.getDeviceAbility().isSupportPassagewayIntercom()) {
            list.add(new PlayTalkItemBean(getString(R.string.taltalia_key_preview_ip_channel), device.getCid(), 0));
        }
        List<String> linkList = device.getLinkList();
        for (String deviceId : linkList) {
            Device linkedDevice = DeviceManager.getDevice(deviceId);
            if (linkedDevice != null) {
                PlayTalkItemBean talkItemBean = new PlayTalkItemBean(linkedDevice.getDeviceName(), linkedDevice.getCid(), -1);
                list.add(talkItemBean);
            }
        }
        PreviewDeviceTalNvrAdapter previewDeviceNvrAdapter = new PreviewDeviceTalNvrAdapter(list, "", item -> onHTalkLayoutItemClick(item));
        rvMain.setLayoutManager(layoutManager);
        rvMain.setAdapter(previewDeviceNvrAdapter);

        return mLocalPlaybackView;
    }

    /**
     * IPS variant of the landscape picker: one type 0 item when device intercom is supported,
     * followed by a type -1 item per cached linked device; there is no type 1 entry.
     */
    @NonNull
    private View createIpsHTalkLayout(Device device) {
        int currentPosition = getPlayWindow().getCurrentPosition();
        getVideoPlayer().getChannel(currentPosition);
        View mLocalPlaybackView = getLayoutInflater().inflate(R.layout.play_popwindow_talk_h, null);
        RecyclerView rvMain = mLocalPlaybackView.findViewById(R.id.rv_main);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        TextView tvItem3 = mLocalPlaybackView.findViewById(R.id.tv_item_3);
        tvItem3.setOnClickListener(view1 -> onIpsHTalkLayoutCancelClick(view1));

        List<PlayTalkItemBean> list = new ArrayList<>();
        if (device.getDeviceAbility().isSupportDeviceIntercom()) {
            list.add(new PlayTalkItemBean(getString(R.string.taltalia_key_preview_ip_channel), device.getCid(), 0));
        }
        List<String> linkList = device.getLinkList();
        for (String deviceId : linkList) {
            Device linkedDevice = DeviceManager.getDevice(deviceId);
            if (linkedDevice != null) {
                PlayTalkItemBean talkItemBean = new PlayTalkItemBean(linkedDevice.getDeviceName(), linkedDevice.getCid(), -1);
                list.add(talkItemBean);
            }
        }

        PreviewDeviceTalNvrAdapter previewDeviceNvrAdapter = new PreviewDeviceTalNvrAdapter(list, "", item -> onIpsHTalkLayoutItemClick(item));
        rvMain.setLayoutManager(layoutManager);
        rvMain.setAdapter(previewDeviceNvrAdapter);

        return mLocalPlaybackView;
    }

    /**
     * Portrait form of the IPS picker, with the same entries as createIpsHTalkLayout but inflated
     * from the portrait popup layout.
     */
    @NonNull
    private View createIpsTalkLayout(Device device) {
        int currentPosition = getPlayWindow().getCurrentPosition();
        getVideoPlayer().getChannel(currentPosition);
        View mLocalPlaybackView = getLayoutInflater().inflate(R.layout.play_popwindow_talk, null);
        RecyclerView rvMain = mLocalPlaybackView.findViewById(R.id.rv_main);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        TextView tvItem3 = mLocalPlaybackView.findViewById(R.id.tv_item_3);
        tvItem3.setOnClickListener(view1 -> onIpsTalkLayoutCancelClick(view1));


        List<PlayTalkItemBean> list = new ArrayList<>();
        if (device.getDeviceAbility().isSupportDeviceIntercom()) {
            list.add(new PlayTalkItemBean(getString(R.string.taltalia_key_preview_ip_channel), device.getCid(), 0));
        }
        List<String> linkList = device.getLinkList();
        for (String deviceId : linkList) {
            Device linkedDevice = DeviceManager.getDevice(deviceId);
            if (linkedDevice != null) {
                PlayTalkItemBean talkItemBean = new PlayTalkItemBean(linkedDevice.getDeviceName(), linkedDevice.getCid(), -1);
                list.add(talkItemBean);
            }
        }
        PreviewDeviceTalNvrAdapter previewDeviceNvrAdapter = new PreviewDeviceTalNvrAdapter(list, "", item -> onIpsTalkLayoutItemClick(item));
        rvMain.setLayoutManager(layoutManager);
        rvMain.setAdapter(previewDeviceNvrAdapter);

        return mLocalPlaybackView;
    }

    /**
     * 创建对讲类型选择窗口
     */
    @NonNull
    private View createTalkLayout(Device device) {
        getVideoPlayer().getChannel(getPlayWindow().getCurrentPosition());
        View view = getLayoutInflater().inflate(R.layout.play_popwindow_talk, null);
        RecyclerView rvMain = view.findViewById(R.id.rv_main);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        TextView tv3 = view.findViewById(R.id.tv_item_3);
        tv3.setOnClickListener(v -> onTalkLayoutCancelClick(v));
        // Builds the same entries in the same order as createHTalkLayout, so the portrait and
        // landscape pickers offer identical choices.
        List<PlayTalkItemBean> data = new ArrayList<>();
        // 设备和Ipc对讲
        if (device.getDeviceAbility().isSupportDeviceIntercom()) {
            data.add(new PlayTalkItemBean(
                    getString(R.string.preview_xvr),
                    device.getCid(),
                    1
            ));
        }
        // 设备和绑定Ipc对讲
        if (!device.getDeviceAbility().isSupportPassagewayIntercom()) {
            data.add(new PlayTalkItemBean(
                    getString(R.string.taltalia_key_preview_ip_channel),
                    device.getCid(),
                    0
            ));
        }
        // 绑定IPC对讲
        List<String> links = device.getLinkList();
        for (String link : links) {
            Device ipc = DeviceManager.getDevice(link);
            if (ipc == null) continue;
            data.add(new PlayTalkItemBean(
                    ipc.getDeviceName(),
                    ipc.getCid(),
                    -1
            ));
        }
        PreviewDeviceTalNvrAdapter adapter = new PreviewDeviceTalNvrAdapter(data, "", bean -> onTalkLayoutItemClick(bean));
        rvMain.setLayoutManager(manager);
        rvMain.setAdapter(adapter);
        return view;
    }

    /**
     * 处理等待接受去分享的设备
     */
    private void dealWaitAcceptShareDevice() {
        if (DeviceManager.getWaitAcceptShareDevList().size() > 0) {
            //获取第一个
            List<Device> deviceList = DeviceManager.getWaitAcceptShareDevList();
            Device device = deviceList.get(0);
            showWaitAcceptShareDialog(getContext(), device);
        }
    }

    /**
     * 关闭弹出窗口
     */
    private void dismissPopupWindow() {
        bottomMenu.dismissPopupWindow();
        mVerticalMenu.dismissPopupWindow();
    }

    /**
     * Shared tail of each preview (re)entry: corrects sub-menu state, offers the mobile-data
     * dialog when on a mobile connection and the user has not already chosen to continue, resets
     * the bit-rate label, refreshes the top device list when configured, and sets the left title
     * button to back (when reached from playback) or to the drawer menu. When isRestart is already
     * true it also re-applies the window count at the current position and re-lays out every
     * window that has a core.
     */
    private void doLogical() {
        AppVariate.isFirstLoadPreview = false;

        //这里处理，跳转到其他界面返回后顺序子菜单状态
        getP().correctSubMenuState(false);
        //只要出现流量提示框后，继续播放，其它情况不需要出现提示框
        if (!Constants.isClickedContinue
                && AppVariate.isInPreviewOrPlaybackModule
                && mContext != null && NetworkUtils.isNetworkAvailable(mContext)) {
            if (NetworkUtils.isMobileConnected(mContext)) {
                if (null != mainService) mainService.showNetworkChangeDialog();
            }
        }

        showFrameRateView(0);

        LogUtil.i("preview onResume");
        LogUtil.i("pclist.size=" + getVideoPlayer().getQvPcMap().size() + "player=" + getVideoPlayer());

        if (AppConfig.IS_SUPPORT_PREVIEW_DEV_LIST) {
            getP().queryDeviceList();
        }

        // 判断是否为回放跳转，显示返回图标
        if (AppVariate.isPlaybackJumpPreview) {
            setTitlebarLeftBtn(R.drawable.publico_selector_btn_back, view -> onDoLogicalBackClick(view));
        } else {
            setTitlebarLeftBtn(R.drawable.selector_title_menu, view -> onDoLogicalMenuClick(view));
        }

        // A false flag here follows onActivityResult or onDestroyView; that pass only re-arms it,
        // leaving in place the layout the selection result or view creation just applied.
        if (!isRestart) {
            isRestart = true;
        } else {
            if (getPlayWindow() != null) {
                getPlayWindow().setWindowNum(getPlayWindow().getWindowNum(), getPlayWindow().getCurrentPosition(), true, true, -1);
                bottomMenu.refreshWndNum(getPlayWindow().getWindowNum());
                mVerticalMenu.refreshWndNum(getPlayWindow().getWindowNum());

                // 1 刷新播放控件显示
                for (Integer channelId : getVideoPlayer().getQvPcMap().keySet()) {
                    setDeviceStop(channelId, false);
                    setPlayViewLayout(channelId);
                }
            }
        }

    }

    /**
     * 退出控制界面
     */
    private void exitPtzMode() {
        // A visible flView in the bottom menu is taken as PTZ mode being on; hiding it and calling
        // ptzModeSwitch turns it off, and a hidden flView means nothing to do, so onPause and
        // onStop can call this unconditionally.
        if (bottomMenu.binding.flView.getVisibility() == View.VISIBLE) {
            bottomMenu.binding.flView.setVisibility(View.GONE);
            getP().ptzModeSwitch();
        }
    }

    /**
     * 判断分享设备是否有权限，无权限时提示
     */
    private boolean havePermission(Device device) {
        // Non-share devices always pass. For share devices where
        // isIpcOrIotOrFishEyeNoAttachDevice() is true, a non-empty permission string must contain
        // "5" or "9999" and the channel period check for "5" must pass; an empty string skips the
        // first test. Other share devices need both checkPermissionType and
        // checkHavePermissionChannel for "5". Example: permission "1,2" on such a share device
        // shows the no-permission message and returns false.
        if (device.isShareDevice()) {
            if (device.isIpcOrIotOrFishEyeNoAttachDevice()) {
                if (!TextUtils.isEmpty(device.getPermission()) && !device.getPermission().contains("5") && !device.getPermission().contains("9999")) {
                    showMessage(getString(R.string.key_download_nopermission));
                    return false;
                }
                if (!SharePermissionUtil.INSTANCE.checkHavePermissionChannel(device, "5")) {
                    //无回放时间段权限
                    showMessage(getString(R.string.sdk_err_share_no_period));
                    return false;
                }
                return true;
            } else {
                SharePermissionUtil sharePermissionUtil = SharePermissionUtil.INSTANCE;
                boolean isAuthorityPlayback = sharePermissionUtil.checkPermissionType(device, "5");
                if (isAuthorityPlayback) {
                    //检测 回放时间段权限
                    boolean isAuthorityPlaybackTime = sharePermissionUtil.checkHavePermissionChannel(device, "5");
                    if (isAuthorityPlaybackTime) {
                        return true;
                    } else {
                        //无回放时间段权限
                        showMessage(getString(R.string.sdk_err_share_no_period));
                        return false;
                    }
                } else {
                    showMessage(getString(R.string.key_download_nopermission));
                    return false;
                }
            }
        } else {
            return true;
        }
    }

    /**
     * Swaps the whole grid to a new channel list: returns to page 0, clears per-window items and
     * smart-light state, tears down each occupied window's view, stops a core whose channel
     * reappears in the new list at another index, then fills the channel map as positions 0 to n-1
     * with stop flags cleared and resets the window-count menu. A null list leaves the map empty.
     * Only cores of channels moving to another index are stopped here.
     */
    private void initPlayWindowStatus(List<SubChannel> list) {
        restorePagedGridToFirstPage();
        // 1 清空对象
        getVideoPlayer().getPlayerItemMap().clear();//窗口号和控件的map
        getVideoPlayer().getSmartList().clear();
        getVideoPlayer().getSmartLightAbility().clear();
        // 2 清空视频 流关掉
        for (Map.Entry<Integer, SubChannel> entry : getVideoPlayer().getChannelMap().entrySet()) {
            Integer position = entry.getKey();
            SubChannel subChannel = entry.getValue();
            QvPlayerCore qvPlayerCore = getVideoPlayer().getQvPcMap().get(entry.getKey());
            if (subChannel != null && qvPlayerCore != null) {
                // 点视频关闭后，如果再点视频，不该有上次关掉的最后一针的画面在View上
                qvPlayerCore.setIsCleanLastView(true);
                removeWindowBgcView(position);
                showPlayWindowAddBtnView(position, false);

                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        // 同一通道换到其他窗口时停止原播放
                        if (subChannel.equals(list.get(i)) && position != i) {
                            QvPlayerCoreApi.stopPlayerCore(qvPlayerCore, true);
                        }
                    }
                }
            }
        }
        getVideoPlayer().getChannelMap().clear();

        getPlayWindow().setAllStop(false);

        // 3 新拿到的数据重新赋值
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                SubChannel subChannel = list.get(i);
                subChannel.setStop(false);
                getVideoPlayer().getChannelMap().put(i, subChannel);
            }
        }
        getP().restoreWindowNumSwitchMenu();
    }

    private void onHTalkLayoutCancelClick(View view) {
        if (mTalkTypePopWindow != null && mTalkTypePopWindow.isShowing()) {
            mTalkTypePopWindow.dismiss();
        }
    }

    /**
     * Same logic as the other three talk item handlers: without network only a message shows;
     * otherwise the picker closes, an IPS device opens the IPS talk screen through the router when
     * havePermission allows (Bluetooth permission requested first), and any other device requests
     * Bluetooth and asks the presenter to open talk with the item's type. Returns null because the
     * adapter callback expects a Unit-typed result.
     */
    private Unit onHTalkLayoutItemClick(PlayTalkItemBean bean) {
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            showMessage(mContext.getString(R.string.key_general_network_unavailable));
            return null;
        }

        Device dev = DeviceManager.getDevice(bean.uid);
        if (dev.isIpsDevice()) {
            mTalkTypePopWindow.dismiss();
            if (havePermission(dev)) {
                checkBluetoothPermission();
                ARouter.getInstance().build("/deviceManage/IpsTalkActivity").withString("intent_device_uid", bean.uid).navigation(mContext);
            }
        } else {
            mTalkTypePopWindow.dismiss();
            checkBluetoothPermission();
            getP().openTalk(bean.type);
        }
        return null;
    }

    private void onIpSpeakBroadcastCancelClick(View view) {
        if (null != pwIpSpeakBroadcast) {
            pwIpSpeakBroadcast.dismiss();
        }
    }

    /**
     * Builds the same request as the list popup's callback (id 1, ctrl 0, file name); the popup
     * stays open afterwards, and without network only a message is shown.
     */
    private void onIpSpeakBroadcastConfirmClick(QvDeviceAlarmVoiceInfo.File file, Device device, View view) {
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            showMessage(mContext.getString(R.string.key_general_network_unavailable));
            return;
        }

        QvAlarmVoiceInfo alarmVoiceInfo = new QvAlarmVoiceInfo();
        alarmVoiceInfo.setId(1);
        alarmVoiceInfo.setCtrl(0);
        alarmVoiceInfo.setName(file.getName());
        getP().setIpsBroadcast(alarmVoiceInfo, device);
    }

    private void onIpSpeakCancelClick(View view) {
        if (null != pwIpSpeak) {
            pwIpSpeak.dismiss();
        }
    }

    private void onIpsHTalkLayoutCancelClick(View view) {
        if (mTalkTypePopWindow != null && mTalkTypePopWindow.isShowing()) {
            mTalkTypePopWindow.dismiss();
        }
    }

    /**
     * Identical to onHTalkLayoutItemClick; wired to the landscape IPS picker.
     */
    private Unit onIpsHTalkLayoutItemClick(PlayTalkItemBean bean) {
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            showMessage(mContext.getString(R.string.key_general_network_unavailable));
            return null;
        }

        Device dev = DeviceManager.getDevice(bean.uid);
        if (dev.isIpsDevice()) {
            mTalkTypePopWindow.dismiss();
            if (havePermission(dev)) {
                checkBluetoothPermission();
                ARouter.getInstance().build("/deviceManage/IpsTalkActivity").withString("intent_device_uid", bean.uid).navigation(mContext);
            }
        } else {
            mTalkTypePopWindow.dismiss();
            checkBluetoothPermission();
            getP().openTalk(bean.type);
        }
        return null;
    }

    /**
     * Identical to onHTalkLayoutItemClick; wired to the portrait IPS picker.
     */
    private Unit onIpsTalkLayoutItemClick(PlayTalkItemBean bean) {
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            showMessage(mContext.getString(R.string.key_general_network_unavailable));
            return null;
        }

        Device dev = DeviceManager.getDevice(bean.uid);
        if (dev.isIpsDevice()) {
            mTalkTypePopWindow.dismiss();
            if (havePermission(dev)) {
                checkBluetoothPermission();
                ARouter.getInstance().build("/deviceManage/IpsTalkActivity").withString("intent_device_uid", bean.uid).navigation(mContext);
            }
        } else {
            mTalkTypePopWindow.dismiss();
            checkBluetoothPermission();
            getP().openTalk(bean.type);
        }
        return null;
    }

    private void onIpsTalkLayoutCancelClick(View view) {
        if (mTalkTypePopWindow != null && mTalkTypePopWindow.isShowing()) {
            mTalkTypePopWindow.dismiss();
        }
    }

    private void onTalkLayoutCancelClick(View view) {
        if (mTalkTypePopWindow != null && mTalkTypePopWindow.isShowing()) {
            mTalkTypePopWindow.dismiss();
        }
    }

    /**
     * Identical to onHTalkLayoutItemClick; wired to the portrait normal picker.
     */
    private Unit onTalkLayoutItemClick(PlayTalkItemBean bean) {
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            showMessage(mContext.getString(R.string.key_general_network_unavailable));
            return null;
        }

        Device dev = DeviceManager.getDevice(bean.uid);
        if (dev.isIpsDevice()) {
            mTalkTypePopWindow.dismiss();
            if (havePermission(dev)) {
                checkBluetoothPermission();
                ARouter.getInstance().build("/deviceManage/IpsTalkActivity").withString("intent_device_uid", bean.uid).navigation(mContext);
            }
        } else {
            mTalkTypePopWindow.dismiss();
            checkBluetoothPermission();
            getP().openTalk(bean.type);
        }
        return null;
    }

    /**
     * Back arrow shown when preview was opened from playback: every menu dialog is closed first,
     * then the presenter switches back to playback.
     */
    private void onDoLogicalBackClick(View view) {
        disHideSecondMenuDialog();
        getP().previewJumpPlaybackSwitch();
    }

    /**
     * Static because it only reads mainService, which is therefore a static field; the drawer
     * toggles only when the service is set.
     */
    private static void onDoLogicalMenuClick(View view) {
        if (null != mainService) {
            mainService.toggleDrawer();
        }
    }

    /**
     * Title-bar menu button set in initView: besides toggling the drawer it clears the bottom
     * menu's VDP control with an empty string.
     */
    private void onInitViewMenuClick(View view) {
        if (null != mainService) {
            mainService.toggleDrawer();
        }
        getBottomMenu().resetVdpControl("");
    }

    /**
     * Posted 150 ms after each grid load by onCompleteLoadPagedGrid to clear the child double-tap
     * flag that doubleTap sets when the window count is about to change.
     */
    private void disablePagedGridDoubleTap() {
        mPagedGrid.setChildDoubleTap(false);
    }

    /**
     * 折叠屏变化后按新尺寸刷新播放窗口
     */
    private void refreshPagedGridAfterFolding() {
        // Reads the grid's current size, which is why the folding event posts this to the grid
        // instead of calling it directly; the size is stored globally before notifyDataSetChanged
        // rebuilds the windows, and the rebuild gets false while in PTZ mode.
        int width = mPagedGrid.getWidth();
        int height = mPagedGrid.getHeight();
        AppVariate.setPlayWindowWidth(width);
        AppVariate.setPlayWindowHeight(height);
        mPagedGrid.notifyDataSetChanged(!getPlayWindow().isPtzMode());
        mPagedGrid.restoreCurrentPage(getPlayWindow().getCurrentPage());
    }

    private void onResumeBackClick(View view) {
        disHideSecondMenuDialog();
        getP().previewJumpPlaybackSwitch();
    }

    /**
     * Stream filter used by refreshPreview(); keeps only sub-channels with isFishEyeEnable set.
     */
    private static boolean isFishEyeEnabled(SubChannel channel) {
        return channel.isFishEyeEnable;
    }

    /**
     * Same test, used by refreshPreview(String).
     */
    private static boolean hasFishEyeEnabled(SubChannel channel) {
        return channel.isFishEyeEnable;
    }

    /**
     * 收藏通道到所选收藏夹
     */
    private void onFavoriteItemClick(SubChannel channel, BaseQuickAdapter adapter, View view, int position) {
        // A null channel shows a failure message; otherwise the channel is saved into the favorite
        // at the clicked position unless AppDatabase reports it already there. The folder dialog
        // closes in every case.
        if (null == channel) {
            showMessage(R.string.key_floder_shibai);
        } else {
            Favorites favorites = favoritesList.get(position);
            if (AppDatabase.alreadyExisted(favorites, channel)) {    //已存在
                showMessage(R.string.key_share_device_exist);
            } else {
                FavoritesChannel favoritesChannel = new FavoritesChannel(favorites, channel);
                favoritesChannel.save();
                showMessage(R.string.taltalia_key_collection_success);
            }
        }
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    /**
     * Opens the favorite edit flow; after a delete or a rename the list is reloaded from the
     * database and given to the adapter. Returns true so the long press is treated as handled.
     */
    private boolean onFavoriteItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        FavoritesHelper.getInstance().modifyFavorites(
                mContext,
                favoritesList.get(position),
                null,
                new FavoritesHelper.OnModifyFavorite() {
                    @Override
                    public void onDeleteFavorites() {
                        refreshFavoritesData();
                        favoritesAdapter.setNewData(favoritesList);
                    }

                    @Override
                    public void onModifyName() {
                        refreshFavoritesData();
                        favoritesAdapter.setNewData(favoritesList);
                    }
                }
        );
        return true;
    }

    /**
     * 快速预览收藏夹中的全部通道
     */
    private void onFavoriteItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the quick-preview icon reacts. When the favorite has at least one channel, both
        // menus get operateCloseOrPlay(true), choice mode becomes MULTIPLE, the grid is reset to
        // those channels from position 0 and the dialog closes; an empty favorite only shows a
        // message.
        if (null != favoritesAdapter && view.getId() == R.id.iv_quick_preview) {
            Favorites collectionList = favoritesAdapter.getItem(position);
            List<FavoritesChannel> favoritesChannelsList = AppDatabase.getAllFavoritesChannelByFavoritesId(collectionList);
            List<SubChannel> subChannelList = DeviceManager.getSubChannelListFromFavoritesChannelList(favoritesChannelsList, true);
            if (subChannelList.size() > 0) {
                operationListener.operateCloseOrPlay(true);
                mVerticalOperationListener.operateCloseOrPlay(true);
                getP().setDevChoiceMode(ChoiceMode.MULTIPLE);
                initPlayWindowStatus(subChannelList);
                getPlayWindow().setWindowNum(getPlayWindow().getWindowNum(), 0, true, true, -1);
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
            } else {
                showMessage(R.string.play_favorite_empty);
            }
        }
    }

    /**
     * Posted from setFullScreen so it reads the grid size after the mode switch; the size is
     * stored globally, and the grid is rebuilt only when the presenter reports a screen change or
     * full screen is being entered. isRefreshScreen is cleared either way.
     */
    private void refreshPagedGridAfterFullScreen(boolean isFullScreen) {
        int widthh = mPagedGrid.getWidth();
        int height = mPagedGrid.getHeight();
        AppVariate.setPlayWindowWidth(widthh);
        AppVariate.setPlayWindowHeight(height);
        if ((getP() != null && getP().getIsChangeScreen()) || isFullScreen) {
            mPagedGrid.notifyDataSetChanged(!getPlayWindow().isPtzMode());
            mPagedGrid.restoreCurrentPage(getPlayWindow().getCurrentPage());
        }
        if (isRefreshScreen) isRefreshScreen = false;
    }

    /**
     * With more than one window, tapping the selected window toggles the overlays, while tapping
     * another one resets the window-count menu and forces them shown. The presenter then selects
     * the window, and the title shows its channel name, or the plain preview title when the window
     * is empty or all windows are stopped. Both menus' VDP controls are reset.
     */
    private void onPlayWindowClick(ViewGroup parent, int page, int index, int position) {
        if (getPlayWindow().getWindowNum() > 1) {
            if (position == getPlayWindow().getCurrentPosition()) {
                mPagedGrid.getHideOrShowListener().showOrHide();
            } else {
                getP().restoreWindowNumSwitchMenu();
                mPagedGrid.getHideOrShowListener().showOrHide(true);
            }
        }
        getP().clickPlayWindow(page, index, position);
        if (!getPlayWindow().isAllStop()) {
            SubChannel channel = getVideoPlayer().getChannelMap().get(getPlayWindow().getCurrentPosition());
            if (channel != null) {
                setTitleName(channel.getBean().getName(), true);
            } else {
                setTitleName(getString(R.string.key_preview));
            }
        } else {
            setTitleName(getString(R.string.key_preview));
        }
        getBottomMenu().resetVdpControl("");
        getVerticalMenu().resetVdpControl();
    }

    /**
     * Marks the tapped device, scrolls it fully into view and plays its channels.
     */
    private void onHorizontalDeviceItemClick(AdapterView<?> parent, View view, int selectedItemPos, long id) {
        horizonDevListAdapter.selectedItemPos = selectedItemPos;
        horizonDevListAdapter.notifyDataSetChanged();
        scrollHLVToShowItem(parent, view, selectedItemPos);
        selectDevicePlay(selectedItemPos);
    }

    private void onRefreshDeviceListClick(View view) {
        getP().queryDeviceList();
    }

    /**
     * Title-bar collect button: resets VDP controls, leaves PTZ mode, then lets the presenter
     * toggle collecting.
     */
    private void onCollectClick(View view) {
        getBottomMenu().resetVdpControl("");
        AppVariate.isSelectDevice = false;
        exitPtzMode();
        getP().collectSwitch();
    }

    /**
     * On TV devices only a message shows; otherwise the scan screen opens for a result with
     * request code 204.
     */
    private void onAddDeviceClick(View view) {
        if (Constants.isTvDevice) {
            ToastUtils.showL(R.string.key_tv_mode_support);
            return;
        }
        AppVariate.isSelectDevice = false;
        getBottomMenu().resetVdpControl("");
        RouterCenter.INSTANCE.navigationActivityForResult((Activity) mContext, "/qvcode/scan", 204);
    }

    private void dismissAlarmOutDialog(View v) {
        alarmDialog.dismiss();
    }

    /**
     * Refreshes only the first adapter row whose name equals the updated alarm output's name; no
     * match changes nothing.
     */
    private static void refreshAlarmOutItem(AlarmOutputAdapter adapter, QvAlarmOut alarmOut) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            QvAlarmOut mAlarmOut = adapter.getData().get(i);
            String mAlarmOutName = mAlarmOut.getName();
            String name = alarmOut.getName();
            if (mAlarmOutName.equals(name)) {
                adapter.notifyItemChanged(i);
                return;
            }
        }
    }

    /**
     * Forwards the typed password with the window id and the boolean that showEnterPassword was
     * given.
     */
    private void onPasswordEntered(int itemPos, boolean isNewAlarmOut, String pwd) {
        getP().checkUnlockPassword(pwd, itemPos, isNewAlarmOut);
    }

    private void dismissNewAlarmOutDialog(View v) {
        newAlarmOutDialog.dismiss();
    }

    private void dismissNvrSelectDelayWindow(View view) {
        mSelectDelayWindow.dismiss();
    }

    /**
     * Applies a delay chosen in the NVR delay popup. Without network the popup just closes.
     * Otherwise the label is converted with stringToNumDelay and stored as the delay value, status
     * becomes "on" and switchState -1 before the list redraws and the presenter sends the config;
     * the popup closes afterwards.
     */
    private void onNvrDelaySelected(NewAlarmOutInfo.LocalChannel info, NewNvrAlarmOutAdapter
            adapter, String content) {
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            showMessage(R.string.key_general_network_unavailable);
            mSelectDelayWindow.dismiss();
            return;
        }
        info.delay.value = String.valueOf(ConvertUtils.stringToNumDelay(content));
        info.status = "on";
        info.switchState = -1;
        adapter.notifyDataSetChanged();
        getP().setNewNvrAlarmOutConfig(info);
        mSelectDelayWindow.dismiss();
    }

    private void dismissSelectDelayWindow(View view) {
        mSelectDelayWindow.dismiss();
    }

    /**
     * Same steps as onNvrDelaySelected, applied to the IPC channel's nested alarmout object and
     * sent with setNewAlarmOutConfig.
     */
    private void onDelaySelected(NewAlarmOutInfo.Channel info, NewAlarmOutAdapter adapter, String
            content) {
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            showMessage(R.string.key_general_network_unavailable);
            mSelectDelayWindow.dismiss();
            return;
        }
        info.alarmout.delay.value = String.valueOf(ConvertUtils.stringToNumDelay(content));
        info.alarmout.status = "on";
        info.alarmout.switchState = -1;
        adapter.notifyDataSetChanged();
        getP().setNewAlarmOutConfig(info);
        mSelectDelayWindow.dismiss();
    }

    /**
     * Ignore button of the share request: reports refusal for the device's cid and closes the
     * dialog.
     */
    private void onRejectShare(Device device, Dialog dialog, View view) {
        getP().setDeviceShareStatus(device.getCid(), false);
        dialog.dismiss();
    }

    /**
     * Accept button: reports acceptance for the device's cid and closes the dialog.
     */
    private void onAcceptShare(Device device, Dialog dialog, View view) {
        getP().setDeviceShareStatus(device.getCid(), true);
        dialog.dismiss();
    }

    /**
     * The field is replaced with a new list, not refilled, so callers hand the new list to the
     * adapter themselves.
     */
    private void refreshFavoritesData() {
        favoritesList = AppDatabase.getAllFavorites();
    }

    /**
     * Resets the bit-rate label to 0 when the window has no channel, no core or a stopped core; a
     * playing window keeps its value until the next rate callback.
     */
    private void refreshSpeed(int pos) {
        SubChannel channel = getVideoPlayer().getChannelMap().get(pos);
        QvPlayerCore qvPc = getVideoPlayer().getQvPcMap().get(pos);
        if (channel == null || qvPc == null || qvPc.getPlayerState() == QvSdkStatus.PLAYER_STATE_STOP) {
            showFrameRateView(0);
        }
    }

    private void resetPtzButtonState() {
        bottomMenu.resetPtzButtonState();
        mVerticalMenu.resetPtzButtonState();
    }

    private void resetVideoPlayerStatuas() {
        Map<Integer, SubChannel> channelList = getVideoPlayer().getChannelMap();
        for (Map.Entry<Integer, SubChannel> entry : channelList.entrySet()) {
            entry.getValue().setPlayerStatePlaying(-1);
            entry.getValue().setPlayerStateConnecting(-1);
        }
    }

    /**
     * Returns to page 0 in both the window model and the grid, so a new channel list starts on the
     * first page.
     */
    private void restorePagedGridToFirstPage() {
        getPlayWindow().setCurrentPage(0);
        mPagedGrid.restoreCurrentPage(getPlayWindow().getCurrentPage());
    }

    /**
     * The first visible item is scrolled so its left edge lines up; the last visible one by its
     * overflow plus 5 px. Example: currentX 300, item right edge 1100, parent width 1080 gives 300
     * + 20 + 5 = 325. Items in between are already fully shown and are left alone.
     */
    private void scrollHLVToShowItem(AdapterView<?> parent, View view, int position) {
        if (position == hlvDevListView.getFirstVisiblePosition()) {
            int offset = hlvDevListView.getCurrentX() + view.getLeft();
            hlvDevListView.scrollTo(offset);
        } else if (position == hlvDevListView.getLastVisiblePosition()) {
            int offset = hlvDevListView.getCurrentX() + (view.getRight() -
                    parent.getWidth()) + 5;
            hlvDevListView.scrollTo(offset);
        }
    }

    /**
     * Plays every channel listed in the device's service attachment info from position 0; a null
     * device or a null or empty list changes nothing.
     */
    private void selectDevicePlay(int position) {
        Device device = mAllDeviceList.get(position);
        if (device == null) {
            return;
        }

        List<SubChannel> channelList = device.getDeviceServiceAttachmentInfo().getChannelList();
        if (channelList != null && channelList.size() > 0) {
            initPlayWindowStatus(channelList);

            getPlayWindow().setWindowNum(getPlayWindow().getWindowNum(), 0, true, true, -1);
            operationListener.operateCloseOrPlay(true);
            mVerticalOperationListener.operateCloseOrPlay(true);
        }
    }

    /**
     * Wheel callback: sends the direction code for the current core through the presenter.
     */
    private void setPtz(int param) {
        LogUtil.i("setPtz: " + param);
        getP().ptzControl(getCurrentPc(), param);
    }

    /**
     * Wires the two right-hand title-bar icons, collect first and add-device second; skipped while
     * the title bar does not exist.
     */
    private void setTitlebarRightCustomView() {
        CommonTitleBar mTitlebar = this.mTitlebar;
        if (mTitlebar == null) {
            return;
        }

        View view = mTitlebar.getRightCustomView();
        ImageView ivRightFirst = view.findViewById(R.id.titlebar_iv_right_first);
        ivRightFirst.setImageResource(R.drawable.play_preview_selector_bottom_collect);
        ivRightFirst.setOnClickListener(this::onCollectClick);

        ImageView ivRightSecond = view.findViewById(R.id.titlebar_iv_right_second);
        ivRightSecond.setImageResource(R.drawable.selector_add_dev);
        ivRightSecond.setOnClickListener(this::onAddDeviceClick);
    }

    /**
     * Reconciles the saved channel map with the device cache, then applies any channel list passed
     * in the fragment arguments. Channels with a cid are checked in ascending key order: hung-up
     * VDP channels are skipped, the selected window's cid goes to the bottom menu, and a channel
     * is removed when its device is gone, when it has no stored sub-channel and its cctvType is
     * not 3, or when its device is a fish device and the stored channel has fisheye off. Kept
     * channels are refreshed from the stored copy.
     */
    private void updateChannelMapAndPcMap() {
        int num = getVideoPlayer().getChannelMap().keySet().size();
        Integer[] keys = new Integer[num];
        getVideoPlayer().getChannelMap().keySet().toArray(keys);
        Arrays.sort(keys);
        boolean needReset = false;
        for (int i = 0; i < num; i++) {
            Integer key = keys[i];
            SubChannel channel = getVideoPlayer().getChannelMap().get(key);
            if ((channel != null) && !TextUtils.isEmpty(channel.getCid())) {
                if (channel.isVdpHangUp) {
                    continue;
                }

                if (key == getPlayWindow().getCurrentPosition()) {
                    getBottomMenu().cId = channel.getCid();
                }

                Device device = DeviceManager.getDevice(channel.getCid());
                if (device != null) {
                    SubChannel dbChannel = DeviceManager.getSubChannel(device.getCid(), channel
                            .getId());
                    if (dbChannel != null) {
                        if (device.isFishDevice()) {
                            boolean isFishChannel = dbChannel.isFishEyeEnable;
                            // Fish devices only keep fisheye-enabled channels; when the list came
                            // from favorites the user is told once per resume.
                            if (!isFishChannel) {
                                getVideoPlayer().getChannelMap().remove(key);
                                needReset = true;

                                if (AppVariate.isCollectToPreview && isCollectShowTip) {
                                    isCollectShowTip = false;
                                    showMessage(R.string.key_collect_fisheye_mode);
                                }
                            }
                        }

                        channel.refreshServerParamInfo(dbChannel);

                    }
                    else {
                        if (channel.getCctvType() == 3) {
                            channel.setDeviceInfo(device);
                        }
                        else {
                            getVideoPlayer().getChannelMap().remove(key);
                            needReset = true;
                        }
                    }
                }
                else {
                    getVideoPlayer().getChannelMap().remove(key);
                    needReset = true;
                }
            }
        }

        // Renumber the remaining channels from 0
        if (needReset) {
            // Keys are reassigned 0, 1, 2 in the map's iteration order, so {0, 2, 5} becomes {0,
            // 1, 2}; the core map is not renumbered.
            Set<Integer> oldKeySet = getVideoPlayer().getChannelMap().keySet();
            ConcurrentHashMap<Integer, SubChannel> temp = new
                    ConcurrentHashMap<Integer, SubChannel>();
            for (int k : oldKeySet) {
                temp.put(temp.size(), getVideoPlayer().getChannelMap().get(k));
            }
            getVideoPlayer().setChannelMap(temp);
        }

        Bundle bundle = getArguments();
        // Arriving from playback: a non-null "devicelist" replaces the channel map (cleared at the
        // first element) with its channels at 0 to n-1, and missing cores are created with the
        // empty-string constructor.
        if (AppVariate.isPlaybackJumpPreview) {
            if (bundle != null) {
                ArrayList parcelable = bundle.getParcelableArrayList("devicelist");
                if (parcelable != null) {

                    getPlayWindow().setAllStop(false);

                    List<SubChannel> mChannelList = DeviceManager.getSubChannelListFromChannelCardList(parcelable, false);
                    for (int i = 0; i < mChannelList.size(); i++) {
                        if (0 == i) {
                            getVideoPlayer().getChannelMap().clear();
                            getBottomMenu().cId = mChannelList.get(i).getCid();
                        }
                        SubChannel sc = mChannelList.get(i);
                        if (sc != null) {
                            sc.setStop(false);
                            getVideoPlayer().getChannelMap().put(i, sc);
                        }
                        if (null == getVideoPlayer().getQvPcMap().get(i)) {
                            getVideoPlayer().getQvPcMap().put(i, new QvPlayerCore(""));
                        }
                    }
                }
            }
        }
        else {
            ArrayList parcelable;
            // Arriving from the device or alarm pages with a list: one channel switches the window
            // count through the presenter, more than one sets 4 windows, then the channels fill 0
            // to n-1 as above. With no list, a first load or a return by back key or menu moves to
            // the last saved window index.
            if (bundle != null && (parcelable = bundle.getParcelableArrayList("devicelist")) != null) {

                List<SubChannel> mChannelList = DeviceManager
                        .getSubChannelListFromChannelCardList(parcelable, true);
                int size = mChannelList.size();
                if (1 == size) {
                    getP().windowNumChangeSwitch();
                }
                else if (size > 1) {
                    getPlayWindow().setWindowNum(4);
                }

                getPlayWindow().setAllStop(false);
                LogUtil.d(" dev or alarm fragment jump to preview. size = " + mChannelList
                        .size());
                for (int i = 0; i < mChannelList.size(); i++) {
                    if (0 == i) {
                        getBottomMenu().cId = mChannelList.get(i).getCid();
                        getVideoPlayer().getChannelMap().clear();
                    }
                    SubChannel sc = mChannelList.get(i);
                    if (sc != null) {
                        sc.setStop(false);
                        getVideoPlayer().getChannelMap().put(i, sc);
                    }
                    if (null == getVideoPlayer().getQvPcMap().get(i)) {
                        getVideoPlayer().getQvPcMap().put(i, new QvPlayerCore());
                    }
                }
            }
            else {
                if (AppVariate.isFirstLoadPreview || AppVariate.isBackKeyOrMenuToPreview) {
                    AppVariate.isBackKeyOrMenuToPreview = false;
                    getP().moveToDefaultPage(SpUtil.getInstance()
                            .getLastWindowIndex());
                }
            }
        }
        // Clearing the arguments keeps the same list from being applied again on the next
        // onResume.
        if (bundle != null) {
            bundle.clear();
        }
    }

    /**
     * Moves the one shared ptzView into the first child of the cell at windowIndex, full width and
     * as tall as that child, aligned with the rl view. It is detached from its current parent
     * first because a View can only have one parent. A missing cell changes nothing.
     */
    private void updatePtzView(int windowIndex) {
        PlayCellLayout playCellLayout = (PlayCellLayout) getPagedGrid().getChildAtPos
                (windowIndex);
        if (playCellLayout == null) {
            return;
        }

        ViewGroup viewGroup = (ViewGroup) playCellLayout.getChildAt(0);
        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                .LayoutParams.WRAP_CONTENT);
        rl.height = viewGroup.getHeight();
        rl.addRule(RelativeLayout.ALIGN_TOP, R.id.rl);
        ViewGroup parent = (ViewGroup) ptzView.getParent();
        if (parent != null) {
            parent.removeView(ptzView);
        }
        viewGroup.addView(ptzView, rl);
    }

    /**
     * Restores the saved last window count; doubleTap turns a saved 1 into 4 before calling this.
     */
    @Override
    public void backToLastWindowNum() {
        int windowNum = getPlayWindow().getLastWindowNum();
        changeWindowNum(windowNum);
    }

    @Override
    public void changePreviewViewSwitchView() {
        showPlayWindowAddBtnView(getPlayWindow().getCurrentPosition(), true);
    }

    /**
     * Selection is first cleared to -1, then set to the first device index with the channel's cid;
     * a null channel or empty cid leaves nothing selected.
     */
    @Override
    public void changeTopDevBgColor(SubChannel channel) {
        if (channel != null && !TextUtils.isEmpty(channel.getCid())) {
            String cid = (channel.getCid());
            horizonDevListAdapter.changeSelectedItemPos(-1);
            for (int i = 0; i < mAllDeviceList.size(); i++) {
                Device device = mAllDeviceList.get(i);
                if (device != null && cid.equals(device.getCid())) {
                    horizonDevListAdapter.changeSelectedItemPos(i);
                    break;
                }
            }
        }
        else {
            horizonDevListAdapter.changeSelectedItemPos(-1);
        }
    }

    /**
     * Only the menu for the current orientation is refreshed: the bottom menu and its listener in
     * portrait, the vertical menu and its listener in landscape.
     */
    @Override
    public void changeWindowNum(int windowNum) {
        if (ScreenUtils.isPortrait(mContext)) {
            getBottomMenu().refreshWndNum(windowNum);
            operationListener.operateWhichCheck(windowNum);
        }
        else {
            getVerticalMenu().refreshWndNum(windowNum);
            mVerticalOperationListener.operateWhichCheck(windowNum);
        }
    }

    @Override
    public void enableSmartLightView(boolean flag) {
    }

    @Override
    public boolean getNetWorkState() {
        return isNetState;
    }

    /**
     * Reads the title bar's center text, so it reflects whatever setTitleName last wrote.
     */
    @Override
    public String getTitle() {
        return mTitlebar.getCenterTextView().getText().toString();
    }

    /**
     * Runs hideAllDialog, then closes the bottom menu's dialog and popup and hides its PTZ view;
     * used before leaving for playback.
     */
    @Override
    public void disHideSecondMenuDialog() {
        hideAllDialog();
        bottomMenu.dismissDialog(false);
        bottomMenu.dismissPopupWindow();
        bottomMenu.hidePtzView();
    }

    /**
     * Each popup field is null-checked and only dismissed when showing, so this can run before any
     * of them was created; both menus' popups and the PTZ controller's dialog close too.
     */
    @Override
    public void hideAllDialog() {
        LogUtil.i("hideAllDialog");
        dismissPopupWindow();
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        if (alarmDialog != null && alarmDialog.isShowing()) {
            alarmDialog.dismiss();
        }
        if (newAlarmOutDialog != null && newAlarmOutDialog.isShowing()) {
            newAlarmOutDialog.dismiss();
        }
        if (mTalkTypePopWindow != null && mTalkTypePopWindow.isShowing()) {
            mTalkTypePopWindow.dismiss();
        }
        if (unlockDialog != null && unlockDialog.isShowing()) {
            unlockDialog.dismiss();
        }
        if (ptzController != null) {
            ptzController.dismissDialog();
        }

    }

    public void hideHorizontalView() {
        mTitlebar.setVisibility(View.VISIBLE);
        mPagedGrid.getHideOrShowListener().hideHorizonalView();
    }

    /**
     * The image is swapped only for ImageViews; the byte command goes through the presenter for
     * the current window.
     */
    public void executeCloudCommand(final View view, final int resourceId, final byte param) {
        if (view instanceof ImageView) {
            ImageView aiv = (ImageView) view;
            aiv.setImageResource(resourceId);
        }
        getP().executeCloudCommand(param);
    }

    /**
     * Maps the focal length, focus and aperture buttons to commands: flag true sends 4 with the
     * _white image, flag false sends the button's own code (12 to 17) with the _pre image.
     * Example: add_focal_length with flag false sends 12, then with flag true sends 4. Other ids
     * do nothing.
     */
    public void executeCommand(final View view, boolean flag) {
        int id = view.getId();
        if (id == R.id.add_focal_length) {
            if (flag) {
                executeCloudCommand(view, R.drawable.live_btn_largefocallength_white, (byte) 4);
            }
            else {
                executeCloudCommand(view, R.drawable.live_btn_largefocallength_pre, (byte) 12);
            }
        }
        else if (id == R.id.reduce_focal_length) {
            if (flag) {
                executeCloudCommand(view, R.drawable.live_btn_smallfocallength_white, (byte) 4);
            }
            else {
                executeCloudCommand(view, R.drawable.live_btn_smallfocallength_pre, (byte) 13);
            }
        }
        else if (id == R.id.add) {
            if (flag) {
                executeCloudCommand(view, R.drawable.live_btn_farfocus_white, (byte) 4);
            }
            else {
                executeCloudCommand(view, R.drawable.live_btn_farfocus_pre, (byte) 14);
            }
        }
        else if (id == R.id.reduce) {
            if (flag) {
                executeCloudCommand(view, R.drawable.live_btn_nearfocus_white, (byte) 4);
            }
            else {
                executeCloudCommand(view, R.drawable.live_btn_nearfocus_pre, (byte) 15);
            }
        }
        else if (id == R.id.add_aperture) {
            if (flag) {
                executeCloudCommand(view, R.drawable.live_btn_largaperture_white, (byte) 4);
            }
            else {
                executeCloudCommand(view, R.drawable.live_btn_largaperture_pre, (byte) 16);
            }
        }
        else if (id == R.id.reduce_aperture) {
            if (flag) {
                executeCloudCommand(view, R.drawable.live_btn_samallaperture_white, (byte) 4);
            }
            else {
                executeCloudCommand(view, R.drawable.live_btn_samallaperture_pre, (byte) 17);
            }

        }
    }

    @Override
    public BottomMenuPanel getBottomMenu() {
        return bottomMenu;
    }

    public PreviewLayout getLlPreviewLayout() {
        return llPreviewLayout;
    }

    public VerticalMenuLayout getVerticalMenu() {
        return mVerticalMenu;
    }

    public WindowMenuLayout getWindowMenu() {
        return llWindowMenu;
    }

    /**
     * Creates the PTZ controller around the wheel view and routes its events: wheel directions go
     * to setPtz, and preset add, delete, select and thumbnail updates go to the presenter for the
     * current core. A mode change with false requests the preset list; with true it clears the
     * loading indicator.
     */
    public void initPtzController(MyPtzControllerView mpcPtz) {
        ptzController = new PreviewPtzController(mpcPtz);
        // direction codes: 0 up, 1 down, 2 left, 3 right, 4 stop
        CircleWheelView.CircleClickListener circleClickListener = new CircleWheelView.CircleClickListener() {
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
        ptzController.setCircleClickListener(circleClickListener);

        ptzController.setPtzOnItemClickListener(new MyPtzControllerView.OnItemClickListener() {
            @Override
            public void onCallFunction(int type, int start, int speedLever) {
            }

            @Override
            public void onThumbnailUpdate(PTZPresetBean bean) {
                getP().updatePresetThumbnail(getCurrentPc(), bean);
            }

            @Override
            public void onShowDialog() {
                filterPause.filter();
            }

            // Returns the picture the presenter supplies for a new preset of the current core.
            @Override
            public File onPresentAddRequired() {
                return getP().getPresetPhoto(getCurrentPc());
            }

            @Override
            public void onPresentDelete(List<PTZPresetBean> list) {
                getP().deletePreset(getCurrentPc(), list);
            }

            @Override
            public void onPresetSelect(PTZPresetBean bean) {
                getP().setPreset(getCurrentPc(), bean);
            }

            // The keyboard is hidden before the new preset is handed to the presenter.
            @Override
            public void onPresetAdd(PTZPresetBean ptzPresetBean) {
                hideSoftInput();
                getP().addPreset(getCurrentPc(), ptzPresetBean);
            }

            @Override
            public void onModeChange(boolean isPtzMode) {
                LogUtil.i("onModeChange is ptz mode: " + isPtzMode);
                if (!isPtzMode) {
                    getP().getPresetList(getCurrentPc());
                } else {
                    showPTZControlLoading(false);
                }
            }
        });
    }

    /**
     * Binds layout views to fields, builds the PTZ overlay, sets up the title bar and adds a fresh
     * BottomMenuPanel. After a restore, the panel kept in the saved state is found by its
     * simple-name tag and removed first, so only the new one remains. The vertical and window
     * menus are attached to this fragment, and the device strip is 60 dp high when the preview
     * device list is enabled, otherwise the vertical grid margin.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        mTitlebar.bringToFront();
        llPreviewLayout = binding.rlPreview;
        layoutDevList = binding.layoutDevList;
        tvSpeed = binding.tvSpeed;
        bottomMenuLayout = binding.menuLayoutContainer;
        mVerticalMenu = binding.menuVertical.getRoot();
        llWindowMenu = binding.previewLlWindowMenu.getRoot();
        indicator = binding.indicator;
        mpcPtz = binding.mpcView;
        hlvDevListView = binding.hlvDevList;
        progressDev = binding.progressDev;
        ivRefreshDev = binding.ivRefreshDev;
        flTalkTimer = binding.flTalkTimer;
        chTalk = binding.clTalkTimer.chTalker;

        ptzView = new PTZView(getActivity());

        setTitlebarRightCustomView();
        setTitlebar(getString(R.string.key_preview), R.drawable.selector_title_menu, view -> onInitViewMenuClick(view));

        if (savedInstanceState != null) {
            bottomMenu = (BottomMenuPanel) getChildFragmentManager().findFragmentByTag(BottomMenuPanel.class.getSimpleName());
            if (bottomMenu != null) { // 不做该判断，会出现底部多个重复Fragment的panel
                FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
                fragmentTransaction.remove(bottomMenu);
                fragmentTransaction.commit();
                bottomMenu = null;
            }
        }
        bottomMenu = new BottomMenuPanel();
        showFragment(R.id.menu_layout_container, bottomMenu);

        mVerticalMenu.attachFragment(this);
        llWindowMenu.attachFragment(this);

        RelativeLayout.LayoutParams playChannelParam = (RelativeLayout.LayoutParams) layoutDevList.getLayoutParams();
        if(AppConfig.IS_SUPPORT_PREVIEW_DEV_LIST) {
            playChannelParam.height = ConvertUtils.dp2px(getActivity(), 60);
        } else {
            playChannelParam.height = (int)getResources().getDimension(R.dimen.play_paged_grid_margin_top_vertical);
        }
        layoutDevList.setLayoutParams(playChannelParam);
    }

    /**
     * Sizes the title bar to the theme's action bar height plus the status bar: its last child
     * gets the action bar height, its first child the status bar height, and the bar their sum.
     * Example: 168 px plus 72 px gives 240 px. Called when leaving full screen.
     */
    public void invalidateTitleBar() {
        TypedValue typedValue = new TypedValue();
        getActivity().getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true);
        int height = getResources().getDimensionPixelSize(typedValue.resourceId);
        mTitlebar.measure(0, 0);
        RelativeLayout.LayoutParams barParam = (RelativeLayout.LayoutParams) mTitlebar.getLayoutParams();
        int barHeight = height;
        ViewGroup contentParam = mTitlebar;
        View content = contentParam.getChildAt(contentParam.getChildCount() - 1);
        View statusBar = mTitlebar.getChildAt(0);
        RelativeLayout.LayoutParams contentParams = (RelativeLayout.LayoutParams) content.getLayoutParams();
        RelativeLayout.LayoutParams statusBarParams = (RelativeLayout.LayoutParams) statusBar.getLayoutParams();
        contentParams.height = barHeight;
        content.setLayoutParams(contentParams);
        statusBarParams.height = BarUtils.getStatusBarHeight();
        statusBar.setLayoutParams(statusBarParams);
        barParam.height = barHeight + BarUtils.getStatusBarHeight();
        mTitlebar.setLayoutParams(barParam);
    }

    @Override
    public void jumpToFaceDatabaseListView() {

    }

    /**
     * Opens channel selection with request code 100, passing the choice mode, the zero-channel
     * check flag and the current windows' channel cards, and stores the play window and video
     * player in PlayVariate before starting. isSelectingChannel stays true until onActivityResult
     * or onPause clears it.
     */
    @Override
    public void jumpToSelectChannelView(ChoiceMode choiceMode) {
        isSelectingChannel = true;
        getP().setDevChoiceMode(choiceMode);
        AppVariate.isSelectDevice = false;
        Constants.clickAddButton = true;
        Intent intent = new Intent(getActivity(), SelectChannelActivity.class);
        intent.putExtra("choiceMode", choiceMode);
        intent.putExtra("checkZeroChannelAbility", true);
        intent.putParcelableArrayListExtra("selectDevs", (ArrayList<? extends Parcelable>) getVideoPlayer().getChannelCardList());
        PlayVariate.Companion playPlayVariate = PlayVariate.Companion;
        playPlayVariate.setPlayWindow(getPlayWindow());
        playPlayVariate.setVideoPlayer(getVideoPlayer());
        startActivityForResultWithTransition(intent, 100);
    }

    @Override
    public void jumpToSelectFaceDatabaseView(int position) {

    }

    /**
     * Same hand-off for the favorite-channel screen in SINGLE mode; PTZ mode is left first by
     * setting play mode 0 and last window count 1.
     */
    @Override
    public void jumpToSelectFavoriteChannelView() {
        isSelectingChannel = true;
        getP().setDevChoiceMode(ChoiceMode.SINGLE);
        if (getPlayWindow().isPtzMode()) {
            getPlayWindow().setPlayMode(0);
            getPlayWindow().setLastWindowNum(1);
            showPtzModeSwitchView(false);
        }
        Intent intent = new Intent(getActivity(), SelectFavoriteChannelActivity.class);
        intent.putExtra("choiceMode", ChoiceMode.SINGLE);
        PlayVariate.Companion playPlayVariate = PlayVariate.Companion;
        playPlayVariate.setPlayWindow(getPlayWindow());
        playPlayVariate.setVideoPlayer(getVideoPlayer());
        startActivityForResultWithTransition(intent, 100);
    }

    /**
     * Handles results of the selection screens (request 100 with data): code 200 replaces all
     * windows with the chosen channels from position 0, and 201 places one channel into a single
     * window. A 211 result outside that case re-applies the layout and restarts play; anything
     * else resets choice mode to MULTIPLE. isRestart is cleared so the next doLogical does not
     * re-lay out the grid again.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        isSelectingChannel = false;
        isRestart = false;
        if (requestCode == 100 && data != null) {
            List<SubChannel> deviceList = DeviceManager.getSubChannelListFromChannelCardList(data.getParcelableArrayListExtra("selectedDevices"), true);

            boolean integrallyFishEye = data.getBooleanExtra("selectedDevicesHaveFishEye", false);
            if (integrallyFishEye) {
                QvToastUtil.showS(getString(R.string.key_collect_fisheye_mode));
            }

            showBottomMenuEnableState(getP().getBottomMenuEnableState());
            operationListener.operateCloseOrPlay(true);
            mVerticalOperationListener.operateCloseOrPlay(true);

            // An empty selection only resets the title, after the menus were already updated.
            if (deviceList.size() <= 0) {
                setTitleName(getString(R.string.key_preview));
                return;
            }

            if (resultCode == 200) {
                getP().setDevChoiceMode(ChoiceMode.MULTIPLE);
                initPlayWindowStatus(deviceList);
                getPlayWindow().setWindowNum(getPlayWindow().getWindowNum(), 0, true, true, -1);
            } else if (resultCode == 201) {
                getVideoPlayer().getPlayerItemMap().clear();
                getVideoPlayer().getSmartList().clear();
                getVideoPlayer().getSmartLightAbility().clear();
                SubChannel subChannel = deviceList.get(0);
                if (subChannel == null) {
                    return;
                }
                subChannel.setStop(false);
                Device device = DeviceManager.getDevice(subChannel.getCid());
                if (device != null && device.isVdpDevice()) {
                    device.setCurrentChannelNo(subChannel.getId());
                }

                if (getPlayWindow().isAllStop()) {
                    getVideoPlayer().getChannelMap().clear();
                    getPlayWindow().setAllStop(false);
                }

                // In a 1-window layout the target is the last global position, which is the page
                // on screen; otherwise it is the selected window.
                int position;
                if (getPlayWindow().getWindowNum() == 1) {
                    position = getPlayWindow().getLastGlobalPos();
                } else {
                    position = getPlayWindow().getCurrentPosition();
                }

                // Removes the first window already showing this channel (same name, cid and id),
                // or showing any channel of the same VDP device, and stops its core so the channel
                // is not shown twice; a null channel value ends the scan.
                Iterator<Map.Entry<Integer, SubChannel>> iterator = getVideoPlayer().getChannelMap().entrySet().iterator();
                removeWindowBgcView(getPlayWindow().getCurrentPosition());
                while (iterator.hasNext()) {
                    Map.Entry<Integer, SubChannel> channel = iterator.next();
                    int key = channel.getKey();
                    SubDevice next = channel.getValue();
                    if (next == null)
                        break;
                    Device nextDevice = DeviceManager.getDevice(next.getCid());
                    if (nextDevice != null && nextDevice.isVdpDevice() && subChannel.getCid().equals(next.getCid())) {
                        iterator.remove();

                        QvPlayerCore pc = getVideoPlayer().getQvPcMap().get(key);
                        if (pc != null) {
                            showPrivacyModeView(key, false);
                            showPlayWindowAddBtnView(key);
                            removeWindowBgcView(key);
                            clearPlayWindowStateBar(key, -1, -1);
                            getP().stopRecord(key, pc);
                            getP().stopPlayerCore(pc, true);
                        }

                        break;
                    } else if (subChannel.getName().equals(next.getName()) && subChannel.getCid().equals(next.getCid()) && subChannel.getId() == next.getId()) {
                        iterator.remove();

                        QvPlayerCore pc = getVideoPlayer().getQvPcMap().get(key);
                        if (pc != null) {
                            showPrivacyModeView(key, false);
                            showPlayWindowAddBtnView(key);
                            removeWindowBgcView(key);
                            clearPlayWindowStateBar(key, -1, -1);
                            getP().stopRecord(key, pc);
                            getP().stopPlayerCore(pc, true);
                        }
                        break;
                    }
                }
                // The target window's existing core is stopped before setWindowNum reloads the
                // grid at that position.
                getVideoPlayer().setChannel(position, subChannel);
                QvPlayerCore pc = getVideoPlayer().getQvPc(position);
                if (pc != null) {
                    getP().stopRecord(position, pc);
                    getP().stopPlayerCore(pc, true);
                }
                LogUtil.i("device list.size = " + getVideoPlayer().getChannelMap().size() + ";currentPage=" + getPlayWindow().getCurrentPage() + ";position=" + position);
                getPlayWindow().setWindowNum(getPlayWindow().getWindowNum(), position, true, true, mPlayAdapter.pageCount());
            }

        } else if (resultCode == 211) {
            if (getVideoPlayer().getChannelMap() == null) {
                return;
            }
            getPlayWindow().setWindowNum(getPlayWindow().getWindowNum(), getPlayWindow().getCurrentPosition(), true, true, mPlayAdapter.pageCount());
            getP().startPlay();
        } else {
            getP().setDevChoiceMode(ChoiceMode.MULTIPLE);   // 重置选择模式
        }
    }

    /**
     * Runs once the grid has loaded: double tap is switched off after 150 ms, paging is locked in
     * PTZ mode, and in single-window PTZ mode with the bottom PTZ layout the overlay moves into
     * the current window. Playback starts only after the first load and only when the windows were
     * set; a pending screen-change flag is consumed instead of starting.
     */
    @Override
    public void onCompleteLoadPagedGrid(boolean isSetWindowSuccess) {
        mHandler.postDelayed(()-> disablePagedGridDoubleTap(), 150);
        boolean isPtzMode = getPlayWindow().isPtzMode();
        LogUtil.i("Preview onCompleteLoadPagedGrid isPtzMode = " + isPtzMode);
        mPagedGrid.setScrollAble(!isPtzMode);

        if (AppConfig.IS_MOVE_PTZ_BTN_TO_BOTTOM && isPtzMode && getPlayWindow().getWindowNum() == 1) {
            updatePtzView(getCurrentPcGlobalPos());
        }

        if (!AppVariate.isFirstLoadPreview) {
            if (getP().getIsChangeScreen()) {
                getP().setIsChangeScreen(false);
            } else {
                if (isSetWindowSuccess) {
                    getP().startPlay();
                }
            }
        }


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isRestart = false;
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Ignored while not visible or when the uid is missing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceInfoUpdateEvent(MessageDeviceChangeEvent event) {
        if (event == null || TextUtils.isEmpty(event.getUid()) || !isVisible()) {
            return;
        }
        getP().updateDeviceInfo(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceShareCancelEvent(DeviceShareCancelEvent event) {
        if (event == null || TextUtils.isEmpty(event.getUid())) {
            return;
        }
        getP().shareCancel(event.getUid());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoogleVerityLogoutEvent(GoogleVerityHideTipEvent googleVerityHideTipEvent) {
        DeviceManager.mCurrentDevice = null;
    }

    /**
     * Stops every window and drops the cached current device.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoogleVerityTipEvent(GoogleVerityTipEvent googleVerityTipEvent) {
        getP().allStopSwitch(false,false);
        DeviceManager.mCurrentDevice = null;
    }

    /**
     * Only handled while the fragment is not visible; when it is visible the event is dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceInitChangeEvent(MessageDeviceInitChangeEvent event) {
        if (isVisible()) {
            return;
        }
        getP().updateInitDeviceInfo(event.uid);
    }

    /**
     * Only the selected window's device is updated: its disarm state is stored, 0 counts as
     * disarmed, and the arming view is redrawn with isShowOnline as the visitor-share flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceShadowArmingChangeEvent(MessageDeviceShadowArmingChangeEvent event) {
        int currentPosition = getPlayWindow().getCurrentPosition();
        SubChannel subChannel = getVideoPlayer().getChannelMap().get(currentPosition);
        if (subChannel != null && subChannel.getCid().equals(event.uid)) {
            Device device = DeviceManager.getDevice(event.uid);
            if (device != null) {
                device.disarmState = event.state;
                boolean isDisArmed = device.disarmState == 0;
                boolean isVisitorShare = device.isShowOnline();
                refreshDeviceArmingViewState(isDisArmed, isVisitorShare);
            }
        }
    }

    /**
     * When another talk starts the current core stops listening, and when it ends listening
     * restarts; the presenter's audio switch runs in both cases.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageDeviceTalkChangeEvent(MessageDeviceTalkChangeEvent event) {
        if (event.isTalking) {
            QvPlayerCore pc = getCurrentPc();
            pc.stopListen();
            getP().audioSwitch();
        } else {
            QvPlayerCore pc = getCurrentPc();
            pc.startListen();
            getP().audioSwitch();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageFoldingScreenEvent(MessageFoldingScreen event) {
        // Posting defers the refresh until after this event, so the grid is measured at its new
        // size.
        mPagedGrid.post(()-> refreshPagedGridAfterFolding());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageNetworkChangeEvent(MessageNetworkChange event) {
        if (event != null) {
            this.isNetState = event.isEnable();
        }
    }

    /**
     * Hiding a fragment through a transaction does not run onPause or onResume, so they are called
     * here by hand: hiding also stops the watch task, all play and all dialogs, and showing runs
     * onResume.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            showZoomSizeView("", false);
            getP().stopWatchPcPlayStateBackTask();
            showOrHideAllSvPlayView(false);
            onPause();
            getP().stopAllPlay(true, true);
            hideAllDialog();
        } else {
            onResume();
        }
    }

    /**
     * Saves the last preview channels, closes menu popups, lets the screen sleep again and leaves
     * PTZ mode; isSelectingChannel is cleared here as well.
     */
    @Override
    public void onPause() {
        super.onPause();
        getP().saveLastPreviewChannel();
        if(isSelectingChannel) {
            isSelectingChannel = false;
        }
        bottomMenu.hideSecondMenuDialog(false);
        getVerticalMenu().dismissPopView();
        getVerticalMenu().dismissReSetPopView();
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        exitPtzMode();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshBottomMenuEvent(NotifyBottomMenuEvent event) {
        bottomMenu.dismissPopupWindow();
    }

    /**
     * Entry point for every return to preview. After a logout it posts message 1299 to clear all
     * windows and resets the title bar. Then, when this is not the first load or devices are
     * already cached, the channel map is reconciled and doLogical runs at once; on a first load
     * with no devices the list is queried on an io thread and, back on the main thread,
     * preConnect, reconciliation and doLogical follow. Coming from favorites resets the saved
     * preview channel map.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isHidden()) return;
        if (isLogOut) {
            AppVariate.isFirstLoadPreview = true;
            isLogOut = false;
            mHandler.sendEmptyMessageAtTime(1299, 100);
            if (AppVariate.isPlaybackJumpPreview) {
                setTitlebarLeftBtn(R.drawable.publico_selector_btn_back, v -> onResumeBackClick(v));
            } else {
                setTitlebarLeftBtn(R.drawable.selector_title_menu, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mainService != null) {
                            mainService.toggleDrawer();
                        }
                    }
                });

            }
            setTitleName(getString(R.string.key_preview));
        }
        getPlayWindow().getWindowNum();
        PlayIconManager.INSTANCE.setCloseAllStatus(true);
        showVdpMenuType(false);
        showOrHideAllSvPlayView(true);
        if (!AppVariate.isFirstLoadPreview) {
            updateChannelMapAndPcMap();
            doLogical();
        } else { //isFirstLoadPreview
            if (DeviceManager.getDeviceList().size() > 0) {
                updateChannelMapAndPcMap();
                doLogical();
            } else {//第一次登录就进来
                showLoading();
                SdkDeviceCoreHelper.getInstance().queryDeviceList(false, false)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CustomObserver<AppComResult<List<Device>>>(getP()) {
                            @Override
                            public void onCustomNext(@NonNull AppComResult<List<Device>> result) {
                                super.onCustomNext(result);
                                hideLoading();
                                getP().preConnect();
                                updateChannelMapAndPcMap();
                                doLogical();
                            }
                        });
            }
        }

        if (AppVariate.isCollectToPreview) {
            AppVariate.isCollectToPreview = false;
            SpUtil.getInstance().setPreviewChannelMap(null);
        }
        isCollectShowTip = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShadowChangeEvent(MessageDeviceShadowChangeEvent event) {
        getP().updateShadowDeviceInfo(event.uid);
    }

    /**
     * @param page 启动具体子通通道预览相关的逻辑
     */
    @Override
    public void onStartLoadPagedGrid(int page) {
        // The play window page is taken from the paged grid; the presenter takes the window count.
        getPlayWindow().setCurrentPage(mPagedGrid.currentPage());
        getP().preparePcList(getPlayWindow().getWindowNum());
    }

    /**
     * Turns SDK Bluetooth off, hides play views, stops every window's playback, leaves PTZ mode
     * and closes popups.
     */
    @Override
    public void onStop() {
        super.onStop();
        QvOpenSDK.getInstance().setBluetoothEnable(requireActivity().getClass().getSimpleName(),false);
        showOrHideAllSvPlayView(false);
        getP().stopAllPlay(true, true);
        exitPtzMode();
        hideAllDialog();
    }

    /**
     * Copies the refuse flag onto every window whose channel's device is a VDP device.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVDPRefuseEvent(RefuseEvent event) {
        for (Integer channelId : getVideoPlayer().getChannelMap().keySet()) {
            SubChannel subChannel = getVideoPlayer().getChannelMap().get(channelId);
            if (subChannel != null && subChannel.getDevice() != null && subChannel.getDevice().isVdpDevice()) {
                subChannel.isRefuse = event.isRefuse;
            }
        }
    }

    /**
     * Sets isRestart, then picks the window count. From the alarm or device pages or a playback
     * jump (but not from favorites), a playback jump uses AppVariate.previewWindow and other
     * entries use 4; previewWindow is set to 1 first when either one-window flag is set, and those
     * flags are consumed. Otherwise the presenter restores the last preview state.
     */
    @Override
    public void processLogic() {
        super.processLogic();
        isRestart = true;
        if ((AppVariate.isFromAlarmOrDeviceFrg || AppVariate.isPlaybackJumpPreview) && !AppVariate.isCollectToPreview) {//从Alarm/是否从回放跳转来的需要显示窗口
            AppVariate.isFromAlarmOrDeviceFrg = false;
            if (AppVariate.isAlarmToPlayBack || AppVariate.isPlaybackJumpPreviewShowOneWindow) {
                AppVariate.previewWindow = 1;
                AppVariate.isAlarmToPlayBack = false;
                AppVariate.isPlaybackJumpPreviewShowOneWindow = false;
            }
            getPlayWindow().setWindowNum(AppVariate.isPlaybackJumpPreview ? AppVariate.previewWindow : 4);
        } else {
            getP().restoreLastPreviewStateMessage();
        }
    }

    public void refreshDelay() {
        mPagedGrid.getHideOrShowListener().showOrHide(true, true, false);
    }

    /**
     * 刷新窗口(横竖屏弹出的菜单)
     */
    @Override
    public void refreshMenuWindowNum(int windowNum) {
        if (ScreenUtils.isPortrait(mContext)) {
            getBottomMenu().refreshWndNum(windowNum);
        } else {
            getVerticalMenu().refreshWndNum(windowNum);
        }
    }

    /**
     * Re-applies play parameters to every window showing the device, and marks both menus as not
     * paused for each one.
     */
    @Override
    public void refreshModifyPreview(String uid) {
        Device device = DeviceManager.getDevice(uid);
        if (device != null) {
            for (Integer wndNum : getVideoPlayer().getChannelMap().keySet()) {
                SubChannel subChannel = getVideoPlayer().getChannelMap().get(wndNum);
                if (subChannel != null && device.getCid().equals(subChannel.getCid())) {
                    QvPlayerCore playerCore = getVideoPlayer().getQvPcMap().get(wndNum);
                    getP().setPlayParams(wndNum, playerCore, subChannel, false);
                    getBottomMenuOperateListener().operatePauseOrResume(false);
                    getVerticalMenuOperateListener().operatePauseOrResume(false);
                }
            }
        }
    }

    /**
     * 刷新PTZ的列表
     */
    @Override
    public void refreshPresetList(PtzControlBean presetList) {
        ptzController.setPresetBeanList(presetList.reserList);
        ptzController.setPtzResetMode(presetList.model);
        ptzController.setSelectPresetBeanList(presetList.selectBean);
    }

    /**
     * Same restart as refreshModifyPreview for a single window; a null channel or core is passed
     * on as is.
     */
    @Override
    public void replayStart(int windowNum) {
        SubChannel subChannel = getVideoPlayer().getChannelMap().get(windowNum);
        QvPlayerCore playerCore = getVideoPlayer().getQvPcMap().get(windowNum);
        getP().setPlayParams(windowNum, playerCore, subChannel, false);
        getBottomMenuOperateListener().operatePauseOrResume(false);
        getVerticalMenuOperateListener().operatePauseOrResume(false);
    }

    @Override
    public void resetZoomInfo() {
        showZoomSizeView("", false);
    }

    /**
     * Selects the window through the presenter, then opens single channel selection when the
     * window has no core or its core is stopped or ready; a playing window stays as it is.
     */
    @Override
    public void selectSingleChannel(int index) {
        final int channelId = getPlayWindow().getIndex(index);
        getP().clickPlayWindow(getPlayWindow().getCurrentPage(), channelId, index);
        QvPlayerCore playerCore = getVideoPlayer().getQvPcMap().get(index);
        int playState = 0;
        if (playerCore != null) {
            playState = playerCore.getPlayerState();
            LogUtil.i("play state=" + playState);
        }
        // no player, or player stopped / idle: let the user pick a channel
        if (playerCore == null
                || playState == QvSdkStatus.PLAYER_STATE_STOP
                || playState == QvSdkStatus.PLAYER_STATE_READY
        ) {
            jumpToSelectChannelView(ChoiceMode.SINGLE);
        }
    }

    /**
     * After the base placement, the speed label gets a 20 px top margin when it is not positioned
     * above; setFullScreen uses the false form in full screen.
     */
    @Override
    public void setAbove(View view, boolean isPosition) {
        super.setAbove(view, isPosition);
        if (view == null) return;
        if (!isPosition && view == tvSpeed) {
            ((RelativeLayout.LayoutParams) view.getLayoutParams()).topMargin = 20;
        }
    }

    @Override
    public void setCurrentCid() {
        mVerticalOperationListener.setCurrentCid();
        operationListener.setCurrentCid();
    }

    /**
     * Empty windows are left alone.
     */
    void setDeviceStop(int windowNum, boolean isStop) {
        SubChannel channel = getVideoPlayer().getChannelMap().get(windowNum);
        if (channel != null) {
            channel.setStop(isStop);
        }
    }

    /**
     * Fills the folder picker for subChannel: a tap saves into a folder, a long press edits it and
     * the quick-preview icon plays its channels. The adapter is kept in favoritesAdapter so the
     * long-press and child handlers can refresh it.
     */
    public void setFolderList(RecyclerView rvFolders, SubChannel subChannel) {
        refreshFavoritesData();

        favoritesAdapter = new FavoriteAdapter(favoritesList);
        //设置点击事件

        favoritesAdapter.setOnItemClickListener((adapter, view, position) ->
                onFavoriteItemClick(subChannel, adapter, view, position));
        favoritesAdapter.setOnItemLongClickListener((adapter, view, position) ->
                onFavoriteItemLongClick(adapter, view, position));
        favoritesAdapter.setOnItemChildClickListener((adapter, view, position) ->
                onFavoriteItemChildClick(adapter, view, position));
        rvFolders.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvFolders.setHasFixedSize(true);
        rvFolders.setAdapter(favoritesAdapter);
    }

    /**
     * Switches between full-screen and normal layouts. Full screen hides the title bar (kept on
     * pads), indicator and device list, moves the speed label and zoom box, and on a notched
     * screen at 270 degrees shifts the right menu by the notch width (0 at 90 degrees). In PTZ
     * mode the controller's presets are saved per cid with the presenter before the overlay moves
     * between the bottom and vertical menus, so both show the same presets.
     */
    @Override
    public void setFullScreen(boolean isFullScreen) {
        mPagedGrid.getHideOrShowListener().showOrHide(isFullScreen);
        if (isFullScreen) {//点击全屏
            getTitlebar().setVisibility(AppVariate.isPadMode ? View.VISIBLE : View.GONE);
            setAbove(tvSpeed, false);
            tvSpeed.setBackgroundColor(getResources().getColor(R.color.play_bottom_menu_bg_landscape));
            setAbove(indicator, false);
            indicator.setVisibility(View.GONE);
            bottomMenu.dismissPopupWindow();
            layoutDevList.setVisibility(View.GONE);
            int rotation = getActivity().getWindowManager().getDefaultDisplay().getRotation();
            if (rotation == Surface.ROTATION_270) {
                boolean haveNotch = NotchUtil.getScreenType(mContext);
                if (haveNotch) {
                    int width = NotchUtil.getScreenRect(mContext);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llPreviewLayout.getVerticalRightMenu().getLayoutParams();
                    layoutParams.rightMargin = width;
                    llPreviewLayout.getVerticalRightMenu().setLayoutParams(layoutParams);
                }
            } else if (rotation == Surface.ROTATION_90) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llPreviewLayout.getVerticalRightMenu().getLayoutParams();
                layoutParams.rightMargin = 0;
                llPreviewLayout.getVerticalRightMenu().setLayoutParams(layoutParams);
            }
            if (getPlayWindow().isPtzMode()) {
                Mode reserModel = ptzController.getPtzResetMode();
                List<PTZPresetBean> reserList = ptzController.getPresetBeanList();
                List<PTZPresetBean> selectBeanList = ptzController.getSelectPresetBeanList();
                PtzControlBean resetListBean = getP().getDeviceReset(getCurrentPc().getCid());
                // A device with no saved entry gets a new bean so the current presets are still
                // stored.
                if (resetListBean == null) {
                    resetListBean = new PtzControlBean();
                }
                resetListBean.model = reserModel;
                resetListBean.reserList = reserList;
                resetListBean.selectBean = selectBeanList;
                getP().setDeviceReset(getCurrentPc().getCid(), resetListBean);
                ptzController.setVisibility(View.GONE);
                ptzController.dismissDialog();
                mVerticalMenu.showPtzView();
                bottomMenu.hidePtzView();
            }
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.flZoom.getLayoutParams();
            params.topMargin = ConvertUtils.dp2px(mContext, 50);
            binding.flZoom.setLayoutParams(params);
        } else {
            invalidateTitleBar();
            bottomMenuLayout.setVisibility(View.VISIBLE);
            bottomMenu.binding.getRoot().setVisibility(View.VISIBLE);
            getTitlebar().setVisibility(View.VISIBLE);
            indicator.setVisibility(View.GONE);
            setAbove(tvSpeed, true);
            tvSpeed.setBackgroundColor(getResources().getColor(R.color.transparent));
            setAbove(indicator, true);
            mVerticalMenu.dismissPopView();
            layoutDevList.setVisibility(View.GONE);
            if (getPlayWindow().isPtzMode()) {
                Mode reserModel = ptzController.getPtzResetMode();
                List<PTZPresetBean> reserList = ptzController.getPresetBeanList();
                List<PTZPresetBean> selectBeanList = ptzController.getSelectPresetBeanList();
                PtzControlBean resetListBean = getP().getDeviceReset(getCurrentPc().getCid());
                if (resetListBean == null) {
                    resetListBean = new PtzControlBean();
                }
                resetListBean.model = reserModel;
                resetListBean.reserList = reserList;
                resetListBean.selectBean = selectBeanList;
                getP().setDeviceReset(getCurrentPc().getCid(), resetListBean);
                bottomMenu.showPtzView();
            } else {
                bottomMenu.hidePtzView();
            }
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.flZoom.getLayoutParams();
            params.topMargin = ConvertUtils.dp2px(mContext, 20);
            binding.flZoom.setLayoutParams(params);
        }

        // The speed label ends hidden in both modes; only its text color follows the mode.
        tvSpeed.setVisibility(View.GONE);
        hideAllDialog();
        bottomMenu.hideSecondMenuDialog(true);
        if (tvSpeed != null) {
            tvSpeed.setTextColor(isFullScreen ? Color.WHITE : getResources().getColor(R.color.play_play_state_text));
        }
        showSecondMenuView(getP().getSecondMenuType(), !isFullScreen);

        LogUtil.i("currentPage=" + getPlayWindow().getCurrentPage());
        mPagedGrid.post(() -> refreshPagedGridAfterFullScreen(isFullScreen));
        // On a screen change both menus get the window count again and every window with a core is
        // re-laid out.
        if (getP() != null && getP().getIsChangeScreen()) {
            bottomMenu.refreshWndNum(getPlayWindow().getWindowNum());
            mVerticalMenu.refreshWndNum(getPlayWindow().getWindowNum());
            for (int i : getVideoPlayer().getQvPcMap().keySet()) {
                setPlayViewLayout(i);
            }
        }

        if (mFaceComparePopWindow != null && mFaceComparePopWindow.isShowing()) {
            mFaceComparePopWindow.dismiss();
            showFaceMenuPopView();
        }
        LogUtil.i("screen  on scroll");
        bottomMenu.onScroll(0);

    }

    /**
     * Creates the grid adapter and attaches all grid listeners (taps, drag and delete, raw touch
     * for page snapping and PTZ gestures, page changes, left and right swipes for VDP channels),
     * then takes the menus' listeners and sets up the top device list. It must run before anything
     * uses mPlayAdapter or mVerticalOperationListener.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void setListener() {
        mPlayAdapter = new PlayAdapter(getActivity(), this, getPlayWindow(), getVideoPlayer(), this, true, 1);
        mPagedGrid.setAdapter(mPlayAdapter);
        gestureScanner = new GestureDetector(getActivity(), new PlayWindowGestureListener());
        mPagedGrid.setGestureScanner(gestureScanner);
        mPagedGrid.setOnItemClickListener((parent, page, index, position) -> onPlayWindowClick(parent, page, index, position));
        mPagedGrid.setOnGestureDetectorListener(new DragDropGrid.OnGestureDetectorListener() {

            // A window dragged to delete is removed by the presenter and the title falls back to
            // the plain preview title.
            @Override
            public void onDeleted(int position) {
                getP().deleteWindow(position);
                setTitleName(getString(R.string.key_preview));
                removeWindowBgcView(position);
            }

            @Override
            public void onDraggedEnd() {
                getPlayWindow().setChangeWindow(false);
            }

            // Drag start and end toggle the play window's change flag while windows are
            // rearranged.
            @Override
            public void onDraggedStart() {
                getPlayWindow().setChangeWindow(true);
            }

            @Override
            public void onSwapPosition(int targetPos, int sourcePos) {
                getP().swapWindow(targetPos, sourcePos);
            }

            // Finger-up reported by the grid: after a PTZ drag it sends 4 once and hides the
            // direction overlay, sharing the flag with the touch listener so only one of them
            // sends.
            @Override
            public void up() {
                if (isPtzCommandExecute) {//执行过PTZ指令
                    getP().executeCloudCommand((byte) 4);
                    mCurrPtzCmd = 4;
                    isPtzCommandExecute = false;
                    if (ptzView != null) {
                        ptzView.gone();
                    }
                }
            }
        });

        //设置触摸监听事件
        mPagedGrid.setOnTouchListener(new View.OnTouchListener() {
            // mTouchSlop is computed on first use, UpMotionEventTime holds the previous ACTION_UP
            // time for the 200 ms filter, and specialEventUsed holds whether the gesture detector
            // consumed the latest event in PTZ mode.
            private int mTouchSlop;
            int oldScrollX;
            boolean specialEventUsed;

            long UpMotionEventTime = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                int action = event.getAction();

                // A zoomed single window (scale above 1) takes every event, so panning the picture
                // does not page the grid.
                MyGLSurfaceView svPlayView = PlayWindowHelper.getSvPlayView(getCurrentPcGlobalPos(), getPlayWindow());
                if (svPlayView != null && svPlayView.currentScale > 1.0f && getPlayWindow().getWindowNum() == 1) {
                    return true;
                }

                // Only in PTZ mode does the gesture detector see events; outside it the flag is
                // reset.
                if (getPlayWindow().isPtzMode()) {
                    if (gestureScanner != null) {
                        specialEventUsed = gestureScanner.onTouchEvent(event);
                    }
                } else {
                    if (specialEventUsed) {
                        specialEventUsed = false;
                    }
                }
                switch (action) {
                    // Returning true on DOWN keeps the rest of the gesture coming to this
                    // listener.
                    case MotionEvent.ACTION_DOWN://触摸屏幕时刻
                        LogUtil.i("parent on touch down currentPage=" + mPagedGrid.currentPage());
                        return true;
                    case MotionEvent.ACTION_UP: {
                        // Two ACTION_UPs less than 200 ms apart: the second is swallowed and only
                        // refreshes the timestamp.
                        long newUpTime = System.currentTimeMillis();
                        if (newUpTime - UpMotionEventTime < 200) {
                            UpMotionEventTime = newUpTime;
                            return true;
                        }
                        UpMotionEventTime = newUpTime;

                        //如果触摸事件被 扫描事件扩展处理过，该事件 交于 扫描扩展处理函数 处理，己处理的事件 不再交于GLsurfaceview处理
                        if (isPtzCommandExecute) {//执行过PTZ指令
                            getP().executeCloudCommand((byte) 4);
                            mCurrPtzCmd = 4;
                            isPtzCommandExecute = false;
                            if (ptzView != null) {
                                ptzView.gone();
                            }
                        }
                        // In PTZ mode, after a consumed gesture or during a child double tap, no
                        // page snap happens and the detector's result is returned.
                        if (specialEventUsed || mPagedGrid.isChildDoubleTap() || getPlayWindow().isPtzMode()) {
                            return specialEventUsed;
                        }

                        int scrollX = mPagedGrid.getScrollX();

                        // Snap threshold: the system touch slop plus 40 dp, computed once.
                        if (mTouchSlop == 0) {
                            mTouchSlop = ViewConfiguration.get(getActivity()).getScaledTouchSlop()
                                    + ConvertUtils.dp2px(getActivity(), 40);
                        }
                        // oldScrollX is where the current page starts. Example: page 1 on a 1080
                        // px screen gives 1080; with a 150 px threshold a scrollX of 1300 (moved
                        // 220) snaps to page 2 unless page 1 is the last, and 1000 (moved 80)
                        // snaps back to page 1. A move larger than a screen width also snaps back.
                        oldScrollX = getPlayWindow().getCurrentPage() * ScreenUtils.getScreenPointWidth(getActivity());
                        int currentPage = mPagedGrid.currentPage();

                        if (scrollX - oldScrollX >= mTouchSlop && scrollX - oldScrollX <= AppVariate.getScreenWidth()) {
                            currentPage = currentPage < mPlayAdapter.pageCount() - 1 ? currentPage + 1 : currentPage;
                        } else if (oldScrollX - scrollX >= mTouchSlop && oldScrollX - scrollX <= AppVariate.getScreenWidth()) {
                            currentPage = currentPage > 0 ? currentPage - 1 : currentPage;
                        }
                        mPagedGrid.scrollToPage(currentPage, true);
                        return true;
                    }
                }

                // Moves and other actions return false, so the grid's own touch handling scrolls
                // it.
                return false;
            }
        });

        //页面 移动监听事件
        mPagedGrid.setOnPageChangedListener(new OnPageChangedListener() {

            // Before a page change, each position of the page being left that has a core, from
            // windowNum × page up to the next page's start (4 windows leaving page 1 gives 4 to
            // 7), gets a background task. It releases only if pageNo still differs from the
            // current page when it runs: the core is stopped on the main thread, then the play
            // surface and the core-map entry are removed. Swiping back before it runs keeps the
            // cores.
            @Override
            public void onPageHandChangeBefore(int currentPage, int newPage) {//新页面

                int windwosNum = getPlayWindow().getWindowNum();

                int startIndex = windwosNum * currentPage;//老页面
                int endIndex = windwosNum * (currentPage + 1) ;

                getPlayWindow().setCurrentPage(newPage);//更新成新页面

                for (int pos = startIndex; pos < endIndex; pos++) {

                    if (getVideoPlayer().getQvPcMap().containsKey(pos)) {

                        int finalPosition = pos;
                        ThreadPool.getInstance().getDefaultExecutor().execute(new RemovePlayerCoreRunnable(currentPage) {


                            @Override
                            public void run() {
                                if (pageNo != getPlayWindow().getCurrentPage()) {
                                    //在主线程中加入摄像机释放任务
                                    mHandler.post(() -> {
                                        getP().stopPlayerCore(getVideoPlayer().getQvPc(finalPosition));
                                        if (getActivity() != null) {
                                            getActivity().runOnUiThread(() -> {
                                                //释放surfaceView
                                                PlayWindowHelper.removeSvPlayView(finalPosition, getPlayWindow());
                                                getVideoPlayer().getQvPcMap().remove(finalPosition);
                                            });
                                        }
                                    });

                                }
                            }
                        });
                    }
                }
            }

            /**
             * 页面滚动完毕后的回调方法
             */
            @Override
            public void onPageHandChanged(int prePage, int curPage) {

                indicator.setCurrentPage(curPage);//手动设置当前页面

                //滑动页面成功，进行初始化操作
                int windowNum = getPlayWindow().getWindowNum();
                // Example: 9 windows on page 2 start at position 18, and that window becomes the
                // current core and the selected window.
                int startPosition = windowNum * curPage; //startPositon表示从几开始播放

                getPlayWindow().setCurrentPage(curPage);

                //记录全局上次滑动页面
                getPlayWindow().setLastSlidePage(prePage);

                getPlayWindow().setCurrentIndex(0);

                QvPlayerCore qpc = getVideoPlayer().getQvPc(startPosition);//更新当前正在播放的core

                setCurrentPc(qpc);//更新playcontext 显示

                // In 1-window mode the page is the window position, so it is remembered as the
                // last global position; an empty page switches play mode with 2.
                if (windowNum == 1) {
                    //记录1*1预览时的上次预览窗口，即页数
                    getPlayWindow().setLastGlobalPos(curPage);//页面滑动，记录当前预览窗口的最后一次显示值
                    if (qpc == null) {
                        getP().switchPlayMode(2);
                    }
                }

                //每一个页面被滑动后，都要更新当前选中得框，记录的单选位置
                changeSelectedWindowBg(startPosition);
                getPlayWindow().setLastItemPosition(curPage, 0, startPosition);

                //滑动页面成功，进行初始化操作
                getP().correctSubMenuState(false);//页面滑动，刷新菜单
                getP().preparePcList(windowNum);

                getVideoPlayer().setNeedCheckSmartLight(true);//确认开始检查
                refreshSpeed(startPosition);
                showBottomMenuEnableState(getP().getBottomMenuEnableState());

                // Denser layouts wait longer before starting: 16 windows 500 ms, 9 350 ms, 4 250
                // ms, 1 150 ms, any other count 0.
                int delayMills = 0;
                switch (windowNum) {
                    case 16:
                        delayMills = 500;
                        break;
                    case 9:
                        delayMills = 350;
                        break;
                    case 4:
                        delayMills = 250;
                        break;
                    case 1:
                        delayMills = 150;
                        break;
                }
                //延迟启动播放
                mHandler.postDelayed(() -> getP().startPlay(), delayMills);

                SubChannel channel = getVideoPlayer().getChannelMap().get(startPosition);
                if (channel != null) {
                    setTitleName(channel.getBean().getName(), true);
                } else {
                    //重置标题
                    setTitleName(getString(R.string.key_preview));
                }

                if(AppConfig.IS_SUPPORT_PREVIEW_DEV_LIST){
                    changeTopDevBgColor(getVideoPlayer().getChannelMap().get(startPosition));
                }
            }
        });

        // Left and right swipes only act on VDP devices: the shown channel's index in the device's
        // list is found (the last matching id wins, 0 if none), and the neighbour is switched to
        // when it exists. Example: channels [a, b, c] showing b go to a on left and c on right;
        // showing a, left does nothing. With no match, left does nothing and right goes to index
        // 1.
        mPagedGrid.setOnScrollLeftOrRightListener(new OnScrollLeftOrRightListener() {
            @Override
            public void onLeft() {
                QvPlayerCore qvPlayerCore = getCurrentPc();
                if (qvPlayerCore != null) {
                    Device device = DeviceManager.getDevice(qvPlayerCore.getCid());
                    if (device != null && device.isVdpDevice()) {
                        int showChannel = device.getCurrentShowChannel();
                        List<SubChannel> subChannelList = device.getSubChannelList();
                        int index = 0;
                        for (int i = 0; i < subChannelList.size(); i++) {
                            SubChannel subChannel = subChannelList.get(i);
                            if (subChannel.getId() == showChannel) {
                                index = i;
                            }
                        }
                        index--;
                        if ((index >= 0)) {
                            SubChannel subChannel = subChannelList.get(index);
                            getP().channelSwitch(subChannel);
                        }
                    }
                }
            }

            // Mirror of onLeft, moving one index up and stopping at the end of the list.
            @Override
            public void onRight() {
                QvPlayerCore qvPlayerCore = getCurrentPc();
                if (qvPlayerCore != null) {
                    Device device = DeviceManager.getDevice(qvPlayerCore.getCid());
                    if (device != null && device.isVdpDevice()) {
                        int showChannel = device.getCurrentShowChannel();
                        List<SubChannel> subChannelList = device.getSubChannelList();
                        int index = 0;
                        for (int i = 0; i < subChannelList.size(); i++) {
                            SubChannel subChannel = subChannelList.get(i);
                            if (subChannel.getId() == showChannel) {
                                index = i;
                            }
                        }
                        index++;
                        if ((index < subChannelList.size())) {
                            SubChannel subChannel = subChannelList.get(index);
                            getP().channelSwitch(subChannel);
                        }
                    }
                }
            }
        });
        // The menus' listeners are fetched after the grid is set up; many view methods call them
        // without null checks.
        mVerticalOperationListener = mVerticalMenu.getOperationListener();
        mWindowOperationListener = llWindowMenu.getOperationListener();

        //预览 设备列表
        horizonDevListAdapter = new HorizontalDeviceListAdapter(mAllDeviceList, getActivity());
        hlvDevListView.setAdapter(horizonDevListAdapter);
        hlvDevListView.setOnItemClickListener((parent, view, position, id) -> onHorizontalDeviceItemClick(parent, view, position, id));
        ivRefreshDev.setOnClickListener(view -> onRefreshDeviceListClick(view));
    }

    public void setOperationListener(SimpleOperationListener operationListener) {
        this.operationListener = operationListener;
    }

    @Override
    public ImageView setPlayViewLayout(int position) {
        return PlayWindowHelper.setIvPlayView(position, getPlayWindow());
    }

    @Override
    public void setRealtimeOrFluentStatus(boolean isFluent) {
        if (getBottomMenuOperateListener() != null)
            getBottomMenuOperateListener().enableFluent(isFluent);
        if (getVerticalMenuOperateListener() != null)
            getVerticalMenuOperateListener().enableFluent(isFluent);
    }

    /**
     * In landscape only the vertical menu view is updated directly; in portrait both listeners get
     * the counts.
     */
    @Override
    public void setRedBlueLightStatus(HashMap<Integer, Integer> mRedBlueLightNumArr) {
        if (ScreenUtils.isLandscape(getContext())) {
            getVerticalMenu().enableRedBlueLight(mRedBlueLightNumArr);
        } else {
            operationListener.enableRedBlueLight(mRedBlueLightNumArr);
            mVerticalOperationListener.enableRedBlueLight(mRedBlueLightNumArr);
        }
    }

    public void setRefreshScreen(boolean isRefreshScreen){
        this.isRefreshScreen=isRefreshScreen;
    }

    /**
     * 显示报警输出配置对话框
     */
    @Override
    public void showAlarmOutConfigDialog(List<QvAlarmOut> alarmOuts) {
        // A dialog already on screen is left as is. The adapter uses operationListener for toggles
        // and refreshes the changed row by name. In portrait the popup is built with the screen
        // width for both sizes and sits at the bottom; in landscape with the screen height and
        // sits on the left. Outside touches do not close it.
        if (alarmDialog != null && alarmDialog.isShowing()) {
            return;
        }

        LinearLayout dialogView = (LinearLayout) getInflater().inflate(R.layout.play_alarmoutput_dialog, null);
        TextView title = dialogView.findViewById(R.id.tv_alarmoutput_dialog_title);
        title.setText(getString(R.string.taltalia_key_alarmout));
        RecyclerView recyclerView = dialogView.findViewById(R.id.listview_alarmoutput);
        ImageView cancel = dialogView.findViewById(R.id.iv_cancel);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        cancel.setOnClickListener(v -> dismissAlarmOutDialog(v));

        final AlarmOutputAdapter adapter = new AlarmOutputAdapter(R.layout.play_item_alarmoutput,
                alarmOuts);
        adapter.setOperationListener(operationListener);
        recyclerView.setAdapter(adapter);
        adapter.setMenuConfigListener(out -> refreshAlarmOutItem(adapter, out));

        if (ScreenUtils.isPortrait(mContext)) {
            alarmDialog = new BaseBottomPopupWindow(mContext, ScreenUtil.getScreenWidth(mContext), ScreenUtil.getScreenWidth(mContext)) {
                @Override
                public View onCreateContentView() {
                    return dialogView;
                }
            };
            alarmDialog.setPopupGravity(Gravity.BOTTOM);
        } else {
            alarmDialog = new BaseBottomPopupWindow(mContext, ScreenUtil.getScreenHeight(mContext), ScreenUtil.getScreenHeight(mContext)) {
                @Override
                public View onCreateContentView() {
                    return dialogView;
                }
            };
            alarmDialog.setPopupGravity(Gravity.LEFT);
        }

        alarmDialog.setOutSideDismiss(false);
        alarmDialog.setOutSideTouchable(false);
        alarmDialog.show();
    }

    /**
     * A present play context gives both menus operateCloseOrPlay(false); otherwise they get true.
     */
    @Override
    public void showAllStopIconView(boolean hasPlayContext) {
        if (hasPlayContext) {
            operationListener.operateCloseOrPlay(false);
            mVerticalOperationListener.operateCloseOrPlay(false);

        } else {
            operationListener.operateCloseOrPlay(true);
            mVerticalOperationListener.operateCloseOrPlay(true);
        }
    }

    /**
     * 更新所有菜单数据
     */
    @Override
    public void showAllStopSwitchView(boolean playError) {
        // Lets the screen sleep, turns sound, mic and record off in both menus, resets the
        // window-count menu and re-enables smart light (all three supports false) and alarm out.
        getActivity().getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        operationListener.operateSound(false);
        mVerticalOperationListener.operateSound(false);
        operationListener.operateMic(false);
        mVerticalOperationListener.operateMic(false);
        operationListener.operateRecord(false);
        mVerticalOperationListener.operateRecord(false);
        getP().restoreWindowNumSwitchMenu();
        operationListener.enableSmartLight(true, new boolean[3]);
        mVerticalOperationListener.enableSmartLight(true, new boolean[3]);
        operationListener.enableAlarmOut(true);
        mVerticalOperationListener.enableAlarmOut(true);

    }

    @Override
    public void showAndHideZoomInfo(boolean showOrHide) {
        // Shown only when asked and the zoom text is non-empty.
        if (binding != null) {
            binding.flZoom.setVisibility(showOrHide && !TextUtils.isEmpty(binding.tvZoomSize.getText()) ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showBottomMenuEnableState(PreviewMenuEnable menuStatus) {
        // Smart light needs a channel in the selected window for its support array; the other four
        // switches are applied to both menus regardless.
        SubChannel subChannel = getVideoPlayer().getChannelMap().get(getPlayWindow().getCurrentPosition());
        if (subChannel != null) {
            getBottomMenuOperateListener().enableSmartLight(menuStatus.isSmartLightEnable(),
                    subChannel.getSupportArr());
            getVerticalMenuOperateListener().enableSmartLight(menuStatus.isSmartLightEnable(),
                    subChannel.getSupportArr());
        }
        getBottomMenuOperateListener().enableAlarmOut(menuStatus.isAlarmOutEnable());
        getVerticalMenuOperateListener().enableAlarmOut(menuStatus.isAlarmOutEnable());
        getBottomMenuOperateListener().enableivMic(menuStatus.isMicEnable());
        getVerticalMenuOperateListener().enableivMic(menuStatus.isMicEnable());
        getBottomMenuOperateListener().enablePtz(menuStatus.isPtzEnable());
        getVerticalMenuOperateListener().enablePtz(menuStatus.isPtzEnable());
        getBottomMenuOperateListener().enablePlayback(menuStatus.isPlayBackEnable());
        getVerticalMenuOperateListener().enablePlayback(menuStatus.isPlayBackEnable());
    }

    @Override
    public void showBottomMenuEnableStateOpen() {
        // Enables smart light (all supports false), PTZ, alarm out and mic in both menus; playback
        // is left untouched.
        getBottomMenuOperateListener().enableSmartLight(true, new boolean[]{false, false, false});
        getVerticalMenuOperateListener().enableSmartLight(true, new boolean[]{false, false, false});
        getBottomMenuOperateListener().enablePtz(true);
        getVerticalMenuOperateListener().enablePtz(true);
        getBottomMenuOperateListener().enableAlarmOut(true);
        getVerticalMenuOperateListener().enableAlarmOut(true);
        getBottomMenuOperateListener().enableivMic(true);
        getVerticalMenuOperateListener().enableivMic(true);
    }

    @Override
    public void showChannelState(int position, Device device) {
        // Only VDP devices have channel and lock info to show.
        if (device.isVdpDevice()) {
            updateVdpChannelInfo(device);
            updateVdpLockInfo(position, device);
        }
    }

    @Override
    public void showCorridorModeSwitchView(boolean isOneOneMode) {
        PlayIconManager.INSTANCE.setOneOneMode(isOneOneMode);
        getBottomMenuOperateListener().operateCorridorMode(isOneOneMode);
        getVerticalMenuOperateListener().operateCorridorMode(isOneOneMode);
    }

    @Override
    public void showDeviceArmingMenuView(Boolean isShow) {
        if (getBottomMenuOperateListener()!=null)getBottomMenuOperateListener().showArmingView(isShow);
        if (getVerticalMenuOperateListener()!=null)getVerticalMenuOperateListener().showArmingView(isShow);
    }

    @Override
    public void showDirectUnlockState(int state) {
        // State 1 shows loading and any other state hides it; 2 to 6 each show a toast named by
        // its string (success, fail, timeout, busy, password error), and other states show none.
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
            case 6:
                ToastUtils.showS(R.string.key_sdk_password_error);
                break;
        }
    }

    @Override
    public void showEnterPassword(final int videoWindowId, boolean isSwipeDown) {
        // Each call creates a new unlock dialog; the typed password goes to the presenter with
        // videoWindowId and isSwipeDown through onPasswordEntered.
        unlockDialog = new MyUnlockDialog(mContext);
        unlockDialog.setOnUnlockListener(psw -> onPasswordEntered(videoWindowId, isSwipeDown, psw));
        filterPause.filter();
        unlockDialog.show();
    }

    @Override
    public void showFaceMenuPopView() {
    }

    @Override
    public void showFishEyeEnable(Boolean fishEnable) {
        operationListener.showFishEyeEnable(fishEnable);
    }

    @Override
    public void showFishEyeView(DeviceFishEyeSettingResp.Body.Content.Channel channel) {
        operationListener.showFishEyeView(channel);
    }

    @Override
    public void showGetTopDeviceListFailed() {
        hlvDevListView.setVisibility(View.GONE);
        progressDev.setVisibility(View.GONE);
        ivRefreshDev.setVisibility(View.VISIBLE);
    }

    @Override
    public void showGetTopDeviceListSucceed(List<Device> deviceList) {
        // Shows the strip, refills the list from DeviceManager's whole device cache and highlights
        // the device of the selected window.
        ivRefreshDev.setVisibility(View.GONE);
        progressDev.setVisibility(View.GONE);
        hlvDevListView.setVisibility(View.VISIBLE);
        mAllDeviceList.clear();
        mAllDeviceList.addAll(DeviceManager.getDeviceList());
        changeTopDevBgColor(getVideoPlayer().getChannel(getPlayWindow().getCurrentPosition()));
    }

    @Override
    public void showHumanTrackMenuView(Boolean isShow) {
        if (getBottomMenuOperateListener() != null)
            getBottomMenuOperateListener().showHumanTrack(isShow);
        if (getVerticalMenuOperateListener() != null)
            getVerticalMenuOperateListener().showHumanTrack(isShow);
    }

    @Override
    public void showIpsBroadcastEnable(Boolean ipsBroadcastEnable) {
        mVerticalOperationListener.showIpsBroadcastEnable(ipsBroadcastEnable);
        operationListener.showIpsBroadcastEnable(ipsBroadcastEnable);
    }

    @Override
    public void showJumpPlayback(SubChannel subChannel, boolean isFullScreen) {
        // Full screen opens playback for just this channel with default search parameters and
        // disables drawer swipe; otherwise it switches to the playback page and enables drawer
        // swipe. Nothing happens without mainService.
        if (mainService == null) {
            return;
        }

        AppVariate.isSelectDevice = false;
        if (isFullScreen) {
            List<ChannelCard> channels = new ArrayList<>(1);
            channels.add(new ChannelCard(subChannel));
            mainService.switchPlaybackFragment(channels, SearchParam.getDefaultInstance(), "");
            mainService.setDrawerGestureSwipeEnable(false);
        } else {
            mainService.switchFunction(AppVariate.fragmentTagPlayback);
            mainService.setDrawerGestureSwipeEnable(true);
        }
    }

    @Override
    public void showLightAndVoice(Boolean videoSound) {
        if (getBottomMenuOperateListener()!=null)getBottomMenuOperateListener().enableLightAndVoice(videoSound);
        if (getVerticalMenuOperateListener()!=null)getVerticalMenuOperateListener().enableLightAndVoice(videoSound);
    }

    @Override
    public void showNewAlarmOutConfigDialog(NewAlarmOutInfo newAlarmOutInfo) {
        // Builds a two-section alarm-output popup, IPC rows from channelList and NVR rows from
        // localChannelList, each section hidden when its list is null. Tapping a time opens the
        // delay picker (the IPC one behind ClickFilter), and toggling a switch sends the item
        // straight to the presenter. It is sized and placed like the older alarm dialog and is not
        // rebuilt while showing.
        if (newAlarmOutDialog != null && newAlarmOutDialog.isShowing())  {
            return;
        }

        LinearLayout view = (LinearLayout) getInflater().inflate(R.layout.play_new_alarmoutput_dialog, null);
        TextView tv_alarmoutput_dialog_title = view.findViewById(R.id.tv_alarmoutput_dialog_title);
        ImageView iv_close = view.findViewById(R.id.iv_close);
        tv_alarmoutput_dialog_title.setText(getString(R.string.K8976_AlarmOutputControl));

        RecyclerView rlv_alarm_list = view.findViewById(R.id.rv_alarm_output);
        TextView tv_channel_name = view.findViewById(R.id.tv_ipc_name);
        CardView cv_ipc_layout = view.findViewById(R.id.cv_ipc_layout);
        CardView cv_nvr_layout = view.findViewById(R.id.cv_nvr_layout);
        TextView tv_nvr_name = view.findViewById(R.id.tv_nvr_name);
        RecyclerView rlv_alarm_list_nvr = view.findViewById(R.id.rv_alarm_output_nvr);
        tv_channel_name.setText(newAlarmOutInfo.channelName);
        tv_nvr_name.setText(newAlarmOutInfo.deviceName);

        if (newAlarmOutInfo.localChannelList == null) {
            cv_nvr_layout.setVisibility(View.GONE);
        }
        if (newAlarmOutInfo.channelList == null) {
            cv_ipc_layout.setVisibility(View.GONE);
        }

        rlv_alarm_list.setLayoutManager(new LinearLayoutManager(getContext()));
        NewAlarmOutAdapter adapter = new NewAlarmOutAdapter();
        adapter.setNewData(newAlarmOutInfo.channelList);
        rlv_alarm_list.setAdapter(adapter);

        iv_close.setOnClickListener(v -> dismissNewAlarmOutDialog(v));

        adapter.setClickListener(new NewAlarmOutAdapter.OnTimeClickListener() {
            @Override
            public void onClick(@NonNull NewAlarmOutInfo.Channel channel) {
                if (ClickFilter.filter()) {
                    return;
                }
                showSelectDelayPopWindow(channel, adapter);
            }

            @Override
            public void onSwitchState(@NonNull NewAlarmOutInfo.Channel channel) {
                getP().setNewAlarmOutConfig(channel);
            }
        });

        rlv_alarm_list_nvr.setLayoutManager(new LinearLayoutManager(getContext()));
        NewNvrAlarmOutAdapter newNvrAlarmOutAdapter = new NewNvrAlarmOutAdapter();
        newNvrAlarmOutAdapter.setNewData(newAlarmOutInfo.localChannelList);
        rlv_alarm_list_nvr.setAdapter(newNvrAlarmOutAdapter);

        newNvrAlarmOutAdapter.setClickListener(new NewNvrAlarmOutAdapter.OnTimeClickListener() {
            @Override
            public void onClick(@NonNull NewAlarmOutInfo.LocalChannel channel) {
                showNvrSelectDelayPopWindow(channel, newNvrAlarmOutAdapter);
            }

            @Override
            public void onSwitchState(@NonNull NewAlarmOutInfo.LocalChannel channel) {
                getP().setNewNvrAlarmOutConfig(channel);
            }
        });

        if (ScreenUtils.isPortrait(mContext)) {
            newAlarmOutDialog = new BaseBottomPopupWindow(mContext, ScreenUtil.getScreenWidth(mContext), ScreenUtil.getScreenWidth(mContext)) {
                @Override
                public View onCreateContentView() {
                    return view;
                }
            };
            newAlarmOutDialog.setPopupGravity(Gravity.BOTTOM);
        } else {
            newAlarmOutDialog = new BaseBottomPopupWindow(mContext, ScreenUtil.getScreenHeight(mContext), ScreenUtil.getScreenHeight(mContext)) {
                @Override
                public View onCreateContentView() {
                    return view;
                }
            };
            newAlarmOutDialog.setPopupGravity(Gravity.LEFT);
        }
        newAlarmOutDialog.setOutSideDismiss(false);
        newAlarmOutDialog.setOutSideTouchable(false);
        newAlarmOutDialog.show();
    }

    @Override
    public void showNoSupportZeroChannelView() {
        ToastUtils.showS(getString(R.string.taltalia_key_device_zero_not_support));
    }

    /**
     * The delay choices come from splitting delay.range on commas, so "a,b,c" gives three rows,
     * and the current value is converted to its label to preselect it. The popup replaces
     * mSelectDelayWindow.
     */
    public void showNvrSelectDelayPopWindow(NewAlarmOutInfo.LocalChannel localChannel, NewNvrAlarmOutAdapter adapter) {
        View view = getLayoutInflater().inflate(R.layout.play_popup_select_delay_view, null);
        RecyclerView rv = view.findViewById(R.id.rv_delay);
        ImageView iv_close = view.findViewById(R.id.iv_close);

        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        NewAlarmOutDelayAdapter delayAdapter = new NewAlarmOutDelayAdapter();
        delayAdapter.setNewData(Arrays.asList(localChannel.delay.range.split(",")));
        delayAdapter.setSelectDay(ConvertUtils.numDelayToString(localChannel.delay.value));
        rv.setAdapter(delayAdapter);

        iv_close.setOnClickListener(v -> dismissNvrSelectDelayWindow(v));

        delayAdapter.setClickListener(delayTime -> onNvrDelaySelected(localChannel, adapter, delayTime));
        if (ScreenUtils.isPortrait(mContext)) {
            mSelectDelayWindow = new BaseBottomPopupWindow(mContext, ScreenUtil.getScreenWidth(mContext), ScreenUtil.getScreenWidth(mContext)) {
                @Override
                public View onCreateContentView() {
                    return view;
                }
            };
            mSelectDelayWindow.setPopupGravity(Gravity.BOTTOM);
        } else {
            mSelectDelayWindow = new BaseBottomPopupWindow(mContext, ScreenUtil.getScreenHeight(mContext), ScreenUtil.getScreenHeight(mContext)) {
                @Override
                public View onCreateContentView() {
                    return view;
                }
            };
            mSelectDelayWindow.setPopupGravity(Gravity.LEFT);
        }
        mSelectDelayWindow.show();
    }

    public void showOrHide(){
        mPagedGrid.getHideOrShowListener().showOrHide(true);
    }

    @Override
    public void showOrHidePreset(boolean showOrHide) {
        ptzController.setPresetIsShow(showOrHide);
    }

    /**
     * For VDP devices the OSD time format becomes an English-locale formatter in UTC, stored on
     * the device with the OSD channel name; other devices and unknown cids are ignored.
     */
    @Override
    public void showOsdInfo(QvPlayerCore pc, QvDeviceOsdInfo bean) {
        Device device = DeviceManager.getDevice(pc.getCid());
        if (device == null) {
            return;
        }

        if (device.isVdpDevice()) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(bean.getTimeFormat(), Locale.ENGLISH);
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            device.setSimpleDateFormat(simpleDateFormat);
            device.setTvChannel(bean.getChannelName());
        }
    }

    /**
     * One Date per VDP device is created on first use and then reused with each new millisecond
     * time.
     */
    @Override
    public void showOsdTime(QvPlayerCore pc, long time) {
        Device device = DeviceManager.getDevice(pc.getCid());
        if (device == null) {
            return;
        }

        if (device.isVdpDevice()) {
            if (device.getDate() == null) {
                device.setDate(new Date());
            }
            device.getDate().setTime(time);
        }
    }

    @Override
    public void showPTZControlLoading(boolean loading) {
        ptzController.setLoading(loading);
    }

    @Override
    public void showPageIndicatorView(int pageCount, int pageIndex) {
        indicator.initData(pageCount, pageIndex);
    }

    @Override
    public void showPicDialog(String url, CallBackListener1<View> listener) {
        listener.onResult(url, binding.rlPreview);
    }

    /**
     * Type 1 locks paging and drawer swipe, unbinds digital zoom and turns PTZ on; 0 enables zoom
     * on the zoom window; 2 unbinds digital zoom; other types only set paging and drawer. A
     * videoWindowId of 1 turns PTZ off first.
     */
    @Override
    public void showPlayModeSwitchView(int videoWindowId, int type) {
        boolean isMoveZoom = type == 1;
        if (mainService != null) {
            mainService.setDrawerGestureSwipeEnable(!isMoveZoom);
        }
        mPagedGrid.setScrollAble(!isMoveZoom);
        if(videoWindowId == 1){
            showPtzModeSwitchView(false);
        }

        switch (type) {
            case 2:
                unbindAllDigitalZoomView();
                break;

            case 0:
                showZoomSwitchView(getPlayWindow().getZoomPosition(), true);
                break;

            case 1:
                unbindAllDigitalZoomView();
                showPtzModeSwitchView(true);
                break;

            default:
                break;
        }
    }

    @Override
    public void showPlaySwitchView(boolean isShow) {
        mPagedGrid.getHideOrShowListener().operatePauseOrResume(isShow);
        getBottomMenuOperateListener().operatePauseOrResume(isShow);
        getVerticalMenuOperateListener().operatePauseOrResume(isShow);
    }

    @Override
    public void showPresetDataChange() {
        ptzController.dataChange();
    }

    /**
     * Ignored unless pc is the selected window's core, so results for another window do not
     * overwrite the controller.
     */
    @Override
    public void showPresetDelete(QvPlayerCore pc, List<PTZPresetBean> removeBeanList) {
        if (pc != getCurrentPc()) {
            return;
        }
        ptzController.setPresetDeleteBeanList(removeBeanList);
    }

    /**
     * Ignored unless pc is the selected window's core; the list is merged into that cid's saved
     * bean, creating one with an empty selection when none exists.
     */
    @Override
    public void showPresetList(QvPlayerCore pc, List<PTZPresetBean> presetList) {
        if (pc != getCurrentPc()) {
            return;
        }

        PtzControlBean ptzBean = getP().getDeviceReset(pc.getCid());
        if (ptzBean == null) {
            ptzBean = new PtzControlBean();
            ptzBean.selectBean = new ArrayList<>();
        }
        ptzBean.reserList = presetList;
        refreshPresetList(ptzBean);
    }

    @Override
    public void showPrivacyModeMenuView(Boolean isShow) {
        if (getBottomMenuOperateListener()!=null)getBottomMenuOperateListener().showPrivacyMode(isShow);
        if (getVerticalMenuOperateListener()!=null)getVerticalMenuOperateListener().showPrivacyMode(isShow);
    }

    /**
     * Turns the PTZ overlay on or off for the current window (0 when none). Turning off closes
     * menu popups, removes ptzView and re-enables long click. Turning on moves ptzView into the
     * window and, when the window has a device, shows the preset button only for IoT devices
     * supporting presets, and for multi-category IoT devices with more than 7 state entries only
     * when the eighth entry is not 1. Portrait also leaves preset mode and resets PTZ buttons.
     */
    @Override
    public void showPtzModeSwitchView(boolean isShow) {
        if(!isShow){
            dismissPopupWindow();
        }

        if (AppConfig.IS_MOVE_PTZ_BTN_TO_BOTTOM) {
            operationListener.operateCloudMode(isShow);
            mVerticalOperationListener.operateCloudMode(isShow);
        } else {
            mWindowOperationListener.operateCloudMode(isShow);
        }

        // second menu type: 2 = PTZ, 0 = none
        getP().setSecondMenuType(isShow?2:0);
        showSecondMenuView(isShow?2:0,ScreenUtils.isPortrait(mContext));

        ViewGroup view;
        int currentPosition = getCurrentPcGlobalPos() < 0 ? 0 : getCurrentPcGlobalPos();
        if (isShow) {
            updatePtzView(currentPosition);
            if (ScreenUtils.isPortrait(requireContext())) {
                boolean isShowPresetBtn = false;
                Device device = getVideoPlayer().getDevice(currentPosition);
                if (device!=null){
                    // The per-channel PTZ state list is keyed by "cid:channelNo".
                    String cid = getCurrentPc().getCid() + ":" + getCurrentPc().getChannelNo();
                    List<Integer> list = DeviceManager.getInstance().getDeviceEnablePtzStateMap().get(cid);
                    if (device.isIotDevice() && device.getDeviceAbility().isSupportPreset()) {
                        if (device.isMultiIotForCategory() && list != null && list.size() > 7) {
                            isShowPresetBtn = list.get(7) != 1;
                        } else {
                            isShowPresetBtn = true;
                        }
                    }

                    if (ptzController != null)  {
                        ptzController.setHaveMiddleBtn(isShowPresetBtn);
                        ptzController.exitPresetMode();
                    }
                    resetPtzButtonState();
                }
            } else if (ScreenUtils.isLandscape(requireContext())) {
                boolean isShowPresetBtn = false;
                Device device = getVideoPlayer().getDevice(currentPosition);
                if (device!=null){
                    String cid = getCurrentPc().getCid() + ":" + getCurrentPc().getChannelNo();
                    List<Integer> list = DeviceManager.getInstance().getDeviceEnablePtzStateMap().get(cid);
                    if (device.isIotDevice() && device.getDeviceAbility().isSupportPreset()) {
                        if (device.isMultiIotForCategory() && list != null && list.size() > 7) {
                            isShowPresetBtn = list.get(7) != 1;
                        } else {
                            isShowPresetBtn = true;
                        }
                    }

                    if (ptzController != null)  {
                        ptzController.setHaveMiddleBtn(isShowPresetBtn);
                    }
                }
            }
            setPlayViewLayout(currentPosition);

            mPagedGrid.setLongClickEnable(false);
        } else {
            // ptzView is removed from the first child of the cell, where updatePtzView placed it.
            view = (ViewGroup) ((ViewGroup) getPagedGrid().getChildAtPos(currentPosition)).getChildAt(0);

            if (view != null) {
                view.removeView(ptzView);
            }

            mPagedGrid.setLongClickEnable(true);
        }
    }

    @Override
    public void showRecordState(PlayerItem playerItemRaw, boolean isStop) {
    }

    @Override
    public void showRecordView(String msg) {
        ToastUtils.showS(msg);
    }

    @Override
    public void showSecondMenuView(int secondMenuType,boolean isPortrait) {
        if (isPortrait){
            getBottomMenu().showSecondMenuView(secondMenuType);
        }else {
            getVerticalMenu().showSecondMenuView(secondMenuType);
        }
    }

    /**
     * IPC counterpart of the NVR delay picker, reading the range and value from the channel's
     * alarmout; outside touches do not close it.
     */
    public void showSelectDelayPopWindow(NewAlarmOutInfo.Channel channel, NewAlarmOutAdapter channelAdapter) {
        View contentView = getLayoutInflater().inflate(R.layout.play_popup_select_delay_view, null);
        RecyclerView rvDelay = contentView.findViewById(R.id.rv_delay);
        ImageView ivDelayClose = contentView.findViewById(R.id.iv_close);

        rvDelay.setLayoutManager(new LinearLayoutManager(getContext()));
        NewAlarmOutDelayAdapter delayAdapter = new NewAlarmOutDelayAdapter();

        List<String> delayList = Arrays.asList(channel.alarmout.delay.range.split(","));
        delayAdapter.setNewData(delayList);
        String selectDelay = ConvertUtils.numDelayToString(channel.alarmout.delay.value);
        delayAdapter.setSelectDay(selectDelay);
        rvDelay.setAdapter(delayAdapter);

        ivDelayClose.setOnClickListener((v) -> dismissSelectDelayWindow(v));

        delayAdapter.setClickListener((delay) -> onDelaySelected(channel, channelAdapter, delay));

        if (ScreenUtils.isPortrait(mContext)) {
            mSelectDelayWindow = new BaseBottomPopupWindow(mContext, ScreenUtil.getScreenWidth(mContext), ScreenUtil.getScreenWidth(mContext)) {
                @Override
                public View onCreateContentView() {
                    return contentView;
                }
            };
            mSelectDelayWindow.setPopupGravity(Gravity.BOTTOM);
        } else {
            mSelectDelayWindow = new BaseBottomPopupWindow(mContext, ScreenUtil.getScreenHeight(mContext), ScreenUtil.getScreenHeight(mContext)) {
                @Override
                public View onCreateContentView() {
                    return contentView;
                }
            };
            mSelectDelayWindow.setPopupGravity(Gravity.LEFT);
        }
        mSelectDelayWindow.setOutSideDismiss(false);
        mSelectDelayWindow.setOutSideTouchable(false);
        mSelectDelayWindow.show();
    }

    @Override
    public void showSelectedDeviceBgView(int index) {
        horizonDevListAdapter.changeSelectedItemPos(index);
    }

    @Override
    public void showStreamSwitchView(int type) {
        getBottomMenuOperateListener().operateStreamType(type);
        getVerticalMenuOperateListener().operateStreamType(type);
        getBottomMenu().refreshSecondMenuStream(type);
    }

    /**
     * Does nothing when the selected window has no channel or its device is not cached. Portrait
     * uses a default-size bottom popup; landscape a right-side panel 3/8 of the screen wide and
     * full height, so 720 px on a 1920 px wide screen.
     */
    @Override
    public void showTalkDevTypeSelectIpsPopView() {
        SubDevice channel = getVideoPlayer().getChannel(getPlayWindow().getCurrentPosition());
        if ( channel == null )
            return;
        final Device device = DeviceManager.getDevice(channel.getCid());
        if ( device == null )
            return;
        if(ScreenUtils.isPortrait(mContext)){
            mTalkTypePopWindow = new BaseBottomPopupWindow(mContext) {
                @Override
                public View onCreateContentView() {
                    return createIpsTalkLayout(device);
                }
            };
        }else {
            int width = (int)(AppVariate.getScreenWidth() * 3/8.0f);
            mTalkTypePopWindow = new BaseBottomPopupWindow(mContext,width,ScreenUtil.getScreenHeight(mContext)) {
                @Override
                public View onCreateContentView() {
                    return createIpsHTalkLayout(device);
                }
            };
            mTalkTypePopWindow.setPopupGravity(Gravity.RIGHT);
        }
        mTalkTypePopWindow.show();
    }

    /**
     * Same as the IPS version but with the full talk entry list.
     */
    @Override
    public void showTalkDevTypeSelectPopView() {
        SubDevice channel = getVideoPlayer().getChannel(getPlayWindow().getCurrentPosition());
        if ( channel == null )
            return;
        final Device device = DeviceManager.getDevice(channel.getCid());
        if ( device == null )
            return;
        if(ScreenUtils.isPortrait(mContext)){
            mTalkTypePopWindow = new BaseBottomPopupWindow(mContext) {
                @Override
                public View onCreateContentView() {
                    return createTalkLayout(device);
                }
            };
        }else {
            int width = (int)(AppVariate.getScreenWidth() * 3/8.0f);
            mTalkTypePopWindow = new BaseBottomPopupWindow(mContext,width,ScreenUtil.getScreenHeight(mContext)) {
                @Override
                public View onCreateContentView() {
                    return createHTalkLayout(device);
                }
            };
            mTalkTypePopWindow.setPopupGravity(Gravity.RIGHT);
        }
        mTalkTypePopWindow.show();
    }

    @Override
    public void showTalkSwitchView(boolean isOn) {
        getBottomMenuOperateListener().operateMic(isOn);
        getVerticalMenuOperateListener().operateMic(isOn);
        // Turning talk off also stops and hides the talk timer.
        if (!isOn) {
            showTalkTimeSwitchView(false);
        }
    }

    @Override
    public void showTalkTimeSwitchView(boolean isOn) {
        // Both branches set the base to now, so the timer counts from zero each time it is shown.
        if (isOn) {
            flTalkTimer.setVisibility(View.VISIBLE);
            chTalk.setBase(SystemClock.elapsedRealtime());
            chTalk.start();
        } else {
            flTalkTimer.setVisibility(View.GONE);
            chTalk.setBase(SystemClock.elapsedRealtime());
            chTalk.stop();
        }
    }

    @Override
    public void showTitle(String title) {
        // While all windows are stopped the given title is ignored.
        if (getPlayWindow().isAllStop()){
            setTitleName(getString(R.string.key_preview));
        }else {
            setTitleName(title,true);
        }
    }

    @Override
    public void showTopDeviceListLoading() {
        hlvDevListView.setVisibility(View.GONE);
        ivRefreshDev.setVisibility(View.GONE);
        progressDev.setVisibility(View.VISIBLE);
    }

    @Override
    public void showUnlockEnable(Boolean isEnable) {
        mVerticalOperationListener.enableUnLockSwitch(isEnable);
        operationListener.enableUnLockSwitch(isEnable);
    }

    @Override
    public void showUnlockState(int state) {
        getBottomMenuOperateListener().setUnLockState(state);
        getVerticalMenuOperateListener().setUnLockState(state);
    }

    @Override
    public void showVdpMenuType(Boolean isEZDoor) {
        mVerticalOperationListener.showVdpMenuType(isEZDoor);
        operationListener.showVdpMenuType(isEZDoor);
    }

    /**
     * Non-cancelable share request with the checkbox hidden; the text is filled with the device's
     * memo name and device name, and the buttons report refusal or acceptance for its cid.
     */
    @Override
    public void showWaitAcceptShareDialog(Context context, Device device) {
        Dialog dialog = new Dialog(context, R.style.public_dialog_normal);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_checkbox, null);
        TextView content = view.findViewById(R.id.public_tv_content);
        CheckBox cb = view.findViewById(R.id.cb_taltalia_key_noLongerRemind);
        Button btnIgnore = view.findViewById(R.id.public_btn_negative);
        Button btnRemind = view.findViewById(R.id.public_btn_positive);
        cb.setVisibility(View.GONE);
        cb.setChecked(false);
        content.setText(String.format(getString(R.string.key_share_request_info),device.getMemoName(),device.getDeviceName()));
        btnIgnore.setText(R.string.taltalia_key_share_ignore);
        btnRemind.setText(R.string.key_accept);
        btnIgnore.setOnClickListener((v)-> onRejectShare(device, dialog, v));
        btnRemind.setOnClickListener((v)-> onAcceptShare(device, dialog, v));
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        dialog.show();

    }

    @Override
    public void showWindowMenuView(boolean isPlaying) {
        llPreviewLayout.setWindowMenuEnableShow(isPlaying);
        // Not playing also closes both menus' popups.
        if(!isPlaying){
            dismissPopupWindow();
        }
    }

    @Override
    public void showWindowStatus(QvPlayerCore pc, int position) {
    }

    @Override
    public void showZoomSizeView(String zoomSize, boolean visible) {
        // Returns early while no binding exists.
        if (binding == null) return;
        binding.flZoom.setVisibility(visible ? View.VISIBLE : View.GONE);
        binding.tvZoomSize.setText(zoomSize);
    }

    @Override
    public void showZoomSwitchView(int position, boolean isOn) {
        // Zoom and touch on a window's surface are switched together; a window without a surface
        // is skipped.
        MyGLSurfaceView svPlayView = PlayWindowHelper.getSvPlayView(position, getPlayWindow());
        if (svPlayView == null) {
            return;
        }
        svPlayView.setZoomEnabled(isOn);
        svPlayView.setTouchAble(isOn);
    }

    @Override
    public void showalarmVoiceLightSwitchView() {
        // Portrait uses the bottom menu's own view; landscape opens second menu type 4 in the
        // vertical menu.
        if (ScreenUtils.isPortrait(getContext())) {
            getBottomMenu().showalarmVoiceLightSwitchView();
        } else {
            getVerticalMenu().showSecondMenuView(4);
        }
    }

    @Override
    public void stopOperateClose() {
        operationListener.operateClose();
    }

    @Override
    public void switchPlaybackMode(boolean isPlaybackMode) {
        getVerticalMenuOperateListener().switchPlaybackMode(isPlaybackMode);
        getBottomMenuOperateListener().switchPlaybackMode(isPlaybackMode);
    }

    @Override
    public void switchPtzModeView(boolean isPtzModel) {
        ptzController.switchPtzMode(isPtzModel);
    }

    @Override
    public void updatePlayAdapterParam(boolean isDelete, int position) {
        super.updatePlayAdapterParam(isDelete, position);
        // The indicator is refreshed after the base class updates the adapter, so a page count
        // changed by a deletion shows at once.
        showPageIndicatorView(mPlayAdapter.pageCount(), getPlayWindow().getCurrentPage());
    }

    /**
     * Channel info goes only to the bottom menu, while updateVdpLockInfo updates both menus.
     */
    public void updateVdpChannelInfo(Device device) {
        getBottomMenuOperateListener().setCllChannelInfo(device);
        getBottomMenuOperateListener().cllUpdate();
    }

    public void updateVdpLockInfo(int sn, Device device) {
        getBottomMenuOperateListener().setHDirectUnlockMode(device.isQuickUnlock());
        getBottomMenuOperateListener().setLockNum(sn, device);
        getVerticalMenuOperateListener().setHDirectUnlockMode(device.isQuickUnlock());
        getVerticalMenuOperateListener().setLockNum(sn, device);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    //--------------------------------------滑动手势-----------------------------------//
    private class PlayWindowGestureListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * Always reports the double tap as handled; the work is in doubleTap.
         */
        @Override
        public boolean onDoubleTap(MotionEvent event) {
            doubleTap();
            return true;
        }

        /**
         * Only single-pointer drags in PTZ mode moving more than 10 px on an axis are handled;
         * others get the default. A handled drag is consumed even when nothing is sent: the
         * current core must be playing and the drag must start inside ptzView. With no state list
         * for "cid:channelNo" the move is always sent; with one, only when it has more than 6
         * entries and the seventh is 0. isPtzCommandExecute is set either way.
         */
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            LogUtil.i("distanceX=" + distanceX + ";distanceY=" + distanceY);
            if (e1.getPointerCount() != 1
                    || !getP().isPtzMode()
                    || (Math.abs(distanceX) <= 10 && Math.abs(distanceY) <= 10)
            ) {
                return super.onScroll(e1, e2, distanceX, distanceY);
            }
            if (!getP().currentPcIsPlaying() || !ScreenUtils.isTouchPointInView(ptzView, (int) e1.getRawX(), (int) e1.getRawY())) {
                return true;
            }

            String deviceId = getCurrentPc().getCid() + ":" + getCurrentPc().getChannelNo();
            List<Integer> list = DeviceManager.getInstance().getDeviceEnablePtzStateMap().get(deviceId);
            if (list == null) {
                handlePtzOperation(getCurrentPc().getPtzProtocol(), distanceX, distanceY);
            } else {
                if (list.size() > 6 && list.get(6) == 0) {
                    handlePtzOperation(getCurrentPc().getPtzProtocol(), distanceX, distanceY);
                }
            }
            isPtzCommandExecute = true;
            return true;
        }

        /**
         * Returns true so the confirmed tap counts as consumed by the detector.
         */
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            LogUtil.i("onSingleTapConfirmed");
            return true;
        }

        /**
         * Turns a scroll delta into a direction. distanceX and distanceY are previous minus
         * current position, so negative distanceX is a drag right and negative distanceY a drag
         * down. t is the smaller component over the larger: up to 0.404 is straight, above that up
         * to 1 diagonal. Example: distanceX -20, distanceY 5 gives t 0.25, a right move (3);
         * distanceX -20, distanceY 12 gives 0.6, right-up (7).
         */
        private void handlePtzOperation(int protocol, final float distanceX, final float distanceY) {
            if (Math.abs(distanceX) >= Math.abs(distanceY)) {//x轴上的移动
                float t = Math.abs(distanceY) / Math.abs(distanceX);
                if (distanceX <= 0) {
                    if (0 < t && t <= 0.404f) {
                        LogUtil.i("---右");
                        // Straight commands are sent only when they differ from mCurrPtzCmd, but
                        // ptzView is redrawn on every event; diagonal commands are sent on every
                        // event and leave mCurrPtzCmd unchanged.
                        if (mCurrPtzCmd != 3) {
                            mCurrPtzCmd = 3;    //ptz右
                            getP().executeCloudCommand((byte) 3);
                        }
                        ptzView.changePtzViewForRight();
                        return;
                    }
                    // With protocol 1, drags that are not near straight send nothing.
                    if (protocol == 1) {
                        return;
                    }
                    if (0.404f < t && t <= 1f) {
                        if (distanceY > 0) {
                            LogUtil.i("---右上");
                            getP().executeCloudCommand((byte) 7);
                            ptzView.changePtzViewForRightTop();
                        } else if (distanceY < 0) {
                            getP().executeCloudCommand((byte) 8);
                            LogUtil.i("---右下");
                            ptzView.changePtzViewForRightBottom();
                        }
                        return;
                    }
                } else {
                    if (0 < t && t <= 0.404f) {
                        LogUtil.i("---左");
                        if (mCurrPtzCmd != 2) {
                            mCurrPtzCmd = 2;
                            getP().executeCloudCommand((byte) 2);
                        }
                        ptzView.changePtzViewForLeft();
                        return;
                    }
                    if (protocol == 1) {
                        return;
                    }
                    if (0.404f < t && t <= 1f) {
                        if (distanceY > 0) {
                            getP().executeCloudCommand((byte) 5);
                            ptzView.changePtzViewForLeftTop();
                            LogUtil.i("---左上");
                        } else if (distanceY < 0) {
                            getP().executeCloudCommand((byte) 6);
                            LogUtil.i("---左下");
                            ptzView.changePtzViewForLeftBottom();
                        }
                        return;
                    }
                }
            } else {//y轴上的移动
                // Vertical case mirrors the horizontal one with the axes swapped. Example:
                // distanceY 15, distanceX -3 gives t 0.2, an up move (0).
                float t = Math.abs(distanceX) / Math.abs(distanceY);
                if (distanceY <= 0) {
                    if (0 < t && t <= 0.404f) {
                        LogUtil.i("---下");
                        if (mCurrPtzCmd != 1) {
                            mCurrPtzCmd = 1;
                            getP().executeCloudCommand((byte) 1);
                        }
                        ptzView.changePtzViewForBottom();
                        return;
                    }
                    if (protocol == 1) {
                        return;
                    }
                    if (0.404f < t && t <= 1f) {
                        if (distanceX > 0) {
                            LogUtil.i("---左下");
                            getP().executeCloudCommand((byte) 6);
                            ptzView.changePtzViewForLeftBottom();
                        } else if (distanceX < 0) {
                            LogUtil.i("---右下");
                            getP().executeCloudCommand((byte) 8);
                            ptzView.changePtzViewForRightBottom();
                        }
                        return;
                    }
                } else {
                    if (0 < t && t <= 0.404f) {
                        LogUtil.i("---上");

                        if (mCurrPtzCmd != 0) {
                            mCurrPtzCmd = 0;
                            getP().executeCloudCommand((byte) 0);
                        }
                        ptzView.changePtzViewForTop();
                        return;
                    }
                    if (protocol == 1) {
                        return;
                    }
                    if (0.404f < t && t <= 1f) {
                        if (distanceX > 0) {
                            LogUtil.i("---左上");
                            getP().executeCloudCommand((byte) 5);
                            ptzView.changePtzViewForLeftTop();
                        } else if (distanceX < 0) {
                            LogUtil.i("---右上");
                            getP().executeCloudCommand((byte) 7);
                            ptzView.changePtzViewForRightTop();
                        }
                        return;
                    }
                }
            }
        }


        /**
         * Selects the tapped window's core first and only acts in play mode 2. In a 1-window
         * layout a stopped window returns to the last window count (4 if that was 1) and a playing
         * one stays. In a multi-window layout the tapped window becomes a single window, its play
         * mode switched to 0 first if playing, and the last count is set to 1. When the count will
         * change the grid's double-tap flag is set; onCompleteLoadPagedGrid clears it 150 ms after
         * the next load.
         */
        private void doubleTap() {
            int currentPosition = getPlayWindow().getCurrentPosition();
            LogUtil.i("onDoubleTap currentPosition = " + currentPosition);
            setCurrentPc(getVideoPlayer().getQvPcMap().get(currentPosition)); // 将当前窗口切换到我们双击的窗口上
            if (getPlayWindow().getPlayMode() != 2) {
                return;
            }
            if (getPlayWindow().getWindowNum() == 1) {//当前是1画面
                if (getP().currentPcIsPlaying()) {
                    return;
                }
                if ( getPlayWindow().getLastWindowNum() != getPlayWindow().getWindowNum() ) {
                    mPagedGrid.setChildDoubleTap ( true );
                }
                if (getPlayWindow().getLastWindowNum() == 1) {
                    getPlayWindow().setLastWindowNum(4);
                }
                backToLastWindowNum();
            } else { // 之前是多画面,双击选中窗口局部放大
                if ( getPlayWindow().getLastWindowNum() != getPlayWindow().getWindowNum() ) {
                    mPagedGrid.setChildDoubleTap ( true );
                }
                if (getP().currentPcIsPlaying()) {
                    getP().switchPlayMode(0, currentPosition);
                }
                changeWindowNum(1);
                getPlayWindow().setLastWindowNum(1);
            }
        }
    }
}
