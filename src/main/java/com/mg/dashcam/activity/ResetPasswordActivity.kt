/*
 * Collects a new password and OTP, submits them with the username from the launching intent's
 * "username" extra, then follows the returned task id until the server reports a final state.
 * submitNewPassword runs only after validateFields passes, copies the inputs into the
 * LoginViewModel fields and hands the request to the view model with a listener. On success it
 * passes the response's taskId to callToTaskId, which sets viewModel.taskId before each getTaskId
 * call. A SUCCESS state opens LoginActivity and closes this screen.
 */
package com.mg.dashcam.activity

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.mg.dashcam.databinding.ActivityResetPasswordBinding
import com.mg.dashcam.models.ForgotPasswordResponse
import com.mg.dashcam.models.TaskCheckerModel
import com.mg.dashcam.utils.ApiCallListener
import com.mg.dashcam.utils.MyProgressDialog
import com.mg.dashcam.viewmodel.LoginViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ResetPasswordActivity : Hilt_ResetPasswordActivity() {
    private lateinit var binding: ActivityResetPasswordBinding
    private lateinit var progressDialog: MyProgressDialog
    private val viewModel: LoginViewModel by viewModels()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityResetPasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Created once here and reused by every submit, where it is shown non-cancelable while the
        // request runs.
        progressDialog = MyProgressDialog(this)
        binding.xSetNewPass.setOnClickListener {
            submitNewPassword()
        }
    }

    private fun submitNewPassword() {
        if (validateFields()) {
            // The username comes from the launching intent, not from this screen's inputs.
            viewModel.username = intent.getStringExtra("username").toString()
            viewModel.password = binding.xPassword.text.toString()
            viewModel.otp = binding.xOtp.text.toString()
            viewModel.submitNewPassword(object : ApiCallListener {
                override fun onStarted() {
                    progressDialog.showNonCancelable()
                }

                // API errors and general errors are handled the same way: the dialog is dismissed
                // so the screen is usable again, and the message is shown.
                override fun onApiError(errorMessage: String) {
                    progressDialog.dismiss()
                    Toast.makeText(this@ResetPasswordActivity, errorMessage, Toast.LENGTH_LONG)
                        .show()
                }

                override fun onError(errorMessage: String) {
                    progressDialog.dismiss()
                    Toast.makeText(this@ResetPasswordActivity, errorMessage, Toast.LENGTH_LONG)
                        .show()
                }

                override fun onSuccess(data: Any) {
                    progressDialog.dismiss()
                    // The cast expects the submit call to report a ForgotPasswordResponse; a null
                    // taskId skips the status checks and the screen stays open.
                    val response = data as ForgotPasswordResponse
                    try {
                        response.taskId?.let { callToTaskId(it) }
                    } catch (e: Exception) {
                    }
                }
            })
        }
    }

    private fun callToTaskId(taskId: String) {
        viewModel.taskId = taskId
        viewModel.getTaskId(object : ApiCallListener {
            // No progress dialog during the status checks, because submit's dialog was already
            // dismissed in its onSuccess.
            override fun onStarted() {}
            override fun onApiError(errorMessage: String) {
                Toast.makeText(this@ResetPasswordActivity, errorMessage, Toast.LENGTH_LONG)
                    .show()
            }

            override fun onError(errorMessage: String) {
                Toast.makeText(this@ResetPasswordActivity, errorMessage, Toast.LENGTH_LONG)
                    .show()
            }

            override fun onSuccess(data: Any) {
                data as TaskCheckerModel
                try {
                    // keep polling while the task is still pending
                    if ((data  as TaskCheckerModel).state?.matches("PENDING".toRegex()) == true) {
                        callToTaskId(taskId)
                    } else if (data.state!!.matches("SUCCESS".toRegex())) {
                        // Only SUCCESS navigates away; any other state that is not PENDING ends
                        // the checks with no message and leaves the user on this screen.
                        Toast.makeText(
                            this@ResetPasswordActivity,
                            "Password reset successfully",
                            Toast.LENGTH_LONG
                        ).show()
                        startActivity(
                            Intent(
                                this@ResetPasswordActivity,
                                LoginActivity::class.java
                            )
                        )
                        // finish removes this screen, so going back from LoginActivity does not
                        // return to the reset form.
                        finish()
                    }
                } catch (e: Exception) {
                    Toast.makeText(
                        this@ResetPasswordActivity,
                        e.localizedMessage.toString(),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        })

    }

    /**
     * Checks run in order and stop at the first failure, so only one toast shows. For example,
     * password "abc12345" (8 chars) with confirm "abc1234" fails the match check, and an OTP of
     * "123" (3 chars) fails while "1234" passes.
     */
    private fun validateFields(): Boolean {
        if (binding.xPassword.text.toString().isEmpty() || binding.xPassword.text.toString().length < 8) {
            Toast.makeText(
                this@ResetPasswordActivity,
                "Password should contain minimum eight characters",
                Toast.LENGTH_LONG
            ).show()
            return false
        }
        else if (binding.xPassword.text.toString() != binding.xConfirmPassword.text.toString()) {
            Toast.makeText(
                this@ResetPasswordActivity,
                "passwords do not matched",
                Toast.LENGTH_LONG
            ).show()
            return false
        }else if (binding.xOtp.text.toString().isEmpty() || binding.xOtp.text.toString().length < 4) {
            Toast.makeText(
                this@ResetPasswordActivity,
                "Please enter valid otp",
                Toast.LENGTH_LONG
            ).show()
            return false
        }
        else
            return true
    }

}
