/*
 * Shows one image full screen, loading the URL from the "url" extra with Glide; MarkerInfoActivity
 * starts it from a pager page.
 */
package com.mg.dashcam.journey

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.mg.dashcam.databinding.ActivityPreviewImageBinding

class PreviewImage : AppCompatActivity() {
    private lateinit var binding: ActivityPreviewImageBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityPreviewImageBinding.inflate(layoutInflater)
        setContentView(binding.root)


        val url = intent.getStringExtra("url")
        Glide.with(this).load(url).into(binding.xImage)
    }
}
