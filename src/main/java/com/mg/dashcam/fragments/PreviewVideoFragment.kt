/*
 * Plays one video passed in through the fragment arguments and lets the user download it, share a
 * local copy, view its details in a bottom sheet and switch between portrait and landscape.
 * onViewCreated reads the arguments, assigns sharedPreferenceManager and progressDialog, then
 * wires every button. A download click stores outputPath and flippedOutputPath and hands this
 * fragment to Utils.downloadImage as the DownloadListner, so the progress, completion and error
 * callbacks below update the button. When mirroring is enabled, completion then runs flipVideo on
 * the stored paths. For square_cam sources, size is refreshed asynchronously from the camera and
 * read later by the info sheet.
 */
package com.mg.dashcam.fragments

import android.app.ProgressDialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.bumptech.glide.Glide
import com.daasuu.mp4compose.FillMode
import com.daasuu.mp4compose.composer.Mp4Composer
import com.downloader.Progress
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mg.dashcam.DownloadListner
import com.mg.dashcam.R
import com.mg.dashcam.databinding.FragmentPreviewVideoBinding
import com.mg.dashcam.databinding.InfoLayoutBinding
import com.mg.dashcam.utils.ApiCallListener
import com.mg.dashcam.utils.Coroutines
import com.mg.dashcam.utils.SharedPreferenceManager
import com.mg.dashcam.utils.Utils
import com.mg.dashcam.utils.gone
import com.mg.dashcam.utils.visible
import com.mg.dashcam.viewmodel.SharedViewModel
import java.io.File
import java.util.ArrayList
import javax.inject.Inject
import org.videolan.libvlc.LibVLC
import org.videolan.libvlc.Media
import org.videolan.libvlc.MediaPlayer

/**
 * Previews one video passed in through fragment arguments. ExoPlayer plays it into insideView and
 * the play/pause button drives it, and a drag on the seek bar seeks it. Seek bar and time label
 * updates during playback come through the libVLC mediaPlayer, which nothing creates.
 */
class PreviewVideoFragment : Fragment(), SeekBar.OnSeekBarChangeListener, DownloadListner {
    /**
     * Source of the ExoPlayer media item and of the download; it comes from the "url" argument.
     */
    private var url: String? = null
    private var name: String? = null
    private lateinit var binding: FragmentPreviewVideoBinding
    /**
     * Local file path that shareVideo wraps in a FileProvider Uri.
     */
    private var path: String? = null
    /**
     * Null when there are no arguments; getBoolean yields false when only the key is absent. True
     * means the video is already on the phone, so share replaces download.
     */
    private var isMobile: Boolean? = null
    var createdOn: String? = null
    /**
     * Starts from the "size" argument and may be replaced by the value parsed in
     * getFileInfoSquareCam.
     */
    var size: Long? = null
    @Inject
    lateinit var sharedPreferenceManager: SharedPreferenceManager
    /**
     * Camera-side path sent to getFileInfoSquareCam.
     */
    private var originalFilePath: String? = null
    var mediaPlayer: MediaPlayer? = null
    private var libVLC: LibVLC? = null
    private var isPlaying = false
    private val viewModel: SharedViewModel by activityViewModels()


    /**
     * Starts at 0, and observeDuration ignores 0.
     */
    private val _videoDuration = MutableLiveData<Long>(0)
    private val videoDuration: LiveData<Long> get() = _videoDuration
    private var player: ExoPlayer?=null


