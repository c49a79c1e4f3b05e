/*
 * Plays one video in an ExoPlayer view, either from a local file or streamed from a remote host,
 * and offers delete, share and download actions. onViewCreated reads the arguments that choose the
 * mode and wires the buttons. onResume builds a new player from videoUrl and onPause releases it,
 * so each return to the screen starts a fresh player. The download action fetches a thumbnail
 * through Glide and copies the video on a background thread. Copy progress shows on the same seek
 * bar the user drags to seek playback. Orientation changes hide or restore the toolbar, bottom
 * navigation, system bars and action buttons, and the per-mode button rules are repeated in three
 * places.
 */
package com.mg.dashcam.fragments

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.Toast

import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.navigation.fragment.findNavController

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.downloader.Progress
import com.mg.dashcam.DownloadListner
import com.mg.dashcam.R
import com.mg.dashcam.databinding.FragmentPreviewVideoMettaXBinding
import com.mg.dashcam.utils.ApiCallListener
import com.mg.dashcam.utils.Hosts
import com.mg.dashcam.utils.SharedPreferenceManager
import com.mg.dashcam.utils.Utils
import com.mg.dashcam.utils.gone
import com.mg.dashcam.utils.visible
import com.mg.dashcam.viewmodel.SharedViewModel

import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL

import org.videolan.libvlc.LibVLC
import org.videolan.libvlc.MediaPlayer

/**
 * Also acts as its own seek bar listener and as a DownloadListner, whose callbacks here only log.
 */
class PreviewVideoMettaX : Fragment(), SeekBar.OnSeekBarChangeListener, DownloadListner {
    private lateinit var binding: FragmentPreviewVideoMettaXBinding
    /**
     * Set from the "bundle" argument. In local mode, where it names a .jpg, the video is the same
     * path with .jpg replaced by .ts. In remote mode it is appended to the host URL for streaming
     * and downloading, and also passed as the thumbnail query.
     */
    var videoUrl: String? = null
    lateinit var sharedPreferenceManager: SharedPreferenceManager
    /**
     * Created in onViewCreated, and again in onResume when null; released in onPause and
     * onDestroy. Playback itself goes through player.
     */
    private var libVLC: LibVLC? = null
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Built by initializeExoPlayer on every onResume, and released and set to null in onPause, so
     * every use goes through a null check.
     */
    private var player: ExoPlayer? = null

    private val _videoDuration = MutableLiveData(0L)
    private val videoDuration: LiveData<Long> = _videoDuration
    /**
     * True when the argument marks the video as a local file; it picks share over download and
     * decides the playback source in onResume.
     */
    private var isMobile = false
    private val viewModel: SharedViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments, videoUrl stays null and isMobile stays false, so the screen takes the
        // remote branch.
        arguments?.let {
            videoUrl = it.getString("bundle")
            isMobile = it.getBoolean("isMobile")
        }

        sharedPreferenceManager = SharedPreferenceManager(requireContext())

        // Local videos can be shared but not downloaded, remote ones downloaded but not shared,
        // and both can be deleted.
        if (isMobile) {
            binding.xShare.visibility = View.VISIBLE
            binding.xDelete.visibility = View.VISIBLE
            binding.xDownload.visibility = View.GONE
        } else {
            binding.xShare.visibility = View.GONE
            binding.xDelete.visibility = View.VISIBLE
            binding.xDownload.visibility = View.VISIBLE
        }


        // The fragment itself receives seek bar events; see onProgressChanged for how a drag
        // becomes a seek.
        binding.seekBar.setOnSeekBarChangeListener(this)

        // Toggles by requesting the orientation opposite to the current one; the layout for each
        // orientation is applied in onConfigurationChanged.
        binding.xFullscreen.setOnClickListener {
            when (resources.configuration.orientation) {
                // Going back to portrait also restores the action row and the per-mode buttons
                // here, matching what onConfigurationChanged does.
                Configuration.ORIENTATION_LANDSCAPE -> {
                    requireActivity().requestedOrientation =
                        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    binding.xFullscreen.setImageResource(R.drawable.baseline_fullscreen_24_red)
                    binding.xDeleteLayout.visibility = View.VISIBLE

                    if (isMobile) {

                        binding.xShare.visibility = View.VISIBLE
                        binding.xDelete.visibility = View.VISIBLE
                        binding.xDownload.visibility = View.GONE
                    } else {
                        binding.xShare.visibility = View.GONE
                        binding.xDelete.visibility = View.VISIBLE
                        binding.xDownload.visibility = View.VISIBLE
                    }
                }

                Configuration.ORIENTATION_PORTRAIT -> {
                    requireActivity().requestedOrientation =
                        ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    binding.xFullscreen.setImageResource(R.drawable.baseline_fullscreen_24_red)
                }
            }
        }

