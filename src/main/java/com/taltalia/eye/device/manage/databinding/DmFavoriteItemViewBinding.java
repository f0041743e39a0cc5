/*
 * Wraps the favorite item layout in one object holding a ConstraintLayout, seven images and a name
 * label, so an item can be filled without looking views up again. Both inflate overloads end in
 * bind, which is also the entry point for a root inflated elsewhere. bind fetches the nine child
 * views in a fixed order and constructs the binding only after all of them are present. Otherwise
 * it throws a NullPointerException carrying the resource name of the first view it could not find.
 */
package com.taltalia.eye.device.manage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.manage.R;

/**
 * Typed references to the views of dm_favorite_item_view.
 * It is built only when every listed view is found, so no field is null.
 */
public final class DmFavoriteItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A ConstraintLayout inside the item, kept separate from the LinearLayout root that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout clView;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivPicEmpty;

  @NonNull
  public final ImageView ivPicFour;

  @NonNull
  public final ImageView ivPicOne;

  @NonNull
  public final ImageView ivPicOnly;

  @NonNull
  public final ImageView ivPicThree;

  @NonNull
  public final ImageView ivPicTwo;

  @NonNull
  public final TextView tvFavoriteName;

  private DmFavoriteItemViewBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clView, @NonNull ImageView ivMore, @NonNull ImageView ivPicEmpty, @NonNull ImageView ivPicFour, @NonNull ImageView ivPicOne, @NonNull ImageView ivPicOnly, @NonNull ImageView ivPicThree, @NonNull ImageView ivPicTwo, @NonNull TextView tvFavoriteName) {
    this.rootView = rootView;
    this.clView = clView;
    this.ivMore = ivMore;
    this.ivPicEmpty = ivPicEmpty;
    this.ivPicFour = ivPicFour;
    this.ivPicOne = ivPicOne;
    this.ivPicOnly = ivPicOnly;
    this.ivPicThree = ivPicThree;
    this.ivPicTwo = ivPicTwo;
    this.tvFavoriteName = tvFavoriteName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DmFavoriteItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DmFavoriteItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only lends layout params.
    View root = inflater.inflate(R.layout.dm_favorite_item_view, parent, false);
    // attachToParent true with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DmFavoriteItemViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The label lets any failed lookup jump straight past the constructor call to the shared error
    // path below.
    missingId: {
      // Each lookup first overwrites id, so after a break id holds the id of the missing view; if
      // all nine are missing, the message names cl_view.
      id = R.id.cl_view;
      // findChildViewById is generic, so the result takes the variable's type; a view with this id
      // but of another class throws a ClassCastException at this assignment.
      ConstraintLayout clView = ViewBindings.findChildViewById(rootView, id);
      if (clView == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_pic_empty;
      ImageView ivPicEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivPicEmpty == null) {
        break missingId;
      }

      id = R.id.iv_pic_four;
      ImageView ivPicFour = ViewBindings.findChildViewById(rootView, id);
      if (ivPicFour == null) {
        break missingId;
      }

      id = R.id.iv_pic_one;
      ImageView ivPicOne = ViewBindings.findChildViewById(rootView, id);
      if (ivPicOne == null) {
        break missingId;
      }

      id = R.id.iv_pic_only;
      ImageView ivPicOnly = ViewBindings.findChildViewById(rootView, id);
      if (ivPicOnly == null) {
        break missingId;
      }

      id = R.id.iv_pic_three;
      ImageView ivPicThree = ViewBindings.findChildViewById(rootView, id);
      if (ivPicThree == null) {
        break missingId;
      }

      id = R.id.iv_pic_two;
      ImageView ivPicTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivPicTwo == null) {
        break missingId;
      }

      id = R.id.tv_favorite_name;
      TextView tvFavoriteName = ViewBindings.findChildViewById(rootView, id);
      if (tvFavoriteName == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new DmFavoriteItemViewBinding((LinearLayout) rootView, clView, ivMore, ivPicEmpty, ivPicFour, ivPicOne, ivPicOnly, ivPicThree, ivPicTwo, tvFavoriteName);
    }
    // Reached only through a break, with id naming the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
