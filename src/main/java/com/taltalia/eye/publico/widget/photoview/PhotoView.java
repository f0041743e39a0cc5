/*
 * Zooming and moving are done by a PhotoViewAttacher made in the constructor, and the view itself
 * always draws through a matrix. Any other scale type is handed to the attacher as its rule for
 * fitting the picture. A scale type set while the superclass constructor runs is held until the
 * attacher exists. A new drawable or a changed frame makes the attacher refit the picture.
 */
package com.taltalia.eye.publico.widget.photoview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView whose picture can be zoomed and moved (see {@link PhotoViewAttacher}). Its scale
 * type is how the picture is fitted before the zoom.
 */
public class PhotoView extends AppCompatImageView {

    private PhotoViewAttacher attacher;
    /**
     * Has no initializer, so a value stored during the superclass constructor is not cleared
     * before this constructor's body runs.
     */
    private ScaleType pendingScaleType;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        attacher = new PhotoViewAttacher(this);
        if (pendingScaleType != null) {
            attacher.setScaleType(pendingScaleType);
            pendingScaleType = null;
        }
    }

    public PhotoViewAttacher getAttacher() {
        return attacher;
    }

    @Override
    public ScaleType getScaleType() {
        return super.getScaleType();
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        if (scaleType == ScaleType.MATRIX) {
            super.setScaleType(scaleType);
        } else if (attacher == null) {
            // Called by ImageView's constructor, before the attacher exists.
            pendingScaleType = scaleType;
        } else {
            attacher.setScaleType(scaleType);
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The attacher is still null if the superclass constructor sets a drawable.
        if (attacher != null) attacher.update();
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        if (changed && attacher != null) attacher.update();
        return changed;
    }
}
