/*
 * Shows a gallery screen that switches between media stored on the phone and media on a connected
 * camera, using the CAMERA_TYPE preference to decide how. The activity-scoped view model carries
 * an isMobile flag. The xMobile and xCamera checkboxes change it, and an observer registered for
 * the current camera type reacts either by reading local folders or by sending mode, recording and
 * list requests to the camera. Results come back through view model LiveData (imagesData,
 * videosData, fileData), whose observers fill four photo slots, four video slots and the count
 * labels. Request callbacks show one non-cancelable progress dialog at the start of a chain and
 * dismiss it at the end or on failure. Tapping a section opens a list screen, passing the mode and
 * a stored count.
 */
package com.mg.dashcam.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.mg.dashcam.R
import com.mg.dashcam.databinding.FragmentGalleryBinding
import com.mg.dashcam.models.FileData
import com.mg.dashcam.utils.ApiCallListener
import com.mg.dashcam.utils.MyProgressDialog
import com.mg.dashcam.utils.SharedPreferenceManager
import com.mg.dashcam.utils.Utils
import com.mg.dashcam.utils.gone
import com.mg.dashcam.utils.visible
import com.mg.dashcam.viewmodel.SharedViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Hilt fills sharedPreferenceManager when the fragment attaches, which is before any code below
 * reads it.
 */
@AndroidEntryPoint
class GalleryFragment : Hilt_GalleryFragment() {

    /**
     * Assigned in onCreateView; every method here reads it, so none of them may run before the
     * view exists.
     */
    lateinit var binding: FragmentGalleryBinding
    /**
     * Scoped to the activity, so isMobile, isRecording, the directory paths and the LiveData
     * results are shared with other fragments hosted by the same activity.
     */
    val viewModel: SharedViewModel by activityViewModels()

    @Inject
    lateinit var sharedPreferenceManager: SharedPreferenceManager
    /**
     * Created in onViewCreated; every request callback below shows and dismisses this single
     * instance.
     */
    lateinit var progressDialog: MyProgressDialog
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with the fragment's own layoutInflater and not attached to container; the
        // fragment manager adds the returned root.
        binding = FragmentGalleryBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * These count strings are sent as the "counts" navigation argument. They start empty, so a tap
     * before any count is stored sends an empty string.
     */
    var photoCount = ""
    var emrCount = ""
    var normCount = ""
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must exist before any click or observer below can trigger a callback that shows it.
        progressDialog = MyProgressDialog(requireContext())
        binding.xPhotoLayout.setOnClickListener {
            val bundle = Bundle()
            // A null isMobile value is sent as false, the same as camera mode.
            bundle.putBoolean("isMobile", viewModel.isMobile().value ?: false)
            bundle.putString("counts", photoCount)
            findNavController().navigate(
                R.id.photoListFragment,
                bundle
            )
        }
        // Normal and emergency videos open the same destination and differ only in the isFrom
        // value, "norm" or "emr".
        binding.xVideoLayout.setOnClickListener {
            val bundle = Bundle()
            bundle.putBoolean("isMobile", viewModel.isMobile().value ?: false)
            bundle.putString("counts", normCount)
            bundle.putString("isFrom", "norm")
            findNavController().navigate(
                R.id.videoListFragment,
                bundle
            )
        }
        binding.xEmrLayout.setOnClickListener {
            val bundle = Bundle()
            bundle.putBoolean("isMobile", viewModel.isMobile().value ?: false)
            bundle.putString("counts", emrCount)
            bundle.putString("isFrom", "emr")
            findNavController().navigate(
                R.id.videoListFragment,
                bundle
            )
        }

        binding.xMobile.setOnClickListener {
            mobileFileClick()
        }
        // For mg_dash_cam and landmark_dash_cam, the switch to camera mode happens only after
        // changeMode succeeds. Every other type sets isMobile to false at once and leaves the work
        // to the observer registered below for that type.
        binding.xCamera.setOnClickListener {
            if (sharedPreferenceManager.getStringValue("CAMERA_TYPE")
                    .equals("mg_dash_cam", false) ||
                sharedPreferenceManager.getStringValue("CAMERA_TYPE")
                    .equals("landmark_dash_cam", false)
            )
                cameraFileClick()
            else
                viewModel.isMobile().value = false
        }


