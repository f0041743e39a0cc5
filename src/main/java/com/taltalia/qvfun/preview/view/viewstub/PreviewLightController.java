/*
 * Handles a single light button in a view stub. The chosen image is cached, applied if the button
 * exists, and applied again by initData after inflation.
 */
package com.taltalia.qvfun.preview.view.viewstub;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import com.taltalia.eye.publico.base.BaseViewStubController;
import com.taltalia.qvfun.preview.R;

public class PreviewLightController extends BaseViewStubController {

    // -9999 marks a value that has not been set yet
    private int ivLight1ImageResource = -9999;
    private int ivLight2ImageResource = -9999;
    private ImageView ivLight1;

    public PreviewLightController(ViewStub vsRoot) {
        super(vsRoot);
    }

    @Override
    public void onInflate(View rootView) {
        ivLight1 = rootView.findViewById(R.id.iv_light_1);
    }

    /**
     * A -9999 value is ignored, which leaves the earlier image in place.
     */
    public void setIvLight1ImageResource(int resId) {
        if (resId == -9999) {
            return;
        }
        this.ivLight1ImageResource = resId;
        if (ivLight1 != null) {
            ivLight1.setImageResource(resId);
        }
    }

    @Override
    public View getClickView(int id) {
        // Exposes the light button by its id. Any other id gives null.
        if (id == R.id.iv_light_1) {
            return ivLight1;
        }
        return null;
    }

    @Override
    public void initData() {
        setIvLight1ImageResource(ivLight1ImageResource);
    }
}
