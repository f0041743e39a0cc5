package com.taltalia.qvfun.playback.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eapil.lib.EapilSingleFishPlayerType;
import com.taltalia.cloud.player.QvCloudPlayerView;
import com.taltalia.core.export.RouterService;
import com.taltalia.eye.publico.adapter.MyLinearLayoutManager;
import com.taltalia.eye.publico.base.SimpleObserver;
import com.taltalia.eye.publico.base.TitlebarBaseDeviceActivity;
import com.taltalia.eye.publico.common.VideoConst;
import com.taltalia.eye.publico.common.VideoVariates;
import com.taltalia.eye.publico.event.MessageDeviceBatterChange;
import com.taltalia.eye.publico.event.MessageDeviceChangeEvent;
import com.taltalia.eye.publico.event.MessageNetworkChange;
import com.taltalia.eye.publico.listener.impl.OrientationEventListenerImpl;
import com.taltalia.eye.publico.pickerView.listener.OnTimeSelectListener;
import com.taltalia.eye.publico.util.NativeImageLoader;
import com.taltalia.eye.publico.util.NetUtil;
import com.taltalia.eye.publico.util.ScreenUtils;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.eye.publico.util.ToastUtils;
import com.taltalia.eye.publico.widget.FishEyeController;
import com.taltalia.eye.publico.widget.XRefreshView.MyFileDownDialog;
import com.taltalia.eye.publico.widget.dialog.MyDialog2;
import com.taltalia.eye.publico.widget.photoview.PhotoViewAttacher;
import com.taltalia.eye.publico.widget.pickerview.builder.CustomTimePickerBuilder;
import com.taltalia.eye.publico.widget.pickerview.view.CustomTimePickerView;
import com.taltalia.eye.publico.widget.timescaleshaft.TimerShaftBar;
import com.taltalia.eye.publico.widget.timescaleshaft.TimerShaftRegionItem;
import com.taltalia.publico.entity.QvDeviceOsdInfo;
import com.taltalia.qvfun.playback.R;
import com.taltalia.qvfun.playback.adapter.PlaybackRecordAdapter;
import com.taltalia.qvfun.playback.contract.PlaybackContract;
import com.taltalia.qvfun.playback.databinding.ActivityPlaybackBinding;
import com.taltalia.qvfun.playback.model.PlaybackModel;
import com.taltalia.qvfun.playback.presenter.PlaybackPresenter;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvClickFilter;
import com.taltalia.qvlib.util.QvDateUtil;
import com.taltalia.qvlib.util.QvPermissionUtils;
import com.taltalia.qvlib.util.QvSystemUtil;
import com.taltalia.qvlib.util.ScreenUtil;
import com.taltalia.qvplayer.publico.entity.QvDateTime;
import com.taltalia.qvplayer.publico.entity.QvMediaFile;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;
import com.taltalia.qvweb.publico.utils.RxJavaUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 录像页
 */
public class PlaybackActivity extends TitlebarBaseDeviceActivity<ActivityPlaybackBinding, PlaybackContract.Presenter> implements PlaybackContract.View {

    /**
     * Request code for the cloud storage management screen opened by tvBindNow; a RESULT_OK reply
     * under this code calls getP().setDeviceBind().
     */
    private static final int REQUEST_CS_BIND_DEVICE = 100;
    /**
     * Set true by the MySimpleRequestPermission constructor and cleared by each of its result
     * callbacks; while true, pause() returns before it stops playback.
     */
    private boolean isPermissionChecking = false;
    private OrientationEventListenerImpl orientationEventListener;
    private int windowsHigh;//录像区域高度
    private int screenHigh;
    private int screenWidth;
    private PhotoViewAttacher attacher;
    /**
     * isFullscreen holds the last flag passed to showOrHideFullScreenView.
     * isFullscreenShowRecordList is toggled by the fullscreen list button and gates clRecordList
     * in showOrHideTools. isShowTools is the current visibility of the overlay tools; all three
     * start false.
     */
    private boolean isFullscreen, isFullscreenShowRecordList, isShowTools = false;
    /**
     * Handle of the pending five-second auto-hide timer. It is disposed before every new timer and
     * before any explicit show or hide, so at most one hide is pending.
     */
    private Disposable disposableHToolsTimeout;
    private QvClickFilter clickFilterRecord = new QvClickFilter(2000);//防连续点击
    /**
     * resume() and pause() return early when their filter reports a call too close to the previous
     * one. showLoading, hideLoading and showDelete also call filter() purely to stamp the time,
     * and onConfigurationChanged resets both filters.
     */
    private QvClickFilter filterResume = new QvClickFilter(500);//防连续点击
    private QvClickFilter filterPause = new QvClickFilter(500);//防连续点击
    private QvClickFilter filterBackPress = new QvClickFilter(800);//防连续点击
    /**
     * Tri-state: null means no decision is recorded; true or false is whether playback was running
     * when pause or focus loss captured it. checkNeedPlay(false) records it and
     * checkNeedPlay(true) consumes it.
     */
    private Boolean needPlay = null;
    /**
     * exitActivity returns without leaving the screen while this is false.
     */
    private boolean exitAble = true;
    /**
     * Never reassigned: the same instance is handed to the presenter and the adapter, so clear()
     * here empties what both of them see.
     */
    private List<QvMediaFile> mediaFileList = new ArrayList<>();
    private PlaybackRecordAdapter playbackRecordAdapter;
    private MyLinearLayoutManager linearLayoutManager;
    private CustomTimePickerView mTimePicker;
    private Date queryDate;
    /**
     * Last status accepted by showPlayStatus; it is needed to ignore a 0 that arrives after a 4.
     */
    private int previewStatus = -1;//当前设备状态，初始化为未知
    /**
     * Changed only by PLAY_STATE_INFO_SHOW and PLAY_STATE_INFO_HIDE in showPlayInfo. While it is
     * HIDE, connecting, buffering and playing statuses are dropped.
     */
    private int showStatus = -1;//当前设备状态，初始化为未知
    /**
     * Status handled by the previous showPlayInfo call. PLAY_STATE_STOP reads it to decide whether
     * to blank the status text.
     */
    private int lastShowStatus = -1;//上次设备状态，初始化为未知
    private MyFileDownDialog myFileDownDialog;
    /**
     * 1 means cloud source (see isCloudMode); any other value is treated as local. It is set by
     * showSourceMode.
     */
    private int sourceMode;

