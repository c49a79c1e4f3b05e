package com.mg.dashcam.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.mg.dashcam.XMLParser
import com.mg.dashcam.localdb.RealmDatabase
import com.mg.dashcam.models.FileData
import com.mg.dashcam.models.LiveStreamModel
import com.mg.dashcam.models.mettax.GetFiles
import com.mg.dashcam.models.onecammodel.MenuItem
import com.mg.dashcam.utils.ApiCallListener
import com.mg.dashcam.utils.ApiResult
import com.mg.dashcam.utils.AuthRepository
import com.mg.dashcam.utils.Coroutines
import com.mg.dashcam.utils.SharedPreferenceManager
import javax.inject.Inject

class SharedViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    private val sharedPreferenceManager: SharedPreferenceManager,
    private val realmDatabase: RealmDatabase
) : ViewModel() {
    var isPhotoSelectionMode = false
    var isVdoSelectionMode = false
    private var _liveStreamData  = MutableLiveData<LiveStreamModel>()
    var liveStreamData : LiveData<LiveStreamModel> = _liveStreamData
    var changeModeCommand : String =""
    var par : String =""
    var selectedPhotoPath : ArrayList<String> = ArrayList<String>()
    var selectedVdoPath : ArrayList<String> = ArrayList<String>()
    var videoDirectoryPath : String =""
    var imageDirectoryPath : String =""
    var isLandmark : MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    var isMettaX : MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    val isRecording = MutableLiveData<Boolean>()
    val mettaxCameraPosition = MutableLiveData<Int>()
    val isStartRecordingClick = MutableLiveData<Boolean>(false)
    val recordingTime = MutableLiveData<String>()
    val isConnected = MutableLiveData<Boolean>(false)
    val landMarkFragment = MutableLiveData<Boolean>(false)
    val mettaxFragment = MutableLiveData<Boolean>(false)
    private val _videoData = MutableLiveData<List<FileData>>()
    var videosData: LiveData<List<FileData>> = _videoData
    private val _isConnectivityChanged = MutableLiveData<Boolean>()
    var isConnectivityChanged: LiveData<Boolean> = _isConnectivityChanged

    fun setConnectivityChanged(isConnected: Boolean) {
        // postValue works from any thread. If several values are posted before the main thread
        // runs, observers receive only the last one.
        _isConnectivityChanged.postValue(isConnected)
    }

    private val _imagesData = MutableLiveData<List<String>>()
    var imagesData: LiveData<List<String>> = _imagesData
    private val _fileData = MutableLiveData<List<FileData>>()
    var fileData: LiveData<List<FileData>> = _fileData
    private val _getFiles = MutableLiveData<GetFiles>()
    var getFiles: LiveData<GetFiles> = _getFiles
    var isMobile = MutableLiveData<Boolean>(true)
    var selectedCamera: Int = -1
    var parSwitchCamera: String = "0"
    var deletedFilePath: String = ""

    /**
     * setValue must run on the main thread, so this ViewModel has to be created there. Observers
     * then get "not recording" and a zeroed timer before any update arrives.
     */
    init {
        isRecording.value = false
        recordingTime.value = "00:00"
    }


    //settings

    private var _settingsModel = MutableLiveData<ArrayList<MenuItem>>()
    var settingsModel: LiveData<ArrayList<MenuItem>> = _settingsModel


    fun sendLiveStreamCommand(apiCallListener: ApiCallListener) {
        // onStarted fires synchronously before the coroutine starts, so the listener always sees
        // the start before any result or error.
        apiCallListener.onStarted()
        Coroutines.main {
            val response = authRepository.sendLiveStreamCommand(
                "1",
                "2019"
            )
            when (response) {
                is ApiResult.Success -> {
                    val string = response.data.string()
                    val data = XMLParser.getLiveStreamData(string)
                    // Only a null or empty status counts as success here; any non-empty status is
                    // reported as a device error, and liveStreamData keeps its previous value.
                    if (data.status.isNullOrEmpty()) {
                        // postValue delivers to observers on a later main-thread pass, so the
                        // listener's onSuccess usually runs before LiveData observers see the new
                        // data.
                        _liveStreamData.postValue(data)
                        apiCallListener.onSuccess(data)
                    } else {
                        apiCallListener.onApiError("Device not responding, Please try to reconnect wifi camera.")
                    }
                }

                is ApiResult.APIError -> {
                    apiCallListener.onApiError(response.string)
                }

                is ApiResult.Error -> apiCallListener.onError(response.exception.localizedMessage)
            }
        }
    }

    /**
     * The command and parameter are read from changeModeCommand and par when the call is made, so
     * set both first. Otherwise the empty defaults are sent.
     */
    fun changeMode(apiCallListener: ApiCallListener) {
        apiCallListener.onStarted()
        Coroutines.main {
            val response = authRepository.changeMode(
                "1",
                changeModeCommand,
                par
            )
            when (response) {
                is ApiResult.Success -> {

                    val string = response.data.string()
                    val data = XMLParser.getChangeModeData(string)
                    apiCallListener.onSuccess(data)
                }

                is ApiResult.APIError -> {

                    apiCallListener.onApiError(response.string)
                }

                is ApiResult.Error -> apiCallListener.onError(response.exception.localizedMessage)
            }
        }
    }

    fun capturePhoto(apiCallListener: ApiCallListener) {
        apiCallListener.onStarted()
        Coroutines.main {
            val response = authRepository.capturePhoto(
                "1",
                "1001"
            )
            when (response) {
                is ApiResult.Success -> {

                    val string = response.data.string()
                    val data = XMLParser.parseCapturePhoto(string)
                    // Status "0" is the only success. -5, -11 and -12 get readable messages with
                    // the code appended; any other status is passed on as its raw text.
                    when (data.status) {
                        "0" -> {
                            apiCallListener.onSuccess(data)
                        }
                        "-5" -> {
                            apiCallListener.onApiError("File delete error(${data.status})")
                        }
                        "-11" -> {
                            apiCallListener.onApiError("Storage full(${data.status})")
                        }
                        "-12" -> {
                            apiCallListener.onApiError("Folder full(${data.status})")
                        }
                        else -> {
                            apiCallListener.onApiError(data.status.toString())
                        }
                    }
                }

                is ApiResult.APIError -> {

                    apiCallListener.onApiError(response.string)
                }

                is ApiResult.Error -> apiCallListener.onError(response.exception.localizedMessage)
            }
        }
    }


}
