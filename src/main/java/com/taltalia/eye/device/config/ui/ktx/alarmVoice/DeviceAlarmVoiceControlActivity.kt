/*
 * Shows the alarm sounds stored on one channel of a device and lets the user pick, delete, preview
 * and record them. initData reads the intent extras, clears any value the view model already holds
 * and requests the list. The alarmVoiceInfo observer in startObserve then updates the space and
 * count limits and builds or refreshes the adapter. Adapter callbacks go to saveAlarmVoice (ctrl 6
 * on item click, ctrl 3 after a confirmed long click) or to checkFile, which plays or stops a
 * local copy or downloads it with ctrl 1. Play-state updates from the view model flow back into
 * the adapter through showStatus, and a RESULT_OK from the recording screen triggers a new query.
 */
package com.taltalia.eye.device.config.ui.ktx.alarmVoice

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DeviceActivityAlarmConfigVBinding
import com.taltalia.eye.device.config.ui.ktx.alarmVoice.detail.DeviceSoundMessageConfigActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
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

@Route(path = "/deviceConfig/AlarmVoiceSetting")
class DeviceAlarmVoiceControlActivity : BaseDeviceVMActivity<DeviceActivityAlarmConfigVBinding>(),
    LifecycleOwner {

    private val viewModel: DeviceAlarmVoiceControlViewModel by viewModel()
    private lateinit var uId: String
    private var channelNo: Int = 0
    /**
     * The last list received, kept so that notifySelectItem and showStatus can hand it to the
     * adapter together with a new selection or play state.
     */
    private var fileList: List<QvDeviceAlarmVoiceInfo.File>? = null
    private var alarmVoiceAdapter: DeviceAlarmVoiceAdapter? = null
    /**
     * Free space reported by the device; the add button refuses to record while this is 160000 or
     * less.
     */
    private var freespace: Long = 0
    private var maxSize = 0
    private var fileCountFull = false
    /**
     * Holds -1 until the first playState arrives; checkFile compares it with STATUS_PLAYING to
     * decide whether a tap stops or starts playback.
     */
    private var currentState = -1
    /**
     * Name of the item that the play state refers to; set from alarmlink, from playItem or by a
     * tap in checkFile.
     */
    private var currentPlay = ""
    /**
     * Set in initData only when alarmVoiceInfo already held a value, so the observer consumes
     * exactly one emission before it starts reading fields.
     */
    private var isAlarmVoiceInfo = false
    /**
     * Only the value 1 installs the add button; any other value leaves the list without a
     * recording entry point.
     */
    private var channelAlarmVoice = 0

    override fun getViewBinding(): DeviceActivityAlarmConfigVBinding {
        return DeviceActivityAlarmConfigVBinding.inflate(layoutInflater)
    }

    override fun getBaseViewModel(): BaseDeviceViewModel {
        return viewModel
    }

    override fun initData() {
        uId = intent.getStringExtra("intent_device_uid").toString()
        // The channel defaults to 1 and is copied into channelNo1 before init runs.
        channelNo = intent.getIntExtra("DevChNo", 1)
        channelAlarmVoice = intent.getIntExtra("index", 0)
        viewModel.channelNo1.value = channelNo
        viewModel.init()
        lifecycle.addObserver(viewModel)
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            // When offline, -997 is reported, the add button is not installed and no query is
            // sent.
            viewModel.setLoadRet(-997)
        } else {
            if (viewModel.alarmVoiceInfo.value != null) {
                viewModel.alarmVoiceInfo.value = null
                isAlarmVoiceInfo = true
            }
            if (channelAlarmVoice == 1) {
                setRightBtn(R.drawable.selector_add_dev) {
                    if (!QvNetUtil.isNetworkConnected(mContext)) {
                        showMessage(R.string.key_network_unavailable)
                        return@setRightBtn
                    }
                    // The count and space checks run inside the callback given to recordAudio, so
                    // they read the values from the most recent list response.
                    QvPermissionUtils.recordAudio(mContext) {
                        if (fileCountFull) {
                            ToastUtils.showL(getString(R.string.key_record_sound__file_max_count))
                        } else if (freespace <= 160000) {
                            ToastUtils.showL(getString(R.string.key_record_message_file_no_space))
                        } else {
                            val audioRecordFragment =
                                Intent(mContext, DeviceSoundMessageConfigActivity::class.java).apply {
                                    putExtra("intent_device_uid", uId)
                                    putExtra("alarm_sound_max_capacity", freespace)
                                    putExtra("DevChNo", channelNo)
                                    putExtra("maxNameSize", maxSize)
                                }
                            // Request code 0 is not checked in onActivityResult; only the result
                            // code matters there.
                            startActivityForResult(audioRecordFragment, 0)
                        }
                    }
                }
            }
            viewModel.queryAlarmVoiceList(channelNo)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.key_alarm_voice_setting))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any successful return re-queries the list, so a newly recorded sound shows up without
        // any further action.
        if (resultCode == RESULT_OK) {
            if (!QvNetUtil.isNetworkConnected(mContext)) {
                viewModel.setLoadRet(-997)
                return
            }
            viewModel.queryAlarmVoiceList(channelNo)
        }
    }

    override fun startObserve(): KtxBaseViewModel {
        viewModel.alarmVoiceInfo.observe(this) { qvDeviceAlarmVoiceInfo ->
            // Skip the stale value that was cleared in initData
            if (isAlarmVoiceInfo) {
                isAlarmVoiceInfo = false
            } else {
                freespace = qvDeviceAlarmVoiceInfo.freespace
                // For example, filenum 5 and filemax 5 give true, which blocks further recordings.
                fileCountFull = qvDeviceAlarmVoiceInfo.filenum >= qvDeviceAlarmVoiceInfo.filemax
                maxSize = qvDeviceAlarmVoiceInfo.namemax
                // When the response has no file list, the limits still update, but the adapter and
                // currentPlay keep their previous state.
                qvDeviceAlarmVoiceInfo.fileList?.let { voiceList ->
                    fileList = voiceList
                    currentPlay = qvDeviceAlarmVoiceInfo.alarmlink
                    initAdapter(qvDeviceAlarmVoiceInfo.alarmlink, voiceList)
                }
            }
        }
        // The emitted name is passed in the alarmlink position of setData, together with the
        // stored list.
        viewModel.notifySelectItem.observe(this) {
            alarmVoiceAdapter?.setData(it, fileList)
        }
        viewModel.playItem.observe(this) {
            currentPlay = it
        }
        viewModel.playState.observe(this) {
            showStatus(it)
        }

        viewModel.finishActivityState.observe(this) {
            finish()
        }
        return viewModel
    }

    private fun initAdapter(
        alarmlink: String,
        voiceList: List<QvDeviceAlarmVoiceInfo.File>
    ) {
        // The adapter is created only once; later responses go through setData, so the layout
        // manager and divider are attached only once and do not stack up on each refresh.
        if (alarmVoiceAdapter == null) {
            alarmVoiceAdapter = DeviceAlarmVoiceAdapter(
                device = DeviceManager.getDevice(uId),
                alarmList = voiceList,
                itemClick = {
                    stopAlarmVoice()
                    if (QvNetUtil.isNetworkConnected(mContext)) {
                        // Playback is stopped first so that a preview does not keep running while
                        // the selection changes.
                        saveAlarmVoice(6, it)
                    } else {
                        showMessage(R.string.key_network_unavailable)
                    }

                },
                longClick = { name, _ ->
                    MyDialog2(mContext).run {
                        setMessage(getString(R.string.key_record_delete_alarm_sound))
                        setPositiveClickListener(R.string.key_ok) {
                            if (QvNetUtil.isNetworkConnected(mContext)) {
                                saveAlarmVoice(3, name)
                                dismiss()
                            } else {
                                showMessage(R.string.key_network_unavailable)
                            }
                        }
                        setNegativeClickListener(R.string.key_cancel) { dismiss() }
                        show()
                    }
                },
                playClick = { name, readOnly ->
                    checkFile(name, readOnly)
                }
            )
            // alarmlink is assigned after construction, before the adapter is attached to the
            // RecyclerView.
            alarmVoiceAdapter!!.alarmlink = alarmlink
            binding.rvList.layoutManager = LinearLayoutManager(mContext)
            binding.rvList.addItemDecoration(DividerItemDecoration(mContext,
                DividerItemDecoration.VERTICAL).also { setItemDecoration ->
                ContextCompat.getDrawable(
                    mContext,
                    R.drawable.divider_recyclerview
                )?.let { drawable ->
                    setItemDecoration.setDrawable(
                        drawable
                    )
                }
            })
            binding.rvList.adapter = alarmVoiceAdapter
        } else {
            alarmVoiceAdapter?.setData(alarmlink, voiceList)
        }
    }

    override fun onStop() {
        super.onStop()
        // Stops any preview when the screen leaves the foreground, including when the recording
        // screen opens.
        stopAlarmVoice()
    }

    private fun checkFile(name: String, readOnly: Boolean?) {
        // The local path joins uId and name with no separator; for example, uId "A1" and name
        // "x.wav" give mPath/A1x.wav.
        val file = File(viewModel.mPath + "/" + uId + name)
        if (file.exists()) {
            this.currentPlay = name
            // While anything is playing, tapping any downloaded file stops playback instead of
            // switching tracks, although currentPlay is updated to the tapped name.
            if (currentState == DeviceAlarmVoiceControlViewModel.STATUS_PLAYING) {
                stopAlarmVoice()
            } else {
                playAlarmVoice(file)
            }
        } else if (!QvNetUtil.isNetworkConnected(mContext)) {
            showMessage(R.string.key_network_unavailable)
        } else {
            // A missing local copy is fetched from the device, and the readOnly flag from the
            // adapter is forwarded unchanged.
            downLoadAlarmVoice(name, readOnly)
        }
    }

    private fun stopAlarmVoice() {
        viewModel.stopAlarmVoice()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun showStatus(status: Int) {
        // The state is stored so that the next checkFile call knows whether to stop or play.
        currentState = status
        alarmVoiceAdapter?.setPlayStateUi(currentPlay, fileList, status)
    }

    //保存或删除警报音
    private fun saveAlarmVoice(action: Int, name: String) {
        // The request carries the channel as id, the action code as ctrl and the file name.
        viewModel.setAlarmVoiceList(QvAlarmVoiceInfo().also {
            it.id = channelNo
            it.ctrl = action
            it.name = name
        })
    }

    private fun downLoadAlarmVoice(name: String, readOnly: Boolean?) {
        QvAlarmVoiceInfo().apply {
            id = channelNo
            // ctrl 1 marks this as a file fetch, unlike the 6 and 3 codes sent through
            // saveAlarmVoice.
            ctrl = 1
            this.name = name
            this.readOnly = readOnly
            viewModel.getAlarmVoiceFile(this)
        }
    }

    //播放警报音
    private fun playAlarmVoice(file: File) {
        viewModel.playAlarmVoice(file)
    }
}
