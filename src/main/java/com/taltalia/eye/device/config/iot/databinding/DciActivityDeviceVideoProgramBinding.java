/*
 * Binds the dci_activity_device_video_program layout, whose LinearLayout root holds a save button,
 * three MyOptionView rows, a RecyclerView, a ScrollView and two included layouts. Inflating goes
 * through the two-argument path into bind. bind checks eight IDs in a fixed order, creating the
 * nested bindings for the retry view and title bar as each is found. The constructor runs only
 * after every lookup succeeds. A missing ID ends the process with a NullPointerException that
 * carries the resource name.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.config.databinding.DeviceRetryViewBinding;
import com.taltalia.eye.device.config.iot.R;
import com.taltalia.eye.publico.widget.item.MyOptionView;

public final class DciActivityDeviceVideoProgramBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btSave;

  /**
   * Nested binding for the included retry layout; its own views are reached through this field.
   */
  @NonNull
  public final DeviceRetryViewBinding clNetworkUnavailable;

  @NonNull
  public final MyOptionView ovAlarm;

  @NonNull
  public final MyOptionView ovAllDay;

  @NonNull
  public final MyOptionView ovTiming;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  /**
   * Only the RecyclerView itself is bound here; its adapter and layout manager must be set by the
   * caller before it shows any rows.
   */
  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final ScrollView svWindow;

  private DciActivityDeviceVideoProgramBinding(@NonNull LinearLayout rootView, @NonNull Button btSave, @NonNull DeviceRetryViewBinding clNetworkUnavailable, @NonNull MyOptionView ovAlarm, @NonNull MyOptionView ovAllDay, @NonNull MyOptionView ovTiming, @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull RecyclerView rvList, @NonNull ScrollView svWindow) {
    this.rootView = rootView;
    this.btSave = btSave;
    this.clNetworkUnavailable = clNetworkUnavailable;
    this.ovAlarm = ovAlarm;
    this.ovAllDay = ovAllDay;
    this.ovTiming = ovTiming;
    this.publicoTitlebar = publicoTitlebar;
    this.rvList = rvList;
    this.svWindow = svWindow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DciActivityDeviceVideoProgramBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the layout with no parent, so the caller must place getRoot into the view tree
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DciActivityDeviceVideoProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's root. The optional attach happens
    // afterwards, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.dci_activity_device_video_program, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DciActivityDeviceVideoProgramBinding bind(@NonNull View rootView) {
    // id is updated before each lookup and left unchanged by a break, which is what lets the
    // failure path name the missing view.
    int id;
    missingId: {
      id = R.id.bt_save;
      Button btSave = ViewBindings.findChildViewById(rootView, id);
      if (btSave == null) {
        break missingId;
      }

      id = R.id.cl_network_unavailable;
      View clNetworkUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (clNetworkUnavailable == null) {
        break missingId;
      }
      // The retry layout's own required views are checked inside this call, before bt_save's
      // siblings further down are looked up.
      DeviceRetryViewBinding binding_clNetworkUnavailable = DeviceRetryViewBinding.bind(clNetworkUnavailable);

      id = R.id.ov_alarm;
      MyOptionView ovAlarm = ViewBindings.findChildViewById(rootView, id);
      if (ovAlarm == null) {
        break missingId;
      }

      id = R.id.ov_all_day;
      MyOptionView ovAllDay = ViewBindings.findChildViewById(rootView, id);
      if (ovAllDay == null) {
        break missingId;
      }

      id = R.id.ov_timing;
      MyOptionView ovTiming = ViewBindings.findChildViewById(rootView, id);
      if (ovTiming == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.sv_window;
      ScrollView svWindow = ViewBindings.findChildViewById(rootView, id);
      if (svWindow == null) {
        break missingId;
      }

      // Nine arguments in parameter order. The three MyOptionView rows share a type, so their
      // order is not checked by the compiler.
      return new DciActivityDeviceVideoProgramBinding((LinearLayout) rootView, btSave, binding_clNetworkUnavailable, ovAlarm, ovAllDay, ovTiming, binding_publicoTitlebar, rvList, svWindow);
    }
    // After a break, id is the failing ID; getResourceName gives its full name, such as the one
    // for ov_timing if that row is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
