/*
 * Binds the dm_activity_friend_accept_share layout: two buttons, a device image, three text views
 * and a title bar include under a LinearLayout root. inflate builds the tree and passes it to
 * bind, which finds the ids in fixed order inside a labeled block. The first id it cannot find
 * becomes the resource name in a NullPointerException, and only a full set of lookups reaches the
 * private constructor.
 */
package com.taltalia.eye.device.manage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.manage.R;

/**
 * Typed references to the views of dm_activity_friend_accept_share.
 * It is built only when every listed view is found, so no field is null.
 */
public final class DmActivityFriendAcceptShareBinding implements ViewBinding {
  /**
   * The view given to bind, cast to LinearLayout; any other root class makes bind throw
   * ClassCastException after every lookup has passed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btAccept;

  @NonNull
  public final Button btRefuse;

  /**
   * Bound by assignment from a generic lookup, so a view at iv_device_category that is not an
   * ImageView fails with ClassCastException rather than the missing-id message.
   */
  @NonNull
  public final ImageView ivDeviceCategory;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvDevice;

  @NonNull
  public final TextView tvMemoName;

  /**
   * Reached only from bind; its parameters are matched by position, so reordering the Button or
   * TextView arguments would still compile but swap the views.
   */
  private DmActivityFriendAcceptShareBinding(@NonNull LinearLayout rootView, @NonNull Button btAccept, @NonNull Button btRefuse, @NonNull ImageView ivDeviceCategory, @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull TextView tvAccount, @NonNull TextView tvDevice, @NonNull TextView tvMemoName) {
    this.rootView = rootView;
    this.btAccept = btAccept;
    this.btRefuse = btRefuse;
    this.ivDeviceCategory = ivDeviceCategory;
    this.publicoTitlebar = publicoTitlebar;
    this.tvAccount = tvAccount;
    this.tvDevice = tvDevice;
    this.tvMemoName = tvMemoName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DmActivityFriendAcceptShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, and the root is added to parent before
   * bind checks its children.
   */
  @NonNull
  public static DmActivityFriendAcceptShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only lends layout params.
    View root = inflater.inflate(R.layout.dm_activity_friend_accept_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks bt_accept, bt_refuse, iv_device_category, publico_titlebar and then the three tv_ ids,
   * so with several missing the earliest in that order is reported.
   */
  @NonNull
  public static DmActivityFriendAcceptShareBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.bt_accept;
      Button btAccept = ViewBindings.findChildViewById(rootView, id);
      if (btAccept == null) {
        break missingId;
      }

      id = R.id.bt_refuse;
      Button btRefuse = ViewBindings.findChildViewById(rootView, id);
      if (btRefuse == null) {
        break missingId;
      }

      id = R.id.iv_device_category;
      ImageView ivDeviceCategory = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceCategory == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // Wrapping happens here, before tv_account, tv_device and tv_memo_name are checked, so it
      // runs even when one of them later fails.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.tv_account;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_device;
      TextView tvDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvDevice == null) {
        break missingId;
      }

      id = R.id.tv_memo_name;
      TextView tvMemoName = ViewBindings.findChildViewById(rootView, id);
      if (tvMemoName == null) {
        break missingId;
      }

      // The nested title binding fills the fourth argument, matching the field order.
      return new DmActivityFriendAcceptShareBinding((LinearLayout) rootView, btAccept, btRefuse, ivDeviceCategory, binding_publicoTitlebar, tvAccount, tvDevice, tvMemoName);
    }
    // id holds the last value set before the break; for instance, a missing tv_memo_name gives a
    // message naming package:id/tv_memo_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
