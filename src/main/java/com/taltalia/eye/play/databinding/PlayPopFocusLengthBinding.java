/*
 * Binds the play_pop_focus_length layout, a LinearLayout root with two ImageView children kept as
 * addFocalLength and reduceFocalLength. Both inflate overloads end in bind, which looks up each
 * child under the root. It returns a binding only when both children exist, and otherwise throws a
 * NullPointerException naming the missing id.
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

public final class PlayPopFocusLengthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addFocalLength;

  @NonNull
  public final ImageView reduceFocalLength;

  private PlayPopFocusLengthBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView addFocalLength, @NonNull ImageView reduceFocalLength) {
    this.rootView = rootView;
    this.addFocalLength = addFocalLength;
    this.reduceFocalLength = reduceFocalLength;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayPopFocusLengthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayPopFocusLengthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.play_pop_focus_length, parent, false);
    // Attaching is a separate step so that the inflater, given the parent, can still build its
    // layout params. Passing true with a null parent fails here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayPopFocusLengthBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can name it in the exception.
    int id;
    // id always holds the lookup in progress, and breaking out skips the constructor and falls
    // through to the throw below. If add_focal_length is present but reduce_focal_length is not,
    // the message names reduce_focal_length.
    missingId: {
      id = R.id.add_focal_length;
      ImageView addFocalLength = ViewBindings.findChildViewById(rootView, id);
      if (addFocalLength == null) {
        break missingId;
      }

      id = R.id.reduce_focal_length;
      ImageView reduceFocalLength = ViewBindings.findChildViewById(rootView, id);
      if (reduceFocalLength == null) {
        break missingId;
      }

      return new PlayPopFocusLengthBinding((LinearLayout) rootView, addFocalLength,
          reduceFocalLength);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
