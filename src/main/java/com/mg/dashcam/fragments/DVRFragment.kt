/*
 * Drives the live-view screen of a Wi-Fi dash camera. It checks permissions and the camera link,
 * then shows one of two layouts: an onboarding pager with a Wi-Fi settings button, or the live
 * stream with photo, record, camera-switch and fullscreen controls. Every action branches on the
 * CAMERA_TYPE preference ("mg_dash_cam", "square_cam" or "ONE_CAM") and goes through a
 * SharedViewModel call whose ApiCallListener callbacks update the buttons, the progress dialog and
 * snackbars. Recording state is kept twice, in the isRecording field and in the view model's
 * isRecording LiveData, and the start, stop and status handlers in this file set both together. A
 * false on the view model's connection LiveData switches back to the onboarding pager. The pager
 * auto-scroll and the VLC player are released in onPause and onDestroyView, and the recording
 * Timer is cancelled in onDestroyView.
 */
package com.mg.dashcam.fragments

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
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
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.downloader.PRDownloader
import com.downloader.PRDownloaderConfig
import com.mg.dashcam.DownloadListner
import com.mg.dashcam.R
import com.mg.dashcam.adapter.ImageSliderAdapter
import com.mg.dashcam.connection.CheckConnection
import com.mg.dashcam.databinding.FragmentDVRBinding
import com.mg.dashcam.models.RecordingModel
import com.mg.dashcam.models.onecammodel.MenuItem
import com.mg.dashcam.utils.ApiCallListener
import com.mg.dashcam.utils.Coroutines
import com.mg.dashcam.utils.Hosts
import com.mg.dashcam.utils.MyProgressDialog
import com.mg.dashcam.utils.NetworkUtil
import com.mg.dashcam.utils.SharedPreferenceManager
import com.mg.dashcam.utils.Utils
import com.mg.dashcam.utils.gone
import com.mg.dashcam.utils.visible
import com.mg.dashcam.viewmodel.SharedViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import org.videolan.libvlc.LibVLC
import org.videolan.libvlc.Media
import org.videolan.libvlc.MediaPlayer
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject

/**
 * Hilt injects the progress dialog and the preference manager before onCreate runs. The fragment
 * also implements DownloadListner, and its callbacks here only write to the log.
 */
@AndroidEntryPoint
class DVRFragment : Hilt_DVRFragment(), DownloadListner {

    @Inject
    lateinit var progressDialog: MyProgressDialog

    /**
     * Source of CAMERA_TYPE, which each branch in this class reads again at call time rather than
     * caching. It also holds the auto-recording flag and the integers stored under "3028", "-1"
     * and "CYCLIC_RECORDING_TIME".
     */
    @Inject
    lateinit var sharedPreferenceManager: SharedPreferenceManager

    /**
     * Internal, like viewModel, timer and several methods, so code in the same module that holds
     * this fragment can reach the views. It is lateinit, so any access before onCreateView throws.
     */
    internal lateinit var binding: FragmentDVRBinding
    /**
     * Kept so that onResume does not stack a second permission dialog while one is still added to
     * childFragmentManager.
     */
    private var permissionFragment: PermissionFragment? = null
    /**
     * Local recording flag that decides whether the photo button may be shown (fullscreen toggle,
     * rotation, status refresh). It is set alongside viewModel.isRecording(), which instead drives
     * the record button's choice between start and stop.
     */
    var isRecording = false

    private var currentPage = 0
    private lateinit var timerScroll: Timer
    /**
     * Placeholder list; setUpViewPager replaces it with the three slider drawables before the
     * adapter is built.
     */
    private var slideImages = arrayOf(
        R.drawable.ic_sample_1,
        R.drawable.ic_sample_1,
        R.drawable.ic_sample_1
    )
    /**
     * Bound to the looper of the thread that constructs the fragment, which is the main looper
     * when construction happens on the main thread, as it normally does for fragments. The !!
     * throws on a thread without a looper. It only carries the pager auto-scroll runnable.
     */
    private val handler = Handler(Looper.myLooper()!!)

    /**
     * Activity-scoped, so connection, recording and camera-parameter state survive this fragment's
     * view being rebuilt and are shared with other fragments of the same activity.
     */
    internal val viewModel: SharedViewModel by activityViewModels()

    private var socketHandler: Handler? = null
    private var socketRunnable: Runnable? = null

    /**
     * Recording ticker; getRecordingTime replaces it and stopTimer cancels it. A cancelled
     * java.util.Timer cannot be scheduled again, which is why a fresh Timer is created each time.
     */
    internal var timer: Timer? = null
    private var secondsElapsed: Long = 0
    /**
     * Labels for the ONE_CAM camera-choice dialog. The chosen index (0, 1 or 2) is stored under
     * "3028" and picks the RTSP channel in switchCamera.
     */
    var cameraOptionString = arrayOf("Front camera", "Rear Camera", "In-car camera")

