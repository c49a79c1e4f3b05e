/*
 * Collects stateless helpers used across the app: Wi-Fi SSID checks, custom snackbars and view
 * tinting, listing media files and reading their duration or a thumbnail, downloads through
 * PRDownloader, Coil and the system DownloadManager, time and size formatting, and Google Map
 * marker creation. The marker builders share one path. Each inflates a marker layout, fills its
 * label, and loads an avatar asynchronously with Glide. In the load callback it renders the
 * inflated view to a bitmap through createDrawableFromView and adds it to the map, handing the
 * marker to a delegate where one is given. The object declares no properties, so each call works
 * only from its arguments, system services and the shared preferences passed in.
 */
package com.mg.dashcam.utils

import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Environment
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.Fragment
import coil.ImageLoader
import coil.request.ImageRequest
import coil.request.SuccessResult
import coil.target.Target
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.snackbar.Snackbar
import com.grum.geocalc.Coordinate
import com.grum.geocalc.EarthCalc
import com.grum.geocalc.Point
import com.mg.dashcam.DownloadListner
import com.mg.dashcam.R
import com.mg.dashcam.journey.supabase_model.Followers
import com.mg.dashcam.journey.supabase_model.Marker
import java.io.File
import java.io.FileOutputStream
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

object Utils {
    /**
     * Returns false when Wi-Fi is off. Otherwise it compares the connection's SSID, with every
     * double quote stripped, against targetSSID using exact, case-sensitive equality.
     */
    fun isWifiConnectedToSSID(context: Context, targetSSID: String): Boolean {
        val wifiManager =
            context.getSystemService(Context.WIFI_SERVICE) as WifiManager

        if (!wifiManager.isWifiEnabled) {
            // Wi-Fi is disabled
            return false
        }

        val wifiInfo: WifiInfo = wifiManager.connectionInfo
        val ssid = wifiInfo.ssid

        // Remove quotes from the SSID string (if present)
        val formattedSSID = ssid.replace("\"", "")

        if (formattedSSID == targetSSID) {
            // Device is connected to the target SSID
            return true
        }

        return false
    }

