/*
 * Wraps the item_preview_device_list layout, whose only view is an ExpandableListView root that is
 * exposed again as lvDevice. The inflate methods build that view, optionally add it to a parent,
 * and delegate to bind. bind does no id lookup because the root itself is the bound view.
 */
package com.taltalia.qvfun.preview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taltalia.qvfun.preview.R;

public final class ItemPreviewDeviceListBinding implements ViewBinding {
  @NonNull
  private final ExpandableListView rootView;

  @NonNull
  public final ExpandableListView lvDevice;

  @NonNull
  public static ItemPreviewDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreviewDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_preview_device_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ExpandableListView getRoot() {
    return rootView;
  }

  private ItemPreviewDeviceListBinding(@NonNull ExpandableListView rootView,
      @NonNull ExpandableListView lvDevice) {
    this.rootView = rootView;
    this.lvDevice = lvDevice;
  }

  @NonNull
  public static ItemPreviewDeviceListBinding bind(@NonNull View rootView) {
    // The explicit check gives a NullPointerException that names rootView, since the @NonNull
    // annotation does not stop a null at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type fails this cast.
    ExpandableListView lvDevice = (ExpandableListView) rootView;

    return new ItemPreviewDeviceListBinding((ExpandableListView) rootView, lvDevice);
  }
}
