/*
 * Gives typed access to the thirteen bound children of the activity_device_add_unlock_qr_code
 * layout: two buttons, two ConstraintLayout containers, two edit texts, two image views, the
 * included title bar as a nested binding, a RecyclerView and three text views. Both inflate
 * overloads end in bind, which resolves the children in a fixed order. It fails on the first
 * missing one with a NullPointerException carrying that id's resource name. Every field is final
 * and assigned once, in the constructor.
 */
package com.taltalia.qvfun.device_setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.qvfun.device_setting.R;

public final class ActivityDeviceAddUnlockQrCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btDelete;

  @NonNull
  public final Button btOk;

  /**
   * clContent and clTime are held as containers only; their own children are not bound here and
   * must be found through them if needed.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clTime;

  @NonNull
  public final EditText etQrCodeLimited;

  @NonNull
  public final EditText etQrCodeName;

  @NonNull
  public final ImageView ivForever;

  @NonNull
  public final ImageView ivUnlimited;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  /**
   * The binding holds only the RecyclerView; no adapter or layout manager is set on it here.
   */
  @NonNull
  public final RecyclerView rvChannelList;

  @NonNull
  public final TextView tvQrCodeValidityDay;

  @NonNull
  public final TextView tvQrCodeValidityHour;

  @NonNull
  public final TextView tvQrCodeValidityMinute;

  /**
   * The parameter order must match the new-expression in bind. Reordering one side without the
   * other still compiles wherever types match, such as the two buttons or the three text views,
   * but assigns views to the wrong fields.
   */
  private ActivityDeviceAddUnlockQrCodeBinding(@NonNull LinearLayout rootView, @NonNull Button btDelete, @NonNull Button btOk, @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clTime, @NonNull EditText etQrCodeLimited, @NonNull EditText etQrCodeName, @NonNull ImageView ivForever, @NonNull ImageView ivUnlimited, @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull RecyclerView rvChannelList, @NonNull TextView tvQrCodeValidityDay, @NonNull TextView tvQrCodeValidityHour, @NonNull TextView tvQrCodeValidityMinute) {
    this.rootView = rootView;
    this.btDelete = btDelete;
    this.btOk = btOk;
    this.clContent = clContent;
    this.clTime = clTime;
    this.etQrCodeLimited = etQrCodeLimited;
    this.etQrCodeName = etQrCodeName;
    this.ivForever = ivForever;
    this.ivUnlimited = ivUnlimited;
    this.publicoTitlebar = publicoTitlebar;
    this.rvChannelList = rvChannelList;
    this.tvQrCodeValidityDay = tvQrCodeValidityDay;
    this.tvQrCodeValidityHour = tvQrCodeValidityHour;
    this.tvQrCodeValidityMinute = tvQrCodeValidityMinute;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceAddUnlockQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with no parent and no attach, so the root comes
    // back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceAddUnlockQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached even when attachToParent is true and added afterwards with
    // addView. That way bind always receives the layout root itself rather than the parent.
    View root = inflater.inflate(R.layout.activity_device_add_unlock_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceAddUnlockQrCodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Example: if bt_delete, bt_ok and cl_content are found but cl_time is not, the block is left
    // with id equal to R.id.cl_time, and the thrown message names cl_time. None of the nine later
    // lookups run.
    missingId: {
      id = R.id.bt_delete;
      Button btDelete = ViewBindings.findChildViewById(rootView, id);
      if (btDelete == null) {
        break missingId;
      }

      id = R.id.bt_ok;
      Button btOk = ViewBindings.findChildViewById(rootView, id);
      if (btOk == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_time;
      ConstraintLayout clTime = ViewBindings.findChildViewById(rootView, id);
      if (clTime == null) {
        break missingId;
      }

      id = R.id.et_qr_code_limited;
      EditText etQrCodeLimited = ViewBindings.findChildViewById(rootView, id);
      if (etQrCodeLimited == null) {
        break missingId;
      }

      id = R.id.et_qr_code_name;
      EditText etQrCodeName = ViewBindings.findChildViewById(rootView, id);
      if (etQrCodeName == null) {
        break missingId;
      }

      id = R.id.iv_forever;
      ImageView ivForever = ViewBindings.findChildViewById(rootView, id);
      if (ivForever == null) {
        break missingId;
      }

      id = R.id.iv_unlimited;
      ImageView ivUnlimited = ViewBindings.findChildViewById(rootView, id);
      if (ivUnlimited == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // The nested binding is created as soon as the title bar is found, so it exists before
      // rv_channel_list and the validity text views are checked.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.rv_channel_list;
      RecyclerView rvChannelList = ViewBindings.findChildViewById(rootView, id);
      if (rvChannelList == null) {
        break missingId;
      }

      id = R.id.tv_qr_code_validity_day;
      TextView tvQrCodeValidityDay = ViewBindings.findChildViewById(rootView, id);
      if (tvQrCodeValidityDay == null) {
        break missingId;
      }

      id = R.id.tv_qr_code_validity_hour;
      TextView tvQrCodeValidityHour = ViewBindings.findChildViewById(rootView, id);
      if (tvQrCodeValidityHour == null) {
        break missingId;
      }

      id = R.id.tv_qr_code_validity_minute;
      TextView tvQrCodeValidityMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvQrCodeValidityMinute == null) {
        break missingId;
      }

      // Reaching this line means all thirteen lookups returned non-null views; the only remaining
      // failure is the cast of a root that is not a LinearLayout.
      return new ActivityDeviceAddUnlockQrCodeBinding((LinearLayout) rootView, btDelete, btOk, clContent, clTime, etQrCodeLimited, etQrCodeName, ivForever, ivUnlimited, binding_publicoTitlebar, rvChannelList, tvQrCodeValidityDay, tvQrCodeValidityHour, tvQrCodeValidityMinute);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
