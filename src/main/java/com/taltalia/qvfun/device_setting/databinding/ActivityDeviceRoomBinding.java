/*
 * Binds the device room layout: an add button, an empty-state image and hint, the room list with
 * its refresh container, and the title bar. inflate builds the layout and passes its root to bind.
 * bind checks each of the six ids in order and throws on the first one that is absent; otherwise
 * it creates the instance with all fields set.
 */
package com.taltalia.qvfun.device_setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.taltalia.qvfun.device_setting.R;

public final class ActivityDeviceRoomBinding implements ViewBinding {
  /**
   * Private; getRoot() returns it, typed as LinearLayout because bind casts the root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final ImageView ivNoRoom;

  /**
   * Stored as the title bar's binding rather than a view, so its children are reached through this
   * object.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final RecyclerView rvRoomList;

  @NonNull
  public final SwipeRefreshLayout srlMain;

  @NonNull
  public final TextView tvNoRoomHint;

  private ActivityDeviceRoomBinding(@NonNull LinearLayout rootView, @NonNull Button btnAdd, @NonNull ImageView ivNoRoom, @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull RecyclerView rvRoomList, @NonNull SwipeRefreshLayout srlMain, @NonNull TextView tvNoRoomHint) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.ivNoRoom = ivNoRoom;
    this.publicoTitlebar = publicoTitlebar;
    this.rvRoomList = rvRoomList;
    this.srlMain = srlMain;
    this.tvNoRoomHint = tvNoRoomHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that bind receives the layout root, not the parent. The
    // parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_device_room, parent, false);
    // When this flag is true, parent must not be null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceRoomBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is updated before each search, so a break from this block carries the missing view's id
    // to the error path below.
    missingId: {
      id = R.id.btn_add;
      Button btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.iv_no_room;
      ImageView ivNoRoom = ViewBindings.findChildViewById(rootView, id);
      if (ivNoRoom == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.rv_room_list;
      RecyclerView rvRoomList = ViewBindings.findChildViewById(rootView, id);
      if (rvRoomList == null) {
        break missingId;
      }

      id = R.id.srl_main;
      SwipeRefreshLayout srlMain = ViewBindings.findChildViewById(rootView, id);
      if (srlMain == null) {
        break missingId;
      }

      id = R.id.tv_no_room_hint;
      TextView tvNoRoomHint = ViewBindings.findChildViewById(rootView, id);
      if (tvNoRoomHint == null) {
        break missingId;
      }

      // Only reached once all six lookups succeed; the cast throws a ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityDeviceRoomBinding((LinearLayout) rootView, btnAdd, ivNoRoom, binding_publicoTitlebar, rvRoomList, srlMain, tvNoRoomHint);
    }
    // Turns the failed id into its resource name, such as one ending in id/btn_add, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
