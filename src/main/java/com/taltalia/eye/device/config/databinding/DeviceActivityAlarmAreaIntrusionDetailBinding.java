/*
 * Gives typed access to the views of one screen layout, so callers reach each view without looking
 * it up by id themselves. The inflate methods build the view tree from the layout resource and
 * pass its root to bind. bind finds every required child by id, wraps the two included sub-layouts
 * in their own binding objects, and hands all of them to the private constructor. If any required
 * id is absent, bind stops at that view and throws a NullPointerException that names the resource.
 * All fields are final and set once, and getRoot returns the top ConstraintLayout, so a binding
 * keeps the references it found when it was built.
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
 * Only inflate and bind can create instances, because the constructor is private, so each instance
 * has passed the full set of null checks in bind. The fields are final, so each one keeps the view
 * reference that bind found even if the layout's children change later.
 */
public final class DeviceActivityAlarmAreaIntrusionDetailBinding implements ViewBinding {
  /**
   * This is the layout's top view, which bind casts from its argument to ConstraintLayout. It is
   * private and exposed only through getRoot, as the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView actions;

  /**
   * This field holds a nested binding rather than a raw view. bind builds it with
   * DeviceRetryViewBinding.bind on the view found under the cl_network_unavailable id, so the
   * included layout's own children are reached through this object.
   */
  @NonNull
  public final DeviceRetryViewBinding clNetworkUnavailable;

  @NonNull
  public final ImageView ivActionsSettingArrow;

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
   * This and the other fields typed as plain View need no widget-specific methods, so bind stores
   * whatever view it finds under these ids without casting it to a narrower type.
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
   * Like clNetworkUnavailable, this field holds a nested binding that
   * PublicoIncludeTitleBinding.bind built from the view found under the publico_titlebar id.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final ScrollView scrollView;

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
   * Parameters arrive in the same order as the argument list at the end of bind. Adding, removing
   * or reordering a field means changing both places together, or values of the same type will be
   * stored in the wrong fields without any compiler error.
   */
  private DeviceActivityAlarmAreaIntrusionDetailBinding(@NonNull ConstraintLayout rootView,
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
      @NonNull TextView tvAlarmTimeSchedule, @NonNull TextView tvCopyTo, @NonNull TextView tvEnable,
      @NonNull TextView tvRule, @NonNull TextView tvRuleNum, @NonNull TextView tvSensitivity,
      @NonNull TextView tvSensitivityNum, @NonNull TextView tvTargetDetection,
      @NonNull TextView tvTargetValidity, @NonNull TextView tvTargetValidityValue,
      @NonNull TextView tvTimeThreshold, @NonNull TextView tvTimeThresholdNum,
      @NonNull View vActionsBottom, @NonNull View vCutLineCopyTo) {
    // The constructor only stores references and performs no checks of its own. It relies on bind
    // to have rejected every null before this point.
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
    // This returns the same object that was passed to bind, so it is the view a caller hands to
    // setContentView or adds to a container.
    return rootView;
  }

  @NonNull
  public static DeviceActivityAlarmAreaIntrusionDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The call passes a null parent and false, so the inflated root is never attached to anything.
    // Its layout_* attributes are also left without a parent to resolve them against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceActivityAlarmAreaIntrusionDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, even when attachToParent is true. This lets the inflater
    // use parent to create layout params for the root while the code below decides separately
    // whether to attach it.
    View root = inflater.inflate(R.layout.device_activity_alarm_area_intrusion_detail, parent, false);
    // A true attachToParent requires a non-null parent, because the next line calls addView on it.
    // With a null parent, only the single-argument overload or a false flag works.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attachment. A layout that lacks a required id therefore throws
    // only after its root has already been added to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds every required id. The root itself must be a
   * ConstraintLayout, but the cast that enforces this comes only after every lookup has succeeded,
   * so a wrong root type gives a ClassCastException rather than the missing-view error.
   */
  @NonNull
  public static DeviceActivityAlarmAreaIntrusionDetailBinding bind(@NonNull View rootView) {
    // Leaving the block means a required view is missing; id then holds its resource id.
    int id;
    // Each step assigns id before the lookup, so any break leaves id set to the view that failed.
    // For example, if actions is found but cl_network_unavailable is not, id holds
    // R.id.cl_network_unavailable and the error message names that resource. Lookups run in
    // alphabetical order of id, so only the first missing view in that order is reported.
    missingId: {
      id = R.id.actions;
      // findChildViewById has a generic return type, so assigning the result to TextView inserts a
      // cast. A view with this id but of another class throws ClassCastException here instead of
      // breaking out of the block.
      TextView actions = ViewBindings.findChildViewById(rootView, id);
      if (actions == null) {
        break missingId;
      }

      id = R.id.cl_network_unavailable;
      // The included layout is fetched as a plain View because its binding, not the view itself,
      // becomes the field.
      View clNetworkUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (clNetworkUnavailable == null) {
        break missingId;
      }
      // Wrapping comes right after the null check, so the nested bind always receives a real root.
      // The nested binding then performs its own lookups inside that included tree.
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

      id = R.id.publico_titlebar;
      // As with cl_network_unavailable, the title bar is found as a plain View and then wrapped.
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // If a nested layout is missing one of its own children, any error comes from
      // PublicoIncludeTitleBinding.bind at this step. The remaining lookups of this layout are
      // then never reached.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Both SeekBars are stored as found. This class sets no range or progress on them.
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

      id = R.id.v_cut_line_copy_to;
      View vCutLineCopyTo = ViewBindings.findChildViewById(rootView, id);
      if (vCutLineCopyTo == null) {
        break missingId;
      }

      // This line is reached only when every lookup above returned non-null. The cast to
      // ConstraintLayout is the one type check on rootView itself.
      return new DeviceActivityAlarmAreaIntrusionDetailBinding((ConstraintLayout) rootView, actions,
          binding_clNetworkUnavailable, ivActionsSettingArrow, ivBycyenableState, ivCopyToArrow,
          ivEnableState, ivPedsenableState, ivRuleArrow, ivTargetValidityArrow,
          ivTimeScheduleArrow, ivVehcenableState, lineTargetValidity, lineTimeThreshold,
          llActionsSetting, llAlarmTimeSchedule, llAreaSetting, llBackground, llCopyTo,
          llEnable, llRule, llSensitivity, llTargetDetection, llTargetValidity, llTimeThreshold,
          binding_publicoTitlebar, scrollView, seekSensitivity, seekTimeThreshold,
          tvAlarmTimeSchedule, tvCopyTo, tvEnable, tvRule, tvRuleNum, tvSensitivity,
          tvSensitivityNum, tvTargetDetection, tvTargetValidity, tvTargetValidityValue,
          tvTimeThreshold, tvTimeThresholdNum, vActionsBottom, vCutLineCopyTo);
    }
    // This line runs only after a break, with id naming the missing view. getResourceName turns
    // that integer into a package:type/name string, so the message is readable. If the id is
    // unknown to these resources, getResourceName throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The error is an unchecked NullPointerException, so callers of bind and inflate need not
    // declare or catch it, and a layout that does not match this class fails as soon as it is
    // bound.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
