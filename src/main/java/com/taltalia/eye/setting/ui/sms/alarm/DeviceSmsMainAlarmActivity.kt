/*
 * Shows the SMS alarm service screen: the package's remaining days and alarm count, a horizontal
 * list of devices that were not added by IP, and the SMS reminder state of the selected device.
 * Each onResume starts a pull-to-refresh, whose onRefresh calls requestSmsNotification. The
 * qvSMSNotification observer then shows either the expired layout or the active layout. The active
 * layout rebuilds the device list, which calls querySmsConfig, and the querySmsStatus observer
 * toggles the reminder views and stops the refresh. Child screens run through smsActivityLauncher,
 * and their results can re-check the reminder contact or skip the next resume refresh via
 * jumpResume. Whether each package warning dialog was acknowledged is saved in SpUtil as a
 * "type:flag;..." string.
 */
package com.taltalia.eye.setting.ui.sms.alarm

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taltalia.common.base.setClickEvent
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.event.SharePushEvent
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.SpUtil
import com.taltalia.eye.publico.widget.XRefreshView.XRefreshView
import com.taltalia.eye.publico.widget.dialog.MyDialog2
import com.taltalia.eye.sdk.qv.util.QvDateTimeUtil
import com.taltalia.eye.setting.R
import com.taltalia.eye.setting.databinding.SettingActivitySmsAlarmBinding
import com.taltalia.eye.setting.ui.sms.adapter.DeviceSmsConfigAdapter
import com.taltalia.eye.setting.ui.sms.buy.WebComboActivity
import com.taltalia.eye.setting.ui.sms.multiChannel.MultiChannelSettingActivity
import com.taltalia.eye.setting.ui.sms.record.MessageReminderRecordActivity
import com.taltalia.eye.setting.ui.sms.remind.ReminderContactActivity
import com.taltalia.eye.setting.ui.sms.remind.SmsTurnOnReminderActivity
import com.taltalia.eye.setting.ui.sms.timeSetting.ReminderTimeSettingActivity
import com.taltalia.eye.share.entity.card.DeviceShareCard
import com.taltalia.publico.common.SDKVariates
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import com.taltalia.smsalarm.sms.entity.QvDeviceSMSConfigInfo
import com.taltalia.smsalarm.sms.entity.QvSMSAlarmConfigInfo
import com.taltalia.smsalarm.sms.entity.QvSMSPackageInfo
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * One DeviceSmsViewModel instance serves as the base view model, the observed view model and the
 * source of every request this screen makes.
 */
class DeviceSmsMainAlarmActivity : BaseDeviceVMActivity<SettingActivitySmsAlarmBinding>() {

    private val viewModel: DeviceSmsViewModel by viewModel()
    /**
     * Cid of the selected device, empty until initSmsAdapter picks one; used as the key into
     * DeviceManager.getDeviceMap() and passed to the child screens.
     */
    private var smsUId: String = ""
    /**
     * Record id sent to the child screens as "intent_sms_push_device_id"; replaced with
     * smsState.id whenever a non-null SMS config arrives.
     */
    private var mId = "1569643182188711938"
    /**
     * Set to true once any child screen launched through smsActivityLauncher returns, and passed
     * to initializeSmsConfig.
     */
    private var isStepBack = false
    /**
     * True from a tap on btnOpenNow until the personInfo observer hands it to initializeSmsConfig,
     * so that call knows the user asked to turn reminders on.
     */
    private var isclickOpen = false
    private var jumpResume = false     // 为true时跳过下一次onResume的刷新
    private var userPackageId: String? = null
    /**
     * Copied from the refresh view after each config load and restored into it in initRefreshView.
     */
    private var alarmInfoLastRefreshTime:Long = 0
    /**
     * The layout's original text colours, captured before any red warning is applied so the
     * default look can be restored later.
     */
    private var remainDateTextColors: ColorStateList? = null
    private var remainNumTextColors: ColorStateList? = null

    // 非IP添加的设备及其选中状态
    private lateinit var smsConfigList: MutableList<Pair<String, Boolean>>
    /**
     * Created on the first setDataAdapter call and then reused, receiving new lists through
     * notifyDataChange.
     */
    private var deviceSmsConfigAdapter: DeviceSmsConfigAdapter? = null

    override fun getViewBinding(): SettingActivitySmsAlarmBinding {
        return SettingActivitySmsAlarmBinding.inflate(layoutInflater)
    }

