/*
 * Binds the views of the play_activity_select_device_channel layout, whose root is a
 * ConstraintLayout, to typed, final fields. The two inflate overloads inflate the layout and pass
 * its root to bind, and bind can also be called on a root that was inflated elsewhere. bind finds
 * each of the eighteen children by ID in a fixed order, throws naming the first missing ID, and
 * otherwise builds the binding through the private constructor. Unlike the root of the other
 * binding, this root is not exposed as a named field and is reached only through getRoot().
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
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public final class PlayActivitySelectDeviceChannelBinding implements ViewBinding {
  /**
   * Root of the bound layout, returned by getRoot; it is held only here, with no named public
   * field for it.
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
  public final CommonTitleBar publicoTitlebar;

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
   * Private, so instances come only from bind after every child has been found.
   */
  private PlayActivitySelectDeviceChannelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSelectStream, @NonNull ConstraintLayout clSelectTime,
      @NonNull ConstraintLayout clSelectType, @NonNull ImageView ivRightArrow,
      @NonNull ImageView ivStreamRightArrow, @NonNull ImageView ivTypeRightArrow,
      @NonNull TextView playbackTvSearchDate, @NonNull TextView playbackTvStream,
      @NonNull CommonTitleBar publicoTitlebar, @NonNull RelativeLayout rlBottom,
      @NonNull RecyclerView rvView, @NonNull TextView tvClear, @NonNull TextView tvDeviceName,
      @NonNull TextView tvSelectStream, @NonNull TextView tvSelectTime,
      @NonNull TextView tvSelectType, @NonNull TextView tvSure, @NonNull TextView tvTypeName) {
    this.rootView = rootView;
    this.clSelectStream = clSelectStream;
    this.clSelectTime = clSelectTime;
    this.clSelectType = clSelectType;
    this.ivRightArrow = ivRightArrow;
    this.ivStreamRightArrow = ivStreamRightArrow;
    this.ivTypeRightArrow = ivTypeRightArrow;
    this.playbackTvSearchDate = playbackTvSearchDate;
    this.playbackTvStream = playbackTvStream;
    this.publicoTitlebar = publicoTitlebar;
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
   * Returns the root as a ConstraintLayout, narrowing the View type declared by ViewBinding.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayActivitySelectDeviceChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root carries no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayActivitySelectDeviceChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater; the parent, when given, only supplies layout
    // params for the root.
    View root = inflater.inflate(R.layout.play_activity_select_device_channel, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayActivitySelectDeviceChannelBinding bind(@NonNull View rootView) {
    // Keeps the ID of the lookup in progress, so the error path can report which view was missing.
    int id;
    // Each break leaves this labeled block early, skipping the constructor call and reaching the
    // throw.
    missingId: {
      // Order matters only for reporting: with cl_select_stream and tv_sure both absent, the
      // exception names cl_select_stream, because the lookups stop at the first null.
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

      id = R.id.publico_titlebar;
      CommonTitleBar publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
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

      // Reached only when all eighteen lookups succeeded; the root is cast here, after the
      // lookups, so a root that is not a ConstraintLayout throws ClassCastException at this point.
      return new PlayActivitySelectDeviceChannelBinding((ConstraintLayout) rootView, clSelectStream,
          clSelectTime, clSelectType, ivRightArrow, ivStreamRightArrow, ivTypeRightArrow,
          playbackTvSearchDate, playbackTvStream, publicoTitlebar, rlBottom, rvView, tvClear,
          tvDeviceName, tvSelectStream, tvSelectTime, tvSelectType, tvSure, tvTypeName);
    }
    // Converts the failing numeric ID into its package:type/entry resource name for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the first required view ID missing from the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
