/*
 * Shows video files in a three-column grid, taken either from phone storage (videosData) or from a
 * connected camera (fileData, filtered to video paths), and lets the user preview, select, delete
 * and share them. Selection lives in the activity-scoped SharedViewModel as selectedVdoPath plus
 * isVdoSelectionMode, while the local list mirrors the adapter's items so their isSelected flags
 * can be recomputed after each toggle. A tap opens the preview screen unless selection mode is on;
 * a long press, or a tap in selection mode, toggles the item and slides the delete bar in or out.
 * Deleting routes each selected path by the stored CAMERA_TYPE to a local file delete or a camera
 * request, then reloads the matching source. onDestroyView resets the selection so it does not
 * carry over to the next visit.
 */
package com.mg.dashcam.fragments

import android.app.Dialog
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.mg.dashcam.R
import com.mg.dashcam.adapter.PhotosListAdapter
import com.mg.dashcam.databinding.DeleteLayoutBinding
import com.mg.dashcam.databinding.FragmentVideoListBinding
import com.mg.dashcam.models.FileData
import com.mg.dashcam.utils.ApiCallListener
import com.mg.dashcam.utils.MyProgressDialog
import com.mg.dashcam.utils.SharedPreferenceManager
import com.mg.dashcam.viewmodel.SharedViewModel
import java.io.File
import javax.inject.Inject

/**
 * Implements PhotosListAdapter.OnItemClick, so the adapter created in onViewCreated calls
 * itemClick and onLongClick back into this fragment.
 */
class VideoListFragment : Fragment(), PhotosListAdapter.OnItemClick {
    private lateinit var binding: FragmentVideoListBinding

    private val viewModel: SharedViewModel by activityViewModels()
    private lateinit var progressDialog: MyProgressDialog

    /**
     * Also assigned in onCreateView from the fragment's context, so it is set before onViewCreated
     * and the delete dialog read CAMERA_TYPE from it.
     */
    @Inject
    lateinit var sharedPreferenceManager: SharedPreferenceManager
    var listAdapter: PhotosListAdapter? = null

    /**
     * Holds the player for the delete sound; it is released before each replacement and again in
     * onDestroyView.
     */
    var mediaPlayer: MediaPlayer? = null

    /**
     * Filled from the "counts" and "isFrom" arguments and passed to getFileListSquareCam on the
     * first fetch and on every square_cam reload. A missing argument becomes the text "null",
     * because toString on a null String? returns it.
     */
    private var counts: String = ""
    private var dirName: String = ""

