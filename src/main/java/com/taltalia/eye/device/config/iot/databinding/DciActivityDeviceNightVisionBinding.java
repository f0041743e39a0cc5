/*
 * Gives typed access to the dci_activity_device_night_vision layout: four MyOptionView rows, a
 * ScrollView, and the retry and title bar includes held as bindings. inflate produces the layout
 * and passes its root to bind, and bind can also be used on a root that already exists. Children
 * are looked up one by one, and the first missing one aborts with a NullPointerException naming
 * its id. Success goes through the private constructor, so an instance never exists with any field
 * unset.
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

public final class DciActivityDeviceNightVisionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Binding of the retry include; the include's inner views are reached through it rather than
   * through a raw View.
   */
  @NonNull
  public final DeviceRetryViewBinding clNetworkUnavailable;

  @NonNull
  public final MyOptionView ovIrMode;

  @NonNull
  public final MyOptionView ovLedMode;

  @NonNull
  public final MyOptionView ovOffMode;

  @NonNull
  public final MyOptionView ovSmartledMode;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final ScrollView svWindow;

  /**
   * Called only by bind, after every one of the seven children has been found.
   */
  private DciActivityDeviceNightVisionBinding(@NonNull LinearLayout rootView, @NonNull DeviceRetryViewBinding clNetworkUnavailable, @NonNull MyOptionView ovIrMode, @NonNull MyOptionView ovLedMode, @NonNull MyOptionView ovOffMode, @NonNull MyOptionView ovSmartledMode, @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull ScrollView svWindow) {
    this.rootView = rootView;
    this.clNetworkUnavailable = clNetworkUnavailable;
    this.ovIrMode = ovIrMode;
    this.ovLedMode = ovLedMode;
    this.ovOffMode = ovOffMode;
    this.ovSmartledMode = ovSmartledMode;
    this.publicoTitlebar = publicoTitlebar;
    this.svWindow = svWindow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DciActivityDeviceNightVisionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied as LayoutParams until a
    // container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DciActivityDeviceNightVisionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; a given parent still decides the LayoutParams type,
    // and the one add is the explicit addView below.
    View root = inflater.inflate(R.layout.dci_activity_device_night_vision, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DciActivityDeviceNightVisionBinding bind(@NonNull View rootView) {
    // Lives outside the labeled block so its value after a break names the failing lookup.
    int id;
    missingId: {
      // Each id is set before its lookup; if ov_led_mode is missing while ov_ir_mode is present,
      // id holds R.id.ov_led_mode at the throw.
      id = R.id.cl_network_unavailable;
      View clNetworkUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (clNetworkUnavailable == null) {
        break missingId;
      }
      // The retry include is wrapped as soon as it is found, ahead of the four mode rows.
      DeviceRetryViewBinding binding_clNetworkUnavailable = DeviceRetryViewBinding.bind(clNetworkUnavailable);

      id = R.id.ov_ir_mode;
      MyOptionView ovIrMode = ViewBindings.findChildViewById(rootView, id);
      if (ovIrMode == null) {
        break missingId;
      }

      id = R.id.ov_led_mode;
      MyOptionView ovLedMode = ViewBindings.findChildViewById(rootView, id);
      if (ovLedMode == null) {
        break missingId;
      }

      id = R.id.ov_off_mode;
      MyOptionView ovOffMode = ViewBindings.findChildViewById(rootView, id);
      if (ovOffMode == null) {
        break missingId;
      }

      id = R.id.ov_smartled_mode;
      MyOptionView ovSmartledMode = ViewBindings.findChildViewById(rootView, id);
      if (ovSmartledMode == null) {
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

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new DciActivityDeviceNightVisionBinding((LinearLayout) rootView, binding_clNetworkUnavailable, ovIrMode, ovLedMode, ovOffMode, ovSmartledMode, binding_publicoTitlebar, svWindow);
    }
    // Turns the failing numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
