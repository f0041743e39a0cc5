/*
 * Binds the four required views of the alarm_fragment_filter_device layout: an OK button, a check
 * image, a select-all row and a list, all under a LinearLayout root. inflate builds the tree and
 * hands its root to bind. bind looks up bt_ok, iv_check, rl_select_all and rv_list in that order
 * and throws a NullPointerException naming the first id it cannot find. An instance is built only
 * when all four are found.
 */
package com.taltalia.eye.alarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.alarm.R;

public final class AlarmFragmentFilterDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btOk;

  @NonNull
  public final ImageView ivCheck;

  /**
   * A LinearLayout despite its rl prefix; the lookup and the constructor both type it that way.
   */
  @NonNull
  public final LinearLayout rlSelectAll;

  @NonNull
  public final RecyclerView rvList;

  private AlarmFragmentFilterDeviceBinding(@NonNull LinearLayout rootView, @NonNull Button btOk,
      @NonNull ImageView ivCheck, @NonNull LinearLayout rlSelectAll,
      @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.btOk = btOk;
    this.ivCheck = ivCheck;
    this.rlSelectAll = rlSelectAll;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmFragmentFilterDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmFragmentFilterDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching is done below, so bind always receives
    // the layout root.
    View root = inflater.inflate(R.layout.alarm_fragment_filter_device, parent, false);
    // The parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmFragmentFilterDeviceBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.bt_ok;
      Button btOk = ViewBindings.findChildViewById(rootView, id);
      if (btOk == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.rl_select_all;
      LinearLayout rlSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (rlSelectAll == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed, even when all four ids are
      // present.
      return new AlarmFragmentFilterDeviceBinding((LinearLayout) rootView, btOk, ivCheck,
          rlSelectAll, rvList);
    }
    // For example, a tree without rv_list yields a message ending in id/rv_list, and no view after
    // it is checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
