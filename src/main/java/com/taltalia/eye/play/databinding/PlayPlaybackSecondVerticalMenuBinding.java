/*
 * Binds the play_playback_second_vertical_menu layout, whose root is a PlaybackVerticalMenuLayout
 * and which exposes no child views. Both inflate overloads end in bind, which checks and casts the
 * root.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taltalia.eye.play.R;
import com.taltalia.eye.play.publico.widget.PlaybackVerticalMenuLayout;

public final class PlayPlaybackSecondVerticalMenuBinding implements ViewBinding {
  @NonNull
  private final PlaybackVerticalMenuLayout rootView;

  private PlayPlaybackSecondVerticalMenuBinding(@NonNull PlaybackVerticalMenuLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public PlaybackVerticalMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayPlaybackSecondVerticalMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayPlaybackSecondVerticalMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build matching layout params; attaching happens
    // below, and only works with a non-null parent.
    View root = inflater.inflate(R.layout.play_playback_second_vertical_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayPlaybackSecondVerticalMenuBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so a null root is rejected here, and a root of another
    // type fails at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PlayPlaybackSecondVerticalMenuBinding((PlaybackVerticalMenuLayout) rootView);
  }
}
