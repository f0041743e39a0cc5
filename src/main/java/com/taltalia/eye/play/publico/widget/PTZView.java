/*
 * Overlays eight direction arrows, four on the edges and four in the corners of this layout, whose
 * backgrounds are frame animations. All arrows start hidden. Each changePtzViewFor method starts
 * and shows one arrow and stops and hides the other seven, so afterwards exactly one arrow is
 * visible; gone stops and hides all eight. startAnim and stopAnim are public, so calling them
 * directly can leave several arrows visible at once. Every operation goes through getAnimDrawable,
 * which maps a Type to its ImageView's background.
 */
package com.taltalia.eye.play.publico.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.taltalia.eye.play.R;
import com.taltalia.eye.publico.common.AppVariate;

public class PTZView extends RelativeLayout {
    private ImageView ivLeftTop;
    private ImageView ivLeftBottom;
    private ImageView ivRightTop;
    private ImageView ivRightBottom;
    private ImageView ivLeft;
    private ImageView ivTop;
    private ImageView ivRight;
    private ImageView ivBottom;

    private int mWidth;
    private int mHeight;


    public PTZView(Context context) {
        super(context);
        init();
    }

    public PTZView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    /**
     * Builds all eight arrows in code instead of from a layout resource, and both constructors
     * share it.
     */
    private void init() {
        mHeight = AppVariate.getScreenHeight();
        mWidth = AppVariate.getScreenWidth();
        ivLeft = new ImageView(getContext());
        ivTop = new ImageView(getContext());
        ivRight = new ImageView(getContext());
        ivBottom = new ImageView(getContext());

        ivLeftTop = new ImageView(getContext());
        ivRightTop = new ImageView(getContext());
        ivLeftBottom = new ImageView(getContext());
        ivRightBottom = new ImageView(getContext());

        // getAnimDrawable casts these backgrounds to AnimationDrawable, so each resource here must
        // inflate to a frame animation.
        ivLeft.setBackgroundResource(R.drawable.play_ptz_left);
        ivTop.setBackgroundResource(R.drawable.play_ptz_up);
        ivRight.setBackgroundResource(R.drawable.play_ptz_right);
        ivBottom.setBackgroundResource(R.drawable.play_ptz_down);

        ivLeftTop.setBackgroundResource(R.drawable.play_ptz_left_up);
        ivLeftBottom.setBackgroundResource(R.drawable.play_ptz_left_down);
        ivRightTop.setBackgroundResource(R.drawable.play_ptz_right_up);
        ivRightBottom.setBackgroundResource(R.drawable.play_ptz_rightdown);



        // Edge arrows are pinned to one parent side and centered along it; the left one, for
        // example, sits on the left edge halfway down.
        LayoutParams layoutParamsLeft = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParamsLeft.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParamsLeft.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);


