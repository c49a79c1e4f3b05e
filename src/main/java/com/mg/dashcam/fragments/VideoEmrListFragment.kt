/*
 * Shows video files in a three-column grid and lets the user preview, select, delete or share
 * them. The files come either from the phone or from a connected camera. onViewCreated chooses the
 * source: when viewModel.isMobile is true it observes videosData, otherwise it observes fileData,
 * and first asks for the square-cam listing if that camera type is stored. Selection lives in the
 * activity-scoped view model as paths in selectedVdoPath plus the isVdoSelectionMode flag; the
 * delete dialog and share action both read those paths. After deleting, the dialog reloads the
 * listing, and onDestroyView clears all selection state so a later visit starts empty.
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
import com.mg.dashcam.databinding.FragmentVideoEmrListBinding
import com.mg.dashcam.models.FileData
import com.mg.dashcam.utils.ApiCallListener
import com.mg.dashcam.utils.MyProgressDialog
import com.mg.dashcam.utils.SharedPreferenceManager
import com.mg.dashcam.viewmodel.SharedViewModel
import java.io.File
import javax.inject.Inject

/**
 * Receives taps and long presses from PhotosListAdapter through the OnItemClick callbacks
 * itemClick and onLongClick.
 */
class VideoEmrListFragment : Fragment(), PhotosListAdapter.OnItemClick {

    private lateinit var binding: FragmentVideoEmrListBinding
    var listAdapter: PhotosListAdapter? = null
    /**
     * onViewCreated assigns this directly, and every read in this class happens after that
     * assignment.
     */
    @Inject
    lateinit var sharedPreferenceManager: SharedPreferenceManager
    private lateinit var progressDialog: MyProgressDialog
    private val viewModel: SharedViewModel by activityViewModels()
    /**
     * Plays the delete sound; each new player replaces the previous one only after releasing it,
     * and onDestroyView releases the last one.
     */
    var mediaPlayer: MediaPlayer? = null
    /**
     * Holds the same FileData objects last submitted to the adapter, so updatePhotoList can flip
     * their isSelected flags in place.
     */
    private var list: ArrayList<FileData> = ArrayList()
    /**
     * Both this and counts come from the navigation arguments and are passed unchanged to
     * getFileListSquareCam.
     */
    private var dirName: String = ""
    private var counts: String = ""
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to container; the fragment returns the root and the system
        // adds it.
        binding = FragmentVideoEmrListBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        listAdapter = PhotosListAdapter(requireContext(), this)
        progressDialog = MyProgressDialog(requireContext())
        sharedPreferenceManager = SharedPreferenceManager(requireContext())
        binding.xRecyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.xRecyclerView.adapter = listAdapter
        // The view model outlives this fragment, so paths selected on an earlier screen are
        // dropped before anything is shown.
        viewModel.selectedVdoPath.clear()
        val height = resources.displayMetrics.heightPixels
        // Pushes the delete bar down by a full screen height so it starts off-screen;
        // updatePhotoList slides it back to 0 when something is selected.
        binding.xDeleteLayout.translationY = height.toFloat()

        // A missing argument becomes the text "null", because Kotlin's toString on a null receiver
        // returns that string.
        counts = arguments?.getString("counts").toString()
        dirName = arguments?.getString("isFrom").toString()
        // The comparison with true treats a null LiveData value as the camera path.
        if (viewModel.isMobile.value == true)
            displayVideos()
        else {
            // Only the square camera triggers a fetch here; for other camera types the fragment
            // just observes whatever fileData already holds or later receives.
            if (sharedPreferenceManager.getStringValue("CAMERA_TYPE") == "square_cam") {
                viewModel.getFileListSquareCam(dirName, counts, object : ApiCallListener {
                    override fun onStarted() {
                        // Every outcome callback dismisses the non-cancelable dialog, so it never
                        // stays up after the request ends.
                        progressDialog.showNonCancelable()
                    }

                    override fun onApiError(errorMessage: String) {
                        progressDialog.dismiss()
                    }

                    override fun onError(errorMessage: String) {
                        progressDialog.dismiss()
                    }

                    override fun onSuccess(data: Any) {
                        progressDialog.dismiss()
                    }
                })
            }
            getFileList()
        }

