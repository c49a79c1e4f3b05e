/*
 * Lists a dashcam's files in a RecyclerView from one of two sources: a camera listing in a
 * GetFiles response (viewType 0) or local File objects (viewType 1). For the camera source, the
 * "event" folder is used for photos and the "loop" folder otherwise; for local videos, each row is
 * a .jpg thumbnail. The init block builds the row data and fills the caller-supplied checkList
 * with one false per row, and getItemCount and onBindViewHolder then index into that data by
 * position. Each bound row shows a name, size, timestamp and Glide thumbnail, and tap and
 * long-press handlers toggle that row's flag in checkList. A long press starts selection; while
 * any flag is set, a tap toggles instead of calling itemClicked, and every toggle reports through
 * isPhotoSelected whether any row is still selected.
 */
package com.mg.dashcam.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.mg.dashcam.R
import com.mg.dashcam.databinding.AdapterPhotoMettaxBinding
import com.mg.dashcam.models.mettax.Files
import com.mg.dashcam.models.mettax.GetFiles
import com.mg.dashcam.models.mettax.InfoGetFiles
import com.mg.dashcam.utils.Hosts
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The constructor's viewType fixes the source for the whole adapter: 0 reads getFiles and 1 reads
 * files. type "photos" versus any other string picks the folder, the size label and the .jpg
 * filter.
 */
