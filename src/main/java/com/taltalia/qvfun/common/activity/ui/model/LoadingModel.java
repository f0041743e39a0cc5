/*
 * Reads and writes the app-started flag by delegating each call to the SpUtil singleton, and keeps
 * no state of its own.
 */
package com.taltalia.qvfun.common.activity.ui.model;

import com.velvelix.mvpart.mvp.BaseModel;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.qvfun.common.activity.ui.contract.LoadingContract;

public class LoadingModel extends BaseModel implements LoadingContract.Model {
    @Override
    public boolean isAppIsStarted() {
        return SpUtil.getInstance().isAppIsStarted();
    }

    @Override
    public void setAppIsStarted(boolean isStarted) {
        SpUtil.getInstance().setAppIsStarted(isStarted);
    }
}
