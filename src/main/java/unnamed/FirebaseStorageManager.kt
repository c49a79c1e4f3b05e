/*
 * Uploads local files to Firebase Storage under images/, named by each file's last path segment,
 * and gathers their download URLs. Each file gets its own upload task with a progress listener and
 * a completion listener, and a successful upload then fetches its download URL. The URL list and
 * counter are shared by all these callbacks, and the caller's completion runs when the count
 * reaches the number of paths.
 */
package unnamed

import android.net.Uri
import android.util.Log
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference
import com.google.firebase.storage.UploadTask
import java.io.File

class FirebaseStorageManager {

    private val storage: FirebaseStorage = FirebaseStorage.getInstance()
    private val storageRef: StorageReference = storage.reference

    fun uploadImages(
        filePaths: List<String>,
        progressCallback: (Int) -> Unit,
        completion: (List<Uri>, Int) -> Unit
    ) {
        val downloadUrls = mutableListOf<Uri>()
        val uploadTasks = mutableListOf<UploadTask>()
        var uploadedCount = 0

        filePaths.forEach { filePath ->
            val file = Uri.fromFile(File(filePath))
            val fileName = file.lastPathSegment

            fileName?.let {
                val ref = storageRef.child("images/$it")
                val uploadTask = ref.putFile(file)

                uploadTask.addOnProgressListener { taskSnapshot ->
                    val progress = (100.0 * taskSnapshot.bytesTransferred / taskSnapshot.totalByteCount).toInt()
                    // Progress is per file, not overall: 512 of 2048 bytes reports 25, and values
                    // from several files interleave.
                    progressCallback(progress)
                    Log.e("TAG", "uploadImages: $progress")
                }

                uploadTasks.add(uploadTask)

                // Completion fires once every path has finished, with the URLs of those that
                // uploaded; a failed upload counts as finished. A path with no last segment or an
                // empty list means it is never called.
                uploadTask.addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        ref.downloadUrl.addOnCompleteListener { urlTask ->
                            if (urlTask.isSuccessful) downloadUrls.add(urlTask.result)
                            // A failed URL fetch still counts as finished, and downloadUrls holds
                            // URLs in the order fetches finish, not the order of the paths.
                            uploadedCount++

                            if (uploadedCount == filePaths.size) {
                                completion(downloadUrls, 100)
                            }
                        }
                    } else if (++uploadedCount == filePaths.size) {
                        completion(downloadUrls, 100)
                    }
                }
            }
        }
    }

}
