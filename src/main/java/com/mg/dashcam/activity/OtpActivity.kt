/*
 * Collects a four-character code across four single-character fields and sends it, with the
 * username and password from the launching intent, to LoginViewModel.verifyOtp. On success it
 * opens LoginActivity and closes itself. Each field gets a GenericTextWatcher paired with the next
 * field and a GenericKeyEvent paired with the previous one. A single CountDownTimer, started in
 * onCreate and restarted by the resend button, keeps that button disabled for 30 seconds.
 * Resending calls signUp again with the same credentials.
 */
package com.mg.dashcam.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.mg.dashcam.databinding.ActivityOtpBinding
import com.mg.dashcam.interfaces.GenericKeyEvent
import com.mg.dashcam.interfaces.GenericTextWatcher
import com.mg.dashcam.utils.ApiCallListener
import com.mg.dashcam.utils.MyProgressDialog
import com.mg.dashcam.viewmodel.LoginViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.TimeUnit

@AndroidEntryPoint
class OtpActivity : Hilt_OtpActivity() {


    /**
     * Assigned in onCreate before anything else reads it; the delayed focus runnable and the timer
     * callbacks also read it.
     */
    private lateinit var binding: ActivityOtpBinding
    private lateinit var progressDialog: MyProgressDialog
    /**
     * Re-read from the four fields on each Verify click, and also passed as the last argument to
     * verifyOtp.
     */
    var otp: String? = null
    private val viewModel: LoginViewModel by viewModels()
    /**
     * Only one timer is kept: startTimerAndWaitForOTP cancels the previous one, and onDestroy
     * cancels the current one so no tick updates views after the activity is destroyed.
     */
    private var resendTimer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOtpBinding.inflate(layoutInflater)
        setContentView(binding.root)
        progressDialog = MyProgressDialog(this)
        // Posted with a 200 ms delay instead of running inline, so focus and the keyboard request
        // happen after setContentView has run.
        setFocusToDigit1()
        // All fields are still empty here, so otp starts as an empty string.
        otp = getOtpString()
        initOtpTextWatcher()
        binding.xVerify.setOnClickListener {
            onClickLogin(false, "")
        }
        binding.xResent.setOnClickListener {
            onClickResendOTP()
        }
        // Started right away, so the resend button stays disabled for the first 30 seconds after
        // the screen opens.
        startTimerAndWaitForOTP()
    }

    override fun onDestroy() {
        resendTimer?.cancel()
        resendTimer = null
        super.onDestroy()
    }

    private fun setFocusToDigit1() {
        Handler(Looper.getMainLooper()).postDelayed({
            binding.xOtpDigit1.isFocusableInTouchMode = true
            binding.xOtpDigit1.isFocusable = true
            binding.xOtpDigit1.requestFocus()
            val imm =
                applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(binding.xOtpDigit1, InputMethodManager.SHOW_IMPLICIT)
        }, 200)
    }

    private fun getOtpString(): String {
        // The leading empty string makes this String concatenation of the four Editable texts;
        // fields holding "1", "2", "" and "4" give "124".
        return "" + binding.xOtpDigit1.text + binding.xOtpDigit2.text + binding.xOtpDigit3.text + binding.xOtpDigit4.text
    }

    private fun isOTPValid(): Boolean {
        // Counts characters, not digits: "124" fails, and a null otp also fails because null never
        // equals 4.
        return otp?.length == 4
    }

    private fun initOtpTextWatcher() {
        binding.xOtpDigit1.addTextChangedListener(
            GenericTextWatcher(
                binding.xOtpDigit1,
                binding.xOtpDigit2
            )
        )
        binding.xOtpDigit2.addTextChangedListener(
            GenericTextWatcher(
                binding.xOtpDigit2,
                binding.xOtpDigit3
            )
        )
        binding.xOtpDigit3.addTextChangedListener(
            GenericTextWatcher(
                binding.xOtpDigit3,
                binding.xOtpDigit4
            )
        )
        // The last field passes itself as the following field because there is no field after it.
        binding.xOtpDigit4.addTextChangedListener(
            GenericTextWatcher(
                binding.xOtpDigit4,
                binding.xOtpDigit4
            )
        )

        //Backspace events
        binding.xOtpDigit1.setOnKeyListener(
            GenericKeyEvent(
                binding.xOtpDigit1,
                binding.xOtpDigit1
            )
        )
        // Each key listener pairs a field with the one before it; the first field is paired with
        // itself.
        binding.xOtpDigit2.setOnKeyListener(
            GenericKeyEvent(
                binding.xOtpDigit2,
                binding.xOtpDigit1
            )
        )
        binding.xOtpDigit3.setOnKeyListener(
            GenericKeyEvent(
                binding.xOtpDigit3,
                binding.xOtpDigit2
            )
        )
        binding.xOtpDigit4.setOnKeyListener(
            GenericKeyEvent(
                binding.xOtpDigit4,
                binding.xOtpDigit3
            )
        )
    }


    private fun onClickResendOTP() {
        // The timer restarts before the request is sent, so the button is disabled even if the
        // request later fails.
        startTimerAndWaitForOTP()
        resendOTP()
    }

    /**
     * The Verify button always calls this with isAutoLogin false; the true branch checks autoOtp
     * for blankness and then passes it to verifyOTP.
     */
    private fun onClickLogin(isAutoLogin: Boolean, autoOtp: String) {
        if (isAutoLogin) {
            if (autoOtp.isBlank()) {
                Toast.makeText(this, "Please enter otp", Toast.LENGTH_LONG).show()
                return
            }
            if (isOTPValid()) {
                verifyOTP(autoOtp)
            } else {
                Toast.makeText(this, "Otp must be 4 digits", Toast.LENGTH_LONG).show()
            }
        } else {
            // Re-reads the fields so edits made after onCreate are included.
            otp = getOtpString()

            if (otp.isNullOrBlank()) {
                Toast.makeText(this, "Please enter otp", Toast.LENGTH_LONG).show()
                return
            }

            // otp cannot be null here, because the blank check above returns in that case.
            if (isOTPValid()) verifyOTP(otp!!)
            else Toast.makeText(this, "Otp must be 4 digits", Toast.LENGTH_LONG).show()
        }
    }

    private fun verifyOTP(enteredOTP: String) {
        if (intent.getBooleanExtra("isForgot", false)) {
        } else {
            // getStringExtra gives null when the extra is absent, and toString() on that null
            // gives the text "null".
            viewModel.username = intent.getStringExtra("username").toString()
            viewModel.password = intent.getStringExtra("password").toString()
            viewModel.otp = enteredOTP
            viewModel.companyId = "18"
            // onStarted shows a non-cancelable dialog; each of the other three callbacks dismisses
            // it.
            viewModel.verifyOtp(object : ApiCallListener {

                override fun onStarted() {
                    progressDialog.showNonCancelable()
                }

                override fun onApiError(errorMessage: String) {
                    progressDialog.dismiss()
                    Toast.makeText(this@OtpActivity, errorMessage, Toast.LENGTH_LONG).show()
                }

                override fun onError(errorMessage: String) {
                    progressDialog.dismiss()
                    Toast.makeText(this@OtpActivity, errorMessage, Toast.LENGTH_LONG).show()
                }

                override fun onSuccess(data: Any) {
                    Toast.makeText(this@OtpActivity, "Account created", Toast.LENGTH_LONG).show()
                    progressDialog.dismiss()
                    // finish() removes this screen, so Back from LoginActivity does not return to
                    // it.
                    startActivity(Intent(this@OtpActivity, LoginActivity::class.java))
                    finish()
                }
            },
                intent.getStringExtra("username").toString(),
                intent.getStringExtra("password").toString(),
                otp.toString())

        }
    }

    private fun startTimerAndWaitForOTP() {
        resendTimer?.cancel()
        // Runs for 30 seconds with 1-second ticks; toSeconds truncates, so 29,400 ms remaining
        // shows as 29.
        resendTimer = object : CountDownTimer(
            TimeUnit.SECONDS.toMillis(30),
            TimeUnit.SECONDS.toMillis(1)
        ) {
            override fun onTick(millisUntilFinished: Long) {
                binding.xResent.text = "Resend otp in : " + TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
                // Disabled again on every tick, and onFinish is the only place the button is
                // re-enabled.
                binding.xResent.isEnabled = false
            }

            override fun onFinish() {
                binding.xResent.isEnabled = true
                binding.xResent.text = "Didn't Receive? Send again"
            }
        }.start()
    }

    private fun resendOTP() {
        viewModel.companyId = "18"
        viewModel.username = intent.getStringExtra("username").toString()
        viewModel.password = intent.getStringExtra("password").toString()
        // Resending reuses signUp with the same credentials; onStarted is empty, so no progress
        // dialog is shown during the request.
        viewModel.signUp(object : ApiCallListener {
            override fun onStarted() {}

            override fun onApiError(errorMessage: String) {
                Toast.makeText(this@OtpActivity, errorMessage, Toast.LENGTH_LONG).show()
            }

            override fun onError(errorMessage: String) {
                Toast.makeText(this@OtpActivity, errorMessage, Toast.LENGTH_LONG).show()
            }

            override fun onSuccess(data: Any) {
                Toast.makeText(this@OtpActivity, "Resent", Toast.LENGTH_LONG).show()
            }

        })
    }
}
