/*
 * Shows saved journeys in a RecyclerView, one row per Journey in the list submitted to this
 * ListAdapter. Each bind fills the row's title, description, start and completion times, duration
 * and a 1-based row number, and shows "N/A" when a timestamp is missing. Row taps and marker taps
 * go to the two listener interfaces given at construction, and each receives the bound Journey.
 * The diff callback matches rows on journey_id when a new list is submitted.
 */
package com.mg.dashcam.journey.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.mg.dashcam.databinding.SavedJourneyLayoutBinding
import com.mg.dashcam.journey.supabase_model.Journey
import com.mg.dashcam.utils.Utils
import com.mg.dashcam.utils.gone
import com.mg.dashcam.utils.visible

class SavedJourneyAdapter(
    private var context: Context,
    private val onClick: OnItemClickListener,
    private val onViewMarkerClick: OnClickViewMarker
) : ListAdapter<Journey, SavedJourneyAdapter.ViewHolder>(DiffUtilVehicleCallBack()) {

    inner class ViewHolder(val binding: SavedJourneyLayoutBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(SavedJourneyLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    /**
     * Every text field is set on each bind, with an explicit branch for each null case, because a
     * recycled holder still shows values from the journey it last displayed.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = getItem(position)

        with(holder.binding) {
            xJourneyName.text = data.title
            xDescription.text = data.description

            // Listeners are set again on each bind so their closures capture this row's journey
            // and not the one the holder showed before.
            holder.binding.root.setOnClickListener {
                onClick.onItemClick(data)
            }

            data.created_at?.let {
                val formattedDate = Utils.formatUtcTimestampToCustomFormat(it)
                xCreatedAt.text = "Started at: $formattedDate"
            } ?: run {
                xCreatedAt.text = "Started at: N/A"
            }

            data.completed_at?.let {
                val formattedDate = Utils.formatUtcTimestampToCustomFormat(it)
                xCompletedAt.text = "Completed at: $formattedDate"
            } ?: run {
                xCompletedAt.text = "Completed at: N/A"
            }
            // The number shown is the adapter position plus one, so the row at position 0 reads
            // "1".
            xCount.text = (position + 1).toString()

            // Duration is computed from the formatted start and end timestamps
            if (data.completed_at != null && data.created_at != null) {
                xDuration.text = "Duration : ${
                    Utils.calculateDuration(
                        "${Utils.formatUtcTimestampToCustomFormat(data.created_at!!)}",
                        "${Utils.formatUtcTimestampToCustomFormat(data.completed_at!!)}"
                    )
                }"
            } else {
                xDuration.text = "Duration : N/A"
            }

            // Both calls are needed because the view may have been hidden for an earlier item
            // bound to this holder.
            if (!data.description.isNullOrEmpty()) {
                xDescription.visible()
            } else {
                xDescription.gone()
            }

            holder.binding.xViewMarker.setOnClickListener {
                onViewMarkerClick.onViewMarkerClick(data)
            }
        }
    }

    interface OnItemClickListener {
        fun onItemClick(data: Journey?)
    }

    interface OnClickViewMarker {
        fun onViewMarkerClick(data: Journey?)
    }

    class DiffUtilVehicleCallBack : DiffUtil.ItemCallback<Journey>() {

        /**
         * Rows count as the same journey when journey_id matches, and areContentsTheSame then uses
         * equals to decide whether the row is rebound.
         */
        override fun areItemsTheSame(oldItem: Journey, newItem: Journey): Boolean {
            return oldItem.journey_id == newItem.journey_id
        }

        override fun areContentsTheSame(oldItem: Journey, newItem: Journey): Boolean {
            return oldItem == newItem
        }
    }
}
