/*
 * Shows a ListView of items grouped into sections by the adapter's header ids, with the current
 * section's header pinned at the top. setAdapter wraps the caller's adapter in SectionAdapter,
 * which stacks a header above each row and shows it only where a section starts. dispatchDraw
 * draws the list first and then draws the cached header of the first visible position on top of
 * it, shifted up when the next section's row nears the top. stickyHeader and stickyHeaderId cache
 * that header between frames and are reset whenever the adapter changes.
 */
package com.taltalia.eye.publico.widget.stickyListHeaders;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

/**
 * A list whose items are grouped under section headers: an item whose header id differs from
 * the one before it is shown with its header above it, and the header of the topmost visible
 * section stays pinned at the top of the list (pushed up by the next one). Positions are those of
 * the adapter's items, so item clicks get the adapter's positions.
 */
public class StickyListHeadersListView extends ListView {

    private StickyListHeadersAdapter stickyAdapter;
    private View stickyHeader;
    /**
     * Long.MIN_VALUE means that no header is cached yet.
     */
    private long stickyHeaderId = Long.MIN_VALUE;

    public StickyListHeadersListView(Context context) {
        super(context);
    }

    public StickyListHeadersListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickyListHeadersListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdapter(StickyListHeadersAdapter adapter) {
        stickyAdapter = adapter;
        // Drops the cached header, since its view and id belong to the previous adapter.
        stickyHeader = null;
        stickyHeaderId = Long.MIN_VALUE;
        super.setAdapter(adapter == null ? null : new SectionAdapter(adapter));
    }

    @Override
    public StickyListHeadersAdapter getAdapter() {
        // Returns the caller's adapter rather than the wrapper that the ListView holds.
        return stickyAdapter;
    }

    private boolean startsSection(int position) {
        // Position 0 always starts a section; later positions start one only when their header id
        // differs from the one before.
        return position == 0 || stickyAdapter.getHeaderId(position) != stickyAdapter.getHeaderId(position - 1);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The list draws first so that the pinned header covers the rows beneath it.
        super.dispatchDraw(canvas);
        if (stickyAdapter == null || stickyAdapter.getCount() == 0 || getChildCount() == 0) return;
        int first = getFirstVisiblePosition();
        // Guards against a first visible position past the end of the adapter's items.
        if (first >= stickyAdapter.getCount()) return;
        long headerId = stickyAdapter.getHeaderId(first);
        // The header view is rebuilt only when the section changes, and the old view is passed in
        // for reuse.
        if (stickyHeader == null || headerId != stickyHeaderId) {
            stickyHeader = stickyAdapter.getHeaderView(first, stickyHeader, this);
            stickyHeaderId = headerId;
        }
        if (stickyHeader == null) return;
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // Measures the header at the list's inner width with free height, so it is as tall as its
        // content.
        stickyHeader.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        stickyHeader.layout(0, 0, width, stickyHeader.getMeasuredHeight());
        int top = getPaddingTop();
        // The next section's header pushes the pinned one up as it reaches the top.
        int next = first + 1;
        // Child 1 is the row at position first + 1, and its top is where that row's own header
        // begins. For example, with a 40 px header and that row at y = 30, top becomes
        // min(paddingTop, -10), so 10 px of the pinned header slide off.
        if (next < stickyAdapter.getCount() && startsSection(next) && getChildCount() > 1) {
            int nextTop = getChildAt(1).getTop();
            top = Math.min(top, nextTop - stickyHeader.getMeasuredHeight());
        }
        // Saves and restores the canvas so the translation does not affect later drawing.
        canvas.save();
        canvas.translate(getPaddingLeft(), top);
        stickyHeader.draw(canvas);
        canvas.restore();
    }

    /** Shows each item under its header where a section starts; the same positions as the items. */
    private class SectionAdapter extends BaseAdapter {

        private final StickyListHeadersAdapter adapter;

        SectionAdapter(StickyListHeadersAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            // The observers are forwarded so that notifyDataSetChanged on the caller's adapter
            // refreshes the list.
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public boolean isEnabled(int position) {
            return adapter.isEnabled(position);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout container;
            View oldHeader = null;
            View oldItem = null;
            // Only containers made here carry the SectionAdapter.class tag. Their old header and
            // row are taken out and handed back to the adapter for reuse.
            if (convertView instanceof LinearLayout && convertView.getTag() == SectionAdapter.class) {
                container = (LinearLayout) convertView;
                oldHeader = container.getChildAt(0);
                oldItem = container.getChildAt(1);
                container.removeAllViews();
            } else {
                container = new LinearLayout(parent.getContext());
                container.setOrientation(LinearLayout.VERTICAL);
                container.setTag(SectionAdapter.class);
            }
            View header = adapter.getHeaderView(position, oldHeader, container);
            View item = adapter.getView(position, oldItem, container);
            // Every row holds a header, but it is GONE except at a section start, so it takes no
            // space there.
            header.setVisibility(startsSection(position) ? View.VISIBLE : View.GONE);
            container.addView(header, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            container.addView(item, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return container;
        }
    }
}
