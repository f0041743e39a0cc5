/*
 * Binds pop_device_view, a LinearLayout root holding a RecyclerView and a title TextView. inflate
 * creates the tree and calls bind. bind finds rl_view and then tv_title by ID, and throws a
 * NullPointerException naming the first one that is absent. Only after both are found is the root
 * cast and the binding built.
 */
package com.taltalia.eye.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.setting.R;

public final class PopDeviceViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rlView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public static PopDeviceViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopDeviceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; the separate addView below attaches the root when
    // requested and fails on a null parent.
    View root = inflater.inflate(R.layout.pop_device_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopDeviceViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // When a lookup returns null, control leaves the block with id set to that view's ID, so the
    // throw below can name it; if both children are missing, rl_view is reported because it is
    // checked first.
    missingId: {
      id = R.id.rl_view;
      RecyclerView rlView = ViewBindings.findChildViewById(rootView, id);
      if (rlView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after both children are found, so a wrong root type
      // surfaces as ClassCastException.
      return new PopDeviceViewBinding((LinearLayout) rootView, rlView, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private PopDeviceViewBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rlView,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rlView = rlView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
