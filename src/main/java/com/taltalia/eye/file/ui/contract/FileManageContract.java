package com.taltalia.eye.file.ui.contract;

import com.velvelix.mvpart.mvp.IModel;
import com.velvelix.mvpart.mvp.IPresenter;
import com.velvelix.mvpart.mvp.IView;
import com.taltalia.eye.file.entity.MediaGridItem;
import com.taltalia.eye.publico.entity.Mode;

import io.reactivex.Observable;

import java.util.List;

public interface FileManageContract {
    interface Model extends IModel {
        /**
         * Local pictures and videos of the album folder, newest first. deviceType is a cid or
         * "All Devices", resourceType "All Types", "PIC" or "MOV", time "yyyyMMdd" or "All Days".
         */
        Observable<List<MediaGridItem>> queryFileList(String deviceType, String resourceType, String time);

        /**
         * Emits true only if every file was copied into the shared album.
         */
        Observable<Boolean> saveFilesToLocal(List<String> filePathList);

        /**
         * Emits true only if every file was deleted.
         */
        Observable<Boolean> deleteFiles(List<String> filePathList);
    }

    interface View extends IView {
        String getDeviceType();

        String getResourceType();

        String getTime();

        void showPhotoGridView(List<MediaGridItem> fileList);

        void showPhotoViewMode(Mode mode);

        void showSaveFileResultView(boolean isSucceed);

        void showTitleName(String title);
    }

    interface Presenter extends IPresenter {
        void requestFileList(String deviceType, String resourceType, String time);

        Mode getPhotoViewMode();

        void switchPhotoViewMode(Mode mode);

        void saveFilesToLocal(List<String> filePathList);

        void deleteFiles(List<String> filePathList);
    }
}
