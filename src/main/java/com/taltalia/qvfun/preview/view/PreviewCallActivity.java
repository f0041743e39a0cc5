/*
 * Shows an incoming call from one device channel in a single play window and drives it through
 * PreviewCallPresenter, which calls back through the PreviewCallContract.View methods below.
 * processLogic resolves the device and channel from the intent, builds the one PlayerItem with its
 * GL surface, registers it with the list shared with the presenter and with the adapter, starts
 * the preview, and only then starts the call handling. Until showAccept runs, only the accept and
 * refuse buttons show; once it runs, isAccepted is set and the talk and tool rows replace them.
 * Refuse, the back key and both back buttons go to the presenter's refuse. Apart from a missing
 * device or channel, the screen closes only in showRefuse, showRefuseFinish or showDeviceReceived.
 */
package com.taltalia.qvfun.preview.view;

import static android.view.WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON;
import static android.view.WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED;
import static android.view.WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;

import com.eapil.lib.EapilSingleFishPlayerType;
import com.taltalia.eye.publico.base.TitlebarBaseActivity;
import com.taltalia.eye.publico.entity.Channel;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.DeviceList;
import com.taltalia.eye.publico.entity.PTZPresetBean;
import com.taltalia.eye.publico.entity.PlayerItem;
import com.taltalia.eye.publico.helper.AlarmHelper;
import com.taltalia.eye.publico.util.ToastUtils;
import com.taltalia.eye.publico.widget.MyUnlockDialog;
import com.taltalia.eye.push.entity.AlarmMessageInfo;
import com.taltalia.publico.entity.QvDeviceOsdInfo;
import com.taltalia.qvfun.preview.R;
import com.taltalia.qvfun.preview.adapter.PlayAdapter;
import com.taltalia.qvfun.preview.bean.PlayerCell;
import com.taltalia.qvfun.preview.contract.PreviewCallContract;
import com.taltalia.qvfun.preview.databinding.ActivityPreviewCallBinding;
import com.taltalia.qvfun.preview.presenter.PreviewCallPresenter;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvClickFilter;
import com.taltalia.qvlib.util.QvPermissionUtils;
import com.taltalia.qvplayer.view.MyGLSurfaceView;
import com.taltalia.qvweb.device.entity.QvDeviceVoiceInfo;
import com.taltalia.qvweb.openapitdk.bean.QvDeviceVersionReleaseNotesInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The incoming-call preview: a doorbell or camera called the app (push events 19 and 45). The
 * caller's channel plays in one window while the phone rings; the user accepts, which opens the
 * two-way talk, or refuses. Nobody answering within 30 s refuses the call (see
 * PreviewCallPresenter.initPushData).
 * <p>
 * Opened through PreviewService.startPreviewCallActivity with the call's AlarmMessageInfo
 * ("alarm_message_info"), the channel number ("intent_device_channel_num"), the channel's name
 * ("channel_name") and whether the call was already accepted from the notification
 * ("is_click_accept").
 */