    /**
     * In landscape, back returns to portrait and restores the 300dp stream area with both buttons
     * instead of leaving. In portrait, back finishes the whole activity, not just this fragment.
     */
    private val callback: OnBackPressedCallback = object :
        OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Handle the back button event
            val orientation = resources.configuration.orientation
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                binding.connectedWifiLayout.xFullscreen.setImageResource(R.drawable.baseline_fullscreen_24)
                binding.connectedWifiLayout.stream.layoutParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    resources.getDimensionPixelSize(R.dimen.dimen_300dp)
                )
                // Both buttons are shown even while recording; onConfigurationChanged hides the
                // photo button again when isRecording is set.
                binding.connectedWifiLayout.xImage.visible()
                binding.connectedWifiLayout.xVideo.visible()
            } else {
                requireActivity().finish()
            }
        }
    }

    /**
     * Exposes the same callback instance that connectedWifiLayout registers, so other code can
     * enable, disable or remove it.
     */
    fun getCallback(): OnBackPressedCallback {
        return callback
    }

    /**
     * Inflates from the fragment's own layoutInflater without the container, so the binding is not
     * attached here; the fragment manager attaches the returned root.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentDVRBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Builds a dialog on this fragment's context in place of the injected instance; every show
        // and dismiss below uses this one.
        progressDialog = MyProgressDialog(requireContext())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requests the Wi-Fi binding once per fragment instance, before the view exists.
        // requireActivity is valid because the fragment is attached by the time onCreate runs.
        setWiFiOnlyMode(requireActivity())
    }

    override fun onResume() {
        super.onResume()
        // API 33 (TIRAMISU) and later need the notification and per-media read permissions; older
        // versions need legacy external storage read and write instead. Both need fine and coarse
        // location. hasPermissions is true only if every listed permission is granted.
        val hasPermissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.checkSelfPermission(
                requireContext(),
                android.Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(
                        requireContext(),
                        android.Manifest.permission.ACCESS_COARSE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(
                        requireContext(),
                        android.Manifest.permission.POST_NOTIFICATIONS
                    ) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(
                        requireContext(),
                        android.Manifest.permission.READ_MEDIA_IMAGES
                    ) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(
                        requireContext(),
                        android.Manifest.permission.READ_MEDIA_VIDEO
                    ) == PackageManager.PERMISSION_GRANTED
        } else {
            ContextCompat.checkSelfPermission(
                requireContext(),
                android.Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(
                        requireContext(),
                        android.Manifest.permission.ACCESS_COARSE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(
                        requireContext(),
                        android.Manifest.permission.READ_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(
                        requireContext(),
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED
        }

        // Only an explicit false on isConnected triggers the delayed retry. A null value, before
        // anything has been posted, takes the connected branch and starts the live view directly.
        if (hasPermissions) {
            // All required permissions are granted
            if (viewModel.isConnected().value == false) {
                Coroutines.main(retry())
            } else {
                // Connected path: show the live layout, wire its controls, start the stream and
                // prepare PRDownloader. This runs on every resume, so listeners and observers are
                // set up again each time.
                binding.connectedWifiLayout.root.visibility = View.VISIBLE
                binding.dvrLayout.root.gone()
                connectedWifiLayout()
                initializePRDownloader()
            }
        } else {
            // Permissions not granted, request them
            if (permissionFragment == null || !permissionFragment!!.isAdded) {
                // A new dialog is created only when none exists or the previous one is no longer
                // added, so repeated resumes while it is up open no second copy.
                permissionFragment = PermissionFragment()
                permissionFragment?.show(childFragmentManager, "PermissionFragment")
            }
        }
        // Registered on every resume, even when permissions are missing. observeConnection clears
        // earlier observers first so they do not pile up.
        observeConnection()

    }

    /**
     * Waits 1 s before checking the camera. The disconnected layout is shown once the check has
     * been issued; DvrRetryListener then shows the camera's screen or the reason it failed.
     */
    internal fun retry(): suspend () -> Unit = {
        delay(1000)
        CheckConnection.checkCameraConnection(
            viewLifecycleOwner,
            viewModel,
            DvrRetryListener(this@DVRFragment),
            sharedPreferenceManager
        )
        binding.dvrLayout.root.visibility = View.VISIBLE
    }

    /**
     * Acts only on false: it hides the live layout, re-enables the Connect button, marks recording
     * off and rebuilds the onboarding pager. A true value does nothing here.
     */
    private fun observeConnection() {
        // removeObservers drops every observer this lifecycle owner holds on that LiveData, then
        // exactly one is added back.
        viewModel.isConnected().removeObservers(viewLifecycleOwner)
        viewModel.isConnected().observe(viewLifecycleOwner) {
            if (!it) {
                binding.connectedWifiLayout.root.gone()
                binding.dvrLayout.xAddDevice.setText("Connect")
                binding.dvrLayout.xAddDevice.setEnabled(true)
                binding.dvrLayout.root.visibility = View.VISIBLE
                binding.dvrLayout.xProgress.visibility = View.GONE
                // connectedWifiLayout reads this on the next connection to choose the record
                // button state, so it must not carry over from the lost connection.
                viewModel.isRecording().value = false
                // Each false calls DvrLayout again, which posts one more auto-scroll; the runnable
                // clears its own pending copies when it runs.
                DvrLayout()
            }
        }
    }

    /**
     * Sets up the live screen for the saved camera type: switch-button visibility, record button
     * state, click handlers, the recording-time query, the stream start, the fullscreen toggle and
     * the back handler. It then syncs the recording state by auto-starting or by asking for the
     * status. It runs on each connected resume; click listeners are replaced each time, while the
     * observer on getRecordingTime() is added again.
     */
    internal fun connectedWifiLayout() {

        // A type matching none of the three strings leaves the switch button's visibility
        // unchanged.
        if (sharedPreferenceManager.getStringValue("CAMERA_TYPE") == "square_cam") {
            binding.connectedWifiLayout.xSwitchView.gone()
        }

        if (sharedPreferenceManager.getStringValue("CAMERA_TYPE") == "mg_dash_cam")
            binding.connectedWifiLayout.xSwitchView.visible()

        if (sharedPreferenceManager.getStringValue("CAMERA_TYPE") == "ONE_CAM")
            // For ONE_CAM, the switch button is shown only if the camera's menu list has an entry
            // with command 3028. Until the reply arrives, the button keeps its current visibility.
            viewModel.getMenuListOneCam(object :
                ApiCallListener {
                override fun onStarted() {
                }

                override fun onSuccess(data: Any) {
                    // onStarted shows no dialog for this request, so these dismiss calls only
                    // close one opened by another request.
                    progressDialog.dismiss()
                    // The cast assumes the view model delivers a List of MenuItem; any other
                    // element type would throw ClassCastException inside the filter.
                    val model = data as List<*>
                    // 3028 is the camera switch command in the camera's menu
                    val data = model.filter {
                        (it as MenuItem).cmd == 3028
                    }
                    if (data.isNotEmpty()) {
                        binding.connectedWifiLayout.xSwitchView.visible()
                    } else {
                        binding.connectedWifiLayout.xSwitchView.gone()
                    }
                }

                override fun onApiError(errorMessage: String) {
                    progressDialog.dismiss()
                    Utils.showSnackBar(
                        this@DVRFragment, errorMessage, "error"
                    )
                }

                override fun onError(errorMessage: String) {
                    progressDialog.dismiss()
                    Utils.showSnackBar(
                        this@DVRFragment, errorMessage, "error"
                    )
                }

            })

        // When the shared recording flag is true, the UI is marked as recording and follows the
        // view model's recording-time text. The time label is shown only for mg_dash_cam; other
        // types update its text but keep it hidden.
        if (viewModel.isRecording().value == true) {

            if (sharedPreferenceManager.getStringValue("CAMERA_TYPE") == "square_cam")
                binding.connectedWifiLayout.xImage.gone()

            binding.connectedWifiLayout.xRecoding.visibility = View.VISIBLE

            // observe adds a new observer each time this runs with recording on; all of them are
            // removed when the view lifecycle is destroyed.
            viewModel.getRecordingTime().observe(viewLifecycleOwner) {
                if (sharedPreferenceManager.getStringValue("CAMERA_TYPE") == "mg_dash_cam") {
                    binding.connectedWifiLayout.xRecordTime.visibility = View.VISIBLE
                    binding.connectedWifiLayout.xRecordTime.text = it
                    binding.connectedWifiLayout.xVideoBtn.text = "Stop\nRecording"
                    Utils.setBackgroundTint(
                        binding.connectedWifiLayout.xVideoImg,
                        R.color.color_primary
                    )
                } else {
                    binding.connectedWifiLayout.xRecordTime.gone()
                    binding.connectedWifiLayout.xRecordTime.text = it
                    binding.connectedWifiLayout.xVideoBtn.text = "Stop\nRecording"
                    Utils.setBackgroundTint(
                        binding.connectedWifiLayout.xVideoImg,
                        R.color.color_primary
                    )
                }
            }
        } else {
            if (sharedPreferenceManager.getStringValue("CAMERA_TYPE") == "square_cam")
                binding.connectedWifiLayout.xImage.visible()

            // With auto-recording on, the button already reads Stop because a start is issued
            // further down; otherwise it reads Start in blue.
            if (sharedPreferenceManager.getPreviewAutomaticRecording()) {
                binding.connectedWifiLayout.xVideoBtn.text = "Stop\nRecording"
                Utils.setBackgroundTint(
                    binding.connectedWifiLayout.xVideoImg,
                    R.color.color_primary
                )
                binding.connectedWifiLayout.xImage.gone()
            } else {
                binding.connectedWifiLayout.xRecoding.visibility = View.GONE
                binding.connectedWifiLayout.xVideoBtn.text = "Start\nRecording"
                Utils.setBackgroundTint(
                    binding.connectedWifiLayout.xVideoImg,
                    R.color.image_button_view_blue
                )
            }
        }

        // Photo capture by type: mg_dash_cam goes through changeModeAndCaptureImage and square_cam
        // sends a trigger. Any other type, not only ONE_CAM, uses the ONE_CAM photo call.
        binding.connectedWifiLayout.xImage.setOnClickListener {
            if (sharedPreferenceManager.getStringValue("CAMERA_TYPE") == "mg_dash_cam") {
                changeModeAndCaptureImage()
            } else {
                if (sharedPreferenceManager.getStringValue("CAMERA_TYPE")
                    == "square_cam"
                ) {
                    takePhotoSquareCam()
                } else {

                    takePhotoOneCam()
                }

            }

        }

        // The choice between start and stop reads the shared LiveData, not the isRecording field,
        // and null counts as not recording. isStartRecordingClick records which way the user
        // tapped, and getRecordingTime checks it before resetting the button to Start.
        binding.connectedWifiLayout.xVideo.setOnClickListener {
            if (viewModel.isRecording().value != true) {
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

        // Queries the camera's recording time now. Only mg_dash_cam does anything there, and a
        // failed query marks the connection as lost.
        getRecordingTime()


        // mg_dash_cam gets its stream command after a fixed 3000 ms on a new main-looper Handler.
        // square_cam and ONE_CAM open an RTSP stream in VLC, and any other type gets no stream.
        if (sharedPreferenceManager.getStringValue("CAMERA_TYPE") == "mg_dash_cam") {
            Handler(Looper.myLooper()!!).postDelayed({
                senLiveStreamCommand()
            }, 3000)
        } else {
            if (sharedPreferenceManager.getStringValue("CAMERA_TYPE") == "square_cam") {
                initializeVlcPlayer(Hosts.url("rtsp://192.168.0.1/livestream/1"))
            } else if (sharedPreferenceManager.getStringValue("CAMERA_TYPE") == "ONE_CAM") {
                initializeVlcPlayer(Hosts.url("rtsp://192.168.10.1:8554/ch01"))
            }
        }

        // Requests the other orientation and resizes the stream area to match. In portrait the
        // stream becomes MATCH_PARENT in both directions with the exit-fullscreen icon. In
        // landscape it returns to 300dp tall with a 90dp top margin.
        binding.connectedWifiLayout.xFullscreen.setOnClickListener {

            when (resources.configuration.orientation) {
                Configuration.ORIENTATION_PORTRAIT -> {
                    // Current orientation is portrait, switch to landscape
                    requireActivity().requestedOrientation =
                        ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    binding.connectedWifiLayout.stream.layoutParams = ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.MATCH_PARENT,
                        ConstraintLayout.LayoutParams.MATCH_PARENT
                    )
                    binding.connectedWifiLayout.xFullscreen.setImageResource(R.drawable.baseline_fullscreen_exit_24)
                    // The photo button is shown only when not recording, the same rule
                    // onConfigurationChanged applies.
                    if (!isRecording)
                        binding.connectedWifiLayout.xImage.visible()
                    binding.connectedWifiLayout.xVideo.visible()
                }

                Configuration.ORIENTATION_LANDSCAPE -> {
                    // Current orientation is landscape, switch to portrait
                    requireActivity().requestedOrientation =
                        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    binding.connectedWifiLayout.xFullscreen.setImageResource(R.drawable.baseline_fullscreen_24)
                    val params = ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.MATCH_PARENT,
                        resources.getDimensionPixelSize(R.dimen.dimen_300dp)
                    )
                    params.topMargin = resources.getDimensionPixelSize(R.dimen.dimen_90dp)
                    binding.connectedWifiLayout.stream.layoutParams = params
                    // Both buttons are hidden while the orientation changes; the portrait branch
                    // of onConfigurationChanged shows them again when it runs.
                    binding.connectedWifiLayout.xImage.gone()
                    binding.connectedWifiLayout.xVideo.gone()
                }
            }
        }

        // Tied to the view lifecycle, so the dispatcher drops the callback when the view is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)

        // With auto-recording on, a start is issued after 1 s and no status query is made.
        // Otherwise the camera is asked whether it is recording, and both flags and the button
        // follow its answer.
        if (sharedPreferenceManager.getPreviewAutomaticRecording()) {
            Coroutines.main {
                delay(1000)
                startRecording()
            }
            binding.connectedWifiLayout.xImage.gone()
        } else {
            viewModel.getRecordingStatus(object : ApiCallListener {
                override fun onStarted() {
                    progressDialog.showNonCancelable()
                }

                override fun onSuccess(data: Any) {
                    // The status call is expected to deliver a Boolean. True gives the same UI as
                    // a successful start and restarts the time query; false gives the same UI as a
                    // successful stop.
                    val isRecodingOn = data as Boolean
                    progressDialog.dismiss()
                    if (isRecodingOn) {
                        isRecording = true
                        progressDialog.dismiss()
                        binding.connectedWifiLayout.xRecordTime.gone()
                        binding.connectedWifiLayout.xVideoBtn.text = "Stop\nRecording"
                        Utils.setBackgroundTint(
                            binding.connectedWifiLayout.xVideoImg,
                            R.color.color_primary
                        )
                        binding.connectedWifiLayout.xImage.gone()

                        // The old ticker is cancelled before getRecordingTime, which builds a new
                        // one for mg_dash_cam from the camera's reported time.
                        timer?.cancel()
                        viewModel.isRecording().value = true
                        getRecordingTime()
                        binding.connectedWifiLayout.xRecoding.visibility = View.VISIBLE
                    } else {
                        isRecording = false
                        progressDialog.dismiss()
                        binding.connectedWifiLayout.xVideoBtn.text = "Start\nRecording"
                        binding.connectedWifiLayout.xImage.visible()
                        Utils.setBackgroundTint(
                            binding.connectedWifiLayout.xVideoImg,
                            R.color.image_button_view_blue
                        )
                        viewModel.isRecording().value = false
                        binding.connectedWifiLayout.xRecoding.visibility = View.GONE
                        stopTimer()
                    }
                }

                // Errors only close the dialog; the button keeps the state set earlier in this
                // method.
                override fun onApiError(errorMessage: String) {
                    progressDialog.dismiss()
                }

                override fun onError(errorMessage: String) {
                    progressDialog.dismiss()
                }

            })
        }
    }

    private fun takePhotoSquareCam() {
        // Sends the square_cam photo command with the value "trigger". The dialog closes on every
        // outcome, and a snackbar reports success or the error text.
        viewModel.takePhotoSquareCam("trigger",
            object : ApiCallListener {
                override fun onStarted() {
                    progressDialog.showNonCancelable()
                }

                override fun onSuccess(data: Any) {
                    progressDialog.dismiss()

                    Utils.showSnackBar(
                        this@DVRFragment, "Photo captured successfully", "success"
                    )
                }

                override fun onApiError(errorMessage: String) {
                    progressDialog.dismiss()
                    Utils.showSnackBar(
                        this@DVRFragment, errorMessage, "error"
                    )
                }

                override fun onError(errorMessage: String) {
                    progressDialog.dismiss()
                    Utils.showSnackBar(
                        this@DVRFragment, errorMessage, "error"
                    )
                }
            })
    }

    private fun takePhotoOneCam() {
        // The photo request is passed to checkSDCard as a block, so whether and when it is sent
        // depends on that check.
        viewModel.checkSDCard(requireActivity()) {
            viewModel.takePhoto(object : ApiCallListener {
                override fun onStarted() {
                    progressDialog.showNonCancelable()
                }

                override fun onSuccess(data: Any) {
                    progressDialog.dismiss()
                    Utils.showSnackBar(
                        this@DVRFragment, "Photo captured successfully", "success"
                    )
                }

                override fun onApiError(errorMessage: String) {
                    progressDialog.dismiss()
                    Utils.showSnackBar(
                        this@DVRFragment, errorMessage, "error"
                    )
                }

                override fun onError(errorMessage: String) {
                    progressDialog.dismiss()
                    Utils.showSnackBar(
                        this@DVRFragment, errorMessage, "error"
                    )
                }
            })
        }
    }

    /**
     * mg_dash_cam steps through four positions and sends the new one. ONE_CAM lets the user pick
     * one of three channels in a dialog and restarts VLC on it. square_cam does nothing, since
     * connectedWifiLayout hides its button.
     */
    private fun switchCamera() {
        if (sharedPreferenceManager.getStringValue("CAMERA_TYPE") == "mg_dash_cam") {
            // Cycle: "0" to "1" to "2" to "3" and back to "0". For example, "3" stores "0" in both
            // view-model fields and 0 under "-1". Any other value, null included, matches no
            // branch, and the request below goes out with the parameters already set.
            when (viewModel.parSwitchCamera) {
                "0" -> {
                    viewModel.setParSwitchCamera("1")
                    viewModel.setPar("1")
                    sharedPreferenceManager.saveIntegerValue(
                        "-1", 1
                    )
                }

                "1" -> {
                    viewModel.setParSwitchCamera("2")
                    viewModel.setPar("2")
                    sharedPreferenceManager.saveIntegerValue(
                        "-1", 2
                    )
                }

                "2" -> {
                    viewModel.setParSwitchCamera("3")
                    viewModel.setPar("3")
                    sharedPreferenceManager.saveIntegerValue(
                        "-1", 3
                    )
                }

                "3" -> {
                    viewModel.setParSwitchCamera("0")
                    viewModel.setPar("0")
                    sharedPreferenceManager.saveIntegerValue(
                        "-1", 0
                    )
                }
            }
            // Sent on every tap after the new position is stored. A failed request does not roll
            // the stored position back.
            viewModel.switchCamera(object : ApiCallListener {
                override fun onStarted() {
                    progressDialog.showNonCancelable()
                }

                override fun onSuccess(data: Any) {
                    progressDialog.dismiss()
                    Toast.makeText(requireContext(), "Camera switched", Toast.LENGTH_LONG).show()
                }

                override fun onApiError(errorMessage: String) {
                    Utils.showSnackBar(
                        this@DVRFragment, errorMessage, "error"
                    )
                    progressDialog.dismiss()
                }

                override fun onError(errorMessage: String) {
                    Utils.showSnackBar(
                        this@DVRFragment, errorMessage, "error"
                    )
                    progressDialog.dismiss()
                }
            })
        } else {
            if (sharedPreferenceManager.getStringValue("CAMERA_TYPE")
                == "ONE_CAM"
            ) {
                // Single-choice list dialog in DialogTheme, preselected from the index saved under
                // "3028".
                val dialog = AlertDialog.Builder(requireContext(), R.style.DialogTheme)
                dialog.setSingleChoiceItems(
                    cameraOptionString, sharedPreferenceManager.getIntegerValue("3028")
                ) { dialog, which ->
                    sharedPreferenceManager.saveIntegerValue("3028", which)
                    // Launched through Coroutines.io with empty callbacks, so its outcome is
                    // neither awaited nor reported; the player below switches at once.
                    Coroutines.io {
                        viewModel.setCameraCommand("3028", sharedPreferenceManager.getIntegerValue("3028").toString(), object : ApiCallListener {
                            override fun onStarted() {
                            }

                            override fun onSuccess(data: Any) {
                            }

                            override fun onApiError(errorMessage: String) {
                            }

                            override fun onError(errorMessage: String) {
                            }
                        })
                    }

                    // Maps the saved index to the RTSP channel: 0 to ch00, 1 to ch01, 2 to ch02,
                    // and any other value is stored back as 1 and uses ch01. The index was just
                    // saved from which, so picking the third label gives 2 and ch02.
                    if (sharedPreferenceManager.getIntegerValue("3028") == 0) {
                        sharedPreferenceManager.saveIntegerValue("3028", 0)
                        initializeVlcPlayer(Hosts.url("rtsp://192.168.10.1:8554/ch00"))
                    } else if (sharedPreferenceManager.getIntegerValue("3028") == 1) {
                        sharedPreferenceManager.saveIntegerValue("3028", 1)
                        initializeVlcPlayer(Hosts.url("rtsp://192.168.10.1:8554/ch01"))
                    } else if (sharedPreferenceManager.getIntegerValue("3028") == 2) {
                        sharedPreferenceManager.saveIntegerValue("3028", 2)
                        initializeVlcPlayer(Hosts.url("rtsp://192.168.10.1:8554/ch02"))
                    } else {
                        sharedPreferenceManager.saveIntegerValue("3028", 1)
                        initializeVlcPlayer(Hosts.url("rtsp://192.168.10.1:8554/ch01"))
                    }
                    // Here dialog is the lambda's DialogInterface, which shadows the builder;
                    // dismissing it closes the list after one pick.
                    dialog.dismiss()
                }
                dialog.show()
            }
        }
    }

    /**
     * Stores par "1" and command "3001" on the view model before changeMode, which receives only a
     * listener. On success, par becomes "0" and recordMovie runs with ChangeModeCaptureListener.
     * The dialog opened in onStarted is closed here only on failure.
     */
    private fun changeModeAndCaptureImage() {
        viewModel.setPar("1")
        viewModel.setChangeModeCommand("3001")
        viewModel.changeMode(object : ApiCallListener {
            override fun onStarted() {
                progressDialog.showNonCancelable()
            }

            override fun onSuccess(data: Any) {
                viewModel.setPar("0")
                viewModel.recordMovie(ChangeModeCaptureListener(this@DVRFragment))
            }

            override fun onApiError(errorMessage: String) {
                Utils.showSnackBar(
                    this@DVRFragment, errorMessage, "error"
                )
                progressDialog.dismiss()
            }

            override fun onError(errorMessage: String) {
                Utils.showSnackBar(
                    this@DVRFragment, errorMessage, "error"
                )
                progressDialog.dismiss()
            }
        })
    }

    /**
     * mg_dash_cam needs two changeMode calls in order: first 3001 with par 1, then 2003 with par
     * set to the saved cyclic recording time. For example, a stored CYCLIC_RECORDING_TIME of 3
     * sends par "3" with 2003. The second result goes to StartRecordingListener.
     */
    private fun startRecording() {
        if (sharedPreferenceManager.getStringValue("CAMERA_TYPE") == "mg_dash_cam") {
            viewModel.setPar("1")
            viewModel.setChangeModeCommand("3001")
            viewModel.changeMode(object : ApiCallListener {
                override fun onStarted() {
                    progressDialog.showNonCancelable()
                }

                override fun onSuccess(data: Any) {
                    viewModel.setPar(
                        sharedPreferenceManager.getIntegerValue("CYCLIC_RECORDING_TIME")
                            .toString()
                    )
                    viewModel.setChangeModeCommand("2003")
                    viewModel.changeMode(StartRecordingListener(this@DVRFragment))
                }

                override fun onApiError(errorMessage: String) {
                    Utils.showSnackBar(
                        this@DVRFragment, errorMessage, "error"
                    )
                    progressDialog.dismiss()
                }

                override fun onError(errorMessage: String) {
                    Utils.showSnackBar(
                        this@DVRFragment, errorMessage, "error"
                    )
                    progressDialog.dismiss()
                }
            })

        } else {
            if (sharedPreferenceManager.getStringValue("CAMERA_TYPE")
                == "square_cam"
            ) {
                // square_cam and every other type send one start request ("start" or "1"), and
                // neither shows the dialog in onStarted. API errors reset the button to Start;
                // only the non-square branch also shows the photo button again. Other errors only
                // show a snackbar and leave the button as it was.
                viewModel.startStopSquareCamRecording("start",
                    object : ApiCallListener {
                        override fun onStarted() {
                        }

                        override fun onSuccess(data: Any) {
                            isRecording = true
                            progressDialog.dismiss()
                            binding.connectedWifiLayout.xRecordTime.gone()
                            binding.connectedWifiLayout.xVideoBtn.text = "Stop\nRecording"
                            Utils.setBackgroundTint(
                                binding.connectedWifiLayout.xVideoImg,
                                R.color.color_primary
                            )
                            binding.connectedWifiLayout.xImage.gone()

                            timer?.cancel()
                            viewModel.isRecording().value = true
                            getRecordingTime()
                            Utils.showSnackBar(
                                this@DVRFragment, "Recording started", "success"
                            )
                            binding.connectedWifiLayout.xRecoding.visibility = View.VISIBLE
                        }

                        override fun onApiError(errorMessage: String) {
                            binding.connectedWifiLayout.xRecoding.visibility = View.GONE
                            binding.connectedWifiLayout.xVideoBtn.text = "Start\nRecording"
                            Utils.setBackgroundTint(
                                binding.connectedWifiLayout.xVideoImg,
                                R.color.image_button_view_blue
                            )
                        }

                        override fun onError(errorMessage: String) {
                            Utils.showSnackBar(
                                this@DVRFragment, errorMessage, "error"
                            )
                        }

                    })
            } else {
                viewModel.startStopRecodingOneCam("1",
                    object : ApiCallListener {
                        override fun onStarted() {
                        }

                        override fun onSuccess(data: Any) {
                            isRecording = true
                            progressDialog.dismiss()
                            binding.connectedWifiLayout.xRecordTime.gone()
                            binding.connectedWifiLayout.xVideoBtn.text = "Stop\nRecording"
                            Utils.setBackgroundTint(
                                binding.connectedWifiLayout.xVideoImg,
                                R.color.color_primary
                            )
                            binding.connectedWifiLayout.xImage.gone()

                            timer?.cancel()
                            viewModel.isRecording().value = true
                            getRecordingTime()
                            Utils.showSnackBar(
                                this@DVRFragment, "Recording started", "success"
                            )
                            binding.connectedWifiLayout.xRecoding.visibility = View.VISIBLE
                        }

                        override fun onApiError(errorMessage: String) {
                            binding.connectedWifiLayout.xRecoding.visibility = View.GONE
                            binding.connectedWifiLayout.xVideoBtn.text = "Start\nRecording"
                            binding.connectedWifiLayout.xImage.visible()
                            Utils.setBackgroundTint(
                                binding.connectedWifiLayout.xVideoImg,
                                R.color.image_button_view_blue
                            )
                        }

                        override fun onError(errorMessage: String) {
                            Utils.showSnackBar(
                                this@DVRFragment, errorMessage, "error"
                            )
                        }

                    })
            }
        }
    }

    /**
     * Mirrors startRecording by type. Each success path clears both recording flags, shows the
     * photo button, resets the label through stopTimer and reports the video as saved. Failures
     * only close the dialog and show the error, so the Stop button stays.
     */
    private fun stopRecording() {
        if (sharedPreferenceManager.getStringValue("CAMERA_TYPE") == "mg_dash_cam") {
            // This is the same call sequence as changeModeAndCaptureImage: movie mode (3001) first,
            // so the command a start left behind ("2003") is not sent again with par 1.
            viewModel.setPar("1")
            viewModel.setChangeModeCommand("3001")
            viewModel.changeMode(object : ApiCallListener {
                override fun onStarted() {
                    progressDialog.showNonCancelable()
                }

                override fun onApiError(errorMessage: String) {
                    Utils.showSnackBar(
                        this@DVRFragment, errorMessage, "error"
                    )
                    progressDialog.dismiss()
                }

                override fun onError(errorMessage: String) {
                    Utils.showSnackBar(
                        this@DVRFragment, errorMessage, "error"
                    )
                    progressDialog.dismiss()
                }

                override fun onSuccess(data: Any) {
                    // Sends the same par "0" and recordMovie pair that changeModeAndCaptureImage
                    // sends; here its success is treated as the recording having stopped.
                    viewModel.setPar("0")
                    viewModel.recordMovie(object : ApiCallListener {
                        override fun onStarted() {
                        }

                        override fun onSuccess(data: Any) {
                            isRecording = false
                            progressDialog.dismiss()
                            binding.connectedWifiLayout.xVideoBtn.text = "Start\nRecording"
                            binding.connectedWifiLayout.xImage.visible()
                            Utils.setBackgroundTint(
                                binding.connectedWifiLayout.xVideoImg,
                                R.color.image_button_view_blue
                            )
                            viewModel.isRecording().value = false
                            binding.connectedWifiLayout.xRecoding.visibility = View.GONE
                            stopTimer()
                            Utils.showSnackBar(
                                this@DVRFragment, "Video saved in camera gallery", "success"
                            )
                        }

                        override fun onApiError(errorMessage: String) {
                            progressDialog.dismiss()
                            Utils.showSnackBar(
                                this@DVRFragment, errorMessage, "error"
                            )
                        }

                        override fun onError(errorMessage: String) {
                            progressDialog.dismiss()
                            Utils.showSnackBar(
                                this@DVRFragment, errorMessage, "error"
                            )
                        }
                    })
                }
            })
        } else {
            if (sharedPreferenceManager.getStringValue("CAMERA_TYPE")
                == "square_cam"
            ) {
                viewModel.startStopSquareCamRecording("stop",
                    object : ApiCallListener {
                        override fun onStarted() {
                            progressDialog.showNonCancelable()
                        }

                        override fun onSuccess(data: Any) {
                            isRecording = false
                            progressDialog.dismiss()
                            binding.connectedWifiLayout.xVideoBtn.text = "Start\nRecording"
                            binding.connectedWifiLayout.xImage.visible()
                            Utils.setBackgroundTint(
                                binding.connectedWifiLayout.xVideoImg,
                                R.color.image_button_view_blue
                            )
                            viewModel.isRecording().value = false
                            binding.connectedWifiLayout.xRecoding.visibility = View.GONE
                            stopTimer()
                            Utils.showSnackBar(
                                this@DVRFragment, "Video saved in camera gallery", "success"
                            )
                        }

                        override fun onApiError(errorMessage: String) {
                            progressDialog.dismiss()
                            Utils.showSnackBar(
                                this@DVRFragment, errorMessage, "error"
                            )
                        }

                        override fun onError(errorMessage: String) {
                            progressDialog.dismiss()
                            Utils.showSnackBar(
                                this@DVRFragment, errorMessage, "error"
                            )
                        }

                    })
            } else {
                viewModel.startStopRecodingOneCam("0",
                    object : ApiCallListener {
                        override fun onStarted() {
                            progressDialog.showNonCancelable()
                        }

                        override fun onSuccess(data: Any) {
                            isRecording = false
                            progressDialog.dismiss()
                            binding.connectedWifiLayout.xVideoBtn.text = "Start\nRecording"
                            binding.connectedWifiLayout.xImage.visible()
                            Utils.setBackgroundTint(
                                binding.connectedWifiLayout.xVideoImg,
                                R.color.image_button_view_blue
                            )
                            viewModel.isRecording().value = false
                            binding.connectedWifiLayout.xRecoding.visibility = View.GONE
                            stopTimer()
                            Utils.showSnackBar(
                                this@DVRFragment, "Video saved in camera gallery", "success"
                            )
                        }

                        override fun onApiError(errorMessage: String) {
                            progressDialog.dismiss()
                            Utils.showSnackBar(
                                this@DVRFragment, errorMessage, "error"
                            )
                        }

                        override fun onError(errorMessage: String) {
                            progressDialog.dismiss()
                            Utils.showSnackBar(
                                this@DVRFragment, errorMessage, "error"
                            )
                        }
                    })
            }
        }
    }

    /**
     * Only forwards; for mg_dash_cam it runs 3000 ms after each connectedWifiLayout call.
     */
    private fun senLiveStreamCommand() {
        changeModeAndStartStreaming()
    }

    /**
     * Switches mode with par "1" and command "3001", then requests the live stream through
     * ChangeModeStreamingListener. No dialog is shown. An API error is dropped silently, while
     * other errors show a snackbar.
     */
    private fun changeModeAndStartStreaming() {
        viewModel.setPar("1")
        viewModel.setChangeModeCommand("3001")
        viewModel.changeMode(object : ApiCallListener {
            override fun onStarted() {
            }

            override fun onSuccess(data: Any) {
                viewModel.sendLiveStreamCommand(ChangeModeStreamingListener(this@DVRFragment))
            }

            override fun onApiError(errorMessage: String) {
            }

            override fun onError(errorMessage: String) {
                Utils.showSnackBar(
                    this@DVRFragment, errorMessage, "error"
                )
            }
        })
    }

    /**
     * Cancels any ticker first, then asks mg_dash_cam for its recording time. Other types stop
     * here, with the ticker cancelled and nothing restarted.
     */
    internal fun getRecordingTime() {
        timer?.cancel()
        if (sharedPreferenceManager.getStringValue("CAMERA_TYPE")
            == "mg_dash_cam"
        ) {
            viewModel.getRecordingTime(object : ApiCallListener {
                override fun onStarted() {
                }

                override fun onSuccess(data: Any) {
                    // A non-zero value means recording is running: both flags go true, the label
                    // is shown and a new Timer is scheduled with RecordingTimerTask. Zero means
                    // the camera is not recording.
                    val recordingModel = data as RecordingModel
                    if (recordingModel.value != 0) {
                        isRecording = true
                        binding.connectedWifiLayout.xRecordTime.visibility = View.VISIBLE
                        binding.connectedWifiLayout.xVideoBtn.text = "Stop\nRecording"
                        binding.connectedWifiLayout.xImage.gone()
                        Utils.setBackgroundTint(
                            binding.connectedWifiLayout.xVideoImg,
                            R.color.color_primary
                        )
                        timer?.cancel()
                        timer = Timer()
                        // Ticks every 1000 ms, starting at once, from the seconds the camera
                        // reported, and shows them on the label.
                        timer!!.schedule(RecordingTimerTask(recordingModel, this@DVRFragment), 0, 1000)
                        viewModel.isRecording().value = true
                        binding.connectedWifiLayout.xRecoding.visibility = View.VISIBLE
                    } else {
                        viewModel.isRecording().value = false

                        isRecording = false
                        // With auto-recording on, the button stays at Stop even when the camera
                        // reports zero, because setup issues a start.
                        if (sharedPreferenceManager.getPreviewAutomaticRecording()) {
                            binding.connectedWifiLayout.xVideoBtn.text = "Stop\nRecording"
                            Utils.setBackgroundTint(
                                binding.connectedWifiLayout.xVideoImg,
                                R.color.color_primary
                            )
                            binding.connectedWifiLayout.xImage.gone()
                        } else {

                            // Only an explicit false resets the button to Start. True or null
                            // leaves it as it is, so a start the user tapped is not undone by this
                            // reply. The photo button is shown only in portrait.
                            if (viewModel.isStartRecordingClick().value == false) {
                                binding.connectedWifiLayout.xVideoBtn.text = "Start\nRecording"
                                Utils.setBackgroundTint(
                                    binding.connectedWifiLayout.xVideoImg,
                                    R.color.image_button_view_blue
                                )
                                if (resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE && !isRecording)
                                    binding.connectedWifiLayout.xImage.visible()
                            }

                        }
                        binding.connectedWifiLayout.xRecoding.visibility = View.GONE
                        stopTimer()
                    }
                }

                // Any failure of the time query marks the connection lost, and the observer in
                // observeConnection turns that into the onboarding layout. The type is read again
                // when the callback runs.
                override fun onApiError(errorMessage: String) {
                    if (sharedPreferenceManager.getStringValue("CAMERA_TYPE")
                        == "mg_dash_cam"
                    ) {
                        viewModel.isConnected().value = false
                    }
                }

                override fun onError(errorMessage: String) {
                    if (sharedPreferenceManager.getStringValue("CAMERA_TYPE")
                        == "mg_dash_cam"
                    ) {
                        viewModel.isConnected().value = false
                    }
                }

            })
        }
    }

    /**
     * Builds the not-connected screen: underlines the instruction text, starts the image pager,
     * links the instruction text to instructionFragment and opens the system Wi-Fi settings from
     * the add-device button.
     */
    internal fun DvrLayout() {
        val content = binding.dvrLayout.xReadInstruction.text
        val underline = SpannableString(content)
        val underlineSpan = UnderlineSpan()
        // The span runs from index 0 to the text's full length, so every character is underlined.
        underline.setSpan(
            underlineSpan, 0, binding.dvrLayout.xReadInstruction.text.length, 0
        )
        binding.dvrLayout.xReadInstruction.text = underline
        setUpViewPager()
        binding.dvrLayout.xReadInstruction.setOnClickListener {
            findNavController().navigate(R.id.instructionFragment)
        }
        binding.dvrLayout.xAddDevice.setOnClickListener {
            // The settings screen opens whether or not Wi-Fi is on; the toast is an extra hint
            // shown only when it is off.
            val wifi = requireContext().getSystemService(Context.WIFI_SERVICE) as WifiManager
            val myIntent = Intent(Settings.ACTION_WIFI_SETTINGS)
            startActivity(myIntent)
            if (!wifi.isWifiEnabled) {
                Toast.makeText(requireContext(), "Please enable wifi", Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * 50 px of padding per side with clipToPadding false lets the edges of neighbouring slides
     * show, and pageMargin adds 10 px between pages. All values are raw pixels, not dp.
     */
    private fun setUpViewPager() {
        slideImages = arrayOf(
            R.drawable.slider1, R.drawable.slider2, R.drawable.slider3
        )

        binding.dvrLayout.viewPager.adapter =
            ImageSliderAdapter(requireContext(),
                slideImages.toList())
        binding.dvrLayout.viewPager.clipToPadding = false
        binding.dvrLayout.viewPager.setPadding(50, 0, 50, 0)
        binding.dvrLayout.viewPager.pageMargin = 10

        binding.dvrLayout.xCircleIndicator.setViewPager(binding.dvrLayout.viewPager)

        // The first auto-scroll comes 3000 ms after setup; after that the runnable reschedules
        // itself.
        handler.postDelayed(autoScrollRunnable, 3000)
    }

    private val autoScrollRunnable = object : Runnable {
        override fun run() {
            try {
                // Wraps with modulo: with 3 slides, position 2 gives (2 + 1) % 3 = 0, the first
                // slide. If the adapter is null, the !! throws, the catch swallows it and nothing
                // is reposted, so scrolling stops.
                val nextItem = (binding.dvrLayout.viewPager.currentItem + 1) % binding.dvrLayout.viewPager.adapter?.count!!
                binding.dvrLayout.viewPager.currentItem = nextItem
                // Removing every pending copy before reposting keeps a single scroll loop even if
                // setUpViewPager has posted this runnable more than once.
                handler.removeCallbacks(this)
                handler.postDelayed(this, 3000) // 3000 milliseconds (3 seconds) scroll interval
            }
            catch (e:Exception){}

        }
    }

    /**
     * Stops the pager loop and the recording ticker, then hands the VLC objects to a block run
     * through Coroutines.io. The fields are nulled first, so a later initializeVlcPlayer starts
     * from nothing rather than from the old pair.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        handler.removeCallbacks(autoScrollRunnable)
        timer?.cancel()
        try {
            val vlc = libVLC
            val player = mediaPlayer
            libVLC = null
            mediaPlayer = null
            Coroutines.io {
                vlc?.release()
                player?.detachViews()
                player?.stop()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Same VLC handoff as onDestroyView, but the recording Timer keeps running while paused. The
     * connected path of onResume creates a new player.
     */
    override fun onPause() {
        super.onPause()
        handler.removeCallbacks(autoScrollRunnable)

        try {
            val vlc = libVLC
            val player = mediaPlayer
            libVLC = null
            mediaPlayer = null
            Coroutines.io {
                vlc?.release()
                player?.detachViews()
                player?.stop()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Acts only while the player reports playing. It stops and detaches but releases neither the
     * player nor LibVLC, and the fields keep their references.
     */
    private fun releaseMediaPlayer() {
        if (mediaPlayer != null && mediaPlayer!!.isPlaying) {
            mediaPlayer?.stop()
            mediaPlayer?.detachViews()
        }
    }

    /**
     * Asks NetworkUtil for a Wi-Fi network and, once one is available, binds the whole app process
     * to it. Every later socket of the process then uses that network, even if it has no internet
     * access. If none becomes available, the process keeps its default routing.
     */
    fun setWiFiOnlyMode(context: Context) {
        // Force WiFi usage for apps that bind to a specific network
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // Only return WiFi
        val networkUtil = NetworkUtil(context)
        networkUtil.requestWifiNetwork(object : NetworkUtil.NetworkCallback {
            override fun onAvailable(network: Network) {
                connectivityManager.bindProcessToNetwork(network)
            }

            override fun onUnavailable() {}
        })
    }


    /**
     * Current VLC instance and player; onPause and onDestroyView set both to null before releasing
     * them.
     */
    internal var libVLC: LibVLC? = null
    internal var mediaPlayer: MediaPlayer? = null
    /**
     * Parses the URL returned by Hosts.url into the Media. The player starts muted, and the
     * progress bar stays up until the Playing event arrives.
     */
    internal fun initializeVlcPlayer(url: String) {

        try {
            // A new LibVLC and player are created on every call. The stream switch and each
            // onResume both call this. Any previous pair is stopped and released first.
            mediaPlayer?.stop()
            mediaPlayer?.detachViews()
            mediaPlayer?.release()
            libVLC?.release()
            libVLC = LibVLC(requireContext())
            mediaPlayer = MediaPlayer(libVLC)
            // Renders into videoLayout on a TextureView surface, with subtitles off and no custom
            // display manager.
            mediaPlayer?.attachViews(binding.connectedWifiLayout.videoLayout, null, false, true)
            val media = Media(libVLC, Uri.parse(url))
            // Hardware decoding is enabled but not forced, so libVLC may fall back to software.
            // network-caching asks for 600 ms of buffering, and volume 0 mutes the audio.
            media.setHWDecoderEnabled(true, false)
            media.addOption(":network-caching=600")
            mediaPlayer?.media = media
            mediaPlayer?.volume = 0
            // Releasing the local Media after assigning it is the usual libVLC pattern; the player
            // holds its own reference.
            media.release()
            // Only the Playing event is handled, and it hides the progress bar; errors or end of
            // stream leave the bar as it is.
            mediaPlayer?.setEventListener { event ->
                if (event != null) {
                    when (event.type) {
                        MediaPlayer.Event.Playing -> {
                            // Playback has started, update UI accordingly
                            binding.connectedWifiLayout.progressBar.visibility = View.GONE
                        }
                    }
                }
            }


            mediaPlayer?.play()
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("TAG", "initializeVlcPlayer: " + e.message)
        }
    }

    /**
     * Enables PRDownloader's database so download progress is persisted. initialize receives the
     * application context and is called on every connected resume.
     */
    fun initializePRDownloader() {
        val config = PRDownloaderConfig.newBuilder()
            .setDatabaseEnabled(true) // Enable/disable download progress persistence
            .build()
        PRDownloader.initialize(requireContext().applicationContext, config)
    }

    /**
     * Each DownloadListner callback only writes to the error log under tag TAG; none of them
     * touches the UI.
     */
    override fun onStartDownload() {
        Log.e("TAG", "onStartDownload: ")
    }

    override fun onPauseDownload() {
        Log.e("TAG", "onPauseDownload: ")

    }

    override fun onCancelDownload() {
        Log.e("TAG", "onCancelDownload: ")
    }

    override fun onProgressDownload(progress: com.downloader.Progress) {
        Log.e("TAG", "onProgressDownload: "+progress.currentBytes)
    }

    override fun onDownloadComplete() {
        Log.e("TAG", "onDownloadComplete: ")

    }

    override fun onDownloadError(error: com.downloader.Error?) {
        Log.e("TAG", "onProgressDownload: "+error?.serverErrorMessage)
    }

    /**
     * Also resets the label to 00:00 and hides it, so a stopped recording never leaves an old time
     * on screen.
     */
    internal fun stopTimer() {
        // The next ticker counts from the camera's value alone (RecordingTimerTask).
        timer?.cancel()
        secondsElapsed = 0
        binding.connectedWifiLayout.xRecordTime.text = "00:00"
        binding.connectedWifiLayout.xRecordTime.visibility = View.GONE
    }

    /**
     * Landscape hides the activity's toolbar and bottom navigation, the status bar and both
     * capture buttons, then goes immersive. Portrait reverses this, showing the photo button only
     * when isRecording is false.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Landscape mode
            requireActivity().findViewById<View>(R.id.x_toolbar).gone()
            requireActivity().findViewById<View>(R.id.nav_view).gone()
            hideStatusBar()
            binding.connectedWifiLayout.xImage.gone()
            binding.connectedWifiLayout.xVideo.gone()
            // enterImmersiveMode assigns the flags rather than adding them, so it replaces the
            // flags hideStatusBar set just before. The end state is fullscreen, hidden navigation
            // and sticky immersive.
            enterImmersiveMode()

        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Portrait mode
            requireActivity().findViewById<View>(R.id.x_toolbar).visible()
            requireActivity().findViewById<View>(R.id.nav_view).visible()
            showStatusBar()
            if (!isRecording)
                binding.connectedWifiLayout.xImage.visible() else
                binding.connectedWifiLayout.xImage.gone()
            binding.connectedWifiLayout.xVideo.visible()
            exitImmersiveMode()
        }
    }


    private fun hideStatusBar() {
        requireActivity().window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
    }

    private fun showStatusBar() {
        // SYSTEM_UI_FLAG_VISIBLE is 0, so this clears every flag set earlier; exitImmersiveMode
        // writes the same value.
        requireActivity().window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
    }

    private fun enterImmersiveMode() {
        requireActivity().window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }

    private fun exitImmersiveMode() {
        requireActivity().window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
    }

}
