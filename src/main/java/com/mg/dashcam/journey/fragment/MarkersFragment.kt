/*
 * Lists the markers of one journey and lets the user start or stop that journey and drop, edit and
 * delete markers. Which journey is shown comes from shared preferences: followers read
 * "follower_journey_id" and have the start/stop and drop buttons hidden, while other users read
 * "journey_id". getMarkersList queries the Supabase "marker" table newest first and feeds both the
 * adapter and the empty state, and onResume reruns it so the list reloads each time the fragment
 * returns. In the add-marker dialog, a camera capture reaches onActivityResult, which uploads the
 * image and stores its URL in markerUrl; the dialog's save button needs that URL before it fetches
 * the current location. Deletes, edits and stopping a journey go through confirmation dialogs or
 * JourneyViewModel, using listener objects that each receive this fragment.
 */
package com.mg.dashcam.journey.fragment

import android.Manifest
import android.app.Activity.RESULT_OK
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.mg.dashcam.R
import com.mg.dashcam.databinding.AddMarkerLayoutBinding
import com.mg.dashcam.databinding.FragmentMarkersBinding
import com.mg.dashcam.databinding.StartJourneyDialogBinding
import com.mg.dashcam.journey.FirebaseFileUploadDelegate
import com.mg.dashcam.journey.FirebaseFileUploader
import com.mg.dashcam.journey.JourneyViewModel
import com.mg.dashcam.journey.MarkerActivity
import com.mg.dashcam.journey.adapter.MarkerAdapter
import com.mg.dashcam.journey.supabase_model.Marker
import com.mg.dashcam.localdb.RealmDatabase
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
import io.github.jan.supabase.postgrest.query.Order
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import javax.inject.Inject

