/*
 * Wraps the vertical stream menu, a LinearLayout containing a RadioGroup with three stream
 * RadioButtons, in an object of final view references. Whether built by inflate or by calling bind
 * on an existing root, creation goes through bind, which checks all four children in turn and
 * stops at the first one absent.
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

public final class PlayPreviewMenuVerticalStreamBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout previewLlMenuVerticalStream;

  @NonNull
  public final RadioButton previewRbMainStream;

  @NonNull
  public final RadioButton previewRbSubStream;

  @NonNull
  public final RadioButton previewRbThirdStream;

  @NonNull
  public final RadioGroup previewRgStreamGroup;

  private PlayPreviewMenuVerticalStreamBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout previewLlMenuVerticalStream, @NonNull RadioButton previewRbMainStream,
      @NonNull RadioButton previewRbSubStream, @NonNull RadioButton previewRbThirdStream,
      @NonNull RadioGroup previewRgStreamGroup) {
    this.rootView = rootView;
    this.previewLlMenuVerticalStream = previewLlMenuVerticalStream;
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
  public static PlayPreviewMenuVerticalStreamBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that supplies no parent, leaving the root unattached and without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayPreviewMenuVerticalStreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; the root is added through addView afterwards, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.play_preview_menu_vertical_stream, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayPreviewMenuVerticalStreamBinding bind(@NonNull View rootView) {
    // findChildViewById never matches rootView, so the root's own field comes from this cast,
    // which fails with ClassCastException if the layout root is not a LinearLayout.
    LinearLayout previewLlMenuVerticalStream = (LinearLayout) rootView;
    int id;
    // Every lookup first writes its ID into id; a break therefore leaves the exception message
    // pointing at the earliest missing view.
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

      return new PlayPreviewMenuVerticalStreamBinding((LinearLayout) rootView,
          previewLlMenuVerticalStream, previewRbMainStream, previewRbSubStream,
          previewRbThirdStream, previewRgStreamGroup);
    }
    // Example: if the main and sub buttons exist but the third is missing, id holds
    // preview_rb_third_stream and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
