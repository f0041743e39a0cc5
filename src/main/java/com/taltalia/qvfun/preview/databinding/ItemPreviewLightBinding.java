/*
 * Binds the item_preview_light layout, a ConstraintLayout root also exposed as clLight, with one
 * ImageView child, ivLight1, looked up by id. Inflation goes through inflate and then bind. bind
 * yields a binding only when that child is found and otherwise throws, naming its id.
 */
package com.taltalia.qvfun.preview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.qvfun.preview.R;

public final class ItemPreviewLightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clLight;

  @NonNull
  public final ImageView ivLight1;

  @NonNull
  public static ItemPreviewLightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreviewLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by addView only when requested. Requesting that
    // with a null parent throws from addView.
    View root = inflater.inflate(R.layout.item_preview_light, parent, false);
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

  private ItemPreviewLightBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLight, @NonNull ImageView ivLight1) {
    this.rootView = rootView;
    this.clLight = clLight;
    this.ivLight1 = ivLight1;
  }

  @NonNull
  public static ItemPreviewLightBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to report the id that was not found.
    int id;
    missingId: {
      // Because the cast comes first, a root of the wrong type fails before the child lookup runs.
      ConstraintLayout clLight = (ConstraintLayout) rootView;

      id = R.id.iv_light_1;
      ImageView ivLight1 = ViewBindings.findChildViewById(rootView, id);
      if (ivLight1 == null) {
        break missingId;
      }

      return new ItemPreviewLightBinding((ConstraintLayout) rootView, clLight, ivLight1);
    }
    // With a single lookup, id here can only be iv_light_1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
