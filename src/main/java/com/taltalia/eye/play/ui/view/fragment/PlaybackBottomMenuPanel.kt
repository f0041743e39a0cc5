/*
 * Bottom control bar for the playback screen, hosted as a child of PlaybackFragmentQv. In
 * onCreateView it inflates its layout and registers a SimpleOperationListener with the parent, so
 * the presenter's state changes (pause, sound, stream type, speed, frame stepping, synchronous
 * playback) show up as button icons and enabled flags. It then wires the button clicks back to the
 * presenter or to the parent fragment. The fields isSynchronousPlayback, switchFrame and
 * switchToVideoMode are shared by the listener callbacks and the click handler, and they decide
 * which buttons stay usable. The zoom methods move between the digital-zoom play mode and a
 * picture zoom driven by a PhotoViewAttacher, using the companion flag mIsPicZoomMode.
 */
package com.taltalia.eye.play.ui.view.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.fragment.app.Fragment
import com.taltalia.common.base.App
import com.taltalia.common.base.setClickEvent
import com.taltalia.eye.play.R
import com.taltalia.eye.play.databinding.PlayPlaybackBottomMenuBinding
import com.taltalia.eye.play.databinding.PlaySecondDropDownMenuBinding
import com.taltalia.eye.play.databinding.SwitchWindowPopViewBinding
import com.taltalia.eye.play.entity.PlayWindow
import com.taltalia.eye.play.entity.SpeedCtrl
import com.taltalia.eye.play.helper.PlayWindowHelper
import com.taltalia.eye.play.listener.impl.SimpleOperationListener
import com.taltalia.eye.play.ui.adapter.SecondMenuAdapter
import com.taltalia.eye.play.ui.presenter.PlaybackPresenterQv
import com.taltalia.eye.publico.enumerate.ChoiceMode
import com.taltalia.eye.publico.listener.CallBackListener
import com.taltalia.eye.publico.util.ScreenUtils
import com.taltalia.eye.publico.widget.photoview.PhotoViewAttacher
import com.taltalia.eye.sdk.qv.common.QvSdkStatus
import kotlin.math.roundToInt

/**
 * The panel must sit inside a PlaybackFragmentQv: parent lookups cast parentFragment to that type,
 * and most zoom methods dereference the result with !!.
 */
@SuppressLint("ClickableViewAccessibility")
class PlaybackBottomMenuPanel: Fragment() {

    /**
     * Passed to snapshotSwitch and recordSwitch; a capture click does nothing while it is null,
     * but recordSwitch receives it even when null.
     */
    @JvmField
    var cId: String? = null
    /**
     * Only read and written through getPopView and setPopView.
     */
    private var popView: View? = null
    /**
     * Rebuilt by initSwitchWindowView each time showPopupWindow finds no popup showing, and closed
     * by dimissPopView.
     */
    private var mPopWindow: PopupWindow? = null

    /**
     * Cached in onCreateView; before that it is null and getParent falls back to parentFragment.
     */
    private var parent:PlaybackFragmentQv? = null
    /**
     * Captured once in onCreateView; setPicZoomMode reads it directly with !!, so it must not be
     * called before the view is created.
     */
    private var parentPresenter: PlaybackPresenterQv?=null
    private lateinit var operationListener: SimpleOperationListener
    lateinit var binding: PlayPlaybackBottomMenuBinding
    lateinit var menuBinding: PlaySecondDropDownMenuBinding
    /**
     * Set by showSynchronousPlayback; while true, the enable callbacks keep the stream and speed
     * buttons disabled whatever the presenter allows.
     */
    private var isSynchronousPlayback = false
    /**
     * True while frame stepping is on. Both the frame button and showPlayBackFrameSwitch toggle
     * it, and it disables the stream, speed and record controls in the callbacks.
     */
    var switchFrame = false
    /**
     * -1 means no stream type has been shown yet, so the first operateStreamType call always
     * redraws; 1 to 3 follow the icon mapping in the callbacks.
     */
    private var currentShowStreamType = -1
    private var secondMenuAdapter: SecondMenuAdapter?=null
    /**
     * True after switchToVideoMode and false after switchToPictureMode. It picks video actions
     * (speed menus, pause icon updates) or picture actions (next and previous picture).
     */
    var switchToVideoMode = true
    /**
     * Remembers whether the user opened the second menu row with the drop-down, so that
     * showIsPictureMode can bring the row back when picture mode ends.
     */
    var lnTwoVisible = false

