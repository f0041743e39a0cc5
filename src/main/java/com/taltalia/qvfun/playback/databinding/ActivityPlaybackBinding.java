/*
 * Binds the views of the activity_playback layout to typed fields. Both inflate methods create the
 * layout and pass its root to bind. bind looks up each required view by id under the root, in
 * field order, and builds the binding only when all are found, with the two included layouts
 * wrapped in their own binding classes. The first missing id ends the lookup and becomes a
 * NullPointerException naming that resource. Every field is final and set once in the private
 * constructor, so a binding always holds a complete set of views.
 */
package com.taltalia.qvfun.playback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.publico.widget.FishEyeController;
import com.taltalia.eye.publico.widget.timescaleshaft.TimerShaftBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.taltalia.qvfun.playback.R;
import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.publico.widget.MyPlaybackRecyclerView;
import com.taltalia.eye.publico.widget.MyStrokeTextView;
import com.taltalia.qvfun.playback.widget.TouchConstraintLayout;
import com.taltalia.qvfun.playback.widget.TouchLinearLayout;
import com.taltalia.qvplayer.view.MyGLSurfaceView;
import com.taltalia.cloud.player.QvCloudPlayerView;

public final class ActivityPlaybackBinding implements ViewBinding {
  /**
   * Private and reached through getRoot; bind stores here the view it was given, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Public final fields, one per required view id, named after the id in camel case (ch_record
   * becomes chRecord). None can be null once a binding exists, since bind checks each one before
   * building.
   */
  @NonNull
  public final Chronometer chRecord;

  @NonNull
  public final ConstraintLayout clBackground;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clDate;

  @NonNull
  public final ConstraintLayout clNoRecord;

  /**
   * Typed as the playback module's TouchConstraintLayout, as llControl is typed TouchLinearLayout;
   * the cast in bind fails if the layout holds another class under that id.
   */
  @NonNull
  public final TouchConstraintLayout clRecordList;

  @NonNull
  public final ConstraintLayout clTime;

  /**
   * QvCloudPlayerView here and the MyGLSurfaceView svWindow further down are the two player view
   * types that PlaybackContract's setDevice methods take.
   */
  @NonNull
  public final QvCloudPlayerView cpvWindow;

  /**
   * FishEyeController from the shared widget package; like every field here it is a required view,
   * so a layout without fec_main cannot be bound.
   */
  @NonNull
  public final FishEyeController fecMain;

  @NonNull
  public final FrameLayout flWindow;

  @NonNull
  public final ImageView ivAll;

  @NonNull
  public final ImageView ivBatter;

  @NonNull
  public final ImageView ivDateAbove;

  @NonNull
  public final ImageView ivDateNext;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivFullscreen;

  @NonNull
  public final ImageView ivFullscreenShowRecordList;

  @NonNull
  public final ImageView ivHBack;

  @NonNull
  public final ImageView ivItemPlay;

  @NonNull
  public final ImageView ivNextRecord;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivPreviousRecord;

  @NonNull
  public final ImageView ivRecord;

  @NonNull
  public final ImageView ivSearchRecordPicture;

  @NonNull
  public final ImageView ivSearchRecordVideo;

  @NonNull
  public final ImageView ivShowRecordSearch;

  @NonNull
  public final ImageView ivSnapshot;

  @NonNull
  public final ImageView ivSourceMode;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final ImageView ivWindow;

  @NonNull
  public final ImageView ivWindowType;

  @NonNull
  public final TouchLinearLayout llControl;

  @NonNull
  public final LinearLayout llRecordingTime;

  @NonNull
  public final ProgressBar pbLoad;

  /**
   * Holds the included title layout's own binding rather than a View; bind wraps the found view
   * with PublicoIncludeTitleBinding.bind.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  /**
   * Typed MyPlaybackRecyclerView, so the view under rv_record must be that class or a subclass of
   * it.
   */
  @NonNull
  public final MyPlaybackRecyclerView rvRecord;

