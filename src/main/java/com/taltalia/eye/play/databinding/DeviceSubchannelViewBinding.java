/*
 * Binds the device_subchannel_view layout, whose root is a RelativeLayout. The binding exposes a
 * data container, two image views and a channel-name text view. The inflate overloads inflate the
 * layout detached, add it to the parent only on request, and then hand the root to bind. bind
 * looks up the four children in a fixed order, and the first missing one ends the lookup with a
 * NullPointerException naming its resource.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;

public final class DeviceSubchannelViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clDataView;

  @NonNull
  public final ImageView ivChannel;

  @NonNull
  public final ImageView ivDeviceType;

  @NonNull
  public final TextView tvChannelName;

  @NonNull
  public static DeviceSubchannelViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceSubchannelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching so that the layout root itself is returned; it is
    // added to parent afterwards only when attachToParent is true, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.device_subchannel_view, parent, false);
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

  private DeviceSubchannelViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clDataView, @NonNull ImageView ivChannel,
      @NonNull ImageView ivDeviceType, @NonNull TextView tvChannelName) {
    this.rootView = rootView;
    this.clDataView = clDataView;
    this.ivChannel = ivChannel;
    this.ivDeviceType = ivDeviceType;
    this.tvChannelName = tvChannelName;
  }

  @NonNull
  public static DeviceSubchannelViewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block; id then holds the resource that was missing
    // when the name for the exception is resolved.
    missingId: {
      // The lookups run in a fixed order, so when several views are absent the error names the
      // first of them: cl_data_view, then iv_channel, iv_device_type and tv_channel_name.
      id = R.id.cl_data_view;
      ConstraintLayout clDataView = ViewBindings.findChildViewById(rootView, id);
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

      // This is reached only after all four lookups succeed; the cast needs the layout root to be
      // a RelativeLayout.
      return new DeviceSubchannelViewBinding((RelativeLayout) rootView, clDataView, ivChannel,
          ivDeviceType, tvChannelName);
    }
    // getResourceName turns the failing numeric id back into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
