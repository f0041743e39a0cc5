package com.taltalia.eye.publico.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

/**
 * A round-cornered card holding one icon, used for the buttons of the play screens. It has a
 * normal icon and a second one (with a highlighted card) for when its function is on, switched
 * with {@link #setSecondBackgroundMode(boolean)}.
 */
public class MyImageCardView extends FrameLayout {

    private final ImageView imageView;
    private final GradientDrawable background = new GradientDrawable();
    private int iconRes;
    private int secondIconRes;
    private boolean secondBackgroundMode = false;

    public MyImageCardView(Context context) {
        this(context, null);
    }

    public MyImageCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyImageCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        background.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                getResources().getDisplayMetrics()));
        background.setColor(Color.TRANSPARENT);
        setBackground(background);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    /** The normal icon. */
    public void setIcon(@DrawableRes int resId) {
        iconRes = resId;
        refresh();
    }

    /** The icon shown in the second background mode. */
    public void setSecondIcon(@DrawableRes int resId) {
        secondIconRes = resId;
        refresh();
    }

    /** On: the second icon over a highlighted card; off: the normal icon. */
    public void setSecondBackgroundMode(boolean secondBackgroundMode) {
        this.secondBackgroundMode = secondBackgroundMode;
        background.setColor(secondBackgroundMode ? Color.parseColor("#331284FE") : Color.TRANSPARENT);
        refresh();
    }

    /** Shows this image, whatever the mode. */
    public void setImageResource(@DrawableRes int resId) {
        imageView.setImageResource(resId);
    }

    /** The card's size in pixels. */
    public void setSize(int width, int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, height);
        } else {
            params.width = width;
            params.height = height;
        }
        setLayoutParams(params);
    }

    private void refresh() {
        int res = secondBackgroundMode && secondIconRes != 0 ? secondIconRes : iconRes;
        if (res != 0) imageView.setImageResource(res);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        imageView.setSelected(selected);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        imageView.setEnabled(enabled);
        imageView.setAlpha(enabled ? 1f : 0.5f);
    }
}
