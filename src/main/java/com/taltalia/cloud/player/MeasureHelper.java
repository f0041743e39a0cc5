package com.taltalia.cloud.player;

import android.view.View;

/**
 * Works out the size of a video view from its measure specs and the video's size. Mode 0 (the
 * default) fits the video's aspect ratio inside the space given, mode 1 fills the space; these
 * are the window shown modes of the device player view.
 */
public class MeasureHelper {
    public static final int SHOW_MODE_ORIGINAL = 0;
    public static final int SHOW_MODE_FULL = 1;

    /**
     * The video's size in pixels and its sample aspect ratio (num/den).
     */
    public interface MeasureFormVideoParamsListener {
        int getCurrentVideoWidth();

        int getCurrentVideoHeight();

        int getVideoSarNum();

        int getVideoSarDen();
    }

    private final MeasureFormVideoParamsListener paramsListener;
    private int aspectRatio = SHOW_MODE_ORIGINAL;
    private int measuredWidth;
    private int measuredHeight;

    /**
     * view is the view being measured; its rotation is passed to prepareMeasure.
     */
    public MeasureHelper(View view, MeasureFormVideoParamsListener paramsListener) {
        this.paramsListener = paramsListener;
    }

    public void setAspectRatio(int aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    /**
     * Sets getMeasuredWidth/Height for these specs. A rotation of 90 or 270 degrees swaps the
     * video's width and height. Before the video size is known the view takes the space given.
     */
    public void prepareMeasure(int widthMeasureSpec, int heightMeasureSpec, int rotation) {
        int videoWidth = paramsListener.getCurrentVideoWidth();
        int videoHeight = paramsListener.getCurrentVideoHeight();
        int sarNum = paramsListener.getVideoSarNum();
        int sarDen = paramsListener.getVideoSarDen();
        if (videoWidth > 0 && sarNum > 0 && sarDen > 0) {
            videoWidth = videoWidth * sarNum / sarDen;
        }
        if (rotation == 90 || rotation == 270) {
            int temp = videoWidth;
            videoWidth = videoHeight;
            videoHeight = temp;
        }

        int width = View.getDefaultSize(videoWidth, widthMeasureSpec);
        int height = View.getDefaultSize(videoHeight, heightMeasureSpec);
        if (aspectRatio != SHOW_MODE_FULL && videoWidth > 0 && videoHeight > 0) {
            int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
            int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
            int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
            int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
            if (widthMode != View.MeasureSpec.UNSPECIFIED && heightMode != View.MeasureSpec.UNSPECIFIED) {
                // Fit inside the space: the side that would overflow is the one kept.
                if ((long) videoWidth * heightSize > (long) widthSize * videoHeight) {
                    width = widthSize;
                    height = (int) ((long) widthSize * videoHeight / videoWidth);
                } else {
                    height = heightSize;
                    width = (int) ((long) heightSize * videoWidth / videoHeight);
                }
            } else if (widthMode != View.MeasureSpec.UNSPECIFIED) {
                width = widthSize;
                height = (int) ((long) widthSize * videoHeight / videoWidth);
            } else if (heightMode != View.MeasureSpec.UNSPECIFIED) {
                height = heightSize;
                width = (int) ((long) heightSize * videoWidth / videoHeight);
            } else {
                width = videoWidth;
                height = videoHeight;
            }
        }
        measuredWidth = width;
        measuredHeight = height;
    }

    public int getMeasuredWidth() {
        return measuredWidth;
    }

    public int getMeasuredHeight() {
        return measuredHeight;
    }
}
