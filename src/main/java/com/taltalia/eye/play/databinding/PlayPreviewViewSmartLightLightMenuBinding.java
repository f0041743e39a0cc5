/*
 * Maps a menu layout with a LinearLayout root onto four ImageView fields. The holder is built only
 * after bind has found every one of them by id. Unlike the red-blue menu bindings, the root has no
 * named field of its own and is reachable only through getRoot. A missing child makes bind throw a
 * NullPointerException carrying that child's resource name.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;

public final class PlayPreviewViewSmartLightLightMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLightAuto;

  @NonNull
  public final ImageView ivLightClose;

  @NonNull
  public final ImageView ivLightManual;

  @NonNull
  public final ImageView menuClose;

  private PlayPreviewViewSmartLightLightMenuBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivLightAuto, @NonNull ImageView ivLightClose,
      @NonNull ImageView ivLightManual, @NonNull ImageView menuClose) {
    this.rootView = rootView;
    this.ivLightAuto = ivLightAuto;
    this.ivLightClose = ivLightClose;
    this.ivLightManual = ivLightManual;
    this.menuClose = menuClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayPreviewViewSmartLightLightMenuBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, leaving layout params and attachment to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayPreviewViewSmartLightLightMenuBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false here so the explicit addView below is the only attach. That call needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.play_preview_view_smart_light_light_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayPreviewViewSmartLightLightMenuBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The lookups run in declaration order. For example, if both iv_light_close and
    // iv_light_manual are absent, only iv_light_close is reported.
    missingId: {
      id = R.id.iv_light_auto;
      ImageView ivLightAuto = ViewBindings.findChildViewById(rootView, id);
      if (ivLightAuto == null) {
        break missingId;
      }

      id = R.id.iv_light_close;
      ImageView ivLightClose = ViewBindings.findChildViewById(rootView, id);
      if (ivLightClose == null) {
        break missingId;
      }

      id = R.id.iv_light_manual;
      ImageView ivLightManual = ViewBindings.findChildViewById(rootView, id);
      if (ivLightManual == null) {
        break missingId;
      }

      id = R.id.menu_close;
      ImageView menuClose = ViewBindings.findChildViewById(rootView, id);
      if (menuClose == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only at construction, after all four lookups have
      // succeeded. A root of another type throws a ClassCastException here.
      return new PlayPreviewViewSmartLightLightMenuBinding((LinearLayout) rootView, ivLightAuto,
          ivLightClose, ivLightManual, menuClose);
    }
    // Reached only by a break. id holds the last id assigned, which is the one whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
