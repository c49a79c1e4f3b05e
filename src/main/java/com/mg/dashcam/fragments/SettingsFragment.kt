/*
 * Shows and edits the settings of a connected dashcam, with behaviour chosen by the stored
 * CAMERA_TYPE string. "ONE_CAM" is sent to another screen, "mg_dash_cam" and "square_cam" each get
 * their own request paths, and any other value uses the one-cam style requests of the view model.
 * On open, the fragment first puts the camera into a state for settings, by a mode change or a
 * stop-recording request, then fills labels from the camera or from SharedPreferenceManager, and
 * initi attaches most row click handlers. Each choice dialog sends one request through
 * SharedViewModel and stores the chosen index in preferences, which later dialogs use as the
 * checked item. The view model's par and change-mode command are shared state: handlers set both
 * before calling changeMode, and the callbacks read par back to decide what to save.
 */
package com.mg.dashcam.fragments

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.mg.dashcam.R
import com.mg.dashcam.databinding.FragmentSettingsBinding
import com.mg.dashcam.databinding.WifiDetailsDialogBinding
import com.mg.dashcam.databinding.YesNoDialogLayoutBinding
import com.mg.dashcam.models.onecammodel.MenuItem
import com.mg.dashcam.utils.ApiCallListener
import com.mg.dashcam.utils.MyConstants
import com.mg.dashcam.utils.MyProgressDialog
import com.mg.dashcam.utils.SharedPreferenceManager
import com.mg.dashcam.utils.Utils
import com.mg.dashcam.utils.gone
import com.mg.dashcam.utils.visible
import com.mg.dashcam.viewmodel.SharedViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Hilt injects sharedPreferenceManager through the generated Hilt_SettingsFragment base class, so
 * the field is usable from onViewCreated onward but not in a constructor.
 */
@AndroidEntryPoint
class SettingsFragment : Hilt_SettingsFragment() {
    /**
     * Assigned in onCreateView; every network callback below writes to it, so the callbacks assume
     * the view still exists when they return.
     */
    internal lateinit var binding: FragmentSettingsBinding
    /**
     * Holds the most recently opened Wi-Fi name or password dialog so that reConnectWifi, called
     * later from a listener, can dismiss it; each new dialog replaces the previous reference.
     */
    internal var connectingDialog: Dialog? = null
    @Inject
    lateinit var sharedPreferenceManager: SharedPreferenceManager
    /**
     * Created in onViewCreated after the ONE_CAM redirect check, so on the redirect path it is
     * never initialised and nothing else in the fragment runs.
     */
    internal lateinit var progressDialog:MyProgressDialog
    /**
     * The position in this array is both the stored RECORDING_QUALITY index and the par string
     * sent, for example "Medium" is index 2 and sends "2".
     */
    val stringQuality = arrayOf("Max", "High", "Medium", "Low","Min")
    /**
     * Four entries that match the four when branches in showCyclicRecordingTimeDialog; initi falls
     * back to index 1 ("1 MIN") when no value is stored.
     */
    var stringCyclicRecording = arrayOf("Off", "1 MIN", "3 MIN", "5 MIN")
    /**
     * These option arrays start with a single empty entry, so index 0 is the only valid index
     * until getAllSettingsOneCam replaces them with the camera's menu lists.
     */
    var stringLoopRecording = arrayOf( "")
    var stringCollision = arrayOf("")
    /**
     * Indices 0 to 3 are the GSENSOR_VALUE stored by showGsensorDialog and the par it sends with
     * command "2011".
     */
    var stringGsensor = arrayOf("Off", "Low","Med","High")
    var stringAntiFliker = arrayOf("")
    var speakerValume= arrayOf("")
    var timeLapsVide= arrayOf("")
    var timeLapsFrameRate= arrayOf("")
    var stringVideoResolution = arrayOf("")
    var stringParkingMonitoring = arrayOf("")
    var cameraOptionString = arrayOf("")
    /**
     * Indices 0 to 3 match showAutoPowerOff; initi stores and shows index 0 when
     * AUTO_POWER_OFF_VALUE reads -1.
     */
    val stringAutoPowerOff = arrayOf("Off", "1 Min", "3 Min", "5 Min")
    /**
     * Scoped to the activity, so par and the change-mode command set here are seen by any other
     * fragment of the same activity that uses SharedViewModel.
     */
    internal val viewModel: SharedViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflated without the container, so the returned root is attached by the fragment
        // framework rather than here.
        binding = FragmentSettingsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // A ONE_CAM device uses a separate settings screen: this one is popped first so that back
        // from the new screen does not return here, and the early return skips all setup below.
        if(sharedPreferenceManager.getStringValue("CAMERA_TYPE").equals("ONE_CAM")){
            findNavController().popBackStack()
            findNavController().navigate(R.id.settingsFragmentOnecam)
            return
        }
        progressDialog = MyProgressDialog(requireContext())
        // par is set before any branch so a changeMode call made before a handler overrides it
        // still carries "1".
        viewModel.par="1"
        binding.xDeviceDisconnected.gone()

        // The mirror-video switch only reads and writes a local preference; no camera request is
        // made for it.
        binding.xMirrorVideo.isChecked = sharedPreferenceManager.getMirrorVideoEnabled() // Initial state

        binding.xMirrorVideo.setOnCheckedChangeListener { _, isChecked ->
            sharedPreferenceManager.saveMirrorVideoEnabled(isChecked)
        }



        // Settings are only fetched after the mode change succeeds; the second request reuses par
        // "1" and passes "3014" to getSettings with a SettingsListener bound to this fragment.
        if(sharedPreferenceManager.getStringValue("CAMERA_TYPE").equals("mg_dash_cam")){
            viewModel.par="1"
            viewModel.setChangeModeCommand("3001")
            viewModel.changeMode(object :ApiCallListener{
                override fun onStarted() {

                }

                override fun onSuccess(data: Any) {
                    viewModel.getSettings( SettingsListener(this@SettingsFragment),"3014")
                }

                override fun onApiError(errorMessage: String) {

                }

                override fun onError(errorMessage: String) {
                    // Only onError reports the failure; an API error from the mode change leaves
                    // the screen without fetched settings and without a message.
                    Utils.showSnackBar(this@SettingsFragment,errorMessage,"error")
                }

            })


        }
        else if(sharedPreferenceManager.getStringValue("CAMERA_TYPE").equals("square_cam")){
                    // Square cameras show rows that are hidden in the layout by default; initi
                    // later hides the rows this camera type does not use.
                    binding.xFlipLayout.visible()
                    binding.xMirrorLayout.visible()
                    binding.xLoppLayout.visible()
                    binding.xResolutionLayout.visible()
                    binding.xGsensorLayout.visible()
                    binding.xAntiflikerLayout.visible()


                // Recording is stopped before any settings request, and the non-cancelable
                // progress dialog blocks input until the stop call returns.
                viewModel.startStopSquareCamRecording("stop",object :ApiCallListener{
                    override fun onStarted() {
                        progressDialog.showNonCancelable()
                    }

                    override fun onSuccess(data: Any) {
                        progressDialog.dismiss()
                        // The shared recording flag is cleared so other screens observing it see
                        // that the camera stopped.
                        viewModel.isRecording().value =false

                        // The version request is started and initi runs right away, without
                        // waiting for the version result.
                        viewModel.getCameraVersionSquareCam(CameraVersionSquareCamListener(this@SettingsFragment))
                        initi()

                    }

                    override fun onApiError(errorMessage: String) {
                        progressDialog.dismiss()
                        Utils.showSnackBar(this@SettingsFragment,errorMessage,"error")
                    }

                    override fun onError(errorMessage: String) {
                        progressDialog.dismiss()
                        Utils.showSnackBar(this@SettingsFragment,errorMessage,"error")
                    }
                })

        }
        else{
            // Any other camera type gets the one-cam rows: timestamp, power off, time sync and
            // cyclic recording are hidden, and the menu-driven rows are shown.
            binding.xTimestampLayout.gone()
            binding.xPowerOff.gone()
            binding.xSyncTime.gone()
            binding.xGsensorLayout.visible()
            binding.xCyclicR.gone()
            binding.xLoppLayout.visible()
            binding.xParkingLayout.visible()
            binding.xTimeLapsVideoLayout.visible()
            binding.xTimeLapsVideoFrameLayout.visible()
            binding.xResolutionLayout.visible()
            binding.xSpeakerLayout.visible()
            binding.xCameraOptionLayout.visible()


            // "0" is passed to the one-cam start/stop call; only on success are cached version and
            // SSID shown and the camera's menu lists fetched.
            viewModel.startStopRecodingOneCam("0",object :ApiCallListener{
                override fun onStarted() {

                }

                override fun onSuccess(data: Any) {
                    // Version and SSID come from preferences here, not from the camera, so they
                    // show whatever was stored earlier.
                    viewModel.isRecording().value =false
                    binding.xCameraVersion.text = sharedPreferenceManager.getStringValue("camera_version")
                    binding.xWifiName.text = sharedPreferenceManager.getStringValue("ssid")
                    getAllSettingsOneCam()
                }

                override fun onApiError(errorMessage: String) {
                    Utils.showSnackBar(this@SettingsFragment,errorMessage,"error")
                }

                override fun onError(errorMessage: String) {
                    Utils.showSnackBar(this@SettingsFragment,errorMessage,"error")
                }
            })



        }

