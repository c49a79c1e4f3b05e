/*
 * Lazily supplies CreationExtras for an activity-scoped view model: the given producer's result,
 * or the host activity's defaults when no producer is passed.
 */
package com.mg.dashcam.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityViewModelExtrasProducer(
    private val extrasProducer: (Function0<CreationExtras>?),
    private val fragment: Fragment
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }

}
