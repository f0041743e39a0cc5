/*
 * Wraps the item_preview_h_ptz layout, whose root is a MyHPtzControllerView, and exposes that same
 * view as pvHPtz alongside getRoot. Both inflate overloads route through bind, so every binding is
 * built by the same cast.
 */
package com.taltalia.qvfun.preview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taltalia.eye.publico.widget.MyHPtzControllerView;
import com.taltalia.qvfun.preview.R;

public final class ItemPreviewHPtzBinding implements ViewBinding {
  @NonNull
  private final MyHPtzControllerView rootView;

  @NonNull
  public final MyHPtzControllerView pvHPtz;

  @NonNull
  public static ItemPreviewHPtzBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreviewHPtzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout params here. The view joins the parent
    // solely through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_preview_h_ptz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public MyHPtzControllerView getRoot() {
    return rootView;
  }

  private ItemPreviewHPtzBinding(@NonNull MyHPtzControllerView rootView,
      @NonNull MyHPtzControllerView pvHPtz) {
    this.rootView = rootView;
    this.pvHPtz = pvHPtz;
  }

  @NonNull
  public static ItemPreviewHPtzBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // rootView and pvHPtz end up as the same object.
    MyHPtzControllerView pvHPtz = (MyHPtzControllerView) rootView;

    return new ItemPreviewHPtzBinding((MyHPtzControllerView) rootView, pvHPtz);
  }
}
