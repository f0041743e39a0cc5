/*
 * Builds a bottom popup that shows a vertical list of text rows. The base constructor calls
 * onCreateContentView, which inflates the white container and keeps it in itemContainer. Each
 * later addItemAction call styles one TextView from a PopItemAction and appends it. A tap on a
 * Normal or Cancel row closes the popup and runs that row's listener, while a Title row takes no
 * taps.
 */
package com.taltalia.eye.publico.dialog.item;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltalia.core.databinding.PopItemBinding;
import com.taltalia.eye.publico.dialog.BaseBottomPopupWindow;

/**
 * A bottom popup listing PopItemActions, one row each, in the order they are added.
 */
public class BottomItemPopupWindow extends BaseBottomPopupWindow {

    /**
     * Set during the base constructor's call to onCreateContentView. It has no initializer, so
     * that value survives; an initializer would reset it to null after super returns, and
     * addItemAction would then fail.
     */
    private LinearLayout itemContainer;

    public BottomItemPopupWindow(Context context) {
        super(context);
    }

    @Override
    public View onCreateContentView() {
        PopItemBinding binding = PopItemBinding.inflate(LayoutInflater.from(getContext()));
        itemContainer = binding.getRoot();
        itemContainer.setBackgroundColor(Color.WHITE);
        return itemContainer;
    }

    public BottomItemPopupWindow addItemAction(PopItemAction action) {
        Context context = getContext();
        TextView item = new TextView(context);
        // The string wins, then the resource id when it is non-zero, else the row is blank.
        item.setText(action.getText() != null ? action.getText()
                : action.getTextResId() != 0 ? context.getString(action.getTextResId()) : "");
        item.setGravity(Gravity.CENTER);
        // 50 dp in pixels: at density 2.0 the row is 100 px tall, at 3.0 it is 150 px.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50,
                context.getResources().getDisplayMetrics());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, height);
        // The style must not be null, since a switch on a null enum throws NullPointerException;
        // Normal is handled by default.
        switch (action.getStyle()) {
            case Title:
                item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                item.setTextColor(Color.GRAY);
                break;
            case Cancel:
                item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                item.setTextColor(Color.DKGRAY);
                params.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                        context.getResources().getDisplayMetrics());
                item.setOnClickListener(v -> {
                    if (action.getListener() != null) {
                        action.getListener().onClick();
                    }
                    dismiss();
                });
                break;
            default:
                item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                item.setTextColor(Color.BLACK);
                // Unlike Cancel, a choice calls dismiss before its listener runs.
                item.setOnClickListener(v -> {
                    dismiss();
                    if (action.getListener() != null) {
                        action.getListener().onClick();
                    }
                });
                break;
        }
        itemContainer.addView(item, params);
        return this;
    }
}
