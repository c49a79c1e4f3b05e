/*
 * Binds the views of the fragment_settings layout to typed fields so callers can reach each one
 * without repeated findViewById calls. Callers get an instance through inflate or through bind.
 * inflate builds the view tree from R.layout.fragment_settings and passes its root to bind; bind
 * can also be called directly on a root that already exists. bind looks up every required child id
 * in a fixed order and stops at the first one that is absent, throwing a NullPointerException that
 * names it. Only when every lookup succeeds does it call the private constructor, and the
 * resulting object never changes afterwards.
 */
package com.mg.dashcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.mg.dashcam.R;

/**
 * Implements ViewBinding so an instance can be passed wherever a ViewBinding is expected. The
 * constructor is private, so instances come only from the static factories below. That guarantees
 * every reference was checked for null before the object exists.
 */
public final class FragmentSettingsBinding implements ViewBinding {

    /**
     * Image views found under the root by their R.id names. Like every public field here, each is
     * final, set once by the constructor and non-null whenever the object came from bind, so
     * callers need no null checks of their own.
     */
    public final ImageView imageColli;
    public final ImageView imageRes;
    public final ImageView imageVie;
    public final ImageView imageView10;
    public final ImageView imageView11;
    public final ImageView imageView12;
    public final ImageView imageView13;
    public final ImageView imageView14;
    public final ImageView imageView147;
    public final ImageView imageView17;
    public final ImageView imageView19;
    public final ImageView imageView1956;
    public final ImageView imageView1996;
    public final ImageView imageView19969;
    public final ImageView imageView199695;
    public final ImageView imageView60;
    public final ImageView imageView69;
    public final ImageView imageView9;
    /**
     * mirrorText maps to R.id.mirror_text, so a field name is the camel-case form of a snake_case
     * id. The textViewNN fields keep their id spelling unchanged, as R.id.textView16 shows.
     */
    public final TextView mirrorText;
    public final TextView textView1;
    public final TextView textView16;
    public final TextView textView23;
    public final TextView textView28;
    public final TextView textView29;
    public final TextView textView30;
    public final TextView textView31;
    public final TextView textView32;
    public final TextView textView325;
    public final TextView textView329;
    public final TextView textView36;
    public final TextView textView365;
    public final TextView textView3695;
    public final TextView textView37;
    public final TextView textView374;
    public final TextView textView3756;
    public final TextView textView38;
    public final TextView textView397;
    public final TextView textView3995;
    public final TextView textView39995;
    public final TextView textView74;
    public final TextView textView78;
    public final TextView textView79;
    /**
     * Fields from here on map to ids with an x_ prefix, for example xAntiflikerLayout to
     * R.id.x_antifliker_layout. If an id is renamed in the layout but not in bind, the R.id
     * reference in bind stops compiling.
     */
    public final ConstraintLayout xAntiflikerLayout;
    public final TextView xAntiflikerValue;
    /**
     * MaterialSwitch fields keep their concrete type, so callers can read or set the checked state
     * and attach listeners without casting. If the layout declared a different class under this
     * id, the assignment inside bind would throw ClassCastException at runtime.
     */
    public final MaterialSwitch xAudioRecording;
    public final ConstraintLayout xAudioRecordingLabel;
    public final MaterialSwitch xAutoRecording;
    public final ConstraintLayout xCameraOptionLayout;
    public final TextView xCameraOptionText;
    public final TextView xCameraVersion;
    public final TextView xCollisionValue;
    public final ConstraintLayout xCyclicR;
    public final TextView xCyclicTime;
    public final ConstraintLayout xDeviceDisconnected;
    public final MaterialSwitch xFlipCheck;
    public final ConstraintLayout xFlipLayout;
    public final ConstraintLayout xFormat;
    public final ConstraintLayout xGsensor;
    public final ConstraintLayout xGsensorLayout;
    public final TextView xGsensorValue;
    public final TextView xLoopValue;
    /**
     * Backed by R.id.x_lopp_layout, and the field name follows that id spelling exactly. Keep both
     * in step when editing the layout or this class.
     */
    public final ConstraintLayout xLoppLayout;
    public final MaterialSwitch xMirrorCheck;
    public final ConstraintLayout xMirrorLayout;
    public final MaterialSwitch xMirrorVideo;
    public final ConstraintLayout xParkingLayout;
    public final TextView xParkingText;
    public final ConstraintLayout xPowerOff;
    public final TextView xPowerOffAuto;
    public final ConstraintLayout xPreviewAutoLayout;
    public final MaterialSwitch xPreviewAutoRecording;
    public final TextView xQuality;
    public final ConstraintLayout xRecordQ;
    public final ConstraintLayout xReset;
    public final ConstraintLayout xResolutionLayout;
    public final TextView xResolutionValue;
    public final ConstraintLayout xSpeakerLayout;
    public final TextView xSpeakerText;
    public final MaterialSwitch xStopRecodingConfirmation;
    public final ConstraintLayout xSyncTime;
    /**
     * xSyncTimeImg is the only x-prefixed field typed as ImageView; the rest of that group are
     * layouts, text views or switches.
     */
    public final ImageView xSyncTimeImg;
    public final TextView xSyncTimeLabel;
    public final TextView xTimeLapsFrameText;
    public final TextView xTimeLapsText;
    public final ConstraintLayout xTimeLapsVideoFrameLayout;
    public final ConstraintLayout xTimeLapsVideoLayout;
    /**
     * Comes from R.id.x_timeStamp, whose id keeps a capital S. The next field comes from
     * x_timestamp_layout, all lower case, so check which id a change targets.
     */
    public final MaterialSwitch xTimeStamp;
    public final ConstraintLayout xTimestampLayout;
    public final TextView xWifiName;
    public final ConstraintLayout xWifiNameLabel;
    public final TextView xWifiPassword;
    public final ConstraintLayout xWifiPasswordLabel;
    /**
     * Root of the bound layout, kept private and exposed through getRoot. It is the same view that
     * was passed to bind, narrowed to ConstraintLayout.
     */
    private final ConstraintLayout rootView;
    /**
     * Only stores references and does no checks itself; it relies on bind having verified every
     * argument first, which is why it is private. The parameter order must match the argument
     * order of the call at the end of bind. Many parameters share a type, so swapping two of them
     * would still compile and silently bind the wrong views.
     */
    private FragmentSettingsBinding(ConstraintLayout rootView, ImageView imageColli,
            ImageView imageRes, ImageView imageVie, ImageView imageView10, ImageView imageView11,
            ImageView imageView12, ImageView imageView13, ImageView imageView14,
            ImageView imageView147, ImageView imageView17, ImageView imageView19,
            ImageView imageView1956, ImageView imageView1996, ImageView imageView19969,
            ImageView imageView199695, ImageView imageView60, ImageView imageView69,
            ImageView imageView9, TextView mirrorText, TextView textView1, TextView textView16,
            TextView textView23, TextView textView28, TextView textView29, TextView textView30,
            TextView textView31, TextView textView32, TextView textView325, TextView textView329,
            TextView textView36, TextView textView365, TextView textView3695, TextView textView37,
            TextView textView374, TextView textView3756, TextView textView38, TextView textView397,
            TextView textView3995, TextView textView39995, TextView textView74, TextView textView78,
            TextView textView79, ConstraintLayout xAntiflikerLayout, TextView xAntiflikerValue,
            MaterialSwitch xAudioRecording, ConstraintLayout xAudioRecordingLabel,
            MaterialSwitch xAutoRecording, ConstraintLayout xCameraOptionLayout,
            TextView xCameraOptionText, TextView xCameraVersion, TextView xCollisionValue,
            ConstraintLayout xCyclicR, TextView xCyclicTime, ConstraintLayout xDeviceDisconnected,
            MaterialSwitch xFlipCheck, ConstraintLayout xFlipLayout, ConstraintLayout xFormat,
            ConstraintLayout xGsensor, ConstraintLayout xGsensorLayout, TextView xGsensorValue,
            TextView xLoopValue, ConstraintLayout xLoppLayout, MaterialSwitch xMirrorCheck,
            ConstraintLayout xMirrorLayout, MaterialSwitch xMirrorVideo,
            ConstraintLayout xParkingLayout, TextView xParkingText, ConstraintLayout xPowerOff,
            TextView xPowerOffAuto, ConstraintLayout xPreviewAutoLayout,
            MaterialSwitch xPreviewAutoRecording, TextView xQuality, ConstraintLayout xRecordQ,
            ConstraintLayout xReset, ConstraintLayout xResolutionLayout,
            TextView xResolutionValue, ConstraintLayout xSpeakerLayout, TextView xSpeakerText,
            MaterialSwitch xStopRecodingConfirmation, ConstraintLayout xSyncTime,
            ImageView xSyncTimeImg, TextView xSyncTimeLabel, TextView xTimeLapsFrameText,
            TextView xTimeLapsText, ConstraintLayout xTimeLapsVideoFrameLayout,
            ConstraintLayout xTimeLapsVideoLayout, MaterialSwitch xTimeStamp,
            ConstraintLayout xTimestampLayout, TextView xWifiName, ConstraintLayout xWifiNameLabel,
            TextView xWifiPassword, ConstraintLayout xWifiPasswordLabel) {
        // The order of these assignments has no effect on the result. Each final field must be
        // assigned exactly once in this constructor, or the class will not compile.
        this.rootView = rootView;
        this.imageColli = imageColli;
        this.imageRes = imageRes;
        this.imageVie = imageVie;
        this.imageView10 = imageView10;
        this.imageView11 = imageView11;
        this.imageView12 = imageView12;
        this.imageView13 = imageView13;
        this.imageView14 = imageView14;
        this.imageView147 = imageView147;
        this.imageView17 = imageView17;
        this.imageView19 = imageView19;
        this.imageView1956 = imageView1956;
        this.imageView1996 = imageView1996;
        this.imageView19969 = imageView19969;
        this.imageView199695 = imageView199695;
        this.imageView60 = imageView60;
        this.imageView69 = imageView69;
        this.imageView9 = imageView9;
        this.mirrorText = mirrorText;
        this.textView1 = textView1;
        this.textView16 = textView16;
        this.textView23 = textView23;
        this.textView28 = textView28;
        this.textView29 = textView29;
        this.textView30 = textView30;
        this.textView31 = textView31;
        this.textView32 = textView32;
        this.textView325 = textView325;
        this.textView329 = textView329;
        this.textView36 = textView36;
        this.textView365 = textView365;
        this.textView3695 = textView3695;
        this.textView37 = textView37;
        this.textView374 = textView374;
        this.textView3756 = textView3756;
        this.textView38 = textView38;
        this.textView397 = textView397;
        this.textView3995 = textView3995;
        this.textView39995 = textView39995;
        this.textView74 = textView74;
        this.textView78 = textView78;
        this.textView79 = textView79;
        this.xAntiflikerLayout = xAntiflikerLayout;
        this.xAntiflikerValue = xAntiflikerValue;
        this.xAudioRecording = xAudioRecording;
        this.xAudioRecordingLabel = xAudioRecordingLabel;
        this.xAutoRecording = xAutoRecording;
        this.xCameraOptionLayout = xCameraOptionLayout;
        this.xCameraOptionText = xCameraOptionText;
        this.xCameraVersion = xCameraVersion;
        this.xCollisionValue = xCollisionValue;
        this.xCyclicR = xCyclicR;
        this.xCyclicTime = xCyclicTime;
        this.xDeviceDisconnected = xDeviceDisconnected;
        this.xFlipCheck = xFlipCheck;
        this.xFlipLayout = xFlipLayout;
        this.xFormat = xFormat;
        this.xGsensor = xGsensor;
        this.xGsensorLayout = xGsensorLayout;
        this.xGsensorValue = xGsensorValue;
        this.xLoopValue = xLoopValue;
        this.xLoppLayout = xLoppLayout;
        this.xMirrorCheck = xMirrorCheck;
        this.xMirrorLayout = xMirrorLayout;
        this.xMirrorVideo = xMirrorVideo;
        this.xParkingLayout = xParkingLayout;
        this.xParkingText = xParkingText;
        this.xPowerOff = xPowerOff;
        this.xPowerOffAuto = xPowerOffAuto;
        this.xPreviewAutoLayout = xPreviewAutoLayout;
        this.xPreviewAutoRecording = xPreviewAutoRecording;
        this.xQuality = xQuality;
        this.xRecordQ = xRecordQ;
        this.xReset = xReset;
        this.xResolutionLayout = xResolutionLayout;
        this.xResolutionValue = xResolutionValue;
        this.xSpeakerLayout = xSpeakerLayout;
        this.xSpeakerText = xSpeakerText;
        this.xStopRecodingConfirmation = xStopRecodingConfirmation;
        this.xSyncTime = xSyncTime;
        this.xSyncTimeImg = xSyncTimeImg;
        this.xSyncTimeLabel = xSyncTimeLabel;
        this.xTimeLapsFrameText = xTimeLapsFrameText;
        this.xTimeLapsText = xTimeLapsText;
        this.xTimeLapsVideoFrameLayout = xTimeLapsVideoFrameLayout;
        this.xTimeLapsVideoLayout = xTimeLapsVideoLayout;
        this.xTimeStamp = xTimeStamp;
        this.xTimestampLayout = xTimestampLayout;
        this.xWifiName = xWifiName;
        this.xWifiNameLabel = xWifiNameLabel;
        this.xWifiPassword = xWifiPassword;
        this.xWifiPasswordLabel = xWifiPasswordLabel;
    }

