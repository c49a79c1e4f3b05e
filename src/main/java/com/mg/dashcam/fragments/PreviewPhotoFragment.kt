/*
 * Shows a swipeable full-screen preview of photos, either stored on the phone or held on a
 * connected camera, and lets the user view info for the current photo, delete, share or download
 * it. onViewCreated reads the starting photo from the arguments, hides the activity toolbar, and
 * observes one of two SharedViewModel LiveData sources chosen by isMobile; each emission rebuilds
 * the pager adapter and jumps to the start index. Selecting a page copies that FileData into the
 * name, size, createdOn, path and originalFilePath fields, which every action button reads, so the
 * actions work on the page last selected, or on the arguments before any swipe. For square_cam
 * camera photos the size is fetched again from the camera and overwritten when the reply arrives.
 * Download progress comes back through the DownloadListner callbacks.
 */
package com.mg.dashcam.fragments

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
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
import androidx.viewpager.widget.ViewPager
import com.downloader.Progress
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mg.dashcam.DownloadListner
import com.mg.dashcam.R
import com.mg.dashcam.adapter.PhotoPreviewViewPager
import com.mg.dashcam.databinding.DeleteLayoutBinding
import com.mg.dashcam.databinding.FragmentPreviewPhotoBinding
import com.mg.dashcam.databinding.InfoLayoutBinding
import com.mg.dashcam.models.FileData
import com.mg.dashcam.utils.ApiCallListener
import com.mg.dashcam.utils.Coroutines
import com.mg.dashcam.utils.MyProgressDialog
import com.mg.dashcam.utils.SharedPreferenceManager
import com.mg.dashcam.utils.Utils
import com.mg.dashcam.viewmodel.SharedViewModel
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import javax.inject.Inject

class PreviewPhotoFragment : Fragment(), PhotoPreviewViewPager.OnitemClick, DownloadListner {
    private lateinit var binding: FragmentPreviewPhotoBinding
    /**
     * True for phone photos and false for camera photos; stays null when the fragment has no
     * arguments, and onViewCreated then observes the camera list but skips the square_cam size
     * fetch.
     */
    private var isMobile: Boolean? = null
    /**
     * For phone photos a local file path; for camera photos it is passed as the URL to
     * Utils.downloadImage and to the Coil download used for sharing.
     */
    private var path: String? = null
    /**
     * Path on the camera side, sent with the delete and square_cam size requests.
     */
    private var originalFilePath:String? = null
    /**
     * Start index, re-applied on every LiveData emission; page changes never update it, so a
     * refreshed list jumps back to this index.
     */
    private var position:Int? =  null
    /**
     * Holds the same entries as the current adapter so that onPageSelected can map a page index to
     * its FileData.
     */
    private var list: ArrayList<FileData> = arrayListOf()
    /**
     * True while the bottom action bar is on screen; onItemClick flips it on each tap.
     */
    private var isExapnd = true
    var name: String? = null
    /**
     * Size in bytes, shown through Utils.convertBytesToReadableSize.
     */
    var size: Long? = null
    var createdOn: String? = null
    private var viewPagerAdapter: PhotoPreviewViewPager? = null
    private val viewModel by activityViewModels<SharedViewModel>()
    @Inject
    lateinit var sharedPreferenceManager: SharedPreferenceManager
    private lateinit var myProgressDialog: MyProgressDialog
    private var mediaPlayer: MediaPlayer? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentPreviewPhotoBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        myProgressDialog = MyProgressDialog(requireContext())
        // Assigned here so that it is ready before the CAMERA_TYPE lookups further down in this
        // method and in the page listener.
        sharedPreferenceManager = SharedPreferenceManager(requireContext())
        // Hidden while this screen is shown and made visible again in onDestroyView.
        requireActivity().findViewById<MaterialToolbar>(R.id.x_toolbar).visibility = View.GONE
        requireActivity().window.statusBarColor = Color.BLACK
        // With a Bundle present, a missing key gives false, 0L or 0 for the primitive getters, so
        // position falls back to page 0.
        isMobile = arguments?.getBoolean("isMobile")
        name = arguments?.getString("name")
        size = arguments?.getLong("size")
        path = arguments?.getString("path")
        createdOn = arguments?.getString("created_on")
        originalFilePath = arguments?.getString("originalFilePath")
        position = arguments?.getInt("position")
        binding.xInfo.setOnClickListener {
            showBottomDialog()
        }
        binding.xDelete.setOnClickListener {
            showDeletePhotoDialog()
        }
        binding.xShare.setOnClickListener {
            if (isMobile == true) {
                sharePhoto()
            } else {
                shareUrlImage()
            }
        }
        // Phone photos are already on the device, so they get no download button.
        if (isMobile == true) {
            observeFileData()
            binding.xDownload.visibility = View.GONE
        } else {
            observeFileDataCamera()
        }

