/*
 * Binds the alarm_fragment_alarm_msg_ring layout, rooted at a RelativeLayout, holding a
 * LinearLayout, a RecyclerView and an XRefreshView found by id. inflate creates the tree, adds it
 * to the parent only when asked, and delegates to bind, which checks the three ids in order and
 * throws on the first one absent.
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

public final class AlarmFragmentAlarmMsgRingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llNothing;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final XRefreshView srlMain;

  private AlarmFragmentAlarmMsgRingBinding(@NonNull RelativeLayout rootView,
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
  public static AlarmFragmentAlarmMsgRingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent fails with a NullPointerException at addView.
   */
  @NonNull
  public static AlarmFragmentAlarmMsgRingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment stays with this method, so bind always receives the layout root rather than the
    // parent.
    View root = inflater.inflate(R.layout.alarm_fragment_alarm_msg_ring, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If srl_main alone were missing, two lookups succeed, the third breaks, and the message names
   * srl_main.
   */
  @NonNull
  public static AlarmFragmentAlarmMsgRingBinding bind(@NonNull View rootView) {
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

      // The cast requires the layout's root element to be a RelativeLayout; otherwise it throws
      // ClassCastException.
      return new AlarmFragmentAlarmMsgRingBinding((RelativeLayout) rootView, llNothing, rvList,
          srlMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
