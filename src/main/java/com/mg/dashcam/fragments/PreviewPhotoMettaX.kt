/*
 * Shows one photo and lets the user download, share or delete it. The isMobile argument chooses
 * between a photo on a remote host and a file already on the phone. onViewCreated reads the path
 * and flag from the arguments into fields that every click handler uses later. Remote photos load
 * as a thumbnail URL and are downloaded, or deleted through SharedViewModel. Local photos are
 * decoded from disk, shared through a FileProvider URI and deleted with File.delete. The fragment
 * passes itself to Utils.downloadImage to receive the download callbacks.
 */
package com.mg.dashcam.fragments

import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.downloader.Progress
import com.mg.dashcam.DownloadListner
import com.mg.dashcam.adapter.PhotoPreviewViewPager
import com.mg.dashcam.databinding.FragmentPreviewPhotoMettaXBinding
import com.mg.dashcam.utils.ApiCallListener
import com.mg.dashcam.utils.Hosts
import com.mg.dashcam.utils.Utils
import com.mg.dashcam.viewmodel.SharedViewModel
import java.io.File

class PreviewPhotoMettaX : Fragment(), PhotoPreviewViewPager.OnitemClick, DownloadListner {
    /**
     * Scoped to the activity, so other fragments of that activity see the same SharedViewModel
     * instance.
     */
    private val viewModel: SharedViewModel by activityViewModels()

    private lateinit var binding: FragmentPreviewPhotoMettaXBinding
    private var isMobile : Boolean =false
    /**
     * Holds a path on the host when isMobile is false and an absolute file path on the phone when
     * it is true.
     */
    private var path : String? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPreviewPhotoMettaXBinding.inflate(layoutInflater)


        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        path = arguments?.getString("bundle")
        isMobile = arguments?.getBoolean("isMobile")!!

        // Local photos swap the download button for share; remote photos keep the layout's own
        // visibility.
        if (isMobile){
            binding.xDownload.visibility = View.GONE
            binding.xShare.visibility = View.VISIBLE
        }



        if (!isMobile){
            // The path is appended after "?=" in the thumbnail query, so a remote photo shows its
            // thumbnail rather than the full image.
            Glide
                .with(requireContext())
                .load(Hosts.url("http://192.168.169.1/app/getthumbnail?=${path}"))
                .into(binding.img)
        }else{

            val bitmap = BitmapFactory.decodeFile(path)

            Glide
                .with(requireContext())
                .load(bitmap)
                .into(binding.img)
        }

        binding.xDownload.setOnClickListener {

            // The file name is the URL's last path segment; for example, a URL ending in
            // /photos/a.jpg gives a.jpg.
            val fileName = Uri.parse(Hosts.url("http://192.168.169.1${path}")).lastPathSegment

            val url = Hosts.url("http://192.168.169.1${path}")
            val file = requireActivity().getExternalFilesDir("")
            // Saves under the app-specific external files directory in landmark/photos, which
            // needs no storage permission.
            val filePath = file?.absolutePath+"/landmark/photos"

            Utils.downloadImage(url,filePath,fileName!!,this)
        }


        binding.xShare.setOnClickListener {
            val file = File(path!!)

            if (file.exists()) {
                // The authority must match a FileProvider declared for this package, and the file
                // must lie in a directory that provider exposes, or getUriForFile throws.
                val uri: Uri = FileProvider.getUriForFile(
                    requireContext(),
                    requireContext().packageName + ".fileprovider",
                    file
                )

                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "image/*"
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
                // Lets the receiving app read the content URI, which it could not open otherwise.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                startActivity(Intent.createChooser(shareIntent, "Share file via"))
            } else {
                Toast.makeText(requireContext(), "File not found", Toast.LENGTH_SHORT).show()
            }
        }

        binding.xDelete.setOnClickListener {

            // Remote photos are deleted through the view model, and the screen is left only when
            // onSuccess reports back; both error callbacks keep the user here with a snackbar.
            if (!isMobile) {
                viewModel.deleteFileMettaX(path!!, object : ApiCallListener {
                    override fun onStarted() {

                    }

                    override fun onSuccess(data: Any) {
                        Utils.showSnackBar(this@PreviewPhotoMettaX, "Success", "success")
                        findNavController().popBackStack()
                    }

                    override fun onError(errorMessage: String) {
                        Utils.showSnackBar(this@PreviewPhotoMettaX, "Error", "error")
                    }

                    override fun onApiError(errorMessage: String) {
                        Utils.showSnackBar(this@PreviewPhotoMettaX, "Error", "error")
                    }

                })
            } else {

                val file = File(path!!)

                // A missing local file only shows an error; an existing one is deleted, then the
                // screen is popped and the success snackbar is shown.
                if (file.exists()) {
                    file.delete()
                    findNavController().popBackStack()
                    Utils.showSnackBar(this@PreviewPhotoMettaX, "Success", "success")
                } else {
                    Utils.showSnackBar(this@PreviewPhotoMettaX, "Error", "error")
                }

            }
        }

    }

    /**
     * These callbacks only log, and download progress is not shown on screen; a completed or
     * failed download is.
     */
    override fun onItemClick() {
        Log.d("myCustomTag", "onDownloadComplete: item click")
    }

    override fun onStartDownload() {
        Log.d("myCustomTag", "onDownloadComplete: onStart")
    }

    override fun onPauseDownload() {
        Log.d("myCustomTag", "onDownloadComplete: pause")
    }

    override fun onCancelDownload() {
        Log.d("myCustomTag", "onDownloadComplete: cancel")
    }

    override fun onProgressDownload(progress: Progress) {
        Log.d("myCustomTag", "onDownloadComplete: progress")
    }

    override fun onDownloadComplete() {
        Log.d("myCustomTag", "onDownloadComplete: Completed")
        // context is null once the fragment is detached, so a download that finishes after leaving
        // the screen shows no toast.
        context?.let { Toast.makeText(it, "Photo is saved", Toast.LENGTH_SHORT).show() }
    }

    override fun onDownloadError(error: com.downloader.Error?) {
        Log.e("TAG", "onDownloadError: $error")
        context?.let { Toast.makeText(it, "Photo download failed", Toast.LENGTH_SHORT).show() }
    }


}
