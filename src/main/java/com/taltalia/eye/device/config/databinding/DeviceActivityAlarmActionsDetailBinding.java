/*
 * Gives typed access to the views of the device_activity_alarm_actions_detail layout, whose root
 * is a ConstraintLayout. Two included sub-layouts are exposed as their own binding objects rather
 * than as plain views. inflate builds the layout without attaching it, adds it to a parent if
 * asked, and passes the root to bind. bind looks up each required id in a fixed sequence and wraps
 * the included roots as it goes. It constructs the binding only once all thirty lookups succeed;
 * otherwise it throws, naming the first id that was missing.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.config.R;

/**
 * Every field is final and set once by the private constructor, so the fields keep pointing at the
 * views that were found when bind ran.
 */
public final class DeviceActivityAlarmActionsDetailBinding implements ViewBinding {

    /**
     * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SeekBar alarmDelaySeekSensitivity;

    /**
     * This is not a view but a DeviceRetryViewBinding that bind builds from the view with id
     * cl_network_unavailable.
     */
    @NonNull
    public final DeviceRetryViewBinding clNetworkUnavailable;

    @NonNull
    public final CardView cvAlarmDelay;

    @NonNull
    public final CardView cvAlarmout;

    @NonNull
    public final CardView cvEmail;

    @NonNull
    public final CardView cvRecord;

    @NonNull
    public final CardView cvRecordDelay;

    @NonNull
    public final CardView cvSoundLight;

    @NonNull
    public final ImageView ivAlarmoutEnableState;

    @NonNull
    public final ImageView ivCopyToArrow;

    @NonNull
    public final ImageView ivRecordEnableState;

    @NonNull
    public final ImageView ivSendEmailEnableState;

    @NonNull
    public final LinearLayout llAlarmDelay;

    @NonNull
    public final LinearLayout llAlarmoutEnable;

    @NonNull
    public final LinearLayout llBackground;

    @NonNull
    public final LinearLayout llEnable;

    @NonNull
    public final LinearLayout llSendEmail;

    @NonNull
    public final LinearLayout llSoundLightControl;

    @NonNull
    public final LinearLayout llTvRecordDelay;

    /**
     * Also a binding rather than a view, built from the view with id publico_titlebar using
     * PublicoIncludeTitleBinding from the com.taltalia.core databinding package.
     */
    @NonNull
    public final PublicoIncludeTitleBinding publicoTitlebar;

    @NonNull
    public final SeekBar recordDelaySeekSensitivity;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView tvAlarmDelay;

    @NonNull
    public final TextView tvAlarmDelaySensitivity;

    @NonNull
    public final TextView tvAlarmoutEnable;

    @NonNull
    public final TextView tvEnable;

    @NonNull
    public final TextView tvRecordDelay;

    @NonNull
    public final TextView tvRecordDelaySensitivity;

    @NonNull
    public final TextView tvSendEmailEnable;

    @NonNull
    public final TextView tvSoundLightControl;

