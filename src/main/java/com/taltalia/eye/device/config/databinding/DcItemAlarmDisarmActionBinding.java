/*
 * Binds a row layout whose LinearLayout root holds an action CheckBox and a divider view. bind
 * finds cb_action and view_line by id, and reuses the root itself as llMain instead of looking it
 * up, so llMain and getRoot() are the same object. A missing child ends in a NullPointerException
 * naming its id; both inflate overloads inflate the layout and then call bind.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.config.R;

public final class DcItemAlarmDisarmActionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CheckBox cbAction;

    @NonNull
    public final LinearLayout llMain;

    @NonNull
    public final View viewLine;

    @NonNull
    public static DcItemAlarmDisarmActionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching; the caller adds getRoot() to a
        // container itself.
        return inflate(inflater, null, false);
    }

    /** Inflates a new instance of the layout associated with this binding. */
    @NonNull
    public static DcItemAlarmDisarmActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params during inflation; attaching is done by the
        // addView below, so attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.dc_item_alarm_disarm_action, parent, false);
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

    private DcItemAlarmDisarmActionBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbAction, @NonNull LinearLayout llMain, @NonNull View viewLine) {
        this.rootView = rootView;
        this.cbAction = cbAction;
        this.llMain = llMain;
        this.viewLine = viewLine;
    }

    @NonNull
    public static DcItemAlarmDisarmActionBinding bind(@NonNull View rootView) {
        // Each lookup sets id first so the error below names the missing view.
        int id;
        missingId: {
            id = R.id.cb_action;
            CheckBox cbAction = ViewBindings.findChildViewById(rootView, id);
            if (cbAction == null) {
                break missingId;
            }

            // No id lookup for llMain: it is the root view cast to LinearLayout, so changes made
            // through llMain act on the view that getRoot returns, and a root of another type
            // throws ClassCastException.
            LinearLayout llMain = (LinearLayout) rootView;

            // id is set again only for lookups that can fail, so after a break it still names the
            // view that was not found.
            id = R.id.view_line;
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            return new DcItemAlarmDisarmActionBinding((LinearLayout) rootView, cbAction, llMain, viewLine);
        }
        // Reached only by a break; the resource name makes the failure message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
