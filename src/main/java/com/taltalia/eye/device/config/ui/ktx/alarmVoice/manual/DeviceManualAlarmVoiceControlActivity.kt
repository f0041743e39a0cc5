/*
 * Lists the alarm audio files stored on one device channel and lets the user play, select, delete
 * or add them. initData reads the device and channel from the intent, starts the list query on the
 * view model and, when uploading is enabled, adds a button that opens the recording screen. The
 * results arrive through the LiveData observers set up in startObserve. Those observers update the
 * fields shared with the adapter callbacks: free space, file count limit, name length limit, the
 * file list and the playing item.
 */
package com.taltalia.eye.device.config.ui.ktx.alarmVoice.manual

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DcDeviceActivityManualAlarmConfigVBinding
import com.taltalia.eye.device.config.ui.ktx.alarmVoice.DeviceAlarmVoiceControlViewModel
import com.taltalia.eye.device.config.ui.ktx.alarmVoice.detail.DeviceSoundMessageConfigActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.ToastUtils
import com.taltalia.eye.publico.widget.dialog.MyDialog2
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvlib.util.QvPermissionUtils
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import com.taltalia.qvweb.device.entity.QvAlarmVoiceInfo
import com.taltalia.qvweb.device.entity.QvDeviceAlarmVoiceInfo
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File

