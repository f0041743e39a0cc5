/*
 * Loads and saves one device channel's audio codec settings through DeviceAudioRepository and
 * exposes the results as LiveData for the audio configuration screen. getAudioCodecInfo fetches a
 * channel's settings, reports the outcome in getSuccess and splits the response's per-index option
 * lists into one SetAudioCodecContent.Channel per encode entry. It also stores the channel number
 * so retry can repeat the same request. setAudioCodecInfo copies the chosen values into a
 * SetAudioCodecInfoContent request, picks the channel to address from the device's sharing type,
 * and posts the submitted format only when the call returns 0. The two binding helpers enable or
 * grey out the seven option rows together.
 */
package com.taltalia.eye.device.config.ui.ktx.audioCodeConfiguration

import androidx.lifecycle.MutableLiveData

import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DcActivityDeviceAudioConfigurationBinding
import com.taltalia.eye.device.config.ui.ktx.videoConfiguration.model.DeviceAudioRepository
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.util.SharePermissionUtil
import com.taltalia.qvweb.device.bean.requset.SetAudioCodecContent
import com.taltalia.qvweb.device.bean.requset.SetAudioCodecInfoContent

/**
 * Implements DeviceAudioVContract and runs repository calls through the base class's launch, so
 * all LiveData updates use postValue.
 */
