/*
 * Binds the video plan layout, rooted in a ConstraintLayout, to typed fields. The fields cover
 * three Buttons, a RadioGroup with three RadioButtons, a MyScaleView, a ScrollView, a
 * RecyclerView, an ImageView, a RelativeLayout, a TextView and two includes. inflate creates the
 * layout detached and passes its root to bind. bind looks up the fifteen required views in a fixed
 * order and throws a NullPointerException naming the first one that is absent. Each include is
 * wrapped in its own binding; the network-unavailable one goes through
 * DeviceRetryViewBinding.bind, which checks that include's children in turn.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.config.R;
import com.taltalia.eye.device.config.ui.ktx.customView.MyScaleView;

public final class DeviceActivityVideoPlanVBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btCopy;

    @NonNull
    public final Button btReset;

    @NonNull
    public final Button btSave;

    /**
     * Binding of the included retry layout. Its clNetworkUnavailable field is that binding's root,
     * the same object this class finds under cl_network_unavailable.
     */
    @NonNull
    public final DeviceRetryViewBinding clNetworkUnavailable;

    @NonNull
    public final ImageView ivRightArrow;

    /**
     * findChildViewById returns a generic type, so the view with ID msv_scale_view must really be
     * a MyScaleView or the assignment throws ClassCastException.
     */
    @NonNull
    public final MyScaleView msvScaleView;

    @NonNull
    public final PublicoIncludeTitleBinding publicoTitlebar;

    /**
     * The three RadioButtons are looked up on their own; bind does not check that they sit inside
     * rgType.
     */
    @NonNull
    public final RadioButton rbClose;

    @NonNull
    public final RadioButton rbConfig;

    @NonNull
    public final RadioButton rbManual;

    @NonNull
    public final RadioGroup rgType;

    @NonNull
    public final RelativeLayout rlChannel;

    @NonNull
    public final RecyclerView rvMain;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView tvChannelName;

    /**
     * Private, so only bind creates instances, once every argument is known to be non-null.
     */
    private DeviceActivityVideoPlanVBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button btCopy,
            @NonNull Button btReset,
            @NonNull Button btSave,
            @NonNull DeviceRetryViewBinding clNetworkUnavailable,
            @NonNull ImageView ivRightArrow,
            @NonNull MyScaleView msvScaleView,
            @NonNull PublicoIncludeTitleBinding publicoTitlebar,
            @NonNull RadioButton rbClose,
            @NonNull RadioButton rbConfig,
            @NonNull RadioButton rbManual,
            @NonNull RadioGroup rgType,
            @NonNull RelativeLayout rlChannel,
            @NonNull RecyclerView rvMain,
            @NonNull ScrollView scrollView,
            @NonNull TextView tvChannelName) {
        this.rootView = rootView;
        this.btCopy = btCopy;
        this.btReset = btReset;
        this.btSave = btSave;
        this.clNetworkUnavailable = clNetworkUnavailable;
        this.ivRightArrow = ivRightArrow;
        this.msvScaleView = msvScaleView;
        this.publicoTitlebar = publicoTitlebar;
        this.rbClose = rbClose;
        this.rbConfig = rbConfig;
        this.rbManual = rbManual;
        this.rgType = rgType;
        this.rlChannel = rlChannel;
        this.rvMain = rvMain;
        this.scrollView = scrollView;
        this.tvChannelName = tvChannelName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DeviceActivityVideoPlanVBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root's layout_ attributes cannot be turned into LayoutParams and
        // are dropped.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeviceActivityVideoPlanVBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so that bind gets the layout root; attaching through the inflater
        // would return the parent instead.
        View root = inflater.inflate(R.layout.device_activity_video_plan_v, parent, false);
        // Requires a non-null parent when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DeviceActivityVideoPlanVBinding bind(@NonNull View rootView) {
        // Any missing view breaks out of the block so its resource ID can be reported.
        int id;
        // Each break follows the assignment of the ID it tested, so id names the first absent
        // view. If the three buttons are found but cl_network_unavailable is not, the message
        // names cl_network_unavailable and later views are never searched.
        missingId: {
            id = R.id.bt_copy;
            Button btCopy = ViewBindings.findChildViewById(rootView, id);
            if (btCopy == null) {
                break missingId;
            }

            id = R.id.bt_reset;
            Button btReset = ViewBindings.findChildViewById(rootView, id);
            if (btReset == null) {
                break missingId;
            }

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
            // DeviceRetryViewBinding.bind looks up bt_retry1, iv_network_unavailable and
            // tv_fail_tip inside the found view and casts it to ConstraintLayout. If one of those
            // is absent, the exception comes from that call and names that inner ID, not
            // cl_network_unavailable.
            DeviceRetryViewBinding binding_clNetworkUnavailable =
                    DeviceRetryViewBinding.bind(clNetworkUnavailable);

            id = R.id.iv_right_arrow;
            ImageView ivRightArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivRightArrow == null) {
                break missingId;
            }

            id = R.id.msv_scale_view;
            MyScaleView msvScaleView = ViewBindings.findChildViewById(rootView, id);
            if (msvScaleView == null) {
                break missingId;
            }

            id = R.id.publico_titlebar;
            View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
            if (publicoTitlebar == null) {
                break missingId;
            }
            // Bound only after the include view was found, so its absence is reported here as
            // publico_titlebar.
            PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(
                    publicoTitlebar);

            id = R.id.rb_close;
            RadioButton rbClose = ViewBindings.findChildViewById(rootView, id);
            if (rbClose == null) {
                break missingId;
            }

            id = R.id.rb_config;
            RadioButton rbConfig = ViewBindings.findChildViewById(rootView, id);
            if (rbConfig == null) {
                break missingId;
            }

            id = R.id.rb_manual;
            RadioButton rbManual = ViewBindings.findChildViewById(rootView, id);
            if (rbManual == null) {
                break missingId;
            }

            id = R.id.rg_type;
            RadioGroup rgType = ViewBindings.findChildViewById(rootView, id);
            if (rgType == null) {
                break missingId;
            }

            id = R.id.rl_channel;
            RelativeLayout rlChannel = ViewBindings.findChildViewById(rootView, id);
            if (rlChannel == null) {
                break missingId;
            }

            id = R.id.rv_main;
            RecyclerView rvMain = ViewBindings.findChildViewById(rootView, id);
            if (rvMain == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.tv_channel_name;
            TextView tvChannelName = ViewBindings.findChildViewById(rootView, id);
            if (tvChannelName == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; the cast runs only after all fifteen lookups
            // passed.
            return new DeviceActivityVideoPlanVBinding((ConstraintLayout) rootView, btCopy, btReset,
                    btSave, binding_clNetworkUnavailable, ivRightArrow, msvScaleView,
                    binding_publicoTitlebar, rbClose, rbConfig, rbManual, rgType, rlChannel, rvMain,
                    scrollView, tvChannelName);
        }
        // The resource name includes the package and type, e.g. the form id/rv_main with a package
        // prefix.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
