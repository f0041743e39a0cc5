/*
 * Wraps the inflated sub-channel row in one object holding its four images and two text views.
 * inflate creates the layout, optionally adds it to a parent, and hands the root to bind. bind
 * looks up the six views in a fixed order and constructs the object only once all six are found.
 * The first missing view stops the walk and raises a NullPointerException naming that view's
 * resource, so a partial binding is never returned.
 */
package com.taltalia.eye.device.manage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.manage.R;

/**
 * Typed references to the views of dm_device_subchannel_view.
 * It is built only when every listed view is found, so no field is null.
 */
public final class DmDeviceSubchannelViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivChannel;

  @NonNull
  public final ImageView ivDeviceType;

  @NonNull
  public final ImageView ivItemDevice;

  @NonNull
  public final ImageView ivRightArrow;

  @NonNull
  public final TextView tvChannelName;

  @NonNull
  public final TextView tvDeviceName;

  private DmDeviceSubchannelViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivChannel, @NonNull ImageView ivDeviceType, @NonNull ImageView ivItemDevice, @NonNull ImageView ivRightArrow, @NonNull TextView tvChannelName, @NonNull TextView tvDeviceName) {
    this.rootView = rootView;
    this.ivChannel = ivChannel;
    this.ivDeviceType = ivDeviceType;
    this.ivItemDevice = ivItemDevice;
    this.ivRightArrow = ivRightArrow;
    this.tvChannelName = tvChannelName;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DmDeviceSubchannelViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent: the row gets no parent layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DmDeviceSubchannelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only lends layout params.
    View root = inflater.inflate(R.layout.dm_device_subchannel_view, parent, false);
    // The parent is dereferenced only here, so a null parent is accepted as long as attachToParent
    // is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DmDeviceSubchannelViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each break leaves this labeled block and falls through to the throw below; only the return
    // at the end of the block exits normally.
    missingId: {
      // Lookups run in this order, so when several views are absent the message names the earliest
      // one, iv_channel first.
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

      id = R.id.iv_item_device;
      ImageView ivItemDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivItemDevice == null) {
        break missingId;
      }

      id = R.id.iv_right_arrow;
      ImageView ivRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = R.id.tv_channel_name;
      TextView tvChannelName = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelName == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, which getRoot then returns; a layout with another root
      // type throws a ClassCastException here.
      return new DmDeviceSubchannelViewBinding((LinearLayout) rootView, ivChannel, ivDeviceType, ivItemDevice, ivRightArrow, tvChannelName, tvDeviceName);
    }
    // getResourceName turns the numeric id into its full resource name, which makes the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
