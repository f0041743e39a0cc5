/*
 * Lets the user choose what the app plays at start-up: the last channels (mode 0), a favourites
 * group (1), one device (2) or nothing (3). The choice is saved through SpUtil as
 * "type&collect&device", where the collect and device parts are "name:id" or empty. initView
 * splits that string into mode, builds the local device list and the favourites map, then restores
 * the row labels. The label step depends on flags that the two list builders set, so they must run
 * first. Row clicks either save a mode at once or open a picker dialog; a pick there comes back
 * through itemClickListener, and selectDevice then writes the preview channel and audio maps for
 * the chosen mode.
 */
package com.taltalia.eye.setting.ui.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.velvelix.mvpart.mvp.IPresenter
import com.taltalia.common.base.singleClick
import com.taltalia.eye.device.manage.entity.card.ChannelCard
import com.taltalia.eye.publico.base.SimpleIPresenter
import com.taltalia.eye.publico.base.TitlebarBaseActivity
import com.taltalia.eye.publico.database.AppDatabase
import com.taltalia.eye.publico.entity.subDevices.SubChannel
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.SpUtil
import com.taltalia.eye.setting.R
import com.taltalia.eye.setting.databinding.PopDeviceViewBinding
import com.taltalia.eye.setting.databinding.SettingActivityStartupBinding
import com.taltalia.eye.setting.ui.adapter.DeviceAdapter
import com.taltalia.eye.setting.ui.model.DeviceInfo

class StartUpSettingActivity : TitlebarBaseActivity<SettingActivityStartupBinding, IPresenter>() {
    /**
     * Set by getCollectDevice when the saved favourites name matches a loaded group; decides
     * whether the saved favourites pick is kept.
     */
    private var isContainCurrentCollect: Boolean = false
    /**
     * Mode code that is saved as the first part of the string: 0 last channels, 1 favourites, 2
     * device, 3 disabled.
     */
    private var startUpType: Int = 0
    /**
     * Parts of the saved string split on "&": index 1 is the favourites part and index 2 the
     * device part. The default keeps indexes 1 and 2 readable and free of ":" when nothing is
     * saved.
     */
    private lateinit var mode: List<String>
    /**
     * "name:id" of the chosen favourites group, or empty. It is written into every saved string,
     * so switching modes keeps the other pick.
     */
    private var collectEndName = ""
    private var deviceEndName = ""
    var loadingDialog: Dialog? = null
    private val sDeviceList = ArrayList<DeviceInfo>()
    private val sCollectMap = mutableMapOf<String, DeviceInfo>()
    /**
     * Which picker is open: 1 for favourites, 2 for devices. itemClickListener and
     * showVerificationCodeDialog read it.
     */
    private var type = 1
    var deviceAdapter: DeviceAdapter?=null
    private var isContainCurrentDevice: Boolean = false
    var deviceViewBinding: PopDeviceViewBinding?=null
    /**
     * Handles a pick in the dialog. It marks the row for the current type, stores "cName:cId" as
     * that row's end name, saves the full string and builds the preview maps. For example, picking
     * device "Cam" with id "42" while no favourite is set saves "2&&Cam:42".
     */
    private val itemClickListener = object : DeviceAdapter.OnItemClickListener{
        override fun onClick(cName: String, cId: String) {
            if (type == 1){
                startUpType = type
                binding.tvPlayCollect.setNameColor(R.color.blue_tony)
                binding.tvPlayDevice.setNameColor(R.color.white)
                binding.tvDisabled.setNameColor(R.color.white)
                binding.tvLastChannel.setNameColor(R.color.white)
                collectEndName = "$cName:$cId"
                binding.tvPlayCollect.nameEnd = cName
                SpUtil.getInstance().startUpMode = "$startUpType&$collectEndName&$deviceEndName"
                SpUtil.getInstance().startupSettingType = startUpType.toString()
                selectDevice(cName, cId)
                loadingDialog?.hide()
            }else if (type == 2){
                startUpType = type
                binding.tvPlayDevice.setNameColor(R.color.blue_tony)
                binding.tvDisabled.setNameColor(R.color.white)
                binding.tvLastChannel.setNameColor(R.color.white)
                binding.tvPlayCollect.setNameColor(R.color.white)
                deviceEndName = "$cName:$cId"
                binding.tvPlayDevice.nameEnd = cName
                SpUtil.getInstance().startUpMode = "$startUpType&$collectEndName&$deviceEndName"
                SpUtil.getInstance().startupSettingType = startUpType.toString()
                selectDevice(cName, cId)
                loadingDialog?.hide()
            }
        }
    }
    override fun getViewBinding(): SettingActivityStartupBinding =
        SettingActivityStartupBinding.inflate(layoutInflater)

