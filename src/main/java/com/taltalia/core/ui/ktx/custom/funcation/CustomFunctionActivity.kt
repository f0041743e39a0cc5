/*
 * Debug screen that shows a set of feature flags and lets the user change them. initView reads
 * each flag's current value from AppConfig, SpUtil and the qvweb SpUtil to set the switches, then
 * sends each tap to a matching view model switch method. The IP-add mode is the exception: it
 * opens a picker and writes the chosen value itself. startObserve listens to the view model's
 * LiveData and redraws the matching switch for each change. Some changes also show a restart tip,
 * and the Vdp, three-login and notice changes restart the app.
 */
package com.taltalia.core.ui.ktx.custom.funcation

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import com.taltalia.core.QvCore
import com.taltalia.core.R
import com.taltalia.core.databinding.DebugActivityCustomFunctionBinding
import com.taltalia.common.base.setClickEvent
import com.taltalia.eye.publico.common.AppConfig
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.database.AppDatabase
import com.taltalia.eye.publico.entity.AppInfo
import com.taltalia.eye.publico.entity.TypeBaseItem
import com.taltalia.eye.publico.ktx.mvvm.BaseVMActivity
import com.taltalia.eye.publico.tdialog.base.BindViewHolder
import com.taltalia.eye.publico.tdialog.base.TBaseAdapter
import com.taltalia.eye.publico.tdialog.list.TListDialog
import com.taltalia.eye.publico.util.SpUtil
import com.taltalia.eye.publico.util.SystemUtil
import com.taltalia.publico.common.SDKConfig
import com.taltalia.qvweb.publico.utils.SpUtil as QvwebSpUtil
import org.koin.androidx.viewmodel.ext.android.viewModel

