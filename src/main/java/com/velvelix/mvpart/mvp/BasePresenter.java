package com.velvelix.mvpart.mvp;

import android.content.Context;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Holds the model and the view of one screen. The view is released in onDestroy, so callbacks
 * that arrive later must check isViewAttached before calling getV.
 */
public class BasePresenter<M extends IModel, V extends IView> implements IPresenter {
    protected final String TAG = getClass().getSimpleName();

    private M mModel;
    private V mView;

    protected final CompositeDisposable mDisposable = new CompositeDisposable();

    public BasePresenter(M model, V view) {
        this.mModel = model;
        this.mView = view;
    }

    public M getM() {
        return mModel;
    }

    public V getV() {
        return mView;
    }

    public boolean isViewAttached() {
        return mView != null;
    }

    /**
     * The view's activity, or null when the view is detached.
     */
    public Context getContext() {
        return mView == null ? null : mView.getActivity();
    }

    /** A string of the app's resources, through the view's activity. */
    public String getString(int resId) {
        Context context = getContext();
        return context == null ? null : context.getString(resId);
    }

    /**
     * Subscriptions of this screen; they are disposed in onDestroy.
     */
    public CompositeDisposable getDisposable() {
        return mDisposable;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onDestroy() {
        // The model stays reachable for late callbacks; only its resources are released.
        if (mModel != null) {
            mModel.onDestroy();
        }
        mDisposable.clear();
        mView = null;
    }
}
