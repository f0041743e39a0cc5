/*
 * Binds the dm_popwindow_ipspeak_voice pop-up layout to typed fields for its save button,
 * broadcast image, title text and title line. Both inflate overloads end in bind, which looks up
 * each child once and passes them to the private constructor, so every instance holds non-null
 * views. If any child is absent, construction stops with an exception that names it.
 */
package com.taltalia.eye.play.databinding;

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

import com.taltalia.eye.play.R;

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

  private DmPopwindowIpspeakVoiceBinding(@NonNull ConstraintLayout rootView, @NonNull Button btSave,
      @NonNull ImageView ivBroadcast, @NonNull ConstraintLayout popLayout, @NonNull TextView tvTitle,
      @NonNull View vTitleLine) {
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

  @NonNull
  public static DmPopwindowIpspeakVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from it. False keeps the
    // inflater returning the layout's own root, and the attach is done by hand below. That step
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dm_popwindow_ipspeak_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DmPopwindowIpspeakVoiceBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // Each id is stored before its lookup, so a break leaves id set to the first view not found,
      // checked in the order bt_save, iv_broadcast, tv_title, v_title_line.
      id = R.id.bt_save;
      Button btSave = ViewBindings.findChildViewById(rootView, id);
      if (btSave == null) {
        break missingId;
      }

      id = R.id.iv_broadcast;
      ImageView ivBroadcast = ViewBindings.findChildViewById(rootView, id);
      if (ivBroadcast == null) {
        break missingId;
      }

      // No lookup happens here, and the cast throws ClassCastException if the root is not a
      // ConstraintLayout.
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
    // getResourceName turns the numeric id into its full package:type/entry name, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
