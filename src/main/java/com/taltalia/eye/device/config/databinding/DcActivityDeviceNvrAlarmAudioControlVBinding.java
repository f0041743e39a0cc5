/*
 * Holds direct references into the view tree of one screen layout: a RecyclerView plus three
 * included sub-layouts, each wrapped in its own binding. Either inflate overload builds the tree
 * and hands it to bind, and bind can also be called on a tree that already exists. bind looks up
 * each child by id in a fixed order and either returns an instance with every field filled or
 * throws, so callers never see a partly bound object.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.NoDeviceViewBinding;
import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.config.R;

public final class DcActivityDeviceNvrAlarmAudioControlVBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final DeviceRetryViewBinding clNetworkUnavailable;

    @NonNull
    public final NoDeviceViewBinding clNoData;

    @NonNull
    public final RecyclerView deviceElvChannelList;

    @NonNull
    public final PublicoIncludeTitleBinding publicoTitlebar;

    /**
     * Private, so bind is the only way to create an instance, which is what guarantees that every
     * final field is non-null.
     */
    private DcActivityDeviceNvrAlarmAudioControlVBinding(@NonNull ConstraintLayout rootView,
            @NonNull DeviceRetryViewBinding clNetworkUnavailable, @NonNull NoDeviceViewBinding clNoData,
            @NonNull RecyclerView deviceElvChannelList, @NonNull PublicoIncludeTitleBinding publicoTitlebar) {
        this.rootView = rootView;
        this.clNetworkUnavailable = clNetworkUnavailable;
        this.clNoData = clNoData;
        this.deviceElvChannelList = deviceElvChannelList;
        this.publicoTitlebar = publicoTitlebar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DcActivityDeviceNvrAlarmAudioControlVBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is left unattached
        // for the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DcActivityDeviceNvrAlarmAudioControlVBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching, so the parent only supplies layout params and
        // the addView below does the attaching. parent must be non-null whenever attachToParent is
        // true.
        View root = inflater.inflate(R.layout.dc_activity_device_nvr_alarm_audio_control_v, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DcActivityDeviceNvrAlarmAudioControlVBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        missingId: {
            id = R.id.cl_network_unavailable;
            View clNetworkUnavailable = ViewBindings.findChildViewById(rootView, id);
            if (clNetworkUnavailable == null) {
                break missingId;
            }
            // The nested bind runs straight after its lookup, so a failure inside it surfaces
            // before the later ids are checked.
            final DeviceRetryViewBinding binding = DeviceRetryViewBinding.bind(clNetworkUnavailable);

            id = R.id.cl_no_data;
            View clNoData = ViewBindings.findChildViewById(rootView, id);
            if (clNoData == null) {
                break missingId;
            }
            final NoDeviceViewBinding clnobinding = NoDeviceViewBinding.bind(clNoData);
            id = R.id.device_elv_channel_list;
            RecyclerView deviceElvChannelList = ViewBindings.findChildViewById(rootView, id);
            if (deviceElvChannelList == null) {
                break missingId;
            }

            id = R.id.publico_titlebar;
            View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
            if (publicoTitlebar == null) {
                break missingId;
            }
            final PublicoIncludeTitleBinding publicobinding = PublicoIncludeTitleBinding.bind(publicoTitlebar);
            // The cast requires the layout root to be a ConstraintLayout; any other root type
            // throws ClassCastException here.
            return new DcActivityDeviceNvrAlarmAudioControlVBinding((ConstraintLayout) rootView, binding, clnobinding,
                    deviceElvChannelList, publicobinding);
        }
        // Converts the numeric id into its resource name, so when cl_no_data is absent the message
        // ends in id/cl_no_data rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
