/*
 * Shows one saved journey on a Google map: the route as a red polyline with start and end pins,
 * photo markers on the map and in a RecyclerView list, and a share action that sends a link built
 * from the journey id. The fragment arguments supply the journey id, the two timestamps and an
 * origin flag. The map loads asynchronously, and onMapReady then attaches the LiveData observers
 * and asks the view model for the route and the markers. Photo markers carry their whole Marker
 * record as JSON in the snippet, which the custom info window and the info-window click handler
 * both parse back.
 */
package com.mg.dashcam.journey.fragment

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.gson.Gson
import com.mg.dashcam.R
import com.mg.dashcam.databinding.FragmentSavedJourneyMapBinding
import com.mg.dashcam.journey.JourneyViewModel
import com.mg.dashcam.journey.MarkerInfoActivity
import com.mg.dashcam.journey.adapter.MarkerMapAdapter
import com.mg.dashcam.journey.supabase_model.Marker
import com.mg.dashcam.utils.ApiCallListener
import com.mg.dashcam.utils.ConfirmationDialog
import com.mg.dashcam.utils.MyProgressDialog
import com.mg.dashcam.utils.SharedPreferenceManager
import com.mg.dashcam.utils.Utils
import com.mg.dashcam.utils.gone
import com.mg.dashcam.utils.visible
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale

/**
 * Implements OnMapReadyCallback so that getMapAsync in onViewCreated can hand the map back to
 * onMapReady.
 */
