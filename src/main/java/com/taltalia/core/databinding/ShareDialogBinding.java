/*
 * Binds the share_dialog layout, exposing its RecyclerView, cancel TextView and a plain View from
 * a ConstraintLayout root. The inflate overloads create the root detached, attach it to a parent
 * only on request, and pass it to bind. bind resolves the three ids in order and throws naming the
 * first one missing.
 */
package com.taltalia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.R;

public final class ShareDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvShare;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final View vView;

  private ShareDialogBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvShare,
      @NonNull TextView tvCancel, @NonNull View vView) {
    this.rootView = rootView;
    this.rvShare = rvShare;
    this.tvCancel = tvCancel;
    this.vView = vView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the result as the layout root even when a parent is given; the parent
    // then only supplies layout parameters.
    View root = inflater.inflate(R.layout.share_dialog, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareDialogBinding bind(@NonNull View rootView) {
    // Breaks out with id holding the first required child view that is missing.
    int id;
    missingId: {
      // rv_share is checked first, so if several ids are absent the message names rv_share before
      // tv_cancel or v_view.
      id = R.id.rv_share;
      RecyclerView rvShare = ViewBindings.findChildViewById(rootView, id);
      if (rvShare == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.v_view;
      View vView = ViewBindings.findChildViewById(rootView, id);
      if (vView == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout root is not a ConstraintLayout.
      return new ShareDialogBinding((ConstraintLayout) rootView, rvShare, tvCancel, vView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
