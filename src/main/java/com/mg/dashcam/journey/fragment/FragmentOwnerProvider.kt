/*
 * Wraps a fixed Fragment as a function that returns it on every call.
 */
package com.mg.dashcam.journey.fragment

import androidx.fragment.app.Fragment

class FragmentOwnerProvider(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
