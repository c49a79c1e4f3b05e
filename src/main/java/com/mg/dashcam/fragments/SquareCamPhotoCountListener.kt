/*
 * Loads two SquareCam file counts in sequence for GalleryFragment, photos first and then emergency
 * files, storing each count on the fragment and showing it in its label.
 */
package com.mg.dashcam.fragments

import com.mg.dashcam.utils.ApiCallListener
import com.mg.dashcam.utils.Utils

class SquareCamPhotoCountListener(private val fragment: GalleryFragment) : ApiCallListener {
    /**
     * Left empty: this listener never shows the progress dialog, it only dismisses it.
     */
    override fun onStarted() {

    }

    override fun onSuccess(data: Any) {
        // data must be a String, or the cast throws ClassCastException; after the cast, the next
        // line uses data as a String without casting again.
        fragment.photoCount = Utils.getFileCounts(data as String)
        fragment.binding.xPhotoCount.text = "Photos(${Utils.getFileCounts(data)})"
        val emrCountListener = object : ApiCallListener {
            override fun onStarted() {

            }

            override fun onSuccess(data: Any) {
                fragment.progressDialog.dismiss()
                fragment.emrCount = Utils.getFileCounts(data as String)
                fragment.binding.xEmrCount.text = "Emergency(${Utils.getFileCounts(data)})"
            }

            override fun onApiError(errorMessage: String) {
                fragment.progressDialog.dismiss()
            }

            override fun onError(errorMessage: String) {
                fragment.progressDialog.dismiss()
            }

        }
        // The emergency count is requested only after the photo count succeeds, and its
        // callbacks dismiss the progress dialog.
        fragment.viewModel.getFilesCountsSquareCam("emr",emrCountListener)
    }

    /**
     * A failed photo count dismisses the dialog without any message, and the emergency count is
     * then never requested.
     */
    override fun onApiError(errorMessage: String) {
        fragment.progressDialog.dismiss()
    }

    override fun onError(errorMessage: String) {
        fragment.progressDialog.dismiss()
    }

}
