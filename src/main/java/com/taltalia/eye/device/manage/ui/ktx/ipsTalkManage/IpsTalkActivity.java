/*
 * Shows an incoming device call as a small window pinned to the bottom-left that keeps the screen
 * on and appears over the lock screen. processLogic hooks phone-call state into the presenter,
 * then initPushData looks up the device named by the intent's "intent_device_uid" and hands an
 * AlarmMessageInfo to the presenter through receiveMessage. The presenter answers through the View
 * callbacks: showAccept starts the call, and setDevice builds a PlayerItem for the presenter once
 * audio recording is allowed. Buttons, back and outside taps are routed to the presenter.
 * Lifecycle methods pause and resume preview, and they set global flags in AppVariate.
 */
package com.taltalia.eye.device.manage.ui.ktx.ipsTalkManage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;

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

@Route(path = "/deviceManage/IpsTalkActivity")
public class IpsTalkActivity extends BaseActivity<ActivityIpsTalkBinding, IpsTalkContract.Presenter> implements IpsTalkContract.View {
    /**
     * Created in processLogic and used by onStart, onStop and onDestroy, so it must exist before
     * those run; its callback passes phone-call state to the presenter.
     */
    private QvTelephoneManager qvTelephoneManager;
    /**
     * Added in initView and cleared in onDestroy: keep the screen on, turn it on, and show above
     * the lock screen.
     */
    private final static int WINDOWS_FLAGS = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
            | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED;

    /**
     * Set by initPushData only when the device is found; showAccept and showDeviceName read it, so
     * they depend on that having succeeded.
     */
    private AlarmMessageInfo alarmMessageInfo;
    private boolean isAppInBackground;
    /**
     * Set by onPause while talking and consumed once by onResume; onNewIntent clears it so a new
     * call does not restart the old preview.
     */
    private boolean needReTalk = false;

    @Override
    public IpsTalkContract.Presenter createPresenter() {
        return new IpsTalkPresenter(new IpsTalkModel(), this);
    }

    @Override
    protected ActivityIpsTalkBinding getViewBinding() {
        return ActivityIpsTalkBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        getWindow().addFlags(WINDOWS_FLAGS);
    }

    // Pins the window to the bottom-left: a third of the screen height in portrait, half the width in landscape.
    private void adjustDialogLayout() {
        Window window = getWindow();
        View decorView = window.getDecorView();

        // These are the live window params; they are edited in place and pushed back with
        // updateViewLayout at the end.
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) decorView.getLayoutParams();

