/*
 * Holds the device and channel picked by BaseDeviceVMActivity and reports load results back to it
 * through LiveData. init must run before device or channel are read, because both are lateinit.
 * getDeviceInfo runs a suspend request and posts its code to loadSuccessState, which the activity
 * turns into hiding or showing the retry panel or finishing. The remaining methods narrow the
 * device's channels or sub-channels to those the user may use.
 */
package com.taltalia.eye.device.ktx.base

import androidx.lifecycle.MutableLiveData

import com.taltalia.eye.publico.entity.Channel
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.entity.subDevices.SubChannel
import com.taltalia.eye.publico.ktx.mvvm.BaseViewModel
import com.taltalia.eye.publico.util.SharePermissionUtil
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil
import com.taltalia.publico.entity.QvResult
import com.taltalia.qvlib.util.QvToastUtil

open class BaseDeviceViewModel : BaseViewModel() {
    /**
     * Set from device.cid in init; empty before that.
     */
    var uid = ""
        protected set
    protected lateinit var channel: Channel

    /**
     * Connect mode passed in by the activity, where 1 means local.
     */
    protected var deviceConnectMode = 0
    lateinit var device: Device
        protected set

    // 加载结果：0 表示加载成功，否则为错误码
    val loadSuccessState = MutableLiveData<Int>()

    /**
     * Set to true by setFinishActivity; the activity's error branch triggers it.
     */
    val finishActivityState = MutableLiveData<Boolean>()
    /**
     * Starts true; the activity shows error text as a message only while this holds true.
     */
    val isShowMessage = MutableLiveData<Boolean>(true)

    /**
     * Called by the activity's retry button once a network is connected; the default does nothing.
     */
    open fun retry() {}

    fun setLoadRet(ret: Int) {
        loadSuccessState.postValue(ret)
    }
    /**
     * Posts the flag before the code, so the flag is already set when the activity's observer
     * reacts to the code.
     */
    fun setLoadRet(ret: Int,isShowMessage:Boolean) {
        this.isShowMessage.postValue(isShowMessage)
        loadSuccessState.postValue(ret)
    }

    fun setFinishActivity() {
        finishActivityState.postValue(true)
    }

    fun init(device: Device, channel: Channel, deviceConnectMode: Int) {
        this.device = device
        this.channel = channel
        this.deviceConnectMode = deviceConnectMode
        this.uid = device.cid
    }

    /**
     * The code reaches loadSuccessState either way. Only on success is onSuccess called with the
     * payload; on failure a short toast also shows the SDK text.
     */
    protected fun <T> getDeviceInfo(
        function: suspend () -> QvResult<T>,
        onSuccess: (T) -> Unit,
    ) {
        launch {
            val result = function()
            if (result.retSuccess()) {
                setLoadRet(result.code)
                onSuccess(result.result)
            }else {
                setLoadRet(result.code)
                QvToastUtil.showS(QvSdkErrorUtil.getSdkResult(result.code))
            }
        }
    }

    /**
     * 获取有权限的通道
     */
    fun getEffectiveUserChannel() : MutableList<Channel>{
        val availableChannels = mutableListOf<Channel>()
        // Shared devices that aren't single-channel IPC, IOT or fisheye keep only channels whose
        // channelNo is permitted, e.g. permitted [1,3] on channels 1–4 gives 1 and 3.
        if (device.isShareDevice && !device.isIpcOrIotOrFishEyeNoAttachDevice) { //分享设备 + 非单通道IPC、IOT及鱼眼不需要绑定
            val havePermissionChannel = SharePermissionUtil.checkHavePermissionChannelList(device)
            device.channelList.onEach {
                if (havePermissionChannel.contains(it.channelNo))
                    availableChannels.add(it)
            }
        }else if (device.isFishDevice){ //鱼眼设备
            availableChannels.addAll(device.channelList.filter { it.isFishEyeEnable })
        }else{ //其它设备
            availableChannels.addAll(device.channelList)
        }
        return availableChannels
    }

    /**
     * 获取有权限的子设备
     */
    fun getEffectiveUserSubChannel() : MutableList<SubChannel>{
        val availableChannels = mutableListOf<SubChannel>()
        if (device.isShareDevice && !device.isIpcOrIotOrFishEyeNoAttachDevice) { //分享设备 + 非单通道IPC、IOT及鱼眼不需要绑定
            val havePermissionChannel = SharePermissionUtil.checkHavePermissionChannelList(device)
            device.subChannelList.onEach {
                // Sub-channels are matched on id rather than channelNo.
                if (havePermissionChannel.contains(it.id))
                    availableChannels.add(it)
            }
        }else if (device.isFishDevice){ //鱼眼设备
            availableChannels.addAll(device.subChannelList.filter { it.isFishEyeEnable })
        }else{ //其它设备
            availableChannels.addAll(device.subChannelList)
        }
        return availableChannels
    }

    /**
     * Throws IndexOutOfBoundsException when the channel list, or its fisheye-filtered subset, is
     * empty.
     */
    fun getFirstChannel() : Channel{
        val finalChannel = if (device.isShareDevice && !device.isIpcOrIotOrFishEyeNoAttachDevice) { //分享设备 + 非单通道IPC、IOT及鱼眼不需要绑定
            SharePermissionUtil.checkFirstChannel(device, device.channelList, "15")
        }else {
            if (device.isFishDevice) //鱼眼设备
                device.channelList.filter { it.isFishEyeEnable }[0]
            else //其它设备
                device.channelList[0]
        }
        return finalChannel
    }

}
