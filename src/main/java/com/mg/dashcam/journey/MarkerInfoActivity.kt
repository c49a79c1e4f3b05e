/*
 * Displays one marker passed as JSON in the "selected_marker_data" extra, showing its title,
 * description, time, a swipeable gallery of its images and an address looked up from its
 * coordinates. onCreate parses the marker into a field that the download listener and
 * updateAdapter both read later, so parsing has to come before updateAdapter runs. The
 * comma-separated marker_url feeds both the pager and the download button. The address lookup goes
 * through the view model, whose listener shows a non-cancelable progress dialog and dismisses it
 * on success or on either kind of error.
 */
package com.mg.dashcam.journey

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.mg.dashcam.databinding.ActivityMarkerInfoBinding
import com.mg.dashcam.journey.adapter.MarkerViewPagerAdapter
import com.mg.dashcam.journey.supabase_model.Marker
import com.mg.dashcam.utils.ApiCallListener
import com.mg.dashcam.utils.MyProgressDialog
import com.mg.dashcam.utils.Utils
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MarkerInfoActivity : Hilt_MarkerInfoActivity() {
    private var binding: ActivityMarkerInfoBinding? = null
    private var isReport: Boolean = false
    private var markerFirebasePojo: Marker? = null
    private val viewModel: JourneyViewModel by viewModels()
    private lateinit var progressDialog: MyProgressDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMarkerInfoBinding.inflate(layoutInflater)
        setContentView(binding!!.root)

        progressDialog = MyProgressDialog(this)

        binding?.backBtn?.setOnClickListener { finish() }
        markerFirebasePojo = Gson().fromJson(
            intent.getStringExtra("selected_marker_data"),
            Marker::class.java
        )

        // Set marker data
        binding!!.textMarkerTitle.text = markerFirebasePojo?.title
        // A null marker, or a null or empty description, shows "N/A" instead.
        if (!markerFirebasePojo?.description.isNullOrEmpty()) {
            binding!!.textMarkerDescription.text = markerFirebasePojo?.description
        } else {
            binding!!.textMarkerDescription.text = "N/A"
        }
        isReport = intent.getBooleanExtra("isReport", false)

        // The time is formatted only on API 26 and above; older devices keep the layout's own
        // text, and a null created_at is passed as an empty string.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding!!.textMarkerTime.text =
                Utils.formatUtcTimestampToCustomFormat(markerFirebasePojo?.created_at ?: "")
        }

        binding?.imgMarkerImageDownload?.setOnClickListener {
            Toast.makeText(this, "Downloading...", Toast.LENGTH_LONG).show()
            val url = markerFirebasePojo!!.marker_url
            // Splits on commas and drops only trailing empty entries, so "a.jpg,b.jpg," gives
            // [a.jpg, b.jpg].
            val arrayOfUrls = url!!.split(",".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()
            for (urlSingle in arrayOfUrls) {
                // Each file name joins the title, created_at and the current time in milliseconds.
                val fileName: String = markerFirebasePojo?.title + "_" + markerFirebasePojo?.created_at + "_" + (System.currentTimeMillis()) + ".jpg"
                Utils.downloadFile(this, urlSingle, fileName)
            }
        }

        updateAdapter()

        // The coordinates are sent as strings by concatenating them onto an empty string.
        viewModel.getAddress(
            "" + markerFirebasePojo?.lat, "" + markerFirebasePojo?.lng,
            object : ApiCallListener {
                override fun onStarted() {
                    progressDialog.showNonCancelable()
                }

                override fun onSuccess(response: Any) {
                    progressDialog.dismiss()
                    // The success payload is treated as the address text.
                    binding?.textMarkerAddress?.text = response as String?
                }

                override fun onApiError(errorMessage: String) {
                    progressDialog.dismiss()
                    Toast.makeText(this@MarkerInfoActivity, errorMessage, Toast.LENGTH_SHORT).show()
                }

                override fun onError(error: String) {
                    progressDialog.dismiss()
                    Toast.makeText(this@MarkerInfoActivity, error, Toast.LENGTH_SHORT).show()
                }

            }
        )
    }

    /**
     * Builds the pager from the same comma split as the download button; tapping a page opens
     * PreviewImage with the image in the "url" extra, the key PreviewImage reads.
     */
    private fun updateAdapter() {
        val url = markerFirebasePojo!!.marker_url
        val arrayOfUrls = url!!.split(",".toRegex()).dropLastWhile { it.isEmpty() }
            .toTypedArray()
        binding?.viewPager?.adapter =
            MarkerViewPagerAdapter(this, arrayOfUrls.toList()) { image: String ->
                val previewImage = Intent(this, PreviewImage::class.java)
                previewImage.putExtra("url", image)
                startActivity(previewImage)
            }
        // With clipping off and 70 px side padding, the neighbouring pages show at the edges, 20
        // px apart.
        binding?.viewPager?.clipToPadding = false
        binding?.viewPager?.setPadding(70, 0, 70, 0)
        binding?.viewPager?.pageMargin = 20
        // The indicator is attached after the adapter is set.
        binding?.xCircleIndicator?.setViewPager(binding?.viewPager)

    }

    override fun onBackPressed() {
        super.onBackPressed()
    }
}
