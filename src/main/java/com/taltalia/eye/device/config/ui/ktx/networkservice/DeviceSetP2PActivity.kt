/*
 * Shows a device's cloud P2P setting, lets the user toggle it and saves its QR code as an image.
 * `initData` builds a `SetNetworkCloudContent` request whose network cloud is the same `Cloud`
 * object held in `cloudInfo`, then asks the view model for the current settings. The observer in
 * `startObserve` copies the fetched enable flag and QR string into `cloudInfo` and draws the
 * toggle and QR image. The toggle flips `cloudInfo` and opens a confirm dialog that either sends
 * the shared request object or flips the value back. The Save button re-renders the stored QR
 * string and writes it to the album path and the media store.
 */
package com.taltalia.eye.device.config.ui.ktx.networkservice

import com.taltalia.common.base.setClickEvent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import com.taltalia.common.base.App
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DcActivityDeviceSetP2pBinding
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.helper.DeviceHelper
import com.taltalia.eye.publico.util.ImageUtil
import com.taltalia.eye.publico.widget.dialog.MyDialog2
import com.taltalia.qvlib.util.QvMediaStoreUtil
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import com.taltalia.qvweb.device.bean.requset.SetNetworkCloudContent
import com.taltalia.qvweb.device.bean.requset.SetNetworkCloudContent.Cloud
import com.taltalia.qvweb.device.bean.requset.SetNetworkCloudContent.Network
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File
import java.util.Hashtable

class DeviceSetP2PActivity : BaseDeviceVMActivity<DcActivityDeviceSetP2pBinding>() {
    /**
     * Because this object is also the request's network cloud, changing its fields changes what
     * `setDeviceNetworkP2PInfo` sends.
     */
    private var cloudInfo: Cloud? = null
    private var tipDialog: MyDialog2? = null
    private var networkCloudContent: SetNetworkCloudContent? = null
    /**
     * Read from the intent extra and used only to build the saved QR picture's file name.
     */
    private var uId: String? = null

    private val viewModel: DeviceNetworkServiceViewModel by viewModel()

    override fun getViewBinding(): DcActivityDeviceSetP2pBinding {
        return DcActivityDeviceSetP2pBinding.inflate(layoutInflater)
    }

    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel

    /**
     * Encodes with UTF-8 and a one-module margin; a `WriterException` is caught and printed, so
     * the caller gets null when encoding fails.
     */
    fun getQRCode(content: String?, width: Int, height: Int): Bitmap? {
        var qrBitmap: Bitmap? = null
        try {
            val hints = Hashtable<EncodeHintType, Any?>()
            hints[EncodeHintType.CHARACTER_SET] = "UTF-8"
            hints[EncodeHintType.MARGIN] = 1
            val bitMatrix = MultiFormatWriter().encode(
                content,
                BarcodeFormat.QR_CODE, width, height, hints
            )
            qrBitmap = bitMatrix.toBitmap()
        } catch (e: WriterException) {
            e.printStackTrace()
        }
        return qrBitmap
    }

    /**
     * Pixels are stored row by row at index y * width + x; for example, in a 3-wide matrix, x=1,
     * y=2 lands at index 7.
     */
    private fun BitMatrix.toBitmap(): Bitmap {
        val width = this.width
        val height = this.height
        val pixels = IntArray(width * height)
        for (y in 0 until height) {
            for (x in 0 until width) {
                // -0x1 is opaque white in ARGB and 0 is fully transparent, so set modules draw
                // white on a clear background.
                pixels[y * width + x] = if (this[x, y]) -0x1 else 0
            }
        }
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
        return bitmap
    }

