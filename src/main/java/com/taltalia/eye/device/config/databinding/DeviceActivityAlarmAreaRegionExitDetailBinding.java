/*
 * Binds the views of the device_activity_alarm_area_region_exit_detail layout to typed, final
 * fields, so screen code can reach them without repeated lookups. Both inflate overloads build the
 * view tree from that layout and then hand its root to bind. bind looks up every required child by
 * resource id in a fixed order. If every lookup succeeds, bind wraps the two included layouts in
 * their own binding objects and passes all results to the private constructor. Otherwise the first
 * missing id ends the lookups and raises a NullPointerException naming that id, so any instance
 * that exists has every field set and non-null.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.config.R;

/**
 * Holds one reference per bound child view plus the layout root; ViewBinding requires getRoot,
 * which returns that root.
 */
public final class DeviceActivityAlarmAreaRegionExitDetailBinding implements ViewBinding {
    /**
     * The layout root, kept private and exposed through getRoot; it is the same View object that
     * was passed to bind, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Public child views are final and assigned once in the constructor; callers may change the
     * views themselves but cannot swap the references.
     */
    @NonNull
    public final TextView actions;

    /**
     * Not a raw view: the included retry layout is wrapped in its own binding, so its children are
     * reached through this object's fields.
     */
    @NonNull
    public final DeviceRetryViewBinding clNetworkUnavailable;

    @NonNull
    public final ImageView ivActionsSettingArrow;

    /**
     * The state icons ivBycyenableState, ivEnableState, ivPedsenableState and ivVehcenableState
     * are plain ImageViews here; nothing in this class sets what they display, so that is left to
     * callers.
     */
    @NonNull
    public final ImageView ivBycyenableState;

    @NonNull
    public final ImageView ivCopyToArrow;

    @NonNull
    public final ImageView ivEnableState;

    @NonNull
    public final ImageView ivPedsenableState;

    @NonNull
    public final ImageView ivRuleArrow;

    @NonNull
    public final ImageView ivTargetValidityArrow;

    @NonNull
    public final ImageView ivTimeScheduleArrow;

    @NonNull
    public final ImageView ivVehcenableState;

    /**
     * lineTargetValidity, lineTimeThreshold, vActionsBottom and vCutLineCopyTo are typed as plain
     * View, so only View methods such as setVisibility are available on them without a cast.
     */
    @NonNull
    public final View lineTargetValidity;

    @NonNull
    public final View lineTimeThreshold;

    @NonNull
    public final LinearLayout llActionsSetting;

    @NonNull
    public final LinearLayout llAlarmTimeSchedule;

    @NonNull
    public final LinearLayout llAreaSetting;

    @NonNull
    public final LinearLayout llBackground;

    @NonNull
    public final LinearLayout llCopyTo;

    @NonNull
    public final LinearLayout llEnable;

    @NonNull
    public final LinearLayout llRule;

    @NonNull
    public final LinearLayout llSensitivity;

    @NonNull
    public final LinearLayout llTargetDetection;

    @NonNull
    public final LinearLayout llTargetValidity;

    @NonNull
    public final LinearLayout llTimeThreshold;

    /**
     * Binding for the included title bar layout from the com.taltalia.core.databinding package,
     * built the same way as clNetworkUnavailable.
     */
    @NonNull
    public final PublicoIncludeTitleBinding publicoTitlebar;

    @NonNull
    public final ScrollView scrollView;

    /**
     * Both SeekBars are bound as found; their range, progress and listeners are left to callers,
     * and the matching tvSensitivityNum and tvTimeThresholdNum labels are not kept in sync by this
     * class.
     */
    @NonNull
    public final SeekBar seekSensitivity;

    @NonNull
    public final SeekBar seekTimeThreshold;

    @NonNull
    public final TextView tvAlarmTimeSchedule;

    @NonNull
    public final TextView tvCopyTo;

    @NonNull
    public final TextView tvEnable;

    @NonNull
    public final TextView tvRule;

    @NonNull
    public final TextView tvRuleNum;

    @NonNull
    public final TextView tvSensitivity;

    @NonNull
    public final TextView tvSensitivityNum;

