package com.taltalia.eye.device.manage.widget.dslv;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.taltalia.eye.device.manage.R;

/**
 * A ListView whose rows can be moved by dragging their handle (the visible child with id
 * drag_handle). The list does not reorder itself: the DropListener hears startDrop when a drag
 * begins, drop(from, to) with the row under the finger when it is released (only for a real
 * move), and completeDrop when the drag ends either way.
 */
public class DragSortListView extends ListView {

    public interface DropListener {
        void startDrop();

        void drop(int from, int to);

        void completeDrop();
    }

    private DropListener dropListener;
    private boolean dragging = false;
    private int dragFrom = INVALID_POSITION;
    private int dragTo = INVALID_POSITION;

    public DragSortListView(Context context) {
        super(context);
    }

    public DragSortListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragSortListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDropListener(DropListener dropListener) {
        this.dropListener = dropListener;
    }

    /**
     * True when (x, y) falls on the visible drag handle of the row at position.
     */
    private boolean isOnDragHandle(int position, int x, int y) {
        View row = getChildAt(position - getFirstVisiblePosition());
        if (row == null) {
            return false;
        }
        View handle = row.findViewById(R.id.drag_handle);
        if (handle == null || handle.getVisibility() != View.VISIBLE) {
            return false;
        }
        Rect rect = new Rect();
        handle.getHitRect(rect);
        // The handle's rect is relative to its parent; move it into list coordinates.
        View parent = (View) handle.getParent();
        while (parent != null && parent != this) {
            rect.offset(parent.getLeft(), parent.getTop());
            parent = parent.getParent() instanceof View ? (View) parent.getParent() : null;
        }
        return rect.contains(x, y);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN && dropListener != null) {
            int position = pointToPosition((int) ev.getX(), (int) ev.getY());
            if (position != INVALID_POSITION && isOnDragHandle(position, (int) ev.getX(), (int) ev.getY())) {
                dragging = true;
                dragFrom = position;
                dragTo = position;
                dropListener.startDrop();
                return true;
            }
        }
        return dragging || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                int position = pointToPosition((int) ev.getX(), (int) ev.getY());
                if (position != INVALID_POSITION) {
                    dragTo = position;
                }
                break;
            case MotionEvent.ACTION_UP:
                endDrag(true);
                break;
            case MotionEvent.ACTION_CANCEL:
                endDrag(false);
                break;
            default:
                break;
        }
        return true;
    }

    private void endDrag(boolean drop) {
        dragging = false;
        if (dropListener != null) {
            if (drop && dragFrom != INVALID_POSITION && dragTo != INVALID_POSITION && dragFrom != dragTo) {
                dropListener.drop(dragFrom, dragTo);
            }
            dropListener.completeDrop();
        }
        dragFrom = INVALID_POSITION;
        dragTo = INVALID_POSITION;
    }
}