public class PreviewCallActivity extends TitlebarBaseActivity<ActivityPreviewCallBinding, PreviewCallContract.Presenter>
        implements PreviewCallContract.View {

    /** The one window of the call. */
    private static final int CALL_WINDOW = 0;

    /**
     * The same list object is passed to the presenter in createPresenter, so the item added in
     * processLogic is seen by both sides; it holds the call's single item.
     */
    private final ArrayList<PlayerItem> mPlayerlist = new ArrayList<>();

    private PlayAdapter mPlayAdapter;

    /**
     * The call's only item, set in processLogic. Click handlers act on it, and record and
     * window-status callbacks compare against it to ignore any other item.
     */
    private PlayerItem forcePlayerItem;

    private AlarmMessageInfo alarmMessageInfo;

    /** True once the call is accepted, here or from the notification. */
    private boolean isAccepted;

    private final QvClickFilter filterPause = new QvClickFilter(500);

    @Override
    public PreviewCallPresenter createPresenter() {
        // Passes mPlayerlist itself rather than a copy, so later additions to it reach the
        // presenter.
        return new PreviewCallPresenter(this, this, mPlayerlist);
    }

    @Override
    protected ActivityPreviewCallBinding getViewBinding() {
        return ActivityPreviewCallBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // A call may come in while the phone is locked.
        getWindow().addFlags(FLAG_SHOW_WHEN_LOCKED | FLAG_ALLOW_LOCK_WHILE_SCREEN_ON | FLAG_TURN_SCREEN_ON);
        // Fixed left to right so the grid's cell positions, counted from the left, are not
        // mirrored under right-to-left languages.
        binding.grid.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        // The screen starts in the ringing state with only accept and refuse visible.
        showCallButtons(false);
    }

    @Override
    public void setListener() {
        super.setListener();
        mPlayAdapter = new PlayAdapter(this, 1, mPlayerlist);
        binding.grid.setAdapter(mPlayAdapter);
        mPlayAdapter.setOnItemClickListener(new PlayAdapter.AdapterItemClickListener() {
            @Override
            public void onPlay(int position) {
                // With one window, position is ignored: play and refresh both restart the call's
                // item, the second argument asking for the preview to be on.
                getP().previewSwitch(forcePlayerItem, true);
            }

            // Double tap, add, remove, focus change and touch do nothing, since the single window
            // can be neither added to nor rearranged.
            @Override
            public void onDoubleTap(int position) {
            }

            @Override
            public void onAdd(int position) {
            }

            @Override
            public void onRefresh(int position) {
                getP().previewSwitch(forcePlayerItem, true);
            }

            @Override
            public void onRemove(int position) {
            }

            @Override
            public void onFocusedPositionChanged(int position, int nextPosition) {
            }

            @Override
            public void onTouch(int position) {
            }
        });
        // Most actions have two buttons, one with the _h suffix and one without; both are routed
        // to the same branch of onViewClicked.
        binding.ivAccept.setOnClickListener(this::onViewClicked);
        binding.ivAcceptH.setOnClickListener(this::onViewClicked);
        binding.ivRefuse.setOnClickListener(this::onViewClicked);
        binding.ivRefuseH.setOnClickListener(this::onViewClicked);
        binding.ivTalkNew.setOnClickListener(this::onViewClicked);
        binding.ivTalkNewH.setOnClickListener(this::onViewClicked);
        binding.ivTrack.setOnClickListener(this::onViewClicked);
        binding.ivTrackH.setOnClickListener(this::onViewClicked);
        binding.ivSnapshotNew.setOnClickListener(this::onViewClicked);
        binding.ivRecordNew.setOnClickListener(this::onViewClicked);
        binding.ivUnlockNew.setOnClickListener(this::onViewClicked);
        binding.ivUnlockNewH.setOnClickListener(this::onViewClicked);
        binding.ivPlay.setOnClickListener(this::onViewClicked);
        binding.ivTitleBack.setOnClickListener(this::onViewClicked);
    }

    @Override
    public void processLogic() {
        super.processLogic();
        alarmMessageInfo = getIntent().getParcelableExtra("alarm_message_info");
        // The device is looked up by the alarm's device id among the account's devices, and a null
        // alarm leads to the same finish.
        Device device = alarmMessageInfo == null ? null : DeviceList.getDevice(alarmMessageInfo.getDevUid());
        if (device == null) {
            // The caller is not among this account's devices: there is nothing to show.
            LogUtil.i("call preview: no device");
            finish();
            return;
        }
        // The intent's channel number wins, and the alarm's own devChNo is the fallback when the
        // extra is missing.
        int channelNum = getIntent().getIntExtra("intent_device_channel_num", alarmMessageInfo.devChNo);
        Channel channel = findChannel(device, channelNum);
        if (channel == null) {
            finish();
            return;
        }
        String channelName = getIntent().getStringExtra("channel_name");
        // A null or empty channel name falls back to the device's name, used for both the title
        // bar and the name label.
        String title = channelName == null || channelName.isEmpty() ? device.getDeviceName() : channelName;
        // The title bar's back button refuses the call, the same as the back key.
        setTitlebar(title, R.drawable.publico_selector_btn_back, view -> getP().refuse());
        binding.tvDeviceName.setText(title);

        MyGLSurfaceView surfaceView = new MyGLSurfaceView(this);
        PlayerItem playerItem = new PlayerItem(CALL_WINDOW, channel, surfaceView);
        playerItem.setCallPreview(true);
        // The item is put in the list, in the adapter and in focus before the presenter receives
        // it, because the view callbacks look up its cell through the adapter by the item's tag.
        mPlayerlist.add(playerItem);
        forcePlayerItem = playerItem;
        mPlayAdapter.onPlayerItemAdd(playerItem);
        mPlayAdapter.notifyDataChanged(1);
        mPlayAdapter.setFocusPosition(CALL_WINDOW);
        // Posted so the grid rebuilds on a later turn of the main loop, after processLogic and the
        // adapter changes above have finished.
        binding.grid.post(() -> binding.grid.notifyDataSetChanged());

        // The presenter is given the device, then the focused item, and only then asked to start
        // the preview, with true turning it on.
        getP().setDevice(playerItem);
        getP().setCurrentFocus(playerItem);
        getP().previewSwitch(playerItem, true);

        // Starts the 30 s auto refuse (the presenter already listens for the call being taken
        // elsewhere: true, the caller's device is known); then rings, or goes straight to the talk
        // when the notification's accept was pressed.
        getP().initPushData(true);
        // The second argument is the notification's accept flag, false when it is missing, which
        // leaves the call ringing.
        getP().receiveMessage(alarmMessageInfo, getIntent().getBooleanExtra("is_click_accept", false));
    }

    /**
     * The channel that called: for a multi-channel device the one with the given number, for a
     * single-channel device its only channel, numbered as the alarm names it.
     */
    private Channel findChannel(Device device, int channelNum) {
        // Multi-channel devices are matched by channel number, and null is returned when none
        // matches, which makes processLogic finish.
        if (device.isHaveMultiChannel()) {
            for (Channel channel : device.getChannelList()) {
                if (channel.getChannelNo() == channelNum) {
                    return channel;
                }
            }
            return null;
        }
        // Single-channel devices ignore channelNum: the only channel's number is set from the
        // alarm's source and channel through AlarmHelper. This writes to the device's own Channel
        // object.
        Channel channel = device.getOnlyChannel();
        if (channel != null) {
            channel.setChannelNo(AlarmHelper.getInstance().getChannelNum(device, alarmMessageInfo.getSource(), alarmMessageInfo.getChannel()));
        }
        return channel;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent reads see this intent. The alarmMessageInfo field still
        // keeps the first push, and that is what the accept buttons use.
        setIntent(intent);
        // Brought to the front by a second push of the same call: accepting from the notification
        // still works.
        AlarmMessageInfo info = intent.getParcelableExtra("alarm_message_info");
        // Only acts when the new push carries an accept from the notification and the call is not
        // yet accepted, so a repeated accept does not reopen the talk.
        if (info != null && !isAccepted && intent.getBooleanExtra("is_click_accept", false)) {
            getP().receiveMessage(info, true);
        }
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_accept || id == R.id.iv_accept_h) {
            getP().receiveMessage(alarmMessageInfo, true);
        } else if (id == R.id.iv_refuse || id == R.id.iv_refuse_h || id == R.id.iv_title_back) {
            getP().refuse();
        } else if (id == R.id.iv_talk_new || id == R.id.iv_talk_new_h) {
            // After the microphone permission is granted, the talk is toggled to the opposite of
            // the presenter's current send state.
            QvPermissionUtils.recordAudio(this, () -> getP().talkDataSend(!getP().getTalkSendState()));
        } else if (id == R.id.iv_track || id == R.id.iv_track_h) {
            getP().trackSwitch();
        } else if (id == R.id.iv_snapshot_new) {
            // Snapshot and recording both wait for the storage permission before calling the
            // presenter.
            QvPermissionUtils.externalStorage(mContext, () -> getP().snapshot());
        } else if (id == R.id.iv_record_new) {
            QvPermissionUtils.externalStorage(mContext, () -> getP().recordSwitch());
        } else if (id == R.id.iv_unlock_new || id == R.id.iv_unlock_new_h) {
            // The unlock is sent with the item's unlock number, an empty password and the flag
            // false.
            getP().unlock(forcePlayerItem.getUnlockNum(), "", false);
        } else if (id == R.id.iv_play) {
            getP().previewSwitch(forcePlayerItem);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back refuses a call still ringing and hangs up an accepted one.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true stops the default back handling from closing the activity; it closes
            // only when the presenter answers through one of the finishing callbacks.
            getP().refuse();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The presenter is stopped and every preview turned off before the base class's teardown.
        if (getP() != null) {
            getP().stop();
            getP().previewAllSwitch(false);
        }
        super.onDestroy();
    }

    /** Before accepting: accept and refuse. After: the talk and the call's tools. */
    private void showCallButtons(boolean accepted) {
        // Each pair of rows, with and without the H suffix, is switched together, so the accepted
        // state looks the same in both layouts.
        binding.llCallView.setVisibility(accepted ? View.GONE : View.VISIBLE);
        binding.llCallViewH.setVisibility(accepted ? View.GONE : View.VISIBLE);
        binding.llTalk.setVisibility(accepted ? View.VISIBLE : View.GONE);
        binding.llTalkH.setVisibility(accepted ? View.VISIBLE : View.GONE);
        binding.llControlNew.setVisibility(accepted ? View.VISIBLE : View.GONE);
        binding.vAcceptBefore.setVisibility(accepted ? View.GONE : View.VISIBLE);
        binding.vAcceptAfter.setVisibility(accepted ? View.VISIBLE : View.GONE);
    }

    private PlayerCell getVideoViewHolder(PlayerItem playerItem) {
        // Finds the cell by the item's tag, or by CALL_WINDOW when the item is null. It returns
        // null before setListener has created the adapter, and every caller checks for that.
        return mPlayAdapter == null ? null : mPlayAdapter.getPlayerCell(playerItem != null ? playerItem.getTag() : CALL_WINDOW);
    }

    //region call

    @Override
    public void showAccept() {
        // Set before the buttons change. showDefaultBackground and onNewIntent read it.
        isAccepted = true;
        showCallButtons(true);
        // Accepting opens the talk both ways: the phone's microphone and the device's sound.
        getP().openInnerCall();
    }

    @Override
    public void showRefuse() {
        finish();
    }

    @Override
    public void showRefuseFinish() {
        ToastUtils.showS(R.string.key_call_answered);
        finish();
    }

    @Override
    public void showDeviceReceived() {
        // Another member answered the call first.
        ToastUtils.showS(R.string.key_call_answered);
        finish();
    }

    @Override
    public void showDefaultBackground(boolean isShow) {
        // The placeholder image shows only while the call is still ringing; once accepted it stays
        // hidden even when asked to show.
        binding.unacceptImage.setVisibility(isShow && !isAccepted ? View.VISIBLE : View.GONE);
    }

    //endregion

    @Override
    public void setActivityTitle(String title) {
        setTitleName(title);
    }

    @Override
    public int getWindowNum() {
        return 1;
    }

    @Override
    public void showWindowStatus(PlayerItem playerItem, int status) {
        PlayerCell holder = getVideoViewHolder(playerItem);
        if (holder == null || holder.getPlayerItem() == null) {
            return;
        }
        holder.setPreviewStatus(status);
        holder.getIvAdd().setVisibility(View.GONE);
        // 1 failed (retry), 2 stopped (play), 3 and 4 loading, 0 and 5 playing.
        holder.getIvRefresh().setVisibility(status == 1 ? View.VISIBLE : View.GONE);
        holder.getIvPlay().setVisibility(status == 2 ? View.VISIBLE : View.GONE);
        holder.getPbLoading().setVisibility(status == 3 || status == 4 ? View.VISIBLE : View.GONE);
        // Only the call's item drives the play button: statuses 1 and 2 show the play icon and
        // every other status shows the stop icon, so status 3, loading, shows stop.
        if (playerItem == forcePlayerItem) {
            showPreviewState(status != 1 && status != 2);
        }
    }

    @Override
    public void showPreviewInfo(PlayerItem playerItem, int status) {
        LogUtil.i("call preview info: " + status);
    }

    @Override
    public void showPreviewState(boolean isOn) {
        binding.ivPlay.setImageResource(isOn ? R.drawable.preview_selector_btn_stop : R.drawable.preview_selector_btn_play);
    }

    @Override
    public void showPreviewStrategy(int strategy) {
    }

    @Override
    public void showRecordView(String path) {
        ToastUtils.showS(path);
    }

    @Override
    public void showSnapShotView() {
        ToastUtils.showS(R.string.key_picture_save_hint);
    }

    @Override
    public void showRecordState(PlayerItem playerItem, boolean isRecording) {
        if (playerItem != forcePlayerItem) {
            return;
        }
        // The chronometer is reset to now on every change, so a new recording counts from zero;
        // INVISIBLE keeps the row's space when it is hidden.
        binding.ivRecordNew.setImageResource(isRecording ? R.drawable.live_btn_record_pre : R.drawable.live_btn_record_n);
        binding.chRecord.setBase(SystemClock.elapsedRealtime());
        if (isRecording) {
            binding.chRecord.start();
        } else {
            binding.chRecord.stop();
        }
        binding.llRecordingTime.setVisibility(isRecording ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void showTalkState(boolean talking) {
        binding.llTalkTime.setVisibility(talking ? View.VISIBLE : View.GONE);
        // As with recording, each change resets the talk timer to zero, and the talk buttons'
        // selected state follows.
        binding.chTalk.setBase(SystemClock.elapsedRealtime());
        if (talking) {
            binding.chTalk.start();
        } else {
            binding.chTalk.stop();
        }
        showTalkButtonState(talking);
    }

    @Override
    public void showTalkButtonState(boolean talking) {
        binding.ivTalkNew.setSelected(talking);
        binding.ivTalkNewH.setSelected(talking);
    }

    @Override
    public void showTalkInfo(boolean isDoorTalk, boolean connected) {
        // The talk buttons are only enabled once the talk is connected; isDoorTalk has no effect
        // here.
        binding.ivTalkNew.setEnabled(connected);
        binding.ivTalkNewH.setEnabled(connected);
    }

    @Override
    public void showTrackState(boolean state) {
        // The track state chooses between the sound-on and sound-off icons for both track buttons.
        int icon = state ? R.drawable.selector_playback_btn_sound : R.drawable.selector_playback_btn_sound_close;
        binding.ivTrack.setImageResource(icon);
        binding.ivTrackH.setImageResource(icon);
    }

    @Override
    public void showControlLightSuccess(boolean isOn) {
        ToastUtils.showS(isOn ? R.string.key_shortcut_light_on : R.string.key_shortcut_light_off);
    }

    @Override
    public void showFishEye(EapilSingleFishPlayerType playerType, int fixType) {
    }

    @Override
    public void hideFishEye() {
    }

    @Override
    public void showFpsState(int fps) {
        // Any positive frame rate selects the fps button, and zero or less clears it.
        binding.ivFps.setSelected(fps > 0);
    }

    @Override
    public void showStreamView(int stream) {
        // Stream 1 leaves the button unselected and any other value selects it.
        binding.ivStream.setSelected(stream != 1);
    }

    @Override
    public void showStreamNewView(int streamType) {
        showStreamView(streamType);
    }

    @Override
    public void showVersionState(boolean isNew) {
    }

    @Override
    public void showNewDeviceVersion(PlayerItem playerItem, QvDeviceVersionReleaseNotesInfo releaseNotesInfo) {
    }

    @Override
    public void showAuthCodeForceModifyDialog(Device device) {
    }

    @Override
    public void showPlayAbleDevice(List<Channel> channels, int num) {
    }

    @Override
    public void showSelectNoDevice() {
    }

    @Override
    public void showPreviewSpeed(PlayerItem playerItem, int kilobytes) {
    }

    @Override
    public void showUnlockState(int state) {
        // 0 success, then the failure kinds the presenter reports.
        ToastUtils.showS(state == 0 ? R.string.key_unlock_success : R.string.key_unlock_fail);
    }

    @Override
    public void showDirectUnlockState(int state) {
        showUnlockState(state);
    }

    @Override
    public void showEnterPassword(int unlockType, boolean directMode) {
        // A new dialog is built for every request, and the entered password is checked with the
        // same unlockType and directMode that asked for it.
        MyUnlockDialog unlockDialog = new MyUnlockDialog(mContext);
        unlockDialog.setOnUnlockListener(psw -> getP().checkUnlockPassword(psw, unlockType, directMode));
        filterPause.filter();
        unlockDialog.show();
    }

    @Override
    public void showOrHideUnlock(boolean isShow) {
        binding.ivUnlockNew.setVisibility(isShow ? View.VISIBLE : View.GONE);
        binding.ivUnlockNewH.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showOrHideTalkFunction(boolean isShow) {
        binding.ivTalkNew.setVisibility(isShow ? View.VISIBLE : View.GONE);
        binding.ivTalkNewH.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showOrHideVsuFunction(boolean isShow) {
    }

    @Override
    public void showOrHidePreset(boolean isShow) {
    }

    @Override
    public void showOrHidePtzReSet(boolean isShow) {
    }

    @Override
    public void showPTZControlLoading(boolean isShow) {
    }

    @Override
    public void showPresetList(PlayerItem playerItem, List<PTZPresetBean> presets) {
    }

    @Override
    public void showPresetDelete(PlayerItem playerItem, List<PTZPresetBean> presets) {
    }

    @Override
    public void showPresetDataChange() {
    }

    @Override
    public void showChannelState(int state, Device device) {
    }

    @Override
    public void showConnectType(int connectType) {
        // The connect type is shown as its raw number after fixed English text.
        binding.tvConnectType.setText("Connect type: " + connectType);
    }

    @Override
    public void showNetworkTip() {
    }

    @Override
    public void showWindowMode(int windowMode) {
    }

    @Override
    public void showSoundMessageList(List<QvDeviceVoiceInfo.File> fileList) {
    }

    @Override
    public void showSoundMessagePlaySuccess() {
    }

    @Override
    public void showBatterInfo(PlayerItem playerItem, boolean isLowPower) {
        // The battery icon is looked up in the cell's background only once and then cached on the
        // holder; a layout without iv_batter shows nothing.
        PlayerCell holder = getVideoViewHolder(playerItem);
        if (holder == null) {
            return;
        }
        if (holder.getIvBatter() == null) {
            holder.setIvBatter(holder.getFlBackground().findViewById(R.id.iv_batter));
        }
        if (holder.getIvBatter() != null) {
            holder.getIvBatter().setVisibility(isLowPower ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showBatterTimeout(PlayerItem playerItem) {
        // A battery device only streams for a while; the call keeps it going.
        getP().batterContinue(playerItem);
    }

    @Override
    public void showBatterTimeoutCancel() {
    }

    @Override
    public void showOsdInfo(PlayerItem playerItem, QvDeviceOsdInfo osdInfo) {
        // The time and channel views are found lazily and cached. If either is missing, the method
        // returns before the formatter is made, which keeps showOsdTime from writing any text.
        PlayerCell holder = getVideoViewHolder(playerItem);
        if (holder == null) {
            return;
        }
        if (holder.getTvTime() == null) {
            holder.setTvTime(holder.getFlBackground().findViewById(R.id.tv_time));
        }
        if (holder.getTvChannel() == null) {
            holder.setTvChannel(holder.getFlBackground().findViewById(R.id.tv_channel));
        }
        if (holder.getTvTime() == null || holder.getTvChannel() == null) {
            return;
        }
        holder.setDeviceOsdInfo(osdInfo);
        // The device's time is shown as it is, without the phone's zone.
        holder.setSimpleDateFormat(new SimpleDateFormat(osdInfo.getTimeFormat(), Locale.ENGLISH));
        holder.getSimpleDateFormat().setTimeZone(TimeZone.getTimeZone("UTC"));
        osdInfo.setBase(1.0);
        osdInfo.applyChannel(holder.getTvChannel());
        osdInfo.applyTime(holder.getTvTime());
        // A time may already have come in through showOsdTime before this info arrived, so it is
        // shown at once.
        if (holder.getDate() != null) {
            holder.getTvTime().setText(holder.getSimpleDateFormat().format(holder.getDate()));
        }
    }

    @Override
    public void showOsdTime(PlayerItem playerItem, long time) {
        PlayerCell holder = getVideoViewHolder(playerItem);
        if (holder == null) {
            return;
        }
        // One Date per cell is created and then reused, with setTime updated on each call.
        if (holder.getDate() == null) {
            holder.setDate(new Date());
        }
        holder.getDate().setTime(time);
        // The text is only written once showOsdInfo has set both the OSD info and the formatter;
        // before that only the time is stored.
        if (holder.getDeviceOsdInfo() != null && holder.getTvTime() != null) {
            holder.getTvTime().setText(holder.getSimpleDateFormat().format(holder.getDate()));
        }
    }

    @Override
    public void hideOSD(PlayerItem playerItem) {
        PlayerCell holder = getVideoViewHolder(playerItem);
        if (holder == null) {
            return;
        }
        // Only views already found by showOsdInfo are hidden; views never looked up stay null and
        // are skipped.
        if (holder.getTvChannel() != null) {
            holder.getTvChannel().setVisibility(View.GONE);
        }
        if (holder.getTvTime() != null) {
            holder.getTvTime().setVisibility(View.GONE);
        }
    }
}
