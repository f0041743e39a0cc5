/*
 * Wraps the custom progress layout: a RelativeLayout root holding a progress bar and an info text
 * view. Inflate builds the view tree and passes its root to bind. bind resolves both children and
 * constructs the binding only if each is present; otherwise it throws.
 */
package com.taltalia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.R;

public final class PublicoCustomProgressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar pbLoad;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public static PublicoCustomProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicoCustomProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps the parent's layout params on the root
    // and leaves the add to the caller's flag.
    View root = inflater.inflate(R.layout.publico_custom_progress, parent, false);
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

  private PublicoCustomProgressBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar pbLoad, @NonNull TextView tvInfo) {
    this.rootView = rootView;
    this.pbLoad = pbLoad;
    this.tvInfo = tvInfo;
  }

  @NonNull
  public static PublicoCustomProgressBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Checks run in field order, pb_load then tv_info; the first null ends the block with id left
    // at that view.
    missingId: {
      id = R.id.pb_load;
      ProgressBar pbLoad = ViewBindings.findChildViewById(rootView, id);
      if (pbLoad == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a layout with another root type throws
      // ClassCastException.
      return new PublicoCustomProgressBinding((RelativeLayout) rootView, pbLoad, tvInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
