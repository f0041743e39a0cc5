/*
 * Binds the play_chronometer_view layout: inflate builds the tree, and bind looks up ch_talker and
 * img_talk before the private constructor stores them with the ConstraintLayout root.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;

public final class PlayChronometerViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Chronometer chTalker;

  @NonNull
  public final ImageView imgTalk;

  private PlayChronometerViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Chronometer chTalker, @NonNull ImageView imgTalk) {
    this.rootView = rootView;
    this.chTalker = chTalker;
    this.imgTalk = imgTalk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayChronometerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayChronometerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; when attachToParent is true the root is added on the
    // next line, and a null parent then throws a NullPointerException.
    View root = inflater.inflate(R.layout.play_chronometer_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayChronometerViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // id is set before each lookup so the error names the view not found; ch_talker is checked
      // first, so if both are missing only it is reported.
      id = R.id.ch_talker;
      Chronometer chTalker = ViewBindings.findChildViewById(rootView, id);
      if (chTalker == null) {
        break missingId;
      }

      id = R.id.img_talk;
      ImageView imgTalk = ViewBindings.findChildViewById(rootView, id);
      if (imgTalk == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a root of another type throws
      // ClassCastException here rather than the missing-view error.
      return new PlayChronometerViewBinding((ConstraintLayout) rootView, chTalker, imgTalk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
