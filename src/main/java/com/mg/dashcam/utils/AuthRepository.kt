/*
 * Gives the app one place to make every network request it needs. It builds one Retrofit
 * APIServices client for each family of dashcam reached over the local Wi-Fi, one for the
 * heartbeat, and two for remote HTTPS backends (auth and routing). It then exposes suspend methods
 * that hand a request to safeApiCall, so callers get an ApiResult typed by the endpoint.
 * Construction order matters: the init block's Wi-Fi request runs first, then each getService call
 * registers a new request and reads the shared network field as it stands at that moment. After
 * construction, the only state the methods share is the clients; no method depends on another
 * having been called first.
 */
package com.mg.dashcam.utils

import android.net.Network

import com.google.gson.JsonObject
import com.mg.dashcam.journey.NewTaskIdPojo
import com.mg.dashcam.journey.ProfilUpdate
import com.mg.dashcam.journey.UserConfig
import com.mg.dashcam.models.ForgotPasswordResponse
import com.mg.dashcam.models.LoginResponse
import com.mg.dashcam.models.OtpResponse
import com.mg.dashcam.models.TaskCheckerModel
import com.mg.dashcam.models.mettax.DateTimeModel
import com.mg.dashcam.models.mettax.DeviceInfoMetta
import com.mg.dashcam.models.mettax.GetFiles
import com.mg.dashcam.models.mettax.MediaInfoModel
import com.mg.dashcam.models.mettax.ParamItems
import com.mg.dashcam.models.mettax.ParamValues
import com.mg.dashcam.models.onecammodel.FileListOneCamResponse
import com.mg.dashcam.models.onecammodel.MenuListOneCam
import com.mg.dashcam.models.onecammodel.SdCardResponse
import com.mg.dashcam.models.onecammodel.SettingsOneCamResponse

import java.util.HashMap

import okhttp3.ResponseBody

/**
 * The three constructor dependencies are declared as var, but only the init block and property
 * initializers read them, so they are fixed after construction in practice.
 */
