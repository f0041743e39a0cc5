/*
 * Holds the settings for a pan-tilt control view inside a view stub: an item click listener, a
 * circle click listener and a VSU show flag. Setters cache non-null values and apply them if the
 * view exists. initData replays the cached values after inflation.
 */
package com.taltalia.qvfun.preview.view.viewstub;

import android.view.View;
import android.view.ViewStub;

import com.taltalia.eye.publico.base.BaseViewStubController;
import com.taltalia.eye.publico.widget.SensitivitySeekBarListener.CircleWheelView;
import com.taltalia.eye.publico.widget.MyHPtzControllerView;
import com.taltalia.qvfun.preview.R;

public class PreviewHPtzController extends BaseViewStubController {

    MyHPtzControllerView mpcView;
    private MyHPtzControllerView.OnItemClickListener onItemClickListener;
    private CircleWheelView.CircleClickListener circleClickListener;
    /**
     * Boxed so that null can mean the flag was never set. setShowVsuFunction ignores null.
     */
    private Boolean isShowVsuFunction;

    public PreviewHPtzController(ViewStub vsRoot) {
        super(vsRoot);
    }

    @Override
    public void onInflate(View rootView) {
        mpcView = rootView.findViewById(R.id.pv_h_ptz);
    }

    public void setOnItemClickListener(MyHPtzControllerView.OnItemClickListener listener) {
        if (listener == null) {
            return;
        }
        this.onItemClickListener = listener;
        if (mpcView != null) {
            mpcView.setOnItemClickListener(onItemClickListener);
        }
    }

    public void setCircleClickListener(CircleWheelView.CircleClickListener listener) {
        if (listener == null) {
            return;
        }
        this.circleClickListener = listener;
        if (mpcView != null) {
            mpcView.setCircleClickListener(circleClickListener);
        }
    }

    public void setShowVsuFunction(Boolean isShow) {
        if (isShow == null) {
            return;
        }
        this.isShowVsuFunction = isShow;
        if (mpcView != null) {
            mpcView.setShowVsuFunction(isShowVsuFunction);
        }
    }

    @Override
    public View getClickView(int id) {
        return null;
    }

    @Override
    public void initData() {
        // Replays the circle listener, then the item listener, then the flag. Any value that was
        // never set is still null and is skipped.
        setCircleClickListener(circleClickListener);
        setOnItemClickListener(onItemClickListener);
        setShowVsuFunction(isShowVsuFunction);
    }
}
