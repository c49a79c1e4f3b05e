/*
 * Runs a remote photo capture and shows its result. When the view is created it asks the shared
 * view model to capture a photo, and on success it fetches the file list and keeps only entries
 * whose path contains ".JPG". It previews the first entry with Glide and downloads it into
 * Downloads/mgdashcam/photos, and does the same for a second entry that has the same time, using
 * its own progress widgets. The gallery button stays disabled until the capture fails, the
 * filtered list is empty or a download completes.
 */
package com.mg.dashcam.fragments

import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.downloader.Progress
import com.mg.dashcam.DownloadListner
import com.mg.dashcam.R
import com.mg.dashcam.databinding.FragmentCaptureImageBinding
import com.mg.dashcam.models.FileData
import com.mg.dashcam.utils.ApiCallListener
import com.mg.dashcam.utils.Utils
import com.mg.dashcam.viewmodel.SharedViewModel
import java.io.File

class CaptureImageFragment : Fragment() {

    /**
     * Assigned in onCreateView; reading it before then throws because it is lateinit.
     */
    lateinit var binding: FragmentCaptureImageBinding
    /**
     * Scoped to the host activity, so other fragments of that activity share this instance and the
     * isMobile flag set below.
     */
    private val viewModel: SharedViewModel by activityViewModels()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCaptureImageBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Kept disabled while the capture and download run. The error, empty-list and
        // download-complete paths turn it back on.
        binding.xGallery.isEnabled = false
        binding.xGallery.setOnClickListener {
            viewModel.isMobile().value = true
            findNavController().navigate(R.id.action_captureImageFragment_to_gallery)
        }

