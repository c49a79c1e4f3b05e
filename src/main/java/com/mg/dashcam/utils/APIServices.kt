/*
 * Declares the Retrofit endpoints the app calls: account backend requests, plus camera commands in
 * three URL styles (custom/cmd queries, /app/ paths and .cgi scripts). Each method is a suspend
 * function returning Response, so an HTTP error status arrives as a non-successful Response rather
 * than an exception, while network failures still throw. Paths that start with "/" resolve from
 * the host root of the base URL, and the others resolve relative to it, so the server a call
 * reaches depends on the Retrofit instance it was created from. Most camera replies come back as a
 * raw ResponseBody that the caller parses.
 */
package com.mg.dashcam.utils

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
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
All Api calls are placed here in retrofit
 */
interface APIServices {


    /**
     * Sends the login JSON object as the request body; the caller decides which fields it carries.
     */
    @POST("login")
    suspend fun postLogin(
        @Body obj: JsonObject
    ): Response<LoginResponse>

    /**
     * Shares the register_user path with verifyOtp: this GET passes username and company_id as
     * query values, while the POST sends a JSON body.
     */
    @GET("register_user")
    suspend fun getOtp(
        @Query("username") userName: String,
        @Query("company_id") company_id: String,
    ): Response<OtpResponse>

    /**
     * Only the username is sent; the reply is parsed into the same ForgotPasswordResponse type
     * that resetPasswordViaOtp uses.
     */
    @GET("get_otp_sms")
    suspend fun getOtpForForgotPassword(
        @Query("username") userName: String
    ): Response<ForgotPasswordResponse>

    @POST("reset_password_via_otp")
    suspend fun resetPasswordViaOtp(
        @Body obj: JsonObject
    ): Response<ForgotPasswordResponse>

    @POST("register_user")
    suspend fun verifyOtp(
        @Body jsonObject: JsonObject
    ): Response<OtpResponse>

    /**
     * The four getdeviceinfo/ GETs differ only in the type their reply is parsed into, so the
     * caller must pass the cmd whose reply matches that type, or the fields will not line up.
     */
    @GET("getdeviceinfo/")
    suspend fun getFileListOneCam(
        @Query("custom") custom: String,
        @Query("cmd") cmd: String
    ): Response<FileListOneCamResponse>

    @GET("getdeviceinfo/")
    suspend fun getSdCardStatus(
        @Query("custom") custom: String,
        @Query("cmd") cmd: String
    ): Response<SdCardResponse>

    @GET("getdeviceinfo/")
    suspend fun getMenuListOneCam(
        @Query("custom") custom: String,
        @Query("cmd") cmd: String
    ): Response<MenuListOneCam>

    @GET("getdeviceinfo/")
    suspend fun getSettingsOneCam(
        @Query("custom") custom: String,
        @Query("cmd") cmd: String
    ): Response<SettingsOneCamResponse>

    /**
     * The str value is marked encoded, so Retrofit does not percent-encode it and the caller must
     * escape reserved characters; this sends the same request as setDeviceInfoWithString.
     */
    @POST("setdeviceinfo/")
    @JvmSuppressWildcards
    suspend fun setDeviceInfoWithStr(
        @Query("custom") custom: String,
        @Query("cmd") cmd: String,
        @Query(value = "str", encoded = true) par: String
    ): Response<ResponseBody>

    /**
     * Unlike the str variants, Retrofit percent-encodes par before sending it.
     */
    @POST("setdeviceinfo/")
    @JvmSuppressWildcards
    suspend fun setDeviceInfoWithPar(
        @Query("custom") custom: String,
        @Query("cmd") cmd: String,
        @Query("par") par: String
    ): Response<ResponseBody>

    @POST("setdeviceinfo/")
    @JvmSuppressWildcards
    suspend fun setDeviceInfoWithString(
        @Query("custom") custom: String,
        @Query("cmd") cmd: String,
        @Query(value = "str", encoded = true) str: String
    ): Response<ResponseBody>


