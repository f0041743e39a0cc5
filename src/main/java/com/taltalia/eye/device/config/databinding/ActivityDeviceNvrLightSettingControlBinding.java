/*
 * Binds a screen made of a title bar, a retry panel and a RecyclerView, all under a RelativeLayout
 * root. The inflate overloads only inflate the layout and pass its root to bind. bind finds the
 * three children in a fixed order, wraps the two included layouts in their own bindings, and
 * throws with the first missing id. A caller reaches the list and the nested bindings as final
 * fields, and the root through getRoot.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.config.R;

public final class ActivityDeviceNvrLightSettingControlBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DeviceRetryViewBinding clNetworkUnavailable;

  @NonNull
  public final RecyclerView deviceElvChannelList;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  private ActivityDeviceNvrLightSettingControlBinding(@NonNull RelativeLayout rootView,
      @NonNull DeviceRetryViewBinding clNetworkUnavailable,
      @NonNull RecyclerView deviceElvChannelList,
      @NonNull PublicoIncludeTitleBinding publicoTitlebar) {
    this.rootView = rootView;
    this.clNetworkUnavailable = clNetworkUnavailable;
    this.deviceElvChannelList = deviceElvChannelList;
    this.publicoTitlebar = publicoTitlebar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceNvrLightSettingControlBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceNvrLightSettingControlBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, so its layout params come from parent when one is given. It
    // is attached by hand only when asked, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_device_nvr_light_setting_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceNvrLightSettingControlBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.cl_network_unavailable;
      View clNetworkUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (clNetworkUnavailable == null) {
        break missingId;
      }
      // Like publico_titlebar below, this included layout is first found as a plain View and then
      // handed to its own binding's bind.
      DeviceRetryViewBinding binding_clNetworkUnavailable = DeviceRetryViewBinding.bind(clNetworkUnavailable);

      id = R.id.device_elv_channel_list;
      RecyclerView deviceElvChannelList = ViewBindings.findChildViewById(rootView, id);
      if (deviceElvChannelList == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      // The root must be a RelativeLayout; a layout whose top element has another type breaks this
      // cast even when every child is present.
      return new ActivityDeviceNvrLightSettingControlBinding((RelativeLayout) rootView,
          binding_clNetworkUnavailable, deviceElvChannelList, binding_publicoTitlebar);
    }
    // This line is reached only through a break, with id set to the failing lookup. If
    // cl_network_unavailable is missing, the message ends with its full resource name, for example
    // package:id/cl_network_unavailable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
