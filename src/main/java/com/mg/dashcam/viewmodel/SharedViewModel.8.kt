package com.mg.dashcam.viewmodel

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.ViewModel
import com.mg.dashcam.models.onecammodel.MenuListOneCam
import com.mg.dashcam.utils.ApiCallListener
import com.mg.dashcam.utils.ApiResult
import com.mg.dashcam.utils.AuthRepository
import com.mg.dashcam.utils.Coroutines
import com.mg.dashcam.utils.Utils
import okhttp3.ResponseBody
import org.json.JSONObject

/**
 * The held Context is used only to look up the repository below.
 */
@SuppressLint("StaticFieldLeak")
class SharedViewModel(
    private val context: Context
) : ViewModel() {

    private val authRepository = AuthRepository.getAuthRepository(context)


    fun getMenuListOneCam(apiCallListener: ApiCallListener?) {
        // onStarted fires on the caller's thread before the request coroutine starts.
        apiCallListener?.onStarted()

        Coroutines.main {

            when (val result = authRepository.getMenuListOnecam("1", "3031")) {
                is ApiResult.Success<*> -> {

                    // Success does not call onSuccess here; the parsed menu is passed with the
                    // same listener to getSettingsOneCam, and this cast throws if data is another
                    // type.
                    getSettingsOneCam(apiCallListener, result.data as MenuListOneCam)

                }
                is ApiResult.APIError<*> -> {
                    apiCallListener?.onError(result.string)

                }

                is ApiResult.Error -> {
                    // localizedMessage can be null; toString() then yields the text "null" rather
                    // than failing.
                    apiCallListener?.onApiError(result.exception.localizedMessage.toString())

                }
            }
        }
    }


    /**
     * Unlike most methods here, the listener is non-null and is always notified.
     */
    fun setDeviceInfoDateTime(apiCallListener: ApiCallListener) {
        apiCallListener.onStarted()

        Coroutines.main {
            // The date is read when the coroutine runs, not when the method is called.
            val date = Utils.getCurrentDate()
            when (val result = authRepository.setDeviceInfoString("1", "3005", date)) {
                is ApiResult.Success<*> -> {
                    // The body can only be read once, so keep its text for the listener
                    val body = (result.data as ResponseBody).string()
                    val json = JSONObject(body)
                    // The result is discarded, but getInt still throws JSONException when "Cmd" is
                    // missing or not an integer, so it works as a format check before "Value" is
                    // read.
                    json.getInt("Cmd")
                    val type = json.getInt("Value")

                    // Only a "Value" of 0 counts as accepted; any other number goes to onApiError
                    // with a fixed message, and the body is dropped.
                    if (type == 0) {
                        apiCallListener.onSuccess(body)
                    }else {
                        apiCallListener.onApiError("Error while setting date and time")
                    }
                }
                is ApiResult.APIError<*> -> {
                    apiCallListener.onError(result.string)
                }

                is ApiResult.Error -> {
                    apiCallListener.onApiError(result.exception.localizedMessage.toString())
                }
            }
        }
    }

    fun setDeviceInfoTime(apiCallListener: ApiCallListener) {
        apiCallListener.onStarted()

        Coroutines.main {
            val time = Utils.getCurrentTime()
            when (val result = authRepository.setDeviceInfoString("1", "3006", time)) {
                is ApiResult.Success<*> -> {
                    val body = (result.data as ResponseBody).string()
                    val json = JSONObject(body)
                    json.getInt("Cmd")
                    val type = json.getInt("Value")

                    if (type == 0) {
                        apiCallListener.onSuccess(body)
                    }else {
                        apiCallListener.onApiError("Error while setting date and time")
                    }
                }
                is ApiResult.APIError<*> -> {
                    apiCallListener.onError(result.string)
                }

                is ApiResult.Error -> {
                    apiCallListener.onApiError(result.exception.localizedMessage.toString())
                }
            }
        }
    }


    /**
     * Always sends parameter "1" to command "1008"; the language choice is fixed here.
     */
    fun setDeviceLanguage(apiCallListener: ApiCallListener?) {
        apiCallListener?.onStarted()

        Coroutines.main {
            when (val result = authRepository.setDeviceInfoPara("1", "1008", "1")) {
                is ApiResult.Success<*> -> {
                    val body = (result.data as ResponseBody).string()
                    val json = JSONObject(body)
                    json.getInt("Cmd")
                    val mode = json.getInt("Value")
                    if (mode == 0) {
                        apiCallListener?.onSuccess(body)
                    }else {
                        apiCallListener?.onApiError("Error while language change")
                    }


                }
                is ApiResult.APIError<*> -> {
                    apiCallListener?.onError(result.string)
                }

                is ApiResult.Error -> {
                    apiCallListener?.onApiError(result.exception.localizedMessage.toString())
                }
            }
        }
    }

    fun setCameraCommand(command:String, par:String, apiCallListener: ApiCallListener?) {
        apiCallListener?.onStarted()

        Coroutines.main {
            when (val result = authRepository.setDeviceInfoPara("1",command, par)) {
                is ApiResult.Success<*> -> {
                    val body = (result.data as ResponseBody).string()
                    val json = JSONObject(body)
                    json.getInt("Cmd")
                    val type = json.getInt("Value")
                    if (type == 0) {
                        apiCallListener?.onSuccess(body)
                    }else {
                        apiCallListener?.onApiError("Error while language change")
                    }
                }
                is ApiResult.APIError<*> -> {
                    apiCallListener?.onError(result.string)
                }

                is ApiResult.Error -> {
                    apiCallListener?.onApiError(result.exception.localizedMessage.toString())
                }
            }
        }
    }

    /**
     * Parameters arrive as text then command, but the repository takes command then text.
     */
    fun setWifiDetails(str:String, cmd:String, apiCallListener: ApiCallListener?) {
        apiCallListener?.onStarted()

        Coroutines.main {
            when (val result = authRepository.setDeviceInfoStr("1", cmd, str)) {
                is ApiResult.Success<*> -> {
                    // The raw body goes to onSuccess without a "Value" check, unlike the date,
                    // time and language calls.
                    apiCallListener?.onSuccess((result.data as ResponseBody).string())
                }
                is ApiResult.APIError<*> -> {
                    apiCallListener?.onError(result.string)
                }
                is ApiResult.Error -> {
                    apiCallListener?.onApiError( result.exception.localizedMessage.toString())
                }
            }
        }
    }



    /**
     * No "Value" check here, so a reply rejecting the format still reaches onSuccess as raw text;
     * callers must inspect the body themselves.
     */
    fun formatOneCam(apiCallListener: ApiCallListener?){
        apiCallListener?.onStarted()

        Coroutines.main {
            when (val result = authRepository.setDeviceInfoPara("1", "1013", "1")) {
                is ApiResult.Success<*> -> {
                    apiCallListener?.onSuccess((result.data as ResponseBody).string())
                }
                is ApiResult.APIError<*> -> {
                    apiCallListener?.onError(result.string)
                }

                is ApiResult.Error -> {
                    apiCallListener?.onApiError(result.exception.localizedMessage.toString())
                }
            }
        }
    }

}
