/*
 * Shows Wi-Fi scan results as a list of network names, marking the network the phone is connected
 * to and the networks whose capabilities mention WPA. Tapping a row hands its ScanResult to
 * OnItemClick, and ListAdapter diffs each new scan list by SSID.
 */
package com.mg.dashcam.adapter

import android.content.Context
import android.net.wifi.ScanResult
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.mg.dashcam.databinding.SearchWifiLayoutBinding
import com.mg.dashcam.utils.Utils

class SearchAdapter(
    private val context: Context,
    private val onItemClick: OnItemClick
) : ListAdapter<ScanResult, SearchAdapter.ViewHolder>(
    DiffUtilVehicleCallBack()
) {


    interface OnItemClick {
        fun itemClick(data: ScanResult)
    }

    inner class ViewHolder(private val binding: SearchWifiLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * The connected mark comes from Utils.isWifiConnectedToSSID with this row's SSID, so it is
         * only as current as the last bind.
         */
        fun bind(data: ScanResult) {

            binding.xDevices.text = data.SSID.toString()
            if (Utils.isWifiConnectedToSSID(context, data.SSID)) {
                binding.xConnected.visibility = View.VISIBLE
            } else {
                binding.xConnected.visibility = View.GONE
            }
            // The check is case-sensitive and matches any capabilities string containing WPA, such
            // as "[WPA2-PSK-CCMP][ESS]". A network with no WPA entry shows no lock.
            if (data.capabilities.contains("WPA")) {
                binding.xLock.visibility = View.VISIBLE
            } else {
                binding.xLock.visibility = View.GONE
            }


            // The listener captures the ScanResult bound here rather than a position.
            binding.root.setOnClickListener {
                onItemClick.itemClick(data)
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            SearchWifiLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = getItem(position)
        holder.bind(data)
    }

    class DiffUtilVehicleCallBack : DiffUtil.ItemCallback<ScanResult>() {


        override fun areItemsTheSame(oldItem: ScanResult, newItem: ScanResult): Boolean {
            // Results with the same SSID, such as several access points of one network, count as
            // one item in the diff.
            return oldItem.SSID == newItem.SSID
        }

        override fun areContentsTheSame(
            oldItem: ScanResult,
            newItem: ScanResult
        ): Boolean {
            // Whether a matched row is rebound depends on ScanResult's equals.
            return oldItem == newItem
        }
    }
}
