/*
 * An RxJava Observer that ties one subscription to a presenter's view. It registers the Disposable
 * with the presenter's CompositeDisposable, shows and hides a loading indicator, and turns results
 * and errors into messages on the view. When network checking is on and no network is available,
 * onSubscribe calls onNetworkUnavailable, disposes, and sends a "-28" exception through onError.
 * onNext and onError delegate to the public onCustomNext and onCustomError, which subclasses can
 * override. Every view call is guarded by a non-null presenter with an attached view.
 */
package com.taltalia.eye.publico.base;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.velvelix.mvpart.mvp.BasePresenter;
import com.taltalia.core.R;
import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.util.NetworkUtils;
import com.taltalia.eye.publico.util.Utils;
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.LogUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeoutException;

@SuppressWarnings("all")
public class CustomObserver<T> implements Observer<T> {
    /**
     * An empty value means "fall back to the server or error text"; failMsg is also overwritten by
     * onCustomError.
     */
    private String successMsg = null;
    private String failMsg = null;
    /**
     * When true, onSubscribe stops the stream before it starts if no network is available.
     */
    private boolean bCheckNet;
    /**
     * Gates both showLoading and hideLoading, so the two calls always pair up.
     */
    private boolean bNeedShowLoading;
    private BasePresenter mPresenter;
    /**
     * The presenter's pool, or null without a presenter; in that case the Disposable is not
     * tracked anywhere.
     */
    private CompositeDisposable mDisposables;

    public CustomObserver() {
        this(null);
    }

    public CustomObserver(BasePresenter presenter) {
        this(presenter, true);
    }

    public CustomObserver(BasePresenter presenter, boolean bNeedShowLoading) {
        this(presenter, true, bNeedShowLoading);
    }

    public CustomObserver(BasePresenter presenter, boolean bCheckNet, boolean bNeedShowLoading) {
        this(presenter, bCheckNet, bNeedShowLoading, "");
    }

    public CustomObserver(BasePresenter presenter, String successMsg) {
        this(presenter, true, true, successMsg);
    }

    public CustomObserver(BasePresenter presenter, boolean bCheckNet, boolean bNeedShowLoading, String successMsg) {
        this(presenter, bCheckNet, bNeedShowLoading, successMsg, "");
    }

    /**
     * Every shorter constructor ends here. Unspecified flags default to true and unspecified
     * messages to "".
     */
    public CustomObserver(BasePresenter presenter, boolean bCheckNet, boolean bNeedShowLoading, String successMsg, String failMsg) {
        this.mPresenter = presenter;
        initDisposables(presenter);
        this.bCheckNet = bCheckNet;
        this.bNeedShowLoading = bNeedShowLoading;
        this.successMsg = successMsg;
        this.failMsg = failMsg;
    }


    //初始化等待缓冲池
    private void initDisposables(BasePresenter presenter) {
        if (presenter != null) mDisposables = presenter.getDisposable();
    }

    private void hideLoading() {
        // isViewAttached is checked before getV so nothing is pushed to a detached view.
        if (bNeedShowLoading && mPresenter != null && mPresenter.isViewAttached()) {
            mPresenter.getV().hideLoading();
        }
    }

    private void showLoading() {
        if (bNeedShowLoading && mPresenter != null && mPresenter.isViewAttached()) {
            mPresenter.getV().showLoading();
        }
    }

    @Override
    public void onComplete() {
        LogUtil.i("CustomObserver: onComplete");
        hideLoading();
    }

    @Override
    public void onError(Throwable e) {
        LogUtil.d("CustomObserver: onError");
        e.printStackTrace();
        onCustomError(e);
    }

    /**
     * Resolves failMsg in steps. A TimeoutException with no message gets the connect-timeout
     * string. A numeric message is treated as an SDK code (e.g. "-28" -> getSdkResult(-28)). A
     * non-numeric message fails parseInt, is logged, and leaves failMsg as it was. Any result that
     * is still empty falls back to the raw message.
     */
    public void onCustomError(Throwable e) {
        if (mPresenter != null && mPresenter.isViewAttached()) {
            if (bNeedShowLoading) mPresenter.getV().hideLoading();

            // The timeout string is used only when the message is null; a timeout that carries a
            // message goes through the numeric branch instead.
            if (e.getMessage() == null && e instanceof TimeoutException) {
                failMsg = QvBaseApp.getInstance().getString(R.string.key_connect_timeout);
            } else if (e.getMessage() != null) {
                try {
                    failMsg = QvSdkErrorUtil.getSdkResult(Integer.parseInt(e.getMessage()));
                } catch (Exception exc) {
                    LogUtil.e(exc.getMessage());
                }
            }
            failMsg = TextUtils.isEmpty(failMsg) ? e.getMessage() : failMsg;
            // If both failMsg and the exception message are empty, nothing is shown.
            if (!TextUtils.isEmpty(failMsg)) mPresenter.getV().showMessage(failMsg);
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        LogUtil.d("CustomObserver: onSubscribe");
        // The check runs before the Disposable is registered or loading is shown, so a rejected
        // stream leaves the presenter pool untouched.
        if (bCheckNet && !NetworkUtils.isNetworkAvailable(QvBaseApp.getInstance())) {
            onNetworkUnavailable();
            d.dispose();
            // This goes through onError so the -28 code is mapped by getSdkResult like any other
            // SDK error. Loading was never shown, so the hideLoading there has no visible effect.
            onError(new Exception(Integer.toString(-28)));
            return;
        }
        if (mDisposables != null) mDisposables.add(d);
        // Shown only after registration succeeded. It is hidden by onComplete or onCustomError.
        showLoading();
    }

    @Override
    public void onNext(T t) {
        LogUtil.i("CustomObserver: onNext");
        onCustomNext(t);
    }

    //无网络可用
    public void onNetworkUnavailable() {
    }

    /**
     * AppComResult replaces its retMsg with the configured message: successMsg when bRetSuccess()
     * is true, failMsg otherwise. For example, a failed result with failMsg "" shows its own
     * retMsg.
     */
    public void onCustomNext(@NonNull T t) {
        if (mPresenter != null && mPresenter.isViewAttached()) {
            if (t instanceof AppComResult) {
                AppComResult result = (AppComResult) t;
                String message = result.getRetMsg();
                if (result.bRetSuccess()) {
                    message = !TextUtils.isEmpty(successMsg) ? successMsg : message;
                } else {
                    message = !TextUtils.isEmpty(failMsg) ? failMsg : message;
                }

                if (!TextUtils.isEmpty(message)) mPresenter.getV().showMessage(message);
                // Returns early so the generic successMsg at the end is not shown a second time.
                return;
            }

            // A numeric String is treated as an SDK result code. Unlike the other branches, the
            // mapped text is shown without an emptiness check.
            if (t instanceof String && Utils.isNumer((String) t)) {
                String res = QvSdkErrorUtil.getSdkResult(Integer.parseInt((String) t));
                mPresenter.getV().showMessage(res);
                return;
            }

            // For any other value, only a non-empty successMsg produces a message.
            if (!TextUtils.isEmpty(successMsg)) mPresenter.getV().showMessage(successMsg);
        }
    }
}
