package com.mg.dashcam.viewmodel

import android.content.Context
import android.widget.Toast
import androidx.lifecycle.ViewModel
import com.mg.dashcam.utils.ApiCallListener
import com.mg.dashcam.utils.ApiResult
import com.mg.dashcam.utils.AuthRepository
import com.mg.dashcam.utils.Coroutines
import com.mg.dashcam.utils.MyConstants
import org.json.JSONObject

// Methods that send one-camera commands (reset, photo, SD card check, recording and
// monitoring settings) through the AuthRepository.
class SharedViewModel(private val authRepository: AuthRepository) : ViewModel() {

    /**
     * The listener is optional here. With null, every callback is skipped but the request is still
     * sent.
     */
    fun resetOneCam(apiCallListener: ApiCallListener?) {
        // onStarted fires before the request is made, so every outcome below follows exactly one
        // onStarted call.
        apiCallListener?.onStarted()
        Coroutines.main {
            val deleteDeviceResult =
                authRepository.setDeviceInfoPara("1", "1014", "0")
            when (deleteDeviceResult) {
                is ApiResult.Success -> {
                    apiCallListener?.onSuccess(deleteDeviceResult.data.string())
                }
                is ApiResult.APIError -> {
                    apiCallListener?.onError(deleteDeviceResult.string)
                }
                is ApiResult.Error -> {
                    // Here exception may be null, and then the listener receives the text "null"
                    // rather than an empty message.
                    apiCallListener?.onApiError(deleteDeviceResult.exception?.localizedMessage.toString())
                }
            }
        }
    }
    fun takePhoto(apiCallListener: ApiCallListener) {
        apiCallListener.onStarted()
        Coroutines.main {
            val takePhotoRes =
                authRepository.setDeviceInfoPara("1", "1101", "0")
            when (takePhotoRes) {
                is ApiResult.Success -> {
                    val reply = takePhotoRes.data.string()
                    // JSONObject throws if the reply is not a JSON object or lacks an integer
                    // "Value", and nothing here catches that exception.
                    if (JSONObject(reply).getInt("Value") == 0) {
                        apiCallListener.onSuccess(reply)
                    } else {
                        apiCallListener.onSuccess(reply)
                    }
                }
                is ApiResult.APIError -> {
                    apiCallListener.onApiError(takePhotoRes.string)
                }
                is ApiResult.Error -> {
                    apiCallListener.onError(takePhotoRes.exception.localizedMessage)
                }
            }
        }
    }

/**
 * completion runs only when the card reports status 1. API and network failures go to an empty
 * handler, so they show no toast and never run completion.
 */
fun checkSDCard(context: Context, completion: () -> Unit) {
    executeCommand(2004, { diskStatus ->
        // A disk status of 1 means the card is available
        if (diskStatus == 1) {
            completion()
        } else {
            Toast.makeText(context, "SD card not available", Toast.LENGTH_SHORT).show()
        }
    }, { })
}
/**
 * The command number goes straight to getSdCardStatus. success receives the reported disk status,
 * and failure receives the error text or the exception's string form.
 */
private fun executeCommand(command: Int, success: (response: Int) -> Unit, failure: (error: String?) -> Unit) {
            Coroutines.main {
                val getSDCard = authRepository.getSdCardStatus(command)
                when (getSDCard) {
                    is ApiResult.Success -> {
                        val json = getSDCard.data.diskStatus
                        // A null diskStatus calls neither callback, so the caller of
                        // executeCommand hears nothing for that request.
                        if (json != null)
                            success(json)
                    }
                    is ApiResult.APIError -> {
                        failure(getSDCard.string)
                    }
                    is ApiResult.Error -> {
                        failure(getSDCard.exception.toString())
                    }
                }
            }
    }

    private fun simulateNetworkRequest(command: Int): Map<String, Any> {
        // Returns a fixed disk status regardless of the command
        return mapOf("disk_status" to 1)
    }

    fun startStopRecodingOneCam(par: String, apiCallListener: ApiCallListener) {
        apiCallListener.onStarted()
        Coroutines.main {
            val StartStopRecodingOneCamRes =
                authRepository.setDeviceInfoPara("1", "1100", par)
            when (StartStopRecodingOneCamRes) {
                is ApiResult.Success -> {
                    val reply = StartStopRecodingOneCamRes.data.string()
                    // Only a "Value" of 0 counts as success. Any other value sends the raw reply
                    // to onApiError, the same callback used for an APIError result.
                    if (JSONObject(reply).getInt("Value") == 0) {
                        apiCallListener.onSuccess(reply)
                    } else {
                        apiCallListener.onApiError(reply)
                    }
                }
                is ApiResult.APIError -> {
                    apiCallListener.onApiError(StartStopRecodingOneCamRes.string)
                }
                is ApiResult.Error -> {
                    apiCallListener.onError(StartStopRecodingOneCamRes.exception.localizedMessage)
                }
            }
        }
    }

    /**
     * The reply body is passed through as-is. Unlike start/stop recording, its "Value" is not
     * inspected before reporting success.
     */
    fun setVideoResolutionOneCam(par: String, apiCallListener: ApiCallListener) {
        apiCallListener.onStarted()
        Coroutines.main {

            val setVideoResOneCamRes =
                authRepository.setDeviceInfoPara("1", "1001", par)
            when (setVideoResOneCamRes) {
                is ApiResult.Success -> {
                    apiCallListener.onSuccess(setVideoResOneCamRes.data.string())
                }
                is ApiResult.APIError -> {
                    apiCallListener.onApiError(setVideoResOneCamRes.string)
                }
                is ApiResult.Error -> {
                    apiCallListener.onError(setVideoResOneCamRes.exception.localizedMessage)
                }
            }
        }
    }

    /**
     * The parameter key comes from MyConstants, and par is forwarded unchanged without any range
     * check.
     */
    fun setCyclicRecordingTime(par: String, apiCallListener: ApiCallListener) {
        apiCallListener.onStarted()
        Coroutines.main {
            val setCyclicRecordingTimeRes =
                authRepository.setDeviceInfoPara(
                    "1",
                    MyConstants.CYCLIC_RECORDING_ONECAM,
                    par
                )
            when (setCyclicRecordingTimeRes) {
                is ApiResult.Success -> {
                    apiCallListener.onSuccess(setCyclicRecordingTimeRes.data.string())
                }
                is ApiResult.APIError -> {
                    apiCallListener.onApiError(setCyclicRecordingTimeRes.string)
                }
                is ApiResult.Error -> {
                    apiCallListener.onError(setCyclicRecordingTimeRes.exception.localizedMessage)
                }
            }
        }
    }

    fun setParkingMonitoring(par: String, apiCallListener: ApiCallListener) {
        apiCallListener.onStarted()
        Coroutines.main {
            val setParkingMonitoringRes =
                authRepository.setDeviceInfoPara(
                    "1",
                    MyConstants.PARKING_MONITORING,
                    par
                )
            when (setParkingMonitoringRes) {
                is ApiResult.Success -> {
                    apiCallListener.onSuccess(setParkingMonitoringRes.data.string())
                }
                is ApiResult.APIError -> {
                    apiCallListener.onApiError(setParkingMonitoringRes.string)
                }
                is ApiResult.Error -> {
                    apiCallListener.onError(setParkingMonitoringRes.exception.localizedMessage)
                }
            }
        }

    }
}
