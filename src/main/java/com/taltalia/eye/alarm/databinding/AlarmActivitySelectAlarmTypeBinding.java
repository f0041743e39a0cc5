/*
 * Binds the views of the alarm_activity_select_alarm_type layout to typed final fields, so callers
 * do not repeat lookups by id. An instance comes from inflate, which builds the view tree and
 * passes its root to bind, or from bind called on a tree that is already inflated. bind looks up
 * each required child in a fixed order and either returns a binding with every field set or
 * throws, naming the first id it could not find. The title bar is an included layout, so it is
 * exposed as its own nested binding and not as a plain View.
 */
package com.taltalia.eye.alarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.alarm.R;

public final class AlarmActivitySelectAlarmTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clBackground;

  @NonNull
  public final ImageView ivCheck;

  /**
   * Nested binding for the included title bar; the title bar's child views are reached through
   * this object, not through fields of this class.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvType;

  private AlarmActivitySelectAlarmTypeBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clBackground, @NonNull ImageView ivCheck,
      @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull RecyclerView rvList,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.clBackground = clBackground;
    this.ivCheck = ivCheck;
    this.publicoTitlebar = publicoTitlebar;
    this.rvList = rvList;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmActivitySelectAlarmTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmActivitySelectAlarmTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater, but attachment is always deferred by passing false;
    // when attachToParent is set, the root is added in the next step instead.
    View root = inflater.inflate(R.layout.alarm_activity_select_alarm_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmActivitySelectAlarmTypeBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a null result that breaks out of this block leaves
    // id holding the missing id, which the code after the block turns into a resource name.
    missingId: {
      id = R.id.cl_background;
      ConstraintLayout clBackground = ViewBindings.findChildViewById(rootView, id);
      if (clBackground == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // Only the root of the included layout is found here; wrapping it with
      // PublicoIncludeTitleBinding.bind turns it into the nested binding stored in
      // publicoTitlebar.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a view tree whose root is of another type fails here
      // with a ClassCastException even after all five lookups succeed.
      return new AlarmActivitySelectAlarmTypeBinding((LinearLayout) rootView, clBackground, ivCheck,
          binding_publicoTitlebar, rvList, tvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
