/*
 * Binds the item_multi_channel_view layout: inflate builds the tree, and bind looks up five
 * required children of its ConstraintLayout root, a CheckBox and four TextViews. The lookups run
 * in a fixed order, and the first one that returns null ends binding with a NullPointerException
 * naming that resource, so a returned binding has all five fields set.
 */
package com.taltalia.eye.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.setting.R;

public final class ItemMultiChannelViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbTime;

  @NonNull
  public final TextView tvChannel;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeSetting;

  @NonNull
  public final TextView tvType;

  /**
   * Reached only from bind, once all five views exist.
   */
  private ItemMultiChannelViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbTime, @NonNull TextView tvChannel, @NonNull TextView tvTime,
      @NonNull TextView tvTimeSetting, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.cbTime = cbTime;
    this.tvChannel = tvChannel;
    this.tvTime = tvTime;
    this.tvTimeSetting = tvTimeSetting;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMultiChannelViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMultiChannelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent's layout parameters are applied without attaching; parent must be non-null when
    // attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.item_multi_channel_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMultiChannelViewBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup, so that after a break it identifies the view that was
    // missing, for example R.id.tv_time_setting if only that one is absent.
    int id;
    missingId: {
      id = R.id.cb_time;
      CheckBox cbTime = ViewBindings.findChildViewById(rootView, id);
      if (cbTime == null) {
        break missingId;
      }

      id = R.id.tv_channel;
      TextView tvChannel = ViewBindings.findChildViewById(rootView, id);
      if (tvChannel == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_time_setting;
      TextView tvTimeSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeSetting == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw a ClassCastException.
      return new ItemMultiChannelViewBinding((ConstraintLayout) rootView, cbTime, tvChannel, tvTime,
          tvTimeSetting, tvType);
    }
    // Reached only through a break; the id is turned into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
