/*
 * Wraps an UnlockLayout found on inflation, caching listeners, unlock state, lock channel with its
 * device, direct-unlock mode and screen mode so initData can reapply them to the layout. Unset
 * values are null for the Boolean and listener fields and -9999 for the int fields, and each
 * setter skips those. Hiding the stub with GONE also clears the unlock keyboard.
 */
package com.taltalia.eye.play.ui.view.viewstub;

import android.view.View;
import android.view.ViewStub;

import com.taltalia.eye.play.R;
import com.taltalia.eye.publico.base.BaseViewStubController;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.widget.UnlockLayout;

public class PreviewUnlockController extends BaseViewStubController {

    UnlockLayout unLock;
    private Boolean hDirectUnlockMode;
    // -9999 marks a value that has not been set
    private int unlockState = -9999;
    private int lockChannel = -9999;
    private Device device;
    private Boolean fullScreen;
    private UnlockLayout.OnViewClickListener onViewClickListener;
    private UnlockLayout.OnItemClickListener unlockItemClickListener;

    public PreviewUnlockController(ViewStub viewStub){
        super(viewStub);
    }

    @Override
    public void onInflate(View view) {
        unLock = view.findViewById(R.id.ul_unlock);
    }

    /**
     * Only R.id.ul_unlock maps to a view; any other id yields null, which is also the result
     * before inflation.
     */
    @Override
    public View getClickView(int id) {
        if (id == R.id.ul_unlock) {
            return unLock;
        }
        return null;
    }

    @Override
    public void initData() {
        setUnlockItemClickListener(unlockItemClickListener);
        setUnlockState(unlockState);
        setLockNum(lockChannel,device);
        setHDirectUnlockMode(hDirectUnlockMode);
        setOnViewClickListener(onViewClickListener);
        setScreenMode(fullScreen);
    }

    public void setScreenMode(Boolean fullScreen) {
        if (fullScreen == null) return;
        this.fullScreen = fullScreen;
        if (unLock != null){
            unLock.setFullScreen(fullScreen);
        }
    }

    public void setUnlockItemClickListener(UnlockLayout.OnItemClickListener itemClickListener){
        if (itemClickListener == null) return;
        unlockItemClickListener = itemClickListener;
        if (unLock != null){
            unLock.setItemClickListener(itemClickListener);
        }
    }

    public void setHDirectUnlockMode(Boolean hDirectUnlockMode) {
        if (hDirectUnlockMode == null) return;
        this.hDirectUnlockMode = hDirectUnlockMode;
        if (unLock != null){
            unLock.setHDirectUnlock(hDirectUnlockMode);
        }
    }

    /**
     * Both arguments must be set: a -9999 channel or a null device leaves the cached pair
     * unchanged, so the channel and device are always stored together.
     */
    public void setLockNum(int lockChannel, Device device){
        if (lockChannel == -9999 || device == null) return;
        this.lockChannel = lockChannel;
        this.device = device;
        if (unLock != null){
            unLock.setLockNum(lockChannel, device);
        }
    }

    public void setOnViewClickListener(UnlockLayout.OnViewClickListener onViewClickListener) {
        if (onViewClickListener == null) return;
        this.onViewClickListener = onViewClickListener;
        if (unLock != null){
            unLock.setOnViewClickListener(onViewClickListener);
        }
    }

    /**
     * Passing -9999 is a no-op, so that value can never be shown on the layout as a real state.
     */
    public void setUnlockState(int state){
        if (state == -9999) return;
        unlockState = state;
        if (unLock != null){
            unLock.showUnlockState(state);
        }
    }

    /**
     * Only delegates to the layout's onBack; no cached field here is reset, so a later initData
     * reapplies the old values.
     */
    public void clearData() {
        if (unLock != null) unLock.onBack();
    }

    public void showUnlockKeyboard(){
        if (unLock != null){
            unLock.showUnlockKeyboard();
        }
    }

    /**
     * The base visibility change runs first; VISIBLE or INVISIBLE leave the keyboard as it is.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (unLock != null){
            if (visibility == View.GONE){
                unLock.clearShowUnlockKeyboard();
            }
        }
    }
}
