/*
 * Shows a Google authenticator secret as text and as a QR code of an otpauth TOTP URL, lets the
 * user copy the secret, and after a countdown lets OK open GoogleVerificationActivity. initView
 * reads the intent extras into fields and sets the countdown length. setListener then uses those
 * fields to fill the views, wire the clicks and start the countdown, so it must run after
 * initView. Result codes 100 and 102 from the verification screen are passed back to this screen's
 * caller, and then this screen closes.
 */
package com.taltalia.eye.account.ui.view.mfa

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import com.taltalia.common.base.setClickEvent
import com.taltalia.eye.account.R
import com.taltalia.eye.account.databinding.AccountActivityGoogleVerifyKeyBinding
import com.taltalia.eye.account.ui.contract.GoogleVerifyContract
import com.taltalia.eye.account.ui.model.GoogleVerifyModel
import com.taltalia.eye.account.ui.presenter.GoogleVerifyPresenter
import com.taltalia.eye.publico.base.TitlebarBaseActivity
import com.taltalia.eye.publico.util.AppUtils
import com.taltalia.qvlib.util.QvCountDownUtil
import com.taltalia.qvlib.util.ScreenUtil
import java.util.Hashtable

class GoogleVerifyKeyActivity : TitlebarBaseActivity<AccountActivityGoogleVerifyKeyBinding, GoogleVerifyPresenter>(),
    GoogleVerifyContract.View {

    /**
     * Secret from "intent_google_mfa_key". It is shown as text, copied by ivCopy, and used as the
     * secret parameter of the QR URL.
     */
    private var googleMfaKey: String? = null
    private var email: String? = null
    /**
     * Read in initView just after the same extra is overwritten with 3, so it holds 3 once
     * initView has run.
     */
    private var modelType: Int? = null
    private var userName: String? = null
    private var pwd: String? = null
    private var authType: Int? = null

    /**
     * Lazy, so initView, setListener and onDestroy all work on one shared instance; onDestroy
     * releases it.
     */
    private val countDownUtil by lazy { QvCountDownUtil() }

    /**
     * Registered as a field initializer so it exists before the activity starts, as
     * registerForActivityResult requires. Only codes 100 and 102 close this screen, and each
     * passes the same code on; any other result leaves the screen open.
     */
    val myActivityLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){ result ->
        if (result.resultCode == 100) {
            setResult(100)
            finish()
        } else if (result.resultCode == 102) {
            setResult(102)
            finish()
        }
    }

    override fun createPresenter(): GoogleVerifyPresenter {
        return GoogleVerifyPresenter(GoogleVerifyModel(), this)
    }

    override fun getViewBinding(): AccountActivityGoogleVerifyKeyBinding =
        AccountActivityGoogleVerifyKeyBinding.inflate(layoutInflater)

    /**
     * 根据bitMatrix的宽和高， 逐点往image里填充
     */
    private fun toBitmap(matrix: BitMatrix): Bitmap {
        // The bitmap takes the matrix's own size, one pixel per matrix cell.
        val height = matrix.height
        val width = matrix.width
        val pixels = IntArray(width * height)
        for (y in 0 until height) {
            for (x in 0 until width) {
                // Set modules become 0xFF000000, opaque black; unset modules become -1, which is
                // 0xFFFFFFFF, opaque white. The index is row-major: with width 3, the module at
                // x=2, y=1 goes to pixels[5].
                pixels[y * width + x] = if (matrix[x, y]) 0xFF000000.toInt() else -1
            }
        }
        // ARGB_8888 keeps the full 32-bit colours written above; setPixels copies the array row by
        // row with a stride equal to width.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
        return bitmap
    }

    /**
     * 生成一张二维码图片
     *
     * @param text   二维码的内容
     * @param width  二维码的宽度
     * @param height 二维码的高度
     * @return 返回生成的二维码图片
     */
    fun getQRCode(text: String?, width: Int, height: Int): Bitmap? {
        // Catches only WriterException, returning null, so callers must accept a null bitmap; any
        // other exception from encode propagates.
        var createBitmap: Bitmap?
        return try {
            // A Hashtable of encoder hints: UTF-8 keeps non-ASCII characters in the email or app
            // name intact, and MARGIN 1 gives a quiet zone narrower than ZXing's default of 4.
            var qrMap: MutableMap<EncodeHintType, Any> = Hashtable()
            //设置二维码的编码格式
            qrMap[EncodeHintType.CHARACTER_SET] = "UTF-8"
            //设置二维码边的空度，非负数
            qrMap[EncodeHintType.MARGIN] = 1
            //生成二维码的类
            val bitMatrix = MultiFormatWriter().encode(text, BarcodeFormat.QR_CODE, width, height, qrMap)
            createBitmap = toBitmap(bitMatrix)
            createBitmap
        } catch (e: WriterException) {
            e.printStackTrace()
            createBitmap = null
            null
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.K9464_MFA_GoogleKey), false)
        // Marquee ellipsizing and a 14sp title help a long localized title fit the titlebar.
        mTitlebar.centerTextView.ellipsize = TextUtils.TruncateAt.MARQUEE
        mTitlebar.centerTextView.textSize = 14f

        // Written before the reads below, so the modelType read returns 3 rather than what the
        // caller sent.
        intent.putExtra("intent_google_mfa_model", 3)

        googleMfaKey = intent.getStringExtra("intent_google_mfa_key")
        email = intent.getStringExtra("intent_google_mfa_email")
        modelType = intent.getIntExtra("intent_google_mfa_model", -1)
        userName = intent.getStringExtra("intent_google_mfa_username")
        pwd = intent.getStringExtra("intent_google_mfa_pwd")
        authType = intent.getIntExtra("intent_google_mfa_authType",0)

        // Sets only the length; counting begins when setListener calls start().
        countDownUtil.setTimeOut(11)
    }

    override fun processLogic() {}

    override fun setListener() {
        countDownUtil.start()
        with(binding){
            tvVerifyKey.text = googleMfaKey
            val url = "otpauth://totp/${email}?secret=${googleMfaKey}&issuer=${AppUtils.getAppName(this@GoogleVerifyKeyActivity)}"
            // Square QR two thirds of the screen width, e.g. a 1080 px wide screen gives 720 x
            // 720; a null result from getQRCode leaves the ImageView empty.
            ivVerifyQr.setImageBitmap(getQRCode(url,(ScreenUtil.getScreenWidth(mContext) * 2 / 3),(ScreenUtil.getScreenWidth(mContext) * 2 / 3)))


            setClickEvent(ivCopy, btOk){
                when(it){
                    ivCopy -> {
                        val clipboard: ClipboardManager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                        // Copies the raw secret, not the otpauth URL.
                        val clip = ClipData.newPlainText("Copied Text", googleMfaKey)
                        clipboard.setPrimaryClip(clip)

                        showMessage(getString(com.taltalia.eye.account.R.string.key_share_copy_success))
                    }

                    btOk -> {
                        // Forwards the credentials, authType and model through myActivityLauncher,
                        // so a 100 or 102 result from the verification screen comes back here.
                        val intent = Intent(this@GoogleVerifyKeyActivity, GoogleVerificationActivity::class.java)
                        intent.putExtra("intent_google_mfa_username", userName)
                        intent.putExtra("intent_google_mfa_pwd", pwd)
                        intent.putExtra("intent_google_mfa_authType", authType)
                        intent.putExtra("intent_google_mfa_model", modelType)

                        myActivityLauncher.launch(intent)
                        // With modelType 3 this screen stays open to receive that result; any
                        // other value returns 103 and finishes right after launching.
                        if (modelType == null || modelType != 3) {
                            setResult(103)
                            finish()
                        }
                    }
                }
            }

            // onComplete enables OK and restores its plain label; onCount appends the remaining
            // count, e.g. the OK label followed by "(5)". Both return early once the activity is
            // finishing.
            countDownUtil.setListener(object: QvCountDownUtil.Listener{
                override fun onComplete() {
                    if (isFinishing) return
                    btOk.isEnabled = true
                    btOk.setText(R.string.K9468_MFA_OK)
                }

                override fun onCount(i: Int) {
                    if (isFinishing) return
                    btOk.text = "${getString(R.string.K9468_MFA_OK) + "($i" + ")"}"
                }

            })

        }

    }

    override fun onDestroy() {
        countDownUtil.release()
        super.onDestroy()
    }

    /**
     * Empty override without super: the back key does nothing, so the screen closes only via OK or
     * a forwarded result.
     */
    override fun onBackPressed() {

    }

}
