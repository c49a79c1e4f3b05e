/*
 * Supplies the host activity's ViewModelStore on each call, so view models resolved through it are
 * scoped to the activity; requireActivity throws when the fragment is detached.
 */
package com.mg.dashcam.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityStoreProducer(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
