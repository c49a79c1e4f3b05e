/*
 * Shows settings rows of MenuItem in a RecyclerView and reports taps back through the OnItemClick
 * callback. ListAdapter diffs submitted lists with DiffUtilVehicleCallBack. onBindViewHolder fills
 * each row and attaches a click listener that looks up the item when the tap happens.
 */
package com.mg.dashcam.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.mg.dashcam.databinding.SettingsItemLayoutBinding
import com.mg.dashcam.models.onecammodel.MenuItem
import com.mg.dashcam.utils.MyConstants
import com.mg.dashcam.utils.SharedPreferenceManager
import com.mg.dashcam.utils.gone
import com.mg.dashcam.utils.visible
import java.util.Locale

class SettingsAdapter (private val context: Context,
                       private val onItemClick:OnItemClick)
    : ListAdapter<MenuItem, SettingsAdapter.ViewHolder>(DiffUtilVehicleCallBack()){
    private lateinit var sharedPreferenceManager: SharedPreferenceManager

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view= SettingsItemLayoutBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        sharedPreferenceManager= SharedPreferenceManager(parent.context)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item=getItem(position)
        holder.binding.apply {
            // cmd goes through toString before the comparison, so it is matched as text against
            // the constant. Only that command shows the note, and every other row hides it.
            if (item.cmd.toString() == MyConstants.PARKING_MONITORING) {
                xNote.visible()
                xNote.text = "Discalimer - Only works with the special wiring Harness!"
            } else {
                xNote.gone()
            }
            // The first character is title-cased if it is lowercase, so "parking" becomes
            // "Parking".
            xTitle.text= item.name.replaceFirstChar {
                if (it.isLowerCase()) it.titlecase(
                    Locale.getDefault()
                ) else it.toString()
            }
            // status is nullable. When it is null, the safe call passes null and the status text
            // is left empty.
            xStatus.text= item.status?.replaceFirstChar {
                if (it.isLowerCase()) it.titlecase(
                    Locale.ROOT
                ) else it.toString()
            }
        }
        holder.binding.root.setOnClickListener {
            // The position is read at tap time rather than captured at bind time, because rows can
            // move after binding. NO_POSITION means the holder is no longer tied to an item.
            val currentPosition = holder.adapterPosition
            if (currentPosition != RecyclerView.NO_POSITION) {
                onItemClick.itemClick(currentPosition, getItem(currentPosition))
            }
        }
    }




    inner class ViewHolder(val binding: SettingsItemLayoutBinding):RecyclerView.ViewHolder(binding.root)
    interface OnItemClick{
        fun itemClick(position:Int,data: MenuItem)
    }

    class DiffUtilVehicleCallBack : DiffUtil.ItemCallback<MenuItem>(){
        override fun areItemsTheSame(oldItem: MenuItem, newItem: MenuItem): Boolean {
            // Rows are matched by cmd alone, so two items with the same cmd count as the same row.
            return oldItem.cmd==newItem.cmd
        }

        override fun areContentsTheSame(oldItem: MenuItem, newItem: MenuItem): Boolean {
            // This uses MenuItem's equals, and any difference rebinds the row.
            return oldItem==newItem
        }
    }

}
