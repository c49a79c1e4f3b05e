/*
 * Hosts MemoriesFragment in the layout's container under a back button.
 */
package com.mg.dashcam.journey

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.mg.dashcam.databinding.ActivityMemoriesBinding
import com.mg.dashcam.fragments.MemoriesFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MemoriesActivity : Hilt_MemoriesActivity() {
    private lateinit var binding: ActivityMemoriesBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMemoriesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // On recreation the fragment manager restores the fragment itself, so adding it only on
        // first creation avoids stacking a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(binding.xFragmentContainer.id, MemoriesFragment(), "Memories")
                .commit()
        }
        binding.backBtn.setOnClickListener {
            super.onBackPressed()
        }
    }
}