        // Type matches are case sensitive. square_cam is the only type that shows the emergency
        // section, and it does so before the first isMobile value arrives.
        if (sharedPreferenceManager.getStringValue("CAMERA_TYPE").equals("square_cam", false)) {
            visible(binding.xEmrLayout)
            visible( binding.xEmrCount)
            viewModel.isMobile().observe(viewLifecycleOwner) {
                // Mobile mode hides the emergency section and the three section icons, shows
                // constraintLayout1 to constraintLayout4, and fills the slots from local folders.
                if (it) {
                    gone(binding.xEmrLayout)
                    gone(binding.xEmrCount)
                    gone(binding.xEmrImg)
                    gone(binding.xVideoImg)
                    gone(binding.xPhotoImg)
                    visible(binding.constraintLayout1)
                    visible(binding.constraintLayout2)
                    visible(binding.constraintLayout3)
                    visible(binding.constraintLayout4)
                    displayImages()
                    displayVideos()
                    binding.xCamera.isChecked = false
                    binding.xMobile.isChecked = true
                } else {
                    // Camera mode reverses the visibility. Instead of listing files, it stops
                    // recording and fetches per-kind counts for the labels.
                    visible(binding.xEmrImg)
                    visible(binding.xVideoImg)
                    visible(binding.xPhotoImg)
                    gone(binding.constraintLayout1)
                    gone(binding.constraintLayout2)
                    gone(binding.constraintLayout3)
                    gone(binding.constraintLayout4)
                    stopRecordingAndGetFileList()
                    binding.xCamera.isChecked = true
                    binding.xMobile.isChecked = false
                }

            }
        } else if (!sharedPreferenceManager.getStringValue("CAMERA_TYPE")
                .equals("mg_dash_cam", false) &&
            !sharedPreferenceManager.getStringValue("CAMERA_TYPE")
                .equals("landmark_dash_cam", false)
        ) {
            // This branch is reached for any type other than square_cam, mg_dash_cam and
            // landmark_dash_cam. Only ONE_CAM registers an observer, so any other type gets no
            // mode switching.
            if (sharedPreferenceManager.getStringValue("CAMERA_TYPE")
                    .equals("ONE_CAM", false)
            ) {
                viewModel.isMobile().observe(viewLifecycleOwner) {
                    if (it) {
                        gone(binding.xEmrLayout)
                        gone(binding.xEmrCount)
                        displayImages()
                        displayVideos()
                        binding.xCamera.isChecked = false
                        binding.xMobile.isChecked = true
                    } else {
                        // Camera mode for ONE_CAM sets par and the mode command, then calls
                        // startStopRecodingOneCam with "0" and a listener holding this fragment,
                        // rather than calling changeMode.
                        binding.xCamera.isChecked = true
                        binding.xMobile.isChecked = false
                        viewModel.setPar("2")
                        viewModel.setChangeModeCommand("3001")

                        viewModel.startStopRecodingOneCam("0", GalleryStopRecordingListener(this@GalleryFragment))
                    }

                }


            }
        } else {

            // Runs only for mg_dash_cam and landmark_dash_cam, because the two conditions above
            // exclude square_cam and every other type.
            viewModel.isMobile().observe(viewLifecycleOwner) {
                if (it) {
                    gone(binding.xEmrLayout)
                    gone(binding.xEmrCount)
                    displayImages()
                    displayVideos()
                    binding.xCamera.isChecked = false
                    binding.xMobile.isChecked = true
                } else {
                    binding.xCamera.isChecked = true
                    binding.xMobile.isChecked = false


                    // par and the mode command are stored on the view model first, because
                    // changeMode itself takes only the listener.
                    viewModel.setPar("2")
                    viewModel.setChangeModeCommand("3001")
                    viewModel.changeMode(object : ApiCallListener {
                        override fun onStarted() {
                            progressDialog.showNonCancelable()
                        }

                        override fun onSuccess(data: Any) {
                            // The dialog stays up on success; getFileList's callbacks dismiss it
                            // once the list request ends.
                            getFileList()
                        }

                        // An API error only closes the dialog, while onError also shows the
                        // message in a snackbar.
                        override fun onApiError(errorMessage: String) {
                            progressDialog.dismiss()
                        }

                        override fun onError(errorMessage: String) {
                            progressDialog.dismiss()
                            Utils.showSnackBar(this@GalleryFragment, errorMessage, "error")
                        }
                    })

                }

            }


        }



