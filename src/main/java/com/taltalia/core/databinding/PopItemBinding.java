/*
 * Wraps the pop_item layout, whose LinearLayout root has no children bound by id, so the holder
 * gives access only to the root, through getRoot.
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

public final class PopItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public static PopItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation leaves the root unattached; addView attaches it only on request, before bind.
    View root = inflater.inflate(R.layout.pop_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private PopItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static PopItemBinding bind(@NonNull View rootView) {
    // No child lookup can fail here, so the only check is on rootView itself: a null root throws
    // NullPointerException with the message "rootView" and is never cast and stored as null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PopItemBinding((LinearLayout) rootView);
  }
}
