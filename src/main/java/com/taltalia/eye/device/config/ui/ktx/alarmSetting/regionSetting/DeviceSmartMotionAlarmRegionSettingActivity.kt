/*
 * Lets the user edit a motion-alarm region grid over a live preview of one camera channel, then
 * writes the grid back to one of two shared config holders. A non-empty device type uses
 * DeviceManageVariates.alarmConfig.region, which stores rows as IntArray. An empty one uses
 * DeviceAlarmMotionDetection.qvAlarmMotionDetectionVInfo, which stores rows as digit strings. Both
 * are turned into a rowNum by colNum grid of one-character strings for rsvMain, and save turns
 * rsvMain's grid back into row strings. The preview runs between onStart and onStop, playState
 * gates saving and select mode, and rotation rebuilds the layout and reloads the grid from the
 * holder.
 */
package com.taltalia.eye.device.config.ui.ktx.alarmSetting.regionSetting

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.ActivityDeviceSmartMotionAlarmRegionBinding
import com.taltalia.eye.device.config.model.DeviceAlarmMotionDetection
import com.taltalia.eye.device.config.model.DeviceManageVariates
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.listener.impl.OrientationEventListenerImpl
import com.taltalia.eye.publico.util.BarUtils
import com.taltalia.eye.publico.util.SDCardUtils
import com.taltalia.qvlib.util.LogUtil
import com.taltalia.qvlib.util.ScreenUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File

class DeviceSmartMotionAlarmRegionSettingActivity : BaseDeviceVMActivity<ActivityDeviceSmartMotionAlarmRegionBinding>() {

    private val viewModel by viewModel<DeviceAlarmRegionViewModel>()
    /**
     * Defaults only; initData replaces both with the stored region's dimensions before the grid is
     * built.
     */
    private var rowNum = 18 // 行数
    private var colNum = 22 // 列数
    /**
     * Set on the first save tap during playback and never cleared; it is returned as "isSave" with
     * result code 214 by the title bar back and by hardware back in portrait.
     */
    private var isSave = false

    private var channelId = "1" // 通道ID
    private var deviceType = ""

    private var orientationEventListener: OrientationEventListenerImpl? = null
    private val statusBarHeight = BarUtils.getStatusBarHeight()

    /**
     * Mirrors playState and is true only for PLAY_STATE_PLAYING; save taps and select or unselect
     * checks do nothing while it is false.
     */
    private var isPlaying = false

    private var uId:String?=null

    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel

    override fun getViewBinding(): ActivityDeviceSmartMotionAlarmRegionBinding =
        ActivityDeviceSmartMotionAlarmRegionBinding.inflate(layoutInflater)

    override fun initData() {

        val arrays: Array<String>
        if (!TextUtils.isEmpty(deviceType)) {
            // On this branch the !! throws if alarmConfig, its region or the row and column counts
            // are null.
            rowNum = DeviceManageVariates.alarmConfig?.region?.rowNum!!
            colNum = DeviceManageVariates.alarmConfig?.region?.colNum!!
            // Each IntArray row is joined into a digit string through convert, so both branches
            // give the same Array<String> shape.
            arrays = DeviceManageVariates.alarmConfig?.region?.data?.let { convert(it) }!!.toTypedArray()
        } else {
            rowNum = DeviceAlarmMotionDetection.qvAlarmMotionDetectionVInfo!!.regionRowNum
            colNum = DeviceAlarmMotionDetection.qvAlarmMotionDetectionVInfo!!.regionColNum
            arrays = DeviceAlarmMotionDetection.qvAlarmMotionDetectionVInfo!!.regionDataList.toTypedArray()
        }

        viewModel.initData(binding.msvMain, channelId )

        // Each row string is split into one-character cells; for example, row "0110" with colNum 4
        // gives "0","1","1","0". Each of the first rowNum rows must have at least colNum
        // characters, or indexing throws.
        val regionRows = Array(rowNum) { i ->
            Array(colNum) { j ->
                arrays[i].toCharArray()[j].toString()
            }
        }
        binding.rsvMain.setData(regionRows)
        // Passes the current orientation; showOrHideFullScreenView passes the matching flag again
        // after each rotation.
        binding.rsvMain.onTouch(ScreenUtil.isLandscape())
    }

    /**
     * 初始化缩略图
     */
    private fun initBgcView() {
        uId = intent.getStringExtra("intent_device_uid")
        // channelId falls back to "1" and deviceType to the empty string, which selects the
        // qvAlarmMotionDetectionVInfo branch everywhere below.
        channelId = intent.getStringExtra("push_channel_id") ?: "1"
        deviceType = intent.getStringExtra("intent_device_type") ?: ""
        // The thumbnail file is looked up by "<uid>_<channel>", so a missing uid still produces a
        // key containing "null".
        val filePath = SDCardUtils.getSdCardThumbnailPath("""${uId}_$channelId""")
        if (File(filePath).exists()) {
            // Memory and disk caching are both skipped, so a thumbnail rewritten at the same path
            // is read fresh rather than served from Glide's cache.
            Glide.with(mContext)
                .load(filePath)
                .error(com.taltalia.core.R.color.grey)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(binding.ivImage)
        } else {
            binding.ivImage.setBackgroundColor(Color.GRAY)
            binding.ivImage.scaleType = ImageView.ScaleType.FIT_XY
        }
    }

