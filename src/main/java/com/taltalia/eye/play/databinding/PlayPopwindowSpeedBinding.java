/*
 * Gives typed access to the views of the play_popwindow_speed layout: a LinearLayout root holding
 * a ListView and two TextViews. Both inflate overloads build the view tree and pass it to bind.
 * bind looks up every required child and throws if one is absent. Callers can also call bind
 * directly on a tree that was inflated elsewhere, provided it has the same ids and a LinearLayout
 * root.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;

public final class PlayPopwindowSpeedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lvData;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public static PlayPopwindowSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayPopwindowSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done by the next step, which keeps the returned view the layout root rather than the parent.
    View root = inflater.inflate(R.layout.play_popwindow_speed, parent, false);
    // attachToParent set to true requires a non-null parent, because addView is called on it
    // directly.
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

  private PlayPopwindowSpeedBinding(@NonNull LinearLayout rootView, @NonNull ListView lvData,
      @NonNull TextView tvCancel, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.lvData = lvData;
    this.tvCancel = tvCancel;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static PlayPopwindowSpeedBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // The checks run in a fixed order and stop at the first null, so only the first absent view is
    // reported. id still holds that view's id after the break.
    missingId: {
      id = R.id.lv_data;
      ListView lvData = ViewBindings.findChildViewById(rootView, id);
      if (lvData == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new PlayPopwindowSpeedBinding((LinearLayout) rootView, lvData, tvCancel, tvTitle);
    }
    // Turns the numeric id back into its resource name, so the message names the view, for example
    // tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
