/*
 * Binds the dci_activity_summer_time_setting layout, a LinearLayout root with four MyOptionView
 * rows, a grouping LinearLayout, a ScrollView, a save button and two included layouts. The two
 * inflate overloads inflate the layout, optionally attach it, and hand the root to bind. bind
 * finds each of the nine required IDs in turn and nests bindings for the retry view and title bar.
 * It constructs the object only when every view exists, so all public fields are non-null. The
 * first absent ID stops the lookup and is reported by name in a NullPointerException.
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

public final class DciActivitySummerTimeSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DeviceRetryViewBinding clNetworkUnavailable;

  /**
   * Only the container is bound; its children other than the listed fields are reached through it,
   * not through this class.
   */
  @NonNull
  public final LinearLayout llDstSetting;

  @NonNull
  public final MyOptionView ovDstEndTime;

  @NonNull
  public final MyOptionView ovDstMode;

  @NonNull
  public final MyOptionView ovDstStartTime;

  @NonNull
  public final MyOptionView ovDstSwitch;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final ScrollView svWindow;

  /**
   * btSave is declared, looked up and passed last, unlike the other fields. The constructor keeps
   * that order, so its position matters when editing the argument list.
   */
  @NonNull
  public final Button btSave;

  /**
   * Ten references of several types. Four of them are MyOptionView, so mixing up their order would
   * still compile but swap which row each field points to.
   */
  private DciActivitySummerTimeSettingBinding(@NonNull LinearLayout rootView, @NonNull DeviceRetryViewBinding clNetworkUnavailable, @NonNull LinearLayout llDstSetting, @NonNull MyOptionView ovDstEndTime, @NonNull MyOptionView ovDstMode, @NonNull MyOptionView ovDstStartTime, @NonNull MyOptionView ovDstSwitch, @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull ScrollView svWindow, @NonNull Button btSave) {
    this.rootView = rootView;
    this.clNetworkUnavailable = clNetworkUnavailable;
    this.llDstSetting = llDstSetting;
    this.ovDstEndTime = ovDstEndTime;
    this.ovDstMode = ovDstMode;
    this.ovDstStartTime = ovDstStartTime;
    this.ovDstSwitch = ovDstSwitch;
    this.publicoTitlebar = publicoTitlebar;
    this.svWindow = svWindow;
    this.btSave = btSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DciActivitySummerTimeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the caller places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DciActivitySummerTimeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the method controls attaching below. A true attachToParent with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.dci_activity_summer_time_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DciActivitySummerTimeSettingBinding bind(@NonNull View rootView) {
    // Holds the most recently requested ID and survives a break, which lets the message report the
    // right view.
    int id;
    missingId: {
      id = R.id.cl_network_unavailable;
      View clNetworkUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (clNetworkUnavailable == null) {
        break missingId;
      }
      // Binding the include here validates its inner views before any of this layout's own rows
      // are searched for.
      DeviceRetryViewBinding binding_clNetworkUnavailable = DeviceRetryViewBinding.bind(clNetworkUnavailable);

      id = R.id.ll_dst_setting;
      LinearLayout llDstSetting = ViewBindings.findChildViewById(rootView, id);
      if (llDstSetting == null) {
        break missingId;
      }

      id = R.id.ov_dst_end_time;
      MyOptionView ovDstEndTime = ViewBindings.findChildViewById(rootView, id);
      if (ovDstEndTime == null) {
        break missingId;
      }

      id = R.id.ov_dst_mode;
      MyOptionView ovDstMode = ViewBindings.findChildViewById(rootView, id);
      if (ovDstMode == null) {
        break missingId;
      }

      id = R.id.ov_dst_start_time;
      MyOptionView ovDstStartTime = ViewBindings.findChildViewById(rootView, id);
      if (ovDstStartTime == null) {
        break missingId;
      }

      id = R.id.ov_dst_switch;
      MyOptionView ovDstSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ovDstSwitch == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.sv_window;
      ScrollView svWindow = ViewBindings.findChildViewById(rootView, id);
      if (svWindow == null) {
        break missingId;
      }

      // bt_save is checked after all the other views, so a layout missing both sv_window and
      // bt_save reports only sv_window.
      id = R.id.bt_save;
      Button btSave = ViewBindings.findChildViewById(rootView, id);
      if (btSave == null) {
        break missingId;
      }

      // The cast to LinearLayout holds only if the layout's root element is a LinearLayout.
      return new DciActivitySummerTimeSettingBinding((LinearLayout) rootView, binding_clNetworkUnavailable, llDstSetting, ovDstEndTime, ovDstMode, ovDstStartTime, ovDstSwitch, binding_publicoTitlebar, svWindow, btSave);
    }
    // getResourceName converts the int ID to its resource name, giving a readable message instead
    // of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
