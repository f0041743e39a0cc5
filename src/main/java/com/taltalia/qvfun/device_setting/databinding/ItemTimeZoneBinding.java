/*
 * Gives typed access to the item_time_zone layout, whose LinearLayout root contains an ImageView
 * and a TextView. bind looks up the two children by ID and reuses the root itself as
 * llTimeZoneItem, so that field and getRoot refer to the same view. Both inflate overloads end in
 * bind, which throws a NullPointerException naming the first missing ID.
 */
package com.taltalia.qvfun.device_setting.databinding;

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

import com.taltalia.qvfun.device_setting.R;

public final class ItemTimeZoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final LinearLayout llTimeZoneItem;

  @NonNull
  public final TextView tvTimeZone;

  @NonNull
  public static ItemTimeZoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTimeZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_time_zone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  private ItemTimeZoneBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSelect,
      @NonNull LinearLayout llTimeZoneItem, @NonNull TextView tvTimeZone) {
    this.rootView = rootView;
    this.ivSelect = ivSelect;
    this.llTimeZoneItem = llTimeZoneItem;
    this.tvTimeZone = tvTimeZone;
  }

  @NonNull
  public static ItemTimeZoneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      // llTimeZoneItem needs no lookup because it is the root view; a child search would not
      // include the root itself.
      LinearLayout llTimeZoneItem = (LinearLayout) rootView;

      id = R.id.tv_time_zone;
      TextView tvTimeZone = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeZone == null) {
        break missingId;
      }

      // The root is passed twice, once as the root and once as llTimeZoneItem, so changing either
      // one changes the other.
      return new ItemTimeZoneBinding((LinearLayout) rootView, ivSelect, llTimeZoneItem, tvTimeZone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
