package com.mg.dashcam.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * This class for to save to manage data into shared preference.
 *
 * @param context
 */
class SharedPreferenceManager(context: Context) {

    /**
     * Holding the application context keeps a passed Activity from being retained by this manager.
     */
    private val appContext = context.applicationContext

    /**
     * Shared preference object
     */
    val sharedPreferenceObject: SharedPreferences
        get() = appContext.getSharedPreferences("MG_DASHCAM", Context.MODE_PRIVATE)

    /**
     * For the save String values.
     *
     * @param key
     * @param value
     */
    fun saveStringValue(key: String?, value: String?) {
        // A null value or the literal text "null" is skipped, so the key keeps its previous value;
        // this method never clears a key.
        if (value != null && value != "null") {
            val editor = sharedPreferenceObject.edit()
            editor.putString(key, value)
            // apply() writes to disk in the background; reads right after still see the new value
            // from memory.
            editor.apply()
        }
    }

    /**
     * For the save Integer values.
     *
     * @param key
     * @param value
     */
    fun saveIntegerValue(key: String?, value: Int) {
        val editor = sharedPreferenceObject.edit()
        editor.putInt(key, value)
        editor.apply()
    }

    /**
     * For the save Boolean values.
     *
     * @param key
     * @param value
     */
    fun saveBooleanValue(key: String?, value: Boolean) {
        val editor = sharedPreferenceObject.edit()
        editor.putBoolean(key, value)
        editor.apply()
    }

    /**
     * For the getting Boolean values.
     *
     * @param key
     * @return
     */
    fun getBooleanValue(key: String): Boolean {
        // A missing key reads as false.
        return sharedPreferenceObject.getBoolean(key, false)
    }

    /**
     * For the Save time stamp value into the device.
     *
     * @param value
     */
    fun saveTimeStamp(value: Boolean) {
        val editor = sharedPreferenceObject.edit()
        editor.putBoolean("2008", value)
        editor.apply()
    }

    /**
     * For the get time stamp value into the device.
     *
     * @return
     */
    fun getTimeStamp(): Boolean {
        // Defaults to true, so the timestamp setting is on until false is saved.
        return sharedPreferenceObject.getBoolean("2008", true)
    }

    /**
     * For the Save power off value into the device.
     *
     * @param value
     */
    fun savePowerOff(value: Boolean) {
        val editor = sharedPreferenceObject.edit()
        editor.putBoolean("power_off", value)
        editor.apply()
    }

    /**
     * For the get power off value into the device.
     *
     * @return
     */
    fun getPowerOff(): Boolean {
        return sharedPreferenceObject.getBoolean("power_off", false)
    }

    /**
     * For the Save preview automatic recording value into the device.
     *
     * @param value
     */
    fun savePreviewAutomaticRecording(value: Boolean) {
        val editor = sharedPreferenceObject.edit()
        editor.putBoolean("AUTO_PREVIEW_RECORDING", value)
        editor.apply()
    }

    /**
     * For the get preview automatic recording value into the device.
     *
     * @return
     */
    fun getPreviewAutomaticRecording(): Boolean {
        // Defaults to true until a value is saved.
        return sharedPreferenceObject.getBoolean("AUTO_PREVIEW_RECORDING", true)
    }

    /**
     * For the Save normal recording mirror video value into the device.
     *
     * @param value
     */
    fun saveMirrorVideoEnabled(value: Boolean) {
        val editor = sharedPreferenceObject.edit()
        editor.putBoolean("MIRROR_VIDEO", value)
        editor.apply()
    }

    /**
     * For the get normal recording mirror video value into the device.
     *
     * @return
     */
    fun getMirrorVideoEnabled(): Boolean {
        return sharedPreferenceObject.getBoolean("MIRROR_VIDEO", false)
    }

    /**
     * For the Save normal recording stop confirmation value into the device.
     *
     * @param value
     */
    fun saveStopConfirmation(value: Boolean) {
        val editor = sharedPreferenceObject.edit()
        editor.putBoolean("show_confirmation_stop_recording", value)
        editor.apply()
    }

    /**
     * For the get normal recording stop confirmation value into the device.
     *
     * @return
     */
    fun getStopConfirmationRecording(): Boolean {
        // Defaults to true, so the confirmation shows until turned off.
        return sharedPreferenceObject.getBoolean("show_confirmation_stop_recording", true)
    }

    /**
     * For the Save audio recording value into the device.
     *
     * @param value
     */
    fun saveAudioRecording(value: Boolean) {
        val editor = sharedPreferenceObject.edit()
        editor.putBoolean("2007", value)
        editor.apply()
    }

    /**
     * For the get audio recording value into the device.
     *
     * @return
     */
    fun getAudioRecording(): Boolean {
        return sharedPreferenceObject.getBoolean("2007", false)
    }

    /**
     * For the getting String values.
     *
     * @param key
     * @return
     */
    fun getStringValue(key: String): String? {
        // A missing key returns an empty string, which callers cannot tell apart from a stored
        // empty value.
        return sharedPreferenceObject.getString(key, "")
    }

    /**
     * For the getting Integer values.
     *
     * @param key
     * @return
     */
    fun getIntegerValue(key: String): Int {
        // A missing key returns -1, which is indistinguishable from a stored -1.
        return sharedPreferenceObject.getInt(key, -1)
    }

    fun saveFollowerCount(count: Int) {
        val editor = sharedPreferenceObject.edit()
        editor.putInt("follower_count", count)
        editor.apply()
    }

    fun getFollowerCount(): Int {
        // Defaults to 0 when never saved.
        return sharedPreferenceObject.getInt("follower_count", 0)
    }

    fun saveMarkerCount(count: Int) {
        val editor = sharedPreferenceObject.edit()
        editor.putInt("marker_count", count)
        editor.apply()
    }

    fun getMarkerCount(): Int {
        return sharedPreferenceObject.getInt("marker_count", 0)
    }

    /**
     * This function for clear all stored data.
     */
    fun clearUserData() {
        // Removes every key in the file, settings included, so all getters fall back to their
        // defaults afterwards.
        sharedPreferenceObject.edit().clear()?.apply()
    }
}
