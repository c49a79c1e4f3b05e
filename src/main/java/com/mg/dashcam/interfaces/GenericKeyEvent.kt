/*
 * Handles backspace across a row of OTP digit fields: pressing Delete in an empty field other than
 * the first clears the previous field, moves focus to it and gives the current field the grey
 * rounded background.
 */
package com.mg.dashcam.interfaces

import android.view.KeyEvent
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import com.mg.dashcam.R

class GenericKeyEvent(
    private val currentEditTextView: AppCompatEditText?,
    private val previousEditTextView: AppCompatEditText?
) : View.OnKeyListener {

    override fun onKey(view: View?, keyCode: Int, event: KeyEvent?): Boolean {
        if (event != null) {
            if (event.action == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if (currentEditTextView?.id != R.id.x_otp_digit_1) {
                        if (currentEditTextView?.text?.length == 0) {
                            previousEditTextView?.setText(null)
                            previousEditTextView?.requestFocus()
                            currentEditTextView.setBackgroundResource(R.drawable.bg_top_rounded_16dp_grey)
                            // Returning true marks the key as handled; any other key, action, the
                            // first field or a non-empty field returns false, so normal editing
                            // proceeds.
                            return true
                        }
                    }
                }
            }
            return false
        }
        return false
    }
}
