package com.taltalia.eye.play.publico.widget.playwindow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.listener.OnHideOrShowListener;

/**
 * The play windows of the live and playback screens in pages: a horizontally scrolling view
 * that snaps to whole pages, holding a {@link DragDropGrid} with every window. Swiping turns the
 * page (when scrolling is allowed); windows can be tapped, and dragged onto each other.
 */
public class PagedDragDropGrid extends HorizontalScrollView {

    /** Set once a page has been restored after the grid was rebuilt; shared by every grid. */
    public static boolean activePageRestored = false;

    private DragDropGrid grid;
    private PagedDragDropGridAdapter adapter;
    private int currentPage;
    private boolean scrollAble = true;
    private OnPageChangedListener onPageChangedListener;
    private OnScrollLeftOrRightListener onScrollLeftOrRightListener;
    private OnHideOrShowListener hideOrShowListener;
    private GestureDetector gestureScanner;
    private float downX;
    private boolean gridDragging;

    public PagedDragDropGrid(Context context) {
        super(context);
        init();
    }

    public PagedDragDropGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PagedDragDropGrid(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        grid = new DragDropGrid(getContext(), this);
        addView(grid, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public DragDropGrid getGrid() {
        return grid;
    }

    public void setAdapter(PagedDragDropGridAdapter adapter) {
        this.adapter = adapter;
        grid.setAdapter(adapter);
    }

    public void notifyDataSetChanged() {
        if (adapter != null) {
            adapter.onStartLoad(currentPage);
        }
        grid.reload();
        restoreCurrentPage(currentPage);
        if (adapter != null) {
            // After the page is shown (restoreCurrentPage posts its scroll).
            post(() -> adapter.onCompleteLoad(grid.getChildCount() > 0));
        }
    }

    /**
     * @param scrollAble whether the user may swipe to other pages afterwards
     */
    public void notifyDataSetChanged(boolean scrollAble) {
        this.scrollAble = scrollAble;
        notifyDataSetChanged();
    }

    public int currentPage() {
        return currentPage;
    }

    /**
     * Shows this page without animation once the grid is laid out.
     */
    public void restoreCurrentPage(int page) {
        currentPage = clampPage(page);
        activePageRestored = true;
        post(() -> scrollTo(currentPage * getWidth(), 0));
    }

    public void scrollToPage(int page, boolean smooth) {
        currentPage = clampPage(page);
        if (smooth) {
            smoothScrollTo(currentPage * getWidth(), 0);
        } else {
            scrollTo(currentPage * getWidth(), 0);
        }
    }

    private int clampPage(int page) {
        int pages = Math.max(1, grid.pageCount());
        return Math.max(0, Math.min(page, pages - 1));
    }

    public View getChildAtPos(int position) {
        return grid.getChildAtPos(position);
    }

    public void setCurrentChannel(int position, SubChannel channel) {
        if (adapter != null) {
            adapter.setCurrentChannel(position, channel);
        }
    }

    /**
     * The windows at these positions changed places (the grid has already moved their views).
     */
    public void swapChannel(int from, int to) {
        if (adapter != null) {
            adapter.swapChannel(from, to);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        grid.setPageSize(w, h);
        post(() -> scrollTo(currentPage * w, 0));
    }

    /**
     * Every touch goes to the gesture scanner and to the grid first (taps and window drags), then
     * scrolls the pages unless a window is being dragged.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (gestureScanner != null) {
            gestureScanner.onTouchEvent(ev);
        }
        MotionEvent gridEvent = toGrid(ev);
        boolean wasDragging = gridDragging;
        gridDragging = grid.handleTouch(gridEvent);
        gridEvent.recycle();
        if (gridDragging || wasDragging) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
        }
        return scrollAble && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
        }
        if (!scrollAble) {
            if (action == MotionEvent.ACTION_UP) {
                reportSwipe(ev.getX() - downX);
            }
            return true;
        }
        boolean handled = super.onTouchEvent(ev);
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            snapToPage(ev.getX() - downX);
        }
        return handled;
    }

    @Override
    public void fling(int velocityX) {
        // Pages are turned by snapToPage, not by free flinging.
    }

    private MotionEvent toGrid(MotionEvent ev) {
        MotionEvent event = MotionEvent.obtain(ev);
        event.offsetLocation(getScrollX(), 0);
        return event;
    }

    private void reportSwipe(float dx) {
        if (onScrollLeftOrRightListener == null || getWidth() == 0 || Math.abs(dx) < getWidth() / 5f) {
            return;
        }
        if (dx < 0) {
            onScrollLeftOrRightListener.onLeft();
        } else {
            onScrollLeftOrRightListener.onRight();
        }
    }

    /**
     * Turns to the next or previous page when the finger moved a fifth of a page or more,
     * otherwise springs back to the current page.
     */
    private void snapToPage(float dx) {
        int width = getWidth();
        if (width == 0) {
            return;
        }
        int newPage = currentPage;
        if (dx < -width / 5f) {
            newPage = currentPage + 1;
        } else if (dx > width / 5f) {
            newPage = currentPage - 1;
        }
        int target = clampPage(newPage);
        if (target == currentPage && newPage != currentPage) {
            reportSwipe(dx);
        }
        if (target != currentPage && onPageChangedListener != null) {
            onPageChangedListener.onPageHandChangeBefore(currentPage, target);
        }
        int prePage = currentPage;
        currentPage = target;
        smoothScrollTo(currentPage * width, 0);
        if (target != prePage && onPageChangedListener != null) {
            onPageChangedListener.onPageHandChanged(prePage, target);
        }
    }

    public void setScrollAble(boolean scrollAble) {
        this.scrollAble = scrollAble;
    }

    public boolean isChildDoubleTap() {
        return grid.isChildDoubleTap();
    }

    public void setChildDoubleTap(boolean childDoubleTap) {
        grid.setChildDoubleTap(childDoubleTap);
    }

    public boolean isChildOnLongClicked() {
        return grid.isChildOnLongClicked();
    }

    public void setLongClickEnable(boolean longClickEnable) {
        grid.setLongClickEnable(longClickEnable);
    }

    public void setEnableSwap(boolean enableSwap) {
        grid.setEnableSwap(enableSwap);
    }

    public void setIsPopDeleteView(boolean isPopDeleteView) {
        grid.setIsPopDeleteView(isPopDeleteView);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        grid.setOnItemClickListener(listener);
    }

    public void setOnGestureDetectorListener(DragDropGrid.OnGestureDetectorListener listener) {
        grid.setOnGestureDetectorListener(listener);
    }

    public void setGestureScanner(GestureDetector gestureScanner) {
        this.gestureScanner = gestureScanner;
    }

    public void setOnPageChangedListener(OnPageChangedListener onPageChangedListener) {
        this.onPageChangedListener = onPageChangedListener;
    }

    public void setOnScrollLeftOrRightListener(OnScrollLeftOrRightListener onScrollLeftOrRightListener) {
        this.onScrollLeftOrRightListener = onScrollLeftOrRightListener;
    }

    public OnHideOrShowListener getHideOrShowListener() {
        return hideOrShowListener;
    }

    public void setHideOrShowListener(OnHideOrShowListener hideOrShowListener) {
        this.hideOrShowListener = hideOrShowListener;
    }
}