    /**
     * Returns the stored root with the narrower ConstraintLayout type. Java's covariant return
     * types allow this while still satisfying the View-returning getRoot of ViewBinding, so
     * callers can use ConstraintLayout methods without a cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout and binds it in one step. When attachToParent is true, parent must be
     * non-null, because it is passed straight to addView.
     */
    public static FragmentSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, so LayoutInflater returns the
        // layout's own root rather than parent. A non-null parent still supplies matching
        // LayoutParams for that root, and the addView below then does the attaching.
        View root = inflater.inflate(R.layout.fragment_settings, parent, false);
        // Attaching happens before bind. If a required id is missing, the root has therefore
        // already been added to parent when bind throws.
        if (attachToParent) {
            // addView appends root as the last child of parent, keeping the LayoutParams that
            // inflate derived from parent.
            parent.addView(root);
        }
        // bind receives the inflated root, not parent, so the id lookups search only this layout's
        // own views and cannot match a view elsewhere under parent.
        return FragmentSettingsBinding.bind(root);
    }

    /**
     * Form with no parent. The root is neither attached nor given LayoutParams from a container,
     * so whichever code later adds it to a container decides its layout parameters.
     */
    public static FragmentSettingsBinding inflate(LayoutInflater inflater) {
        // With a null parent, passing false matters: it keeps the attach branch above from calling
        // addView on null.
        return inflate(inflater, null, false);
    }

    /**
     * Wires an existing view tree to a new binding. Throws NullPointerException if any of the 92
     * required ids is absent, and ClassCastException if rootView or a found child has a class
     * other than the declared one.
     */
    public static FragmentSettingsBinding bind(View rootView) {
        // Declared outside the labelled block so that, after a break, it still holds the id whose
        // lookup failed. The code after the block can then report it.
        int id;
        // The labelled block works as a forward jump. Each failed lookup breaks out to the throw
        // after the block, while full success returns from inside it, so the throw is reached only
        // when a view is missing. The label shares a name with the later String, which Java allows
        // because labels and variables live in separate namespaces.
        missingId: {
            // Lookups run in field declaration order, and when several ids are missing only the
            // first in this order is reported. For example, if both imageRes and x_reset are
            // absent, the message names imageRes and x_reset is never looked up.
            id = R.id.imageColli;
            // findChildViewById searches the views below rootView for the id and returns null when
            // none matches. The null test after each lookup catches exactly that case.
            ImageView imageColli = ViewBindings.findChildViewById(rootView, id);
            // A null here breaks out with id still equal to R.id.imageColli, so the message names
            // that view and no later lookup runs.
            if (imageColli == null) {
                break missingId;
            }

            id = R.id.imageRes;
            ImageView imageRes = ViewBindings.findChildViewById(rootView, id);
            if (imageRes == null) {
                break missingId;
            }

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

            id = R.id.imageView11;
            ImageView imageView11 = ViewBindings.findChildViewById(rootView, id);
            if (imageView11 == null) {
                break missingId;
            }

            id = R.id.imageView12;
            ImageView imageView12 = ViewBindings.findChildViewById(rootView, id);
            if (imageView12 == null) {
                break missingId;
            }

            id = R.id.imageView13;
            ImageView imageView13 = ViewBindings.findChildViewById(rootView, id);
            if (imageView13 == null) {
                break missingId;
            }

            id = R.id.imageView14;
            ImageView imageView14 = ViewBindings.findChildViewById(rootView, id);
            if (imageView14 == null) {
                break missingId;
            }

            id = R.id.imageView147;
            ImageView imageView147 = ViewBindings.findChildViewById(rootView, id);
            if (imageView147 == null) {
                break missingId;
            }

            id = R.id.imageView17;
            ImageView imageView17 = ViewBindings.findChildViewById(rootView, id);
            if (imageView17 == null) {
                break missingId;
            }

            id = R.id.imageView19;
            ImageView imageView19 = ViewBindings.findChildViewById(rootView, id);
            if (imageView19 == null) {
                break missingId;
            }

            id = R.id.imageView1956;
            ImageView imageView1956 = ViewBindings.findChildViewById(rootView, id);
            if (imageView1956 == null) {
                break missingId;
            }

            id = R.id.imageView1996;
            ImageView imageView1996 = ViewBindings.findChildViewById(rootView, id);
            if (imageView1996 == null) {
                break missingId;
            }

            id = R.id.imageView19969;
            ImageView imageView19969 = ViewBindings.findChildViewById(rootView, id);
            if (imageView19969 == null) {
                break missingId;
            }

            id = R.id.imageView199695;
            ImageView imageView199695 = ViewBindings.findChildViewById(rootView, id);
            if (imageView199695 == null) {
                break missingId;
            }

            id = R.id.imageView60;
            ImageView imageView60 = ViewBindings.findChildViewById(rootView, id);
            if (imageView60 == null) {
                break missingId;
            }

            id = R.id.imageView69;
            ImageView imageView69 = ViewBindings.findChildViewById(rootView, id);
            if (imageView69 == null) {
                break missingId;
            }

            id = R.id.imageView9;
            ImageView imageView9 = ViewBindings.findChildViewById(rootView, id);
            if (imageView9 == null) {
                break missingId;
            }

            // The id spelling switches to snake_case here (mirror_text) while the local and the
            // field use camelCase. On failure it is the id, not the local name, that appears in
            // the message.
            id = R.id.mirror_text;
            TextView mirrorText = ViewBindings.findChildViewById(rootView, id);
            if (mirrorText == null) {
                break missingId;
            }

            id = R.id.textView1;
            TextView textView1 = ViewBindings.findChildViewById(rootView, id);
            if (textView1 == null) {
                break missingId;
            }

            id = R.id.textView16;
            TextView textView16 = ViewBindings.findChildViewById(rootView, id);
            if (textView16 == null) {
                break missingId;
            }

            id = R.id.textView23;
            TextView textView23 = ViewBindings.findChildViewById(rootView, id);
            if (textView23 == null) {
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

            id = R.id.textView30;
            TextView textView30 = ViewBindings.findChildViewById(rootView, id);
            if (textView30 == null) {
                break missingId;
            }

            id = R.id.textView31;
            TextView textView31 = ViewBindings.findChildViewById(rootView, id);
            if (textView31 == null) {
                break missingId;
            }

            id = R.id.textView32;
            TextView textView32 = ViewBindings.findChildViewById(rootView, id);
            if (textView32 == null) {
                break missingId;
            }

            id = R.id.textView325;
            TextView textView325 = ViewBindings.findChildViewById(rootView, id);
            if (textView325 == null) {
                break missingId;
            }

            id = R.id.textView329;
            TextView textView329 = ViewBindings.findChildViewById(rootView, id);
            if (textView329 == null) {
                break missingId;
            }

            id = R.id.textView36;
            TextView textView36 = ViewBindings.findChildViewById(rootView, id);
            if (textView36 == null) {
                break missingId;
            }

            id = R.id.textView365;
            TextView textView365 = ViewBindings.findChildViewById(rootView, id);
            if (textView365 == null) {
                break missingId;
            }

            id = R.id.textView3695;
            TextView textView3695 = ViewBindings.findChildViewById(rootView, id);
            if (textView3695 == null) {
                break missingId;
            }

            id = R.id.textView37;
            TextView textView37 = ViewBindings.findChildViewById(rootView, id);
            if (textView37 == null) {
                break missingId;
            }

            id = R.id.textView374;
            TextView textView374 = ViewBindings.findChildViewById(rootView, id);
            if (textView374 == null) {
                break missingId;
            }

            id = R.id.textView3756;
            TextView textView3756 = ViewBindings.findChildViewById(rootView, id);
            if (textView3756 == null) {
                break missingId;
            }

            id = R.id.textView38;
            TextView textView38 = ViewBindings.findChildViewById(rootView, id);
            if (textView38 == null) {
                break missingId;
            }

            id = R.id.textView397;
            TextView textView397 = ViewBindings.findChildViewById(rootView, id);
            if (textView397 == null) {
                break missingId;
            }

            id = R.id.textView3995;
            TextView textView3995 = ViewBindings.findChildViewById(rootView, id);
            if (textView3995 == null) {
                break missingId;
            }

            id = R.id.textView39995;
            TextView textView39995 = ViewBindings.findChildViewById(rootView, id);
            if (textView39995 == null) {
                break missingId;
            }

            id = R.id.textView74;
            TextView textView74 = ViewBindings.findChildViewById(rootView, id);
            if (textView74 == null) {
                break missingId;
            }

            id = R.id.textView78;
            TextView textView78 = ViewBindings.findChildViewById(rootView, id);
            if (textView78 == null) {
                break missingId;
            }

            id = R.id.textView79;
            TextView textView79 = ViewBindings.findChildViewById(rootView, id);
            if (textView79 == null) {
                break missingId;
            }

            // Layout and value views such as x_antifliker_layout and x_antifliker_value are
            // checked as separate ids. Both must exist for the binding to succeed, even if a
            // caller only ever uses one of them.
            id = R.id.x_antifliker_layout;
            ConstraintLayout xAntiflikerLayout = ViewBindings.findChildViewById(rootView, id);
            if (xAntiflikerLayout == null) {
                break missingId;
            }

            id = R.id.x_antifliker_value;
            TextView xAntiflikerValue = ViewBindings.findChildViewById(rootView, id);
            if (xAntiflikerValue == null) {
                break missingId;
            }

            // Assigning to a MaterialSwitch local fixes the expected class. A view of another
            // class under x_audio_recording would throw ClassCastException on this line instead of
            // reaching the null test.
            id = R.id.x_audio_recording;
            MaterialSwitch xAudioRecording = ViewBindings.findChildViewById(rootView, id);
            if (xAudioRecording == null) {
                break missingId;
            }

            id = R.id.x_audio_recording_label;
            ConstraintLayout xAudioRecordingLabel = ViewBindings.findChildViewById(rootView, id);
            if (xAudioRecordingLabel == null) {
                break missingId;
            }

            id = R.id.x_auto_recording;
            MaterialSwitch xAutoRecording = ViewBindings.findChildViewById(rootView, id);
            if (xAutoRecording == null) {
                break missingId;
            }

            id = R.id.x_camera_option_layout;
            ConstraintLayout xCameraOptionLayout = ViewBindings.findChildViewById(rootView, id);
            if (xCameraOptionLayout == null) {
                break missingId;
            }

            id = R.id.x_camera_option_text;
            TextView xCameraOptionText = ViewBindings.findChildViewById(rootView, id);
            if (xCameraOptionText == null) {
                break missingId;
            }

            id = R.id.x_camera_version;
            TextView xCameraVersion = ViewBindings.findChildViewById(rootView, id);
            if (xCameraVersion == null) {
                break missingId;
            }

            id = R.id.x_collision_value;
            TextView xCollisionValue = ViewBindings.findChildViewById(rootView, id);
            if (xCollisionValue == null) {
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

            id = R.id.x_flip_check;
            MaterialSwitch xFlipCheck = ViewBindings.findChildViewById(rootView, id);
            if (xFlipCheck == null) {
                break missingId;
            }

            id = R.id.x_flip_layout;
            ConstraintLayout xFlipLayout = ViewBindings.findChildViewById(rootView, id);
            if (xFlipLayout == null) {
                break missingId;
            }

            id = R.id.x_format;
            ConstraintLayout xFormat = ViewBindings.findChildViewById(rootView, id);
            if (xFormat == null) {
                break missingId;
            }

            // x_gsensor and x_gsensor_layout are distinct ids, each looked up and required on its
            // own.
            id = R.id.x_gsensor;
            ConstraintLayout xGsensor = ViewBindings.findChildViewById(rootView, id);
            if (xGsensor == null) {
                break missingId;
            }

            id = R.id.x_gsensor_layout;
            ConstraintLayout xGsensorLayout = ViewBindings.findChildViewById(rootView, id);
            if (xGsensorLayout == null) {
                break missingId;
            }

            id = R.id.x_gsensor_value;
            TextView xGsensorValue = ViewBindings.findChildViewById(rootView, id);
            if (xGsensorValue == null) {
                break missingId;
            }

            id = R.id.x_loop_value;
            TextView xLoopValue = ViewBindings.findChildViewById(rootView, id);
            if (xLoopValue == null) {
                break missingId;
            }

            // The id is x_lopp_layout, spelled differently from x_loop_value just above. Editing
            // the layout requires matching this exact spelling.
            id = R.id.x_lopp_layout;
            ConstraintLayout xLoppLayout = ViewBindings.findChildViewById(rootView, id);
            if (xLoppLayout == null) {
                break missingId;
            }

            id = R.id.x_mirror_check;
            MaterialSwitch xMirrorCheck = ViewBindings.findChildViewById(rootView, id);
            if (xMirrorCheck == null) {
                break missingId;
            }

            id = R.id.x_mirror_layout;
            ConstraintLayout xMirrorLayout = ViewBindings.findChildViewById(rootView, id);
            if (xMirrorLayout == null) {
                break missingId;
            }

            id = R.id.x_mirror_video;
            MaterialSwitch xMirrorVideo = ViewBindings.findChildViewById(rootView, id);
            if (xMirrorVideo == null) {
                break missingId;
            }

            id = R.id.x_parking_layout;
            ConstraintLayout xParkingLayout = ViewBindings.findChildViewById(rootView, id);
            if (xParkingLayout == null) {
                break missingId;
            }

            id = R.id.x_parking_text;
            TextView xParkingText = ViewBindings.findChildViewById(rootView, id);
            if (xParkingText == null) {
                break missingId;
            }

            id = R.id.x_power_off;
            ConstraintLayout xPowerOff = ViewBindings.findChildViewById(rootView, id);
            if (xPowerOff == null) {
                break missingId;
            }

            id = R.id.x_power_off_auto;
            TextView xPowerOffAuto = ViewBindings.findChildViewById(rootView, id);
            if (xPowerOffAuto == null) {
                break missingId;
            }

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

            id = R.id.x_quality;
            TextView xQuality = ViewBindings.findChildViewById(rootView, id);
            if (xQuality == null) {
                break missingId;
            }

            id = R.id.x_record_q;
            ConstraintLayout xRecordQ = ViewBindings.findChildViewById(rootView, id);
            if (xRecordQ == null) {
                break missingId;
            }

            id = R.id.x_reset;
            ConstraintLayout xReset = ViewBindings.findChildViewById(rootView, id);
            if (xReset == null) {
                break missingId;
            }

            id = R.id.x_resolution_layout;
            ConstraintLayout xResolutionLayout = ViewBindings.findChildViewById(rootView, id);
            if (xResolutionLayout == null) {
                break missingId;
            }

            id = R.id.x_resolution_value;
            TextView xResolutionValue = ViewBindings.findChildViewById(rootView, id);
            if (xResolutionValue == null) {
                break missingId;
            }

            id = R.id.x_speaker_layout;
            ConstraintLayout xSpeakerLayout = ViewBindings.findChildViewById(rootView, id);
            if (xSpeakerLayout == null) {
                break missingId;
            }

            id = R.id.x_speaker_text;
            TextView xSpeakerText = ViewBindings.findChildViewById(rootView, id);
            if (xSpeakerText == null) {
                break missingId;
            }

            // Uses the id spelling x_stop_recoding_confirmation as it stands, and the field name
            // mirrors it.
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

            // The local's type must match the field type at the constructor call. Here it is
            // ImageView even though the surrounding x_ ids are layouts and text views.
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

            id = R.id.x_time_laps_frame_text;
            TextView xTimeLapsFrameText = ViewBindings.findChildViewById(rootView, id);
            if (xTimeLapsFrameText == null) {
                break missingId;
            }

            id = R.id.x_time_laps_text;
            TextView xTimeLapsText = ViewBindings.findChildViewById(rootView, id);
            if (xTimeLapsText == null) {
                break missingId;
            }

            // x_time_laps_video_frame_layout and x_time_laps_video_layout are two separate
            // required containers. The one after this is looked up next.
            id = R.id.x_time_laps_video_frame_layout;
            ConstraintLayout xTimeLapsVideoFrameLayout = ViewBindings.findChildViewById(rootView, id);
            if (xTimeLapsVideoFrameLayout == null) {
                break missingId;
            }

            id = R.id.x_time_laps_video_layout;
            ConstraintLayout xTimeLapsVideoLayout = ViewBindings.findChildViewById(rootView, id);
            if (xTimeLapsVideoLayout == null) {
                break missingId;
            }

            // This id is written with a capital S (x_timeStamp), unlike x_timestamp_layout on the
            // next lookup, and R keeps both exactly as declared.
            id = R.id.x_timeStamp;
            MaterialSwitch xTimeStamp = ViewBindings.findChildViewById(rootView, id);
            if (xTimeStamp == null) {
                break missingId;
            }

            id = R.id.x_timestamp_layout;
            ConstraintLayout xTimestampLayout = ViewBindings.findChildViewById(rootView, id);
            if (xTimestampLayout == null) {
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

            // Last required lookup. Reaching the return below means all 92 local references are
            // non-null.
            id = R.id.x_wifi_password_label;
            ConstraintLayout xWifiPasswordLabel = ViewBindings.findChildViewById(rootView, id);
            if (xWifiPasswordLabel == null) {
                break missingId;
            }

            // The cast assumes the layout's root element is a ConstraintLayout. Any other root
            // passed to bind fails here with ClassCastException, and only after all child lookups
            // have succeeded. The arguments must stay in the constructor's parameter order.
            return new FragmentSettingsBinding((ConstraintLayout) rootView, imageColli, imageRes,
                    imageVie, imageView10, imageView11, imageView12, imageView13, imageView14,
                    imageView147, imageView17, imageView19, imageView1956, imageView1996,
                    imageView19969, imageView199695, imageView60, imageView69, imageView9,
                    mirrorText, textView1, textView16, textView23, textView28, textView29,
                    textView30, textView31, textView32, textView325, textView329, textView36,
                    textView365, textView3695, textView37, textView374, textView3756, textView38,
                    textView397, textView3995, textView39995, textView74, textView78, textView79,
                    xAntiflikerLayout, xAntiflikerValue, xAudioRecording, xAudioRecordingLabel,
                    xAutoRecording, xCameraOptionLayout, xCameraOptionText, xCameraVersion,
                    xCollisionValue, xCyclicR, xCyclicTime, xDeviceDisconnected, xFlipCheck,
                    xFlipLayout, xFormat, xGsensor, xGsensorLayout, xGsensorValue, xLoopValue,
                    xLoppLayout, xMirrorCheck, xMirrorLayout, xMirrorVideo, xParkingLayout,
                    xParkingText, xPowerOff, xPowerOffAuto, xPreviewAutoLayout,
                    xPreviewAutoRecording, xQuality, xRecordQ, xReset, xResolutionLayout,
                    xResolutionValue, xSpeakerLayout, xSpeakerText, xStopRecodingConfirmation,
                    xSyncTime, xSyncTimeImg, xSyncTimeLabel, xTimeLapsFrameText, xTimeLapsText,
                    xTimeLapsVideoFrameLayout, xTimeLapsVideoLayout, xTimeStamp, xTimestampLayout,
                    xWifiName, xWifiNameLabel, xWifiPassword, xWifiPasswordLabel);
        }
        // Turns the numeric id left by the failed lookup into its resource name, in
        // package:type/entry form. For example, the name ends in id/x_reset when that view is the
        // first missing one.
        String missingId = rootView.getResources().getResourceName(id);
        // Reported as NullPointerException because the binding cannot supply a non-null reference
        // for that field. String.concat appends the resource name to the fixed prefix, so the
        // message reads "Missing required view with ID:" followed by that name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
