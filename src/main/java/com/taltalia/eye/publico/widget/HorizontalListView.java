/*
 * Lays adapter views side by side, each as wide as it measures, and scrolls by laying them out
 * again at a new offset rather than by scrolling the canvas. The gesture detector's scroll and
 * fling only change the wanted offset mNextX or start the Scroller. onLayout then clamps that
 * offset, moves children that left the view into a reuse queue, adds views from the adapter on
 * each side and places them. A change in the adapter's data rebuilds the row at the same offset;
 * an invalidation resets it to the start.
 */
package com.taltalia.eye.publico.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.LinkedList;
import java.util.Queue;

/**
 * A list that lays its items out in one row and scrolls sideways (fling included). Items out of
 * sight are recycled. {@link #getCurrentX()} is the scroll offset and {@link #scrollTo(int)} moves
 * to an offset smoothly; a tap on an item goes to the item click listener.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter mAdapter;
    /**
     * These indexes are the adapter positions just before the first child and just after the last
     * one. With no children, -1 and 0 bracket an empty range.
     */
    private int mLeftViewIndex = -1;
    private int mRightViewIndex = 0;
    /**
     * mCurrentX is the offset used by the last layout pass, and mNextX is the offset the next pass
     * should reach.
     */
    private int mCurrentX;
    private int mNextX;
    /**
     * This limit stays unbounded until the last adapter item has been added, so scrolling to the
     * right cannot be clamped before then.
     */
    private int mMaxX = Integer.MAX_VALUE;
    /**
     * The left position of the first child relative to the view; it is 0 or negative.
     */
    private int mDisplayOffset = 0;
    private final Scroller mScroller;
    private final GestureDetector mGesture;
    /**
     * Views removed from the row are kept here and handed back to getView as the view to reuse.
     */
    private final Queue<View> mRemovedViewQueue = new LinkedList<>();
    private boolean mDataChanged = false;

    private final DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Only sets a flag; the rebuild itself happens in the next onLayout.
            synchronized (HorizontalListView.this) {
                mDataChanged = true;
            }
            invalidate();
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            // Unlike onChanged, this drops the scroll position and starts again from position 0.
            reset();
            invalidate();
            requestLayout();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        mGesture = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Stops a running fling as soon as a finger goes down. Returning true makes the
                // detector report the rest of the gesture.
                mScroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                synchronized (HorizontalListView.this) {
                    // The velocity is negated because moving the finger right should lower the
                    // offset. The fling is bounded to 0..mMaxX.
                    mScroller.fling(mNextX, 0, (int) -velocityX, 0, 0, mMaxX, 0, 0);
                }
                requestLayout();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                synchronized (HorizontalListView.this) {
                    // distanceX is positive when the finger moves left, and moving left raises the
                    // offset.
                    mNextX += (int) distanceX;
                }
                requestLayout();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                Rect viewRect = new Rect();
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    viewRect.set(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
                    if (viewRect.contains((int) e.getX(), (int) e.getY())) {
                        OnItemClickListener listener = getOnItemClickListener();
                        // Child i stands for adapter position mLeftViewIndex + 1 + i. With
                        // mLeftViewIndex 4, the third child (i = 2) is position 7.
                        int position = mLeftViewIndex + 1 + i;
                        if (listener != null && mAdapter != null) {
                            listener.onItemClick(HorizontalListView.this, child, position, mAdapter.getItemId(position));
                        }
                        break;
                    }
                }
                return true;
            }
        });
    }

    /**
     * Children are removed here without being put in the reuse queue.
     */
    private synchronized void reset() {
        mLeftViewIndex = -1;
        mRightViewIndex = 0;
        mDisplayOffset = 0;
        mCurrentX = 0;
        mNextX = 0;
        mMaxX = Integer.MAX_VALUE;
        mScroller.forceFinished(true);
        removeAllViewsInLayout();
        requestLayout();
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mDataObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mDataObserver);
        }
        reset();
    }

    @Override
    public int getFirstVisiblePosition() {
        return mLeftViewIndex + 1;
    }

    @Override
    public int getLastVisiblePosition() {
        return mRightViewIndex - 1;
    }

    /** How far the row is scrolled, in pixels. */
    public int getCurrentX() {
        return mCurrentX;
    }

    /** Scrolls smoothly to the given offset of the row. */
    public synchronized void scrollTo(int x) {
        // The Scroller runs from the current target to x, and each layout pass reads its position
        // until it finishes.
        mScroller.startScroll(mNextX, 0, x - mNextX, 0);
        requestLayout();
    }

    private void addAndMeasureChild(final View child, int viewPos) {
        LayoutParams params = child.getLayoutParams();
        if (params == null) {
            // A child without layout params gets its content's width and the view's full height.
            params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        }
        addViewInLayout(child, viewPos, params, true);
        // Each child is measured at most as large as this view, and that measured width is its
        // width in the row.
        child.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST));
    }

    @Override
    protected synchronized void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mAdapter == null) return;

        if (mDataChanged) {
            // reset clears mCurrentX, so the old value is saved and set as the target. The next
            // fill then starts again from position 0, and dx shifts those children left by the old
            // offset.
            int oldCurrentX = mCurrentX;
            reset();
            removeAllViewsInLayout();
            mNextX = oldCurrentX;
            mDataChanged = false;
        }
        // This stays true while a fling or smooth scroll is running, and gives that frame's
        // position.
        if (mScroller.computeScrollOffset()) {
            mNextX = mScroller.getCurrX();
        }
        // Clamping also stops the Scroller, so a fling does not keep pushing past either end.
        if (mNextX <= 0) {
            mNextX = 0;
            mScroller.forceFinished(true);
        }
        if (mNextX >= mMaxX) {
            mNextX = mMaxX;
            mScroller.forceFinished(true);
        }

        // dx is how far the children move. With mCurrentX 100 and mNextX 130, dx is -30 and every
        // child moves 30px left.
        int dx = mCurrentX - mNextX;
        removeNonVisibleItems(dx);
        fillList(dx);
        positionItems(dx);
        mCurrentX = mNextX;

        if (!mScroller.isFinished()) {
            // Posting keeps layout passes coming frame by frame while the Scroller runs, without
            // asking for layout inside the current pass.
            post(this::requestLayout);
        }
    }

    private void fillList(final int dx) {
        int edge = 0;
        View child = getChildAt(getChildCount() - 1);
        if (child != null) edge = child.getRight();
        fillListRight(edge, dx);

        edge = 0;
        child = getChildAt(0);
        if (child != null) edge = child.getLeft();
        fillListLeft(edge, dx);
    }

    private void fillListRight(int rightEdge, final int dx) {
        // Items are added until the last child's shifted right edge reaches the view's width or
        // the adapter has no more items.
        while (rightEdge + dx < getWidth() && mRightViewIndex < mAdapter.getCount()) {
            View child = mAdapter.getView(mRightViewIndex, mRemovedViewQueue.poll(), this);
            addAndMeasureChild(child, -1);
            rightEdge += child.getMeasuredWidth();
            if (mRightViewIndex == mAdapter.getCount() - 1) {
                // Once the last item is in, the maximum offset is how far its right edge lies past
                // the view. With mCurrentX 0, a right edge of 1500 and a width of 1080, mMaxX is
                // 420. It is 0 when everything fits.
                mMaxX = Math.max(0, mCurrentX + rightEdge - getWidth());
            }
            mRightViewIndex++;
        }
    }

    private void fillListLeft(int leftEdge, final int dx) {
        // Walks back through earlier positions while there is a gap on the left. Each added width
        // moves mDisplayOffset left, so positionItems starts from the new first child.
        while (leftEdge + dx > 0 && mLeftViewIndex >= 0) {
            View child = mAdapter.getView(mLeftViewIndex, mRemovedViewQueue.poll(), this);
            addAndMeasureChild(child, 0);
            leftEdge -= child.getMeasuredWidth();
            mLeftViewIndex--;
            mDisplayOffset -= child.getMeasuredWidth();
        }
    }

    private void removeNonVisibleItems(final int dx) {
        View child = getChildAt(0);
        // A child whose shifted right edge is at 0 or less is out of sight. The offset then grows
        // by its width, because the next child becomes the first one.
        while (child != null && child.getRight() + dx <= 0) {
            mDisplayOffset += child.getMeasuredWidth();
            mRemovedViewQueue.offer(child);
            removeViewInLayout(child);
            mLeftViewIndex++;
            child = getChildAt(0);
        }
        child = getChildAt(getChildCount() - 1);
        while (child != null && child.getLeft() + dx >= getWidth()) {
            mRemovedViewQueue.offer(child);
            removeViewInLayout(child);
            mRightViewIndex--;
            child = getChildAt(getChildCount() - 1);
        }
    }

    private void positionItems(final int dx) {
        if (getChildCount() > 0) {
            // The stored offset takes the same shift as the scroll, and the children are then laid
            // out from it one after another.
            mDisplayOffset += dx;
            int left = mDisplayOffset;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                int childWidth = child.getMeasuredWidth();
                child.layout(left, 0, left + childWidth, child.getMeasuredHeight());
                left += childWidth + child.getPaddingRight();
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Children get the event first, and the detector still sees every event, so the row
        // scrolls even when a child handles the touch.
        boolean handled = super.dispatchTouchEvent(ev);
        handled |= mGesture.onTouchEvent(ev);
        return handled;
    }
}