    @NonNull
    public final TextView tvTargetDetection;

    @NonNull
    public final TextView tvTargetValidity;

    @NonNull
    public final TextView tvTargetValidityValue;

    @NonNull
    public final TextView tvTimeThreshold;

    @NonNull
    public final TextView tvTimeThresholdNum;

    @NonNull
    public final View vActionsBottom;

    @NonNull
    public final View vCutLineCopyTo;

    /**
     * Private, so bind is the only path to an instance; it stores each argument unchanged, in the
     * same order as the lookups in bind.
     */
    private DeviceActivityAlarmAreaRegionExitDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView actions, @NonNull DeviceRetryViewBinding clNetworkUnavailable,
            @NonNull ImageView ivActionsSettingArrow, @NonNull ImageView ivBycyenableState,
            @NonNull ImageView ivCopyToArrow, @NonNull ImageView ivEnableState,
            @NonNull ImageView ivPedsenableState, @NonNull ImageView ivRuleArrow,
            @NonNull ImageView ivTargetValidityArrow, @NonNull ImageView ivTimeScheduleArrow,
            @NonNull ImageView ivVehcenableState, @NonNull View lineTargetValidity,
            @NonNull View lineTimeThreshold, @NonNull LinearLayout llActionsSetting,
            @NonNull LinearLayout llAlarmTimeSchedule, @NonNull LinearLayout llAreaSetting,
            @NonNull LinearLayout llBackground, @NonNull LinearLayout llCopyTo,
            @NonNull LinearLayout llEnable, @NonNull LinearLayout llRule,
            @NonNull LinearLayout llSensitivity, @NonNull LinearLayout llTargetDetection,
            @NonNull LinearLayout llTargetValidity, @NonNull LinearLayout llTimeThreshold,
            @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull ScrollView scrollView,
            @NonNull SeekBar seekSensitivity, @NonNull SeekBar seekTimeThreshold,
            @NonNull TextView tvAlarmTimeSchedule, @NonNull TextView tvCopyTo,
            @NonNull TextView tvEnable, @NonNull TextView tvRule, @NonNull TextView tvRuleNum,
            @NonNull TextView tvSensitivity, @NonNull TextView tvSensitivityNum,
            @NonNull TextView tvTargetDetection, @NonNull TextView tvTargetValidity,
            @NonNull TextView tvTargetValidityValue, @NonNull TextView tvTimeThreshold,
            @NonNull TextView tvTimeThresholdNum, @NonNull View vActionsBottom,
            @NonNull View vCutLineCopyTo) {
        this.rootView = rootView;
        this.actions = actions;
        this.clNetworkUnavailable = clNetworkUnavailable;
        this.ivActionsSettingArrow = ivActionsSettingArrow;
        this.ivBycyenableState = ivBycyenableState;
        this.ivCopyToArrow = ivCopyToArrow;
        this.ivEnableState = ivEnableState;
        this.ivPedsenableState = ivPedsenableState;
        this.ivRuleArrow = ivRuleArrow;
        this.ivTargetValidityArrow = ivTargetValidityArrow;
        this.ivTimeScheduleArrow = ivTimeScheduleArrow;
        this.ivVehcenableState = ivVehcenableState;
        this.lineTargetValidity = lineTargetValidity;
        this.lineTimeThreshold = lineTimeThreshold;
        this.llActionsSetting = llActionsSetting;
        this.llAlarmTimeSchedule = llAlarmTimeSchedule;
        this.llAreaSetting = llAreaSetting;
        this.llBackground = llBackground;
        this.llCopyTo = llCopyTo;
        this.llEnable = llEnable;
        this.llRule = llRule;
        this.llSensitivity = llSensitivity;
        this.llTargetDetection = llTargetDetection;
        this.llTargetValidity = llTargetValidity;
        this.llTimeThreshold = llTimeThreshold;
        this.publicoTitlebar = publicoTitlebar;
        this.scrollView = scrollView;
        this.seekSensitivity = seekSensitivity;
        this.seekTimeThreshold = seekTimeThreshold;
        this.tvAlarmTimeSchedule = tvAlarmTimeSchedule;
        this.tvCopyTo = tvCopyTo;
        this.tvEnable = tvEnable;
        this.tvRule = tvRule;
        this.tvRuleNum = tvRuleNum;
        this.tvSensitivity = tvSensitivity;
        this.tvSensitivityNum = tvSensitivityNum;
        this.tvTargetDetection = tvTargetDetection;
        this.tvTargetValidity = tvTargetValidity;
        this.tvTargetValidityValue = tvTargetValidityValue;
        this.tvTimeThreshold = tvTimeThreshold;
        this.tvTimeThresholdNum = tvTimeThresholdNum;
        this.vActionsBottom = vActionsBottom;
        this.vCutLineCopyTo = vCutLineCopyTo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the stored root without inflating again, so repeated calls give the same
        // ConstraintLayout instance.
        return rootView;
    }

    @NonNull
    public static DeviceActivityAlarmAreaRegionExitDetailBinding inflate(
            @NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no container to build LayoutParams from, so the
        // root's own layout size attributes take effect only once some container adds the view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeviceActivityAlarmAreaRegionExitDetailBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching: the parent still supplies
        // LayoutParams for the root, and the inflater returns the layout root itself rather than
        // the parent, which is what bind needs.
        View root = inflater.inflate(R.layout.device_activity_alarm_area_region_exit_detail, parent, false);
        // Attaching is done by hand afterward; when attachToParent is true, parent must not be
        // null, because it is dereferenced here.
        if (attachToParent) {
            parent.addView(root);
        }
        // The view is added before bind runs, so if a required child is missing and bind throws,
        // the root may already sit inside parent.
        return bind(root);
    }

    /**
     * Precondition: rootView must be the layout's ConstraintLayout root; otherwise the cast at
     * construction throws ClassCastException once all lookups have passed.
     */
    @NonNull
    public static DeviceActivityAlarmAreaRegionExitDetailBinding bind(@NonNull View rootView) {
        // Any missing view breaks out with its id kept for the error message.
        int id;
        // Labeled block: a break jumps to the code after it, which formats the current id; a
        // successful run returns inside the block and never reaches that code.
        missingId: {
            // id is assigned before each lookup, so on a break it always holds the id that failed.
            // For example, if actions is found but cl_network_unavailable is absent, the break at
            // that check leaves id equal to R.id.cl_network_unavailable.
            id = R.id.actions;
            // findChildViewById searches the views beneath rootView and returns null when nothing
            // matches; the result type is inferred from the assignment, here TextView.
            TextView actions = ViewBindings.findChildViewById(rootView, id);
            if (actions == null) {
                break missingId;
            }

            id = R.id.cl_network_unavailable;
            // The include root is fetched as a plain View and checked for null before it is handed
            // to DeviceRetryViewBinding.bind, so a missing include is reported under this id.
            View clNetworkUnavailable = ViewBindings.findChildViewById(rootView, id);
            if (clNetworkUnavailable == null) {
                break missingId;
            }
            // Wrapping happens right away, so if the nested bind throws, it does so before any
            // later id in this method is checked.
            DeviceRetryViewBinding binding_clNetworkUnavailable = DeviceRetryViewBinding.bind(clNetworkUnavailable);

            id = R.id.iv_actions_setting_arrow;
            ImageView ivActionsSettingArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivActionsSettingArrow == null) {
                break missingId;
            }

            id = R.id.iv_bycyenable_state;
            ImageView ivBycyenableState = ViewBindings.findChildViewById(rootView, id);
            if (ivBycyenableState == null) {
                break missingId;
            }

            id = R.id.iv_copy_to_arrow;
            ImageView ivCopyToArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivCopyToArrow == null) {
                break missingId;
            }

            id = R.id.iv_enable_state;
            ImageView ivEnableState = ViewBindings.findChildViewById(rootView, id);
            if (ivEnableState == null) {
                break missingId;
            }

            id = R.id.iv_pedsenable_state;
            ImageView ivPedsenableState = ViewBindings.findChildViewById(rootView, id);
            if (ivPedsenableState == null) {
                break missingId;
            }

            id = R.id.iv_rule_arrow;
            ImageView ivRuleArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivRuleArrow == null) {
                break missingId;
            }

            id = R.id.iv_target_validity_arrow;
            ImageView ivTargetValidityArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivTargetValidityArrow == null) {
                break missingId;
            }

            id = R.id.iv_time_schedule_arrow;
            ImageView ivTimeScheduleArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivTimeScheduleArrow == null) {
                break missingId;
            }

            id = R.id.iv_vehcenable_state;
            ImageView ivVehcenableState = ViewBindings.findChildViewById(rootView, id);
            if (ivVehcenableState == null) {
                break missingId;
            }

            // Divider views are required like every other id; this method has no optional lookup,
            // so removing any of these ids from the layout makes bind throw.
            id = R.id.line_target_validity;
            View lineTargetValidity = ViewBindings.findChildViewById(rootView, id);
            if (lineTargetValidity == null) {
                break missingId;
            }

            id = R.id.line_time_threshold;
            View lineTimeThreshold = ViewBindings.findChildViewById(rootView, id);
            if (lineTimeThreshold == null) {
                break missingId;
            }

            id = R.id.ll_actions_setting;
            LinearLayout llActionsSetting = ViewBindings.findChildViewById(rootView, id);
            if (llActionsSetting == null) {
                break missingId;
            }

            id = R.id.ll_alarm_time_schedule;
            LinearLayout llAlarmTimeSchedule = ViewBindings.findChildViewById(rootView, id);
            if (llAlarmTimeSchedule == null) {
                break missingId;
            }

            id = R.id.ll_area_setting;
            LinearLayout llAreaSetting = ViewBindings.findChildViewById(rootView, id);
            if (llAreaSetting == null) {
                break missingId;
            }

            id = R.id.ll_background;
            LinearLayout llBackground = ViewBindings.findChildViewById(rootView, id);
            if (llBackground == null) {
                break missingId;
            }

            id = R.id.ll_copy_to;
            LinearLayout llCopyTo = ViewBindings.findChildViewById(rootView, id);
            if (llCopyTo == null) {
                break missingId;
            }

            id = R.id.ll_enable;
            LinearLayout llEnable = ViewBindings.findChildViewById(rootView, id);
            if (llEnable == null) {
                break missingId;
            }

            id = R.id.ll_rule;
            LinearLayout llRule = ViewBindings.findChildViewById(rootView, id);
            if (llRule == null) {
                break missingId;
            }

            id = R.id.ll_sensitivity;
            LinearLayout llSensitivity = ViewBindings.findChildViewById(rootView, id);
            if (llSensitivity == null) {
                break missingId;
            }

            id = R.id.ll_target_detection;
            LinearLayout llTargetDetection = ViewBindings.findChildViewById(rootView, id);
            if (llTargetDetection == null) {
                break missingId;
            }

            id = R.id.ll_target_validity;
            LinearLayout llTargetValidity = ViewBindings.findChildViewById(rootView, id);
            if (llTargetValidity == null) {
                break missingId;
            }

            id = R.id.ll_time_threshold;
            LinearLayout llTimeThreshold = ViewBindings.findChildViewById(rootView, id);
            if (llTimeThreshold == null) {
                break missingId;
            }

            // Same steps as the retry include: look up a plain View, check it for null, then build
            // the nested binding from it.
            id = R.id.publico_titlebar;
            View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
            if (publicoTitlebar == null) {
                break missingId;
            }
            PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

            // scrollView is required even though other bound views sit inside it; lookups still
            // reach them, because findViewById searches the whole subtree.
            id = R.id.scroll_view;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.seek_sensitivity;
            SeekBar seekSensitivity = ViewBindings.findChildViewById(rootView, id);
            if (seekSensitivity == null) {
                break missingId;
            }

            id = R.id.seek_time_threshold;
            SeekBar seekTimeThreshold = ViewBindings.findChildViewById(rootView, id);
            if (seekTimeThreshold == null) {
                break missingId;
            }

            id = R.id.tv_alarm_time_schedule;
            TextView tvAlarmTimeSchedule = ViewBindings.findChildViewById(rootView, id);
            if (tvAlarmTimeSchedule == null) {
                break missingId;
            }

            id = R.id.tv_copy_to;
            TextView tvCopyTo = ViewBindings.findChildViewById(rootView, id);
            if (tvCopyTo == null) {
                break missingId;
            }

            id = R.id.tv_enable;
            TextView tvEnable = ViewBindings.findChildViewById(rootView, id);
            if (tvEnable == null) {
                break missingId;
            }

            id = R.id.tv_rule;
            TextView tvRule = ViewBindings.findChildViewById(rootView, id);
            if (tvRule == null) {
                break missingId;
            }

            id = R.id.tv_rule_num;
            TextView tvRuleNum = ViewBindings.findChildViewById(rootView, id);
            if (tvRuleNum == null) {
                break missingId;
            }

            id = R.id.tv_sensitivity;
            TextView tvSensitivity = ViewBindings.findChildViewById(rootView, id);
            if (tvSensitivity == null) {
                break missingId;
            }

            id = R.id.tv_sensitivity_num;
            TextView tvSensitivityNum = ViewBindings.findChildViewById(rootView, id);
            if (tvSensitivityNum == null) {
                break missingId;
            }

            id = R.id.tv_target_detection;
            TextView tvTargetDetection = ViewBindings.findChildViewById(rootView, id);
            if (tvTargetDetection == null) {
                break missingId;
            }

            id = R.id.tv_target_validity;
            TextView tvTargetValidity = ViewBindings.findChildViewById(rootView, id);
            if (tvTargetValidity == null) {
                break missingId;
            }

            id = R.id.tv_target_validity_value;
            TextView tvTargetValidityValue = ViewBindings.findChildViewById(rootView, id);
            if (tvTargetValidityValue == null) {
                break missingId;
            }

            id = R.id.tv_time_threshold;
            TextView tvTimeThreshold = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeThreshold == null) {
                break missingId;
            }

            id = R.id.tv_time_threshold_num;
            TextView tvTimeThresholdNum = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeThresholdNum == null) {
                break missingId;
            }

            id = R.id.v_actions_bottom;
            View vActionsBottom = ViewBindings.findChildViewById(rootView, id);
            if (vActionsBottom == null) {
                break missingId;
            }

            // Last lookup; reaching the return below means that every required id was found.
            id = R.id.v_cut_line_copy_to;
            View vCutLineCopyTo = ViewBindings.findChildViewById(rootView, id);
            if (vCutLineCopyTo == null) {
                break missingId;
            }

            // Argument order must match the constructor exactly; many arguments share a type, so a
            // swap would still compile but bind the wrong view.
            return new DeviceActivityAlarmAreaRegionExitDetailBinding((ConstraintLayout) rootView,
                    actions, binding_clNetworkUnavailable, ivActionsSettingArrow, ivBycyenableState,
                    ivCopyToArrow, ivEnableState, ivPedsenableState, ivRuleArrow,
                    ivTargetValidityArrow, ivTimeScheduleArrow, ivVehcenableState,
                    lineTargetValidity, lineTimeThreshold, llActionsSetting, llAlarmTimeSchedule,
                    llAreaSetting, llBackground, llCopyTo, llEnable, llRule, llSensitivity,
                    llTargetDetection, llTargetValidity, llTimeThreshold, binding_publicoTitlebar,
                    scrollView, seekSensitivity, seekTimeThreshold, tvAlarmTimeSchedule, tvCopyTo,
                    tvEnable, tvRule, tvRuleNum, tvSensitivity, tvSensitivityNum,
                    tvTargetDetection, tvTargetValidity, tvTargetValidityValue, tvTimeThreshold,
                    tvTimeThresholdNum, vActionsBottom, vCutLineCopyTo);
        }
        // getResourceName turns the failed id into its full package:type/entry name, for example
        // one ending in id/tv_rule when tv_rule is absent.
        String missingId = rootView.getResources().getResourceName(id);
        // An unchecked exception, so callers of inflate and bind need no throws clause; concat
        // joins the fixed prefix and the resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