        // Runs on every onViewCreated, so a view recreated from the back stack starts another
        // capture.
        viewModel.capturePhoto(object : ApiCallListener {
            override fun onStarted() {

            }

            override fun onSuccess(data: Any) {
                // Skips the work if the result arrives after the fragment has been detached.
                if (isAdded) {
                    val mediaStorageDir = File(
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                        "mgdashcam/photos"
                    )
                    if (!mediaStorageDir.exists()) {
                        mediaStorageDir.mkdirs()
                    }
                    // The file list is requested only after a capture reports success, so the
                    // listing can include the new photo.
                    getFileList()
                }

            }

            override fun onApiError(errorMessage: String) {
                Utils.showSnackBar(this@CaptureImageFragment, errorMessage, "error")
            }

            // Hides all three progress views and re-enables the gallery button so the screen is
            // usable after a failed capture.
            override fun onError(errorMessage: String) {
                if (isAdded) {
                    binding.xProgress.visibility = View.GONE
                    binding.xStatus.visibility = View.GONE
                    binding.xPercentText.visibility = View.GONE
                    binding.xGallery.isEnabled = true
                    Utils.showSnackBar(this@CaptureImageFragment, errorMessage, "error")
                }
            }

        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Lists the files through the view model, filters them to JPG entries, previews them and
     * starts their downloads. It is called only from a successful capture.
     */
    private fun getFileList() {
        viewModel.getFileList(object : ApiCallListener {
            override fun onStarted() {


            }

            override fun onSuccess(data: Any) {
                if (!isAdded) return
                // The cast checks only that data is a List; the element type is checked when
                // entries are read.
                val listData = data as List<FileData>
                val newUpdatedList =
                    listData.filter { it.filePath!!.contains(".JPG", ignoreCase = true) }
                val mediaStorageDir = File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                    "mgdashcam/photos"
                )
                if (!mediaStorageDir.exists()) {
                    mediaStorageDir.mkdirs()
                }
                // With no JPG entries there is nothing to preview, so the progress views are
                // hidden and the gallery is enabled.
                if (newUpdatedList.isEmpty()) {
                    binding.xProgress.visibility = View.GONE
                    binding.xStatus.visibility = View.GONE
                    binding.xPercentText.visibility = View.GONE
                    binding.xGallery.isEnabled = true
                    return
                }
                // The empty case returns above, so first() always finds an entry. The
                // first entry is taken as the photo just captured.
                Utils.downloadImage(
                    newUpdatedList.first().filePath.toString(),
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)?.absolutePath +"/mgdashcam/photos",
                    newUpdatedList.first().name.toString()
                        .replace(".JPG", ".jpg", ignoreCase = false), object : DownloadListner {
                        override fun onCancelDownload() {}
                        override fun onProgressDownload(progress: Progress) {
                            Log.e("TAG", "onProgressDownload: ${progress.currentBytes}")
                            // For example, 512 of 2048 bytes gives 25.0, so the bar shows 25 and
                            // the text shows "25%". If totalBytes is 0, the double division gives
                            // NaN or Infinity, which toInt turns into 0 or Int.MAX_VALUE.
                            val percentage = (progress.currentBytes).toDouble() / (progress.totalBytes).toDouble() * 100.00
                            binding.xProgress.progress = percentage.toInt()
                            binding.xPercentText.text = "${percentage.toInt()}%"

                        }

                        // Completing this first download re-enables the gallery without checking
                        // whether a second download is still running.
                        override fun onDownloadComplete() {
                            binding.xProgress.visibility = View.GONE
                            binding.xStatus.visibility = View.GONE
                            binding.xPercentText.visibility = View.GONE
                            binding.xGallery.isEnabled=true
                        }

                        // Only a toast is shown here; the progress views keep their current state.
                        override fun onDownloadError(error: com.downloader.Error?) {
                            if (isAdded) {
                                Toast.makeText(requireContext(), error?.serverErrorMessage, Toast.LENGTH_SHORT).show()
                            }

                        }

                        override fun onPauseDownload() {}
                        override fun onStartDownload() {}

                    })
                Log.d("myCustomTag", "onSuccess: $newUpdatedList")
                // The preview loads from the same filePath that the download reads.
                Glide.with(requireContext()).load(newUpdatedList.first().filePath.toString())
                    .into(binding.xImage)

                // A second photo taken at the same time is shown and downloaded alongside the first
                if (newUpdatedList.size > 1 && newUpdatedList.first().time.equals(newUpdatedList[1].time)) {
                    // The second photo has its own image view and progress widgets, so the two
                    // downloads never write to each other's views.
                    Glide.with(requireContext()).load(newUpdatedList[1].filePath.toString())
                        .into(binding.xImage1)
                    Utils.downloadImage(
                        newUpdatedList[1].filePath.toString(),
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)?.absolutePath + "/mgdashcam/photos",
                        newUpdatedList[1].name.toString()
                            .replace(".JPG", ".jpg", ignoreCase = false), object : DownloadListner {
                            override fun onCancelDownload() {}
                            override fun onProgressDownload(progress: Progress) {
                                Log.e("TAG", "onProgressDownload: ${progress.currentBytes}")
                                val percentage = (progress.currentBytes).toDouble() / (progress.totalBytes).toDouble() * 100.00
                                binding.xProgress1.progress = percentage.toInt()
                                binding.xPercentText1.text = "${percentage.toInt()}%"

                            }

                            // Hides only the second set of progress views; the first set and the
                            // gallery button are left unchanged.
                            override fun onDownloadError(error: com.downloader.Error?) {
                                if (isAdded) {
                                    binding.xProgress1.visibility = View.GONE
                                    binding.xStatus1.visibility = View.GONE
                                    binding.xPercentText1.visibility = View.GONE
                                    Toast.makeText(requireContext(), error?.serverErrorMessage, Toast.LENGTH_SHORT).show()
                                }
                            }

                            override fun onDownloadComplete() {
                                binding.xProgress1.visibility = View.GONE
                                binding.xStatus1.visibility = View.GONE
                                binding.xPercentText1.visibility = View.GONE
                                // Completing either download enables the gallery button.
                                binding.xGallery.isEnabled=true
                            }
                            override fun onPauseDownload() {}
                            override fun onStartDownload() {}

                        })
                }
            }

            override fun onApiError(errorMessage: String) {
                Utils.showSnackBar(this@CaptureImageFragment, errorMessage, "error")

            }

            override fun onError(errorMessage: String) {
            }

        })
    }

}
