/*
 * Wraps the pop_windows_batter_timeout layout, whose LinearLayout root also serves as the
 * background field, plus a continue Button and a hint TextView. inflate creates the view and
 * passes it to bind, which resolves the two children by id and wraps them together with the root.
 */
package com.taltalia.qvfun.preview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.qvfun.preview.R;

public final class PopWindowsBatterTimeoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btBatterContinue;

  /**
   * Same object as the root, not a separate child.
   */
  @NonNull
  public final LinearLayout llBackground;

  @NonNull
  public final TextView tvBatterHint;

  private PopWindowsBatterTimeoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button btBatterContinue, @NonNull LinearLayout llBackground,
      @NonNull TextView tvBatterHint) {
    this.rootView = rootView;
    this.btBatterContinue = btBatterContinue;
    this.llBackground = llBackground;
    this.tvBatterHint = tvBatterHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopWindowsBatterTimeoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopWindowsBatterTimeoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the new root, which bind needs; attaching is left to
    // addView.
    View root = inflater.inflate(R.layout.pop_windows_batter_timeout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopWindowsBatterTimeoutBinding bind(@NonNull View rootView) {
    // When a required view is missing, id holds its resource id as the block is left.
    int id;
    missingId: {
      id = R.id.bt_batter_continue;
      Button btBatterContinue = ViewBindings.findChildViewById(rootView, id);
      if (btBatterContinue == null) {
        break missingId;
      }

      // This is a cast, not a lookup, so id is left unchanged. A root that is not a LinearLayout
      // fails here with ClassCastException, but only after the button was found.
      LinearLayout llBackground = (LinearLayout) rootView;

      id = R.id.tv_batter_hint;
      TextView tvBatterHint = ViewBindings.findChildViewById(rootView, id);
      if (tvBatterHint == null) {
        break missingId;
      }

      return new PopWindowsBatterTimeoutBinding((LinearLayout) rootView, btBatterContinue,
          llBackground, tvBatterHint);
    }
    // Only the button and hint lookups can lead here. For example, a missing hint leaves id as
    // R.id.tv_batter_hint.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
