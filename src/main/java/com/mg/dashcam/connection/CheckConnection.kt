/*
 * Probes for a connected dash cam by sending four kinds of camera request at once and records
 * which one answered. checkCameraConnection stores the caller's listener and preference manager in
 * the object's fields. It then wraps four callback-based view-model requests in
 * suspendCancellableCoroutine and waits for all of them under one 20-second timeout. Each probe
 * that succeeds saves its settings, sets the connected flag, writes CAMERA_TYPE and calls the
 * shared listener's onSuccess, so several successes mean several onSuccess calls. A failed probe
 * resumes with an empty string so the others still finish, and afterwards a connected flag that is
 * still false is reported as an error.
 */
package com.mg.dashcam.connection

import android.util.Log
import androidx.lifecycle.LifecycleOwner
import com.mg.dashcam.models.mettax.DeviceInfoMetta
import com.mg.dashcam.models.onecammodel.GetSystemVersionsResponse
import com.mg.dashcam.utils.ApiCallListener
import com.mg.dashcam.utils.SharedPreferenceManager
import com.mg.dashcam.viewmodel.SharedViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import kotlin.coroutines.resume

/**
 * Singleton, so its fields are shared by every call. The callbacks read apiCallListener when they
 * fire, so callbacks still pending from an earlier check report to the listener of the latest
 * call.
 */
object CheckConnection {

    lateinit var apiCallListener: ApiCallListener
    lateinit var sharedPreferenceManager: SharedPreferenceManager
    /**
     * Holds the data from the SSID request's success. getCameraVersionAsync reads it, and that
     * function only runs after the field is assigned in getSSIDAndPassAsync.
     */
    lateinit var ssid :Any

    fun checkCameraConnection(
        viewLifecycleOwner: LifecycleOwner,
        viewModel: SharedViewModel,
        myApiCallListener: ApiCallListener,
        mySharedPreferenceManager: SharedPreferenceManager
    ) {
            // These must be assigned before any probe starts, because every callback reads the
            // fields and lateinit throws if they are read unset.
            apiCallListener = myApiCallListener
            sharedPreferenceManager = mySharedPreferenceManager
            CoroutineScope(Dispatchers.Main).launch {
                try {
                    // When the time runs out, the four async children are cancelled and a
                    // TimeoutCancellationException is thrown. The catch below handles it, so the
                    // connected check is skipped and onError gets the timeout message.
                    withTimeout(20000) { // Total timeout of 20 seconds for all calls
                    val systemVersionsDeferred = async { getSystemVersionsAsync(viewModel) }
                    val wifiInfoDeferred = async { getWifiInfoAsync(viewModel) }
                    val mgDashDeferred = async { getSSIDAndPassAsync(viewModel) }
                    val deviceInfoDeferred = async { getDeviceInfoAsync(viewModel) }
                    // Returns only when all four continuations have resumed. Because the error
                    // branches resume with an empty string, a failed request does not make
                    // awaitAll throw.
                    awaitAll(
                        systemVersionsDeferred,
                        wifiInfoDeferred,
                        deviceInfoDeferred,
                        mgDashDeferred
                    )
                }
                // The comparison is only true when the value is exactly false. A null value
                // produces no error report.
                if (viewModel.isConnected().value == false) {
                    apiCallListener.onApiError("Device not connected")
                }
            }catch (e: Exception)
            {
                Log.e("myCustomTag", "checkCameraConnection: "+e.message)
               apiCallListener.onError(e.message ?: "Unknown error")
            }

        }

    }

