/*
 * Holds typed references to the views of the layout activity_device_sound_message_config, so
 * callers do not have to look up ids repeatedly. inflate builds the layout and hands its root to
 * bind, or a caller can pass bind a root it already has. bind looks up fifteen child ids in a
 * fixed order. It then either builds an instance holding them plus the root, or throws naming the
 * first id it could not find. Every field is final, so one binding stays tied to the single view
 * tree it was made from.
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

public final class ActivityDeviceSoundMessageConfigBinding implements ViewBinding {
  /**
   * Root of the bound layout. bind casts the incoming view to ConstraintLayout before storing it
   * here, and getRoot returns it with that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btSave;

  @NonNull
  public final ConstraintLayout clRecord;

  @NonNull
  public final ConstraintLayout clTimerView;

  @NonNull
  public final CircularProgressView cpvTime;

  @NonNull
  public final Guideline dcGuideline;

  @NonNull
  public final Guideline dcGuideline2;

  @NonNull
  public final Guideline dcGuideline3;

  @NonNull
  public final ImageView ivFunction;

  @NonNull
  public final ImageView ivLottie;

  @NonNull
  public final ImageView ivPause;

  @NonNull
  public final LottieAnimationView lvVoice;

  @NonNull
  public final TextView tvMaxcord;

  @NonNull
  public final TextView tvTapHold;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeMill;

  /**
   * Private so that instances come only from bind, after every reference has been checked as
   * non-null. The constructor stores them without checking again.
   */
  private ActivityDeviceSoundMessageConfigBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btSave, @NonNull ConstraintLayout clRecord,
      @NonNull ConstraintLayout clTimerView, @NonNull CircularProgressView cpvTime,
      @NonNull Guideline dcGuideline, @NonNull Guideline dcGuideline2,
      @NonNull Guideline dcGuideline3, @NonNull ImageView ivFunction, @NonNull ImageView ivLottie,
      @NonNull ImageView ivPause, @NonNull LottieAnimationView lvVoice,
      @NonNull TextView tvMaxcord, @NonNull TextView tvTapHold, @NonNull TextView tvTime,
      @NonNull TextView tvTimeMill) {
    this.rootView = rootView;
    this.btSave = btSave;
    this.clRecord = clRecord;
    this.clTimerView = clTimerView;
    this.cpvTime = cpvTime;
    this.dcGuideline = dcGuideline;
    this.dcGuideline2 = dcGuideline2;
    this.dcGuideline3 = dcGuideline3;
    this.ivFunction = ivFunction;
    this.ivLottie = ivLottie;
    this.ivPause = ivPause;
    this.lvVoice = lvVoice;
    this.tvMaxcord = tvMaxcord;
    this.tvTapHold = tvTapHold;
    this.tvTime = tvTime;
    this.tvTimeMill = tvTimeMill;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root given to bind, for example to hand to an activity's setContentView.
    return rootView;
  }

  @NonNull
  public static ActivityDeviceSoundMessageConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the root's
    // layout_ attributes take effect only once it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceSoundMessageConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here and attaches by hand below, so the parent still supplies layout
    // params while the flag alone decides attachment. If attachToParent is true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_device_sound_message_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A layout that lacks any required id fails inside bind, so inflate never returns a
    // half-filled binding.
    return bind(root);
  }

  /**
   * Accepts any root built from this layout. rootView must be a ConstraintLayout, or the cast in
   * the constructor call throws ClassCastException.
   */
  @NonNull
  public static ActivityDeviceSoundMessageConfigBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Each step sets id before searching, so a break leaves id naming exactly the view that
    // failed. For example, if bt_save is found but cl_record is not, the block exits there and the
    // thirteen later ids are never searched.
    missingId: {
      id = R.id.bt_save;
      ImageView btSave = ViewBindings.findChildViewById(rootView, id);
      if (btSave == null) {
        break missingId;
      }

      id = R.id.cl_record;
      ConstraintLayout clRecord = ViewBindings.findChildViewById(rootView, id);
      if (clRecord == null) {
        break missingId;
      }

      id = R.id.cl_timer_view;
      ConstraintLayout clTimerView = ViewBindings.findChildViewById(rootView, id);
      if (clTimerView == null) {
        break missingId;
      }

      id = R.id.cpv_time;
      CircularProgressView cpvTime = ViewBindings.findChildViewById(rootView, id);
      if (cpvTime == null) {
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

      id = R.id.iv_function;
      ImageView ivFunction = ViewBindings.findChildViewById(rootView, id);
      if (ivFunction == null) {
        break missingId;
      }

      id = R.id.iv_lottie;
      ImageView ivLottie = ViewBindings.findChildViewById(rootView, id);
      if (ivLottie == null) {
        break missingId;
      }

      id = R.id.iv_pause;
      ImageView ivPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPause == null) {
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

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_time_mill;
      TextView tvTimeMill = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeMill == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded, so every field is non-null as its
      // annotation states.
      return new ActivityDeviceSoundMessageConfigBinding((ConstraintLayout) rootView, btSave,
          clRecord, clTimerView, cpvTime, dcGuideline, dcGuideline2, dcGuideline3, ivFunction,
          ivLottie, ivPause, lvVoice, tvMaxcord, tvTapHold, tvTime, tvTimeMill);
    }
    // Converts the numeric id into its package-qualified resource name, so the message shows, for
    // example, the name of cl_record rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned: a missing view always ends in this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
