/*
 * Gives typed access to the play_popwindow_talk_h layout, which uses the same ids and view types
 * as the talk popup binding: a RecyclerView and a TextView under a LinearLayout root. Inflation
 * always goes through bind. bind fills both fields once or throws, so a returned instance never
 * holds a null view.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;

public final class PlayPopwindowTalkHBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvMain;

  @NonNull
  public final TextView tvItem3;

  @NonNull
  public static PlayPopwindowTalkHBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, giving a detached root with no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayPopwindowTalkHBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false in the inflate call so the result is the layout root;
    // attaching, if requested, happens just below.
    View root = inflater.inflate(R.layout.play_popwindow_talk_h, parent, false);
    // Calling this with true and a null parent fails at addView, so callers that attach must pass
    // a container.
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

  private PlayPopwindowTalkHBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvMain,
      @NonNull TextView tvItem3) {
    this.rootView = rootView;
    this.rvMain = rvMain;
    this.tvItem3 = tvItem3;
  }

  @NonNull
  public static PlayPopwindowTalkHBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // rv_main is checked before tv_item_3. If both are missing, only rv_main appears in the error,
    // because id stays at the first failure.
    missingId: {
      id = R.id.rv_main;
      RecyclerView rvMain = ViewBindings.findChildViewById(rootView, id);
      if (rvMain == null) {
        break missingId;
      }

      id = R.id.tv_item_3;
      TextView tvItem3 = ViewBindings.findChildViewById(rootView, id);
      if (tvItem3 == null) {
        break missingId;
      }

      // Reached only when both views were found. The cast fails if the layout's root is not a
      // LinearLayout.
      return new PlayPopwindowTalkHBinding((LinearLayout) rootView, rvMain, tvItem3);
    }
    // Converts the failing int id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
