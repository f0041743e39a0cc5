package com.taltalia.eye.device.manage.ui.ktx.ipsTalkManage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.device.manage.databinding.ActivityIpsTalkBinding;
import com.taltalia.eye.publico.base.BaseActivity;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.PlayerItem;
import com.taltalia.eye.publico.helper.AlarmHelper;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.BarUtils;
import com.taltalia.eye.publico.util.ConvertUtils;
import com.taltalia.eye.publico.util.NetworkUtils;
import com.taltalia.eye.publico.util.ScreenUtils;
import com.taltalia.eye.push.entity.AlarmMessageInfo;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvPermissionUtils;
import com.taltalia.qvlib.util.QvTelephoneManager;
import com.taltalia.qvlib.util.QvToastUtil;
import com.taltalia.qvplayer.view.MyGLSurfaceView;

@Route(path = "/deviceManage/LandscapeIpsTalkActivity")
public class LandscapeIpsTalkActivity
    extends BaseActivity<ActivityIpsTalkBinding, IpsTalkContract.Presenter> implements IpsTalkContract.View {

    private AlarmMessageInfo alarmMessageInfo;
    private QvTelephoneManager qvTelephoneManager;

    private boolean needReTalk = false;

    @Override
    public IpsTalkContract.Presenter createPresenter() {
        return new IpsTalkPresenter(new IpsTalkModel(), this);
    }

    @Override
    protected ActivityIpsTalkBinding getViewBinding() {
        return ActivityIpsTalkBinding.inflate(getLayoutInflater());
    }

    /**
     * Sizes this activity's window as a bottom-left panel. In portrait it is full width and two
     * thirds of the screen height, plus the nav bar height if a nav bar is supported (40dp when
     * that height reads as zero or less). For example, a 2400 px screen with a 126 px nav bar
     * gives 1600 + 126 = 1726. In landscape it is the left half of the screen width and full
     * height, minus the status bar in pad mode.
     */
    private void adjustDialogLayout() {
        View decorView = getWindow().getDecorView();

        WindowManager.LayoutParams params = (WindowManager.LayoutParams) decorView.getLayoutParams();

        if (ScreenUtils.isPortrait(this)) {
            // 竖屏，底部显示
            params.gravity = Gravity.BOTTOM | Gravity.START;
            params.x = 0;
            params.y = 0;
            params.width = ScreenUtils.getScreenWidth(this);
            boolean isSupportNavBar = BarUtils.isSupportNavBar();
            params.height =
                ScreenUtils.getScreenHeight(this) * 2 / 3 + (isSupportNavBar
                    ? (BarUtils.getNavBarHeight() <= 0? ConvertUtils.dp2px(QvBaseApp.getInstance(), 40): BarUtils.getNavBarHeight())
                    : 0);
        } else {
            params.x = 0;
            params.y = 0;
            params.gravity = Gravity.BOTTOM | Gravity.START;
            params.width = ScreenUtils.getScreenWidth(this) / 2;
            int statusBarHeight = BarUtils.getStatusBarHeight();
            params.height = AppVariate.isPadMode ? ScreenUtils.getScreenHeight(this) - statusBarHeight : ScreenUtils.getScreenHeight(this);
        }

        // updateViewLayout needs the decor view already attached, which is why this runs from
        // onAttachedToWindow and again after each configuration change.
        getWindowManager().updateViewLayout(decorView, params);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {

    }

    void hideOrShowAccept(boolean show) {
    }

    void hideOrShowTalk(boolean show) {
        binding.llTalk.setVisibility(show ? View.VISIBLE : View.GONE);
        binding.ivTrack.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void hideTalkAndAccept() {
        hideOrShowTalk(false);
        hideOrShowAccept(false);
        binding.vAcceptBefore.setVisibility(View.VISIBLE);
        binding.vAcceptAfter.setVisibility(View.GONE);
    }

    /**
     * Builds the alarm info from the device uid extra only. An unknown uid shows a message and
     * returns to main without calling receiveMessage.
     */
    private void initPushData(Intent intent) {
        getP().initPushData(false);
        AlarmMessageInfo alarmMessageInfo = new AlarmMessageInfo();

        String deviceUid = intent.getStringExtra("intent_device_uid");
        Device device = DeviceManager.getDevice(deviceUid);

        if (device == null) {
            showMessage(R.string.key_sdk_device_no_exist);
            backToMain();
            return;
        }

        alarmMessageInfo.devUid = device.getCid();
        alarmMessageInfo.cameraName = device.getDeviceName();

        this.alarmMessageInfo = alarmMessageInfo;

        if (this.alarmMessageInfo.getAlarmEvent() == 38) {
            AppVariate.isIndoorCalling = true;
        } else {
            AppVariate.isIndoorCalling = false;
        }

        boolean isIoDevice = device.isIpsDevice();
        getP().receiveMessage(this.alarmMessageInfo, isIoDevice);
    }

    /**
     * Event coordinates are relative to the decor view; a touch counts as outside only beyond the
     * window touch slop. With slop 16 and width 540, x = -10 or 550 is inside and x = -20 or 557
     * is outside.
     */
    public static boolean isOutOfBounds(Activity context, MotionEvent event) {
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        final View decorView = context.getWindow().getDecorView();
        return (x < -slop) || (y < -slop)
            || (x > (decorView.getWidth() + slop))
            || (y > (decorView.getHeight() + slop));
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        adjustDialogLayout();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a down press outside the panel closes it, like a dialog's outside-touch dismissal;
        // other events go to the default handling.
        if (event != null && event.getAction() == MotionEvent.ACTION_DOWN && isOutOfBounds(mContext, event)) {
            finishAfterTransition();
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Back does not finish directly; it refuses the call through the presenter, and showRefuse is
     * the view callback that closes the screen.
     */
    @Override
    public void onBackPressed() {
        getP().refuse();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        adjustDialogLayout();
    }

    @Override
    protected void initActivityOrientation() {
    }

    @Override
    protected void onDestroy() {
        // Null rather than false clears the indoor-call state entirely; the call and Bluetooth are
        // stopped before the base teardown.
        AppVariate.isIndoorCalling = null;
        stopIndoorCall();
        super.onDestroy();
        qvTelephoneManager.release();
    }

    @Override
    protected void onNewIntent(Intent newIntent) {
        super.onNewIntent(newIntent);
        // A new call intent replaces the current one: stop the running session, return the UI to
        // the incoming-call state, then load the new device.
        needReTalk = false;
        getP().stop();
        stopIndoorCall();
        showCallIn();
        initPushData(newIntent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the foreground pauses the preview; onResume reopens it.
        getP().previewAllSwitch(false);
        needReTalk = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // One-shot flag, cleared before reopening the preview so it reopens once per time it is
        // set.
        if (needReTalk) {
            needReTalk = false;
            getP().previewAllSwitch(true);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        qvTelephoneManager.start(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Talking is no longer reported once the screen is not visible; the telephone listener
        // runs only between onStart and onStop.
        AppVariate.isIpsTalk = false;
        qvTelephoneManager.end(this);
    }

    @Override
    public void processLogic() {
        super.processLogic();
        qvTelephoneManager = new QvTelephoneManager();
        // Forwards phone-call state to the presenter so it can react to a call on the phone
        // itself.
        qvTelephoneManager.setCallBack((isCallState) -> getP().setTelephoneStatus(isCallState));
        AppVariate.isDeviceToTalk = true;
        Intent intent = getIntent();
        intent.getStringExtra("intent_device_uid");
        initPushData(intent);
    }

    @Override
    public void setListener() {
        super.setListener();
        binding.ivRefuse.setOnClickListener(v -> getP().refuse());
        binding.ivAccept.setOnClickListener(v -> {
            // Without a network, accept stops at the message and the presenter is never asked to
            // accept.
            if (!NetworkUtils.isNetworkAvailable(mContext)) {
                showMessage(R.string.key_general_network_unavailable);
                return;
            }
            getP().accept();
        });
        // Toggles talking by requesting the opposite of the presenter's current send state.
        binding.ivTalk.setOnClickListener(v -> getP().talkDataSend(!getP().getTalkSendState()));
        binding.ivTrack.setOnClickListener(v -> getP().trackSwitch());
    }

    @Override
    public void showAccept() {
        startIndoorCall(alarmMessageInfo.getDevUid());
    }

    @Override
    public void showAuthCodeForceModifyDialog(Device device) {
        LogUtil.e("showAuthCodeForceModifyDialog");
        QvToastUtil.showL(R.string.K2697_default_password_warning);
        backToMain();
    }

    void showCallIn() {
        hideOrShowAccept(true);
        hideOrShowTalk(false);
        binding.vAcceptBefore.setVisibility(View.VISIBLE);
        binding.vAcceptAfter.setVisibility(View.GONE);
    }

    @Override
    public void showDeviceName() {
        binding.tvDeviceName.setText(AlarmHelper.getInstance().getAlarmDeviceName(
            alarmMessageInfo.getAlarmEvent(),
            alarmMessageInfo.getChannel(),
            alarmMessageInfo.getCameraName(),
            alarmMessageInfo.getSourceName(),
            alarmMessageInfo.getAlarmInfo(),
            alarmMessageInfo.getState()
        ));
        Device device = DeviceManager.getDeviceMap().get(alarmMessageInfo.getDevUid());
        binding.ivDeviceIcon.setImageDrawable(getDrawable(DeviceHelper.getInstance().getCategoryImageRes3(device)));
    }

    @Override
    public void showDeviceReceived() {
        showMessage(R.string.key_call_accept);
    }

    @Override
    public void showPreviewInfo(int result) {
    }

    @Override
    public void showRefuse() {
        finishAfterTransition();
    }

    @Override
    public void showTalkState() {
        hideOrShowTalk(true);
        hideOrShowAccept(false);
        binding.vAcceptBefore.setVisibility(View.GONE);
        binding.vAcceptAfter.setVisibility(View.VISIBLE);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void showTalking(boolean isTalking) {
        // Also publishes the talking state app-wide through AppVariate.
        AppVariate.isIpsTalk = isTalking;
        binding.ivTalk.setImageDrawable(getResources()
            .getDrawable(isTalking ? R.drawable.btn_inner_door_call_focus : R.drawable.btn_inner_door_call_normal));
        binding.ivAccept.setImageDrawable(getResources()
            .getDrawable(isTalking ? R.drawable.dm_big_ips_talk_pre : R.drawable.dm_big_ips_talk_n));
    }

    @Override
    public void showTracking(boolean isTracking) {
        binding.ivTrack.setImageDrawable(getResources()
            .getDrawable(isTracking ? R.drawable.btn_inner_door_sound_focus : R.drawable.btn_inner_door_sound_normal));
    }

    private void setDevice(Device device) {
        MyGLSurfaceView playWnd = new MyGLSurfaceView(mContext);
        // Each call creates a fresh GL surface and binds it at index 0 to the device's single
        // channel.
        PlayerItem item = new PlayerItem(0, device.getOnlyChannel(), playWnd);
        getP().setDevice(item);
    }

    /**
     * Bluetooth is enabled under this class's simple name and disabled under the same key in
     * stopIndoorCall, so the two must stay paired.
     */
    private void startIndoorCall(String uid) {
        QvOpenSDK.getInstance().setBluetoothEnable(LandscapeIpsTalkActivity.class.getSimpleName(), true);
        Device device = DeviceManager.getDeviceMap().get(uid);
        binding.tvDeviceName.setText(device.getDeviceName());
        binding.ivDeviceIcon.setImageDrawable(getDrawable(DeviceHelper.getInstance().getCategoryImageRes3(device)));
        hideTalkAndAccept();
        // The player is set up only after record-audio permission is granted.
        QvPermissionUtils.recordAudio(mContext, () -> setDevice(device));
    }

    private void stopIndoorCall() {
        QvOpenSDK.getInstance().setBluetoothEnable(LandscapeIpsTalkActivity.class.getSimpleName(), false);
        getP().previewAllSwitch(false);
    }
}
