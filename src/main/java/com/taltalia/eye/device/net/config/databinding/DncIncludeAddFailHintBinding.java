/*
 * Wraps only the root of the add-fail hint include. It holds no child views, so bind does no
 * lookups; it just rejects null and casts the root.
 */
package com.taltalia.eye.device.net.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taltalia.eye.device.net.config.R;

/**
 * Binding of dnc_include_add_fail_hint, the hint block the network set-up screens show when the
 * device could not be added; the screens only show or hide its root.
 */
public final class DncIncludeAddFailHintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DncIncludeAddFailHintBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DncIncludeAddFailHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DncIncludeAddFailHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params during inflation, and the root is added to it only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dnc_include_add_fail_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DncIncludeAddFailHintBinding bind(@NonNull View rootView) {
    // Null is rejected with a NullPointerException whose message is rootView, before the cast is
    // attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root other than a LinearLayout throws ClassCastException here.
    return new DncIncludeAddFailHintBinding((LinearLayout) rootView);
  }
}