    /**
     * True only when the selected device is in the device map and has more than one channel; for
     * example, a device with 4 channels gives true and a device with 1 channel gives false.
     */
    private fun channelSetupVisible(): Boolean {
        return if(DeviceManager.getDeviceMap()[smsUId] == null) {
            false
        } else {
            val device = DeviceManager.getDeviceMap()[smsUId]
            device?.channelList?.size!! > 1
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initView(savedInstanceState: Bundle?) {
        // 按钮监听事件
        setListener()
        // The colours are read here, before any observer can turn the text red.
        remainDateTextColors = binding.tvRemainDateText.textColors
        remainNumTextColors = binding.tvInputRemainName.textColors
        binding.tvReminderRecord.text = getString(R.string.key_alarm_sms_reminder_record) + ">"
        // Seeds the four acknowledgement flags, slots 1 to 4, that checkShowDialog reads and
        // showTipDialog rewrites; without this seed, splitting the stored string would find no
        // slots.
        if (SpUtil.getInstance().smsAlarmRemind.isNullOrEmpty()) {
            SpUtil.getInstance().smsAlarmRemind = "1:false;2:false;3:false;4:false"
        }

        initRefreshView()
    }

    /**
     * Returns the stored flag for the slot whose key equals type. For example, with
     * "1:false;2:true;3:false;4:false" and type "2" it returns true, so that dialog is not shown
     * again. A type with no slot returns false.
     */
    private fun checkShowDialog(type: String): Boolean {
        val smsAlarmRemind = SpUtil.getInstance().smsAlarmRemind
        val subRemind = smsAlarmRemind.split(";")
        for (i in subRemind.indices) {
            val remain = subRemind[i].split(":")
            if (type == remain[0]) {
                return remain[1] == "true"
            }
        }
        return false
    }

    /**
     * Registers every LiveData observer on viewModel and then returns it. The observers form the
     * screen's data flow: package info, then device list, then SMS config; contact check, then
     * initializeSmsConfig; purchase URL, then web page.
     */
    @SuppressLint("SetTextI18n")
    override fun getBaseViewModel(): BaseDeviceViewModel {
        viewModel.qvSMSNotification.observe(this) { info: QvSMSPackageInfo ->
            val endDate = QvDateTimeUtil.stringToDate(info.endTime)
            // The zone is the token between "GMT" and the next space in the converted date text,
            // for example "+08:00". tvDate is updated only when that marker is present.
            if (endDate.contains("GMT")) {
                val split = endDate.split("GMT")
                if (split.isNotEmpty()) {
                    val GTMTime = split[1].split(" ")[0]
                    binding.tvDate.text = QvDateTimeUtil.convertTimeZone(info.endTime, GTMTime)
                }
            }


            // 剩余服务期限 剩余警报次数
            // 用于构建套餐url
            info.id?.let {
                // Kept so the renew and extend buttons can pass the current package id to
                // buySmsService.
                userPackageId = it
            }
            binding.tvRemainDateText.text = "${info.remainDays}"
            // 警报套餐状态 弹框提醒
            info.pkgRemindType?.let {
                // Runs on every notification that carries a reminder type; showTipDialog itself
                // skips types the user already acknowledged. Missing counts are shown as 0.
                showTipDialog(it, info.remainDays ?: 0, info.availableNum ?: 0)
            }

            // A useStatus of 9 switches to the expired layout built from info; every other value
            // shows the active layout.
            if (info.useStatus == 9) {
                initExpireView(info)
            } else {
                binding.tvInputRemainName.text = "${info.availableNum}"

                //套餐到期、提醒次数少于6次标红字
                if (info.remainDays != null && (info.remainDays!! < 6)) {
                    binding.tvRemainDateText.setTextColor(Color.RED)
                } else {
                    remainDateTextColors?.let { binding.tvRemainDateText.setTextColor(it) }
                }
                if (info.availableNum != null && (info.availableNum!! < 6)) {
                    binding.tvInputRemainName.setTextColor(Color.RED)
                } else {
                    remainNumTextColors?.let { binding.tvInputRemainName.setTextColor(it) }
                }

                binding.xrefreshview.visibility = View.VISIBLE
                binding.cvViewLayout.cvView.visibility = View.GONE
                binding.expireView.root.visibility = View.GONE

                // The device list is rebuilt on every active notification, and this also starts
                // the SMS config query for the selected device.
                initSmsAdapter()
            }
        }

        // Replaces the list with the introduction card; the Persian locale ("fa") gets its own
        // image.
        viewModel.showIntroduce.observe(this) {
            binding.xrefreshview.visibility = View.GONE
            binding.cvViewLayout.root.visibility = View.VISIBLE
            val language = resources.configuration.locale.language
            if (language == "fa"){
                binding.cvViewLayout.ivView.setImageResource(R.drawable.icon_phone_fa)
            }else{
                binding.cvViewLayout.ivView.setImageResource(R.drawable.icon_phone_type)
            }
        }

        // sms告警配置
        viewModel.querySmsStatus.observe(this) { smsState: QvDeviceSMSConfigInfo? ->
            if (smsState == null) {
                showRemindUI(false)
                binding.tvMinutes.text = ""
            } else {
                mId = smsState.id.toString()
                // An alarmInterval of 5, for example, shows as "5" followed by the localized
                // minute string.
                binding.tvMinutes.text = String.format("${smsState.alarmInterval}" + "%s", getString(R.string.key_minute))
                val isRemind = smsState.alarmEnable != null && smsState.alarmEnable == 1
                showRemindUI(isRemind)
            }
            // Ends the refresh started by onResume or a pull, in both branches, and remembers its
            // time.
            binding.xrefreshview.stopRefresh()
            alarmInfoLastRefreshTime = binding.xrefreshview.lastRefreshTime
        }
        // 拿到buySmsService返回的url
        viewModel.buySMSUrl.observe(this) { url: String ->
            if (viewModel.buyService) {
                val intent = Intent(mContext, WebComboActivity::class.java)
                intent.putExtra("intent_jumponprestart_type", true)
                intent.putExtra("intent_target_url", url)
                intent.putExtra("intent_title", getString(R.string.key_alarm_sms_notification))
                smsActivityLauncher.launch(intent)
            }
        }
        // 提示配置信息
        viewModel.personInfo.observe(this) { contactInfo: QvSMSAlarmConfigInfo ->
            if (contactInfo.phone.isNullOrEmpty() || contactInfo.phone.length <= 6) {
                val tipDialog = MyDialog2(mContext)
                tipDialog.setMessage(com.taltalia.core.R.string.key_alarm_sms_no_remind_contacts)
                tipDialog.setPositiveClickListener(com.taltalia.core.R.string.key_ok) {
                    val intent = Intent(mContext, ReminderContactActivity::class.java)
                    intent.putExtra("intent_jumponprestart_type", true)
                    intent.putExtra("intent_sms_open_tip", true)
                    smsActivityLauncher.launch(intent)
                    tipDialog.dismiss()
                }
                tipDialog.setNegativeClickListener(getString(R.string.key_cancel)) {
                    tipDialog.dismiss()
                }
                tipDialog.show()
            } else {
                // A valid contact lets the reminder config be initialized for the selected device.
                viewModel.initializeSmsConfig(smsUId, isStepBack, isclickOpen)
                isclickOpen = false
            }
        }
        return viewModel
    }

    /**
     * Shows the overdue layout from the package's end time, service days, push count and expired
     * days. It also clears the loading indicator started in onRefresh, because no config query
     * follows in this branch.
     */
    private fun initExpireView(info: QvSMSPackageInfo) {
        binding.expireView.root.visibility = View.VISIBLE
        binding.xrefreshview.visibility = View.GONE
        binding.cvViewLayout.cvView.visibility = View.GONE
        binding.expireView.tvSmsTipHint.text = String.format(getString(R.string.key_alarm_sms_overdue_time),info.endTime)
        binding.expireView.tvServiceNum.text = "${info.serviceDays}"
        binding.expireView.tvAlarmCount.text = "${info.pushNum}"
        binding.expireView.tvServiceExpiredDay.text = String.format(getString(R.string.key_alarm_sms_overdue_day),info.expiredDays)
        showOrHideLoading(false)
    }

    private fun initRefreshView() {
        binding.xrefreshview.restoreLastRefreshTime(alarmInfoLastRefreshTime)
        binding.xrefreshview.setXRefreshViewListener(object : XRefreshView.SimpleXRefreshListener() {
            override fun onLoadMore() {
                //NOP
            }

            // A pull shows the loading indicator and requests package info; the qvSMSNotification
            // observer drives everything after that.
            override fun onRefresh() {
                showOrHideLoading(true)
                viewModel.requestSmsNotification(false)
            }
        })
    }

    override fun initData() {
        setTitlebar(getString(R.string.key_alarm_sms))
        mTitleBar.rightImageButton.visibility = View.GONE
    }

    override fun onResume() {
        super.onResume()
        // Skips exactly one refresh, the one right after a child returned result 1002. In that
        // case the success dialog's OK button requests the data instead.
        if (jumpResume){
            jumpResume = false
            return
        }
        binding.xrefreshview.startRefresh(true)
    }

    /**
     * Delivered on the main thread because useEventBus returns true; only share messages with
     * non-empty devInfo trigger queryDevice.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSharePushEvent(sharePushEvent: SharePushEvent?) {
        if (sharePushEvent == null || sharePushEvent.msg == null) {
            return
        }
        if (!TextUtils.isEmpty(sharePushEvent.msg.devInfo)) {
            viewModel.queryDevice(mContext, DeviceShareCard(sharePushEvent.msg))
        }
    }

    // 显示短信剩余数量和剩余日期的弹窗提示
    private fun showTipDialog(pkgRemindType: String, remainDays: Int, AvailableNum: Int) {
        var alarmType = "1"
        val tipDialog = MyDialog2(this)
        when (pkgRemindType) {
            "sms_pkg_advent" -> {
                alarmType = "1"
                tipDialog.setMessage(String.format(getString(R.string.key_alarm_sms_pkg_advent),getString(R.string.app_name),remainDays))
            }

            "sms_pkg_insufficient" -> {
                alarmType = "2"
                tipDialog.setMessage(String.format(getString(R.string.key_alarm_sms_pkg_insufficient),getString(R.string.app_name),AvailableNum))
            }

            "sms_pkg_useup" -> {
                alarmType = "3"
                tipDialog.setMessage(String.format(getString(R.string.key_alarm_sms_pkg_useup),getString(R.string.app_name),remainDays))
            }

            "sms_pkg_stop" -> {
                alarmType = "4"
                tipDialog.setMessage(String.format(getString(R.string.key_alarm_sms_pkg_stop),getString(R.string.app_name)))
            }
        }
        if (!checkShowDialog(alarmType)) {
            // Only the OK button stores the acknowledgement, so a dialog dismissed any other way
            // appears again on the next notification.
            tipDialog.setPositiveClickListener(com.taltalia.core.R.string.key_ok) {
                // 点击了ok，存为true
                val temp = StringBuilder()
                val smsAlarmRemind = SpUtil.getInstance().smsAlarmRemind
                val subSmsAlarmRemind = smsAlarmRemind.split(";")
                // Rebuilds the stored string with this slot set to true and copies every other
                // slot unchanged. For example, type "3" turns "1:false;2:true;3:false;4:false"
                // into "1:false;2:true;3:true;4:false".
                for (i in subSmsAlarmRemind.indices) {
                    val remain = subSmsAlarmRemind[i].split(":")
                    if (alarmType == remain[0]) {
                        temp.append(alarmType)
                        temp.append(":")
                        temp.append("true")
                        temp.append(";")
                    } else {
                        temp.append(remain[0])
                        temp.append(":")
                        temp.append(remain[1])
                        temp.append(";")
                    }
                }
                // Drops the trailing ';' left by the loop.
                if (temp.isNotEmpty()) {
                    temp.deleteCharAt(temp.length - 1)
                }
                SpUtil.getInstance().smsAlarmRemind = temp.toString()
                tipDialog.dismiss()
            }
            tipDialog.show()
        }
    }

    /**
     * Registered as a property initializer so registration happens before the activity starts, as
     * the Activity Result API requires. Every return marks isStepBack. RESULT_OK re-checks the
     * reminder contact. Result 1002 shows a success dialog that cannot be cancelled, and its OK
     * button reloads the package info.
     */
    private val smsActivityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        isStepBack = true
        when (result.resultCode) {
            Activity.RESULT_OK -> viewModel.querySMSAlarmPerson()
            1002 -> {
                // The result arrives before onResume, so this flag stops the automatic refresh
                // that would otherwise run alongside the dialog.
                jumpResume = true
                val tipDialog = MyDialog2(this)
                var string = getString(R.string.key_alarm_sms_open_success_tip)
                string = String.format(string, getString(R.string.app_name))
                tipDialog.setMessage(string)
                tipDialog.setPositiveClickListener(com.taltalia.core.R.string.key_ok) {
                    viewModel.requestSmsNotification(false)
                    tipDialog.dismiss()
                }
                tipDialog.setCanceledOnTouchOutside(false)
                tipDialog.setCancelable(false)
                tipDialog.show()
            }
        }
    }

    override fun startObserve(): KtxBaseViewModel? {
        return viewModel
    }

    override fun useEventBus(): Boolean {
        return true
    }

    private fun initSmsAdapter() {
        // Each device not added by IP is keyed "cid_deviceName", for example cid "100" and name
        // "Cam" give "100_Cam". The entry equal to viewModel.selectedDev is marked selected.
        smsConfigList = emptyList<Pair<String, Boolean>>().toMutableList()
        DeviceManager.getDeviceList().forEach { device: Device ->
            if (!device.isIpAdd) {
                if ((device.cid + "_" + device.deviceName) == viewModel.selectedDev) {
                    smsConfigList.add(Pair(device.cid + "_" + device.deviceName,true))
                } else {
                    smsConfigList.add(Pair(device.cid + "_" + device.deviceName,false))
                }
            }
        }

        // When nothing has been selected yet, the first device becomes the selection and smsUId
        // takes its cid. Otherwise smsUId keeps the value set by the last item click.
        if (smsConfigList.size > 0 && viewModel.selectedDev == "") {
            smsUId = smsConfigList[0].first.split("_")[0]
            smsConfigList[0] = Pair(smsConfigList[0].first,true)
        }

        setDataAdapter()

        // A false flag is passed here, for the automatic query after a rebuild; an item click
        // passes true.
        viewModel.querySmsConfig(false, smsUId)
        deviceSmsConfigAdapter?.setOnItemClickListener(object : DeviceSmsConfigAdapter.OnItemClickListener {
            override fun onItemClick(name: String) {
                // The cid is the text before the first "_" of the key, and the full key is stored
                // as selectedDev so later rebuilds mark the same item.
                smsUId = name.split("_")[0]
                viewModel.selectedDev = name
                viewModel.querySmsConfig(true, smsUId)
            }
        })
    }

    private fun setDataAdapter() {
        if (deviceSmsConfigAdapter == null) {
            // The horizontal layout manager and the adapter are set only once; later calls just
            // push the new list.
            binding.rvView.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
            deviceSmsConfigAdapter = DeviceSmsConfigAdapter(smsConfigList)
            binding.rvView.adapter = deviceSmsConfigAdapter
        } else {
            deviceSmsConfigAdapter?.notifyDataChange(smsConfigList)
        }
    }

    private fun setListener() {
        setClickEvent(binding.btnOpenNow, binding.btnExtended, binding.tvIncreaseNumber,
            binding.tvRemindersTurnedOn, binding.tvReminderRecord, binding.cvViewLayout.btOpen,
            binding.clRemand, binding.expireView.btnExpireOpen, binding.expireView.btnExpireRenew,
            binding.tvTimeSetting, binding.tvChannelSetup) {
            when (it) {
                binding.btnOpenNow -> {
                    // Opening goes through the contact check first; the personInfo observer
                    // decides between the no-contact dialog and initializeSmsConfig.
                    isclickOpen = true
                    viewModel.querySMSAlarmPerson()
                }

                // Renew and extend pass the current package id. The locale language falls back to
                // "zh-CN", and the URL comes back through the buySMSUrl observer.
                binding.tvIncreaseNumber, binding.btnExtended, binding.expireView.btnExpireRenew -> {
                    val language: String? = getResources().getConfiguration().locale.getLanguage()
                    viewModel.buySmsService(2, 1, 1, userPackageId, language ?: "zh-CN",  null, SDKVariates.APP_ID.toString() , null)
                }

                binding.tvReminderRecord -> {
                    val intent = Intent(mContext, MessageReminderRecordActivity::class.java)
                    intent.putExtra("intent_jumponprestart_type", true)
                    smsActivityLauncher.launch(intent)
                }

                binding.tvRemindersTurnedOn -> {
                    val bundle = Bundle()
                    val intent = Intent(mContext, SmsTurnOnReminderActivity::class.java)
                    intent.putExtra("intent_jumponprestart_type", true)
                    // Passes the config last delivered to querySmsStatus. Missing values become
                    // the text "null" through the string templates, and the id defaults to 1.
                    bundle.putBoolean(
                        "intent_alarm_enable",
                        viewModel.querySmsStatus.value?.alarmEnable != null && viewModel.querySmsStatus.value?.alarmEnable == 1,
                    )
                    bundle.putString("intent_daily_limit", "${viewModel.querySmsStatus.value?.dailyLimit}")
                    bundle.putString("intent_today_remain_limit", "${viewModel.querySmsStatus.value?.remainDailyLimit}")
                    bundle.putString("intent_interval", "${viewModel.querySmsStatus.value?.alarmInterval}")
                    bundle.putString("intent_device_uid", smsUId)
                    bundle.putLong("intent_id", viewModel.querySmsStatus.value?.id ?: 1)
                    intent.putExtra("intent_bundle", bundle)
                    smsActivityLauncher.launch(intent)
                }

                // A first purchase passes no package id, unlike the renew buttons.
                binding.cvViewLayout.btOpen, binding.expireView.btnExpireOpen -> {
                    val language: String? = getResources().getConfiguration().locale.getLanguage()
                    viewModel.buySmsService(2,1,1,null,language ?: "zh-CN",null, SDKVariates.APP_ID.toString(),null)
                }

                binding.clRemand -> {
                    val intent = Intent(mContext, ReminderContactActivity::class.java)
                    intent.putExtra("intent_jumponprestart_type", true)
                    smsActivityLauncher.launch(intent)
                }
                binding.tvTimeSetting -> {
                    val intent = Intent(mContext, ReminderTimeSettingActivity::class.java)
                    intent.putExtra("intent_device_uid", smsUId)
                    intent.putExtra("intent_sms_push_device_id", mId)
                    // The channel number is taken from the selected device's first channel, or 1
                    // when the device or its channel list is unknown.
                    intent.putExtra("intent_device_channel_num", DeviceManager.getDeviceMap()[smsUId]?.channelList?.get(0)?.channelNo ?: 1)
                    intent.putExtra("intent_sms_reminder_time_setting", true)
                    intent.putExtra("channelMsg",DeviceManager.getDeviceMap()[smsUId]?.deviceName)
                    smsActivityLauncher.launch(intent)
                }
                binding.tvChannelSetup -> {
                    val intent = Intent(mContext, MultiChannelSettingActivity::class.java)
                    intent.putExtra("intent_device_uid", smsUId)
                    intent.putExtra("intent_sms_push_device_id", mId)
                    intent.putExtra("intent_device_channel_num", DeviceManager.getDeviceMap()[smsUId]?.channelList?.get(0)?.channelNo ?: 1)
                    smsActivityLauncher.launch(intent)
                }
            }
        }
    }

    /**
     * Turning reminders on shows the interval, time settings and reminder entry, and hides the
     * open button and the "off" text. Channel setup appears only for devices with more than one
     * channel. Turning them off reverses all of these.
     */
    private fun showRemindUI(isRemind: Boolean) {
        if (isRemind) {
            binding.tvRemindersTurnedOn.visibility = View.VISIBLE
            binding.tvReminderInterval.visibility = View.VISIBLE
            binding.tvMinutes.visibility = View.VISIBLE
            binding.tvTimeSetting.visibility = View.VISIBLE
            if (channelSetupVisible()) {
                binding.tvChannelSetup.visibility = View.VISIBLE
            } else {
                binding.tvChannelSetup.visibility = View.GONE
            }
            binding.btnOpenNow.visibility = View.GONE
            binding.tvRemindTurnOff.visibility = View.GONE
            binding.tvRemind.visibility = View.GONE
            channelSetupVisible()
        } else {
            binding.tvRemindersTurnedOn.visibility = View.GONE
            binding.tvReminderInterval.visibility = View.GONE
            binding.tvMinutes.visibility = View.GONE
            binding.tvTimeSetting.visibility = View.GONE
            binding.tvChannelSetup.visibility = View.GONE
            binding.btnOpenNow.visibility = View.VISIBLE
            binding.tvRemindTurnOff.visibility = View.VISIBLE
            binding.tvRemind.visibility = View.VISIBLE
        }
    }
}
