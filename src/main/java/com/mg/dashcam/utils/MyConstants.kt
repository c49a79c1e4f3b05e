/*
 * Collects the app's shared string constants in one singleton object: numeric strings that the
 * names tie to camera commands, and word strings used as keys and labels. Callers compare or send
 * these exact values, so editing one changes every place that reads it. Most members are
 * compile-time const and are inlined into callers. The few declared var or plain val are read
 * through the object at run time.
 */
package com.mg.dashcam.utils

object MyConstants {
    const val MG_DASH_CAM= "mg_dash_cam"
    const val SSID = "ssid"
    const val AUDIO_RECORDING = "2007"
    const val CYCLIC_RECORDING = "2003"
    const val RECORDING_QUALITY ="RECORDING_QUALITY"
    const val VIDEO_RESOLUTION = "video_resolution"
    const val TIME_STAMP = "2008"




    /**
     * EXPOSURE_COMMAND and RECORDING_STATUS both hold 2005, and CYCLIC_RECORDING and
     * RECORDING_DURATION both hold 2003, so changing the value behind one name leaves its twin as
     * it was.
     */
    const val EXPOSURE_COMMAND= "2005"
    const val EXPOSURE_VALUE= "exposure_value"
    const val GSENSOR_COMMAND="2011"
    const val GSENSOR_VALUE="GSENSOR_VALUE"
    const val AUTO_RECORDING_COMMAND="2012"
    const val CHANGE_MODE_COMMAND="3001"
    const val SET_TIME="3006"
    const val STREAM_COMMAND="2015"
    const val AUTO_RECORDING="AUTO_RECORDING"
    const val TAG="myCustomTag"
    const val AUTO_POWER_OFF_COMMAND="3007"
    const val CYCLIC_RECORDING_TIME="CYCLIC_RECORDING_TIME"
    const val AUTO_POWER_OFF_VALUE="AUTO_POWER_OFF_VALUE"
    const val AUTO_PREVIEW_RECORDING="AUTO_PREVIEW_RECORDING"
    /**
     * CHANGE_SSID shares 3003 with SET_WIFI, and CHANGE_PASSWORD shares 3004 with
     * SET_WIFI_PASSWORD, so both names in each pair must be kept in step by hand.
     */
    const val CHANGE_SSID="3003"
    const val  CHANGE_PASSWORD="3004"
    const val  SET_QUALITY_COMMAND="2024"
    const val  SET_DATE="3005"
    /**
     * CAPTURE_PHOTO shares 1001 with SET_VIDEO_RESOLUTION, and RECORD_MOVIE shares 2001 with
     * SYSTEM_VERSION, so a value alone does not tell which name a caller used.
     */
    const val  CAPTURE_PHOTO="1001"
    const val  RECORD_MOVIE="2001"
    const val  TAKE_PHOTO="1101"
    const val  LIVE_STREAM_COMMAND="2019"
    const val  RECORDING_STATUS="2005"
    const val  RECORDING_TIME="2016"
    const val  CAMERA_VERSION="camera_version"
    const val  RECORD_MOVIE_ONE_CAM="1100"
    const val  SET_TIME_ONE_CAM="3006"
    /**
     * These are var, not const, so any code can reassign them at run time and every later reader
     * sees the new value. They are not inlined into callers.
     */
    var        GSENSOR_ONECAM="1006"
    var        CYCLIC_RECORDING_ONECAM="1002"
    var        AUDIO_RECORDING_ONECAM="1009"
    var        Speaker_VALUME ="1010"
    var        TIME_LAPS_VIDEO ="19003"
    var        TIME_LAPS_FRAME_RATE ="19004"

    const val POWER_OFF="power_off"
    const val SHOW_CONFIRMATION_STOP_RECORDING="show_confirmation_stop_recording"
    const val IS_MARKER_UPLOADING="is_marker_uploading"
    const val FOLLOWER_JOURNEY_ID="follower_journey_id"
    const val IS_FOLLOWER="is_follower"
    const val FOLLOWING_SINCE="following_since"
    const val CAMERA_TYPE ="CAMERA_TYPE"
    const val FLIP ="FLIP"
    const val MIRROR ="MIRROR"
    const val COLLISION_SENSE ="collision_sensing"
    const val MIRROR_VIDEO ="MIRROR_VIDEO"
    const val ANTIFLIKER ="antifliker"
    /**
     * Not const: Hosts.url is called once, when MyConstants is first initialised, and its result
     * is kept for the life of the process.
     */
    val THUMBNAIL =Hosts.url("http://192.168.169.1/app/getthumbnail?=")




    const val LOOP_RECORIDNG_DURATION="loopRecordingDuration"

    const val SNACKBAR_ERROR ="error"
    const val SNACKBAR_SUCCESS ="success"
    const val WIFI_PASSWORD ="wifi_password"
    const val SPEAKER_VOLUME_TEXT ="speaker_volume"
    const val PARKING_MONITORING_TEXT ="parking_monitoring"
    const val TIME_LAPS_TEXT ="time_lapse"
    const val TIME_LAPS_FRAME_RATE_TEXT ="time_lapse_frame_rate"
    const val JOURNEY_ID ="journey_id"
    const val IS_LOGGED_IN ="isloggedIn"
    const val CAMERA_OPTION="3028"
    const val LANDMARK_DASH_CAM="landmark_dash_cam"
    const val METTAX="mettax"

    const val FORMAT_SD_CARD="1013"
    const val CAPTURE_PHOTO_2="2017"
    const val SQUARE_CAM="square_cam"
    const val ONE_CAM="ONE_CAM"

    // File listing
    const val FILE_LIST_ONECAM="3015"
    const val MENU_LIST_ONECAM="3031"
    const val SETTINGS_ONE_CAM="2002"
    const val SET_LANGUAGE="1008"
    const val DELETE_FILE_ONECAM="4003"

    const val SET_VIDEO_RESOLUTION="1001"

    // Parking Monitoring
    var PARKING_MONITORING="19014"

    const val RESET_ONE_CAM="1014"
    const val RECONNECT_WIFI="3018"
    val METTAX_LINK_VIDEO_PLAYER=Hosts.url("rtsp://192.168.169.1:554")
    const val SET_WIFI="3003"
    const val CAMERA_SWITCH="-1"
    const val DELETE_PHOTO="4003"
    const val GET_FILE_LIST="3015"
    const val  SET_WIFI_PASSWORD="3004"
    const val SYSTEM_VERSION = "2001"
    const val RECORDING_DURATION = "2003"
    const val SSID_WIFI = "3029"
    const val SWITCH_CAMERA = "3028"
}
