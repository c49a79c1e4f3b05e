/*
 * Lets the user build a map marker from a title, an optional description and up to five camera
 * photos, then hands the photo paths and text to MarkerUploadService and closes. Three parallel
 * lists keep each photo's preview bitmap, file path and base name at the same index. Photo capture
 * runs in order: the add button bumps requestCode, createImageFile names the file and stores that
 * name in imageFileName, the camera writes there, and onActivityResult calls previewMedia to read
 * it back. buildTable redraws the photo grid from imageList and selectedIndexes after every
 * change, and onSaveInstanceState keeps the capture state across recreation.
 */
package com.mg.dashcam.journey

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.PorterDuff
import android.media.ExifInterface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.widget.ImageView
import android.widget.TableRow
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.mg.dashcam.R
import com.mg.dashcam.databinding.ActivityMarkerBinding
import com.mg.dashcam.journey.location_service.MarkerUploadService
import com.mg.dashcam.utils.MyProgressDialog
import com.mg.dashcam.utils.SharedPreferenceManager

import dagger.hilt.android.AndroidEntryPoint

import io.github.jan.supabase.SupabaseClient

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID

import javax.inject.Inject

@AndroidEntryPoint
class MarkerActivity : Hilt_MarkerActivity() {
    private var binding: ActivityMarkerBinding? = null

    /**
     * Base names of the captured photos, in step with filePathList and imageList, and passed to
     * the upload service.
     */
    private var imageNameList: ArrayList<String>? = null
    private var filePathList: ArrayList<String>? = null
    /**
     * Downsampled, orientation-corrected previews; an entry may be null when the photo could not
     * be decoded.
     */
    private var imageList: ArrayList<Bitmap?>? = null
    /**
     * Positions into the three parallel lists that the user has tapped for removal.
     */
    private var selectedIndexes = arrayListOf<Int>()
    private var mFusedLocationClient: FusedLocationProviderClient? = null
    private var userLng = 0.0
    private var userLat = 0.0
    private var deviceLat = 0.0
    private var deviceLng = 0.0
    /**
     * Base name, without ".jpg", of the photo the camera is currently writing; previewMedia
     * rebuilds the path from it.
     */
    private var imageFileName = ""
    private var filePath = ""
    private var index = 0
    /**
     * Only a camera result carrying exactly this value is accepted, so it is changed before each
     * new capture.
     */
    private var requestCode = 1001

    private var markerId = ""

    @Inject
    lateinit var sharedPreferenceManager: SharedPreferenceManager

    @Inject
    lateinit var supabaseClient: SupabaseClient

    @Inject
    lateinit var progressDialog: MyProgressDialog


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMarkerBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        progressDialog = MyProgressDialog(this)

        markerId = UUID.randomUUID().toString()
        filePathList = arrayListOf()
        imageNameList = arrayListOf()
        imageList = arrayListOf()
        selectedIndexes = arrayListOf()

        // Counters, names and paths come back from the bundle, but bitmaps are not stored there,
        // so previews are decoded again from the saved paths.
        if (savedInstanceState != null) {
            requestCode = savedInstanceState.getInt("request_code", requestCode)
            index = savedInstanceState.getInt("index", index)
            markerId = savedInstanceState.getString("marker_id") ?: markerId
            imageFileName = savedInstanceState.getString("image_file_name") ?: ""
            val savedPaths = savedInstanceState.getStringArrayList("file_paths") ?: arrayListOf()
            filePathList = savedPaths
            imageNameList = savedInstanceState.getStringArrayList("image_names") ?: arrayListOf()
            // Null previews are kept so the bitmap list stays the same length as the path and name
            // lists.
            imageList = savedPaths.mapTo(arrayListOf<Bitmap?>()) { loadPreview(it) }
        }

        buildTable()

