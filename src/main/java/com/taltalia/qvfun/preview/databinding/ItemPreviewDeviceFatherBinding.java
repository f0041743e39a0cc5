/*
 * Binds the item_preview_device_father layout, a RelativeLayout root with four required children:
 * the cover image, device logo, state icon and device name text. bind finds each one by id under
 * the root in a fixed order. It builds the binding only when all four exist; otherwise it throws
 * with the resource name of the first id whose lookup returned null.
 */
package com.taltalia.qvfun.preview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.publico.widget.MyImageView;
import com.taltalia.qvfun.preview.R;

public final class ItemPreviewDeviceFatherBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MyImageView ivCover;

  @NonNull
  public final ImageView ivDeviceLogo;

  @NonNull
  public final ImageView ivState;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public static ItemPreviewDeviceFatherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreviewDeviceFatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given. The parent only shapes the layout params,
    // and the explicit addView below decides whether the view is attached.
    View root = inflater.inflate(R.layout.item_preview_device_father, parent, false);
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

  private ItemPreviewDeviceFatherBinding(@NonNull RelativeLayout rootView,
      @NonNull MyImageView ivCover, @NonNull ImageView ivDeviceLogo, @NonNull ImageView ivState,
      @NonNull TextView tvDeviceName) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivDeviceLogo = ivDeviceLogo;
    this.ivState = ivState;
    this.tvDeviceName = tvDeviceName;
  }

  @NonNull
  public static ItemPreviewDeviceFatherBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to report the id that was not found.
    int id;
    missingId: {
      id = R.id.iv_cover;
      // ViewBindings.findChildViewById searches the root's descendants and takes its return type
      // from the variable. A view with this id but another class therefore throws
      // ClassCastException rather than returning null.
      MyImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_device_logo;
      ImageView ivDeviceLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceLogo == null) {
        break missingId;
      }

      id = R.id.iv_state;
      ImageView ivState = ViewBindings.findChildViewById(rootView, id);
      if (ivState == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      return new ItemPreviewDeviceFatherBinding((RelativeLayout) rootView, ivCover, ivDeviceLogo,
          ivState, tvDeviceName);
    }
    // id holds the last value assigned before the break. For example, with the logo missing it is
    // still iv_device_logo, not tv_device_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
