/*
 * Draws a text badge over an image view after the view's normal drawing. The baseline sits just
 * past the right edge of a horizontally centered drawable, slightly above the vertical middle.
 * Color, size, text and visibility are read from XML attributes with defaults. The paint is built
 * once from the color and size, while the text and visibility setters invalidate so that the next
 * draw picks them up.
 */
package com.taltalia.eye.play.publico.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.taltalia.eye.play.R;

public class BadgeImageView extends AppCompatImageView {
    /**
     * Pixel equivalents of 2dp and 5dp, set in loadAttributes: 2dp is the horizontal gap after the
     * drawable and 5dp is how far the baseline sits above the center.
     */
    private int PADDING_2;
    private int PADDING_5;
    private Context mContext;
    private int mBadgeTextColor;
    private float mBadgeTextSize;
    private String mBadgeTextValue;
    private boolean mShowBadge;

    private Paint mBadgeTextPaint;

    /**
     * Defaults are loaded as with no attributes, but mShowBadge starts false and nothing is drawn
     * until showBadge(true) is called.
     */
    public BadgeImageView(Context context) {
        super(context);
        this.mContext = context;
        loadAttributes(context, null);
        mShowBadge = false;
    }

    public BadgeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        loadAttributes(context,attrs);
        // The XML path builds the paint here. The one-argument constructor leaves it to the lazy
        // initPaint call in drawBadge, which produces the same paint.
        initPaint();

    }

    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 5dp at density 2.75 gives 13.75 + 0.5 = 14.25, truncated to
        // 14.
        return (int) (dpValue * scale + 0.5f);
    }

    private void drawBadge(Canvas canvas){
        initPaint();
        float width = getWidth();
        float height = getHeight();
        // With a view width of 200, a drawable 100 wide and PADDING_2 of 4, startX is 100 + 50 + 4
        // = 154. startY is the text baseline, not the top of the text.
        float startX = width / 2 + getDrawable().getBounds().width() / 2f + PADDING_2;
        float startY = height / 2 - PADDING_5;

        canvas.drawText(getBadgeTextValue(),startX,startY,mBadgeTextPaint);
    }

    private void initPaint() {
        // The paint is created only once, so the color and size are fixed at first use.
        if (mBadgeTextPaint==null) {
            mBadgeTextPaint = new TextPaint();
            mBadgeTextPaint.setColor(mBadgeTextColor);
            mBadgeTextPaint.setTextSize(mBadgeTextSize);
            mBadgeTextPaint.setStyle(Paint.Style.FILL);
            mBadgeTextPaint.setAntiAlias(true);
        }
    }


    private void loadAttributes(Context context, AttributeSet attrs) {
        PADDING_2 = dp2px(context, 2f);
        PADDING_5 = dp2px(context, 5f);
        TypedArray tp = context.obtainStyledAttributes(attrs, R.styleable.BadgeImageView);
        mBadgeTextColor = tp.getColor(R.styleable.BadgeImageView_badgeTextColor, Color.BLACK);
        mBadgeTextSize = tp.getDimension(R.styleable.BadgeImageView_badgeTextSize,sp2px(context, 10));
        mBadgeTextValue = tp.getString(R.styleable.BadgeImageView_badgeTextValue);
        mBadgeTextValue = (mBadgeTextValue == null) ? "" : mBadgeTextValue;
        // XML-inflated badges show by default; the one-argument constructor then sets this to
        // false.
        mShowBadge = tp.getBoolean(R.styleable.BadgeImageView_isBadgeShow, true);

        tp.recycle();
    }

    public static int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }


    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        // Drawn after super.draw so the text sits on top of the image.
        if (mShowBadge) drawBadge(canvas);
    }

    public String getBadgeTextValue() {
        return mBadgeTextValue == null ? "" : mBadgeTextValue;
    }

    public void setBadgeTextValue(String text) {
        mBadgeTextValue = text;
        invalidate();
    }

    public void showBadge(boolean showBadge) {
        this.mShowBadge = showBadge;
        invalidate();
    }
}
