/*
 * Shows a single-choice list at the bottom of the screen. setData and setTitleInfo may be called
 * before or after the dialog is shown. The adapter reads the items and selectedIndex fields on
 * every row draw, and showTitle waits until onCreate has created the binding. A row click records
 * the selection, refreshes the list, dismisses the dialog, and then passes the position to the
 * listener.
 */
package com.taltalia.eye.publico.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;

import androidx.annotation.NonNull;

import com.taltalia.core.R;
import com.taltalia.core.databinding.PublicoDialogBottomItemBinding;
import com.taltalia.core.databinding.PublicoDialogBottomOptionBinding;

/**
 * A single choice at the bottom of the screen: a title, the choices with the selected one
 * checked, and a cancel line. Picking a choice closes the dialog and tells the listener its index.
 */
public class MyBottomDialog extends Dialog {

    private PublicoDialogBottomOptionBinding binding;
    private String title;
    /**
     * Starts as an empty array, not null, so getCount works before setData is called.
     */
    private String[] items = new String[0];
    /**
     * -1 matches no row, so no check mark shows until an index is set.
     */
    private int selectedIndex = -1;
    private OnSelectListener listener;

    public MyBottomDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PublicoDialogBottomOptionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // With a transparent window background, only the inflated layout draws around the
            // content.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setWindowAnimations(R.style.BottomDialog_Animation);
            WindowManager.LayoutParams params = window.getAttributes();
            // Stretches the dialog to the full screen width instead of the default dialog width.
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
        binding.tvAdddev.setText(R.string.key_cancel);
        binding.tvAdddev.setOnClickListener(v -> dismiss());
        // The adapter is a field initializer, so it already exists here and may already hold data
        // from setData.
        binding.lvAdddev.setAdapter(adapter);
        binding.lvAdddev.setOnItemClickListener((parent, view, position, id) -> {
            selectedIndex = position;
            adapter.notifyDataSetChanged();
            dismiss();
            // The listener is called after dismiss, with the clicked position.
            if (listener != null) listener.onSelect(position);
        });
        showTitle();
    }

    /** The title line; none when empty. */
    public void setTitleInfo(String title) {
        this.title = title;
        showTitle();
    }

    private void showTitle() {
        // Before onCreate there are no views. The title is kept and applied when onCreate calls
        // this method.
        if (binding == null) return;
        binding.tvDialogTitle.setText(title);
        binding.tvDialogTitle.setVisibility(title == null || title.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** The choices, and the index of the selected one (-1 for none). */
    public void setData(String[] items, int selectedIndex) {
        // A null array becomes an empty one so the adapter's count and row lookups stay valid.
        this.items = items == null ? new String[0] : items;
        this.selectedIndex = selectedIndex;
        adapter.notifyDataSetChanged();
    }

    public void setListener(OnSelectListener listener) {
        this.listener = listener;
    }

    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return items.length;
        }

        @Override
        public Object getItem(int position) {
            return items[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Binds a recycled row when one is offered; otherwise inflates a new row.
            PublicoDialogBottomItemBinding item = convertView == null
                    ? PublicoDialogBottomItemBinding.inflate(getLayoutInflater(), parent, false)
                    : PublicoDialogBottomItemBinding.bind(convertView);
            item.tvLeft.setText(items[position]);
            item.ivLeft.setVisibility(View.GONE);
            item.ivRight.setImageResource(R.drawable.check_sign);
            // Uses INVISIBLE rather than GONE so every row keeps the check mark's space and the
            // text lines up.
            item.ivRight.setVisibility(position == selectedIndex ? View.VISIBLE : View.INVISIBLE);
            // Hides the divider only on the last row.
            item.view.setVisibility(position == items.length - 1 ? View.GONE : View.VISIBLE);
            return item.getRoot();
        }
    };

    public interface OnSelectListener {
        void onSelect(int index);
    }
}