        // Both Wi-Fi labels open the same dialog; the flag only changes its texts and which
        // request is sent on confirm.
        binding.xWifiNameLabel.setOnClickListener {
            showWifiNameChangeDialog(false)
        }
        binding.xWifiPasswordLabel.setOnClickListener {
            showWifiNameChangeDialog(true)
        }

        // Row click handlers set here are attached even for rows that are hidden for the current
        // camera type, which is harmless because gone views receive no clicks.
        binding.xAntiflikerLayout.setOnClickListener {
            showAntiFlikerDialog()
        }

        binding.xCameraOptionLayout.setOnClickListener {
            showCameraOptionDialog()
        }
        binding.xLoppLayout.setOnClickListener {
            showLoopRecordingDialog()
        }
        binding.xResolutionLayout.setOnClickListener {
            showVideoResolutionDialog()
        }

        binding.xGsensorLayout.setOnClickListener {
            showCollisionDialog()
        }

        binding.xParkingLayout.setOnClickListener {
            showParkingMonitoringDialog()
        }

        binding.xTimeLapsVideoLayout.setOnClickListener {
            showTimeLapsVideoDialog()
        }

        binding.xTimeLapsVideoFrameLayout.setOnClickListener {
            showTimeLapsFrameRateDialog()
        }
        binding.xSpeakerLayout.setOnClickListener {
            showSpeakerVolumeDialog()
        }
    }

    /**
     * Sends the tapped index as the volume value, for example which = 1 sends "1", then saves that
     * index and shows the matching label; the label and preference change before the request
     * result is known.
     */
    private fun showSpeakerVolumeDialog() {
        val dialogBuilder  = AlertDialog.Builder(requireContext(), R.style.DialogTheme)
        // The stored index is the checked item; a stored -1 leaves no item checked in an Android
        // single-choice list.
        dialogBuilder.setSingleChoiceItems(speakerValume, sharedPreferenceManager.getIntegerValue("speaker_volume")) { dialog, which ->


                setSpeakerVolume(which.toString())
                sharedPreferenceManager.saveIntegerValue("speaker_volume",which)
                binding.xSpeakerText.text = speakerValume[which]
                dialog.dismiss()

        }
        dialogBuilder.show()
    }

    /**
     * Same flow as the speaker dialog: index sent as a string, saved under time_lapse_frame_rate
     * and shown from timeLapsFrameRate.
     */
    private fun showTimeLapsFrameRateDialog() {
        val dialogBuilder  = AlertDialog.Builder(requireContext(), R.style.DialogTheme)
        dialogBuilder.setSingleChoiceItems(timeLapsFrameRate, sharedPreferenceManager.getIntegerValue("time_lapse_frame_rate")) { dialog, which ->

                setTimeLapsFrameVideo(which.toString())
                sharedPreferenceManager.saveIntegerValue("time_lapse_frame_rate",which)
               binding.xTimeLapsFrameText.text = timeLapsFrameRate[which]
                dialog.dismiss()

        }
        dialogBuilder.show()
    }

    /**
     * Index sent through setTimeLapsVideo, then saved under time_lapse and shown from
     * timeLapsVide.
     */
    private fun showTimeLapsVideoDialog() {
        val dialogBuilder  = AlertDialog.Builder(requireContext(), R.style.DialogTheme)
        dialogBuilder.setSingleChoiceItems(timeLapsVide, sharedPreferenceManager.getIntegerValue("time_lapse")) { dialog, which ->

                setTimeLapsVideo(which.toString())
                sharedPreferenceManager.saveIntegerValue("time_lapse",which)
               binding.xTimeLapsText.text = timeLapsVide[which]
                dialog.dismiss()

        }
        dialogBuilder.show()
    }

    /**
     * Index sent through setParkingMonitoring, then saved under parking_monitoring and shown from
     * stringParkingMonitoring.
     */
    private fun showParkingMonitoringDialog() {
        val dialogBuilder  = AlertDialog.Builder(requireContext(), R.style.DialogTheme)
        dialogBuilder.setSingleChoiceItems(stringParkingMonitoring, sharedPreferenceManager.getIntegerValue("parking_monitoring")) { dialog, which ->

                setParkingMonitoring(which.toString())
                sharedPreferenceManager.saveIntegerValue("parking_monitoring",which)
                binding.xParkingText.text = stringParkingMonitoring[which]
                dialog.dismiss()

        }
        dialogBuilder.show()
    }

    /**
     * The same collision_sensing index is used by both camera types, but what is sent differs by
     * type.
     */
    private fun showCollisionDialog() {
        val dialogBuilder  = AlertDialog.Builder(requireContext(), R.style.DialogTheme)
        dialogBuilder.setSingleChoiceItems(stringCollision, sharedPreferenceManager.getIntegerValue("collision_sensing")) { dialog, which ->

            if(sharedPreferenceManager.getStringValue("CAMERA_TYPE").equals("square_cam")){
                // Square cameras receive the label text itself as the GSR_SENSITIVITY value, so
                // the array entries must be values the camera accepts.
                setCamParamSquareCamPublic("GSR_SENSITIVITY",stringCollision[which])
            }else{
                // Other types receive the index as text, for example which = 3 sends "3".
                setGsensorOnecam(which.toString())
            }
            // Saved regardless of the request outcome; getCamParamPublicSquare overwrites it for
            // square cameras when it reads the real value.
            sharedPreferenceManager.saveIntegerValue("collision_sensing",which)
            binding.xCollisionValue.text = stringCollision[which]
            dialog.dismiss()

        }
        dialogBuilder.show()
    }

    /**
     * Replaces the option arrays with the camera's own menu lists and then calls initi on both
     * success and failure, so the common click handlers are attached either way.
     */
    fun getAllSettingsOneCam(){
        // Each option list is filled from the camera's menu entry with the command its setter sends.
        viewModel.getMenuListOneCam(object : ApiCallListener {
            override fun onStarted() {
            }

            // Items that are not MenuItem are dropped, and an item whose cmd matches none of the
            // constants is ignored; if two items share a cmd, the later one wins.
            override fun onSuccess(data: Any) {
                (data as List<*>).filterIsInstance<MenuItem>().forEach { item ->
                    val options = item.menuList.map { Utils.convertString(it.id) }.toTypedArray()
                    // cmd is compared through toString, so each constant must be the exact text
                    // form of the camera's command value.
                    when (item.cmd.toString()) {
                        MyConstants.SET_VIDEO_RESOLUTION -> stringVideoResolution = options
                        MyConstants.CYCLIC_RECORDING_ONECAM -> stringLoopRecording = options
                        MyConstants.GSENSOR_ONECAM -> stringCollision = options
                        MyConstants.Speaker_VALUME -> speakerValume = options
                        MyConstants.TIME_LAPS_VIDEO -> timeLapsVide = options
                        MyConstants.TIME_LAPS_FRAME_RATE -> timeLapsFrameRate = options
                        MyConstants.PARKING_MONITORING -> stringParkingMonitoring = options
                        MyConstants.CAMERA_OPTION -> cameraOptionString = options
                    }
                }
                // initi runs after all arrays are assigned, because it indexes them with the
                // stored preferences to fill the labels.
                initi()
            }

            // On failure the menu-driven rows are hidden, since their arrays still hold only the
            // single empty entry.
            override fun onApiError(errorMessage: String) {
                Utils.showSnackBar(this@SettingsFragment,errorMessage,"error")
                binding.xLoppLayout.gone()
                binding.xResolutionLayout.gone()
                binding.xGsensorLayout.gone()
                binding.xSpeakerLayout.gone()
                binding.xTimeLapsVideoLayout.gone()
                binding.xTimeLapsVideoFrameLayout.gone()
                binding.xParkingLayout.gone()
                binding.xCameraOptionLayout.gone()
                // initi still runs so Wi-Fi, time and reset rows get their handlers even when the
                // menu could not be read.
                initi()
            }

            // Both failure kinds share one path by delegating to onApiError.
            override fun onError(errorMessage: String) {
                onApiError(errorMessage)
            }
        })
    }

     /**
      * Asks for the allowed values of four parameters and then the current values of eight; each
      * request starts without waiting here for the previous callback.
      */
     fun getAllSettingsSquareCam() {
        getCapabilitiesOperation("ANTIFLICKER")
        getCapabilitiesOperation("Rec_Split_Time")
        getCapabilitiesOperation("MEDIAMODE")
        getCapabilitiesPublic("GSR_SENSITIVITY")



        // Results arrive through getCamParamSquare and getCamParamPublicSquare, which update both
        // the labels and the stored indices.
        getCamParamSquare("FLIP")
        getCamParamSquare("MIRROR")
        getCamParamSquare("ANTIFLICKER")
        getCamParamSquare("Rec_Split_Time")
        getCamParamSquare("MEDIAMODE")
        getCamParamSquare("OSD")
        getCamParamPublicSquare("GSR_SENSITIVITY")
        getCamParamPublicSquare("AUDIO")
    }


    /**
     * Applies type-specific visibility, fills labels from preferences and attaches the handlers
     * for the common rows; callers run it after the camera-specific setup has finished or failed.
     */
    internal fun initi() {
        // Square cameras hide the dash-cam-only rows and always keep preview auto-recording on by
        // saving true, which the switch then reads a few lines below.
        if(sharedPreferenceManager.getStringValue("CAMERA_TYPE").equals("square_cam")){
            binding.xCyclicR.gone()
            binding.xGsensor.gone()
            binding.xPowerOff.gone()
            binding.xRecordQ.gone()
            binding.xPreviewAutoLayout.gone()
            sharedPreferenceManager.savePreviewAutomaticRecording(true)


        }

        // Only the one-cam style path reads these labels from the menu arrays; the other two types
        // fill them from camera responses instead.
        if (!sharedPreferenceManager.getStringValue("CAMERA_TYPE").equals("mg_dash_cam") && !sharedPreferenceManager.getStringValue("CAMERA_TYPE").equals("square_cam")) {
            // An index outside any array throws, and the catch then skips every assignment after
            // it; with the initial single-entry arrays, any stored index other than 0 does this.
            try {
                // Each label uses the stored index into the array filled by getAllSettingsOneCam,
                // for example loopRecordingDuration = 2 shows stringLoopRecording[2].
                binding.xLoopValue.text = stringLoopRecording[sharedPreferenceManager.getIntegerValue("loopRecordingDuration")]
                binding.xSpeakerText.text = speakerValume[sharedPreferenceManager.getIntegerValue("speaker_volume")]
                binding.xTimeLapsText.text = timeLapsVide[sharedPreferenceManager.getIntegerValue("time_lapse")]
                binding.xTimeLapsFrameText.text = timeLapsFrameRate[sharedPreferenceManager.getIntegerValue("time_lapse_frame_rate")]
                binding.xParkingText.text = stringParkingMonitoring[sharedPreferenceManager.getIntegerValue("parking_monitoring")]
                binding.xCollisionValue.text =
                    stringCollision[sharedPreferenceManager.getIntegerValue("collision_sensing")]
                binding.xCameraOptionText.text =
                    cameraOptionString[sharedPreferenceManager.getIntegerValue("3028")]


                binding.xResolutionValue.text =
                    stringVideoResolution[sharedPreferenceManager.getIntegerValue("video_resolution")]
            }catch (ex:Exception){

            }
        }

        // These reads and listeners run for every camera type that reaches initi.
        binding.xDeviceDisconnected.gone()
        binding.xWifiName.text = sharedPreferenceManager.getStringValue("ssid")
        binding.xWifiPassword.text = sharedPreferenceManager.getStringValue("wifi_password")
        binding.xPreviewAutoRecording.isChecked = sharedPreferenceManager.getPreviewAutomaticRecording()
        binding.xTimeStamp.isChecked = sharedPreferenceManager.getTimeStamp()



        // The switch's new state is saved on each click; no request is sent for it.
        binding.xPreviewAutoRecording.setOnClickListener {
            sharedPreferenceManager.savePreviewAutomaticRecording(binding.xPreviewAutoRecording.isChecked)
        }
        // Both branches set the same command "2012" and differ only in par, which
        // sendAutoRecodingCommand reads back on success.
        binding.xAutoRecording.setOnClickListener {
            if (binding.xAutoRecording.isChecked) {
                viewModel.setChangeModeCommand("2012")
                viewModel.par = "1"
            } else {
                viewModel.setChangeModeCommand("2012")
                viewModel.par = "0"
            }
            sendAutoRecodingCommand()
        }
        // Flip and mirror each send "ON" or "OFF" through setCamParamSquareCam; the switch has
        // already toggled before the click handler runs.
        binding.xFlipCheck.setOnClickListener {
            if (binding.xFlipCheck.isChecked) {
                binding.xFlipCheck.isChecked = true
                setCamParamSquareCam("FLIP", "ON")
            }else{
                setCamParamSquareCam("FLIP", "OFF")
                binding.xFlipCheck.isChecked = false

            }

        }
        binding.xMirrorCheck.setOnClickListener {
            if (binding.xMirrorCheck.isChecked) {
                binding.xMirrorCheck.isChecked = true
                setCamParamSquareCam("MIRROR", "ON")
            }
            else{
                setCamParamSquareCam("MIRROR", "OFF")
                binding.xMirrorCheck.isChecked = false
            }

        }
        // The dash cam uses a mode change with command "2008"; every other type that reaches initi
        // sends OSD "1" or "0" through setCamParamSquareCam.
        binding.xTimeStamp.setOnClickListener {
            if(sharedPreferenceManager.getStringValue("CAMERA_TYPE").equals("mg_dash_cam")){
            if (binding.xTimeStamp.isChecked) {
                viewModel.setChangeModeCommand("2008")
                viewModel.par = "1"
            } else {
                viewModel.setChangeModeCommand("2008")
                viewModel.par = "0"
            }
            sendTimeStampCommand()
        }
            else{
            if (binding.xTimeStamp.isChecked) {
                setCamParamSquareCam("OSD","1")
            } else {
                setCamParamSquareCam("OSD","0")
            }
            }


        }
        // Three paths by type: mode change "2007" with par, the AUDIO public parameter, or
        // setAudioRecordingOnecam, each carrying "1" for on and "0" for off.
        binding.xAudioRecording.setOnClickListener {
            if(sharedPreferenceManager.getStringValue("CAMERA_TYPE").equals("mg_dash_cam")) {
                if (binding.xAudioRecording.isChecked) {
                    viewModel.setChangeModeCommand("2007")
                    viewModel.par = "1"
                } else {
                    viewModel.setChangeModeCommand("2007")
                    viewModel.par = "0"
                }
                sendAudioRecordingCommnad()
            }
            else if(sharedPreferenceManager.getStringValue("CAMERA_TYPE").equals("square_cam")) {
                if (binding.xAudioRecording.isChecked)
                    setCamParamSquareCamPublic("AUDIO","1")
                else
                    setCamParamSquareCamPublic("AUDIO","0")
            }
            else{
                if (binding.xAudioRecording.isChecked)
                    setAudioRecordingOnecam("1")
                else
                    setAudioRecordingOnecam("0")
            }
        }
        // These four rows are hidden for square cameras, but their handlers are attached for every
        // type.
        binding.xRecordQ.setOnClickListener {
            showRecordingQualityDialog()
        }
        binding.xCyclicR.setOnClickListener {
            showCyclicRecordingTimeDialog()
        }
        binding.xPowerOff.setOnClickListener {
            showAutoPowerOff()
        }
        binding.xGsensor.setOnClickListener {
            showGsensorDialog()
        }


        // -1 is treated as no stored choice; only quality is then left unset, while cyclic time
        // and power off are given defaults.
        binding.xAutoRecording.isChecked = sharedPreferenceManager.getBooleanValue("AUTO_RECORDING")
        binding.xAudioRecording.isChecked = sharedPreferenceManager.getAudioRecording()
        // A stored index must lie in 0 to 4 here; a larger value would throw outside the try
        // block.
        if (sharedPreferenceManager.getIntegerValue("RECORDING_QUALITY") != -1)
            binding.xQuality.text =
                stringQuality[sharedPreferenceManager.getIntegerValue("RECORDING_QUALITY")]
        if (sharedPreferenceManager.getIntegerValue("CYCLIC_RECORDING_TIME") != -1)
            binding.xCyclicTime.text =
                stringCyclicRecording[sharedPreferenceManager.getIntegerValue("CYCLIC_RECORDING_TIME")]
        else {
            // With no stored value, "1 MIN" is shown and index 1 is saved so later dialogs check
            // it.
            binding.xCyclicTime.text = stringCyclicRecording[1]
            sharedPreferenceManager.saveIntegerValue("CYCLIC_RECORDING_TIME",1)
        }
        if (sharedPreferenceManager.getIntegerValue("GSENSOR_VALUE") != -1)
            binding.xGsensorValue.text =
                stringGsensor[sharedPreferenceManager.getIntegerValue("GSENSOR_VALUE")]


        // Logs the stored power-off index before it is used.
        Log.i("myCustomTag", "onSuccess2: ${sharedPreferenceManager.getIntegerValue("AUTO_POWER_OFF_VALUE")} ")
        if (sharedPreferenceManager.getIntegerValue("AUTO_POWER_OFF_VALUE") != -1){
            binding.xPowerOffAuto.text =
                stringAutoPowerOff[sharedPreferenceManager.getIntegerValue("AUTO_POWER_OFF_VALUE")]
        }
        else {
            // With no stored value, "Off" is shown and index 0 is saved.
            binding.xPowerOffAuto.text = stringAutoPowerOff[0]
            sharedPreferenceManager.saveIntegerValue("AUTO_POWER_OFF_VALUE",0)
        }

        // The camera version request runs each time initi does, updating the version label on
        // success only.
        getCameraVersion()
        binding.xReset.setOnClickListener {
            showConfirmationDialogReset()
        }
        binding.xFormat.setOnClickListener {
            showConfirmationDialogFormat()
        }

        // The dash cam syncs through setTime with the current time; any other type uses the
        // square-cam time call with a differently formatted current time.
        binding.xSyncTimeImg.setOnClickListener {
            if(sharedPreferenceManager.getStringValue("CAMERA_TYPE").equals("mg_dash_cam"))
            setTime()
            else
                setSystemTimeSquareCam(Utils.getCurrentTimeInOtherFormate())
        }

        binding.xStopRecodingConfirmation.isChecked =sharedPreferenceManager.getStopConfirmationRecording()

        // Only the local preference changes; no request is sent.
        binding.xStopRecodingConfirmation.setOnClickListener {

            if (binding.xStopRecodingConfirmation.isChecked){
                binding.xStopRecodingConfirmation.isChecked =true
                sharedPreferenceManager.saveStopConfirmation(true)
            }
            else{
                binding.xStopRecodingConfirmation.isChecked =false
                sharedPreferenceManager.saveStopConfirmation(false)
            }

        }




    }

    /**
     * Sends "1" or "0" for the audio switch; result handling lives in
     * AudioRecordingOnecamListener.
     */
    private fun setAudioRecordingOnecam(par: String) {
        viewModel.setAudioRecoringOneCam(par,AudioRecordingOnecamListener())
    }
    /**
     * Result handling for the volume request lives in SpeakerVolumeListener.
     */
    private fun setSpeakerVolume(par: String) {
        viewModel.setSpeakerVolume(par,SpeakerVolumeListener())
    }

    /**
     * setTime sends a value with a command code; here the value is the current time and the code
     * is "3006", while the Wi-Fi dialog reuses the same call with other values and codes.
     */
    private fun setTime() {
        viewModel.setTime( object : ApiCallListener {
            override fun onStarted() {
                progressDialog.showNonCancelable()
            }

            override fun onSuccess(data: Any) {
                progressDialog.dismiss()
                Utils.showSnackBar(this@SettingsFragment,"Time sync successfully","success")
            }

            override fun onApiError(errorMessage: String) {
                progressDialog.dismiss()
                Utils.showSnackBar(this@SettingsFragment,errorMessage,"error")
            }

            override fun onError(errorMessage: String) {
                progressDialog.dismiss()
                Utils.showSnackBar(this@SettingsFragment,errorMessage,"error")
            }

        },Utils.getCurrentTime(),"3006")
    }

    /**
     * Relies on par having been set by the audio click handler just before; on success the saved
     * state follows par, not the switch.
     */
    private fun sendAudioRecordingCommnad() {
        viewModel.changeMode(object : ApiCallListener {

            override fun onStarted() {
            }
            override fun onSuccess(data: Any) {
                Utils.showSnackBar(this@SettingsFragment, "success", "success")
                // par "0" means off and any other value means on; par is read here before it is
                // cleared below.
                if (viewModel.par.equals("0")) {
                    sharedPreferenceManager.saveAudioRecording(false)
                    binding.xAudioRecording.isChecked = false
                } else {
                    sharedPreferenceManager.saveAudioRecording(true)
                    binding.xAudioRecording.isChecked = true

                }
                // Clearing par and the command afterwards keeps a later changeMode from reusing
                // them by accident.
                viewModel.par = ""
                viewModel.setChangeModeCommand("")
            }

            override fun onApiError(errorMessage: String) {
            }

            // A hard error restores the switch from the stored value; an API error leaves the
            // switch as the user set it.
            override fun onError(errorMessage: String) {
                binding.xAudioRecording.isChecked = sharedPreferenceManager.getAudioRecording()

            }
        })
    }
    /**
     * The first changeMode carries command "2008" and par; on success a second changeMode with
     * TimeStampCommandListener follows, and saving is left to that listener.
     */
    private fun sendTimeStampCommand() {
        viewModel.changeMode(object : ApiCallListener{
            override fun onStarted() {
            }

            override fun onSuccess(data: Any) {
                viewModel.changeMode(TimeStampCommandListener(this@SettingsFragment))
            }

            // On either failure the switch is reset to the stored timestamp state.
            override fun onApiError(errorMessage: String) {
                binding.xTimeStamp.isChecked = sharedPreferenceManager.getTimeStamp()

            }

            override fun onError(errorMessage: String) {
                binding.xTimeStamp.isChecked = sharedPreferenceManager.getTimeStamp()
            }
        })
    }

    /**
     * After saving the new state, the same command and par are sent again by the follow-up
     * changeMode call. The command set by the click handler ("2012") is not cleared.
     */
    private fun sendAutoRecodingCommand() {
        viewModel.changeMode(object : ApiCallListener {
            override fun onStarted() {
            }

            override fun onSuccess(data: Any) {
                Utils.showSnackBar(this@SettingsFragment, "success", "success")
                if (viewModel.par.equals("0")) {
                    sharedPreferenceManager.saveBooleanValue("AUTO_RECORDING", false)
                    binding.xAutoRecording.isChecked = false


                } else {
                    sharedPreferenceManager.saveBooleanValue("AUTO_RECORDING", true)
                    binding.xAutoRecording.isChecked = true
                }
                viewModel.changeMode(AutoRecodingCommandListener(this@SettingsFragment))

            }

            override fun onApiError(errorMessage: String) {
                binding.xAutoRecording.isChecked = sharedPreferenceManager.getBooleanValue("AUTO_RECORDING")
            }

            override fun onError(errorMessage: String) {
                binding.xAutoRecording.isChecked = sharedPreferenceManager.getBooleanValue("AUTO_RECORDING")
            }
        })
    }
    /**
     * Unlike the one-cam dialogs, the dialog stays open here; it is passed to
     * RecordingQualityListener together with the previous index.
     */
    private fun showRecordingQualityDialog() {
        val dialogBuilder  = AlertDialog.Builder(requireContext(), R.style.DialogTheme)
        // previous is read before the when block overwrites the stored index.
        dialogBuilder.setSingleChoiceItems(stringQuality, sharedPreferenceManager.getIntegerValue("RECORDING_QUALITY")) { dialog, which ->
            val previous = sharedPreferenceManager.getIntegerValue("RECORDING_QUALITY")

            // Each branch sets par to the index text and saves the same index, so which = 3 gives
            // par "3" and RECORDING_QUALITY 3; any other which leaves both unchanged.
            when (which) {
                0 -> {
                    viewModel.par= "0"
                    sharedPreferenceManager.saveIntegerValue("RECORDING_QUALITY",0)
                }
                1 -> {
                    viewModel.par= "1"
                    sharedPreferenceManager.saveIntegerValue("RECORDING_QUALITY",1)
                }
                2 -> {
                    viewModel.par= "2"
                    sharedPreferenceManager.saveIntegerValue("RECORDING_QUALITY",2)
                }
                3 -> {
                    viewModel.par= "3"
                    sharedPreferenceManager.saveIntegerValue("RECORDING_QUALITY",3)
                }
                4 -> {
                    viewModel.par= "4"
                    sharedPreferenceManager.saveIntegerValue("RECORDING_QUALITY",4)
                }
            }
            // The command is set after par and right before changeMode, which sends both.
            viewModel.setChangeModeCommand("2024")
            viewModel.changeMode(RecordingQualityListener(this,dialog,previous))
        }
        dialogBuilder.show()
    }
    /**
     * Sends the label text as the ANTIFLICKER value, for example "50", while the display adds "
     * Hz".
     */
    private fun showAntiFlikerDialog() {
        val dialogBuilder  = AlertDialog.Builder(requireContext(), R.style.DialogTheme)
        dialogBuilder.setSingleChoiceItems(stringAntiFliker, sharedPreferenceManager.getIntegerValue("antifliker")) { dialog, which ->

                setCamParamSquareCam("ANTIFLICKER",stringAntiFliker[which])
                sharedPreferenceManager.saveIntegerValue("antifliker",which)
                // The stored index is later overwritten by getCamParamSquare with 0 for a 50 Hz
                // reply and 1 otherwise.
                binding.xAntiflikerValue.text = stringAntiFliker[which]+ " Hz"
                dialog.dismiss()

        }
        dialogBuilder.show()
    }

    /**
     * Stores the chosen index under the key "3028", the same key initi reads to fill
     * xCameraOptionText.
     */
    private fun showCameraOptionDialog() {
        val dialogBuilder  = AlertDialog.Builder(requireContext(), R.style.DialogTheme)
        dialogBuilder.setSingleChoiceItems(cameraOptionString, sharedPreferenceManager.getIntegerValue("3028")) { dialog, which ->

                sharedPreferenceManager.saveIntegerValue("3028",which)
                // The label comes from cameraOptionString, which holds the camera's options only
                // after getAllSettingsOneCam succeeds.
                binding.xCameraOptionText.text = cameraOptionString[which]
                dialog.dismiss()


        }
        dialogBuilder.show()
    }
    /**
     * Both types share the loopRecordingDuration index; square cameras send the label text, others
     * send the index.
     */
    private fun showLoopRecordingDialog() {
        val dialogBuilder  = AlertDialog.Builder(requireContext(), R.style.DialogTheme)
        dialogBuilder.setSingleChoiceItems(stringLoopRecording, sharedPreferenceManager.getIntegerValue("loopRecordingDuration")) { dialog, which ->

                if(sharedPreferenceManager.getStringValue("CAMERA_TYPE").equals("square_cam")){
                    // The label text is sent as Rec_Split_Time, so the array entries must be
                    // values the camera accepts.
                    setCamParamSquareCam("Rec_Split_Time",stringLoopRecording[which])
                }else{
                    setCyclicRecordingTime(which.toString())
                }
                // Saved before the request result; getCamParamSquare rewrites it with 0, 1 or 2
                // when it reads the camera value.
                sharedPreferenceManager.saveIntegerValue("loopRecordingDuration",which)
                binding.xLoopValue.text = stringLoopRecording[which]
                dialog.dismiss()

        }
        dialogBuilder.show()
    }

    /**
     * Square cameras send the label as MEDIAMODE; other types send the index through
     * setVideoResolutionOnecam.
     */
    private fun showVideoResolutionDialog() {
        val dialogBuilder  = AlertDialog.Builder(requireContext(), R.style.DialogTheme)
        dialogBuilder.setSingleChoiceItems(stringVideoResolution, sharedPreferenceManager.getIntegerValue("video_resolution")) { dialog, which ->

            if(sharedPreferenceManager.getStringValue("CAMERA_TYPE").equals("square_cam")){
                setCamParamSquareCam("MEDIAMODE",stringVideoResolution[which])
            }else{
                setVideoResolutionOnecam(which.toString())
            }
            // The stored index is shared with getCamParamSquare, which saves 0 for a 2K reply and
            // 1 otherwise.
            sharedPreferenceManager.saveIntegerValue("video_resolution",which)
            binding.xResolutionValue.text = stringVideoResolution[which]
            dialog.dismiss()

        }
        dialogBuilder.show()
    }

    /**
     * Stores the index and par for indices 0 to 3, then sends command "2011"; the dialog and
     * previous index go to GsensorListener.
     */
    private fun showGsensorDialog() {
        val dialogBuilder  = AlertDialog.Builder(requireContext(), R.style.DialogTheme)
        // previous is read inside the click lambda, before the new index is saved.
        dialogBuilder.setSingleChoiceItems(stringGsensor, sharedPreferenceManager.getIntegerValue("GSENSOR_VALUE")) { dialog, which ->
            val previous = sharedPreferenceManager.getIntegerValue("GSENSOR_VALUE")

            when (which) {
                0 -> {
                    viewModel.par= "0"
                    sharedPreferenceManager.saveIntegerValue("GSENSOR_VALUE",0)
                }
                1 -> {
                    viewModel.par= "1"
                    sharedPreferenceManager.saveIntegerValue("GSENSOR_VALUE",1)
                }
                2 -> {
                    viewModel.par= "2"
                    sharedPreferenceManager.saveIntegerValue("GSENSOR_VALUE",2)
                }
                3 -> {
                    viewModel.par= "3"
                    sharedPreferenceManager.saveIntegerValue("GSENSOR_VALUE",3)
                }
            }
            // setChangeModeCommand must come before changeMode, which uses the current command and
            // par.
            viewModel.setChangeModeCommand("2011")
            viewModel.changeMode(GsensorListener(this, dialog, previous))
        }
        dialogBuilder.show()
    }

    /**
     * Same shape as the G-sensor dialog, with command "2003" and CYCLIC_RECORDING_TIME; which = 2
     * gives par "2".
     */
    private fun showCyclicRecordingTimeDialog() {
        val dialogBuilder  = AlertDialog.Builder(requireContext(), R.style.DialogTheme)
        dialogBuilder.setSingleChoiceItems(stringCyclicRecording, sharedPreferenceManager.getIntegerValue("CYCLIC_RECORDING_TIME")) { dialog, which ->
            val previous = sharedPreferenceManager.getIntegerValue("CYCLIC_RECORDING_TIME")

            when (which) {
                0 -> {
                    viewModel.par= "0"
                    sharedPreferenceManager.saveIntegerValue("CYCLIC_RECORDING_TIME",0)
                }
                1 -> {
                    viewModel.par= "1"
                    sharedPreferenceManager.saveIntegerValue("CYCLIC_RECORDING_TIME",1)
                }
                2 -> {
                    viewModel.par= "2"
                    sharedPreferenceManager.saveIntegerValue("CYCLIC_RECORDING_TIME",2)
                }
                3 -> {
                    viewModel.par= "3"
                    sharedPreferenceManager.saveIntegerValue("CYCLIC_RECORDING_TIME",3)
                }
            }
            // The previous index is passed so CyclicRecordingTimeListener receives the value from
            // before this choice.
            viewModel.setChangeModeCommand("2003")
            viewModel.changeMode(CyclicRecordingTimeListener(this, dialog, previous))
        }
        dialogBuilder.show()
    }

    /**
     * Saves indices 0 to 3 and sends command "3007"; no previous index is passed to
     * AutoPowerOffListener.
     */
    private fun showAutoPowerOff() {
        val dialogBuilder  = AlertDialog.Builder(requireContext(), R.style.DialogTheme)
        dialogBuilder.setSingleChoiceItems(stringAutoPowerOff, sharedPreferenceManager.getIntegerValue("AUTO_POWER_OFF_VALUE")) { dialog, which ->

            when (which) {
                0 -> {
                    viewModel.par= "0"
                    sharedPreferenceManager.saveIntegerValue("AUTO_POWER_OFF_VALUE",0)
                }
                1 -> {
                    viewModel.par= "1"
                    sharedPreferenceManager.saveIntegerValue("AUTO_POWER_OFF_VALUE",1)
                }
                2 -> {
                    viewModel.par= "2"
                    sharedPreferenceManager.saveIntegerValue("AUTO_POWER_OFF_VALUE",2)
                }
                3 -> {
                    viewModel.par= "3"
                    sharedPreferenceManager.saveIntegerValue("AUTO_POWER_OFF_VALUE",3)
                }
            }
            // par was set in the when block just above; the command is set last, before
            // changeMode.
            viewModel.setChangeModeCommand("3007")
            viewModel.changeMode(AutoPowerOffListener(this, dialog))
        }
        dialogBuilder.show()
    }
    /**
     * Shows the returned value as text on success; failures leave the version label unchanged.
     */
    private fun getCameraVersion()
    {
        viewModel.getCameraVersion(object :ApiCallListener{
            override fun onStarted() {
            }

            override fun onSuccess(data: Any) {

                // data is turned into text with toString, so any type the view model returns is
                // shown as its string form.
                binding.xCameraVersion.text = data.toString()
            }

            override fun onApiError(errorMessage: String) {
            }

            override fun onError(errorMessage: String) {
            }
        })
    }

    /**
     * The OK button picks one of three reset calls by camera type; the dialog is passed to each
     * listener and is not dismissed here.
     */
    private fun showConfirmationDialogReset() {
        val sharePromptDialog = Dialog(requireContext(), R.style.DialogTheme)
        val shareBinding = YesNoDialogLayoutBinding.inflate(layoutInflater)
        sharePromptDialog.setContentView(shareBinding.root)
        // The inflated layout is shared with the format and other yes/no prompts; only this text
        // differs.
        shareBinding.xDes.text = "Are you sure you want to reset factory settings?"
        shareBinding.textOkSharePrompt.setOnClickListener {
            if(sharedPreferenceManager.getStringValue("CAMERA_TYPE").equals("mg_dash_cam"))
            viewModel.factoryReset(FactoryResetListener(this, sharePromptDialog))
            else if(sharedPreferenceManager.getStringValue("CAMERA_TYPE").equals("square_cam"))
            viewModel.resetSquareCam(SquareCamResetListener(this,sharePromptDialog))
            else
                viewModel.resetOneCam(OneCamResetListener(this,sharePromptDialog))
        }
        shareBinding.textCancelSharePrompt.setOnClickListener {
            sharePromptDialog.dismiss()
        }
        sharePromptDialog.show()
    }
    /**
     * The format listener is built once per dialog, before any click, so each OK tap reuses the
     * same listener instance.
     */
    private fun showConfirmationDialogFormat() {
        val sharePromptDialog = Dialog(requireContext(), R.style.DialogTheme)
        val shareBinding = YesNoDialogLayoutBinding.inflate(layoutInflater)
        sharePromptDialog.setContentView(shareBinding.root)
        shareBinding.xDes.text = "Are you sure you want to Format device?"

        val myHandler = SettingsFragmentFormatListener(this,sharePromptDialog)
        shareBinding.textOkSharePrompt.setOnClickListener {

            // The progress dialog is shown before the coroutine starts; formatAfterDelay receives
            // only the listener.
            progressDialog.showNonCancelable()


            // This scope is created here, not bound to the fragment lifecycle, so leaving the
            // screen does not cancel formatAfterDelay.
            CoroutineScope(Dispatchers.Main).launch {

                // Runs on the main dispatcher, so formatAfterDelay may touch views directly.
                formatAfterDelay(myHandler)
            }


        }
        shareBinding.textCancelSharePrompt.setOnClickListener {
            sharePromptDialog.dismiss()
        }
        sharePromptDialog.show()
    }

    /**
     * One dialog serves both Wi-Fi name and password; the flag sets the prompt, hint, prefilled
     * value and which request is sent.
     */
    private fun showWifiNameChangeDialog(isPasswordChange:Boolean) {
        // Outside touches do not close the dialog, so it ends only through Cancel or a listener
        // calling reConnectWifi.
        connectingDialog = Dialog(requireContext(), R.style.DialogTheme).apply {
            setCanceledOnTouchOutside(false) // Block outside touch
        }

        // This local binding hides the fragment's binding, so inside this method every binding
        // reference means the dialog's views.
        val binding = WifiDetailsDialogBinding.inflate(layoutInflater)
        connectingDialog?.setContentView(binding.root)
        // create is called before the views are used so the dialog's window is built up front.
        connectingDialog?.create()
        if(isPasswordChange) {
            binding.xDes.text = "Are you sure you want to change device password?"
            binding.xPassword.hint = "Password"
            binding.xPassword.setText(sharedPreferenceManager.getStringValue("wifi_password"))
        }
        else {
            binding.xDes.text = "Are you sure you want to change device wifi name?"
            binding.xPassword.hint = "Wifi name"
            binding.xPassword.setText(sharedPreferenceManager.getStringValue("ssid"))
        }

        // The title always shows the stored SSID, also when the password is being changed.
        binding.xTitle.text = "Device name: ${sharedPreferenceManager.getStringValue("ssid")}"

        binding.textCancelSharePrompt.setOnClickListener {
            connectingDialog?.dismiss()
        }

        binding.textOkSharePrompt.setOnClickListener {

            // Any space in the text rejects it with a toast and keeps the dialog open; empty text
            // is not rejected here.
            if(binding.xPassword.text.toString().contains(" ")) {
                Toast.makeText(requireContext(), "Wifi name should not contain space", Toast.LENGTH_LONG).show()
                return@setOnClickListener
            }
            // Password change: the dash cam sends it through setTime with "3004", square cameras
            // use setWifiKey, and other types use setWifiDetails with "3004".
            if(isPasswordChange){
                if(sharedPreferenceManager.getStringValue("CAMERA_TYPE").equals("mg_dash_cam"))
                    viewModel.setTime(WifiReconnectListener(this),binding.xPassword.text.toString(),"3004")
                else if(sharedPreferenceManager.getStringValue("CAMERA_TYPE").equals("square_cam"))
                    viewModel.setWifiKey(binding.xPassword.text.toString(),WifiChangeCompleteListener(this))
                else
                    viewModel.setWifiDetails(binding.xPassword.text.toString(),"3004",WifiPasswordOneCamListener(this))
            }
            else{

                // Name change mirrors the password path with "3003" and the square-cam setWifiSsid
                // call.
                if(sharedPreferenceManager.getStringValue("CAMERA_TYPE").equals("mg_dash_cam"))
                    viewModel.setTime(WifiNameChangeSuccessListener(this),binding.xPassword.text.toString(),"3003")
                else if(sharedPreferenceManager.getStringValue("CAMERA_TYPE").equals("square_cam"))
                    viewModel.setWifiSsid(binding.xPassword.text.toString(),WifiNameSquareListener(this))
                else
                    viewModel.setWifiDetails(binding.xPassword.text.toString(),"3003",WifiNameChangeListener(this))
            }



        }
        // show is skipped when this dialog is already visible.
        if (connectingDialog?.isShowing != true) {
            connectingDialog?.show()
        }
    }
     /**
      * Dismisses the Wi-Fi dialog; confirms only on success and shows the error otherwise.
      */
     fun reConnectWifi() {
        // "3018" is the command passed to reConnect; every outcome dismisses the current Wi-Fi
        // dialog.
        viewModel.reConnect(object : ApiCallListener {
            override fun onStarted() {
            }

            override fun onSuccess(data: Any) {
                // The success message only appears when a Wi-Fi dialog was opened in this fragment
                // instance.
                if (connectingDialog != null) {
                    connectingDialog?.dismiss()
                    Utils.showSnackBar(
                        this@SettingsFragment,
                        "Wifi details changed successfully",
                        "success"
                    )
                }
            }

            override fun onApiError(errorMessage: String) {
                connectingDialog?.dismiss()
                Utils.showSnackBar(this@SettingsFragment, errorMessage, "error")
            }

            override fun onError(errorMessage: String) {
                connectingDialog?.dismiss()
                Utils.showSnackBar(this@SettingsFragment, errorMessage, "error")
            }
        }, "3018")
    }
    /**
     * par is the formatted current time from the sync row; the progress dialog blocks input until
     * any callback dismisses it.
     */
    private fun setSystemTimeSquareCam(par: String) {
        viewModel.setSystemTimeSquareCam(par,object :ApiCallListener{
            override fun onStarted() {
                progressDialog.showNonCancelable()
            }

            override fun onSuccess(data: Any) {
                progressDialog.dismiss()
                Utils.showSnackBar(this@SettingsFragment,"Time sync successfully","success")

            }

            override fun onApiError(errorMessage: String) {
                progressDialog.dismiss()
                Utils.showSnackBar(this@SettingsFragment,errorMessage,"error")
            }

            override fun onError(errorMessage: String) {
                progressDialog.dismiss()
                Utils.showSnackBar(this@SettingsFragment,errorMessage,"error")
            }
        })
    }

    /**
     * Sends one type and value pair for square cameras; every callback only dismisses the progress
     * dialog, and errors are not shown to the user.
     */
    private fun setCamParamSquareCam(type:String,value:String) {
        // The caller has already changed the switch or label before this call, and none of these
        // callbacks restore it.
        viewModel.setCamParamSquareCam(type,value,object :ApiCallListener{
            override fun onStarted() {
                progressDialog.showNonCancelable()
            }

            override fun onSuccess(data: Any) {
                progressDialog.dismiss()
            }

            override fun onApiError(errorMessage: String) {
                progressDialog.dismiss()
            }

            override fun onError(errorMessage: String) {
                progressDialog.dismiss()
            }
        })
    }

    /**
     * Same handling as setCamParamSquareCam, but for the public parameter group used by
     * GSR_SENSITIVITY and AUDIO.
     */
    private fun setCamParamSquareCamPublic(type:String,value:String) {
        viewModel.setCamParamPublicSquare(type,value,object :ApiCallListener{
            override fun onStarted() {
                progressDialog.showNonCancelable()
            }

            override fun onSuccess(data: Any) {
                progressDialog.dismiss()
            }

            override fun onApiError(errorMessage: String) {
                progressDialog.dismiss()
            }

            override fun onError(errorMessage: String) {
                progressDialog.dismiss()
            }
        })
    }
    /**
     * The type is passed to CapabilitiesOperationListener so one listener class can handle each
     * parameter's reply.
     */
    private fun getCapabilitiesOperation(type:String) {

        viewModel.getCapabilitiesOperation(type,CapabilitiesOperationListener(type,this))
    }
    /**
     * Public-group counterpart, with CapabilitiesPublicListener given the type.
     */
    private fun getCapabilitiesPublic(type:String) {

        viewModel.getCapabilitiesPublic(type,CapabilitiesPublicListener(type,this))
    }

    /**
     * Reads one square-cam parameter and maps the reply text onto a switch, label and, where there
     * is one, a stored index; type decides which mapping applies.
     */
    private fun getCamParamSquare(type:String) {

        viewModel.getCamParamSquare(type,object :ApiCallListener{
            override fun onStarted() {

            }

            override fun onSuccess(data: Any) {
                // The reply is cast to String, so any other result type throws here instead of
                // being ignored.
                val re = data as String
                // Matching is by substring: any reply containing "ON" checks flip or mirror.
                if(type.equals("FLIP")) binding.xFlipCheck.isChecked = re.contains("ON")
                if(type.equals("MIRROR")) binding.xMirrorCheck.isChecked = re.contains("ON")
                // A reply containing "50" maps to index 0 and "50 Hz"; anything else maps to index
                // 1 and "60 Hz".
                if(type.equals("ANTIFLICKER")) {
                    if(re.contains("50")){
                        sharedPreferenceManager.saveIntegerValue("antifliker",0)
                        binding.xAntiflikerValue.text = "50 Hz"

                    }
                    else{
                        sharedPreferenceManager.saveIntegerValue("antifliker",1)
                        binding.xAntiflikerValue.text = "60 Hz"
                    }

                }
                // "1MIN" maps to index 0 and "3MIN" to 1, and any other reply falls through to
                // index 2 and "5 MIN".
                if(type.equals("Rec_Split_Time")) {
                    if(re.contains("1MIN")) {
                        sharedPreferenceManager.saveIntegerValue("loopRecordingDuration",0)
                        binding.xLoopValue.text = "1 MIN"
                    }
                    else if(re.contains("3MIN")){
                        binding.xLoopValue.text = "3 MIN"
                        sharedPreferenceManager.saveIntegerValue("loopRecordingDuration",1)
                    }
                    else{
                        binding.xLoopValue.text = "5 MIN"
                        sharedPreferenceManager.saveIntegerValue("loopRecordingDuration",2)
                    }

                }
                // The reply is upper-cased first, so "2k" also maps to index 0; anything else maps
                // to index 1 and "1080P30".
                if(type.equals("MEDIAMODE")) {
                    if(re.uppercase(Locale.ROOT).contains("2K")){
                        sharedPreferenceManager.saveIntegerValue("video_resolution",0)

                        binding.xResolutionValue.text = "2K"

                    }
                    else{
                        sharedPreferenceManager.saveIntegerValue("video_resolution",1)
                        binding.xResolutionValue.text = "1080P30"
                    }

                }
                // Any reply containing the character 1 checks the timestamp switch.
                if(type.equals("OSD")) binding.xTimeStamp.isChecked = re.contains("1")


                // Dismissed on every outcome even though this request never shows the dialog; it
                // closes one left open by an earlier setter.
                progressDialog.dismiss()
            }

            override fun onApiError(errorMessage: String) {
                progressDialog.dismiss()
            }

            override fun onError(errorMessage: String) {
                progressDialog.dismiss()
            }
        })
    }
    /**
     * Reads one public-group parameter; GSR_SENSITIVITY maps to a label and index and AUDIO to the
     * audio switch.
     */
    private fun getCamParamPublicSquare(type:String) {

        viewModel.getCamParamPublicSquare(type,object :ApiCallListener{
            override fun onStarted() {

            }

            override fun onSuccess(data: Any) {

                val re = data as String

                // Checks run in order OFF, LOW, MIDDLE, HIGH, giving indices 0 to 3; a reply
                // matching none leaves the label and stored index unchanged.
                if(type.equals("GSR_SENSITIVITY")) {
                    if(re.contains("OFF")){
                        binding.xCollisionValue.text = "OFF"
                        sharedPreferenceManager.saveIntegerValue("collision_sensing",0)
                    }
                    else if(re.contains("LOW")){
                        binding.xCollisionValue.text = "LOW"
                        sharedPreferenceManager.saveIntegerValue("collision_sensing",1)
                    }
                    else if(re.contains("MIDDLE")){
                        binding.xCollisionValue.text = "MIDDLE"
                        sharedPreferenceManager.saveIntegerValue("collision_sensing",2)
                    }
                    else if(re.contains("HIGH")){
                        binding.xCollisionValue.text = "HIGH"
                        sharedPreferenceManager.saveIntegerValue("collision_sensing",3)
                    }
                }
                // Any reply containing "1" checks the audio switch.
                if(type.equals("AUDIO")) binding.xAudioRecording.isChecked = re.contains("1")

                progressDialog.dismiss()
            }

            override fun onApiError(errorMessage: String) {
                progressDialog.dismiss()
            }

            override fun onError(errorMessage: String) {
                progressDialog.dismiss()
            }
        })
    }

    /**
     * The one-cam resolution setter; the progress dialog covers the request, and outcomes are not
     * reported to the user.
     */
    fun setVideoResolutionOnecam(par: String) {
        viewModel.setVideoResolutionOneCam(par,object :ApiCallListener{
            override fun onStarted() {
                progressDialog.showNonCancelable()
            }

            override fun onSuccess(data: Any) {
                progressDialog.dismiss()
            }

            override fun onApiError(errorMessage: String) {
                progressDialog.dismiss()
            }

            override fun onError(errorMessage: String) {
                progressDialog.dismiss()
            }

        })
    }
    /**
     * Sends the loop duration index as text, for example "1" for the second option, with the same
     * progress handling.
     */
    fun setCyclicRecordingTime(par: String) {
        viewModel.setCyclicRecordingTime(par,object :ApiCallListener{
            override fun onStarted() {
                progressDialog.showNonCancelable()
            }

            override fun onSuccess(data: Any) {
                progressDialog.dismiss()
            }

            override fun onApiError(errorMessage: String) {
                progressDialog.dismiss()
            }

            override fun onError(errorMessage: String) {
                progressDialog.dismiss()
            }

        })
    }
    /**
     * Sends the collision index through setCollision for non-square cameras.
     */
    private fun setGsensorOnecam(par: String) {
        viewModel.setCollision(par,object :ApiCallListener{
            override fun onStarted() {
                progressDialog.showNonCancelable()
            }

            override fun onSuccess(data: Any) {
                progressDialog.dismiss()
            }

            override fun onApiError(errorMessage: String) {
                progressDialog.dismiss()
            }

            override fun onError(errorMessage: String) {
                progressDialog.dismiss()
            }

        })
    }
    /**
     * Sends the parking monitoring index; the label and preference were already updated by the
     * dialog.
     */
    private fun setParkingMonitoring(par: String) {
        viewModel.setParkingMonitoring(par,object :ApiCallListener{
            override fun onStarted() {
                progressDialog.showNonCancelable()
            }

            override fun onSuccess(data: Any) {
                progressDialog.dismiss()
            }

            override fun onApiError(errorMessage: String) {
                progressDialog.dismiss()
            }

            override fun onError(errorMessage: String) {
                progressDialog.dismiss()
            }

            })
    }
    /**
     * Sends the time-lapse index chosen in showTimeLapsVideoDialog.
     */
    private fun setTimeLapsVideo(par: String) {
        viewModel.setTimeLapsVideo(par,object :ApiCallListener{
            override fun onStarted() {
                progressDialog.showNonCancelable()
            }

            override fun onSuccess(data: Any) {
                progressDialog.dismiss()
            }

            override fun onApiError(errorMessage: String) {
                progressDialog.dismiss()
            }

            override fun onError(errorMessage: String) {
                progressDialog.dismiss()
            }

        })
    }
    /**
     * Sends the frame-rate index chosen in showTimeLapsFrameRateDialog, with the same progress
     * handling as the other setters.
     */
    private fun setTimeLapsFrameVideo(par: String) {
        viewModel.setTimeLapsFrameVideo(par,object :ApiCallListener{
            override fun onStarted() {
                progressDialog.showNonCancelable()
            }

            override fun onSuccess(data: Any) {
                progressDialog.dismiss()
            }

            override fun onApiError(errorMessage: String) {
                progressDialog.dismiss()
            }

            override fun onError(errorMessage: String) {
                progressDialog.dismiss()
            }


        })
    }
}
