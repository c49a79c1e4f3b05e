/*
 * Backs a ViewPager with the given URL list: each page is inflated from the image slider layout,
 * filled by Glide, and its root view is both added to the container and returned as the page's
 * key.
 */
package com.mg.dashcam.journey.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.mg.dashcam.databinding.ImageSliderLayoutBinding

/**
 * One page per photo URL of a marker; tapping a page hands its URL to onImageClick.
 */
class MarkerViewPagerAdapter(
    private val context: Context,
    private val list: List<String>,
    private val onImageClick: (String) -> Unit
) : PagerAdapter() {

    override fun getCount(): Int = list.size

    /**
     * This matches because instantiateItem returns the page's root view itself as the key.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val binding = ImageSliderLayoutBinding.inflate(LayoutInflater.from(context), container, false)
        Glide.with(context).load(list[position]).into(binding.xImage)
        // The lambda captures position, so the URL passed on is the one this page was built for.
        binding.root.setOnClickListener { onImageClick(list[position]) }
        container.addView(binding.root)
        return binding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The key is the root view added in instantiateItem, so the cast holds.
        container.removeView(`object` as View)
    }
}
