/*
 * RecyclerView for the playback recording list that tells a registered callback a timeline refresh
 * is needed whenever a touch passes through its intercept step. setIsNeedRefreshTimerShaft holds
 * the callback in one field; with none set, touches are handled as in a plain RecyclerView.
 */
package com.taltalia.eye.publico.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 回放录像列表RecyclerView修改
 */
public class MyPlaybackRecyclerView extends RecyclerView {

    private isNeedRefreshTimerShaft isNeedRefreshTimerShaft;
    public MyPlaybackRecyclerView(@NonNull Context context) {
        super(context);
    }

    public MyPlaybackRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyPlaybackRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Runs for every touch event that reaches the intercept step, so one gesture can report
        // true many times; the return value still comes from RecyclerView, so scrolling behaves as
        // usual.
        if (isNeedRefreshTimerShaft != null) {
            this.isNeedRefreshTimerShaft.setNeedRefreshTimerShaft(true);
        }
        return super.onInterceptTouchEvent(e);
    }

    public void setIsNeedRefreshTimerShaft(isNeedRefreshTimerShaft isNeedRefreshTimerShaft) {
        this.isNeedRefreshTimerShaft = isNeedRefreshTimerShaft;
    }

    public interface isNeedRefreshTimerShaft {
        void setNeedRefreshTimerShaft(boolean isNeed);
    }
}
