/*
 * Wraps the FrameLayout root of the publico_my_title_background layout. Both inflate overloads end
 * in bind, which only null-checks and casts the root, because this layout exposes no child views
 * by id.
 */
package com.taltalia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taltalia.core.R;

public final class PublicoMyTitleBackgroundBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private PublicoMyTitleBackgroundBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicoMyTitleBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicoMyTitleBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.publico_my_title_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicoMyTitleBackgroundBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at runtime, so a null view fails here with the
    // message rootView; a root that is not a FrameLayout fails the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PublicoMyTitleBackgroundBinding((FrameLayout) rootView);
  }
}
