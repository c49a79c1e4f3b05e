package com.mg.dashcam.viewmodel

import androidx.lifecycle.ViewModel
import com.mg.dashcam.utils.ApiCallListener
import com.mg.dashcam.utils.ApiResult
import com.mg.dashcam.utils.AuthRepository
import com.mg.dashcam.utils.Coroutines
import okhttp3.ResponseBody

/**
 * Wraps AuthRepository calls for camera actions and reports each outcome through the
 * ApiCallListener passed in, with no state kept in the ViewModel.
 */
class SharedViewModel(private val authRepository: AuthRepository) : ViewModel() {


    fun deleteFileFromSquareCam(filePath: String, apiCallListener: ApiCallListener) {
        // onStarted fires synchronously before the request is launched, so the listener sees it
        // before any result callback.
        apiCallListener.onStarted()
        Coroutines.main {
            // ResponseBody.string() reads the whole body and closes it, so each result's body can
            // be consumed only once.
            when (val result = authRepository.deleteFileFromSquareCam(filePath)) {
                is ApiResult.Success -> apiCallListener.onSuccess(result.data.string())
                is ApiResult.APIError -> apiCallListener.onError(result.string)
                is ApiResult.Error -> apiCallListener.onApiError(result.exception.localizedMessage.toString())
            }
        }
    }
    fun deleteFileFromOneCam(filePath: String, apiCallListener: ApiCallListener) {
        apiCallListener.onStarted()
        Coroutines.main {
            // Deletion on this camera goes through the generic setDeviceInfoStr call with fixed
            // arguments and filePath as the value, not a dedicated delete call.
            when (val result = authRepository.setDeviceInfoStr("1","4003",filePath)) {
                is ApiResult.Success -> apiCallListener.onSuccess(result.data.string())
                is ApiResult.APIError -> apiCallListener.onError(result.string)
                is ApiResult.Error -> apiCallListener.onApiError(result.exception.localizedMessage.toString())
            }
        }
    }

    //<editor-fold desc="Square Cam">

    fun setCamParamSquareCam(type: String, value: String, apiCallListener: ApiCallListener) {
        apiCallListener.onStarted()
        Coroutines.main {
            // Every parameter here is read and written under the fixed "NORM_REC" group; only type
            // and value vary.
            when (val result = authRepository.setCamParam("NORM_REC",type,value)) {
                is ApiResult.Success -> apiCallListener.onSuccess(result.data.string())
                is ApiResult.APIError -> apiCallListener.onError(result.string)
                is ApiResult.Error -> apiCallListener.onApiError(result.exception.localizedMessage.toString())
            }
        }
    }
    fun getCamParamSquare(type: String, apiCallListener: ApiCallListener) {
        apiCallListener.onStarted()
        Coroutines.main {
            when (val result = authRepository.getCamParam("NORM_REC",type)) {
                is ApiResult.Success -> apiCallListener.onSuccess(result.data.string())
                is ApiResult.APIError -> apiCallListener.onError(result.string)
                is ApiResult.Error -> apiCallListener.onApiError(result.exception.localizedMessage.toString())
            }
        }
    }
    //</editor-fold>

    //<editor-fold desc="Public Square">

    fun getCamParamPublicSquare(type: String, apiCallListener: ApiCallListener) {
        apiCallListener.onStarted()
        Coroutines.main {
            when (val result = authRepository.getCamParamPublic(type)) {
                is ApiResult.Success -> apiCallListener.onSuccess(result.data.string())
                is ApiResult.APIError -> apiCallListener.onError(result.string)
                is ApiResult.Error -> apiCallListener.onApiError(result.exception.localizedMessage.toString())
            }
        }
    }
    fun setCamParamPublicSquare(type: String, value: String, apiCallListener: ApiCallListener) {
        apiCallListener.onStarted()
        Coroutines.main {
            when (val result = authRepository.setCamParamPublic(type,value)) {
                is ApiResult.Success -> apiCallListener.onSuccess(result.data.string())
                is ApiResult.APIError -> apiCallListener.onError(result.string)
                is ApiResult.Error -> apiCallListener.onApiError(result.exception.localizedMessage.toString())
            }
        }
    }
    //</editor-fold>

    fun setWifiKey(password: String, apiCallListener: ApiCallListener) {
        apiCallListener.onStarted()
        Coroutines.main {
            when (val result = authRepository.setWifiKey(password)) {
                is ApiResult.Success -> apiCallListener.onSuccess(result.data.string())
                is ApiResult.APIError -> apiCallListener.onError(result.string)
                is ApiResult.Error -> apiCallListener.onApiError(result.exception.localizedMessage.toString())
            }
        }
    }

}