    /**
     * Shows a short snackbar whose own view is made transparent and which carries a custom layout.
     * Type "success" and "error" pick their colors; any other value, including null, uses the
     * primary color. A null message shows "Please wait". If the fragment is detached,
     * requireActivity or requireContext throws IllegalStateException; that is caught and logged,
     * so nothing is shown.
     */
    fun Fragment.showSnackBar(message: String? = null, type: String? = null) {
        try {
            // The starting 0 is always replaced by one of the three branches below.
            var colorId = 0
            if (type == "success") {
                colorId = R.color.colorSuccess
            } else if (type == "error") {
                colorId = R.color.colorError
            } else {
                colorId = R.color.color_primary
            }
            // The snackbar's own text is empty because the inflated custom view supplies the
            // message.
            val snackbar = Snackbar.make(
                requireActivity().findViewById(android.R.id.content),
                "",
                Snackbar.LENGTH_SHORT
            )
            val customSnackView =
                LayoutInflater.from(requireContext()).inflate(R.layout.custom_snackbar, null)
            // Making the default snackbar background transparent lets only the tinted x_main
            // background of the custom view show.
            snackbar.view.setBackgroundColor(
                requireActivity().resources.getColor(
                    android.R.color.transparent
                )
            )
            val snackbarLayout = snackbar.view as Snackbar.SnackbarLayout
            val main = customSnackView.findViewById<View>(R.id.x_main)
            // colorId is a color resource ID, not a color value; setBackgroundTint resolves it
            // against the view's context.
            main.setBackgroundTint(colorId)
            val snackbarTextView = customSnackView.findViewById<View>(R.id.x_message) as TextView
            snackbarTextView.text = message ?: "Please wait"
            // These padding values are raw pixels, not dp, so the visible inset changes with
            // screen density.
            snackbarLayout.setPadding(16, 0, 16, 16)
            // Inserting at index 0 makes the custom view the first child of the snackbar layout,
            // so it is laid out and drawn before the snackbar's default views.
            snackbarLayout.addView(customSnackView, 0)
            snackbar.show()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    @JvmName("showSnackBarOn") fun showSnackBar(fragment: Fragment, message: String? = null, messageType: String? = null) = fragment.showSnackBar(message, messageType)

    /**
     * As with showSnackBarOn, the renamed JVM name keeps this wrapper from clashing with the
     * extension's static (View, Int) form.
     */
    @JvmName("setBackgroundTintOn") fun setBackgroundTint(view: View, colorResourceId: Int) = view.setBackgroundTint(colorResourceId)

    /**
     * Wraps the view's current background and applies the resolved color as its tint. The view
     * must already have a background drawable, because DrawableCompat.wrap does not accept null.
     */
    fun View.setBackgroundTint(colorResourceId: Int) {
        val drawable = DrawableCompat.wrap(background)
        DrawableCompat.setTint(drawable, ContextCompat.getColor(context, colorResourceId))
    }

    /**
     * A BitmapDrawable hands back its own bitmap, not a copy. Any other drawable is drawn at its
     * intrinsic size into a new ARGB_8888 bitmap. Drawables that report no intrinsic size (-1, as
     * color drawables do) make createBitmap throw.
     */
    fun convertDrawableToBitmap(drawable: Drawable): Bitmap {
        if (drawable is BitmapDrawable) {
            return drawable.bitmap
        }

        val width = drawable.intrinsicWidth
        val height = drawable.intrinsicHeight

        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)

        return bitmap
    }

    /**
     * Returns a heading in degrees from begin to end, or 0 when the points are 20 m apart or less.
     * Each coordinate is first truncated to five decimals with FLOOR. For example, 12.3456789
     * becomes 12.34567, and -12.3456789 becomes -12.34568, since FLOOR rounds toward negative
     * infinity. Those truncated values drive both the distance check and the Vincenty bearing.
     */
    fun getAzimuthBearing(begin: LatLng, end: LatLng): Float {
        val decimalFormat = DecimalFormat("###.#####", DecimalFormatSymbols(Locale.US)).apply {
            roundingMode = RoundingMode.FLOOR
        }

        val beginLat = decimalFormat.format(begin.latitude).toDouble()
        val beginLng = decimalFormat.format(begin.longitude).toDouble()
        val endLat = decimalFormat.format(end.latitude).toDouble()
        val endLng = decimalFormat.format(end.longitude).toDouble()

        val beginLoc = Location("GPS").apply {
            latitude = beginLat
            longitude = beginLng
        }

        val endLoc = Location("GPS").apply {
            latitude = endLat
            longitude = endLng
        }

        // Location.distanceTo returns meters, so the 20 below is a 20 m threshold that filters out
        // GPS jitter between close fixes.
        val distance = beginLoc.distanceTo(endLoc)

        return if (distance > 20) {
            val startPosition = Point.at(Coordinate.fromDegrees(beginLat), Coordinate.fromDegrees(beginLng))
            val endPosition = Point.at(Coordinate.fromDegrees(endLat), Coordinate.fromDegrees(endLng))

            Log.d("COURSE Marker Position ", "Lat -> ${beginLat} Lng -> ${beginLng}")
            Log.d("COURSE Updated ", "lat -> ${endLat} Lng -> ${endLng}")

            val bearingDegrees = EarthCalc.vincenty.bearing(startPosition, endPosition).toFloat()
            // NaN and the exact cardinal results 0, 90, 180, 270 and 360 all become 0f, the same
            // value returned for short hops. Callers therefore receive 0 for each of these cases.
            val bearingDegreesFinal  = if(bearingDegrees.isNaN() || bearingDegrees == 0f || bearingDegrees == 90f || bearingDegrees == 180f || bearingDegrees == 270f || bearingDegrees == 360f) 0f else bearingDegrees
            Log.d("COURSE",bearingDegreesFinal.toString())
            bearingDegreesFinal
        } else {
            Log.d("COURSE DISTANCE ", "< 20")
            0f
        }
    }

    /**
     * Starts a PRDownloader download of url into dirPath/fileName and returns at once. Start or
     * resume, pause, cancel, progress, completion and error events are each forwarded one-to-one
     * to the matching DownloadListner method as they arrive later.
     */
    fun downloadImage(
        url: String,
        dirPath: String,
        fileName: String,
        downloadListner: DownloadListner
    ) {
        PRDownloader.download(url, dirPath, fileName)
            .build()
            .setOnStartOrResumeListener { downloadListner.onStartDownload() }
            .setOnPauseListener { downloadListner.onPauseDownload() }
            .setOnCancelListener { downloadListner.onCancelDownload() }
            .setOnProgressListener { progress -> downloadListner.onProgressDownload(progress) }
            .start(object : OnDownloadListener {
                override fun onDownloadComplete() {
                    downloadListner.onDownloadComplete()
                }

                override fun onError(error: com.downloader.Error?) {
                    downloadListner.onDownloadError(error)
                }
            })
    }

    /**
     * Returns absolute paths of regular files directly inside directoryPath, not its subfolders,
     * that have an image extension. The list is empty when the path does not exist, is not a
     * directory, or listFiles returns null. Order follows listFiles, which guarantees none.
     */
    fun getImagesFromDirectory(directoryPath: String): List<String> {
        val imageList = mutableListOf<String>()
        val directory = File(directoryPath)

        if (directory.exists() && directory.isDirectory) {
            directory.listFiles()?.forEach { file ->
                if (file.isFile && isImageFile(file.name)) {
                    imageList.add(file.absolutePath)
                }
            }
        }

        return imageList
    }

    private fun isImageFile(fileName: String): Boolean {
        // lastIndexOf picks the final extension, so "shot.backup.PNG" yields ".PNG", which is then
        // lowercased to ".png" and accepted.
        val dotIndex = fileName.lastIndexOf(".")
        // Files without an extension are not images
        if (dotIndex < 0) return false
        // The extension keeps its leading dot, which is why the allowed list entries start with
        // ".".
        val extension = fileName.substring(dotIndex)
            .lowercase(Locale.getDefault())
        val allowedExtensions = listOf(".jpg", ".jpeg", ".png", ".gif")
        return extension in allowedExtensions
    }

    /**
     * Unlike getImagesFromDirectory, this adds every regular file in the directory whatever its
     * extension. Missing or non-directory paths give an empty list.
     */
    fun getVideoFiles(directoryPath: String): List<String> {
        val videoList = mutableListOf<String>()
        val directory = File(directoryPath)
        if (directory.exists() && directory.isDirectory) {
            directory.listFiles()?.forEach { file ->
                if (file.isFile) {
                    videoList.add(file.absolutePath)
                }
            }
        }
        return videoList
    }

    private fun isVideoFile(fileName: String): Boolean {

        val extension = getFileExtension(fileName)
        return extension != null && (extension == "MP4" ||
                extension == "avi" || extension == "mkv" || extension == "TS")
    }

    /**
     * Returns the text after the last dot, or null when there is no dot or the only dot is the
     * first character. For example, "clip.MP4" gives "MP4" and ".nomedia" gives null.
     */
    private fun getFileExtension(fileName: String): String? {
        val dotIndex = fileName.lastIndexOf('.')
        return if (dotIndex > 0) fileName.substring(dotIndex + 1) else null
    }

    /**
     * Returns the sync frame nearest to 10 s into the video, or null when the retriever finds no
     * frame. getFrameAtTime takes microseconds, so 10000000 means 10 s. The finally block releases
     * the retriever even when setDataSource throws for a bad path; that exception still reaches
     * the caller.
     */
    fun getVideoThumbnail(videoPath: String): Bitmap? {
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(videoPath)
            val bitmap = retriever.getFrameAtTime(
                10000000,
                MediaMetadataRetriever.OPTION_CLOSEST_SYNC
            ) // Retrieve the frame closest to the 10 second mark
            return bitmap
        } finally {
            retriever.release()
        }
    }

