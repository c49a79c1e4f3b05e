package com.mg.dashcam.viewmodel

import androidx.lifecycle.ViewModel
import com.mg.dashcam.XMLParser
import com.mg.dashcam.models.WiFiInfo
import com.mg.dashcam.utils.ApiCallListener
import com.mg.dashcam.utils.ApiResult
import com.mg.dashcam.utils.AuthRepository
import com.mg.dashcam.utils.Coroutines
import kotlinx.coroutines.delay
import okhttp3.ResponseBody

/**
 * Each call runs in Coroutines.main and reports through the given ApiCallListener; setSettings
 * takes no listener, so its outcome never reaches a caller.
 */
class SharedViewModel(
    private val authRepository: AuthRepository
) : ViewModel() {
    fun getCameraVersion(apiCallListener: ApiCallListener) {
        apiCallListener.onStarted()
        Coroutines.main {
            val ssid = "1"
            when (val result = authRepository.getCameraVersion(ssid, "3012")) {
                is ApiResult.Success -> {
                    // The cast to String throws if the parser returns null or another type.
                    apiCallListener.onSuccess(
                        XMLParser.getCameraVersion(
                            (result.data as ResponseBody).string()
                        ) as String
                    )
                }
                is ApiResult.APIError -> {
                    apiCallListener.onApiError(result.string)
                }
                is ApiResult.Error -> {
                    apiCallListener.onError((result.exception).localizedMessage)
                }
            }
        }
    }
    fun getSSIDAndPass(apiCallListener: ApiCallListener) {
        apiCallListener.onStarted()
        Coroutines.main {
            val ssid = "1"
            // This is the same repository call as getCameraVersion; only the command code differs.
            when (val result = authRepository.getCameraVersion(ssid, "3029")) {
                is ApiResult.Success -> {
                    // The body can only be read once, so parse from the stored string
                    val body = (result.data as ResponseBody).string()
                    // An unparsable body is reported as an API error with an empty message; the
                    // success path parses the stored string a second time.
                    if ( XMLParser.parseWifiInfo(body) == null) {
                        val value: String = ""
                        apiCallListener.onApiError(value)
                    } else {
                        apiCallListener.onSuccess(XMLParser.parseWifiInfo(body) as WiFiInfo)
                    }
                }
                is ApiResult.APIError -> {
                    apiCallListener.onApiError(result.string)
                }
                is ApiResult.Error -> {
                    apiCallListener.onError((result.exception).localizedMessage)
                }
            }
        }
    }
    fun factoryReset(apiCallListener: ApiCallListener) {
        apiCallListener.onStarted()
        Coroutines.main {
            val ssid = "1"
            when (val result = authRepository.factoryReset(ssid, "3011")) {
                is ApiResult.Success -> {
                    (result.data as ResponseBody).string()
                    // The body is read and dropped, and success carries an empty string, so
                    // callers learn only that the command succeeded.
                    val value: String = ""
                    apiCallListener.onSuccess(value)
                }
                is ApiResult.APIError -> {
                    apiCallListener.onApiError(result.string)
                }
                is ApiResult.Error -> {
                    // Exceptions here go to onApiError, not to onError as in getCameraVersion.
                    apiCallListener.onApiError((result.exception).localizedMessage)
                }
            }
        }
    }
    fun format(apiCallListener: ApiCallListener) {
        apiCallListener.onStarted()
        Coroutines.main {
            val ssid = "1"
            when (val result = authRepository.formate(ssid, "3010")) {
                is ApiResult.Success -> {
                    (result.data as ResponseBody).string()
                    val value: String = ""
                    apiCallListener.onSuccess(value)
                }
                is ApiResult.APIError -> {
                    apiCallListener.onApiError(result.string)
                }
                is ApiResult.Error -> {
                    apiCallListener.onApiError((result.exception).localizedMessage)
                }
            }
        }
    }
    fun setSettings(cmd: String, par: String) {
        Coroutines.main {
            // Waits two seconds before sending, and no onStarted is sent.
            delay(2000L)
            val ssid = "1"
            when (val result = authRepository.changeMode(ssid, cmd, par)) {
                is ApiResult.Success -> {
                    // The parsed reply is discarded and both failure branches are empty, so errors
                    // are silent.
                    XMLParser.getChangeModeData(
                        (result.data as ResponseBody).string()
                    )
                }
                is ApiResult.APIError -> {
                }
                is ApiResult.Error -> {
                }
            }
        }
    }
    fun getSettings(apiCallListener: ApiCallListener, cmd: String) {
        // No onStarted is sent here.
        Coroutines.main {
            val par = "1"
            // par is passed first and cmd second.
            when (val result = authRepository.getSettings(par, cmd)) {
                is ApiResult.Success -> {
                    apiCallListener.onSuccess(XMLParser.parseSettings((result.data as ResponseBody).string()))
                }
                is ApiResult.APIError -> {
                    apiCallListener.onApiError(result.string)
                }
                is ApiResult.Error -> {
                    apiCallListener.onApiError((result.exception).localizedMessage)
                }
            }
        }
    }
    fun getRecordingTime(apiCallListener: ApiCallListener) {
        Coroutines.main {
            delay(2000L)
            val  par = "1"
            when (val result = authRepository.getRecordingTime(par, "2016")) {
                is ApiResult.Success -> {
                    val response = XMLParser.parseRecordingTime(
                        (result.data as ResponseBody).string()
                    )
                    apiCallListener.onSuccess(response)

                }
                is ApiResult.APIError -> {
                    // API errors go to onError and exceptions to onApiError here, the reverse of
                    // getCameraVersion.
                    apiCallListener.onError((result.string))
                }

                is ApiResult.Error -> {
                    // toString() turns a null message into the text "null" instead of passing
                    // null.
                    apiCallListener.onApiError((result.exception.localizedMessage.toString()))
                }
            }
        }
    }
}
