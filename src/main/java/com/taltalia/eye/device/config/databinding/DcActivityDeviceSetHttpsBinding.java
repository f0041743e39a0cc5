/*
 * Holds typed references to the dc_activity_device_set_https layout's views: a save button, the
 * included title bar, an ImageView and three TextViews. inflate builds the view tree and hands the
 * root to bind. bind resolves each id in order, fails with a NullPointerException naming the first
 * missing one, and otherwise builds the immutable binding.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.config.R;

public final class DcActivityDeviceSetHttpsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btSave;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  /**
   * Typed as ImageView, unlike the three TextView fields below, so text methods are not available
   * on it.
   */
  @NonNull
  public final ImageView tvEnable;

  @NonNull
  public final TextView tvHttpPort;

  @NonNull
  public final TextView tvHttpsPort;

  @NonNull
  public final TextView tvHttpsPortState;

  /**
   * Private; only bind calls it, and only once all six lookups have returned non-null views.
   */
  private DcActivityDeviceSetHttpsBinding(@NonNull LinearLayout rootView, @NonNull Button btSave, @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull ImageView tvEnable, @NonNull TextView tvHttpPort, @NonNull TextView tvHttpsPort, @NonNull TextView tvHttpsPortState) {
    this.rootView = rootView;
    this.btSave = btSave;
    this.publicoTitlebar = publicoTitlebar;
    this.tvEnable = tvEnable;
    this.tvHttpPort = tvHttpPort;
    this.tvHttpsPort = tvHttpsPort;
    this.tvHttpsPortState = tvHttpsPortState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DcActivityDeviceSetHttpsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DcActivityDeviceSetHttpsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed; parent, if present, only provides layout params, and attaching
    // happens below when requested, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.dc_activity_device_set_https, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DcActivityDeviceSetHttpsBinding bind(@NonNull View rootView) {
    int id;
    // For example, if bt_save and publico_titlebar are found but tv_enable is missing, id still
    // holds R.id.tv_enable when the break leaves this block, and the exception below names that
    // id.
    missingId: {
      id = R.id.bt_save;
      Button btSave = ViewBindings.findChildViewById(rootView, id);
      if (btSave == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.tv_enable;
      ImageView tvEnable = ViewBindings.findChildViewById(rootView, id);
      if (tvEnable == null) {
        break missingId;
      }

      id = R.id.tv_http_port;
      TextView tvHttpPort = ViewBindings.findChildViewById(rootView, id);
      if (tvHttpPort == null) {
        break missingId;
      }

      id = R.id.tv_https_port;
      TextView tvHttpsPort = ViewBindings.findChildViewById(rootView, id);
      if (tvHttpsPort == null) {
        break missingId;
      }

      id = R.id.tv_https_port_state;
      TextView tvHttpsPortState = ViewBindings.findChildViewById(rootView, id);
      if (tvHttpsPortState == null) {
        break missingId;
      }

      // Requires the layout's root to be a LinearLayout, otherwise the cast throws.
      return new DcActivityDeviceSetHttpsBinding((LinearLayout) rootView, btSave, binding_publicoTitlebar, tvEnable, tvHttpPort, tvHttpsPort, tvHttpsPortState);
    }
    // getResourceName maps the first missing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
