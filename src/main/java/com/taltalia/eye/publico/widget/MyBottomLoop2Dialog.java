/*
 * Shows one wheel of strings at the bottom of the screen. setData and setCurrent store their
 * values and push them to the wheel through showData, but only once onCreate has built the views.
 * onCreate then applies whatever was set before. OK passes the wheel's selected item to the
 * listener and leaves the dialog open for the listener to close; with no listener, OK just closes
 * it.
 */
package com.taltalia.eye.publico.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.taltalia.core.R;
import com.taltalia.core.databinding.PublicoDialogBottomLoop2Binding;

import java.util.ArrayList;
import java.util.List;

/**
 * One wheel at the bottom of the screen. OK tells the listener the picked position (the listener
 * closes the dialog); cancel closes it.
 */
public class MyBottomLoop2Dialog extends Dialog {

    private PublicoDialogBottomLoop2Binding binding;
    private List<String> items = new ArrayList<>();
    /**
     * Defaults to 0, the first item.
     */
    private int current;
    private OnClickListener listener;

    public MyBottomLoop2Dialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PublicoDialogBottomLoop2Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.BottomDialog_Animation);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
        binding.lvMain.setNotLoop();
        binding.tvCancel.setText(R.string.key_cancel);
        binding.tvOk.setText(R.string.key_confirm);
        binding.tvCancel.setOnClickListener(v -> dismiss());
        binding.tvOk.setOnClickListener(v -> {
            if (listener != null) {
                // The dialog stays open here, so the listener has to dismiss it.
                listener.onClick(binding.lvMain.getSelectedItem());
            } else {
                dismiss();
            }
        });
        showData();
    }

    public void setData(List<String> items) {
        // The list is kept by reference, not copied.
        this.items = items;
        showData();
    }

    /** The position the wheel shows. */
    public void setCurrent(int current) {
        this.current = current;
        showData();
    }

    private void showData() {
        // Before onCreate the values are only stored; onCreate calls this again to show them.
        if (binding == null) return;
        // Items are set before the position so the position refers to the new list.
        binding.lvMain.setItems(items);
        binding.lvMain.setCurrentPosition(current);
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    public interface OnClickListener {
        void onClick(int position);
    }
}
