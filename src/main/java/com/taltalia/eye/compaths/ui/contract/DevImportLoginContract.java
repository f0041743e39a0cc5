/*
 * Contract for signing in to an HS account to import its devices. The presenter takes the user
 * name and password. The model signs in and returns the account's devices through a LoadListener.
 * The view opens the import list with the user name, whether import is allowed and the device
 * list.
 */
package com.taltalia.eye.compaths.ui.contract;

import com.velvelix.mvpart.mvp.IModel;
import com.velvelix.mvpart.mvp.IPresenter;
import com.velvelix.mvpart.mvp.IView;
import com.taltalia.eye.device.add.entity.ImportDeviceInfo;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.entity.QvDevice;

import java.util.ArrayList;
import java.util.List;

public interface DevImportLoginContract {
    interface Model extends IModel {
        /**
         * Signs in to the HS account and returns the devices it holds.
         */
        void queryHsDevList(String userName, String password, LoadListener<List<QvDevice>> listener);
    }

    interface View extends IView {
        /**
         * importDevList is an ArrayList, matching what
         * SelectImportDeviceContract.Presenter.setImportDevList accepts.
         */
        void jumpToImportDevList(String userName, boolean ableImport, ArrayList<ImportDeviceInfo> importDevList);
    }

    interface Presenter extends IPresenter {
        void loginAndQueryHsDevList(String userName, String password);
    }
}
