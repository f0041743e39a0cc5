/*
 * Binds the retry layout, a ConstraintLayout root holding a Button, an ImageView and a TextView.
 * DeviceActivityVideoPlanVBinding calls bind on its cl_network_unavailable view. Other callers can
 * use inflate, which creates the root detached and passes it to bind. bind finds bt_retry1,
 * iv_network_unavailable and tv_fail_tip, in that order, and throws a NullPointerException naming
 * the first one that is absent.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.config.R;

public final class DeviceRetryViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btRetry1;

    /**
     * Same object as rootView. When bound from DeviceActivityVideoPlanVBinding, it is the view
     * that binding found under cl_network_unavailable.
     */
    @NonNull
    public final ConstraintLayout clNetworkUnavailable;

    @NonNull
    public final ImageView ivNetworkUnavailable;

    @NonNull
    public final TextView tvFailTip;

    private DeviceRetryViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button btRetry1,
            @NonNull ConstraintLayout clNetworkUnavailable,
            @NonNull ImageView ivNetworkUnavailable,
            @NonNull TextView tvFailTip) {
        this.rootView = rootView;
        this.btRetry1 = btRetry1;
        this.clNetworkUnavailable = clNetworkUnavailable;
        this.ivNetworkUnavailable = ivNetworkUnavailable;
        this.tvFailTip = tvFailTip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DeviceRetryViewBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root's layout_ attributes are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeviceRetryViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Detached so bind gets the retry root; attaching through the inflater would return the
        // parent instead.
        View root = inflater.inflate(R.layout.device_retry_view, parent, false);
        // Requires a non-null parent when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DeviceRetryViewBinding bind(@NonNull View rootView) {
        // Any missing view breaks out of the block so its resource ID can be reported.
        int id;
        missingId: {
            id = R.id.bt_retry1;
            Button btRetry1 = ViewBindings.findChildViewById(rootView, id);
            if (btRetry1 == null) {
                break missingId;
            }

            // The root is cast rather than looked up, because findChildViewById searches only
            // below the root. The cast sits between lookups: a root that is not a ConstraintLayout
            // passes the bt_retry1 check and then fails here with ClassCastException, before the
            // image and text lookups run.
            ConstraintLayout clNetworkUnavailable = (ConstraintLayout) rootView;

            id = R.id.iv_network_unavailable;
            ImageView ivNetworkUnavailable = ViewBindings.findChildViewById(rootView, id);
            if (ivNetworkUnavailable == null) {
                break missingId;
            }

            id = R.id.tv_fail_tip;
            TextView tvFailTip = ViewBindings.findChildViewById(rootView, id);
            if (tvFailTip == null) {
                break missingId;
            }

            // rootView fills both the root and the clNetworkUnavailable parameters.
            return new DeviceRetryViewBinding((ConstraintLayout) rootView, btRetry1,
                    clNetworkUnavailable, ivNetworkUnavailable, tvFailTip);
        }
        // When called from DeviceActivityVideoPlanVBinding, this message names the inner ID, such
        // as tv_fail_tip, not the include's ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
