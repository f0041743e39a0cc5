/*
 * A playback control strip that binds the capture, record, pause, sound, stream, frame-step,
 * synchronous-playback, window-count, speed, preview and download controls, plus a time ruler.
 * Clicks go through onClick to the presenter from the attached fragment (parent.getP()) or to the
 * fragment itself. The presenter side calls back through the SimpleOperationListener built in
 * intEvent to update icons and enabled states. The flags switchToVideoMode, switchFrame,
 * isSynchronousPlayback and currentShowStreamType are shared between those callbacks and the click
 * handling. Views are bound in onFinishInflate, and attachFragment must be called before any click
 * or presenter-facing method, because nearly all of them dereference parent.
 */
package com.taltalia.eye.play.publico.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.taltalia.eye.play.R;
import com.taltalia.eye.play.entity.SpeedCtrl;
import com.taltalia.eye.play.listener.impl.SimpleOperationListener;
import com.taltalia.eye.play.ui.presenter.PlaybackPresenterQv;
import com.taltalia.eye.play.ui.view.fragment.PlaybackFragmentQv;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.common.Constants;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.subDevices.SubDevice;
import com.taltalia.eye.publico.enumerate.ChoiceMode;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.ScreenUtils;
import com.taltalia.eye.publico.widget.dialog.MyDialog2;
import com.taltalia.eye.publico.widget.timeRuler.BaseScaleBar;
import com.taltalia.eye.publico.widget.timeRuler.OnModeChangeListener;
import com.taltalia.eye.publico.widget.timeRuler.TimeBean;
import com.taltalia.eye.publico.widget.timeRuler.TimeRulerBar;
import com.taltalia.eye.publico.widget.timescaleshaft.TimeShaftRegionItem;
import com.taltalia.eye.sdk.qv.common.QvSdkStatus;

import java.util.Calendar;
import java.util.List;

public class PlaybackVerticalMenuLayout extends LinearLayout implements View.OnClickListener, BaseScaleBar.OnCursorListener, OnModeChangeListener {

    private ImageView menuCapture, menuRecord, menuPause, menuSound;
    private ImageView menuStream;
    private SimpleOperationListener operationListener;
    /**
     * Holds the stream type whose icon is shown: 1, 2 or 3, or -1 when none has been applied. The
     * two-argument enableStream and operateStreamType skip all work when the new type equals this
     * value, so resetting it to -1 forces the next update to redraw.
     */
    private int currentShowStreamType = -1;
    private ImageView menuFrame;
    private ConstraintLayout clDownload;
    private Button btDownloadCancel;
    private Button btDownloadStart;

    private ImageView menuScreenRotate;
    /**
     * Read by setDownloadMode to ignore calls that would not change the mode.
     */
    public boolean isDownloadMode;
    private Button scaleAdjustBtn;
    private TimeRulerBar timeScaleShaft;
    private BadgeImageView ivMenuRewindSpeed, ivMenuForwardSpeed;
    private SpeedCtrl[] speedCtrlArr;
    private TextView tvPreview;

    private LinearLayout mLlBottomLayout; // 底下图标布局
    private LinearLayout mllBottomFrame; // 底下逐帧与同步播放布局
    private ImageView menuSearchParam;
    private ImageView menuAllClose;
    private ImageView menuSwitchWindow;
    private ImageView menuSynchronous;
    private ImageView menuSelectChannel;

    /**
     * A new PopupWindow is created on every showPopupWindow call; this field always holds the most
     * recent one.
     */
    private PopupWindow mPopWindow;
    private View popView;
    private PlaybackFragmentQv parent;
    private SpeedCtrl selectedCtrl;
    /**
     * Toggled by the switch-window button and cleared by dimissPopView, so the next press opens
     * the popup again after it was closed.
     */
    private boolean isShowWindowView;
    private TextView selectNumberOne, selectNumberFour;
    /**
     * Changed only by operateCloseOrPlay; when true, the all-close button stops every window,
     * otherwise it starts them all.
     */
    private boolean isPlayModel = false;

    /**
     * True in video playback, false in picture mode; in picture mode the speed buttons step to the
     * previous or next picture, and sound and record show disabled icons.
     */
    private boolean switchToVideoMode = true;
    /**
     * True while frame-step playback is on; while set, the speed buttons and the stream button are
     * computed as disabled, and record shows its disabled icon.
     */
    private boolean switchFrame = false;
    /**
     * True while synchronous playback is on; like switchFrame, it forces the speed and stream
     * buttons disabled in the listener callbacks.
     */
    private boolean isSynchronousPlayback = false;

    public PlaybackVerticalMenuLayout(Context context) {
        super(context);
    }
    
    /**
     * Passes the recording regions and the current time straight to the ruler.
     */
    public void setTimeShaftDataAndCurrentTime(List<TimeShaftRegionItem> videoList, Calendar cal) {
        timeScaleShaft.setTimeShaftDataAndCurrentTime(videoList,cal);
    }

