/*
 * Lets the user view and edit a single line-crossing alarm rule per sub-area over a live preview,
 * and send the changed rule set to the device. The full rule set arrives in an intent extra and is
 * edited in place: the sub-area radio group picks an index, showAreaSetting draws that entry on
 * fpvMain, and the add, delete and mode buttons change the drawing or the entry. Saving converts
 * the drawn points to the 0..8192 server grid and sends the whole content through the view model.
 * Play-state updates from the view model show or hide the drawing and allow editing only while the
 * preview is playing. Leaving the screen returns result code 214 with an isSave flag.
 */
package com.taltalia.eye.device.config.ui.ktx.aiConfig.areaLineCrossing

import com.taltalia.common.base.setClickEvent
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.PointF
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.taltalia.core.ui.weight.ArrowLineView
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.ActivityDeviceAlarmAreaLinecrossingSettingBinding
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.areaSetting.SubListBean
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.listener.impl.OrientationEventListenerImpl
import com.taltalia.eye.publico.util.BarUtils
import com.taltalia.eye.publico.util.SDCardUtils
import com.taltalia.qvlib.util.LogUtil
import com.taltalia.qvlib.util.ScreenUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import com.taltalia.qvweb.device.bean.requset.AlarmSmartAreaLineCrossingContent
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File

class DeviceAlarmAreaSettingLinecrossingActivity : BaseDeviceVMActivity<ActivityDeviceAlarmAreaLinecrossingSettingBinding>() {
    private val viewModel : DeviceAlarmAreaSettingLinecrossingViewModel by viewModel()
    /**
     * Falls back to "1" when the intent carries no channel, and is also part of the thumbnail file
     * name.
     */
    private var channelId: String = "1"
    private var uId: String? = null
    private var deviceType : Int = 1
    /**
     * Index into sublist.subs of the sub-area being edited; the radio group and the "index" extra
     * set it to values 0 to 3.
     */
    private var currentSub: Int = 0
    private var sublist: SubListBean? = null
    /**
     * Edited in place by the mode, save and play-state handlers, then passed whole to
     * setDeviceSmartAreaLineCrossing on save.
     */
    var areaLineCrossingInfoContent: AlarmSmartAreaLineCrossingContent? = null
    private val statusBarHeight = BarUtils.getStatusBarHeight()
    internal var orientationEventListener: OrientationEventListenerImpl? = null
    private var points: MutableList<PointF> = mutableListOf()
    /**
     * Set by the playState observer; the add, delete and save buttons do nothing while it is
     * false.
     */
    private var isPlaying = false
    /**
     * Becomes true once a save is requested and is returned to the caller as the "isSave" extra.
     */
    private var isSave = false

    override fun getViewBinding() = ActivityDeviceAlarmAreaLinecrossingSettingBinding.inflate(layoutInflater)
    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel

    /**
     * Maps the drawing view's type to the server direction string: 1 gives "a2b", 2 gives "b2a", 3
     * gives "a-b", and any other value also gives "a-b".
     */
    fun appConvertServerDirectionStrings(type: Int): String {
        var direction = "a-b"
        if (3 == type) {
            direction = "a-b"
        } else if (1 == type) {
            direction = "a2b"
        } else if (2 == type) {
            direction = "b2a"
        }
        return direction
    }

    /**
     * Reverse of appConvertServerDirectionStrings: "a2b" gives 1, "b2a" gives 2, "a-b" gives 3,
     * and any other string gives 0.
     */
    fun showAppDirectionStrings(direction: String): Int {
        var type = 0
        if ("a-b" == direction) {
            type = 3
        } else if ("a2b" == direction) {
            type = 1
        } else if ("b2a" == direction) {
            type = 2
        }
        return type
    }

    // Server coordinates span 0..8192 on both axes
    private fun appToServerPoint(appPoint: PointF): PointF {
        // parentLayout's x and y are used as the app-side extent. For example, an app point x of
        // 100 with an extent of 400 gives 100 / 400 * 8192 = 2048. An extent of 0 makes the float
        // division produce Infinity or NaN.
        val screenX = binding.fpvMain.parentLayout.x
        val screenY = binding.fpvMain.parentLayout.y
        val x = appPoint.x / screenX * 8192
        val y = appPoint.y / screenY * 8192
        return PointF(x, y)
    }

