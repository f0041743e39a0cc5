/*
 * Binds the stream_pop_horizonal_view layout, a LinearLayout root with four TextViews below it, to
 * final fields. Both inflate overloads inflate that layout and send the root through bind. bind
 * looks up each TextView by id and builds the binding only when all four are found; otherwise it
 * throws, naming the first id it could not find. getRoot() returns the LinearLayout that callers
 * place on screen.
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

public final class StreamPopHorizonalViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView streamHight;

  @NonNull
  public final TextView streamLow;

  @NonNull
  public final TextView streamMiddle;

  @NonNull
  public final TextView tvClose;

  private StreamPopHorizonalViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView streamHight, @NonNull TextView streamLow, @NonNull TextView streamMiddle,
      @NonNull TextView tvClose) {
    this.rootView = rootView;
    this.streamHight = streamHight;
    this.streamLow = streamLow;
    this.streamMiddle = streamMiddle;
    this.tvClose = tvClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StreamPopHorizonalViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes produce no layout params; whoever adds the
    // view supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StreamPopHorizonalViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root, which bind casts to
    // LinearLayout. Parent only supplies layout params.
    View root = inflater.inflate(R.layout.stream_pop_horizonal_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StreamPopHorizonalViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookup order is streamHight, streamLow, streamMiddle, then tvClose. A break leaves id on
    // the first id that was not found, for example stream_low when only streamHight exists.
    missingId: {
      id = R.id.stream_hight;
      TextView streamHight = ViewBindings.findChildViewById(rootView, id);
      if (streamHight == null) {
        break missingId;
      }

      id = R.id.stream_low;
      TextView streamLow = ViewBindings.findChildViewById(rootView, id);
      if (streamLow == null) {
        break missingId;
      }

      id = R.id.stream_middle;
      TextView streamMiddle = ViewBindings.findChildViewById(rootView, id);
      if (streamMiddle == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new StreamPopHorizonalViewBinding((LinearLayout) rootView, streamHight, streamLow,
          streamMiddle, tvClose);
    }
    // The int id becomes a package:id/name string so the exception message identifies the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