    /**
     * Also stores sycState in the ruler's public currentPosition after handing it to the ruler.
     */
    public void setTimeShaftDataAndCurrentTime(List<TimeShaftRegionItem> videoList, Calendar cal,int sycState) {
        timeScaleShaft.setTimeShaftDataAndCurrentTime(videoList,cal,sycState);
        timeScaleShaft.currentPosition = sycState;
    }

    /**
     * Same as above without a calendar: the ruler gets only the regions and sycState, through
     * setTimeShaftData.
     */
    public void setTimeShaftDataAndCurrentTime(List<TimeShaftRegionItem> videoList, int sycState) {
        timeScaleShaft.setTimeShaftData(videoList,sycState);
        timeScaleShaft.currentPosition = sycState;
    }

    public PlaybackVerticalMenuLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PlaybackVerticalMenuLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Fragment设置
     */
    public void attachFragment(PlaybackFragmentQv playbackFragmentQv) {
        parent = playbackFragmentQv;
    }

    /**
     * Finds the channel in the focused play window and returns its cid only when the channel
     * exists and DeviceManager has a Device for that cid; in every other case it returns null,
     * which makes capturePic and record do nothing.
     */
    private String getDeviceCid() {
        int windowPosition = getParentP().getPlayWindow().getCurrentPosition();
        SubDevice channel = getParentP().getVideoPlayer().getChannel(windowPosition);
        if (channel == null) {
            return null;
        }
        Device device = DeviceManager.getDevice(channel.getCid());
        if (device == null)
            return null;
        else
            return channel.getCid();
    }

    /**
     * Needs attachFragment to have been called; with parent unset this throws before any presenter
     * call.
     */
    private PlaybackPresenterQv getParentP() {
        return parent.getP();
    }

    /**
     * Inflates the given popup layout with the fragment's activity. For the switch-window layout
     * it wires the one and four options to onClick, hides the nine and all options, and highlights
     * the current window count.
     */
    private void initPopupWindow(int popid) {
        popView = LayoutInflater.from(parent.getActivity()).inflate(popid, null);
        if (popid == R.layout.switch_window_horizonal_pop_view) {
            selectNumberOne = popView.findViewById(R.id.select_number_one);
            selectNumberFour = popView.findViewById(R.id.select_number_four);
            selectNumberOne.setOnClickListener(this);
            selectNumberFour.setOnClickListener(this);
            popView.findViewById(R.id.select_number_nine).setVisibility(View.GONE);
            popView.findViewById(R.id.select_number_all).setVisibility(View.GONE);
            modifyTextColor(getParentP().getPlayWindow().getWindowNum());
        }

        // The popup is three eighths of the screen width and fills the height; for example a 1920
        // px wide screen gives (int)(3 * 1920 / 8f) = 720 px.
        final int w = (int) (3 * AppVariate.getScreenWidth() / 8.f);
        final int h = LayoutParams.MATCH_PARENT;
        mPopWindow = new PopupWindow(popView, w, h);
    }

    /**
     * Sets the initial scale label to "60" plus the localized minute word.
     */
    private void initScalePanel() {
        scaleAdjustBtn.setText("60" + getResources().getString(R.string.minute));
    }

    /**
     * Binds every child view by id; only valid after inflation, which is why it is called from
     * onFinishInflate.
     */
    private void initView() {
        menuCapture = findViewById(R.id.menu_capture);
        menuRecord = findViewById(R.id.menu_record);
        mLlBottomLayout = findViewById(R.id.ll_bottom_layout);
        mllBottomFrame = findViewById(R.id.bottom_menu_h);
        menuPause = findViewById(R.id.menu_pause);
        menuSound = findViewById(R.id.menu_sound);
        menuStream = findViewById(R.id.menu_stream);
        menuSynchronous = findViewById(R.id.menu_Synchronous_playback);
        menuFrame = findViewById(R.id.menu_playback_frame);
        menuSwitchWindow = findViewById(R.id.menu_switch_window);
        menuSelectChannel = findViewById(R.id.menu_select_channel);
        ivMenuRewindSpeed = findViewById(R.id.playback_iv_menu_rewind_speed);
        ivMenuForwardSpeed = findViewById(R.id.playback_iv_menu_forward_speed);
        menuSearchParam = findViewById(R.id.menu_search_param);
        menuAllClose = findViewById(R.id.menu_all_close);
        tvPreview = findViewById(R.id.tv_preview);
        timeScaleShaft = findViewById(R.id.scalePanel);
        // The ruler cursor starts at the current wall-clock time in milliseconds, and this view
        // receives both its mode-change and cursor callbacks.
        timeScaleShaft.setCursorValue(System.currentTimeMillis());
        timeScaleShaft.setOnModeChangeListener(this);
        timeScaleShaft.setOnCursorListener(this);
        scaleAdjustBtn = findViewById(R.id.bt_scaleAdjustBtn);

        // The scale button exists only as a local; its click reaches onClick, which asks the
        // presenter to change the ruler mode.
        ImageView scalePopWindowBtn = findViewById(R.id.scalebtn);
        scalePopWindowBtn.setOnClickListener(this);
        initScalePanel();
        menuScreenRotate = findViewById(R.id.menu_screen_rotate);

        clDownload = findViewById(R.id.cl_download);
        btDownloadCancel = findViewById(R.id.bt_download_cancel);
        btDownloadStart = findViewById(R.id.bt_download_start);
    }

