/*
 * Shows the Wi-Fi settings screen by inflating its layout through view binding and returning the
 * root view.
 */
package com.mg.dashcam.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.mg.dashcam.databinding.FragmentWifiSettingsBinding

class WifiSettingsFragment : Fragment() {
    /**
     * lateinit: reading it before onCreateView runs throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentWifiSettingsBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Uses the fragment's own layoutInflater, not the passed inflater, and no parent, so the
        // container's layout params are not applied at inflation.
        binding = FragmentWifiSettingsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
}
