// Stand-in for the titlebar library (com.wuhenzhizao:titlebar, not on Maven Central): a title bar with a back button on
// the left, a title in the centre and a button, text or custom view on the right. Clicks go to OnTitleBarListener
// with the ACTION_* of the part clicked. A layout's rightCustomView attribute puts that layout on the right.
package com.wuhenzhizao.titlebar.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wuhenzhizao.titlebar.utils.ScreenUtils;

public class CommonTitleBar extends RelativeLayout {

    public static final int ACTION_LEFT_TEXT = 1;
    public static final int ACTION_LEFT_BUTTON = 2;
    public static final int ACTION_RIGHT_TEXT = 3;
    public static final int ACTION_RIGHT_BUTTON = 4;
    public static final int ACTION_CENTER_TEXT = 9;

    public interface OnTitleBarListener {
        void onClicked(View v, int action, String extra);
    }

    private final ImageButton leftImageButton;
    private final TextView centerTextView;
    private final ImageButton rightImageButton;
    private final TextView rightTextView;
    private View rightCustomView;
    private OnTitleBarListener listener;

    public CommonTitleBar(Context context) {
        this(context, null);
    }

    public CommonTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int size = ScreenUtils.dp2PxInt(context, 48);

        leftImageButton = new ImageButton(context);
        leftImageButton.setId(View.generateViewId());
        leftImageButton.setBackgroundColor(Color.TRANSPARENT);
        LayoutParams leftParams = new LayoutParams(size, size);
        leftParams.addRule(ALIGN_PARENT_START);
        leftParams.addRule(CENTER_VERTICAL);
        addView(leftImageButton, leftParams);
        leftImageButton.setOnClickListener(v -> onClicked(v, ACTION_LEFT_BUTTON));

        rightImageButton = new ImageButton(context);
        rightImageButton.setId(View.generateViewId());
        rightImageButton.setBackgroundColor(Color.TRANSPARENT);
        rightImageButton.setVisibility(GONE);
        LayoutParams rightParams = new LayoutParams(size, size);
        rightParams.addRule(ALIGN_PARENT_END);
        rightParams.addRule(CENTER_VERTICAL);
        addView(rightImageButton, rightParams);
        rightImageButton.setOnClickListener(v -> onClicked(v, ACTION_RIGHT_BUTTON));

        rightTextView = new TextView(context);
        rightTextView.setId(View.generateViewId());
        rightTextView.setGravity(Gravity.CENTER);
        rightTextView.setVisibility(GONE);
        LayoutParams rightTextParams = new LayoutParams(LayoutParams.WRAP_CONTENT, size);
        rightTextParams.addRule(ALIGN_PARENT_END);
        rightTextParams.addRule(CENTER_VERTICAL);
        addView(rightTextView, rightTextParams);
        rightTextView.setOnClickListener(v -> onClicked(v, ACTION_RIGHT_TEXT));

        centerTextView = new TextView(context);
        centerTextView.setId(View.generateViewId());
        centerTextView.setGravity(Gravity.CENTER);
        centerTextView.setSingleLine(true);
        centerTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        LayoutParams centerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        centerParams.addRule(CENTER_IN_PARENT);
        addView(centerTextView, centerParams);
        centerTextView.setOnClickListener(v -> onClicked(v, ACTION_CENTER_TEXT));

        // The layout's rightCustomView attribute names a layout to put on the right.
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("rightCustomView".equals(attrs.getAttributeName(i))) {
                    int layout = attrs.getAttributeResourceValue(i, 0);
                    if (layout != 0) {
                        setRightView(LayoutInflater.from(context).inflate(layout, this, false));
                    }
                }
            }
        }
    }

    // A bar of its own height (48 dp) unless the layout or code gives it an exact one; its centred
    // parts would otherwise stretch a wrap_content bar to the whole screen.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(ScreenUtils.dp2PxInt(getContext(), 48), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void onClicked(View v, int action) {
        if (listener != null) {
            listener.onClicked(v, action, null);
        }
    }

    public void setListener(OnTitleBarListener listener) {
        this.listener = listener;
    }

    public ImageButton getLeftImageButton() {
        return leftImageButton;
    }

    public TextView getCenterTextView() {
        return centerTextView;
    }

    public ImageButton getRightImageButton() {
        return rightImageButton;
    }

    public TextView getRightTextView() {
        return rightTextView;
    }

    public View getRightCustomView() {
        return rightCustomView;
    }

    /** Puts a custom view on the right, in place of the right button and text. */
    public void setRightView(View view) {
        if (rightCustomView != null) {
            removeView(rightCustomView);
        }
        rightCustomView = view;
        if (view != null) {
            rightImageButton.setVisibility(GONE);
            rightTextView.setVisibility(GONE);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            params.addRule(ALIGN_PARENT_END);
            params.addRule(CENTER_VERTICAL);
            addView(view, params);
        }
    }

    /** Colours the status bar of the window holding the bar. */
    public void setStatusBarColor(int color) {
        Window window = hostWindow();
        if (window != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(color);
        }
    }

    /** 0: dark status bar icons (light bar), 1: light icons (dark bar). */
    public void changeStatusBarMode(int mode) {
        Window window = hostWindow();
        if (window == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (mode == 0) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    private Window hostWindow() {
        Context context = getContext();
        while (context instanceof android.content.ContextWrapper && !(context instanceof Activity)) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? ((Activity) context).getWindow() : null;
    }
}
