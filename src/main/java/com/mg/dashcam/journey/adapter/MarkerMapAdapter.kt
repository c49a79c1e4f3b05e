/*
 * Shows each marker as a card with its title, photo count with capture time, and a swipeable
 * ViewPager of its photos. The DiffUtil callback matches rows by id. Each bind splits marker_url
 * into a URL array that feeds both the count and a new MarkerViewPagerAdapter. Tapping a page
 * opens PreviewImage with that page's URL, and a circle indicator tracks the current page.
 */
package com.mg.dashcam.journey.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.mg.dashcam.databinding.MarkerMapLayoutBinding
import com.mg.dashcam.journey.PreviewImage
import com.mg.dashcam.journey.supabase_model.Marker
import com.mg.dashcam.utils.Utils

class MarkerMapAdapter(private var context: Context) :
    ListAdapter<Marker, MarkerMapAdapter.ViewHolder>(
        DiffUtilVehicleCallBack()
    ) {

    /**
     * Items are matched by marker id; contents use full equality.
     */
    class DiffUtilVehicleCallBack : DiffUtil.ItemCallback<Marker>() {
        override fun areItemsTheSame(
            oldItem: Marker,
            newItem: Marker
        ): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: Marker,
            newItem: Marker
        ): Boolean {
            return oldItem == newItem
        }
    }

    inner class ViewHolder(val binding: MarkerMapLayoutBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val binding: MarkerMapLayoutBinding = MarkerMapLayoutBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val markerData = getItem(position)
        val binding = holder.binding

        // marker_url and created_at must be non-null here. Trailing empty entries are dropped, so
        // "a.jpg,b.jpg," gives two URLs and a count of 2.
        val list = markerData.marker_url!!.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

        binding.xMarketTitle.text = markerData.title.toString()
        binding.xCreatedAt.text = list.size.toString() +
                " photos | Taken on : " + Utils.formatUtcTimestampToCustomFormat(markerData.created_at!!)



        // A fresh pager adapter is built on every bind, so a recycled card does not show the
        // previous marker's photos.
        binding.viewPager.adapter = MarkerViewPagerAdapter(context,list.toList(), onImageClick = { url ->
            val intent = Intent(context, PreviewImage::class.java)
            intent.putExtra("url", url)
            context.startActivity(intent)
        })

        // With clipToPadding off, the neighbouring pages draw inside the 70-pixel side padding set
        // below, which is what lets them show at the edges.
        binding.viewPager.clipToPadding = false

        // sets a padding between the items (so that both
        // sides pages of a view are visible)
        binding.viewPager.setPadding(70, 0, 70, 0)

        // sets a margin b/w individual pages to ensure that
        // there is a gap b/w them
        binding.viewPager.pageMargin = 20


        // Attached after the new adapter is set, so the indicator follows this marker's pages.
        binding.xCircleIndicator.setViewPager(binding.viewPager)

    }

    // Interface for the click listener
    interface OnItemClickListener {
        fun onItemClick(riderId: String)
    }
}
