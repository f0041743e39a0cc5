/*
 * Shows and edits one device channel's audio settings: encoding format, input source, several
 * volume levels, noise reduction and which channel is shown. initView reads the device uid, picks
 * the channel number and hides rows by device type, builds the channel list and wires every row's
 * click handler. initData copies channelNo into the shared `channel` object, and onResume asks the
 * view model for codec info on that channel id. The LiveData observed in startObserve copy the
 * matching format back into `channel` and call updateUI, which maps device tokens such as "g711"
 * or "mic" to display labels. Picks from the bottom popup go through switchItem, which maps labels
 * back to tokens and sends a SetAudioCodecContent wrapping `channel`, while volume rows hand
 * `channel` to DeviceAudioVolumeActivity.
 */
package com.taltalia.eye.device.config.ui.ktx.audioCodeConfiguration

import com.taltalia.common.base.setClickEvent
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DcActivityDeviceAudioConfigurationBinding
import com.taltalia.eye.device.config.databinding.PopupCopyViewBinding
import com.taltalia.eye.device.config.ui.ktx.videoConfiguration.DeviceSelectChannelListAdapter
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.dialog.BaseBottomPopupWindow
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import com.taltalia.qvweb.device.bean.requset.SetAudioCodecContent
import java.io.Serializable
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeviceAudioEncodeConfigurationActivity : BaseDeviceVMActivity<DcActivityDeviceAudioConfigurationBinding>() {
    /**
     * Device uid taken from the "intent_device_uid" extra; every view-model request is skipped
     * while it is null.
     */
    private var uId: String? = null
    private val viewModel by viewModel<DeviceAudioViewModel>()
    /**
     * Channel whose settings are shown; set in initView from the view model's first channel (or 1
     * for fish devices) and copied into channel.id by initData.
     */
    private var channelNo = 1
    private var isFishDevice = false
    /**
     * True for IPC, fish or multi-IPC devices, for which the channel row is hidden.
     */
    private var deviceTypeForIPC: Boolean = false
    /**
     * Channel numbers as strings offered by the channel popup; switchItem later parses the picked
     * one with toInt.
     */
    private lateinit var channelNumList:MutableList<String>
    /**
     * Built on the first showPopView call and reused afterwards; the isInitialized check there
     * guards the lateinit.
     */
    private lateinit var popupWindow: BaseBottomPopupWindow
    /**
     * Binding of the popup content, null until createCopyListView inflates it.
     */
    private var view: PopupCopyViewBinding? = null
    private var deviceSelectChannelAdapter: DeviceSelectChannelListAdapter? = null
    override fun getViewBinding() = DcActivityDeviceAudioConfigurationBinding.inflate(layoutInflater)
    private var deviceChannelSize :Int= 1
    private var deviceType: String? = null
    /**
     * Working copy of the channel settings shared by every handler: observers overwrite its format
     * and id, updateUI reads it, switchItem and the noise switch edit and send it, and volume rows
     * pass it on.
     */
    var channel = SetAudioCodecContent.Channel()
    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel

    /**
     * Returns the index of the first entry whose value, taken after the first colon when one is
     * present, equals selected, or 0 when none does; for ["a:1","a:2"] and "2" it returns 1.
     */
    private fun selectPosition(list: List<String>, selected: String): Int {
        var valueName: String
        for (i in list.indices) {
            valueName = list[i]
            if (valueName.contains(":")) {
                valueName = valueName.split(":")[1]
            }
            if (valueName == selected) {
                return i
            }
        }
        return 0
    }

    /**
     * The popup title is also the key switchItem uses to decide which setting a pick belongs to.
     */
    private fun showAdapterList(title: String, list: List<String>, selected: String) {
        view?.tvTitle?.text = title
        // The adapter is created once and attached to rvMain; later calls refill it through
        // setData, so one popup serves the channel, coding and input lists.
        if (deviceSelectChannelAdapter == null) {
            deviceSelectChannelAdapter = DeviceSelectChannelListAdapter(selectPosition(list, selected), list,  selected) { value, position ->
                if (!QvNetUtil.isNetworkConnected(mContext)) {
                    showMessage(R.string.key_network_unavailable)
                    return@DeviceSelectChannelListAdapter
                }
                // Reads the title from the view rather than the parameter, because this callback
                // is captured on first creation and would otherwise keep the first title for every
                // later list.
                switchItem(view?.tvTitle?.text.toString(), value, position)
                popupWindow.dismiss()
            }
            view?.rvMain?.adapter = deviceSelectChannelAdapter
        } else {
            deviceSelectChannelAdapter!!.setData(selectPosition(list, selected), list,  selected)
        }
    }

    /**
     * On first use the popup's content comes from createCopyListView, which fills the list itself;
     * later calls refill the existing list before showing it again.
     */
    internal fun showPopView(textName: String, nameEnd: String, numList: List<String>) {
        if (::popupWindow.isInitialized) {
            showAdapterList(textName, numList, nameEnd)
            popupWindow.show()
        } else {
            popupWindow = object : BaseBottomPopupWindow(mContext) {
                override fun onCreateContentView(): View {
                    return createCopyListView(textName, numList, nameEnd)
                }
            }
            popupWindow.show()
        }
    }

    /**
     * Splits a comma-separated supported list, e.g. "g711,g722" gives ["g711","g722"]; a value
     * without commas becomes a one-element list.
     */
    internal fun strToArray(value: String?): List<String> {
        return if (value?.contains(",") == true) {
            value.split(",").toMutableList()
        } else {
            listOf(value!!)
        }
    }

    // Maps the picked display label back to the device value and sends the updated settings.
    private fun switchItem(title: String, value: String, position: Int) {
        // Branches compare the popup title with string resources, so a title matching none of them
        // changes nothing.
        when(title){
            getString(R.string.key_channel) -> {
                // Picking the channel already shown sends no request.
                if (binding.ovAudioChannel.getNameEnd() == value) return
                // Loads settings for the picked channel; the value must be a numeric channel
                // string as held in channelNumList.
                uId?.let { viewModel.getAudioCodecInfo(it, value.toInt()) }
            }
            getString(R.string.K8773_AudioCoding) -> {
                when(value){
                    // Reverse of the mapping in updateUI: display labels become device tokens,
                    // e.g. "G.722" becomes "g722", and unknown labels are sent unchanged.
                    getString(R.string.K8776_711A) -> channel.audioformat.encode.currvalue = "g711"
                    getString(R.string.K8777_711U) -> channel.audioformat.encode.currvalue = "g711u"
                    "G.722" -> channel.audioformat.encode.currvalue = "g722"
                    else -> channel.audioformat.encode.currvalue = value
                }
                // The local name shadows the field; the request wraps the edited shared channel.
                val  channel = SetAudioCodecContent(channel)
                uId?.let { viewModel.setAudioCodecInfo(it, channel) }
            }
            getString(R.string.K8774_AudioInput) -> {
                when(value){
                    // Maps input labels back to "mic" or "line"; anything else is sent as shown.
                    getString(R.string.K8778_MIC) ->channel.audioformat.input.value = "mic"
                    getString(R.string.K8779_LINE) -> channel.audioformat.input.value = "line"
                    else -> channel.audioformat.input.value = value
                }
                val  channel = SetAudioCodecContent(channel)
                uId?.let { viewModel.setAudioCodecInfo(it, channel) }
            }
        }
    }

    var type = ""
    /**
     * Mirrors switchItem in the other direction, turning stored tokens into labels, and hides each
     * volume row whose value is null or empty.
     */
    private fun updateUI(){
        if (channel.audioformat.encode.currvalue!= null) {
            when(channel.audioformat.encode.currvalue!!){
                "g711" -> binding.ovAudioCoding.setNameEnd(getString(R.string.K8776_711A))
                "g711u" ->  binding.ovAudioCoding.setNameEnd(getString(R.string.K8777_711U))
                "g722" -> binding.ovAudioCoding.setNameEnd("G.722")
                else -> binding.ovAudioCoding.setNameEnd(channel.audioformat.encode.currvalue)
            }
        }else {
            binding.ovAudioCoding.setNameEnd(channel.audioformat.encode.currvalue)
        }
        when(channel.audioformat.input.value){
            "mic" -> binding.ovAudioInput.setNameEnd(getString(R.string.K8778_MIC))
            "line" ->  binding.ovAudioInput.setNameEnd(getString(R.string.K8779_LINE))
            else -> binding.ovAudioInput.setNameEnd(channel.audioformat.input.value)
        }
        // Because visibility is set here on every refresh, a row hidden in initView for IPS
        // devices reappears whenever its value is present.
        if (channel.audioformat.getNewoutvolume()?.value.isNullOrEmpty()) {
            binding.ovVolumeSpeaker.visibility = View.GONE
        } else{
            binding.ovVolumeSpeaker.visibility = View.VISIBLE
            binding.ovVolumeSpeaker.setNameEnd(channel.audioformat.getNewoutvolume()?.value)
        }

        if (channel.audioformat.volume?.value.isNullOrEmpty()) {
            binding.ovVolumeMic.visibility = View.GONE
        }else {
            binding.ovVolumeMic.visibility = View.VISIBLE
            binding.ovVolumeMic.setNameEnd(channel.audioformat.volume?.value)
        }

        if (channel.audioformat.getAlarmaudiovolume()?.value.isNullOrEmpty()) {
            binding.ovVolumeAlarmAudio.visibility = View.GONE
        } else {
            binding.ovVolumeAlarmAudio.visibility = View.VISIBLE
            binding.ovVolumeAlarmAudio.setNameEnd(channel.audioformat.getAlarmaudiovolume()?.value)
        }

        if (channel.audioformat.getMaxoutvolume()?.value.isNullOrEmpty()) {
            binding.ovMaxoutvolume.visibility = View.GONE
        } else {
            binding.ovMaxoutvolume.visibility = View.VISIBLE
            binding.ovMaxoutvolume.setNameEnd(channel.audioformat.getMaxoutvolume()?.value)
        }
        // Only the exact string "true" turns the switch on; any other value, null included, shows
        // it off.
        binding.ovNoiseReduction.setSwitchStatus(channel.audioformat.noisereduce.equals("true"))
        // The channel row shows the id copied in by the observers.
        binding.ovAudioChannel.setNameEnd(channel.id)

    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.K8772_AudioEncode))
        uId = intent.getStringExtra("intent_device_uid")
        // Inside run, unqualified calls resolve to the device object; the activity field is
        // written with an explicit label because the device has a same-named method.
        DeviceManager.getDevice(uId).run {
            // IPS devices relabel the alarm volume row as output volume and hide the mic and
            // speaker rows.
            if (isIpsDevice()) {
                binding.ovVolumeAlarmAudio.setName(getString(R.string.K9147_OutputVolume))
                binding.ovVolumeMic.visibility = View.GONE
                binding.ovVolumeSpeaker.visibility = View.GONE
            }
            this@DeviceAudioEncodeConfigurationActivity.isFishDevice = isFishDevice()
            channelNo = viewModel.getFirstChannel().channelNo
            if (isFishDevice){
                channelNo = 1
            }
            deviceTypeForIPC = isIpcDevice() || isFishDevice() || isMultiIpcDevice()
        }

        val list = viewModel.getEffectiveUserChannel()
        channelNumList =  mutableListOf()
        // Fish devices offer only channel 1; other devices offer every effective user channel from
        // the view model.
        if (isFishDevice){
            channelNumList.add("1")
        }else{
            list.forEach {
                channelNumList.add(it.channelNo.toString())
            }
        }
        binding.ovAudioChannel.visibility = if (deviceTypeForIPC) View.GONE else View.VISIBLE

        // One handler serves all listed rows and picks the action by comparing the clicked view
        // with each row.
        setClickEvent(binding.ovMaxoutvolume, binding.ovAudioCoding, binding.ovAudioInput, binding.ovVolumeSpeaker, binding.ovVolumeSpeaker, binding.ovVolumeMic, binding.ovNoiseReduction, binding.ovVolumeAlarmAudio) {
            when(it){
                binding.ovAudioCoding -> {
                    val items : MutableList<String> =  mutableListOf()
                    if (channel.audioformat.getEncode().getSupported() != null) {
                        val list = channel.audioformat.getEncode().getSupported().split(",")
                        list[0].let { it1 -> items.add(it1) }
                    }
                    // Turns the device's supported encodings into labels with the same mapping as
                    // updateUI, so switchItem can map the pick back; nothing opens when the
                    // supported list is null.
                    channel.audioformat.getEncode().getSupported()?.let{
                        items.clear()
                        strToArray(it).forEach {
                            when(it){
                                "g711" -> {
                                    items.add(  getString(R.string.K8776_711A))
                                }
                                "g711u" -> {
                                    items.add( getString(R.string.K8777_711U))
                                }
                                "g722" ->{
                                    items.add(  "G.722")
                                }
                                else -> {
                                    items.add( it)
                                }
                            }
                        }
                        showPopView(binding.ovAudioCoding.getName(), binding.ovAudioCoding.getNameEnd(), items)
                    }
                }
                binding.ovAudioInput -> {
                    val items : MutableList<String> =  mutableListOf()
                    if (channel.audioformat.getInput().getSupported() != null) {
                        val list = channel.audioformat.getInput().getSupported().split(",")
                        list[0].let { it1 -> items.add(it1) }
                    }
                    // Same as the coding row, for the input sources "mic" and "line".
                    channel.audioformat.getInput().getSupported()?.let{
                        items.clear()
                        strToArray(it).forEach {
                            when(it){
                                "mic" -> {
                                    items.add(  getString(R.string.K8778_MIC))
                                }
                                "line" -> {
                                    items.add(getString(R.string.K8779_LINE))
                                }
                                else -> {
                                    items.add(it)
                                }
                            }
                        }
                        showPopView(binding.ovAudioInput.getName(), binding.ovAudioInput.getNameEnd(), items)
                    }
                }
                // Volume rows open DeviceAudioVolumeActivity with the serialized channel under
                // "UserCard", the uid and a type string naming which volume to edit; onResume
                // reloads the settings when this screen returns.
                binding.ovVolumeSpeaker -> {
                    if (!QvNetUtil.isNetworkConnected(mContext)) {
                        showMessage(R.string.key_network_unavailable)
                        return@setClickEvent
                    }
                    val intent = Intent(mContext, DeviceAudioVolumeActivity::class.java)
                    intent.putExtra("UserCard", channel as Serializable)
                    intent.putExtra("intent_device_uid", uId)
                    intent.putExtra("type", "Volume_Speaker")
                    startActivity(intent)
                }
                binding.ovVolumeMic -> {
                    if (!QvNetUtil.isNetworkConnected(mContext)) {
                        showMessage(R.string.key_network_unavailable)
                        return@setClickEvent
                    }
                    val intent = Intent(mContext, DeviceAudioVolumeActivity::class.java)
                    intent.putExtra("UserCard", channel as Serializable)
                    intent.putExtra("intent_device_uid", uId)
                    intent.putExtra("type", "Volume_Mic")
                    startActivity(intent)
                }
                binding.ovNoiseReduction -> {
                    if (!QvNetUtil.isNetworkConnected(mContext)) {
                        showMessage(R.string.key_network_unavailable)
                        return@setClickEvent
                    }
                    // Sends the opposite of the switch's current state; the switch itself is
                    // redrawn only by updateUI.
                    channel.audioformat.noisereduce = (!binding.ovNoiseReduction.getSwitchStatus()).toString()
                    val channel = SetAudioCodecContent(channel)
                    uId?.let { id -> viewModel.setAudioCodecInfo(id, channel) }
                }
                binding.ovVolumeAlarmAudio -> {
                    if (!QvNetUtil.isNetworkConnected(mContext)) {
                        showMessage(R.string.key_network_unavailable)
                        return@setClickEvent
                    }
                    val intent = Intent(mContext, DeviceAudioVolumeActivity::class.java)
                    intent.putExtra("UserCard", channel as Serializable)
                    intent.putExtra("intent_device_uid", uId)
                    intent.putExtra("type", "Volume_Alarm_Audio")
                    startActivity(intent)
                }
                binding.ovMaxoutvolume -> {
                    if (!QvNetUtil.isNetworkConnected(mContext)) {
                        showMessage(R.string.key_network_unavailable)
                        return@setClickEvent
                    }
                    val intent = Intent(mContext, DeviceAudioVolumeActivity::class.java)
                    intent.putExtra("UserCard", channel as Serializable)
                    intent.putExtra("intent_device_uid", uId)
                    intent.putExtra("type", "Volume_Max_Alarm_Audio")
                    startActivity(intent)
                }
            }
        }

        // The channel row has its own listener and checks the network before opening its popup.
        binding.ovAudioChannel.setClickListener{
            if (!QvNetUtil.isNetworkConnected(mContext)) {
                showMessage(R.string.key_network_unavailable)
                return@setClickListener
            }
            showPopView(binding.ovAudioChannel.getName(), binding.ovAudioChannel.getNameEnd(), channelNumList)
        }


    }

    override fun initData() {
        // Offline, it posts channel 1 to the view model and reports a load result instead of
        // preparing the channel id.
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            viewModel.channelNo.postValue(1)
            viewModel.setLoadRet(-997)
            return
        }
        // onResume parses this id with toInt, so it has to hold a numeric channel.
        channel.id = channelNo.toString()
    }

    /**
     * Assigns `view` before calling showAdapterList, which writes the title and adapter into that
     * binding; the Cancel button only dismisses the popup.
     */
    fun createCopyListView(textName: String, numList: List<String>, nameEnd: String): View {
        view = PopupCopyViewBinding.inflate(LayoutInflater.from(mContext), null, false)
        view?.run {
            popLayout.setBackgroundColor(resources.getColor(R.color.public_cardview_bg))
            vTitleLine.visibility = View.GONE
            btSave.text = getString(R.string.key_cancel)
            rvMain.layoutManager = LinearLayoutManager(mContext).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            btSave.setOnClickListener {
                popupWindow.dismiss()
            }
        }
        showAdapterList(textName, numList, nameEnd)
        return view!!.root
    }

    /**
     * Runs on every return to the screen, so values changed in the volume screen are fetched
     * again.
     */
    override fun onResume() {
        super.onResume()
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            // Offline, the current channel number is posted so the channel row still shows it.
            viewModel.channelNo.postValue(channelNo)
            viewModel.setLoadRet(-997)
            return
        }
        // Parses the channel id set in initData or by an observer; a non-numeric id would throw
        // here.
        uId?.let { viewModel.getAudioCodecInfo(it, channel.getId().toInt()) }
    }

    override fun startObserve(): KtxBaseViewModel {
        // Keeps only the entries whose encode value equals the view model's currvalue, copying
        // each one's format and id into the shared channel; with several matches the last one
        // wins.
        viewModel.audioformatList.observe(this) {
            if (it!= null && viewModel.currvalue.value!= null) {
                it.forEach {
                    if ( it.audioformat.getEncode().getValue().equals(viewModel.currvalue.value)) {
                        channel.audioformat = it.audioformat
                        channel.id = it.id
                        updateUI()
                    }
                }
            }
        }

        // Stores the received format, then requests the codec info again for the current channel
        // id.
        viewModel.audioformat.observe(this) {
            channel.audioformat = it
            uId?.let { id -> viewModel.getAudioCodecInfo(id, channel.getId().toInt()) }
        }

        // Makes the rows clickable only after a successful load.
        viewModel.getSuccess.observe(this){
            if (it) {
                viewModel.setClickable(binding)
            } else {
                viewModel.setNotClickable(binding)
            }
        }
        // Keeps the channel row label in step with the channel number the view model posts,
        // including the offline values from initData and onResume.
        viewModel.channelNo.observe(this){
            binding.ovAudioChannel.setNameEnd(it.toString())
        }
        return viewModel
    }

}
