package com.taltalia.eye.publico.tdialog.list;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.core.R;
import com.taltalia.eye.publico.tdialog.TDialog;
import com.taltalia.eye.publico.tdialog.base.TBaseAdapter;

/**
 * A dialog that shows a list: its layout holds a RecyclerView with the id recycler_view, filled
 * by the adapter; a click on an item goes to the adapter's item click listener with this dialog.
 */
public class TListDialog extends TDialog {

    private TBaseAdapter<?> adapter;
    private int orientation = LinearLayoutManager.VERTICAL;

    @Override
    protected void bindView(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        if (recyclerView == null || adapter == null) return;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), orientation, false));
        adapter.setTDialog(this);
        recyclerView.setAdapter(adapter);
    }

    public static class Builder {

        protected final TListDialog dialog = new TListDialog();

        public Builder(FragmentManager fragmentManager) {
            dialog.fragmentManager = fragmentManager;
        }

        /** The dialog's width as this share of the screen width. */
        public Builder setScreenWidthAspect(Context context, float widthAspect) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            dialog.dialogWidth = (int) (metrics.widthPixels * widthAspect);
            return this;
        }

        /** The dialog's height as this share of the screen height. */
        public Builder setScreenHeightAspect(Context context, float heightAspect) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            dialog.dialogHeight = (int) (metrics.heightPixels * heightAspect);
            return this;
        }

        public Builder setGravity(int gravity) {
            dialog.gravity = gravity;
            return this;
        }

        /** The dialog's layout (holding recycler_view) and the list's orientation. */
        public Builder setListLayoutRes(@LayoutRes int layoutRes, int orientation) {
            dialog.layoutRes = layoutRes;
            dialog.orientation = orientation;
            return this;
        }

        /** The adapter; the builder it returns takes an item click listener of the same items. */
        public <A> AdapterBuilder<A> setAdapter(TBaseAdapter<A> adapter) {
            dialog.adapter = adapter;
            return new AdapterBuilder<>(this, adapter);
        }

        public TListDialog create() {
            return dialog;
        }
    }

    /** The builder once the adapter is set, typed with the adapter's items. */
    public static class AdapterBuilder<A> extends Builder {

        private final TBaseAdapter<A> adapter;

        AdapterBuilder(Builder builder, TBaseAdapter<A> adapter) {
            super(builder.dialog.fragmentManager);
            copyFrom(builder.dialog);
            this.adapter = adapter;
        }

        private void copyFrom(TListDialog other) {
            dialog.layoutRes = other.layoutRes;
            dialog.orientation = other.orientation;
            dialog.dialogWidth = other.dialogWidth;
            dialog.dialogHeight = other.dialogHeight;
            dialog.gravity = other.gravity;
            dialog.adapter = other.adapter;
        }

        public AdapterBuilder<A> setOnAdapterItemClickListener(TBaseAdapter.OnAdapterItemClickListener<A> listener) {
            adapter.setOnAdapterItemClickListener(listener);
            return this;
        }
    }
}
