/*
 * Maps a memory-card status code to feedback: codes 1, 2 and 4 each show a short toast and stop,
 * while any other code runs the completion callback.
 */
package com.mg.dashcam.viewmodel

import android.content.Context
import android.widget.Toast

/**
 * Implements (Int) -> Unit, so an instance can be passed wherever a status-code callback is
 * expected.
 */
class SharedViewModelCheckSDCardHandler(
    private val context: Context,
    private val completion: () -> Unit
) : (Int) -> Unit {
    override fun invoke(result: Int) {
        when (result) {
            1 -> {
                Toast.makeText(
                    context,
                    "Please insert memory card",
                    Toast.LENGTH_SHORT
                ).show()
            }

            2 -> {
                Toast.makeText(
                    context,
                    "Memory card is formatting!",
                    Toast.LENGTH_SHORT
                ).show()
            }

            4 -> {
                Toast.makeText(
                    context,
                    "Memory card is full",
                    Toast.LENGTH_SHORT
                ).show()
            }

            else -> {
                completion()
            }
        }
    }
}
