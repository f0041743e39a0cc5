/*
 * Wraps one PageContainer in a HorizontalScrollView and rebuilds every cell from the adapter in
 * notifyDataSetChanged. Cells are keyed by position = page × perPage + index. Page size comes from
 * the adapter when it is positive, and from the grid's own size otherwise. PageContainer sizes
 * each cell as one column by one row and places pages side by side. dispatchTouchEvent sees every
 * touch first and tracks the long press and drag that removes a window; onTouchEvent lets the
 * scroll view follow the finger, then on release snaps to a page, telling the listener
 * onPageChangedBefore and onPageChanged around the change.
 */
package com.taltalia.qvfun.preview.widget.playwindow;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

/**
 * The play windows of the preview in pages of columns x rows that the user swipes through one
 * page at a time. When the adapter allows it, a window held down and dragged above the grid is
 * removed.
 */
public class PagedDragDropGrid extends HorizontalScrollView {

    private final PageContainer container;
    /**
     * Keyed by absolute position, so there are gaps where the adapter returned null or a page
     * holds fewer windows than fit.
     */
    private final SparseArray<View> children = new SparseArray<>();
    private PagedDragDropGridAdapter adapter;
    private OnPageChangedListener onPageChangedListener;
    private int currentPage;
    private boolean scrollable = true;
    private float downX;
    private float downY;
    /**
     * -1 means the last down landed outside every cell, and no long press is then scheduled.
     */
    private int downPosition = -1;
    private boolean dragging;
    /**
     * Fires after the long-press timeout unless a move past touch slop, or the finger lifting,
     * removed it first. It starts a drag only when the adapter shows the remove drop zone.
     */
    private final Runnable longPress = () -> {
        View child = children.get(downPosition);
        if (child != null && adapter != null && adapter.showRemoveDropZone()) {
            dragging = true;
            child.setAlpha(0.6f);
        }
    };

    public PagedDragDropGrid(Context context) {
        this(context, null);
    }

