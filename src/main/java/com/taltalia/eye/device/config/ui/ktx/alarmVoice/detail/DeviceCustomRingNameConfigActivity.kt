/*
 * Lets the user name a custom alarm ringtone and uploads the cached recording to the device
 * through DeviceAlarmVoiceControlViewModel. Launch extras supply the device uid, the channel used
 * as the voice id, an optional name length limit, and whether the audio is the mp3 variant. Saving
 * reads the matching cache file, Base64-encodes it into a QvAlarmVoiceInfo and passes it to
 * setAlarmVoiceList. When the view model's statusState emits, the screen returns RESULT_OK and
 * closes. A touch outside the name field drops its focus and hides the keyboard.
 */
package com.taltalia.eye.device.config.ui.ktx.alarmVoice.detail

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.text.InputFilter
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.annotation.RequiresApi
import com.taltalia.common.base.App
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DeviceActivityCustomNameConfigBinding
import com.taltalia.eye.device.config.ui.ktx.alarmVoice.DeviceAlarmVoiceControlViewModel
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.util.ConvertUtils
import com.taltalia.eye.publico.util.ToastUtils
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import com.taltalia.qvweb.device.entity.QvAlarmVoiceInfo
import java.io.File
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeviceCustomRingNameConfigActivity : BaseDeviceVMActivity<DeviceActivityCustomNameConfigBinding>() {
    private val viewModel : DeviceAlarmVoiceControlViewModel by viewModel()
    private var channelNo : Int = 0
    /**
     * Zero, the default when the extra is absent, means no length filter is installed.
     */
    private var maxSize : Int = 0
    private var isIpsAudio = false
    private var uId : String? = null
    /**
     * These are fixed cache paths that this screen only reads. The one selected by isIpsAudio must
     * already exist for a save to send anything.
     */
    private val mPath: String = App.instances.cacheDir.toString() + File.separator + "voiceRecordCache.pcm"
    private val mPathMp3: String = App.instances.cacheDir.toString() + File.separator + "voiceRecordCache.mp3"
    override fun initData() {
        uId =  intent.getStringExtra("intent_device_uid").toString()
        channelNo = intent.getIntExtra("DevChNo", 0)
        maxSize = intent.getIntExtra("maxNameSize", 0)
        isIpsAudio = intent.getBooleanExtra("intent_app_ips_broadcast_audio_custom", false)
        if (maxSize != 0){
            // Assigning the array replaces any filters the field already had; with maxSize 8,
            // input stops at 8 characters.
            val maxLengthFilter = arrayOf<InputFilter>(InputFilter.LengthFilter(maxSize))
            binding.etName.filters = maxLengthFilter
        }
    }

    override fun getViewBinding(): DeviceActivityCustomNameConfigBinding {
        return DeviceActivityCustomNameConfigBinding.inflate(layoutInflater)
    }

    @RequiresApi(Build.VERSION_CODES.N)
    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.key_custom_ingtone))
        setRightBtn(R.drawable.selector_devadd_save){
            val binding = this.binding
            // Whitespace-only input such as "   " trims to empty and falls through to the toast.
            if (binding.etName.length() > 0 && binding.etName.text.trim().isNotEmpty()){
                if (isIpsAudio){
                    // If the file is missing, the upload is skipped without any message.
                    if (File(mPathMp3).exists()){
                        val info = QvAlarmVoiceInfo().apply {
                            id = channelNo
                            // ctrl is 5 for both formats; only the name suffix and the source file
                            // differ, so " Bell " becomes "Bell.mp3" here.
                            ctrl = 5
                            name = binding.etName.text.trim().toString() + ".mp3"
                            whistle = ConvertUtils.FileToBase64(File(mPathMp3))
                        }
                        viewModel.setAlarmVoiceList(info)
                    }
                }else{
                    if (File(mPath).exists()){
                        val info = QvAlarmVoiceInfo().apply {
                            id = channelNo
                            ctrl = 5
                            name = binding.etName.text.trim().toString() + ".pcm"
                            whistle = ConvertUtils.FileToBase64(File(mPath))
                        }
                        viewModel.setAlarmVoiceList(info)
                    }
                }

            }else{
                ToastUtils.showL(getString(R.string.key_record_input_name))
            }
        }
    }

    override fun startObserve(): KtxBaseViewModel {
        return viewModel
    }

    override fun getBaseViewModel(): BaseDeviceViewModel {
        // Any emission of statusState counts as completion: the value is not inspected before
        // setting RESULT_OK and finishing.
        viewModel.statusState.observe(this){
            setResult(Activity.RESULT_OK)
            finish()
        }
        return viewModel
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN){
            val v = currentFocus
            if (v is EditText){
                val outRect = Rect()
                v.getGlobalVisibleRect(outRect)
                // The raw touch coordinates are compared with the field's global visible rect, so
                // a tap inside the field keeps its focus and the keyboard.
                if (!outRect.contains(ev.rawX.toInt(), ev.rawY.toInt())){
                    v.clearFocus()
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(v.windowToken, 0)
                }
            }
        }
        // The event always continues to super, so the tapped view still receives it.
        return super.dispatchTouchEvent(ev)
    }
}
