/*
 * Gives typed access to one alarm message row: a FrameLayout root holding a ConstraintLayout,
 * three images (arrow, icon, selection mark) and four texts (device name, read status, time, event
 * type). inflate loads R.layout.item_message and passes its root to bind. bind checks the eight
 * required children in a fixed order and either returns a fully populated binding or throws,
 * naming the first ID that is absent. Fields are final and non-null, so holders can use them
 * without checks.
 */
package com.taltalia.qvfun.alarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.qvfun.alarm.R;

public final class ItemMessageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Looked up first by bind, so when several children are missing the error names this ID ahead of
   * the others.
   */
  @NonNull
  public final ConstraintLayout clRight;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvReadStatus;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvType;

  /**
   * Private so a binding exists only once bind has found all eight children.
   */
  private ItemMessageBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout clRight,
      @NonNull ImageView ivArrow, @NonNull ImageView ivIcon, @NonNull ImageView ivSelected,
      @NonNull TextView tvDeviceName, @NonNull TextView tvReadStatus, @NonNull TextView tvTime,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.clRight = clRight;
    this.ivArrow = ivArrow;
    this.ivIcon = ivIcon;
    this.ivSelected = ivSelected;
    this.tvDeviceName = tvDeviceName;
    this.tvReadStatus = tvReadStatus;
    this.tvTime = tvTime;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the row's own layout_ size attributes are not resolved against a container.
    // Row lists normally use the three-argument form with the list as parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so that bind gets the row root rather than the parent. Attaching
    // is done afterwards, and only when asked.
    View root = inflater.inflate(R.layout.item_message, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup leaves id at the ID just tried and jumps past the return to the throw at
    // the end.
    missingId: {
      id = R.id.cl_right;
      // findChildViewById walks the root's descendants and returns null if the ID is not in the
      // inflated layout.
      ConstraintLayout clRight = ViewBindings.findChildViewById(rootView, id);
      if (clRight == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_selected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_read_status;
      TextView tvReadStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvReadStatus == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeeded. The root must be a FrameLayout, or the
      // cast throws ClassCastException.
      return new ItemMessageBinding((FrameLayout) rootView, clRight, ivArrow, ivIcon, ivSelected,
          tvDeviceName, tvReadStatus, tvTime, tvType);
    }
    // getResourceName turns the failing ID into package:type/entry form, so a missing tv_time is
    // reported with a name ending in id/tv_time. The lookup needs the ID to exist in the resources
    // the root view sees.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
