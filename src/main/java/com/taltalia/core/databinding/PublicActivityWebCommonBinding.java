/*
 * Wraps the common web page layout, holding typed references to its image and WebView under a
 * LinearLayout root. The inflate overloads inflate the layout and defer to bind, which finds each
 * required child in order and throws naming the first one absent, so no half-filled instance is
 * ever built.
 */
package com.taltalia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.R;

public final class PublicActivityWebCommonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final WebView publicWebview;

  @NonNull
  public static PublicActivityWebCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicActivityWebCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.public_activity_web_common, parent, false);
    // Added by hand after inflation rather than by the inflater; a null parent here throws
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

  private PublicActivityWebCommonBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivImage, @NonNull WebView publicWebview) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.publicWebview = publicWebview;
  }

  @NonNull
  public static PublicActivityWebCommonBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.public_webview;
      // Looked up only once iv_image was found, so a layout missing both reports iv_image.
      WebView publicWebview = ViewBindings.findChildViewById(rootView, id);
      if (publicWebview == null) {
        break missingId;
      }

      return new PublicActivityWebCommonBinding((LinearLayout) rootView, ivImage, publicWebview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName yields the package-qualified resource name, so the message names the id
    // rather than a bare number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
