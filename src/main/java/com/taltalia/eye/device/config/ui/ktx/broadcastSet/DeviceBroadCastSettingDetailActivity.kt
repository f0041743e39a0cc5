/*
 * Drives a form for adding or editing one scheduled broadcast on a device, keeping every edit in
 * the mutable `broadCastInfo` request object. The form fills the name, date range, audio file,
 * volume, cycle mode, priority and schedule from picker pop-ups, a rename dialog and two child
 * activities. `initView` builds the date bounds, the shared time picker and the click wiring, and
 * `initData` then loads the broadcast when an id was passed or fills defaults when it wasn't.
 * `startObserve` copies view-model results back into the fields and views. Save, add and delete go
 * through the view model, and a success result finishes the screen.
 */
package com.taltalia.eye.device.config.ui.ktx.broadcastSet

import com.taltalia.common.base.setClickEvent
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DcActivityDeviceBroadcastSettingDetailBinding
import com.taltalia.eye.device.config.databinding.PopupBroadcastCycleModeViewBinding
import com.taltalia.eye.device.config.databinding.PopupCopyViewBinding
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.common.AppConfig
import com.taltalia.eye.publico.dialog.BaseBottomPopupWindow
import com.taltalia.eye.publico.util.PersianCalendarUtil
import com.taltalia.eye.publico.widget.dialog.ModifyInfoDialog
import com.taltalia.eye.publico.widget.dialog.MyDialog2
import com.taltalia.eye.publico.widget.pickerview.common.CalendarMode
import com.taltalia.eye.publico.widget.pickerview.helper.PickerViewHelper
import com.taltalia.eye.publico.widget.pickerview.view.CustomTimePickerView
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvlib.util.QvTimeUtils
import com.taltalia.qvweb.device.bean.json.request.DeviceBroadCastInfoContentRequest
import com.taltalia.qvweb.device.entity.BroadCastScheduleInfo
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

/**
 * A `broadcastId` of -1 from the intent puts the screen in add mode; any other value puts it in
 * edit mode, which loads that broadcast and shows the delete button.
 */
class DeviceBroadCastSettingDetailActivity : BaseDeviceVMActivity<DcActivityDeviceBroadcastSettingDetailBinding>() {
    /**
     * Holds the last date the picker returned; `correctStartAndEndTime` sets it on every pick,
     * whether the pick is accepted or rejected.
     */
    private lateinit var mCalendar: Calendar
    /**
     * Current start and end of the date range, used as the picker's initial dates and as the
     * bounds checked in `correctStartAndEndTime`; `initView` sets them first and `startObserve`
     * replaces them with a loaded broadcast's dates.
     */
    lateinit var mBeginTime: Date
    lateinit var mEndTime: Date
    private var myDialog2: MyDialog2? = null
    /**
     * Count of existing broadcasts from the intent; in add mode the default name gets
     * `broadcastSize + 1` as its suffix.
     */
    private var broadcastSize = 0
    private var modifyDialog: ModifyInfoDialog? = null
    private lateinit var audioFilePopWindow: BaseBottomPopupWindow
    private lateinit var cycleModePopWindow: BaseBottomPopupWindow
    private lateinit var priorityPopWindow: BaseBottomPopupWindow
    /**
     * Tells the shared picker's callback which field is being edited; each time-field click sets
     * it just before it opens the picker.
     */
    lateinit var timeType: TimeType
    private lateinit var mTimePicker: CustomTimePickerView
    private val viewModelDelegate = viewModel<DeviceBroadcastSettingViewModel>()
    val viewModel: DeviceBroadcastSettingViewModel by viewModelDelegate
    var uId: String = ""
    /**
     * -1 marks a new broadcast; it chooses between load and default values in `initData`, and
     * between modify and add on save.
     */
    var broadcastId: Int = -1
    private val REQUEST_AUDIO_FILE: Int = 1
    val REQUEST_VOLUME: Int = 2
    val REQUEST_SCHEDULE: Int = 3
    var channelNo: Int = 1
    /**
     * Outer limits of the time picker's selectable range, parsed in `initTimePicker`.
     */
    var defaultStartTime = "2000-01-01 00:00:00"
    var defaultEndTime = "2037-12-31 23:59:59"
    /**
     * Holds "1" to "15", rebuilt in `initData`; the priority pop-up lists it, and a picked entry
     * is parsed back to Int.
     */
    var priorityList: MutableList<String> = ArrayList()
    var type: String = ""
    /**
     * The single object every control writes into and that save sends; in edit mode `startObserve`
     * replaces it with the loaded broadcast.
     */
    var broadCastInfo = DeviceBroadCastInfoContentRequest()
    /**
     * Audio file names filled from `alarmVoiceInfo`; when it is empty the audio-file row shows a
     * tip instead of opening the pop-up.
     */
    var audioFileList: MutableList<String> = ArrayList()

