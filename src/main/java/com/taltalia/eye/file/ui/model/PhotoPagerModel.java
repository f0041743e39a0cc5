/*
 * Saves or deletes one file on the io scheduler and delivers one Boolean on the main thread, then
 * completes.
 */
package com.taltalia.eye.file.ui.model;

import com.velvelix.mvpart.mvp.BaseModel;
import com.taltalia.eye.file.ui.contract.PhotoPagerContract;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.QvMediaStoreUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class PhotoPagerModel extends BaseModel implements PhotoPagerContract.Model {

    @Override
    public Observable<Boolean> saveFileToLocal(String path) {
        return Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
            // Passes on whatever the media store helper returns for this single file.
            emitter.onNext(QvMediaStoreUtil.SaveFile(QvBaseApp.getInstance(), new File(path)));
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Boolean> deleteFile(String path) {
        return Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
            File file = new File(path);
            // true when the file is absent or its delete succeeds; false only when an existing
            // file cannot be deleted.
            emitter.onNext(!file.exists() || file.delete());
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
