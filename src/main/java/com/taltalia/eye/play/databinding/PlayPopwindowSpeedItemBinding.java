/*
 * Gives typed access to the single TextView in the play_popwindow_speed_item layout, whose root is
 * a LinearLayout. inflate builds the tree and passes it to bind. bind resolves tv_item and throws
 * with the view's resource name when it is missing.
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

public final class PlayPopwindowSpeedItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvItem;

  @NonNull
  public static PlayPopwindowSpeedItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached item view, with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayPopwindowSpeedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens separately below, and only when
    // requested.
    View root = inflater.inflate(R.layout.play_popwindow_speed_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private PlayPopwindowSpeedItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvItem) {
    this.rootView = rootView;
    this.tvItem = tvItem;
  }

  @NonNull
  public static PlayPopwindowSpeedItemBinding bind(@NonNull View rootView) {
    // With only one required view there is nothing to fall through to, so the null check throws
    // directly instead of breaking out of a labeled block.
    int id = R.id.tv_item;
    TextView tvItem = ViewBindings.findChildViewById(rootView, id);
    if (tvItem == null) {
      // Resolves the int id into its resource name so the error names the missing view.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a LinearLayout, or the cast throws ClassCastException.
    return new PlayPopwindowSpeedItemBinding((LinearLayout) rootView, tvItem);
  }
}
