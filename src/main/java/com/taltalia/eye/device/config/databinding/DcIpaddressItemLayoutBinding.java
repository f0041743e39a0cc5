/*
 * Binds a row layout with a LinearLayout root that holds an index TextView and an item TextView.
 * Both inflate overloads go through bind, which looks up tv_index and then tv_item and throws a
 * NullPointerException naming the first one that is absent. The root is held privately and exposed
 * through getRoot, and the two text views are public final fields set once in the private
 * constructor.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.config.R;

public final class DcIpaddressItemLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvIndex;

    @NonNull
    public final TextView tvItem;

    @NonNull
    public static DcIpaddressItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, so the caller must add getRoot() to a container
        // itself.
        return inflate(inflater, null, false);
    }

    /** Inflates a new instance of the layout associated with this binding. */
    @NonNull
    public static DcIpaddressItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout params here; attaching happens in the
        // addView step below, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.dc_ipaddress_item_layout, parent, false);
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

    private DcIpaddressItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView tvIndex, @NonNull TextView tvItem) {
        this.rootView = rootView;
        this.tvIndex = tvIndex;
        this.tvItem = tvItem;
    }

    @NonNull
    public static DcIpaddressItemLayoutBinding bind(@NonNull View rootView) {
        // Each lookup sets id first so the error below names the missing view.
        int id;
        // Lookups run in order, so when both views are missing the message names tv_index, because
        // it is checked first.
        missingId: {
            id = R.id.tv_index;
            TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
            if (tvIndex == null) {
                break missingId;
            }

            id = R.id.tv_item;
            TextView tvItem = ViewBindings.findChildViewById(rootView, id);
            if (tvItem == null) {
                break missingId;
            }

            // Casting the root to LinearLayout throws ClassCastException if the layout's root is
            // another type.
            return new DcIpaddressItemLayoutBinding((LinearLayout) rootView, tvIndex, tvItem);
        }
        // Only a break reaches this line, and id then holds the id of the lookup that returned
        // null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
