/*
 * Declares the MVP roles for a notice check: the Presenter asks the Model for the app notice list
 * through a LoadListener callback, and the View only shows or hides a notice tip.
 */
package com.taltalia.eye.setting.ui.contract;

import com.velvelix.mvpart.mvp.IModel;
import com.velvelix.mvpart.mvp.IPresenter;
import com.velvelix.mvpart.mvp.IView;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.qvweb.openapitdk.bean.QvAppNoticeInfo;

import java.util.List;

public interface ConfigContract {
    interface Model extends IModel {
        void queryNoticeList(LoadListener<List<QvAppNoticeInfo>> listener);
    }

    interface View extends IView {
        void showNoticeTip(boolean show);
    }

    interface Presenter extends IPresenter {
        void queryNoticeList();
    }
}
