/*
 * Wraps a device subchannel row whose RelativeLayout root contains a LinearLayout data area,
 * channel and device type ImageViews, and a channel name TextView. inflate creates the row and
 * passes it to bind. bind looks up each child beneath the root in turn and builds the instance
 * through the private constructor only after all four are found. The data area is a child found by
 * id, so it is a different view from the root returned by getRoot.
 */
package com.taltalia.eye.alarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.alarm.R;

public final class AlarmItemDeviceSubchannelViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout clDataView;

  @NonNull
  public final ImageView ivChannel;

  @NonNull
  public final ImageView ivDeviceType;

  @NonNull
  public final TextView tvChannelName;

  @NonNull
  public static AlarmItemDeviceSubchannelViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmItemDeviceSubchannelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attachment happens below with addView, and
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.alarm_item_device_subchannel_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  private AlarmItemDeviceSubchannelViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout clDataView, @NonNull ImageView ivChannel,
      @NonNull ImageView ivDeviceType, @NonNull TextView tvChannelName) {
    this.rootView = rootView;
    this.clDataView = clDataView;
    this.ivChannel = ivChannel;
    this.ivDeviceType = ivDeviceType;
    this.tvChannelName = tvChannelName;
  }

  @NonNull
  public static AlarmItemDeviceSubchannelViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id set.
    int id;
    missingId: {
      // The generic lookup's result is assigned to a LinearLayout, so a view of another type under
      // cl_data_view fails with ClassCastException here.
      id = R.id.cl_data_view;
      LinearLayout clDataView = ViewBindings.findChildViewById(rootView, id);
      if (clDataView == null) {
        break missingId;
      }

      id = R.id.iv_channel;
      ImageView ivChannel = ViewBindings.findChildViewById(rootView, id);
      if (ivChannel == null) {
        break missingId;
      }

      id = R.id.iv_device_type;
      ImageView ivDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceType == null) {
        break missingId;
      }

      id = R.id.tv_channel_name;
      TextView tvChannelName = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelName == null) {
        break missingId;
      }

      return new AlarmItemDeviceSubchannelViewBinding((RelativeLayout) rootView, clDataView,
          ivChannel, ivDeviceType, tvChannelName);
    }
    // id still holds the failed lookup, e.g. R.id.iv_device_type if the data area and channel
    // image exist but the device type image does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
