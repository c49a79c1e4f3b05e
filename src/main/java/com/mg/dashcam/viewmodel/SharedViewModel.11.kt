package com.mg.dashcam.viewmodel

import androidx.lifecycle.ViewModel
import com.mg.dashcam.utils.ApiCallListener
import com.mg.dashcam.utils.ApiResult
import com.mg.dashcam.utils.AuthRepository
import com.mg.dashcam.utils.Coroutines

// Calls the authentication repository for device and media operations,
// and passes each outcome to the given listener.
class SharedViewModel(private val authRepository: AuthRepository) : ViewModel() {

    /**
     * Sends no onStarted, so the listener hears only the final outcome.
     */
    fun appConnect(apiCallListener: ApiCallListener) {
        Coroutines.main {
            // Each branch forwards one outcome. Success passes its data, Error passes the
            // exception's localized message, which Throwable allows to be null, and APIError
            // passes its string unchanged.
            when (val result = authRepository.appConnect()) {
                is ApiResult.Success -> apiCallListener.onSuccess(result.data)
                is ApiResult.Error -> apiCallListener.onError(result.exception.localizedMessage)
                is ApiResult.APIError -> apiCallListener.onApiError(result.string)
            }
        }
    }

    /**
     * The dateTime string goes to the repository as given. No format is checked here.
     */
    fun setDateTime(dateTime: String, apiCallListener: ApiCallListener) {
        Coroutines.main {
            when (val result = authRepository.setDateTime(dateTime)) {
                is ApiResult.Success -> apiCallListener.onSuccess(result.data)
                is ApiResult.Error -> apiCallListener.onError(result.exception.localizedMessage)
                is ApiResult.APIError -> apiCallListener.onApiError(result.string)
            }
        }
    }
    fun getMediaInfo(apiCallListener: ApiCallListener) {
        Coroutines.main {
            when (val result = authRepository.getMediaInfo()) {
                is ApiResult.Success -> apiCallListener.onSuccess(result.data)
                is ApiResult.Error -> apiCallListener.onError(result.exception.localizedMessage)
                is ApiResult.APIError -> apiCallListener.onApiError(result.string)
            }
        }
    }
    /**
     * param and value are passed through unchanged. The listener is told it has started before the
     * call is made.
     */
    fun enterFileInterface(param: String, value: Int, apiCallListener: ApiCallListener) {
        // onStarted fires here, before the request is launched, so the listener always sees it
        // ahead of any outcome. Only this method and settingsState send it.
        apiCallListener.onStarted()
        Coroutines.main {
            when (val result = authRepository.enterFileInterface(param,value)) {
                is ApiResult.Success -> apiCallListener.onSuccess(result.data)
                is ApiResult.Error -> apiCallListener.onError(result.exception.localizedMessage)
                is ApiResult.APIError -> apiCallListener.onApiError(result.string)
            }
        }
    }
    fun capturePhotoMettax(apiCallListener: ApiCallListener) {
        Coroutines.main {
            when (val result = authRepository.capturePhotoMettax()) {
                is ApiResult.Success -> apiCallListener.onSuccess(result.data)
                is ApiResult.Error -> apiCallListener.onError(result.exception.localizedMessage)
                is ApiResult.APIError -> apiCallListener.onApiError(result.string)
            }
        }
    }
    fun playback(param: String, apiCallListener: ApiCallListener) {
        Coroutines.main {
            when (val result = authRepository.playback(param)) {
                is ApiResult.Success -> apiCallListener.onSuccess(result.data)
                is ApiResult.Error -> apiCallListener.onError(result.exception.localizedMessage)
                is ApiResult.APIError -> apiCallListener.onApiError(result.string)
            }
        }
    }
    fun settingsState(state: String, apiCallListener: ApiCallListener) {
        // As in enterFileInterface, onStarted is sent before the coroutine starts, so it precedes
        // the result.
        apiCallListener.onStarted()
        Coroutines.main {
            when (val result = authRepository.settingsState(state)) {
                is ApiResult.Success -> apiCallListener.onSuccess(result.data)
                is ApiResult.Error -> apiCallListener.onError(result.exception.localizedMessage)
                is ApiResult.APIError -> apiCallListener.onApiError(result.string)
            }
        }
    }
    fun getParaItems(param: String, apiCallListener: ApiCallListener) {
        Coroutines.main {
            when (val result = authRepository.getParaItems(param)) {
                is ApiResult.Success -> apiCallListener.onSuccess(result.data)
                is ApiResult.Error -> apiCallListener.onError(result.exception.localizedMessage)
                is ApiResult.APIError -> apiCallListener.onApiError(result.string)
            }
        }
    }
}
