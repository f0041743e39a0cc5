/*
 * Binds the views of the layout device_activity_alarm_area_line_crossing_detail to typed final
 * fields, so callers can reach them without looking them up again. Callers either use inflate,
 * which inflates the layout and then calls bind, or pass an already inflated root to bind
 * directly. bind looks up each required child id in a fixed sequence and wraps two included
 * layouts in their own binding classes. It builds an instance only when every lookup succeeds; the
 * first absent id ends the search with a NullPointerException naming that id. After construction
 * the object only holds these references, and getRoot returns the root ConstraintLayout.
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

public final class DeviceActivityAlarmAreaLineCrossingDetailBinding implements ViewBinding {
  /**
   * This is the layout root, cast from the view passed to bind. It is kept private and exposed
   * only through getRoot, for example so a caller can hand it to setContentView.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView actions;

  /**
   * This field holds a nested binding, not a view. The views of that included layout are reached
   * through its own fields, such as binding.clNetworkUnavailable followed by one of its members.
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
  public final ImageView ivDirectionArrow;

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
   * Declared only as View, so the lookup in bind places no constraint on the concrete class of the
   * view with this id. vActionsBottom and vCutLineCopyTo work the same way.
   */
  @NonNull
  public final View lineTargetValidity;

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
  public final LinearLayout llDirection;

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

  /**
   * This is also a nested binding, built by PublicoIncludeTitleBinding.bind from the included
   * title bar view rather than holding the view itself.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final SeekBar seekSensitivity;

  @NonNull
  public final TextView tvAlarmTimeSchedule;

  @NonNull
  public final TextView tvCopyTo;

  @NonNull
  public final TextView tvDirection;

  @NonNull
  public final TextView tvDirectionValue;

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
  public final View vActionsBottom;

  @NonNull
  public final View vCutLineCopyTo;

  /**
   * The parameters come in the same order as the fields, and each one is stored without any check.
   * Correctness depends on the single call in bind passing views in exactly this order. Swapping
   * two arguments of the same type would compile but wire the wrong views.
   */
  private DeviceActivityAlarmAreaLineCrossingDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView actions, @NonNull DeviceRetryViewBinding clNetworkUnavailable,
      @NonNull ImageView ivActionsSettingArrow, @NonNull ImageView ivBycyenableState,
      @NonNull ImageView ivCopyToArrow, @NonNull ImageView ivDirectionArrow,
      @NonNull ImageView ivEnableState, @NonNull ImageView ivPedsenableState,
      @NonNull ImageView ivRuleArrow, @NonNull ImageView ivTargetValidityArrow,
      @NonNull ImageView ivTimeScheduleArrow, @NonNull ImageView ivVehcenableState,
      @NonNull View lineTargetValidity, @NonNull LinearLayout llActionsSetting,
      @NonNull LinearLayout llAlarmTimeSchedule, @NonNull LinearLayout llAreaSetting,
      @NonNull LinearLayout llBackground, @NonNull LinearLayout llCopyTo,
      @NonNull LinearLayout llDirection, @NonNull LinearLayout llEnable,
      @NonNull LinearLayout llRule, @NonNull LinearLayout llSensitivity,
      @NonNull LinearLayout llTargetDetection, @NonNull LinearLayout llTargetValidity,
      @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull ScrollView scrollView,
      @NonNull SeekBar seekSensitivity, @NonNull TextView tvAlarmTimeSchedule,
      @NonNull TextView tvCopyTo, @NonNull TextView tvDirection, @NonNull TextView tvDirectionValue,
      @NonNull TextView tvEnable, @NonNull TextView tvRule, @NonNull TextView tvRuleNum,
      @NonNull TextView tvSensitivity, @NonNull TextView tvSensitivityNum,
      @NonNull TextView tvTargetDetection, @NonNull TextView tvTargetValidity,
      @NonNull TextView tvTargetValidityValue, @NonNull View vActionsBottom,
      @NonNull View vCutLineCopyTo) {
    this.rootView = rootView;
    this.actions = actions;
    this.clNetworkUnavailable = clNetworkUnavailable;
    this.ivActionsSettingArrow = ivActionsSettingArrow;
    this.ivBycyenableState = ivBycyenableState;
    this.ivCopyToArrow = ivCopyToArrow;
    this.ivDirectionArrow = ivDirectionArrow;
    this.ivEnableState = ivEnableState;
    this.ivPedsenableState = ivPedsenableState;
    this.ivRuleArrow = ivRuleArrow;
    this.ivTargetValidityArrow = ivTargetValidityArrow;
    this.ivTimeScheduleArrow = ivTimeScheduleArrow;
    this.ivVehcenableState = ivVehcenableState;
    this.lineTargetValidity = lineTargetValidity;
    this.llActionsSetting = llActionsSetting;
    this.llAlarmTimeSchedule = llAlarmTimeSchedule;
    this.llAreaSetting = llAreaSetting;
    this.llBackground = llBackground;
    this.llCopyTo = llCopyTo;
    this.llDirection = llDirection;
    this.llEnable = llEnable;
    this.llRule = llRule;
    this.llSensitivity = llSensitivity;
    this.llTargetDetection = llTargetDetection;
    this.llTargetValidity = llTargetValidity;
    this.publicoTitlebar = publicoTitlebar;
    this.scrollView = scrollView;
    this.seekSensitivity = seekSensitivity;
    this.tvAlarmTimeSchedule = tvAlarmTimeSchedule;
    this.tvCopyTo = tvCopyTo;
    this.tvDirection = tvDirection;
    this.tvDirectionValue = tvDirectionValue;
    this.tvEnable = tvEnable;
    this.tvRule = tvRule;
    this.tvRuleNum = tvRuleNum;
    this.tvSensitivity = tvSensitivity;
    this.tvSensitivityNum = tvSensitivityNum;
    this.tvTargetDetection = tvTargetDetection;
    this.tvTargetValidity = tvTargetValidity;
    this.tvTargetValidityValue = tvTargetValidityValue;
    this.vActionsBottom = vActionsBottom;
    this.vCutLineCopyTo = vCutLineCopyTo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceActivityAlarmAreaLineCrossingDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passing a null parent together with false means the addView branch of the three-argument
    // overload is never taken, so this path cannot fail on the null parent. The inflated root also
    // gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given, it supplies the layout params for the inflated root. The
   * attachToParent flag then decides whether the root is also added to that parent.
   */
  @NonNull
  public static DeviceActivityAlarmAreaLineCrossingDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot set to false, so the returned view is the
    // layout's own root rather than the parent. That is the view bind expects, and attaching is
    // then done explicitly below.
    View root = inflater.inflate(R.layout.device_activity_alarm_area_line_crossing_detail, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attaching, so the lookups see the same inflated tree either way.
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, since the constructor call casts it, and it must contain
   * every id listed below. Otherwise this method throws, with a ClassCastException or a
   * NullPointerException respectively, instead of returning.
   */
  @NonNull
  public static DeviceActivityAlarmAreaLineCrossingDetailBinding bind(@NonNull View rootView) {
    // id is reassigned just before each lookup, so after a break it still holds the id that could
    // not be found. The error path reads it from there.
    int id;
    // Each failed lookup breaks out of this labeled block. A complete run returns from inside the
    // block, so the statements after it are reached only on failure.
    missingId: {
      id = R.id.actions;
      // findChildViewById searches the children of rootView rather than rootView itself. The
      // result is cast to the declared local type, so a view of the wrong class at this id would
      // fail the cast instead of returning null.
      TextView actions = ViewBindings.findChildViewById(rootView, id);
      if (actions == null) {
        break missingId;
      }

      id = R.id.cl_network_unavailable;
      // The included retry layout is first found as a plain View. It is then handed to its own
      // binding class, which performs its own lookups and can throw for ids inside the included
      // layout.
      View clNetworkUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (clNetworkUnavailable == null) {
        break missingId;
      }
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

      // Worked trace: suppose iv_copy_to_arrow is absent. id has just been set to
      // R.id.iv_copy_to_arrow, the lookup returns null, and the break skips every later lookup and
      // the return. The exception message then names iv_copy_to_arrow.
      id = R.id.iv_copy_to_arrow;
      ImageView ivCopyToArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivCopyToArrow == null) {
        break missingId;
      }

      id = R.id.iv_direction_arrow;
      ImageView ivDirectionArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivDirectionArrow == null) {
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

      // This lookup keeps only the generic View type, matching the field declared for it.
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

      id = R.id.ll_direction;
      LinearLayout llDirection = ViewBindings.findChildViewById(rootView, id);
      if (llDirection == null) {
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

      id = R.id.publico_titlebar;
      // The title bar is an included layout, bound the same way as the retry view. Its binding
      // class comes from the com.taltalia.core.databinding package rather than this module's
      // package.
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.seek_sensitivity;
      // The SeekBar is found like the other views. Only its presence is checked here; its range
      // and listeners are not touched.
      SeekBar seekSensitivity = ViewBindings.findChildViewById(rootView, id);
      if (seekSensitivity == null) {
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

      id = R.id.tv_direction;
      TextView tvDirection = ViewBindings.findChildViewById(rootView, id);
      if (tvDirection == null) {
        break missingId;
      }

      id = R.id.tv_direction_value;
      TextView tvDirectionValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDirectionValue == null) {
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

      // The last two lookups return plain Views. As with the others, a missing one still aborts
      // the whole bind.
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

      // This statement is reached only when every lookup above has succeeded. The argument order
      // must match the constructor's parameter order. Adding a view means adding a lookup, a
      // field, a constructor parameter and an argument here.
      return new DeviceActivityAlarmAreaLineCrossingDetailBinding((ConstraintLayout) rootView,
          actions, binding_clNetworkUnavailable, ivActionsSettingArrow, ivBycyenableState,
          ivCopyToArrow, ivDirectionArrow, ivEnableState, ivPedsenableState, ivRuleArrow,
          ivTargetValidityArrow, ivTimeScheduleArrow, ivVehcenableState, lineTargetValidity,
          llActionsSetting, llAlarmTimeSchedule, llAreaSetting, llBackground, llCopyTo, llDirection,
          llEnable, llRule, llSensitivity, llTargetDetection, llTargetValidity,
          binding_publicoTitlebar, scrollView, seekSensitivity, tvAlarmTimeSchedule, tvCopyTo,
          tvDirection, tvDirectionValue, tvEnable, tvRule, tvRuleNum, tvSensitivity,
          tvSensitivityNum, tvTargetDetection, tvTargetValidity, tvTargetValidityValue,
          vActionsBottom, vCutLineCopyTo);
    }
    // getResourceName turns the numeric id into its package:type/name form, which makes the
    // message readable. It throws Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws rather than returning null, so callers never receive a partly bound
    // object. Every field is either present or the bind fails.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