        LayoutParams layoutParamsTop = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParamsTop.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParamsTop.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);


        LayoutParams layoutParamsRight = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParamsRight.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParamsRight.addRule(RelativeLayout.CENTER_VERTICAL);


        LayoutParams layoutParamsBottom = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParamsBottom.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParamsBottom.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

        // The top-corner rules set only the horizontal side; with no vertical rule, RelativeLayout
        // places these children at the parent's top.
        LayoutParams layoutParamsLeftTop = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParamsLeftTop.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParamsLeftTop.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);

        LayoutParams layoutParamsRightTop = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParamsRightTop.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParamsRightTop.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);

        // Bottom corners get both a bottom rule and a side rule.
        LayoutParams layoutParamsLeftBottom = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParamsLeftBottom.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParamsLeftBottom.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);

        LayoutParams layoutParamsRightBottom = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParamsRightBottom.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParamsRightBottom.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);

        // Every arrow stays GONE until startAnim reveals it, so a freshly built view shows
        // nothing.
        ivLeft.setVisibility(GONE);
        ivTop.setVisibility(GONE);
        ivRight.setVisibility(GONE);
        ivBottom.setVisibility(GONE);
        ivLeftTop.setVisibility(GONE);
        ivRightTop.setVisibility(GONE);
        ivLeftBottom.setVisibility(GONE);
        ivRightBottom.setVisibility(GONE);

        // Children added later draw over earlier ones, so if arrows overlap, a corner arrow covers
        // an edge arrow.
        addView(ivLeft,layoutParamsLeft);
        addView(ivTop,layoutParamsTop);
        addView(ivRight,layoutParamsRight);
        addView(ivBottom,layoutParamsBottom);
        addView(ivLeftTop,layoutParamsLeftTop);
        addView(ivRightTop,layoutParamsRightTop);
        addView(ivLeftBottom,layoutParamsLeftBottom);
        addView(ivRightBottom,layoutParamsRightBottom);
    }



    /**
     * One value per arrow ImageView; getAnimDrawable, startAnim and stopAnim each switch over all
     * eight.
     */
    public enum Type {
        Left, Top, Right, Bottom, Left_Top,Left_Bottom,Right_Top,Right_Bottom
    }

    /**
     * Starts the bottom arrow, then stops the other seven. Because the stop set is complete,
     * whichever arrow was showing before is hidden.
     */
    public void changePtzViewForBottom() {
        startAnim(Type.Bottom);
        stopAnim(Type.Top);
        stopAnim(Type.Right_Bottom);
        stopAnim(Type.Left_Bottom);
        stopAnim(Type.Right);
        stopAnim(Type.Right_Top);
        stopAnim(Type.Left);
        stopAnim(Type.Left_Top);

    }

    /**
     * Same pattern, with Left as the only arrow left running and visible.
     */
    public void changePtzViewForLeft() {
        startAnim(Type.Left);
        stopAnim(Type.Top);
        stopAnim(Type.Right_Bottom);
        stopAnim(Type.Bottom);
        stopAnim(Type.Right);
        stopAnim(Type.Right_Top);
        stopAnim(Type.Left_Top);
        stopAnim(Type.Left_Bottom);
    }

    /**
     * Same pattern for the lower-left corner; the seven stops cover every other Type, including
     * Left and Left_Top.
     */
    public void changePtzViewForLeftBottom() {
        startAnim(Type.Left_Bottom);
        stopAnim(Type.Top);
        stopAnim(Type.Right_Bottom);
        stopAnim(Type.Bottom);
        stopAnim(Type.Right);
        stopAnim(Type.Right_Top);
        stopAnim(Type.Left);
        stopAnim(Type.Left_Top);

    }

    /**
     * Same pattern for the upper-left corner.
     */
    public void changePtzViewForLeftTop() {
        startAnim(Type.Left_Top);
        stopAnim(Type.Top);
        stopAnim(Type.Right_Bottom);
        stopAnim(Type.Bottom);
        stopAnim(Type.Right);
        stopAnim(Type.Right_Top);
        stopAnim(Type.Left);
        stopAnim(Type.Left_Bottom);
    }

    /**
     * Same pattern for the right edge. The stop order differs between these methods but has no
     * effect, since each stop touches only its own arrow.
     */
    public void changePtzViewForRight() {
        startAnim(Type.Right);
        stopAnim(Type.Top);
        stopAnim(Type.Left);
        stopAnim(Type.Bottom);
        stopAnim(Type.Right_Top);
        stopAnim(Type.Right_Bottom);
        stopAnim(Type.Left_Top);
        stopAnim(Type.Left_Bottom);
    }

    /**
     * Same pattern for the lower-right corner.
     */
    public void changePtzViewForRightBottom() {
        startAnim(Type.Right_Bottom);
        stopAnim(Type.Top);
        stopAnim(Type.Left);
        stopAnim(Type.Bottom);
        stopAnim(Type.Right);
        stopAnim(Type.Right_Top);
        stopAnim(Type.Left_Top);
        stopAnim(Type.Left_Bottom);
    }

    /**
     * Same pattern for the upper-right corner.
     */
    public void changePtzViewForRightTop() {
        startAnim(Type.Right_Top);
        stopAnim(Type.Top);
        stopAnim(Type.Left);
        stopAnim(Type.Bottom);
        stopAnim(Type.Right);
        stopAnim(Type.Right_Bottom);
        stopAnim(Type.Left_Top);
        stopAnim(Type.Left_Bottom);
    }

    /**
     * Same pattern for the top edge.
     */
    public void changePtzViewForTop() {
        startAnim(Type.Top);
        stopAnim(Type.Left_Bottom);
        stopAnim(Type.Right_Bottom);
        stopAnim(Type.Bottom);
        stopAnim(Type.Right);
        stopAnim(Type.Right_Top);
        stopAnim(Type.Left);
        stopAnim(Type.Left_Top);
    }

    /**
     * Returns null only when the arrow's ImageView has no background; both callers check for null
     * before using the result.
     */
    public AnimationDrawable getAnimDrawable(Type type) {
        AnimationDrawable animDrawable = null;
        switch (type) {
            case Left:
                animDrawable = (AnimationDrawable) ivLeft.getBackground();
                break;
            case Top:
                animDrawable = (AnimationDrawable) ivTop.getBackground();
                break;
            case Right:
                animDrawable = (AnimationDrawable) ivRight.getBackground();
                break;
            case Bottom:
                animDrawable = (AnimationDrawable) ivBottom.getBackground();
                break;
            case Left_Top:
                animDrawable = (AnimationDrawable) ivLeftTop.getBackground();
                break;
            case Left_Bottom:
                animDrawable = (AnimationDrawable) ivLeftBottom.getBackground();
                break;
            case Right_Top:
                animDrawable = (AnimationDrawable) ivRightTop.getBackground();
                break;
            case Right_Bottom:
                animDrawable = (AnimationDrawable) ivRightBottom.getBackground();
                break;
        }
        return animDrawable;
    }

    /**
     * Stops and hides all eight arrows but leaves this layout itself visible.
     */
    public void gone() {
        stopAnim(Type.Left);
        stopAnim(Type.Top);
        stopAnim(Type.Right);
        stopAnim(Type.Bottom);
        stopAnim(Type.Left_Top);
        stopAnim(Type.Left_Bottom);
        stopAnim(Type.Right_Top);
        stopAnim(Type.Right_Bottom);

    }

    public void startAnim(Type type) {
        AnimationDrawable animDrawable = getAnimDrawable(type);
        // Starting only when not already running keeps repeated calls for the same direction from
        // restarting the animation in progress.
        if (animDrawable != null && !animDrawable.isRunning())  animDrawable.start();

        // Visibility is set even when there is no drawable, so the arrow is shown whether or not
        // it animates.
        switch (type) {
            case Left:
                ivLeft.setVisibility(VISIBLE);
                break;
            case Top:
                ivTop.setVisibility(VISIBLE);
                break;
            case Right:
                ivRight.setVisibility(VISIBLE);
                break;
            case Bottom:
                ivBottom.setVisibility(VISIBLE);
                break;
            case Left_Top:
                ivLeftTop.setVisibility(VISIBLE);
                break;
            case Left_Bottom:
                ivLeftBottom.setVisibility(VISIBLE);
                break;
            case Right_Top:
                ivRightTop.setVisibility(VISIBLE);
                break;
            case Right_Bottom:
                ivRightBottom.setVisibility(VISIBLE);
                break;
        }
    }

    public void stopAnim(Type type) {
        AnimationDrawable animDrawable = getAnimDrawable(type);
        // Stopping freezes the animation on its current frame and the arrow is then hidden. The
        // next startAnim plays again from the first frame.
        if (animDrawable != null && animDrawable.isRunning()) animDrawable.stop();
        switch (type) {
            case Left:
                ivLeft.setVisibility(GONE);
                break;
            case Top:
                ivTop.setVisibility(GONE);
                break;
            case Right:
                ivRight.setVisibility(GONE);
                break;
            case Bottom:
                ivBottom.setVisibility(GONE);
                break;
            case Left_Top:
                ivLeftTop.setVisibility(GONE);
                break;
            case Left_Bottom:
                ivLeftBottom.setVisibility(GONE);
                break;
            case Right_Top:
                ivRightTop.setVisibility(GONE);
                break;
            case Right_Bottom:
                ivRightBottom.setVisibility(GONE);
                break;
        }
    }
}
