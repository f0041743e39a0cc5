/*
 * Runs the QR scan screen that adds devices, accepts device shares and recovers device passwords.
 * Decoded text reaches onDecode either from the camera base class or from a gallery image through
 * scanResult. The add type read in initView sets the title and the visible entries, and onDecode
 * uses it to send text to pwdRetrieve or to DeviceHelper.dealQrCodeInfo. A bind or share result is
 * stored in a field, then addDevice or addShare runs at once or after a login screen returns to
 * onActivityResult. Password retrieval decrypts a JSON payload, builds a security code, and then
 * opens a retrieval route or sends a signed email request.
 */
package com.taltalia.eye.device.add.ui.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import com.alibaba.android.arouter.facade.annotation.Route
import com.taltalia.common.base.App
import com.taltalia.common.base.logD
import com.taltalia.common.helper.RouterCenter
import com.taltalia.core.export.RouterService
import com.taltalia.core.ui.activity.BaseScanQrActivity
import com.taltalia.eye.device.add.R
import com.taltalia.eye.device.add.common.DeviceAddHelper
import com.taltalia.eye.device.add.databinding.DaActivityQrCodeScanBinding
import com.taltalia.eye.device.add.entity.DeviceAddInfo
import com.taltalia.eye.publico.base.SimpleIPresenter
import com.taltalia.eye.publico.common.AppConfig
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.helper.DeviceHelper
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.DeviceTypeUtil
import com.taltalia.eye.publico.util.NetworkUtils
import com.taltalia.eye.publico.util.QrCodeUtil
import com.taltalia.eye.publico.util.ToastUtils
import com.taltalia.eye.publico.util.Utils
import com.taltalia.eye.publico.widget.dialog.TipDialog
import com.taltalia.eye.share.entity.DeviceShareInfo
import com.taltalia.openapi.QvDeviceSDK
import com.taltalia.openapi2.email.QvDeviceOpenManager
import com.taltalia.openapi2.email.entity.request.QvDeviceEmailPasswordRecoveryInfo
import com.taltalia.publico.common.SDKConfig
import com.taltalia.publico.common.SDKVariates
import com.taltalia.publico.entity.QvObservable
import com.taltalia.publico.utils.Base64
import com.taltalia.publico.utils.QvEncrypt
import com.taltalia.qvlib.util.LogUtil
import com.taltalia.qvlib.util.QvToastUtil

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import java.util.Locale

import org.json.JSONObject

@Route(path = "/qvcode/scan")
class QrCodeScanActivity : BaseScanQrActivity<DaActivityQrCodeScanBinding, SimpleIPresenter>() {

    /**
     * Read in initView from the support_qr_type extra, with 65535 when the extra is absent, and
     * handed unchanged to DeviceHelper.dealQrCodeInfo.
     */
    private var mSupportQrType: Int = 0

    override val targetView: View
        get() = binding.ivTarget

    override val frameLayout: FrameLayout
        get() = binding.flBackground

    override fun createPresenter() = SimpleIPresenter

    override fun getViewBinding(): DaActivityQrCodeScanBinding {
        return DaActivityQrCodeScanBinding.inflate(layoutInflater)
    }

    /**
     * Screen mode from intent_device_add_type. initView and onDecode branch on it, and
     * createIntent copies it into outgoing intents. StandaloneClickListener writes 6 here, so the
     * field is public.
     */
    var addType = 0
    /**
     * Set by a bind result or by StandaloneClickListener. It is kept across the login round-trip
     * so the REQUEST_CODE_ADD branch of onActivityResult can retry addDevice with it.
     */
    var deviceAddInfo: DeviceAddInfo? = null
    /**
     * Handle of the latest cloud add-ability check. It is stopped before a new bind or share
     * result is handled and again in onDestroy.
     */
    private var qvObservable: QvObservable? = null
    /**
     * Share payload from the last decoded code, read by addShare and by the REQUEST_CODE_SHARE
     * branch of onActivityResult.
     */
    private var deviceShareInfo: DeviceShareInfo? = null

