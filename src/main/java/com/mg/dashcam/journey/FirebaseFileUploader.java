/*
 * Uploads an image to Firebase Storage at "bucket/fileName" and reports progress, then the
 * download URL or an error, through a FirebaseFileUploadDelegate. uploadImage reads the image from
 * a Uri and uploadImageFile sends a byte array; otherwise the two methods work the same way. Each
 * one builds the reference, starts the upload, attaches a progress listener, and chains a
 * download-URL request onto the upload task. The result of that chain goes to onSuccess or
 * onFailure.
 */
package com.mg.dashcam.journey;

import android.content.Context;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

public class FirebaseFileUploader {

    public static void uploadImage(Context context, String bucket, String fileName, Uri imageUri, FirebaseFileUploadDelegate callBack) {
        try {
            StorageReference storageRef = FirebaseStorage.getInstance().getReference();
            // The path joins bucket and fileName with a slash: bucket "markers" and fileName
            // "a.jpg" give "markers/a.jpg".
            StorageReference ref = storageRef.child(bucket + "/" + fileName);

            UploadTask uploadTask = ref.putFile(imageUri);

            uploadTask.addOnProgressListener(snapshot -> {
                // Progress is a percentage from 0 to 100: 512 of 2048 bytes sent gives 25.0.
                double progress = (100.0 * snapshot.getBytesTransferred()) / snapshot.getTotalByteCount();
                callBack.onProgress(progress);
            });

            // This runs whether or not the upload succeeded. A failed upload passes its own error
            // on; otherwise the outcome of the URL request reaches the callback.
            Task<Uri> urlTask = uploadTask.continueWithTask(task -> {
                if (!task.isSuccessful()) {
                    throw task.getException();
                }
                return ref.getDownloadUrl();
            });

            urlTask.addOnSuccessListener(uri -> callBack.onSuccess(uri.toString()))
                    .addOnFailureListener(e -> callBack.onFailure(e.getMessage()));
        } catch (Exception e) {
            e.printStackTrace();
            callBack.onFailure("error");
        }

    }

    public static void uploadImageFile(Context context, String bucket, String fileName, byte[] imageData, FirebaseFileUploadDelegate callBack) {
        try {
            StorageReference storageRef = FirebaseStorage.getInstance().getReference();
            StorageReference ref = storageRef.child(bucket + "/" + fileName);

            // putBytes uploads the in-memory array directly instead of reading the image from a
            // Uri.
            UploadTask uploadTask = ref.putBytes(imageData);

            uploadTask.addOnProgressListener(snapshot -> {
                double progress = (100.0 * snapshot.getBytesTransferred()) / snapshot.getTotalByteCount();
                callBack.onProgress(progress);
            });

            // This is the same chain as in uploadImage. A failed upload rethrows its own
            // exception, so the URL is requested only after the bytes are stored.
            Task<Uri> urlTask = uploadTask.continueWithTask(task -> {
                if (!task.isSuccessful()) {
                    throw task.getException();
                }
                return ref.getDownloadUrl();
            });

            urlTask.addOnSuccessListener(uri -> callBack.onSuccess(uri.toString()))
                    .addOnFailureListener(e -> callBack.onFailure(e.getMessage()));

        } catch (Exception e) {
            e.printStackTrace();
            callBack.onFailure("error");
        }
    }

}
