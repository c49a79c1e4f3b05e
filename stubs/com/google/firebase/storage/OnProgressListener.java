// Stand-in for Firebase Storage: progress of an upload, called on the main looper.
package com.google.firebase.storage;

public interface OnProgressListener<T> {

    void onProgress(T snapshot);
}
