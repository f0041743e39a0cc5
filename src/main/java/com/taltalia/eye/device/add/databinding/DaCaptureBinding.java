/*
 * Holds typed references to the views of the da_capture layout, whose root is a FrameLayout.
 * inflate builds the layout and hands its root to bind. bind looks up each required child by id in
 * a fixed order, wraps the title bar view in its own binding, and returns one object whose fields
 * point straight at the views. A missing child stops the lookups with an exception that names that
 * view's id.
 */
package com.taltalia.eye.device.add.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.add.R;

public final class DaCaptureBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flBackground;

  @NonNull
  public final ImageView ivLight;

  @NonNull
  public final ImageView ivTarget;

  /**
   * Holds a nested binding rather than a View, so the title bar's own views are reached through
   * it.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final View vCutLine;

  private DaCaptureBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flBackground,
      @NonNull ImageView ivLight, @NonNull ImageView ivTarget,
      @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull View vCutLine) {
    this.rootView = rootView;
    this.flBackground = flBackground;
    this.ivLight = ivLight;
    this.ivTarget = ivTarget;
    this.publicoTitlebar = publicoTitlebar;
    this.vCutLine = vCutLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DaCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only for layout parameters, and the root is attached by
   * hand afterwards. So attachToParent true needs a non-null parent. Either way, bind runs on the
   * new root.
   */
  @NonNull
  public static DaCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.da_capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DaCaptureBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reassigned before each lookup. When a break leaves this block, id still holds the id
    // that failed, and the code after the block names exactly that view. Lookups stop at the first
    // missing view.
    missingId: {
      id = R.id.fl_background;
      FrameLayout flBackground = ViewBindings.findChildViewById(rootView, id);
      if (flBackground == null) {
        break missingId;
      }

      id = R.id.iv_light;
      ImageView ivLight = ViewBindings.findChildViewById(rootView, id);
      if (ivLight == null) {
        break missingId;
      }

      id = R.id.iv_target;
      ImageView ivTarget = ViewBindings.findChildViewById(rootView, id);
      if (ivTarget == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.v_cut_line;
      View vCutLine = ViewBindings.findChildViewById(rootView, id);
      if (vCutLine == null) {
        break missingId;
      }

      // The root passed to bind must be a FrameLayout, or this cast throws ClassCastException.
      return new DaCaptureBinding((FrameLayout) rootView, flBackground, ivLight, ivTarget,
          binding_publicoTitlebar, vCutLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