    /**
     * Both paths are set by the download click and read by onDownloadComplete, so a download has
     * to start from that click for mirroring to get valid paths.
     */
    private var flippedOutputPath = ""
    private var outputPath = ""
    /**
     * Created in onViewCreated; flipVideo shows it and each of the composer's end callbacks
     * dismisses it.
     */
    private lateinit var progressDialog: ProgressDialog

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPreviewVideoBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This must come before any click handler or callback that reads camera type or the mirror
        // setting.
        sharedPreferenceManager= SharedPreferenceManager(requireContext())
        progressDialog = ProgressDialog(requireContext())
        progressDialog.setMessage("Saving video... Please wait")
        progressDialog.setCancelable(false)
        progressDialog.setCanceledOnTouchOutside(false)
        url = arguments?.getString("url")
        isMobile = arguments?.getBoolean("isMobile")
        name = arguments?.getString("name")
        size = arguments?.getLong("size")
        path = arguments?.getString("path")
        createdOn = arguments?.getString("created_on")
        originalFilePath = arguments?.getString("originalFilePath")

        // For a phone-local video the download button is hidden and sharing is offered instead.
        if (isMobile == true) {
            binding.xDownload.visibility = View.GONE
            binding.xShare.visibility = View.VISIBLE
        }
        // Without a url no player is created, and the play and seek handlers act on a null player.
        url?.let {
            initializeExoPlayer(it)
        }


        name = arguments?.getString("name")
        binding.seekBar.setOnSeekBarChangeListener(this)

        // The icon shows the action the next tap performs, so it switches to play when pausing and
        // to pause when resuming.
        binding.playPauseImageView.setOnClickListener {
            if (player?.isPlaying == true) {
                Glide.with(requireContext()).load(R.drawable.ic_play)
                    .into(binding.playPauseImageView)
                player?.pause()
            } else {

                Glide.with(requireContext()).load(R.drawable.ic_pause)
                    .into(binding.playPauseImageView)
                player?.play()

            }
        }
        binding.xDownload.setOnClickListener {
            // mg_dash_cam and landmark_dash_cam share one folder; every other camera type,
            // including an unset one, uses the squarecam folder.
            val folderName =
                if (sharedPreferenceManager.getStringValue("CAMERA_TYPE") == "mg_dash_cam" || sharedPreferenceManager.getStringValue(
                        "CAMERA_TYPE"
                    ) == "landmark_dash_cam"
                ) {
                    "mgdashcam/videos"
                } else {
                    "squarecam/videos"
                }
            val dir = File(
                requireActivity().getExternalFilesDir(""),
                folderName
            )
            if (!dir.exists()) {
                dir.mkdirs()
            }
            // This is dir.absolutePath + "/" + name, which onDownloadComplete later passes to
            // flipVideo as its input.
            outputPath =
                requireActivity().getExternalFilesDir("")?.absolutePath + "/" + folderName + "/" + name
            // The mirrored copy must be a file of its own, because flipVideo deletes its input.
            flippedOutputPath = dir.absolutePath + "/mirrored_" + name

            url?.let {
                Utils.downloadImage(it, dir.absolutePath, name!!, this)
            }
        }
        binding.xFullscreen.setOnClickListener {

            // Landscape is used as fullscreen; the download button is hidden there and only comes
            // back in portrait when isMobile is exactly false.
            when (resources.configuration.orientation) {
                Configuration.ORIENTATION_PORTRAIT -> {
                    requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    binding.xFullscreen.setImageResource(R.drawable.baseline_fullscreen_exit_24)
                    binding.xDownload.gone()

                }

                Configuration.ORIENTATION_LANDSCAPE -> {
                    requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    binding.xFullscreen.setImageResource(R.drawable.baseline_fullscreen_24)
                    if (isMobile==false){
                        binding.xDownload.visible()
                    }

                }
            }
        }
        binding.xInfo.setOnClickListener {
            showBottomDialog()
        }

        // Bound to the view lifecycle, so the callback is removed when the view is destroyed and
        // is not added twice on recreation.
        requireActivity().onBackPressedDispatcher.addCallback(this.viewLifecycleOwner, callback)


        // This listener is set only if mediaPlayer already exists; otherwise the ?. call does
        // nothing.
        mediaPlayer?.setEventListener { event ->
            when (event.type) {
                MediaPlayer.Event.Playing -> {
                    binding.xProgressBar.visibility = View.GONE
                }
            }
        }

