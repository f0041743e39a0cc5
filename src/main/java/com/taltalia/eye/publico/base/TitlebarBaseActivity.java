/*
 * Base activity that adds a CommonTitleBar to BaseActivity. mTitlebar is looked up in
 * onLayoutComplete, after which the title, background and left/right buttons are configured. The
 * setTitlebar overloads funnel into two full forms: one installs a back button that finishes the
 * activity, the other a custom left icon and click listener. setTitlebarBg chooses title text
 * colour and status bar mode from the background's brightness. dispatchTouchEvent hides the soft
 * keyboard when a touch lands outside the focused EditText.
 */
package com.taltalia.eye.publico.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.viewbinding.ViewBinding;

import com.velvelix.mvpart.mvp.IPresenter;
import com.taltalia.core.R;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.util.SnackBarUtil;
import com.taltalia.qvlib.util.QvSystemUtil;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

@SuppressWarnings("all")
public abstract class TitlebarBaseActivity<T extends ViewBinding, P extends IPresenter>
        extends BaseActivity<T, P> {

    /**
     * Null until onLayoutComplete runs. Only some setters check for null; the others throw if
     * called earlier.
     */
    protected CommonTitleBar mTitlebar;

    /**
     * The Snackbar is anchored to the title bar view.
     */
    public void showSnackBar(int resId) {
        SnackBarUtil.Show(mTitlebar, getString(resId));
    }

    public void showSnackBar(String content) {
        SnackBarUtil.Show(mTitlebar, content);
    }

    /**
     * The shorter overloads default to the public_titlebar_bg colour and a visible back button.
     */
    protected void setTitlebar(String titleName) {
        setTitlebar(titleName, R.color.public_titlebar_bg, true);
    }

    protected void setTransparentTitleBar() {
        setTransparentTitleBar(true);
    }

    /**
     * The empty title leaves any existing title unchanged, because setTitleName skips empty text.
     */
    protected void setTransparentTitleBar(boolean bShowBack) {
        setTitlebar("", R.color.transparent, bShowBack);
    }

    protected void setTitlebar(String titleName, @ColorRes int bgColor) {
        setTitlebar(titleName, bgColor, true);
    }

    protected void setTitlebar(String titleName, boolean bShowBack) {
        setTitlebar(titleName, R.color.public_titlebar_bg, bShowBack);
    }

    protected void setTitlebar(String titleName, @DrawableRes int leftDrawable, View.OnClickListener click) {
        setTitlebar(titleName, R.color.public_titlebar_bg, leftDrawable, click);
    }

    /**
     * bgColor here still holds the value passed in; setTitlebarBg only remaps its own copy of
     * transparent. That is why the transparent check below still works.
     */
    protected void setTitlebar(String titleName, @ColorRes int bgColor, boolean bShowBack) {
        setTitleName(titleName);
        setTitlebarBg(bgColor);
        //返回按钮
        final ImageButton left = mTitlebar.getLeftImageButton();
        if (bShowBack) {
            left.setVisibility(View.VISIBLE);
            int showRes = R.drawable.publico_selector_btn_back;
            // The black back icon is chosen only for a white-background app with a transparent
            // bar, presumably so it stays visible on a light page.
            if (AppConfig.IS_WHITE_BG && bgColor == R.color.transparent)
                showRes = R.drawable.publico_selector_btn_back_black;
            left.setImageResource(showRes);
            // Replaces any earlier title bar listener. Only action 2, the left image button, is
            // handled. The else branch only hides the button and leaves an earlier listener in
            // place.
            mTitlebar.setListener((v, action, name) -> {
                switch (action) {
                    // left image button clicked
                    case 2:
                        finish();
                        break;
                }
            });
        } else {
            left.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike the back-button form, this leaves the left button's visibility unchanged and installs
     * no title bar listener.
     */
    protected void setTitlebar(String titleName, @ColorRes int bgColor, @DrawableRes int leftDrawable, View.OnClickListener click) {
        setTitleName(titleName);
        setTitlebarBg(bgColor);
        //左侧按钮
        mTitlebar.getLeftImageButton().setImageResource(leftDrawable);
        mTitlebar.getLeftImageButton().setOnClickListener(click);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //如果焦点在输入框上
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Acts only on ACTION_DOWN while an EditText has focus.
            View v = getCurrentFocus();
            if (v instanceof EditText) {
                Rect outRect = new Rect();
                v.getGlobalVisibleRect(outRect);
                // getGlobalVisibleRect gives screen coordinates, which matches getRawX/getRawY. A
                // tap inside the field keeps the keyboard open.
                if (!outRect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    v.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        }
        // The event is always passed on, so the touched view still receives it after the keyboard
        // is hidden.
        return super.dispatchTouchEvent(ev);
    }

    public String getTitleName() {
        return mTitlebar.getCenterTextView().getText().toString().trim();
    }

    public CommonTitleBar getTitlebar() {
        return mTitlebar;
    }

    @Override
    public void onLayoutComplete(View rootView) {
        super.onLayoutComplete(rootView);
        // The layout must contain a CommonTitleBar with id publico_titlebar, otherwise mTitlebar
        // stays null.
        mTitlebar = findViewById(R.id.publico_titlebar);
    }

    public void setLeftImageButtonVisible(boolean visible) {
        View leftImageButton = mTitlebar.getLeftImageButton();
        if (leftImageButton == null) return;

        // GONE frees the button's space; setRightBtnVisibility uses INVISIBLE instead.
        leftImageButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setRightBackBtn() {
        // Right-hand cancel icon that calls backToMain.
        setRightBtn(R.drawable.publico_selector_btn_cancel, v -> backToMain());
    }

    public void setRightBtn(int icon, View.OnClickListener click) {
        ImageButton right = mTitlebar.getRightImageButton();
        if (right == null) return;

        right.setImageResource(icon);
        right.setOnClickListener(click);
    }

    public void setRightBtnDrawable(int icon) {
        ImageView right = mTitlebar.getRightImageButton();
        if (right == null) return;

        right.setImageResource(icon);
    }

    /**
     * INVISIBLE keeps each right-side view's space, so the title does not shift. Each view is
     * null-checked separately.
     */
    public void setRightBtnVisibility(boolean visibility) {
        if (mTitlebar == null) return;
        if (mTitlebar.getRightTextView() != null)
            mTitlebar.getRightTextView().setVisibility(visibility ? View.VISIBLE : View.INVISIBLE);
        if (mTitlebar.getRightImageButton() != null)
            mTitlebar.getRightImageButton().setVisibility(visibility ? View.VISIBLE : View.INVISIBLE);
        if (mTitlebar.getRightCustomView() != null)
            mTitlebar.getRightCustomView().setVisibility(visibility ? View.VISIBLE : View.INVISIBLE);
    }

    public void setRightImageButtonVisible(boolean visible) {
        View rightImageButton = mTitlebar.getRightImageButton();
        if (rightImageButton == null) return;

        rightImageButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setRightView(View view) {
        mTitlebar.setRightView(view);
    }

    public void setTitleName(String titleName) {
        // Empty or null text is ignored, so the previous title remains.
        if (!TextUtils.isEmpty(titleName)) {
            TextView tvTitlebarMiddle = mTitlebar.getCenterTextView();
            tvTitlebarMiddle.setEllipsize(TextUtils.TruncateAt.MIDDLE);
            tvTitlebarMiddle.setVisibility(View.VISIBLE);
            tvTitlebarMiddle.setText(titleName);
        }
    }

    // transparent falls back to the page background; text and status bar follow its brightness
    public void setTitlebarBg(@ColorRes int bgColor) {
        if (bgColor == R.color.transparent) bgColor = R.color.public_bg_color;
        // The status bar gets the same colour as the bar. Light backgrounds use #333333 text with
        // mode 0; dark ones use white text with mode 1.
        int titlebarBgColor = getResources().getColor(bgColor);
        mTitlebar.setBackgroundColor(titlebarBgColor);
        mTitlebar.setStatusBarColor(titlebarBgColor);
        TextView titleBarText = mTitlebar.getCenterTextView();
        if (QvSystemUtil.isLightColor(getResources().getColor(bgColor))) {
            titleBarText.setTextColor(Color.parseColor("#333333"));
            mTitlebar.changeStatusBarMode(0);
        } else {
            titleBarText.setTextColor(Color.WHITE);
            mTitlebar.changeStatusBarMode(1);
        }
    }

    public void setTitlebarLeftBtn(@DrawableRes int resId, View.OnClickListener click) {
        if (mTitlebar == null) return;

        ImageButton left = mTitlebar.getLeftImageButton();
        if (left == null) return;

        left.setImageResource(resId);
        left.setOnClickListener(click);
    }

    public void setTitlebarRightTv(String text, View.OnClickListener listener) {
        // Copies the centre title's current colour, so calling this after setTitlebarBg picks up
        // the brightness-based colour.
        setTitlebarRightTv(text, mTitlebar.getCenterTextView().getCurrentTextColor(), listener);
    }

    public void setTitlebarRightTv(String text, @ColorInt int color, View.OnClickListener listener) {
        TextView right = mTitlebar.getRightTextView();
        if (right == null) return;
        right.setText(text);
        right.setTextColor(color);
        right.setOnClickListener(listener);
    }

    /**
     * Same as setRightBtn but also tolerates a null mTitlebar.
     */
    public void setTitlebarRightBtn(@DrawableRes int resId, View.OnClickListener click) {
        if (mTitlebar == null) return;

        ImageButton right = mTitlebar.getRightImageButton();
        if (right == null) return;

        right.setImageResource(resId);
        right.setOnClickListener(click);
    }

    public void setTitlebarRightBtnDrawable(@DrawableRes int resrId) {
        if (mTitlebar == null) return;

        ImageView right = mTitlebar.getRightImageButton();
        if (right == null) return;

        right.setImageResource(resrId);
    }
}
