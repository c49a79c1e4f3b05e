/*
 * Pager adapter for full-size photo previews. Each page loads its FileData's filePath with Glide,
 * shows a spinner until the request fails or succeeds, and calls onItemClick when the page is
 * tapped. The page's root view is returned as its key and removed again in destroyItem.
 */
package com.mg.dashcam.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.mg.dashcam.databinding.PhotoPreviewLayoutBinding
import com.mg.dashcam.models.FileData

/**
 * Pages of full-size photos: each page loads its file's path or URL, hides its spinner once the
 * load ends, and reports a tap.
 */
class PhotoPreviewViewPager(
    private val context: Context,
    private val list: List<FileData>,
    private val onitemClick: OnitemClick
) : PagerAdapter() {

    interface OnitemClick {
        fun onItemClick()
    }

    override fun getCount(): Int = list.size

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val binding = PhotoPreviewLayoutBinding.inflate(LayoutInflater.from(context), container, false)
        Glide.with(context).load(list[position].filePath)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                    binding.xProgress.visibility = View.GONE
                    // Returning false lets Glide go on to update the target as usual, here showing
                    // any error placeholder; both callbacks hide the spinner once the request
                    // ends.
                    return false
                }

                override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    binding.xProgress.visibility = View.GONE
                    return false
                }
            })
            .into(binding.xImagePreview)
        // The whole page is the tap target, and the callback carries no position.
        binding.root.setOnClickListener { onitemClick.onItemClick() }
        container.addView(binding.root)
        return binding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
