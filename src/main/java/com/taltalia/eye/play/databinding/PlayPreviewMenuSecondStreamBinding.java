/*
 * Holds typed references to the views of the stream-choice menu: a LinearLayout root containing
 * three RadioButtons and a RadioGroup. Both inflate methods end in bind, which finds each required
 * child and builds the instance, so every field is set once and never changes. Callers either
 * inflate the layout fresh or pass an already inflated root to bind.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;

public final class PlayPreviewMenuSecondStreamBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout previewLlMenuSecondStream;

  @NonNull
  public final RadioButton previewRbMainStream;

  @NonNull
  public final RadioButton previewRbSubStream;

  @NonNull
  public final RadioButton previewRbThirdStream;

  @NonNull
  public final RadioGroup previewRgStreamGroup;

  private PlayPreviewMenuSecondStreamBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout previewLlMenuSecondStream, @NonNull RadioButton previewRbMainStream,
      @NonNull RadioButton previewRbSubStream, @NonNull RadioButton previewRbThirdStream,
      @NonNull RadioGroup previewRgStreamGroup) {
    this.rootView = rootView;
    this.previewLlMenuSecondStream = previewLlMenuSecondStream;
    this.previewRbMainStream = previewRbMainStream;
    this.previewRbSubStream = previewRbSubStream;
    this.previewRbThirdStream = previewRbThirdStream;
    this.previewRgStreamGroup = previewRgStreamGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayPreviewMenuSecondStreamBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayPreviewMenuSecondStreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while false stops the
    // inflater from attaching it; addView below does the attaching, so bind always receives this
    // layout's own root. A caller passing true must also pass a non-null parent.
    View root = inflater.inflate(R.layout.play_preview_menu_second_stream, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayPreviewMenuSecondStreamBinding bind(@NonNull View rootView) {
    // The root is cast rather than looked up, since findChildViewById searches only below
    // rootView; a root that is not a LinearLayout throws ClassCastException before any lookup.
    LinearLayout previewLlMenuSecondStream = (LinearLayout) rootView;
    int id;
    // Each step stores its ID in id before searching, so a break leaves id naming the first
    // missing view in the order below.
    missingId: {
      id = R.id.preview_rb_main_stream;
      RadioButton previewRbMainStream = ViewBindings.findChildViewById(rootView, id);
      if (previewRbMainStream == null) {
        break missingId;
      }

      id = R.id.preview_rb_sub_stream;
      RadioButton previewRbSubStream = ViewBindings.findChildViewById(rootView, id);
      if (previewRbSubStream == null) {
        break missingId;
      }

      id = R.id.preview_rb_third_stream;
      RadioButton previewRbThirdStream = ViewBindings.findChildViewById(rootView, id);
      if (previewRbThirdStream == null) {
        break missingId;
      }

      id = R.id.preview_rg_stream_group;
      RadioGroup previewRgStreamGroup = ViewBindings.findChildViewById(rootView, id);
      if (previewRgStreamGroup == null) {
        break missingId;
      }

      return new PlayPreviewMenuSecondStreamBinding((LinearLayout) rootView,
          previewLlMenuSecondStream, previewRbMainStream, previewRbSubStream, previewRbThirdStream,
          previewRgStreamGroup);
    }
    // getResourceName gives the full name; a missing sub-stream button yields a message ending in
    // id/preview_rb_sub_stream.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
