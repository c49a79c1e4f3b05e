/*
 * Chooses the ViewModelProvider.Factory. It uses the owner's default factory when the owner
 * implements HasDefaultViewModelProviderFactory, and otherwise the fragment's own default factory.
 * Reading owner.value resolves the lazy owner.
 */
package com.mg.dashcam.journey.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactoryProvider(
    private val fragment: Fragment,
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val hasViewModelOwner = owner.value as? HasDefaultViewModelProviderFactory
        return hasViewModelOwner?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
    }
}
