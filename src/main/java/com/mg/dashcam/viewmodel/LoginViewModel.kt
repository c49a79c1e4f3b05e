/*
 * Drives the login, sign-up, OTP and password-reset calls against AuthRepository and keeps the
 * resulting session data in SharedPreferenceManager. Screens fill the public fields first, then
 * call an action method with an ApiCallListener. Each action calls onStarted, awaits one
 * repository call inside Coroutines.main, and maps the ApiResult branch to onSuccess, onApiError
 * or onError. A successful login writes the token pair and decoded user details, then chains
 * getUserConfig before it reports success. updateProfile and updateProfilePic read the stored
 * TOKEN and user_config_id, so they depend on a completed login.
 */
package com.mg.dashcam.viewmodel

import androidx.lifecycle.ViewModel
import com.mg.dashcam.journey.UserConfig
import com.mg.dashcam.utils.ApiCallListener
import com.mg.dashcam.utils.ApiResult
import com.mg.dashcam.utils.AuthRepository
import com.mg.dashcam.utils.Coroutines
import com.mg.dashcam.utils.JWTUtils
import com.mg.dashcam.utils.SharedPreferenceManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Hilt supplies both constructor dependencies. The form fields below live as long as the
 * ViewModel, so values entered on one screen stay available to later action methods called on the
 * same instance.
 */
