/*
 * Inflates or wraps the audio recording screen's layout and holds direct, non-null references to
 * its fifteen child views so callers skip repeated findViewById calls. Both inflate overloads end
 * in bind, which looks up every required child by resource id in a fixed order. bind then passes
 * the results to the private constructor, which only stores them. If any child is absent, bind
 * stops at the first absent one and throws a NullPointerException naming that resource, so no
 * instance ever exists with a null view field. The object holds no state beyond these final
 * references.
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

/**
 * Instances come only from bind, so every public field is assigned once and is non-null for the
 * life of the binding.
 */
public final class ActivityDeviceBroadcastAudioRecordBinding implements ViewBinding {
  /**
   * The layout's top-level view, handed out through getRoot; it is typed as ConstraintLayout
   * because bind casts the root it is given to that class.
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

  /**
   * Despite its name this is a plain ImageView; the animated view in this layout is lvVoice.
   */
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
   * Private so that only bind, after all lookups succeed, can build an instance; the arguments
   * must arrive in exactly this order.
   */
  private ActivityDeviceBroadcastAudioRecordBinding(@NonNull ConstraintLayout rootView,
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
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout parameters from a container and is not
   * attached anywhere; the caller must add getRoot() itself, for example via setContentView.
   */
  @NonNull
  public static ActivityDeviceBroadcastAudioRecordBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceBroadcastAudioRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToParent false lets the inflater build layout parameters
    // from the parent without adding the view; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_device_broadcast_audio_record, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root that was already inflated, for example by a framework that inflated the layout
   * itself, and resolves the children beneath it.
   */
  @NonNull
  public static ActivityDeviceBroadcastAudioRecordBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still holds the id of the view that was
    // not found.
    int id;
    // Labeled block: any break skips the constructor call and falls through to the error path
    // after the block.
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

      // The cast requires the root to be a ConstraintLayout; any other root class fails here with
      // a ClassCastException rather than with the missing-view error.
      return new ActivityDeviceBroadcastAudioRecordBinding((ConstraintLayout) rootView, btSave,
          clRecord, clTimerView, cpvTime, dcGuideline, dcGuideline2, dcGuideline3, ivFunction,
          ivLottie, ivPause, lvVoice, tvMaxcord, tvTapHold, tvTime, tvTimeMill);
    }
    // Turns the failing id into its full resource name; for example, if iv_pause is absent, the
    // lookups before it succeed and the exception reads "Missing required view with ID:
    // <package>:id/iv_pause".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
