/*
 * Holds typed references to the views of the dc_activity_device_set_sip layout so they need not be
 * looked up again. Both inflate overloads end in bind, and bind can also be called directly on a
 * view tree that is already inflated. bind looks up twenty-one required views in a fixed order and
 * wraps the two included sub-layouts in their own binding classes as it goes. It builds the
 * instance only after the last lookup succeeds; the first missing view aborts the bind with a
 * NullPointerException that names its id. Every field is final and set once in the private
 * constructor.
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

/**
 * Implements ViewBinding, so code that only knows that interface can still reach the root through
 * getRoot.
 */
public final class DcActivityDeviceSetSipBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot; it is typed ConstraintLayout because bind
     * casts the passed root to that class.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btSave;

    /**
     * A nested binding for the included retry sub-layout rather than a raw View; that layout's own
     * children are reached through this object.
     */
    @NonNull
    public final DeviceRetryViewBinding clNetworkUnavailable;

    @NonNull
    public final ImageView ivEnable;

    @NonNull
    public final LinearLayout llBackground;

    @NonNull
    public final LinearLayout llDisplayName;

    @NonNull
    public final LinearLayout llEnable;

    @NonNull
    public final LinearLayout llPassword;

    @NonNull
    public final LinearLayout llServerHost;

    @NonNull
    public final LinearLayout llServerPort;

    @NonNull
    public final LinearLayout llSipAccount;

    @NonNull
    public final LinearLayout llTransProtocol;

    @NonNull
    public final LinearLayout llUserName;

    /**
     * A binding class from the shared core module, built from the view found under
     * publico_titlebar.
     */
    @NonNull
    public final PublicoIncludeTitleBinding publicoTitlebar;

    @NonNull
    public final ScrollView svWindow;

    @NonNull
    public final TextView tvDisplayName;

    @NonNull
    public final TextView tvPassword;

    @NonNull
    public final TextView tvServerHost;

    @NonNull
    public final TextView tvServerPort;

    @NonNull
    public final TextView tvSipAccount;

    @NonNull
    public final TextView tvTransProtocol;

    @NonNull
    public final TextView tvUserName;

    /**
     * Private, so instances come only from bind after every reference has been checked for null;
     * the constructor does no checks of its own and just stores each argument.
     */
    private DcActivityDeviceSetSipBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button btSave, @NonNull DeviceRetryViewBinding clNetworkUnavailable,
            @NonNull ImageView ivEnable, @NonNull LinearLayout llBackground,
            @NonNull LinearLayout llDisplayName, @NonNull LinearLayout llEnable,
            @NonNull LinearLayout llPassword, @NonNull LinearLayout llServerHost,
            @NonNull LinearLayout llServerPort, @NonNull LinearLayout llSipAccount,
            @NonNull LinearLayout llTransProtocol, @NonNull LinearLayout llUserName,
            @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull ScrollView svWindow,
            @NonNull TextView tvDisplayName, @NonNull TextView tvPassword,
            @NonNull TextView tvServerHost, @NonNull TextView tvServerPort,
            @NonNull TextView tvSipAccount, @NonNull TextView tvTransProtocol,
            @NonNull TextView tvUserName) {
        this.rootView = rootView;
        this.btSave = btSave;
        this.clNetworkUnavailable = clNetworkUnavailable;
        this.ivEnable = ivEnable;
        this.llBackground = llBackground;
        this.llDisplayName = llDisplayName;
        this.llEnable = llEnable;
        this.llPassword = llPassword;
        this.llServerHost = llServerHost;
        this.llServerPort = llServerPort;
        this.llSipAccount = llSipAccount;
        this.llTransProtocol = llTransProtocol;
        this.llUserName = llUserName;
        this.publicoTitlebar = publicoTitlebar;
        this.svWindow = svWindow;
        this.tvDisplayName = tvDisplayName;
        this.tvPassword = tvPassword;
        this.tvServerHost = tvServerHost;
        this.tvServerPort = tvServerPort;
        this.tvSipAccount = tvSipAccount;
        this.tvTransProtocol = tvTransProtocol;
        this.tvUserName = tvUserName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the inflated root takes no layout params from a container and is never
     * attached; the caller must add it to a container itself.
     */
    @NonNull
    public static DcActivityDeviceSetSipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent goes to the inflater only so that its layout params apply to the root, and
     * attaching is always false there. When attachToParent is true the root is added to parent
     * before bind runs, so if bind then throws, the root stays attached.
     */
    @NonNull
    public static DcActivityDeviceSetSipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dc_activity_device_set_sip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any inflated tree, not only one made by inflate, provided every required id is found
     * under rootView. rootView must also be a ConstraintLayout, or the cast at construction throws
     * ClassCastException.
     */
    @NonNull
    public static DcActivityDeviceSetSipBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so the first missing view can be reported.
        int id;
        // Every failed lookup breaks out of this labeled block and skips the return. Control then
        // falls to the shared error path below, with id still holding the id of the lookup that
        // failed.
        missingId: {
            id = R.id.bt_save;
            Button btSave = ViewBindings.findChildViewById(rootView, id);
            if (btSave == null) {
                break missingId;
            }

            // An included layout is found as a plain View and then handed to its own binding's
            // bind.
            id = R.id.cl_network_unavailable;
            View clNetworkUnavailable = ViewBindings.findChildViewById(rootView, id);
            if (clNetworkUnavailable == null) {
                break missingId;
            }
            // The nested bind runs before the remaining lookups, so any failure it raises shows up
            // ahead of a later missing id in this method.
            DeviceRetryViewBinding binding_clNetworkUnavailable = DeviceRetryViewBinding.bind(clNetworkUnavailable);

            id = R.id.iv_enable;
            ImageView ivEnable = ViewBindings.findChildViewById(rootView, id);
            if (ivEnable == null) {
                break missingId;
            }

            id = R.id.ll_background;
            LinearLayout llBackground = ViewBindings.findChildViewById(rootView, id);
            if (llBackground == null) {
                break missingId;
            }

            id = R.id.ll_display_name;
            LinearLayout llDisplayName = ViewBindings.findChildViewById(rootView, id);
            if (llDisplayName == null) {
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

            id = R.id.ll_server_host;
            LinearLayout llServerHost = ViewBindings.findChildViewById(rootView, id);
            if (llServerHost == null) {
                break missingId;
            }

            id = R.id.ll_server_port;
            LinearLayout llServerPort = ViewBindings.findChildViewById(rootView, id);
            if (llServerPort == null) {
                break missingId;
            }

            id = R.id.ll_sip_account;
            LinearLayout llSipAccount = ViewBindings.findChildViewById(rootView, id);
            if (llSipAccount == null) {
                break missingId;
            }

            id = R.id.ll_TransProtocol;
            LinearLayout llTransProtocol = ViewBindings.findChildViewById(rootView, id);
            if (llTransProtocol == null) {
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
            // Built the same way as the retry view's binding: the included root is found first,
            // then passed to the title bar's own bind.
            PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

            id = R.id.sv_window;
            ScrollView svWindow = ViewBindings.findChildViewById(rootView, id);
            if (svWindow == null) {
                break missingId;
            }

            id = R.id.tv_display_name;
            TextView tvDisplayName = ViewBindings.findChildViewById(rootView, id);
            if (tvDisplayName == null) {
                break missingId;
            }

            id = R.id.tv_password;
            TextView tvPassword = ViewBindings.findChildViewById(rootView, id);
            if (tvPassword == null) {
                break missingId;
            }

            id = R.id.tv_server_host;
            TextView tvServerHost = ViewBindings.findChildViewById(rootView, id);
            if (tvServerHost == null) {
                break missingId;
            }

            id = R.id.tv_server_port;
            TextView tvServerPort = ViewBindings.findChildViewById(rootView, id);
            if (tvServerPort == null) {
                break missingId;
            }

            id = R.id.tv_sip_account;
            TextView tvSipAccount = ViewBindings.findChildViewById(rootView, id);
            if (tvSipAccount == null) {
                break missingId;
            }

            id = R.id.tv_TransProtocol;
            TextView tvTransProtocol = ViewBindings.findChildViewById(rootView, id);
            if (tvTransProtocol == null) {
                break missingId;
            }

            id = R.id.tv_user_name;
            TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
            if (tvUserName == null) {
                break missingId;
            }

            // Reached only when all twenty-one lookups returned non-null; the root is cast to
            // ConstraintLayout only here, after the lookups.
            return new DcActivityDeviceSetSipBinding((ConstraintLayout) rootView, btSave,
                    binding_clNetworkUnavailable, ivEnable, llBackground, llDisplayName, llEnable,
                    llPassword, llServerHost, llServerPort, llSipAccount, llTransProtocol,
                    llUserName, binding_publicoTitlebar, svWindow, tvDisplayName, tvPassword,
                    tvServerHost, tvServerPort, tvSipAccount, tvTransProtocol, tvUserName);
        }
        // Turns the numeric id back into a resource name. For example, if bt_save through
        // ll_display_name are found but ll_enable is not, id holds R.id.ll_enable and the name
        // comes back in the package:id/ll_enable form.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning null, so callers never get a binding with absent views.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
