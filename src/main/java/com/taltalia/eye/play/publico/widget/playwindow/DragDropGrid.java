/*
 * Lays out and hit-tests play windows from one map keyed by global position, and follows one touch
 * gesture at a time through handleTouch, which the owning container calls with events in grid
 * coordinates. The return value of handleTouch tells the caller whether a drag is under way so it
 * can hold off scrolling. A delayed runnable turns a still press into a drag, and the release ends
 * it with a swap, a delete report or nothing. Because measuring, layout and hit testing all read
 * the same map, a swap only exchanges two entries and requests layout. Hit testing needs a
 * non-zero page size from setPageSize first.
 */
package com.taltalia.eye.play.publico.widget.playwindow;

import android.content.Context;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * The content of the paged grid: every play window of every page laid side by side, one page per
 * grid width. A tap reports the window; a long press (when allowed) lifts the window so it can be
 * dropped on another window to swap them, or dragged above the grid to delete it.
 */
public class DragDropGrid extends ViewGroup {

    /**
     * Drag and drop of windows, and the end of every touch.
     */
    public interface OnGestureDetectorListener {
        void onDeleted(int position);

        void onDraggedEnd();

        void onDraggedStart();

        void onSwapPosition(int from, int to);

        /** The finger left the grid. */
        void up();
    }

    private final PagedDragDropGrid container;
    private PagedDragDropGridAdapter adapter;
    /**
     * Maps global position to window view; positions whose adapter view was null have no entry, so
     * lookups may return null.
     */
    private final SparseArray<View> children = new SparseArray<>();
    private OnItemClickListener onItemClickListener;
    private OnGestureDetectorListener onGestureDetectorListener;

    private int pageWidth;
    private int pageHeight;
    private boolean longClickEnable = true;
    private boolean enableSwap = true;
    private boolean isPopDeleteView;
    private boolean childDoubleTap;

    private final int touchSlop;
    private final int longPressTimeout;
    private float downX;
    private float downY;
    /**
     * Window under the last down, or -1 when it missed every window; it is both the tap target and
     * the drag source.
     */
    private int downPosition = -1;
    /**
     * Set once the finger travels past touchSlop on either axis after the down; it rules out a tap
     * and cancels a pending long press.
     */
    private boolean moved;
    /**
     * True from a long press until the gesture ends, so the release is not also taken as a tap.
     */
    private boolean childOnLongClicked;
    private boolean dragging;
    private View draggedView;
    private final Runnable longPressRunnable = this::onLongPress;

    public DragDropGrid(Context context, PagedDragDropGrid container) {
        super(context);
        this.container = container;
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        longPressTimeout = ViewConfiguration.getLongPressTimeout();
        setClipChildren(false);
    }

    public void setAdapter(PagedDragDropGridAdapter adapter) {
        this.adapter = adapter;
        reload();
    }

    /**
     * Asks the adapter again for every window.
     */
    public void reload() {
        removeAllViews();
        children.clear();
        if (adapter == null) {
            return;
        }
        // One slot per window of every page; 3 pages of 2 x 2 ask for positions 0 to 11.
        int count = adapter.pageCount() * itemCountPerPage();
        for (int position = 0; position < count; position++) {
            View child = adapter.view(position);
            if (child == null) {
                continue;
            }
            // A view that still has a parent cannot be added again, so a view kept from an earlier
            // reload or held elsewhere is detached first.
            if (child.getParent() instanceof ViewGroup) {
                ((ViewGroup) child.getParent()).removeView(child);
            }
            children.put(position, child);
            addView(child);
        }
        requestLayout();
    }

    public int itemCountPerPage() {
        if (adapter == null) {
            return 0;
        }
        // 0 without an adapter, which layout and hit testing treat as no windows; otherwise at
        // least 1 even when a count is 0.
        return Math.max(1, adapter.columnCount()) * Math.max(1, adapter.rowCount());
    }

    public int pageCount() {
        return adapter == null ? 0 : adapter.pageCount();
    }

    public View getChildAtPos(int position) {
        return children.get(position);
    }

    void setPageSize(int width, int height) {
        if (pageWidth != width || pageHeight != height) {
            pageWidth = width;
            pageHeight = height;
            requestLayout();
        }
    }

