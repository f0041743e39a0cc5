/*
 * Binds the row layout da_item_onlinesearchactivity_devlist, rooted at a ConstraintLayout, to an
 * icon, the root itself and three text labels. inflate creates the row and forwards it to bind.
 * bind looks up the four children in order and fails with the resource name of the first id it
 * cannot find.
 */
package com.taltalia.eye.device.add.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.add.R;

public final class DaItemOnlinesearchactivityDevlistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  /**
   * This is the same object that getRoot() returns, exposed a second time under this name.
   */
  @NonNull
  public final ConstraintLayout rlMain;

  @NonNull
  public final TextView tvAddStatus;

  @NonNull
  public final TextView tvIpaddress;

  @NonNull
  public final TextView tvUid;

  private DaItemOnlinesearchactivityDevlistBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIcon, @NonNull ConstraintLayout rlMain, @NonNull TextView tvAddStatus,
      @NonNull TextView tvIpaddress, @NonNull TextView tvUid) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.rlMain = rlMain;
    this.tvAddStatus = tvAddStatus;
    this.tvIpaddress = tvIpaddress;
    this.tvUid = tvUid;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DaItemOnlinesearchactivityDevlistBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DaItemOnlinesearchactivityDevlistBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated without attaching, so the parent only supplies layout parameters. With
    // attachToParent true, the parent must not be null.
    View root = inflater.inflate(R.layout.da_item_onlinesearchactivity_devlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DaItemOnlinesearchactivityDevlistBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id tracks the view being sought. For example, if tv_ipaddress is absent, tv_uid is never
    // looked up and the message names tv_ipaddress.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // The root itself serves as rlMain, so it needs no lookup or null check. A root that is not
      // a ConstraintLayout fails this cast with ClassCastException before any text view is
      // searched.
      ConstraintLayout rlMain = (ConstraintLayout) rootView;

      id = R.id.tv_add_status;
      TextView tvAddStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvAddStatus == null) {
        break missingId;
      }

      id = R.id.tv_ipaddress;
      TextView tvIpaddress = ViewBindings.findChildViewById(rootView, id);
      if (tvIpaddress == null) {
        break missingId;
      }

      id = R.id.tv_uid;
      TextView tvUid = ViewBindings.findChildViewById(rootView, id);
      if (tvUid == null) {
        break missingId;
      }

      return new DaItemOnlinesearchactivityDevlistBinding((ConstraintLayout) rootView, ivIcon,
          rlMain, tvAddStatus, tvIpaddress, tvUid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
