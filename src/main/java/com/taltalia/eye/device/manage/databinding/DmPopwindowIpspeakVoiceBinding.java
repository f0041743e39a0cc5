/*
 * Binds the dm_popwindow_ipspeak_voice layout: a ConstraintLayout root with a button, an image, a
 * title text and a divider View. inflate creates the tree and calls bind, which looks up each of
 * these four children by id in a fixed order and throws at the first one missing. popLayout is
 * filled with the root itself rather than a looked-up child, so popLayout and getRoot() are the
 * same object.
 */
package com.taltalia.eye.device.manage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.manage.R;

public final class DmPopwindowIpspeakVoiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btSave;

  @NonNull
  public final ImageView ivBroadcast;

  @NonNull
  public final ConstraintLayout popLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vTitleLine;

  private DmPopwindowIpspeakVoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btSave, @NonNull ImageView ivBroadcast,
      @NonNull ConstraintLayout popLayout, @NonNull TextView tvTitle, @NonNull View vTitleLine) {
    this.rootView = rootView;
    this.btSave = btSave;
    this.ivBroadcast = ivBroadcast;
    this.popLayout = popLayout;
    this.tvTitle = tvTitle;
    this.vTitleLine = vTitleLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DmPopwindowIpspeakVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since addView is called on it otherwise.
   */
  @NonNull
  public static DmPopwindowIpspeakVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dm_popwindow_ipspeak_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DmPopwindowIpspeakVoiceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.bt_save;
      Button btSave = ViewBindings.findChildViewById(rootView, id);
      if (btSave == null) {
        break missingId;
      }

      // Because id is assigned before the lookup, a missing iv_broadcast ends the block with id
      // equal to R.id.iv_broadcast, and tv_title and v_title_line are never searched.
      id = R.id.iv_broadcast;
      ImageView ivBroadcast = ViewBindings.findChildViewById(rootView, id);
      if (ivBroadcast == null) {
        break missingId;
      }

      // Taken directly from the root, since findChildViewById does not return the root itself. A
      // root of another type throws ClassCastException at this cast.
      ConstraintLayout popLayout = (ConstraintLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_title_line;
      View vTitleLine = ViewBindings.findChildViewById(rootView, id);
      if (vTitleLine == null) {
        break missingId;
      }

      return new DmPopwindowIpspeakVoiceBinding((ConstraintLayout) rootView, btSave, ivBroadcast,
          popLayout, tvTitle, vTitleLine);
    }
    // Only a break reaches this line; id holds the last id tried, and its resource name goes into
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
