/*
 * Holds typed references to the views of the alarm_item_info_event_layout resource: a LinearLayout
 * root carrying nine ImageViews, two nested LinearLayouts and five TextViews. inflate builds the
 * view tree from that layout and passes it to bind, and callers that already own a tree can call
 * bind directly. bind checks sixteen ids in a fixed sequence and throws on the first one not
 * found. Because of that, a binding exists only when every field can be filled. Fields are final
 * and assigned once, so a binding always refers to the one tree it was created from.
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

public final class AlarmItemInfoEventLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same view object bind received, narrowed to LinearLayout.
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

  private AlarmItemInfoEventLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivArrow,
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
  public static AlarmItemInfoEventLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent container and no attaching, so the root carries no layout parameters
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmItemInfoEventLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent is used only to create layout parameters
    // and attaching is left to the addView call. If attachToParent is true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.alarm_item_info_event_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmItemInfoEventLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by resource name.
    int id;
    // The labelled block is the single failure exit: any break skips the constructor call and
    // leaves id naming the view that was not found.
    missingId: {
      id = R.id.iv_arrow;
      // Order decides which id is reported: when several views are missing, the earliest one in
      // this sequence is named, so iv_arrow would be reported before iv_big_pic.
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

      // Reached only after all sixteen lookups succeed. The cast requires the root passed to bind
      // to be a LinearLayout, otherwise ClassCastException is thrown at this point.
      return new AlarmItemInfoEventLayoutBinding((LinearLayout) rootView, ivArrow, ivBigPic,
          ivCheck, ivDownload, ivIcon, ivPic, ivPlayback, ivPreview, ivReadState, llControlLayout,
          llInfoLayout, tvAlarmName, tvAlarmTime, tvAlarmTimeAll, tvAlarmType, tvTime);
    }
    // For example, if the first eight lookups succeed and iv_read_state is absent, id holds
    // R.id.iv_read_state. Its resource name, in package:type/entry form, is appended to the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