    /**
     * Makes this view the click handler for every menu control and creates the operation listener.
     * Before inflation finishes, getOperationListener returns null.
     */
    private void intEvent() {
        menuCapture.setOnClickListener(this);
        menuRecord.setOnClickListener(this);
        menuPause.setOnClickListener(this);
        menuSound.setOnClickListener(this);
        menuStream.setOnClickListener(this);
        menuFrame.setOnClickListener(this);
        menuSynchronous.setOnClickListener(this);
        menuSwitchWindow.setOnClickListener(this);
        menuSelectChannel.setOnClickListener(this);
        ivMenuRewindSpeed.setOnClickListener(this);
        ivMenuForwardSpeed.setOnClickListener(this);
        tvPreview.setOnClickListener(this);
        menuSearchParam.setOnClickListener(this);
        menuAllClose.setOnClickListener(this);
        scaleAdjustBtn.setOnClickListener(this);
        menuScreenRotate.setOnClickListener(this);
        btDownloadStart.setOnClickListener(this);
        btDownloadCancel.setOnClickListener(this);
        operationListener = new SimpleOperationListener() {

            // Stores whether the button should next act as close-all, and shows the close icon
            // when it should or the play icon when it should not.
            @Override
            public void operateCloseOrPlay(boolean isClose) {
                PlaybackVerticalMenuLayout.this.isPlayModel = isClose;
                if (isClose) {
                    menuAllClose.setImageResource(R.drawable.play_selector_bottom_window_all_close);
                } else {
                    menuAllClose.setImageResource(R.drawable.play_selector_bottom_window_all_play);
                }
            }

            @Override
            public void enableMenuSelectChannel(boolean enable) {
                menuSelectChannel.setEnabled(enable);
            }

            // In picture mode the button steps to the next picture, so it is always enabled.
            // Otherwise it is enabled only when the caller allows it and neither synchronous nor
            // frame-step playback is on; for example enable=true with switchFrame=true gives
            // disabled.
            @Override
            public void enableForwardSpeed(boolean enable) {
                if (getParentP() != null && getParentP().isPictureMode()) {
                    ivMenuForwardSpeed.setEnabled(true);
                } else {
                    ivMenuForwardSpeed.setEnabled(enable && !isSynchronousPlayback && !switchFrame);
                }
            }

            // Same rule as the forward button: always enabled in picture mode, otherwise enable &&
            // !isSynchronousPlayback && !switchFrame.
            @Override
            public void enableRewindSpeed(boolean enable) {
                if (getParentP() != null && getParentP().isPictureMode()) {
                    ivMenuRewindSpeed.setEnabled(true);
                } else {
                    ivMenuRewindSpeed.setEnabled(enable && !isSynchronousPlayback && !switchFrame);
                }
            }

            // Synchronous playback and frame stepping are hidden entirely in picture mode.
            @Override
            public void showIsPictureMode(boolean isPictureMode) {
                menuSynchronous.setVisibility(isPictureMode ? GONE : VISIBLE);
                menuFrame.setVisibility(isPictureMode ? GONE : VISIBLE);
            }

            // The badge shows the speed text only for a forward control (ctrl type 1) that is not
            // at 1x. A forward control at 2x shows its getSpeedTimesDes text, while a 1x or rewind
            // control writes an empty string, which clears the badge.
            @Override
            public void operateForwardSpeed(SpeedCtrl yourSpeed) {
                String text = "";
                if (yourSpeed.getCtrlType() == 1
                        && yourSpeed.getSpeedTimes() != 1) {
                    text = yourSpeed.getSpeedTimesDes();
                }
                ivMenuForwardSpeed.setBadgeTextValue(text);
            }

            // Unlike forward, any rewind control (ctrl type -1) shows its description, with no 1x
            // exception; any other type clears the badge.
            @Override
            public void operateRewindSpeed(SpeedCtrl yourSpeed) {
                String text = "";
                if (yourSpeed.getCtrlType() == -1) {
                    text = yourSpeed.getSpeedTimesDes();
                }
                ivMenuRewindSpeed.setBadgeTextValue(text);
            }

            // Redraws the icon for the stored stream type (a stored -1 leaves the icon alone) and
            // then recomputes clickable and enabled from the current synchronous and frame flags.
            @Override
            public void enableStream(boolean isHighStream) {
                switch (currentShowStreamType) {
                    case 1:
                        menuStream.setImageResource(R.drawable.play_selector_playback_btn_stream);
                        break;
                    case 2:
                        menuStream.setImageResource(R.drawable.play_selector_playback_btn_sub_stream);
                        break;
                    case 3:
                        menuStream.setImageResource(R.drawable.play_selector_playback_btn_third_stream);
                        break;
                }
                menuStream.setClickable(isHighStream && !isSynchronousPlayback && !switchFrame);
                // The ternary has the same value as isHighStream && !isSynchronousPlayback &&
                // !switchFrame, so clickable and enabled always agree here.
                menuStream.setEnabled(!isHighStream || isSynchronousPlayback || switchFrame?false:true);
            }

            @Override
            public void enableSynchronousPlayback(boolean isHighStream) {
                menuSynchronous.setEnabled(isHighStream);
            }

            public void enableFrame(boolean isHighStream) {
                menuFrame.setEnabled(isHighStream);
            }

            // Changes only the enabled state and leaves the icon and the clickable flag as they
            // are.
            @Override
            public void onStreamTypeChangeAble(boolean isSwitch) {
                menuStream.setEnabled(isSwitch && !isSynchronousPlayback && !switchFrame);
            }

            @Override
            public void operatePauseOrResumePic(boolean isPause) {
                if (isPause) {
                    menuPause.setImageResource(R.drawable.playback_selector_btn_pause);
                } else {
                    menuPause.setImageResource(R.drawable.playback_selector_btn_play);
                }
            }

            // Ignored in picture mode, which leaves the icon set by operatePauseOrResumePic in
            // place.
            @Override
            public void operatePauseOrResume(boolean isPause) {
                if (switchToVideoMode) {
                    if (isPause) {
                        menuPause.setImageResource(R.drawable.play_playback_selector_btn_pause);
                    } else {
                        menuPause.setImageResource(R.drawable.play_playback_selector_btn_play);
                    }
                }
            }

            // The sound-off icon depends on the mode: the normal off icon in video mode, the
            // disabled icon in picture mode.
            @Override
            public void operateSound(boolean isOpenOrClose) {
                if (isOpenOrClose) {
                    menuSound.setImageResource(R.drawable.playback_btn_sound_pre);
                } else {
                    if (switchToVideoMode) {
                        menuSound.setImageResource(R.drawable.playback_btn_sound_n);
                    } else {
                        menuSound.setImageResource(R.drawable.playback_btn_sound_disable);
                    }

                }

            }

            // While not recording, the active record icon appears only in video mode with frame
            // stepping off; otherwise the disabled icon is shown.
            @Override
            public void operateRecord(boolean recording) {
                if (recording) {
                    menuRecord.setImageResource(R.drawable.live_btn_record_pre);
                } else {
                    if (switchToVideoMode && !switchFrame) {
                        menuRecord.setImageResource(R.drawable.play_selector_playback_btn_record);
                    } else {
                        menuRecord.setImageResource(R.drawable.live_btn_record_disable);
                    }
                }
            }

            // Returns early when the type is unchanged, so clickable and enabled are recomputed
            // only on a real type change. When the type does change, the new value is stored
            // before the icon is drawn.
            @Override
            public void enableStream(boolean isHighStream, int whichSt) {
                if (currentShowStreamType == whichSt) {
                    return;
                }
                currentShowStreamType = whichSt;
                switch (whichSt) {
                    case 1:
                        menuStream.setImageResource(R.drawable.play_selector_playback_btn_stream);
                        break;
                    case 2:
                        menuStream.setImageResource(R.drawable.play_selector_playback_btn_sub_stream);
                        break;
                    case 3:
                        menuStream.setImageResource(R.drawable.play_selector_playback_btn_third_stream);
                        break;
                }
                menuStream.setClickable(isHighStream && !isSynchronousPlayback && !switchFrame);
                menuStream.setEnabled(!isHighStream || isSynchronousPlayback || switchFrame?false:true);
            }

            // Updates only the stored type and its icon; the enabled and clickable states are left
            // untouched.
            @Override
            public void operateStreamType(int which) {
                if (currentShowStreamType == which) {
                    return;
                }
                currentShowStreamType = which;
                switch (which) {
                    case 1:
                        menuStream.setImageResource(R.drawable.play_selector_playback_btn_stream);
                        break;
                    case 2:
                        menuStream.setImageResource(R.drawable.play_selector_playback_btn_sub_stream);
                        break;
                    case 3:
                        menuStream.setImageResource(R.drawable.play_selector_playback_btn_third_stream);
                        break;
                }
            }

            // Only a single-window layout (windowNum 1) makes the stream button clickable with the
            // active icon; any other count, such as 4, gets the disabled variant.
            @Override
            public void operateWhichCheck(int windowNum) {
                updateStreamIcon(windowNum == 1);
            }

            // Stores the frame-step state that the enable callbacks and onClick read later, and
            // swaps the icon to show it.
            @Override
            public void showPlayBackFrameSwitch(boolean isContinue) {
                switchFrame = isContinue;
                menuFrame.setImageResource(isContinue ? R.drawable.playback_frame_press : R.drawable.playback_frame);
            }

            // Stores the synchronous-playback state read by the enable callbacks, and swaps the
            // icon to show it.
            @Override
            public void showSynchronousPlayback(boolean isContinue) {
                isSynchronousPlayback = isContinue;
                menuSynchronous.setImageResource(isContinue ? R.drawable.playback_synchronous_press : R.drawable.playback_synchronous);
            }
        };

    }

