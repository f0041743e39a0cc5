/*
 * Wraps the history popup layout, giving typed access to its close image and history list. Either
 * inflate builds the layout and hands the root to bind. bind can also be called on a view inflated
 * elsewhere, and it checks every required child before building an instance, so the fields of a
 * returned binding are never null.
 */
package com.taltalia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.R;

public final class PopupHistoryCollectViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvHistoryView;

  @NonNull
  public static PopupHistoryCollectViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupHistoryCollectViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here and attaching happens next, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_history_collect_view, parent, false);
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

  private PopupHistoryCollectViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull RecyclerView rvHistoryView) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rvHistoryView = rvHistoryView;
  }

  @NonNull
  public static PopupHistoryCollectViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // A break skips the return and falls to the throw; if both views are missing, id still holds
    // iv_close, so that one is reported.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_history_view;
      RecyclerView rvHistoryView = ViewBindings.findChildViewById(rootView, id);
      if (rvHistoryView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new PopupHistoryCollectViewBinding((LinearLayout) rootView, ivClose, rvHistoryView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
