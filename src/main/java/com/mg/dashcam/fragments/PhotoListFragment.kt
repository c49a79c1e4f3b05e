/*
 * Shows a four-column grid of photos, taken either from the phone's storage or from a connected
 * camera, and lets the user select, share and delete them. The source is chosen once in
 * onViewCreated from the activity-scoped SharedViewModel's isMobile flag: phone photos arrive
 * through imagesData and camera photos through fileData. Selection lives in the view model's
 * selectedPhotoPath and isPhotoSelectionMode, and the fragment's list items mirror it through
 * isSelected. A long press starts selection, and while it is on, a tap toggles an item instead of
 * opening the preview. The delete bar slides up while anything is selected, and delete routes each
 * selected path by the stored CAMERA_TYPE and the shape of the path before reloading the grid.
 */
package com.mg.dashcam.fragments

import android.app.Dialog
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.util.Log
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
import com.mg.dashcam.databinding.FragmentPhotoListBinding
import com.mg.dashcam.models.FileData
import com.mg.dashcam.utils.ApiCallListener
import com.mg.dashcam.utils.MyProgressDialog
import com.mg.dashcam.utils.SharedPreferenceManager
import com.mg.dashcam.viewmodel.SharedViewModel
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import javax.inject.Inject

class PhotoListFragment : Fragment(), PhotosListAdapter.OnItemClick {
    private val viewModel: SharedViewModel by activityViewModels()
    private lateinit var binding: FragmentPhotoListBinding
    private lateinit var progressDialog: MyProgressDialog
    /**
     * Stays null until onViewCreated, so every use goes through a safe call.
     */
    var listAdapter: PhotosListAdapter? = null
    /**
     * The fragment's own copy of the shown items: selection flags are changed on these objects in
     * place, and copies of the list are handed to the adapter.
     */
    private val list = arrayListOf<FileData>()
    @Inject
    lateinit var sharedPreferenceManager: SharedPreferenceManager

    /**
     * Plays the delete sound; any previous player is released before a new one is made, and the
     * player is also released in onDestroyView.
     */
    private var mediaPlayer: MediaPlayer? = null


    private var isFrom:String=""
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPhotoListBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Assigned here from the context, so it is set before any click handler reads CAMERA_TYPE.
        sharedPreferenceManager = SharedPreferenceManager(requireContext())
        progressDialog = MyProgressDialog(requireContext())

        listAdapter = PhotosListAdapter(requireContext(), this)
        val screenHeight = resources.displayMetrics.heightPixels
        // Pushes the delete bar down by the full screen height so it starts hidden;
        // updatePhotoList animates it between this offset and 0.
        binding.xDeleteLayout.translationY = screenHeight.toFloat()
        binding.xDelete.setOnClickListener {
            showDeletePhotoDialog()
        }

        binding.xShare.setOnClickListener {
            sharePhoto()
        }
        // If there are no arguments or no "counts" key, toString on null gives the text "null",
        // and that text is what gets sent as the count.
        val fileCount = arguments?.getString("counts").toString()

        val isFrom = viewModel.isMobile.value

