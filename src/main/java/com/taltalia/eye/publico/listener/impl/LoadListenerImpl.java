/*
 * Shows a spinner dialog when a load starts and dismisses it on any completion, success,
 * half-load, little-data or failure callback; onLoading does nothing. The dialog is built once, in
 * a constructor, and only when a Context is given. Without one, every callback is a no-op.
 */
package com.taltalia.eye.publico.listener.impl;

import android.app.ProgressDialog;
import android.content.Context;

import com.taltalia.core.R;
import com.taltalia.eye.publico.listener.LoadListener;

public class LoadListenerImpl<S, F> implements LoadListener<S, F> {

    private ProgressDialog mProgressDialog;
    private Context context;

    /**
     * Leaves the dialog null, as does a null context in the other constructors, so show and
     * dismiss skip their work.
     */
    public LoadListenerImpl(){}

    public LoadListenerImpl(Context context){
        this.context = context;
        if (context != null) {
            initProgressDialog(null);
        }
    }
	
	public LoadListenerImpl(Context context, String msg){	
		this.context = context;
        if (context != null) {
            initProgressDialog(msg);
        }
    }

    @Override
    public void onStart() {
        show();
    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onComplete(Object result) {
        dismiss();
    }

    @Override
    public void onSuccess(S result) {
        dismiss();
    }

    @Override
    public void onHalfLoad(S result) {
        dismiss();
    }

    @Override
    public void onLittleData(S result) {
        dismiss();
    }

    @Deprecated
	@Override
	public void onFail() {
        dismiss();
	}

    @Override
    public void onFail(F error) {
        dismiss();
    }

    /**
     * Dismisses only a showing dialog. Any exception from dismiss is caught and printed, so a late
     * result callback can't crash its caller.
     */
    private void dismiss() {
        try {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initProgressDialog(String msg) {
        if (mProgressDialog == null && context != null) {
            mProgressDialog = new ProgressDialog(context, R.style.public_dialog_load);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setCancelable(true);
        }
    }

    /**
     * setContentView comes after show() because ProgressDialog builds its own layout when first
     * shown, which would replace a view set earlier.
     */
    private void show() {
        if (mProgressDialog != null && !mProgressDialog.isShowing()) {
            mProgressDialog.show();
            mProgressDialog.setContentView(R.layout.publico_load_dialog);
        }
    }
}
