/*
 * Maps the layout R.layout.dc_activity_device_set_rtsp onto seven typed final fields. inflate
 * builds the tree and passes its root to bind. bind checks each required child in order and wraps
 * the two included layouts in their own bindings. It constructs the instance only when all
 * children are present, and otherwise throws an exception naming the first absent ID.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class DcActivityDeviceSetRtspBinding implements ViewBinding {
  /**
   * Top-level view; bind casts its argument to ConstraintLayout, so the root must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btSave;

  /**
   * Nested binding for an included layout, built by DeviceRetryViewBinding.bind from the view
   * under R.id.cl_network_unavailable.
   */
  @NonNull
  public final DeviceRetryViewBinding clNetworkUnavailable;

  @NonNull
  public final LinearLayout llBackground;

  @NonNull
  public final LinearLayout llPort;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  /**
   * The view under R.id.sv_window must be a ScrollView, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final ScrollView svWindow;

  @NonNull
  public final TextView tvPort;

  /**
   * Private, so instances exist only after bind has found every child.
   */
  private DcActivityDeviceSetRtspBinding(@NonNull ConstraintLayout rootView, @NonNull Button btSave,
      @NonNull DeviceRetryViewBinding clNetworkUnavailable, @NonNull LinearLayout llBackground,
      @NonNull LinearLayout llPort, @NonNull PublicoIncludeTitleBinding publicoTitlebar,
      @NonNull ScrollView svWindow, @NonNull TextView tvPort) {
    this.rootView = rootView;
    this.btSave = btSave;
    this.clNetworkUnavailable = clNetworkUnavailable;
    this.llBackground = llBackground;
    this.llPort = llPort;
    this.publicoTitlebar = publicoTitlebar;
    this.svWindow = svWindow;
    this.tvPort = tvPort;
  }

  /**
   * Returns the layout's own root as passed to bind, never a parent given to inflate.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DcActivityDeviceSetRtspBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DcActivityDeviceSetRtspBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's root, and a non-null parent only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.dc_activity_device_set_rtsp, parent, false);
    // Attachment happens here explicitly; attachToParent true with a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a fully populated binding or throws NullPointerException naming the first missing
   * child.
   */
  @NonNull
  public static DcActivityDeviceSetRtspBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to report its ID.
    int id;
    missingId: {
      // Order matters for the error message: id always holds the ID being checked. Example: if
      // ll_port is absent, bt_save, cl_network_unavailable and ll_background pass, then the break
      // reports ll_port.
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
      // The include is wrapped into its own binding before the remaining lookups run.
      DeviceRetryViewBinding binding_clNetworkUnavailable = DeviceRetryViewBinding.bind(clNetworkUnavailable);

      id = R.id.ll_background;
      LinearLayout llBackground = ViewBindings.findChildViewById(rootView, id);
      if (llBackground == null) {
        break missingId;
      }

      id = R.id.ll_port;
      LinearLayout llPort = ViewBindings.findChildViewById(rootView, id);
      if (llPort == null) {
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

      id = R.id.tv_port;
      TextView tvPort = ViewBindings.findChildViewById(rootView, id);
      if (tvPort == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed.
      return new DcActivityDeviceSetRtspBinding((ConstraintLayout) rootView, btSave,
          binding_clNetworkUnavailable, llBackground, llPort, binding_publicoTitlebar, svWindow,
          tvPort);
    }
    // Reached only by a break. getResourceName turns id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