    /**
     * Joins each row's ints with no separator; for example, [[0,1],[1,1]] becomes ["01","11"].
     */
    fun convert(array: Array<IntArray>) = array.map { it.joinToString("") }

    override fun initView(savedInstanceState: Bundle?) {
        initBgcView()
        setTitlebar(getString(R.string.K9489_Alarm_AreaSet), R.drawable.publico_selector_btn_back) {
            val intent = Intent()
            intent.putExtra("isSave", isSave)
            // Result code 214 with isSave tells the caller whether a save was attempted before
            // leaving.
            setResult(214, intent)
            finish()
        }
        setRightImageButtonVisible(false)

        // 横竖屏切换监听器
        orientationEventListener = OrientationEventListenerImpl(this)
        // The listener rotates the screen; orientation changes then arrive through
        // onConfigurationChanged.
        orientationEventListener?.setAutoRotateEnable(true)

        binding.ivPlay.setOnClickListener {
            viewModel.play(true)
        }
        // ivEditH (shown in portrait) forces landscape, and ivBack in the landscape panel forces
        // portrait again.
        binding.ivEditH.setOnClickListener {
            orientationEventListener?.setPortrait(false)
        }
        binding.ivBack.setOnClickListener {
            orientationEventListener?.setPortrait(true)
        }
        binding.ivSave.setOnClickListener {
            /**
             * 进行数据保存
             */
            if (!isPlaying) return@setOnClickListener
            isSave = true
            // One builder is reused across rows and cleared before each row, so every list entry
            // holds exactly one row's characters.
            val builder = StringBuilder()
            val list = arrayListOf<String>()
            binding.rsvMain.data.forEach {
                builder.clear()
                it.forEach { char ->
                    builder.append(char)
                }
                list.add(builder.toString())
            }
            if (!TextUtils.isEmpty(deviceType)) {
                DeviceManageVariates.alarmConfig?.region?.apply {
                    // Each character is parsed back to an int; for example, "0110" becomes
                    // [0,1,1,0]. Any non-digit cell throws NumberFormatException.
                    data = list.map { binaryString ->
                        binaryString.map { char -> char.toString().toInt() }.toIntArray()
                    }.toTypedArray()
                }
                // The IntArray rows just stored are sent on, so the holder and the request carry
                // the same data.
                DeviceManageVariates.alarmConfig?.region?.data?.let {
                    viewModel.save(it)
                }
            } else {
                // The string rows are stored as built; the request goes out only if the holder is
                // non-null.
                DeviceAlarmMotionDetection.qvAlarmMotionDetectionVInfo?.regionDataList = list
                DeviceAlarmMotionDetection.qvAlarmMotionDetectionVInfo?.let {
                    viewModel.saveAlarmMotionDetectionContentSupportMutex(it)
                }
            }
        }
        // Checking a button while not playing leaves rsvMain's select mode unchanged even though
        // the radio selection moves.
        binding.rgGroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rb_select -> {
                    if (!isPlaying) return@setOnCheckedChangeListener
                    binding.rsvMain.setAdjustSelect(true)
                }

                R.id.rb_unselect -> {
                    if (!isPlaying) return@setOnCheckedChangeListener
                    binding.rsvMain.setAdjustSelect(false)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Preview starts each time the activity becomes visible and is stopped in onStop.
        viewModel.play(true)
    }

    override fun onStop() {
        super.onStop()
        viewModel.play(false)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LogUtil.i("newConfig:" + newConfig.orientation)
        // Landscape enters the full-screen layout; any other orientation restores the portrait
        // layout.
        showOrHideFullScreenView(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // In landscape, back returns to portrait instead of leaving; returning true consumes
            // the key in both cases.
            if (ScreenUtil.isLandscape()) {
                orientationEventListener?.setPortrait(true)
            } else {
                val intent = Intent()
                intent.putExtra("isSave", isSave)
                setResult(214, intent)
                finish()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    fun showOrHideFullScreenView(isFullScreen: Boolean) {
        val layoutParams: LinearLayout.LayoutParams
        if (isFullScreen) {
            binding.rsvMain.onTouch(true)

            // Landscape hides the title bar and shows the right panel. clLeft takes the remaining
            // width through weight 1, with a start margin equal to the status bar height.
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            binding.clRight.visibility = View.VISIBLE
            binding.ivEditH.visibility = View.GONE
            binding.publicoTitlebar.root.visibility = View.GONE
            layoutParams =
                LinearLayout.LayoutParams(
                    0,
                    LinearLayout.LayoutParams.MATCH_PARENT
                )
            layoutParams.weight = 1.0f
            layoutParams.marginStart = statusBarHeight
        } else {
            binding.rsvMain.onTouch(false)
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            binding.clRight.visibility = View.GONE
            binding.ivEditH.visibility = View.VISIBLE
            binding.publicoTitlebar.root.visibility = View.VISIBLE
            // Portrait gives clLeft the full width and a fixed height of 260dp.
            layoutParams =
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    ScreenUtil.dip2px(mContext, 260f)
                )
            layoutParams.marginStart = 0
        }
        binding.clLeft.layoutParams = layoutParams
        // The same wrap_content frame params are applied to both the preview and the region view,
        // so they size alike.
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT
        )
        // The grid is rebuilt from the stored region rows after clearData. Cells edited
        // but not yet written there by save are replaced.
        val arrays: Array<String> = if (!TextUtils.isEmpty(deviceType)) {
            // The !! throws on this branch if the config, region or data is null.
            DeviceManageVariates.alarmConfig?.region?.data?.let { convert(it) }!!.toTypedArray()
        } else {
            DeviceAlarmMotionDetection.qvAlarmMotionDetectionVInfo!!.regionDataList.toTypedArray()
        }

        // Uses the rowNum and colNum set in initData, so the stored rows must still match those
        // dimensions.
        val regionRows = Array(rowNum) { i ->
            Array(colNum) { j ->
                arrays[i].toCharArray()[j].toString()
            }
        }
        binding.msvMain.layoutParams = params
        binding.rsvMain.layoutParams = params
        binding.rsvMain.clearData()
        binding.rsvMain.setData(regionRows)
    }

    override fun startObserve(): KtxBaseViewModel {
        // Maps each playback state to the visibility of the loader, the play button and the
        // thumbnail; the thumbnail is hidden only once playback starts and is never shown again
        // here.
        viewModel.playState.observe(this) {
            binding.run {
                when(it){
                    DeviceAlarmRegionViewModel.PLAY_STATE_LOADING->{
                        pbLoad.visibility = View.VISIBLE
                        ivPlay.visibility = View.GONE
                        isPlaying = false
                    }
                    DeviceAlarmRegionViewModel.PLAY_STATE_STOP->{
                        ivPlay.visibility = View.VISIBLE
                        pbLoad.visibility = View.GONE
                        isPlaying = false
                    }

                    DeviceAlarmRegionViewModel.PLAY_STATE_PLAYING->{
                        isPlaying = true
                        ivPlay.visibility = View.GONE
                        pbLoad.visibility = View.GONE
                        ivImage.visibility = View.GONE
                    }

                    else ->{
                        // Unknown states block editing but leave the current views as they are.
                        isPlaying = false
                    }
                }
                // 加载中和出错时隐藏区域视图
                rsvMain.visibility = if (it == DeviceAlarmRegionViewModel.PLAY_STATE_LOADING || it == DeviceAlarmRegionViewModel.PLAY_STATE_STOP) View.GONE else View.VISIBLE
            }
        }

        // Maps preview codes to status text. -100 and 4 hide the label, -101 leaves it visible and
        // empty, 5 and 6 keep the previous text, and any unlisted code shows the connection-failed
        // text.
        viewModel.previewState.observe(this) {
            binding.run {
                tvStatus.visibility = View.VISIBLE
                when (it) {
                    -101 -> tvStatus.text = ""
                    -100 -> {
                        tvStatus.text = ""
                        tvStatus.visibility = View.GONE
                    }
                    2 -> tvStatus.text =getString(R.string.key_connecting)// "连接中"
                    3 -> tvStatus.text =
                        getString(R.string.key_media_connectdevicefail)//"连接失败"
                    4 -> tvStatus.visibility = View.GONE
                    5, 6 -> {}
                    19 ->
                        tvStatus.text = getString(R.string.key_buffering)//"播放缓冲中.."
                    101 -> tvStatus.text =getString(R.string.key_device_offline)//"离线"
                    102 ->tvStatus.text = getString(R.string.key_device_offline)
                    103 -> tvStatus.text = getString(R.string.taltalia_key_devicebusy)//"设备繁忙"
                    -37 ->
                        tvStatus.text = getString(R.string.key_preview_status_camera_close)//"摄像头已关"
                    104 ->
                        tvStatus.text = getString(R.string.key_connect_timeout)

                    else -> tvStatus.text = getString(R.string.key_media_connectdevicefail)//"连接失败..."
                }
            }
        }

        viewModel.saveState.observe(this) {
            // A successful save returns to portrait; if that changes the orientation,
            // onConfigurationChanged reloads the grid from the holder that now holds the saved
            // rows.
            if (it) orientationEventListener?.setPortrait(true)
        }
        // The activity's view model is returned as the base view model, so the base class gets the
        // same instance whose states are observed above.
        return viewModel
    }
}
