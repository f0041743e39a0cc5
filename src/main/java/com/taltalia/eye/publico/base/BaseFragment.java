/*
 * Base for fragments that pair view binding with the MVP QvFragment. onCreateView inflates the
 * subclass binding, stores its root in the inherited rootView, injects router arguments and then
 * defers to the superclass. onDestroyView clears the binding, so code that can run after the view
 * is gone should call checkBindingFail first. The class repeats the activity helpers for SDK error
 * messages, toasts and TextView text, and adds a way to hide the soft keyboard.
 */
package com.taltalia.eye.publico.base;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.viewbinding.ViewBinding;

import com.velvelix.mvpart.base.QvFragment;
import com.velvelix.mvpart.mvp.IPresenter;
import com.velvelix.mvpart.mvp.IView;
import com.taltalia.common.helper.RouterCenter;
import com.taltalia.eye.publico.util.SystemUtil;
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvToastUtil;

public abstract class BaseFragment <T extends ViewBinding,P extends IPresenter> extends QvFragment<P> implements IView {
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    @Nullable
    protected T binding;

    protected abstract T getViewBinding(@NonNull LayoutInflater inflater, @NonNull ViewGroup container);

    @Override
    public int getLayoutId() {
        // Returns 0; the view comes from the binding built in onCreateView.
        return 0;
    }

    @Override
    public @Nullable View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding root is placed in rootView before the superclass call, and the fragment
        // shows the view that this call returns.
        binding = getViewBinding(inflater, container);
        rootView = binding.getRoot();
        RouterCenter.INSTANCE.inject(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding releases the old view hierarchy while the fragment itself may live
        // on.
        binding = null;
    }

    @Override
    public boolean useButterKnife() {
        return false;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SystemUtil.setForceDarkNotAllowed(view);
    }

    @Override
    public void showResult(int result) {
        showMessage(QvSdkErrorUtil.getSdkResult(result));
    }

    @Override
    public void showError(int code, String msg) {
        QvToastUtil.showS(msg + "\n" + QvSdkErrorUtil.getSdkResult(code));
    }

    public void toast(String content) {
        QvToastUtil.showS(content);
    }

    public void toast(@StringRes int resId) {
        QvToastUtil.showS(resId);
    }

    public String getText(Object view){
        if(view instanceof TextView){
            return ((TextView)view).getText().toString();
        } else {
            LogUtil.e("类型转换异常");
            return "";
        }
    }

    public boolean isEmpty(Object view){
        return isEmpty(getText(view));
    }

    public boolean isEmpty(String text){
        return TextUtils.isEmpty(text);
    }

    protected void hideSoftInput() {
        // Returns quietly when the fragment is not attached; otherwise it hides the keyboard using
        // the decor view's window token.
        if (getActivity() == null) return;
        InputMethodManager im = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (im != null) {
            im.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    public boolean checkBindingFail() {
        // True means the view has not been created yet or is already destroyed; the method only
        // logs, so callers must return early themselves.
        boolean fail = binding == null;
        if (fail) {
            LogUtil.i("check view binding fail");
        }
        return fail;
    }

    protected LayoutInflater getInflater() {
        Context context = getContext();
        // Yields null when the fragment has no context, so callers must handle a null inflater.
        return context == null ? null : (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
}
