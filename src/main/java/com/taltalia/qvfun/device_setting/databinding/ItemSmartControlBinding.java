/*
 * Gives typed access to the item_smart_control layout: two ImageViews and a TextView under a
 * ConstraintLayout root. Inflation always ends in bind, which resolves every child ID before the
 * private constructor runs, so a built instance has all three fields set. Callers either inflate
 * fresh views or call bind on a view that was already inflated, such as a recycled row.
 */
package com.taltalia.qvfun.device_setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.qvfun.device_setting.R;

public final class ItemSmartControlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivEnable;

  @NonNull
  public final TextView tvName;

  @NonNull
  public static ItemSmartControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSmartControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_smart_control, parent, false);
    // attachToParent set to true needs a non-null parent, since addView is called on it directly;
    // the root is added only after inflation finishes.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ItemSmartControlBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivEnable, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivEnable = ivEnable;
    this.tvName = tvName;
  }

  @NonNull
  public static ItemSmartControlBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in order iv_close, iv_enable, tv_name and stop at the first miss, so if both
    // iv_enable and tv_name are absent the error names iv_enable.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_enable;
      ImageView ivEnable = ViewBindings.findChildViewById(rootView, id);
      if (ivEnable == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemSmartControlBinding((ConstraintLayout) rootView, ivClose, ivEnable, tvName);
    }
    // getResourceName turns the numeric ID into its resource name for the message, e.g. a name
    // ending in id/tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