        // Only true means phone storage; a null or false value takes the camera path.
        if (isFrom == true) {
            displayImages()
        } else {
            // Sharing is hidden for camera photos because sharePhoto builds content URIs from
            // local file paths.
            binding.xShare.visibility = View.GONE
            // The case-sensitive check makes a square cam start a fetch with the given count, with
            // a progress dialog that cannot be cancelled until any callback arrives; no callback
            // reads the returned data.
            if (sharedPreferenceManager.getStringValue("CAMERA_TYPE").equals("square_cam",false)) {
                viewModel.getFileListSquareCam("photo",fileCount,object : ApiCallListener{
                    override fun onStarted() {
                        progressDialog.showNonCancelable()
                    }

                    override fun onSuccess(data: Any) {
                        progressDialog.dismiss()
                    }

                    override fun onError(errorMessage: String) {
                        progressDialog.dismiss()
                    }

                    override fun onApiError(errorMessage: String) {
                        progressDialog.dismiss()
                    }

                })
            }
            // Every camera type observes fileData, whether or not a fetch was started just above.
            getFileList()
        }
    }

    private fun displayImages() {
        val imagesData = viewModel.imagesData
        // Bound to the view lifecycle, so updates stop when the view is destroyed; each emission
        // rebuilds the list from scratch.
        imagesData.observe(viewLifecycleOwner) {
            list.clear()

            // Each path becomes one item, e.g. "/storage/emulated/0/DCIM/a.jpg" gives the name
            // "a.jpg", its length in bytes (0 if the file is gone) and its last-modified time as
            // "yyyy-MM-dd HH:mm:ss".
            it?.mapTo(list) { path ->
                FileData(
                    File(path).name, path, File(path).length(
                    ), 0L, SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(File(path).lastModified())),
                    0, isMobile = true
                )
            }

            // The list itself is never null; an empty result shows the Lottie animation in place
            // of the grid, and both branches attach the same four-column layout and adapter.
            if (!list.isNullOrEmpty()) {
                binding.xRecyclerView.visibility = View.VISIBLE
                binding.xLottie.visibility = View.GONE
                binding.xRecyclerView.layoutManager = GridLayoutManager(requireContext(), 4)
                binding.xRecyclerView.adapter = listAdapter
                // A copy is passed so the adapter gets a list separate from the one this fragment
                // keeps changing.
                listAdapter?.submitList(list.toList())
            } else {
                binding.xRecyclerView.visibility = View.GONE
                binding.xLottie.visibility = View.VISIBLE
                binding.xRecyclerView.layoutManager = GridLayoutManager(requireContext(), 4)
                binding.xRecyclerView.adapter = listAdapter
                listAdapter?.submitList(emptyList())
            }
        }
    }

    override fun itemClick(position: Int, data: FileData) {
        // While selection mode is on, a tap toggles the item instead of opening it.
        if (viewModel.isPhotoSelectionMode) {
            updatePhotoList(data, position)
        } else {
            val bundle = Bundle()
            bundle.putString("path", data.filePath)
            bundle.putLong("size", data.size)
            // The index is looked up in the fragment's list, and indexOf gives -1 for an item not
            // found there.
            bundle.putInt("position", list.indexOf(data))
            bundle.putString("originalFilePath", data.originalFilePath)
            // The flag is put only when set, so the preview gets no "isMobile" key for items where
            // it is null.
            data.isMobile?.let {
                bundle.putBoolean("isMobile", it)
            }
            bundle.putString("created_on", data.time)
            bundle.putString("name", data.name)
            findNavController().navigate(
                R.id.action_photoListFragment_to_previewPhotoFragment, bundle
            )
        }
    }

    /**
     * A long press always toggles, which makes it the way into selection mode.
     */
    override fun onLongClick(position: Int, data: FileData) {
        updatePhotoList(data, position)
    }


    /**
     * Phone items are keyed by filePath and camera items by originalFilePath, and every item's
     * isSelected is recomputed from the shared selection. Example: selecting two photos and then
     * deselecting one leaves a size of 1, so the mode stays on; deselecting the last one gives 0,
     * which turns the mode off and slides the bar away.
     */
    private fun updatePhotoList(data: FileData, position: Int) {
        if (data.isMobile == true) {
            if (viewModel.selectedPhotoPath.contains(data.filePath)) {
                viewModel.selectedPhotoPath.remove(data.filePath)
            } else {
                data.filePath?.let {
                    viewModel.selectedPhotoPath.add(it)
                }
            }
            list.map {
                it.isSelected = viewModel.selectedPhotoPath.contains(it.filePath)
            }

        } else {
            if (viewModel.selectedPhotoPath.contains(data.originalFilePath)) {
                viewModel.selectedPhotoPath.remove(data.originalFilePath)
            } else {
                data.originalFilePath?.let {
                    viewModel.selectedPhotoPath.add(it)
                }
            }
            list.map {
                it.isSelected = viewModel.selectedPhotoPath.contains(it.originalFilePath)
            }
        }
        viewModel.isPhotoSelectionMode = viewModel.selectedPhotoPath.size > 0
        listAdapter?.submitList(list.toList())
        // The adapter already holds these same changed objects, so comparing the two lists may
        // find no difference; this call forces the tapped cell to redraw.
        listAdapter?.notifyItemChanged(position)

        if (viewModel.selectedPhotoPath.size > 0) {
            ViewCompat.animate(binding.xDeleteLayout)
                .translationY(0f)
                .setDuration(500)
                .start()
        } else {
            val screenHeight = resources.displayMetrics.heightPixels
            ViewCompat.animate(binding.xDeleteLayout)
                .translationY(screenHeight.toFloat())
                .setDuration(500)
                .start()
        }
    }

    /**
     * Asks for confirmation first; tapping outside the dialog or on cancel closes it without
     * deleting anything.
     */
    private fun showDeletePhotoDialog() {
        val dialog = Dialog(requireContext(), R.style.DialogTheme)
        dialog.setCanceledOnTouchOutside(true)
        val binding: DeleteLayoutBinding = DeleteLayoutBinding.inflate(layoutInflater)
        dialog.setContentView(binding.root)

        binding.textOkSharePrompt.setOnClickListener {
            mediaPlayer?.release()
            mediaPlayer = MediaPlayer.create(requireContext(), R.raw.delete)
            mediaPlayer?.let{
                if (!it.isPlaying) {
                    it.start()
                }
            }

            // Each path is routed by CAMERA_TYPE, compared case-sensitively. For types other than
            // mg_dash_cam and landmark_dash_cam, a path containing "/emulated" is deleted as a
            // local file and any other path is deleted on the square cam or OneCam. For those two
            // types, a path containing "A:" is deleted on the camera, and anything else is deleted
            // locally.
            viewModel.selectedPhotoPath.forEach { file ->
                if (!sharedPreferenceManager.getStringValue("CAMERA_TYPE")
                        .equals("mg_dash_cam", false)
                    && !sharedPreferenceManager.getStringValue("CAMERA_TYPE")
                        .equals("landmark_dash_cam", false)
                ) {
                    if (sharedPreferenceManager.getStringValue("CAMERA_TYPE")
                            .equals("square_cam", false)
                    ) {
                        if (file.contains("/emulated")) {
                            // Local storage
                            val localFile = File(file)
                            if (localFile.exists()) {
                                // The delete result is not checked, and a file that is already
                                // gone is skipped.
                                localFile.delete()
                            }
                        } else {
                            // SquareCam
                            viewModel.deleteFileFromSquareCam(file.toString(), object : ApiCallListener{
                                override fun onStarted() {}
                                // Every successful remote delete triggers its own full reload with
                                // a large count and no listener, so three deleted files mean three
                                // reloads.
                                override fun onSuccess(data: Any) { viewModel.getFileListSquareCam("photo", "999999999", null) }
                                override fun onError(errorMessage: String) { context?.let { Toast.makeText(it, errorMessage, Toast.LENGTH_SHORT).show() } }
                                override fun onApiError(errorMessage: String) { context?.let { Toast.makeText(it, errorMessage, Toast.LENGTH_SHORT).show() } }
                            })
                        }
                    } else {
                        if (file.contains("/emulated")) {
                            val localFile = File(file)
                            if (localFile.exists()) {
                                localFile.delete()
                            }
                        } else {
                            // OneCam
                            viewModel.deleteFileFromOneCam(file.toString(), object : ApiCallListener{
                                override fun onStarted() {}
                                override fun onSuccess(data: Any) { viewModel.getFileListOneCam(null) }
                                override fun onError(errorMessage: String) { context?.let { Toast.makeText(it, errorMessage, Toast.LENGTH_SHORT).show() } }
                                override fun onApiError(errorMessage: String) { context?.let { Toast.makeText(it, errorMessage, Toast.LENGTH_SHORT).show() } }
                            })
                        }
                    }
                } else {
                    if (file.contains("A:")) {
                        Log.e("TAG", "showDeletePhotoDialog: $file")
                        // Camera
                        viewModel.deleteFileFromCamera(object : ApiCallListener{
                            override fun onStarted() {}
                            override fun onSuccess(data: Any) { viewModel.getFileList(null) }
                            override fun onError(errorMessage: String) { context?.let { Toast.makeText(it, errorMessage, Toast.LENGTH_SHORT).show() } }
                            override fun onApiError(errorMessage: String) { context?.let { Toast.makeText(it, errorMessage, Toast.LENGTH_SHORT).show() } }
                        }, file.toString())
                    } else {
                        // Local storage
                        val localFile = File(file)
                        if (localFile.exists()) {
                            localFile.delete()
                        }
                    }
                }
            }

            // The list is emptied before the reload, so the grid is rebuilt from fresh data. A camera
            // delete reloads again once it succeeds, as the reload below may be answered first.
            list.clear()

            dialog.dismiss()
            if (!sharedPreferenceManager.getStringValue("CAMERA_TYPE").equals("mg_dash_cam", false)
                && !sharedPreferenceManager.getStringValue("CAMERA_TYPE")
                    .equals("landmark_dash_cam", false)
            ) {
                if (sharedPreferenceManager.getStringValue("CAMERA_TYPE")
                        .equals("square_cam", false)
                ) {
                    // The reload is chosen only by the first selected path, so this step needs at
                    // least one path in the selection; with a mixed selection, only the first
                    // path's source is reloaded.
                    if (viewModel.selectedPhotoPath[0].contains("/emulated")) {
                        viewModel.getImagesFromLocal()
                        // Called again so the grid is rebuilt from the local images fetched just
                        // above.
                        displayImages()
                    } else {
                        viewModel.getFileListSquareCam("photo", "999999999", null)
                    }
                } else {

                    if (viewModel.selectedPhotoPath[0].contains("/emulated")) {
                        viewModel.getImagesFromLocal()
                        displayImages()
                    } else {
                        viewModel.getFileListOneCam(null)
                    }
                }
            } else {
                if (viewModel.selectedPhotoPath[0].contains("A:")) {
                    // camera
                    viewModel.getFileList(null)
                } else {
                    // mobile
                    viewModel.getImagesFromLocal()
                    displayImages()
                }
            }
            // The deleted files leave the selection, so the next tap opens a photo again.
            viewModel.selectedPhotoPath.clear()
            viewModel.isPhotoSelectionMode = false
            // The bar is hidden at once here, with no animation, unlike in updatePhotoList.
            this@PhotoListFragment.binding.xDeleteLayout.translationY = resources.displayMetrics.heightPixels.toFloat()
        }
        binding.textCancelSharePrompt.setOnClickListener {
            dialog.dismiss()
        }
        dialog.create()
        dialog.show()
    }

    /**
     * Clearing the selection here means that returning to this screen starts outside selection
     * mode with nothing marked.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if(mediaPlayer != null){
            mediaPlayer?.let {
                it.release()
            }
        }
        list.forEach { it.isSelected = false }
        viewModel.selectedPhotoPath.clear()
        viewModel.isPhotoSelectionMode = false
    }

    /**
     * Does nothing when nothing is selected. Otherwise each path becomes a content URI from the
     * FileProvider whose authority is the package name plus ".fileprovider", and all of them are
     * sent in one multi-item image share.
     */
    private fun sharePhoto() {
        if (viewModel.selectedPhotoPath.isNotEmpty()) {
            val imageUris = arrayListOf<Uri>()
            for (imagePath in viewModel.selectedPhotoPath){
                val imageFile = File(imagePath)
                val imageUri = FileProvider.getUriForFile(
                    requireContext(),
                    "${requireActivity().packageName}.fileprovider",
                    imageFile
                )
                imageUris.add(imageUri)
            }

            val shareIntent = Intent().apply {
                action = Intent.ACTION_SEND_MULTIPLE
                putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(imageUris))
                type = "image/*"
            }

            val chooser = Intent.createChooser(shareIntent, "Share photos")
            // The chooser is started only if some app can handle the share intent, so the call
            // does not fail when no such app exists.
            if (shareIntent.resolveActivity(requireActivity().packageManager) != null) {
                startActivity(chooser)
            }

        }
    }

    /**
     * Camera items are kept only if their path contains "JPG" in any letter case, so "IMG001.jpg"
     * is shown and "VID001.MP4" is dropped. The emptiness check is made on the unfiltered data.
     */
    private fun getFileList() {
        viewModel.fileData.observe(viewLifecycleOwner) {
            if (it.isNotEmpty()) {
                binding.xRecyclerView.visibility = View.VISIBLE
                binding.xLottie.visibility = View.GONE
                list.clear()
                val photos = it.filter { fileData -> fileData.filePath!!.contains("JPG", true) }
                list.addAll(photos)
                binding.xRecyclerView.layoutManager = GridLayoutManager(requireContext(), 4)
                binding.xRecyclerView.adapter = listAdapter
                listAdapter?.submitList(photos)
            } else {
                binding.xRecyclerView.visibility = View.GONE
                binding.xLottie.visibility = View.VISIBLE
                binding.xRecyclerView.layoutManager = GridLayoutManager(requireContext(), 4)
                binding.xRecyclerView.adapter = listAdapter
                listAdapter?.submitList(emptyList())
            }
        }
    }
}
