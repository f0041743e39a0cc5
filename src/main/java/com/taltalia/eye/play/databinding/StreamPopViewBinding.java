/*
 * Binds the stream_pop_view layout to a LinearLayout root and four TextViews, with the same field
 * names as StreamPopHorizonalViewBinding. The two classes stay separate types, and neither can
 * stand in for the other. inflate creates the tree from the layout and calls bind, which finds
 * each view by id under the root. bind either returns a fully populated binding or throws for the
 * first missing id.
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

public final class StreamPopViewBinding implements ViewBinding {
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

  /**
   * Called only from bind once all four lookups have succeeded, so no field is ever null.
   */
  private StreamPopViewBinding(@NonNull LinearLayout rootView, @NonNull TextView streamHight,
      @NonNull TextView streamLow, @NonNull TextView streamMiddle, @NonNull TextView tvClose) {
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
  public static StreamPopViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without layout params from its XML attributes until a
    // container assigns them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StreamPopViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the inflated root rather than parent depends on attachToRoot being false.
    // Attachment, when asked for, is done separately below.
    View root = inflater.inflate(R.layout.stream_pop_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StreamPopViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any null lookup breaks out of this block to the error path, and id then holds the id that
    // failed.
    missingId: {
      // Checks run in the order streamHight, streamLow, streamMiddle, tvClose, and only the first
      // absent one is reported.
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

      // The root is cast to LinearLayout here, which throws ClassCastException if the layout's
      // root is another type.
      return new StreamPopViewBinding((LinearLayout) rootView, streamHight, streamLow,
          streamMiddle, tvClose);
    }
    // The id is resolved to its package:id/name text so the message shows, for example,
    // ":id/tv_close" rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
