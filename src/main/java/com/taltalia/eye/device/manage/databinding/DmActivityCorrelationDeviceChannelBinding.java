/*
 * Holds the four views of dm_activity_correlation_device_channel that code reads: a
 * RelativeLayout, a RecyclerView and two TextViews. The inflate overloads and bind all end in
 * bind, which looks the ids up in the order rl_bottom, rv_view, tv_clear, tv_sure and throws at
 * the first one that is absent. The root is kept as a LinearLayout for getRoot.
 */
package com.taltalia.eye.device.manage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.manage.R;

/**
 * Typed references to the views of dm_activity_correlation_device_channel.
 * It is built only when every listed view is found, so no field is null.
 */
public final class DmActivityCorrelationDeviceChannelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RecyclerView rvView;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvSure;

  /**
   * Only bind calls this, after all four lookups have succeeded.
   */
  private DmActivityCorrelationDeviceChannelBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout rlBottom, @NonNull RecyclerView rvView, @NonNull TextView tvClear, @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.rlBottom = rlBottom;
    this.rvView = rvView;
    this.tvClear = tvClear;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DmActivityCorrelationDeviceChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DmActivityCorrelationDeviceChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only lends layout params.
    View root = inflater.inflate(R.layout.dm_activity_correlation_device_channel, parent, false);
    // Needs a non-null parent when this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DmActivityCorrelationDeviceChannelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup jumps straight past the constructor call to the error code, with id still
    // set to the view that was not found.
    missingId: {
      id = R.id.rl_bottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rv_view;
      RecyclerView rvView = ViewBindings.findChildViewById(rootView, id);
      if (rvView == null) {
        break missingId;
      }

      id = R.id.tv_clear;
      TextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // Throws ClassCastException if the top element of the layout is not a LinearLayout.
      return new DmActivityCorrelationDeviceChannelBinding((LinearLayout) rootView, rlBottom, rvView, tvClear, tvSure);
    }
    // Turns the numeric id into its resource name, e.g. one ending in id/rv_view, so the message
    // says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
