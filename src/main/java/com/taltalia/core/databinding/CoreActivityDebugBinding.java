/*
 * Holds the views of the core_activity_debug layout: a ScrollView, a TextView, a FrameLayout, an
 * ImageView, twelve MyOptionView rows and the included title bar. bind checks seventeen ids under
 * the root in the order of the fields and stops at the first one missing, naming it in a
 * NullPointerException. The title bar is found as a plain View and wrapped by
 * PublicoIncludeTitleBinding. All fields are final, so a changed view tree needs a new bind.
 */
package com.taltalia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.R;
import com.taltalia.eye.publico.widget.item.MyOptionView;

/**
 * View binding for R.layout.core_activity_debug.
 */
public final class CoreActivityDebugBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot; bind fills it by casting the view it is given to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScrollView debugSvInfo;

  @NonNull
  public final TextView debugTvInfo;

  @NonNull
  public final FrameLayout flBackground;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final MyOptionView movDebugMode;

  @NonNull
  public final MyOptionView movId;

  @NonNull
  public final MyOptionView movOpenDownloadLog;

  @NonNull
  public final MyOptionView movOpenPlaybackLog;

  @NonNull
  public final MyOptionView movOpenPreviewLog;

  @NonNull
  public final MyOptionView movPushMode;

  @NonNull
  public final MyOptionView movPushState;

  @NonNull
  public final MyOptionView movSendAppLog;

  @NonNull
  public final MyOptionView movSendSystemLog;

  @NonNull
  public final MyOptionView movService;

  @NonNull
  public final MyOptionView ovCustomFunction;

  @NonNull
  public final MyOptionView ovCustomVideo;

  /**
   * A nested binding, not a view: the bar itself is publicoTitlebar.publicoTitlebar.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  /**
   * Parameters follow the field order. Twelve of them in a row are MyOptionView, so two swapped
   * arguments still compile and bind the wrong rows.
   */
  private CoreActivityDebugBinding(@NonNull LinearLayout rootView, @NonNull ScrollView debugSvInfo, @NonNull TextView debugTvInfo, @NonNull FrameLayout flBackground, @NonNull ImageView ivClose, @NonNull MyOptionView movDebugMode, @NonNull MyOptionView movId, @NonNull MyOptionView movOpenDownloadLog, @NonNull MyOptionView movOpenPlaybackLog, @NonNull MyOptionView movOpenPreviewLog, @NonNull MyOptionView movPushMode, @NonNull MyOptionView movPushState, @NonNull MyOptionView movSendAppLog, @NonNull MyOptionView movSendSystemLog, @NonNull MyOptionView movService, @NonNull MyOptionView ovCustomFunction, @NonNull MyOptionView ovCustomVideo, @NonNull PublicoIncludeTitleBinding publicoTitlebar) {
    this.rootView = rootView;
    this.debugSvInfo = debugSvInfo;
    this.debugTvInfo = debugTvInfo;
    this.flBackground = flBackground;
    this.ivClose = ivClose;
    this.movDebugMode = movDebugMode;
    this.movId = movId;
    this.movOpenDownloadLog = movOpenDownloadLog;
    this.movOpenPlaybackLog = movOpenPlaybackLog;
    this.movOpenPreviewLog = movOpenPreviewLog;
    this.movPushMode = movPushMode;
    this.movPushState = movPushState;
    this.movSendAppLog = movSendAppLog;
    this.movSendSystemLog = movSendSystemLog;
    this.movService = movService;
    this.ovCustomFunction = ovCustomFunction;
    this.ovCustomVideo = ovCustomVideo;
    this.publicoTitlebar = publicoTitlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoreActivityDebugBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from one and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoreActivityDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; adding happens below, and attachToParent true with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.core_activity_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so if an id is missing the exception comes after the root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static CoreActivityDebugBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The labelled block lets any failed lookup break out to the single throw below, so the error
    // path is written once.
    missingId: {
      id = R.id.debug_sv_info;
      // findChildViewById is generic, so the cast to ScrollView happens at this assignment. A view
      // of another class under debug_sv_info throws ClassCastException rather than taking the
      // missing-id path.
      ScrollView debugSvInfo = ViewBindings.findChildViewById(rootView, id);
      if (debugSvInfo == null) {
        break missingId;
      }

      id = R.id.debug_tv_info;
      TextView debugTvInfo = ViewBindings.findChildViewById(rootView, id);
      if (debugTvInfo == null) {
        break missingId;
      }

      id = R.id.fl_background;
      FrameLayout flBackground = ViewBindings.findChildViewById(rootView, id);
      if (flBackground == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The twelve MyOptionView lookups from here follow the same pattern; each needs its id to
      // belong to a MyOptionView in the layout.
      id = R.id.mov_debug_mode;
      MyOptionView movDebugMode = ViewBindings.findChildViewById(rootView, id);
      if (movDebugMode == null) {
        break missingId;
      }

      id = R.id.mov_id;
      MyOptionView movId = ViewBindings.findChildViewById(rootView, id);
      if (movId == null) {
        break missingId;
      }

      id = R.id.mov_open_download_log;
      MyOptionView movOpenDownloadLog = ViewBindings.findChildViewById(rootView, id);
      if (movOpenDownloadLog == null) {
        break missingId;
      }

      id = R.id.mov_open_playback_log;
      MyOptionView movOpenPlaybackLog = ViewBindings.findChildViewById(rootView, id);
      if (movOpenPlaybackLog == null) {
        break missingId;
      }

      id = R.id.mov_open_preview_log;
      MyOptionView movOpenPreviewLog = ViewBindings.findChildViewById(rootView, id);
      if (movOpenPreviewLog == null) {
        break missingId;
      }

      id = R.id.mov_push_mode;
      MyOptionView movPushMode = ViewBindings.findChildViewById(rootView, id);
      if (movPushMode == null) {
        break missingId;
      }

      id = R.id.mov_push_state;
      MyOptionView movPushState = ViewBindings.findChildViewById(rootView, id);
      if (movPushState == null) {
        break missingId;
      }

      id = R.id.mov_send_app_log;
      MyOptionView movSendAppLog = ViewBindings.findChildViewById(rootView, id);
      if (movSendAppLog == null) {
        break missingId;
      }

      id = R.id.mov_send_system_log;
      MyOptionView movSendSystemLog = ViewBindings.findChildViewById(rootView, id);
      if (movSendSystemLog == null) {
        break missingId;
      }

      id = R.id.mov_service;
      MyOptionView movService = ViewBindings.findChildViewById(rootView, id);
      if (movService == null) {
        break missingId;
      }

      id = R.id.ov_custom_function;
      MyOptionView ovCustomFunction = ViewBindings.findChildViewById(rootView, id);
      if (ovCustomFunction == null) {
        break missingId;
      }

      id = R.id.ov_custom_video;
      MyOptionView ovCustomVideo = ViewBindings.findChildViewById(rootView, id);
      if (ovCustomVideo == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      // Looked up as a plain View because the nested bind does its own cast to CommonTitleBar.
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      // Reached only when all seventeen lookups succeed; the root must be a LinearLayout or the
      // cast throws.
      return new CoreActivityDebugBinding((LinearLayout) rootView, debugSvInfo, debugTvInfo, flBackground, ivClose, movDebugMode, movId, movOpenDownloadLog, movOpenPlaybackLog, movOpenPreviewLog, movPushMode, movPushState, movSendAppLog, movSendSystemLog, movService, ovCustomFunction, ovCustomVideo, binding_publicoTitlebar);
    }
    // getResourceName gives the full name: the package name followed by :id/mov_service when that
    // row is the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
