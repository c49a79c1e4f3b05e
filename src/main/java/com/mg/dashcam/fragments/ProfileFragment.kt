/*
 * Shows the user's profile screen. onResume reads the stored login flag and shows either a login
 * prompt or the user's name, photo and logout control. Logout clears the tokens, the user data and
 * the whole default Realm, but only when the stored journey id is empty. The edit dialog takes a
 * new name and a camera thumbnail, which onActivityResult saves as a JPEG, uploads, and keeps as a
 * URL in firebaseImageUrl. On save, a pending picture URL is sent first, then the name, and
 * MainActivity is opened when that succeeds.
 */
package com.mg.dashcam.fragments

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController

import com.bumptech.glide.Glide
import com.mg.dashcam.R
import com.mg.dashcam.activity.LoginActivity
import com.mg.dashcam.activity.MainActivity
import com.mg.dashcam.databinding.FragmentProfileBinding
import com.mg.dashcam.databinding.UpdateProfileLayoutBinding
import com.mg.dashcam.journey.FirebaseFileUploadDelegate
import com.mg.dashcam.journey.FirebaseFileUploader
import com.mg.dashcam.localdb.RealmDatabase
import com.mg.dashcam.utils.ApiCallListener
import com.mg.dashcam.utils.MyProgressDialog
import com.mg.dashcam.utils.SharedPreferenceManager
import com.mg.dashcam.utils.Utils
import com.mg.dashcam.viewmodel.LoginViewModel

import dagger.hilt.android.AndroidEntryPoint

import io.realm.Realm

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

import javax.inject.Inject

@AndroidEntryPoint
class ProfileFragment : Hilt_ProfileFragment() {
    /**
     * Set in onCreateView; every other method reads it, so none of them may run before the view
     * exists.
     */
    internal lateinit var binding: FragmentProfileBinding
    @Inject
    lateinit var progressDialog: MyProgressDialog

    @Inject
    lateinit var realmDatabase: RealmDatabase
    @Inject
    lateinit var sharedPreferenceManager: SharedPreferenceManager
    /**
     * Scoped to this fragment; supplies updateProfilePic and updateProfile, which report back
     * through ApiCallListener callbacks.
     */
    private val viewModel by viewModels<LoginViewModel>()

    /**
     * Null until the edit dialog is first shown; each showUpdateProfilePopup call replaces it, so
     * a camera result only updates the most recently opened dialog.
     */
    private var updateProfileBinding: UpdateProfileLayoutBinding? = null
    /**
     * URL of the latest uploaded picture not yet saved to the profile, where an empty string means
     * nothing is pending; set in the upload's onSuccess and cleared once updateProfilePic
     * succeeds.
     */
    internal var firebaseImageUrl: String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentProfileBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Replaces the injected instance with one built on this fragment's context;
        // onActivityResult shows and dismisses this one around the upload.
        progressDialog = MyProgressDialog(requireContext())

        binding.xLogout.setOnClickListener(View.OnClickListener {
            // Logging out is only allowed when no journey is running
            if ((sharedPreferenceManager.getStringValue("journey_id")?.length == 0)) {
                binding.xLogin.visibility=View.VISIBLE
                binding.loginDetails.visibility=View.GONE
                // Both tokens are blanked before clearUserData, and isloggedIn is set to false
                // last, so the next onResume shows the login prompt.
                sharedPreferenceManager.saveStringValue("TOKEN", "")
                sharedPreferenceManager.saveStringValue("REFRESH_TOKEN", "")
                sharedPreferenceManager.clearUserData()
                try {
                    // use closes the Realm after the transaction; any exception from opening or
                    // deleting is swallowed, so the views still switch to the logged-out state.
                    Realm.getDefaultInstance().use { realm ->
                        realm.executeTransaction { transactionRealm: Realm ->
                            transactionRealm.deleteAll()
                        }
                    }
                } catch (_: Exception) {
                }
                binding.xLogout.visibility=View.GONE
                sharedPreferenceManager.saveBooleanValue("isloggedIn",false)
            } else {
                Utils.showSnackBar(this, "Please stop journey first", "error")
            }
        })