    enum class TimeType {
        BEGIN, END, NONE
    }

    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel

    /**
     * Each call builds a new pop-up and a fresh content view, so the list and its highlighted item
     * reflect the current `broadCastInfo.audio_name`.
     */
    fun createAudioFilePop() {
        audioFilePopWindow = object : BaseBottomPopupWindow(mContext) {
            override fun onCreateContentView(): View = createAudioFileView()
        }.apply { setHeight(ViewGroup.LayoutParams.WRAP_CONTENT) }
        audioFilePopWindow.show()
    }

    private fun createAudioFileView(): View {
        val binding = PopupCopyViewBinding.inflate(LayoutInflater.from(mContext), null, false)

        binding.tvTitle.text = resources.getText(R.string.K9789_IPSpeaker_AudioFile)
        binding.popLayout.setBackgroundColor(resources.getColor(R.color.public_cardview_bg))
        binding.vTitleLine.visibility = View.GONE
        binding.btSave.text = getString(R.string.key_cancel)
        binding.btSave.setOnClickListener {
            audioFilePopWindow.dismiss()
        }

        val manager = LinearLayoutManager(mContext)
        manager.orientation = LinearLayoutManager.VERTICAL

        // The same adapter type serves the audio and priority lists; it highlights the entry whose
        // string equals the value passed to `setSelectItem`.
        val adapter = StringItemInfoAdapter()

        binding.rvMain.adapter = adapter
        adapter.setNewData(audioFileList)
        adapter.setSelectItem(broadCastInfo.audio_name.toString())
        // A tap stores the chosen name in the request and in the main screen's label, then closes
        // the pop-up; the bottom button only cancels.
        adapter.setOnItemClickListener { adapter, view, i ->
            val s = adapter.data[i] as String
            broadCastInfo.audio_name = s
            this@DeviceBroadCastSettingDetailActivity.binding.tvAudioFile.text = s
            audioFilePopWindow.dismiss()
        }

        binding.rvMain.let {
            it.setLayoutManager(manager)
            it.setAdapter(adapter)
        }

        return binding.root
    }

    fun createCycleModePop() {
        cycleModePopWindow = object : BaseBottomPopupWindow(mContext) {
            override fun onCreateContentView(): View = createCycleModeView()
        }.apply { setHeight(ViewGroup.LayoutParams.WRAP_CONTENT) }
        cycleModePopWindow.show()
    }

