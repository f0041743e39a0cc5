/*
 * Binds the views of the disarm-mode layout, whose root is a LinearLayout: inflate builds the tree
 * from R.layout.dc_activity_device_alarm_setting_model_disarming and passes the root to bind. bind
 * finds each required child by id and passes them to the private constructor. Only the title bar
 * is wrapped in a nested binding; every other field holds its view directly. bind either returns
 * an object with every field set or throws, so no field is null once a caller has it.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.config.R;
import com.taltalia.eye.publico.widget.item.MyOptionView;

public final class DcActivityDeviceAlarmSettingModelDisarmingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btOk;

  @NonNull
  public final LinearLayout llCustomLayout;

  @NonNull
  public final MyOptionView ovDisarmModeArming;

  @NonNull
  public final MyOptionView ovDisarmModeCustomDisarming;

  @NonNull
  public final MyOptionView ovDisarmModeCustomDisarmingInfo;

  @NonNull
  public final MyOptionView ovDisarmModeDisarming;

  @NonNull
  public final MyOptionView ovSettingDisarmSettingTime;

  @NonNull
  public final MyOptionView ovSettingLinkageAction;

  @NonNull
  public final MyOptionView ovSettingWithCamera;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  private DcActivityDeviceAlarmSettingModelDisarmingBinding(@NonNull LinearLayout rootView,
      @NonNull Button btOk, @NonNull LinearLayout llCustomLayout,
      @NonNull MyOptionView ovDisarmModeArming,
      @NonNull MyOptionView ovDisarmModeCustomDisarming,
      @NonNull MyOptionView ovDisarmModeCustomDisarmingInfo,
      @NonNull MyOptionView ovDisarmModeDisarming,
      @NonNull MyOptionView ovSettingDisarmSettingTime,
      @NonNull MyOptionView ovSettingLinkageAction, @NonNull MyOptionView ovSettingWithCamera,
      @NonNull PublicoIncludeTitleBinding publicoTitlebar) {
    this.rootView = rootView;
    this.btOk = btOk;
    this.llCustomLayout = llCustomLayout;
    this.ovDisarmModeArming = ovDisarmModeArming;
    this.ovDisarmModeCustomDisarming = ovDisarmModeCustomDisarming;
    this.ovDisarmModeCustomDisarmingInfo = ovDisarmModeCustomDisarmingInfo;
    this.ovDisarmModeDisarming = ovDisarmModeDisarming;
    this.ovSettingDisarmSettingTime = ovSettingDisarmSettingTime;
    this.ovSettingLinkageAction = ovSettingLinkageAction;
    this.ovSettingWithCamera = ovSettingWithCamera;
    this.publicoTitlebar = publicoTitlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DcActivityDeviceAlarmSettingModelDisarmingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DcActivityDeviceAlarmSettingModelDisarmingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can create matching layout params; attaching happens
    // below, under the caller's flag.
    View root = inflater.inflate(R.layout.dc_activity_device_alarm_setting_model_disarming, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DcActivityDeviceAlarmSettingModelDisarmingBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its id.
    int id;
    // id is set before each lookup, so a break carries out the id of the first view not found;
    // reaching the return means all ten lookups succeeded.
    missingId: {
      id = R.id.bt_ok;
      // The typed assignment casts the found view, so a view with this id that is not a Button
      // throws ClassCastException instead of the missing-view error.
      Button btOk = ViewBindings.findChildViewById(rootView, id);
      if (btOk == null) {
        break missingId;
      }

      id = R.id.ll_custom_layout;
      LinearLayout llCustomLayout = ViewBindings.findChildViewById(rootView, id);
      if (llCustomLayout == null) {
        break missingId;
      }

      id = R.id.ov_disarm_mode_arming;
      MyOptionView ovDisarmModeArming = ViewBindings.findChildViewById(rootView, id);
      if (ovDisarmModeArming == null) {
        break missingId;
      }

      id = R.id.ov_disarm_mode_custom_disarming;
      MyOptionView ovDisarmModeCustomDisarming = ViewBindings.findChildViewById(rootView, id);
      if (ovDisarmModeCustomDisarming == null) {
        break missingId;
      }

      id = R.id.ov_disarm_mode_custom_disarming_info;
      MyOptionView ovDisarmModeCustomDisarmingInfo = ViewBindings.findChildViewById(rootView, id);
      if (ovDisarmModeCustomDisarmingInfo == null) {
        break missingId;
      }

      id = R.id.ov_disarm_mode_disarming;
      MyOptionView ovDisarmModeDisarming = ViewBindings.findChildViewById(rootView, id);
      if (ovDisarmModeDisarming == null) {
        break missingId;
      }

      id = R.id.ov_setting_disarm_setting_time;
      MyOptionView ovSettingDisarmSettingTime = ViewBindings.findChildViewById(rootView, id);
      if (ovSettingDisarmSettingTime == null) {
        break missingId;
      }

      id = R.id.ov_setting_linkage_action;
      MyOptionView ovSettingLinkageAction = ViewBindings.findChildViewById(rootView, id);
      if (ovSettingLinkageAction == null) {
        break missingId;
      }

      id = R.id.ov_setting_with_camera;
      MyOptionView ovSettingWithCamera = ViewBindings.findChildViewById(rootView, id);
      if (ovSettingWithCamera == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // Built only after the last lookup succeeds, just before the binding is assembled.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      // This root is not also stored in a separately named field, so getRoot is the only way to
      // reach it.
      return new DcActivityDeviceAlarmSettingModelDisarmingBinding((LinearLayout) rootView, btOk,
          llCustomLayout, ovDisarmModeArming, ovDisarmModeCustomDisarming,
          ovDisarmModeCustomDisarmingInfo, ovDisarmModeDisarming, ovSettingDisarmSettingTime,
          ovSettingLinkageAction, ovSettingWithCamera, binding_publicoTitlebar);
    }
    // Example: if ll_custom_layout is absent, bt_ok passes, the second check breaks with id equal
    // to R.id.ll_custom_layout, and the message ends with its resource name in the form
    // package:id/ll_custom_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
