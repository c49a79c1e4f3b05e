/*
 * Lists dashcam media in a RecyclerView and lets the user delete the selected items, either on a
 * remote device through SharedViewModel or in the app's external files directory. The "type" and
 * "isMobile" arguments are read in onViewCreated and decide, on each onResume, whether the remote
 * path (displayImages, then getLatestImages) or the local path (displayImagesLocal) fills the
 * list. MetaXPicAdapter receives checkList, isPhotoSelected and itemClicked, so selection drives
 * the delete bar and a tap opens a photo or video preview. The delete dialog reads checkList by
 * position and then reloads the same listing.
 */
package com.mg.dashcam.fragments

import android.app.Dialog
import android.media.MediaPlayer
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.mg.dashcam.R
import com.mg.dashcam.adapter.MetaXPicAdapter
import com.mg.dashcam.databinding.DeleteLayoutBinding
import com.mg.dashcam.databinding.FragmentPhotoListMettaxBinding
import com.mg.dashcam.models.mettax.GetFiles
import com.mg.dashcam.utils.ApiCallListener
import com.mg.dashcam.utils.MyProgressDialog
import com.mg.dashcam.utils.SharedPreferenceManager
import com.mg.dashcam.utils.Utils
import com.mg.dashcam.viewmodel.SharedViewModel
import java.io.File

class PhotoListMettax : Fragment() {
    lateinit var binding: FragmentPhotoListMettaxBinding
    private val viewModel : SharedViewModel by activityViewModels()
    private var getFiles : GetFiles? = null
    /**
     * Handed by reference to every adapter built here; the delete dialog treats each true entry as
     * a selected row position.
     */
    private val checkList :MutableList<Boolean> = mutableListOf()
    lateinit var progressDialog : MyProgressDialog
    lateinit var sharedPreferenceManager: SharedPreferenceManager
    private var adapter : MetaXPicAdapter? = null
    private var list : MutableList<String> = mutableListOf()
    /**
     * "photos" selects the photo branches; any other value takes the video branches: the local
     * videos folder, the "loop" folder and the video preview.
     */
    private var type : String = "photos"
    private var isMobile : Boolean = false
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Local files in the reverse of listFiles order; local deletes index into this array by
     * checkList position.
     */
    private var myLocalFiles : Array<File>? = null

    override fun onDestroy() {
        mediaPlayer?.release()
        mediaPlayer = null
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! throws if the arguments bundle is absent or has no "type" string.
        type = arguments?.getString("type")!!
        isMobile = arguments?.getBoolean("isMobile")!!
        // initialise must run first, because onResume, which follows, uses progressDialog and the
        // layout manager it sets up.
        initialise()
        clickListeners()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPhotoListMettaxBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the list is rebuilt on returning from a preview screen.
        if (!isMobile){
            displayImages()
        }else{
            displayImagesLocal()
        }

    }

    /**
     * Reads "landmark/photos" or "landmark/videos" under the app's external files dir and builds
     * the adapter in mode 1 with an empty GetFiles and the File array; if the folder is missing,
     * the previous adapter stays.
     */
    private fun displayImagesLocal() {
        val externalFilesDir = requireActivity().getExternalFilesDir("")
        val externalStorageDirectory = externalFilesDir?.absolutePath
        val landmarkDirectory = if (type == "photos") File(externalStorageDirectory, "landmark/photos") else File(externalStorageDirectory, "landmark/videos")

        if (landmarkDirectory.exists()) {
            val files = landmarkDirectory.listFiles()?.reversed()
            myLocalFiles = files!!.toTypedArray()
            files?.let {
                adapter = MetaXPicAdapter(requireContext(),GetFiles(),this::isPhotoSelected,checkList,this::itemClicked,type,1,myLocalFiles)
                binding.xRecyclerView.adapter = adapter
            } ?: run {
                Log.d("myCustomTag", "No files found in landmark directory.")
            }
        } else {
            Log.d("myCustomTag", "landmark directory does not exist.")
        }
    }


    /**
     * Adapter callback: the delete bar is shown only while the adapter reports a selection.
     */
    internal fun isPhotoSelected(isSelected : Boolean){
        if (isSelected){
            binding.xDeleteLayout.visibility = View.VISIBLE
        }else{
            binding.xDeleteLayout.visibility = View.GONE
        }
    }

    private fun clickListeners() {
        binding.xDelete.setOnClickListener {
            showDeletePhotoDialog()
        }
    }

    private fun initialise() {
        sharedPreferenceManager = SharedPreferenceManager(requireContext())
        progressDialog = MyProgressDialog(requireContext())
        binding.xDeleteLayout.visibility = View.GONE
        binding.xRecyclerView.layoutManager = LinearLayoutManager(requireContext())
    }

    /**
     * onStarted shows a non-cancelable progress dialog and both error callbacks dismiss it with a
     * snackbar; on success, getLatestImages takes over and dismisses it.
     */
    internal fun displayImages(){
        viewModel.getFileListMettaX(object : ApiCallListener {
            override fun onStarted() {
                progressDialog.showNonCancelable()
            }

            override fun onApiError(errorMessage: String) {
                progressDialog.dismiss()
                Utils.showSnackBar(this@PhotoListMettax, "Error", "error")
            }

            override fun onError(errorMessage: String) {
                progressDialog.dismiss()
                Utils.showSnackBar(this@PhotoListMettax, "Error", "error")
            }

            override fun onSuccess(data: Any) {
                getLatestImages()
            }

        })
    }

    /**
     * Passes the tapped file name under the key "bundle", along with isMobile, to the preview
     * destination.
     */
    internal fun itemClicked(listObj :String){
        val bundle = Bundle()
        bundle.putString("bundle",listObj)
        bundle.putBoolean("isMobile",isMobile)
        if (type == "photos"){
            findNavController().navigate(R.id.previewPhotoMettaX,bundle)
        }else{
            findNavController().navigate(R.id.previewVideoMettaX,bundle)
        }
    }