    /**
     * Handles only window counts 1 and 4; any other value changes nothing. It touches the popup's
     * text views, so it must run only after initPopupWindow has inflated the switch-window layout.
     */
    private void modifyTextColor(int which) {
        switch (which) {
            case 1:
                selectNumberOne.setTextColor(getResources().getColor(R.color.colorPrimary));
                selectNumberFour.setTextColor(Color.BLACK);
                menuSwitchWindow.setImageResource(R.drawable.play_selector_bottom_window_one);
                break;
            case 4:
                selectNumberOne.setTextColor(Color.BLACK);
                selectNumberFour.setTextColor(getResources().getColor(R.color.colorPrimary));
                menuSwitchWindow.setImageResource(R.drawable.play_selector_bottom_window_four);
                break;
        }

    }

    /**
     * True restores the active sound, stream and record icons and makes them clickable; false
     * shows the disabled icons and blocks clicks on all three.
     */
    private void refreshMenu(boolean ok) {
        if (ok) {
            menuSound.setImageResource(R.drawable.selector_playback_btn_sound);
            menuStream.setImageResource(R.drawable.play_selector_playback_btn_stream_second_menu);
            menuRecord.setImageResource(R.drawable.play_selector_playback_btn_record);
        } else {
            menuSound.setImageResource(R.drawable.playback_btn_sound_disable);
            menuStream.setImageResource(R.drawable.live_btn_main_stream_disable);
            menuRecord.setImageResource(R.drawable.live_btn_record_disable);
        }
        menuSound.setClickable(ok);
        menuStream.setClickable(ok);
        menuRecord.setClickable(ok);
    }

