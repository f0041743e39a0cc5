/*
 * Groups several view-stub controllers behind one bottom ViewStub. When the stub inflates, each
 * registered controller is bound to the inflated view and replays its cached data. Only
 * controllers already in the list at inflation time are covered.
 */
package com.taltalia.qvfun.preview.view;

import android.view.View;
import android.view.ViewStub;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.taltalia.eye.publico.base.BaseViewStubController;
import com.taltalia.qvfun.preview.R;
import com.taltalia.qvlib.util.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class PreviewBottomController {
    ConstraintLayout clBottomView;

    private static final int INT_INVALID = -9999;

    private ViewStub vsRoot;

    /**
     * Controllers are kept in add order, and they are bound in this same order on inflation.
     */
    private List<BaseViewStubController> controllerList = new ArrayList<>();

    public void addController(BaseViewStubController... c) {
        controllerList.addAll(Arrays.asList(c));
    }

    public void setClickListener(View.OnClickListener clickListener) {
        for (BaseViewStubController controller : controllerList) {
            controller.setClickListener(clickListener);
        }
    }

    public void setViewSub(ViewStub root) {
        vsRoot = root;
        // Runs when the stub inflates. In the shown controllers, onInflate looks up their views,
        // so it must run before initData applies cached values to those views.
        vsRoot.setOnInflateListener((stub, inflated) -> {
            LogUtil.i("onInflate bottom view");
            // Draws the inflated bottom view above its siblings.
            inflated.bringToFront();
            clBottomView = inflated.findViewById(R.id.cl_bottom_view);
            for (BaseViewStubController controller : controllerList) {
                controller.onInflate(inflated);
                controller.setRootView(inflated);
                controller.initData();
            }
        });
    }
}