        binding.xDeleteLayout.setOnClickListener {
            showDeleteVideoDialog()
        }

        binding.xShare.setOnClickListener {
            shareVideos()
        }
    }

    private fun getFileList() {
        // Observing with viewLifecycleOwner stops updates when the view is destroyed, and each
        // emission replaces the whole grid.
        viewModel.fileData.observe(viewLifecycleOwner) { items ->
            if (items.isNotEmpty()) {
                binding.xRecyclerView.visibility = View.VISIBLE
                binding.xLottie.visibility = View.GONE
                // Keep only video files
                val files = items.filter {
                    // Case-insensitive substring match anywhere in the path, so "/DCIM/clip.MP4"
                    // and "REC001.ts" both pass, while "photo.jpg" is filtered out.
                    it.filePath!!.contains("TS", true) || it.filePath!!.contains(
                        "mp4",
                        true
                    )
                }
                // The filtered files are kept in list, so later selection toggles update the same
                // objects the adapter shows.
                list.clear()
                list.addAll(files)
                listAdapter?.submitList(files)
                listAdapter?.notifyDataSetChanged()
            } else {
                listAdapter?.submitList(emptyList())
                binding.xRecyclerView.visibility = View.GONE
                binding.xLottie.visibility = View.VISIBLE
            }
        }
    }

    private fun displayVideos() {
        viewModel.videosData.observe(viewLifecycleOwner) { data ->
            if (!data.isNullOrEmpty()) {
                binding.xRecyclerView.visibility = View.VISIBLE
                binding.xLottie.visibility = View.GONE
                list.clear()
                list.addAll(data)
                listAdapter?.submitList(data)
                listAdapter?.notifyDataSetChanged()
            } else {
                binding.xRecyclerView.visibility = View.GONE
                binding.xLottie.visibility = View.VISIBLE
                listAdapter?.submitList(emptyList())
            }
        }
    }

    override fun itemClick(position: Int, data: FileData) {
        // Once anything is selected, a tap toggles selection instead of opening the preview.
        if (viewModel.isVdoSelectionMode) {
            updatePhotoList(data, position)
        } else {
            val bundle = Bundle()
            bundle.putString("url", data.filePath)
            bundle.putString("name", data.name)
            // isMobile is put into the bundle only when it is non-null, so the preview screen sees
            // the key as absent otherwise.
            data.isMobile?.let { bundle.putBoolean("isMobile", it) }
            findNavController().navigate(
                R.id.action_videoListFragment_to_previewVideoFragment,
                bundle
            )
        }
    }

    /**
     * A long press always toggles the item, which is how selection mode is first entered.
     */
    override fun onLongClick(position: Int, path: FileData) {
        updatePhotoList(path, position)
    }

    /**
     * Phone files are keyed by filePath and camera files by originalFilePath, so the same key type
     * must be used when testing, adding and removing. If the key is already present it is removed,
     * otherwise it is added. list.map is used only for its side effect: it refreshes every item's
     * isSelected flag from the current set.
     */
    private fun updatePhotoList(photo: FileData, position: Int) {
        if (photo.isMobile == true) {
            if (viewModel.selectedVdoPath.contains(photo.filePath)) {
                viewModel.selectedVdoPath.remove(photo.filePath)
            } else {
                photo.filePath?.let {
                    viewModel.selectedVdoPath.add(it)
                }
            }
            list.map { it.isSelected = viewModel.selectedVdoPath.contains(it.filePath) }
        } else {
            if (viewModel.selectedVdoPath.contains(photo.originalFilePath)) {
                viewModel.selectedVdoPath.remove(photo.originalFilePath)
            } else {
                photo.originalFilePath?.let {
                    viewModel.selectedVdoPath.add(it)
                }
            }
            list.map { it.isSelected = viewModel.selectedVdoPath.contains(it.originalFilePath) }
        }
        // For example, select two items, then tap the first again: the size drops to 1 and the
        // mode stays on. Removing the last one turns it off.
        viewModel.isVdoSelectionMode = viewModel.selectedVdoPath.size > 0

        // The same list instance is resubmitted, so the row is refreshed explicitly with
        // notifyItemChanged for just the tapped position.
        listAdapter?.submitList(list)
        listAdapter?.notifyItemChanged(position)

        // The bar slides into view over 500 ms while a selection exists, and slides back down by
        // the screen height when none remains.
        if (viewModel.selectedVdoPath.size > 0) {
            ViewCompat.animate(binding.xDeleteLayout)
                .translationY(0F)
                .setDuration(500)
                .start()
        } else {
            val height = resources.displayMetrics.heightPixels.toFloat()
            ViewCompat.animate(binding.xDeleteLayout)
                .translationY(height)
                .setDuration(500)
                .start()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mediaPlayer?.release()
        // Items may be shown again by a later view, so their selection flags are reset along with
        // the view model's selection.
        list.forEach { it.isSelected = false }
        viewModel.selectedVdoPath.clear()
        viewModel.isVdoSelectionMode = false
    }

    private fun showDeleteVideoDialog() {
        val dialog = Dialog(requireContext(), R.style.DialogTheme)
        dialog.setCanceledOnTouchOutside(true)
        val dialogBinding = DeleteLayoutBinding.inflate(layoutInflater)
        dialog.setContentView(dialogBinding.root)

        dialogBinding.textOkSharePrompt.setOnClickListener {
            // For mg_dash_cam, paths containing "A:" are deleted on the camera and all others as
            // local files. For any other camera type, paths containing "/emulated" are local and
            // all others are deleted on the square camera. Camera deletions report back
            // asynchronously, so their sound plays when each callback arrives.
            for (path in viewModel.selectedVdoPath) {
                if (sharedPreferenceManager.getStringValue("CAMERA_TYPE") == "mg_dash_cam") {
                    if (path.contains("A:")) {
                        viewModel.deleteFileFromCamera(object : ApiCallListener {
                            override fun onStarted() {
                            }

                            override fun onApiError(errorMessage: String) {
                                context?.let { Toast.makeText(it, errorMessage, Toast.LENGTH_SHORT).show() }
                            }

                            override fun onError(errorMessage: String) {
                                context?.let { Toast.makeText(it, errorMessage, Toast.LENGTH_SHORT).show() }
                            }

                            override fun onSuccess(data: Any) {
                                // Releasing before create keeps at most one player alive even when
                                // several deletions succeed in a row.
                                mediaPlayer?.release()
                                mediaPlayer =
                                    MediaPlayer.create(requireContext(), R.raw.delete)
                                if (mediaPlayer != null) {
                                    if (!mediaPlayer!!.isPlaying) {
                                        mediaPlayer!!.start()
                                    }
                                }

                            }
                        }, path)
                    } else {
                        // Local paths that no longer exist are skipped silently, with no sound.
                        val file = File(path)
                        if (file.exists()) {
                            // Each deleted file creates a new MediaPlayer; the one held before is
                            // released first.
                            mediaPlayer?.release()
                            mediaPlayer = MediaPlayer.create(requireContext(), R.raw.delete)
                            if (mediaPlayer != null) {
                                if (!mediaPlayer!!.isPlaying) {
                                    mediaPlayer!!.start()
                                }
                            }
                            file.delete()

                        }
                    }
                } else {
                    if (path.contains("/emulated")) {
                        val file = File(path)
                        if (file.exists()) {
                            mediaPlayer?.release()
                            mediaPlayer = MediaPlayer.create(requireContext(), R.raw.delete)
                            if (mediaPlayer != null) {
                                if (!mediaPlayer!!.isPlaying) {
                                    mediaPlayer!!.start()
                                }
                            }
                            file.delete()
                        }
                    } else {
                        viewModel.deleteFileFromSquareCam(path, object : ApiCallListener {
                            override fun onStarted() {

                            }

                            override fun onApiError(errorMessage: String) {
                                context?.let { Toast.makeText(it, errorMessage, Toast.LENGTH_SHORT).show() }
                            }

                            override fun onError(errorMessage: String) {
                                context?.let { Toast.makeText(it, errorMessage, Toast.LENGTH_SHORT).show() }
                            }

                            override fun onSuccess(data: Any) {
                                mediaPlayer?.release()
                                mediaPlayer = MediaPlayer.create(requireContext(), R.raw.delete)
                                if (mediaPlayer != null) {
                                    if (!mediaPlayer!!.isPlaying) {
                                        mediaPlayer!!.start()
                                    }
                                }

                            }
                        })
                    }

                }
            }

            // The reload source is chosen from the first selected path only. For example, if it
            // contains "A:", the camera listing is fetched with getFileList(null), whatever the
            // other paths were.
            if (sharedPreferenceManager.getStringValue("CAMERA_TYPE") == "mg_dash_cam") {
                val firstPath = viewModel.selectedVdoPath[0]
                if (firstPath.contains("A:")) {
                    viewModel.getFileList(null)
                } else {
                    // Points the view model at this app's external files folder, for example
                    // ".../files/mgdashcam/videos", before it rescans local videos.
                    viewModel.videoDirectoryPath =
                        requireActivity().getExternalFilesDir("")?.absolutePath +
                                "/mgdashcam/videos"
                    viewModel.getVideosFromLocal()
                }
            } else {
                // The square-camera branch follows the same rule: a first path containing
                // "/emulated" rescans the squarecam folder, and anything else refetches from the
                // camera with the arguments stored in dirName and counts.
                val firstPath = viewModel.selectedVdoPath[0]
                if (firstPath.contains("/emulated")) {
                    viewModel.videoDirectoryPath =
                        requireActivity().getExternalFilesDir("")?.absolutePath +
                                "/squarecam/videos"
                    viewModel.getVideosFromLocal()
                } else
                    viewModel.getFileListSquareCam(dirName, counts, null)
            }
            // Selection is cleared only after the deletions and the reload have been issued,
            // because both loops read selectedVdoPath.
            viewModel.isVdoSelectionMode = false
            viewModel.selectedVdoPath.clear()

            val height = resources.displayMetrics.heightPixels.toFloat()
            // The bar is hidden immediately without animation, unlike the slide used in
            // updatePhotoList.
            binding.xDeleteLayout.translationY = height
            dialog.dismiss()
        }

        // Cancelling leaves the selection and the delete bar as they were.
        dialogBinding.textCancelSharePrompt.setOnClickListener {
            dialog.dismiss()
        }

        dialog.create()
        dialog.show()
    }

    private fun shareVideos() {
        // Nothing happens when no item is selected.
        if (viewModel.selectedVdoPath.isNotEmpty()) {
            val uris = ArrayList<Uri>()
            // Each selected path becomes a content URI, so the receiving app never sees raw file
            // paths.
            for (path in viewModel.selectedVdoPath) {
                // The authority must match the FileProvider declared for this package.
                val uri = FileProvider.getUriForFile(
                    requireContext(), "${requireActivity().packageName}.fileprovider", File(path)
                )
                uris.add(uri)
            }
            val shareIntent = Intent(Intent.ACTION_SEND_MULTIPLE)
            shareIntent.type = "video/*"
            shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
            // Lets the chosen app read the content URIs it is given.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // The chooser lets the user pick which app receives all the selected videos at once.
            startActivity(Intent.createChooser(shareIntent, "Share Videos"))
        }
    }
}
