package com.mg.dashcam.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Extras from the caller take precedence; the activity defaults are the fallback.
 */
class ActivityExtrasProducer(private val extrasProducer :  (() -> CreationExtras)?,private val fragment: Fragment) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke()
            ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
