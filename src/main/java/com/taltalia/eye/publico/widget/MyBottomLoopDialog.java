/*
 * Shows three wheels side by side at the bottom of the screen. The setters store items and
 * positions and push them to the wheels through showData once onCreate has built the views; values
 * set before showing are applied in onCreate. Cancel closes the dialog. OK closes it and then
 * reports each wheel's selected item to the listener.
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
import com.taltalia.core.databinding.PublicoDialogBottomLoopBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Three wheels at the bottom of the screen (for example days, hours and minutes). OK closes the
 * dialog and tells the listener the three picked positions; cancel only closes it.
 */
public class MyBottomLoopDialog extends Dialog {

    private PublicoDialogBottomLoopBinding binding;
    private List<String> items1 = new ArrayList<>();
    private List<String> items2 = new ArrayList<>();
    private List<String> items3 = new ArrayList<>();
    /**
     * All three default to 0, the first item of each wheel.
     */
    private int current1, current2, current3;
    private OnClickListener listener;

    public MyBottomLoopDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PublicoDialogBottomLoopBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.BottomDialog_Animation);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
        binding.lvMain1.setNotLoop();
        binding.lvMain2.setNotLoop();
        binding.lvMain3.setNotLoop();
        binding.tvCancel.setOnClickListener(v -> dismiss());
        binding.tvOk.setOnClickListener(v -> {
            // Dismisses before reading the wheels. The binding still refers to the wheel views, so
            // their selected items can be read after dismiss.
            dismiss();
            if (listener != null) {
                listener.onClick(binding.lvMain1.getSelectedItem(), binding.lvMain2.getSelectedItem(),
                        binding.lvMain3.getSelectedItem());
            }
        });
        showData();
    }

    /** The items of the three wheels. */
    public void setData(List<String> items1, List<String> items2, List<String> items3) {
        // All three lists are kept by reference, not copied.
        this.items1 = items1;
        this.items2 = items2;
        this.items3 = items3;
        showData();
    }

    /** The positions the three wheels show. */
    public void setCurrent(int current1, int current2, int current3) {
        this.current1 = current1;
        this.current2 = current2;
        this.current3 = current3;
        showData();
    }

    private void showData() {
        // Before onCreate the values are only stored; onCreate calls this again to show them.
        if (binding == null) return;
        // Every wheel gets its items before any position is set, so each position refers to the
        // new list.
        binding.lvMain1.setItems(items1);
        binding.lvMain2.setItems(items2);
        binding.lvMain3.setItems(items3);
        binding.lvMain1.setCurrentPosition(current1);
        binding.lvMain2.setCurrentPosition(current2);
        binding.lvMain3.setCurrentPosition(current3);
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    public interface OnClickListener {
        void onClick(int position1, int position2, int position3);
    }
}
