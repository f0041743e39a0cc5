/*
 * Binds the item_ptz_preset layout, whose RelativeLayout root holds a card, an image, a selection
 * icon and a name. Inflating always ends in bind, which looks up the four children in order and
 * fails with the id of the first one it cannot find.
 */
package com.taltalia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.R;
import com.taltalia.eye.publico.widget.MyImageView;

public final class ItemPtzPresetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cvImage;

  @NonNull
  public final MyImageView image;

  @NonNull
  public final ImageView ivItemSelect;

  @NonNull
  public final RelativeLayout rlBackground;

  @NonNull
  public final TextView tvName;

  private ItemPtzPresetBinding(@NonNull RelativeLayout rootView, @NonNull CardView cvImage,
      @NonNull MyImageView image, @NonNull ImageView ivItemSelect,
      @NonNull RelativeLayout rlBackground, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.cvImage = cvImage;
    this.image = image;
    this.ivItemSelect = ivItemSelect;
    this.rlBackground = rlBackground;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPtzPresetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPtzPresetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand so that bind gets the item root; attaching needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_ptz_preset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPtzPresetBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.cv_image;
      CardView cvImage = ViewBindings.findChildViewById(rootView, id);
      if (cvImage == null) {
        break missingId;
      }

      id = R.id.image;
      MyImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.iv_item_select;
      ImageView ivItemSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivItemSelect == null) {
        break missingId;
      }

      // The background is the root itself, not a child. This cast runs before the tv_name lookup,
      // so a root that is not a RelativeLayout throws ClassCastException before a missing tv_name
      // could be reported.
      RelativeLayout rlBackground = (RelativeLayout) rootView;

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemPtzPresetBinding((RelativeLayout) rootView, cvImage, image, ivItemSelect,
          rlBackground, tvName);
    }
    // For a missing iv_item_select, id is still R.id.iv_item_select, and its resource name ends
    // the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