@AndroidEntryPoint
class MarkersFragment : Hilt_MarkersFragment(), MarkerAdapter.OnMarkerDelete,
    MarkerAdapter.OnMarkerEdit {
    /**
     * Assigned in onCreateView; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentMarkersBinding
    lateinit var progressDialog: MyProgressDialog

    @Inject
    lateinit var sharedPreferenceManager: SharedPreferenceManager

    @Inject
    lateinit var supabaseClient: SupabaseClient

    @Inject
    lateinit var realmDataBase: RealmDatabase

    /**
     * Created in onViewCreated; getMarkersList, called from onResume, depends on it being set
     * first, which the fragment lifecycle order provides.
     */
    lateinit var markerAdapter: MarkerAdapter

    /**
     * Binding of the dialog built by addMarkerDialog, kept so onActivityResult can show the
     * uploaded image in it; while null, the safe calls there skip the preview. onEditMarker uses
     * its own local binding of the same name instead.
     */
    private var markerDialogLayout: AddMarkerLayoutBinding? = null
    /**
     * Stays empty until an image upload succeeds, and the add-marker save button refuses to
     * continue while it is empty.
     */
    var markerUrl = ""
    var markerTitle = ""
    var markerDes = ""
    var startJourneyDialog: Dialog? = null
    /**
     * viewModels() creates the JourneyViewModel lazily on first access and scopes it to this
     * fragment.
     */
    val viewModel: JourneyViewModel by viewModels()
    private var imageUrl = ""
    lateinit var currentPhotoPath: String


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMarkersBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        markerAdapter = MarkerAdapter(requireContext(), this, this)
        progressDialog = MyProgressDialog(requireContext())
        // The field is declared further down; it is set here so the location lookup in
        // addMarkerDialog has a client.
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = markerAdapter
        // A follower only watches another user's journey, so both buttons that change a journey
        // are hidden.
        if (sharedPreferenceManager.getBooleanValue("is_follower")) {
            gone(binding.xStartJourney)
            gone(binding.xDropMarker)
        }
        // An empty journey id means no journey is running, so the button offers to start one; any
        // stored id makes it a stop button.
        if (sharedPreferenceManager.getStringValue("journey_id")?.isEmpty() == true) {
            binding.xStartJourney.text = "Start Journey"
            binding.xStartJourney.setBackgroundTint(R.color.color_primary)
        } else {
            binding.xStartJourney.text = "Stop Journey"
            binding.xStartJourney.setBackgroundTint(R.color.unselectedColor)
        }
        // Both labels open the same bottom sheet built by showStopJourneyPopup.
        binding.xStartJourney.setOnClickListener {
            showStopJourneyPopup()
        }
        binding.xDropMarker.setOnClickListener {
            // While the flag says an earlier marker is still uploading, a second one is blocked
            // and the journey check is skipped.
            if (sharedPreferenceManager.getBooleanValue("is_marker_uploading")) {
                Toast.makeText(requireContext(), "Marker is uploading", Toast.LENGTH_LONG).show()
                return@setOnClickListener
            }
            // isNullOrEmpty treats a key that was never stored the same as an empty id.
            if (sharedPreferenceManager.getStringValue("journey_id").isNullOrEmpty()) {
                Utils.showSnackBar(this, "Please start journey first")
            } else {
                startActivity(Intent(requireActivity(), MarkerActivity::class.java))
            }

        }
    }

    /**
     * Runs on every return to the fragment, including after MarkerActivity closes, so new markers
     * appear; when the id for the user's role is missing or empty, no query is made and the list
     * stays as it was.
     */
    override fun onResume() {
        super.onResume()
        if (sharedPreferenceManager.getBooleanValue("is_follower")) {
            if (!sharedPreferenceManager.getStringValue("follower_journey_id")
                .isNullOrEmpty()
            ) {
                getMarkersList()
            }
        } else {
            if (!sharedPreferenceManager.getStringValue("journey_id").isNullOrEmpty()) {
                getMarkersList()
            }
        }
    }

    fun getMarkersList() {
        // The network query is a suspending call, so it runs inside the coroutine launched by
        // Coroutines.main.
        Coroutines.main {
            try {
                // The two branches differ only in which preference key supplies the journey_id
                // filter; for example, a follower whose follower_journey_id is 42 gets the rows
                // with journey_id 42, ordered by created_at, newest first.
                var response = if (sharedPreferenceManager.getBooleanValue("is_follower")) {
                    supabaseClient.from("marker").select(
                        columns = Columns.list(
                            "id",
                            "created_at",
                            "marker_url",
                            "journey_id",
                            "user_id",
                            "title",
                            "description",
                            "lat",
                            "lng"
                        )
                    ) {
                        order("created_at", Order.DESCENDING)
                        filter {
                            eq(
                                "journey_id",
                                sharedPreferenceManager.getStringValue("follower_journey_id").toString()
                            )
                        }
                    }
                } else {
                    supabaseClient.from("marker").select(
                        columns = Columns.list(
                            "id",
                            "created_at",
                            "marker_url",
                            "journey_id",
                            "user_id",
                            "title",
                            "description",
                            "lat",
                            "lng"
                        )
                    ) {
                        order("created_at", Order.DESCENDING)
                        filter {
                            eq(
                                "journey_id",
                                sharedPreferenceManager.getStringValue("journey_id").toString()
                            )
                        }
                    }
                }
                // Each returned row is decoded into a Marker; a row that cannot be decoded throws
                // and ends in the catch below.
                val list = response.decodeList<Marker>()
                markerAdapter.submitList(list)
                setEmptyState(list)
            } catch (e: Exception) {
                // A failed load leaves the current list unchanged
                Utils.showSnackBar(this@MarkersFragment, e.localizedMessage, "error")
            }
        }
    }

    /**
     * Shows exactly one of the placeholder and the list, and fills in the placeholder text only
     * when it is the one shown.
     */
    private fun setEmptyState(markerList: List<Marker>) {
        if (markerList.isEmpty()) {
            visible(binding.emptyLayout)
            binding.emptyText.setText("No markers found")
            binding.emptyTextDesc.setText("Please add markers to see here.")
            gone(binding.recyclerView)
        } else {
            gone(binding.emptyLayout)
            visible(binding.recyclerView)
        }
    }

    private var mFusedLocationClient: FusedLocationProviderClient? = null
    /**
     * Builds the add-marker dialog: the image picker leads to the camera and then to
     * onActivityResult, which sets markerUrl; save then needs that URL and a location permission
     * before it fetches the current location.
     */
    private fun addMarkerDialog() {
        val bottomSheetDialog = Dialog(requireContext(), R.style.DialogTheme)
        bottomSheetDialog.setCanceledOnTouchOutside(true)
        markerDialogLayout = AddMarkerLayoutBinding.inflate(layoutInflater)
        bottomSheetDialog.setContentView(markerDialogLayout!!.root)
        markerDialogLayout?.let {
            it.xStartJourney?.setOnClickListener {
                // Title and description are read when save is pressed, not while they are typed.
                markerTitle = markerDialogLayout?.xTitle?.text.toString()
                markerDes = markerDialogLayout?.xDis?.text.toString()
                val journeyId = sharedPreferenceManager.getStringValue("journey_id")
                val userID = sharedPreferenceManager.getStringValue("user_id")
                if (markerUrl.isEmpty()) {
                    Utils.showSnackBar(this, "Please upload marker image first.")
                    return@setOnClickListener
                }
                try {
                    // Continues if either fine or coarse location permission is granted; with
                    // neither, the tap ends silently.
                    if (ActivityCompat.checkSelfPermission(
                            requireContext(),
                            Manifest.permission.ACCESS_FINE_LOCATION
                        ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                            requireContext(),
                            Manifest.permission.ACCESS_COARSE_LOCATION
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        return@setOnClickListener
                    }
                    // The non-cancelable progress dialog covers the location lookup, and both the
                    // success and the failure listener dismiss it.
                    progressDialog.showNonCancelable()
                    // Asks for a fresh high-accuracy fix instead of the last known one; the
                    // success value can be null when no fix is available, and it is passed on as
                    // it is.
                    mFusedLocationClient?.getCurrentLocation(
                        LocationRequest.PRIORITY_HIGH_ACCURACY,
                        AddMarkerCancellationToken()
                    )
                        ?.addOnSuccessListener {
                            progressDialog.dismiss()
                            // The handler is built with the user id, the journey id and the
                            // dialog, then invoked with the location.
                            AddMarkerLocationHandler(this, userID, journeyId, bottomSheetDialog)(it)
                        }
                        ?.addOnFailureListener {
                            progressDialog.dismiss()
                            Utils.showSnackBar(this, it.localizedMessage, "error")
                        }
                } catch (e: Exception) {
                    // Handles exceptions thrown while the request is being started, as opposed to
                    // failures that arrive later through the listener.
                    progressDialog.dismiss()
                    Utils.showSnackBar(this, e.localizedMessage, "error")
                }
            }
        }

        markerDialogLayout?.let {
            it.xImagePicker?.setOnClickListener {
                // Without CAMERA permission, this tap only asks for it and does not open the
                // camera.
                if (ContextCompat.checkSelfPermission(
                        requireContext(),
                        Manifest.permission.CAMERA
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    ActivityCompat.requestPermissions(
                        requireActivity(),
                        arrayOf(Manifest.permission.CAMERA),
                        101
                    )
                } else {
                    openCamera()
                }
            }
        }
        // create() builds the dialog's window before show() displays it.
        bottomSheetDialog.create()
        bottomSheetDialog.show()
    }

    private fun openCamera() {
        dispatchTakePictureIntent()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 101 is the request code used by dispatchTakePictureIntent; cancelled captures and other
        // codes are ignored.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            // With no output Uri given, ACTION_IMAGE_CAPTURE returns a small thumbnail Bitmap in
            // the "data" extra; if it is missing, the method returns without any message.
            val imageBitmap = data?.extras?.get("data") as? Bitmap ?: return
            // The uploader takes a Uri, so the bitmap is written to a file first; a write failure
            // shows the error and returns before the progress dialog appears.
            val imageUri = try {
                getUriFromBitmap(requireContext(), imageBitmap)
            } catch (e: IOException) {
                Utils.showSnackBar(this, e.localizedMessage, "error")
                return
            }
            progressDialog.showNonCancelable()
            // Uploads into "mgMarker" under a name made of the current millisecond count plus
            // "_image.jpg", so two captures in different milliseconds get different names.
            FirebaseFileUploader.uploadImage(
                requireContext(),
                "mgMarker",
                System.currentTimeMillis().toString() + "_image.jpg",
                imageUri,
                object : FirebaseFileUploadDelegate {
                    override fun onSuccess(imagePath: String?) {
                        Log.e("TAG", "onSuccess: $imagePath")
                        // A null path leaves markerUrl unchanged and shows no preview, but the
                        // progress dialog is still dismissed.
                        imagePath?.let {
                            markerDialogLayout?.let {
                                it.xImagePicker?.let {
                                    // The uploaded image replaces the picker's content as the
                                    // preview.
                                    Glide.with(requireContext()).load(imagePath).into(it)
                                }
                            }
                            // Setting markerUrl is what lets the dialog's save button get past its
                            // image check.
                            markerUrl = imagePath
                        }
                        progressDialog.dismiss()
                    }

                    override fun onFailure(errorMsg: String?) {
                        Utils.showSnackBar(this@MarkersFragment, errorMsg, "error")
                        progressDialog.dismiss()
                    }

                    override fun onProgress(progress: Double) {
                        Log.e("TAG", "onProgress: $progress")
                    }
                })
        }
    }

    private fun dispatchTakePictureIntent() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // resolveActivity returns null when no app can handle the capture intent, and then the tap
        // does nothing.
        takePictureIntent.resolveActivity(requireContext().packageManager)?.also {

            startActivityForResult(takePictureIntent, 101)
        }

    }

    /**
     * Writes the bitmap as a JPEG into the app's external "marker" directory and returns a content
     * Uri for that file; the authority packageName + ".fileprovider" has to match a FileProvider
     * declared for the app.
     */
    private fun getUriFromBitmap(context: Context, bitmap: Bitmap): Uri {
        // Convert Bitmap to Uri using FileProvider
        val imagesDir = context.getExternalFilesDir("marker")
        val file = File(imagesDir, System.currentTimeMillis().toString() + "_image.jpg")
        var outputStream: OutputStream? = null
        try {
            outputStream = FileOutputStream(file)
            // Quality 100 is the highest JPEG setting, with the least compression.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
        } catch (e: IOException) {
            e.printStackTrace()
            // The IOException is rethrown after logging, so onActivityResult can show the error
            // and stop.
            throw e
        } finally {
            // Closing happens in finally, so the stream is closed on both paths; a failure while
            // closing is only printed and does not stop the Uri from being returned.
            try {
                outputStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        return FileProvider.getUriForFile(
            context,
            context.packageName + ".fileprovider",
            file
        )
    }

    override fun onDeleteMarker(markerId: Int) {
        // The delete request is sent only after the user confirms.
        ConfirmationDialog(requireContext()) {
            viewModel.deleteMarker(markerId, DeleteMarkerApiListener(this))
        }.show()
    }

    override fun onEditMarker(marker: Marker) {
        val markerDialog = Dialog(requireContext(), R.style.DialogTheme)
        markerDialog.setCanceledOnTouchOutside(true)
        // A local binding, separate from the markerDialogLayout field, so image previews from
        // onActivityResult never reach this dialog.
        val markerDialogLayout = AddMarkerLayoutBinding.inflate(layoutInflater)
        markerDialog.setContentView(markerDialogLayout.root)
        markerDialogLayout.xTitle.setText(marker.title.toString())
        markerDialogLayout.xDis.setText(marker.description.toString())
        markerDialogLayout.xStartJourney.setOnClickListener {
            // An empty title is rejected, while an empty description is accepted.
            if (markerDialogLayout.xTitle.text?.length == 0) {
                Utils.showSnackBar(this, "Please enter title", "error")
                return@setOnClickListener
            }
            // The passed marker object is changed in place before updateMarker is called, so it
            // holds the new text even if the update later fails.
            marker.title = markerDialogLayout.xTitle.text.toString()
            marker.description = markerDialogLayout.xDis.text.toString()
            viewModel.updateMarker(marker, EditMarkerApiListener(this, markerDialog))
        }
        markerDialog.create()
        markerDialog.show()
    }

    fun showStopJourneyPopup() {
        // Each call builds a new dialog and overwrites the field, so the dismiss calls below close
        // the latest one.
        startJourneyDialog = Dialog(requireContext(), R.style.BottomSheetTheme)
        startJourneyDialog?.setCanceledOnTouchOutside(true)
        val dashCamBottomSheetLayout =
            StartJourneyDialogBinding.inflate(layoutInflater)
        startJourneyDialog?.setContentView(dashCamBottomSheetLayout.root)
        dashCamBottomSheetLayout.backBtn.setOnClickListener {
            startJourneyDialog?.dismiss()
        }
        // Discarding needs a second confirmation before StopJourneyConfirmAction runs.
        dashCamBottomSheetLayout.xDiscard.setOnClickListener {
            ConfirmationDialog(requireContext(), StopJourneyConfirmAction(this)).show()
        }
        dashCamBottomSheetLayout.xCancel.setOnClickListener {
            startJourneyDialog?.dismiss()
        }
        dashCamBottomSheetLayout.xSave.setOnClickListener {
            // Saving needs a title; the confirm action gets the whole sheet binding, from which it
            // can read the entered values.
            if (dashCamBottomSheetLayout.xTitle.text?.length == 0) {
                Toast.makeText(
                    requireContext(),
                    "Please enter title", Toast.LENGTH_LONG
                ).show()
                return@setOnClickListener
            }
            ConfirmationDialog(
                requireContext(),
                StopJourneyFinishedAction(this, dashCamBottomSheetLayout)
            ).show()
        }
        startJourneyDialog?.create()
        startJourneyDialog?.show()
    }
}
