/*
 * A single PageContainer child of the scroll view holds all items. notifyDataSetChanged rebuilds
 * it from the adapter and tags each view with its page and in-page index, and the container's
 * layout uses that tag to place the view in its cell. Paging is done by hand: fling does nothing,
 * and the finger's travel between down and release picks the page. restoreCurrentPage and
 * onSizeChanged scroll back to the current page's left edge when data or size change, and
 * currentPage is read both by scrolling and by the container's width.
 */
package com.taltalia.eye.play.publico.widget.pageddragdropgrid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

/**
 * Items in pages of columns x rows that the user swipes through one page at a time (the channel
 * grid of the channel selection screen). A tap reports the item.
 */
public class PagedDragDropGrid extends HorizontalScrollView {

    private final PageContainer container;
    private PagedDragDropGridAdapter adapter;
    private OnItemClickListener onItemClickListener;
    private OnPageChangedListener onPageChangedListener;
    private int currentPage;
    /**
     * Set in onInterceptTouchEvent as well as onTouchEvent, because a down on a clickable item
     * goes to the item, and only the intercept sees it.
     */
    private float downX;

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
        addView(container, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(PagedDragDropGridAdapter adapter) {
        this.adapter = adapter;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnPageChangedListener(OnPageChangedListener onPageChangedListener) {
        this.onPageChangedListener = onPageChangedListener;
    }

    public int currentPage() {
        return currentPage;
    }

    /**
     * Asks the adapter again for every item.
     */
    public void notifyDataSetChanged() {
        container.removeAllViews();
        if (adapter != null) {
            for (int page = 0; page < adapter.pageCount(); page++) {
                // Items beyond one page's capacity are dropped, so an adapter reporting 6 items on
                // a 2 x 2 page gets only 4 views there.
                int count = Math.min(adapter.itemCountInPage(page), perPage());
                for (int index = 0; index < count; index++) {
                    View child = adapter.view(page, index);
                    final int p = page;
                    final int i = index;
                    child.setOnClickListener(v -> {
                        if (onItemClickListener != null) {
                            // perPage() is read at tap time, so the global position follows the
                            // adapter's current counts; with 2 x 2 pages, page 1 index 3 gives
                            // position 7.
                            onItemClickListener.onItemClick(v, p, p * perPage() + i, i);
                        }
                    });
                    // PageContainer.onLayout reads this {page, index} tag to place the child.
                    child.setTag(new int[]{page, index});
                    container.addView(child);
                }
            }
        }
        // Clamps the kept page to the new page count, so shrinking the data never leaves the grid
        // past its last page.
        restoreCurrentPage(currentPage);
    }

    private int perPage() {
        if (adapter == null) {
            return 1;
        }
        // Each count is raised to at least 1, so a 0 from the adapter still allows one item per
        // page.
        return Math.max(1, adapter.columnCount()) * Math.max(1, adapter.rowCount());
    }

    private int pageCount() {
        return adapter == null ? 0 : Math.max(0, adapter.pageCount());
    }

    public void restoreCurrentPage(int page) {
        currentPage = Math.max(0, Math.min(page, Math.max(0, pageCount() - 1)));
        // Posted so the scroll runs after pending layout, when getWidth() is the real width; page
        // 5 of 3 pages clamps to 2 and scrolls to 2 * width.
        post(() -> scrollTo(currentPage * getWidth(), 0));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        container.requestLayout();
        // The old scroll offset was a multiple of the old width, so it is set again from the new
        // one.
        post(() -> scrollTo(currentPage * w, 0));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
        }
        boolean handled = super.onTouchEvent(ev);
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            float dx = ev.getX() - downX;
            int width = getWidth();
            int page = currentPage;
            // A release more than a fifth of the width from the down point turns one page: with
            // width 1000 the threshold is 200, so dx = -250 goes to the next page and dx = 150
            // stays.
            if (dx < -width / 5f) {
                page++;
            } else if (dx > width / 5f) {
                page--;
            }
            page = Math.max(0, Math.min(page, Math.max(0, pageCount() - 1)));
            boolean changed = page != currentPage;
            currentPage = page;
            // Scrolls even when the page is unchanged, which snaps a short drag back to the page
            // edge; the listener hears only real changes.
            smoothScrollTo(currentPage * width, 0);
            if (changed && onPageChangedListener != null) {
                onPageChangedListener.onPageChanged(this, currentPage);
            }
        }
        return handled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void fling(int velocityX) {
        // Pages are turned on release, not by free flinging.
    }

    /** Lays the pages side by side, each one grid-width wide. */
    private class PageContainer extends ViewGroup {
        PageContainer(Context context) {
            super(context);
        }

        private int pageWidth() {
            int width = PagedDragDropGrid.this.getWidth();
            // An adapter width above 0 replaces the grid width, and the current page's value sizes
            // every page.
            if (adapter != null && adapter.getPageWidth(currentPage) > 0) {
                width = adapter.getPageWidth(currentPage);
            }
            return width;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = pageWidth();
            int height = PagedDragDropGrid.this.getHeight();
            // Before the first layout the grid's height is still 0, so the measure spec's size is
            // used.
            if (height == 0) {
                height = MeasureSpec.getSize(heightMeasureSpec);
            }
            int columns = adapter == null ? 1 : Math.max(1, adapter.columnCount());
            int rows = adapter == null ? 1 : Math.max(1, adapter.rowCount());
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width / columns, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height / rows, MeasureSpec.EXACTLY));
            }
            // One page width per page, at least one, so the scroll view has the full strip to
            // scroll across.
            setMeasuredDimension(width * Math.max(1, pageCount()), height);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int width = pageWidth();
            int height = getMeasuredHeight();
            int columns = adapter == null ? 1 : Math.max(1, adapter.columnCount());
            int rows = adapter == null ? 1 : Math.max(1, adapter.rowCount());
            int cellWidth = width / columns;
            int cellHeight = height / rows;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                int[] pos = (int[]) child.getTag();
                // With 2 columns and page width 1000 (cells 500 wide), tag {1, 3} puts the child
                // at left 1000 + 1 * 500 = 1500, in row 3 / 2 = 1.
                int left = pos[0] * width + (pos[1] % columns) * cellWidth;
                int top = (pos[1] / columns) * cellHeight;
                child.layout(left, top, left + cellWidth, top + cellHeight);
            }
        }
    }
}
