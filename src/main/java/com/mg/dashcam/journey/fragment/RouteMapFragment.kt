/*
 * Shows a live map for a dashcam journey: it starts or resumes the journey, then polls every 3
 * seconds to move the user's own marker, extend a red path, refresh follower markers and load
 * photo markers. The map arrives asynchronously, so onMapReady drives the rest: it calls
 * startJourney, which upserts the user row and then inserts the journey row and starts the
 * location service, or, for a stored journey, redraws the saved path and restarts polling. The
 * "journey_id" preference is the shared switch between these two modes, and it is also read by the
 * buttons and the marker query. Camera following stops after a user gesture until the recenter
 * button is used, and onDestroyView clears the map state and stops polling.
 */
package com.mg.dashcam.journey.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Point
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.viewModels

import com.bumptech.glide.Glide
import com.getbase.floatingactionbutton.FloatingActionButton
import com.getbase.floatingactionbutton.FloatingActionsMenu
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.OnTokenCanceledListener
import com.google.android.gms.tasks.Task
import com.google.gson.Gson
import com.google.maps.android.SphericalUtil
import com.mg.dashcam.R
import com.mg.dashcam.databinding.AddMarkerLayoutBinding
import com.mg.dashcam.databinding.FragmentRouteMapBinding
import com.mg.dashcam.databinding.StartJourneyDialogBinding
import com.mg.dashcam.journey.FirebaseFileUploadDelegate
import com.mg.dashcam.journey.FirebaseFileUploader
import com.mg.dashcam.journey.JourneyViewModel
import com.mg.dashcam.journey.MarkerActivity
import com.mg.dashcam.journey.MarkerInfoActivity
import com.mg.dashcam.journey.location_service.LocationUpService
import com.mg.dashcam.journey.supabase_model.Journey
import com.mg.dashcam.journey.supabase_model.User
import com.mg.dashcam.journey.supabase_model.Marker as MarkerModel
import com.mg.dashcam.localdb.RealmDatabase
import com.mg.dashcam.localdb.RealmListener
import com.mg.dashcam.utils.ApiCallListener
import com.mg.dashcam.utils.ConfirmationDialog
import com.mg.dashcam.utils.Coroutines
import com.mg.dashcam.utils.MyProgressDialog
import com.mg.dashcam.utils.SharedPreferenceManager
import com.mg.dashcam.utils.Utils
import com.mg.dashcam.utils.gone
import com.mg.dashcam.utils.setBackgroundTint
import com.mg.dashcam.utils.visible

import dagger.hilt.android.AndroidEntryPoint

import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.postgrest.from
import io.github.jan.supabase.postgrest.query.Columns
import io.github.jan.supabase.postgrest.result.PostgrestResult

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.util.Locale
import java.util.UUID

import javax.inject.Inject

@AndroidEntryPoint
class RouteMapFragment : Hilt_RouteMapFragment(), GoogleMap.OnMarkerClickListener, OnMapReadyCallback, GoogleMap.OnCameraMoveStartedListener, GoogleMap.OnCameraIdleListener {

    /**
     * onViewCreated replaces this with a new instance built on the fragment's context, so the
     * injected instance is used only until then.
     */
    @Inject
    lateinit var progressDialog: MyProgressDialog

    @Inject
    lateinit var realmDataBase: RealmDatabase

    @Inject
    lateinit var sharedPreferenceManager: SharedPreferenceManager

    /**
     * Used for the "user", "journey" and "marker" tables, and all of its calls run inside
     * Coroutines.main blocks.
     */
    @Inject
    lateinit var supabaseClient: SupabaseClient

    /**
     * Stays null until onMapReady assigns it, and drawJourneyPath returns early while it is null.
     */
    var mMap: GoogleMap? = null
    lateinit var binding: FragmentRouteMapBinding
    /**
     * Created only after the location-enabled check in onViewCreated passes, and
     * getCurrentLocation returns at once while it is null.
     */
    private var mFusedLocationClient: FusedLocationProviderClient? = null
    val viewModel: JourneyViewModel by viewModels()

    /**
     * Photo markers keyed by title. A title already in the map is never added again, so two rows
     * that share a title show only the first one.
     */
    lateinit var markerSet: HashMap<String, Marker>
    /**
     * Follower markers keyed by user_id. An existing entry means later updates animate that marker
     * instead of adding a new one.
     */
    lateinit var markerSetFollower: HashMap<Int, Marker>

