/*
 * Wraps the landscape device-channel selection layout, giving typed references to its root
 * ConstraintLayout and the sixteen child views inside it. Callers get an instance either from
 * inflate, which builds the layout from XML and hands its root to bind, or from bind directly on a
 * view tree that already exists. bind looks up each child by resource ID and stops at the first
 * one it cannot find.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;

/**
 * Holds the view references for one inflated layout; all fields are final and set once, so a new
 * binding is needed if the views are inflated again.
 */
public final class PlayActivitySelectDeviceChannelLandscapeBinding implements ViewBinding {
  /**
   * The same view that bind received, narrowed to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSelectStream;

  @NonNull
  public final ConstraintLayout clSelectTime;

  @NonNull
  public final ConstraintLayout clSelectType;

  @NonNull
  public final ImageView ivRightArrow;

  @NonNull
  public final ImageView ivStreamRightArrow;

  @NonNull
  public final ImageView ivTypeRightArrow;

  @NonNull
  public final TextView playbackTvSearchDate;

  @NonNull
  public final TextView playbackTvStream;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RecyclerView rvView;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvSelectStream;

  @NonNull
  public final TextView tvSelectTime;

  @NonNull
  public final TextView tvSelectType;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTypeName;

  /**
   * Private so that instances come only from bind, which has already checked that each argument
   * was found.
   */
  private PlayActivitySelectDeviceChannelLandscapeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSelectStream, @NonNull ConstraintLayout clSelectTime,
      @NonNull ConstraintLayout clSelectType, @NonNull ImageView ivRightArrow,
      @NonNull ImageView ivStreamRightArrow, @NonNull ImageView ivTypeRightArrow,
      @NonNull TextView playbackTvSearchDate, @NonNull TextView playbackTvStream,
      @NonNull RelativeLayout rlBottom, @NonNull RecyclerView rvView, @NonNull TextView tvClear,
      @NonNull TextView tvDeviceName, @NonNull TextView tvSelectStream,
      @NonNull TextView tvSelectTime, @NonNull TextView tvSelectType, @NonNull TextView tvSure,
      @NonNull TextView tvTypeName) {
    this.rootView = rootView;
    this.clSelectStream = clSelectStream;
    this.clSelectTime = clSelectTime;
    this.clSelectType = clSelectType;
    this.ivRightArrow = ivRightArrow;
    this.ivStreamRightArrow = ivStreamRightArrow;
    this.ivTypeRightArrow = ivTypeRightArrow;
    this.playbackTvSearchDate = playbackTvSearchDate;
    this.playbackTvStream = playbackTvStream;
    this.rlBottom = rlBottom;
    this.rvView = rvView;
    this.tvClear = tvClear;
    this.tvDeviceName = tvDeviceName;
    this.tvSelectStream = tvSelectStream;
    this.tvSelectTime = tvSelectTime;
    this.tvSelectType = tvSelectType;
    this.tvSure = tvSure;
    this.tvTypeName = tvTypeName;
  }

  /**
   * Returns the view to pass to setContentView or add to a container; it is the top of the tree
   * that the child fields belong to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a container;
   * the caller must add it to one.
   */
  @NonNull
  public static PlayActivitySelectDeviceChannelLandscapeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because parent is dereferenced only
   * inside that branch.
   */
  @NonNull
  public static PlayActivitySelectDeviceChannelLandscapeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than parent, which is
    // what bind expects; passing parent still lets the inflater build layout params for the root
    // from it.
    View root = inflater.inflate(R.layout.play_activity_select_device_channel_landscape, parent, false);
    if (attachToParent) {
      // Attaching here, after inflation, gives the same result as attaching during inflate while
      // keeping the returned root the inflated view.
      parent.addView(root);
    }
    // Any lookup failure in bind surfaces here as an exception, so a layout missing one of the IDs
    // fails at inflation time rather than later.
    return bind(root);
  }

  /**
   * Each child lookup must succeed before the binding is built; otherwise a NullPointerException
   * naming the first missing ID is thrown, and no partial binding is returned.
   */
  @NonNull
  public static PlayActivitySelectDeviceChannelLandscapeBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so when the block is left early it still holds the ID that was
    // not found.
    int id;
    // A break from this labeled block skips the constructor call and falls through to the error
    // path below; a successful pass leaves only through the return.
    missingId: {
      // Lookups run in this fixed order, so if several IDs are absent, the first one in this order
      // is the one reported.
      id = R.id.cl_select_stream;
      ConstraintLayout clSelectStream = ViewBindings.findChildViewById(rootView, id);
      if (clSelectStream == null) {
        break missingId;
      }

      id = R.id.cl_select_time;
      ConstraintLayout clSelectTime = ViewBindings.findChildViewById(rootView, id);
      if (clSelectTime == null) {
        break missingId;
      }

      id = R.id.cl_select_type;
      ConstraintLayout clSelectType = ViewBindings.findChildViewById(rootView, id);
      if (clSelectType == null) {
        break missingId;
      }

      id = R.id.iv_right_arrow;
      ImageView ivRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = R.id.iv_stream_right_arrow;
      ImageView ivStreamRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivStreamRightArrow == null) {
        break missingId;
      }

      id = R.id.iv_type_right_arrow;
      ImageView ivTypeRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivTypeRightArrow == null) {
        break missingId;
      }

      id = R.id.playback_tv_search_date;
      TextView playbackTvSearchDate = ViewBindings.findChildViewById(rootView, id);
      if (playbackTvSearchDate == null) {
        break missingId;
      }

      id = R.id.playback_tv_stream;
      TextView playbackTvStream = ViewBindings.findChildViewById(rootView, id);
      if (playbackTvStream == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rv_view;
      RecyclerView rvView = ViewBindings.findChildViewById(rootView, id);
      if (rvView == null) {
        break missingId;
      }

      id = R.id.tv_clear;
      TextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_select_stream;
      TextView tvSelectStream = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectStream == null) {
        break missingId;
      }

      id = R.id.tv_select_time;
      TextView tvSelectTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectTime == null) {
        break missingId;
      }

      id = R.id.tv_select_type;
      TextView tvSelectType = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectType == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_type_name;
      TextView tvTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeName == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; a different root type
      // would throw ClassCastException here.
      return new PlayActivitySelectDeviceChannelLandscapeBinding((ConstraintLayout) rootView,
          clSelectStream, clSelectTime, clSelectType, ivRightArrow, ivStreamRightArrow,
          ivTypeRightArrow, playbackTvSearchDate, playbackTvStream, rlBottom, rvView, tvClear,
          tvDeviceName, tvSelectStream, tvSelectTime, tvSelectType, tvSure, tvTypeName);
    }
    // Turns the numeric ID into its resource name for the message, e.g. an ID whose name ends in
    // tv_sure when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
