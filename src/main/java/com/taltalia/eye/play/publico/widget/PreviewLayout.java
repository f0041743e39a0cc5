/*
 * Container for the live-preview screen. Like the playback layout, it shows or hides its landscape
 * controls, and a show with auto-hide starts a five-second timer that hides them again. It also
 * places two overlays by hand after each layout pass. The floating window menu sits at the grid's
 * top-right, and in portrait the PTZ panel is stretched or bottom-aligned between the grid and the
 * bottom menu. The grid reports taps through OnHideOrShowListener, and setWindowMenuEnableShow
 * decides whether the window menu follows those toggles.
 */
package com.taltalia.eye.play.publico.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltalia.eye.play.R;
import com.taltalia.eye.play.publico.widget.playwindow.PagedDragDropGrid;
import com.taltalia.eye.publico.base.SimpleObserver;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.listener.OnHideOrShowListener;
import com.taltalia.eye.publico.util.ConvertUtils;
import com.taltalia.eye.publico.util.ScreenUtils;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.eye.publico.widget.CircleFlowIndicator;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.ScreenUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class PreviewLayout extends RelativeLayout implements OnHideOrShowListener, View.OnClickListener {
    private boolean isShow = true;
    /**
     * 隐藏显示View
     */
    private RelativeLayout lnHorizontalTop;
    private CircleFlowIndicator mIndicator;//时间刻度圆圈
    private TextView tvRate;//速度
    private VerticalMenuLayout mVerticalMenu;
    private View bottomMenuLayout;
    private PagedDragDropGrid mPagedDragDropGrid;
    private ImageView menuScreenRotate;
    private int mPlayLayoutBottom;
    private int mMenuTop;
    private Disposable disposableHToolsTimeout;
    /**
     * Reused buffer for getLocationInWindow, filled on each layout pass.
     */
    private int[] gridLocation = new int[2];
    /**
     * When false, the window menu keeps its visibility through show/hide toggles.
     */
    private boolean isWindowMenuEnableShow = false;
    private WindowMenuLayout llWindowMenuLayout;
    private Context mContext;

    public PreviewLayout(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public void showOrHide() {
        showOrHide(!isShow);
    }

    @Override
    public void hideHorizonalView() {
    }

    @Override
    public void showOrHide(boolean isShow) {
        showOrHide(isShow, true, true);
    }

    public PreviewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    @Override
    public void showOrHide(boolean isShow, boolean isAutoHide, boolean isContinue) {
        LogUtil.i("showOrHide: isShow: " + isShow + " ,isAutoHide: " + isAutoHide + "==isContinue==" + isContinue);
        this.isShow = isShow;
        if (disposableHToolsTimeout != null && !disposableHToolsTimeout.isDisposed()) {
            disposableHToolsTimeout.dispose();
        }
        if (isShow && isAutoHide) {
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
                            disposableHToolsTimeout = d;
                        }
                    });
        }
        // With isContinue false, only the stored state and the timer change; no view visibility is
        // touched.
        if (isContinue) {
            int visibility = isShow ? View.VISIBLE : View.GONE;
            if (!ScreenUtil.isPortrait()) {
                //如果弹框没有显示，则进行隐藏弹框；弹框显示时菜单保持可见，这里主要控制在清晰度切换弹框显示的情况下
                if (!mVerticalMenu.isShowPopWindow()) {
                    mVerticalMenu.dismissPopupWindow();
                } else {
                    visibility = View.VISIBLE;
                }
                mVerticalMenu.setVisibility(visibility);
                bottomMenuLayout.setVisibility(visibility);

                lnHorizontalTop.setVisibility(visibility);
            } else {
                // In portrait the speed text is forced visible even on hide, and the vertical menu
                // is always gone.
                tvRate.setVisibility(View.VISIBLE);
                mVerticalMenu.setVisibility(View.GONE);
            }

            // Pad mode hides the rotate button after every toggle.
            if (SpUtil.getInstance().isPadMode()) {
                menuScreenRotate.setVisibility(GONE);
            }

            // In portrait, visibility comes straight from isShow, so the window menu follows the
            // toggle in both orientations.
            if (isWindowMenuEnableShow) {
                llWindowMenuLayout.setVisibility(visibility);
            }
        }
    }

    public PreviewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    /**
     * Cancels a pending auto-hide without changing visibility. Disposing an already-disposed
     * RxJava handle does nothing.
     */
    public void disposableTimeout() {
        if (disposableHToolsTimeout != null) {
            disposableHToolsTimeout.dispose();
        }
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_title_back) {
            // A tap on the landscape back arrow is handed to the vertical menu's showPortraitView.
            mVerticalMenu.showPortraitView();
        }
    }




    public RelativeLayout getVerticalRightMenu() {
        // Returns the vertical menu's own rlRightLayout field, not a copy.
        return mVerticalMenu.rlRightLayout;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        lnHorizontalTop = findViewById(R.id.ln_horizontal_top);
        mIndicator = findViewById(R.id.indicator);
        tvRate = findViewById(R.id.tv_speed);
        mVerticalMenu = findViewById(R.id.menu_vertical);
        menuScreenRotate = mVerticalMenu.findViewById(R.id.menu_screen_rotate);
        // The vertical menu starts hidden and is shown only by landscape toggles.
        mVerticalMenu.setVisibility(View.GONE);
        bottomMenuLayout = findViewById(R.id.menu_layout_container);
        mPagedDragDropGrid = findViewById(R.id.gv_windows);
        mPagedDragDropGrid.setHideOrShowListener(this);
        llWindowMenuLayout = findViewById(R.id.preview_ll_window_menu);
        findViewById(R.id.iv_title_back).setOnClickListener(this);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children are laid out by super first. The window menu and the PTZ panel are then placed
        // again with direct layout calls, which hold until the next layout pass.
        super.onLayout(changed, l, t, r, b);
        View windowMenu = findViewById(R.id.preview_ll_window_menu);
        if (ScreenUtils.isPortrait(getContext())) {
            mPagedDragDropGrid.getGrid().getLocationInWindow(gridLocation);
            int width = llWindowMenuLayout.getWidth();
            int height = llWindowMenuLayout.getHeight();
            // Example at 3x density: 16dp is 48px. With r = 1080 and a 120px-wide menu, the menu
            // spans x 912–1032, starting 48px below the grid's top edge in the window.
            int top = gridLocation[1] + ConvertUtils.dp2px(getContext(), 16);
            int left = ConvertUtils.dp2px(getContext(), 16);
            llWindowMenuLayout.layout(r - left - width, top, r - left, top + height);

            ViewGroup group = findViewById(R.id.gv_windows);
            // Bottom of the grid's first child, stored in mPlayLayoutBottom.
            mPlayLayoutBottom = group.getChildAt(0).getBottom();
            mMenuTop = findViewById(R.id.menu_layout_container).getTop();

            int mIndicatorHeight = mIndicator.getMeasuredHeight();

            int indicatorY = ConvertUtils.dp2px(mContext, 26);

            int indicatorX = mIndicator.getRight() - mIndicator.getLeft() - mIndicatorHeight / 2;

            int speedY = ConvertUtils.dp2px(mContext, 26);
            int tvSpeedH = tvRate.getMeasuredHeight();
            int tvSpeedX = speedY - tvRate.getMeasuredHeight() / 2;


            /*
             *  PTZ面板填满宫格下方到底部菜单之间的空间，底部对齐
             */
            View ptzMenu = findViewById(R.id.preview_ll_ptz);
            int left_ptzMenu = ptzMenu.getLeft();
            int right_ptzMenu = ptzMenu.getRight();
            // The panel's top bound is the grid's width plus 80dp; its bottom bound is 15dp above
            // the bottom menu.
            int topToCenterFreeSpace = group.getWidth() + ConvertUtils.dp2px(mContext, 80);
            int bottomToCenterFreeSpace = mMenuTop - ConvertUtils.dp2px(mContext, 15);

            RelativeLayout.LayoutParams ptzParams = (LayoutParams) ptzMenu.getLayoutParams();
            int ptzMenuH = ptzParams.height;
            // Example at 3x density: grid width 1080 gives top 1320, and a menu top of 2000 gives
            // bottom 1955, so 635px is free. A declared height of 500 grows to 635 and fills
            // 1320–1955. A larger height keeps its size with its bottom at 1955. WRAP_CONTENT and
            // MATCH_PARENT are negative constants, so they always take the first branch.
            int ptzMenuRemeasureH = bottomToCenterFreeSpace - topToCenterFreeSpace;
            int ptzMenuTop, ptzMenuBottom;
            if (ptzMenuH < ptzMenuRemeasureH) {
                ptzMenuH = ptzMenuRemeasureH;
                ptzParams.height = ptzMenuH;
                // setLayoutParams asks for another layout pass. On that pass the height equals the
                // free space, so the else branch runs and gives the same bounds.
                ptzMenu.setLayoutParams(ptzParams);
                ptzMenuTop = topToCenterFreeSpace;
                ptzMenuBottom = bottomToCenterFreeSpace;
            } else {
                ptzMenuTop = bottomToCenterFreeSpace - ptzParams.height;
                ptzMenuBottom = bottomToCenterFreeSpace;
            }
            ptzMenu.layout(left_ptzMenu, ptzMenuTop, right_ptzMenu, ptzMenuBottom);
        } else {
            // On a landscape pad, the window menu gets the same right-aligned placement as in
            // portrait but starts 28dp below the grid top.
            if (AppVariate.isPadMode) {
                mPagedDragDropGrid.getGrid().getLocationInWindow(gridLocation);
                int width = llWindowMenuLayout.getWidth();
                int height = llWindowMenuLayout.getHeight();
                int top = gridLocation[1] + ConvertUtils.dp2px(getContext(), 28);
                int left = ConvertUtils.dp2px(getContext(), 16);
                llWindowMenuLayout.layout(r - left - width, top, r - left, top + height);
            } else {
                // On a landscape phone, the window menu keeps its laid-out size and is moved 25dp
                // down.
                int horizonalIntervalValue = ConvertUtils.dp2px(getContext(), 25);
                int left = windowMenu.getLeft();
                int right = windowMenu.getRight();
                int top = windowMenu.getTop() + horizonalIntervalValue;
                int bottom = windowMenu.getBottom() + horizonalIntervalValue;
                llWindowMenuLayout.layout(left, top, right, bottom);
            }
        }
    }

    @Override
    public void operatePauseOrResume(boolean isPause) {
        mVerticalMenu.operatePauseOrResume(isPause);
    }

    public void setWindowMenuEnableShow(boolean windowMenuEnableShow) {
        // Returning early when the flag is unchanged skips a redundant visibility change.
        if (isWindowMenuEnableShow == windowMenuEnableShow) {
            return;
        }
        isWindowMenuEnableShow = windowMenuEnableShow;
        llWindowMenuLayout.setVisibility(isWindowMenuEnableShow ? VISIBLE : GONE);
    }

}
