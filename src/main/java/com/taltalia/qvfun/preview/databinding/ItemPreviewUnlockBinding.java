/*
 * Wraps the item_preview_unlock layout, whose root is itself the UnlockLayout, so the binding
 * holds no child views and needs no id lookups. inflate creates the view and passes it to bind,
 * which only checks and casts the root.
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

public final class ItemPreviewUnlockBinding implements ViewBinding {
  @NonNull
  private final UnlockLayout rootView;

  /**
   * Same object as the root; bind stores one cast reference in both fields.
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
    View root = inflater.inflate(R.layout.item_preview_unlock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreviewUnlockBinding bind(@NonNull View rootView) {
    // Unlike the sibling bindings, this bind rejects a null root explicitly and names the
    // parameter in the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    
    // A root of any other type fails with ClassCastException.
    UnlockLayout ulUnlock = (UnlockLayout) rootView;

    return new ItemPreviewUnlockBinding((UnlockLayout) rootView, ulUnlock);
  }
}
