/*
 * Gives typed, non-null access to the views of the play_playback_fragment_playback_qv layout. Its
 * root is a PlaybackLayout holding a title bar, a calendar, a paged window grid, a time ruler,
 * frame-step text views, download buttons and two menu areas. inflate inflates the layout and
 * passes the root to bind, and bind can also be called on an existing root. bind looks up each
 * child by ID in a fixed order and builds the object only when every lookup succeeds, so all
 * public fields are non-null. Two children, menu_vertical and pic_pop_view2, are wrapped in their
 * own binding classes, and the root itself is exposed a second time as playbackLlParent.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.taltalia.eye.play.R;
import com.taltalia.eye.play.publico.widget.PlaybackLayout;
import com.taltalia.eye.play.publico.widget.playwindow.PagedDragDropGrid;
import com.taltalia.eye.publico.widget.timeRuler.TimeRulerBar;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * The constructor is private and bind is its only caller, so an instance exists only for a root
 * whose required children were all found and whose nested bindings were built.
 */
public final class PlayPlaybackFragmentPlaybackQvBinding implements ViewBinding {
  /**
   * This is the same object as playbackLlParent. getRoot returns it typed as PlaybackLayout
   * instead of the plain View that ViewBinding declares.
   */
  @NonNull
  private final PlaybackLayout rootView;

  @NonNull
  public final LinearLayout bottomMenu;

  @NonNull
  public final LinearLayout bottomMenuH;

  @NonNull
  public final Button btDownloadCancel;

  @NonNull
  public final Button btDownloadStart;

  @NonNull
  public final Button btnPreview;

  @NonNull
  public final CalendarLayout calendarLayout;

  @NonNull
  public final ConstraintLayout clDownload;

  @NonNull
  public final FrameLayout flZoom;

  @NonNull
  public final PagedDragDropGrid gvWindows;

  @NonNull
  public final FrameLayout menuLayoutContainer;

  /**
   * Holds a nested binding made from the view with ID menu_vertical, not that view itself, so the
   * menu's children are reached through the nested object.
   */
  @NonNull
  public final PlayPlaybackSecondVerticalMenuBinding menuVertical;

  /**
   * Also a nested binding, made in bind from the view found under pic_pop_view2.
   */
  @NonNull
  public final PicDialogLayoutBinding picPopView2;

  @NonNull
  public final CalendarView playbackCalendarView;

  @NonNull
  public final FrameLayout playbackFlTimerShaft;

  @NonNull
  public final RelativeLayout playbackLayoutTopIntervalBar;

  /**
   * Refers to the root view itself, not to a child. bind fills it by casting rootView rather than
   * by an ID lookup.
   */
  @NonNull
  public final PlaybackLayout playbackLlParent;

  @NonNull
  public final RadioButton playbackRbPhoto;

  @NonNull
  public final RadioButton playbackRbRecord;

  @NonNull
  public final RadioGroup playbackRgNavigation;

  @NonNull
  public final CommonTitleBar publicoTitlebar;

  @NonNull
  public final Button scaleAdjustBtn;

  @NonNull
  public final TimeRulerBar scalePanel;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvNextFrame;

  @NonNull
  public final TextView tvNextFrameH;

  @NonNull
  public final TextView tvPreviousFrame;

  @NonNull
  public final TextView tvPreviousFrameH;

  @NonNull
  public final TextView tvZoomSize;

