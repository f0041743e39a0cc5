/*
 * Binds the dm_item_all_device_share layout, whose root is a CardView, to seven views: a
 * MarqueeTextView, a ConstraintLayout, an ImageView, three TextViews and a plain View. inflate
 * produces the root without attaching it, optionally adds it to parent, then calls bind. bind
 * looks the seven ids up in a fixed order and returns an instance only when all are found;
 * otherwise it throws a NullPointerException naming the first missing id.
 */
package com.taltalia.eye.device.manage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.publico.widget.MarqueeTextView;

public final class DmItemAllDeviceShareBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts its argument to CardView, so a root of another type fails with
   * a ClassCastException rather than the missing-view error.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MarqueeTextView btShareStatus;

  @NonNull
  public final ConstraintLayout clBackground;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvRemark;

  /**
   * Typed as a plain View, so the element with id v_cut_line may be of any view class.
   */
  @NonNull
  public final View vCutLine;

  /**
   * Private; only bind calls it, after every lookup has returned non-null.
   */
  private DmItemAllDeviceShareBinding(@NonNull CardView rootView,
      @NonNull MarqueeTextView btShareStatus, @NonNull ConstraintLayout clBackground,
      @NonNull ImageView ivAvatar, @NonNull TextView tvAccount, @NonNull TextView tvDeviceName,
      @NonNull TextView tvRemark, @NonNull View vCutLine) {
    this.rootView = rootView;
    this.btShareStatus = btShareStatus;
    this.clBackground = clBackground;
    this.ivAvatar = ivAvatar;
    this.tvAccount = tvAccount;
    this.tvDeviceName = tvDeviceName;
    this.tvRemark = tvRemark;
    this.vCutLine = vCutLine;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * One-argument form with no parent, so the root is neither attached nor given parent-derived
   * layout params.
   */
  @NonNull
  public static DmItemAllDeviceShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DmItemAllDeviceShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed at false so the returned view is the layout root; the caller's flag is
    // honoured by the explicit addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dm_item_all_device_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DmItemAllDeviceShareBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // Seven lookups in order; each failure breaks here to the throw with id still set, e.g. a
    // missing tv_account stops the search before tv_device_name, tv_remark and v_cut_line are
    // looked up.
    missingId: {
      id = R.id.bt_share_status;
      MarqueeTextView btShareStatus = ViewBindings.findChildViewById(rootView, id);
      if (btShareStatus == null) {
        break missingId;
      }

      id = R.id.cl_background;
      ConstraintLayout clBackground = ViewBindings.findChildViewById(rootView, id);
      if (clBackground == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.v_cut_line;
      View vCutLine = ViewBindings.findChildViewById(rootView, id);
      if (vCutLine == null) {
        break missingId;
      }

      return new DmItemAllDeviceShareBinding((CardView) rootView, btShareStatus, clBackground,
          ivAvatar, tvAccount, tvDeviceName, tvRemark, vCutLine);
    }
    // Runs only after a break; the message carries the full resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