    override fun initData() {
        // Offline, this returns before `cloudInfo` is created, so it stays null and the toggle and
        // Save taps do nothing.
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            viewModel.setLoadRet(-997)
            return
        }
        uId = intent.getStringExtra("intent_device_uid")
        val netWork = Network()
        cloudInfo = Cloud()
        netWork.cloud = cloudInfo
        networkCloudContent = SetNetworkCloudContent().apply {
            this.network = netWork
        }
        // The result arrives through the `networkCloudContent` observer set up in `startObserve`.
        viewModel.getDeviceNetworkP2PInfo()
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.K9187_Hon_P2P))
        binding.run {
            setClickEvent(arrayOf(tvEnable, btSave)) {
                when (it) {
                    tvEnable -> {
                        if (!QvNetUtil.isNetworkConnected(mContext)) {
                            showMessage(R.string.key_general_network_unavailable)
                            return@setClickEvent
                        }
                        // The flip happens before the dialog is shown; Confirm sends the flipped
                        // value and Cancel flips it back.
                        cloudInfo?.apply {
                            isEnable = !isEnable
                            showTipDevDialog()
                        }
                    }

                    btSave -> {
                        cloudInfo?.apply {
                            // Runs only once a QR string has been received; the code is rendered
                            // square, using the image view's width for both sides.
                            cloudqrcode?.apply {
                                val qrcode =
                                    getQRCode(
                                        cloudqrcode,
                                        imageViewCrop.width,
                                        imageViewCrop.width
                                    )
                                val qrCodePicName = DeviceHelper.GetSavePictureFileOrCodeName(
                                    System.currentTimeMillis(), uId, "1"
                                )
                                var isSuccess = ImageUtil.saveBitmap(
                                    qrcode, AppVariate.getAlbumPath(), qrCodePicName
                                )
                                // The media store is only tried after the file write succeeds, and
                                // its result replaces `isSuccess`.
                                if (isSuccess) {
                                    QvMediaStoreUtil.SaveFile(
                                        App.instances,
                                        File(AppVariate.getAlbumPath(), qrCodePicName)
                                    ).also { isSuccess = it }
                                }
                                showMessage(getString(if (isSuccess) R.string.key_save_success else R.string.key_save_fail))
                            }

                        }
                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        tipDialog?.dismiss()
    }

    fun showTipDevDialog() {
        // Each call builds a new dialog and replaces the stored reference, which `onPause`
        // dismisses.
        tipDialog = MyDialog2(mContext).apply {
            setMessage(R.string.K9330_Hon_Restarttip)
            setPositiveClickListener(R.string.key_confirm) {
                if (!QvNetUtil.isNetworkConnected(mContext)) {
                    showMessage(R.string.key_general_network_unavailable)
                    return@setPositiveClickListener
                }
                // Sends the whole content object, whose cloud is `cloudInfo` carrying the toggled
                // `isEnable`.
                networkCloudContent?.apply { viewModel.setDeviceNetworkP2PInfo(this) }
                tipDialog?.dismiss()
            }
            setNegativeClickListener(R.string.key_cancel) {
                // Restores the value from before the tap, because the change was only local.
                cloudInfo?.apply { isEnable = !isEnable }
                tipDialog?.dismiss()
            }
        }
        tipDialog?.show()
    }

    override fun startObserve(): KtxBaseViewModel {
        // Only the exact string "true" counts as enabled; a null cloud or a missing flag gives
        // false.
        viewModel.networkCloudContent.observe(this) { networkCloudContent ->
            val cloud = networkCloudContent?.body?.content?.network?.cloud
            cloudInfo?.isEnable = cloud?.enable.equals("true")
            binding.tvEnable.setImageResource(if (cloudInfo?.isEnable == true)
                R.drawable.alarmmangement_btn_on else R.drawable.alarmmangement_btn_off)
            // Kept so the Save button can re-render the same code later.
            cloudInfo?.cloudqrcode = cloud?.cloudqrcode

            // A null or empty code gives no bitmap, and a failed encode also gives null; both hide
            // the QR section below.
            val qrcode = if (cloud?.cloudqrcode.isNullOrEmpty()) null
            else getQRCode(cloud?.cloudqrcode, binding.imageViewCrop.width, binding.imageViewCrop.width)
            qrcode?.apply {
                binding.imageViewCrop.setImageBitmap(this)
                binding.imageViewCrop.visibility = View.VISIBLE
                binding.tvHint.visibility = View.VISIBLE
                binding.btSave.visibility = View.VISIBLE
            }
            // The elvis branch runs only when `qrcode` is null; here `apply` acts on the activity
            // itself.
            qrcode ?: apply {
                binding.imageViewCrop.visibility = View.GONE
                binding.tvHint.visibility = View.GONE
                binding.btSave.visibility = View.GONE
            }

            if (cloud?.cloudqrcode == null) {

            }
        }
        // The view model's finish signal closes the screen whatever value it carries.
        viewModel.finishActivityState.observe(this) {
            finish()
        }
        // Returns to the main screen only when the emitted value is true.
        viewModel.backToMain.observe(this) {
            if (it) {
                backToMain()
            }
        }
        return viewModel
    }
}
