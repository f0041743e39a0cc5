/*
 * Builds its layout in code: a horizontal row holding the direction wheel and, beside it, a hidden
 * column of three button rows for zoom, focus and iris. Each button sends a start command with its
 * direction on touch down and a stop command on release or cancel. dispatchTouchEvent reports each
 * first press and final release on any part of the view before the children see it. Taps on the
 * view's own area go to onViewClick. The listener must be set for the buttons to send anything.
 */
package com.taltalia.eye.publico.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.taltalia.core.R;
import com.taltalia.eye.publico.common.VideoConst;
import com.taltalia.eye.publico.widget.SensitivitySeekBarListener.CircleWheelView;

/**
 * The PTZ control of the landscape preview: the direction wheel and, for devices that have them
 * (VSU), press-and-hold buttons for zoom (type 1), focus (type 2) and iris (type 3). A press
 * calls onCallFunction(type, 0 for more / 1 for less, 0) and the release onCallFunction(type, 2,
 * 0). Touches anywhere on the view are reported too, so the screen can keep its tools in sight.
 */
public class MyHPtzControllerView extends LinearLayout {

    /**
     * Gets its listener only through setCircleClickListener.
     */
    private final CircleWheelView circleWheelView;
    /**
     * Stays hidden until setShowVsuFunction(true) is called.
     */
    private final LinearLayout llFunction;
    private OnItemClickListener onItemClickListener;

    public MyHPtzControllerView(Context context) {
        this(context, null);
    }

    public MyHPtzControllerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyHPtzControllerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        circleWheelView = new CircleWheelView(context);
        addView(circleWheelView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        llFunction = new LinearLayout(context);
        llFunction.setOrientation(VERTICAL);
        llFunction.setVisibility(GONE);
        // Rows are stacked top to bottom in the order zoom, focus, iris.
        addFunctionRow(VideoConst.FUNCTION_TYPE_ZOOM, R.drawable.live_btn_smallfocallength_white, R.drawable.live_btn_largefocallength_white);
        addFunctionRow(VideoConst.FUNCTION_TYPE_FOCUS, R.drawable.live_btn_nearfocus_white, R.drawable.live_btn_farfocus_white);
        addFunctionRow(VideoConst.FUNCTION_TYPE_IRIS, R.drawable.live_btn_samallaperture_white, R.drawable.live_btn_largaperture_white);
        addView(llFunction, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        // The buttons return true from their touch listener, so presses on them never reach this
        // click.
        setOnClickListener(v -> {
            if (onItemClickListener != null) onItemClickListener.onViewClick();
        });
    }

    private void addFunctionRow(int type, int lessIcon, int moreIcon) {
        // 44 dp converted to pixels at the current density, for example 132 px at density 3.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, getResources().getDisplayMetrics());
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        // In each row the reduce button is on the left and the add button on the right.
        row.addView(createFunctionButton(type, VideoConst.FUNCTION_PARAM_REDUCE, lessIcon), new LayoutParams(size, size));
        row.addView(createFunctionButton(type, VideoConst.FUNCTION_PARAM_ADD, moreIcon), new LayoutParams(size, size));
        llFunction.addView(row);
    }

    @SuppressLint("ClickableViewAccessibility")
    private ImageView createFunctionButton(final int type, final int direction, int icon) {
        ImageView button = new ImageView(getContext());
        button.setImageResource(icon);
        button.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        button.setOnTouchListener((v, event) -> {
            // Without a listener the touch is still consumed, so no command is sent and the view's
            // own click does not fire.
            if (onItemClickListener == null) return true;
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // The pressed state is set by hand because this listener consumes the event
                    // before the view's own handling could set it.
                    v.setPressed(true);
                    onItemClickListener.onCallFunction(type, direction, 0);
                    break;
                case MotionEvent.ACTION_UP:
                // CANCEL also sends the stop command, for example when a parent takes over the
                // gesture, so a started movement is always followed by a stop.
                case MotionEvent.ACTION_CANCEL:
                    v.setPressed(false);
                    onItemClickListener.onCallFunction(type, VideoConst.FUNCTION_PARAM_STOP, 0);
                    break;
                default:
                    break;
            }
            // Returning true keeps the move, up and cancel events of the same gesture coming to
            // this button.
            return true;
        });
        return button;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs before any child handles the event, so touches on the wheel and buttons are
        // reported too.
        if (onItemClickListener != null) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                onItemClickListener.onViewTouch(true);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                onItemClickListener.onViewTouch(false);
            }
        }
        // The event is always passed on, so the reporting never stops the children from handling
        // it.
        return super.dispatchTouchEvent(ev);
    }

    public void setCircleClickListener(CircleWheelView.CircleClickListener circleClickListener) {
        circleWheelView.setListener(circleClickListener);
    }

    /** Shows the zoom, focus and iris buttons (devices that have them). */
    public void setShowVsuFunction(boolean showVsuFunction) {
        llFunction.setVisibility(showVsuFunction ? VISIBLE : GONE);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onViewClick();

        void onViewTouch(boolean isActionDown);

        /** Type 1 zoom, 2 focus, 3 iris; then 0 more, 1 less, 2 release; the last is 0. */
        void onCallFunction(int type, int start, int speedLever);
    }
}