  private PlayPlaybackFragmentPlaybackQvBinding(@NonNull PlaybackLayout rootView,
      @NonNull LinearLayout bottomMenu, @NonNull LinearLayout bottomMenuH,
      @NonNull Button btDownloadCancel, @NonNull Button btDownloadStart, @NonNull Button btnPreview,
      @NonNull CalendarLayout calendarLayout, @NonNull ConstraintLayout clDownload,
      @NonNull FrameLayout flZoom, @NonNull PagedDragDropGrid gvWindows,
      @NonNull FrameLayout menuLayoutContainer,
      @NonNull PlayPlaybackSecondVerticalMenuBinding menuVertical,
      @NonNull PicDialogLayoutBinding picPopView2, @NonNull CalendarView playbackCalendarView,
      @NonNull FrameLayout playbackFlTimerShaft,
      @NonNull RelativeLayout playbackLayoutTopIntervalBar, @NonNull PlaybackLayout playbackLlParent,
      @NonNull RadioButton playbackRbPhoto, @NonNull RadioButton playbackRbRecord,
      @NonNull RadioGroup playbackRgNavigation, @NonNull CommonTitleBar publicoTitlebar,
      @NonNull Button scaleAdjustBtn, @NonNull TimeRulerBar scalePanel,
      @NonNull ScrollView scrollView, @NonNull TextView tvNextFrame,
      @NonNull TextView tvNextFrameH, @NonNull TextView tvPreviousFrame,
      @NonNull TextView tvPreviousFrameH, @NonNull TextView tvZoomSize) {
    this.rootView = rootView;
    this.bottomMenu = bottomMenu;
    this.bottomMenuH = bottomMenuH;
    this.btDownloadCancel = btDownloadCancel;
    this.btDownloadStart = btDownloadStart;
    this.btnPreview = btnPreview;
    this.calendarLayout = calendarLayout;
    this.clDownload = clDownload;
    this.flZoom = flZoom;
    this.gvWindows = gvWindows;
    this.menuLayoutContainer = menuLayoutContainer;
    this.menuVertical = menuVertical;
    this.picPopView2 = picPopView2;
    this.playbackCalendarView = playbackCalendarView;
    this.playbackFlTimerShaft = playbackFlTimerShaft;
    this.playbackLayoutTopIntervalBar = playbackLayoutTopIntervalBar;
    this.playbackLlParent = playbackLlParent;
    this.playbackRbPhoto = playbackRbPhoto;
    this.playbackRbRecord = playbackRbRecord;
    this.playbackRgNavigation = playbackRgNavigation;
    this.publicoTitlebar = publicoTitlebar;
    this.scaleAdjustBtn = scaleAdjustBtn;
    this.scalePanel = scalePanel;
    this.scrollView = scrollView;
    this.tvNextFrame = tvNextFrame;
    this.tvNextFrameH = tvNextFrameH;
    this.tvPreviousFrame = tvPreviousFrame;
    this.tvPreviousFrameH = tvPreviousFrameH;
    this.tvZoomSize = tvZoomSize;
  }

  @Override
  @NonNull
  public PlaybackLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayPlaybackFragmentPlaybackQvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayPlaybackFragmentPlaybackQvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that LayoutInflater returns the inflated PlaybackLayout rather
    // than parent, and the parent is still passed so layout parameters are made for it. Attaching
    // is then done by hand, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.play_playback_fragment_playback_qv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayPlaybackFragmentPlaybackQvBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Labeled block: any failed lookup breaks out with id set to the ID that failed, and the code
    // after the block turns that ID into the exception message. Because the order is fixed, if
    // tv_next_frame and tv_zoom_size are both missing, only tv_next_frame is reported, since it is
    // tried first.
    missingId: {
      id = R.id.bottom_menu;
      LinearLayout bottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenu == null) {
        break missingId;
      }

