/*
 * Binds a popup layout whose LinearLayout root holds a close icon, a RecyclerView of delay options
 * and a title TextView. bind looks up iv_close, rv_delay and tv_title in that order and builds the
 * instance only if all three are found. Otherwise it throws a NullPointerException naming the
 * first one absent. The binding only finds the RecyclerView; giving it an adapter and layout
 * manager is up to the caller.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.config.R;

public final class DcPlayPopupSelectDelayViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final RecyclerView rvDelay;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public static DcPlayPopupSelectDelayViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, so the caller places getRoot() in a window or
        // container itself.
        return inflate(inflater, null, false);
    }

    /** Inflates a new instance of the layout associated with this binding. */
    @NonNull
    public static DcPlayPopupSelectDelayViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach set to false gives the root layout params of the parent's
        // type; attachToParent true needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.dc_play_popup_select_delay_view, parent, false);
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

    private DcPlayPopupSelectDelayViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
                                              @NonNull RecyclerView rvDelay, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.rvDelay = rvDelay;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static DcPlayPopupSelectDelayViewBinding bind(@NonNull View rootView) {
        // Each lookup sets id first so the error below names the missing view.
        int id;
        // The labeled block gives a single failure path: a failed lookup breaks out with id still
        // set to the view it was searching for.
        missingId: {
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            // The generic findChildViewById returns the found view typed as RecyclerView; a view
            // of another type under this id fails at that cast.
            id = R.id.rv_delay;
            RecyclerView rvDelay = ViewBindings.findChildViewById(rootView, id);
            if (rvDelay == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast to LinearLayout here; a root of another type throws
            // ClassCastException.
            return new DcPlayPopupSelectDelayViewBinding((LinearLayout) rootView, ivClose, rvDelay,
                    tvTitle);
        }
        // Only reached after a break, so id always holds one of the three required ids.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
