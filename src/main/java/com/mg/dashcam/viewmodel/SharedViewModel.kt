package com.mg.dashcam.viewmodel

import android.content.Context
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.mg.dashcam.XMLParser
import com.mg.dashcam.activity.ReceiveDataFromSocketAction
import com.mg.dashcam.localdb.RealmDatabase
import com.mg.dashcam.models.FileData
import com.mg.dashcam.models.LiveStreamModel
import com.mg.dashcam.models.WiFiInfo
import com.mg.dashcam.models.mettax.GetFiles
import com.mg.dashcam.models.onecammodel.GetSystemVersionsResponse
import com.mg.dashcam.models.onecammodel.MenuItem
import com.mg.dashcam.models.onecammodel.MenuListOneCam
import com.mg.dashcam.models.onecammodel.SettingsOneCamResponse
import com.mg.dashcam.utils.ApiCallListener
import com.mg.dashcam.utils.ApiResult
import com.mg.dashcam.utils.AuthRepository
import com.mg.dashcam.utils.Coroutines
import com.mg.dashcam.utils.Hosts
import com.mg.dashcam.utils.MyConstants
import com.mg.dashcam.utils.SharedPreferenceManager
import com.mg.dashcam.utils.Utils
import java.io.File
import java.text.SimpleDateFormat
import javax.inject.Inject
import kotlinx.coroutines.delay
import okhttp3.ResponseBody
import org.json.JSONObject

