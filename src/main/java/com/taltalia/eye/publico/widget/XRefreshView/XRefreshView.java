/*
 * Wraps one scrolling content view between a header hint above it and a footer hint below it, both
 * laid out outside its visible bounds. The whole view scrolls to show them: a negative scrollY
 * reveals the header and a positive one reveals the footer. onInterceptTouchEvent starts a drag
 * once the finger passes the touch slop while the content is at its top or bottom. onTouchEvent
 * then moves the view by half the finger's travel. Releasing past the hint's height starts a
 * refresh or a load-more and calls the listener; any other release animates back. The flags
 * mPullRefreshing and mPullLoading block new drags while either is set, and a refresh that is not
 * stopped can end itself through a posted time-out.
 */
package com.taltalia.eye.publico.widget.XRefreshView;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taltalia.core.R;
import com.taltalia.eye.publico.widget.XRefreshView.listener.OnBottomLoadMoreTime;
import com.taltalia.eye.publico.widget.XRefreshView.listener.OnTopRefreshTime;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A container of one scrolling content view that refreshes on a pull down and loads more on a pull
 * up. A header above the content and a footer below it come into sight as the user pulls; releasing
 * past their height starts the refresh (or the load) and calls the listener. The owner ends them
 * with {@link #stopRefresh()} and {@link #stopLoadMore()}.
 */
public class XRefreshView extends ViewGroup {

    /** A refresh that nobody stops ends by itself after this time when time-outs are shown. */
    private static final long REFRESH_TIMEOUT_MS = 20_000;
    /**
     * The view moves half as far as the finger; a 140 px pull moves it 70 px.
     */
    private static final float PULL_RESISTANCE = 0.5f;
    private static final int ANIM_DURATION_MS = 250;

    /**
     * Header and footer are plain TextViews created in the constructor. They are never taken as
     * the content view.
     */
    private final TextView headerView;
    private final TextView footerView;
    /**
     * Fixed hint sizes (60 dp and 50 dp); the release thresholds compare the scroll offset with
     * these.
     */
    private final int headerHeight;
    private final int footerHeight;
    private final int touchSlop;

    /**
     * The first child that is neither hint. When it is null, both isTop and isBottom report true.
     */
    private View contentView;
    private XRefreshViewListener refreshViewListener;
    /**
     * When set, these replace the canScrollVertically checks on the content view.
     */
    private OnTopRefreshTime onTopRefreshTime;
    private OnBottomLoadMoreTime onBottomLoadMoreTime;
    private OnStopXRefreshListener onStopXRefreshListener;

    private boolean enablePullRefresh = true;
    private boolean enablePullLoad = false;
    private boolean autoRefresh = false;
    /**
     * Never reset, so an auto refresh happens at most once per view instance.
     */
    private boolean hasAutoRefreshed = false;
    private boolean showTimeOut = true;

    /** Whether a refresh is running. */
    public boolean mPullRefreshing = false;
    /** Whether a load of more items is running. */
    public boolean mPullLoading = false;

    /**
     * -1 means no refresh has finished yet; the header shows a time only when this value is
     * positive.
     */
    private long lastRefreshTime = -1;

    /**
     * Pull offsets are measured from downY, the point where the gesture began, so they include the
     * slop distance.
     */
    private float downY;
    private float lastY;
    private boolean draggingDown;
    private boolean draggingUp;
    /**
     * Only one scroll animation runs at a time; each new one cancels the previous.
     */
    private ValueAnimator scrollAnimator;

    /**
     * Runs on the UI thread REFRESH_TIMEOUT_MS after startRefresh. It ends the refresh without
     * recording lastRefreshTime, then hides the header and reports the stop.
     */
    private final Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            if (mPullRefreshing) {
                mPullRefreshing = false;
                headerView.setText(R.string.xrefreshview_header_hint_timeout);
                scrollBack();
                notifyStop();
            }
        }
    };

    public XRefreshView(Context context) {
        this(context, null);
    }

    public XRefreshView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRefreshView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The device's scaled distance a finger may move before a gesture counts as a drag.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerHeight = dp(60);
        footerHeight = dp(50);
        headerView = createHintView(context);
        footerView = createHintView(context);
        // lastRefreshTime is still -1 here, so the header shows only the plain hint.
        updateHeaderHint(false);
        footerView.setText(R.string.xrefreshview_footer_hint_normal);
        // The hints are added first, so they take child indexes 0 and 1. onViewAdded skips them
        // because both fields are already assigned.
        addView(headerView);
        addView(footerView);
    }

    private TextView createHintView(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        return view;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Takes the first non-hint child as content if onViewAdded has not already set one.
        findContentView();
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Only the first other child becomes the content. Later children are still measured and
        // laid out, but are not used for the top and bottom checks.
        if (child != headerView && child != footerView && contentView == null) {
            contentView = child;
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        // When the content view is removed, the earliest remaining non-hint child takes its place,
        // or none if there is none.
        if (child == contentView) {
            contentView = null;
            findContentView();
        }
    }

    private void findContentView() {
        for (int i = 0; i < getChildCount() && contentView == null; i++) {
            View child = getChildAt(i);
            if (child != headerView && child != footerView) {
                contentView = child;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Clamped so that padding larger than the view never gives a negative size.
        int innerWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int innerHeight = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        int childWidthSpec = MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY);
        headerView.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(headerHeight, MeasureSpec.EXACTLY));
        footerView.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(footerHeight, MeasureSpec.EXACTLY));
        int contentHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == headerView || child == footerView || child.getVisibility() == GONE) continue;
            // Under an UNSPECIFIED parent the content takes its own height; otherwise it is given
            // exactly the inner height.
            int heightSpec = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                    ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                    : MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.EXACTLY);
            child.measure(childWidthSpec, heightSpec);
            contentHeight = Math.max(contentHeight, child.getMeasuredHeight());
        }
        // The hints are not counted: the height is the tallest content child plus padding,
        // resolved against the parent's spec.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = b - t - getPaddingBottom();
        // The header ends exactly at the top padding edge and the footer starts at the bottom one.
        // With a 60 px header, scrollY = -60 shows it in full.
        headerView.layout(left, top - headerHeight, left + headerView.getMeasuredWidth(), top);
        footerView.layout(left, bottom, left + footerView.getMeasuredWidth(), bottom + footerHeight);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == headerView || child == footerView || child.getVisibility() == GONE) continue;
            // All content children are placed at the same top-left corner and overlap.
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
        // Waits for a layout with a real height. post defers startRefresh until after this layout
        // pass.
        if (autoRefresh && !hasAutoRefreshed && getHeight() > 0) {
            hasAutoRefreshed = true;
            post(() -> startRefresh(true));
        }
    }

    // ---- touch ----

    private boolean isTop() {
        // With no custom check, the view counts as at the top when the content cannot scroll
        // further up.
        if (onTopRefreshTime != null) return onTopRefreshTime.isTop();
        return contentView == null || !contentView.canScrollVertically(-1);
    }

    private boolean isBottom() {
        if (onBottomLoadMoreTime != null) return onBottomLoadMoreTime.isBottom();
        return contentView == null || !contentView.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A disabled view never intercepts, so its children get every touch.
        if (!isEnabled()) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each new gesture clears the drag state and its start point.
                downY = lastY = ev.getY();
                draggingDown = draggingUp = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // While a refresh or load runs, no new drag can start.
                if (mPullRefreshing || mPullLoading) break;
                // Example: with a slop of 8 px and the content at its top, a finger 20 px below
                // downY starts a downward drag. An upward drag needs dy below -8 and pull load
                // enabled.
                if (dy > touchSlop && enablePullRefresh && isTop()) {
                    draggingDown = true;
                    lastY = ev.getY();
                } else if (dy < -touchSlop && enablePullLoad && isBottom()) {
                    draggingUp = true;
                    lastY = ev.getY();
                }
                break;
            default:
                break;
        }
        // Returning true takes the rest of the gesture from the child, so the following events
        // reach onTouchEvent.
        return draggingDown || draggingUp;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled()) return false;
        switch (ev.getActionMasked()) {
            // Claiming the down event lets this view receive the gesture's later events when no
            // child takes it.
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE: {
                // Example: with the finger 150 px below downY, pulled is 75. The view scrolls to
                // -75, and with a 60 px header the ready hint shows.
                float pulled = (ev.getY() - downY) * PULL_RESISTANCE;
                if (draggingDown) {
                    // Clamped at 0, so moving above the start point cannot turn a header pull into
                    // a footer offset.
                    int offset = (int) Math.max(0, pulled);
                    scrollTo(0, -offset);
                    updateHeaderHint(offset >= headerHeight);
                } else if (draggingUp) {
                    int offset = (int) Math.max(0, -pulled);
                    scrollTo(0, offset);
                    footerView.setText(offset >= footerHeight
                            ? R.string.xrefreshview_footer_hint_ready
                            : R.string.xrefreshview_footer_hint_normal);
                }
                lastY = ev.getY();
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (draggingDown) {
                    // Only a real ACTION_UP past the header height starts the refresh; a cancel
                    // always springs back.
                    if (-getScrollY() >= headerHeight && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        startRefresh(true);
                    } else {
                        scrollBack();
                    }
                } else if (draggingUp) {
                    if (getScrollY() >= footerHeight && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        startLoadMore();
                    } else {
                        scrollBack();
                    }
                }
                // Cleared so the next gesture must cross the slop again before dragging.
                draggingDown = draggingUp = false;
                return true;
            default:
                return true;
        }
    }

    // ---- refresh and load more ----

    /** Shows the header in its refreshing state and calls the listener's onRefresh. */
    public void startRefresh() {
        startRefresh(true);
    }

    /**
     * Shows the header in its refreshing state; calls the listener's onRefresh only when
     * notifyListener is true (otherwise the caller runs its query itself).
     */
    public void startRefresh(boolean notifyListener) {
        // No refresh while pull refresh is disabled or a load-more is running.
        if (!enablePullRefresh || mPullLoading) return;
        // A repeated call shows the header again and restarts the time-out, but does not call
        // onRefresh a second time.
        boolean wasRefreshing = mPullRefreshing;
        mPullRefreshing = true;
        headerView.setText(R.string.xrefreshview_header_hint_loading);
        // Animates from the release offset to the full header height, e.g. from -75 to -60.
        animateScrollTo(-headerHeight);
        // Removing before posting keeps a single pending time-out, restarting its full 20 s
        // window.
        removeCallbacks(timeoutRunnable);
        if (showTimeOut) {
            postDelayed(timeoutRunnable, REFRESH_TIMEOUT_MS);
        }
        if (notifyListener && !wasRefreshing && refreshViewListener != null) {
            refreshViewListener.onRefresh();
        }
    }

    /** Same as {@link #startRefresh(boolean)}: brings the refreshing header into sight. */
    public void showRefresh(boolean notifyListener) {
        startRefresh(notifyListener);
    }

    /** Ends the refresh: records its time and hides the header. */
    public void stopRefresh() {
        // The time-out is removed and notifyStop is called on every call, even when no refresh was
        // running.
        removeCallbacks(timeoutRunnable);
        if (mPullRefreshing) {
            mPullRefreshing = false;
            lastRefreshTime = System.currentTimeMillis();
            headerView.setText(R.string.xrefreshview_header_hint_refreshed);
            // Scrolls back only while the header side is showing (scrollY ≤ 0), leaving any footer
            // offset alone.
            if (getScrollY() <= 0) {
                scrollBack();
            }
        }
        notifyStop();
    }

    private void startLoadMore() {
        // A second release during a load does not call onLoadMore again.
        if (mPullLoading) return;
        mPullLoading = true;
        footerView.setText(R.string.xrefreshview_footer_hint_loading);
        animateScrollTo(footerHeight);
        if (refreshViewListener != null) {
            refreshViewListener.onLoadMore();
        }
    }

    /** Ends the loading of more items and hides the footer. */
    public void stopLoadMore() {
        if (mPullLoading) {
            mPullLoading = false;
            footerView.setText(R.string.xrefreshview_footer_hint_normal);
            // Mirrors stopRefresh: scrolls back only while the footer side is showing.
            if (getScrollY() > 0) {
                scrollBack();
            }
        }
    }

    /** Puts the content back in place at once, with no header or footer in sight. */
    public void clearOffset() {
        // The running animation is cancelled first; otherwise its next frame would move the view
        // away from 0 again.
        if (scrollAnimator != null) scrollAnimator.cancel();
        scrollTo(0, 0);
    }

    private void notifyStop() {
        if (onStopXRefreshListener != null) {
            onStopXRefreshListener.onStop();
        }
    }

    private void scrollBack() {
        animateScrollTo(0);
    }

    private void animateScrollTo(int y) {
        if (scrollAnimator != null) scrollAnimator.cancel();
        // The previous animator is already cancelled, so an equal target simply leaves the view
        // where it is.
        if (getScrollY() == y) return;
        // Animates from the current offset over ANIM_DURATION_MS, updating scrollY on each frame.
        scrollAnimator = ValueAnimator.ofInt(getScrollY(), y);
        scrollAnimator.setDuration(ANIM_DURATION_MS);
        scrollAnimator.addUpdateListener(a -> scrollTo(0, (Integer) a.getAnimatedValue()));
        scrollAnimator.start();
    }

    private void updateHeaderHint(boolean ready) {
        String hint = getContext().getString(ready
                ? R.string.xrefreshview_header_hint_ready
                : R.string.xrefreshview_header_hint_normal);
        // The last-time line appears only after a completed refresh or a restored positive time.
        if (lastRefreshTime > 0) {
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
                    .format(new Date(lastRefreshTime));
            hint = hint + "\n" + getContext().getString(R.string.xrefreshview_header_last_time, time);
        }
        headerView.setText(hint);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the pending time-out and the running animation once the view leaves the window.
        removeCallbacks(timeoutRunnable);
        if (scrollAnimator != null) scrollAnimator.cancel();
        super.onDetachedFromWindow();
    }

    // ---- settings ----

    public void setXRefreshViewListener(XRefreshViewListener listener) {
        this.refreshViewListener = listener;
    }

    public void setOnTopRefreshTime(OnTopRefreshTime onTopRefreshTime) {
        this.onTopRefreshTime = onTopRefreshTime;
    }

    public void setOnBottomLoadMoreTime(OnBottomLoadMoreTime onBottomLoadMoreTime) {
        this.onBottomLoadMoreTime = onBottomLoadMoreTime;
    }

    public void setOnStopXRefreshListener(OnStopXRefreshListener listener) {
        this.onStopXRefreshListener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        this.enablePullRefresh = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        this.enablePullLoad = enable;
        // Disabling pull load during a load ends it and hides the footer without calling the
        // listener.
        if (!enable && mPullLoading) {
            stopLoadMore();
        }
    }

    /** Refreshes once by itself, with no pull, as soon as the view is laid out. */
    public void setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
    }

    /** Whether a refresh that is never stopped ends by itself and says it timed out. */
    public void setShowTimeOut(boolean showTimeOut) {
        this.showTimeOut = showTimeOut;
        // Turning the time-out off drops a pending one. Turning it on affects only later calls to
        // startRefresh.
        if (!showTimeOut) removeCallbacks(timeoutRunnable);
    }

    /** The time of the last completed refresh, in milliseconds; -1 before the first. */
    public long getLastRefreshTime() {
        return lastRefreshTime;
    }

    /** Takes back a last refresh time kept by the owner, shown in the header while pulling. */
    public void restoreLastRefreshTime(long lastRefreshTime) {
        // A value of 0 or less shows no time line in the header.
        this.lastRefreshTime = lastRefreshTime;
    }

    /** Callbacks of the pull gestures. */
    public interface XRefreshViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /** A listener with empty callbacks, to override only what is needed. */
    public static class SimpleXRefreshListener implements XRefreshViewListener {
        @Override
        public void onRefresh() {
        }

        @Override
        public void onLoadMore() {
        }
    }

    /** Called whenever a refresh is stopped. */
    public interface OnStopXRefreshListener {
        void onStop();
    }
}
