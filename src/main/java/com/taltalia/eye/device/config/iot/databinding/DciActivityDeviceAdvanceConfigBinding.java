/*
 * Binds the dci_activity_device_advance_config screen: a time-sync button, an included retry view,
 * six MyOptionView entries, an included title bar and a scroll container. bind resolves ten IDs in
 * a fixed order. For each of the two includes, it wraps the found view in its own nested binding
 * right after finding it. Construction happens only when all IDs resolve; the first missing one
 * ends the search and is named in the thrown exception. Fields are final, so a binding reflects
 * the view tree it was bound to and must be rebuilt for a newly inflated tree.
 */
package com.taltalia.eye.device.config.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class DciActivityDeviceAdvanceConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btTimeSync;

  /**
   * Wraps the included retry layout; its children are reached through this nested binding.
   */
  @NonNull
  public final DeviceRetryViewBinding clNetworkUnavailable;

  @NonNull
  public final MyOptionView ovModifyPassword;

  @NonNull
  public final MyOptionView ovSelectShortcut;

  @NonNull
  public final MyOptionView ovSelectThumb;

  @NonNull
  public final MyOptionView ovSelectVoiceModel;

  @NonNull
  public final MyOptionView ovUnlockSettings;

  @NonNull
  public final MyOptionView ovWifiConfig;

  /**
   * Nested binding for the shared title bar layout from the com.taltalia.core package.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final ScrollView svWindow;

  /**
   * Private; the argument order matches the order in which bind resolves the IDs.
   */
  private DciActivityDeviceAdvanceConfigBinding(@NonNull LinearLayout rootView, @NonNull Button btTimeSync, @NonNull DeviceRetryViewBinding clNetworkUnavailable, @NonNull MyOptionView ovModifyPassword, @NonNull MyOptionView ovSelectShortcut, @NonNull MyOptionView ovSelectThumb, @NonNull MyOptionView ovSelectVoiceModel, @NonNull MyOptionView ovUnlockSettings, @NonNull MyOptionView ovWifiConfig, @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull ScrollView svWindow) {
    this.rootView = rootView;
    this.btTimeSync = btTimeSync;
    this.clNetworkUnavailable = clNetworkUnavailable;
    this.ovModifyPassword = ovModifyPassword;
    this.ovSelectShortcut = ovSelectShortcut;
    this.ovSelectThumb = ovSelectThumb;
    this.ovSelectVoiceModel = ovSelectVoiceModel;
    this.ovUnlockSettings = ovUnlockSettings;
    this.ovWifiConfig = ovWifiConfig;
    this.publicoTitlebar = publicoTitlebar;
    this.svWindow = svWindow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DciActivityDeviceAdvanceConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DciActivityDeviceAdvanceConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Reads the layout from this iot package's own R, while the nested bindings come from other
    // packages.
    View root = inflater.inflate(R.layout.dci_activity_device_advance_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the layout root itself, because inflate was called with attachToParent false.
    return bind(root);
  }

  @NonNull
  public static DciActivityDeviceAdvanceConfigBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves the failing ID behind for the error message.
    missingId: {
      id = R.id.bt_time_sync;
      Button btTimeSync = ViewBindings.findChildViewById(rootView, id);
      if (btTimeSync == null) {
        break missingId;
      }

      id = R.id.cl_network_unavailable;
      View clNetworkUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (clNetworkUnavailable == null) {
        break missingId;
      }
      // Created before the option views are checked, so the nested bind runs even if a later ID
      // turns out to be missing.
      DeviceRetryViewBinding binding_clNetworkUnavailable = DeviceRetryViewBinding.bind(clNetworkUnavailable);

      id = R.id.ov_modify_password;
      MyOptionView ovModifyPassword = ViewBindings.findChildViewById(rootView, id);
      if (ovModifyPassword == null) {
        break missingId;
      }

      id = R.id.ov_select_shortcut;
      MyOptionView ovSelectShortcut = ViewBindings.findChildViewById(rootView, id);
      if (ovSelectShortcut == null) {
        break missingId;
      }

      id = R.id.ov_select_thumb;
      MyOptionView ovSelectThumb = ViewBindings.findChildViewById(rootView, id);
      if (ovSelectThumb == null) {
        break missingId;
      }

      id = R.id.ov_select_voice_model;
      MyOptionView ovSelectVoiceModel = ViewBindings.findChildViewById(rootView, id);
      if (ovSelectVoiceModel == null) {
        break missingId;
      }

      id = R.id.ov_unlock_settings;
      MyOptionView ovUnlockSettings = ViewBindings.findChildViewById(rootView, id);
      if (ovUnlockSettings == null) {
        break missingId;
      }

      id = R.id.ov_wifi_config;
      MyOptionView ovWifiConfig = ViewBindings.findChildViewById(rootView, id);
      if (ovWifiConfig == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // Same include handling as the retry view: find the included root by its include ID, then
      // bind it.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      // Checked last; with every option view present but sv_window absent, id ends as
      // R.id.sv_window and the message names it.
      id = R.id.sv_window;
      ScrollView svWindow = ViewBindings.findChildViewById(rootView, id);
      if (svWindow == null) {
        break missingId;
      }

      return new DciActivityDeviceAdvanceConfigBinding((LinearLayout) rootView, btTimeSync, binding_clNetworkUnavailable, ovModifyPassword, ovSelectShortcut, ovSelectThumb, ovSelectVoiceModel, ovUnlockSettings, ovWifiConfig, binding_publicoTitlebar, svWindow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException here signals a layout mismatch, not a null argument.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
