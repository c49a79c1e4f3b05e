/*
 * Shows a list of followers in a RecyclerView, each row with a display name, a formatted join time
 * and an avatar loaded through Glide. Lists are handed to the ListAdapter, whose DiffUtil callback
 * compares followers by whole-object equality. onBindViewHolder fills each inflated
 * FollowersItemLayoutBinding from the item at its position. Tapping an avatar that has a URL opens
 * PreviewImage with that URL.
 */
package com.mg.dashcam.journey.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.mg.dashcam.R
import com.mg.dashcam.databinding.FollowersItemLayoutBinding
import com.mg.dashcam.journey.PreviewImage
import com.mg.dashcam.journey.supabase_model.Followers
import com.mg.dashcam.utils.Utils

class FollowersAdapter(private var context: Context) :
    ListAdapter<Followers, FollowersAdapter.ViewHolder>(
        DiffUtilVehicleCallBack()
    ) {

    class DiffUtilVehicleCallBack : DiffUtil.ItemCallback<Followers>() {
        override fun areItemsTheSame(
            oldItem: Followers,
            newItem: Followers
        ): Boolean {
            // No key field is compared, so identity is whole-object equality: any changed field
            // makes DiffUtil treat the row as removed and re-inserted rather than updated.
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: Followers,
            newItem: Followers
        ): Boolean {
            return oldItem == newItem
        }
    }

    inner class ViewHolder(val binding: FollowersItemLayoutBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val binding: FollowersItemLayoutBinding = FollowersItemLayoutBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val user = getItem(position)
        val binding = holder.binding

        // Only a non-null empty name falls back to the label "Follower"; every other value, null
        // included, goes to the else branch.
        if (user.name?.isEmpty() == true) {
            binding.xName.text = "Follower"
        } else {
            binding.xName.text = user.name
        }
        binding.xJoinedAt.text = "Joined at : " + user.joined_at?.let { Utils.formatUtcTimestamp(it) }
        // A null or empty avatar loads the bundled ic_profile drawable, so a recycled row does not
        // keep the previous follower's image.
        if (user.avatar == null || user.avatar?.isEmpty() == true) {
            Glide.with(context).load(R.drawable.ic_profile)
                .into(binding.followerImage)
        } else {
            Glide.with(context).load(user.avatar).into(binding.followerImage)
        }

        binding.followerImage.setOnClickListener {
            // The listener captures this bind's user, so it previews the follower currently shown,
            // passing the URL under the "url" extra.
            if (!user.avatar.isNullOrEmpty()){
                val intent = Intent(context, PreviewImage::class.java)
                intent.putExtra("url", user.avatar)
                context.startActivity(intent)
            }
        }

    }

    // Interface for the click listener
    interface OnItemClickListener {
        fun onItemClick(riderId: String)
    }
}