    private void setClickAble() {
        getDeviceCid();
    }

    /**
     * Asks for confirmation first: confirm starts the download for the given window and region and
     * then closes the dialog, while cancel only closes it.
     */
    private void showDownLoadDialogView(int windowPos, TimeShaftRegionItem info) {
        MyDialog2 dialog = new MyDialog2(getContext());
        dialog.setMessage(getContext().getString(R.string.key_download_message));
        dialog.setPositiveClickListener(R.string.key_confirm, () -> {
            getParentP().videoDownload(windowPos, info);
            dialog.dismiss();
        });
        dialog.setNegativeClickListener(R.string.key_cancel, () -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Brings the ruler in line with the global Constants.CURRENT_TIME_RULER when the two differ,
     * setting the label, the mode and the matching height variant. An unrecognised mode string
     * still reaches the reset and redraw below, with the label left unchanged.
     */
    private void showTimeScaleInfo() {
        if (!Constants.CURRENT_TIME_RULER.equals(timeScaleShaft.getCurrentMode())) {
            switch (Constants.CURRENT_TIME_RULER) {

                case "unit 1 hour":
                    scaleAdjustBtn.setText("60" + getResources().getString(R.string.minute));
                    timeScaleShaft.setMode("unit 1 hour", false);
                    timeScaleShaft.set1HourModelH();
                    break;

                case "unit 30 minute":
                    scaleAdjustBtn.setText("30" + getResources().getString(R.string.minute));
                    timeScaleShaft.setMode("unit 30 minute", false);
                    timeScaleShaft.set30MinModelH();
                    break;

                case "unit 10 minute":
                    scaleAdjustBtn.setText("10" + getResources().getString(R.string.minute));
                    timeScaleShaft.setMode("unit 10 minute", false);
                    timeScaleShaft.set10MinModelH();
                    break;

                case "unit 5 minute":
                    scaleAdjustBtn.setText("5" + getResources().getString(R.string.minute));
                    timeScaleShaft.setMode("unit 5 minute", false);
                    timeScaleShaft.set5MinModelH();
                    break;

                case "unit 1 minute":
                    scaleAdjustBtn.setText("1" + getResources().getString(R.string.minute));
                    timeScaleShaft.setMode("unit 1 minute", false);
                    timeScaleShaft.set1MinModelH();
                    break;

                default:
                    break;
            }
            timeScaleShaft.setResetStatus();
            timeScaleShaft.invalidate();
        }
    }

    /**
     * Picks the enabled or disabled icon matching the current player's stream. An unknown stream,
     * or no current player, falls back to the main-stream icons; for example stream 2 with
     * ok=false shows the disabled sub-stream icon.
     */
    private void updateStreamIcon(boolean ok) {
        menuStream.setClickable(ok);
        if (getParentP().getCurrentPc() != null) {
            int stream = getParentP().getCurrentPc().getStream();
            switch (stream) {
                case 1:
                    menuStream.setImageResource(ok ? R.drawable.play_selector_playback_btn_stream_second_menu
                            : R.drawable.live_btn_main_stream_disable);
                    break;
                case 2:
                    menuStream.setImageResource(ok ? R.drawable.play_selector_playback_btn_sub_stream_second_menu
                            : R.drawable.live_btn_sub_stream_disable);
                    break;
                case 3:
                    menuStream.setImageResource(ok ? R.drawable.play_selector_playback_btn_third_stream_second_menu
                            : R.drawable.play_selector_playback_btn_third_stream_unpress);
                    break;
                default:
                    menuStream.setImageResource(ok ? R.drawable.play_selector_playback_btn_stream_second_menu
                            : R.drawable.live_btn_main_stream_disable);
                    break;
            }
        } else {
            menuStream.setImageResource(ok ? R.drawable.play_selector_playback_btn_stream_second_menu
                    : R.drawable.live_btn_main_stream_disable);
        }
    }

    /**
     * Switches the ruler to the given mode string when it is not already active. Only the five
     * "unit ..." strings change the label and height; any other value just resets and redraws the
     * ruler.
     */
    public void changeVerticalTimeRulerMode(String mode) {
        if (!mode.equals(timeScaleShaft.getCurrentMode())) {
            switch (mode) {

                case "unit 1 hour":
                    scaleAdjustBtn.setText("60" + getResources().getString(R.string.minute));
                    timeScaleShaft.setMode("unit 1 hour", false);
                    timeScaleShaft.set1HourModelH();
                    break;

                case "unit 30 minute":
                    scaleAdjustBtn.setText("30" + getResources().getString(R.string.minute));
                    timeScaleShaft.setMode("unit 30 minute", false);
                    timeScaleShaft.set30MinModelH();
                    break;

                case "unit 10 minute":
                    scaleAdjustBtn.setText("10" + getResources().getString(R.string.minute));
                    timeScaleShaft.setMode("unit 10 minute", false);
                    timeScaleShaft.set10MinModelH();
                    break;

                case "unit 5 minute":
                    scaleAdjustBtn.setText("5" + getResources().getString(R.string.minute));
                    timeScaleShaft.setMode("unit 5 minute", false);
                    timeScaleShaft.set5MinModelH();
                    break;

                case "unit 1 minute":
                    scaleAdjustBtn.setText("1" + getResources().getString(R.string.minute));
                    timeScaleShaft.setMode("unit 1 minute", false);
                    timeScaleShaft.set1MinModelH();
                    break;

                default:
                    break;
            }
            timeScaleShaft.setResetStatus();
            timeScaleShaft.invalidate();
        }
    }

    public void allClose() {
        getParentP().allStopSwitch(true, false);
    }

    /**
     * Does nothing when no device cid can be resolved; the snapshot result callback takes no
     * action.
     */
    public void capturePic() {
        String cid = getDeviceCid();
        if (cid != null)
            getParentP().snapshotSwitch(cid, (result) -> {

            });
    }

    /**
     * Resets isShowWindowView only when a popup was actually showing, so a toggle that never
     * opened a popup leaves the flag as it was.
     */
    public void dimissPopView() {
        if (mPopWindow != null && mPopWindow.isShowing()) {
            isShowWindowView = false;
            mPopWindow.dismiss();
        }
    }

    /**
     * measure(0, 0) passes UNSPECIFIED specs, so the returned height is what the bottom bar asks
     * for, not a size limited by its parent.
     */
    public int getBottomMeasuredHeight() {
        mLlBottomLayout.measure(0, 0);
        return mLlBottomLayout.getMeasuredHeight();
    }

    public SimpleOperationListener getOperationListener() {
        return operationListener;
    }

    public boolean isShowPopWindow() {
        return mPopWindow != null && mPopWindow.isShowing();
    }

    /**
     * Called by the ruler when its own mode changes. In landscape the fragment is told first; then
     * the scale label follows the mode, and unknown modes leave it as it was.
     */
    @Override
    public void onChangeMode(String mode) {
        if (ScreenUtils.isLandscape(getContext())) {
            parent.changePlatBackTimeRulerMode(mode);
        }
        switch (mode) {

            case "unit 1 hour":
                scaleAdjustBtn.setText("60" + getResources().getString(R.string.minute));
                break;

            case "unit 30 minute":
                scaleAdjustBtn.setText("30" + getResources().getString(R.string.minute));
                break;

            case "unit 10 minute":
                scaleAdjustBtn.setText("10" + getResources().getString(R.string.minute));
                break;

            case "unit 5 minute":
                scaleAdjustBtn.setText("5" + getResources().getString(R.string.minute));
                break;

            case "unit 1 minute":
                scaleAdjustBtn.setText("1" + getResources().getString(R.string.minute));
                break;

            default:
                break;

        }
    }

    @Override
    public void onClick(View v) {
        // Every click, whatever its target, first calls the fragment's refreshDelay.
        parent.refreshDelay();
        if (v.getId() == R.id.scalebtn) {
            getParentP().changeTimeRulerMode();
        } else if (v.getId() == R.id.menu_capture) {
            capturePic();
        } else if (v.getId() == R.id.menu_record) {
            record();
        } else if (v.getId() == R.id.menu_pause) {
            getParentP().pauseOrResumePlay(parent.getPlayWindow().getCurrentPosition());
        } else if (v.getId() == R.id.menu_sound) {
            getParentP().audioSwitch();
        } else if (v.getId() == R.id.menu_stream) {
            getParentP().streamSwitch();
        } else if (v.getId() == R.id.menu_switch_window) {
            // The same button opens and closes the window-count popup; the flag flips before
            // deciding which to do.
            this.isShowWindowView = !isShowWindowView;
            if (isShowWindowView) {
                showPopupWindow(R.layout.switch_window_horizonal_pop_view);
                modifyTextColor(getParentP().getPlayWindow().getWindowNum());
            } else {
                dimissPopView();
            }
        } else if (v.getId() == R.id.menu_select_channel) {
            parent.jumpToSelectChannelView(ChoiceMode.MULTIPLE);
        } else if (v.getId() == R.id.playback_iv_menu_rewind_speed) {
            if (switchToVideoMode) {
                getParentP().rewindSpeedMenuSwitch();
            } else {
                parent.playPrevPic();
            }
        } else if (v.getId() == R.id.playback_iv_menu_forward_speed) {
            if (switchToVideoMode) {
                getParentP().forwardSpeedMenuSwitch();
            } else {
                parent.playNextPic();
            }
        } else if (v.getId() == R.id.menu_search_param) {
            parent.jumpToSelectSearchParamView();
        } else if (v.getId() == R.id.menu_all_close) {
            // The icon is swapped here at once, but isPlayModel itself changes only when the
            // presenter calls operateCloseOrPlay.
            if (isPlayModel) {
                allClose();
                menuAllClose.setImageResource(R.drawable.play_selector_bottom_window_all_play);
            } else {
                menuAllClose.setImageResource(R.drawable.play_selector_bottom_window_all_close);
                getParentP().allPlaySwitch();
            }
        } else if (v.getId() == R.id.tv_preview) {
            parent.playbackJumpPreviewSwitchChannel();
        } else if (v.getId() == R.id.menu_screen_rotate) {
            rotatePortrait(Boolean.FALSE);
        } else if (v.getId() == R.id.select_number_one) {
            parent.windowNumChangeSwitch(1);
            modifyTextColor(1);
            dimissPopView();
        } else if (v.getId() == R.id.select_number_four) {
            parent.windowNumChangeSwitch(4);
            modifyTextColor(4);
            dimissPopView();
        } else if (v.getId() == R.id.bt_download_start) {
            // The region to download is the zone currently selected on the ruler. IoT and IPC
            // devices go through a confirmation dialog; other devices, or no device, download at
            // once.
            int position = getParentP().getPlayWindow().getCurrentPosition();
            Device device = getParentP().getVideoPlayer().getDevice(position);

            if (device != null && (device.isIotDevice() || device.isIpcDevice())) {
                showDownLoadDialogView(position, timeScaleShaft.getSelectZone());
            } else {
                getParentP().videoDownload(position, timeScaleShaft.getSelectZone());
            }
        } else if (v.getId() == R.id.bt_download_cancel) {
            // Hides the panel directly; setDownloadMode(false) then turns off ruler zone selection
            // and resets the fragment's download icon, unless download mode was already off.
            clDownload.setVisibility(GONE);
            setDownloadMode(false);
        } else if (v.getId() == R.id.menu_playback_frame) {
            // Frame stepping toggles only while the current player is playing or paused; turning
            // it on also performs one step at the fragment's global player position.
            if (getParentP().getCurrentPc() != null
                    && (getParentP().getCurrentPc().getPlayerState() == QvSdkStatus.PLAYER_STATE_PLAYING || getParentP().getCurrentPc().getPlayerState() == QvSdkStatus.PLAYER_STATE_PAUSE)) {
                switchFrame = !switchFrame;
                parent.showPlayBackFrameSwitch(switchFrame);
                if (switchFrame) {
                    getParentP().playbackStep(parent.getCurrentPcGlobalPos());
                }
            }
        } else if (v.getId() == R.id.menu_Synchronous_playback) {
            parent.IsSynchronousPlayback();
        }
    }

    /**
     * initView must run before intEvent, because intEvent attaches listeners to the fields that
     * initView fills.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initView();
        intEvent();
    }

    @Override
    public void onProgressChanged(long progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(long progress) {

    }

    /**
     * Only the end of a drag on the ruler is forwarded, passing the final cursor value to the
     * fragment; progress and start events are ignored.
     */
    @Override
    public void onStopTrackingTouch(long progress) {
        parent.onStopTrackingTouch(progress);
    }

    /**
     * Unlike the listener's operatePauseOrResume, this sets the icon in either mode, using the
     * same drawables as operatePauseOrResumePic.
     */
    public void operatePauseOrResume(boolean pause) {
        if (pause) {
            menuPause.setImageResource(R.drawable.playback_selector_btn_pause);
        } else {
            menuPause.setImageResource(R.drawable.playback_selector_btn_play);
        }
    }

    /**
     * Starts or stops recording on the focused window's device; does nothing when no cid resolves.
     */
    public void record() {
        String cid = getDeviceCid();
        if (cid != null)
            getParentP().recordSwitch(cid);
    }

    /**
     * Redraws the ruler even when showTimeScaleInfo found the mode already matching and skipped
     * its own invalidate.
     */
    public void refreshScalePanel() {
        showTimeScaleInfo();
        timeScaleShaft.invalidate();
    }

    /**
     * Forces the activity into portrait, passes the flag to the fragment's hideHorizontalView, and
     * closes any open popup; the rotate button passes FALSE.
     */
    public void rotatePortrait(Boolean show) {
        ScreenUtils.setPortrait(parent.requireActivity());
        parent.hideHorizontalView(show);
        dimissPopView();
    }

    public void setCalendar(Calendar calendar) {
        timeScaleShaft.setCalendar(calendar);
    }

    /**
     * Changes nothing when the mode is unchanged. Otherwise it sets ruler zone selection, shows or
     * hides the download panel, and swaps the fragment's download icon together.
     */
    public void setDownloadMode(boolean isDownloadMode) {
        if (this.isDownloadMode == isDownloadMode)
            return;
        this.isDownloadMode = isDownloadMode;
        timeScaleShaft.setZoneSelectMode(isDownloadMode);

        clDownload.setVisibility(isDownloadMode ? VISIBLE : GONE);
        parent.nvDownload.setImageResource(isDownloadMode ?
                R.drawable.selector_download_list :
                R.drawable.selector_download);
    }

    public void setTimeScaleShaftVisibility(int visibility) {
        timeScaleShaft.setVisibility(visibility);
    }

    public void setTimeShaftData(List<TimeShaftRegionItem> videoList) {
        TimeBean timeBean = new TimeBean(videoList);
        timeScaleShaft.setColorScale(timeBean);
    }

    /**
     * Stores the state in the ruler's currentPosition before telling it whether four-window
     * playback is shown.
     */
    public void setTimeShaftFour(boolean show, int state) {
        timeScaleShaft.currentPosition = state;
        timeScaleShaft.setIsFourPlay(show);
    }

    /**
     * Keeps the speed list and current speed, then closes any open popup.
     */
    public void showForwardSpeedSelectHPopView(SpeedCtrl[] speedCtrls, SpeedCtrl curSpeed) {
        speedCtrlArr = speedCtrls;
        selectedCtrl = curSpeed;
        dimissPopView();
    }

    /**
     * Builds a fresh popup from the layout each time. Only the switch-window layout is displayed,
     * anchored to the right edge of the activity's decor view.
     */
    public void showPopupWindow(int pop_layout) {
        initPopupWindow(pop_layout);

        if (isShowPopWindow())
            mPopWindow.dismiss();

        if (pop_layout == R.layout.switch_window_horizonal_pop_view) {
            mPopWindow.showAtLocation(parent.getActivity().getWindow().getDecorView(), Gravity.RIGHT, 0, 0);
        }
    }

    /**
     * Same as the forward variant: stores the list and current speed, then closes any popup.
     */
    public void showRewindSpeedSelectHPopView(SpeedCtrl[] speedCtrlArr, SpeedCtrl curSpeed) {
        this.speedCtrlArr = speedCtrlArr;
        selectedCtrl = curSpeed;

        dimissPopView();
    }

    /**
     * Clears the video flag so sound, record and the speed buttons take their picture-mode
     * behaviour, and shows the disabled sound, stream and record icons.
     */
    public void switchToPictureMode() {
        switchToVideoMode = false;
        refreshMenu(false);
        setClickAble();
    }

    /**
     * Resetting currentShowStreamType to -1 makes the next stream-type update redraw the stream
     * icon, even if the type matches the one shown before picture mode.
     */
    public void switchToVideoMode() {
        switchToVideoMode = true;
        refreshMenu(true);
        currentShowStreamType = -1;
        setClickAble();
    }

}
