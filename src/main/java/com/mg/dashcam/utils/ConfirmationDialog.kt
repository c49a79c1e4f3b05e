/*
 * Builds a themed Yes/No confirmation AlertDialog once, when the object is created, and exposes
 * show and dismiss for it. Yes runs onConfirm, then closes the dialog.
 */
package com.mg.dashcam.utils

import android.app.AlertDialog
import android.content.Context

import com.mg.dashcam.R

class ConfirmationDialog(context: Context, private val onConfirm: () -> Unit) {

    private val alertDialog: AlertDialog = AlertDialog.Builder(context,R.style.DialogTheme)
        .setTitle("Confirmation")
        .setMessage("Are you sure you want to proceed?")
        .setPositiveButton("Yes") { _, _ ->
            onConfirm()
            // Runs after onConfirm, so the callback executes while the dialog is still showing.
            dismiss()
        }
        .setNegativeButton("No") { _, _ ->
            dismiss()
        }
        .create()

    fun show() {
        alertDialog.show()
    }

    fun dismiss() {
        alertDialog.dismiss()
    }
}
