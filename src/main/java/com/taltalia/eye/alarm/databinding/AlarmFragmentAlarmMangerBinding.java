/*
 * Wraps the inflated alarm_fragment_alarm_manger layout, whose root is a ConstraintLayout, and
 * exposes twenty-four of its descendant views as public final non-null fields so callers skip
 * repeated id lookups. Either inflate overload builds the view tree, attaches it to a parent if
 * asked, and hands the root to bind. bind resolves every id in a fixed order and either builds the
 * holder through the private constructor or throws. Instances hold nothing but these view
 * references.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.taltalia.eye.alarm.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public final class AlarmFragmentAlarmMangerBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It stays private and is reached through getRoot, so callers attach
   * or replace the whole layout as one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton btAllAlarm;

  @NonNull
  public final RadioButton btUnreadAlarm;

  @NonNull
  public final ImageView ivAlarmFilter;

  @NonNull
  public final ImageView ivTypeDate;

  @NonNull
  public final ImageView ivTypeDevice;

  @NonNull
  public final LinearLayout llAllRead;

  @NonNull
  public final LinearLayout llControlLayout;

  @NonNull
  public final LinearLayout llDataLayout;

  @NonNull
  public final LinearLayout llEdit;

  @NonNull
  public final LinearLayout llSelectLayout;

  @NonNull
  public final LinearLayout llSelectType;

  @NonNull
  public final LinearLayout llSettings;

  /**
   * Declared as plain View, so a view of any type with this id satisfies bind; a caller needing a
   * subtype must cast it.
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

  @NonNull
  public final RecyclerView rvDataList;

  @NonNull
  public final TabLayout tlMain;

  @NonNull
  public final TextView tvCancelEdit;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvMakeAsRead;

  @NonNull
  public final TextView tvSelectAll;

  @NonNull
  public final ViewPager vpMain;

  /**
   * Only bind calls this, and only after every lookup succeeded, so each field is non-null from
   * construction on. Many neighbouring parameters share a type (seven LinearLayouts, four
   * TextViews, three ImageViews), so a swapped argument here or at the call in bind still compiles
   * but wires the wrong view to a field.
   */
  private AlarmFragmentAlarmMangerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton btAllAlarm, @NonNull RadioButton btUnreadAlarm,
      @NonNull ImageView ivAlarmFilter, @NonNull ImageView ivTypeDate,
      @NonNull ImageView ivTypeDevice, @NonNull LinearLayout llAllRead,
      @NonNull LinearLayout llControlLayout, @NonNull LinearLayout llDataLayout,
      @NonNull LinearLayout llEdit, @NonNull LinearLayout llSelectLayout,
      @NonNull LinearLayout llSelectType, @NonNull LinearLayout llSettings,
      @NonNull View maskView, @NonNull LinearLayout more, @NonNull CommonTitleBar publicoTitlebar,
      @NonNull RadioGroup radioGroup, @NonNull RelativeLayout rlDeleteView,
      @NonNull RecyclerView rvDataList, @NonNull TabLayout tlMain, @NonNull TextView tvCancelEdit,
      @NonNull TextView tvDelete, @NonNull TextView tvMakeAsRead, @NonNull TextView tvSelectAll,
      @NonNull ViewPager vpMain) {
    this.rootView = rootView;
    this.btAllAlarm = btAllAlarm;
    this.btUnreadAlarm = btUnreadAlarm;
    this.ivAlarmFilter = ivAlarmFilter;
    this.ivTypeDate = ivTypeDate;
    this.ivTypeDevice = ivTypeDevice;
    this.llAllRead = llAllRead;
    this.llControlLayout = llControlLayout;
    this.llDataLayout = llDataLayout;
    this.llEdit = llEdit;
    this.llSelectLayout = llSelectLayout;
    this.llSelectType = llSelectType;
    this.llSettings = llSettings;
    this.maskView = maskView;
    this.more = more;
    this.publicoTitlebar = publicoTitlebar;
    this.radioGroup = radioGroup;
    this.rlDeleteView = rlDeleteView;
    this.rvDataList = rvDataList;
    this.tlMain = tlMain;
    this.tvCancelEdit = tvCancelEdit;
    this.tvDelete = tvDelete;
    this.tvMakeAsRead = tvMakeAsRead;
    this.tvSelectAll = tvSelectAll;
    this.vpMain = vpMain;
  }

  /**
   * Returns the same instance on each call; the covariant ConstraintLayout return type spares
   * callers a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater builds no layout params for the root, so its layout_ attributes
   * are dropped and the caller must attach the returned view itself.
   */
  @NonNull
  public static AlarmFragmentAlarmMangerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given, the inflater uses it to build layout params for the root even though
   * attachment is deferred. attachToParent true with a null parent fails at addView with a
   * NullPointerException, so a parent is required in that case.
   */
  @NonNull
  public static AlarmFragmentAlarmMangerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater, because inflating with true would return the
    // parent rather than the layout root that bind casts.
    View root = inflater.inflate(R.layout.alarm_fragment_alarm_manger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches below rootView for each required view in the order written; the first absent id stops
   * the search. For example, if the layout lacked ll_edit, the first eight lookups succeed, the
   * ninth breaks, id still holds R.id.ll_edit, and the later lookups are never run.
   */
  @NonNull
  public static AlarmFragmentAlarmMangerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is reassigned before every lookup so that, after any break, it holds exactly the id
      // that failed.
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

      id = R.id.iv_type_date;
      ImageView ivTypeDate = ViewBindings.findChildViewById(rootView, id);
      if (ivTypeDate == null) {
        break missingId;
      }

      id = R.id.iv_type_device;
      ImageView ivTypeDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivTypeDevice == null) {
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

      id = R.id.ll_data_layout;
      LinearLayout llDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (llDataLayout == null) {
        break missingId;
      }

      id = R.id.ll_edit;
      LinearLayout llEdit = ViewBindings.findChildViewById(rootView, id);
      if (llEdit == null) {
        break missingId;
      }

      id = R.id.ll_select_layout;
      LinearLayout llSelectLayout = ViewBindings.findChildViewById(rootView, id);
      if (llSelectLayout == null) {
        break missingId;
      }

      id = R.id.ll_select_type;
      LinearLayout llSelectType = ViewBindings.findChildViewById(rootView, id);
      if (llSelectType == null) {
        break missingId;
      }

      id = R.id.ll_settings;
      LinearLayout llSettings = ViewBindings.findChildViewById(rootView, id);
      if (llSettings == null) {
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

      id = R.id.rv_dataList;
      RecyclerView rvDataList = ViewBindings.findChildViewById(rootView, id);
      if (rvDataList == null) {
        break missingId;
      }

      id = R.id.tl_main;
      TabLayout tlMain = ViewBindings.findChildViewById(rootView, id);
      if (tlMain == null) {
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

      id = R.id.vp_main;
      ViewPager vpMain = ViewBindings.findChildViewById(rootView, id);
      if (vpMain == null) {
        break missingId;
      }

      // Reached only when no lookup broke out. The cast throws ClassCastException if the layout's
      // root element is not a ConstraintLayout.
      return new AlarmFragmentAlarmMangerBinding((ConstraintLayout) rootView, btAllAlarm,
          btUnreadAlarm, ivAlarmFilter, ivTypeDate, ivTypeDevice, llAllRead, llControlLayout,
          llDataLayout, llEdit, llSelectLayout, llSelectType, llSettings, maskView, more,
          publicoTitlebar, radioGroup, rlDeleteView, rvDataList, tlMain, tvCancelEdit, tvDelete,
          tvMakeAsRead, tvSelectAll, vpMain);
    }
    // getResourceName turns the integer id back into its full resource name (package:type/entry),
    // so the exception message is readable rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
