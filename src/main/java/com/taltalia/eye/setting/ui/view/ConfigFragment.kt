/*
 * Settings screen that reads stored preferences and login state to decide which rows show, what
 * their labels and switch icons say, and where each tap leads. processLogic fills the screen once.
 * onResume refreshes it each time, and onHiddenChanged routes show and hide into onPause and
 * onResume, so a hidden-then-shown fragment refreshes too. Results from the PTZ-step and register
 * screens return through onActivityResult. A MessageLoginChangeEvent re-applies the login-gated
 * rows. Changing pad mode writes the setting and restarts the whole app rather than redrawing this
 * screen.
 */
package com.taltalia.eye.setting.ui.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.taltalia.common.base.App
import com.taltalia.common.base.retSuccess
import com.taltalia.common.base.setClickEvent
import com.taltalia.common.helper.RouterCenter
import com.taltalia.core.export.service.MainService
import com.taltalia.core.ui.activity.AppReportActivity
import com.taltalia.core.ui.activity.WebCommonActivity
import com.taltalia.eye.publico.base.TitlebarBaseFragment
import com.taltalia.eye.publico.common.AppConfig
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.common.Constants
import com.taltalia.eye.publico.entity.AppInfo
import com.taltalia.eye.publico.event.MessageLoginChangeEvent
import com.taltalia.eye.publico.event.NotifySidebarUserName
import com.taltalia.eye.publico.helper.UserHelper
import com.taltalia.eye.publico.util.NetworkUtils
import com.taltalia.eye.publico.util.SpUtil
import com.taltalia.eye.publico.util.SystemUtil
import com.taltalia.eye.publico.util.Utils
import com.taltalia.eye.publico.widget.dialog.MyDialog2
import com.taltalia.eye.setting.R
import com.taltalia.eye.setting.databinding.SettingFragmentConfigBinding
import com.taltalia.eye.setting.ui.contract.ConfigContract
import com.taltalia.eye.setting.ui.model.ConfigModel
import com.taltalia.eye.setting.ui.presente.ConfigPresenter
import com.taltalia.eye.setting.ui.sms.alarm.DeviceSmsMainAlarmActivity
import com.taltalia.eye.setting.ui.telegram.telegramBot.DeviceTelegramBotActivity
import com.taltalia.publico.entity.QvResult
import com.taltalia.qvlib.util.QvPermissionUtils
import com.taltalia.qvlib.util.QvSystemUtil
import com.taltalia.qvtelegram.QvTelegramSDK
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.jvm.JvmField

/**
 * Registered with ARouter under "/setting/config". It is the View half of ConfigContract and is
 * paired with a ConfigPresenter.
 */
@Route(path = "/setting/config")
class ConfigFragment : TitlebarBaseFragment<SettingFragmentConfigBinding, ConfigContract.Presenter>(), ConfigContract.View {

    /**
     * Request codes that onActivityResult uses to tell the PTZ-step result apart from the
     * account-register result.
     */
    companion object {
        private const val REQUEST_CODE_SET_PTZ_STEP = 1
        private const val REQUEST_CODE_REGISTER = 2
    }

    @JvmField
    @Autowired
    var mainService: MainService? = null

    /**
     * Each call builds a new ConfigModel and hands this fragment in as the view.
     */
    override fun createPresenter() = ConfigPresenter(ConfigModel(), this)

