/*
 * Binds the views of the activity_select_trandfer_details layout to typed fields for code that
 * drives that screen. inflate builds the view tree, and bind looks up seven required descendants
 * of its LinearLayout root by id. Any lookup that comes back null ends binding with a
 * NullPointerException, so a returned binding always holds every view. The publico_titlebar view
 * is not stored directly; it is wrapped by PublicoIncludeTitleBinding.bind, and callers reach its
 * contents through that nested binding.
 */
package com.taltalia.eye.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.setting.R;

public final class ActivitySelectTrandferDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btAccept;

  @NonNull
  public final Button btCancelTransfer;

  @NonNull
  public final Button btReject;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final LinearLayout rlDeviceTransferFrom;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private, so instances come only from bind, after every argument has already been found.
   */
  private ActivitySelectTrandferDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull Button btAccept, @NonNull Button btCancelTransfer, @NonNull Button btReject,
      @NonNull PublicoIncludeTitleBinding publicoTitlebar,
      @NonNull LinearLayout rlDeviceTransferFrom, @NonNull RecyclerView rvList,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.btAccept = btAccept;
    this.btCancelTransfer = btCancelTransfer;
    this.btReject = btReject;
    this.publicoTitlebar = publicoTitlebar;
    this.rlDeviceTransferFrom = rlDeviceTransferFrom;
    this.rvList = rvList;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectTrandferDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectTrandferDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the inflater use the parent's layout parameters
    // without adding the view; adding happens just below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_select_trandfer_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectTrandferDetailsBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still names the view that was missing; for
    // example, if bt_reject is absent, id equals R.id.bt_reject when control leaves the block.
    int id;
    missingId: {
      id = R.id.bt_accept;
      Button btAccept = ViewBindings.findChildViewById(rootView, id);
      if (btAccept == null) {
        break missingId;
      }

      id = R.id.bt_cancel_transfer;
      Button btCancelTransfer = ViewBindings.findChildViewById(rootView, id);
      if (btCancelTransfer == null) {
        break missingId;
      }

      id = R.id.bt_reject;
      Button btReject = ViewBindings.findChildViewById(rootView, id);
      if (btReject == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind always receives a real view.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.rl_device_transfer_from;
      LinearLayout rlDeviceTransferFrom = ViewBindings.findChildViewById(rootView, id);
      if (rlDeviceTransferFrom == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_userName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with a ClassCastException.
      return new ActivitySelectTrandferDetailsBinding((LinearLayout) rootView, btAccept,
          btCancelTransfer, btReject, binding_publicoTitlebar, rlDeviceTransferFrom, rvList,
          tvUserName);
    }
    // Reached only through a break; getResourceName turns the numeric id into its readable
    // package:type/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