    override fun createPresenter(): IPresenter = SimpleIPresenter

    override fun initView(savedInstanceState: Bundle?) {
        mode = listOf("", "&", "", "&", "")
        setTitlebar(getString(R.string.key_config_launch_set))
        val binding = binding
        val startUpMode = SpUtil.getInstance().startUpMode
        // Without "&" nothing usable is saved, so the last-channel row is marked. Strings built
        // here always hold a number first; a code outside 0..3 leaves every row unmarked.
        if (startUpMode.contains("&")) {
            mode = startUpMode.split("&")
            when (mode[0].toInt()) {
                0 -> {
                    binding.tvLastChannel.setNameColor(R.color.blue_tony)
                }
                1 -> {
                    binding.tvPlayCollect.setNameColor(R.color.blue_tony)
                }
                2 -> {
                    binding.tvPlayDevice.setNameColor(R.color.blue_tony)
                }
                3 -> {
                    binding.tvDisabled.setNameColor(R.color.blue_tony)
                }
            }
        } else {
            binding.tvLastChannel.setNameColor(R.color.blue_tony)
        }
        // Must run after mode is set and in this order: the first two read mode and set the
        // contain flags that setDeviceEndName uses.
        filterLocalDevice()
        getCollectDevice()
        setDeviceEndName()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The dialog from setData is closed together with the activity.
        loadingDialog?.dismiss()
    }
    override fun setListener() {
        val binding = binding
        // Last-channel mode keeps the stored favourites and device picks in the string. No
        // selectDevice call is made here, so the preview maps stay as they were.
        binding.tvLastChannel.singleClick(800) {
            //时间间隔低于800ms不允连续点击
            binding.tvLastChannel.setNameColor(R.color.blue_tony)
            binding.tvPlayCollect.setNameColor(R.color.white)
            binding.tvPlayDevice.setNameColor(R.color.white)
            binding.tvDisabled.setNameColor(R.color.white)
            startUpType = 0
            SpUtil.getInstance().startUpMode = "$startUpType&$collectEndName&$deviceEndName"
            SpUtil.getInstance().startupSettingType = startUpType.toString()
        }
        binding.tvPlayCollect.singleClick(800) {
            type = 1
            binding.tvPlayCollect.setNameColor(R.color.blue_tony)
            binding.tvPlayDevice.setNameColor(R.color.white)
            binding.tvDisabled.setNameColor(R.color.white)
            binding.tvLastChannel.setNameColor(R.color.white)

            val title = mContext.getString(R.string.startup_play_collect)
            // With no favourites groups, opens LocationDeviceActivity instead of an empty picker.
            if (sCollectMap.size <= 0) {
                LocationDeviceActivity.start(mContext, title)
            }else{
                showVerificationCodeDialog(title)
            }
        }
        binding.tvPlayDevice.singleClick(800) {
            type = 2
            binding.tvPlayDevice.setNameColor(R.color.blue_tony)
            binding.tvDisabled.setNameColor(R.color.white)
            binding.tvLastChannel.setNameColor(R.color.white)
            binding.tvPlayCollect.setNameColor(R.color.white)

            val title = mContext.getString(R.string.startup_play_device)
            // With no local devices, opens LocationDeviceActivity instead of an empty picker.
            if (sDeviceList.size <= 0) {
                LocationDeviceActivity.start(mContext, title)
            }else{
                showVerificationCodeDialog(title)
            }
        }
        binding.tvDisabled.singleClick(800) {
            binding.tvDisabled.setNameColor(R.color.blue_tony)
            binding.tvLastChannel.setNameColor(R.color.white)
            binding.tvPlayCollect.setNameColor(R.color.white)
            binding.tvPlayDevice.setNameColor(R.color.white)
            // Code 3 falls to the else branch of selectDevice, which saves empty preview maps.
            startUpType = 3
            SpUtil.getInstance().startUpMode = "$startUpType&$collectEndName&$deviceEndName"

            selectDevice(null,null)
            SpUtil.getInstance().startupSettingType = startUpType.toString()
        }
    }

