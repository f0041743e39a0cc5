/*
 * Binds a layout that is a single TextView with no children to look up. bind casts the given view
 * to TextView and uses that one object as both the private root and the public tvText field, so
 * writing text through tvText changes the view returned by getRoot. No id lookup means the only
 * failures are a null view or a root that is not a TextView.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taltalia.eye.device.config.R;

public final class DcItemAlarmDisarmTimeBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView tvText;

    @NonNull
    public static DcItemAlarmDisarmTimeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, null, false);
    }

    /** Inflates a new instance of the layout associated with this binding. */
    @NonNull
    public static DcItemAlarmDisarmTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.dc_item_alarm_disarm_time, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    private DcItemAlarmDisarmTimeBinding(@NonNull TextView rootView, @NonNull TextView tvText) {
        this.rootView = rootView;
        this.tvText = tvText;
    }

    @NonNull
    public static DcItemAlarmDisarmTimeBinding bind(@NonNull View rootView) {
        // Casting null would succeed, so this check is what keeps both fields non-null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // tvText is the root itself; a root that is not a TextView throws ClassCastException here.
        TextView tvText = (TextView) rootView;

        return new DcItemAlarmDisarmTimeBinding((TextView) rootView, tvText);
    }
}
