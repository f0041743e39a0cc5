/*
 * Binds a channel-selection row whose LinearLayout root holds a right-arrow image, a device-type
 * image and a device-name TextView. bind looks up the three children by id in the order
 * device_iv_right_arrow, iv_dev_type, tv_item_device, and reuses the root as llMain. The first
 * lookup that fails ends in a NullPointerException naming that id. Both inflate overloads inflate
 * the layout and pass the result to bind, and the private constructor sets every field once.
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

public final class DcItemNvrSelectChannelNewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView deviceIvRightArrow;

    @NonNull
    public final ImageView ivDevType;

    @NonNull
    public final LinearLayout llMain;

    @NonNull
    public final TextView tvItemDevice;

    @NonNull
    public static DcItemNvrSelectChannelNewBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the inflated root unattached; the caller must add getRoot() to a container.
        return inflate(inflater, null, false);
    }

    /** Inflates a new instance of the layout associated with this binding. */
    @NonNull
    public static DcItemNvrSelectChannelNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params during inflation; attaching is done by addView,
        // so attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.dc_item_nvr_select_channel_new, parent, false);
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

    private DcItemNvrSelectChannelNewBinding(@NonNull LinearLayout rootView, @NonNull ImageView deviceIvRightArrow, @NonNull ImageView ivDevType, @NonNull LinearLayout llMain, @NonNull TextView tvItemDevice) {
        this.rootView = rootView;
        this.deviceIvRightArrow = deviceIvRightArrow;
        this.ivDevType = ivDevType;
        this.llMain = llMain;
        this.tvItemDevice = tvItemDevice;
    }

    @NonNull
    public static DcItemNvrSelectChannelNewBinding bind(@NonNull View rootView) {
        // Each lookup sets id first so the error below names the missing view.
        int id;
        // Any failed lookup breaks out of this block with id holding the id not found; success
        // returns from inside.
        missingId: {
            id = R.id.device_iv_right_arrow;
            ImageView deviceIvRightArrow = ViewBindings.findChildViewById(rootView, id);
            if (deviceIvRightArrow == null) {
                break missingId;
            }

            id = R.id.iv_dev_type;
            ImageView ivDevType = ViewBindings.findChildViewById(rootView, id);
            if (ivDevType == null) {
                break missingId;
            }

            // llMain is not a separate child: it is the root cast to LinearLayout, so it is the
            // same object getRoot returns, and the cast throws ClassCastException for another root
            // type.
            LinearLayout llMain = (LinearLayout) rootView;

            // Checked last, so if both image views are present and only this text view is missing,
            // the message names tv_item_device.
            id = R.id.tv_item_device;
            TextView tvItemDevice = ViewBindings.findChildViewById(rootView, id);
            if (tvItemDevice == null) {
                break missingId;
            }

            return new DcItemNvrSelectChannelNewBinding((LinearLayout) rootView, deviceIvRightArrow,
                    ivDevType, llMain, tvItemDevice);
        }
        // Reached only through a break; getResourceName gives the full resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
