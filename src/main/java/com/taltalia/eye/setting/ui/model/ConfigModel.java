/*
 * Fetches the app notice list by handing the caller's listener straight to the QvOpenApiTdkSDK
 * singleton, so results arrive only through that listener, with no threading or filtering here.
 */
package com.taltalia.eye.setting.ui.model;

import com.velvelix.mvpart.mvp.BaseModel;
import com.taltalia.eye.setting.ui.contract.ConfigContract;
import com.taltalia.openapi.QvOpenApiTdkSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.qvweb.openapitdk.bean.QvAppNoticeInfo;

import java.util.List;

public class ConfigModel extends BaseModel implements ConfigContract.Model {

    @Override
    public void queryNoticeList(LoadListener<List<QvAppNoticeInfo>> listener) {
        QvOpenApiTdkSDK.INSTANCE.getAppNoticeList(listener);
    }
}
