/*
 * Lets the user draw, edit and save up to four four-corner alarm areas over a device's live
 * preview, one area per sub-area tab. The launching intent supplies the device uid, the channel, a
 * deviceType of 3, 4 or 5 and a SubListBean. Its pointLists hold each area's exist flag and four
 * corners as "x,y" strings in a device range of 0 to SERVER_MAX_POINT. The view model's playState
 * sets isPlaying, which gates the add, delete and save buttons and shows the polygon view. Save
 * converts the drawn corners to device coordinates, copies all four areas into the info object for
 * that deviceType and passes it to the view model. Leaving returns RESULT_AREA_BACK with an isSave
 * flag, and turning to landscape switches to a full-screen editing layout.
 */
package com.taltalia.eye.device.config.ui.ktx.alarmSetting.areaSetting

import com.taltalia.common.base.setClickEvent
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.PointF
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.taltalia.core.ui.weight.FixedPolygonView
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.ActivityDeviceAlarmAreaSettingBinding
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.listener.impl.OrientationEventListenerImpl
import com.taltalia.eye.publico.util.BarUtils
import com.taltalia.eye.publico.util.SDCardUtils
import com.taltalia.qvlib.util.LogUtil
import com.taltalia.qvlib.util.ScreenUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import com.taltalia.qvweb.device.bean.requset.AlarmSmartAreaIntrusionInfoContent
import com.taltalia.qvweb.device.bean.requset.AlarmSmartAreaRegionEntranceInfoContent
import com.taltalia.qvweb.device.bean.requset.AlarmSmartAreaRegionExitInfoContent
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File