    /**
     * Inflated with attachToParent false, leaving the fragment machinery to attach the root view.
     */
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup) =
        SettingFragmentConfigBinding.inflate(inflater, container, false)

    /**
     * The left title-bar icon toggles the main drawer through mainService. The right notice button
     * exists only while the notice feature preference is on. It checks the network first and
     * returns early with a message, so the notice screen is never opened offline.
     */
    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(
            getString(R.string.taltalia_key_menu_configuration),
            R.drawable.selector_title_menu,
            {
                mainService?.toggleDrawer()
            })
        // The startup-settings row is forced visible here, whatever the layout declares.
        binding?.llStartupSettings?.visibility = View.VISIBLE
        // 显示私信信箱入口
        if (SpUtil.getInstance().isOpenAndCloseNotice()) {
            setTitlebarRightBtn(R.drawable.icon_tip_smaile) {
                if (!NetworkUtils.isNetworkAvailable(App.instances)) {
                    showMessage(R.string.key_general_network_unavailable)
                    return@setTitlebarRightBtn
                }
                val intent = Intent()
                intent.putExtra("intent_app_notice_mode_list", true)
                mainService?.startAppNoticeActivity(mContext, intent)
            }
        }
    }

    /**
     * The PTZ step label is re-read for any result code, so a cancelled edit just redisplays the
     * stored value. The register result is applied only on RESULT_OK. It writes the returned
     * "email" to the label and to AppInfo, clears the stored no-login user name and password,
     * tells the sidebar to refresh, then saves the account with the existing accountId. Clearing
     * the no-login user name makes configLogoutState hide btUpdateVisitor the next time it runs.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_CODE_SET_PTZ_STEP -> updatePtzStep()
            REQUEST_CODE_REGISTER -> {
                if (resultCode == Activity.RESULT_OK) {
                    binding?.configTvAccount?.text = data?.getStringExtra("email")
                    AppInfo.getInstance().account = data?.getStringExtra("email")
                    com.taltalia.qvweb.publico.utils.SpUtil.getInstance().noLoginUserName = ""
                    com.taltalia.qvweb.publico.utils.SpUtil.getInstance().noLoginPassword = ""
                    EventBus.getDefault().post(NotifySidebarUserName())
                    AppInfo.getInstance().updateAppInfo(AppInfo.getInstance().accountId, data?.getStringExtra("email"), data?.getStringExtra("userPassword"))
                }
            }
        }
    }

    /**
     * Hiding and showing through fragment transactions does not resume the fragment by itself, so
     * onResume is called directly here. onResume must therefore stay safe to run repeatedly.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            onPause()
        } else {
            onResume()
        }
    }

    override fun useEventBus() = true

    /**
     * Delivered on the main thread so it can touch views. It refreshes only the four login-gated
     * rows, not the account text or the logout button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageAccountChangeEvent(messageLoginChangeEvent: MessageLoginChangeEvent) {
        showLoginStatus()
    }

    /**
     * startupSettingType is handled as a string. Numeric values map 0 to last preview, 1 to
     * favorite group, 2 to device and 3 to disabled. Any other number, such as "7", falls back to
     * disabled. A non-numeric value is compared with the current localized strings, so text stored
     * under another language matches nothing and also shows disabled.
     */
    override fun onResume() {
        super.onResume()
        //设置 StartUpSetting 的值
        val startupSingleDeviceId = SpUtil.getInstance().startupSettingType.toString()
        val isDeviceTynamicFlag = Utils.isNumer(startupSingleDeviceId)
        if (isDeviceTynamicFlag) {
            binding?.tvStartUpSetting?.text = getString(when (startupSingleDeviceId) {
                "0" -> R.string.key_config_play_last_preview_channels
                "1" -> R.string.key_config_play_favorite_group
                "2" -> R.string.key_config_play_device
                "3" -> R.string.key_config_disabled
                else -> R.string.key_config_disabled
            })
        } else {
            binding?.tvStartUpSetting?.text = when {
                startupSingleDeviceId == getString(R.string.key_config_disabled) -> getString(R.string.key_config_disabled)
                startupSingleDeviceId == getString(R.string.key_config_play_favorite_group) -> getString(R.string.key_config_play_favorite_group)
                startupSingleDeviceId == getString(R.string.key_config_play_device) -> getString(R.string.key_config_play_device)
                startupSingleDeviceId == getString(R.string.key_config_play_last_preview_channels) -> getString(R.string.key_config_play_last_preview_channels)
                else -> getString(R.string.key_config_disabled)
            }
        }
        /***************************** setting 绑定状态 *****************************/
        if (SpUtil.getInstance().isBoundTelegram) {
            binding?.tvConfigTelegramText?.text = getString(R.string.K8736_Bound)
        } else {
            binding?.tvConfigTelegramText?.text = getString(R.string.K8737_Unbound)
        }
        // The cached Telegram state is shown first. It is refreshed online only for a real account
        // login, with Telegram support and a network, and otherwise the cached label stays.
        if (AppVariate.isLoginSuccess() && !AppVariate.isNoLoginMode() && SpUtil.getInstance().isSupportTelegram && NetworkUtils.isNetworkAvailable(mContext)) {
            getTelegramConfig()
        }
        configLogoutState()
        // These early returns skip only the notice query; every refresh above has already run.
        if (!SpUtil.getInstance().isOpenAndCloseNotice()) {
            return
        }
        if (!NetworkUtils.isNetworkAvailable(App.instances)) {
            return
        }
        p.queryNoticeList()
    }

    /**
     * Contract callback that swaps the right title-bar icon: a red dot when there is a notice tip,
     * the plain icon otherwise.
     */
    override fun showNoticeTip(isAppNoticeTip: Boolean) {
        if (isAppNoticeTip) {
            setTitlebarRightBtnDrawable(R.drawable.icon_tip_red_point)
        } else {
            setTitlebarRightBtnDrawable(R.drawable.icon_tip_smaile)
        }
    }

    /**
     * Order matters: showTVModeView runs after showPadModeView, so on a TV the pad-mode row ends
     * up visible even where the pad check hid it. showLoginStatus runs first, so on a TV the
     * alarm-setting row it shows is hidden again afterwards.
     */
    override fun processLogic() {
        showLoginStatus()
        showPadModeView()
        showTVModeView()
        showHardDecodingSwitchView()
        resume()
    }

    /**
     * Public because the click handler redraws it right after toggling. Only the end drawable
     * (index 2) of the relative compound drawables is replaced. Start, top and bottom (0, 1, 3)
     * are passed back unchanged so the row keeps its other icons.
     */
    fun showHardDecodingSwitchView() {
        val isOpenHardDecoding = SpUtil.getInstance().isOpenHardDecoding
        binding?.tvConfigHardDecoding?.let {
            val drawables = it.compoundDrawablesRelative
            val drawableId: Int = if (isOpenHardDecoding) {
                R.drawable.alarmmangement_btn_on
            } else {
                R.drawable.alarmmangement_btn_off
            }
            val drawableOn = App.instances.getDrawable(drawableId)
            it.setCompoundDrawablesRelativeWithIntrinsicBounds(drawables[0], drawables[1], drawableOn, drawables[3])
        }
    }

    /**
     * The pad-mode row and its divider show only on a pad that is not a folding screen. The switch
     * icon is drawn from the stored preference either way.
     */
    private fun showPadModeView() {
        val visibility = if (QvSystemUtil.isPad(App.instances) && Constants.isFoldingScreen == false) View.VISIBLE else View.GONE
        binding?.vPadModeCutLine?.visibility = visibility
        binding?.tvPadMode?.visibility = visibility
        showPadModeSwitchView(SpUtil.getInstance().isPadMode())
    }

    /**
     * Same end-drawable swap as the hard-decoding row, driven by the flag passed in rather than by
     * reading the preference.
     */
    private fun showPadModeSwitchView(isPadMode: Boolean) {
        binding?.tvPadMode?.let {
            val drawables = it.compoundDrawablesRelative
            val drawableId: Int = if (isPadMode) {
                R.drawable.alarmmangement_btn_on
            } else {
                R.drawable.alarmmangement_btn_off
            }
            val drawableOn = App.instances.getDrawable(drawableId)
            it.setCompoundDrawablesRelativeWithIntrinsicBounds(drawables[0], drawables[1], drawableOn, drawables[3])
        }
    }

    //电视模式
    private fun showTVModeView() {
        // On a TV the alarm-setting row is hidden and the pad-mode row is forced visible,
        // overriding showPadModeView.
        if (Constants.isTvDevice) {
            binding?.tvConfigAlarmSetting?.visibility = View.GONE
            binding?.vPadModeCutLine?.visibility = View.VISIBLE
            binding?.tvPadMode?.visibility = View.VISIBLE
        }
        //平板和电视都一样
        showPadModeSwitchView(SpUtil.getInstance().isPadMode())
    }

    /**
     * While logged in, the logout button hides only when merged visitor mode is enabled and
     * appAuthMode equals 1. The visitor-upgrade button needs its config flag and a non-empty
     * stored no-login user name. The two import-row expressions are logically the same condition
     * written two ways, so row and divider always match.
     */
    private fun configLogoutState() {
        if (AppVariate.isLoginSuccess()) {
            binding?.btConfigLogout?.visibility = if (!AppConfig.IS_SUPPORT_MERGE_VISITORMODE || SpUtil.getInstance().appAuthMode != 1) View.VISIBLE else View.GONE
            if (AppConfig.IS_SUPPORT_VISITOR_UPGRADE_ACCOUNT &&
                com.taltalia.qvweb.publico.utils.SpUtil.getInstance().noLoginUserName.isNotEmpty()) {
                binding?.btUpdateVisitor?.visibility = View.VISIBLE
            } else {
                binding?.btUpdateVisitor?.visibility = View.GONE
            }
            if (!AppVariate.isNoLoginMode()) {
                if (SpUtil.getInstance().isSupportTelegram) {
                    binding?.tvConfigTelegram?.visibility = View.VISIBLE
                } else {
                    binding?.tvConfigTelegram?.visibility = View.GONE
                }
                binding?.tvConfigSmsAlarm?.visibility = View.VISIBLE
                binding?.tvDeviceImportHsDevice?.visibility = if (AppVariate.isLoginSuccess() && AppVariate.isUserLoginMode()) View.VISIBLE else View.GONE
                binding?.vCutLineImportHsDevice?.visibility = if (!AppVariate.isLoginSuccess() || !AppVariate.isUserLoginMode()) View.GONE else View.VISIBLE

            } else {
                binding?.tvDeviceImportHsDevice?.visibility = View.GONE
                binding?.vCutLineImportHsDevice?.visibility = View.GONE
                binding?.tvConfigTelegram?.visibility = View.GONE
                binding?.tvConfigSmsAlarm?.visibility = View.GONE
            }

        } else {
            binding?.tvDeviceImportHsDevice?.visibility = View.GONE
            binding?.vCutLineImportHsDevice?.visibility = View.GONE

            binding?.btConfigLogout?.visibility = View.GONE
            binding?.tvConfigSmsAlarm?.visibility = View.GONE
            binding?.tvConfigTelegram?.visibility = View.GONE
        }
        // Runs after both branches, so the SMS alarm row ends hidden in every case, whatever was
        // set above.
        binding?.tvConfigSmsAlarm?.visibility = View.GONE
    }

    /**
     * One handler is registered for every listed view and dispatches by identity through the
     * if-else chain. A view must appear both in the array and in the chain to do anything, so when
     * adding a row, add it to both.
     */
    override fun setListener() {
        binding?.apply {
            this@ConfigFragment.setClickEvent(arrayOf(
                tvDeviceImportHsDevice,
                llConfigAccount,
                tvConfigPwdProtect,
                llConfigPtzStep,
                tvConfigAlarmSetting,
                tvDevicePwdRetrieve,
                tvConfigHelp,
                tvConfigAbout,
                btConfigLogout,
                tvPadMode,
                tvConfigFeedback,
                llStartupSettings,
                btUpdateVisitor,
                tvDeviceTransfer,
                tvConfigSmsAlarm,
                tvConfigTelegram,
                tvConfigHardDecoding,
                tvChangeLanguage,
                tvTest
            )) { view ->
                if (view == tvDeviceImportHsDevice) {
                    RouterCenter.navigationActivity(activity, "/deviceCompatHs/importActivity")

                }
                else if (view == llConfigAccount) {
                    RouterCenter.navigationSettingActivity(activity, "/account/userSetting", false)
                }
                else if (view == tvConfigPwdProtect) {
                    startActivity(PwdProtectActivity::class.java)
                }
                else if (view == llConfigPtzStep) {
                    // Launched for a result so that onActivityResult re-reads the step value on
                    // return.
                    startActivityForResult(PtzStepActivity::class.java, REQUEST_CODE_SET_PTZ_STEP)
                }
                else if (view == tvConfigAlarmSetting) {
                    startActivity(AlarmNotificationSettingActivity::class.java)
                }
                else if (view == tvConfigFeedback) {
                    startActivity(AppReportActivity::class.java)
                }
                else if (view == tvConfigHelp) {
                    startActivity(WebCommonActivity::class.java) { putExtra("intent_target_url", AppConfig.ST_HELP_URL); putExtra("intent_title", R.string.key_help) }
                }
                else if (view == tvConfigAbout) {
                    startActivity(AboutActivity::class.java)
                }
                else if (view == btConfigLogout) {
                    // With merged visitor mode on, IS_SUPPORT_LOGIN_AGAIN is set before logging
                    // out. The callback always hides the loading indicator. On success in that
                    // mode it re-enters no-login mode through noLoginInit(false) with an empty
                    // callback. On failure it only shows the result.
                    showLoading()
                    if (AppConfig.IS_SUPPORT_MERGE_VISITORMODE){
                        AppVariate.IS_SUPPORT_LOGIN_AGAIN = true
                    }
                    UserHelper.getInstance().logout {
                        hideLoading()
                        if (it.retSuccess()) {
                            if (AppConfig.IS_SUPPORT_MERGE_VISITORMODE) {
                                UserHelper.getInstance().noLoginInit(false) {}
                            }
                        } else {
                            showResult(it)
                        }
                    }
                }
                else if (view == tvPadMode) {
                    showSwitchPadModeDialog()
                }
                else if (view == llStartupSettings) {
                    startActivity(StartUpSettingActivity::class.java)
                }
                else if (view == tvDevicePwdRetrieve) {
                    // The scan screen is opened only through the camera-permission helper.
                    // mContext is cast to Activity, which throws if the context is anything else.
                    QvPermissionUtils.launchCamera(mContext) {
                        RouterCenter.navigationActivityForResult(mContext as Activity, "/qvcode/scan", 206, 5) }
                }
                else if (view == btUpdateVisitor) {
                    // Passes REQUEST_CODE_REGISTER, the code onActivityResult matches to apply the
                    // registered email and password.
                    val build = (ARouter.getInstance().build("/account/register"))
                    RouterCenter.fragmentNavigation(this@ConfigFragment, build, REQUEST_CODE_REGISTER)
                }
                else if (view == tvConfigSmsAlarm) {
                    startActivity(DeviceSmsMainAlarmActivity::class.java){ putExtra("intent_jumponprestart_type", true)}
                }
                else if (view == tvConfigHardDecoding) {
                    // Flips the stored flag and redraws from storage. For example, stored false
                    // becomes true and the switch shows the on drawable.
                    val isOpenHardDecoding = SpUtil.getInstance().isOpenHardDecoding
                    SpUtil.getInstance().setIsOpenHardDecoding(!isOpenHardDecoding)
                    showHardDecodingSwitchView()
                }
                else if (view == tvConfigTelegram) {
                    startActivity(DeviceTelegramBotActivity::class.java) { putExtra("intent_jumponprestart_type", true) }
                }
                else if (view == tvDeviceTransfer) {
                    // Switches the main screen's current function instead of starting an activity.
                    mainService?.switchFunction(AppVariate.fragmentTagDeviceTransfer)
                }
                else if (view == tvChangeLanguage) {
                    startActivity(ChangeLanguageActivity::class.java)
                }

                else if (view == tvTest) {
                    startActivity(TestActivity::class.java)
                }

            }
        }
    }

    /**
     * The prompt and the new value come from the in-memory AppVariate.isPadMode, while the switch
     * icon is drawn from SpUtil. switchPadMode writes both, keeping them in step. Confirm
     * dismisses and applies the opposite mode; cancel only dismisses.
     */
    fun showSwitchPadModeDialog() {
        val isPadMode = AppVariate.isPadMode
        val desId = if (isPadMode) R.string.config_pad_mode_close_tip else R.string.config_pad_mode_open_tip
        val dialog = MyDialog2(mContext)
        dialog.setMessage(getString(desId))
        dialog.setPositiveClickListener(getString(R.string.key_confirm)) {
            dialog.dismiss()
            switchPadMode(!isPadMode)
        }
        dialog.setNegativeClickListener(getString(R.string.key_cancel)) {
            dialog.dismiss()
        }
        dialog.show()
    }

    //电视模式，平板模式
    private fun switchPadMode(isPadMode: Boolean) {
        // Both the in-memory flag and the stored preference are set before the restart, so the
        // relaunched app starts in the new mode.
        AppVariate.isPadMode = isPadMode
        //平板和电视都一样
        SpUtil.getInstance().isPadMode = isPadMode
        restartApp()
    }

    private fun restartApp() {
        // The soft keyboard is hidden before SystemUtil.restartApp receives activity, which is
        // null if the fragment is detached.
        hideSoftInput()
        SystemUtil.restartApp(activity)
    }

    /**
     * The part of the first fill that processLogic shares with nothing else: logout and feature
     * rows, account text, PTZ step and the update marker.
     */
    private fun resume() {
        configLogoutState()
        showAccount()
        updatePtzStep()
        detectUpgrade()
    }

    /**
     * Runs the block in the fragment's lifecycleScope, so it is cancelled when the fragment's
     * lifecycle is destroyed. The returned QvResult is discarded, so the block must handle its own
     * result.
     */
    private fun <T> sendRequest(send: suspend () -> QvResult<T>) {
        lifecycleScope.launch {
            send()
        }
    }

    /**
     * The update marker shows if either of the two stored update flags is true.
     */
    private fun detectUpgrade() {
        val isNeedUpdate = SpUtil.getInstance().isNeedUpdate
        val isNeedVersionUpdate = SpUtil.getInstance().isNeedVersionUpdate
        if (isNeedUpdate || isNeedVersionUpdate) {
            binding?.toUpdate?.visibility = View.VISIBLE
        } else {
            binding?.toUpdate?.visibility = View.GONE
        }
    }

    /**
     * Reports bound only when the call succeeds and returns a non-empty result. A failed call,
     * such as a network error, also stores false and shows Unbound. The result is returned only to
     * satisfy sendRequest's signature.
     */
    private fun getTelegramConfig() {
        sendRequest {
            val result = QvTelegramSDK.queryUserBindInfo()
            if (result.retSuccess() && !result.result.isNullOrEmpty()) {
                SpUtil.getInstance().isBoundTelegram = true
                binding?.tvConfigTelegramText?.text = getString(R.string.K8736_Bound)
            }else{
                SpUtil.getInstance().isBoundTelegram = false
                binding?.tvConfigTelegramText?.text = getString(R.string.K8737_Unbound)
            }
            result
        }
    }

    /**
     * A local login shows a fixed label in place of an account name, hides the arrow and disables
     * llAccount so it cannot be tapped.
     */
    private fun showAccount() {
        val isLocalLogin = SpUtil.getInstance().isLocalLogin
        val account = if (isLocalLogin) {
            getString(R.string.taltalia_key_locallogin)
        } else {
            AppVariate.getUser().account
        }
        binding?.run {
            configTvAccount.text = account
            ivConfigUserNameRightArrow.visibility = if (isLocalLogin) View.GONE else View.VISIBLE
            llAccount.isEnabled = !isLocalLogin
        }
    }

    /**
     * The account row, the alarm-setting row and their two dividers are shown or hidden together
     * by login state alone.
     */
    private fun showLoginStatus() {
        val login = AppVariate.isLoginSuccess()
        binding?.run {
            llConfigAccount.visibility = if (login) View.VISIBLE else View.GONE
            vCutLineAccount.visibility = if (login) View.VISIBLE else View.GONE
            vAlarmSettingCutLine.visibility = if (login) View.VISIBLE else View.GONE
            tvConfigAlarmSetting.visibility = if (login) View.VISIBLE else View.GONE
        }
    }

    /**
     * Shows the stored cloudStep value as plain text, with no unit or formatting.
     */
    private fun updatePtzStep() {
        binding?.tvConfigPtzStep?.text = SpUtil.getInstance().cloudStep.toString()
    }
}
