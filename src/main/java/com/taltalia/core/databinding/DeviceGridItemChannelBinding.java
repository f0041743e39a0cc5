/*
 * Binds the device_grid_item_channel layout, a LinearLayout root, to typed fields for its check
 * box, thumbnail image, status image and name label. Both inflate methods end in bind, which can
 * also take a root inflated elsewhere. bind resolves every child once, so the fields stay fixed
 * afterwards and a missing child fails at bind time rather than at first use.
 */
package com.taltalia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.R;

public final class DeviceGridItemChannelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox deviceCbChannel;

  @NonNull
  public final ImageView deviceIvChannelThumbnail;

  @NonNull
  public final ImageView deviceIvTypeStatus;

  @NonNull
  public final TextView deviceTvChannelName;

  /**
   * Private, so instances come only from bind after every child was found.
   */
  private DeviceGridItemChannelBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox deviceCbChannel, @NonNull ImageView deviceIvChannelThumbnail,
      @NonNull ImageView deviceIvTypeStatus, @NonNull TextView deviceTvChannelName) {
    this.rootView = rootView;
    this.deviceCbChannel = deviceCbChannel;
    this.deviceIvChannelThumbnail = deviceIvChannelThumbnail;
    this.deviceIvTypeStatus = deviceIvTypeStatus;
    this.deviceTvChannelName = deviceTvChannelName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceGridItemChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceGridItemChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with false lets the inflater build the root's layout params from parent, while
    // attaching is left to addView; that call needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.device_grid_item_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceGridItemChannelBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on the first missing one, id holds its resource id.
    int id;
    // Lookup order decides which id is reported: if both the thumbnail and the name label are
    // absent, the message names device_iv_channel_thumbnail.
    missingId: {
      id = R.id.device_cb_channel;
      CheckBox deviceCbChannel = ViewBindings.findChildViewById(rootView, id);
      if (deviceCbChannel == null) {
        break missingId;
      }

      id = R.id.device_iv_channel_thumbnail;
      ImageView deviceIvChannelThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (deviceIvChannelThumbnail == null) {
        break missingId;
      }

      id = R.id.device_iv_type_status;
      ImageView deviceIvTypeStatus = ViewBindings.findChildViewById(rootView, id);
      if (deviceIvTypeStatus == null) {
        break missingId;
      }

      id = R.id.device_tv_channel_name;
      TextView deviceTvChannelName = ViewBindings.findChildViewById(rootView, id);
      if (deviceTvChannelName == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; any other root type throws ClassCastException here.
      return new DeviceGridItemChannelBinding((LinearLayout) rootView, deviceCbChannel,
          deviceIvChannelThumbnail, deviceIvTypeStatus, deviceTvChannelName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
