/*
 * Binds the views of the video plan config layout, whose root is a LinearLayout, to typed final
 * fields so callers need no lookups. inflate creates the layout and hands its new root to bind.
 * bind can also be called directly on a root that is already inflated. bind resolves the eight
 * required views by resource ID in a fixed order and builds the instance only when all of them are
 * present. The first view that is absent stops it with a NullPointerException naming that ID.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.config.R;

public final class DeviceActivityVideoPlanConfigVBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btCopy;

  @NonNull
  public final Button btReset;

  @NonNull
  public final Button btSave;

  @NonNull
  public final ImageView ivRightArrow;

  /**
   * Holds the binding built from the included title bar view rather than the view itself.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final RelativeLayout rlDate;

  @NonNull
  public final RecyclerView rvMain;

  @NonNull
  public final TextView tvDate;

  /**
   * Private, so instances only come from bind after every lookup has succeeded.
   */
  private DeviceActivityVideoPlanConfigVBinding(@NonNull LinearLayout rootView,
      @NonNull Button btCopy, @NonNull Button btReset, @NonNull Button btSave,
      @NonNull ImageView ivRightArrow, @NonNull PublicoIncludeTitleBinding publicoTitlebar,
      @NonNull RelativeLayout rlDate, @NonNull RecyclerView rvMain, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.btCopy = btCopy;
    this.btReset = btReset;
    this.btSave = btSave;
    this.ivRightArrow = ivRightArrow;
    this.publicoTitlebar = publicoTitlebar;
    this.rlDate = rlDate;
    this.rvMain = rvMain;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceActivityVideoPlanConfigVBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no parent to build LayoutParams from, so
    // they are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceActivityVideoPlanConfigVBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached: the parent only supplies LayoutParams for the root. When
    // attaching, LayoutInflater returns the parent instead of the new root, so attaching is done
    // separately below and bind still receives the layout root.
    View root = inflater.inflate(R.layout.device_activity_video_plan_config_v, parent, false);
    // When attachToParent is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceActivityVideoPlanConfigVBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its resource ID can be reported.
    int id;
    // id lives outside the block because it is read after it. Each break follows the assignment of
    // the ID just looked up. For example, if bt_copy and bt_reset are found but bt_save is not, id
    // still holds R.id.bt_save when control leaves the block.
    missingId: {
      id = R.id.bt_copy;
      Button btCopy = ViewBindings.findChildViewById(rootView, id);
      if (btCopy == null) {
        break missingId;
      }

      id = R.id.bt_reset;
      Button btReset = ViewBindings.findChildViewById(rootView, id);
      if (btReset == null) {
        break missingId;
      }

      id = R.id.bt_save;
      Button btSave = ViewBindings.findChildViewById(rootView, id);
      if (btSave == null) {
        break missingId;
      }

      id = R.id.iv_right_arrow;
      ImageView ivRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // The include is bound only after its view was found, so a missing title bar reports
      // publico_titlebar rather than failing inside the nested bind.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.rl_date;
      RelativeLayout rlDate = ViewBindings.findChildViewById(rootView, id);
      if (rlDate == null) {
        break missingId;
      }

      id = R.id.rv_main;
      RecyclerView rvMain = ViewBindings.findChildViewById(rootView, id);
      if (rvMain == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root throws
      // ClassCastException here, after all lookups succeeded.
      return new DeviceActivityVideoPlanConfigVBinding((LinearLayout) rootView, btCopy, btReset,
          btSave, ivRightArrow, binding_publicoTitlebar, rlDate, rvMain, tvDate);
    }
    // getResourceName gives the full package:type/entry name, so the message ends in a form like
    // id/bt_save with its package prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
