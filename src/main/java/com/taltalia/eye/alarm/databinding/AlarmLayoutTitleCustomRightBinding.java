/*
 * Wraps an inflated title-bar layout whose root is a RelativeLayout and gives typed access to its
 * two ImageView children. Both inflate overloads build the tree from the same layout resource and
 * pass its root to bind. bind looks up each child by id in a fixed order and throws a
 * NullPointerException naming the first id it cannot find. Callers put getRoot on screen and use
 * the two public fields directly.
 */
package com.taltalia.eye.alarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.alarm.R;

public final class AlarmLayoutTitleCustomRightBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView titlebarIvRightFirst;

  @NonNull
  public final ImageView titlebarIvRightSecond;

  /**
   * Private, so instances come only from bind, after both children have been found non-null.
   */
  private AlarmLayoutTitleCustomRightBinding(@NonNull RelativeLayout rootView,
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

  @NonNull
  public static AlarmLayoutTitleCustomRightBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the XML root's layout params are not resolved against any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmLayoutTitleCustomRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. The parent is passed only so the root's layout params are
    // built for it. Attaching by hand below means bind always receives the layout's own root
    // rather than the parent.
    View root = inflater.inflate(R.layout.alarm_layout_title_custom_right, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmLayoutTitleCustomRightBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup first stores its id in the shared variable, so a break leaves id holding exactly
    // the id that was missing.
    missingId: {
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

      // The cast needs the given view to be this layout's RelativeLayout root; any other view type
      // throws ClassCastException.
      return new AlarmLayoutTitleCustomRightBinding((RelativeLayout) rootView, titlebarIvRightFirst,
          titlebarIvRightSecond);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full name, such
    // as the package-qualified id/titlebar_iv_right_second when the second image is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
