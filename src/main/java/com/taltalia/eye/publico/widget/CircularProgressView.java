package com.taltalia.eye.publico.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * A ring that fills clockwise from the top with its progress (0 to max). The progress may run to a
 * value over a given time, as a recording timer does: the progress listener is then told each new
 * whole second elapsed, and the complete listener when the value is reached.
 */
public class CircularProgressView extends View {

    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    private float max = 100f;
    private int progress = 0;
    private ValueAnimator animator;
    private ProgressListener progressListener;
    private CompleteListener completeListener;

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float stroke = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setStrokeWidth(stroke);
        backPaint.setColor(Color.parseColor("#E5E5E5"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#1284FE"));
    }

    public float getMax() {
        return max;
    }

    public void setMax(float max) {
        this.max = max <= 0 ? 1f : max;
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    /** Sets the progress at once, stopping a running animation. */
    public void setProgress(int progress) {
        cancelAnimation();
        this.progress = progress;
        invalidate();
    }

    /**
     * Runs the progress from its current value to the given one over duration milliseconds. The
     * progress listener gets each new whole second elapsed; the complete listener is told at the
     * end (not when the run is stopped by another call). A duration of 0 or less sets the
     * progress at once, as the recorders' reset does, and tells no one.
     */
    public void setProgress(int target, long duration) {
        cancelAnimation();
        if (duration <= 0) {
            progress = target;
            invalidate();
            return;
        }
        final ValueAnimator anim = ValueAnimator.ofInt(progress, target);
        anim.setDuration(duration);
        anim.setInterpolator(new LinearInterpolator());
        final int[] lastSecond = {-1};
        anim.addUpdateListener(a -> {
            progress = (Integer) a.getAnimatedValue();
            invalidate();
            int second = (int) (a.getCurrentPlayTime() / 1000);
            if (second != lastSecond[0]) {
                lastSecond[0] = second;
                if (progressListener != null) progressListener.onProgress(second);
            }
        });
        anim.addListener(new AnimatorListenerAdapter() {
            private boolean canceled = false;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!canceled && completeListener != null) completeListener.onComplete();
            }
        });
        animator = anim;
        anim.start();
    }

    private void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public void setCompleteListener(CompleteListener completeListener) {
        this.completeListener = completeListener;
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = progressPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        rect.set(left + half, top + half, left + size - half, top + size - half);
        canvas.drawArc(rect, 0, 360, false, backPaint);
        float sweep = 360f * Math.max(0, Math.min(progress, max)) / max;
        canvas.drawArc(rect, -90, sweep, false, progressPaint);
    }

    public interface ProgressListener {
        void onProgress(int second);
    }

    public interface CompleteListener {
        void onComplete();
    }
}
