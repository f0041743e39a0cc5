/*
 * Binds the dm_layout_title_custom_right layout, a RelativeLayout holding two title-bar image
 * views. The inflate overloads inflate it detached, add it to the parent only on request, and pass
 * the root to bind. bind looks up the first and then the second image view, and throws a
 * NullPointerException naming whichever one is absent first.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;

public final class DmLayoutTitleCustomRightBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView titlebarIvRightFirst;

  @NonNull
  public final ImageView titlebarIvRightSecond;

  @NonNull
  public static DmLayoutTitleCustomRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DmLayoutTitleCustomRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root; the addView below attaches it only
    // when asked, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.dm_layout_title_custom_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  private DmLayoutTitleCustomRightBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView titlebarIvRightFirst, @NonNull ImageView titlebarIvRightSecond) {
    this.rootView = rootView;
    this.titlebarIvRightFirst = titlebarIvRightFirst;
    this.titlebarIvRightSecond = titlebarIvRightSecond;
  }

  @NonNull
  public static DmLayoutTitleCustomRightBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block to the throw below, skipping construction.
    missingId: {
      id = R.id.titlebar_iv_right_first;
      ImageView titlebarIvRightFirst = ViewBindings.findChildViewById(rootView, id);
      if (titlebarIvRightFirst == null) {
        break missingId;
      }

      // id is overwritten before each lookup, so a missing second icon is reported as
      // titlebar_iv_right_second rather than the first id.
      id = R.id.titlebar_iv_right_second;
      ImageView titlebarIvRightSecond = ViewBindings.findChildViewById(rootView, id);
      if (titlebarIvRightSecond == null) {
        break missingId;
      }

      // The binding is built only when both images are found; the cast requires the layout root to
      // be a RelativeLayout.
      return new DmLayoutTitleCustomRightBinding((RelativeLayout) rootView, titlebarIvRightFirst,
          titlebarIvRightSecond);
    }
    // The resource name of the id that failed goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