    @NonNull
    public static DeviceActivityAlarmActionsDetailBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's own layout attributes get no parent layout params
        // until the caller attaches it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeviceActivityAlarmActionsDetailBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed so inflate returns the layout's own ConstraintLayout root, which bind
        // then casts; with true it would return the parent instead.
        View root = inflater.inflate(R.layout.device_activity_alarm_actions_detail, parent,
                false);
        // Requires a non-null parent whenever attachToParent is true, because addView is called on
        // it without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same ConstraintLayout that bind received and passed to the constructor.
        return rootView;
    }

    /**
     * Private, so bind is the only way to create an instance, and every argument has already been
     * checked non-null by then.
     */
    private DeviceActivityAlarmActionsDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull SeekBar alarmDelaySeekSensitivity,
            @NonNull DeviceRetryViewBinding clNetworkUnavailable, @NonNull CardView cvAlarmDelay,
            @NonNull CardView cvAlarmout, @NonNull CardView cvEmail, @NonNull CardView cvRecord,
            @NonNull CardView cvRecordDelay, @NonNull CardView cvSoundLight,
            @NonNull ImageView ivAlarmoutEnableState, @NonNull ImageView ivCopyToArrow,
            @NonNull ImageView ivRecordEnableState, @NonNull ImageView ivSendEmailEnableState,
            @NonNull LinearLayout llAlarmDelay, @NonNull LinearLayout llAlarmoutEnable,
            @NonNull LinearLayout llBackground, @NonNull LinearLayout llEnable,
            @NonNull LinearLayout llSendEmail, @NonNull LinearLayout llSoundLightControl,
            @NonNull LinearLayout llTvRecordDelay, @NonNull PublicoIncludeTitleBinding publicoTitlebar,
            @NonNull SeekBar recordDelaySeekSensitivity, @NonNull ScrollView scrollView,
            @NonNull TextView tvAlarmDelay, @NonNull TextView tvAlarmDelaySensitivity,
            @NonNull TextView tvAlarmoutEnable, @NonNull TextView tvEnable,
            @NonNull TextView tvRecordDelay, @NonNull TextView tvRecordDelaySensitivity,
            @NonNull TextView tvSendEmailEnable, @NonNull TextView tvSoundLightControl) {
        // Plain assignments in parameter order. bind passes its arguments by position, so adding a
        // view means keeping this parameter list and the call in bind aligned.
        this.rootView = rootView;
        this.alarmDelaySeekSensitivity = alarmDelaySeekSensitivity;
        this.clNetworkUnavailable = clNetworkUnavailable;
        this.cvAlarmDelay = cvAlarmDelay;
        this.cvAlarmout = cvAlarmout;
        this.cvEmail = cvEmail;
        this.cvRecord = cvRecord;
        this.cvRecordDelay = cvRecordDelay;
        this.cvSoundLight = cvSoundLight;
        this.ivAlarmoutEnableState = ivAlarmoutEnableState;
        this.ivCopyToArrow = ivCopyToArrow;
        this.ivRecordEnableState = ivRecordEnableState;
        this.ivSendEmailEnableState = ivSendEmailEnableState;
        this.llAlarmDelay = llAlarmDelay;
        this.llAlarmoutEnable = llAlarmoutEnable;
        this.llBackground = llBackground;
        this.llEnable = llEnable;
        this.llSendEmail = llSendEmail;
        this.llSoundLightControl = llSoundLightControl;
        this.llTvRecordDelay = llTvRecordDelay;
        this.publicoTitlebar = publicoTitlebar;
        this.recordDelaySeekSensitivity = recordDelaySeekSensitivity;
        this.scrollView = scrollView;
        this.tvAlarmDelay = tvAlarmDelay;
        this.tvAlarmDelaySensitivity = tvAlarmDelaySensitivity;
        this.tvAlarmoutEnable = tvAlarmoutEnable;
        this.tvEnable = tvEnable;
        this.tvRecordDelay = tvRecordDelay;
        this.tvRecordDelaySensitivity = tvRecordDelaySensitivity;
        this.tvSendEmailEnable = tvSendEmailEnable;
        this.tvSoundLightControl = tvSoundLightControl;
    }

    @NonNull
    public static DeviceActivityAlarmActionsDetailBinding bind(@NonNull View rootView) {
        // Holds the id being looked up. It is declared outside the labeled block so it is still in
        // scope for the error message after a break.
        int id;
        // Breaking out of this block is the only way to reach the throw below, because the block
        // ends in a return once every view is found.
        missingId: {
            id = R.id.alarm_delay_seek_sensitivity;
            // Lookups run in alphabetical order of field name, and the first null ends the search,
            // so later ids are never checked. For example, if both cv_email and tv_enable were
            // missing, only cv_email would be reported.
            SeekBar alarmDelaySeekSensitivity = ViewBindings.findChildViewById(rootView, id);
            if (alarmDelaySeekSensitivity == null) {
                break missingId;
            }

            id = R.id.cl_network_unavailable;
            // Looked up as a plain View; the typed wrapper comes from the nested bind call below.
            View clNetworkUnavailable = ViewBindings.findChildViewById(rootView, id);
            if (clNetworkUnavailable == null) {
                break missingId;
            }
            // The wrapper is created at once, before the remaining ids are looked up, so anything
            // thrown by DeviceRetryViewBinding.bind surfaces ahead of the checks for later ids
            // here.
            DeviceRetryViewBinding binding_clNetworkUnavailable = DeviceRetryViewBinding.bind(clNetworkUnavailable);

            id = R.id.cv_alarm_delay;
            CardView cvAlarmDelay = ViewBindings.findChildViewById(rootView, id);
            if (cvAlarmDelay == null) {
                break missingId;
            }

            id = R.id.cv_alarmout;
            CardView cvAlarmout = ViewBindings.findChildViewById(rootView, id);
            if (cvAlarmout == null) {
                break missingId;
            }

            id = R.id.cv_email;
            CardView cvEmail = ViewBindings.findChildViewById(rootView, id);
            if (cvEmail == null) {
                break missingId;
            }

            id = R.id.cv_record;
            CardView cvRecord = ViewBindings.findChildViewById(rootView, id);
            if (cvRecord == null) {
                break missingId;
            }

            id = R.id.cv_record_delay;
            CardView cvRecordDelay = ViewBindings.findChildViewById(rootView, id);
            if (cvRecordDelay == null) {
                break missingId;
            }

            id = R.id.cv_sound_light;
            CardView cvSoundLight = ViewBindings.findChildViewById(rootView, id);
            if (cvSoundLight == null) {
                break missingId;
            }

            id = R.id.iv_alarmout_enable_state;
            ImageView ivAlarmoutEnableState = ViewBindings.findChildViewById(rootView, id);
            if (ivAlarmoutEnableState == null) {
                break missingId;
            }

            id = R.id.iv_copy_to_arrow;
            ImageView ivCopyToArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivCopyToArrow == null) {
                break missingId;
            }

            id = R.id.iv_record_enable_state;
            ImageView ivRecordEnableState = ViewBindings.findChildViewById(rootView, id);
            if (ivRecordEnableState == null) {
                break missingId;
            }

            id = R.id.iv_send_email_enable_state;
            ImageView ivSendEmailEnableState = ViewBindings.findChildViewById(rootView, id);
            if (ivSendEmailEnableState == null) {
                break missingId;
            }

            // The resource id keeps a capital D (ll_alarm_Delay) while the field is llAlarmDelay,
            // so renaming the id in the layout XML means changing this reference to match, case
            // included.
            id = R.id.ll_alarm_Delay;
            LinearLayout llAlarmDelay = ViewBindings.findChildViewById(rootView, id);
            if (llAlarmDelay == null) {
                break missingId;
            }

            id = R.id.ll_alarmout_enable;
            LinearLayout llAlarmoutEnable = ViewBindings.findChildViewById(rootView, id);
            if (llAlarmoutEnable == null) {
                break missingId;
            }

            id = R.id.ll_background;
            LinearLayout llBackground = ViewBindings.findChildViewById(rootView, id);
            if (llBackground == null) {
                break missingId;
            }

            id = R.id.ll_enable;
            LinearLayout llEnable = ViewBindings.findChildViewById(rootView, id);
            if (llEnable == null) {
                break missingId;
            }

            id = R.id.ll_send_email;
            LinearLayout llSendEmail = ViewBindings.findChildViewById(rootView, id);
            if (llSendEmail == null) {
                break missingId;
            }

            id = R.id.ll_sound_light_control;
            LinearLayout llSoundLightControl = ViewBindings.findChildViewById(rootView, id);
            if (llSoundLightControl == null) {
                break missingId;
            }

            id = R.id.ll_tv_record_delay;
            LinearLayout llTvRecordDelay = ViewBindings.findChildViewById(rootView, id);
            if (llTvRecordDelay == null) {
                break missingId;
            }

            id = R.id.publico_titlebar;
            View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
            if (publicoTitlebar == null) {
                break missingId;
            }
            // Wraps the title bar include in the same way as cl_network_unavailable, again before
            // the later lookups run.
            PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

            id = R.id.record_delay_seek_sensitivity;
            SeekBar recordDelaySeekSensitivity = ViewBindings.findChildViewById(rootView, id);
            if (recordDelaySeekSensitivity == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            // Uses the same capital-D id pattern as ll_alarm_Delay.
            id = R.id.tv_alarm_Delay;
            TextView tvAlarmDelay = ViewBindings.findChildViewById(rootView, id);
            if (tvAlarmDelay == null) {
                break missingId;
            }

            id = R.id.tv_alarm_delay_sensitivity;
            TextView tvAlarmDelaySensitivity = ViewBindings.findChildViewById(rootView, id);
            if (tvAlarmDelaySensitivity == null) {
                break missingId;
            }

            id = R.id.tv_alarmout_enable;
            TextView tvAlarmoutEnable = ViewBindings.findChildViewById(rootView, id);
            if (tvAlarmoutEnable == null) {
                break missingId;
            }

            id = R.id.tv_enable;
            TextView tvEnable = ViewBindings.findChildViewById(rootView, id);
            if (tvEnable == null) {
                break missingId;
            }

            id = R.id.tv_record_delay;
            TextView tvRecordDelay = ViewBindings.findChildViewById(rootView, id);
            if (tvRecordDelay == null) {
                break missingId;
            }

            id = R.id.tv_record_delay_sensitivity;
            TextView tvRecordDelaySensitivity = ViewBindings.findChildViewById(rootView, id);
            if (tvRecordDelaySensitivity == null) {
                break missingId;
            }

            id = R.id.tv_send_email_enable;
            TextView tvSendEmailEnable = ViewBindings.findChildViewById(rootView, id);
            if (tvSendEmailEnable == null) {
                break missingId;
            }

            // This is the last lookup, so reaching the return below means all thirty views exist.
            id = R.id.tv_sound_light_control;
            TextView tvSoundLightControl = ViewBindings.findChildViewById(rootView, id);
            if (tvSoundLightControl == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a ConstraintLayout; any other root type would
            // end in a ClassCastException here rather than the missing-id exception.
            return new DeviceActivityAlarmActionsDetailBinding((ConstraintLayout) rootView,
                    alarmDelaySeekSensitivity, binding_clNetworkUnavailable, cvAlarmDelay,
                    cvAlarmout, cvEmail, cvRecord, cvRecordDelay, cvSoundLight,
                    ivAlarmoutEnableState, ivCopyToArrow, ivRecordEnableState,
                    ivSendEmailEnableState, llAlarmDelay, llAlarmoutEnable, llBackground,
                    llEnable, llSendEmail, llSoundLightControl, llTvRecordDelay,
                    binding_publicoTitlebar, recordDelaySeekSensitivity, scrollView, tvAlarmDelay,
                    tvAlarmDelaySensitivity, tvAlarmoutEnable, tvEnable, tvRecordDelay,
                    tvRecordDelaySensitivity, tvSendEmailEnable, tvSoundLightControl);
        }
        // Reached only after a break. getResourceName turns the stored int back into its full
        // resource name; for example, a missing cv_email gives a name ending in id/cv_email, which
        // points to the failing view in the layout file.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is signalled with a NullPointerException whose message appends the
        // resource name to a fixed prefix.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
