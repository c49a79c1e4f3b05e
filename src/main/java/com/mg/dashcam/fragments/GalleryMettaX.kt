/*
 * Shows a preview of up to four photo and four video thumbnails, taken either from the dashcam
 * through the shared view model or from the app's own storage, and opens the full list when a
 * section is tapped. In camera mode the first view creation runs a chain of view-model calls
 * (exitRecorder, enterFileInterface, then playback) before listing files, while later view
 * creations go straight to the listing. Results fill photoList and videoList, which the display
 * methods then read. In mobile mode two directories under the app's external files folder are
 * scanned instead. The isMobile flag decides which source each load uses and is passed on when
 * navigating.
 */
package com.mg.dashcam.fragments

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.mg.dashcam.R
import com.mg.dashcam.databinding.FragmentGalleryMettaXBinding
import com.mg.dashcam.models.mettax.GetFiles
import com.mg.dashcam.utils.ApiCallListener
import com.mg.dashcam.utils.Hosts
import com.mg.dashcam.utils.MyProgressDialog
import com.mg.dashcam.utils.Utils
import com.mg.dashcam.viewmodel.SharedViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.io.File

@AndroidEntryPoint
class GalleryMettaX : Hilt_GalleryMettaX() {
    /**
     * Replaced in each onCreateView, so views loaded into it belong to the current view only.
     */
    private lateinit var binding: FragmentGalleryMettaXBinding
    private val viewModel: SharedViewModel by activityViewModels()

    /**
     * Picks the thumbnail source. It is a field, not saved state, so the fragment instance keeps
     * it while the view is rebuilt from the back stack.
     */
    private var isMobile = false
    /**
     * Set only when the listing returns a GetFiles object. It is read only inside that same
     * branch.
     */
    private lateinit var getFilesObj: GetFiles
    internal lateinit var progressDialog: MyProgressDialog

