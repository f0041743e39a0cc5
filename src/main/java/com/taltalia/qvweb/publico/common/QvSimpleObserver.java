package com.taltalia.qvweb.publico.common;

import com.taltalia.publico.utils.LogUtil;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

/**
 * An Observer whose callbacks do nothing but log errors, for subscribers that care about one or two
 * of them.
 */
public class QvSimpleObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(@NonNull Disposable d) {
    }

    @Override
    public void onNext(@NonNull T t) {
    }

    @Override
    public void onError(@NonNull Throwable e) {
        LogUtil.printStackTrace(e);
    }

    @Override
    public void onComplete() {
    }
}