@Route(path = "/deviceConfig/ManualAlarmVoiceSetting")
class DeviceManualAlarmVoiceControlActivity :
    BaseDeviceVMActivity<DcDeviceActivityManualAlarmConfigVBinding>(),
    LifecycleOwner {

    /**
     * Also forms part of the cached audio file path used in checkFile.
     */
    private var uId: String? = null
    private var channelNo = 0

    private var device: Device? = null
    private var alarmVoiceAdapter: DeviceManualAlarmVoiceAdapter? = null
    private var fileList: List<QvDeviceAlarmVoiceInfo.File>? = null

    /**
     * Written in initView and read in initData; it only shows the add button when its value is 1.
     */
    private var isSupportManualAlarmAudioUpload: Int = 0

    /**
     * Name of the file whose play state the adapter shows; set by checkFile, by the playItem
     * observer and from the alarmlink field of each list result.
     */
    private var currentPlay = ""
    /**
     * Last value from playState; it starts at -1 until the first state arrives.
     */
    private var currentState = -1
    /**
     * While true, the alarmVoiceInfo observer drops one emission and then clears this flag.
     */
    private var isAlarmVoiceInfo = false
    private var fileCountFull = false
    private var freespace: Long = 0
    private var maxSize = 0
    private var isIot = false

    private val viewModel by viewModel<DeviceAlarmVoiceControlViewModel>()

    override fun getViewBinding(): DcDeviceActivityManualAlarmConfigVBinding {
        return DcDeviceActivityManualAlarmConfigVBinding.inflate(layoutInflater)
    }

    override fun getBaseViewModel(): BaseDeviceViewModel {
        return viewModel
    }

    override fun initData() {
        // The same extra keys are passed on to the recording screen in the add button handler.
        uId = intent.getStringExtra("intent_device_uid").toString()
        channelNo = intent.getIntExtra("DevChNo", 1)
        isIot = intent.getBooleanExtra("intent_iot_device", false)
        viewModel.channelNo1.value = channelNo
        viewModel.init()
        lifecycle.addObserver(viewModel)
        // Without a network the method stops here, so neither the add button, the list query nor
        // the IPS title is set up.
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            viewModel.setLoadRet(-997)
            return
        }
        device = DeviceManager.getDevice(uId)
        // The value comes from initView; if initData ran first it would still be 0 and the button
        // would not be added.
        if (isSupportManualAlarmAudioUpload == 1) {
            setRightBtn(R.drawable.selector_add_dev) { _ ->
                if (!QvNetUtil.isNetworkConnected(mContext)) {
                    showMessage(R.string.key_network_unavailable)
                    return@setRightBtn
                }
                QvPermissionUtils.recordAudio(mContext) {
                    if (fileCountFull) {
                        ToastUtils.showL(getString(R.string.key_record_sound__file_max_count))
                        return@recordAudio
                    }

                    // The check is inclusive: a freespace of exactly 160000 is refused and 160001
                    // passes.
                    if (freespace <= 160000) {
                        ToastUtils.showL(getString(R.string.key_record_message_file_no_space))
                        return@recordAudio
                    }

                    Intent(mContext, DeviceSoundMessageConfigActivity::class.java).apply {
                        putExtra("intent_device_uid", uId)
                        putExtra("alarm_sound_max_capacity", freespace)
                        putExtra("DevChNo", channelNo)
                        putExtra("maxNameSize", maxSize)
                        // Request code 0; onActivityResult ignores the code and reloads the list
                        // for any RESULT_OK.
                        startActivityForResult(this, 0)
                    }
                }
            }
        }
        // A value kept from an earlier session is cleared, and the flag makes the observer skip
        // the null this produces, so the observer never reads fields of a null info.
        if (viewModel.alarmVoiceInfo.value != null) {
            viewModel.alarmVoiceInfo.value = null
            isAlarmVoiceInfo = true
        }
        viewModel.isIotLiveData.postValue(isIot)
        viewModel.queryAlarmVoiceList(channelNo)

        // Replaces the default title set in initView for IPS devices.
        device?.let { it ->
            if (it.isIpsDevice()) {
                setTitlebar(getString(R.string.K9778_IPSpeaker_AudioLibrary))
            }
        }
    }

    override fun initView(bundle: Bundle?) {
        setTitlebar(getString(R.string.K8898_AlarmAudio))
        isSupportManualAlarmAudioUpload = intent.getIntExtra("manual_alarm_audio_upload", 0)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (!QvNetUtil.isNetworkConnected(mContext)) {
                viewModel.setLoadRet(-997)
                return
            }
            viewModel.queryAlarmVoiceList(channelNo)
        }
    }

    /**
     * Playback is stopped whenever the screen is no longer visible.
     */
    override fun onStop() {
        super.onStop()
        stopAlarmVoice()
    }

    private fun checkFile(fileName: String, readOnly: Boolean?) {
        // The uid and the file name are joined with no separator, e.g. uid "A1" and "bell.wav"
        // give mPath/A1bell.wav.
        val file = File("${viewModel.mPath}/$uId$fileName")
        if (file.exists()) {
            currentPlay = fileName
            // The check uses the global play state, so tapping any cached item while something
            // plays stops playback instead of starting that item.
            if (currentState == DeviceAlarmVoiceControlViewModel.STATUS_PLAYING) { //如果是播放状态，则停止播放
                stopAlarmVoice()
            } else {
                playAlarmVoice(file)
            }
        } else {
            if (!QvNetUtil.isNetworkConnected(mContext)) {
                showMessage(R.string.key_network_unavailable)
                return
            }
            // A missing file is fetched through the view model with ctrl 1; playback is not
            // started here.
            downLoadAlarmVoice(fileName, readOnly)
        }
    }

    private fun downLoadAlarmVoice(fileName: String, readOnly: Boolean?) {
        QvAlarmVoiceInfo().also {
            it.id = channelNo
            it.ctrl = 1
            it.name = fileName
            it.readOnly = readOnly
            viewModel.getAlarmVoiceFile(it)
        }
    }

    private fun initAdapter(list: List<QvDeviceAlarmVoiceInfo.File>) {
        val elvAdapter = alarmVoiceAdapter
        // The first result builds the adapter and sets up the RecyclerView once; later results
        // only replace its data, so the divider is not added twice.
        if (elvAdapter == null) {
            alarmVoiceAdapter = DeviceManualAlarmVoiceAdapter(DeviceManager.getDevice(uId), list, itemClick = {
                stopAlarmVoice()
                if (!QvNetUtil.isNetworkConnected(mContext)) {
                    showMessage(R.string.key_network_unavailable)
                } else {
                    // A tap stops playback first and then sends ctrl 7 with the tapped name.
                    saveAlarmVoice(7, it)
                }
            }, longClick = { name, _ ->
                var dialog = MyDialog2(mContext).also {
                    it.setMessage(getString(R.string.key_record_delete_alarm_sound))
                    it.setPositiveClickListener(R.string.key_ok) {
                        if (!QvNetUtil.isNetworkConnected(mContext)) {
                            showMessage(R.string.key_network_unavailable)
                        } else {
                            // Confirming sends ctrl 3 for the long-pressed name; without a network
                            // the dialog stays open.
                            saveAlarmVoice(3, name)
                            it.dismiss()
                        }
                    }
                    it.setNegativeClickListener(R.string.key_cancel) {
                        it.dismiss()
                    }
                }
                dialog.show()
            }, playClick = { name, readOnly -> checkFile(name, readOnly) })

            binding.rvList.layoutManager = LinearLayoutManager(mContext)
            val dividerItemDecoration = DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL)
            ContextCompat.getDrawable(mContext, R.drawable.divider_recyclerview)?.let {
                dividerItemDecoration.setDrawable(it)
            }
            binding.rvList.addItemDecoration(dividerItemDecoration)
            binding.rvList.adapter = alarmVoiceAdapter
        } else if (elvAdapter != null) {
            elvAdapter.setData(list)
        }
    }

    private fun playAlarmVoice(file: File) {
        viewModel.playAlarmVoice(file)
    }

    private fun stopAlarmVoice() {
        viewModel.stopAlarmVoice()
    }

    private fun saveAlarmVoice(ctrl: Int, name: String) {
        val info = QvAlarmVoiceInfo()
        info.name = name
        info.ctrl = ctrl
        info.id = channelNo
        viewModel.setAlarmVoiceList(info)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun showStatus(status: Int) {
        // Kept so checkFile can decide between play and stop on the next tap.
        currentState = status
        alarmVoiceAdapter?.setPlayStateUi(currentPlay, fileList, currentState)
    }

    override fun startObserve(): KtxBaseViewModel = viewModel.apply {
        alarmVoiceInfo.observe(this@DeviceManualAlarmVoiceControlActivity) { info ->
            if (isAlarmVoiceInfo) {
                isAlarmVoiceInfo = false
                return@observe
            }
            freespace = info.freespace
            // With filenum 10 and filemax 10 the limit counts as reached and the add button only
            // shows a toast.
            fileCountFull = info.filenum >= info.filemax
            maxSize = info.namemax
            // The list and currentPlay change only when the result has a file list; free space and
            // limits are updated either way.
            info.fileList?.also {
                fileList = it
                currentPlay = info.alarmlink
                initAdapter(it)
            }
            device?.let { device ->
                if (device.isIpsDevice()) {
                    binding.tvSpace.visibility = View.VISIBLE
                    // Integer division by 1048576 rounds down, e.g. a freespace of 5500000 bytes
                    // is shown as 5 M.
                    val unUsage = freespace / (1024 * 1024)
                    val capacity = info.maxspace / (1024 * 1024)
                    binding.tvSpace.text = getString(R.string.K9784_IPSpeaker_FreeSpace) + " " + unUsage + " M " +
                        getString(R.string.K9785_IPSpeaker_Total) + " " + capacity + " M "
                }
            }
        }
        notifySelectItem.observe(this@DeviceManualAlarmVoiceControlActivity) {
            // Only the entry whose name equals the emitted value stays selected; all others are
            // cleared.
            fileList?.forEach { file ->
                file.select = file.name == it
            }
            alarmVoiceAdapter?.setData(fileList)
        }
        playItem.observe(this@DeviceManualAlarmVoiceControlActivity) {
            currentPlay = it
        }
        playState.observe(this@DeviceManualAlarmVoiceControlActivity) {
            showStatus(it)
        }
        emptyState.observe(this@DeviceManualAlarmVoiceControlActivity) {
            // The empty view is shown only for IPS devices; for other devices an empty list hides
            // it as well.
            if (it && (null != device && device!!.isIpsDevice())) {
                binding.rlNoMessageView.imgBgc.setImageResource(R.drawable.device_no_favorite_channel)
                binding.rlNoMessageView.root.visibility = View.VISIBLE
                binding.rlNoMessageView.tvTip.text = getString(R.string.key_no_data)
            } else {
                binding.rlNoMessageView.root.visibility = View.GONE
            }
        }

        finishActivityState.observe(this@DeviceManualAlarmVoiceControlActivity) {
            // The device is looked up again here rather than read from the field set in initData.
            val device = DeviceManager.getDevice(uId)
            // IoT devices keep the screen open, update the load result and hide the right button;
            // all other devices close it.
            if (device != null && (device.isIotDevice())) {
                viewModel.setLoadRet(-997, false)
                setRightImageButtonVisible(false)
            } else {
                finish()
            }
        }
    }
}