    /**
     * Reads the duration metadata in milliseconds and formats it as HH:MM:SS. For example, 3723500
     * ms gives 1 h, 123500 % 3600000 / 60000 = 2 min, and 3500 / 1000 = 3 s, so the result is
     * "01:02:03". Hours are not wrapped at 24. Missing metadata throws at the !! below.
     */
    fun getVideoDuration(videoFilePath: String): String {

        val retriever = MediaMetadataRetriever()
        val durationString = try {
            retriever.setDataSource(videoFilePath)
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
        } finally {
            retriever.release()
        }

        // extractMetadata returns null when the file has no duration key, so !! throws
        // NullPointerException; non-numeric text throws NumberFormatException.
        val durationMs = durationString!!.toLong()

        val hours = durationMs / 3600000
        val minutes = durationMs % 3600000 / 60000
        val seconds = durationMs % 60000 / 1000
        return String.format("%02d:%02d:%02d", hours, minutes, seconds)
    }

    /**
     * Same extraction as getVideoDuration, but returns the raw millisecond count. It throws the
     * same way when the metadata is missing or non-numeric.
     */
    fun getVideoDurationInMs(videoFilePath: String): Long {

        val retriever = MediaMetadataRetriever()
        val durationString = try {
            retriever.setDataSource(videoFilePath)
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
        } finally {
            retriever.release()
        }

        val durationMs = durationString!!.toLong()
        val hours = durationMs / 3600000
        val minutes = durationMs % 3600000 / 60000
        val seconds = durationMs % 60000 / 1000
        return durationMs
    }


    /**
     * Splits milliseconds into HH:MM:SS, dropping the sub-second remainder. For example, 3725000
     * ms gives totalSeconds 3725 and totalMinutes 62, so hours 1, minutes 2, seconds 5, and the
     * result is "01:02:05".
     */
    fun formatTime(milliseconds: Long): String {

        val totalSeconds = milliseconds / 1000
        val totalMinutes = totalSeconds / 60
        val hours = totalMinutes / 60
        val minutes = totalMinutes % 60
        val seconds = totalSeconds % 60
        return String.format("%02d:%02d:%02d", hours, minutes, seconds)
    }

    @JvmName("scaleBy100On") fun scaleBy100(view: View) = view.scaleBy100()

    /**
     * Fades the view out while growing it 100 times over 500 ms. ViewPropertyAnimator starts on
     * its own on the next frame. The view keeps alpha 0 and the 100x scale afterwards, so callers
     * must reset both to show it again.
     */
    fun View.scaleBy100() {
        animate().alpha(0f).scaleX(100f).scaleY(100f).setDuration(500)
    }

    /**
     * Uses binary thresholds: below 1024 shows bytes, below 1048576 shows KB, and anything larger
     * shows MB. For example, 500 gives "500.00 bytes" and 1536 gives "1.50 KB". A 5 GiB value
     * gives "5120.00 MB", since there is no GB tier.
     */
    fun convertBytesToReadableSize(bytes: Long): String {
        return when {
            bytes < 1024 -> String.format(Locale.US, "%.2f bytes", bytes.toDouble())
            bytes < 1024 * 1024 -> String.format(Locale.US, "%.2f KB", bytes / 1024.0)
            else -> String.format(Locale.US, "%.2f MB", bytes / (1024.0 * 1024.0))
        }
    }