class AuthRepository(
    private var networkConnectionInterceptor: NetworkConnectionInterceptor,
    private var sharedPreferenceManager: SharedPreferenceManager,
    private var networkUtil: NetworkUtil
) : SafeApiCall() {

    /**
     * Written only by the Wi-Fi callbacks and read only inside getService; it starts null, so any
     * camera client built before a callback fires is passed a null network.
     */
    private var network: Network? = null

    /**
     * Kotlin runs initializers in declaration order, so this block runs before the client
     * properties below; each getService call made by those properties registers its own callback
     * afterwards.
     */
    init {
        networkUtil.requestWifiNetwork(object :
            NetworkUtil.NetworkCallback{
            override fun onAvailable(network: Network) {
                this@AuthRepository.network = network
            }

            // Unlike the callbacks registered in getService, this one leaves the network field
            // unchanged when no Wi-Fi is found.
            override fun onUnavailable() {

            }

        })
    }

    /**
     * Each of these five calls builds its client with whatever the network field held at that
     * instant; a network that becomes available later is not handed to clients already built.
     */
    private val service: APIServices = getService(Hosts.url("http://192.168.1.254"))
    private val serviceMettaX: APIServices = getService(Hosts.url("http://192.168.169.1"))
    private val serviceSquareCam: APIServices = getService(Hosts.url("http://192.168.0.1:80/cgi-bin/hisnet/"))
    private val serviceOneCam: APIServices = getService(Hosts.url("http://192.168.10.1:8082/api/"))
    private val heartBeat: APIServices = getService(Hosts.url("http://192.168.10.1:9999"))

    /**
     * Built directly rather than through getService, using the three-argument getRetrofitInstance
     * with no network, and with no Wi-Fi callback registered; it is internal, so other classes in
     * the module can call it without going through the wrappers.
     */
    internal val serviceAuth: APIServices = RetrofitInstance.getRetrofitInstance(
        networkConnectionInterceptor,
        Hosts.url("https://api-track.dashcam.example/api/v1/auth/"),
        sharedPreferenceManager
    ).create(APIServices::class.java)

    /**
     * Same construction as serviceAuth; only getAddress uses this client.
     */
    private val serviceReverse: APIServices = RetrofitInstance.getRetrofitInstance(
        networkConnectionInterceptor,
        Hosts.url("https://routing.dashcam.example/"),
        sharedPreferenceManager
    ).create(APIServices::class.java)

    /**
     * Every call replaces the Wi-Fi network request made before it, so only the last one stays
     * registered. All callbacks write the same field, and the last one to fire decides its value.
     */
    private fun getService(baseUrl: String): APIServices {
        if (networkUtil != null){
            networkUtil.requestWifiNetwork(object :
                NetworkUtil.NetworkCallback{
                override fun onAvailable(network: Network) {
                    this@AuthRepository.network = network
                }

                override fun onUnavailable() {
                    this@AuthRepository.network = null
                }
            })
        }
        // network is read here as a plain value, so if it is null at construction this client is
        // given null.
        return RetrofitInstance.getRetrofitInstance(
            networkConnectionInterceptor!!,
            baseUrl,
            sharedPreferenceManager!!,
            network
        ).create(APIServices::class.java)
    }

    /**
     * The second argument to safeApiCall is a message string; the camera and auth wrappers pass an
     * empty one, while most MettaX wrappers pass a short text.
     */
    suspend fun sendLiveStreamCommand(custom: String, command: String): ApiResult<ResponseBody> {
        return safeApiCall({ service.sendLiveStreamCommand(custom, command) }, "")
    }
    suspend fun changeMode(custom: String, command: String, par: String): ApiResult<ResponseBody> {
        return safeApiCall({ service.changeMode(custom, command, par) }, "")
    }
    suspend fun capturePhoto(custom: String, command: String): ApiResult<ResponseBody> {
        return safeApiCall({ service.capturePhoto(custom, command) }, "")
    }
    suspend fun getSettings(custom: String, command: String): ApiResult<ResponseBody> {
        return safeApiCall({ service.getSettings(custom, command) }, "")
    }
    suspend fun recordMovie(custom: String, command: String, par: String): ApiResult<ResponseBody> {
        return safeApiCall({ service.recordMovie(custom, command, par) }, "")
    }
    suspend fun getFileList(custom: String, command: String): ApiResult<ResponseBody> {
        return safeApiCall({ service.getFileList(custom, command) }, "")
    }
    suspend fun getRecordingTime(custom: String, command: String): ApiResult<ResponseBody> {
        return safeApiCall({ service.getFileList(custom, command) }, "")
    }
    suspend fun switchCamera(custom: String, command: String, par: String): ApiResult<ResponseBody> {
        return safeApiCall({ service.switchCamera(custom, command, par) }, "")
    }
    /**
     * The first two arguments are fixed as "1" and "4003", and the caller only supplies the
     * camera-side path.
     */
    suspend fun deletePhotoFromCamera(path: String): ApiResult<ResponseBody> {
        return safeApiCall({ service.deletePhoto("1", "4003", path) }, "")
    }
    /**
     * This overload goes to the first camera client, while the no-argument getCameraVersion
     * further down goes to serviceSquareCam.
     */
    suspend fun getCameraVersion(custom: String, command: String): ApiResult<ResponseBody> {
        return safeApiCall({ service.getCameraVersion(custom, command) }, "")
    }
    suspend fun factoryReset(custom: String, cmd: String): ApiResult<ResponseBody> {
        return safeApiCall({ service.factoryReset(custom, cmd) }, "")
    }

    /**
     * The third argument to formatMgCam is fixed as "1", so callers pass only custom and cmd.
     */
    suspend fun formate(custom: String, cmd: String): ApiResult<ResponseBody> {
        return safeApiCall({ service.formatMgCam(custom, cmd, "1") }, "")
    }

    //AUTH API------------------------------------------------------------------

    suspend fun login(username: String, password: String): ApiResult<LoginResponse> {

        // Sends a Gson JSON body such as {"username":"a","password":"b"}; addProperty keeps the
        // strings as given.
        val jsonObject = JsonObject()
        jsonObject.addProperty("username", username)
        jsonObject.addProperty("password", password)

        return safeApiCall(
            { serviceAuth.postLogin(jsonObject) }, "")
    }

    suspend fun getOtp(username: String, companyId: String): ApiResult<OtpResponse> {
        return safeApiCall({ serviceAuth.getOtp(username, companyId) }, "")
    }


    suspend fun getUserConfig(
        token: String,
        userId: String
    ): ApiResult<UserConfig> {
        // The token is passed as the first argument of the service call for this and the other
        // user endpoints.
        return safeApiCall({ serviceAuth.getUserConfig(token, userId) }, "")
    }

    suspend fun updateUserConfig(
        token: String,
        userId: String,
        hashMap: HashMap<String, String>
    ): ApiResult<ResponseBody> {

        return safeApiCall({ serviceAuth.userConfigPatch(token, userId, hashMap) }, "")
    }

    suspend fun verifyOtp(
        username: String?,
        password: String?,
        otp: String?,
        companyId: String?
    ): ApiResult<OtpResponse> {

        // Unlike its neighbours, this wraps requestOtpVerification rather than a serviceAuth
        // method, and all four values may be null.
        return safeApiCall({ requestOtpVerification(username, password, otp, companyId) }, "")
    }

    suspend fun resendOtp(mobile: String): ApiResult<ForgotPasswordResponse> {
        // The service call that requests an OTP for a forgotten password is made here, not in the
        // repository method named getOtpForForgotPassword below.
        return safeApiCall({ serviceAuth.getOtpForForgotPassword(mobile) }, "")
    }

    suspend fun getOtpForForgotPassword(
        username: String,
        password: String,
        otp: String
    ): ApiResult<ForgotPasswordResponse> {

        // This posts reset_password_via_otp with the OTP and the new password; it does not request an OTP.
        return safeApiCall({ requestPasswordResetViaOtp(username, password, otp) }, "")
    }

    suspend fun updateProfile(
        hashMap: HashMap<String, String>,
        token: String
    ): ApiResult<NewTaskIdPojo> {
        // The parameters arrive as (hashMap, token) but reach the service as (token, hashMap), so
        // callers must keep this order.
        return safeApiCall(
            { serviceAuth.updateProfile(token, hashMap) }, "")
    }

    suspend fun getProfile(
        token: String,
        userId: String
    ): ApiResult<ProfilUpdate> {

        return safeApiCall({ serviceAuth.getProfileUpdate(token, userId) }, "")
    }


    suspend fun getAddress(list1: List<HashMap<String?, String?>>): ApiResult<ResponseBody> {

        // Sends the whole list of key-value maps in one request to the routing backend.
        return safeApiCall({ serviceReverse.getAddress(list1) }, "")
    }

    suspend fun getTaskStatus(
        taskId: String
    ): ApiResult<TaskCheckerModel> {

        return safeApiCall({ serviceAuth.getTaskStatus(taskId) }, "")
    }
    suspend fun setTime(cmd: String, str: String): ApiResult<ResponseBody> {
        // Both this and reConnect fix the first argument to "1" and forward the rest unchanged.
        return safeApiCall({ service.setTime("1", cmd, str) }, "")
    }
    suspend fun reConnect(cmd: String): ApiResult<ResponseBody> {
        return safeApiCall({ service.reConnectWifi("1", cmd) }, "")
    }




                            //SquareCam Rest Api Start..........................................
    suspend fun getSquareCamDeviceProperties(): ApiResult<ResponseBody> {
        // Every method from here to the section end uses serviceSquareCam and returns the raw
        // ResponseBody, leaving parsing to the caller.
        return safeApiCall({ serviceSquareCam.getSquareCamDeviceProperties() }, "")
    }

    suspend fun startStopSquareCamRecording(type: String): ApiResult<ResponseBody> {
        return safeApiCall({ serviceSquareCam.startStopSquareCameraRecording(type) }, "")
    }
    suspend fun takePhotoSquareCam(type: String): ApiResult<ResponseBody> {
        return safeApiCall({ serviceSquareCam.takePhotoSquareCam(type) }, "")
    }
    suspend fun getWifiInfo(): ApiResult<ResponseBody> {
        return safeApiCall({ serviceSquareCam.getWifiInfo() }, "")
    }
    suspend fun getCameraVersion(): ApiResult<ResponseBody> {
        // Takes no arguments, which tells it apart from the overload with custom and command that
        // talks to the first camera client.
        return safeApiCall({ serviceSquareCam.getCameraVersion() }, "")
    }
    suspend fun resetDeviceSquareCam(): ApiResult<ResponseBody> {
        return safeApiCall({ serviceSquareCam.resetDevice() }, "")
    }
    suspend fun formatSquareCam(): ApiResult<ResponseBody> {
        return safeApiCall({ serviceSquareCam.formatSquareCam() }, "")
    }
    suspend fun setSystemTimeSquareCam(time: String): ApiResult<ResponseBody> {
        return safeApiCall({ serviceSquareCam.setSystemTimeSquareCam(time) }, "")
    }

    suspend fun getFileListSquareCam(dirName: String, start: String, end: String): ApiResult<ResponseBody> {
        // dirName, start and end are forwarded as strings, so any numeric range has to be
        // formatted by the caller.
        return safeApiCall({ serviceSquareCam.getFileListSquareCam(dirName, start, end)}, "")
    }

    suspend fun getFilesCountSquareCam(dirName: String): ApiResult<ResponseBody> {
        return safeApiCall({ serviceSquareCam.getFilesCountSquareCam(dirName)}, "")
    }

    suspend fun getFileInfo(filePath: String): ApiResult<ResponseBody> {
        return safeApiCall({ serviceSquareCam.getFileInfoSquareCam(filePath)}, "")
    }

    suspend fun deleteFileFromSquareCam(filePath: String): ApiResult<ResponseBody> {
        return safeApiCall({ serviceSquareCam.deleteFileFromSquareCam(filePath)}, "")
    }

     suspend fun setCamParam(workMode: String, type: String,value: String): ApiResult<ResponseBody> {
        // workMode, type and value go to setCamParam in that order; getCamParam below takes the
        // same first two.
        return safeApiCall({ serviceSquareCam.setCamParam(workMode,type,value)}, "")
     }
    suspend fun getCamParam(workMode: String, type: String): ApiResult<ResponseBody> {
        return safeApiCall({ serviceSquareCam.getCamParam(workMode,type)}, "")
    }
    suspend fun getCamParamPublic(type: String): ApiResult<ResponseBody> {
        // The Public variants take no workMode, unlike getCamParam and setCamParam.
        return safeApiCall({ serviceSquareCam.getCamParamPublic(type)}, "")
    }
    suspend fun setCamParamPublic(type: String, value: String): ApiResult<ResponseBody> {
        return safeApiCall({ serviceSquareCam.setCamParamPublic(type, value)}, "")
    }
    suspend fun isGSensorState(cgiName: String, cmdName: String): ApiResult<ResponseBody> {
        return safeApiCall({ serviceSquareCam.isGSensorState(cgiName, cmdName)}, "")
    }

    suspend fun setWifissid(ssid: String): ApiResult<ResponseBody> {
        // The SSID and the password are set by two separate requests, setWifissid and setWifiKey.
        return safeApiCall({ serviceSquareCam.setWifi(ssid)}, "")
    }

    suspend fun setWifiKey(password: String): ApiResult<ResponseBody> {
        return safeApiCall({ serviceSquareCam.setWifiPassword(password)}, "")
    }

    suspend fun getCapabilitiesOperation(workMode: String, type: String): ApiResult<ResponseBody> {
        // Takes a workMode like getCamParam, while getCapabilitiesPublic takes only a type.
        return safeApiCall({ serviceSquareCam.getCapabilitiesOperation(workMode, type)}, "")
    }
    suspend fun getCapabilitiesPublic(type: String): ApiResult<ResponseBody> {
        return safeApiCall({ serviceSquareCam.getCapabilitiesPublic(type)}, "")
    }

                                // SquareCam Rest Api End..........................................

    //-----------MG1 CAM ------------------------------

    suspend fun getDeviceInfo(custom: String, cmd: String): ApiResult<ResponseBody> {
        // These wrappers use serviceOneCam; some return the raw body and others a typed model such
        // as FileListOneCamResponse.
        return safeApiCall({ serviceOneCam.getDeviceInfo(custom, cmd) }, "")
    }

    suspend fun getFileListOneCam(custom: String, cmd: String): ApiResult<FileListOneCamResponse> {
        return safeApiCall({ serviceOneCam.getFileListOneCam(custom, cmd) }, "")
    }


    suspend fun getSettingsOneCam(custom: String, cmd: String): ApiResult<SettingsOneCamResponse> {
        return safeApiCall({ serviceOneCam.getSettingsOneCam(custom, cmd) }, "")
    }
    suspend fun getMenuListOnecam(custom: String, cmd: String): ApiResult<MenuListOneCam> {
        return safeApiCall({ serviceOneCam.getMenuListOneCam(custom, cmd) }, "")
    }
    suspend fun setDeviceInfoString(custom: String, cmd: String, dateTime: String): ApiResult<ResponseBody> {
        return safeApiCall({ serviceOneCam.setDeviceInfoWithString(custom, cmd,dateTime) }, "")
    }
    suspend fun setDeviceInfoPara(custom: String, cmd: String, par: String): ApiResult<ResponseBody> {
        return safeApiCall({ serviceOneCam.setDeviceInfoWithPar(custom, cmd,par) }, "")
    }

    //------------METTA X -----------------------------------------
    suspend fun getDeviceInfoMetta(): ApiResult<DeviceInfoMetta>{
        // From here most wrappers use serviceMettaX and pass a non-empty message to safeApiCall.
        return safeApiCall({serviceMettaX.getDeviceInfo()}, "Error getting camera version")
    }
    suspend fun appConnect(): ApiResult<Unit> {
        // Typed ApiResult<Unit>, so callers get success or failure but no response content.
        return safeApiCall({serviceMettaX.appConnect()}, "Error connecting camera")
    }

    suspend fun getMediaInfo(): ApiResult<MediaInfoModel> {
        return safeApiCall({serviceMettaX.getMediaInfo()}, "Error getting camera media")
    }
    suspend fun setDateTime(dateTime: String): ApiResult<DateTimeModel> {
        return safeApiCall({serviceMettaX.setDateTime(dateTime)}, "Error setting date")
    }

    suspend fun setDeviceInfoStr(custom: String, cmd: String, str: String): ApiResult<ResponseBody> {
        // Although it sits among the MettaX methods, this wrapper calls serviceOneCam.
        return safeApiCall({ serviceOneCam.setDeviceInfoWithStr(custom, cmd,str) }, "")
    }

    suspend fun setHeartBeat(): ApiResult<ResponseBody> {
        // Builds a fresh one-entry map on every call and sends it through the separate heartBeat
        // client rather than serviceOneCam.
        val map = HashMap<String, String>()
        map["cmd_id"] = "4016"
        return safeApiCall({ heartBeat.startHeartBeat(map)}, "")
    }

    suspend fun getSdCardStatus(command: Int): ApiResult<SdCardResponse> {
        // The first argument is fixed as "1" and the Int is turned into decimal text, so command 5
        // is sent as "5".
        return safeApiCall({ serviceOneCam.getSdCardStatus("1",command.toString()) }, "")
    }

    suspend fun enterFileInterface(param: String,value: Int): ApiResult<DateTimeModel> {
        // param is passed as given and value is passed as an Int, not converted to text as in
        // getSdCardStatus.
        return safeApiCall({serviceMettaX.enterFileInterface(param,value)}, "Error recording")
    }
    suspend fun capturePhotoMettax(): ApiResult<DateTimeModel> {
        return safeApiCall({serviceMettaX.capturePhotoMettax()}, "Error recording")
    }
    suspend fun playback(param: String): ApiResult<DateTimeModel> {
        // Both playback and capturePhotoMettax above return a DateTimeModel.
        return safeApiCall({serviceMettaX.playback(param)}, "Error playback")
    }
    suspend fun settingsState(state: String): ApiResult<Unit> {
        return safeApiCall({serviceMettaX.settingsState(state)}, "Error in settings")
    }
    suspend fun getParaItems(param: String): ApiResult<ParamItems>{
        // getParaItems and getParaValues each take the same param string but parse the response
        // into different models.
        return safeApiCall({serviceMettaX.getParaItems(param)}, "Error")
    }
    suspend fun getParaValues(param: String): ApiResult<ParamValues>{
        return safeApiCall({serviceMettaX.getParaValues(param)}, "Error")
    }
    suspend fun changeWifiName(param: String): ApiResult<Unit>{
        // Both Wi-Fi changes return ApiResult<Unit>, so a caller cannot read any value the camera
        // sends back.
        return safeApiCall({serviceMettaX.setWifiName(param)}, "Error")
    }
    suspend fun changeWifiPassword(param: String): ApiResult<Unit>{
        return safeApiCall({serviceMettaX.changeWifiPassword(param)}, "Error")
    }
    suspend fun formatMettaX(): ApiResult<Unit>{
        return safeApiCall({serviceMettaX.formatMettaX()}, "Error")
    }
    suspend fun factoryResetMettaX(): ApiResult<Unit>{
        return safeApiCall({serviceMettaX.factoryResetMettaX()}, "Error")
    }

    suspend fun getFileListMettaX(): ApiResult<GetFiles>{
        // The only MettaX wrapper here that returns a file list; deleteFileMettaX below takes a
        // file string as input.
        return safeApiCall({serviceMettaX.getFileListMettaX()}, "Error")
    }
    suspend fun deleteFileMettaX(file: String): ApiResult<Unit>{
        return safeApiCall({serviceMettaX.deleteFileMettaX(file)}, "Error")
    }
    suspend fun exitRecorder(): ApiResult<Unit>{
        // Like the other Unit-typed wrappers, it reports only whether the call succeeded or
        // failed.
        return safeApiCall({serviceMettaX.exitRecorder()}, "Error")
    }

    /**
     * Declared with no body, so it adds no members to the class.
     */
    companion object
}
