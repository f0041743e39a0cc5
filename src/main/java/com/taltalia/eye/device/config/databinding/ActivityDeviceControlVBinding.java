/*
 * Binds the device control screen's layout, exposing a reboot button, four option rows, a scroll
 * container and an included retry panel as final fields. The inflate overloads create the view
 * tree and delegate to bind, which resolves each child by id in a fixed order. The included panel
 * is wrapped in its own DeviceRetryViewBinding, so callers reach its views through that nested
 * object. The first absent child stops binding with a NullPointerException that names its
 * resource.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.config.R;
import com.taltalia.eye.publico.widget.item.MyOptionView;

public final class ActivityDeviceControlVBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btReboot;

  /**
   * A nested binding rather than a View; callers use its getRoot() to show or hide the whole retry
   * panel.
   */
  @NonNull
  public final DeviceRetryViewBinding clNetworkUnavailable;

  @NonNull
  public final MyOptionView ovAutoRebootOption;

  @NonNull
  public final MyOptionView ovIpAddress;

  @NonNull
  public final MyOptionView ovIpAddress2;

  @NonNull
  public final MyOptionView ovTimeConfig;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Reached only from bind once every lookup has succeeded.
   */
  private ActivityDeviceControlVBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btReboot, @NonNull DeviceRetryViewBinding clNetworkUnavailable,
      @NonNull MyOptionView ovAutoRebootOption, @NonNull MyOptionView ovIpAddress,
      @NonNull MyOptionView ovIpAddress2, @NonNull MyOptionView ovTimeConfig,
      @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.btReboot = btReboot;
    this.clNetworkUnavailable = clNetworkUnavailable;
    this.ovAutoRebootOption = ovAutoRebootOption;
    this.ovIpAddress = ovIpAddress;
    this.ovIpAddress2 = ovIpAddress2;
    this.ovTimeConfig = ovTimeConfig;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating without a parent and without attaching.
   */
  @NonNull
  public static ActivityDeviceControlVBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceControlVBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching happens in the next step when
    // requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_device_control_v, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceControlVBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bt_reboot;
      Button btReboot = ViewBindings.findChildViewById(rootView, id);
      if (btReboot == null) {
        break missingId;
      }

      id = R.id.cl_network_unavailable;
      // The included layout is first found as a plain View, since its tag carries the id; its
      // inner views are resolved by the nested bind on the following line.
      View clNetworkUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (clNetworkUnavailable == null) {
        break missingId;
      }
      // The nested bind runs here, before the remaining lookups, so it still executes even if a
      // later id such as scroll_view turns out to be absent.
      DeviceRetryViewBinding binding_clNetworkUnavailable = DeviceRetryViewBinding.bind(clNetworkUnavailable);

      id = R.id.ov_autoRebootOption;
      MyOptionView ovAutoRebootOption = ViewBindings.findChildViewById(rootView, id);
      if (ovAutoRebootOption == null) {
        break missingId;
      }

      id = R.id.ov_ip_address;
      MyOptionView ovIpAddress = ViewBindings.findChildViewById(rootView, id);
      if (ovIpAddress == null) {
        break missingId;
      }

      id = R.id.ov_ip_address2;
      MyOptionView ovIpAddress2 = ViewBindings.findChildViewById(rootView, id);
      if (ovIpAddress2 == null) {
        break missingId;
      }

      id = R.id.ov_time_config;
      MyOptionView ovTimeConfig = ViewBindings.findChildViewById(rootView, id);
      if (ovTimeConfig == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Argument order must match the constructor; the root cast assumes the layout's top element
      // is a ConstraintLayout.
      return new ActivityDeviceControlVBinding((ConstraintLayout) rootView, btReboot,
          binding_clNetworkUnavailable, ovAutoRebootOption, ovIpAddress, ovIpAddress2, ovTimeConfig,
          scrollView);
    }
    // For example, if ov_time_config is absent, id still holds R.id.ov_time_config and the message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
