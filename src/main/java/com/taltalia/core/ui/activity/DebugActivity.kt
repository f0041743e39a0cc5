/*
 * Debug screen that shows and changes diagnostic settings: frame-log switches, server address,
 * service id, debug mode, log sending and a server connectivity test. A DebugPresenter pushes
 * values back through the show* callbacks, and the click handlers here call into it. Server and id
 * changes are gated by checkLoginState. While a server test runs, flBackground is visible, and
 * both back and the close button stop the test instead of leaving the screen.
 */
package com.taltalia.core.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.Checkable
import android.widget.EditText
import android.widget.LinearLayout

import com.taltalia.common.base.App
import com.taltalia.common.base.logD
import com.taltalia.core.R
import com.taltalia.core.databinding.CoreActivityDebugBinding
import com.taltalia.core.ui.contract.DebugContract
import com.taltalia.core.ui.ktx.custom.audio.CustomAudioActivity
import com.taltalia.core.ui.model.DebugModel
import com.taltalia.core.ui.presenter.DebugPresenter
import com.taltalia.eye.publico.base.TitlebarBaseActivity
import com.taltalia.eye.publico.common.AppConfig
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.common.InputCheckHelper
import com.taltalia.eye.publico.dialog.BaseBottomPopupWindow
import com.taltalia.eye.publico.dialog.item.BottomItemPopupWindow
import com.taltalia.eye.publico.dialog.item.PopItemAction
import com.taltalia.eye.publico.util.SpUtil
import com.taltalia.eye.publico.util.SystemUtil
import com.taltalia.eye.publico.widget.dialog.MyDialog2
import com.taltalia.qvplayer.jni.QvJniFunc

class DebugActivity: TitlebarBaseActivity<CoreActivityDebugBinding, DebugContract.Presenter>(), DebugContract.View {
    /**
     * Holds every line of server test output shown in debugTvInfo; it is cleared only when
     * showServiceTestInfo is called with isClean.
     */
    private val stringBuilderServiceInfo = StringBuilder()

    override fun createPresenter(): DebugContract.Presenter = DebugPresenter(DebugModel(), this)