@dagger.hilt.android.lifecycle.HiltViewModel class SharedViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    private val sharedPreferenceManager: SharedPreferenceManager,
    private val realmDatabase: RealmDatabase
) : ViewModel() {
    /**
     * Plain flags with no LiveData behind them, so a change is seen only by code that reads them
     * again.
     */
    var isPhotoSelectionMode = false
    var isVdoSelectionMode = false
    /**
     * Only sendLiveStreamCommand writes here, and only when the camera reply has no status text.
     * Screens observe the read-only liveStreamData view below.
     */
    private var _liveStreamData  = MutableLiveData<LiveStreamModel>()
    var liveStreamData : LiveData<LiveStreamModel> = _liveStreamData
    /**
     * Sent as the command by changeMode. It is read when the coroutine body runs, so set it
     * (directly or through setChangeModeCommand) before calling changeMode.
     */
    var changeModeCommand : String =""
    // Parameter
    var par : String =""
    /**
     * Mutable lists that screens change in place. Nothing here copies or clears them, so every
     * holder of the reference sees each change.
     */
    var selectedPhotoPath : ArrayList<String> = ArrayList<String>()
    var selectedVdoPath : ArrayList<String> = ArrayList<String>()
    /**
     * getVideosFromLocal scans this directory, so a screen has to set it before that call.
     */
    var videoDirectoryPath : String =""
    /**
     * getImagesFromLocal reads from this directory, so it has to be set before that call.
     */
    var imageDirectoryPath : String =""
    /**
     * No initial value, so observers get no callback and value stays null until a screen sets it.
     */
    var isLandmark : MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    /**
     * Same as isLandmark: unset until a screen writes it, with null as the value before then.
     */
    var isMettaX : MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    /**
     * The init block sets this to false, so observers get false at once.
     */
    val isRecording = MutableLiveData<Boolean>()
    /**
     * Starts with no value, so observers see nothing until a position is set.
     */
    val mettaxCameraPosition = MutableLiveData<Int>()
    /**
     * Starts at false, so an observer gets false on its first subscription.
     */
    val isStartRecordingClick = MutableLiveData<Boolean>(false)
    /**
     * The init block seeds "00:00". Writers elsewhere replace it with the time text they display.
     */
    val recordingTime = MutableLiveData<String>()
    /**
     * Starts at false, so a screen sees "not connected" until something sets true.
     */
    val isConnected = MutableLiveData<Boolean>(false)
    val landMarkFragment = MutableLiveData<Boolean>(false)
    val mettaxFragment = MutableLiveData<Boolean>(false)
    /**
     * Filled only by getVideosFromLocal, which posts a list built from local files on each call.
     */
    private val _videoData = MutableLiveData<List<FileData>>()
    var videosData: LiveData<List<FileData>> = _videoData
    /**
     * Backing field for isConnectivityChanged. It is written only through setConnectivityChanged.
     */
    private val _isConnectivityChanged = MutableLiveData<Boolean>()
    var isConnectivityChanged: LiveData<Boolean> = _isConnectivityChanged

    /**
     * postValue lets this run on any thread. When two posts land before the main thread delivers
     * them, observers see only the later one.
     */
    fun setConnectivityChanged(isConnected: Boolean) {
        _isConnectivityChanged.postValue(isConnected)
    }

    /**
     * Has no initial value, and saveIsFollower does not write to it. Storing the preference and
     * updating this LiveData are separate steps for the caller.
     */
    val isFollower = MutableLiveData<Boolean>()

    /**
     * Persists the flag under the key "is_follower" through the preference manager and returns
     * whatever saveBooleanValue returns.
     */
    fun saveIsFollower(isFollower: Boolean) = sharedPreferenceManager.saveBooleanValue("is_follower", isFollower)

    /**
     * Builds a new ReceiveDataFromSocketAction for the given address and port on each call and
     * returns its invoke result. Being suspend, it must be called from a coroutine.
     */
    suspend fun receiveDataFromSocket(ipAddress: String, port: Int) = ReceiveDataFromSocketAction(ipAddress, port).invoke()

    /**
     * Posted by getImagesFromLocal as the reversed list that Utils.getImagesFromDirectory returns.
     */
    private val _imagesData = MutableLiveData<List<String>>()
    var imagesData: LiveData<List<String>> = _imagesData
    /**
     * getFileList, getFileListSquareCam, getFileListOneCam and clearVideoList all post to this
     * field. Whichever post is delivered last wins, so a list from one camera family replaces any
     * earlier one.
     */
    private val _fileData = MutableLiveData<List<FileData>>()
    var fileData: LiveData<List<FileData>> = _fileData
    /**
     * Set only by getFileListMettaX with the repository's GetFiles object, which is not copied.
     */
    private val _getFiles = MutableLiveData<GetFiles>()
    var getFiles: LiveData<GetFiles> = _getFiles
    /**
     * Starts as true, so screens read mobile mode until a writer changes it.
     */
    var isMobile = MutableLiveData<Boolean>(true)
    /**
     * Starts at -1 until a screen chooses a camera.
     */
    var selectedCamera: Int = -1
    /**
     * Starts at "0". Screens can change it through setParSwitchCamera.
     */
    var parSwitchCamera: String = "0"
    /**
     * deleteFileFromCamera takes a parameter with the same name, and inside that method the
     * parameter hides this field.
     */
    var deletedFilePath: String = ""
    // The screens call these fields in accessor form.
    @JvmName("isRecordingData") fun isRecording() = isRecording
    @JvmName("isConnectedData") fun isConnected() = isConnected
    @JvmName("isStartRecordingClickData") fun isStartRecordingClick() = isStartRecordingClick
    @JvmName("isMobileData") fun isMobile() = isMobile
    @JvmName("isLandmarkData") fun isLandmark() = isLandmark
    @JvmName("isMettaXData") fun isMettaX() = isMettaX
    /**
     * The property recordingTime already compiles to getRecordingTime(), so this accessor is
     * renamed on the JVM. It sits beside the unrelated getRecordingTime(ApiCallListener) overload,
     * which sends a request.
     */
    @JvmName("recordingTimeData") fun getRecordingTime() = recordingTime
    /**
     * The var par already has a JVM setter named setPar(String), so this explicit setter is
     * published as putPar to avoid a clash. The same holds for the next two setters.
     */
    @JvmName("putPar") fun setPar(value: String) { par = value }
    @JvmName("putChangeModeCommand") fun setChangeModeCommand(value: String) { changeModeCommand = value }
    @JvmName("putParSwitchCamera") fun setParSwitchCamera(value: String) { parSwitchCamera = value }

    /**
     * Uses setValue rather than postValue, so the values are in place before the first observer
     * subscribes. setValue needs the main thread, so the ViewModel must be constructed there.
     */
    init {
        isRecording.value = false
        recordingTime.value = "00:00"
    }


    //settings

    private var _settingsModel = MutableLiveData<ArrayList<MenuItem>>()
    /**
     * Filled by getSettingsOneCam with the menu items after it has copied the current settings
     * onto them.
     */
    var settingsModel: LiveData<ArrayList<MenuItem>> = _settingsModel


    /**
     * onStarted runs at once on the caller's thread. The request and every later callback happen
     * inside the Coroutines.main block.
     */
    fun sendLiveStreamCommand(apiCallListener: ApiCallListener) {
        apiCallListener.onStarted()
        Coroutines.main {
            // The first argument "1" and the fixed LIVE_STREAM_COMMAND make up the whole request,
            // so nothing in the ViewModel's state affects it.
            val response = authRepository.sendLiveStreamCommand(
                "1",
                MyConstants.LIVE_STREAM_COMMAND
            )
            when (response) {
                is ApiResult.Success -> {
                    // ResponseBody.string() consumes the body, so the text is stored once and
                    // passed to the parser.
                    val string = response.data.string()
                    val data = XMLParser.getLiveStreamData(string)
                    // A reply whose status is null or empty counts as success: the data is posted
                    // to liveStreamData and also handed to the listener. Any status text sends the
                    // fixed reconnect message to onApiError instead.
                    if (data.status.isNullOrEmpty()) {
                        _liveStreamData.postValue(data)
                        apiCallListener.onSuccess(data)
                    } else {
                        apiCallListener.onApiError("Device not responding, Please try to reconnect wifi camera.")
                    }
                }

                is ApiResult.APIError -> {
                    // APIError carries its message as a string, which is passed on unchanged.
                    apiCallListener.onApiError(response.string)
                }

                is ApiResult.Error -> apiCallListener.onError(response.exception.localizedMessage)
            }
        }
    }

    /**
     * Sends the changeModeCommand and par fields with "1" as the first argument. Both fields are
     * read when the coroutine body runs, not when this method is called.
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
                    // The parsed reply goes to onSuccess whatever its status, because this method
                    // checks no status code.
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

    /**
     * Same request shape as sendLiveStreamCommand but with CAPTURE_PHOTO. The parsed status code
     * chooses which callback runs.
     */
    fun capturePhoto(apiCallListener: ApiCallListener) {
        apiCallListener.onStarted()
        Coroutines.main {
            val response = authRepository.capturePhoto(
                "1",
                MyConstants.CAPTURE_PHOTO
            )
            when (response) {
                is ApiResult.Success -> {

                    val string = response.data.string()
                    val data = XMLParser.parseCapturePhoto(string)
                    // Only "0" means success. Three known codes get readable messages with the
                    // code attached, for example "-11" becomes "Storage full(-11)".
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
                            // Any other status is passed through as its text, so the caller sees
                            // the raw code.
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


// This file shows part of the class SharedViewModel. This part holds the calls that
// fetch camera and local media data and that capture, record, switch or delete on the camera.

    fun capturePhoto2(apiCallListener: ApiCallListener) {
        // Differs from capturePhoto in the command (CAPTURE_PHOTO_2) and the parser, which returns
        // only the status value.
        apiCallListener.onStarted()
        Coroutines.main {
            when (val result = authRepository.capturePhoto("1", MyConstants.CAPTURE_PHOTO_2)) {
                is ApiResult.Success -> {
                    val xmlResponse = result.data.string()
                    val data = XMLParser.parseXmlAndGetStatus(xmlResponse)
                    Log.d("myCustomTag", "capturePhoto2: " + data)
                    // Only the status "0" counts as success, and the listener gets a fixed message
                    // instead of parsed data.
                    if (data == "0")
                        apiCallListener.onSuccess("Successfully Capture Image")
                    else
                        apiCallListener.onApiError("Error Capture Image")
                }

                is ApiResult.APIError -> {
                    // The repository's error text is dropped here and replaced by the same fixed
                    // message as a non-zero status.
                    apiCallListener.onApiError("Error Capture Image")
                }

                is ApiResult.Error -> {
                    apiCallListener.onError(result.exception.localizedMessage)
                }
            }
        }
    }

    /**
     * The listener gets no onStarted for this call, only the result callbacks. par is sent as the
     * parameter and is read when the coroutine body runs.
     */
    fun recordMovie(apiCallListener: ApiCallListener) {
        Coroutines.main {
            when (val result = authRepository.recordMovie("1", MyConstants.RECORD_MOVIE, par)) {
                is ApiResult.Success -> {
                    val xmlResponse = result.data.string()
                    // Reuses the change-mode parser, since the recording reply is read the same
                    // way.
                    val data = XMLParser.getChangeModeData(xmlResponse)
                    // "0" is success. "-7", "-8" and "-9" map to storage messages, for example
                    // "-9" produces "Folder full-9", and any other code is passed through as text.
                    when (data.status) {
                        "0" -> {
                            apiCallListener.onSuccess(data)
                        }

                        "-7" -> {
                            apiCallListener.onApiError("Storage full while recording(" + data.status + ")")
                        }

                        "-8" -> {
                            apiCallListener.onApiError("Write storage error while recording(" + data.status + ")")
                        }

                        "-9" -> {
                            apiCallListener.onApiError("Folder full" + data.status)
                        }

                        else -> {
                            apiCallListener.onApiError(data.status.toString())
                        }
                    }
                }

                is ApiResult.APIError -> {
                    apiCallListener.onApiError(result.string)
                }

                is ApiResult.Error -> {
                    apiCallListener.onError(result.exception.localizedMessage)
                }
            }
        }
    }

    /**
     * The listener is nullable, so this can refresh fileData with no callbacks at all. Every ?.
     * call on the listener is then skipped.
     */
    fun getFileList(apiCallListener: ApiCallListener?) {
        apiCallListener?.onStarted()
        Coroutines.main {
            when (val result = authRepository.getFileList("1", MyConstants.GET_FILE_LIST)) {
                is ApiResult.Success -> {
                    val xmlResponse = result.data.string()
                    val data = XMLParser.parseFileList(xmlResponse)
                    // Each entry keeps the camera's own path in originalFilePath, which later
                    // camera-side calls can use, while filePath is rewritten into a URL the app
                    // can load.
                    data.forEach { fileItem ->
                        fileItem.originalFilePath = fileItem.filePath
                        // The path's backslashes become slashes, the drive prefix "A:" is removed
                        // and ".JPG" becomes ".jpg", then the result is appended to the host from
                        // Hosts.url. For example "A:\PHOTO\IMG1.JPG" becomes "/PHOTO/IMG1.jpg"
                        // after the host.
                        fileItem.filePath = Hosts.url("http://192.168.1.254") +
                                fileItem.filePath?.replace("\\", "/")?.replace("A:", "")
                            ?.replace(".JPG", ".jpg")
                        // Marks the entries as camera files, unlike the local entries built with
                        // isMobile = true in getVideosFromLocal.
                        fileItem.isMobile = false
                    }
                    // The list is reversed twice, so LiveData observers and the listener get equal
                    // but separate lists in the reverse of the parser's order.
                    _fileData.postValue(data.reversed())
                    apiCallListener?.onSuccess(data.reversed())
                }

                is ApiResult.APIError -> {
                    apiCallListener?.onApiError(result.string)
                }

                is ApiResult.Error -> {
                    // Exceptions go to onApiError here, not onError, so a listener sees network
                    // failures and API errors through the same callback.
                    apiCallListener?.onApiError(result.exception.localizedMessage)
                }
            }
        }
    }

    /**
     * Sends command "3028" with the current par field and logs par first, so the log shows the
     * value that is about to be sent.
     */
    fun switchCamera(apiCallListener: ApiCallListener) {
        apiCallListener.onStarted()
        Coroutines.main {
            Log.d("myCustomTag", "switchCamera2: " + par)
            when (val result = authRepository.switchCamera("1", "3028", par)) {
                is ApiResult.Success -> {
                    val xmlResponse = result.data.string()
                    val data = XMLParser.getChangeModeData(xmlResponse)
                    apiCallListener.onSuccess(data)
                }

                is ApiResult.APIError -> {
                    apiCallListener.onApiError(result.string)
                }

                is ApiResult.Error -> {
                    apiCallListener.onApiError(result.exception.localizedMessage)
                }
            }
        }
    }

    /**
     * Builds FileData entries for the video files found under videoDirectoryPath. The file access
     * runs in Coroutines.io, and the list is delivered with postValue.
     */
    fun getVideosFromLocal() {
        val data = ArrayList<FileData>()
        data.clear()
        Coroutines.io {
            // When Utils returns null, the ?. loop adds nothing and an empty list is posted.
            val videoFiles = Utils.getVideoFiles(videoDirectoryPath)
            videoFiles?.forEach {
                // Each file is wrapped in File three times to read its name, length and
                // last-modified time. The date is formatted as "yyyy-MM-dd HH:mm:ss" in the
                // device's default time zone, and isMobile = true marks the entry as local.
                data.add(
                    FileData(
                        File(it).name,
                        it,
                        File(it).length(),
                        0L,
                        SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(File(it).lastModified()),
                        0,
                        isMobile = true
                    )
                )
            }
            // Posts the files in reverse of the order Utils returned them. postValue is valid from
            // the background block.
            _videoData.postValue(data.reversed())
        }
    }

    /**
     * Loads image paths from imageDirectoryPath off the main block and posts them reversed, the
     * same order rule as the video list.
     */
    fun getImagesFromLocal() {
        Coroutines.io {
            val data = Utils.getImagesFromDirectory(imageDirectoryPath)
            _imagesData.postValue(data.reversed())
        }
    }

    /**
     * The deletedFilePath parameter, not the field of the same name, is what gets sent. Success
     * reports an empty string because the reply is not read.
     */
    fun deleteFileFromCamera(apiCallListener: ApiCallListener, deletedFilePath: String) {
        apiCallListener.onStarted()
        // Like the other camera calls, this runs in Coroutines.main, so the listener is called on
        // the main thread.
        Coroutines.main {
            when (val result = authRepository.deletePhotoFromCamera(deletedFilePath)) {
                is ApiResult.Success -> {
                    apiCallListener.onSuccess("")
                }

                is ApiResult.APIError -> {
                    apiCallListener.onApiError(result.string)
                }

                is ApiResult.Error -> {
                    apiCallListener.onApiError(result.exception.localizedMessage)
                }
            }
        }
    }


    /**
     * Sends command "3012" with "1" as the first argument. The parser's result is cast to String,
     * so it has to return a String for onSuccess to be reached.
     */
    fun getCameraVersion(apiCallListener: ApiCallListener) {
        apiCallListener.onStarted()
        Coroutines.main {
            val ssid = "1"
            when (val result = authRepository.getCameraVersion(ssid, "3012")) {
                is ApiResult.Success -> {
                    apiCallListener.onSuccess(
                        XMLParser.getCameraVersion(
                            result.data.string()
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
    /**
     * Uses the same repository call as getCameraVersion but with command "3029", and reads the
     * reply as WiFiInfo.
     */
    fun getSSIDAndPass(apiCallListener: ApiCallListener) {
        apiCallListener.onStarted()
        Coroutines.main {
            val ssid = "1"
            when (val result = authRepository.getCameraVersion(ssid, "3029")) {
                is ApiResult.Success -> {
                    // The body can only be read once, so parse from the stored string
                    val body = result.data.string()
                    // The stored body text is parsed twice: once to test for null and once to get
                    // the value that is cast to WiFiInfo. A null parse goes to onApiError with an
                    // empty message.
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
    /**
     * Sends command "3011". The body is read only to consume it, and success always reports an
     * empty string.
     */
    fun factoryReset(apiCallListener: ApiCallListener) {
        apiCallListener.onStarted()
        Coroutines.main {
            val ssid = "1"
            when (val result = authRepository.factoryReset(ssid, "3011")) {
                is ApiResult.Success -> {
                    result.data.string()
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
    /**
     * Same pattern as factoryReset but through the repository's formate call with command "3010".
     */
    fun format(apiCallListener: ApiCallListener) {
        apiCallListener.onStarted()
        Coroutines.main {
            val ssid = "1"
            when (val result = authRepository.formate(ssid, "3010")) {
                is ApiResult.Success -> {
                    result.data.string()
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
    /**
     * Takes no listener, so the caller gets no result. Each call waits 2000 ms before sending, and
     * calls made close together send in about the same order after that wait.
     */
    fun setSettings(cmd: String, par: String) {
        Coroutines.main {
            delay(2000L)
            val ssid = "1"
            when (val result = authRepository.changeMode(ssid, cmd, par)) {
                is ApiResult.Success -> {
                    // The reply is parsed and the result dropped. Both failure branches are empty,
                    // so errors are ignored.
                    XMLParser.getChangeModeData(
                        result.data.string()
                    )
                }
                is ApiResult.APIError -> {
                }
                is ApiResult.Error -> {
                }
            }
        }
    }
    /**
     * No onStarted is called. The local par "1" hides the field par, so the field plays no part,
     * and the parsed settings go to onSuccess.
     */
    fun getSettings(apiCallListener: ApiCallListener, cmd: String) {
        Coroutines.main {
            val par = "1"
            when (val result = authRepository.getSettings(par, cmd)) {
                is ApiResult.Success -> {
                    apiCallListener.onSuccess(XMLParser.parseSettings(result.data.string()))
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
    /**
     * Waits 2000 ms before asking for the recording time. The local par "1" hides the field of the
     * same name.
     */
    fun getRecordingTime(apiCallListener: ApiCallListener) {
        Coroutines.main {
            delay(2000L)
            val  par = "1"
            when (val result = authRepository.getRecordingTime(par, MyConstants.RECORDING_TIME)) {
                is ApiResult.Success -> {
                    val response = XMLParser.parseRecordingTime(
                        result.data.string()
                    )
                    apiCallListener.onSuccess(response)

                }
                is ApiResult.APIError -> {
                    // In this method APIError goes to onError and exceptions go to onApiError, the
                    // reverse of sendLiveStreamCommand and capturePhoto.
                    apiCallListener.onError((result.string))
                }

                is ApiResult.Error -> {
                    apiCallListener.onApiError((result.exception.localizedMessage.toString()))
                }
            }
        }
    }

// Camera and Wi-Fi request methods that run through the auth repository and report
// their outcome to an ApiCallListener.

    fun setTime(apiCallListener: ApiCallListener, str: String, cmd: String) {

        // The repository takes (cmd, str), the reverse of this method's parameter order. Success
        // reports an empty string because the body is not read.
        apiCallListener.onStarted()

        Coroutines.main {
            when (val apiResult = authRepository.setTime(cmd, str)) {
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
/**
 * Passes cmd straight to the repository and reports success with an empty string, without reading
 * the reply.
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
    /**
     * Hands the raw body text to onSuccess, so the caller does the parsing.
     */
    fun getSquareCamDeviceProperties(apiCallListener: ApiCallListener) {

        apiCallListener.onStarted()

        Coroutines.main {
            when (val apiResult = authRepository.getSquareCamDeviceProperties() ) {
                is ApiResult.Success -> {
                    // ResponseBody.string() reads the whole body into memory and closes it, so the
                    // body can be read only once. The later methods follow the same rule.
                    apiCallListener.onSuccess(apiResult.data.string())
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

    /**
     * type is passed through to the repository unchanged, and the raw reply text reaches the
     * listener.
     */
    fun startStopSquareCamRecording(type: String, apiCallListener: ApiCallListener) {

        apiCallListener.onStarted()

        Coroutines.main {
            when (val apiResult = authRepository.startStopSquareCamRecording(type) ) {
                is ApiResult.Success -> {
                    apiCallListener.onSuccess(apiResult.data.string())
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

    /**
     * Same raw pass-through as the recording call, with type choosing the request.
     */
    fun takePhotoSquareCam(type: String, apiCallListener: ApiCallListener) {

        apiCallListener.onStarted()

        Coroutines.main {
            when (val apiResult = authRepository.takePhotoSquareCam(type) ) {
                is ApiResult.Success -> {
                    apiCallListener.onSuccess(apiResult.data.string())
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

    /**
     * Returns the raw reply text, so parsing the Wi-Fi fields is the caller's job.
     */
    fun getWifiInfo(apiCallListener: ApiCallListener) {

        apiCallListener.onStarted()

        Coroutines.main {
            when (val apiResult = authRepository.getWifiInfo() ) {
                is ApiResult.Success -> {
                    apiCallListener.onSuccess(apiResult.data.string())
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

    /**
     * Uses the repository's no-argument getCameraVersion, unlike getCameraVersion above, which
     * sends "1" and "3012" and parses XML.
     */
    fun getCameraVersionSquareCam(apiCallListener: ApiCallListener) {

        apiCallListener.onStarted()

        Coroutines.main {
            when (val apiResult = authRepository.getCameraVersion() ) {
                is ApiResult.Success -> {
                    apiCallListener.onSuccess(apiResult.data.string())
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

    /**
     * Calls resetDeviceSquareCam and passes its raw reply to the listener.
     */
    fun resetSquareCam(apiCallListener: ApiCallListener) {

        apiCallListener.onStarted()

        Coroutines.main {
            when (val apiResult = authRepository.resetDeviceSquareCam() ) {
                is ApiResult.Success -> {
                    apiCallListener.onSuccess(apiResult.data.string())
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

// Camera requests run through the coroutine helper and report their results to an ApiCallListener.

    fun isGSensorState(apiCallListener: ApiCallListener, cgiName: String, cmdName: String) {
        apiCallListener.onStarted()
        Coroutines.main {
            try {
                val response = authRepository.isGSensorState(cgiName, cmdName)
                when (response) {
                    is ApiResult.Success -> {
                        // With ?. a null body gives the string "null", which is then handed to
                        // onSuccess.
                        apiCallListener.onSuccess(response.data?.string().toString())
                    }
                    is ApiResult.APIError -> {
                        apiCallListener.onError(response.string)
                    }
                    is ApiResult.Error -> {
                        apiCallListener.onApiError(response.exception.localizedMessage.toString())
                    }
                }

            } catch (e: Exception) {
                e.printStackTrace()
                apiCallListener.onError("Error: ${e.message}")
            }
        }
    }

    /**
     * Passes the format reply text through without checking its content.
     */
    fun formatSquareCam(apiCallListener: ApiCallListener) {
        apiCallListener.onStarted()
        Coroutines.main {
            val response = authRepository.formatSquareCam()
            when (response) {
                is ApiResult.Success -> {
                    apiCallListener.onSuccess(response.data.string())
                }
                is ApiResult.APIError -> {
                    apiCallListener.onError(response.string)
                }
                is ApiResult.Error -> {
                    apiCallListener.onApiError(response.exception.localizedMessage.toString())
                }
            }
        }
    }

    /**
     * time is forwarded unchanged, so the caller supplies the format the camera expects.
     */
    fun setSystemTimeSquareCam(time: String, apiCallListener: ApiCallListener) {
        apiCallListener.onStarted()
        Coroutines.main {
            val response = authRepository.setSystemTimeSquareCam(time)
            when (response) {
                is ApiResult.Success -> {
                    apiCallListener.onSuccess(response.data.string())
                }
                is ApiResult.APIError -> {
                    apiCallListener.onError(response.string)
                }
                is ApiResult.Error -> {
                    apiCallListener.onApiError(response.exception.localizedMessage.toString())
                }
            }
        }
    }

    /**
     * Asks for the listing of dirName starting at "0", with counts as the number of entries. The
     * raw body goes to the listener, while the parsed list goes to fileData.
     */
    fun getFileListSquareCam(dirName: String, counts: String, apiCallListener: ApiCallListener?) {
        apiCallListener?.onStarted()
        Coroutines.main {
            val response = authRepository.getFileListSquareCam(dirName, "0", counts)
            when (response) {
                is ApiResult.Success -> {
                    // The response body can only be read once.
                    val body = response.data.string()
                    // The body is a ";"-separated list of paths. For example "d/f1;d/f2;" splits
                    // into "d/f1", "d/f2" and "", and the filter drops the trailing blank.
                    val files = body.split(";")
                        .filter {
                            it.isNotBlank()
                        }
                    val list = mutableListOf<FileData>()
                    for (file in files) {
                        val fileData = FileData()
                        // The name is the text after the last "/", and the full URL is built from
                        // the host with the relative path.
                        val fileName = file.substringAfterLast('/')
                        fileData.name = fileName
                        fileData.filePath = Hosts.url("http://192.168.0.1:80/$file")
                        fileData.originalFilePath = file
                        // time takes the first 19 characters of the file name, so every name must
                        // be at least 19 characters long or substring throws.
                        fileData.time = fileName.substring(0, 19)
                        list.add(fileData)
                    }
                    // Posted in the order the camera sent them, with no sorting, unlike the OneCam
                    // list.
                    _fileData.postValue(list)
                    apiCallListener?.onSuccess(body)
                }
                is ApiResult.APIError -> {
                    apiCallListener?.onError(response.string)
                }
                is ApiResult.Error -> {
                    apiCallListener?.onApiError(response.exception.localizedMessage.toString())
                }
            }
        }
    }

    /**
     * Sends FILE_LIST_ONECAM and receives a parsed object, not a ResponseBody, so no string() call
     * is needed.
     */
    fun getFileListOneCam(apiCallListener: ApiCallListener?) {
        apiCallListener?.onStarted()
        Coroutines.main {
            val response = authRepository.getFileListOneCam("1", MyConstants.FILE_LIST_ONECAM)
            when (response) {
                is ApiResult.Success -> {
                    val files = response.data.list
                    val list = mutableListOf<FileData>()
                    if (files != null) {
                        for (file in files) {
                            val fileData = FileData()
                            fileData.name = file?.name
                            // The URL is the host plus fpath. size falls back to 0 when missing,
                            // and originalFilePath keeps the raw fpath.
                            fileData.filePath = Hosts.url("http://192.168.10.1:8082") + file?.fpath.toString()
                            fileData.size = file?.size ?: 0
                            fileData.originalFilePath = file?.fpath
                            // The !! means each entry needs a non-null time. A null time throws
                            // here and stops the whole listing.
                            fileData.time = Utils.getTimeStamp(file?.time!!).toString()
                            list.add(fileData)
                        }
                    }
                    // Sorts by the text of time, compared as strings and in descending order,
                    // before posting.
                    list.sortByDescending { it.time }
                    _fileData.postValue(list)
                    // The list reaches screens only through fileData. The listener gets an empty
                    // string as its success signal.
                    apiCallListener?.onSuccess("")

                }
                is ApiResult.APIError -> {
                    apiCallListener?.onError(response.string)
                }
                is ApiResult.Error -> {
                    apiCallListener?.onApiError(response.exception.localizedMessage.toString())
                }
            }
        }
    }

    /**
     * Returns the raw count reply for dirName, which a caller can use as the counts for
     * getFileListSquareCam.
     */
    fun getFilesCountsSquareCam(dirName: String, apiCallListener: ApiCallListener) {
        apiCallListener.onStarted()
        Coroutines.main {
            val response = authRepository.getFilesCountSquareCam(dirName)
            when (response) {
                is ApiResult.Success -> {
                    apiCallListener.onSuccess(response.data.string())
                }
                is ApiResult.APIError -> {
                    apiCallListener.onError(response.string)
                }
                is ApiResult.Error -> {
                    apiCallListener.onApiError(response.exception.localizedMessage.toString())
                }
            }
        }
    }

    /**
     * filePath goes to the repository's getFileInfo, and the reply text is returned unparsed.
     */
    fun getFileInfoSquareCam(filePath: String, apiCallListener: ApiCallListener) {
        apiCallListener.onStarted()
        Coroutines.main {
            val response = authRepository.getFileInfo(filePath)
            when (response) {
                is ApiResult.Success -> {
                    apiCallListener.onSuccess(response.data.string())
                }
                is ApiResult.APIError -> {
                    apiCallListener.onError(response.string)
                }
                is ApiResult.Error -> {
                    apiCallListener.onApiError(response.exception.localizedMessage.toString())
                }
            }
        }
    }


    /**
     * Deletes by filePath and passes the raw reply to onSuccess.
     */
    fun deleteFileFromSquareCam(filePath: String, apiCallListener: ApiCallListener) {
        apiCallListener.onStarted()
        Coroutines.main {
            when (val result = authRepository.deleteFileFromSquareCam(filePath)) {
                is ApiResult.Success -> apiCallListener.onSuccess(result.data.string())
                is ApiResult.APIError -> apiCallListener.onError(result.string)
                is ApiResult.Error -> apiCallListener.onApiError(result.exception.localizedMessage.toString())
            }
        }
    }
    /**
     * Deletion on this camera is a setDeviceInfoStr call with DELETE_FILE_ONECAM, the path as the
     * value and "1" as the first argument.
     */
    fun deleteFileFromOneCam(filePath: String, apiCallListener: ApiCallListener) {
        apiCallListener.onStarted()
        Coroutines.main {
            when (val result = authRepository.setDeviceInfoStr("1",MyConstants.DELETE_FILE_ONECAM,filePath)) {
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
            when (val result = authRepository.setCamParam("NORM_REC",type,value)) {
                is ApiResult.Success -> apiCallListener.onSuccess(result.data.string())
                is ApiResult.APIError -> apiCallListener.onError(result.string)
                is ApiResult.Error -> apiCallListener.onApiError(result.exception.localizedMessage.toString())
            }
        }
    }
    /**
     * Reads one parameter of the "NORM_REC" group and returns the raw reply.
     */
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
    /**
     * Writes type and value without a group and returns the raw reply.
     */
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

// Sends wifi, capability, system version, recording and settings requests to the
// camera through the auth repository and reports the results to a callback.

    //Set wifi id to camera
    fun setWifiSsid(ssid: String, apiCallListener: ApiCallListener) {
        apiCallListener.onStarted()
        Coroutines.main {
            when (val result = authRepository.setWifissid(ssid)) {
                is ApiResult.Success -> {
                    val data = result.data
                    apiCallListener.onSuccess(data.string())
                }
                is ApiResult.APIError -> {
                    apiCallListener.onError(result.string)
                }
                is ApiResult.Error -> {
                    val exception = (result).exception
                    apiCallListener.onApiError(exception.localizedMessage.toString())

                }
            }
        }
    }
    /**
     * Queries the allowed values of type within "NORM_REC" and returns the raw text.
     */
    fun getCapabilitiesOperation(type:String,apiCallListener: ApiCallListener)
    {

        apiCallListener.onStarted()
        Coroutines.main {
            when (val result = authRepository.getCapabilitiesOperation("NORM_REC",type)) {
                is ApiResult.Success -> {
                    val data = result.data
                    apiCallListener.onSuccess(data.string())
                }
                is ApiResult.APIError -> {
                    apiCallListener.onError(result.string)
                }
                is ApiResult.Error -> {
                    val exception = (result).exception
                    apiCallListener.onApiError(exception.localizedMessage.toString())

                }
            }
        }
    }

    /**
     * Same as getCapabilitiesOperation but without the group.
     */
    fun getCapabilitiesPublic(type:String,apiCallListener: ApiCallListener)
    {

        apiCallListener.onStarted()
        Coroutines.main {
            when (val result = authRepository.getCapabilitiesPublic(type)) {
                is ApiResult.Success -> {
                    val data = result.data
                    apiCallListener.onSuccess(data.string())
                }
                is ApiResult.APIError -> {
                    apiCallListener.onError(result.string)
                }
                is ApiResult.Error -> {
                    val exception = (result).exception
                    apiCallListener.onApiError(exception.localizedMessage.toString())

                }
            }
        }
    }
    /**
     * Sends "2001" and maps the JSON body with Gson. Gson throws on malformed JSON and there is no
     * try here, so a bad body never reaches the listener.
     */
    fun getSystemVersions(apiCallListener: ApiCallListener)
    {

        apiCallListener.onStarted()
        Coroutines.main {
            when (val result = authRepository.getDeviceInfo("1","2001")) {
                is ApiResult.Success -> {
                    val data = result.data
                     val response = Gson().fromJson(data.string(), GetSystemVersionsResponse::class.java)
                    apiCallListener.onSuccess(response)
                }
                is ApiResult.APIError -> {
                    apiCallListener.onError(result.string)
                }
                is ApiResult.Error -> {
                    val exception = (result).exception
                    apiCallListener.onApiError(exception.localizedMessage.toString())

                }
            }
        }
    }

    /**
     * Reads RecodStatus from the JSON reply. getInt throws if the key is missing.
     */
    fun getRecordingStatus(apiCallListener: ApiCallListener)
    {
       // 1 means on and 0 means off

        apiCallListener.onStarted()
        Coroutines.main {
            when (val result = authRepository.getDeviceInfo("1",MyConstants.RECORDING_STATUS)) {
                is ApiResult.Success -> {
                    val data = result.data
                    val jsonData = JSONObject(data.string())
                    val status = jsonData.getInt("RecodStatus")

                    // Zero maps to false, and any other value maps to true, so a status of 2 would
                    // report true.
                    if (status==0)
                    {
                        apiCallListener.onSuccess(false)

                    } else apiCallListener.onSuccess(true)

                }
                is ApiResult.APIError -> {
                    apiCallListener.onError(result.string)
                }
                is ApiResult.Error -> {
                    val exception = (result).exception
                    apiCallListener.onApiError(exception.localizedMessage.toString())

                }
            }
        }
    }
    /**
     * Sends "2003" and passes the integer RecodTime straight to onSuccess. A missing key makes
     * getInt throw.
     */
    fun getRecordingTimeOneCam(apiCallListener: ApiCallListener)
    {

        apiCallListener.onStarted()
        Coroutines.main {
            when (val result = authRepository.getDeviceInfo("1","2003")) {
                is ApiResult.Success -> {
                    val data = result.data
                    val jsonData = JSONObject(data.string())
                    val status = jsonData.getInt("RecodTime")
                    apiCallListener.onSuccess(status)
                }
                is ApiResult.APIError -> {
                    apiCallListener.onError(result.string)
                }
                is ApiResult.Error -> {
                    val exception = (result).exception
                    apiCallListener.onApiError(exception.localizedMessage.toString())

                }
            }
        }
    }

    /**
     * Called by getMenuListOneCam with the menu it fetched. It mutates that menu in place rather
     * than building a copy.
     */
    private fun getSettingsOneCam(
        apiCallListener: ApiCallListener?,
        menuData: MenuListOneCam
    ) {
        // Calls onStarted a second time, because getMenuListOneCam already called it.
        apiCallListener?.onStarted()
        Coroutines.main {
            when (val result = authRepository.getSettingsOneCam("1",MyConstants.SETTINGS_ONE_CAM)) {
                is ApiResult.Success -> {
                    val data = result.data

                    // Copy each reported setting status onto the matching menu entry
                    menuData.menu?.forEach { itemMenu ->
                        data.info.forEach { itemJson ->
                            if (itemMenu.cmd == itemJson.cmd) {
                                // For a matching cmd, the first menuList entry whose index equals
                                // the reported status supplies the display id. If no entry
                                // matches, [0] throws. For example a status of 1 picks the entry
                                // with index 1, and its id goes through Utils.convertString.
                                itemMenu.status = Utils.convertString(itemMenu.menuList.filter {
                                    it.index == itemJson.status
                                }[0].id)
                                // index and statusValue both end up equal to the reported status,
                                // because statusValue is the index of an entry chosen by that same
                                // index.
                                itemMenu.index = itemJson.status

                                itemMenu.statusValue = itemMenu.menuList.filter {
                                    it.index == itemJson.status
                                }[0].index


                            }
                        }

                    }
                    // The same mutated list is posted to settingsModel and passed to the listener.
                    _settingsModel.postValue(menuData.menu)
                    apiCallListener?.onSuccess(menuData.menu as List<MenuItem>)


                }
                is ApiResult.APIError -> {
                    apiCallListener?.onError(result.string)
                }
                is ApiResult.Error -> {
                    val exception = (result).exception
                    apiCallListener?.onApiError(exception.localizedMessage.toString())

                }
            }
        }
    }

    /**
     * Success here does not reach the listener directly. It starts the settings request, so
     * onSuccess arrives only after both requests succeed.
     */
    fun getMenuListOneCam(apiCallListener: ApiCallListener?) {
        apiCallListener?.onStarted()

        Coroutines.main {

            when (val result = authRepository.getMenuListOnecam("1", MyConstants.MENU_LIST_ONECAM)) {
                is ApiResult.Success<*> -> {

                    // The star projection requires a cast to MenuListOneCam before the menu can be
                    // handed on.
                    getSettingsOneCam(apiCallListener, result.data as MenuListOneCam)

                }
                is ApiResult.APIError -> {
                    apiCallListener?.onError(result.string)

                }

                is ApiResult.Error -> {
                    apiCallListener?.onApiError(result.exception.localizedMessage.toString())

                }
            }
        }
    }


    /**
     * Sends today's date from Utils.getCurrentDate with SET_DATE. The reply must be JSON with
     * "Cmd" and "Value", because getInt throws on a missing key even though the Cmd value is
     * thrown away.
     */
    fun setDeviceInfoDateTime(apiCallListener: ApiCallListener) {
        apiCallListener.onStarted()

        Coroutines.main {
            val date = Utils.getCurrentDate()
            when (val result = authRepository.setDeviceInfoString("1", MyConstants.SET_DATE, date)) {
                is ApiResult.Success<*> -> {
                    // The body can only be read once, so keep its text for the listener
                    val body = (result.data as ResponseBody).string()
                    val json = JSONObject(body)
                    json.getInt("Cmd")
                    val type = json.getInt("Value")

                    // A Value of 0 means the camera accepted the date, and the full body text goes
                    // to onSuccess.
                    if (type == 0) {
                        apiCallListener.onSuccess(body)
                    }else {
                        apiCallListener.onApiError("Error while setting date and time")
                    }
                }
                is ApiResult.APIError -> {
                    apiCallListener.onError(result.string)
                }

                is ApiResult.Error -> {
                    apiCallListener.onApiError(result.exception.localizedMessage.toString())
                }
            }
        }
    }

    /**
     * Same as setDeviceInfoDateTime, but with the current time and SET_TIME_ONE_CAM. The failure
     * message is the same.
     */
    fun setDeviceInfoTime(apiCallListener: ApiCallListener) {
        apiCallListener.onStarted()

        Coroutines.main {
            val time = Utils.getCurrentTime()
            when (val result = authRepository.setDeviceInfoString("1", MyConstants.SET_TIME_ONE_CAM, time)) {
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
                is ApiResult.APIError -> {
                    apiCallListener.onError(result.string)
                }

                is ApiResult.Error -> {
                    apiCallListener.onApiError(result.exception.localizedMessage.toString())
                }
            }
        }
    }


    /**
     * Always sends "1" as the language value, so the caller cannot choose a language.
     */
    fun setDeviceLanguage(apiCallListener: ApiCallListener?) {
        apiCallListener?.onStarted()

        Coroutines.main {
            when (val result = authRepository.setDeviceInfoPara("1", MyConstants.SET_LANGUAGE, "1")) {
                is ApiResult.Success<*> -> {
                    val body = (result.data as ResponseBody).string()
                    val json = JSONObject(body)
                    json.getInt("Cmd")
                    val mode = json.getInt("Value")
                    // Value 0 is success. Any other value sends the fixed language message to
                    // onApiError.
                    if (mode == 0) {
                        apiCallListener?.onSuccess(body)
                    }else {
                        apiCallListener?.onApiError("Error while language change")
                    }


                }
                is ApiResult.APIError -> {
                    apiCallListener?.onError(result.string)
                }

                is ApiResult.Error -> {
                    apiCallListener?.onApiError(result.exception.localizedMessage.toString())
                }
            }
        }
    }

    /**
     * Generic sender for any command and parameter. Like the date setters, it checks that Value is
     * 0 before calling onSuccess.
     */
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
                        apiCallListener?.onApiError("Error while sending camera command")
                    }
                }
                is ApiResult.APIError -> {
                    apiCallListener?.onError(result.string)
                }

                is ApiResult.Error -> {
                    apiCallListener?.onApiError(result.exception.localizedMessage.toString())
                }
            }
        }
    }

    /**
     * Sends a string setting for cmd and returns the body text without checking Value, unlike
     * setCameraCommand.
     */
    fun setWifiDetails(str:String, cmd:String, apiCallListener: ApiCallListener?) {
        apiCallListener?.onStarted()

        Coroutines.main {
            when (val result = authRepository.setDeviceInfoStr("1", cmd, str)) {
                is ApiResult.Success<*> -> {
                    apiCallListener?.onSuccess((result.data as ResponseBody).string())
                }
                is ApiResult.APIError -> {
                    apiCallListener?.onError(result.string)
                }
                is ApiResult.Error -> {
                    apiCallListener?.onApiError( result.exception.localizedMessage.toString())
                }
            }
        }
    }



    /**
     * Sends FORMAT_SD_CARD with "1" and returns the reply text unchecked.
     */
    fun formatOneCam(apiCallListener: ApiCallListener?){
        apiCallListener?.onStarted()

        Coroutines.main {
            when (val result = authRepository.setDeviceInfoPara("1", MyConstants.FORMAT_SD_CARD, "1")) {
                is ApiResult.Success<*> -> {
                    apiCallListener?.onSuccess((result.data as ResponseBody).string())
                }
                is ApiResult.APIError -> {
                    apiCallListener?.onError(result.string)
                }

                is ApiResult.Error -> {
                    apiCallListener?.onApiError(result.exception.localizedMessage.toString())
                }
            }
        }
    }

// Methods that send one-camera commands (reset, photo, SD card check, recording and
// monitoring settings) through the AuthRepository.

    fun resetOneCam(apiCallListener: ApiCallListener?) {
        // Sends RESET_ONE_CAM with "0" and returns the reply text.
        apiCallListener?.onStarted()
        Coroutines.main {
            val deleteDeviceResult =
                authRepository.setDeviceInfoPara("1", MyConstants.RESET_ONE_CAM, "0")
            when (deleteDeviceResult) {
                is ApiResult.Success -> {
                    apiCallListener?.onSuccess(deleteDeviceResult.data.string())
                }
                is ApiResult.APIError -> {
                    apiCallListener?.onError(deleteDeviceResult.string)
                }
                is ApiResult.Error -> {
                    // ?. on the exception and then toString() mean a missing exception reaches
                    // onError as "null".
                    apiCallListener?.onApiError(deleteDeviceResult.exception?.localizedMessage.toString())
                }
            }
        }
    }
    /**
     * Value 0 is success. A non-zero Value passes the whole reply to onApiError so the caller can
     * read the code.
     */
    fun takePhoto(apiCallListener: ApiCallListener) {
        apiCallListener.onStarted()
        Coroutines.main {
            val takePhotoRes =
                authRepository.setDeviceInfoPara("1", MyConstants.TAKE_PHOTO, "0")
            when (takePhotoRes) {
                is ApiResult.Success -> {
                    val reply = takePhotoRes.data.string()
                    if (JSONObject(reply).getInt("Value") == 0) {
                        apiCallListener.onSuccess(reply)
                    } else {
                        apiCallListener.onApiError(reply)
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
 * completion runs only when the card reports status 1. API and network failures show a toast and
 * never run completion.
 */
fun checkSDCard(context: Context, completion: () -> Unit) {
    // Passes 2004 to the SD card status request. A null diskStatus goes through the failure path,
    // so it shows "Unable to check SD card", while a status such as 0 shows "SD card not
    // available".
    executeCommand(2004, { diskStatus ->
        // A disk status of 1 means the card is available
        if (diskStatus == 1) {
            // completion runs inside the Coroutines.main block after the request finishes, not
            // during checkSDCard itself.
            completion()
        } else {
            Toast.makeText(context, "SD card not available", Toast.LENGTH_SHORT).show()
        }
    }, { Toast.makeText(context, "Unable to check SD card", Toast.LENGTH_SHORT).show() })
}
/**
 * Reports through two lambdas instead of an ApiCallListener, and sends the integer command as
 * given.
 */
private fun executeCommand(command: Int, success: (response: Int) -> Unit, failure: (error: String?) -> Unit) {
            Coroutines.main {
                val getSDCard = authRepository.getSdCardStatus(command)
                when (getSDCard) {
                    is ApiResult.Success -> {
                        val json = getSDCard.data.diskStatus
                        // A null diskStatus is passed to failure with no error text.
                        if (json != null)
                            success(json)
                        else
                            failure(null)
                    }
                    is ApiResult.APIError -> {
                        failure(getSDCard.string)
                    }
                    is ApiResult.Error -> {
                        // Uses exception.toString(), which gives the class name and message,
                        // rather than localizedMessage as the listener methods do.
                        failure(getSDCard.exception.toString())
                    }
                }
            }
    }

    private fun simulateNetworkRequest(command: Int): Map<String, Any> {
        // Returns a fixed disk status regardless of the command
        return mapOf("disk_status" to 1)
    }

    /**
     * par is sent with RECORD_MOVIE_ONE_CAM. As in takePhoto, Value 0 is success and any other
     * Value passes the raw reply to onApiError.
     */
    fun startStopRecodingOneCam(par: String, apiCallListener: ApiCallListener) {
        apiCallListener.onStarted()
        Coroutines.main {
            val StartStopRecodingOneCamRes =
                authRepository.setDeviceInfoPara("1", MyConstants.RECORD_MOVIE_ONE_CAM, par)
            when (StartStopRecodingOneCamRes) {
                is ApiResult.Success -> {
                    val reply = StartStopRecodingOneCamRes.data.string()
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
     * Sends par with SET_VIDEO_RESOLUTION and returns the body without checking Value, so a
     * refused setting still reaches onSuccess.
     */
    fun setVideoResolutionOneCam(par: String, apiCallListener: ApiCallListener) {
        apiCallListener.onStarted()
        Coroutines.main {

            val setVideoResOneCamRes =
                authRepository.setDeviceInfoPara("1", MyConstants.SET_VIDEO_RESOLUTION, par)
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
     * Sends par with CYCLIC_RECORDING_ONECAM and passes the reply text through unchecked.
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

    /**
     * Sends par with PARKING_MONITORING. Success means only that the HTTP call worked, because the
     * reply's Value is not read.
     */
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

    /**
     * Sends par with TIME_LAPS_VIDEO and returns the raw reply.
     */
    fun setTimeLapsVideo(par: String,apiCallListener: ApiCallListener){
        apiCallListener.onStarted()
        Coroutines.main {
            when (val result = authRepository.setDeviceInfoPara("1", MyConstants.TIME_LAPS_VIDEO, par)) {
                is ApiResult.Success -> {
                    apiCallListener.onSuccess(result.data.string())
                }
                is ApiResult.APIError -> {
                    apiCallListener.onApiError(result.string)
                }
                is ApiResult.Error -> {
                    apiCallListener.onError(result.exception.localizedMessage)
                }
            }
        }
    }

    /**
     * Sends par with AUDIO_RECORDING_ONECAM and returns the raw reply.
     */
    fun setAudioRecoringOneCam(par: String,apiCallListener: ApiCallListener){
        apiCallListener.onStarted()
        Coroutines.main {
            when (val result = authRepository.setDeviceInfoPara("1", MyConstants.AUDIO_RECORDING_ONECAM, par)) {
                is ApiResult.Success -> {
                    apiCallListener.onSuccess(result.data.string())
                }
                is ApiResult.APIError -> {
                    apiCallListener.onApiError(result.string)
                }
                is ApiResult.Error -> {
                    apiCallListener.onError(result.exception.localizedMessage)
                }
            }
        }
    }

    /**
     * Sends par with TIME_LAPS_FRAME_RATE and returns the raw reply.
     */
    fun setTimeLapsFrameVideo(par: String,apiCallListener: ApiCallListener){
        apiCallListener.onStarted()
        Coroutines.main {
            when (val result = authRepository.setDeviceInfoPara("1", MyConstants.TIME_LAPS_FRAME_RATE, par)) {
                is ApiResult.Success -> {
                    apiCallListener.onSuccess(result.data.string())
                }
                is ApiResult.APIError -> {
                    apiCallListener.onApiError(result.string)
                }
                is ApiResult.Error -> {
                    apiCallListener.onError(result.exception.localizedMessage)
                }
            }
        }
    }

    /**
     * Sends par with GSENSOR_ONECAM and returns the raw reply.
     */
    fun setCollision(par: String,apiCallListener: ApiCallListener){
        apiCallListener.onStarted()
        Coroutines.main {
            when (val result = authRepository.setDeviceInfoPara("1", MyConstants.GSENSOR_ONECAM, par)) {
                is ApiResult.Success -> {
                    apiCallListener.onSuccess(result.data.string())
                }
                is ApiResult.APIError -> {
                    apiCallListener.onApiError(result.string)
                }
                is ApiResult.Error -> {
                    apiCallListener.onError(result.exception.localizedMessage)
                }
            }
        }
    }

    /**
     * Sends par with Speaker_VALUME and returns the raw reply.
     */
    fun setSpeakerVolume(par: String,apiCallListener: ApiCallListener){
        apiCallListener.onStarted()
        Coroutines.main {
            when (val result = authRepository.setDeviceInfoPara("1", MyConstants.Speaker_VALUME, par)) {
                is ApiResult.Success -> {
                    apiCallListener.onSuccess(result.data.string())
                }
                is ApiResult.APIError -> {
                    apiCallListener.onApiError(result.string)
                }
                is ApiResult.Error -> {
                    apiCallListener.onError(result.exception.localizedMessage)
                }
            }
        }
    }

    /**
     * Passes result.data to onSuccess as the repository returned it, without reading it as a body.
     */
    fun getDeviceInfo(apiCallListener: ApiCallListener) {
        apiCallListener.onStarted()
        Coroutines.main {
            when (val result = authRepository.getDeviceInfoMetta()) {
                is ApiResult.APIError -> {
                    apiCallListener.onApiError(result.string)
                }
                is ApiResult.Error -> {
                    apiCallListener.onError(
                        result.exception
                            .localizedMessage
                    )
                }
                is ApiResult.Success -> {
                    apiCallListener.onSuccess(result.data)
                }
            }
        }
    }

    /**
     * Makes one heartbeat request per call and ignores its result. Repeating it is up to the
     * caller.
     */
    fun startHeartBeat() {
        Coroutines.main {
            Log.e("TAG", "startHeartBeat: ",)
            authRepository.setHeartBeat()
        }
    }
    fun clearVideoList(){
        // postValue can be called from any thread and delivers on the main thread. If several
        // posts land before delivery, observers see only the last one. Every observer of
        // fileData sees the empty list.
        _fileData.postValue(emptyList())
    }

// Calls the authentication repository for device and media operations,
// and passes each outcome to the given listener.

    fun appConnect(apiCallListener: ApiCallListener) {
        Coroutines.main {
            when (val result = authRepository.appConnect()) {
                is ApiResult.Success -> apiCallListener.onSuccess(result.data)
                is ApiResult.Error -> apiCallListener.onError(result.exception.localizedMessage)
                is ApiResult.APIError -> apiCallListener.onApiError(result.string)
            }
        }
    }

    /**
     * dateTime is forwarded unchanged, and the repository's result object reaches the listener.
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
    /**
     * No onStarted is sent before this request. The result data is passed through as is.
     */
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
     * Forwards param and value to the repository, and sends onStarted first.
     */
    fun enterFileInterface(param: String, value: Int, apiCallListener: ApiCallListener) {
        apiCallListener.onStarted()
        Coroutines.main {
            when (val result = authRepository.enterFileInterface(param,value)) {
                is ApiResult.Success -> apiCallListener.onSuccess(result.data)
                is ApiResult.Error -> apiCallListener.onError(result.exception.localizedMessage)
                is ApiResult.APIError -> apiCallListener.onApiError(result.string)
            }
        }
    }
    /**
     * Triggers a capture without calling onStarted and reports the repository's data unchanged.
     */
    fun capturePhotoMettax(apiCallListener: ApiCallListener) {
        Coroutines.main {
            when (val result = authRepository.capturePhotoMettax()) {
                is ApiResult.Success -> apiCallListener.onSuccess(result.data)
                is ApiResult.Error -> apiCallListener.onError(result.exception.localizedMessage)
                is ApiResult.APIError -> apiCallListener.onApiError(result.string)
            }
        }
    }
    /**
     * param is forwarded as given, and the reply object goes to onSuccess.
     */
    fun playback(param: String, apiCallListener: ApiCallListener) {
        Coroutines.main {
            when (val result = authRepository.playback(param)) {
                is ApiResult.Success -> apiCallListener.onSuccess(result.data)
                is ApiResult.Error -> apiCallListener.onError(result.exception.localizedMessage)
                is ApiResult.APIError -> apiCallListener.onApiError(result.string)
            }
        }
    }
    /**
     * Sends the settings state with onStarted first. Results map the same way as appConnect.
     */
    fun settingsState(state: String, apiCallListener: ApiCallListener) {
        apiCallListener.onStarted()
        Coroutines.main {
            when (val result = authRepository.settingsState(state)) {
                is ApiResult.Success -> apiCallListener.onSuccess(result.data)
                is ApiResult.Error -> apiCallListener.onError(result.exception.localizedMessage)
                is ApiResult.APIError -> apiCallListener.onApiError(result.string)
            }
        }
    }
    /**
     * Requests the items for param and passes the returned data through.
     */
    fun getParaItems(param: String, apiCallListener: ApiCallListener) {
        Coroutines.main {
            when (val result = authRepository.getParaItems(param)) {
                is ApiResult.Success -> apiCallListener.onSuccess(result.data)
                is ApiResult.Error -> apiCallListener.onError(result.exception.localizedMessage)
                is ApiResult.APIError -> apiCallListener.onApiError(result.string)
            }
        }
    }

// The wifi, MettaX file and recorder calls each run a repository request on a coroutine
// and report the outcome to a listener.

    fun getParaValues(param: String , apiCallListener: ApiCallListener){
        // Same shape as getParaItems but for values. Exceptions go to onError and API errors to
        // onApiError.
        Coroutines.main {
            when (val result = authRepository.getParaValues(param)) {
                is ApiResult.APIError -> apiCallListener.onApiError(result.string)
                is ApiResult.Error -> apiCallListener.onError(result.exception.localizedMessage)
                is ApiResult.Success ->apiCallListener.onSuccess(result.data)
            }
        }
    }

    fun changeWifiName(param: String, apiCallListener: ApiCallListener){
        // The new name is sent as param, and the repository's result object goes to the listener.
        Coroutines.main {
            when (val result = authRepository.changeWifiName(param)) {
                is ApiResult.APIError -> apiCallListener.onApiError(result.string)
                is ApiResult.Error -> apiCallListener.onError(result.exception.localizedMessage)
                is ApiResult.Success -> apiCallListener.onSuccess(result.data)
            }
        }
    }

    fun changeWifiPassword(param: String, apiCallListener: ApiCallListener){
        // Sends param as the new password, with no onStarted before the request.
        Coroutines.main {
            when (val result = authRepository.changeWifiPassword(param)) {
                is ApiResult.APIError -> apiCallListener.onApiError(result.string)
                is ApiResult.Error -> apiCallListener.onError(result.exception.localizedMessage)
                is ApiResult.Success -> apiCallListener.onSuccess(result.data)
            }
        }
    }

    fun formatMettaX(apiCallListener: ApiCallListener){
        // Formats storage through the repository and reports its data without checks.
        Coroutines.main {
            when (val result = authRepository.formatMettaX()) {
                is ApiResult.APIError -> apiCallListener.onApiError(result.string)
                is ApiResult.Error -> apiCallListener.onError(result.exception.localizedMessage)
                is ApiResult.Success -> apiCallListener.onSuccess(result.data)
            }
        }
    }

    fun factoryResetMettaX(apiCallListener: ApiCallListener){
        // Factory reset with no onStarted. The outcome maps to the listener as in the calls above.
        Coroutines.main {
            when (val result = authRepository.factoryResetMettaX()) {
                is ApiResult.APIError -> apiCallListener.onApiError(result.string)
                is ApiResult.Error -> apiCallListener.onError(result.exception.localizedMessage)
                is ApiResult.Success -> apiCallListener.onSuccess(result.data)
            }
        }
    }

    fun getFileListMettaX(apiCallListener: ApiCallListener){
        // The listing is stored in getFiles and also handed to the listener, so screens can use
        // either one.
        apiCallListener.onStarted()
        Coroutines.main {
            when (val result = authRepository.getFileListMettaX()) {
                is ApiResult.APIError -> apiCallListener.onApiError(result.string)
                is ApiResult.Error -> apiCallListener.onError(result.exception.localizedMessage)
                is ApiResult.Success -> {
                    // postValue applies the value later, so observers of _getFiles can see it
                    // after onSuccess has already run.
                    _getFiles.postValue(result.data)
                    // The listener gets the same GetFiles object that was posted, with no copy
                    // made.
                    apiCallListener.onSuccess(result.data)
                }
            }
        }
    }

    fun deleteFileMettaX(file: String,apiCallListener: ApiCallListener){
        // file is passed unchanged to the delete request after onStarted.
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
        // Sends onStarted, then the exit request, and reports the repository's result data.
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
