// Stand-in for Firebase Storage: a bucket kept as the folder firebase-storage/ in the app's files dir.
package com.google.firebase.storage;

import android.app.ActivityThread;
import android.content.Context;

import java.io.File;

public final class FirebaseStorage {

    final Context context;
    final File root;

    private FirebaseStorage(Context context) {
        this.context = context;
        root = new File(context.getFilesDir(), "firebase-storage");
    }

    /**
     * Bound to the running Application, taken from the process's ActivityThread since callers
     * pass no Context; made anew each call, so it follows the application that is current.
     */
    public static FirebaseStorage getInstance() {
        return new FirebaseStorage(ActivityThread.currentApplication());
    }

    public StorageReference getReference() {
        return new StorageReference(this, "");
    }
}
