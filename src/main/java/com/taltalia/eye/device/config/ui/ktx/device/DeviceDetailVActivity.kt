/*
 * Shows a device's hardware and firmware details and uses the version row as the entry point for
 * firmware upgrades. On each resume the view model fetches system info. Its observer fills the
 * rows, then either uses a same-day cached upgrade status from DeviceUpgradeStatusManager or asks
 * the view model for a fresh status. Status results go through showUpgradeStatus, which sets the
 * version row's badge, its clickability and the isUpgrade flag read by the row's click handler. A
 * tap while no upgrade is known sets isCheckUpgradeStatus, so the next status result either opens
 * DeviceUpgradeActivity or reports the latest version, and then clears the flag.
 */
package com.taltalia.eye.device.config.ui.ktx.device

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DcActivityDeviceDetailVBinding
import com.taltalia.eye.device.config.ui.view.DeviceUpgradeActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.manager.DeviceUpgradeStatusManager
import com.taltalia.qvlib.util.LogUtil
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvlib.util.QvToastUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import com.taltalia.qvnet.device.entity.QvSystemInfo
import com.taltalia.qvplayer.publico.entity.QvDateTime
import com.taltalia.qvweb.device.entity.QvDeviceUpgradeStatusInfo
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.time.LocalDate
import java.time.format.DateTimeFormatter

class DeviceDetailVActivity : BaseDeviceVMActivity<DcActivityDeviceDetailVBinding>() {
    /**
     * Row selectors for showOrHideView; a value outside 0..3 matches no branch and changes
     * nothing.
     */
    companion object {
        const val TYPE_MODEL = 0
        const val TYPE_VIDEO_CHANNEL = 1
        const val TYPE_ANALOG_CHANNEL = 2
        const val TYPE_DIGITAL_CHANNEL = 3
    }

    /**
     * Set only by a tap on the version row; it makes the next showUpgradeStatus open the upgrade
     * screen or show the latest-version message, and that call clears it.
     */
    private var isCheckUpgradeStatus = false
    /**
     * Tracks the last status shown: true for new version, downloading or downloaded. It decides
     * whether a tap queries the status or opens DeviceUpgradeActivity directly.
     */
    private var isUpgrade = false
    private val viewModelDelegate by viewModel<DeviceDetailVViewModel>()
    /**
     * Assigned at the end of initView; the systemInfo observer reads it, so initView must run
     * before any systemInfo value is delivered.
     */
    private lateinit var manager: DeviceUpgradeStatusManager
    /**
     * Used to parse and format the date half of cached status entries (four-digit year, month,
     * day).
     */
    val formatter =  DateTimeFormatter.ofPattern("yyyy-MM-dd")

    override fun getViewBinding(): DcActivityDeviceDetailVBinding {
        return DcActivityDeviceDetailVBinding.inflate(layoutInflater)
    }

    override fun getBaseViewModel(): BaseDeviceViewModel {
        return getViewModel()
    }

    private fun getViewModel(): DeviceDetailVViewModel{
        return viewModelDelegate
    }

