/*
 * Binds the time bar item layout, a LinearLayout root with one required MyTimeBarView child under
 * mv_time_view. inflate always creates the view detached and passes it to bind. bind returns the
 * binding, or throws a NullPointerException naming mv_time_view when the child is absent.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.config.R;
import com.taltalia.eye.device.config.ui.ktx.customView.MyTimeBarView;

public final class ItemMyTimeBarViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyTimeBarView mvTimeView;

  @NonNull
  public static ItemMyTimeBarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyTimeBarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The optional attach is done here after inflation, so passing true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_my_time_bar_view, parent, false);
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

  private ItemMyTimeBarViewBinding(@NonNull LinearLayout rootView,
      @NonNull MyTimeBarView mvTimeView) {
    this.rootView = rootView;
    this.mvTimeView = mvTimeView;
  }

  @NonNull
  public static ItemMyTimeBarViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the error below.
    int id;
    missingId: {
      id = R.id.mv_time_view;
      MyTimeBarView mvTimeView = ViewBindings.findChildViewById(rootView, id);
      if (mvTimeView == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other type throws ClassCastException.
      return new ItemMyTimeBarViewBinding((LinearLayout) rootView, mvTimeView);
    }
    // getResourceName yields the full package:id/mv_time_view form that ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
