/*
 * Wraps the dm_activity_device_share_config layout in an object whose final fields point at its
 * thirty-one required child views, plus the root. Either inflate overload creates the layout and
 * hands it to bind, and bind can also be called on a view inflated elsewhere. bind looks up each
 * id in a fixed order inside a labeled block and stops at the first one it cannot find, turning
 * that id into a resource name for the exception. The view at publico_titlebar is wrapped in its
 * own nested binding. Only after every lookup succeeds does the private constructor run, with the
 * root cast to LinearLayout.
 */
package com.taltalia.eye.device.manage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.publico.widget.item.MyOptionView;

/**
 * Typed references to the views of dm_activity_device_share_config.
 * It is built only when every listed view is found, so no field is null.
 */
public final class DmActivityDeviceShareConfigBinding implements ViewBinding {
  /**
   * The same view that was passed to bind, cast to LinearLayout when the binding is built, so a
   * layout whose root is another type throws ClassCastException after all lookups have passed.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind checks the seven bt_ buttons in alphabetical id order (friday, monday, saturday, sunday,
   * thursday, tuesday, wednesday), so if several are missing the first in that order is the one
   * reported.
   */
  @NonNull
  public final Button btFriday;

  @NonNull
  public final Button btMonday;

  @NonNull
  public final Button btSaturday;

  @NonNull
  public final Button btSunday;

  @NonNull
  public final Button btThursday;

  @NonNull
  public final Button btTuesday;

  @NonNull
  public final Button btWednesday;

  /**
   * findChildViewById returns whatever type the assignment asks for, so a view of another class
   * under cl_user_info fails with ClassCastException rather than the missing-id exception.
   */
  @NonNull
  public final ConstraintLayout clUserInfo;

  @NonNull
  public final ImageView ivEdit;

  /**
   * The ivPeriodN, tvPeriodStartN and tvPeriodEndN fields pair up by suffix N from 1 to 3, and
   * each of those nine views is a separate required lookup.
   */
  @NonNull
  public final ImageView ivPeriod1;

  @NonNull
  public final ImageView ivPeriod2;

  @NonNull
  public final ImageView ivPeriod3;

  /**
   * Eight option views, from ovAlarm to ovTwoWayAudio, are all required; the binding only stores
   * the references and adds no listeners or state of its own.
   */
  @NonNull
  public final MyOptionView ovAlarm;

  @NonNull
  public final MyOptionView ovOpenDoor;

  @NonNull
  public final MyOptionView ovPlayback;

  @NonNull
  public final MyOptionView ovPreview;

  @NonNull
  public final MyOptionView ovPtz;

  @NonNull
  public final MyOptionView ovRemoteConfig;

  @NonNull
  public final MyOptionView ovSelectChannels;

  @NonNull
  public final MyOptionView ovTwoWayAudio;

