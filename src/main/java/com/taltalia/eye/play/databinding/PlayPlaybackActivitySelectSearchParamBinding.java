/*
 * Binds the playback search-parameter layout. bind finds each of 14 required children by resource
 * id in a fixed order. It builds the binding only when all are present, and otherwise throws with
 * the resource name of the first one missing. The inflate overloads inflate the layout and hand
 * the root to bind. The binding keeps only final references to these views.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;

/**
 * Owns no listeners or other state beyond the view references, so it adds nothing to the lifetime
 * of the views it holds.
 */
public final class PlayPlaybackActivitySelectSearchParamBinding implements ViewBinding {
  /**
   * Returned by getRoot. The root passed to bind must be a LinearLayout, or the cast in bind
   * throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout deviceRlEndTime;

  @NonNull
  public final RelativeLayout deviceRlSelectChannels;

  @NonNull
  public final RelativeLayout deviceRlStartTime;

  @NonNull
  public final TextView deviceTvEndTime;

  @NonNull
  public final TextView deviceTvSelectChannels;

  @NonNull
  public final TextView deviceTvStartTime;

  @NonNull
  public final LinearLayout playbackLlSelectSearchParam;

  @NonNull
  public final RelativeLayout playbackRlSearchDate;

  @NonNull
  public final RelativeLayout playbackRlStream;

  @NonNull
  public final TextView playbackTvSearchDate;

  @NonNull
  public final TextView playbackTvStream;

  @NonNull
  public final RelativeLayout rlChannelType;

  /**
   * Typed as plain View, so a widget of any class with this id satisfies bind, and callers get
   * only View methods on it.
   */
  @NonNull
  public final View toPlayback;

  @NonNull
  public final TextView tvTypeName;

  /**
   * Private, so a binding can only come from bind after each argument has been found non-null.
   */
  private PlayPlaybackActivitySelectSearchParamBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout deviceRlEndTime, @NonNull RelativeLayout deviceRlSelectChannels, @NonNull RelativeLayout deviceRlStartTime, @NonNull TextView deviceTvEndTime, @NonNull TextView deviceTvSelectChannels, @NonNull TextView deviceTvStartTime, @NonNull LinearLayout playbackLlSelectSearchParam, @NonNull RelativeLayout playbackRlSearchDate, @NonNull RelativeLayout playbackRlStream, @NonNull TextView playbackTvSearchDate, @NonNull TextView playbackTvStream, @NonNull RelativeLayout rlChannelType, @NonNull View toPlayback, @NonNull TextView tvTypeName) {
    this.rootView = rootView;
    this.deviceRlEndTime = deviceRlEndTime;
    this.deviceRlSelectChannels = deviceRlSelectChannels;
    this.deviceRlStartTime = deviceRlStartTime;
    this.deviceTvEndTime = deviceTvEndTime;
    this.deviceTvSelectChannels = deviceTvSelectChannels;
    this.deviceTvStartTime = deviceTvStartTime;
    this.playbackLlSelectSearchParam = playbackLlSelectSearchParam;
    this.playbackRlSearchDate = playbackRlSearchDate;
    this.playbackRlStream = playbackRlStream;
    this.playbackTvSearchDate = playbackTvSearchDate;
    this.playbackTvStream = playbackTvStream;
    this.rlChannelType = rlChannelType;
    this.toPlayback = toPlayback;
    this.tvTypeName = tvTypeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayPlaybackActivitySelectSearchParamBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes are dropped and the result is attached to
    // nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayPlaybackActivitySelectSearchParamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed at false; parent only lends layout params, and the explicit addView below
    // attaches the view.
    View root = inflater.inflate(R.layout.play_playback_activity_select_search_param, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must not be null, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayPlaybackActivitySelectSearchParamBinding bind(@NonNull View rootView) {
    // After a break, id holds the id of the lookup that failed, and the error message names that
    // view.
    int id;
    // Each miss breaks to the shared error path below the block. Only the return at the block's
    // end leaves it normally.
    missingId: {
      id = R.id.device_rl_end_time;
      // The lookup's generic result is cast at this assignment, so a view with this id but of
      // another class fails with ClassCastException.
      RelativeLayout deviceRlEndTime = ViewBindings.findChildViewById(rootView, id);
      if (deviceRlEndTime == null) {
        break missingId;
      }

      id = R.id.device_rl_select_channels;
      RelativeLayout deviceRlSelectChannels = ViewBindings.findChildViewById(rootView, id);
      if (deviceRlSelectChannels == null) {
        break missingId;
      }

      id = R.id.device_rl_start_time;
      RelativeLayout deviceRlStartTime = ViewBindings.findChildViewById(rootView, id);
      if (deviceRlStartTime == null) {
        break missingId;
      }

      id = R.id.device_tv_end_time;
      TextView deviceTvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (deviceTvEndTime == null) {
        break missingId;
      }

      id = R.id.device_tv_select_channels;
      TextView deviceTvSelectChannels = ViewBindings.findChildViewById(rootView, id);
      if (deviceTvSelectChannels == null) {
        break missingId;
      }

      id = R.id.device_tv_start_time;
      TextView deviceTvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (deviceTvStartTime == null) {
        break missingId;
      }

      id = R.id.playback_ll_select_search_param;
      LinearLayout playbackLlSelectSearchParam = ViewBindings.findChildViewById(rootView, id);
      if (playbackLlSelectSearchParam == null) {
        break missingId;
      }

      id = R.id.playback_rl_search_date;
      RelativeLayout playbackRlSearchDate = ViewBindings.findChildViewById(rootView, id);
      if (playbackRlSearchDate == null) {
        break missingId;
      }

      id = R.id.playback_rl_stream;
      RelativeLayout playbackRlStream = ViewBindings.findChildViewById(rootView, id);
      if (playbackRlStream == null) {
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

      id = R.id.rl_channel_type;
      RelativeLayout rlChannelType = ViewBindings.findChildViewById(rootView, id);
      if (rlChannelType == null) {
        break missingId;
      }

      id = R.id.to_playback;
      // Any view class is accepted here, since the field is declared as View.
      View toPlayback = ViewBindings.findChildViewById(rootView, id);
      if (toPlayback == null) {
        break missingId;
      }

      id = R.id.tv_type_name;
      TextView tvTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeName == null) {
        break missingId;
      }

      // Reached only when all 14 lookups have succeeded.
      return new PlayPlaybackActivitySelectSearchParamBinding((LinearLayout) rootView, deviceRlEndTime, deviceRlSelectChannels, deviceRlStartTime, deviceTvEndTime, deviceTvSelectChannels, deviceTvStartTime, playbackLlSelectSearchParam, playbackRlSearchDate, playbackRlStream, playbackTvSearchDate, playbackTvStream, rlChannelType, toPlayback, tvTypeName);
    }
    // Converts the numeric id of the first missing view into its resource name; an id unknown to
    // these resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as an unchecked exception, so bind never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

