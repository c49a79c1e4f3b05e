package com.mg.dashcam.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.mg.dashcam.XMLParser
import com.mg.dashcam.models.FileData
import com.mg.dashcam.utils.ApiCallListener
import com.mg.dashcam.utils.ApiResult
import com.mg.dashcam.utils.AuthRepository
import com.mg.dashcam.utils.Coroutines
import com.mg.dashcam.utils.Utils
import java.io.File
import java.text.SimpleDateFormat

// This file shows part of the class SharedViewModel. This part holds the calls that
// fetch camera and local media data and that capture, record, switch or delete on the camera.
// Members used here but declared in other parts:
// fun getPar(): String
// fun getVideoDirectoryPath(): String
// fun getImageDirectoryPath(): String
class SharedViewModel : ViewModel() {

    private lateinit var authRepository: AuthRepository

    // Parameter
    private var par: String? = null

    private val _videoData = MutableLiveData<List<FileData>>()
    private val _imagesData = MutableLiveData<List<String>>()
    private val _fileData = MutableLiveData<List<FileData>>()

    fun capturePhoto2(apiCallListener: ApiCallListener) {
        apiCallListener.onStarted()
        Coroutines.main {
            when (val result = authRepository.capturePhoto("1", "2017")) {
                is ApiResult.Success -> {
                    val xmlResponse = result.data.string()
                    val data = XMLParser.parseXmlAndGetStatus(xmlResponse)
                    Log.d("myCustomTag", "capturePhoto2: " + data)
                    // A parsed status of "0" means success; any other value is reported as an
                    // error.
                    if (data == "0")
                        apiCallListener.onSuccess("Successfully Capture Image")
                    else
                        apiCallListener.onApiError("Error Capture Image")
                }

                is ApiResult.APIError -> {
                    apiCallListener.onApiError("Error Capture Image")
                }

                is ApiResult.Error -> {
                    apiCallListener.onError(result.exception.localizedMessage)
                }
            }
        }
    }

    fun recordMovie(apiCallListener: ApiCallListener) {
        Coroutines.main {
            when (val result = authRepository.recordMovie("1", "2001", getPar())) {
                is ApiResult.Success -> {
                    val xmlResponse = result.data.string()
                    val data = XMLParser.getChangeModeData(xmlResponse)
                    // Only "0" counts as success. -7, -8 and -9 get their own messages, and any
                    // other status is passed on as text.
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
     * The listener is nullable so the list can be refreshed into _fileData with no callbacks.
     */
    fun getFileList(apiCallListener: ApiCallListener?) {
        apiCallListener?.onStarted()
        Coroutines.main {
            when (val result = authRepository.getFileList("1", "3015")) {
                is ApiResult.Success -> {
                    val xmlResponse = result.data.string()
                    val data = XMLParser.parseFileList(xmlResponse)
                    data.forEach { fileItem ->
                        fileItem.originalFilePath = fileItem.filePath
                        fileItem.filePath = "http://192.168.1.254" +
                                fileItem.filePath?.replace("\\", "/")?.replace("A:", "")
                            ?.replace(".JPG", ".jpg")
                        // false marks entries that live on the camera, while getVideosFromLocal
                        // sets isMobile = true.
                        fileItem.isMobile = false
                    }
                    // The list is stored and passed on in the reverse of the order the parser
                    // returned. Each reversed() call builds a separate list.
                    _fileData.postValue(data.reversed())
                    apiCallListener?.onSuccess(data.reversed())
                }

                is ApiResult.APIError -> {
                    apiCallListener?.onApiError(result.string)
                }

                is ApiResult.Error -> {
                    // Exceptions go to onApiError here, not onError as in capturePhoto2 and
                    // recordMovie.
                    apiCallListener?.onApiError(result.exception.localizedMessage)
                }
            }
        }
    }

    fun switchCamera(apiCallListener: ApiCallListener) {
        apiCallListener.onStarted()
        Coroutines.main {
            Log.d("myCustomTag", "switchCamera2: " + getPar())
            when (val result = authRepository.switchCamera("1", "3028", getPar())) {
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

    fun getVideosFromLocal() {
        val data = ArrayList<FileData>()
        data.clear()
        Coroutines.io {
            val videoFiles = Utils.getVideoFiles(getVideoDirectoryPath())
            videoFiles?.forEach {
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
            // postValue is used because this runs off the main thread.
            _videoData.postValue(data.reversed())
        }
    }

    fun getImagesFromLocal() {
        Coroutines.io {
            val data = Utils.getImagesFromDirectory(getImageDirectoryPath())
            _imagesData.postValue(data.reversed())
        }
    }

    fun deleteFileFromCamera(apiCallListener: ApiCallListener, deletedFilePath: String) {
        apiCallListener.onStarted()
        // This runs in Coroutines.io, not Coroutines.main like the other camera calls, so the
        // listener is called from that context.
        Coroutines.io {
            when (val result = authRepository.deletePhotoFromCamera(deletedFilePath)) {
                is ApiResult.Success -> {
                    // The response body is not read; any Success result counts as deleted.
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
}