    public PagedDragDropGrid(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagedDragDropGrid(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        container = new PageContainer(context);
        // The container's real width comes from its onMeasure: the page count times the page
        // width.
        addView(container, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(PagedDragDropGridAdapter adapter) {
        this.adapter = adapter;
        notifyDataSetChanged();
    }

    public void setOnPageChangedListener(OnPageChangedListener onPageChangedListener) {
        this.onPageChangedListener = onPageChangedListener;
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    public int currentPage() {
        return currentPage;
    }

    public View getChildAtPos(int position) {
        return children.get(position);
    }

    /**
     * Asks the adapter again for every window.
     */
    public void notifyDataSetChanged() {
        container.removeAllViews();
        children.clear();
        if (adapter != null) {
            int perPage = perPage();
            for (int page = 0; page < adapter.pageCount(); page++) {
                // Each page takes at most perPage windows, and any more are skipped. With 2×2
                // pages, page 1 index 3 is position 7.
                int count = Math.min(adapter.itemCountInPage(page), perPage);
                for (int index = 0; index < count; index++) {
                    int position = page * perPage + index;
                    View child = adapter.view(position);
                    if (child == null) {
                        continue;
                    }
                    // A view can only have one parent, so a view the adapter hands back while
                    // still attached is detached first; addView would throw otherwise.
                    if (child.getParent() instanceof ViewGroup) {
                        ((ViewGroup) child.getParent()).removeView(child);
                    }
                    children.put(position, child);
                    container.addView(child);
                }
            }
        }
        // Clamps the kept page to the new page count and scrolls back to it.
        restoreCurrentPage(currentPage);
    }

    private int perPage() {
        if (adapter == null) {
            return 1;
        }
        // Columns and rows are each at least 1, so the divisions by perPage and by the cell count
        // never divide by zero.
        return Math.max(1, adapter.columnCount()) * Math.max(1, adapter.rowCount());
    }

    private int pageCount() {
        return adapter == null ? 0 : Math.max(0, adapter.pageCount());
    }

    public void restoreCurrentPage(int page) {
        // For example, 3 pages and page 5 give 2, and zero pages give 0.
        currentPage = Math.max(0, Math.min(page, Math.max(0, pageCount() - 1)));
        // Posted because the width can still be 0 before the first layout.
        post(() -> scrollTo(currentPage * pageWidth(), 0));
    }

    private int pageWidth() {
        if (adapter != null && adapter.getPageWidth(currentPage) > 0) {
            return adapter.getPageWidth(currentPage);
        }
        return getWidth();
    }

    private int pageHeight() {
        if (adapter != null && adapter.getPageHeight(currentPage) > 0) {
            return adapter.getPageHeight(currentPage);
        }
        return getHeight();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        container.requestLayout();
        post(() -> scrollTo(currentPage * pageWidth(), 0));
    }

    /**
     * Maps a touch in view coordinates to a position. Width 1000, height 600, 2×2 cells, scrollX
     * 1000 and a touch at (600, 400) give gridX 1600, page 1, column 1, row 1, so position 4 + 2 +
     * 1 = 7. A touch at or below the page height returns -1.
     */
    private int positionAt(float x, float y) {
        int width = pageWidth();
        int height = pageHeight();
        if (adapter == null || width <= 0 || height <= 0 || y < 0 || y >= height) {
            return -1;
        }
        int columns = Math.max(1, adapter.columnCount());
        int rows = Math.max(1, adapter.rowCount());
        float gridX = x + getScrollX();
        int page = (int) (gridX / width);
        int col = (int) ((gridX - page * width) / (width / columns));
        int row = (int) (y / (height / rows));
        if (col >= columns || row >= rows) {
            return -1;
        }
        return page * perPage() + row * columns + col;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                downPosition = positionAt(downX, downY);
                // Clears a long press still pending from an earlier gesture before a new one may
                // be scheduled.
                removeCallbacks(longPress);
                if (downPosition >= 0) {
                    postDelayed(longPress, ViewConfiguration.getLongPressTimeout());
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // While dragging, moves are consumed here and never reach the scroll view; the
                // window follows the finger by translation only.
                if (dragging) {
                    View child = children.get(downPosition);
                    if (child != null) {
                        child.setTranslationX(ev.getX() - downX);
                        child.setTranslationY(ev.getY() - downY);
                    }
                    return true;
                }
                // A move past touch slop before the timeout cancels the long press, so a swipe
                // never turns into a drag.
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(ev.getX() - downX) > slop || Math.abs(ev.getY() - downY) > slop) {
                    removeCallbacks(longPress);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(longPress);
                if (dragging) {
                    dragging = false;
                    View child = children.get(downPosition);
                    if (child != null) {
                        child.setTranslationX(0);
                        child.setTranslationY(0);
                        child.setAlpha(1f);
                    }
                    // A window is only deleted when the finger lifts above the grid's top edge; a
                    // cancel just puts it back. Position 7 with perPage 4 is deleted as page 1,
                    // index 3.
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && ev.getY() < 0 && adapter != null) {
                        int perPage = perPage();
                        adapter.deleteItem(downPosition / perPage, downPosition % perPage);
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When not scrollable the grid never intercepts, so the child windows receive every touch.
        return scrollable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!scrollable) {
            return false;
        }
        int action = ev.getActionMasked();
        // The scroll view handles the event first, so the content follows the finger; snapping
        // happens after that.
        boolean handled = super.onTouchEvent(ev);
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            float dx = ev.getX() - downX;
            int width = pageWidth();
            int page = currentPage;
            // A swipe of more than a fifth of a page turns one page: with width 1000, dx −250 goes
            // forward and dx 150 stays put. dx is measured from the downX recorded in
            // dispatchTouchEvent.
            if (dx < -width / 5f) {
                page++;
            } else if (dx > width / 5f) {
                page--;
            }
            page = Math.max(0, Math.min(page, Math.max(0, pageCount() - 1)));
            if (page != currentPage && onPageChangedListener != null) {
                // Called while currentPage still holds the old page.
                onPageChangedListener.onPageChangedBefore(currentPage);
            }
            boolean changed = page != currentPage;
            currentPage = page;
            // Always snaps, even when the page has not changed, so a part-way scroll springs back.
            smoothScrollTo(currentPage * width, 0);
            if (changed && onPageChangedListener != null) {
                onPageChangedListener.onPageChanged(this, currentPage);
            }
        }
        return handled;
    }

    @Override
    public void fling(int velocityX) {
        // Pages are turned on release, not by free flinging.
    }

    /** Lays the pages side by side, each one page wide. */
    private class PageContainer extends ViewGroup {
        PageContainer(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Until the grid has a height, the height falls back to the one the measure spec
            // offers; each cell is measured to exactly one column by one row.
            int width = pageWidth();
            int height = pageHeight();
            if (height == 0) {
                height = MeasureSpec.getSize(heightMeasureSpec);
            }
            int columns = adapter == null ? 1 : Math.max(1, adapter.columnCount());
            int rows = adapter == null ? 1 : Math.max(1, adapter.rowCount());
            for (int i = 0; i < children.size(); i++) {
                children.valueAt(i).measure(MeasureSpec.makeMeasureSpec(width / columns, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height / rows, MeasureSpec.EXACTLY));
            }
            // At least one page wide even when there are no pages.
            setMeasuredDimension(width * Math.max(1, pageCount()), height);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int width = pageWidth();
            int height = getMeasuredHeight();
            int perPage = perPage();
            int columns = adapter == null ? 1 : Math.max(1, adapter.columnCount());
            int rows = adapter == null ? 1 : Math.max(1, adapter.rowCount());
            int cellWidth = width / columns;
            int cellHeight = height / rows;
            for (int i = 0; i < children.size(); i++) {
                int position = children.keyAt(i);
                int page = position / perPage;
                int index = position % perPage;
                // Width 1000 with 2×2 cells gives cells of 500 by height/2; position 7 is page 1,
                // index 3, so left = 1000 + 500 = 1500 and the cell sits in the second row.
                int left = page * width + (index % columns) * cellWidth;
                int top = (index / columns) * cellHeight;
                children.valueAt(i).layout(left, top, left + cellWidth, top + cellHeight);
            }
        }
    }
}