    /**
     * Each emission of viewModel.getFiles flattens file names from folder "event" (photos) or
     * "loop" (videos) into list and builds a mode-0 adapter; a null emission reuses the previous
     * getFiles. Example: folders event [a,b] and loop [c] give list [a,b] for photos. The progress
     * dialog is dismissed once the observer is registered.
     */
    private fun getLatestImages() {
        viewModel.getFiles.observe(viewLifecycleOwner) { files ->
            if (files != null) {
                getFiles = files
            }
        list.clear()
        if (type == "photos") {
            for (item in getFiles!!.infoGetFiles) {
                if (item.folder == "event") {
                    for (item in item.files) {
                        list.add("${item.name}")
                    }
                }
            }
        }else{
            for (item in getFiles!!.infoGetFiles) {
                if (item.folder == "loop") {
                    for (item in item.files) {
                        list.add("${item.name}")
                    }
                }
            }
        }
        // Keeps up to list.size off-screen item views cached instead of recycled.
        binding.xRecyclerView.setItemViewCacheSize(list.size)
        adapter = MetaXPicAdapter(requireContext(),getFiles!!,this::isPhotoSelected,checkList,this::itemClicked,type,0,null)
        binding.xRecyclerView.adapter = adapter
        }
        progressDialog.dismiss()
    }


    private fun showDeletePhotoDialog() {
        val alert = Dialog(requireContext(), R.style.DialogTheme)
        alert.setCanceledOnTouchOutside(true)
        val deleteBinding = DeleteLayoutBinding.inflate(layoutInflater)
        alert.setContentView(deleteBinding.root)

        deleteBinding.textOkSharePrompt.setOnClickListener {
            mediaPlayer?.release()
            // The previous player is released before a new one is made for each confirm; create
            // may return null, which the check below handles.
            mediaPlayer = MediaPlayer.create(requireContext(), R.raw.delete)
            if (mediaPlayer != null) {
                if (!mediaPlayer!!.isPlaying) {
                    mediaPlayer!!.start()
                }
            }
            if (!isMobile){
                // Last selected index; the list is refreshed once its deletion succeeds
                var ref = 0
                for (i in checkList.indices) {
                    if (checkList[i]) {
                        ref = i
                    }
                }
                // Shadows the field with a reversed copy, so checkList position i maps to the
                // reversed order. Example: list [a,b,c] becomes [c,b,a] and checkList[0] deletes
                // "c".
                val list = this@PhotoListMettax.list.reversed().toMutableList()
                for (i in checkList.indices) {
                    if (checkList[i]) {
                        Log.d("myCustomTag", "del: $i  ${list[i]} ")
                        // One request per selected index, each with its own progress and error
                        // handling.
                        viewModel.deleteFileMettaX(list[i], object : ApiCallListener {
                            override fun onStarted() {
                                progressDialog.showNonCancelable()
                            }

                            override fun onApiError(errorMessage: String) {
                                progressDialog.dismiss()
                                Utils.showSnackBar(this@PhotoListMettax, "Error", "error")
                            }

                            override fun onError(errorMessage: String) {
                                progressDialog.dismiss()
                                Utils.showSnackBar(this@PhotoListMettax, "Error", "error")
                            }

                            override fun onSuccess(data: Any) {
                                // Only the success of the last selected index reloads. Example:
                                // checkList [true,false,true] gives ref 2, and only index 2's
                                // success hides the bar and calls displayImages.
                                if (ref == i) {
                                    binding.xDeleteLayout.visibility = View.GONE
                                    Utils.showSnackBar(this@PhotoListMettax, "Success", "success")
                                    displayImages()
                                }
                            }

                        })
                    }
                }
                // Dismissed as soon as the requests are issued, without waiting for their
                // callbacks.
                alert.dismiss()
            }else if (myLocalFiles != null){
                if (type == "photos"){
                    for (i in checkList.indices) {
                        if (checkList[i]) {
                            // For photos, checkList positions index myLocalFiles directly.
                            if(myLocalFiles!![i].exists()){
                                myLocalFiles!![i].delete()
                            }
                        }
                    }
                }else{
                    // Keeps only .jpg entries, so checkList positions index the thumbnails.
                    // Example: [x.ts, x.jpg, y.ts, y.jpg] filters to [x.jpg, y.jpg], and
                    // checkList[1] removes y.jpg and y.ts.
                    val filteredFiles = mutableListOf<File>()

                    myLocalFiles?.let {
                        for (file in it) {
                            if (file.absolutePath.endsWith(".jpg")) {
                                filteredFiles.add(file)
                            }
                        }
                    }
                    // Delete each selected .jpg together with the .ts file of the same name
                    for (i in checkList.indices) {
                        if (checkList[i]) {
                            if (filteredFiles[i].exists()){
                                val tsFilePath = filteredFiles[i].toString().replace(".jpg",".ts")
                                val videoFile = File(tsFilePath)
                                if (videoFile.exists()){
                                    videoFile.delete()
                                }
                                filteredFiles[i].delete()
                            }
                        }
                    }
                }
                // The deletes above are synchronous, so the bar is hidden and the folder is
                // re-listed at once.
                binding.xDeleteLayout.visibility = View.GONE
                alert.dismiss()
                Utils.showSnackBar(this@PhotoListMettax, "Success", "success")
                displayImagesLocal()
            }
        }

        deleteBinding.textCancelSharePrompt.setOnClickListener {
            alert.dismiss()
        }

        // The dialog is built from its content view here and then shown; both buttons dismiss it.
        alert.create()
        alert.show()
    }
}
