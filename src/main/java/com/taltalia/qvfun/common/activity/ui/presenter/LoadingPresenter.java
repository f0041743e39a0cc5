/*
 * Controls the loading screen until it may move on. start arms a ten-second timer, and proceeds at
 * once if a login has already been reported or has succeeded. onLoginStateChange proceeds only
 * when start has already run; an earlier event is left for start to act on. Proceeding runs the
 * version and log-report checks, marks the app as started in the model and tells the view loading
 * is complete. The timer lets the screen finish even if no login event arrives, and its
 * subscription is kept so onDestroy can dispose it.
 */
package com.taltalia.qvfun.common.activity.ui.presenter;

import com.velvelix.mvpart.mvp.BasePresenter;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.util.AppLogReportManager;
import com.taltalia.eye.publico.version.AppVersionManager;
import com.taltalia.qvfun.common.activity.ui.contract.LoadingContract;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class LoadingPresenter extends BasePresenter<LoadingContract.Model, LoadingContract.View>
        implements LoadingContract.Presenter {
    /**
     * Set by start; onLoginStateChange proceeds only when this is true.
     */
    private boolean isStart = false;
    /**
     * Becomes true on the first onLoginStateChange call; start reads it to decide whether to
     * proceed without waiting for the timer.
     */
    private boolean isLogin = false;
    /**
     * Held so onDestroy can cancel a pending timer; it stays null until the timer Observable
     * subscribes.
     */
    private Disposable timeoutDisposable;

    public LoadingPresenter(LoadingContract.Model model, LoadingContract.View view) {
        super(model, view);
    }

    /**
     * 是否已登录并登录成功
     */
    private boolean isLoginModeAndLoginSuccess() {
        // True only in login mode after a successful login; in no-login mode it is false, so start
        // waits for the timer or a login event.
        return !AppVariate.isNoLoginMode() && AppVariate.isLoginSuccess();
    }

    /**
     * 设置十秒超时
     */
    private void setTimeOut() {
        Observable.timer(10, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        timeoutDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Skip if the model or view is no longer available when the timer fires.
                        if (getM() == null || getV() == null) {
                            return;
                        }
                        startActivity();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void startActivity() {
        AppVersionManager.getInstance().getVersion();
        AppLogReportManager.getInstance().check();
        // The started flag lives in the model, so it is set here on the first pass, and any later
        // pass only reports completion.
        if (getM().isAppIsStarted()) {
            getV().showLoadingComplete();
        } else {
            getM().setAppIsStarted(true);
            if (isLogin || isLoginModeAndLoginSuccess()) {
                getV().showLoadingComplete();
            } else {
                getV().showLoadingComplete();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timeoutDisposable != null) {
            timeoutDisposable.dispose();
        }
    }

    @Override
    public void onLoginStateChange(boolean isLogin) {
        this.isLogin = true;
        if (isStart) {
            startActivity();
        }
    }

    @Override
    public void start() {
        isStart = true;
        setTimeOut();
        if (isLogin || isLoginModeAndLoginSuccess()) {
            startActivity();
        }
    }


}
