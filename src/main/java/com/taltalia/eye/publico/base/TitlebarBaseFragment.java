/*
 * Fragment base class that manages a shared title bar in the layout, found under the id
 * publico_titlebar. onLayoutComplete stores the title bar in mTitlebar, and every setter then
 * changes that one view: its center title, background and status bar color, and its left and right
 * buttons. Those setters must run after onLayoutComplete. Only some of them return early when
 * mTitlebar is null; the title, background, setTitlebar and getTitleName methods use it directly.
 * onResume also sets the activity's orientation from global AppVariate flags.
 */
package com.taltalia.eye.publico.base;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.viewbinding.ViewBinding;

import com.velvelix.mvpart.mvp.IPresenter;
import com.taltalia.core.R;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.qvlib.util.QvSystemUtil;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public abstract class TitlebarBaseFragment<T extends ViewBinding, P extends IPresenter> extends BaseFragment<T,P> {

    /**
     * Null until onLayoutComplete runs, and stays null if the inflated layout has no view with the
     * publico_titlebar id.
     */
    public CommonTitleBar mTitlebar;

    public void setTitleName(String titleText) {
        // A null or empty title leaves the existing text and visibility untouched rather than
        // clearing them.
        if (!TextUtils.isEmpty(titleText)) {
            TextView tvCenter = mTitlebar.getCenterTextView();
            tvCenter.setVisibility(View.VISIBLE);
            tvCenter.setText(titleText);
        }
    }

    protected void setTitlebar(String title) {
        setTitlebar(title, R.color.public_titlebar_bg, true);
    }

    public void setTitlebarRightTv(String text, View.OnClickListener onClickListener) {
        // Takes its color from the center title, so calling it after setTitlebarBg gives the right
        // text the same dark gray or white. This overload reads mTitlebar before the null check in
        // the three-argument version.
        setTitlebarRightTv(text, mTitlebar.getCenterTextView().getCurrentTextColor(), onClickListener);
    }

    protected void setTitlebar(String title, @ColorRes int resId) {
        setTitlebar(title, resId, true);
    }

    protected void setTitlebar(String title, boolean isHasBack) {
        setTitlebar(title, R.color.public_titlebar_bg, isHasBack);
    }


    protected void setTitlebar(String title, @ColorRes int resId, boolean isHasBack) {
        setTitleName(title);
        setTitlebarBg(resId);
        // The back arrow is set up here; resId has already set the background and title color.
        ImageButton ibLeft = mTitlebar.getLeftImageButton();
        if (isHasBack) {
            ibLeft.setVisibility(View.VISIBLE);
            ibLeft.setImageResource(R.drawable.publico_selector_btn_back);
            // Replaces any listener already set on the title bar. Only the left-button action is
            // handled, and clicks on other title bar parts are ignored.
            mTitlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
                @Override
                public void onClicked(View v, int action, String extra) {
                    if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                        // getActivity is null once the fragment is detached, so a late click does
                        // nothing.
                        if (getActivity() != null) {
                            getActivity().onBackPressed();
                        }
                    }
                }
            });
        } else {
            ibLeft.setVisibility(View.GONE);
        }
    }

    public void setTitlebarRightTv(String text, @ColorInt int textColor, View.OnClickListener onClickListener){
        if (mTitlebar == null){
            return;
        }
        TextView rightTextView = mTitlebar.getRightTextView();
        if (rightTextView == null){
            return;
        }
        rightTextView.setText(text);
        rightTextView.setTextColor(textColor);
        rightTextView.setOnClickListener(onClickListener);
    }

    public void setTitleName(String titleText, boolean isShowMiddle) {
        if (!TextUtils.isEmpty(titleText)) {
            TextView tvCenter = mTitlebar.getCenterTextView();
            if (isShowMiddle){
                // MIDDLE keeps the start and end of a long title and cuts out its center; END
                // keeps the start only.
                tvCenter.setEllipsize(TextUtils.TruncateAt.MIDDLE);
            }else{
                tvCenter.setEllipsize(TextUtils.TruncateAt.END);
            }
            tvCenter.setVisibility(View.VISIBLE);
            tvCenter.setText(titleText);
        }
    }

    protected void setTitlebar(String title, @DrawableRes int res, View.OnClickListener listener) {
        setTitlebar(title, R.color.public_titlebar_bg, res, listener);
    }

    /**
     * Unlike the back-button overload, this leaves the left button's visibility as it is. It puts
     * the listener on the image button itself rather than through the title bar listener.
     */
    protected void setTitlebar(String title, @ColorRes int resId, @DrawableRes int res, View.OnClickListener listener) {
        setTitleName(title);
        setTitlebarBg(resId);
        ImageButton ibLeft = mTitlebar.getLeftImageButton();
        ibLeft.setImageResource(res);
        ibLeft.setOnClickListener(listener);
    }

    public String getTitleName() {
        // Trimmed, so a title set with leading or trailing spaces comes back without them.
        return mTitlebar.getCenterTextView().getText().toString().trim();
    }

    public CommonTitleBar getTitlebar() {
        return mTitlebar;
    }

    @Override
    public void onLayoutComplete(View view) {
        super.onLayoutComplete(view);
        mTitlebar = view.findViewById(R.id.publico_titlebar);
    }

    @Override
    public void onResume() {
        super.onResume();
        // In pad mode the orientation is left as is. In the preview or playback modules rotation
        // is free; everywhere else it is locked to portrait.
        if (getActivity() != null && !AppVariate.isPadMode) {
            if (AppVariate.isInPreviewOrPlaybackModule){
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            }else{
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    public void setLeftImageButtonVisible(boolean isVisible) {
        if (mTitlebar == null) return;
        View ibLeft = mTitlebar.getLeftImageButton();
        if (ibLeft == null) return;
        ibLeft.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setRightImageButtonVisible(boolean isVisible) {
        if (mTitlebar == null) return;
        View ibRight = mTitlebar.getRightImageButton();
        if (ibRight == null) return;
        ibRight.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setTitlebarBg(@ColorRes int resId) {
        int selectedColor = getResources().getColor(resId);
        mTitlebar.setBackgroundColor(selectedColor);
        mTitlebar.setStatusBarColor(selectedColor);
        TextView tvCenter = mTitlebar.getCenterTextView();
        // A background that QvSystemUtil reports as light gets dark gray title text and status bar
        // mode 0. Any other background gets white text and mode 1, which keeps the title readable
        // against it.
        if (QvSystemUtil.isLightColor(getResources().getColor(resId))) {
            tvCenter.setTextColor(Color.parseColor("#333333"));
            mTitlebar.changeStatusBarMode(0);
        } else {
            tvCenter.setTextColor(Color.WHITE);
            mTitlebar.changeStatusBarMode(1);
        }
    }

    public void setTitlebarLeftBtn(@DrawableRes int resId, View.OnClickListener listener) {
        if (mTitlebar == null) return;
        ImageButton ibLeft = mTitlebar.getLeftImageButton();
        if (ibLeft == null) return;
        ibLeft.setImageResource(resId);
        ibLeft.setOnClickListener(listener);
    }

    /**
     * Mirrors setTitlebarLeftBtn for the right image button, and silently does nothing if the
     * title bar or button is missing.
     */
    public void setTitlebarRightBtn(@DrawableRes int resId, View.OnClickListener listener) {
        if (mTitlebar == null) return;
        ImageButton ibRight = mTitlebar.getRightImageButton();
        if (ibRight == null) return;
        ibRight.setImageResource(resId);
        ibRight.setOnClickListener(listener);
    }

    /**
     * Changes only the icon and keeps whatever click listener was set before.
     */
    public void setTitlebarRightBtnDrawable(@DrawableRes int drawableID) {
        if (mTitlebar == null) return;
        ImageView rightIvImageButton = mTitlebar.getRightImageButton();
        if (rightIvImageButton == null) return;
        rightIvImageButton.setImageResource(drawableID);
    }

}
