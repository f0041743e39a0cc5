/*
 * Binds the alarm guard time bar item layout, whose LinearLayout root holds one required
 * MyTimeBarView child found by the id mv_time_view. inflate always builds the view detached and
 * hands it to bind. bind either returns a binding holding both views or throws a
 * NullPointerException naming the missing id.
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

public final class ItemAlarmGuardTimeBarViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyTimeBarView mvTimeView;

  @NonNull
  public static ItemAlarmGuardTimeBarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlarmGuardTimeBarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here. The explicit addView below runs only
    // when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_alarm_guard_time_bar_view, parent, false);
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

  private ItemAlarmGuardTimeBarViewBinding(@NonNull LinearLayout rootView,
      @NonNull MyTimeBarView mvTimeView) {
    this.rootView = rootView;
    this.mvTimeView = mvTimeView;
  }

  @NonNull
  public static ItemAlarmGuardTimeBarViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the error below.
    int id;
    missingId: {
      id = R.id.mv_time_view;
      MyTimeBarView mvTimeView = ViewBindings.findChildViewById(rootView, id);
      if (mvTimeView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new ItemAlarmGuardTimeBarViewBinding((LinearLayout) rootView, mvTimeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