    override fun getViewBinding(): CoreActivityDebugBinding = CoreActivityDebugBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.debug))
    }

    override fun onBackPressed() {
        // The visible overlay means a server test is running, so back ends the test rather than
        // closing the activity.
        if (binding.flBackground.visibility == View.VISIBLE){
            stopTest()
        }else{
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        // Stops any running server test before the activity goes away.
        getP().serverTest(false)
        super.onDestroy()
    }

    override fun processLogic() {
        getP().getDebugInfo()
        // The custom function row is shown only when the application id equals the one checked
        // here.
        binding.ovCustomFunction
            .visibility = if (App.instances.applicationId == "com.taltalia.eyepro") View.VISIBLE else View.GONE
    }

    override fun restartApp() {
        hideSoftInput()
        SystemUtil.restartApp(this)
    }

    override fun sendLog(intent: Intent) {
        startActivity(Intent.createChooser(intent,"Send log"))
    }

    override fun setListener() {
        // Each of the three log rows follows the same steps: flip the stored flag, update its
        // switch, then pass all three current flags to the native layer together, so one change
        // resends the full set.
        binding.movOpenPreviewLog.setSwitchStatus(SpUtil.getInstance().appSwitchPreviewFrameLog)
        binding.movOpenPreviewLog.setOnClickListener {
            val status = SpUtil.getInstance().appSwitchPreviewFrameLog
            SpUtil.getInstance().appSwitchPreviewFrameLog = !status
            binding.movOpenPreviewLog.setSwitchStatus(!status)
            QvJniFunc.openFrameLog(SpUtil.getInstance().appSwitchPreviewFrameLog,SpUtil.getInstance().appSwitchPlaybackFrameLog,SpUtil.getInstance().appSwitchDownloadFrameLog)
        }

        binding.movOpenPlaybackLog.setSwitchStatus(SpUtil.getInstance().appSwitchPlaybackFrameLog)
        binding.movOpenPlaybackLog.setOnClickListener {
            val status = SpUtil.getInstance().appSwitchPlaybackFrameLog
            SpUtil.getInstance().appSwitchPlaybackFrameLog = !status
            binding.movOpenPlaybackLog.setSwitchStatus(!status)
            QvJniFunc.openFrameLog(SpUtil.getInstance().appSwitchPreviewFrameLog,SpUtil.getInstance().appSwitchPlaybackFrameLog,SpUtil.getInstance().appSwitchDownloadFrameLog)
        }

        binding.movOpenDownloadLog.setSwitchStatus(SpUtil.getInstance().appSwitchDownloadFrameLog)
        binding.movOpenDownloadLog.setOnClickListener {
            val status = SpUtil.getInstance().appSwitchDownloadFrameLog
            SpUtil.getInstance().appSwitchDownloadFrameLog = !status
            binding.movOpenDownloadLog.setSwitchStatus(!status)
            QvJniFunc.openFrameLog(SpUtil.getInstance().appSwitchPreviewFrameLog,SpUtil.getInstance().appSwitchPlaybackFrameLog,SpUtil.getInstance().appSwitchDownloadFrameLog)
        }
        // singleClick ignores repeated taps within 800 ms, so a fast double tap cannot open two
        // dialogs or send a log twice.
        with(binding) {

            movService.singleClick { getP().getServerOperateOptionDialog() }
            movSendAppLog.singleClick {
                getP().sendAppLog()
            }
            movId.singleClick{
                if (checkLoginState()){
                    showIdSwitch()
                }
            }
            movDebugMode.singleClick {
                getP().switchDebugMode(movDebugMode,it)
            }
            ivClose.singleClick {
                stopTest()
            }
            movSendSystemLog.singleClick{
                getP().sendSystemLog()
            }
            ovCustomFunction.singleClick {  }
            ovCustomVideo.singleClick {
                startActivity(CustomAudioActivity::class.java)
            }
        }

    }

    /**
     * 点击过滤：与上次点击间隔不超过 [time] 毫秒时忽略（Checkable 控件除外）
     */
    private inline fun <T : View> T.singleClick(time: Long = 800, crossinline block: (T) -> Unit) {
        setOnClickListener {
            // The last accepted click time is kept in a view tag, and a view with no tag counts as
            // 0. Example with time 800: last 1000, current 1500 gives interval 500, so the tap is
            // ignored; current 1900 gives 900, so it runs and the tag becomes 1900. Ignored taps
            // do not update the tag, and Checkable views are never filtered.
            val lastTime = (getTag(com.taltalia.common.R.id.common_record_time) as? Long) ?: 0L
            val currentTimeMillis = System.currentTimeMillis()
            val interval = currentTimeMillis - lastTime
            if (interval <= time && this !is Checkable) {
                logD("click filter, time: $time, current: $currentTimeMillis, last: $lastTime, value: $interval")
            } else {
                setTag(com.taltalia.common.R.id.common_record_time, currentTimeMillis)
                block(this)
            }
        }
    }

    /**
     * 检查登录状态
     * 已登录且未启用合并访客模式时，提示并返回false
     */
    fun checkLoginState():Boolean{
        if (!AppVariate.isLoginSuccess() || AppConfig.IS_SUPPORT_MERGE_VISITORMODE){
            return true
        }
        showMessage(R.string.key_switch_service_hint)
        return false
    }

    /**
     * 显示Id切换弹窗
     */
    fun showIdSwitch() {
        // The dialog is pre-filled with the stored service id; confirm closes it and hands the
        // typed text to the presenter.
        val dialog  = MyDialog2(mContext)
        dialog.setEditHintText(getString(R.string.debug_id))
        dialog.setEtMessage(SpUtil.getInstance().serviceId)
        dialog.setPositiveClickListener(R.string.key_confirm) {
            dialog.dismiss()
            p.switchServerId(dialog.editText)
        }
        dialog.show()
    }

    /**
     * 停止服务测试
     */
    fun stopTest(){
        // Used by both the back press and the close button.
        binding.flBackground.visibility = View.GONE
        p.serverTest(false)
    }

    override fun showId(text: String, isSupportSetting: Boolean) {
        with(binding){
           with(movId){
               setNameEnd(text)
               // When setting is not supported, the row is not clickable and shows no arrow.
               isClickable = isSupportSetting
               setShowArrow(isSupportSetting)
           }
        }
    }

    override fun showPushMode(pushMode: Int) {
        binding.movPushMode.setNameEnd(when(pushMode) {
            // Values other than 0 and 1 are shown as "unknown".
            0 -> "GT"
            1 -> "FCM"
            else -> "unknown"
        })
    }

    override fun showServerAddressView(serverAddress: String) {
        binding.movService.setNameEnd(serverAddress)
    }

    override fun showDebugModeSwitchView(isOpen: Boolean) {
        binding.movDebugMode.setSwitchStatus(isOpen)
    }

    override fun showPushState(isOpen: String?) {
        // Only whether a value is present is shown: null or empty gives "null", anything else
        // "available".
        binding.movPushState.setNameEnd(if (isOpen.isNullOrEmpty()) "null" else "available")
    }

    override fun showSwitchServerDialog() {
        val linearLayout = inflater.inflate(R.layout.alertdialog2, null) as LinearLayout
        // The non-null assertions throw if the inflated layout lacks any of these ids.
        val etServerInput = linearLayout.findViewById<EditText>(R.id.et_address_alert2)!! // 服务器地址
        val etHSServerAddress = linearLayout.findViewById<EditText>(R.id.et_hs_address)!! // HS服务器地址
        InputCheckHelper.setDebugPageInputFilter(etServerInput)
        InputCheckHelper.setDebugPageInputFilter(etHSServerAddress)
        val btnOK = linearLayout.findViewById<Button>(R.id.bt_ok_alert2)!!
        val btnCancel = linearLayout.findViewById<Button>(R.id.bt_cancel_alert2)!!
        // Both fields start from the stored server and HS addresses.
        etServerInput.setText(SpUtil.getInstance().appServiceIp)
        etHSServerAddress.setText(SpUtil.getInstance().hsServerAddress)
        val serverSwitchPopupWindow: BaseBottomPopupWindow = object : BaseBottomPopupWindow(mContext) {
            override fun onCreateContentView(): View = linearLayout
        }
        btnCancel.setOnClickListener { serverSwitchPopupWindow.dismiss() }
        btnOK.setOnClickListener {
            val editable = etServerInput.text.toString()
            var start = 0
            var end = editable.length - 1
            var middle = false
            while (start <= end) {
                val ch: Char = editable[if (!middle) start else end]
                val match = ch <= ' '
                if (!middle) {
                    if (!match) {
                        middle = true
                    } else {
                        start++
                    }
                } else {
                    if (!match){
                        break
                    }
                    end--
                }
            }
            val serverAddress = editable.subSequence(start, end + 1).toString()
            val editableHS = etHSServerAddress.text.toString() // 获取HS服务器IP地址
            // Same trimming loop, applied to the HS address.
            var startHS = 0
            var endHS = editableHS.length - 1
            var middleHS = false
            while (startHS <= endHS) {
                val ch: Char = editableHS[if (!middleHS) startHS else endHS]
                val match = ch <= ' '
                if (!middleHS) {
                    if (!match) {
                        middleHS = true
                    } else {
                        startHS++
                    }
                } else {
                    if (!match){
                        break
                    }
                    endHS--
                }
            }
            val hsServerAddress = editableHS.subSequence(startHS, endHS + 1).toString() // HS服务器IP地址
            // The presenter receives both trimmed addresses, and the popup is dismissed after the
            // call.
            p.switchServerAndRestart(serverAddress, hsServerAddress)
            serverSwitchPopupWindow.dismiss()
        }
        serverSwitchPopupWindow.show()
    }

    override fun showServerOperateOptionDialog() {
        val popWindow = BottomItemPopupWindow(mContext)
        popWindow
            .addItemAction(PopItemAction(R.string.debug_switch){
                if (checkLoginState()){
                    showSwitchServerDialog()
                }
            })
            .addItemAction(PopItemAction(R.string.debug_test){
                binding.flBackground.visibility = View.VISIBLE
                p.serverTest(true)
            })
        popWindow.show()
    }

    override fun showServiceTestInfo(text: String, isClean: Boolean) {
        // isClean empties the buffer first, and each text is then appended as its own line.
        if (isClean)stringBuilderServiceInfo.delete(0, stringBuilderServiceInfo.length)
        stringBuilderServiceInfo.append(text).append("\n")
        binding.debugTvInfo.text = stringBuilderServiceInfo.toString()

        with(binding){
            // Posting the scroll waits until the new text has been laid out, so the height
            // includes it and the view scrolls to the latest line.
            debugTvInfo.post {
                debugSvInfo.smoothScrollTo(0, debugTvInfo.height)
            }
        }

    }

}
