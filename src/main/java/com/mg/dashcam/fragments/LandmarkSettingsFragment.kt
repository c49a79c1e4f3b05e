/*
 * Shows and edits a dash camera's settings through the shared view model. On view creation it
 * fetches the device's settings list with command 3014 and caches selected entries in
 * SharedPreferenceManager. It then calls recordMovie with par "0", and only after that fills the
 * screen from the cache in initialiseViews. Each control sends one change: the fragment writes
 * changeModeCommand and par on the activity-scoped SharedViewModel and then calls changeMode, so
 * those two fields carry the request and must be set first. Choice dialogs save the new index
 * before sending and restore the old one on failure, switches flip back on failure, and wifi edits
 * end in reConnectWifi.
 */
package com.mg.dashcam.fragments

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.Fragment
import com.mg.dashcam.R
import com.mg.dashcam.databinding.FragmentLandmarkSettingsBinding
import com.mg.dashcam.databinding.WifiDetailsDialogBinding
import com.mg.dashcam.databinding.YesNoDialogLayoutBinding
import com.mg.dashcam.models.SettingsModel
import com.mg.dashcam.utils.ApiCallListener
import com.mg.dashcam.utils.MyProgressDialog
import com.mg.dashcam.utils.SharedPreferenceManager
import com.mg.dashcam.utils.Utils
import com.mg.dashcam.utils.gone
import com.mg.dashcam.utils.visible
import com.mg.dashcam.viewmodel.SharedViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Hilt injects sharedPreferenceManager when the fragment is attached, so it is ready by
 * onViewCreated. The view model comes from activityViewModels, so par and changeModeCommand
 * written here are shared with anything else that uses this activity's SharedViewModel.
 */
@AndroidEntryPoint
class LandmarkSettingsFragment : Hilt_LandmarkSettingsFragment() {
    private lateinit var binding: FragmentLandmarkSettingsBinding
    /**
     * Holds the wifi dialog built most recently by showWifiNameChangeDialog, so reConnectWifi can
     * dismiss it. It stays null until that dialog is first opened, and reConnectWifi's null-safe
     * calls then do nothing.
     */
    private var connectingDialog: Dialog? = null
    /**
     * Created in onViewCreated. Requests show it non-cancelable while they run and dismiss it in
     * their outcome callbacks.
     */
    private lateinit var progressDialog: MyProgressDialog
    @Inject
    lateinit var sharedPreferenceManager: SharedPreferenceManager

    private val viewModel: SharedViewModel by activityViewModels()




    /**
     * These are labels indexed by stored integer settings. The value cached under GSENSOR_VALUE,
     * RECORDING_QUALITY, CYCLIC_RECORDING_TIME or exposure_value is the array index, and the
     * dialogs send that same index as par. The sizes are 4, 5, 4 and 13, so any stored value other
     * than -1 must lie in 0..size-1, or the lookups throw ArrayIndexOutOfBoundsException.
     */
    var stringGsensor = arrayOf("Off", "Low", "Med", "High")
    var stringQuality = arrayOf("Max", "High", "Med", "Low","Min")
    var stringCyclicRecording = arrayOf("Off", "1 MIN", "3 MIN", "5 MIN")
    /**
     * There are thirteen entries, from +2.0 at index 0 down to -2.0 at index 12. A saved index of
     * 6 shows 0.0.
     */
    var stringExposure = arrayOf("+2.0", "+1.6", "+1.3","+1.0","0.6","+0.3","0.0","-0.3","-0.6","-1.0","-1.3","-1.6","-2.0")


    /**
     * Inflates the layout without attaching it to container. The root becomes the fragment's view,
     * and binding must exist before onViewCreated uses it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding =
            FragmentLandmarkSettingsBinding.inflate(
                layoutInflater
            )
        return binding.root
    }

    /**
     * Order matters here: progressDialog must exist before getSettings, whose onStarted shows it.
     * Listeners are attached at once, while initialiseViews runs only after the device answers, so
     * controls are clickable before the cached values are filled in.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        progressDialog = MyProgressDialog(requireContext())
        getSettings()
        clickListeners()
    }

    /**
     * Sends command 2015 with par "0" through changeMode. Failures show a snackbar, and success
     * and start are ignored. It is called after the recordMovie success path has cleared par, so
     * it sets par again itself.
     */
    private fun stopStreaming()
    {
        viewModel.par="0"
        viewModel.changeModeCommand="2015"
        viewModel.changeMode(object : ApiCallListener {
            override fun onApiError(errorMessage: String) {
                Utils.showSnackBar(this@LandmarkSettingsFragment,"Error in stopping Stream","error")
            }

            override fun onError(errorMessage: String) {
                Utils.showSnackBar(this@LandmarkSettingsFragment,"Error in stopping Stream","error")
            }

            override fun onStarted() {

            }

            override fun onSuccess(data: Any) {

            }
        })
    }