class MetaXPicAdapter(
    private val context: Context,
    private val getFiles: GetFiles,
    private var isPhotoSelected: (Boolean) -> Unit,
    private val checkList: MutableList<Boolean>,
    private val itemClicked: (String) -> Unit,
    private val type: String,
    private val viewType: Int,
    private var files: Array<File>? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Selection-mode flag shared by every row's listeners and recomputed from checkList after each
     * toggle. Only a long press can set it from none, because a tap outside selection mode calls
     * itemClicked instead.
     */
    private var atLeastOneChecked = false
    /**
     * Camera-mode names, used for thumbnail URLs and itemClicked. Reversed at the end of init so
     * that they run in the same order as infoList.
     */
    private var list: MutableList<String> = ArrayList()
    /**
     * Camera-mode metadata for each row. Each matching folder overwrites it with that folder's
     * files in reverse, while list accumulates names from every matching folder.
     */
    private var infoList : List<Files> = ArrayList()


    init {
        // The caller's list is emptied and refilled with one false per row, so its indices line up
        // with adapter positions.
        checkList.clear()
        if (viewType == 0) {
            if (type == "photos") {
                for (f: InfoGetFiles in getFiles.infoGetFiles) {
                    if (f.folder == "event") {
                        infoList = f.files.reversed().toMutableList()
                        for (h: Files in f.files) {
                            list.add(h.name.toString())
                            checkList.add(false)
                        }
                    }
                }
            } else {
                for (f: InfoGetFiles in getFiles.infoGetFiles) {
                    if (f.folder == "loop") {
                        infoList = f.files.reversed().toMutableList()
                        for (h: Files in f.files) {
                            list.add(h.name.toString())
                            checkList.add(false)
                        }
                    }

                }
            }
            // Reversing after the loops puts the names in the same order as infoList; for example,
            // names a,b,c become c,b,a to match files c,b,a.
            list = list.reversed().toMutableList()
        } else {
            // With files null, nothing is added and getItemCount returns 0.
            if (files != null) {
                if (type == "photos") {
                    for (file: File in files!!) {
                        checkList.add(false)
                    }
                } else {
                    // Videos are listed through their .jpg thumbnails
                    val videoFiles = ArrayList<File>()
                    for (file: File in files!!) {
                        // Only paths ending in .jpg become rows; the matching .ts video is looked
                        // up by name when the row is bound.
                        if (file.absolutePath.endsWith(".jpg")) {
                            videoFiles.add(file)
                            checkList.add(false)
                        }
                    }
                    // files is replaced so that positions index the thumbnail list, keeping it in
                    // step with checkList.
                    files = videoFiles.toTypedArray()
                }
            }
        }
    }


    class CameraViewHolder(val binding: AdapterPhotoMettaxBinding) :
        RecyclerView.ViewHolder(binding.root)

    class MobileViewHolder(val binding: AdapterPhotoMettaxBinding) :
        RecyclerView.ViewHolder(binding.root)


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        /**
         * The viewType parameter is what getItemViewType returned, which is the constructor's
         * value for every row; anything other than 0 or 1 throws.
         */
        when (viewType) {
            0 ->
                return CameraViewHolder(
                    AdapterPhotoMettaxBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )

            1 ->
                return MobileViewHolder(
                    AdapterPhotoMettaxBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )

            else ->
                throw IllegalArgumentException("Invalid view type")
        }
    }

    /**
     * Every position reports the same type, so one adapter never mixes holder classes.
     */
    override fun getItemViewType(position: Int): Int {
        return viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            0 -> {
                holder as CameraViewHolder
                // Check mark and background are restored from checkList on every bind, because a
                // recycled holder would otherwise keep another row's selection look.
                holder.binding.imgCheck.visibility = if (checkList[position]) View.VISIBLE else View.GONE
                holder.binding.constraintPhotoAdapter.setBackgroundColor(ContextCompat.getColor(context, if (checkList[position]) R.color.color_background else R.color.white))
                val photoName = list[position]
                val file = infoList[position]
                if (type == "photos") {
                    holder.binding.fileNameTv.text =
                        file.name.toString().replace("/mnt/sdcard/PICTURE_F/", "")
                    // The camera-reported size is printed unscaled with a kb label.
                    holder.binding.sizeTv.text = String.format("%.2f kb", file.size?.toDouble())
                } else {
                    holder.binding.fileNameTv.text =
                        file.name.toString().replace("/mnt/sdcard/VIDEO_F/", "")
                    // Video size is divided once by 1024 before getting an mb label; for example,
                    // a size of 2048 shows as 2.00 mb.
                    holder.binding.sizeTv.text =
                        String.format("%.2f mb", file.size?.toDouble()?.div((1024)))
                }
                val sdf = SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault())
                val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                // createtimestr must be a 14-digit yyyyMMddHHmmss string; if parsing fails,
                // SimpleDateFormat throws ParseException and the bind aborts.
                val dateString = sdf.parse(file.createtimestr.toString())!!
                holder.binding.dateTimeTv.text = dateFormat.format(dateString)
                // The thumbnail request is built from this row's name in list and passed through
                // Hosts.url.
                Glide.with(context).load(Hosts.url("http://192.168.169.1/app/getthumbnail?=$photoName"))
                    .into(holder.binding.img)

                // Listeners read absoluteAdapterPosition at click time rather than the bound
                // position, while photoName and file stay those captured at bind.
                holder.binding.img.setOnClickListener {

                    Log.d(
                        "myCustomTag",
                        "onBindViewHolder: " + list[holder.absoluteAdapterPosition].toString()
                    )
                    // In selection mode a tap toggles the row the same way a long press does;
                    // otherwise it opens the item by name.
                    if (atLeastOneChecked) {
                        if (holder.binding.imgCheck.visibility == View.GONE) {
                            holder.binding.constraintPhotoAdapter.setBackgroundColor(
                                ContextCompat.getColor(
                                    context, R.color.color_background
                                )
                            )
                            holder.binding.imgCheck.visibility = View.VISIBLE
                            checkList[holder.absoluteAdapterPosition] = true
                        } else {
                            holder.binding.constraintPhotoAdapter.setBackgroundColor(
                                ContextCompat.getColor(
                                    context, R.color.white
                                )
                            )

                            holder.binding.imgCheck.visibility = View.GONE
                            checkList[holder.absoluteAdapterPosition] = false
                        }
                        // Recomputes the flag by scanning checkList: it stops at the first true,
                        // and a pass of all false leaves it false. For example, [false,true,false]
                        // after clearing index 1 reports false.
                        for (check in checkList) {
                            if (check) {
                                atLeastOneChecked = true
                                break
                            } else atLeastOneChecked = false
                        }
                        isPhotoSelected(atLeastOneChecked)
                    } else {

                        itemClicked(photoName)
                    }
                }

                // A long press toggles the row whether or not selection mode is active, which is
                // how selection starts; returning true consumes the event, so no tap fires after
                // it.
                holder.binding.img.setOnLongClickListener {
                    if (holder.binding.imgCheck.visibility == View.GONE) {
                        holder.binding.constraintPhotoAdapter.setBackgroundColor(
                            ContextCompat.getColor(
                                context,
                                R.color.color_background
                            )
                        )
                        holder.binding.imgCheck.visibility = View.VISIBLE
                        checkList[holder.absoluteAdapterPosition] = true
                    } else {
                        holder.binding.constraintPhotoAdapter.setBackgroundColor(
                            ContextCompat.getColor(
                                context, R.color.white
                            )
                        )

                        holder.binding.imgCheck.visibility = View.GONE
                        checkList[holder.absoluteAdapterPosition] = false
                    }
                    for (check in checkList) {
                        if (check) {
                            atLeastOneChecked = true
                            break
                        } else atLeastOneChecked = false
                    }
                    isPhotoSelected(atLeastOneChecked)
                    true
                }
            }

            1 -> {
                holder as MobileViewHolder
                holder.binding.imgCheck.visibility = if (checkList[position]) View.VISIBLE else View.GONE
                holder.binding.constraintPhotoAdapter.setBackgroundColor(ContextCompat.getColor(context, if (checkList[position]) R.color.color_background else R.color.white))
                // Local mode binds straight from the File, taking the name, size and timestamp
                // from the file system.
                val file = files?.get(position)
                holder.binding.fileNameTv.text = file?.name
                val size = file?.length()
                Log.d("myCustomTag", "onBindViewHolder: $size")
                if (type == "photos") {
                    // Bytes are divided by 1024.0 for kb; for example, 2048 bytes shows as 2.00
                    // kb.
                    holder.binding.sizeTv.text =
                        String.format("%.2f kb", size?.div(1024.0))
                } else {
                    val videoName = file?.absolutePath
                    // The video is found by replacing every .jpg in the thumbnail path with .ts,
                    // so clip.jpg becomes clip.ts. A missing .ts file has length 0 and shows 0.00
                    // mb.
                    val videoFile = File(videoName.toString().replace(".jpg", ".ts"))
                    val videoSize = videoFile.length()
                    // Bytes are divided by 1048576; for example, 5242880 bytes shows as 5.00 mb.
                    val videoSizeInMB = videoSize.toDouble() / (1024 * 1024)
                    holder.binding.sizeTv.text =
                        String.format("%.2f mb", videoSizeInMB)
                }
                val lastModifiedTimestamp = file?.lastModified()

                val dateFormat =
                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                // lastModified is in epoch milliseconds, formatted in the device's default locale
                // and time zone.
                val dateTime = dateFormat.format(Date(lastModifiedTimestamp!!))
                holder.binding.dateTimeTv.text = dateTime
                Glide.with(context).asBitmap().load(file!!.absolutePath).into(holder.binding.img)

                holder.binding.img.setOnClickListener {
                    if (atLeastOneChecked) {
                        val isVisible = holder.binding.imgCheck.visibility == View.GONE
                        if (isVisible) {
                            holder.binding.constraintPhotoAdapter.setBackgroundColor(
                                ContextCompat.getColor(
                                    context, R.color.color_background
                                )
                            )
                            holder.binding.imgCheck.visibility = View.VISIBLE
                            checkList[holder.absoluteAdapterPosition] = true
                        } else {
                            holder.binding.constraintPhotoAdapter.setBackgroundColor(
                                ContextCompat.getColor(
                                    context, R.color.white
                                )
                            )

                            holder.binding.imgCheck.visibility = View.GONE
                            checkList[holder.absoluteAdapterPosition] = false
                        }
                        for (check in checkList) {
                            if (check) {
                                atLeastOneChecked = true
                                break
                            } else atLeastOneChecked = false
                        }
                        isPhotoSelected(atLeastOneChecked)
                    } else {
                        // Local mode passes the full path of the row's file, which is the
                        // thumbnail for videos, rather than a bare name.
                        itemClicked(file.absolutePath.toString())
                    }
                }

                holder.binding.img.setOnLongClickListener {
                    if (holder.binding.imgCheck.visibility == View.GONE) {
                        holder.binding.constraintPhotoAdapter.setBackgroundColor(
                            ContextCompat.getColor(
                                context,
                                R.color.color_background
                            )
                        )
                        holder.binding.imgCheck.visibility = View.VISIBLE
                        checkList[holder.absoluteAdapterPosition] = true
                    } else {
                        holder.binding.constraintPhotoAdapter.setBackgroundColor(
                            ContextCompat.getColor(
                                context, R.color.white
                            )
                        )

                        holder.binding.imgCheck.visibility = View.GONE
                        checkList[holder.absoluteAdapterPosition] = false
                    }
                    for (check in checkList) {
                        if (check) {
                            atLeastOneChecked = true
                            break
                        } else atLeastOneChecked = false
                    }
                    isPhotoSelected(atLeastOneChecked)
                    true
                }
            }
        }

    }

    /**
     * In camera mode list.size equals the number of flags init added to checkList, and in local
     * mode so does the size of files, so positions stay valid indices into checkList.
     */
    override fun getItemCount(): Int {
        if (viewType == 0) {
            return list.size
        } else {
            return files?.size ?: 0
        }
    }
}
