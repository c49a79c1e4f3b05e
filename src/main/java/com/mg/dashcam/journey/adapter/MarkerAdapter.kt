/*
 * Lists a journey's markers, each row showing title, description, photo count with capture time,
 * and the first photo as a thumbnail. The DiffUtil callback matches rows by marker id, so an
 * edited marker updates in place. Tapping the thumbnail opens MarkerInfoActivity with the marker
 * as JSON, and the download button saves every photo. The delete and edit buttons call back into
 * the OnMarkerDelete and OnMarkerEdit implementations given to the constructor. A follower flag
 * read through SharedPreferenceManager hides markerLayout on bind.
 */
package com.mg.dashcam.journey.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.mg.dashcam.databinding.ShowMarkerLayoutBinding
import com.mg.dashcam.journey.MarkerInfoActivity
import com.mg.dashcam.journey.supabase_model.Marker
import com.mg.dashcam.utils.SharedPreferenceManager
import com.mg.dashcam.utils.Utils
import com.mg.dashcam.utils.gone

class MarkerAdapter(
    private var context: Context,
    private val onMarkerDelete: OnMarkerDelete,
    private val onMarkerEdit: OnMarkerEdit,
) :
    ListAdapter<Marker, MarkerAdapter.ViewHolder>(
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

    /**
     * Assigned in onCreateViewHolder, which RecyclerView calls before it binds the holder created
     * there, so onBindViewHolder can read it; each new holder replaces it with a fresh instance.
     */
    private lateinit var sharedPreferenceManager: SharedPreferenceManager

    inner class ViewHolder(val binding: ShowMarkerLayoutBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val binding: ShowMarkerLayoutBinding = ShowMarkerLayoutBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        sharedPreferenceManager = SharedPreferenceManager(parent.context)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val markerData = getItem(position)
        val binding = holder.binding

        if (sharedPreferenceManager.getBooleanValue("is_follower"))
            binding.markerLayout.gone()

        binding.xTitle.text = markerData.title.toString()
        binding.xMarkerDes.text = markerData.description.toString()
        // The photo count is the number of comma-separated entries, so "a.jpg,b.jpg" gives 2. A
        // null marker_url gives 0, and created_at must be non-null.
        binding.xCreatedAt.text = (markerData.marker_url?.split(",")?.dropLastWhile { it.isEmpty() }?.size ?: 0).toString() +
                " photos | Taken on : " + Utils.formatUtcTimestampToCustomFormat(markerData.created_at!!)

        // Only the first comma-separated URL becomes the thumbnail; a null marker_url hands Glide
        // a null model.
        Glide.with(context).load(markerData.marker_url?.split(",")?.first()).into(binding.xMarkerImage)


        holder.binding.xMarkerImage.setOnClickListener {
            // FLAG_ACTIVITY_NEW_TASK lets the start succeed when context is not an Activity; the
            // marker travels as a Gson JSON string with isReport set to false.
            val intent = Intent(context, MarkerInfoActivity::class.java)
            intent.putExtra("selected_marker_data", Gson().toJson(markerData))
            intent.putExtra("isReport", false)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)

        }


        holder.binding.xDownloadImage.setOnClickListener {
            Toast.makeText(context, "Downloading...", Toast.LENGTH_LONG).show()
            // orEmpty turns a null marker_url into "", whose split gives one empty entry that
            // dropLastWhile removes, so nothing downloads although the toast still shows. Each
            // file is named title_created_at_millis.jpg, so a title "Gate" gives
            // "Gate_<created_at>_<millis>.jpg".
            markerData.marker_url.orEmpty().split(",".toRegex())
                .dropLastWhile { it.isEmpty() }.toTypedArray().forEach {
                    Utils.downloadFile(
                        context, it,
                        markerData.title + "_" + markerData.created_at + "_" + System.currentTimeMillis() + ".jpg"
                    )
                }
        }

        holder.binding.deleteBtn.setOnClickListener {
            // Delete is only reported when the marker has an id, and only that id is passed back.
            markerData.id?.let { it1 -> onMarkerDelete.onDeleteMarker(it1) }
        }

        holder.binding.editBtn.setOnClickListener {
            // Edit receives the whole Marker rather than just its id.
            markerData?.let { it1 -> onMarkerEdit.onEditMarker(it1) }
        }

    }

    interface OnMarkerDelete {
        fun onDeleteMarker(markerId: Int)
    }

    interface OnMarkerEdit {
        fun onEditMarker(marker: Marker)
    }
}
