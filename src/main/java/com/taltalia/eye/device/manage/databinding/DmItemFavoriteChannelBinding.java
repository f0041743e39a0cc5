/*
 * Binds the dm_item_favorite_channel layout, whose root is a RelativeLayout, to four child views
 * plus the root itself. inflate builds the layout and passes its root to bind, which finds the two
 * images, the background layout and the name text by id. bind stops at the first missing view with
 * an exception that names it. The root is stored twice: in rootLayout, which getRoot returns, and
 * in the public rootView field, so both refer to the same object.
 */
package com.taltalia.eye.device.manage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.manage.R;

public final class DmItemFavoriteChannelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivDeviceType;

  @NonNull
  public final LinearLayout llBackground;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView tvDeviceName;

  /**
   * The first parameter fills the private rootLayout and rootView_ fills the public rootView; bind
   * passes the same view for both.
   */
  private DmItemFavoriteChannelBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivDelete, @NonNull ImageView ivDeviceType,
      @NonNull LinearLayout llBackground, @NonNull RelativeLayout rootView_,
      @NonNull TextView tvDeviceName) {
    this.rootLayout = rootView;
    this.ivDelete = ivDelete;
    this.ivDeviceType = ivDeviceType;
    this.llBackground = llBackground;
    this.rootView = rootView_;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DmItemFavoriteChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null. The inflate call itself never attaches,
   * and only addView does.
   */
  @NonNull
  public static DmItemFavoriteChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dm_item_favorite_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DmItemFavoriteChannelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_device_type;
      ImageView ivDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceType == null) {
        break missingId;
      }

      id = R.id.ll_background;
      LinearLayout llBackground = ViewBindings.findChildViewById(rootView, id);
      if (llBackground == null) {
        break missingId;
      }

      // The root is taken directly rather than searched for, because findChildViewById looks only
      // below the root. No null check is needed here. A root that is not a RelativeLayout throws
      // ClassCastException at this line, before tv_device_name is checked.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      return new DmItemFavoriteChannelBinding((RelativeLayout) rootView, ivDelete, ivDeviceType,
          llBackground, rootView_, tvDeviceName);
    }
    // Only a break reaches this line, and id still holds the last id tried: for example
    // R.id.ll_background if that lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
