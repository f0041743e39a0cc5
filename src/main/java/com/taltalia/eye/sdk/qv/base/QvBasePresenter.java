/*
 * A base presenter that adds listener wrappers to route SDK results back through the attached
 * view. Each wrapper drops the result when the view has been detached. Otherwise it hides the
 * loading indicator before sending success to the caller and failure to a message on the view.
 * Overloads that take a view call showLoading on it when the wrapper is built, and hiding happens
 * only when the result arrives.
 */
package com.taltalia.eye.sdk.qv.base;

import com.velvelix.mvpart.mvp.BasePresenter;
import com.velvelix.mvpart.mvp.IModel;
import com.velvelix.mvpart.mvp.IView;
import com.taltalia.core.R;
import com.taltalia.eye.sdk.qv.listener.QvLoadListener;
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvlib.util.QvNetUtil;

import io.reactivex.disposables.Disposable;

public abstract class QvBasePresenter<M extends IModel, V extends IView> extends BasePresenter<M, V> {

    public QvBasePresenter(M model, V view) {
        super(model, view);
    }

    /**
     * Null or already disposed handles are ignored, so this can be called more than once.
     */
    protected void cancelDisposable(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    protected <T> LoadListener<T> getLoadListener(LoadListener<T> listener) {
        return result -> {
            // Checked first, so a result arriving after detach neither hides loading nor reaches
            // the listener.
            if (!isViewAttached()) return;
            getV().hideLoading();
            listener.onResult(result);
        };
    }

    protected <T> LoadListener<T> getLoadListenerResult(LoadCallback<T> loadCallback) {
        return getLoadListenerResult(null, loadCallback);
    }

    /**
     * A non-null show gets showLoading at once, but hideLoading always goes to getV(), so show
     * should be the presenter's own view. loadCallback hears only successes; failures pass just
     * the code to showResult.
     */
    protected <T, R extends IView> LoadListener<T> getLoadListenerResult(R show, LoadCallback<T> loadCallback) {
        if (show != null) {
            show.showLoading();
        }
        return result -> {
            if (!isViewAttached()) return;
            getV().hideLoading();
            if (result.retSuccess()) {
                loadCallback.onSuccess(result.getResult());
            } else {
                getV().showResult(result.getCode());
            }
        };
    }

    protected void showInputEmpty() {
        if (isViewAttached()) {
            getV().showMessage(R.string.key_input_empty);
        }
    }

    /**
     * A null listener is allowed here; loading is still hidden.
     */
    protected SimpleLoadListener getSimpleLoadListener(SimpleLoadListener loadListener) {
        return ret -> {
            if (!isViewAttached()) return;
            getV().hideLoading();
            if (loadListener == null) {
                return;
            }
            loadListener.onResult(ret);
        };
    }

    /**
     * ret 0 calls onSuccess(null). Any other code is turned into text by QvSdkErrorUtil, shown on
     * the view, and then passed to onFail.
     */
    protected SimpleLoadListener getSimpleLoadListener(QvLoadListener<Object> loadListener) {
        return new SimpleLoadListener() {
            @Override
            public void onResult(int ret) {
                if (!isViewAttached()) return;
                getV().hideLoading();
                if (loadListener == null) {
                    return;
                }
                if (ret == 0) {
                    loadListener.onSuccess(null);
                } else {
                    String result = QvSdkErrorUtil.getSdkResult(ret);
                    getV().showMessage(result);
                    loadListener.onFail(ret);
                }
            }
        };
    }

    protected SimpleLoadListener getSuccessSimpleLoadListener(SimpleLoadListener loadListener) {
        return getSuccessSimpleLoadListener(null, loadListener);
    }

    /**
     * Unlike the overloads above, loadListener must be non-null here, and it hears only ret 0;
     * every failure is handled by the view alone.
     */
    protected <T extends IView> SimpleLoadListener getSuccessSimpleLoadListener(T show, SimpleLoadListener loadListener) {
        if (show != null) {
            show.showLoading();
        }
        return ret -> {
            if (!isViewAttached()) return;
            getV().hideLoading();
            if (ret == 0) {
                loadListener.onResult(ret);
            } else {
                // -10008 becomes the network error text only when no connection is present. With a
                // connection, or for any other code, showResult gets the raw code.
                if (ret == -10008 && !QvNetUtil.isNetworkConnected(getContext())) {
                    getV().showMessage(R.string.networkerro);
                } else {
                    getV().showResult(ret);
                }
            }
        };
    }

    /**
     * A success-only callback for getLoadListenerResult.
     */
    public interface LoadCallback<T> {
        void onSuccess(T result);
    }

}
