/*
 * Records a short custom audio clip by press-and-hold, lets the user play it back, and passes it
 * on to a naming screen if it fits the capacity given by the caller. The view model sends a status
 * integer through statusState. showStatus stores it in statusRecord and rewires the record button,
 * progress ring and play icon for that state, and the other handlers check statusRecord before
 * acting. Recording starts on touch down through recordSwitch(true), which also arms a timer of
 * maxDownTime. It ends through recordSwitch(false) on touch release, when the timer fires, or when
 * the ring completes. The view model is released in onDestroy.
 */
package com.taltalia.eye.device.config.ui.ktx.broadcastSet

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import androidx.annotation.RequiresApi
import com.taltalia.common.base.logI
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.ActivityDeviceBroadcastAudioRecordBinding
import com.taltalia.eye.device.config.ui.ktx.alarmVoice.detail.DeviceCustomRingNameConfigActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.publico.entity.QvObservable
import com.taltalia.qvlib.util.LogUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import com.taltalia.qvweb.publico.utils.RxJavaUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File

class DeviceBroadCastAudioRecordActivity :
    BaseDeviceVMActivity<ActivityDeviceBroadcastAudioRecordBinding>() {

    private val viewModel: DeviceBroadCastAudioRecordViewModel by viewModel()
    private var qvObservable: QvObservable? = null

    /**
     * Passed to RxJavaUtils.WaitEx as the wait before the automatic stop in setCountDown.
     */
    private val maxDownTime = 10
    /**
     * Mirrors the last status given to showStatus. The touch, progress and pause handlers read it
     * to decide whether to act.
     */
    private var statusRecord = DeviceBroadCastAudioRecordViewModel.STATUS_RECORD_INIT
    private var defaultTime = "00"
    private var defaultTimeMill = ":00"
    /**
     * The ring's progress when recording stopped. It is also used as the playback sweep length,
     * and it is reset to 0 each time the INIT status is shown.
     */
    private var recordTime = 0
    private lateinit var uId: String
    private var freespace = 0L
    private var channelNo = 0
    private var maxSize = 0

    override fun getViewBinding(): ActivityDeviceBroadcastAudioRecordBinding =
        ActivityDeviceBroadcastAudioRecordBinding.inflate(layoutInflater)

    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel

    override fun initData() {
        uId = intent.getStringExtra("intent_device_uid").toString()
        // With the default of 0, any existing file fails the length check on save and gets the
        // no-space message.
        freespace = intent.getLongExtra("alarm_sound_max_capacity", 0)
        channelNo = intent.getIntExtra("DevChNo", 0)
        maxSize = intent.getIntExtra("maxNameSize", 0)
        viewModel.init()
    }

    @RequiresApi(Build.VERSION_CODES.O)
    @SuppressLint("SetTextI18n")
    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.key_custom_ingtone))
        binding.btSave.setOnClickListener {
            LogUtil.e(
                "shen",
                "======= viewModel.recordFile==" + viewModel.recordFile?.length() + "======"
            )
            val voiceCustom: File? = viewModel.recordFile
            if (voiceCustom != null) {
                // Only a file strictly smaller than freespace moves on. A length equal to or above
                // freespace gets the no-space message.
                if (voiceCustom.exists() && voiceCustom.length() < freespace) {
                    Intent(this, DeviceCustomRingNameConfigActivity::class.java).apply {
                        putExtra("intent_device_uid", uId)
                        putExtra("DevChNo", channelNo)
                        putExtra("maxNameSize", maxSize)
                        putExtra("intent_app_ips_broadcast_audio_custom", true)
                    }.also {
                        // Request code 0 is the one onActivityResult checks to forward success.
                        startActivityForResult(it, 0)
                    }
                    // Animation and playback are stopped before leaving, so the clip does not keep
                    // playing under the naming screen.
                    binding.lvVoice.cancelAnimation()
                    binding.lvVoice.clearAnimation()
                    viewModel.stopPlay()
                    binding.lvVoice.pauseAnimation()
                } else if (voiceCustom.exists() && voiceCustom.length() >= freespace) {
                    showMessage(getString(R.string.key_record_message_file_no_space))
                }
            }
        }
        binding.cpvTime.setProgressListener {
            // During playback the ring sweeps back to 0, and returning here keeps the time label
            // from following it.
            if (statusRecord == DeviceBroadCastAudioRecordViewModel.STATUS_RECORD_PLAYING) {
                return@setProgressListener
            }
            // Values below ten get a leading zero, so 7 shows as "07". Values of ten or more show
            // as they are, and the fraction is pinned to ":00".
            if (it < 10) {
                binding.tvTime.text = "0$it"
            } else {
                binding.tvTime.text = it.toString()
                binding.tvTimeMill.text = defaultTimeMill
            }
        }

        binding.ivPause.setOnClickListener {
            // The same button toggles between states: COMPLETE starts playback, and PLAYING stops
            // it and restores the play icon.
            if (statusRecord == DeviceBroadCastAudioRecordViewModel.STATUS_RECORD_COMPLETE) {
                binding.ivPause.setImageResource(R.drawable.selector_custom_ringtone_pause)
                binding.lvVoice.playAnimation()
                viewModel.startPlay()
            } else if (statusRecord == DeviceBroadCastAudioRecordViewModel.STATUS_RECORD_PLAYING) {
                viewModel.stopPlay()
                binding.lvVoice.pauseAnimation()
                binding.ivPause.setImageResource(R.drawable.selector_custom_ringtone_play)
            }
        }
        binding.lvVoice.setAnimation(R.raw.lottie_custom_voice)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Success on the naming screen is passed back to this screen's caller, and this screen
        // closes.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            setResult(RESULT_OK)
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.release()
    }

    override fun startObserve(): KtxBaseViewModel = viewModel.apply {
        statusState.observe(this@DeviceBroadCastAudioRecordActivity) {
            showStatus(it)
        }
        notifyTimeState.observe(this@DeviceBroadCastAudioRecordActivity) {
            // Fraction updates are shown only while the view model reports isTimerLoop.
            if (isTimerLoop) {
                binding.tvTimeMill.text = it
                // Once the label reads "10", the fraction stays at ":00", so the display does not
                // run past ten.
                if (binding.tvTime.text == "10") {
                    binding.tvTimeMill.text = defaultTimeMill
                }
            }
        }
    }

    private fun recordSwitch(recordState: Boolean) {
        if (recordState) {
            setCountDown()
            binding.tvTime.text = "00"
            binding.tvTimeMill.text = defaultTimeMill
            viewModel.recordStart()
        } else {
            val cpvTime = binding.cpvTime
            // The ring's progress at the moment of stopping becomes the recorded length passed to
            // recordStop.
            recordTime = cpvTime.progress
            // A true result keeps the clip and holds the ring at its length. False discards it,
            // and the else branch resets the timer, labels, ring and view model.
            if (viewModel.recordStop(recordTime)) {
                LogUtil.e("shen", "====135===========")
                cpvTime.setProgress(recordTime)
                if (binding.tvTime.text == "10") {
                    binding.tvTimeMill.text = defaultTimeMill
                }
            } else {
                LogUtil.e("shen", "====136===========")
                binding.lvVoice.pauseAnimation()
                // Cancels the pending automatic stop, so a discarded take cannot trigger a second
                // recordSwitch(false) later.
                qvObservable?.stop()
                binding.tvTime.text = defaultTime
                binding.tvTimeMill.text = defaultTimeMill
                cpvTime.setProgress(0, 0)
                viewModel.reset()
                // A stop at progress 0 resets silently. Any other rejected length shows the
                // too-short message.
                if (recordTime != 0) {
                    showMessage(R.string.key_record_too_short)
                }
            }
        }
    }

    // Stops recording automatically once the maximum duration has passed
    private fun setCountDown() {
        // When the wait passes, recordSwitch(false) ends the take just as a finger release would.
        qvObservable = RxJavaUtils.WaitEx(maxDownTime) {
            recordSwitch(false)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun showStatus(status: Int) {
        logI("showStatus: $status")
        statusRecord = status
        binding.run {
            when (status) {
                // initial state: press and hold to record
                DeviceBroadCastAudioRecordViewModel.STATUS_RECORD_INIT -> {
                    ivFunction.setOnClickListener(null)
                    // The touch listener replaces any click handler left over from playback. It
                    // returns false while playing, so the gesture is left unhandled.
                    ivFunction.setOnTouchListener { v, event ->
                        if (statusRecord == DeviceBroadCastAudioRecordViewModel.STATUS_RECORD_PLAYING) return@setOnTouchListener false
                        when (event.action) {
                            MotionEvent.ACTION_DOWN -> {
                                lvVoice.playAnimation()
                                // The view model is reset before each new take, so a previous clip
                                // is discarded when a new recording starts.
                                viewModel.reset()
                                recordSwitch(true)
                            }

                            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                                // The timer is stopped before recordSwitch(false), so a manual
                                // release and the timed stop do not both end the same take.
                                qvObservable?.stop()
                                recordSwitch(false)
                            }
                        }
                        // Returning true consumes ACTION_DOWN, which Android requires before it
                        // delivers the later UP or CANCEL events to this listener.
                        true
                    }
                    recordTime = 0
                    // Reaching the end of the ring ends the take, in the same way as the timer.
                    cpvTime.setCompleteListener {
                        recordSwitch(false)
                    }
                }
                // recording started
                DeviceBroadCastAudioRecordViewModel.STATUS_RECORDING -> {
                    cpvTime.run {
                        // The ring is restarted at 0 of 1023 and animated to full over the 10000L
                        // duration passed to setProgress.
                        setMax(1023f)
                        setProgress(0)
                        setProgress(1023, 10000L)
                    }
                }
                // recording stopped
                DeviceBroadCastAudioRecordViewModel.STATUS_RECORD_COMPLETE -> {
                    lvVoice.pauseAnimation()
                    cpvTime.setProgress(recordTime, 800L)
                    // The completion listener is cleared, so the ring's later sweeps during
                    // playback do not call recordSwitch(false).
                    cpvTime.setCompleteListener(null)
                    ivPause.setImageResource(R.drawable.selector_custom_ringtone_play)
                    tvTapHold.text = getString(R.string.key_record_sound_again)
                }
                // playing back the recording
                DeviceBroadCastAudioRecordViewModel.STATUS_RECORD_PLAYING -> {
                    ivFunction.setOnClickListener {
                        viewModel.stopPlay()
                    }
                    // The ring sweeps back to 0 over a duration of recordTime times ten; for
                    // example, a recordTime of 5 passes 50.
                    cpvTime.setProgress(0, recordTime.toLong() * 10)
                }
            }
        }
    }
}
