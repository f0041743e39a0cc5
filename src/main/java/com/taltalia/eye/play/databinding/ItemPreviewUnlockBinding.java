/*
 * Binds the item_preview_unlock layout, whose root view is an UnlockLayout. bind rejects null,
 * casts once, and stores that one object as both the root and the ulUnlock field, so no child
 * lookup can fail.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taltalia.eye.play.R;
import com.taltalia.eye.publico.widget.UnlockLayout;

public final class ItemPreviewUnlockBinding implements ViewBinding {
  @NonNull
  private final UnlockLayout rootView;

  /**
   * Refers to the same UnlockLayout as rootView.
   */
  @NonNull
  public final UnlockLayout ulUnlock;

  private ItemPreviewUnlockBinding(@NonNull UnlockLayout rootView,
      @NonNull UnlockLayout ulUnlock) {
    this.rootView = rootView;
    this.ulUnlock = ulUnlock;
  }

  @Override
  @NonNull
  public UnlockLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPreviewUnlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreviewUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only. The later addView requires it to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_preview_unlock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreviewUnlockBinding bind(@NonNull View rootView) {
    // Null is refused explicitly with the message "rootView" because there is no lookup to catch
    // it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not an UnlockLayout.
    UnlockLayout ulUnlock = (UnlockLayout) rootView;

    return new ItemPreviewUnlockBinding((UnlockLayout) rootView, ulUnlock);
  }
}