    /**
     * Rebuilds sDeviceList from DeviceManager, keeping only devices with no bind state that are
     * not IPS devices. It sets isContainCurrentDevice when one of them has the id saved after ":"
     * in the device part.
     */
    private fun filterLocalDevice() {
        sDeviceList.clear()
        val deviceList = DeviceManager.getDeviceList()
        for (device in deviceList) {
            if (device.deviceBindState == null  && !device.isIpsDevice) {
                sDeviceList.add(DeviceInfo(device.deviceName, device.cid, null))
                if (mode[2].contains(":")) {
                    // For example, mode[2] "Cam:42" splits to "Cam" and "42", so a device with cid
                    // "42" counts.
                    if (device.cid == mode[2].split(":")[1]) {
                        isContainCurrentDevice = true
                    }
                }
            }
        }
    }

    /**
     * Rebuilds sCollectMap. For each favourites group, it attaches every stored channel record
     * whose favoritesId matches, whose uid is a known device cid and which DeviceManager resolves
     * to a sub-channel. Records that fail any check are skipped.
     */
    private fun getCollectDevice() {
        sCollectMap.clear()
        val favoritesChannelList = AppDatabase.getAllFavoritesChannelByUserId()
        val favoritesList = AppDatabase.getAllFavorites()
        for (favorites in favoritesList) {
            for (collect in favoritesChannelList) {
                if (favorites.id != collect.favoritesId) {
                    continue
                }
                val cid = collect.uid
                for (device in DeviceManager.getDeviceList()) {
                    if (TextUtils.isEmpty(cid) || cid != device?.cid) {
                        continue
                    }
                    val channel = DeviceManager.getSubChannel(cid, collect.channelNo) ?: continue
                    collect.channel = channel
                    favorites.favoriteChannelList.add(collect)
                    // Stops at the first device with a matching cid, so each record is added at
                    // most once.
                    break
                }
            }

            if (mode[1].contains(":")) {
                // Only the part before ":" is compared, so the saved favourites pick matches by
                // group name.
                if (favorites.favoritesName == mode[1].split(":")[0]) {
                    isContainCurrentCollect = true
                }
            }

            // Keyed by group name, so of two groups with the same name only the later one stays.
            sCollectMap[favorites.favoritesName] = DeviceInfo(
                favorites.favoritesName,
                "",
                favorites.favoriteChannelList
            )
        }
    }

    /**
     * Scratch maps for selectDevice, cleared at each call. Keys are window positions counted from
     * 0, and each value in videoMap is an audio flag.
     */
    private val cardMap = HashMap<Int, ChannelCard>()
    private val videoMap = HashMap<Int, Boolean>()

    /**
     * Writes the preview channel map and audio flags for startUpType, then sets the window count
     * to 4 and clears stop-all.
     */
    private fun selectDevice(cName: String?, cId: String?) {
        cardMap.clear()
        videoMap.clear()
        when (startUpType) {
            0 -> {
                // Last-channel mode reuses the maps that DeviceManager holds from the last
                // session.
                SpUtil.getInstance().previewChannelMap = DeviceManager.getInstance().lastCardMap
                SpUtil.getInstance().needAudioMap = DeviceManager.getInstance().lastConvertNeedAudioMap
            }
            1 -> {
                // Looks up the group by cName; an unknown or null name leaves both maps empty.
                val favoritesChannelList = sCollectMap[cName]?.favoriteList?.toMutableList()
                val channelList = mutableListOf<SubChannel>()

                favoritesChannelList?.let { list ->
                    for (channel in list){
                        if (channel.channel != null){
                            channelList.add(channel.channel!!)
                        }
                    }
                    // Channels are renumbered from 0 after null ones are skipped. For example,
                    // three records where the second lacks a channel give keys 0 and 1.
                    for (i in channelList.indices) {
                        cardMap[i] = ChannelCard(channelList[i])
                        videoMap[i] = false
                    }
                }
                SpUtil.getInstance().previewChannelMap = cardMap
                SpUtil.getInstance().needAudioMap = videoMap
            }
            2 -> {
                //选择同一个地址的设备
                var channelList: MutableList<SubChannel>? = null

                // A null device would fail at the isVdpDevice check below, so cId must name a
                // known device.
                val device = DeviceManager.getDevice(cId)
                device?.deviceServiceAttachmentInfo?.channelList?.let {
                    channelList = it
                }
                //设置预览的sdk通道
                if (device.isVdpDevice){
                    if (channelList != null) {
                        val card = channelList!![0]
                        card.isStop = false
                        DeviceManager.getInstance().channelMap.clear()
                        DeviceManager.getInstance().channelMap[0] = card
                        //根据选中的cId获取该设备下的所有前端通道信息
                        val channelMap = DeviceManager.getInstance().channelMap
                        for (key in channelMap.keys) {
                            cardMap[key] = ChannelCard(channelMap[key])
                            videoMap[key] = false
                        }
                    }
                }else {
                    //根据选中的cId获取该设备下的所有前端通道信息
                    if (channelList != null) {
                        // All channels replace DeviceManager's channelMap at keys 0..n-1 and are
                        // marked not stopped. cardMap and videoMap then mirror those keys with
                        // audio off.
                        DeviceManager.getInstance().channelMap.clear()
                        for (i in channelList!!.indices) {
                            val card = channelList!![i]
                            card.isStop = false
                            DeviceManager.getInstance().channelMap[i] = card
                        }
                        val channelMap = DeviceManager.getInstance().channelMap
                        for (key in channelMap.keys) {
                            cardMap[key] = ChannelCard(channelMap[key])
                            videoMap[key] = false
                        }
                    }
                }

                SpUtil.getInstance().previewChannelMap = cardMap
                SpUtil.getInstance().needAudioMap = videoMap
            }
            else -> {
                SpUtil.getInstance().previewChannelMap = HashMap()
                SpUtil.getInstance().needAudioMap = HashMap()
            }
        }

        SpUtil.getInstance().currentWindowNum = 4
        SpUtil.getInstance().isStopAll = false
    }