    private suspend fun getSSIDAndPassAsync(viewModel: SharedViewModel) = suspendCancellableCoroutine { cont ->
        viewModel.getSSIDAndPass(object : ApiCallListener {
            override fun onStarted() {
                // Call listener if needed
                apiCallListener.onStarted()
            }

            override fun onSuccess(data: Any) {
                // Remember the SSID, fetch the camera version and resume with the success result
                ssid = data
               // cont resumes only once the camera-version request has answered, so awaitAll
               // sees the connected flag that request sets.
               CoroutineScope(Dispatchers.Main).launch {
                  // This coroutine runs in its own Main scope rather than under withTimeout, so
                  // the timeout does not cancel the camera-version request. Once the outer
                  // continuation is cancelled, the later resume is ignored.
                  async { getCameraVersionAsync(viewModel) }.await()
                  cont.resume(data)
               }

            }

            // No error is passed to the shared listener here, and the camera-version request is
            // never sent.
            override fun onApiError(errorMessage: String) {
                // Resume with an empty result
                cont.resume("")
            }

            override fun onError(errorMessage: String) {
                Log.e("myCustomTag", "onError: getSSIDAndPassAsync ")
                cont.resume("")
                // Log error message
            }
        })
    }

    private suspend fun getCameraVersionAsync(viewModel: SharedViewModel) = suspendCancellableCoroutine { cont ->
        viewModel.getCameraVersion(object : ApiCallListener {
            override fun onStarted() {
                // Call listener if needed
                apiCallListener.onStarted()
            }

            override fun onSuccess(data: Any) {
                // Directly resume with the success result
                Log.i("myCustomTag", "onSuccess: "+data)
                sharedPreferenceManager.saveStringValue("camera_version", data.toString())
                // Only an exact match of the whole version text selects the landmark type and sets
                // isLandmark. Any other text, including an empty one, saves mg_dash_cam.
                if (data == "L20240920-01") {
                    sharedPreferenceManager.saveStringValue("CAMERA_TYPE", "landmark_dash_cam")
                    viewModel.isLandmark().value = true
                }else
                {
                    sharedPreferenceManager.saveStringValue("CAMERA_TYPE", "mg_dash_cam")
                }

                viewModel.isConnected().value = true
                // Reports the SSID data saved earlier, not the version string received here.
                apiCallListener.onSuccess(ssid)
                cont.resume(data)

            }

            override fun onApiError(errorMessage: String) {
                // Resume with an empty result
                cont.resume("")
            }

            override fun onError(errorMessage: String) {
                // Log error message
                Log.e("myCustomTag", "onError: getCameraVersionAsync ")
                cont.resume("")
            }
        })
    }

    private suspend fun getWifiInfoAsync(viewModel: SharedViewModel) = suspendCancellableCoroutine { cont ->
        viewModel.getWifiInfo(object : ApiCallListener {
            override fun onStarted() {
                // Call listener if needed
                apiCallListener.onStarted()
            }

            override fun onSuccess(data: Any) {
                // Directly resume with the success result
                Log.i("myCustomTag", "onSuccess: here2")
                // trimIndent removes the indentation common to all lines before the keys are
                // searched.
                val inputString = data as String
                val cleanedString = inputString.trimIndent()
                val startIndex = cleanedString.indexOf("wifissid=")
                val endIndex = cleanedString.indexOf("wifikey=")
                // Both keys must be present. For input wifissid="Cam1" wifikey="abc" the values
                // are the text between the first quote after each key and the next quote, so Cam1
                // and abc.
                if (startIndex != -1 && endIndex != -1) {
                    // Values are the quoted strings following each key
                    val ssid = cleanedString.substring(
                        cleanedString.indexOf("\"", startIndex) + 1,
                        cleanedString.indexOf("\"", cleanedString.indexOf("\"", startIndex) + 1)
                    )
                    val wifikey = cleanedString.substring(
                        cleanedString.indexOf("\"", endIndex) + 1,
                        cleanedString.indexOf("\"", cleanedString.indexOf("\"", endIndex) + 1)
                    )

                    sharedPreferenceManager.saveStringValue("ssid", ssid)
                    sharedPreferenceManager.saveStringValue("wifi_password", wifikey)
                    sharedPreferenceManager.savePreviewAutomaticRecording(true)
                    viewModel.isConnected().value = true
                    sharedPreferenceManager.saveStringValue("CAMERA_TYPE", "square_cam")
                    apiCallListener.onSuccess(data)
                } else {
                    // Reports an empty error but still resumes with the raw data below, so
                    // awaitAll is not held up.
                    apiCallListener.onApiError("")
                }
                cont.resume(data)
            }

            override fun onApiError(errorMessage: String) {
                // Resume with an empty result
                cont.resume("")
            }

            override fun onError(errorMessage: String) {
                // Log error message
                Log.e("myCustomTag", "onError: getWifiInfoAsync ")
                cont.resume("")
            }
        })
    }