    /**
     * Mirrors the items last given to the adapter. updatePhotoList rewrites isSelected on these
     * objects, and itemClick reads each item's position from this list.
     */
    private val list = ArrayList<FileData>()
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentVideoListBinding.inflate(layoutInflater)
        sharedPreferenceManager = SharedPreferenceManager(requireContext())
        val cameraType = sharedPreferenceManager.getStringValue("CAMERA_TYPE")
        // For square_cam the view model's video list is emptied each time the view is built,
        // before onViewCreated attaches any observer.
        if (cameraType == "square_cam"){
            viewModel.clearVideoList()
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        listAdapter = PhotosListAdapter(requireContext(), this)
        progressDialog = MyProgressDialog(requireContext())


        binding.xRecyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.xRecyclerView.adapter = listAdapter

        // Drops paths selected on an earlier visit. The delete bar then starts one full screen
        // height below its place, the same offset updatePhotoList animates it back to.
        viewModel.selectedVdoPath.clear()
        val screenHeight = resources.displayMetrics.heightPixels
        binding.xDeleteLayout.translationY = screenHeight.toFloat()

        counts = arguments?.getString("counts").toString()
        dirName = arguments?.getString("isFrom").toString()

        // isMobile true means phone-stored videos through videosData; otherwise camera files
        // through fileData. For square_cam a fresh fetch starts first; its listener only shows and
        // hides the progress dialog, and the grid is drawn by the fileData observer that
        // getFileList attaches.
        if (viewModel.isMobile.value == true) {
            displayVideos()
        } else {
            // Camera files have no local path to share, as in the photo list.
            binding.xShare.visibility = View.GONE
            val cameraType = sharedPreferenceManager.getStringValue("CAMERA_TYPE")
            if (cameraType == "square_cam") {
                viewModel.getFileListSquareCam(dirName, counts, object : ApiCallListener {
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
            // Runs for every camera type. For types other than square_cam no fetch starts here, so
            // the grid shows whatever fileData already holds; LiveData hands its current value to
            // a newly attached observer.
            getFileList()
        }

        binding.xDeleteLayout.setOnClickListener {
            showDeleteVideoDialog()
        }
        binding.xShare.setOnClickListener {
            shareVideos()
        }

    }

    /**
     * Observes fileData for the view's lifetime and keeps only paths containing ".TS" or "mp4",
     * ignoring case. For example "/DCIM/clip.MP4" is kept and "photo.jpg" is dropped; since "mp4"
     * has no dot, it may appear anywhere in the path. If every entry is filtered out, the grid
     * stays visible but empty.
     */
    private fun getFileList() {
        viewModel.fileData.observe(viewLifecycleOwner) { files ->

            if (files.isNotEmpty()){
                binding.xRecyclerView.visibility = View.VISIBLE
                binding.xLottie.visibility = View.GONE

                val filteredFiles = files.filter { file ->


                    val filePath = file.filePath!!
                    // Check for video extensions
                    filePath.contains(".TS", ignoreCase = true) || filePath.contains(
                        "mp4",
                        ignoreCase = true
                    )

                }
                // The list is replaced before submitting, so later selection toggles change the
                // same objects the adapter shows.
                list.clear()
                list.addAll(filteredFiles)

                listAdapter?.submitList(filteredFiles)
                listAdapter?.notifyDataSetChanged()
            } else {
                listAdapter?.submitList(emptyList())
                binding.xRecyclerView.visibility = View.GONE
            }


        }
    }

    /**
     * Same flow as getFileList but without an extension filter; a null value is treated like an
     * empty list.
     */
    private fun displayVideos() {
        viewModel.videosData.observe(viewLifecycleOwner) { videos ->


            if (!videos.isNullOrEmpty()) {
                binding.xRecyclerView.visibility = View.VISIBLE
                binding.xLottie.visibility = View.GONE
                list.clear()
                list.addAll(videos)
                listAdapter?.submitList(videos)
                listAdapter?.notifyDataSetChanged()

            } else {
                binding.xRecyclerView.visibility = View.GONE
                listAdapter?.submitList(emptyList())
            }
        }
    }

    /**
     * In selection mode a tap toggles the item just as a long press does. Otherwise the preview
     * gets filePath under both "path" and "url", the item's index in list (-1 if absent), and
     * "isMobile" only when it is non-null.
     */
    override fun itemClick(position: Int, data: FileData) {
        if (viewModel.isVdoSelectionMode) {
            updatePhotoList(data, position)

        } else {
            val args = Bundle().apply {
                putString("path", data.filePath)
                putString("url", data.filePath)
                putLong("size", data.size)
                putInt("position", list.indexOf(data))
                putString("originalFilePath", data.originalFilePath)
                data.isMobile?.let { putBoolean("isMobile", it) }
                putString("created_on", data.time)
                putString("name", data.name)
            }
            // Navigating only from this destination stops a second quick tap from calling an
            // action the current destination lacks, which makes Navigation throw.
            if (findNavController().currentDestination?.id == R.id.videoListFragment) {
                findNavController().navigate(
                    R.id.action_videoListFragment_to_previewVideoFragment, args
                )
            }

        }
    }

    /**
     * A long press always toggles selection; the first pick switches selection mode on.
     */
    override fun onLongClick(position: Int, path: FileData) {
        updatePhotoList(path, position)
    }

    /**
     * The selection key is filePath for phone items and originalFilePath for camera items.
     * Toggling adds or removes that key, then every item in list has isSelected recomputed against
     * the same kind of key. Example: picking two items gives size 2, selection mode on and the bar
     * sliding to 0 over 500 ms. Unpicking both gives size 0 and slides it back down one screen
     * height.
     */
    private fun updatePhotoList(fileData: FileData, position: Int) {
        if (fileData.isMobile == true) {
            if (viewModel.selectedVdoPath.contains(fileData.filePath)) {
                viewModel.selectedVdoPath.remove(fileData.filePath)
            } else {
                fileData.filePath?.let { viewModel.selectedVdoPath.add(it) }
            }
            list.forEach {
                it.isSelected = viewModel.selectedVdoPath.contains(it.filePath)
            }
        } else {
            if (viewModel.selectedVdoPath.contains(fileData.originalFilePath)) {
                viewModel.selectedVdoPath.remove(fileData.originalFilePath)
            } else {
                fileData.originalFilePath?.let { viewModel.selectedVdoPath.add(it) }
            }
            list.forEach {
                it.isSelected = viewModel.selectedVdoPath.contains(it.originalFilePath)
            }
        }
        // Selection mode is derived from the set, so it ends as soon as the last item is
        // deselected.
        viewModel.isVdoSelectionMode = viewModel.selectedVdoPath.size > 0

        listAdapter?.submitList(list)
        // Only the tapped row is redrawn, although isSelected was recomputed for every item.
        listAdapter?.notifyItemChanged(position)
        if (viewModel.selectedVdoPath.size > 0) {
            ViewCompat.animate(binding.xDeleteLayout)
                .translationY(0f)
                .setDuration(500)
                .start()
        } else {
            ViewCompat.animate(binding.xDeleteLayout)
                .translationY(resources.displayMetrics.heightPixels.toFloat())
                .setDuration(500)
                .start()
        }
    }

    /**
     * Clears the selected flags on the listed objects and the shared selection, so neither leaks
     * into the next view of this screen.
     */
    override fun onDestroyView() {


        super.onDestroyView()
        mediaPlayer?.release()
        list.forEach { it.isSelected = false }
        viewModel.selectedVdoPath.clear()
        viewModel.isVdoSelectionMode = false

    }
    /**
     * On confirm, every selected path is deleted in turn, then one reload picked by the first
     * selected path runs, the selection is cleared, the bar is hidden and the dialog closes.
     * Cancel or a touch outside only closes the dialog and keeps the selection.
     */
    private fun showDeleteVideoDialog() {
        val dialog = Dialog(requireContext(), R.style.DialogTheme)
        dialog.setCanceledOnTouchOutside(true)
        val dBinding = DeleteLayoutBinding.inflate(layoutInflater)
        dialog.setContentView(dBinding.root)
        dBinding.textOkSharePrompt.setOnClickListener {

            // Each path is routed by CAMERA_TYPE. For mg_dash_cam and landmark_dash_cam, a path containing "A:" is
            // deleted on the camera and any other path is treated as a local file. For the other
            // types, a path containing "/emulated" is local and the rest go to the camera.
            for (path in viewModel.selectedVdoPath) {
                if (sharedPreferenceManager.getStringValue("CAMERA_TYPE") == "mg_dash_cam" || sharedPreferenceManager.getStringValue("CAMERA_TYPE") == "landmark_dash_cam") {
                    if (path.contains("A:")){
                        viewModel.deleteFileFromCamera(object : ApiCallListener {
                            override fun onStarted() {

                            }

                            override fun onSuccess(data: Any) {
                                // MediaPlayer.create returns null if the sound cannot be prepared,
                                // hence the null check. Each success releases and replaces the
                                // previous player reference.
                                mediaPlayer?.release()
                                mediaPlayer = MediaPlayer.create(requireContext(), R.raw.delete)
                                if (mediaPlayer != null && mediaPlayer!!.isPlaying.not()) {
                                    mediaPlayer?.start()
                                }
                                viewModel.getFileList(null)
                            }

                            override fun onError(errorMessage: String) {
                                context?.let { Toast.makeText(it, errorMessage, Toast.LENGTH_SHORT).show() }
                            }

                            override fun onApiError(errorMessage: String) {
                                context?.let { Toast.makeText(it, errorMessage, Toast.LENGTH_SHORT).show() }
                            }
                        }, path )
                    } else {
                        // A local file plays the sound only if it exists. Its delete result is not
                        // checked, and no reload happens per file; the reload after the loop
                        // covers local paths.
                        val file = File(path)
                        if (file.exists()) {
                            mediaPlayer?.release()
                            mediaPlayer = MediaPlayer.create(requireContext(), R.raw.delete)
                            if (mediaPlayer != null && mediaPlayer!!.isPlaying.not()) {
                                mediaPlayer?.start()
                            }
                            file.delete()
                        }
                    }

                } else if (sharedPreferenceManager.getStringValue("CAMERA_TYPE") == "square_cam") {
                    if (path.contains("/emulated")) {
                        val file = File(path)
                        if (file.exists()) {
                            mediaPlayer?.release()
                            mediaPlayer = MediaPlayer.create(requireContext(), R.raw.delete)
                            if (mediaPlayer != null && mediaPlayer!!.isPlaying.not()) {
                                mediaPlayer?.start()
                            }
                            file.delete()
                        }
                    } else {
                        // A camera delete reloads with the same dirName and counts used for the
                        // first fetch, so the same folder is listed again.
                        viewModel.deleteFileFromSquareCam(path, object : ApiCallListener {
                            override fun onStarted() {

                            }

                            override fun onSuccess(data: Any) {
                                mediaPlayer?.release()
                                mediaPlayer = MediaPlayer.create(requireContext(), R.raw.delete)
                                if (mediaPlayer != null && mediaPlayer!!.isPlaying.not()) {
                                    mediaPlayer?.start()
                                }
                                viewModel.getFileListSquareCam(dirName, counts, null)
                            }

                            override fun onError(errorMessage: String) {
                                context?.let { Toast.makeText(it, errorMessage, Toast.LENGTH_SHORT).show() }
                            }

                            override fun onApiError(errorMessage: String) {
                                context?.let { Toast.makeText(it, errorMessage, Toast.LENGTH_SHORT).show() }
                            }
                        })
                    }
                } else {
                    if (path.contains("/emulated")) {
                        val file = File(path)
                        if (file.exists()) {
                            mediaPlayer?.release()
                            mediaPlayer = MediaPlayer.create(requireContext(), R.raw.delete)
                            if (mediaPlayer != null && mediaPlayer!!.isPlaying.not()) {
                                mediaPlayer?.start()
                            }
                            file.delete()
                        }
                    } else {
                        // All other camera types use the OneCam delete and reload calls.
                        viewModel.deleteFileFromOneCam(path, object : ApiCallListener {
                            override fun onStarted() {

                            }

                            override fun onSuccess(data: Any) {
                                mediaPlayer?.release()
                                mediaPlayer = MediaPlayer.create(requireContext(), R.raw.delete)
                                if (mediaPlayer != null && mediaPlayer!!.isPlaying.not()) {
                                    mediaPlayer?.start()
                                }
                                viewModel.getFileListOneCam(null)
                            }

                            override fun onError(errorMessage: String) {
                                context?.let { Toast.makeText(it, errorMessage, Toast.LENGTH_SHORT).show() }
                            }

                            override fun onApiError(errorMessage: String) {
                                context?.let { Toast.makeText(it, errorMessage, Toast.LENGTH_SHORT).show() }
                            }
                        })
                    }
                }

            }
            // The reload is chosen from the first selected path only. For example, under
            // mg_dash_cam a first path containing "A:" reloads the camera list, and a local first
            // path rescans externalFilesDir plus "/mgdashcam/videos".
            if (sharedPreferenceManager.getStringValue("CAMERA_TYPE") == "mg_dash_cam" || sharedPreferenceManager.getStringValue("CAMERA_TYPE") == "landmark_dash_cam") {
                if (viewModel.selectedVdoPath[0].contains("A:")){
                    // The reload is requested right after the deletes are issued, without waiting
                    // for their callbacks; each camera delete reloads again once it succeeds.
                    viewModel.getFileList(null)
                } else {
                    val directory = requireActivity().getExternalFilesDir("")
                    viewModel.videoDirectoryPath = directory?.absolutePath + "/mgdashcam/videos"
                    viewModel.getVideosFromLocal()
                }
            } else if (sharedPreferenceManager.getStringValue("CAMERA_TYPE") == "square_cam") {
                if (viewModel.selectedVdoPath[0].contains("/emulated")) {
                    val directory = requireActivity().getExternalFilesDir("")
                    viewModel.videoDirectoryPath = directory?.absolutePath + "/squarecam/videos"
                    viewModel.getVideosFromLocal()
                } else {
                    viewModel.getFileListSquareCam(dirName, counts, null)
                }
            } else {
                // Camera types other than the three named ones rescan the same "/squarecam/videos"
                // folder as square_cam.
                if (viewModel.selectedVdoPath[0].contains("/emulated")) {
                    val directory = requireActivity().getExternalFilesDir("")
                    viewModel.videoDirectoryPath = directory?.absolutePath + "/squarecam/videos"
                    viewModel.getVideosFromLocal()
                } else {
                    viewModel.getFileListOneCam(null)
                }
            }
            // The loop above has already read every path, and the camera callbacks hold their own
            // path, so clearing here does not affect requests still running. The bar jumps
            // off-screen at once, without animation.
            viewModel.selectedVdoPath.clear()
            viewModel.isVdoSelectionMode = false
            val screenHeight = resources.displayMetrics.heightPixels
            binding.xDeleteLayout.translationY = screenHeight.toFloat()
            dialog.dismiss()
        }
        dBinding.textCancelSharePrompt.setOnClickListener {
            dialog.dismiss()
        }
        dialog.create()
        dialog.show()
    }

    /**
     * Does nothing when no path is selected. Each path becomes a content URI through FileProvider
     * under the authority packageName + ".fileprovider"; getUriForFile throws
     * IllegalArgumentException for a file outside the provider's configured paths. Because the
     * share button is hidden for camera lists, the paths here are local filePath values.
     */
    private fun shareVideos() {
        if (viewModel.selectedVdoPath.isNotEmpty()) {

            val videoUris = arrayListOf<Uri>()
            viewModel.selectedVdoPath.forEach {
                val file = File(it)
                val uri = FileProvider.getUriForFile(
                        requireContext(),
                        "${requireActivity().packageName}.fileprovider", file
                )
                videoUris.add(uri)
            }

            val shareIntent = Intent(Intent.ACTION_SEND_MULTIPLE).apply {
                type = "video/*"
                putParcelableArrayListExtra(Intent.EXTRA_STREAM, videoUris)
                // Lets the receiving app read the content URIs without holding storage permission.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            // The chooser makes the user pick a target app every time, even if a default is set.
            startActivity(Intent.createChooser(shareIntent, "Share Videos"))
        }
    }

}
