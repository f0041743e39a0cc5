/*
 * Binds the main_activity_start layout, whose root LinearLayout is also exposed as mainLlLayout.
 * No child needs to be found by id, so bind only casts the root.
 */
package com.taltalia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taltalia.core.R;

public final class MainActivityStartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mainLlLayout;

  private MainActivityStartBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mainLlLayout) {
    this.rootView = rootView;
    this.mainLlLayout = mainLlLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_activity_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityStartBinding bind(@NonNull View rootView) {
    // The null check is done by hand because no child lookup runs first that could fail on a null
    // root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type throws ClassCastException here; mainLlLayout and rootView end up as
    // the same object.
    LinearLayout mainLlLayout = (LinearLayout) rootView;

    return new MainActivityStartBinding((LinearLayout) rootView, mainLlLayout);
  }
}
