/*
 * Binds the dm_activity_device_share_manage layout, a LinearLayout root with a title bar include,
 * an add button, a RecyclerView and a SwipeRefreshLayout. inflate creates the tree and hands it to
 * bind, which resolves the four ids in order and throws on the first one it cannot find, using
 * that id's resource name.
 */
package com.taltalia.eye.device.manage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.manage.R;

/**
 * Typed references to the views of dm_activity_device_share_manage.
 * It is built only when every listed view is found, so no field is null.
 */
public final class DmActivityDeviceShareManageBinding implements ViewBinding {
  /**
   * The view given to bind, cast to LinearLayout; a different root type throws ClassCastException
   * once all four lookups pass.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final Button shareBtAdd;

  @NonNull
  public final RecyclerView shareRvSharedUserList;

  @NonNull
  public final SwipeRefreshLayout shareSrlMain;

  /**
   * Private, so every instance comes through bind and has all four references set.
   */
  private DmActivityDeviceShareManageBinding(@NonNull LinearLayout rootView, @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull Button shareBtAdd, @NonNull RecyclerView shareRvSharedUserList, @NonNull SwipeRefreshLayout shareSrlMain) {
    this.rootView = rootView;
    this.publicoTitlebar = publicoTitlebar;
    this.shareBtAdd = shareBtAdd;
    this.shareRvSharedUserList = shareRvSharedUserList;
    this.shareSrlMain = shareSrlMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DmActivityDeviceShareManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent with a null parent throws NullPointerException at addView, after
   * inflation has already happened.
   */
  @NonNull
  public static DmActivityDeviceShareManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only lends layout params.
    View root = inflater.inflate(R.layout.dm_activity_device_share_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DmActivityDeviceShareManageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it naming the absent view, for example
    // R.id.share_srl_main when only the refresh layout is missing.
    missingId: {
      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // The title bar is checked first and wrapped at once, so this nested bind runs even if
      // share_bt_add or a later view then proves to be missing.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.share_bt_add;
      Button shareBtAdd = ViewBindings.findChildViewById(rootView, id);
      if (shareBtAdd == null) {
        break missingId;
      }

      id = R.id.share_rv_shared_user_list;
      RecyclerView shareRvSharedUserList = ViewBindings.findChildViewById(rootView, id);
      if (shareRvSharedUserList == null) {
        break missingId;
      }

      id = R.id.share_srl_main;
      SwipeRefreshLayout shareSrlMain = ViewBindings.findChildViewById(rootView, id);
      if (shareSrlMain == null) {
        break missingId;
      }

      // Passes the nested title binding, not the raw view, into the publicoTitlebar slot.
      return new DmActivityDeviceShareManageBinding((LinearLayout) rootView, binding_publicoTitlebar, shareBtAdd, shareRvSharedUserList, shareSrlMain);
    }
    // getResourceName turns the int id into a readable package:id/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
