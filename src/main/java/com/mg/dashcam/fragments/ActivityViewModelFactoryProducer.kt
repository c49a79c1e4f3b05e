/*
 * Returns the host activity's default view model factory when invoked; requireActivity throws
 * IllegalStateException if the fragment is not attached.
 */
package com.mg.dashcam.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProducer(private val fragment: Fragment) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
