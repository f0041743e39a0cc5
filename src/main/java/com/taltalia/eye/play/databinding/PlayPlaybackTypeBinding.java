/*
 * Binds the play_playback_type layout, a LinearLayout root holding four CheckBox children, and
 * exposes each one as a final field. The inflate overloads build the view tree and pass its root
 * to bind. bind looks the children up in a fixed order and either returns a complete binding or
 * throws, so a returned binding never has a null field.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;

public final class PlayPlaybackTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbType1;

  @NonNull
  public final CheckBox cbType2;

  @NonNull
  public final CheckBox cbType3;

  @NonNull
  public final CheckBox cbVideo;

  private PlayPlaybackTypeBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbType1,
      @NonNull CheckBox cbType2, @NonNull CheckBox cbType3, @NonNull CheckBox cbVideo) {
    this.rootView = rootView;
    this.cbType1 = cbType1;
    this.cbType2 = cbType2;
    this.cbType3 = cbType3;
    this.cbVideo = cbVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayPlaybackTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayPlaybackTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params for that
    // parent. The separate addView then attaches the root only on request, which requires parent
    // to be non-null.
    View root = inflater.inflate(R.layout.play_playback_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayPlaybackTypeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can name it in the exception.
    int id;
    // Each failed lookup breaks out of this block with id still set to the missing view, so only
    // the first missing id in checking order is reported. For example, if cb_type1 is found but
    // cb_type2 is not, the message names cb_type2.
    missingId: {
      id = R.id.cb_type1;
      CheckBox cbType1 = ViewBindings.findChildViewById(rootView, id);
      if (cbType1 == null) {
        break missingId;
      }

      id = R.id.cb_type2;
      CheckBox cbType2 = ViewBindings.findChildViewById(rootView, id);
      if (cbType2 == null) {
        break missingId;
      }

      id = R.id.cb_type3;
      CheckBox cbType3 = ViewBindings.findChildViewById(rootView, id);
      if (cbType3 == null) {
        break missingId;
      }

      id = R.id.cb_video;
      CheckBox cbVideo = ViewBindings.findChildViewById(rootView, id);
      if (cbVideo == null) {
        break missingId;
      }

      return new PlayPlaybackTypeBinding((LinearLayout) rootView, cbType1, cbType2, cbType3,
          cbVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
