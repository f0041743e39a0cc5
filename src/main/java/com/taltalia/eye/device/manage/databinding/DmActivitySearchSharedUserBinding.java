/*
 * Gives typed access to the fifteen child views of the dm_activity_search_shared_user layout under
 * a ConstraintLayout root: a Button, a MyCheckEditView, three ConstraintLayout containers, two
 * ImageViews, six TextViews and two plain Views. inflate builds the tree and defers to bind. bind
 * looks up every view by ID in a fixed order and throws on the first one it cannot find, so no
 * returned binding lacks a view.
 */
package com.taltalia.eye.device.manage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.publico.widget.MyCheckEditView;

public final class DmActivitySearchSharedUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is final and set once in the constructor, so a binding keeps pointing at the
   * same views for its whole life.
   */
  @NonNull
  public final Button btInvite;

  @NonNull
  public final MyCheckEditView cevAccount;

  @NonNull
  public final ConstraintLayout clBackground;

  @NonNull
  public final ConstraintLayout clUserInfo;

  @NonNull
  public final ConstraintLayout clUserNotFind;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView shareIvShare;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvMoreShare;

  @NonNull
  public final TextView tvNotFindHint;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvShareHint;

  @NonNull
  public final TextView tvUserFind;

  /**
   * These two are held as plain View, so only View methods are available on them without a cast.
   */
  @NonNull
  public final View vCutLine;

  @NonNull
  public final View vCutLine2;

  /**
   * Private, so instances come only from bind or inflate, with every argument already resolved by
   * bind.
   */
  private DmActivitySearchSharedUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btInvite, @NonNull MyCheckEditView cevAccount,
      @NonNull ConstraintLayout clBackground, @NonNull ConstraintLayout clUserInfo,
      @NonNull ConstraintLayout clUserNotFind, @NonNull ImageView ivAvatar,
      @NonNull ImageView shareIvShare, @NonNull TextView tvAccount, @NonNull TextView tvMoreShare,
      @NonNull TextView tvNotFindHint, @NonNull TextView tvRemark, @NonNull TextView tvShareHint,
      @NonNull TextView tvUserFind, @NonNull View vCutLine, @NonNull View vCutLine2) {
    this.rootView = rootView;
    this.btInvite = btInvite;
    this.cevAccount = cevAccount;
    this.clBackground = clBackground;
    this.clUserInfo = clUserInfo;
    this.clUserNotFind = clUserNotFind;
    this.ivAvatar = ivAvatar;
    this.shareIvShare = shareIvShare;
    this.tvAccount = tvAccount;
    this.tvMoreShare = tvMoreShare;
    this.tvNotFindHint = tvNotFindHint;
    this.tvRemark = tvRemark;
    this.tvShareHint = tvShareHint;
    this.tvUserFind = tvUserFind;
    this.vCutLine = vCutLine;
    this.vCutLine2 = vCutLine2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DmActivitySearchSharedUserBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout parameters are not applied and the view is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DmActivitySearchSharedUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters, and the view is added separately. So
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dm_activity_search_shared_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DmActivitySearchSharedUserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The fifteen lookups run in declaration order, each storing its ID in id first, and the first
    // null result breaks out with id still naming that view. If tv_remark is missing, for example,
    // the ten views already found are dropped and the message names tv_remark.
    missingId: {
      id = R.id.bt_invite;
      Button btInvite = ViewBindings.findChildViewById(rootView, id);
      if (btInvite == null) {
        break missingId;
      }

      id = R.id.cev_account;
      MyCheckEditView cevAccount = ViewBindings.findChildViewById(rootView, id);
      if (cevAccount == null) {
        break missingId;
      }

      id = R.id.cl_background;
      ConstraintLayout clBackground = ViewBindings.findChildViewById(rootView, id);
      if (clBackground == null) {
        break missingId;
      }

      id = R.id.cl_user_info;
      ConstraintLayout clUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (clUserInfo == null) {
        break missingId;
      }

      id = R.id.cl_user_not_find;
      ConstraintLayout clUserNotFind = ViewBindings.findChildViewById(rootView, id);
      if (clUserNotFind == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.share_iv_share;
      ImageView shareIvShare = ViewBindings.findChildViewById(rootView, id);
      if (shareIvShare == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_more_share;
      TextView tvMoreShare = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreShare == null) {
        break missingId;
      }

      id = R.id.tv_not_find_hint;
      TextView tvNotFindHint = ViewBindings.findChildViewById(rootView, id);
      if (tvNotFindHint == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_share_hint;
      TextView tvShareHint = ViewBindings.findChildViewById(rootView, id);
      if (tvShareHint == null) {
        break missingId;
      }

      id = R.id.tv_user_find;
      TextView tvUserFind = ViewBindings.findChildViewById(rootView, id);
      if (tvUserFind == null) {
        break missingId;
      }

      id = R.id.v_cut_line;
      View vCutLine = ViewBindings.findChildViewById(rootView, id);
      if (vCutLine == null) {
        break missingId;
      }

      id = R.id.v_cut_line2;
      View vCutLine2 = ViewBindings.findChildViewById(rootView, id);
      if (vCutLine2 == null) {
        break missingId;
      }

      // The root is cast, not looked up by ID, so it never reaches the missing-ID path. A root
      // that is not a ConstraintLayout throws ClassCastException here.
      return new DmActivitySearchSharedUserBinding((ConstraintLayout) rootView, btInvite,
          cevAccount, clBackground, clUserInfo, clUserNotFind, ivAvatar, shareIvShare, tvAccount,
          tvMoreShare, tvNotFindHint, tvRemark, tvShareHint, tvUserFind, vCutLine, vCutLine2);
    }
    // The failure is raised as NullPointerException carrying the full package:type/entry name of
    // the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
