/*
 * Inflates or binds the play cell layout and holds typed references to its views, so callers fetch
 * each one once instead of searching by id. Both inflate overloads end in bind, which finds every
 * required child below the root, wraps the timer subview in its own binding, and throws naming the
 * first id it cannot find. The root is exposed both through getRoot and through the ll field, and
 * both refer to the same PlayCellLayout.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;
import com.taltalia.eye.play.publico.widget.playwindow.PlayCellLayout;

public final class PlayItemPlayBinding implements ViewBinding {
  /**
   * Same object as ll, and bind casts to it, so a root that is not a PlayCellLayout fails there
   * with a ClassCastException.
   */
  @NonNull
  private final PlayCellLayout rootView;

  /**
   * A nested binding built from the cl_talk_timer view, so callers reach the timer's own children
   * through it rather than through a plain View.
   */
  @NonNull
  public final PlayChronometerViewBinding clTalkTimer;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final TextView deviceTime;

  @NonNull
  public final TextView deviceTvChannelName;

  @NonNull
  public final PlayCellLayout ll;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final RelativeLayout rlStateBar;

  private PlayItemPlayBinding(@NonNull PlayCellLayout rootView,
      @NonNull PlayChronometerViewBinding clTalkTimer, @NonNull TextView deviceName,
      @NonNull TextView deviceTime, @NonNull TextView deviceTvChannelName,
      @NonNull PlayCellLayout ll, @NonNull RelativeLayout rl, @NonNull RelativeLayout rlStateBar) {
    this.rootView = rootView;
    this.clTalkTimer = clTalkTimer;
    this.deviceName = deviceName;
    this.deviceTime = deviceTime;
    this.deviceTvChannelName = deviceTvChannelName;
    this.ll = ll;
    this.rl = rl;
    this.rlStateBar = rlStateBar;
  }

  @Override
  @NonNull
  public PlayCellLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayItemPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayItemPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params apply to the root, and attaching happens
    // separately below, so attachToParent set to true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.play_item_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayItemPlayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cl_talk_timer;
      View clTalkTimer = ViewBindings.findChildViewById(rootView, id);
      if (clTalkTimer == null) {
        break missingId;
      }
      // The nested bind checks the timer's own children, so a view missing inside it throws from
      // that bind with its id rather than with one from this list.
      PlayChronometerViewBinding binding_clTalkTimer = PlayChronometerViewBinding.bind(clTalkTimer);

      id = R.id.device_name;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.device_time;
      TextView deviceTime = ViewBindings.findChildViewById(rootView, id);
      if (deviceTime == null) {
        break missingId;
      }

      id = R.id.device_tv_channel_name;
      TextView deviceTvChannelName = ViewBindings.findChildViewById(rootView, id);
      if (deviceTvChannelName == null) {
        break missingId;
      }

      // Taken by cast rather than looked up, because findChildViewById searches only below the
      // view it is given and never returns the root itself.
      PlayCellLayout ll = (PlayCellLayout) rootView;

      id = R.id.rl;
      RelativeLayout rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.rl_state_bar;
      RelativeLayout rlStateBar = ViewBindings.findChildViewById(rootView, id);
      if (rlStateBar == null) {
        break missingId;
      }

      return new PlayItemPlayBinding((PlayCellLayout) rootView, binding_clTalkTimer, deviceName,
          deviceTime, deviceTvChannelName, ll, rl, rlStateBar);
    }
    // For example, if device_name and device_time both exist but device_tv_channel_name does not,
    // id still holds R.id.device_tv_channel_name, and the message ends with a name such as
    // pkg:id/device_tv_channel_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