        // The three result observers are registered on each view creation and tied to
        // viewLifecycleOwner, so a recreated view keeps no older copies. LiveData hands each
        // observer its latest value once the view is started.
        displayLocalImageObserver()
        displayImagesVideoFromCamer()
        displayLocalVideosObserver()
    }

    /**
     * Only stops square_cam recording. The chain started there ends in count requests, not in a
     * file list request.
     */
    private fun stopRecordingAndGetFileList() {
        stopRecordingSquareCam()

    }

    /**
     * Setting isMobile to true also reaches the observer for the current type, which toggles the
     * checkboxes; the local folders are then read here.
     */
    private fun mobileFileClick() {
        viewModel.isMobile().value = true
        displayImages()
        displayVideos()
    }

    /**
     * Used only for mg_dash_cam and landmark_dash_cam. On failure, the checkboxes are put back to
     * mobile. On success, isMobile becomes false, which also dispatches to the observer registered
     * in onViewCreated for these types, and then the camera file list is requested.
     */
    private fun cameraFileClick() {
        viewModel.setPar("2")
        viewModel.setChangeModeCommand("3001")
        viewModel.changeMode(object : ApiCallListener {
            override fun onStarted() {
                progressDialog.showNonCancelable()
            }

            override fun onApiError(errorMessage: String) {
                progressDialog.dismiss()
                binding.xMobile.isChecked = true
                binding.xCamera.isChecked = false
            }

            override fun onError(errorMessage: String) {
                progressDialog.dismiss()
                binding.xMobile.isChecked = true
                binding.xCamera.isChecked = false
                Utils.showSnackBar(this@GalleryFragment, errorMessage, "error")
            }

            override fun onSuccess(data: Any) {
                viewModel.isMobile().value = false

                getFileList()
            }


        })
    }

    /**
     * Chooses the photo folder under the app's external files directory by type. mg_dash_cam and
     * landmark_dash_cam use "/mgdashcam", and every other type uses "/squarecam". The path is
     * stored on the view model before getImagesFromLocal is called.
     */
    private fun displayImages() {
        var filePath: String? = null


        if (sharedPreferenceManager.getStringValue("CAMERA_TYPE")
                .equals("mg_dash_cam", false) ||
            sharedPreferenceManager.getStringValue("CAMERA_TYPE")
                .equals("landmark_dash_cam", false)
        ) {
            filePath = requireActivity().getExternalFilesDir("")?.absolutePath + "/mgdashcam"
        } else {
            filePath = requireActivity().getExternalFilesDir("")?.absolutePath + "/" + "squarecam"
        }
        viewModel.imageDirectoryPath = filePath
        viewModel.getImagesFromLocal()
    }

    /**
     * Fills the photo label and up to four photo slots from imagesData. fileData's observer writes
     * the same views, so whichever emits last decides what is shown.
     */
    private fun displayLocalImageObserver() {
        viewModel.imagesData.observe(viewLifecycleOwner) {
            binding.xPhotoCount.text =
                "Photos(" + it?.size + ")"

            // When the list is null or empty, all slots are cleared, xLottiePhoto is shown and the
            // loads are skipped.
            if (it == null || it.isEmpty()) {
                binding.xImage1.setImageDrawable(null)
                binding.xImage2.setImageDrawable(null)
                binding.xImage3.setImageDrawable(null)
                binding.xImage4.setImageDrawable(null)
                binding.xLottiePhoto.visibility=(View.VISIBLE)

                return@observe
            } else {
                binding.xLottiePhoto.visibility=( View.GONE)


            }


            // Past the return the list has at least one entry, so the first load always runs and
            // slots beyond the size are cleared. With two images, xImage1 and xImage2 load, and
            // xImage3 and xImage4 are cleared.
            if (it.isNotEmpty())
                Glide.with(requireContext()).load(it[0]).into(binding.xImage1)
            else
                binding.xImage1.setImageDrawable(null)
            if (it.size > 1)
                Glide.with(requireContext()).load(it[1]).into(binding.xImage2)
            else
                binding.xImage2.setImageDrawable(null)
            if (it.size > 2)
                Glide.with(requireContext()).load(it[2]).into(binding.xImage3)
            else
                binding.xImage3.setImageDrawable(null)

            if (it.size > 3)
                Glide.with(requireContext()).load(it[3]).into(binding.xImage4)
            else
                binding.xImage4.setImageDrawable(null)


        }


    }

    /**
     * Uses the same folder choice as displayImages plus a "/videos" subfolder, for example
     * "/squarecam/videos" for square_cam or ONE_CAM.
     */
    private fun displayVideos() {
        if (sharedPreferenceManager.getStringValue("CAMERA_TYPE")
                .equals("mg_dash_cam", false) ||
            sharedPreferenceManager.getStringValue("CAMERA_TYPE")
                .equals("landmark_dash_cam", false)
        ) {
            val filePath =
                requireActivity().getExternalFilesDir("")?.absolutePath + "/mgdashcam/videos"
            viewModel.videoDirectoryPath = filePath
            viewModel.getVideosFromLocal()
        } else {
            val filePath =
                requireActivity().getExternalFilesDir("")?.absolutePath + "/squarecam/videos"
            viewModel.videoDirectoryPath = filePath
            viewModel.getVideosFromLocal()
        }


    }

    /**
     * Fills the video label and up to four video slots from videosData, passing each entry's
     * filePath to Glide. The camera observer writes the same views.
     */
    private fun displayLocalVideosObserver() {
        viewModel.videosData.observe(viewLifecycleOwner) {
            binding.xVideoCount.text = "Videos(" + it?.size + ")"
            if (it != null && it.isNotEmpty()) {
                binding.xLottie.visibility=( View.GONE)

            } else {
                binding.xVideo1.setImageDrawable(null)
                binding.xVideo2.setImageDrawable(null)
                binding.xVideo3.setImageDrawable(null)
                binding.xVideo4.setImageDrawable(null)

                binding.xLottie.visibility=( View.VISIBLE)
                return@observe
            }

            try {
                if (it.isNotEmpty())
                    // DiskCacheStrategy.NONE keeps Glide from writing these thumbnails to its disk
                    // cache, so each load decodes the local file again unless the memory cache
                    // holds it.
                    Glide.with(requireContext()).load(it[0].filePath)
                        .diskCacheStrategy(DiskCacheStrategy.NONE).into(binding.xVideo1)
                else
                    binding.xVideo1.setImageDrawable(null)
                if (it.size > 1)
                    Glide.with(requireContext()).load(it[1].filePath)
                        .diskCacheStrategy(DiskCacheStrategy.NONE).into(binding.xVideo2)
                else
                    binding.xVideo2.setImageDrawable(null)

                if (it.size > 2)
                    Glide.with(requireContext()).load(it[2].filePath)
                        .diskCacheStrategy(DiskCacheStrategy.NONE).into(binding.xVideo3)
                else
                    binding.xVideo3.setImageDrawable(null)

                if (it.size > 3)
                    Glide.with(requireContext()).load(it[3].filePath)
                        .diskCacheStrategy(DiskCacheStrategy.NONE).into(binding.xVideo4)
                else
                    binding.xVideo4.setImageDrawable(null)
            } catch (e: Exception) {
                // An exception stops the remaining slots from updating and is only logged; slots
                // already set keep their images.
                e.printStackTrace()
            }


        }


    }

    /**
     * Public and chosen by type. mg_dash_cam and landmark_dash_cam use getFileList, ONE_CAM uses
     * getFileListOneCam, and any other type sends nothing. Every outcome dismisses the dialog, and
     * failures also show a snackbar.
     */
    fun getFileList() {
        if (sharedPreferenceManager.getStringValue("CAMERA_TYPE")
                .equals("mg_dash_cam", false) ||
            sharedPreferenceManager.getStringValue("CAMERA_TYPE")
                .equals("landmark_dash_cam", false)
        ) {
            viewModel.getFileList(object : ApiCallListener {
                override fun onStarted() {
                    progressDialog.showNonCancelable()
                }

                override fun onSuccess(data: Any) {
                    progressDialog.dismiss()
                }

                override fun onApiError(errorMessage: String) {
                    Utils.showSnackBar(this@GalleryFragment, errorMessage, "error")
                    progressDialog.dismiss()
                }

                override fun onError(errorMessage: String) {
                    Utils.showSnackBar(this@GalleryFragment, errorMessage, "error")
                    progressDialog.dismiss()
                }
            })
        } else if (sharedPreferenceManager.getStringValue("CAMERA_TYPE")
                .equals("ONE_CAM", false)
        ) {
            viewModel.getFileListOneCam(object : ApiCallListener {
                // Shows no dialog at the start; the dismiss calls below close one opened earlier,
                // if there is one.
                override fun onStarted() {
                }

                override fun onSuccess(data: Any) {
                    progressDialog.dismiss()
                }

                override fun onApiError(errorMessage: String) {
                    Utils.showSnackBar(this@GalleryFragment, errorMessage, "error")
                    progressDialog.dismiss()
                }

                override fun onError(errorMessage: String) {
                    Utils.showSnackBar(this@GalleryFragment, errorMessage, "error")
                    progressDialog.dismiss()
                }


            })


        }
    }

    /**
     * Camera listing results arrive through fileData. The observer acts only for mg_dash_cam,
     * ONE_CAM and landmark_dash_cam while isMobile is exactly false, so a null flag or mobile mode
     * leaves the views alone.
     */
    private fun displayImagesVideoFromCamer() {
        viewModel.fileData.observe(viewLifecycleOwner) { fileData ->
            if ((sharedPreferenceManager.getStringValue("CAMERA_TYPE").equals("mg_dash_cam", false) ||
                        sharedPreferenceManager.getStringValue("CAMERA_TYPE").equals("ONE_CAM", false) ||
                        sharedPreferenceManager.getStringValue("CAMERA_TYPE").equals("landmark_dash_cam", false)) && viewModel.isMobile().value == false) {

                // Photos are entries whose path contains "JPG" in any case. For example,
                // "/DCIM/0001.jpg" counts and "/DCIM/0001.TS" does not.
                val imageList = (fileData as List<FileData>).filter { it.filePath!!.contains("JPG", true) }
                binding.xPhotoCount.text = "Photos(" + imageList.size + ")"

                if (imageList.isNullOrEmpty()) {
                    binding.xImage1.setImageDrawable(null)
                    binding.xImage2.setImageDrawable(null)
                    binding.xImage3.setImageDrawable(null)
                    binding.xImage4.setImageDrawable(null)
                    binding.xLottiePhoto.visibility = View.VISIBLE
                } else {
                    // Within this branch the list is non-empty, so the load for slot one always
                    // runs.
                    binding.xLottiePhoto.visibility = View.GONE

                    try {
                        if (imageList.isNotEmpty()) {
                            // ONE_CAM loads the path with a lowercase ".ts" swapped for
                            // "_ths.jpg". The replace is case sensitive, so a path without
                            // lowercase ".ts" loads unchanged. Other types append the
                            // "?custom=1&cmd=4001" query to the path.
                            if (sharedPreferenceManager.getStringValue("CAMERA_TYPE").equals("ONE_CAM", false)) {
                                Glide.with(requireContext())
                                    .load(imageList[0].filePath?.replace(".ts", "_ths.jpg"))
                                    .into(binding.xImage1)
                            } else {
                                Glide.with(requireContext())
                                    .load(imageList[0].filePath + "?custom=1&cmd=4001")
                                    .into(binding.xImage1)
                            }
                        } else {
                            binding.xImage1.setImageDrawable(null)
                        }

                        if (imageList.size > 1) {
                            if (sharedPreferenceManager.getStringValue("CAMERA_TYPE").equals("ONE_CAM", false)) {
                                Glide.with(requireContext())
                                    .load(imageList[1].filePath?.replace(".ts", "_ths.jpg"))
                                    .into(binding.xImage2)
                            } else {
                                Glide.with(requireContext())
                                    .load(imageList[1].filePath + "?custom=1&cmd=4001")
                                    .into(binding.xImage2)
                            }
                        } else {
                            binding.xImage2.setImageDrawable(null)
                        }

                        if (imageList.size > 2) {
                            if (sharedPreferenceManager.getStringValue("CAMERA_TYPE").equals("ONE_CAM", false)) {
                                Glide.with(requireContext())
                                    .load(imageList[2].filePath?.replace(".ts", "_ths.jpg"))
                                    .into(binding.xImage3)
                            } else {
                                Glide.with(requireContext())
                                    .load(imageList[2].filePath + "?custom=1&cmd=4001")
                                    .into(binding.xImage3)
                            }
                        } else {
                            binding.xImage3.setImageDrawable(null)
                        }

                        if (imageList.size > 3) {
                            if (sharedPreferenceManager.getStringValue("CAMERA_TYPE").equals("ONE_CAM", false)) {
                                Glide.with(requireContext())
                                    .load(imageList[3].filePath?.replace(".ts", "_ths.jpg"))
                                    .into(binding.xImage4)
                            } else {
                                Glide.with(requireContext())
                                    .load(imageList[3].filePath + "?custom=1&cmd=4001")
                                    .into(binding.xImage4)
                            }
                        } else {
                            binding.xImage4.setImageDrawable(null)
                        }
                    } catch (e: Exception) {
                        // Logs the exception and stops filling further photo slots, but the video
                        // part below still runs.
                        e.printStackTrace()
                    }
                }

                // Videos are entries whose path contains ".TS" or "mp4" in any case, so "0002.MP4"
                // and "0003.ts" both count.
                val videoList = fileData.filter {
                    it.filePath!!.contains(".TS", true) || it.filePath!!.contains("mp4", true)
                }

                binding.xVideoCount.text = "Videos(" + videoList.size + ")"

                // With no videos the observer returns here, and the photo slots set above stay as
                // they are.
                if (videoList.isNullOrEmpty()) {
                    binding.xVideo1.setImageDrawable(null)
                    binding.xVideo2.setImageDrawable(null)
                    binding.xVideo3.setImageDrawable(null)
                    binding.xVideo4.setImageDrawable(null)
                    binding.xLottie.visibility = View.VISIBLE
                    return@observe
                } else {
                    binding.xLottie.visibility = View.GONE
                }

                try {
                    if (videoList.isNotEmpty()) {
                        if (sharedPreferenceManager.getStringValue("CAMERA_TYPE").equals("ONE_CAM", false)) {
                            // The check and replace() both ignore case, so ".ts" or ".mp4" in any
                            // case is rewritten. For example, "/DCIM/0001.TS" loads
                            // "/DCIM/0001_ths.jpg". A path that contains neither clears the slot.
                            if (videoList[0].filePath!!.contains(".ts", true)) {
                                Glide.with(requireContext())
                                    .load(videoList[0].filePath?.replace(".ts", "_ths.jpg", true))
                                    .into(binding.xVideo1)
                            } else if (videoList[0].filePath!!.contains(".mp4", true)) {
                                Glide.with(requireContext())
                                    .load(videoList[0].filePath?.replace(".mp4", "_ths.jpg", true))
                                    .into(binding.xVideo1)
                            } else {
                                binding.xVideo1.setImageDrawable(null)
                            }
                        } else {
                            // Non-ONE_CAM types load every video slot from the path plus the same
                            // query string used for photos.
                            Glide.with(requireContext())
                                .load(videoList[0].filePath + "?custom=1&cmd=4001")
                                .into(binding.xVideo1)
                        }
                    } else {
                        binding.xVideo1.setImageDrawable(null)
                    }

                    // Slots two to four follow slot one's rule, and any slot past the list size is
                    // cleared.
                    if (videoList.size > 1) {
                        if (sharedPreferenceManager.getStringValue("CAMERA_TYPE").equals("ONE_CAM", false)) {
                            if (videoList[1].filePath!!.contains(".ts", true)) {
                                Glide.with(requireContext())
                                    .load(videoList[1].filePath?.replace(".ts", "_ths.jpg", true))
                                    .into(binding.xVideo2)
                            } else if (videoList[1].filePath!!.contains(".mp4", true)) {
                                Glide.with(requireContext())
                                    .load(videoList[1].filePath?.replace(".mp4", "_ths.jpg", true))
                                    .into(binding.xVideo2)
                            } else {
                                binding.xVideo2.setImageDrawable(null)
                            }
                        } else {
                            Glide.with(requireContext())
                                .load(videoList[1].filePath + "?custom=1&cmd=4001")
                                .into(binding.xVideo2)
                        }
                    } else {
                        binding.xVideo2.setImageDrawable(null)
                    }

                    if (videoList.size > 2) {
                        if (sharedPreferenceManager.getStringValue("CAMERA_TYPE").equals("ONE_CAM", false)) {
                            if (videoList[2].filePath!!.contains(".ts", true)) {
                                Glide.with(requireContext())
                                    .load(videoList[2].filePath?.replace(".ts", "_ths.jpg", true))
                                    .into(binding.xVideo3)
                            } else if (videoList[2].filePath!!.contains(".mp4", true)) {
                                Glide.with(requireContext())
                                    .load(videoList[2].filePath?.replace(".mp4", "_ths.jpg", true))
                                    .into(binding.xVideo3)
                            } else {
                                binding.xVideo3.setImageDrawable(null)
                            }
                        } else {
                            Glide.with(requireContext())
                                .load(videoList[2].filePath + "?custom=1&cmd=4001")
                                .into(binding.xVideo3)
                        }
                    } else {
                        binding.xVideo3.setImageDrawable(null)
                    }

                    if (videoList.size > 3) {
                        if (sharedPreferenceManager.getStringValue("CAMERA_TYPE").equals("ONE_CAM", false)) {
                            if (videoList[3].filePath!!.contains(".ts", true)) {
                                Glide.with(requireContext())
                                    .load(videoList[3].filePath?.replace(".ts", "_ths.jpg", true))
                                    .into(binding.xVideo4)
                            } else if (videoList[3].filePath!!.contains(".mp4", true)) {
                                Glide.with(requireContext())
                                    .load(videoList[3].filePath?.replace(".mp4", "_ths.jpg", true))
                                    .into(binding.xVideo4)
                            } else {
                                binding.xVideo4.setImageDrawable(null)
                            }
                        } else {
                            Glide.with(requireContext())
                                .load(videoList[3].filePath + "?custom=1&cmd=4001")
                                .into(binding.xVideo4)
                        }
                    } else {
                        binding.xVideo4.setImageDrawable(null)
                    }
                } catch (e: Exception) {
                    // Only logged; slots filled before the exception keep their images.
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * The count requests are chained: norm, then photo, then emergency (SquareCamPhotoCountListener),
     * and the inner callbacks dismiss the dialog. normCount, photoCount and emrCount are kept for
     * the "counts" navigation argument.
     */
    private fun getAllFileCountsSquareCam() {

            // The emergency section is shown again because camera mode can follow a mobile mode
            // that hid it.
            visible(binding.xEmrLayout)
            visible( binding.xEmrCount)
            viewModel.getFilesCountsSquareCam("norm", object : ApiCallListener {
                override fun onStarted() {
                    progressDialog.showNonCancelable()
                }
                override fun onSuccess(data: Any) {
                    // Utils.getFileCounts derives the count from the raw string response. The
                    // value is stored and also shown in xVideoCount as "Norm(n)", reusing the
                    // video label.
                    normCount=Utils.getFileCounts(data as String)
                    binding.xVideoCount.text = "Norm(" + Utils.getFileCounts(
                        data) + ")"
                    viewModel.getFilesCountsSquareCam("photo", SquareCamPhotoCountListener(this@GalleryFragment))


                }

                // If the norm request fails, the chain stops here and the photo and emergency
                // counts are never requested.
                override fun onApiError(errorMessage: String) {
                    progressDialog.dismiss()
                }

                override fun onError(errorMessage: String) {
                    progressDialog.dismiss()
                }
            })



    }

    /**
     * Sends "stop" to the square cam. On success, the shared isRecording flag is cleared before
     * the count chain starts, so anything watching it sees recording as off. The dialog opened
     * here stays up into that chain.
     */
    private fun stopRecordingSquareCam() {

            viewModel.startStopSquareCamRecording("stop", object : ApiCallListener {
                override fun onStarted() {
                    progressDialog.showNonCancelable()
                }

                override fun onSuccess(data: Any) {
                    viewModel.isRecording().value=false
                    getAllFileCountsSquareCam()

                }

                // A failed stop closes the dialog without requesting counts or showing a message.
                override fun onApiError(errorMessage: String) {
                    progressDialog.dismiss()
                }

                override fun onError(errorMessage: String) {
                    progressDialog.dismiss()
                }
            })



    }


}