  @NonNull
  public final SeekBar sbTime;

  @NonNull
  public final MyGLSurfaceView svWindow;

  @NonNull
  public final TimerShaftBar timerShaft;

  @NonNull
  public final TextView tvBindNow;

  /**
   * tvChannel and tvTime are MyStrokeTextView, and the other text fields are plain TextView; each
   * cast in bind matches the declared field type.
   */
  @NonNull
  public final MyStrokeTextView tvChannel;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvNoRecord;

  @NonNull
  public final TextView tvRefresh;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final MyStrokeTextView tvTime;

  @NonNull
  public final TextView tvTimeEnd;

  @NonNull
  public final TextView tvTimeStart;

  /**
   * Declared as a plain View, so any widget under that id is accepted.
   */
  @NonNull
  public final View vLineLlControl;

  /**
   * Binding of the included bottom layout, made the same way as publicoTitlebar.
   */
  @NonNull
  public final PlaybackBottomViewBinding viewBottom;

  /**
   * Private, so instances come only from bind, which has checked every argument before calling;
   * the arguments follow the field order exactly.
   */
  private ActivityPlaybackBinding(@NonNull LinearLayout rootView, @NonNull Chronometer chRecord, @NonNull ConstraintLayout clBackground, @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clDate, @NonNull ConstraintLayout clNoRecord, @NonNull TouchConstraintLayout clRecordList, @NonNull ConstraintLayout clTime, @NonNull QvCloudPlayerView cpvWindow, @NonNull FishEyeController fecMain, @NonNull FrameLayout flWindow, @NonNull ImageView ivAll, @NonNull ImageView ivBatter, @NonNull ImageView ivDateAbove, @NonNull ImageView ivDateNext, @NonNull ImageView ivDelete, @NonNull ImageView ivDownload, @NonNull ImageView ivEdit, @NonNull ImageView ivFullscreen, @NonNull ImageView ivFullscreenShowRecordList, @NonNull ImageView ivHBack, @NonNull ImageView ivItemPlay, @NonNull ImageView ivNextRecord, @NonNull ImageView ivPlay, @NonNull ImageView ivPreviousRecord, @NonNull ImageView ivRecord, @NonNull ImageView ivSearchRecordPicture, @NonNull ImageView ivSearchRecordVideo, @NonNull ImageView ivShowRecordSearch, @NonNull ImageView ivSnapshot, @NonNull ImageView ivSourceMode, @NonNull ImageView ivVoice, @NonNull ImageView ivWindow, @NonNull ImageView ivWindowType, @NonNull TouchLinearLayout llControl, @NonNull LinearLayout llRecordingTime, @NonNull ProgressBar pbLoad, @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull MyPlaybackRecyclerView rvRecord, @NonNull SeekBar sbTime, @NonNull MyGLSurfaceView svWindow, @NonNull TimerShaftBar timerShaft, @NonNull TextView tvBindNow, @NonNull MyStrokeTextView tvChannel, @NonNull TextView tvDate, @NonNull TextView tvNoRecord, @NonNull TextView tvRefresh, @NonNull TextView tvStatus, @NonNull MyStrokeTextView tvTime, @NonNull TextView tvTimeEnd, @NonNull TextView tvTimeStart, @NonNull View vLineLlControl, @NonNull PlaybackBottomViewBinding viewBottom) {
    // Assignments follow declaration order, and each final field is set exactly once here.
    this.rootView = rootView;
    this.chRecord = chRecord;
    this.clBackground = clBackground;
    this.clBottom = clBottom;
    this.clDate = clDate;
    this.clNoRecord = clNoRecord;
    this.clRecordList = clRecordList;
    this.clTime = clTime;
    this.cpvWindow = cpvWindow;
    this.fecMain = fecMain;
    this.flWindow = flWindow;
    this.ivAll = ivAll;
    this.ivBatter = ivBatter;
    this.ivDateAbove = ivDateAbove;
    this.ivDateNext = ivDateNext;
    this.ivDelete = ivDelete;
    this.ivDownload = ivDownload;
    this.ivEdit = ivEdit;
    this.ivFullscreen = ivFullscreen;
    this.ivFullscreenShowRecordList = ivFullscreenShowRecordList;
    this.ivHBack = ivHBack;
    this.ivItemPlay = ivItemPlay;
    this.ivNextRecord = ivNextRecord;
    this.ivPlay = ivPlay;
    this.ivPreviousRecord = ivPreviousRecord;
    this.ivRecord = ivRecord;
    this.ivSearchRecordPicture = ivSearchRecordPicture;
    this.ivSearchRecordVideo = ivSearchRecordVideo;
    this.ivShowRecordSearch = ivShowRecordSearch;
    this.ivSnapshot = ivSnapshot;
    this.ivSourceMode = ivSourceMode;
    this.ivVoice = ivVoice;
    this.ivWindow = ivWindow;
    this.ivWindowType = ivWindowType;
    this.llControl = llControl;
    this.llRecordingTime = llRecordingTime;
    this.pbLoad = pbLoad;
    this.publicoTitlebar = publicoTitlebar;
    this.rvRecord = rvRecord;
    this.sbTime = sbTime;
    this.svWindow = svWindow;
    this.timerShaft = timerShaft;
    this.tvBindNow = tvBindNow;
    this.tvChannel = tvChannel;
    this.tvDate = tvDate;
    this.tvNoRecord = tvNoRecord;
    this.tvRefresh = tvRefresh;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvTimeEnd = tvTimeEnd;
    this.tvTimeStart = tvTimeStart;
    this.vLineLlControl = vLineLlControl;
    this.viewBottom = viewBottom;
  }

