/*
 * Exposes the views of the dci_activity_device_sound_light_control layout: four MyOptionView rows,
 * a ScrollView, and the retry and title bar includes held as bindings. inflate creates the tree
 * and passes its root to bind, which is also the entry point for a root that already exists. bind
 * stops at the first child it cannot find and throws with that child's resource name. Otherwise
 * every view goes to the private constructor, so a returned instance has each field set.
 */
package com.taltalia.eye.device.config.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.config.databinding.DeviceRetryViewBinding;
import com.taltalia.eye.device.config.iot.R;
import com.taltalia.eye.publico.widget.item.MyOptionView;

public final class DciActivityDeviceSoundLightControlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the retry include's binding, through which its inner views are reached.
   */
  @NonNull
  public final DeviceRetryViewBinding clNetworkUnavailable;

  @NonNull
  public final MyOptionView ovAlarmLinkageSwitch;

  @NonNull
  public final MyOptionView ovAlarmSetting;

  @NonNull
  public final MyOptionView ovWarningLightSwitch;

  @NonNull
  public final MyOptionView ovWarningMode;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final ScrollView svWindow;

  /**
   * Only bind calls this, and only once all seven children have been found.
   */
  private DciActivityDeviceSoundLightControlBinding(@NonNull LinearLayout rootView, @NonNull DeviceRetryViewBinding clNetworkUnavailable, @NonNull MyOptionView ovAlarmLinkageSwitch, @NonNull MyOptionView ovAlarmSetting, @NonNull MyOptionView ovWarningLightSwitch, @NonNull MyOptionView ovWarningMode, @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull ScrollView svWindow) {
    this.rootView = rootView;
    this.clNetworkUnavailable = clNetworkUnavailable;
    this.ovAlarmLinkageSwitch = ovAlarmLinkageSwitch;
    this.ovAlarmSetting = ovAlarmSetting;
    this.ovWarningLightSwitch = ovWarningLightSwitch;
    this.ovWarningMode = ovWarningMode;
    this.publicoTitlebar = publicoTitlebar;
    this.svWindow = svWindow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DciActivityDeviceSoundLightControlBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent here, so the root's layout_ attributes are not applied as LayoutParams until a
    // container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DciActivityDeviceSoundLightControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater never attaches the view; a given parent only informs the
    // root's LayoutParams, and the add is done below.
    View root = inflater.inflate(R.layout.dci_activity_device_sound_light_control, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DciActivityDeviceSoundLightControlBinding bind(@NonNull View rootView) {
    // Kept outside the block so that after a break it still names the lookup that failed.
    int id;
    missingId: {
      // The id is set before each lookup; if ov_alarm_setting is absent but
      // ov_alarm_linkage_switch exists, id is R.id.ov_alarm_setting at the throw.
      id = R.id.cl_network_unavailable;
      View clNetworkUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (clNetworkUnavailable == null) {
        break missingId;
      }
      // The retry include is wrapped before any of the four option rows are looked up.
      DeviceRetryViewBinding binding_clNetworkUnavailable = DeviceRetryViewBinding.bind(clNetworkUnavailable);

      id = R.id.ov_alarm_linkage_switch;
      MyOptionView ovAlarmLinkageSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ovAlarmLinkageSwitch == null) {
        break missingId;
      }

      id = R.id.ov_alarm_setting;
      MyOptionView ovAlarmSetting = ViewBindings.findChildViewById(rootView, id);
      if (ovAlarmSetting == null) {
        break missingId;
      }

      id = R.id.ov_warning_light_switch;
      MyOptionView ovWarningLightSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ovWarningLightSwitch == null) {
        break missingId;
      }

      id = R.id.ov_warning_mode;
      MyOptionView ovWarningMode = ViewBindings.findChildViewById(rootView, id);
      if (ovWarningMode == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // The title bar include is wrapped before the sv_window lookup.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.sv_window;
      ScrollView svWindow = ViewBindings.findChildViewById(rootView, id);
      if (svWindow == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, otherwise it throws
      // ClassCastException.
      return new DciActivityDeviceSoundLightControlBinding((LinearLayout) rootView, binding_clNetworkUnavailable, ovAlarmLinkageSwitch, ovAlarmSetting, ovWarningLightSwitch, ovWarningMode, binding_publicoTitlebar, svWindow);
    }
    // Gives the exception a readable resource name instead of the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
