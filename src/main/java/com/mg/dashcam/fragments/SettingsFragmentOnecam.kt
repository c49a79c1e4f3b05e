/*
 * Shows and edits a dash camera's settings through the activity-scoped SharedViewModel. On opening
 * it first sends a stop-recording command and then loads the camera's menu list. An observer on
 * settingsModel sets the audio switch from that list and passes the rest, minus audio and
 * time-lapse entries, to the SettingsAdapter. Tapping a row opens a single-choice dialog whose
 * choice is sent as a camera command and followed by a fresh menu fetch. The format, reset and
 * Wi-Fi dialogs pick a view-model call by the stored CAMERA_TYPE, and local toggles are saved in
 * SharedPreferenceManager.
 */
package com.mg.dashcam.fragments

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.mg.dashcam.R
import com.mg.dashcam.activity.MainActivity
import com.mg.dashcam.adapter.SettingsAdapter
import com.mg.dashcam.databinding.FragmentSettingsOnecamBinding
import com.mg.dashcam.databinding.WifiDetailsDialogBinding
import com.mg.dashcam.databinding.YesNoDialogLayoutBinding
import com.mg.dashcam.models.onecammodel.MenuItem
import com.mg.dashcam.utils.ApiCallListener
import com.mg.dashcam.utils.MyConstants
import com.mg.dashcam.utils.MyProgressDialog
import com.mg.dashcam.utils.SharedPreferenceManager
import com.mg.dashcam.utils.Utils
import com.mg.dashcam.viewmodel.SharedViewModel
import java.util.Locale

/**
 * Registers itself with SettingsAdapter as its OnItemClick, so row taps come back through
 * itemClick with the tapped MenuItem.
 */
class SettingsFragmentOnecam : Fragment(), SettingsAdapter.OnItemClick {
    /**
     * Assigned in onCreateView and read by every listener and the observer, so none of them may
     * run before the view exists.
     */
    private lateinit var binding: FragmentSettingsOnecamBinding
    /**
     * activityViewModels returns the instance owned by the host activity, so settingsModel and the
     * recording flag set here are the same objects other fragments of that activity see.
     */
    private val viewModel: SharedViewModel by activityViewModels()
    private lateinit var sharedPreferenceManager: SharedPreferenceManager
    /**
     * One progress dialog shared by most device calls: each onStarted shows it non-cancelable and
     * each result callback dismisses it, so a second call started while one is running reuses the
     * same dialog.
     */
    var progressDialog: MyProgressDialog? = null
    private var settingsAdapter: SettingsAdapter? = null
    /**
     * Set by observeData from the latest menu list. It picks which command code the audio switch
     * sends; it stays false until settingsModel first emits, so a click before that sends "907".
     */
    private var isOneCam = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater and without the container, so the root
        // is not attached here; the fragment manager attaches the returned view.
        binding = FragmentSettingsOnecamBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Builds the helpers first, because the stop command's callbacks and every listener below use
     * progressDialog, sharedPreferenceManager and settingsAdapter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sharedPreferenceManager = SharedPreferenceManager(requireContext())
        progressDialog = MyProgressDialog(requireContext())
        settingsAdapter = SettingsAdapter(requireContext(), this)
        binding.xRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.xRecyclerView.adapter = settingsAdapter

