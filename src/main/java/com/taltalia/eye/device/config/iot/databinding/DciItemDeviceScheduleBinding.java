/*
 * Binds the dci_item_device_schedule layout, a LinearLayout root holding three TextViews. The
 * inflate overloads inflate the layout and pass its root to bind. bind looks up each of the three
 * required IDs in turn and constructs the binding only when all are present. If any is absent it
 * throws a NullPointerException that names the first missing one.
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

public final class DciItemDeviceScheduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three fields are plain TextViews; this class only holds them, and callers set their text.
   */
  @NonNull
  public final TextView tvPlan;

  @NonNull
  public final TextView tvTimeEnd;

  @NonNull
  public final TextView tvTimeStart;

  private DciItemDeviceScheduleBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPlan, @NonNull TextView tvTimeEnd, @NonNull TextView tvTimeStart) {
    this.rootView = rootView;
    this.tvPlan = tvPlan;
    this.tvTimeEnd = tvTimeEnd;
    this.tvTimeStart = tvTimeStart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DciItemDeviceScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DciItemDeviceScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the item root. A true attachToParent needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.dci_item_device_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DciItemDeviceScheduleBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run tv_plan, tv_time_end, tv_time_start. A layout missing the last two reports only
    // tv_time_end.
    missingId: {
      id = R.id.tv_plan;
      TextView tvPlan = ViewBindings.findChildViewById(rootView, id);
      if (tvPlan == null) {
        break missingId;
      }

      id = R.id.tv_time_end;
      TextView tvTimeEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeEnd == null) {
        break missingId;
      }

      id = R.id.tv_time_start;
      TextView tvTimeStart = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeStart == null) {
        break missingId;
      }

      // The constructor takes tvTimeEnd before tvTimeStart, matching the lookup order; both are
      // TextView, so swapping them would compile silently.
      return new DciItemDeviceScheduleBinding((LinearLayout) rootView, tvPlan, tvTimeEnd, tvTimeStart);
    }
    // Only reached through a break, when id is the ID whose view was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
