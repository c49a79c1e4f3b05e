package com.mg.dashcam.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.mg.dashcam.models.FileData
import com.mg.dashcam.utils.ApiCallListener
import com.mg.dashcam.utils.ApiResult
import com.mg.dashcam.utils.AuthRepository
import com.mg.dashcam.utils.Coroutines
import com.mg.dashcam.utils.MyConstants
import okhttp3.ResponseBody

class SharedViewModel(private val authRepository: AuthRepository, private val _fileData: MutableLiveData<List<FileData>>): ViewModel() {

    fun setTimeLapsVideo(par: String,apiCallListener: ApiCallListener){
        // Called before the coroutine starts, so the listener always sees onStarted before any
        // result callback.
        apiCallListener.onStarted()
        Coroutines.main {
            // The three result branches cover every case this when handles, and each one ends in
            // exactly one listener callback.
            when (val result = authRepository.setDeviceInfoPara("1", MyConstants.TIME_LAPS_VIDEO, par)) {
                is ApiResult.Success -> {
                    // The setters expect Success data to be an OkHttp ResponseBody. string() reads
                    // the whole body and closes it, so it can be read only once.
                    apiCallListener.onSuccess((result.getData() as ResponseBody).string())
                }
                is ApiResult.APIError -> {
                    apiCallListener.onApiError(result.getString())
                }
                is ApiResult.Error -> {
                    // Throwable.localizedMessage may be null, so onError can receive null.
                    apiCallListener.onError(result.getException().localizedMessage)
                }
            }
        }
    }

    fun setAudioRecoringOneCam(par: String,apiCallListener: ApiCallListener){
        apiCallListener.onStarted()
        Coroutines.main {
            when (val result = authRepository.setDeviceInfoPara("1", MyConstants.AUDIO_RECORDING_ONECAM, par)) {
                is ApiResult.Success -> {
                    apiCallListener.onSuccess((result.getData() as ResponseBody).string())
                }
                is ApiResult.APIError -> {
                    apiCallListener.onApiError(result.getString())
                }
                is ApiResult.Error -> {
                    apiCallListener.onError(result.getException().localizedMessage)
                }
            }
        }
    }

    fun setTimeLapsFrameVideo(par: String,apiCallListener: ApiCallListener){
        apiCallListener.onStarted()
        Coroutines.main {
            when (val result = authRepository.setDeviceInfoPara("1", MyConstants.TIME_LAPS_FRAME_RATE, par)) {
                is ApiResult.Success -> {
                    apiCallListener.onSuccess((result.getData() as ResponseBody).string())
                }
                is ApiResult.APIError -> {
                    apiCallListener.onApiError(result.getString())
                }
                is ApiResult.Error -> {
                    apiCallListener.onError(result.getException().localizedMessage)
                }
            }
        }
    }

    fun setCollision(par: String,apiCallListener: ApiCallListener){
        apiCallListener.onStarted()
        Coroutines.main {
            when (val result = authRepository.setDeviceInfoPara("1", MyConstants.GSENSOR_ONECAM, par)) {
                is ApiResult.Success -> {
                    apiCallListener.onSuccess((result.getData() as ResponseBody).string())
                }
                is ApiResult.APIError -> {
                    apiCallListener.onApiError(result.getString())
                }
                is ApiResult.Error -> {
                    apiCallListener.onError(result.getException().localizedMessage)
                }
            }
        }
    }

    fun setSpeakerVolume(par: String,apiCallListener: ApiCallListener){
        apiCallListener.onStarted()
        Coroutines.main {
            when (val result = authRepository.setDeviceInfoPara("1", MyConstants.speaker_VALUME, par)) {
                is ApiResult.Success -> {
                    apiCallListener.onSuccess((result.getData() as ResponseBody).string())
                }
                is ApiResult.APIError -> {
                    apiCallListener.onApiError(result.getString())
                }
                is ApiResult.Error -> {
                    apiCallListener.onError(result.getException().localizedMessage)
                }
            }
        }
    }

    fun getDeviceInfo(apiCallListener: ApiCallListener) {
        apiCallListener.onStarted()
        Coroutines.main {
            when (val result = authRepository.getDeviceInfoMetta()) {
                is ApiResult.APIError -> {
                    apiCallListener.onApiError(result.getString())
                }
                is ApiResult.Error -> {
                    apiCallListener.onError(
                        result.getException()
                            .localizedMessage
                    )
                }
                is ApiResult.Success -> {
                    // Unlike the setters, the data is passed on as returned, without reading it as
                    // a ResponseBody.
                    apiCallListener.onSuccess(result.getData())
                }
            }
        }
    }

    fun startHeartBeat() {
        Coroutines.main {
            Log.e("TAG", "startHeartBeat: ",)
            // The result is not checked and no listener is told, so a failed heartbeat leaves no
            // trace here.
            authRepository.setHeartBeat()
        }
    }
    fun clearVideoList(){
        // postValue can be called from any thread and delivers on the main thread. If several
        // posts land before delivery, observers see only the last one. The LiveData comes in
        // through the constructor, so every holder of it sees the empty list.
        _fileData.postValue(emptyList())
    }
}