    /**
     * The user id fills the path segment, and the map is serialized as the request body.
     */
    @PATCH("user_config/{user_id_equal}")
    suspend fun userConfigPatch(
        @Header("Authorization") authorization: String,
        @Path("user_id_equal") user_id_equal: String,
        @Body map: HashMap<String, String>
    ): Response<ResponseBody>

    /**
     * Because of the leading slash, this call and the other "/" calls reach the root of the base
     * URL host and ignore any base path.
     */
    @GET("/")
    suspend fun getFileList(
        @Query("custom") custom: String,
        @Query("cmd") cmd: String
    ): Response<ResponseBody>

    @GET("/")
    suspend fun getRecordingTime(
        @Query("custom") custom: String,
        @Query("cmd") cmd: String
    ): Response<ResponseBody>

    /**
     * The path value replaces the segment after the root, and since encoded is not set, Retrofit
     * percent-encodes it, including any slash inside it.
     */
    @GET("/{path}")
    suspend fun getScreenNail(
        @Path("path") filePath: String,
        @Query("custom") custom: String,
        @Query("cmd") cmd: String
    ): Response<ResponseBody>

    @GET("/")
    suspend fun getSettings(
        @Query("custom") custom: String,
        @Query("cmd") cmd: String
    ): Response<ResponseBody>

    @GET("/")
    suspend fun getCameraVersion(
        @Query("custom") custom: String,
        @Query("cmd") cmd: String
    ): Response<ResponseBody>

    /**
     * This overload takes custom and cmd and calls getdeviceinfo/, while the no-argument
     * getDeviceInfo reads /app/getdeviceattr into DeviceInfoMetta; Kotlin picks the overload from
     * the arguments passed.
     */
    @GET("getdeviceinfo/")
    suspend fun getDeviceInfo(
        @Query("custom") custom: String,
        @Query("cmd") cmd: String
    ): Response<ResponseBody>


    /**
     * This no-argument overload of getCameraVersion reads getdeviceattr.cgi relative to the base
     * URL, the same script that getSquareCamDeviceProperties calls.
     */
    @GET("getdeviceattr.cgi")
    suspend fun getCameraVersion(): Response<ResponseBody>

    @GET("/")
    suspend fun reConnectWifi(
        @Query("custom") custom: String,
        @Query("cmd") cmd: String
    ): Response<ResponseBody>

    @GET("/")
    suspend fun capturePhoto(
        @Query("custom") custom: String,
        @Query("cmd") cmd: String
    ): Response<ResponseBody>

    @GET("/")
    suspend fun sendLiveStreamCommand(
        @Query("custom") custom: String,
        @Query("cmd") cmd: String
    ): Response<ResponseBody>

    /**
     * recordMovie, switchCamera, changeMode and formatMgCam share the same custom, cmd, par shape
     * and differ only in name, so the values the caller passes decide what the camera is asked to
     * do.
     */
    @GET("/")
    suspend fun recordMovie(
        @Query("custom") custom: String,
        @Query("cmd") cmd: String,
        @Query("par") par: String
    ): Response<ResponseBody>

    @GET("/")
    suspend fun switchCamera(
        @Query("custom") custom: String,
        @Query("cmd") cmd: String,
        @Query("par") par: String
    ): Response<ResponseBody>

    /**
     * Retrofit percent-encodes str here, unlike the encoded str of the setdeviceinfo/ calls.
     */
    @GET("/")
    suspend fun deletePhoto(
        @Query("custom") custom: String,
        @Query("cmd") cmd: String,
        @Query("str") str: String
    ): Response<ResponseBody>

    @GET("/")
    suspend fun setTime(
        @Query("custom") custom: String,
        @Query("cmd") cmd: String,
        @Query("str") str: String
    ): Response<ResponseBody>


    @GET("/")
    suspend fun changeMode(
        @Query("custom") custom: String,
        @Query("cmd") cmd: String,
        @Query("par") par: String
    ): Response<ResponseBody>

    @GET("/")
    suspend fun factoryReset(
        @Query("custom") custom: String,
        @Query("cmd") cmd: String
    ): Response<ResponseBody>

    @GET("/")
    suspend fun formatMgCam(
        @Query("custom") custom: String,
        @Query("cmd") cmd: String,
        @Query("par") par: String
    ): Response<ResponseBody>

