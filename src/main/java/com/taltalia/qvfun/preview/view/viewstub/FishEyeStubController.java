/*
 * Wraps the fish-eye control view that lives inside a ViewStub. Each setter stores its value and
 * applies it to the view only if the view already exists. After inflation, initData replays the
 * stored listener, status and margins, so values set earlier still take effect. Null or -9999
 * input is ignored and leaves the stored value unchanged.
 */
package com.taltalia.qvfun.preview.view.viewstub;

import android.view.View;
import android.view.ViewStub;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.eapil.lib.EapilSingleFishPlayerType;
import com.taltalia.eye.publico.base.BaseViewStubController;
import com.taltalia.eye.publico.widget.FishEyeController;
import com.taltalia.qvfun.preview.R;

public class FishEyeStubController extends BaseViewStubController {

    private FishEyeController controller;

    private EapilSingleFishPlayerType playerType;
    private FishEyeController.OnTypeChangeListener onTypeChangeListener;
    // -9999 marks a value that has not been set yet
    private int fixType = -9999;

    private int marginLeft = -9999, marginTop = -9999, marginRight= -9999, marginBottom = -9999;

    public FishEyeStubController(ViewStub vsRoot) {
        super(vsRoot);
    }

    @Override
    public void onInflate(View rootView) {
        // The control stays null until inflation, which is why every setter checks it before use.
        controller = rootView.findViewById(R.id.fec_main);
    }

    public void setOnTypeChangeListener(FishEyeController.OnTypeChangeListener listener) {
        if (listener == null) {
            return;
        }
        onTypeChangeListener = listener;
        if (controller != null) {
            controller.setOnTypeChangeListener(onTypeChangeListener);
        }
    }

    public void setStatus(EapilSingleFishPlayerType playerType, int fixType) {
        // Both the player type and the fix type are needed. A call missing either changes nothing,
        // so the initData replay does nothing until a full status has been set.
        if (playerType == null || fixType == -9999) {
            return;
        }
        this.playerType = playerType;
        this.fixType = fixType;
        if (controller != null) {
            controller.setStatus(playerType, fixType);
        }
    }

    public void setMargins(int left, int top, int right, int bottom) {
        // All four margins must be given. A single -9999 skips the whole call, so margins are
        // never half-applied.
        if (left == -9999 || top == -9999 || right == -9999 || bottom == -9999) {
            return;
        }
        this.marginLeft = left;
        this.marginTop = top;
        this.marginRight = right;
        this.marginBottom = bottom;
        if (controller != null) {
            // The cast assumes the control's params are ConstraintLayout params. The params are
            // edited and then set back so the new margins are applied.
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) controller.getLayoutParams();
            params.setMargins(marginLeft, marginTop, marginRight, marginBottom);
            controller.setLayoutParams(params);
        }
    }

    /**
     * Returns null before inflation.
     */
    public ConstraintLayout.LayoutParams getLayoutParams() {
        if (controller != null) {
            return (ConstraintLayout.LayoutParams) controller.getLayoutParams();
        }
        return null;
    }

    public boolean isShowButton() {
        // Returns false before inflation.
        return controller != null && controller.isShowButton();
    }

    @Override
    public View getClickView(int id) {
        return null;
    }

    @Override
    public void initData() {
        setOnTypeChangeListener(onTypeChangeListener);
        setStatus(playerType, fixType);
        setMargins(marginLeft, marginTop, marginRight, marginBottom);
    }
}
