/*
 * Adapts an untyped owner producer into a typed one; any other result makes the cast throw.
 */
package com.mg.dashcam.journey.fragment

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProducer(private val ownerProducer: () -> Any?) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer() as ViewModelStoreOwner
}
