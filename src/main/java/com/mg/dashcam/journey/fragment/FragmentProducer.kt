/*
 * Wraps one fixed Fragment as a function that always returns it.
 */
package com.mg.dashcam.journey.fragment

import androidx.fragment.app.Fragment

class FragmentProducer(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