    /**
     * The "." path resolves to the base URL directory itself, so the map is posted straight to the
     * base URL as the body.
     */
    @POST(".")
    suspend fun startHeartBeat(
        @Body hashMap: HashMap<String, String>
    ): Response<ResponseBody>

    /**
     * For every Unit reply the body is discarded, so the caller learns the outcome only from the
     * status code and headers of the Response.
     */
    @GET("/app/enterrecorder")
    suspend fun appConnect(): Response<Unit>

    /**
     * setWifiName and changeWifiPassword share /app/setwifi and differ only in the query key:
     * wifissid or wifipwd.
     */
    @GET("/app/setwifi")
    suspend fun setWifiName(@Query("wifissid") param: String): Response<Unit>

    @GET("/app/setwifi")
    suspend fun changeWifiPassword(@Query("wifipwd") param: String): Response<Unit>

    @GET("/app/snapshot")
    suspend fun capturePhotoMettax(): Response<DateTimeModel>

    @GET("/app/getparamitems")
    suspend fun getParaItems(@Query("param") param: String): Response<ParamItems>

    @GET("/app/getparamvalue")
    suspend fun getParaValues(@Query("param") param: String): Response<ParamValues>

    /**
     * Retrofit turns the Int value into its decimal string, so 3 is sent as value=3.
     */
    @GET("/app/setparamvalue")
    suspend fun enterFileInterface(@Query("param") param: String, @Query("value") value: Int): Response<DateTimeModel>

    @GET("/app/getfilelist")
    suspend fun getFileListMettaX(): Response<GetFiles>

    @GET("/app/getmediainfo")
    suspend fun getMediaInfo(): Response<MediaInfoModel>

    @GET("/app/setsystime")
    suspend fun setDateTime(@Query("date") date: String): Response<DateTimeModel>

    @GET("/app/getdeviceattr")
    suspend fun getDeviceInfo(): Response<DeviceInfoMetta>

    @GET("/app/playback")
    suspend fun playback(@Query("param") param: String): Response<DateTimeModel>

    /**
     * The file value is sent without percent-encoding, so the caller must pass a value already
     * escaped for a query string.
     */
    @GET("/app/deletefile")
    suspend fun deleteFileMettaX(@Query(value = "file", encoded = true) file: String): Response<Unit>

    @GET("/app/setting")
    suspend fun settingsState(@Query("param") param: String): Response<Unit>

    @GET("/app/sdformat")
    suspend fun formatMettaX(): Response<Unit>

    @GET("/app/reset")
    suspend fun factoryResetMettaX(): Response<Unit>

    @GET("/app/exitrecorder")
    suspend fun exitRecorder(): Response<Unit>

    /**
     * The .cgi calls resolve relative to the base URL, and their query key names start with "&-"
     * or "-"; those characters are part of the key handed to Retrofit.
     */
    @GET("setsystime.cgi")
    suspend fun setSystemTimeSquareCam(@Query("&-time") time: String): Response<ResponseBody>

    @GET("deletefile.cgi")
    suspend fun deleteFileFromSquareCam(@Query("&-name") filePath: String): Response<ResponseBody>

    @GET("setwifi.cgi")
    suspend fun setWifiPassword(@Query("&-wifikey") password: String): Response<ResponseBody>

    @GET("setwifi.cgi")
    suspend fun setWifi(@Query("&-wifissid") ssid: String): Response<ResponseBody>

    @GET("getwifi.cgi")
    suspend fun getWifiInfo(): Response<ResponseBody>

    @GET("getfileinfo.cgi")
    suspend fun getFileInfoSquareCam(@Query("&-name") filePath: String): Response<ResponseBody>

    /**
     * JvmSuppressWildcards keeps the Java parameter type as List<HashMap<String, String>> instead
     * of a wildcard type, so the converter sees the exact element type when it writes the list as
     * the body.
     */
    @POST("reverse")
    @JvmSuppressWildcards
    suspend fun getAddress(
        @Body locationJson: List<HashMap<String?, String?>>
    ): Response<ResponseBody>

