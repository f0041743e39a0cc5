/*
 * Binds the play_pop_nearfocus layout: a RelativeLayout root with five ImageView children and one
 * TextView, each exposed as a final field. inflate builds the tree and passes its root to bind.
 * bind looks the children up one by one and either returns a full binding or throws naming the
 * first missing view. The root is exposed twice, through getRoot and through playPopNearfocus.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;

public final class PlayPopNearfocusBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView add;

  @NonNull
  public final ImageView ivFocallLength;

  @NonNull
  public final ImageView ivNearfocus;

  @NonNull
  public final ImageView ivPerture;

  /**
   * Always the same object as rootView, because bind sets it from the root rather than finding it
   * as a child.
   */
  @NonNull
  public final RelativeLayout playPopNearfocus;

  @NonNull
  public final ImageView reduce;

  @NonNull
  public final TextView text;

  private PlayPopNearfocusBinding(@NonNull RelativeLayout rootView, @NonNull ImageView add,
      @NonNull ImageView ivFocallLength, @NonNull ImageView ivNearfocus,
      @NonNull ImageView ivPerture, @NonNull RelativeLayout playPopNearfocus,
      @NonNull ImageView reduce, @NonNull TextView text) {
    this.rootView = rootView;
    this.add = add;
    this.ivFocallLength = ivFocallLength;
    this.ivNearfocus = ivNearfocus;
    this.ivPerture = ivPerture;
    this.playPopNearfocus = playPopNearfocus;
    this.reduce = reduce;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayPopNearfocusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayPopNearfocusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attachToParent decides attachment below and,
    // when true, needs a non-null parent.
    View root = inflater.inflate(R.layout.play_pop_nearfocus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayPopNearfocusBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can name it in the exception.
    int id;
    // Lookups go in the order add, iv_focall_length, iv_nearfocus, iv_perture, reduce, text. The
    // first one that returns null breaks out with id still naming it, so a layout lacking both
    // iv_nearfocus and text reports iv_nearfocus.
    missingId: {
      id = R.id.add;
      ImageView add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.iv_focall_length;
      ImageView ivFocallLength = ViewBindings.findChildViewById(rootView, id);
      if (ivFocallLength == null) {
        break missingId;
      }

      id = R.id.iv_nearfocus;
      ImageView ivNearfocus = ViewBindings.findChildViewById(rootView, id);
      if (ivNearfocus == null) {
        break missingId;
      }

      id = R.id.iv_perture;
      ImageView ivPerture = ViewBindings.findChildViewById(rootView, id);
      if (ivPerture == null) {
        break missingId;
      }

      // No lookup is done for this one: the root itself is cast. A root that is not a
      // RelativeLayout therefore fails here with a ClassCastException rather than the missing-view
      // error.
      RelativeLayout playPopNearfocus = (RelativeLayout) rootView;

      id = R.id.reduce;
      ImageView reduce = ViewBindings.findChildViewById(rootView, id);
      if (reduce == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new PlayPopNearfocusBinding((RelativeLayout) rootView, add, ivFocallLength,
          ivNearfocus, ivPerture, playPopNearfocus, reduce, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
