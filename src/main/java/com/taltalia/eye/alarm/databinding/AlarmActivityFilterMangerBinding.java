/*
 * Wraps the filter manager layout in typed fields: the OK button, the close icon, the tab layout
 * and the view pager. inflate builds the tree and passes it to bind. bind checks that each of the
 * four children exists before building the holder; if one is missing it throws, naming that id.
 */
package com.taltalia.eye.alarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import com.taltalia.eye.alarm.R;

public final class AlarmActivityFilterMangerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btOk;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TabLayout tlMain;

  @NonNull
  public final ViewPager vpMain;

  private AlarmActivityFilterMangerBinding(@NonNull LinearLayout rootView, @NonNull Button btOk,
      @NonNull ImageView ivClose, @NonNull TabLayout tlMain, @NonNull ViewPager vpMain) {
    this.rootView = rootView;
    this.btOk = btOk;
    this.ivClose = ivClose;
    this.tlMain = tlMain;
    this.vpMain = vpMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmActivityFilterMangerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmActivityFilterMangerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; the root is added by hand below, so a null
    // parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.alarm_activity_filter_manger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmActivityFilterMangerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break out of this block leaves id on the view that was
    // missing.
    missingId: {
      id = R.id.bt_ok;
      Button btOk = ViewBindings.findChildViewById(rootView, id);
      if (btOk == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tl_main;
      TabLayout tlMain = ViewBindings.findChildViewById(rootView, id);
      if (tlMain == null) {
        break missingId;
      }

      id = R.id.vp_main;
      ViewPager vpMain = ViewBindings.findChildViewById(rootView, id);
      if (vpMain == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so this binding fits only a layout whose top element is
      // a LinearLayout.
      return new AlarmActivityFilterMangerBinding((LinearLayout) rootView, btOk, ivClose, tlMain,
          vpMain);
    }
    // The exception message uses the resource name, not the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

