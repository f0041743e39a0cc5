/*
 * Holds typed references to the views of the local video playback layout, including a nested
 * binding for the title bar. The inflate overloads inflate the layout resource and hand the root
 * to bind, which finds each required child by id in a fixed order and throws a
 * NullPointerException naming the first one absent. The title bar is located as a plain View and
 * wrapped by PublicoIncludeTitleBinding.bind before the constructor runs. The root must be a
 * RelativeLayout, and it is cast only after every lookup has succeeded. Fields are final and set
 * once by the private constructor, which only bind calls.
 */
package com.taltalia.eye.file.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.file.R;
import com.taltalia.qvplayer.view.MyGLSurfaceView;

public final class FileActivityPlayLocalVideoBinding implements ViewBinding {
  /**
   * Returned as-is by getRoot; holds the same view that was passed into bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivFilePlayVideoBackOff;

  @NonNull
  public final ImageView ivFilePlayVideoCapture;

  @NonNull
  public final ImageView ivFilePlayVideoGoForward;

  @NonNull
  public final ImageView ivFilePlayVideoPause;

  @NonNull
  public final ImageView ivFilePlayVideoSound;

  @NonNull
  public final ImageView ivFilePlayVideoVideoSign;

  @NonNull
  public final ImageView ivFilePlayVideoWindow;

  @NonNull
  public final LinearLayout llFilePlayVideoBottomMenu;

  @NonNull
  public final LinearLayout llFilePlayVideoSeekbar;

  /**
   * A binding object rather than a view, so callers reach the title bar's children through its own
   * fields.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final RelativeLayout rlFilePlayView;

  @NonNull
  public final SeekBar sbFilePlayVideoSeekbar;

  @NonNull
  public final MyGLSurfaceView svFilePlayVideoWindow;

  @NonNull
  public final TextView tvFilePlayVideoCurrentTime;

  @NonNull
  public final TextView tvFilePlayVideoTotalTime;

  /**
   * Parameter order matches both the field order and the argument order in bind. Swapping two
   * ImageView arguments would still compile but would wire the wrong views.
   */
  private FileActivityPlayLocalVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivFilePlayVideoBackOff, @NonNull ImageView ivFilePlayVideoCapture,
      @NonNull ImageView ivFilePlayVideoGoForward, @NonNull ImageView ivFilePlayVideoPause,
      @NonNull ImageView ivFilePlayVideoSound, @NonNull ImageView ivFilePlayVideoVideoSign,
      @NonNull ImageView ivFilePlayVideoWindow, @NonNull LinearLayout llFilePlayVideoBottomMenu,
      @NonNull LinearLayout llFilePlayVideoSeekbar,
      @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull RelativeLayout rlFilePlayView,
      @NonNull SeekBar sbFilePlayVideoSeekbar, @NonNull MyGLSurfaceView svFilePlayVideoWindow,
      @NonNull TextView tvFilePlayVideoCurrentTime, @NonNull TextView tvFilePlayVideoTotalTime) {
    this.rootView = rootView;
    this.ivFilePlayVideoBackOff = ivFilePlayVideoBackOff;
    this.ivFilePlayVideoCapture = ivFilePlayVideoCapture;
    this.ivFilePlayVideoGoForward = ivFilePlayVideoGoForward;
    this.ivFilePlayVideoPause = ivFilePlayVideoPause;
    this.ivFilePlayVideoSound = ivFilePlayVideoSound;
    this.ivFilePlayVideoVideoSign = ivFilePlayVideoVideoSign;
    this.ivFilePlayVideoWindow = ivFilePlayVideoWindow;
    this.llFilePlayVideoBottomMenu = llFilePlayVideoBottomMenu;
    this.llFilePlayVideoSeekbar = llFilePlayVideoSeekbar;
    this.publicoTitlebar = publicoTitlebar;
    this.rlFilePlayView = rlFilePlayView;
    this.sbFilePlayVideoSeekbar = sbFilePlayVideoSeekbar;
    this.svFilePlayVideoWindow = svFilePlayVideoWindow;
    this.tvFilePlayVideoCurrentTime = tvFilePlayVideoCurrentTime;
    this.tvFilePlayVideoTotalTime = tvFilePlayVideoTotalTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate(inflater, null, false): no container layout params and nothing attached.
   */
  @NonNull
  public static FileActivityPlayLocalVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileActivityPlayLocalVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout's own root. A non-null parent only
    // contributes layout params, and attaching happens in the addView below.
    View root = inflater.inflate(R.layout.file_activity_play_local_video, parent, false);
    // With attachToParent true, the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileActivityPlayLocalVideoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each block sets id before its lookup, so on a break id names the view that was not found.
    // When several are missing, the first in this order wins.
    missingId: {
      id = R.id.iv_file_play_video_back_off;
      ImageView ivFilePlayVideoBackOff = ViewBindings.findChildViewById(rootView, id);
      if (ivFilePlayVideoBackOff == null) {
        break missingId;
      }

      id = R.id.iv_file_play_video_capture;
      ImageView ivFilePlayVideoCapture = ViewBindings.findChildViewById(rootView, id);
      if (ivFilePlayVideoCapture == null) {
        break missingId;
      }

      id = R.id.iv_file_play_video_go_forward;
      ImageView ivFilePlayVideoGoForward = ViewBindings.findChildViewById(rootView, id);
      if (ivFilePlayVideoGoForward == null) {
        break missingId;
      }

      id = R.id.iv_file_play_video_pause;
      ImageView ivFilePlayVideoPause = ViewBindings.findChildViewById(rootView, id);
      if (ivFilePlayVideoPause == null) {
        break missingId;
      }

      id = R.id.iv_file_play_video_sound;
      ImageView ivFilePlayVideoSound = ViewBindings.findChildViewById(rootView, id);
      if (ivFilePlayVideoSound == null) {
        break missingId;
      }

      id = R.id.iv_file_play_video_video_sign;
      ImageView ivFilePlayVideoVideoSign = ViewBindings.findChildViewById(rootView, id);
      if (ivFilePlayVideoVideoSign == null) {
        break missingId;
      }

      id = R.id.iv_file_play_video_window;
      ImageView ivFilePlayVideoWindow = ViewBindings.findChildViewById(rootView, id);
      if (ivFilePlayVideoWindow == null) {
        break missingId;
      }

      id = R.id.ll_file_play_video_bottom_menu;
      LinearLayout llFilePlayVideoBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (llFilePlayVideoBottomMenu == null) {
        break missingId;
      }

      id = R.id.ll_file_play_video_seekbar;
      LinearLayout llFilePlayVideoSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (llFilePlayVideoSeekbar == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      // Looked up as a plain View because only its wrapper binding is stored; this null check
      // covers the title bar's root alone.
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // Binding the title bar's children is delegated here, before the remaining lookups run, so
      // any exception it raises comes ahead of the checks for the views below.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.rl_file_play_view;
      RelativeLayout rlFilePlayView = ViewBindings.findChildViewById(rootView, id);
      if (rlFilePlayView == null) {
        break missingId;
      }

      id = R.id.sb_file_play_video_seekbar;
      SeekBar sbFilePlayVideoSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (sbFilePlayVideoSeekbar == null) {
        break missingId;
      }

      id = R.id.sv_file_play_video_window;
      // The generic lookup result is assigned to MyGLSurfaceView, so a view with this id of
      // another class fails with ClassCastException at this line.
      MyGLSurfaceView svFilePlayVideoWindow = ViewBindings.findChildViewById(rootView, id);
      if (svFilePlayVideoWindow == null) {
        break missingId;
      }

      id = R.id.tv_file_play_video_current_time;
      TextView tvFilePlayVideoCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFilePlayVideoCurrentTime == null) {
        break missingId;
      }

      id = R.id.tv_file_play_video_total_time;
      TextView tvFilePlayVideoTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFilePlayVideoTotalTime == null) {
        break missingId;
      }

      // The root is cast only after all fifteen lookups succeed; a root of another type throws
      // ClassCastException here.
      return new FileActivityPlayLocalVideoBinding((RelativeLayout) rootView,
          ivFilePlayVideoBackOff, ivFilePlayVideoCapture, ivFilePlayVideoGoForward,
          ivFilePlayVideoPause, ivFilePlayVideoSound, ivFilePlayVideoVideoSign,
          ivFilePlayVideoWindow, llFilePlayVideoBottomMenu, llFilePlayVideoSeekbar,
          binding_publicoTitlebar, rlFilePlayView, sbFilePlayVideoSeekbar, svFilePlayVideoWindow,
          tvFilePlayVideoCurrentTime, tvFilePlayVideoTotalTime);
    }
    // Resolves the failing id to its resource name, so the message reads "Missing required view
    // with ID: " followed by package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
