/*
 * Builds its content in code: an optional white title above a ListView whose
 * VideoPlayingModeAdapter draws the given icons and marks the selected position. A tapped row's
 * position goes to the listener and the popup dismisses itself; touches outside it also close it.
 * showViewUp measures the content itself to place it above the anchor.
 */
package com.taltalia.qvfun.preview.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.taltalia.qvfun.preview.adapter.VideoPlayingModeAdapter;

/**
 * A small popup listing choices as icons (for the preview, the frame rate modes: high, low,
 * picture). Tapping one reports its position to the listener and closes the popup.
 */
public class VideoSelectPopupWindow extends PopupWindow {

    public interface CustomViewListener {
        void onSelected(int selected);
    }

    private final ListView mListView;
    private CustomViewListener mListener;

    public VideoSelectPopupWindow(Context context, String title, int[] icons, int selectedPosition) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        // The title view is added only for a non-null, non-empty title, so the list alone fills
        // the popup otherwise.
        if (title != null && !title.isEmpty()) {
            TextView tvTitle = new TextView(context);
            tvTitle.setText(title);
            tvTitle.setTextColor(Color.WHITE);
            content.addView(tvTitle);
        }
        mListView = new ListView(context);
        mListView.setDivider(null);
        mListView.setAdapter(new VideoPlayingModeAdapter(context, icons, selectedPosition));
        mListView.setOnItemClickListener((parent, view, position, id) -> {
            if (mListener != null) {
                mListener.onSelected(position);
            }
            dismiss();
        });
        content.addView(mListView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The transparent background together with outside-touchable lets a touch outside the
        // popup dismiss it.
        setOutsideTouchable(true);
    }

    public void setCustomViewlistener(CustomViewListener listener) {
        this.mListener = listener;
    }

    /**
     * Shows the popup above the anchor, centred on it.
     */
    public void showViewUp(View anchor) {
        View content = getContentView();
        // The content is measured before showing because its size is zero until it has been laid
        // out; its height is capped at the root view's height.
        int maxHeight = anchor.getRootView().getHeight();
        content.measure(View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST));
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // Screen coordinates with NO_GRAVITY. For example, an anchor at x 300, 100 wide, with
        // content 160 wide gives x = 300 + (100 − 160) / 2 = 270, and an anchor top of 1500 with
        // content 400 high gives y = 1100.
        int x = location[0] + (anchor.getWidth() - content.getMeasuredWidth()) / 2;
        int y = location[1] - content.getMeasuredHeight();
        showAtLocation(anchor, android.view.Gravity.NO_GRAVITY, x, y);
    }
}
