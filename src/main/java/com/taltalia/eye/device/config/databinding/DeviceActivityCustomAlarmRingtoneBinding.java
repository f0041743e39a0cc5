/*
 * Holds typed references to the views of the custom alarm ringtone layout, so callers reach them
 * without repeated lookups. Either inflate overload builds the view tree from the layout resource
 * and hands its root to bind. bind finds each of ten required children by id and passes them, with
 * the root cast to ConstraintLayout, to the private constructor. Callers that already hold an
 * inflated root can call bind directly. Every field is final, so one binding keeps the same view
 * objects for its whole lifetime.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.taltalia.eye.device.config.R;
import com.taltalia.eye.publico.widget.CircularProgressView;

public final class DeviceActivityCustomAlarmRingtoneBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as ConstraintLayout
   * rather than plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircularProgressView cvCircleView;

  @NonNull
  public final Guideline dcGuideline;

  @NonNull
  public final Guideline dcGuideline2;

  @NonNull
  public final Guideline dcGuideline3;

  @NonNull
  public final ImageView ivEnter;

  @NonNull
  public final ImageView ivPause;

  @NonNull
  public final ImageView ivPressRecord;

  @NonNull
  public final LottieAnimationView lvVoice;

  @NonNull
  public final TextView tvMaxcord;

  @NonNull
  public final TextView tvTapHold;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found; it only assigns fields.
   */
  private DeviceActivityCustomAlarmRingtoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularProgressView cvCircleView, @NonNull Guideline dcGuideline,
      @NonNull Guideline dcGuideline2, @NonNull Guideline dcGuideline3, @NonNull ImageView ivEnter,
      @NonNull ImageView ivPause, @NonNull ImageView ivPressRecord,
      @NonNull LottieAnimationView lvVoice, @NonNull TextView tvMaxcord,
      @NonNull TextView tvTapHold) {
    this.rootView = rootView;
    this.cvCircleView = cvCircleView;
    this.dcGuideline = dcGuideline;
    this.dcGuideline2 = dcGuideline2;
    this.dcGuideline3 = dcGuideline3;
    this.ivEnter = ivEnter;
    this.ivPause = ivPause;
    this.ivPressRecord = ivPressRecord;
    this.lvVoice = lvVoice;
    this.tvMaxcord = tvMaxcord;
    this.tvTapHold = tvTapHold;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceActivityCustomAlarmRingtoneBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceActivityCustomAlarmRingtoneBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attachment
    // is forced off here and done by hand below, so bind always receives the layout's own root and
    // not the parent. If attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.device_activity_custom_alarm_ringtone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceActivityCustomAlarmRingtoneBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is assigned before each lookup, so a break leaves id holding exactly the view that was
    // not found. Views are checked in this fixed order and only the first missing one is reported:
    // if iv_enter is absent, the four earlier lookups succeed and the exception names iv_enter.
    missingId: {
      id = R.id.cv_circle_view;
      CircularProgressView cvCircleView = ViewBindings.findChildViewById(rootView, id);
      if (cvCircleView == null) {
        break missingId;
      }

      id = R.id.dc_guideline;
      Guideline dcGuideline = ViewBindings.findChildViewById(rootView, id);
      if (dcGuideline == null) {
        break missingId;
      }

      id = R.id.dc_guideline2;
      Guideline dcGuideline2 = ViewBindings.findChildViewById(rootView, id);
      if (dcGuideline2 == null) {
        break missingId;
      }

      id = R.id.dc_guideline3;
      Guideline dcGuideline3 = ViewBindings.findChildViewById(rootView, id);
      if (dcGuideline3 == null) {
        break missingId;
      }

      id = R.id.iv_enter;
      ImageView ivEnter = ViewBindings.findChildViewById(rootView, id);
      if (ivEnter == null) {
        break missingId;
      }

      id = R.id.iv_pause;
      ImageView ivPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPause == null) {
        break missingId;
      }

      id = R.id.iv_press_record;
      ImageView ivPressRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivPressRecord == null) {
        break missingId;
      }

      id = R.id.lv_voice;
      LottieAnimationView lvVoice = ViewBindings.findChildViewById(rootView, id);
      if (lvVoice == null) {
        break missingId;
      }

      id = R.id.tv_maxcord;
      TextView tvMaxcord = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxcord == null) {
        break missingId;
      }

      id = R.id.tv_tap_hold;
      TextView tvTapHold = ViewBindings.findChildViewById(rootView, id);
      if (tvTapHold == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new DeviceActivityCustomAlarmRingtoneBinding((ConstraintLayout) rootView, cvCircleView,
          dcGuideline, dcGuideline2, dcGuideline3, ivEnter, ivPause, ivPressRecord, lvVoice,
          tvMaxcord, tvTapHold);
    }
    // Reached only through a break; the numeric id is turned into its package-qualified resource
    // name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
