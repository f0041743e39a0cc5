/*
 * Gives typed access to the alarm-voice and light menu, a LinearLayout root holding two
 * RadioButtons inside a RadioGroup. inflate builds the layout and hands its root to bind; bind can
 * also be called directly on an existing root. bind checks each required child and then constructs
 * the instance, whose fields stay fixed afterwards.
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

public final class PlayPreviewMenuVerticalAlarmVoiceLightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton ivAlarmVoice;

  @NonNull
  public final RadioButton ivRedBlueLight;

  @NonNull
  public final LinearLayout previewLlMenuVerticalAlarmVoiceLight;

  @NonNull
  public final RadioGroup previewRgAlarmVoiceLightGroup;

  private PlayPreviewMenuVerticalAlarmVoiceLightBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton ivAlarmVoice, @NonNull RadioButton ivRedBlueLight,
      @NonNull LinearLayout previewLlMenuVerticalAlarmVoiceLight,
      @NonNull RadioGroup previewRgAlarmVoiceLightGroup) {
    this.rootView = rootView;
    this.ivAlarmVoice = ivAlarmVoice;
    this.ivRedBlueLight = ivRedBlueLight;
    this.previewLlMenuVerticalAlarmVoiceLight = previewLlMenuVerticalAlarmVoiceLight;
    this.previewRgAlarmVoiceLightGroup = previewRgAlarmVoiceLightGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayPreviewMenuVerticalAlarmVoiceLightBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The root is inflated with no parent and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayPreviewMenuVerticalAlarmVoiceLightBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens through addView below, which
    // requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.play_preview_menu_vertical_alarm_voice_light, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayPreviewMenuVerticalAlarmVoiceLightBinding bind(@NonNull View rootView) {
    int id;
    // The label block lets any failed lookup skip to the throw below with id still holding the ID
    // that was being searched for.
    missingId: {
      id = R.id.iv_alarm_voice;
      RadioButton ivAlarmVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivAlarmVoice == null) {
        break missingId;
      }

      id = R.id.iv_red_blue_light;
      RadioButton ivRedBlueLight = ViewBindings.findChildViewById(rootView, id);
      if (ivRedBlueLight == null) {
        break missingId;
      }

      // This cast runs after the first two lookups, so a missing button is reported before a root
      // that is not a LinearLayout causes ClassCastException. The root itself is not searched for
      // by ID because findChildViewById looks only at views below it.
      LinearLayout previewLlMenuVerticalAlarmVoiceLight = (LinearLayout) rootView;

      id = R.id.preview_rg_alarm_voice_light_group;
      RadioGroup previewRgAlarmVoiceLightGroup = ViewBindings.findChildViewById(rootView, id);
      if (previewRgAlarmVoiceLightGroup == null) {
        break missingId;
      }

      return new PlayPreviewMenuVerticalAlarmVoiceLightBinding((LinearLayout) rootView, ivAlarmVoice,
          ivRedBlueLight, previewLlMenuVerticalAlarmVoiceLight, previewRgAlarmVoiceLightGroup);
    }
    // For example, if only the radio group is absent, id is preview_rg_alarm_voice_light_group and
    // the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