    public int getPageWidth() {
        return pageWidth;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = pageWidth > 0 ? pageWidth : MeasureSpec.getSize(widthMeasureSpec);
        int height = pageHeight > 0 ? pageHeight : MeasureSpec.getSize(heightMeasureSpec);
        int columns = adapter == null ? 1 : Math.max(1, adapter.columnCount());
        int rows = adapter == null ? 1 : Math.max(1, adapter.rowCount());
        int cellWidth = width / columns;
        int cellHeight = height / rows;
        for (int i = 0; i < children.size(); i++) {
            children.valueAt(i).measure(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width * Math.max(1, pageCount()), height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int perPage = itemCountPerPage();
        if (perPage == 0) {
            return;
        }
        int columns = Math.max(1, adapter.columnCount());
        int rows = Math.max(1, adapter.rowCount());
        // Without a set page size, the measured width is split evenly among the pages.
        int width = pageWidth > 0 ? pageWidth : getMeasuredWidth() / Math.max(1, pageCount());
        int height = pageHeight > 0 ? pageHeight : getMeasuredHeight();
        int cellWidth = width / columns;
        int cellHeight = height / rows;
        for (int i = 0; i < children.size(); i++) {
            int position = children.keyAt(i);
            // With 2 x 2 pages (perPage 4), position 6 is page 1, index 2, so it lands at left =
            // width + 0, top = cellHeight.
            int page = position / perPage;
            int index = position % perPage;
            int left = page * width + (index % columns) * cellWidth;
            int top = (index / columns) * cellHeight;
            children.valueAt(i).layout(left, top, left + cellWidth, top + cellHeight);
        }
    }

    /**
     * @return the global position of the window under this point of the grid, or -1
     */
    private int positionAt(float x, float y) {
        int perPage = itemCountPerPage();
        // Until setPageSize gives a size, no point hits a window; an x past the last page is
        // caught below by the page check.
        if (perPage == 0 || pageWidth <= 0 || pageHeight <= 0 || y < 0 || y >= pageHeight || x < 0) {
            return -1;
        }
        int columns = Math.max(1, adapter.columnCount());
        int rows = Math.max(1, adapter.rowCount());
        int page = (int) (x / pageWidth);
        // For a 1000 x 600 page with 2 x 2 windows, point (1600, 400) gives page 1, column 600 /
        // 500 = 1, row 400 / 300 = 1, so position 4 + 2 + 1 = 7.
        int col = (int) ((x - page * pageWidth) / (pageWidth / columns));
        int row = (int) (y / (pageHeight / rows));
        if (page >= pageCount() || col >= columns || row >= rows) {
            return -1;
        }
        return page * perPage + row * columns + col;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Once a drag has begun, the grid keeps the rest of the gesture from reaching the windows
        // themselves.
        return dragging;
    }

    /**
     * Fed by the paged grid with the touch events of the grid, in grid coordinates.
     *
     * @return true while a window is being dragged, so the grid must not scroll
     */
    boolean handleTouch(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                moved = false;
                childOnLongClicked = false;
                downPosition = positionAt(downX, downY);
                // Clears any long press still pending from an earlier gesture before a new one may
                // be scheduled.
                removeCallbacks(longPressRunnable);
                if (longClickEnable && enableSwap && downPosition >= 0) {
                    postDelayed(longPressRunnable, longPressTimeout);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!moved && (Math.abs(ev.getX() - downX) > touchSlop || Math.abs(ev.getY() - downY) > touchSlop)) {
                    moved = true;
                    // Once dragging, the runnable has already run, so there is nothing to cancel.
                    if (!dragging) {
                        removeCallbacks(longPressRunnable);
                    }
                }
                if (dragging && draggedView != null) {
                    // The lifted window follows the finger by its offset from the down point.
                    draggedView.setTranslationX(ev.getX() - downX);
                    draggedView.setTranslationY(ev.getY() - downY);
                }
                break;
            case MotionEvent.ACTION_UP:
                removeCallbacks(longPressRunnable);
                if (dragging) {
                    endDrag(ev.getX(), ev.getY());
                } else if (!moved && !childOnLongClicked && downPosition >= 0) {
                    performItemClick(downPosition);
                }
                if (onGestureDetectorListener != null) {
                    // up() is sent on every release, after any drag end or tap.
                    onGestureDetectorListener.up();
                }
                childOnLongClicked = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(longPressRunnable);
                if (dragging) {
                    cancelDrag();
                }
                childOnLongClicked = false;
                if (onGestureDetectorListener != null) {
                    onGestureDetectorListener.up();
                }
                break;
            default:
                break;
        }
        // After a release that ended a drag this is false again, since endDrag clears dragging.
        return dragging;
    }

    private void performItemClick(int position) {
        if (onItemClickListener == null) {
            return;
        }
        int perPage = itemCountPerPage();
        // perPage cannot be 0 here, because downPosition is only 0 or more when positionAt found
        // windows.
        onItemClickListener.onItemClick(this, position / perPage, position % perPage, position);
    }

    private void onLongPress() {
        // Checked again when the timeout fires: in the meantime the finger may have moved, or a
        // reload may have removed the window.
        if (moved || downPosition < 0 || children.get(downPosition) == null) {
            return;
        }
        childOnLongClicked = true;
        dragging = true;
        draggedView = children.get(downPosition);
        // Moved to the top of the drawing order so it passes over the other windows; layout still
        // places it by its key in children.
        draggedView.bringToFront();
        draggedView.setAlpha(0.7f);
        if (onGestureDetectorListener != null) {
            onGestureDetectorListener.onDraggedStart();
        }
    }

    private void endDrag(float x, float y) {
        int from = downPosition;
        resetDraggedView();
        // A release above the grid's top (y < 0) counts as a delete only while the delete view is
        // popped, and the window is only reported here, not removed.
        if (y < 0 && isPopDeleteView) {
            if (onGestureDetectorListener != null) {
                onGestureDetectorListener.onDeleted(from);
            }
        } else {
            int to = positionAt(x, y);
            // A drop on the window itself, on an empty slot or outside every window changes
            // nothing but still ends the drag.
            if (to >= 0 && to != from && children.get(to) != null) {
                View a = children.get(from);
                View b = children.get(to);
                children.put(from, b);
                children.put(to, a);
                if (adapter != null) {
                    // The adapter receives the same exchange of positions as the views.
                    adapter.swapChannel(from, to);
                }
                requestLayout();
                if (onGestureDetectorListener != null) {
                    onGestureDetectorListener.onSwapPosition(from, to);
                }
            }
        }
        if (onGestureDetectorListener != null) {
            onGestureDetectorListener.onDraggedEnd();
        }
    }

    private void cancelDrag() {
        resetDraggedView();
        if (onGestureDetectorListener != null) {
            onGestureDetectorListener.onDraggedEnd();
        }
    }

    private void resetDraggedView() {
        if (draggedView != null) {
            draggedView.setTranslationX(0);
            draggedView.setTranslationY(0);
            draggedView.setAlpha(1f);
        }
        draggedView = null;
        dragging = false;
    }

    /** Swaps two windows' views without a drag (their channels changed places). */
    public void swapChildren(int from, int to) {
        // Unlike a drop, this does not tell the adapter, and it does nothing if either position
        // has no window.
        View a = children.get(from);
        View b = children.get(to);
        if (a == null || b == null) {
            return;
        }
        children.put(from, b);
        children.put(to, a);
        requestLayout();
    }

    public boolean isDragging() {
        return dragging;
    }

    public boolean isChildOnLongClicked() {
        return childOnLongClicked;
    }

    public boolean isChildDoubleTap() {
        return childDoubleTap;
    }

    public void setChildDoubleTap(boolean childDoubleTap) {
        this.childDoubleTap = childDoubleTap;
    }

    public void setLongClickEnable(boolean longClickEnable) {
        this.longClickEnable = longClickEnable;
    }

    public void setEnableSwap(boolean enableSwap) {
        this.enableSwap = enableSwap;
    }

    public void setIsPopDeleteView(boolean isPopDeleteView) {
        this.isPopDeleteView = isPopDeleteView;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnGestureDetectorListener(OnGestureDetectorListener onGestureDetectorListener) {
        this.onGestureDetectorListener = onGestureDetectorListener;
    }

    public PagedDragDropGrid getContainer() {
        return container;
    }
}
