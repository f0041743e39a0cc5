/*
 * An edit text that can show a tappable icon at its start and at its end, taken from layout
 * attributes or from the setters. Each icon goes into the left or right compound-drawable slot
 * according to layout direction, and the other slots keep what they already held. A touch listener
 * checks where the finger lifts. If it lifts over an icon that has a callback, that icon's flag
 * flips and the callback receives the new value.
 */
package com.taltalia.eye.publico.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.taltalia.core.R;
import com.taltalia.eye.publico.util.ScreenUtils;

public class MyButtonEditText extends AppCompatEditText {

    private Context context;
    private Drawable drawableStart, drawableEnd;
    private OnClickButton onClickButtonStart, onClickButtonEnd;
    /**
     * Per-icon toggle state. Both start false, so the first tap on an icon reports true, the next
     * false, and so on.
     */
    private boolean startClickStatus,endClickStatus;

    /**
     * Last read of the four compound drawables (left, top, right, bottom). It is refreshed before
     * each placement so the other slots are carried over.
     */
    private Drawable[] compoundDrawables;

    public MyButtonEditText(Context context,Drawable drawableStart, Drawable drawableEnd){
        super(context);
        this.drawableStart = drawableStart;
        this.drawableEnd = drawableEnd;
        init();
    }

    public MyButtonEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MyButtonEditText);
        drawableStart = ta.getDrawable(R.styleable.MyButtonEditText_drawStart);
        drawableEnd = ta.getDrawable(R.styleable.MyButtonEditText_drawEnd);
        ta.recycle();
        init();
    }

    /**
     * Places the end icon in the right slot for left-to-right layouts and in the left slot for
     * right-to-left ones. It does nothing while no end icon is set.
     */
    private void drawEnd() {
        if (drawableEnd == null) {
            return;
        }
        compoundDrawables = getCompoundDrawables();
        // setCompoundDrawables draws with the bounds already on the drawable, so they are set to
        // its minimum size first.
        drawableEnd.setBounds(0,0,drawableEnd.getMinimumWidth(),drawableEnd.getMinimumHeight());
        if (ScreenUtils.isRTL()){
            setCompoundDrawables(drawableEnd,compoundDrawables[1],compoundDrawables[2],compoundDrawables[3]);
        }else {
            setCompoundDrawables(compoundDrawables[0],compoundDrawables[1],drawableEnd,compoundDrawables[3]);
        }
    }

    private void drawStart() {
        if (drawableStart == null) {
            return;
        }
        compoundDrawables = getCompoundDrawables();
        drawableStart.setBounds(0,0,drawableStart.getMinimumWidth(),drawableStart.getMinimumHeight());
        if (ScreenUtils.isRTL()){
            setCompoundDrawables(compoundDrawables[0],compoundDrawables[1],drawableStart,compoundDrawables[3]);
        }else {
            setCompoundDrawables(drawableStart,compoundDrawables[1], compoundDrawables[2],compoundDrawables[3]);
        }
    }

    private void init() {
        // Start is placed before end, and each step reads the slots the previous one left, so both
        // icons stay in place.
        drawStart();
        drawEnd();
        initListener();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initListener() {
        // The listener always returns false, so the edit text still handles the touch itself after
        // any icon callback has run.
        setOnTouchListener((v, event) -> {
            if (onClickButtonStart == null && onClickButtonEnd == null) return false;
            if (event.getAction() == MotionEvent.ACTION_UP){
                // Left-to-right, the end zone runs from width minus end padding minus icon width
                // to the edge: with width 400, padding 20 and icon 40, a lift at x of 340 or more
                // counts. Right-to-left, it is x up to 60.
                if (drawableEnd != null && onClickButtonEnd != null && ((!ScreenUtils.isRTL() && event.getX() >= (getWidth() - getPaddingEnd() - drawableEnd.getIntrinsicWidth())) || (ScreenUtils.isRTL() && event.getX() <= ( getPaddingEnd() +drawableEnd.getIntrinsicWidth())))) {
                    endClickStatus = !endClickStatus;
                    onClickButtonEnd.onClick(endClickStatus);
                }
                // Mirror of the end check for the start icon. Both checks run on the same event,
                // so a lift inside both zones fires both callbacks.
                if (drawableStart != null && onClickButtonStart != null && ((ScreenUtils.isRTL() && event.getX() >= (getWidth() - getPaddingStart() - drawableStart.getIntrinsicWidth())) || (!ScreenUtils.isRTL() && event.getX() <= ( getPaddingStart() + drawableStart.getIntrinsicWidth())))) {
                    startClickStatus = !startClickStatus;
                    onClickButtonStart.onClick(startClickStatus);
                }
            }
            return false;
        });
    }

    public void setDrawEnd(Drawable drawableEnd) {
        this.drawableEnd = drawableEnd;
        // Passing null keeps whatever icon is already drawn, because drawEnd returns early.
        drawEnd();
    }

    public void setDrawStart(Drawable drawableStart) {
        this.drawableStart = drawableStart;
        drawStart();
    }

    public void setOnClickButtonEnd(OnClickButton onClickButtonEnd) {
        this.onClickButtonEnd = onClickButtonEnd;
    }

    public void setOnClickButtonStart(OnClickButton onClickButtonStart) {
        this.onClickButtonStart = onClickButtonStart;
    }

    public interface OnClickButton{
        void onClick(boolean isChecked);
    }
}
