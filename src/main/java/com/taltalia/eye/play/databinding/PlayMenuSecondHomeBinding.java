/*
 * Inflates or binds the second-level home menu, which has two plain buttons and a radio group with
 * one, four, nine and sixteen options, and keeps typed references to each view. Both inflate
 * overloads pass the root to bind, which finds the buttons, the radio buttons and then the group
 * in that order, and throws naming the first id it cannot find. menuSecondHome is the root itself,
 * so it and getRoot return the same LinearLayout.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;

public final class PlayMenuSecondHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btAllClose;

  @NonNull
  public final Button btAllPlay;

  /**
   * The four RadioButton fields are separate references to options that may sit inside
   * windowGroup, and callers reach them directly rather than through the group.
   */
  @NonNull
  public final RadioButton btFour;

  @NonNull
  public final RadioButton btNine;

  @NonNull
  public final RadioButton btOne;

  @NonNull
  public final RadioButton btSixteen;

  @NonNull
  public final LinearLayout menuSecondHome;

  @NonNull
  public final RadioGroup windowGroup;

  private PlayMenuSecondHomeBinding(@NonNull LinearLayout rootView, @NonNull Button btAllClose,
      @NonNull Button btAllPlay, @NonNull RadioButton btFour, @NonNull RadioButton btNine,
      @NonNull RadioButton btOne, @NonNull RadioButton btSixteen,
      @NonNull LinearLayout menuSecondHome, @NonNull RadioGroup windowGroup) {
    this.rootView = rootView;
    this.btAllClose = btAllClose;
    this.btAllPlay = btAllPlay;
    this.btFour = btFour;
    this.btNine = btNine;
    this.btOne = btOne;
    this.btSixteen = btSixteen;
    this.menuSecondHome = menuSecondHome;
    this.windowGroup = windowGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayMenuSecondHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayMenuSecondHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView, so when attachToParent is true a null parent throws, while the
    // one-argument overload avoids this by passing null with false.
    View root = inflater.inflate(R.layout.play_menu_second_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayMenuSecondHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bt_all_close;
      Button btAllClose = ViewBindings.findChildViewById(rootView, id);
      if (btAllClose == null) {
        break missingId;
      }

      id = R.id.bt_all_play;
      Button btAllPlay = ViewBindings.findChildViewById(rootView, id);
      if (btAllPlay == null) {
        break missingId;
      }

      id = R.id.bt_four;
      // findChildViewById searches the whole subtree below the root, so radio buttons nested
      // inside window_group are found before the group itself is checked.
      RadioButton btFour = ViewBindings.findChildViewById(rootView, id);
      if (btFour == null) {
        break missingId;
      }

      id = R.id.bt_nine;
      RadioButton btNine = ViewBindings.findChildViewById(rootView, id);
      if (btNine == null) {
        break missingId;
      }

      id = R.id.bt_one;
      RadioButton btOne = ViewBindings.findChildViewById(rootView, id);
      if (btOne == null) {
        break missingId;
      }

      id = R.id.bt_sixteen;
      RadioButton btSixteen = ViewBindings.findChildViewById(rootView, id);
      if (btSixteen == null) {
        break missingId;
      }

      // The cast sits between the radio button and group lookups, so a root that is not a
      // LinearLayout throws a ClassCastException only after all six buttons were found, and before
      // window_group is checked.
      LinearLayout menuSecondHome = (LinearLayout) rootView;

      id = R.id.window_group;
      // Checked last, so if window_group and bt_one were both missing, the message would name
      // bt_one, which is looked up earlier.
      RadioGroup windowGroup = ViewBindings.findChildViewById(rootView, id);
      if (windowGroup == null) {
        break missingId;
      }

      return new PlayMenuSecondHomeBinding((LinearLayout) rootView, btAllClose, btAllPlay, btFour,
          btNine, btOne, btSixteen, menuSecondHome, windowGroup);
    }
    // getResourceName converts the id left by the failed lookup into a readable name such as
    // pkg:id/window_group for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