    /**
     * Every accepted fix is appended here, and drawJourneyPath pushes the whole list to the
     * polyline each time. onDestroyView clears it.
     */
    var polylinePoints = mutableListOf<LatLng>()
    private lateinit var polylineOption: PolylineOptions
    var polyline: Polyline? = null
    /**
     * Stays false until the user's own marker exists. After that, getCurrentLocation animates the
     * existing marker instead of adding another.
     */
    var markerPlotted = false
    private var markerPlottedFollower = false
    private var markerPloatedStart = false
    private var startMarker: Marker? = null

    private var previousMakerFollower: Marker? = null
    /**
     * The user's own marker. Its position and rotation drive alignMarkerToCenter, and
     * handleRecenter uses it to decide whether the recenter button shows.
     */
    var previousMaker: Marker? = null
    private var markerPlottedPhoto = false
    private var previousPhotoMaker: Marker? = null

    /**
     * Created on the main looper in onViewCreated, so the polling runnable and its map calls run
     * on the UI thread.
     */
    var handler: Handler? = null
    /**
     * Each run reposts itself after 3000 ms, so once started it repeats until onDestroyView
     * removes it from the handler.
     */
    var locationUpdateRunnable: Runnable? = null
    var startJourneyDialog: Dialog? = null
    /**
     * Reassigned on every animateMarker call, and each animation posts its next frame through
     * whatever instance is current.
     */
    var handlerAnimation: Handler? = null

    private var markerDialogLayout: AddMarkerLayoutBinding? = null

    private var startLat = ""
    private var startLng = ""
    private var markerUrl = ""
    private var markerTitle = ""
    private var markerDes = ""

    /**
     * Set when a follow animation starts and cleared by the callback below. This stops each
     * 3-second tick from stacking new camera animations on a running one.
     */
    private var isAnimating = false
    /**
     * Set by a user gesture and cleared by alignMarkerToCenter. While it is true, location updates
     * still move the marker but no longer move the camera.
     */
    private var isMapTouched = false
    private var isUpdate = false

    // Allows a new camera animation once the current one has ended
    private val callback = object : GoogleMap.CancelableCallback {
        override fun onCancel() {
            isAnimating = false
        }

        override fun onFinish() {
            isAnimating = false
        }
    }

