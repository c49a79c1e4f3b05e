/*
 * Shows and edits the settings of a dash camera reached through SharedViewModel, keeping a local
 * copy of each value in SharedPreferenceManager. When the view is created, getSettings runs a
 * chain of view-model calls, each started only after the previous one succeeds, ending in
 * initialise, which copies the device values into preferences, and defaultValues, which fills the
 * controls from preferences. The audio, time stamp, G-sensor and cyclic recording controls each
 * send one command; the preference keeps the new value only when it succeeds, and on failure the
 * control or label is set back from the stored value. Mirror video, stop confirmation and preview
 * auto recording are only stored locally. Confirmation dialogs come before format, factory reset
 * and wifi name or password changes.
 */
package com.mg.dashcam.fragments

import android.annotation.SuppressLint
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
import com.google.gson.Gson
import com.mg.dashcam.R
import com.mg.dashcam.databinding.FragmentMettaxSettingsBinding
import com.mg.dashcam.databinding.WifiDetailsDialogBinding
import com.mg.dashcam.databinding.YesNoDialogLayoutBinding
import com.mg.dashcam.models.mettax.ParamValues
import com.mg.dashcam.utils.ApiCallListener
import com.mg.dashcam.utils.MyProgressDialog
import com.mg.dashcam.utils.SharedPreferenceManager
import com.mg.dashcam.utils.Utils
import com.mg.dashcam.viewmodel.SharedViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject

@AndroidEntryPoint
class MettaxSettingsFragment : Hilt_MettaxSettingsFragment() {
    @Inject
    lateinit var sharedPreferenceManager: SharedPreferenceManager

    /**
     * Created in onViewCreated before getSettings runs, because the first callback of that chain
     * shows it.
     */
    lateinit var progressDialog: MyProgressDialog
    /**
     * Assigned in onCreateView; every listener and callback below reads the views through it.
     */
    lateinit var binding: FragmentMettaxSettingsBinding

