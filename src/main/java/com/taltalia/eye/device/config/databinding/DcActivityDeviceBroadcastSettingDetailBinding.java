/*
 * Holds typed references to every view of the broadcast setting detail layout, so screens reach
 * them without their own lookups. The inflate overloads create the layout and pass its root to
 * bind. bind finds 29 required views by id in a fixed order, throws a NullPointerException naming
 * the first one not found, and otherwise builds the holder through the private constructor. All
 * fields are final, so a holder keeps the same views for its whole life. The included title bar is
 * held as its own binding object instead of a plain view.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.config.R;

public final class DcActivityDeviceBroadcastSettingDetailBinding implements ViewBinding {
  /**
   * Layout root, handed out only by getRoot; bind casts it to LinearLayout, so the layout must
   * start with one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every field here, final and set once by the constructor, so a holder always points at the
   * same view objects.
   */
  @NonNull
  public final Button btCancel;

  @NonNull
  public final Button btSave;

  /**
   * ImageView bound to the id enable; it is a view reference, not a boolean.
   */
  @NonNull
  public final ImageView enable;

  @NonNull
  public final ImageView ivDurationCheck;

  @NonNull
  public final ImageView ivMultipleTimesCheck;

  @NonNull
  public final ImageView ivOnceOnlyCheck;

  @NonNull
  public final LinearLayout llDuration;

  @NonNull
  public final LinearLayout llDurationDetail;

  @NonNull
  public final LinearLayout llMultipleTimes;

  @NonNull
  public final LinearLayout llMultipleTimesDetail;

  @NonNull
  public final LinearLayout llOnceOnly;

  @NonNull
  public final LinearLayout llRoot;

  /**
   * Requested in bind as ConstraintLayout; a view of another class under pop_layout would throw
   * ClassCastException at that assignment instead of the missing-view error.
   */
  @NonNull
  public final ConstraintLayout popLayout;

  /**
   * Binding of the included title bar; the views inside the include are reached through this
   * object.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  /**
   * Only a reference; any adapter must be attached by the code using this holder.
   */
  @NonNull
  public final RecyclerView rvMain;

  @NonNull
  public final SeekBar seekDuration;

  @NonNull
  public final SeekBar seekMultipleTimes;

  @NonNull
  public final TextView tvAudioFile;

  @NonNull
  public final TextView tvCurrentMultipleTimesValue;

  @NonNull
  public final TextView tvCurrentValueDuration;

  @NonNull
  public final TextView tvCycleMode;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPriority;

  @NonNull
  public final TextView tvSchedule;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVolume;

  /**
   * Kept at the base View type because bind asks for nothing narrower for v_title_line.
   */
  @NonNull
  public final View vTitleLine;

  /**
   * Private so holders only come from bind once all 29 views are found; the argument order in bind
   * ties each field to its id, and swapping two same-typed arguments, such as two TextViews, would
   * compile but wire the wrong views.
   */
  private DcActivityDeviceBroadcastSettingDetailBinding(@NonNull LinearLayout rootView, @NonNull Button btCancel, @NonNull Button btSave, @NonNull ImageView enable, @NonNull ImageView ivDurationCheck, @NonNull ImageView ivMultipleTimesCheck, @NonNull ImageView ivOnceOnlyCheck, @NonNull LinearLayout llDuration, @NonNull LinearLayout llDurationDetail, @NonNull LinearLayout llMultipleTimes, @NonNull LinearLayout llMultipleTimesDetail, @NonNull LinearLayout llOnceOnly, @NonNull LinearLayout llRoot, @NonNull ConstraintLayout popLayout, @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull RecyclerView rvMain, @NonNull SeekBar seekDuration, @NonNull SeekBar seekMultipleTimes, @NonNull TextView tvAudioFile, @NonNull TextView tvCurrentMultipleTimesValue, @NonNull TextView tvCurrentValueDuration, @NonNull TextView tvCycleMode, @NonNull TextView tvEndTime, @NonNull TextView tvName, @NonNull TextView tvPriority, @NonNull TextView tvSchedule, @NonNull TextView tvStartTime, @NonNull TextView tvTitle, @NonNull TextView tvVolume, @NonNull View vTitleLine) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btSave = btSave;
    this.enable = enable;
    this.ivDurationCheck = ivDurationCheck;
    this.ivMultipleTimesCheck = ivMultipleTimesCheck;
    this.ivOnceOnlyCheck = ivOnceOnlyCheck;
    this.llDuration = llDuration;
    this.llDurationDetail = llDurationDetail;
    this.llMultipleTimes = llMultipleTimes;
    this.llMultipleTimesDetail = llMultipleTimesDetail;
    this.llOnceOnly = llOnceOnly;
    this.llRoot = llRoot;
    this.popLayout = popLayout;
    this.publicoTitlebar = publicoTitlebar;
    this.rvMain = rvMain;
    this.seekDuration = seekDuration;
    this.seekMultipleTimes = seekMultipleTimes;
    this.tvAudioFile = tvAudioFile;
    this.tvCurrentMultipleTimesValue = tvCurrentMultipleTimesValue;
    this.tvCurrentValueDuration = tvCurrentValueDuration;
    this.tvCycleMode = tvCycleMode;
    this.tvEndTime = tvEndTime;
    this.tvName = tvName;
    this.tvPriority = tvPriority;
    this.tvSchedule = tvSchedule;
    this.tvStartTime = tvStartTime;
    this.tvTitle = tvTitle;
    this.tvVolume = tvVolume;
    this.vTitleLine = vTitleLine;
  }

  /**
   * Returns the root bind was given, typed as LinearLayout; this is the view to put on screen, for
   * example with setContentView.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attaching; without a parent the inflater cannot turn the root's
   * layout_ attributes into layout params.
   */
  @NonNull
  public static DcActivityDeviceBroadcastSettingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is allowed only with attachToParent false, since true calls addView on it.
   */
  @NonNull
  public static DcActivityDeviceBroadcastSettingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach: if it were, it would return the parent, while bind
    // needs the layout's own root. The parent still supplies layout params, and the view is added
    // afterwards when requested.
    View root = inflater.inflate(R.layout.dc_activity_device_broadcast_setting_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root inflated from this layout; all 29 lookups must succeed or it throws.
   */
  @NonNull
  public static DcActivityDeviceBroadcastSettingDetailBinding bind(@NonNull View rootView) {
    // Set before each lookup, so on failure it still holds the id of the view that was not found.
    int id;
    // Every failed lookup breaks out of this labelled block; only complete success reaches the
    // return inside it, so the code after the block runs solely on failure.
    missingId: {
      id = R.id.bt_cancel;
      // Searches below the root, not the root itself, and yields null when no descendant has the
      // id.
      Button btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.bt_save;
      Button btSave = ViewBindings.findChildViewById(rootView, id);
      if (btSave == null) {
        break missingId;
      }

      id = R.id.enable;
      ImageView enable = ViewBindings.findChildViewById(rootView, id);
      if (enable == null) {
        break missingId;
      }

      id = R.id.iv_duration_check;
      ImageView ivDurationCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivDurationCheck == null) {
        break missingId;
      }

      id = R.id.iv_multiple_times_check;
      ImageView ivMultipleTimesCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivMultipleTimesCheck == null) {
        break missingId;
      }

      id = R.id.iv_once_only_check;
      ImageView ivOnceOnlyCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivOnceOnlyCheck == null) {
        break missingId;
      }

      id = R.id.ll_duration;
      LinearLayout llDuration = ViewBindings.findChildViewById(rootView, id);
      if (llDuration == null) {
        break missingId;
      }

      id = R.id.ll_duration_detail;
      LinearLayout llDurationDetail = ViewBindings.findChildViewById(rootView, id);
      if (llDurationDetail == null) {
        break missingId;
      }

      id = R.id.ll_multiple_times;
      LinearLayout llMultipleTimes = ViewBindings.findChildViewById(rootView, id);
      if (llMultipleTimes == null) {
        break missingId;
      }

      id = R.id.ll_multiple_times_detail;
      LinearLayout llMultipleTimesDetail = ViewBindings.findChildViewById(rootView, id);
      if (llMultipleTimesDetail == null) {
        break missingId;
      }

      id = R.id.ll_once_only;
      LinearLayout llOnceOnly = ViewBindings.findChildViewById(rootView, id);
      if (llOnceOnly == null) {
        break missingId;
      }

      id = R.id.ll_root;
      LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.pop_layout;
      ConstraintLayout popLayout = ViewBindings.findChildViewById(rootView, id);
      if (popLayout == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      // Fetched as a plain View because the id belongs to an included layout; the next step wraps
      // it.
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // This wrapper, not the raw view, is what the publicoTitlebar field holds.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.rv_main;
      RecyclerView rvMain = ViewBindings.findChildViewById(rootView, id);
      if (rvMain == null) {
        break missingId;
      }

      id = R.id.seek_duration;
      SeekBar seekDuration = ViewBindings.findChildViewById(rootView, id);
      if (seekDuration == null) {
        break missingId;
      }

      id = R.id.seek_multiple_times;
      SeekBar seekMultipleTimes = ViewBindings.findChildViewById(rootView, id);
      if (seekMultipleTimes == null) {
        break missingId;
      }

      id = R.id.tv_audio_file;
      TextView tvAudioFile = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioFile == null) {
        break missingId;
      }

      id = R.id.tv_current_multiple_times_value;
      TextView tvCurrentMultipleTimesValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentMultipleTimesValue == null) {
        break missingId;
      }

      id = R.id.tv_current_value_duration;
      TextView tvCurrentValueDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentValueDuration == null) {
        break missingId;
      }

      id = R.id.tv_cycle_mode;
      TextView tvCycleMode = ViewBindings.findChildViewById(rootView, id);
      if (tvCycleMode == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      // Lookups stop at the first miss, so if tv_name and tv_title were both absent, the message
      // would name tv_name only.
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_priority;
      TextView tvPriority = ViewBindings.findChildViewById(rootView, id);
      if (tvPriority == null) {
        break missingId;
      }

      id = R.id.tv_schedule;
      TextView tvSchedule = ViewBindings.findChildViewById(rootView, id);
      if (tvSchedule == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_volume;
      TextView tvVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvVolume == null) {
        break missingId;
      }

      id = R.id.v_title_line;
      View vTitleLine = ViewBindings.findChildViewById(rootView, id);
      if (vTitleLine == null) {
        break missingId;
      }

      // Reached only when all 29 lookups succeeded; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new DcActivityDeviceBroadcastSettingDetailBinding((LinearLayout) rootView, btCancel, btSave, enable, ivDurationCheck, ivMultipleTimesCheck, ivOnceOnlyCheck, llDuration, llDurationDetail, llMultipleTimes, llMultipleTimesDetail, llOnceOnly, llRoot, popLayout, binding_publicoTitlebar, rvMain, seekDuration, seekMultipleTimes, tvAudioFile, tvCurrentMultipleTimesValue, tvCurrentValueDuration, tvCycleMode, tvEndTime, tvName, tvPriority, tvSchedule, tvStartTime, tvTitle, tvVolume, vTitleLine);
    }
    // Turns the numeric id into its package:type/entry resource name, e.g. one ending in
    // id/bt_save if the save button were missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views surface as NullPointerException, not a more specific type, with the fixed
    // prefix followed by that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
