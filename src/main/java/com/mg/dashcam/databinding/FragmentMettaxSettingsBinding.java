/*
 * Gives typed access to 44 views of the fragment_mettax_settings layout: 16 TextViews, 11
 * ImageViews, 11 nested ConstraintLayouts and 6 MaterialSwitches, plus the ConstraintLayout root.
 * Both inflate overloads inflate the layout and hand its root to bind. bind looks the views up one
 * by one, in the alphabetical order of their field names, and passes them positionally to the
 * private constructor. If any lookup finds nothing, no binding is built and bind throws a
 * NullPointerException naming the first absent ID. Beyond getRoot the object holds no logic, and
 * every field is final and set once.
 */
package com.mg.dashcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.mg.dashcam.R;

public final class FragmentMettaxSettingsBinding implements ViewBinding {
  /**
   * Returned by getRoot and typed as ConstraintLayout because bind casts the view it receives; it
   * is separate from the eleven ConstraintLayout fields below, which are children found inside it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields, constructor parameters and lookups in bind all follow one alphabetical order by field
   * name, which makes a view added or removed in one place easy to match in the other two.
   */
  @NonNull
  public final TextView audioText;

  @NonNull
  public final TextView cameraVerText;

  /**
   * constraintExposure and constraintRec come from camelCase IDs, while the other constraint
   * fields come from snake_case IDs such as constraint_format; the field names look alike but the
   * R.id names do not.
   */
  @NonNull
  public final ConstraintLayout constraintExposure;

  @NonNull
  public final ConstraintLayout constraintFormat;

  @NonNull
  public final ConstraintLayout constraintGSensor;

  @NonNull
  public final ConstraintLayout constraintRec;

  @NonNull
  public final ConstraintLayout constraintRestore;

  @NonNull
  public final TextView exposureText;

  @NonNull
  public final TextView formatText;

  /**
   * Named exactly after its ID, R.id.imageVie, so a search of the layout must use that spelling.
   */
  @NonNull
  public final ImageView imageVie;

  /**
   * imageView10, imageView19 and imageView9 sort as strings, which is why imageView9 comes after
   * imageView19 here and in bind.
   */
  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final ImageView imageView19;

  @NonNull
  public final ImageView imageView9;

  /**
   * The six imgArrow fields are ImageViews found by IDs of the form img_arrow_ followed by a
   * suffix such as camera or g_sensor.
   */
  @NonNull
  public final ImageView imgArrowCamera;

  @NonNull
  public final ImageView imgArrowExposure;

  @NonNull
  public final ImageView imgArrowFormat;

  @NonNull
  public final ImageView imgArrowGSensor;

  @NonNull
  public final ImageView imgArrowRec;

  @NonNull
  public final ImageView imgArrowRestore;

  @NonNull
  public final TextView mirrorText;

  @NonNull
  public final TextView recQualityText;

  /**
   * textView28, textView29 and textView37 keep their IDs unchanged as field names.
   */
  @NonNull
  public final TextView textView28;

  @NonNull
  public final TextView textView29;

  @NonNull
  public final TextView textView37;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView vehicleCollisionText;

  /**
   * Six fields hold MaterialSwitch views: xAudioRecording, xMirrorVideo, xPowerOff,
   * xPreviewAutoRecording, xStopRecodingConfirmation and xTimeStamp; every other x-prefixed field
   * is a TextView, ImageView or ConstraintLayout.
   */
  @NonNull
  public final MaterialSwitch xAudioRecording;

  /**
   * xCyclicR is a ConstraintLayout and xCyclicTime a TextView; their IDs are x_cyclic_r and
   * x_cyclic_time.
   */
  @NonNull
  public final ConstraintLayout xCyclicR;

  @NonNull
  public final TextView xCyclicTime;

  @NonNull
  public final ConstraintLayout xDeviceDisconnected;

  @NonNull
  public final TextView xGsensorValue;

  @NonNull
  public final MaterialSwitch xMirrorVideo;

  @NonNull
  public final MaterialSwitch xPowerOff;