    /**
     * Returns null instead of throwing when the panel has no PlaybackFragmentQv parent; otherwise
     * asks the parent's p for the window.
     */
    fun getPlayWindow(): PlayWindow? =
        if(!isParentAttached()) null else getParent()!!.p.getPlayWindow()

    /**
     * Short-circuits to false without a parent, so PlayWindowHelper is only consulted after a
     * parent is found.
     */
    fun isDigitalZoomMode() = isParentAttached() && PlayWindowHelper.isDigitalZoomMode(getPlayWindow())

    /**
     * Prefers the reference cached in onCreateView. The nullable cast yields null when there is no
     * parent fragment and throws ClassCastException when the parent has another type.
     */
    private fun getParent(): PlaybackFragmentQv? = parent ?: parentFragment as PlaybackFragmentQv?

    internal fun getParentP(): PlaybackPresenterQv? = parentPresenter ?: getParent()!!.p

    companion object {
        /**
         * Bundle key for the hidden flag written in onSaveInstanceState and read back in onCreate.
         */
        private const val STATE_SAVE_IS_HIDDEN = "STATE_SAVE_IS_HIDDEN"
        /**
         * Kept in the companion, so it is shared by every panel instance and outlives a recreated
         * fragment; setPicZoomMode sets it and exitZoomMode clears it.
         */
        var mIsPicZoomMode = false
        private const val PLAYBACK_RECORD_MENU_ITEM_DEFAULT_COUNT = 11
        private const val PLAYBACK_PHOTO_MENU_ITEM_DEFAULT_COUNT = 8
    }

