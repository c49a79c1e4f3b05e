/*
 * Asks for a username, validates it, stores the trimmed value in the LoginViewModel and calls
 * forgotPassword, then opens ResetPasswordActivity carrying that username. The progress dialog is
 * shown from onStarted and dismissed in every outcome callback. This activity does not finish on
 * success, so it stays beneath the reset screen.
 */
package com.mg.dashcam.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import com.mg.dashcam.databinding.ActivityForgetPasswordBinding
import com.mg.dashcam.utils.ApiCallListener
import com.mg.dashcam.utils.MyProgressDialog
import com.mg.dashcam.viewmodel.LoginViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ForgetPasswordActivity : Hilt_ForgetPasswordActivity() {
    private val viewModel: LoginViewModel by viewModels()
    private lateinit var binding: ActivityForgetPasswordBinding
    private lateinit var progressDialog: MyProgressDialog
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityForgetPasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        progressDialog = MyProgressDialog(this)

        binding.xConfrim.setOnClickListener {
            if (validateFields()){
                viewModel.setUsername(binding.xEmail.text.toString().trim())
                sendOtp(viewModel.getUsername())
            }

        }

    }
    /**
     * Writes the username into the view model again before the request, so forgotPassword sees the
     * value passed here; onSuccess forwards the same value as the username extra.
     */
    private fun sendOtp(mobile: String?){
        viewModel.setUsername(mobile.toString())
        viewModel.forgotPassword(object : ApiCallListener {
            override fun onStarted() {
                progressDialog.showNonCancelable()
            }

            override fun onApiError(errorMessage: String) {
                // Both error paths behave the same way: the message is shown first, then the
                // dialog is closed.
                Toast.makeText(this@ForgetPasswordActivity, errorMessage, Toast.LENGTH_LONG).show()
                progressDialog.dismiss()
            }

            override fun onError(errorMessage: String) {
                Toast.makeText(this@ForgetPasswordActivity, errorMessage, Toast.LENGTH_LONG).show()
                progressDialog.dismiss()
            }

            @RequiresApi(Build.VERSION_CODES.N)
            override fun onSuccess(data: Any) {
                progressDialog.dismiss()
                startActivity(Intent(this@ForgetPasswordActivity, ResetPasswordActivity::class.java).apply{
                    putExtra("username",mobile)
                })

            }

        } )
    }
    private fun validateFields(): Boolean {
        // Input shorter than 9 characters is rejected, for example 12345678 fails and 123456789
        // passes; there is no upper bound, and the length is measured before trimming.
        if (binding.xEmail.text.toString().isEmpty() || binding.xEmail.text.toString().length < 9 ) {
            Toast.makeText(this, "Please enter valid username", Toast.LENGTH_LONG).show()
            return false
        }
        return true
    }
}
