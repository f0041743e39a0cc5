package com.taltalia.eye.publico.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The control bar of the preview: a row of item views that scrolls sideways, showNum of them in
 * sight at a time. Each item gets an equal share of the bar's width (or of the custom width); in
 * margin mode the items are narrower, with the rest of their share as space around them. A click
 * on an item goes to the view click listener.
 */
public class MyMenuScrollPanel extends MenuScrollPanel {

    private final LinearLayout container;
    private final List<View> items = new ArrayList<>();
    private int showNum = 5;
    private int customWidth = 0;
    private boolean marginMode = false;
    private OnViewClickListener onViewClickListener;

    public MyMenuScrollPanel(Context context) {
        this(context, null);
    }

    public MyMenuScrollPanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyMenuScrollPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setGravity(Gravity.CENTER_VERTICAL);
        addView(container, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** How many items are in sight at a time. */
    public void setShowNum(int showNum) {
        this.showNum = Math.max(1, showNum);
        layoutItems();
    }

    /** Items shaped as cards with space between them, instead of filling their share. */
    public void setMarginMode(boolean marginMode) {
        this.marginMode = marginMode;
        layoutItems();
    }

    /** The width that the items share, instead of the bar's own width (0 for the bar's). */
    public void setCustomWidth(int customWidth) {
        this.customWidth = customWidth;
        layoutItems();
    }

    public void setItems(List<View> views) {
        setItems(views, false);
    }

    /**
     * Shows these item views, in order. With relayout, the items are sized again and the bar
     * scrolls back to its start even when the list is the same (after the bar changed size).
     */
    public void setItems(List<View> views, boolean relayout) {
        List<View> newItems = views == null ? new ArrayList<>() : new ArrayList<>(views);
        if (!relayout && newItems.equals(items)) return;
        items.clear();
        items.addAll(newItems);
        container.removeAllViews();
        for (View item : items) {
            if (item.getParent() instanceof ViewGroup) {
                ((ViewGroup) item.getParent()).removeView(item);
            }
            item.setOnClickListener(v -> {
                if (onViewClickListener != null) onViewClickListener.onViewClick(v);
            });
            container.addView(item);
        }
        layoutItems();
        if (relayout) scrollTo(0, 0);
    }

    private void layoutItems() {
        int width = customWidth > 0 ? customWidth : getWidth();
        if (width <= 0) {
            if (!items.isEmpty()) post(this::layoutItems);
            return;
        }
        int share = width / showNum;
        int margin = marginMode ? share / 10 : 0;
        for (View item : items) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(share - 2 * margin,
                    marginMode ? share - 2 * margin : ViewGroup.LayoutParams.MATCH_PARENT);
            params.setMargins(margin, margin, margin, margin);
            item.setLayoutParams(params);
        }
        container.requestLayout();
    }

    public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
        this.onViewClickListener = onViewClickListener;
    }

    public interface OnViewClickListener {
        void onViewClick(View view);
    }
}
