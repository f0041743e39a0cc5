/*
 * Decides where each launch of the app goes: onPreStart sorts the launch, initView asks for
 * storage and phone-state permissions, and p is then started. The contract callbacks
 * showLoadingComplete, showpass and showPwdProtectDialog carry the flow from there. An alarm
 * carried as alarm_message_info is routed by dealWithAlarm for the events vdpCall accepts, or by
 * dealWithVsuAlarm for the rest. Each builds an intent carrying a push_bundle and finishes this
 * activity. Password or biometric protection can hold an alarm back until the user is verified,
 * and the same routing then runs. alarmMessageInfo, isVdpCall and isStartActivity are shared
 * across these paths, and on fold models displayStraightScreen, fed by the window layout flow,
 * decides which stored screen sizes are written.
 */
package com.taltalia.core.start

import android.annotation.SuppressLint
import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.window.layout.WindowInfoTracker
import androidx.window.layout.WindowLayoutInfo
import com.taltalia.core.R
import com.taltalia.core.databinding.MainActivityStartBinding
import com.taltalia.core.export.RouterService
import com.taltalia.core.export.RouterServiceVdp
import com.taltalia.eye.publico.base.BaseActivity
import com.taltalia.eye.publico.common.AppConfig
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.common.Constants
import com.taltalia.eye.publico.event.MessageLoginChangeEvent
import com.taltalia.eye.publico.helper.AlarmHelper
import com.taltalia.eye.publico.manager.AppStatusManager
import com.taltalia.eye.publico.util.AppUtils
import com.taltalia.eye.publico.util.QvBiometricUtil
import com.taltalia.eye.publico.util.SpUtil
import com.taltalia.eye.publico.util.SystemUtil
import com.taltalia.eye.publico.util.Utils
import com.taltalia.eye.publico.util.WindowManagerConfig
import com.taltalia.eye.publico.widget.dialog.MyDialog2
import com.taltalia.eye.push.PushHelper
import com.taltalia.eye.push.entity.AlarmMessageInfo
import com.taltalia.eye.sdk.PreviewHelper
import com.taltalia.eye.sdk.SdkManager
import com.taltalia.eye.share.manager.DeviceShareManager
import com.taltalia.qvlib.util.QvPermissionUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class StartActivity : BaseActivity<MainActivityStartBinding, StartPresenter>(), StartContract.View {

    /**
     * The alarm from the launch intent's alarm_message_info extra. It is read in onPreStart and
     * again in showLoadingComplete, and both verification paths use it to route the alarm once the
     * user passes.
     */
    private var alarmMessageInfo: AlarmMessageInfo? = null
    private var loadingPresenter: StartPresenter? = null
    private var dialogPwd: MyDialog2? = null
    /**
     * Held so that a denial shows at most one settings dialog at a time; onStop dismisses and
     * clears it so that a later denial can show a new one.
     */
    private var dialogPermission: AlertDialog? = null
    /**
     * Set from vdpCall whenever an alarm is routed; while it is true, onMessageReceive ignores
     * login change events.
     */
    private var isVdpCall = false
    private lateinit var biometricUtil: QvBiometricUtil
    /**
     * Set to true in dealWithVsuAlarm and inside the posted runnables that start the next screen;
     * when there is no alarm, showLoadingComplete then finishes instead of going back to main.
     */
    private var isStartActivity = false
    internal lateinit var windowInfoTracker: WindowInfoTracker
    private var windowLayoutInfoFlow: Flow<WindowLayoutInfo>? = null
    /**
     * Starts as true and is rewritten by the window layout flow on fold models;
     * checkPhoneScreenSize reads it to choose between the fold and the expand size slots in
     * SpUtil.
     */
    internal var displayStraightScreen = true

    /**
     * Builds the presenter once and returns the same instance on later calls, but creates a new
     * biometricUtil on every call; showpass reads the lateinit biometricUtil, so this must have
     * run first, which onPreStart ensures.
     */
    override fun createPresenter(): StartPresenter {
        if (loadingPresenter == null) {
            loadingPresenter = StartPresenter(StartModel(), this)
        }
        biometricUtil = QvBiometricUtil(activity as FragmentActivity)
        return loadingPresenter as StartPresenter
    }

    override fun getViewBinding(): MainActivityStartBinding {
        return MainActivityStartBinding.inflate(inflater)
    }

    /**
     * Runs from initView and again on each tap of mainLlLayout. The screen size is measured first,
     * then storage access is requested; a refusal shows a settings dialog whose action calls
     * checkPermission again.
     */
    private fun checkPermission() {
        checkPhoneScreenSize()
        QvPermissionUtils.externalStorage(this, object : QvPermissionUtils.RequestPermission {
            override fun onRequestPermissionSuccess() {

            }

            override fun onRequestPermissionFailure(permissions: MutableList<String>) {
                if (dialogPermission == null) {
                    dialogPermission = QvPermissionUtils.showSettingDialog2(mContext) { checkPermission() }
                }
            }

            override fun onRequestPermissionFailureWithNeverAskAgain(permissions: MutableList<String>) {
                if (dialogPermission == null) {
                    dialogPermission = QvPermissionUtils.showSettingDialog2(mContext) { checkPermission() }
                }
            }

        })
        // Issued straight after the storage request rather than from its callbacks, so p is
        // started without waiting for the storage result.
        getReadPhonePermission()
    }

    // The presenter is started whether or not the permission was granted.
    private fun getReadPhonePermission() {
        // All three outcomes pass true to setGetStoragePermission before calling start, so a
        // denial or never-ask-again leads to the same startup as a grant.
        QvPermissionUtils.readPhoneState(activity, object : QvPermissionUtils.RequestPermission {
            override fun onRequestPermissionFailure(list: MutableList<String>) {
                if (p != null) {
                    p?.setGetStoragePermission(true)
                    p?.start()
                }
            }

            override fun onRequestPermissionFailureWithNeverAskAgain(list: MutableList<String>) {
                if (p != null) {
                    p?.setGetStoragePermission(true)
                    p?.start()
                }
            }

            override fun onRequestPermissionSuccess() {
                if (p != null) {
                    p?.setGetStoragePermission(true)
                    p?.start()
                }
            }
        })
    }

    /**
     * Posted to mainLlLayout so the measurement runs after the view has been laid out, and done
     * inside the hideNavigationBar callback. The long and short side values read back from SpUtil
     * after Utils.calculateScreenSide are copied into the fold slots when displayStraightScreen is
     * true (for example on a non-fold model, or when no display features are reported) and into
     * the expand slots otherwise.
     */
    private fun checkPhoneScreenSize() {
        binding?.mainLlLayout?.post {
            hideNavigationBar {
                Utils.calculateScreenSide(binding?.mainLlLayout)
                if (displayStraightScreen) {
                    SpUtil.getInstance()
                        .setFoldStraightScreenLong(SpUtil.getInstance().screenLongSideLength)
                    SpUtil.getInstance()
                        .setFoldStraightScreenShort(SpUtil.getInstance().screenShortSideLength)
                } else {
                    SpUtil.getInstance()
                        .setExpandStraightScreenLong(SpUtil.getInstance().screenLongSideLength)
                    SpUtil.getInstance()
                        .setExpandStraightScreenShort(SpUtil.getInstance().screenShortSideLength)
                }
            }
        }

    }

    /**
     * True only when the UI mode type is television. onPreStart then switches on pad mode; any
     * other mode leaves the existing flags as they are rather than setting them to false.
     */
    private fun checkScreenIsTv(context: Context): Boolean {
        val uiModeManager = context.getSystemService(UI_MODE_SERVICE) as UiModeManager
        return uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
    }

    /**
     * Sorts the launch and returns false when this activity finishes here. Example: a launch
     * carrying alarm_message_info stops the push service, sets app status 0 and returns true at
     * once, leaving the routing to showLoadingComplete.
     */
    override fun onPreStart(): Boolean {
        super.onPreStart()
        AppVariate.isInStart = true
        val screenModel = checkScreenIsTv(mContext)
        if (screenModel) {
            AppVariate.isPadMode = screenModel
            AppConfig.IS_SUPPORT_VIDEO_PLAYBACK_SWITCH = screenModel
            SpUtil.getInstance().setPadMode(screenModel)
            Constants.isTvDevice = screenModel
        }
        // mPresenter is assigned here, so createPresenter has already run, and biometricUtil
        // exists, before any callback can reach showpass.
        mPresenter = createPresenter()
        alarmMessageInfo = intent.getParcelableExtra("alarm_message_info")
        if (alarmMessageInfo != null) {
            PushHelper.stopPushService(this)
            AppStatusManager.getInstance().setAppStatus(0)
            return true
        }
        val bundle = intent.extras
        if (bundle != null) {
            // The notice forward happens only once the SDK is initialised. Request type "13" with
            // a non-null clientNoticeId clears lastGetNoticeTime. A non-empty id then opens the
            // main screen with that id and finishes, while an empty id falls through to the checks
            // below.
            if (SdkManager.getInstance().isInitState) {
                val requestType = bundle.getString("RequestType")
                val clientNoticeId = bundle.getString("clientNoticeId")
                if ("13" == requestType && clientNoticeId != null) {
                    AppVariate.lastGetNoticeTime = null
                    if (!TextUtils.isEmpty(clientNoticeId)) {
                        val intent = PreviewHelper.getMainClassIntent(this)
                        if (intent != null) {
                            intent.putExtra("clientNoticeId", clientNoticeId)
                            startActivity(intent)
                            finish()
                            return true
                        }
                    }
                }
            }
        }
        // A start without an alarm (a shortcut or a share link) goes through the tail of
        // dealWithAlarm first, which hands an unlock shortcut on over a running app.
        if (!dealWithAlarm(null)) return false
        // In Kotlin the infix and binds tighter than == 0, so goback is true only for a task-root
        // start without FLAG_ACTIVITY_BROUGHT_TO_FRONT. Example: a root start whose flags include
        // that bit gives a non-zero result, so the activity finishes and returns false.
        val goback = isTaskRoot && intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT == 0
        if (goback) {
            AppStatusManager.getInstance().setAppStatus(0)
        } else {
            finish()
        }
        return goback
    }

    /**
     * Layout tracking is set up before checkPermission, which queues the size measurement that
     * reads displayStraightScreen.
     */
    override fun initView(savedInstanceState: Bundle?) {
        if(AppUtils.isFoldScreenModel()) {
            windowInfoTracker = WindowInfoTracker.getOrCreate(this)
            windowLayoutInfoFlow = windowInfoTracker.windowLayoutInfo(this)
            onWindowLayoutInfoChange()
        }
        WindowManagerConfig.instance.register(this)
        checkPermission()
    }

    override fun processLogic() {

    }

    /**
     * Runs on the main thread for each login change event. It is ignored while a call alarm is
     * being handled; otherwise the current login state is passed to p.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageReceive(messageEvent: MessageLoginChangeEvent) {
        if (isVdpCall) return
        p?.onLoginStateChange(AppVariate.isLoginSuccess())
    }

    override fun setListener() {
        // A tap anywhere on the start layout repeats the size and permission checks, which also
        // start p again through getReadPhonePermission.
        binding?.mainLlLayout?.setOnClickListener { checkPermission() }
    }

    /**
     * Routes the launch once loading is complete, and a non-empty clientNoticeId extra takes
     * priority. With password protection on, an alarm depends on the first-start flag. Example: a
     * call alarm on a first start is not routed here at all, while the same alarm on a later start
     * goes to dealWithVsuAlarm, not dealWithAlarm. With no alarm, a non-root start or one that
     * already launched a screen just finishes.
     */
    override fun showLoadingComplete(isOptResult: Boolean) {
        alarmMessageInfo = intent.getParcelableExtra("alarm_message_info")
        val clientNoticeId = intent.getStringExtra("clientNoticeId")
        if (!TextUtils.isEmpty(clientNoticeId)) {
            val intent = PreviewHelper.getMainClassIntent(this)
            if (intent != null) {
                intent.putExtra("clientNoticeId", clientNoticeId)
                startActivity(intent)
                finish()
                return
            }
        }
        if (alarmMessageInfo != null) {
            isVdpCall = vdpCall(alarmMessageInfo!!)
            if (isVdpCall && !SpUtil.getInstance().getPasswordProtect()) {
                AppStatusManager.getInstance().setAppStatus(0)
                dealWithAlarm(alarmMessageInfo)
            } else if (!AppVariate.isFirstStart || !SpUtil.getInstance().getPasswordProtect()) {
                AppStatusManager.getInstance().setAppStatus(0)
                dealWithVsuAlarm(alarmMessageInfo)
            }
        } else if (!isTaskRoot || isStartActivity) {
            finish()
        } else {
            backToMain()
            // An unlock shortcut that started the app opens the unlock screen over the main one.
            intent.getStringExtra("intent_unlock_shortcut_info")?.let { info ->
                RouterServiceVdp.mDeviceSetting {
                    it.startDeviceUnlockActivity(this) { i -> i.putExtra("intent_unlock_shortcut_info", info) }
                }
            }
        }

    }

    /**
     * Routes an alarm by alarmEvent and returns whether the start should go on. Every launch is
     * deferred with window.decorView.post, so it runs after this call returns, and a branch's
     * returned intent is queued after any runnable the branch queued itself. Events that map to no
     * intent, and a call intent that cannot be built, fall through to the share and shortcut
     * handling below.
     */
    private fun dealWithAlarm(alarmMessageInfo: AlarmMessageInfo?): Boolean {
        if (alarmMessageInfo != null) {
            PushHelper.stopPushService(this)
            val alarmEvent = alarmMessageInfo.alarmEvent
            // A non-null intent from these branches is started below together with the alarm bundle
            val intent: Intent? = when (alarmEvent) {
                // For these events, two runnables are queued in order. The first calls backMain
                // and finishes; the second, below, starts mainIntent with the alarm bundle and
                // finishes again. A null mainIntent queues neither.
                2, 20, 39, 46 -> {
                    val mainIntent = PreviewHelper.getMainClassIntent(this)
                    if (mainIntent != null) {
                        mainIntent.putExtra("push_request_type", getIntent().getIntExtra("push_request_type", -1))
                        window.decorView.post {
                            RouterService.Main { it.backMain(this) { } }
                            finish()
                        }
                    }
                    mainIntent
                }
                38 -> {
                    // An alarm whose state is 1 returns true without starting anything and without
                    // reaching the shortcut handling.
                    if (alarmMessageInfo.state == 1) {
                        return true
                    }
                    // A missing intent_in_lock extra counts as locked, so auto accept happens only
                    // when the extra is explicitly false; the accept record is added before the
                    // call screen is queued.
                    val isInLock = getIntent().getBooleanExtra("intent_in_lock", true)
                    val callIntent = RouterServiceVdp.mAlarm()?.getPushCallActivityIntent(this)
                    callIntent?.putExtra("alarm_message_info", alarmMessageInfo)
                    if (!isInLock && callIntent != null) {
                        AlarmHelper.getInstance().addAcceptRecord(alarmMessageInfo)
                        callIntent.putExtra("auto_accept_indoor_call", true)
                    }
                    callIntent
                }
                // These events never reach the common launch below, because both branches queue a
                // preview call start and return true. Only the unlocked branch records the accept
                // and adds a push_bundle with the preview channel, uid, time and channel number.
                19, 45 -> {
                    val isInLock = getIntent().getBooleanExtra("intent_in_lock", true)
                    if (!isInLock) {
                        AlarmHelper.getInstance().addAcceptRecord(alarmMessageInfo)
                    }
                    RouterServiceVdp.mAlarm()
                    if (isInLock) {
                        val previewIntent = Intent()
                        window.decorView.post {
                            isStartActivity = true
                            previewIntent.putExtra(
                                "intent_in_background",
                                getIntent().getBooleanExtra("intent_in_background", false)
                            )
                            previewIntent.putExtra(
                                "is_click_accept", getIntent()
                                    .getBooleanExtra("is_click_accept", false))
                            previewIntent.putExtra("alarm_message_info", alarmMessageInfo)
                            previewIntent.putExtra(
                                "channel_name", alarmMessageInfo
                                    .sourceName)
                            previewIntent.putExtra("intent_device_channel_num", alarmMessageInfo.devChNo)
                            PreviewHelper.startPreviewCallClass(previewIntent, context)
                            finish()
                        }
                        return true
                    } else {
                        val previewIntent = Intent()
                        window.decorView.post {
                            isStartActivity = true
                            val bundle = Bundle()
                            bundle.putString("push_channel_id", "channel_alarm_preview")
                            bundle.putString("push_c_id", alarmMessageInfo.devUid)
                            bundle.putString("push_alarm_time", alarmMessageInfo.alarmTime)
                            previewIntent.putExtra(
                                "intent_in_background",
                                getIntent().getBooleanExtra("intent_in_background", false)
                            )
                            bundle.putInt("push_channel_no", alarmMessageInfo.devChNo)
                            previewIntent.putExtra(
                                "is_click_accept", getIntent().getBooleanExtra(
                                    "is_click_accept", false))
                            previewIntent.putExtra("intent_device_channel_num", alarmMessageInfo.devChNo)
                            previewIntent.putExtra("channel_name", alarmMessageInfo.sourceName)
                            previewIntent.putExtra("alarm_message_info", alarmMessageInfo)
                            previewIntent.putExtra("push_bundle", bundle)
                            PreviewHelper.startPreviewCallClass(previewIntent, context)
                            finish()
                        }
                        return true
                    }
                }
                else -> null
            }
            // The runnable reads the alarm notification setting when it runs, not when it is
            // queued. "Live" picks channel_alarm_preview, "PlayBack" picks channel_alarm_playback,
            // and any other value picks channel_alarm.
            if (intent != null) {
                window.decorView.post {
                    isStartActivity = true
                    intent.putExtra(
                        "intent_in_background",
                        getIntent().getBooleanExtra("intent_in_background", false)
                    )
                    val bundle = Bundle()
                    when (SpUtil.getInstance().getAlarmNotificationType()) {
                        "Live" -> {
                            bundle.putString("push_channel_id", "channel_alarm_preview")
                        }
                        "PlayBack" -> {
                            bundle.putString("push_channel_id", "channel_alarm_playback")
                        }
                        else -> {
                            bundle.putString("push_channel_id", "channel_alarm")
                        }
                    }
                    bundle.putString("push_c_id", alarmMessageInfo.devUid)
                    bundle.putString("push_alarm_time", alarmMessageInfo.alarmTime)
                    bundle.putInt("push_channel_no", alarmMessageInfo.devChNo)
                    // A missing push_request_type extra is written as -1, as in the other bundles
                    // built here.
                    bundle.putInt("push_request_type", getIntent().getIntExtra("push_request_type", -1))
                    intent.putExtra("push_bundle", bundle)
                    intent.putExtra("alarm_message_info", alarmMessageInfo)
                    startActivity(intent)
                    finish()
                }
                return true
            }
        }
        // Reached from onPreStart when there is no alarm, or when the event has no launch intent.
        // For a non-root start with the SDK initialised (the app was running), any unlock shortcut
        // is forwarded, then the activity finishes. Otherwise it stays and returns true (a root
        // start forwards the shortcut from showLoadingComplete).
        DeviceShareManager.getInstance().checkShareInfo(getIntent().dataString)
        if (!isTaskRoot && SdkManager.getInstance().isInitState) {
            if(getIntent().getStringExtra("intent_unlock_shortcut_info") != null){
                RouterServiceVdp.mDeviceSetting { deviceSettingService ->
                    deviceSettingService.startDeviceUnlockActivity(
                        this@StartActivity
                    ) {
                        it.putExtra(
                            "intent_unlock_shortcut_info", intent.getStringExtra("intent_unlock_shortcut_info")
                        )
                    }
                }
            }
            finish()
            return false
        }
        return true
    }

    /**
     * Opens the main screen for alarms routed away from dealWithAlarm and returns true in every
     * case. isStartActivity is set before the main intent is looked up, so a null main intent
     * returns without starting or finishing anything but still has the flag set.
     */
    private fun dealWithVsuAlarm(alarmMessageInfo: AlarmMessageInfo?): Boolean {
        if (alarmMessageInfo != null) {
            PushHelper.stopPushService(this)
            isStartActivity = true
            val intent = PreviewHelper.getMainClassIntent(this) ?: return true
            // Event 100002 gets a bundle holding only the channel_share channel, the request type
            // and the alarm time. Every other event gets the channel chosen from the alarm
            // notification setting, plus the device uid and channel number.
            if (alarmMessageInfo.alarmEvent != 100002) {
                val bundle = Bundle()
                when (SpUtil.getInstance().getAlarmNotificationType()) {
                    "Live" -> {
                        bundle.putString("push_channel_id", "channel_alarm_preview")
                    }
                    "PlayBack" -> {
                        bundle.putString("push_channel_id", "channel_alarm_playback")
                    }
                    else -> {
                        bundle.putString("push_channel_id", "channel_alarm")
                    }
                }
                bundle.putString("push_c_id", alarmMessageInfo.devUid)
                bundle.putString("push_alarm_time", alarmMessageInfo.alarmTime)
                bundle.putInt("push_channel_no", alarmMessageInfo.devChNo)
                bundle.putInt("push_request_type", getIntent().getIntExtra("push_request_type", -1))
                intent.putExtra("push_bundle", bundle)
                intent.putExtra("intent_in_background",
                    getIntent().getBooleanExtra("intent_in_background", false))
                intent.putExtra("alarm_message_info", alarmMessageInfo)
                startActivity(intent)
                finish()
            } else {
                val bundle = Bundle()
                bundle.putString("push_channel_id", "channel_share")
                intent.putExtra("push_bundle", bundle)
                intent.putExtra("intent_in_background",
                    getIntent().getBooleanExtra("intent_in_background", false))
                bundle.putInt("push_request_type", getIntent().getIntExtra("push_request_type", -1))
                bundle.putString("push_alarm_time", alarmMessageInfo.alarmTime)
                intent.putExtra("alarm_message_info", alarmMessageInfo)
                startActivity(intent)
                finish()
            }
            return true
        }
        return true
    }

    /**
     * Posted to mainLlLayout; a dialog still showing from an earlier call is dismissed first, so
     * only the newest one stays. Input is capped at 6 bytes, the [<>] pattern is handed to the
     * input filter, the text is entered as a password and the dialog is not cancelable.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun showPwdProtectDialog() {
        binding?.mainLlLayout?.post {
            if (dialogPwd != null && dialogPwd != null && dialogPwd!!.isShowing) {
                dialogPwd!!.dismiss()
            }
            if (mContext == null) {
                return@post
            }
            dialogPwd = MyDialog2(mContext)
            dialogPwd?.setMessage(R.string.taltalia_key_enterpwd)
            dialogPwd?.setEditHintText(R.string.key_password)
            dialogPwd?.setEtInputMaxBytes(6)
            dialogPwd?.setEtInputFilterRegex("[<>]")
            dialogPwd?.setEditPwd(true)
            dialogPwd?.setCancelable(false)
            dialogPwd?.setPositiveClickListener(R.string.key_confirm) {
                // Characters up to and including space are trimmed from both ends before the text
                // is compared with the stored passwordProtectNumber; for example " 1234 " matches
                // a stored "1234".
                val text = dialogPwd?.editText?.trim { it <= ' ' }?.toString()
                if (SpUtil.getInstance().passwordProtectNumber == text) {
                    // On a match, call alarms go to dealWithAlarm and all others to
                    // dealWithVsuAlarm, without the password-protect and first-start checks that
                    // showLoadingComplete applies; with no alarm, p is started instead.
                    p?.isCheckPassword = true
                    if (alarmMessageInfo != null) {
                        isVdpCall = vdpCall(alarmMessageInfo!!)
                        if (isVdpCall) {
                            AppStatusManager.getInstance().setAppStatus(0)
                            dealWithAlarm(alarmMessageInfo)
                        } else {
                            AppStatusManager.getInstance().setAppStatus(0)
                            dealWithVsuAlarm(alarmMessageInfo)
                        }
                    } else {
                        p?.start()
                    }
                    dialogPwd?.dismiss()
                    dialogPwd?.dismiss()
                } else {
                    showMessage(R.string.taltalia_key_sdk_password_error)
                }
            }
            dialogPwd?.setNegativeClickListener(R.string.key_cancel) {
                dialogPwd?.dismiss()
                // Cancelling ends the start flow without routing any alarm or starting p.
                finish()
            }
            dialogPwd?.show()

            val window = dialogPwd?.window
            if (window?.decorView is ViewGroup) {
                val vp = window.decorView as ViewGroup
                // Hides the soft keyboard when the dialog's decor view gets ACTION_DOWN; returning
                // false leaves the touch unconsumed, so the dialog's own views still receive it.
                vp.setOnTouchListener { _, event ->
                    if (event.actionMasked == MotionEvent.ACTION_DOWN) { // 手按下时
                        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(vp.windowToken, 0)
                    }
                    false
                }
            }

        }

    }

    /**
     * Picks the events treated as call alarms. Event 2, although dealWithAlarm handles it, is not
     * listed, so the callers in this activity send it to dealWithVsuAlarm.
     */
    private fun vdpCall(alarmMessageInfo: AlarmMessageInfo): Boolean {
        return when (alarmMessageInfo.alarmEvent) {
            19, 20, 38, 39, 45, 46 -> {
                true
            }
            else -> {
                false
            }
        }
    }

    /**
     * Offers biometric verification only on a first start with biological protection on.
     * Otherwise, and whenever the biometric attempt fails, locks out, finds no biometric or is
     * skipped with the text option, the password dialog is shown. On success it routes the alarm
     * or starts p just as a correct password does.
     */
    override fun showpass() {
        if (AppVariate.isFirstStart && SpUtil.getInstance().biologicalPasswordProtect) {
            SystemUtil.requestBiologicalStartActivityVerify(
                biometricUtil, true, object : SystemUtil.BiometricVerifyStartActivityCallBack {
                    override fun onSuccess() {
                        p?.isCheckPassword = true
                        if (alarmMessageInfo != null) {
                            isVdpCall = vdpCall(alarmMessageInfo!!)
                            if (isVdpCall) {
                                AppStatusManager.getInstance().setAppStatus(0)
                                dealWithAlarm(alarmMessageInfo)
                            } else {
                                AppStatusManager.getInstance().setAppStatus(0)
                                dealWithVsuAlarm(alarmMessageInfo)
                            }
                        } else {
                            p?.start()
                        }
                    }

                    override fun onFail(error: String) {
                        showMessage(error)

                        showPwdProtectDialog()
                    }

                    override fun onLockout(errorCode: Int) {
                        showMessage(errorCode)
                        showPwdProtectDialog()
                    }

                    override fun onNoBiometric() {
                        // With no biometric available the setting is switched off, so later starts
                        // go straight to the password dialog.
                        SpUtil.getInstance().setBiologicalPasswordProtect(false)
                        showPwdProtectDialog()
                    }

                    override fun onTextClick() {
                        showPwdProtectDialog()
                    }
                })
        } else {
            showPwdProtectDialog()
        }
    }

    override fun onDestroy() {
        hideNavigationBar(null)
        super.onDestroy()
    }

    override fun onStop() {
        super.onStop()
        if (dialogPermission != null) {
            dialogPermission?.dismiss()
            dialogPermission = null
        }
    }

    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * Launched from initView on fold models only. The collection pauses while the activity is
     * stopped and ends when lifecycleScope is cancelled on destroy. displayStraightScreen becomes
     * true when the layout reports no display features, such as a fold or hinge, and false when
     * any are present.
     */
    private fun onWindowLayoutInfoChange() {
        lifecycleScope.launch(Dispatchers.Main) {
            // The block passed to repeatOnLifecycle is executed when the lifecycle
            // is at least STARTED and is cancelled when the lifecycle is STOPPED.
            // It automatically restarts the block when the lifecycle is STARTED again.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Safely collects from WindowInfoTracker when the lifecycle is STARTED
                // and stops collection when the lifecycle is STOPPED
                windowInfoTracker.windowLayoutInfo(this@StartActivity)
                    .collect { newLayoutInfo ->
                        // New posture information
                        displayStraightScreen =
                            if(newLayoutInfo.displayFeatures.isEmpty())
                                true
                            else
                                false
                    }
            }
        }
    }


}