class DeviceAudioViewModel(
    private val repository: DeviceAudioRepository,
) : BaseDeviceViewModel(), DeviceAudioVContract {

    //获取是否获取数据成功
    val getSuccess = MutableLiveData<Boolean>()

    /**
     * Filled by getAudioCodecInfo with one entry per element of the response's encode list, each
     * carrying the same channel id.
     */
    val audioformatList = MutableLiveData<MutableList<SetAudioCodecContent.Channel>>()

    //设置音频配置结果
    val audioformat = MutableLiveData<SetAudioCodecContent.Audioformat>()

    /**
     * Holds the channel last requested, so retry knows what to reload.
     */
    var channelNo = MutableLiveData<Int>()

    /**
     * Set from the first encode entry's currvalue, or null when the response has no encode list.
     */
    var currvalue = MutableLiveData<String>()

    //获取音频配置信息
    override fun getAudioCodecInfo(uId: String, channel: Int) {
        // The value is posted, not set, so channelNo.value can still be null until the main thread
        // applies it.
        channelNo.postValue(channel)
        launch {
            val result = repository.getAudioCodecInfo(uid, channel)
            // Any failed call, missing result or body, or nonzero body error sends false and
            // leaves the list and currvalue untouched.
            if (result.retSuccess() && result.result != null && result.result.body != null && result.result.body.error == 0) {
                getSuccess.postValue(true)
                val encode = result.result.body.content.channel.audioformat.encode
                val audioformat = result.result.body.content.channel.audioformat
                val audioformatList = ArrayList<SetAudioCodecContent.Channel>()
                currvalue.postValue(encode?.get(0)?.currvalue)
                // The input, volume and other option lists are read by the same index as encode,
                // so they must be at least as long as encode; a null list only yields null fields.
                // Example: channel 3 with two encode entries gives two Channel objects with id
                // "3", the second built from encode[1], input[1], volume[1] and so on.
                encode?.forEachIndexed { index, _ ->
                    val channel12 = SetAudioCodecContent.Channel()
                    channel12.id = channel.toString()
                    val audioformat11 = SetAudioCodecContent.Audioformat()
                    val encode11 = SetAudioCodecContent.Encode()
                    encode11.currvalue = encode[index].currvalue
                    encode11.supported= encode[index].supported
                    encode11.value= encode[index].value
                    val input11 = SetAudioCodecContent.Input()
                    input11.value = audioformat?.input?.get(index)?.value
                    input11.supported = audioformat?.input?.get(index)?.supported
                    val newoutvolume11 = SetAudioCodecContent.Newoutvolume()
                    newoutvolume11.value = audioformat?.newoutvolume?.get(index)?.value
                    newoutvolume11.range = audioformat?.newoutvolume?.get(index)?.range
                    val volume11 = SetAudioCodecContent.Volume()
                    volume11.value = audioformat?.volume?.get(index)?.value
                    volume11.range = audioformat?.volume?.get(index)?.range
                    val alarmaudiovolume11 = SetAudioCodecContent.AlarmAudioVolume()
                    alarmaudiovolume11.value = audioformat?.alarmaudiovolume?.get(index)?.value
                    alarmaudiovolume11.range = audioformat?.alarmaudiovolume?.get(index)?.range
                    val maxoutvolume11 = SetAudioCodecContent.Maxoutvolume()
                    maxoutvolume11.value = audioformat?.maxoutvolume?.get(index)?.value
                    maxoutvolume11.range = audioformat?.maxoutvolume?.get(index)?.range
                    audioformat11.encode = encode11
                    audioformat11.input = input11
                    audioformat11.volume = volume11
                    audioformat11.alarmaudiovolume = alarmaudiovolume11
                    audioformat11.newoutvolume = newoutvolume11
                    audioformat11.maxoutvolume = maxoutvolume11
                    audioformat11.noisereduce = audioformat?.noisereduce?.get(index)
                    channel12.audioformat = audioformat11
                    audioformatList.add(channel12)
                    // The same list object is posted on every pass, so observers always see that
                    // list, which holds every entry once the loop ends.
                    this@DeviceAudioViewModel.audioformatList.postValue(audioformatList)
                }
            } else {
                getSuccess.postValue(false)
            }
        }
    }

    /**
     * Does nothing if no channel has been recorded yet; otherwise it reloads that channel.
     */
    override fun retry(){
        channelNo.value?.let{
            getAudioCodecInfo(uid,it)
        }
    }

    //设置音频配置信息
    override fun setAudioCodecInfo(uId: String, setAudioCodecContent: SetAudioCodecContent) {
        // The request takes only the chosen values: the selected encoding comes from
        // encode.currvalue, while supported lists and ranges are not sent.
        launch {
            val channel = SetAudioCodecInfoContent()
            val channel1 = SetAudioCodecInfoContent.Channel()
            val audioformat1 = SetAudioCodecInfoContent.Audioformat()
            val encode1 = SetAudioCodecInfoContent.Encode()
            val input1 = SetAudioCodecInfoContent.Input()
            val volume1 = SetAudioCodecInfoContent.Volume()
            val newoutvolume1 = SetAudioCodecInfoContent.Newoutvolume()
            val alarmaudiovolume1 = SetAudioCodecInfoContent.AlarmAudioVolume()
            val maxoutvolume1 = SetAudioCodecContent.Maxoutvolume()
            audioformat1.volume = volume1
            audioformat1.encode = encode1
            audioformat1.input = input1
            audioformat1.newoutvolume = newoutvolume1
            audioformat1.alarmaudiovolume = alarmaudiovolume1
            audioformat1.maxoutvolume = maxoutvolume1
            channel1.audioformat = audioformat1
            channel.channel = channel1
            channel.channel.id = setAudioCodecContent.channel.id
            channel.channel.audioformat.encode.value = setAudioCodecContent.channel.audioformat.encode.currvalue
            channel.channel.audioformat.input.value =
                setAudioCodecContent.channel.audioformat.input.value
            channel.channel.audioformat.volume.value =
                setAudioCodecContent.channel.audioformat.volume.value
            channel.channel.audioformat.alarmaudiovolume.value =
                setAudioCodecContent.channel.audioformat.alarmaudiovolume.value
            channel.channel.audioformat.newoutvolume.value =
                setAudioCodecContent.channel.audioformat.newoutvolume.value
            channel.channel.audioformat.maxoutvolume.value =
                setAudioCodecContent.channel.audioformat.maxoutvolume.value
            channel.channel.audioformat.noisereduce =
                setAudioCodecContent.channel.audioformat.noisereduce
            // Non-shared devices, and shared devices matching isIpcOrIotOrFishEyeNoAttachDevice,
            // are addressed by uid alone. Other shared devices are addressed at the channel number
            // returned by SharePermissionUtil.checkFirstChannel for the device's channel list.
            val errorCode = if (!device.isShareDevice()) {
                repository.setAudioCodecInfo(uid, channel)
            } else {
                if (device.isIpcOrIotOrFishEyeNoAttachDevice()) {
                    repository.setAudioCodecInfo(uid, channel)
                } else {
                    val firstChannel = SharePermissionUtil.checkFirstChannel(
                        device, device.channelList, "15"
                    )
                    repository.setAudioCodecInfo(uid, firstChannel.channelNo, channel)
                }
            }
            // Only a return of 0 publishes the submitted format; any other code leaves audioformat
            // unchanged, so observers see no update.
            if (errorCode == 0)
                audioformat.postValue(setAudioCodecContent.channel.audioformat)
        }
    }

    /**
     * Enables all seven option rows and restores their normal label colour.
     */
    fun setClickable(binding: DcActivityDeviceAudioConfigurationBinding){
        binding.run {
            ovAudioInput.isClickable = true
            ovAudioCoding.isClickable = true
            ovVolumeMic.isClickable = true
            ovNoiseReduction.isClickable = true
            ovVolumeSpeaker.isClickable = true
            ovVolumeAlarmAudio.isClickable = true
            ovMaxoutvolume.isClickable = true
            ovAudioInput.setNameColor(R.color.public_text)
            ovAudioCoding.setNameColor(R.color.public_text)
            ovVolumeMic.setNameColor(R.color.public_text)
            ovNoiseReduction.setNameColor(R.color.public_text)
            ovVolumeSpeaker.setNameColor(R.color.public_text)
            ovVolumeAlarmAudio.setNameColor(R.color.public_text)
            ovMaxoutvolume.setNameColor(R.color.public_text)
        }
    }
    /**
     * Disables the same seven rows, greys their labels, clears their trailing text and turns the
     * noise-reduction switch off, so the screen shows no stale values.
     */
    fun setNotClickable(binding: DcActivityDeviceAudioConfigurationBinding){
        binding.run {
            ovAudioInput.isClickable = false
            ovAudioCoding.isClickable = false
            ovVolumeMic.isClickable = false
            ovNoiseReduction.isClickable = false
            ovVolumeSpeaker.isClickable = false
            ovVolumeAlarmAudio.isClickable = false
            ovMaxoutvolume.isClickable = false
            ovAudioInput.setNameColor(R.color.gray_little)
            ovAudioCoding.setNameColor(R.color.gray_little)
            ovVolumeMic.setNameColor(R.color.gray_little)
            ovNoiseReduction.setNameColor(R.color.gray_little)
            ovVolumeSpeaker.setNameColor(R.color.gray_little)
            ovVolumeAlarmAudio.setNameColor(R.color.gray_little)
            ovMaxoutvolume.setNameColor(R.color.gray_little)
            ovAudioInput.setNameEnd("")
            ovAudioCoding.setNameEnd("")
            ovVolumeMic.setNameEnd("")
            ovNoiseReduction.setNameEnd("")
            ovVolumeSpeaker.setNameEnd("")
            ovVolumeAlarmAudio.setNameEnd("")
            ovMaxoutvolume.setNameEnd("")
            ovNoiseReduction.setSwitchStatus(false)
            ovNoiseReduction.isClickable = false
        }
    }
}