    override fun initView(savedInstanceState: Bundle?) {
        mSupportQrType = intent.getIntExtra("support_qr_type", 65535)
        addType = intent.getIntExtra("intent_device_add_type", 0)

        // Refreshes the device config list. The callback only logs the return code, and initView
        // goes on without waiting for it.
        DeviceTypeUtil.getInstance().getDeviceConfigListInfo {
            LogUtil.i("update ret: " + it.code)
        }

        val titleBar = binding.publicoTitlebar.publicoTitlebar
        titleBar.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent))
        titleBar.centerTextView?.apply {
            setTextColor(ContextCompat.getColor(mContext, R.color.white))
            setText(R.string.key_scan_qr_code)
        }
        titleBar.leftImageButton.setImageResource(R.drawable.publico_selector_btn_back_white)
        titleBar.leftImageButton.setOnClickListener { finish() }

        binding.ivLight.setOnClickListener {
            switchLightShow()
            showLightStatus()
        }

        // Each entry gets its view, an 800 ms minimum gap between accepted clicks, and this
        // activity to call back into.
        binding.tvLan.setOnClickListener(LanClickListener(binding.tvLan, 800, this@QrCodeScanActivity))

        binding.ivPicture.setOnClickListener(PictureClickListener(binding.ivPicture, 800, this@QrCodeScanActivity))
        binding.tvManual.setOnClickListener(ManualClickListener(binding.tvManual, 800, this@QrCodeScanActivity))
        binding.tvStandalone.visibility = if (AppConfig.IS_SUPPORT_STAND_ALONE_ADD_IOT) View.VISIBLE else View.GONE
        binding.tvStandalone.setOnClickListener(StandaloneClickListener(binding.tvStandalone, 800, this@QrCodeScanActivity))
        // Mode 5 hides the LAN and manual entries and shows a tip. Mode 2 hides LAN. Mode 3 shows
        // an explanatory text and a right back button and hides LAN and manual. Mode 0 and any
        // other value keep every entry and differ only in the title.
        when (addType) {
            0 -> {
                titleBar.centerTextView?.setText(R.string.taltalia_key_adddevice)
            }

            5 -> {
                titleBar.centerTextView?.setText(R.string.device_password_retrieve)
                binding.tvLan.visibility = View.GONE
                binding.tvManual.visibility = View.GONE
                binding.tvTipMessage.visibility = View.VISIBLE
            }

            2 -> {
                titleBar.centerTextView?.setText(R.string.key_config_device_wifi)
                binding.tvLan.visibility = View.GONE
            }

            3 -> {
                val tvScanQrText = binding.tvScanQrText
                titleBar.centerTextView?.setText(getString(R.string.key_device_config_two))
                setRightBackBtn()
                tvScanQrText.text = getString(R.string.key_device_config_two_text)
                tvScanQrText.gravity = Gravity.CENTER_HORIZONTAL
                tvScanQrText.visibility = View.VISIBLE
                binding.tvLan.visibility = View.GONE
                binding.tvManual.visibility = View.GONE
            }

            else -> {
                titleBar.centerTextView?.setText(R.string.key_scan_qr_code)
            }
        }
    }

    /**
     * Set in onPause and cleared in onResume. scanResult checks it, so a gallery decode that
     * finishes while the screen is paused only hides the loading indicator.
     */
    private var isPausing = false

    override fun onResume() {
        super.onResume()
        isPausing = false
    }

    override fun onPause() {
        super.onPause()
        isPausing = true
        // Redraws the torch icon from isLightShow so it shows the light state after pausing.
        showLightStatus()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends a pending add-ability check and disposes the email recovery subscription when the
        // screen is destroyed.
        qvObservable?.stop()
        mDisposable?.dispose()
    }

    private fun showLightStatus() {
        binding.ivLight.setImageResource(
            if (isLightShow()) R.drawable.icon_light_open else R.drawable.icon_light_close,
        )
    }

    /**
     * Base intent for the next step. It carries only the add type; callers add device_add_info and
     * choose the target themselves.
     */
    public override fun createIntent(): Intent {
        val intent = Intent()
        intent.putExtra("intent_device_add_type", addType)
        return intent
    }

    /**
     * Same as createIntent() but already aimed at the given class.
     */
    override fun createIntent(target: Class<*>): Intent {
        val intent = Intent(this@QrCodeScanActivity, target)
        intent.putExtra("intent_device_add_type", addType)
        return intent
    }

    /**
     * Single entry for decoded text. Empty text shows a toast and restarts the preview after 1000
     * ms. Mode 5 goes to pwdRetrieve. Every other mode lets DeviceHelper classify the text and
     * call back exactly one of the three methods below.
     */
    override fun onDecode(info: String) {
        LogUtil.i("onDecode: $info")
        if (TextUtils.isEmpty(info)) {
            QvToastUtil.showS(R.string.device_qr_scan_failure)
            restartPreviewAfterDelay(1000)
            return
        }
        if (addType == 5) {
            pwdRetrieve(info)
        } else {
            DeviceHelper.getInstance()
                .dealQrCodeInfo(info, mSupportQrType, object : DeviceHelper.QrCodeInfoCallBack {
                    override fun findDeviceBindInfo(deviceAddInfo: DeviceAddInfo) {
                        // Without a network, nothing is stored and the preview resumes after only
                        // 100 ms.
                        if (!NetworkUtils.isNetworkAvailable(this@QrCodeScanActivity)) {
                            ToastUtils.showS(R.string.key_network_unavailable)
                            restartPreviewAfterDelay(100)
                            return
                        }
                        // Stored before the login check so onActivityResult can still reach it
                        // after REQUEST_CODE_ADD returns.
                        this@QrCodeScanActivity.deviceAddInfo = deviceAddInfo
                        qvObservable?.stop()
                        // addDevice runs only when checkAccountLoginStatus returns true. The
                        // helper gets REQUEST_CODE_ADD, which onActivityResult handles, and a
                        // callback that restarts the preview after 1000 ms.
                        if (DeviceAddHelper.getInstance().checkAccountLoginStatus(this@QrCodeScanActivity, REQUEST_CODE_ADD) {
                                restartPreviewAfterDelay(1000)
                            }) {
                            addDevice()
                        }
                    }

                    override fun findDeviceShareInfo(deviceShareInfo: DeviceShareInfo) {
                        if (!NetworkUtils.isNetworkAvailable(this@QrCodeScanActivity)) {
                            ToastUtils.showS(R.string.key_network_unavailable)
                            restartPreviewAfterDelay(100)
                            return
                        }
                        this@QrCodeScanActivity.deviceShareInfo = deviceShareInfo
                        qvObservable?.stop()
                        // Same gate as for binding, with an extra false argument and
                        // REQUEST_CODE_SHARE, which onActivityResult handles.
                        if (DeviceAddHelper.getInstance().checkAccountLoginStatus(this@QrCodeScanActivity, false, REQUEST_CODE_SHARE) {
                                restartPreviewAfterDelay(1000)
                            }) {
                            addShare()
                        }
                    }

                    override fun onFail(result: Int) {
                        // -2 closes the screen with result code -2 once the dialog is dismissed.
                        // -3 and -1 show their messages and resume scanning after 1000 ms. Any
                        // other code has no branch here and shows nothing.
                        when (result) {
                            -2 -> {
                                TipDialog.ShowSimpleInfo(mContext, R.string.device_qr_error_no_support) {
                                    setResult(-2)
                                    finish()
                                }
                            }

                            -3 -> {
                                TipDialog.ShowSimpleInfo(mContext, R.string.key_share_device_exist) {
                                    restartPreviewAfterDelay(1000)
                                }
                            }

                            -1 -> {
                                TipDialog.ShowSimpleInfo(mContext, R.string.key_add_device_qr_error_prompt) {
                                    restartPreviewAfterDelay(1000)
                                }
                            }
                        }
                    }
                })
        }
    }

    /**
     * Hands deviceAddInfo to the next step and then finishes. Mode 2 goes to the network-config
     * service's configure. Mode 3 goes to addRouterInfoActivity, as do cam and button extras of 2
     * and 1. Everything else opens DeviceAddStatusQueryActivity.
     */
    private fun addDevice() {
        if (null == deviceAddInfo) return
        val intent = createIntent()
        intent.putExtra("device_add_info", deviceAddInfo)
        when {
            addType == 2 -> {
                RouterService.DeviceNetConfig { service -> service.configure(this@QrCodeScanActivity, intent) }
            }

            // For example, mode 0 launched with cam 2 and button 1 takes this branch, while cam 2
            // with button 0 falls through to the status query screen.
            addType == 3 || (this@QrCodeScanActivity.intent.getIntExtra("intent_device_add_cam", 0) == 2
                    && this@QrCodeScanActivity.intent.getIntExtra("intent_device_add_button", 0) == 1) -> {
                // Set before putExtra so the object placed in the extra carries the flag.
                deviceAddInfo?.isConfigDevice = true
                val addWithoutWifiIntent = createIntent().apply {
                    putExtra("intent_device_add_cam", 2)
                    putExtra("intent_device_add_button", this@QrCodeScanActivity.intent.getIntExtra("intent_device_add_button", 0))
                    putExtra("device_add_info", deviceAddInfo)
                }
                RouterService.DeviceNetConfig { service -> service.addRouterInfoActivity(mContext, addWithoutWifiIntent) }
            }

            else -> {
                intent.setClass(this@QrCodeScanActivity, DeviceAddStatusQueryActivity::class.java)
                startActivity(intent)
            }
        }
        // Reached in all three branches once the hand-off has started, so the scanner closes.
        finish()
    }

    /**
     * Returns the share to the caller as RESULT_OK with qr_type 2 and device_share_info. This
     * happens only when the share's type equals the current SDK login mode; a mismatch shows a
     * hint and resumes scanning.
     */
    private fun addShare() {
        if (null == deviceShareInfo) return
        if (SDKConfig.getLoginMode() != deviceShareInfo!!.type) {
            restartPreviewAfterDelay(1000)
            showMessage(R.string.key_share_not_support_hint)
            return
        }
        val intent = Intent()
        intent.putExtra("qr_type", 2)
        intent.putExtra("device_share_info", deviceShareInfo)
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * Opens the image picker with request code 2, which onActivityResult routes to scanResult.
     */
    internal fun choosePhoto() {
        val intent = Intent(Intent.ACTION_PICK, null)
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        startActivityForResult(intent, 2)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LogUtil.i("onActivityResult: requestCode = $requestCode ,resultCode = $resultCode")
        when (requestCode) {
            REQUEST_CODE_ADD -> {
                // Runs on every REQUEST_CODE_ADD return, before checking whether an add is pending
                // or the result was OK.
                RouterService.Main { service -> service.switchFunction(AppVariate.fragmentTagDeviceList) }
                val tempInfo = deviceAddInfo ?: return
                if (resultCode != RESULT_OK) return
                // After an OK return, the cloud check runs for the stored uid. A result of 0
                // repeats addDevice; any other value only hides the loading indicator.
                showLoading()
                // Kept so a new scan result or onDestroy can stop it.
                qvObservable = DeviceAddHelper.getInstance()
                    .checkDeviceCloudAddAble(this@QrCodeScanActivity, tempInfo.uid) { ret: Int ->
                        hideLoading()
                        if (ret == 0) {
                            addDevice()
                        }
                    }
            }

            // Mirrors the add branch for shares but skips the device-list switch. Here ret 0
            // repeats addShare, which still checks the login mode.
            REQUEST_CODE_SHARE -> {
                val tempInfo = deviceShareInfo
                if (resultCode != RESULT_OK || null == tempInfo) return
                showLoading()
                qvObservable = DeviceAddHelper.getInstance()
                    .checkDeviceCloudAddAble(this@QrCodeScanActivity, tempInfo.uid) { ret: Int ->
                        hideLoading()
                        if (ret == 0) {
                            addShare()
                        }
                    }
            }

            // Request 2 comes from choosePhoto. A cancelled pick arrives with null data and is
            // ignored.
            2 -> if (data != null) {
                scanResult(data.data)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The orientation is set before super.onCreate runs.
        AppConfig.configDefaultActivityOrientation(this)
        super.onCreate(savedInstanceState)
    }

    //v可选参数
    private fun pwdRetrieve(info: String) {
        // The first character is dropped and the rest is decrypted by the SDK, Base64-decoded and
        // parsed as JSON with optional keys c, t, u, v, o and e. onDecode has already rejected
        // empty text, so substring(1) has at least one character to skip.
        var content = info
        content = content.substring(1)
        val result = QvDeviceSDK.getInstance().decryptForVSURetrieve(
            content, content.length, "QR_DECRYPT_KEY_PLACEHOLDER"
        )
        val decodeData = Base64.decode(result)
        val str = String(decodeData)
        // Text that is not JSON, and any exception thrown while handling the JSON, ends in the
        // same generic QR error dialog.
        if (Utils.isJSON(str)) {
            try {
                val jsonObject = JSONObject(str)
                // A missing c or t becomes 0 and a missing string becomes null. A key of the wrong
                // type throws and lands in the catch block.
                val cValue = if (jsonObject.has("c")) jsonObject.getInt("c") else 0
                val tValue = if (jsonObject.has("t")) jsonObject.getInt("t") else 0
                val uValue = if (jsonObject.has("u")) jsonObject.getString("u") else null
                val vValue = if (jsonObject.has("v")) jsonObject.getString("v") else null
                val oValue = if (jsonObject.has("o")) jsonObject.getString("o") else null
                val eValue = if (jsonObject.has("e")) jsonObject.getString("e") else null
                logD("cValue:$cValue---tValue:$tValue---uValue:$uValue---vValue:$vValue---oValue:$oValue")
                // Without o the method returns without any dialog.
                oValue ?: return
                // 补全OEM为5位
                val oemCode: String = fillBefor(oValue)
                // When t is 1, the code needs a logged-in user account in user-login mode and a
                // device u that is in the local device map and is not a share. Any other t skips
                // these checks and needs only u.
                if (tValue == 1) {
                    if (AppVariate.isLoginSuccess() && !AppVariate.isNoLoginMode()) {
                        if (AppVariate.isUserLoginMode() && AppVariate.isLoginSuccess()) {
                            val device = DeviceManager.getDeviceMap()[uValue]
                            if ((device != null && device.isShareDevice)) {
                                tipMessageDialog(R.string.key_download_nopermission)
                            } else {
                                if (DeviceManager.getDeviceMap()[uValue] == null) {
                                    tipMessageDialog(R.string.key_sdk_device_no_exist)
                                } else if (uValue != null) {
                                    securityRetrieve(uValue, cValue, tValue, eValue, oemCode, vValue)
                                }
                            }
                        } else {
                            tipMessageDialog(R.string.key_no_account_login_tip)
                        }
                    } else {
                        tipMessageDialog(R.string.key_no_account_login_tip)
                    }
                } else {
                    if (uValue != null) {
                        securityRetrieve(uValue, cValue, tValue, eValue, oemCode, vValue)
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                tipMessageDialog(R.string.key_add_device_qr_error)
            }
        } else tipMessageDialog(R.string.key_add_device_qr_error)
    }

    /**
     * Pads a 1 to 3 character OEM value to five characters with a leading C and zeros, so "7"
     * becomes "C0007" and "123" becomes "C0123". Any other length returns an empty string.
     */
    private fun fillBefor(str: String): String = when (str.length) {
        1 -> "C000$str"
        2 -> "C00$str"
        3 -> "C0$str"
        else -> ""
    }

    /**
     * Builds the code when the padded OEM is an entry of a comma-separated QV_OEM_IDS, when it
     * equals QV_OEM_IDS exactly, or when the application id matches the one hard-coded id;
     * otherwise it shows a no-permission dialog.
     */
    private fun securityRetrieve(
        deviceId: String,
        cValue: Int,
        tValue: Int,
        email: String?,
        oValue: String?,
        vValue: String?,
    ) {
        // With QV_OEM_IDS "C0001,C0002" and OEM "C0002", this check passes. With a single id
        // "C0001" there is no comma, so the equality test below decides.
        if (AppConfig.QV_OEM_IDS.contains(",") && AppConfig.QV_OEM_IDS.split(",").contains(oValue)) {
            makeSecurityCod(cValue, oValue, deviceId, tValue, email, vValue)
            return
        }
        if (AppConfig.QV_OEM_IDS != oValue && App.instances.applicationId != "com.taltalia.eyepro") {
            tipMessageDialog(R.string.key_download_nopermission)
        } else {
            makeSecurityCod(cValue, oValue, deviceId, tValue, email, vValue)
        }
    }

    /**
     * Subscription of the email recovery request. It is captured in onSubscribe and disposed in
     * onDestroy.
     */
    private var mDisposable: Disposable? = null

    /**
     * Passes v as the last argument, or 0 when v is null or empty. A non-numeric v throws
     * NumberFormatException, which pwdRetrieve's catch turns into the QR error dialog. When t is 1
     * it opens the password retrieval route with the code and closes the scanner; otherwise it
     * sends an email request only if e is present.
     */
    private fun makeSecurityCod(
        cValue: Int,
        oValue: String?,
        deviceId: String,
        tValue: Int,
        email: String?,
        vValue: String?,
    ) {
        var securityCode: String
        securityCode = if (vValue == null || vValue.isEmpty()) {
            QvDeviceSDK.getInstance().makeSecurityCode(cValue, oValue, deviceId, 0)
        } else {
            QvDeviceSDK.getInstance().makeSecurityCode(cValue, oValue, deviceId, vValue.toInt())
        }
        if (tValue == 1) {
            RouterCenter.navigationActivity(activity, "/qrcode/passwordRetrieval", securityCode)
            finish()
        } else {
            email?.let {
                deviceRecoverPasswordSignFunc(it, securityCode, deviceId, vValue)
            }
        }
    }

    /**
     * 忘记设备密码 生成签名 调用sdk接口 寻找设备密码
     */
    private fun deviceRecoverPasswordSignFunc(
        account: String,
        code: String,
        deviceName: String,
        vValue: String?,
    ) {
        // One timestamp in milliseconds is used for both the signed string and the request. The
        // fields are joined as key=value pairs in alphabetical key order and HMAC-SHA1 signed with
        // clientId as the key.
        val time = System.currentTimeMillis().toString()
        val clientId = SDKVariates.ALARM_CLIENT_ID
        val appId = SDKVariates.getP2PManager().appId
        val oemId = SDKVariates.getP2PManager().oem
        val platform = "mail"
        val loc = Locale.getDefault()
        val languageCode = loc.language
        var pwdRecoveryInfo: QvDeviceEmailPasswordRecoveryInfo? = null
        // A v of 11 selects the v2 type, which adds deviceId to both the signed string and the
        // request. Every other v leaves deviceId out.
        if (vValue != null && vValue.isNotEmpty() && vValue.toInt() == 11) {   //特殊处理v
            val type = "recover-password-v2"
            val deviceId = deviceName
            val reserveUniqueId = code
            val signString =
                "appId=" + appId + "&clientId=" + clientId + "&code=" + reserveUniqueId + "&deviceId=" + deviceId +
                        "&language=" + languageCode + "&oemId=" + oemId +
                        "&platform=" + platform + "&receiver=" + account + "&timestamp=" + time + "&type=" + type
            // The signature covers this exact string, so reordering, renaming or adding a field
            // changes it.
            val sign = QvEncrypt.HmacSHA1Encrypt(signString, clientId)
            pwdRecoveryInfo = QvDeviceEmailPasswordRecoveryInfo(
                platform,
                type,
                account,
                reserveUniqueId,
                clientId,
                deviceId,
                oemId,
                appId,
                languageCode,
                time,
                sign
            )
        } else {
            val type = "recover-password"
            val reserveUniqueId = code
            val signString = "appId=" + appId + "&clientId=" + clientId +
                    "&code=" + reserveUniqueId + "&language=" + languageCode +
                    "&oemId=" + oemId + "&platform=" + platform + "&receiver=" + account +
                    "&timestamp=" + time + "&type=" + type
            val sign = QvEncrypt.HmacSHA1Encrypt(signString, clientId)
            pwdRecoveryInfo = QvDeviceEmailPasswordRecoveryInfo(
                platform,
                type,
                account,
                reserveUniqueId,
                clientId,
                oemId,
                appId,
                languageCode,
                time,
                sign
            )
        }
        requestDeviceRecoveryInfo(pwdRecoveryInfo)
    }

    private fun requestDeviceRecoveryInfo(info: QvDeviceEmailPasswordRecoveryInfo) {
        // Shows a dialog with the masked receiver for each emitted value, or an error dialog on
        // failure. Either dialog resumes scanning 1000 ms after it is closed.
        QvDeviceOpenManager.getInstance().sendDeviceVerifiInfo(info)
            .subscribe(object : Observer<Any?> {
                override fun onSubscribe(d: Disposable) {
                    mDisposable = d
                }

                override fun onNext(o: Any) {
                    // The emitted value is cast to Int for the overload below, which never reads
                    // the number.
                    onNext(o as Int)
                }

                fun onNext(result: Int) {
                    var tips = ""
                    if (info.receiver.length > 1 && info.receiver.contains("@")) {
                        val names = info.receiver.split("@")
                        tips = names[0].substring(
                            0,
                            1
                        ) + "**" + names[0].substring(names[0].length - 1) + "@" + names[1]
                    }
                    tipMessageDialog(String.format(getString(R.string.taltalia_key_verify_code_tips), tips))
                }

                override fun onError(e: Throwable) {
                    tipMessageDialog(R.string.device_sent_verification_mailbox_error)
                }

                override fun onComplete() {}
            })
    }

    /**
     * Both overloads show an info dialog and restart the preview 1000 ms after it is dismissed.
     */
    private fun tipMessageDialog(message: String) {
        TipDialog.ShowSimpleInfo(mContext, message) {
            restartPreviewAfterDelay(1000)
        }
    }

    private fun tipMessageDialog(messageId: Int) {
        TipDialog.ShowSimpleInfo(mContext, messageId) {
            restartPreviewAfterDelay(1000)
        }
    }

    /**
     * Decodes the picked image and passes successful text to onDecode, so gallery codes get the
     * same handling as camera scans. A failed decode only shows a message, and a null uri does
     * nothing.
     */
    private fun scanResult(mUri: Uri?) {
        if (null != mUri) {
            showLoading()
            QrCodeUtil.scanLocalPicture(this, mUri) { qRCodeScanResult ->
                if (isPausing) {
                    hideLoading()
                    return@scanLocalPicture
                }
                hideLoading()
                if (qRCodeScanResult.retSuccess()) {
                    onDecode(qRCodeScanResult.result)
                } else {
                    showMessage(R.string.device_qr_scan_failure)
                }
            }
        }
    }

    companion object {
        /**
         * Passed to checkAccountLoginStatus and matched in onActivityResult. Both differ from 2,
         * which the gallery picker uses.
         */
        private const val REQUEST_CODE_ADD = 100
        private const val REQUEST_CODE_SHARE = 101
    }
}
