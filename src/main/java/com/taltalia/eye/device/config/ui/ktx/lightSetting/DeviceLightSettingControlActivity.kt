/*
 * Shows and changes the fill-light setting of one device channel. initData asks the view model for
 * the channel's state. The deviceFillLightModeResp observer splits the reported comma-separated
 * support strings into a mode list and a per-mode type map, records each mode's current index and
 * builds the wheel adapters. Tapping the setting row, which works only after that first response,
 * opens a bottom popup with a mode wheel and a type wheel that share the current* fields.
 * Confirming sends a DeviceFillLightModeRequest, a success event redraws the row label, and an
 * error event closes the screen.
 */
package com.taltalia.eye.device.config.ui.ktx.lightSetting

import android.app.ActionBar
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.ActivityDeviceLightSettingControlBinding
import com.taltalia.eye.device.config.databinding.PopupSelectLightTypeViewBinding
import com.taltalia.eye.device.config.ui.ktx.lightSetting.util.DeviceLightSettingDataUtil
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.dialog.BaseBottomPopupWindow
import com.taltalia.eye.publico.pickerView.adapter.ArrayWheelAdapter
import com.taltalia.eye.publico.widget.dialog.MyDialog2
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import com.taltalia.qvweb.device.bean.requset.DeviceFillLightModeRequest
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeviceLightSettingControlActivity : BaseDeviceVMActivity<ActivityDeviceLightSettingControlBinding>() {
    private lateinit var uId: String
    private val viewModel by viewModel<DeviceLightSettingViewModel>() // viewModel对象
    private var channelNo: Int = 1
    /**
     * Maps each raw mode value to its raw type values, filled only for led, ir and smart.
     */
    private var typeMap: MutableMap<String, List<String>> = mutableMapOf()
    /**
     * Taken from the response's channel id, not from the intent, and written into every set
     * request.
     */
    private var currentChannelNo = 1
    private var currentModeIndex = 0
    private var currentTypeIndex = 0
    /**
     * Index of the device-reported type within each mode's list. The type wheel never changes
     * these, so switching modes back and forth returns the wheel to the reported type.
     */
    var irModeIndex = 0
    var ledModeIndex = 0
    var smartModeIndex = 0
    /**
     * The mode the device reported, as opposed to currentLightmode, which follows the wheel.
     */
    var lightModeValue = ""

    /**
     * Display texts, read by the same index as modeList and typeList, so each pair must stay the
     * same length and order.
     */
    private var showModeList : List<String> = ArrayList()
    private var showTypeList : List<String> = ArrayList()

    private var modeList : List<String> = ArrayList()
    private var typeList : List<String> = ArrayList()
    private var currentLightmode = ""
    /**
     * Raw type value sent for the selected mode.
     */
    private var mode = ""

    private lateinit var lightPopWindow : BaseBottomPopupWindow
    private var modeAdapter : ArrayWheelAdapter<String>? = null
    private var typeAdapter : ArrayWheelAdapter<String>? = null
    /**
     * Stays true until a state response arrives, so the popup cannot open before its lists exist.
     */
    private var isLoad = true

    override fun getViewBinding(): ActivityDeviceLightSettingControlBinding {
        return ActivityDeviceLightSettingControlBinding.inflate(layoutInflater)
    }

    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel

    override fun initData() {
        uId = intent.getStringExtra("intent_device_uid").toString()
        channelNo = intent.getIntExtra("DevChNo",1)

        // Without a uid no request is made, so isLoad stays true and the row stays inert.
        if (TextUtils.isEmpty(uId)) return
        viewModel.deviceFillLightChannel.value = channelNo
        if (QvNetUtil.isNetworkConnected(mContext)) {
            viewModel.getDeviceFillLightModeState(channelNo)
        } else {
            // With no network the view model gets a fixed load result code instead of a request.
            viewModel.setLoadRet(-997)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        val type = intent.getStringExtra("type")
        type?.let {
            if (type.contains("IPC")) {
                setTitlebar(getString(R.string.key_video_light_setting))
            } else if (type.contains("NVR")) {
                setTitlebar(intent.getStringExtra("title"))
            }
        }
        binding.ovSettingLight.setOnClickListener {
            if (!isLoad) {
                showPopWindow()
            }
        }
        // The row's end text holds the mode and type on two lines, so it must not be single-line.
        binding.ovSettingLight.tvEnd.setSingleLine(false)
    }

    private fun createLightView(): View {
        val lightView = PopupSelectLightTypeViewBinding.inflate(layoutInflater)
        lightView.ivClose.setOnClickListener {
            lightPopWindow.dismiss()
        }
        lightView.ivConfig.setOnClickListener {
            // The request carries only the selected mode's sub-object. For example, with "ir"
            // selected only ill.ir is set, with ill.lightmode.mode = "ir" and ill.ir.mode = mode.
            val deviceFillLightModeRequest = DeviceFillLightModeRequest()
            deviceFillLightModeRequest.channel = DeviceFillLightModeRequest.Channel().also {
                it.id = currentChannelNo
                it.ill = DeviceFillLightModeRequest.Channel.Ill()
                it.ill.lightmode = DeviceFillLightModeRequest.Channel.Ill.LightMode().also { lightmode ->
                    lightmode.mode = currentLightmode
                }
                when (currentLightmode) {
                    "led" -> {
                        it.ill.led = DeviceFillLightModeRequest.Channel.Ill.Led().also { led ->
                            led.mode = mode
                        }
                    }

                    "ir" -> {
                        it.ill.ir = DeviceFillLightModeRequest.Channel.Ill.Ir().also { ir ->
                            ir.mode = mode
                        }
                    }

                    "smart" -> {
                        it.ill.smart = DeviceFillLightModeRequest.Channel.Ill.Smart().also { smart ->
                            smart.mode = mode
                        }
                    }
                }
            }

            // The tip appears only when switching to smart from another reported mode while the
            // led or ir reported index is 0. The request is sent either way.
            if (TextUtils.equals(currentLightmode, "smart") && !TextUtils.equals(lightModeValue, "smart") && (ledModeIndex == 0 || irModeIndex == 0)) {
                showDialog()
            }
            viewModel.setDeviceFillLightModeState(deviceFillLightModeRequest)
            lightPopWindow.dismiss()
        }
        lightView.wvMode.apply {
            adapter = modeAdapter
            currentItem = currentModeIndex
            // Seeds the value to send, so confirming without touching the wheel resends the
            // device's current mode.
            currentLightmode = modeList[currentModeIndex]
            setGravity(Gravity.CENTER)
            setTextColorCenter(getColor(R.color.white))
            setCyclic(false)
            setLineSpacingMultiplier(2.5F)
            setOnItemSelectedListener {
                // The type wheel is detached while its list is swapped for the newly chosen mode.
                // typeMap only has keys for led, ir and smart from the support list, so any other
                // mode entry moves the wheel back to the current mode.
                if (typeMap[modeList[it]] == null) {
                    currentItem = currentModeIndex
                    return@setOnItemSelectedListener
                }
                // typeList and showTypeList are replaced together, so the sent value and the shown
                // text keep the same index.
                lightView.wvType.adapter = null
                currentLightmode = modeList[it]
                currentModeIndex = it
                typeList = typeMap[currentLightmode]!!
                showTypeList = DeviceLightSettingDataUtil.modeGetTypeList(mContext, currentLightmode)
                typeAdapter = ArrayWheelAdapter(showTypeList)
                lightView.wvType.adapter = typeAdapter
                // Picks the stored device index for the new mode. For example, choosing ir puts
                // the type wheel on irModeIndex.
                when (currentLightmode) {
                    "ir" -> currentTypeIndex = irModeIndex
                    "led" -> currentTypeIndex = ledModeIndex
                    "smart" -> currentTypeIndex = smartModeIndex
                }
                lightView.wvType.currentItem = currentTypeIndex
                // Set here because a programmatic currentItem change is not relied on to fire the
                // type wheel's listener.
                mode = typeList[lightView.wvType.currentItem]
            }
        }
        lightView.wvType.apply {
            adapter = typeAdapter
            currentItem = currentTypeIndex
            // Seeds mode from the index the observer chose, so an unchanged confirm resends the
            // current type.
            mode = typeList[currentItem]
            setGravity(Gravity.CENTER)
            setTextColorCenter(getColor(R.color.white))
            setLineSpacingMultiplier(2.5F)
            setCyclic(false)
            setOnItemSelectedListener {
                mode = typeList[it]
                currentTypeIndex = it
            }
        }
        return lightView.root
    }

    private fun showDialog() {
        val myDialog = MyDialog2(mContext)
        myDialog.setMessage(R.string.key_light_setting_mode_tip)
        myDialog.setPositiveClickListener(R.string.key_confirm) {
            myDialog.dismiss()
        }
        myDialog.setCanceledOnTouchOutside(false)
        myDialog.show()
    }

    private fun showPopWindow() {
        // The popup and its wheel views are built once, on the first tap, and later taps reuse
        // them with their last positions.
        if (::lightPopWindow.isInitialized) {
            lightPopWindow.show()
        } else {
            lightPopWindow = object : BaseBottomPopupWindow(mContext) {
                override fun onCreateContentView(): View {
                    return createLightView()
                }
            }
            lightPopWindow.setHeight(ActionBar.LayoutParams.WRAP_CONTENT)
            lightPopWindow.show()
        }
    }

    override fun startObserve(): KtxBaseViewModel = viewModel.apply {
        deviceFillLightModeResp.observe(this@DeviceLightSettingControlActivity) {
            isLoad = false
            // Every field below is rebuilt from this response; the popup reads them when it is
            // first built.
            currentChannelNo = it.id
            lightModeValue = it.ill.lightmode.mode
            var supportString = it.ill.lightmode.support
            // For example, "led,ir,smart" gives ["led","ir","smart"]; showModeList holds their
            // display texts at the same indexes.
            modeList = supportString.split(",")
            showModeList = DeviceLightSettingDataUtil.toList(mContext, modeList)
            modeAdapter = ArrayWheelAdapter(showModeList)
            for (type in modeList) {
                when (type) {
                    "led" -> {
                        // supportString is reused for each mode's own type list.
                        supportString = it.ill.led.support
                        val modeTypeList = supportString.split(",")
                        typeMap[type] = modeTypeList
                        // indexOf gives -1 when the reported mode is not in the support list; the
                        // first entry is used then.
                        ledModeIndex = modeTypeList.indexOf(it.ill.led.mode).coerceAtLeast(0)
                    }

                    "ir" -> {
                        supportString = it.ill.ir.support
                        val modeTypeList = supportString.split(",")
                        typeMap[type] = modeTypeList
                        irModeIndex = modeTypeList.indexOf(it.ill.ir.mode).coerceAtLeast(0)
                    }

                    "smart" -> {
                        // Smart always has the single type "auto", so its index is 0.
                        val smartList = listOf("auto")
                        typeMap[type] = smartList
                        smartModeIndex = smartList.indexOf("auto")
                    }
                }
            }
            // A reported mode outside these three leaves currentTypeIndex at its previous value.
            when (lightModeValue) {
                "led" -> currentTypeIndex = ledModeIndex
                "ir" -> currentTypeIndex = irModeIndex
                "smart" -> currentTypeIndex = smartModeIndex
            }
            try {
                // A reported mode with no typeMap entry makes !! throw. The error message is shown
                // and the adapters and label are left as they were.
                typeList = typeMap[lightModeValue]!!
            }catch (e : Exception) {
                showMessage(getString(R.string.general_param_error))
                return@observe
            }
            showTypeList = DeviceLightSettingDataUtil.modeGetTypeList(mContext, lightModeValue)
            typeAdapter = ArrayWheelAdapter(showTypeList)
            // Non-negative here, because typeMap only gains keys for entries of modeList.
            currentModeIndex = modeList.indexOf(lightModeValue)
            binding.ovSettingLight.setNameEnd("${showModeList[currentModeIndex]}\n${showTypeList[currentTypeIndex]}")
        }
        deviceFillLightModeRequest.observe(this@DeviceLightSettingControlActivity) {
            // Relabels from the popup's current indices, so the row shows the newly set mode and
            // type.
            binding.ovSettingLight.setNameEnd("${showModeList[currentModeIndex]}\n${showTypeList[currentTypeIndex]}")
        }
        deviceFillLightModeRequestError.observe(this@DeviceLightSettingControlActivity) {
            // A failed set request closes the screen.
            finish()
        }
    }
}
