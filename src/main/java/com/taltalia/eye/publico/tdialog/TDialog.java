package com.taltalia.eye.publico.tdialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * A dialog fragment of one layout, with its width, height (pixels, 0 = wrap content) and gravity
 * on the screen. {@link #show()} shows it with the fragment manager it was built with.
 */
public class TDialog extends DialogFragment {

    private static final String TAG = "TDialog";

    protected FragmentManager fragmentManager;
    protected int layoutRes;
    protected int dialogWidth;
    protected int dialogHeight;
    protected int gravity = Gravity.CENTER;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        if (layoutRes == 0) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        View view = inflater.inflate(layoutRes, container, false);
        bindView(view);
        return view;
    }

    /** Sets up the views of the dialog's layout. */
    protected void bindView(View view) {
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null || dialog.getWindow() == null) return;
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = gravity;
        params.width = dialogWidth > 0 ? dialogWidth : WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = dialogHeight > 0 ? dialogHeight : WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    /** Shows the dialog with the fragment manager it was built with. */
    public TDialog show() {
        if (fragmentManager != null) {
            show(fragmentManager, TAG);
        }
        return this;
    }
}
