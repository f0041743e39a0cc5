/*
 * Binds a panel layout with a title, close and OK buttons, a nested scroll view, a plain recycler
 * list, a swipe-enabled list and two more text labels, all under a constraint-layout child of a
 * relative root. inflate builds the view tree and passes it to bind. bind checks nine required
 * children in order and returns a fully populated instance. The first absent one stops it with an
 * exception naming that id.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class PlaySecondOrderViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivOk;

  @NonNull
  public final NestedScrollView nsvView;

  @NonNull
  public final RecyclerView rvMoreView;

  /**
   * SwipeRecyclerView comes from the com.yanzhenjie recyclerview library, so the layout must
   * declare that class at sw_view for the typed assignment in bind to succeed.
   */
  @NonNull
  public final SwipeRecyclerView swView;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUsed;

  /**
   * The constructor is private; bind is the only caller, and it passes a value for every field
   * only after each lookup has succeeded.
   */
  private PlaySecondOrderViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull ImageView ivClose, @NonNull ImageView ivOk,
      @NonNull NestedScrollView nsvView, @NonNull RecyclerView rvMoreView,
      @NonNull SwipeRecyclerView swView, @NonNull TextView tvMore, @NonNull TextView tvTitle,
      @NonNull TextView tvUsed) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivClose = ivClose;
    this.ivOk = ivOk;
    this.nsvView = nsvView;
    this.rvMoreView = rvMoreView;
    this.swView = swView;
    this.tvMore = tvMore;
    this.tvTitle = tvTitle;
    this.tvUsed = tvUsed;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaySecondOrderViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's XML layout params are dropped until the caller attaches it with
    // params of its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaySecondOrderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false means inflate returns the panel root itself, which bind then casts to
    // RelativeLayout.
    View root = inflater.inflate(R.layout.play_second_order_view, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaySecondOrderViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The lookup order matters only for reporting: the first absent view wins. For example, if
      // cl_root is missing, no later view is searched, even if the views after it are present.
      id = R.id.cl_root;
      ConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_ok;
      ImageView ivOk = ViewBindings.findChildViewById(rootView, id);
      if (ivOk == null) {
        break missingId;
      }

      id = R.id.nsv_view;
      NestedScrollView nsvView = ViewBindings.findChildViewById(rootView, id);
      if (nsvView == null) {
        break missingId;
      }

      id = R.id.rv_more_view;
      RecyclerView rvMoreView = ViewBindings.findChildViewById(rootView, id);
      if (rvMoreView == null) {
        break missingId;
      }

      id = R.id.sw_view;
      // A view at sw_view that is a plain RecyclerView, not SwipeRecyclerView, throws
      // ClassCastException here instead of reaching the missing-id message.
      SwipeRecyclerView swView = ViewBindings.findChildViewById(rootView, id);
      if (swView == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_used;
      TextView tvUsed = ViewBindings.findChildViewById(rootView, id);
      if (tvUsed == null) {
        break missingId;
      }

      // The root itself is never looked up; it is cast, so a layout whose top element is not a
      // RelativeLayout fails here.
      return new PlaySecondOrderViewBinding((RelativeLayout) rootView, clRoot, ivClose, ivOk,
          nsvView, rvMoreView, swView, tvMore, tvTitle, tvUsed);
    }
    // id still holds the failed lookup. A missing tv_used, for instance, produces a message ending
    // in a name of the form package:id/tv_used.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
