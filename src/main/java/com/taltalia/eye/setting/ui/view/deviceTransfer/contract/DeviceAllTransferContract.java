/*
 * Declares the model, view and presenter roles for the screen that lists device transfers in one
 * direction and can load the device list. The presenter is told the direction through setMode,
 * asks the model for transfer pages, and gives the view either a first page or a page to append.
 */
package com.taltalia.eye.setting.ui.view.deviceTransfer.contract;

import com.velvelix.mvpart.mvp.IModel;
import com.velvelix.mvpart.mvp.IPresenter;
import com.velvelix.mvpart.mvp.IView;
import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.qvweb.userauth.bean.json.response.TransferenceListBeanResp;

import io.reactivex.Observable;

import java.util.List;

public interface DeviceAllTransferContract {
    interface Model extends IModel {
        /**
         * The response comes back through caller rather than as a return value.
         */
        void getTransferList(int type,int startId,int count, LoadListener<TransferenceListBeanResp> caller);

        Observable<AppComResult<List<Device>>> queryDeviceList(boolean isRefresh);
    }

    interface View extends IView {

        /**
         * The presenter calls this for a request starting at index 0, and calls
         * showLoadMoreTransferList for any other index.
         */
        void showTransferList(List<TransferenceListBeanResp.ContentBean.TransferenceList> list);

        void showLoadMoreTransferList(List<TransferenceListBeanResp.ContentBean.TransferenceList> list);

        void stopMoreLoading();

        void showDeviceList();
    }

    interface Presenter extends IPresenter {

        void getTransferList(boolean isOnlyLocal);

        void getLoadMoreTransferList(boolean isRefresh,int startId);

        void queryDeviceList(boolean isRefresh, boolean isShowLoading);

        int getTransferIndex(List<TransferenceListBeanResp.ContentBean.TransferenceList> list);

        void setMode(boolean isTransferTo);
    }
}
