package com.taltalia.eye.publico.util;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The device list's RecyclerView, inside a pull-to-refresh view: it leaves a pull down that starts
 * at its top to the refresh view, since it can't scroll further up itself.
 */
public class MyRecyclerView extends RecyclerView {

    public MyRecyclerView(@NonNull Context context) {
        super(context);
    }

    public MyRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // At the top the parent may still take the pull down.
        super.requestDisallowInterceptTouchEvent(disallowIntercept && canScrollVertically(-1));
    }
}
