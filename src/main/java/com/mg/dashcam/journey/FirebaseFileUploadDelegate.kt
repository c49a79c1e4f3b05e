/*
 * Callbacks for an upload: progress value, success with a path, or failure with a message.
 */
package com.mg.dashcam.journey

interface FirebaseFileUploadDelegate {
    fun onSuccess(imagePath: String?)
    fun onFailure(errorMsg: String?)
    fun onProgress(progress: Double)
}
