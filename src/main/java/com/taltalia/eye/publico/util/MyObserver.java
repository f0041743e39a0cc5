package com.taltalia.eye.publico.util;

import android.text.TextUtils;

import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.LogUtil;
import com.velvelix.mvpart.mvp.BasePresenter;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * An observer of a presenter's chain: its subscription goes into the given pool, the loading view
 * is shown while it runs, and a failure is shown to the view (failMsg when set, else the SDK code's
 * text or the error's message). Subclasses get onMyNext, onMyError and onMyComplete.
 */
@SuppressWarnings("all")
public class MyObserver<T> implements Observer<T> {

    private final CompositeDisposable mDisposables;
    private final BasePresenter mPresenter;
    private final boolean bCheckNet;
    private final boolean bNeedShowLoading;
    private final String failMsg;

    public MyObserver(CompositeDisposable disposables) {
        this(disposables, null);
    }

    public MyObserver(CompositeDisposable disposables, BasePresenter presenter) {
        this(disposables, presenter, true, false, "");
    }

    public MyObserver(CompositeDisposable disposables, BasePresenter presenter, boolean bCheckNet,
                      boolean bNeedShowLoading, String failMsg) {
        this.mDisposables = disposables;
        this.mPresenter = presenter;
        this.bCheckNet = bCheckNet;
        this.bNeedShowLoading = bNeedShowLoading;
        this.failMsg = failMsg;
    }

    private boolean isViewAttached() {
        return mPresenter != null && mPresenter.isViewAttached();
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Without a network the subscription is dropped and the chain fails with the SDK code -28.
        if (bCheckNet && QvBaseApp.getInstance() != null
                && !NetworkUtils.isNetworkAvailable(QvBaseApp.getInstance())) {
            onNetworkUnavailable();
            d.dispose();
            onError(new EmitterUtils.ExtError(-28));
            return;
        }
        if (mDisposables != null) mDisposables.add(d);
        if (bNeedShowLoading && isViewAttached()) mPresenter.getV().showLoading();
    }

    @Override
    public void onNext(T t) {
        onMyNext(t);
    }

    @Override
    public void onError(Throwable e) {
        LogUtil.e("MyObserver onError: " + e);
        if (bNeedShowLoading && isViewAttached()) mPresenter.getV().hideLoading();
        if (e instanceof EmitterUtils.ExtError) {
            onMyError((EmitterUtils.ExtError) e);
        } else {
            onMyError(e);
        }
    }

    @Override
    public void onComplete() {
        if (bNeedShowLoading && isViewAttached()) mPresenter.getV().hideLoading();
        onMyComplete();
    }

    public void onMyNext(T t) {
    }

    /** A failure that carries an SDK code: failMsg when set, else the code's text. */
    public void onMyError(EmitterUtils.ExtError error) {
        if (!isViewAttached()) return;
        if (!TextUtils.isEmpty(failMsg)) {
            mPresenter.getV().showMessage(failMsg);
        } else {
            mPresenter.getV().showResult(error.getCode());
        }
    }

    /** Any other failure: failMsg when set, else the error's message. */
    public void onMyError(Throwable e) {
        if (!isViewAttached()) return;
        String msg = !TextUtils.isEmpty(failMsg) ? failMsg : e.getMessage();
        if (!TextUtils.isEmpty(msg)) mPresenter.getV().showMessage(msg);
    }

    public void onMyComplete() {
    }

    /** Called when the chain fails at once for want of a network. */
    public void onNetworkUnavailable() {
    }
}
