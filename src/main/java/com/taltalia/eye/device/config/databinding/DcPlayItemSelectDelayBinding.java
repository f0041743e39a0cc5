/*
 * Binds a selectable list row whose LinearLayout root holds an arrow image, a nested LinearLayout
 * with id ll_root and an item-name TextView. bind reuses the root as llMain and looks up iv_arrow,
 * ll_root and tv_item_name in that order, throwing a NullPointerException named after the first
 * missing one. So llMain is the view getRoot returns, while llRoot is a child found by id, not the
 * root. Both inflate overloads go through bind.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.config.R;

public final class DcPlayItemSelectDelayBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final LinearLayout llMain;

    @NonNull
    public final LinearLayout llRoot;

    @NonNull
    public final TextView tvItemName;

    @NonNull
    public static DcPlayItemSelectDelayBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach; adding the row to a container is left to the
        // caller.
        return inflate(inflater, null, false);
    }

    /** Inflates a new instance of the layout associated with this binding. */
    @NonNull
    public static DcPlayItemSelectDelayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; attachToParent true needs a non-null parent for
        // addView.
        View root = inflater.inflate(R.layout.dc_play_item_select_delay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    private DcPlayItemSelectDelayBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivArrow,
                                         @NonNull LinearLayout llMain, @NonNull LinearLayout llRoot,
                                         @NonNull TextView tvItemName) {
        this.rootView = rootView;
        this.ivArrow = ivArrow;
        this.llMain = llMain;
        this.llRoot = llRoot;
        this.tvItemName = tvItemName;
    }

    @NonNull
    public static DcPlayItemSelectDelayBinding bind(@NonNull View rootView) {
        // Each lookup sets id first so the error below names the missing view.
        int id;
        // Each failed lookup breaks out with id naming the view that was not found; only full
        // success returns from inside.
        missingId: {
            id = R.id.iv_arrow;
            ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            // llMain is the root cast to LinearLayout, not a lookup, so it cannot trigger the
            // missing-view error; a root of another type throws ClassCastException instead.
            LinearLayout llMain = (LinearLayout) rootView;

            // Despite its name, llRoot is a descendant looked up by the ll_root id, so it is a
            // different view from llMain and getRoot().
            id = R.id.ll_root;
            LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
            if (llRoot == null) {
                break missingId;
            }

            // Looked up last, so the name text view is reported only when the arrow and ll_root
            // views were both found.
            id = R.id.tv_item_name;
            TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
            if (tvItemName == null) {
                break missingId;
            }

            return new DcPlayItemSelectDelayBinding((LinearLayout) rootView, ivArrow, llMain, llRoot,
                    tvItemName);
        }
        // Reached only by a break; the resource name identifies which required view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
