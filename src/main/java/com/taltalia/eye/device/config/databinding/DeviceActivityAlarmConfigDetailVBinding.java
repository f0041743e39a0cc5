/*
 * Holds typed references to the views of the device_activity_alarm_config_detail_v layout, so
 * callers do not repeat id lookups. A caller gets an instance from inflate, which builds the
 * layout and hands its root to bind, or calls bind directly on a view tree that already exists.
 * bind looks up thirteen required views below the root, wraps the two included layouts in their
 * own binding classes, and passes everything to the private constructor. If any lookup fails, bind
 * throws instead of returning a partial binding. All fields are final, so the references never
 * change after construction.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.config.R;
import com.taltalia.eye.publico.widget.MotionDetectionSensitivitySeekbar;
import com.taltalia.eye.publico.widget.item.MyOptionView;

public final class DeviceActivityAlarmConfigDetailVBinding implements ViewBinding {
  /**
   * The layout's top view. It is kept private and exposed through getRoot, and bind casts the view
   * it is given to this type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Binding for the included layout with id cl_network_unavailable. It is built by
   * DeviceRetryViewBinding.bind from the found view rather than holding the raw view.
   */
  @NonNull
  public final DeviceRetryViewBinding clNetworkUnavailable;

  @NonNull
  public final CardView cvSensitivity;

  @NonNull
  public final LinearLayout llBackground;

  @NonNull
  public final LinearLayout llSensitivity;

  @NonNull
  public final MyOptionView ovAlarmEnable;

  @NonNull
  public final MyOptionView ovAlarmInput;

  @NonNull
  public final MyOptionView ovAlarmPlan;

  @NonNull
  public final MyOptionView ovChannel;

  @NonNull
  public final MyOptionView ovCopy;

  /**
   * Binding for the included title layout, built by PublicoIncludeTitleBinding.bind from the view
   * with id publico_titlebar.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final MotionDetectionSensitivitySeekbar seekSensitivity;

  @NonNull
  public final TextView tvSensitivity;

  /**
   * Private, so an instance can only come from inflate or bind, which have already checked that
   * every argument was found.
   */
  private DeviceActivityAlarmConfigDetailVBinding(@NonNull ConstraintLayout rootView,
      @NonNull DeviceRetryViewBinding clNetworkUnavailable, @NonNull CardView cvSensitivity,
      @NonNull LinearLayout llBackground, @NonNull LinearLayout llSensitivity,
      @NonNull MyOptionView ovAlarmEnable, @NonNull MyOptionView ovAlarmInput,
      @NonNull MyOptionView ovAlarmPlan, @NonNull MyOptionView ovChannel,
      @NonNull MyOptionView ovCopy, @NonNull PublicoIncludeTitleBinding publicoTitlebar,
      @NonNull ScrollView scrollView, @NonNull MotionDetectionSensitivitySeekbar seekSensitivity,
      @NonNull TextView tvSensitivity) {
    this.rootView = rootView;
    this.clNetworkUnavailable = clNetworkUnavailable;
    this.cvSensitivity = cvSensitivity;
    this.llBackground = llBackground;
    this.llSensitivity = llSensitivity;
    this.ovAlarmEnable = ovAlarmEnable;
    this.ovAlarmInput = ovAlarmInput;
    this.ovAlarmPlan = ovAlarmPlan;
    this.ovChannel = ovChannel;
    this.ovCopy = ovCopy;
    this.publicoTitlebar = publicoTitlebar;
    this.scrollView = scrollView;
    this.seekSensitivity = seekSensitivity;
    this.tvSensitivity = tvSensitivity;
  }

  /**
   * Returns the same ConstraintLayout that was given to the constructor; this is the view a caller
   * attaches to the screen.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a parent.
   */
  @NonNull
  public static DeviceActivityAlarmConfigDetailVBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true requires a non-null parent, because parent.addView is then
   * called on it.
   */
  @NonNull
  public static DeviceActivityAlarmConfigDetailVBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when a parent is given, so the parent only supplies
    // layout params. Attachment happens in the next step, and bind runs on the new root in both
    // cases.
    View root = inflater.inflate(R.layout.device_activity_alarm_config_detail_v, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view in a fixed order and stops at the first one that is absent.
   * rootView must be a ConstraintLayout, or the cast on return throws ClassCastException.
   */
  @NonNull
  public static DeviceActivityAlarmConfigDetailVBinding bind(@NonNull View rootView) {
    // Leaves the labeled block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cl_network_unavailable;
      // This first check is written the other way round. When the view is found, the remaining
      // lookups run inside this if. When it is null, control falls out of the labeled block with
      // id still set to cl_network_unavailable, which gives the same error as a break.
      View clNetworkUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (clNetworkUnavailable != null) {
        // Only the root of the include is found here; the nested binding is built from it before
        // the next lookup.
        DeviceRetryViewBinding binding_clNetworkUnavailable = DeviceRetryViewBinding.bind(clNetworkUnavailable);
        id = R.id.cv_sensitivity;
        CardView cvSensitivity = ViewBindings.findChildViewById(rootView, id);
        if (cvSensitivity == null) {
          break missingId;
        }

        id = R.id.ll_background;
        LinearLayout llBackground = ViewBindings.findChildViewById(rootView, id);
        if (llBackground == null) {
          break missingId;
        }

        id = R.id.ll_sensitivity;
        LinearLayout llSensitivity = ViewBindings.findChildViewById(rootView, id);
        if (llSensitivity == null) {
          break missingId;
        }

        id = R.id.ov_alarm_enable;
        MyOptionView ovAlarmEnable = ViewBindings.findChildViewById(rootView, id);
        if (ovAlarmEnable == null) {
          break missingId;
        }

        id = R.id.ov_alarm_input;
        MyOptionView ovAlarmInput = ViewBindings.findChildViewById(rootView, id);
        if (ovAlarmInput == null) {
          break missingId;
        }

        id = R.id.ov_alarm_plan;
        MyOptionView ovAlarmPlan = ViewBindings.findChildViewById(rootView, id);
        if (ovAlarmPlan == null) {
          break missingId;
        }

        id = R.id.ov_channel;
        MyOptionView ovChannel = ViewBindings.findChildViewById(rootView, id);
        if (ovChannel == null) {
          break missingId;
        }

        id = R.id.ov_copy;
        MyOptionView ovCopy = ViewBindings.findChildViewById(rootView, id);
        if (ovCopy == null) {
          break missingId;
        }

        id = R.id.publico_titlebar;
        View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
        if (publicoTitlebar == null) {
          break missingId;
        }
        PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

        id = R.id.scroll_view;
        ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
        if (scrollView == null) {
          break missingId;
        }

        id = R.id.seek_sensitivity;
        MotionDetectionSensitivitySeekbar seekSensitivity = ViewBindings.findChildViewById(rootView, id);
        if (seekSensitivity == null) {
          break missingId;
        }

        id = R.id.tv_sensitivity;
        TextView tvSensitivity = ViewBindings.findChildViewById(rootView, id);
        if (tvSensitivity == null) {
          break missingId;
        }

        // Reached only when all thirteen lookups succeeded, so no argument is null.
        return new DeviceActivityAlarmConfigDetailVBinding((ConstraintLayout) rootView,
            binding_clNetworkUnavailable, cvSensitivity, llBackground, llSensitivity, ovAlarmEnable,
            ovAlarmInput, ovAlarmPlan, ovChannel, ovCopy, binding_publicoTitlebar, scrollView,
            seekSensitivity, tvSensitivity);
      }
    }
    // Turns the numeric id left by the failed step into its full resource name. For example, a
    // missing tv_sensitivity gives a message ending in id/tv_sensitivity rather than a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
