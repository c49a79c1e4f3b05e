package com.mg.dashcam.journey.fragment

import androidx.fragment.app.Fragment

@Suppress("Deprecation")
class FragmentProducer(private val followerFragment: Fragment) : () -> Fragment {
    /**
     * Always returns the fragment passed in at construction.
     */
    override fun invoke(): Fragment {
        return followerFragment
    }
}