    /**
     * Requests the list with command 3014, caches the entries this screen uses, and then chains
     * recordMovie. initialiseViews runs in every recordMovie outcome. When getSettings itself
     * fails, it is not called, and the screen stays unfilled.
     */
    private fun getSettings() {
        viewModel.getSettings(object : ApiCallListener {
            override fun onStarted() {
                progressDialog.showNonCancelable()
            }

            override fun onApiError(errorMessage: String) {
                Utils.showSnackBar(
                    this@LandmarkSettingsFragment,
                    errorMessage,
                    "error"
                )
                progressDialog.dismiss()
            }

            override fun onError(errorMessage: String) {
                Utils.showSnackBar(
                    this@LandmarkSettingsFragment,
                    errorMessage,
                    "error"
                )
                progressDialog.dismiss()
            }

            override fun onSuccess(data: Any) {
                // The cast checks only that data is a List. Element types are erased, so a wrong
                // element type fails only when the loop reads it.
                val settingsList = data as List<SettingsModel>

                // Each entry is matched by cmd, and entries with other cmd values are ignored. A
                // repeated cmd overwrites the earlier value, so the last one wins.
                for (settingsModel in settingsList) {

                    if (settingsModel.cmd == "AUTO_PREVIEW_RECORDING") {
                        // toBoolean gives true only for the text "true" in any letter case, so "1"
                        // stores false here. The flags below compare with "1" instead.
                        sharedPreferenceManager.savePreviewAutomaticRecording(settingsModel.status.toBoolean())
                    }

                    if (settingsModel.cmd == "2008") {
                        sharedPreferenceManager.saveTimeStamp(settingsModel.status == "1")
                    }

                    if (settingsModel.cmd == "2007") {
                        sharedPreferenceManager.saveAudioRecording(settingsModel.status == "1")
                    }

                    if (settingsModel.cmd == "2003") {
                        // The status is stored as the index into stringCyclicRecording. toInt
                        // throws NumberFormatException for non-integer text, which leaves this
                        // callback before recordMovie is reached.
                        sharedPreferenceManager.saveIntegerValue(
                            "CYCLIC_RECORDING_TIME",
                            settingsModel.status.toInt()
                        )
                    }

                    if (settingsModel.cmd == "2011") {
                        sharedPreferenceManager.saveIntegerValue(
                            "GSENSOR_VALUE",
                            settingsModel.status.toInt()
                        )
                    }

                    if (settingsModel.cmd == "3007") {
                        // The mapping is inverted: any status above 0, such as 6, stores powerOff
                        // false, and 0 or below stores true. This matches the power-off switch,
                        // where the checked state sends par "0".
                        if (settingsModel.status.toInt() > 0) {
                            sharedPreferenceManager.savePowerOff(false)
                        } else {
                            sharedPreferenceManager.savePowerOff(true)
                        }
                    }

                    if (settingsModel.cmd == "2024") {
                        // Stored as the index into stringQuality, with index 0 "Max" and index 4
                        // "Min".
                        sharedPreferenceManager.saveIntegerValue(
                            "RECORDING_QUALITY",
                            settingsModel.status.toInt()
                        )
                    }
                }
                // recordMovie is called with par "0" after the settings are cached. The screen is
                // filled whatever the answer; only a success stops streaming.
                viewModel.par="0"
                viewModel.recordMovie(object : ApiCallListener{
                    override fun onApiError(errorMessage: String) {
                        // "-13" gets its own branch: the disconnected banner is hidden and an SD
                        // card message replaces the raw error. Any other API error shows the
                        // banner. Both branches still dismiss the progress dialog and fill the
                        // screen.
                        if(errorMessage == "-13")
                        {
                            binding.xDeviceDisconnected.gone()
                            Utils.showSnackBar(this@LandmarkSettingsFragment, "Please insert SD card, Some functionalities might not work properly", "error")
                        }
                        else
                        {
                            binding.xDeviceDisconnected.visible()
                            Utils.showSnackBar(this@LandmarkSettingsFragment, errorMessage, "error")
                        }
                        progressDialog.dismiss()
                        initialiseViews()
                    }

                    override fun onError(errorMessage: String) {

                        Utils.showSnackBar(this@LandmarkSettingsFragment,errorMessage, "error")
                        binding.xDeviceDisconnected.visible()
                        progressDialog.dismiss()
                        initialiseViews()

                    }

                    override fun onStarted() {

                    }

                    override fun onSuccess(data: Any) {
                        // The recording flag is cleared and par emptied before stopStreaming. The
                        // progress dialog closes before that second request, which shows no
                        // progress of its own.
                        viewModel.isRecording().value=false
                        viewModel.par=""
                        progressDialog.dismiss()
                        stopStreaming()
                        initialiseViews()
                    }
                })
            }
        }, "3014")
    }