    /**
     * Stores the binding before returning the root, so binding is ready when onViewCreated runs.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = FragmentRouteMapBinding.inflate(layoutInflater).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        progressDialog = MyProgressDialog(requireContext())
        // Built before the location check, so the handler exists even when the method returns
        // early below.
        handler = Handler(requireActivity().mainLooper)

        // When location is off, the method opens the system location settings and returns before
        // the map is requested. In that case nothing below is set up for this view, including the
        // buttons, the marker maps and the followers observer.
        if (!isLocationEnabledV1(requireContext())) {
            Utils.showSnackBar(this@RouteMapFragment, "Please enable gps.", "error")
            startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            return
        }

        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())
        (childFragmentManager.findFragmentById(R.id.x_map) as SupportMapFragment?)?.getMapAsync(this)
        polylineOption = PolylineOptions()

        // This button opens the stop popup whatever its label says. Starting a journey happens
        // from onMapReady through startJourney.
        binding.xStartJourney.setOnClickListener {
            showStopJourneyPopup()
        }

        // Dropping a marker is blocked while the "is_marker_uploading" flag is true, and it needs
        // a stored journey id before MarkerActivity opens.
        binding.xDropMarker.setOnClickListener { v: View? ->
            if (sharedPreferenceManager.getBooleanValue("is_marker_uploading")) {
                Toast.makeText(requireContext(), "Marker is uploading", Toast.LENGTH_LONG).show()
                return@setOnClickListener
            }
            if (sharedPreferenceManager.getStringValue("journey_id").isNullOrEmpty()) {
                Utils.showSnackBar(this@RouteMapFragment, "Please start journey first")
            } else {
                startActivity(Intent(requireActivity(), MarkerActivity::class.java))
            }
        }

        // Only an empty string counts as no journey. A null value does not equal true, so it takes
        // the "Stop Journey" branch, the same as a stored id.
        if (sharedPreferenceManager.getStringValue("journey_id")?.isEmpty() == true) {
            binding.xStartJourney.text = "Start Journey"
            binding.xStartJourney.setBackgroundTint(R.color.color_primary)
        } else {
            binding.xStartJourney.text = "Stop Journey"
            binding.xStartJourney.setBackgroundTint(R.color.unselectedColor)
        }

        // Hides the button first, then snaps the camera back onto the user's marker and re-enables
        // following.
        binding.xRecenter.setOnClickListener {
            binding.xRecenter.gone()
            alignMarkerToCenter()
        }
        // Created before the observer is registered, because the observer's first delivery writes
        // into markerSetFollower.
        markerSet = HashMap()
        markerSetFollower = HashMap()
        observeFollowersList()

        // The traffic button is built in code and added to the floating menu. Its tag and icon
        // mirror the layer state, and the click handler reads the map's real isTrafficEnabled
        // value rather than the tag. When mMap is still null, the click takes the "off" branch.
        val fabTraffic = FloatingActionButton(requireActivity())
        fabTraffic.tag = getString(R.string.traffic_off)
        fabTraffic.title = getString(R.string.traffic)
        fabTraffic.size = FloatingActionButton.SIZE_MINI
        fabTraffic.setImageResource(R.drawable.ic_new_traffic_off)
        fabTraffic.setOnClickListener {
            if (mMap != null && !mMap!!.isTrafficEnabled) {
                fabTraffic.tag = getString(R.string.traffic_on)
                fabTraffic.setImageResource(R.drawable.ic_new_traffic_on)
                mMap?.isTrafficEnabled = true
            } else {
                fabTraffic.tag = getString(R.string.traffic_off)
                fabTraffic.setImageResource(R.drawable.ic_new_traffic_off)
                mMap?.isTrafficEnabled = false
            }
        }
        binding.fabmain.setOnFloatingActionsMenuUpdateListener(object :
            FloatingActionsMenu.OnFloatingActionsMenuUpdateListener {
            // Re-syncs the icon with the map's actual traffic state each time the menu opens.
            override fun onMenuExpanded() {
                if (mMap != null && mMap!!.isTrafficEnabled) {
                    fabTraffic.tag = getString(R.string.traffic_on)
                    fabTraffic.setImageResource(R.drawable.ic_new_traffic_on)
                } else {
                    fabTraffic.tag = getString(R.string.traffic_off)
                    fabTraffic.setImageResource(R.drawable.ic_new_traffic_off)
                }
            }

            override fun onMenuCollapsed() {
            }
        })
        binding.fabmain.addButton(fabTraffic)
    }

    /**
     * Acts only when the stored journey id is exactly empty, so a resumed journey, or a null id,
     * creates nothing. It needs a non-empty user_id, and toInt throws if that id is not a decimal
     * integer. The new UUID and a JOURNEY_STARTED model are passed to createUser, which then calls
     * createJourney.
     */
    private fun startJourney() {
        // create journey id
        if (sharedPreferenceManager.getStringValue("journey_id")?.isEmpty() == true) {
            val journeyId = UUID.randomUUID().toString()

            if (sharedPreferenceManager.getStringValue("user_id")?.isEmpty() == true) {
                Toast.makeText(requireContext(), "Please login first", Toast.LENGTH_LONG).show()
                return
            }
            val user_id = sharedPreferenceManager.getStringValue("user_id")

            val journeyModel = Journey(
                null,
                "",
                "",
                journeyId,
                user_id?.toInt(),
                status = "JOURNEY_STARTED"
            )
            createUser(journeyId, journeyModel)
        }
    }

    private fun openCamera() {
        dispatchTakePictureIntent()
    }

