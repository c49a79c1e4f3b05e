/*
 * Shows a follower's live view of another user's (the leader's) journey on a Google map.
 * onViewCreated checks location settings, sets up the map, buttons and LiveData observers.
 * onResume then draws the stored path once and starts a five-second handler loop that fetches the
 * follower's own position, the journey's photo markers and the leader's location list. The view
 * model's LiveData feeds observers that extend the red live polyline, move the leader marker and
 * add new photo markers. Camera following stops after a user drag (isMapTouched) until the
 * recenter button is pressed, and onPause and onDestroyView stop the loop and wipe map state so
 * the next onResume rebuilds everything.
 */
package com.mg.dashcam.journey.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels

import com.getbase.floatingactionbutton.FloatingActionButton
import com.getbase.floatingactionbutton.FloatingActionsMenu
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.gson.Gson
import com.google.maps.android.SphericalUtil
import com.mg.dashcam.R
import com.mg.dashcam.databinding.FragmentRouteMapFollowerBinding
import com.mg.dashcam.journey.JourneyViewModel
import com.mg.dashcam.journey.MarkerInfoActivity
import com.mg.dashcam.journey.location_service.LocationUpService
import com.mg.dashcam.journey.supabase_model.LocationSupabase
import com.mg.dashcam.journey.supabase_model.Marker as MarkerModel
import com.mg.dashcam.utils.Coroutines
import com.mg.dashcam.utils.MyProgressDialog
import com.mg.dashcam.utils.SharedPreferenceManager
import com.mg.dashcam.utils.Utils
import com.mg.dashcam.utils.gone
import com.mg.dashcam.utils.visible

import dagger.hilt.android.AndroidEntryPoint

import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.postgrest.from
import io.github.jan.supabase.postgrest.query.Columns
import io.github.jan.supabase.postgrest.query.Order

import java.util.Locale

import javax.inject.Inject

import kotlin.coroutines.resume

import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Serves as its own map-ready callback and camera listener; onMapReady registers it for
 * camera-idle and camera-move-started events.
 */