    /**
     * Fills every control from SharedPreferenceManager only, so values cached by getSettings and
     * local-only preferences appear the same way. For each indexed setting, -1 falls back to index
     * 1. For example, an unset cyclic time shows "1 MIN", and an unset exposure shows "+1.6".
     */
    private fun initialiseViews() {
        binding.xWifiName.setText(sharedPreferenceManager.getStringValue("ssid"))
        binding.xWifiPassword.setText(sharedPreferenceManager.getStringValue("wifi_password"))
        if (sharedPreferenceManager.getIntegerValue("GSENSOR_VALUE") != -1) {
            binding.xGsensorValue.setText(
                stringGsensor[sharedPreferenceManager.getIntegerValue(
                    "GSENSOR_VALUE"
                )]
            )
        } else {
            binding.xGsensorValue.setText(stringGsensor[1])
        }

        if (sharedPreferenceManager.getIntegerValue("RECORDING_QUALITY") != -1) {
            binding.recQualityText.setText(stringQuality[sharedPreferenceManager.getIntegerValue("RECORDING_QUALITY")])
        } else {
            binding.recQualityText.setText(stringQuality[1])
        }

        if (sharedPreferenceManager.getIntegerValue("exposure_value") != -1) {
            binding.exposureText.setText(stringExposure[sharedPreferenceManager.getIntegerValue("exposure_value")])
        } else {
            binding.exposureText.setText(stringExposure[1])
        }

        if (sharedPreferenceManager.getIntegerValue("CYCLIC_RECORDING_TIME") != -1) {
            binding.xCyclicTime.setText(stringCyclicRecording[sharedPreferenceManager.getIntegerValue("CYCLIC_RECORDING_TIME")])
        } else {
            binding.xCyclicTime.setText(stringCyclicRecording[1])
        }
        binding.xTimeStamp.isChecked = sharedPreferenceManager.getTimeStamp()
        binding.xAudioRecording.isChecked = sharedPreferenceManager.getAudioRecording()
        binding.xPowerOff.isChecked = sharedPreferenceManager.getPowerOff()
        binding.xMirrorVideo.isChecked = sharedPreferenceManager.getMirrorVideoEnabled()
        binding.cameraVerText.setText(sharedPreferenceManager.getStringValue("camera_version"))

        binding.xStopRecodingConfirmation.isChecked = sharedPreferenceManager.getStopConfirmationRecording()

        binding.xPreviewAutoRecording.isChecked = sharedPreferenceManager.getPreviewAutomaticRecording()


    }

    /**
     * Switches fall into two groups. Audio, time stamp and power off send a device command and
     * settle their state in the callback. Mirror video, stop-recording confirmation and preview
     * auto recording only write a local preference.
     */
    private fun clickListeners() {

        binding.xSyncTimeImg.setOnClickListener {
            setTime()
        }

        binding.xCyclicR.setOnClickListener {
            showCyclicRecordingTimeDialog()
        }

        binding.constraintGSensor.setOnClickListener {
            showGSensorDialog()
        }

        binding.xWifiNameLabel.setOnClickListener {
            showWifiNameChangeDialog(false)
        }

        binding.xWifiPasswordLabel.setOnClickListener {
            showWifiNameChangeDialog(true)
        }

        binding.constraintFormat.setOnClickListener {
            showConfirmationDialogFormat()
        }

        binding.constraintRestore.setOnClickListener {
            showConfirmationDialogReset()
        }

        binding.constraintRec.setOnClickListener {
            showRecordingFormatDialog()
        }

        binding.constraintExposure.setOnClickListener {
            showExposureDialog()
        }

        // isChecked already holds the new state when onClick runs, so checked sends par "1" and
        // unchecked sends "0". Both fields must be set before sendAudioRecordingCommnad, which
        // copies par when it starts.
        binding.xAudioRecording.setOnClickListener {
            if (binding.xAudioRecording.isChecked) {
                viewModel.changeModeCommand = "2007"
                viewModel.par = "1"
            } else {
                viewModel.changeModeCommand = "2007"
                viewModel.par = "0"
            }
            sendAudioRecordingCommnad()
        }

        binding.xTimeStamp.setOnClickListener {
            if (binding.xTimeStamp.isChecked) {
                viewModel.changeModeCommand = "2008"
                viewModel.par = "1"
            } else {
                viewModel.changeModeCommand = "2008"
                viewModel.par = "0"
            }
            sendTimeStampCommand()
        }

        // The mapping is inverted: checking sends par "0" and unchecking sends "6". getSettings
        // reads any status above 0 back as unchecked, so a fetch shows the same switch state.
        binding.xPowerOff.setOnClickListener {
            if (binding.xPowerOff.isChecked) {
                viewModel.changeModeCommand = "3007"
                viewModel.par = "0"
            } else {
                viewModel.changeModeCommand = "3007"
                viewModel.par = "6"
            }
            showAutoPowerOff()
        }

        // This is a local preference only, and no device command is sent. Unlike the click
        // listeners around it, a checked-change listener also fires when code sets isChecked, as
        // initialiseViews does, so it writes back the same value then.
        binding.xMirrorVideo.setOnCheckedChangeListener { _, isChecked ->
            sharedPreferenceManager.saveMirrorVideoEnabled(isChecked)
        }

        // The isChecked assignments repeat the state the tap already set; only the saved
        // preference changes.
        binding.xStopRecodingConfirmation.setOnClickListener {
            if(binding.xStopRecodingConfirmation.isChecked)
            {
                binding.xStopRecodingConfirmation.isChecked = true
                sharedPreferenceManager.saveStopConfirmation(true)
            }else
            {
                binding.xStopRecodingConfirmation.isChecked = false
                sharedPreferenceManager.saveStopConfirmation(false)
            }
        }

        // Saved locally here. The next load overwrites it if the device's list holds an
        // AUTO_PREVIEW_RECORDING entry.
        binding.xPreviewAutoRecording.setOnClickListener {

            sharedPreferenceManager.savePreviewAutomaticRecording(binding.xPreviewAutoRecording.isChecked)

        }
    }

