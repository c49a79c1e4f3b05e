/*
 * Pager adapter that shows one drawable resource id from images per page. Each page's root view is
 * the key returned to the pager, so isViewFromObject compares them directly and destroyItem
 * removes that same view.
 */
package com.mg.dashcam.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.mg.dashcam.databinding.ImageSliderLayoutBinding

/**
 * Slider pages, one drawable each.
 */
class ImageSliderAdapter(
    private val context: Context,
    private val images: List<Int>
) : PagerAdapter() {

    override fun getCount(): Int = images.size

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Inflated without attaching, then added once by addView.
        val binding = ImageSliderLayoutBinding.inflate(LayoutInflater.from(context), container, false)
        binding.xImage.setImageResource(images[position])
        container.addView(binding.root)
        return binding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
