/*
 * Holds typed references to the views of the smart-motion alarm detail layout, so screen code can
 * reach them without repeated id lookups. An instance is created only through inflate or bind.
 * inflate builds the layout from R.layout.device_activity_alarm_smart_motion_detail and passes the
 * root to bind. bind finds each required child by id, wraps the two included sub-layouts in their
 * own binding classes, and passes the results to the private constructor. All fields are final and
 * set once, and a missing child makes bind throw, so callers never receive a partly filled
 * binding.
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
 * Implementing ViewBinding lets generic helpers accept any binding and reach its root through
 * getRoot without knowing this concrete class.
 */
public final class DeviceActivityAlarmSmartMotionDetailBinding implements ViewBinding {
  /**
   * This is the inflated layout root, cast to ConstraintLayout in bind. It is private and exposed
   * only through getRoot, so the cast is the single place where the root's type is assumed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView actions;

  /**
   * This is a nested binding over an included layout, not a raw View. Reach the included views
   * through its own fields, and reach its root view through its getRoot.
   */
  @NonNull
  public final DeviceRetryViewBinding clNetworkUnavailable;

  /**
   * Like every view field here, this is assigned once from a lookup in bind. The binding keeps
   * references only and never changes a view's state, image or listeners.
   */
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
  public final ImageView ivRegionSettingArrow;

  @NonNull
  public final ImageView ivRuleArrow;

  @NonNull
  public final ImageView ivTargetValidityArrow;

  @NonNull
  public final ImageView ivTimeScheduleArrow;

  @NonNull
  public final ImageView ivVehcenableState;

  @NonNull
  public final View lineTargetValidity;

  @NonNull
  public final LinearLayout llActionsSetting;

  @NonNull
  public final LinearLayout llAlarmTimeSchedule;

  @NonNull
  public final LinearLayout llBackground;

  @NonNull
  public final LinearLayout llCopyTo;

  @NonNull
  public final LinearLayout llEnable;

  @NonNull
  public final LinearLayout llRegionSetting;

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
   * This is a second nested binding, built from the view found under R.id.publico_titlebar, so the
   * title bar's children are reached through it rather than through this class.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  /**
   * The ScrollView is a descendant found by id, not the root. Code that needs the whole layout
   * should use getRoot.
   */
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
  public final TextView tvRegionSetting;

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
  public final View vCutLine;

  @NonNull
  public final View vCutLineCopyTo;

  @NonNull
  public final View vRegionBottom;

  private DeviceActivityAlarmSmartMotionDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView actions, @NonNull DeviceRetryViewBinding clNetworkUnavailable,
      @NonNull ImageView ivActionsSettingArrow, @NonNull ImageView ivBycyenableState,
      @NonNull ImageView ivCopyToArrow, @NonNull ImageView ivEnableState,
      @NonNull ImageView ivPedsenableState, @NonNull ImageView ivRegionSettingArrow,
      @NonNull ImageView ivRuleArrow, @NonNull ImageView ivTargetValidityArrow,
      @NonNull ImageView ivTimeScheduleArrow, @NonNull ImageView ivVehcenableState,
      @NonNull View lineTargetValidity, @NonNull LinearLayout llActionsSetting,
      @NonNull LinearLayout llAlarmTimeSchedule, @NonNull LinearLayout llBackground,
      @NonNull LinearLayout llCopyTo, @NonNull LinearLayout llEnable,
      @NonNull LinearLayout llRegionSetting, @NonNull LinearLayout llRule,
      @NonNull LinearLayout llSensitivity, @NonNull LinearLayout llTargetDetection,
      @NonNull LinearLayout llTargetValidity, @NonNull LinearLayout llTimeThreshold,
      @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull ScrollView scrollView,
      @NonNull SeekBar seekSensitivity, @NonNull SeekBar seekTimeThreshold,
      @NonNull TextView tvAlarmTimeSchedule, @NonNull TextView tvCopyTo, @NonNull TextView tvEnable,
      @NonNull TextView tvRegionSetting, @NonNull TextView tvRule, @NonNull TextView tvRuleNum,
      @NonNull TextView tvSensitivity, @NonNull TextView tvSensitivityNum,
      @NonNull TextView tvTargetDetection, @NonNull TextView tvTargetValidity,
      @NonNull TextView tvTargetValidityValue, @NonNull TextView tvTimeThreshold,
      @NonNull TextView tvTimeThresholdNum, @NonNull View vActionsBottom, @NonNull View vCutLine,
      @NonNull View vCutLineCopyTo, @NonNull View vRegionBottom) {
    this.rootView = rootView;
    this.actions = actions;
    this.clNetworkUnavailable = clNetworkUnavailable;
    this.ivActionsSettingArrow = ivActionsSettingArrow;
    this.ivBycyenableState = ivBycyenableState;
    this.ivCopyToArrow = ivCopyToArrow;
    this.ivEnableState = ivEnableState;
    this.ivPedsenableState = ivPedsenableState;
    this.ivRegionSettingArrow = ivRegionSettingArrow;
    this.ivRuleArrow = ivRuleArrow;
    this.ivTargetValidityArrow = ivTargetValidityArrow;
    this.ivTimeScheduleArrow = ivTimeScheduleArrow;
    this.ivVehcenableState = ivVehcenableState;
    this.lineTargetValidity = lineTargetValidity;
    this.llActionsSetting = llActionsSetting;
    this.llAlarmTimeSchedule = llAlarmTimeSchedule;
    this.llBackground = llBackground;
    this.llCopyTo = llCopyTo;
    this.llEnable = llEnable;
    this.llRegionSetting = llRegionSetting;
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
    this.tvRegionSetting = tvRegionSetting;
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
    this.vCutLine = vCutLine;
    this.vCutLineCopyTo = vCutLineCopyTo;
    this.vRegionBottom = vRegionBottom;
  }

  /**
   * Returns the same view that was passed to bind. Whether it is attached to a window or parent
   * depends only on the caller or on the attach flag of inflate.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceActivityAlarmSmartMotionDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflater has no parent to generate LayoutParams from, so the
    // root's layout_ attributes are not applied. The view comes back unattached, and the caller
    // must add it somewhere, for example as an activity's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceActivityAlarmSmartMotionDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build LayoutParams from the root's layout_
    // attributes. attachToRoot is false because LayoutInflater.inflate with true returns the
    // parent instead of the inflated view, and bind needs the inflated root itself.
    View root = inflater.inflate(R.layout.device_activity_alarm_smart_motion_detail, parent, false);
    // An attachToParent of true requires a non-null parent, because addView is called on it
    // directly. With false, the parent may be null and is only consulted for LayoutParams.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attachment happens before lookup, so when attachToParent is true, the root is already a
    // child of parent by the time bind runs its checks.
    return bind(root);
  }

  /**
   * rootView must be the root of this exact layout, a ConstraintLayout, or the cast at the return
   * raises ClassCastException even after all lookups pass. ViewBindings.findChildViewById searches
   * the descendants of rootView, so the ids must live below it rather than on it. The lookups run
   * in a fixed order and stop at the first one that returns null.
   */
  @NonNull
  public static DeviceActivityAlarmSmartMotionDetailBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, which reports the last looked-up id.
    int id;
    // The label missingId and the local String declared after the block share a name, which Java
    // allows because labels live in a separate namespace. Since the checks stop at the first gap,
    // only one id is reported even if several are absent. For example, if both tv_rule and
    // v_cut_line are gone, only tv_rule is named, because it is checked first.
    missingId: {
      // id is reassigned before every lookup, so when a break happens it holds the id that just
      // failed. Looking a view up without first updating id would make the error name the previous
      // view instead.
      id = R.id.actions;
      TextView actions = ViewBindings.findChildViewById(rootView, id);
      if (actions == null) {
        break missingId;
      }

      // The include is fetched as a plain View, because only its presence is checked here. Its own
      // type is handled by the nested bind on the next step.
      id = R.id.cl_network_unavailable;
      View clNetworkUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (clNetworkUnavailable == null) {
        break missingId;
      }
      // DeviceRetryViewBinding.bind runs its own lookups inside the included layout. If one of
      // those fails, the exception comes from there and names an id inside the include, not one
      // from this layout.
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

      id = R.id.iv_region_setting_arrow;
      ImageView ivRegionSettingArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRegionSettingArrow == null) {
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

      // lineTargetValidity and the v_ views are typed as plain View, so any widget type is
      // accepted under these ids. The TextView, ImageView, LinearLayout, ScrollView and SeekBar
      // lookups, by contrast, rely on the found view really having that type.
      id = R.id.line_target_validity;
      View lineTargetValidity = ViewBindings.findChildViewById(rootView, id);
      if (lineTargetValidity == null) {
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

      id = R.id.ll_region_setting;
      LinearLayout llRegionSetting = ViewBindings.findChildViewById(rootView, id);
      if (llRegionSetting == null) {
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

      // Same pattern as cl_network_unavailable. A null check on the include comes first, then a
      // nested bind that may throw its own error for ids inside the title bar layout.
      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      // Lookups for views nested inside this ScrollView or the LinearLayouts still start from
      // rootView. findChildViewById searches the whole subtree, so the order of checks need not
      // follow the view hierarchy.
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

      id = R.id.tv_region_setting;
      TextView tvRegionSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvRegionSetting == null) {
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

      id = R.id.v_cut_line;
      View vCutLine = ViewBindings.findChildViewById(rootView, id);
      if (vCutLine == null) {
        break missingId;
      }

      id = R.id.v_cut_line_copy_to;
      View vCutLineCopyTo = ViewBindings.findChildViewById(rootView, id);
      if (vCutLineCopyTo == null) {
        break missingId;
      }

      // This is the last required view. Reaching the return below means every one of the 45
      // lookups returned non-null and both nested binds completed without throwing.
      id = R.id.v_region_bottom;
      View vRegionBottom = ViewBindings.findChildViewById(rootView, id);
      if (vRegionBottom == null) {
        break missingId;
      }

      // The root cast happens only after all lookups succeed, so a wrong root type with a missing
      // child reports the missing id rather than a ClassCastException. The arguments must stay in
      // constructor order, with the nested bindings, not the raw include views, in the include
      // slots.
      return new DeviceActivityAlarmSmartMotionDetailBinding((ConstraintLayout) rootView, actions,
          binding_clNetworkUnavailable, ivActionsSettingArrow, ivBycyenableState, ivCopyToArrow,
          ivEnableState, ivPedsenableState, ivRegionSettingArrow, ivRuleArrow,
          ivTargetValidityArrow, ivTimeScheduleArrow, ivVehcenableState, lineTargetValidity,
          llActionsSetting, llAlarmTimeSchedule, llBackground, llCopyTo, llEnable, llRegionSetting,
          llRule, llSensitivity, llTargetDetection, llTargetValidity, llTimeThreshold,
          binding_publicoTitlebar, scrollView, seekSensitivity, seekTimeThreshold,
          tvAlarmTimeSchedule, tvCopyTo, tvEnable, tvRegionSetting, tvRule, tvRuleNum,
          tvSensitivity, tvSensitivityNum, tvTargetDetection, tvTargetValidity,
          tvTargetValidityValue, tvTimeThreshold, tvTimeThresholdNum, vActionsBottom, vCutLine,
          vCutLineCopyTo, vRegionBottom);
    }
    // This line is reached only through a break, with id still holding the failing lookup's id.
    // getResourceName turns that id into its full "package:id/name" form. If id were unknown to
    // these Resources, it would throw Resources.NotFoundException instead of reaching the throw
    // below.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException matches the @NonNull contract that the missing field would have
    // broken. The message is the fixed prefix followed by the resource name, for example "Missing
    // required view with ID: package:id/tv_rule".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
