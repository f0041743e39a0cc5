/*
 * Holds direct references to the views of the alarm_fragment_device_alarm_msg_info layout, so
 * callers do not have to look each view up by id again. Either inflate overload builds the view
 * tree and passes its root to bind. bind looks up all twenty-one required children by id in a
 * fixed order and stops at the first absent one with a NullPointerException that names that id.
 * The private constructor runs only when every lookup succeeds, so each public field of a returned
 * instance holds a non-null view. The root itself must be a RelativeLayout, because bind casts it.
 */
package com.taltalia.eye.alarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.alarm.R;
import com.taltalia.eye.publico.widget.XRefreshView.XRefreshView;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * Every field is final and is set once by the constructor, so a binding always points at the tree
 * it was built from; a fresh tree needs a fresh inflate or bind call.
 */
public final class AlarmFragmentDeviceAlarmMsgInfoBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it already typed as
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadioButton btAllAlarm;

  @NonNull
  public final RadioButton btUnreadAlarm;

  @NonNull
  public final ImageView ivAlarmFilter;

  @NonNull
  public final LinearLayout llAllRead;

  @NonNull
  public final LinearLayout llControlLayout;

  @NonNull
  public final LinearLayout llEdit;

  @NonNull
  public final LinearLayout llNothing;

  @NonNull
  public final LinearLayout llSelectLayout;

  @NonNull
  public final LinearLayout llSettings;

  /**
   * Despite its prefix this is a RecyclerView, and the lookup returns it typed that way, so
   * callers use RecyclerView's API on it.
   */
  @NonNull
  public final RecyclerView lvAlarmList;

  /**
   * Typed as plain View, so whatever view class the layout puts under this id is accepted.
   */
  @NonNull
  public final View maskView;

  @NonNull
  public final LinearLayout more;

  @NonNull
  public final CommonTitleBar publicoTitlebar;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RelativeLayout rlDeleteView;

  /**
   * An XRefreshView from the app's own widget package; its id is checked and required like every
   * other field.
   */
  @NonNull
  public final XRefreshView srlMain;

  @NonNull
  public final TextView tvCancelEdit;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvHeadText;

  @NonNull
  public final TextView tvMakeAsRead;

  @NonNull
  public final TextView tvSelectAll;

  private AlarmFragmentDeviceAlarmMsgInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull RadioButton btAllAlarm, @NonNull RadioButton btUnreadAlarm,
      @NonNull ImageView ivAlarmFilter, @NonNull LinearLayout llAllRead,
      @NonNull LinearLayout llControlLayout, @NonNull LinearLayout llEdit,
      @NonNull LinearLayout llNothing, @NonNull LinearLayout llSelectLayout,
      @NonNull LinearLayout llSettings, @NonNull RecyclerView lvAlarmList, @NonNull View maskView,
      @NonNull LinearLayout more, @NonNull CommonTitleBar publicoTitlebar,
      @NonNull RadioGroup radioGroup, @NonNull RelativeLayout rlDeleteView,
      @NonNull XRefreshView srlMain, @NonNull TextView tvCancelEdit, @NonNull TextView tvDelete,
      @NonNull TextView tvHeadText, @NonNull TextView tvMakeAsRead, @NonNull TextView tvSelectAll) {
    this.rootView = rootView;
    this.btAllAlarm = btAllAlarm;
    this.btUnreadAlarm = btUnreadAlarm;
    this.ivAlarmFilter = ivAlarmFilter;
    this.llAllRead = llAllRead;
    this.llControlLayout = llControlLayout;
    this.llEdit = llEdit;
    this.llNothing = llNothing;
    this.llSelectLayout = llSelectLayout;
    this.llSettings = llSettings;
    this.lvAlarmList = lvAlarmList;
    this.maskView = maskView;
    this.more = more;
    this.publicoTitlebar = publicoTitlebar;
    this.radioGroup = radioGroup;
    this.rlDeleteView = rlDeleteView;
    this.srlMain = srlMain;
    this.tvCancelEdit = tvCancelEdit;
    this.tvDelete = tvDelete;
    this.tvHeadText = tvHeadText;
    this.tvMakeAsRead = tvMakeAsRead;
    this.tvSelectAll = tvSelectAll;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view object that was passed to bind, narrowed to RelativeLayout.
    return rootView;
  }

  @NonNull
  public static AlarmFragmentDeviceAlarmMsgInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_* attributes get no LayoutParams, and nothing is
    // attached, so the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmFragmentDeviceAlarmMsgInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout_* attributes become LayoutParams; attach
    // stays false so inflate returns the layout root rather than the parent, which is the view
    // bind must receive.
    View root = inflater.inflate(R.layout.alarm_fragment_device_alarm_msg_info, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmFragmentDeviceAlarmMsgInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Each lookup searches the descendants of rootView. The order here decides which id is
      // reported when several are absent: if both bt_all_alarm and tv_delete are missing, only
      // bt_all_alarm is named.
      id = R.id.bt_all_alarm;
      RadioButton btAllAlarm = ViewBindings.findChildViewById(rootView, id);
      if (btAllAlarm == null) {
        break missingId;
      }

      id = R.id.bt_unread_alarm;
      RadioButton btUnreadAlarm = ViewBindings.findChildViewById(rootView, id);
      if (btUnreadAlarm == null) {
        break missingId;
      }

      id = R.id.iv_alarm_filter;
      ImageView ivAlarmFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivAlarmFilter == null) {
        break missingId;
      }

      id = R.id.ll_AllRead;
      LinearLayout llAllRead = ViewBindings.findChildViewById(rootView, id);
      if (llAllRead == null) {
        break missingId;
      }

      id = R.id.ll_control_layout;
      LinearLayout llControlLayout = ViewBindings.findChildViewById(rootView, id);
      if (llControlLayout == null) {
        break missingId;
      }

      id = R.id.ll_edit;
      LinearLayout llEdit = ViewBindings.findChildViewById(rootView, id);
      if (llEdit == null) {
        break missingId;
      }

      id = R.id.ll_nothing;
      LinearLayout llNothing = ViewBindings.findChildViewById(rootView, id);
      if (llNothing == null) {
        break missingId;
      }

      id = R.id.ll_select_layout;
      LinearLayout llSelectLayout = ViewBindings.findChildViewById(rootView, id);
      if (llSelectLayout == null) {
        break missingId;
      }

      id = R.id.ll_settings;
      LinearLayout llSettings = ViewBindings.findChildViewById(rootView, id);
      if (llSettings == null) {
        break missingId;
      }

      id = R.id.lv_alarm_list;
      RecyclerView lvAlarmList = ViewBindings.findChildViewById(rootView, id);
      if (lvAlarmList == null) {
        break missingId;
      }

      id = R.id.maskView;
      View maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.more;
      LinearLayout more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      CommonTitleBar publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rl_delete_view;
      RelativeLayout rlDeleteView = ViewBindings.findChildViewById(rootView, id);
      if (rlDeleteView == null) {
        break missingId;
      }

      id = R.id.srl_main;
      XRefreshView srlMain = ViewBindings.findChildViewById(rootView, id);
      if (srlMain == null) {
        break missingId;
      }

      id = R.id.tv_cancel_edit;
      TextView tvCancelEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelEdit == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_head_text;
      TextView tvHeadText = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadText == null) {
        break missingId;
      }

      id = R.id.tv_make_as_read;
      TextView tvMakeAsRead = ViewBindings.findChildViewById(rootView, id);
      if (tvMakeAsRead == null) {
        break missingId;
      }

      id = R.id.tv_select_All;
      TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeed; the cast still throws ClassCastException
      // if the root is not a RelativeLayout.
      return new AlarmFragmentDeviceAlarmMsgInfoBinding((RelativeLayout) rootView, btAllAlarm,
          btUnreadAlarm, ivAlarmFilter, llAllRead, llControlLayout, llEdit, llNothing,
          llSelectLayout, llSettings, lvAlarmList, maskView, more, publicoTitlebar, radioGroup,
          rlDeleteView, srlMain, tvCancelEdit, tvDelete, tvHeadText, tvMakeAsRead, tvSelectAll);
    }
    // Turns the int id into its full name in package:type/entry form, so a missing RecyclerView
    // gives a message ending in id/lv_alarm_list rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
