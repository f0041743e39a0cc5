/*
 * Wraps the view tree inflated from the ma_activity_loading layout so callers reach its background
 * LinearLayout through a typed field instead of calling findViewById. Both inflate overloads
 * inflate the layout and hand the root to bind, which looks up the one required child and throws
 * if it is absent. Code that already holds an inflated root can call bind directly.
 */
package com.taltalia.qvfun.common.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.qvfun.common.activity.R;

public final class MaActivityLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBackground;

  private MaActivityLoadingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llBackground) {
    this.rootView = rootView;
    this.llBackground = llBackground;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaActivityLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaActivityLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params from the
    // parent without adding the view. Attaching, when asked for, happens explicitly below and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.ma_activity_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaActivityLoadingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.ll_background;
      LinearLayout llBackground = ViewBindings.findChildViewById(rootView, id);
      if (llBackground == null) {
        break missingId;
      }

      return new MaActivityLoadingBinding((LinearLayout) rootView, llBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
