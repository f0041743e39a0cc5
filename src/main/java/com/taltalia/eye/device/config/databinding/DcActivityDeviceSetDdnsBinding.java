/*
 * Binds a settings-style screen layout to fifteen typed child references: a save button, six row
 * containers, several value views, a scroll view and two included sub-layouts that get bindings of
 * their own. Both inflate overloads build the tree and pass it to bind. bind finds every child by
 * id in a fixed order and passes them all to the private constructor, which stores each one once
 * in a public final field. A missing view stops the process with an exception that names the id,
 * so an instance only exists when the layout matches this class completely.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.config.R;

public final class DcActivityDeviceSetDdnsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btSave;

    /**
     * Holds a binding built from the included view, not the view itself; reach the included
     * children through this object.
     */
    @NonNull
    public final DeviceRetryViewBinding clNetworkUnavailable;

    @NonNull
    public final LinearLayout llBackground;

    @NonNull
    public final LinearLayout llDdnsType;

    @NonNull
    public final LinearLayout llDomain;

    @NonNull
    public final LinearLayout llEnable;

    @NonNull
    public final LinearLayout llPassword;

    @NonNull
    public final LinearLayout llUserName;

    @NonNull
    public final PublicoIncludeTitleBinding publicoTitlebar;

    @NonNull
    public final ScrollView svWindow;

    @NonNull
    public final TextView tvDdnsType;

    @NonNull
    public final TextView tvDomain;

    /**
     * Despite its tv prefix, the view found under tv_enable is an ImageView, so it takes images
     * and has no text API.
     */
    @NonNull
    public final ImageView tvEnable;

    @NonNull
    public final TextView tvPassword;

    @NonNull
    public final TextView tvUserName;

    /**
     * The arguments are positional, and several share a type (six LinearLayouts and four
     * TextViews), so swapping two of the same type still compiles but silently attaches the wrong
     * views to fields. Keep this order in step with the call in bind.
     */
    private DcActivityDeviceSetDdnsBinding(@NonNull ConstraintLayout rootView, @NonNull Button btSave,
            @NonNull DeviceRetryViewBinding clNetworkUnavailable, @NonNull LinearLayout llBackground,
            @NonNull LinearLayout llDdnsType, @NonNull LinearLayout llDomain, @NonNull LinearLayout llEnable,
            @NonNull LinearLayout llPassword, @NonNull LinearLayout llUserName,
            @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull ScrollView svWindow,
            @NonNull TextView tvDdnsType, @NonNull TextView tvDomain, @NonNull ImageView tvEnable,
            @NonNull TextView tvPassword, @NonNull TextView tvUserName) {
        this.rootView = rootView;
        this.btSave = btSave;
        this.clNetworkUnavailable = clNetworkUnavailable;
        this.llBackground = llBackground;
        this.llDdnsType = llDdnsType;
        this.llDomain = llDomain;
        this.llEnable = llEnable;
        this.llPassword = llPassword;
        this.llUserName = llUserName;
        this.publicoTitlebar = publicoTitlebar;
        this.svWindow = svWindow;
        this.tvDdnsType = tvDdnsType;
        this.tvDomain = tvDomain;
        this.tvEnable = tvEnable;
        this.tvPassword = tvPassword;
        this.tvUserName = tvUserName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DcActivityDeviceSetDdnsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent container and without attaching; the returned root has no
        // parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DcActivityDeviceSetDdnsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the inflated root gets matching layout params; attaching is
        // done separately below, and it needs a non-null parent.
        View root = inflater.inflate(R.layout.dc_activity_device_set_ddns, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DcActivityDeviceSetDdnsBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        missingId: {
            id = R.id.bt_save;
            // ViewBindings.findChildViewById searches below rootView, never rootView itself, and
            // returns null when no match exists.
            Button btSave = ViewBindings.findChildViewById(rootView, id);
            if (btSave == null) {
                break missingId;
            }

            // Checks run strictly in this order, so when both bt_save and cl_network_unavailable
            // are absent, only bt_save appears in the exception.
            id = R.id.cl_network_unavailable;
            View clNetwok = ViewBindings.findChildViewById(rootView, id);
            if (clNetwok == null) {
                break missingId;
            }
            // Binding the included layout here means any view missing inside it throws from the
            // nested bind before ll_background is looked up.
            final DeviceRetryViewBinding binding = DeviceRetryViewBinding.bind(clNetwok);
            id = R.id.ll_background;
            LinearLayout llBackground = ViewBindings.findChildViewById(rootView, id);
            if (llBackground == null) {
                break missingId;
            }

            id = R.id.ll_ddns_type;
            LinearLayout llDdnsType = ViewBindings.findChildViewById(rootView, id);
            if (llDdnsType == null) {
                break missingId;
            }

            id = R.id.ll_domain;
            LinearLayout llDomain = ViewBindings.findChildViewById(rootView, id);
            if (llDomain == null) {
                break missingId;
            }

            id = R.id.ll_enable;
            LinearLayout llEnable = ViewBindings.findChildViewById(rootView, id);
            if (llEnable == null) {
                break missingId;
            }

            id = R.id.ll_password;
            LinearLayout llPassword = ViewBindings.findChildViewById(rootView, id);
            if (llPassword == null) {
                break missingId;
            }

            id = R.id.ll_user_name;
            LinearLayout llUserName = ViewBindings.findChildViewById(rootView, id);
            if (llUserName == null) {
                break missingId;
            }

            id = R.id.publico_titlebar;
            View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
            if (publicoTitlebar == null) {
                break missingId;
            }
            // The title bar is bound at this point, between the lookups for publico_titlebar and
            // sv_window, so an error inside it takes precedence over any later missing id.
            final PublicoIncludeTitleBinding publicoBinding = PublicoIncludeTitleBinding.bind(publicoTitlebar);
            id = R.id.sv_window;
            ScrollView svWindow = ViewBindings.findChildViewById(rootView, id);
            if (svWindow == null) {
                break missingId;
            }

            id = R.id.tv_ddns_type;
            TextView tvDdnsType = ViewBindings.findChildViewById(rootView, id);
            if (tvDdnsType == null) {
                break missingId;
            }

            id = R.id.tv_domain;
            TextView tvDomain = ViewBindings.findChildViewById(rootView, id);
            if (tvDomain == null) {
                break missingId;
            }

            id = R.id.tv_enable;
            ImageView tvEnable = ViewBindings.findChildViewById(rootView, id);
            if (tvEnable == null) {
                break missingId;
            }

            id = R.id.tv_password;
            TextView tvPassword = ViewBindings.findChildViewById(rootView, id);
            if (tvPassword == null) {
                break missingId;
            }

            id = R.id.tv_user_name;
            TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
            if (tvUserName == null) {
                break missingId;
            }

            // Only reached when all fifteen lookups succeeded. The ConstraintLayout cast fails
            // with ClassCastException if the layout's root is some other type.
            return new DcActivityDeviceSetDdnsBinding((ConstraintLayout) rootView, btSave, binding, llBackground,
                    llDdnsType, llDomain, llEnable, llPassword, llUserName, publicoBinding, svWindow, tvDdnsType,
                    tvDomain, tvEnable, tvPassword, tvUserName);
        }
        // id still holds the last id assigned before the break, which is the first one not found.
        // getResourceName turns it into a readable package:id/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
