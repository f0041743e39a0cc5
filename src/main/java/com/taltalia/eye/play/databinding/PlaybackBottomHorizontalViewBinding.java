/*
 * Binds the playback bottom bar layout to typed fields: download buttons, menu icons, two
 * BadgeImageView speed controls, a TimeRulerBar and their containers. inflate builds the tree from
 * playback_bottom_horizontal_view and hands it to bind. bind looks up each required child by id in
 * a fixed order and stops at the first one missing, throwing NullPointerException with that id's
 * resource name. previewVerticalBottomMenu is not looked up but taken from the root itself, so it
 * and getRoot return the same RelativeLayout. All fields are final and set once by the private
 * constructor, so instances come only from inflate or bind.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;
import com.taltalia.eye.play.publico.widget.BadgeImageView;
import com.taltalia.eye.publico.widget.timeRuler.TimeRulerBar;

public final class PlaybackBottomHorizontalViewBinding implements ViewBinding {
  /**
   * Holds the same object as previewVerticalBottomMenu, since bind sets both from the root view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btDownloadCancel;

  @NonNull
  public final Button btDownloadStart;

  @NonNull
  public final Button btScaleAdjustBtn;

  @NonNull
  public final ConstraintLayout clDownload;

  @NonNull
  public final LinearLayout llBottomLayout;

  @NonNull
  public final LinearLayout llVerticalControl;

  @NonNull
  public final ImageView menuAllClose;

  @NonNull
  public final ImageView menuCapture;

  @NonNull
  public final ImageView menuPause;

  @NonNull
  public final ImageView menuPlaybackFrame;

  @NonNull
  public final ImageView menuRecord;

  @NonNull
  public final ImageView menuScreenRotate;

  @NonNull
  public final ImageView menuSearchParam;

  @NonNull
  public final ImageView menuSelectChannel;

  @NonNull
  public final ImageView menuSound;

  @NonNull
  public final ImageView menuStream;

  @NonNull
  public final ImageView menuSwitchWindow;

  @NonNull
  public final ImageView menuSynchronousPlayback;

  /**
   * Declared as BadgeImageView, so the layout must use that class for this id or bind fails on the
   * typed assignment.
   */
  @NonNull
  public final BadgeImageView playbackIvMenuForwardSpeed;

  @NonNull
  public final BadgeImageView playbackIvMenuRewindSpeed;

  @NonNull
  public final RelativeLayout playbackRlTimerShaft;

  /**
   * Not found by id: bind assigns the root view here, so this always equals getRoot().
   */
  @NonNull
  public final RelativeLayout previewVerticalBottomMenu;

  @NonNull
  public final RelativeLayout rlRightLayout;

  /**
   * The layout must declare this id as a TimeRulerBar for the typed lookup in bind to succeed.
   */
  @NonNull
  public final TimeRulerBar scalePanel;

  @NonNull
  public final ImageView scalebtn;

  @NonNull
  public final TextView tvPreview;

  @NonNull
  public static PlaybackBottomHorizontalViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the caller must attach getRoot() itself; nothing is added to any view group
    // here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaybackBottomHorizontalViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's XML layout params resolve against it, while false makes
    // inflate return the inflated root rather than the parent, which bind needs.
    View root = inflater.inflate(R.layout.playback_bottom_horizontal_view, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Same RelativeLayout as previewVerticalBottomMenu.
    return rootView;
  }

  /**
   * Argument order must match the call at the end of bind; thirteen parameters are ImageView, so a
   * swapped pair would still compile but wire the wrong view to a field.
   */
  private PlaybackBottomHorizontalViewBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btDownloadCancel, @NonNull Button btDownloadStart,
      @NonNull Button btScaleAdjustBtn, @NonNull ConstraintLayout clDownload,
      @NonNull LinearLayout llBottomLayout, @NonNull LinearLayout llVerticalControl,
      @NonNull ImageView menuAllClose, @NonNull ImageView menuCapture,
      @NonNull ImageView menuPause, @NonNull ImageView menuPlaybackFrame,
      @NonNull ImageView menuRecord, @NonNull ImageView menuScreenRotate,
      @NonNull ImageView menuSearchParam, @NonNull ImageView menuSelectChannel,
      @NonNull ImageView menuSound, @NonNull ImageView menuStream,
      @NonNull ImageView menuSwitchWindow, @NonNull ImageView menuSynchronousPlayback,
      @NonNull BadgeImageView playbackIvMenuForwardSpeed,
      @NonNull BadgeImageView playbackIvMenuRewindSpeed,
      @NonNull RelativeLayout playbackRlTimerShaft,
      @NonNull RelativeLayout previewVerticalBottomMenu,
      @NonNull RelativeLayout rlRightLayout, @NonNull TimeRulerBar scalePanel,
      @NonNull ImageView scalebtn, @NonNull TextView tvPreview) {
    this.rootView = rootView;
    this.btDownloadCancel = btDownloadCancel;
    this.btDownloadStart = btDownloadStart;
    this.btScaleAdjustBtn = btScaleAdjustBtn;
    this.clDownload = clDownload;
    this.llBottomLayout = llBottomLayout;
    this.llVerticalControl = llVerticalControl;
    this.menuAllClose = menuAllClose;
    this.menuCapture = menuCapture;
    this.menuPause = menuPause;
    this.menuPlaybackFrame = menuPlaybackFrame;
    this.menuRecord = menuRecord;
    this.menuScreenRotate = menuScreenRotate;
    this.menuSearchParam = menuSearchParam;
    this.menuSelectChannel = menuSelectChannel;
    this.menuSound = menuSound;
    this.menuStream = menuStream;
    this.menuSwitchWindow = menuSwitchWindow;
    this.menuSynchronousPlayback = menuSynchronousPlayback;
    this.playbackIvMenuForwardSpeed = playbackIvMenuForwardSpeed;
    this.playbackIvMenuRewindSpeed = playbackIvMenuRewindSpeed;
    this.playbackRlTimerShaft = playbackRlTimerShaft;
    this.previewVerticalBottomMenu = previewVerticalBottomMenu;
    this.rlRightLayout = rlRightLayout;
    this.scalePanel = scalePanel;
    this.scalebtn = scalebtn;
    this.tvPreview = tvPreview;
  }

  @NonNull
  public static PlaybackBottomHorizontalViewBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported after the block.
    int id;
    missingId: {
      // Lookups run in field-name order and stop at the first miss, so when several views are
      // absent only the earliest in this order is reported.
      id = R.id.bt_download_cancel;
      // The result takes the type of the local variable, so a view with this id but of another
      // class fails with ClassCastException instead of the missing-view error.
      Button btDownloadCancel = ViewBindings.findChildViewById(rootView, id);
      if (btDownloadCancel == null) {
        break missingId;
      }

      id = R.id.bt_download_start;
      Button btDownloadStart = ViewBindings.findChildViewById(rootView, id);
      if (btDownloadStart == null) {
        break missingId;
      }

      id = R.id.bt_scaleAdjustBtn;
      Button btScaleAdjustBtn = ViewBindings.findChildViewById(rootView, id);
      if (btScaleAdjustBtn == null) {
        break missingId;
      }

      id = R.id.cl_download;
      ConstraintLayout clDownload = ViewBindings.findChildViewById(rootView, id);
      if (clDownload == null) {
        break missingId;
      }

      id = R.id.ll_bottom_layout;
      LinearLayout llBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (llBottomLayout == null) {
        break missingId;
      }

      id = R.id.ll_vertical_control;
      LinearLayout llVerticalControl = ViewBindings.findChildViewById(rootView, id);
      if (llVerticalControl == null) {
        break missingId;
      }

      id = R.id.menu_all_close;
      ImageView menuAllClose = ViewBindings.findChildViewById(rootView, id);
      if (menuAllClose == null) {
        break missingId;
      }

      id = R.id.menu_capture;
      ImageView menuCapture = ViewBindings.findChildViewById(rootView, id);
      if (menuCapture == null) {
        break missingId;
      }

      id = R.id.menu_pause;
      ImageView menuPause = ViewBindings.findChildViewById(rootView, id);
      if (menuPause == null) {
        break missingId;
      }

      id = R.id.menu_playback_frame;
      ImageView menuPlaybackFrame = ViewBindings.findChildViewById(rootView, id);
      if (menuPlaybackFrame == null) {
        break missingId;
      }

      id = R.id.menu_record;
      ImageView menuRecord = ViewBindings.findChildViewById(rootView, id);
      if (menuRecord == null) {
        break missingId;
      }

      id = R.id.menu_screen_rotate;
      ImageView menuScreenRotate = ViewBindings.findChildViewById(rootView, id);
      if (menuScreenRotate == null) {
        break missingId;
      }

      id = R.id.menu_search_param;
      ImageView menuSearchParam = ViewBindings.findChildViewById(rootView, id);
      if (menuSearchParam == null) {
        break missingId;
      }

      id = R.id.menu_select_channel;
      ImageView menuSelectChannel = ViewBindings.findChildViewById(rootView, id);
      if (menuSelectChannel == null) {
        break missingId;
      }

      id = R.id.menu_sound;
      ImageView menuSound = ViewBindings.findChildViewById(rootView, id);
      if (menuSound == null) {
        break missingId;
      }

      id = R.id.menu_stream;
      ImageView menuStream = ViewBindings.findChildViewById(rootView, id);
      if (menuStream == null) {
        break missingId;
      }

      id = R.id.menu_switch_window;
      ImageView menuSwitchWindow = ViewBindings.findChildViewById(rootView, id);
      if (menuSwitchWindow == null) {
        break missingId;
      }

      // The resource id keeps its capital S; the lookup uses the id exactly as declared, so the
      // layout's id must match in case.
      id = R.id.menu_Synchronous_playback;
      ImageView menuSynchronousPlayback = ViewBindings.findChildViewById(rootView, id);
      if (menuSynchronousPlayback == null) {
        break missingId;
      }

      // Both speed controls must be BadgeImageView instances; a plain ImageView with this id fails
      // the typed assignment.
      id = R.id.playback_iv_menu_forward_speed;
      BadgeImageView playbackIvMenuForwardSpeed = ViewBindings.findChildViewById(rootView, id);
      if (playbackIvMenuForwardSpeed == null) {
        break missingId;
      }

      id = R.id.playback_iv_menu_rewind_speed;
      BadgeImageView playbackIvMenuRewindSpeed = ViewBindings.findChildViewById(rootView, id);
      if (playbackIvMenuRewindSpeed == null) {
        break missingId;
      }

      id = R.id.playback_rl_timer_shaft;
      RelativeLayout playbackRlTimerShaft = ViewBindings.findChildViewById(rootView, id);
      if (playbackRlTimerShaft == null) {
        break missingId;
      }

      // The root is used directly with no id lookup, so id is not updated and this step never
      // triggers the missing-view error; a root that is not a RelativeLayout throws
      // ClassCastException here, before rl_right_layout is checked.
      RelativeLayout previewVerticalBottomMenu = (RelativeLayout) rootView;

      id = R.id.rl_right_layout;
      RelativeLayout rlRightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlRightLayout == null) {
        break missingId;
      }

      // Found by id like the other views; the layout must declare it as a TimeRulerBar.
      id = R.id.scalePanel;
      TimeRulerBar scalePanel = ViewBindings.findChildViewById(rootView, id);
      if (scalePanel == null) {
        break missingId;
      }

      id = R.id.scalebtn;
      ImageView scalebtn = ViewBindings.findChildViewById(rootView, id);
      if (scalebtn == null) {
        break missingId;
      }

      id = R.id.tv_preview;
      TextView tvPreview = ViewBindings.findChildViewById(rootView, id);
      if (tvPreview == null) {
        break missingId;
      }

      // Reached only when all 25 lookups succeeded; the 26th field, previewVerticalBottomMenu, is
      // the root cast above, passed alongside the root itself.
      return new PlaybackBottomHorizontalViewBinding((RelativeLayout) rootView, btDownloadCancel,
          btDownloadStart, btScaleAdjustBtn, clDownload, llBottomLayout, llVerticalControl,
          menuAllClose, menuCapture, menuPause, menuPlaybackFrame, menuRecord,
          menuScreenRotate, menuSearchParam, menuSelectChannel, menuSound, menuStream,
          menuSwitchWindow, menuSynchronousPlayback, playbackIvMenuForwardSpeed,
          playbackIvMenuRewindSpeed, playbackRlTimerShaft, previewVerticalBottomMenu,
          rlRightLayout, scalePanel, scalebtn, tvPreview);
    }
    // Reached only through a break, with id still holding the failed lookup; e.g. if scalePanel is
    // absent, id is R.id.scalePanel and getResourceName gives its name in package:type/entry form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