        if (ScreenUtils.isPortrait(this)) {
            lp.gravity = Gravity.BOTTOM | Gravity.START;

            lp.x = 0;
            lp.y = 0;
            lp.width = ScreenUtils.getScreenWidth(this);
            boolean isSupportNavBar = BarUtils.isSupportNavBar();
            // Example: screen height 1920 gives 640; with a nav bar of 126 px the height becomes
            // 766; a nav bar height reported as zero or less falls back to 40 dp.
            int realDisplaySize = ScreenUtils.getScreenHeight(this) / 3;
            if (isSupportNavBar) {
                int navBarHeight = BarUtils.getNavBarHeight();
                if (navBarHeight <= 0) {
                    navBarHeight = ConvertUtils.dp2px(QvBaseApp.getInstance(), 40.0F);
                }
                realDisplaySize += navBarHeight;
            }
            lp.height = realDisplaySize;
        } else {
            lp.x = 0;
            lp.y = 0;
            lp.gravity = Gravity.BOTTOM | Gravity.START;
            lp.width = ScreenUtils.getScreenWidth(this) / 2;
            int statusBarHeight = BarUtils.getStatusBarHeight();
            int screenPointHeight = ScreenUtils.getScreenPointHeight(this);
            LogUtil.e("screenHeight" + screenPointHeight);
            // In pad mode the status bar is subtracted, e.g. 1200 - 48 = 1152; otherwise the full
            // point height is used.
            lp.height = AppVariate.isPadMode ? screenPointHeight - statusBarHeight : screenPointHeight;
            LogUtil.e("lp.height" + lp.height);
        }
        getWindowManager().updateViewLayout(decorView, lp);
    }

    @Override
    public void processLogic() {
        super.processLogic();
        qvTelephoneManager = new QvTelephoneManager();
        qvTelephoneManager.setCallBack(talking -> getP().setTelephoneStatus(talking));
        // A global flag that marks a device talk as in progress; it is only set here.
        AppVariate.isDeviceToTalk = true;
        Intent intent = getIntent();
        intent.getStringExtra("intent_device_uid");
        initPushData(intent);
    }

    @Override
    public void setListener() {
        super.setListener();
        binding.ivRefuse.setOnClickListener(v -> getP().refuse());
        binding.ivAccept.setOnClickListener(view -> {
            // With no network, accept is not sent and only a message is shown.
            if (!NetworkUtils.isNetworkAvailable(mContext)) {
                showMessage(R.string.key_general_network_unavailable);
                return;
            }
            getP().accept();
        });
        // Toggles sending by passing the opposite of the presenter's current send state.
        binding.ivTalk.setOnClickListener(v -> getP().talkDataSend(!getP().getTalkSendState()));
        binding.ivTrack.setOnClickListener(v -> getP().trackSwitch());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Order matters: drop any pending resume, stop the current session, turn off bluetooth and
        // preview, reset the UI to the ringing state, then load the new device.
        needReTalk = false;
        getP().stop();
        stopIndoorCall();
        showCallIn();
        initPushData(intent);
    }

    private void initPushData(Intent intent) {
        // The presenter's push state is reset with false before each new message.
        getP().initPushData(false);
        AlarmMessageInfo alarmInfo = new AlarmMessageInfo();
        String uid = intent.getStringExtra("intent_device_uid");
        Device device = DeviceManager.getDevice(uid);
        // An unknown uid leaves the screen through backToMain, and receiveMessage is never called.
        if (device == null) {
            showMessage(R.string.key_sdk_device_no_exist);
            backToMain();
            return;
        }
        alarmInfo.devUid = device.getCid();
        alarmInfo.cameraName = device.getDeviceName();
        alarmMessageInfo = alarmInfo;

        // isIndoorCalling is a Boolean with three states: TRUE or FALSE here, and null again in
        // onDestroy.
        if (alarmMessageInfo.getAlarmEvent() == 38) {
            AppVariate.isIndoorCalling = Boolean.TRUE;
        } else {
            AppVariate.isIndoorCalling = Boolean.FALSE;
        }
        boolean isIpsDevice = device.isIpsDevice();
        getP().receiveMessage(alarmMessageInfo, isIpsDevice);
    }


    @Override
    public void showAccept() {
        startIndoorCall(alarmMessageInfo.getDevUid());
    }

    @Override
    public void showRefuse() {
        finishAfterTransition();
    }

    @Override
    public void showTalkState() {
        hideOrShowTalk(true);
        hideOrShowAccept(false);
        // A GONE vAcceptBefore is the marker that onPause checks to tell that a talk is active.
        binding.vAcceptBefore.setVisibility(View.GONE);
        binding.vAcceptAfter.setVisibility(View.VISIBLE);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void showTalking(boolean isTalking) {
        // Mirrors the talk state into a global flag, which onStop resets to false.
        AppVariate.isIpsTalk = isTalking;
        // The talk and accept buttons both change images with the talking state.
        binding.ivTalk.setImageDrawable(getResources().getDrawable(isTalking ? R.drawable.btn_inner_door_call_focus : R.drawable.btn_inner_door_call_normal));
        binding.ivAccept.setImageDrawable(getResources().getDrawable(isTalking ? R.drawable.dm_big_ips_talk_pre : R.drawable.dm_big_ips_talk_n));
    }

    @Override
    public void showTracking(boolean isTracking) {
        binding.ivTrack.setImageDrawable(getResources().getDrawable(isTracking ? R.drawable.btn_inner_door_sound_focus : R.drawable.btn_inner_door_sound_normal));
    }

    @Override
    public void showPreviewInfo(int info) {
    }

    void hideOrShowTalk(boolean show) {
        binding.llTalk.setVisibility(show ? View.VISIBLE : View.GONE);
        binding.ivTrack.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    void hideOrShowAccept(boolean show) {
    }

    /**
     * Ringing state: talk controls hidden and both accept views visible.
     */
    void showCallIn() {
        hideOrShowAccept(true);
        hideOrShowTalk(false);
        binding.vAcceptBefore.setVisibility(View.VISIBLE);
        binding.vAcceptAfter.setVisibility(View.VISIBLE);
    }

    /**
     * Connecting state used by startIndoorCall: talk controls hidden and only vAcceptBefore
     * visible.
     */
    private void hideTalkAndAccept() {
        hideOrShowTalk(false);
        hideOrShowAccept(false);
        binding.vAcceptBefore.setVisibility(View.VISIBLE);
        binding.vAcceptAfter.setVisibility(View.GONE);
    }

    @Override
    public void showDeviceReceived() {
        showMessage(R.string.key_call_accept);
    }

    @Override
    public void showDeviceName() {
        // The title is built by AlarmHelper from the alarm fields; the icon comes from the device
        // category of the cached device.
        String alarmName = AlarmHelper.getInstance().getAlarmDeviceName(alarmMessageInfo.getAlarmEvent(), alarmMessageInfo.getChannel(),
                alarmMessageInfo.getCameraName(), alarmMessageInfo.getSourceName(), alarmMessageInfo.getAlarmInfo(), alarmMessageInfo.getState());
        binding.tvDeviceName.setText(alarmName);
        Device device = DeviceManager.getDeviceMap().get(alarmMessageInfo.getDevUid());
        binding.ivDeviceIcon.setImageDrawable(getDrawable(DeviceHelper.getInstance().getCategoryImageRes3(device)));
    }

    @Override
    public void showAuthCodeForceModifyDialog(Device device) {
        LogUtil.e("showAuthCodeForceModifyDialog");
        QvToastUtil.showL(R.string.K2697_default_password_warning);
        backToMain();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a touch-down outside the window closes it, and the event is consumed.
        if (event != null && event.getAction() == MotionEvent.ACTION_DOWN) {
            if (isOutOfBounds(mContext, event)) {
                finishAfterTransition();
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Coordinates are relative to the window, so negative values or values past the decor size are
     * outside, with slop as tolerance: with a slop of 32 and a width of 540, x = -40 is outside
     * and x = -20 is inside.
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
    protected void onPause() {
        // A pause during talk stops preview, and onResume restarts it through needReTalk.
        super.onPause();
        if (binding.vAcceptBefore.getVisibility() == View.GONE) {
            needReTalk = true;
            getP().previewAllSwitch(false);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        qvTelephoneManager.start(this);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        adjustDialogLayout();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (needReTalk) {
            needReTalk = false;
            getP().previewAllSwitch(true);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        adjustDialogLayout();
    }

    @Override
    protected void onDestroy() {
        // Cleared before stopIndoorCall so the global no longer reports a call.
        AppVariate.isIndoorCalling = null;
        stopIndoorCall();
        super.onDestroy();
        getWindow().clearFlags(WINDOWS_FLAGS);
        qvTelephoneManager.release();
    }

    @Override
    public void onBackPressed() {
        // Back is handled like the refuse button and does not finish the screen directly.
        getP().refuse();
    }

    @Override
    protected void initActivityOrientation() {
        // Pad mode forces user landscape except on API 26; otherwise orientation is left
        // unspecified.
        setRequestedOrientation(AppVariate.isPadMode && Build.VERSION.SDK_INT != Build.VERSION_CODES.O ? ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    @Override
    protected void onStop() {
        super.onStop();
        AppVariate.isIpsTalk = false;
        qvTelephoneManager.end(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android requires requestFeature before content is added, so it comes before
        // super.onCreate.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        super.onCreate(savedInstanceState);
    }

    private void startIndoorCall(String devUid) {
        // Bluetooth is enabled under this class's simple name as a tag; stopIndoorCall disables it
        // with the same tag.
        QvOpenSDK.getInstance().setBluetoothEnable(IpsTalkActivity.class.getSimpleName(), true);
        Device device = DeviceManager.getDeviceMap().get(devUid);
        binding.tvDeviceName.setText(device.getDeviceName());
        binding.ivDeviceIcon.setImageDrawable(getDrawable(DeviceHelper.getInstance().getCategoryImageRes3(device)));
        hideTalkAndAccept();
        // setDevice runs as the callback of the record-audio permission request.
        QvPermissionUtils.recordAudio(mContext, () -> setDevice(device));
    }

    private void setDevice(Device device) {
        MyGLSurfaceView surfaceView = new MyGLSurfaceView(mContext);
        // Each call gets a fresh GL surface and the device's single channel at index 0.
        PlayerItem item = new PlayerItem(0, device.getOnlyChannel(), surfaceView);
        getP().setDevice(item);
    }

    private void stopIndoorCall() {
        QvOpenSDK.getInstance().setBluetoothEnable(IpsTalkActivity.class.getSimpleName(), false);
        getP().previewAllSwitch(false);
    }
}
