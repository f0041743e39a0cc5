/*
 * Binds the dm_popwindow_ipspeak_broadcast layout, whose ConstraintLayout root carries a save
 * button, a recycler view, a title and a title line. The inflate overloads inflate the layout
 * detached, attach it only on request, and call bind. bind checks the four children in order and
 * throws a NullPointerException naming the first one missing. popLayout is the root itself rather
 * than a looked-up child.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;

public final class DmPopwindowIpspeakBroadcastBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btSave;

  @NonNull
  public final ConstraintLayout popLayout;

  @NonNull
  public final RecyclerView rvMain;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vTitleLine;

  @NonNull
  public static DmPopwindowIpspeakBroadcastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DmPopwindowIpspeakBroadcastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so the root comes back; attachToParent true then adds it to
    // parent, which must be non-null in that case.
    View root = inflater.inflate(R.layout.dm_popwindow_ipspeak_broadcast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private DmPopwindowIpspeakBroadcastBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btSave, @NonNull ConstraintLayout popLayout, @NonNull RecyclerView rvMain,
      @NonNull TextView tvTitle, @NonNull View vTitleLine) {
    this.rootView = rootView;
    this.btSave = btSave;
    this.popLayout = popLayout;
    this.rvMain = rvMain;
    this.tvTitle = tvTitle;
    this.vTitleLine = vTitleLine;
  }

  @NonNull
  public static DmPopwindowIpspeakBroadcastBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks to the throw after this block, with id naming the resource that was
    // absent.
    missingId: {
      id = R.id.bt_save;
      Button btSave = ViewBindings.findChildViewById(rootView, id);
      if (btSave == null) {
        break missingId;
      }

      // popLayout is simply the root cast to ConstraintLayout, so this step cannot fail a lookup
      // and popLayout is the same object as rootView.
      ConstraintLayout popLayout = (ConstraintLayout) rootView;

      id = R.id.rv_main;
      RecyclerView rvMain = ViewBindings.findChildViewById(rootView, id);
      if (rvMain == null) {
        break missingId;
      }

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

      // The constructor is reached only when bt_save, rv_main, tv_title and v_title_line have all
      // been found, checked in that order.
      return new DmPopwindowIpspeakBroadcastBinding((ConstraintLayout) rootView, btSave, popLayout,
          rvMain, tvTitle, vTitleLine);
    }
    // The failing id is resolved to its resource name, so the message names the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
