/*
 * Wraps the multi_full_screen_operate_bar layout, giving typed access to its ConstraintLayout
 * root, a function FrameLayout, a back ImageView, a MyMenuScrollPanel and three ViewStubs. inflate
 * creates the view and passes it to bind. bind resolves the six children in a fixed order and
 * builds the binding only when all are present. The ViewStub fields hold the stubs themselves, and
 * whatever they later inflate is not tracked here.
 */
package com.taltalia.qvfun.preview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.publico.widget.MyMenuScrollPanel;
import com.taltalia.qvfun.preview.R;

public final class MultiFullScreenOperateBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root; no id lookup is done for it.
   */
  @NonNull
  public final ConstraintLayout clHorizontalOperateLayout;

  @NonNull
  public final FrameLayout flHFunction;

  @NonNull
  public final ImageView ivFullBack;

  @NonNull
  public final MyMenuScrollPanel mspHControl;

  /**
   * Once a ViewStub is inflated, its layout replaces it in the hierarchy, so this reference then
   * no longer points to a view in the tree.
   */
  @NonNull
  public final ViewStub vsHPtz;

  @NonNull
  public final ViewStub vsHTalk;

  @NonNull
  public final ViewStub vsHUnlock;

  private MultiFullScreenOperateBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHorizontalOperateLayout, @NonNull FrameLayout flHFunction,
      @NonNull ImageView ivFullBack, @NonNull MyMenuScrollPanel mspHControl,
      @NonNull ViewStub vsHPtz, @NonNull ViewStub vsHTalk, @NonNull ViewStub vsHUnlock) {
    this.rootView = rootView;
    this.clHorizontalOperateLayout = clHorizontalOperateLayout;
    this.flHFunction = flHFunction;
    this.ivFullBack = ivFullBack;
    this.mspHControl = mspHControl;
    this.vsHPtz = vsHPtz;
    this.vsHTalk = vsHTalk;
    this.vsHUnlock = vsHUnlock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiFullScreenOperateBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiFullScreenOperateBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so it returns the new root rather than the parent;
    // addView then attaches it when asked.
    View root = inflater.inflate(R.layout.multi_full_screen_operate_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiFullScreenOperateBarBinding bind(@NonNull View rootView) {
    // When a required view is missing, id holds its resource id as the block is left.
    int id;
    missingId: {
      // Cast first: a root that is not a ConstraintLayout throws ClassCastException before any
      // child is searched.
      ConstraintLayout clHorizontalOperateLayout = (ConstraintLayout) rootView;

      id = R.id.fl_h_function;
      FrameLayout flHFunction = ViewBindings.findChildViewById(rootView, id);
      if (flHFunction == null) {
        break missingId;
      }

      id = R.id.iv_full_back;
      ImageView ivFullBack = ViewBindings.findChildViewById(rootView, id);
      if (ivFullBack == null) {
        break missingId;
      }

      id = R.id.msp_h_control;
      MyMenuScrollPanel mspHControl = ViewBindings.findChildViewById(rootView, id);
      if (mspHControl == null) {
        break missingId;
      }

      // bind is meant to run before any stub is inflated. An inflated stub has been removed from
      // the tree, so its id then no longer resolves to a ViewStub.
      id = R.id.vs_h_ptz;
      ViewStub vsHPtz = ViewBindings.findChildViewById(rootView, id);
      if (vsHPtz == null) {
        break missingId;
      }

      id = R.id.vs_h_talk;
      ViewStub vsHTalk = ViewBindings.findChildViewById(rootView, id);
      if (vsHTalk == null) {
        break missingId;
      }

      id = R.id.vs_h_unlock;
      ViewStub vsHUnlock = ViewBindings.findChildViewById(rootView, id);
      if (vsHUnlock == null) {
        break missingId;
      }

      return new MultiFullScreenOperateBarBinding((ConstraintLayout) rootView,
          clHorizontalOperateLayout, flHFunction, ivFullBack, mspHControl, vsHPtz, vsHTalk,
          vsHUnlock);
    }
    // Example: with fl_h_function, iv_full_back and msp_h_control present but vs_h_ptz absent, the
    // block is left with id equal to R.id.vs_h_ptz, and the two later stubs are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
