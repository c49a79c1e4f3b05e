package com.mg.dashcam.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.mg.dashcam.models.mettax.GetFiles
import com.mg.dashcam.utils.ApiCallListener
import com.mg.dashcam.utils.ApiResult
import com.mg.dashcam.utils.AuthRepository
import com.mg.dashcam.utils.Coroutines

// The wifi, MettaX file and recorder calls each run a repository request on a coroutine
// and report the outcome to a listener.
class SharedViewModel(private val authRepository: AuthRepository) : ViewModel() {

    /**
     * Holds the last successfully fetched file list. Only getFileListMettaX writes it, and failed
     * fetches leave the previous value in place.
     */
    private val _getFiles = MutableLiveData<GetFiles>()

    /**
     * Only the outcome is reported here, with no onStarted first. The same holds for the wifi,
     * format and reset calls.
     */
    fun getParaValues(param: String , apiCallListener: ApiCallListener){
        Coroutines.main {
            when (val result = authRepository.getParaValues(param)) {
                is ApiResult.APIError -> apiCallListener.onApiError(result.string)
                is ApiResult.Error -> apiCallListener.onError(result.exception.localizedMessage)
                is ApiResult.Success ->apiCallListener.onSuccess(result.data)
            }
        }
    }

    fun changeWifiName(param: String, apiCallListener: ApiCallListener){
        Coroutines.main {
            when (val result = authRepository.changeWifiName(param)) {
                is ApiResult.APIError -> apiCallListener.onApiError(result.string)
                is ApiResult.Error -> apiCallListener.onError(result.exception.localizedMessage)
                is ApiResult.Success -> apiCallListener.onSuccess(result.data)
            }
        }
    }

    fun changeWifiPassword(param: String, apiCallListener: ApiCallListener){
        Coroutines.main {
            when (val result = authRepository.changeWifiPassword(param)) {
                is ApiResult.APIError -> apiCallListener.onApiError(result.string)
                is ApiResult.Error -> apiCallListener.onError(result.exception.localizedMessage)
                is ApiResult.Success -> apiCallListener.onSuccess(result.data)
            }
        }
    }

    /**
     * This sends no onStarted, unlike the file and recorder calls, so the listener hears only the
     * result.
     */
    fun formatMettaX(apiCallListener: ApiCallListener){
        Coroutines.main {
            when (val result = authRepository.formatMettaX()) {
                is ApiResult.APIError -> apiCallListener.onApiError(result.string)
                is ApiResult.Error -> apiCallListener.onError(result.exception.localizedMessage)
                is ApiResult.Success -> apiCallListener.onSuccess(result.data)
            }
        }
    }

    fun factoryResetMettaX(apiCallListener: ApiCallListener){
        Coroutines.main {
            when (val result = authRepository.factoryResetMettaX()) {
                is ApiResult.APIError -> apiCallListener.onApiError(result.string)
                is ApiResult.Error -> apiCallListener.onError(result.exception.localizedMessage)
                is ApiResult.Success -> apiCallListener.onSuccess(result.data)
            }
        }
    }

    fun getFileListMettaX(apiCallListener: ApiCallListener){
        // onStarted fires synchronously, before the coroutine starts, so the listener always hears
        // it before any outcome callback.
        apiCallListener.onStarted()
        Coroutines.main {
            when (val result = authRepository.getFileListMettaX()) {
                is ApiResult.APIError -> apiCallListener.onApiError(result.string)
                is ApiResult.Error -> apiCallListener.onError(result.exception.localizedMessage)
                is ApiResult.Success -> {
                    // The cast throws if a successful result carries anything other than GetFiles.
                    // postValue applies the value later, so observers of _getFiles can see it
                    // after onSuccess has already run.
                    _getFiles.postValue(result.data as GetFiles)
                    apiCallListener.onSuccess(result.data)
                }
            }
        }
    }

    fun deleteFileMettaX(file: String,apiCallListener: ApiCallListener){
        apiCallListener.onStarted()
        Coroutines.main {
            when (val result = authRepository.deleteFileMettaX(file)) {
                is ApiResult.APIError -> apiCallListener.onApiError(result.string)
                is ApiResult.Error -> apiCallListener.onError(result.exception.localizedMessage)
                is ApiResult.Success -> apiCallListener.onSuccess(result.data)
            }
        }
    }

    fun exitRecorder(apiCallListener: ApiCallListener){
        apiCallListener.onStarted()
        Coroutines.main {
            when (val result = authRepository.exitRecorder()) {
                is ApiResult.APIError -> apiCallListener.onApiError(result.string)
                is ApiResult.Error -> apiCallListener.onError(result.exception.localizedMessage)
                is ApiResult.Success -> apiCallListener.onSuccess(result.data)
            }
        }
    }

    fun getScreenNail(){

    }

}
