/*
 * Binds play_item_ptz_preset, whose ConstraintLayout root holds a CardView, a MyImageView, a
 * selection ImageView and a name TextView. inflate builds the tree and hands the root to bind.
 * bind finds four children by id and reuses the root as rlBackground, so getRoot() and
 * rlBackground return the same object. A missing child stops bind with an exception that names its
 * id.
 */
package com.taltalia.core.databinding;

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

import com.taltalia.core.R;
import com.taltalia.eye.publico.widget.MyImageView;

public final class PlayItemPtzPresetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvImage;

  @NonNull
  public final MyImageView image;

  @NonNull
  public final ImageView ivItemSelect;

  @NonNull
  public final ConstraintLayout rlBackground;

  @NonNull
  public final TextView tvName;

  @NonNull
  public static PlayItemPtzPresetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayItemPtzPresetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root layout params from the
    // parent; addView follows only when attachToParent is true.
    View root = inflater.inflate(R.layout.play_item_ptz_preset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private PlayItemPtzPresetBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvImage, @NonNull MyImageView image, @NonNull ImageView ivItemSelect,
      @NonNull ConstraintLayout rlBackground, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.cvImage = cvImage;
    this.image = image;
    this.ivItemSelect = ivItemSelect;
    this.rlBackground = rlBackground;
    this.tvName = tvName;
  }

  @NonNull
  public static PlayItemPtzPresetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.cv_image;
      CardView cvImage = ViewBindings.findChildViewById(rootView, id);
      if (cvImage == null) {
        break missingId;
      }

      id = R.id.image;
      // image is looked up by its own id across the whole subtree, so it is found whether or not
      // it sits inside cvImage.
      MyImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.iv_item_select;
      ImageView ivItemSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivItemSelect == null) {
        break missingId;
      }

      // rlBackground is the root itself: findChildViewById never returns the root, so a lookup by
      // the root's id would fail; the cast throws ClassCastException if the root is another type.
      ConstraintLayout rlBackground = (ConstraintLayout) rootView;

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new PlayItemPtzPresetBinding((ConstraintLayout) rootView, cvImage, image,
          ivItemSelect, rlBackground, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
