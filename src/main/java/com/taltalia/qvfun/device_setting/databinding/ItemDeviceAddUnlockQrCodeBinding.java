/*
 * Binds the QR-code unlock item used when adding a device: three numbered sets of CheckBox,
 * LinearLayout and TextView, plus a channel label and a channel-lock container. inflate loads
 * R.layout.item_device_add_unlock_qr_code and passes the root to bind. bind resolves eleven child
 * ids in field order and takes llChannel from the root itself. The first id not found stops
 * binding with a NullPointerException naming it, so a returned instance has every field set.
 */
package com.taltalia.qvfun.device_setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.qvfun.device_setting.R;

public final class ItemDeviceAddUnlockQrCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbLock1;

  @NonNull
  public final CheckBox cbLock2;

  @NonNull
  public final CheckBox cbLock3;

  /**
   * Same view as rootView; bind assigns the root here instead of searching for it.
   */
  @NonNull
  public final LinearLayout llChannel;

  @NonNull
  public final LinearLayout llChannelLock;

  @NonNull
  public final LinearLayout llLock1;

  @NonNull
  public final LinearLayout llLock2;

  @NonNull
  public final LinearLayout llLock3;

  @NonNull
  public final TextView tvChannel;

  @NonNull
  public final TextView tvLock1;

  @NonNull
  public final TextView tvLock2;

  @NonNull
  public final TextView tvLock3;

  @NonNull
  public static ItemDeviceAddUnlockQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceAddUnlockQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_device_add_unlock_qr_code, parent, false);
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

  /**
   * Takes thirteen views in field order. The root appears twice, as rootView and as llChannel.
   */
  private ItemDeviceAddUnlockQrCodeBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbLock1, @NonNull CheckBox cbLock2, @NonNull CheckBox cbLock3,
      @NonNull LinearLayout llChannel, @NonNull LinearLayout llChannelLock,
      @NonNull LinearLayout llLock1, @NonNull LinearLayout llLock2, @NonNull LinearLayout llLock3,
      @NonNull TextView tvChannel, @NonNull TextView tvLock1, @NonNull TextView tvLock2,
      @NonNull TextView tvLock3) {
    this.rootView = rootView;
    this.cbLock1 = cbLock1;
    this.cbLock2 = cbLock2;
    this.cbLock3 = cbLock3;
    this.llChannel = llChannel;
    this.llChannelLock = llChannelLock;
    this.llLock1 = llLock1;
    this.llLock2 = llLock2;
    this.llLock3 = llLock3;
    this.tvChannel = tvChannel;
    this.tvLock1 = tvLock1;
    this.tvLock2 = tvLock2;
    this.tvLock3 = tvLock3;
  }

  @NonNull
  public static ItemDeviceAddUnlockQrCodeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup sets id first, so a break reports the earliest missing view in this order. For
    // example, with cb_lock2 and tv_lock3 both absent, id is R.id.cb_lock2 and the later ids are
    // never searched.
    missingId: {
      id = R.id.cb_lock1;
      CheckBox cbLock1 = ViewBindings.findChildViewById(rootView, id);
      if (cbLock1 == null) {
        break missingId;
      }

      id = R.id.cb_lock2;
      CheckBox cbLock2 = ViewBindings.findChildViewById(rootView, id);
      if (cbLock2 == null) {
        break missingId;
      }

      id = R.id.cb_lock3;
      CheckBox cbLock3 = ViewBindings.findChildViewById(rootView, id);
      if (cbLock3 == null) {
        break missingId;
      }

      // The root is cast, not searched, and no id is set for it. A root that is not a LinearLayout
      // throws ClassCastException rather than the missing-view error.
      LinearLayout llChannel = (LinearLayout) rootView;

      id = R.id.ll_channel_lock;
      LinearLayout llChannelLock = ViewBindings.findChildViewById(rootView, id);
      if (llChannelLock == null) {
        break missingId;
      }

      id = R.id.ll_lock1;
      LinearLayout llLock1 = ViewBindings.findChildViewById(rootView, id);
      if (llLock1 == null) {
        break missingId;
      }

      id = R.id.ll_lock2;
      LinearLayout llLock2 = ViewBindings.findChildViewById(rootView, id);
      if (llLock2 == null) {
        break missingId;
      }

      id = R.id.ll_lock3;
      LinearLayout llLock3 = ViewBindings.findChildViewById(rootView, id);
      if (llLock3 == null) {
        break missingId;
      }

      id = R.id.tv_channel;
      TextView tvChannel = ViewBindings.findChildViewById(rootView, id);
      if (tvChannel == null) {
        break missingId;
      }

      id = R.id.tv_lock1;
      TextView tvLock1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLock1 == null) {
        break missingId;
      }

      id = R.id.tv_lock2;
      TextView tvLock2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLock2 == null) {
        break missingId;
      }

      id = R.id.tv_lock3;
      TextView tvLock3 = ViewBindings.findChildViewById(rootView, id);
      if (tvLock3 == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Because many share a type, swapping
      // two would still compile but bind the wrong views.
      return new ItemDeviceAddUnlockQrCodeBinding((LinearLayout) rootView, cbLock1, cbLock2, cbLock3,
          llChannel, llChannelLock, llLock1, llLock2, llLock3, tvChannel, tvLock1, tvLock2, tvLock3);
    }
    // Reached only through a break, so id holds the missing view's id, which getResourceName turns
    // into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
