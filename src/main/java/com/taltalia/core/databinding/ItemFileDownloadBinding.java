/*
 * Gives typed access to the views of the item_file_download layout, whose root is a CardView with
 * ten required children found by id. Both inflate methods end in bind, which can also be called on
 * a view the caller already has. The private constructor runs only after every lookup has
 * succeeded, so a returned binding never holds a null view.
 */
package com.taltalia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.R;
import com.taltalia.eye.publico.widget.MarqueeTextView;

public final class ItemFileDownloadBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout clBackground;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ProgressBar pbDownload;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final MarqueeTextView tvProgress;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final View vCutLine;

  private ItemFileDownloadBinding(@NonNull CardView rootView, @NonNull ConstraintLayout clBackground,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivDelete, @NonNull ImageView ivDownload,
      @NonNull ProgressBar pbDownload, @NonNull TextView tvHint, @NonNull TextView tvName,
      @NonNull MarqueeTextView tvProgress, @NonNull TextView tvStatus, @NonNull View vCutLine) {
    this.rootView = rootView;
    this.clBackground = clBackground;
    this.ivAvatar = ivAvatar;
    this.ivDelete = ivDelete;
    this.ivDownload = ivDownload;
    this.pbDownload = pbDownload;
    this.tvHint = tvHint;
    this.tvName = tvName;
    this.tvProgress = tvProgress;
    this.tvStatus = tvStatus;
    this.vCutLine = vCutLine;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFileDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout attributes on the item's root are not turned into layout params
    // until the caller adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFileDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because with attach set it would return the parent
    // rather than the item root that bind needs; passing the parent still lets it build the root's
    // layout params.
    View root = inflater.inflate(R.layout.item_file_download, parent, false);
    // Attaching requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFileDownloadBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error below.
    int id;
    // Lookups run in a fixed order and stop at the first absent view, so only that one is reported
    // even when several are missing; findChildViewById searches below rootView.
    missingId: {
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

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_download;
      ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.pb_download;
      ProgressBar pbDownload = ViewBindings.findChildViewById(rootView, id);
      if (pbDownload == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      MarqueeTextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.v_cut_line;
      View vCutLine = ViewBindings.findChildViewById(rootView, id);
      if (vCutLine == null) {
        break missingId;
      }

      // The CardView cast comes last, so a root of another type throws ClassCastException only
      // after all ten children were found.
      return new ItemFileDownloadBinding((CardView) rootView, clBackground, ivAvatar, ivDelete,
          ivDownload, pbDownload, tvHint, tvName, tvProgress, tvStatus, vCutLine);
    }
    // getResourceName turns the numeric id into a "package:id/name" string; if iv_delete is
    // absent, id still holds R.id.iv_delete, giving "Missing required view with ID:
    // <package>:id/iv_delete".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
