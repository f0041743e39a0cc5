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

@Route(path = "/play/preview")
public class PreviewFragmentQv extends PlayWindowBaseFragmentQv<PlayFragmentPreviewQvBinding, PreviewPresenterQv>implements PreviewContractQv.View {
    public static final int SCROLL_CONTROL_CLOUD_FLAG = 10;
    public static final float DEGREE_ORIGIN = 0.0F;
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
    private byte mCurrPtzCmd = 4;
    private boolean isRestart = false;
    public QvPlayerCore ipsQvPlayCore;
    private GestureDetector gestureScanner;
    private BaseBottomPopupWindow alarmDialog;
    private Dialog alertDialog;
    private BaseBottomPopupWindow pwIpSpeak;
    private BottomItemPopupWindow mFaceComparePopWindow;
    private BaseBottomPopupWindow mSelectDelayWindow;
    private boolean isPtzCommandExecute = false;
    public boolean plan = false, preset = false, more = false;
    private BaseBottomPopupWindow mTalkTypePopWindow;
    private MyUnlockDialog unlockDialog;
    private BaseBottomPopupWindow pwIpSpeakBroadcast;
    private BottomMenuPanel bottomMenu;
    private BaseBottomPopupWindow newAlarmOutDialog;
    private PreviewPtzController ptzController;
    Chronometer chTalk;
    private FrameLayout flTalkTimer;
    private FavoriteAdapter favoritesAdapter;
    private List<Favorites> favoritesList;
    private HorizontalDeviceListAdapter horizonDevListAdapter = null;
    private List<Device> mAllDeviceList = new ArrayList<>();
    private QvClickFilter filterPause = new QvClickFilter(500);
    private boolean isLogOut = false;
    private boolean isRefreshScreen = false;
    private SimpleOperationListener mWindowOperationListener;
    private boolean isNetState = true;
    private boolean isCollectShowTip = true;