    /**
     * Uses request code 101, which onActivityResult matches. The intent is sent only if some
     * activity can handle image capture. Without an output URI, the camera returns a small
     * thumbnail in the "data" extra.
     */
    private fun dispatchTakePictureIntent() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(requireContext().getPackageManager()) != null) {
            startActivityForResult(takePictureIntent, 101)
        }
    }

    @Deprecated("Deprecated in Java")
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            // The cast to a non-null Bitmap throws if the result has no "data" extra.
            val imageBitmap = data?.extras?.get("data") as Bitmap

            val saveMyBitmap: Uri = getUriFromBitmap(requireContext(), imageBitmap)

            progressDialog.showNonCancelable()
            FirebaseFileUploader.uploadImage(
                requireContext(), "mgMarker",
                System.currentTimeMillis()
                    .toString() + "_image.jpg", saveMyBitmap, object : FirebaseFileUploadDelegate {
                    override fun onSuccess(firebaseUrl: String?) {
                        Log.e("TAG", "onSuccess: $firebaseUrl")
                        if (firebaseUrl != null) {
                            markerDialogLayout?.xImagePicker?.let { it1 ->
                                Glide.with(requireContext()).load(firebaseUrl).into(
                                    it1
                                )
                            }
                            markerUrl = firebaseUrl
                        }
                        progressDialog.dismiss()
                    }

                    override fun onFailure(error: String?) {
                        progressDialog.dismiss()
                    }

                    override fun onProgress(progress: Double) {
                        Log.e("TAG", "onProgress: $progress")
                    }

                })
        }
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 into the app's external "marker" directory, with
     * a time-based file name. IO errors are printed, and the URI is still returned. The authority
     * "<package>.fileprovider" must match a FileProvider declared for that directory, or
     * getUriForFile throws.
     */
    private fun getUriFromBitmap(context: Context, bitmap: Bitmap): Uri {
        val file = File(context.getExternalFilesDir("marker"), "${System.currentTimeMillis()}_image.jpg")
        var fOutputStream: OutputStream? = null
        try {
            fOutputStream = FileOutputStream(file)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOutputStream)
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                fOutputStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
    }


    /**
     * Clears isMapTouched even when no marker exists yet, so the next fix resumes following. With
     * a marker, the camera jumps there without animation at zoom 16 and uses the marker's rotation
     * as the bearing.
     */
    fun alignMarkerToCenter() {
        isMapTouched = false
        val update: CameraUpdate?
        if (previousMaker != null) {
            val bearing = previousMaker!!.rotation
            val position = CameraPosition.Builder().target(previousMaker!!.position).zoom(16f).bearing(bearing).build()
            update = CameraUpdateFactory.newCameraPosition(position)
        } else {
            update = null
        }
        if (update != null) {
            mMap?.moveCamera(update)
        }
    }

    @SuppressLint("MissingPermission")
    fun getCurrentLocation() {
        if (mFusedLocationClient == null) return
        val location: Task<Location> = mFusedLocationClient!!.getCurrentLocation(LocationRequest.PRIORITY_HIGH_ACCURACY, object : CancellationToken() {
            override fun onCanceledRequested(p0: OnTokenCanceledListener) = CancellationTokenSource().token

            override fun isCancellationRequested() = false
        })
        location.addOnSuccessListener { location ->
            // In some rare situations the location can be null.
            if (location == null)
                return@addOnSuccessListener
            // A fix with either coordinate exactly 0.0 is dropped. For example, latitude 0.0 with
            // longitude 36.8 is ignored entirely.
            if (location.latitude != 0.0 && location.longitude != 0.0) {

                // The path is extended before the marker is handled, so every accepted fix adds a
                // polyline point, the first one included.
                drawJourneyPath(LatLng(location.latitude, location.longitude))

                val latlng = LatLng(location.latitude, location.longitude)
                if (!markerPlotted) {
                    try {
                        // With a stored profile, Utils.addMarkerLeader builds the marker and hands
                        // it back through the callback, where it is recorded. Without one, a text
                        // bitmap of the user's name is used as the icon.
                        if (!sharedPreferenceManager.getStringValue("user_profile").isNullOrEmpty()) {
                            if (isAdded && activity != null) {
                                Utils.addMarkerLeader(
                                    sharedPreferenceManager,
                                    requireActivity(),
                                    mMap!!,
                                    location.latitude,
                                    location.longitude,
                                    location.bearing
                                ) { marker ->
                                    previousMaker = marker
                                    markerPlotted = true
                                }
                            }
                        } else {
                            val l = LatLng(location.latitude, location.longitude)

                            if (!markerPlotted) {
                                previousMaker = mMap?.addMarker(
                                    MarkerOptions().position(l).flat(true).rotation(location.bearing)
                                        .icon(
                                            BitmapDescriptorFactory.fromBitmap(
                                                Utils.createBitmapFromTextLeader(
                                                    requireActivity(),
                                                    Utils.getName(sharedPreferenceManager)
                                                )
                                            )
                                        )
                                )!!
                                markerPlotted = true
                            }
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    val l = LatLng(location.latitude, location.longitude)
                    // Glides the existing marker to the new fix over 3 seconds, which matches the
                    // polling interval, and turns it to the fix's bearing.
                    previousMaker?.let { animateMarker(it, l, false, mMap!!, location.bearing) }

                    if (!isMapTouched) {
                        val update = CameraUpdateFactory.newLatLng(latlng)
                        // The second animateCamera call replaces the plain pan with a 3000 ms move
                        // to zoom 16 that uses the fix's bearing. isAnimating is set afterward, so
                        // later ticks skip camera moves until the callback reports finish or
                        // cancel.
                        if (!isAnimating) {
                            mMap?.animateCamera(update, callback)
                            val bearing = location.bearing
                            val cameraPosition = CameraPosition.builder().target(l).zoom(16f).bearing(bearing).build()
                            mMap?.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), 3000, callback)  // move the camera to follow the marker's bearing
                            isAnimating = true
                        }
                    }
                }

            }
        }.addOnFailureListener {
        }
    }

    /**
     * Observed with viewLifecycleOwner, so updates stop with the view. An empty list removes every
     * follower marker and clears the map. Otherwise, new user_ids get a marker, which uses their
     * avatar through Utils when they have one and a name bitmap when they do not. Known user_ids
     * animate to their reported lat, lng and course. A null lat, lng or course throws at the !!
     * operators.
     */
    private fun observeFollowersList() {
        viewModel.followersDetails.observe(viewLifecycleOwner) { followersDetails ->
            if (followersDetails.isNotEmpty()) {
                // The stored count only grows here. For example, stored 2 and a list of 3 shows
                // the toast and saves 3, while a list of 2 or fewer shows nothing.
                if (followersDetails.size > sharedPreferenceManager.getFollowerCount()) {
                    Toast.makeText(
                        requireContext(),
                        "New follower added in journey",
                        Toast.LENGTH_LONG
                    ).show()
                    sharedPreferenceManager.saveFollowerCount(followersDetails.size)
                }

                followersDetails.forEach { followers ->
                    if (!markerSetFollower.containsKey(followers.user_id)) {
                        val marker = markerSetFollower.get(followers.user_id)
                        marker?.remove()
                        markerSetFollower.remove(followers.user_id)
                    }
                    val latlng = LatLng(followers.lat!!.toDouble(), followers.lng!!.toDouble())
                    if (!markerSetFollower.containsKey(followers.user_id)) {
                        if (!followers.avatar.isNullOrEmpty()) {
                            if (isAdded && activity != null) {
                                Utils.addMarkerFollowerForLeader(followers.name.toString(), followers.avatar.toString(), requireActivity(), mMap!!, latlng.latitude, latlng.longitude, followers.course!!) { marker ->
                                    followers.user_id?.let { markerSetFollower[it] = marker }
                                }
                            }
                        } else {
                            val marker = mMap?.addMarker(
                                MarkerOptions().position(latlng).flat(true).title(followers.name).rotation(followers.course!!).icon(
                                    BitmapDescriptorFactory.fromBitmap(
                                        Utils.createBitmapFromTextFollower(
                                            requireActivity(),
                                            followers.name.toString()
                                        )
                                    )
                                )
                            )!!
                            followers.user_id?.let { markerSetFollower.put(it, marker) }
                        }

                    } else {
                        val latlng = LatLng(followers.lat!!.toDouble(), followers.lng!!.toDouble())
                        val marker = markerSetFollower.get(followers.user_id)
                        marker?.let { mMap?.let { it1 -> animateMarker(it, latlng, false, it1, followers.course!!) } }

                    }
                }
            } else {
                for (marker in markerSetFollower.values) {
                    marker.remove()
                }
                markerSetFollower.clear()
            }
        }
    }

    /**
     * Saves the journey id before inserting the row, so later reads of the preference, such as
     * getMarkersList, see the new journey. It then starts the location service and schedules the
     * polling runnable with a 0 ms first delay, so the first fix, follower and marker fetches run
     * at once. Finally it switches the button to "Stop Journey".
     */
    private fun createJourney(journey_id: String, journeyModel: Journey) {
        Coroutines.main {
            sharedPreferenceManager.saveStringValue("journey_id", journey_id)
            supabaseClient.from("journey").insert(listOf(journeyModel))
            Utils.showSnackBar(this@RouteMapFragment, "Journey created successfully", "success")
            startLocationService()
            Coroutines.main {
                // start the periodic location, follower and marker updates for the new journey
                locationUpdateRunnable = Runnable {
                    getCurrentLocation()
                    getFollowersList()
                    getMarkersList()
                    locationUpdateRunnable?.let { handler?.postDelayed(it, 3000) }
                }
                locationUpdateRunnable?.let { handler?.postDelayed(it, 0) }
            }
            binding.xStartJourney.text = "Stop Journey"
            binding.xStartJourney.setBackgroundTint(R.color.grey)
            progressDialog.dismiss()
        }
    }

    /**
     * Upserts this user's avatar, id and name. If that throws, it falls back to updateUser. The
     * progress dialog closes in finally, and createJourney runs afterward whichever path was
     * taken.
     */
    private fun createUser(journey_id: String, journeyModel: Journey) {
        val userModel = User(sharedPreferenceManager.getStringValue("user_profile"), sharedPreferenceManager.getStringValue("user_id")?.toInt(), Utils.getName(sharedPreferenceManager))
        Coroutines.main {
            try {
                progressDialog.showNonCancelable()
                supabaseClient.from("user").upsert(listOf(userModel))
            } catch (e: Exception) {
                updateUser()
            } finally {
                progressDialog.dismiss()
            }
            createJourney(journey_id, journeyModel)
        }
    }

    /**
     * Updates the name and avatar on the row whose user_id equals the stored id. Any exception is
     * printed and swallowed, so createUser continues to createJourney.
     */
    private suspend fun updateUser() {
        try {
            supabaseClient.from("user").update({
                set("name", Utils.getName(sharedPreferenceManager))
                set("avatar", sharedPreferenceManager.getStringValue("user_profile"))
            }) {
                filter {
                    sharedPreferenceManager.getStringValue("user_id")?.let { eq("user_id", it.toInt()) }
                }
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * From API 26 on, startForegroundService is required for starting a service from the
     * background, and the service must then call startForeground within a few seconds.
     */
    private fun startLocationService() {
        val serviceIntent: Intent = Intent(requireContext(), LocationUpService::class.java)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            requireContext().startForegroundService(serviceIntent)
        } else {
            requireContext().startService(serviceIntent)
        }
    }


    /**
     * Runs once the map is ready. It first tries to start a journey, which does nothing if one is
     * stored. The tilt gesture is turned off and the maximum zoom is capped at 16, the same zoom
     * the follow animation uses. Both camera listeners feed the recenter button.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap
        startJourney()
        mMap?.uiSettings?.isMyLocationButtonEnabled = true
        mMap?.uiSettings?.isTiltGesturesEnabled = false
        mMap?.setMaxZoomPreference(16.0f)
        mMap?.setOnCameraIdleListener(this)
        mMap?.setOnCameraMoveStartedListener(this)

        // When neither fine nor coarse location is granted, everything below is skipped, including
        // the resume of a stored journey and both info-window handlers.
        if (ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return
        }
        if (mFusedLocationClient != null) {
            val location: Task<Location> = mFusedLocationClient!!.getCurrentLocation(LocationRequest.PRIORITY_HIGH_ACCURACY, object : CancellationToken() {
                override fun onCanceledRequested(p0: OnTokenCanceledListener) = CancellationTokenSource().token

                override fun isCancellationRequested() = false
            })
            location.addOnSuccessListener { location ->
                if (location == null)
                    return@addOnSuccessListener
                // Places the first view at zoom 15 on the current fix, before any marker exists.
                mMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(location.latitude, location.longitude), 15f))
            }.addOnFailureListener {
            }
        }

        // Resumes a stored journey: the saved points are read from Realm for the polyline, and
        // polling starts immediately.
        if (!sharedPreferenceManager.getStringValue("journey_id").isNullOrEmpty()) {
            getLocationDataFromTempAndPlotFullPolyLine()
            locationUpdateRunnable = Runnable {
                getCurrentLocation()
                getFollowersList()
                getMarkersList()
                locationUpdateRunnable?.let { handler?.postDelayed(it, 3000) }
            }
            handler?.postDelayed(locationUpdateRunnable!!, 0)

        }
        // Handles only markers whose tag contains "marker" in any case, such as "photo marker".
        // The snippet JSON is parsed into a MarkerModel and re-serialized as the
        // "selected_marker_data" extra for MarkerInfoActivity, with isReport set to false.
        mMap!!.setOnInfoWindowClickListener { marker ->
            if (marker.tag != null) {
                val tag = marker.tag.toString()
                if (tag.lowercase(Locale.getDefault()).contains("marker")) {
                    val selectedMarker = Gson().fromJson(marker.snippet, MarkerModel::class.java)
                    val intent = Intent(requireContext(), MarkerInfoActivity::class.java)
                    intent.putExtra("selected_marker_data", Gson().toJson(selectedMarker))
                    intent.putExtra("isReport", false)
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                }
            }
        }

        // Photo markers get a custom window showing the title and a photo count. The count comes
        // from splitting marker_url on commas and dropping trailing empty pieces, so "a,b," gives
        // 2 photos and a null URL gives 0. Other markers return null and get the default window.
        mMap?.setInfoWindowAdapter(object : GoogleMap.InfoWindowAdapter {
            override fun getInfoWindow(marker: Marker): View? {
                if (marker.tag == "photo marker") {

                    val gson = Gson()
                    val view = layoutInflater.inflate(R.layout.image_marker_info_window, null)

                    val item = gson.fromJson(marker.snippet, MarkerModel::class.java)
                    val tv_markerTitle = view.findViewById<TextView>(R.id.tv_markerTitle)
                    val tv_imageCount = view.findViewById<TextView>(R.id.tv_imageCount)
                    val urls = item.marker_url?.split(",")
                    tv_markerTitle.text = item.title
                    tv_imageCount.text = "${urls?.dropLastWhile { it.isEmpty() }?.size ?: 0} photos"
                    return view
                }
                return null
            }

            override fun getInfoContents(marker: Marker): View? {
                return null
            }

        })
    }


    /**
     * Clears the map's overlays, the plot flags and the path, so a recreated view draws a fresh
     * polyline and marker. It also removes the polling runnable so no further ticks run.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mMap?.clear()
        markerPlotted = false
        markerPlottedFollower = false
        markerPloatedStart = false
        polyline = null
        polylinePoints.clear()
        if (locationUpdateRunnable != null) {
            handler?.removeCallbacks(locationUpdateRunnable!!)
        }
    }

    /**
     * Passes a FollowersListApiCallListener to the view model, which fetches the followers of the
     * current journey.
     */
    private fun getFollowersList() {
        viewModel.getFollowersListForFollowingSpecificJourney(FollowersListApiCallListener())
    }


    /**
     * Reads the stored journey id and asks Realm for its temporary location data, which is
     * delivered to a FullPolylineRealmListener that holds this fragment.
     */
    private fun getLocationDataFromTempAndPlotFullPolyLine() {
        Coroutines.main {
            sharedPreferenceManager.getStringValue("journey_id")?.let {
                realmDataBase.getTempLocationData(it, FullPolylineRealmListener(this@RouteMapFragment))
            }
        }
    }

    /**
     * Public, so other code can add points too. The polyline is created once, opaque red and 8
     * pixels wide, on the first point after a view is created. setPoints replaces the whole list
     * each call, so the cost of each call grows with the number of points.
     */
    fun drawJourneyPath(latlng: LatLng) {
        if (mMap == null) {
            Log.e("drawJourneyPath", "GoogleMap is not initialized")
            return
        }
        polylinePoints.add(latlng)
        if (polyline == null) {
            val options = PolylineOptions().color(0xFFFF0000.toInt()).width(8.toFloat())
            polyline = mMap?.addPolyline(options)
        }
        polyline?.setPoints(polylinePoints)
        Log.d("drawJourneyPath", "Polyline points count: ${polylinePoints.size}")
    }

    /**
     * Runs on every polling tick. It selects this user's marker rows for the stored journey and
     * adds map markers only for titles not yet in markerSet. Each new marker keeps its full row as
     * JSON in the snippet and is tagged "photo marker" for the info-window code. Errors are
     * logged, and the progress dialog is dismissed on every run.
     */
    fun getMarkersList() {
        Coroutines.main {
            try {
                val result: PostgrestResult = supabaseClient.from("marker").select(Columns.list("created_at,marker_url,journey_id,user_id,title,description,lat,lng")) {
                    filter {
                        // toString turns a missing preference into the text "null", and that text
                        // is then used as the filter value.
                        eq("journey_id", sharedPreferenceManager.getStringValue("journey_id").toString())
                        eq("user_id", sharedPreferenceManager.getStringValue("user_id").toString())
                    }
                }

                val markersList = result.decodeList<MarkerModel>()

                markersList.forEach { marker ->
                    if (!markerSet.containsKey(marker.title)) {
                        val drawable = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_image_marker)

                        val scaledBitmap =
                            drawable?.let { it1 -> Utils.convertDrawableToBitmap(it1) }
                        var markers: Marker? = null
                        if (mMap != null) {
                            markers = mMap!!.addMarker(MarkerOptions().position(LatLng(marker.lat!!.toDouble(), marker.lng!!.toDouble())).icon(BitmapDescriptorFactory.fromBitmap(scaledBitmap!!)).title(marker.title).snippet(Gson().toJson(marker)))
                        }
                        markers?.tag = "photo marker"
                        markers?.title?.let { markerSet.put(it, markers!!) }
                    }
                }

            } catch (e: Exception) {
                Log.e("getMarkersList", "Failed to load markers", e)
            } finally {
                progressDialog.dismiss()
            }
        }
    }

    /**
     * Returns true only when the GPS or network provider is enabled and the location mode is
     * exactly high accuracy. For example, a network-only battery-saving mode returns false and
     * sends the user to settings. An unreadable mode counts as off.
     */
    private fun isLocationEnabledV1(context: Context): Boolean {
        val locationManager: LocationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val isGpsProviderEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        val isNetworkProviderEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        val isLocationEnabledV1 = isGpsProviderEnabled || isNetworkProviderEnabled
        val isLocationModeOn = Settings.Secure.getInt(context.contentResolver, Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_OFF) == Settings.Secure.LOCATION_MODE_HIGH_ACCURACY
        return isLocationEnabledV1 && isLocationModeOn
    }

    /**
     * Moves the marker in a straight line of latitude and longitude, from its current spot to
     * toPosition, over 3000 ms, in frames about 16 ms apart. For example, at 1500 ms elapsed t is
     * 0.5 and the marker sits at the midpoint. The course is reapplied on every frame, and once t
     * reaches 1 the marker's visibility is set from hideMarker.
     */
    private fun animateMarker(marker: Marker, toPosition: LatLng, hideMarker: Boolean, mMap: GoogleMap?, course: Float?) {
        try {
            Log.e("TAG", "animateMarker: ")
            handlerAnimation = Handler(Looper.getMainLooper())
            val start = SystemClock.uptimeMillis()
            val proj = mMap?.projection
            val startPoint: Point? = proj?.toScreenLocation(marker.position)
            // The start point is the marker's position converted to screen coordinates and back
            // through the map projection. It is null without a map, in which case only the
            // rotation changes.
            val startLatLng: LatLng? = startPoint?.let { proj?.fromScreenLocation(it) }
            val interpolator: Interpolator = LinearInterpolator()
            val duration = 3000L

            // Every handler here wraps the main looper. Reassigning handlerAnimation therefore
            // does not stop an earlier animation; that animation's next frames are just posted
            // through the newer handler.
            handlerAnimation!!.post(object : Runnable {
                override fun run() {
                    val elapsed = SystemClock.uptimeMillis() - start
                    val t = interpolator.getInterpolation(elapsed.toFloat() / duration)
                    if (startLatLng != null) {
                        val lng = t * toPosition.longitude + (1 - t) * startLatLng.longitude
                        val lat = t * toPosition.latitude + (1 - t) * startLatLng.latitude
                        marker.position = LatLng(lat, lng)
                    }
                    course?.let { marker.rotation = it }
                    if (t < 1.0) {
                        // keep stepping until the animation time is used up
                        handlerAnimation?.postDelayed(this, 16)
                    } else {
                        marker.isVisible = !hideMarker
                    }
                }
            })

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Every camera move re-checks the recenter button, but only REASON_GESTURE stops camera
     * following. Moves started by code, such as the follow animation, leave following on.
     */
    override fun onCameraMoveStarted(reason: Int) {
        handleRecenter()
        if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
            isMapTouched = true
        }
    }

    /**
     * Does nothing until the user's own marker exists. Otherwise it shows the button when that
     * marker is off-center and hides it when the marker is near the camera target.
     */
    private fun handleRecenter() {
        previousMaker?.let {
            val visibleMarker = getOnlyVisibleMarkersOnScreen(it)
            if (!visibleMarker) {
                binding.xRecenter.visible()
            } else {
                binding.xRecenter.gone()
            }
        }

    }

    /**
     * Uses the spherical distance between the camera target and the marker. The result is true up
     * to and including 120 m, so 120.0 m counts as visible and 200 m does not.
     */
    private fun getOnlyVisibleMarkersOnScreen(marker: Marker): Boolean {

        val distance = mMap?.cameraPosition?.target?.let {
            SphericalUtil.computeDistanceBetween(
                it, marker.position
            )
        }
        return !(distance!! > 120)
    }

    /**
     * Discard stops the journey and deletes it with its data; save needs a title, marks the journey
     * JOURNEY_STOPPED with its end time and unfollows the followers. Both close the activity.
     */
    private fun showStopJourneyPopup() {
        // A new dialog is built on every open and kept in startJourneyDialog so the back and
        // cancel buttons can dismiss it. A touch outside the dialog also closes it.
        startJourneyDialog = Dialog(requireContext(), R.style.BottomSheetTheme).apply {
            setCanceledOnTouchOutside(true)
        }
        val journeyDialogLayout = StartJourneyDialogBinding.inflate(layoutInflater)
        startJourneyDialog?.setContentView(journeyDialogLayout.root)

        journeyDialogLayout.backBtn.setOnClickListener {
            startJourneyDialog?.dismiss()
        }

        // The discard confirmation gets the fragment itself through
        // RouteMapStopJourneyConfirmAction.
        journeyDialogLayout.xDiscard.setOnClickListener {
            ConfirmationDialog(requireContext(), RouteMapStopJourneyConfirmAction(this)).show()
        }

        journeyDialogLayout.xCancel.setOnClickListener {
            startJourneyDialog?.dismiss()
        }

        // Only an empty title is rejected, so a title of spaces passes. The binding is handed to
        // StopJourneyDialogAction so it can read the entered title.
        journeyDialogLayout.xSave.setOnClickListener {
            if (journeyDialogLayout.xTitle.text?.isEmpty() == true) {
                Toast.makeText(requireContext(), "Please enter title", Toast.LENGTH_LONG).show()
                return@setOnClickListener
            }
            ConfirmationDialog(requireContext(), StopJourneyDialogAction(this, journeyDialogLayout)).show()
        }

        startJourneyDialog?.create()
        startJourneyDialog?.show()
    }

    /**
     * Re-checks after every move ends, so the button reflects where the camera finally stopped.
     */
    override fun onCameraIdle() {
        handleRecenter()
    }

    override fun onMarkerClick(p0: Marker): Boolean {
        return true
    }
}
