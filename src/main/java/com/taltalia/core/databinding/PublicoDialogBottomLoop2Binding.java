/*
 * Wraps the bottom dialog layout with a single LoopView wheel and cancel and confirm buttons, all
 * under a LinearLayout root. Callers obtain it through inflate, which defers to bind, or by
 * calling bind directly. bind validates each child before construction, so users of the fields
 * never need null checks.
 */
package com.taltalia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.R;
import com.weigan.loopview.LoopView;

public final class PublicoDialogBottomLoop2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoopView lvMain;

  @NonNull
  public final Button tvCancel;

  @NonNull
  public final Button tvOk;

  @NonNull
  public static PublicoDialogBottomLoop2Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root is neither sized for nor
    // added to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicoDialogBottomLoop2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.publico_dialog_bottom_loop2, parent, false);
    // Attaching is done here rather than by the inflater; a true flag with a null parent throws
    // NullPointerException.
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

  private PublicoDialogBottomLoop2Binding(@NonNull LinearLayout rootView,
      @NonNull LoopView lvMain, @NonNull Button tvCancel, @NonNull Button tvOk) {
    this.rootView = rootView;
    this.lvMain = lvMain;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
  }

  @NonNull
  public static PublicoDialogBottomLoop2Binding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookup order is lv_main, tv_cancel, tv_ok; the first missing one is what the exception
    // names.
    missingId: {
      id = R.id.lv_main;
      LoopView lvMain = ViewBindings.findChildViewById(rootView, id);
      if (lvMain == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      Button tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      Button tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      return new PublicoDialogBottomLoop2Binding((LinearLayout) rootView, lvMain, tvCancel, tvOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a layout that lacks a required child by throwing NullPointerException with the
    // resource name appended.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
