/*
 * Adapts an owner-producing function as a function object, and each call invokes it afresh.
 */
package com.mg.dashcam.journey.fragment

import androidx.lifecycle.ViewModelStoreOwner

class StoreOwnerProducer(private val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke()
    }
}
