/*
 * Binds the device_explist_item_channel_grid layout to its RelativeLayout root, a divider view and
 * a NestedGridView. Both inflate overloads end in bind, which looks up the two children by id and
 * throws, naming whichever one is found absent first.
 */
package com.taltalia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.R;
import com.taltalia.eye.publico.widget.NestedGridView;

public final class DeviceExplistItemChannelGridBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as a plain View, so bind checks only that some view with id device_divide exists,
   * whatever its class.
   */
  @NonNull
  public final View deviceDivide;

  /**
   * Looked up second, and only once device_divide has been found.
   */
  @NonNull
  public final NestedGridView deviceGvChannelGrid;

  private DeviceExplistItemChannelGridBinding(@NonNull RelativeLayout rootView,
      @NonNull View deviceDivide, @NonNull NestedGridView deviceGvChannelGrid) {
    this.rootView = rootView;
    this.deviceDivide = deviceDivide;
    this.deviceGvChannelGrid = deviceGvChannelGrid;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceExplistItemChannelGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the attach step calls addView on
   * it.
   */
  @NonNull
  public static DeviceExplistItemChannelGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the item's own RelativeLayout rather than
    // parent.
    View root = inflater.inflate(R.layout.device_explist_item_channel_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceExplistItemChannelGridBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // If both children are missing, only device_divide is reported, because the block breaks out
    // at the first null.
    missingId: {
      id = R.id.device_divide;
      View deviceDivide = ViewBindings.findChildViewById(rootView, id);
      if (deviceDivide == null) {
        break missingId;
      }

      id = R.id.device_gv_channel_grid;
      NestedGridView deviceGvChannelGrid = ViewBindings.findChildViewById(rootView, id);
      if (deviceGvChannelGrid == null) {
        break missingId;
      }

      // The view passed to bind must be a RelativeLayout, which matches the return type of
      // getRoot.
      return new DeviceExplistItemChannelGridBinding((RelativeLayout) rootView, deviceDivide,
          deviceGvChannelGrid);
    }
    // Reached only through a break, so id names the child whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
