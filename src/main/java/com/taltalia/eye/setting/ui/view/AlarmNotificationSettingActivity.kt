/*
 * Runs the alarm notification settings screen. Local switches (no-disturb, vibration, sound and
 * the alarm open type) are read from and written to SpUtil, while the no-disturb time range and
 * the device push configuration go through the presenter. initView fills the views from stored
 * values and hides rows that need a network or a logged-in user. processLogic then asks the
 * presenter for server data, which comes back through showAlarmTime and showNotificationState.
 * tempTime carries the current range as "HH:MM-HH:MM" between the parser, the time picker and
 * setPeriod, and both push switches are packed into one eventPushPlus string on the shared
 * stateInfo.
 */
package com.taltalia.eye.setting.ui.view

import android.app.Dialog
import android.content.res.Resources
import android.os.Bundle
import android.text.TextUtils
import android.view.Display
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.TimePicker
import com.taltalia.common.base.App
import com.taltalia.eye.publico.base.TitlebarBaseActivity
import com.taltalia.eye.publico.common.AppConfig
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.dialog.BaseBottomPopupWindow
import com.taltalia.eye.publico.util.NetworkUtils
import com.taltalia.eye.publico.util.SpUtil
import com.taltalia.eye.setting.R
import com.taltalia.eye.setting.databinding.PopSelectAlarmNotifyViewBinding
import com.taltalia.eye.setting.databinding.SettingActivityAlarmNotificationSettingBinding
import com.taltalia.eye.setting.ui.contract.AlarmNotificationContract
import com.taltalia.eye.setting.ui.model.AlarmNotificationModel
import com.taltalia.eye.setting.ui.presente.AlarmNotificationPresenter
import com.taltalia.openapi.QvVariates
import com.taltalia.qvweb.device.entity.QvAlarmPushStateInfo
import java.util.Locale

/**
 * Acts as the contract View; the presenter built in createPresenter receives this activity and
 * calls back showAlarmTime and showNotificationState.
 */