    override fun onCreate(savedInstanceState: Bundle?) { // 该方法在onCreateView之前执行
        super.onCreate(savedInstanceState)
        // Runs only when recreated from saved state, and re-applies the saved hidden flag through
        // a transaction on the parent fragment manager.
        if (savedInstanceState != null) {
            val isSupportHidden = savedInstanceState.getBoolean(STATE_SAVE_IS_HIDDEN)

            val ft = parentFragmentManager.beginTransaction()
            if (isSupportHidden) {
                ft.hide(this)
            } else {
                ft.show(this)
            }
            // commit() schedules the transaction; it runs later on the main thread, not before
            // this method returns.
            ft.commit()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToParent is false because the fragment manager attaches the returned root view
        // itself.
        binding = PlayPlaybackBottomMenuBinding.inflate(layoutInflater,container,false)
        parent = parentFragment as PlaybackFragmentQv?
        operationListener = object : SimpleOperationListener() {

            // The second row shows only outside picture mode, and only if the user left it open.
            // Picture mode hides both rows; leaving it with lnTwoVisible false shows only the
            // drop-down toggle.
            override fun showIsPictureMode(isPictureMode: Boolean) {
                binding.llSecondMenu.visibility =
                    if (!isPictureMode && lnTwoVisible) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                binding.llDropDown.visibility = if (!isPictureMode) View.VISIBLE else View.GONE
            }

            // Pressed icon when on; otherwise the normal icon in video mode and the disabled icon
            // in picture mode.
            override fun operateSound(soundPressed: Boolean) {
                if (soundPressed)
                    binding.menuSound.setImageResource(R.drawable.playback_btn_sound_pre)
                else {
                    if (switchToVideoMode)
                        binding.menuSound.setImageResource(R.drawable.playback_btn_sound_n)
                    else
                        binding.menuSound.setImageResource(R.drawable.playback_btn_sound_disable)
                }
            }

            // Enabled only when the presenter allows it and neither synchronous playback nor frame
            // stepping is on.
            override fun onStreamTypeChangeAble(isAble: Boolean) {
                super.onStreamTypeChangeAble(isAble)
                binding.menuStream.isEnabled = isAble && !isSynchronousPlayback && !switchFrame
            }

            override fun operateStreamType(streamType: Int) {

                // Skips redrawing when the type is unchanged. A value outside 1 to 3 is still
                // stored, but it leaves the icon as it was.
                if (currentShowStreamType == streamType) {
                    return
                }
                currentShowStreamType = streamType
                when (streamType) {
                    1 -> //主码流
                        binding.menuStream.setImageResource(R.drawable.play_selector_playback_btn_stream)
                    2 -> // 子码流
                        binding.menuStream.setImageResource(R.drawable.play_selector_playback_btn_sub_stream)
                    3 -> //第三码流
                        binding.menuStream.setImageResource(R.drawable.play_selector_playback_btn_third_stream)
                }
            }

            override fun showPlayBackFrameSwitch(isOpen: Boolean) {
                super.showPlayBackFrameSwitch(isOpen)
                // Keeps the local flag in step with the presenter, so the next frame-button toggle
                // starts from the right value.
                switchFrame = isOpen
                binding.ivPlaybackFrame.setImageResource(if (switchFrame) R.drawable.playback_frame_press else R.drawable.playback_frame)
            }

            override fun showSynchronousPlayback(isOpenSynchronousPlayback: Boolean) {
                // Only stores the flag and swaps the icon; the stream and speed buttons pick it up
                // on their next enable callback.
                isSynchronousPlayback = isOpenSynchronousPlayback
                binding.ivSynchronousPlayback.setImageResource(
                    if (isOpenSynchronousPlayback) R.drawable.playback_synchronous_press else R.drawable.playback_synchronous
                )
            }

            override fun operateRecord(recordPressed: Boolean) {
                // Pressed icon while recording; otherwise the normal icon only in video mode with
                // frame stepping off, else the disabled icon.
                if (recordPressed)
                    binding.menuRecord.setImageResource(R.drawable.live_btn_record_pre)
                else
                    if (switchToVideoMode && !switchFrame)
                    binding.menuRecord.setImageResource(R.drawable.play_selector_playback_btn_record)
                else
                    binding.menuRecord.setImageResource(R.drawable.live_btn_record_disable)
            }

            override fun enableRewindSpeed(isEnable: Boolean) {
                // In picture mode the button stays enabled whatever isEnable says; in video mode
                // it also needs synchronous playback and frame stepping off.
                if (getParentP()?.isPictureMode() == true)
                    binding.ivMenuRewindSpeed.isEnabled = true
                else
                binding.ivMenuRewindSpeed.isEnabled = isEnable && !isSynchronousPlayback && !switchFrame
            }

            override fun enableForwardSpeed(isEnable: Boolean) {
                // Same rule as the rewind button: always enabled in picture mode, otherwise gated
                // by isEnable, synchronous playback and frame stepping.
                if (getParentP()?.isPictureMode() == true)
                    binding.ivMenuForwardSpeed.isEnabled = true
                else
                binding.ivMenuForwardSpeed.isEnabled = isEnable && !isSynchronousPlayback && !switchFrame
            }

            override fun enableStream(isEnable: Boolean) {
                // Always redraws from the stored type; -1 or any unknown type falls back to the
                // main-stream icon. Clickable and enabled are then set to the same value.
                when (currentShowStreamType) {
                    1 -> //主码流
                        binding.menuStream.setImageResource(R.drawable.play_selector_playback_btn_stream)
                    2 -> // 子码流
                        binding.menuStream.setImageResource(R.drawable.play_selector_playback_btn_sub_stream)
                    3 -> //第三码流
                        binding.menuStream.setImageResource(R.drawable.play_selector_playback_btn_third_stream)
                    else -> binding.menuStream.setImageResource(R.drawable.play_selector_playback_btn_stream)
                }
                binding.menuStream.isClickable = isEnable && !isSynchronousPlayback && !switchFrame
                binding.menuStream.isEnabled = isEnable && !isSynchronousPlayback && !switchFrame
            }

            override fun enableStream(isEnable: Boolean, streamType: Int) {
                // Returns at once when streamType matches the one shown, leaving clickable and
                // enabled as they were.
                if (currentShowStreamType == streamType) return
                currentShowStreamType = streamType
                when (streamType) {
                    1 -> //主码流
                        binding.menuStream.setImageResource(R.drawable.play_selector_playback_btn_stream)
                    2 -> // 子码流
                        binding.menuStream.setImageResource(R.drawable.play_selector_playback_btn_sub_stream)
                    3 -> //第三码流
                        binding.menuStream.setImageResource(R.drawable.play_selector_playback_btn_third_stream)
                    else -> binding.menuStream.setImageResource(R.drawable.play_selector_playback_btn_stream)
                }
                binding.menuStream.isClickable = isEnable && !isSynchronousPlayback && !switchFrame
                binding.menuStream.isEnabled = isEnable && !isSynchronousPlayback && !switchFrame
            }

            override fun enableFluent(isEnable: Boolean) {
            }

            override fun enableFrame(isEnable: Boolean) {
                binding.ivPlaybackFrame.isEnabled = isEnable
            }

            override fun enableSynchronousPlayback(isEnable: Boolean) {
                binding.ivSynchronousPlayback.isEnabled = isEnable
            }

            override fun operateCorridorMode(isCorridorMode: Boolean) {
            }

            override fun operatePauseOrResume(isPause: Boolean) {
                // Pause icon changes only in video mode; picture mode goes through
                // operatePauseOrResumePic.
                if (switchToVideoMode) {
                    if (isPause)
                        binding.menuPause.setImageResource(R.drawable.playback_selector_btn_pause)
                    else
                        binding.menuPause.setImageResource(R.drawable.playback_selector_btn_play)
                }

            }

            override fun operatePauseOrResumePic(isPause: Boolean) {
                if (isPause)
                    binding.menuPause.setImageResource(R.drawable.playback_selector_btn_pause)
                else
                    binding.menuPause.setImageResource(R.drawable.playback_selector_btn_play)
            }

            override fun operateCloseOrPlay(isClose: Boolean) {
            }

            override fun enableMenuSelectChannel(isEnable: Boolean) {
            }

            override fun operateCloudMode(isCloudMode: Boolean) {
                // Entering or leaving cloud mode leaves any zoom mode first.
                exitZoomMode(isCloudMode)
            }

            override fun operateForwardSpeed(speedCtrl: SpeedCtrl) {
                // Badge text only for forward control (ctrlType 1) at a speed other than 1. For
                // example ctrlType 1 with speedTimes 2 shows speedTimesDes, while speedTimes 1
                // clears the badge.
                binding.ivMenuForwardSpeed.setBadgeTextValue(if(speedCtrl.ctrlType==1 && speedCtrl.speedTimes!=1) speedCtrl.speedTimesDes else "")
            }

            override fun operateRewindSpeed(speedCtrl: SpeedCtrl) {
                // Any rewind control (ctrlType -1) shows its text, including speed 1; every other
                // ctrlType clears the badge.
                binding.ivMenuRewindSpeed.setBadgeTextValue(if(speedCtrl.ctrlType==-1) speedCtrl.speedTimesDes else "")
            }
        }
        // parentPresenter is still null here, so getParentP reads the parent's p through
        // getParent()!!, which throws if the panel has no parent.
        parentPresenter = getParentP()
        // From here on the callbacks touch binding, which is why the inflate above must come
        // first.
        parent?.setOperationListener(operationListener)
        initListener()
        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back in onCreate to restore hidden or shown after recreation.
        outState.putBoolean(STATE_SAVE_IS_HIDDEN, isHidden)
    }

    @SuppressLint("NotifyDataSetChanged", "ClickableViewAccessibility")
    private fun initListener() {
        val ivMenuPause = binding.menuPause
        val ivMenuSound = binding.menuSound
        val ivMenuStream = binding.menuStream
        val menuSelectChannel= binding.menuSelectChannel
        val menuScreenRotate = binding.menuScreenRotate
        val menuForwardSpeed = binding.ivMenuForwardSpeed
        val menuRewindSpeed = binding.ivMenuRewindSpeed
        val ivMenuCapture = binding.menuCapture
        val menuRecord= binding.menuRecord
        val menuSearchParam = binding.menuSearchParam
        val ivSynchronousPlayback = binding.ivSynchronousPlayback
        val ivPlaybackFrame = binding.ivPlaybackFrame
        val llDropDown = binding.llDropDown
        // One handler serves all thirteen views; the lambda compares the clicked view against each
        // binding view.
        setClickEvent(
            ivMenuPause,
            ivMenuSound,
            ivMenuStream,
            menuSelectChannel,
            menuScreenRotate,
            menuForwardSpeed,
            menuRewindSpeed,
            ivMenuCapture,
            menuRecord,
            menuSearchParam,
            ivSynchronousPlayback,
            ivPlaybackFrame,
            llDropDown
        ) {
            when (it) {
                binding.llDropDown ->{
                    // Flips the row state; the arrow icon points up while the row is open.
                    lnTwoVisible = !lnTwoVisible
                    if (lnTwoVisible) {
                        binding.imgDropDown.setImageResource(R.drawable.preview_menu_drop_top)
                        binding.llSecondMenu.visibility = View.VISIBLE
                    } else {
                        binding.imgDropDown.setImageResource(R.drawable.preview_menu_drop_down)
                        binding.llSecondMenu.visibility = View.GONE
                    }
                }
                binding.ivSynchronousPlayback ->{
                    // The parent handles the toggle; the icon changes later through
                    // showSynchronousPlayback.
                    parent?.IsSynchronousPlayback()
                }
                binding.ivPlaybackFrame -> {
                    // Frame stepping is only allowed while the player is playing (4) or paused (6)
                    if (getParentP()?.currentPc == null || (getParentP()?.currentPc != null && getParentP()?.currentPc!!.playerState != QvSdkStatus.PLAYER_STATE_PLAYING && getParentP()?.currentPc!!.playerState != QvSdkStatus.PLAYER_STATE_PAUSE))  return@setClickEvent
                    // Reached only after the player-state check above. The parent is told the new
                    // state, and turning stepping on steps once at the selected window's position.
                    switchFrame = !switchFrame
                    parent?.showPlayBackFrameSwitch(switchFrame)
                    if (switchFrame) { //开启播放
                        val position = parent?.getPlayWindow()?.currentPosition
                        position?.let { position -> getParentP()?.playbackStep(position) }
                    }
                }
                // Acts on the selected window position; nothing happens when the parent or its
                // play window is missing.
                binding.menuPause ->
                    parent?.getPlayWindow()?.currentPosition?.let {
                        getParentP()?.pauseOrResumePlay(
                            it
                        )
                    }

                binding.menuSound -> getParentP()?.audioSwitch()

                binding.menuStream -> {
                    getParentP()?.streamSwitch()
                }
                binding.menuSelectChannel -> {
                    parent?.jumpToSelectChannelView(ChoiceMode.MULTIPLE)
                }
                // ------------------ 横屏------------------
                binding.menuScreenRotate -> {
                    // From portrait it goes to landscape and asks the parent to disable
                    // orientation changes; from landscape it returns to portrait.
                    if (ScreenUtils.isPortrait(App.instances)) {
                        ScreenUtils.setLandscape(activity)
                        parent?.setOrientationDisable()
                    } else {
                        ScreenUtils.setPortrait(activity)
                    }
                }
                binding.ivMenuForwardSpeed -> {
                    // Video mode toggles the forward speed menu; picture mode shows the next
                    // picture.
                    if (switchToVideoMode) {
                        getParentP()?.forwardSpeedMenuSwitch()
                    } else {
                        parent?.playNextPic()
                    }
                }
                binding.ivMenuRewindSpeed -> {
                    // Video mode toggles the rewind speed menu; picture mode shows the previous
                    // picture.
                    if (switchToVideoMode) {
                        getParentP()?.rewindSpeedMenuSwitch()
                    } else {
                        parent?.playPrevPic()
                    }
                }

                binding.menuCapture ->
                    if (cId != null) {
                        getParentP()?.snapshotSwitch(
                            cId,
                            object : CallBackListener<String> {
                                override fun onResult(path: String) {
                                    parent?.showPicDialog(
                                        path,
                                        PlayWindowBaseFragmentQv.listener
                                    )
                                }
                            })
                    }

                binding.menuRecord -> getParentP()?.recordSwitch(cId)

                menuSearchParam ->
                    parent?.jumpToSelectSearchParamView()
            }
        }

    }

    /**
     * Builds the window-count popup with only the one- and four-window options visible. It
     * highlights the current count, or 1 when there is no presenter or play window. Choosing an
     * option recolours the options and dismisses the popup.
     */
    private fun initSwitchWindowView() {
        val binding = SwitchWindowPopViewBinding.inflate(layoutInflater)
        // INVISIBLE keeps the space of these options in the layout, unlike GONE.
        binding.selectNumberNine.visibility = View.INVISIBLE
        binding.selectNumberAll.visibility = View.INVISIBLE
        val p = getParentP()
        val playWindow: PlayWindow? = p?.getPlayWindow()
        val windowNum: Int = if (p != null && playWindow != null) {
            playWindow.windowNum
        } else {
            1
        }
        modifyTextColor(binding, windowNum)
        setClickEvent(binding.selectNumberOne, binding.selectNumberFour, binding.tvClose) {
            when (it) {
                binding.selectNumberOne -> {
                    modifyTextColor(binding, 1)
                    dimissPopView()
                }
                binding.selectNumberFour -> {
                    modifyTextColor(binding, 4)
                    dimissPopView()
                }
                binding.tvClose -> dimissPopView()
            }
        }
        // Full width and wrapped height. Focusable and outside-touchable, with a background
        // drawable set, so a touch outside closes it.
        mPopWindow = PopupWindow(binding.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        mPopWindow!!.setFocusable(true)
        mPopWindow?.setOutsideTouchable(true)
        mPopWindow?.setBackgroundDrawable(BitmapDrawable())
    }

    private fun isParentAttached() = getParent() != null

    /**
     * Highlights the option for the given count. Counts other than 1 or 4, such as 9, leave both
     * options as they were.
     */
    internal fun modifyTextColor(binding: SwitchWindowPopViewBinding, windowNum: Int) {
        when (windowNum) {
            1 -> {
                binding.selectNumberOne.setTextColor(resources.getColor(R.color.colorPrimary))
                binding.selectNumberFour.setTextColor(Color.BLACK)
                binding.selectNumberOne.setBackgroundResource(R.drawable.corner_line_gray_d1)
                binding.selectNumberFour.background = null
            }
            4 -> {
                binding.selectNumberOne.setTextColor(Color.BLACK)
                binding.selectNumberFour.setTextColor(resources.getColor(R.color.colorPrimary))
                binding.selectNumberFour.setBackgroundResource(R.drawable.corner_line_gray_d1)
                binding.selectNumberOne.background = null
            }
        }
    }


    /**
     * Stores the mode, swaps the sound, stream and record icons, and sets only clickable;
     * isEnabled is not changed. In video mode the stream icon follows currentShowStreamType, and
     * -1 gives the main-stream icon.
     */
    private fun setClickAble(enable:Boolean){
        switchToVideoMode = enable
        if(switchToVideoMode){
            binding.menuSound.setImageResource(R.drawable.selector_playback_btn_sound)
            when(currentShowStreamType){
                1 -> binding.menuStream.setImageResource(R.drawable.play_selector_playback_btn_stream)
                2 -> binding.menuStream.setImageResource(R.drawable.play_selector_playback_btn_sub_stream)
                3 -> binding.menuStream.setImageResource(R.drawable.play_selector_playback_btn_third_stream)
                else -> binding.menuStream.setImageResource(R.drawable.play_selector_playback_btn_stream)
            }
            binding.menuRecord.setImageResource(R.drawable.play_selector_playback_btn_record)
        }else{
            binding.menuSound.setImageResource(R.drawable.playback_btn_sound_disable)
            binding.menuStream.setImageResource(R.drawable.live_btn_main_stream_disable)
            binding.menuRecord.setImageResource(R.drawable.live_btn_record_disable)
        }

        binding.menuSound.isClickable = enable
        binding.menuStream.isClickable = enable
        binding.menuRecord.isClickable = enable

    }

    fun switchToVideoMode(){
        setClickAble(true)
    }

    fun switchToPictureMode(){
        setClickAble(false)
    }

    private fun showPopupWindow() {
        // Does nothing while a popup is showing; otherwise the view is rebuilt and shown at the
        // bottom of the activity's decor view.
        if (mPopWindow != null && mPopWindow!!.isShowing) return
        initSwitchWindowView()
        mPopWindow?.showAtLocation(
            requireActivity().window.decorView,
            Gravity.BOTTOM,
            0,
            0
        )
    }

    fun dimissPopView() {
        // Does nothing when no popup exists or it is already closed.
        if (mPopWindow != null && mPopWindow!!.isShowing) {
            mPopWindow!!.dismiss()
        }
    }

    fun exitPicZoomMode() {
        // Clears the zoom state first, then removes the attacher and refreshes the parent's list
        // before the state bars are redrawn.
        exitZoomMode(false)
        parent!!.removePhotoViewAttacher()
        parent!!.refreshRlList()
        // Checks window indices 0 to 3; for each one playing back pictures it shows the pause or
        // playing state bar, according to its pause flag.
        for (i in 0..3) {
            if (parent!!.picturePlayer.getPicIsPlaybacking(i)) {
                if (parent!!.picturePlayer.getPicIsPause(i)) {
                    getParent()!!.showPlayWindowStateBar(
                        i,
                        R.string.taltalia_key_pause,
                        6
                    )
                } else {
                    getParent()!!.showPlayWindowStateBar(
                        i,
                        R.string.taltalia_key_playing,
                        4
                    )
                }
            }
        }
        // The pause icon follows the selected window only.
        if(parent!!.picturePlayer.getPicIsPause(getPlayWindow()!!.currentPosition))
            binding.menuPause.setImageResource(R.drawable.play_playback_selector_btn_pause)
        else
            binding.menuPause.setImageResource(R.drawable.play_playback_selector_btn_play)
    }

    fun exitZoomMode(isCloudMode: Boolean) {
        // Video mode: asks the presenter to switch play mode with 2, and only if that succeeds
        // restores the parent's window count and shows the scale panel in portrait.
        if (!getParentP()!!.isPictureMode()) {
            if (getParentP()!!.switchPlayMode(2)) {
                val i = getPlayWindow()!!.windowNum
                parent!!.changeWindowNum(i)
                if (ScreenUtils.isPortrait(activity)) parent!!.showScalePanel(true)
            }
        } else if (mIsPicZoomMode) {
            mIsPicZoomMode = false
            // A missing attacher counts as scale 1.0. A scale above 1, such as 2.0, keeps the
            // current windowNum; 1.0 or below returns to lastWindowNum.
            val curZoomScale = parent?.mZoomAttacher?.scale ?: 1.0f
            var i = 1
            if (curZoomScale > 1.0f) i = getPlayWindow()!!.windowNum
            else i = getPlayWindow()!!.lastWindowNum
            parent!!.changeWindowNum(i)
            if (ScreenUtils.isPortrait(activity)) parent!!.showScalePanel(true)
        }
    }

    /**
     * Sets the shared flag, shows the scale panel and refreshes the grid. It attaches a
     * PhotoViewAttacher to the selected window's image view, forces a single window and restores
     * that window's state bar.
     */
    fun setPicZoomMode() {
        mIsPicZoomMode = true
        parent!!.showScalePanel(true)
        parent!!.pagedGrid.notifyDataSetChanged(false)
        val position: Int = getPlayWindow()!!.currentPosition
        // No attacher is created when the window has no image view, but the layout still changes
        // to one window below.
        val ivPlayView = getParentP()!!.getPlayWindow().getIvPlayView(position)
        ivPlayView?.let {
            parent!!.mZoomAttacher = PhotoViewAttacher(it)
            parent!!.mZoomAttacher.setOnScaleChangeListener { scaleFactor ->
                if (scaleFactor > 0) {
                    // Rounds to one decimal. For example 1.46 gives 15, shown as "1.5X"; 1.04
                    // gives 10, which is not above 1, so the label is hidden.
                    val curZoom: Int = (scaleFactor * 10).roundToInt()
                    if (curZoom / 10f > 1) {
                        parent!!.showZoomSizeView("${curZoom / 10f}X", true)
                    } else {
                        parent!!.showZoomSizeView("", false)
                    }
                } else parent!!.showZoomSizeView("", false)
            }
            // Lets the attacher call back into the parent fragment.
            parent!!.mZoomAttacher.setPlaybackFragmentQv(parent)
        }
        parent!!.changeWindowNum(1)
        parent!!.refreshRlList()
        // Reads the picture player from the presenter cached in onCreateView.
        if (parentPresenter!!.picturePlayer.getPicIsPlaybacking(position)) {
            if (parentPresenter!!.picturePlayer.getPicIsPause(position)) {
                getParent()!!.showPlayWindowStateBar(position, R.string.taltalia_key_pause, 6)
            } else {
                getParent()!!.showPlayWindowStateBar(position, R.string.taltalia_key_playing, 4)
            }
        } else {
            // A window that is not playing back pictures has its stopped state handled by the
            // presenter.
            getParentP()!!.dealStopState(position)
        }
    }

    fun getPopView(): View? {
        return popView
    }

    fun setPopView(popView: View?) {
        this.popView = popView
    }
}
