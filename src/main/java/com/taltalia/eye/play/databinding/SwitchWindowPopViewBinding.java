/*
 * Binds the switch_window_pop_view layout, whose root is a ScrollView, to six TextView fields:
 * four select_number choices, tvClose and tvHint. inflate creates the tree from the layout and
 * passes the root to bind. bind finds each TextView by id among the ScrollView's descendants and
 * builds the binding only when all six are present; otherwise it throws a NullPointerException
 * naming the first missing id. getRoot() returns the ScrollView typed as such.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;

public final class SwitchWindowPopViewBinding implements ViewBinding {
  /**
   * Typed as ScrollView, unlike the LinearLayout root of SwitchWindowHorizonalPopViewBinding, so
   * the two bindings cannot be swapped for each other.
   */
  @NonNull
  private final ScrollView rootView;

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
   * tvHint is the one view this binding has beyond the five it shares by name with
   * SwitchWindowHorizonalPopViewBinding.
   */
  @NonNull
  public final TextView tvHint;

  /**
   * Only bind calls this, after all six lookups succeeded, which keeps every field non-null.
   */
  private SwitchWindowPopViewBinding(@NonNull ScrollView rootView,
      @NonNull TextView selectNumberAll, @NonNull TextView selectNumberFour,
      @NonNull TextView selectNumberNine, @NonNull TextView selectNumberOne,
      @NonNull TextView tvClose, @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.selectNumberAll = selectNumberAll;
    this.selectNumberFour = selectNumberFour;
    this.selectNumberNine = selectNumberNine;
    this.selectNumberOne = selectNumberOne;
    this.tvClose = tvClose;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchWindowPopViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params are built from the root's XML attributes; the container
    // that adds the ScrollView supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitchWindowPopViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the ScrollView itself, which bind casts.
    // Parent, when given, only shapes layout params.
    View root = inflater.inflate(R.layout.switch_window_pop_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchWindowPopViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of this block on the first null skips the return, and id keeps the failed id
    // for the message.
    missingId: {
      // The fixed order is all, four, nine, one, close, then hint. With tv_hint alone absent, the
      // first five lookups pass and the exception names tv_hint.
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

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      // Casting the root to ScrollView throws ClassCastException if the layout root is of another
      // type.
      return new SwitchWindowPopViewBinding((ScrollView) rootView, selectNumberAll,
          selectNumberFour, selectNumberNine, selectNumberOne, tvClose, tvHint);
    }
    // Resolving the id to its package:id/name form makes the message point at the absent view by
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
