/*
 * Binds a list-row layout whose root is a LinearLayout holding a check icon, a text label and a
 * divider view, so callers get typed fields instead of repeated id lookups. Both inflate overloads
 * end in bind, which looks up the three children by id and builds the instance only when all are
 * found. Otherwise it throws a NullPointerException naming the first id that was not found. The
 * root stays private behind getRoot, while the children are public final fields fixed at
 * construction.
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

public final class DcGroupItemLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivCheck;

    @NonNull
    public final TextView tvItem;

    @NonNull
    public final View viewLine;

    @NonNull
    public static DcGroupItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no container to build layout params from, so the
        // root's own layout attributes are not turned into params here.
        return inflate(inflater, null, false);
    }

    /** Inflates a new instance of the layout associated with this binding. */
    @NonNull
    public static DcGroupItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach set to false lets the inflater build layout params of the
        // parent's type, and leaves the attach step to the explicit addView below; attachToParent
        // true therefore needs a non-null parent.
        View root = inflater.inflate(R.layout.dc_group_item_layout, parent, false);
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

    private DcGroupItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCheck, @NonNull TextView tvItem, @NonNull View viewLine) {
        this.rootView = rootView;
        this.ivCheck = ivCheck;
        this.tvItem = tvItem;
        this.viewLine = viewLine;
    }

    @NonNull
    public static DcGroupItemLayoutBinding bind(@NonNull View rootView) {
        // Each lookup sets id first so the error below names the missing view.
        int id;
        // The labeled block gives one failure exit: any failed lookup breaks out with id still
        // holding the id that was not found, and only full success returns from inside it.
        missingId: {
            id = R.id.iv_check;
            ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
            if (ivCheck == null) {
                break missingId;
            }

            id = R.id.tv_item;
            TextView tvItem = ViewBindings.findChildViewById(rootView, id);
            if (tvItem == null) {
                break missingId;
            }

            id = R.id.view_line;
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a LinearLayout; any other root type throws
            // ClassCastException here.
            return new DcGroupItemLayoutBinding((LinearLayout) rootView, ivCheck, tvItem, viewLine);
        }
        // Reached only through a break; getResourceName turns the numeric id into its full
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