    @GET("getcommparamcapability.cgi")
    suspend fun getCapabilitiesPublic(
        @Query("&-type") type: String
    ): Response<ResponseBody>

    /**
     * workMode and type go out as two query pairs in parameter order; getCamParam and setCamParam
     * use the same workmode-first shape.
     */
    @GET("getcamparamcapability.cgi")
    suspend fun getCapabilitiesOperation(
        @Query("&-workmode") workMode: String, @Query("-type") type: String
    ): Response<ResponseBody>

    @GET("getcommparam.cgi")
    suspend fun getCamParamPublic(
        @Query("-type") type: String
    ): Response<ResponseBody>
    @GET("getcamparam.cgi")
    suspend fun getCamParam(
        @Query("&-workmode") filePath: String, @Query("-type") type: String
    ): Response<ResponseBody>

    /**
     * start and end are plain strings, so the caller formats the range bounds before the call.
     */
    @GET("getdirfilelist.cgi")
    @JvmSuppressWildcards
    suspend fun getFileListSquareCam(
        @Query("&-dir") dirName: String, @Query("-start") start: String, @Query("-end") end: String
    ): Response<ResponseBody>

    @GET("getdirfilecount.cgi")
    @JvmSuppressWildcards
    suspend fun getFilesCountSquareCam(
        @Query("&-dir") dirName: String
    ): Response<ResponseBody>

    /**
     * Used to take photo
     */
    @GET("workmodecmd.cgi")
    suspend fun takePhotoSquareCam(
        @Query("-cmd") recordingType: String
    ): Response<ResponseBody>

    /**
     * used to take video and stop record
     */
    @GET("workmodecmd.cgi")
    suspend fun startStopSquareCameraRecording(
        @Query("-cmd") recordingType: String
    ): Response<ResponseBody>

    @GET("reset.cgi")
    suspend fun resetDevice(

    ): Response<ResponseBody>

    @GET("getdeviceattr.cgi")
    suspend fun getSquareCamDeviceProperties(

    ): Response<ResponseBody>

    /**
     * The query is fixed inside the path, so this call takes no parameters and always sends the
     * same URL.
     */
    @GET("sdcommand.cgi?&-format")
    suspend fun formatSquareCam(

    ): Response<ResponseBody>

    @GET("setcamparam.cgi")
    suspend fun setCamParam(
        @Query("&-workmode") filePath: String,
        @Query("-type") type: String,
        @Query("-value") value: String
    ): Response<ResponseBody>

    /**
     * cgi names the script under the hisnet base, e.g. getcommparam.cgi.
     */
    @GET("{cgi}")
    suspend fun isGSensorState(
        @Path("cgi") cgi: String,
        @Query("-type") type: String
    ): Response<ResponseBody>

    /**
     * Works like setCamParam but without a workmode, so type and value are the only query pairs.
     */
    @GET("setcommparam.cgi")
    suspend fun setCamParamPublic(
        @Query("&-type") type: String,
        @Query("-value") value: String
    ): Response<ResponseBody>


    /**
     * The header value is sent unchanged, so the caller must supply the full Authorization value.
     */
    @POST("update_user_profile")
    suspend fun updateProfile(
        @Header("Authorization") authorizarion:String,
        @Body jsonObject: HashMap<String,String>):Response<NewTaskIdPojo>


    @GET("get_task_status")
    suspend fun getTaskStatus(@Query("task_id")task_id:String):Response<TaskCheckerModel>

    /**
     * The fixed query repeats __include, so both name and attributes go out on every request while
     * userId fills the path.
     */
    @GET("tc_users/{userId}?__include=name&__include=attributes")
    suspend fun getProfileUpdate(@Header("Authorization") authorizarion:String,
                                 @Path(value ="userId") userId:String):Response<ProfilUpdate>

    /**
     * HTTP header names are case-insensitive, so the lowercase authorization here works like
     * Authorization elsewhere; the user id goes out as a query value, not as a path segment as in
     * userConfigPatch.
     */
    @GET("user_config")
    suspend fun getUserConfig(
        @Header("authorization") token: String,
        @Query("user_id_equal") userId: String
    ): Response<UserConfig>
}