    /**
     * A row tap writes its mode into `broadCastInfo.cycle.mode` at once and moves the check mark,
     * and the save button then redraws the main screen's cycle section through `upDateCycleMode`.
     */
    private fun createCycleModeView(): View {
        val binding = PopupBroadcastCycleModeViewBinding.inflate(LayoutInflater.from(mContext), null, false)

        binding.btSave.setOnClickListener {
            upDateCycleMode(broadCastInfo.cycle.mode)
            cycleModePopWindow.dismiss()
        }

        //cycle mode: 1 once only, 2 multiple times, 3 duration
        when (broadCastInfo.cycle.mode) {
            // The opening check mark follows the stored mode; for any value other than 1, 2 or 3
            // no branch runs and the icons keep their layout visibility.
            1 -> {
                binding.ivOnceOnlyCheck.visibility = View.VISIBLE
                binding.ivMultipleTimesCheck.visibility = View.INVISIBLE
                binding.ivDurationCheck.visibility = View.INVISIBLE
            }

            2 -> {
                binding.ivOnceOnlyCheck.visibility = View.INVISIBLE
                binding.ivMultipleTimesCheck.visibility = View.VISIBLE
                binding.ivDurationCheck.visibility = View.INVISIBLE
            }

            3 -> {
                binding.ivOnceOnlyCheck.visibility = View.INVISIBLE
                binding.ivMultipleTimesCheck.visibility = View.INVISIBLE
                binding.ivDurationCheck.visibility = View.VISIBLE
            }
        }

        binding.llOnceOnly.setOnClickListener {
            broadCastInfo.cycle.mode = 1
            binding.ivOnceOnlyCheck.visibility = View.VISIBLE
            binding.ivMultipleTimesCheck.visibility = View.INVISIBLE
            binding.ivDurationCheck.visibility = View.INVISIBLE
        }

        binding.llMultipleTimes.setOnClickListener {
            broadCastInfo.cycle.mode = 2
            binding.ivOnceOnlyCheck.visibility = View.INVISIBLE
            binding.ivMultipleTimesCheck.visibility = View.VISIBLE
            binding.ivDurationCheck.visibility = View.INVISIBLE
        }

        binding.llDuration.setOnClickListener {
            broadCastInfo.cycle.mode = 3
            binding.ivOnceOnlyCheck.visibility = View.INVISIBLE
            binding.ivMultipleTimesCheck.visibility = View.INVISIBLE
            binding.ivDurationCheck.visibility = View.VISIBLE
        }
        return binding.root
    }

    fun createPriorityPop() {
        priorityPopWindow = object : BaseBottomPopupWindow(mContext) {
            override fun onCreateContentView(): View = createPriorityView()
        }.apply { setHeight(ViewGroup.LayoutParams.WRAP_CONTENT) }
        priorityPopWindow.show()
    }

    /**
     * Same structure as the audio-file view, but it lists `priorityList` and highlights the
     * current priority by its string form, for example 5 highlights "5".
     */
    private fun createPriorityView(): View {
        val binding = PopupCopyViewBinding.inflate(LayoutInflater.from(mContext), null, false)

        binding.tvTitle.text = resources.getText(R.string.K9105_Priority)
        binding.popLayout.setBackgroundColor(resources.getColor(R.color.public_cardview_bg))
        binding.vTitleLine.visibility = View.GONE
        binding.btSave.text = getString(R.string.key_cancel)
        binding.btSave.setOnClickListener {
            priorityPopWindow.dismiss()
        }

        val manager = LinearLayoutManager(mContext)
        manager.orientation = LinearLayoutManager.VERTICAL

        val adapter = StringItemInfoAdapter()

        binding.rvMain.adapter = adapter
        adapter.setNewData(priorityList)
        adapter.setSelectItem(broadCastInfo.priority.toString())
        adapter.setOnItemClickListener { adapter, view, i ->
            val s = adapter.data[i] as String
            // Entries are the strings built from 1..15, so `toInt()` gets back the number that was
            // shown.
            broadCastInfo.priority = s.toInt()
            this@DeviceBroadCastSettingDetailActivity.binding.tvPriority.text = s
            priorityPopWindow.dismiss()
        }

        binding.rvMain.let {
            it.setLayoutManager(manager)
            it.setAdapter(adapter)
        }

        return binding.root
    }

    override fun getViewBinding(): DcActivityDeviceBroadcastSettingDetailBinding {
        return DcActivityDeviceBroadcastSettingDetailBinding.inflate(layoutInflater)
    }

