/*
 * Binds the dci_activity_device_privacy_mode_config layout: three Buttons, a MyScaleView, a
 * MyOptionView, a RecyclerView, two ScrollViews, and the retry and title bar includes held as
 * their own bindings. inflate builds the layout and always hands the root to bind, which can also
 * take a root inflated elsewhere. bind checks ten ids in declaration order, throwing on the first
 * that is not found. Only a complete set reaches the private constructor, so all fields of an
 * instance are non-null.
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
import com.taltalia.eye.device.config.ui.ktx.customView.MyScaleView;
import com.taltalia.eye.publico.widget.item.MyOptionView;

public final class DciActivityDevicePrivacyModeConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btCopy;

  @NonNull
  public final Button btOk;

  @NonNull
  public final Button btReset;

  /**
   * Binding of the retry include rather than its View, so that layout's children are reached
   * through this object.
   */
  @NonNull
  public final DeviceRetryViewBinding clNetworkUnavailable;

  @NonNull
  public final MyScaleView myScaleView;

  @NonNull
  public final MyOptionView ovSchedule;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  /**
   * The layout's only RecyclerView; it arrives with no adapter set here.
   */
  @NonNull
  public final RecyclerView rvMain;

  /**
   * Two separate ScrollViews, sv_all and sv_window, are both required; each has its own lookup and
   * its own failure message.
   */
  @NonNull
  public final ScrollView svAll;

  @NonNull
  public final ScrollView svWindow;

  /**
   * Private; bind calls it only after all ten lookups have succeeded.
   */
  private DciActivityDevicePrivacyModeConfigBinding(@NonNull LinearLayout rootView, @NonNull Button btCopy, @NonNull Button btOk, @NonNull Button btReset, @NonNull DeviceRetryViewBinding clNetworkUnavailable, @NonNull MyScaleView myScaleView, @NonNull MyOptionView ovSchedule, @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull RecyclerView rvMain, @NonNull ScrollView svAll, @NonNull ScrollView svWindow) {
    this.rootView = rootView;
    this.btCopy = btCopy;
    this.btOk = btOk;
    this.btReset = btReset;
    this.clNetworkUnavailable = clNetworkUnavailable;
    this.myScaleView = myScaleView;
    this.ovSchedule = ovSchedule;
    this.publicoTitlebar = publicoTitlebar;
    this.rvMain = rvMain;
    this.svAll = svAll;
    this.svWindow = svWindow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DciActivityDevicePrivacyModeConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not applied as LayoutParams until some
    // container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DciActivityDevicePrivacyModeConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a non-null parent only affects the root's LayoutParams, and
    // attaching is left to the explicit addView.
    View root = inflater.inflate(R.layout.dci_activity_device_privacy_mode_config, parent, false);
    // attachToParent true requires a non-null parent because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DciActivityDevicePrivacyModeConfigBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the throw after it can report the id that failed.
    int id;
    missingId: {
      // Buttons are checked first; if bt_ok is missing, id equals R.id.bt_ok at the break, and the
      // later lookups never run.
      id = R.id.bt_copy;
      Button btCopy = ViewBindings.findChildViewById(rootView, id);
      if (btCopy == null) {
        break missingId;
      }

      id = R.id.bt_ok;
      Button btOk = ViewBindings.findChildViewById(rootView, id);
      if (btOk == null) {
        break missingId;
      }

      id = R.id.bt_reset;
      Button btReset = ViewBindings.findChildViewById(rootView, id);
      if (btReset == null) {
        break missingId;
      }

      id = R.id.cl_network_unavailable;
      View clNetworkUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (clNetworkUnavailable == null) {
        break missingId;
      }
      // The retry include is wrapped right away, before my_scale_view and the later children are
      // looked up.
      DeviceRetryViewBinding binding_clNetworkUnavailable = DeviceRetryViewBinding.bind(clNetworkUnavailable);

      id = R.id.my_scale_view;
      // A MyScaleView from the device config UI package; a layout that declares a different view
      // type under this id would not match this field's type.
      MyScaleView myScaleView = ViewBindings.findChildViewById(rootView, id);
      if (myScaleView == null) {
        break missingId;
      }

      id = R.id.ov_schedule;
      MyOptionView ovSchedule = ViewBindings.findChildViewById(rootView, id);
      if (ovSchedule == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // The title bar include is wrapped before rv_main, sv_all and sv_window are looked up.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.rv_main;
      RecyclerView rvMain = ViewBindings.findChildViewById(rootView, id);
      if (rvMain == null) {
        break missingId;
      }

      id = R.id.sv_all;
      ScrollView svAll = ViewBindings.findChildViewById(rootView, id);
      if (svAll == null) {
        break missingId;
      }

      id = R.id.sv_window;
      ScrollView svWindow = ViewBindings.findChildViewById(rootView, id);
      if (svWindow == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; another root type throws
      // ClassCastException here.
      return new DciActivityDevicePrivacyModeConfigBinding((LinearLayout) rootView, btCopy, btOk, btReset, binding_clNetworkUnavailable, myScaleView, ovSchedule, binding_publicoTitlebar, rvMain, svAll, svWindow);
    }
    // Reached only through a break; the numeric id is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
