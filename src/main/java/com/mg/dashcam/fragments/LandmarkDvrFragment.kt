/*
 * Shows one of two screens for a Wi-Fi dashcam. One is an onboarding screen with an auto-scrolling
 * image slider and a button that opens Wi-Fi settings. The other is a live camera screen with
 * recording, photo, camera-switch and fullscreen controls. onResume picks the screen from the
 * connection LiveData in the activity-scoped SharedViewModel, and observeConnection switches back
 * to onboarding when that value turns false. Most device calls first set a value with setPar and
 * often a command with setChangeModeCommand, then call the view model with an ApiCallListener, so
 * those setters must run before each call. Recording state is kept in view model LiveData, a
 * java.util.Timer and the record button's own label, and the LibVLC player is rebuilt for each
 * stream URL and released in onDestroyView.
 */
package com.mg.dashcam.fragments

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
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
import com.mg.dashcam.R
import com.mg.dashcam.adapter.ImageSliderAdapter
import com.mg.dashcam.connection.CheckConnection
import com.mg.dashcam.databinding.FragmentLandmarkDvrBinding
import com.mg.dashcam.models.RecordingModel
import com.mg.dashcam.utils.ApiCallListener
import com.mg.dashcam.utils.Coroutines
import com.mg.dashcam.utils.MyProgressDialog
import com.mg.dashcam.utils.NetworkUtil
import com.mg.dashcam.utils.SharedPreferenceManager
import com.mg.dashcam.utils.Utils
import com.mg.dashcam.utils.gone
import com.mg.dashcam.utils.visible
import com.mg.dashcam.viewmodel.SharedViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.util.Timer
import javax.inject.Inject
import kotlinx.coroutines.delay
import org.videolan.libvlc.LibVLC
import org.videolan.libvlc.Media
import org.videolan.libvlc.MediaPlayer

@AndroidEntryPoint
class LandmarkDvrFragment : Hilt_LandmarkDvrFragment() {

    /**
     * Assigned in onCreateView; reading it before then throws, and every handler and listener
     * below writes through it.
     */
    lateinit var binding: FragmentLandmarkDvrBinding
    /**
     * Scoped to the activity, so connection, recording and parameter state outlive this fragment's
     * view and are shared with other fragments of the same activity.
     */
    val viewModel: SharedViewModel by activityViewModels()

    /**
     * Hilt injects this, but onViewCreated replaces it with an instance built on this fragment's
     * context; listeners dismiss whichever instance is current when they run.
     */
    @Inject
    lateinit var progressDialog: MyProgressDialog

    @Inject
    lateinit var sharedPreferenceManager: SharedPreferenceManager

    /**
     * Replaced with a new Timer each time recording is detected, because a cancelled
     * java.util.Timer cannot schedule new tasks; stopTimer, getRecordingTime and onDestroyView
     * cancel it.
     */
    var timer: Timer? = null
    /**
     * Starts as placeholders; setUpViewPager overwrites it before the adapter reads it.
     */
    private var slideImages: Array<Int> =
        arrayOf(R.drawable.ic_sample_1, R.drawable.ic_sample_1, R.drawable.ic_sample_1)

    /**
     * Bound to the looper of the thread that constructs the fragment, and the !! throws if that
     * thread has none; it runs only the slider runnable.
     */
    private val handler = Handler(Looper.myLooper()!!)