    /**
     * Shows the dialog, downloads imageUrl with a new Coil ImageLoader, and returns the cached
     * JPEG file on success or null otherwise. The dialog is dismissed on every exit: success,
     * unsuccessful result and exception. The file always has the same name in cacheDir, so each
     * call overwrites the previous image.
     */
    suspend fun downloadImageUsingCoil(
        context: Context,
        imageUrl: String, progressDialog: MyProgressDialog
    ): File? {

        progressDialog.show()
        // Create an ImageLoader instance
        val imageLoader = ImageLoader.Builder(context)
            .allowHardware(true) // Enable hardware bitmap support (optional)
            .build()
        val request = ImageRequest.Builder(context)
            .data(imageUrl)
            .target(object : Target {
                override fun onStart(placeholder: Drawable?) {}
                override fun onError(error: Drawable?) {}
                // The decoded drawable is re-encoded as JPEG at quality 100. The path returned
                // after a SuccessResult names this same file.
                override fun onSuccess(result: Drawable) {
                    val file = File(context.cacheDir, "downloaded_image.jpg")
                    FileOutputStream(file).use { out ->
                        result.toBitmap()
                            .compress(Bitmap.CompressFormat.JPEG, 100, out)
                    }
                }
            })
            .build()

        return try {
            val result = imageLoader.execute(request)
            if (result is SuccessResult) {
                progressDialog.dismiss()
                // The image has been successfully downloaded and saved to the file
                File(context.cacheDir, "downloaded_image.jpg")
            } else {
                // Image download failed
                progressDialog.dismiss()
                null
            }
        } catch (exception: Exception) {
            // Handle any exceptions
            exception.printStackTrace()
            progressDialog.dismiss()
            null
        }
    }

    /**
     * Returns the connected SSID with its quotes removed, the same value isWifiConnectedToSSID
     * compares, or an empty string when Wi-Fi is disabled.
     */
    fun getConnectedWifiSSID(context: Context): String {
        val wifiManager =
            context.getSystemService(Context.WIFI_SERVICE) as WifiManager

        if (!wifiManager.isWifiEnabled) {
            // Wi-Fi is disabled
            return ""
        }

        val wifiInfo: WifiInfo = wifiManager.connectionInfo
        val ssid = wifiInfo.ssid

        // Remove quotes from the SSID string (if present)
        return ssid.replace("\"", "")
    }

    /**
     * Queues a system DownloadManager download into the app-specific external files directory
     * under the "mgdashcam" subfolder, named imageName. It returns immediately and discards the
     * download ID that enqueue returns. Progress shows in a notification while the download runs.
     */
    fun downloadImageManager(context: Context, imageUrl: String, imageName: String) {
        val request = DownloadManager.Request(Uri.parse(imageUrl))
        request.setDestinationInExternalFilesDir(
            context,
            "mgdashcam",
            imageName
        )
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)

