/*
 * Wraps the item_preview_talk layout so callers reach its five named children and its
 * ConstraintLayout root through typed final fields instead of repeated lookups. Callers either
 * inflate the layout, which hands the new view to bind, or pass an already inflated view straight
 * to bind. bind resolves every child before constructing the object, so an instance exists only
 * when all of them were found.
 */
package com.taltalia.qvfun.preview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.publico.widget.MyImageCardView;
import com.taltalia.qvfun.preview.R;

public final class ItemPreviewTalkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind casts the root once and stores that reference in both fields
   * rather than searching for it by id.
   */
  @NonNull
  public final ConstraintLayout clTalk;

  @NonNull
  public final MyImageCardView ivTalkInner;

  @NonNull
  public final MyImageCardView ivTalkOuter;

  @NonNull
  public final ImageView ivTalking;

  @NonNull
  public final Space sBottomMiddle;

  @NonNull
  public final TextView tvTalkHint;

  private ItemPreviewTalkBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTalk, @NonNull MyImageCardView ivTalkInner,
      @NonNull MyImageCardView ivTalkOuter, @NonNull ImageView ivTalking, @NonNull Space sBottomMiddle,
      @NonNull TextView tvTalkHint) {
    this.rootView = rootView;
    this.clTalk = clTalk;
    this.ivTalkInner = ivTalkInner;
    this.ivTalkOuter = ivTalkOuter;
    this.ivTalking = ivTalking;
    this.sBottomMiddle = sBottomMiddle;
    this.tvTalkHint = tvTalkHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPreviewTalkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreviewTalkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated root rather than the parent, which is
    // the view bind must receive. The parent, when given, only supplies layout params, and addView
    // does the attaching.
    View root = inflater.inflate(R.layout.item_preview_talk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreviewTalkBinding bind(@NonNull View rootView) {
    // When a required view is missing, id holds its resource id as the block is left.
    int id;
    missingId: {
      // A root that is not a ConstraintLayout fails here with ClassCastException before any child
      // is searched.
      ConstraintLayout clTalk = (ConstraintLayout) rootView;

      id = R.id.iv_talk_inner;
      // findChildViewById is generic, so the declared type is an unchecked cast. A view with this
      // id but another class throws ClassCastException on assignment instead of being reported as
      // missing.
      MyImageCardView ivTalkInner = ViewBindings.findChildViewById(rootView, id);
      if (ivTalkInner == null) {
        break missingId;
      }

      id = R.id.iv_talk_outer;
      MyImageCardView ivTalkOuter = ViewBindings.findChildViewById(rootView, id);
      if (ivTalkOuter == null) {
        break missingId;
      }

      id = R.id.iv_talking;
      ImageView ivTalking = ViewBindings.findChildViewById(rootView, id);
      if (ivTalking == null) {
        break missingId;
      }

      id = R.id.s_bottom_middle;
      Space sBottomMiddle = ViewBindings.findChildViewById(rootView, id);
      if (sBottomMiddle == null) {
        break missingId;
      }

      id = R.id.tv_talk_hint;
      TextView tvTalkHint = ViewBindings.findChildViewById(rootView, id);
      if (tvTalkHint == null) {
        break missingId;
      }

      return new ItemPreviewTalkBinding((ConstraintLayout) rootView, clTalk, ivTalkInner,
          ivTalkOuter, ivTalking, sBottomMiddle, tvTalkHint);
    }
    // Lookups run in field order and stop at the first miss. If iv_talking is absent, both card
    // views are found, id is left as R.id.iv_talking, and the message ends with its full resource
    // name, of the form package:id/iv_talking.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
