package com.taltalia.qvplayer.view;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewGroup;

import com.eapil.lib.EapilRender;
import com.eapil.lib.EapilSingleFishPlayerType;

/**
 * The video surface of a play window. It reports taps, double taps and pinch zoom: the zoom ratio
 * with the focus point goes to the renderer (OnViewZoomChangeListener), the scale to the screen
 * (OnViewZoomSizeChangeListener). Show mode 0 keeps the video's aspect inside the parent, 1
 * stretches it to the parent.
 */
public class MyGLSurfaceView extends GLSurfaceView {

    public static final int SHOW_MODE_ORIGINAL = 0;
    public static final int SHOW_MODE_FULL = 1;

    private static final float MAX_ZOOM = 4f;

    public interface OnViewZoomChangeListener {
        void onChange(float zoomRatio, float firstX, float firstY);
    }

    public interface OnViewZoomSizeChangeListener {
        void onChange(float scale);
    }

    public interface OnViewSizeChangeListener {
        void onChange(int width, int height);
    }

    /**
     * The decoded video's size, when it changes.
     */
    public interface OnRatioChangedListener {
        void onRationChanged(int width, int height);
    }

    public interface OnSurfaceTouchEvent {
        void onDown();

        void onDoubleTap();
    }

    private int videoWidth, videoHeight;
    private int fishEyesFixType;

    /**
     * Never null; the renderer calls it directly when the video size changes.
     */
    public OnRatioChangedListener mOnRatioChangedListener = (width, height) -> {
        videoWidth = width;
        videoHeight = height;
        post(this::setParentParams);
    };

    private OnViewZoomChangeListener onViewZoomChangeListener;
    private OnViewZoomSizeChangeListener onViewZoomSizeChangeListener;
    private OnViewSizeChangeListener onViewSizeChangeListener;
    private OnSurfaceTouchEvent onSurfaceTouchEvent;
    private boolean touchAble = true;
    private boolean zoomEnabled = true;
    private int showMode = SHOW_MODE_FULL;
    /**
     * The current pinch zoom, 1 when not zoomed.
     */
    public float currentScale = 1f;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public MyGLSurfaceView(Context context) {
        this(context, null);
    }

    public MyGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (!zoomEnabled) return false;
                currentScale = Math.max(1f, Math.min(MAX_ZOOM, currentScale * detector.getScaleFactor()));
                notifyZoom(detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                if (onSurfaceTouchEvent != null) onSurfaceTouchEvent.onDown();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (onSurfaceTouchEvent != null) onSurfaceTouchEvent.onDoubleTap();
                if (zoomEnabled) {
                    currentScale = currentScale > 1f ? 1f : 2f;
                    notifyZoom(e.getX(), e.getY());
                }
                return true;
            }
        });
    }

    private void notifyZoom(float x, float y) {
        if (onViewZoomChangeListener != null) {
            onViewZoomChangeListener.onChange(currentScale, getWidth() == 0 ? 0 : x / getWidth(), getHeight() == 0 ? 0 : y / getHeight());
        }
        if (onViewZoomSizeChangeListener != null) {
            onViewZoomSizeChangeListener.onChange(currentScale);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchAble) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (onViewSizeChangeListener != null) {
            onViewSizeChangeListener.onChange(w, h);
        }
    }

    public void setOnViewZoomChangeListener(OnViewZoomChangeListener listener) {
        this.onViewZoomChangeListener = listener;
    }

    public void setOnViewZoomSizeChangeListener(OnViewZoomSizeChangeListener listener) {
        this.onViewZoomSizeChangeListener = listener;
    }

    public void setOnViewSizeChangeListener(OnViewSizeChangeListener listener) {
        this.onViewSizeChangeListener = listener;
    }

    public void setOnSurfaceTouchEvent(OnSurfaceTouchEvent event) {
        this.onSurfaceTouchEvent = event;
    }

    /**
     * false hands touches to the parent (the play window) instead of zoom and taps.
     */
    public void setTouchAble(boolean touchAble) {
        this.touchAble = touchAble;
    }

    public void setZoomEnabled(boolean zoomEnabled) {
        this.zoomEnabled = zoomEnabled;
        if (!zoomEnabled && currentScale != 1f) {
            currentScale = 1f;
            notifyZoom(0, 0);
        }
    }

    public float getZoom() {
        return currentScale;
    }

    /**
     * Resets the zoom to the whole picture.
     */
    public void update() {
        currentScale = 1f;
        notifyZoom(getWidth() / 2f, getHeight() / 2f);
    }

    public void setOnRatioChangedListener(OnRatioChangedListener listener) {
        if (listener != null) mOnRatioChangedListener = listener;
    }

    /**
     * How a fish-eye camera is mounted (QvPlayParams.PLAYFIXTYPEOF...), for the fish-eye view.
     */
    public void setFishEyesFixTye(int fixType) {
        this.fishEyesFixType = fixType;
    }

    public int getFishEyesFixType() {
        return fishEyesFixType;
    }

    private EapilRender fishEyesRender;

    /**
     * The fish-eye renderer drawing on this surface, when the window shows a fish-eye camera.
     */
    public void setFishEyesRender(EapilRender render) {
        this.fishEyesRender = render;
    }

    /**
     * The fish-eye view mode, passed to the fish-eye renderer of this surface.
     */
    public void setFishEyesPlayerTye(EapilSingleFishPlayerType type) {
        if (fishEyesRender != null && type != null) {
            fishEyesRender.renderSetSingleFishPlayerType(type);
        }
    }

    public EapilRender getFishEyesRender() {
        return fishEyesRender;
    }

    public void setShowMode(int showMode) {
        this.showMode = showMode;
        setParentParams();
    }

    public int getShowMode() {
        return showMode;
    }

    /**
     * Sizes the surface to its parent: full size in SHOW_MODE_FULL, otherwise the video's aspect
     * (16:9 until the video size is known) fitted inside the parent.
     */
    public void setParentParams() {
        if (!(getParent() instanceof ViewGroup)) return;
        ViewGroup parent = (ViewGroup) getParent();
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null) return;
        int width = parent.getWidth();
        int height = parent.getHeight();
        if (showMode == SHOW_MODE_ORIGINAL && width > 0 && height > 0) {
            int vw = videoWidth > 0 ? videoWidth : 16;
            int vh = videoHeight > 0 ? videoHeight : 9;
            if ((long) width * vh > (long) height * vw) {
                params.height = height;
                params.width = height * vw / vh;
            } else {
                params.width = width;
                params.height = width * vh / vw;
            }
        } else {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        setLayoutParams(params);
    }
}