    /**
     * Sends Utils.getCurrentTime() with command 3006 through viewModel.setTime. The progress
     * dialog covers the request and is dismissed in every outcome callback except onStarted.
     */
    private fun setTime() {
        viewModel.setTime(object : ApiCallListener {
            override fun onStarted() {
                progressDialog.showNonCancelable()
            }

            override fun onApiError(errorMessage: String) {
                progressDialog.dismiss()
                Utils.showSnackBar(
                    this@LandmarkSettingsFragment,
                    errorMessage,
                    "error"
                )
            }

            override fun onError(errorMessage: String) {
                progressDialog.dismiss()
                Utils.showSnackBar(
                    this@LandmarkSettingsFragment,
                    errorMessage,
                    "error"
                )
            }

            override fun onSuccess(data: Any) {
                progressDialog.dismiss()
                Utils.showSnackBar(this@LandmarkSettingsFragment, "Time sync successfully",
                    "success")
            }
        }, Utils.getCurrentTime(), "3006")
    }

    /**
     * The checked item is the cached index, and AlertDialog checks no item for -1. A tap saves the
     * index at once and sends it with command 2003. On success the label is refreshed from the
     * cache and the dialog closes. For example, tapping "3 MIN" (index 2) sends par "2" and saves
     * 2.
     */
    private fun showCyclicRecordingTimeDialog() {
        val builder = AlertDialog.Builder(requireContext(),R.style.DialogTheme)
        builder.setSingleChoiceItems(
            stringCyclicRecording, sharedPreferenceManager.getIntegerValue("CYCLIC_RECORDING_TIME")
        ) { di, i ->
            val previous = sharedPreferenceManager.getIntegerValue("CYCLIC_RECORDING_TIME")
            // previous is read just above, before this write, and it is the value the error
            // callbacks restore. With four items, i is 0 to 3, and each branch sends i itself as
            // par.
            when (i) {
                0 -> {
                    viewModel.par = "0"
                    sharedPreferenceManager.saveIntegerValue("CYCLIC_RECORDING_TIME", 0)
                }
                1 -> {
                    viewModel.par = "1"
                    sharedPreferenceManager.saveIntegerValue("CYCLIC_RECORDING_TIME", 1)
                }
                2 -> {
                    viewModel.par = "2"
                    sharedPreferenceManager.saveIntegerValue("CYCLIC_RECORDING_TIME", 2)
                }
                3 -> {
                    viewModel.par = "3"
                    sharedPreferenceManager.saveIntegerValue("CYCLIC_RECORDING_TIME", 3)
                }

            }
            // changeMode receives only a listener, so the command and par must both be on the view
            // model before this call.
            viewModel.changeModeCommand = "2003"
            viewModel.changeMode(object : ApiCallListener {
                override fun onSuccess(data: Any) {
                    binding.xCyclicTime.setText(stringCyclicRecording[sharedPreferenceManager.getIntegerValue(
                        "CYCLIC_RECORDING_TIME")])
                    di.dismiss()
                    Utils.showSnackBar(this@LandmarkSettingsFragment, "Success", "success")
                }

                // Only the cache is rolled back. The label keeps the old text because it was never
                // changed, the dialog stays open, and the list still shows the tapped item as
                // checked.
                override fun onApiError(errorMessage: String) {
                    sharedPreferenceManager.saveIntegerValue("CYCLIC_RECORDING_TIME", previous)
                    Utils.showSnackBar(this@LandmarkSettingsFragment, errorMessage, "error")
                }


                override fun onError(errorMessage: String) {
                    sharedPreferenceManager.saveIntegerValue("CYCLIC_RECORDING_TIME", previous)
                    Utils.showSnackBar(this@LandmarkSettingsFragment, errorMessage, "error")
                }

                override fun onStarted() {
                }
            })
        }
        builder.show()
    }

