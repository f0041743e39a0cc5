/*
 * Lets the user mark an alarm detection region as a grid of cells over a live preview of one
 * device channel, then saves it. The grid's size and contents come from one of two shared holders,
 * chosen by whether the intent carried a device type: the integer-array region in
 * DeviceManageVariates.alarmConfig, or the row strings in DeviceAlarmMotionDetection's info
 * object. initView reads the intent extras and wires the buttons, initData turns the chosen source
 * into a string grid for rsvMain, and the save button turns the grid back into that same source's
 * format. The view model's LiveData drive the play and loading indicators, the status text and the
 * save message, and orientation changes switch between a full-screen and a portrait layout.
 */
package com.taltalia.eye.device.config.ui.ktx.alarmSetting.regionSetting

import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.ActivityDeviceAlarmRegionBinding
import com.taltalia.eye.device.config.model.DeviceAlarmMotionDetection
import com.taltalia.eye.device.config.model.DeviceManageVariates
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.listener.impl.OrientationEventListenerImpl
import com.taltalia.eye.publico.util.BarUtils
import com.taltalia.eye.publico.util.SDCardUtils
import com.taltalia.qvlib.util.ScreenUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File

@Route(path = "/deviceConfig/AlarmRegionSetting")
class DeviceAlarmRegionSettingActivity : BaseDeviceVMActivity<ActivityDeviceAlarmRegionBinding>() {
    private val viewModel: DeviceAlarmRegionViewModel by viewModel()
    private var uId: String? = null
    private var orientationEventListener: OrientationEventListenerImpl? = null
    /**
     * Defaults of 18 rows by 22 columns; initData overwrites both from the chosen source before it
     * builds the grid.
     */
    private var rowNum = 18
    private var colNum = 22
    /**
     * Falls back to "1" when the intent has no push_channel_id; it keys both the preview channel
     * and the thumbnail file.
     */
    private var channelId = "1"
    /**
     * An empty value selects the motion detection holder in both initData and the save handler.
     */
    private var deviceType = ""
    /**
     * Read once when the activity is constructed and used as the start margin in landscape.
     */
    private val statusBarHeight = BarUtils.getStatusBarHeight()

    override fun initView(savedInstanceState: Bundle?) {
        // Created before initBgcView runs, because initBgcView calls setPortrait on it.
        orientationEventListener = OrientationEventListenerImpl(this)
        orientationEventListener?.setAutoRotateEnable(true)
        // Sets deviceType from the intent, so the save handler and initData can branch on it.
        initBgcView()
        with(binding) {
            ivPlay.setOnClickListener { viewModel.play(true) }
            ivBack.setOnClickListener { finish() }
            ivSave.setOnClickListener {
                // Each grid row becomes one string of its cell digits
                val sb = StringBuilder()
                val regionList = arrayListOf<String>()
                // getData yields the grid's rows of cell strings, so a row of "1","0","1" becomes
                // the string "101".
                for (col in binding.rsvMain.getData()) {
                    sb.clear()
                    for (k in col) {
                        sb.append(k)
                    }
                    regionList.add(sb.toString())
                }
                if (!TextUtils.isEmpty(deviceType)) {
                    // The let on region only makes regionData null when region is null; its lambda
                    // ignores the region itself. Each character becomes one Int, so "101" gives
                    // [1,0,1], and every cell must be a single decimal digit.
                    val regionData = DeviceManageVariates.alarmConfig?.region?.let { _ ->
                        val array = regionList.map { str ->
                            str.map { it.toString().toInt() }.toIntArray()
                        }.toTypedArray()

                        array
                    }
                    // Nothing is saved and no message is shown when alarmConfig or its region is
                    // null.
                    if (DeviceManageVariates.alarmConfig != null) {
                        regionData?.let { viewModel.save(it) }
                    }
                } else {
                    // Without a device type, the row strings are written into the shared info
                    // object and the whole object is saved. Nothing happens when that object is
                    // null.
                    val qvAlarmMotionDetectionVInfo =
                        DeviceAlarmMotionDetection.qvAlarmMotionDetectionVInfo
                    qvAlarmMotionDetectionVInfo?.regionDataList = regionList
                    qvAlarmMotionDetectionVInfo?.let {
                        viewModel.saveAlarmMotionDetectionContentSupportMutex(it)
                    }
                }
            }
            // Switches whether touches on the grid mark cells as selected or as unselected.
            rgGroup.setOnCheckedChangeListener { _, checkedId ->
                if (checkedId == R.id.rb_select)
                    binding.rsvMain.setAdjustSelect(true)
                else if (checkedId == R.id.rb_unselect)
                    binding.rsvMain.setAdjustSelect(false)
            }
        }
    }

