/*
 * Binds the activity_preview layout to typed fields so callers reach its views without repeated
 * lookups. Callers either inflate the layout through one of the two inflate overloads or pass an
 * already inflated root to bind, and both paths end in bind. bind resolves every required view by
 * ID and wraps three included sub-layouts in their own binding classes. It then passes everything
 * to the private constructor, which only stores final references. A missing view stops binding
 * with a NullPointerException naming the resource, so a partly filled binding is never returned.
 */
package com.taltalia.qvfun.preview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.publico.widget.MyMenuScrollPanel;
import com.taltalia.qvfun.preview.R;
import com.taltalia.qvfun.preview.widget.playwindow.PagedDragDropGrid;

public final class ActivityPreviewBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. bind also stores this same object in clRoot,
   * so the two fields are interchangeable.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Chronometer chRecord;

  @NonNull
  public final Chronometer chTalk;

  @NonNull
  public final ConstraintLayout clBottomView;

  @NonNull
  public final ConstraintLayout clRoot;

  /**
   * Holds the binding object for an included sub-layout, built from the view found under
   * R.id.full, rather than the raw included view.
   */
  @NonNull
  public final MultiFullScreenOperateBarBinding full;

  @NonNull
  public final PagedDragDropGrid grid;

  @NonNull
  public final ImageView ivChannel;

  @NonNull
  public final ImageView ivFps;

  @NonNull
  public final ImageView ivFullscreen;

  @NonNull
  public final ImageView ivMenuMic;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivPlayback;

  @NonNull
  public final ImageView ivPreviewStrategy;

  @NonNull
  public final ImageView ivRecord;

  @NonNull
  public final ImageView ivRotate;

  @NonNull
  public final ImageView ivSnapshot;

  @NonNull
  public final ImageView ivStream;

  @NonNull
  public final ImageView ivUnlock;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final ImageView ivWindow;

  @NonNull
  public final ImageView ivWindowMode;

  @NonNull
  public final LinearLayout llControl;

  @NonNull
  public final LinearLayout llRecordingTime;

  @NonNull
  public final LinearLayout llTalkTime;

  @NonNull
  public final MyMenuScrollPanel mspControl;

  @NonNull
  public final RadioButton previewRbMainStream;

  @NonNull
  public final RadioButton previewRbSubStream;

  @NonNull
  public final RadioButton previewRbThirdStream;

  @NonNull
  public final RadioGroup previewRgStreamGroup;

  /**
   * Like full, this exposes a nested binding created from the included view, not the view itself.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final TextView tvConnectType;

  /**
   * Nested binding for the bottom sub-layout. Its root view is reached through viewBottom's own
   * getRoot rather than through a field here.
   */
  @NonNull
  public final PreviewBottomViewBinding viewBottom;

  /**
   * The stubs are captured while still uninflated. Inflating one replaces the stub in the
   * hierarchy, and the views it produces are not reachable through any field of this binding.
   */
  @NonNull
  public final ViewStub vsChannel;

  @NonNull
  public final ViewStub vsDeviceList;

  @NonNull
  public final ViewStub vsFishEye;

  @NonNull
  public final ViewStub vsLight;

  @NonNull
  public final ViewStub vsPtz;

  @NonNull
  public final ViewStub vsSoundMessage;

  @NonNull
  public final ViewStub vsTalk;

  @NonNull
  public final ViewStub vsUnlock;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null before calling this.
   */
  private ActivityPreviewBinding(@NonNull ConstraintLayout rootView, @NonNull Chronometer chRecord,
      @NonNull Chronometer chTalk, @NonNull ConstraintLayout clBottomView,
      @NonNull ConstraintLayout clRoot, @NonNull MultiFullScreenOperateBarBinding full,
      @NonNull PagedDragDropGrid grid, @NonNull ImageView ivChannel, @NonNull ImageView ivFps,
      @NonNull ImageView ivFullscreen, @NonNull ImageView ivMenuMic, @NonNull ImageView ivPlay,
      @NonNull ImageView ivPlayback, @NonNull ImageView ivPreviewStrategy,
      @NonNull ImageView ivRecord, @NonNull ImageView ivRotate, @NonNull ImageView ivSnapshot,
      @NonNull ImageView ivStream, @NonNull ImageView ivUnlock, @NonNull ImageView ivVoice,
      @NonNull ImageView ivWindow, @NonNull ImageView ivWindowMode,
      @NonNull LinearLayout llControl, @NonNull LinearLayout llRecordingTime,
      @NonNull LinearLayout llTalkTime, @NonNull MyMenuScrollPanel mspControl,
      @NonNull RadioButton previewRbMainStream, @NonNull RadioButton previewRbSubStream,
      @NonNull RadioButton previewRbThirdStream, @NonNull RadioGroup previewRgStreamGroup,
      @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull TextView tvConnectType,
      @NonNull PreviewBottomViewBinding viewBottom, @NonNull ViewStub vsChannel,
      @NonNull ViewStub vsDeviceList, @NonNull ViewStub vsFishEye, @NonNull ViewStub vsLight,
      @NonNull ViewStub vsPtz, @NonNull ViewStub vsSoundMessage, @NonNull ViewStub vsTalk,
      @NonNull ViewStub vsUnlock) {
    this.rootView = rootView;
    this.chRecord = chRecord;
    this.chTalk = chTalk;
    this.clBottomView = clBottomView;
    this.clRoot = clRoot;
    this.full = full;
    this.grid = grid;
    this.ivChannel = ivChannel;
    this.ivFps = ivFps;
    this.ivFullscreen = ivFullscreen;
    this.ivMenuMic = ivMenuMic;
    this.ivPlay = ivPlay;
    this.ivPlayback = ivPlayback;
    this.ivPreviewStrategy = ivPreviewStrategy;
    this.ivRecord = ivRecord;
    this.ivRotate = ivRotate;
    this.ivSnapshot = ivSnapshot;
    this.ivStream = ivStream;
    this.ivUnlock = ivUnlock;
    this.ivVoice = ivVoice;
    this.ivWindow = ivWindow;
    this.ivWindowMode = ivWindowMode;
    this.llControl = llControl;
    this.llRecordingTime = llRecordingTime;
    this.llTalkTime = llTalkTime;
    this.mspControl = mspControl;
    this.previewRbMainStream = previewRbMainStream;
    this.previewRbSubStream = previewRbSubStream;
    this.previewRbThirdStream = previewRbThirdStream;
    this.previewRgStreamGroup = previewRgStreamGroup;
    this.publicoTitlebar = publicoTitlebar;
    this.tvConnectType = tvConnectType;
    this.viewBottom = viewBottom;
    this.vsChannel = vsChannel;
    this.vsDeviceList = vsDeviceList;
    this.vsFishEye = vsFishEye;
    this.vsLight = vsLight;
    this.vsPtz = vsPtz;
    this.vsSoundMessage = vsSoundMessage;
    this.vsTalk = vsTalk;
    this.vsUnlock = vsUnlock;
  }

  /**
   * Part of the ViewBinding contract. The returned view is the same object as clRoot.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout params have no container to resolve against
   * and the view is left detached.
   */
  @NonNull
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, even when attaching. The parent is still used to generate the
    // root's layout params, and the view is added manually below only when asked.
    View root = inflater.inflate(R.layout.activity_preview, parent, false);
    // Passing true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a required view is missing, the root has already been
    // added to parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Requires rootView to be a tree whose root is a ConstraintLayout. Any other root type makes the
   * casts below throw a ClassCastException.
   */
  @NonNull
  public static ActivityPreviewBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so the error path after the block knows which view
    // was missing.
    int id;
    // Labeled block: any break skips the return and falls straight through to the error path, so a
    // single exception site serves all of the lookups.
    missingId: {
      id = R.id.ch_record;
      // findChildViewById searches the descendants of rootView, so views nested inside inner
      // containers are still found.
      Chronometer chRecord = ViewBindings.findChildViewById(rootView, id);
      if (chRecord == null) {
        break missingId;
      }

      id = R.id.ch_talk;
      Chronometer chTalk = ViewBindings.findChildViewById(rootView, id);
      if (chTalk == null) {
        break missingId;
      }

      id = R.id.cl_bottom_view;
      ConstraintLayout clBottomView = ViewBindings.findChildViewById(rootView, id);
      if (clBottomView == null) {
        break missingId;
      }

      // clRoot is the root view itself, so it is obtained by a cast instead of a lookup and is the
      // one required view that can never be missing.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.full;
      View full = ViewBindings.findChildViewById(rootView, id);
      if (full == null) {
        break missingId;
      }
      // The found view is handed to the nested binding's bind. fullBinding, not the raw view, is
      // what the constructor receives.
      MultiFullScreenOperateBarBinding fullBinding = MultiFullScreenOperateBarBinding.bind(full);

      id = R.id.grid;
      PagedDragDropGrid grid = ViewBindings.findChildViewById(rootView, id);
      if (grid == null) {
        break missingId;
      }

      id = R.id.iv_channel;
      ImageView ivChannel = ViewBindings.findChildViewById(rootView, id);
      if (ivChannel == null) {
        break missingId;
      }

      id = R.id.iv_fps;
      ImageView ivFps = ViewBindings.findChildViewById(rootView, id);
      if (ivFps == null) {
        break missingId;
      }

      id = R.id.iv_fullscreen;
      ImageView ivFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (ivFullscreen == null) {
        break missingId;
      }

      id = R.id.iv_menu_mic;
      ImageView ivMenuMic = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuMic == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_playback;
      ImageView ivPlayback = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayback == null) {
        break missingId;
      }

      id = R.id.iv_preview_strategy;
      ImageView ivPreviewStrategy = ViewBindings.findChildViewById(rootView, id);
      if (ivPreviewStrategy == null) {
        break missingId;
      }

      id = R.id.iv_record;
      ImageView ivRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivRecord == null) {
        break missingId;
      }

      id = R.id.iv_rotate;
      ImageView ivRotate = ViewBindings.findChildViewById(rootView, id);
      if (ivRotate == null) {
        break missingId;
      }

      id = R.id.iv_snapshot;
      ImageView ivSnapshot = ViewBindings.findChildViewById(rootView, id);
      if (ivSnapshot == null) {
        break missingId;
      }

      id = R.id.iv_stream;
      ImageView ivStream = ViewBindings.findChildViewById(rootView, id);
      if (ivStream == null) {
        break missingId;
      }

      id = R.id.iv_unlock;
      ImageView ivUnlock = ViewBindings.findChildViewById(rootView, id);
      if (ivUnlock == null) {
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

      id = R.id.iv_window_mode;
      ImageView ivWindowMode = ViewBindings.findChildViewById(rootView, id);
      if (ivWindowMode == null) {
        break missingId;
      }

      id = R.id.ll_control;
      LinearLayout llControl = ViewBindings.findChildViewById(rootView, id);
      if (llControl == null) {
        break missingId;
      }

      id = R.id.ll_recording_time;
      LinearLayout llRecordingTime = ViewBindings.findChildViewById(rootView, id);
      if (llRecordingTime == null) {
        break missingId;
      }

      id = R.id.ll_talk_time;
      LinearLayout llTalkTime = ViewBindings.findChildViewById(rootView, id);
      if (llTalkTime == null) {
        break missingId;
      }

      id = R.id.msp_control;
      MyMenuScrollPanel mspControl = ViewBindings.findChildViewById(rootView, id);
      if (mspControl == null) {
        break missingId;
      }

      id = R.id.preview_rb_main_stream;
      RadioButton previewRbMainStream = ViewBindings.findChildViewById(rootView, id);
      if (previewRbMainStream == null) {
        break missingId;
      }

      id = R.id.preview_rb_sub_stream;
      RadioButton previewRbSubStream = ViewBindings.findChildViewById(rootView, id);
      if (previewRbSubStream == null) {
        break missingId;
      }

      id = R.id.preview_rb_third_stream;
      RadioButton previewRbThirdStream = ViewBindings.findChildViewById(rootView, id);
      if (previewRbThirdStream == null) {
        break missingId;
      }

      id = R.id.preview_rg_stream_group;
      RadioGroup previewRgStreamGroup = ViewBindings.findChildViewById(rootView, id);
      if (previewRgStreamGroup == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // Same pattern as full: the included title view is wrapped in its own binding before
      // construction.
      PublicoIncludeTitleBinding publicoTitlebarBinding =
          PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.tv_connect_type;
      TextView tvConnectType = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectType == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }
      // Wrapped the same way as the other two includes, so viewBottom exposes the sub-layout's
      // typed fields.
      PreviewBottomViewBinding viewBottomBinding = PreviewBottomViewBinding.bind(viewBottom);

      // Each stub must still be in the tree when bind runs, because it is located by its own ID
      // like any other view.
      id = R.id.vs_channel;
      ViewStub vsChannel = ViewBindings.findChildViewById(rootView, id);
      if (vsChannel == null) {
        break missingId;
      }

      id = R.id.vs_device_list;
      ViewStub vsDeviceList = ViewBindings.findChildViewById(rootView, id);
      if (vsDeviceList == null) {
        break missingId;
      }

      id = R.id.vs_fish_eye;
      ViewStub vsFishEye = ViewBindings.findChildViewById(rootView, id);
      if (vsFishEye == null) {
        break missingId;
      }

      id = R.id.vs_light;
      ViewStub vsLight = ViewBindings.findChildViewById(rootView, id);
      if (vsLight == null) {
        break missingId;
      }

      id = R.id.vs_ptz;
      ViewStub vsPtz = ViewBindings.findChildViewById(rootView, id);
      if (vsPtz == null) {
        break missingId;
      }

      id = R.id.vs_sound_message;
      ViewStub vsSoundMessage = ViewBindings.findChildViewById(rootView, id);
      if (vsSoundMessage == null) {
        break missingId;
      }

      id = R.id.vs_talk;
      ViewStub vsTalk = ViewBindings.findChildViewById(rootView, id);
      if (vsTalk == null) {
        break missingId;
      }

      id = R.id.vs_unlock;
      ViewStub vsUnlock = ViewBindings.findChildViewById(rootView, id);
      if (vsUnlock == null) {
        break missingId;
      }

      // Every lookup succeeded. The root is cast again for the rootView field, which makes
      // rootView and clRoot the same object.
      return new ActivityPreviewBinding((ConstraintLayout) rootView, chRecord, chTalk,
          clBottomView, clRoot, fullBinding, grid, ivChannel, ivFps, ivFullscreen, ivMenuMic,
          ivPlay, ivPlayback, ivPreviewStrategy, ivRecord, ivRotate, ivSnapshot, ivStream,
          ivUnlock, ivVoice, ivWindow, ivWindowMode, llControl, llRecordingTime, llTalkTime,
          mspControl, previewRbMainStream, previewRbSubStream, previewRbThirdStream,
          previewRgStreamGroup, publicoTitlebarBinding, tvConnectType, viewBottomBinding,
          vsChannel, vsDeviceList, vsFishEye, vsLight, vsPtz, vsSoundMessage, vsTalk, vsUnlock);
    }
    // Reached only through a break, with id still holding the failed lookup. For example, if
    // iv_fps is absent, the lookups of ch_record through iv_channel succeed, the break happens
    // with id equal to R.id.iv_fps, and getResourceName yields a package-qualified name ending in
    // id/iv_fps.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null guarantees callers never receive a binding with
    // empty fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