    /**
     * Sends whatever command and par the power-off click listener set. For example, checking the
     * switch sends "0", so success saves powerOff true. Any error sets isChecked to par != "0",
     * which is false, and so undoes the tap.
     */
    private fun showAutoPowerOff() {
        val par = viewModel.par
        viewModel.changeMode(object : ApiCallListener {

            override fun onError(errorMessage: String) {
                binding.xPowerOff.isChecked = par != "0"
                Utils.showSnackBar(this@LandmarkSettingsFragment, errorMessage, "error")
            }

            override fun onSuccess(data: Any) {
                Utils.showSnackBar(this@LandmarkSettingsFragment, "success", "success")
                // The outcome is read from par as it was when the request was sent.
                if (par == "0") {
                    sharedPreferenceManager.savePowerOff(true)
                    binding.xPowerOff.isChecked = true
                } else {
                    sharedPreferenceManager.savePowerOff(false)
                    binding.xPowerOff.isChecked = false
                }
            }
            override fun onApiError(errorMessage: String) {
                binding.xPowerOff.isChecked = par != "0"
                Utils.showSnackBar(this@LandmarkSettingsFragment, errorMessage, "error")
            }

            override fun onStarted() {
            }

        })
    }

    /**
     * Sends the command and par set by the time-stamp click listener. On success, par "1" saves
     * true and checks the switch, and par "0" saves false and unchecks it. Errors flip the switch
     * back by negating its current state.
     */
    private fun sendTimeStampCommand() {
        val par = viewModel.par
        viewModel.changeMode(object : ApiCallListener {
            override fun onStarted() {
            }

            override fun onApiError(errorMessage: String) {
                binding.xTimeStamp.isChecked = !binding.xTimeStamp.isChecked
                Utils.showSnackBar(this@LandmarkSettingsFragment, "Error", "error")
            }
            override fun onError(errorMessage: String) {
                binding.xTimeStamp.isChecked = !binding.xTimeStamp.isChecked
                // The switch state comes from the earlier tap. It is reverted here on error and
                // set from par in onSuccess.
                Utils.showSnackBar(this@LandmarkSettingsFragment, "Error", "error")
            }
            override fun onSuccess(data: Any) {
                if (par == "0") {
                    sharedPreferenceManager.saveTimeStamp(false)
                    binding.xTimeStamp.isChecked = false
                } else {
                    sharedPreferenceManager.saveTimeStamp(true)
                    binding.xTimeStamp.isChecked = true
                }
                Utils.showSnackBar(this@LandmarkSettingsFragment, "success", "success")
            }
        })
    }

    /**
     * Uses the same pattern as sendTimeStampCommand for command 2007: success stores par "0" as
     * off and any other par as on. Both error callbacks flip the switch back, and only onApiError
     * shows a message.
     */
    private fun sendAudioRecordingCommnad() {
        val par = viewModel.par
        viewModel.changeMode(object : ApiCallListener {
            override fun onStarted() {
            }

            override fun onError(errorMessage: String) {
                binding.xAudioRecording.isChecked  = !binding.xAudioRecording.isChecked
            }

            override fun onSuccess(data: Any) {
                Utils.showSnackBar(this@LandmarkSettingsFragment, "success", "success")
                if (par == "0") {
                    sharedPreferenceManager.saveAudioRecording(false)
                    binding.xAudioRecording.isChecked = false
                } else {
                    sharedPreferenceManager.saveAudioRecording(true)
                    binding.xAudioRecording.isChecked = true
                }
            }
            override fun onApiError(errorMessage: String) {
                binding.xAudioRecording.isChecked = !binding.xAudioRecording.isChecked
                Utils.showSnackBar(this@LandmarkSettingsFragment, errorMessage, "error")
            }
        })
    }

