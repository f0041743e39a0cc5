/*
 * Binds the network service settings screen: an included title bar, an included retry panel and
 * seven option rows for email, HTTP, IP filter, MQTT, P2P, RTSP and SIP. The inflate overloads
 * create the view tree and delegate to bind. bind resolves each child by id in declaration order
 * and wraps the two included layouts in nested bindings. The result is handed to the private
 * constructor, which only stores it. Binding stops at the first absent id and throws a
 * NullPointerException naming that resource, so every exposed field is non-null.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.config.R;
import com.taltalia.eye.publico.widget.item.MyOptionView;

public final class ActivityDeviceNetworkServiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the included retry panel; its getRoot() toggles the whole panel.
   */
  @NonNull
  public final DeviceRetryViewBinding clNetworkUnavailable;

  /**
   * Each option row is a plain MyOptionView field, resolved directly rather than through a nested
   * binding.
   */
  @NonNull
  public final MyOptionView ovNetworkEmail;

  @NonNull
  public final MyOptionView ovNetworkHttp;

  @NonNull
  public final MyOptionView ovNetworkIpFilter;

  @NonNull
  public final MyOptionView ovNetworkMqtt;

  @NonNull
  public final MyOptionView ovNetworkP2p;

  @NonNull
  public final MyOptionView ovNetworkRtsp;

  @NonNull
  public final MyOptionView ovNetworkSip;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  /**
   * Parameters follow the lookup order in bind; only bind calls this constructor.
   */
  private ActivityDeviceNetworkServiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull DeviceRetryViewBinding clNetworkUnavailable,
      @NonNull MyOptionView ovNetworkEmail, @NonNull MyOptionView ovNetworkHttp,
      @NonNull MyOptionView ovNetworkIpFilter, @NonNull MyOptionView ovNetworkMqtt,
      @NonNull MyOptionView ovNetworkP2p, @NonNull MyOptionView ovNetworkRtsp,
      @NonNull MyOptionView ovNetworkSip, @NonNull PublicoIncludeTitleBinding publicoTitlebar) {
    this.rootView = rootView;
    this.clNetworkUnavailable = clNetworkUnavailable;
    this.ovNetworkEmail = ovNetworkEmail;
    this.ovNetworkHttp = ovNetworkHttp;
    this.ovNetworkIpFilter = ovNetworkIpFilter;
    this.ovNetworkMqtt = ovNetworkMqtt;
    this.ovNetworkP2p = ovNetworkP2p;
    this.ovNetworkRtsp = ovNetworkRtsp;
    this.ovNetworkSip = ovNetworkSip;
    this.publicoTitlebar = publicoTitlebar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as passing a null parent and false, so the caller must place getRoot() itself.
   */
  @NonNull
  public static ActivityDeviceNetworkServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceNetworkServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout parameters come from parent when one is given, while attaching is left to the
    // following check, which calls addView and so needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_device_network_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceNetworkServiceBinding bind(@NonNull View rootView) {
    int id;
    // Any break out of this labeled block skips the constructor call and reaches the throw, with
    // id holding the lookup that failed.
    missingId: {
      id = R.id.cl_network_unavailable;
      View clNetworkUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (clNetworkUnavailable == null) {
        break missingId;
      }
      // Built immediately after its root is found, so it is created even if a later option row
      // lookup fails.
      DeviceRetryViewBinding binding_clNetworkUnavailable = DeviceRetryViewBinding.bind(clNetworkUnavailable);

      id = R.id.ov_network_email;
      MyOptionView ovNetworkEmail = ViewBindings.findChildViewById(rootView, id);
      if (ovNetworkEmail == null) {
        break missingId;
      }

      id = R.id.ov_network_http;
      MyOptionView ovNetworkHttp = ViewBindings.findChildViewById(rootView, id);
      if (ovNetworkHttp == null) {
        break missingId;
      }

      id = R.id.ov_network_ip_filter;
      MyOptionView ovNetworkIpFilter = ViewBindings.findChildViewById(rootView, id);
      if (ovNetworkIpFilter == null) {
        break missingId;
      }

      id = R.id.ov_network_mqtt;
      MyOptionView ovNetworkMqtt = ViewBindings.findChildViewById(rootView, id);
      if (ovNetworkMqtt == null) {
        break missingId;
      }

      id = R.id.ov_network_p2p;
      MyOptionView ovNetworkP2p = ViewBindings.findChildViewById(rootView, id);
      if (ovNetworkP2p == null) {
        break missingId;
      }

      id = R.id.ov_network_rtsp;
      MyOptionView ovNetworkRtsp = ViewBindings.findChildViewById(rootView, id);
      if (ovNetworkRtsp == null) {
        break missingId;
      }

      id = R.id.ov_network_sip;
      MyOptionView ovNetworkSip = ViewBindings.findChildViewById(rootView, id);
      if (ovNetworkSip == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      // Looked up last; when it is absent, every other lookup has already succeeded and the error
      // names publico_titlebar.
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      // The cast assumes the root is a ConstraintLayout; any other root class fails with a
      // ClassCastException instead.
      return new ActivityDeviceNetworkServiceBinding((ConstraintLayout) rootView,
          binding_clNetworkUnavailable, ovNetworkEmail, ovNetworkHttp, ovNetworkIpFilter,
          ovNetworkMqtt, ovNetworkP2p, ovNetworkRtsp, ovNetworkSip, binding_publicoTitlebar);
    }
    // For example, if ov_network_mqtt is absent, binding stops there and the message reads
    // "Missing required view with ID: <package>:id/ov_network_mqtt".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