        // The menu list is fetched once this stop command finishes, whether it succeeds or fails,
        // and this is the only place getMenuList is called.
        viewModel.startStopRecodingOneCam("0", object : ApiCallListener {
            // Nothing is shown while the stop command runs, so the progress dialog first appears
            // when getMenuList starts.
            override fun onStarted() {

            }

            override fun onApiError(errorMessage: String) {
                getMenuList()
            }

            override fun onError(errorMessage: String) {
                getMenuList()
            }

            override fun onSuccess(data: Any) {
                // Marks recording as stopped in the shared view model, and only on success; the
                // error paths still load the menu but leave the flag as it was.
                viewModel.isRecording().value = false
                getMenuList()
            }

        })
        // Format and reset only open a confirmation dialog here; the device call is made when its
        // OK button is pressed.
        binding.xFormat.setOnClickListener {
            showConfirmationDialogFormat()
        }
        binding.xReset.setOnClickListener {
            showConfirmationDialogReset()
        }
        // The same dialog edits the name or the password, picked by the flag, and both fields
        // share one text box.
        binding.xWifiNameLabel.setOnClickListener {
            showWifiNameChangeDialog(false)
        }
        binding.xWifiPasswordLabel.setOnClickListener {
            showWifiNameChangeDialog(true)
        }

        // Text fields start from values stored under "ssid", "wifi_password" and "camera_version";
        // this screen reads them but does not write them.
        binding.xWifiName.text = sharedPreferenceManager.getStringValue("ssid")
        binding.xWifiPassword.text =
            sharedPreferenceManager.getStringValue("wifi_password")
        binding.xCameraVersion.text =
            sharedPreferenceManager.getStringValue("camera_version")
        binding.xStopRecodingConfirmation.isChecked =
            sharedPreferenceManager.getStopConfirmationRecording()
        // The click listener fires after the switch has already toggled, so isChecked holds the
        // new state and that state is stored as the stop-confirmation setting.
        binding.xStopRecodingConfirmation.setOnClickListener {
            if (binding.xStopRecodingConfirmation.isChecked) {
                binding.xStopRecodingConfirmation.isChecked = true
                sharedPreferenceManager.saveStopConfirmation(true)
            } else {
                binding.xStopRecodingConfirmation.isChecked = false
                sharedPreferenceManager.saveStopConfirmation(false)
            }
        }

        // Sends "1" when the switch is now on and "0" when off. The command code is
        // MyConstants.AUDIO_RECORDING_ONECAM when isOneCam is true, else "907". The switch is not
        // reverted if the call fails.
        binding.xAudioRecording.setOnClickListener {
            if (binding.xAudioRecording.isChecked) {
                viewModel.setCameraCommand(
                    if (isOneCam) MyConstants.AUDIO_RECORDING_ONECAM else "907",
                    "1",
                    object : ApiCallListener {
                        override fun onStarted() {
                            progressDialog?.showNonCancelable()
                        }

                        override fun onApiError(errorMessage: String) {
                            progressDialog?.dismiss()
                        }

                        override fun onError(errorMessage: String) {
                            progressDialog?.dismiss()
                        }

                        override fun onSuccess(data: Any) {
                            progressDialog?.dismiss()
                        }
                    })
            } else {
                viewModel.setCameraCommand(
                    if (isOneCam) MyConstants.AUDIO_RECORDING_ONECAM else "907",
                    "0",
                    object : ApiCallListener {
                        override fun onStarted() {
                            progressDialog?.showNonCancelable()
                        }

                        override fun onApiError(errorMessage: String) {
                            progressDialog?.dismiss()
                        }

                        override fun onError(errorMessage: String) {
                            progressDialog?.dismiss()
                        }

                        override fun onSuccess(data: Any) {
                            progressDialog?.dismiss()
                        }
                    })
            }
        }
        // Stores the new checked state of the preview auto-recording switch each time the user
        // taps it.
        binding.xPreviewAutoRecordingSwitch.setOnClickListener {
            if (binding.xPreviewAutoRecordingSwitch.isChecked) {
                sharedPreferenceManager.savePreviewAutomaticRecording(true)
            } else {
                sharedPreferenceManager.savePreviewAutomaticRecording(false)
            }
        }

        // Setting isChecked from code does not trigger the click listener above, so loading the
        // stored value does not write it back.
        binding.xPreviewAutoRecordingSwitch.isChecked = sharedPreferenceManager.getPreviewAutomaticRecording()

