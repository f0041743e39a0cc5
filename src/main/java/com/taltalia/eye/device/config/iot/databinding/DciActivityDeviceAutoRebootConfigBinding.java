/*
 * Binds layout dci_activity_device_auto_reboot_config, which holds two MyOptionView rows and two
 * included layouts, the retry view and the title bar, each wrapped in its own binding class.
 * Inflate builds the tree and calls bind. Bind looks each view up by id under the root and passes
 * the results to the private constructor. The first id not found ends binding with a
 * NullPointerException naming it.
 */
package com.taltalia.eye.device.config.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.config.databinding.DeviceRetryViewBinding;
import com.taltalia.eye.device.config.iot.R;
import com.taltalia.eye.publico.widget.item.MyOptionView;

public final class DciActivityDeviceAutoRebootConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The DeviceRetryViewBinding built over the included view with id cl_network_unavailable, not
   * the raw view.
   */
  @NonNull
  public final DeviceRetryViewBinding clNetworkUnavailable;

  @NonNull
  public final MyOptionView ovAutoRebootOption;

  @NonNull
  public final MyOptionView ovRobotTime;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  private DciActivityDeviceAutoRebootConfigBinding(@NonNull LinearLayout rootView, @NonNull DeviceRetryViewBinding clNetworkUnavailable, @NonNull MyOptionView ovAutoRebootOption, @NonNull MyOptionView ovRobotTime, @NonNull PublicoIncludeTitleBinding publicoTitlebar) {
    this.rootView = rootView;
    this.clNetworkUnavailable = clNetworkUnavailable;
    this.ovAutoRebootOption = ovAutoRebootOption;
    this.ovRobotTime = ovRobotTime;
    this.publicoTitlebar = publicoTitlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DciActivityDeviceAutoRebootConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DciActivityDeviceAutoRebootConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching, so root is the layout root. Parent, if given, only
    // shapes LayoutParams, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dci_activity_device_auto_reboot_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DciActivityDeviceAutoRebootConfigBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_network_unavailable;
      // Found as a plain View and wrapped by DeviceRetryViewBinding.bind on the next line.
      View clNetworkUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (clNetworkUnavailable == null) {
        break missingId;
      }
      DeviceRetryViewBinding binding_clNetworkUnavailable = DeviceRetryViewBinding.bind(clNetworkUnavailable);

      // The two option-row ids are camel case after the prefix, unlike the snake-case ids used for
      // the other views, so a rename in the layout must match them exactly.
      id = R.id.ov_autoRebootOption;
      MyOptionView ovAutoRebootOption = ViewBindings.findChildViewById(rootView, id);
      if (ovAutoRebootOption == null) {
        break missingId;
      }

      id = R.id.ov_robotTime;
      MyOptionView ovRobotTime = ViewBindings.findChildViewById(rootView, id);
      if (ovRobotTime == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      // Reached only after both included layouts and both option rows were found; rootView must be
      // a LinearLayout for the cast.
      return new DciActivityDeviceAutoRebootConfigBinding((LinearLayout) rootView, binding_clNetworkUnavailable, ovAutoRebootOption, ovRobotTime, binding_publicoTitlebar);
    }
    // Names the id that failed, taken from the last value assigned to id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
