/*
 * Wraps the view tree inflated from the dc_activity_device_video_configuration layout and exposes
 * its required child views as final fields: a save button, a scroll view, fifteen MyOptionView
 * rows, and two included layouts held as their own binding objects. Both inflate overloads end in
 * bind. bind looks up every required id under the root in a fixed order, then either builds the
 * instance through the private constructor or throws, naming the first id it could not find.
 * Because bind is the only caller of the constructor, every field of an existing instance is
 * non-null, and getRoot returns the same root that was bound.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.config.R;
import com.taltalia.eye.publico.widget.item.MyOptionView;

public final class DcActivityDeviceVideoConfigurationBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot. It is typed ConstraintLayout because bind casts
   * the inflated root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSave;

  /**
   * Holds the binding of an included layout rather than a View, so the included layout's children
   * are reached through this object.
   */
  @NonNull
  public final DeviceRetryViewBinding clNetworkUnavailable;

  @NonNull
  public final MyOptionView ovVideoAudioformat;

  @NonNull
  public final MyOptionView ovVideoBitrate;

  @NonNull
  public final MyOptionView ovVideoBitrateMode;

  @NonNull
  public final MyOptionView ovVideoBitrateRange;

  @NonNull
  public final MyOptionView ovVideoBitratecontrol;

  @NonNull
  public final MyOptionView ovVideoChannel;

  @NonNull
  public final MyOptionView ovVideoEncodeCompression;

  @NonNull
  public final MyOptionView ovVideoEncodeEncodingcomplexity;

  @NonNull
  public final MyOptionView ovVideoEncodeFps;

  @NonNull
  public final MyOptionView ovVideoEncodeResolution;

  @NonNull
  public final MyOptionView ovVideoGop;

  @NonNull
  public final MyOptionView ovVideoH264plus;

  @NonNull
  public final MyOptionView ovVideoImageQuality;

  @NonNull
  public final MyOptionView ovVideoStreamType;

  @NonNull
  public final MyOptionView ovVideoVideoformat;

  /**
   * Built in bind from the view found under publico_titlebar, so the title bar's own children are
   * reached through this nested binding.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final ScrollView soView;

  /**
   * Private, so bind is its only caller, and bind calls it only after every lookup has succeeded.
   * Adding a view to the layout means adding a field, a parameter here, a lookup in bind and an
   * argument in bind's final call, all in matching order.
   */
  private DcActivityDeviceVideoConfigurationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSave, @NonNull DeviceRetryViewBinding clNetworkUnavailable,
      @NonNull MyOptionView ovVideoAudioformat, @NonNull MyOptionView ovVideoBitrate,
      @NonNull MyOptionView ovVideoBitrateMode, @NonNull MyOptionView ovVideoBitrateRange,
      @NonNull MyOptionView ovVideoBitratecontrol, @NonNull MyOptionView ovVideoChannel,
      @NonNull MyOptionView ovVideoEncodeCompression,
      @NonNull MyOptionView ovVideoEncodeEncodingcomplexity,
      @NonNull MyOptionView ovVideoEncodeFps, @NonNull MyOptionView ovVideoEncodeResolution,
      @NonNull MyOptionView ovVideoGop, @NonNull MyOptionView ovVideoH264plus,
      @NonNull MyOptionView ovVideoImageQuality, @NonNull MyOptionView ovVideoStreamType,
      @NonNull MyOptionView ovVideoVideoformat, @NonNull PublicoIncludeTitleBinding publicoTitlebar,
      @NonNull ScrollView soView) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.clNetworkUnavailable = clNetworkUnavailable;
    this.ovVideoAudioformat = ovVideoAudioformat;
    this.ovVideoBitrate = ovVideoBitrate;
    this.ovVideoBitrateMode = ovVideoBitrateMode;
    this.ovVideoBitrateRange = ovVideoBitrateRange;
    this.ovVideoBitratecontrol = ovVideoBitratecontrol;
    this.ovVideoChannel = ovVideoChannel;
    this.ovVideoEncodeCompression = ovVideoEncodeCompression;
    this.ovVideoEncodeEncodingcomplexity = ovVideoEncodeEncodingcomplexity;
    this.ovVideoEncodeFps = ovVideoEncodeFps;
    this.ovVideoEncodeResolution = ovVideoEncodeResolution;
    this.ovVideoGop = ovVideoGop;
    this.ovVideoH264plus = ovVideoH264plus;
    this.ovVideoImageQuality = ovVideoImageQuality;
    this.ovVideoStreamType = ovVideoStreamType;
    this.ovVideoVideoformat = ovVideoVideoformat;
    this.publicoTitlebar = publicoTitlebar;
    this.soView = soView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object on every call: the root that bind received, after the cast.
    return rootView;
  }

  @NonNull
  public static DcActivityDeviceVideoConfigurationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent and false, the root gets no layout params from a container and stays
    // detached. The caller must place getRoot() somewhere itself, for example as an activity's
    // content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DcActivityDeviceVideoConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while always passing false lets the inflater build layout params suited
    // to that parent. Attaching is then done by hand below, so a single path serves both the
    // attached and the detached case.
    View root = inflater.inflate(R.layout.dc_activity_device_video_configuration, parent, false);
    // When attachToParent is true, parent must be non-null; with a null parent the addView call
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has already been added to parent, so a missing view throws while
    // the half-bound tree stays attached.
    return bind(root);
  }

  @NonNull
  public static DcActivityDeviceVideoConfigurationBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Checks run in the order written and stop at the first failure. If both btn_save and so_view
    // are absent, the error names only btn_save, and so_view is never looked up.
    missingId: {
      id = R.id.btn_save;
      // The generic result is cast to the declared type on assignment. A view with this id but of
      // another class therefore throws ClassCastException instead of the missing-view error.
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.cl_network_unavailable;
      View clNetworkUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (clNetworkUnavailable == null) {
        break missingId;
      }
      // The included root is found as a plain View and then handed to the nested binding's bind.
      // That call runs before the lookups further down, so anything it throws surfaces before
      // those later ids are checked.
      DeviceRetryViewBinding binding_clNetworkUnavailable =
          DeviceRetryViewBinding.bind(clNetworkUnavailable);

      id = R.id.ov_video_audioformat;
      MyOptionView ovVideoAudioformat = ViewBindings.findChildViewById(rootView, id);
      if (ovVideoAudioformat == null) {
        break missingId;
      }

      id = R.id.ov_video_bitrate;
      MyOptionView ovVideoBitrate = ViewBindings.findChildViewById(rootView, id);
      if (ovVideoBitrate == null) {
        break missingId;
      }

      id = R.id.ov_video_bitrate_mode;
      MyOptionView ovVideoBitrateMode = ViewBindings.findChildViewById(rootView, id);
      if (ovVideoBitrateMode == null) {
        break missingId;
      }

      id = R.id.ov_video_bitrate_range;
      MyOptionView ovVideoBitrateRange = ViewBindings.findChildViewById(rootView, id);
      if (ovVideoBitrateRange == null) {
        break missingId;
      }

      id = R.id.ov_video_bitratecontrol;
      MyOptionView ovVideoBitratecontrol = ViewBindings.findChildViewById(rootView, id);
      if (ovVideoBitratecontrol == null) {
        break missingId;
      }

      id = R.id.ov_video_channel;
      MyOptionView ovVideoChannel = ViewBindings.findChildViewById(rootView, id);
      if (ovVideoChannel == null) {
        break missingId;
      }

      id = R.id.ov_video_encode_compression;
      MyOptionView ovVideoEncodeCompression = ViewBindings.findChildViewById(rootView, id);
      if (ovVideoEncodeCompression == null) {
        break missingId;
      }

      id = R.id.ov_video_encode_encodingcomplexity;
      MyOptionView ovVideoEncodeEncodingcomplexity = ViewBindings.findChildViewById(rootView, id);
      if (ovVideoEncodeEncodingcomplexity == null) {
        break missingId;
      }

      id = R.id.ov_video_encode_fps;
      MyOptionView ovVideoEncodeFps = ViewBindings.findChildViewById(rootView, id);
      if (ovVideoEncodeFps == null) {
        break missingId;
      }

      id = R.id.ov_video_encode_resolution;
      MyOptionView ovVideoEncodeResolution = ViewBindings.findChildViewById(rootView, id);
      if (ovVideoEncodeResolution == null) {
        break missingId;
      }

      id = R.id.ov_video_gop;
      MyOptionView ovVideoGop = ViewBindings.findChildViewById(rootView, id);
      if (ovVideoGop == null) {
        break missingId;
      }

      id = R.id.ov_video_h264plus;
      MyOptionView ovVideoH264plus = ViewBindings.findChildViewById(rootView, id);
      if (ovVideoH264plus == null) {
        break missingId;
      }

      id = R.id.ov_video_imageQuality;
      MyOptionView ovVideoImageQuality = ViewBindings.findChildViewById(rootView, id);
      if (ovVideoImageQuality == null) {
        break missingId;
      }

      id = R.id.ov_video_stream_type;
      MyOptionView ovVideoStreamType = ViewBindings.findChildViewById(rootView, id);
      if (ovVideoStreamType == null) {
        break missingId;
      }

      id = R.id.ov_video_videoformat;
      MyOptionView ovVideoVideoformat = ViewBindings.findChildViewById(rootView, id);
      if (ovVideoVideoformat == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // As with the retry view above, the nested binding is created as soon as its root is found,
      // in the middle of the sequence of checks.
      PublicoIncludeTitleBinding binding_publicoTitlebar =
          PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.so_view;
      ScrollView soView = ViewBindings.findChildViewById(rootView, id);
      if (soView == null) {
        break missingId;
      }

      // The cast of rootView to ConstraintLayout happens only here, after all lookups. A root of
      // another class throws ClassCastException even when every child is present.
      return new DcActivityDeviceVideoConfigurationBinding((ConstraintLayout) rootView, btnSave,
          binding_clNetworkUnavailable, ovVideoAudioformat, ovVideoBitrate, ovVideoBitrateMode,
          ovVideoBitrateRange, ovVideoBitratecontrol, ovVideoChannel, ovVideoEncodeCompression,
          ovVideoEncodeEncodingcomplexity, ovVideoEncodeFps, ovVideoEncodeResolution, ovVideoGop,
          ovVideoH264plus, ovVideoImageQuality, ovVideoStreamType, ovVideoVideoformat,
          binding_publicoTitlebar, soView);
    }
    // id still holds the value set just before the failed lookup. For example, if only so_view is
    // missing, id equals R.id.so_view and getResourceName turns it into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
