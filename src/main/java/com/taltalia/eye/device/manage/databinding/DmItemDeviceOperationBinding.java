/*
 * Binds the dm_item_device_operation layout, a LinearLayout root with one required TextView, and
 * exposes that TextView as tvItem through the same inflate-then-bind path.
 */
package com.taltalia.eye.device.manage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.manage.R;

public final class DmItemDeviceOperationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvItem;

  /**
   * Private; reached only from bind once tv_item has been found.
   */
  private DmItemDeviceOperationBinding(@NonNull LinearLayout rootView, @NonNull TextView tvItem) {
    this.rootView = rootView;
    this.tvItem = tvItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DmItemDeviceOperationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DmItemDeviceOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the layout root that bind expects; a
    // true attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.dm_item_device_operation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DmItemDeviceOperationBinding bind(@NonNull View rootView) {
    // With a single required view there is no labelled block: a missing tv_item throws at once,
    // with a message carrying its full resource name.
    int id = R.id.tv_item;
    TextView tvItem = ViewBindings.findChildViewById(rootView, id);
    if (tvItem == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // The cast requires the bound root to be a LinearLayout, otherwise a ClassCastException is
    // thrown.
    return new DmItemDeviceOperationBinding((LinearLayout) rootView, tvItem);
  }
}
