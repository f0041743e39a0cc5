/*
 * Binds the dci_activity_device_third_app_push layout, a LinearLayout root holding three
 * MyOptionView rows, a ScrollView and two included layouts. The included retry view and title bar
 * each get their own nested binding. The inflate overloads inflate the layout and, if asked,
 * attach it to a parent, then pass the root to bind. bind resolves the six required IDs one after
 * another and stops at the first that is absent. It throws instead of returning a binding with
 * null fields.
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

public final class DciActivityDeviceThirdAppPushBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is a nested binding for an included layout; the views inside it are reached through its
   * own fields, not through this class.
   */
  @NonNull
  public final DeviceRetryViewBinding clNetworkUnavailable;

  @NonNull
  public final MyOptionView ovPushEventType;

  @NonNull
  public final MyOptionView ovPushSchedule;

  @NonNull
  public final MyOptionView ovPushSwitch;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final ScrollView svWindow;

  private DciActivityDeviceThirdAppPushBinding(@NonNull LinearLayout rootView, @NonNull DeviceRetryViewBinding clNetworkUnavailable, @NonNull MyOptionView ovPushEventType, @NonNull MyOptionView ovPushSchedule, @NonNull MyOptionView ovPushSwitch, @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull ScrollView svWindow) {
    this.rootView = rootView;
    this.clNetworkUnavailable = clNetworkUnavailable;
    this.ovPushEventType = ovPushEventType;
    this.ovPushSchedule = ovPushSchedule;
    this.ovPushSwitch = ovPushSwitch;
    this.publicoTitlebar = publicoTitlebar;
    this.svWindow = svWindow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DciActivityDeviceThirdAppPushBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for callers that set the root as content themselves; nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DciActivityDeviceThirdAppPushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only for layout parameters. Adding the root to it happens
    // below and only on request, and a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.dci_activity_device_third_app_push, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DciActivityDeviceThirdAppPushBinding bind(@NonNull View rootView) {
    // Tracks the ID currently being resolved so the exception after the labeled block can report
    // exactly which view was absent.
    int id;
    missingId: {
      id = R.id.cl_network_unavailable;
      View clNetworkUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (clNetworkUnavailable == null) {
        break missingId;
      }
      // The nested bind runs right after the included root is found. A missing view inside the
      // included layout throws from that binding before any later ID here is checked.
      DeviceRetryViewBinding binding_clNetworkUnavailable = DeviceRetryViewBinding.bind(clNetworkUnavailable);

      id = R.id.ov_push_event_type;
      MyOptionView ovPushEventType = ViewBindings.findChildViewById(rootView, id);
      if (ovPushEventType == null) {
        break missingId;
      }

      id = R.id.ov_push_schedule;
      MyOptionView ovPushSchedule = ViewBindings.findChildViewById(rootView, id);
      if (ovPushSchedule == null) {
        break missingId;
      }

      id = R.id.ov_push_switch;
      MyOptionView ovPushSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ovPushSwitch == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // The title bar is bound the same way; its inner views must all exist or the nested bind
      // throws.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.sv_window;
      ScrollView svWindow = ViewBindings.findChildViewById(rootView, id);
      if (svWindow == null) {
        break missingId;
      }

      // Constructor argument order must match the parameter list. Several arguments share the
      // MyOptionView type, so swapping two of them would still compile but point fields at the
      // wrong rows.
      return new DciActivityDeviceThirdAppPushBinding((LinearLayout) rootView, binding_clNetworkUnavailable, ovPushEventType, ovPushSchedule, ovPushSwitch, binding_publicoTitlebar, svWindow);
    }
    // Only a break from the block above leads here. For example, if ov_push_schedule is absent, id
    // still holds R.id.ov_push_schedule and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
