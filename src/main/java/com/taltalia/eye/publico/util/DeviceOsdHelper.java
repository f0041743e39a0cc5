/*
 * Draws an on-screen overlay of a channel name and a formatted timestamp onto a snapshot bitmap.
 * AddOsdInfo makes the bitmap mutable if needed and derives a scale rate from its pixel area. For
 * each text it builds a paint with antialiasing, the bundled font and the overlay color, sizes the
 * text by the rate, and gets an anchor point from setPosition. setInfo then draws the text at that
 * point. Positions and paddings are percentages of the canvas height and width.
 */
package com.taltalia.eye.publico.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.taltalia.publico.entity.QvDeviceOsdInfo;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.LogUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DeviceOsdHelper {

    // Reference pixel area used to scale the text size
    private static final double BASE_PX = 110000;

    /**
     * With null info the input is returned untouched. Otherwise the result may be a new copy, so
     * callers must use the returned bitmap.
     */
    public static Bitmap AddOsdInfo(Bitmap bitmap, QvDeviceOsdInfo qvDeviceOsdInfo) {
        if (qvDeviceOsdInfo == null) return bitmap;

        if (!bitmap.isMutable()) {
            // A Canvas can only draw into a mutable bitmap. Bitmap.copy may return null, which the
            // following check handles.
            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        }

        if (bitmap != null) {
            Canvas canvas = new Canvas(bitmap);
            int alignHeight = canvas.getHeight();
            int alignWidth = canvas.getWidth();
            // rate is sqrt(area / 110000). A 1100×400 image gives sqrt(4) = 2, so a size of 12
            // becomes 24 px.
            double rate = Math.sqrt((alignWidth / BASE_PX) * alignHeight);

            TextPaint channelPaint = getPaint();
            // An unparsable color string is only logged, and the paint keeps its default color.
            try {
                channelPaint.setColor(Color.parseColor(qvDeviceOsdInfo.getColor()));
            } catch (Exception e) {
                LogUtil.e(e.toString());
            }
            channelPaint.setTextSize(sizeToPx(rate, qvDeviceOsdInfo.getChannelSize()));
            PointF channelP = setPosition(channelPaint, alignHeight, alignWidth, qvDeviceOsdInfo.getChannelPosition(), qvDeviceOsdInfo.getChannelPadding1(), qvDeviceOsdInfo.getChannelPadding2());
            setInfo(canvas, qvDeviceOsdInfo.getChannelName(), channelPaint, channelP);

            TextPaint timePaint = getPaint();
            try {
                timePaint.setColor(Color.parseColor(qvDeviceOsdInfo.getColor()));
            } catch (Exception e) {
                LogUtil.e(e.toString());
            }
            timePaint.setTextSize(sizeToPx(rate, qvDeviceOsdInfo.getTimeSize()));
            PointF timeP = setPosition(timePaint, alignHeight, alignWidth, qvDeviceOsdInfo.getTimePosition(), qvDeviceOsdInfo.getTimePadding1(), qvDeviceOsdInfo.getTimePadding2());
            // getTime() is treated as epoch milliseconds. Locale.ENGLISH keeps month and day names
            // in English whatever the device locale.
            setInfo(canvas, new SimpleDateFormat(qvDeviceOsdInfo.getTimeFormat(), Locale.ENGLISH).format(new Date(qvDeviceOsdInfo.getTime())), timePaint, timeP);
        }

        return bitmap;
    }

    private static Typeface createTypeface() {
        // The font is loaded from assets again on every call, once per paint.
        return Typeface.createFromAsset(QvBaseApp.getInstance().getAssets(), "fonts/SourceHanSans-Bold.otf");
    }

    private static TextPaint getPaint() {
        TextPaint textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        Typeface typeface = createTypeface();
        textPaint.setTypeface(typeface);
        return textPaint;
    }

    private static void setInfo(Canvas canvas, String word, TextPaint textPaint, PointF pointF) {
        // The layout is as wide as the canvas, so text longer than the image wraps onto more
        // lines.
        Layout staticLayout = StaticLayout.Builder.obtain(word, 0, word.length(), textPaint, canvas.getWidth()).build();
        canvas.save();
        // Raises the layout by 70% of its height above the anchor point, then restores the canvas
        // so later draws are not shifted.
        canvas.translate(pointF.x, pointF.y - staticLayout.getHeight() * 0.7f);
        staticLayout.draw(canvas);
        canvas.restore();
    }

    /**
     * relX is a vertical percentage and relY a horizontal one. Top positions add the font ascent
     * so the text sits below the top edge, and bottom positions measure up from the bottom edge.
     * For a 1000 px wide canvas at pos 1 with relY 2, x is 1000 − 20 = 980. An unknown pos leaves
     * the point at (0,0).
     */
    private static PointF setPosition(Paint p, int layoutH, int layoutW, int pos, int relX, int relY) {
        PointF pointF = new PointF();

        float singleH = layoutH / 100f;
        float singleW = layoutW / 100f;

        float fontMetrics = -p.ascent();
        switch (pos) {
            case 0:// left_top
                p.setTextAlign(Paint.Align.LEFT);
                pointF.set(singleW * relY, singleH * relX + fontMetrics);
                break;
            case 1:// right_top
                p.setTextAlign(Paint.Align.RIGHT);
                pointF.set(layoutW - singleW * relY, singleH * relX + fontMetrics);
                break;
            case 2:// right_bottom
                p.setTextAlign(Paint.Align.RIGHT);
                pointF.set(layoutW - singleW * relY, layoutH - singleH * relX);
                break;
            case 3:// left_bottom
                p.setTextAlign(Paint.Align.LEFT);
                pointF.set(singleW * relY, layoutH - singleH * relX);
                break;
            case 4:// top_center
                p.setTextAlign(Paint.Align.CENTER);
                pointF.set(layoutW / 2, singleH * relX + fontMetrics);
                break;
            case 5:// bottom_center
                p.setTextAlign(Paint.Align.CENTER);
                pointF.set(layoutW / 2, layoutH - singleH * relX);
                break;
        }
        return pointF;
    }

    private static float sizeToPx(double rate, int size) {//NOSONAR
        // Scales the configured size linearly by the area-based rate.
        return (float) (size * rate);
    }
}
