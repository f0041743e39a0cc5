/*
 * Small floating menu holding the PTZ button for the selected preview window. After inflation it
 * finds the button, hides it when AppConfig moves PTZ to the bottom bar, and builds an operation
 * listener whose callbacks enable the button and swap its icon. The fragment attached through
 * attachFragment supplies the presenter. A click refreshes the fragment, passes through
 * ClickFilter, then asks the presenter to switch PTZ mode.
 */
package com.taltalia.eye.play.publico.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.taltalia.eye.play.R;
import com.taltalia.eye.play.entity.PlayWindow;
import com.taltalia.eye.play.helper.PlayWindowHelper;
import com.taltalia.eye.play.listener.impl.SimpleOperationListener;
import com.taltalia.eye.play.ui.presenter.PreviewPresenterQv;
import com.taltalia.eye.play.ui.view.fragment.PreviewFragmentQv;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.qvlib.util.ClickFilter;

public class WindowMenuLayout extends LinearLayout implements View.OnClickListener {
    private ImageView ivPtz;
    private PreviewFragmentQv parent;
    private SimpleOperationListener operationListener;


    public WindowMenuLayout(Context context) {
        super(context);
    }

    public WindowMenuLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WindowMenuLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Null when no fragment has been attached.
     */
    private PreviewPresenterQv getParentP() {
        return parent == null ? null : parent.getP();
    }

    private void initView() {
        ivPtz = findViewById(R.id.preview_iv_ptz);

        ivPtz.setVisibility(AppConfig.IS_MOVE_PTZ_BTN_TO_BOTTOM ? GONE : VISIBLE);
    }

    private void setListener() {
        ivPtz.setOnClickListener(this);

        // Created once after inflation. Other code gets it from getOperationListener and calls it
        // to update the button.
        operationListener = new SimpleOperationListener() {
            @Override
            public void enablePtz(boolean enable) {
                ivPtz.setEnabled(enable);
            }

            @Override
            public void operateCloudMode(boolean isShow) {
                // Shows the zoom icon while cloud mode is on, and otherwise the cloud selector.
                ivPtz.setImageResource(isShow ? R.drawable.live_btn_zoom_pre : R.drawable.play_selector_bottom_cloud);
            }
        };
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initView();
        setListener();
    }

    /**
     * Must be called before any click: onClick calls parent.refreshDelay before any null check.
     */
    public void attachFragment(PreviewFragmentQv fragment) {
        this.parent = fragment;
    }

    public boolean isPtzMode() {
        return PlayWindowHelper.isPtzMode(getPlayWindow());
    }

    public boolean isDigitalZoomMode() {
        return PlayWindowHelper.isDigitalZoomMode(getPlayWindow());
    }

    public SimpleOperationListener getOperationListener() {
        return operationListener;
    }

    /**
     * Uses getParentP's result directly, so it needs an attached fragment with a presenter.
     * isPtzMode and isDigitalZoomMode both go through it.
     */
    public PlayWindow getPlayWindow() {
        return getParentP().getPlayWindow();
    }


    @Override
    public void onClick(View v) {
        // refreshDelay runs before the click filter, so even taps the filter drops still reach the
        // fragment.
        parent.refreshDelay();
        // When ClickFilter.filter returns true for this view id, the tap is dropped.
        if (ClickFilter.filter(v.getId())) return;
        if (v.getId() == R.id.preview_iv_ptz) {
            if (getParentP() == null) return;
            getParentP().ptzModeSwitch();
        }
    }
}