        binding.xDelete.setOnClickListener {
            if (!isMobile) {
                // Camera videos are deleted on the camera, and the screen closes on success.
                viewModel.deleteFileMettaX(videoUrl!!, object : ApiCallListener {
                    override fun onStarted() {}

                    override fun onSuccess(data: Any) {
                        Utils.showSnackBar(this@PreviewVideoMettaX, "Success", "success")
                        findNavController().popBackStack()
                    }

                    override fun onError(errorMessage: String) {
                        Utils.showSnackBar(this@PreviewVideoMettaX, "Error", "error")
                    }

                    override fun onApiError(errorMessage: String) {
                        Utils.showSnackBar(this@PreviewVideoMettaX, "Error", "error")
                    }
                })
                // Returning here keeps the local file deletion below from running for remote
                // videos.
                return@setOnClickListener
            }

            // In local mode videoUrl is the thumbnail path, and the video is its .ts sibling; for
            // example /x/clip.jpg pairs with /x/clip.ts.
            val pic = videoUrl
            val video = videoUrl?.replace(".jpg", ".ts")

            val filePhoto = File(pic)
            // A missing thumbnail is only logged and does not stop the video deletion.
            if (filePhoto.exists()) {
                filePhoto.delete()
            } else {
                Log.e("myCustomTag", "onViewCreated: error while deleting pic")
            }

            val fileVideo = File(video!!)
            // Only the video file decides the outcome: if it exists the screen closes with
            // success, otherwise it stays open with an error.
            if (fileVideo.exists()) {
                fileVideo.delete()
                findNavController().popBackStack()
                Utils.showSnackBar(this@PreviewVideoMettaX, "Success", "success")
            } else {
                Utils.showSnackBar(this@PreviewVideoMettaX, "Error", "error")
            }
        }

