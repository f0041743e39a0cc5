/*
 * Gives typed access to the views of the dm_activity_modify_favorite_channel layout under a
 * LinearLayout root: a ClearEditText, a RecyclerView, a hint TextView, a ConstraintLayout, an
 * included view held as NoDeviceViewBinding, an inner LinearLayout and a plain View. Unlike the
 * others, the root is not looked up by ID; bind casts the passed view and stores it twice. inflate
 * builds the tree and defers to bind, which throws on the first view it cannot find.
 */
package com.taltalia.eye.device.manage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.NoDeviceViewBinding;
import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.publico.widget.ClearEditText;

public final class DmActivityModifyFavoriteChannelBinding implements ViewBinding {
  /**
   * Backs getRoot. It holds the same object as the public rootView field, because bind passes the
   * one cast root into both constructor slots.
   */
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final LinearLayout llList;

  @NonNull
  public final TextView longPressHint;

  @NonNull
  public final ConstraintLayout ovCorrelationChannel;

  /**
   * Held as the binding of the included view rather than as the view itself, built by
   * NoDeviceViewBinding.bind from the view found under rl_no_message_view.
   */
  @NonNull
  public final NoDeviceViewBinding rlNoMessageView;

  /**
   * Public alias of the root LinearLayout itself, not a child found by ID. It is the same object
   * that getRoot returns.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvDevice;

  @NonNull
  public final ClearEditText tvFavoriteName;

  @NonNull
  public final View vBottomLine;

  private DmActivityModifyFavoriteChannelBinding(@NonNull LinearLayout rootView_,
      @NonNull LinearLayout llList, @NonNull TextView longPressHint,
      @NonNull ConstraintLayout ovCorrelationChannel, @NonNull NoDeviceViewBinding rlNoMessageView,
      @NonNull LinearLayout rootView, @NonNull RecyclerView rvDevice,
      @NonNull ClearEditText tvFavoriteName, @NonNull View vBottomLine) {
    this.rootView_ = rootView_;
    this.llList = llList;
    this.longPressHint = longPressHint;
    this.ovCorrelationChannel = ovCorrelationChannel;
    this.rlNoMessageView = rlNoMessageView;
    this.rootView = rootView;
    this.rvDevice = rvDevice;
    this.tvFavoriteName = tvFavoriteName;
    this.vBottomLine = vBottomLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static DmActivityModifyFavoriteChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DmActivityModifyFavoriteChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters, and attaching is a separate step. So
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dm_activity_modify_favorite_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DmActivityModifyFavoriteChannelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in declaration order. id is set before each one, so leaving the block leaves id
    // naming the first view not found.
    missingId: {
      id = R.id.ll_list;
      LinearLayout llList = ViewBindings.findChildViewById(rootView, id);
      if (llList == null) {
        break missingId;
      }

      id = R.id.long_press_hint;
      TextView longPressHint = ViewBindings.findChildViewById(rootView, id);
      if (longPressHint == null) {
        break missingId;
      }

      id = R.id.ov_correlation_channel;
      ConstraintLayout ovCorrelationChannel = ViewBindings.findChildViewById(rootView, id);
      if (ovCorrelationChannel == null) {
        break missingId;
      }

      id = R.id.rl_no_message_view;
      View rlNoMessageView = ViewBindings.findChildViewById(rootView, id);
      if (rlNoMessageView == null) {
        break missingId;
      }
      NoDeviceViewBinding binding_rlNoMessageView = NoDeviceViewBinding.bind(rlNoMessageView);

      // The root is taken by casting, not by ID lookup, so it can never trigger the missing-ID
      // path. A root that is not a LinearLayout throws ClassCastException here, after the first
      // four lookups have already passed.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.rv_device;
      RecyclerView rvDevice = ViewBindings.findChildViewById(rootView, id);
      if (rvDevice == null) {
        break missingId;
      }

      id = R.id.tv_favorite_name;
      ClearEditText tvFavoriteName = ViewBindings.findChildViewById(rootView, id);
      if (tvFavoriteName == null) {
        break missingId;
      }

      id = R.id.v_bottom_line;
      View vBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (vBottomLine == null) {
        break missingId;
      }

      // The first and sixth arguments are the same root object. One fills the private field behind
      // getRoot, the other the public rootView field.
      return new DmActivityModifyFavoriteChannelBinding((LinearLayout) rootView, llList,
          longPressHint, ovCorrelationChannel, binding_rlNoMessageView, rootView_, rvDevice,
          tvFavoriteName, vBottomLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
