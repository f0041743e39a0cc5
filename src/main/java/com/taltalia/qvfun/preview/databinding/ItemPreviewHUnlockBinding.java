/*
 * Wraps the item_preview_h_unlock layout, whose root is an UnlockLayout that the binding returns
 * from getRoot and also publishes as ulUnlock. inflate creates the root and optionally attaches
 * it. bind only checks for null and casts, because there are no child views to look up.
 */
package com.taltalia.qvfun.preview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taltalia.eye.publico.widget.UnlockLayout;
import com.taltalia.qvfun.preview.R;

public final class ItemPreviewHUnlockBinding implements ViewBinding {
  @NonNull
  private final UnlockLayout rootView;

  @NonNull
  public final UnlockLayout ulUnlock;

  @NonNull
  public static ItemPreviewHUnlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreviewHUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives correct layout params while leaving the
    // attach decision to the lines below.
    View root = inflater.inflate(R.layout.item_preview_h_unlock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public UnlockLayout getRoot() {
    return rootView;
  }

  private ItemPreviewHUnlockBinding(@NonNull UnlockLayout rootView,
      @NonNull UnlockLayout ulUnlock) {
    this.rootView = rootView;
    this.ulUnlock = ulUnlock;
  }

  @NonNull
  public static ItemPreviewHUnlockBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another class fails this cast.
    UnlockLayout ulUnlock = (UnlockLayout) rootView;

    return new ItemPreviewHUnlockBinding((UnlockLayout) rootView, ulUnlock);
  }
}
