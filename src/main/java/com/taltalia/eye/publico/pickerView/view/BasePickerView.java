/*
 * Lays a picker over a screen by adding one full-size root view to a decor view and removing it
 * again. The constructor builds the root and the bottom-aligned content holder; a subclass then
 * calls setContentView with its layout, which wires the optional top-bar buttons. show and dismiss
 * only add or remove the root, so isShowing is simply whether the root has a parent. On confirm,
 * the tapped view is stored in clickView before returnData runs, so the subclass can pass it on.
 */
package com.taltalia.eye.publico.pickerView.view;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.taltalia.core.R;
import com.taltalia.core.databinding.LayoutBasepickerviewBinding;
import com.taltalia.eye.publico.pickerView.configure.PickerOptions;

/**
 * A picker laid over the screen: a dimmed background and, at the bottom, the picker's content
 * with a top bar of cancel, title and confirm. A tap on the background or on cancel closes it;
 * confirm reports the picked value (returnData) and closes it.
 */
public abstract class BasePickerView {

    protected final Context context;
    protected final PickerOptions mPickerOptions;
    protected ViewGroup contentContainer;
    private final ViewGroup rootView;
    private final ViewGroup decorView;
    protected View clickView;

    protected BasePickerView(PickerOptions options) {
        this.context = options.context;
        this.mPickerOptions = options;
        // With no decor view given and a context that is not an Activity, decorView stays null and
        // show and dismiss do nothing.
        ViewGroup decor = options.decorView;
        if (decor == null && context instanceof Activity) {
            decor = ((Activity) context).findViewById(android.R.id.content);
        }
        this.decorView = decor;
        // The decor view is passed only as the parent for inflation, without attaching; the layout
        // params are replaced just below.
        LayoutBasepickerviewBinding binding = LayoutBasepickerviewBinding.inflate(LayoutInflater.from(context), decorView, false);
        rootView = binding.getRoot();
        rootView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (!PickerOptions.isTransparent(options.outSideColor)) {
            rootView.setBackgroundColor(options.outSideColor);
        }
        contentContainer = binding.contentContainer;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        contentContainer.setLayoutParams(params);
        // Keeps taps on the picker itself from reaching the root, whose click listener closes it.
        contentContainer.setClickable(true);
        rootView.setOnClickListener(v -> dismiss());
    }

    /** Adds the content and sets up its top bar (btnCancel, tvTitle, btnSubmit, rv_topbar). */
    protected void setContentView(View content) {
        // Any earlier content is removed, so calling this again replaces rather than stacks.
        contentContainer.removeAllViews();
        contentContainer.addView(content);
        content.setBackgroundColor(mPickerOptions.bgColorWheel);
        Button btnSubmit = content.findViewById(R.id.btnSubmit);
        Button btnCancel = content.findViewById(R.id.btnCancel);
        TextView tvTitle = content.findViewById(R.id.tvTitle);
        View topBar = content.findViewById(R.id.rv_topbar);
        // Each top-bar view is optional; one the layout lacks is skipped.
        if (btnSubmit != null) {
            btnSubmit.setText(R.string.key_confirm);
            btnSubmit.setTextColor(mPickerOptions.textColorConfirm);
            btnSubmit.setOnClickListener(v -> {
                clickView = v;
                // The value is reported before the picker closes.
                returnData();
                dismiss();
            });
        }
        if (btnCancel != null) {
            btnCancel.setText(R.string.key_cancel);
            btnCancel.setTextColor(mPickerOptions.textColorCancel);
            btnCancel.setOnClickListener(v -> dismiss());
        }
        if (tvTitle != null) {
            tvTitle.setText(mPickerOptions.textContentTitle);
            tvTitle.setTextColor(mPickerOptions.textColorTitle);
        }
        if (topBar != null) {
            topBar.setBackgroundColor(mPickerOptions.bgColorTitle);
        }
    }

    /** Reports the picked value to the listener. */
    public abstract void returnData();

    public void show() {
        // Guards against adding the root a second time, which addView refuses for a view that
        // already has a parent.
        if (decorView == null || isShowing()) return;
        decorView.addView(rootView);
        rootView.requestFocus();
    }

    public boolean isShowing() {
        return rootView.getParent() != null;
    }

    public void dismiss() {
        if (decorView != null && isShowing()) {
            decorView.removeView(rootView);
        }
    }

    /** A view of the picker's content. */
    public View findViewById(int id) {
        // Searches only the content, not the dimmed root.
        return contentContainer.findViewById(id);
    }
}
