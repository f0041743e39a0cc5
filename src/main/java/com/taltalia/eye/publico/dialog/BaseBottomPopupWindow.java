package com.taltalia.eye.publico.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.PopupWindow;

/**
 * A popup that comes up from the bottom of the screen (or at another gravity, see
 * setPopupGravity) with the view that subclasses make in onCreateContentView. By default a touch
 * outside closes it.
 */
public abstract class BaseBottomPopupWindow extends PopupWindow {

    private final Context context;
    private int popupGravity = Gravity.BOTTOM;

    public BaseBottomPopupWindow(Context context) {
        this(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public BaseBottomPopupWindow(Context context, int width, int height) {
        super(context);
        this.context = context;
        setWidth(width);
        setHeight(height);
        setFocusable(true);
        setOutSideDismiss(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAnimationStyle(android.R.style.Animation_InputMethod);
        setContentView(onCreateContentView());
    }

    /** The popup's content, made once when the popup is made. */
    public abstract View onCreateContentView();

    public Context getContext() {
        return context;
    }

    /** The window itself, for callers that set its PopupWindow options directly. */
    public PopupWindow getPopupWindow() {
        return this;
    }

    /** Where the popup shows in the window, e.g. Gravity.BOTTOM (the default) or Gravity.CENTER. */
    public void setPopupGravity(int gravity) {
        this.popupGravity = gravity;
    }

    /** Whether a touch outside the popup closes it. */
    public void setOutSideDismiss(boolean dismiss) {
        setOutsideTouchable(dismiss);
    }

    /** Whether touches outside the popup go through to the window behind it. */
    public void setOutSideTouchable(boolean touchable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setTouchModal(!touchable);
        }
    }

    /** Shows the popup in the window of the activity it was made with. */
    public void show() {
        Activity activity = findActivity(context);
        if (activity == null || activity.isFinishing() || isShowing()) {
            return;
        }
        View anchor = activity.getWindow().getDecorView();
        showAtLocation(anchor, popupGravity, 0, 0);
        Animation animation = onCreateShowAnimation();
        if (animation != null) {
            getContentView().startAnimation(animation);
        }
    }

    /** The content's animation when the popup shows; none by default. */
    protected Animation onCreateShowAnimation() {
        return null;
    }

    /** The content's animation when the popup closes; none by default. */
    protected Animation onCreateDismissAnimation() {
        return null;
    }

    /** Closes the popup, after the content's dismiss animation when there is one. */
    @Override
    public void dismiss() {
        Animation animation = isShowing() ? onCreateDismissAnimation() : null;
        if (animation == null) {
            super.dismiss();
            return;
        }
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
            }

            @Override
            public void onAnimationEnd(Animation a) {
                BaseBottomPopupWindow.super.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }
        });
        getContentView().startAnimation(animation);
    }

    /** Shows the popup just above the anchor view. */
    public void showViewUp(View anchor) {
        if (isShowing()) {
            return;
        }
        View content = getContentView();
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        showAtLocation(anchor, Gravity.NO_GRAVITY, location[0], location[1] - content.getMeasuredHeight());
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