class DeviceAlarmAreaSettingActivity :
    BaseDeviceVMActivity<ActivityDeviceAlarmAreaSettingBinding>() {
    /**
     * Koin supplies this view model; it is returned from both getBaseViewModel and startObserve.
     */
    internal val viewModel by viewModel<DeviceAlarmAreaSettingViewModel>()
    private var uId: String? = null
    /**
     * Index 0..3 of the sub-area being edited; every redraw and save uses it to pick an entry of
     * sublist.pointLists.
     */
    private var currentSub = 0
    /**
     * initData fills only the field that matches deviceType and leaves the other two null; save
     * sends nothing when the matching one is null.
     */
    var areaIntrusionInfoContent: AlarmSmartAreaIntrusionInfoContent? = null
    var saveareaIntrusionInfoContent: AlarmSmartAreaIntrusionInfoContent? = null
    var alarmSmartAreaRegionExitInfoContent: AlarmSmartAreaRegionExitInfoContent? = null
    var alarmSmartAreaRegionEntranceInfoContent: AlarmSmartAreaRegionEntranceInfoContent? = null
    private var channelId = "1"
    private var deviceType = 1
    /**
     * Set only by the playState observer; add, delete and save ignore clicks while it is false.
     */
    private var isPlaying = false
    private var sublist: SubListBean? = null
    /**
     * Becomes true on any save click while playing, whatever the device replies, and is returned
     * in the "isSave" extra on both exit paths.
     */
    private var isSave = false

    /**
     * Read once when the activity is built and used as the left margin of the preview in
     * landscape.
     */
    private val statusBarHeight = BarUtils.getStatusBarHeight()
    var orientationEventListener: OrientationEventListenerImpl? = null
    /**
     * Working list of corners in app coordinates that is handed to fpvMain; add, delete and
     * showAreaSetting clear or replace it.
     */
    private var points: MutableList<PointF> = ArrayList()

    override fun getViewBinding() = ActivityDeviceAlarmAreaSettingBinding.inflate(layoutInflater)

    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel

    /**
     * Reads the launch extras before any handler relies on them; channelId falls back to "1" and
     * deviceType to 1 when the extra is absent.
     */
    override fun initData() {
        uId = intent.getStringExtra(KEY_UID)
        channelId = intent.getStringExtra(KEY_CHANNEL_ID) ?: "1"
        deviceType = intent.getIntExtra(KEY_DEVICE_TYPE, 1)
        // The cast is nullable, so a missing extra leaves sublist null, and every redraw and save
        // then does nothing; an extra of another class throws.
        sublist = intent.getSerializableExtra(KEY_ALARM_AREA_SETTING) as SubListBean?
        when(deviceType){
            3->{
                areaIntrusionInfoContent =
                    intent.getSerializableExtra(KEY_ALARM_AREA_SETTING_INFO) as AlarmSmartAreaIntrusionInfoContent?
            }
            4->{
                alarmSmartAreaRegionEntranceInfoContent =
                    intent.getSerializableExtra(KEY_ALARM_AREA_SETTING_INFO) as AlarmSmartAreaRegionEntranceInfoContent?
            }
            5->{
                alarmSmartAreaRegionExitInfoContent =
                    intent.getSerializableExtra(KEY_ALARM_AREA_SETTING_INFO) as AlarmSmartAreaRegionExitInfoContent?
            }

        }

        val msContainer = binding.msvMain
        viewModel.initData(msContainer, channelId)
        // Must come after the extras are read, because the thumbnail path is built from uId and
        // channelId.
        initBgcView()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The title bar's back button returns the same result as a back key press in portrait.
        setTitlebar(getString(R.string.K9489_Alarm_AreaSet), R.drawable.publico_selector_btn_back) {
            val intent = Intent()
            intent.putExtra("isSave", isSave)
            setResult(RESULT_AREA_BACK, intent)
            finish()
        }
        // Defaults to 1, the second tab, when the "index" extra is absent.
        currentSub = intent.getIntExtra("index", 1)
        setRightImageButtonVisible(false)
        // Auto-rotation stays on, and the edit and back buttons force an orientation through
        // setPortrait; onConfigurationChanged then swaps the layout.
        orientationEventListener = OrientationEventListenerImpl(this).apply {
            setAutoRotateEnable(true)
        }
        // Both point conversions read fpvMain.parentLayout, so when the view reports a size change
        // the current area is re-read from sublist and redrawn at the new scale.
        binding.fpvMain.setOnSizeChangedListener(object : FixedPolygonView.OnSizeChangedListener {
            override fun refreshView() {
                sublist?.apply {
                    showAreaSetting(pointLists[currentSub])
                }
            }
        })

        // Runs before the checked-change listener below is attached, so this first check does not
        // call showAreaSetting. The first drawing comes from a size change or from the PLAYING
        // state; indices outside 0..3 check the first button.
        when (currentSub) {
            0 -> (binding.rgSublist.getChildAt(0) as RadioButton).isChecked = true
            1 -> (binding.rgSublist.getChildAt(1) as RadioButton).isChecked = true
            2 -> (binding.rgSublist.getChildAt(2) as RadioButton).isChecked = true
            3 -> (binding.rgSublist.getChildAt(3) as RadioButton).isChecked = true
            else -> (binding.rgSublist.getChildAt(0) as RadioButton).isChecked = true
        }
        // ivSave has no branch here; its save handling is attached with setOnClickListener further
        // down.
        setClickEvent(binding.ivEditH, binding.ivPlay, binding.ivBack, binding.ivSave) { view ->
            when (view) {
                binding.ivEditH -> orientationEventListener?.setPortrait(false)
                binding.ivPlay -> viewModel.play(true)
                binding.ivBack -> orientationEventListener?.setPortrait(true)
            }
        }

        // Each tab sets currentSub and redraws that area from sublist. Edits on the tab being left
        // are not kept, because only save writes back into pointLists.
        binding.rgSublist.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rb_sub1 -> {
                    currentSub = 0
                    sublist?.apply { showAreaSetting(pointLists[0]) }
                }

                R.id.rb_sub2 -> {
                    currentSub = 1
                    sublist?.apply { showAreaSetting(pointLists[1]) }
                }

                R.id.rb_sub3 -> {
                    currentSub = 2
                    sublist?.apply { showAreaSetting(pointLists[2]) }
                }

                R.id.rb_sub4 -> {
                    currentSub = 3
                    sublist?.apply { showAreaSetting(pointLists[3]) }
                }
            }
        }
        // Builds a default rectangle centred on half of the parentLayout x and y, reaching a
        // quarter of each to either side. With x 800 and y 400 the corners are (200,100),
        // (600,100), (600,300) and (200,300), clockwise from top left. Afterwards only delete is
        // enabled, so each tab holds one area.
        binding.ivAdd.setOnClickListener {
            if (!isPlaying) return@setOnClickListener
            binding.fpvMain.setExit(true)
            // These parentLayout x and y values set the area bounds here and in both conversions,
            // so add, save and redraw all use one scale.
            val maxX: Float = binding.fpvMain.parentLayout.x
            val maxY: Float = binding.fpvMain.parentLayout.y
            points.clear()
            points.add(PointF(maxX / 2 - maxX / 4, maxY / 2 - maxY / 4))
            points.add(PointF(maxX / 2 + maxX / 4, maxY / 2 - maxY / 4))
            points.add(PointF(maxX / 2 + maxX / 4, maxY / 2 + maxY / 4))
            points.add(PointF(maxX / 2 - maxX / 4, maxY / 2 + maxY / 4))
            binding.fpvMain.setPoints(points)
            binding.ivDelete.isEnabled = true
            binding.ivAdd.isEnabled = false
        }
        // Marks the area absent and clears the drawing; the field is also replaced with a new
        // list, so fpvMain receives a fresh empty list.
        binding.ivDelete.setOnClickListener {
            if (!isPlaying) return@setOnClickListener
            binding.fpvMain.setExit(false)
            points.clear()
            points = ArrayList()
            binding.fpvMain.setPoints(points)
            binding.ivDelete.isEnabled = false
            binding.ivAdd.isEnabled = true
        }
        // Writes the current tab's result into sublist.pointLists, then copies all four tabs into
        // the info object for deviceType and sends it. Tabs saved earlier are sent again as
        // stored.
        binding.ivSave.setOnClickListener {
            if (!isPlaying) return@setOnClickListener
            isSave = true
            // Shadows the points field; this list is what fpvMain holds now, in app coordinates.
            val points = binding.fpvMain.getPoints()
            sublist?.apply {
                // isExit, set through setExit by add, delete and showAreaSetting, becomes the
                // stored exist flag.
                pointLists[currentSub]?.exist = if (binding.fpvMain.isExit) 1 else 0
                // A removed area is stored with exist 0 and "0,0" in all four corners.
                if (pointLists[currentSub]?.exist == 0) {
                    pointLists[currentSub].a = "0,0"
                    pointLists[currentSub].b = "0,0"
                    pointLists[currentSub].c = "0,0"
                    pointLists[currentSub].d = "0,0"
                } else {
                    // Expects at least four corners from fpvMain when the area exists. Each corner
                    // is scaled to the device range and cut to whole numbers: (200,100) with x 800
                    // and y 400 becomes "2048,2048".
                    val point0 = points[0]
                    val point1 = points[1]
                    val point2 = points[2]
                    val point3 = points[3]
                    var point: PointF
                    point = appToServerPoint(point0)
                    pointLists[currentSub].a = point.x.toInt().toString() + "," + point.y.toInt()
                    point = appToServerPoint(point1)
                    pointLists[currentSub].b = point.x.toInt().toString() + "," + point.y.toInt()
                    point = appToServerPoint(point2)
                    pointLists[currentSub].c = point.x.toInt().toString() + "," + point.y.toInt()
                    point = appToServerPoint(point3)
                    pointLists[currentSub].d = point.x.toInt().toString() + "," + point.y.toInt()
                }
                // Type 3 writes the corners into area.a to area.d, while types 4 and 5 write them
                // into positions 0..3 of area.pointlist.point. Any other type updates pointLists
                // only and sends nothing.
                when (deviceType) {
                    3 -> {
                        // Each ?. stops without effect, so a missing sublist or area leaves that
                        // field unchanged; subs is expected to hold four entries, one for each
                        // tab.
                        areaIntrusionInfoContent?.sublist?.subs?.get(0)?.exist = pointLists[0]?.exist
                        areaIntrusionInfoContent?.sublist?.subs?.get(0)?.area?.a = pointLists[0]?.a
                        areaIntrusionInfoContent?.sublist?.subs?.get(0)?.area?.b = pointLists[0]?.b
                        areaIntrusionInfoContent?.sublist?.subs?.get(0)?.area?.c = pointLists[0]?.c
                        areaIntrusionInfoContent?.sublist?.subs?.get(0)?.area?.d = pointLists[0]?.d

                        areaIntrusionInfoContent?.sublist?.subs?.get(1)?.exist = pointLists[1]?.exist
                        areaIntrusionInfoContent?.sublist?.subs?.get(1)?.area?.a = pointLists[1]?.a
                        areaIntrusionInfoContent?.sublist?.subs?.get(1)?.area?.b = pointLists[1]?.b
                        areaIntrusionInfoContent?.sublist?.subs?.get(1)?.area?.c = pointLists[1]?.c
                        areaIntrusionInfoContent?.sublist?.subs?.get(1)?.area?.d = pointLists[1]?.d

                        areaIntrusionInfoContent?.sublist?.subs?.get(2)?.exist = pointLists[2]?.exist
                        areaIntrusionInfoContent?.sublist?.subs?.get(2)?.area?.a = pointLists[2]?.a
                        areaIntrusionInfoContent?.sublist?.subs?.get(2)?.area?.b = pointLists[2]?.b
                        areaIntrusionInfoContent?.sublist?.subs?.get(2)?.area?.c = pointLists[2]?.c
                        areaIntrusionInfoContent?.sublist?.subs?.get(2)?.area?.d = pointLists[2]?.d


                        areaIntrusionInfoContent?.sublist?.subs?.get(3)?.exist = pointLists[3]?.exist
                        areaIntrusionInfoContent?.sublist?.subs?.get(3)?.area?.a = pointLists[3]?.a
                        areaIntrusionInfoContent?.sublist?.subs?.get(3)?.area?.b = pointLists[3]?.b
                        areaIntrusionInfoContent?.sublist?.subs?.get(3)?.area?.c = pointLists[3]?.c
                        areaIntrusionInfoContent?.sublist?.subs?.get(3)?.area?.d = pointLists[3]?.d

                        // run fires only when the content object exists; the view model's
                        // saveState reply then turns the screen back to portrait.
                        areaIntrusionInfoContent?.run {
                            viewModel.setDeviceSmartAreaIntrusion(
                                channelId,
                                this
                            )
                        }
                    }
                    4->{
                        alarmSmartAreaRegionEntranceInfoContent?.sublist?.subs?.get(0)?.exist = pointLists[0]?.exist
                        // set(index, value) replaces an existing slot, so the point list is
                        // expected to hold four entries already.
                        alarmSmartAreaRegionEntranceInfoContent?.sublist?.subs?.get(0)?.area?.pointlist?.point?.set(0,pointLists[0]?.a)
                        alarmSmartAreaRegionEntranceInfoContent?.sublist?.subs?.get(0)?.area?.pointlist?.point?.set(1,pointLists[0]?.b)
                        alarmSmartAreaRegionEntranceInfoContent?.sublist?.subs?.get(0)?.area?.pointlist?.point?.set(2,pointLists[0]?.c)
                        alarmSmartAreaRegionEntranceInfoContent?.sublist?.subs?.get(0)?.area?.pointlist?.point?.set(3,pointLists[0]?.d)

                        alarmSmartAreaRegionEntranceInfoContent?.sublist?.subs?.get(1)?.exist = pointLists[1]?.exist
                        alarmSmartAreaRegionEntranceInfoContent?.sublist?.subs?.get(1)?.area?.pointlist?.point?.set(0,pointLists[1]?.a)
                        alarmSmartAreaRegionEntranceInfoContent?.sublist?.subs?.get(1)?.area?.pointlist?.point?.set(1,pointLists[1]?.b)
                        alarmSmartAreaRegionEntranceInfoContent?.sublist?.subs?.get(1)?.area?.pointlist?.point?.set(2,pointLists[1]?.c)
                        alarmSmartAreaRegionEntranceInfoContent?.sublist?.subs?.get(1)?.area?.pointlist?.point?.set(3,pointLists[1]?.d)

                        alarmSmartAreaRegionEntranceInfoContent?.sublist?.subs?.get(2)?.exist = pointLists[2]?.exist
                        alarmSmartAreaRegionEntranceInfoContent?.sublist?.subs?.get(2)?.area?.pointlist?.point?.set(0,pointLists[2]?.a)
                        alarmSmartAreaRegionEntranceInfoContent?.sublist?.subs?.get(2)?.area?.pointlist?.point?.set(1,pointLists[2]?.b)
                        alarmSmartAreaRegionEntranceInfoContent?.sublist?.subs?.get(2)?.area?.pointlist?.point?.set(2,pointLists[2]?.c)
                        alarmSmartAreaRegionEntranceInfoContent?.sublist?.subs?.get(2)?.area?.pointlist?.point?.set(3,pointLists[2]?.d)


                        alarmSmartAreaRegionEntranceInfoContent?.sublist?.subs?.get(3)?.exist = pointLists[3]?.exist
                        alarmSmartAreaRegionEntranceInfoContent?.sublist?.subs?.get(3)?.area?.pointlist?.point?.set(0,pointLists[3]?.a)
                        alarmSmartAreaRegionEntranceInfoContent?.sublist?.subs?.get(3)?.area?.pointlist?.point?.set(1,pointLists[3]?.b)
                        alarmSmartAreaRegionEntranceInfoContent?.sublist?.subs?.get(3)?.area?.pointlist?.point?.set(2,pointLists[3]?.c)
                        alarmSmartAreaRegionEntranceInfoContent?.sublist?.subs?.get(3)?.area?.pointlist?.point?.set(3,pointLists[3]?.d)

                        alarmSmartAreaRegionEntranceInfoContent?.run {
                            viewModel.setDeviceSmartAreaRegionEntranceInfo(
                                channelId,
                                this
                            )
                        }
                    }
                    5->{
                        alarmSmartAreaRegionExitInfoContent?.sublist?.subs?.get(0)?.exist = pointLists[0]?.exist
                        alarmSmartAreaRegionExitInfoContent?.sublist?.subs?.get(0)?.area?.pointlist?.point?.set(0,pointLists[0]?.a)
                        alarmSmartAreaRegionExitInfoContent?.sublist?.subs?.get(0)?.area?.pointlist?.point?.set(1,pointLists[0]?.b)
                        alarmSmartAreaRegionExitInfoContent?.sublist?.subs?.get(0)?.area?.pointlist?.point?.set(2,pointLists[0]?.c)
                        alarmSmartAreaRegionExitInfoContent?.sublist?.subs?.get(0)?.area?.pointlist?.point?.set(3,pointLists[0]?.d)

                        alarmSmartAreaRegionExitInfoContent?.sublist?.subs?.get(1)?.exist = pointLists[1]?.exist
                        alarmSmartAreaRegionExitInfoContent?.sublist?.subs?.get(1)?.area?.pointlist?.point?.set(0,pointLists[1]?.a)
                        alarmSmartAreaRegionExitInfoContent?.sublist?.subs?.get(1)?.area?.pointlist?.point?.set(1,pointLists[1]?.b)
                        alarmSmartAreaRegionExitInfoContent?.sublist?.subs?.get(1)?.area?.pointlist?.point?.set(2,pointLists[1]?.c)
                        alarmSmartAreaRegionExitInfoContent?.sublist?.subs?.get(1)?.area?.pointlist?.point?.set(3,pointLists[1]?.d)

                        alarmSmartAreaRegionExitInfoContent?.sublist?.subs?.get(2)?.exist = pointLists[2]?.exist
                        alarmSmartAreaRegionExitInfoContent?.sublist?.subs?.get(2)?.area?.pointlist?.point?.set(0,pointLists[2]?.a)
                        alarmSmartAreaRegionExitInfoContent?.sublist?.subs?.get(2)?.area?.pointlist?.point?.set(1,pointLists[2]?.b)
                        alarmSmartAreaRegionExitInfoContent?.sublist?.subs?.get(2)?.area?.pointlist?.point?.set(2,pointLists[2]?.c)
                        alarmSmartAreaRegionExitInfoContent?.sublist?.subs?.get(2)?.area?.pointlist?.point?.set(3,pointLists[2]?.d)


                        alarmSmartAreaRegionExitInfoContent?.sublist?.subs?.get(3)?.exist = pointLists[3]?.exist
                        alarmSmartAreaRegionExitInfoContent?.sublist?.subs?.get(3)?.area?.pointlist?.point?.set(0,pointLists[3]?.a)
                        alarmSmartAreaRegionExitInfoContent?.sublist?.subs?.get(3)?.area?.pointlist?.point?.set(1,pointLists[3]?.b)
                        alarmSmartAreaRegionExitInfoContent?.sublist?.subs?.get(3)?.area?.pointlist?.point?.set(2,pointLists[3]?.c)
                        alarmSmartAreaRegionExitInfoContent?.sublist?.subs?.get(3)?.area?.pointlist?.point?.set(3,pointLists[3]?.d)
                        alarmSmartAreaRegionExitInfoContent?.run {
                            viewModel.setalarmSmartAreaRegionExitInfo(
                                channelId,
                                this
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * The layout follows the new orientation: landscape goes full screen, and any other
     * orientation restores the portrait layout.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LogUtil.i("newConfig:${newConfig.orientation}")
        showOrHideFullScreenView(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
    }

    /**
     * In landscape, back turns the screen to portrait and consumes the key. In portrait it sets
     * the result and finishes, then still passes the key to super.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (ScreenUtil.isLandscape()) {
                orientationEventListener?.apply {
                    setPortrait(true)
                }
                return true
            }else{
                val intent = Intent()
                intent.putExtra("isSave", isSave)
                setResult(RESULT_AREA_BACK, intent)
                finish()
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * The preview plays only while the activity is visible and stops in onStop, so playState gates
     * the area tools again after returning.
     */
    override fun onStart() {
        super.onStart()
        viewModel.play(true)
    }

    override fun onStop() {
        super.onStop()
        viewModel.play(false)
    }

    /**
     * Landscape hides the tab row and title bar, shows the right tool panel and turns on scrolling
     * in fpvMain. It lets clLeft fill the remaining width after a margin the height of the status
     * bar. Portrait undoes all of this and sets clLeft to full width and 260 dp tall.
     */
    fun showOrHideFullScreenView(fullScreen: Boolean) {
        lateinit var layoutParams: LinearLayout.LayoutParams
        if (fullScreen) {
            binding.llSublist.visibility = View.GONE
            binding.fpvMain.setIsCanScroll(true)
            window.apply {
                addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            }
            binding.clRight.visibility = View.VISIBLE
            binding.ivEditH.visibility = View.GONE
            binding.publicoTitlebar.root.visibility = View.GONE
            layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT).apply {
                weight = 1f
                marginStart = statusBarHeight
            }
        } else {
            binding.fpvMain.setIsCanScroll(false)
            binding.llSublist.visibility = View.VISIBLE
            window.apply {
                clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            }
            binding.clRight.visibility = View.GONE
            binding.ivEditH.visibility = View.VISIBLE
            binding.publicoTitlebar.root.visibility = View.VISIBLE
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenUtil.dip2px(mContext, 260f)
            ).apply {
                marginStart = 0
            }
        }
        binding.clLeft.layoutParams = layoutParams

        // One WRAP_CONTENT params object is given to both the video container and the polygon view
        // on every switch, so both follow the same size rules.
        val frameLayoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
        binding.msvMain.layoutParams = frameLayoutParams
        binding.fpvMain.layoutParams = frameLayoutParams
    }

    override fun startObserve(): KtxBaseViewModel {
        // PLAYING, and any state not listed, sets isPlaying and shows fpvMain, while STOP and
        // LOADING hide it and block editing. Only PLAYING hides the thumbnail and redraws the
        // current area.
        viewModel.playState.observe(this) {
            when (it) {
                DeviceAlarmAreaSettingViewModel.PLAY_STATE_STOP -> {
                    binding.ivPlay.isVisible = true
                    binding.pbLoad.isGone = true
                    isPlaying = false
                    binding.fpvMain.isGone = true
                }
                DeviceAlarmAreaSettingViewModel.PLAY_STATE_LOADING -> {
                    binding.ivPlay.isGone = true
                    binding.pbLoad.isVisible = true
                    isPlaying = false
                    binding.fpvMain.isGone = true
                }
                DeviceAlarmAreaSettingViewModel.PLAY_STATE_PLAYING -> {
                    binding.ivPlay.isGone = true
                    binding.pbLoad.isGone = true
                    isPlaying = true
                    binding.ivImage.visibility = View.GONE
                    sublist?.let {
                        showAreaSetting(it.pointLists[currentSub])
                    }
                    binding.fpvMain.isVisible=true
                }
                else -> {
                    isPlaying = true
                    binding.fpvMain.isVisible=true
                }
            }
        }
        // The status text is made visible first, then each code picks a string: -100 and 4 hide it
        // again, 5 and 6 keep the current text, and codes not listed show the connect-failure
        // text.
        viewModel.previewState.observe(this) {
            binding.tvStatus.apply {
                visibility = View.VISIBLE
                when (it) {
                    -101 -> text = ""
                    -100 -> {
                        text = ""
                        this.isGone = true
                    }
                    2 -> text = getString(R.string.key_connecting)
                    3 -> text = getString(R.string.key_media_connectdevicefail)
                    4 -> this.isGone = true
                    // these states keep the current text
                    5, 6 -> {}
                    19 -> text = getString(R.string.key_buffering)
                    101, 102 -> text = getString(R.string.key_device_offline)
                    103 -> text = getString(R.string.taltalia_key_devicebusy)
                    -37 -> text = getString(R.string.key_preview_status_camera_close)
                    104 -> text = getString(R.string.key_connect_timeout)
                    else -> text = getString(R.string.key_media_connectdevicefail)
                }
            }
        }
        // A true save result turns the screen back to portrait, which also restores the tab
        // layout.
        viewModel.saveState.observe(this) {
            if (it) orientationEventListener?.setPortrait(true)
        }
        return viewModel
    }

    /**
     * Maps an app point into the 0..8192 device range by dividing by fpvMain.parentLayout's x and
     * y. With x 800, a point at 400 maps to 4096; a zero x or y gives infinite or NaN values.
     */
    private fun appToServerPoint(point: PointF): PointF {
        val maxX = binding.fpvMain.parentLayout.x
        val maxY = binding.fpvMain.parentLayout.y

        return PointF(point.x / maxX * SERVER_MAX_POINT, point.y / maxY * SERVER_MAX_POINT)
    }

    /**
     * Reverses appToServerPoint: 4096 with x 800 gives back 400, so a round trip changes nothing
     * except the truncation done on save.
     */
    private fun serverToAppPoint(point: PointF): PointF {
        val maxX = binding.fpvMain.parentLayout.x
        val maxY = binding.fpvMain.parentLayout.y

        return PointF(point.x * maxX / SERVER_MAX_POINT, point.y * maxY / SERVER_MAX_POINT)
    }

    /**
     * Rebuilds points from a stored area and sets the add and delete buttons and fpvMain's exist
     * flag to match. Each non-empty corner string is split at the comma, parsed as floats and
     * scaled to app space: "2048,1024" with x 800 and y 400 becomes (200,100). Empty corners are
     * skipped, so fewer than four points can be drawn, and a string without a comma or with
     * non-numbers throws.
     */
    private fun showAreaSetting(pointList: SubListBean.PointList) {
        points.clear()
        binding.ivDelete.isEnabled = pointList.exist == 1
        binding.ivAdd.isEnabled = pointList.exist != 1
        if (pointList.exist == 1) {
            val pa = pointList.a
            if (!TextUtils.isEmpty(pa)) {
                val x = pa.split(",")[0].toFloat()
                val y = pa.split(",")[1].toFloat()
                points.add(serverToAppPoint(PointF(x, y)))
            }
            val pb = pointList.b
            if (!TextUtils.isEmpty(pb)) {
                val x = pb.split(",")[0].toFloat()
                val y = pb.split(",")[1].toFloat()
                points.add(serverToAppPoint(PointF(x, y)))
            }
            val pc = pointList.c
            if (!TextUtils.isEmpty(pc)) {
                val x = pc.split(",")[0].toFloat()
                val y = pc.split(",")[1].toFloat()
                points.add(serverToAppPoint(PointF(x, y)))
            }
            val pd = pointList.d
            if (!TextUtils.isEmpty(pd)) {
                val x = pd.split(",")[0].toFloat()
                val y = pd.split(",")[1].toFloat()
                points.add(serverToAppPoint(PointF(x, y)))
            }
        } else {
            points = ArrayList()
        }
        binding.fpvMain.setExit(pointList.exist == 1)
        binding.fpvMain.setPoints(points)
    }

    /**
     * Shows the stored thumbnail for this uid and channel behind the preview until playback
     * starts. Memory and disk caches are skipped so a newer file at the same path is loaded; with
     * no file the image view is plain grey.
     */
    private fun initBgcView() {
        val filePath = SDCardUtils.getSdCardThumbnailPath("${uId}_${channelId}")
        if (File(filePath).exists()) {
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

    companion object {
        /**
         * Extra names the caller uses to pass the uid, the channel, deviceType, the SubListBean
         * and the info object.
         */
        const val KEY_UID = "intent_device_uid"
        const val KEY_CHANNEL_ID = "push_channel_id"
        const val KEY_DEVICE_TYPE = "intent_device_type"
        const val KEY_ALARM_AREA_SETTING = "intent_alarm_area_setting"
        const val KEY_ALARM_AREA_SETTING_INFO = "intent_alarm_area_setting_info"

        /**
         * Result code set by both the title back button and the portrait back key, always with the
         * "isSave" extra.
         */
        const val RESULT_AREA_BACK = 214

        // coordinate range used by the device for area points
        private const val SERVER_MAX_POINT = 8192
    }
}
