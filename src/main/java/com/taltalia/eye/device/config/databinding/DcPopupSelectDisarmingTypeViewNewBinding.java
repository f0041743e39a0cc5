/*
 * Binds a popup for choosing a mode, with cancel and OK text buttons, an off option, once and
 * schedule option rows, and a state image for each of those two rows. bind looks up all seven
 * views by id in a fixed order and builds the instance only when each one is found, so every
 * public field is non-null. The first lookup that fails stops the chain and throws a
 * NullPointerException naming that id. No field reuses the root, which is held privately and
 * returned only by getRoot. Both inflate overloads inflate the layout and then call bind.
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

public final class DcPopupSelectDisarmingTypeViewNewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView cancelButton;

    @NonNull
    public final ImageView ivOnceState;

    @NonNull
    public final ImageView ivScheduleState;

    @NonNull
    public final TextView okButton;

    @NonNull
    public final TextView selectModeOff;

    @NonNull
    public final LinearLayout selectModeOnce;

    @NonNull
    public final LinearLayout selectModeSchedule;

    @NonNull
    public static DcPopupSelectDisarmingTypeViewNewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching, so the caller must place getRoot() in a
        // dialog or container.
        return inflate(inflater, null, false);
    }

    /** Inflates a new instance of the layout associated with this binding. */
    @NonNull
    public static DcPopupSelectDisarmingTypeViewNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params during inflation; attaching happens in addView
        // below, so attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.dc_popup_select_disarming_type_view_new, parent, false);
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

    private DcPopupSelectDisarmingTypeViewNewBinding(@NonNull LinearLayout rootView,
                                                     @NonNull TextView cancelButton,
                                                     @NonNull ImageView ivOnceState,
                                                     @NonNull ImageView ivScheduleState,
                                                     @NonNull TextView okButton,
                                                     @NonNull TextView selectModeOff,
                                                     @NonNull LinearLayout selectModeOnce,
                                                     @NonNull LinearLayout selectModeSchedule) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.ivOnceState = ivOnceState;
        this.ivScheduleState = ivScheduleState;
        this.okButton = okButton;
        this.selectModeOff = selectModeOff;
        this.selectModeOnce = selectModeOnce;
        this.selectModeSchedule = selectModeSchedule;
    }

    @NonNull
    public static DcPopupSelectDisarmingTypeViewNewBinding bind(@NonNull View rootView) {
        // Each lookup sets id first so the error below names the missing view.
        int id;
        // Lookups run in the order cancel_button, iv_once_state, iv_schedule_state, ok_button,
        // select_mode_off, select_mode_once, select_mode_schedule. For example, if both ok_button
        // and select_mode_off are missing, the message names ok_button, because the break happens
        // at the fourth lookup and the fifth never runs.
        missingId: {
            id = R.id.cancel_button;
            TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            // The two state images are separate children found by id, not parts of the option
            // rows' fields, so each must exist under its own id.
            id = R.id.iv_once_state;
            ImageView ivOnceState = ViewBindings.findChildViewById(rootView, id);
            if (ivOnceState == null) {
                break missingId;
            }

            id = R.id.iv_schedule_state;
            ImageView ivScheduleState = ViewBindings.findChildViewById(rootView, id);
            if (ivScheduleState == null) {
                break missingId;
            }

            id = R.id.ok_button;
            TextView okButton = ViewBindings.findChildViewById(rootView, id);
            if (okButton == null) {
                break missingId;
            }

            // select_mode_off must be a TextView, while the once and schedule options below must
            // be LinearLayouts; the generic lookup returns each view with the declared type, and a
            // different view type fails at that cast.
            id = R.id.select_mode_off;
            TextView selectModeOff = ViewBindings.findChildViewById(rootView, id);
            if (selectModeOff == null) {
                break missingId;
            }

            id = R.id.select_mode_once;
            LinearLayout selectModeOnce = ViewBindings.findChildViewById(rootView, id);
            if (selectModeOnce == null) {
                break missingId;
            }

            // The last lookup; when it succeeds, every required view has been found and the
            // constructor call below runs.
            id = R.id.select_mode_schedule;
            LinearLayout selectModeSchedule = ViewBindings.findChildViewById(rootView, id);
            if (selectModeSchedule == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only here, after all lookups have succeeded, so a
            // root of another type throws ClassCastException instead of the missing-view error.
            return new DcPopupSelectDisarmingTypeViewNewBinding((LinearLayout) rootView, cancelButton,
                    ivOnceState, ivScheduleState, okButton, selectModeOff, selectModeOnce,
                    selectModeSchedule);
        }
        // Reached only through a break; id still holds the id of the lookup that returned null,
        // and getResourceName turns it into a readable name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