        binding.xViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            // Copies the newly selected FileData into the fields that the info, delete, share and
            // download actions read.
            override fun onPageSelected(position: Int) {
                val data = list.get(position)
                isMobile = data.isMobile
                name = data.name
                size = data.size
                createdOn = data.time
                path = data.filePath
                originalFilePath = data.originalFilePath
                if (isMobile == false && sharedPreferenceManager.getStringValue(
                        "CAMERA_TYPE")=="square_cam"){
                    getFileInfoSquareCam(originalFilePath)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })
        binding.xDownload.setOnClickListener {
            downloadFile()
        }
        // Fetches the size for the photo passed in the arguments, since the page listener above
        // handles only later page changes.
        if (isMobile == false){
            if (sharedPreferenceManager.getStringValue(
                    "CAMERA_TYPE")=="square_cam"){
                getFileInfoSquareCam(originalFilePath)
            }
        }
    }

    /**
     * Each emission is a list of local image paths; every path becomes a FileData whose name,
     * length in bytes and last-modified time ("yyyy-MM-dd HH:mm:ss") are read from disk, with the
     * remaining fields set to zero and isMobile set to true.
     */
    private fun observeFileData() {
        viewModel.imagesData.observe(
            viewLifecycleOwner
        ) { paths ->
            list.clear()
            // A null emission leaves the list empty but still installs a new, empty adapter below.
            paths?.forEach { path ->
                val name = File(path).name
                val size = File(path).length()
                val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                val date = sdf.format(Date(File(path).lastModified()))
                list.add(
                    FileData(
                        name,
                        path,
                        size,
                        0L,
                        date,
                        0,
                        isMobile = true
                    )
                )
            }
            // A new adapter is built on every emission, and the start index is set without
            // animation.
            viewPagerAdapter = PhotoPreviewViewPager(requireContext(),list,this)
            binding.xViewPager.adapter = viewPagerAdapter
            position?.let { binding.xViewPager.setCurrentItem(it,false) }

        }
    }
    /**
     * Keeps only camera entries whose filePath contains "JPG" in any case, so "/DCIM/a.jpg" is
     * kept and "/DCIM/a.MP4" is dropped; the list and the adapter get the same filtered entries,
     * so page indexes match list indexes.
     */
    private fun observeFileDataCamera() {
        viewModel.fileData.observe(
            viewLifecycleOwner
        ) { fileList ->
            list.clear()
            val  filteredList = (fileList as List<FileData>).filter { fileData ->
                fileData.filePath!!.contains("JPG", ignoreCase = true)
            }
            list.addAll(filteredList)
            viewPagerAdapter = PhotoPreviewViewPager(requireContext(),filteredList,this)
            binding.xViewPager.adapter = viewPagerAdapter
            position?.let { binding.xViewPager.setCurrentItem(it,false) }

        }
    }

    /**
     * Reads the camera's reply as text and pulls the digits out of a `var size="...";` fragment,
     * so a reply holding `var size="20480";` sets size to 20480. With no match, or a value above
     * 2147483647 that toIntOrNull rejects, size becomes 0; on errors size keeps its earlier value.
     */
    private fun getFileInfoSquareCam(originalFilePath:String?) {
        originalFilePath?.let {
            viewModel.getFileInfoSquareCam(it, apiCallListener = object : ApiCallListener {
                override fun onStarted() {

                }

                override fun onSuccess(data: Any) {
                    val pattern = Regex("var size=\"(\\d+)\";")
                    val input = data as String
                    val matchResult = pattern.find(input)
                    val sizeValue = matchResult?.groupValues?.get(1)
                    val size = sizeValue?.toIntOrNull() ?: 0
                    this@PreviewPhotoFragment.size = size.toLong()
                }

                override fun onApiError(errorMessage: String) {
                }

                override fun onError(errorMessage: String) {
                }

            })
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        requireActivity().findViewById<MaterialToolbar>(R.id.x_toolbar).visibility = View.VISIBLE
    }

    /**
     * The createdOn format depends on the source: mg_dash_cam, landmark_dash_cam and phone photos
     * show the stored text as is, ONE_CAM treats it as a numeric timestamp for
     * Utils.parseTimeUisngTimeStamp, and other cameras pass it to Utils.parseTime.
     */
    private fun showBottomDialog() {
        val dialog = BottomSheetDialog(requireContext())
        val infoLayoutBinding: InfoLayoutBinding = InfoLayoutBinding.inflate(layoutInflater)
        dialog.setContentView(infoLayoutBinding.root)
        infoLayoutBinding.xSize.text = size?.let { Utils.convertBytesToReadableSize(it) }
        if (sharedPreferenceManager.getStringValue("CAMERA_TYPE") == "mg_dash_cam" || sharedPreferenceManager.getStringValue(
                "CAMERA_TYPE"
            ) == "landmark_dash_cam"
        ) {
            infoLayoutBinding.xCreatedOn.text = createdOn
        } else {
            //for mobile media
            if (isMobile==true){
                infoLayoutBinding.xCreatedOn.text = createdOn
            }else{
                //for cameras media
                if (sharedPreferenceManager.getStringValue("CAMERA_TYPE") == "ONE_CAM") {
                    infoLayoutBinding.xCreatedOn.text =
                        Utils.parseTimeUisngTimeStamp(createdOn!!.toLong())
                } else {
                    infoLayoutBinding.xCreatedOn.text = createdOn?.let { Utils.parseTime(it) }
                }
            }

        }
        infoLayoutBinding.xFileName.text = name
        dialog.show()
    }

    /**
     * On confirm, plays a sound, starts the delete for the photo's source and leaves the screen at
     * once; a camera delete refreshes the view model's file list only after it succeeds.
     */
    private fun showDeletePhotoDialog() {
        val alertDialog: Dialog = Dialog(requireContext(), R.style.DialogTheme)
        alertDialog.setCanceledOnTouchOutside(true)
        val binding: DeleteLayoutBinding = DeleteLayoutBinding.inflate(layoutInflater)
        alertDialog.setContentView(binding.root)
        binding.textOkSharePrompt.setOnClickListener {
            mediaPlayer = MediaPlayer.create(requireContext(), R.raw.delete)
            // Each confirm creates a new player, and the completion listener releases it once the
            // sound ends.
            mediaPlayer?.setOnCompletionListener { it.release() }
            if (mediaPlayer?.isPlaying != true) {
                mediaPlayer?.start()
            }
            // The screen is popped before a camera answers, so a failed delete is told through the
            // application context.
            val appContext = requireContext().applicationContext
            // The local list is reloaded only when a file was actually found and deleted.
            if (isMobile==true) {
                val file = File(path)
                if (file.exists()) {
                    file.delete()
                    viewModel.getImagesFromLocal()
                }
            }else{
                // mg_dash_cam and landmark_dash_cam share one delete call; square_cam and every
                // other camera type each have their own branch below.
                if (sharedPreferenceManager.getStringValue("CAMERA_TYPE")=="mg_dash_cam" || sharedPreferenceManager.getStringValue(
                        "CAMERA_TYPE")=="landmark_dash_cam"){
                    viewModel.deleteFileFromCamera(object :ApiCallListener{
                        override fun onStarted() {

                        }

                        override fun onSuccess(data: Any) {
                            viewModel.getFileList(object: ApiCallListener{
                                override fun onStarted() {

                                }

                                override fun onSuccess(data: Any) {

                                }

                                override fun onApiError(errorMessage: String) {
                                }

                                override fun onError(errorMessage: String) {
                                }

                            })
                        }

                        override fun onApiError(errorMessage: String) {
                            Toast.makeText(appContext, errorMessage, Toast.LENGTH_SHORT).show()
                        }

                        override fun onError(errorMessage: String) {
                            Toast.makeText(appContext, errorMessage, Toast.LENGTH_SHORT).show()
                        }

                    },originalFilePath.toString())
                }else{
                    if (sharedPreferenceManager.getStringValue(
                            "CAMERA_TYPE")=="square_cam"){
                        // On success the square_cam photo list is requested again through the view
                        // model.
                        viewModel.deleteFileFromSquareCam(filePath = originalFilePath.toString(), apiCallListener = object :ApiCallListener{
                            override fun onStarted() {

                            }

                            override fun onSuccess(data: Any) {
                                viewModel.getFileListSquareCam("photo", "999999999", null)
                            }

                            override fun onApiError(errorMessage: String) {
                                Toast.makeText(appContext, errorMessage, Toast.LENGTH_SHORT).show()
                            }

                            override fun onError(errorMessage: String) {
                                Toast.makeText(appContext, errorMessage, Toast.LENGTH_SHORT).show()
                            }

                        })
                    }else{

                        viewModel.deleteFileFromOneCam(filePath =  originalFilePath.toString() , apiCallListener = object :ApiCallListener{
                            override fun onStarted() {

                            }

                            override fun onSuccess(data: Any) {
                                // Each camera branch refreshes the list after a successful
                                // delete.
                                viewModel.getFileListOneCam(null)
                            }

                            override fun onApiError(errorMessage: String) {
                                Toast.makeText(appContext, errorMessage, Toast.LENGTH_SHORT).show()
                            }

                            override fun onError(errorMessage: String) {
                                Toast.makeText(appContext, errorMessage, Toast.LENGTH_SHORT).show()
                            }

                        })
                    }
                }

            }
            findNavController().popBackStack()
            alertDialog.dismiss()
        }
        binding.textCancelSharePrompt.setOnClickListener { alertDialog.dismiss() }
        alertDialog.create()
        alertDialog.show()
    }

    /**
     * Wraps the local file in a content URI from the FileProvider whose authority is the package
     * name plus ".fileprovider", so a package "com.example.app" uses
     * "com.example.app.fileprovider". The single URI goes out as an ACTION_SEND_MULTIPLE list, and
     * the chooser starts only if some activity can handle the intent.
     */
    private fun sharePhoto() {
        val extraValues = ArrayList<Uri>()

        val mediaFile = File(path)

        val contentUri = FileProvider.getUriForFile(
            requireContext(),
            requireActivity().packageName + ".fileprovider",
            mediaFile as File
        )
        extraValues.add(contentUri)

        val shareIntent = Intent()

        shareIntent.action = Intent.ACTION_SEND_MULTIPLE

        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(extraValues))
        shareIntent.type = "image/*"
        val shareIntentChooser = Intent.createChooser(shareIntent, "Share photos")
        if (shareIntent.resolveActivity(requireActivity().packageManager) != null) {
            startActivity(shareIntentChooser)
        }
    }

    /**
     * On the main coroutine scope, downloads the camera photo to a file through
     * Utils.downloadImageUsingCoil, which gets the progress dialog, then shares it as a content
     * URI through a chooser. If the context, path or downloaded file is null, the URI is null and
     * the intent goes out with no stream.
     */
    private fun shareUrlImage() {
        Coroutines.main {
            val bitmap = context?.let {
                path?.let { it1 ->
                    Utils.downloadImageUsingCoil(
                        it, it1, myProgressDialog
                    )
                }
            }
            val path = bitmap?.let {
                FileProvider.getUriForFile(
                    requireContext(),
                    requireActivity().packageName + ".fileprovider",
                    it

                )
            }

            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "image/*"
            intent.putExtra(Intent.EXTRA_STREAM, path)
            val shareIntentChooser = Intent.createChooser(intent, "Share Photo")
            startActivity(shareIntentChooser)

        }

    }

    /**
     * Called by the adapter when a photo is tapped: slides the action bar down by the full screen
     * height over 500 ms to hide it, or back to offset 0 to show it.
     */
    override fun onItemClick() {

        if (isExapnd) {
            ViewCompat.animate(binding.xDeleteLayout).translationY(
                resources.displayMetrics.heightPixels.toFloat()
            ).setDuration(
                500
            ).start()
            isExapnd = false
        } else {
            ViewCompat.animate(binding.xDeleteLayout).translationY(
                0F
            ).setDuration(
                500
            ).start()
            isExapnd = true
        }
    }

    /**
     * Only camera photos are downloaded: mg_dash_cam and landmark_dash_cam save into "mgdashcam",
     * all other camera types into "squarecam", each a folder under the app's external files
     * directory. The folder is created first; path serves as the URL and name as the file name.
     */
    private fun downloadFile() {
        if (sharedPreferenceManager.getStringValue("CAMERA_TYPE") == "mg_dash_cam" || sharedPreferenceManager.getStringValue(
                "CAMERA_TYPE"
            ) == "landmark_dash_cam"
        ) {
            if (isMobile!=true) {
                val directory = File(requireActivity().getExternalFilesDir(""), "mgdashcam")
                if (!directory.exists()) {
                    directory.mkdirs()
                }
                path?.let {
                        url ->
                    name?.let {
                        val fullPath = requireActivity().getExternalFilesDir("")?.absolutePath
                        Utils.downloadImage(url, fullPath+"/mgdashcam", it,this)

                     }

                }
            }

        } else {
            if (isMobile!=true) {
                val directory = File(requireActivity().getExternalFilesDir(""), "squarecam")
                if (!directory.exists()) {
                    directory.mkdirs()
                }
                path?.let {
                        url ->
                    name?.let {
                        val fullPath = requireActivity().getExternalFilesDir("")?.absolutePath
                        Utils.downloadImage(url, fullPath+"/squarecam", it,this)

                    }

                }
            }

        }

    }

    override fun onStartDownload() {
        Log.e("TAG", "onStartDownload: ", )
    }

    /**
     * Turns the byte counts into a whole percent, so 512 of 2048 bytes gives 25; the bar is made
     * visible on the first update.
     */
    override fun onProgressDownload(progress: Progress) {
        binding.xProgress.visibility = View.VISIBLE
        val prog = (progress.currentBytes.toDouble()
            .div(progress.totalBytes) * 100.0).toInt()
        binding.xProgress.progress = prog
    }

    /**
     * Hides the bar and reports success in a snackbar.
     */
    override fun onDownloadComplete() {
        binding.xProgress.visibility = View.GONE
        Utils.showSnackBar(
            this, "Photo saved in the Phone gallery", "success"
        )
    }

    /**
     * Logs the error, hides the bar and shows an error snackbar.
     */
    override fun onDownloadError(error: com.downloader.Error) {
        Log.e("TAG", "onDownloadError: $error")
        binding.xProgress.visibility = View.GONE
        Utils.showSnackBar(this, "Photo download failed", "error")
    }

    override fun onCancelDownload() {

    }

    override fun onPauseDownload() {
    }


}
