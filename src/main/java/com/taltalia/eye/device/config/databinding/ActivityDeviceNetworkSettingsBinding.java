/*
 * Gives the network settings screen typed access to its views, so callers do not look views up by
 * id. The views are the title bar, a retry panel and three option rows. Both inflate overloads end
 * in bind. bind looks up every required child under the root in a fixed order and builds the
 * instance only when all of them exist. The two included layouts are kept as their own bindings,
 * so their inner views are reached through one more field.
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

public final class ActivityDeviceNetworkSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DeviceRetryViewBinding clNetworkUnavailable;

  @NonNull
  public final MyOptionView ovNetworkDdns;

  @NonNull
  public final MyOptionView ovNetworkDotx;

  @NonNull
  public final MyOptionView ovNetworkTcp;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  private ActivityDeviceNetworkSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull DeviceRetryViewBinding clNetworkUnavailable, @NonNull MyOptionView ovNetworkDdns,
      @NonNull MyOptionView ovNetworkDotx, @NonNull MyOptionView ovNetworkTcp,
      @NonNull PublicoIncludeTitleBinding publicoTitlebar) {
    this.rootView = rootView;
    this.clNetworkUnavailable = clNetworkUnavailable;
    this.ovNetworkDdns = ovNetworkDdns;
    this.ovNetworkDotx = ovNetworkDotx;
    this.ovNetworkTcp = ovNetworkTcp;
    this.publicoTitlebar = publicoTitlebar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceNetworkSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the inflated root comes back detached and gets
    // no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceNetworkSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that the root's layout params match the parent's type, while false
    // stops the inflater from attaching it. addView below does the attaching, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_device_network_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceNetworkSettingsBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.cl_network_unavailable;
      View clNetworkUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (clNetworkUnavailable == null) {
        break missingId;
      }
      // The included layout is bound as soon as its container is found, so its own lookups run
      // before the option rows are checked.
      DeviceRetryViewBinding binding_clNetworkUnavailable = DeviceRetryViewBinding.bind(clNetworkUnavailable);

      id = R.id.ov_network_ddns;
      MyOptionView ovNetworkDdns = ViewBindings.findChildViewById(rootView, id);
      if (ovNetworkDdns == null) {
        break missingId;
      }

      id = R.id.ov_network_dotx;
      MyOptionView ovNetworkDotx = ViewBindings.findChildViewById(rootView, id);
      if (ovNetworkDotx == null) {
        break missingId;
      }

      id = R.id.ov_network_tcp;
      MyOptionView ovNetworkTcp = ViewBindings.findChildViewById(rootView, id);
      if (ovNetworkTcp == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      // The cast requires the root to be a ConstraintLayout; any other root type fails with
      // ClassCastException instead of the missing-view error.
      return new ActivityDeviceNetworkSettingsBinding((ConstraintLayout) rootView,
          binding_clNetworkUnavailable, ovNetworkDdns, ovNetworkDotx, ovNetworkTcp,
          binding_publicoTitlebar);
    }
    // At this point id still holds the last id tried, so the error names the first missing view in
    // lookup order. For example, if ov_network_dotx and publico_titlebar are both absent, the
    // message names ov_network_dotx, in the form package:id/ov_network_dotx.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