    /**
     * Does the reverse of the save conversion by joining each row's digits with no separator, so
     * [1,0,1] becomes "101".
     */
    fun convert(array: Array<IntArray>): List<String> =
        array.map { it.joinToString("") }

    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel

    override fun initData() {
        val regionList: List<String>
        // Uses the same deviceType test as the save handler, so the grid is loaded from and saved
        // to the same holder.
        if (!TextUtils.isEmpty(deviceType)) {
            rowNum = DeviceManageVariates.alarmConfig?.region?.rowNum!!
            colNum = DeviceManageVariates.alarmConfig?.region?.colNum!!
            regionList =
                DeviceManageVariates.alarmConfig?.region?.data?.let { convert(it) }!!
        } else {
            rowNum =
                DeviceAlarmMotionDetection.qvAlarmMotionDetectionVInfo!!.regionRowNum
            colNum =
                DeviceAlarmMotionDetection.qvAlarmMotionDetectionVInfo!!.regionColNum
            regionList =
                DeviceAlarmMotionDetection.qvAlarmMotionDetectionVInfo!!.regionDataList
        }

        viewModel.initData(binding.msvMain, channelId)
        val rowStr = regionList.toTypedArray()
        // The grid is sized by rowNum × colNum, not by the strings. Cell [i][j] is the j-th
        // character of row string i, so there must be at least rowNum rows of at least colNum
        // characters each. For example, rowNum 2, colNum 3 and ["101","010"] give
        // [["1","0","1"],["0","1","0"]].
        val region = Array(rowNum) {
            Array(colNum) { "" }
        }
        for (i in region.indices) {
            for (j in region[i].indices) {
                region[i][j] = rowStr[i].toCharArray()[j].toString()
            }
        }
        binding.rsvMain.data = region
    }

    override fun getViewBinding(): ActivityDeviceAlarmRegionBinding {
        return ActivityDeviceAlarmRegionBinding.inflate(layoutInflater)
    }

    private fun initBgcView() {
        uId = intent.getStringExtra("intent_device_uid")
        channelId = intent.getStringExtra("push_channel_id") ?: "1"
        deviceType = intent.getStringExtra("intent_device_type") ?: ""
        // The thumbnail path is keyed by uid and channel joined with an underscore.
        val thumbnailPath = SDCardUtils.getSdCardThumbnailPath("${uId}_$channelId")
        if (File(thumbnailPath).exists()) {
            mContext.let {
                // Both the memory and disk caches are skipped, so a newer file written to the same
                // path is loaded again each time.
                Glide.with(it).load(thumbnailPath)
                    .error(com.taltalia.core.R.color.grey)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE).into(binding.ivImage)
            }
        } else {
            // Without a saved thumbnail, a plain grey fill stands in behind the grid.
            binding.ivImage.setBackgroundColor(Color.GRAY)
            binding.ivImage.scaleType = ImageView.ScaleType.FIT_XY
        }
        orientationEventListener?.setPortrait(false)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Landscape selects the full-screen layout, and any other orientation selects the portrait
        // layout.
        showOrHideFullScreenView(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
    }

    override fun onDestroy() {
        super.onDestroy()
        orientationEventListener?.disable()
    }