  /**
   * Holds the nested binding built from the view at publico_titlebar, not that view itself.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final Button shareBtCancelShare;

  @NonNull
  public final Button shareBtOk;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvPeriodEnd1;

  @NonNull
  public final TextView tvPeriodEnd2;

  @NonNull
  public final TextView tvPeriodEnd3;

  @NonNull
  public final TextView tvPeriodStart1;

  @NonNull
  public final TextView tvPeriodStart2;

  @NonNull
  public final TextView tvPeriodStart3;

  @NonNull
  public final TextView tvRemark;

  /**
   * Only bind calls this, after every lookup is non-null. Arguments are matched by position, and
   * many share a type, so swapping two Buttons or TextViews in the call still compiles but wires
   * the wrong views.
   */
  private DmActivityDeviceShareConfigBinding(@NonNull LinearLayout rootView, @NonNull Button btFriday, @NonNull Button btMonday, @NonNull Button btSaturday, @NonNull Button btSunday, @NonNull Button btThursday, @NonNull Button btTuesday, @NonNull Button btWednesday, @NonNull ConstraintLayout clUserInfo, @NonNull ImageView ivEdit, @NonNull ImageView ivPeriod1, @NonNull ImageView ivPeriod2, @NonNull ImageView ivPeriod3, @NonNull MyOptionView ovAlarm, @NonNull MyOptionView ovOpenDoor, @NonNull MyOptionView ovPlayback, @NonNull MyOptionView ovPreview, @NonNull MyOptionView ovPtz, @NonNull MyOptionView ovRemoteConfig, @NonNull MyOptionView ovSelectChannels, @NonNull MyOptionView ovTwoWayAudio, @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull Button shareBtCancelShare, @NonNull Button shareBtOk, @NonNull TextView tvAccount, @NonNull TextView tvPeriodEnd1, @NonNull TextView tvPeriodEnd2, @NonNull TextView tvPeriodEnd3, @NonNull TextView tvPeriodStart1, @NonNull TextView tvPeriodStart2, @NonNull TextView tvPeriodStart3, @NonNull TextView tvRemark) {
    this.rootView = rootView;
    this.btFriday = btFriday;
    this.btMonday = btMonday;
    this.btSaturday = btSaturday;
    this.btSunday = btSunday;
    this.btThursday = btThursday;
    this.btTuesday = btTuesday;
    this.btWednesday = btWednesday;
    this.clUserInfo = clUserInfo;
    this.ivEdit = ivEdit;
    this.ivPeriod1 = ivPeriod1;
    this.ivPeriod2 = ivPeriod2;
    this.ivPeriod3 = ivPeriod3;
    this.ovAlarm = ovAlarm;
    this.ovOpenDoor = ovOpenDoor;
    this.ovPlayback = ovPlayback;
    this.ovPreview = ovPreview;
    this.ovPtz = ovPtz;
    this.ovRemoteConfig = ovRemoteConfig;
    this.ovSelectChannels = ovSelectChannels;
    this.ovTwoWayAudio = ovTwoWayAudio;
    this.publicoTitlebar = publicoTitlebar;
    this.shareBtCancelShare = shareBtCancelShare;
    this.shareBtOk = shareBtOk;
    this.tvAccount = tvAccount;
    this.tvPeriodEnd1 = tvPeriodEnd1;
    this.tvPeriodEnd2 = tvPeriodEnd2;
    this.tvPeriodEnd3 = tvPeriodEnd3;
    this.tvPeriodStart1 = tvPeriodStart1;
    this.tvPeriodStart2 = tvPeriodStart2;
    this.tvPeriodStart3 = tvPeriodStart3;
    this.tvRemark = tvRemark;
  }

