/*
 * Binds one row of the importable device list: the root LinearLayout, a selection state icon, a
 * device icon, a device name, a uid-or-IP text and a disabled tip. inflate builds the row and
 * passes it to bind. bind checks all five children in order and throws as soon as one is missing,
 * naming that id.
 */
package com.taltalia.eye.compaths.databinding;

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

import com.taltalia.eye.compaths.R;

/**
 * @noinspection ALL
 */
public final class DchItemSelectImprtDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView deviceIvSelectState;

  @NonNull
  public final TextView deviceTvDevUidOrIp;

  @NonNull
  public final TextView deviceTvDisableTip;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvDevName;

  /**
   * Private, so instances exist only after bind has found every child.
   */
  private DchItemSelectImprtDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView deviceIvSelectState, @NonNull TextView deviceTvDevUidOrIp,
      @NonNull TextView deviceTvDisableTip, @NonNull ImageView ivIcon,
      @NonNull TextView tvDevName) {
    this.rootView = rootView;
    this.deviceIvSelectState = deviceIvSelectState;
    this.deviceTvDevUidOrIp = deviceTvDevUidOrIp;
    this.deviceTvDisableTip = deviceTvDisableTip;
    this.ivIcon = ivIcon;
    this.tvDevName = tvDevName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DchItemSelectImprtDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach the row.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DchItemSelectImprtDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is always inflated unattached and added by hand, so attachToParent set to true with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.dch_item_select_imprt_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DchItemSelectImprtDeviceBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so after a break it names the child that was not found.
    int id;
    missingId: {
      id = R.id.device_iv_select_state;
      ImageView deviceIvSelectState = ViewBindings.findChildViewById(rootView, id);
      if (deviceIvSelectState == null) {
        break missingId;
      }

      id = R.id.device_tv_dev_uid_or_ip;
      TextView deviceTvDevUidOrIp = ViewBindings.findChildViewById(rootView, id);
      if (deviceTvDevUidOrIp == null) {
        break missingId;
      }

      id = R.id.device_tv_disable_tip;
      TextView deviceTvDisableTip = ViewBindings.findChildViewById(rootView, id);
      if (deviceTvDisableTip == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_dev_name;
      TextView tvDevName = ViewBindings.findChildViewById(rootView, id);
      if (tvDevName == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new DchItemSelectImprtDeviceBinding((LinearLayout) rootView, deviceIvSelectState,
          deviceTvDevUidOrIp, deviceTvDisableTip, ivIcon, tvDevName);
    }
    // Only reached through a break. The missing id is resolved to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
