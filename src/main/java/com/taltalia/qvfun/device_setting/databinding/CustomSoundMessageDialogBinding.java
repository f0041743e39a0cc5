/*
 * Binds the custom sound message dialog layout: a Lottie animation view, a frame area, a title and
 * yes/no buttons under a LinearLayout root. inflate loads R.layout.custom_sound_message_dialog and
 * passes the root to bind. bind checks five child ids in order and builds the holder, taking the
 * background field from the root itself rather than by lookup. Any missing id ends the bind with a
 * NullPointerException carrying that id's resource name.
 */
package com.taltalia.qvfun.device_setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.taltalia.qvfun.device_setting.R;

public final class CustomSoundMessageDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView lavIcon;

  /**
   * This is the same object as rootView, because bind assigns the root to it. getRoot() and
   * llBackground therefore always refer to one view.
   */
  @NonNull
  public final LinearLayout llBackground;

  @NonNull
  public final FrameLayout myDialogEditFrame;

  @NonNull
  public final Button no;

  @NonNull
  public final TextView title;

  @NonNull
  public final Button yes;

  @NonNull
  public static CustomSoundMessageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSoundMessageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout parameters; the view is added below when attachToParent
    // is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.custom_sound_message_dialog, parent, false);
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

  private CustomSoundMessageDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView lavIcon, @NonNull LinearLayout llBackground,
      @NonNull FrameLayout myDialogEditFrame, @NonNull Button no, @NonNull TextView title,
      @NonNull Button yes) {
    this.rootView = rootView;
    this.lavIcon = lavIcon;
    this.llBackground = llBackground;
    this.myDialogEditFrame = myDialogEditFrame;
    this.no = no;
    this.title = title;
    this.yes = yes;
  }

  @NonNull
  public static CustomSoundMessageDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is set before each lookup, so a break leaves it naming the missing view. The llBackground
    // step sets no id because it never breaks.
    missingId: {
      id = R.id.lav_icon;
      LottieAnimationView lavIcon = ViewBindings.findChildViewById(rootView, id);
      if (lavIcon == null) {
        break missingId;
      }

      // This view is the root itself, so it is cast rather than looked up. A root that is not a
      // LinearLayout throws ClassCastException here.
      LinearLayout llBackground = (LinearLayout) rootView;

      id = R.id.my_dialog_edit_frame;
      FrameLayout myDialogEditFrame = ViewBindings.findChildViewById(rootView, id);
      if (myDialogEditFrame == null) {
        break missingId;
      }

      id = R.id.no;
      Button no = ViewBindings.findChildViewById(rootView, id);
      if (no == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.yes;
      Button yes = ViewBindings.findChildViewById(rootView, id);
      if (yes == null) {
        break missingId;
      }

      // rootView and llBackground are passed the same view, which fills both fields.
      return new CustomSoundMessageDialogBinding((LinearLayout) rootView, lavIcon, llBackground,
          myDialogEditFrame, no, title, yes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
