/*
 * Drives a MyPtzControllerView for pan-tilt-zoom control and preset lists; the view either comes
 * straight from the constructor or is found when the stub inflates. Most setters follow one
 * pattern: ignore null, cache the value in a field, and forward it if the view exists. initData
 * replays those cached listeners, flags and lists onto the view. Calls with nothing to cache, such
 * as resetStatus or switchPtzMode, do nothing until the view is present, and getters read from the
 * view when it exists and fall back to cached state otherwise.
 */
package com.taltalia.eye.play.ui.view.viewstub;

import android.view.View;
import android.view.ViewStub;

import com.taltalia.eye.play.R;
import com.taltalia.eye.play.publico.widget.CircleWheelView;
import com.taltalia.eye.play.publico.widget.MyPtzControllerView;
import com.taltalia.eye.publico.base.BaseViewStubController;
import com.taltalia.eye.publico.entity.Mode;
import com.taltalia.eye.publico.entity.PTZPresetBean;

import java.util.List;

public class PreviewPtzController extends BaseViewStubController {

    MyPtzControllerView mpcView;
    /**
     * These are Boolean wrappers rather than primitives, so null can mean never set; initData
     * passes null through and the setters skip it.
     */
    private Boolean isShowLoading;
    private Boolean presetIsShow;
    private Boolean ptzMode;
    private List<PTZPresetBean> presetBeanList;
    private List<PTZPresetBean> presetDeleteBeanList;
    private CircleWheelView.CircleClickListener circleClickListener;
    private MyPtzControllerView.OnItemClickListener ptzOnItemClickListener;
    private Boolean isShowVsuFunction;

    /**
     * With the view given here, setters forward immediately instead of waiting for inflation.
     */
    public PreviewPtzController(MyPtzControllerView view) {
        this.mpcView = view;
    }
    public PreviewPtzController(ViewStub viewStub){
        super(viewStub);
    }

    @Override
    public void onInflate(View view){
        mpcView = view.findViewById(R.id.mpc_view);
    }

    @Override
    public View getClickView(int id) {
        return null;
    }

    /**
     * Only the PTZ view is shown or hidden and the base implementation is not called; nothing
     * happens until mpcView is set, and making it visible also raises it above its siblings in the
     * parent.
     */
    @Override
    public void setVisibility(int visibility) {
        if (mpcView == null) return;
        mpcView.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            mpcView.bringToFront();
        }
    }

    @Override
    public void initData() {
        setCircleClickListener(circleClickListener);
        setPtzOnItemClickListener(ptzOnItemClickListener);
        setLoading(isShowLoading);
        setPresetBeanList(presetBeanList);
        setPresetDeleteBeanList(presetDeleteBeanList);
        setPresetIsShow(presetIsShow);
        setPtzMode(ptzMode);
        setShowVsuFunction(isShowVsuFunction);
    }

    public void setCircleClickListener(CircleWheelView.CircleClickListener circleClickListener) {
        if (circleClickListener == null) return;
        this.circleClickListener = circleClickListener;
        if (mpcView != null){
            mpcView.setCircleClickListener(circleClickListener);
        }
    }

    public void setPtzOnItemClickListener(MyPtzControllerView.OnItemClickListener onItemClickListener){
        if (onItemClickListener == null) return;
        ptzOnItemClickListener = onItemClickListener;
        if (mpcView != null){
            mpcView.setOnItemClickListener(onItemClickListener);
        }
    }

    /**
     * The selection is forwarded but not cached, so initData does not restore it and calls made
     * before the view exists are dropped.
     */
    public void setSelectPresetBeanList(List<PTZPresetBean> selectPresetBeanList){
        if (selectPresetBeanList == null) return;
        if (mpcView != null){
            mpcView.setSelectPresetBeanList(selectPresetBeanList);
        }
    }

    public void setLoading(Boolean isShowLoading) {
        if (isShowLoading == null) return;
        this.isShowLoading = isShowLoading;
        if (mpcView != null){
            mpcView.setLoading(isShowLoading);
        }
    }

    /**
     * Mode.Normal is the fallback while no view is attached.
     */
    public Mode getPtzResetMode() {
        if (mpcView == null) return Mode.Normal;
        return mpcView.getPtzResetMode();
    }

    public void setPtzResetMode(Mode mode) {
        if (mpcView == null) return;
        mpcView.setPtzResetMode(mode);
    }

    public void dismissDialog() {
        if (mpcView == null) return;
        mpcView.dismissDialog();
    }

    public void setHaveMiddleBtn(boolean isShow) {
        if (mpcView == null) return;
        mpcView.setHaveMiddleBtn(isShow);
    }

    public void resetStatus() {
        if (mpcView == null) return;
        mpcView.resetStatus();
    }

    public void setPresetIsShow(Boolean presetIsShow) {
        if (presetIsShow == null) return;
        this.presetIsShow = presetIsShow;
        if (mpcView != null){
            mpcView.setHavePreset(presetIsShow);
        }
    }

    public void setPtzMode(Boolean ptzMode) {
        if (ptzMode == null) return;
        this.ptzMode = ptzMode;
        if (mpcView != null){
            mpcView.setPtzMode(ptzMode);
        }
    }

    public void switchPtzMode(boolean isPtzMode) {
        if (mpcView == null) return;
        mpcView.switchPtzMode(isPtzMode);
    }

    /**
     * While ptzMode was never set, this returns true without asking the view; after that, the
     * view's current mode is copied into the cache before it is returned.
     */
    public boolean isPtzMode() {
        if (ptzMode == null) return true;
        if (mpcView != null){
            ptzMode = mpcView.isPtzMode();
        }
        return ptzMode;
    }

    public void setPresetBeanList(List<PTZPresetBean> PTZPresetList){
        if (PTZPresetList == null) return;
        presetBeanList = PTZPresetList;
        if (mpcView != null){
            mpcView.showPTZPresetGrid(PTZPresetList);
        }
    }

    public void setPresetDeleteBeanList(List<PTZPresetBean> PTZPresetList){
        if (PTZPresetList == null) return;
        presetDeleteBeanList = PTZPresetList;
        if (mpcView != null){
            mpcView.showPTZPresetDelete(PTZPresetList);
        }
    }

    /**
     * The view's list is preferred, and it may differ from the last list passed to
     * setPresetBeanList; the cached list is returned only while there is no view, and is null if
     * none was set.
     */
    public List<PTZPresetBean> getPresetBeanList() {
        if (mpcView != null){
            return mpcView.getPTZPresetList();
        }
        return presetBeanList;
    }

    /**
     * Returns null while no view exists, since the selection is never cached.
     */
    public List<PTZPresetBean> getSelectPresetBeanList() {
        if (mpcView != null){
            return mpcView.getSelectPTZPresetList();
        }
        return null;
    }
    public void setShowVsuFunction(Boolean isShowVsuFunction) {
        if (isShowVsuFunction == null) return;
        this.isShowVsuFunction = isShowVsuFunction;
        if (mpcView != null){
            mpcView.setShowVsuFunction(isShowVsuFunction);
        }
    }

    /**
     * Loading is turned off through setLoading so the cached flag is also false for a later
     * initData.
     */
    public void exitPresetMode() {
        if (mpcView == null) return;
        setLoading(false);
        mpcView.exitPresetMode();
    }

    public void dataChange(){
        if (mpcView != null) mpcView.dataChange();
    }
}
