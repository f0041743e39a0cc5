/*
 * Binds the play_popup_select_delay_view layout: a LinearLayout root with a close ImageView, a
 * RecyclerView and a title TextView, each exposed as a final field. Both inflate overloads build
 * the tree and end in bind, which looks up the three children in turn. bind returns a binding only
 * when all three are present, and otherwise throws naming the missing one. The binding only holds
 * the RecyclerView; nothing here gives it an adapter or layout manager.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;

public final class PlayPopupSelectDelayViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvDelay;

  @NonNull
  public final TextView tvTitle;

  private PlayPopupSelectDelayViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull RecyclerView rvDelay, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rvDelay = rvDelay;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayPopupSelectDelayViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayPopupSelectDelayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; attachToParent true makes the next step add the
    // root, which needs a non-null parent.
    View root = inflater.inflate(R.layout.play_popup_select_delay_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayPopupSelectDelayViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can name it in the exception.
    int id;
    // Each null lookup breaks out with id still on that view. With iv_close present and rv_delay
    // absent, the message names rv_delay and tv_title is never checked.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_delay;
      RecyclerView rvDelay = ViewBindings.findChildViewById(rootView, id);
      if (rvDelay == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new PlayPopupSelectDelayViewBinding((LinearLayout) rootView, ivClose, rvDelay,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