      id = R.id.bottom_menu_h;
      LinearLayout bottomMenuH = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenuH == null) {
        break missingId;
      }

      id = R.id.bt_download_cancel;
      Button btDownloadCancel = ViewBindings.findChildViewById(rootView, id);
      if (btDownloadCancel == null) {
        break missingId;
      }

      id = R.id.bt_download_start;
      Button btDownloadStart = ViewBindings.findChildViewById(rootView, id);
      if (btDownloadStart == null) {
        break missingId;
      }

      id = R.id.btn_preview;
      Button btnPreview = ViewBindings.findChildViewById(rootView, id);
      if (btnPreview == null) {
        break missingId;
      }

      id = R.id.calendar_layout;
      CalendarLayout calendarLayout = ViewBindings.findChildViewById(rootView, id);
      if (calendarLayout == null) {
        break missingId;
      }

      id = R.id.cl_download;
      ConstraintLayout clDownload = ViewBindings.findChildViewById(rootView, id);
      if (clDownload == null) {
        break missingId;
      }

      id = R.id.fl_zoom;
      FrameLayout flZoom = ViewBindings.findChildViewById(rootView, id);
      if (flZoom == null) {
        break missingId;
      }

      id = R.id.gv_windows;
      PagedDragDropGrid gvWindows = ViewBindings.findChildViewById(rootView, id);
      if (gvWindows == null) {
        break missingId;
      }

      id = R.id.menu_layout_container;
      FrameLayout menuLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuLayoutContainer == null) {
        break missingId;
      }

      id = R.id.menu_vertical;
      // Looked up as a plain View because only its binding is kept. The null check has to come
      // before bind is called on it, or a missing include would not be reported under this ID.
      View menuVertical = ViewBindings.findChildViewById(rootView, id);
      if (menuVertical == null) {
        break missingId;
      }
      // Binds the included menu's own children. The resulting object, not the raw view, is what
      // goes into the constructor.
      PlayPlaybackSecondVerticalMenuBinding binding_menuVertical = PlayPlaybackSecondVerticalMenuBinding.bind(menuVertical);

      id = R.id.pic_pop_view2;
      View picPopView2 = ViewBindings.findChildViewById(rootView, id);
      if (picPopView2 == null) {
        break missingId;
      }
      // Same pattern as the vertical menu: the found view is wrapped in its own binding, and that
      // binding is the value stored in the field.
      PicDialogLayoutBinding binding_picPopView2 = PicDialogLayoutBinding.bind(picPopView2);

      id = R.id.playback_calendar_view;
      CalendarView playbackCalendarView = ViewBindings.findChildViewById(rootView, id);
      if (playbackCalendarView == null) {
        break missingId;
      }

      id = R.id.playback_fl_timer_shaft;
      FrameLayout playbackFlTimerShaft = ViewBindings.findChildViewById(rootView, id);
      if (playbackFlTimerShaft == null) {
        break missingId;
      }

      id = R.id.playback_layout_top_interval_bar;
      RelativeLayout playbackLayoutTopIntervalBar = ViewBindings.findChildViewById(rootView, id);
      if (playbackLayoutTopIntervalBar == null) {
        break missingId;
      }

      // There is no lookup here because findChildViewById searches only below rootView, and this
      // field names the root itself. The cast throws a ClassCastException if the root is not a
      // PlaybackLayout, and it does so before the remaining lookups run.
      PlaybackLayout playbackLlParent = (PlaybackLayout) rootView;

      id = R.id.playback_rb_photo;
      RadioButton playbackRbPhoto = ViewBindings.findChildViewById(rootView, id);
      if (playbackRbPhoto == null) {
        break missingId;
      }

      id = R.id.playback_rb_record;
      RadioButton playbackRbRecord = ViewBindings.findChildViewById(rootView, id);
      if (playbackRbRecord == null) {
        break missingId;
      }

      id = R.id.playback_rg_navigation;
      RadioGroup playbackRgNavigation = ViewBindings.findChildViewById(rootView, id);
      if (playbackRgNavigation == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      CommonTitleBar publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }

      id = R.id.scaleAdjustBtn;
      Button scaleAdjustBtn = ViewBindings.findChildViewById(rootView, id);
      if (scaleAdjustBtn == null) {
        break missingId;
      }

      id = R.id.scalePanel;
      TimeRulerBar scalePanel = ViewBindings.findChildViewById(rootView, id);
      if (scalePanel == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_next_frame;
      TextView tvNextFrame = ViewBindings.findChildViewById(rootView, id);
      if (tvNextFrame == null) {
        break missingId;
      }

      id = R.id.tv_next_frame_h;
      TextView tvNextFrameH = ViewBindings.findChildViewById(rootView, id);
      if (tvNextFrameH == null) {
        break missingId;
      }

      id = R.id.tv_previous_frame;
      TextView tvPreviousFrame = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviousFrame == null) {
        break missingId;
      }

      id = R.id.tv_previous_frame_h;
      TextView tvPreviousFrameH = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviousFrameH == null) {
        break missingId;
      }

      id = R.id.tv_zoom_size;
      TextView tvZoomSize = ViewBindings.findChildViewById(rootView, id);
      if (tvZoomSize == null) {
        break missingId;
      }

      // The root is cast again for the private rootView field. The cast for playbackLlParent has
      // already checked its type, so both arguments are the same object.
      return new PlayPlaybackFragmentPlaybackQvBinding((PlaybackLayout) rootView, bottomMenu,
          bottomMenuH, btDownloadCancel, btDownloadStart, btnPreview, calendarLayout, clDownload,
          flZoom, gvWindows, menuLayoutContainer, binding_menuVertical, binding_picPopView2,
          playbackCalendarView, playbackFlTimerShaft, playbackLayoutTopIntervalBar,
          playbackLlParent, playbackRbPhoto, playbackRbRecord, playbackRgNavigation,
          publicoTitlebar, scaleAdjustBtn, scalePanel, scrollView, tvNextFrame, tvNextFrameH,
          tvPreviousFrame, tvPreviousFrameH, tvZoomSize);
    }
    // Reached only through a break, so id is the first ID, in lookup order, whose view was
    // missing. getResourceName converts it into a full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
