/*
 * Binds alarm_fragment_alarm_msg_list, a RelativeLayout-rooted layout, and holds eight of its
 * descendants: four ImageViews, a StickyListHeadersListView, an XRefreshView, a CommonTitleBar and
 * a nested RelativeLayout. inflate builds the tree without letting the inflater attach it, adds it
 * to the parent if asked, and passes the root to bind. bind resolves the ids in field order and
 * either returns the holder or throws a NullPointerException naming the first missing id. Apart
 * from getRoot, all access goes through the public final fields.
 */
package com.taltalia.eye.alarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.alarm.R;
import com.taltalia.eye.publico.widget.XRefreshView.XRefreshView;
import com.taltalia.eye.publico.widget.stickyListHeaders.StickyListHeadersListView;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public final class AlarmFragmentAlarmMsgListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAlarmSetting;

  @NonNull
  public final ImageView ivAllSelect;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final StickyListHeadersListView lvAlarm;

  @NonNull
  public final XRefreshView outRefreshview;

  @NonNull
  public final CommonTitleBar publicoTitlebar;

  /**
   * Shares its RelativeLayout type with rootView but is a separate descendant found by id;
   * getRoot, not this field, returns the whole layout.
   */
  @NonNull
  public final RelativeLayout rlEdit;

  /**
   * The four ImageView parameters come in a row, so reordering them here or at the call in bind
   * compiles silently but binds the wrong views. Keep both lists in field order.
   */
  private AlarmFragmentAlarmMsgListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAlarmSetting, @NonNull ImageView ivAllSelect,
      @NonNull ImageView ivDelete, @NonNull ImageView ivSearch,
      @NonNull StickyListHeadersListView lvAlarm, @NonNull XRefreshView outRefreshview,
      @NonNull CommonTitleBar publicoTitlebar, @NonNull RelativeLayout rlEdit) {
    this.rootView = rootView;
    this.ivAlarmSetting = ivAlarmSetting;
    this.ivAllSelect = ivAllSelect;
    this.ivDelete = ivDelete;
    this.ivSearch = ivSearch;
    this.lvAlarm = lvAlarm;
    this.outRefreshview = outRefreshview;
    this.publicoTitlebar = publicoTitlebar;
    this.rlEdit = rlEdit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent the root gets no layout params from the inflater, so the caller attaches the
   * returned view itself.
   */
  @NonNull
  public static AlarmFragmentAlarmMsgListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static AlarmFragmentAlarmMsgListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root; with true the inflater would
    // return the parent, and the RelativeLayout cast in bind would target the wrong view.
    View root = inflater.inflate(R.layout.alarm_fragment_alarm_msg_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * For example, if only rl_edit were absent, the first seven lookups succeed, the eighth breaks
   * with id still set to R.id.rl_edit, and the exception names that resource.
   */
  @NonNull
  public static AlarmFragmentAlarmMsgListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_alarm_setting;
      ImageView ivAlarmSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivAlarmSetting == null) {
        break missingId;
      }

      id = R.id.iv_all_select;
      ImageView ivAllSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivAllSelect == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.lv_alarm;
      StickyListHeadersListView lvAlarm = ViewBindings.findChildViewById(rootView, id);
      if (lvAlarm == null) {
        break missingId;
      }

      id = R.id.out_refreshview;
      XRefreshView outRefreshview = ViewBindings.findChildViewById(rootView, id);
      if (outRefreshview == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      CommonTitleBar publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }

      id = R.id.rl_edit;
      RelativeLayout rlEdit = ViewBindings.findChildViewById(rootView, id);
      if (rlEdit == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root element is not a RelativeLayout.
      return new AlarmFragmentAlarmMsgListBinding((RelativeLayout) rootView, ivAlarmSetting,
          ivAllSelect, ivDelete, ivSearch, lvAlarm, outRefreshview, publicoTitlebar, rlEdit);
    }
    // getResourceName maps the integer id back to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