@AndroidEntryPoint
class RouteMapFollowerFragment : Hilt_RouteMapFollowerFragment(), GoogleMap.OnMarkerClickListener, OnMapReadyCallback,
    GoogleMap.OnCameraIdleListener,
    GoogleMap.OnCameraMoveStartedListener {

    /**
     * Assigned in onCreateView and read by the click listeners, drawMarker and handleRecenter, so
     * it must exist before any of them run.
     */
    private lateinit var binding: FragmentRouteMapFollowerBinding

    /**
     * onViewCreated overwrites the injected instance with one built on this fragment's context.
     */
    @Inject
    lateinit var progressDialog: MyProgressDialog

    /**
     * Holds the follower state used here: user_id, follower_journey_id, leader_profile,
     * leader_name, user_profile, is_follower, following_since and the saved photo-marker count.
     */
    @Inject
    lateinit var sharedPreferenceManager: SharedPreferenceManager
    /**
     * Stays null until onMapReady runs, so poll results that arrive earlier draw nothing.
     */
    private var mMap: GoogleMap? = null
    /**
     * Keyed by marker title so observeMarkerList adds each photo marker once; it is cleared in
     * onPause together with the map, so the markers are drawn again after resume.
     */
    private var markerSet: HashMap<String, Marker>? = null
    private var polylineOption: PolylineOptions? = null
    /**
     * Main-looper handler that runs the polling loop; it stays null when the location check in
     * onViewCreated returns early, so onResume then posts nothing.
     */
    private var handler: Handler? = null
    /**
     * Reposts itself every five seconds from onResume until onPause or onDestroyView removes it.
     */
    private var locationUpdateRunnable: Runnable? = null
    private val viewModel by viewModels<JourneyViewModel>()
    private var mFusedLocationClient: FusedLocationProviderClient? = null
    /**
     * Replaced with a new handler on each animateMarker call.
     */
    internal var handlerAnimation: Handler? = null
    /**
     * Marks whether the follower's own marker has been drawn; reset on pause and destroy so the
     * next fix plots it again.
     */
    internal var markerPlotted = false

    /**
     * Used directly by drawFullPath, bypassing the view model.
     */
    @Inject
    lateinit var supabaseClient: SupabaseClient

    /**
     * Inflates through the fragment's own layoutInflater; the passed inflater and container are
     * not used, and the root is not attached here.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentRouteMapFollowerBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        progressDialog = MyProgressDialog(requireContext())
        // With location off or not in high-accuracy mode, opens system settings and returns before
        // markerSet, the map, the handler and the observers are set up.
        if (!requireContext().isLocationEnabledV1()) {
            Utils.showSnackBar(this, "Please enable gps.", "error")
            startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            return
        }
        markerSet = HashMap()

        // getMapAsync calls onMapReady later, so mMap is not available during the rest of this
        // method.
        val mapFragment =
            childFragmentManager.findFragmentById(R.id.x_map) as SupportMapFragment?
        mapFragment?.getMapAsync(this)
        handler = Handler(requireActivity().mainLooper)
        polylineOption = PolylineOptions()
        mFusedLocationClient =
            LocationServices.getFusedLocationProviderClient(requireActivity());
        // Parses the stored user_id as an Int; a missing or non-numeric value throws here, and
        // UnfollowApiCallback receives the outcome.
        binding.xUnfollow.setOnClickListener {
            viewModel.unFollowSingleFollower(
                sharedPreferenceManager.getStringValue("user_id")
                    ?.toInt()!!, UnfollowApiCallback(this)
            )

        }
        // Hides the button and snaps the camera back to the leader, which also resumes automatic
        // following.
        binding.xRecenter.setOnClickListener {
            binding.xRecenter.gone()
            alignMarkerToCenter()

        }


        // The observers are registered here, before onResume starts the first poll, so the first
        // responses are caught.
        observeLeaderLocation()
        observeMarkerList()
        // Traffic toggle built in code; its tag and icon mirror the map's isTrafficEnabled state.
        val fabTraffic = FloatingActionButton(requireActivity())
        fabTraffic.setTag(getString(R.string.traffic_off))
        fabTraffic.setTitle(getString(R.string.traffic))
        fabTraffic.setSize(FloatingActionButton.SIZE_MINI)
        fabTraffic.setImageResource(R.drawable.ic_new_traffic_off)
        fabTraffic.setOnClickListener(View.OnClickListener {
            // When the map is not ready the else branch runs, showing the off state and leaving
            // traffic unchanged.
            if (mMap != null && mMap!!.isTrafficEnabled == false) {
                fabTraffic.setTag(getString(R.string.traffic_on))
                fabTraffic.setImageResource(R.drawable.ic_new_traffic_on)
                mMap?.isTrafficEnabled = true
            } else {
                fabTraffic.setTag(getString(R.string.traffic_off))
                fabTraffic.setImageResource(R.drawable.ic_new_traffic_off)
                mMap?.isTrafficEnabled = false
            }
        })

        binding.fabmain.setOnFloatingActionsMenuUpdateListener(object :
            FloatingActionsMenu.OnFloatingActionsMenuUpdateListener {
            // Re-syncs the icon with the map's actual traffic state each time the menu opens.
            override fun onMenuExpanded() {
                if (mMap != null) {
                    if (mMap!!.isTrafficEnabled == true) {
                        fabTraffic.setTag(getString(R.string.traffic_on))
                        fabTraffic.setImageResource(R.drawable.ic_new_traffic_on)
                    } else {
                        fabTraffic.setTag(getString(R.string.traffic_off))
                        fabTraffic.setImageResource(R.drawable.ic_new_traffic_off)
                    }
                } else {
                    fabTraffic.setTag(getString(R.string.traffic_off))
                    fabTraffic.setImageResource(R.drawable.ic_new_traffic_off)
                }
            }

            override fun onMenuCollapsed() {

            }
        })
        binding.fabmain.addButton(fabTraffic)

    }

    /**
     * Clears isMapTouched so drawMarker follows again, then moves the camera without animation to
     * the leader marker at zoom 16, using the marker's rotation as bearing; it does nothing before
     * a leader marker exists.
     */
    private fun alignMarkerToCenter() {


        isMapTouched = false
        val cameraUpdate = previousMakerLeader?.let {
            val newBearing = it.rotation
            val latLng: LatLng? = it.position
            val cameraPosition = latLng?.let { latLng ->
                newBearing?.let {
                    CameraPosition.Builder()
                        .target(latLng)
                        .zoom(16f)
                        .bearing(it)
                        .build()
                }
            }
            cameraPosition?.let {
                CameraUpdateFactory.newCameraPosition(it)
            }

        }
        if (cameraUpdate == null)
            return
        mMap?.moveCamera(cameraUpdate)

    }

    /**
     * One-shot load of all location rows for follower_journey_id, ordered by created_at so the
     * line follows recording order, drawn as a polyline separate from the live one. Any exception,
     * including a row with a null lat or lng hitting the !!, drops the whole path; if the map is
     * not ready yet, addPolyline is skipped.
     */
    private fun drawFullPath() {
        Coroutines.main {
            try {
                // Fetch the recorded locations of the followed journey
                val journeyData =
                    supabaseClient.from("location").select(
                        columns = Columns.list(
                            "lat",
                            "lng",
                            "course"
                        )
                    ) {
                        order("created_at", Order.ASCENDING)
                        filter {
                            eq("journey_id", sharedPreferenceManager.getStringValue("follower_journey_id").toString())
                        }
                    }.decodeList<LocationSupabase>()

                // Create a list of LatLng points for the polyline
                val polylinePoints = mutableListOf<LatLng>()
                for (location in journeyData) {
                    val latitude = location.lat?.toDouble()!!
                    val longitude = location.lng?.toDouble()!!
                    polylinePoints.add(LatLng(latitude, longitude))
                }

                // Create the polyline options with the points
                val polylineOptions = PolylineOptions()
                    .addAll(polylinePoints)
                    .width(8f)
                    .geodesic(true)
                    .color(android.graphics.Color.RED)

                // Add the polyline to the map
                mMap?.addPolyline(polylineOptions)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * True only when the GPS or network provider is on and the mode is high accuracy; for example,
     * GPS on but battery-saving mode returns false, and onViewCreated then sends the user to
     * settings.
     */
    private fun Context.isLocationEnabledV1(): Boolean {


        val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        val networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)

        val locationMode = Settings.Secure.getInt(
            contentResolver,
            Settings.Secure.LOCATION_MODE,
            Settings.Secure.LOCATION_MODE_OFF
        )

        return (gpsEnabled || networkEnabled) && locationMode == Settings.Secure.LOCATION_MODE_HIGH_ACCURACY
    }

    /**
     * Each emission compares the list size to the saved count to show one toast per growth, e.g.
     * saved 3 and 5 received shows the toast and saves 5. It then adds markers whose title is not
     * in markerSet, serializing each model into the snippet so the info window and click handler
     * can rebuild it. Two markers sharing a title produce only one map marker.
     */
    private fun observeMarkerList() {
        viewModel.markerDetails.observe(this.viewLifecycleOwner) { data ->

            if (data.size > sharedPreferenceManager.getMarkerCount()) {
                Toast.makeText(requireContext(), "New marker added by leader", Toast.LENGTH_LONG)
                    .show()
                sharedPreferenceManager.saveMarkerCount(data.size)
            }
            for (marker in data) {
                if (!markerSet?.containsKey(marker.title)!!) {
                    // Draw the marker only if it isn't on the map yet
                    val dr = AppCompatResources.getDrawable(
                        requireContext(),
                        R.drawable.ic_image_marker
                    )
                    val bitmap = dr?.let { Utils.convertDrawableToBitmap(it) }

                    val point = mMap?.addMarker(
                        (mMap?.let {
                            MarkerOptions()
                                .position(
                                    LatLng(
                                        marker.lat?.toDouble()!!, marker.lng?.toDouble()!!
                                    )
                                )
                                .icon(
                                    BitmapDescriptorFactory.fromBitmap(
                                        bitmap!!
                                    )
                                )
                                .title(marker.title)
                                .snippet(Gson().toJson(marker))
                        }!!)
                    )
                    // The tag selects the custom info window in onMapReady and contains "marker",
                    // which the info-window click handler requires.
                    point?.tag = "photo marker"

                    // Add the new marker to the marker set
                    point?.title?.let { markerSet?.put(it, point) }
                }
            }
        }
    }

    /**
     * The live leader line and its points; polylinePoints grows by one point per poll and is
     * emptied only in onPause.
     */
    var polyline: Polyline? = null
    var polylinePoints = mutableListOf<LatLng>()
    /**
     * The leader marker, whether it has been plotted, and the last leader position applied;
     * newPosition lets drawMarker skip polls whose position did not change.
     */
    private var previousMakerLeader: Marker? = null
    private var markerPlottedLeader = false
    private var newPosition: LatLng? = null

    /**
     * A non-empty list updates the path and marker. An empty list is read as the leader discarding
     * the journey: follower prefs and the marker count are reset, the activity finishes and
     * LocationUpService is stopped.
     */
    private fun observeLeaderLocation() {
        viewModel.locationSupabase.observe(this.viewLifecycleOwner) {
            if (it.isNotEmpty()) {
                drawJourneyPath(it)
                drawMarker(it)
            } else {
                Toast.makeText(requireContext(), "Journey discarded by leader", Toast.LENGTH_LONG)
                    .show()
                sharedPreferenceManager.saveStringValue("follower_journey_id", "")
                sharedPreferenceManager.saveBooleanValue("is_follower", false)
                sharedPreferenceManager.saveStringValue("following_since", "")
                sharedPreferenceManager.saveMarkerCount(0)
                Log.e("TAG", "observeLeaderLocation: discarded", )
                requireActivity().finish()
                Log.e("TAG", "observeLeaderLocation: discarded", )
                requireContext().applicationContext.stopService(
                    Intent(
                        requireContext().applicationContext,
                        LocationUpService::class.java
                    )
                )

            }
        }
    }

    /**
     * Converts every row but appends only the newest point, so polls that return the same latest
     * row add duplicate points. Example: three polls ending at the same location add three equal
     * points. Points that arrive before the map is ready are not kept.
     */
    private fun drawJourneyPath(locationList: List<LocationSupabase>) {
        val points = mutableListOf<LatLng>()
        for (location in locationList) {
            val latitude = location.lat?.toDouble()!!
            val longitude = location.lng?.toDouble()!!
            points.add(LatLng(latitude, longitude))
        }
        if (mMap == null) {
            Log.e("drawJourneyPath", "GoogleMap is not initialized")
            return
        }
        // Only the latest location is appended to the live polyline
        val point = points[points.size-1]
        polylinePoints.add(point)

        // Created once; assigning points replaces the polyline's whole point list with the
        // accumulated one.
        if (polyline == null) {
            val polylineOptions = PolylineOptions()
                .color(Color.RED)
                .width(8f)
            polyline = mMap?.addPolyline(polylineOptions)
        }
        polyline?.points = polylinePoints
        // Debug log for polyline points
        Log.d("drawJourneyPath", "Polyline points count: ${polylinePoints.size}")
    }

    /**
     * On the first emission plots the leader marker, either through
     * Utils.addMarkerLeaderForFollower when a leader profile is stored or as a text-bitmap marker.
     * Later emissions animate the marker only when the newest position differs from newPosition.
     * Exceptions, including null coordinates or course, are caught and printed.
     */
    private fun drawMarker(items: List<LocationSupabase>) {
        try {
            Log.e("TAG", "drawMarker: ", )
            val lats = items[items.size - 1].lat?.toDouble()
            val lngs = items[items.size - 1].lng?.toDouble()
            val latLng = LatLng(lats!!, lngs!!)
            // Adds the point to the bounds builder shared with getCurrentLocation.
            builder.include(latLng)
            if (!markerPlottedLeader) {
                if (!sharedPreferenceManager.getStringValue("leader_profile").isNullOrEmpty()) {
                    // requireActivity throws once the fragment is detached, so the call is skipped
                    // then.
                    if (isAdded && activity != null){
                        Utils.addMarkerLeaderForFollower(
                            sharedPreferenceManager,
                            requireActivity(),
                            mMap!!,
                            latLng.latitude,
                            latLng.longitude,
                            items[items.size - 1].course!!
                        ) {
                            // The flag is set only when the marker arrives in this callback, and
                            // the camera is then centered on it.
                            previousMakerLeader = it
                            markerPlottedLeader = true
                            alignMarkerToCenter()
                        }
                    }
                } else {
                    var currentBitmap: Bitmap? = null

                    // Prepare the leader bitmap in the background
                    Coroutines.io {
                        currentBitmap = getBitmapLeader()
                    }
                    // Flat so it turns with the map, rotated to the newest row's course.
                    val markerOptions = latLng.let { it1 ->
                        MarkerOptions().position(it1)
                            .flat(true)
                            .rotation(
                                items[items.size - 1].course!!
                            )
                            .title("Leader").icon(
                                BitmapDescriptorFactory.fromBitmap(
                                    Utils.createBitmapFromTextLeader(
                                        requireActivity(),
                                        sharedPreferenceManager.getStringValue("leader_name")
                                            .toString()
                                    )
                                )
                            )
                    }
                    // Centers the camera at once, at zoom 16 with the marker's rotation as
                    // bearing, without waiting for an animation.
                    previousMakerLeader = mMap?.addMarker(markerOptions)!!
                    val cameraUpdate = previousMakerLeader?.let {
                        val newBearing = it.rotation
                        val cameraPosition = previousMakerLeader?.position?.let { position ->
                            CameraPosition.Builder()
                                .target(position)
                                .zoom(16f)
                                .bearing(newBearing)
                                .build()
                        }
                        cameraPosition?.let { position ->
                            CameraUpdateFactory.newCameraPosition(position)
                        }
                    }
                    if (cameraUpdate != null) {
                        mMap?.moveCamera(cameraUpdate)
                    }
                    markerPlottedLeader = true
                }
            } else {
                // LatLng equality compares both coordinates, so a repeated position skips marker
                // and camera updates.
                if (newPosition != LatLng(
                        items[items.size - 1].lat?.toDouble()!!,
                        items[items.size - 1].lng?.toDouble()!!
                    )
                ) {
                    newPosition = LatLng(
                        items[items.size - 1].lat?.toDouble()!!,
                        items[items.size - 1].lng?.toDouble()!!
                    )
                    // Bearing runs from the marker's current spot to the new one; a missing marker
                    // falls back to 0.0 coordinates.
                    val bearingValue = Utils.getBearingUsingLatLng(
                        previousMakerLeader?.position?.latitude ?: 0.0,
                        previousMakerLeader?.position?.longitude ?: 0.0,
                        newPosition?.latitude ?: 0.0,
                        newPosition?.longitude ?: 0.0
                    )
                    previousMakerLeader?.let {
                        mMap?.let { map ->
                            if (bearingValue != null) {
                                // Slides the leader marker to the new point over one second.
                                animateMarker(
                                    it, newPosition!!,
                                    false, map, bearingValue
                                )
                            }
                        }
                    }

                    // Follows only while the user has not dragged the map since the last recenter.
                    if (!isMapTouched) {
                        val cameraUpdate = latLng.let { it1 -> CameraUpdateFactory.newLatLng(it1) }
                        // isAnimating is set after the camera calls and cleared by the callback's
                        // onFinish or onCancel; while a camera animation runs, the marker still
                        // moves but the camera does not.
                        if (!isAnimating) {
                            mMap?.animateCamera(cameraUpdate, callback)
                            if (bearingValue != null) {
                                // Follow-up three-second move to zoom 16 facing the computed
                                // bearing.
                                mMap?.animateCamera(
                                    CameraUpdateFactory.newCameraPosition(
                                        CameraPosition.Builder()
                                            .target(newPosition!!)
                                            .zoom(16f)
                                            .bearing(bearingValue)
                                            .build()
                                    ), 3000, callback
                                )

                            }
                            isAnimating = true
                        }
                        // The camera is following the leader, so the recenter button is not
                        // needed.
                        binding.xRecenter.gone()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Collects leader and follower points; shared by drawMarker and getCurrentLocation.
     */
    val builder: LatLngBounds.Builder = LatLngBounds.builder()
    /**
     * onPause cleared the map, so the leader state is reset and the full path redrawn. The loop
     * runs its first tick immediately and each tick reposts itself 5000 ms later; a missing
     * follower_journey_id makes the !! throw inside the tick.
     */
    override fun onResume() {
        super.onResume()
        previousMakerLeader = null
        markerPlottedLeader = false
        // Draw the path recorded so far for the followed journey
        drawFullPath()
        locationUpdateRunnable = Runnable {
            getCurrentLocation()
            getMarkerListOfSelectedJourney()
            val id = sharedPreferenceManager.getStringValue("follower_journey_id")
            viewModel.getLocationForSelectedJourney(id!!, ResumeApiCallback())

            // Schedule the next location update after 5 seconds
            locationUpdateRunnable?.let { handler?.postDelayed(it, 5 * 1000) }
        }

        // Start the location update loop
        handler?.postDelayed(locationUpdateRunnable!!, 0)

    }

    /**
     * True while a follow animation from drawMarker is running.
     */
    private var isAnimating = false


    /**
     * Set by a user gesture in onCameraMoveStarted and cleared only by alignMarkerToCenter.
     */
    private var isMapTouched = false


    /**
     * Stores the map, registers camera listeners, disables tilt and caps zoom at 16, the same
     * level every camera move here uses.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap


        mMap?.setOnCameraIdleListener(this)
        mMap?.uiSettings?.isTiltGesturesEnabled = false
        googleMap.setMaxZoomPreference(16f)
        mMap?.setOnCameraMoveStartedListener(this)


        // Opens details for any marker whose tag contains "marker", case-insensitively; the
        // snippet JSON is parsed to the model and re-serialized into the extra.
        mMap?.setOnInfoWindowClickListener {
            if (it.tag != null && it.tag.toString().lowercase(Locale.getDefault())
                    .contains("marker")
            ) {
                val markerData = Gson().fromJson(it.snippet, MarkerModel::class.java)
                val intent = Intent(requireContext(), MarkerInfoActivity::class.java)
                intent.putExtra("selected_marker_data", Gson().toJson(markerData))
                intent.putExtra("isReport", false)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)

            }
        }
        // Photo markers get the inflated custom window; returning null from both methods keeps the
        // default window for other markers.
        mMap?.setInfoWindowAdapter(object : GoogleMap.InfoWindowAdapter {
            // Custom info window for photo markers, default window for the rest.
            override fun getInfoWindow(p0: Marker): View? {
                val tag = p0.tag == "photo marker"
                return if (tag) {

                    val gson = Gson()
                    val view = layoutInflater.inflate(R.layout.image_marker_info_window, null)
                    val marker = gson.fromJson(p0.snippet, MarkerModel::class.java)
                    val markerTitle = view.findViewById<TextView>(R.id.tv_markerTitle)
                    val markerCount = view.findViewById<TextView>(R.id.tv_imageCount)
                    // Photo count from the comma-separated URL list, dropping trailing empty
                    // pieces: "a.jpg,b.jpg," gives 2 photos, and a null list gives 0.
                    val s = marker.marker_url?.split(",")
                    markerTitle.text = marker.title
                    markerCount.text = "${s?.dropLastWhile { it.isEmpty() }?.size ?: 0} photos"
                    view
                } else {

                    null
                }
            }

            override fun getInfoContents(p0: Marker): View? {
                return null
            }
        })
    }

    /**
     * Requests the journey's photo markers; a missing follower_journey_id makes the !! throw.
     */
    private fun getMarkerListOfSelectedJourney() {
        val id = sharedPreferenceManager.getStringValue("follower_journey_id")
        viewModel.getMarkersOfSelectedJourney(id!!, MarkerListApiCallback())
    }

    /**
     * Stops the loop and clears markers and the map; onPause has already run and cleared
     * polylinePoints.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        locationUpdateRunnable?.let { handler?.removeCallbacks(it) }
        previousMakerLeader = null
        markerPlottedLeader = false
        markerPlotted = false
        markerSet?.clear()
        polyline=null
        mMap?.clear()
    }

    /**
     * Stops polling and forgets all drawn objects so onResume starts from an empty map; the saved
     * marker count is kept, so the new-marker toast is not repeated.
     */
    override fun onPause() {
        super.onPause()
        locationUpdateRunnable?.let { handler?.removeCallbacks(it) }
        previousMakerLeader = null
        markerPlottedLeader = false
        markerPlotted = false
        polylinePoints.clear()
        markerSet?.clear()
        polyline=null
        mMap?.clear()
    }

    /**
     * The follower's own marker, moved by later location fixes.
     */
    internal var previousMaker: Marker? = null

    /**
     * Takes one high-accuracy fix per poll; location permission must already be granted. The first
     * fix plots the follower marker and later fixes animate it using the device bearing.
     */
    @SuppressLint("MissingPermission")
    private fun getCurrentLocation() {
        mFusedLocationClient?.getCurrentLocation(
            LocationRequest.PRIORITY_HIGH_ACCURACY,
            CurrentLocationCancellationToken()
        )
            ?.addOnSuccessListener { loc: Location? ->
                // Getting location on success
                if (loc != null) {
                    val lati = loc.latitude
                    val longi = loc.longitude
                    val position = LatLng(lati, longi)
                    builder.include(position)
                    if (!markerPlotted) {
                        // With a stored profile the marker is built by Utils.addMarkerFollower and
                        // handed back through PreviousMarkerSetter; otherwise a text-bitmap marker
                        // is added here.
                        if (!sharedPreferenceManager.getStringValue("user_profile").isNullOrEmpty()){
                            if (isAdded && activity!=null){
                                mMap?.let { googleMap ->
                                    Utils.addMarkerFollower(
                                        sharedPreferenceManager,
                                        requireActivity(),
                                        googleMap,
                                        loc.latitude,
                                        loc.longitude,
                                        loc.bearing,
                                        followerDelegate = PreviousMarkerSetter(this)
                                    )
                                }
                            }

                        }else{
                            previousMaker = mMap?.addMarker(
                                MarkerOptions().position(position)
                                    .flat(true).rotation(loc.bearing)
                                    .title("Follower").icon(
                                        BitmapDescriptorFactory.fromBitmap(
                                            Utils.createBitmapFromTextFollower(
                                                requireActivity(),
                                                Utils.getName(
                                                    sharedPreferenceManager
                                                )
                                            )
                                        )
                                    )
                            )!!
                            markerPlotted = true
                        }

                    } else {
                        val endPosition = LatLng(loc.latitude, loc.longitude)
                        previousMaker?.let {
                            mMap?.let { map ->
                                animateMarker(
                                    it, endPosition, false, map,
                                    loc.bearing
                                )
                            }
                        }
                    }
                }
            }
            ?.addOnFailureListener { e: Exception ->
                // Some error in getting location
                // called when error getting location
                Utils.showSnackBar(this, e.localizedMessage, "error")
            }


    }


    /**
     * Records the start time and the marker's start position, taken through the map projection,
     * and posts MarkerAnimationRunnable for a 1000 ms linear move ending at the given course.
     */
    private fun animateMarker(
        marker: Marker, toPosition: LatLng,
        hideMarker: Boolean, mMap: GoogleMap, course: Float
    ) {
        handlerAnimation = Handler(Looper.getMainLooper())
        val start = SystemClock.uptimeMillis()
        val proj = mMap.projection
        val startPoint = proj.toScreenLocation(marker.position)
        val startPosition = proj.fromScreenLocation(startPoint)
        val interpolator = LinearInterpolator()
        handlerAnimation!!.post(
            MarkerAnimationRunnable(
                start,
                interpolator,
                1000.toLong(),
                toPosition,
                startPosition,
                marker,
                course,
                this,
                hideMarker
            )
        )

    }

    /**
     * Returning true tells the map the click was handled.
     */
    override fun onMarkerClick(onMarkerClick: Marker): Boolean {
        return true
    }

    /**
     * Updates the recenter button on every camera move; only gestures set isMapTouched, so the
     * camera animations from drawMarker do not stop following.
     */
    override fun onCameraMoveStarted(p0: Int) {
        handleRecenter();
        if (p0 == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
            isMapTouched = true
        }

    }

    /**
     * Shows the recenter button when the camera target is farther than 120 m from the leader
     * marker, and hides it otherwise.
     */
    private fun handleRecenter() {
        previousMakerLeader?.let {
            val onlyVisibleMarkers = getOnlyVisibleMarkersOnScreen(it)
            if (!onlyVisibleMarkers) {
                binding.xRecenter.visible()
            } else {
                binding.xRecenter.gone()
            }
        }
    }

    /**
     * Example: a target 150 m from the marker returns false, so the button shows; at 80 m it
     * returns true and the button is hidden.
     */
    private fun getOnlyVisibleMarkersOnScreen(marker: Marker): Boolean {
        val mPerpetual = mMap?.cameraPosition?.target
        val markerPosition = marker.position

        var distanceApart: Double? = null
        if (mPerpetual != null) {
            distanceApart = SphericalUtil.computeDistanceBetween(mPerpetual, markerPosition)
        }
        return !(distanceApart!! > 120)
    }

    /**
     * Re-checks the button once the camera has stopped moving.
     */
    override fun onCameraIdle() {

        handleRecenter()
    }

    /**
     * Clears isAnimating whether the camera animation ends or is cancelled, so the next leader
     * update can move the camera.
     */
    private val callback: GoogleMap.CancelableCallback =
        object : GoogleMap.CancelableCallback {
            override fun onFinish() {
                isAnimating = false

            }

            override fun onCancel() {
                isAnimating = false

            }
        }

    /**
     * Builds the leader text bitmap and resumes immediately with it; no waiting happens inside.
     */
    suspend fun getBitmapLeader(): Bitmap = suspendCancellableCoroutine { continuation ->
        val bitmap = Utils.createBitmapFromTextLeader(
            requireActivity(),
            sharedPreferenceManager.getStringValue("leader_name").toString()
        )
        continuation.resume(bitmap)
    }
}
