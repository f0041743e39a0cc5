// Stand-in for SwipeRecyclerView (com.yanzhenjie.recyclerview): a RecyclerView that keeps the swipe-menu creator and click listener (menus are not drawn) and supports long-press drag through r2.a_2.
package com.yanzhenjie.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import r2.a_2;

/**
 * Never calls the stored menu creator or menu-click listener. The first setLongPressDragEnabled
 * call builds the one ItemTouchHelper, and later calls only change the flag it reads.
 */
public class SwipeRecyclerView extends RecyclerView {
    private k_2 swipeMenuCreator;
    private g_2 onItemMenuClickListener;
    private a_2 onItemMoveListener;
    private OnItemStateChangedListener onItemStateChangedListener;
    private boolean longPressDragEnabled;
    private ItemTouchHelper touchHelper;

    public SwipeRecyclerView(@NonNull Context context) {
        super(context);
    }

    public SwipeRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setSwipeMenuCreator(k_2 swipeMenuCreator) {
        this.swipeMenuCreator = swipeMenuCreator;
    }

    public void setOnItemMenuClickListener(g_2 onItemMenuClickListener) {
        this.onItemMenuClickListener = onItemMenuClickListener;
    }

    public void setOnItemMoveListener(a_2 onItemMoveListener) {
        this.onItemMoveListener = onItemMoveListener;
    }

    /** Told when a drag starts and ends (actionState ItemTouchHelper.ACTION_STATE_DRAG / _IDLE). */
    public interface OnItemStateChangedListener {
        void onSelectedChanged(ViewHolder viewHolder, int actionState);
    }

    public void setOnItemStateChangedListener(OnItemStateChangedListener listener) {
        this.onItemStateChangedListener = listener;
    }

    public void setLongPressDragEnabled(boolean enabled) {
        longPressDragEnabled = enabled;
        if (touchHelper == null) {
            touchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
                @Override
                public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull ViewHolder viewHolder) {
                    // Rows drag only up or down and never swipe, so onSwiped is not reached.
                    return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
                }

                @Override
                public boolean isLongPressDragEnabled() {
                    return longPressDragEnabled;
                }

                @Override
                public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull ViewHolder source, @NonNull ViewHolder target) {
                    return onItemMoveListener != null && onItemMoveListener.onItemMove(source, target);
                }

                @Override
                public void onSelectedChanged(ViewHolder viewHolder, int actionState) {
                    super.onSelectedChanged(viewHolder, actionState);
                    if (onItemStateChangedListener != null) {
                        onItemStateChangedListener.onSelectedChanged(viewHolder, actionState);
                    }
                }

                @Override
                public void onSwiped(@NonNull ViewHolder viewHolder, int direction) {
                    if (onItemMoveListener != null) {
                        onItemMoveListener.onItemDismiss(viewHolder);
                    }
                }
            });
            touchHelper.attachToRecyclerView(this);
        }
    }
}
