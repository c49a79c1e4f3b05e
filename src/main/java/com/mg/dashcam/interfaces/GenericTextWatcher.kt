/*
 * Moves focus forward through the OTP digit fields as text is entered. After each edit of the
 * fields with ids 1 to 4, focus goes to the next field. The next field gets the grey rounded
 * background only when the current field holds exactly one character. Only afterTextChanged acts.
 */
package com.mg.dashcam.interfaces

import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.widget.AppCompatEditText
import com.mg.dashcam.R

class GenericTextWatcher(private val currentEditTextView: AppCompatEditText?,
                         private val nextEditTextView: AppCompatEditText?) : TextWatcher {

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int)  {
        /*do nothing*/
    }

    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
        /*do nothing*/
    }

    override fun afterTextChanged(text: Editable?) {
        val value = text.toString()
        // Any other id, or a null current view, matches no branch, so nothing happens.
        when (currentEditTextView?.id) {
            R.id.x_otp_digit_1 -> {
                // Focus moves on every change, including a deletion that leaves the field empty.
                nextEditTextView?.requestFocus()
                if (value.length == 1)
                    nextEditTextView?.setBackgroundResource(R.drawable.bg_top_rounded_16dp_grey)
             }
            R.id.x_otp_digit_2 -> {
                nextEditTextView?.requestFocus()
                if (value.length == 1)
                    nextEditTextView?.setBackgroundResource(R.drawable.bg_top_rounded_16dp_grey)
            }
            R.id.x_otp_digit_3 -> {
                nextEditTextView?.requestFocus()
                if (value.length == 1)
                    nextEditTextView?.setBackgroundResource(R.drawable.bg_top_rounded_16dp_grey)
            }
            R.id.x_otp_digit_4 -> {
                nextEditTextView?.requestFocus()
                if (value.length == 1)
                    nextEditTextView?.setBackgroundResource(R.drawable.bg_top_rounded_16dp_grey)
            }
        }
    }
}
