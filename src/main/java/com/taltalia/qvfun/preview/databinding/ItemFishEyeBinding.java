/*
 * Binds item_fish_eye, whose root view is itself a FishEyeController, so no child lookups are
 * needed. bind only checks that the root is non-null and casts it, so it never fails on a missing
 * ID.
 */
package com.taltalia.qvfun.preview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taltalia.eye.publico.widget.FishEyeController;
import com.taltalia.qvfun.preview.R;

public final class ItemFishEyeBinding implements ViewBinding {
  @NonNull
  private final FishEyeController rootView;

  /**
   * Refers to the same object as rootView, since the controller is the layout's root.
   */
  @NonNull
  public final FishEyeController fecMain;

  private ItemFishEyeBinding(@NonNull FishEyeController rootView,
      @NonNull FishEyeController fecMain) {
    this.rootView = rootView;
    this.fecMain = fecMain;
  }

  @Override
  @NonNull
  public FishEyeController getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFishEyeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFishEyeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_fish_eye, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFishEyeBinding bind(@NonNull View rootView) {
    // Without this check, a null root would pass through the casts, because casting null succeeds,
    // and produce a binding holding null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast instead of looked up. A root of another type throws a ClassCastException
    // here.
    FishEyeController fecMain = (FishEyeController) rootView;

    return new ItemFishEyeBinding((FishEyeController) rootView, fecMain);
  }
}
