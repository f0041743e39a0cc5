/*
 * Inflates or binds the preset item layout, an image card with a name label and a selection icon,
 * and keeps typed references to those views. Each inflate overload delegates to bind, which looks
 * up every id below the root in a fixed order and throws for the first one absent. rlBackground is
 * the root itself, so it and getRoot return the same ConstraintLayout.
 */
package com.taltalia.eye.play.databinding;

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

import com.taltalia.eye.play.R;
import com.taltalia.eye.publico.widget.MyImageView;

public final class PlayItemPtzPresetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvImage;

  /**
   * Typed as MyImageView, so the view carrying R.id.image must be that class or a subclass, or the
   * assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final MyImageView image;

  @NonNull
  public final ImageView ivItemSelect;

  @NonNull
  public final ConstraintLayout rlBackground;

  @NonNull
  public final TextView tvName;

  private PlayItemPtzPresetBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvImage,
      @NonNull MyImageView image, @NonNull ImageView ivItemSelect,
      @NonNull ConstraintLayout rlBackground, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.cvImage = cvImage;
    this.image = image;
    this.ivItemSelect = ivItemSelect;
    this.rlBackground = rlBackground;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayItemPtzPresetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayItemPtzPresetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and attaching is left to addView below, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.play_item_ptz_preset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayItemPtzPresetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cv_image;
      CardView cvImage = ViewBindings.findChildViewById(rootView, id);
      if (cvImage == null) {
        break missingId;
      }

      id = R.id.image;
      // A view with this id but another type fails here with a ClassCastException, not with the
      // missing-view exception below.
      MyImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.iv_item_select;
      ImageView ivItemSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivItemSelect == null) {
        break missingId;
      }

      // The lookup helper never returns the root itself, so the root is taken by cast, and a root
      // that is not a ConstraintLayout throws here.
      ConstraintLayout rlBackground = (ConstraintLayout) rootView;

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new PlayItemPtzPresetBinding((ConstraintLayout) rootView, cvImage, image, ivItemSelect,
          rlBackground, tvName);
    }
    // getResourceName turns the int id back into a readable name such as pkg:id/tv_name, so the
    // message shows which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
