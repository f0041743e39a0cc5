/*
 * Reads launch state for the start screen from SpUtil preferences.
 */
package com.taltalia.core.start;

import com.velvelix.mvpart.mvp.BaseModel;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.util.SpUtil;

public class StartModel extends BaseModel implements StartContract.Model {
    /**
     * 是否启动过
     */
    @Override
    public boolean isAppIsStarted() {
        return !SpUtil.getInstance().getSkipGuide();
    }

    @Override
    public boolean isPwdProtect() {
        // True only when password protection is enabled and AppVariate.isFirstStart is also set;
        // otherwise no prompt is due.
        return SpUtil.getInstance().getPasswordProtect() && AppVariate.isFirstStart;
    }
}