@AndroidEntryPoint
class SavedJourneyMapFragment : Hilt_SavedJourneyMapFragment(),
    GoogleMap.OnMarkerClickListener, OnMapReadyCallback {

    private lateinit var binding: FragmentSavedJourneyMapBinding
    /**
     * It is lateinit, so any read before onMapReady assigns it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mMap: GoogleMap
    private val viewModel: JourneyViewModel by viewModels()
    private lateinit var markerMapAdapter: MarkerMapAdapter
    /**
     * Read by the share link and by both fetches in onMapReady, which run after onViewCreated has
     * filled it.
     */
    var journeyId: String = ""
    private lateinit var progressDialog: MyProgressDialog
    /**
     * Shown verbatim in the start pin's title, as is completedAt in the end pin's title.
     */
    private var startedAt: String = ""
    private var completedAt: String = ""

    private lateinit var sharedPreferenceManager: SharedPreferenceManager

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSavedJourneyMapBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The map lives in a child SupportMapFragment. If no fragment with that id exists, or it
        // has another type, the safe cast yields null, map loading is skipped, and onMapReady
        // never runs.
        val mapFragment = childFragmentManager.findFragmentById(R.id.x_map) as? SupportMapFragment
        mapFragment?.getMapAsync(this)

        sharedPreferenceManager = SharedPreferenceManager(requireContext())
        // toString on a missing argument gives the text "null", not an empty string, so an absent
        // id is sent to the fetches and the share link as "null".
        journeyId = arguments?.getString("journey_id").toString()
        startedAt = arguments?.getString("start_at").toString()
        completedAt = arguments?.getString("completed_at").toString()
        val comeFrom = arguments?.getString("isFrom").toString()

        progressDialog = MyProgressDialog(requireContext())

        markerMapAdapter = MarkerMapAdapter(requireContext())
        binding.xRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.xRecyclerView.adapter = markerMapAdapter

        binding.xShareJourney.setOnClickListener {
            // The lambda given to ConfirmationDialog is what builds and starts the share.
            ConfirmationDialog(requireContext()) {
                val sendIntent: Intent = Intent().apply {
                    action = Intent.ACTION_SEND
                    type = "text/plain"
                    // The link is the share_url string resource, then the id, then "?type=saved".
                    // For example, id "42" gives "<share_url>42?type=saved".
                    putExtra(
                        Intent.EXTRA_TEXT,
                        resources.getString(R.string.share_url) + journeyId + "?type=saved"
                    )
                }
                val shareIntent = Intent.createChooser(sendIntent, "Share with")
                startActivity(shareIntent)
            }.show()
        }

        // When the fragment is opened from a link, both fetches start here as well as again in
        // onMapReady, and drawing still waits for the observers attached there.
        if (comeFrom == "url") {
            viewModel.getLocationForSelectedJourney(journeyId, object : ApiCallListener {
                override fun onStarted() {
                    progressDialog.showNonCancelable()
                }

                override fun onSuccess(data: Any) {
                    progressDialog.dismiss()
                }

                override fun onError(errorMessage: String) {
                    progressDialog.dismiss()
                }

                override fun onApiError(errorMessage: String) {
                    progressDialog.dismiss()
                }
            })

            // This listener opens no dialog of its own. It dismisses the one opened by the
            // location fetch when the markers succeed, and it ignores errors.
            viewModel.getMarkersOfSelectedJourney(journeyId, object : ApiCallListener {
                override fun onStarted() {

                }

                override fun onSuccess(data: Any) {
                    progressDialog.dismiss()
                }

                override fun onError(errorMessage: String) {
                }

                override fun onApiError(errorMessage: String) {
                }
            })
        }
    }

    private fun observeFollowersList() {
        viewModel.followersDetails.observe(viewLifecycleOwner) {list ->
            if (list.isNotEmpty()){
                for (member in list){
                    Utils.addMarkerFollowers(member, requireActivity(), mMap)
                }
            }
        }
    }

    /**
     * An empty list hides the marker layout and leaves the adapter's earlier list in place.
     * Otherwise each marker is drawn on the map and the whole list is handed to the adapter.
     */
    private fun observeMarkerData() {
        viewModel.markerDetails.observe(viewLifecycleOwner) {
            if (it.isEmpty()) {
                gone(binding.xMarkerLayout)
            } else {
                visible(binding.xMarkerLayout)
                for (marker in it) {

                    val drawable =
                        AppCompatResources.getDrawable(requireContext(), R.drawable.ic_image_marker)
                    val bitmapIcon = drawable?.let { it1 -> Utils.convertDrawableToBitmap(it1) }

                    val markerOption = mMap.addMarker(
                        MarkerOptions()
                            .position(LatLng(marker.lat!!.toDouble(), marker.lng!!.toDouble()))
                            .icon(BitmapDescriptorFactory.fromBitmap(bitmapIcon!!))
                            .flat(true)
                            .title(marker.title)
                            .snippet(Gson().toJson(marker))
                    )
                    // getInfoWindow compares the tag against this exact text, while the click
                    // listener only checks that it contains "marker".
                    markerOption?.tag = "photo marker"
                }

                markerMapAdapter.submitList(it)
            }
        }
    }

    /**
     * Each emission adds new pins and a new polyline without clearing earlier ones. An empty list
     * draws nothing and leaves the camera where it is.
     */
    private fun observeLocationData() {
        viewModel.locationSupabase.observe(viewLifecycleOwner) {
            val points = ArrayList<LatLng>()
            val boundsCapture = LatLngBounds.builder()

            for (location in it) {
                points.add(LatLng(location.lat!!.toDouble(), location.lng!!.toDouble()))
            }

            if (points.isNotEmpty()) {
                // The first point gets the start pin and the last point gets the end pin. With a
                // single point, both pins sit on the same spot.
                val start = LatLng(points[0].latitude, points[0].longitude)
                val end = LatLng(
                    points[points.size - 1].latitude,
                    points[points.size - 1].longitude
                )

                val sMarker = AppCompatResources.getDrawable(
                    requireActivity(),
                    R.drawable.marker_start_svg
                )
                val startMarkerIconBitmap = sMarker?.let { it1 ->
                    Utils.convertDrawableToBitmap(
                        it1
                    )
                }

                val eMarker =
                    AppCompatResources.getDrawable(requireActivity(), R.drawable.marker_end_svg)
                val endMarkerIconBitmap = eMarker?.let { it1 ->
                    Utils.convertDrawableToBitmap(
                        it1
                    )
                }

                mMap.addMarker(
                    MarkerOptions()
                        .position(start)
                        .icon(
                            startMarkerIconBitmap?.let { it1 ->
                                BitmapDescriptorFactory.fromBitmap(
                                    it1
                                )
                            }
                        ).flat(true).title("Started at : $startedAt")
                )
                mMap.addMarker(
                    MarkerOptions()
                        .position(end)
                        .icon(
                            endMarkerIconBitmap?.let { it1 ->
                                BitmapDescriptorFactory.fromBitmap(
                                    it1
                                )
                            }
                        ).flat(true).title("Completed at : $completedAt")
                )

                // Every polyline point feeds the bounds, so the camera area covers the whole route.
                for (point in points) {
                    boundsCapture.include(point)
                }

                // geodesic(true) draws each segment along the earth's curve rather than as a
                // straight line on the flat map. Width is given in screen pixels.
                val options = PolylineOptions().addAll(points).width(8f).geodesic(true).color(
                    Color.RED
                )
                mMap.addPolyline(options)

                val width = resources.displayMetrics.widthPixels
                val height = resources.displayMetrics.heightPixels
                // On a 1080 by 2400 screen, padding is (int)129.6 = 129 and screenHeight is 2400 −
                // 360 = 2040. The route's bounds are fitted into a 1080 by 2040 area with 129 px
                // kept clear at each edge.
                val padding = (width * 0.12).toInt()
                val screenHeight = (height - height * 0.15).toInt()
                // The four-argument form takes explicit dimensions, so it does not rely on the map
                // view having been laid out.
                val cu = CameraUpdateFactory.newLatLngBounds(
                    boundsCapture.build(), width, screenHeight, padding
                )
                mMap.animateCamera(cu)
            }
        }
    }

    /**
     * Runs once the child fragment's map is ready. The order matters: observers are attached
     * first, then the fetches start, and then the tap listener and the info window adapter are
     * set.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap
        // Both observers draw onto mMap, so they start only once it is assigned; a link's early
        // fetches above can finish before the map is ready.
        observeLocationData()
        observeMarkerData()

        // The progress dialog cannot be cancelled, and this listener dismisses it on success or
        // on any error.
        viewModel.getLocationForSelectedJourney(journeyId, object : ApiCallListener {
            override fun onStarted() {
                progressDialog.showNonCancelable()
            }

            override fun onSuccess(data: Any) {
                progressDialog.dismiss()
            }

            override fun onError(errorMessage: String) {
                progressDialog.dismiss()
                Utils.showSnackBar(
                    this@SavedJourneyMapFragment,
                    errorMessage,
                    "error"
                )
            }

            override fun onApiError(errorMessage: String) {
                progressDialog.dismiss()
                Utils.showSnackBar(
                    this@SavedJourneyMapFragment,
                    errorMessage,
                    "error"
                )
            }
        })

        // Every callback is empty, so marker failures are silent here, and results reach the
        // screen only through the markerDetails observer.
        viewModel.getMarkersOfSelectedJourney(journeyId, object : ApiCallListener {
            override fun onStarted() {

            }

            override fun onSuccess(data: Any) {

            }

            override fun onError(errorMessage: String) {
            }

            override fun onApiError(errorMessage: String) {
            }
        })

        // Only markers whose lowercased tag contains "marker" open MarkerInfoActivity. The start
        // and end pins have no tag and do nothing here.
        mMap.setOnInfoWindowClickListener { markerInfoWindow ->
            if (markerInfoWindow.tag!=null){
                if (markerInfoWindow.tag.toString().lowercase(Locale.getDefault()).contains("marker")){
                    // The snippet is parsed into a Marker and then serialized again, so the extra
                    // "selected_marker_data" holds Gson's JSON form of that Marker.
                    val data = Gson().fromJson(markerInfoWindow.snippet, Marker::class.java)

                    val intent = Intent(requireContext(), MarkerInfoActivity::class.java)
                    intent.putExtra(
                        "selected_marker_data",
                        Gson().toJson(data)
                    )
                    intent.putExtra("isReport", false)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                }
            }
        }

        // custom marker details
        mMap.setInfoWindowAdapter(object : GoogleMap.InfoWindowAdapter {
            override fun getInfoWindow(marker: com.google.android.gms.maps.model.Marker): View? {
                // Only photo markers get this custom view. Returning null lets the map fall back
                // to getInfoContents, which also returns null, so other markers show the default
                // window.
                if (marker.tag == "photo marker") {
                    val data = Gson().fromJson(marker.snippet, Marker::class.java)
                    val infoWindow =
                        layoutInflater.inflate(R.layout.image_marker_info_window, null)
                    val markerTitle = infoWindow.findViewById<TextView>(R.id.tv_markerTitle)
                    val markerCount = infoWindow.findViewById<TextView>(R.id.tv_imageCount)

                    // marker_url holds comma-separated entries, and the count is the number of
                    // pieces, trailing empty ones dropped. For example, "a,b,c," shows "3 photos",
                    // and a null marker_url shows "0 photos".
                    val imagesList = data.marker_url?.split(",")

                    markerTitle.text = data.title
                    // imagesList is null only when marker_url is null, and the elvis then supplies
                    // 0.
                    markerCount.text = "${imagesList?.dropLastWhile { it.isEmpty() }?.size ?: 0} photos"

                    return infoWindow
                } else {
                    return null
                }
            }

            override fun getInfoContents(marker: com.google.android.gms.maps.model.Marker): View? {
                return null
            }
        })
    }

    /**
     * Returning true consumes the click, so the map's default marker-click behaviour is skipped
     * for any marker this listener handles.
     */
    override fun onMarkerClick(marker: com.google.android.gms.maps.model.Marker): Boolean {
        return true
    }
}
