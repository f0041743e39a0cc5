/*
 * Container for the playback screen that shows or hides its landscape controls: the bottom menu,
 * the time ruler, the scale-adjust button and the vertical menu. The play-window grid calls back
 * into it through OnHideOrShowListener. onFinishInflate looks up the child views and registers
 * this layout with the grid. Every showOrHide variant ends in the three-argument form, which
 * records the state, cancels any pending auto-hide and, when showing with auto-hide, starts a
 * five-second timer that hides the controls again.
 */
package com.taltalia.eye.play.publico.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.taltalia.eye.play.R;
import com.taltalia.eye.play.publico.widget.playwindow.PagedDragDropGrid;
import com.taltalia.eye.publico.base.SimpleObserver;
import com.taltalia.eye.publico.listener.OnHideOrShowListener;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.eye.publico.widget.timeRuler.TimeRulerBar;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.ScreenUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class PlaybackLayout extends RelativeLayout implements OnHideOrShowListener {
    /**
     * Last requested visibility, starting as shown, so the first no-argument toggle hides the
     * controls.
     */
    private boolean isShow = true;
    /**
     * 隐藏显示View
     */
    private TimeRulerBar timeScaleShaft;//尺子
    private ViewGroup bottomLayout;//底部录像菜单
    private PagedDragDropGrid mPagedDragDropGrid;
    private Button scaleAdjustBtn;
    private View layoutTopPadding;
    private ImageView menuScreenRotate;
    private PlaybackVerticalMenuLayout playabckVerticalMenuLayout;
    private int mMenuTop;
    private int mPlayLayoutBottom;
    /**
     * Handle of the pending five-second auto-hide. It is set when the timer subscribes and
     * disposed at the start of every showOrHide call, so only the most recent timer can fire.
     */
    private Disposable disposableHToolsTimeout;

    public PlaybackLayout(Context context) {
        super(context);
    }

    @Override
    public void showOrHide() {
        // Flips the stored state, so two taps in a row hide and then show, each with auto-hide on.
        showOrHide(!isShow);
    }

    @Override
    public void hideHorizonalView() {
        playabckVerticalMenuLayout.setVisibility(GONE);
    }

    @Override
    public void showOrHide(boolean isShow) {
        showOrHide(isShow, true, true);
    }

    public PlaybackLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void showOrHide(boolean isShow, boolean isAutoHide, boolean isContinue) {
        LogUtil.i("showOrHide isShow: " + isShow + " ,isAutoHide: " + isAutoHide);
        this.isShow = isShow;
        // Every call cancels the earlier timer, so a fresh show restarts the five seconds instead
        // of inheriting a shorter remainder.
        if (disposableHToolsTimeout != null && !disposableHToolsTimeout.isDisposed()){
            disposableHToolsTimeout.dispose();
        }

        if (isShow && isAutoHide){
            // The timer counts on the io scheduler but delivers on the main thread, because onNext
            // changes view visibility. It emits once and then calls showOrHide(false), which hides
            // the controls.
            Observable.timer(5, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleObserver<Long>() {
                        @Override
                        public void onNext(Long aLong) {
                                showOrHide(false);
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                            // onSubscribe runs before the timer emits, so a showOrHide call made
                            // within the five seconds can still dispose this timer.
                            disposableHToolsTimeout = d;
                        }
                    });
        }

        if (!ScreenUtil.isPortrait()) {
            int visibility = isShow ? View.VISIBLE : View.GONE;
            bottomLayout.setVisibility(visibility);
            timeScaleShaft.setVisibility(visibility);
            scaleAdjustBtn.setVisibility(visibility);
            playabckVerticalMenuLayout.setVisibility(visibility);
            // Open popups are closed on both show and hide.
            playabckVerticalMenuLayout.dimissPopView();


            // In pad mode the rotate button is hidden after the vertical menu is made visible, so
            // it stays hidden even while the controls are shown.
            if (SpUtil.getInstance().isPadMode()) {
                menuScreenRotate.setVisibility(GONE);
            }

        } else {
            // In portrait only the vertical menu is hidden, whatever isShow is; the other controls
            // keep their current visibility.
            playabckVerticalMenuLayout.setVisibility(View.GONE);
        }
    }

    public PlaybackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        playabckVerticalMenuLayout = findViewById(R.id.menu_vertical);
        // The rotate button is looked up inside the vertical menu, so the vertical menu must be
        // found first.
        menuScreenRotate = playabckVerticalMenuLayout.findViewById(R.id.menu_screen_rotate);
        bottomLayout = findViewById(R.id.menu_layout_container);
        timeScaleShaft = findViewById(R.id.scalePanel);
        scaleAdjustBtn = findViewById(R.id.scaleAdjustBtn);
        mPagedDragDropGrid = findViewById(R.id.gv_windows);
        // From here on the grid can drive showOrHide. That method uses the fields assigned in this
        // method, so it depends on inflation having finished.
        mPagedDragDropGrid.setHideOrShowListener(this);
        layoutTopPadding = findViewById(R.id.playback_layout_top_interval_bar);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public void operatePauseOrResume(boolean isPause) {
        playabckVerticalMenuLayout.operatePauseOrResume(isPause);
    }


}
