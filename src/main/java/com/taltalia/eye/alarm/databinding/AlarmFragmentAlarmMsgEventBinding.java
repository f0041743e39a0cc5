/*
 * Binds the alarm_fragment_alarm_msg_event layout, rooted at a RelativeLayout, exposing three
 * descendants (a LinearLayout, a RecyclerView and an XRefreshView) as non-null fields. Either
 * inflate overload builds the tree and delegates to bind, which looks the three ids up in order
 * and throws a NullPointerException naming the first one absent.
 */
package com.taltalia.eye.alarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.alarm.R;
import com.taltalia.eye.publico.widget.XRefreshView.XRefreshView;

public final class AlarmFragmentAlarmMsgEventBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llNothing;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final XRefreshView srlMain;

  private AlarmFragmentAlarmMsgEventBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llNothing, @NonNull RecyclerView rvList, @NonNull XRefreshView srlMain) {
    this.rootView = rootView;
    this.llNothing = llNothing;
    this.rvList = rvList;
    this.srlMain = srlMain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmFragmentAlarmMsgEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, since addView is called on it directly.
   */
  @NonNull
  public static AlarmFragmentAlarmMsgEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is the layout root that bind casts to
    // RelativeLayout.
    View root = inflater.inflate(R.layout.alarm_fragment_alarm_msg_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If ll_nothing is present but rv_list is absent, the second lookup breaks, the message names
   * rv_list, and srl_main is never searched.
   */
  @NonNull
  public static AlarmFragmentAlarmMsgEventBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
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

      // The cast throws ClassCastException unless the layout's root element is a RelativeLayout.
      return new AlarmFragmentAlarmMsgEventBinding((RelativeLayout) rootView, llNothing, rvList,
          srlMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