        binding.xHelp.setOnClickListener(View.OnClickListener { findNavController().navigate( R.id.action_profile_to_instructionFragment) })


        val versionName = "1.6"
        binding.xVersion.text=versionName
        binding.xUpdateProfile.setOnClickListener(View.OnClickListener {
            showUpdateProfilePopup()
        })

        // Loads the stored picture at view creation; onResume loads it again for signed-in users.
        Glide.with(requireContext()).load(sharedPreferenceManager.getStringValue("user_profile")).into(binding.xProfileImage)
    }

    private fun showUpdateProfilePopup() {
        // A new dialog and binding are built on every tap, so the fields are refilled from the
        // stored values each time.
        val updateProfileDialog = Dialog(requireContext(), R.style.DialogTheme)
        updateProfileDialog.setCanceledOnTouchOutside(true)
        updateProfileBinding = UpdateProfileLayoutBinding.inflate(layoutInflater)
        updateProfileDialog.setContentView(updateProfileBinding!!.root)
        // toString on a null stored name yields the text null, which would then appear in the
        // field.
        updateProfileBinding?.xTitle?.setText(
            sharedPreferenceManager.getStringValue("name").toString())
        updateProfileBinding?.xImagePicker?.let { imagePicker ->
            Glide.with(requireContext()).load(sharedPreferenceManager.getStringValue("user_profile"))
                .into(imagePicker)
        }
        updateProfileBinding?.xStartJourney?.setOnClickListener {
            val username = updateProfileBinding?.xTitle?.text.toString()
            // hashmap carries only the name for updateProfile and hashmap1 only the picture URL
            // for updateProfilePic, since the two go to separate calls.
            val hashmap=HashMap<String,String>()
            val hashmap1=HashMap<String,String>()
            hashmap["name"] =username
            if(firebaseImageUrl.length>0) {
                hashmap1["user_profile_pic"] = firebaseImageUrl
            }


            // A newly uploaded picture is saved first, then the name
            if (firebaseImageUrl.length>0) {
                viewModel.updateProfilePic(hashmap1, object : ApiCallListener {
                    override fun onStarted() {}
                    override fun onSuccess(data: Any) {
                        // The URL is read before it is cleared; clearing it stops a later save in
                        // the same session from sending the same picture again.
                        Glide.with(requireContext()).load(firebaseImageUrl).into(binding.xProfileImage)
                        firebaseImageUrl =""
                        // The name update runs only after the picture is stored; the empty error
                        // callbacks mean a failure in either call leaves the dialog open.
                        updateUserName(hashmap,updateProfileDialog)
                    }

                    override fun onApiError(errorMessage: String) {}

                    override fun onError(errorMessage: String) {}

                })
            }else{
                updateUserName(hashmap,updateProfileDialog)
            }
        }
        updateProfileBinding?.xImagePicker?.setOnClickListener {
            openCamera()
        }
        updateProfileDialog.create()
        updateProfileDialog.show()
    }

    /**
     * Sends the name map; on success it opens MainActivity and then dismisses the dialog it was
     * given.
     */
    internal fun updateUserName(hashmap: HashMap<String,String>, updateProfileDialog: Dialog){
        viewModel.updateProfile(hashmap, object : ApiCallListener {
            override fun onStarted() {}
            override fun onSuccess(data: Any) {
                startActivity(Intent(requireContext(), MainActivity::class.java))
                updateProfileDialog.dismiss()
            }

            override fun onApiError(errorMessage: String) {}

            override fun onError(errorMessage: String) {}

        })
    }

    override fun onResume() {
        super.onResume()

        // A fresh manager built from the current context replaces the injected one on every
        // resume, and the login flag below is read through it.
        sharedPreferenceManager = SharedPreferenceManager(requireContext())
        val isLoggedIn = sharedPreferenceManager.getBooleanValue("isloggedIn")

        if (isLoggedIn) {
            // Any exception while filling the signed-in views is ignored, leaving the visibility
            // changes made before it in place.
            try {
                binding.loginDetails.visibility=View.VISIBLE
                binding.xLogin.visibility = View.GONE
                binding.xName.text = Utils.getName(sharedPreferenceManager)
                Glide.with(requireContext()).load(sharedPreferenceManager.getStringValue("user_profile")).into(binding.xProfileImage)
                binding.xLogout.visibility = View.VISIBLE
            } catch (ignore: Exception) {
            }
        } else {
            binding.loginDetails.visibility=View.GONE
            binding.xLogin.visibility = View.VISIBLE
            binding.xLogout.visibility = View.GONE
        }

        // Reattached on each resume; returning from LoginActivity resumes this fragment again, so
        // the views follow the new login flag.
        binding.xLogin.setOnClickListener {
            startActivity(Intent(requireContext(), LoginActivity::class.java))
        }
    }

    /**
     * Code 101 is the one dispatchTakePictureIntent uses; other codes and cancelled captures end
     * here with nothing done.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Camera result: upload the captured thumbnail and preview it in the dialog
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            // The capture intent carries no output URI, so the result holds only a small bitmap in
            // the data extra; if that is missing or not a Bitmap, the method returns quietly.
            val imageBitmap = data?.extras?.get("data") as? Bitmap ?: return
            val imageUri = try {
                getUriFromBitmap(requireContext(), imageBitmap)
            } catch (e: IOException) {
                Utils.showSnackBar(this, e.localizedMessage, "error")
                return
            }
            // Non-cancelable, so it stays up until onSuccess or onFailure dismisses it.
            progressDialog.showNonCancelable()
            // Uploads to the profile folder under a millisecond-timestamp name, for example
            // 1234_image.jpg when currentTimeMillis returns 1234.
            FirebaseFileUploader.uploadImage(
                requireContext(),
                "profile",
                System.currentTimeMillis().toString() + "_image.jpg",
                imageUri,
                object : FirebaseFileUploadDelegate {
                    override fun onProgress(progress: Double) {
                        Log.e("TAG", "onProgress: $progress")
                    }

                    override fun onSuccess(imagePath: String?) {
                        progressDialog.dismiss()
                        Log.e("TAG", "onSuccess: $imagePath")
                        // A null path changes neither the preview nor firebaseImageUrl, so a later
                        // save sends only the name.
                        imagePath?.let {
                            updateProfileBinding?.xImagePicker?.let { imagePicker ->
                                Glide.with(requireContext()).load(it).into(imagePicker)
                            }
                            firebaseImageUrl = it
                        }
                    }

                    override fun onFailure(errorMsg: String?) {
                        progressDialog.dismiss()
                        Utils.showSnackBar(
                            this@ProfileFragment,
                            errorMsg,
                            "error"
                        )
                    }
                })
        }
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 into a timestamped file in the app's external
     * marker folder, and returns a content URI for it through the provider whose authority is the
     * package name plus .fileprovider. An IOException while writing is rethrown so
     * onActivityResult can show its message, while a failure on close is only logged.
     */
    private fun getUriFromBitmap(context: Context, bitmap: Bitmap): Uri {
        val path = context.getExternalFilesDir("marker")
        val file = File(path, System.currentTimeMillis().toString() + "_image.jpg")
        var stream: OutputStream? = null
        try {
            stream = FileOutputStream(file)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
        } catch (e: IOException) {
            e.printStackTrace()
            throw e
        } finally {
            try {
                stream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return FileProvider.getUriForFile(
            context,
            context.packageName + ".fileprovider",
            file)
    }

    /**
     * Without the CAMERA permission, it only asks for it with code 102 and does not open the
     * camera in that call.
     */
    private fun openCamera() {
        if (ActivityCompat.checkSelfPermission(requireContext(),
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(requireActivity(),
                arrayOf(Manifest.permission.CAMERA), 102)
        } else {
            dispatchTakePictureIntent()
        }
    }

    private fun dispatchTakePictureIntent() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Code 101 ties this launch to the matching branch in onActivityResult.
        startActivityForResult(takePictureIntent, 101)
    }
}
