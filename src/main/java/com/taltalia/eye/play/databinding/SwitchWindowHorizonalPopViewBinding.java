/*
 * Binds the switch_window_horizonal_pop_view layout: a LinearLayout root holding five TextViews
 * for the choices selectNumberOne, selectNumberFour, selectNumberNine and selectNumberAll, plus
 * tvClose. Both inflate overloads inflate the layout and pass the root to bind. bind resolves each
 * view by id and creates the binding only if all five exist. Callers get the views as public final
 * fields and the container through getRoot().
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;

public final class SwitchWindowHorizonalPopViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView selectNumberAll;

  @NonNull
  public final TextView selectNumberFour;

  @NonNull
  public final TextView selectNumberNine;

  @NonNull
  public final TextView selectNumberOne;

  @NonNull
  public final TextView tvClose;

  /**
   * Private constructor reached only from bind after every lookup returned a view, so all five
   * TextView fields are non-null.
   */
  private SwitchWindowHorizonalPopViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView selectNumberAll, @NonNull TextView selectNumberFour,
      @NonNull TextView selectNumberNine, @NonNull TextView selectNumberOne,
      @NonNull TextView tvClose) {
    this.rootView = rootView;
    this.selectNumberAll = selectNumberAll;
    this.selectNumberFour = selectNumberFour;
    this.selectNumberNine = selectNumberNine;
    this.selectNumberOne = selectNumberOne;
    this.tvClose = tvClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchWindowHorizonalPopViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller decides where getRoot() goes and
    // what layout params it receives.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitchWindowHorizonalPopViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate's return value as the layout's own root instead of parent, which
    // the cast in bind needs.
    View root = inflater.inflate(R.layout.switch_window_horizonal_pop_view, parent, false);
    if (attachToParent) {
      // Attaches the root to the caller-supplied parent after inflation, so it is already a child
      // of parent when inflate returns.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchWindowHorizonalPopViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A missing view breaks out of this labelled block, skipping the return, with id left at the
    // failed id.
    missingId: {
      // Lookups go in the order all, four, nine, one, then close. For example, if both
      // select_number_nine and tv_close are absent, only select_number_nine is reported, because
      // the search stops there.
      id = R.id.select_number_all;
      TextView selectNumberAll = ViewBindings.findChildViewById(rootView, id);
      if (selectNumberAll == null) {
        break missingId;
      }

      id = R.id.select_number_four;
      TextView selectNumberFour = ViewBindings.findChildViewById(rootView, id);
      if (selectNumberFour == null) {
        break missingId;
      }

      id = R.id.select_number_nine;
      TextView selectNumberNine = ViewBindings.findChildViewById(rootView, id);
      if (selectNumberNine == null) {
        break missingId;
      }

      id = R.id.select_number_one;
      TextView selectNumberOne = ViewBindings.findChildViewById(rootView, id);
      if (selectNumberOne == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, and this throws ClassCastException if the layout root is
      // some other view type.
      return new SwitchWindowHorizonalPopViewBinding((LinearLayout) rootView, selectNumberAll,
          selectNumberFour, selectNumberNine, selectNumberOne, tvClose);
    }
    // The id becomes a package:id/name string so the exception names the absent view instead of a
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
