/*
 * Draws outlined text by pairing this view with an unattached second TextView. That view holds the
 * same text, size, gravity and layout params but paints in black stroke style, and it is drawn
 * over the normal fill in onDraw. Measure, layout, setText, setTextSize and setLayoutParams are
 * each forwarded to the outline view so both sets of glyphs stay aligned. init() loads a bundled
 * bold font off the main thread, applies it to both views and then makes this view visible.
 */
package com.taltalia.eye.publico.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.taltalia.eye.publico.base.SimpleObserver;
import com.taltalia.publico.entity.QvDeviceOsdInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * desc  :描边 TextView
 */
public class MyStrokeTextView extends AppCompatTextView {

    /**
     * Never added to the view hierarchy; it is only measured, laid out and drawn by hand from this
     * view's own callbacks.
     */
    private TextView outlineTextView;
    /**
     * Guards init() so the font load and paint setup run only once.
     */
    private boolean isInit = false;
    /**
     * Set on the io thread by the font loader. A non-null value lets a later init() call show the
     * view immediately.
     */
    private Typeface mTypeface;
    private Context context;

    public MyStrokeTextView(Context context) {
        super(context);
        this.context = context;
        outlineTextView = new TextView(context);
    }

    public MyStrokeTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        outlineTextView = new TextView(context, attrs);
    }

    public MyStrokeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        outlineTextView = new TextView(context, attrs, defStyleAttr);
    }

    public void init() {
        // Repeat calls only restore visibility, and only after the font has loaded.
        if (isInit) {
            if (mTypeface != null) {
                setVisibility(View.VISIBLE);
            }
            return;
        }
        isInit = true;
        // 该情况下，布局无法确定宽高，默认初始化宽高为 wrap_content
        if(QvDeviceOsdInfo.supportFixSize && (getWidth() <= 0 || getHeight() <= 0)){
            // getLayoutParams() is used without a check, so this branch needs the view to already
            // have layout params.
            ViewGroup.LayoutParams params = getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            setLayoutParams(params);
        }
        // Font padding is turned off on both views so their text lines up vertically.
        setIncludeFontPadding(false);
        outlineTextView.setIncludeFontPadding(false);
        //获取 paint
        TextPaint paint = outlineTextView.getPaint();
        //描边宽度
        paint.setStrokeWidth(1);
        //画笔
        paint.setStyle(Paint.Style.STROKE);
        //描边颜色
        outlineTextView.setTextColor(Color.parseColor("#000000"));
        // Gravity is copied once here, so later gravity changes on this view are not mirrored to
        // the outline.
        outlineTextView.setGravity(this.getGravity());

        // 异步加载字体
        Observable.<Typeface>create(emitter -> {
                    // Runs on an io thread because of subscribeOn below. The typeface is delivered
                    // to onNext on the main thread, where views may be changed.
                    mTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/SourceHanSans-Bold.otf");
                    emitter.onNext(mTypeface);
                    emitter.onComplete();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<Typeface>() {
                    @Override
                    public void onNext(Typeface typeface) {
                        setTypeface(typeface);
                        outlineTextView.setTypeface(typeface);
                        setVisibility(View.VISIBLE);
                    }
                });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super draws the filled text first; the outline is then drawn over it, so the stroke sits
        // on top.
        super.onDraw(canvas);
        //重画 一遍描边的TextView
        outlineTextView.draw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        outlineTextView.layout(left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        CharSequence str = outlineTextView.getText();
        // Resyncs any text that was set before outlineTextView could receive it. The outline is
        // then measured with the same specs so both views wrap identically.
        if (str == null || !str.equals(getText())) {
            outlineTextView.setText(getText());
            postInvalidate();
        }
        outlineTextView.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        outlineTextView.setLayoutParams(params);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        // The superclass constructor can call setText before outlineTextView is assigned, so it
        // may still be null here.
        if (outlineTextView != null) {
            outlineTextView.setText(text, type);
        }
    }

    @Override
    public void setTextSize(float size) {
        super.setTextSize(size);
        outlineTextView.setTextSize(size);
    }
}
