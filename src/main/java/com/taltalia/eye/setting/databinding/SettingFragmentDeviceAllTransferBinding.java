/*
 * Gives typed access to the four children of the setting_fragment_device_all_transfer layout,
 * whose root must be a FrameLayout. inflate inflates the layout unattached, adds it to parent only
 * when asked, and passes the root to bind. bind resolves bt_start_transfer, ll_nothing, rv_list
 * and srl_main in that order and throws a NullPointerException naming the first id it cannot find.
 */
package com.taltalia.eye.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.publico.widget.XRefreshView.XRefreshView;
import com.taltalia.eye.setting.R;

public final class SettingFragmentDeviceAllTransferBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btStartTransfer;

  @NonNull
  public final LinearLayout llNothing;

  @NonNull
  public final RecyclerView rvList;

  /**
   * Typed as XRefreshView, so the view under srl_main must be that class or a subclass; any other
   * class makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final XRefreshView srlMain;

  private SettingFragmentDeviceAllTransferBinding(@NonNull FrameLayout rootView,
      @NonNull Button btStartTransfer, @NonNull LinearLayout llNothing,
      @NonNull RecyclerView rvList, @NonNull XRefreshView srlMain) {
    this.rootView = rootView;
    this.btStartTransfer = btStartTransfer;
    this.llNothing = llNothing;
    this.rvList = rvList;
    this.srlMain = srlMain;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingFragmentDeviceAllTransferBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingFragmentDeviceAllTransferBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for LayoutParams; attaching is left to the check below, where a
    // true flag with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.setting_fragment_device_all_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingFragmentDeviceAllTransferBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // If, say, rv_list is absent, id still holds R.id.rv_list at the break, the srl_main lookup is
    // skipped and the exception names rv_list.
    missingId: {
      id = R.id.bt_start_transfer;
      Button btStartTransfer = ViewBindings.findChildViewById(rootView, id);
      if (btStartTransfer == null) {
        break missingId;
      }

      id = R.id.ll_nothing;
      LinearLayout llNothing = ViewBindings.findChildViewById(rootView, id);
      if (llNothing == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.srl_main;
      XRefreshView srlMain = ViewBindings.findChildViewById(rootView, id);
      if (srlMain == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the FrameLayout cast fails with
      // ClassCastException if the root element is of another type.
      return new SettingFragmentDeviceAllTransferBinding((FrameLayout) rootView, btStartTransfer,
          llNothing, rvList, srlMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
