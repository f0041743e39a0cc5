/*
 * Inflates the play_playback_activity_select_time layout and gives the caller typed, final
 * references to its RelativeLayout root and sixteen descendant views: a CalendarPager, a
 * CalendarView, two TimePickers, four ImageViews, a ConstraintLayout with two Guidelines, and some
 * layouts and text views. Both inflate overloads end in bind, and bind is the only caller of the
 * private constructor, so every instance has already found each of its views by id. The lookups
 * run once, in a fixed order, and stop at the first view that is not found. The binding holds no
 * other state and never changes after construction.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.haibin.calendarview.CalendarView;
import com.taltalia.eye.play.R;
import com.taltalia.eye.publico.widget.persiancalendar.CalendarPager;

/**
 * Holds only the references taken at bind time and never searches the hierarchy again, so views
 * added or replaced later are not reflected in these fields.
 */
public final class PlayPlaybackActivitySelectTimeBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns it as a RelativeLayout rather than the
   * plain View that the ViewBinding interface declares.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CalendarPager calendarPager;

  @NonNull
  public final ConstraintLayout clTimePicker;

  @NonNull
  public final Guideline playGuideline4;

  @NonNull
  public final Guideline playGuideline5;

  @NonNull
  public final CalendarView playbackCalendarView;

  @NonNull
  public final ImageView playbackIvCancel;

  @NonNull
  public final ImageView playbackIvConfirm;

  @NonNull
  public final ImageView playbackIvNextMonth;

  @NonNull
  public final ImageView playbackIvPreMonth;

  @NonNull
  public final LinearLayout playbackRlContent;

  @NonNull
  public final RelativeLayout playbackRlTopBar;

  /**
   * The start and end pickers are separate views with their own ids; nothing here links their
   * values, so any rule about the order of the two times belongs to the code that reads them.
   */
  @NonNull
  public final TimePicker playbackTimePicker;

  @NonNull
  public final TimePicker playbackTimePickerEnd;

  @NonNull
  public final TextView playbackTvSelectedDate;

  /**
   * Found by id among rootView's descendants, like every other field, so this is a child layout
   * and never the same object as rootView.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView timePickerDivider;

  private PlayPlaybackActivitySelectTimeBinding(@NonNull RelativeLayout rootView,
      @NonNull CalendarPager calendarPager, @NonNull ConstraintLayout clTimePicker,
      @NonNull Guideline playGuideline4, @NonNull Guideline playGuideline5,
      @NonNull CalendarView playbackCalendarView, @NonNull ImageView playbackIvCancel,
      @NonNull ImageView playbackIvConfirm, @NonNull ImageView playbackIvNextMonth,
      @NonNull ImageView playbackIvPreMonth, @NonNull LinearLayout playbackRlContent,
      @NonNull RelativeLayout playbackRlTopBar, @NonNull TimePicker playbackTimePicker,
      @NonNull TimePicker playbackTimePickerEnd, @NonNull TextView playbackTvSelectedDate,
      @NonNull RelativeLayout rlRoot, @NonNull TextView timePickerDivider) {
    this.rootView = rootView;
    this.calendarPager = calendarPager;
    this.clTimePicker = clTimePicker;
    this.playGuideline4 = playGuideline4;
    this.playGuideline5 = playGuideline5;
    this.playbackCalendarView = playbackCalendarView;
    this.playbackIvCancel = playbackIvCancel;
    this.playbackIvConfirm = playbackIvConfirm;
    this.playbackIvNextMonth = playbackIvNextMonth;
    this.playbackIvPreMonth = playbackIvPreMonth;
    this.playbackRlContent = playbackRlContent;
    this.playbackRlTopBar = playbackRlTopBar;
    this.playbackTimePicker = playbackTimePicker;
    this.playbackTimePickerEnd = playbackTimePickerEnd;
    this.playbackTvSelectedDate = playbackTvSelectedDate;
    this.rlRoot = rlRoot;
    this.timePickerDivider = timePickerDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the exact view bind received, so passing it to setContentView or addView places the
    // inflated layout itself.
    return rootView;
  }

  @NonNull
  public static PlayPlaybackActivitySelectTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayPlaybackActivitySelectTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params of the parent's type;
    // attaching is done below instead, which keeps root pointing at the inflated layout and not at
    // the parent.
    View root = inflater.inflate(R.layout.play_playback_activity_select_time, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing view throws while the root is already a child of
    // parent.
    return bind(root);
  }

  @NonNull
  public static PlayPlaybackActivitySelectTimeBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the exception.
    int id;
    // A break from any check skips the return at the end of this block and falls through to the
    // throw, with id still holding the failed lookup; if calendarPager is found but cl_timePicker
    // is not, the message names cl_timePicker and no later view is searched.
    missingId: {
      // If rootView is not a ViewGroup, findChildViewById returns null here, so the error names
      // calendarPager whatever the real cause.
      id = R.id.calendarPager;
      CalendarPager calendarPager = ViewBindings.findChildViewById(rootView, id);
      if (calendarPager == null) {
        break missingId;
      }

      id = R.id.cl_timePicker;
      ConstraintLayout clTimePicker = ViewBindings.findChildViewById(rootView, id);
      if (clTimePicker == null) {
        break missingId;
      }

      id = R.id.play_guideline4;
      Guideline playGuideline4 = ViewBindings.findChildViewById(rootView, id);
      if (playGuideline4 == null) {
        break missingId;
      }

      id = R.id.play_guideline5;
      Guideline playGuideline5 = ViewBindings.findChildViewById(rootView, id);
      if (playGuideline5 == null) {
        break missingId;
      }

      id = R.id.playback_calendar_view;
      CalendarView playbackCalendarView = ViewBindings.findChildViewById(rootView, id);
      if (playbackCalendarView == null) {
        break missingId;
      }

      id = R.id.playback_iv_cancel;
      ImageView playbackIvCancel = ViewBindings.findChildViewById(rootView, id);
      if (playbackIvCancel == null) {
        break missingId;
      }

      id = R.id.playback_iv_confirm;
      ImageView playbackIvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (playbackIvConfirm == null) {
        break missingId;
      }

      id = R.id.playback_iv_next_month;
      ImageView playbackIvNextMonth = ViewBindings.findChildViewById(rootView, id);
      if (playbackIvNextMonth == null) {
        break missingId;
      }

      id = R.id.playback_iv_pre_month;
      ImageView playbackIvPreMonth = ViewBindings.findChildViewById(rootView, id);
      if (playbackIvPreMonth == null) {
        break missingId;
      }

      id = R.id.playback_rl_content;
      LinearLayout playbackRlContent = ViewBindings.findChildViewById(rootView, id);
      if (playbackRlContent == null) {
        break missingId;
      }

      id = R.id.playback_rl_top_bar;
      RelativeLayout playbackRlTopBar = ViewBindings.findChildViewById(rootView, id);
      if (playbackRlTopBar == null) {
        break missingId;
      }

      id = R.id.playback_time_picker;
      TimePicker playbackTimePicker = ViewBindings.findChildViewById(rootView, id);
      if (playbackTimePicker == null) {
        break missingId;
      }

      id = R.id.playback_time_picker_end;
      TimePicker playbackTimePickerEnd = ViewBindings.findChildViewById(rootView, id);
      if (playbackTimePickerEnd == null) {
        break missingId;
      }

      id = R.id.playback_tv_selected_date;
      TextView playbackTvSelectedDate = ViewBindings.findChildViewById(rootView, id);
      if (playbackTvSelectedDate == null) {
        break missingId;
      }

      id = R.id.rl_root;
      RelativeLayout rlRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlRoot == null) {
        break missingId;
      }

      id = R.id.time_picker_divider;
      TextView timePickerDivider = ViewBindings.findChildViewById(rootView, id);
      if (timePickerDivider == null) {
        break missingId;
      }

      // The cast runs only after all sixteen lookups succeed, so a root that is a ViewGroup but
      // not a RelativeLayout ends in a ClassCastException rather than the missing-view message.
      return new PlayPlaybackActivitySelectTimeBinding((RelativeLayout) rootView, calendarPager,
          clTimePicker, playGuideline4, playGuideline5, playbackCalendarView, playbackIvCancel,
          playbackIvConfirm, playbackIvNextMonth, playbackIvPreMonth, playbackRlContent,
          playbackRlTopBar, playbackTimePicker, playbackTimePickerEnd, playbackTvSelectedDate,
          rlRoot, timePickerDivider);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message;
    // if the id is unknown to these resources it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning means no binding ever exists with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
