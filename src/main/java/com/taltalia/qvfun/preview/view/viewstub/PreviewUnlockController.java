/*
 * Controls an unlock layout inflated later from a ViewStub, caching each setting so it can be
 * applied whenever the layout exists. Setters drop null or -9999 arguments. Otherwise they store
 * the value and forward it to unLock only once onInflate has set that view. initData replays the
 * cached values through the same setters. Hiding the controller with GONE also clears the layout's
 * unlock keyboard.
 */
package com.taltalia.qvfun.preview.view.viewstub;

import android.view.View;
import android.view.ViewStub;

import com.taltalia.eye.publico.base.BaseViewStubController;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.widget.UnlockLayout;
import com.taltalia.qvfun.preview.R;

public class PreviewUnlockController extends BaseViewStubController {
    UnlockLayout unLock;
    // -9999 marks a value that has not been set yet
    private int unlockState = -9999;
    private UnlockLayout.OnItemClickListener unlockItemClickListener;
    private UnlockLayout.OnViewClickListener onViewClickListener;
    private Device device;
    private Boolean fullScreen;
    private Boolean hDirectUnlockMode;

    private int lockChannel = -9999;

    public PreviewUnlockController(ViewStub viewStub) {
        super(viewStub);
    }

    @Override
    public void onInflate(View view) {
        unLock = view.findViewById(R.id.ul_unlock);
    }

    @Override
    public View getClickView(int id) {
        // Only the unlock layout itself is exposed for click handling; other ids return null.
        if (id == R.id.ul_unlock) {
            return unLock;
        }
        return null;
    }

    @Override
    public void initData() {
        setUnlockItemClickListener(unlockItemClickListener);
        setUnlockState(unlockState);
        // Replays channel and device together; if either was never set, the call is skipped.
        setLockNum(lockChannel, device);
        setHDirectUnlockMode(hDirectUnlockMode);
        setOnViewClickListener(onViewClickListener);
        setScreenMode(fullScreen);
    }

    public void setUnlockItemClickListener(UnlockLayout.OnItemClickListener onItemClickListener) {
        if (onItemClickListener == null) return;
        this.unlockItemClickListener = onItemClickListener;
        if (unLock != null) {
            unLock.setItemClickListener(onItemClickListener);
        }
    }

    public void setOnViewClickListener(UnlockLayout.OnViewClickListener onViewClickListener) {
        if (onViewClickListener == null) return;
        this.onViewClickListener = onViewClickListener;
        if (unLock != null) {
            unLock.setOnViewClickListener(onViewClickListener);
        }
    }

    public void setLockNum(int channel, Device device) {
        // Both parts are required: a valid channel with a null device, or a device with channel
        // -9999, is dropped whole, and the previously cached pair stays.
        if (channel == -9999 || device == null) return;
        this.lockChannel = channel;
        this.device = device;
        if (unLock != null) {
            unLock.setLockNum(channel, device);
        }
    }

    public void setUnlockState(int unlockState) {
        if (unlockState == -9999) return;
        this.unlockState = unlockState;
        if (unLock != null) {
            unLock.showUnlockState(unlockState);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        // The base class handles the visibility change itself. Only GONE clears the keyboard, so
        // INVISIBLE or VISIBLE leave it as it was.
        super.setVisibility(visibility);
        if (unLock != null && visibility == View.GONE) {
            unLock.clearShowUnlockKeyboard();
        }
    }

    public void showUnlockKeyboard() {
        // Not cached: a call made before inflation has no effect, and initData does not repeat it.
        if (unLock != null) {
            unLock.showUnlockKeyboard();
        }
    }

    public void setScreenMode(Boolean fullScreen) {
        if (fullScreen == null) return;
        this.fullScreen = fullScreen;
        if (unLock != null) {
            unLock.setFullScreen(fullScreen);
        }
    }

    public void setHDirectUnlockMode(Boolean hDirectUnlockMode) {
        // Null means unset, so the mode can only be switched by passing true or false.
        if (hDirectUnlockMode == null) return;
        this.hDirectUnlockMode = hDirectUnlockMode;
        if (unLock != null) {
            unLock.setHDirectUnlock(hDirectUnlockMode);
        }
    }
}
