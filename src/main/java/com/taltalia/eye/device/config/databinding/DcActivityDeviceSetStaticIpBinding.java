/*
 * Gives typed access to the views of the dc_activity_device_set_static_ip layout. These are five
 * IpInputView fields, a radio group and two radio buttons, labels, containers, a save button and
 * two included sub-layouts. Both inflate overloads funnel into bind, which can also be called on
 * an existing view tree. bind resolves twenty-one required views one after another and turns the
 * included layouts into nested bindings along the way. It constructs the instance only after the
 * last lookup succeeds; any missing id stops it with a NullPointerException naming that id.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.config.R;
import com.taltalia.eye.publico.util.IpInputView;

public final class DcActivityDeviceSetStaticIpBinding implements ViewBinding {
    /**
     * Exposed only through getRoot; it is typed LinearLayout because bind casts the passed root to
     * that class.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btSave;

    /**
     * A nested binding for the included retry sub-layout; its children are reached through this
     * object, not through fields here.
     */
    @NonNull
    public final DeviceRetryViewBinding clNetworkUnavailable;

    /**
     * IpInputView comes from the shared publico util package rather than the platform widget set,
     * so the layout must declare that class under et_dns.
     */
    @NonNull
    public final IpInputView etDns;

    @NonNull
    public final IpInputView etGateway;

    @NonNull
    public final IpInputView etIp;

    @NonNull
    public final IpInputView etSecondarydns;

    @NonNull
    public final IpInputView etSubMask;

    @NonNull
    public final LinearLayout llBackground;

    @NonNull
    public final LinearLayout llDns;

    /**
     * Typed as a plain View, so any view class under ll_line binds; only View methods can be used
     * on it without a cast.
     */
    @NonNull
    public final View llLine;

    @NonNull
    public final LinearLayout llSeconddns;

    /**
     * A title bar binding from the core module, built from the view found under publico_titlebar.
     */
    @NonNull
    public final PublicoIncludeTitleBinding publicoTitlebar;

    @NonNull
    public final RadioButton rbAutoSet;

    @NonNull
    public final RadioButton rbManualSet;

    @NonNull
    public final RadioGroup rgType;

    @NonNull
    public final ScrollView svWindow;

    @NonNull
    public final TextView tvDns;

    @NonNull
    public final TextView tvGateway;

    @NonNull
    public final TextView tvIp;

    @NonNull
    public final TextView tvSecondarydns;

    @NonNull
    public final TextView tvSubMask;

    /**
     * Private, so instances exist only after bind has checked every reference; the constructor
     * only stores its arguments.
     */
    private DcActivityDeviceSetStaticIpBinding(@NonNull LinearLayout rootView,
            @NonNull Button btSave, @NonNull DeviceRetryViewBinding clNetworkUnavailable,
            @NonNull IpInputView etDns, @NonNull IpInputView etGateway, @NonNull IpInputView etIp,
            @NonNull IpInputView etSecondarydns, @NonNull IpInputView etSubMask,
            @NonNull LinearLayout llBackground, @NonNull LinearLayout llDns, @NonNull View llLine,
            @NonNull LinearLayout llSeconddns, @NonNull PublicoIncludeTitleBinding publicoTitlebar,
            @NonNull RadioButton rbAutoSet, @NonNull RadioButton rbManualSet,
            @NonNull RadioGroup rgType, @NonNull ScrollView svWindow, @NonNull TextView tvDns,
            @NonNull TextView tvGateway, @NonNull TextView tvIp, @NonNull TextView tvSecondarydns,
            @NonNull TextView tvSubMask) {
        this.rootView = rootView;
        this.btSave = btSave;
        this.clNetworkUnavailable = clNetworkUnavailable;
        this.etDns = etDns;
        this.etGateway = etGateway;
        this.etIp = etIp;
        this.etSecondarydns = etSecondarydns;
        this.etSubMask = etSubMask;
        this.llBackground = llBackground;
        this.llDns = llDns;
        this.llLine = llLine;
        this.llSeconddns = llSeconddns;
        this.publicoTitlebar = publicoTitlebar;
        this.rbAutoSet = rbAutoSet;
        this.rbManualSet = rbManualSet;
        this.rgType = rgType;
        this.svWindow = svWindow;
        this.tvDns = tvDns;
        this.tvGateway = tvGateway;
        this.tvIp = tvIp;
        this.tvSecondarydns = tvSecondarydns;
        this.tvSubMask = tvSubMask;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the root passed to bind, attached or not.
        return rootView;
    }

    @NonNull
    public static DcActivityDeviceSetStaticIpBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root gets no container layout params and is left for the caller to
        // add.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DcActivityDeviceSetStaticIpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here, because attaching is always false in the
        // inflater call. When attachToParent is true, addView runs before bind, so the root stays
        // in parent even if bind then throws.
        View root = inflater.inflate(R.layout.dc_activity_device_set_static_ip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any already inflated tree whose root is a LinearLayout and which holds every
     * required id. If the root is another class, the cast at construction throws
     * ClassCastException.
     */
    @NonNull
    public static DcActivityDeviceSetStaticIpBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so the first missing view can be reported.
        int id;
        // A failed lookup breaks out of this labeled block and skips the return, leaving id set to
        // the view that was not found.
        missingId: {
            id = R.id.bt_save;
            Button btSave = ViewBindings.findChildViewById(rootView, id);
            if (btSave == null) {
                break missingId;
            }

            id = R.id.cl_network_unavailable;
            View clNetworkUnavailable = ViewBindings.findChildViewById(rootView, id);
            if (clNetworkUnavailable == null) {
                break missingId;
            }
            // The included retry view is bound at once, before the IP fields are looked up, so any
            // failure it raises comes before those lookups.
            DeviceRetryViewBinding binding_clNetworkUnavailable = DeviceRetryViewBinding.bind(clNetworkUnavailable);

            id = R.id.et_dns;
            // The lookup's result type is generic and unchecked. A view of another class under
            // et_dns therefore fails with ClassCastException at this assignment rather than coming
            // back as null.
            IpInputView etDns = ViewBindings.findChildViewById(rootView, id);
            if (etDns == null) {
                break missingId;
            }

            id = R.id.et_gateway;
            IpInputView etGateway = ViewBindings.findChildViewById(rootView, id);
            if (etGateway == null) {
                break missingId;
            }

            id = R.id.et_ip;
            IpInputView etIp = ViewBindings.findChildViewById(rootView, id);
            if (etIp == null) {
                break missingId;
            }

            id = R.id.et_secondarydns;
            IpInputView etSecondarydns = ViewBindings.findChildViewById(rootView, id);
            if (etSecondarydns == null) {
                break missingId;
            }

            id = R.id.et_sub_mask;
            IpInputView etSubMask = ViewBindings.findChildViewById(rootView, id);
            if (etSubMask == null) {
                break missingId;
            }

            id = R.id.ll_background;
            LinearLayout llBackground = ViewBindings.findChildViewById(rootView, id);
            if (llBackground == null) {
                break missingId;
            }

            id = R.id.ll_dns;
            LinearLayout llDns = ViewBindings.findChildViewById(rootView, id);
            if (llDns == null) {
                break missingId;
            }

            id = R.id.ll_line;
            View llLine = ViewBindings.findChildViewById(rootView, id);
            if (llLine == null) {
                break missingId;
            }

            id = R.id.ll_seconddns;
            LinearLayout llSeconddns = ViewBindings.findChildViewById(rootView, id);
            if (llSeconddns == null) {
                break missingId;
            }

            id = R.id.publico_titlebar;
            View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
            if (publicoTitlebar == null) {
                break missingId;
            }
            // The title bar is found as a plain View and then wrapped by its own binding class
            // before the radio buttons are looked up.
            PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

            id = R.id.rb_auto_set;
            RadioButton rbAutoSet = ViewBindings.findChildViewById(rootView, id);
            if (rbAutoSet == null) {
                break missingId;
            }

            id = R.id.rb_manual_set;
            RadioButton rbManualSet = ViewBindings.findChildViewById(rootView, id);
            if (rbManualSet == null) {
                break missingId;
            }

            id = R.id.rg_type;
            RadioGroup rgType = ViewBindings.findChildViewById(rootView, id);
            if (rgType == null) {
                break missingId;
            }

            id = R.id.sv_window;
            ScrollView svWindow = ViewBindings.findChildViewById(rootView, id);
            if (svWindow == null) {
                break missingId;
            }

            id = R.id.tv_dns;
            TextView tvDns = ViewBindings.findChildViewById(rootView, id);
            if (tvDns == null) {
                break missingId;
            }

            id = R.id.tv_gateway;
            TextView tvGateway = ViewBindings.findChildViewById(rootView, id);
            if (tvGateway == null) {
                break missingId;
            }

            id = R.id.tv_ip;
            TextView tvIp = ViewBindings.findChildViewById(rootView, id);
            if (tvIp == null) {
                break missingId;
            }

            id = R.id.tv_secondarydns;
            TextView tvSecondarydns = ViewBindings.findChildViewById(rootView, id);
            if (tvSecondarydns == null) {
                break missingId;
            }

            id = R.id.tv_sub_mask;
            TextView tvSubMask = ViewBindings.findChildViewById(rootView, id);
            if (tvSubMask == null) {
                break missingId;
            }

            // Reached only when all twenty-one lookups returned non-null; the root is cast to
            // LinearLayout only at this point.
            return new DcActivityDeviceSetStaticIpBinding((LinearLayout) rootView, btSave,
                    binding_clNetworkUnavailable, etDns, etGateway, etIp, etSecondarydns, etSubMask,
                    llBackground, llDns, llLine, llSeconddns, binding_publicoTitlebar, rbAutoSet,
                    rbManualSet, rgType, svWindow, tvDns, tvGateway, tvIp, tvSecondarydns,
                    tvSubMask);
        }
        // Maps the id back to its name. For example, if bt_save through rb_auto_set are all found
        // but rb_manual_set is not, id holds R.id.rb_manual_set and the message ends with a name
        // in the package:id/rb_manual_set form.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning a partly filled binding, so every public field is non-null
        // whenever an instance exists.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