    override fun initData() {}

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.device_device_detail))
        // With no pending upgrade known, a tap requests status for item 0 and leaves the outcome
        // to showUpgradeStatus. With one known, the tap opens the upgrade screen straight away.
        binding.ovVersion.setOnClickListener {
            if (!isUpgrade) {
                if (!QvNetUtil.isNetworkConnected(mContext)) {
                    showMessage(R.string.key_network_unavailable)
                    return@setOnClickListener
                }
                isCheckUpgradeStatus = true
                getViewModel().getUpgradeStatusInfo(0)
            } else {
                val intent = Intent(this, DeviceUpgradeActivity::class.java).apply {
                    initIntent(this)
                }
                // A failed launch is logged and shown as a short toast instead of propagating.
                try {
                    startActivity(intent)
                } catch (e: Exception) {
                    LogUtil.printStackTrace(e)
                    QvToastUtil.showS(e.toString())
                }
            }
        }
        manager = DeviceUpgradeStatusManager()
    }

    override fun onResume() {
        super.onResume()
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            // While offline the fetch is skipped and the view model is given load result -997
            // instead.
            getViewModel().setLoadRet(-997)
            return
        }
        // Runs on every resume, including a return from DeviceUpgradeActivity, so the rows and the
        // upgrade status are refreshed each time.
        getViewModel().getSystemInfo()
    }

    override fun startObserve(): KtxBaseViewModel {
        return getViewModel().apply {
            systemInfoState.observe(this@DeviceDetailVActivity) { systemInfo ->
                showSystemInfo(systemInfo)
                // A missing cache map, a missing entry for this uid or an entry from another day
                // triggers a fresh request. A same-day new-version entry shows the badge without a
                // request. A same-day entry with any other status does nothing, so the row stays
                // as it was.
                if (manager.deviceNewVersionStatus != null) {
                    if (manager.deviceNewVersionStatus!=null&&manager.deviceNewVersionStatus[uid] == null) {
                        getUpgradeStatusInfo(0)
                        return@observe
                    }
                    val cachedStatus: String? = manager.deviceNewVersionStatus[uid]


                    // Cached entry is "status,yyyy-MM-dd"; only trusted when it dates from today
                    if (cachedStatus!=null){
                        // The split yields [status, date], so index 1 must exist for the parse
                        // below.
                        var newVersionStatus=  cachedStatus.split(",");
                        // Both sides are compared as LocalDate; for example, an entry dated
                        // yesterday fails this test and leads to a new request.
                        if (LocalDate.parse(newVersionStatus[1],formatter)== LocalDate.parse(LocalDate.now().format(formatter),formatter)){
                            if (newVersionStatus[0].toInt()==QvDeviceUpgradeStatusInfo.DEVICE_UPGRADE_STATUS_NEW_VERSION){
                                showUpgradeStatus(QvDeviceUpgradeStatusInfo.DEVICE_UPGRADE_STATUS_NEW_VERSION)
                                return@observe
                            }
                        }else{
                            getUpgradeStatusInfo(0)
                            return@observe
                        }
                    }
                } else {
                    getUpgradeStatusInfo(0)
                    return@observe
                }
            }
            // Receives results from both cache-miss requests and tap-driven requests; inside
            // showUpgradeStatus, isCheckUpgradeStatus tells them apart.
            upgradeStatusInfoState.observe(this@DeviceDetailVActivity) { statusInfo ->
                showUpgradeStatus(statusInfo.status)
            }
            // The view model can close the screen through this state.
            finishActivityState.observe(this@DeviceDetailVActivity) { finish() }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showSystemInfo(systemInfo: QvSystemInfo) {
        // The model row is hidden when the model string is null or empty.
        showOrHideView(TYPE_MODEL, !TextUtils.isEmpty(systemInfo.model))
        if (!TextUtils.isEmpty(systemInfo.model)) {
            binding.ovDeviceModel.setSubName(systemInfo.model)
        }
        // isUVR selects the layout: separate analog and digital channel rows for UVR, otherwise a
        // single video channel row.
        showOrHideView(TYPE_VIDEO_CHANNEL, !systemInfo.isUVR)
        showOrHideView(TYPE_ANALOG_CHANNEL, systemInfo.isUVR)
        showOrHideView(TYPE_DIGITAL_CHANNEL, systemInfo.isUVR)
        if (systemInfo.isUVR) {
            binding.ovAnalogChannel.setSubName(systemInfo.analogNum.toString())
            binding.ovDigitalChannel.setSubName(systemInfo.digitalNum.toString())
        } else {
            binding.ovVideoChannel.setSubName(systemInfo.channelNum.toString())
        }
        // Ports are shown as in/out; for example, 4 inputs and 1 output give 4/1.
        binding.ovAudioPort.setSubName((systemInfo.audioInPortNum).toString() + "/" + (systemInfo.audioOutPortNum).toString())
        binding.ovAlarmPort.setSubName((systemInfo.alarmInPortNum).toString() +  "/" + (systemInfo.alarmOutPortNum).toString())
        binding.ovVersion.setSubName(systemInfo.version)
        // The raw release date is reformatted through QvDateTime before display.
        binding.ovReleaseDate.setSubName(QvDateTime(systemInfo.releaseDate).toStandardFormat())
        binding.ovMac.setSubName(systemInfo.mac)


    }

    private fun showOrHideView(type: Int, show: Boolean) {
        // GONE also removes the row's space, so the remaining rows close up.
        val visible = if (show) View.VISIBLE else View.GONE
        when(type) {
            TYPE_MODEL -> binding.ovDeviceModel.visibility = visible
            TYPE_VIDEO_CHANNEL -> binding.ovVideoChannel.visibility = visible
            TYPE_ANALOG_CHANNEL -> binding.ovAnalogChannel.visibility = visible
            TYPE_DIGITAL_CHANNEL -> binding.ovDigitalChannel.visibility = visible
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showUpgradeStatus(status: Int) {
        var nameEnd: Int? = null
        var endRes: Int? = null
        // Only these three statuses count as a pending upgrade, and only they make a tap open the
        // upgrade screen directly.
        val isNeedUpgrade = status == QvDeviceUpgradeStatusInfo.DEVICE_UPGRADE_STATUS_NEW_VERSION || status == QvDeviceUpgradeStatusInfo.DEVICE_UPGRADE_STATUS_DOWNLOADING || status == QvDeviceUpgradeStatusInfo.DEVICE_UPGRADE_STATUS_DOWNLOADED
        binding.ovVersion.isClickable = isNeedUpgrade
        isUpgrade = isNeedUpgrade

        // Each branch clears the indicator it does not use: a new version shows an icon and no
        // text, while downloading or downloaded shows the upgrading text and no icon.
        when (status) {
            QvDeviceUpgradeStatusInfo.DEVICE_UPGRADE_STATUS_NEW_VERSION -> {
                endRes = com.taltalia.eye.device.config.R.drawable.publico_icon_new_version
                binding.ovVersion.setNameEnd(null)
                if(isCheckUpgradeStatus){
                    val intent = Intent(this, DeviceUpgradeActivity::class.java).apply {
                        initIntent(this)
                    }
                    try {
                        startActivity(intent)
                    } catch (e: Exception) {
                        LogUtil.printStackTrace(e)
                        QvToastUtil.showS(e.toString())
                    }
                    isCheckUpgradeStatus = false
                }
            }
            QvDeviceUpgradeStatusInfo.DEVICE_UPGRADE_STATUS_DOWNLOADING, QvDeviceUpgradeStatusInfo.DEVICE_UPGRADE_STATUS_DOWNLOADED -> {
                nameEnd = R.string.K8709_Upgrading
                binding.ovVersion.setEndIcon(null)
                if(isCheckUpgradeStatus){
                    val intent = Intent(this, DeviceUpgradeActivity::class.java).apply {
                        initIntent(this)
                    }
                    try {
                        startActivity(intent)
                    } catch (e: Exception) {
                        LogUtil.printStackTrace(e)
                        QvToastUtil.showS(e.toString())
                    }
                    isCheckUpgradeStatus = false
                }
            }
            else -> {
                // Left clickable even with no upgrade, so a tap can check again; isUpgrade stays
                // false, so that tap queries the status.
                binding.ovVersion.isClickable=true
                binding.ovVersion.setEndIcon(null)
                binding.ovVersion.setNameEnd(null)
                if(isCheckUpgradeStatus){
                    showMessage(R.string.taltalia_key_already_latest_version)
                    isCheckUpgradeStatus = false
                }

            }
        }
        // Applied after the when so that the branch's clearing call is not undone by a later
        // reset.
        nameEnd?.let { binding.ovVersion.setNameEnd(it) }
        endRes?.let { binding.ovVersion.setEndIcon(it) }
    }

}