  /**
   * Returns the LinearLayout stored at construction, the same instance on every call.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no layout params from any parent.
   */
  @NonNull
  public static DmActivityDeviceShareConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null or addView throws NullPointerException.
   */
  @NonNull
  public static DmActivityDeviceShareConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only lends layout params.
    View root = inflater.inflate(R.layout.dm_activity_device_share_config, parent, false);
    if (attachToParent) {
      // The root is attached before bind runs, so if a required view is missing the exception is
      // thrown with the root already added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree containing these ids, whether it came from inflate or not. Each step
   * sets id before the lookup, so whichever lookup breaks out leaves id naming the view that was
   * not found.
   */
  @NonNull
  public static DmActivityDeviceShareConfigBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any break skips the return and falls through to the throw, so the constructor is reached
    // only when all thirty-one lookups succeed.
    missingId: {
      id = R.id.bt_friday;
      Button btFriday = ViewBindings.findChildViewById(rootView, id);
      if (btFriday == null) {
        break missingId;
      }

      id = R.id.bt_monday;
      Button btMonday = ViewBindings.findChildViewById(rootView, id);
      if (btMonday == null) {
        break missingId;
      }

      id = R.id.bt_saturday;
      Button btSaturday = ViewBindings.findChildViewById(rootView, id);
      if (btSaturday == null) {
        break missingId;
      }

      id = R.id.bt_sunday;
      Button btSunday = ViewBindings.findChildViewById(rootView, id);
      if (btSunday == null) {
        break missingId;
      }

      id = R.id.bt_thursday;
      Button btThursday = ViewBindings.findChildViewById(rootView, id);
      if (btThursday == null) {
        break missingId;
      }

      id = R.id.bt_tuesday;
      Button btTuesday = ViewBindings.findChildViewById(rootView, id);
      if (btTuesday == null) {
        break missingId;
      }

      id = R.id.bt_wednesday;
      Button btWednesday = ViewBindings.findChildViewById(rootView, id);
      if (btWednesday == null) {
        break missingId;
      }

      id = R.id.cl_user_info;
      ConstraintLayout clUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (clUserInfo == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_period_1;
      ImageView ivPeriod1 = ViewBindings.findChildViewById(rootView, id);
      if (ivPeriod1 == null) {
        break missingId;
      }

      id = R.id.iv_period_2;
      ImageView ivPeriod2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPeriod2 == null) {
        break missingId;
      }

      id = R.id.iv_period_3;
      ImageView ivPeriod3 = ViewBindings.findChildViewById(rootView, id);
      if (ivPeriod3 == null) {
        break missingId;
      }

      id = R.id.ov_alarm;
      MyOptionView ovAlarm = ViewBindings.findChildViewById(rootView, id);
      if (ovAlarm == null) {
        break missingId;
      }

      id = R.id.ov_open_door;
      MyOptionView ovOpenDoor = ViewBindings.findChildViewById(rootView, id);
      if (ovOpenDoor == null) {
        break missingId;
      }

      id = R.id.ov_playback;
      MyOptionView ovPlayback = ViewBindings.findChildViewById(rootView, id);
      if (ovPlayback == null) {
        break missingId;
      }

      id = R.id.ov_preview;
      MyOptionView ovPreview = ViewBindings.findChildViewById(rootView, id);
      if (ovPreview == null) {
        break missingId;
      }

      id = R.id.ov_ptz;
      MyOptionView ovPtz = ViewBindings.findChildViewById(rootView, id);
      if (ovPtz == null) {
        break missingId;
      }

      id = R.id.ov_remote_config;
      MyOptionView ovRemoteConfig = ViewBindings.findChildViewById(rootView, id);
      if (ovRemoteConfig == null) {
        break missingId;
      }

      id = R.id.ov_select_channels;
      MyOptionView ovSelectChannels = ViewBindings.findChildViewById(rootView, id);
      if (ovSelectChannels == null) {
        break missingId;
      }

      id = R.id.ov_two_way_audio;
      MyOptionView ovTwoWayAudio = ViewBindings.findChildViewById(rootView, id);
      if (ovTwoWayAudio == null) {
        break missingId;
      }

      // Looked up as a plain View, because the field stores a binding wrapped around it rather
      // than the view.
      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // This wrapping runs before the share_ and tv_ ids are checked, so it has already happened
      // even if a later lookup fails.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.share_bt_cancel_share;
      Button shareBtCancelShare = ViewBindings.findChildViewById(rootView, id);
      if (shareBtCancelShare == null) {
        break missingId;
      }

      id = R.id.share_bt_ok;
      Button shareBtOk = ViewBindings.findChildViewById(rootView, id);
      if (shareBtOk == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_period_end_1;
      TextView tvPeriodEnd1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodEnd1 == null) {
        break missingId;
      }

      id = R.id.tv_period_end_2;
      TextView tvPeriodEnd2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodEnd2 == null) {
        break missingId;
      }

      id = R.id.tv_period_end_3;
      TextView tvPeriodEnd3 = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodEnd3 == null) {
        break missingId;
      }

      id = R.id.tv_period_start_1;
      TextView tvPeriodStart1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodStart1 == null) {
        break missingId;
      }

      id = R.id.tv_period_start_2;
      TextView tvPeriodStart2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodStart2 == null) {
        break missingId;
      }

      id = R.id.tv_period_start_3;
      TextView tvPeriodStart3 = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodStart3 == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      // The unchecked cast needs the layout root to be a LinearLayout; the nested title binding
      // goes in its place rather than the raw view.
      return new DmActivityDeviceShareConfigBinding((LinearLayout) rootView, btFriday, btMonday, btSaturday, btSunday, btThursday, btTuesday, btWednesday, clUserInfo, ivEdit, ivPeriod1, ivPeriod2, ivPeriod3, ovAlarm, ovOpenDoor, ovPlayback, ovPreview, ovPtz, ovRemoteConfig, ovSelectChannels, ovTwoWayAudio, binding_publicoTitlebar, shareBtCancelShare, shareBtOk, tvAccount, tvPeriodEnd1, tvPeriodEnd2, tvPeriodEnd3, tvPeriodStart1, tvPeriodStart2, tvPeriodStart3, tvRemark);
    }
    // For example, if tv_period_end_2 is absent, id still holds R.id.tv_period_end_2, and
    // getResourceName gives a name of the form package:id/tv_period_end_2 for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // No partly filled binding ever escapes: callers get either a binding with every field set or
    // this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