        // On success, the snackbar is shown before the progress dialog is dismissed; on either
        // error path the dialog is dismissed and no message is shown.
        binding.xTimesync.setOnClickListener {
            viewModel.setDeviceInfoTime(object : ApiCallListener {
                override fun onStarted() {
                    progressDialog?.showNonCancelable()
                }

                override fun onApiError(errorMessage: String) {
                    progressDialog?.dismiss()
                }

                override fun onError(errorMessage: String) {
                    progressDialog?.dismiss()
                }

                override fun onSuccess(data: Any) {
                    Utils.showSnackBar(this@SettingsFragmentOnecam, "Device time synced successfully.", "success")
                    progressDialog?.dismiss()
                }

            })
        }

        // Observing last means settingsModel emissions update views that were all set up above.
        observeData()
    }

    /**
     * Fetches the menu list through the view model; the result comes back through settingsModel,
     * which observeData handles, so the listener here only shows and hides the progress dialog.
     */
    private fun getMenuList() {
        viewModel.getMenuListOneCam(object : ApiCallListener {
            override fun onStarted() {
                progressDialog?.showNonCancelable()
            }

            override fun onApiError(errorMessage: String) {
                progressDialog?.dismiss()
            }

            override fun onError(errorMessage: String) {
                progressDialog?.dismiss()
            }

            override fun onSuccess(data: Any) {
                progressDialog?.dismiss()
            }
        })
    }

    /**
     * Bound to viewLifecycleOwner, so the observer stops when the view is destroyed and runs again
     * for each new list, including after a choice in the option dialog.
     */
    private fun observeData() {
        viewModel.settingsModel.observe(viewLifecycleOwner) {
            // Drops any entry named "Camera num", ignoring case, from what the user sees. Later
            // lookups that use list cannot find that entry.
            val list = it.filterNot { it.name.equals("Camera num", true) }

            // Searches the unfiltered list, not list, for a command "3028". For example, a list
            // holding an item with cmd 3028 makes isOneCam false, and then the audio switch sends
            // "907"; a list without it makes isOneCam true.
            isOneCam = it.find { it.cmd.toString() == "3028" } == null
            // Entries with either audio code are taken out of the adapter rows and shown only
            // through the audio switch.
            val menusAV =
                list.filter { it.cmd.toString() == MyConstants.AUDIO_RECORDING_ONECAM || it.cmd.toString() == "907" }
            // Entries with any of these six command codes are kept out of the adapter rows; this
            // screen does not show them anywhere else.
            val timeLaps =
                list.filter { it.cmd.toString() == MyConstants.TIME_LAPS_FRAME_RATE || it.cmd.toString() == MyConstants.TIME_LAPS_VIDEO || it.cmd.toString() == "911" || it.cmd.toString() == "906" || it.cmd.toString() == "19004" || it.cmd.toString() == "19003" }
            // Each matching entry overwrites the switch, so the last one in list order wins; with
            // no match the switch keeps its previous state. Only a status value of exactly "1"
            // turns it on.
            for (items in menusAV) {
                binding.xAudioRecording.isChecked = items.statusValue.toString() == "1"
            }
            // Works on a mutable copy so the observed value is not changed.
            val newList: MutableList<MenuItem> = list.toMutableList()
            // Matching uses MenuItem equality through contains, so an item equal to one in menusAV
            // or timeLaps is removed even if it is a different instance.
            newList.removeIf {
                menusAV.contains(it)
            }
            newList.removeIf {
                timeLaps.contains(it)
            }
            settingsAdapter?.submitList(newList)
        }
    }

    /**
     * Holds the labels for the next option dialog. itemClick fills it just before
     * showCameraOptionDialog reads it, so the two must be called in that order.
     */
    private var arrayString = arrayOf("")
    /**
     * Each label is the option id run through Utils.convertString with its first letter
     * title-cased in the default locale; for example a converted value "low" becomes "Low" and
     * "HIGH" stays as is.
     */
    override fun itemClick(position: Int, data: MenuItem) {
        arrayString = data.menuList.map {
            Utils.convertString(it.id).replaceFirstChar {
                if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
            }
        }.toTypedArray()
        showCameraOptionDialog(data)
    }

    /**
     * Rows come from arrayString, not from data, and their order is what turns a tapped row into
     * the value sent to the camera.
     */
    private fun showCameraOptionDialog(data: MenuItem) {
        val builder = AlertDialog.Builder(requireContext(), R.style.DialogTheme)
        // The title is the item's name with only its first character title-cased; the rest of the
        // name is kept as is.
        builder.setTitle(data.name.replaceFirstChar {
            if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
        })
        // Preselects the row at data.index, or the first row when it is null. The zero-based row
        // index is sent as the value, so choosing the third row sends "2" with data.cmd as the
        // command.
        builder.setSingleChoiceItems(arrayString, data.index ?: 0) { dialog, which ->
            if (data.name.equals("Camera num", true)) {
                // Also stores the chosen index locally under "3028" when the item is named "Camera
                // num", ignoring case.
                sharedPreferenceManager.saveIntegerValue("3028", which)
            }
            viewModel.setCameraCommand(
                data.cmd.toString(), which.toString(), object : ApiCallListener {
                    override fun onStarted() {
                        progressDialog?.showNonCancelable()
                    }

                    override fun onApiError(errorMessage: String) {
                        progressDialog?.dismiss()
                    }

                    override fun onError(errorMessage: String) {
                        progressDialog?.dismiss()
                    }

                    // The data parameter here is the call result and shadows the MenuItem; after
                    // success the menu is fetched again with a null listener, so no progress
                    // dialog is shown for that refresh.
                    override fun onSuccess(data: Any) {
                        progressDialog?.dismiss()
                        viewModel.getMenuListOneCam(null)
                    }
                })

            // The choice dialog closes right after the command is started, without waiting for its
            // result.
            dialog.dismiss() // Close the dialog when an item is selected
        }
        builder.show() // Show the dialog
    }

    /**
     * Builds a fresh yes/no dialog on each call with its own binding, which hides the fragment's
     * binding inside this method.
     */
    private fun showConfirmationDialogFormat() {
        val dialog = Dialog(requireContext(), R.style.DialogTheme)
        val binding = YesNoDialogLayoutBinding.inflate(layoutInflater)
        dialog.setContentView(binding.root)
        binding.xDes.text = "Are you sure you want to Format device?"
        // Branches on the stored CAMERA_TYPE: "mg_dash_cam" calls format, "square_cam" calls
        // formatSquareCam, and any other value, including a missing one, calls formatOneCam.
        binding.textOkSharePrompt.setOnClickListener {
            if (sharedPreferenceManager.getStringValue("CAMERA_TYPE") == "mg_dash_cam") {
                viewModel.format(object : ApiCallListener {
                    override fun onStarted() {
                        progressDialog?.showNonCancelable()
                    }

                    // On failure only the progress dialog closes, so the confirmation stays open
                    // and OK can be pressed again.
                    override fun onApiError(errorMessage: String) {
                        progressDialog?.dismiss()
                    }

                    override fun onError(errorMessage: String) {
                        progressDialog?.dismiss()
                    }

                    // The confirmation closes only on success, together with the progress dialog
                    // and a success snackbar.
                    override fun onSuccess(data: Any) {
                        progressDialog?.dismiss()
                        dialog.dismiss()
                        Utils.showSnackBar(
                            this@SettingsFragmentOnecam,
                            "Device formatted successfully",
                            "success"
                        )
                    }

                })
            } else {
                if (sharedPreferenceManager.getStringValue("CAMERA_TYPE") == "square_cam") {
                    viewModel.formatSquareCam(object : ApiCallListener {
                        override fun onStarted() {
                            progressDialog?.showNonCancelable()
                        }

                        override fun onApiError(errorMessage: String) {
                            progressDialog?.dismiss()
                        }

                        override fun onError(errorMessage: String) {
                            progressDialog?.dismiss()
                        }

                        override fun onSuccess(data: Any) {
                            dialog.dismiss()
                            progressDialog?.dismiss()
                            Utils.showSnackBar(
                                this@SettingsFragmentOnecam,
                                "Device formatted successfully",
                                "success"
                            )
                        }

                    })
                } else {
                    viewModel.formatOneCam(object : ApiCallListener {
                        override fun onStarted() {
                            progressDialog?.showNonCancelable()
                        }

                        override fun onApiError(errorMessage: String) {
                            progressDialog?.dismiss()
                        }

                        override fun onError(errorMessage: String) {
                            progressDialog?.dismiss()
                        }

                        // Same result as the other branches; only the order of the snackbar and
                        // the two dismiss calls differs.
                        override fun onSuccess(data: Any) {
                            Utils.showSnackBar(
                                this@SettingsFragmentOnecam,
                                "Device formatted successfully",
                                "success"
                            )
                            progressDialog?.dismiss()
                            dialog.dismiss()
                        }
                    })
                }
            }
        }
        // Cancel only closes the dialog; no device call is made.
        binding.textCancelSharePrompt.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }
    /**
     * Works like the format dialog: the same CAMERA_TYPE checks choose factoryReset,
     * resetSquareCam or resetOneCam, and the confirmation closes only on success.
     */
    private fun showConfirmationDialogReset() {
        val dialog = Dialog(requireContext(), R.style.DialogTheme)
        val binding = YesNoDialogLayoutBinding.inflate(layoutInflater)
        dialog.setContentView(binding.root)
        binding.xDes.text = "Are you sure you want to reset factory settings?"
        binding.textOkSharePrompt.setOnClickListener {

            if (sharedPreferenceManager.getStringValue("CAMERA_TYPE") == "mg_dash_cam") {
                viewModel.factoryReset(object : ApiCallListener {
                    override fun onStarted() {
                        progressDialog?.showNonCancelable()
                    }

                    // On failure the confirmation stays open so the user can retry or cancel.
                    override fun onApiError(errorMessage: String) {
                        progressDialog?.dismiss()
                    }

                    override fun onError(errorMessage: String) {
                        progressDialog?.dismiss()
                    }

                    override fun onSuccess(data: Any) {
                        progressDialog?.dismiss()
                        dialog.dismiss()
                        Utils.showSnackBar(
                            this@SettingsFragmentOnecam,
                            "Device reset successfully",
                            "success"
                        )
                    }

                })
            }else{
                if (sharedPreferenceManager.getStringValue("CAMERA_TYPE") == "square_cam") {
                    viewModel.resetSquareCam(object : ApiCallListener {
                        override fun onStarted() {
                            progressDialog?.showNonCancelable()
                        }

                        override fun onApiError(errorMessage: String) {
                            progressDialog?.dismiss()
                        }

                        override fun onError(errorMessage: String) {
                            progressDialog?.dismiss()
                        }

                        override fun onSuccess(data: Any) {
                            dialog.dismiss()
                            progressDialog?.dismiss()
                            Utils.showSnackBar(
                                this@SettingsFragmentOnecam,
                                "Device reset successfully",
                                "success"
                            )
                        }

                    })
                } else {
                    viewModel.resetOneCam(object : ApiCallListener {
                        override fun onStarted() {
                            progressDialog?.showNonCancelable()
                        }

                        override fun onApiError(errorMessage: String) {
                            progressDialog?.dismiss()
                        }

                        override fun onError(errorMessage: String) {
                            progressDialog?.dismiss()
                        }

                        override fun onSuccess(data: Any) {
                            dialog.dismiss()
                            progressDialog?.dismiss()
                            Utils.showSnackBar(
                                this@SettingsFragmentOnecam,
                                "Device reset successfully",
                                "success"
                            )
                        }
                    })
                }
            }
        }

        binding.textCancelSharePrompt.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }
    /**
     * Replaced with a new dialog on each call to showWifiNameChangeDialog. The callbacks below
     * read this field when they run, not the dialog they were created with.
     */
    internal var connectingDialog: Dialog? = null
    /**
     * The flag picks the prompt, hint, prefilled value and, on OK, which call or code is used; the
     * text typed in xPassword is sent in both modes.
     */
    private fun showWifiNameChangeDialog(isPasswordChange: Boolean) {
        connectingDialog = Dialog(
            requireContext(),
            R.style.DialogTheme
        ).apply {
            // A tap outside does not close the dialog, so it ends through its buttons or a
            // device-call callback.
            setCanceledOnTouchOutside(false)
        }
        val binding =
            WifiDetailsDialogBinding.inflate(layoutInflater)
        connectingDialog?.setContentView(binding.root)
        // Creating the dialog before the text and hints are set makes sure its content view is in
        // place when the binding views are filled in.
        connectingDialog?.create()
        if (isPasswordChange) {
            binding.xDes.text = "Are you sure you want to change device password?"
            binding.xPassword.hint = "Password"
            binding.xPassword.setText(sharedPreferenceManager.getStringValue("wifi_password"))
        } else {
            binding.xDes.text = "Are you sure you want to change device wifi name?"
            binding.xPassword.hint = "Wifi name"
            binding.xPassword.setText(sharedPreferenceManager.getStringValue("ssid"))
        }
        // The title always shows the stored ssid, even in password mode.
        binding.xTitle.text = "Device name: ${sharedPreferenceManager.getStringValue("ssid")}"

        binding.textCancelSharePrompt.setOnClickListener {
            connectingDialog?.dismiss()
        }
        // Sends the field's text as it is when OK is pressed; nothing checks it for empty or
        // unchanged values before the call.
        binding.textOkSharePrompt.setOnClickListener {
            if (isPasswordChange) {
                // For "mg_dash_cam" the value goes through setTime, with "3004" for the password
                // and "3003" for the name. Success closes the dialog and restarts the activity;
                // errors close the dialog and show the message.
                if (sharedPreferenceManager.getStringValue("CAMERA_TYPE") == "mg_dash_cam") {
                    viewModel.setTime(
                        object : ApiCallListener {
                            override fun onStarted() {

                            }

                            override fun onApiError(errorMessage: String) {
                                connectingDialog?.dismiss()
                                Utils.showSnackBar(this@SettingsFragmentOnecam, errorMessage, "error")
                            }

                            override fun onError(errorMessage: String) {
                                connectingDialog?.dismiss()
                                Utils.showSnackBar(this@SettingsFragmentOnecam, errorMessage, "error")
                            }

                            // The restart block runs only while connectingDialog holds a dialog;
                            // within this file the field is only ever assigned, so it is non-null
                            // once this method has run.
                            override fun onSuccess(data: Any) {
                                if (connectingDialog != null) {
                                    connectingDialog?.dismiss()
                                    Utils.showSnackBar(
                                        this@SettingsFragmentOnecam,
                                        "Wifi details changed successfully",
                                        "success"
                                    )
                                    // Finishing the current activity and starting MainActivity
                                    // again rebuilds the app's main screen from scratch after the
                                    // change.
                                    requireActivity().finish()
                                    startActivity(Intent(requireContext(), MainActivity::class.java))
                                }
                            }
                        }, binding.xPassword.text.toString(), "3004",
                    )
                }else{
                    // For "square_cam" the new password goes through setWifiKey, which takes the
                    // text first and the listener second.
                    if (sharedPreferenceManager.getStringValue("CAMERA_TYPE") == "square_cam") {
                        viewModel.setWifiKey(
                            binding.xPassword.text.toString(),
                            object : ApiCallListener {
                                override fun onStarted() {
                                }

                                override fun onApiError(errorMessage: String) {
                                    if (connectingDialog != null) {
                                        connectingDialog?.dismiss()
                                        Utils.showSnackBar(
                                            this@SettingsFragmentOnecam,
                                            "Wifi details changed successfully",
                                            "success"
                                        )
                                        requireActivity().finish()
                                        startActivity(Intent(requireContext(), MainActivity::class.java))
                                    }
                                }

                                override fun onError(errorMessage: String) {
                                    if (connectingDialog != null) {
                                        connectingDialog?.dismiss()
                                        Utils.showSnackBar(
                                            this@SettingsFragmentOnecam,
                                            "Wifi details changed successfully",
                                            "success"
                                        )
                                        requireActivity().finish()
                                        startActivity(Intent(requireContext(), MainActivity::class.java))
                                    }
                                }

                                // Success closes the dialog, shows the success snackbar and
                                // restarts MainActivity, the same as the mg_dash_cam branch.
                                override fun onSuccess(data: Any) {
                                    if (connectingDialog != null) {
                                        connectingDialog?.dismiss()
                                        Utils.showSnackBar(
                                            this@SettingsFragmentOnecam,
                                            "Wifi details changed successfully",
                                            "success"
                                        )
                                        requireActivity().finish()
                                        startActivity(Intent(requireContext(), MainActivity::class.java))
                                    }
                                }

                            }
                        )
                    } else {
                        // Any other camera type goes through setWifiDetails with the text, the
                        // code "3004" and the listener, in that order.
                        viewModel.setWifiDetails(
                            binding.xPassword.text.toString(),
                            "3004",
                            object : ApiCallListener {
                                override fun onStarted() {
                                }

                                override fun onApiError(errorMessage: String) {
                                    if (connectingDialog != null) {
                                        connectingDialog?.dismiss()
                                        Utils.showSnackBar(
                                            this@SettingsFragmentOnecam,
                                            "Wifi details changed successfully",
                                            "success"
                                        )
                                        requireActivity().finish()
                                        startActivity(Intent(requireContext(), MainActivity::class.java))
                                    }
                                }

                                override fun onError(errorMessage: String) {
                                    if (connectingDialog != null) {
                                        connectingDialog?.dismiss()
                                        Utils.showSnackBar(
                                            this@SettingsFragmentOnecam,
                                            "Wifi details changed successfully",
                                            "success"
                                        )
                                        requireActivity().finish()
                                        startActivity(Intent(requireContext(), MainActivity::class.java))
                                    }
                                }

                                override fun onSuccess(data: Any) {
                                    if (connectingDialog != null) {
                                        connectingDialog?.dismiss()
                                        Utils.showSnackBar(
                                            this@SettingsFragmentOnecam,
                                            "Wifi details changed successfully",
                                            "success"
                                        )
                                        requireActivity().finish()
                                        startActivity(Intent(requireContext(), MainActivity::class.java))
                                    }
                                }

                            }
                        )
                    }
                }
            } else {
                // The name branch uses the same three calls as the password branch, with
                // setWifiSsid for "square_cam" and the code "3003" for the other two.
                if (sharedPreferenceManager.getStringValue("CAMERA_TYPE") == "mg_dash_cam") {
                    viewModel.setTime(
                        object : ApiCallListener {
                            override fun onStarted() {

                            }

                            override fun onApiError(errorMessage: String) {
                                connectingDialog?.dismiss()
                                Utils.showSnackBar(this@SettingsFragmentOnecam, errorMessage, "error")
                            }

                            override fun onError(errorMessage: String) {
                                connectingDialog?.dismiss()
                                Utils.showSnackBar(this@SettingsFragmentOnecam, errorMessage, "error")
                            }

                            // As in the password branch, the restart happens only after setTime
                            // reports success; both error callbacks close the dialog and show the
                            // error text.
                            override fun onSuccess(data: Any) {
                                if (connectingDialog != null) {
                                    connectingDialog?.dismiss()
                                    Utils.showSnackBar(
                                        this@SettingsFragmentOnecam,
                                        "Wifi details changed successfully",
                                        "success"
                                    )
                                    requireActivity().finish()
                                    startActivity(Intent(requireContext(), MainActivity::class.java))
                                }
                            }
                        }, binding.xPassword.text.toString(), "3003",
                    )
                }else{
                    if (sharedPreferenceManager.getStringValue("CAMERA_TYPE") == "square_cam") {
                        // setWifiSsid takes the new name first and the listener second, as
                        // setWifiKey does for the password.
                        viewModel.setWifiSsid(
                            binding.xPassword.text.toString(),
                            object : ApiCallListener {
                                override fun onStarted() {
                                }

                                override fun onApiError(errorMessage: String) {
                                    if (connectingDialog != null) {
                                        connectingDialog?.dismiss()
                                        Utils.showSnackBar(
                                            this@SettingsFragmentOnecam,
                                            "Wifi details changed successfully",
                                            "success"
                                        )
                                        requireActivity().finish()
                                        startActivity(Intent(requireContext(), MainActivity::class.java))
                                    }
                                }

                                override fun onError(errorMessage: String) {
                                    if (connectingDialog != null) {
                                        connectingDialog?.dismiss()
                                        Utils.showSnackBar(
                                            this@SettingsFragmentOnecam,
                                            "Wifi details changed successfully",
                                            "success"
                                        )
                                        requireActivity().finish()
                                        startActivity(Intent(requireContext(), MainActivity::class.java))
                                    }
                                }

                                override fun onSuccess(data: Any) {
                                    if (connectingDialog != null) {
                                        connectingDialog?.dismiss()
                                        Utils.showSnackBar(
                                            this@SettingsFragmentOnecam,
                                            "Wifi details changed successfully",
                                            "success"
                                        )
                                        requireActivity().finish()
                                        startActivity(Intent(requireContext(), MainActivity::class.java))
                                    }
                                }

                            }
                        )
                    } else {
                        // Same call as the password path but with "3003", so the code alone tells
                        // setWifiDetails which value is being changed.
                        viewModel.setWifiDetails(
                            binding.xPassword.text.toString(),
                            "3003",
                            object : ApiCallListener {
                                override fun onStarted() {
                                }

                                override fun onApiError(errorMessage: String) {
                                    if (connectingDialog != null) {
                                        connectingDialog?.dismiss()
                                        Utils.showSnackBar(
                                            this@SettingsFragmentOnecam,
                                            "Wifi details changed successfully",
                                            "success"
                                        )
                                        requireActivity().finish()
                                        startActivity(Intent(requireContext(), MainActivity::class.java))
                                    }
                                }

                                override fun onError(errorMessage: String) {
                                    if (connectingDialog != null) {
                                        connectingDialog?.dismiss()
                                        Utils.showSnackBar(
                                            this@SettingsFragmentOnecam,
                                            "Wifi details changed successfully",
                                            "success"
                                        )
                                        requireActivity().finish()
                                        startActivity(Intent(requireContext(), MainActivity::class.java))
                                    }
                                }

                                override fun onSuccess(data: Any) {
                                    if (connectingDialog != null) {
                                        connectingDialog?.dismiss()
                                        Utils.showSnackBar(
                                            this@SettingsFragmentOnecam,
                                            "Wifi details changed successfully",
                                            "success"
                                        )
                                        requireActivity().finish()
                                        startActivity(Intent(requireContext(), MainActivity::class.java))
                                    }
                                }

                            }
                        )
                    }
                }
            }
        }

        // The dialog was created just above and has not been shown, so this check passes and
        // show() runs on every call.
        if (connectingDialog == null || !connectingDialog!!.isShowing) {
            connectingDialog?.show()
        }
    }
}
