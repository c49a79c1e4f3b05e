/*
 * Drives the Wi-Fi dash camera screen. When the shared view model reports no camera connection, it
 * shows a "DVR" panel with an auto-scrolling image slider and a Connect button. When connected, it
 * shows a live RTSP preview played through LibVLC, with photo capture, recording and camera-switch
 * controls. onCreate binds the process to a Wi-Fi network from NetworkUtil. onResume then either
 * schedules a connection check through retry() or goes straight to wifiLayout(), which runs a
 * chain of SharedViewModel calls before starting the player. Recording state is kept in
 * triggerRecording and in the record button's label, and orientation changes toggle fullscreen,
 * the host activity's toolbar and bottom navigation, and system UI flags.
 */
package com.mg.dashcam.fragments

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.Network
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.downloader.PRDownloader
import com.downloader.PRDownloaderConfig
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.mg.dashcam.R
import com.mg.dashcam.adapter.ImageSliderAdapter
import com.mg.dashcam.connection.CheckConnection.checkCameraConnection
import com.mg.dashcam.databinding.FragmentMettaxBinding
import com.mg.dashcam.utils.ApiCallListener
import com.mg.dashcam.utils.Coroutines
import com.mg.dashcam.utils.Hosts
import com.mg.dashcam.utils.MyProgressDialog
import com.mg.dashcam.utils.NetworkUtil
import com.mg.dashcam.utils.SharedPreferenceManager
import com.mg.dashcam.utils.Utils.setBackgroundTint
import com.mg.dashcam.utils.Utils.showSnackBar
import com.mg.dashcam.utils.gone
import com.mg.dashcam.utils.visible
import com.mg.dashcam.viewmodel.SharedViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.delay
import org.videolan.libvlc.LibVLC
import org.videolan.libvlc.Media
import org.videolan.libvlc.MediaPlayer

/**
 * Hilt injects sharedPreferenceManager through the generated base class before the lifecycle
 * methods below read it.
 */
@AndroidEntryPoint
class MettaxFragment : Hilt_MettaxFragment() {

    /**
     * Created in onViewCreated and shown non-cancelable only at the start of the startStreaming
     * chain; every failure branch of that chain and its final success dismiss it.
     */
    lateinit var progressDialog: MyProgressDialog

    /**
     * Created together with mediaPlayer in onViewCreated and released in onDestroyView after the
     * player built from it.
     */
    private lateinit var libVLC: LibVLC
    /**
     * Nullable so that the safe calls elsewhere do nothing once onDestroyView has released the
     * player and cleared this field.
     */
    private var mediaPlayer: MediaPlayer? = null

    @Inject
    lateinit var sharedPreferenceManager: SharedPreferenceManager
    lateinit var binding: FragmentMettaxBinding
    /**
     * Starting value only; setUpViewPager replaces it with the three slider drawables before
     * building the adapter.
     */
    private var slideImages: Array<Int> =
        arrayOf(R.drawable.ic_sample_1, R.drawable.ic_sample_1, R.drawable.ic_sample_1)

    /**
     * Bound to the looper of the thread that constructs the fragment, which must have one or the
     * !! throws; the auto-scroll runnable is posted here and removed in onDestroyView.
     */
    private val handler = Handler(Looper.myLooper()!!)

