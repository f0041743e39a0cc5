package com.taltalia.eye.file.ui.contract;

import com.velvelix.mvpart.mvp.IModel;
import com.velvelix.mvpart.mvp.IPresenter;
import com.velvelix.mvpart.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

public interface PhotoPagerContract {
    interface Model extends IModel {
        /**
         * Emits true once the file is copied into the shared album.
         */
        Observable<Boolean> saveFileToLocal(String path);

        /**
         * Emits true once the file is gone from local storage.
         */
        Observable<Boolean> deleteFile(String path);
    }

    interface View extends IView {
        void showPhotoPagerView(List<android.view.View> photoViewList);

        void showDeleteSucceed();
    }

    interface Presenter extends IPresenter {
        void saveFileToLocal(String path);

        void deleteFile(String path);
    }
}
