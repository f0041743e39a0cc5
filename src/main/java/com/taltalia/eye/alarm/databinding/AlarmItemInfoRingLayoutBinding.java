/*
 * Holds typed references to the views of the alarm_item_info_ring_layout resource: a LinearLayout
 * root with nine ImageViews, two nested LinearLayouts and five TextViews, the same set of fields
 * as the event binding but read from a different layout. inflate creates the view tree and
 * forwards it to bind, and bind can also be called on an existing tree. bind resolves sixteen ids
 * in order and throws as soon as one is missing, so any constructed binding has all fields filled.
 * The fields are final and assigned once, which pins a binding to a single tree.
 */
package com.taltalia.eye.alarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.alarm.R;

public final class AlarmItemInfoRingLayoutBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to LinearLayout and exposed through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivBigPic;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final ImageView ivPlayback;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final ImageView ivReadState;

  @NonNull
  public final LinearLayout llControlLayout;

  @NonNull
  public final LinearLayout llInfoLayout;

  @NonNull
  public final TextView tvAlarmName;

  @NonNull
  public final TextView tvAlarmTime;

  @NonNull
  public final TextView tvAlarmTimeAll;

  @NonNull
  public final TextView tvAlarmType;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so the only way to get an instance is through bind, which passes a non-null view for
   * every parameter.
   */
  private AlarmItemInfoRingLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivArrow,
      @NonNull ImageView ivBigPic, @NonNull ImageView ivCheck, @NonNull ImageView ivDownload,
      @NonNull ImageView ivIcon, @NonNull ImageView ivPic, @NonNull ImageView ivPlayback,
      @NonNull ImageView ivPreview, @NonNull ImageView ivReadState,
      @NonNull LinearLayout llControlLayout, @NonNull LinearLayout llInfoLayout,
      @NonNull TextView tvAlarmName, @NonNull TextView tvAlarmTime,
      @NonNull TextView tvAlarmTimeAll, @NonNull TextView tvAlarmType, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivBigPic = ivBigPic;
    this.ivCheck = ivCheck;
    this.ivDownload = ivDownload;
    this.ivIcon = ivIcon;
    this.ivPic = ivPic;
    this.ivPlayback = ivPlayback;
    this.ivPreview = ivPreview;
    this.ivReadState = ivReadState;
    this.llControlLayout = llControlLayout;
    this.llInfoLayout = llInfoLayout;
    this.tvAlarmName = tvAlarmName;
    this.tvAlarmTime = tvAlarmTime;
    this.tvAlarmTimeAll = tvAlarmTimeAll;
    this.tvAlarmType = tvAlarmType;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmItemInfoRingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root is left without container layout parameters and
    // outside any hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmItemInfoRingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, because attachToRoot is false. The parent only supplies layout
    // parameters, and attaching happens in the next step. If attachToParent is true while parent
    // is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.alarm_item_info_ring_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmItemInfoRingLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by resource name.
    int id;
    // Leaving this block through any break skips the constructor. id then still names the lookup
    // that returned null, which the code after the block reports.
    missingId: {
      id = R.id.iv_arrow;
      // Lookups run in this fixed order, and the first failure ends the sequence. Views after it
      // are never searched, so only one missing id is reported per call.
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_big_pic;
      ImageView ivBigPic = ViewBindings.findChildViewById(rootView, id);
      if (ivBigPic == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.iv_download;
      ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.iv_playback;
      ImageView ivPlayback = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayback == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.iv_read_state;
      ImageView ivReadState = ViewBindings.findChildViewById(rootView, id);
      if (ivReadState == null) {
        break missingId;
      }

      id = R.id.ll_control_layout;
      LinearLayout llControlLayout = ViewBindings.findChildViewById(rootView, id);
      if (llControlLayout == null) {
        break missingId;
      }

      id = R.id.ll_info_layout;
      LinearLayout llInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (llInfoLayout == null) {
        break missingId;
      }

      id = R.id.tv_alarm_name;
      TextView tvAlarmName = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmName == null) {
        break missingId;
      }

      id = R.id.tv_alarm_time;
      TextView tvAlarmTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmTime == null) {
        break missingId;
      }

      id = R.id.tv_alarm_time_all;
      TextView tvAlarmTimeAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmTimeAll == null) {
        break missingId;
      }

      id = R.id.tv_alarm_type;
      TextView tvAlarmType = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmType == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Runs only when all sixteen views were found. The root must be a LinearLayout, or this cast
      // throws ClassCastException.
      return new AlarmItemInfoRingLayoutBinding((LinearLayout) rootView, ivArrow, ivBigPic, ivCheck,
          ivDownload, ivIcon, ivPic, ivPlayback, ivPreview, ivReadState, llControlLayout,
          llInfoLayout, tvAlarmName, tvAlarmTime, tvAlarmTimeAll, tvAlarmType, tvTime);
    }
    // For example, if every lookup through tv_alarm_time succeeds but tv_alarm_time_all is absent,
    // id holds R.id.tv_alarm_time_all. Its package:type/entry name completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