  /**
   * Returns the LinearLayout root, a narrower type than the View that ViewBinding declares.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout parameters are not
   * resolved against any parent.
   */
  @NonNull
  public static ActivityPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching and adds the root afterwards, because inflating with
    // attachToRoot true would return the parent instead of the layout's root, and bind needs the
    // root.
    View root = inflater.inflate(R.layout.activity_playback, parent, false);
    // parent must be non-null when attachToParent is true, or addView fails with
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end in bind, so an inflated layout goes through the same required-view
    // checks.
    return bind(root);
  }

  /**
   * rootView has to be the root of activity_playback, a LinearLayout; a root of another class
   * fails the cast in the final return with ClassCastException.
   */
  @NonNull
  public static ActivityPlaybackBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was missing.
    int id;
    // Labeled block: every failed lookup breaks out to the error code below it, and the block
    // itself ends only by returning the finished binding.
    missingId: {
      id = R.id.ch_record;
      // A null result means the root has no descendant with this id; binding another layout that
      // lacks ch_record stops here with id still R.id.ch_record.
      Chronometer chRecord = ViewBindings.findChildViewById(rootView, id);
      if (chRecord == null) {
        break missingId;
      }

      // Lookups run in field order and stop at the first failure, so when several ids are missing
      // only the earliest is reported, for example cl_background before cl_bottom.
      id = R.id.cl_background;
      ConstraintLayout clBackground = ViewBindings.findChildViewById(rootView, id);
      if (clBackground == null) {
        break missingId;
      }

      id = R.id.cl_bottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.cl_date;
      ConstraintLayout clDate = ViewBindings.findChildViewById(rootView, id);
      if (clDate == null) {
        break missingId;
      }

      id = R.id.cl_no_record;
      ConstraintLayout clNoRecord = ViewBindings.findChildViewById(rootView, id);
      if (clNoRecord == null) {
        break missingId;
      }

      id = R.id.cl_record_list;
      // The variable's type adds a cast: a view of another class under cl_record_list throws
      // ClassCastException here instead of reaching the missing-id error.
      TouchConstraintLayout clRecordList = ViewBindings.findChildViewById(rootView, id);
      if (clRecordList == null) {
        break missingId;
      }

      id = R.id.cl_time;
      ConstraintLayout clTime = ViewBindings.findChildViewById(rootView, id);
      if (clTime == null) {
        break missingId;
      }

      id = R.id.cpv_window;
      QvCloudPlayerView cpvWindow = ViewBindings.findChildViewById(rootView, id);
      if (cpvWindow == null) {
        break missingId;
      }

      id = R.id.fec_main;
      FishEyeController fecMain = ViewBindings.findChildViewById(rootView, id);
      if (fecMain == null) {
        break missingId;
      }

      id = R.id.fl_window;
      FrameLayout flWindow = ViewBindings.findChildViewById(rootView, id);
      if (flWindow == null) {
        break missingId;
      }

      // The ImageView lookups follow; each accepts ImageView or any subclass of it.
      id = R.id.iv_all;
      ImageView ivAll = ViewBindings.findChildViewById(rootView, id);
      if (ivAll == null) {
        break missingId;
      }

      id = R.id.iv_batter;
      ImageView ivBatter = ViewBindings.findChildViewById(rootView, id);
      if (ivBatter == null) {
        break missingId;
      }

      id = R.id.iv_date_above;
      ImageView ivDateAbove = ViewBindings.findChildViewById(rootView, id);
      if (ivDateAbove == null) {
        break missingId;
      }

      id = R.id.iv_date_next;
      ImageView ivDateNext = ViewBindings.findChildViewById(rootView, id);
      if (ivDateNext == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_download;
      ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_fullscreen;
      ImageView ivFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (ivFullscreen == null) {
        break missingId;
      }

      id = R.id.iv_fullscreen_show_record_list;
      ImageView ivFullscreenShowRecordList = ViewBindings.findChildViewById(rootView, id);
      if (ivFullscreenShowRecordList == null) {
        break missingId;
      }

      id = R.id.iv_h_back;
      ImageView ivHBack = ViewBindings.findChildViewById(rootView, id);
      if (ivHBack == null) {
        break missingId;
      }

      id = R.id.iv_item_play;
      ImageView ivItemPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivItemPlay == null) {
        break missingId;
      }

      id = R.id.iv_next_record;
      ImageView ivNextRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivNextRecord == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_previous_record;
      ImageView ivPreviousRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivPreviousRecord == null) {
        break missingId;
      }

      id = R.id.iv_record;
      ImageView ivRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivRecord == null) {
        break missingId;
      }

      id = R.id.iv_search_record_picture;
      ImageView ivSearchRecordPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchRecordPicture == null) {
        break missingId;
      }

      id = R.id.iv_search_record_video;
      ImageView ivSearchRecordVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchRecordVideo == null) {
        break missingId;
      }

      id = R.id.iv_show_record_search;
      ImageView ivShowRecordSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivShowRecordSearch == null) {
        break missingId;
      }

      id = R.id.iv_snapshot;
      ImageView ivSnapshot = ViewBindings.findChildViewById(rootView, id);
      if (ivSnapshot == null) {
        break missingId;
      }

      id = R.id.iv_source_mode;
      ImageView ivSourceMode = ViewBindings.findChildViewById(rootView, id);
      if (ivSourceMode == null) {
        break missingId;
      }

      id = R.id.iv_voice;
      ImageView ivVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivVoice == null) {
        break missingId;
      }

      id = R.id.iv_window;
      ImageView ivWindow = ViewBindings.findChildViewById(rootView, id);
      if (ivWindow == null) {
        break missingId;
      }

      id = R.id.iv_window_type;
      ImageView ivWindowType = ViewBindings.findChildViewById(rootView, id);
      if (ivWindowType == null) {
        break missingId;
      }

      id = R.id.ll_control;
      TouchLinearLayout llControl = ViewBindings.findChildViewById(rootView, id);
      if (llControl == null) {
        break missingId;
      }

      id = R.id.ll_recording_time;
      LinearLayout llRecordingTime = ViewBindings.findChildViewById(rootView, id);
      if (llRecordingTime == null) {
        break missingId;
      }

      id = R.id.pb_load;
      // Like every lookup here, pb_load is required; no lookup in this binding tolerates null.
      ProgressBar pbLoad = ViewBindings.findChildViewById(rootView, id);
      if (pbLoad == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      // Included layouts are looked up as plain Views, since the field keeps their binding class,
      // not the view.
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // Wraps the found title view; the wrapper, not the view, goes to the constructor.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.rv_record;
      MyPlaybackRecyclerView rvRecord = ViewBindings.findChildViewById(rootView, id);
      if (rvRecord == null) {
        break missingId;
      }

      id = R.id.sb_time;
      SeekBar sbTime = ViewBindings.findChildViewById(rootView, id);
      if (sbTime == null) {
        break missingId;
      }

      id = R.id.sv_window;
      // The GL surface is the second player view; both it and cpv_window must exist in any layout
      // that bind receives.
      MyGLSurfaceView svWindow = ViewBindings.findChildViewById(rootView, id);
      if (svWindow == null) {
        break missingId;
      }

      id = R.id.timer_shaft;
      TimerShaftBar timerShaft = ViewBindings.findChildViewById(rootView, id);
      if (timerShaft == null) {
        break missingId;
      }

      id = R.id.tv_bind_now;
      TextView tvBindNow = ViewBindings.findChildViewById(rootView, id);
      if (tvBindNow == null) {
        break missingId;
      }

      id = R.id.tv_channel;
      MyStrokeTextView tvChannel = ViewBindings.findChildViewById(rootView, id);
      if (tvChannel == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_no_record;
      TextView tvNoRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvNoRecord == null) {
        break missingId;
      }

      id = R.id.tv_refresh;
      TextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_time;
      MyStrokeTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_time_end;
      TextView tvTimeEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeEnd == null) {
        break missingId;
      }

      id = R.id.tv_time_start;
      TextView tvTimeStart = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeStart == null) {
        break missingId;
      }

      id = R.id.v_line_ll_control;
      // Plain View type, so only this id's presence is checked, not its class.
      View vLineLlControl = ViewBindings.findChildViewById(rootView, id);
      if (vLineLlControl == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      // Second included layout, handled like publicoTitlebar: found as a View, then wrapped.
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }
      PlaybackBottomViewBinding binding_viewBottom = PlaybackBottomViewBinding.bind(viewBottom);

      // Reached only after every lookup succeeded; the two included layouts go in as their binding
      // objects, and rootView is cast to LinearLayout for the root field.
      return new ActivityPlaybackBinding((LinearLayout) rootView, chRecord, clBackground, clBottom, clDate, clNoRecord, clRecordList, clTime, cpvWindow, fecMain, flWindow, ivAll, ivBatter, ivDateAbove, ivDateNext, ivDelete, ivDownload, ivEdit, ivFullscreen, ivFullscreenShowRecordList, ivHBack, ivItemPlay, ivNextRecord, ivPlay, ivPreviousRecord, ivRecord, ivSearchRecordPicture, ivSearchRecordVideo, ivShowRecordSearch, ivSnapshot, ivSourceMode, ivVoice, ivWindow, ivWindowType, llControl, llRecordingTime, pbLoad, binding_publicoTitlebar, rvRecord, sbTime, svWindow, timerShaft, tvBindNow, tvChannel, tvDate, tvNoRecord, tvRefresh, tvStatus, tvTime, tvTimeEnd, tvTimeStart, vLineLlControl, binding_viewBottom);
    }
    // id still holds the failing lookup's id, and getResourceName turns it into the full resource
    // name, package and type included, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, at bind time, means a layout that lost a required view is reported at once
    // instead of leaving a null field for later code.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

