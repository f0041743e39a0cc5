/*
 * Decides whether the settings screen shows a notice tip by comparing the notice list fetched by
 * the model with the notice ids that SpUtil stores as read.
 */
package com.taltalia.eye.setting.ui.presente;

import com.velvelix.mvpart.mvp.BasePresenter;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.eye.setting.ui.contract.ConfigContract;
import com.taltalia.qvweb.openapitdk.bean.QvAppNoticeInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ConfigPresenter extends BasePresenter<ConfigContract.Model, ConfigContract.View> implements ConfigContract.Presenter {
    public ConfigPresenter(ConfigContract.Model model, ConfigContract.View view) {
        super(model, view);
    }

    @Override
    public void queryNoticeList() {
        // The result arrives in a callback, so the view may already be detached by then, and the
        // guard returns before any view call. A failed, null or empty result hides the tip.
        getM().queryNoticeList(result -> {
            if (!isViewAttached()) return;
            if (result.retSuccess()&& result.getResult() != null && !result.getResult().isEmpty()) {
                getV().showNoticeTip(checkNoticeState(result.getResult()));
            } else {
                getV().showNoticeTip(false);
            }
        });
    }

    /**
     * Returns false only when the client id of every notice appears in the stored comma-separated
     * read list, and true otherwise. Example: stored "a,b" with notices a and b gives 2 matches
     * for 2 notices, so false. Notices a and c give 1 match for 2, so true.
     */
    private boolean checkNoticeState(List<QvAppNoticeInfo> result) {
        List<String> spNoticeList = Arrays.asList(SpUtil.getInstance().getAppNoticeReadList().split(","));
        List<String> localNoticeList = new ArrayList<>();
        if (!spNoticeList.isEmpty()) {
            for (int i = 0; i < result.size(); i++) {
                QvAppNoticeInfo information = result.get(i);
                for (int j = 0; j < spNoticeList.size(); j++) {
                    String id = spNoticeList.get(j);
                    if (information.getClientNoticeId().equals(id)) {
                        localNoticeList.add(information.getClientNoticeId());
                        break;
                    }
                }
            }
            if (localNoticeList.size() == result.size())
                return false;
        }
        return true;
    }

}
