/*
 * Wraps the bottom dialog layout holding three LoopView wheels plus cancel and confirm images
 * under a LinearLayout root. The inflate overloads build the tree and send the root to bind, which
 * looks up all five children in turn. Only when every lookup succeeds does the private constructor
 * run; any gap instead raises an exception naming the missing id.
 */
package com.taltalia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.R;
import com.weigan.loopview.LoopView;

public final class PublicoDialogBottomLoopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoopView lvMain1;

  @NonNull
  public final LoopView lvMain2;

  @NonNull
  public final LoopView lvMain3;

  /**
   * Held as an ImageView here, while the one-wheel dialog binding types a field with this name as
   * Button, so code shared between the two cannot assume one type.
   */
  @NonNull
  public final ImageView tvCancel;

  @NonNull
  public final ImageView tvOk;

  @NonNull
  public static PublicoDialogBottomLoopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicoDialogBottomLoopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the parent only for layout params; attachment follows under the caller's flag.
    View root = inflater.inflate(R.layout.publico_dialog_bottom_loop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private PublicoDialogBottomLoopBinding(@NonNull LinearLayout rootView,
      @NonNull LoopView lvMain1, @NonNull LoopView lvMain2, @NonNull LoopView lvMain3,
      @NonNull ImageView tvCancel, @NonNull ImageView tvOk) {
    this.rootView = rootView;
    this.lvMain1 = lvMain1;
    this.lvMain2 = lvMain2;
    this.lvMain3 = lvMain3;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
  }

  @NonNull
  public static PublicoDialogBottomLoopBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Five lookups run in order lv_main1, lv_main2, lv_main3, tv_cancel, tv_ok; e.g. if lv_main2
    // is absent, lookups stop there and later views are never checked.
    missingId: {
      id = R.id.lv_main1;
      LoopView lvMain1 = ViewBindings.findChildViewById(rootView, id);
      if (lvMain1 == null) {
        break missingId;
      }

      id = R.id.lv_main2;
      LoopView lvMain2 = ViewBindings.findChildViewById(rootView, id);
      if (lvMain2 == null) {
        break missingId;
      }

      id = R.id.lv_main3;
      LoopView lvMain3 = ViewBindings.findChildViewById(rootView, id);
      if (lvMain3 == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      ImageView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      ImageView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout, else ClassCastException.
      return new PublicoDialogBottomLoopBinding((LinearLayout) rootView, lvMain1, lvMain2, lvMain3,
          tvCancel, tvOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