    /**
     * An anonymous Handler built with the no-arg constructor binds to the creating thread's Looper
     * and keeps a reference to this fragment while messages are pending.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1299) {
                // stop and clear every preview window
                getP().clearAllView();
                // The channel map is cleared last, so it is still filled while the presenter stops
                // channels and players. The page indicator is reset to a single page before that.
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
        // Uses the presenter's current support array. The two-argument overload lets callers pass
        // their own.
        showSmartLightSwitchView(position, getP().getSupportArr());
    }

    @Override
    public void showSmartLightSwitchView(int position, boolean[] supportArr) {
        // Bottom and vertical menus are updated together so both orientations show the same light
        // state.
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
     * EventBus delivers this on the main thread. Clearing mCurrentDevice here means later lookups
     * through DeviceManager.mCurrentDevice see null until a device is set again.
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
     * Collection.stream() needs API level 24 (Android N), hence the annotation. This overload
     * rebuilds every window from the current player's device.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void refreshPreview() {
        SubChannel ipcChannel;
        Device device = DeviceManager.getDevice(getCurrentPc().getCid());
        // The channel map is cleared first, so if the device lookup returns null, no window keeps
        // a channel.
        PreviewFragmentQv.this.getVideoPlayer().getChannelMap().clear();
        if (device != null) {
            // Filtered channels are keyed 0..n-1 in list order. For example, three matching
            // channels fill keys 0, 1 and 2.
            List<SubChannel> subChannels = device.getSubChannelList().stream()
                    .filter(subChannel -> filterRefreshChannel(subChannel))
                    .collect(Collectors.toList());
            for (int i = 0; i < subChannels.size(); i++) {
                // The first channel in the filtered list sets the bottom menu's cId.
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
                // Existing player cores at a key are reused. A new core is created only where the
                // key has none.
                QvPlayerCore qvPlayerCore = PreviewFragmentQv.this.getVideoPlayer().getQvPcMap().get(i);
                if (qvPlayerCore == null) {
                    PreviewFragmentQv.this.getVideoPlayer().getQvPcMap().put(i, new QvPlayerCore());
                }
                // doLogical runs once per channel, inside the loop, not once after it.
                doLogical();
            }
        }
    }

    @Deprecated
    @Override
    public void showFrameRateView(int byteSpeed, int frameSpeed) {
        // Skipped while the fragment is detached or hidden, or before tvSpeed is bound.
        if (isAdded() && !isHidden() && tvSpeed != null) {
            String text = getString(R.string.speed, byteSpeed, frameSpeed);
            // Text is set only when it changes, so repeated rate callbacks with the same value do
            // not reset the view.
            if (!tvSpeed.getText().toString().equals(text)) {
                tvSpeed.setText(text);
            }
        }
    }

    @Override
    public void showFrameRateView(int speed) {
        if (isAdded() && !isHidden() && tvSpeed != null) {
            String text = getString(R.string.preview_stream_bit_rate, speed);
            if (!tvSpeed.getText().toString().equals(text)) {
                tvSpeed.setText(text);
            }
        }
    }

    @Override
    public void showIpsVoiceView(List<QvDeviceAlarmVoiceInfo.File> mNameList, Device device) {
        // A null or empty list shows no popup and leaves pwIpSpeak as it was.
        if (null == mNameList || mNameList.isEmpty()) {
            return;
        }
        // The content view is built when the popup asks for it. Each call replaces pwIpSpeak with
        // a new window.
        pwIpSpeak = new BaseBottomPopupWindow(mContext) {
            @Override
            public View onCreateContentView() {
                return createIpSpeakDeviceVoiceView(mNameList, device);
            }
        };
        pwIpSpeak.show();
    }

    public void showIpsVoiceView(QvDeviceAlarmVoiceInfo.File file, Device device) {
        if (file == null) {
            return;
        }
        // A null file returns early. Otherwise pwIpSpeakBroadcast is replaced on every call.
        pwIpSpeakBroadcast = new BaseBottomPopupWindow(mContext) {
            @Override
            public View onCreateContentView() {
                return createIpSpeakDeviceOpenVoiceView(file, device);
            }
        };
        pwIpSpeakBroadcast.show();
    }

    private View createIpSpeakDeviceVoiceView(List<QvDeviceAlarmVoiceInfo.File> mNameList, Device device) {
        DmPopwindowIpspeakBroadcastBinding binding = DmPopwindowIpspeakBroadcastBinding.inflate(LayoutInflater.from(mContext), null, false);
        binding.tvTitle.setText(mContext.getString(R.string.K9097_Broadcast));
        binding.btSave.setText(mContext.getString(R.string.key_cancel));
        binding.btSave.setOnClickListener(view -> onVoiceListCancelClick(view));
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // 创建 linkDeviceBroadcastAdapter 并传入回调方法
        linkDeviceBroadcastAdapter broadcastAdapter = new linkDeviceBroadcastAdapter(mNameList, "",
                file -> {
                    // With no network, only a message is shown and no broadcast request is sent.
                    // The callback returns null on both paths.
                    if (!NetworkUtils.isNetworkAvailable(mContext)) {
                        showMessage(mContext.getString(R.string.key_general_network_unavailable));
                        return null;
                    }
                    QvAlarmVoiceInfo alarmVoiceInfo = new QvAlarmVoiceInfo();
                    alarmVoiceInfo.setId(1);
                    alarmVoiceInfo.setCtrl(0);
                    // Only the selected file's name is taken from the list item.
                    alarmVoiceInfo.setName(file.getName());
                    getP().setIpsBroadcast(alarmVoiceInfo, device);
                    return null;
                }
        );
        binding.rvMain.setLayoutManager(layoutManager);
        binding.rvMain.setAdapter(broadcastAdapter);
        return binding.getRoot();
    }

    private View createIpSpeakDeviceOpenVoiceView(QvDeviceAlarmVoiceInfo.File name, Device device) {
        DmPopwindowIpspeakVoiceBinding binding = DmPopwindowIpspeakVoiceBinding.inflate(LayoutInflater.from(mContext), null, false);
        binding.tvTitle.setText(mContext.getString(R.string.K9097_Broadcast));
        binding.btSave.setText(mContext.getString(R.string.key_cancel));
        binding.btSave.setOnClickListener(view -> onOpenVoiceCancelClick(view));
        binding.ivBroadcast.setOnClickListener(view -> onOpenVoiceBroadcastClick(name, device, view));

        return binding.getRoot();
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void refreshPreview(String cId) {
        Device device = DeviceManager.getDevice(cId);
        Iterator<Integer> iterator = PreviewFragmentQv.this.getVideoPlayer().getChannelMap().keySet().iterator();
        while (iterator.hasNext()) {
            Integer next = iterator.next();
            SubChannel subChannel = PreviewFragmentQv.this.getVideoPlayer().getChannelMap().get(next);
            // A window is removed from the map even if it has no player core. In that case nothing
            // is stopped and no add button is shown.
            if (subChannel != null && cId.equals(subChannel.getCid())) {
                QvPlayerCore qvPlayerCore = PreviewFragmentQv.this.getVideoPlayer().getQvPcMap().get(next);
                if (qvPlayerCore != null) {
                    showPlayWindowAddBtnView(next);
                    removeWindowBgcView(next);
                    getP().stopRecord(next, qvPlayerCore);
                    getP().stopPlayerCore(qvPlayerCore, true);
                }
                // Removing through the key-set iterator removes the mapping from the
                // ConcurrentHashMap itself.
                iterator.remove();
                break;
            }
        }
        if (device != null) {
            List<SubChannel> subChannels = device.getSubChannelList().stream()
                    .filter(subChannel -> filterRefreshCidChannel(subChannel))
                    .collect(Collectors.toList());
            ConcurrentHashMap<Integer, SubChannel> channelMap = PreviewFragmentQv.this.getVideoPlayer().getChannelMap();
            ConcurrentHashMap<Integer, QvPlayerCore> qvPcMap = PreviewFragmentQv.this.getVideoPlayer().getQvPcMap();
            for (SubChannel channel : subChannels) {
                // indexOf gives the channel's position in the filtered list. That position is the
                // preferred key, and it moves up when the key is taken.
                int index = subChannels.indexOf(channel);
                // Linear probe for the next free key. For example, with keys 0 and 1 taken and
                // index 0, it tries 1, then 2, and stores at 2.
                if (channelMap.containsKey(index)) {
                    int freeIndex = index + 1;
                    while (channelMap.containsKey(freeIndex)) {
                        freeIndex++;
                    }
                    channelMap.put(freeIndex, channel);
                } else {
                    channelMap.put(index, channel);
                }
                // The player-core map is probed on its own, starting from the same index. A new
                // core is always added here and existing cores are never replaced.
                if (qvPcMap.containsKey(index)) {
                    int freeIndex = index + 1;
                    while (qvPcMap.containsKey(freeIndex)) {
                        freeIndex++;
                    }
                    qvPcMap.put(freeIndex, new QvPlayerCore());
                } else {
                    qvPcMap.put(index, new QvPlayerCore());
                }
                // Only the channel at list position 0 updates the bottom menu cId.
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

    private void checkBluetoothPermission() {
        // Bluetooth is enabled in the SDK only after the permission is granted. The key is the
        // context's simple class name. A permanent denial does nothing.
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

    @NonNull
    private View createHTalkLayout(Device device) {
        int currentPosition = getPlayWindow().getCurrentPosition();
        getVideoPlayer().getChannel(currentPosition);
        View mLocalPlaybackView = getLayoutInflater().inflate(R.layout.play_popwindow_talk_h, null);
        RecyclerView rvMain = mLocalPlaybackView.findViewById(R.id.rv_main);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        TextView tvItem3 = mLocalPlaybackView.findViewById(R.id.tv_item_3);
        tvItem3.setOnClickListener(view1 -> onHTalkItem3Click(view1));

        List<PlayTalkItemBean> list = new ArrayList<>();
        if (device.getDeviceAbility().isSupportDeviceIntercom()) {
            list.add(new PlayTalkItemBean(getString(R.string.preview_xvr), device.getCid(), 1));
        }
        // The IP channel entry is added only when passageway intercom is not supported.
        if (!device.getDeviceAbility().isSupportPassagewayIntercom()) {
            list.add(new PlayTalkItemBean(getString(R.string.taltalia_key_preview_ip_channel), device.getCid(), 0));
        }
        List<String> linkList = device.getLinkList();
        // Linked IDs that DeviceManager cannot resolve are skipped, so the list can be shorter
        // than the link list.
        for (String deviceId : linkList) {
            Device device1 = DeviceManager.getDevice(deviceId);
            if (device1 != null) {
                PlayTalkItemBean talkItemBean = new PlayTalkItemBean(device1.getDeviceName(), device1.getCid(), -1);
                list.add(talkItemBean);
            }
        }
        PreviewDeviceTalNvrAdapter previewDeviceNvrAdapter = new PreviewDeviceTalNvrAdapter(list, "", item -> onHTalkItemClick(item));
        rvMain.setLayoutManager(layoutManager);
        rvMain.setAdapter(previewDeviceNvrAdapter);

        return mLocalPlaybackView;
    }

    @NonNull
    private View createIpsHTalkLayout(Device device) {
        int currentPosition = getPlayWindow().getCurrentPosition();
        getVideoPlayer().getChannel(currentPosition);
        View mLocalPlaybackView = getLayoutInflater().inflate(R.layout.play_popwindow_talk_h, null);
        RecyclerView rvMain = mLocalPlaybackView.findViewById(R.id.rv_main);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        TextView tvItem3 = mLocalPlaybackView.findViewById(R.id.tv_item_3);
        tvItem3.setOnClickListener(view1 -> onIpsHTalkItem3Click(view1));

        List<PlayTalkItemBean> list = new ArrayList<>();
        if (device.getDeviceAbility().isSupportDeviceIntercom()) {
            list.add(new PlayTalkItemBean(getString(R.string.taltalia_key_preview_ip_channel), device.getCid(), 0));
        }
        List<String> linkList = device.getLinkList();
        for (String deviceId : linkList) {
            Device device1 = DeviceManager.getDevice(deviceId);
            if (device1 != null) {
                PlayTalkItemBean talkItemBean = new PlayTalkItemBean(device1.getDeviceName(), device1.getCid(), -1);
                list.add(talkItemBean);
            }
        }

        PreviewDeviceTalNvrAdapter previewDeviceNvrAdapter = new PreviewDeviceTalNvrAdapter(list, "", item -> onIpsHTalkItemClick(item));
        rvMain.setLayoutManager(layoutManager);
        rvMain.setAdapter(previewDeviceNvrAdapter);

        return mLocalPlaybackView;
    }

    @NonNull
    private View createIpsTalkLayout(Device device) {
        int currentPosition = getPlayWindow().getCurrentPosition();
        getVideoPlayer().getChannel(currentPosition);
        View mLocalPlaybackView = getLayoutInflater().inflate(R.layout.play_popwindow_talk, null);
        RecyclerView rvMain = mLocalPlaybackView.findViewById(R.id.rv_main);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        TextView tvItem3 = mLocalPlaybackView.findViewById(R.id.tv_item_3);
        tvItem3.setOnClickListener(view1 -> onIpsTalkItem3Click(view1));


        List<PlayTalkItemBean> list = new ArrayList<>();
        if (device.getDeviceAbility().isSupportDeviceIntercom()) {
            list.add(new PlayTalkItemBean(getString(R.string.taltalia_key_preview_ip_channel), device.getCid(), 0));
        }
        List<String> linkList = device.getLinkList();
        for (String deviceId : linkList) {
            Device device1 = DeviceManager.getDevice(deviceId);
            if (device1 != null) {
                PlayTalkItemBean talkItemBean = new PlayTalkItemBean(device1.getDeviceName(), device1.getCid(), -1);
                list.add(talkItemBean);
            }
        }
        PreviewDeviceTalNvrAdapter previewDeviceNvrAdapter = new PreviewDeviceTalNvrAdapter(list, "", item -> onIpsTalkItemClick(item));
        rvMain.setLayoutManager(layoutManager);
        rvMain.setAdapter(previewDeviceNvrAdapter);

        return mLocalPlaybackView;
    }

}