    /**
     * Scoped to the hosting activity, so the device calls and isRecording are shared with other
     * fragments of the same activity.
     */
    private val viewModel: SharedViewModel by activityViewModels()
    /**
     * Kept as a field so reConnectWifi and the wifi success callbacks can close the dialog; each
     * call to showWifiNameChangeDialog replaces it with a new one.
     */
    var connectingDialog: Dialog? = null
    /**
     * The position in this array is both the value stored under CYCLIC_RECORDING_TIME and the
     * value sent as rec_split_duration, so index 1 shows "2 MIN" and sends 1.
     */
    var stringCyclicRecording = arrayOf("1 MIN", "2 MIN", "3 MIN")
    /**
     * Same rule as above for GSENSOR_VALUE and gsr_sensitivity: index 3 shows "High" and sends 3.
     */
    var stringGSensor = arrayOf("Off", "Low", "Mid", "High")

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with the fragment's own layoutInflater and no parent; the returned root is
        // attached by the fragment manager.
        binding = FragmentMettaxSettingsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        progressDialog = MyProgressDialog(requireContext())
        // getSettings only starts the request chain; the controls get their values later, from
        // defaultValues at the end of that chain.
        getSettings()
        clickListeners()
    }

    @SuppressLint("UseSwitchCompatOrMaterialCode")
    private fun clickListeners() {
        // Both labels open the same dialog; the flag picks whether the typed text is sent as the
        // new password or as the new wifi name.
        binding.xWifiNameLabel.setOnClickListener {
            showWifiNameChangeDialog(false)
        }
        binding.xWifiPasswordLabel.setOnClickListener {
            showWifiNameChangeDialog(true)
        }
        // Stored only in preferences, with no device command. This listener also fires when
        // defaultValues changes the switch's state, writing back the same value.
        binding.xMirrorVideo.setOnCheckedChangeListener { buttonView, isChecked ->
            sharedPreferenceManager.saveMirrorVideoEnabled(isChecked)
        }

        // Stored only in preferences. Unlike the mirror switch this uses a click listener, so
        // programmatic changes from defaultValues do not trigger it.
        binding.xStopRecodingConfirmation.setOnClickListener {
            if (binding.xStopRecodingConfirmation.isChecked) {
                sharedPreferenceManager.saveStopConfirmation(true)
            } else {
                binding.xStopRecodingConfirmation.isChecked = false
                sharedPreferenceManager.saveStopConfirmation(false)
            }
        }

        binding.xPreviewAutoRecording.setOnClickListener {
            sharedPreferenceManager.savePreviewAutomaticRecording(binding.xPreviewAutoRecording.isChecked)
        }
        // The switch has already flipped when the click arrives, so isChecked is the requested
        // state; 1 turns the microphone on and 0 turns it off.
        binding.xAudioRecording.setOnClickListener {
            if (binding.xAudioRecording.isChecked) {
                sendAudioRecordingCommnad(1)
            } else {
                sendAudioRecordingCommnad(0)
            }
        }

        binding.xCyclicR.setOnClickListener {
            showCyclicRecordingTimeDialog()
        }

        // Same pattern as audio: the switch state is sent at once, and sendTimeStampCommand puts
        // it back from preferences if the device call fails.
        binding.xTimeStamp.setOnClickListener {
            if (binding.xTimeStamp.isChecked) {
                sendTimeStampCommand(1)
            } else {
                sendTimeStampCommand(0)
            }
        }

        binding.constraintGSensor.setOnClickListener {
            showGSensorDialog()
        }
        binding.xSyncTime.setOnClickListener {
            // Produces 14 digits: four for the year, then two each for month, day, hour, minute
            // and second. It uses the phone's default time zone.
            val simpleDateFormat = SimpleDateFormat("yyyyMMddHHmmss", Locale.US)
            val formattedDate = simpleDateFormat.format(Date())
            // The result is only reported by snackbar; onStarted is empty, so no progress dialog
            // is shown while the time is sent.
            viewModel.setDateTime(formattedDate, object : ApiCallListener {
                override fun onApiError(errorMessage: String) {
                    Utils.showSnackBar(this@MettaxSettingsFragment, "Error", "error")
                }

                override fun onError(errorMessage: String) {
                    Utils.showSnackBar(this@MettaxSettingsFragment, "Error", "error")
                }

                override fun onSuccess(data: Any) {
                    Utils.showSnackBar(this@MettaxSettingsFragment, "Success", "success")
                }

                override fun onStarted() {

                }
            })
        }
        binding.constraintFormat.setOnClickListener {
            // A new confirmation dialog is built on each click from the shared yes/no layout, with
            // only the question text changed.
            val dialog = Dialog(requireContext(), R.style.DialogTheme)
            val yesNoDialogLayoutBinding: YesNoDialogLayoutBinding =
                YesNoDialogLayoutBinding.inflate(layoutInflater)
            dialog.setContentView(yesNoDialogLayoutBinding.root)
            yesNoDialogLayoutBinding.xDes.text = "Are you sure you want to Format device?"
            yesNoDialogLayoutBinding.textOkSharePrompt.setOnClickListener {
                // The outcome arrives later through the listener and is shown as a snackbar.
                viewModel.formatMettaX(object : ApiCallListener {
                    override fun onApiError(errorMessage: String) {
                        Utils.showSnackBar(this@MettaxSettingsFragment, "Error", "error")
                    }

                    override fun onError(errorMessage: String) {
                        Utils.showSnackBar(this@MettaxSettingsFragment, "Error", "error")
                    }

                    override fun onSuccess(data: Any) {
                        Utils.showSnackBar(
                            this@MettaxSettingsFragment,
                            "Successfully formatted sd card",
                            "success"
                        )
                    }

                    override fun onStarted() {


                    }
                })
                // Runs as soon as the request is issued, without waiting for its result.
                dialog.dismiss()
            }
            yesNoDialogLayoutBinding.textCancelSharePrompt.setOnClickListener {
                dialog.dismiss()
            }
            dialog.show()
        }

        binding.constraintRestore.setOnClickListener {
            val dialog = Dialog(requireContext(), R.style.DialogTheme)
            val yesNoDialogLayoutBinding: YesNoDialogLayoutBinding =
                YesNoDialogLayoutBinding.inflate(layoutInflater)
            dialog.setContentView(yesNoDialogLayoutBinding.root)
            yesNoDialogLayoutBinding.xDes.text =
                "Are you sure you want to reset factory settings?"
            yesNoDialogLayoutBinding.textOkSharePrompt.setOnClickListener {
                // On success getSettings runs again, so the controls are reloaded from the device
                // after the reset.
                viewModel.factoryResetMettaX(object : ApiCallListener {
                    override fun onApiError(errorMessage: String) {
                        Utils.showSnackBar(this@MettaxSettingsFragment, "Error", "error")
                    }

                    override fun onError(errorMessage: String) {
                        Utils.showSnackBar(this@MettaxSettingsFragment, "Error", "error")
                    }

                    override fun onSuccess(data: Any) {
                        getSettings()
                        Utils.showSnackBar(
                            this@MettaxSettingsFragment,
                            "Successfully Reset device, reconnect wifi",
                            "success"
                        )
                    }

                    override fun onStarted() {


                    }
                })
                dialog.dismiss()
            }
            yesNoDialogLayoutBinding.textCancelSharePrompt.setOnClickListener {
                dialog.dismiss()
            }
            dialog.show()
        }
    }

    /**
     * The list opens at the stored index. The choice is saved to preferences before the command is
     * sent; a failure puts the previous value back, and the label shows the stored value.
     */
    private fun showGSensorDialog() {
        // checkedItem below is the value sent to the device; each when branch stores the same
        // number it sets, so it always equals i for i in 0..3.
        val builder: AlertDialog.Builder =
            AlertDialog.Builder(requireContext(), R.style.DialogTheme)
        var checkedItem: Int = 0
        // The list opens at the stored index, so the current sensitivity appears selected.
        builder.setSingleChoiceItems(
            stringGSensor,
            sharedPreferenceManager.getIntegerValue("GSENSOR_VALUE")
        ) { dialog, i ->
            val previousValue = sharedPreferenceManager.getIntegerValue("GSENSOR_VALUE")
            when (i) {
                0 -> {
                    sharedPreferenceManager.saveIntegerValue("GSENSOR_VALUE", 0)
                    checkedItem = 0
                }

                1 -> {
                    sharedPreferenceManager.saveIntegerValue("GSENSOR_VALUE", 1)
                    checkedItem = 1
                }

                2 -> {
                    sharedPreferenceManager.saveIntegerValue("GSENSOR_VALUE", 2)
                    checkedItem = 2
                }

                3 -> {
                    sharedPreferenceManager.saveIntegerValue("GSENSOR_VALUE", 3)
                    checkedItem = 3

                }

            }
            // The dialog is not dismissed here; the choice is sent while it remains open.
            viewModel.enterFileInterface("gsr_sensitivity", checkedItem, object : ApiCallListener {
                override fun onApiError(errorMessage: String) {
                    Utils.showSnackBar(this@MettaxSettingsFragment, "Error", "error")
                    sharedPreferenceManager.saveIntegerValue("GSENSOR_VALUE", previousValue)
                    // getOrNull leaves the label unchanged when the restored value falls outside
                    // 0..3 instead of throwing.
                    stringGSensor.getOrNull(previousValue)?.let { binding.xGsensorValue.text = it }
                }

                override fun onError(errorMessage: String) {
                    Utils.showSnackBar(this@MettaxSettingsFragment, "Error", "error")
                    sharedPreferenceManager.saveIntegerValue("GSENSOR_VALUE", previousValue)
                    stringGSensor.getOrNull(previousValue)?.let { binding.xGsensorValue.text = it }
                }

                override fun onSuccess(data: Any) {
                    Utils.showSnackBar(this@MettaxSettingsFragment, "Success", "success")
                    // Reads the value saved before the call, which equals the sent checkedItem.
                    binding.xGsensorValue.text =
                        stringGSensor[sharedPreferenceManager.getIntegerValue("GSENSOR_VALUE")]
                }

                override fun onStarted() {


                }
            })
        }
        builder.show()
    }

    /**
     * value is 1 or 0 from the time stamp switch. The preference changes only on success, where
     * any nonzero value is stored as true; on error the switch is set from the stored value.
     */
    private fun sendTimeStampCommand(value: Int) {
        viewModel.enterFileInterface("osd", value, object : ApiCallListener {
            override fun onApiError(errorMessage: String) {
                Utils.showSnackBar(this@MettaxSettingsFragment, "Error", "error")
                binding.xTimeStamp.isChecked = sharedPreferenceManager.getTimeStamp()
            }


            override fun onError(errorMessage: String) {
                Utils.showSnackBar(this@MettaxSettingsFragment, "Error", "error")
                binding.xTimeStamp.isChecked = sharedPreferenceManager.getTimeStamp()

            }

            override fun onSuccess(data: Any) {
                Utils.showSnackBar(this@MettaxSettingsFragment, "Success", "success")
                sharedPreferenceManager.saveTimeStamp(value != 0)
            }

            override fun onStarted() {


            }
        })
    }

    /**
     * The selection is saved to preferences before the command is sent; a failure restores the
     * previous value and its label, and success updates the label and closes the dialog.
     */
    private fun showCyclicRecordingTimeDialog() {
        val builder: AlertDialog.Builder =
            AlertDialog.Builder(requireContext(), R.style.DialogTheme)
        var checkedItem: Int = 0
        // Opens at the stored index, so the current split duration appears selected.
        builder.setSingleChoiceItems(
            stringCyclicRecording,
            sharedPreferenceManager.getIntegerValue("CYCLIC_RECORDING_TIME")
        ) { dialog, i ->
            val previousValue = sharedPreferenceManager.getIntegerValue("CYCLIC_RECORDING_TIME")
            // checkedItem starts at 0 and each branch sets it to i, so 0, 1 and 2 send 0, 1 and 2.
            when (i) {
                0 -> {
                    checkedItem = 0
                    sharedPreferenceManager.saveIntegerValue("CYCLIC_RECORDING_TIME", 0)
                }

                1 -> {
                    checkedItem = 1
                    sharedPreferenceManager.saveIntegerValue("CYCLIC_RECORDING_TIME", 1)
                }

                2 -> {
                    checkedItem = 2
                    sharedPreferenceManager.saveIntegerValue("CYCLIC_RECORDING_TIME", 2)

                }
            }
            // The device key is rec_split_duration, while the preference key is
            // CYCLIC_RECORDING_TIME; initialise maps one to the other when settings are loaded.
            viewModel.enterFileInterface(
                "rec_split_duration",
                checkedItem,
                object : ApiCallListener {
                    // Failures show no snackbar here; only the preference and the label are put
                    // back. The dialog stays open, so another choice can be made.
                    override fun onApiError(errorMessage: String) {
                        sharedPreferenceManager.saveIntegerValue("CYCLIC_RECORDING_TIME", previousValue)
                        stringCyclicRecording.getOrNull(previousValue)?.let { binding.xCyclicTime.text = it }
                    }

                    override fun onError(errorMessage: String) {
                        sharedPreferenceManager.saveIntegerValue("CYCLIC_RECORDING_TIME", previousValue)
                        stringCyclicRecording.getOrNull(previousValue)?.let { binding.xCyclicTime.text = it }
                    }

                    override fun onSuccess(data: Any) {
                        binding.xCyclicTime.text =
                            stringCyclicRecording[sharedPreferenceManager.getIntegerValue(
                                "CYCLIC_RECORDING_TIME"
                            )]
                        // The dialog is closed only on success, after the label has been updated.
                        dialog.dismiss()
                        Utils.showSnackBar(this@MettaxSettingsFragment, "Success", "success")
                    }

                    override fun onStarted() {

                    }
                })
        }
        builder.show()
    }

    /**
     * Same pattern as sendTimeStampCommand for the "mic" key, except that on success it stores the
     * switch's state as read when the reply arrives, not the value argument.
     */
    private fun sendAudioRecordingCommnad(value: Int) {
        viewModel.enterFileInterface("mic", value, object : ApiCallListener {
            override fun onApiError(errorMessage: String) {
                binding.xAudioRecording.isChecked = sharedPreferenceManager.getAudioRecording()
                Utils.showSnackBar(this@MettaxSettingsFragment, "Error", "error")
            }

            override fun onError(errorMessage: String) {
                binding.xAudioRecording.isChecked = sharedPreferenceManager.getAudioRecording()
                Utils.showSnackBar(this@MettaxSettingsFragment, "Error", "error")
            }

            override fun onSuccess(data: Any) {
                Utils.showSnackBar(
                    this@MettaxSettingsFragment,
                    "Successfully Changed",
                    "success"
                )
                sharedPreferenceManager.saveAudioRecording(binding.xAudioRecording.isChecked)
            }

            override fun onStarted() {


            }
        })
    }

    /**
     * Builds a fresh dialog on every call and stores it in connectingDialog, dropping the
     * reference to any earlier one. Touching outside does not close it, so only the cancel button
     * or a successful change does.
     */
    private fun showWifiNameChangeDialog(isPasswordChange: Boolean) {
        connectingDialog = Dialog(requireContext(), R.style.DialogTheme)
        connectingDialog?.setCanceledOnTouchOutside(false)
        // This local binding hides the fragment's binding field, so every binding reference in
        // this method and its callbacks means the dialog's views.
        val binding = WifiDetailsDialogBinding.inflate(layoutInflater)
        connectingDialog?.setContentView(binding.root)

        connectingDialog?.create()

        // The single input field serves both modes: for a password it starts empty, and for a name
        // it is prefilled with the stored ssid.
        if (isPasswordChange) {
            binding.xDes.text = "Are you sure you want to change device password?"
            binding.xPassword.hint = "Password"
            binding.xPassword.setText("")
        } else {
            binding.xDes.text = "Are you sure you want to change device wifi name?"
            binding.xPassword.hint = "Wifi name"
            binding.xPassword.setText(sharedPreferenceManager.getStringValue("ssid"))
        }

        // The title shows the stored ssid in both modes.
        binding.xTitle.text = "Device name: " + sharedPreferenceManager.getStringValue(
            "ssid"
        )


        binding.textCancelSharePrompt.setOnClickListener {
            connectingDialog?.dismiss()
        }
        binding.textOkSharePrompt.setOnClickListener {
            // Accepts text only if it is not empty and has no space; for example, "cam01" is sent
            // while "my cam" or "" shows the toast instead.
            if (!binding.xPassword.text.toString()
                    .contains(" ") && binding.xPassword.text.toString().isNotEmpty()
            ) {
                if (isPasswordChange) {
                    viewModel.changeWifiPassword(
                        binding.xPassword.text.toString(),
                        object : ApiCallListener {
                            // On error the dialog stays open, so the user can correct the text and
                            // press OK again.
                            override fun onApiError(errorMessage: String) {
                                Utils.showSnackBar(this@MettaxSettingsFragment, "Error", "error")
                            }

                            override fun onError(errorMessage: String) {
                                Utils.showSnackBar(this@MettaxSettingsFragment, "Error", "error")
                            }

                            override fun onSuccess(data: Any) {
                                // Only the success path closes the dialog and tells the user to
                                // reconnect to the device's wifi.
                                connectingDialog!!.dismiss()
                                Utils.showSnackBar(
                                    this@MettaxSettingsFragment,
                                    "Wifi password changed successfully, please reconnect wifi",
                                    "success"
                                )
                            }

                            override fun onStarted() {

                            }
                        })
                } else {
                    viewModel.changeWifiName(
                        binding.xPassword.text.toString(),
                        object : ApiCallListener {
                            override fun onApiError(errorMessage: String) {
                                Utils.showSnackBar(this@MettaxSettingsFragment, "Error", "error")
                            }

                            override fun onError(errorMessage: String) {
                                Utils.showSnackBar(this@MettaxSettingsFragment, "Error", "error")
                            }

                            override fun onSuccess(data: Any) {
                                connectingDialog!!.dismiss()
                                Utils.showSnackBar(
                                    this@MettaxSettingsFragment,
                                    "Wifi name changed successfully, please reconnect wifi",
                                    "success"
                                )
                            }

                            override fun onStarted() {

                            }
                        })
                }
            } else {
                Toast.makeText(
                    requireContext(),
                    "This field can't be empty or contain spaces",
                    Toast.LENGTH_LONG
                ).show()
            }
        }
        // connectingDialog was just replaced by a new dialog, so this shows it.
        if (connectingDialog?.isShowing != true) {
            connectingDialog?.show()
        }
    }

    /**
     * Closes the wifi dialog only if one was ever created from this fragment. An error closes it
     * and shows the error.
     */
    fun reConnectWifi() {
        // Public so code outside this fragment can trigger it; the error callbacks show the
        // message from the view model rather than a fixed text.
        viewModel.reConnect(object : ApiCallListener {
            override fun onSuccess(data: Any) {
                if (connectingDialog != null) {
                    connectingDialog?.dismiss()
                    Utils.showSnackBar(
                        this@MettaxSettingsFragment,
                        "Wifi details changed successfully",
                        "success"
                    )
                }
            }

            override fun onApiError(errorMessage: String) {
                connectingDialog?.dismiss()
                Utils.showSnackBar(this@MettaxSettingsFragment, errorMessage, "error")
            }

            override fun onError(errorMessage: String) {
                connectingDialog?.dismiss()
                Utils.showSnackBar(this@MettaxSettingsFragment, errorMessage, "error")
            }

            override fun onStarted() {

            }
        }, "3018")
    }

    /**
     * Runs four steps in order: enterFileInterface("rec", 0), then settingsState("enter"), then
     * getParaItems("all"), then initialise. Each step starts only from the previous one's
     * onSuccess, and the progress dialog is shown only by the first step's onStarted.
     */
    fun getSettings() {
        viewModel.enterFileInterface("rec", 0, object : ApiCallListener {
            override fun onStarted() {
                // Non-cancelable, so the screen is blocked until an error or the getParaItems
                // success closes it.
                progressDialog.showNonCancelable()
            }

            override fun onApiError(errorMessage: String) {
                Utils.showSnackBar(this@MettaxSettingsFragment, errorMessage, "error")
                progressDialog.dismiss()
            }

            override fun onError(errorMessage: String) {
                Utils.showSnackBar(this@MettaxSettingsFragment, errorMessage, "error")
                progressDialog.dismiss()
            }

            override fun onSuccess(data: Any) {
                // Written to the shared view model so observers elsewhere in the activity see that
                // recording has stopped.
                viewModel.isRecording.value = false
                viewModel.settingsState("enter", object : ApiCallListener {
                    override fun onApiError(errorMessage: String) {
                        Utils.showSnackBar(this@MettaxSettingsFragment, errorMessage, "error")
                        progressDialog.dismiss()
                    }

                    override fun onError(errorMessage: String) {
                        Utils.showSnackBar(this@MettaxSettingsFragment, errorMessage, "error")

                        progressDialog.dismiss()
                    }

                    override fun onSuccess(data: Any) {


                        viewModel.getParaItems("all", object : ApiCallListener {
                            override fun onApiError(errorMessage: String) {
                                Utils.showSnackBar(this@MettaxSettingsFragment, errorMessage, "error")
                                progressDialog.dismiss()

                            }

                            override fun onError(errorMessage: String) {
                                Utils.showSnackBar(this@MettaxSettingsFragment, errorMessage, "error")
                                progressDialog.dismiss()

                            }

                            override fun onSuccess(data: Any) {
                                // The progress dialog closes here, before getParaValues in
                                // initialise runs, so that last request has no progress dialog.
                                progressDialog.dismiss()
                                // Logs the item list as JSON under a fixed tag.
                                Log.d("myCustomTag", "onSuccess1: " + Gson().toJson(data))
                                initialise(data)
                            }

                            override fun onStarted() {


                            }
                        })
                    }

                    override fun onStarted() {

                    }
                })
            }
        })
    }


    /**
     * Fetches all parameter values from the device and copies the known ones into preferences,
     * then refreshes the controls. The parameter is not read, because the callback's own data
     * hides it.
     */
    fun initialise(data: Any?) {
        viewModel.getParaValues("all", object : ApiCallListener {
            override fun onApiError(errorMessage: String) {
                Utils.showSnackBar(this@MettaxSettingsFragment, errorMessage, "error")
            }

            override fun onError(errorMessage: String) {
                Utils.showSnackBar(this@MettaxSettingsFragment, errorMessage, "error")
            }

            override fun onSuccess(data: Any) {
                // Results of any other type are ignored, but defaultValues still runs and shows
                // what is already stored.
                if (data is ParamValues) {
                    // Entries are handled in list order, so if a name appears twice the later
                    // value wins.
                    for (type in data.infoParam) {
                        when (type.name) {
                            "gsr_sensitivity" -> {
                                // Only 0..3 are stored, which keeps the index valid for
                                // stringGSensor; for example, 5 leaves the previous preference
                                // unchanged.
                                when (type.value) {
                                    0 -> {
                                        sharedPreferenceManager.saveIntegerValue(
                                            "GSENSOR_VALUE",
                                            0
                                        )
                                    }

                                    1 -> {
                                        sharedPreferenceManager.saveIntegerValue(
                                            "GSENSOR_VALUE",
                                            1
                                        )
                                    }

                                    2 -> {
                                        sharedPreferenceManager.saveIntegerValue(
                                            "GSENSOR_VALUE",
                                            2
                                        )
                                    }

                                    3 -> {
                                        sharedPreferenceManager.saveIntegerValue(
                                            "GSENSOR_VALUE",
                                            3
                                        )
                                    }

                                    else -> {

                                    }
                                }
                            }

                            "mic" -> {
                                // Any nonzero value counts as on, so 1 or 2 both store true.
                                when (type.value) {
                                    0 -> {
                                        sharedPreferenceManager.saveAudioRecording(false)

                                    }

                                    else -> {
                                        sharedPreferenceManager.saveAudioRecording(true)
                                    }
                                }
                            }

                            "osd" -> {
                                // Same rule as mic: 0 stores false and any other value stores
                                // true.
                                when (type.value) {
                                    0 -> {
                                        sharedPreferenceManager.saveTimeStamp(false)

                                    }

                                    else -> {
                                        sharedPreferenceManager.saveTimeStamp(true)
                                    }
                                }
                            }

                            "rec_split_duration" -> {
                                // Only 0..2 are stored, matching the three entries of
                                // stringCyclicRecording; other values keep the previous
                                // preference.
                                when (type.value) {
                                    0 -> {
                                        sharedPreferenceManager.saveIntegerValue(
                                            "CYCLIC_RECORDING_TIME",
                                            0
                                        )
                                    }

                                    1 -> {
                                        sharedPreferenceManager.saveIntegerValue(
                                            "CYCLIC_RECORDING_TIME",
                                            1
                                        )
                                    }

                                    2 -> {
                                        sharedPreferenceManager.saveIntegerValue(
                                            "CYCLIC_RECORDING_TIME",
                                            2
                                        )
                                    }

                                    else -> {

                                    }
                                }
                            }

                            else -> {

                            }
                        }
                    }
                }

                // Called after the loop, outside the type check, so the controls refresh on every
                // successful reply.
                defaultValues()
            }

            override fun onStarted() {

            }
        })
    }

    /**
     * Fills every control from preferences and sends nothing to the device. Switches with click
     * listeners are not triggered by these assignments.
     */
    private fun defaultValues() {
        binding.xWifiName.text = sharedPreferenceManager.getStringValue("ssid")
        binding.xMirrorVideo.isChecked = sharedPreferenceManager.getMirrorVideoEnabled()
        binding.xStopRecodingConfirmation.isChecked =
            sharedPreferenceManager.getStopConfirmationRecording()
        binding.xPreviewAutoRecording.isChecked =
            sharedPreferenceManager.getPreviewAutomaticRecording()
        binding.xAudioRecording.isChecked = sharedPreferenceManager.getAudioRecording()
        // Indexes with the stored integer, which initialise and showCyclicRecordingTimeDialog keep
        // within 0..2.
        binding.xCyclicTime.text =
            stringCyclicRecording[sharedPreferenceManager.getIntegerValue(
                "CYCLIC_RECORDING_TIME"
            )]
        binding.xTimeStamp.isChecked = sharedPreferenceManager.getTimeStamp()
        // Indexes with the stored integer, which initialise and showGSensorDialog keep within
        // 0..3.
        binding.xGsensorValue.text =
            stringGSensor[sharedPreferenceManager.getIntegerValue("GSENSOR_VALUE")]
        // Shows the stored camera_version string as it is.
        binding.cameraVerText.text =
            sharedPreferenceManager.getStringValue("camera_version")
    }


}
