/*
 * Three matrices drive the drawing. baseMatrix fits the picture into the padded view area by the
 * scale type, suppMatrix holds the user's zoom and pan, and drawMatrix is base followed by supp
 * and is set on the view. Every touch goes to the scale detector and then to the gesture detector.
 * Each change to suppMatrix passes through checkAndDisplayMatrix, which pulls the picture back
 * over the view before it is drawn. Layout changes, update and setScaleType rebuild baseMatrix.
 */
package com.taltalia.eye.publico.widget.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * Makes an ImageView zoomable: pinch to zoom (1x to 4x), drag to move the zoomed picture, double
 * tap to go back to 1x. The picture is fitted to the view by the scale type (FIT_CENTER or
 * FIT_XY), then the zoom applies on top. The scale listener gets the zoom after each change.
 */
public class PhotoViewAttacher implements View.OnTouchListener, View.OnLayoutChangeListener {

    /**
     * Bounds of the pinch zoom; suppMatrix starts as identity and pinches are clamped here, so
     * getScale stays between them.
     */
    private static final float MIN_SCALE = 1.0f;
    private static final float MAX_SCALE = 4.0f;

    private ImageView imageView;
    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final float[] matrixValues = new float[9];
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    /**
     * Only FIT_XY changes the fitting; every other stored type fits with Matrix.ScaleToFit.CENTER.
     */
    private ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;

