/*
 * Binds the item_preview_device_children layout: a LinearLayout root holding an image view ivCover
 * and a TextView tvDeviceName, both found by id. The inflate overloads create the view tree and
 * pass it to bind. bind looks up each child in turn and fails at once if one is absent, so a
 * returned binding always holds all three views.
 */
package com.taltalia.qvfun.preview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.publico.widget.MyImageView;
import com.taltalia.qvfun.preview.R;

public final class ItemPreviewDeviceChildrenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyImageView ivCover;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public static ItemPreviewDeviceChildrenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreviewDeviceChildrenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching and added with addView afterwards, which keeps the
    // parent's layout params. The one-argument overload passes null and false, so it never
    // attaches.
    View root = inflater.inflate(R.layout.item_preview_device_children, parent, false);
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

  private ItemPreviewDeviceChildrenBinding(@NonNull LinearLayout rootView,
      @NonNull MyImageView ivCover, @NonNull TextView tvDeviceName) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvDeviceName = tvDeviceName;
  }

  @NonNull
  public static ItemPreviewDeviceChildrenBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to report the id that was not found.
    int id;
    missingId: {
      // Lookups run ivCover first and then tvDeviceName, so when both are missing the error names
      // ivCover's id.
      id = R.id.iv_cover;
      MyImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, so a root of another type throws
      // ClassCastException after both children have been found.
      return new ItemPreviewDeviceChildrenBinding((LinearLayout) rootView, ivCover, tvDeviceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