class CustomFunctionActivity : BaseVMActivity<DebugActivityCustomFunctionBinding>(),
    CustomFunctionContract.View {

    /**
     * Lazily resolved through Koin's viewModel delegate; the click handlers and startObserve share
     * this one instance.
     */
    private val viewModel by viewModel<CustomFunctionViewModel>()

    override fun getViewBinding(): DebugActivityCustomFunctionBinding {
        return DebugActivityCustomFunctionBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.debug_custom_function))
        binding.apply {
            // Starting states are read straight from storage here; later changes reach the
            // switches only through the observers in startObserve.
            showUsePersianCalendarState(AppConfig.IS_USE_PERSIAN_CALENDAR)
            showSupportSubShare(AppConfig.IS_SUPPORT_SUB_SHARE)
            showIpAddVsuMode(AppConfig.IP_ADD_VSU_MODE)
            showSupportVdp(SpUtil.getInstance().isSupportVdp())
            showSupportTelegram(SpUtil.getInstance().isSupportTelegram())
            showSupportThreeLoginModel(SpUtil.getInstance().isSupportThreeLoginModel())
            showRecordUseEx(QvwebSpUtil.getInstance().isRecordUseEx())
            showSupportAlarmPic(SpUtil.getInstance().isSupportAlarmPic)
            showSupportDeviceAuth(SpUtil.getInstance().isOpenAndCloseDeviceAuthMode)
            showSupportPrintLargeLog(SpUtil.getInstance().isOpenAndClosePrintLargeLog)
            showSupportNotice(SpUtil.getInstance().isOpenAndCloseNotice)
            // One listener serves all eleven rows, and the when below picks the action by the
            // clicked view.
            setClickEvent(
                ovUsePersianCalendar, ovSupportSubShare, ovIpAddVsuMode, ovUseVdp, ovTelegramSetting,
                ovThreeLoginModel, ovRecordUseEx, ovSupportAlarmPic, ovSupportDeviceAuth,
                ovSupportPrintLargeLog, ovSupportNotice
            ) {
                when (it) {
                    ovUsePersianCalendar -> viewModel.switchUsePersianCalendar()
                    ovSupportSubShare -> viewModel.switchSupportSubShare()
                    // This setting has three values rather than on/off, so it opens a picker
                    // instead of calling the view model.
                    ovIpAddVsuMode -> showSelectIpAddVsuModeDialog()
                    ovUseVdp -> {
                        // While logged in, the change is refused with a hint unless merged visitor
                        // mode is enabled. When logged out, or when merging is enabled, it goes
                        // ahead, and its observer then wipes session data and restarts.
                        if (AppVariate.isLoginSuccess() && !AppConfig.IS_SUPPORT_MERGE_VISITORMODE) {
                            showMessage(R.string.key_switch_service_hint)
                        } else {
                            viewModel.switchSupportVdp()
                        }
                    }

                    ovTelegramSetting -> viewModel.switchSupportTelegram()
                    ovRecordUseEx -> viewModel.switchRecordUseEx()
                    ovThreeLoginModel -> {
                        // Same login guard as the Vdp row, because this change also triggers the
                        // full reset and restart in startObserve.
                        if (AppVariate.isLoginSuccess() && !AppConfig.IS_SUPPORT_MERGE_VISITORMODE) {
                            showMessage(R.string.key_switch_service_hint)
                        } else {
                            viewModel.switchSupportThreeLoginModel()
                        }
                    }
                    ovSupportAlarmPic -> {
                        viewModel.switchSupportAlarmPic()
                    }
                    ovSupportDeviceAuth -> viewModel.switchSupportDeviceAuth()
                    ovSupportPrintLargeLog -> viewModel.switchSupportPrintLargeLog()
                    ovSupportNotice -> viewModel.switchSupportNotice()
                }
            }
        }
    }

    /**
     * Nothing to load here, because initView already reads every starting value.
     */
    override fun initData() {
    }

    override fun showUsePersianCalendarState(isUse: Boolean) {
        binding.ovUsePersianCalendar.setSwitchStatus(isUse)
    }

    override fun showSupportSubShare(isSupport: Boolean) {
        binding.ovSupportSubShare.setSwitchStatus(isSupport)
    }

    override fun showSupportVdp(isSupport: Boolean) {
        binding.apply {
            ovUseVdp.setSwitchStatus(isSupport)
        }
    }

    override fun showSupportPrintLargeLog(isSupport: Boolean) {
        binding.ovSupportPrintLargeLog.setSwitchStatus(isSupport)
    }

    override fun showSupportTelegram(isSupport: Boolean) {
        binding.apply {
            ovTelegramSetting.setSwitchStatus(isSupport)
        }
    }

    override fun showSupportThreeLoginModel(isSupport: Boolean) {
        binding.apply {
            ovThreeLoginModel.setSwitchStatus(isSupport)
        }
    }

    override fun showRecordUseEx(isUse: Boolean) {
        binding.ovRecordUseEx.setSwitchStatus(isUse)
    }

    override fun showSelectIpAddVsuModeDialog() {
        // Builds a list dialog at 80% of the screen width, filled from the view model's mode list.
        TListDialog.Builder(supportFragmentManager)
            .setScreenWidthAspect(this, 0.8f)
            .setListLayoutRes(R.layout.core_publico_include_rv_list, LinearLayout.VERTICAL)
            .setAdapter(object : TBaseAdapter<TypeBaseItem>(
                R.layout.core_publico_list_item_type,
                viewModel.getIpAddModeList()
            ) {
                override fun onBindViewHolder(holder: BindViewHolder, position: Int) {
                }

                override fun onBind(holder: BindViewHolder?, position: Int, item: TypeBaseItem?) {
                    holder?.setText(R.id.publico_tv_name, item?.name)
                    // Only the row whose type equals the current AppConfig.IP_ADD_VSU_MODE shows
                    // the select mark. A null item compares unequal, so its mark stays hidden.
                    holder?.setVisibility(
                        R.id.publico_iv_select,
                        if (item?.type == AppConfig.IP_ADD_VSU_MODE) View.VISIBLE else View.GONE
                    )
                }
            }).setOnAdapterItemClickListener { holder, view, item, tag ->
                AppConfig.IP_ADD_VSU_MODE = item.type
                // The choice is kept in both AppConfig and SpUtil, and the subtitle is then
                // redrawn from it.
                SpUtil.getInstance().setIpAddVsuMode(item.type)
                // Forced HTTPS is switched on only for mode 1, which the label mapping below shows
                // as the HTTPS mode. For example, picking type 2 sets it to false.
                SDKConfig.IP_ADD_VSU_FORCE_HTTPS = AppConfig.IP_ADD_VSU_MODE == 1
                showIpAddVsuMode(item.type)
                tag.dismiss()
            }.create().show()
    }

    override fun showIpAddVsuMode(ipAddVsuMode: Int) {
        // Maps 0, 1 and 2 to their labels. Any other value gives null and leaves the current
        // subtitle as it was.
        val resId = when (ipAddVsuMode) {
            0 -> R.string.debug_ip_add_mode_no_support
            1 -> R.string.debug_ip_add_mode_https
            2 -> R.string.debug_ip_add_mode_all
            else -> null
        }
        resId?.let {
            binding.ovIpAddVsuMode.setSubName(it)
        }
    }

    override fun showSupportAlarmPic(isSupport: Boolean) {
        binding.ovSupportAlarmPic.setSwitchStatus(isSupport)
    }

    override fun showSupportDeviceAuth(isSupport: Boolean) {
        binding.ovSupportDeviceAuth.setSwitchStatus(isSupport)
    }

    override fun showSupportNotice(isSupport: Boolean) {
        binding.ovSupportNotice.setSwitchStatus(isSupport)
    }

    /**
     * Each observer first redraws its switch from the emitted value, then runs any side effects
     * that setting needs.
     */
    override fun startObserve() = viewModel.apply {
        usePersianCalendarState.observe(this@CustomFunctionActivity) {
            showUsePersianCalendarState(it)
        }
        supportSubShareState.observe(this@CustomFunctionActivity) {
            showSupportSubShare(it)
        }
        supportVdpState.observe(this@CustomFunctionActivity) {
            showSupportVdp(it)
            // Before restarting, it clears the local and last server addresses, the no-login user
            // name, the preview channel map, the app info and the database. This way the restarted
            // app does not carry over the previous service's data.
            QvCore.getInstance().clearLocalServerAddress()
            QvwebSpUtil.getInstance().setNoLoginUserName("")
            SpUtil.getInstance().setLastServerAddress("")
            SpUtil.getInstance().setPreviewChannelMap(null)
            AppInfo.getInstance().clearAppInfo()
            AppDatabase.clearAll()
            hideSoftInput()
            SystemUtil.restartApp(mContext)
        }
        supportThreeLoginModelState.observe(this@CustomFunctionActivity) {
            showSupportThreeLoginModel(it)
            // This is the same reset and restart as the Vdp observer, so any change to one block
            // should be made to the other.
            QvCore.getInstance().clearLocalServerAddress()
            QvwebSpUtil.getInstance().setNoLoginUserName("")
            SpUtil.getInstance().setLastServerAddress("")
            SpUtil.getInstance().setPreviewChannelMap(null)
            AppInfo.getInstance().clearAppInfo()
            AppDatabase.clearAll()
            hideSoftInput()
            SystemUtil.restartApp(mContext)
        }
        supportTelegramState.observe(this@CustomFunctionActivity) {
            showSupportTelegram(it)
        }
        supportRecordUseEx.observe(this@CustomFunctionActivity) {
            showRecordUseEx(it)
        }
        supportAlarmPicState.observe(this@CustomFunctionActivity) {
            showSupportAlarmPic(it)
        }
        supportDeviceAuthState.observe(this@CustomFunctionActivity) {
            showSupportDeviceAuth(it)
            // For device auth and large-log printing, the tip is shown but the app is not
            // restarted here.
            viewModel.showMessage(R.string.debug_restart_tip)
        }
        supportPrintLargeLog.observe(this@CustomFunctionActivity) {
            showSupportPrintLargeLog(it)
            viewModel.showMessage(R.string.debug_restart_tip)
        }
        supportNotice.observe(this@CustomFunctionActivity) {
            showSupportNotice(it)
            viewModel.showMessage(R.string.debug_restart_tip)
            // Unlike the device-auth and large-log observers, a notice change restarts the app
            // right after showing the tip.
            SystemUtil.restartApp(this@CustomFunctionActivity)
        }
    }
}
