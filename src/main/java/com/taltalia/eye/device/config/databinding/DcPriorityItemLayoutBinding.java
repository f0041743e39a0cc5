/*
 * Holds direct references to the four child views of the dc_priority_item_layout layout, whose
 * root is a LinearLayout. Callers get an instance from inflate, which builds the layout and then
 * calls bind, or from bind on a view that is already inflated. bind looks each id up in a fixed
 * order and fails on the first one it cannot find.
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

public final class DcPriorityItemLayoutBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivMenu;

    @NonNull
    public final TextView tvIndex;

    @NonNull
    public final TextView tvItem;

    @NonNull
    public final View viewLine;

    @NonNull
    public static DcPriorityItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the returned root has no layout parent
        // until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DcPriorityItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate returning the inflated LinearLayout itself rather than the
        // parent, and bind needs that view as its root; attaching is done by hand below.
        View root = inflater.inflate(R.layout.dc_priority_item_layout, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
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

    private DcPriorityItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMenu,
                                        @NonNull TextView tvIndex, @NonNull TextView tvItem,
                                        @NonNull View viewLine) {
        this.rootView = rootView;
        this.ivMenu = ivMenu;
        this.tvIndex = tvIndex;
        this.tvItem = tvItem;
        this.viewLine = viewLine;
    }

    @NonNull
    public static DcPriorityItemLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching, so after a break id holds exactly the id
        // that was not found, and the message below names it.
        missingId: {
            id = R.id.iv_menu;
            ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
            if (ivMenu == null) {
                break missingId;
            }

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

            id = R.id.view_line;
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout.
            return new DcPriorityItemLayoutBinding((LinearLayout) rootView, ivMenu, tvIndex,
                    tvItem, viewLine);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
