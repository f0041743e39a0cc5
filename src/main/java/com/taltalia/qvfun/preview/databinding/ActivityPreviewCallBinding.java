/*
 * Maps the activity_preview_call layout onto typed fields so callers can reach its views without
 * their own ID lookups. Callers get an instance from inflate, which inflates the layout and
 * optionally attaches it, or from bind, which takes a root that is already inflated. Both paths
 * end in bind, the only caller of the private constructor. bind resolves each ID below the root in
 * a fixed order, wraps three included layouts in their own binding classes, and throws on the
 * first ID it cannot find, so no instance is built with a missing view. After creation an instance
 * holds only these references and needs no further calls in any order.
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

/**
 * Immutable holder of view references for one inflated copy of the layout. All fields are final
 * and set once by the constructor, so a new inflation or a different root needs a new instance
 * from inflate or bind. Every public field is marked non-null because bind checks each lookup
 * before construction.
 */
@SuppressWarnings("unused")
public final class ActivityPreviewCallBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to ConstraintLayout, and returned by getRoot. It is the same
   * object as clRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held only as a reference; nothing in this class starts, stops or resets either Chronometer.
   */
  @NonNull
  public final Chronometer chRecord;

  @NonNull
  public final Chronometer chTalk;

  @NonNull
  public final ConstraintLayout clBottomView;

  @NonNull
  public final ConstraintLayout clBottomViewH;

  /**
   * Not looked up by ID. bind casts the root itself into this field, so it and rootView always
   * point to the same object.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  /**
   * Binding for the included view with ID full. It is built by calling
   * MultiFullScreenOperateBarBinding.bind on that view, so its own child views are reached through
   * it rather than through fields here.
   */
  @NonNull
  public final MultiFullScreenOperateBarBinding full;

  /**
   * Typed as the custom PagedDragDropGrid. If a view of another class carries this ID, bind fails
   * with a ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final PagedDragDropGrid grid;

  @NonNull
  public final ImageView ivAccept;

  @NonNull
  public final ImageView ivAcceptH;

  @NonNull
  public final ImageView ivChannel;

  @NonNull
  public final ImageView ivDeviceIcon;

  @NonNull
  public final ImageView ivFps;

  @NonNull
  public final ImageView ivFullscreen;

  @NonNull
  public final ImageView ivMenuMic;

  @NonNull
  public final ImageView ivMenuPtz;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivPlayback;

  @NonNull
  public final ImageView ivPreviewStrategy;

  @NonNull
  public final ImageView ivRecord;

  @NonNull
  public final ImageView ivRecordNew;

  @NonNull
  public final ImageView ivRefuse;

  @NonNull
  public final ImageView ivRefuseH;

  @NonNull
  public final ImageView ivRotate;

  @NonNull
  public final ImageView ivRotateNew;

  @NonNull
  public final ImageView ivSnapshot;

  @NonNull
  public final ImageView ivSnapshotNew;

  @NonNull
  public final ImageView ivStream;

  @NonNull
  public final ImageView ivTalkNew;

  @NonNull
  public final ImageView ivTalkNewH;

  @NonNull
  public final ImageView ivTitleBack;

  @NonNull
  public final ImageView ivTrack;

  @NonNull
  public final ImageView ivTrackH;

  @NonNull
  public final ImageView ivUnlock;

  @NonNull
  public final ImageView ivUnlockNew;

  @NonNull
  public final ImageView ivUnlockNewH;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final ImageView ivWindow;

  @NonNull
  public final ImageView ivWindowMode;

  @NonNull
  public final LinearLayout llCallView;

  @NonNull
  public final LinearLayout llCallViewH;

  @NonNull
  public final LinearLayout llControl;

  @NonNull
  public final LinearLayout llControlNew;

  @NonNull
  public final LinearLayout llRecordingTime;

  @NonNull
  public final LinearLayout llTalk;

  @NonNull
  public final LinearLayout llTalkH;

  @NonNull
  public final LinearLayout llTalkTime;

  /**
   * Typed as the custom MyMenuScrollPanel, with the same cast rule as grid.
   */
  @NonNull
  public final MyMenuScrollPanel mspControl;

  /**
   * The three stream RadioButtons are found separately from the root, not through
   * previewRgStreamGroup. Nothing here checks that they are children of that group or links their
   * checked states.
   */
  @NonNull
  public final RadioButton previewRbMainStream;

  @NonNull
  public final RadioButton previewRbSubStream;

  @NonNull
  public final RadioButton previewRbThirdStream;

  @NonNull
  public final RadioGroup previewRgStreamGroup;

  /**
   * Binding for the included title bar, built by PublicoIncludeTitleBinding.bind on the view with
   * ID publico_titlebar, so that bar's inner views are reached through this object.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final TextView tvConnectType;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final LinearLayout unacceptImage;

  /**
   * These six fields are typed as plain View, so anything beyond View methods needs a cast by the
   * caller.
   */
  @NonNull
  public final View vAcceptAfter;

  @NonNull
  public final View vAcceptAfterH;

  @NonNull
  public final View vAcceptAfterHh;

  @NonNull
  public final View vAcceptAfterP;

  @NonNull
  public final View vAcceptBefore;

  @NonNull
  public final View vAcceptBeforeH;

  /**
   * Binding for the included view with ID view_bottom, built by PreviewBottomViewBinding.bind.
   */
  @NonNull
  public final PreviewBottomViewBinding viewBottom;

  /**
   * The ViewStub fields keep pointing at the stub objects found during bind. Once a stub is
   * inflated it is replaced in the hierarchy, so the field then refers to a detached stub, not to
   * the inflated content. A later bind on the same root would fail at that ID unless the inflated
   * view carries it.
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
  public final ViewStub vsPtzH;

  @NonNull
  public final ViewStub vsSoundMessage;

  @NonNull
  public final ViewStub vsTalk;

  @NonNull
  public final ViewStub vsTalk1;

  @NonNull
  public final ViewStub vsUnlock;

  @NonNull
  public final ViewStub vsUnlockH;

  /**
   * Private, so bind is the only way to build an instance. It does no checks of its own and relies
   * on bind having rejected every null. Many parameters share a type, such as ImageView, so
   * arguments swapped by position would still compile. The call in bind must list them in this
   * exact order.
   */
  private ActivityPreviewCallBinding(@NonNull ConstraintLayout rootView,
      @NonNull Chronometer chRecord, @NonNull Chronometer chTalk,
      @NonNull ConstraintLayout clBottomView, @NonNull ConstraintLayout clBottomViewH,
      @NonNull ConstraintLayout clRoot, @NonNull MultiFullScreenOperateBarBinding full,
      @NonNull PagedDragDropGrid grid, @NonNull ImageView ivAccept, @NonNull ImageView ivAcceptH,
      @NonNull ImageView ivChannel, @NonNull ImageView ivDeviceIcon, @NonNull ImageView ivFps,
      @NonNull ImageView ivFullscreen, @NonNull ImageView ivMenuMic, @NonNull ImageView ivMenuPtz,
      @NonNull ImageView ivPlay, @NonNull ImageView ivPlayback,
      @NonNull ImageView ivPreviewStrategy, @NonNull ImageView ivRecord,
      @NonNull ImageView ivRecordNew, @NonNull ImageView ivRefuse, @NonNull ImageView ivRefuseH,
      @NonNull ImageView ivRotate, @NonNull ImageView ivRotateNew, @NonNull ImageView ivSnapshot,
      @NonNull ImageView ivSnapshotNew, @NonNull ImageView ivStream,
      @NonNull ImageView ivTalkNew, @NonNull ImageView ivTalkNewH,
      @NonNull ImageView ivTitleBack, @NonNull ImageView ivTrack, @NonNull ImageView ivTrackH,
      @NonNull ImageView ivUnlock, @NonNull ImageView ivUnlockNew,
      @NonNull ImageView ivUnlockNewH, @NonNull ImageView ivVoice, @NonNull ImageView ivWindow,
      @NonNull ImageView ivWindowMode, @NonNull LinearLayout llCallView,
      @NonNull LinearLayout llCallViewH, @NonNull LinearLayout llControl,
      @NonNull LinearLayout llControlNew, @NonNull LinearLayout llRecordingTime,
      @NonNull LinearLayout llTalk, @NonNull LinearLayout llTalkH,
      @NonNull LinearLayout llTalkTime, @NonNull MyMenuScrollPanel mspControl,
      @NonNull RadioButton previewRbMainStream, @NonNull RadioButton previewRbSubStream,
      @NonNull RadioButton previewRbThirdStream, @NonNull RadioGroup previewRgStreamGroup,
      @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull TextView tvConnectType,
      @NonNull TextView tvDeviceName, @NonNull LinearLayout unacceptImage,
      @NonNull View vAcceptAfter, @NonNull View vAcceptAfterH, @NonNull View vAcceptAfterHh,
      @NonNull View vAcceptAfterP, @NonNull View vAcceptBefore, @NonNull View vAcceptBeforeH,
      @NonNull PreviewBottomViewBinding viewBottom, @NonNull ViewStub vsChannel,
      @NonNull ViewStub vsDeviceList, @NonNull ViewStub vsFishEye, @NonNull ViewStub vsLight,
      @NonNull ViewStub vsPtz, @NonNull ViewStub vsPtzH, @NonNull ViewStub vsSoundMessage,
      @NonNull ViewStub vsTalk, @NonNull ViewStub vsTalk1, @NonNull ViewStub vsUnlock,
      @NonNull ViewStub vsUnlockH) {
    // Plain field assignment with no copying. Each field shares the view object found by bind.
    this.rootView = rootView;
    this.chRecord = chRecord;
    this.chTalk = chTalk;
    this.clBottomView = clBottomView;
    this.clBottomViewH = clBottomViewH;
    this.clRoot = clRoot;
    this.full = full;
    this.grid = grid;
    this.ivAccept = ivAccept;
    this.ivAcceptH = ivAcceptH;
    this.ivChannel = ivChannel;
    this.ivDeviceIcon = ivDeviceIcon;
    this.ivFps = ivFps;
    this.ivFullscreen = ivFullscreen;
    this.ivMenuMic = ivMenuMic;
    this.ivMenuPtz = ivMenuPtz;
    this.ivPlay = ivPlay;
    this.ivPlayback = ivPlayback;
    this.ivPreviewStrategy = ivPreviewStrategy;
    this.ivRecord = ivRecord;
    this.ivRecordNew = ivRecordNew;
    this.ivRefuse = ivRefuse;
    this.ivRefuseH = ivRefuseH;
    this.ivRotate = ivRotate;
    this.ivRotateNew = ivRotateNew;
    this.ivSnapshot = ivSnapshot;
    this.ivSnapshotNew = ivSnapshotNew;
    this.ivStream = ivStream;
    this.ivTalkNew = ivTalkNew;
    this.ivTalkNewH = ivTalkNewH;
    this.ivTitleBack = ivTitleBack;
    this.ivTrack = ivTrack;
    this.ivTrackH = ivTrackH;
    this.ivUnlock = ivUnlock;
    this.ivUnlockNew = ivUnlockNew;
    this.ivUnlockNewH = ivUnlockNewH;
    this.ivVoice = ivVoice;
    this.ivWindow = ivWindow;
    this.ivWindowMode = ivWindowMode;
    this.llCallView = llCallView;
    this.llCallViewH = llCallViewH;
    this.llControl = llControl;
    this.llControlNew = llControlNew;
    this.llRecordingTime = llRecordingTime;
    this.llTalk = llTalk;
    this.llTalkH = llTalkH;
    this.llTalkTime = llTalkTime;
    this.mspControl = mspControl;
    this.previewRbMainStream = previewRbMainStream;
    this.previewRbSubStream = previewRbSubStream;
    this.previewRbThirdStream = previewRbThirdStream;
    this.previewRgStreamGroup = previewRgStreamGroup;
    this.publicoTitlebar = publicoTitlebar;
    this.tvConnectType = tvConnectType;
    this.tvDeviceName = tvDeviceName;
    this.unacceptImage = unacceptImage;
    this.vAcceptAfter = vAcceptAfter;
    this.vAcceptAfterH = vAcceptAfterH;
    this.vAcceptAfterHh = vAcceptAfterHh;
    this.vAcceptAfterP = vAcceptAfterP;
    this.vAcceptBefore = vAcceptBefore;
    this.vAcceptBeforeH = vAcceptBeforeH;
    this.viewBottom = viewBottom;
    this.vsChannel = vsChannel;
    this.vsDeviceList = vsDeviceList;
    this.vsFishEye = vsFishEye;
    this.vsLight = vsLight;
    this.vsPtz = vsPtz;
    this.vsPtzH = vsPtzH;
    this.vsSoundMessage = vsSoundMessage;
    this.vsTalk = vsTalk;
    this.vsTalk1 = vsTalk1;
    this.vsUnlock = vsUnlock;
    this.vsUnlockH = vsUnlockH;
  }

  /**
   * Returns the same ConstraintLayout that bind was given. A caller typically passes this to
   * setContentView or adds it to a parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. The root therefore gets no layout params from a
   * parent until the caller adds it somewhere.
   */
  @NonNull
  public static ActivityPreviewCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally adds it to parent, then binds it. If attachToParent is true,
   * parent must be non-null, because addView is called on it directly.
   */
  @NonNull
  public static ActivityPreviewCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root from it.
    // attachToRoot is always false here, so inflate returns the layout's own root rather than
    // parent, and bind receives the correct view.
    View root = inflater.inflate(R.layout.activity_preview_call, parent, false);
    // Attaching is done by hand after inflation. When this is false, the root stays detached even
    // though parent was used for its layout params.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attachment. A missing view therefore throws only after the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Builds the binding from an existing root by resolving every required ID in the order below.
   * rootView must be a ConstraintLayout, or the cast of clRoot fails. Lookups go through
   * ViewBindings.findChildViewById, which searches the descendants of rootView but not rootView
   * itself. Where an ID appears more than once, the first match found in child order is used.
   */
  @NonNull
  public static ActivityPreviewCallBinding bind(@NonNull View rootView) {
    // Each required view is looked up in order; the first one missing aborts with its ID.
    int id;
    // Labeled block. Any break jumps past the return at the end of the block straight to the
    // exception code, so only a run where every lookup succeeds reaches the constructor.
    missingId: {
      // id is reassigned before each lookup, so after a break it holds the ID that failed. For
      // example, if ch_record is found but ch_talk is not, id is R.id.ch_talk when the exception
      // message is built.
      id = R.id.ch_record;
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

      id = R.id.cl_bottom_view_h;
      ConstraintLayout clBottomViewH = ViewBindings.findChildViewById(rootView, id);
      if (clBottomViewH == null) {
        break missingId;
      }

      // The root cannot be found by findChildViewById, which skips rootView itself, so it is cast
      // directly. A root that is not a ConstraintLayout throws ClassCastException here, but only
      // after the four earlier lookups have succeeded.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.full;
      // Looked up as a plain View because it is the root of an included layout, which is then
      // bound by that layout's own binding class.
      View full = ViewBindings.findChildViewById(rootView, id);
      if (full == null) {
        break missingId;
      }
      // MultiFullScreenOperateBarBinding.bind checks that included layout's children itself. A
      // failure there escapes from this method as that class's exception, not through the
      // missingId path.
      MultiFullScreenOperateBarBinding bindingFull = MultiFullScreenOperateBarBinding.bind(full);

      id = R.id.grid;
      // findChildViewById is generic, so its result is cast to the declared variable type. A view
      // found under this ID but of another class causes ClassCastException, not the missing-view
      // message.
      PagedDragDropGrid grid = ViewBindings.findChildViewById(rootView, id);
      if (grid == null) {
        break missingId;
      }

      id = R.id.iv_accept;
      ImageView ivAccept = ViewBindings.findChildViewById(rootView, id);
      if (ivAccept == null) {
        break missingId;
      }

      id = R.id.iv_accept_h;
      ImageView ivAcceptH = ViewBindings.findChildViewById(rootView, id);
      if (ivAcceptH == null) {
        break missingId;
      }

      id = R.id.iv_channel;
      ImageView ivChannel = ViewBindings.findChildViewById(rootView, id);
      if (ivChannel == null) {
        break missingId;
      }

      id = R.id.iv_device_icon;
      ImageView ivDeviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceIcon == null) {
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

      id = R.id.iv_menu_ptz;
      ImageView ivMenuPtz = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuPtz == null) {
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

      id = R.id.iv_record_new;
      ImageView ivRecordNew = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordNew == null) {
        break missingId;
      }

      id = R.id.iv_refuse;
      ImageView ivRefuse = ViewBindings.findChildViewById(rootView, id);
      if (ivRefuse == null) {
        break missingId;
      }

      id = R.id.iv_refuse_h;
      ImageView ivRefuseH = ViewBindings.findChildViewById(rootView, id);
      if (ivRefuseH == null) {
        break missingId;
      }

      id = R.id.iv_rotate;
      ImageView ivRotate = ViewBindings.findChildViewById(rootView, id);
      if (ivRotate == null) {
        break missingId;
      }

      id = R.id.iv_rotate_new;
      ImageView ivRotateNew = ViewBindings.findChildViewById(rootView, id);
      if (ivRotateNew == null) {
        break missingId;
      }

      id = R.id.iv_snapshot;
      ImageView ivSnapshot = ViewBindings.findChildViewById(rootView, id);
      if (ivSnapshot == null) {
        break missingId;
      }

      id = R.id.iv_snapshot_new;
      ImageView ivSnapshotNew = ViewBindings.findChildViewById(rootView, id);
      if (ivSnapshotNew == null) {
        break missingId;
      }

      id = R.id.iv_stream;
      ImageView ivStream = ViewBindings.findChildViewById(rootView, id);
      if (ivStream == null) {
        break missingId;
      }

      id = R.id.iv_talk_new;
      ImageView ivTalkNew = ViewBindings.findChildViewById(rootView, id);
      if (ivTalkNew == null) {
        break missingId;
      }

      id = R.id.iv_talk_new_h;
      ImageView ivTalkNewH = ViewBindings.findChildViewById(rootView, id);
      if (ivTalkNewH == null) {
        break missingId;
      }

      id = R.id.iv_title_back;
      ImageView ivTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleBack == null) {
        break missingId;
      }

      id = R.id.iv_track;
      ImageView ivTrack = ViewBindings.findChildViewById(rootView, id);
      if (ivTrack == null) {
        break missingId;
      }

      id = R.id.iv_track_h;
      ImageView ivTrackH = ViewBindings.findChildViewById(rootView, id);
      if (ivTrackH == null) {
        break missingId;
      }

      id = R.id.iv_unlock;
      ImageView ivUnlock = ViewBindings.findChildViewById(rootView, id);
      if (ivUnlock == null) {
        break missingId;
      }

      id = R.id.iv_unlock_new;
      ImageView ivUnlockNew = ViewBindings.findChildViewById(rootView, id);
      if (ivUnlockNew == null) {
        break missingId;
      }

      id = R.id.iv_unlock_new_h;
      ImageView ivUnlockNewH = ViewBindings.findChildViewById(rootView, id);
      if (ivUnlockNewH == null) {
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

      id = R.id.ll_call_view;
      LinearLayout llCallView = ViewBindings.findChildViewById(rootView, id);
      if (llCallView == null) {
        break missingId;
      }

      id = R.id.ll_call_view_h;
      LinearLayout llCallViewH = ViewBindings.findChildViewById(rootView, id);
      if (llCallViewH == null) {
        break missingId;
      }

      id = R.id.ll_control;
      LinearLayout llControl = ViewBindings.findChildViewById(rootView, id);
      if (llControl == null) {
        break missingId;
      }

      id = R.id.ll_control_new;
      LinearLayout llControlNew = ViewBindings.findChildViewById(rootView, id);
      if (llControlNew == null) {
        break missingId;
      }

      id = R.id.ll_recording_time;
      LinearLayout llRecordingTime = ViewBindings.findChildViewById(rootView, id);
      if (llRecordingTime == null) {
        break missingId;
      }

      id = R.id.ll_talk;
      LinearLayout llTalk = ViewBindings.findChildViewById(rootView, id);
      if (llTalk == null) {
        break missingId;
      }

      id = R.id.ll_talk_h;
      LinearLayout llTalkH = ViewBindings.findChildViewById(rootView, id);
      if (llTalkH == null) {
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
      // Same pattern as full: the include's root is found as a View, then handed to that layout's
      // binding class.
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // Any exception raised while binding the title bar's own children leaves this method before
      // the remaining lookups run.
      PublicoIncludeTitleBinding bindingPublicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.tv_connect_type;
      TextView tvConnectType = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectType == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.unaccept_image;
      LinearLayout unacceptImage = ViewBindings.findChildViewById(rootView, id);
      if (unacceptImage == null) {
        break missingId;
      }

      id = R.id.v_accept_after;
      View vAcceptAfter = ViewBindings.findChildViewById(rootView, id);
      if (vAcceptAfter == null) {
        break missingId;
      }

      id = R.id.v_accept_after_h;
      View vAcceptAfterH = ViewBindings.findChildViewById(rootView, id);
      if (vAcceptAfterH == null) {
        break missingId;
      }

      id = R.id.v_accept_after_hh;
      View vAcceptAfterHh = ViewBindings.findChildViewById(rootView, id);
      if (vAcceptAfterHh == null) {
        break missingId;
      }

      id = R.id.v_accept_after_p;
      View vAcceptAfterP = ViewBindings.findChildViewById(rootView, id);
      if (vAcceptAfterP == null) {
        break missingId;
      }

      id = R.id.v_accept_before;
      View vAcceptBefore = ViewBindings.findChildViewById(rootView, id);
      if (vAcceptBefore == null) {
        break missingId;
      }

      id = R.id.v_accept_before_h;
      View vAcceptBeforeH = ViewBindings.findChildViewById(rootView, id);
      if (vAcceptBeforeH == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      // Third included layout, bound the same way as full and publico_titlebar.
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }
      PreviewBottomViewBinding bindingViewBottom = PreviewBottomViewBinding.bind(viewBottom);

      id = R.id.vs_channel;
      // The stubs are found only while still in the hierarchy, so bind works on a root whose stubs
      // have not been inflated yet.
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

      id = R.id.vs_ptz_h;
      ViewStub vsPtzH = ViewBindings.findChildViewById(rootView, id);
      if (vsPtzH == null) {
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

      id = R.id.vs_talk1;
      ViewStub vsTalk1 = ViewBindings.findChildViewById(rootView, id);
      if (vsTalk1 == null) {
        break missingId;
      }

      id = R.id.vs_unlock;
      ViewStub vsUnlock = ViewBindings.findChildViewById(rootView, id);
      if (vsUnlock == null) {
        break missingId;
      }

      id = R.id.vs_unlock_h;
      ViewStub vsUnlockH = ViewBindings.findChildViewById(rootView, id);
      if (vsUnlockH == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. The first argument casts rootView
      // again; it is the same object already held as clRoot. Argument order must match the
      // constructor's parameter list exactly.
      return new ActivityPreviewCallBinding((ConstraintLayout) rootView, chRecord, chTalk,
          clBottomView, clBottomViewH, clRoot, bindingFull, grid, ivAccept, ivAcceptH, ivChannel,
          ivDeviceIcon, ivFps, ivFullscreen, ivMenuMic, ivMenuPtz, ivPlay, ivPlayback,
          ivPreviewStrategy, ivRecord, ivRecordNew, ivRefuse, ivRefuseH, ivRotate, ivRotateNew,
          ivSnapshot, ivSnapshotNew, ivStream, ivTalkNew, ivTalkNewH, ivTitleBack, ivTrack,
          ivTrackH, ivUnlock, ivUnlockNew, ivUnlockNewH, ivVoice, ivWindow, ivWindowMode,
          llCallView, llCallViewH, llControl, llControlNew, llRecordingTime, llTalk, llTalkH,
          llTalkTime, mspControl, previewRbMainStream, previewRbSubStream, previewRbThirdStream,
          previewRgStreamGroup, bindingPublicoTitlebar, tvConnectType, tvDeviceName, unacceptImage,
          vAcceptAfter, vAcceptAfterH, vAcceptAfterHh, vAcceptAfterP, vAcceptBefore, vAcceptBeforeH,
          bindingViewBottom, vsChannel, vsDeviceList, vsFishEye, vsLight, vsPtz, vsPtzH,
          vsSoundMessage, vsTalk, vsTalk1, vsUnlock, vsUnlockH);
    }
    // Turns the failing numeric ID into its resource name, in the package:type/entry form. A
    // missing iv_fps, for example, yields a name ending in :id/iv_fps, so the message names the
    // view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers cannot tell a missing view from other null errors
    // by exception type. Only the message identifies which ID was absent, and only the first
    // missing ID is ever reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