    override fun onStart() {
        super.onStart()
        // Preview runs only while the activity is visible; onStop stops it.
        viewModel.play(true)
    }

    override fun onStop() {
        super.onStop()
        viewModel.play(false)
    }

    /**
     * Landscape gives clLeft zero width with weight 9, full height and a start margin of the
     * status bar height, and enables touch on the grid. Portrait gives it full width and 260dp
     * height with no margin, and disables touch. Both cases reset the media and region views to
     * wrap content.
     */
    fun showOrHideFullScreenView(isVisible: Boolean) {
        val params: LinearLayout.LayoutParams
        if (isVisible) {
            binding.rsvMain.onTouch(true)
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            params = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT)
            params.marginStart = statusBarHeight
            params.weight = 9f
        } else {
            binding.rsvMain.onTouch(false)
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                ScreenUtil.dip2px(mContext, 260f)
            )
            params.marginStart = 0
        }
        binding.clLeft.layoutParams = params
        val mediaParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        binding.msvMain.layoutParams = mediaParams
        binding.rsvMain.layoutParams = mediaParams
    }

    override fun startObserve(): KtxBaseViewModel {
        // Stop and loading hide the region grid. Playing hides the thumbnail and leaves the grid
        // visible, as does any other state, because regionVisibility starts as VISIBLE.
        viewModel.playState.observe(this) { status ->
            binding.apply {
                var regionVisibility = View.VISIBLE
                when (status) {
                    DeviceAlarmRegionViewModel.PLAY_STATE_STOP -> {
                        this.ivPlay.visibility = View.VISIBLE
                        this.pbLoad.visibility = View.GONE
                        regionVisibility = View.GONE
                    }

                    DeviceAlarmRegionViewModel.PLAY_STATE_LOADING -> {
                        this.pbLoad.visibility = View.VISIBLE
                        this.ivPlay.visibility = View.GONE
                        regionVisibility = View.GONE
                    }

                    DeviceAlarmRegionViewModel.PLAY_STATE_PLAYING -> {
                        this.ivPlay.visibility = View.GONE
                        this.pbLoad.visibility = View.GONE
                        this.ivImage.visibility = View.GONE
                    }

                    else -> {}
                }
                this.rsvMain.visibility = regionVisibility
            }
        }

        viewModel.previewState.observe(this) {
            // The text view is made visible first, so only the codes that hide it (-100 and 4)
            // need to say so. -101 clears the text but stays visible, and 5 or 6 keep whatever
            // text was shown.
            binding.tvStatus.also { tv ->
                tv.visibility = View.VISIBLE
                when(it) {
                    -101 -> tv.text = ""
                    -100 -> {
                        tv.text = ""
                        tv.visibility = View.GONE
                    }
                    2 -> tv.setText(R.string.key_connecting)
                    3 -> tv.setText(R.string.key_media_connectdevicefail)
                    4 -> tv.visibility = View.GONE
                    5, 6 -> { }
                    19 -> tv.setText(R.string.key_buffering)
                    101, 102 -> tv.setText(R.string.key_device_offline)
                    103 -> tv.setText(R.string.taltalia_key_devicebusy)
                    -37 -> tv.setText(R.string.key_preview_status_camera_close)
                    104 -> {
                        val msg = getString(R.string.key_connect_timeout)
                        tv.text = msg
                    }

                    else -> {
                        // Any unlisted code shows the failure text with the code appended, so 7
                        // shows the failure message followed by ": 7".
                        val msg =
                            getString(R.string.key_media_connectdevicefail) + ": $it"
                        tv.text = msg
                    }
                }
            }
        }

        viewModel.saveState.observe(this) {
            // Only a successful save is reported; false shows nothing.
            if (it) {
                showMessage(R.string.taltalia_key_savesuccessfully)
            }
        }

        // Returns the same view model that getBaseViewModel returns.
        return viewModel
    }

}