    private QvDeviceOsdInfo deviceOsdInfo = null;
    /**
     * Both stay null until showOsdInfo builds them from the device's time format; showOsdTime
     * reuses the one Date for every tick instead of allocating.
     */
    private SimpleDateFormat simpleDateFormat = null;
    private Date dateOsd = null;
    /**
     * Formats the file start and end labels in showTimeInfo; datePlay is reused for both values.
     */
    private SimpleDateFormat dateFormatPlay = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);
    private Date datePlay = new Date();
    /**
     * True when the screen was opened with an intent_record_info extra for a single searched file.
     * The record list and date bar are then hidden, and downloads take qvSearchMedia's first file.
     * Tapping ivShowRecordSearch clears it.
     */
    private boolean isDirectPlaybackMode = false;
    /**
     * One region per mediaFileList entry, in the same order, so a list position also indexes the
     * shaft region; updateTimeShaft rebuilds it.
     */
    private ArrayList<TimerShaftRegionItem> mTimeShaftItemList = new ArrayList<>();
    /**
     * True for video files, false for pictures. It is set by showMode and gates showPlayStatus,
     * showProgress and every download button.
     */
    private boolean isVideoMode = true;
    /**
     * Index into mediaFileList of the file being played or shown. findSelectFile yields null when
     * it is not below the list size, for example 0 on an empty list.
     */
    private int currentPlayPosition = 0;
    /**
     * When true, each idle scroll of rvRecord moves the shaft cursor to the first visible file.
     * Dragging the shaft sets it false so the scroll it triggers does not undo the user's pick;
     * the previous and next buttons set it true.
     */
    private boolean needRefreshTimerShaft = true;
    private QvSearchMedia qvSearchMedia;

    @Override
    protected ActivityPlaybackBinding getViewBinding() {
        return ActivityPlaybackBinding.inflate(getLayoutInflater());
    }

    @Override
    public PlaybackContract.Presenter createPresenter() {
        // Each activity instance builds its own presenter with a fresh model and passes itself as
        // the view.
        return new PlaybackPresenter(new PlaybackModel(), this);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initView(Bundle savedInstanceState) {
        // Keeps the titlebar drawn above its siblings, since later bringToFront calls on overlays
        // could otherwise cover it.
        mTitlebar.bringToFront();
        //title
        setTitlebarRightBtn(R.drawable.selector_download, v -> {
            // Download works only in video mode. Direct mode takes the single searched file;
            // otherwise findSelectFile is used, which may pass null when currentPlayPosition is
            // outside the list.
            if (isVideoMode) {
                getP().downFile(isDirectPlaybackMode ? qvSearchMedia.getFileList().get(0) : findSelectFile());
            }
        });
        // The presenter gets the shared list before the adapter is built over the same instance.
        // showRecordList later reads entries this activity never adds itself.
        getP().setCurrentFileList(mediaFileList);
        playbackRecordAdapter = new PlaybackRecordAdapter(mediaFileList, this);
        binding.rvRecord.setAdapter(playbackRecordAdapter);
        linearLayoutManager = new MyLinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.rvRecord.setLayoutManager(linearLayoutManager);
        binding.rvRecord.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // 2.5 dp on the left and right of every item, so two neighbouring thumbnails sit 5
                // dp apart.
                outRect.set(ScreenUtil.dip2px(mContext, 2.5F), 0, ScreenUtil.dip2px(mContext, 2.5F), 0);
            }
        });
        // rvRecord reports whether the timer shaft should follow its scrolling; the flag is read
        // by the idle-scroll listener set in setListener.
        binding.rvRecord.setIsNeedRefreshTimerShaft(isNeedRefresh -> needRefreshTimerShaft = isNeedRefresh);

        //Navigation bar not shown: mark it as hidden
        if (!ScreenUtil.checkNavigationBarShow(this, getWindow())) {
            ScreenUtil.VIRTUAL_NAVIGATION_BAR_STATE = 1;
        }

        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(visibility -> {
            LogUtil.e("setOnSystemUiVisibilityChangeListener: " + visibility);
            ScreenUtil.VIRTUAL_NAVIGATION_BAR_STATE = visibility;
        });

        binding.tvBindNow.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        // The query starts at today. The picker and the previous and next day buttons replace it,
        // and setQueryDate sends it to the presenter.
        queryDate = new Date();
        CustomTimePickerBuilder builder = new CustomTimePickerBuilder(
                this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // playSwitch(false) is called before the new day is queried, the same order the
                // previous and next day buttons use.
                getP().playSwitch(false);
                queryDate = date;
                setQueryDate();
            }
        });
        builder.setTextColorCenter(getResources().getColor(R.color.pickerview_bgColor_default));
        builder.setBgColor(getResources().getColor(R.color.pickerview_wheelview_textcolor_center));
        builder.setTitleBgColor(getResources().getColor(R.color.pickerview_wheelview_textcolor_center));
        // The picker is attached inside clBackground, so it is drawn within the activity layout
        // rather than over the whole window.
        builder.setDecorView(binding.clBackground);

        mTimePicker = builder.build();

        binding.svWindow.setZoomEnabled(true);
        // In landscape every ACTION_DOWN toggles the bottom bar and the tools together. Returning
        // true consumes ACTION_DOWN in both orientations, so the view's own onTouchEvent never
        // sees it; other actions return false and reach the view.
        binding.svWindow.setOnTouchListener((v, event) -> {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                if (ScreenUtils.isLandscape(mContext)) {
                    isShowTools = !isShowTools;
                    binding.viewBottom.getRoot().setVisibility(isShowTools ? View.VISIBLE : View.GONE);
                    showOrHideTools(isShowTools);
                    checkCpvView();
                }
                return true;
            }
            return false;
        });
    }

    @Override
    public void processLogic() {
        super.processLogic();
        //设置标题
        if (device.isHaveMultiChannel() && channel != null) {
            setTitlebar(device.getDeviceName() + " : " + channel.getChannelNo());
        } else {
            setTitlebar(device.getDeviceName());
        }
        attacher = new PhotoViewAttacher(binding.ivWindow);
        // Order matters: setWindowsHigh multiplies screenWidth by the stored aspect ratio, so
        // screen size must be known first. The video frame then sits below the titlebar at that
        // height.
        setWindowsSize();//设置屏幕高宽
        setWindowsHigh();//设置录像区域高度
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, windowsHigh);
        layoutParams.topToBottom = R.id.publico_titlebar;
        binding.flWindow.setLayoutParams(layoutParams);
        QvCloudPlayerView cloudPlayerView = findViewById(R.id.cpv_window);
        // When present, the extra must be a QvSearchMedia, because it is cast unchecked below; its
        // presence alone switches on direct playback mode.
        Serializable intent_record_info = getIntent().getSerializableExtra("intent_record_info");

        NetUtil.isShowMobileNetworkTip(mContext);
        if (intent_record_info != null) {
            isDirectPlaybackMode = true;
            qvSearchMedia = (QvSearchMedia) intent_record_info;
            getP().setDevice(channel, binding.svWindow, cloudPlayerView, qvSearchMedia);
        } else {
            getP().setDevice(channel, binding.svWindow, cloudPlayerView);
            // File type 1 (video) is queried when the device supports recording, otherwise type 2
            // (pictures); the same codes are used by the video and picture search buttons.
            getP().setRecordFileType(device.getDeviceAbility().isSupportRecord() ? 1 : 2, false);
        }
        // The video search icon is highlighted in direct mode or for recording devices, matching
        // the file type requested just above.
        setSearchRecordType(isDirectPlaybackMode || device.getDeviceAbility().isSupportRecord());
        showPlayMode();
    }

    /**
     * 是否处于编辑状态
     */
    private void setCloudEditMode(boolean edit) {
        binding.ivAll.setVisibility(edit ? View.VISIBLE : View.GONE);
        binding.ivDelete.setVisibility(edit ? View.VISIBLE : View.GONE);
        binding.ivEdit.setImageResource(edit
                ? R.drawable.select_small_close
                : R.drawable.select_small_edit);
        // Selections are cleared both on entering and on leaving edit mode. updateFileList(false)
        // only redraws and starts no detail fetch.
        playbackRecordAdapter.clearSelect();
        playbackRecordAdapter.setMode(edit ? 1 : 0);
        updateFileList(false);
    }

    /**
     * 检查是否需要播放
     */
    private boolean checkNeedPlay(boolean isResume) {
        LogUtil.i("checkNeedPlay: " + isResume + " need: " + needPlay);
        // Resume path: a stored false is consumed and blocks the restart, and anything else clears
        // the flag and allows it. Pause path: the playing state is captured only while nothing is
        // recorded, so a second pause after playback stopped keeps the first answer. Example:
        // paused while playing gives true, resume returns true and playAllSwitch(true) runs;
        // paused while stopped gives false, resume returns false.
        if (isResume) {
            if (needPlay != null && needPlay == false) {
                needPlay = null;
                return false;
            }
            needPlay = null;
        } else {
            if (needPlay == null) {
                needPlay = getP().isPlaying();
                LogUtil.i("need play = " + needPlay);
            }
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed. Rapid repeats within 800 ms are dropped, a landscape screen is
        // only rotated back to portrait, and the screen is left only from portrait.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            //防连续点击返回键
            if (filterBackPress.filter()) {
                return true;
            }
            //横屏
            if (!orientationEventListener.isPortrait()) {
                orientationEventListener.setPortrait(true);
            } else {
                exitActivity();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CS_BIND_DEVICE && resultCode == RESULT_OK) {
            getP().setDeviceBind();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtil.i("newConfig:" + newConfig.orientation);
        //将按钮点击间隔时间重置，使下次点击按钮不会被过滤掉
        filterPause.resetLastClickTime();
        filterResume.resetLastClickTime();
        // Landscape gets the fullscreen layout; any other orientation gets the portrait layout.
        showOrHideFullScreenView(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    private QvMediaFile findSelectFile() {
        // Guards against positions left stale after the list shrank or was cleared; callers must
        // handle the null.
        if (currentPlayPosition >= mediaFileList.size()) {
            return null;
        } else {
            return mediaFileList.get(currentPlayPosition);
        }
    }

    private void autoHideFullscreenTools() {
        // Restarts the countdown: the pending hide is cancelled, and a new five-second one starts
        // only in fullscreen. It is set as the touch callback of the list and control bar, so
        // touching them keeps the tools visible.
        if (disposableHToolsTimeout != null && !disposableHToolsTimeout.isDisposed()) {
            disposableHToolsTimeout.dispose();
        }
        if (isFullscreen) {
            autoHideTools();
        }
    }

    private void setControlButtonResource(boolean isFullscreen) {
        // The selected flag is true in fullscreen, so state-based drawables on these buttons can
        // show a separate fullscreen look.
        binding.viewBottom.ivPlay.setSelected(isFullscreen);
        binding.viewBottom.ivVoice.setSelected(isFullscreen);
        binding.viewBottom.ivRecord.setSelected(isFullscreen);
        binding.ivWindowType.setSelected(isFullscreen);
        binding.viewBottom.ivSnapshot.setSelected(isFullscreen);
        binding.ivDownload.setSelected(isFullscreen);
    }

    private void setQueryDate() {
        // The presenter receives the new date first; edit mode is then left, because selections
        // belong to the previous day's files.
        getP().setRecordDate(queryDate);
        if (playbackRecordAdapter.isEditMode()) {
            // Cancel edit
            setCloudEditMode(false);
        }
    }

    private void setSearchRecordType(boolean video) {
        // true highlights the video icon and un-highlights the picture icon; false does the
        // reverse.
        binding.ivSearchRecordPicture.setImageResource(video ?
                R.drawable.playback_search_type_picture :
                R.drawable.playback_search_type_picture_selected);
        binding.ivSearchRecordVideo.setImageResource(video ?
                R.drawable.playback_search_type_video_selected :
                R.drawable.playback_search_type_video);
    }

    private void addFlagForWindow() {
        // Added while playing and cleared when stopped, from showPlayState, so the display stays
        // on only during playback.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private void clearFlagForWindow() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private void setWindowsSize() {
        // Stored sizes are used only when both are positive. Otherwise the visible frame is read,
        // and in landscape its right and bottom are swapped, so screenHigh keeps the long side and
        // screenWidth the short side in either orientation.
        int winH = SpUtil.getInstance().getAppIsScreenSizeHigh();
        int winW = SpUtil.getInstance().getAppIsScreenSizeWidth();
        if (winH > 0 && winW > 0) {
            screenHigh = winH;
            screenWidth = winW;
        } else {
            View view = getWindow().getDecorView();
            Rect visibleRect = new Rect();
            view.getWindowVisibleDisplayFrame(visibleRect);
            if (orientationEventListener.isPortrait()) {
                screenHigh = visibleRect.bottom;
                screenWidth = visibleRect.right;
            } else {
                screenHigh = visibleRect.right;
                screenWidth = visibleRect.bottom;
            }
        }
        LogUtil.i("screenHigh = " + screenHigh + " screenWidth = " + screenWidth);
    }

    private void setWindowSize(int width, int height) {
        String ratio;
        try {
            // Stored as height divided by width, e.g. a 1920×1080 frame gives "0.5625", which
            // setWindowsHigh parses as a plain ratio.
            ratio = String.valueOf(height * 1.0 / width);
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
            ratio = "";
        }
        LogUtil.i("onChange: " + width + " : " + height + " : " + ratio);
        // Only a change of ratio triggers the relayout, so repeated frames or images of the same
        // shape cost nothing. The scale, height and layout updates go through RxJavaUtils.Wait
        // with zero delay.
        if (!ratio.equals(device.getScreenPlaybackInfo())) {
            device.setScreenPlaybackInfo(ratio);
            String windowScale = ratio;
            RxJavaUtils.Wait(0, () -> {
                getP().setWindowScale(windowScale);
                setWindowsHigh();
                showOrHideFullScreenView(!orientationEventListener.isPortrait());
            });
        }
    }

    private void setWindowsHigh() {
        double ratio = 0;
        if (!TextUtils.isEmpty(device.getScreenPlaybackInfo())) {
            try {
                // Accepts "width:height", dividing the second part by the first, or a plain
                // height/width ratio such as "0.5625". For "16:9" the
                // ratio is 0.5625, and with screenWidth 1080 the window is 607 px high. A failed
                // parse leaves ratio at 0, which falls back to getWindowsHigh().
                String[] data = device.getScreenPlaybackInfo().split(":");
                ratio = data.length > 1 ? Double.parseDouble(data[1]) / Double.parseDouble(data[0]) : Double.parseDouble(data[0]);
            } catch (Exception e) {
                LogUtil.printStackTrace(e);
            }
        }
        // An empty, unparseable or non-positive ratio leaves ratio at 0 and falls back to the
        // fixed proportion of the screen height.
        if (ratio > 0) {
            windowsHigh = (int) (screenWidth * ratio);
        } else {
            windowsHigh = getWindowsHigh();
        }
        LogUtil.i("setWindowsHigh: " + windowsHigh);
    }

    /**
     * 获取录像区域高度
     */
    private int getWindowsHigh() {
        // Screen height minus 50 dp, times 23/50; multiplication comes before integer division.
        // Example: a 2400 px screen at density 3 gives (2400 − 150) × 23 / 50 = 1035 px.
        return (ScreenUtil.getScreenHeight(this) - com.wuhenzhizao.titlebar.utils.ScreenUtils.dp2PxInt(this, 50)) * 23 / 50;
    }

    private void showPreviousRecord() {
        // Marks the shaft to follow, so when the smooth scroll goes idle the cursor moves to the
        // new first visible file.
        needRefreshTimerShaft = true;
        int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
        // Nothing happens when the first visible item is already 0, or -1 when no item is laid
        // out.
        if (firstVisibleItem > 0) {
            binding.rvRecord.smoothScrollToPosition(firstVisibleItem - 1);
        }
    }

    private void showNextRecord() {
        // Scrolls to one past the last visible item, and the shaft follows once scrolling is idle.
        needRefreshTimerShaft = true;
        int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
        binding.rvRecord.smoothScrollToPosition(lastVisibleItem + 1);
    }

    private void showOrHideTools(boolean show) {
        showOrHideTools(show, true);
    }

    private void showOrHideTools(boolean show, boolean needAutoHide) {
        // Any pending auto-hide is cancelled first, and a new one starts only when showing with
        // needAutoHide set. Hiding therefore never schedules another hide.
        if (disposableHToolsTimeout != null && !disposableHToolsTimeout.isDisposed()) {
            disposableHToolsTimeout.dispose();
        }
        if (show && needAutoHide) {
            autoHideTools();
        }

        // The flag is updated before the attach check, so the state stays right even when the view
        // is gone and no widget is touched.
        isShowTools = show;

        if (!isViewAttached()) {
            return;
        }
        boolean isLandscape = ScreenUtils.isLandscape(mContext);
        // The bottom bar is only switched in landscape; in portrait it stays visible.
        if (isLandscape) {
            binding.viewBottom.getRoot().setVisibility(show ? View.VISIBLE : View.GONE);
        }
        // The list toggle is never offered in direct mode, and the list itself appears only if the
        // user toggled it on.
        binding.ivFullscreenShowRecordList.setVisibility(show && !isDirectPlaybackMode ? View.VISIBLE : View.GONE);
        binding.clRecordList.setVisibility(show && isFullscreenShowRecordList ? View.VISIBLE : View.GONE);
        binding.clTime.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void autoHideTools() {
        // Runs on the io scheduler and delivers on the main thread after five seconds. onSubscribe
        // stores the disposable so other code can cancel the hide, and onNext hides without
        // scheduling another timer.
        Observable.timer(5, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        disposableHToolsTimeout = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        showOrHideTools(false);
                    }
                });
    }

    private void SetSelectFileInfo() {
        // With no current file, the centre play overlay is shown through status 2 instead of
        // highlighting a list item.
        if (findSelectFile() != null) {
            playbackRecordAdapter.setSelectName(mediaFileList.get(currentPlayPosition).getFileName());
        } else {
            LogUtil.i("current file is null");
            showPlayStatus(2);
        }
    }

    /**
     * 显示或隐藏全屏视图
     *
     * @param isFullscreen 是否全屏状态
     */
    @SuppressLint("ClickableViewAccessibility")
    private void showOrHideFullScreenView(boolean isFullscreen) {
        this.isFullscreen = isFullscreen;
        LogUtil.i("showOrHideFullScreenView: " + this.isFullscreen);
        if (this.isFullscreen) {
            //清除底部虚拟按键
            hideNavigationBar(null);
        } else {
            showNavigationBar(null);
        }
        // Made visible in both modes. In portrait the later showOrHideTools(false) does not touch
        // it, because that method switches it only in landscape.
        binding.viewBottom.getRoot().setVisibility(View.VISIBLE);
        // In fullscreen, touches on the list or control bar restart the auto-hide countdown;
        // passing null removes the callback in portrait.
        binding.clRecordList.setOnViewTouch(this.isFullscreen ? this::autoHideFullscreenTools : null);
        binding.llControl.setOnViewTouch(this.isFullscreen ? this::autoHideFullscreenTools : null);
        setControlButtonResource(this.isFullscreen);
        // Only when the source switch is enabled: showSourceModeSwitchAble disables and hides
        // clBottom, so a disabled bar stays hidden through rotation.
        if (binding.clBottom.isEnabled()) {
            binding.clBottom.setVisibility(this.isFullscreen ? View.GONE : View.VISIBLE);
        }
        // Screen size is re-read for the new orientation before the frame and controls are
        // resized.
        setWindowsSize();
        // Margins are changed inside the branches below and applied once after them.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.fecMain.getLayoutParams();
        playbackRecordAdapter.setFullscreen(this.isFullscreen);
        // Thumbnails are redrawn and refetched for the new item size, then the current file is put
        // back at the list start.
        updateFileList(true);
        scrollToPosition(currentPlayPosition);

        LinearLayout.LayoutParams paramsPrevious = (LinearLayout.LayoutParams) binding.ivPreviousRecord.getLayoutParams();
        // The previous and next buttons are 50 dp high in fullscreen and 70 dp in portrait.
        paramsPrevious.height = com.wuhenzhizao.titlebar.utils.ScreenUtils.dp2PxInt(mContext, this.isFullscreen ? 50 : 70);
        binding.ivPreviousRecord.setLayoutParams(paramsPrevious);

        LinearLayout.LayoutParams paramsNext = (LinearLayout.LayoutParams) binding.ivNextRecord.getLayoutParams();
        paramsNext.height = com.wuhenzhizao.titlebar.utils.ScreenUtils.dp2PxInt(mContext, this.isFullscreen ? 50 : 70);
        binding.ivNextRecord.setLayoutParams(paramsNext);
        binding.ivHBack.setVisibility(this.isFullscreen ? View.VISIBLE : View.GONE);

        if (this.isFullscreen) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // VideoVariates.curOrientation is static and shared: 0 here for fullscreen, 1 below
            // for portrait.
            VideoVariates.curOrientation = 0;
            mTitlebar.setVisibility(View.GONE);
            binding.clDate.setVisibility(View.GONE);
            binding.vLineLlControl.setVisibility(View.GONE);
            binding.viewBottom.ivDownload.setVisibility(isVideoMode ? View.VISIBLE : View.GONE);
            // The tools are shown on entering fullscreen, and the five-second auto-hide starts
            // with them.
            showOrHideTools(true);
            // Each touch-down on the frame toggles the tools; returning false lets the gesture
            // continue to the views inside.
            binding.flWindow.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    showOrHideTools(!isShowTools);
                    checkCpvView();
                }
                return false;
            });
            // A tap on the picture image is caught by the attacher and toggles the tools the same
            // way.
            attacher.setOnPhotoTapListener((view, x, y) -> showOrHideTools(!isShowTools));
            binding.flWindow.setLayoutParams(new ConstraintLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // In fullscreen the fisheye controller is lifted 50 dp from the bottom.
            params.setMargins(0, 0, 0, com.wuhenzhizao.titlebar.utils.ScreenUtils.dp2PxInt(mContext, 50));
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            VideoVariates.curOrientation = 1;
            mTitlebar.setVisibility(View.VISIBLE);
            binding.clDate.setVisibility(View.VISIBLE);
            binding.vLineLlControl.setVisibility(View.VISIBLE);
            showOrHideTools(false);
            binding.viewBottom.ivDownload.setVisibility(View.GONE);
            binding.clRecordList.setVisibility(View.VISIBLE);
            binding.clTime.setVisibility(View.VISIBLE);
            // Restores the portrait frame below the titlebar at windowsHigh, the same layout
            // processLogic sets up.
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, windowsHigh);
            layoutParams.topToBottom = R.id.publico_titlebar;
            binding.flWindow.setLayoutParams(layoutParams);
            binding.flWindow.setOnTouchListener(null);
            attacher.setOnPhotoTapListener(null);
            params.setMargins(0, 0, 0, 0);
        }
        binding.fecMain.setLayoutParams(params);
        // The cloud player is reset to fill the frame, then the surface mode, shaft colours and
        // control layout follow the new frame.
        checkCpvView();
        refreshWindow(getP().getWindowMode());
        fitTimerShaftLayout(this.isFullscreen);
        fitLayout(this.isFullscreen);
        binding.ivFullscreenShowRecordList.bringToFront();

        // OSD time and channel styling are reapplied after the relayout, once showOsdInfo has
        // supplied them.
        if (deviceOsdInfo != null) {
            deviceOsdInfo.applyTime(binding.tvTime);
            deviceOsdInfo.applyChannel(binding.tvChannel);
        }

        LogUtil.i("screen info: " + "window high = " + windowsHigh);

        // A visible search button means direct mode, and this overrides the portrait branch that
        // made the date bar and list visible.
        if (binding.ivShowRecordSearch.getVisibility() == View.VISIBLE) {
            binding.clDate.setVisibility(View.GONE);
            binding.clRecordList.setVisibility(View.GONE);
        }
    }

    /**
     * fit layout in playback mode or fullscreen mode
     */
    private void fitLayout(boolean isFullscreen) {
        // Fullscreen turns the control bar into a vertical strip on the right edge with 20 dp top
        // and bottom padding; portrait lays it horizontally below fl_window at full width.
        binding.llControl.setOrientation(isFullscreen ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);

        ConstraintLayout.LayoutParams paramsControl = (ConstraintLayout.LayoutParams) binding.llControl.getLayoutParams();
        final int padding = ScreenUtil.dip2px(mContext, 20);
        if (isFullscreen) {
            paramsControl.topToBottom = ConstraintLayout.LayoutParams.UNSET;
            paramsControl.bottomToTop = ConstraintLayout.LayoutParams.UNSET;
            paramsControl.startToStart = ConstraintLayout.LayoutParams.UNSET;
            paramsControl.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
            binding.llControl.setPadding(0, padding, 0, padding);
            paramsControl.width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
            paramsControl.height = ConstraintLayout.LayoutParams.MATCH_PARENT;
            binding.llControl.setBackgroundResource(R.color.black_90_transparent);
            binding.ivFullscreen.setVisibility(View.GONE);
            binding.llControl.bringToFront();
        } else {
            paramsControl.topToBottom = R.id.fl_window;
            paramsControl.bottomToTop = ConstraintLayout.LayoutParams.UNSET;
            paramsControl.startToStart = ConstraintLayout.LayoutParams.UNSET;
            paramsControl.endToEnd = ConstraintLayout.LayoutParams.UNSET;
            binding.llControl.setPadding(0, 0, 0, 0);
            paramsControl.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
            paramsControl.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
            binding.llControl.setBackgroundResource(R.color.public_bg_color);
            binding.clTime.bringToFront();
        }
        binding.llControl.setLayoutParams(paramsControl);

        // In fullscreen the list pins to the parent top, to the left of the control strip; in
        // portrait it fills the space between the date bar and the source mode button.
        ConstraintLayout.LayoutParams paramsRecordList = (ConstraintLayout.LayoutParams) binding.clRecordList.getLayoutParams();
        if (isFullscreen) {
            paramsRecordList.topToBottom = ConstraintLayout.LayoutParams.UNSET;
            paramsRecordList.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            paramsRecordList.bottomToTop = ConstraintLayout.LayoutParams.UNSET;
            paramsRecordList.endToStart = R.id.ll_control;
            paramsRecordList.endToEnd = ConstraintLayout.LayoutParams.UNSET;
            // 30 is raw pixels, not dp.
            paramsRecordList.topMargin = 30;
            binding.clRecordList.setBackground(null);
        } else {
            paramsRecordList.topToBottom = R.id.cl_date;
            paramsRecordList.topToTop = ConstraintLayout.LayoutParams.UNSET;
            paramsRecordList.bottomToTop = R.id.iv_source_mode;
            paramsRecordList.endToStart = ConstraintLayout.LayoutParams.UNSET;
            paramsRecordList.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
            binding.clRecordList.setBackgroundResource(R.color.public_bg_color);
        }
        binding.clRecordList.setLayoutParams(paramsRecordList);

        ConstraintLayout.LayoutParams paramsTime = (ConstraintLayout.LayoutParams) binding.clTime.getLayoutParams();
        if (isFullscreen) {
            paramsTime.endToEnd = ConstraintLayout.LayoutParams.UNSET;
            paramsTime.endToStart = R.id.ll_control;
            paramsTime.topToTop = ConstraintLayout.LayoutParams.UNSET;
            paramsTime.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            // In fullscreen the time bar sits 50 dp above the bottom, left of the control strip;
            // in portrait its top and bottom are both bound to v_cut_line, which centres it on
            // that line.
            paramsTime.setMargins(0, 0, 0, ScreenUtil.dip2px(50));
            binding.viewBottom.llBottomView.setBackgroundColor(getResources().getColor(R.color.black_90_transparent));
        } else {
            paramsTime.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
            paramsTime.endToStart = ConstraintLayout.LayoutParams.UNSET;
            paramsTime.bottomToBottom = paramsTime.topToTop = R.id.v_cut_line;
            paramsTime.setMargins(0, 0, 0, 0);
            binding.viewBottom.llBottomView.setBackgroundColor(getResources().getColor(R.color.public_bg_color));
        }
        binding.clTime.setLayoutParams(paramsTime);
    }

    private void fitTimerShaftLayout(boolean fullscreen) {
        // Fullscreen makes the shaft transparent over the video. In portrait with an empty list
        // the no-record panel replaces the list, except in direct mode, where the search button is
        // visible.
        if (fullscreen) {
            binding.timerShaft.setBackgroundColor(getResources().getColor(R.color.transparent));
            binding.timerShaft.setTimerShaftBackColor(getResources().getColor(R.color.transparent));
            binding.timerShaft.invalidate();
            binding.clNoRecord.setVisibility(View.GONE);
        } else {
            binding.timerShaft.setBackgroundColor(getResources().getColor(R.color.public_bg_color));
            binding.timerShaft.setTimerShaftBackColor(getResources().getColor(R.color.public_bg_color));
            binding.timerShaft.invalidate();
            if (binding.ivShowRecordSearch.getVisibility() == View.VISIBLE) {
                return;
            }
            if (mediaFileList == null || mediaFileList.size() == 0) {
                binding.clRecordList.setVisibility(View.GONE);
                binding.clNoRecord.setVisibility(View.VISIBLE);
            }
        }
    }

    private void refreshWindow(int mPlayWin) {
        LogUtil.i("refreshWindow: " + mPlayWin);
        // Posted, so the surface view gets the mode after the layout changes its caller has just
        // queued.
        binding.svWindow.post(() -> binding.svWindow.setShowMode(mPlayWin));
    }

    private void scrollToPosition(int selectIndex
    ) {
        // scrollToPosition brings the item into view, and scrollToPositionWithOffset with 0 then
        // aligns it to the start edge; without a layout manager only the first call is made.
        binding.rvRecord.scrollToPosition(selectIndex);
        LinearLayoutManager manager = (LinearLayoutManager) binding.rvRecord.getLayoutManager();
        if (manager == null) {
            return;
        }
        manager.scrollToPositionWithOffset(selectIndex, 0);
    }

    private void exitActivity() {
        if (!exitAble) {
            LogUtil.i("filter");
            return;
        }
        // As the task's only activity, it returns through backToMain instead of finishing into
        // nothing.
        if (isTaskRoot()) {
            backToMain();
        } else {
            finish();
        }
    }

    private void showPlayMode() {
        if (isDirectPlaybackMode) {
            binding.clRecordList.setVisibility(View.GONE);
            // Direct mode hides the list and date bar, shows the search button, and switches on
            // the orientation listener's filter.
            orientationEventListener.setFilter(true);
            binding.ivShowRecordSearch.setVisibility(View.VISIBLE);
            binding.clDate.setVisibility(View.GONE);
        } else {
            binding.ivShowRecordSearch.setVisibility(View.GONE);
            binding.clDate.setVisibility(View.VISIBLE);
        }
    }

    private void resetTimeShaftIndex() {
        try {
            // The shaft cursor moves to the start of the first visible file. A position of -1, one
            // past the end, or a detached view leaves it alone, and a failure reading the time is
            // only logged.
            int selectIndex = linearLayoutManager.findFirstVisibleItemPosition();
            if ((isViewAttached()) && (selectIndex >= 0) && (selectIndex < mediaFileList.size())) {
                Calendar calendar = mediaFileList.get(selectIndex).getStartTime().toCalendar();
                binding.timerShaft.setRefreshPlayCalendar(calendar);
            }
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
        }

    }

    private boolean isCloudMode() {
        // Only 1 counts as cloud; the value comes from the presenter through showSourceMode.
        return sourceMode == 1;
    }

    @Override
    public void showNoPermission() {
        backToMain();
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.i("onResume");
        // While a download dialog shows, playback is not restarted behind it.
        if (myFileDownDialog != null && myFileDownDialog.isShowing()) {
            LogUtil.i("show download dialog...");
            return;
        }
        resume();
    }

    private void resume() {
        LogUtil.i("resume");
        // Under a locked screen the orientation listener is still enabled, but no playback starts.
        if (QvSystemUtil.IsScreenLock()) {
            LogUtil.i("锁屏情况下不允许自动预览");
            orientationEventListener.enable();
            return;
        }

        //防连续预览，播放
        if (filterResume.filter()) {
            LogUtil.i("filter");
            return;
        }
        //转回竖屏
        if (!ScreenUtil.isPortrait()) {
            ScreenUtils.setPortrait(this);
        }
        //如果没有设备实例，则不进行预览
        if (device == null) {
            return;
        }
        orientationEventListener.enable();
        if (QvSystemUtil.IsScreenLock()) {
            LogUtil.i("锁屏情况下不允许自动预览");
            return;
        }
        // Playback restarts only when the last pause did not record that it was stopped.
        if (!checkNeedPlay(true)) {
            return;
        }
        //启动所有预览
        getP().playAllSwitch(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtil.e("onPause");
        pause();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        LogUtil.i("onWindowFocusChanged: " + hasFocus);
        if (getP() == null) {
            return;
        }

        // Gaining focus while stopped runs resume(); gaining it while playing only clears
        // needPlay. Losing focus records the playing state and then pauses. Example: a dialog
        // opens during playback, needPlay becomes true and playback stops; when it closes, resume
        // sees true and restarts all playback.
        if (hasFocus && !getP().isPlaying())
            resume();
        else if (hasFocus)
            needPlay = null;
        if (!hasFocus) {
            checkNeedPlay(false);
        }

        if (!hasFocus && getP().isPlaying()) {
            pause();
        }
    }

    private void checkCpvView() {
        // Forces the cloud player view back to fill its parent if anything changed its size;
        // setLayoutParams is called only when a dimension differs.
        ViewGroup.LayoutParams layoutParams = binding.cpvWindow.getLayoutParams();
        if ((layoutParams.width != ViewGroup.LayoutParams.MATCH_PARENT) || (layoutParams.height != ViewGroup.LayoutParams.MATCH_PARENT)) {
            LogUtil.d("cpv layout params change, w: " + layoutParams.width + " ,h: " + layoutParams.height);
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            binding.cpvWindow.setLayoutParams(layoutParams);
        }
    }

    private void pause() {
        LogUtil.i("pause");
        //防连续预览，停止
        if (filterPause.filter()) {
            LogUtil.i("filter");
            return;
        }
        if (isPermissionChecking) {
            return;
        }
        // The orientation listener is disabled before the playing state is recorded and all
        // playback is stopped.
        orientationEventListener.disable();
        LogUtil.i("checkNeedPlay: false need: " + needPlay);
        if (!checkNeedPlay(false)) {
            return;
        }
        //停止所有预览
        getP().playAllSwitch(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceChangeMessage(MessageDeviceChangeEvent messageDeviceChangeEvent) {
        LogUtil.i("onDeviceChangeMessage");
        // Only events whose uid matches this device's cid are handled; events arrive on the main
        // thread.
        if (device.getCid().equals(messageDeviceChangeEvent.getUid())) {
            getP().updateDeviceInfo(messageDeviceChangeEvent.isBind());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageReceive(MessageNetworkChange messageNetworkChange) {
        LogUtil.i("onMessageReceive network: " + messageNetworkChange.isEnable());
        // A network that comes back restarts playback only when it was playing; loss of network
        // does nothing here.
        if (messageNetworkChange.isEnable() && getP().isPlaying()) {
            getP().reStart();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageReceive(MessageDeviceBatterChange messageDeviceBatterChange) {
        LogUtil.i("onMessageReceive MessageDeviceBatterChange: " + messageDeviceBatterChange.getUid());
        getP().onBatterInfoChange(messageDeviceBatterChange.getUid());
    }

    @Override
    public void resetData() {
        binding.clRecordList.setVisibility(View.GONE);
        // Clears the list, the highlight and the shaft items and blanks the picture, leaving an
        // empty screen before a new query.
        mediaFileList.clear();
        playbackRecordAdapter.setSelectName("");
        updateFileList(false);
        mTimeShaftItemList.clear();
        binding.ivWindow.setImageBitmap(null);
    }

    @Override
    public void setActivityTitle(String title) {
        setTitlebar(title);
    }

    @Override
    public void showFishEye(EapilSingleFishPlayerType t, int p) {
        // Brought to front so the fisheye controls sit over the video.
        binding.fecMain.setVisibility(View.VISIBLE);
        binding.fecMain.setStatus(t, p);
        binding.fecMain.bringToFront();
    }

    @Override
    public void hideFishEye() {
        binding.fecMain.setVisibility(View.GONE);
    }

    @Override
    public void showPlayState(boolean playing) {
        // Keep-screen-on follows the play icon: it is added with the stop icon and cleared with
        // the play icon.
        if (playing) {
            binding.viewBottom.ivPlay.setImageResource(R.drawable.preview_selector_btn_stop);
            addFlagForWindow();
        } else {
            binding.viewBottom.ivPlay.setImageResource(R.drawable.preview_selector_btn_play);
            clearFlagForWindow();
        }
    }

    @Override
    public void showPlayStatus(int status) {
        // Ignored in picture mode. A 0 that follows a 4 is dropped, so the spinner of 4 stays
        // until another status arrives.
        if (!isVideoMode) return;
        if (previewStatus == 4 && status == 0) {
            return;
        }
        previewStatus = status;
        // 1 hides both overlays with the paused icon, 2 shows the centre play button, 3 and 4 show
        // the spinner with the playing icon, and 0 and 5 show neither overlay with the playing
        // icon. Other values are stored but change nothing.
        switch (status) {
            case 1:
                binding.ivItemPlay.setVisibility(View.GONE);
                binding.pbLoad.setVisibility(View.GONE);
                showPlayState(false);
                break;
            case 2:
                binding.ivItemPlay.setVisibility(View.VISIBLE);
                binding.pbLoad.setVisibility(View.GONE);
                showPlayState(false);
                break;
            case 3:
            case 4:
                binding.ivItemPlay.setVisibility(View.GONE);
                binding.pbLoad.setVisibility(View.VISIBLE);
                showPlayState(true);
                break;
            case 0:
            case 5:
                binding.ivItemPlay.setVisibility(View.GONE);
                binding.pbLoad.setVisibility(View.GONE);
                showPlayState(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void showPlaySpeed(int speed) {

    }

    @Override
    public void showTrackState(boolean isOpen) {
        binding.viewBottom.ivVoice.setImageResource(isOpen ? R.drawable.selector_playback_btn_sound : R.drawable.selector_playback_btn_sound_close);
    }

    @Override
    public void showRecordState(boolean isRecording) {
        binding.viewBottom.ivRecord.setImageResource(isRecording ? R.drawable.live_btn_record_pre : R.drawable.preview_selector_btn_record);
        binding.llRecordingTime.setVisibility(isRecording ? View.VISIBLE : View.GONE);
        // The chronometer base is reset on start and on stop, so each recording counts from zero;
        // stopping also shows the saved toast.
        binding.chRecord.setBase(SystemClock.elapsedRealtime());
        if (isRecording) {
            binding.chRecord.start();
        } else {
            binding.chRecord.stop();
            ToastUtils.showS(R.string.key_record_save_hint);
        }
    }

    @Override
    public void showSnapShotView(int result) {
        // 1 means the file exists and -1 means failure; any other value, 0 included, is reported
        // as saved.
        switch (result) {
            case 1:
                ToastUtils.showS(R.string.key_file_exist_hint);
                break;
            case -1:
                ToastUtils.showS(R.string.key_save_fail);
                break;
            default:
                ToastUtils.showS(R.string.key_picture_save_hint);
                break;
        }
    }

    @Override
    public void showTimeInfo(long beginTime, long endTime, long currentTime) {
        // Times are epoch milliseconds given to Date. The seek bar max is the file's length in the
        // same unit, e.g. a ten-minute file gives 600000.
        datePlay.setTime(beginTime);
        binding.tvTimeStart.setText(dateFormatPlay.format(datePlay));
        datePlay.setTime(endTime);
        binding.tvTimeEnd.setText(dateFormatPlay.format(datePlay));
        binding.sbTime.setMax((int) (endTime - beginTime));
        SetSelectFileInfo();
    }

    @Override
    public void showProgress(long timestamp, int progress) {
        // In picture mode progress and the OSD clock are left untouched.
        if (!isVideoMode) return;
        binding.sbTime.setProgress(progress);
        showOsdTime(timestamp);
    }

    @Override
    public void setCurrentPlayingPosition(int position, boolean changeTimeShaftIndex) {
        // The guard uses the shaft list, which mirrors mediaFileList after updateTimeShaft. An
        // out-of-range position is ignored and keeps the previous selection.
        if (mTimeShaftItemList.size() <= position) {
            return;
        }
        currentPlayPosition = position;
        binding.timerShaft.forceSetPlayCalendar(mTimeShaftItemList.get(position).getStartCalendar());
        SetSelectFileInfo();
        // The list scrolls only when asked; the shaft cursor and highlight move either way.
        if (changeTimeShaftIndex) {
            scrollToPosition(currentPlayPosition);
        }
    }

    @Override
    public void setCurrentPlayFile(long timestamp) {
        // Video matches the half-open span start ≤ t < end; pictures need an exact start match.
        // The first match wins and no match changes nothing. Example: files 10:00–10:05 and
        // 10:05–10:10 with t at 10:05 select the second file.
        for (int i = 0; i < mediaFileList.size(); i++) {
            if (isVideoMode) {
                if (mediaFileList.get(i).getStartTime().parseTime() <= timestamp && mediaFileList.get(i).getEndTime().parseTime() > timestamp) {
                    setCurrentPlayingPosition(i, true);
                    break;
                }
            } else {
                if (mediaFileList.get(i).getStartTime().parseTime() == timestamp) {
                    setCurrentPlayingPosition(i, true);
                    break;
                }
            }
        }
    }

    @Override
    public void showWindowMode(int mode) {
        // Mode 1 shows the ratio icon and every other mode the full icon.
        if (mode != 1) {
            binding.viewBottom.ivWindowMode.setImageResource(R.drawable.selector_window_full);
        } else {
            binding.viewBottom.ivWindowMode.setImageResource(R.drawable.selector_window_ratio);
        }
    }

    @Override
    public void showBatterInfo(boolean show) {
        binding.ivBatter.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showCurrentDate(String date) {
        binding.tvDate.setText(date);
    }

    @Override
    public void showRecordEditAble(boolean editable) {
        // The enabled flag doubles as memory: showSourceMode shows the edit button in cloud mode
        // only when it is enabled.
        binding.ivEdit.setEnabled(editable);
        binding.ivEdit.setVisibility(editable ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showQuerying() {
        showSnackBar(R.string.key_querying_hint);
    }

    @Override
    public void showRecordList() {
        // The list panel appears only for a non-empty list outside direct mode.
        if ((mediaFileList.size() > 0) && (!isDirectPlaybackMode)) {
            binding.clRecordList.setVisibility(View.VISIBLE);
        }
        updateTimeShaft();
        // Outside direct mode, selection restarts at the first file. This path expects a non-empty
        // list, because get(0) throws on an empty one.
        if (!isDirectPlaybackMode) {
            currentPlayPosition = 0;
            SetSelectFileInfo();
            binding.timerShaft.forceSetPlayCalendar(mTimeShaftItemList.get(0).getStartCalendar());
        }
    }

    @Override
    public void showNoRecordFileList(boolean storageIsFull, int key) {
        // Empties the shared list. key is a string resource id. storageIsFull true offers refresh;
        // false offers the bind-now link.
        mediaFileList.clear();
        binding.clRecordList.setVisibility(View.GONE);
        binding.clNoRecord.setVisibility(View.VISIBLE);
        binding.tvNoRecord.setText(key);
        binding.tvBindNow.setVisibility(storageIsFull ? View.GONE : View.VISIBLE);
        binding.tvRefresh.setVisibility(storageIsFull ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showGetFileDetailSuccess(List<QvMediaFile> mediaFileList) {
        // Passing false avoids refreshImage, which would ask the presenter for file details again.
        updateFileList(false);
    }

    private void updateFileList(boolean needRefreshImage) {
        playbackRecordAdapter.notifyDataSetChanged();
        if (needRefreshImage) {
            refreshImage();
        }
    }

    private void refreshImage() {
        // Cloud only. After 100 ms, details are requested for up to ten files from the first
        // visible one. Example: first visible 7 with 12 files requests 7..12. With nothing laid
        // out (-1), start becomes 0 and end 9, capped to the size. If the list shrank below start,
        // it retries every 200 ms.
        if (isCloudMode() && mediaFileList != null) {
            if (isViewAttached()) {
                //从第一个可见项开始获取最多10个文件的详情
                binding.rvRecord.postDelayed(() -> {
                    int start = 0;
                    int end;
                    LinearLayoutManager layoutManager = null;
                    layoutManager = (LinearLayoutManager) binding.rvRecord.getLayoutManager();

                    start = layoutManager != null ? layoutManager.findFirstVisibleItemPosition() : 0;

                    end = start + 10;
                    start = Math.max(0, start);
                    end = Math.min(end, mediaFileList.size());
                    if (end >= start) {
                        try {
                            getP().getFileDetail(mediaFileList.subList(start, end));
                        } catch (Exception e) {
                            LogUtil.printStackTrace(e);
                        }
                    } else {
                        LogUtil.e("index error, start: " + start + " ,end: " + end + " ,size: " + mediaFileList.size());
                        if (isViewAttached()) {
                            binding.rvRecord.postDelayed(() -> refreshImage(), 200);
                        }
                    }
                }, 100);
            }
        }
    }

    private void hideDownloadDialog() {
        // Safe to call with no dialog or one already closed.
        if (myFileDownDialog != null) {
            if (myFileDownDialog.isShowing()) {
                myFileDownDialog.dismiss();
            }
        }
    }

    @Override
    public void showDownloadStart() {
        // Any old dialog is closed first. The new one cannot be cancelled by back, so only its
        // button cancels the download; onResume checks it before restarting playback.
        hideDownloadDialog();
        myFileDownDialog = new MyFileDownDialog(mContext);
        myFileDownDialog.setOnViewClickListener(() -> {
            getP().cancelDownload();
            hideDownloadDialog();
        });
        myFileDownDialog.setCancelable(false);
        myFileDownDialog.show();
    }

    @Override
    public void showDownloadProgress(int progress) {
        if (myFileDownDialog != null && myFileDownDialog.isShowing()) {
            myFileDownDialog.showProgress(progress);
        }
    }

    @Override
    public void showDownloadResult(boolean isSuccess) {
        // Falls back to a snackbar when no dialog is open to show the result.
        if (myFileDownDialog != null && myFileDownDialog.isShowing()) {
            myFileDownDialog.showDownResult(isSuccess);
        } else {
            showSnackBar(isSuccess ? R.string.key_save_success : R.string.key_save_fail);
        }
    }

    @Override
    public void showDownloadFileExist() {
        showSnackBar(R.string.key_file_exist_hint);
    }

    @Override
    public void showImage(QvMediaFile file, File imageFile) {
        // The item is highlighted only outside direct mode. The bitmap returned at once and the
        // one delivered later through the callback both go through showImage(Bitmap), which
        // ignores null.
        if (!isDirectPlaybackMode) {
            playbackRecordAdapter.setSelectName(file.getFileName());
        }
        showImage(NativeImageLoader.getInstance(mContext).loadNativeImage(0, imageFile.getAbsolutePath(), false,
                (bitmap, path) -> showImage(bitmap)));
    }

    private void showImage(Bitmap bitmap) {
        LogUtil.i("show image");
        if (bitmap == null) {
            return;
        }
        // Mode 0 stretches the picture (FIT_XY) and mode 1 letterboxes it (FIT_CENTER). The
        // attacher update is posted so it runs after the view takes the new type; its size may
        // then resize the frame through setWindowSize.
        int windowMode = getP().getWindowMode();
        if (windowMode == 0) {
            binding.ivWindow.setScaleType(ImageView.ScaleType.FIT_XY);
            binding.ivWindow.post(() -> attacher.setScaleType(ImageView.ScaleType.FIT_XY));
        } else if (windowMode == 1) {
            binding.ivWindow.setScaleType(ImageView.ScaleType.FIT_CENTER);
            binding.ivWindow.post(() -> attacher.setScaleType(ImageView.ScaleType.FIT_CENTER));
        }
        binding.ivWindow.setImageBitmap(bitmap);
        setWindowSize(bitmap.getWidth(), bitmap.getHeight());
    }

    @Override
    public void showFileDeleteSuccess(List<QvMediaFile> fileList) {
        // After deletion the selection is cleared, thumbnails are refetched and the shaft regions
        // are rebuilt from the shrunk shared list.
        playbackRecordAdapter.clearSelect();
        updateFileList(true);
        updateTimeShaft();
    }

    @Override
    public void showSourceModeSwitchAble(boolean sourceModeSwitchAble) {
        // The enabled flag records whether switching is allowed; showOrHideFullScreenView reads it
        // before toggling clBottom.
        binding.clBottom.setEnabled(sourceModeSwitchAble);
        binding.clBottom.setVisibility(sourceModeSwitchAble ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showSourceMode(int mode) {
        sourceMode = mode;
        binding.clNoRecord.setVisibility(View.GONE);
        boolean isSourceCloudMode = isCloudMode();
        // Video shows the cloud player or the local surface by source; picture mode hides both,
        // because showMode shows ivWindow instead.
        if (isVideoMode) {
            binding.svWindow.setVisibility(isSourceCloudMode ? View.GONE : View.VISIBLE);
            binding.cpvWindow.setVisibility(isSourceCloudMode ? View.VISIBLE : View.GONE);
        } else {
            binding.svWindow.setVisibility(View.GONE);
            binding.cpvWindow.setVisibility(View.GONE);
        }
        // Recording is offered only for local video, and download only for cloud video.
        binding.ivRecord.setVisibility(isSourceCloudMode ? View.GONE : isVideoMode ? View.VISIBLE : View.GONE);
        binding.ivRecord.setEnabled(!isSourceCloudMode);
        binding.ivDownload.setVisibility((isVideoMode && isSourceCloudMode) ? View.VISIBLE : View.GONE);
        if (isDirectPlaybackMode) {
            binding.ivEdit.setVisibility(View.GONE);
            binding.ivSourceMode.setVisibility(View.GONE);
        } else {
            binding.ivSourceMode.setVisibility(View.VISIBLE);
            // Cloud keeps the type buttons INVISIBLE, not GONE, so the layout does not shift.
            // Local leaves edit mode and offers the type buttons only on devices that support
            // playback.
            if (isSourceCloudMode) {
                if (binding.ivEdit.isEnabled()) {
                    binding.ivEdit.setVisibility(View.VISIBLE);
                }
                binding.ivSourceMode.setImageResource(R.drawable.icon_source_cloud);
                binding.ivSearchRecordVideo.setVisibility(View.INVISIBLE);
                binding.ivSearchRecordPicture.setVisibility(View.INVISIBLE);
            } else {
                binding.ivEdit.setVisibility(View.GONE);
                binding.ivSourceMode.setImageResource(R.drawable.icon_source_local);
                setCloudEditMode(false);
                boolean isSupportPlayback = device.getDeviceAbility().isSupportPlayback();
                binding.ivSearchRecordVideo.setVisibility(isSupportPlayback ? View.VISIBLE : View.INVISIBLE);
                binding.ivSearchRecordPicture.setVisibility(isSupportPlayback ? View.VISIBLE : View.INVISIBLE);
            }
            // Every non-direct source change resets the status text through the stop state.
            showPlayInfo(VideoConst.PLAY_STATE_STOP);
        }
    }

    @Override
    public void showLoading() {
        // Stamps the pause filter, so a pause arriving within 500 ms of a loading indicator
        // appearing is dropped.
        filterPause.filter();
        super.showLoading();
    }

    @Override
    public void showFullScreenLoading() {
        filterPause.filter();
        super.showFullScreenLoading();
    }

    @Override
    public void hideLoading() {
        // Stamps the resume filter, so a resume arriving within 500 ms after loading ends is
        // dropped.
        filterResume.filter();
        super.hideLoading();
    }

    private void updateTimeShaft() {
        mTimeShaftItemList.clear();
        for (QvMediaFile mediaFile : mediaFileList) {
            QvDateTime endTime;
            // Pictures (type 2) get 20 extra seconds so they show a visible width on the shaft;
            // e.g. a picture at 08:00:00 spans 08:00:00–08:00:20.
            if (mediaFile.getMediaType() == 2) {
                Calendar calendar = mediaFile.getEndTime().toCalendar();
                calendar.add(Calendar.SECOND, 20);//为图片在时间轴上增加显示区间
                endTime = new QvDateTime(calendar);
            } else {
                endTime = mediaFile.getEndTime();
            }
            TimerShaftRegionItem item = new TimerShaftRegionItem(mediaFile.getStartTime(), endTime);
            mTimeShaftItemList.add(item);
        }
        binding.timerShaft.setTimeShaftItems(mTimeShaftItemList);

        // Posted so the cursor is placed after the shaft has taken the new items.
        if (findSelectFile() != null) {
            binding.timerShaft.post(this::resetTimeShaftIndex);
        }
    }

    @Override
    public void showMode(boolean isVideoMode) {
        LogUtil.i("showMode: " + isVideoMode);
        this.isVideoMode = isVideoMode;
        int visibility = isVideoMode ? View.VISIBLE : View.GONE;
        binding.viewBottom.ivPlay.setVisibility(visibility);
        // The bottom-bar record button is switched only while ivRecord is enabled, which
        // showSourceMode allows only for a local source.
        if (binding.ivRecord.isEnabled()) {
            binding.viewBottom.ivRecord.setVisibility(visibility);
        }
        binding.viewBottom.ivVoice.setVisibility(visibility);
        binding.ivItemPlay.setEnabled(isVideoMode);
        binding.clNoRecord.setVisibility(View.GONE);
        binding.ivWindow.setVisibility(isVideoMode ? View.GONE : View.VISIBLE);
        binding.clTime.setVisibility(isVideoMode ? View.VISIBLE : View.GONE);
        binding.sbTime.setProgress(0);
        binding.sbTime.setVisibility(isVideoMode ? View.VISIBLE : View.GONE);
        // Picture mode also hides the OSD text, play overlay and spinner, because showPlayStatus
        // and showProgress ignore it from then on.
        if (!isVideoMode) {
            binding.tvTime.setVisibility(View.GONE);
            binding.tvChannel.setVisibility(View.GONE);
            binding.ivItemPlay.setVisibility(View.GONE);
            binding.pbLoad.setVisibility(View.GONE);
        }
        binding.ivDownload.setVisibility((this.isVideoMode && isCloudMode()) ? View.VISIBLE : View.GONE);
        // Titlebar
        mTitlebar.getRightImageButton().setVisibility(this.isVideoMode ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showRecordDownStatus(boolean isDownloaded) {
        binding.ivDownload.setImageResource(isDownloaded ?
                R.drawable.selector_download_complete :
                R.drawable.selector_download);
    }

    @Override
    public void setListener() {
        super.setListener();

        binding.ivHBack.setOnClickListener(v -> orientationEventListener.setPortrait(true));

        // One listener serves the top play button, the bottom bar play button and the centre
        // overlay.
        View.OnClickListener playListener = v -> getP().playSwitch();
        binding.ivPlay.setOnClickListener(playListener);
        binding.ivItemPlay.setOnClickListener(playListener);
        binding.ivVoice.setOnClickListener(v -> getP().trackSwitch());
        // Record taps within two seconds of the last are dropped, and storage permission is
        // checked before recordSwitch.
        binding.ivRecord.setOnClickListener(v -> {
            if (clickFilterRecord.filter()) {
                return;
            }
            QvPermissionUtils.externalStorage(mContext, () -> getP().recordSwitch());
        });
        // Toggles window mode 0 ↔ 1 and keeps the surface, image scale and attacher in step; any
        // other mode is left unchanged.
        binding.ivWindowType.setOnClickListener(v -> {
            int windowsMode = getP().getWindowMode();
            if (0 == windowsMode) {
                getP().setWindowMode(1);
                refreshWindow(1);
                binding.ivWindow.setScaleType(ImageView.ScaleType.FIT_CENTER);
                binding.ivWindow.post(() -> attacher.setScaleType(ImageView.ScaleType.FIT_CENTER));
            } else if (1 == windowsMode) {
                getP().setWindowMode(0);
                refreshWindow(0);
                binding.ivWindow.setScaleType(ImageView.ScaleType.FIT_XY);
                binding.ivWindow.post(() -> attacher.setScaleType(ImageView.ScaleType.FIT_XY));
            }
        });
        binding.ivSnapshot.setOnClickListener(view -> {
            QvPermissionUtils.externalStorage(mContext, () -> getP().snapshot());
        });
        // Rotation is requested through the orientation listener; the layout change itself arrives
        // through onConfigurationChanged.
        binding.ivFullscreen.setOnClickListener(v -> orientationEventListener.setPortrait(false));

        binding.ivDateAbove.setOnClickListener(view -> {
            getP().playSwitch(false);
            // Moves the query back one day; the next-day button below mirrors it.
            queryDate = QvDateUtil.getSpecifiedDayBefore(queryDate);
            setQueryDate();
        });

        binding.tvDate.setOnClickListener(view -> {
            mTimePicker.setDate(QvDateUtil.getCalendarByDate(queryDate));
            mTimePicker.show();
        });

        binding.ivDateNext.setOnClickListener(view -> {
            getP().playSwitch(false);
            queryDate = QvDateUtil.getSpecifiedDayAfter(queryDate);
            setQueryDate();
        });

        binding.tvRefresh.setOnClickListener(view -> {
            // Re-queries the current date, used from the no-record panel.
            setQueryDate();
        });

        binding.ivSearchRecordVideo.setOnClickListener(view -> {
            setSearchRecordType(true);
            // 1 selects video files and 2 pictures; the icons are updated before the presenter is
            // told.
            getP().setRecordFileType(1, true);
        });

        binding.ivSearchRecordPicture.setOnClickListener(view -> {
            setSearchRecordType(false);
            getP().setRecordFileType(2, true);
        });

        binding.ivPreviousRecord.setOnClickListener(view -> showPreviousRecord());
        binding.ivNextRecord.setOnClickListener(view -> showNextRecord());

        binding.ivShowRecordSearch.setOnClickListener(v -> {
            // Leaves direct mode for good: the list UI returns, the searched file's day is
            // queried, and the source mode and type icons are reapplied for the list view.
            getP().setDirectPlaybackMode(false);
            isDirectPlaybackMode = false;
            showPlayMode();
            QvDateTime dateTime = qvSearchMedia.getFileList().get(0).getStartTime();
            queryDate = new Date(dateTime.parseTime());
            getP().getRecordByDate(queryDate);
            showSourceMode(sourceMode);
            setSearchRecordType(isVideoMode);
        });

        binding.ivFullscreenShowRecordList.setOnClickListener(v -> {
            //Refresh the touch time of the control bar
            autoHideFullscreenTools();
            isFullscreenShowRecordList = !isFullscreenShowRecordList;
            binding.ivFullscreenShowRecordList.setImageResource(isFullscreenShowRecordList ?
                    R.drawable.playback_fullscreen_show_record_list_focus :
                    R.drawable.playback_fullscreen_show_record_list_normal);
            binding.clRecordList.setVisibility(isFullscreenShowRecordList ? View.VISIBLE : View.GONE);
            if (isFullscreenShowRecordList) {
                refreshImage();
            }
        });

        binding.ivAll.setOnClickListener(v -> {
            playbackRecordAdapter.switchSelectAllStatus();
        });

        binding.ivDelete.setOnClickListener(v -> {
            List<QvMediaFile> selectItem = playbackRecordAdapter.getSelectItem();
            // An empty selection does nothing; see showDelete.
            showDelete(selectItem);
        });

        binding.ivEdit.setOnClickListener(v -> setCloudEditMode(!playbackRecordAdapter.isEditMode()));

        binding.ivSourceMode.setOnClickListener(v -> {
            // Cloud switches to local (0). Local switches to cloud (1) after forcing the video
            // type, because pictures are not offered in cloud mode.
            if (isCloudMode()) {
                getP().setSourceMode(0);
            } else {
                setSearchRecordType(true);
                getP().setRecordFileType(1, true, false);
                getP().setSourceMode(1);
            }
        });

        binding.ivDownload.setOnClickListener(view -> getP().downFile(isDirectPlaybackMode ? qvSearchMedia.getFileList().get(0) : findSelectFile()));

        // Opens cloud storage management for this device; a successful return is handled in
        // onActivityResult.
        binding.tvBindNow.setOnClickListener(view -> RouterService.mCloud(service -> service.startCloudStorageManageActivityForResult(this, createIntent(), REQUEST_CS_BIND_DEVICE)));

        // Created here and used by several lifecycle and layout methods, so those must not run
        // before setListener.
        orientationEventListener = new OrientationEventListenerImpl(this);
        orientationEventListener.setAutoRotateEnable(true);

        // Tapping an item moves the shaft cursor to its start and asks the presenter to select it.
        playbackRecordAdapter.setListener(index -> {
            Calendar calendar = mediaFileList.get(index).getStartTime().toCalendar();
            binding.timerShaft.setRefreshPlayCalendar(calendar);
            getP().selectFile(index, false);
        });

        binding.timerShaft.setBackgroundColor(getResources().getColor(R.color.public_bg_color));
        binding.timerShaft.setTimerShaftBackColor(getResources().getColor(R.color.public_bg_color));
        binding.timerShaft.invalidate();

        binding.rvRecord.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling stops, the shaft follows the first visible file if allowed, and
                // cloud thumbnails are fetched for the new window.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (needRefreshTimerShaft) {
                        resetTimeShaftIndex();
                    }
                }
                if (RecyclerView.SCROLL_STATE_IDLE == newState) {
                    refreshImage();
                }
            }
        });

        binding.timerShaft.setTimerShaftLayoutListener(new TimerShaftBar.TimerShaftBarListener() {
            @Override
            public void onTimerShaftBarDown() {

            }

            @Override
            public void onTimerShaftBarPosChanged(Calendar c) {

            }

            @Override
            public void onTimerShaftBarPosChangedEnd(Calendar inClickCal) {
                if (mediaFileList == null) {
                    return;
                }
                // Stops the next idle scroll from moving the cursor back to the first visible
                // file.
                needRefreshTimerShaft = false;
                List<QvMediaFile> fileList = mediaFileList;
                Calendar lastEranCal = null;
                for (int i = 0; i != fileList.size(); ++i) {
                    QvMediaFile item = fileList.get(i);
                    Calendar EractBegTime = item.getStartTime().toCalendar();
                    Calendar EractEndTime = item.getEndTime().toCalendar();
                    // Snaps the released time to a file. Before the first start goes to that
                    // start, in a gap goes to the next start, strictly inside a file stays put,
                    // and past the last goes to the last end. Example: A 10:00–10:10 and B
                    // 10:20–10:30; a release at 10:15 snaps to 10:20 and scrolls to B, and one at
                    // 10:40 snaps to 10:30. Exact boundary times match no strict test and fall
                    // through.
                    if (i == 0) {
                        if (inClickCal.before(EractBegTime)) {
                            binding.timerShaft.setRefreshPlayCalendar(EractBegTime);
                            binding.rvRecord.smoothScrollToPosition(0);
                            break;
                        }
                    }
                    if (lastEranCal != null) {
                        if (inClickCal.after(lastEranCal) &&
                                inClickCal.before(EractBegTime)) {
                            binding.timerShaft.setRefreshPlayCalendar(EractBegTime);
                            binding.rvRecord.smoothScrollToPosition(i);
                            break;
                        }
                    }
                    if (inClickCal.after(EractBegTime) &&
                            inClickCal.before(EractEndTime)) {
                        binding.timerShaft.setRefreshPlayCalendar(inClickCal);
                        binding.rvRecord.smoothScrollToPosition(i);
                        break;
                    }
                    if (i == (fileList.size() - 1)) {
                        binding.timerShaft.setRefreshPlayCalendar(EractEndTime);
                        binding.rvRecord.smoothScrollToPosition(i);
                    } else {
                        lastEranCal = EractEndTime;
                    }
                }
            }
        });

        binding.sbTime.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Last progress seen, or -1. onProgressChanged does not check fromUser, so setProgress
            // calls from showProgress update it too.
            int time = -1;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                time = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                LogUtil.i("onStartTrackingTouch");
                // Dragging cancels the pending auto-hide and pauses playback.
                if (disposableHToolsTimeout != null && !disposableHToolsTimeout.isDisposed()) {
                    disposableHToolsTimeout.dispose();
                }
                getP().playPause();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                LogUtil.i("onStopTrackingTouch");
                // A recorded progress seeks to it; the value is then cleared for the next drag.
                if (time >= 0) {
                    getP().seekTimeProgress(time);
                } else {
                    // The thumb did not move: the playback paused at the drag's start goes on.
                    getP().playResume();
                }
                time = -1;
                // In fullscreen the auto-hide countdown restarts after the drag.
                if (isFullscreen) {
                    autoHideTools();
                }
            }
        });
        binding.fecMain.setOnTypeChangeListener(new FishEyeController.OnTypeChangeListener() {
            @Override
            public void onShowOrHideDetail(boolean isShowDetail) {
            }

            @Override
            public void onFishEyeFixTypeChange(int type) {
                // Fisheye mode changes are passed straight to the presenter.
                getP().setFishEyeFixType(type);
            }

            @Override
            public void onFishEyesPlayerTypeChange(EapilSingleFishPlayerType eapilSingleFishPlayerType) {
                getP().setFishEyesPlayerType(eapilSingleFishPlayerType);
            }
        });

        //control buttons
        binding.viewBottom.ivPlay.setOnClickListener(playListener);
        // The bottom bar buttons repeat the top-row handlers, including the two-second record
        // filter and storage permission check.
        binding.viewBottom.ivVoice.setOnClickListener(v -> getP().trackSwitch());
        binding.viewBottom.ivSnapshot.setOnClickListener(view -> {
            QvPermissionUtils.externalStorage(mContext, () -> getP().snapshot());
        });
        binding.viewBottom.ivRecord.setOnClickListener(v -> {
            if (clickFilterRecord.filter()) {
                return;
            }
            QvPermissionUtils.externalStorage(mContext, () -> getP().recordSwitch());
        });
        binding.viewBottom.ivWindowMode.setOnClickListener(v -> {
            int mode = getP().getWindowMode();
            if (0 == mode) {
                getP().setWindowMode(1);
                refreshWindow(1);
                binding.ivWindow.setScaleType(ImageView.ScaleType.FIT_CENTER);
                binding.ivWindow.post(() -> attacher.setScaleType(ImageView.ScaleType.FIT_CENTER));
            } else if (1 == mode) {
                getP().setWindowMode(0);
                refreshWindow(0);
                binding.ivWindow.setScaleType(ImageView.ScaleType.FIT_XY);
                binding.ivWindow.post(() -> attacher.setScaleType(ImageView.ScaleType.FIT_XY));
            }
        });
        // Toggles between portrait and landscape by the current orientation.
        binding.viewBottom.ivRotate.setOnClickListener(v -> {
            if (ScreenUtils.isPortrait(mContext)) {
                orientationEventListener.setPortrait(false);
            } else {
                orientationEventListener.setPortrait(true);
            }
        });
        // Same rule as the title bar and top-row download buttons.
        binding.viewBottom.ivDownload.setOnClickListener(view -> getP().downFile(isDirectPlaybackMode ? qvSearchMedia.getFileList().get(0) : findSelectFile()));
    }

    class MySimpleRequestPermission extends QvPermissionUtils.SimpleRequestPermission {
        /**
         * The flag is raised in the constructor and lowered by each failure and success callback.
         */
        MySimpleRequestPermission(Context context) {
            super(context);
            isPermissionChecking = true;
        }

        @Override
        public void onRequestPermissionFailure(List<String> permissions) {
            super.onRequestPermissionFailure(permissions);
            isPermissionChecking = false;
        }

        @Override
        public void onRequestPermissionFailureWithNeverAskAgain(List<String> permissions) {
            super.onRequestPermissionFailureWithNeverAskAgain(permissions);
            isPermissionChecking = false;
        }

        @Override
        public void onRequestPermissionSuccess() {
            isPermissionChecking = false;
        }
    }

    //======================== 文件删除 start ==========================
    private void showDelete(final List<QvMediaFile> selectItem) {
        // An empty selection shows no dialog.
        if (selectItem.size() == 0) {
            return;
        }
        MyDialog2 dialog = new MyDialog2(mContext);
        dialog.setMessage(R.string.key_delete_hint);
        dialog.setPositiveClickListener(R.string.key_confirm, () -> {
            dialog.dismiss();
            getP().deleteFile(selectItem);
        });
        dialog.setNegativeClickListener(R.string.key_cancel, dialog::dismiss);
        // Stamps the pause filter before the dialog takes focus, so a focus-loss pause within 500
        // ms is dropped and playback keeps running behind the dialog.
        filterPause.filter();
        dialog.show();
    }
    //======================== 文件删除 end ==========================

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void showPlayInfo(int showStatus) {
        // After INFO_HIDE, connecting, buffering and playing are dropped until INFO_SHOW; other
        // statuses still show. Early returns do not update lastShowStatus.
        if (this.showStatus == VideoConst.PLAY_STATE_INFO_HIDE && (showStatus == VideoConst.PLAY_STATE_CONNECTING || showStatus == VideoConst.PLAY_STATE_BUFFER || showStatus == VideoConst.PLAY_STATE_PLAYING)) {
            return;
        }
        // Made visible first; only INFO_HIDE and PLAYING hide it again.
        binding.tvStatus.setVisibility(View.VISIBLE);
        switch (showStatus) {
            case VideoConst.PLAY_STATE_INFO_SHOW:
                binding.tvStatus.setVisibility(View.VISIBLE);
                binding.tvStatus.setText("");
                this.showStatus = showStatus;
                break;
            case VideoConst.PLAY_STATE_INFO_HIDE:
                binding.tvStatus.setVisibility(View.GONE);
                binding.tvStatus.setText("");
                this.showStatus = showStatus;
                break;
            case VideoConst.PLAY_STATE_CAMERA_CLOSE:
            // These keep the previous text but still make the view visible.
            case VideoConst.PLAY_STATE_PASSWORD_ERROR:
                break;
            case VideoConst.PLAY_STATE_CONNECTING:
                binding.tvStatus.setText(R.string.key_connecting);
                break;
            case VideoConst.PLAY_STATE_CONNECT_FAIL:
                binding.tvStatus.setText(R.string.key_connect_fail);
                break;
            case VideoConst.PLAY_STATE_PLAYING:
                binding.tvStatus.setVisibility(View.GONE);
                break;
            case VideoConst.PLAY_STATE_STOP:
                // Stop blanks the text only when it followed connecting, buffering or playing, so
                // an error message stays on screen.
                if (lastShowStatus == VideoConst.PLAY_STATE_CONNECTING
                        || lastShowStatus == VideoConst.PLAY_STATE_BUFFER
                        || lastShowStatus == VideoConst.PLAY_STATE_PLAYING) {
                    binding.tvStatus.setText("");
                }
                break;
            case VideoConst.PLAY_STATE_PAUSE:
                binding.tvStatus.setText("");
                break;
            case VideoConst.PLAY_STATE_BUFFER:
                binding.tvStatus.setText(R.string.key_buffering);
                break;
            case VideoConst.PLAY_STATE_HANG_UP:
                binding.tvStatus.setText(R.string.key_device_interrupt);
                break;
            case VideoConst.PLAY_STATE_DEVICE_OFFLINE:
                binding.tvStatus.setText(R.string.key_device_offline);
                break;
            case VideoConst.PLAY_STATE_CHANNEL_OFFLINE:
                binding.tvStatus.setText(R.string.key_channel_offline);
                break;
            case VideoConst.PLAY_STATE_CHANNEL_BUSY:
                binding.tvStatus.setText(R.string.key_device_busy);
                break;
            case VideoConst.PLAY_STATE_PREVIEW_TIMEOUT:
                binding.tvStatus.setText(R.string.key_preview_timeout);
                break;
            case VideoConst.PLAY_STATE_NO_ABILITY:
                binding.tvStatus.setText(R.string.key_device_feature_not_support);
                break;
            case VideoConst.PLAY_STATE_NO_PERMISSION:
                binding.tvStatus.setText(R.string.key_ret_auth_unauthorized);
                break;
            case VideoConst.PLAY_STATE_DEVICE_BUSY:
                binding.tvStatus.setText(R.string.key_device_busy_hint);
                break;
            case VideoConst.PLAY_STATE_DEVICE_LOW_POWER:
                binding.tvStatus.setText(R.string.key_low_power);
                break;
            default:
                // An unknown status shows the connect-fail text with its number, e.g. ": 99".
                binding.tvStatus.setText(getString(R.string.key_connect_fail) + ": " + showStatus);
                break;
        }
        lastShowStatus = showStatus;
    }

    @Override
    public void showOsdInfo(QvDeviceOsdInfo info) {
        // An equal info object is skipped, which avoids rebuilding the formatter.
        if (deviceOsdInfo != null && deviceOsdInfo.equals(info)) {
            LogUtil.i("equal");
            return;
        }
        LogUtil.i("osd info: " + info.toString());
        deviceOsdInfo = info;
        simpleDateFormat = new SimpleDateFormat(deviceOsdInfo.getTimeFormat(), Locale.ENGLISH);
        dateOsd = new Date();
        deviceOsdInfo.applyChannel(binding.tvChannel);
        deviceOsdInfo.applyTime(binding.tvTime);
        // Keeps the status text above the OSD views.
        binding.tvStatus.bringToFront();
    }

    @Override
    public void showOsdTime(long timeInMillis) {
        // Does nothing until showOsdInfo has created the formatter and the Date; the views are
        // reinitialised on each tick before the time text is set.
        if (deviceOsdInfo != null) {
            binding.tvChannel.init();
            binding.tvTime.init();
            dateOsd.setTime(timeInMillis);
            binding.tvTime.setText(simpleDateFormat.format(dateOsd));
        }
    }
}