class AlarmNotificationSettingActivity :
    TitlebarBaseActivity<SettingActivityAlarmNotificationSettingBinding, AlarmNotificationContract.Presenter>(),
    AlarmNotificationContract.View {

    /**
     * Built on first use by showSelectAlarmPopView and reused afterwards; the option handlers in
     * createAlarmNotifyView dismiss it, so they can only run once it exists.
     */
    private lateinit var selectAlarmNotifyPop: BaseBottomPopupWindow
    /**
     * Set only by showNotificationState; both push switch handlers do nothing until it is
     * initialized, and they change its eventPushPlus in place before passing it to the presenter.
     */
    private lateinit var stateInfo: QvAlarmPushStateInfo
    /**
     * Read from SpUtil once in initView and checked by processLogic; the no-disturb checkbox
     * listener updates SpUtil but not this field.
     */
    private var isNoDisturb: Boolean = false
    /**
     * Kept as "HH:MM-HH:MM" with two-digit parts, because the time row click splits it on "-" and
     * showTimePickView parses each side on ":" as integers.
     */
    private var tempTime: String = "00:00-23:59"

    override fun createPresenter(): AlarmNotificationPresenter =
        AlarmNotificationPresenter(AlarmNotificationModel(), this)

    override fun getViewBinding(): SettingActivityAlarmNotificationSettingBinding =
        SettingActivityAlarmNotificationSettingBinding.inflate(layoutInflater)

    /**
     * Each option shows its label and stores one of "Alarm", "Live" or "PlayBack", which initView
     * maps back to the same labels on the next launch; cancel only closes the popup.
     */
    private fun createAlarmNotifyView(): View {
        PopSelectAlarmNotifyViewBinding.inflate(LayoutInflater.from(context), null, false).apply {
            tvAlarm.setOnClickListener {
                binding.tvAlarmSetting.text = getString(R.string.key_alarm)
                SpUtil.getInstance().alarmNotificationType = "Alarm"
                selectAlarmNotifyPop.dismiss()
            }
            tvRealtimePreview.setOnClickListener {
                binding.tvAlarmSetting.text = getString(R.string.key_preview)
                SpUtil.getInstance().alarmNotificationType = "Live"
                selectAlarmNotifyPop.dismiss()
            }
            tvRemotePlayback.setOnClickListener {
                binding.tvAlarmSetting.text = getString(R.string.taltalia_key_menu_remoteplayback)
                SpUtil.getInstance().alarmNotificationType = "PlayBack"
                selectAlarmNotifyPop.dismiss()
            }
            tvCancel.setOnClickListener {
                selectAlarmNotifyPop.dismiss()
            }
            return root
        }

    }

    /**
     * 请求闹钟勿扰时间,解析获取的内容
     */
    private fun parserDefaultTim(rec: String) {
        //[0]:起始，[1]:终止
        val valueStart: List<String> = rec.split("-")
        //起始
        val start: List<String> = valueStart[0].split(":".toRegex()).dropLastWhile { it.isEmpty() }
        //起始时
        val beginHour: String = start[0]
        //起始分
        val beginMinute: String = start[1]
        //终止
        val end: List<String> = valueStart[1].split(":".toRegex()).dropLastWhile { it.isEmpty() }
        //终止时
        val endHour: String = end[0]
        //终止分
        val endMinute: String = end[1]
        //是否为次日
        val nextDay: Boolean = endHour < beginHour || beginHour == endHour && endMinute <= beginMinute
        //设置tempTime
        tempTime = "$beginHour:$beginMinute-$endHour:$endMinute"
        //是次日
        if (nextDay) {
            // The next-day test compares hour and minute strings, which orders correctly only for
            // zero-padded two-digit values; for "22:00-06:00", "06" < "22", so the end is shown as
            // next day.
            binding.tvAlarmSettingTime.text =
                "$beginHour:$beginMinute-${this.getString(R.string.key_next_day)}$endHour:$endMinute"
        } else {
            // For "08:00-18:00" the end is later than the start, so the label matches tempTime;
            // equal ends such as "01:22-01:22" take the next-day branch instead.
            binding.tvAlarmSettingTime.text = "$beginHour:$beginMinute-$endHour:$endMinute"
        }
    }

    //dialog宽度
    private fun Dialog.setDialogWidth() {
        // Stretches the dialog window to the width of the default display; showTimePickView calls
        // this after show().
        val defaultDisplay: Display = windowManager.defaultDisplay
        val window: Window = window!!
        val lp: WindowManager.LayoutParams = window.attributes
        lp.width = defaultDisplay.width
        window.attributes = lp
    }

    /**
     * 设置闹钟勿扰时间段
     * @param nextDay 次日
     * @param begin 开始
     * @param end   结束
     */
    private fun setPeriod(nextDay: Boolean, begin: String, end: String) {
        // Both ends are cut to "HH:MM" first, so "08:30:00" becomes "08:30"; tempTime and the
        // label use the cut values, while the presenter gets seconds appended again below.
        var begin = begin
        var end = end
        var strBegin: String = begin
        //按":"进行分割
        var valueBegin: List<String> =
            strBegin.split(":".toRegex()).dropLastWhile { it.isEmpty() }
        val lenBegin: Int = valueBegin.size
        //将strBegin切割为00:00时间
        if (lenBegin > 2) {
            strBegin = valueBegin[0] + ":" + valueBegin[1]
        }
        begin = strBegin
        var strEnd: String = end
        //按":"进行分割
        var valueEnd: List<String> =
            strEnd.split(":".toRegex()).dropLastWhile { it.isEmpty() }
        val lenEnd: Int = valueEnd.size
        //将strEnd切割为00:00时间
        if (lenEnd > 2) {
            strEnd = valueEnd[0] + ":" + valueEnd[1]
        }
        end = strEnd
        //设置tempTime
        tempTime = "$begin-$end"
        //是次日
        if (nextDay) {
            binding.tvAlarmSettingTime.text =
                begin + "-" + this.getString(R.string.key_next_day) + " " + end
        } else {
            binding.tvAlarmSettingTime.text = "$begin-$end"
        }
        //若开始等于结束，例如01:22至01:22
        if (nextDay && begin == end) {
            //将开始时刻改为结束时刻，将结束时刻改为开始时刻
            end += ":59"
            // For a next-day range with equal ends, e.g. "01:22" to "01:22", the presenter
            // receives ("01:22:59", "01:22:00"), the end value passed first.
            begin += ":00"
            getP().setAlarmTime(end, begin)
        } else {
            // Any other range gets ":00" on the start and ":59" on the end, e.g. "08:00" and
            // "18:00" are sent as ("08:00:00", "18:00:59"), so the whole end minute is included.
            begin += ":00"
            end += ":59"
            getP().setAlarmTime(begin, end)
        }
    }

    private fun showSelectAlarmPopView() {
        // Created at most once per activity; later calls only show the existing popup.
        if (!::selectAlarmNotifyPop.isInitialized) {
            selectAlarmNotifyPop = object : BaseBottomPopupWindow(mContext) {
                override fun onCreateContentView(): View {
                    return createAlarmNotifyView()
                }
            }
        }
        selectAlarmNotifyPop.show()
    }

    /**
     * start and end must be "HH:MM" strings; they seed both pickers. The hour and minute locals
     * are captured by the change listeners and read by the confirm button, so confirm uses the
     * last scrolled values, or the seeds if untouched.
     */
    private fun showTimePickView(start: String, end: String) {
        //获取View
        val mTimeView: RelativeLayout =
            LayoutInflater.from(this).inflate(R.layout.dialog_video_program, null) as RelativeLayout
        //获取弹窗
        val timePickerDialog = Dialog(this, R.style.MyDialog)
        timePickerDialog.setContentView(mTimeView)

        //获取重设的起始、结束时间
        var startHour: Int
        var endHour: Int
        var startMinute: Int
        var endMinute: Int
        //获取起始
        val startList: List<String> = start.split(":".toRegex()).dropLastWhile { it.isEmpty() }
        //起始时
        startHour = startList[0].toInt()
        //起始分
        startMinute = startList[1].toInt()
        //获取末尾
        val endList: List<String> = end.split(":".toRegex()).dropLastWhile { it.isEmpty() }
        //末尾时
        endHour = endList[0].toInt()
        //末尾分
        endMinute = endList[1].toInt()

        //系统时间选择器中分隔符的id
        val divider: Int =
            Resources.getSystem().getIdentifier("divider", "id", "android")

        //获取开始时间选择器，设置默认值
        val tpStart: TimePicker = mTimeView.findViewById(R.id.tp_start)!!
        // FOCUS_BLOCK_DESCENDANTS keeps the picker's child fields
        // from taking focus.
        tpStart.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        // The picker is seeded before its listener is attached, so seeding does not pass through
        // the listener; the locals already hold these values.
        tpStart.currentHour = startHour
        tpStart.currentMinute = startMinute
        tpStart.setIs24HourView(true)

        tpStart.setOnTimeChangedListener { view, hour, min ->
            startHour = hour
            startMinute = min
        }
        //设置分隔符颜色
        val pickerStart: TextView = tpStart.findViewById(divider)!!
        // The divider id is looked up in the system package at run time, and the matching view
        // inside each picker is tinted with the app text color.
        pickerStart.setTextColor(resources.getColor(R.color.public_text))
        //获取结束时间选择器，设置默认值
        val tpEnd: TimePicker = mTimeView.findViewById(R.id.tp_end)!!
        tpEnd.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        tpEnd.currentHour = endHour
        tpEnd.currentMinute = endMinute
        tpEnd.setIs24HourView(true)
        tpEnd.setOnTimeChangedListener { view, hour, min ->
            endHour = hour
            endMinute = min
        }
        //设置分隔符颜色
        val pickerEnd: TextView = tpEnd.findViewById(divider)!!
        pickerEnd.setTextColor(resources.getColor(R.color.public_text))
        //获取清空按钮
        val tempClearBtn: TextView = mTimeView.findViewById(R.id.tv_clear)!!
        //注册清空按钮事件
        tempClearBtn.setOnClickListener {
            // Clear resets to the whole day as a same-day range, which setPeriod sends as
            // ("00:00:00", "23:59:59").
            setPeriod(false, "00:00", "23:59")
            timePickerDialog.dismiss()
        }
        //获取确定按钮
        val tempButton: TextView = mTimeView.findViewById(R.id.tv_confirm)!!
        //注册确认按钮事件
        tempButton.setOnClickListener {
            //是否为次日，例如19:00-01:00，起始大于结束，为次日
            //如01:22-01:22，起始等于结束，也为次日
            val nextDay: Boolean = endHour < startHour || endHour == startHour && endMinute <= startMinute
            // "%02d" with Locale.ENGLISH keeps the digits ASCII and two wide, e.g. hour 7 and
            // minute 5 become "07:05", which the splits and string comparisons elsewhere depend
            // on.
            val tempStart: String = "${
                String.format(Locale.ENGLISH, "%02d", startHour)
            }:${
                String.format(Locale.ENGLISH, "%02d", startMinute)
            }"

            val tempEnd: String = "${
                String.format(Locale.ENGLISH, "%02d", endHour)
            }:${
                String.format(Locale.ENGLISH, "%02d", endMinute)
            }"
            setPeriod(nextDay, tempStart, tempEnd)
            timePickerDialog.dismiss()
        }
        //设置弹窗位置
        val window: Window = timePickerDialog.window!!
        // The dialog sits at the bottom with the bottom animation style; its width is set after
        // show() via setDialogWidth.
        window.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(R.style.BottomDialog_Animation)
        timePickerDialog.show()
        timePickerDialog.setDialogWidth()
    }

    /**
     * Only fills views from stored state; server queries start in processLogic. A stored type
     * other than "Live" or "PlayBack", unset included, shows the alarm label.
     */
    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.taltalia_key_notification))
        isNoDisturb = SpUtil.getInstance().noDisturb
        binding.cbConfigAlarmNoDisturb.isChecked = isNoDisturb
        binding.cbConfigAlarmVibration.isChecked = SpUtil.getInstance().vibration
        binding.cbConfigAlarmSound.isChecked = SpUtil.getInstance().notificationSound
        val alarmType: String = SpUtil.getInstance().alarmNotificationType
        if (alarmType == "Live") {
            binding.tvAlarmSetting.text = getString(R.string.key_preview)
        } else if (alarmType == "PlayBack") {
            binding.tvAlarmSetting.text = getString(R.string.taltalia_key_menu_remoteplayback)
        } else {
            binding.tvAlarmSetting.text = getString(R.string.key_alarm)
        }
        //无网络隐藏掉免扰时间
        binding.alarmMessageTime.visibility =
            if (binding.cbConfigAlarmNoDisturb.isChecked || !NetworkUtils.isNetworkAvailable(App.context)) {
                // The time row only shows while no-disturb is unchecked and a network is
                // available.
                View.GONE
            } else {
                View.VISIBLE
            }
        //没有网络隐藏掉设备告警通知
        binding.ovNotification.visibility =
            if (NetworkUtils.isNetworkAvailable(App.context)) View.VISIBLE else View.GONE
        //本地单设备不显示此选项
        binding.ovDeviceCall.visibility =
            if (NetworkUtils.isNetworkAvailable(App.context) && AppConfig.APP_SUPPORT_IOT) View.VISIBLE else View.GONE
        //无登陆模式且未登陆时隐藏相关选项
        if (AppVariate.isNoLoginMode()
            && (QvVariates.getUser() == null || TextUtils.isEmpty(QvVariates.getUser().id))
        ) {
            //隐藏掉免扰时间
            binding.alarmMessageTime.visibility = View.GONE
            //隐藏掉设备通话
            binding.ovDeviceCall.visibility = View.GONE
            //隐藏掉告警通知
            binding.ovNotification.visibility = View.GONE
            // In no-login mode without a user id, all three server-backed rows are hidden,
            // vDeviceCall is hidden and vNoDisturb is shown.
            binding.vDeviceCall.visibility = View.GONE
            binding.vNoDisturb.visibility = View.VISIBLE
        }
    }

    /**
     * Returns early when offline, or in no-login mode without a user id, matching the rows
     * initView hid. Otherwise the range is queried only if no-disturb was off at initView, and the
     * notification config is always queried.
     */
    override fun processLogic() {
        if (!NetworkUtils.isNetworkAvailable(App.context)) {
            return
        }
        //没有登陆并且无登陆的情况处理
        if (AppVariate.isNoLoginMode()) {
            if (QvVariates.getUser() == null || TextUtils.isEmpty(QvVariates.getUser().id)) {
                return
            }
        }

        //已经登陆
        if (!isNoDisturb) {
            getP().queryAlarmTime()
        }
        //查询告警配置
        getP().queryNotificationConfig()
    }

    /**
     * The no-disturb listener saves to SpUtil before its login check, so the local value changes
     * even when the server steps are skipped. It then recomputes the time row visibility with the
     * same rule as initView, fetches the range when turned off while online, and passes the new
     * state to setUpDateToken.
     */
    override fun setListener() {
        //免打扰时间
        binding.cbConfigAlarmNoDisturb.setOnCheckedChangeListener { buttonView, isChecked ->
            //更新本地SP数据
            SpUtil.getInstance().noDisturb = isChecked
            //没有登陆并且无登陆的情况处理
            if (AppVariate.isNoLoginMode()) {
                if (QvVariates.getUser() == null || TextUtils.isEmpty(QvVariates.getUser().id)
                ) {
                    return@setOnCheckedChangeListener
                }
            }
            //无网络隐藏掉免扰时间
            binding.alarmMessageTime.visibility =
                if (binding.cbConfigAlarmNoDisturb.isChecked || !NetworkUtils.isNetworkAvailable(App.context)) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            if (!isChecked && NetworkUtils.isNetworkAvailable(App.context)) {
                getP().queryAlarmTime()
            }

            //设置免打扰
            getP().setUpDateToken(isChecked)
        }

        // tempTime seeds the picker, so it opens on the last parsed or chosen range.
        binding.alarmMessageTime.setOnClickListener {
            //获取默认时间段
            var temp: List<String> = tempTime.split("-")
            var start: String = temp[0]
            var end: String = temp[1]
            //显示时间选择框
            showTimePickView(start, end)
        }

        // Vibration and sound are local only; these listeners touch SpUtil and nothing else.
        binding.cbConfigAlarmVibration.setOnCheckedChangeListener { buttonView, isChecked ->
            //更新SP数据
            SpUtil.getInstance().vibration = isChecked
        }

        binding.cbConfigAlarmSound.setOnCheckedChangeListener { buttonView, isChecked ->
            //更新SP数据
            SpUtil.getInstance().notificationSound = isChecked
        }

        binding.alarmMessage.setOnClickListener {
            showSelectAlarmPopView()
        }


        // One string encodes both switches: "" means both on, "19,38,45" only notification, all
        // push types except 19, 38 and 45 only device call, and "NONE" both off. The switch flips
        // first and the string follows the new pair; e.g. with device call off, turning
        // notification on sends "19,38,45".
        binding.ovNotification.setOnClickListener {
            if (!NetworkUtils.isNetworkAvailable(App.context)) {
                showMessage(R.string.key_general_network_unavailable)
                return@setOnClickListener
            }
            if (!::stateInfo.isInitialized) {
                return@setOnClickListener
            }
            binding.ovNotification.switchStatus = !binding.ovNotification.switchStatus
            var pushPlus = ""
            if (binding.ovNotification.switchStatus) {
                if (binding.ovDeviceCall.switchStatus) {
                    pushPlus = ""
                } else {
                    pushPlus = "19,38,45"
                }
            } else {
                if (binding.ovDeviceCall.switchStatus) {
                    // getAllPushType supplies the presenter's full list; 19, 38 and 45 are removed
                    // from it and the rest is joined with commas.
                    val pushTypes = getP().getAllPushType().also {
                        it.remove(19)
                        it.remove(38)
                        it.remove(45)
                    }
                    pushPlus = pushTypes.joinToString(",")
                } else {
                    pushPlus = "NONE"
                }
            }
            stateInfo.eventPushPlus = pushPlus
            getP().switchNotificationConfig(stateInfo)
        }
        /**
         * 设备通话开关
         */
        binding.ovDeviceCall.setOnClickListener {
            if (!NetworkUtils.isNetworkAvailable(App.context)) {
                showMessage(R.string.key_general_network_unavailable)
                return@setOnClickListener
            }
            if (!::stateInfo.isInitialized) {
                return@setOnClickListener
            }
            // Mirrors the notification handler with roles swapped; e.g. turning device call off
            // while notification is on sends "19,38,45".
            binding.ovDeviceCall.switchStatus = !binding.ovDeviceCall.switchStatus
            var pushPlus = ""
            if (binding.ovDeviceCall.switchStatus) {
                pushPlus = if (binding.ovNotification.switchStatus) {
                    ""
                } else {
                    val pushTypes = getP().getAllPushType().also {
                        it.remove(19)
                        it.remove(38)
                        it.remove(45)
                    }
                    pushTypes.joinToString(",")
                }
            } else {
                if (binding.ovNotification.switchStatus) {
                    pushPlus = "19,38,45"
                } else {
                    pushPlus = "NONE"
                }
            }
            stateInfo.eventPushPlus = pushPlus
            getP().switchNotificationConfig(stateInfo)
        }
    }

    /**
     * A null time keeps the range already in tempTime, which is the whole-day default unless a
     * range was set earlier.
     */
    override fun showAlarmTime(time: String?) {
        //设备的免打扰时间
        parserDefaultTim(time ?: tempTime)
    }

    /**
     * Decodes eventPushPlus with the encoding the click handlers write: empty turns both switches
     * on, and "NONE" turns both off. Otherwise 19, 38 and 45 are removed; an empty remainder sets
     * only the notification switch on, and anything left sets only the device call switch on. In
     * these last two cases the other switch keeps its current state.
     */
    override fun showNotificationState(info: QvAlarmPushStateInfo) {
        stateInfo = info
        //获取开关状态
        if (TextUtils.isEmpty(info.eventPushPlus)) {
            binding.ovNotification.switchStatus = true
            binding.ovDeviceCall.switchStatus = true
        } else {
            if ("NONE" == info.eventPushPlus) {
                binding.ovNotification.switchStatus = false
                binding.ovDeviceCall.switchStatus = false
            } else {
                // Each comma-separated entry must parse as an Int; remove on this Int list removes
                // the value 19, 38 or 45, not an index.
                val eventAlarmPush = info.eventPushPlus!!.split(",").map { it.toInt() }.toMutableList()
                eventAlarmPush.remove(19)
                eventAlarmPush.remove(38)
                eventAlarmPush.remove(45)
                if (eventAlarmPush.size == 0) {
                    binding.ovNotification.switchStatus = true
                } else {
                    binding.ovDeviceCall.switchStatus = true
                }
            }
        }
    }
}