        binding?.backBtn?.setOnClickListener {
            finish()
        }

        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this)

        binding!!.add.setOnClickListener {
            val mContext: Context = this@MarkerActivity
            if (ContextCompat.checkSelfPermission(
                    mContext,
                    Manifest.permission.CAMERA
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                // The five-image cap is checked against the name list, which grows only when a
                // capture is accepted.
                if (imageNameList!!.size == 5) {
                    Toast.makeText(mContext, "Only 5 images allowed", Toast.LENGTH_SHORT).show()
                } else {
                    // Bumping requestCode before launching gives this capture its own code, so
                    // onActivityResult ignores results coming back with an older one.
                    requestCode++
                    index++
                    dispatchTakePictureIntent()
                }
            } else {
                // If permission is granted, onRequestPermissionsResult opens the camera directly,
                // without this branch's cap check or counter bumps.
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.CAMERA),
                    10002
                )
            }
        }

        binding!!.delete.setOnClickListener {
            if (selectedIndexes.isEmpty()) {
                Toast.makeText(this, "Please select image first", Toast.LENGTH_SHORT).show()
            } else {
                AlertDialog.Builder(this)
                    .setCancelable(true)
                    .setTitle("Remove images")
                    .setMessage("Are you sure ? ")
                    .setPositiveButton("Yes") { dialog, _ ->
                        dialog.dismiss()
                        // Builds new lists instead of removing in place, so the selected positions
                        // still refer to the old order while filtering. For example, with four
                        // photos and {1, 3} selected, entries 0 and 2 are kept.
                        val updatedImageList = arrayListOf<Bitmap?>()
                        val updatedFilePathList = arrayListOf<String>()
                        val updatedImageNameList = arrayListOf<String>()

                        for ((indexOf, img) in imageList!!.withIndex()) {

                            if (!selectedIndexes.contains(indexOf)) {
                                updatedImageList.add((img))
                                updatedFilePathList.add(filePathList!![indexOf])
                                updatedImageNameList.add(imageNameList!![indexOf])
                            }
                        }

                        imageList = updatedImageList
                        filePathList = updatedFilePathList
                        imageNameList = updatedImageNameList

                        // The old positions no longer match the shortened lists, so the selection
                        // is cleared before the grid is redrawn.
                        selectedIndexes.clear()
                        index = imageList!!.size
                        // requestCode only grows. For example, 1003 with two photos left becomes
                        // 1005, which is different from any code already used.
                        requestCode += index
                        buildTable()
                    }
                    .setNegativeButton("No") { dialog, _ -> dialog.dismiss() }
                    .create()
                    .show()
            }
        }

        binding!!.saveMarker.setOnClickListener {
            // The trim predicate strips spaces and control characters from both ends, so a title
            // of only blanks counts as empty.
            val title = binding!!.title.text.toString().trim { it <= ' ' }
            val desc = binding!!.desc.text.toString().trim { it <= ' ' }

            if (title.isEmpty()) {
                Toast.makeText(
                    this,
                    "Please enter title", Toast.LENGTH_SHORT
                ).show()
            } else if (imageNameList == null || imageNameList!!.isEmpty()) {
                Toast.makeText(this, "Atleast one image is required", Toast.LENGTH_SHORT).show()
            } else {
                // Pass the data to the service and start it
                startMarkerUploadService(title, desc)
            }
        }

        binding?.cancelMarker?.setOnClickListener {
            finish()
        }
    }

    /**
     * When the service is already running, nothing happens: there is no toast and the activity
     * stays open. The markerId is not included in the intent.
     */
    private fun startMarkerUploadService(title: String, desc: String) {
        // Check if the service is already running before starting it
        if (!isServiceRunning()) {
            val intent = Intent(this, MarkerUploadService::class.java).apply {
                putStringArrayListExtra("file_paths", filePathList)
                putExtra("title", title)
                // The description travels under the key "des", which the service has to read under
                // the same name.
                putExtra("des", desc)
                putStringArrayListExtra("image_names", imageNameList)
            }
            // From API 26 on, a service started while the app may go to the background must be
            // started as a foreground service.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(intent)
            } else {
                startService(intent)
            }
            Toast.makeText(
                this,
                "Markers uploading in background",
                Toast.LENGTH_LONG
            ).show()
            finish()
        }
    }

    private fun isServiceRunning(): Boolean {
        val manager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // On newer Android versions getRunningServices lists only the caller's own services, which
        // is enough here because the check is for this app's service.
        for (service in manager.getRunningServices(Int.MAX_VALUE)) {
            if (MarkerUploadService::class.java.name == service.service.className) {
                return true
            }
        }
        return false
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // firstOrNull treats an empty result, which happens when the permission request is
        // cancelled, as a denial.
        if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
            when (requestCode) {
                10002 -> {
                    dispatchTakePictureIntent()
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("request_code", requestCode)
        outState.putInt("index", index)
        outState.putString("marker_id", markerId)
        // The pending capture's name must survive recreation because the camera may return after
        // the activity has been rebuilt.
        outState.putString("image_file_name", imageFileName)
        outState.putStringArrayList("file_paths", filePathList)
        outState.putStringArrayList("image_names", imageNameList)
    }

    /**
     * Decodes a preview for a saved path and returns null if the file cannot be decoded; if EXIF
     * cannot be read, the image is left unrotated.
     */
    private fun loadPreview(path: String): Bitmap? {
        val options = BitmapFactory.Options()
        // Decodes at one eighth of each side. For example, a 4000x3000 photo becomes a 500x375
        // preview, which keeps up to five previews small in memory.
        options.inSampleSize = 8
        val bitmap = BitmapFactory.decodeFile(path, options) ?: return null
        val orientation = try {
            ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)
        } catch (e: IOException) {
            ExifInterface.ORIENTATION_UNDEFINED
        }
        return rotateBitmap(bitmap, orientation)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Because EXTRA_OUTPUT was set, the photo is read from the file, and the returned intent
        // is not used.
        if (resultCode == Activity.RESULT_OK && this.requestCode == requestCode) {
            previewMedia()
        }
    }

    private fun dispatchTakePictureIntent() {
        val list = arrayListOf<String>()
        list.add(Manifest.permission.CAMERA)
        list.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        val takePictureIntent = Intent(
            MediaStore.ACTION_IMAGE_CAPTURE
        )

        // If no app can handle image capture, the button does nothing.
        if (takePictureIntent.resolveActivity(packageManager) != null) {
            var photoFile: File? = null
            try {
                // Besides returning the File, this sets imageFileName and filePath, which
                // previewMedia relies on later.
                photoFile = createImageFile(requestCode)
            } catch (ex: IOException) {
            }
            if (photoFile != null) {
                // The authority must match a FileProvider declared in the manifest, otherwise
                // getUriForFile throws. A content URI lets the camera app write into this app's
                // directory.
                val photoURI: Uri = FileProvider.getUriForFile(
                    this,
                    applicationContext.packageName + ".fileprovider",
                    photoFile
                )
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                startActivityForResult(takePictureIntent, requestCode)
            }
        }
    }

    @Throws(IOException::class)
    private fun createImageFile(requestCode: Int): File? {
        var photoFile: File? = null
        try {
            val filename = "Marker"
            val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())

            // For example, "Marker_<markerId>_20240101_120000". All photos of one marker share the
            // id and differ only by the second-resolution timestamp.
            imageFileName = "${filename}_${markerId}_$timeStamp"

            photoFile = File(getDirectory(this), "$imageFileName.jpg")
            filePath = photoFile.absolutePath
            android.util.Log.d(javaClass.simpleName, "Created Filepath is:$filePath")
        } catch (_: Exception) {
        }
        return photoFile
    }

    /**
     * Uses an app-specific "Pictures/<app name>" folder on external storage when it is mounted,
     * and otherwise the cache directory, creating the folder if needed.
     */
    private fun getDirectory(context: Context): File {
        val path: File =
            if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                File(
                    getExternalFilesDir(
                        Environment.DIRECTORY_PICTURES
                    ), getString(R.string.app_name)
                )
            } else {
                context.cacheDir
            }
        if (!path.exists()) path.mkdirs()
        return path
    }

    @SuppressLint("DefaultLocale")
    private fun previewMedia() {
        val options = BitmapFactory.Options()
        options.inSampleSize = 8
        // The path is rebuilt from imageFileName rather than taken from filePath, so it still
        // works after recreation, because filePath is not saved.
        filePath = File(getDirectory(this), "$imageFileName.jpg").absolutePath
        android.util.Log.d(javaClass.simpleName, "FilePath is:$filePath")

        // If the camera wrote nothing readable, the capture is dropped and the lists stay
        // unchanged.
        val bitmap = BitmapFactory.decodeFile(filePath, options) ?: return
        var exif: ExifInterface? = null
        try {
            exif = ExifInterface(filePath)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        val orientation: Int =
            exif?.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)
                ?: ExifInterface.ORIENTATION_UNDEFINED

        val rotatedBitmap = rotateBitmap(
            bitmap,
            orientation
        )

        // All three lists are appended in the same order so that one index refers to the same
        // photo in each.
        imageList!!.add(rotatedBitmap)
        imageNameList!!.add(imageFileName)
        filePathList!!.add(filePath)
        buildTable()
    }

    /**
     * Round-trips the bitmap through JPEG at quality 70 and returns the decoded result.
     */
    private fun compressBitmap(bitmap: Bitmap): Bitmap {
        val stream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 70, stream)
        val byteArray: ByteArray = stream.toByteArray()
        return BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)
    }

    /**
     * Writes the bitmap as quality-70 JPEG; an IOException is only printed.
     */
    private fun saveBitmapToFile(bitmap: Bitmap, file: File) {
        try {
            val fos = FileOutputStream(file)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, fos)
            fos.flush()
            fos.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Maps each EXIF orientation to a rotate or mirror transform. For example, ROTATE_90 turns a
     * 500x375 preview into 375x500. Normal and unknown orientations return the input unchanged.
     */
    private fun rotateBitmap(bitmap: Bitmap, orientation: Int): Bitmap? {
        val matrix = Matrix()
        when (orientation) {
            ExifInterface.ORIENTATION_NORMAL -> return bitmap
            ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> matrix.setScale(-1f, 1f)
            ExifInterface.ORIENTATION_FLIP_VERTICAL -> {
                matrix.setRotate(180f)
                matrix.postScale(-1f, 1f)
            }
            ExifInterface.ORIENTATION_ROTATE_180 -> matrix.setRotate(180f)
            ExifInterface.ORIENTATION_ROTATE_90 -> matrix.setRotate(90f)
            ExifInterface.ORIENTATION_ROTATE_270 -> matrix.setRotate(-90f)
            ExifInterface.ORIENTATION_TRANSPOSE -> {
                matrix.setRotate(90f)
                matrix.postScale(-1f, 1f)
            }
            ExifInterface.ORIENTATION_TRANSVERSE -> {
                matrix.setRotate(-90f)
                matrix.postScale(-1f, 1f)
            }
            else -> return bitmap
        }
        return try {
            val bmRotated = Bitmap.createBitmap(
                bitmap,
                0,
                0,
                bitmap.width,
                bitmap.height,
                matrix,
                true
            )
            // The source is recycled once the transformed copy exists, so callers must use only
            // the returned bitmap.
            bitmap.recycle()
            bmRotated
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
            null
        }
    }

    @SuppressLint("ClickableViewAccessibility", "ResourceAsColor")
    private fun buildTable() {
        // Rebuilds the whole grid from the current lists, so old views and listeners are discarded
        // each time.
        binding!!.tablelayout.removeAllViews()
        var row: TableRow? = null

        for (i in imageList!!.indices) {
            // Starts a new row every third image. For example, five images give rows [0, 1, 2] and
            // [3, 4]. Because i = 0 always creates a row, row!! below is never null.
            if (i % 3 == 0) {
                row = TableRow(this)
                row.setPadding(0, 5, 0, 5)
                binding!!.tablelayout.addView(row)
            }
            val view = ImageView(this)
            val display = windowManager.defaultDisplay
            val size = Point()
            display.getSize(size)
            val width = size.x
            // Each cell is a square one third of the screen width. For example, a 1080-pixel-wide
            // display gives 360x360 cells.
            val desiredWidth = (width / 3.0).toInt()
            view.layoutParams = TableRow.LayoutParams(
                desiredWidth, desiredWidth
            )
            view.setPadding(5, 0, 5, 0)
            view.scaleType = ImageView.ScaleType.CENTER_CROP
            // A copy of the loop index is captured so that each listener toggles its own position.
            val index = i
            // Tapping an image toggles its selection for removal
            view.setOnClickListener {
                if (selectedIndexes.contains(index)) {
                    selectedIndexes.remove(index)
                    view.clearColorFilter()
                } else {
                    selectedIndexes.add(index)
                    view.setColorFilter(resources.getColor(R.color.color_primary), PorterDuff.Mode.MULTIPLY)
                }
            }
            // Reapplies the highlight for positions that are still selected when the grid is
            // rebuilt.
            if (selectedIndexes.contains(index)) {
                view.setColorFilter(resources.getColor(R.color.color_primary), PorterDuff.Mode.MULTIPLY)
            }
            view.setImageBitmap(imageList!![i])
            view.cropToPadding = true
            row!!.addView(view)
        }
    }
}
