/*
 * Fetches the camera's file list through the shared view model, picks the first entry whose path
 * contains .TS or .mp4, and downloads it into Downloads/mgdashcam/videos while streaming the same
 * URL in a LibVLC player. The download callbacks drive a progress bar and a percent label. The
 * gallery button stays disabled until the download completes; tapping it then sets the view
 * model's isMobile flag to true and navigates to the gallery. The player and its LibVLC instance
 * are created on a successful fetch and released in onDestroyView.
 */
package com.mg.dashcam.fragments

import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.downloader.Error
import com.downloader.Progress
import com.mg.dashcam.DownloadListner
import com.mg.dashcam.R
import com.mg.dashcam.databinding.FragmentCaptureVideoBinding
import com.mg.dashcam.models.FileData
import com.mg.dashcam.utils.ApiCallListener
import com.mg.dashcam.utils.Utils
import com.mg.dashcam.viewmodel.SharedViewModel
import java.io.File
import org.videolan.libvlc.LibVLC
import org.videolan.libvlc.Media
import org.videolan.libvlc.MediaPlayer

class CaptureVideoFragment : Fragment(), DownloadListner {

    private lateinit var binding:FragmentCaptureVideoBinding
    private val viewModel: SharedViewModel by activityViewModels()
    private var libVLC: LibVLC? = null
    private var mediaPlayer: MediaPlayer? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCaptureVideoBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getFileList()
        // Only onDownloadComplete enables the button again, so the gallery cannot be opened
        // mid-download.
        binding.xGallery.isEnabled = false
        binding.xGallery.setOnClickListener {
            viewModel.isMobile().value = true
            findNavController().navigate(R.id.action_captureVideoFragment_to_gallery)
        }
    }

    private fun getFileList() {
        viewModel.getFileList(object :ApiCallListener{
            override fun onStarted() {

            }

            override fun onSuccess(data: Any) {
                // The fetch may answer after the fragment is detached, when requireContext and
                // binding would no longer be usable.
                if (isAdded) {
                    val imageFiles =
                        (data as List<FileData>).filter { it.filePath!!.contains(".TS", true) || it.filePath!!.contains(".mp4", true) }
                    // Only the first match is used; with no matches this is null, and neither the
                    // download nor playback starts.
                    val videoLink=imageFiles.firstOrNull()?.filePath
                    // This directory is created up front so the download on the next call, which
                    // builds the same path as a string, has a folder to write into.
                    val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),"mgdashcam/videos")
                    if (!file.exists()){
                        file.mkdirs()
                    }
                    videoLink?.let {
                        Utils.downloadImage(url = it, dirPath =Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)?.absolutePath + "/mgdashcam/videos", fileName = imageFiles.first().name.toString(),downloadListner = this@CaptureVideoFragment)
                    }
                    videoLink?.let {
                        initializeExoPlayer(it)
                    }
                }
            }

            override fun onError(errorMessage: String) {

            }

            override fun onApiError(errorMessage: String) {
                Utils.showSnackBar(this@CaptureVideoFragment,errorMessage,"error")
            }

        })
    }

    override fun onStartDownload() {

    }

    override fun onPauseDownload() {

    }

    override fun onCancelDownload() {

    }

    override fun onProgressDownload(progress: Progress) {
        Log.e("TAG", "onProgressDownload: ${progress.currentBytes}", )
        // For example, 512 of 2048 bytes gives 25.0, shown as 25 and "25%".
        val percentage = (progress.currentBytes.toDouble() / progress.totalBytes) * 100
        binding.xProgress.progress=percentage.toInt()
        binding.xPercentText.text= "${percentage.toInt()}%"
    }

    override fun onDownloadError(error: Error) {

    }

    override fun onDownloadComplete() {
        binding.xProgress.visibility=View.GONE
        binding.xPercentText.visibility=View.GONE
        binding.xGallery.isEnabled = true
    }

    private fun initializeExoPlayer(url: String) {
        // Each call creates a new LibVLC and player, which onDestroyView later releases.
        libVLC = LibVLC(requireContext())
        mediaPlayer = MediaPlayer(libVLC)

            // Attach the VLC video surface to the VLCVideoLayout
            mediaPlayer?.attachViews(binding.xVlc, null, false, false)

            // Create a media object with the URL
            val media = Media(libVLC, Uri.parse(url))
            // Optional: Set HW acceleration
            media.setHWDecoderEnabled(true, false)
            media.addOption(":network-caching=600") // buffer for smooth playback

            // Set the media and start playback
            mediaPlayer?.media = media
            // The local media reference is released once the player has been given it.
            media.release()

            mediaPlayer?.play()

    }


    override fun onDestroyView() {
        super.onDestroyView()
        // The player is stopped, detached from the layout and released before the LibVLC instance
        // it was built from.
        mediaPlayer?.stop()
        mediaPlayer?.detachViews()
        mediaPlayer?.release()
        libVLC?.release()
    }
}