    /**
     * Without a network it posts channel 1 to the view model, sets a load result, and returns
     * before reading any intent extras or filling defaults.
     */
    override fun initData() {
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            viewModel.channelNo.postValue(1)
            viewModel.setLoadRet(-997)
            return
        }

        uId = intent.getStringExtra("intent_device_uid").toString()
        broadcastId = intent.getIntExtra("intent_app_ips_broadcast_id", -1)
        broadcastSize = intent.getIntExtra("intent_app_ips_broadcast_size", 0)

        // Cleared before adding, so a second call leaves exactly 15 entries instead of 30.
        priorityList.clear()
        for (i in 1..15) {
            priorityList.add(i.toString())
        }

        // Edit mode only starts the load; the views are filled later by the
        // `broadcastInfoLiveData` observer.
        if (broadcastId != -1) {
            viewModel.getBroadCastInfo(uId, channelNo, broadcastId)
            binding.btCancel.visibility = View.VISIBLE
        } else {
            // Add-mode defaults: enabled, volume 100, priority 5, one repetition and duration 1,
            // so the seek bars start at 1 if mode 2 or 3 is chosen.
            broadCastInfo.enable = "true"
            broadCastInfo.volume = 100
            broadCastInfo.priority = 5
            broadCastInfo.cycle.times = 1
            broadCastInfo.cycle.duration = 1
            upDateCycleMode(broadCastInfo.cycle.mode)
            // Needs `mBeginTime` and `mEndTime`, which are lateinit and set in `initView`, so
            // `initView` has to run before this branch; these calls also copy the formatted dates
            // into `start_date` and `end_date`.
            showStartTimeView(mBeginTime)
            showEndTimeView(mEndTime)
            binding.tvVolume.text = broadCastInfo.volume.toString()
            binding.tvPriority.text = broadCastInfo.priority.toString()

            // The file list that comes back fills `audioFileList`, and in add mode its first entry
            // becomes the default audio name.
            viewModel.queryAlarmVoiceInfo(channelNo, false)

            // For example, with 3 existing broadcasts the default name is the scheduled-broadcast
            // label followed by " 4".
            broadCastInfo.broadcast_name = getString(R.string.K9721_Broadcast_ScheduledBroadcast) + " " + (broadcastSize + 1)
            binding.tvName.text = broadCastInfo.broadcast_name
            binding.enable.setImageResource(if ("true" == broadCastInfo.enable) R.drawable.alarmmangement_btn_on else R.drawable.alarmmangement_btn_off)
        }
    }

    override fun initView(bundle: Bundle?) {
        setTitlebar(getString(R.string.K9721_Broadcast_ScheduledBroadcast))
        mCalendar = Calendar.getInstance()

        // Default range runs from now to now plus 7 days; the calendar rolls over month ends, so
        // adding 7 to day 28 of a 30-day month gives day 5 of the next month.
        val mcalendar = Calendar.getInstance()
        mBeginTime = mcalendar.time
        mcalendar.set(Calendar.DATE, mcalendar[Calendar.DATE] + 7)
        mEndTime = mcalendar.time

        timeType = TimeType.NONE

        // Must run after the range defaults are set and before any time field is tapped, because
        // `showSelectTimeDialog` uses `mTimePicker`.
        initTimePicker()

        val binding = binding
        setClickEvent(
            arrayOf<View>(
                binding.enable,
                binding.tvName,
                binding.tvStartTime,
                binding.tvEndTime,
                binding.tvAudioFile,
                binding.tvVolume,
                binding.tvCycleMode,
                binding.tvPriority,
                binding.tvSchedule,
                binding.btSave,
                binding.btCancel
            )
        ) {
            when (it) {
                // Flips the enable flag between the strings "true" and "false" and swaps the
                // switch image to match; any other stored value counts as off and becomes "true".
                binding.enable -> {
                    if ("true" == broadCastInfo.enable) {
                        broadCastInfo.enable = "false"
                    } else {
                        broadCastInfo.enable = "true"
                    }
                    binding.enable.setImageResource(if ("true" == broadCastInfo.enable) R.drawable.alarmmangement_btn_on else R.drawable.alarmmangement_btn_off)
                }
                binding.tvName -> {
                    showModifyDevDialog(binding.tvName)
                }
                // One picker serves both fields: `timeType` records which field is being edited,
                // and the picker opens on that field's current date.
                binding.tvStartTime -> {
                    timeType = TimeType.BEGIN
                    showSelectTimeDialog(mBeginTime)
                }
                binding.tvEndTime -> {
                    timeType = TimeType.END
                    showSelectTimeDialog(mEndTime)
                }
                binding.tvAudioFile -> {
                    // If the earlier file query failed, a tap retries it (second argument true)
                    // instead of opening the list.
                    if (viewModel.alarmVoiceInfoError.value == true) {
                        viewModel.queryAlarmVoiceInfo(channelNo, true)
                    } else {
                        if (audioFileList.isEmpty()) {
                            val string = getString(R.string.key_audio_name_tip)
                            showMessage(string)
                        } else {
                            createAudioFilePop()
                        }
                    }
                }
                // Volume and schedule are edited in child activities; their results come back in
                // `onActivityResult` under the matching request codes.
                binding.tvVolume -> {
                    var intent = Intent(mContext, DeviceBroadCastVolumeActivity::class.java)
                    intent.putExtra("intent_device_uid", uId)
                    intent.putExtra("intent_app_ips_broadcast_volume", broadCastInfo.volume)
                    startActivityForResult(intent, REQUEST_VOLUME)
                }
                binding.tvCycleMode -> {
                    createCycleModePop()
                }
                binding.tvPriority -> {
                    createPriorityPop()
                }
                binding.tvSchedule -> {
                    var intent = Intent(mContext, DeviceBroadCastPlanVActivity::class.java)
                    intent.putExtra("intent_device_uid", uId)
                    intent.putExtra("intent_app_ips_broadcast_schedule", broadCastInfo.schedule)
                    startActivityForResult(intent, REQUEST_SCHEDULE)
                }
                binding.btCancel -> {
                    if (!QvNetUtil.isNetworkConnected(mContext)) {
                        showMessage(R.string.key_network_unavailable)
                        return@setClickEvent
                    }
                    showDeleteDialog()
                }
                // Save is checked in order: network, then a non-empty name, then a non-empty audio
                // name; the first failure shows a message and stops. Nothing is checked for dates,
                // volume or cycle values.
                binding.btSave -> {
                    if (!QvNetUtil.isNetworkConnected(mContext)) {
                        showMessage(R.string.key_network_unavailable)
                        return@setClickEvent
                    }
                    if (broadCastInfo.broadcast_name.isNullOrEmpty()) {
                        showMessage(R.string.key_record_input_name)
                        return@setClickEvent
                    }
                    if (broadCastInfo.audio_name.isNullOrEmpty()) {
                        showMessage(R.string.K9789_IPSpeaker_AudioFile_empty)
                        return@setClickEvent
                    }

                    // The view model's result arrives through `getSuccess`, whose observer shows a
                    // message and closes the screen.
                    if (broadcastId != -1) {
                        viewModel.modifyBroadCastInfo(uId, channelNo, broadCastInfo)
                    } else {
                        viewModel.addBroadCastInfo(uId, channelNo, broadCastInfo)
                    }
                }
            }
        }

        // While dragging, only the label follows the thumb; the value goes into `cycle.times` only
        // when tracking stops. A `progress` set from code in `upDateCycleMode` updates the label
        // but doesn't write to the request.
        binding.seekMultipleTimes.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                binding.tvCurrentMultipleTimesValue.text = progress.toString()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            // Reads the final thumb position, so a quick drag from 1 to 10 stores 10 however many
            // progress events came in between.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                broadCastInfo.cycle.times = seekBar.progress
            }
        })

        binding.seekDuration.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                binding.tvCurrentValueDuration.text = progress.toString()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                broadCastInfo.cycle.duration = seekBar.progress
            }
        })
    }

    private fun initTimePicker() {
        val beginCal = GregorianCalendar()
        val beginTime = QvTimeUtils.string2Milliseconds(defaultStartTime)
        beginCal.timeInMillis = beginTime
        val endCal = GregorianCalendar()
        val endTime = QvTimeUtils.string2Milliseconds(defaultEndTime)
        endCal.timeInMillis = endTime
        // The picker shows Persian or Gregorian dates according to the app-wide flag, but
        // `showStartTimeView` and `showEndTimeView` format the result separately through
        // `PersianCalendarUtil`.
        val calendarMode = if (AppConfig.IS_USE_PERSIAN_CALENDAR) {
            CalendarMode.PERSIAN
        } else {
            CalendarMode.GREGORIAN
        }
        // The picker is bound to the range from `defaultStartTime` to `defaultEndTime` and
        // attached to `llRoot`; its callback ignores a null date.
        mTimePicker = PickerViewHelper.createTimePick(
            mContext,
            2,
            calendarMode,
            beginCal,
            endCal,
            binding.llRoot
        ) { date, _ ->
            date?.run {
                // The picked date goes into whichever field `timeType` names, subject to the
                // ordering checks in `correctStartAndEndTime`.
                correctStartAndEndTime(date)
            }
        }
    }

    /**
     * Builds a new dialog on each call and keeps it in `myDialog2` so `onPause` can dismiss it.
     */
    fun showDeleteDialog() {
        myDialog2 = MyDialog2(mContext)
        myDialog2?.run {
            setMessage(R.string.key_delete_hint)
            setPositiveClickListener(R.string.key_confirm) {
                if (!QvNetUtil.isNetworkConnected(mContext)) {
                    this@DeviceBroadCastSettingDetailActivity.showMessage(R.string.key_network_unavailable)
                    return@setPositiveClickListener
                }
                // The delete request carries only the broadcast id; the result comes back through
                // `deleteLiveData`, whose observer closes the screen.
                var req = DeviceBroadCastInfoContentRequest()
                req.id = broadcastId

                viewModel.setDeleteBroadCastInfo(uId, 1, req)
                myDialog2?.dismiss()
            }
            setNegativeClickListener(R.string.key_cancel) {
                myDialog2?.dismiss()
            }
            setCanceledOnTouchOutside(false)
            show()
        }
    }

    /**
     * The displayed text and the request's `end_date` come from one formatted string, so the label
     * always matches what is sent.
     */
    private fun showEndTimeView(date: Date) {
        val endTimeStr = PersianCalendarUtil.toMatchDateStr(date, "yyyy-MM-dd")
        broadCastInfo.end_date = endTimeStr
        binding.tvEndTime.text = endTimeStr
    }

    /**
     * Opens a rename dialog pre-filled with the label's trimmed text; confirming writes the
     * trimmed input to both the label and `broadcast_name`. An empty name is accepted here, and
     * save rejects it later.
     */
    fun showModifyDevDialog(textView: TextView) {
        modifyDialog = ModifyInfoDialog(mContext)
        val content = textView.text.toString().trim()
        modifyDialog?.run {
            setTitle(R.string.key_name)
            setEtInputMaxBytes(63)
            setEtMessage(content)
            setPositiveClickListener(R.string.key_confirm) {
                val strName = modifyDialog?.editText?.trim()
                textView.text = strName
                broadCastInfo.broadcast_name = strName
                modifyDialog?.dismiss()
            }
            setNegativeClickListener(R.string.key_cancel) {
                modifyDialog?.dismiss()
            }
            show()
            setEditTextSelection()
            setRequestFocus()
            // The clear button shows only while the trimmed input is non-empty, so input made only
            // of spaces hides it.
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
                override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                    val sequence = charSequence.trim().toString()
                    modifyDialog?.setShowHideClear(sequence.isNotEmpty())
                }

                override fun afterTextChanged(editable: Editable) {}
            })
        }
    }

    /**
     * Resets the shared picker to the given date before each show, so it opens on the field's
     * current value and not on the last pick.
     */
    fun showSelectTimeDialog(date: Date) {
        mTimePicker.setDate(QvTimeUtils.getCalendarByDate(date))
        mTimePicker.show()
    }

    private fun showStartTimeView(date: Date) {
        val startTimeStr = PersianCalendarUtil.toMatchDateStr(date, "yyyy-MM-dd")
        binding.tvStartTime.text = startTimeStr
        broadCastInfo.start_date = startTimeStr
    }

    // mode: 1 once only, 2 multiple times, 3 duration
    private fun upDateCycleMode(mode: Int?) {
        when (mode) {
            1 -> {
                binding.tvCycleMode.text = getString(R.string.K9103_OnceOnly)
                binding.llMultipleTimesDetail.visibility = View.GONE
                binding.llDurationDetail.visibility = View.GONE
            }

            // Modes 2 and 3 each show only their own detail row and load the stored count into
            // that seek bar and its label; mode 1 hides both, and any other value changes nothing.
            2 -> {
                binding.tvCycleMode.text = getString(R.string.K9104_MultipleTimes)
                binding.llMultipleTimesDetail.visibility = View.VISIBLE
                binding.llDurationDetail.visibility = View.GONE
                binding.tvCurrentMultipleTimesValue.text = broadCastInfo.cycle.times.toString()
                binding.seekMultipleTimes.progress = broadCastInfo.cycle.times
            }

            3 -> {
                binding.tvCycleMode.text = getString(R.string.K9790_IPSpeaker_Duration)
                binding.llMultipleTimesDetail.visibility = View.GONE
                binding.llDurationDetail.visibility = View.VISIBLE
                binding.tvCurrentValueDuration.text = broadCastInfo.cycle.duration.toString()
                binding.seekDuration.progress = broadCastInfo.cycle.duration
            }
        }
    }

    /**
     * A start date is rejected if it is at or after `mEndTime` while an end date is shown, and an
     * end date is rejected if it is at or before `mBeginTime`. For example, with the default end
     * of now plus 7 days, picking exactly that instant as start gives the error and keeps the old
     * start.
     */
    fun correctStartAndEndTime(date: Date) {
        mCalendar.time = date
        if (timeType == TimeType.BEGIN) {
            // Ties are rejected because of `>=`, so start and end can never hold the same instant
            // through this path.
            if (date.time >= mEndTime.time && !TextUtils.isEmpty(binding.tvEndTime.text)) {
                mCalendar.time = date
                showMessage(R.string.key_alarm_start_time_more_end_time)
            } else {
                mBeginTime = date
                showStartTimeView(date)
            }
        } else if (timeType == TimeType.END) {
            if (date.time <= mBeginTime.time && !TextUtils.isEmpty(binding.tvStartTime.text)) {
                mCalendar.time = date
                showMessage(R.string.key_alarm_end_time_less_start_time)
            } else {
                mEndTime = date
                showEndTimeView(date)
            }
        }
    }

    /**
     * Only `RESULT_OK` results are applied, so backing out of a child screen leaves the request
     * unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                REQUEST_AUDIO_FILE -> {
                    data?.let {
                        val name = it.getStringExtra("intent_app_ips_broadcast_audio_name")
                        broadCastInfo.audio_name = name
                        binding.tvAudioFile.text = name
                    }
                }
                REQUEST_VOLUME -> {
                    data?.let {
                        val volume = it.getIntExtra("intent_app_ips_broadcast_volume", -1)
                        broadCastInfo.volume = volume
                        // A returned volume of -1, which is also the result when the extra is
                        // missing, is stored as is and shown with the terminal-volume label
                        // instead of a number.
                        binding.tvVolume.text = when (volume) {
                            -1 -> {
                                getString(R.string.K9157_TerminalVolume)
                            }
                            else -> volume.toString()
                        }
                    }
                }
                // The cast assumes the child returned a `BroadCastScheduleInfo`; the schedule has
                // no label on this screen, so only the request changes.
                REQUEST_SCHEDULE -> {
                    data?.let {
                        val schedule = it.getSerializableExtra("intent_app_ips_broadcast_schedule")
                        broadCastInfo.schedule = schedule as BroadCastScheduleInfo
                    }
                }
            }
        }
    }

    /**
     * Dismisses the delete dialog when the screen leaves the foreground; the rename dialog is not
     * dismissed here.
     */
    override fun onPause() {
        super.onPause()
        myDialog2?.dismiss()
    }

    override fun startObserve() = viewModel.also {
        it.broadcastInfoLiveData.observe(this) { broadcast ->
            broadcast?.let {
                // Replaces the whole request object, so edits made before the load finished are
                // lost; the id is copied back from the intent value.
                broadCastInfo = viewModel.convertToBroadCast(it)
                broadCastInfo.id = broadcastId
                binding.enable.setImageResource(if ("true" == broadCastInfo.enable) R.drawable.alarmmangement_btn_on else R.drawable.alarmmangement_btn_off)
                binding.tvName.text = broadCastInfo.broadcast_name
                binding.tvStartTime.text = broadCastInfo.start_date
                binding.tvEndTime.text = broadCastInfo.end_date
                binding.tvAudioFile.text = broadCastInfo.audio_name
                binding.tvVolume.text = when (broadCastInfo.volume) {
                    -1 -> {
                        getString(R.string.K9157_TerminalVolume)
                    }
                    else -> broadCastInfo.volume.toString()
                }
                binding.tvPriority.text = broadCastInfo.priority.toString()

                // The picker bounds are parsed back from the loaded `yyyy-MM-dd` strings, so later
                // date checks compare against the loaded range at the start of each day.
                mBeginTime = QvTimeUtils.string2Date(broadCastInfo.start_date, "yyyy-MM-dd")
                mEndTime = QvTimeUtils.string2Date(broadCastInfo.end_date, "yyyy-MM-dd")

                upDateCycleMode(broadCastInfo.cycle.mode)
            }

            // The file list is fetched only after the broadcast is loaded, so in edit mode the
            // audio name shown comes from the broadcast and not from the list.
            viewModel.queryAlarmVoiceInfo(1, false)
        }

        // Handles both add and modify results; only a true value acts, showing the message for
        // result code 0 and closing the screen.
        it.getSuccess.observe(this) { success ->
            if (success) {
                val string = QvSdkErrorUtil.getSdkResult(0)
                viewModel.showMessage(string)
                finish()
            }
        }

        it.deleteLiveData.observe(this) { success ->
            if (success == true) {
                val string = getString(R.string.taltalia_key_deletesuccess)
                viewModel.showMessage(string)
                finish()
            }
        }

        // An empty list only shows a tip and leaves any earlier `audioFileList` in place; a
        // non-empty list replaces it completely.
        it.alarmVoiceInfo.observe(this) { alarmVoiceInfo ->
            alarmVoiceInfo?.fileList?.run {
                if (isEmpty()) {
                    val string = getString(R.string.key_audio_name_tip)
                    viewModel.showMessage(string)
                } else {
                    audioFileList.clear()
                    forEach { item ->
                        audioFileList.add(item.name)
                    }
                    // Only a new broadcast takes the first file as its default; in edit mode the
                    // loaded audio name is kept.
                    if (broadcastId == -1) {
                        broadCastInfo.audio_name = audioFileList[0]
                        binding.tvAudioFile.text = broadCastInfo.audio_name
                    }
                }
            }
        }
    }
}
