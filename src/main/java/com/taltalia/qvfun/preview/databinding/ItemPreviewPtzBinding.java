/*
 * Wraps the item_preview_ptz layout, whose root is a MyPtzControllerViewVdp exposed both through
 * getRoot and as mpcView. Inflation and binding share one path: each inflate overload ends in
 * bind, which checks for null and casts the root.
 */
package com.taltalia.qvfun.preview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taltalia.eye.publico.widget.MyPtzControllerViewVdp;
import com.taltalia.qvfun.preview.R;

public final class ItemPreviewPtzBinding implements ViewBinding {
  @NonNull
  private final MyPtzControllerViewVdp rootView;

  @NonNull
  public final MyPtzControllerViewVdp mpcView;

  @NonNull
  public static ItemPreviewPtzBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreviewPtzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the parent, if any, only provides layout params. The view is
    // added below only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_preview_ptz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public MyPtzControllerViewVdp getRoot() {
    return rootView;
  }

  private ItemPreviewPtzBinding(@NonNull MyPtzControllerViewVdp rootView,
      @NonNull MyPtzControllerViewVdp mpcView) {
    this.rootView = rootView;
    this.mpcView = mpcView;
  }

  @NonNull
  public static ItemPreviewPtzBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    MyPtzControllerViewVdp mpcView = (MyPtzControllerViewVdp) rootView;

    // Both fields reference one view.
    return new ItemPreviewPtzBinding((MyPtzControllerViewVdp) rootView, mpcView);
  }
}
