/*
 * Shows a fixed 160dp square wheel image and turns touches on it into four direction callbacks. A
 * press is hit-tested once, on ACTION_DOWN, against four rectangular arrow zones. A match swaps
 * the image to that arrow and calls the matching listener method. A release or cancel restores the
 * neutral image and calls onActionUp, and moving the finger between zones triggers nothing new.
 */
package com.taltalia.eye.play.publico.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.taltalia.eye.play.R;

public class CircleWheelView extends RelativeLayout {

    private double radius;
    private ImageView iv_wheel;
    private double height;
    private CircleClickListener mListener;

    public CircleWheelView(Context context) {
        super(context);
        initView(context);
    }

    public CircleWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);

    }

    public CircleWheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 判断方向
     *
     * @param x 当前x坐标
     * @param y 当前y坐标
     */
    private void getDirection(float x, float y) {
        // With a 320px wheel (160dp at density 2), radius is 160, centerArea is about 83.8 and
        // padding about 22.3, so the up zone spans x 83.8 to 236.2 and y 0 to 106.1. Zones overlap
        // near the corners of the middle square, and the first matching branch wins: up beats
        // left, then down, then right. A press in the middle or outside every zone changes
        // nothing.
        double centerArea = 11 * radius / 21;
        double padding = 10 * radius / 21 * (1 - Math.sqrt(2) / 2);
        if (x > centerArea && x < height - centerArea && y > 0 && y < padding + centerArea) {//上箭头
            iv_wheel.setImageResource(R.drawable.wheel_up);
            // mListener is used here without a check, so setListener must run before the first
            // touch.
            mListener.onUpClick();
        } else if (x > 0 && x < padding + centerArea && y > centerArea && y < height - centerArea) {//左箭头
            iv_wheel.setImageResource(R.drawable.wheel_left);
            mListener.onLeftClick();
        } else if (x > centerArea && x < height - centerArea && y > height - centerArea - padding && y < height) {//下箭头
            iv_wheel.setImageResource(R.drawable.wheel_down);
            mListener.onDownClick();
        } else if (x > height - centerArea - padding && x < height && y > centerArea && y < height - centerArea) {//右箭头
            iv_wheel.setImageResource(R.drawable.wheel_right);
            mListener.onRightClick();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView(Context context) {
        // Inflated without a parent, so the layout root's params are dropped. The wheel's size is
        // set explicitly, and touch coordinates are relative to the image itself.
        View view = LayoutInflater.from(context).inflate(R.layout.play_preview_circle_wheel_view, null);
        iv_wheel = view.findViewById(R.id.iv_wheel);
        height = dip2px(context, 160);
        iv_wheel.setLayoutParams(new LayoutParams((int) height, (int) height));
        radius = height / 2;
        iv_wheel.setOnTouchListener((view1, motionEvent) -> {
            float x = motionEvent.getX();
            float y = motionEvent.getY();
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                getDirection(x, y);
            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP
                    || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                // Every release or cancel resets the image and calls onActionUp, even when the
                // press hit no zone.
                iv_wheel.setImageResource(R.drawable.wheel_none);
                mListener.onActionUp();
            }
            // Consuming ACTION_DOWN is what lets the later ACTION_UP or ACTION_CANCEL reach this
            // listener.
            return true;
        });
        addView(view);
    }

    public void setListener(CircleClickListener listener) {
        this.mListener = listener;
    }

    public interface CircleClickListener {
        void onUpClick();

        void onDownClick();

        void onLeftClick();

        void onRightClick();

        void onActionUp();
    }
}