    private var photoList: MutableList<String> = mutableListOf()
    private var videoList: MutableList<String> = mutableListOf()
    /**
     * Makes sure the recorder-exit chain runs once per fragment instance. Later view creations
     * only list the camera files again.
     */
    private var isFirstTimeLoad = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater rather than the inflater argument, and
        // does not attach the view to the container.
        binding = FragmentGalleryMettaXBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must be created before any load starts, because every callback below shows or dismisses
        // this dialog.
        progressDialog = MyProgressDialog(requireContext())
        if (isFirstTimeLoad) {
            isFirstTimeLoad = false
            if (isMobile) getAllFilesLocal() else getAllFiles()
        } else {
            if (isMobile) getAllFilesLocal() else filesOfCamera()
        }
        clickListeners()
    }

    // Leaves recording, enters the file interface and playback mode, then lists the camera files
    private fun getAllFiles() {
        // Each step starts the next one from its onSuccess. Any failure stops the chain, dismisses
        // the dialog and shows an error snackbar. Only the first step shows the non-cancelable
        // dialog, and it stays up until filesOfCamera finishes.
        viewModel.exitRecorder(object : ApiCallListener {
            override fun onStarted() {
                progressDialog.showNonCancelable()
            }

            override fun onApiError(errorMessage: String) {
                progressDialog.dismiss()
                Utils.showSnackBar(this@GalleryMettaX, "Error", "error")
            }

            override fun onError(errorMessage: String) {
                progressDialog.dismiss()
                Utils.showSnackBar(this@GalleryMettaX, "Error", "error")
            }

            override fun onSuccess(data: Any) {
                viewModel.enterFileInterface("rec", 0, object : ApiCallListener {
                    override fun onStarted() {

                    }

                    override fun onApiError(errorMessage: String) {
                        progressDialog.dismiss()
                        Utils.showSnackBar(this@GalleryMettaX, "Error", "error")
                    }

                    override fun onError(errorMessage: String) {
                        progressDialog.dismiss()
                        Utils.showSnackBar(this@GalleryMettaX, "Error", "error")
                    }

                    override fun onSuccess(data: Any) {
                        viewModel.playback("enter", object : ApiCallListener {
                            override fun onStarted() {

                            }

                            override fun onApiError(errorMessage: String) {
                                progressDialog.dismiss()
                                Utils.showSnackBar(this@GalleryMettaX, "Error", "error")
                            }

                            override fun onError(errorMessage: String) {
                                progressDialog.dismiss()
                                Utils.showSnackBar(this@GalleryMettaX, "Error", "error")
                            }

                            override fun onSuccess(data: Any) {
                                filesOfCamera()
                            }
                        })
                    }
                })
            }
        })
    }

    fun filesOfCamera() {
        viewModel.getFileListMettaX(object : ApiCallListener {
            override fun onStarted() {
                progressDialog.show()
            }

            override fun onApiError(errorMessage: String) {
                progressDialog.dismiss()
                Utils.showSnackBar(this@GalleryMettaX, "Error", "error")
            }

            override fun onError(errorMessage: String) {
                progressDialog.dismiss()
                Utils.showSnackBar(this@GalleryMettaX, "Error", "error")
            }

            override fun onSuccess(data: Any) {
                // Both lists are cleared before the type check. If data is not a GetFiles, the
                // display calls find empty lists and leave the current thumbnails as they are.
                photoList.clear()
                videoList.clear()
                if (data is GetFiles) {
                    getFilesObj = data
                    // Only folders named loop (videos) and event (photos) are read. Any other
                    // folder is ignored.
                    for (i in getFilesObj.infoGetFiles) {
                        if (i.folder == "loop") {
                            var c = 0
                            // The check comes after the add, so up to four names are taken per
                            // folder (c = 0..3).
                            for (j in i.files) {
                                videoList.add(j.name.toString())
                                if (c == 3) break
                                c++
                            }
                        } else if (i.folder == "event") {
                            var c = 0
                            for (j in i.files) {
                                photoList.add(j.name.toString())
                                if (c == 3) break
                                c++
                            }
                        }
                    }
                    // The counts come from fixed positions: the third entry for photos and the
                    // first for videos, whatever their folder names. For example, a count of 7 is
                    // shown as "Photos(07)".
                    val photoCount = getFilesObj.infoGetFiles[2].count
                    val videoCount = getFilesObj.infoGetFiles[0].count
                    binding.xPhotoCount.text = String.format("Photos(%02d)", photoCount)
                    binding.xVideoCount.text = String.format("Videos(%02d)", videoCount)
                    // With ten loop files, names 1–4 are taken, reversed to 4,3,2,1, and all
                    // four are shown.
                    photoList.reverse()
                    videoList.reverse()
                }
                displayImages()
                displayVideos()
                progressDialog.dismiss()
            }
        })
    }

    /**
     * Fills slots in order and stops at the list size. With two names, xVideo1 and xVideo2 are
     * loaded, and xVideo3 and xVideo4 keep whatever they showed before.
     */
    private fun displayVideos() {
        if (videoList.size >= 1)
            // The thumbnail address is the Hosts.url result with the file name appended.
            Glide.with(requireContext()).load(Hosts.url("http://192.168.169.1/app/getthumbnail?=") + videoList[0])
                .into(binding.xVideo1)
        if (videoList.size >= 2)
            Glide.with(requireContext()).load(Hosts.url("http://192.168.169.1/app/getthumbnail?=") + videoList[1])
                .into(binding.xVideo2)
        if (videoList.size >= 3)
            Glide.with(requireContext()).load(Hosts.url("http://192.168.169.1/app/getthumbnail?=") + videoList[2])
                .into(binding.xVideo3)
        if (videoList.size >= 4)
            Glide.with(requireContext()).load(Hosts.url("http://192.168.169.1/app/getthumbnail?=") + videoList[3])
                .into(binding.xVideo4)
    }

    private fun displayImages() {
        // Also dismisses the dialog, so it closes once the images are requested, not once Glide
        // has finished loading them.
        progressDialog.dismiss()
        if (photoList.size >= 1)
            Glide.with(requireContext()).load(Hosts.url("http://192.168.169.1/app/getthumbnail?=") + photoList[0])
                .into(binding.xImage1)
        if (photoList.size >= 2)
            Glide.with(requireContext()).load(Hosts.url("http://192.168.169.1/app/getthumbnail?=") + photoList[1])
                .into(binding.xImage2)
        if (photoList.size >= 3)
            Glide.with(requireContext()).load(Hosts.url("http://192.168.169.1/app/getthumbnail?=") + photoList[2])
                .into(binding.xImage3)
        if (photoList.size >= 4)
            Glide.with(requireContext()).load(Hosts.url("http://192.168.169.1/app/getthumbnail?=") + photoList[3])
                .into(binding.xImage4)
    }

    private fun clickListeners() {
        binding.apply {
            // Clears all eight thumbnails and the count labels first, so leftovers from the local
            // source don't stay in slots the camera listing doesn't fill. It then lists files
            // directly, without the recorder-exit chain.
            xCamera.setOnClickListener {
                isMobile = false
                xImage1.setImageDrawable(null)
                xImage2.setImageDrawable(null)
                xImage3.setImageDrawable(null)
                xImage4.setImageDrawable(null)

                xVideo1.setImageDrawable(null)
                xVideo2.setImageDrawable(null)
                xVideo3.setImageDrawable(null)
                xVideo4.setImageDrawable(null)
                xVideoCount.text = "Videos()"
                xPhotoCount.text = "Photos()"
                filesOfCamera()
            }

            xMobile.setOnClickListener {
                // The non-cancelable dialog is closed by the timer in getAllFilesLocal, not by the
                // end of the scan.
                progressDialog.showNonCancelable()
                isMobile = true
                xImage1.setImageDrawable(null)
                xImage2.setImageDrawable(null)
                xImage3.setImageDrawable(null)
                xImage4.setImageDrawable(null)

                xVideo1.setImageDrawable(null)
                xVideo2.setImageDrawable(null)
                xVideo3.setImageDrawable(null)
                xVideo4.setImageDrawable(null)

                xVideoCount.text = "Videos()"
                xPhotoCount.text = "Photos()"
                getAllFilesLocal()
            }

            // The photo and video sections open the same destination. The type string and the
            // current isMobile value tell it what to list.
            xPhotoLayout.setOnClickListener {
                val bundle = Bundle().apply {
                    putString("type", "photos")
                    putBoolean("isMobile", isMobile)
                }

                findNavController().navigate(
                    R.id.photoListMettax,
                    bundle
                )
            }

            xVideoLayout.setOnClickListener {
                val bundle = Bundle().apply {
                    putString("type", "videos")
                    putBoolean("isMobile", isMobile)
                }

                findNavController().navigate(
                    R.id.photoListMettax,
                    bundle
                )
            }
        }
    }

    private fun getAllFilesLocal() {
        // Dismisses the dialog after a fixed 2000 ms, whether or not the thumbnail loads have
        // finished. The scans below run at once on the main thread.
        Handler(Looper.getMainLooper()).postDelayed({
            progressDialog.dismiss()
        }, 2000)
        displayImagesLocal2()
        displayVideosLocal2()
    }

    private fun displayVideosLocal2() {
        // Builds the path from the app-specific external files directory plus a fixed
        // landmark/videos subpath.
        val videoDir =
            File(requireActivity().getExternalFilesDir("")?.absolutePath.toString(), "/landmark/videos")

        if (videoDir.exists()) {
            // listFiles returns null on an I/O error or when the path is not a directory. In that
            // case only a log line is written and the views stay as they are.
            val files = videoDir.listFiles()
            if (files != null) {
                // Video thumbnails are stored as .jpg files next to the videos
                val videoFiles = files.filter { it.absolutePath.endsWith(".jpg") }
                var index = 0
                for (file in videoFiles) {
                    // The index maps to the four slots in listFiles order, which the file system
                    // does not guarantee to be sorted.
                    when (index) {
                        0 -> Glide.with(requireContext()).load(file.absolutePath)
                            .into(binding.xVideo1)

                        1 -> Glide.with(requireContext()).load(file.absolutePath)
                            .into(binding.xVideo2)

                        2 -> Glide.with(requireContext()).load(file.absolutePath)
                            .into(binding.xVideo3)

                        3 -> Glide.with(requireContext()).load(file.absolutePath)
                            .into(binding.xVideo4)
                    }
                    index++
                    if (index == 4) break
                }
                // The count is the number of .jpg files, not the number of slots filled. With six
                // thumbnails, four are shown and the label reads "Videos(06)".
                binding.xVideoCount.text = String.format("Videos(%02d)", videoFiles.size)
            } else {
                Log.d("myCustomTag", "No files found in landmark directory.")
            }
        } else {
            Log.d("myCustomTag", "landmark directory does not exist.")
        }
    }

    private fun displayImagesLocal2() {
        val folderDir =
            File(requireActivity().getExternalFilesDir("")?.absolutePath.toString(), "/landmark/photos")
        if (folderDir.exists()) {
            val files = folderDir.listFiles()
            if (files != null) {
                var index = 0
                // Unlike the video scan, there is no extension filter, so every entry in the
                // folder, including subdirectories, takes a slot and counts.
                for (file in files) {
                    when (index) {
                        // asBitmap decodes each file as a still image, so only the first frame of
                        // an animated file is shown.
                        0 -> Glide.with(requireContext()).asBitmap().load(file.absolutePath)
                            .into(binding.xImage1)

                        1 -> Glide.with(requireContext()).asBitmap().load(file.absolutePath)
                            .into(binding.xImage2)

                        2 -> Glide.with(requireContext()).asBitmap().load(file.absolutePath)
                            .into(binding.xImage3)

                        3 -> Glide.with(requireContext()).asBitmap().load(file.absolutePath)
                            .into(binding.xImage4)
                    }
                    index++
                    if (index == 4) break
                }
                // Counts every entry in the folder. For example, eleven files give "Photos(11)"
                // while only four are shown.
                binding.xPhotoCount.text = String.format("Photos(%02d)", files.size)
            } else {
                Log.d("myCustomTag", "No files found in landmark directory.")
            }
        } else {
            Log.d("myCustomTag", "landmark directory does not exist.")
        }
    }
}
