/*
 * Binds the dci_item_copy_view layout, a LinearLayout root holding an inner LinearLayout and a
 * TextView. inflate turns the layout into views and passes the root to bind. bind checks the two
 * required IDs in order and fails on the first one missing.
 */
package com.taltalia.eye.device.config.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.config.iot.R;

public final class DciItemCopyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This inner LinearLayout is distinct from the root returned by getRoot; bind finds it by its
   * own ID below the root.
   */
  @NonNull
  public final LinearLayout llCopyView;

  @NonNull
  public final TextView tvItem;

  private DciItemCopyViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llCopyView, @NonNull TextView tvItem) {
    this.rootView = rootView;
    this.llCopyView = llCopyView;
    this.tvItem = tvItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DciItemCopyViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the caller must place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DciItemCopyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, so the root passed to bind is this layout's own
    // LinearLayout. Attaching with a null parent throws.
    View root = inflater.inflate(R.layout.dci_item_copy_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DciItemCopyViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If ll_copy_view is missing, tv_item is never searched for and the message names
      // ll_copy_view.
      id = R.id.ll_copy_view;
      LinearLayout llCopyView = ViewBindings.findChildViewById(rootView, id);
      if (llCopyView == null) {
        break missingId;
      }

      id = R.id.tv_item;
      TextView tvItem = ViewBindings.findChildViewById(rootView, id);
      if (tvItem == null) {
        break missingId;
      }

      // Both lookups succeeded; the cast requires the root to be a LinearLayout.
      return new DciItemCopyViewBinding((LinearLayout) rootView, llCopyView, tvItem);
    }
    // id still holds the ID whose lookup returned null, which gives the resource name in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
