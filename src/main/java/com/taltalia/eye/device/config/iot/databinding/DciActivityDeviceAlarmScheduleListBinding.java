/*
 * Exposes the views of layout dci_activity_device_alarm_schedule_list: the included title bar and
 * seven Ruler views, ruler1 to ruler7. Inflate builds the tree and calls bind. Bind looks each
 * view up by id under the root, wraps the title bar in its own binding, and passes all of them to
 * the private constructor. A missing id stops binding with a NullPointerException that names it.
 */
package com.taltalia.eye.device.config.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.config.iot.R;
import com.taltalia.eye.device.config.iot.widget.Ruler;

public final class DciActivityDeviceAlarmScheduleListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The binding of the included title bar, not the included view itself.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final Ruler ruler1;

  @NonNull
  public final Ruler ruler2;

  @NonNull
  public final Ruler ruler3;

  @NonNull
  public final Ruler ruler4;

  @NonNull
  public final Ruler ruler5;

  @NonNull
  public final Ruler ruler6;

  @NonNull
  public final Ruler ruler7;

  /**
   * All seven Ruler parameters share one type, so their order must match the call in bind; a swap
   * still compiles and binds the wrong ruler.
   */
  private DciActivityDeviceAlarmScheduleListBinding(@NonNull LinearLayout rootView, @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull Ruler ruler1, @NonNull Ruler ruler2, @NonNull Ruler ruler3, @NonNull Ruler ruler4, @NonNull Ruler ruler5, @NonNull Ruler ruler6, @NonNull Ruler ruler7) {
    this.rootView = rootView;
    this.publicoTitlebar = publicoTitlebar;
    this.ruler1 = ruler1;
    this.ruler2 = ruler2;
    this.ruler3 = ruler3;
    this.ruler4 = ruler4;
    this.ruler5 = ruler5;
    this.ruler6 = ruler6;
    this.ruler7 = ruler7;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DciActivityDeviceAlarmScheduleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DciActivityDeviceAlarmScheduleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies LayoutParams. Attaching is done below and only when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.dci_activity_device_alarm_schedule_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DciActivityDeviceAlarmScheduleListBinding bind(@NonNull View rootView) {
    // Updated before each lookup and read only on the failure path after the block.
    int id;
    missingId: {
      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      // The title bar is checked first, so a layout that lacks both it and ruler1 reports the
      // title bar id.
      id = R.id.ruler1;
      Ruler ruler1 = ViewBindings.findChildViewById(rootView, id);
      if (ruler1 == null) {
        break missingId;
      }

      id = R.id.ruler2;
      Ruler ruler2 = ViewBindings.findChildViewById(rootView, id);
      if (ruler2 == null) {
        break missingId;
      }

      id = R.id.ruler3;
      Ruler ruler3 = ViewBindings.findChildViewById(rootView, id);
      if (ruler3 == null) {
        break missingId;
      }

      id = R.id.ruler4;
      Ruler ruler4 = ViewBindings.findChildViewById(rootView, id);
      if (ruler4 == null) {
        break missingId;
      }

      id = R.id.ruler5;
      Ruler ruler5 = ViewBindings.findChildViewById(rootView, id);
      if (ruler5 == null) {
        break missingId;
      }

      id = R.id.ruler6;
      Ruler ruler6 = ViewBindings.findChildViewById(rootView, id);
      if (ruler6 == null) {
        break missingId;
      }

      id = R.id.ruler7;
      Ruler ruler7 = ViewBindings.findChildViewById(rootView, id);
      if (ruler7 == null) {
        break missingId;
      }

      // Reached only when the title bar and all seven rulers were found.
      return new DciActivityDeviceAlarmScheduleListBinding((LinearLayout) rootView, binding_publicoTitlebar, ruler1, ruler2, ruler3, ruler4, ruler5, ruler6, ruler7);
    }
    // Turns the last assigned id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