    /**
     * Inverse of appToServerPoint. For example, server x 4096 with an extent of 800 gives 4096 *
     * 800 / 8192 = 400. Server (0,0) always maps to app (0,0).
     */
    private fun serverToAppPoint(serverPoint: PointF): PointF {
        val screenX = binding.fpvMain.parentLayout.x
        val screenY = binding.fpvMain.parentLayout.y
        val x = serverPoint.x * screenX / 8192
        val y = serverPoint.y * screenY / 8192
        return PointF(x, y)
    }

    override fun initData() {
        uId = intent.getStringExtra("intent_device_uid")
        channelId = intent.getStringExtra("push_channel_id") ?: "1"
        deviceType = intent.getIntExtra("intent_device_type", 1)
        // The incoming content is cast to the expected types; a missing extra gives null, and then
        // the handlers that use it do nothing.
        sublist = intent.getSerializableExtra("intent_alarm_area_setting") as SubListBean?
        areaLineCrossingInfoContent = intent.getSerializableExtra("intent_alarm_area_setting_info") as AlarmSmartAreaLineCrossingContent?
        viewModel.initData(binding.msvMain, channelId)
        // Shows the stored thumbnail as a backdrop until the live preview starts playing.
        initBgcView()
    }

    private fun initBgcView() {
        // The thumbnail is keyed by uid and channel joined with "_"; a null uId becomes the text
        // "null" in the key.
        val path = SDCardUtils.getSdCardThumbnailPath(uId + "_" + channelId)
        if (File(path).exists()) {
            // Skipping both the memory and the disk cache makes Glide read the file each time, so
            // a newer thumbnail written to the same path is shown.
            Glide.with(mContext).load(path)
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
     * Draws one sub-area's rule on fpvMain: the mode icon, the enabled state of add and delete,
     * and the line endpoints. It is called on resize, on radio change and when playback starts,
     * because the pixel positions depend on the view's current extent.
     */
    private fun showAreaSetting(info: AlarmSmartAreaLineCrossingContent.Sub) {
        binding.ivMode.setImageResource(
            when (info.direction) {
                "a2b" -> R.drawable.select_area_setting_a_to_b
                "a-b" -> R.drawable.select_area_setting_a_and_b
                "b2a" -> R.drawable.select_area_setting_b_to_a
                else -> R.drawable.select_area_setting_a_to_b
            }
        )
        binding.ivDelete.isEnabled = info.exist == 1
        binding.ivAdd.isEnabled = info.exist != 1
        points.clear()
        binding.ivDelete.isEnabled = info.exist == 1
        binding.ivAdd.isEnabled = info.exist != 1
        // A rule that does not exist is drawn as a line collapsed at the origin.
        var start = "0,0"
        var end = "0,0"
        if (info.exist == 1) {
            start = info.head
            end = info.tail
        }
        binding.fpvMain.isExit = info.exist == 1
        // head and tail must be "x,y" with numeric parts. A string without a comma throws an index
        // error, and a non-numeric part throws NumberFormatException.
        val startPoint = PointF(start.split(",")[0].toFloat(), start.split(",")[1].toFloat())
        val endPoint = PointF(end.split(",")[0].toFloat(), end.split(",")[1].toFloat())
        val startPointApp = serverToAppPoint(startPoint)
        val endPointApp = serverToAppPoint(endPoint)
        binding.fpvMain.setStartPoint(startPointApp.x, startPointApp.y)
        binding.fpvMain.setEndPoint(endPointApp.x, endPointApp.y)
        // An unknown direction string gives mode 0, while the icon above falls back to the a-to-b
        // drawable.
        binding.fpvMain.setMode(showAppDirectionStrings(info.direction))
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The back button returns the same result code 214 and isSave extra as the hardware back
        // key in portrait.
        setTitlebar(getString(R.string.K9489_Alarm_AreaSet), R.drawable.publico_selector_btn_back,
            listener = {
                val intent = Intent()
                intent.putExtra("isSave", isSave)
                setResult(214, intent)
                finish()
            })
        // Defaults to the second sub-area when the caller passes no "index".
        currentSub = intent.getIntExtra("index", 1)
        setRightImageButtonVisible(false)
        orientationEventListener = OrientationEventListenerImpl(this)
        orientationEventListener?.setAutoRotateEnable(true)
        // Redraws the current rule each time the drawing view changes size, such as after
        // rotation, so the pixel endpoints follow the new extent.
        binding.fpvMain.setOnSizeChangedListener(object : ArrowLineView.OnSizeChangedListener {
            override fun refreshView() {
                areaLineCrossingInfoContent?.let { showAreaSetting(it.sublist.subs[currentSub]) }
            }

        })
        // The radio is checked before the checked-change listener is set below, so this first
        // selection does not call showAreaSetting.
        when (currentSub) {
            0 -> {
                (binding.rgSublist.getChildAt(0) as RadioButton).isChecked = true
            }

            1 -> {
                (binding.rgSublist.getChildAt(1) as RadioButton).isChecked = true
            }

            2 -> {
                (binding.rgSublist.getChildAt(2) as RadioButton).isChecked = true
            }

            3 -> {
                (binding.rgSublist.getChildAt(3) as RadioButton).isChecked = true
            }

            else -> {
                (binding.rgSublist.getChildAt(0) as RadioButton).isChecked = true
            }
        }

        with(binding) {
            // Play restarts the preview, while back and edit switch the screen to portrait and
            // landscape. ivSave is also given its own click listener further down.
            setClickEvent(ivEditH, ivPlay, ivBack, ivSave) {
                if (it == ivPlay)
                    viewModel.play(true)
                else if (it == ivBack) {
                    orientationEventListener?.setPortrait(true)
                } else if (it == ivEditH) {
                    orientationEventListener?.setPortrait(false)
                }
            }
            // Each radio button sets the index first and then redraws from that entry. Any unsaved
            // drawing on the previous sub-area is discarded.
            rgSublist.setOnCheckedChangeListener { _, id ->
                when (id) {
                    R.id.rb_sub1 -> {
                        currentSub = 0
                        areaLineCrossingInfoContent?.let { showAreaSetting(it.sublist.subs[0]) }
                    }

                    R.id.rb_sub2 -> {
                        currentSub = 1
                        areaLineCrossingInfoContent?.let { showAreaSetting(it.sublist.subs[1]) }
                    }

                    R.id.rb_sub3 -> {
                        currentSub = 2
                        areaLineCrossingInfoContent?.let { showAreaSetting(it.sublist.subs[2]) }
                    }

                    R.id.rb_sub4 -> {
                        currentSub = 3
                        areaLineCrossingInfoContent?.let { showAreaSetting(it.sublist.subs[3]) }
                    }
                }
            }
            // Creates a default vertical line centred in the view. For example, an 800 x 400
            // extent puts the end at (400,100) and the start at (400,300), a quarter height above
            // and below the centre.
            ivAdd.setOnClickListener {
                if (!isPlaying) return@setOnClickListener
                val screenX = binding.fpvMain.parentLayout.x
                val screenY = binding.fpvMain.parentLayout.y
                binding.fpvMain.isExit = true
                val endPoint = PointF(screenX / 2, screenY / 2 - screenY / 4)
                val startPoint = PointF(screenX / 2, screenY / 2 + screenY / 4)
                binding.fpvMain.setEndPoint(endPoint.x, endPoint.y)
                binding.fpvMain.setStartPoint(startPoint.x, startPoint.y)
                binding.ivDelete.isEnabled = true
                binding.ivAdd.isEnabled = false
            }
            // Collapses both endpoints to the origin, which is how a rule with no line is drawn,
            // and marks the line as absent.
            ivDelete.setOnClickListener {
                if (!isPlaying) return@setOnClickListener
                binding.fpvMain.isExit = false
                val startPointApp = serverToAppPoint(PointF(0f, 0f))
                val endPointApp = serverToAppPoint(PointF(0f, 0f))
                binding.fpvMain.setStartPoint(startPointApp.x, startPointApp.y)
                binding.fpvMain.setEndPoint(endPointApp.x, endPointApp.y)
                binding.ivDelete.isEnabled = false
                binding.ivAdd.isEnabled = true
            }
            // Writes the drawn line into the selected entry of the shared content and sends the
            // whole content, so every sub-area's current values go out together.
            ivSave.setOnClickListener {
                if (!isPlaying) return@setOnClickListener
                isSave = true
                // pointList is read as start at index 0 and end at index 1, the same order used by
                // setStartPoint and setEndPoint.
                val points = binding.fpvMain.pointList
                val startApp = points[0]
                val endApp = points[1]
                val startServer = appToServerPoint(startApp)
                val endServer = appToServerPoint(endApp)
                val sub = areaLineCrossingInfoContent?.sublist?.subs?.get(currentSub)
                sub?.exist = if (binding.fpvMain.isExit) 1 else 0
                // Coordinates are truncated to integers. For example, an app start of (400,300)
                // with an 800 x 400 extent becomes "4096,6144".
                if (sub?.exist == 1) {
                    sub?.head = "${startServer.x.toInt()},${startServer.y.toInt()}"
                    sub?.tail = "${endServer.x.toInt()},${endServer.y.toInt()}"
                } else {
                    sub?.head = "0,0"
                    sub?.tail = "0,0"
                }
                // The direction is taken from the view's type, so a mode change made with ivMode
                // is saved through the view.
                sub?.direction = appConvertServerDirectionStrings(binding.fpvMain.type)
                areaLineCrossingInfoContent?.let {
                    viewModel.setDeviceSmartAreaLineCrossing(channelId, it)
                }
            }
            // Cycles the direction a2b → b2a → a-b → a2b, updating the icon, the view mode and the
            // content entry together. It is not gated on playback, and the change stays in the
            // content without a save. An unknown direction only changes the icon.
            ivMode.setOnClickListener {
                val direction = areaLineCrossingInfoContent?.sublist?.subs?.get(currentSub)?.direction
                when(direction){
                    "a2b"->{
                        ivMode.setImageResource(R.drawable.select_area_setting_b_to_a)
                        binding.fpvMain.setMode(2)
                        areaLineCrossingInfoContent?.sublist?.subs?.get(currentSub)?.direction = "b2a"
                    }
                    "b2a"->{
                        ivMode.setImageResource(R.drawable.select_area_setting_a_and_b)
                        binding.fpvMain.setMode(3)
                        areaLineCrossingInfoContent?.sublist?.subs?.get(currentSub)?.direction = "a-b"
                    }
                    "a-b"->{
                        ivMode.setImageResource(R.drawable.select_area_setting_a_to_b)
                        binding.fpvMain.setMode(1)
                        areaLineCrossingInfoContent?.sublist?.subs?.get(currentSub)?.direction = "a2b"
                    }
                    else ->{
                        ivMode.setImageResource(R.drawable.select_area_setting_a_and_b)
                    }
                }
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LogUtil.i("newConfig:" + newConfig.orientation)
        // Landscape is treated as full screen and portrait as the normal layout.
        showOrHideFullScreenView(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
    }

    /**
     * In full screen, the sub-area list and title bar are hidden, the right-hand controls are
     * shown, dragging is enabled, and the left panel fills the row by weight, offset by the status
     * bar height. In portrait, these are reversed and the panel height is fixed at 260dp.
     */
    fun showOrHideFullScreenView(isFullScreen: Boolean) {
        val leftParams: LinearLayout.LayoutParams
        if (isFullScreen ){
            binding.llSublist.visibility = View.GONE
            binding.fpvMain.setIsCanScroll(true)
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            binding.clRight.visibility = View.VISIBLE
            binding.ivEditH.visibility = View.GONE
            binding.publicoTitlebar.root.visibility = View.GONE
            leftParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT)
            leftParams.weight = 1f
            leftParams.marginStart = statusBarHeight
        }else {
            binding.fpvMain.setIsCanScroll(false)
            binding.llSublist.visibility = View.VISIBLE
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            binding.clRight.visibility = View.GONE
            binding.ivEditH.visibility = View.VISIBLE
            binding.publicoTitlebar.root.visibility = View.VISIBLE
            leftParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtil.dip2px(mContext, 260f))
            leftParams.marginStart = 0
        }
        binding.clLeft.layoutParams = leftParams
        // One shared wrap-content LayoutParams instance is assigned to both the preview and the
        // drawing view.
        val leftFparams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.msvMain.layoutParams = leftFparams
        binding.fpvMain.layoutParams = leftFparams
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // In landscape, back only returns to portrait; in portrait it finishes with the result.
        // Either way the key is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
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

    override fun onStart() {
        super.onStart()
        // Starts the preview each time the screen becomes visible, and onStop stops it, so
        // playback follows the activity's visibility.
        viewModel.play(true)
    }

    override fun onStop() {
        super.onStop()
        viewModel.play(false)
    }

    override fun startObserve(): KtxBaseViewModel = viewModel.apply {
        // Stop and loading hide the drawing and block editing. Playing hides the thumbnail and
        // redraws the current rule. Any other state allows editing and leaves the drawing visible.
        playState.observe(this@DeviceAlarmAreaSettingLinecrossingActivity) {
            var visibility: Int = View.VISIBLE
            if (it == DeviceAlarmAreaSettingLinecrossingViewModel.PLAY_STATE_STOP) {
                binding.ivPlay.visibility = View.VISIBLE
                binding.pbLoad.visibility = View.GONE
                isPlaying = false
                visibility = View.GONE
            } else if (it == DeviceAlarmAreaSettingLinecrossingViewModel.PLAY_STATE_LOADING) {
                binding.ivPlay.visibility = View.GONE
                binding.pbLoad.visibility = View.VISIBLE
                isPlaying = false
                visibility = View.GONE
            } else if (it == DeviceAlarmAreaSettingLinecrossingViewModel.PLAY_STATE_PLAYING) {
                binding.ivPlay.visibility = View.GONE
                binding.pbLoad.visibility = View.GONE
                isPlaying = true
                binding.ivImage.visibility = View.GONE
                areaLineCrossingInfoContent?.let { showAreaSetting(it.sublist.subs[currentSub]) }
            } else {
                isPlaying = true
            }
            binding.fpvMain.visibility = visibility
        }
        // Each known code shows a string resource. Codes 5 and 6 keep the previous text, -101
        // clears the text but keeps the label visible, -100 clears and hides it, and unlisted
        // codes show the connect-fail text.
        previewState.observe(this@DeviceAlarmAreaSettingLinecrossingActivity) {
            with(binding.tvStatus) {
                visibility = View.VISIBLE
                when (it) {
                    2 -> {
                        setText(R.string.key_connecting)
                    }
                    3 -> {
                        setText(R.string.key_media_connectdevicefail)
                    }
                    4 -> {
                        visibility = View.GONE
                    }
                    5, 6 -> {}
                    19 -> {
                        setText(R.string.key_buffering)
                    }
                    101 -> {
                        setText(R.string.key_device_offline)
                    }
                    102 -> {
                        setText(R.string.key_device_offline)
                    }
                    103 -> {
                        setText(R.string.taltalia_key_devicebusy)
                    }
                    -37 -> {
                        setText(R.string.key_preview_status_camera_close)
                    }
                    104 -> {
                        text = getString(R.string.key_connect_timeout)
                    }
                    -101 -> {
                        text = ""
                    }
                    -100 -> {
                        text = ""
                        visibility = View.GONE
                    }
                    else -> {
                        text = getString(R.string.key_media_connectdevicefail)
                    }
                }
            }
        }
        // A successful save returns the screen to portrait, and a failed one leaves the
        // orientation unchanged.
        saveState.observe(this@DeviceAlarmAreaSettingLinecrossingActivity) {
            if (it)
                orientationEventListener?.setPortrait(true)
        }
    }
}
