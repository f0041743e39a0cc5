/*
 * Wraps the activity_custom_progress_dlg layout, whose only bound view is its LinearLayout root.
 * bind needs no child lookups and simply wraps the root after a null check.
 */
package com.taltalia.qvfun.device_setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taltalia.qvfun.device_setting.R;

public final class ActivityCustomProgressDlgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityCustomProgressDlgBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomProgressDlgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomProgressDlgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_custom_progress_dlg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomProgressDlgBinding bind(@NonNull View rootView) {
    // This explicit check stops a null root before the cast, so callers get a NullPointerException
    // whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any non-null root that is not a LinearLayout fails this cast with a ClassCastException.
    return new ActivityCustomProgressDlgBinding((LinearLayout) rootView);
  }
}
