/*
 * Binds a list of FileData entries into photo and video grid tiles, loading each thumbnail with
 * Glide and showing a size or time caption, a play icon for videos, and a tick with a border for
 * selected items. The URL that is loaded and the caption that is shown depend on whether the file
 * is on the phone (isMobile) and on the CAMERA_TYPE string read through SharedPreferenceManager.
 * That manager is created in onCreateViewHolder, so bind runs only after it has been set. Taps and
 * long presses go back to the caller through OnItemClick, and ListAdapter diffs each new list with
 * DiffUtilVehicleCallBack.
 */
package com.mg.dashcam.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.mg.dashcam.R
import com.mg.dashcam.databinding.PhotosLayoutBinding
import com.mg.dashcam.models.FileData
import com.mg.dashcam.utils.Hosts
import com.mg.dashcam.utils.SharedPreferenceManager
import com.mg.dashcam.utils.Utils

class PhotosListAdapter(
    private val context: Context,
    private val onItemClick: OnItemClick
) : ListAdapter<FileData, PhotosListAdapter.ViewHolder>(DiffUtilVehicleCallBack()) {


    /**
     * The host implements this callback. Both methods receive the holder's position at the moment
     * of the tap and the FileData bound to that row.
     */
    interface OnItemClick {
        fun itemClick(position: Int, data: FileData)
        fun onLongClick(position: Int, path: FileData)
    }

    inner class ViewHolder(private val binding: PhotosLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Chooses the caption and thumbnail in two mirrored branches, one for stills and one for
         * videos. The position parameter is passed in, but the listeners below use adapterPosition
         * instead.
         */
        fun bind(data: FileData, position: Int) {

            // A path counts as a video when it contains ".TS" or "mp4" in any case, so "clip.Mp4"
            // takes the video branch. Everything else, including a null path, is treated as a
            // still.
            if (data.filePath?.contains(".TS", true) != true && data.filePath?.contains(
                    "mp4",
                    true
                ) != true
            ) {
                // For the three listed camera types the caption is the readable byte size. For
                // other types, phone files show their size and camera files show a time parsed
                // from data.time. While the manager is null, every comparison is false and the
                // else path runs.
                if (sharedPreferenceManager?.getStringValue("CAMERA_TYPE")
                        .equals("mg_dash_cam")
                    || sharedPreferenceManager?.getStringValue("CAMERA_TYPE")
                        .equals("ONE_CAM")
                    || sharedPreferenceManager?.getStringValue("CAMERA_TYPE")
                        .equals("landmark_dash_cam")
                ) {
                    binding.xSize.text = Utils.convertBytesToReadableSize(data.size)
                } else {
                    if (data.isMobile == true) {
                        binding.xSize.text = Utils.convertBytesToReadableSize(data.size)
                    } else {
                        binding.xSize.text = Utils.parseTime(data.time.toString())
                    }
                }
                if (data.isMobile == true) {
                    // Phone files are loaded straight from filePath, and the camera drawable is
                    // shown until the image arrives.
                    Glide.with(context).load(data.filePath).placeholder(R.drawable.ic_camera_image)
                        .into(binding.xImage)
                } else {
                    if (sharedPreferenceManager?.getStringValue("CAMERA_TYPE")
                            .equals("mg_dash_cam")
                        || sharedPreferenceManager?.getStringValue("CAMERA_TYPE")
                            .equals("ONE_CAM")
                        || sharedPreferenceManager?.getStringValue("CAMERA_TYPE")
                            .equals("landmark_dash_cam")
                    ) {
                        // For these camera types the thumbnail is requested from the file path
                        // itself, with a query string appended.
                        Glide.with(context)
                            .load(data.filePath + "?custom=1&cmd=4001")
                            .placeholder(R.drawable.ic_camera_image)
                            .into(binding.xImage)
                    } else {
                        if (sharedPreferenceManager?.getStringValue("CAMERA_TYPE")
                                .equals("ONE_CAM")
                        ) {
                            Glide.with(context)
                                .load(data.filePath)
                                .placeholder(R.drawable.ic_camera_image)
                                .into(binding.xImage)
                        } else {
                            // The thumbnail path is built by swapping ".JPG" for ".THM" in
                            // originalFilePath and prefixing the host string from Hosts.url. For
                            // example, "DCIM/A.JPG" becomes the host plus "DCIM/A.THM". This
                            // replace is case-sensitive, so a lowercase ".jpg" is left as it is.
                            Glide.with(context)
                                .load(Hosts.url("http://192.168.0.1:80/") + data.originalFilePath?.replace(".JPG", ".THM")) //replace jpg to thm
                                .placeholder(R.drawable.ic_camera_image)
                                .into(binding.xImage)
                        }
                    }
                }
                // Stills never show the play overlay.
                binding.xPlayIcon.visibility = View.GONE
            } else {
                if (sharedPreferenceManager?.getStringValue("CAMERA_TYPE")
                        .equals("mg_dash_cam")
                    || sharedPreferenceManager?.getStringValue("CAMERA_TYPE")
                        .equals("ONE_CAM")
                    || sharedPreferenceManager?.getStringValue("CAMERA_TYPE")
                        .equals("landmark_dash_cam")
                ) {
                    binding.xSize.text = Utils.convertBytesToReadableSize(data.size)
                } else {
                    if (data.isMobile == true) {
                        binding.xSize.text = Utils.convertBytesToReadableSize(data.size)
                    } else {
                        binding.xSize.text = Utils.parseTime(data.time.toString())
                    }
                }
                if (data.isMobile == true) {
                    Glide.with(context).load(data.filePath).into(binding.xImage)
                } else {
                    // Unlike the still branch, this check leaves out ONE_CAM, so that type reaches
                    // its own branch below. Video thumbnails are loaded without a placeholder.
                    if (sharedPreferenceManager?.getStringValue("CAMERA_TYPE")
                            .equals("mg_dash_cam")
                        || sharedPreferenceManager?.getStringValue("CAMERA_TYPE")
                            .equals("landmark_dash_cam")
                    ) {
                        Glide.with(context)
                            .load(data.filePath + "?custom=1&cmd=4001")
                            .into(binding.xImage)
                    } else {
                        if (sharedPreferenceManager?.getStringValue("CAMERA_TYPE")
                                .equals("ONE_CAM")
                        ) {
                            // contains() and replace() both ignore case, so ".ts" or ".mp4" in any
                            // case is swapped for "_ths.jpg".
                            if (data.filePath?.contains(
                                    ".ts",
                                    true
                                ) == true
                            ) {
                                // For example, "CAM/rec.TS" becomes "CAM/rec_ths.jpg". A path in
                                // this branch that contains neither ".ts" nor ".mp4" gets no load
                                // call.
                                Glide.with(context)
                                    .load(data.filePath?.replace(".ts", "_ths.jpg", true))
                                    .into(binding.xImage)
                            } else if (data.filePath?.contains(
                                    ".mp4",
                                    true
                                ) == true
                            ) {
                                Glide.with(context)
                                    .load(data.filePath?.replace(".mp4", "_ths.jpg", true))
                                    .into(binding.xImage)
                            }

                        } else {
                            // This is the same case-sensitive swap as for stills, here ".MP4" to
                            // ".THM", prefixed with the host from Hosts.url.
                            Glide.with(context)
                                .load(Hosts.url("http://192.168.0.1:80/") + data.originalFilePath?.replace(".MP4", ".THM"))
                                .into(binding.xImage)
                        }
                    }
                }

                binding.xPlayIcon.visibility = View.VISIBLE
            }

            // Selection is redrawn on every bind. The unselected case resets the stroke width so a
            // recycled view does not keep a previous row's border. The stroke colour is set only
            // when the row is selected.
            if (data.isSelected) {
                binding.xTick.visibility = View.VISIBLE
                binding.xImage.strokeWidth = 7F
                binding.xImage.strokeColor = ContextCompat.getColorStateList(context, R.color.black)
            } else {
                binding.xTick.visibility = View.GONE
                binding.xImage.strokeWidth = 0F
            }


            // The listeners capture the data from this bind but read the holder's current position
            // when tapped, so a row moved without rebinding still reports where it now is.
            binding.root.setOnClickListener {
                val pos = adapterPosition
                if (pos != RecyclerView.NO_POSITION) {
                    onItemClick.itemClick(pos, data)
                }
            }
            binding.root.setOnLongClickListener {
                val pos = adapterPosition
                if (pos != RecyclerView.NO_POSITION) {
                    onItemClick.onLongClick(pos, data)
                }
                // Returning true consumes the long press, so a normal click does not also fire
                // after it.
                true
            }
        }
    }

    /**
     * A new instance replaces this one every time a holder is created. It stays null until the
     * first holder is made.
     */
    private var sharedPreferenceManager: SharedPreferenceManager? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            PhotosLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        sharedPreferenceManager = SharedPreferenceManager(parent.context)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = getItem(position)
        // Passes the adapter position to bind, but the click callbacks do not use it.
        holder.bind(data, position)
    }

    class DiffUtilVehicleCallBack : DiffUtil.ItemCallback<FileData>() {


        /**
         * Rows are matched by name, so two entries with the same name are treated as the same item
         * when diffing.
         */
        override fun areItemsTheSame(oldItem: FileData, newItem: FileData): Boolean {
            return oldItem.name == newItem.name
        }

        override fun areContentsTheSame(
            oldItem: FileData,
            newItem: FileData
        ): Boolean {
            // For rows matched by name, any difference that FileData's equals detects causes the
            // row to be rebound.
            return oldItem == newItem
        }
    }
}
