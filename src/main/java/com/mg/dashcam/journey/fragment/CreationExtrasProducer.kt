/*
 * Supplies the CreationExtras for building a ViewModel: a caller-supplied producer wins when it
 * returns a non-null value, otherwise the lazily resolved owner's default extras are used, or
 * empty extras if it offers none.
 */
package com.mg.dashcam.journey.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val factoryPromise = extrasProducer?.invoke()
        if (factoryPromise != null) return factoryPromise
        // The lazy owner is only resolved here, so it is never touched when the producer already
        // answered.
        val owner = ownerDelegate.value
        return if (owner is HasDefaultViewModelProviderFactory)
            owner.defaultViewModelCreationExtras
        else
            CreationExtras.Empty
    }
}
