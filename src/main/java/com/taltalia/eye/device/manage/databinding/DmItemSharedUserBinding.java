/*
 * Binds the dm_item_shared_user layout, rooted at a CardView, to six child views, including a
 * MarqueeButton from the shared widget package and a plain View. Callers get an instance from
 * inflate, which inflates and then calls bind, or from bind on an existing tree. bind checks each
 * child in declaration order and throws on the first absent id. The constructor is private, so
 * every instance holds all seven views non-null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.publico.widget.MarqueeButton;

public final class DmItemSharedUserBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MarqueeButton btShareStatus;

  @NonNull
  public final ImageView shareIvAvatar;

  @NonNull
  public final ImageView shareIvEditMemoName;

  @NonNull
  public final TextView shareTvAccount;

  @NonNull
  public final TextView shareTvMenoName;

  /**
   * Typed only as View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View vCutLine;

  private DmItemSharedUserBinding(@NonNull CardView rootView,
      @NonNull MarqueeButton btShareStatus, @NonNull ImageView shareIvAvatar,
      @NonNull ImageView shareIvEditMemoName, @NonNull TextView shareTvAccount,
      @NonNull TextView shareTvMenoName, @NonNull View vCutLine) {
    this.rootView = rootView;
    this.btShareStatus = btShareStatus;
    this.shareIvAvatar = shareIvAvatar;
    this.shareIvEditMemoName = shareIvEditMemoName;
    this.shareTvAccount = shareTvAccount;
    this.shareTvMenoName = shareTvMenoName;
    this.vCutLine = vCutLine;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DmItemSharedUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates without attaching, then adds the root to parent only when attachToParent is
   * true; parent must then be non-null.
   */
  @NonNull
  public static DmItemSharedUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dm_item_shared_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DmItemSharedUserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each id assignment comes before its lookup so that a break leaves the failing id in id. If
      // share_tv_account were missing, the exception would name share_tv_account and the two later
      // lookups would be skipped.
      id = R.id.bt_share_status;
      MarqueeButton btShareStatus = ViewBindings.findChildViewById(rootView, id);
      if (btShareStatus == null) {
        break missingId;
      }

      id = R.id.share_iv_avatar;
      ImageView shareIvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (shareIvAvatar == null) {
        break missingId;
      }

      id = R.id.share_iv_edit_memo_name;
      ImageView shareIvEditMemoName = ViewBindings.findChildViewById(rootView, id);
      if (shareIvEditMemoName == null) {
        break missingId;
      }

      id = R.id.share_tv_account;
      TextView shareTvAccount = ViewBindings.findChildViewById(rootView, id);
      if (shareTvAccount == null) {
        break missingId;
      }

      id = R.id.share_tv_meno_name;
      TextView shareTvMenoName = ViewBindings.findChildViewById(rootView, id);
      if (shareTvMenoName == null) {
        break missingId;
      }

      id = R.id.v_cut_line;
      View vCutLine = ViewBindings.findChildViewById(rootView, id);
      if (vCutLine == null) {
        break missingId;
      }

      // Casts the root to CardView. A tree with a different root type throws ClassCastException
      // here, even after every child was found.
      return new DmItemSharedUserBinding((CardView) rootView, btShareStatus, shareIvAvatar,
          shareIvEditMemoName, shareTvAccount, shareTvMenoName, vCutLine);
    }
    // Only a break reaches this line; the resource name of the last id tried becomes part of the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
