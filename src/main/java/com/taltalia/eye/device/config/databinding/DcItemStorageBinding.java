/*
 * Binds a storage row whose FrameLayout root wraps one MyOptionView. bind reuses the root as
 * clBackground and finds only ov_item by id, so clBackground and getRoot() are the same object. If
 * ov_item is absent, bind throws a NullPointerException naming it. Both inflate overloads inflate
 * the layout and pass the result to bind.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.config.R;
import com.taltalia.eye.publico.widget.item.MyOptionView;

public final class DcItemStorageBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout clBackground;

    @NonNull
    public final MyOptionView ovItem;

    @NonNull
    public static DcItemStorageBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the caller attaches getRoot() where needed.
        return inflate(inflater, null, false);
    }

    /** Inflates a new instance of the layout associated with this binding. */
    @NonNull
    public static DcItemStorageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true needs a non-null parent, because the attach step is the explicit
        // addView below.
        View root = inflater.inflate(R.layout.dc_item_storage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    private DcItemStorageBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout clBackground, @NonNull MyOptionView ovItem) {
        this.rootView = rootView;
        this.clBackground = clBackground;
        this.ovItem = ovItem;
    }

    @NonNull
    public static DcItemStorageBinding bind(@NonNull View rootView) {
        // Each lookup sets id first so the error below names the missing view.
        int id;
        missingId: {
            // The first statement in the block is a cast, not a lookup, so id is still unset here;
            // the cast throws ClassCastException if the root is not a FrameLayout, before any
            // lookup runs.
            FrameLayout clBackground = (FrameLayout) rootView;

            // ov_item is the only lookup, so it is the only id this method can report as missing.
            id = R.id.ov_item;
            MyOptionView ovItem = ViewBindings.findChildViewById(rootView, id);
            if (ovItem == null) {
                break missingId;
            }

            return new DcItemStorageBinding((FrameLayout) rootView, clBackground, ovItem);
        }
        // Only a break reaches this line, so id is always the ov_item id here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
