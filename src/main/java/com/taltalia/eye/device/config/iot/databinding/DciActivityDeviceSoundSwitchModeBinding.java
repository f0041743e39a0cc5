/*
 * Binds the dci_activity_device_sound_switch_mode layout: four MyOptionView rows, a ScrollView,
 * and the retry and title bar includes held as their own bindings. inflate produces the layout and
 * forwards its root to bind, which also accepts a root inflated elsewhere. Lookups run in a fixed
 * order, and the first missing id ends bind with a NullPointerException naming it. A full set goes
 * to the private constructor, so no instance is ever created with a field left unset.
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

public final class DciActivityDeviceSoundSwitchModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Binding of the retry include; its inner views are reached through this object, not through a
   * raw View.
   */
  @NonNull
  public final DeviceRetryViewBinding clNetworkUnavailable;

  @NonNull
  public final MyOptionView ovFastMode;

  @NonNull
  public final MyOptionView ovMediumMode;

  @NonNull
  public final MyOptionView ovSlowMode;

  @NonNull
  public final MyOptionView ovSolidMode;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final ScrollView svWindow;

  /**
   * Private, and reached only from bind after all seven lookups have returned views.
   */
  private DciActivityDeviceSoundSwitchModeBinding(@NonNull LinearLayout rootView, @NonNull DeviceRetryViewBinding clNetworkUnavailable, @NonNull MyOptionView ovFastMode, @NonNull MyOptionView ovMediumMode, @NonNull MyOptionView ovSlowMode, @NonNull MyOptionView ovSolidMode, @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull ScrollView svWindow) {
    this.rootView = rootView;
    this.clNetworkUnavailable = clNetworkUnavailable;
    this.ovFastMode = ovFastMode;
    this.ovMediumMode = ovMediumMode;
    this.ovSlowMode = ovSlowMode;
    this.ovSolidMode = ovSolidMode;
    this.publicoTitlebar = publicoTitlebar;
    this.svWindow = svWindow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DciActivityDeviceSoundSwitchModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root's layout_ attributes unapplied as LayoutParams
    // until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DciActivityDeviceSoundSwitchModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the single add is the explicit addView; a non-null
    // parent still sets the LayoutParams type.
    View root = inflater.inflate(R.layout.dci_activity_device_sound_switch_mode, parent, false);
    // If attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DciActivityDeviceSoundSwitchModeBinding bind(@NonNull View rootView) {
    // Sits outside the labeled block so the throw can read which id failed.
    int id;
    missingId: {
      // Each id is stored before its lookup; if ov_slow_mode is missing while the earlier rows
      // exist, id equals R.id.ov_slow_mode at the throw.
      id = R.id.cl_network_unavailable;
      View clNetworkUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (clNetworkUnavailable == null) {
        break missingId;
      }
      // The retry include is wrapped before the four mode rows are looked up.
      DeviceRetryViewBinding binding_clNetworkUnavailable = DeviceRetryViewBinding.bind(clNetworkUnavailable);

      id = R.id.ov_fast_mode;
      MyOptionView ovFastMode = ViewBindings.findChildViewById(rootView, id);
      if (ovFastMode == null) {
        break missingId;
      }

      id = R.id.ov_medium_mode;
      MyOptionView ovMediumMode = ViewBindings.findChildViewById(rootView, id);
      if (ovMediumMode == null) {
        break missingId;
      }

      id = R.id.ov_slow_mode;
      MyOptionView ovSlowMode = ViewBindings.findChildViewById(rootView, id);
      if (ovSlowMode == null) {
        break missingId;
      }

      id = R.id.ov_solid_mode;
      MyOptionView ovSolidMode = ViewBindings.findChildViewById(rootView, id);
      if (ovSolidMode == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // The title bar include is wrapped before sv_window is looked up.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.sv_window;
      ScrollView svWindow = ViewBindings.findChildViewById(rootView, id);
      if (svWindow == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; another root type throws
      // ClassCastException here.
      return new DciActivityDeviceSoundSwitchModeBinding((LinearLayout) rootView, binding_clNetworkUnavailable, ovFastMode, ovMediumMode, ovSlowMode, ovSolidMode, binding_publicoTitlebar, svWindow);
    }
    // Only a break reaches this point; the id becomes its resource name so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