    /**
     * Builds the picker dialog on first use; later calls only swap the title and the data.
     */
    private fun setData(dataList: List<DeviceInfo>,title: String){
        if (deviceAdapter == null){
            deviceViewBinding = PopDeviceViewBinding.inflate(LayoutInflater.from(mContext),null,false)
            deviceViewBinding?.let {
                it.tvTitle.text = title
                it.tvTitle.text = title
                deviceAdapter = DeviceAdapter(dataList,itemClickListener)
                val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                it.rlView.layoutManager = layoutManager
                val itemDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
                itemDecoration.setDrawable(resources.getDrawable(R.drawable.divider_recyclerview))
                it.rlView.addItemDecoration(itemDecoration)
                it.rlView.adapter = deviceAdapter

                it.rlView.adapter
                loadingDialog = Dialog(context, R.style.NormalDialogStyle)
                loadingDialog?.setContentView(it.root)
                loadingDialog?.setCancelable(true)
                loadingDialog?.setCanceledOnTouchOutside(true)
                val lp = loadingDialog?.window!!.attributes
                val manager = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val outMetrics = DisplayMetrics()
                manager.defaultDisplay.getMetrics(outMetrics)
                val width = outMetrics.widthPixels
                // Width is 75% of the screen; for example, a 1080 px wide screen gives 810. Height
                // is fixed at 1000 px.
                lp.width = (0.75 * width).toInt()
                lp.height = 1000

                lp.gravity = Gravity.CENTER
                loadingDialog?.window!!.attributes = lp
                loadingDialog?.show()
            }
        }else{
            deviceViewBinding?.tvTitle?.text = title
            // The adapter and dialog are reused, so the title and list must be refreshed here
            // before showing.
            deviceAdapter?.notifyData(dataList)
            loadingDialog?.show()
        }
    }

    /**
     * Restores the end names from the saved string only when the saved group or device still
     * exists. Otherwise it blanks them, so the next save drops the stale pick.
     */
    private fun setDeviceEndName() {
        collectEndName = if (isContainCurrentCollect) mode[1] else ""
        deviceEndName = if (isContainCurrentDevice) mode[2] else ""

        binding.tvPlayCollect.nameEnd = setEndName(isContainCurrentCollect, 1)
        binding.tvPlayDevice.nameEnd = setEndName(isContainCurrentDevice, 2)
    }

    /**
     * For favourites, returns the part before ":". For devices, looks up the current name by the
     * saved id, so "Cam:42" shows whatever device 42 is called now.
     */
    private fun setEndName(isExist: Boolean, type: Int) :String{
        var name = ""
        if (type == 1) {
            if (isExist) {
                if (mode[type].contains(":")) {
                    name = mode[type].split(":")[0]
                }
            }
        } else {
            if (isExist) {
                if (mode[type].contains(":")) {
                    name = if (mode[type].split(":").size > 1) {
                        DeviceManager.getDevice(mode[type].split(":")[1]).deviceName
                    } else {
                        mode[type].split(":")[0]
                    }
                }
            }
        }
        return  name
    }

    /**
     * Opens the picker for the current type: favourites groups for 1, local devices otherwise.
     */
    fun showVerificationCodeDialog(title: String) {
        if (type == 1) {
            setData(dataList = sCollectMap.values.toList(),title)
        } else {
            setData(sDeviceList,title)
        }
    }
}
