/*
 * Binds the dm_layout_title_custom_right layout, a RelativeLayout holding two image views, so
 * callers can reach both through fields. inflate creates the tree and delegates to bind. bind
 * looks up the first image and then the second by id, and throws naming whichever is missing
 * first.
 */
package com.taltalia.eye.device.manage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.manage.R;

public final class DmLayoutTitleCustomRightBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView titlebarIvRightFirst;

  @NonNull
  public final ImageView titlebarIvRightSecond;

  private DmLayoutTitleCustomRightBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView titlebarIvRightFirst, @NonNull ImageView titlebarIvRightSecond) {
    this.rootView = rootView;
    this.titlebarIvRightFirst = titlebarIvRightFirst;
    this.titlebarIvRightSecond = titlebarIvRightSecond;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is detached and has no parent-specific layout params.
   */
  @NonNull
  public static DmLayoutTitleCustomRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build matching layout params; attachToParent true with a null
   * parent fails at addView.
   */
  @NonNull
  public static DmLayoutTitleCustomRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dm_layout_title_custom_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DmLayoutTitleCustomRightBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The first image is checked before the second, so if both are missing, the message names
      // titlebar_iv_right_first.
      id = R.id.titlebar_iv_right_first;
      ImageView titlebarIvRightFirst = ViewBindings.findChildViewById(rootView, id);
      if (titlebarIvRightFirst == null) {
        break missingId;
      }

      id = R.id.titlebar_iv_right_second;
      ImageView titlebarIvRightSecond = ViewBindings.findChildViewById(rootView, id);
      if (titlebarIvRightSecond == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new DmLayoutTitleCustomRightBinding((RelativeLayout) rootView, titlebarIvRightFirst,
          titlebarIvRightSecond);
    }
    // Only a break reaches this line, and id holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