    /**
     * Moves the slider forward one page and wraps: with 3 pages and page 2 showing, (2 + 1) % 3 =
     * 0 returns to the first. If anything throws, such as a null adapter count through !! or a
     * zero count in the modulo, the catch ends the run without reposting, so auto-scroll stops.
     */
    private val autoScrollRunnable = object : Runnable {
        override fun run() {
            try {
                val currentItem = binding.dvrLayout.viewPager.currentItem
                val itemCount = binding.dvrLayout.viewPager.adapter?.count

                // Auto scroll logic
                val nextItem = (currentItem + 1) % itemCount!!
                binding.dvrLayout.viewPager.setCurrentItem(nextItem)

                // Removing any pending copy before reposting collapses the extra chains that
                // repeated setUpViewPager calls start, leaving one 3000 ms loop.
                handler.removeCallbacks(this)
                handler.postDelayed(this, 3000)
            } catch (exception: Exception) {

            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentLandmarkDvrBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Placed in onCreate so the Wi-Fi network request runs once per fragment instance, not
        // again each time only the view is recreated.
        setWiFiOnlyMode(requireActivity())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        progressDialog = MyProgressDialog(requireContext())
    }

    /**
     * Stops the slider loop and the timer before the view goes away so neither writes to a dead
     * binding, detaches the player from its layout before releasing it, and nulls both VLC fields
     * so initializeVlcPlayer and a later call skip them through ?. .
     */
    override fun onDestroyView() {
        handler.removeCallbacks(autoScrollRunnable)
        timer?.cancel()
        mediaPlayer?.detachViews()
        mediaPlayer?.release()
        libVLC?.release()
        mediaPlayer = null
        libVLC = null
        super.onDestroyView()
    }

    fun setWiFiOnlyMode(context: Context) {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        NetworkUtil(context).requestWifiNetwork(WifiOnlyNetworkCallback(connectivityManager))
    }

    /**
     * Sets up the connected screen in one of three states: recording already running (follow the
     * recording-time LiveData), automatic recording on (show the stop state and start recording),
     * or idle. It then wires the buttons, asks the camera for its recording time, sends the
     * live-stream command 3 s later and registers the back callback. Finally it either starts
     * recording after 1 s or starts streaming. It runs on every resume while connected, so each
     * call adds another recording-time observer, all tied to the view lifecycle.
     */
    internal fun connectedWifiLayout() {
        binding.connectedWifiLayout.xSwitchView.visible()
        Log.d("myCustomTag", "connectedWifiLayoutww: ${viewModel.isRecording().value}")
        if (viewModel.isRecording().value == true) {
            binding.connectedWifiLayout.xRecoding.visibility = View.VISIBLE
            // Each emitted time is shown as text and also forces the stop-state controls on.
            viewModel.getRecordingTime().observe(viewLifecycleOwner)
            {
                binding.connectedWifiLayout.xRecordTime.visibility = View.VISIBLE
                binding.connectedWifiLayout.xRecordTime.text = it
                binding.connectedWifiLayout.xVideoBtn.text = "Stop\nRecording"
                Utils.setBackgroundTint(binding.connectedWifiLayout.xVideoImg, R.color.color_primary)
                binding.connectedWifiLayout.xImage.visible()
            }
        } else {
            if (sharedPreferenceManager.getPreviewAutomaticRecording()) {
                binding.connectedWifiLayout.xVideoBtn.text = "Stop\nRecording"
                Utils.setBackgroundTint(
                    binding.connectedWifiLayout.xVideoImg,
                    R.color.color_primary
                )
                binding.connectedWifiLayout.xImage.visible()
                startRecording()
            } else {
                binding.connectedWifiLayout.xRecoding.visibility = View.GONE
                binding.connectedWifiLayout.xVideoBtn.text = "Start\nRecording"
                Utils.setBackgroundTint(
                    binding.connectedWifiLayout.xVideoImg,
                    R.color.image_button_view_blue
                )
                binding.connectedWifiLayout.xImage.gone()
            }
        }

        binding.connectedWifiLayout.xImage.setOnClickListener {
            captureImage()
        }
        binding.connectedWifiLayout.xVideo.setOnClickListener {
            Log.d("myCustomTag", "connectedWifiLayout: ${viewModel.isRecording().value}")
            // The label doubles as the recording state: every whitespace character, including the
            // newline, is stripped, so "Start\nRecording" becomes "StartRecording" and starts
            // recording, and any other label stops it. Labels set elsewhere must keep this exact
            // text.
            if (binding.connectedWifiLayout.xVideoBtn.text.toString()
                    .replace(Regex("\\s"), "") == "StartRecording"
            ) {
                // getRecordingTime reads this flag to decide whether to reset the button to the
                // Start state.
                viewModel.isStartRecordingClick().value = true
                startRecording()
            } else {
                viewModel.isStartRecordingClick().value = false
                stopRecording()
            }
        }

        binding.connectedWifiLayout.xSwitchView.setOnClickListener {
            switchCamera()
        }
        getRecordingTime()
        // A separate Handler from the slider one; the live-stream command runs 3000 ms after this
        // setup.
        Handler(Looper.myLooper()!!)
            .postDelayed({ senLiveStreamCommand() }, 3000)
        binding.connectedWifiLayout.xFullscreen.setOnClickListener {
            // Chooses the action from the current orientation. Portrait requests landscape and
            // stretches the stream to fill the parent. Landscape requests portrait and restores a
            // 300dp-high stream with a 90dp top margin. onConfigurationChanged then adjusts the
            // toolbar, navigation and system bars once the rotation happens.
            val orientation = resources.configuration.orientation

            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                binding.connectedWifiLayout.stream.layoutParams =
                    ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT
                    )
                binding.connectedWifiLayout.xFullscreen.setImageResource(R.drawable.baseline_fullscreen_exit_24)
                if (viewModel.isRecording().value == true) {
                    binding.connectedWifiLayout.xImage.visible()
                } else {
                    binding.connectedWifiLayout.xImage.gone()
                }
                binding.connectedWifiLayout.xVideo.visible()
            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                binding.connectedWifiLayout.xFullscreen.setImageResource(R.drawable.baseline_fullscreen_24)
                binding.connectedWifiLayout.stream.layoutParams =
                    ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.MATCH_PARENT,
                        resources.getDimensionPixelSize(R.dimen.dimen_300dp) // Height in pixels
                    ).apply {
                        topMargin = resources.getDimensionPixelSize(R.dimen.dimen_90dp)
                    }
                binding.connectedWifiLayout.xImage.gone()
                binding.connectedWifiLayout.xVideo.gone()
            }
        }
        // Tied to viewLifecycleOwner, so the dispatcher drops the callback when this view is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            callback
        )
        // The 1 s delay runs on the main coroutine before the recording command is sent; without
        // automatic recording, streaming starts at once.
        if (sharedPreferenceManager.getPreviewAutomaticRecording()) {
            Coroutines.main {
                delay(1000)
                startRecording()
            }
            binding.connectedWifiLayout.xImage.visible()
        } else {
            binding.connectedWifiLayout.xImage.gone()
            startStreaming()
        }
    }

    /**
     * Enables PRDownloader's database and initializes it with the application context, not the
     * fragment, so the library keeps no reference to this fragment; onResume calls it on each
     * connected resume.
     */
    fun initializePRDownloader() {
        val config = PRDownloaderConfig.newBuilder()
            .setDatabaseEnabled(true)
            .build()
        PRDownloader.initialize(requireContext().applicationContext, config)
    }

    /**
     * Only an explicit false takes the retry path, so a null value is treated as connected.
     * observeConnection runs in both cases so a later loss of connection still switches screens.
     */
    override fun onResume() {
        super.onResume()
        Log.d("myCustomTag", "onResume: landmark")
        if (viewModel.isConnected().value == false) {
            Coroutines.main(
                retry()
            )
        } else {
            binding.connectedWifiLayout.root.visibility = View.VISIBLE
            binding.dvrLayout.root.gone()
            connectedWifiLayout()
            initializePRDownloader()

        }
        observeConnection()
    }

    /**
     * Removing earlier observers first stops repeated onResume calls from stacking duplicates.
     * Only a false value acts: it hides the camera screen, resets the Connect button, marks
     * recording as stopped and rebuilds the onboarding screen.
     */
    private fun observeConnection() {
        viewModel.isConnected().removeObservers(viewLifecycleOwner)
        viewModel.isConnected().observe(viewLifecycleOwner)
        {
            if (!it) {
                binding.connectedWifiLayout.root.gone()
                binding.dvrLayout.xAddDevice.text = "Connect"
                binding.dvrLayout.xAddDevice.isEnabled = true
                binding.dvrLayout.root.visibility = View.VISIBLE
                binding.dvrLayout.xProgress.visibility = View.GONE
                viewModel.isRecording().value = false
                DvrLayout()
            }
        }
    }

    /**
     * Builds the onboarding screen: the instruction text is underlined across its full length and
     * opens the instruction screen, the slider is set up, and the button opens system Wi-Fi
     * settings.
     */
    internal fun DvrLayout() {
        val spannableString = SpannableString(binding.dvrLayout.xReadInstruction.text)
        // The span covers [0, length) of the current text with no flags, so the whole existing
        // label is underlined.
        spannableString.setSpan(UnderlineSpan(), 0, binding.dvrLayout.xReadInstruction.text.length, 0)
        binding.dvrLayout.xReadInstruction.text = spannableString
        setUpViewPager()
        binding.dvrLayout.xReadInstruction.setOnClickListener {
            findNavController().navigate(R.id.instructionFragment)
        }
        binding.dvrLayout.xAddDevice.setOnClickListener {
            // The Wi-Fi state is read after the settings screen is requested, so the toast
            // reflects Wi-Fi as it is at the moment of the click.
            val wifiManager =
                requireContext().getSystemService(Context.WIFI_SERVICE) as WifiManager
            // Open the Wi-Fi settings screen
            val intent = Intent(android.provider.Settings.ACTION_WIFI_SETTINGS)
            startActivity(intent)

            // Remind the user to turn Wi-Fi on if it is disabled
            if (!wifiManager.isWifiEnabled) {
                Toast.makeText(requireContext(), "Please enable wifi", Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Padding is in pixels: 50 on each side with clipToPadding off lets the neighboring pages show
     * at the edges, and pageMargin adds 10 px between pages. Each call posts another slider run,
     * which the runnable's removeCallbacks collapses after its first tick.
     */
    private fun setUpViewPager() {
        slideImages =
            arrayOf(R.drawable.slider1, R.drawable.slider2, R.drawable.slider3)
        binding.dvrLayout.viewPager.adapter =
            ImageSliderAdapter(requireContext(), slideImages.toList())
        binding.dvrLayout.viewPager.clipToPadding = false
        binding.dvrLayout.viewPager.setPadding(50, 0, 50, 0)
        binding.dvrLayout.viewPager.pageMargin = 10
        binding.dvrLayout.xCircleIndicator.setViewPager(binding.dvrLayout.viewPager)
        // Start auto-scrolling the slider
        handler.postDelayed(autoScrollRunnable, 3000)
    }

    /**
     * Returns a suspend lambda instead of running it, so the caller picks the coroutine. When it
     * runs, it waits 1 s, calls CheckConnection.checkCameraConnection with a RetryListener bound
     * to this fragment, then shows the onboarding screen. viewLifecycleOwner is read only when the
     * lambda runs.
     */
    internal fun retry(): suspend () -> Unit = {
        delay(1000)
        CheckConnection.checkCameraConnection(
            this@LandmarkDvrFragment.viewLifecycleOwner,
            viewModel,
            RetryListener(this@LandmarkDvrFragment),
            sharedPreferenceManager
        )
        binding.dvrLayout.root.visibility = View.VISIBLE
    }

    /**
     * Sets the value "0" and sends the record-movie request. On success it restores the Start
     * button, hides the capture and recording indicators, clears isRecording and stops the timer.
     * Errors only show a snackbar, so the controls keep their stop state.
     */
    private fun stopRecording() {
        viewModel.setPar("0")
        viewModel.recordMovie(object : ApiCallListener {
            override fun onStarted() {

            }

            override fun onSuccess(data: Any) {
                progressDialog.dismiss()
                binding.connectedWifiLayout.xVideoBtn.text = "Start\nRecording"
                binding.connectedWifiLayout.xImage.gone()
                Utils.setBackgroundTint(
                    binding.connectedWifiLayout.xVideoImg,
                    R.color.image_button_view_blue
                )
                viewModel.isRecording().value = false
                binding.connectedWifiLayout.xRecoding.visibility = View.GONE
                stopTimer()
                Utils.showSnackBar(
                    this@LandmarkDvrFragment,
                    "Video saved in camera gallery",
                    "success"
                )
            }

            override fun onError(errorMessage: String) {
                Utils.showSnackBar(this@LandmarkDvrFragment, errorMessage, "error")
                progressDialog.dismiss()
            }

            override fun onApiError(errorMessage: String) {
                Utils.showSnackBar(this@LandmarkDvrFragment, errorMessage, "error")
                progressDialog.dismiss()
            }
        })
    }

    /**
     * Steps the value stored under "-1" through 0 → 1 → 2 → 0 and sends the new number through
     * setPar. For example, a stored 1 saves 2 and sets the value to "2". Any other stored value
     * matches no branch, so neither the preference nor the value changes, and the switch request
     * still goes out with the current value.
     */
    private fun switchCamera() {
        when (sharedPreferenceManager.getIntegerValue("-1")) {
            0 -> {
                sharedPreferenceManager.saveIntegerValue("-1", 1)
                viewModel.setPar("1")
            }

            1 -> {
                sharedPreferenceManager.saveIntegerValue("-1", 2)
                viewModel.setPar("2")
            }

            2 -> {
                sharedPreferenceManager.saveIntegerValue("-1", 0)
                viewModel.setPar("0")
            }
        }
        Log.d("myCustomTag", "switchCamera: ${viewModel.par} ")
        viewModel.switchCamera(object : ApiCallListener {
            override fun onStarted() {

            }

            override fun onSuccess(data: Any) {
                progressDialog.dismiss()
                Toast.makeText(requireContext(), "Camera switched", Toast.LENGTH_LONG).show()
            }

            override fun onError(errorMessage: String) {
                Utils.showSnackBar(this@LandmarkDvrFragment, errorMessage, "error")
            }

            override fun onApiError(errorMessage: String) {
                Utils.showSnackBar(this@LandmarkDvrFragment, errorMessage, "error")
            }
        })
    }

    /**
     * Sets the value "1" and the change-mode command "2015" before changeMode. Success changes
     * nothing on screen.
     */
    private fun startStreaming() {
        viewModel.setPar("1")
        viewModel.setChangeModeCommand("2015")
        viewModel.changeMode(object : ApiCallListener {
            override fun onStarted() {
            }

            override fun onSuccess(data: Any) {

            }

            override fun onError(errorMessage: String) {
                Utils.showSnackBar(
                    this@LandmarkDvrFragment, "Error in stopping Stream", "error"
                )
            }

            override fun onApiError(errorMessage: String) {
                Utils.showSnackBar(
                    this@LandmarkDvrFragment, "Error in stopping Stream", "error"
                )
            }
        })
    }

    /**
     * The first change-mode call uses command "2003" with the CYCLIC_RECORDING_TIME preference as
     * its value. The view model holds one value and one command at a time, so the second pair, "1"
     * with "2015", is set only inside onSuccess after the first call completes. That second call
     * reports to a StreamStartListener bound to this fragment.
     */
    private fun startRecording() {
        viewModel.setPar(
            sharedPreferenceManager.getIntegerValue("CYCLIC_RECORDING_TIME").toString()
        )
        viewModel.setChangeModeCommand("2003")
        viewModel.changeMode(object : ApiCallListener {
            override fun onStarted() {

            }

            override fun onSuccess(data: Any) {
                viewModel.setPar("1")
                viewModel.setChangeModeCommand("2015")
                viewModel.changeMode(StreamStartListener(this@LandmarkDvrFragment))
            }

            override fun onError(errorMessage: String) {
                Utils.showSnackBar(this@LandmarkDvrFragment, errorMessage, "error")
                progressDialog.dismiss()
            }

            override fun onApiError(errorMessage: String) {
                Utils.showSnackBar(this@LandmarkDvrFragment, errorMessage, "error")
                progressDialog.dismiss()
            }
        })
    }

    /**
     * Cancels any running timer and asks the camera for its recording time. A nonzero value counts
     * as recording: the stop-state controls appear and a new timer runs a
     * LandmarkRecordingTimerTask at once and then every 1000 ms. Zero counts as idle. Any error
     * sets isConnected to false, which makes the observeConnection observer switch to the
     * onboarding screen.
     */
    internal fun getRecordingTime() {
        timer?.cancel()
        viewModel.getRecordingTime(object : ApiCallListener {
            override fun onStarted() {

            }

            override fun onSuccess(data: Any) {
                // A cast that throws ClassCastException if the listener receives anything other
                // than a RecordingModel.
                val recordingModel = data as RecordingModel
                if (recordingModel.value != 0) {
                    binding.connectedWifiLayout.xRecordTime.visibility = View.VISIBLE
                    binding.connectedWifiLayout.xVideoBtn.text = "Stop\nRecording"
                    binding.connectedWifiLayout.xImage.visible()
                    Utils.setBackgroundTint(
                        binding.connectedWifiLayout.xVideoImg,
                        R.color.color_primary
                    )
                    timer?.cancel()
                    timer = Timer()
                    timer!!.schedule(
                        LandmarkRecordingTimerTask(
                            recordingModel,
                            this@LandmarkDvrFragment
                        ), 0, 1000
                    )
                    viewModel.isRecording().value = true
                    binding.connectedWifiLayout.xRecoding.visibility = View.VISIBLE
                } else {
                    viewModel.isRecording().value = false
                    // While idle, automatic recording keeps the stop-state controls. Otherwise the
                    // button resets to Start only when isStartRecordingClick is exactly false, so
                    // null or true leave it unchanged. isRecording was set false just above, so
                    // the inner check hides the capture button.
                    if (sharedPreferenceManager.getPreviewAutomaticRecording()) {
                        binding.connectedWifiLayout.xVideoBtn.text = "Stop\nRecording"
                        Utils.setBackgroundTint(
                            binding.connectedWifiLayout.xVideoImg,
                            R.color.color_primary
                        )
                        binding.connectedWifiLayout.xImage.visible()
                    } else if (viewModel.isStartRecordingClick().value == false) {
                        binding.connectedWifiLayout.xVideoBtn.text = "Start\nRecording"
                        Utils.setBackgroundTint(
                            binding.connectedWifiLayout.xVideoImg,
                            R.color.image_button_view_blue
                        )
                        val orientation = this@LandmarkDvrFragment.resources.configuration.orientation
                        if (orientation != Configuration.ORIENTATION_LANDSCAPE && orientation != Configuration.ORIENTATION_LANDSCAPE) {
                            if (viewModel.isRecording().value == true) {
                                binding.connectedWifiLayout.xImage.visible()
                            } else {
                                binding.connectedWifiLayout.xImage.gone()
                            }
                        }
                    }
                    binding.connectedWifiLayout.xRecoding.visibility = View.GONE
                    stopTimer()
                }
            }

            override fun onError(errorMessage: String) {
                viewModel.isConnected().value = false
            }

            override fun onApiError(errorMessage: String) {
                viewModel.isConnected().value = false
            }
        })
    }

    /**
     * Enabled from creation and registered in connectedWifiLayout. In landscape, back returns to
     * portrait and brings back the 300dp stream and its controls instead of leaving; in any other
     * orientation it finishes the activity.
     */
    val callback = object : OnBackPressedCallback(
        true // default to enabled
    ) {
        override fun handleOnBackPressed() {
            val orientation = this@LandmarkDvrFragment.resources.configuration.orientation
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                binding.connectedWifiLayout.xFullscreen.setImageResource(R.drawable.baseline_fullscreen_24)
                binding.connectedWifiLayout.stream.layoutParams =
                    ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.MATCH_PARENT,
                        resources.getDimensionPixelSize(R.dimen.dimen_300dp)
                    )
                binding.connectedWifiLayout.xImage.visible()
                binding.connectedWifiLayout.xVideo.visible()
            } else {
                requireActivity().finish()
            }
        }
    }

    /**
     * Delivered without recreating the activity only when the activity handles orientation changes
     * itself. The toolbar and nav_view belong to the activity, so they are found through
     * requireActivity rather than the binding.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Activity is now in landscape mode
            requireActivity().findViewById<View>(R.id.x_toolbar).gone()
            requireActivity().findViewById<View>(R.id.nav_view).gone()

            // Each helper assigns systemUiVisibility outright instead of adding flags, so
            // enterImmersiveMode replaces what hideStatusBar set. The final flags are
            // HIDE_NAVIGATION, FULLSCREEN and IMMERSIVE_STICKY.
            hideStatusBar()
            binding.connectedWifiLayout.xImage.gone()
            binding.connectedWifiLayout.xVideo.gone()
            enterImmersiveMode()

        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            requireActivity().findViewById<View>(R.id.x_toolbar).visible()
            requireActivity().findViewById<View>(R.id.nav_view).visible()
            // Activity is now in portrait mode

            showStatusBar()
            // The capture button appears in portrait only while recording, matching the fullscreen
            // toggle.
            if (viewModel.isRecording().value == true) {
                binding.connectedWifiLayout.xImage.visible()
            } else {
                binding.connectedWifiLayout.xImage.gone()
            }
            binding.connectedWifiLayout.xVideo.visible()
            exitImmersiveMode()
        }
    }

    /**
     * SYSTEM_UI_FLAG_VISIBLE is 0, so this clears every system UI flag set before;
     * exitImmersiveMode does the same.
     */
    private fun showStatusBar() {
        requireActivity().window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
    }

    private fun hideStatusBar() {
        requireActivity().window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_FULLSCREEN
    }

    private fun enterImmersiveMode() {
        requireActivity().window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    }

    private fun exitImmersiveMode() {
        requireActivity().window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
    }

    /**
     * Besides cancelling, resets the label to "00:00" and hides it, so the next recording does not
     * briefly show an old time.
     */
    private fun stopTimer() {
        timer?.cancel()
        binding.connectedWifiLayout.xRecordTime.text = "00:00"
        binding.connectedWifiLayout.xRecordTime.visibility = View.GONE
    }

    /**
     * On success the snackbar shows data.toString(), whatever the view model passes back.
     */
    private fun captureImage() {
        viewModel.capturePhoto2(object : ApiCallListener {
            override fun onStarted() {
            }

            override fun onSuccess(data: Any) {
                Utils.showSnackBar(this@LandmarkDvrFragment, data.toString(), "success")
            }

            override fun onError(errorMessage: String) {
                Utils.showSnackBar(this@LandmarkDvrFragment, errorMessage, "error")
            }

            override fun onApiError(errorMessage: String) {
                Utils.showSnackBar(this@LandmarkDvrFragment, errorMessage, "error")
            }
        })
    }

    private fun senLiveStreamCommand() {
        changeModeAndStartStreaming()
    }

    /**
     * Sets the value "1" and command "3001", and only after changeMode succeeds sends the
     * live-stream command through a ChangeModeStreamListener bound to this fragment. An API error
     * here shows nothing.
     */
    private fun changeModeAndStartStreaming() {
        viewModel.setPar("1")
        viewModel.setChangeModeCommand("3001")
        viewModel.changeMode(object :ApiCallListener{
            override fun onStarted() {
            }

            override fun onSuccess(data: Any) {
                viewModel.sendLiveStreamCommand(ChangeModeStreamListener(this@LandmarkDvrFragment))
            }

            override fun onError(errorMessage: String) {
                Utils.showSnackBar(this@LandmarkDvrFragment,errorMessage,"error")
            }

            override fun onApiError(errorMessage: String) {

            }
        })
    }

    /**
     * Rebuilt for each stream URL by initializeVlcPlayer and released in onDestroyView; null when
     * no player exists.
     */
    private var libVLC: LibVLC? = null
    private var mediaPlayer: MediaPlayer? = null

    /**
     * Releases any earlier player and LibVLC first so only one player is attached to videoLayout.
     * The new player attaches with subtitles off and a TextureView, and plays the URL with
     * hardware decoding enabled but not forced, 600 ms of network caching, and volume 0. The Media
     * is released right after it is assigned because the player holds its own reference. The
     * Playing event hides the progress bar, and any exception is only logged.
     */
    internal fun initializeVlcPlayer(url: String) {
        try {
            mediaPlayer?.detachViews()
            mediaPlayer?.release()
            libVLC?.release()
            libVLC = LibVLC(requireContext())
            mediaPlayer = MediaPlayer(libVLC)

            mediaPlayer?.attachViews(binding.connectedWifiLayout.videoLayout, null, false, true)
            val media = Media(libVLC, Uri.parse(url)).apply {
                setHWDecoderEnabled(true, false)
                addOption(":network-caching=600")
            }
            mediaPlayer?.media = media
            mediaPlayer?.setVolume(0)
            media.release()

            mediaPlayer?.setEventListener { event ->
                if (event == null) {
                    return@setEventListener
                }
                when (event.type) {
                    MediaPlayer.Event.Playing -> {
                        binding.connectedWifiLayout.progressBar.visibility = View.GONE
                    }
                }

            }
            mediaPlayer?.play()
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("TAG", "initializeVlcPlayer: " + e.message)
        }
    }
}
