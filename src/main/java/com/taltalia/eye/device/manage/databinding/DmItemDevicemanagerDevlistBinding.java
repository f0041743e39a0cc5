/*
 * Wraps the views of the dm_item_devicemanager_devlist layout in one object: a LinearLayout root
 * and eight child views held as final fields. Callers either call inflate, which builds the layout
 * and then hands its root to bind, or call bind on a view tree they already have. bind looks up
 * each child by id in a fixed order and stops at the first one it cannot find, throwing an
 * exception that names that id. A returned instance therefore has every field set.
 */
package com.taltalia.eye.device.manage.databinding;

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

import com.taltalia.eye.device.manage.R;

public final class DmItemDevicemanagerDevlistBinding implements ViewBinding {
  /**
   * This is the root of the tree passed to bind, and getRoot returns it so callers can display or
   * attach the whole item.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView deviceIvMore;

  @NonNull
  public final ImageView dragHandle;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivSmallBroadcast;

  @NonNull
  public final ImageView ivSmallVoice;

  @NonNull
  public final LinearLayout llDevItem;

  @NonNull
  public final TextView tvDevName;

  @NonNull
  public final TextView tvDevUid;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * child view for null.
   */
  private DmItemDevicemanagerDevlistBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView deviceIvMore, @NonNull ImageView dragHandle, @NonNull ImageView ivIcon,
      @NonNull ImageView ivSmallBroadcast, @NonNull ImageView ivSmallVoice,
      @NonNull LinearLayout llDevItem, @NonNull TextView tvDevName, @NonNull TextView tvDevUid) {
    this.rootView = rootView;
    this.deviceIvMore = deviceIvMore;
    this.dragHandle = dragHandle;
    this.ivIcon = ivIcon;
    this.ivSmallBroadcast = ivSmallBroadcast;
    this.ivSmallVoice = ivSmallVoice;
    this.llDevItem = llDevItem;
    this.tvDevName = tvDevName;
    this.tvDevUid = tvDevUid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is not attached
   * anywhere.
   */
  @NonNull
  public static DmItemDevicemanagerDevlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always passes false to LayoutInflater.inflate and attaches the root by hand afterwards. The
   * parent is still passed so the root's layout params are built for that parent's type. When
   * attachToParent is true, parent must not be null, or addView throws a NullPointerException.
   */
  @NonNull
  public static DmItemDevicemanagerDevlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dm_item_devicemanager_devlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws ClassCastException at the constructor call if rootView is not a LinearLayout, and
   * NullPointerException if any child id is absent from the tree.
   */
  @NonNull
  public static DmItemDevicemanagerDevlistBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still holds the id that failed. For
      // example, if iv_icon is missing, the block exits with id equal to R.id.iv_icon, and
      // ll_dev_item and the later views are never looked up.
      id = R.id.device_iv_more;
      ImageView deviceIvMore = ViewBindings.findChildViewById(rootView, id);
      if (deviceIvMore == null) {
        break missingId;
      }

      id = R.id.drag_handle;
      ImageView dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_small_broadcast;
      ImageView ivSmallBroadcast = ViewBindings.findChildViewById(rootView, id);
      if (ivSmallBroadcast == null) {
        break missingId;
      }

      id = R.id.iv_small_voice;
      ImageView ivSmallVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivSmallVoice == null) {
        break missingId;
      }

      id = R.id.ll_dev_item;
      LinearLayout llDevItem = ViewBindings.findChildViewById(rootView, id);
      if (llDevItem == null) {
        break missingId;
      }

      id = R.id.tv_dev_name;
      TextView tvDevName = ViewBindings.findChildViewById(rootView, id);
      if (tvDevName == null) {
        break missingId;
      }

      id = R.id.tv_dev_uid;
      TextView tvDevUid = ViewBindings.findChildViewById(rootView, id);
      if (tvDevUid == null) {
        break missingId;
      }

      return new DmItemDevicemanagerDevlistBinding((LinearLayout) rootView, deviceIvMore, dragHandle,
          ivIcon, ivSmallBroadcast, ivSmallVoice, llDevItem, tvDevName, tvDevUid);
    }
    // Only a break reaches this line. It turns the numeric id into its resource name, in the form
    // package:id/tv_dev_uid, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