    /**
     * Offers thirteen choices, and the index is sent as par with command 2005, so par can have two
     * digits, "10" to "12". For example, picking "0.0" (index 6) sends "6" and saves 6. On failure
     * the previous index is saved back and the dialog stays open.
     */
    private fun showExposureDialog() {

        val builder = AlertDialog.Builder(requireContext(),R.style.DialogTheme)
        builder.setSingleChoiceItems(
            stringExposure, sharedPreferenceManager.getIntegerValue("exposure_value")
        ) { di, i ->
            val previous = sharedPreferenceManager.getIntegerValue("exposure_value")
            when (i) {
                0 -> {
                    viewModel.par = "0"
                    sharedPreferenceManager.saveIntegerValue("exposure_value", 0)
                }
                1 -> {
                    viewModel.par = "1"
                    sharedPreferenceManager.saveIntegerValue("exposure_value", 1)
                }
                2 -> {
                    viewModel.par = "2"
                    sharedPreferenceManager.saveIntegerValue("exposure_value", 2)
                }
                3 -> {
                    viewModel.par = "3"
                    sharedPreferenceManager.saveIntegerValue("exposure_value", 3)
                }
                4 -> {
                    viewModel.par = "4"
                    sharedPreferenceManager.saveIntegerValue("exposure_value", 4)
                }
                5 -> {
                    viewModel.par = "5"
                    sharedPreferenceManager.saveIntegerValue("exposure_value", 5)
                }
                6 -> {
                    viewModel.par = "6"
                    sharedPreferenceManager.saveIntegerValue("exposure_value", 6)
                }
                7 -> {
                    viewModel.par = "7"
                    sharedPreferenceManager.saveIntegerValue("exposure_value", 7)
                }
                8 -> {
                    viewModel.par = "8"
                    sharedPreferenceManager.saveIntegerValue("exposure_value", 8)
                }
                9 ->{
                    viewModel.par = "9"
                    sharedPreferenceManager.saveIntegerValue("exposure_value", 9)
                }
                10 -> {
                    viewModel.par = "10"
                    sharedPreferenceManager.saveIntegerValue("exposure_value", 10)
                }
                11 -> {
                    viewModel.par = "11"
                    sharedPreferenceManager.saveIntegerValue("exposure_value", 11)
                }
                12 -> {
                    viewModel.par = "12"
                    sharedPreferenceManager.saveIntegerValue("exposure_value", 12)
                }
            }
            // As in the other choice dialogs, the command is set after the when has set par, and
            // both go through the view model.
            viewModel.changeModeCommand = "2005"
            viewModel.changeMode(object : ApiCallListener {
                override fun onSuccess(data: Any) {
                    binding.exposureText.setText(
                        stringExposure[sharedPreferenceManager.getIntegerValue(
                            "exposure_value"
                        )]
                    )
                    di.dismiss()
                    Utils.showSnackBar(
                        this@LandmarkSettingsFragment,
                        "Success",
                        "success"
                    )
                }

                override fun onApiError(errorMessage: String) {
                    sharedPreferenceManager.saveIntegerValue("exposure_value", previous)
                    Utils.showSnackBar(this@LandmarkSettingsFragment, errorMessage, "error")
                }

                override fun onError(errorMessage: String) {
                    sharedPreferenceManager.saveIntegerValue("exposure_value", previous)
                    Utils.showSnackBar(this@LandmarkSettingsFragment, errorMessage, "error")
                }

                override fun onStarted() {
                }
            })
        }
        builder.show()
    }

    /**
     * Offers five choices sent with command 2024, using the same save-first and restore-on-failure
     * rule as the other choice dialogs. getSettings caches the device's 2024 entry under the same
     * key, so both sides share one index.
     */
    private fun showRecordingFormatDialog() {

        val builder = AlertDialog.Builder(requireContext(),R.style.DialogTheme)
        builder.setSingleChoiceItems(
            stringQuality, sharedPreferenceManager.getIntegerValue("RECORDING_QUALITY")
        ) { di, i ->
            val previous = sharedPreferenceManager.getIntegerValue("RECORDING_QUALITY")
            when (i) {
                0 -> {
                    viewModel.par = "0"
                    sharedPreferenceManager.saveIntegerValue("RECORDING_QUALITY", 0)
                }
                1 -> {
                    viewModel.par = "1"
                    sharedPreferenceManager.saveIntegerValue("RECORDING_QUALITY", 1)
                }
                2 -> {
                    viewModel.par = "2"
                    sharedPreferenceManager.saveIntegerValue("RECORDING_QUALITY", 2)
                }
                3 -> {
                    viewModel.par = "3"
                    sharedPreferenceManager.saveIntegerValue("RECORDING_QUALITY", 3)
                }
                4 -> {
                    viewModel.par = "4"
                    sharedPreferenceManager.saveIntegerValue("RECORDING_QUALITY", 4)
                }
            }
            viewModel.changeModeCommand = "2024"
            viewModel.changeMode(object : ApiCallListener {
                override fun onSuccess(data: Any) {
                    binding.recQualityText.setText(stringQuality[sharedPreferenceManager.getIntegerValue("RECORDING_QUALITY")])
                    di.dismiss()
                    Utils.showSnackBar(this@LandmarkSettingsFragment, "Success", "success")
                }

                override fun onApiError(errorMessage: String) {
                    sharedPreferenceManager.saveIntegerValue("RECORDING_QUALITY", previous)
                    Utils.showSnackBar(this@LandmarkSettingsFragment, errorMessage, "error")
                }

                override fun onError(errorMessage: String) {
                    sharedPreferenceManager.saveIntegerValue("RECORDING_QUALITY", previous)
                    Utils.showSnackBar(this@LandmarkSettingsFragment, errorMessage, "error")
                }

                override fun onStarted() {
                }
            })
        }
        builder.show()
    }

