/*
 * Holds typed references to the views of the photo pager layout, built either by inflating that
 * layout or by binding a root that is already inflated. Both inflate overloads end in bind, which
 * looks up each required child by id under the root and throws a NullPointerException naming the
 * first id it cannot find. The root is cast to LinearLayout and exposed twice, through getRoot and
 * as rlFileGlobalView. The constructor is private, so instances come only from these static
 * factories, with every field assigned once.
 */
package com.taltalia.eye.file.databinding;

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

import com.taltalia.eye.file.R;
import com.taltalia.eye.publico.widget.HackyViewPager;

public final class FileActivityPhotoPagerBinding implements ViewBinding {
  /**
   * Same object as rlFileGlobalView, since bind passes the root view for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFilePhotoPagerDelete;

  @NonNull
  public final ImageView ivFilePhotoPagerShare;

  @NonNull
  public final ImageView ivSave;

  @NonNull
  public final LinearLayout llFileBottomMenu;

  @NonNull
  public final LinearLayout llTopMenu;

  @NonNull
  public final HackyViewPager pagerFilePhoto;

  @NonNull
  public final LinearLayout rlFileGlobalView;

  @NonNull
  public final TextView tvTextview;

  private FileActivityPhotoPagerBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivFilePhotoPagerDelete, @NonNull ImageView ivFilePhotoPagerShare,
      @NonNull ImageView ivSave, @NonNull LinearLayout llFileBottomMenu,
      @NonNull LinearLayout llTopMenu, @NonNull HackyViewPager pagerFilePhoto,
      @NonNull LinearLayout rlFileGlobalView, @NonNull TextView tvTextview) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivFilePhotoPagerDelete = ivFilePhotoPagerDelete;
    this.ivFilePhotoPagerShare = ivFilePhotoPagerShare;
    this.ivSave = ivSave;
    this.llFileBottomMenu = llFileBottomMenu;
    this.llTopMenu = llTopMenu;
    this.pagerFilePhoto = pagerFilePhoto;
    this.rlFileGlobalView = rlFileGlobalView;
    this.tvTextview = tvTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no layout params from a container and is never
   * attached.
   */
  @NonNull
  public static FileActivityPhotoPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileActivityPhotoPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, so this call returns the layout's own root for
    // bind. A non-null parent only supplies layout params here, and the addView below does the
    // attaching.
    View root = inflater.inflate(R.layout.file_activity_photo_pager, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileActivityPhotoPagerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run top to bottom, so if both iv_back and iv_save are absent the error names
    // iv_back.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_file_photo_pager_delete;
      ImageView ivFilePhotoPagerDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivFilePhotoPagerDelete == null) {
        break missingId;
      }

      id = R.id.iv_file_photo_pager_share;
      ImageView ivFilePhotoPagerShare = ViewBindings.findChildViewById(rootView, id);
      if (ivFilePhotoPagerShare == null) {
        break missingId;
      }

      id = R.id.iv_save;
      ImageView ivSave = ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      id = R.id.ll_file_bottom_menu;
      LinearLayout llFileBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (llFileBottomMenu == null) {
        break missingId;
      }

      id = R.id.ll_top_menu;
      LinearLayout llTopMenu = ViewBindings.findChildViewById(rootView, id);
      if (llTopMenu == null) {
        break missingId;
      }

      id = R.id.pager_file_photo;
      HackyViewPager pagerFilePhoto = ViewBindings.findChildViewById(rootView, id);
      if (pagerFilePhoto == null) {
        break missingId;
      }

      // Taken from the root with no lookup, so it cannot be missing; a root that is not a
      // LinearLayout throws ClassCastException here.
      LinearLayout rlFileGlobalView = (LinearLayout) rootView;

      id = R.id.tv_textview;
      TextView tvTextview = ViewBindings.findChildViewById(rootView, id);
      if (tvTextview == null) {
        break missingId;
      }

      return new FileActivityPhotoPagerBinding((LinearLayout) rootView, ivBack,
          ivFilePhotoPagerDelete, ivFilePhotoPagerShare, ivSave, llFileBottomMenu, llTopMenu,
          pagerFilePhoto, rlFileGlobalView, tvTextview);
    }
    // id still holds the value set just before the failed lookup, and getResourceName turns it
    // into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
