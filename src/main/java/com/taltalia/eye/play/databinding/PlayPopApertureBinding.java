/*
 * Binds the play_pop_aperture layout: a LinearLayout root with two ImageView children, addAperture
 * and reduceAperture, kept as final fields. inflate creates the tree and hands the root to bind.
 * bind must find both children before it builds the binding, and otherwise throws naming the
 * absent one.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;

public final class PlayPopApertureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addAperture;

  @NonNull
  public final ImageView reduceAperture;

  private PlayPopApertureBinding(@NonNull LinearLayout rootView, @NonNull ImageView addAperture,
      @NonNull ImageView reduceAperture) {
    this.rootView = rootView;
    this.addAperture = addAperture;
    this.reduceAperture = reduceAperture;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayPopApertureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayPopApertureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachToParent decides attachment below, and
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.play_pop_aperture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayPopApertureBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can name it in the exception.
    int id;
    // Lookups run add_aperture then reduce_aperture. A missing view breaks out with id left on it,
    // so if both are absent the message names add_aperture.
    missingId: {
      id = R.id.add_aperture;
      ImageView addAperture = ViewBindings.findChildViewById(rootView, id);
      if (addAperture == null) {
        break missingId;
      }

      id = R.id.reduce_aperture;
      ImageView reduceAperture = ViewBindings.findChildViewById(rootView, id);
      if (reduceAperture == null) {
        break missingId;
      }

      return new PlayPopApertureBinding((LinearLayout) rootView, addAperture, reduceAperture);
    }
    // getResourceName turns the numeric id into its full resource name, giving a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