    /**
     * Offers four choices sent with command 2011, the same cmd that getSettings caches under
     * GSENSOR_VALUE. A value set here and one read from the device therefore index stringGsensor
     * the same way.
     */
    private fun showGSensorDialog() {
        val builder = AlertDialog.Builder(requireContext(),R.style.DialogTheme)
        builder.setSingleChoiceItems(
            stringGsensor, sharedPreferenceManager.getIntegerValue("GSENSOR_VALUE")
        ) { di, i ->
            val previous = sharedPreferenceManager.getIntegerValue("GSENSOR_VALUE")
            when (i) {
                0 -> {
                    viewModel.par = "0"
                    sharedPreferenceManager.saveIntegerValue("GSENSOR_VALUE", 0)
                }
                1 -> {
                    viewModel.par = "1"
                    sharedPreferenceManager.saveIntegerValue("GSENSOR_VALUE", 1)
                }
                2 -> {
                    viewModel.par = "2"
                    sharedPreferenceManager.saveIntegerValue("GSENSOR_VALUE", 2)
                }
                3 -> {
                    viewModel.par = "3"
                    sharedPreferenceManager.saveIntegerValue("GSENSOR_VALUE", 3)
                }
            }
            viewModel.changeModeCommand = "2011"
            viewModel.changeMode(object : ApiCallListener {
                override fun onSuccess(data: Any) {
                    binding.xGsensorValue.setText(
                        stringGsensor[sharedPreferenceManager.getIntegerValue(
                            "GSENSOR_VALUE"
                        )]
                    )
                    di.dismiss()
                    Utils.showSnackBar(
                        this@LandmarkSettingsFragment,
                        "Success",
                        "success"
                    )
                }

                override fun onApiError(errorMessage: String) {
                    sharedPreferenceManager.saveIntegerValue("GSENSOR_VALUE", previous)
                    Utils.showSnackBar(this@LandmarkSettingsFragment, errorMessage, "error")
                }

                override fun onError(errorMessage: String) {
                    sharedPreferenceManager.saveIntegerValue("GSENSOR_VALUE", previous)
                    Utils.showSnackBar(this@LandmarkSettingsFragment, errorMessage, "error")
                }

                override fun onStarted() {
                }
            })
        }
        builder.show()

    }

