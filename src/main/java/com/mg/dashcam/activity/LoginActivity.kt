/*
 * Shows a login screen that checks the email and password fields are filled, passes them to
 * LoginViewModel and reacts to the result. A tap on the login button sets the view model's
 * username and password before loginViaUserName runs with an ApiCallListener. That listener shows
 * a non-cancelable progress dialog in onStarted and dismisses it in the error and success
 * callbacks. Errors appear as long toasts, while success opens MainActivity and closes this
 * screen. Two other buttons open the account creation and password reset screens.
 */
package com.mg.dashcam.activity

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.mg.dashcam.R
import com.mg.dashcam.databinding.ActivityLoginBinding
import com.mg.dashcam.utils.ApiCallListener
import com.mg.dashcam.utils.MyProgressDialog
import com.mg.dashcam.viewmodel.LoginViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LoginActivity : Hilt_LoginActivity() {
    /**
     * Scoped to this activity by viewModels, so the username and password written before each
     * login call are read by the same instance.
     */
    private val viewModel by viewModels<LoginViewModel>()
    private lateinit var binding: ActivityLoginBinding
    lateinit var progressDialog: MyProgressDialog
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must be created before any click listener can fire, since each listener callback touches
        // it.
        progressDialog = MyProgressDialog(this)
        binding.logo.setImageResource(R.drawable.logo)


        binding.xLogin.setOnClickListener {
            if (isValidate()) {
                viewModel.username = binding.xEmail.text.toString()
                viewModel.password = binding.xPassword.text.toString()
                // Both API failure kinds are handled the same way: dismiss the dialog, then toast
                // the message.
                viewModel.loginViaUserName(object : ApiCallListener {
                    override fun onStarted() {
                        progressDialog.showNonCancelable()

                    }

                    override fun onApiError(errorMessage: String) {
                        progressDialog.dismiss()
                        Toast.makeText(
                            this@LoginActivity,
                            errorMessage,
                            Toast.LENGTH_LONG
                        ).show()
                    }

                    override fun onError(errorMessage: String) {
                        progressDialog.dismiss()
                        Toast.makeText(
                            this@LoginActivity,
                            errorMessage,
                            Toast.LENGTH_LONG
                        ).show()
                    }

                    override fun onSuccess(data: Any) {
                        progressDialog.dismiss()
                        // finish() removes the login screen from the back stack, so Back from
                        // MainActivity does not return here.
                        startActivity(Intent(this@LoginActivity, MainActivity::class.java))
                        finish()
                    }

                })

            }
        }
        binding.xCreateAccount.setOnClickListener {
            startActivity(Intent(this, CreateAccountActivity::class.java))
        }
        binding.xForget.setOnClickListener {
            startActivity(Intent(this, ForgetPasswordActivity::class.java))
        }

    }

    /**
     * Checks the email before the password, so when both are empty only the email toast shows. A
     * value of spaces only is not empty and passes.
     */
    private fun isValidate(): Boolean {
        return if (binding.xEmail.text.isNullOrEmpty()) {
            Toast.makeText(
                this,
                "please enter email",
                Toast.LENGTH_LONG
            ).show()
            false
        } else if (binding.xPassword.text.isNullOrEmpty()) {
            Toast.makeText(
                this,
                "Please enter password",
                Toast.LENGTH_LONG
            ).show()
            false
        } else true
    }

}
