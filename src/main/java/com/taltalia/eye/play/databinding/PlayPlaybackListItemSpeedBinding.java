/*
 * Binds the one-TextView row layout play_playback_list_item_speed. inflate inflates it and hands
 * the LinearLayout root to bind, which finds the playback_tv_speed_type child and builds the
 * object only if that child exists. If it is missing, bind throws a NullPointerException naming
 * that ID.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;

public final class PlayPlaybackListItemSpeedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView playbackTvSpeedType;

  private PlayPlaybackListItemSpeedBinding(@NonNull LinearLayout rootView,
      @NonNull TextView playbackTvSpeedType) {
    this.rootView = rootView;
    this.playbackTvSpeedType = playbackTvSpeedType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayPlaybackListItemSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayPlaybackListItemSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated LinearLayout is returned rather than parent. When
    // attachToParent is true, the addView call needs a non-null parent.
    View root = inflater.inflate(R.layout.play_playback_list_item_speed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayPlaybackListItemSpeedBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.playback_tv_speed_type;
      TextView playbackTvSpeedType = ViewBindings.findChildViewById(rootView, id);
      if (playbackTvSpeedType == null) {
        break missingId;
      }

      // The root must be a LinearLayout, and any other type fails this cast with a
      // ClassCastException.
      return new PlayPlaybackListItemSpeedBinding((LinearLayout) rootView, playbackTvSpeedType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