    /**
     * Registered in wifiLayout against viewLifecycleOwner, so it is dropped with the view; in
     * landscape, back returns to portrait instead of leaving the screen, and in portrait it
     * finishes the whole activity.
     */
    val callback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (this@MettaxFragment.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                binding.connectedWifiLayout.xFullscreen.setImageResource(R.drawable.baseline_fullscreen_24)
                // Puts the preview back to full width and the fixed 300dp height used in portrait.
                val layoutParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    resources.getDimensionPixelSize(R.dimen.dimen_300dp)
                )
                binding.connectedWifiLayout.stream.layoutParams = layoutParams
                // Both buttons are shown at once; if onConfigurationChanged runs for the new
                // portrait orientation, it sets xImage again from the recording label.
                binding.connectedWifiLayout.xImage.visible()
                binding.connectedWifiLayout.xVideo.visible()
            } else {
                requireActivity().finish()
            }
        }
    }

    /**
     * Moves the slider one page forward every 3 seconds and wraps around: with 3 pages and page 2
     * showing, (2 + 1) % 3 = 0 returns to the first page. If anything throws, including the !!
     * when the pager has no adapter, the catch ends the loop because nothing is re-posted.
     */
    private val autoScrollRunnable = object : Runnable {
        override fun run() {
            try {
                val currentItem: Int = binding.dvrLayout.viewPager.currentItem
                var totalItem: Int? = binding.dvrLayout.viewPager.adapter?.count
                val nextItem = (currentItem + 1) % totalItem!!
                binding.dvrLayout.viewPager.setCurrentItem(nextItem)
                // Clears any other pending copy of this runnable before re-posting, so repeated
                // setUpViewPager calls collapse to a single scrolling loop.
                handler.removeCallbacks(this)
                handler.postDelayed(
                    this,
                    3000
                ) // Delays the scrolling by 3000 milliseconds (3 seconds)
            } catch (e: java.lang.Exception) {
            }

        }
    }

    /**
     * Scoped to the activity, so connection state, recording state and camera position outlive
     * this fragment's view.
     */
    internal val viewModel: SharedViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before any view exists and needs only the activity, so the Wi-Fi binding is
        // requested as early as possible.
        setWiFiOnlyMode(requireActivity())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates without attaching to container; the binding is kept in a field that the
        // callbacks below read.
        binding = FragmentMettaxBinding.inflate(layoutInflater)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The dialog, LibVLC instance and player are rebuilt for each new view, matching their
        // release in onDestroyView.
        progressDialog = MyProgressDialog(requireContext())
        libVLC = LibVLC(requireContext())
        mediaPlayer = MediaPlayer(libVLC)

        clickListeners()
    }

    override fun onDestroyView() {
        // Order matters: scrolling stops first, the player detaches from the layout and is
        // released, and LibVLC is released last, after the player created from it.
        handler.removeCallbacks(autoScrollRunnable)
        mediaPlayer?.detachViews()
        mediaPlayer?.release()
        mediaPlayer = null
        libVLC.release()
        super.onDestroyView()
    }

    /**
     * Wires every button of both layouts; called once per view from onViewCreated.
     */
    private fun clickListeners() {
        binding.connectedWifiLayout.xImage.setOnClickListener {
            captureImage()
        }
        binding.connectedWifiLayout.xVideo.setOnClickListener {
            // Labels are "Start\nRecording" or "Stop\nRecording"; stripping all whitespace yields
            // "StartRecording" or "StopRecording", so the label decides the toggle, and any other
            // label goes to stopRecording.
            if (binding.connectedWifiLayout.xVideoBtn.text.toString().replace("\\s".toRegex(), "") == "StartRecording") {
                startRecording()
            } else {
                stopRecording()
            }
        }
        binding.connectedWifiLayout.xSwitchView.setOnClickListener {
            switchCamera()
        }
        binding.dvrLayout.xReadInstruction.setOnClickListener {
            // Navigates by destination id from the current graph, without arguments.
            findNavController().navigate(R.id.instructionFragment)
        }
        binding.dvrLayout.xAddDevice.setOnClickListener {
            // Fetched only to check the Wi-Fi state after opening settings.
            val wifiManager =
                requireContext().getSystemService(Context.WIFI_SERVICE) as WifiManager
            // The settings screen opens first, so the toast below appears on top of it when Wi-Fi
            // is off.
            startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
            if (!wifiManager.isWifiEnabled) {
                Toast.makeText(requireContext(), "Please enable wifi", Toast.LENGTH_LONG)
                    .show()
            }
        }
        // Only requests an orientation and changes this fragment's layout; hiding the host's
        // toolbar and navigation is left to onConfigurationChanged.
        binding.connectedWifiLayout.xFullscreen.setOnClickListener {
            when (this@MettaxFragment.resources.configuration.orientation) {
                Configuration.ORIENTATION_PORTRAIT -> {
                    requireActivity().requestedOrientation =
                        ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    // -1 is MATCH_PARENT, so the preview fills the screen in both directions.
                    binding.connectedWifiLayout.stream.layoutParams =
                        ConstraintLayout.LayoutParams(-1, -1)
                    binding.connectedWifiLayout.xFullscreen.setImageResource(R.drawable.baseline_fullscreen_exit_24)
                    // In fullscreen the capture button shows only while the label reads Stop,
                    // meaning a recording is running.
                    if (binding.connectedWifiLayout.xVideoBtn.text.toString()
                            .replace("\\s".toRegex(), "") == "StopRecording"
                    ) {
                        binding.connectedWifiLayout.xImage.visible()
                    } else {
                        binding.connectedWifiLayout.xImage.gone()
                    }
                    binding.connectedWifiLayout.xVideo.visible()
                }

                Configuration.ORIENTATION_LANDSCAPE -> {
                    requireActivity().requestedOrientation =
                        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    binding.connectedWifiLayout.xFullscreen.setImageResource(R.drawable.baseline_fullscreen_24)
                    val layoutParams =
                        ConstraintLayout.LayoutParams(
                            ConstraintLayout.LayoutParams.MATCH_PARENT,
                            resources.getDimensionPixelSize(R.dimen.dimen_300dp)
                        )
                    // The 90dp top margin leaves space above the 300dp preview in portrait.
                    layoutParams.topMargin = resources.getDimensionPixelSize(R.dimen.dimen_90dp)
                    binding.connectedWifiLayout.stream.layoutParams = layoutParams
                    binding.connectedWifiLayout.xImage.gone()
                    binding.connectedWifiLayout.xVideo.gone()
                }

                else -> {}
            }
        }
    }

    /**
     * Reacts to orientation changes delivered to this fragment: landscape hides the host chrome
     * for a fullscreen preview, and portrait restores it. The toolbar and nav_view are looked up
     * on the activity and must exist there.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            val toolbar = requireActivity().findViewById<View>(R.id.x_toolbar)
            toolbar.gone()

            val bottomNavigationView =
                requireActivity().findViewById<BottomNavigationView>(R.id.nav_view)
            bottomNavigationView.gone()


            // hideStatusBar and enterImmersiveMode each overwrite systemUiVisibility entirely, so
            // only the second call's flags (FULLSCREEN, HIDE_NAVIGATION, IMMERSIVE_STICKY) remain,
            // without the LAYOUT_ flags set here first.
            hideStatusBar()
            binding.connectedWifiLayout.xImage.gone()
            binding.connectedWifiLayout.xVideo.gone()
            enterImmersiveMode()
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Portrait mode
            // Show the toolbar
            val toolbar = requireActivity().findViewById<View>(R.id.x_toolbar)
            toolbar.visible()
            val bottomNavigationView =
                requireActivity().findViewById<BottomNavigationView>(R.id.nav_view)
            bottomNavigationView.visible()
            showStatusBar()
            // Mirrors the fullscreen handler: the capture button stays hidden unless a recording
            // is running.
            if (binding.connectedWifiLayout.xVideoBtn.text.toString()
                    .replace("\\s".toRegex(), "") == "StartRecording"
            ) {
                binding.connectedWifiLayout.xImage.gone()
            } else {
                binding.connectedWifiLayout.xImage.visible()
            }
            binding.connectedWifiLayout.xVideo.visible()
            // Like showStatusBar just before it, this writes SYSTEM_UI_FLAG_VISIBLE, which clears
            // every earlier flag.
            exitImmersiveMode()

        }
    }

    private fun exitImmersiveMode() {
        requireActivity().window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_VISIBLE)
    }

    private fun enterImmersiveMode() {
        // Sticky immersive lets the bars appear briefly on a swipe and hide again, without
        // clearing these flags.
        requireActivity().window.decorView.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                )
    }

    private fun hideStatusBar() {
        // Hide the status bar
        requireActivity().window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_FULLSCREEN)
    }

    private fun showStatusBar() {
        // Show the status bar
        requireActivity().window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_VISIBLE
    }

    override fun onResume() {
        super.onResume()
        // Only an explicit false starts the connection check; a null value takes the connected
        // path, as true does.
        if (viewModel.isConnected().value == false) {
            // Hands the suspend lambda built by retry() to Coroutines.main.
            Coroutines.main(retry())
        } else {
            binding.connectedWifiLayout.root.visibility = View.VISIBLE
            binding.dvrLayout.root.gone()
            wifiLayout()

            // Run on every connected resume, so the downloader is initialized each time the screen
            // returns.
            initializePRDownloader()
        }
        // Called on every resume; the observer registered inside it is tied to viewLifecycleOwner.
        observeConnection()
    }

    private fun observeConnection() {
        // Removes every observer this owner has on that LiveData first, so repeated resumes do not
        // stack duplicate observers.
        viewModel.isConnected().removeObservers(viewLifecycleOwner)
        viewModel.isConnected().observe(viewLifecycleOwner) {
            // Only false is handled; a later true does nothing here, and the connected layout is
            // shown only by onResume or retry's onSuccess.
            if (!it) {
                binding.connectedWifiLayout.root.gone()
                binding.dvrLayout.xAddDevice.text = "Connect"
                binding.dvrLayout.xAddDevice.isEnabled = true
                binding.dvrLayout.root.visibility = View.VISIBLE
                binding.dvrLayout.xProgress.visibility = View.GONE
                // A lost connection also clears the shared recording flag.
                viewModel.isRecording().value = false
                DvrLayout()
            }
        }
    }

    /**
     * Calling retry() only builds this lambda; its body, a 500 ms wait followed by
     * checkCameraConnection, runs only when the lambda is invoked. The listener flips between the
     * connecting state, the DVR panel on failure, and the live preview on success.
     */
    internal fun retry(): suspend () -> Unit = {
        delay(500)
        checkCameraConnection(
            viewLifecycleOwner,
            viewModel,
            object : ApiCallListener {
                override fun onStarted() {
                    // Disables Connect so that no second check starts while this one is in flight.
                    binding.dvrLayout.xAddDevice.text = "Connecting"
                    binding.dvrLayout.xAddDevice.isEnabled = false
                    binding.dvrLayout.xProgress.visibility = View.VISIBLE
                }

                override fun onApiError(errorMessage: String) {
                    showSnackBar(
                        this@MettaxFragment,
                        "Device not responding, Please try to reconnect wifi camera.",
                        "error"
                    )
                    binding.dvrLayout.xAddDevice.text = "Connect"
                    binding.dvrLayout.xAddDevice.isEnabled = true
                    binding.dvrLayout.root.visibility = View.VISIBLE
                    binding.dvrLayout.xProgress.visibility = View.GONE
                    DvrLayout()
                    retry()
                }

                override fun onError(errorMessage: String) {
                    showSnackBar(
                        this@MettaxFragment,
                        "Device not responding, Please try to reconnect wifi camera.",
                        "error"
                    )
                    binding.dvrLayout.xAddDevice.text = "Connect"
                    binding.dvrLayout.xAddDevice.isEnabled = true
                    binding.dvrLayout.root.visibility = View.VISIBLE
                    binding.dvrLayout.xProgress.visibility = View.GONE
                    DvrLayout()
                    retry()
                }

                // Starts the same streaming setup that onResume uses when the connection is
                // already known.
                override fun onSuccess(result: Any) {
                    binding.connectedWifiLayout.root.visibility = View.VISIBLE
                    wifiLayout()

                    initializePRDownloader()
                }
            },
            sharedPreferenceManager
        )
        binding.dvrLayout.root.visibility = View.VISIBLE
    }

    fun initializePRDownloader() {
        // Database mode makes PRDownloader persist download state, so a paused or interrupted
        // download can resume; the application context is used so the downloader does not hold on
        // to this fragment.
        val config = PRDownloaderConfig.newBuilder()
            .setDatabaseEnabled(true)
            .build()
        PRDownloader.initialize(requireContext().applicationContext, config)
    }

    /**
     * Begins the stream setup and then presets the record button from the automatic-recording
     * preference. The actual recording request waits until startStreaming's last call succeeds and
     * reads triggerRecording.
     */
    internal fun wifiLayout() {
        binding.connectedWifiLayout.xSwitchView.visible()
        startStreaming()
        if (sharedPreferenceManager.getPreviewAutomaticRecording()) {
            // The Stop label and primary tint are set before the camera confirms, so the toggle
            // already treats the next tap as a stop.
            binding.connectedWifiLayout.xVideoBtn.text = "Stop\nRecording"
            setBackgroundTint(
                binding.connectedWifiLayout.xVideoImg,
                R.color.color_primary
            )
            binding.connectedWifiLayout.xImage.visible()
            triggerRecording = true
        } else {
            binding.connectedWifiLayout.xRecoding.visibility = View.GONE
            binding.connectedWifiLayout.xVideoBtn.text = "Start\nRecording"
            setBackgroundTint(
                binding.connectedWifiLayout.xVideoImg,
                R.color.image_button_view_blue
            )
            binding.connectedWifiLayout.xImage.gone()
            triggerRecording = false
        }
        // Adds the same callback object again each time this runs.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)

    }

    /**
     * Runs five camera calls in sequence, each started from the previous onSuccess:
     * settingsState("exit"), playback("exit"), getMediaInfo, appConnect and setDateTime. Any error
     * dismisses the dialog, shows the message and ends the chain, so neither recording nor the
     * player starts.
     */
    private fun startStreaming() {
        viewModel.settingsState(
            "exit",
            object : ApiCallListener {
                override fun onStarted() {
                    progressDialog.showNonCancelable()
                }

                override fun onApiError(errorMessage: String) {
                    progressDialog.dismiss()
                    showSnackBar(
                        this@MettaxFragment,
                        errorMessage,
                        messageType = "error"
                    )
                }

                override fun onError(errorMessage: String) {
                    progressDialog.dismiss()
                    showSnackBar(
                        this@MettaxFragment,
                        errorMessage,
                        messageType = "error"
                    )
                }

                override fun onSuccess(result: Any) {
                    viewModel.playback(
                        "exit",
                        object : ApiCallListener {
                            override fun onStarted() {

                            }

                            override fun onApiError(errorMessage: String) {
                                progressDialog.dismiss()
                                showSnackBar(
                                    this@MettaxFragment,
                                    errorMessage,
                                    messageType = "error"
                                )
                            }

                            override fun onError(errorMessage: String) {
                                progressDialog.dismiss()
                                showSnackBar(
                                    this@MettaxFragment,
                                    errorMessage,
                                    messageType = "error"
                                )
                            }

                            override fun onSuccess(result: Any) {
                                viewModel.getMediaInfo(object : ApiCallListener {
                                    override fun onStarted() {

                                    }

                                    override fun onApiError(errorMessage: String) {
                                        progressDialog.dismiss()
                                        showSnackBar(
                                            this@MettaxFragment,
                                            errorMessage,
                                            messageType = "error"
                                        )
                                    }

                                    override fun onError(errorMessage: String) {
                                        progressDialog.dismiss()
                                        showSnackBar(
                                            this@MettaxFragment,
                                            errorMessage,
                                            messageType = "error"
                                        )
                                    }

                                    override fun onSuccess(result: Any) {
                                        viewModel.appConnect(object : ApiCallListener {
                                            override fun onStarted() {

                                            }

                                            override fun onApiError(errorMessage: String) {
                                                progressDialog.dismiss()
                                                showSnackBar(
                                                    this@MettaxFragment,
                                                    errorMessage,
                                                    messageType = "error"
                                                )
                                            }

                                            override fun onError(errorMessage: String) {
                                                progressDialog.dismiss()
                                                showSnackBar(
                                                    this@MettaxFragment,
                                                    errorMessage,
                                                    messageType = "error"
                                                )
                                            }

                                            override fun onSuccess(result: Any) {
                                                // Formats the current time as 14 digits, year
                                                // through seconds, in the device's default time
                                                // zone; Locale.US keeps the digits ASCII.
                                                val cal = SimpleDateFormat(
                                                    "yyyyMMddHHmmss",
                                                    Locale.US
                                                )
                                                val dateTime = cal.format(Date())
                                                viewModel.setDateTime(
                                                    dateTime,
                                                    object : ApiCallListener {
                                                        override fun onStarted() {

                                                        }

                                                        override fun onApiError(errorMessage: String) {
                                                            progressDialog.dismiss()
                                                            showSnackBar(
                                                                this@MettaxFragment,
                                                                errorMessage,
                                                                messageType = "error"
                                                            )
                                                        }

                                                        override fun onError(errorMessage: String) {
                                                            progressDialog.dismiss()
                                                            showSnackBar(
                                                                this@MettaxFragment,
                                                                errorMessage,
                                                                messageType = "error"
                                                            )
                                                        }

                                                        override fun onSuccess(result: Any) {
                                                            progressDialog.dismiss()
                                                            Log.d(
                                                                "myCustomTag",
                                                                "onSuccess: finally"
                                                            )
                                                            // Recording starts only after the camera clock is
                                                            // set, and the player is started either way.
                                                            if (triggerRecording) {
                                                                startRecording()
                                                            }
                                                            initializeVlcPlayer()
                                                        }

                                                    })

                                            }

                                        })
                                    }

                                })
                            }


                        })
                }


            })
    }


    /**
     * Attaches the player to videoLayout with subtitles off and a TextureView. It then opens the
     * camera's RTSP stream with hardware decoding forced and small caching values to keep latency
     * low, and starts playback.
     */
    internal fun initializeVlcPlayer() {
        try {
            mediaPlayer?.attachViews(binding.connectedWifiLayout.videoLayout, null, false, true)
            // The address is passed through Hosts.url before parsing.
            val uri = Uri.parse(Hosts.url("rtsp://192.168.169.1:554"))
            val media = Media(libVLC, uri)
            media.setHWDecoderEnabled(true, true)
            // VLC caching options are in milliseconds, so 20 keeps only a very short network
            // buffer.
            media.addOption(":network-caching=20")
            media.addOption(":rtsp-frame-buffer-size=5")
            media.addOption(":glconv=glconv_cvpx")
            media.addOption(":rtsp-caching=5")

            media.addOption(":tcp-caching=5")
            media.addOption(":realrtsp-caching=5")
            media.addOption(":h264-fps=24.0")
            media.addOption(":mms-timeout=10000")
            media.addOption(":rtsp-tcp=0")
            media.addOption(":rtsp-fast=1")
            media.addOption(":max-buffer-size=0")
            media.addOption(":packet-buffering=1")
            media.addOption(":start-on-prepared=1")
            media.addOption(":low-latency=1")

            mediaPlayer?.media = media
            // VLC volume runs from 0 to 100, so 50 is half volume.
            mediaPlayer?.setVolume(50)
            mediaPlayer?.setEventListener { event ->
                when (event?.type) {
                    // Only the Playing event is handled; it hides the spinner, and every other
                    // event is ignored.
                    MediaPlayer.Event.Playing -> {
                        binding.connectedWifiLayout.progressBar.visibility = View.GONE

                    }
                }
            }
            mediaPlayer?.play()
        } catch (e: java.lang.Exception) {
            // Any exception during setup is logged and swallowed, and the progress bar keeps the
            // visibility it had.
            e.printStackTrace()
            Log.e("myCustomTag", "initializeVlcPlayer: ${e.message}")
        }
    }

    private fun captureImage() {
        // The result object is ignored; only success or failure decides the message shown.
        viewModel.capturePhotoMettax(object : ApiCallListener {
            override fun onStarted() {

            }

            override fun onApiError(errorMessage: String) {
                showSnackBar(this@MettaxFragment, errorMessage, messageType = "error")
            }

            override fun onError(errorMessage: String) {
                showSnackBar(this@MettaxFragment, errorMessage, messageType = "error")
            }

            override fun onSuccess(result: Any) {
                showSnackBar(this@MettaxFragment, "Captured Successfully", messageType = "success")
            }

        })

    }

    private fun switchCamera() {
        // Toggles between 1 and 0; a null or any value other than 1 becomes 1.
        if (viewModel.mettaxCameraPosition.value == 1) {
            viewModel.mettaxCameraPosition.value = 0
        } else {
            viewModel.mettaxCameraPosition.value = 1
        }

        // The new position is written before the request is sent, and the error branches only show
        // a message.
        viewModel.enterFileInterface(
            "switchcam",
            viewModel.mettaxCameraPosition.value!!,
            object : ApiCallListener {
                override fun onStarted() {

                }

                override fun onApiError(errorMessage: String) {
                    showSnackBar(this@MettaxFragment, errorMessage, messageType = "error")
                }

                override fun onError(errorMessage: String) {
                    showSnackBar(this@MettaxFragment, errorMessage, messageType = "error")
                }

                override fun onSuccess(result: Any) {
                    showSnackBar(
                        this@MettaxFragment,
                        "Camera switched",
                        messageType = "success"
                    )
                }

            })
    }

    /**
     * Set from the preference in wifiLayout and by the start and stop methods; read only in the
     * setDateTime success branch of startStreaming.
     */
    internal var triggerRecording: Boolean = false
    internal fun startRecording() {
        triggerRecording = true
        // Sends "rec" with 1 to start. The label, tint and indicator change only on success, so
        // after a failure the button still offers Start and the next tap repeats the request.
        viewModel.enterFileInterface("rec", 1, object : ApiCallListener {
            override fun onStarted() {

            }

            override fun onApiError(errorMessage: String) {
                showSnackBar(this@MettaxFragment, errorMessage, messageType = "error")
            }

            override fun onError(errorMessage: String) {
                showSnackBar(this@MettaxFragment, errorMessage, messageType = "error")
            }

            override fun onSuccess(result: Any) {
                // Marks the shared view model state as recording, which observeConnection resets
                // to false when the connection drops.
                viewModel.isRecording().value = true
                binding.connectedWifiLayout.xRecoding.visibility = View.VISIBLE
                binding.connectedWifiLayout.xVideoBtn.text = "Stop\nRecording"
                setBackgroundTint(
                    binding.connectedWifiLayout.xVideoImg,
                    R.color.color_primary
                )
                binding.connectedWifiLayout.xImage.visible()
            }

        })
    }

    private fun stopRecording() {
        triggerRecording = false
        // Sends "rec" with 0 to stop; as in startRecording, the UI changes only after the camera
        // confirms.
        viewModel.enterFileInterface("rec", 0, object : ApiCallListener {
            override fun onStarted() {

            }

            override fun onApiError(errorMessage: String) {
                showSnackBar(this@MettaxFragment, errorMessage, messageType = "error")
            }

            override fun onError(errorMessage: String) {
                showSnackBar(this@MettaxFragment, errorMessage, messageType = "error")
            }

            override fun onSuccess(result: Any) {
                viewModel.isRecording().value = false
                binding.connectedWifiLayout.xRecoding.visibility = View.GONE
                binding.connectedWifiLayout.xVideoBtn.text = "Start\nRecording"
                setBackgroundTint(
                    binding.connectedWifiLayout.xVideoImg,
                    R.color.image_button_view_blue
                )
                binding.connectedWifiLayout.xImage.gone()
            }

        })

    }

    /**
     * Underlines the instruction text and restarts the slider; called whenever the DVR panel is
     * shown after a failed check or a lost connection.
     */
    internal fun DvrLayout() {
        val text = binding.dvrLayout.xReadInstruction.text
        val spannableString = SpannableString(text)
        val underlineSpan = UnderlineSpan()
        // Covers the whole current text, and the flags value 0 is passed as given.
        spannableString.setSpan(
            underlineSpan, 0, binding.dvrLayout.xReadInstruction.text.length, 0
        )
        // Set the modified text back to the TextView
        binding.dvrLayout.xReadInstruction.text = spannableString
        setUpViewPager()

    }

    private fun setUpViewPager() {
        // Replaces the starting images, so the adapter always gets these three slides.
        slideImages =
            arrayOf(R.drawable.slider1, R.drawable.slider2, R.drawable.slider3)

        binding.dvrLayout.viewPager.adapter =
            ImageSliderAdapter(requireContext(), slideImages.toList())
        binding.dvrLayout.viewPager.clipToPadding = false
        // Padding is in pixels; with clipToPadding off, the 50px side padding lets the
        // neighbouring pages show at the edges, separated by a 10px margin.
        binding.dvrLayout.viewPager.setPadding(50, 0, 50, 0)
        binding.dvrLayout.viewPager.pageMargin = 10
        // Bound after the adapter is set, since the indicator reads the page count from the pager.
        binding.dvrLayout.xCircleIndicator.setViewPager(binding.dvrLayout.viewPager)

        // The first page change comes 3 seconds later, and the runnable then re-posts itself.
        handler.postDelayed(autoScrollRunnable, 3000)
    }

    /**
     * Requests a Wi-Fi network through NetworkUtil and, once one is available, binds the whole
     * process to it so that camera requests use that network. When none is available, the binding
     * is cleared and traffic returns to the system default.
     */
    fun setWiFiOnlyMode(context: Context) {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkUtil = NetworkUtil(context)
        networkUtil.requestWifiNetwork(object : NetworkUtil.NetworkCallback {
            override fun onAvailable(network: Network) {
                // Bind the process to the Wi-Fi network
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    connectivityManager.bindProcessToNetwork(network)
                } else {
                    // Unregistering a callback that was never registered throws
                    // IllegalArgumentException, which the empty catch absorbs; both branches then
                    // bind the process the same way.
                    val networkCallback1 = ConnectivityManager.NetworkCallback()
                    try {
                        connectivityManager.unregisterNetworkCallback(networkCallback1)
                    } catch (e: IllegalArgumentException) {
                    }
                    connectivityManager.bindProcessToNetwork(network)
                }
            }

            override fun onUnavailable() {
                // Bind the process to the default network
                connectivityManager.bindProcessToNetwork(null)
            }
        })
    }
}
