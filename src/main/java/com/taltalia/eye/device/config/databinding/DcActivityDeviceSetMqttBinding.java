/*
 * Binds the views of the layout R.layout.dc_activity_device_set_mqtt to final typed fields. The
 * inflate overloads create that layout and then delegate to bind. bind resolves fifteen required
 * children one after another, converting the two included layouts into their own binding objects.
 * It builds the binding only after every lookup has succeeded. Any child that is absent makes bind
 * throw with that child's resource name, so a caller never gets a binding with an empty field. The
 * layout XML and this class must therefore list the same IDs and view types.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.config.R;

public final class DcActivityDeviceSetMqttBinding implements ViewBinding {
  /**
   * Top-level view of the layout; bind requires it to be a ConstraintLayout because of the cast in
   * the final constructor call.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btSave;

  /**
   * Binding for an included layout, built by DeviceRetryViewBinding.bind from the include's root
   * view found under R.id.cl_network_unavailable.
   */
  @NonNull
  public final DeviceRetryViewBinding clNetworkUnavailable;

  @NonNull
  public final ImageView ivEnable;

  @NonNull
  public final LinearLayout llBackground;

  @NonNull
  public final LinearLayout llEnable;

  @NonNull
  public final LinearLayout llPassword;

  @NonNull
  public final LinearLayout llProtocol;

  @NonNull
  public final LinearLayout llUserName;

  @NonNull
  public final LinearLayout llVersion;

  /**
   * Binding for the included title layout, produced from the view found under
   * R.id.publico_titlebar.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final ScrollView svWindow;

  @NonNull
  public final TextView tvServerHost;

  @NonNull
  public final TextView tvServerPort;

  @NonNull
  public final TextView tvSpeakName;

  @NonNull
  public final TextView tvSpeakNo;

  /**
   * Private, so the only way to obtain an instance is through bind or inflate, both of which check
   * every child first.
   */
  private DcActivityDeviceSetMqttBinding(@NonNull ConstraintLayout rootView, @NonNull Button btSave,
      @NonNull DeviceRetryViewBinding clNetworkUnavailable, @NonNull ImageView ivEnable,
      @NonNull LinearLayout llBackground, @NonNull LinearLayout llEnable,
      @NonNull LinearLayout llPassword, @NonNull LinearLayout llProtocol,
      @NonNull LinearLayout llUserName, @NonNull LinearLayout llVersion,
      @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull ScrollView svWindow,
      @NonNull TextView tvServerHost, @NonNull TextView tvServerPort, @NonNull TextView tvSpeakName,
      @NonNull TextView tvSpeakNo) {
    this.rootView = rootView;
    this.btSave = btSave;
    this.clNetworkUnavailable = clNetworkUnavailable;
    this.ivEnable = ivEnable;
    this.llBackground = llBackground;
    this.llEnable = llEnable;
    this.llPassword = llPassword;
    this.llProtocol = llProtocol;
    this.llUserName = llUserName;
    this.llVersion = llVersion;
    this.publicoTitlebar = publicoTitlebar;
    this.svWindow = svWindow;
    this.tvServerHost = tvServerHost;
    this.tvServerPort = tvServerPort;
    this.tvSpeakName = tvSpeakName;
    this.tvSpeakNo = tvSpeakNo;
  }

  /**
   * Returns the layout's own root view as received by bind, not any parent that inflate was given.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument inflate with no parent and attachToParent false; the
   * resulting tree is not attached anywhere.
   */
  @NonNull
  public static DcActivityDeviceSetMqttBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DcActivityDeviceSetMqttBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's root and a non-null
    // parent only contributes layout parameters.
    View root = inflater.inflate(R.layout.dc_activity_device_set_mqtt, parent, false);
    // Attachment happens explicitly instead. A true flag with a null parent makes addView throw
    // NullPointerException, so true requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a complete binding or throws. A missing child gives NullPointerException with the
   * child's name, and a root that is not a ConstraintLayout gives ClassCastException.
   */
  @NonNull
  public static DcActivityDeviceSetMqttBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to report its ID.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first absence. Example: if both
      // ll_password (sixth) and tv_speak_no (fifteenth) are missing, only ll_password is reported,
      // because the break happens before tv_speak_no is ever checked.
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
      // The included view is turned into its own binding at once, before the remaining lookups
      // run.
      DeviceRetryViewBinding binding_clNetworkUnavailable = DeviceRetryViewBinding.bind(clNetworkUnavailable);

      id = R.id.iv_enable;
      ImageView ivEnable = ViewBindings.findChildViewById(rootView, id);
      if (ivEnable == null) {
        break missingId;
      }

      id = R.id.ll_background;
      LinearLayout llBackground = ViewBindings.findChildViewById(rootView, id);
      if (llBackground == null) {
        break missingId;
      }

      id = R.id.ll_enable;
      LinearLayout llEnable = ViewBindings.findChildViewById(rootView, id);
      if (llEnable == null) {
        break missingId;
      }

      id = R.id.ll_password;
      LinearLayout llPassword = ViewBindings.findChildViewById(rootView, id);
      if (llPassword == null) {
        break missingId;
      }

      id = R.id.ll_protocol;
      LinearLayout llProtocol = ViewBindings.findChildViewById(rootView, id);
      if (llProtocol == null) {
        break missingId;
      }

      id = R.id.ll_user_name;
      LinearLayout llUserName = ViewBindings.findChildViewById(rootView, id);
      if (llUserName == null) {
        break missingId;
      }

      id = R.id.ll_version;
      LinearLayout llVersion = ViewBindings.findChildViewById(rootView, id);
      if (llVersion == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.sv_window;
      // The view found under sv_window must really be a ScrollView. Otherwise the assignment from
      // the generic lookup throws ClassCastException instead of returning null.
      ScrollView svWindow = ViewBindings.findChildViewById(rootView, id);
      if (svWindow == null) {
        break missingId;
      }

      id = R.id.tv_server_host;
      TextView tvServerHost = ViewBindings.findChildViewById(rootView, id);
      if (tvServerHost == null) {
        break missingId;
      }

      id = R.id.tv_server_port;
      TextView tvServerPort = ViewBindings.findChildViewById(rootView, id);
      if (tvServerPort == null) {
        break missingId;
      }

      id = R.id.tv_speak_name;
      TextView tvSpeakName = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeakName == null) {
        break missingId;
      }

      id = R.id.tv_speak_no;
      TextView tvSpeakNo = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeakNo == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeeded; arguments follow the constructor's
      // parameter order.
      return new DcActivityDeviceSetMqttBinding((ConstraintLayout) rootView, btSave,
          binding_clNetworkUnavailable, ivEnable, llBackground, llEnable, llPassword, llProtocol,
          llUserName, llVersion, binding_publicoTitlebar, svWindow, tvServerHost, tvServerPort,
          tvSpeakName, tvSpeakNo);
    }
    // Only reachable by a break, when id holds the first missing ID. getResourceName renders it as
    // a readable name that ends in that ID's entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
