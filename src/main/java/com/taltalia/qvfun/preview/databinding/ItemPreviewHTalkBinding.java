/*
 * Binds the item_preview_h_talk layout: a ConstraintLayout root, also exposed as clHTalk, and
 * three ImageViews found under it by id. The inflate methods create the tree and hand it to bind.
 * bind casts the root first, then requires ivHTalkInner, ivHTalkOuter and ivHTalking in that
 * order, and throws for the first one that is absent.
 */
package com.taltalia.qvfun.preview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.qvfun.preview.R;

public final class ItemPreviewHTalkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clHTalk;

  @NonNull
  public final ImageView ivHTalkInner;

  @NonNull
  public final ImageView ivHTalkOuter;

  @NonNull
  public final ImageView ivHTalking;

  @NonNull
  public static ItemPreviewHTalkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreviewHTalkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached from the parent, so attachToParent alone controls attaching.
    // The one-argument form passes null, so its root gets no parent layout params.
    View root = inflater.inflate(R.layout.item_preview_h_talk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ItemPreviewHTalkBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHTalk, @NonNull ImageView ivHTalkInner,
      @NonNull ImageView ivHTalkOuter, @NonNull ImageView ivHTalking) {
    this.rootView = rootView;
    this.clHTalk = clHTalk;
    this.ivHTalkInner = ivHTalkInner;
    this.ivHTalkOuter = ivHTalkOuter;
    this.ivHTalking = ivHTalking;
  }

  @NonNull
  public static ItemPreviewHTalkBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to report the id that was not found.
    int id;
    missingId: {
      // The root cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even when all three children exist.
      ConstraintLayout clHTalk = (ConstraintLayout) rootView;

      id = R.id.iv_h_talk_inner;
      ImageView ivHTalkInner = ViewBindings.findChildViewById(rootView, id);
      if (ivHTalkInner == null) {
        break missingId;
      }

      id = R.id.iv_h_talk_outer;
      ImageView ivHTalkOuter = ViewBindings.findChildViewById(rootView, id);
      if (ivHTalkOuter == null) {
        break missingId;
      }

      id = R.id.iv_h_talking;
      ImageView ivHTalking = ViewBindings.findChildViewById(rootView, id);
      if (ivHTalking == null) {
        break missingId;
      }

      // The root is stored twice, as rootView for getRoot and as clHTalk.
      return new ItemPreviewHTalkBinding((ConstraintLayout) rootView, clHTalk, ivHTalkInner,
          ivHTalkOuter, ivHTalking);
    }
    // getResourceName gives the full package:type/name form of the failed id. For instance, it
    // returns the iv_h_talk_outer entry when only the outer image is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