    private suspend fun getSystemVersionsAsync(viewModel: SharedViewModel) = suspendCancellableCoroutine { cont ->
        viewModel.getSystemVersions(object : ApiCallListener {
            override fun onSuccess(data: Any) {
                // Directly resume with the success result
                Log.i("myCustomTag", "onSuccess: here1")
                // The version and SSID are saved before the date/time request, so they stay stored
                // even if that request fails.
                val response = data as GetSystemVersionsResponse
                sharedPreferenceManager.saveStringValue("camera_version", response.version)
                sharedPreferenceManager.saveStringValue("ssid", response.wifiSsid)
                // cont resumes once the chained date/time request has answered. The connected flag
                // and ONE_CAM type are set only when this request succeeds.
                viewModel.setDeviceInfoDateTime(object : ApiCallListener {
                    override fun onStarted() {
                        apiCallListener.onStarted()
                    }

                    override fun onSuccess(data: Any) {
                        // Runs before the connected flag and ONE_CAM type are set.
                        viewModel.setDeviceLanguage(null)
                        viewModel.isConnected().value = true
                        sharedPreferenceManager.saveStringValue("CAMERA_TYPE", "ONE_CAM")
                        apiCallListener.onSuccess(data)
                        cont.resume(data)
                    }

                    // Unlike the outer request's failures, a failure of the date/time request is
                    // also forwarded to the shared listener.
                    override fun onApiError(errorMessage: String) {
                        apiCallListener.onApiError(errorMessage)
                        cont.resume("")
                    }

                    override fun onError(errorMessage: String) {
                        apiCallListener.onError(errorMessage)
                        cont.resume("")
                    }

                })
            }

            // The outer listener is not told, and the date/time request is never sent.
            override fun onApiError(errorMessage: String) {
                // Resume with an empty result
                cont.resume("")
            }

            override fun onError(errorMessage: String) {
                // Log error message
                Log.e("myCustomTag", "onError: getSystemVersionsAsync ")
                cont.resume("")
            }

            override fun onStarted() {
                // Call listener if needed
                apiCallListener.onStarted()
            }
        })
    }

    private suspend fun getDeviceInfoAsync(viewModel: SharedViewModel) = suspendCancellableCoroutine { cont ->
        viewModel.getDeviceInfo(object : ApiCallListener {
            override fun onStarted() {
                // Call listener if needed
                apiCallListener.onStarted()
            }

            override fun onSuccess(data: Any) {
                // Directly resume with the success result
                viewModel.isMettaX().value = true
                viewModel.isConnected().value = true
                sharedPreferenceManager.saveStringValue("CAMERA_TYPE", "mettax")
                // The camera position is only updated when the data is DeviceInfoMetta. If inform
                // or curcamid is null, the position is set to null.
                if(data is DeviceInfoMetta) {
                    viewModel.mettaxCameraPosition.value = data.inform?.curcamid
                }
                apiCallListener.onSuccess(data)
                cont.resume(data)
            }

            override fun onApiError(errorMessage: String) {
                // Resume with an empty result
                cont.resume("")
            }

            // The error text is dropped. Only a fixed tag line is logged, and the probe counts as
            // finished.
            override fun onError(errorMessage: String) {
                // Log error message
                Log.e("myCustomTag", "onError: getDeviceInfoAsync ")
                cont.resume("")
            }
        })
    }

}
