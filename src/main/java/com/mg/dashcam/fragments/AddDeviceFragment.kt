/*
 * Lists nearby Wi-Fi networks and joins the one the user picks, then records it as the connected
 * device. A scan started by setUpWifi reports back through wifiScanReceiver, which fills the
 * SearchAdapter list. A row click calls itemClick, whose dialog hands the SSID and passphrase to
 * connectToWifiNetwork. That method files a Wi-Fi request watched by two callbacks: the local one
 * binds the process to the network or reports failure, and the property callback replaces the
 * connecting dialog with showConnectedDialog, which saves the credentials and leaves the screen.
 * The ssid, password and connectingDialog fields carry state between these steps.
 */
package com.mg.dashcam.fragments

import android.Manifest
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import android.net.wifi.WifiNetworkSpecifier
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.PatternMatcher
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.mg.dashcam.R
import com.mg.dashcam.adapter.SearchAdapter
import com.mg.dashcam.databinding.ConfirmationDialogBinding
import com.mg.dashcam.databinding.ConnectedLayoutBinding
import com.mg.dashcam.databinding.FragmentAddDeviceBinding
import com.mg.dashcam.utils.SharedPreferenceManager
import com.mg.dashcam.utils.Utils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class AddDeviceFragment : Hilt_AddDeviceFragment(), SearchAdapter.OnItemClick {
    /**
     * Filled by setUpWifi, which runs from onViewCreated before onResume registers the receiver,
     * so the receiver's non-null assertion holds once scans report back.
     */
    private var wifiManager: WifiManager? = null
    private lateinit var searchAdapter: SearchAdapter
    private lateinit var binding: FragmentAddDeviceBinding
    var listOfSsid = ArrayList<String>()
    /**
     * Kept so the network callbacks can dismiss the dialog opened by the latest itemClick; each
     * click replaces it with a new dialog.
     */
    internal var connectingDialog: Dialog? = null
    /**
     * password and ssid are written by connectToWifiNetwork and read by the property
     * networkCallback when the network comes up, which then saves them in preferences.
     */
    var password: String = ""
    var ssid: String = ""

    @Inject
    lateinit var sharedPreferenceManager: SharedPreferenceManager

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentAddDeviceBinding.inflate(layoutInflater)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        searchAdapter = SearchAdapter(requireContext(), this)
        binding.xRecyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = searchAdapter
        }

        setUpWifi()
        binding.xRefresh.setOnClickListener {
            setUpWifi()
            Toast.makeText(requireContext(), "Refreshed", Toast.LENGTH_SHORT).show()

        }
    }

    private fun startWifiScan() {
        if (wifiManager?.isWifiEnabled == true) {
            // Results are not returned here; they arrive later as the
            // SCAN_RESULTS_AVAILABLE_ACTION broadcast handled by wifiScanReceiver.
            wifiManager?.startScan()
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // From Q an app can no longer switch Wi-Fi on itself; the system panel asks the user.
            startActivity(Intent(Settings.Panel.ACTION_WIFI))
        } else {
            // Before Q, Wi-Fi is switched on directly, but no scan is started in this branch, so
            // the list fills on a later setUpWifi call such as the refresh button.
            wifiManager?.isWifiEnabled = true
        }

    }

    override fun onResume() {
        super.onResume()
        // Registered here and removed in onPause, so the receiver only runs while the fragment is
        // resumed; the two calls must stay paired, because unregisterReceiver throws for a
        // receiver that is not registered.
        requireContext().registerReceiver(
            wifiScanReceiver,
            IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)
        )
    }

    override fun onPause() {
        super.onPause()
        requireContext().unregisterReceiver(wifiScanReceiver)
    }

    private val wifiScanReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION == action) {
                val results = wifiManager!!.scanResults
                // Blank SSIDs are dropped and only the first result for each name is kept, so a
                // camera seen as two results with the same name, say "Cam_01" on two bands, gives
                // a single row.
                val namesSet = results
                    .filter { it.SSID.isNotEmpty() }
                    .distinctBy { it.SSID }

                searchAdapter.submitList(namesSet)
                // Hides the loading animation once a result list has arrived.
                binding.xLottie.visibility = View.GONE
            }
        }
    }

    private fun setUpWifi() {
        wifiManager =
            requireActivity().getSystemService(Context.WIFI_SERVICE) as WifiManager
        // The scan starts only when both location permissions are granted; otherwise they are
        // requested with request code 101 and this call starts no scan.
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            startWifiScan()
        } else {
            ActivityCompat.requestPermissions(
                requireActivity(),
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ),
                101
            )
        }
    }

    override fun itemClick(data: ScanResult) {
        // Stored in connectingDialog so the later network callbacks can close it; touching outside
        // does not close it.
        connectingDialog = Dialog(requireContext(), R.style.DialogTheme)
        connectingDialog?.setCanceledOnTouchOutside(false)
        val bindingConfirm = ConfirmationDialogBinding.inflate(layoutInflater)
        connectingDialog?.setContentView(bindingConfirm.root)
        connectingDialog?.create()

        bindingConfirm.apply {
            xTitle.text = "Device name: ${data.SSID}"
            textOkSharePrompt.setOnClickListener {
                // The passphrase is read from the field when OK is pressed, and each press files a
                // new network request.
                connectToWifiNetwork(data.SSID, bindingConfirm.xPassword.text.toString())
            }
            textCancelSharePrompt.setOnClickListener {
                connectingDialog?.dismiss()
            }
        }
        if (connectingDialog?.isShowing == false) {
            connectingDialog?.show()
        }
    }

    fun connectToWifiNetwork(
        ssid: String,
        passphrase: String
    ) {
        // PATTERN_LITERAL makes the SSID match exactly, and the passphrase is applied as a WPA2
        // key.
        val specifier = WifiNetworkSpecifier.Builder()
            .setSsidPattern(PatternMatcher(ssid, PatternMatcher.PATTERN_LITERAL))
            .setWpa2Passphrase(passphrase)
            .build()

        val request = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .setNetworkSpecifier(specifier)
            .build()
        val connectivityManager =
            requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // This `networkCallback` is the class property, because the local callback of the same
        // name is declared below. It only listens for the connection and shows the success dialog.
        // A second OK registers it again, which the system refuses, so an earlier registration is
        // released first (the call throws when there is none).
        runCatching { connectivityManager.unregisterNetworkCallback(networkCallback) }
        connectivityManager.registerNetworkCallback(request, networkCallback)

        // This local callback is the one passed to requestNetwork; on success it routes the whole
        // process's traffic through the chosen network, and on failure it closes the connecting
        // dialog and shows an error.
        val networkCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                // Bind the application to the specific network
                connectivityManager.bindProcessToNetwork(network)
            }

            override fun onUnavailable() {
                // The network is not available (e.g., connection error)
                connectingDialog?.dismiss()
                Utils.showSnackBar(
                    this@AddDeviceFragment,
                    "Something went wrong,check wifi password.",
                    "error"
                )
            }
        }

        // Results of this request go to the local callback, while the property callback registered
        // above separately reacts to the same network appearing by showing the success dialog.
        connectivityManager.requestNetwork(request, networkCallback)
        // Stored after the request is filed; the property callback reads them when its onAvailable
        // fires.
        this.ssid = ssid
        this.password = passphrase
    }


    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {

            // Network callbacks arrive off the main thread by default, so the dialog work is moved
            // onto the main thread here.
            CoroutineScope(Dispatchers.Main).launch {
                withContext(Dispatchers.Main) {
                    connectingDialog?.dismiss()
                    showConnectedDialog(ssid, password)
                }
            }

        }

        override fun onLost(network: Network) {
        }
    }

    internal fun showConnectedDialog(ssid: String, password: String) {
        // Skipped when the fragment is no longer attached, since requireContext and layoutInflater
        // would fail.
        if (isAdded) {
            val successDialog = Dialog(requireContext(), R.style.DialogTheme)
            successDialog.setCanceledOnTouchOutside(true)
            val binding = ConnectedLayoutBinding.inflate(layoutInflater)
            successDialog.setContentView(binding.root)
            successDialog.create()
            successDialog.show()
            // These keys record the joined network and mark the device as connected.
            sharedPreferenceManager.saveStringValue("ssid", ssid)
            sharedPreferenceManager.saveStringValue("wifi_password", password)
            sharedPreferenceManager.saveBooleanValue("isConnected", true)
            // myLooper is the main looper here because the caller runs on Dispatchers.Main; after
            // 2000 ms the dialog closes and the screen is popped, and any exception from
            // findNavController or navigateUp, such as when the fragment has already left during
            // the wait, is ignored.
            Handler(Looper.myLooper()!!).postDelayed({
                successDialog.dismiss()
                try {
                    findNavController().navigateUp()
                } catch (e: Exception) {
                    //do nothing
                }
            }, 2000)
        }
    }

}
