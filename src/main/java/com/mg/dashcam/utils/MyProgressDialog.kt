/*
 * Shows a loading box with a spinner and a message on a transparent, undimmed window. The message
 * is fixed at construction, and the layout is built in onCreate, which Android runs on the first
 * show.
 */
package com.mg.dashcam.utils

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.mg.dashcam.databinding.DialogLoaderBinding

class MyProgressDialog : Dialog {
    private var msg: String = "Please wait"
    private var mContext: Context
    private lateinit var binding: DialogLoaderBinding

    constructor(context: Context) : super(context) {
        mContext = context
    }

    constructor(context: Context, msg: String) : super(context) {
        mContext = context
        this.msg = msg
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        // The platform requires window features to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DialogLoaderBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.textProgressText.setText(msg)
        binding.progressBar.visibility = View.VISIBLE
        binding.lottieAnimationView.visibility = View.GONE


    }

    fun showCancelable() {
        setCancelable(true)
        show()
    }

    /**
     * Unlike showCancelable, this skips show when the dialog is already visible, so repeated calls
     * only update whether it can be cancelled.
     */
    fun showNonCancelable() {
        setCancelable(false)
        if (!isShowing) {
            show()
        }
    }

}