        binding.xShare.setOnClickListener {
            // Shares the .ts video, not the .jpg named by videoUrl.
            val videoPath = videoUrl!!.replace(".jpg", ".ts")

            val file = File(videoPath)
            if (file.exists()) {
                // getUriForFile throws unless the file lies under a path configured for the
                // provider with authority packageName plus ".fileprovider".
                val contentUri = FileProvider.getUriForFile(
                    requireContext(),
                    requireContext().packageName + ".fileprovider",
                    file
                )

                // Create an intent to share the file.
                val shareIntent = Intent(Intent.ACTION_SEND).apply {
                    type = "*/*"
                    putExtra(Intent.EXTRA_STREAM, contentUri)
                    // Lets the receiving app read the content URI without holding storage
                    // permission itself.
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
                startActivity(Intent.createChooser(shareIntent, "Share file via"))
            } else {
                Toast.makeText(requireContext(), "File not found", Toast.LENGTH_SHORT).show()
            }
        }

        // These are created again in onResume whenever onPause has released them and set them to
        // null.
        libVLC = LibVLC(requireContext())
        mediaPlayer = MediaPlayer(libVLC)

        binding.xDownload.setOnClickListener {

            // Downloads go to landmark/videos under the app-specific external files directory.
            val downloadPath =
                requireActivity().getExternalFilesDir((""))?.absolutePath + "/landmark/videos/"
            val uri = Uri.parse(videoUrl)
            // The name is the last path segment of videoUrl, so /dir/clip.ts gives clip.ts. It
            // names the copied video, and through saveThumbnail its clip.jpg thumbnail.
            val fileName = uri.lastPathSegment
            val outputPath = "$downloadPath/$fileName"

            val dir = File(downloadPath)
            if (!dir.exists() || !dir.isDirectory) dir.mkdirs()

            // The thumbnail fetch and the video copy run independently and neither waits for the
            // other; a failed thumbnail is only logged.
            Glide.with(requireContext())
                .asBitmap()
                .load(Hosts.url("http://192.168.169.1/app/getthumbnail?=$videoUrl"))
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        saveThumbnail(resource, outputPath)
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        Log.e(
                            "myCustomTag",
                            "Failed to load thumbnail from: http://192.168.169.1/app/getthumbnail?=${videoUrl}"
                        )
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                        // Optional: Handle when the load is canceled
                    }
                })

            // The same host-plus-videoUrl address that onResume streams in remote mode.
            val downloader = Hosts.url("http://192.168.169.1${videoUrl}")
            downloadFileDirectly(downloader, dir, fileName!!)

        }
    }

    /**
     * Copies fileUrl into directory/fileName on a new thread in 4096-byte chunks, posting progress
     * to the seek bar on the UI thread. A response other than 200 is only logged. An exception
     * during the copy deletes the partial file and is rethrown. Every exception ends in the outer
     * catch, which hides the bar and shows a failure toast.
     */
    private fun downloadFileDirectly(fileUrl: String, directory: File, fileName: String) {
        // Network access runs on a background thread
        Thread {
            try {
                // Create the file in the specified directory
                val file = File(directory, fileName)

                // Open a connection to the URL
                val url = URL(fileUrl)
                val connection = url.openConnection() as HttpURLConnection

                // Setup the connection
                connection.requestMethod = "GET"
                // Both timeouts are 10 seconds; a connect or read that stalls longer throws and
                // ends in the failure path.
                connection.connectTimeout = 10000
                connection.readTimeout = 10000

                try {
                if (connection.responseCode == HttpURLConnection.HTTP_OK) {
                    // Get the file size for progress calculation
                    val fileSize = connection.contentLength
                    var downloadedSize = 0

                    // Open input stream and output file
                    val inputStream = connection.inputStream
                    val outputStream = file.outputStream()
                    try {

                    requireActivity().runOnUiThread {
                        binding.seekBar.visibility = View.VISIBLE
                        // With a known size the bar's maximum is the byte count; for example, a
                        // 2,000,000-byte file gives a maximum of 2,000,000.
                        binding.seekBar.max = if (fileSize > 0) fileSize else 100
                        Toast.makeText(requireContext(), "Download Started", Toast.LENGTH_SHORT).show()
                    }

                    // Download file with progress updates
                    val buffer = ByteArray(4096)
                    var bytesRead: Int

                    // read returns -1 at end of stream; also stores each count in bytesRead before
                    // the comparison.
                    while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                        outputStream.write(buffer, 0, bytesRead)
                        // The posted lambda reads downloadedSize when it runs on the UI thread, so
                        // it may show a count newer than the one at posting time.
                        downloadedSize += bytesRead

                        // Update progress on the UI thread
                        requireActivity().runOnUiThread {
                            // With a known size, progress is raw bytes against that maximum;
                            // 500,000 of 2,000,000 bytes puts the thumb a quarter of the way
                            // along.
                            binding.seekBar.progress = if (fileSize > 0) {
                                downloadedSize
                            } else {
                                downloadedSize * 100 / fileSize
                            }
                        }
                    }

                    } catch (e: Exception) {
                        // Removes the partial file so a failed copy leaves nothing behind, then
                        // rethrows so the outer catch reports the failure.
                        file.delete()
                        throw e
                    } finally {
                    // Close streams
                    outputStream.close()
                    inputStream.close()
                    }
                    connection.disconnect()

                    // Notify the user of successful download
                    requireActivity().runOnUiThread {
                        Toast.makeText(requireContext(), "Download Completed", Toast.LENGTH_SHORT).show()
                        binding.seekBar.visibility = View.GONE
                    }

                    Log.d("myCustomTag", "Download complete: ${file.absolutePath}")
                } else {
                    Log.e("myCustomTag", "Failed to connect: ${connection.responseCode}")
                }
                } finally {
                    connection.disconnect()
                }
            } catch (e: Exception) {
                Log.e("myCustomTag", "Error downloading file", e)
                // Uses activity and context through null checks so the failure report does nothing
                // once the fragment is detached.
                activity?.runOnUiThread {
                    binding.seekBar.visibility = View.GONE
                    context?.let { Toast.makeText(it, "Download Failed", Toast.LENGTH_SHORT).show() }
                }
            }
        }.start()
    }


    /**
     * Landscape hides the action row, the activity's toolbar and bottom navigation, and the system
     * bars. Portrait restores the toolbar, the action row with its per-mode buttons, and the
     * system bars.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            binding.xDeleteLayout.visibility = View.GONE
            val toolbar = requireActivity().findViewById<View>(R.id.x_toolbar)
            toolbar.gone()
            val bottomNav = requireActivity().findViewById<View>(R.id.nav_view)
            bottomNav.gone()
            // Each helper assigns the whole flag set rather than adding to it, so the flags left
            // in effect are those from enterImmersiveMode.
            hideStatusBar() // Hide the status bar
            enterImmersiveMode() // Enter immersive mode

            // portrait
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            val toolbar = requireActivity().findViewById<View>(R.id.x_toolbar)
            toolbar.visible()

            binding.xDeleteLayout.visibility = View.VISIBLE
            if (isMobile) {
                binding.xShare.visibility = View.VISIBLE
                binding.xDelete.visibility = View.VISIBLE
                binding.xDownload.visibility = View.GONE
            } else {
                binding.xShare.visibility = View.GONE
                binding.xDelete.visibility = View.VISIBLE
                binding.xDownload.visibility = View.VISIBLE
            }

            // Both calls set the same visible flag, so the second only repeats the first.
            showStatusBar() // Show the status bar
            exitImmersiveMode() // Exit immersive mode
        }
    }

    /**
     * Assigns the flags outright, replacing whatever systemUiVisibility held before.
     */
    private fun hideStatusBar() {
        requireActivity().window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_FULLSCREEN)
    }

    // Show the status bar
    private fun showStatusBar() {
        requireActivity().window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
    }

    // Enter immersive mode
    private fun enterImmersiveMode() {
        // The sticky immersive flag lets a swipe reveal the bars briefly, after which they hide
        // again on their own.
        requireActivity().window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }

    // Exit immersive mode
    private fun exitImmersiveMode() {
        requireActivity().window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
    }

    /**
     * The seek bar does double duty: it shows download progress and seeks the ExoPlayer. Only
     * touches from the user seek, so progress set by the download loop never moves playback. The
     * thumb's share of the bar is the share of the video's duration sought to.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

        // Only user drags seek, so progress set by the download loop never moves playback. For
        // example, a 60,000 ms video with a maximum of 100 and progress 25 seeks to 15,000 ms. The
        // duration check skips media whose length is still unknown, which ExoPlayer reports as a
        // negative value.
        if (fromUser) {
            player?.let {
                if (it.duration > 0 && binding.seekBar.max > 0) {
                    it.seekTo(it.duration * progress / binding.seekBar.max)
                }
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
    }

    /**
     * Builds a fresh player, binds it to insideView and starts playback of videoFilePath; a null
     * path prepares a player with no media. onResume calls this each time, after onPause has
     * released the previous player.
     */
    fun initializeExoPlayer(videoFilePath: String?) {
        player = ExoPlayer.Builder(requireActivity()).build()
        binding.insideView.player = player

        val videoUri = videoFilePath?.let { MediaItem.fromUri(it) }
        videoUri?.let { player?.setMediaItem(it) }
        player?.prepare()
        player?.play()
        player?.playWhenReady = true
        player?.addListener(object : Player.Listener {
            override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
                super.onPlayWhenReadyChanged(playWhenReady, reason)
            }

            override fun onPlayerErrorChanged(error: PlaybackException?) {
                try {
                    super.onPlayerErrorChanged(error)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onPlayerError(error: PlaybackException) {
                Log.e("player_error", error.message!!)
                super.onPlayerError(error)
                Utils.showSnackBar(this@PreviewVideoMettaX, error.message, "error")

            }

            override fun onIsPlayingChanged(isPlaying: Boolean) {
            }
        })

    }


    /**
     * Writes the bitmap as a quality-100 JPEG at videoPath with .ts replaced by .jpg, so
     * .../clip.ts gives .../clip.jpg. A path without .ts is written unchanged. use closes the
     * stream on both success and failure, and errors are logged, not thrown.
     */
    fun saveThumbnail(bitmap: Bitmap?, videoPath: String) {
        bitmap ?: return

        val thumbnailPath = videoPath.replace(".ts", ".jpg")
        val file = File(thumbnailPath)

        try {
            FileOutputStream(file).use { outputStream ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                Log.d("myCustomTag", "Thumbnail saved at: ${file.absolutePath}")
            }
        } catch (e: Exception) {
            Log.e("myCustomTag", "Error saving thumbnail: ${e.localizedMessage}")
        }
    }

    /**
     * Hands the URL to the system DownloadManager, targeting landmark/videos in the public
     * Downloads folder under the URL's last path segment. It then saves the thumbnail beside that
     * target path.
     */
    private fun downloadVideo(path: String) {
        val downloadManager =
            requireContext().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val uri = Uri.parse(path)

        val request = DownloadManager.Request(uri).apply {
            setTitle("Downloading File")
            setDescription("Downloading file from MettaX")
            setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            setVisibleInDownloadsUi(true)
            setDestinationInExternalPublicDir(
                Environment.DIRECTORY_DOWNLOADS,
                uri.lastPathSegment
            )  // Save to the Downloads directory with the same file name
            // This second destination call replaces the first one, so the file is saved under
            // landmark/videos.
            setDestinationInExternalPublicDir(
                Environment.DIRECTORY_DOWNLOADS,
                "landmark/videos/" + uri.lastPathSegment
            )
        }
        Toast.makeText(requireContext(), "Downloading Started", Toast.LENGTH_SHORT).show()
        // enqueue returns at once and the system service does the transfer, so the thumbnail below
        // can be written before the video arrives.
        downloadManager.enqueue(request)

        val downloadsDir =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        val outputPath = "$downloadsDir/landmark/videos/${uri.lastPathSegment}"


        Glide.with(requireContext())
            .asBitmap()
            .load(Hosts.url("http://192.168.169.1/app/getthumbnail?=${videoUrl}"))
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    saveThumbnail(resource, outputPath)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    Log.e(
                        "myCustomTag",
                        "Failed to load thumbnail from: http://192.168.169.1/app/getthumbnail?=${videoUrl}"
                    )
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    // Optional: Handle when the load is canceled
                }
            })
    }

    /**
     * Releases the VLC objects only if they are still set; onPause sets them to null after
     * releasing them.
     */
    override fun onDestroy() {
        super.onDestroy()
        mediaPlayer?.release()
        libVLC?.release()
    }

    /**
     * Everything player-related is released and set to null so onResume can rebuild it. The new
     * player starts the item from the beginning, not from the old position.
     */
    override fun onPause() {
        super.onPause()
        // Release the MediaPlayer
        mediaPlayer?.release()

        // Release the LibVLC instance
        libVLC?.release()
        mediaPlayer = null
        libVLC = null
        player?.release()
        player = null
    }

    /**
     * Local mode plays the .ts sibling of videoUrl, and remote mode streams videoUrl appended to
     * the host.
     */
    override fun onResume() {
        super.onResume()
        if (libVLC == null) {
            libVLC = LibVLC(requireContext())
            mediaPlayer = MediaPlayer(libVLC)
        }

        if (isMobile) {
            initializeExoPlayer(videoUrl!!.replace(".jpg", ".ts"))
        } else {
            val streamUrl = Hosts.url("http://192.168.169.1${videoUrl!!}")
            initializeExoPlayer(streamUrl)
        }

    }

    /**
     * binding is assigned here, before onViewCreated and the click handlers use it.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentPreviewVideoMettaXBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * The DownloadListner callbacks only log; none of them update the seek bar or the toasts.
     */
    override fun onStartDownload() {
        Log.d("myCustomTag", "onDownloadComplete: onStart")
    }

    override fun onPauseDownload() {
        Log.d("myCustomTag", "onDownloadComplete: pause")

    }

    override fun onCancelDownload() {
        Log.d("myCustomTag", "onDownloadComplete: cancel")

    }

    override fun onProgressDownload(progress: Progress) {
        Log.d("myCustomTag", "onDownloadComplete: progress")

    }

    override fun onDownloadComplete() {
        Log.d("myCustomTag", "onDownloadComplete: Completed")
    }

    override fun onDownloadError(error: com.downloader.Error?) {
        Log.e("TAG", "onDownloadError: $error")
    }

}