        val downloadManager =
            context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        downloadManager.enqueue(request)
    }

    /**
     * Wall-clock time in 24-hour form in the device time zone, for example "14:05:09".
     */
    fun getCurrentTime(): String {
        val currentTime = SimpleDateFormat("HH:mm:ss", Locale.US).format(Date())
        return currentTime
    }

    /**
     * Fourteen digits, year through second, in the device time zone. getTimeStamp parses this same
     * pattern back to epoch milliseconds.
     */
    fun getCurrentTimeInOtherFormate(): String {
        val currentTime = SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(Date())
        return currentTime
    }

    /**
     * Finds the first `var count="digits";` in the page text and returns the digits as a string.
     * For example, `var count="37";` gives "37". It returns "0" when there is no match or the
     * number does not fit in an Int.
     */
    fun getFileCounts(data: String): String {
        val regex = "var count=\"(\\d+)\";".toRegex()
        val matchResult = regex.find(data)
        val count = matchResult?.groupValues?.get(1)?.toIntOrNull() ?: 0

        return count.toString()

    }

    /**
     * Reformats an underscore-separated stamp of the form yyyy_MM_dd_HHmmss into a short month
     * name plus time; for example, the time part 143005 becomes 14:30:05. The month name follows
     * the default locale. Input that does not match throws ParseException to the caller.
     */
    fun parseTime(time: String): String {
        val inputFormat = SimpleDateFormat("yyyy_MM_dd_HHmmss", Locale.getDefault())
        val outputFormat = SimpleDateFormat("MMM dd, HH:mm:ss", Locale.getDefault())
        var outputDate = ""
        val date = inputFormat.parse(time)
        outputDate = date?.let { outputFormat.format(it) } ?: ""
        return outputDate
    }

    /**
     * Formats an epoch-millisecond value with the same output pattern as parseTime, in the device
     * time zone and default locale.
     */
    fun parseTimeUisngTimeStamp(timestamp: Long): String {
        val outputFormat = SimpleDateFormat("MMM dd, HH:mm:ss")
        outputFormat.timeZone = TimeZone.getDefault() // device's time zone
        return outputFormat.format(Date(timestamp))
    }


    /**
     * Adds a photo marker for markerModel only when marker_url is non-empty; otherwise nothing is
     * added. Glide loads the bitmap circle-cropped and bypasses the memory cache. The marker is
     * added later, in the load callback. If the load fails, SimpleTarget's empty failure handler
     * means no marker appears.
     */
    fun addMarker(markerModel: Marker, context: Context, googleMap: GoogleMap) {

        var marker: com.google.android.gms.maps.model.Marker? = null
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = layoutInflater.inflate(R.layout.photo_marker, null)
        val markerImageView: ImageView = view.findViewById(R.id.img_marker)
        val markerLabel = view.findViewById<TextView>(R.id.text_markerLabel)
        markerLabel.text = markerModel.title
        if (!markerModel.marker_url.isNullOrEmpty()){
            Glide.with(context)
                .asBitmap()
                .load(markerModel.marker_url)
                .apply(
                    RequestOptions()
                        .skipMemoryCache(true)
                        .circleCrop()
                )
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        val roundedBitmapDrawable =
                            RoundedBitmapDrawableFactory.create(context.resources, resource)
                        roundedBitmapDrawable.isCircular = true

                        // lat and lng must be non-null numeric strings. A null or bad value throws
                        // inside the Glide callback, not in addMarker itself.
                        val latLng = LatLng(markerModel.lat!!.toDouble(), markerModel.lng!!.toDouble())
                        // The avatar must be set on the inflated view before
                        // createDrawableFromView renders it; otherwise the icon would show the
                        // layout without the image.
                        markerImageView.setImageDrawable(roundedBitmapDrawable)

                        marker = googleMap.addMarker(
                            MarkerOptions()
                                .title(markerModel.title)
                                .position(latLng)
                                .icon(
                                    BitmapDescriptorFactory.fromBitmap(createDrawableFromView(context,view))
                                )
                        )
                    }
                })
        }

    }
    /**
     * Adds the current user's marker as leader at lat/lng. The label comes from getName and the
     * avatar from the "user_profile" preference. The marker is rotated by course and marked flat,
     * so the heading is drawn against the map rather than the screen. The delegate receives the
     * marker after Glide delivers the image, so it fires after this function returns, and never if
     * the load fails.
     */
    fun addMarkerLeader(
        sharedPreferenceManager: SharedPreferenceManager,
        context: Context,
        googleMap: GoogleMap,
        lat:Double,
        lng:Double,
        course:Float,
        followerDelegate: (marker: com.google.android.gms.maps.model.Marker) -> Unit,
    ) {

        var marker: com.google.android.gms.maps.model.Marker? = null
        val latLng = LatLng(lat,lng)
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view: View = layoutInflater.inflate(R.layout.photo_marker, null)
        val markerImageView: ImageView = view.findViewById(R.id.img_marker)
        val markerLabel = view.findViewById<TextView>(R.id.text_markerLabel)
        markerLabel.text = "Leader(${getName(sharedPreferenceManager)})"
        Glide.with(context)
            .asBitmap().load(sharedPreferenceManager.getStringValue("user_profile")).into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    val roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(context.resources, resource)
                    roundedBitmapDrawable.isCircular = true
                    val latLng = LatLng(lat,lng)
                    markerImageView.setImageDrawable(roundedBitmapDrawable)
                    marker = googleMap.addMarker(
                        MarkerOptions()
                            .position(latLng)
                            .rotation(course)
                            .icon(
                                BitmapDescriptorFactory.fromBitmap(createDrawableFromView(context,view)),

                            ).flat(true)
                    )
                    // addMarker can return null, and in that case the delegate is not called.
                    marker?.let { followerDelegate.invoke(it) }
                }
            })
    }
    /**
     * Leader marker as drawn on a follower's map. The label and avatar come from the stored
     * "leader_name" and "leader_profile" preferences, not from the current user. Rotation, the
     * flat flag and delegate timing match addMarkerLeader.
     */
    fun addMarkerLeaderForFollower(
        sharedPreferenceManager: SharedPreferenceManager,
        context: Context,
        googleMap: GoogleMap,
        lat:Double,
        lng:Double,
        course:Float,
        followerDelegate: (marker: com.google.android.gms.maps.model.Marker) -> Unit,
    ) {

        var marker: com.google.android.gms.maps.model.Marker? = null
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view: View = layoutInflater.inflate(R.layout.photo_marker, null)
        val markerImageView: ImageView = view.findViewById(R.id.img_marker)
        val markerLabel = view.findViewById<TextView>(R.id.text_markerLabel)
        markerLabel.text = "Leader(${sharedPreferenceManager.getStringValue("leader_name")})"

        Glide.with(context)
            .asBitmap().load(sharedPreferenceManager.getStringValue("leader_profile")).into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    val roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(context.resources, resource)
                    roundedBitmapDrawable.isCircular = true

                    val latLng = LatLng(lat,lng)

                    markerImageView.setImageDrawable(roundedBitmapDrawable)

                    marker = googleMap.addMarker(
                        MarkerOptions()
                            .position(latLng)
                            .rotation(course).flat(true)
                            .icon(
                                BitmapDescriptorFactory.fromBitmap(createDrawableFromView(context,view))
                            )
                    )
                    marker?.let { followerDelegate.invoke(it) }
                }
            })
    }

    /**
     * Adds the current user's marker as a follower, using the follower layout. Like the leader
     * marker, it is rotated by course, but it is not marked flat. The delegate is called only
     * after the avatar loads and addMarker returns a marker.
     */
    fun addMarkerFollower(
        sharedPreferenceManager: SharedPreferenceManager,
        context: Context,
        googleMap: GoogleMap,
        lat:Double,
        lng:Double,
        course:Float,
        followerDelegate: (marker: com.google.android.gms.maps.model.Marker) -> Unit,
    ) {

        var marker: com.google.android.gms.maps.model.Marker? = null
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view: View = layoutInflater.inflate(R.layout.photo_marker_follower, null)
        val markerImageView: ImageView = view.findViewById(R.id.img_marker)
        val markerLabel = view.findViewById<TextView>(R.id.text_markerLabel)
        markerLabel.text = "Follower(${getName(sharedPreferenceManager)})"
        Glide.with(context)
            .asBitmap().load(sharedPreferenceManager.getStringValue("user_profile")).into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    val roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(context.resources, resource)
                    roundedBitmapDrawable.isCircular = true

                    val latLng = LatLng(lat,lng)

                    markerImageView.setImageDrawable(roundedBitmapDrawable)

                    marker = googleMap.addMarker(
                        MarkerOptions()
                            .position(latLng)
                            .icon(
                                BitmapDescriptorFactory.fromBitmap(createDrawableFromView(context,view))
                            )
                            .rotation(course)
                    )
                    marker?.let { followerDelegate.invoke(it) }
                }
            })

    }
    /**
     * Returns the initial great-circle bearing from point 1 to point 2 in degrees within [0, 360);
     * the result is never null despite the nullable type. For example, from (0,0) to (0,1): y =
     * sin(1°) is about 0.01745 and x = 0, so atan2 gives π/2, which is 90°. Identical points give
     * atan2(0,0) = 0.
     */
    fun getBearingUsingLatLng(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Float? {
        Log.e("TAG", "getBearingUsingLatLng: $lat1 ,$lat2 ,$lon1 ,$lon2 ", )
        val lat1Rad = Math.toRadians(lat1)
        val lon1Rad = Math.toRadians(lon1)
        val lat2Rad = Math.toRadians(lat2)
        val lon2Rad = Math.toRadians(lon2)

        val dLon = lon2Rad - lon1Rad

        val y = sin(dLon) * cos(lat2Rad)
        val x = cos(lat1Rad) * sin(lat2Rad) - sin(lat1Rad) * cos(lat2Rad) * cos(dLon)

        val bearingRad = atan2(y, x)
        val bearingDeg = Math.toDegrees(bearingRad)

        // Normalize the bearing to a value between 0 and 360 degrees
        val bearing = (bearingDeg + 360) % 360
        Log.e("TAG", "getBearingUsingLatLng: $bearing", )
        return bearing.toFloat()
    }
    /**
     * Follower marker as drawn on the leader's map, so the name and avatar URL come from the
     * caller rather than from preferences. Layout, rotation and delegate timing match
     * addMarkerFollower.
     */
    fun addMarkerFollowerForLeader(
        name:String,
        avatar:String,
        context: Context,
        googleMap: GoogleMap,
        lat:Double,
        lng:Double,
        course:Float,
        followerDelegate: (marker: com.google.android.gms.maps.model.Marker) -> Unit,
    ) {

        var marker: com.google.android.gms.maps.model.Marker? = null
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view: View = layoutInflater.inflate(R.layout.photo_marker_follower, null)
        val markerImageView: ImageView = view.findViewById(R.id.img_marker)
        val markerLabel = view.findViewById<TextView>(R.id.text_markerLabel)
        markerLabel.text = "Follower($name)"
        Glide.with(context)
            .asBitmap().load(avatar).into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    val roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(context.resources, resource)
                    roundedBitmapDrawable.isCircular = true

                    val latLng = LatLng(lat,lng)

                    markerImageView.setImageDrawable(roundedBitmapDrawable)

                    marker = googleMap.addMarker(
                        MarkerOptions()
                            .position(latLng)
                            .icon(
                                BitmapDescriptorFactory.fromBitmap(createDrawableFromView(context,view))
                            )
                            .rotation(course)
                    )
                    marker?.let { followerDelegate.invoke(it) }
                }
            })

    }
    /**
     * Adds a titled marker for a follower. With an avatar URL, the marker is added asynchronously
     * once Glide delivers the bitmap. Without one, the follower_marker_svg drawable is used and
     * the marker is added immediately. Both branches require non-null numeric lat and lng.
     */
    fun addMarkerFollowers(markerModel: Followers, context: Context, googleMap: GoogleMap) {

        var marker: com.google.android.gms.maps.model.Marker? = null
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view: View = layoutInflater.inflate(R.layout.photo_marker, null)
        val markerImageView: ImageView = view.findViewById(R.id.img_marker)
        val markerLabel = view.findViewById<TextView>(R.id.text_markerLabel)
        markerLabel.text = markerModel.name
        if (!markerModel.avatar.isNullOrEmpty()){
            Glide.with(context)
                .asBitmap()
                .load(markerModel.avatar)
                .placeholder(R.drawable.follower_marker_svg)
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        val roundedBitmapDrawable =
                            RoundedBitmapDrawableFactory.create(context.resources, resource)
                        roundedBitmapDrawable.isCircular = true

                        val latLng =
                            LatLng(markerModel.lat!!.toDouble(), markerModel.lng!!.toDouble())

                        markerImageView.setImageDrawable(roundedBitmapDrawable)

                        marker = googleMap.addMarker(
                            MarkerOptions()
                                .title(markerModel.name)
                                .position(latLng)
                                .icon(
                                    BitmapDescriptorFactory.fromBitmap(
                                        createDrawableFromView(
                                            context,
                                            view
                                        )
                                    )
                                )
                        )

                    }
                })
        }else{
            // AppCompatResources can load the vector drawable on every supported API level. A
            // vector is not a BitmapDrawable, so convertDrawableToBitmap rasterizes it at its
            // intrinsic size.
            val drawable = AppCompatResources.getDrawable(context, R.drawable.follower_marker_svg)
            val b = if(drawable != null) convertDrawableToBitmap(drawable) else null
            val latLng =
                LatLng(markerModel.lat!!.toDouble(), markerModel.lng!!.toDouble())

            // When the drawable cannot be loaded, icon(null) leaves the map's default pin.
            marker = googleMap.addMarker(
                MarkerOptions()
                    .title(markerModel.name)
                    .position(latLng)
                    .icon(
                        if(b != null) BitmapDescriptorFactory.fromBitmap(b) else null)
            )
        }


    }

    /**
     * Renders an unattached view into a bitmap of its measured size. context must be an Activity,
     * or the cast throws ClassCastException. The screen's pixel sizes are passed straight to
     * measure as specs. Their mode bits are zero, meaning UNSPECIFIED, so a WRAP_CONTENT view
     * measures to its natural size. For example, 1080 acts as UNSPECIFIED with size 1080.
     */
    fun createDrawableFromView(context: Context, view: View): Bitmap {
        val displayMetrics = DisplayMetrics()
        (context as Activity).windowManager.defaultDisplay.getMetrics(displayMetrics)
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // A view inflated with a null parent has no layout params, so they are set just above
        // before measuring; measure and layout must both run before draw.
        view.measure(displayMetrics.widthPixels, displayMetrics.heightPixels)
        view.layout(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels)
        view.buildDrawingCache()
        // The bitmap uses the measured size, not the full-screen layout bounds, so anything drawn
        // beyond the measured size is clipped.
        val bitmap = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        return bitmap
    }

    /**
     * Parses an ISO-8601 zoned timestamp, such as one ending in Z or a numeric offset, and shows
     * the same instant in Asia/Kolkata time. The output has two spaces between year and hour. Any
     * other input throws DateTimeParseException to the caller.
     */
    fun formatUtcTimestampToCustomFormat(inputTimestamp: String): String {
        val zonedDateTime = ZonedDateTime.parse(inputTimestamp)
        val istDateTime = zonedDateTime.withZoneSameInstant(ZoneId.of("Asia/Kolkata"))
        val formatter = DateTimeFormatter.ofPattern("d MMMM yyyy  h:mm:ss a", Locale.ENGLISH)
        return istDateTime.format(formatter)
    }


    /**
     * Expects exactly three fraction digits and an X offset, such as Z or +0530, then converts to
     * Asia/Kolkata time. The output has a single space between year and hour, the pattern
     * calculateDuration parses. Any parsing or zone failure returns an empty string.
     */
    fun formatUtcTimestamp(inputTimestamp: String):String{

        try {
            val inputFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSSX", Locale.ENGLISH)
            val zonedDateTime = ZonedDateTime.parse(inputTimestamp, inputFormatter)
            val istDateTime = zonedDateTime.withZoneSameInstant(ZoneId.of("Asia/Kolkata"))
            val outputFormatter = DateTimeFormatter.ofPattern("d MMMM yyyy h:mm:ss a", Locale.ENGLISH)
            return istDateTime.format(outputFormatter)
        }catch (e:Exception){
            return ""
        }


    }

    /**
     * Parses both strings with the single-space pattern and describes end minus start. For
     * example, 3725 s gives "1 H 2 M 5 SEC", 3600 s gives "1 H 0 M", and 0 s gives "0 SEC".
     * Minutes are shown whenever hours are, and seconds are shown when non-zero or when both
     * larger units are zero. Unparseable input returns an empty string.
     */
    fun calculateDuration(startString: String, endString: String): String {
        try {
            val format = SimpleDateFormat("d MMMM yyyy h:mm:ss a", Locale.ENGLISH)

            val startTime = format.parse(startString)
            val endTime = format.parse(endString)

            // Calculate the difference in milliseconds
            val durationMillis = endTime.time - startTime.time

            // Convert milliseconds to seconds
            val durationSeconds = durationMillis / 1000

            // Convert seconds to hours, minutes, seconds
            val hours = durationSeconds / 3600
            // Integer division drops leftover milliseconds, so 1999 ms counts as 1 SEC.
            val minutes = (durationSeconds % 3600) / 60
            val seconds = durationSeconds % 60

            val durationParts = mutableListOf<String>()

            if (hours > 0) durationParts.add("$hours H")
            if (minutes > 0 || hours > 0) durationParts.add("$minutes M")
            if (seconds > 0 || (minutes == 0L && hours == 0L)) durationParts.add("$seconds SEC")

            return durationParts.joinToString(" ")
        }catch (e: Exception){
            return ""
        }

    }

    /**
     * UTC time with millisecond precision; the Z pattern letter writes the offset as +0000.
     */
    fun getCurrentTimeFormatted(): String {
        // Create a SimpleDateFormat instance with the desired format
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSZ")
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        val currentTimeMillis = System.currentTimeMillis()
        val formattedTime = sdf.format(Date(currentTimeMillis))
        return formattedTime
    }

    /**
     * Queues a DownloadManager download titled fileName into the app-specific Downloads folder.
     * The notification stays after completion. It returns right away without keeping the download
     * ID.
     */
    fun downloadFile(context: Context, url: String, fileName: String) {
        val request = DownloadManager.Request(Uri.parse(url))
            .setTitle(fileName)
            .setDescription("Downloading")
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationUri(
                Uri.withAppendedPath(
                    Uri.fromFile(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)),
                    fileName
                )
            )

        val downloadManager =
            context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        downloadManager.enqueue(request)
    }

    /**
     * Today's date as year-month-day in the device time zone.
     */
    fun getCurrentDate(): String {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd")
        val currentDate = Date()

        return dateFormat.format(currentDate)
    }

    /**
     * Looks up at most one address for the coordinates and returns its first address line. It
     * returns null when there is no result or when the lookup throws, for example IOException when
     * the geocoder service is unavailable. The call is synchronous and blocks until the lookup
     * ends.
     */
    fun getAddress(context: Context, lat: Double, lng: Double): String? {
        val geocoder = Geocoder(context, Locale.getDefault())
        return try {
            val addresses: List<Address>? = geocoder.getFromLocation(lat, lng, 1)
            if (addresses != null && addresses.isNotEmpty()) {
                addresses[0].getAddressLine(0) // Get the full address string
            } else {
                null // Address not found
            }
        } catch (e: Exception) {
            null // Error occurred
        }
    }
    /**
     * Builds a text-only leader marker bitmap. The first two characters of text become the
     * initials and the full text goes into the "Leader(...)" label. Empty text shows two spaces as
     * initials so the view still measures to a stable size.
     */
    fun createBitmapFromTextLeader(context: Context, text: String): Bitmap {
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = layoutInflater.inflate(R.layout.text_marker, null)
        val textNameInitials = view.findViewById<TextView>(R.id.text_markerLabel)
        val leaderLabel = view.findViewById<TextView>(R.id.x_leader_label)

        if (text.isEmpty()) {
            textNameInitials.text = "  " // Handle empty text case
        } else {
            val nameInitials = text.substring(0, 2)
            textNameInitials.text = nameInitials
        }
        leaderLabel.text = "Leader($text)"
        return createDrawableFromView(context, view)
    }
    /**
     * Follower counterpart of createBitmapFromTextLeader, using the follower text layout and a
     * "Follower(...)" label.
     */
    fun createBitmapFromTextFollower(context: Context, text: String): Bitmap {
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = layoutInflater.inflate(R.layout.text_marker_follower, null)
        val textNameInitials = view.findViewById<TextView>(R.id.text_markerLabel)
        val followerLabel = view.findViewById<TextView>(R.id.x_follower_label)

        if (text.isEmpty()) {
            textNameInitials.text = "  " // Handle empty text case
        } else {
            val nameInitials = text.substring(0, 2)
            textNameInitials.text = nameInitials
        }
        followerLabel.text = "Follower($text)"
        return createDrawableFromView(context, view)
    }

    /**
     * Prefers the "name" preference and falls back to "user_name" only when "name" is stored as an
     * empty string. A null "name" takes the else branch and is interpolated as text.
     */
    fun getName(sharedPreferenceManager: SharedPreferenceManager):String{
       return if(sharedPreferenceManager.getStringValue("name")?.isEmpty() == true){
            "${sharedPreferenceManager.getStringValue("user_name")}"
        }else{
            "${sharedPreferenceManager.getStringValue("name")}"
        }
    }

    /**
     * Converts text such as "1.5M" to bytes: the last character picks the unit (B, K, M, G, T, any
     * case), and the number is taken before the last M, K or B. For example, "1.5M" gives 1.5 ×
     * 1048576 = 1572864, and "512K" gives 524288. Values ending in G or T go to the final branch
     * and drop one character, so "2G" gives 2147483648. Any failure is logged and returns 0.
     */
    fun parseSize(size: String):Long {
        return try {
            // Remove whitespace
            val cleanSize = size.trim()
            // Find the last character
            val lastChar = cleanSize.lastOrNull()?.uppercaseChar()


            val unit: Long = when (lastChar) {
                'B' -> 1
                'K' -> 1024
                'M' -> 1024 * 1024
                'G' -> 1024 * 1024 * 1024
                'T' -> 1024L * 1024 * 1024 * 1024
                else -> throw IllegalArgumentException("Invalid size format: $size")
            }


            if(cleanSize.contains("M",ignoreCase = true)){
                val numericString = cleanSize.uppercase().substringBeforeLast("M").toDoubleOrNull()
                    ?: throw IllegalArgumentException("Invalid size format: $size")
               return (numericString * unit).toLong()
            }else if (cleanSize.contains("K",ignoreCase = true)){
                val numericString = cleanSize.uppercase().substringBeforeLast("K").toDoubleOrNull()
                    ?: throw IllegalArgumentException("Invalid size format: $size")
                return (numericString * unit).toLong()
            }else if (cleanSize.contains("B",ignoreCase = true)){
                val numericString = cleanSize.uppercase().substringBeforeLast("B").toDoubleOrNull()
                    ?: throw IllegalArgumentException("Invalid size format: $size")
                return (numericString * unit).toLong()
            }
          else{
              Log.e("TAG", "parseSize: $cleanSize || $size")
              (cleanSize.dropLast(1).toDouble() * unit).toLong()
           }

        }catch (e:Exception){
            Log.e("TAG", "parseSize: ${e.message}" )
          return  0
         }

    }
    /**
     * Parses the fourteen-digit form written by getCurrentTimeInOtherFormate, in the device time
     * zone, into epoch milliseconds. Input that does not match throws ParseException to the
     * caller.
     */
    fun getTimeStamp(date: String): Long {
        // Define the expected date format
        val dateFormat = SimpleDateFormat("yyyyMMddHHmmss")
        val date: Date = dateFormat.parse(date)

        return date.time
    }


    /**
     * Maps the raw level words to display labels with an exact, case-sensitive match. For example,
     * "in" shows as "Mid", and unrecognized text is returned unchanged.
     */
    fun convertString(text: String): String {
        return when (text) {
            "in" -> "Mid"
            "low" -> "Low"
            "high" -> "High"
            "turn off" -> "Off"
            else -> text // Return original text for unmatched cases
        }

    }

}