        // Only square_cam videos still on the camera ask it for the file size.
        if (isMobile==false) {
            if (sharedPreferenceManager.getStringValue("CAMERA_TYPE") == "square_cam") {
                getFileInfoSquareCam(originalFilePath)
            }
        }
        observeDuration()
        binding.xShare.setOnClickListener {
          shareVideo()

        }

    }
    /**
     * Re-encodes inputPath as a horizontally mirrored copy at destinationPath, sized to 1920x1080
     * with the picture fitted inside that frame while keeping its aspect ratio. The dialog stays
     * up and cannot be cancelled until one of the listener's end callbacks runs.
     */
    private fun flipVideo(inputPath: String, destinationPath: String) {
        // Show progress dialog

        progressDialog.show()

        // Initialize Mp4Composer with input video file path and output video file path
        Mp4Composer(inputPath, destinationPath)
            .size(1920, 1080)
            .fillMode(FillMode.PRESERVE_ASPECT_FIT)
            .flipHorizontal(true)
            .listener(object : Mp4Composer.Listener {
                override fun onProgress(progress: Double) {
                    Log.d("app_log", "onProgress = $progress")
                }

                // Only a completed run removes the input, so the original download survives a
                // cancel or a failure and only the mirrored file remains after success.
                override fun onCompleted() {
                    Log.d("app_log", "onCompleted(): video conversion completed")

                    deleteFile(inputPath)
                    progressDialog.dismiss()

                }

                override fun onCanceled() {
                    progressDialog.dismiss()
                    Coroutines.main {
                        Toast.makeText(requireContext(), "Saving video cancelled", Toast.LENGTH_SHORT)
                            .show()
                    }
                }

                override fun onFailed(exception: Exception) {
                    Log.e("app_log", "onFailed() ${exception.message}")
                    progressDialog.dismiss()
                    Coroutines.main {
                        Toast.makeText(requireContext(), "Failed to save video", Toast.LENGTH_SHORT)
                            .show()
                    }
                }

                override fun onCurrentWrittenVideoTime(timeUs: Long) {}
            })
            .start()
    }

    /**
     * Deletes the file if it exists and ignores the result of delete.
     */
    private fun deleteFile(filePath: String) {
        val file = File(filePath)
        if (file.exists()) {
            file.delete()
        }
    }
    /**
     * In landscape, Back returns to portrait and restores the 300dp player height instead of
     * leaving the screen. In portrait the callback disables itself before calling the activity's
     * onBackPressed, so the dispatcher skips it and runs the default back handling rather than
     * looping into this method again.
     */
    private val callback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                binding.stream.layoutParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    resources.getDimensionPixelSize(R.dimen.dimen_300dp)
                )
                val bottomNavigationView = requireActivity().findViewById<View>(R.id.nav_view)
                bottomNavigationView.gone()
                if (isMobile==false) {
                    binding.xDownload.visible()

                }
            } else {
                isEnabled = false
                requireActivity().onBackPressed()
            }
        }
    }

    /**
     * Sends the single local file at path through ACTION_SEND_MULTIPLE. The authority packageName
     * + ".fileprovider" must match a FileProvider declared by the app, or getUriForFile throws.
     */
    private fun shareVideo() {
        val listofUri = ArrayList<Uri>()
        val photoFile = File(path!!)

        val uri = FileProvider.getUriForFile(
            requireContext(),
            requireActivity().packageName + ".fileprovider",
            photoFile
        )
        listofUri.add(uri)

        val shareIntent = Intent().apply {
            action = Intent.ACTION_SEND_MULTIPLE

            putParcelableArrayListExtra(Intent.EXTRA_STREAM, listofUri)
            type = "video/*"

        }

        val chooser = Intent.createChooser(shareIntent, "Share video")
        // The chooser is started only when some activity can take the intent, so a device with no
        // receiver does nothing.
        if (shareIntent.resolveActivity(requireActivity().packageManager) != null) {

            startActivity(chooser)
        }

    }
    /**
     * Asks the camera for file info and takes the size from a script line in the reply. For
     * example, the text var size="2048"; gives size 2048. A reply with no match, or a number that
     * does not fit in an Int, sets size to 0.
     */
    private fun getFileInfoSquareCam(filePath: String?) {
        filePath?.let {
            viewModel.getFileInfoSquareCam(it, object : ApiCallListener {

                override fun onStarted() {

                }

                override fun onSuccess(data: Any) {
                    val result = Regex("""var size="(\d+)";""").find(data as String)
                    val sizeValue = result?.groupValues?.get(1)?.toIntOrNull() ?: 0
                    size = sizeValue.toLong()
                }

                override fun onError(errorMessage: String) {

                }

                override fun onApiError(errorMessage: String) {

                }

            })
        }
    }

    /**
     * The created-on text depends on the source. Dash cams and phone files show it as given.
     * ONE_CAM treats it as a numeric timestamp, where null becomes 0 and non-numeric text makes
     * toLong throw. Any other camera type passes it through Utils.parseTime.
     */
    private fun showBottomDialog() {
        val dialog = BottomSheetDialog(requireContext())
        val dialogView = InfoLayoutBinding.inflate(layoutInflater)
        dialog.setContentView(dialogView.root)
        // While size is null the size text is set to null.
        dialogView.xSize.text=size?.let { Utils.convertBytesToReadableSize(it) }
        if (sharedPreferenceManager.getStringValue("CAMERA_TYPE")=="mg_dash_cam"  || sharedPreferenceManager.getStringValue("CAMERA_TYPE")=="landmark_dash_cam") {
            dialogView.xCreatedOn.text = createdOn
        }else{
            if (isMobile == true) {
                dialogView.xCreatedOn.text =  createdOn
            } else {
                if (sharedPreferenceManager.getStringValue("CAMERA_TYPE")== "ONE_CAM") {

                    dialogView.xCreatedOn.text =
                        Utils.parseTimeUisngTimeStamp(this.createdOn?.toLong() ?: 0L)
                } else {
                    dialogView.xCreatedOn.text = createdOn?.let{Utils.parseTime(it) }

                }
            }
        }
        dialogView.xFileName.text= name
        dialog.show()

    }
    /**
     * Builds the same single-file share intent as shareVideo, with a different chooser title.
     */
    private fun sharePhoto() {
        val listofUri = ArrayList<Uri>()
        val photoFile = File(path!!)


        val uri = FileProvider.getUriForFile(
            requireContext(),
            requireActivity().packageName + ".fileprovider",
            photoFile
        )
        listofUri.add(uri)




        val shareIntent = Intent().apply {
            action = Intent.ACTION_SEND_MULTIPLE

            putParcelableArrayListExtra(Intent.EXTRA_STREAM, listofUri)
            type = "video/*"

        }

        val chooser = Intent.createChooser(shareIntent, "Share photos")
        if (shareIntent.resolveActivity(requireActivity().packageManager) != null) {

            startActivity(chooser)
        }
    }

    private fun initializeVlcPlayer(url: String) {
        binding.xVlc.visible()
        // Initialize LibVLC
        libVLC = LibVLC(requireContext())

        // Create a MediaPlayer instance
        mediaPlayer = MediaPlayer(libVLC).apply {
            attachViews(binding.xVlc, null, false, false)
        }

        // Create a Media instance with the video URL
        val media = if (viewModel.isMobile().value == true) {
            Media(libVLC, android.net.Uri.parse("file://" + url))
        } else {
            Media(libVLC, android.net.Uri.parse(url))
        }

        // Set HW decoding options
        media.setHWDecoderEnabled(true, false)
        media.addOption(":network-caching=600")

        // Set the media to the player
        mediaPlayer?.media = media
        // The player keeps its own reference to the media once it is set, so the local one is
        // released here.
        media.release() // Release media after attaching to player

        // Start playing the video
        mediaPlayer?.play()
        Glide.with(requireContext()).load(R.drawable.ic_pause).into(binding.playPauseImageView)

    }
    /**
     * Builds the ExoPlayer and binds it to insideView; a null path still prepares and starts a
     * player with no media item. play() and playWhenReady = true set the same flag, so playback
     * begins as soon as preparation finishes. The listener is added after play(), and errors
     * arriving later still reach it.
     */
    fun initializeExoPlayer(videoFilePath: String?) {
        binding.insideView.visible()
       player = ExoPlayer.Builder(requireActivity()).build()
            binding.insideView.player = player


        val mediaItem = videoFilePath?.let { MediaItem.fromUri(it) }
        mediaItem?.let {
            player?.setMediaItem(it)
        }

        player?.prepare()
        player?.play()
        player?.playWhenReady = true
        player?.addListener(object : Player.Listener{

            override fun onPlayerErrorChanged(error: PlaybackException?) {
                try {
                    super.onPlayerErrorChanged(error)
                }catch (e:Exception){
                    e.printStackTrace()
                }

            }

            // Any playback error is reported to the user as an unsupported format.
            override fun onPlayerError(error: PlaybackException) {
                Log.e("player_error",error.message!!)
               super.onPlayerError(error)
               Utils.showSnackBar(this@PreviewVideoFragment,"Your Device does not support this video format","error")

            }

            override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
                super.onPlayWhenReadyChanged(playWhenReady, reason)
            }
            // The loading indicator stays until playback actually starts, not merely when it is
            // requested.
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                if (isPlaying) binding.xProgressBar.visibility = View.GONE
            }

        })

    }

    /**
     * Each non-zero duration value replaces the libVLC event listener with one that captures that
     * duration.
     */
    private fun observeDuration() {
        videoDuration.observe(viewLifecycleOwner) { duration ->
            if (duration == 0L) return@observe
            mediaPlayer?.setEventListener { event ->
                when (event.type) {
                    MediaPlayer.Event.Playing -> {

                        binding.xProgressBar.visibility = View.GONE


                    }

                    // The seek bar works in milliseconds, with progress set to the player time and
                    // max set to the duration. With a 60000 ms duration, playback is stopped and
                    // the bar pinned to its end once the time reaches 59000 ms.
                    MediaPlayer.Event.PositionChanged -> {
                        if (duration?.toInt()==0 || duration?.toInt()==-1){
                            return@setEventListener
                        }


                        val currentPosition: Long = mediaPlayer!!.time

                        binding.seekBar.progress = currentPosition.toInt()
                        if (duration != null) {
                            binding.seekBar.max = duration.toInt()
                        }
                        // Optionally, stop media when the current position reaches the max duration
                        if (currentPosition >= (duration?.toInt()?.minus(1000) ?: 0)) { // 1-second buffer to prevent overreach
                            binding.seekBar.progress = duration?.toInt() ?: 0
                            Glide.with(requireContext()).load(R.drawable.ic_play)
                                .into(binding.playPauseImageView)
                            mediaPlayer?.stop()
                        }
                        val formattedCurrentPosition = Utils.formatTime(currentPosition)
                        val formattedMaxPosition = duration?.let {
                            Utils.formatTime(it)
                        }

                        binding.xTime.text = "$formattedCurrentPosition/$formattedMaxPosition"
                    }
                }
            }
        }

    }



    /**
     * The libVLC player and library are released here, while ExoPlayer is released earlier in
     * onDestroyView.
     */
    override fun onDestroy() {
        super.onDestroy()
// Stop and release the MediaPlayer
        mediaPlayer?.stop()
        mediaPlayer?.detachViews()
        mediaPlayer?.release()
        libVLC?.release()

    }

    /**
     * Only user drags seek, so the programmatic progress updates in observeDuration do not trigger
     * seeks. ExoPlayer maps progress onto its duration. With max 100 and a 120000 ms duration,
     * progress 30 seeks to 36000 ms. The check for a positive duration and max skips seeking while
     * the duration is still unknown.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        if (fromUser) {
            // Set the media player's current time when the seek bar is moved
            mediaPlayer?.time = progress.toLong()
            player?.let {
                if (it.duration > 0 && binding.seekBar.max > 0) {
                    val position = it.duration * progress / binding.seekBar.max
                    it.seekTo(position)
                    binding.xTime.text = "${Utils.formatTime(position)}/${Utils.formatTime(it.duration)}"
                }
            }
        }

    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {

    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {

    }


    override fun onStartDownload() {

    }

    /**
     * The percentage is truncated. For example, 5,000,000 of 20,000,000 bytes shows
     * "Downloading(25%)". The button is disabled while the download runs, so it cannot be started
     * twice.
     */
    override fun onProgressDownload(progress: Progress) {
        binding.xProgress.visibility = View.VISIBLE
        val percent = (progress.currentBytes.toDouble() / progress.totalBytes) * 100
        binding.xProgress.progress = percent.toInt()
        binding.xDownload.text = "Downloading(${percent.toInt()}%)"
        binding.xDownload.isEnabled = false
    }

    override fun onPauseDownload() {
    }

    override fun onCancelDownload() {

    }

    /**
     * The button stays disabled after success. Mirroring runs only if the saved setting is on, and
     * it then replaces the downloaded file with the mirrored copy.
     */
    override fun onDownloadComplete() {
        binding.xProgress.visibility = View.GONE
        binding.xDownload.text = "Downloaded"
        binding.xDownload.isEnabled = false
        Utils.showSnackBar(
            this, "Video saved in the Phone gallery"
        )
        Utils.setBackgroundTint(binding.xDownload, R.color.colorSuccess)
        if (sharedPreferenceManager.getMirrorVideoEnabled()){
            flipVideo(outputPath,flippedOutputPath)
        }
    }

    /**
     * The button is reset and re-enabled so the user can try again.
     */
    override fun onDownloadError(error: com.downloader.Error) {
        binding.xProgress.visibility = View.GONE
        binding.xDownload.text = "Download"
        binding.xDownload.isEnabled = true
        Utils.showSnackBar(this, "Download failed, please try again", "error")
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Landscape hides the toolbar, the bottom navigation and the system bars, and portrait
        // shows the toolbar and system bars again. The bottom navigation is not restored here.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            val toolbar = requireActivity().findViewById<View>(R.id.x_toolbar)
            toolbar.gone()
            val bottomNavigationView = requireActivity().findViewById<View>(R.id.nav_view)
            bottomNavigationView.gone()
            hideStatusBar()
            enterImmersiveMode()
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            val toolbar = requireActivity().findViewById<View>(R.id.x_toolbar)
            toolbar.visible()
            showStatusBar()
            exitImmersiveMode()
        }

    }

    /**
     * Both this method and enterImmersiveMode assign systemUiVisibility rather than adding flags,
     * so when they run one after the other, the flags from enterImmersiveMode replace these.
     */
    private fun hideStatusBar() {
        val window = requireActivity().window
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }

    private fun showStatusBar() {
        val window = requireActivity().window
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
    }

    private fun enterImmersiveMode() {
        val window = requireActivity().window
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN)
    }

    private fun exitImmersiveMode() {
        val window = requireActivity().window
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
    }

    private fun getVideoDurationInMs(videoFilePath: String) {
        Coroutines.io {
        }
    }

    /**
     * playWhenReady is cleared before release, and player is set to null so later ?. calls do
     * nothing.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        player?.playWhenReady = false
        player?.release()
        player = null
    }
}
