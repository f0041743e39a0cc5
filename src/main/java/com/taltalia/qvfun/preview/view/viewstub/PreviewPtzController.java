/*
 * Wraps a PTZ control panel that is inflated later from a ViewStub, so callers can configure it
 * before or after the panel exists. Each setter ignores a null argument. Otherwise it caches the
 * value in a field and forwards it to mpcView only if onInflate has already bound that view.
 * initData replays every cached value through the same setters, so the values reach the widget
 * only when initData runs after onInflate, and any still-null value is skipped again. dataChange
 * and resetStatus are not cached, so calls made before inflation are lost.
 */
package com.taltalia.qvfun.preview.view.viewstub;

import android.view.View;
import android.view.ViewStub;

import com.taltalia.eye.publico.base.BaseViewStubController;
import com.taltalia.eye.publico.entity.PTZPresetBean;
import com.taltalia.eye.publico.widget.SensitivitySeekBarListener.CircleWheelView;
import com.taltalia.eye.publico.widget.MyPtzControllerViewVdp;
import com.taltalia.qvfun.preview.R;

import java.util.List;

public class PreviewPtzController extends BaseViewStubController {

    /**
     * Null until onInflate finds the panel by id; every forward checks it first.
     */
    MyPtzControllerViewVdp mpcView;

    private CircleWheelView.CircleClickListener circleClickListener;

    private MyPtzControllerViewVdp.OnItemClickListener ptzOnItemClickListener;

    /**
     * Boxed Boolean fields stay null until a setter receives a non-null value, which lets initData
     * tell "never set" apart from false.
     */
    private Boolean isShowLoading;

    private List<PTZPresetBean> presetBeanList;

    private List<PTZPresetBean> presetDeleteBeanList;

    private Boolean presetIsShow;

    private Boolean ptzMode;
    private Boolean showOrHidePtzReSet;
    private Boolean isShowVsuFunction;

    public PreviewPtzController(ViewStub viewStub) {
        super(viewStub);
    }

    @Override
    public void onInflate(View view) {
        mpcView = view.findViewById(R.id.mpc_view);
    }

    @Override
    public View getClickView(int id) {
        // No inner view is exposed for click handling; every id gets null.
        return null;
    }

    // Re-applies values that were set before the stub was inflated
    @Override
    public void initData() {
        setCircleClickListener(circleClickListener);
        setPtzOnItemClickListener(ptzOnItemClickListener);
        setLoading(isShowLoading);
        setPresetBeanList(presetBeanList);
        setPresetDeleteBeanList(presetDeleteBeanList);
        setPresetIsShow(presetIsShow);
        setPtzMode(ptzMode);
        // Guarded here because showOrHidePtzReSet, unlike the other setters, stores and forwards
        // null instead of ignoring it.
        if (showOrHidePtzReSet != null) showOrHidePtzReSet(showOrHidePtzReSet);
        setShowVsuFunction(isShowVsuFunction);
    }

    public void dataChange() {
        // Only forwarded to an inflated panel; nothing is remembered for a later initData.
        if (mpcView != null) {
            mpcView.dataChange();
        }
    }

    public void resetStatus() {
        if (mpcView != null) {
            mpcView.resetStatus();
        }
    }

    public void setCircleClickListener(CircleWheelView.CircleClickListener circleClickListener) {
        // A null listener is ignored rather than stored, so an earlier listener cannot be cleared
        // through this method.
        if (circleClickListener == null) return;
        this.circleClickListener = circleClickListener;
        if (mpcView != null) {
            mpcView.setCircleClickListener(circleClickListener);
        }
    }

    public void setPtzOnItemClickListener(MyPtzControllerViewVdp.OnItemClickListener ptzOnItemClickListener) {
        if (ptzOnItemClickListener == null) return;
        this.ptzOnItemClickListener = ptzOnItemClickListener;
        if (mpcView != null) {
            mpcView.setOnItemClickListener(ptzOnItemClickListener);
        }
    }

    public void setLoading(Boolean isShowLoading) {
        if (isShowLoading == null) return;
        this.isShowLoading = isShowLoading;
        if (mpcView != null) {
            mpcView.setLoading(isShowLoading);
        }
    }

    /**
     * The list reference itself is kept and handed to showPTZPresetGrid, so a later initData shows
     * that same list object again.
     */
    public void setPresetBeanList(List<PTZPresetBean> presetBeanList) {
        if (presetBeanList == null) return;
        this.presetBeanList = presetBeanList;
        if (mpcView != null) {
            mpcView.showPTZPresetGrid(presetBeanList);
        }
    }

    public void setPresetDeleteBeanList(List<PTZPresetBean> presetDeleteBeanList) {
        if (presetDeleteBeanList == null) return;
        this.presetDeleteBeanList = presetDeleteBeanList;
        if (mpcView != null) {
            mpcView.showPTZPresetDelete(presetDeleteBeanList);
        }
    }

    public void setPresetIsShow(Boolean presetIsShow) {
        if (presetIsShow == null) return;
        this.presetIsShow = presetIsShow;
        if (mpcView != null) {
            mpcView.setHavePreset(presetIsShow);
        }
    }
    
    public void setPtzMode(Boolean ptzMode) {
        if (ptzMode == null) return;
        this.ptzMode = ptzMode;
        if (mpcView != null) {
            mpcView.setPtzMode(ptzMode);
        }
    }
    
    public void showOrHidePtzReSet(Boolean showOrHide) {
        // No null check: null overwrites the cached value, and initData then skips this setting.
        this.showOrHidePtzReSet = showOrHide;
        if (mpcView != null) {
            mpcView.showOrHidePtzReSet(showOrHide);
        }
    }

    public void setShowVsuFunction(Boolean isShowVsuFunction) {
        if (isShowVsuFunction == null) return;
        this.isShowVsuFunction = isShowVsuFunction;
        if (mpcView != null) {
            mpcView.setShowVsuFunction(isShowVsuFunction);
        }
    }
}
