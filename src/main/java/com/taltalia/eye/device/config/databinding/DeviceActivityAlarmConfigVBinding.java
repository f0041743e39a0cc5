/*
 * Holds typed references to the two required views of the device_activity_alarm_config_v layout:
 * an included retry layout, wrapped in its own binding, and a RecyclerView. inflate builds the
 * layout and passes it to bind. bind finds both views below the root and either returns a binding
 * or throws, naming the first id it could not find.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.config.R;

public final class DeviceActivityAlarmConfigVBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DeviceRetryViewBinding clNetworkUnavailable;

  @NonNull
  public final RecyclerView rvList;

  /**
   * Private, so instances come only from bind after both views were found.
   */
  private DeviceActivityAlarmConfigVBinding(@NonNull ConstraintLayout rootView,
      @NonNull DeviceRetryViewBinding clNetworkUnavailable, @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.clNetworkUnavailable = clNetworkUnavailable;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceActivityAlarmConfigVBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceActivityAlarmConfigVBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here, so the parent only provides layout params. addView below does the
    // attaching when asked, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.device_activity_alarm_config_v, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceActivityAlarmConfigVBinding bind(@NonNull View rootView) {
    // Leaves the labeled block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cl_network_unavailable;
      View clNetworkUnavailable = ViewBindings.findChildViewById(rootView, id);
      // A null result skips this if and leaves the block with id still set to
      // cl_network_unavailable, so it is reported like any other missing view.
      if (clNetworkUnavailable != null) {
        DeviceRetryViewBinding binding_clNetworkUnavailable = DeviceRetryViewBinding.bind(clNetworkUnavailable);
        id = R.id.rv_list;
        RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
        if (rvList == null) {
          break missingId;
        }

        // Casts the root; a root that is not a ConstraintLayout throws ClassCastException here.
        return new DeviceActivityAlarmConfigVBinding((ConstraintLayout) rootView,
            binding_clNetworkUnavailable, rvList);
      }
    }
    // getResourceName gives the full name of whichever id was set last, either
    // cl_network_unavailable or rv_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