    private OnScaleChangeListener onScaleChangeListener;
    private OnPhotoTapListener onPhotoTapListener;
    private IViewHandler viewHandler;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        // Read before the view is switched to MATRIX below, so a FIT_XY given to the view is kept
        // as the fitting rule.
        if (imageView.getScaleType() == ImageView.ScaleType.FIT_XY) {
            scaleType = ImageView.ScaleType.FIT_XY;
        }
        imageView.setOnTouchListener(this);
        imageView.addOnLayoutChangeListener(this);
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The factor is the change since the last step. The product is clamped to 1-4, and
                // the matrix is scaled by the ratio needed to reach it. Example: zoom 3.5 and
                // factor 1.5 give 5.25, clamped to 4, so suppMatrix scales by 4 / 3.5 ≈ 1.14
                // around the fingers' focus.
                float factor = detector.getScaleFactor();
                float scale = getScale();
                if (Float.isNaN(factor) || Float.isInfinite(factor)) return false;
                float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * factor));
                suppMatrix.postScale(target / scale, target / scale, detector.getFocusX(), detector.getFocusY());
                checkAndDisplayMatrix();
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                notifyScale();
            }
        });
        gestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Panning only works on a zoomed picture and never during a pinch; at 1x the
                // scroll is left unhandled.
                if (scaleDetector.isInProgress() || getScale() <= MIN_SCALE) return false;
                // The detector gives the distance as old position minus new, so it is negated to
                // move the picture with the finger.
                suppMatrix.postTranslate(-distanceX, -distanceY);
                checkAndDisplayMatrix();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (onPhotoTapListener != null && getImageView() != null) {
                    // The tap is given as a share of the shown picture: with the picture from x
                    // 100 to 500, a tap at x 300 gives 0.5. Taps outside the picture are ignored.
                    RectF rect = getDisplayRect();
                    if (rect != null && rect.contains(e.getX(), e.getY())) {
                        onPhotoTapListener.onPhotoTap(getImageView(),
                                (e.getX() - rect.left) / rect.width(), (e.getY() - rect.top) / rect.height());
                    }
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // The zoom is read before the reset, so the handler gets the zoom the user left,
                // while the listener gets 1.
                float scale = getScale();
                suppMatrix.reset();
                checkAndDisplayMatrix();
                notifyScale();
                if (viewHandler != null) viewHandler.exitPicZoomMode(scale);
                return true;
            }
        });
        updateBaseMatrix();
    }

    private ImageView getImageView() {
        return imageView;
    }

    /** The zoom on top of the fitted picture: 1 when not zoomed. */
    public float getScale() {
        // The zoom is the length of the matrix's x axis (its x scale and y skew); since only
        // scaling and moving are applied, that equals the x scale.
        suppMatrix.getValues(matrixValues);
        return (float) Math.sqrt(matrixValues[Matrix.MSCALE_X] * matrixValues[Matrix.MSCALE_X]
                + matrixValues[Matrix.MSKEW_Y] * matrixValues[Matrix.MSKEW_Y]);
    }

    /** How the picture is fitted to the view: FIT_CENTER or FIT_XY; the zoom goes back to 1. */
    public void setScaleType(ImageView.ScaleType scaleType) {
        // MATRIX is the view's own drawing mode, not a fitting rule, so it and null are ignored.
        // The zoom is reset because the fitted size changes.
        if (scaleType == null || scaleType == ImageView.ScaleType.MATRIX) return;
        this.scaleType = scaleType;
        suppMatrix.reset();
        updateBaseMatrix();
    }

    public void setOnScaleChangeListener(OnScaleChangeListener listener) {
        this.onScaleChangeListener = listener;
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        this.onPhotoTapListener = listener;
    }

    /** The playback screen that is told when the user leaves the zoom. */
    public void setPlaybackFragmentQv(IViewHandler handler) {
        this.viewHandler = handler;
    }

    /** Detaches from the view; the attacher does nothing afterwards. */
    public void cleanup() {
        if (imageView != null) {
            imageView.setOnTouchListener(null);
            imageView.removeOnLayoutChangeListener(this);
        }
        // With imageView null, onTouch returns early, so the detectors get no more events, and the
        // drawing methods return before using the view.
        imageView = null;
        onScaleChangeListener = null;
        onPhotoTapListener = null;
        viewHandler = null;
    }

    /** Refits the picture, e.g. after a new picture was set on the view. */
    public void update() {
        updateBaseMatrix();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (imageView == null || imageView.getDrawable() == null) return false;
        // Decided once per gesture, at the first finger. A zoomed picture keeps the drag from the
        // parent so it can pan; at 1x the parent may take the swipe.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && v.getParent() != null) {
            v.getParent().requestDisallowInterceptTouchEvent(getScale() > MIN_SCALE);
        }
        // Both detectors see every event. The scale detector goes first, so isInProgress is
        // current when the scroll handler checks it.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
            updateBaseMatrix();
        }
    }

    private void notifyScale() {
        if (onScaleChangeListener != null) onScaleChangeListener.onScaleChanged(getScale());
    }

    private void updateBaseMatrix() {
        if (imageView == null) return;
        Drawable d = imageView.getDrawable();
        baseMatrix.reset();
        float viewWidth = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        float viewHeight = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
        // Without a drawable or a size, the identity base is still pushed, so an old fit is not
        // left on the view.
        if (d == null || viewWidth <= 0 || viewHeight <= 0) {
            displayMatrix();
            return;
        }
        int dw = d.getIntrinsicWidth();
        int dh = d.getIntrinsicHeight();
        if (dw <= 0 || dh <= 0) {
            displayMatrix();
            return;
        }
        RectF src = new RectF(0, 0, dw, dh);
        RectF dst = new RectF(0, 0, viewWidth, viewHeight);
        // CENTER keeps the aspect ratio and centers: an 800 x 400 picture in a 400 x 400 area
        // scales by 0.5 to 400 x 200 and moves down 100. FILL stretches each axis on its own, here
        // by 0.5 and 1.
        baseMatrix.setRectToRect(src, dst,
                scaleType == ImageView.ScaleType.FIT_XY ? Matrix.ScaleToFit.FILL : Matrix.ScaleToFit.CENTER);
        checkAndDisplayMatrix();
    }

    private RectF getDisplayRect() {
        if (imageView == null || imageView.getDrawable() == null) return null;
        Drawable d = imageView.getDrawable();
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        drawMatrix.mapRect(rect);
        return rect;
    }

    /** Keeps the zoomed picture over the view: no empty band where the picture could fill it. */
    private void checkAndDisplayMatrix() {
        RectF rect = getDisplayRect();
        if (rect != null && imageView != null) {
            float viewWidth = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
            float viewHeight = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
            float dx = 0;
            float dy = 0;
            // Per axis, a picture no larger than the view is centered, and a larger one is moved
            // only to close a gap at an edge. Example: with view width 400, a picture 300 wide at
            // left 20 gives dx 30, and one 800 wide at left 50 gives dx -50.
            if (rect.width() <= viewWidth) {
                dx = (viewWidth - rect.width()) / 2 - rect.left;
            } else if (rect.left > 0) {
                dx = -rect.left;
            } else if (rect.right < viewWidth) {
                dx = viewWidth - rect.right;
            }
            if (rect.height() <= viewHeight) {
                dy = (viewHeight - rect.height()) / 2 - rect.top;
            } else if (rect.top > 0) {
                dy = -rect.top;
            } else if (rect.bottom < viewHeight) {
                dy = viewHeight - rect.bottom;
            }
            suppMatrix.postTranslate(dx, dy);
        }
        displayMatrix();
    }

    private void displayMatrix() {
        if (imageView == null) return;
        // Rebuilt here, since getDisplayRect also writes drawMatrix.
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        imageView.setImageMatrix(drawMatrix);
    }

    public interface OnScaleChangeListener {
        /** The zoom after a change: 1 when not zoomed. */
        void onScaleChanged(float multiple);
    }

    public interface OnPhotoTapListener {
        /** A tap on the picture, at x and y as shares (0 to 1) of its width and height. */
        void onPhotoTap(View view, float x, float y);
    }
}
