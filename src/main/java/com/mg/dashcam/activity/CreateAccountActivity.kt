/*
 * Collects a username, password and confirmation, checks them locally, and on success hands them
 * to the shared LoginViewModel, whose signUp call reports progress through an ApiCallListener. The
 * fields must be set on the view model before signUp is called, because the success path reads the
 * username and password back from it to pass to OtpActivity. A non-cancelable progress dialog
 * covers the request from onStarted until one of the three outcome callbacks dismisses it.
 */
package com.mg.dashcam.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import com.mg.dashcam.databinding.ActivityCreateAccountBinding
import com.mg.dashcam.utils.ApiCallListener
import com.mg.dashcam.utils.MyProgressDialog
import com.mg.dashcam.viewmodel.LoginViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CreateAccountActivity : Hilt_CreateAccountActivity() {
    val viewModel: LoginViewModel by viewModels()
    private lateinit var binding : ActivityCreateAccountBinding
    /**
     * Created in onCreate before any click handler can run, so the listener callbacks can use it
     * without a check.
     */
    lateinit var progressDialog: MyProgressDialog
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCreateAccountBinding.inflate(layoutInflater)
        setContentView(binding.root)
        progressDialog = MyProgressDialog(this)

        // Finishing returns to whichever screen launched this one, without creating a new
        // activity.
        binding.xAlreadyLogin.setOnClickListener {
            finish()
        }
        binding.xCreateAccount.setOnClickListener {
            if(validateFields()){
                viewModel.setCompanyId("18")
                viewModel.setUsername(binding.xEmail.text.toString())
                viewModel.setPassword(binding.xPassword.text.toString())

                viewModel.signUp(object : ApiCallListener {
                    override fun onStarted() {
                        progressDialog.showNonCancelable()
                    }

                    override fun onApiError(errorMessage: String) {
                        progressDialog.dismiss()
                        Toast.makeText(this@CreateAccountActivity,errorMessage, Toast.LENGTH_LONG).show()
                    }

                    override fun onError(errorMessage: String) {
                        progressDialog.dismiss()
                        Toast.makeText(this@CreateAccountActivity,errorMessage, Toast.LENGTH_LONG).show()
                    }

                    @RequiresApi(Build.VERSION_CODES.N)
                    override fun onSuccess(data: Any) {
                        progressDialog.dismiss()
                        // The credentials go to the OTP screen as extras, and this screen then
                        // finishes so back navigation skips it.
                        startActivity(Intent(this@CreateAccountActivity,OtpActivity::class.java).
                        apply {
                            putExtra("username",viewModel.getUsername())
                            putExtra("password",viewModel.getPassword())
                        })
                        finish()
                    }

                })
            }

        }
    }

     /**
      * Checks run in order and stop at the first failure, showing a toast for every rule except
      * empty fields, which fail silently; for example, a 10-character username with password
      * abc12345 and confirmation abc1234 passes the first three checks and fails only the last
      * one.
      */
     private fun validateFields(): Boolean {
        if (binding.xEmail.text.toString().isEmpty() || binding.xPassword.text.toString().isEmpty()) {
            return false
        }
       // the username must be exactly 10 characters long
       else if(binding.xEmail.text.toString().length > 10 || binding.xEmail.text.toString().length < 10)
        { Toast.makeText(this, "Username should contain minimum 10 numbers", Toast.LENGTH_LONG).show()
            return false
        }

        else if(binding.xPassword.text.toString().length < 8 ){
            Toast.makeText(this, "Password should contain minimum eight characters", Toast.LENGTH_LONG).show()
            return false
        }
        else if (binding.xPassword.text.toString() != binding.xConfirmPassword.text.toString()) {

            Toast.makeText(this, "passwords do not matched", Toast.LENGTH_LONG).show()
            return false
        }
        return true
    }

}