@HiltViewModel
class LoginViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    private val sharedPreferenceManager: SharedPreferenceManager
): ViewModel(){
    /**
     * These fields are read when an action method runs, not when it is set up, so they must be
     * filled before loginViaUserName, signUp, forgotPassword or submitNewPassword is called.
     */
    var username:String=""
    var password:String=""
    var companyId:String=""
    var otp:String= ""
    /**
     * Only getTaskId reads this field, and nothing in this class assigns it, so callers set it
     * before asking for a task's status.
     */
    var taskId:String = ""
    // The account screens call these fields in accessor form.
    @JvmName("putUsername") fun setUsername(value: String) { username = value }
    @JvmName("putPassword") fun setPassword(value: String) { password = value }
    @JvmName("putCompanyId") fun setCompanyId(value: String) { companyId = value }
    @JvmName("readUsername") fun getUsername() = username
    @JvmName("readPassword") fun getPassword() = password

    /**
     * onSuccess is called with the login response only after the nested config fetch also
     * succeeds. A failed login or a failed config fetch goes to the listener's error callbacks
     * instead, and onSuccess is not called.
     */
    fun loginViaUserName(apiCallListener: ApiCallListener){
        Coroutines.main {
            apiCallListener.onStarted()
      when(val  response = authRepository.login(username,password)){
          is ApiResult.Success -> {
              // TOKEN is written before it is decoded and before getUserConfig runs, because both
              // read it back from preferences rather than from response.data.
              sharedPreferenceManager.saveStringValue("TOKEN",response.data.token)
              sharedPreferenceManager.saveStringValue("REFRESH_TOKEN",response.data.refreshToken)
              sharedPreferenceManager.saveBooleanValue("isloggedIn",true)
              // The JWTUtils results are stored as they are under user_id and name, and userId is
              // also passed to the config request.
              val userId = JWTUtils.decoded(sharedPreferenceManager.getStringValue("TOKEN"))
              val name = JWTUtils.decodeName(sharedPreferenceManager.getStringValue("TOKEN"))
              JWTUtils.decodeUserType(sharedPreferenceManager.getStringValue("TOKEN"))
              sharedPreferenceManager.saveStringValue("user_name",username)
              sharedPreferenceManager.saveStringValue("user_password",password)
              sharedPreferenceManager.saveStringValue("name",name)
              sharedPreferenceManager.saveStringValue("user_id",userId)

              // Login completes only after the user's config has been loaded
              getUserConfig(userId,object :ApiCallListener{
                  override fun onStarted() {}

                  override fun onSuccess(data: Any) {
                      // Assumes data is a UserConfig with at least one entry: another type throws
                      // ClassCastException and an empty list throws IndexOutOfBoundsException. The
                      // first entry's id is saved as user_config_id, which updateProfilePic later
                      // sends.
                      sharedPreferenceManager.saveStringValue("user_profile",(data as UserConfig).data[0].userProfilePic)
                      sharedPreferenceManager.saveStringValue("user_config_id",data.data[0].id.toString())
                      // response is the outer login result captured from the enclosing when, so
                      // the caller receives the login data, not the config.
                      apiCallListener.onSuccess(response.data)
                  }

                  override fun onApiError(errorMessage: String) {
                      apiCallListener.onApiError(errorMessage)
                  }

                  override fun onError(errorMessage: String) {
                      apiCallListener.onError(errorMessage)
                  }

              })

          }
          is ApiResult.APIError -> {
              apiCallListener.onApiError(response.string)
          }
          is ApiResult.Error -> {
              // Here an exception result is reported through onApiError rather than onError, and a
              // null message becomes the text "null".
              apiCallListener.onApiError(response.exception.message.toString())
          }
          else -> {}
      }
        }
    }
    /**
     * Requests an OTP for username and companyId. Nothing is persisted, and the caller receives
     * the raw response data.
     */
    fun signUp(apiCallListener: ApiCallListener){
        Coroutines.main {
            apiCallListener.onStarted()
            when(val response = authRepository.getOtp(username,companyId)){
                is ApiResult.Success ->{
                    apiCallListener.onSuccess(response.data)
                }
                is ApiResult.APIError ->{
                    apiCallListener.onApiError(response.string)
                }
                is ApiResult.Error ->{
                    apiCallListener.onError(response.exception.localizedMessage.toString())
                }
                else -> {}
            }

        }
    }

    /**
     * Reads TOKEN with !!, so a call made before a token is saved throws NullPointerException
     * inside the coroutine. Only loginViaUserName calls this method, and it calls it right after
     * saving TOKEN.
     */
    private fun getUserConfig(userId:String,apiCallListener: ApiCallListener){
        Coroutines.main {
            apiCallListener.onStarted()
            when(val response = authRepository.getUserConfig(sharedPreferenceManager.getStringValue("TOKEN")!!,userId)){
                is ApiResult.Success ->{
                    apiCallListener.onSuccess(response.data)
                }
                is ApiResult.APIError ->{
                    apiCallListener.onApiError(response.string)
                }
                is ApiResult.Error ->{
                    apiCallListener.onError(response.exception.localizedMessage)
                }
                else -> {}
            }

        }
    }
    /**
     * Credentials come from the parameters, not the fields, but companyId still comes from the
     * field, so setCompanyId must run first, as for signUp.
     */
    fun verifyOtp(apiCallListener:ApiCallListener, userName:String, password:String, otp:String){
        Coroutines.main {
            apiCallListener.onStarted()
            when(val response = authRepository.verifyOtp(userName,password,otp,companyId)){
                is ApiResult.Success ->{
                    apiCallListener.onSuccess(response.data)
                }
                is ApiResult.APIError ->{
                    apiCallListener.onApiError(response.string)
                }
                is ApiResult.Error ->{
                    apiCallListener.onError(response.exception.message.toString())
                }
                else -> {}
            }

        }
    }
    /**
     * Sends only username through resendOtp and hands the result to the listener unchanged.
     */
    fun forgotPassword(apiCallListener: ApiCallListener){
        Coroutines.main {
            apiCallListener.onStarted()
            when(val response = authRepository.resendOtp(username)){
                is ApiResult.Success ->{
                    apiCallListener.onSuccess(response.data)
                }
                is ApiResult.APIError ->{
                    apiCallListener.onApiError(response.string)
                }
                is ApiResult.Error ->{
                    apiCallListener.onError(response.exception.message.toString())
                }
                else -> {}
            }

        }
    }
    /**
     * Sends username, password and otp together. The success data, which carries a taskId, goes to
     * the listener, and the taskId field is not assigned here, so a caller that wants getTaskId
     * copies the value over first.
     */
    fun submitNewPassword(apiCallListener: ApiCallListener){
        Coroutines.main {
            apiCallListener.onStarted()
            when(val response = authRepository.getOtpForForgotPassword(username,password,otp)){
                is ApiResult.Success ->{
                    apiCallListener.onSuccess(response.data)
                    response.data.taskId

                }
                is ApiResult.APIError ->{
                    apiCallListener.onApiError(response.string)
                }
                is ApiResult.Error ->{
                    apiCallListener.onError(response.exception.message.toString())
                }
                else -> {}
            }

        }
    }

    /**
     * Looks up the status of the task named by the taskId field, sending an empty string if the
     * field was never set.
     */
    fun getTaskId(apiCallListener: ApiCallListener){
        Coroutines.main {
            apiCallListener.onStarted()
            when(val response = authRepository.getTaskStatus(taskId)){
                is ApiResult.Success ->{
                    apiCallListener.onSuccess(response.data)
                }
                is ApiResult.APIError ->{
                    apiCallListener.onApiError(response.string)
                }
                is ApiResult.Error ->{
                    apiCallListener.onError(response.exception.message.toString())
                }
                else -> {}
            }

        }
    }

    /**
     * The token goes through toString(), so a missing TOKEN is sent as the text "null" rather than
     * failing. On success only the name entry is copied back to preferences, and a map without
     * "name" stores the text "null".
     */
    fun updateProfile(hashMap: HashMap<String,String>, apiCallListener: ApiCallListener){
        Coroutines.main {
            apiCallListener.onStarted()
            when(val response = authRepository.updateProfile(hashMap,sharedPreferenceManager.getStringValue("TOKEN").toString())){
                is ApiResult.Success ->{
                    sharedPreferenceManager.saveStringValue("name",hashMap["name"].toString())
                    apiCallListener.onSuccess(response.data)
                }
                is ApiResult.APIError ->{
                    apiCallListener.onApiError(response.string)
                }
                is ApiResult.Error ->{
                    apiCallListener.onError(response.exception.message.toString())
                }
                else -> {}
            }

        }
    }

    /**
     * Needs the user_config_id saved by a prior login. Like TOKEN, it becomes the text "null" when
     * absent.
     */
    fun updateProfilePic(hashMap: HashMap<String,String>, apiCallListener: ApiCallListener){
        Coroutines.main {
            apiCallListener.onStarted()
            when(val response = authRepository.updateUserConfig(
                sharedPreferenceManager.getStringValue("TOKEN").toString(),
                sharedPreferenceManager.getStringValue("user_config_id").toString(),hashMap)){
                is ApiResult.Success ->{
                    // On success the user_profile preference is overwritten with the map's
                    // user_profile_pic value, so the stored picture matches what was sent.
                    sharedPreferenceManager.saveStringValue("user_profile",hashMap["user_profile_pic"])
                    apiCallListener.onSuccess(response.data)
                }
                is ApiResult.APIError ->{
                    apiCallListener.onApiError(response.string)
                }
                is ApiResult.Error ->{
                    apiCallListener.onError(response.exception.message.toString())
                }
                else -> {}
            }

        }
    }
}
