/*
 * Wraps a device row used for channel selection: a LinearLayout root with three ImageViews (device
 * type, device item, right arrow) and a device name TextView. Callers create it with inflate,
 * which inflates the layout and passes the root to bind, or call bind directly on an existing
 * view. bind resolves all four children before the private constructor stores them as public final
 * fields. A missing child ends binding with an exception that names the first one absent.
 */
package com.taltalia.eye.alarm.databinding;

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

import com.taltalia.eye.alarm.R;

public final class AlarmItemDeviceSelectChannelViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDeviceType;

  @NonNull
  public final ImageView ivItemDevice;

  @NonNull
  public final ImageView ivRightArrow;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public static AlarmItemDeviceSelectChannelViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmItemDeviceSelectChannelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the parent build layout params; the
    // manual addView below then attaches when asked, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.alarm_item_device_select_channel_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private AlarmItemDeviceSelectChannelViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDeviceType, @NonNull ImageView ivItemDevice,
      @NonNull ImageView ivRightArrow, @NonNull TextView tvDeviceName) {
    this.rootView = rootView;
    this.ivDeviceType = ivDeviceType;
    this.ivItemDevice = ivItemDevice;
    this.ivRightArrow = ivRightArrow;
    this.tvDeviceName = tvDeviceName;
  }

  @NonNull
  public static AlarmItemDeviceSelectChannelViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id set.
    int id;
    missingId: {
      // Lookups run in this order, so if iv_device_type is present but iv_item_device and
      // tv_device_name are not, the exception names iv_item_device.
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

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      // The cast to LinearLayout must match the layout's root; a mismatched root throws
      // ClassCastException.
      return new AlarmItemDeviceSelectChannelViewBinding((LinearLayout) rootView, ivDeviceType,
          ivItemDevice, ivRightArrow, tvDeviceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
