// Stand-in for Mp4Composer: copies the source file to the destination on a background thread (MediaCodec cannot run here).
package com.daasuu.mp4compose.composer;

import com.daasuu.mp4compose.FillMode;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Mp4Composer {

    /** Called on the composer's own thread, not the main looper. */
    public interface Listener {
        void onProgress(double progress);

        void onCompleted();

        void onCanceled();

        void onFailed(Exception exception);

        void onCurrentWrittenVideoTime(long timeUs);
    }

    private final String srcPath;
    private final String destPath;
    private Listener listener;

    public Mp4Composer(String srcPath, String destPath) {
        this.srcPath = srcPath;
        this.destPath = destPath;
    }

    /** Accepted for the call chain; the copy keeps the source's size. */
    public Mp4Composer size(int width, int height) {
        return this;
    }

    /** Accepted for the call chain; the copy keeps the source's frames. */
    public Mp4Composer fillMode(FillMode fillMode) {
        return this;
    }

    /** Accepted for the call chain; the copy is not mirrored. */
    public Mp4Composer flipHorizontal(boolean flip) {
        return this;
    }

    public Mp4Composer listener(Listener listener) {
        this.listener = listener;
        return this;
    }

    /** Progress is the fraction copied, from 0 to 1. */
    public Mp4Composer start() {
        new Thread(this::copy, "mp4composer").start();
        return this;
    }

    private void copy() {
        File src = new File(srcPath);
        long total = src.length();
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(destPath)) {
            byte[] buffer = new byte[64 * 1024];
            long copied = 0;
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                copied += n;
                if (listener != null && total > 0) {
                    listener.onProgress((double) copied / total);
                }
            }
        } catch (IOException e) {
            new File(destPath).delete();
            if (listener != null) {
                listener.onFailed(e);
            }
            return;
        }
        if (listener != null) {
            listener.onCompleted();
        }
    }
}
