package com.mg.dashcam.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.mg.dashcam.models.FileData
import com.mg.dashcam.utils.ApiCallListener
import com.mg.dashcam.utils.ApiResult
import com.mg.dashcam.utils.AuthRepository
import com.mg.dashcam.utils.Coroutines
import com.mg.dashcam.utils.Utils

// Camera requests run through the coroutine helper and report their results to an ApiCallListener.
class SharedViewModel : ViewModel() {
    private val authRepository = AuthRepository()

    private val _fileData = MutableLiveData<List<FileData>>()
    val fileData: LiveData<List<FileData>> get() = _fileData

    fun isGSensorState(apiCallListener: ApiCallListener, cgiName: String, cmdName: String) {
        // onStarted fires synchronously, before the coroutine is launched.
        apiCallListener.onStarted()
        Coroutines.main {
            try {
                val response = authRepository.isGSensorState(cgiName, cmdName)
                when (response) {
                    is ApiResult.Success -> {
                        // A missing body is reported as the text "null" instead of being skipped.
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

    fun getFileListSquareCam(dirName: String, counts: String, apiCallListener: ApiCallListener?) {
        apiCallListener?.onStarted()
        Coroutines.main {
            val response = authRepository.getFileListSquareCam(dirName, "0", counts)
            when (response) {
                is ApiResult.Success -> {
                    // The response body can only be read once.
                    val body = response.data.string()
                    // Entries are separated by ';', and blank pieces are dropped, so "a/x;b/y;"
                    // gives two files, not three.
                    val files = body.split(";")
                        .filter {
                            it.isNotBlank()
                        }
                    val list = mutableListOf<FileData>()
                    for (file in files) {
                        val fileData = FileData()
                        // This is the text after the last '/', or the whole entry when it has no
                        // '/'.
                        val fileName = file.substringAfterLast('/')
                        fileData.name = fileName
                        fileData.filePath = "http://192.168.0.1:80/$file"
                        // Keeps the raw entry as the camera returned it, without the host prefix.
                        fileData.originalFilePath = file
                        // Each file name must be at least 19 characters long. Its first 19
                        // characters become the time, and a shorter name throws here because this
                        // block has no catch.
                        fileData.time = fileName.substring(0, 19)
                        list.add(fileData)
                    }
                    // postValue works from any thread, but if several values are posted before the
                    // main thread runs, observers only see the last one.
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

    fun getFileListOneCam(apiCallListener: ApiCallListener?) {
        apiCallListener?.onStarted()
        Coroutines.main {
            val response = authRepository.getFileListOneCam("1", "3015")
            when (response) {
                is ApiResult.Success -> {
                    val files = response.data.list
                    val list = mutableListOf<FileData>()
                    // A null list still posts an empty list and reports success.
                    if (files != null) {
                        for (file in files) {
                            val fileData = FileData()
                            fileData.name = file?.name
                            fileData.filePath = "http://192.168.10.1:8082" + file?.fpath.toString()
                            // A missing size becomes 0.
                            fileData.size = file?.size ?: 0
                            fileData.originalFilePath = file?.fpath
                            // Every entry and its time must be non-null. A null entry or a null
                            // time throws at the !! here.
                            fileData.time = Utils.getTimeStamp(file?.time!!).toString()
                            list.add(fileData)
                        }
                    }
                    // The time is a string, so the sort is lexical. It gives newest first only
                    // while all timestamps have the same number of digits.
                    list.sortByDescending { it.time }
                    _fileData.postValue(list)
                    // Success carries no payload here. Observers read the files from fileData
                    // instead.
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
}
