/*
 * Wraps the bottom option dialog layout: a title text view, a list view and a second text view
 * under a LinearLayout root. Inflate creates the tree and passes its root to bind, which resolves
 * the three children in order and throws if any is absent. A constructed binding therefore holds
 * only non-null references.
 */
package com.taltalia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.R;

public final class PublicoDialogBottomOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lvAdddev;

  @NonNull
  public final TextView tvAdddev;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public static PublicoDialogBottomOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument form: there is no parent, so the root gets no container layout params and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicoDialogBottomOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.publico_dialog_bottom_option, parent, false);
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

  private PublicoDialogBottomOptionBinding(@NonNull LinearLayout rootView,
      @NonNull ListView lvAdddev, @NonNull TextView tvAdddev, @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.lvAdddev = lvAdddev;
    this.tvAdddev = tvAdddev;
    this.tvDialogTitle = tvDialogTitle;
  }

  @NonNull
  public static PublicoDialogBottomOptionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // Lookups run lv_adddev, tv_adddev, tv_dialog_title; a layout lacking only the title fails
      // at the third step.
      id = R.id.lv_adddev;
      ListView lvAdddev = ViewBindings.findChildViewById(rootView, id);
      if (lvAdddev == null) {
        break missingId;
      }

      id = R.id.tv_adddev;
      TextView tvAdddev = ViewBindings.findChildViewById(rootView, id);
      if (tvAdddev == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // Only reached when all three lookups succeed.
      return new PublicoDialogBottomOptionBinding((LinearLayout) rootView, lvAdddev, tvAdddev,
          tvDialogTitle);
    }
    // id is the first child that was not found, and getResourceName turns it into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