  @NonNull
  public final ConstraintLayout xPreviewAutoLayout;

  @NonNull
  public final MaterialSwitch xPreviewAutoRecording;

  /**
   * Spelled like its ID, x_stop_recoding_confirmation, which is the spelling any layout or code
   * search must use.
   */
  @NonNull
  public final MaterialSwitch xStopRecodingConfirmation;

  @NonNull
  public final ConstraintLayout xSyncTime;

  @NonNull
  public final ImageView xSyncTimeImg;

  @NonNull
  public final TextView xSyncTimeLabel;

  /**
   * Its ID, x_timeStamp, is the only one here that mixes underscores with a capital letter.
   */
  @NonNull
  public final MaterialSwitch xTimeStamp;

  /**
   * xWifiName is a TextView while xWifiNameLabel is a ConstraintLayout; xWifiPassword and
   * xWifiPasswordLabel pair up the same way.
   */
  @NonNull
  public final TextView xWifiName;

  @NonNull
  public final ConstraintLayout xWifiNameLabel;

  @NonNull
  public final TextView xWifiPassword;

  @NonNull
  public final ConstraintLayout xWifiPasswordLabel;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor only stores them.
   */
  private FragmentMettaxSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView audioText, @NonNull TextView cameraVerText,
      @NonNull ConstraintLayout constraintExposure, @NonNull ConstraintLayout constraintFormat,
      @NonNull ConstraintLayout constraintGSensor, @NonNull ConstraintLayout constraintRec,
      @NonNull ConstraintLayout constraintRestore, @NonNull TextView exposureText,
      @NonNull TextView formatText, @NonNull ImageView imageVie, @NonNull ImageView imageView10,
      @NonNull ImageView imageView19, @NonNull ImageView imageView9,
      @NonNull ImageView imgArrowCamera, @NonNull ImageView imgArrowExposure,
      @NonNull ImageView imgArrowFormat, @NonNull ImageView imgArrowGSensor,
      @NonNull ImageView imgArrowRec, @NonNull ImageView imgArrowRestore,
      @NonNull TextView mirrorText, @NonNull TextView recQualityText, @NonNull TextView textView28,
      @NonNull TextView textView29, @NonNull TextView textView37, @NonNull TextView timeText,
      @NonNull TextView vehicleCollisionText, @NonNull MaterialSwitch xAudioRecording,
      @NonNull ConstraintLayout xCyclicR, @NonNull TextView xCyclicTime,
      @NonNull ConstraintLayout xDeviceDisconnected, @NonNull TextView xGsensorValue,
      @NonNull MaterialSwitch xMirrorVideo, @NonNull MaterialSwitch xPowerOff,
      @NonNull ConstraintLayout xPreviewAutoLayout,
      @NonNull MaterialSwitch xPreviewAutoRecording,
      @NonNull MaterialSwitch xStopRecodingConfirmation, @NonNull ConstraintLayout xSyncTime,
      @NonNull ImageView xSyncTimeImg, @NonNull TextView xSyncTimeLabel,
      @NonNull MaterialSwitch xTimeStamp, @NonNull TextView xWifiName,
      @NonNull ConstraintLayout xWifiNameLabel, @NonNull TextView xWifiPassword,
      @NonNull ConstraintLayout xWifiPasswordLabel) {
    // Assignments only; no view is configured here.
    this.rootView = rootView;
    this.audioText = audioText;
    this.cameraVerText = cameraVerText;
    this.constraintExposure = constraintExposure;
    this.constraintFormat = constraintFormat;
    this.constraintGSensor = constraintGSensor;
    this.constraintRec = constraintRec;
    this.constraintRestore = constraintRestore;
    this.exposureText = exposureText;
    this.formatText = formatText;
    this.imageVie = imageVie;
    this.imageView10 = imageView10;
    this.imageView19 = imageView19;
    this.imageView9 = imageView9;
    this.imgArrowCamera = imgArrowCamera;
    this.imgArrowExposure = imgArrowExposure;
    this.imgArrowFormat = imgArrowFormat;
    this.imgArrowGSensor = imgArrowGSensor;
    this.imgArrowRec = imgArrowRec;
    this.imgArrowRestore = imgArrowRestore;
    this.mirrorText = mirrorText;
    this.recQualityText = recQualityText;
    this.textView28 = textView28;
    this.textView29 = textView29;
    this.textView37 = textView37;
    this.timeText = timeText;
    this.vehicleCollisionText = vehicleCollisionText;
    this.xAudioRecording = xAudioRecording;
    this.xCyclicR = xCyclicR;
    this.xCyclicTime = xCyclicTime;
    this.xDeviceDisconnected = xDeviceDisconnected;
    this.xGsensorValue = xGsensorValue;
    this.xMirrorVideo = xMirrorVideo;
    this.xPowerOff = xPowerOff;
    this.xPreviewAutoLayout = xPreviewAutoLayout;
    this.xPreviewAutoRecording = xPreviewAutoRecording;
    this.xStopRecodingConfirmation = xStopRecodingConfirmation;
    this.xSyncTime = xSyncTime;
    this.xSyncTimeImg = xSyncTimeImg;
    this.xSyncTimeLabel = xSyncTimeLabel;
    this.xTimeStamp = xTimeStamp;
    this.xWifiName = xWifiName;
    this.xWifiNameLabel = xWifiNameLabel;
    this.xWifiPassword = xWifiPassword;
    this.xWifiPasswordLabel = xWifiPasswordLabel;
  }

  /**
   * Returns the view bind received, so a binding built by inflate returns the inflated root,
   * whether or not it was attached to a parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMettaxSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the inflater has no ViewGroup from which to build layout params for the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMettaxSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated detached; attaching, when asked for, happens in the next step
    // through addView.
    View root = inflater.inflate(R.layout.fragment_mettax_settings, parent, false);
    // attachToParent true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose children carry these IDs, not only one from inflate; it makes 44
   * lookups and stops at the first one that finds nothing.
   */
  @NonNull
  public static FragmentMettaxSettingsBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out and its ID is reported.
    int id;
    // Because the block ends in a return, the code after it runs only when a break leaves the
    // lookups early.
    missingId: {
      // audio_text is tried first, so when the layout lacks several views, the one reported is
      // whichever comes earliest in this sequence.
      id = R.id.audio_text;
      TextView audioText = ViewBindings.findChildViewById(rootView, id);
      if (audioText == null) {
        break missingId;
      }

      id = R.id.camera_ver_text;
      TextView cameraVerText = ViewBindings.findChildViewById(rootView, id);
      if (cameraVerText == null) {
        break missingId;
      }

      id = R.id.constraintExposure;
      ConstraintLayout constraintExposure = ViewBindings.findChildViewById(rootView, id);
      if (constraintExposure == null) {
        break missingId;
      }

      id = R.id.constraint_format;
      ConstraintLayout constraintFormat = ViewBindings.findChildViewById(rootView, id);
      if (constraintFormat == null) {
        break missingId;
      }

      id = R.id.constraint_g_sensor;
      ConstraintLayout constraintGSensor = ViewBindings.findChildViewById(rootView, id);
      if (constraintGSensor == null) {
        break missingId;
      }

      id = R.id.constraintRec;
      ConstraintLayout constraintRec = ViewBindings.findChildViewById(rootView, id);
      if (constraintRec == null) {
        break missingId;
      }

      id = R.id.constraint_restore;
      ConstraintLayout constraintRestore = ViewBindings.findChildViewById(rootView, id);
      if (constraintRestore == null) {
        break missingId;
      }

      id = R.id.exposure_text;
      TextView exposureText = ViewBindings.findChildViewById(rootView, id);
      if (exposureText == null) {
        break missingId;
      }

      id = R.id.format_text;
      TextView formatText = ViewBindings.findChildViewById(rootView, id);
      if (formatText == null) {
        break missingId;
      }

      // For example, if imageVie is found but imageView10 is not, id was just set to
      // R.id.imageView10 and every later lookup is skipped. The message names that resource even
      // if later views are absent too.
      id = R.id.imageVie;
      ImageView imageVie = ViewBindings.findChildViewById(rootView, id);
      if (imageVie == null) {
        break missingId;
      }

      id = R.id.imageView10;
      ImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
      if (imageView10 == null) {
        break missingId;
      }

      id = R.id.imageView19;
      ImageView imageView19 = ViewBindings.findChildViewById(rootView, id);
      if (imageView19 == null) {
        break missingId;
      }

      id = R.id.imageView9;
      ImageView imageView9 = ViewBindings.findChildViewById(rootView, id);
      if (imageView9 == null) {
        break missingId;
      }

      id = R.id.img_arrow_camera;
      ImageView imgArrowCamera = ViewBindings.findChildViewById(rootView, id);
      if (imgArrowCamera == null) {
        break missingId;
      }

      id = R.id.img_arrow_exposure;
      ImageView imgArrowExposure = ViewBindings.findChildViewById(rootView, id);
      if (imgArrowExposure == null) {
        break missingId;
      }

      id = R.id.img_arrow_format;
      ImageView imgArrowFormat = ViewBindings.findChildViewById(rootView, id);
      if (imgArrowFormat == null) {
        break missingId;
      }

      id = R.id.img_arrow_g_sensor;
      ImageView imgArrowGSensor = ViewBindings.findChildViewById(rootView, id);
      if (imgArrowGSensor == null) {
        break missingId;
      }

      id = R.id.img_arrow_rec;
      ImageView imgArrowRec = ViewBindings.findChildViewById(rootView, id);
      if (imgArrowRec == null) {
        break missingId;
      }

      id = R.id.img_arrow_restore;
      ImageView imgArrowRestore = ViewBindings.findChildViewById(rootView, id);
      if (imgArrowRestore == null) {
        break missingId;
      }

      // Every lookup in this method is required: none of the 44 results may be null, since each
      // null check leads to the break.
      id = R.id.mirror_text;
      TextView mirrorText = ViewBindings.findChildViewById(rootView, id);
      if (mirrorText == null) {
        break missingId;
      }

      id = R.id.rec_quality_text;
      TextView recQualityText = ViewBindings.findChildViewById(rootView, id);
      if (recQualityText == null) {
        break missingId;
      }

      id = R.id.textView28;
      TextView textView28 = ViewBindings.findChildViewById(rootView, id);
      if (textView28 == null) {
        break missingId;
      }

      id = R.id.textView29;
      TextView textView29 = ViewBindings.findChildViewById(rootView, id);
      if (textView29 == null) {
        break missingId;
      }

      id = R.id.textView37;
      TextView textView37 = ViewBindings.findChildViewById(rootView, id);
      if (textView37 == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.vehicle_collision_text;
      TextView vehicleCollisionText = ViewBindings.findChildViewById(rootView, id);
      if (vehicleCollisionText == null) {
        break missingId;
      }

      // findChildViewById is generic, so the assignment casts the result; a view under this ID
      // that is not a MaterialSwitch throws ClassCastException here instead of counting as
      // missing.
      id = R.id.x_audio_recording;
      MaterialSwitch xAudioRecording = ViewBindings.findChildViewById(rootView, id);
      if (xAudioRecording == null) {
        break missingId;
      }

      id = R.id.x_cyclic_r;
      ConstraintLayout xCyclicR = ViewBindings.findChildViewById(rootView, id);
      if (xCyclicR == null) {
        break missingId;
      }

      id = R.id.x_cyclic_time;
      TextView xCyclicTime = ViewBindings.findChildViewById(rootView, id);
      if (xCyclicTime == null) {
        break missingId;
      }

      id = R.id.x_device_disconnected;
      ConstraintLayout xDeviceDisconnected = ViewBindings.findChildViewById(rootView, id);
      if (xDeviceDisconnected == null) {
        break missingId;
      }

      id = R.id.x_gsensor_value;
      TextView xGsensorValue = ViewBindings.findChildViewById(rootView, id);
      if (xGsensorValue == null) {
        break missingId;
      }

      id = R.id.x_mirror_video;
      MaterialSwitch xMirrorVideo = ViewBindings.findChildViewById(rootView, id);
      if (xMirrorVideo == null) {
        break missingId;
      }

      id = R.id.x_power_off;
      MaterialSwitch xPowerOff = ViewBindings.findChildViewById(rootView, id);
      if (xPowerOff == null) {
        break missingId;
      }

      // x_preview_auto_layout and x_preview_auto_recording are separate lookups, a
      // ConstraintLayout and a MaterialSwitch, and both must exist.
      id = R.id.x_preview_auto_layout;
      ConstraintLayout xPreviewAutoLayout = ViewBindings.findChildViewById(rootView, id);
      if (xPreviewAutoLayout == null) {
        break missingId;
      }

      id = R.id.x_preview_auto_recording;
      MaterialSwitch xPreviewAutoRecording = ViewBindings.findChildViewById(rootView, id);
      if (xPreviewAutoRecording == null) {
        break missingId;
      }

      id = R.id.x_stop_recoding_confirmation;
      MaterialSwitch xStopRecodingConfirmation = ViewBindings.findChildViewById(rootView, id);
      if (xStopRecodingConfirmation == null) {
        break missingId;
      }

      id = R.id.x_sync_time;
      ConstraintLayout xSyncTime = ViewBindings.findChildViewById(rootView, id);
      if (xSyncTime == null) {
        break missingId;
      }

      // x_sync_time, x_sync_time_img and x_sync_time_label are three separate required views of
      // three different classes; none is reached through another.
      id = R.id.x_sync_time_img;
      ImageView xSyncTimeImg = ViewBindings.findChildViewById(rootView, id);
      if (xSyncTimeImg == null) {
        break missingId;
      }

      id = R.id.x_sync_time_label;
      TextView xSyncTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (xSyncTimeLabel == null) {
        break missingId;
      }

      id = R.id.x_timeStamp;
      MaterialSwitch xTimeStamp = ViewBindings.findChildViewById(rootView, id);
      if (xTimeStamp == null) {
        break missingId;
      }

      id = R.id.x_wifi_name;
      TextView xWifiName = ViewBindings.findChildViewById(rootView, id);
      if (xWifiName == null) {
        break missingId;
      }

      id = R.id.x_wifi_name_label;
      ConstraintLayout xWifiNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (xWifiNameLabel == null) {
        break missingId;
      }

      id = R.id.x_wifi_password;
      TextView xWifiPassword = ViewBindings.findChildViewById(rootView, id);
      if (xWifiPassword == null) {
        break missingId;
      }

      // Last lookup; passing it means all 44 views were found and the constructor call below runs.
      id = R.id.x_wifi_password_label;
      ConstraintLayout xWifiPasswordLabel = ViewBindings.findChildViewById(rootView, id);
      if (xWifiPasswordLabel == null) {
        break missingId;
      }

      // Arguments are positional and many share a type, so two swapped TextViews would still
      // compile but bind each field to the other's view. The root cast throws ClassCastException
      // if rootView is not a ConstraintLayout.
      return new FragmentMettaxSettingsBinding((ConstraintLayout) rootView, audioText,
          cameraVerText, constraintExposure, constraintFormat, constraintGSensor, constraintRec,
          constraintRestore, exposureText, formatText, imageVie, imageView10, imageView19, imageView9,
          imgArrowCamera, imgArrowExposure, imgArrowFormat, imgArrowGSensor, imgArrowRec,
          imgArrowRestore, mirrorText, recQualityText, textView28, textView29, textView37, timeText,
          vehicleCollisionText, xAudioRecording, xCyclicR, xCyclicTime, xDeviceDisconnected,
          xGsensorValue, xMirrorVideo, xPowerOff, xPreviewAutoLayout, xPreviewAutoRecording,
          xStopRecodingConfirmation, xSyncTime, xSyncTimeImg, xSyncTimeLabel, xTimeStamp, xWifiName,
          xWifiNameLabel, xWifiPassword, xWifiPasswordLabel);
    }
    // getResourceName turns the numeric id into a full resource name for the message, and itself
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
