/*
 * Holds typed references for a device group row: a RelativeLayout root with two checkboxes, three
 * images, a nested RelativeLayout and a text label. Both inflate overloads inflate the row and
 * then call bind, which can also wrap a view inflated elsewhere. bind searches for the seven
 * children by id in a fixed order; the first one not found stops it with a NullPointerException
 * carrying that id's resource name. A binding that is returned therefore has no null fields, and
 * the root itself is kept privately behind getRoot.
 */
package com.taltalia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.R;

public final class ItemDeviceGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbItemCloseDevice;

  @NonNull
  public final CheckBox cbItemDevice;

  @NonNull
  public final ImageView groupDivider;

  @NonNull
  public final ImageView ivDevTypeStatus;

  @NonNull
  public final ImageView ivGroupindicator;

  @NonNull
  public final RelativeLayout rlDevlistItem;

  @NonNull
  public final TextView tvItemDevice;

  private ItemDeviceGroupBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox cbItemCloseDevice, @NonNull CheckBox cbItemDevice,
      @NonNull ImageView groupDivider, @NonNull ImageView ivDevTypeStatus,
      @NonNull ImageView ivGroupindicator, @NonNull RelativeLayout rlDevlistItem,
      @NonNull TextView tvItemDevice) {
    this.rootView = rootView;
    this.cbItemCloseDevice = cbItemCloseDevice;
    this.cbItemDevice = cbItemDevice;
    this.groupDivider = groupDivider;
    this.ivDevTypeStatus = ivDevTypeStatus;
    this.ivGroupindicator = ivGroupindicator;
    this.rlDevlistItem = rlDevlistItem;
    this.tvItemDevice = tvItemDevice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the row root for bind, while a supplied parent
    // still sets the row's layout params.
    View root = inflater.inflate(R.layout.item_device_group, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here, since attaching
      // is done by hand.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceGroupBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Each of the seven lookups breaks out on null, leaving id set to the view that failed, so the
    // exception below names, for example, iv_groupindicator if that image is absent.
    missingId: {
      id = R.id.cb_item_close_device;
      CheckBox cbItemCloseDevice = ViewBindings.findChildViewById(rootView, id);
      if (cbItemCloseDevice == null) {
        break missingId;
      }

      id = R.id.cb_item_device;
      CheckBox cbItemDevice = ViewBindings.findChildViewById(rootView, id);
      if (cbItemDevice == null) {
        break missingId;
      }

      id = R.id.group_divider;
      ImageView groupDivider = ViewBindings.findChildViewById(rootView, id);
      if (groupDivider == null) {
        break missingId;
      }

      id = R.id.iv_dev_type_status;
      ImageView ivDevTypeStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivDevTypeStatus == null) {
        break missingId;
      }

      id = R.id.iv_groupindicator;
      ImageView ivGroupindicator = ViewBindings.findChildViewById(rootView, id);
      if (ivGroupindicator == null) {
        break missingId;
      }

      // Unlike rvTopbar in the top bar binding, this RelativeLayout is looked up as a child by its
      // own id rather than taken from the root.
      id = R.id.rl_devlist_item;
      RelativeLayout rlDevlistItem = ViewBindings.findChildViewById(rootView, id);
      if (rlDevlistItem == null) {
        break missingId;
      }

      id = R.id.tv_item_device;
      TextView tvItemDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvItemDevice == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast throws ClassCastException if the
      // row root is not a RelativeLayout.
      return new ItemDeviceGroupBinding((RelativeLayout) rootView, cbItemCloseDevice, cbItemDevice,
          groupDivider, ivDevTypeStatus, ivGroupindicator, rlDevlistItem, tvItemDevice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
