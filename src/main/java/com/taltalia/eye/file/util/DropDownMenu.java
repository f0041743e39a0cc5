/*
 * Stacks a horizontal tab row, a one-pixel divider and a frame that holds the shade with the panel
 * frame on top. setDropDownMenu must run before any tab exists. Tab i and panel child i share
 * index i, and currentTabPosition records which pair is open. switchMenu opens a pair and
 * closeMenu hides the shade and panel. Both keep the tab colours in step.
 */
package com.taltalia.eye.file.util;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.taltalia.eye.file.R;

import java.util.List;

/**
 * A row of tabs, each opening its own panel below the row. Tapping an open tab or the shade under
 * the panel closes it; setTabText renames the tab whose panel is open.
 */
public class DropDownMenu extends LinearLayout {

    private final LinearLayout tabMenuView;
    private final FrameLayout popupMenuViews;
    private final View maskView;
    /**
     * Holds the shade and the panel frame, which setDropDownMenu adds on each call.
     */
    private final FrameLayout containerView;
    /**
     * Index of the tab whose panel is shown, -1 when all are closed.
     */
    private int currentTabPosition = -1;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DropDownMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        tabMenuView = new LinearLayout(context);
        tabMenuView.setOrientation(HORIZONTAL);
        tabMenuView.setBackgroundColor(ContextCompat.getColor(context, R.color.public_titlebar_bg));
        addView(tabMenuView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        View line = new View(context);
        line.setBackgroundColor(ContextCompat.getColor(context, R.color.public_divide_line_color));
        addView(line, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        containerView = new FrameLayout(context);
        addView(containerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        maskView = new View(context);
        // A translucent grey that dims the content under the open panel.
        maskView.setBackgroundColor(Color.parseColor("#88888888"));
        maskView.setOnClickListener(v -> closeMenu());
        maskView.setVisibility(GONE);
        popupMenuViews = new FrameLayout(context);
        // Hidden until a tab is tapped.
        popupMenuViews.setVisibility(GONE);
    }

    public void setDropDownMenu(List<String> tabTexts, List<View> popupViews) {
        // Tab i opens panel i, so the two lists must match in length.
        if (tabTexts.size() != popupViews.size()) {
            throw new IllegalArgumentException("tabTexts.size() should be equal popupViews.size()");
        }
        // Clearing all three groups lets a second call rebuild the menu instead of adding
        // duplicate tabs.
        tabMenuView.removeAllViews();
        popupMenuViews.removeAllViews();
        containerView.removeAllViews();
        for (int i = 0; i < tabTexts.size(); i++) {
            addTab(tabTexts.get(i), i);
        }
        // The shade is added before the panel frame, so the panel is drawn on top of it in the
        // FrameLayout.
        containerView.addView(maskView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        containerView.addView(popupMenuViews, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        for (View view : popupViews) {
            // A view can have only one parent, and addView throws if it already has one, so the
            // panel is first detached from any earlier parent.
            if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
            // Every panel starts hidden; switchMenu shows the one for the tapped tab.
            view.setVisibility(GONE);
            popupMenuViews.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    private void addTab(String text, int index) {
        TextView tab = new TextView(getContext());
        // 12 dp converted to pixels; for example, 36 px at density 3.0.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        tab.setPadding(padding, padding, padding, padding);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setText(text);
        tab.setTextColor(ContextCompat.getColor(getContext(), R.color.public_text));
        tab.setOnClickListener(v -> switchMenu(index));
        // Width 0 with weight 1 gives every tab an equal share of the row.
        tabMenuView.addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
    }

    /**
     * Renames the tab of the open panel; does nothing while all panels are closed.
     */
    public void setTabText(String text) {
        if (currentTabPosition != -1) {
            ((TextView) tabMenuView.getChildAt(currentTabPosition)).setText(text);
        }
    }

    public boolean isShowing() {
        return currentTabPosition != -1;
    }

    public void closeMenu() {
        // Only the open tab needs its colour reset, because switchMenu leaves every other tab in
        // the normal colour.
        if (currentTabPosition != -1) {
            ((TextView) tabMenuView.getChildAt(currentTabPosition))
                    .setTextColor(ContextCompat.getColor(getContext(), R.color.public_text));
            popupMenuViews.setVisibility(GONE);
            maskView.setVisibility(GONE);
            currentTabPosition = -1;
        }
    }

    private void switchMenu(int index) {
        // Tapping the tab that is already open closes the menu instead of reopening it.
        if (currentTabPosition == index) {
            closeMenu();
            return;
        }
        // Walks the panel children and uses the same index for the tabs, so it relies on both
        // having the same count.
        for (int i = 0; i < popupMenuViews.getChildCount(); i++) {
            popupMenuViews.getChildAt(i).setVisibility(i == index ? VISIBLE : GONE);
            ((TextView) tabMenuView.getChildAt(i)).setTextColor(ContextCompat.getColor(getContext(),
                    i == index ? R.color.public_text_blue : R.color.public_text));
        }
        popupMenuViews.setVisibility(VISIBLE);
        maskView.setVisibility(VISIBLE);
        // Recorded last, so isShowing and setTabText see the new tab only once its panel is
        // visible.
        currentTabPosition = index;
    }
}
