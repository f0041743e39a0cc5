/*
 * Binds the dm_history_collect_view layout, whose ConstraintLayout root also serves as
 * clFavoriteView, together with an ImageView and an EllipsizedTextView found by ID. Inflate hands
 * the inflated root to bind, which either returns the filled binding or throws a
 * NullPointerException naming the first missing ID.
 */
package com.taltalia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.R;
import com.taltalia.core.weight.EllipsizedTextView;

public final class DmHistoryCollectViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind assigns both from the one root.
   */
  @NonNull
  public final ConstraintLayout clFavoriteView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final EllipsizedTextView tvCollectView;

  private DmHistoryCollectViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clFavoriteView, @NonNull ImageView ivImage,
      @NonNull EllipsizedTextView tvCollectView) {
    this.rootView = rootView;
    this.clFavoriteView = clFavoriteView;
    this.ivImage = ivImage;
    this.tvCollectView = tvCollectView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DmHistoryCollectViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DmHistoryCollectViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. The addView below attaches when asked and needs a
    // non-null parent to do so.
    View root = inflater.inflate(R.layout.dm_history_collect_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DmHistoryCollectViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout throws a
      // ClassCastException before any missing-ID error can occur.
      ConstraintLayout clFavoriteView = (ConstraintLayout) rootView;

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      // Example: if iv_image is missing, id still equals iv_image when the block is left, and the
      // message names it even if tv_collect_view is also absent.
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_collect_view;
      EllipsizedTextView tvCollectView = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectView == null) {
        break missingId;
      }

      return new DmHistoryCollectViewBinding((ConstraintLayout) rootView, clFavoriteView, ivImage,
          tvCollectView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
