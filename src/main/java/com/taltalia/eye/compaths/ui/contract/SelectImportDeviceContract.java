/*
 * Contract for the screen that picks devices to import and imports them. The presenter receives
 * the list and toggles the selection of one row or of all rows. It reports back through the view's
 * list, select-all and bottom-button methods. Each chosen device is added through the model, and
 * the succeeded/failed counts go to jumpToShowImportResult.
 */
package com.taltalia.eye.compaths.ui.contract;

import com.velvelix.mvpart.mvp.IModel;
import com.velvelix.mvpart.mvp.IPresenter;
import com.velvelix.mvpart.mvp.IView;
import com.taltalia.eye.device.add.entity.ImportDeviceInfo;
import com.taltalia.publico.common.SimpleLoadListener;

import java.util.ArrayList;
import java.util.List;

public interface SelectImportDeviceContract {
    interface Model extends IModel {
        /**
         * Adds one device to the signed-in account; the listener gets 0 on success.
         */
        void importDevice(ImportDeviceInfo deviceInfo, SimpleLoadListener listener);
    }

    interface View extends IView {
        void backDevListView();

        /**
         * ableImport sets the state of the bottom import button.
         */
        void initBottomButton(boolean ableImport);

        void initImportDevAdapter(List<ImportDeviceInfo> dataList);

        /**
         * importResult is "succeeded:failed", the two counts of the import.
         */
        void jumpToShowImportResult(String importResult);

        void showAccountName(String accountName);

        void showAllSelectState(boolean allSelected);

        void showImportDevList(List<ImportDeviceInfo> importDevList);
    }

    interface Presenter extends IPresenter {
        void setImportDevList(ArrayList<ImportDeviceInfo> importDevList);

        /**
         * position is the row index that SelectImportDeviceAdapter passes to its click listener.
         */
        void switchSelectState(int position);

        void switchAllSelectState();

        /**
         * Devices are imported one at a time through Model.importDevice, and its result codes are
         * counted into the importResult string.
         */
        void importDevList();
    }
}