    /**
     * The confirmation dialog closes only on success. On failure it stays open for another try or
     * cancel. No cached preference is cleared here, so the screen keeps its old values until
     * settings are fetched again.
     */
    private fun showConfirmationDialogReset() {
        val dialog = Dialog(requireContext(),R.style.DialogTheme)
        // This local binding shadows the fragment's binding field inside this method, so binding
        // here means the yes/no dialog's views.
        val binding = YesNoDialogLayoutBinding.inflate(layoutInflater)
        dialog.setContentView(binding.root)
        binding.xDes.text = "Are you sure you want to reset factory settings?"
        binding.textOkSharePrompt.setOnClickListener {
            viewModel.factoryReset(object : ApiCallListener{
                override fun onStarted() {
                    progressDialog.showNonCancelable()
                }

                override fun onApiError(errorMessage: String) {
    progressDialog.dismiss()
                    Utils.showSnackBar(this@LandmarkSettingsFragment, errorMessage, "error")
                }

                override fun onError(errorMessage: String) {
                    progressDialog.dismiss()
                    Utils.showSnackBar(this@LandmarkSettingsFragment, errorMessage, "error")
    }

                override fun onSuccess(data: Any) {
                    dialog.dismiss()
                    progressDialog.dismiss()
                    Utils.showSnackBar(this@LandmarkSettingsFragment,"Factory reset successful","success")
                }

            })

        }

        binding.textCancelSharePrompt.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * The OK tap shows the progress dialog, waits 3000 ms, and then calls format, whose onStarted
     * shows the same dialog again. The confirmation dialog closes only on success.
     */
    private fun showConfirmationDialogFormat() {
        val dialog = Dialog(requireContext(),R.style.DialogTheme)
        val binding = YesNoDialogLayoutBinding.inflate(layoutInflater)
        dialog.setContentView(binding.root)
        binding.xDes.text = "Are you sure you want to Format device?"

        val apiCallListener = object : ApiCallListener {
            override fun onStarted() {
                progressDialog.showNonCancelable()
            }

            override fun onApiError(errorMessage: String) {
                progressDialog.dismiss()
                Utils.showSnackBar(this@LandmarkSettingsFragment, errorMessage, "error")
            }

            override fun onError(errorMessage: String) {
                progressDialog.dismiss()
                Utils.showSnackBar(this@LandmarkSettingsFragment, errorMessage, "error")
            }

            override fun onSuccess(data: Any) {
                progressDialog.dismiss()
                dialog.dismiss()
                Utils.showSnackBar(this@LandmarkSettingsFragment, "Device formatted successfully", "success")
            }
        }


        binding.textOkSharePrompt.setOnClickListener {
            progressDialog.showNonCancelable()
            // Nothing in this class cancels this coroutine, so format is called 3000 ms after the
            // tap whatever happens to the screen in between.
            CoroutineScope(Dispatchers.Main).launch {
                delay(3000)
                viewModel.format(apiCallListener)
            }
        }

        binding.textCancelSharePrompt.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * One dialog serves both fields. isPasswordChange picks the prompt, the hint, the prefilled
     * cached value and the command: 3004 for the password and 3003 for the name. Touching outside
     * does not close it; cancel or reConnectWifi does.
     */
    private fun showWifiNameChangeDialog(isPasswordChange: Boolean) {

        connectingDialog = Dialog(requireContext(),R.style.DialogTheme).apply {
            setCanceledOnTouchOutside(false)
        }
        val dialogBinding = WifiDetailsDialogBinding.inflate(layoutInflater)
        connectingDialog?.setContentView(dialogBinding.root)
        connectingDialog?.create()

        if (isPasswordChange) {
            dialogBinding.xDes.text = "Are you sure you want to change device password?"
            dialogBinding.xPassword.hint = "Password"
            dialogBinding.xPassword.setText(sharedPreferenceManager.getStringValue("wifi_password"))
        } else {
            dialogBinding.xDes.text = "Are you sure you want to change device wifi name?"
            dialogBinding.xPassword.hint = "Wifi name"
            dialogBinding.xPassword.setText(sharedPreferenceManager.getStringValue("ssid"))
        }

        // The title always shows the cached ssid, even when the password is being changed.
        dialogBinding.xTitle.text =
            "Device name: ${sharedPreferenceManager.getStringValue(("ssid"))}"

        dialogBinding.textCancelSharePrompt.setOnClickListener {
            connectingDialog?.dismiss()
        }

        dialogBinding.textOkSharePrompt.setOnClickListener {

            // Rejects empty text and any text containing a space. Nothing is sent, and the dialog
            // stays open. For example, "my cam" is rejected and "mycam" is sent.
            if (dialogBinding.xPassword.text.toString().contains(" ") || dialogBinding.xPassword.text.toString().length == 0) {
                Toast.makeText(
                    requireContext(),
                    "This field can't be empty or contain spaces",
                    Toast.LENGTH_LONG
                ).show()
            } else {
                if (isPasswordChange) {
                    // The entered text goes through viewModel.setTime as its value argument with
                    // command 3004, the same call that setTime() makes with the current time and
                    // 3006.
                    viewModel.setTime(object : ApiCallListener{
                        override fun onSuccess(data: Any) {
                            // The device is reconnected only after it accepts the new value.
                            // Errors are reported, and the dialog stays open.
                            reConnectWifi()
                        }
                        override fun onApiError(errorMessage: String) {
                            Utils.showSnackBar(this@LandmarkSettingsFragment, errorMessage, "error")
                        }
                        override fun onError(errorMessage: String) {
                            Utils.showSnackBar(this@LandmarkSettingsFragment, errorMessage, "error")
                        }
                        override fun onStarted() {
                        }

                    }, dialogBinding.xPassword.text.toString(), "3004" )
                } else {
                    // Follows the same flow as the password branch, with command 3003 carrying the
                    // new name.
                    viewModel.setTime(object : ApiCallListener{
                        override fun onSuccess(data: Any) {
                            reConnectWifi()
                        }
                        override fun onApiError(errorMessage: String) {
                            Utils.showSnackBar(this@LandmarkSettingsFragment, errorMessage, "error")
                        }
                        override fun onError(errorMessage: String) {
                            Utils.showSnackBar(this@LandmarkSettingsFragment, errorMessage, "error")
                        }
                        override fun onStarted() {
                        }

                    }, dialogBinding.xPassword.text.toString(), "3003" )
                }
            }
        }

        if ((connectingDialog == null) || !connectingDialog!!.isShowing) {
            connectingDialog?.show()
        }
    }


    fun reConnectWifi()
    {
        // 3018 triggers the reconnect. The dialog is closed on success, only if one was opened by
        // this fragment, and on error with the error shown.
        viewModel.reConnect(object  : ApiCallListener{
            override fun onSuccess(data: Any) {
                // The success snackbar is inside let as well, so with no dialog ever built, a
                // successful reconnect shows nothing.
                connectingDialog?.let {
                    it.dismiss()
                    Utils.showSnackBar(this@LandmarkSettingsFragment,"Wifi details changed successfully", "success")
                }
            }

            override fun onApiError(errorMessage: String) {
                connectingDialog?.dismiss()
                Utils.showSnackBar(this@LandmarkSettingsFragment, errorMessage, "error")
            }

            override fun onError(errorMessage: String) {
                connectingDialog?.dismiss()
                Utils.showSnackBar(this@LandmarkSettingsFragment, errorMessage, "error")
            }

            override fun onStarted() {
            }

        },"3018")
    }
}
