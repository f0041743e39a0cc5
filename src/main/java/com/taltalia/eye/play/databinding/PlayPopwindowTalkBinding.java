/*
 * Gives typed access to the play_popwindow_talk layout: a RecyclerView and a TextView under a
 * LinearLayout root. Both inflate overloads end in bind. bind looks up rv_main, then tv_item_3,
 * and either returns a binding with both fields set or throws naming the first view it could not
 * find.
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

public final class PlayPopwindowTalkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvMain;

  @NonNull
  public final TextView tvItem3;

  @NonNull
  public static PlayPopwindowTalkBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the caller gets a detached root with no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayPopwindowTalkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build the root's layout params while still
    // returning the root itself.
    View root = inflater.inflate(R.layout.play_popwindow_talk, parent, false);
    // A true flag needs a non-null parent, since addView is called on it without a check.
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

  private PlayPopwindowTalkBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvMain,
      @NonNull TextView tvItem3) {
    this.rootView = rootView;
    this.rvMain = rvMain;
    this.tvItem3 = tvItem3;
  }

  @NonNull
  public static PlayPopwindowTalkBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // The lookups stop at the first null. Because id is updated before each lookup, after the
    // break it always names the view that failed.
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

      // Reached only when both lookups succeeded; the root must be a LinearLayout for the cast to
      // succeed.
      return new PlayPopwindowTalkBinding((LinearLayout) rootView, rvMain, tvItem3);
    }
    // The numeric id is resolved back to its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
