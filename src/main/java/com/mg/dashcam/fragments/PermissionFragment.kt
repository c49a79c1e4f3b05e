/*
 * Shows a dialog that explains the needed permissions from a bundled HTML page and asks for them
 * when its button is tapped. The layout is inflated in onCreateView. onViewCreated then wires the
 * button to requestPermissions, blocks the back key and loads the page. Only the granted callback
 * closes the dialog, so it stays up until the user grants every listed permission.
 */
package com.mg.dashcam.fragments

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.mg.dashcam.R
import com.mg.dashcam.databinding.FragmentPermissionBinding
import com.nabinbhandari.android.permissions.PermissionHandler
import com.nabinbhandari.android.permissions.Permissions

class PermissionFragment : DialogFragment() {

    /**
     * Set in onCreateView, so it is read only after the view exists.
     */
    private lateinit var binding: FragmentPermissionBinding
    override fun getTheme(): Int {
        return R.style.MapBottomSheetTheme
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPermissionBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Besides wiring the button, the key listener returns true only for the back key's release,
     * which consumes that event; other keys and actions return false and pass on.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.xAllowPermission.setOnClickListener {
            requestPermissions()
        }

        //disable close on back keypress
        dialog?.setOnKeyListener { _, keyCode, event -> keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP }

        binding.xWebView.loadUrl("file:///android_asset/permissions.html")
    }

    private fun requestPermissions() {
        // From API 33 (TIRAMISU), media reads use READ_MEDIA_VIDEO and READ_MEDIA_IMAGES, and
        // notifications need POST_NOTIFICATIONS at runtime; older versions ask for the two storage
        // permissions instead. Both branches request location.
        val permissionArray: Array<String> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(
                "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.POST_NOTIFICATIONS",
                "android.permission.READ_MEDIA_VIDEO",
                "android.permission.READ_MEDIA_IMAGES"
            )
        } else {
            arrayOf(
                "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE"
            )
        }
        Permissions.check(
            requireContext(),
            permissionArray,
            null, null,
            object : PermissionHandler() {
                // The only path that closes the dialog; it runs once every permission in the array
                // is held.
                override fun onGranted() {
                    dialog?.dismiss()
                }

                override fun onDenied(
                    context: Context?,
                    deniedPermissions: java.util.ArrayList<String>?
                ) {
                }
            }
        )
    }

}
