/*
 * Binds a list item layout whose RelativeLayout root holds one MyOptionView. inflate creates the
 * root detached and passes it to bind. bind finds ov_alarm_event below the root and either returns
 * the binding or throws a NullPointerException naming that ID.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.config.R;
import com.taltalia.eye.publico.widget.item.MyOptionView;

public final class DeviceItemAlarmEventBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final MyOptionView ovAlarmEvent;

    private DeviceItemAlarmEventBinding(@NonNull RelativeLayout rootView,
            @NonNull MyOptionView ovAlarmEvent) {
        this.rootView = rootView;
        this.ovAlarmEvent = ovAlarmEvent;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DeviceItemAlarmEventBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root's layout_ attributes are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeviceItemAlarmEventBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Kept detached so bind receives the item root and not the parent, which the inflater
        // would return when attaching.
        View root = inflater.inflate(R.layout.device_item_alarm_event, parent, false);
        // Requires a non-null parent when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DeviceItemAlarmEventBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block so its resource ID can be reported.
        int id;
        missingId: {
            id = R.id.ov_alarm_event;
            // findChildViewById searches below the root, so the option view cannot be the root
            // itself.
            MyOptionView ovAlarmEvent = ViewBindings.findChildViewById(rootView, id);
            if (ovAlarmEvent == null) {
                break missingId;
            }

            // The root must be a RelativeLayout or this cast throws ClassCastException.
            return new DeviceItemAlarmEventBinding((RelativeLayout) rootView, ovAlarmEvent);
        }
        // With a single lookup, id can only be R.id.ov_alarm_event here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
