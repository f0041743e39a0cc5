/*
 * Holds typed references to the views of the setting_recycle_item_ptz_step layout. Either inflate
 * overload inflates the layout and passes its root to bind. bind resolves config_iv_check,
 * config_ll_ptz_step and config_tv_step in that order and throws naming the first one missing.
 * Otherwise it stores them with the root, which must be a FrameLayout.
 */
package com.taltalia.eye.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.setting.R;

public final class SettingRecycleItemPtzStepBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView configIvCheck;

  @NonNull
  public final LinearLayout configLlPtzStep;

  @NonNull
  public final TextView configTvStep;

  @NonNull
  public static SettingRecycleItemPtzStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingRecycleItemPtzStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attachment, when asked for, happens through
    // addView below, so bind always gets the inflated root.
    View root = inflater.inflate(R.layout.setting_recycle_item_ptz_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  private SettingRecycleItemPtzStepBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView configIvCheck, @NonNull LinearLayout configLlPtzStep,
      @NonNull TextView configTvStep) {
    this.rootView = rootView;
    this.configIvCheck = configIvCheck;
    this.configLlPtzStep = configLlPtzStep;
    this.configTvStep = configTvStep;
  }

  @NonNull
  public static SettingRecycleItemPtzStepBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id set, for the error below.
    int id;
    missingId: {
      id = R.id.config_iv_check;
      ImageView configIvCheck = ViewBindings.findChildViewById(rootView, id);
      if (configIvCheck == null) {
        break missingId;
      }

      id = R.id.config_ll_ptz_step;
      // Unlike llMain in the device transfer binding, this LinearLayout is a child found by id. It
      // can therefore be missing and is checked like the others.
      LinearLayout configLlPtzStep = ViewBindings.findChildViewById(rootView, id);
      if (configLlPtzStep == null) {
        break missingId;
      }

      id = R.id.config_tv_step;
      TextView configTvStep = ViewBindings.findChildViewById(rootView, id);
      if (configTvStep == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root that is not a FrameLayout throws
      // ClassCastException here after all three children were found.
      return new SettingRecycleItemPtzStepBinding((FrameLayout) rootView, configIvCheck,
          configLlPtzStep, configTvStep);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
