/*
 * Records a short voice clip while the user holds a button, plays it back, and hands it to a
 * naming screen. The view model reports each state through statusState, and showStatus stores it
 * in statusRecord and rewires the listeners and the circular progress view to match. Pressing
 * starts recording and a countdown; releasing, the countdown or the progress view completing all
 * lead to recordSwitch(false). Save only continues when the file is smaller than freespace, and an
 * OK result from the naming screen closes this screen with OK as well.
 */
package com.taltalia.eye.device.config.ui.ktx.alarmVoice.detail

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import androidx.annotation.RequiresApi
import com.taltalia.common.base.logI
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.ActivityDeviceSoundMessageConfigBinding
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.util.ToastUtils
import com.taltalia.publico.entity.QvObservable
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import com.taltalia.qvweb.publico.utils.RxJavaUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeviceSoundMessageConfigActivity : BaseDeviceVMActivity<ActivityDeviceSoundMessageConfigBinding>() {
    private val viewModel: DeviceSoundMessageConfigViewModel by viewModel()
    private var channelNo = 0
    private var uId: String? = null
    private var maxSize = 0
    /**
     * Last status received from the view model, read by the touch, click and progress listeners to
     * decide whether to act.
     */
    private var statusRecord = DeviceSoundMessageConfigViewModel.STATUS_RECORD_INIT
    private var freespace: Long = 0
    /**
     * cpvTime progress captured when recording stops, reused as the playback target and to scale
     * playback duration.
     */
    private var recordTime = 0
    private val maxDownTime = 10 // 录音最大时长 单位:s
    private var qvObservable: QvObservable? = null //倒计时任务
    private var defaultTime = "00"
    private var defaultTimeMill = ":00"

    override fun getViewBinding(): ActivityDeviceSoundMessageConfigBinding {
        return ActivityDeviceSoundMessageConfigBinding.inflate(layoutInflater)
    }

    override fun getBaseViewModel(): BaseDeviceViewModel {
        return viewModel
    }

    override fun initData() {
        uId = intent.getStringExtra("intent_device_uid").toString()
        // When this extra is absent, freespace stays 0, so any existing file falls into the
        // no-space toast branch below.
        freespace = intent.getLongExtra("alarm_sound_max_capacity", 0L)
        channelNo = intent.getIntExtra("DevChNo", 0)
        maxSize = intent.getIntExtra("maxNameSize", 0)
        viewModel.init()
    }

    @SuppressLint("SetTextI18n")
    @RequiresApi(Build.VERSION_CODES.O)
    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.key_custom_ingtone))
        binding.btSave.setOnClickListener {
            val file = viewModel.recordFile
            file?.let {
                // Compares the file length in bytes with freespace; if no file exists, the click
                // does nothing.
                if (it.exists() && it.length() < freespace) {
                    val intent = Intent(this@DeviceSoundMessageConfigActivity, DeviceCustomRingNameConfigActivity::class.java).apply {
                        putExtra("intent_device_uid", uId)
                        putExtra("DevChNo", channelNo)
                        putExtra("maxNameSize", maxSize)
                    }
                    // Request code 0 is the one onActivityResult checks.
                    startActivityForResult(intent, 0)
                    binding.lvVoice.cancelAnimation()
                    binding.lvVoice.clearAnimation()
                    viewModel.recordPause()
                    binding.lvVoice.pauseAnimation()
                } else if (it.exists() && it.length() >= freespace) {
                    ToastUtils.showL(getString(R.string.key_record_message_file_no_space))
                }
            }
        }
        // Pads single-digit progress, so 7 shows "07"; from 10 up the milliseconds label is forced
        // back to ":00". Updates are skipped during playback.
        binding.cpvTime.setProgressListener { progress ->
            if (statusRecord != DeviceSoundMessageConfigViewModel.STATUS_RECORD_PLAYING) {
                if (progress < 10) {
                    binding.tvTime.text = "0$progress"
                } else {
                    binding.tvTime.text = progress.toString()
                    binding.tvTimeMill.text = defaultTimeMill
                }
            }
        }
        // Acts only in COMPLETE (start playback) or PLAYING (pause); taps in other states are
        // ignored.
        binding.ivPause.setOnClickListener {
            when (statusRecord) {
                DeviceSoundMessageConfigViewModel.STATUS_RECORD_COMPLETE -> { // recording stopped
                    binding.ivPause.setImageResource(R.drawable.selector_custom_ringtone_pause)
                    binding.lvVoice.playAnimation()
                    viewModel.recordPlay()
                }
                DeviceSoundMessageConfigViewModel.STATUS_RECORD_PLAYING -> { // playing
                    viewModel.recordPause()
                    binding.lvVoice.pauseAnimation()
                    binding.ivPause.setImageResource(R.drawable.selector_custom_ringtone_play)
                }
            }
        }
        binding.lvVoice.setAnimation(R.raw.lottie_custom_voice)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    //录音开关
    private fun recordSwitch(isOn: Boolean) {
        // The countdown is armed before recording starts, so a hold that outlasts it is stopped
        // automatically.
        if (isOn) { //开
            setCountDown()
            binding.tvTime.text = defaultTime
            binding.tvTimeMill.text = defaultTimeMill
            viewModel.recordStart()
        } else {
            binding.cpvTime.apply {
                // Passes the reached progress to recordStop, whose boolean decides whether the
                // clip is kept or discarded.
                recordTime = progress
                if (viewModel.recordStop(recordTime)) {
                    setProgress(recordTime)
                    if (binding.tvTime.text == "10") {
                        binding.tvTimeMill.text = defaultTimeMill
                    }
                } else {
                    binding.lvVoice.pauseAnimation()
                    // Cancels the countdown so it cannot trigger a second stop after this one.
                    qvObservable?.stop()
                    binding.tvTime.text = defaultTime
                    binding.tvTimeMill.text = defaultTimeMill
                    setProgress(0, 0)
                    viewModel.reset()
                    // A zero-progress tap is discarded silently; only a non-zero but rejected clip
                    // shows the too-short message.
                    if (recordTime != 0) showMessage(R.string.key_record_too_short)
                }
            }
        }
    }

    private fun setCountDown() {
        // When the wait ends, stops recording as if the button had been released.
        qvObservable = RxJavaUtils.WaitEx(maxDownTime) {
            recordSwitch(false)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun showStatus(status: Int) {
        logI("showStatus: $status")
        statusRecord = status
        when (status) {
            DeviceSoundMessageConfigViewModel.STATUS_RECORD_INIT -> { // ready to record
                binding.ivFunction.setOnClickListener(null)
                // Returning false during playback lets the click listener set in PLAYING handle
                // the tap; returning true otherwise keeps this view receiving the UP or CANCEL
                // event that stops recording.
                binding.ivFunction.setOnTouchListener { _, event ->
                    if (statusRecord == DeviceSoundMessageConfigViewModel.STATUS_RECORD_PLAYING) return@setOnTouchListener false
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            binding.lvVoice.playAnimation()
                            viewModel.reset()
                            recordSwitch(true)
                        }
                        MotionEvent.ACTION_UP,
                        MotionEvent.ACTION_CANCEL -> {
                            // Stops the countdown before stopping the recording, so it cannot call
                            // recordSwitch(false) a second time.
                            qvObservable?.stop()
                            recordSwitch(false)
                        }
                    }
                    true
                }
                recordTime = 0
                // Reaching the end of the progress sweep also ends the recording.
                binding.cpvTime.setCompleteListener { recordSwitch(false) }
            }
            DeviceSoundMessageConfigViewModel.STATUS_RECORDING -> { // recording
                binding.cpvTime.apply {
                    // Sets the scale to 1023 and restarts from 0 before sweeping to full with
                    // 10000 as the second argument.
                    max = 1023f
                    setProgress(0)
                    setProgress(1023, 10000)
                }
            }
            DeviceSoundMessageConfigViewModel.STATUS_RECORD_COMPLETE -> { // recording stopped
                binding.lvVoice.pauseAnimation()
                binding.cpvTime.apply {
                    setProgress(recordTime, 800)
                    // Removes the completion listener so this settling animation cannot call
                    // recordSwitch(false) again.
                    setCompleteListener(null)
                }
                binding.ivPause.setImageResource(R.drawable.selector_custom_ringtone_play)
                binding.tvTapHold.text = getString(R.string.key_record_sound_again)
            }
            DeviceSoundMessageConfigViewModel.STATUS_RECORD_PLAYING -> { // playing
                binding.ivFunction.setOnClickListener {
                    viewModel.recordPause()
                }
                // Scales the duration from recordTime: stopping at progress 512 gives 5120 to
                // sweep back to 0, roughly the rate of the 1023-over-10000 recording sweep.
                binding.cpvTime.setProgress(0, (recordTime * 10).toLong())
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Runs every time the screen leaves the foreground, including when the naming screen
        // opens.
        viewModel.release()
    }

    override fun startObserve(): KtxBaseViewModel? {
        viewModel.run {
            statusState.observe(this@DeviceSoundMessageConfigActivity) {
                showStatus(it)
            }
            notifyTimeState.observe(this@DeviceSoundMessageConfigActivity) {
                // Milliseconds are shown only while the view model's isTimerLoop is set, and are
                // pinned to ":00" once the seconds label reaches "10".
                if (isTimerLoop) {
                    binding.tvTimeMill.text = it
                    if (binding.tvTime.text == "10") {
                        binding.tvTimeMill.text = defaultTimeMill
                    }
                }
            }
        }
        return viewModel
    }
}
