// Stand-in for Firebase Storage: writes one file on a background thread, with progress and completion on the main looper.
package com.google.firebase.storage;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

public final class UploadTask {

    public static final class TaskSnapshot {

        private final long bytesTransferred;
        private final long totalByteCount;

        TaskSnapshot(long bytesTransferred, long totalByteCount) {
            this.bytesTransferred = bytesTransferred;
            this.totalByteCount = totalByteCount;
        }

        public long getBytesTransferred() {
            return bytesTransferred;
        }

        public long getTotalByteCount() {
            return totalByteCount;
        }
    }

    private static final int CHUNK_BYTES = 64 * 1024;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final TaskCompletionSource<TaskSnapshot> result = new TaskCompletionSource<>();
    private final List<OnProgressListener<? super TaskSnapshot>> progressListeners = new CopyOnWriteArrayList<>();

    /** Starts at once; the content is read from source on the upload's thread. */
    UploadTask(File target, Callable<byte[]> source) {
        // Each upload gets a new thread of its own, unlike Firebase, which runs uploads on its
        // shared task scheduler.
        new Thread(() -> run(target, source), "upload " + target.getName()).start();
    }

    public UploadTask addOnProgressListener(OnProgressListener<? super TaskSnapshot> listener) {
        progressListeners.add(listener);
        return this;
    }

    public Task<TaskSnapshot> addOnCompleteListener(OnCompleteListener<TaskSnapshot> listener) {
        return result.getTask().addOnCompleteListener(listener);
    }

    public <R> Task<R> continueWithTask(Continuation<TaskSnapshot, Task<R>> continuation) {
        return result.getTask().continueWithTask(continuation);
    }

    /** Writes in chunks, reporting after each; a failed write removes the partly written file. */
    private void run(File target, Callable<byte[]> source) {
        byte[] bytes;
        try {
            // The whole content is read into memory before anything is written, unlike Firebase,
            // which reads and sends it in chunks.
            bytes = source.call();
        } catch (Exception e) {
            result.setException(e);
            return;
        }
        try {
            File dir = target.getParentFile();
            if (dir != null && !dir.mkdirs() && !dir.isDirectory()) { // another upload may make it first
                throw new IOException("Cannot create " + dir);
            }
            try (OutputStream out = new FileOutputStream(target)) {
                int written = 0;
                do {
                    int n = Math.min(CHUNK_BYTES, bytes.length - written);
                    out.write(bytes, written, n);
                    written += n;
                    postProgress(new TaskSnapshot(written, bytes.length));
                } while (written < bytes.length);
            }
            result.setResult(new TaskSnapshot(bytes.length, bytes.length));
        } catch (IOException e) {
            target.delete();
            result.setException(e);
        }
    }

    private void postProgress(TaskSnapshot snapshot) {
        mainHandler.post(() -> {
            for (OnProgressListener<? super TaskSnapshot> listener : progressListeners) {
                listener.onProgress(snapshot);
            }
        });
    }
}
