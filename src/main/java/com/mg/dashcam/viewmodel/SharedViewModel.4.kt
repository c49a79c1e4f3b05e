package com.mg.dashcam.viewmodel

import androidx.lifecycle.ViewModel
import com.mg.dashcam.utils.ApiCallListener
import com.mg.dashcam.utils.ApiResult
import com.mg.dashcam.utils.AuthRepository
import com.mg.dashcam.utils.Coroutines
import okhttp3.ResponseBody

// Camera and Wi-Fi request methods that run through the auth repository and report
// their outcome to an ApiCallListener.
class SharedViewModel(private val authRepository: AuthRepository) : ViewModel() {
    fun setTime(apiCallListener: ApiCallListener, str: String, cmd: String) {

        // onStarted fires before the coroutine is launched, so the listener always sees it before
        // any result callback.
        apiCallListener.onStarted()

        Coroutines.main {
            // The repository takes cmd first and str second, which is the reverse of this method's
            // parameter order.
            when (val apiResult = authRepository.setTime(cmd, str)) {
                is ApiResult.Success -> {
                    // The response body is not passed on here, so success always reports an empty
                    // string.
                    apiCallListener.onSuccess("")
                }
                is ApiResult.APIError -> {
                    // ApiResult.APIError goes to onError and ApiResult.Error goes to onApiError.
                    // The same mapping is used in every method below.
                    apiCallListener.onError(apiResult.string)
                }
                is ApiResult.Error -> {
                    // If localizedMessage is null, toString() turns it into the text "null" rather
                    // than throwing.
                    apiCallListener.onApiError(apiResult.exception.localizedMessage.toString())
                }
            }
        }
    }
/**
 * Like setTime, a success here reports an empty string rather than the response body.
 */
fun reConnect(apiCallListener: ApiCallListener,cmd: String) {

        apiCallListener.onStarted()

        Coroutines.main {
            when (val apiResult = authRepository.reConnect(cmd)) {
                is ApiResult.Success -> {
                    apiCallListener.onSuccess("")
                }
                is ApiResult.APIError -> {
                    apiCallListener.onError(apiResult.string)
                }
                is ApiResult.Error -> {
                    apiCallListener.onApiError(apiResult.exception.localizedMessage.toString())
                }
            }
        }
    }
    fun getSquareCamDeviceProperties(apiCallListener: ApiCallListener) {

        apiCallListener.onStarted()

        Coroutines.main {
            when (val apiResult = authRepository.getSquareCamDeviceProperties() ) {
                is ApiResult.Success -> {
                    // The cast throws if the data is not a ResponseBody. ResponseBody.string()
                    // reads the whole body into memory and closes it, so the body can be read only
                    // once. The later methods follow the same rule.
                    apiCallListener.onSuccess((apiResult.data as ResponseBody).string())
                }
                is ApiResult.APIError -> {
                    apiCallListener.onError(apiResult.string)
                }
                is ApiResult.Error -> {
                    apiCallListener.onApiError(apiResult.exception.localizedMessage.toString())
                }
            }
        }
    }

    fun startStopSquareCamRecording(type: String, apiCallListener: ApiCallListener) {

        apiCallListener.onStarted()

        Coroutines.main {
            when (val apiResult = authRepository.startStopSquareCamRecording(type) ) {
                is ApiResult.Success -> {
                    apiCallListener.onSuccess((apiResult.data as ResponseBody).string())
                }
                is ApiResult.APIError -> {
                    apiCallListener.onError(apiResult.string)
                }
                is ApiResult.Error -> {
                    apiCallListener.onApiError(apiResult.exception.localizedMessage.toString())
                }
            }
        }
    }

    fun takePhotoSquareCam(type: String, apiCallListener: ApiCallListener) {

        apiCallListener.onStarted()

        Coroutines.main {
            when (val apiResult = authRepository.takePhotoSquareCam(type) ) {
                is ApiResult.Success -> {
                    apiCallListener.onSuccess((apiResult.data as ResponseBody).string())
                }
                is ApiResult.APIError -> {
                    apiCallListener.onError(apiResult.string)
                }
                is ApiResult.Error -> {
                    apiCallListener.onApiError(apiResult.exception.localizedMessage.toString())
                }
            }
        }
    }

    fun getWifiInfo(apiCallListener: ApiCallListener) {

        apiCallListener.onStarted()

        Coroutines.main {
            when (val apiResult = authRepository.getWifiInfo() ) {
                is ApiResult.Success -> {
                    apiCallListener.onSuccess((apiResult.data as ResponseBody).string())
                }
                is ApiResult.APIError -> {
                    apiCallListener.onError(apiResult.string)
                }
                is ApiResult.Error -> {
                    apiCallListener.onApiError(apiResult.exception.localizedMessage.toString())
                }
            }
        }
    }

    fun getCameraVersionSquareCam(apiCallListener: ApiCallListener) {

        apiCallListener.onStarted()

        Coroutines.main {
            when (val apiResult = authRepository.getCameraVersion() ) {
                is ApiResult.Success -> {
                    apiCallListener.onSuccess((apiResult.data as ResponseBody).string())
                }
                is ApiResult.APIError -> {
                    apiCallListener.onError(apiResult.string)
                }
                is ApiResult.Error -> {
                    apiCallListener.onApiError(apiResult.exception.localizedMessage.toString())
                }
            }
        }
    }

    fun resetSquareCam(apiCallListener: ApiCallListener) {

        apiCallListener.onStarted()

        Coroutines.main {
            when (val apiResult = authRepository.resetDeviceSquareCam() ) {
                is ApiResult.Success -> {
                    apiCallListener.onSuccess((apiResult.data as ResponseBody).string())
                }
                is ApiResult.APIError -> {
                    apiCallListener.onError(apiResult.string)
                }
                is ApiResult.Error -> {
                    apiCallListener.onApiError(apiResult.exception.localizedMessage.toString())
                }
            }
        }
    }

}
