package com.mg.dashcam.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.mg.dashcam.models.onecammodel.GetSystemVersionsResponse
import com.mg.dashcam.models.onecammodel.MenuItem
import com.mg.dashcam.models.onecammodel.MenuListOneCam
import com.mg.dashcam.models.onecammodel.SettingsOneCamResponse
import com.mg.dashcam.utils.ApiCallListener
import com.mg.dashcam.utils.ApiResult
import com.mg.dashcam.utils.AuthRepository
import com.mg.dashcam.utils.Coroutines
import com.mg.dashcam.utils.Utils
import okhttp3.ResponseBody
import org.json.JSONObject

// Sends wifi, capability, system version, recording and settings requests to the
// camera through the auth repository and reports the results to a callback.
class SharedViewModel(private val authRepository: AuthRepository) : ViewModel() {

    /**
     * Only getSettingsOneCam writes to this.
     */
    private var _settingsModel = MutableLiveData<ArrayList<MenuItem>>()

    //Set wifi id to camera
    fun setWifiSsid(ssid: String, apiCallListener: ApiCallListener) {
        // This runs on the caller's thread before any request is made, ahead of every result
        // callback.
        apiCallListener.onStarted()
        Coroutines.main {
            when (val result = authRepository.setWifissid(ssid)) {
                is ApiResult.Success -> {
                    // string() reads the whole body and closes it, so it can be read only once.
                    val data = result.data as ResponseBody
                    apiCallListener.onSuccess(data.string())
                }
                is ApiResult.APIError -> {
                    apiCallListener.onError(result.string)
                }
                is ApiResult.Error -> {
                    val exception = (result).exception
                    // A null localizedMessage reaches the listener as the text "null".
                    apiCallListener.onApiError(exception.localizedMessage.toString())

                }
            }
        }
    }
    fun getCapabilitiesOperation(type:String,apiCallListener: ApiCallListener)
    {

        apiCallListener.onStarted()
        Coroutines.main {
            // Only the type varies; the first argument is always NORM_REC.
            when (val result = authRepository.getCapabilitiesOperation("NORM_REC",type)) {
                is ApiResult.Success -> {
                    val data = result.data as ResponseBody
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

    fun getCapabilitiesPublic(type:String,apiCallListener: ApiCallListener)
    {

        apiCallListener.onStarted()
        Coroutines.main {
            when (val result = authRepository.getCapabilitiesPublic(type)) {
                is ApiResult.Success -> {
                    val data = result.data as ResponseBody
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
    fun getSystemVersions(apiCallListener: ApiCallListener)
    {

        apiCallListener.onStarted()
        Coroutines.main {
            when (val result = authRepository.getDeviceInfo("1","2001")) {
                is ApiResult.Success -> {
                    val data = result.data as ResponseBody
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

    fun getRecordingStatus(apiCallListener: ApiCallListener)
    {
       // 1 means on and 0 means off

        apiCallListener.onStarted()
        Coroutines.main {
            when (val result = authRepository.getDeviceInfo("1","2005")) {
                is ApiResult.Success -> {
                    val data = result.data as ResponseBody
                    val jsonData = JSONObject(data.string())
                    // getInt throws if RecodStatus is missing or not numeric, and no error
                    // callback runs then.
                    val status = jsonData.getInt("RecodStatus")

                    // Any nonzero status counts as recording.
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
    fun getRecordingTimeOneCam(apiCallListener: ApiCallListener)
    {

        apiCallListener.onStarted()
        Coroutines.main {
            when (val result = authRepository.getDeviceInfo("1","2003")) {
                is ApiResult.Success -> {
                    val data = result.data as ResponseBody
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
     * Fills each menu item's status, index and statusValue from the camera's reported settings;
     * the listener may be null.
     */
    private fun getSettingsOneCam(
        apiCallListener: ApiCallListener?,
        menuData: MenuListOneCam
    ) {
        apiCallListener?.onStarted()
        Coroutines.main {
            when (val result = authRepository.getSettingsOneCam("1","2002")) {
                is ApiResult.Success -> {
                    // Here the repository returns parsed settings rather than a raw ResponseBody.
                    val data = result.data as SettingsOneCamResponse

                    // Copy each reported setting status onto the matching menu entry
                    menuData.menu?.forEach { itemMenu ->
                        data.info.forEach { itemJson ->
                            if (itemMenu.cmd == itemJson.cmd) {
                                // Every status the camera reports must match an option index in
                                // menuList; with no match, [0] throws and the coroutine fails
                                // without calling the listener.
                                itemMenu.status = Utils.convertString(itemMenu.menuList.filter {
                                    it.index == itemJson.status
                                }[0].id)
                                itemMenu.index = itemJson.status

                                // Because the option is picked by its index, statusValue always
                                // ends up equal to itemJson.status, the same as index.
                                itemMenu.statusValue = itemMenu.menuList.filter {
                                    it.index == itemJson.status
                                }[0].index


                            }
                        }

                    }
                    // postValue hands the list to observers on the main thread later, so it can be
                    // called from any thread.
                    _settingsModel.postValue(menuData.menu)
                    // A null menu is posted first; the non-null cast then throws, so the listener
                    // gets no result.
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
}
